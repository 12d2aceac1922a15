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
    private qqb conn;

    @BeforeEach
    void connect() throws Exception {
        conn = new qqb(Map.of("Location", TestFiles.folder(dir).toString()));
    }

    private List<List<Object>> run(SystemTableMetadata statement, String sql, ljb params) throws Exception {
        statement.a(conn, mmb.a(sql), params);
        statement.c();
        gib result = statement.b();
        List<List<Object>> rows = new ArrayList<>();
        while (result.i()) {
            List<Object> row = new ArrayList<>();
            for (int i = 0; i < result.k().length; i++)
                row.add(result.a(i, result.k()[i].type));
            rows.add(row);
        }
        return rows;
    }

    @Test
    void listsTheTables() throws Exception {
        assertEquals(List.of(Arrays.asList(null, "SASXpt", "people", "TABLE")), run(new SystemTableMetadata(), "SELECT * FROM sys_tables", null));
    }

    @Test
    void efFunctionsWorkInBothModes() throws Exception {
        ljb params = new ljb();
        params.add(new kjb("@t", Types.VARCHAR, "people"));
        List<List<Object>> expected = List.of(List.of("NAME", "varchar", 0), List.of("SEX", "varchar", 0), List.of("AGE", "real", 0), List.of("X", "real", 2));
        String sql = "SELECT ColumnName, _EF_DATA_TYPE_(DataType) AS T, _EF_GET_SCALE_(NumericScale) AS S FROM sys_tablecolumns WHERE TableName = @t";
        assertEquals(expected, run(new SystemTableMetadata(), sql, params));
        assertEquals(expected, run(new SystemTableMetadata(false), sql, params));
    }

    @Test
    void connectionPropertiesNeedThePermission() throws Exception {
        vde refused = assertThrows(vde.class, () -> run(new SystemTableMetadata(), "SELECT * FROM sys_connection_props", null));
        assertTrue(refused.getMessage().contains("SYS_CONNECTIONPROPS"));
        conn.permissions = 256;
        assertEquals(List.of(List.of("Location", dir.toString())), run(new SystemTableMetadata(false), "SELECT Name, Value FROM sys_connection_properties", null));
    }

    @Test
    void aSourceWithOnlySchemasOrOnlyCatalogsRefusesAFilterOnTheOther() throws Exception {
        conn.capabilities.put(chb.SupportsOnlyCatalogOrSchema, true);
        conn.capabilities.put(chb.SupportsMultipleSchemas, true);
        assertThrows(vde.class, () -> run(new SystemTableMetadata(false), "SELECT * FROM sys_tables WHERE CatalogName = 'c'", null));
        assertEquals(1, run(new SystemTableMetadata(false), "SELECT * FROM sys_tables WHERE SchemaName = 'SASXpt'", null).size());
        conn.capabilities.put(chb.SupportsMultipleSchemas, false);
        conn.capabilities.put(chb.SupportsMultipleCatalogs, true);
        assertThrows(vde.class, () -> run(new SystemTableMetadata(false), "SELECT * FROM sys_tables WHERE SchemaName = 'SASXpt'", null));
    }

    @Test
    void parsedSqlIsWrittenBackAndOtherTextIsKeptWhole() {
        for (String sql : new String[] { "SELECT a AS b, FLOOR('it''s', 2.5), @p FROM s.t WHERE a = @p AND b = 2", "SELECT * FROM t ORDER BY a" }) {
            ekb writer = ekb.c();
            writer.a(mmb.a(sql).b());
            assertEquals(sql, writer.e());
        }
        assertNull(mmb.a("SELECT * FROM t ORDER BY a").g());
    }
}
