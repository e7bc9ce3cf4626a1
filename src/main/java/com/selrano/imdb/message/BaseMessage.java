/*
 * Base of all messages: carries a type, a sender public key and a signature. The text from
 * toString() is what gets signed and verified, so each subclass's toString decides which fields
 * the signature protects. Because signature itself never appears in that text, sign and isValid
 * see the same bytes.
 */
package com.selrano.imdb.message;

import com.selrano.imdb.util.SignService;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.security.PrivateKey;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseMessage implements Serializable {
    private static final Logger log = LoggerFactory.getLogger(BaseMessage.class);
    public MessageType messageType;
    public String publicKey;
    public String signature;

    @JsonIgnore
    public boolean isValid() {
        try {
            // Any exception during verification, such as a null or malformed key or signature, is
            // logged and treated as invalid rather than thrown.
            return SignService.isSignatureValid(toString().getBytes(), publicKey, signature);
        } catch (Exception e) {
            log.error("error happened while check message signature");
            return false;
        }
    }

    public void sign(PrivateKey privateKey) {
        try {
            // On failure the stack trace is printed and signature keeps its previous value, which
            // may be null.
            signature = SignService.signContent(toString().getBytes(), SignService.getKeyString(privateKey));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void printThis() {
        System.out.println(this.toString());
    }

    @Override
    public String toString() {
        return "BaseMessage{" +
                "messageType=" + messageType +
                '}';
    }
}
