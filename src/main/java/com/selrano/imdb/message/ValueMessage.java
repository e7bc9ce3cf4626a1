/*
 * Value returned for a get, always typed VALUE, carrying the key, the value and an optional shard
 * number.
 */
package com.selrano.imdb.message;

import com.selrano.imdb.util.MD5Utils;

public class ValueMessage extends BaseMessage {
    public byte[] key;
    public byte[] value;
    public int shardNum;

    public ValueMessage() {
        messageType = MessageType.VALUE;
    }

    @Override
    public String toString() {
        // The signed text includes MD5 digests of key and value but not shardNum.
        final StringBuilder sb = new StringBuilder("ValueMessage{");
        sb.append("key=").append(MD5Utils.md5(key));
        sb.append(", value=").append(MD5Utils.md5(value));
        sb.append(", messageType=").append(messageType);
        sb.append(", publicKey='").append(publicKey).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * shardNum stays 0 when this constructor is used.
     */
    public ValueMessage(byte[] key, byte[] value) {
        messageType = MessageType.VALUE;
        this.key = key;
        this.value = value;
    }

    public ValueMessage(byte[] key, byte[] value, int shardNum) {
        messageType = MessageType.VALUE;
        this.key = key;
        this.value = value;
        this.shardNum = shardNum;
    }

}
