package com.zenmeto.entity;

import java.io.Serializable;

/**
 * One face check in the recording log: result 1 passed, 0 failed.
 */
public class FaceRecognitionInfo implements Serializable {

    private int result;

    public void setResult(int result) {
        this.result = result;
    }
}
