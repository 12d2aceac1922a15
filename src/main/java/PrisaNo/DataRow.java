package PrisaNo;

/** One row of values. */
class DataRow {
    final Object[] values;

    DataRow(Object... values) {
        this.values = values;
    }
}
