/*
 * A checked exception whose text is the message argument.
 */
package PrisaNo;

public class FunctionException extends Exception {
    public FunctionException(String code, String message) {
        super(message);
    }
}
