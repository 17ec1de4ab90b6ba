/*
 * A serializable record of one session's settings and outcome, filled in only through setters. It
 * has no getters, so its fields can be reached only through serialization or reflection.
 */
package com.zenmeto.entity;

import java.io.Serializable;

/**
 * The recording session in the recording log: where it ran (device, system, network, volume,
 * permissions) and how far it got (0/1 flags: started, intro voice heard, ended).
 */
public class DualRecordInfo implements Serializable {

    /**
     * The three type fields keep whatever int codes the caller passes; nothing here checks them.
     */
    private int sourceType;
    private int dualType;
    private int flowType;
    private String brand;
    private String model;
    private String version;
    private String system;
    private String networkType;
    private String userCode;
    private String productName;
    private String flowId;
    /**
     * The volume is stored as the int given; no unit or range is enforced here.
     */
    private int soundSize;
    /**
     * The permission results are ints like the flags below, and no setter checks that only 0 or 1
     * is passed.
     */
    private int isAuthMic;
    private int isAuthCamera;
    /**
     * Each flag stays at its default of 0 until its setter is called, so a session that stopped
     * early keeps 0 in the later flags.
     */
    private int isSuccessStart;
    private int isDefaultVoice;
    private int isSuccessEnd;

    /**
     * Each setter only stores its argument; none of them validates or trims it, and a null string
     * is kept as null.
     */
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setDualType(int dualType) {
        this.dualType = dualType;
    }

    public void setFlowType(int flowType) {
        this.flowType = flowType;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public void setSoundSize(int soundSize) {
        this.soundSize = soundSize;
    }

    public void setIsAuthMic(int isAuthMic) {
        this.isAuthMic = isAuthMic;
    }

    public void setIsAuthCamera(int isAuthCamera) {
        this.isAuthCamera = isAuthCamera;
    }

    public void setIsSuccessStart(int isSuccessStart) {
        this.isSuccessStart = isSuccessStart;
    }

    public void setIsDefaultVoice(int isDefaultVoice) {
        this.isDefaultVoice = isDefaultVoice;
    }

    public void setIsSuccessEnd(int isSuccessEnd) {
        this.isSuccessEnd = isSuccessEnd;
    }
}
