package PrisaNo;

/** Two-digit decimal text. */
class TwoDigits {
    static char[] a(int index) {
        return new char[] { (char) ('0' + index / 10), (char) ('0' + index % 10) };
    }

    static void a(int value, StringBuilder dest) {
        dest.append(a(value));
    }
}
