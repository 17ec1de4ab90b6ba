package com.zenmeto.mvp.contract;

/**
 * The web flow screen (MeiXWebViewActivity) and what its presenter hands it.
 */
public interface WebViewInfoContract {

    interface View {
        /** The page to show. */
        void setWebUrl(String url);

        void onShowErrorMsg(String msg);
    }
}
