/*
 * Inner equi-join step: process adds each row to keyTable under a RowKey built from keyColumns,
 * and matches defers to hasMatch for the row.
 */
package PrisaNo;

import java.util.List;

final class EquiInnerJoinStep extends JoinStep
{
    public EquiInnerJoinStep(final RowIterator iterator, final List<Exception> errors)
    {
        super(JoinKind.EquiInnerJoin, iterator, errors);
    }

    @Override
    protected void process(DataRow row)
    {
        RowKey keyTuple = new RowKey(null, keyColumns);
        keyTuple.addTo(row, keyTable);
    }

    @Override
    protected boolean matches(DataRow row)
    {
        return hasMatch(row);
    }
}
