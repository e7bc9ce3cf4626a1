package com.selrano.imdb.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

public class MD5Utils {

    /**
     * @return the hex MD5 of the bytes, or null for null bytes
     */
    public static String md5(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // Gives 32 lower-case hex characters for the 16-byte digest.
        return HexFormat.of().formatHex(createChecksum(bytes));
    }

    /**
     * @return the raw MD5 digest of the bytes
     */
    public static byte[] createChecksum(byte[] bytes) {
        try {
            return MessageDigest.getInstance("MD5").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
