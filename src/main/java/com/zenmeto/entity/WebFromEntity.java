/*
 * Carries configuration values for Android components as a Parcelable: a base URL, ids, a callback
 * method name, a cookie, the answer mode, audio and video encoding targets, face-check timing,
 * connection-retry values and network-warning thresholds. writeToParcel emits all 24 instance
 * fields in one fixed order. Both the protected Parcel constructor, reached through CREATOR, and
 * readFromParcel consume them in that same order, so the three sequences must change together.
 * Declared defaults apply only to instances built with the public constructor; a parceled copy
 * takes every value from the stream.
 */
package com.zenmeto.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WebFromEntity implements Parcelable {

    /**
     * Shared default of 10 that seeds checkFaceDelayMillis; changing it affects only instances
     * built with the public constructor, not ones rebuilt from a Parcel.
     */
    public static final long CHECK_FACE_Delay_Millis = 10L;
    private String baseUrl;
    private String flowId;
    private String productId;
    private String customerId;
    /**
     * recordingType starts at 2 and checkAnswerType at 1, which equals
     * TYPE_CHECK_ANSWER_TYPE_UPLOADBYTE below, so the default matches the upload constant rather
     * than the callback one (0).
     */
    private int recordingType = 2;
    private int checkAnswerType = 1;
    private String callBackMethodName;
    /**
     * Declared here but written last in the parcel, after netBusyTipShowMillis; what counts for
     * parceling is the position in the stream, not in the class.
     */
    private String cookie;

    /**
     * 语音答题还是直接回传音频
     */
    public static final int TYPE_CHECK_ANSWER_TYPE_BACKCALL = 0;   //判断后回调
    /**
     * Only these two values are defined for checkAnswerType, but setCheckAnswerType accepts any
     * int.
     */
    public static final int TYPE_CHECK_ANSWER_TYPE_UPLOADBYTE = 1;  //回传音频

    /**
     * Sample rate in Hz; 16000 stays unless a setter or a parcel replaces it.
     */
    private int audioSampleRate = 16000;
    private float questionTextSize = 0f; //大于0才有修改
    /**
     * 人像比对延迟时长(ms)
     */
    private long checkFaceDelayMillis = CHECK_FACE_Delay_Millis;

    /**
     * 比对图片类型:1-全图 2-截图
     */
    private int checkFaceImageType = 1;

    /**
     * 1920*1440	=1, 1280*960	=2,960*720	=3,640*480	=4
     * 3840*2160	=5, 1920*1080	=6, 1280*720	=7,640*360=8
     * 1920*1280	=9
     */
    private int videoResolution = -1;

    /**
     * 指定帧数
     * 大于10才会有效
     */
    private int videoFPS = 15;

    /**
     * 指定比特率
     * 大于100才会有效
     */
    private int videoBitrate = -1;

    /**
     * 动态码率范围
     */
    private int maxVideoBitrate = 260;
    /**
     * The default range is 220 to 260; nothing here checks that the minimum stays at or below the
     * maximum, or how either relates to videoBitrate.
     */
    private int minVideoBitrate = 220;

    /**
     * 连接异常重试次数-1 默认
     */
    private int connectRetryCount = -1;

    /**
     * 连接异常重试间隔-1 默认
     */
    private int connectRetryInterval = -1;


    //普通界面网络卡顿 异常提醒
    private long netBusyErrorMillis = 16 * 1000;//距离上次掉线时间差，否则累加
    /**
     * netBusyErrorNum defaults to 4; the window above is 16 * 1000 = 16000, computed as an int and
     * widened to long.
     */
    private int netBusyErrorNum = 4;           //错误量提醒
    /**
     * Both message strings default to empty rather than null, but a setter or a parcel that
     * carried null can still leave them null.
     */
    private String netBusyTipMsg = "";         //网络不稳定，请注意保持良好网络
    private String netBusyErrorMsg = ""; //您目前网络状况网络异常，进入三期签程序！
    /**
     * 6 * 1000 = 6000, evaluated in int arithmetic well inside int range before widening to long.
     */
    private long netBusyTipShowMillis = 6 * 1000; //网络提醒界面显示时长

    /**
     * Keeps every declaration default, e.g. videoFPS 15, videoResolution -1 and audioSampleRate
     * 16000.
     */
    public WebFromEntity() {
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public int getRecordingType() {
        return recordingType;
    }

    public void setRecordingType(int recordingType) {
        this.recordingType = recordingType;
    }

    public int getCheckAnswerType() {
        return checkAnswerType;
    }

    public void setCheckAnswerType(int checkAnswerType) {
        this.checkAnswerType = checkAnswerType;
    }

    public String getCallBackMethodName() {
        return callBackMethodName;
    }

    public void setCallBackMethodName(String callBackMethodName) {
        this.callBackMethodName = callBackMethodName;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    public void setAudioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }

    public float getQuestionTextSize() {
        return questionTextSize;
    }

    public void setQuestionTextSize(float questionTextSize) {
        this.questionTextSize = questionTextSize;
    }

    public long getCheckFaceDelayMillis() {
        return checkFaceDelayMillis;
    }

    public void setCheckFaceDelayMillis(long checkFaceDelayMillis) {
        this.checkFaceDelayMillis = checkFaceDelayMillis;
    }

    public int getCheckFaceImageType() {
        return checkFaceImageType;
    }

    public void setCheckFaceImageType(int checkFaceImageType) {
        this.checkFaceImageType = checkFaceImageType;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public int getVideoResolution() {
        return videoResolution;
    }

    public void setVideoResolution(int videoResolution) {
        this.videoResolution = videoResolution;
    }

    /**
     * Returns the stored value; the over-10 threshold noted on the field is not applied by this
     * getter or its setter.
     */
    public int getVideoFPS() {
        return videoFPS;
    }

    public void setVideoFPS(int videoFPS) {
        this.videoFPS = videoFPS;
    }

    /**
     * As with videoFPS, the over-100 rule is not enforced here, so the -1 default is returned as
     * is.
     */
    public int getVideoBitrate() {
        return videoBitrate;
    }

    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public int getMaxVideoBitrate() {
        return maxVideoBitrate;
    }

    public void setMaxVideoBitrate(int maxVideoBitrate) {
        this.maxVideoBitrate = maxVideoBitrate;
    }

    public int getMinVideoBitrate() {
        return minVideoBitrate;
    }

    public void setMinVideoBitrate(int minVideoBitrate) {
        this.minVideoBitrate = minVideoBitrate;
    }

    public int getConnectRetryCount() {
        return connectRetryCount;
    }

    public void setConnectRetryCount(int connectRetryCount) {
        this.connectRetryCount = connectRetryCount;
    }

    public int getConnectRetryInterval() {
        return connectRetryInterval;
    }

    public void setConnectRetryInterval(int connectRetryInterval) {
        this.connectRetryInterval = connectRetryInterval;
    }

    public long getNetBusyErrorMillis() {
        return netBusyErrorMillis;
    }

    public void setNetBusyErrorMillis(long netBusyErrorMillis) {
        this.netBusyErrorMillis = netBusyErrorMillis;
    }

    public int getNetBusyErrorNum() {
        return netBusyErrorNum;
    }

    public void setNetBusyErrorNum(int netBusyErrorNum) {
        this.netBusyErrorNum = netBusyErrorNum;
    }

    public String getNetBusyTipMsg() {
        return netBusyTipMsg;
    }

    public void setNetBusyTipMsg(String netBusyTipMsg) {
        this.netBusyTipMsg = netBusyTipMsg;
    }

    public String getNetBusyErrorMsg() {
        return netBusyErrorMsg;
    }

    public void setNetBusyErrorMsg(String netBusyErrorMsg) {
        this.netBusyErrorMsg = netBusyErrorMsg;
    }

    public long getNetBusyTipShowMillis() {
        return netBusyTipShowMillis;
    }

    public void setNetBusyTipShowMillis(long netBusyTipShowMillis) {
        this.netBusyTipShowMillis = netBusyTipShowMillis;
    }

    @Override
    public int describeContents() {
        // 0 means the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format: a Parcel carries no field names, so readFromParcel and
        // the Parcel constructor must read the same types in the same order, and one mismatch
        // shifts every later value.
        dest.writeString(this.baseUrl);
        dest.writeString(this.flowId);
        dest.writeString(this.productId);
        dest.writeString(this.customerId);
        dest.writeString(this.callBackMethodName);
        dest.writeInt(this.recordingType);
        dest.writeInt(this.checkAnswerType);
        dest.writeInt(this.audioSampleRate);
        // questionTextSize goes as a float and the millisecond fields as longs, so reading any of
        // them with readInt would misalign everything after it.
        dest.writeFloat(this.questionTextSize);
        dest.writeLong(this.checkFaceDelayMillis);
        dest.writeInt(this.checkFaceImageType);
        dest.writeInt(this.videoResolution);
        dest.writeInt(this.videoFPS);
        dest.writeInt(this.videoBitrate);
        dest.writeInt(this.maxVideoBitrate);
        dest.writeInt(this.minVideoBitrate);
        dest.writeInt(this.connectRetryCount);
        dest.writeInt(this.connectRetryInterval);
        dest.writeLong(this.netBusyErrorMillis);
        dest.writeInt(this.netBusyErrorNum);
        dest.writeString(this.netBusyTipMsg);
        dest.writeString(this.netBusyErrorMsg);
        dest.writeLong(this.netBusyTipShowMillis);
        // Null strings are allowed: writeString records null and readString returns null on the
        // other side.
        dest.writeString(this.cookie);
    }

    /**
     * Refills this existing instance from a Parcel, overwriting all 24 fields, including any set
     * earlier, and mirrors the protected constructor step for step. It is not part of the
     * Parcelable contract, so only explicit callers reach it.
     */
    public void readFromParcel(Parcel source) {
        this.baseUrl = source.readString();
        this.flowId = source.readString();
        this.productId = source.readString();
        this.customerId = source.readString();
        this.callBackMethodName = source.readString();
        this.recordingType = source.readInt();
        this.checkAnswerType = source.readInt();
        this.audioSampleRate = source.readInt();
        this.questionTextSize = source.readFloat();
        this.checkFaceDelayMillis = source.readLong();
        this.checkFaceImageType = source.readInt();
        this.videoResolution = source.readInt();
        this.videoFPS = source.readInt();
        this.videoBitrate = source.readInt();
        this.maxVideoBitrate = source.readInt();
        this.minVideoBitrate = source.readInt();
        this.connectRetryCount = source.readInt();
        this.connectRetryInterval = source.readInt();
        this.netBusyErrorMillis = source.readLong();
        this.netBusyErrorNum = source.readInt();
        this.netBusyTipMsg = source.readString();
        this.netBusyErrorMsg = source.readString();
        this.netBusyTipShowMillis = source.readLong();
        this.cookie = source.readString();
    }


    /**
     * The field initializers run first, but every one is then overwritten from the stream; for
     * example, a sender's videoFPS of 30 arrives as 30, not the default 15.
     */
    protected WebFromEntity(Parcel in) {
        this.baseUrl = in.readString();
        this.flowId = in.readString();
        this.productId = in.readString();
        this.customerId = in.readString();
        this.callBackMethodName = in.readString();
        this.recordingType = in.readInt();
        this.checkAnswerType = in.readInt();
        this.audioSampleRate = in.readInt();
        this.questionTextSize = in.readFloat();
        this.checkFaceDelayMillis = in.readLong();
        this.checkFaceImageType = in.readInt();
        this.videoResolution = in.readInt();
        this.videoFPS = in.readInt();
        this.videoBitrate = in.readInt();
        this.maxVideoBitrate = in.readInt();
        this.minVideoBitrate = in.readInt();
        this.connectRetryCount = in.readInt();
        this.connectRetryInterval = in.readInt();
        this.netBusyErrorMillis = in.readLong();
        this.netBusyErrorNum = in.readInt();
        this.netBusyTipMsg = in.readString();
        this.netBusyErrorMsg = in.readString();
        this.netBusyTipShowMillis = in.readLong();
        this.cookie = in.readString();
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild instances, so its name and
     * type must stay as they are.
     */
    public static final Creator<WebFromEntity> CREATOR = new Creator<WebFromEntity>() {
        @Override
        public WebFromEntity createFromParcel(Parcel source) {
            return new WebFromEntity(source);
        }

        @Override
        public WebFromEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract expects.
            return new WebFromEntity[size];
        }
    };
}
