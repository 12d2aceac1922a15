/*
 * Computes an HMAC of args[0] keyed by args[1], both encoded as UTF-8, and returns it as lowercase
 * hex. The enum constant's name serves as both the Mac and the key algorithm name, so HmacSHA1
 * yields 40 hex characters.
 */
package PrisaNo;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.HexFormat;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Keyed hash functions: (value, key) gives the lowercase hex of the MAC. */
public abstract class KeyedHash {
    public enum Algorithm {
        HmacSHA1
    }

    protected String hmac(String dialect, String[] args, Algorithm algorithm) throws EngineException {
        try {
            Mac mac = Mac.getInstance(algorithm.name());
            mac.init(new SecretKeySpec(args[1].getBytes(StandardCharsets.UTF_8), algorithm.name()));
            return HexFormat.of().formatHex(mac.doFinal(args[0].getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            // Failures from the security API become an EngineException named after the algorithm.
            throw new EngineException(algorithm.name(), e.getMessage());
        }
    }
}
