/*
 * Stand-in for com.mitator.signstandardsdk.TtdSignEngine, TTD's e-signing SDK, which no registry
 * serves. Signing (its screens and its own servers) is a service that isn't rebuilt here: each signing
 * call opens a plain screen (ui.SignActivity) listing the files; when the investor signs there, the
 * signing is told to the service (SignService, which tells the fund server) and to the listener given
 * at init, with the ids the call was given.
 */
package com.mitator.signstandardsdk;

import android.content.Context;
import android.content.Intent;

import com.mitator.signstandardsdk.http.bean.FileInfo;
import com.mitator.signstandardsdk.ui.SignActivity;
import com.mitator.signstandardsdk.ui.listener.CallBackListener;

public class TtdSignEngine {

    private static CallBackListener listener;
    private static boolean needReadAllFiles;

    public static void init(String appKey, boolean test, CallBackListener callBackListener) {
        listener = callBackListener;
    }

    /** Whether the investor must open every file before a batch is signed; there are no files to open here. */
    public static void setSignBatchWithNeedReadAllFiles(boolean needRead) {
        needReadAllFiles = needRead;
    }

    public static void signBatchForInvestor(Context context, String userNo, String ttdOrderNo, String... fileIds) {
        open(context, userNo, ttdOrderNo, fileIds);
    }

    public static void signFileForInvestor(Context context, String fileId, String ttdUserNo) {
        open(context, ttdUserNo, null, fileId);
    }

    /** The investor signed on the signing screen: a batch (with its ttdOrderNo) or one file (without). */
    public static void signed(String ttdOrderNo, String userNo, String... fileIds) {
        SignService.report(ttdOrderNo, userNo, fileIds);
        if (listener == null) {
            return;
        }
        if (ttdOrderNo != null) {
            listener.onSignBatchSuccess(ttdOrderNo, userNo, fileIds);
        } else {
            listener.signFileSuccess(new FileInfo(fileIds[0], userNo));
        }
    }

    private static void open(Context context, String userNo, String ttdOrderNo, String... fileIds) {
        Intent intent = new Intent(context, SignActivity.class);
        intent.putExtra(SignActivity.USER_NO, userNo);
        intent.putExtra(SignActivity.TTD_ORDER_NO, ttdOrderNo);
        intent.putExtra(SignActivity.FILE_IDS, fileIds);
        context.startActivity(intent);
    }
}
