/*
 * Signed liveness message that carries a Node.
 */
package com.selrano.imdb.message;

import com.selrano.imdb.model.Node;
import com.selrano.imdb.util.SignService;

import java.security.PrivateKey;

public class PingMessage extends BaseMessage {
    public Node node = null;

    public PingMessage(Node node, PrivateKey privateKey) {
        messageType = MessageType.PING;
        this.node = node;
        // publicKey must be set before sign is called, because toString includes it; the signature
        // then covers the node, the type and the public key.
        publicKey = SignService.getKeyString(SignService.getPublicKeyFromPrivateKey(privateKey));
        super.sign(privateKey);
    }

    public PingMessage() {
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PingMessage{");
        sb.append("node=").append(node);
        sb.append(", messageType=").append(messageType);
        sb.append(", publicKey='").append(publicKey).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
