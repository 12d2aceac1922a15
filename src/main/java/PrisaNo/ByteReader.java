package PrisaNo;

/** Reads values from wire bytes. */
class ByteReader {
    private final byte[] bytes;
    private int position;

    ByteReader(byte[] bytes) {
        this.bytes = bytes;
    }

    /** Reads a little-endian 8-byte integer. */
    long readLong() {
        long v = 0;
        for (int k = 7; k >= 0; k--)
            v = v << 8 | (bytes[position + k] & 0xff);
        position += 8;
        return v;
    }
}
