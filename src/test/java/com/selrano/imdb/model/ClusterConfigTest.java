/*
 * Checks how ClusterConfig spreads five shards over the online nodes. With three or more nodes
 * each shard goes on three distinct nodes, and the first listed is its active node; with fewer,
 * each shard goes on every node once. It also checks that reassignShard fills a joined node to the
 * average load. Joining or removing nodes must update the lists that generateLocationMap reads.
 */
package com.selrano.imdb.model;

import com.google.common.collect.Lists;
import org.junit.jupiter.api.Test;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ClusterConfigTest {

    private static ClusterConfig layoutOverThreeNodes() {
        ClusterConfig config = ClusterConfig.buildDefaultClusterConfig();
        config.setOnlineNodes(Lists.newArrayList(new Node("n1"), new Node("n2"), new Node("n3")));
        config.generateLocationMap();
        return config;
    }

    private static void assertEachShardOnThreeNodes(ClusterConfig config) {
        for (int shard = 1; shard <= 5; shard++) {
            List<String> ids = config.locationMap.get(shard);
            // Three distinct ids in a list of three means no node appears twice for a shard.
            assertEquals(3, new HashSet<>(ids).size());
            assertEquals(3, ids.size());
            // The active node for a shard is the first id in its location list.
            assertEquals(ids.get(0), config.activeNodeByShardNum(shard).getId());
            for (String id : ids) {
                assertTrue(config.holdingShards(id).contains(shard));
            }
        }
    }

    @Test
    void defaultLayoutPutsEveryShardOnThreeNodes() {
        ClusterConfig config = layoutOverThreeNodes();
        assertEquals(5, config.locationMap.size());
        assertEachShardOnThreeNodes(config);
    }

    @Test
    void layoutNeverPutsTwoCopiesOfAShardOnOneNode() {
        for (int nodes : new int[]{2, 5}) {
            ClusterConfig config = ClusterConfig.buildDefaultClusterConfig();
            List<Node> online = Lists.newArrayList();
            for (int i = 1; i <= nodes; i++) {
                online.add(new Node("n" + i));
            }
            config.setOnlineNodes(online);
            config.generateLocationMap();
            for (int shard = 1; shard <= 5; shard++) {
                List<String> ids = config.locationMap.get(shard);
                // With two nodes every shard can only sit on both, so copies are capped at the
                // node count; with five nodes there are still three copies.
                assertEquals(Math.min(nodes, 3), new HashSet<>(ids).size());
                assertEquals(Math.min(nodes, 3), ids.size());
            }
        }
    }

    @Test
    void reassignShardFillsAJoinedNodeToTheAverage() {
        ClusterConfig config = layoutOverThreeNodes();
        Node fourth = new Node("n4");
        config.addOnlineNode(fourth);
        // The joined node gets an empty shard list first, which reassignShard then fills.
        config.getShardMap().put(fourth, Lists.newArrayList());
        config.reassignShard();

        // Five shards times three copies is fifteen, spread over four nodes for an average of
        // 3.75. n4 must end with three and the others with three or four, while each shard still
        // sits on three distinct nodes.
        assertEquals(3, config.holdingShards("n4").size());
        config.getShardMap().values().forEach(shards -> assertTrue(shards.size() == 3 || shards.size() == 4));
        assertEachShardOnThreeNodes(config);
    }

    @Test
    void reassignShardSkipsShardsTheHungryNodeHolds() {
        List<Integer> full = Lists.newArrayList(1, 2, 3);
        List<Integer> hungry = Lists.newArrayList(3);
        // full starts as 1, 2, 3 and hungry as 3. Shard 3 is skipped because hungry already holds
        // it, so 2 moves over, leaving full as 1, 3 and hungry as 3, 2.
        ClusterConfig.buildDefaultClusterConfig().reassignShard(Map.of("full", full, "hungry", hungry), 2, 2);
        assertEquals(List.of(1, 3), full);
        assertEquals(List.of(3, 2), hungry);
    }

    @Test
    void onlineNodesFollowJoinsAndRemovals() {
        ClusterConfig config = layoutOverThreeNodes();
        Node first = config.onlineNodesMap.get("n1");
        // Joining with an id that is already online must keep the first Node object rather than
        // replace it.
        config.addOnlineNode(new Node("n1"));
        assertSame(first, config.onlineNodesMap.get("n1"));

        config.removeOnlineNodesById("n3");
        config.generateLocationMap();
        assertEquals(2, config.onlineNodes.size());
        // After n3 is removed and the location map is rebuilt, no shard may be located on n3.
        assertTrue(config.holdingShards("n3").isEmpty());
    }
}
