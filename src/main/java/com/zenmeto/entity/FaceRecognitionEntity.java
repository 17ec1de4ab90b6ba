package com.zenmeto.entity;

/**
 * The service's face check reply: result 1 when the face matches the investor, and the
 * investor's photo on file, shown when it does not.
 */
public class FaceRecognitionEntity {

    private int result;
    private String pic_full_url;

    public int getResult() {
        return result;
    }

    public String getPic_full_url() {
        return pic_full_url;
    }
}
