/*
 * Pairs a shard number with a shard size; the no-argument constructor leaves both at zero until
 * the setters fill them.
 */
package com.selrano.imdb.model;

public class ShardView {

    private int shardNum;

    private long shardSize;

    public ShardView(int shardNum, long shardSize) {
        this.shardNum = shardNum;
        this.shardSize = shardSize;
    }

    public ShardView() {
    }

    public int getShardNum() {
        return shardNum;
    }

    public void setShardNum(int shardNum) {
        this.shardNum = shardNum;
    }

    public long getShardSize() {
        return shardSize;
    }

    public void setShardSize(long shardSize) {
        this.shardSize = shardSize;
    }
}
