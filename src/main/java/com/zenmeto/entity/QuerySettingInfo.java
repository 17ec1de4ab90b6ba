/*
 * Holds one set of recording-session settings as a plain mutable bean: face-check and answer
 * limits, timings, spoken answer words, retry and reminder texts, speech and video parameters,
 * storage and upload modes, plus operator and timestamp bookkeeping. Every private field has a
 * getter/setter pair that returns or stores the value unchanged, with no validation. Any range
 * rules must therefore be enforced by whoever fills or reads the object. Several fields start with
 * declared defaults (three allowed wrong answers, 是/否 as the answer words), and a new instance
 * keeps those until a setter overwrites them.
 */
package com.zenmeto.entity;

public class QuerySettingInfo {

    /**
     * No initializer, so a fresh instance reports 0 here and cannot be told apart from a record
     * whose id really is 0.
     */
    private long id;
    /**
     * 人脸核实开启状态，1：开启 0:关闭
     */
    private int isCheckFace = 1 ;
    /**
     * 人像比对延迟时长(ms)
     */
    private long faceDelayMillis = 10;
    /**
     * 人像比对错误次数限制
     */
    private int faceWrongLimitNum = 3;
    /**
     * 答题错误次数限制
     */
    private int answerWrongLimitNum = 3;
    /**
     * 提问等待时长 （问题播完，等待时长X秒）
     */
    private long waitingTime = 3;
    /**
     * 回答时长 （提醒回答时长=回答时长+3秒）
     */
    private int answerTime = 3;
    /**
     * 语音回答Y信息
     */
    private String answerY = "是";
    /**
     * 语音回答N信息
     */
    private String answerN = "否";
    /**
     * 开始录制提示：再次录制alert提示内容
     */
    private String retryText;
    /**
     * 开始录制提示：再次录制alert链接地址
     */
    private String retryUrl;
    /**
     * 开始录制提示：再次录制提示时长
     */
    private long retryDuration;
    /**
     * 开始录制提示：返回重试(1) 网页重刷(2)
     */
    private long retryType;
    /**
     * 是否开启音量监听(1开启)
     */
    private int isCheckVoice;
    /**
     * 是否删除(0:否 1:是)
     */
    private int isDelete;
    /**
     * 双录异常限制提醒内容（答错超限、人脸核实失败）
     */
    private String limitWrongContent;
    /**
     * 人像比对错误提醒内容
     */
    private String faceWrongContent;
    /**
     * 答题错误提醒内容
     */
    private String answerWrongContent;
    /**
     * 滚动内容
     */
    private String rollContent;
    /**
     * 存储方式(0:单独存储 1:集中存储)
     */
    private int storeType;
    /**
     * 语速
     */
    private String spd;
    /**
     * 语调
     */
    private String pit;
    /**
     * 操作人员ID
     */
    private long operateId;
    /**
     * 操作人员名称
     */
    private String operateName;

    /**
     * Creation time is kept as raw text and is never parsed or formatted here, so its layout is
     * whatever the source supplied; it is null until set.
     */
    private String createTime;
    /**
     * 更新时间
     */
    private String updateTime;

    /**
     * No initializer, so resolution, frame rate and bitrate all read 0 on a fresh instance, unlike
     * the -1/15/-1 defaults used by WebFromEntity.
     */
    private int videoResolution;
    private int videoFps;
    private int videoBitrate;
    /**
     * The default text and link start as null, while the retry text and link declared above also
     * have no default.
     */
    private String defaultText;
    private String defaultUrl;
    /**
     * Starts at 15, whereas retryDuration starts at 0; the class does not fix a unit for either
     * value.
     */
    private long defaultDuration = 15;
    /**
     * Both out-of-frame flags default to 1, in the same int 1/0 style as isCheckFace rather than
     * as booleans.
     */
    private int isOutFrame = 1;
    private int isOutFrameFace = 1;
    /**
     * 0 ftp 1 s3
     */
    private int uploadType = 0;

    /**
     * Returns the flag as an int, so callers compare it with 1 rather than testing a boolean; the
     * default is 1.
     */
    public int getIsCheckFace() {
        return isCheckFace;
    }

    public void setIsCheckFace(int isCheckFace) {
        this.isCheckFace = isCheckFace;
    }

    public long getWaitingTime() {
        return waitingTime;
    }

    /**
     * waitingTime is a long while answerTime is an int, so the two timing values need different
     * types when they are set or read.
     */
    public void setWaitingTime(long waitingTime) {
        this.waitingTime = waitingTime;
    }

    public int getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(int answerTime) {
        this.answerTime = answerTime;
    }

    public String getAnswerY() {
        return answerY;
    }

    /**
     * Replaces the default 是 outright; passing null stores null, and no fallback to the default is
     * restored.
     */
    public void setAnswerY(String answerY) {
        this.answerY = answerY;
    }

    public String getAnswerN() {
        return answerN;
    }

