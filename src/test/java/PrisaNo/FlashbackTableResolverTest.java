/*
 * Drives ScnRangeFlashbackResolver against an in-memory database. That database holds table T with
 * versions at SCN 10, 20 and 30, and table U, and only T is marked ENABLED in the archive list.
 * The run helper collects every result row, with each value read as VARCHAR. The tests expect four
 * things: all versions of an enabled table by default, a version hint narrowing to versions from
 * that SCN on, and an error both for a star mixed with columns and for a table whose status is not
 * ENABLED.
 */
package PrisaNo;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FlashbackTableResolverTest {
    private final FlashbackDatabaseStandIn database = new FlashbackDatabaseStandIn();
    private final ScnRangeFlashbackResolver resolver = new ScnRangeFlashbackResolver(database);

    @BeforeEach
    void tables() {
        database.table("T", "A", "B", "C");
        database.version("T", 10, "a1", "b1", "c1");
        database.version("T", 20, "a2", "b2", "c2");
        database.version("T", 30, "a3", "b3", "c3");
        database.table("U", "A");
        // T is ENABLED and U is DISABLED, and the second test relies on U to reach the
        // disabled-feature error.
        database.archive.add(new Object[] { "T", "ENABLED" });
        database.archive.add(new Object[] { "U", "DISABLED" });
    }

    private List<List<Object>> run(ParsedQuery query, Parameters params) throws Exception {
        ResultRows result = resolver.a(new MetadataCommand(null, new QueryRequest(query, 1)), params);
        List<List<Object>> rows = new ArrayList<>();
        while (result.next()) {
            List<Object> row = new ArrayList<>();
            for (int i = 0; i < result.columns().length; i++)
                row.add(result.value(i, Types.VARCHAR));
            rows.add(row);
        }
        return rows;
    }

    @Test
    void selectsTheVersionsOfAnEnabledTable() throws Exception {
        // The VERSIONS_STARTSCN column that the database appends to each row is absent from the
        // expected rows, so only the selected columns come back, one row per version.
        assertEquals(List.of(List.of("a1", "b1"), List.of("a2", "b2"), List.of("a3", "b3")), run(ParsedQuery.parse("SELECT A, B FROM T"), null));
        ParsedQuery hinted = ParsedQuery.parse("SELECT C FROM T");
        // The hint is put on the parsed query directly: version points at parameter @v, whose
        // value 20 must keep the versions at SCN 20 and 30 and drop the one at 10.
        hinted.g().hint = new Hint();
        hinted.g().hint.put("version", new ParameterRef("@v"));
        Parameters params = new Parameters();
        params.add(new Parameter("@v", Types.BIGINT, 20L));
        assertEquals(List.of(List.of("c2"), List.of("c3")), run(hinted, params));
        // A star expands to the table's three columns A, B and C, without the SCN column.
        assertEquals(List.of("a1", "b1", "c1"), run(ParsedQuery.parse("SELECT * FROM T"), null).get(0));
        // A version added after earlier queries must appear in the next one, so results are not
        // expected to be held over between runs.
        database.version("T", 40, "a4", "b4", "c4");
        assertEquals(4, run(ParsedQuery.parse("SELECT A FROM T"), null).size());
    }

    @Test
    void refusesStarBesideAColumnAndATableThatIsNotEnabled() {
        ParsedQuery mixedQuery = ParsedQuery.parse("SELECT * FROM T");
        // Adding column A beside the star makes a mixed select list, which must be refused.
        mixedQuery.g().items.add(new ColumnRef("A"));
        EngineException mixed = assertThrows(EngineException.class, () -> run(mixedQuery, null));
        assertTrue(mixed.getMessage().startsWith("Cannot support"));
        // U exists, but its archive status is DISABLED.
        EngineException disabled = assertThrows(EngineException.class, () -> run(ParsedQuery.parse("SELECT A FROM U"), null));
        assertEquals("The feature is disabled", disabled.getMessage());
    }
}
