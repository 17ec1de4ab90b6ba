/*
 * Stand-in for com.iflytek.cloud.InitListener (iFlytek MSC speech SDK, not served by any registry):
 * told the result code of making a synthesizer or recognizer, 0 for success.
 */
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
