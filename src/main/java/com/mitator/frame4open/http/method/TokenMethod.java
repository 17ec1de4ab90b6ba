/*
 * Fetches a token synchronously through TokenApi and turns any exception into a null result.
 */
package com.mitator.frame4open.http.method;

import com.mitator.frame4open.http.base.HttpResult;
import com.mitator.frame4open.http.bean.Token;
import com.mitator.frame4open.http.retrofit.TokenRetrofitClient;
import com.mitator.frame4open.http.service.TokenApi;

import retrofit2.Response;

public class TokenMethod {

    public static HttpResult<Token, Object> getToken() {
        // The class lock makes concurrent callers, such as interceptors on several threads, fetch
        // one at a time. execute blocks, and Retrofit's body() is null for a non-2xx response.
        synchronized (TokenMethod.class) {
            try {
                Response<HttpResult<Token,Object>> tokenhttpResultResponse = TokenRetrofitClient.getInstance().createService(TokenApi.class).getToken().execute();
                return tokenhttpResultResponse.body();
            } catch (Exception e) {
                return null;
            }
        }
    }

}
