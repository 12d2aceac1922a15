package PrisaNo;

/** A table reference: schema, catalog and table name. */
class TableRef {
    private final String schema, catalog, table;

    TableRef(String schema, String catalog, String table) {
        this.schema = schema;
        this.catalog = catalog;
        this.table = table;
    }

    String schema() {
        return schema;
    }

    String catalog() {
        return catalog;
    }

    String table() {
        return table;
    }

    /** The qualified name. */
    String qualifiedName() {
        return xte.I(schema) ? table : schema + "." + table;
    }

    /** The first table of the reference; a plain table is its own. */
    TableRef l() {
        return this;
    }
}
