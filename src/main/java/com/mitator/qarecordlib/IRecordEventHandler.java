package com.mitator.qarecordlib;

/**
 * 录制事件监听器
 * <p>
 * 录制完成功回调：{@link #onSuccess(String)}
 * <p>
 * 录制完成失败回调：{@link #onComplete(RecordEntity, int, String)}
 */
public interface IRecordEventHandler {

    /**
     * 录制完成回调
     * @param entity
     * @param code 状态码
     * @param msg 错误信息
     */
    void onComplete(RecordEntity entity, int code, String msg);

    /**
     * 录制成功回调
     * @param serialNo
     */
    void onSuccess(String serialNo);
}
