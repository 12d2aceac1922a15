/*
 * Reads a number from a Number or from its text, returning the default for null; unparseable text
 * throws NumberFormatException.
 */
package PrisaNo;

/** Converts argument values; null gives the default. */
final class ValueConverter {
    double toDouble(Object v, double defaultValue) {
        return v == null ? defaultValue : v instanceof Number n ? n.doubleValue() : Double.parseDouble(v.toString());
    }

    int toInt(Object v, int defaultValue) {
        return v == null ? defaultValue : v instanceof Number n ? n.intValue() : Integer.parseInt(v.toString());
    }
}
