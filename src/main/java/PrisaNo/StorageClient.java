package PrisaNo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/** Lists a local folder, and reads a local file or an http(s) URL into its fetch handler. A web folder cannot be listed. */
class StorageClient {
    private final FetchHandler handler;

    StorageClient(FetchHandler handler) {
        this.handler = handler;
    }

    ArrayList<FileEntry> list(FileEntry folder) {
        ArrayList<FileEntry> entries = new ArrayList<>();
        File[] files = folder.type == StorageType.LOCAL_FILE ? new File(folder.path).listFiles() : null;
        if (files != null)
            for (File f : files)
                entries.add(new FileEntry(folder.type, f.getPath(), f.getName(), f.isFile()));
        return entries;
    }

    void read(FileEntry entry) throws IOException {
        try (InputStream in = entry.type == StorageType.LOCAL_FILE ? new FileInputStream(entry.path) : new URL(entry.path).openStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0;)
                handler.fetched(buffer, n);
        }
    }

    void close() {
    }
}
