/*
 * Checks that PasswordEncryptionUtil encrypts with the cipher it is given and hex-codes the
 * result, decodes hex in either letter case, and that user-local byte encryption is refused on
 * this platform.
 */
package com.zentaria.nativejni.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.zentaria.nativejni.Host;
import com.zentaria.util.a.a;
import org.junit.BeforeClass;
import org.junit.Test;

public class PasswordEncryptionUtilTest {

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    /** Flips every bit: encrypting twice gives the bytes back. */
    static class FlipCipher implements a {
        public byte[] a(byte[] bytes) {
            byte[] out = bytes.clone();
            for (int i = 0; i < out.length; i++)
                out[i] ^= (byte) 0xff;
            return out;
        }

        /**
         * Flipping twice restores the bytes, so decryption can reuse encryption.
         */
        public byte[] b(byte[] bytes) {
            return a(bytes);
        }
    }

    @Test
    public void passwordIsEncryptedByTheCallersCipherAndHexCoded() {
        PasswordEncryptionUtil util = new PasswordEncryptionUtil(new FlipCipher());
        // "aé" is 61 c3 a9 in UTF-8, flipped 9e 3c 56
        assertEquals("9e3c56", util.doEncryptPassword("a\u00e9"));
        assertEquals("a\u00e9", util.doDecryptPassword("9e3c56"));
        // Upper-case hex must decode to the same text as lower-case.
        assertEquals("a\u00e9", util.doDecryptPassword("9E3C56"));
        try {
            // Any input is refused here; the test expects the exception, not a result.
            UserLocalEncryptionUtil.encryptBytes(new byte[] {1});
            fail();
        } catch (UnsupportedOperationException expected) {
            assertEquals("Not supported on current platform", expected.getMessage());
        }
    }
}
