/*
 * Builds the OkHttp client builder for token requests, which rely on fixed key material from
 * HttpConst instead of an access token. HeaderInterceptor adds an appid header AES-encrypted with
 * HttpConst.KEY and HttpConst.IV, then decrypts the whole response body with the same pair. Unlike
 * the other two clients, it does not call TokenMethod. It also keeps a singleton instance
 * alongside the static builder.
 */
package com.mitator.frame4open.http.okhttp;

import com.mitator.frame4open.http.base.HttpConst;
import com.mitator.frame4open.http.util.LogUtil;
import com.mitator.frame4open.utils.security.AESUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

public class TokenOkhttpClient {
    private static OkHttpClient.Builder mClientBuilder;
    private HeaderInterceptor mHeaderInterceptor;
    private HttpLoggingInterceptor mHttpLoggingInterceptor;

    /**
     * Set by getInstance or getClientBuilder; while it is non-null, neither method builds another
     * builder.
     */
    private static TokenOkhttpClient mInstance;

    public TokenOkhttpClient(){
        initInterceptor();

        mClientBuilder = new OkHttpClient.Builder();
        mClientBuilder.connectTimeout(20, TimeUnit.SECONDS);
        mClientBuilder.readTimeout(20, TimeUnit.SECONDS);
        mClientBuilder.writeTimeout(20, TimeUnit.SECONDS);
        //添加拦截器
        mClientBuilder.addInterceptor(mHttpLoggingInterceptor).addInterceptor(mHeaderInterceptor);
        //主机名由系统的默认验证器验证
        mClientBuilder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
    }

    // 单例 创建方法
    public static synchronized TokenOkhttpClient getInstance() {
        if (mInstance == null)
            mInstance = new TokenOkhttpClient();
        return mInstance;
    }

    /**
     * Creates the singleton only for its side effect of filling mClientBuilder.
     */
    public static OkHttpClient.Builder getClientBuilder() {
        if (mInstance == null)
            mInstance = new TokenOkhttpClient();
        return mClientBuilder;
    }

    /**
     * 添加拦截器
     */
    private void initInterceptor(){

        mHeaderInterceptor = new HeaderInterceptor();

        mHttpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtil.loge("http token",message);
            }

        });
        mHttpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    }


    /**
     * 请求头  添加加密appid
     */
    static class HeaderInterceptor implements Interceptor{

        @Override
        public Response intercept(Chain chain) throws IOException {

            String appid = null;
            try {
                // Recomputed on every request from the fixed HttpConst key and IV.
                appid = AESUtils.aesEncipherString(AESUtils.getKey(HttpConst.KEY),AESUtils.getIv(HttpConst.IV),HttpConst.APPID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //请求信息添加
            Request request = chain.request().newBuilder()
                    .addHeader("appid",appid)
                    .build();

            Response response = chain.proceed(request);
            MediaType mediaType = response.body().contentType();
            //获取body信息
            String bodystr =  response.body().string();

            //解秘
            String result = null;
            try {
                result =  AESUtils.decryptString(AESUtils.getKey(HttpConst.KEY),AESUtils.getIv(HttpConst.IV),bodystr);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //重新包装response
            Response decryptResponse = response.newBuilder().body(ResponseBody.create(mediaType,result)).build();

            return  decryptResponse;
        }
    }
}
