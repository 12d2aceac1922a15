/*
 * Serves the connection's metadata as queryable tables. columns matches a system table name with
 * xte.k and returns its fixed column list. rows builds every row of that table in memory from the
 * connection, then hands them to SelectEvaluator to filter and project by the parsed select.
 */
package PrisaNo;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/** The system tables of a connection: sys_tables, sys_tablecolumns and sys_connection_props. */
class SystemTables implements MetadataStrategy {
    private final EngineConnection conn;

    SystemTables(EngineConnection conn) {
        this.conn = conn;
    }

    @Override
    public Column[] columns(String catalog, String schema, String table, String column) throws EngineException {
        // sys_connection_properties is another name for sys_connection_props; any other name
        // throws an EngineException.
        String[] names = xte.k(table, "sys_tables") ? new String[] { "CatalogName", "SchemaName", "TableName", "TableType" }
                : xte.k(table, "sys_tablecolumns") ? new String[] { "CatalogName", "SchemaName", "TableName", "ColumnName", "DataType", "NumericScale" }
                : xte.k(table, "sys_connection_props") || xte.k(table, "sys_connection_properties") ? new String[] { "Name", "Value" } : null;
        if (names == null)
            throw EngineErrors.create("SystemTables", "Unknown system table {0}.", new Object[] { table });
        Column[] columns = new Column[names.length];
        for (int i = 0; i < names.length; i++)
            columns[i] = new Column(names[i], i < 4 ? Types.VARCHAR : Types.INTEGER, 0);
        return columns;
    }

    @Override
    public ResultRows rows(Command command, Parameters params, int flags) throws Exception {
        SelectStatement select = command.d().a().g();
        Column[] columns = columns(null, null, select.G(), null);
        List<Object[]> rows = new ArrayList<>();
        String schema = conn.getDefaultSchema();
        // The column count tells the tables apart. Two is the property table, with one row per
        // property name. Four is sys_tables, one row per table in the default schema. Six is
        // sys_tablecolumns, one row per column of each of those tables.
        if (columns.length == 2)
            for (String name : conn.c())
                rows.add(new Object[] { name, conn.a(name) });
        else
            for (TableInfo t : conn.getTables(null, schema, null)) {
                String table = t.getAttribute("name");
                if (columns.length == 4)
                    rows.add(new Object[] { null, schema, table, "TABLE" });
                else
                    for (Column c : conn.a(null, schema, table))
                        rows.add(new Object[] { null, schema, table, c.name(), c.type, c.scale });
            }
        // All rows are built first; WHERE filtering and item projection happen only in this call.
        return SelectEvaluator.run(command.connection, select, columns, rows, params);
    }
}
