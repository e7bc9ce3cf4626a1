package com.selrano.imdb.model;

import java.io.Serializable;

/**
 * A node of the cluster, known by its id.
 */
public class Node implements Serializable {

    public String id;

    /**
     * The no-argument constructor lets Jackson rebuild a Node, as the ping round trip test does.
     */
    public Node() {
    }

    public Node(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "Node{id='" + id + "'}";
    }
}
