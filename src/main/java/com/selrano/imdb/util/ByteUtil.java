package com.selrano.imdb.util;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class ByteUtil {

    /**
     * @return the 8 big-endian bytes of the value
     */
    public static byte[] longToBytes(long value) {
        // For example, longToBytes(1) gives seven zero bytes followed by 01.
        return ByteBuffer.allocate(Long.BYTES).putLong(value).array();
    }

    /**
     * Joins the pieces in order; a null piece, such as the missing parent hash of a first block,
     * adds nothing.
     */
    public static byte[] byteMergerAll(List<byte[]> values) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An empty list gives an empty array. A null list throws NullPointerException.
        for (byte[] value : values) {
            if (value != null) {
                out.writeBytes(value);
            }
        }
        return out.toByteArray();
    }
}
