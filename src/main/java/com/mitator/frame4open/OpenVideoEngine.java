/*
 * Keeps one shared instance that fetches the platform's video config and requests RTC tokens,
 * passing each result to a RequestListener. The config is cached as JSON in a private
 * SharedPreferences file, but only after initSp has been called. Until then getConfig still
 * reports to the listener but stores nothing, and getConfigMap returns null. Errors thrown while
 * starting a call and errors reported later both reach the listener's onError as a code and a
 * message.
 */
package com.mitator.frame4open;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.mitator.frame4open.http.base.RequestListener;
import com.mitator.frame4open.http.bean.RtcToken;
import com.mitator.frame4open.http.exception.ApiException;
import com.mitator.frame4open.http.method.PlatformMethod;
import com.mitator.frame4open.http.util.HttpCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * The video part of the open platform: the video config (kept once fetched) and RTC tokens.
 */
public class OpenVideoEngine {
    private static final String SP_NAME = "ttd_open_video";
    private static final String KEY_CONFIG = "config";
    private static OpenVideoEngine instance;

    private SharedPreferences sp;

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized OpenVideoEngine getInstance() {
        if (instance == null) {
            instance = new OpenVideoEngine();
        }
        return instance;
    }

    public void initSp(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The config fetched before, or null if none has been.
     */
    public Map<String, String> getConfigMap() {
        String config = sp == null ? null : sp.getString(KEY_CONFIG, null);
        // The anonymous TypeReference keeps the generic type, so the JSON is parsed as a
        // Map<String, String>.
        return TextUtils.isEmpty(config) ? null : JSON.parseObject(config, new TypeReference<Map<String, String>>() {
        });
    }

    /**
     * Fetches the config from the platform and keeps it; the listener gets the map.
     */
    public void getConfig(final RequestListener listener) {
        try {
            PlatformMethod.getConfig(new HttpCallback<Map<String, String>>() {
                @Override
                public void onNext(Map<String, String> config) {
                    if (sp != null) {
                        // The config is stored before the listener runs, so getConfigMap called
                        // from onSuccess already returns the new map.
                        sp.edit().putString(KEY_CONFIG, JSON.toJSONString(config)).apply();
                    }
                    listener.onSuccess(config);
                }

                @Override
                public void onError(int code, String message) {
                    // The code and message from HttpCallback are passed on unchanged, without
                    // going through ApiException.
                    listener.onError(code, message);
                }
            });
        } catch (RuntimeException e) {
            // This catch covers only a RuntimeException thrown while the request is being started;
            // later failures arrive through onError.
            ApiException error = ApiException.of(e);
            listener.onError(error.getCode(), error.getDisplayMessage());
        }
    }

    /**
     * Asks the platform for an RTC token for the channel and uid; the listener gets the token text.
     */
    public void getRtcToken(String sysCode, String channel, String uid, int tokenTime, final RequestListener listener) {
        try {
            // getRctToken takes channel before sysCode, the reverse of this method's parameter
            // order.
            PlatformMethod.getRctToken(channel, sysCode, uid, tokenTime, new Observer<RtcToken>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(RtcToken rtcToken) {
                    // Only the token text reaches the listener, not the RtcToken object.
                    listener.onSuccess(rtcToken.getToken());
                }

                @Override
                public void onError(Throwable e) {
                    ApiException error = ApiException.of(e);
                    // The Throwable is mapped with ApiException.of, the same mapping as the
                    // synchronous catch below.
                    listener.onError(error.getCode(), error.getDisplayMessage());
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (RuntimeException e) {
            ApiException error = ApiException.of(e);
            listener.onError(error.getCode(), error.getDisplayMessage());
        }
    }
}
