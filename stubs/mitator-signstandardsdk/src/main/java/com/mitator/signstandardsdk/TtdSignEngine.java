/*
 * Stand-in for com.mitator.signstandardsdk.TtdSignEngine, TTD's e-signing SDK, which no registry
 * serves. Signing (its screens and its own servers) is a service that isn't rebuilt here: this
 * plain stand-in shows no signing screen and signs nothing; each signing call reports to the
 * listener given at init, with the ids it was given.
 */
package com.mitator.signstandardsdk;

import android.content.Context;

import com.mitator.signstandardsdk.http.bean.FileInfo;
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
        if (listener != null) {
            listener.onSignBatchSuccess(ttdOrderNo, userNo, fileIds);
        }
    }

    public static void signFileForInvestor(Context context, String fileId, String ttdUserNo) {
        if (listener != null) {
            listener.signFileSuccess(new FileInfo(fileId, ttdUserNo));
        }
    }
}
