package PrisaNo;

/** The connection that a file source reads through. */
interface DataConnection {
    TableInfo[] getTables(String catalog, String schema, String tableName) throws Exception;

    String getDefaultSchema();

    String getProperty(String name);

    void requirePermission(String category, String operation);
}
