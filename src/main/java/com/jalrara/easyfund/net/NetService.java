package com.jalrara.easyfund.net;

import com.alibaba.fastjson2.JSONReader;
import com.alibaba.fastjson2.support.config.FastJsonConfig;
import com.alibaba.fastjson2.support.retrofit.Retrofit2ConverterFactory;
import com.jalrara.easyfund.constants.Constants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * The fund server's API. Its base URL is the host of {@link Constants} unless the system property
 * {@value #BASE_URL_PROPERTY} names another.
 */
public class NetService {
    public static final String BASE_URL_PROPERTY = "easyfund.api.baseUrl";

    public static final NetService instance = new NetService();

    public final IAPI api;

    private NetService() {
        // The beans are Kotlin classes with read-only properties: their fields are filled directly.
        FastJsonConfig json = new FastJsonConfig();
        json.setReaderFeatures(JSONReader.Feature.FieldBased);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new NetInterceptor())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        api = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, Constants.Companion.getHOST()))
                .client(client)
                .addConverterFactory(Retrofit2ConverterFactory.create(json))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(IAPI.class);
    }

    public static NetService getInstance() {
        return instance;
    }
}
