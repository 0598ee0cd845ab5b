/*
 * Checks that decodeDigits recovers text from the decimal digits of its UTF-8 bytes read as one
 * positive big-endian number.
 */
package net.alvilin.decode;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.math.BigInteger;

public class DigitStringDecoderTest {
    @Test
    public void digitsComeBackAsText() throws Exception {
        String text = "ouwan2 你好";
        int[] digits = new BigInteger(text.getBytes("UTF-8")).toString().chars().map(c -> c - '0').toArray();
        assertEquals(text, DigitStringDecoder.decodeDigits(digits));
    }
}
