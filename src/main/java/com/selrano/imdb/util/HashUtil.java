/*
 * Static wrappers over the standard Base64 codec and the SHA-256 digest.
 */
package com.selrano.imdb.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

public class HashUtil {

    public static String base64Encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    public static byte[] base64Decode(String string) {
        // Text that is not valid Base64, such as "not-a-key" with its hyphens, throws
        // IllegalArgumentException.
        return Base64.getDecoder().decode(string);
    }

    /**
     * @return the 32-byte SHA-256 digest of the bytes
     */
    public static byte[] getSHA256(byte[] bytes) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this branch is not expected in
            // practice.
            throw new IllegalStateException(e);
        }
    }
}
