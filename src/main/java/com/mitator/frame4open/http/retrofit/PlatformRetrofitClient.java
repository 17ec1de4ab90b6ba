/*
 * Keeps one Retrofit with fastjson conversion and RxJava 2 adapters, replacing it when getInstance
 * gets a URL other than the cached one.
 */
package com.mitator.frame4open.http.retrofit;

import com.alibaba.fastjson2.support.retrofit.Retrofit2ConverterFactory;
import com.mitator.frame4open.http.okhttp.MyOkhttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit on the platform's signing and encrypting client, for one base URL at a time.
 */
public class PlatformRetrofitClient {
    private static PlatformRetrofitClient instance;

    private final String url;
    private final Retrofit retrofit;

    /**
     * Each instance gets its own OkHttpClient from MyOkhttpClient's builder; baseUrl throws on an
     * invalid URL or on a path not ending in "/".
     */
    private PlatformRetrofitClient(String url) {
        this.url = url;
        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(MyOkhttpClient.getClientBuilder().build())
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized PlatformRetrofitClient getInstance(String url) {
        // Services already created keep the replaced Retrofit; e.g. asking for A, then B, then A
        // builds three instances.
        if (instance == null || !instance.url.equals(url)) {
            instance = new PlatformRetrofitClient(url);
        }
        return instance;
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }
}
