/*
 * Transaction records one update request, its response and a timestamp, and converts itself to and
 * from gzipped JSON with Jackson. Block.generateHash hashes the bytes that serialize returns, so
 * any change to these fields or to how they are written changes every block hash built from them.
 */
package com.selrano.imdb.model;

import com.selrano.imdb.message.UpdateMessage;
import com.selrano.imdb.message.UpdateResponseMessage;
import com.selrano.imdb.util.ZipUtil;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Description:   processing log of data
 */
public class Transaction {

    private static final Logger log = LoggerFactory.getLogger(Transaction.class);

    private UpdateMessage updateMessage;

    private UpdateResponseMessage updateResponseMessage;

    /**
     * record transaction time
     */
    private long timeStamp;

    public UpdateMessage getUpdateMessage() {
        return updateMessage;
    }

    public void setUpdateMessage(UpdateMessage updateMessage) {
        this.updateMessage = updateMessage;
    }

    public UpdateResponseMessage getUpdateResponseMessage() {
        return updateResponseMessage;
    }

    public void setUpdateResponseMessage(UpdateResponseMessage updateResponseMessage) {
        this.updateResponseMessage = updateResponseMessage;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public byte[] serialize() {
        ObjectMapper mapper = new ObjectMapper();
        String string = null;
        try {
            string = mapper.writeValueAsString(this);
        } catch (JsonProcessingException e) {
            log.error("error happened while transaction cast to String", e);
        }
        // getBytes uses the default charset, and parse decodes with the same default, so both ends
        // must run with matching charsets.
        return ZipUtil.gZip(string.getBytes());
    }

    /**
     * parse reverses serialize by unzipping first and then reading the JSON text.
     */
    public static Transaction parse(byte[] bytes) {
        byte[] unGZip = ZipUtil.unGZip(bytes);
        String st = new String(unGZip);
        ObjectMapper mapper = new ObjectMapper();
        Transaction transaction = null;
        try {
            transaction = mapper.readValue(st, Transaction.class);
        } catch (IOException e) {
            // On a read failure, the error is logged and the method returns null instead of
            // throwing, so callers must check for null.
            log.error("error happened while string cast to transaction", e);
        }
        return transaction;
    }
}
