package com.zenmeto.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The client of the double-recording service at Url.BASE_URL. Every request carries Url.COOKIE
 * as its Cookie header. Every reply is an envelope {"code", "msg", "data"}: code 200 is success
 * and data the payload; any other code fails with msg.
 */
public class HttpClient {

    public static final int CODE_SUCCESS = 200;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    private static OkHttpClient okHttpClient;
    private static ApiService apiService;
    private static String apiBaseUrl;

    /** A reply whose code is not success; its message is the service's msg. */
    public static class ServiceException extends RuntimeException {
        public ServiceException(String message) {
            super(message);
        }
    }

    public static synchronized OkHttpClient okHttp() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        if (!TextUtils.isEmpty(Url.COOKIE)) {
                            request = request.newBuilder().header("Cookie", Url.COOKIE).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
        }
        return okHttpClient;
    }

    /** Url.BASE_URL, ending with "/". */
    public static String baseUrl() {
        if (TextUtils.isEmpty(Url.BASE_URL)) {
            throw new IllegalStateException("Url.BASE_URL is not set");
        }
        return Url.BASE_URL.endsWith("/") ? Url.BASE_URL : Url.BASE_URL + "/";
    }

    /** The service interface for the current Url.BASE_URL. */
    public static synchronized ApiService api() {
        String baseUrl = baseUrl();
        if (apiService == null || !baseUrl.equals(apiBaseUrl)) {
            apiService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttp())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            apiBaseUrl = baseUrl;
        }
        return apiService;
    }

    public static RequestBody json(Object body) {
        return RequestBody.create(JSON, GSON.toJson(body));
    }

    public static RequestBody text(Object value) {
        return RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), String.valueOf(value));
    }

    /** The form fields of a multipart request, as text parts. */
    public static Map<String, RequestBody> fields(Map<String, ?> values) {
        Map<String, RequestBody> parts = new java.util.LinkedHashMap<>();
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            parts.put(entry.getKey(), text(entry.getValue()));
        }
        return parts;
    }

    /** The data of a reply (JsonNull when it has none); a code other than success fails with msg. */
    public static JsonElement data(ResponseBody body) throws IOException {
        try {
            JsonObject envelope = new JsonParser().parse(body.string()).getAsJsonObject();
            JsonElement code = envelope.get("code");
            if (code == null || code.isJsonNull() || code.getAsInt() != CODE_SUCCESS) {
                JsonElement msg = envelope.get("msg");
                throw new ServiceException(msg == null || msg.isJsonNull() ? "code " + code : msg.getAsString());
            }
            JsonElement data = envelope.get("data");
            return data == null ? JsonNull.INSTANCE : data;
        } finally {
            body.close();
        }
    }

    /** The data of a reply as the given type (null when it has none). */
    public static <T> T data(ResponseBody body, Type type) throws IOException {
        return GSON.fromJson(data(body), type);
    }
}
