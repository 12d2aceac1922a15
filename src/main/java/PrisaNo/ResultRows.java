/*
 * An in-memory result whose cursor starts before the first row, so next() must return true before
 * value reads the row at the cursor. On reading, null stays null, VARCHAR gives toString, and
 * BIGINT, INTEGER and DOUBLE go through Number, with text parsed by Double.valueOf. For example,
 * "2.75" read as INTEGER gives 2.
 */
package PrisaNo;

import java.sql.Types;
import java.util.List;

/** An in-memory result: next() moves to the next row, value(index, type) reads a value as that java.sql.Types type. */
class ResultRows {
    private final Column[] columns;
    final List<Object[]> rows;
    private int row = -1;

    ResultRows(Column[] columns, List<Object[]> rows) {
        this.columns = columns;
        this.rows = rows;
    }

    boolean next() {
        return ++row < rows.size();
    }

    Object value(int index, int sqlType) {
        Object v = rows.get(row)[index];
        if (v == null || sqlType == Types.VARCHAR)
            return v == null ? null : v.toString();
        switch (sqlType) {
        case Types.BIGINT:
            return number(v).longValue();
        case Types.INTEGER:
            return number(v).intValue();
        case Types.DOUBLE:
            return number(v).doubleValue();
        default:
            return v;
        }
    }

    private static Number number(Object v) {
        return v instanceof Number n ? n : Double.valueOf(v.toString());
    }

    void close() {
    }

    Column[] columns() {
        return columns;
    }
}
