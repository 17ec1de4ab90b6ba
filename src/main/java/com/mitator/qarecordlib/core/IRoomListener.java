package com.mitator.qarecordlib.core;

/**
 * RoomProxy relays RTC events through these callbacks on the handler's thread.
 */
interface IRoomListener {

    /**
     * 加入Rtc回调
     *
     * @param result 加入结果
     */
    void onJoined(int result);

    /**
     * RTC频道离开回调
     */
    void onLeaveRoom();

    /**
     * 播放伴音状态改变回调
     *
     * @param state 状态码
     * @param error 错误码
     */
    void onAudioMixing(int state, int error);

    /**
     * 麦克风音量改变回调
     *
     * @param value 音量
     */
    void onVolumeChanged(int value);

    /**
     * 人脸改变回调
     *
     * @param number 人脸数
     */
    void onFaceChanged(int number);

    /**
     * RTC连接状态改变回调
     *
     * @param state  状态码
     * @param reason 错误码
     */
    void onConnectionChanged(int state, int reason);
}
