/*
 * The converter fills it through setAccess_token, from the reply's JSON key access_token.
 */
package com.mitator.frame4open.http.bean;

/**
 * The platform's access token.
 */
public class Token {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
