/*
 * Holds one piece of SQL text in a single final field.
 */
package PrisaNo;

/** SQL text. */
class SqlText {
    final String text;

    SqlText(String text) {
        this.text = text;
    }
}
