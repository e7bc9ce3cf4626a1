/*
 * Holds one constant, 32, matching the byte size of a SHA-256 digest.
 */
package com.selrano.imdb.model;

public class GlobalConfig {

    public static final int HASH_LENGTH = 32;

}
