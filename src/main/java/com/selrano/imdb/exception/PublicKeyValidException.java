/*
 * Unchecked exception that always reports a fixed message about an invalid public key.
 */
package com.selrano.imdb.exception;

public class PublicKeyValidException extends RuntimeException{
    @Override
    public String getMessage() {
        return "the publicKey is invalid";
    }
}
