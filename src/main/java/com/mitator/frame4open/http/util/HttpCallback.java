package com.mitator.frame4open.http.util;

/**
 * The result of a platform request: the reply's bean, or the failure's code and message.
 */
public interface HttpCallback<T> {

    void onNext(T t);

    default void onError(int code, String message) {
        LogUtil.loge("http", code + " " + message);
    }
}
