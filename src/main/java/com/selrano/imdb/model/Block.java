/*
 * Block gathers a list of transactions with a parent hash, a block number, a node name, a public
 * key string, a hash and a signature, and converts itself to and from gzipped JSON through
 * Jackson. generateHash builds a SHA-256 digest from the transactions, parentHash, blockNum and
 * nodeName, and stores it in hash as well as returning it. isValid checks the signature against a
 * freshly computed hash, so publicKeyString and the signature itself are never part of what is
 * signed. serialize always leaves hash out of the JSON, and parse rebuilds hash from the decoded
 * data.
 */
package com.selrano.imdb.model;

import com.selrano.imdb.util.ByteUtil;
import com.selrano.imdb.util.HashUtil;
import com.selrano.imdb.util.SignService;
import com.selrano.imdb.util.ZipUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Description:   union a group of transactions into a block
 */
public class Block {

    private static final Logger log = LoggerFactory.getLogger(Block.class);

    private List<Transaction> transactionList;

    private byte[] parentHash;

    private long blockNum;

    private String publicKeyString;

    private String nodeName;

    /**
     * Set as a side effect of generateHash and parse, and never written by serialize.
     */
    private byte[] hash;

    /**
     * Held as bytes but read back as a String in isValid, using the platform default charset.
     */
    private byte[] signature;

    public List<Transaction> getTransactionList() {
        return transactionList;
    }

    public void setTransactionList(List<Transaction> transactionList) {
        this.transactionList = transactionList;
    }

    public byte[] getParentHash() {
        return parentHash;
    }

    public void setParentHash(byte[] parentHash) {
        this.parentHash = parentHash;
    }

    public long getBlockNum() {
        return blockNum;
    }

    public void setBlockNum(long blockNum) {
        this.blockNum = blockNum;
    }

    public String getPublicKeyString() {
        return publicKeyString;
    }

    public void setPublicKeyString(String publicKeyString) {
        this.publicKeyString = publicKeyString;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public byte[] getHash() {
        return hash;
    }

    public void setHash(byte[] hash) {
        this.hash = hash;
    }

    public byte[] getSignature() {
        return signature;
    }

    public void setSignature(byte[] signature) {
        this.signature = signature;
    }

    /**
     * serialize to gzipped json without hash, null fields are skipped;
     * the signature is only kept when withSignature is set
     */
    public byte[] serialize(boolean withSignature) {
        log.debug("serialize without hash");
        log.debug("if serialize with Signature [{}]", withSignature);
        ObjectMapper mapper = new ObjectMapper();
        // NON_NULL is what makes the fields nulled below vanish from the JSON instead of appearing
        // as null entries.
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        // The originals are saved so the nulled fields can be put back once the JSON string
        // exists.
        byte[] tHash = this.hash;
        byte[] tSignature = this.signature;
        String string = null;
        // With a signature, only hash is cleared, so the signature stays in the output alongside
        // the other fields.
        if (withSignature) {
            this.hash = null;
            try {
                string = mapper.writeValueAsString(this);
            } catch (IOException e) {
                log.error("error happened on block to jsonString", e);
                return null;
            }
            this.hash = tHash;
        } else {
            // Without a signature, both fields are cleared, leaving only the data that
            // generateHash covers plus publicKeyString.
            this.hash = null;
            this.signature = null;
            try {
                string = mapper.writeValueAsString(this);
            } catch (IOException e) {
                log.error("error happened on block to jsonString", e);
                return null;
            }
            this.hash = tHash;
            this.signature = tSignature;
        }

        // getBytes uses the default charset, which parse mirrors with new String on the same
        // platform.
        return ZipUtil.gZip(string.getBytes());
    }

    public static Block parse(byte[] bytes) {
        byte[] unGZip = ZipUtil.unGZip(bytes);
        String s = new String(unGZip);
        ObjectMapper mapper = new ObjectMapper();
        Block block = null;
        try {
            // Jackson fills the block through its setters, and isValid carries JsonIgnore so it is
            // neither written as a "valid" property nor expected when reading.
            block = mapper.readValue(s, Block.class);
        } catch (IOException e) {
            log.error("error happened on jsonString to block", e);
            return null;
        }
        // A parsed block always gets a hash computed fresh from its data, never one taken from the
        // stream.
        block.hash = block.generateHash();
        return block;
    }


    @Override
    public String toString() {
        return new StringJoiner(", ", Block.class.getSimpleName() + "[", "]")
                .add("transactionList=" + transactionList)
                .add("parentHash=" + Arrays.toString(parentHash))
                .add("blockNum=" + blockNum)
                .add("publicKeyString='" + publicKeyString + "'")
                .add("nodeName='" + nodeName + "'")
                .add("hash=" + Arrays.toString(hash))
                .add("signature=" + Arrays.toString(signature))
                .toString();
    }

    /**
     * Any exception, including a null signature or a hash failure, is logged and reported as
     * false.
     */
    public @JsonIgnore boolean isValid() {
        try {
            return SignService.isSignatureValid(generateHash(),
                    publicKeyString,
                    new String(signature));
        } catch (Exception e) {
            log.error("error happened while check block signature");
            return false;
        }
    }

    /**
     * generate block hash based on part of it's data
     * @return hash
     */
    public byte[] generateHash() {
        ArrayList<byte[]> bytes = new ArrayList<>();
        // A null transactionList throws here, while an empty list simply adds nothing before
        // parentHash.
        for (Transaction transaction : this.transactionList) {
            bytes.add(transaction.serialize());
        }
        bytes.add(this.parentHash);
        bytes.add(ByteUtil.longToBytes(blockNum));
        // nodeName must be non-null, and its bytes depend on the default charset.
        bytes.add(nodeName.getBytes());
        // Everything is joined in a fixed order, so for two transactions the digest covers tx1,
        // tx2, parentHash, blockNum, nodeName, and reordering the list changes the hash.
        byte[] all = ByteUtil.byteMergerAll(bytes);
        byte[] result = HashUtil.getSHA256(all);
        // Calling this overwrites any hash already set, which is how parse refreshes it.
        this.hash = result;
        return result;
    }
}
