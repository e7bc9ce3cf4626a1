/*
 * Request to fetch one value by key, with its type set to FAST_GET by both keyed constructors.
 */
package com.selrano.imdb.message;

import com.selrano.imdb.util.HashUtil;
import com.selrano.imdb.util.MD5Utils;

public class FastGetMessage extends BaseMessage {

    public FastGetMessage() {
    }

    public FastGetMessage(byte[] key) {
        messageType = MessageType.FAST_GET;
        this.key = key;
    }

    /**
     * Accepts the key as base64 text and stores the decoded bytes.
     */
    public FastGetMessage(String key) {
        messageType = MessageType.FAST_GET;
        this.key = HashUtil.base64Decode(key);
    }

    public byte[] key;

    public byte[] getKey() {
        return key;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FastGetMessage{");
        // Only the key's MD5 digest enters the signed text, so the signature binds the key through
        // its digest.
        sb.append("key=").append(MD5Utils.md5(key));
        sb.append(", messageType=").append(messageType);
        sb.append(", publicKey='").append(publicKey).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
