/*
 * Reply to a ping that carries a Node and has the PONG type.
 */
package com.selrano.imdb.message;

import com.selrano.imdb.model.Node;

public class PongMessage extends BaseMessage {
    public Node node = null;

    /**
     * Unlike PingMessage, this constructor neither sets publicKey nor signs.
     */
    public PongMessage(Node node) {
        messageType = MessageType.PONG;
        this.node = node;
    }

    public PongMessage() {
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PongMessage{");
        sb.append("node=").append(node);
        sb.append(", messageType=").append(messageType);
        sb.append(", publicKey='").append(publicKey).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
