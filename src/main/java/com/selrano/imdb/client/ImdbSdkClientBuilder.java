/*
 * Builds a Feign proxy for ImdbSdkClient that uses Jackson for JSON request and response bodies,
 * pointed at the given base URL.
 */
package com.selrano.imdb.client;

import feign.Feign;
import feign.jackson.JacksonDecoder;
import feign.jackson.JacksonEncoder;

public class ImdbSdkClientBuilder {
    static ImdbSdkClient build(String url){
        return Feign.builder()
                .decoder(new JacksonDecoder())
                .encoder(new JacksonEncoder())
                .target(ImdbSdkClient.class,
                        url

                );
    }

}
