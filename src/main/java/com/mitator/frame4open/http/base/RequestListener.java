package com.mitator.frame4open.http.base;

/**
 * The result of a platform request made through the engines.
 */
public interface RequestListener {

    void onSuccess(Object obj);

    void onError(int code, String message);
}
