/*
 * An exception type that carries an integer code alongside its message.
 */
package PrisaNo;

class CodedException extends vaa {

	CodedException(int code, String message) {
        super(code, message);
    }

}
