/*
 * Turns RSA keys into Base64 strings and back, and signs or verifies byte content with them.
 * signContent and isSignatureValid both parse the key from its string on each call, so callers
 * only ever hold strings. A private key string must decode to PKCS#8 bytes and a public key string
 * to X.509 bytes.
 */
package com.selrano.imdb.util;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * Signs and checks content with RSA keys (SHA256withRSA); private keys are PKCS#8 and public keys
 * X.509, both as Base64 strings.
 */
public class SignService {

    private static final String KEY_ALGORITHM = "RSA";

    private static final String SIGNATURE_ALGORITHM = "SHA256withRSA";

    /**
     * For standard RSA keys getEncoded gives PKCS#8 for a private key and X.509 for a public key,
     * so this output feeds straight back into the parsers here.
     */
    public static String getKeyString(Key key) {
        return HashUtil.base64Encode(key.getEncoded());
    }

    public static PrivateKey getPrivateKey(String privateKeyString) throws GeneralSecurityException {
        // Bytes that are not a PKCS#8 RSA key throw a GeneralSecurityException. A string that is
        // not Base64 fails earlier, with IllegalArgumentException from the decoder.
        return KeyFactory.getInstance(KEY_ALGORITHM)
                .generatePrivate(new PKCS8EncodedKeySpec(HashUtil.base64Decode(privateKeyString)));
    }

    /**
     * An RSA private key carries its public exponent, so the public key is derived from it.
     */
    public static PublicKey getPublicKeyFromPrivateKey(PrivateKey privateKey) {
        // Throws ClassCastException for a private key without CRT fields, since only those keys
        // carry the public exponent.
        RSAPrivateCrtKey rsaPrivateKey = (RSAPrivateCrtKey) privateKey;
        try {
            return KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(
                    new RSAPublicKeySpec(rsaPrivateKey.getModulus(), rsaPrivateKey.getPublicExponent()));
        } catch (GeneralSecurityException e) {
            // Rethrown unchecked, so callers need no throws clause.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * @return the Base64 signature of the content
     */
    public static String signContent(byte[] content, String privateKeyString) throws GeneralSecurityException {
        Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
        // The key string is decoded and parsed again on every call; nothing is cached.
        signature.initSign(getPrivateKey(privateKeyString));
        signature.update(content);
        return HashUtil.base64Encode(signature.sign());
    }

    public static boolean isSignatureValid(byte[] content, String publicKeyString, String signature)
            throws GeneralSecurityException {
        // Same decoding rules as getPrivateKey: bytes that are not Base64 throw
        // IllegalArgumentException, and bytes that are not X.509 throw a GeneralSecurityException.
        PublicKey publicKey = KeyFactory.getInstance(KEY_ALGORITHM)
                .generatePublic(new X509EncodedKeySpec(HashUtil.base64Decode(publicKeyString)));
        Signature verifier = Signature.getInstance(SIGNATURE_ALGORITHM);
        verifier.initVerify(publicKey);
        verifier.update(content);
        // A signature string that is not Base64 throws IllegalArgumentException from the decoder
        // before any verification happens.
        return verifier.verify(HashUtil.base64Decode(signature));
    }
}
