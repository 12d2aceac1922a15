/*
 * Decodes MySQL packed temporal values, read from the wire as a single long, into a MysqlTime, and
 * formats a MysqlTime back into text. parseDatetime picks an unpacker by column type code. Each
 * packed value keeps a 24-bit fraction in its low bits and the date and time fields above them,
 * while the sign is stored separately in t.h. formatValue later dispatches on the t.i kind that
 * the unpackers set, writing date, time or datetime text with an optional fraction cut down to the
 * requested number of decimals.
 */
package PrisaNo;

class MysqlDatetimeCodec{

	protected static void parseDatetime(ByteReader wireFormat, int fieldType, MysqlTime t)
			throws Exception {
		long bits = wireFormat.readLong();
		// MySQL column type codes
		switch (fieldType) {
		case 11: {
			unpackTime(t, bits);
			break;
		}
		case 10: {
			unpackDate(t, bits);
			break;
		}
		case 12:
		case 7: {
			unpackDatetime(t, bits);
			break;
		}
		default:
			throw new Exception(
					"JSON wrapper: Unsupported MySQL datetime field type: "
							+ fieldType);
		}
	}

	private static void unpackTime(MysqlTime t, long bits) {
		// Only the magnitude is unpacked, so a negative value decodes to the same fields as its
		// absolute value, with t.h set.
		t.h = bits < 0;
		if (t.h)
			bits = -bits;
		long my_packed_time_bits = packedHighBits(bits);
		t.a = 0;
		t.b = 0;
		t.c = 0;
		// The high part holds 10 bits above two 6-bit fields, e.g. (25<<12)|(30<<6)|15 = 104335
		// gives t.d=25, t.e=30, t.f=15, so t.d can exceed 23.
		t.d = (int) ((my_packed_time_bits >> 12) % (1L << 10));
		t.e = (int) ((my_packed_time_bits >> 6) % (1L << 6));
		t.f = (int) (my_packed_time_bits % (1L << 6));
		t.g = packedLowBits(bits);
		t.i = MysqlTimestampType.MYSQL_TIMESTAMP_TIME;
	}

	private static void unpackDate(MysqlTime t, long bits) {
		// Dates share the datetime layout, so the date is unpacked as a datetime and only the kind
		// is changed afterwards.
		unpackDatetime(t, bits);
		t.i = MysqlTimestampType.MYSQL_TIMESTAMP_DATE;
	}

	private static void unpackDatetime(MysqlTime t, long bits) {
		t.h = bits < 0;
		if (t.h)
			bits = -bits;
		t.g = packedLowBits(bits);
		long my_packed_time_bits = packedHighBits(bits);
		// Above the low 17 bits, 5 bits go to t.c and the rest is a combined value split by 13,
		// e.g. ym = 26317 gives t.a = 26317/13 = 2024 and t.b = 26317%13 = 5.
		long ymd = my_packed_time_bits >> 17;
		long ym = ymd >> 5;
		long hms = my_packed_time_bits % (1L << 17);
		t.c = (int) (ymd % (1L << 5));
		t.b = (int) (ym % 13);
		t.a = (int) (ym / 13);
		t.f = (int) (hms % (1L << 6));
		t.e = (int) ((hms >> 6) % (1L << 6));
		t.d = (int) (hms >> 12);
		t.i = MysqlTimestampType.MYSQL_TIMESTAMP_DATETIME;
		t.j = 0;
	}

	private static long packedHighBits(long packedValue) {
		return packedValue >> 24;
	}

	private static long packedLowBits(long packedValue) {
		return packedValue % (1L << 24);
	}

	protected static void formatValue(MysqlTime t, StringBuilder dest, int decimals) {
		switch (t.i) {
		case MYSQL_TIMESTAMP_DATETIME:
		case MYSQL_TIMESTAMP_DATETIME_TZ: {
			formatDatetime(t, dest, decimals);
			break;
		}
		case MYSQL_TIMESTAMP_DATE: {
			formatDate(t, dest);
			break;
		}
		case MYSQL_TIMESTAMP_TIME: {
			formatTime(t, dest, decimals);
			break;
		}
		case MYSQL_TIMESTAMP_NONE:
		case MYSQL_TIMESTAMP_ERROR: {
			// NONE and ERROR each write a single NUL character, and any other kind writes nothing.
			dest.append('\0');
			break;
		}
		default:
			break;
		}
	}

