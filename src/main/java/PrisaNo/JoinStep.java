package PrisaNo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** One step of a join: the rows of one side go into a key table that rows of the other side are matched against. */
abstract class JoinStep {
    private final RowIterator iterator;
    private final List<Exception> errors;
    protected int[] keyColumns;
    protected final Set<RowKey> keyTable = new HashSet<>();

    JoinStep(JoinKind kind, RowIterator iterator, List<Exception> errors) {
        this.iterator = iterator;
        this.errors = errors;
    }

    /** Reads every row of the iterator into process(); failures go to the error list. */
    void build(int... keyColumns) {
        this.keyColumns = keyColumns;
        while (iterator.hasNext()) {
            try {
                process(iterator.next());
            } catch (RuntimeException e) {
                errors.add(e);
            }
        }
    }

    protected abstract void process(DataRow row);

    protected abstract boolean matches(DataRow row);

    protected boolean hasMatch(DataRow row) {
        return keyTable.contains(new RowKey(RowKey.of(row, keyColumns), keyColumns));
    }
}
