package com.mitator.qarecordlib;

import android.content.Context;

import com.mitator.qarecordlib.core.TtdCache;

/**
 * 尽调问答的视频录制sdk
 * <p>
 * 回调放在{@link IQARecordInitListener}中实现
 */
public abstract class TtdQARecordSDK {

    /**
     * Always returns the one shared TtdQARecordSDKImp. The first call creates it, and that
     * thread's looper then runs the init callbacks.
     */
    public static TtdQARecordSDK getInstance() {
        return TtdQARecordSDKImp.getInstance();
    }

    /**
     * 设置答案错误警告语
     *
     * @param wrongAnswerWarning 错误答案警告语
     * @param fraudWarning       欺诈警告语
     */
    public abstract void setAnswerWarningWords(String wrongAnswerWarning, String fraudWarning);

    /**
     * 设置答错误次数处理模式
     *
     * @deprecated 已过时
     */
    @Deprecated
    public abstract void setAnswerErrHandModel(int errHandModel);

    /**
     * 设置是否开启多人欺诈告警功能
     *
     * @param enable 是否开启
     */
    public abstract void setAnswerWarningEnable(boolean enable);

    public boolean isAnswerWarningEnable() {
        return TtdCache.getCache().isAnswerWarningEnable();
    }

    /**
     * 设置是否开启面部检测
     *
     * @param enable
     */
    public abstract void setFaceCheckEnabel(boolean enable);

    /**
     * 设置是否开启语音识别
     *
     * @param enable 是否开启
     */
    public abstract void setRecognizerEnable(boolean enable);

    /**
     * 设置语音回答的播放速度，取值范围是0到100
     *
     * @param speed 语速
     */
    public abstract void setSpeed(int speed);

    /**
     * 设置语音的音色
     *
     * @param name vicn挥梓，vixy小艺， catherine 凯瑟琳
     */
    public abstract void setVoiceName(String name);

    /**
     * 设置系统应答的最大的播放次数，最小为1
     * 如果播放次数超过限制，则访问失败，结束流程
     * 流程分别是系统--》用户--》系统，谁播放超过限制则为谁判定错误
     * @param maxPlayCount 系统应答最大播放次数
     */
    public abstract void setMaxPlayCount(int maxPlayCount);

    /**
     * 设置系统等待用户最大的应答次数，最小为1
     * 如果用户应答次数超过限制，则访问失败，结束流程
     * @param maxAnswerCount
     */
    public abstract void setMaxAnswerCount(int maxAnswerCount);

    /**
     * 设置token的来源，其中wangyiyun指网易云token，agora指声网
     * @param source token来源类型，1声网，2网易云
     */
    public abstract void setTokenSource(int source);

    /**
     * 初始化sdk，需要在启动程序的时候初始化
     *
     * @param context
     * @param listener 初始化监听器
     */
    public abstract void initSDK(Context context, IQARecordInitListener listener);

    /**
     * 初始化sdk，需要在启动程序的时候初始化
     *
     * @param context
     * @param ttdAppId 平台分配的app id
     * @param listener 初始化监听器
     */
    public abstract void initSDK(Context context, String ttdAppId, IQARecordInitListener listener);

    /**
     * useTest is passed only to OpenEngine.init, and the overload without it passes false. A
     * rejected app id gives onError(-1) and stops initialisation there.
     */
    public abstract void initSDK(Context context, String ttdAppId, boolean useTest, IQARecordInitListener listener);

    /**
     * 开始录制
     *
     * @param context
     * @param entity  录制实体类
     * @param handler 录制回调
     * @return 返回状态码，0(成功)，999(SDK未初始化)，1002(录制参数异常)
     */
    public abstract int startRecord(Context context, RecordEntity entity, IRecordEventHandler handler);

    /**
     * 释放资源
     */
    public abstract void destroy();

}
