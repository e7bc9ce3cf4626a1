/*
 * Unchecked exception that always reports a fixed message about an invalid hash.
 */
package com.selrano.imdb.exception;

public class BlockHashInValidException extends RuntimeException {
    @Override
    public String getMessage() {
        return "the hash is invalid";
    }

}
