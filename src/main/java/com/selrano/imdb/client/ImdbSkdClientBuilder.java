package com.selrano.imdb.client;

import feign.Feign;
import feign.jackson.JacksonDecoder;
import feign.jackson.JacksonEncoder;

public class ImdbSkdClientBuilder {
    static ImdbSdkClient build(String url){
        ImdbSdkClient quakeClient = Feign.builder()
                .decoder(new JacksonDecoder())
                .encoder(new JacksonEncoder())
                .target(ImdbSdkClient.class,
                        url

                );
        return quakeClient;
    }

}
