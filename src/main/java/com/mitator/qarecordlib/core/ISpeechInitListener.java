package com.mitator.qarecordlib.core;

/**
 * Signals whether a speech engine finished initializing, or failed with a code.
 */
interface ISpeechInitListener {

    void onSuccess();

    void onError(int errorCode);
}
