package com.mitator.frame4open.http.base;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {

    /**
     * Requests run on the io scheduler and their results come back on the main thread.
     */
    public static <T> ObservableTransformer<T, T> applySchedulersForRetrofit() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
