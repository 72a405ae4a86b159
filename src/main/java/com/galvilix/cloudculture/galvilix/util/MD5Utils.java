/*
 * Hashes a string with MD5 and returns the digest as 32 lower-case hex digits; it keeps no state.
 */
package com.galvilix.cloudculture.galvilix.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /** 32 lower-case hex digits of the UTF-8 bytes' MD5 */
    public static String MD5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                // Masking with 0xff turns the signed byte into 0..255, so byte -1 prints "ff" and
                // byte 10 prints "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Turns the checked exception into an unchecked one, so callers need no try block; a
            // null s throws from getBytes before this.
            throw new IllegalStateException(e);
        }
    }
}
