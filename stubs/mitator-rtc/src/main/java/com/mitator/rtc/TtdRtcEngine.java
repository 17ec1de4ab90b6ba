/*
 * Stand-in for com.mitator.rtc.TtdRtcEngine, TTD's RTC engine over Agora, which no registry serves.
 * Agora's classes are on the class path, but its native media engine can't run here: there is no
 * camera, microphone, speaker or RTC network. This plain stand-in lets the recording code run: it
 * reports joining and leaving the channel to the handler given at create (a uid of 0 gets a random
 * one, as Agora assigns), and reports audio mixing as playing and then stopped after the WAV file's
 * length (failed if the file can't be read), without playing a sound. It captures and sends no
 * audio or video, so no audio frames reach the registered observer and no faces are reported.
 */
package com.mitator.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IAudioFrameObserver;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class TtdRtcEngine implements ITtdRtcEngine {
    /** Agora's codes for a call made before the engine is created and for a bad argument. */
    private static final int ERR_NOT_INITIALIZED = -7;
    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final String ASSETS = "/assets/";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable mixingEnd = () -> mixingState(Constants.AUDIO_MIXING_STATE_STOPPED,
            Constants.AUDIO_MIXING_REASON_ALL_LOOPS_COMPLETED);
    private Context context;
    private IRtcEngineEventHandler handler;
    private String channel;
    private boolean mixing;

    @Override
    public void create(Context context, String appId, IRtcEngineEventHandler handler) {
        this.context = context.getApplicationContext();
        this.handler = handler;
    }

    @Override
    public void destroy() {
        mainHandler.removeCallbacks(mixingEnd);
        mixing = false;
        channel = null;
        handler = null;
    }

    @Override
    public int joinChannel(String appId, String certificate, int uid, String channelName, ChannelMediaOptions options) {
        return join(channelName, uid);
    }

    @Override
    public int joinChannel(String token, String channelName, int uid, ChannelMediaOptions options) {
        return join(channelName, uid);
    }

    private int join(String channelName, int uid) {
        if (handler == null) {
            return ERR_NOT_INITIALIZED;
        }
        if (channelName == null || channelName.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        channel = channelName;
        handler.onJoinChannelSuccess(channelName, uid != 0 ? uid : new Random().nextInt(Integer.MAX_VALUE - 1) + 1, 0);
        return 0;
    }

    @Override
    public int leaveRtcChannel() {
        if (handler == null) {
            return ERR_NOT_INITIALIZED;
        }
        mainHandler.removeCallbacks(mixingEnd);
        mixing = false;
        if (channel != null) {
            channel = null;
            handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
        }
        return 0;
    }

    @Override
    public int startAudioMixing(String filePath, boolean loopback, int cycle) {
        if (handler == null) {
            return ERR_NOT_INITIALIZED;
        }
        mainHandler.removeCallbacks(mixingEnd);
        long millis = wavMillis(filePath);
        if (millis < 0) {
            mixing = false;
            mixingState(Constants.AUDIO_MIXING_STATE_FAILED, Constants.AUDIO_MIXING_REASON_CAN_NOT_OPEN);
            return 0;
        }
        mixing = true;
        mixingState(Constants.AUDIO_MIXING_STATE_PLAYING, Constants.AUDIO_MIXING_REASON_OK);
        mainHandler.postDelayed(mixingEnd, millis * Math.max(cycle, 1));
        return 0;
    }

    @Override
    public int stopAudioMixing() {
        if (handler == null) {
            return ERR_NOT_INITIALIZED;
        }
        if (mixing) {
            mainHandler.removeCallbacks(mixingEnd);
            mixingState(Constants.AUDIO_MIXING_STATE_STOPPED, Constants.AUDIO_MIXING_REASON_STOPPED_BY_USER);
        }
        return 0;
    }

    private void mixingState(int state, int reason) {
        mixing = state == Constants.AUDIO_MIXING_STATE_PLAYING;
        if (handler != null) {
            handler.onAudioMixingStateChanged(state, reason);
        }
    }

    /** The play length of a PCM WAV file (or an app asset under /assets/), or -1 if it can't be read. */
    private long wavMillis(String path) {
        try (InputStream in = path.startsWith(ASSETS)
                ? context.getAssets().open(path.substring(ASSETS.length())) : new FileInputStream(path)) {
            byte[] header = new byte[44];
            new DataInputStream(in).readFully(header);
            if (!new String(header, 0, 4, "US-ASCII").equals("RIFF") || !new String(header, 8, 4, "US-ASCII").equals("WAVE")) {
                return -1;
            }
            long byteRate = littleEndian(header, 28);
            return byteRate > 0 ? littleEndian(header, 40) * 1000 / byteRate : -1;
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }

    private static long littleEndian(byte[] b, int at) {
        return (b[at] & 0xFFL) | (b[at + 1] & 0xFFL) << 8 | (b[at + 2] & 0xFFL) << 16 | (b[at + 3] & 0xFFL) << 24;
    }

    @Override
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    @Override
    public int registerAudioFrameObserver(IAudioFrameObserver observer) {
        return 0;
    }

    @Override
    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    @Override
    public int enableVideo() {
        return 0;
    }

    @Override
    public int startPreview() {
        return 0;
    }

    @Override
    public int stopPreview() {
        return 0;
    }

    @Override
    public int setupLocalVideo(SurfaceView view, int renderMode, int uid) {
        return 0;
    }

    @Override
    public int switchCamera() {
        return 0;
    }

    @Override
    public int enableLocalAudio(boolean enabled) {
        return 0;
    }

    @Override
    public int enableLocalVideo(boolean enabled) {
        return 0;
    }

    @Override
    public int enableFaceDetection(boolean enabled) {
        return 0;
    }
}
