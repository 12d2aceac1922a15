package PrisaNo;

import java.util.Iterator;

/** The rows of one side of a join. */
interface RowIterator extends Iterator<DataRow> {
}
