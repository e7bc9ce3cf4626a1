/*
 * Checks that Transaction and Block survive their own serialize/parse round trip, and that a block
 * signature binds the block's contents. The test signs the bytes from generateHash and stores the
 * Base64 signature text as bytes. isValid must then fail once a transaction value or the block
 * number changes, or when serialize(false) drops the signature.
 */
package com.selrano.imdb.model;

import com.selrano.imdb.TestKeys;
import com.selrano.imdb.message.MessageType;
import com.selrano.imdb.message.UpdateMessage;
import com.selrano.imdb.message.UpdateResponseMessage;
import com.selrano.imdb.util.SignService;
import org.junit.jupiter.api.Test;

import java.security.KeyPair;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BlockTest {

    private final KeyPair keys = TestKeys.generate();

    /**
     * The inner messages stay unsigned, because these tests only check the block signature. The
     * trailing 2 is the shard number that the round-trip test reads back as shardNum.
     */
    private static Transaction transaction(String key, String value, long timeStamp) {
        Transaction transaction = new Transaction();
        transaction.setUpdateMessage(new UpdateMessage(key.getBytes(), value.getBytes()));
        transaction.setUpdateResponseMessage(new UpdateResponseMessage(MessageType.FINAL_CONFIRMED,
                key.getBytes(), value.getBytes(), 2));
        transaction.setTimeStamp(timeStamp);
        return transaction;
    }

    /**
     * a first block: no parent hash
     */
    private Block signedBlock() throws Exception {
        Block block = new Block();
        block.setTransactionList(List.of(transaction("a", "1", 1L), transaction("b", "2", 2L)));
        block.setBlockNum(1);
        block.setNodeName("blocker-1");
        block.setPublicKeyString(SignService.getKeyString(keys.getPublic()));
        // Signs the generateHash output for the block as it is now; any later change must make
        // isValid false, as the last test expects.
        String signature = SignService.signContent(block.generateHash(), SignService.getKeyString(keys.getPrivate()));
        // Stores the bytes of the Base64 text, not the decoded raw signature.
        block.setSignature(signature.getBytes());
        return block;
    }

    @Test
    void transactionSurvivesSerializeAndParse() {
        Transaction parsed = Transaction.parse(transaction("a", "1", 7L).serialize());
        assertEquals(7L, parsed.getTimeStamp());
        assertArrayEquals("1".getBytes(), parsed.getUpdateMessage().getValue());
        assertEquals(2, parsed.getUpdateResponseMessage().shardNum);
    }

    @Test
    void signedBlockSurvivesSerializeAndParse() throws Exception {
        Block block = signedBlock();
        assertTrue(block.isValid());

        // serialize(true) keeps the signature, so the parsed block must give the same hash and
        // verify.
        Block parsed = Block.parse(block.serialize(true));
        assertArrayEquals(block.getHash(), parsed.getHash());
        assertTrue(parsed.isValid());

        // serialize(false) leaves the signature out, so the parsed block cannot verify. The check
        // on block afterwards shows that the call does not strip the original's signature.
        Block unsigned = Block.parse(block.serialize(false));
        assertNull(unsigned.getSignature());
        assertFalse(unsigned.isValid());
        assertNotNull(block.getSignature());
    }

    @Test
    void changedTransactionOrBlockNumberMakesTheBlockInvalid() throws Exception {
        Block block = signedBlock();
        // The byte array is replaced through the list, so the change reaches the block's own
        // transaction and isValid sees it.
        block.getTransactionList().get(1).getUpdateMessage().value = "3".getBytes();
        assertFalse(block.isValid());

        Block renumbered = signedBlock();
        // The block number is part of the hashed content, so renumbering after signing must
        // invalidate the block.
        renumbered.setBlockNum(2);
        assertFalse(renumbered.isValid());
    }
}
