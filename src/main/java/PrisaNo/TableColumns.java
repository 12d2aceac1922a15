package PrisaNo;

/** A table's columns, found by name without regard to case. */
class TableColumns {
    private final Column[] columns;

    TableColumns(Column[] columns) {
        this.columns = columns;
    }

    /** The index of the column, or -1. */
    int c(String name, String table) {
        for (int i = 0; i < columns.length; i++)
            if (columns[i].name().equalsIgnoreCase(name))
                return i;
        return -1;
    }
}
