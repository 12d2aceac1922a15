/*
 * Tests the driver end to end through DriverManager. One test queries the folder made by
 * TestFiles.folder, checking select *, a WHERE filter, a function with an alias, a system table
 * and an unknown table. The other reads a file served by a local HTTP server.
 */
package PrisaNo;

import static org.junit.jupiter.api.Assertions.*;

import cdata.jdbc.sasxpt.SASXptStatement;
import com.sun.net.httpserver.HttpServer;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DriverTest {
    @TempDir
    Path dir;

    /**
     * Collects each row as a list of getObject values, with columns counted from 1 as JDBC numbers
     * them.
     */
    private static List<List<Object>> rows(ResultSet result) throws SQLException {
        List<List<Object>> rows = new ArrayList<>();
        while (result.next()) {
            List<Object> row = new ArrayList<>();
            for (int i = 1; i <= result.getMetaData().getColumnCount(); i++)
                row.add(result.getObject(i));
            rows.add(row);
        }
        return rows;
    }

    @Test
    void queriesTheTablesOfAFolder() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:sasxpt:Location=" + TestFiles.folder(dir) + ";IncludeFiles=xpt;");
                Statement s = c.createStatement()) {
            assertInstanceOf(SASXptStatement.class, s);
            ResultSet all = s.executeQuery("SELECT * FROM people");
            assertEquals("X", all.getMetaData().getColumnName(4));
            // Bob's X comes back as null, which is why Arrays.asList is used: List.of rejects
            // nulls.
            assertEquals(List.of(Arrays.asList("Alice", "F", 30.0, -1.5), Arrays.asList("Bob", "M", 41.0, null), Arrays.asList("Carol", "F", 25.0, 2.75)), rows(all));
            ResultSet women = s.executeQuery("SELECT name, FLOOR(x) AS f FROM people WHERE sex = 'F'");
            assertEquals("f", women.getMetaData().getColumnLabel(2));
            // FLOOR results come back as text, and -1.5 floors down to "-2" while 2.75 gives "2".
            assertEquals(List.of(List.of("Alice", "-2"), List.of("Carol", "2")), rows(women));
            assertEquals("people", rows(s.executeQuery("SELECT TableName FROM sys_tables")).get(0).get(0));
            // An unknown table must surface as an SQLException.
            assertThrows(SQLException.class, () -> s.executeQuery("SELECT * FROM nothing"));
        }
    }

    @Test
    void readsAFileOverHttp() throws Exception {
        HttpServer server = TestFiles.serve();
        try (Connection c = DriverManager.getConnection("jdbc:sasxpt:URI=" + TestFiles.url(server) + ";Location=" + dir)) {
            // NAME and AGE match their columns ignoring case, and AGE = 41 compares a Long with a
            // stored 41.0 by double value.
            assertEquals(List.of(List.of("Bob")), rows(c.createStatement().executeQuery("SELECT NAME FROM people WHERE AGE = 41")));
        } finally {
            // The server is stopped in finally, even when connecting or querying fails.
            server.stop(0);
        }
    }
}
