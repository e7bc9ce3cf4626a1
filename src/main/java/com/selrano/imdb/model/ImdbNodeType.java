package com.selrano.imdb.model;

/**
 * Description:   node type
 */
public enum ImdbNodeType {
    /**
     * data node
     */
    DATA_NODE,
    /**
     * master node
     */
    MASTER,
    /**
     * blocker node
     */
    BLOCKER,
    /**
     * user gateway into the cluster
     */
    USER_GATEWAY
}
