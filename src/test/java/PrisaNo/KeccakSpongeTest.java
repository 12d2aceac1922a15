/*
 * Checks KeccakSponge in SHA-3 mode against the JDK's SHA3-512, with input fed in three pieces. It
 * also checks that a clone carries over the absorbed data and the mode. Finally it fixes the
 * empty-input digest of a sponge left in its default mode.
 */
package PrisaNo;

import static org.junit.jupiter.api.Assertions.*;

import java.security.MessageDigest;
import java.util.HexFormat;
import org.junit.jupiter.api.Test;

class KeccakSpongeTest {
    /**
     * Gives deterministic, non-constant bytes (i * 7 cast to byte), so a wrongly ordered or
     * dropped piece changes the digest.
     */
    private static byte[] input(int n) {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++)
            b[i] = (byte) (i * 7);
        return b;
    }

    @Test
    void sha3ModeOutputIsSha3512InAnyPieces() throws Exception {
        // 72 bytes is the SHA3-512 rate, so 71 and 72 fall on either side of a full block, and 200
        // spans several blocks; 0 makes all three updates empty.
        for (int n : new int[] { 0, 71, 72, 200 }) {
            byte[] in = input(n);
            KeccakSponge k = new KeccakSponge();
            k.setSha3Mode(true);
            // For n = 71 the cuts are a = 23 and b = 47, giving pieces of 23, 24 and 24 bytes.
            int a = n / 3, b = 2 * n / 3;
            k.update(in, 0, a);
            k.update(in, a, b - a);
            k.update(in, b, n - b);
            assertArrayEquals(MessageDigest.getInstance("SHA3-512").digest(in), k.digest(), "length " + n);
        }
    }

    @Test
    void cloneContinuesTheStateAndModeAndTheDefaultIsOriginalKeccak() throws Exception {
        byte[] in = input(150);
        KeccakSponge k = new KeccakSponge();
        k.setSha3Mode(true);
        k.update(in, 0, 100);
        // The copy is taken after 100 bytes and must finish with the remaining 50 exactly as if it
        // had absorbed all 150 itself, still in SHA-3 mode.
        KeccakSponge copy = (KeccakSponge) k.clone();
        copy.update(in, 100, 50);
        assertArrayEquals(MessageDigest.getInstance("SHA3-512").digest(in), copy.digest());

        // A fresh sponge, never switched to SHA-3 mode, must digest no input to this fixed value.
        assertEquals("0eab42de4c3ceb9235fc91acffe746b29c29a8c366b7c60e4e67c466f36a4304c00fa9caf9d87976ba469bcbe06713b435f091ef2769fb160cdab33d3670680e",
                HexFormat.of().formatHex(new KeccakSponge().digest()));
    }
}
