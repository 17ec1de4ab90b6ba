/*
 * Builds a Retrofit per request inside Observable.defer, so ServerHost's address is read when the
 * request subscribes; requests then run on io, replies come back on the main thread, and the whole
 * reply, not its bean, goes to onNext.
 */
package com.mitator.qarecordlib.http.method;

import com.alibaba.fastjson2.support.retrofit.Retrofit2ConverterFactory;
import com.mitator.frame4open.http.base.HttpResult;
import com.mitator.frame4open.http.base.RxUtil;
import com.mitator.frame4open.http.exception.ResultException;
import com.mitator.qarecordlib.http.framework.ServerHost;

import io.reactivex.Observable;
import io.reactivex.Observer;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The video service's recording calls (JSON bodies), at {@link ServerHost}'s address. The observer
 * gets the reply when its code is success, else a {@link ResultException} with the reply's code.
 */
public class RemoteVideoMethod {

    interface VideoApi {
        @POST("startRecord")
        Observable<HttpResult<Object, Object>> startRecord(@Body RequestBody body);

        @POST("stopRecord")
        Observable<HttpResult<Object, Object>> stopRecord(@Body RequestBody body);
    }

    /**
     * A new OkHttpClient each time, so start and stop share no connection pool; a null address
     * makes baseUrl throw.
     */
    private static VideoApi api() {
        return new Retrofit.Builder()
                .baseUrl(ServerHost.getVideoService())
                .client(new OkHttpClient())
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(VideoApi.class);
    }

    public static void startRecord(RequestBody body, Observer<Object> observer) {
        // defer runs api() inside the subscription, so a failure building Retrofit reaches onError
        // instead of throwing here.
        request(Observable.defer(() -> api().startRecord(body)), observer);
    }

    public static void stopRecord(RequestBody body, Observer<Object> observer) {
        request(Observable.defer(() -> api().stopRecord(body)), observer);
    }

    private static void request(Observable<HttpResult<Object, Object>> call, Observer<Object> observer) {
        call.compose(RxUtil.<HttpResult<Object, Object>>applySchedulersForRetrofit())
                .map(result -> {
                    // Only the code is checked; unlike HttpEntityFun, a 200 reply with no data
                    // still succeeds.
                    if (!result.isSuccess()) {
                        throw new ResultException(result.getCode(), result.getMsg());
                    }
                    // The cast makes the stream's type Object, to match Observer<Object>.
                    return (Object) result;
                })
                .subscribe(observer);
    }
}
