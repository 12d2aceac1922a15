package PrisaNo;

import java.io.Closeable;
import java.io.IOException;

/** A file that fetched bytes are written to. */
interface OutputFile extends Closeable {
    void write(byte[] bytes, int offset, int length) throws IOException;
}
