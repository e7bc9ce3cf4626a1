/*
 * Remote data-node contract: looks up one value from a fast-get request, and streams out the
 * contents of a numbered shard.
 */
package com.selrano.imdb.client;

import com.selrano.imdb.message.FastGetMessage;
import com.selrano.imdb.message.ValueMessage;
import com.healthmarketscience.rmiio.RemoteInputStream;

import java.rmi.RemoteException;

public interface IDataNode {
    public ValueMessage get(FastGetMessage fastGetMessage) throws RemoteException;
    public RemoteInputStream copy(int shardNum);
}
