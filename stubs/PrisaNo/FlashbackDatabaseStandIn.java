// Stand-in for the database that answers flashback (versioned) queries, for tests only: in-memory tables whose
// rows each carry the SCN of their version, and the archive list DBA_FLASHBACK_ARCHIVE_TABLES.
package PrisaNo;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class FlashbackDatabaseStandIn implements FlashbackSource {
    private static final Pattern VERSIONS = Pattern.compile("(?is)SELECT\\s+(.+?)\\s+FROM\\s+(\\S+)\\s+VERSIONS BETWEEN SCN\\s+(\\S+)\\s+AND\\s+(\\S+)");
    private static final Column[] ARCHIVE = { new Column("TABLE_NAME", Types.VARCHAR, 0), new Column("STATUS", Types.VARCHAR, 0) };
    /** Rows of TABLE_NAME and STATUS. */
    final List<Object[]> archive = new ArrayList<>();
    final List<String> log = new ArrayList<>();
    /** Each table's columns, the last being VERSIONS_STARTSCN. */
    private final Map<String, Column[]> columns = new HashMap<>();
    private final Map<String, List<Object[]>> versions = new HashMap<>();

    void table(String name, String... columnNames) {
        Column[] c = new Column[columnNames.length + 1];
        for (int i = 0; i < columnNames.length; i++)
            c[i] = new Column(columnNames[i], Types.VARCHAR, 0);
        c[columnNames.length] = new Column("VERSIONS_STARTSCN", Types.BIGINT, 0);
        columns.put(name, c);
        versions.put(name, new ArrayList<>());
    }

    void version(String table, long scn, Object... values) {
        Object[] row = Arrays.copyOf(values, values.length + 1);
        row[values.length] = scn;
        versions.get(table).add(row);
    }

    @Override
    public Column[] a(String schema, String catalog, String table, String column) {
        Column[] c = columns.get(table);
        return Arrays.copyOf(c, c.length - 1);
    }

    @Override
    public Command a(QueryRequest query) {
        return new Command(null, query);
    }

    @Override
    public ResultRows a(Command command, Parameters params, int flags) throws Exception {
        ParsedQuery query = command.d().a();
        if (query.g() != null)
            return SelectEvaluator.run(null, query.g(), ARCHIVE, archive, params);
        String sql = ((NativeStatement) query.b()).text.text;
        Matcher m = VERSIONS.matcher(sql);
        if (!m.matches())
            throw new EngineException("stand-in", "Unsupported statement: " + sql);
        String table = m.group(2).replace("\"", "");
        table = table.substring(table.lastIndexOf('.') + 1);
        long low = bound(m.group(3), Long.MIN_VALUE), high = bound(m.group(4), Long.MAX_VALUE);
        List<Object[]> rows = new ArrayList<>();
        for (Object[] row : versions.get(table)) {
            long scn = (Long) row[row.length - 1];
            // Keeps only the versions whose start SCN lies within the range, while a database also
            // returns a version that began before the lower SCN and was still current within it.
            if (scn >= low && scn <= high)
                rows.add(row);
        }
        // Any select list that starts with MIN( gives the smallest and largest start SCN of the
        // kept rows, whatever its expressions are, while a database would evaluate them.
        if (!m.group(1).toUpperCase().startsWith("MIN("))
            return SelectEvaluator.run(null, ParsedQuery.parse("SELECT " + m.group(1) + " FROM " + table).g(), columns.get(table), rows, params);
        Long min = null, max = null;
        for (Object[] row : rows) {
            long scn = (Long) row[row.length - 1];
            min = min == null ? scn : Math.min(min, scn);
            max = max == null ? scn : Math.max(max, scn);
        }
        List<Object[]> result = new ArrayList<>();
        result.add(new Object[] { min, max });
        return new ResultRows(new Column[] { new Column("MINIMUM_VERSION", Types.BIGINT, 0), new Column("CURRENT_VERSION", Types.BIGINT, 0) }, result);
    }

    private static long bound(String value, long named) {
        return value.matches("-?\\d+") ? Long.parseLong(value) : named;
    }

    @Override
    public void a(String message, int level) {
        log.add(level + ": " + message);
    }
}
