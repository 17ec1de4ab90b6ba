/*
 * Keeps one Retrofit over TokenOkhttpClient's client with fastjson conversion and no Rx adapter,
 * so its services return plain Calls; getInstance reads HttpConst.URL on every call.
 */
package com.mitator.frame4open.http.retrofit;

import com.alibaba.fastjson2.support.retrofit.Retrofit2ConverterFactory;
import com.mitator.frame4open.http.base.HttpConst;
import com.mitator.frame4open.http.okhttp.TokenOkhttpClient;

import retrofit2.Retrofit;

/**
 * Retrofit on the token client, at the platform's address ({@link HttpConst#URL}).
 */
public class TokenRetrofitClient {
    private static TokenRetrofitClient instance;

    private final String url;
    private final Retrofit retrofit;

    /**
     * The OkHttpClient is new for each instance, built from TokenOkhttpClient's builder.
     */
    private TokenRetrofitClient(String url) {
        this.url = url;
        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(TokenOkhttpClient.getClientBuilder().build())
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .build();
    }

    public static synchronized TokenRetrofitClient getInstance() {
        // A changed HttpConst.URL rebuilds the instance; with the empty default, Retrofit's
        // baseUrl throws IllegalArgumentException, so URL must be set before the first call.
        if (instance == null || !instance.url.equals(HttpConst.URL)) {
            instance = new TokenRetrofitClient(HttpConst.URL);
        }
        return instance;
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }
}
