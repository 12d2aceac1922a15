/*
 * Text function that computes a keyed hash of its arguments using HMAC-SHA1 through KeyedHash.
 */
package PrisaNo;

public class HmacSha1Function extends KeyedHash implements TextFunction {

    @Override
    public String a(String dialect, String[] functionContent) throws EngineException {
		return hmac( dialect, functionContent , KeyedHash.Algorithm.HmacSHA1 );
    }
}
