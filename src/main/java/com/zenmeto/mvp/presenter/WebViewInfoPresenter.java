package com.zenmeto.mvp.presenter;

import android.text.TextUtils;

import com.zenmeto.base.BasePresenter;
import com.zenmeto.mvp.contract.WebViewInfoContract;
import com.zenmeto.mvp.model.WebUrlModel;
import com.zenmeto.net.Url;

import java.util.Map;

/**
 * The web flow: asks the service for the page of a client_id and keeps the session token it
 * gives as Url.COOKIE ("token=..."), which the requests and the page then carry.
 */
public class WebViewInfoPresenter extends BasePresenter<WebViewInfoContract.View, WebUrlModel> {

    public void getWebUrl(String clientId) {
        request(mModel.getWebUrl(clientId), info -> {
            if (!TextUtils.isEmpty(info.getToken())) {
                Url.COOKIE = "token=" + info.getToken();
            }
            mView.setWebUrl(info.getIndexUrl());
        }, e -> mView.onShowErrorMsg(errorMessage(e)));
    }

    /** Ends the service session; sent even when the screen is gone. */
    public void logout() {
        send(mModel.logout());
    }

    /** param: {content} of a crash report; sent even when the screen is gone. */
    public void sendErrorLog(Map<String, Object> param) {
        send(mModel.sendErrorLog(param));
    }
}
