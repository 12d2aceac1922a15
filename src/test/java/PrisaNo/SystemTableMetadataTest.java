/*
 * Runs SQL against the system tables of a connection over the test folder. It checks the table
 * listing, column metadata through the _EF_ functions, the permission needed for connection
 * properties, and the refusal of a catalog or schema filter the source cannot take. The run helper
 * makes three calls on the statement in a fixed order, then reads every row with each column's own
 * type. The last test checks that a parsed query written back gives its original text.
 */
package PrisaNo;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SystemTableMetadataTest {
    @TempDir
    Path dir;
    private EngineConnection conn;

    @BeforeEach
    void connect() throws Exception {
        // Each test gets a fresh connection, so the permissions and capabilities changed in one
        // test do not reach the others.
        conn = new EngineConnection(Map.of("Location", TestFiles.folder(dir).toString()));
    }

    private List<List<Object>> run(SystemTableMetadata statement, String sql, Parameters params) throws Exception {
        statement.a(conn, ParsedQuery.parse(sql), params);
        statement.c();
        ResultRows result = statement.b();
        List<List<Object>> rows = new ArrayList<>();
        while (result.next()) {
            List<Object> row = new ArrayList<>();
            for (int i = 0; i < result.columns().length; i++)
                row.add(result.value(i, result.columns()[i].type));
            rows.add(row);
        }
        return rows;
    }

    @Test
    void listsTheTables() throws Exception {
        // The single row holds catalog null, schema SASXpt, table people and type TABLE, so
        // neither notes.txt nor the sub.xpt folder may be listed.
        assertEquals(List.of(Arrays.asList(null, "SASXpt", "people", "TABLE")), run(new SystemTableMetadata(), "SELECT * FROM sys_tables", null));
    }

    @Test
    void efFunctionsWorkInBothModes() throws Exception {
        Parameters params = new Parameters();
        params.add(new Parameter("@t", Types.VARCHAR, "people"));
        // The expected rows show varchar for text columns and real for numeric ones, with scale 2
        // only for X, matching the people file.
        List<List<Object>> expected = List.of(List.of("NAME", "varchar", 0), List.of("SEX", "varchar", 0), List.of("AGE", "real", 0), List.of("X", "real", 2));
        String sql = "SELECT ColumnName, _EF_DATA_TYPE_(DataType) AS T, _EF_GET_SCALE_(NumericScale) AS S FROM sys_tablecolumns WHERE TableName = @t";
        assertEquals(expected, run(new SystemTableMetadata(), sql, params));
        // The statement built with no argument and the one built with false must give the same
        // rows.
        assertEquals(expected, run(new SystemTableMetadata(false), sql, params));
    }

    @Test
    void connectionPropertiesNeedThePermission() throws Exception {
        // Without the permission the query is refused, and the message names SYS_CONNECTIONPROPS;
        // the two queries reach the table under two names, sys_connection_props and
        // sys_connection_properties.
        EngineException refused = assertThrows(EngineException.class, () -> run(new SystemTableMetadata(), "SELECT * FROM sys_connection_props", null));
        assertTrue(refused.getMessage().contains("SYS_CONNECTIONPROPS"));
        // With permissions set to 256 the query succeeds and returns the Location property, with
        // the folder path as its value.
        conn.permissions = 256;
        assertEquals(List.of(List.of("Location", dir.toString())), run(new SystemTableMetadata(false), "SELECT Name, Value FROM sys_connection_properties", null));
    }

    @Test
    void aSourceWithOnlySchemasOrOnlyCatalogsRefusesAFilterOnTheOther() throws Exception {
        // With SupportsOnlyCatalogOrSchema and SupportsMultipleSchemas set, a CatalogName filter
        // is refused while a SchemaName filter of SASXpt still finds the one table.
        conn.capabilities.put(Capability.SupportsOnlyCatalogOrSchema, true);
        conn.capabilities.put(Capability.SupportsMultipleSchemas, true);
        assertThrows(EngineException.class, () -> run(new SystemTableMetadata(false), "SELECT * FROM sys_tables WHERE CatalogName = 'c'", null));
        assertEquals(1, run(new SystemTableMetadata(false), "SELECT * FROM sys_tables WHERE SchemaName = 'SASXpt'", null).size());
        // Switching to multiple catalogs means the SchemaName filter is the one refused.
        conn.capabilities.put(Capability.SupportsMultipleSchemas, false);
        conn.capabilities.put(Capability.SupportsMultipleCatalogs, true);
        assertThrows(EngineException.class, () -> run(new SystemTableMetadata(false), "SELECT * FROM sys_tables WHERE SchemaName = 'SASXpt'", null));
    }

    @Test
    void parsedSqlIsWrittenBackAndOtherTextIsKeptWhole() {
        // The first query combines an alias, a doubled quote inside a literal, a decimal, a
        // parameter and a dotted table name; each query must be written back character for
        // character.
        for (String sql : new String[] { "SELECT a AS b, FLOOR('it''s', 2.5), @p FROM s.t WHERE a = @p AND b = 2", "SELECT * FROM t ORDER BY a" }) {
            SqlWriter writer = SqlWriter.create();
            writer.a(ParsedQuery.parse(sql).b());
            assertEquals(sql, writer.sql());
        }
        // For the ORDER BY query this is expected to be null, yet the loop above shows that its
        // text is still written back whole.
        assertNull(ParsedQuery.parse("SELECT * FROM t ORDER BY a").g());
    }
}
