/*
 * Holds one FavItem as string fields and turns them into display values. blockDetails reads
 * payDate, endDate, nav and five rate fields and returns a fixed sequence of FavPrivateContentBean
 * rows, trimming the dates and adding a percent sign to the rates. The ...Float getters each parse
 * one field into a number and fall back to 0 when parsing fails. Every field starts as an empty
 * string, but the setters accept null, so blockDetails and the parsers both have to cope with
 * null.
 */
package com.jalrara.easyfund.bean;

import java.util.ArrayList;
import java.util.List;

public class FavItem {
    /**
     * Empty-string defaults mean blockDetails shows an unset rate as "--" and the Float getters
     * return 0f for it.
     */
    private String productCode = "";
    private String productName = "";
    private String productTypeCode = "";
    private String nav = "";
    private String unitNv = "";
    private String yield = "";

    private String termType = "";
    private String termDesc = "";
    private String endDate = "";
    private String dailyProfit = "";
    private String latestWeeklyYield = "";
    private String expectYield = "";
    private String payDate = "";

    private String rrInSingleMonth = "";
    private String rrInSixMonth = "";
    private String rrInSingleYear = "";
    private String rrSinceStart = "";
    private String rrInTotal = "";
    private String strategyName = "";

    private String holdingFlag = "";
    private String dailyGrowthRate = "";

    /**
     * Always returns seven entries in this order: pay date, nav with its end-date fragment,
     * dailyGrowthRate, rrInSingleMonth, rrInSixMonth, rrInSingleYear and rrInTotal. No branch
     * skips an entry, so callers can rely on each value's position. rrSinceStart is not read here,
     * and every entry carries productCode and productName.
     */
    public List<FavPrivateContentBean>  blockDetails(){
        List<FavPrivateContentBean> blockDatas = new ArrayList<>();
        // A value of eight or more characters keeps characters 4–5 and 6–7 joined by a dash, so
        // "12345678" becomes "56-78" and anything past position 8 is dropped. A shorter value, or
        // null, is passed through unchanged.
        if(payDate != null && payDate.length() >= 8) {
            blockDatas.add(new FavPrivateContentBean(payDate.substring(4, 6) + "-" + payDate.substring(6, 8), "", productCode, productName));
        }else {
            blockDatas.add(new FavPrivateContentBean(payDate, "", productCode, productName));
        }
        // Stays empty unless endDate has at least ten characters; in that case characters 5–9 are
        // kept, so a "YYYY-MM-DD" value becomes "MM-DD".
        String endDateValue = "";
        if(endDate != null && endDate.length() >= 10) {
            endDateValue = endDate.substring(5, 10);
        }
        // Only the nav entry fills the second constructor argument; the other six entries pass an
        // empty string there.
        blockDatas.add(new FavPrivateContentBean(nav, endDateValue, productCode, productName));
        // Each rate below follows the same rule: a non-null, non-empty value other than "--" gets
        // "%" appended, so "1.25" becomes "1.25%". Anything else becomes "--", which keeps an
        // already dashed value from turning into "--%".
        if (dailyGrowthRate != null && !dailyGrowthRate.isEmpty() && !dailyGrowthRate.equals("--") ) {
            blockDatas.add(new FavPrivateContentBean(dailyGrowthRate + "%", "", productCode, productName));
        }else {
            blockDatas.add(new FavPrivateContentBean("--", "", productCode, productName));
        }
        if (rrInSingleMonth != null && !rrInSingleMonth.isEmpty() && !rrInSingleMonth.equals("--") ) {
            blockDatas.add(new FavPrivateContentBean(rrInSingleMonth + "%", "", productCode, productName));
        }else {
            blockDatas.add(new FavPrivateContentBean("--", "", productCode, productName));
        }
        if (rrInSixMonth != null && !rrInSixMonth.isEmpty() && !rrInSixMonth.equals("--") ) {
            blockDatas.add(new FavPrivateContentBean(rrInSixMonth + "%", "", productCode, productName));
        }else {
            blockDatas.add(new FavPrivateContentBean("--", "", productCode, productName));
        }
        if (rrInSingleYear != null && !rrInSingleYear.isEmpty() && !rrInSingleYear.equals("--") ) {
            blockDatas.add(new FavPrivateContentBean(rrInSingleYear + "%", "", productCode, productName));
        }else {
            blockDatas.add(new FavPrivateContentBean("--", "", productCode, productName));
        }

        if (rrInTotal != null && !rrInTotal.isEmpty() && !rrInTotal.equals("--") ) {
            blockDatas.add(new FavPrivateContentBean(rrInTotal + "%", "", productCode, productName));
        }else {
            blockDatas.add(new FavPrivateContentBean("--", "", productCode, productName));
        }
        return blockDatas;
    }

