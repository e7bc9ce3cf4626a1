/*
 * Signed request to store a value under a key, typed UPDATE by every constructor.
 */
package com.selrano.imdb.message;

import com.selrano.imdb.util.MD5Utils;
import com.google.common.annotations.VisibleForTesting;

public class UpdateMessage extends BaseMessage {
    public byte[] key;
    public byte[] value;

    public UpdateMessage() {
        this.messageType = MessageType.UPDATE;
    }

    public UpdateMessage(byte[] key, byte[] value) {
        this.messageType = MessageType.UPDATE;
        this.key = key;
        this.value = value;
    }

    /**
     * Sets publicKey and signature directly, so a test can build a message that already looks
     * signed without a private key.
     */
    @VisibleForTesting
   public UpdateMessage(byte[] key, byte[] value, String publicKey, String signature) {
        this.messageType = MessageType.UPDATE;
        this.key = key;
        this.value = value;
        this.publicKey = publicKey;
        this.signature = signature;
    }



    public byte[] getKey() {
        return key;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("UpdateMessage{");
        // The signed text holds MD5 digests of key and value rather than the raw bytes, together
        // with the type and public key.
        sb.append("key=").append(MD5Utils.md5(key));
        sb.append(", value=").append(MD5Utils.md5(value));
        sb.append(", messageType=").append(messageType);
        sb.append(", publicKey='").append(publicKey).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public byte[] getValue() {
        return value;
    }
}
