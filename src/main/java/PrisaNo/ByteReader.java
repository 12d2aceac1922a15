package PrisaNo;

/** Reads values from wire bytes. */
class ByteReader {
    private final byte[] a;
    private int b;

    ByteReader(byte[] bytes) {
        a = bytes;
    }

    /** Reads a little-endian 8-byte integer. */
    long i() {
        long v = 0;
        for (int k = 7; k >= 0; k--)
            v = v << 8 | (a[b + k] & 0xff);
        b += 8;
        return v;
    }
}
