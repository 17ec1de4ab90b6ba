/*
 * Stand-in for com.iflytek.cloud.SpeechRecognizer (iFlytek MSC speech SDK, not served by any
 * registry). No speech recogniser exists here. In place of the microphone, the tester says words
 * with {@link #say(String)}: a session listening (or the next one) hears them and ends with them as
 * its text. Otherwise a session takes the audio written to it and ends after the "vad_bos" time
 * (default 5 s): if no audio came, with iFlytek's "no speech" error; else with the one honest
 * result, an empty text, since nothing here can turn the audio into words.
 * Callbacks run on the main thread.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    /** iFlytek's codes for no speech heard, and for a call made out of turn. */
    private static final int ERROR_NO_SPEECH = 10118;
    private static final int ERROR_ENGINE_BUSY = 20017;
    private static final int ERROR_NOT_LISTENING = 21004;
    private static final String EMPTY_RESULT = "{\"sn\":1,\"ls\":true,\"bg\":0,\"ed\":0,\"ws\":[]}";

    private static SpeechRecognizer recognizer;
    /** What the tester said, in order, for the sessions to hear. */
    private static final java.util.ArrayDeque<String> said = new java.util.ArrayDeque<>();

    private final Map<String, String> params = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable sessionEnd = this::endSession;
    private RecognizerListener listener;
    private long audioBytes;

    public static synchronized SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        if (recognizer == null) {
            recognizer = new SpeechRecognizer();
        }
        if (listener != null) {
            recognizer.mainHandler.post(() -> listener.onInit(0));
        }
        return recognizer;
    }

    /** The tester says the words (in place of the microphone): the listening session, or the next, hears them. */
    public static void say(String words) {
        synchronized (said) {
            said.add(words);
        }
        SpeechRecognizer listening = recognizer;
        if (listening != null) {
            listening.mainHandler.post(listening::hearSaid);
        }
    }

    public static SpeechRecognizer getRecognizer() {
        return recognizer;
    }

    /** A null "params" clears every parameter; another null value clears that one. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public synchronized int startListening(RecognizerListener recognizerListener) {
        if (listener != null) {
            return ERROR_ENGINE_BUSY;
        }
        listener = recognizerListener;
        audioBytes = 0;
        long wait = 5000;
        try {
            wait = Long.parseLong(params.get("vad_bos"));
        } catch (NumberFormatException e) {
            // not set or not a number: the default
        }
        mainHandler.postDelayed(sessionEnd, wait);
        mainHandler.post(this::hearSaid);
        return 0;
    }

    /** Ends the listening session with the tester's next words as its text, if the tester said any. */
    private void hearSaid() {
        RecognizerListener l;
        String words;
        synchronized (this) {
            synchronized (said) {
                if (listener == null || said.isEmpty()) {
                    return;
                }
                words = said.poll();
            }
            l = listener;
            listener = null;
        }
        mainHandler.removeCallbacks(sessionEnd);
        StringBuilder ws = new StringBuilder();
        for (int i = 0; i < words.length(); i++) {
            ws.append(i == 0 ? "" : ",").append("{\"bg\":").append(i).append(",\"cw\":[{\"sc\":0,\"w\":\"")
                    .append(words.charAt(i) == '"' || words.charAt(i) == '\\' ? "\\" + words.charAt(i) : String.valueOf(words.charAt(i)))
                    .append("\"}]}");
        }
        l.onBeginOfSpeech();
        l.onEndOfSpeech();
        l.onResult(new RecognizerResult("{\"sn\":1,\"ls\":true,\"bg\":0,\"ed\":0,\"ws\":[" + ws + "]}"), true);
    }

    public synchronized int writeAudio(byte[] buffer, int offset, int length) {
        if (listener == null) {
            return ERROR_NOT_LISTENING;
        }
        audioBytes += length;
        return 0;
    }

    /** Ends the session now, with what it has got. */
    public void stopListening() {
        mainHandler.removeCallbacks(sessionEnd);
        endSession();
    }

    private void endSession() {
        RecognizerListener l;
        long bytes;
        synchronized (this) {
            l = listener;
            bytes = audioBytes;
            listener = null;
        }
        if (l == null) {
            return;
        }
        if (bytes == 0) {
            l.onError(new SpeechError(ERROR_NO_SPEECH, "没有收到音频，未检测到说话"));
        } else {
            l.onEndOfSpeech();
            l.onResult(new RecognizerResult(EMPTY_RESULT), true);
        }
    }

    public boolean destroy() {
        mainHandler.removeCallbacks(sessionEnd);
        synchronized (this) {
            listener = null;
        }
        synchronized (SpeechRecognizer.class) {
            if (recognizer == this) {
                recognizer = null;
            }
        }
        return true;
    }
}
