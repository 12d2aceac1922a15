package PrisaNo;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

/** The test .xpt file (people.xpt: NAME, SEX, AGE of 4 bytes, X with 2 decimals; 3 rows) in a folder or on http. */
final class TestFiles {
    static byte[] xpt() throws IOException {
        try (InputStream in = TestFiles.class.getResourceAsStream("/people.xpt")) {
            return in.readAllBytes();
        }
    }

    /** A folder with people.xpt, a .txt file and a sub-folder. */
    static Path folder(Path dir) throws IOException {
        Files.write(dir.resolve("people.xpt"), xpt());
        Files.writeString(dir.resolve("notes.txt"), "not a table");
        Files.createDirectory(dir.resolve("sub.xpt"));
        return dir;
    }

    /** Serves people.xpt at /data/people.xpt on 127.0.0.1. */
    static HttpServer serve() throws IOException {
        byte[] body = xpt();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/data/people.xpt", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    static String url(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/data/people.xpt";
    }
}
