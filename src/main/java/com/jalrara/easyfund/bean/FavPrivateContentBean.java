package com.jalrara.easyfund.bean;

/**
 * One cell of a favourite private fund's row: the value shown, a tip under it, and the fund the
 * row opens.
 */
public class FavPrivateContentBean {
    private final String content;
    private final String tip;
    private final String fundCode;
    private final String fundName;

    public FavPrivateContentBean(String content, String tip, String fundCode, String fundName) {
        this.content = content;
        this.tip = tip;
        this.fundCode = fundCode;
        this.fundName = fundName;
    }

    public String getContent() {
        return content;
    }

    public String getTip() {
        return tip;
    }

    public String getFundCode() {
        return fundCode;
    }

    public String getFundName() {
        return fundName;
    }
}