	private static void formatDatetime(MysqlTime t, StringBuilder dest, int decimals) {
		formatDateTimeBody(t, dest);
		if (decimals != 0)
			appendFraction(dest, t.g, decimals);
		if (t.i == MysqlTimestampType.MYSQL_TIMESTAMP_DATETIME_TZ) {
			int offsetSeconds = t.j;
			// %+02d counts the sign within its width of 2, so an offset of 3600 seconds is written
			// as " +1:00".
			int offsetHours = offsetSeconds / 3600;
			int offsetMinutes = (Math.abs(offsetSeconds) / 60) % 60;
			String tz = String.format(" %+02d:%02d", offsetHours, offsetMinutes);
			dest.append(tz);
		}
	}

	private static void formatDate(MysqlTime t, StringBuilder dest) {
		// t.a is written as two separate pairs, so only values 0..9999 print as given.
		appendTwoDigits(t.a / 100, dest);
		appendTwoDigits(t.a % 100, dest);
		dest.append('-');
		appendTwoDigits(t.b, dest);
		dest.append('-');
		appendTwoDigits(t.c, dest);
	}

	private static void formatTime(MysqlTime t, StringBuilder dest, int decimals) {
		int length = 0;
		if (t.h) {
			dest.append('-');
			length++;
		}
		int hour = t.d;
		// Hours get at least two digits and more when decimalLength reports a longer value, so
		// values above 99 are not cut to two digits.
		int minWidth = Math.max(2, decimalLength(hour));
		appendDigits(hour, minWidth, dest);
		dest.append(':');
		appendTwoDigits(t.e, dest);
		dest.append(':');
		appendTwoDigits(t.f, dest);
		length += 8;
		if (decimals != 0) {
			appendFraction(dest, t.g, decimals);
		}
	}

	private static void formatDateTimeBody(MysqlTime t, StringBuilder dest) {
		appendTwoDigits(t.a / 100, dest);
		appendTwoDigits(t.a % 100, dest);
		dest.append('-');
		appendTwoDigits(t.b, dest);
		dest.append('-');
		appendTwoDigits(t.c, dest);
		dest.append(' ');
		appendTwoDigits(t.d, dest);
		dest.append(':');
		appendTwoDigits(t.e, dest);
		dest.append(':');
		appendTwoDigits(t.f, dest);
	}
	
	private static void appendTwoDigits(int value, StringBuilder dest) {
		if (!(value >= 0 && value < 100)) {
			// Values outside 0..99 are printed as "00" rather than spilling into extra digits.
			value = 0;
		}
		appendDigitPair(value, dest);
	}

	private static void appendFraction(StringBuilder dest, long fraction,
			int precision) {
		dest.append('.');
		// The fraction carries six digits and is cut to precision digits, e.g. 123456 with
		// precision 3 becomes 123 and prints ".123".
		for (int i = 6 - precision; i > 0; i--) {
			fraction /= 10;
		}
		appendDigits(fraction, precision, dest);
	}

	protected static int decimalLength(long value) {
		return xte.a(value).length();
	}

	protected static void appendDigits(long value, int width, StringBuilder dest) {
		char[] buffer = new char[width];
		int pos = width;
		// For an odd width the last character is filled first from the lowest digit, then pairs go
		// right to left, e.g. 125 with width 3 gives '5' and then "12", which is "125".
		if (width % 2 != 0) {
			buffer[--pos] = (char) ('0' + (int) value % 10);
			value /= 10;
		}
		while (pos > 0) {
			pos -= 2;
			int idx = (int) value % 100;
			char[] digits = digitPair(idx);
			System.arraycopy(digits, 0, buffer, pos, 2);
			value /= 100;
		}
		dest.append(buffer);
	}

	private static void appendDigitPair(int value, StringBuilder dest) {
		TwoDigits.append(value, dest);
	}

	private static char[] digitPair(int index) {
		return TwoDigits.chars(index);
	}

}
