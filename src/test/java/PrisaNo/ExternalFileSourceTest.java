/*
 * Checks that a connection finds and parses .xpt tables in two ways: from a local folder, or by
 * downloading from an HTTP URI into a cache folder. It also checks how file names are matched
 * against the include filter. Both ways are verified through assertPeople against the three-row
 * people file that TestFiles writes or serves.
 */
package PrisaNo;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Types;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExternalFileSourceTest {
    @TempDir
    Path dir;

    /**
     * These are the shared expectations for people.xpt: four columns, typed DOUBLE where numeric,
     * scale 2 kept for X, and a missing X value in the second row read back as null.
     */
    private static void assertPeople(FileParser file) {
        assertEquals(4, file.columns.length);
        assertEquals("NAME", file.columns[0].name());
        assertEquals(Types.VARCHAR, file.columns[1].type);
        assertEquals(Types.DOUBLE, file.columns[2].type);
        assertEquals(2, file.columns[3].scale);
        assertArrayEquals(new Object[] { "Alice", "F", 30.0, -1.5 }, file.rows.get(0));
        assertArrayEquals(new Object[] { "Bob", "M", 41.0, null }, file.rows.get(1));
        assertArrayEquals(new Object[] { "Carol", "F", 25.0, 2.75 }, file.rows.get(2));
        assertEquals(3, file.rows.size());
    }

    @Test
    void listsAndParsesTheXptFilesOfAFolder() throws Exception {
        // The key is spelled Location here and location in the remote test, so the connection is
        // expected to accept either case.
        EngineConnection conn = new EngineConnection(Map.of("Location", TestFiles.folder(dir).toString()));
        ExecutionContext context = new ExecutionContext();
        List<FileEntry> files = new ExternalFileSource().listFiles(context, context.getParameters(), conn);
        // The folder also holds notes.txt and a directory named sub.xpt, so exactly one entry
        // means neither another extension nor a directory with a matching name may be listed.
        assertEquals(1, files.size());
        assertEquals("people.xpt", files.get(0).getName());
        assertPeople(conn.parseTable("people"));
    }

    @Test
    void fetchesARemoteFileIntoTheCacheFolder() throws Exception {
        HttpServer server = TestFiles.serve();
        try {
            // URI names the remote file, and location names the folder it is cached in.
            EngineConnection conn = new EngineConnection(Map.of("URI", TestFiles.url(server), "location", dir.toString()));
            TableInfo[] tables = conn.getTables(null, null, null);
            assertEquals(1, tables.length);
            assertEquals("people", tables[0].getAttribute("name"));
            assertPeople(conn.parseTable("people"));
            // The downloaded bytes must be stored unchanged as people.xpt in that folder.
            assertArrayEquals(TestFiles.xpt(), Files.readAllBytes(dir.resolve("people.xpt")));
            // The server is stopped before the second parse, so that parse can only succeed from
            // the cached copy; the finally block stops it again for the case where an assertion
            // failed first.
            server.stop(0);
            assertPeople(conn.parseTable("people"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    void matchesTheIncludeFilter() {
        // Entries are comma-separated with spaces allowed and compared case-insensitively, and
        // they may be written as xpt, .xpt or *.xpt.
        assertTrue(ExternalFileSource.matchesFilter("a.XPT", "csv, xpt"));
        assertTrue(ExternalFileSource.matchesFilter("a.xpt", ".xpt"));
        assertTrue(ExternalFileSource.matchesFilter("a.xpt", "*.xpt"));
        // Only the last extension counts, so a.xpt.txt does not match xpt.
        assertFalse(ExternalFileSource.matchesFilter("a.xpt.txt", "xpt"));
        // NOEXT matches only names without an extension, and a null filter matches nothing.
        assertTrue(ExternalFileSource.matchesFilter("readme", "NOEXT"));
        assertFalse(ExternalFileSource.matchesFilter("a.xpt", "NOEXT"));
        assertFalse(ExternalFileSource.matchesFilter("a.xpt", null));
    }
}
