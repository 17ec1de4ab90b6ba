/*
 * Groups FavItem entries into three separate lists, cartNormalFundList, cartMoneyFundList and
 * cartPeProductList, behind plain getters and setters. The fields have no initializers, so each
 * getter returns null until its setter runs. Setters keep the caller's list reference rather than
 * a copy, so later changes to that list show through the getter.
 */
package com.jalrara.easyfund.bean;

import java.util.List;

public class FavBean {
    private List<FavItem> cartNormalFundList;
    private List<FavItem> cartMoneyFundList;
    private List<FavItem> cartPeProductList;

    public List<FavItem> getCartNormalFundList() {
        return cartNormalFundList;
    }

    public void setCartNormalFundList(List<FavItem> cartNormalFundList) {
        this.cartNormalFundList = cartNormalFundList;
    }

    public List<FavItem> getCartMoneyFundList() {
        return cartMoneyFundList;
    }

    public void setCartMoneyFundList(List<FavItem> cartMoneyFundList) {
        this.cartMoneyFundList = cartMoneyFundList;
    }

    public List<FavItem> getCartPeProductList() {
        return cartPeProductList;
    }

    public void setCartPeProductList(List<FavItem> cartPeProductList) {
        this.cartPeProductList = cartPeProductList;
    }

}