    public void setAnswerN(String answerN) {
        this.answerN = answerN;
    }

    public String getRetryUrl() {
        return retryUrl;
    }

    public void setRetryUrl(String retryUrl) {
        this.retryUrl = retryUrl;
    }

    public long getRetryType() {
        return retryType;
    }

    /**
     * Stored as a long even though it holds small codes, and any value, including ones other than
     * 1 or 2, is accepted unchanged.
     */
    public void setRetryType(long retryType) {
        this.retryType = retryType;
    }

    public int getIsDelete() {
        return isDelete;
    }

    /**
     * The delete marker is an int flag that is only stored here, so setting it removes nothing by
     * itself.
     */
    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getIsCheckVoice() {
        return isCheckVoice;
    }

    public void setIsCheckVoice(int isCheckVoice) {
        this.isCheckVoice = isCheckVoice;
    }

    public String getRetryText() {
        return retryText;
    }

    public void setRetryText(String retryText) {
        this.retryText = retryText;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getRetryDuration() {
        return retryDuration;
    }

    /**
     * Defaults to 0 because no initializer is given, unlike defaultDuration's 15.
     */
    public void setRetryDuration(long retryDuration) {
        this.retryDuration = retryDuration;
    }

    public long getFaceDelayMillis() {
        return faceDelayMillis;
    }

    /**
     * The default is 10; negative or zero values are stored as given.
     */
    public void setFaceDelayMillis(long faceDelayMillis) {
        this.faceDelayMillis = faceDelayMillis;
    }

    public int getFaceWrongLimitNum() {
        return faceWrongLimitNum;
    }

    /**
     * The default is 3; a value of 0 or below is stored as is, with no check here.
     */
    public void setFaceWrongLimitNum(int faceWrongLimitNum) {
        this.faceWrongLimitNum = faceWrongLimitNum;
    }

    public int getAnswerWrongLimitNum() {
        return answerWrongLimitNum;
    }

    public void setAnswerWrongLimitNum(int answerWrongLimitNum) {
        this.answerWrongLimitNum = answerWrongLimitNum;
    }

    public String getLimitWrongContent() {
        return limitWrongContent;
    }

    public void setLimitWrongContent(String limitWrongContent) {
        this.limitWrongContent = limitWrongContent;
    }

    public String getFaceWrongContent() {
        return faceWrongContent;
    }

    public void setFaceWrongContent(String faceWrongContent) {
        this.faceWrongContent = faceWrongContent;
    }

    public String getAnswerWrongContent() {
        return answerWrongContent;
    }

    public void setAnswerWrongContent(String answerWrongContent) {
        this.answerWrongContent = answerWrongContent;
    }

    public String getRollContent() {
        return rollContent;
    }

    public void setRollContent(String rollContent) {
        this.rollContent = rollContent;
    }

    public int getStoreType() {
        return storeType;
    }

    /**
     * The storage mode is an int code; values outside 0 and 1 are not rejected.
     */
    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public String getSpd() {
        return spd;
    }

    /**
     * Speech speed and pitch are held as Strings, not numbers, so no numeric conversion happens in
     * this class.
     */
    public void setSpd(String spd) {
        this.spd = spd;
    }

    public String getPit() {
        return pit;
    }

    public void setPit(String pit) {
        this.pit = pit;
    }

    public long getOperateId() {
        return operateId;
    }

    public void setOperateId(long operateId) {
        this.operateId = operateId;
    }

    public String getOperateName() {
        return operateName;
    }

    public void setOperateName(String operateName) {
        this.operateName = operateName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Like createTime, the update time is free text that this class neither parses nor fills.
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getVideoResolution() {
        return videoResolution;
    }

    public void setVideoResolution(int videoResolution) {
        this.videoResolution = videoResolution;
    }

    public int getVideoFps() {
        return videoFps;
    }

    public void setVideoFps(int videoFps) {
        this.videoFps = videoFps;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public String getDefaultText() {
        return defaultText;
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }

    public String getDefaultUrl() {
        return defaultUrl;
    }

    public void setDefaultUrl(String defaultUrl) {
        this.defaultUrl = defaultUrl;
    }

    public long getDefaultDuration() {
        return defaultDuration;
    }

    /**
     * Overwrites the 15 default with whatever is given, including 0.
     */
    public void setDefaultDuration(long defaultDuration) {
        this.defaultDuration = defaultDuration;
    }

    public int getIsOutFrame() {
        return isOutFrame;
    }

    public void setIsOutFrame(int isOutFrame) {
        this.isOutFrame = isOutFrame;
    }

    public int getIsOutFrameFace() {
        return isOutFrameFace;
    }

    public void setIsOutFrameFace(int isOutFrameFace) {
        this.isOutFrameFace = isOutFrameFace;
    }

    public int getUploadType() {
        return uploadType;
    }

    /**
     * The default is 0; any int is stored, so values other than 0 and 1 pass through unchecked.
     */
    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }
}
