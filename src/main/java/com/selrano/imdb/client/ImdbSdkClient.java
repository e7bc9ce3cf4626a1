/*
 * Feign HTTP interface: each method posts its string map as a JSON body to a fixed SDK path and
 * decodes the JSON reply into a message object.
 */
package com.selrano.imdb.client;

import com.selrano.imdb.message.UserUpdateResponseMessage;
import com.selrano.imdb.message.ValueMessage;

import feign.Headers;
import feign.RequestLine;

import java.util.Map;

@Headers("Content-Type: application/json")
public interface ImdbSdkClient {
    @RequestLine("POST /sdk/trustGet")
    public ValueMessage trustGet(Map<String, String> map);
    @RequestLine("POST /sdk/trustUpdate")
    public UserUpdateResponseMessage trustUpdate(Map<String, String> map);
}
