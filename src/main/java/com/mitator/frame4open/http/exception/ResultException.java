package com.mitator.frame4open.http.exception;

/**
 * A reply whose code is not success, with the server's code and message.
 */
public class ResultException extends RuntimeException {
    private final int mResultCode;
    private final String mMessage;

    public ResultException(int resultCode, String message) {
        super(message);
        mResultCode = resultCode;
        mMessage = message;
    }

    public int getmResultCode() {
        return mResultCode;
    }

    public String getmMessage() {
        return mMessage;
    }
}
