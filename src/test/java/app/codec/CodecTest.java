/*
 * Checks the codec helpers by known values and round trips: MD5 of a string and of a file,
 * password-based encryption to Base64, and XTEA on byte arrays. Failing input returns null rather
 * than throwing; the cases are a deleted file, a wrong password and a wrong key.
 */
package app.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import net.renverix.guessstar.AppTestCase;

public class CodecTest extends AppTestCase {

    @Test
    public void md5OfStringAndFile() throws Exception {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.md5OfString("abc"));
        File file = File.createTempFile("md5", ".txt");
        Files.write(file.toPath(), "abc".getBytes());
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.md5OfFile(file));
        // The digest comparison ignores case: the uppercase form of the same digest passes.
        assertTrue(Md5Utils.checkFileMd5(file, "900150983CD24FB0D6963F7D28E17F72"));
        assertFalse(Md5Utils.checkFileMd5(file, "00000000000000000000000000000000"));
        file.delete();
        // Once the file is deleted, the file digest is null and the check returns false instead of
        // throwing.
        assertNull(Md5Utils.md5OfFile(file));
        assertFalse(Md5Utils.checkFileMd5(file, "900150983cd24fb0d6963f7d28e17f72"));
    }

    @Test
    public void pbeCipherRoundTrip() {
        byte[] salt = PbeCipher.randomSalt();
        // Both directions must get the same salt; the text mixes non-ASCII and ASCII characters.
        String sealed = PbeCipher.encryptToBase64("猜明星 level 3", "secret", salt);
        assertFalse(sealed.contains("level"));
        assertEquals("猜明星 level 3", PbeCipher.decryptFromBase64(sealed, "secret", salt));
        assertNull(PbeCipher.decryptFromBase64(sealed, "wrong", salt));
    }

    @Test
    public void xteaRoundTrip() {
        byte[] key = "0123456789abcdef".getBytes();
        for (String text : new String[] {"a", "hello", "明星"}) {
            byte[] plain = text.getBytes();
            // encrypt gets a clone so that plain stays untouched for the comparison after
            // decryption.
            byte[] sealed = Xtea.encrypt(plain.clone(), key);
            assertFalse(new String(sealed).contains(text));
            // The result must match the input byte for byte, length included, even for inputs
            // shorter than a whole block.
            assertArrayEquals(text, plain, Xtea.decrypt(sealed, key));
        }
        assertNull(Xtea.decrypt(Xtea.encrypt("hello".getBytes(), key), "wrong".getBytes()));
        byte[] empty = new byte[0];
        // Empty input gives an empty array both ways, not null.
        assertEquals(0, Xtea.encrypt(empty, key).length);
        assertEquals(0, Xtea.decrypt(empty, key).length);
    }
}
