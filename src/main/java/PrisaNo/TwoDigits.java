/*
 * Writes 0 to 99 as two digits: 7 gives "07" and 42 gives "42".
 */
package PrisaNo;

/** Two-digit decimal text. */
class TwoDigits {
    static char[] chars(int index) {
        return new char[] { (char) ('0' + index / 10), (char) ('0' + index % 10) };
    }

    static void append(int value, StringBuilder dest) {
        dest.append(chars(value));
    }
}
