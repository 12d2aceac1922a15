package PrisaNo;

import java.util.Iterator;

/** The rows of one side of a join. */
class RowIterator implements Iterator<DataRow> {
    private final Iterator<DataRow> rows;

    RowIterator(Iterable<DataRow> rows) {
        this.rows = rows.iterator();
    }

    @Override
    public boolean hasNext() {
        return rows.hasNext();
    }

    @Override
    public DataRow next() {
        return rows.next();
    }
}
