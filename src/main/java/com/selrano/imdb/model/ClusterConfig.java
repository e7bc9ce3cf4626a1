package com.selrano.imdb.model;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Holds the shard layout of the cluster. shardMap maps each node to its shard numbers, and
 * locationMap maps each shard number to the ids of its nodes.
 */
public class ClusterConfig implements Serializable {

    public Integer shard_count;

    public Integer replica_count;

    public List<Node> onlineNodes;

    public Map<String, Node> onlineNodesMap = Maps.newConcurrentMap();

    public Map<Integer, List<String>> locationMap = Maps.newHashMap();

    /**
     * node -> shard list
     */
    private Map<Node, List<Integer>> shardMap = Maps.newHashMap();

    public Map<Node, List<Integer>> getShardMap() {
        return shardMap;
    }

    public Map<Integer, String> shardHash = Maps.newConcurrentMap();

    public Map<Integer, Node> shardLocation = Maps.newConcurrentMap();


    public static ClusterConfig buildDefaultClusterConfig() {
        ClusterConfig clusterConfig = new ClusterConfig();
        clusterConfig.shard_count = 5;
        clusterConfig.replica_count = 3;
        return clusterConfig;
    }

    public void setOnlineNodes(List<Node> nodes){
        this.onlineNodes = nodes;
        // Ids already in the map are replaced, but ids missing from the new list are kept.
        for (Node node : this.onlineNodes) {
            this.onlineNodesMap.put(node.id, node);
        }
    }

    public void removeOnlineNodesById(String nodeId) {
        this.onlineNodesMap.remove(nodeId);
        // onlineNodes is rebuilt from the map, so its order follows the map's iteration order.
        this.onlineNodes = Lists.newArrayList(this.onlineNodesMap.values());
    }

    public void addOnlineNode(Node node) {
        // If the id is already present, the node that was first registered with it is kept.
        if (!this.onlineNodesMap.containsKey(node.id))
            this.onlineNodesMap.put(node.id, node);
        this.onlineNodes = Lists.newArrayList(this.onlineNodesMap.values());
    }

    public Node activeNodeByShardNum(int shardNum) {
        // The first node id in a shard's list is treated as the active one. A shard with no entry
        // throws a NullPointerException.
        return this.onlineNodesMap.get(this.locationMap.get(shardNum).get(0));
    }

    public List<Integer> holdingShards(String nodeId) {
        List<Integer> result = Lists.newArrayList();
        this.locationMap.forEach((k, v) -> v.forEach(id -> {
            if (id.equals(nodeId)) {
                result.add(k);
            }
        }));
        return result;
    }

    /**
     * distribute evenly is hard to calculate, just keep balance as possible
     * shardMap for node -> shard list
     * locationMap for shard -> node ids, rebuilt from shardMap
     */
    public void generateLocationMap() {
        shardMap.clear();
        for (Node node : onlineNodes) {
            shardMap.put(node, Lists.newArrayList());
        }
        // With the default 5 shards and 3 replicas, i runs from 1 to 15. Shard i % 5 + 1 goes to
        // node (i % 5 + i / 5) % n, so its replicas sit on consecutive nodes, never twice on one
        // node; with fewer nodes than replicas the extra copies are dropped. An empty onlineNodes
        // list divides by zero here.
        for (int i = 1; i <= shard_count * replica_count; i++) {
            //evenly distributed shards into nodes
            Node node = onlineNodes.get((i % shard_count + i / shard_count) % onlineNodes.size());
            if (!shardMap.get(node).contains(i % shard_count + 1))
                shardMap.get(node).add(i % shard_count + 1);
        }
        // The id lists are in shardMap iteration order, so the first id, which is the active node,
        // depends on that order.
        locationMap = rebuildLocationMapByShardMap(shardMap);
    }

