package com.zenmeto.util;

import android.content.Context;
import android.media.AudioManager;

/**
 * Playback checks before and during a recording: the questions are played aloud through the
 * phone's speaker, so no headset may be connected and the media volume must not be too low.
 */
public class AudioUtil {

    /** The lowest media volume that counts as loud enough: a third of the maximum. */
    private static int minVoice(AudioManager audioManager) {
        return (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) + 2) / 3;
    }

    private static AudioManager audioManager(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** True when a wired or Bluetooth headset takes the sound. */
    @SuppressWarnings("deprecation")
    public static boolean checkIsWired(Context context) {
        AudioManager audioManager = audioManager(context);
        return audioManager.isWiredHeadsetOn() || audioManager.isBluetoothA2dpOn() || audioManager.isBluetoothScoOn();
    }

    /** True when the media volume is loud enough. */
    public static boolean checkVoice(Context context) {
        AudioManager audioManager = audioManager(context);
        return getCurrentVoice(context) >= minVoice(audioManager);
    }

    public static int getCurrentVoice(Context context) {
        return audioManager(context).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /** Raises the media volume to two thirds of the maximum. */
    public static void setVoice(Context context) {
        AudioManager audioManager = audioManager(context);
        int voice = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 2 / 3;
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(voice, minVoice(audioManager)), 0);
    }
}
