/*
 * Packs time, date and datetime values by hand into little-endian longs. It then checks that
 * MysqlDatetimeCodec decodes each one by field type and formats it with the requested number of
 * fractional digits.
 */
package PrisaNo;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.jupiter.api.Test;

class MysqlDatetimeCodecTest {
    private static String decode(int fieldType, long packed, int decimals) throws Exception {
        MysqlTime t = new MysqlTime();
        MysqlDatetimeCodec.parseDatetime(new ByteReader(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(packed).array()), fieldType, t);
        StringBuilder text = new StringBuilder();
        MysqlDatetimeCodec.formatValue(t, text, decimals);
        return text.toString();
    }

    @Test
    void decodesAndFormatsTimeDateAndDatetime() throws Exception {
        // Time of day is packed as hours<<12 | minutes<<6 | seconds, placed above a 24-bit
        // microsecond part, so 10:30:15.123456 becomes (10<<12 | 30<<6 | 15)<<24 | 123456.
        long time = ((10L << 12 | 30 << 6 | 15) << 24) | 123456;
        assertEquals("10:30:15.123456", decode(11, time, 6));
        // Negating the whole packed value must print a leading minus, and 3 decimals show .123 of
        // the 123456 microseconds.
        assertEquals("-10:30:15.123", decode(11, -time, 3));
        assertEquals("10:30:15", decode(11, time, 0));
        // Year and month are packed as year*13+month, followed by 5 bits of day; the date sits 17
        // bits above the time of day, so a bare date is shifted by 17 and then by 24.
        long ymd = (2026L * 13 + 12) << 5 | 16;
        assertEquals("2026-12-16", decode(10, ymd << 17 << 24, 0));
        long datetime = ((ymd << 17 | 13 << 12 | 5 << 6 | 9) << 24) | 500000;
        // With 1 decimal, 500000 microseconds print as .5; field types 12 and 7 both decode to a
        // date with a time.
        assertEquals("2026-12-16 13:05:09.5", decode(12, datetime, 1));
        assertEquals("2026-12-16 13:05:09", decode(7, datetime, 0));
        // Field type 3 is expected to be refused with an exception.
        assertThrows(Exception.class, () -> decode(3, time, 0));
    }
}