    /**
     * balance the given node -> shard list map in place
     * balance value is the average shard number per node; nodes holding more than it are full,
     * nodes holding less are hungry
     * move over shards from full nodes to hungry nodes, skipping shards the hungry node already holds
     */
    public void reassignShard(Map<? extends Object, List<Integer>> shardMap, int shard_count, int replica_count) {
        //balance value
        int avgShardCount = shard_count * replica_count / shardMap.size();
        //full shard nodes
        Map<Object, List<Integer>> fullShardMap = Maps.newHashMap();
        //hungry shard nodes
        Map<Object, List<Integer>> hungryShardMap = Maps.newHashMap();
        List<List<Integer>> fullShardList = Lists.newArrayList();
        List<List<Integer>> hungryShardList = Lists.newArrayList();
        shardMap.forEach((k, v) -> {
            if (v.size() > avgShardCount) {
                fullShardMap.put(k, v);
                fullShardList.add(v);
            } else if (v.size() < avgShardCount) {
                hungryShardMap.put(k, v);
                hungryShardList.add(v);
            }
        });

        //sort full shard list from big to small
        Collections.sort(fullShardList, (o1, o2) -> {
            if (o1.size() > o2.size()) {
                return -1;
            } else if (o1.size() <o2.size()) {
                return 1;
            } else {
                return 0;
            }
        });

        //sort hungry shard list to ascending
        Collections.sort(hungryShardList, (o1, o2) -> {
            if (o1.size() > o2.size()) {
                return 1;
            } else if (o1.size() == o2.size()) {
                return 0;
            } else {
                return -1;
            }
        });

        // Hungry nodes are filled smallest first. Each takes at most one shard from each full node
        // per pass and stops once it reaches the average.
        for (List<Integer> hungryShards : hungryShardList) {
            for (List<Integer> fullShards : fullShardList) {
                if (fullShards.size() > avgShardCount) {
                    // The search starts from the last shard of the full node and skips shards the
                    // hungry node already holds, so no node ever gets two copies of one shard.
                    int i = fullShards.size() - 1;
                    while (hungryShards.contains(fullShards.get(i))) {
                        i--;
                        if (i < 0) {
                            break;
                        }
                    }
                    if (i >= 0) {
                        Integer moveShardNum = fullShards.remove(i);
                        hungryShards.add(moveShardNum);
                        if (hungryShards.size() >= avgShardCount) {
                            break;
                        }
                    }
                }
            }
        }

    }

    /**
     * rebuild location map by shard map
     */
    public Map<Integer, List<String>> rebuildLocationMapByShardMap(Map<Node, List<Integer>> shardMap) {
        Map<Integer, List<String>> locationMap = Maps.newHashMap();
        shardMap.forEach((k,v)-> v.forEach(shardNum->{
            if (!locationMap.containsKey(shardNum)) {
                locationMap.put(shardNum, Lists.newArrayList(k.getId()));
            } else {
                locationMap.get(shardNum).add(k.getId());
            }
        }));
        return locationMap;
    }


    public synchronized void reassignShard() {
        // newShardMap is a shallow copy, so the lists are shared. The moves made on those lists
        // also show up in shardMap.
        Map<Node, List<Integer>> newShardMap = Maps.newHashMap(shardMap);
        reassignShard(newShardMap, shard_count, replica_count);
        locationMap = rebuildLocationMapByShardMap(shardMap);
    }

    public void updateConfig() {
        generateLocationMap();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ClusterConfig{");
        sb.append("shard_count=").append(shard_count);
        sb.append(", replica_count=").append(replica_count);
        sb.append(", onlineNodes=").append(onlineNodes);
        sb.append(", onlineNodesMap=").append(onlineNodesMap);
        sb.append(", locationMap=").append(locationMap);
        sb.append(", shardMap=").append(shardMap);
        sb.append(", shardHash=").append(shardHash);
        sb.append(", shardLocation=").append(shardLocation);
        sb.append('}');
        return sb.toString();
    }
}
