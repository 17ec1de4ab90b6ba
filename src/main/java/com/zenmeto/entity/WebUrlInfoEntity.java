/*
 * Plain mutable pair of an index URL and a token string, both null until set; the accessors store
 * and return values unchanged.
 */
package com.zenmeto.entity;

public class WebUrlInfoEntity {

    private String indexUrl;
    private String token;

    public String getIndexUrl() {
        return indexUrl;
    }

    public void setIndexUrl(String indexUrl) {
        this.indexUrl = indexUrl;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


}
