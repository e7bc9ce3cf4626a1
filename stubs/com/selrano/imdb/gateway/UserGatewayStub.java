package com.selrano.imdb.gateway;

import com.selrano.imdb.message.MessageType;
import com.selrano.imdb.message.UserUpdateResponseMessage;
import com.selrano.imdb.message.ValueMessage;
import com.selrano.imdb.util.HashUtil;
import com.selrano.imdb.util.MD5Utils;
import com.selrano.imdb.util.SignService;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the cluster's user gateway, which is not part of this project. It answers the two
 * calls of ImdbClient, checks the client's signatures and keeps the values in memory: no master,
 * data nodes, blockers or Kafka stand behind it.
 */
public class UserGatewayStub {

    private static final Logger log = LoggerFactory.getLogger(UserGatewayStub.class);

    private static final ObjectMapper mapper = new ObjectMapper();

    /**
     * Base64 key -> value
     */
    private final Map<String, byte[]> store = new ConcurrentHashMap<>();

    public static HttpServer start(int port) throws IOException {
        UserGatewayStub gateway = new UserGatewayStub();
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/sdk/trustUpdate", exchange -> reply(exchange, gateway.trustUpdate(read(exchange))));
        server.createContext("/sdk/trustGet", exchange -> reply(exchange, gateway.trustGet(read(exchange))));
        server.start();
        log.info("user gateway stand-in listening on port {}", server.getAddress().getPort());
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    UserUpdateResponseMessage trustUpdate(Map<String, String> body) {
        byte[] key = HashUtil.base64Decode(body.get("key"));
        byte[] value = HashUtil.base64Decode(body.get("value"));
        if (!isSigned((MD5Utils.md5(key) + MD5Utils.md5(value)).getBytes(), body)) {
            return new UserUpdateResponseMessage(MessageType.SIGNATURE_INVALID, null, null);
        }
        store.put(body.get("key"), value);
        return new UserUpdateResponseMessage(MessageType.FINAL_CONFIRMED, key, value);
    }

    ValueMessage trustGet(Map<String, String> body) {
        byte[] key = HashUtil.base64Decode(body.get("key"));
        if (!isSigned(MD5Utils.createChecksum(key), body)) {
            ValueMessage invalid = new ValueMessage();
            invalid.messageType = MessageType.SIGNATURE_INVALID;
            return invalid;
        }
        return new ValueMessage(key, store.get(body.get("key")));
    }

    private static boolean isSigned(byte[] content, Map<String, String> body) {
        try {
            return SignService.isSignatureValid(content, body.get("publickey"), body.get("sign"));
        } catch (Exception e) {
            log.warn("signature could not be checked: {}", e.toString());
            return false;
        }
    }

    private static Map<String, String> read(HttpExchange exchange) throws IOException {
        return mapper.readValue(exchange.getRequestBody(), new TypeReference<Map<String, String>>() {
        });
    }

    private static void reply(HttpExchange exchange, Object answer) throws IOException {
        byte[] bytes = mapper.writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
