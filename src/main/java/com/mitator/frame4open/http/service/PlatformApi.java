package com.mitator.frame4open.http.service;

import com.alibaba.fastjson2.JSONObject;
import com.mitator.frame4open.http.base.HttpResult;
import com.mitator.frame4open.http.bean.RtcToken;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The platform's calls. All are POSTs: the platform client sends every request as one encrypted
 * form field.
 */
public interface PlatformApi {

    /** The video config: iflyAppId, agora_appid, agora_certificate, videoservice, syscode. */
    @POST("getConfig")
    Observable<HttpResult<Map<String, String>, Object>> getConfig();

    @FormUrlEncoded
    @POST("getRtmToken")
    Observable<HttpResult<RtcToken, Object>> getRtmToken(@Field("channelId") String channelId,
                                                         @Field("accountName") String accountName);

    @FormUrlEncoded
    @POST("getRtcToken")
    Observable<HttpResult<RtcToken, Object>> getRtcToken(@Field("channelId") String channelId,
                                                         @Field("token") String token,
                                                         @Field("accountName") String accountName,
                                                         @Field("tokenTime") int tokenTime);

    @FormUrlEncoded
    @POST("getRtcToken")
    Observable<HttpResult<RtcToken, Object>> getRtcToken(@Field("channelId") String channelId,
                                                         @Field("token") String token,
                                                         @Field("uid") Long uid);

    /** The users in a channel: {"success", "data": {"mode", "total" or "audience_total"}}. */
    @FormUrlEncoded
    @POST("queryUsers")
    Observable<HttpResult<JSONObject, Object>> queryUsers(@Field("appId") String appId,
                                                          @Field("channelName") String channelName);
}
