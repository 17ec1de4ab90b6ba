/*
 * Describes one product as strings read mostly through null-safe getters, plus two flags,
 * isSelected and inCart. Identity is the product code alone: equals and hashCode both go through
 * getPeProductCode, so beans with the same code collapse in hash sets and maps whatever their
 * other fields or flags hold. getRiskLevelText turns riskLevelCode into a display label. Some
 * getters map a null field to an empty string or empty list and others return the raw field, so
 * the getter used decides whether a caller can see null.
 */
package com.jalrara.easyfund.bean;

import java.util.ArrayList;
import java.util.List;

public class ProduceBean extends BaseBean {
    /**
     * Fields start non-null: channelProductType and signableFlag default to "0", yieldTag to a
     * label for return over the past year, and the other strings to empty.
     */
    private String buyTradeDayDesc = "";
    private String channelProductType  = "0";
    private String evaluate = "";
    private String expectYield = "";
    private String fpProductText = "";
    private String investAdvisorName = "";
    private String investDirection = "";
    /**
     * Starts as an empty list, but setInvestStrategyList can store null, and getInvestStrategyList
     * returns the field as is, unlike getPeManagerBriefInfos.
     */
    private List<String> investStrategyList = new ArrayList<>();

    private boolean isSelected = false;//默认不选中
    private boolean inCart = false;//是否已经在购物车

    private String listPrompt = "";
    private String managerName = "";
    private String manyYear = "";
    private String maxDrawDown = "";
    private String minApplyMoney = "";
    private String nav = "";
    private String navDate = "";
    private String openDateDesc = "";
    private String payDate = "";
    /**
     * Holds ProductBeanManager entries. If the field is set to null, the getter hands back a new
     * empty list on each call, so anything added to that list is not kept by this bean.
     */
    private List<ProductBeanManager> peManagerBriefInfos = new ArrayList<>();
    private String peProductCode = "";
    private String peProductName = "";
    private String productExistenceMonth = "";
    private String productNote = "";
    private String productStrategy = "";
    private String riskLevelCode = "";
    private String rrSinceStart = "";
    private String saleType = "";
    private String sellTradeDayDesc = "";
    private String signableFlag = "0";
    private String strategyName = "";
    private String titleTagType = "";
    private String tradeDayDesc = "";
    private String yield = "";
    private int    productType = 0;
    private String yieldTag = "近一年收益";

    /**
     * Compares the raw riskLevelCode against "1" through "5", giving labels from low to high risk.
     * Null, an empty code or any other value, including forms like " 1" or "01", falls through to
     * the unknown-risk label. Calling equals on the literal keeps a null field from throwing.
     */
    public String getRiskLevelText(){
        if ("1".equals(riskLevelCode)) {
            return "低风险";
        }
        if ("2".equals(riskLevelCode)) {
            return "中低风险";
        }
        if ("3".equals(riskLevelCode)) {
            return "中风险";
        }
        if ("4".equals(riskLevelCode)) {
            return "中高风险";
        }
        if ("5".equals(riskLevelCode)) {
            return "高风险";
        }
        return "未知风险等级";
    }


    /**
     * The hash comes from the code alone, a null code counting as empty as in equals, so beans
     * sharing a code land in the same bucket.
     */
    @Override
    public int hashCode() {
        return getPeProductCode().hashCode();
    }

    /**
     * For anything that is not a ProduceBean, including null, the call goes to Object.equals,
     * since BaseBean does not override it, so the result is false. Otherwise two beans are equal
     * exactly when their codes match once null is read as empty, so a null code equals an empty
     * one. isSelected and inCart are ignored, so a selected bean equals an unselected copy of the
     * same product.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ProduceBean)) {
            return super.equals(obj);
        }
        ProduceBean fdBean = (ProduceBean) obj;
        return getPeProductCode().equals(fdBean.getPeProductCode());
    }


    public String getBuyTradeDayDesc() {
        return buyTradeDayDesc;
    }

    public void setBuyTradeDayDesc(String buyTradeDayDesc) {
        this.buyTradeDayDesc = buyTradeDayDesc;
    }

    /**
     * This getter and the others that test for null return an empty string instead, so callers can
     * compare or concatenate them directly. Getters without the test, such as getExpectYield and
     * getPayDate, can still return null after a setter is given null.
     */
    public String getChannelProductType() {
        return channelProductType == null ? "" : channelProductType;
    }

    public void setChannelProductType(String channelProductType) {
        this.channelProductType = channelProductType;
    }

