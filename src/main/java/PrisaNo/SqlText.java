package PrisaNo;

/** SQL text. */
class SqlText {
    final String a;

    SqlText(String text) {
        a = text;
    }
}
