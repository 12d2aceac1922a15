package PrisaNo;

import java.io.IOException;

/** Hands the bytes that a reader fetches to the temp file, when one is given, and to the parser. */
class FetchHandler {
    private final FileParser parser;
    private final OutputFile tempFile;

    FetchHandler(StorageRequest request, Boolean performTempFetch, FileParser parser, OutputFile tempFile) {
        this.parser = parser;
        this.tempFile = tempFile;
    }

    void fetched(byte[] bytes, int length) throws IOException {
        if (tempFile != null)
            tempFile.write(bytes, 0, length);
        parser.feed(bytes, 0, length);
    }
}
