/*
 * Stand-in for com.mitator.rtc.ITtdRtcEngine, the interface of TTD's RTC engine over Agora, which
 * no registry serves. Written from its callers (com.mitator.qarecordlib.core.RtcManger): only the
 * members they call. TtdRtcEngine is its one implementation.
 */
package com.mitator.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.IAudioFrameObserver;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.video.VideoEncoderConfiguration;

public interface ITtdRtcEngine {

    /** Makes the engine for an app id; the handler gets the engine's events. */
    void create(Context context, String appId, IRtcEngineEventHandler handler);

    void destroy();

    int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad);

    int registerAudioFrameObserver(IAudioFrameObserver observer);

    int setVideoEncoderConfiguration(VideoEncoderConfiguration config);

    int enableVideo();

    int startPreview();

    int stopPreview();

    /** Joins with a token the engine makes from the app id and certificate. */
    int joinChannel(String appId, String certificate, int uid, String channelName, ChannelMediaOptions options);

    /** Joins with a token from the platform. */
    int joinChannel(String token, String channelName, int uid, ChannelMediaOptions options);

    int leaveRtcChannel();

    int setupLocalVideo(SurfaceView view, int renderMode, int uid);

    int switchCamera();

    int enableLocalAudio(boolean enabled);

    int enableLocalVideo(boolean enabled);

    int startAudioMixing(String filePath, boolean loopback, int cycle);

    int stopAudioMixing();

    int enableFaceDetection(boolean enabled);
}
