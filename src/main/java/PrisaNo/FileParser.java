package PrisaNo;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * Parses a SAS transport (version 5) file from the bytes that it is fed; close() parses them. 80-byte records,
 * 140-byte NAMESTR entries, numbers as IBM base-16 floating point of 2 to 8 bytes.
 */
class FileParser {
    Column[] columns;
    List<Object[]> rows;
    private final ByteArrayOutputStream input = new ByteArrayOutputStream();

    void feed(byte[] bytes, int offset, int length) {
        input.write(bytes, offset, length);
    }

    /** Parses what was fed; nothing when a failed read fed nothing, so that its own error is reported. */
    void close() throws EngineException {
        if (input.size() == 0)
            return;
        byte[] d = input.toByteArray();
        input.reset();
        int r = 0;
        while (r + 80 <= d.length && !text(d, r, 48).equals("HEADER RECORD*******NAMESTR HEADER RECORD!!!!!!!"))
            r += 80;
        if (r + 80 > d.length)
            throw new EngineException("FileParser", "This is no SAS transport file.");
        int count = Integer.parseInt(text(d, r + 54, 4).trim()), rowLength = 0;
        int[] kind = new int[count], length = new int[count], position = new int[count];
        columns = new Column[count];
        for (int i = 0; i < count; i++) {
            int n = r + 80 + i * 140;
            kind[i] = shortAt(d, n);
            length[i] = shortAt(d, n + 4);
            position[i] = (shortAt(d, n + 84) << 16) | shortAt(d, n + 86);
            columns[i] = new Column(text(d, n + 8, 8).trim(), kind[i] == 1 ? Types.DOUBLE : Types.VARCHAR, kind[i] == 1 ? shortAt(d, n + 66) : 0);
            rowLength = Math.max(rowLength, position[i] + length[i]);
        }
        rows = new ArrayList<>();
        // The OBS header follows the NAMESTR records; the rows follow it, and blanks pad the last record.
        for (int o = r + 80 + (count * 140 + 79) / 80 * 80 + 80; rowLength > 0 && o + rowLength <= d.length && !blank(d, o); o += rowLength) {
            Object[] row = new Object[count];
            for (int i = 0; i < count; i++)
                row[i] = kind[i] == 1 ? ibm(d, o + position[i], length[i]) : new String(d, o + position[i], length[i], StandardCharsets.ISO_8859_1).stripTrailing();
            rows.add(row);
        }
    }

    private static String text(byte[] d, int offset, int length) {
        return new String(d, offset, Math.min(length, d.length - offset), StandardCharsets.US_ASCII);
    }

    private static int shortAt(byte[] d, int offset) {
        return (d[offset] & 0xff) << 8 | d[offset + 1] & 0xff;
    }

    /** True when only blanks are left from offset on. */
    private static boolean blank(byte[] d, int offset) {
        for (int i = offset; i < d.length; i++)
            if (d[i] != ' ')
                return false;
        return true;
    }

    /** An IBM base-16 float: sign, excess-64 exponent, then up to 7 bytes of fraction. Missing values are null. */
    private static Double ibm(byte[] d, int offset, int length) {
        long fraction = 0;
        for (int i = 1; i < 8; i++)
            fraction = fraction << 8 | (i < length ? d[offset + i] & 0xff : 0);
        int first = d[offset] & 0xff;
        if (fraction == 0 && (first == '.' || first == '_' || first >= 'A' && first <= 'Z'))
            return null;
        double v = Math.scalb((double) fraction, 4 * ((first & 0x7f) - 64) - 56);
        return (first & 0x80) != 0 ? -v : v;
    }
}
