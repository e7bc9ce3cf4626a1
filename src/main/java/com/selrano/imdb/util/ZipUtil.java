/*
 * Compresses a byte array to GZIP and back, entirely in memory. unGZip(gZip(x)) gives back x, and
 * I/O failures surface as UncheckedIOException.
 */
package com.selrano.imdb.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class ZipUtil {

    public static byte[] gZip(byte[] bytes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Closing the gzip stream in try-with-resources writes the GZIP trailer before out is
        // read. Reading out inside the block would give truncated data.
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    public static byte[] unGZip(byte[] bytes) {
        // Input without a GZIP header fails here with ZipException, an IOException, which is
        // rethrown unchecked.
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(bytes))) {
            return gzip.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
