package com.mitator.qarecordlib.core;

/**
 * Speech result callback with empty defaults, so callers override only the events they need.
 */
abstract class ISpeechResultListener {

    void onComplete(boolean success, String message) {
    }

    void onVolumeChanged(int volume) {
    }

    void onError(int code, String message) {
    }

}
