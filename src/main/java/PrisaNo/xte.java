/*
 * Short static helpers over CommonUtils for comparing, checking and joining text, and for parsing
 * booleans and longs.
 */
package PrisaNo;

/** The engine's text and value helpers. */
class xte extends CommonUtils {
    static boolean k(String a, String b) {
        return equalsIgnoreCase(a, b);
    }

    static boolean I(String s) {
        return isEmpty(s);
    }

    static String a(long value) {
        return Long.toString(value);
    }

    static String a(Exception e) {
        return errorText(e);
    }

    /**
     * With skipNull false, a null is written as "null". A separator goes only before a value
     * appended once the builder holds text, so {"", "a"} with "," gives "a".
     */
    static String a(String separator, String[] values, boolean skipNull) {
        StringBuilder s = new StringBuilder();
        for (String v : values)
            if (v != null || !skipNull)
                s.append(s.length() > 0 ? separator : "").append(v);
        return s.toString();
    }

    /**
     * Empty input gives the default; only true or false, in any case, is accepted, and anything
     * else throws an EngineException.
     */
    static boolean c(String value, boolean defaultValue) throws EngineException {
        if (isEmpty(value))
            return defaultValue;
        if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false"))
            return Boolean.parseBoolean(value);
        throw EngineErrors.create("xte", "\"{0}\" is not true or false.", new Object[] { value });
    }

    /**
     * Text is trimmed before Long.parseLong, so " 42 " gives 42; a Number is truncated by
     * longValue, so 2.9 gives 2.
     */
    static long a(Object value, long defaultValue) {
        return value == null ? defaultValue : value instanceof Number n ? n.longValue() : Long.parseLong(value.toString().trim());
    }
}
