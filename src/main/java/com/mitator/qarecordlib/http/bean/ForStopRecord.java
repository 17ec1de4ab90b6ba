/*
 * A stop-record body whose channelId is fixed when it is built, while appId and ttdSerialJson stay
 * null until their setters run.
 */
package com.mitator.qarecordlib.http.bean;

/**
 * The video service's stop-record request body (sent as JSON).
 */
public class ForStopRecord {
    /**
     * final with no setter, so another channel needs another object.
     */
    private final String channelId;
    private String appId;
    private String ttdSerialJson;

    public ForStopRecord(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getTtdSerialJson() {
        return ttdSerialJson;
    }

    public void setTtdSerialJson(String ttdSerialJson) {
        this.ttdSerialJson = ttdSerialJson;
    }
}
