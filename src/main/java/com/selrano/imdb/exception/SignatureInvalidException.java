/*
 * Unchecked exception that always reports a fixed message about an invalid signature.
 */
package com.selrano.imdb.exception;

public class SignatureInvalidException extends RuntimeException  {
    @Override
    public String getMessage() {
        return "the Signature is invalid";
    }
}
