/*
 * Registration message with exactly the same fields and signing as PingMessage.
 */
package com.selrano.imdb.message;

public class RegisterMessage extends PingMessage {

}
