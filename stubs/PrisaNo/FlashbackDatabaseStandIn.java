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

class FlashbackDatabaseStandIn implements lkd {
    private static final Pattern VERSIONS = Pattern.compile("(?is)SELECT\\s+(.+?)\\s+FROM\\s+(\\S+)\\s+VERSIONS BETWEEN SCN\\s+(\\S+)\\s+AND\\s+(\\S+)");
    private static final wgb[] ARCHIVE = { new wgb("TABLE_NAME", Types.VARCHAR, 0), new wgb("STATUS", Types.VARCHAR, 0) };
    /** Rows of TABLE_NAME and STATUS. */
    final List<Object[]> archive = new ArrayList<>();
    final List<String> log = new ArrayList<>();
    /** Each table's columns, the last being VERSIONS_STARTSCN. */
    private final Map<String, wgb[]> columns = new HashMap<>();
    private final Map<String, List<Object[]>> versions = new HashMap<>();

    void table(String name, String... columnNames) {
        wgb[] c = new wgb[columnNames.length + 1];
        for (int i = 0; i < columnNames.length; i++)
            c[i] = new wgb(columnNames[i], Types.VARCHAR, 0);
        c[columnNames.length] = new wgb("VERSIONS_STARTSCN", Types.BIGINT, 0);
        columns.put(name, c);
        versions.put(name, new ArrayList<>());
    }

    void version(String table, long scn, Object... values) {
        Object[] row = Arrays.copyOf(values, values.length + 1);
        row[values.length] = scn;
        versions.get(table).add(row);
    }

    @Override
    public wgb[] a(String schema, String catalog, String table, String column) {
        wgb[] c = columns.get(table);
        return Arrays.copyOf(c, c.length - 1);
    }

    @Override
    public qhb a(tjb query) {
        return new qhb(null, query);
    }

    @Override
    public gib a(qhb command, ljb params, int flags) throws Exception {
        mmb query = command.d().a();
        if (query.g() != null)
            return SelectEvaluator.run(null, query.g(), ARCHIVE, archive, params);
        String sql = ((nmb) query.b()).a.a;
        Matcher m = VERSIONS.matcher(sql);
        if (!m.matches())
            throw new vde("stand-in", "Unsupported statement: " + sql);
        String table = m.group(2).replace("\"", "");
        table = table.substring(table.lastIndexOf('.') + 1);
        long low = bound(m.group(3), Long.MIN_VALUE), high = bound(m.group(4), Long.MAX_VALUE);
        List<Object[]> rows = new ArrayList<>();
        for (Object[] row : versions.get(table)) {
            long scn = (Long) row[row.length - 1];
            if (scn >= low && scn <= high)
                rows.add(row);
        }
        if (!m.group(1).toUpperCase().startsWith("MIN("))
            return SelectEvaluator.run(null, mmb.a("SELECT " + m.group(1) + " FROM " + table).g(), columns.get(table), rows, params);
        Long min = null, max = null;
        for (Object[] row : rows) {
            long scn = (Long) row[row.length - 1];
            min = min == null ? scn : Math.min(min, scn);
            max = max == null ? scn : Math.max(max, scn);
        }
        List<Object[]> result = new ArrayList<>();
        result.add(new Object[] { min, max });
        return new gib(new wgb[] { new wgb("MINIMUM_VERSION", Types.BIGINT, 0), new wgb("CURRENT_VERSION", Types.BIGINT, 0) }, result);
    }

    private static long bound(String value, long named) {
        return value.matches("-?\\d+") ? Long.parseLong(value) : named;
    }

    @Override
    public void a(String message, int level) {
        log.add(level + ": " + message);
    }
}
