/*
 * Checks message signatures. A message verifies against the public key it carries only if the
 * matching private key signed it and no signed field changed afterwards. TrustUpdateSyncMessage
 * also needs both inner messages valid and agreeing. PingMessage must still verify after a Jackson
 * JSON round trip.
 */
package com.selrano.imdb.message;

import com.selrano.imdb.TestKeys;
import com.selrano.imdb.model.Node;
import com.selrano.imdb.util.SignService;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;

import java.security.KeyPair;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MessageSignTest {

    private final KeyPair keys = TestKeys.generate();

    private final KeyPair otherKeys = TestKeys.generate();

    /**
     * The carried public key is always that of keys, whoever the signer is. Signing with otherKeys
     * therefore gives a message whose signature does not match its own key.
     */
    private UpdateMessage signedUpdate(String value, KeyPair signer) {
        UpdateMessage message = new UpdateMessage("key".getBytes(), value.getBytes());
        message.publicKey = SignService.getKeyString(keys.getPublic());
        message.sign(signer.getPrivate());
        return message;
    }

    @Test
    void signedMessageVerifiesUntilAFieldChangesOrAnotherKeySigned() {
        UpdateMessage message = signedUpdate("value", keys);
        assertTrue(message.isValid());
        // Changing value after signing must break verification, which shows that value is covered
        // by the signature.
        message.value = "other".getBytes();
        assertFalse(message.isValid());
        assertFalse(signedUpdate("value", otherKeys).isValid());

        // the answer for a key never written has no value, and still signs and verifies
        ValueMessage empty = new ValueMessage("key".getBytes(), null);
        empty.publicKey = SignService.getKeyString(keys.getPublic());
        empty.sign(keys.getPrivate());
        assertTrue(empty.isValid());
    }

    @Test
    void trustUpdateSyncChecksBothPartsAndThatTheyAgree() {
        // The sync wraps an update signed with keys; a response for the same key and value is
        // attached below.
        TrustUpdateSyncMessage sync = new TrustUpdateSyncMessage(signedUpdate("value", keys));
        UpdateResponseMessage response = new UpdateResponseMessage(MessageType.FINAL_CONFIRMED,
                "key".getBytes(), "value".getBytes());
        response.publicKey = SignService.getKeyString(keys.getPublic());
        response.sign(keys.getPrivate());
        sync.updateResponseMessage = response;
        assertTrue(sync.isValid());
        assertTrue(sync.toString().startsWith("TrustUpdateSyncMessage{updateMessage=UpdateMessage{"));

        // Re-signing keeps the response valid on its own, but the sync must now fail because the
        // response value, "other", no longer matches the update's "value".
        response.value = "other".getBytes();
        response.sign(keys.getPrivate());
        assertTrue(response.isValid());
        assertFalse(sync.isValid());
        // This update is signed with otherKeys but carries the public key of keys, and no response
        // is attached.
        assertFalse(new TrustUpdateSyncMessage(signedUpdate("value", otherKeys)).isValid());
    }

    @Test
    void pingMessageVerifiesAfterJsonRoundTripAndPongAnswersIt() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        // The ping is signed when constructed; the JSON must keep every signed field so that it
        // verifies after parsing.
        String json = mapper.writeValueAsString(new PingMessage(new Node("node-1"), keys.getPrivate()));
        PingMessage ping = mapper.readValue(json, PingMessage.class);
        assertTrue(ping.isValid());
        // The node id is covered by the signature, so renaming the node must invalidate the ping.
        ping.node.id = "node-2";
        assertFalse(ping.isValid());
        assertEquals(MessageType.PONG, new PongMessage(ping.node).messageType);
    }
}
