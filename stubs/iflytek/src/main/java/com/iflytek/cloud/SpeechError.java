/*
 * Stand-in for com.iflytek.cloud.SpeechError (iFlytek MSC speech SDK, not served by any registry):
 * an error code with its description.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {

    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return getMessage();
    }
}
