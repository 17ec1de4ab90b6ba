package com.zenmeto.entity;

/**
 * One spoken question: its text, the audio that reads it out, and its place in the list
 * (current is 1-based). The start and end times are epoch milliseconds set while it is asked.
 */
public class QuestionEntity {

    private String questionId;
    private String questionContent;
    private String fileUrl;
    private int current;
    private int total;
    private long questionStartTime;
    private long questionEndTime;

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public long getQuestionStartTime() {
        return questionStartTime;
    }

    public void setQuestionStartTime(long questionStartTime) {
        this.questionStartTime = questionStartTime;
    }

    public long getQuestionEndTime() {
        return questionEndTime;
    }

    public void setQuestionEndTime(long questionEndTime) {
        this.questionEndTime = questionEndTime;
    }
}
