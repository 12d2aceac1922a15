/*
 * An IllegalArgumentException whose message is the given name followed by "must not be null".
 */
package PrisaNo;

public class NullArgumentException extends IllegalArgumentException {
    public NullArgumentException(String name) {
        super(name + " must not be null");
    }
}
