/*
 * A checked exception that carries a message about compression.
 */
package PrisaNo;

public class CompressionException extends Exception {
    public CompressionException(String message) {
        super(message);
    }
}
