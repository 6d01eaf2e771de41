/*
 * Hashes the password's UTF-8 bytes with SHA-256. The 32-byte digest becomes a single-line Base64
 * string of 44 characters.
 */
package net.renverix.guessstar.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The password is never sent as typed: encode(digest(password)).
 */
public class PasswordUtils {

    public static byte[] digest(String password) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(password.getBytes(Charset.forName("UTF-8")));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this wrap only turns the checked
            // exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    public static String encode(byte[] digest) {
        return Base64.encodeToString(digest, Base64.NO_WRAP);
    }
}
