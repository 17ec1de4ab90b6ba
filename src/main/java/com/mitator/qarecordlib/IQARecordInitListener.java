package com.mitator.qarecordlib;

/**
 * SDK初始化监听器
 * <p>
 * 初始化成功：{@link #onSuccess()}
 * <p>
 * 初始化失败：{@link #onError(int, String)}
 */
public interface IQARecordInitListener {

    /**
     * 初始化成功
     */
    void onSuccess();

    /**
     * 初始化失败
     * @param code 错误码
     * @param msg  错误描述
     */
    void onError(int code, String msg);
}
