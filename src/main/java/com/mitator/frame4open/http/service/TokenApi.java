package com.mitator.frame4open.http.service;

import com.mitator.frame4open.http.base.HttpResult;
import com.mitator.frame4open.http.bean.Token;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * Declares the getToken POST, returning a plain Call since TokenRetrofitClient adds no RxJava
 * adapter.
 */
public interface TokenApi {

    @POST("getToken")
    Call<HttpResult<Token, Object>> getToken();
}
