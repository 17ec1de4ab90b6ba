/*
 * Stand-in for com.iflytek.cloud.SpeechUtility (iFlytek MSC speech SDK, not served by any registry):
 * the process-wide set-up made from the app id parameters ("appid=..."). There is no iFlytek
 * service to sign in to here, so the parameters are not used.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility utility;

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility();
        return utility;
    }

    public static SpeechUtility getUtility() {
        return utility;
    }

    public boolean destroy() {
        if (utility == this) {
            utility = null;
        }
        return true;
    }
}
