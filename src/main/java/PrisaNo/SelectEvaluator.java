/*
 * Runs a parsed select over rows already in memory. run first builds the output columns, expanding
 * * into one ColumnRef per table column. It then keeps each row whose WHERE evaluates to
 * Boolean.TRUE and evaluates every item on it. eval walks the expression tree recursively: it
 * reads columns by case-insensitive index, parameters by lookup, and functions from the
 * connection's map, which may hold ScalarFunction or TextFunction objects.
 */
package PrisaNo;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/** Filters and projects in-memory rows for a select, calling functions from the registry of the connection it runs on. */
final class SelectEvaluator {
    private final ConnectionContext connection;
    private final TableColumns columns;
    private final Parameters params;

    private SelectEvaluator(ConnectionContext connection, Column[] columns, Parameters params) {
        this.connection = connection;
        this.columns = new TableColumns(columns);
        this.params = params;
    }

    static ResultRows run(ConnectionContext connection, SelectStatement select, Column[] columns, List<Object[]> rows, Parameters params) throws Exception {
        SelectEvaluator ev = new SelectEvaluator(connection, columns, params);
        List<Expression> items = new ArrayList<>();
        List<Column> out = new ArrayList<>();
        for (Expression item : select.a()) {
            // Expanding * here means evaluation later sees only ColumnRefs, and the output keeps
            // each table column's type and scale.
            if (item instanceof StarItem) {
                for (Column c : columns) {
                    items.add(new ColumnRef(c.name()));
                    out.add(c);
                }
                continue;
            }
            items.add(item);
            // The label is the alias when one is given, else the item's own name, so FLOOR(x) AS f
            // is labelled f.
            String name = item.alias != null ? item.alias : item.name();
            if (item instanceof ColumnRef c) {
                // An unknown column name throws here, before any row is read.
                Column column = columns[ev.index(c)];
                out.add(new Column(name, column.type, column.scale));
            } else
                out.add(new Column(name, item instanceof FunctionCall f && ev.function(f) instanceof ScalarFunction s ? s.type : Types.VARCHAR, 0));
        }
        List<Object[]> result = new ArrayList<>();
        for (Object[] row : rows) {
            // Only Boolean.TRUE keeps a row; false, null or any non-Boolean WHERE result drops it.
            if (select.j() != null && !Boolean.TRUE.equals(ev.eval(select.j(), row)))
                continue;
            Object[] values = new Object[items.size()];
            for (int i = 0; i < values.length; i++)
                values[i] = ev.eval(items.get(i), row);
            result.add(values);
        }
        return new ResultRows(out.toArray(new Column[0]), result);
    }

    private Object eval(Expression e, Object[] row) throws Exception {
        if (e instanceof ColumnRef c)
            return row[index(c)];
        if (e instanceof ParameterRef k)
            return ArgumentLookup.parameter(params, k).value();
        if (e instanceof LiteralExpression l)
            return l.value;
        if (e instanceof Comparison z)
            return same(eval(z.left, row), eval(z.right, row));
        // Because && short-circuits, the right side is not evaluated when the left is not TRUE.
        if (e instanceof AndCondition q)
            return Boolean.TRUE.equals(eval(q.left, row)) && Boolean.TRUE.equals(eval(q.right, row));
        // Any expression not matched above is cast to FunctionCall.
        FunctionCall f = (FunctionCall) e;
        Object function = function(f);
        Object[] args = new Object[f.args.size()];
        for (int i = 0; i < args.length; i++)
            args[i] = eval(f.args.get(i), row);
        if (function instanceof ScalarFunction s)
            return s.evaluate(connection, args);
        // A TextFunction gets each argument as its toString text, with null kept as null: the
        // Double -1.5 arrives as "-1.5".
        String[] text = new String[args.length];
        for (int i = 0; i < args.length; i++)
            text[i] = args[i] == null ? null : args[i].toString();
        return ((TextFunction) function).a(null, text);
    }

    private Object function(FunctionCall f) throws EngineException {
        // Without a connection every function is reported unknown; otherwise the name, as written
        // in the query, is looked up in the connection's function map.
        Object function = connection == null ? null : connection.a((SqlStatement) null).functions.get(f.name);
        if (function == null)
            throw EngineErrors.create("SELECT", "Unknown function {0}.", new Object[] { f.name });
        return function;
    }

    private int index(ColumnRef c) throws EngineException {
        int i = columns.c(c.name, null);
        // -1 means no column has that name, ignoring case, and becomes an Unknown column error.
        if (i < 0)
            throw EngineErrors.create("SELECT", "Unknown column {0}.", new Object[] { c.name });
        return i;
    }

    /**
     * Two numbers compare by double value, so 41L equals 41.0. Otherwise both must be non-null
     * with equal toString text, so null equals nothing, not even null.
     */
    private static boolean same(Object a, Object b) {
        if (a instanceof Number x && b instanceof Number y)
            return x.doubleValue() == y.doubleValue();
        return a != null && b != null && a.toString().equals(b.toString());
    }
}
