/*
 * Runs as the map step after a reply is parsed, so a refused reply ends in onError instead of
 * onNext.
 */
package com.mitator.frame4open.http.fun;

import com.mitator.frame4open.http.base.HttpResult;
import com.mitator.frame4open.http.exception.ResultException;

import io.reactivex.functions.Function;

/**
 * The bean of a successful reply; any other reply becomes a {@link ResultException}.
 */
public class HttpEntityFun<T, E> implements Function<HttpResult<T, E>, T> {

    @Override
    public T apply(HttpResult<T, E> result) {
        if (!result.isSuccess()) {
            throw new ResultException(result.getCode(), result.getMsg());
        }
        // A 200 reply without data or bean still fails, keeping code 200, so onNext never gets
        // null.
        if (result.getData() == null || result.getData().getBean() == null) {
            throw new ResultException(result.getCode(), "返回数据为空");
        }
        return result.getData().getBean();
    }
}
