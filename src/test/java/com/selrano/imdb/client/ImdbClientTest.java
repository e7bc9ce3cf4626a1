/*
 * Runs ImdbClient end to end against the in-memory UserGatewayStub. A signed write must come back
 * FINAL_CONFIRMED, the read must return the written bytes, and build with an unparsable key string
 * must give null.
 */
package com.selrano.imdb.client;

import com.selrano.imdb.TestKeys;
import com.selrano.imdb.gateway.UserGatewayStub;
import com.selrano.imdb.message.MessageType;
import com.selrano.imdb.util.SignService;
import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class ImdbClientTest {

    @Test
    void signedWriteThenSignedReadThroughTheGateway() throws Exception {
        // Port 0 lets the system choose a free port; the test reads the real port back from the
        // bound address.
        HttpServer gateway = UserGatewayStub.start(0);
        try {
            int port = gateway.getAddress().getPort();
            ImdbClient client = ImdbClient.build("localhost", port,
                    SignService.getKeyString(TestKeys.generate().getPrivate()));

            assertEquals(MessageType.FINAL_CONFIRMED, client.trustUpdate("key".getBytes(), "value".getBytes()).messageType);
            assertArrayEquals("value".getBytes(), client.trustGet("key".getBytes()).value);
            assertNull(ImdbClient.build("localhost", port, "not-a-key"));
        } finally {
            // Stopped in finally so that a failed assertion does not leave the server running for
            // later tests.
            gateway.stop(0);
        }
    }
}
