package com.mitator.qarecordlib.http.framework;

import android.content.Context;

import com.mitator.frame4open.http.exception.ApiException;
import com.mitator.frame4open.http.exception.ResultException;
import com.mitator.frame4open.http.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Shows the dialog while the request runs. A failure reaches onFailed as a {@link ResultException}
 * (the server refused) or an {@link ApiException} (no reply could be read).
 */
public abstract class DialogSubscriber implements Observer<Object> {
    private final LoadingDialog dialog;

    public DialogSubscriber(Context context, LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onNext(Object o) {
        dismiss();
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        onFailed(e instanceof ResultException ? e : ApiException.of(e));
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    protected void onFailed(Throwable e) {
        LogUtil.loge("video", e.getMessage());
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
