/*
 * Stand-in for com.mitator.signstandardsdk.ui.listener.CallBackListener, the listener of TTD's
 * e-signing SDK, which no registry serves. Written from its one implementer (the app's App.kt).
 */
package com.mitator.signstandardsdk.ui.listener;

import com.mitator.signstandardsdk.http.bean.FileInfo;
import com.mitator.signstandardsdk.http.bean.ResultInfo;

import java.util.List;

public interface CallBackListener {

    void onBack();

    void onError(int code, String msg);

    void onSignBatchSuccess(String ttdOrderNo, String userNo, String... fileIds);

    void orderStatusNoMatch(int orderStatus, List<ResultInfo> results);

    void previewEnd();

    void signFileSuccess(FileInfo fileInfo);

    void signSuccess(int code, int type, List<ResultInfo> results);
}
