package com.zenmeto.entity;

import java.io.Serializable;

/**
 * One question in the recording log: when it was asked and answered (epoch milliseconds) and
 * the service's verdict (1 right, 0 wrong, 2 not recognised, -1 not checked yet).
 */
public class DualRecordQuestionInfo implements Serializable {

    private String questionId;
    private long questionStartTime;
    private long questionEndTime;
    private int result = -1;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuestionStartTime(long questionStartTime) {
        this.questionStartTime = questionStartTime;
    }

    public void setQuestionEndTime(long questionEndTime) {
        this.questionEndTime = questionEndTime;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
