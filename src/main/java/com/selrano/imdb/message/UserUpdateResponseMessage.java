/*
 * Update result returned to SDK users, with a key, a value and a shard number.
 */
package com.selrano.imdb.message;

import com.selrano.imdb.util.MD5Utils;

public class UserUpdateResponseMessage extends BaseMessage{
    public byte[] key;
    public byte[] value;
    public int shardNum;

    public UserUpdateResponseMessage(){}
    public UserUpdateResponseMessage(MessageType messageType, byte[] key, byte[] value) {
        this.messageType = messageType;
        this.key = key;
        this.value = value;
    }

    public UserUpdateResponseMessage(MessageType messageType, byte[] key, byte[] value, int shardNum) {
        this.messageType = messageType;
        this.key = key;
        this.value = value;
        this.shardNum = shardNum;
    }
    @Override
    public String toString() {
        // Uses the same prefix and fields as UpdateResponseMessage, so equal key, value, type and
        // publicKey give identical signed text; shardNum is not included.
        final StringBuilder sb = new StringBuilder("UpdateResponseMessage{");
        sb.append("key=").append(MD5Utils.md5(key));
        sb.append(", value=").append(MD5Utils.md5(value));
        sb.append(", messageType=").append(messageType);
        sb.append(", publicKey='").append(publicKey).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
