/*
 * Builds a shared OkHttp client builder whose interceptors attach a fetched access token to each
 * request and decrypt each response. For each request, HeaderInterceptor calls
 * TokenMethod.getToken. With a token it adds the token, an AES-encrypted appid and a timestamp
 * serial number; without one it adds a tempToken header carrying the token result code.
 * SingInterceptor then reads those headers and either replaces the body with a code-only JSON
 * HttpResult or AES-decrypts it using the accesstoken header.
 */
package com.mitator.frame4open.http.okhttp;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mitator.frame4open.http.base.HttpConst;
import com.mitator.frame4open.http.base.HttpResult;
import com.mitator.frame4open.http.bean.Token;
import com.mitator.frame4open.http.method.TokenMethod;
import com.mitator.frame4open.http.util.LogUtil;
import com.mitator.frame4open.utils.security.AESUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

public class FileOkhttpClient {
    /**
     * Static and overwritten by every constructor call, so getClientBuilder returns the builder
     * made last.
     */
    private static OkHttpClient.Builder mClientBuilder;
    private SingInterceptor mSingInterceptor;
    private HeaderInterceptor mHeaderInterceptor;
    private HttpLoggingInterceptor mHttpLoggingInterceptor;


    public FileOkhttpClient(){
        initInterceptor();

        mClientBuilder = new OkHttpClient.Builder();
        mClientBuilder.connectTimeout(20, TimeUnit.SECONDS);
        mClientBuilder.readTimeout(20, TimeUnit.SECONDS);
        mClientBuilder.writeTimeout(20, TimeUnit.SECONDS);
        //添加拦截器
        mClientBuilder.addInterceptor(mHttpLoggingInterceptor).addInterceptor(mHeaderInterceptor).addInterceptor(mSingInterceptor);
        //主机名由系统的默认验证器验证
        mClientBuilder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
    }
    public static OkHttpClient.Builder getClientBuilder() {
        // The constructor stores its builder into the static field as a side effect, so the new
        // instance itself is discarded.
        if (mClientBuilder == null){
            new FileOkhttpClient();
        }
        return mClientBuilder;
    }

    private void initInterceptor(){

        mSingInterceptor = new SingInterceptor();
        mHeaderInterceptor = new HeaderInterceptor();
        mHttpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtil.loge("OkHttp",message);
            }

        });

        mHttpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    /**
     * 请求头
     */
    static class HeaderInterceptor implements Interceptor{

        @Override
        public Response intercept(Chain chain) throws IOException {
            //请求信息
            Request request = chain.request();
            //拿到token
            String accesstoken = "";
            // A blocking network call made on the interceptor's thread for every request.
            HttpResult<Token,Object> httpResult = TokenMethod.getToken();
            try {
                accesstoken = httpResult.getData().getBean().getAccess_token();
            }catch (Exception ignored){

            }
            //请求信息添加
            Request.Builder builder = request.newBuilder();
            //只请求token 没有携带accesstoken
            if (TextUtils.isEmpty(accesstoken)){
                builder.addHeader("tempToken", String.valueOf(httpResult.getCode()));
                return chain.proceed(builder.build());
            }
            String appid = null;
            try {
                // Both key and IV are derived from the access token here, while SingInterceptor
                // decrypts responses with an IV derived from HttpConst.APPID.
                appid = AESUtils.aesEncipherString(AESUtils.getKey(accesstoken),AESUtils.getIv(accesstoken),HttpConst.APPID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //请求信息
            request = request.newBuilder()
                    .addHeader("accesstoken",accesstoken)
                    .addHeader("appid",appid)
                    .addHeader("serialnumber", String.valueOf(System.currentTimeMillis()))
                    .build();
            return chain.proceed(request);
        }
    }

    /**
     * 解密响应
     */
    class SingInterceptor implements Interceptor{

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            Headers headers = request.headers();

            // The server's body is never read on this path. For example, a header value of 500
            // yields a body serializing code 500 with an empty msg.
            if (headers.names().contains("tempToken")){
                Response response = chain.proceed(request);
                MediaType mediaType = response.body().contentType();

                HttpResult<String, String> httpResult = new HttpResult<>();
                httpResult.setCode(Integer.valueOf(request.header("tempToken")));
                httpResult.setMsg("");
                return response.newBuilder().body(ResponseBody.create(mediaType, JSON.toJSONString(httpResult))).build();
            }

            String accesstoken = request.header("accesstoken");

            //获取请求返回的数据
            Response response = chain.proceed(request);

            MediaType mediaType = response.body().contentType();
            //获取body信息
            String bodystr =  response.body().string();

            //解秘
            String result = null;

            try {
                result =  AESUtils.decryptString(AESUtils.getKey(accesstoken),AESUtils.getIv(HttpConst.APPID),bodystr);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //重新包装response
            Response decryptResponse = response.newBuilder().body(ResponseBody.create(mediaType,result)).build();

            return  decryptResponse;
        }
    }

}
