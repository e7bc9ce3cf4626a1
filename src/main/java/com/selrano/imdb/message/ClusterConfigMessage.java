/*
 * Message that carries a cluster configuration, tagged with the GOLBAL_STATUS type.
 */
package com.selrano.imdb.message;

import com.selrano.imdb.model.ClusterConfig;

public class ClusterConfigMessage extends BaseMessage {
    public ClusterConfig clusterConfig = null;

    /**
     * Leaves messageType and clusterConfig null until they are assigned.
     */
    public ClusterConfigMessage() {

    }

    public ClusterConfigMessage(ClusterConfig clusterConfig) {
        this.clusterConfig = clusterConfig;
        this.messageType = MessageType.GOLBAL_STATUS;
    }


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ClusterConfigMessage{");
        sb.append("clusterConfig=").append(clusterConfig);
        sb.append(", messageType=").append(messageType);
        sb.append(", publicKey='").append(publicKey).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
