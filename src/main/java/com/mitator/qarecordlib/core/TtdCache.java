/*
 * Holds the recording settings in one lazily made instance from getCache; setters store values as
 * given, with no range or null checks, and getters return them. Fields keep the defaults below
 * until set.
 */
package com.mitator.qarecordlib.core;

/**
 * The recording settings that TtdQARecordSDK sets and the recording reads.
 */
public class TtdCache {
    /**
     * Made on the first getCache call.
     */
    private static TtdCache cache;

    private boolean answerWarningEnable = false;
    private boolean faceCheckEnable = true;
    private int answerErrHandMode = 0;
    /** Shown for a correct answer, a wrong answer, and a suspected fraud; indexed by the answer's result. */
    private String[] answerWarningWords = {"回答正确", "回答错误", "存在欺诈风险"};
    private boolean answerCheckEnable = true;
    private int speed = 50;
    private String voiceName = "xiaoyan";
    private int maxPlayTime = 2;
    private int maxAnswerTime = 3;
    private int tokenSource = 0;

    /**
     * Synchronized, so two threads calling first still share one instance.
     */
    public static synchronized TtdCache getCache() {
        if (cache == null) {
            cache = new TtdCache();
        }
        return cache;
    }

    public boolean isAnswerWarningEnable() {
        return answerWarningEnable;
    }

    public void setAnswerWarningEnable(boolean answerWarningEnable) {
        this.answerWarningEnable = answerWarningEnable;
    }

    public boolean isFaceCheckEnable() {
        return faceCheckEnable;
    }

    public void setFaceCheckEnable(boolean faceCheckEnable) {
        this.faceCheckEnable = faceCheckEnable;
    }

    public int getAnswerErrHandMode() {
        return answerErrHandMode;
    }

    public void setAnswerErrHandMode(int answerErrHandMode) {
        this.answerErrHandMode = answerErrHandMode;
    }

    /**
     * Returns the cached array itself, so writing into it changes the words every reader sees.
     */
    public String[] getAnswerWarningWords() {
        return answerWarningWords;
    }

    /**
     * Builds a new array, so one fetched earlier keeps the old words, and index 0 stays; e.g.
     * ("A", "B") gives {old[0], "A", "B"}.
     */
    public void setAnswerWarningWords(String wrongAnswerWarning, String fraudWarning) {
        answerWarningWords = new String[]{answerWarningWords[0], wrongAnswerWarning, fraudWarning};
    }

    public boolean isAnswerCheckEnable() {
        return answerCheckEnable;
    }

    public void setAnswerCheckEnable(boolean answerCheckEnable) {
        this.answerCheckEnable = answerCheckEnable;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public int getMaxPlayTime() {
        return maxPlayTime;
    }

    public void setMaxPlayTime(int maxPlayTime) {
        this.maxPlayTime = maxPlayTime;
    }

    public int getMaxAnswerTime() {
        return maxAnswerTime;
    }

    public void setMaxAnswerTime(int maxAnswerTime) {
        this.maxAnswerTime = maxAnswerTime;
    }

    public int getTokenSource() {
        return tokenSource;
    }

    public void setTokenSource(int tokenSource) {
        this.tokenSource = tokenSource;
    }
}
