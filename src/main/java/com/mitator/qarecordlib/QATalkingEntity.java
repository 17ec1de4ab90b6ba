/*
 * Holds one question of a recorded Q&A session: a title, the spoken text, the accepted answers,
 * distractor answers and a flag for whether an answer is required. It implements Parcelable so
 * that arrays of these can travel inside a RecordEntity. Fields are written and read in one fixed
 * order: title, text, answers, distractor answers, flag.
 */
package com.mitator.qarecordlib;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 问答内容
 *
 */
public class QATalkingEntity implements Parcelable {
    //问题标题
    private String title;
    //问题内容
    private String talkingStr;
    //标准答案
    private String[] answers;

    //干扰答案
    private String[] interruptAnswers;
    // 是否必须回答0不需要1必须回答
    private int needAnswer = 1;

    public QATalkingEntity() {
    }

    /**
     * Sets only the text and answers, so title and distractor answers stay null and the required
     * flag keeps its default of 1.
     */
    public QATalkingEntity(String talkingStr, String[] answers) {
        this.talkingStr = talkingStr;
        this.answers = answers;
    }

    public String getTalkingStr() {
        return talkingStr;
    }

    public void setTalkingStr(String talkingStr) {
        this.talkingStr = talkingStr;
    }

    public String[] getAnswers() {
        return answers;
    }

    public void setAnswers(String[] answers) {
        this.answers = answers;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String[] getInterruptAnswers() {
        return interruptAnswers;
    }

    public void setInterruptAnswers(String[] interruptAnswers) {
        this.interruptAnswers = interruptAnswers;
    }

    public int getNeedAnswer() {
        return needAnswer;
    }

    public void setNeedAnswer(int needAnswer) {
        this.needAnswer = needAnswer;
    }


    /**
     * Sets every field, including the required flag, where 0 means no answer is needed and 1 means
     * one is required.
     */
    public QATalkingEntity(String title, String talkingStr, String[] answers, String[] interruptAnswers, int needAnswer) {
        this.title = title;
        this.talkingStr = talkingStr;
        this.answers = answers;
        this.interruptAnswers = interruptAnswers;
        this.needAnswer = needAnswer;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in readFromParcel and the Parcel
        // constructor; if one side changes alone, the fields are read back into the wrong slots.
        dest.writeString(this.title);
        dest.writeString(this.talkingStr);
        // A null array is written as a null marker, so createStringArray on the reading side gives
        // null back rather than an empty array.
        dest.writeStringArray(this.answers);
        dest.writeStringArray(this.interruptAnswers);
        dest.writeInt(this.needAnswer);
    }

    /**
     * Repeats the Parcel constructor's reads in the same order, so an existing instance can be
     * refilled; a change to the field order must be made in both places.
     */
    public void readFromParcel(Parcel source) {
        this.title = source.readString();
        this.talkingStr = source.readString();
        this.answers = source.createStringArray();
        this.interruptAnswers = source.createStringArray();
        this.needAnswer = source.readInt();
    }

    protected QATalkingEntity(Parcel in) {
        this.title = in.readString();
        this.talkingStr = in.readString();
        this.answers = in.createStringArray();
        this.interruptAnswers = in.createStringArray();
        this.needAnswer = in.readInt();
    }

    /**
     * RecordEntity uses this creator to rebuild its talkings array, and newArray supplies the
     * typed array that array reading fills.
     */
    public static final Parcelable.Creator<QATalkingEntity> CREATOR = new Parcelable.Creator<QATalkingEntity>() {
        @Override
        public QATalkingEntity createFromParcel(Parcel source) {
            return new QATalkingEntity(source);
        }

        @Override
        public QATalkingEntity[] newArray(int size) {
            return new QATalkingEntity[size];
        }
    };
}
