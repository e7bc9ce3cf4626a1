/*
 * Message that maps shard numbers to hash strings, with the MESSAGE_HASH type.
 */
package com.selrano.imdb.message;

import java.util.Map;

public class ShardHashMessage  extends BaseMessage {
    private final Map<Integer,String> shardHashMap;

    /**
     * Keeps the caller's map by reference, so later changes to it alter toString and therefore
     * whether an existing signature still verifies.
     */
    public ShardHashMessage(Map<Integer, String> shardHashMap) {
        this.shardHashMap = shardHashMap;
        messageType=MessageType.MESSAGE_HASH;
    }

    public Map<Integer, String> getShardHashMap() {
        return shardHashMap;
    }
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ShardHashMessage{");
        sb.append("shardHashMap=").append(shardHashMap);
        sb.append(", messageType=").append(messageType);
        sb.append(", publicKey='").append(publicKey).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