    public String getEvaluate() {
        return evaluate == null ? "" : evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public String getExpectYield() {
        return expectYield;
    }

    public void setExpectYield(String expectYield) {
        this.expectYield = expectYield;
    }

    public String getFpProductText() {
        return fpProductText == null ? "" : fpProductText;
    }

    public void setFpProductText(String fpProductText) {
        this.fpProductText = fpProductText;
    }

    public String getInvestAdvisorName() {
        return investAdvisorName == null ? "" : investAdvisorName;
    }

    public void setInvestAdvisorName(String investAdvisorName) {
        this.investAdvisorName = investAdvisorName;
    }

    public String getInvestDirection() {
        return investDirection;
    }

    public void setInvestDirection(String investDirection) {
        this.investDirection = investDirection;
    }

    public List<String> getInvestStrategyList() {
        return investStrategyList;
    }

    public void setInvestStrategyList(List<String> investStrategyList) {
        this.investStrategyList = investStrategyList;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    /**
     * Changing this flag does not affect a bean already held in a hash set or map, since only the
     * product code feeds hashCode.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean getInCart() {
        return inCart;
    }

    public void setInCart(boolean inCart) {
        this.inCart = inCart;
    }

    public String getListPrompt() {
        return listPrompt == null ? "" : listPrompt;
    }

    public void setListPrompt(String listPrompt) {
        this.listPrompt = listPrompt;
    }

    public String getManagerName() {
        return managerName == null ? "" : managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getManyYear() {
        return manyYear == null ? "" : manyYear;
    }

    public void setManyYear(String manyYear) {
        this.manyYear = manyYear;
    }

    public String getMaxDrawDown() {
        return maxDrawDown == null ? "" : maxDrawDown ;
    }

    public void setMaxDrawDown(String maxDrawDown) {
        this.maxDrawDown = maxDrawDown;
    }

    public String getMinApplyMoney() {
        return minApplyMoney == null ? "" : minApplyMoney;
    }

    public void setMinApplyMoney(String minApplyMoney) {
        this.minApplyMoney = minApplyMoney;
    }

    public String getNav() {
        return nav == null ? "" : nav;
    }

    public void setNav(String nav) {
        this.nav = nav;
    }

    public String getNavDate() {
        return navDate == null ? "" : navDate;
    }

    public void setNavDate(String navDate) {
        this.navDate = navDate;
    }

    public String getOpenDateDesc() {
        return openDateDesc;
    }

    public void setOpenDateDesc(String openDateDesc) {
        this.openDateDesc = openDateDesc;
    }

    public String getPayDate() {
        return payDate ;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public List<ProductBeanManager> getPeManagerBriefInfos() {
        return peManagerBriefInfos == null ? new ArrayList<>() : peManagerBriefInfos;
    }

    public void setPeManagerBriefInfos(List<ProductBeanManager> peManagerBriefInfos) {
        this.peManagerBriefInfos = peManagerBriefInfos;
    }

    public String getPeProductCode() {
        return peProductCode == null ? "" : peProductCode;
    }

    /**
     * Changing the code changes equals and hashCode, so a bean already stored in a hash set or map
     * can no longer be found there once its hash has moved.
     */
    public void setPeProductCode(String peProductCode) {
        this.peProductCode = peProductCode;
    }

    public String getPeProductName() {
        return peProductName == null ? "" : peProductName;
    }

    public void setPeProductName(String peProductName) {
        this.peProductName = peProductName;
    }

    public String getProductExistenceMonth() {
        return productExistenceMonth;
    }

    public void setProductExistenceMonth(String productExistenceMonth) {
        this.productExistenceMonth = productExistenceMonth;
    }

    public String getProductNote() {
        return productNote;
    }

    public void setProductNote(String productNote) {
        this.productNote = productNote;
    }

    public String getProductStrategy() {
        return productStrategy;
    }

    public void setProductStrategy(String productStrategy) {
        this.productStrategy = productStrategy;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getRiskLevelCode() {
        return riskLevelCode == null ? "" :riskLevelCode;
    }

    public void setRiskLevelCode(String riskLevelCode) {
        this.riskLevelCode = riskLevelCode;
    }

    public String getRrSinceStart() {
        return rrSinceStart == null ? "" : rrSinceStart;
    }

    public void setRrSinceStart(String rrSinceStart) {
        this.rrSinceStart = rrSinceStart;
    }

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public String getSellTradeDayDesc() {
        return sellTradeDayDesc;
    }

    public void setSellTradeDayDesc(String sellTradeDayDesc) {
        this.sellTradeDayDesc = sellTradeDayDesc;
    }

    public String getSignableFlag() {
        return signableFlag == null ? "" : signableFlag;
    }

    public void setSignableFlag(String signableFlag) {
        this.signableFlag = signableFlag;
    }

    public String getStrategyName() {
        return strategyName == null ? "" : strategyName;
    }

    public void setStrategyName(String strategyName) {
        this.strategyName = strategyName;
    }

    public String getTitleTagType() {
        return titleTagType == null ? "" : titleTagType;
    }

    public void setTitleTagType(String titleTagType) {
        this.titleTagType = titleTagType;
    }

    public String getTradeDayDesc() {
        return tradeDayDesc;
    }

    public void setTradeDayDesc(String tradeDayDesc) {
        this.tradeDayDesc = tradeDayDesc;
    }

    public String getYield() {
        return yield == null ? "" : yield;
    }

    public void setYield(String yield) {
        this.yield = yield;
    }

    public String getYieldTag() {
        return yieldTag;
    }

    public void setYieldTag(String yieldTag) {
        this.yieldTag = yieldTag;
    }

}
