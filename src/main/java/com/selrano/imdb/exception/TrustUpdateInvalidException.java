/*
 * Unchecked exception that always reports a fixed message about an invalid message.
 */
package com.selrano.imdb.exception;

public class TrustUpdateInvalidException extends RuntimeException {
    @Override
    public String getMessage() {
        return "the message is invalid";
    }
}
