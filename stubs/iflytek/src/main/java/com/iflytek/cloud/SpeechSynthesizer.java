/*
 * Stand-in for com.iflytek.cloud.SpeechSynthesizer (iFlytek MSC speech SDK, not served by any
 * registry). No speech engine exists here: synthesizeToUri writes a WAV file of silence (16 kHz,
 * 16-bit mono PCM) as long as the text would take to speak at the "speed" parameter (0 to 100,
 * default 50: about four characters a second, from two at 0 to six at 100), then reports completion
 * to the listener on the main thread.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private static final int SAMPLE_RATE = 16000;
    /** iFlytek's code for a file that can't be written. */
    private static final int ERROR_FILE_ACCESS = 20010;

    private static SpeechSynthesizer synthesizer;

    private final Map<String, String> params = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        if (synthesizer == null) {
            synthesizer = new SpeechSynthesizer();
        }
        if (listener != null) {
            synthesizer.mainHandler.post(() -> listener.onInit(0));
        }
        return synthesizer;
    }

    public static SpeechSynthesizer getSynthesizer() {
        return synthesizer;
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

    public int synthesizeToUri(String text, String path, final SynthesizerListener listener) {
        SpeechError error = null;
        try {
            writeSilence(new File(path), Math.round(text.length() / charsPerSecond() * SAMPLE_RATE));
        } catch (IOException e) {
            error = new SpeechError(ERROR_FILE_ACCESS, "无法写入文件：" + e.getMessage());
        }
        final SpeechError result = error;
        mainHandler.post(() -> listener.onCompleted(result));
        return 0;
    }

    private double charsPerSecond() {
        int speed = 50;
        try {
            speed = Math.max(0, Math.min(100, Integer.parseInt(params.get("speed"))));
        } catch (NumberFormatException e) {
            // not set or not a number: the default
        }
        return 2 + speed / 25.0;
    }

    private static void writeSilence(File file, long samples) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException(dir + " can't be made");
        }
        int dataBytes = (int) samples * 2;
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + dataBytes));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(SAMPLE_RATE));
            out.writeInt(Integer.reverseBytes(SAMPLE_RATE * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(dataBytes));
            out.write(new byte[dataBytes]);
        }
    }

    public boolean destroy() {
        synchronized (SpeechSynthesizer.class) {
            if (synthesizer == this) {
                synthesizer = null;
            }
        }
        return true;
    }
}
