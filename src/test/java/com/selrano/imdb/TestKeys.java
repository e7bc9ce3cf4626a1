/*
 * Gives each test a fresh 2048-bit RSA pair per call. Every Java platform must support RSA
 * generation, so the catch only satisfies the checked exception.
 */
package com.selrano.imdb;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;

public class TestKeys {

    public static KeyPair generate() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
