/*
 * A mutable record tying a node to a payload and a NodeExceptionType, with plain getters and
 * setters and every field null until set.
 */
package com.selrano.imdb.model;

public class NodeExceptionRecord {
    /**
     * node that happened exception
     */
    private Node node;

    /**
     * payload content
     */
    private Object payload;

    /**
     * exception type
     */
    private NodeExceptionType nodeExceptionType;

    public Node getNode() {
        return node;
    }

    public void setNode(Node node) {
        this.node = node;
    }

    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    /**
     * NodeExceptionType defines one value, NO_WRITE_CONFIRM, so a set type is that value or null.
     */
    public NodeExceptionType getNodeExceptionType() {
        return nodeExceptionType;
    }

    public void setNodeExceptionType(NodeExceptionType nodeExceptionType) {
        this.nodeExceptionType = nodeExceptionType;
    }
}
