package PrisaNo;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/** Filters and projects in-memory rows for a select, calling functions from the registry of the connection it runs on. */
final class SelectEvaluator {
    private final qcc connection;
    private final ctb columns;
    private final ljb params;

    private SelectEvaluator(qcc connection, wgb[] columns, ljb params) {
        this.connection = connection;
        this.columns = new ctb(columns);
        this.params = params;
    }

    static gib run(qcc connection, pmb select, wgb[] columns, List<Object[]> rows, ljb params) throws Exception {
        SelectEvaluator ev = new SelectEvaluator(connection, columns, params);
        List<kkb> items = new ArrayList<>();
        List<wgb> out = new ArrayList<>();
        for (kkb item : select.a()) {
            if (item instanceof mnb) {
                for (wgb c : columns) {
                    items.add(new ilb(c.g()));
                    out.add(c);
                }
                continue;
            }
            items.add(item);
            String name = item.alias != null ? item.alias : item.a();
            if (item instanceof ilb c) {
                wgb column = columns[ev.index(c)];
                out.add(new wgb(name, column.type, column.scale));
            } else
                out.add(new wgb(name, item instanceof FunctionCall f && ev.function(f) instanceof ScalarFunction s ? s.type : Types.VARCHAR, 0));
        }
        List<Object[]> result = new ArrayList<>();
        for (Object[] row : rows) {
            if (select.j() != null && !Boolean.TRUE.equals(ev.eval(select.j(), row)))
                continue;
            Object[] values = new Object[items.size()];
            for (int i = 0; i < values.length; i++)
                values[i] = ev.eval(items.get(i), row);
            result.add(values);
        }
        return new gib(out.toArray(new wgb[0]), result);
    }

    private Object eval(kkb e, Object[] row) throws Exception {
        if (e instanceof ilb c)
            return row[index(c)];
        if (e instanceof knb k)
            return qob.a(params, k).e();
        if (e instanceof LiteralExpression l)
            return l.value;
        if (e instanceof zkb z)
            return same(eval(z.left, row), eval(z.right, row));
        if (e instanceof qkb q)
            return Boolean.TRUE.equals(eval(q.left, row)) && Boolean.TRUE.equals(eval(q.right, row));
        FunctionCall f = (FunctionCall) e;
        Object function = function(f);
        Object[] args = new Object[f.args.size()];
        for (int i = 0; i < args.length; i++)
            args[i] = eval(f.args.get(i), row);
        if (function instanceof ScalarFunction s)
            return s.evaluate(connection, args);
        String[] text = new String[args.length];
        for (int i = 0; i < args.length; i++)
            text[i] = args[i] == null ? null : args[i].toString();
        return ((yde) function).a(null, text);
    }

    private Object function(FunctionCall f) throws vde {
        Object function = connection == null ? null : connection.a((vmb) null).a.get(f.name);
        if (function == null)
            throw cac.a("SELECT", "Unknown function {0}.", new Object[] { f.name });
        return function;
    }

    private int index(ilb c) throws vde {
        int i = columns.c(c.name, null);
        if (i < 0)
            throw cac.a("SELECT", "Unknown column {0}.", new Object[] { c.name });
        return i;
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number x && b instanceof Number y)
            return x.doubleValue() == y.doubleValue();
        return a != null && b != null && a.toString().equals(b.toString());
    }
}
