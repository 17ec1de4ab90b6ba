package com.mitator.qarecordlib.rtc;

import android.os.Handler;

import io.agora.rtc2.IRtcEngineEventHandler;

/**
 * Passes the RTC engine's events to the handler as the messages RoomProxy reads: 6 joined (arg1
 * the uid), 0 left or lost, 12 connection state (arg1 state, arg2 reason), 8 audio mixing state
 * (arg1 state, arg2 reason), 9 the local volume (arg1), 10 the number of faces (arg1).
 */
public class TtdRtcCallBack extends IRtcEngineEventHandler {
    private final Handler handler;

    public TtdRtcCallBack(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        handler.obtainMessage(6, uid, 0).sendToTarget();
    }

    @Override
    public void onLeaveChannel(RtcStats stats) {
        handler.obtainMessage(0).sendToTarget();
    }

    @Override
    public void onConnectionLost() {
        handler.obtainMessage(0).sendToTarget();
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        handler.obtainMessage(12, state, reason).sendToTarget();
    }

    @Override
    public void onAudioMixingStateChanged(int state, int reason) {
        handler.obtainMessage(8, state, reason).sendToTarget();
    }

    /**
     * The local user's volume (uid 0, 0 to 255) as the level the speech recogniser gives too:
     * 0 for silence, else 1 to 6.
     */
    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
        if (speakers == null) {
            return;
        }
        for (AudioVolumeInfo speaker : speakers) {
            if (speaker.uid == 0) {
                int volume = speaker.volume * 30 / 255;
                handler.obtainMessage(9, volume == 0 ? 0 : volume / 6 + 1, 0).sendToTarget();
            }
        }
    }

    @Override
    public void onFacePositionChanged(int imageWidth, int imageHeight, AgoraFacePositionInfo[] faces) {
        handler.obtainMessage(10, faces == null ? 0 : faces.length, 0).sendToTarget();
    }
}
