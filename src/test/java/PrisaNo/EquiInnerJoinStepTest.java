/*
 * Builds an equi-join step over three rows on key column 1 and checks that a probe row matches on
 * that column alone.
 */
package PrisaNo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class EquiInnerJoinStepTest {
    @Test
    void matchesRowsOfTheOtherSideOnTheKeyColumns() {
        List<Exception> errors = new ArrayList<>();
        EquiInnerJoinStep step = new EquiInnerJoinStep(new RowIterator(List.of(new DataRow(1, "a"), new DataRow(2, "b"), new DataRow(3))), errors);
        step.build(1);
        assertTrue(step.matches(new DataRow(9, "b")));
        // The probe 1,"c" shares the first value with a built row, yet it must not match, because
        // only column 1 is compared.
        assertFalse(step.matches(new DataRow(1, "c")));
        // DataRow(3) has no column 1, and build still returns normally, so that row must account
        // for the single error added to the list passed in.
        assertEquals(1, errors.size());
    }
}