    public String getStrategyName() {
        return strategyName;
    }

    public void setStrategyName(String strategyName) {
        this.strategyName = strategyName;
    }

    public String getHoldingFlag() {
        return holdingFlag;
    }

    public String getNav() {
        return nav;
    }

    public void setNav(String nav) {
        this.nav = nav;
    }

    public void setHoldingFlag(String holdingFlag) {
        this.holdingFlag = holdingFlag;
    }

    public String getDailyGrowthRate() {
        return dailyGrowthRate;
    }

    /**
     * Float.valueOf throws NullPointerException for null and NumberFormatException for "", "--" or
     * other non-numeric text. Both are caught, printed and turned into 0f, so a missing rate looks
     * the same as a real zero.
     */
    public Float getDailyGrowthRateFloat() {
        try {
            return Float.valueOf(dailyGrowthRate);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0f;
    }

    public void setDailyGrowthRate(String dailyGrowthRate) {
        this.dailyGrowthRate = dailyGrowthRate;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductTypeCode() {
        return productTypeCode;
    }

    public String getRrInSingleMonth() {
        return rrInSingleMonth;
    }

    /**
     * Same parse-or-0f rule, applied to rrInSingleMonth; a value that already ends in "%" also
     * fails and yields 0f.
     */
    public Float getRrInSingleMonthFloat() {
        try {
            return Float.valueOf(rrInSingleMonth);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0f;
    }

    public void setRrInSingleMonth(String rrInSingleMonth) {
        this.rrInSingleMonth = rrInSingleMonth;
    }

    public String getRrInSixMonth() {
        return rrInSixMonth;
    }

    /**
     * Same parse-or-0f rule, applied to rrInSixMonth.
     */
    public Float getRrInSixMonthFloat() {
        try {
            return Float.valueOf(rrInSixMonth);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0f;
    }

    public void setRrInSixMonth(String rrInSixMonth) {
        this.rrInSixMonth = rrInSixMonth;
    }

    public String getRrInSingleYear() {
        return rrInSingleYear;
    }

    /**
     * Same parse-or-0f rule, applied to rrInSingleYear.
     */
    public Float getRrInSingleYearFloat() {
        try {
            return Float.valueOf(rrInSingleYear);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0f;
    }

    public void setRrInSingleYear(String rrInSingleYear) {
        this.rrInSingleYear = rrInSingleYear;
    }

    public void setProductTypeCode(String productTypeCode) {
        this.productTypeCode = productTypeCode;
    }

    public String getUnitNv() {
        return unitNv;
    }

    /**
     * Same parse-or-0f rule, applied to unitNv rather than nav.
     */
    public Float getUnitNvFloat() {
        try {
            return Float.valueOf(unitNv);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0f;
    }

    public void setUnitNv(String unitNv) {
        this.unitNv = unitNv;
    }

    public String getYield() {
        return yield;
    }

    public void setYield(String yield) {
        this.yield = yield;
    }

    public String getTermType() {
        return termType;
    }

    public void setTermType(String termType) {
        this.termType = termType;
    }

    public String getTermDesc() {
        return termDesc;
    }

    public void setTermDesc(String termDesc) {
        this.termDesc = termDesc;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getDailyProfit() {
        return dailyProfit;
    }

    public void setDailyProfit(String dailyProfit) {
        this.dailyProfit = dailyProfit;
    }

    public String getLatestWeeklyYield() {
        return latestWeeklyYield;
    }

    public void setLatestWeeklyYield(String latestWeeklyYield) {
        this.latestWeeklyYield = latestWeeklyYield;
    }

    public String getExpectYield() {
        return expectYield;
    }

    public void setExpectYield(String expectYield) {
        this.expectYield = expectYield;
    }

    public String getRrInTotal() {
        return rrInTotal;
    }

    public void setRrInTotal(String rrInTotal) {
        this.rrInTotal = rrInTotal;
    }

    public String getRrSinceStart() {
        return rrSinceStart;
    }

    /**
     * Parses rrInTotal, not rrSinceStart, with the same fallback to 0f on any parse failure.
     */
    public Float getRrInTotalFloat() {
        try {
            return Float.valueOf(rrInTotal);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0f;
    }

    public void setRrSinceStart(String rrSinceStart) {
        this.rrSinceStart = rrSinceStart;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }
}
