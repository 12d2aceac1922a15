package PrisaNo;

/** The tables that a statement refers to. */
class TableRefs {
    static ItemList<TableRef> of(SqlStatement statement) {
        ItemList<TableRef> refs = new ItemList<>();
        if (statement instanceof SelectStatement)
            refs.add(((SelectStatement) statement).s());
        return refs;
    }
}
