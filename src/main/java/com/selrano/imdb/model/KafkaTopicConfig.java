package com.selrano.imdb.model;

public class KafkaTopicConfig {

    /**
     * topic for write requests
     */
    public static final String WRITE = "imdb-write";

    /**
     * topic for cluster config
     */
    public static final String CLUSTER_CONFIG =  "imdb-cluster";

    /**
     * topic for node registration
     */
    public static final String REGISTER = "imdb-register";

    /**
     * topic for write responses
     */
    public static final String WRITE_RESPONSE = "imdb-write-response";

    /**
     * topic for reshard messages
     */
    public static final String RESHARD = "imdb-reshard";

    /**
     * topic for shard hashes
     */
    public static final String SHARD_HASH = "imdb-shard-hash";
}
