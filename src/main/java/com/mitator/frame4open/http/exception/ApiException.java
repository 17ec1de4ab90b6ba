package com.mitator.frame4open.http.exception;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * A request that failed before a reply could be read: code {@link #NETWORK} when the server
 * can't be reached, the HTTP status for an error status, {@link #UNKNOWN} otherwise.
 */
public class ApiException extends RuntimeException {
    public static final int UNKNOWN = 1;
    public static final int NETWORK = 2;

    private final int code;
    private final String displayMessage;

    public ApiException(Throwable cause, int code, String displayMessage) {
        super(displayMessage, cause);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public static ApiException of(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof ResultException) {
            return new ApiException(e, ((ResultException) e).getmResultCode(), ((ResultException) e).getmMessage());
        }
        if (e instanceof HttpException) {
            return new ApiException(e, ((HttpException) e).code(), "服务器错误（" + ((HttpException) e).code() + "）");
        }
        if (e instanceof IOException) {
            return new ApiException(e, NETWORK, "网络异常");
        }
        return new ApiException(e, UNKNOWN, "请求失败：" + e.getMessage());
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
