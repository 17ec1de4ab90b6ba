package com.mitator.frame4open.http.bean;

/**
 * A token to join an RTC channel with.
 */
public class RtcToken {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
