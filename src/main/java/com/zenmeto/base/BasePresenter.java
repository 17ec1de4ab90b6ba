package com.zenmeto.base;

import android.content.Context;
import android.util.Log;

import com.zenmeto.R;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the SDK's presenters: holds the view and the model that setVM hands in, runs the
 * model's requests off the main thread and hands the replies back on it until onDestroy.
 */
public abstract class BasePresenter<V, M> {

    /** Set by BaseActivity to the screen that owns the presenter. */
    protected Context mContext;
    protected V mView;
    protected M mModel;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void setVM(V view, M model) {
        this.mView = view;
        this.mModel = model;
    }

    /** Drops the replies still pending; the presenter can be used again afterwards. */
    public void onDestroy() {
        disposables.clear();
    }

    protected <T> void request(Observable<T> observable, Consumer<T> onReply, Consumer<Throwable> onError) {
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onReply, onError));
    }

    /** Sends a request whose reply nobody waits for; it is not dropped by onDestroy. */
    protected void send(Observable<?> observable) {
        observable.subscribeOn(Schedulers.io()).subscribe(reply -> {
        }, e -> Log.w("BasePresenter", "request failed", e));
    }

    /** The text shown for a failed request: the network error text when the server can't be reached. */
    protected String errorMessage(Throwable e) {
        if (e instanceof IOException && mContext != null) {
            return mContext.getString(R.string.connection_network_error);
        }
        return e.getMessage() == null ? e.toString() : e.getMessage();
    }
}
