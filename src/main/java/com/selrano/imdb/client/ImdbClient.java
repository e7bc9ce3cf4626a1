/*
 * Client-side wrapper that turns raw key and value bytes into signed HTTP requests. build parses
 * the private key, derives the matching public key and creates the Feign HTTP client. trustUpdate
 * and trustGet then each build a string map holding base64 fields, a signature made with the
 * stored private key string, and the public key string, and post it through that client.
 */
package com.selrano.imdb.client;

import com.selrano.imdb.message.UserUpdateResponseMessage;
import com.selrano.imdb.message.ValueMessage;
import com.selrano.imdb.util.HashUtil;
import com.selrano.imdb.util.MD5Utils;
import com.selrano.imdb.util.SignService;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

public class ImdbClient {
    private final PrivateKey privateKey;
    private final PublicKey publicKey;
    private final ImdbSdkClient imdbSdkClient;
    private final String privateKeyString;
    private final String publicKeyString;

    private ImdbClient(PrivateKey privateKey, PublicKey publicKey, ImdbSdkClient imdbSdkClient) {
        this.privateKey = privateKey;
        this.publicKey = publicKey;
        this.imdbSdkClient = imdbSdkClient;
        this.privateKeyString = SignService.getKeyString(privateKey);
        this.publicKeyString = SignService.getKeyString(publicKey);
    }

    /**
     * Returns null instead of throwing if key parsing, public-key derivation or client creation
     * fails, so callers must check the result before use.
     */
    public static ImdbClient build(String ip, int port, String privateKeyString) {
        PrivateKey privateKey;
        try {
            privateKey = SignService.getPrivateKey(privateKeyString);
            PublicKey publicKey = SignService.getPublicKeyFromPrivateKey(privateKey);
            ImdbSdkClient imdbSdkClient = ImdbSdkClientBuilder.build(String.format("http://%s:%d", ip, port));
            return new ImdbClient(privateKey, publicKey, imdbSdkClient);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    public UserUpdateResponseMessage trustUpdate(byte[] key, byte[] value) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("key", HashUtil.base64Encode(key));
        map.put("value", HashUtil.base64Encode(value));
        // The signed content is the platform-default byte encoding of the two MD5Utils.md5 results
        // joined without a separator, key digest first and then value digest.
        map.put("sign", SignService.signContent((MD5Utils.md5(key) + MD5Utils.md5(value)).getBytes(), privateKeyString));
        map.put("publickey", publicKeyString);
        return imdbSdkClient.trustUpdate(map);

    }
    public ValueMessage trustGet(byte[] key) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("key", HashUtil.base64Encode(key));
        // Signs the bytes returned by MD5Utils.createChecksum for the key, unlike trustUpdate,
        // which signs the bytes of the joined md5 strings.
        map.put("sign", SignService.signContent(MD5Utils.createChecksum(key), privateKeyString));
        map.put("publickey", publicKeyString);
        return imdbSdkClient.trustGet(map);
    }

}
