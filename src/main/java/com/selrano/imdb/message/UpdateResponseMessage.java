/*
 * Signed message that returns a stored key and value, with a caller-chosen type and an optional
 * shard number.
 */
package com.selrano.imdb.message;

import com.selrano.imdb.util.MD5Utils;
import com.google.common.annotations.VisibleForTesting;

public class UpdateResponseMessage extends BaseMessage {
    public byte[] key;
    public byte[] value;
    /**
     * Neither this field nor shardNum appears in toString, so the signature does not cover them.
     */
    public String updateMessagePublicKey;
    public int shardNum;

    @VisibleForTesting
    public byte[] getKey() {
        return key;
    }

    /**
     * shardNum stays 0 when this constructor is used.
     */
    public UpdateResponseMessage(MessageType messageType, byte[] key, byte[] value) {
        this.messageType = messageType;
        this.key = key;
        this.value = value;
    }

    public UpdateResponseMessage(MessageType messageType, byte[] key, byte[] value, int shardNum) {
        this.messageType = messageType;
        this.key = key;
        this.value = value;
        this.shardNum = shardNum;
    }

    public UpdateResponseMessage() {
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("UpdateResponseMessage{");
        sb.append("key=").append(MD5Utils.md5(key));
        sb.append(", value=").append(MD5Utils.md5(value));
        sb.append(", messageType=").append(messageType);
        sb.append(", publicKey='").append(publicKey).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
