package com.selrano.imdb.model;

import java.io.Closeable;
import java.io.File;
import java.util.Iterator;
import java.util.Map;

/**
 * Description:   shard on data core, a shard is like a sub database on node
 */
public interface Shard extends Closeable {

    byte[] get(byte[] key);

    void put(byte[] key, byte[] value);

    int getShardNum();

    File getShardFile();

    /**
     * Builds a shard for the given shard number that stores its data under dataDir.
     */
    Shard buildShard(int shardNum, File dataDir);

    /**
     * Iterates over the shard's entries as raw key and value bytes.
     */
    Iterator<Map.Entry<byte[], byte[]>> iterator();
}
