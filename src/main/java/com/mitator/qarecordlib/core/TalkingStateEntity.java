/*
 * Holds the data for one spoken step: its text, file, state, answer code, two atomic counters and
 * two reply arrays. The reply setters copy only non-empty entries, so each array getter returns
 * either null, if its setter never ran, or an array with no null or empty strings.
 */
package com.mitator.qarecordlib.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

class TalkingStateEntity {

    private String talking;
    private String file;
    private int state;
    private int answer;

    /**
     * Both counters start at 0. The getters return the live objects, and the setters replace them
     * whole.
     */
    private AtomicInteger atomicPlay = new AtomicInteger(0);
    private AtomicInteger atomicFailed = new AtomicInteger(0);

    private String[] answers;

    private String[] interruptAnswers;

    String getTalking() {
        return talking;
    }

    void setTalking(String talking) {
        this.talking = talking;
    }

    String getFile() {
        return file;
    }

    void setFile(String file) {
        this.file = file;
    }

    int getState() {
        return state;
    }

    void setState(int state) {
        this.state = state;
    }

    int getAnswer() {
        return answer;
    }

    void setAnswer(int answer) {
        this.answer = answer;
    }

    public AtomicInteger getAtomicPlay() {
        return atomicPlay;
    }

    public void setAtomicPlay(AtomicInteger atomicPlay) {
        this.atomicPlay = atomicPlay;
    }

    public AtomicInteger getAtomicFailed() {
        return atomicFailed;
    }

    public void setAtomicFailed(AtomicInteger atomicFailed) {
        this.atomicFailed = atomicFailed;
    }

    public String[] getAnswers() {
        return answers;
    }

    /**
     * Keeps entries in order and drops null and empty ones, so {"是", "", null} stores {"是"}. Null
     * or all-empty input stores an empty array, never null.
     */
    public void setAnswers(String[] answers) {
        List<String> list = new ArrayList<>();
        if (null != answers && answers.length > 0) {
            for (String v : answers) {
                if (!TextUtils.isEmpty(v)) {
                    list.add(v);
                }
            }
        }
        this.answers = list.size() > 0 ? list.toArray(new String[list.size()]) : new String[0];
    }

    public String[] getInterruptAnswers() {
        return interruptAnswers;
    }

    /**
     * Filters exactly like setAnswers.
     */
    public void setInterruptAnswers(String[] interruptAnswers) {
        List<String> list = new ArrayList<>();
        if (null != interruptAnswers && interruptAnswers.length > 0) {
            for (String v : interruptAnswers) {
                if (!TextUtils.isEmpty(v)) {
                    list.add(v);
                }
            }
        }
        this.interruptAnswers = list.size() > 0 ? list.toArray(new String[list.size()]) : new String[0];
    }
}
