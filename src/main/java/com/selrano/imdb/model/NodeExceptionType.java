package com.selrano.imdb.model;

/**
 * Description:   type of node exceptions
 */
public enum NodeExceptionType {

    /**
     * write of a node was not confirmed
     */
    NO_WRITE_CONFIRM,

}
