/*
 * A hashable key built from a row's values at given column indexes. Equality and hash come only
 * from the values list, so keys with equal values collapse in a Set. addTo replaces the values
 * before adding, which changes the hash, so it must not run on a key already in a set.
 */
package PrisaNo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** The values of a row's key columns. */
final class RowKey {
    private List<Object> values;
    private final int[] columns;

    RowKey(List<Object> values, int[] columns) {
        this.values = values;
        this.columns = columns;
    }

    void addTo(DataRow row, Set<RowKey> table) {
        values = of(row, columns);
        table.add(this);
    }

    static List<Object> of(DataRow row, int[] columns) {
        List<Object> key = new ArrayList<>();
        for (int c : columns)
            key.add(row.values[c]);
        return key;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RowKey && ((RowKey) o).values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
