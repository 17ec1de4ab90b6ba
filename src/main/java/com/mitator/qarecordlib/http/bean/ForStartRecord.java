/*
 * Holds one start-record request's values with no logic: each setter stores and each getter
 * returns a field unchanged, and nothing checks nulls, ranges or combinations. Field and getter
 * names agree, so the JSON keys come out as the field names whether a serialiser reads fields or
 * getters.
 */
package com.mitator.qarecordlib.http.bean;

/**
 * The video service's start-record request body (sent as JSON).
 */
public class ForStartRecord {
    private String appId;
    private String appKey;
    private String certificate;
    private String channelId;
    private String fileName;
    /**
     * Int fields start at 0, and as primitives they are written even when never set, while unset
     * strings stay null.
     */
    private int layoutType;
    private String managerUId;
    private int mode;
    private String serialNo;
    /**
     * Kept apart from appId; neither is filled from the other, so both need their own setter call.
     */
    private String ttdAppId;
    /**
     * Holds JSON as text, so it is written as one escaped string value, not a nested object.
     */
    private String ttdSerialJson;
    /**
     * Height and width are set separately and not checked against each other or against zero.
     */
    private int videoHeight;
    private int videoWidth;
    /**
     * The three descriptions and the order id below are independent strings; any left unset stay
     * null.
     */
    private String watermarkOrderDescrip1;
    private String watermarkOrderDescrip2;
    private String watermarkOrderDescrip3;
    private String watermarkOrderId;
    private int watermarkStyle;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public String getManagerUId() {
        return managerUId;
    }

    public void setManagerUId(String managerUId) {
        this.managerUId = managerUId;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getTtdAppId() {
        return ttdAppId;
    }

    public void setTtdAppId(String ttdAppId) {
        this.ttdAppId = ttdAppId;
    }

    public String getTtdSerialJson() {
        return ttdSerialJson;
    }

    public void setTtdSerialJson(String ttdSerialJson) {
        this.ttdSerialJson = ttdSerialJson;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public String getWatermarkOrderDescrip1() {
        return watermarkOrderDescrip1;
    }

    public void setWatermarkOrderDescrip1(String watermarkOrderDescrip1) {
        this.watermarkOrderDescrip1 = watermarkOrderDescrip1;
    }

    public String getWatermarkOrderDescrip2() {
        return watermarkOrderDescrip2;
    }

    public void setWatermarkOrderDescrip2(String watermarkOrderDescrip2) {
        this.watermarkOrderDescrip2 = watermarkOrderDescrip2;
    }

    public String getWatermarkOrderDescrip3() {
        return watermarkOrderDescrip3;
    }

    public void setWatermarkOrderDescrip3(String watermarkOrderDescrip3) {
        this.watermarkOrderDescrip3 = watermarkOrderDescrip3;
    }

    public String getWatermarkOrderId() {
        return watermarkOrderId;
    }

    public void setWatermarkOrderId(String watermarkOrderId) {
        this.watermarkOrderId = watermarkOrderId;
    }

    public int getWatermarkStyle() {
        return watermarkStyle;
    }

    public void setWatermarkStyle(int watermarkStyle) {
        this.watermarkStyle = watermarkStyle;
    }
}
