package com.zenmeto.entity;

/**
 * The investor and product of a recording, as the service returns them.
 */
public class UserInfoEntity {

    private String unioncode;
    private String userCode;
    private String operatorName;
    private String operatorIdCardType;
    private String operatorIdCard;
    private String productName;
    /** Expected length of the recording, in minutes. */
    private String recordTime;

    public String getUnioncode() {
        return unioncode;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getOperatorIdCardType() {
        return operatorIdCardType;
    }

    public String getOperatorIdCard() {
        return operatorIdCard;
    }

    public String getProductName() {
        return productName;
    }

    public String getRecordTime() {
        return recordTime;
    }
}
