/*
 * Checks three scalar functions for their results, their argument-count checks and their handling
 * of null or non-numeric input.
 */
package PrisaNo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class FunctionsTest {
    @Test
    void arcSine() throws Exception {
        ArcSineFunction asin = new ArcSineFunction();
        // An integer argument is accepted and must give π/2 within 1e-15, while the numeric string
        // "-0.5" is converted and must equal Math.asin exactly.
        assertEquals(Math.PI / 2, (Double) asin.evaluate(null, new Object[] { 1 }), 1e-15);
        assertEquals(Math.asin(-0.5), asin.evaluate(null, new Object[] { "-0.5" }));
        assertNull(asin.evaluate(null, new Object[] { null }));
        assertThrows(EngineException.class, () -> asin.evaluate(null, new Object[] { 1, 2 }));
    }

    @Test
    void floor() throws Exception {
        FloorFunction floor = new FloorFunction();
        // -1.5 must give -2, rounding toward negative infinity where truncation would give -1.
        assertEquals("-2", floor.a(new String[] { "-1.5" }));
        assertEquals("3", floor.a(new String[] { "3" }));
        assertThrows(EngineException.class, () -> floor.a(new String[0]));
        assertThrows(EngineException.class, () -> floor.a(new String[] { "1", "2" }));
        assertThrows(EngineException.class, () -> floor.a(new String[] { "abc" }));
    }

    @Test
    void hmacSha1() throws Exception {
        // The message comes first and the key second, and the result is compared as lowercase hex.
        assertEquals("de7c9b85b8b78aa6bc8a7a36f70a90701c9db4d9",
                new HmacSha1Function().a(null, new String[] { "The quick brown fox jumps over the lazy dog", "key" }));
    }
}
