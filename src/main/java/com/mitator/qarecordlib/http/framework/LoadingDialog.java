package com.mitator.qarecordlib.http.framework;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Shown while a request to the video service runs, with the text of what is being done.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context, String hit) {
        super(context);
        setMessage(hit);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
