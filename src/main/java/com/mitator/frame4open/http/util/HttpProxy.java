/*
 * Joins a platform request to an HttpCallback: RxUtil sets the threads, HttpEntityFun unwraps the
 * reply, and the inline Observer feeds the callback.
 */
package com.mitator.frame4open.http.util;

import com.mitator.frame4open.http.base.HttpResult;
import com.mitator.frame4open.http.base.RxUtil;
import com.mitator.frame4open.http.exception.ApiException;
import com.mitator.frame4open.http.fun.HttpEntityFun;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class HttpProxy {

    /**
     * Runs the request off the main thread and hands its reply's bean, or the failure, to the
     * callback on the main thread. A non-null disposables gets the subscription, to cancel it by.
     */
    public static <T, E> void processHttpRequestForEntityResult(Observable<HttpResult<T, E>> observable,
                                                                final CompositeDisposable disposables,
                                                                final HttpCallback<T> callback) {
        // map comes after observeOn, so HttpEntityFun runs on the main thread with the callback;
        // only the call and its parsing run on io.
        observable.compose(RxUtil.<HttpResult<T, E>>applySchedulersForRetrofit())
                .map(new HttpEntityFun<T, E>())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // With null, the subscription is dropped, so nothing can dispose it and
                        // the request runs to its end.
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(T t) {
                        callback.onNext(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure becomes a code and a text; e.g. ResultException(401, msg)
                        // gives (401, msg), and a timeout's IOException gives NETWORK (2).
                        ApiException error = ApiException.of(e);
                        callback.onError(error.getCode(), error.getDisplayMessage());
                    }

                    // Nothing left to do: the bean was delivered in onNext.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
