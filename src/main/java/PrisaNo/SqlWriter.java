/*
 * Renders a statement as SQL into one StringBuilder. A native statement is copied as its text. A
 * select is rebuilt as SELECT items with aliases, FROM the qualified table name, and an optional
 * WHERE clause. Each call to a appends to the same buffer, and sql returns everything written so
 * far.
 */
package PrisaNo;

/** Writes a statement back as SQL text. */
class SqlWriter {
    private final StringBuilder sql = new StringBuilder();

    static SqlWriter create() {
        return new SqlWriter();
    }

    void a(SqlStatement statement) {
        if (statement instanceof NativeStatement) {
            sql.append(((NativeStatement) statement).text.text);
            return;
        }
        // Any statement that is not native is cast to SelectStatement.
        SelectStatement s = (SelectStatement) statement;
        sql.append("SELECT ");
        for (int i = 0; i < s.a().size(); i++) {
            Expression item = s.a().get(i);
            sql.append(i > 0 ? ", " : "");
            write(item);
            if (item.alias != null)
                sql.append(" AS ").append(item.alias);
        }
        sql.append(" FROM ").append(s.s().qualifiedName());
        if (s.j() != null)
            write(s.j(), " WHERE ");
    }

    private void write(Expression e, String prefix) {
        sql.append(prefix);
        write(e);
    }

    /**
     * Comparisons and ANDs are written infix without parentheses. String literals are requoted
     * with each ' doubled and numbers printed bare. Any other node, such as the star item, prints
     * as *.
     */
    private void write(Expression e) {
        if (e instanceof Comparison z) {
            write(z.left);
            write(z.right, " = ");
        } else if (e instanceof AndCondition q) {
            write(q.left);
            write(q.right, " AND ");
        } else if (e instanceof FunctionCall f) {
            sql.append(f.name).append('(');
            for (int i = 0; i < f.args.size(); i++)
                write(f.args.get(i), i > 0 ? ", " : "");
            sql.append(')');
        } else if (e instanceof LiteralExpression l)
            sql.append(l.value instanceof String ? "'" + ((String) l.value).replace("'", "''") + "'" : l.value);
        else
            sql.append(e instanceof ColumnRef ? ((ColumnRef) e).name : e instanceof ParameterRef ? ((ParameterRef) e).name : "*");
    }

    String sql() {
        return sql.toString();
    }
}
