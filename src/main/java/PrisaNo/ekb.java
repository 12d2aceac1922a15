package PrisaNo;

/** Writes a statement back as SQL text. */
class ekb {
    private final StringBuilder sql = new StringBuilder();

    static ekb c() {
        return new ekb();
    }

    void a(vmb statement) {
        if (statement instanceof nmb) {
            sql.append(((nmb) statement).a.a);
            return;
        }
        pmb s = (pmb) statement;
        sql.append("SELECT ");
        for (int i = 0; i < s.a().size(); i++) {
            kkb item = s.a().get(i);
            sql.append(i > 0 ? ", " : "");
            write(item);
            if (item.alias != null)
                sql.append(" AS ").append(item.alias);
        }
        sql.append(" FROM ").append(s.s().i());
        if (s.j() != null)
            write(s.j(), " WHERE ");
    }

    private void write(kkb e, String prefix) {
        sql.append(prefix);
        write(e);
    }

    private void write(kkb e) {
        if (e instanceof zkb z) {
            write(z.left);
            write(z.right, " = ");
        } else if (e instanceof qkb q) {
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
            sql.append(e instanceof ilb ? ((ilb) e).name : e instanceof knb ? ((knb) e).name : "*");
    }

    String e() {
        return sql.toString();
    }
}
