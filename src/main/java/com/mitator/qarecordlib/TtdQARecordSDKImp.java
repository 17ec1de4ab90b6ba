/*
 * Implements the recording SDK as a single shared instance. initSDK checks the app id through
 * OpenEngine, then afterInit takes the video config from OpenVideoEngine's cache or fetches it,
 * and posts it to mHandler. The handler sets up SpeechManager and RtcManger, sets enable and calls
 * onSuccess. Only then does startRecord go past its 999 check, validate the RecordEntity and
 * launch QaRecordActivity. The setters only write to TtdCache, and destroy tears the managers down
 * and clears enable.
 */
package com.mitator.qarecordlib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.mitator.frame4open.OpenEngine;
import com.mitator.frame4open.OpenVideoEngine;
import com.mitator.frame4open.http.base.RequestListener;
import com.mitator.qarecordlib.core.RtcManger;
import com.mitator.qarecordlib.core.SpeechManager;
import com.mitator.qarecordlib.core.TtdCache;
import com.mitator.qarecordlib.ui.InternalEventNotify;
import com.mitator.qarecordlib.ui.QaRecordActivity;

import java.util.Map;

class TtdQARecordSDKImp extends TtdQARecordSDK {

    /**
     * Static so the handler can reach the listener passed to the latest init; destroy clears it.
     */
    private static IQARecordInitListener mListener;
    private static TtdQARecordSDKImp instance;

    private Context mContext;

    /**
     * Set only after both managers are initialized; startRecord and destroy read it as a gate.
     */
    private boolean enable = false;

    /**
     * Bound to the looper of the thread that built the singleton, so manager setup and onSuccess
     * run on that thread, not on the thread that delivered the config.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Map<String, String> configMap = (Map<String, String>) msg.obj;

            SpeechManager.getInstance().init(mContext, configMap);
            RtcManger.getInstance().init(mContext, configMap);
            enable = true;
            // Called last, so a startRecord made inside onSuccess already sees enable as true.
            mListener.onSuccess();
        }
    };

    /**
     * Created on the first call; that call's thread decides which looper mHandler uses.
     */
    public static TtdQARecordSDKImp getInstance() {
        if (instance == null) {
            instance = new TtdQARecordSDKImp();
        }

        return instance;
    }

    @Override
    public void initSDK(Context context, IQARecordInitListener listener) {
        // This overload lets OpenEngine find the app id from the context; on failure the listener
        // gets -1 and no config is loaded.
        if (!OpenEngine.getInstance().init(context)) {
            listener.onError(-1, "未正确配置示例云Appid");
        } else {
            afterInit(context, listener);
        }
    }

    @Override
    public void initSDK(Context context, String ttdAppId, IQARecordInitListener listener) {
        initSDK(context, ttdAppId, false, listener);
    }

    @Override
    public void initSDK(Context context, String ttdAppId, boolean useTest, IQARecordInitListener listener) {
        if (!OpenEngine.getInstance().init(ttdAppId, useTest)) {
            listener.onError(-1, "未正确配置示例云Appid");
        } else {
            afterInit(context, listener);
        }
    }

    /**
     * Keeps the context for the handler's manager setup; a cached config is used straight away,
     * otherwise it is fetched from the network.
     */
    private void afterInit(final Context context, final IQARecordInitListener listener) {
        mContext = context;

        OpenVideoEngine.getInstance().initSp(context);
        Map<String, String> configMap = OpenVideoEngine.getInstance().getConfigMap();
        if (configMap != null) {
            initVideoAndSpeecher(context, configMap, listener);
        } else {

            OpenVideoEngine.getInstance().getConfig(new RequestListener() {
                @Override
                public void onSuccess(Object obj) {
                    Map<String, String> data = (Map<String, String>) obj;

                    // All four keys must be non-empty; otherwise this callback's own onError is
                    // called with -2, which passes the error on to the caller's listener.
                    if (TextUtils.isEmpty(data.get("iflyAppId")) || TextUtils.isEmpty(data.get("agora_certificate")) ||
                            TextUtils.isEmpty(data.get("agora_appid")) || TextUtils.isEmpty(data.get("videoservice"))) {
                        onError(-2,"请联系开放平台开通此权限");
                        return;
                    }
                    initVideoAndSpeecher(context, data, listener);
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    listener.onError(errCode, errMsg);
                }
            });
        }

    }

    @Override
    public void setAnswerWarningEnable(boolean isOpen) {
        TtdCache.getCache().setAnswerWarningEnable(isOpen);
    }

    @Override
    public void setFaceCheckEnabel(boolean enable) {
        TtdCache.getCache().setFaceCheckEnable(enable);
    }

    @Override
    public void setAnswerErrHandModel(int errHandModel) {
        TtdCache.getCache().setAnswerErrHandMode(errHandModel);
    }

    @Override
    public void setAnswerWarningWords(String wrongAnswerWarning, String fraudWarning) {
        TtdCache.getCache().setAnswerWarningWords(wrongAnswerWarning, fraudWarning);
    }

    @Override
    public void setRecognizerEnable(boolean isOpen) {
        TtdCache.getCache().setAnswerCheckEnable(isOpen);
    }

    @Override
    public void setSpeed(int speed) {
        // Both ends are allowed: 0 and 100 pass, while -1 or 101 throws before anything is cached.
        if (speed < 0 || speed > 100) {
            throw new IllegalArgumentException("speed 取值范围是0到100");
        }

        TtdCache.getCache().setSpeed(speed);
    }

    @Override
    public void setVoiceName(String voiceName) {
        TtdCache.getCache().setVoiceName(voiceName);
    }

    @Override
    public void setMaxPlayCount(int count) {
        // Values below 1 are raised to 1, so 0 or -3 is stored as 1 and 5 stays 5.
        TtdCache.getCache().setMaxPlayTime(Math.max(count, 1));
    }

    @Override
    public void setMaxAnswerCount(int count) {
        TtdCache.getCache().setMaxAnswerTime(Math.max(count, 1));
    }

    @Override
    public void setTokenSource(int source) {
        TtdCache.getCache().setTokenSource(source);
    }

    /**
     * Sends the config as a message rather than starting the managers directly, so the setup runs
     * on mHandler's looper thread.
     */
    private void initVideoAndSpeecher(Context context, Map<String, String> configMap, IQARecordInitListener listener) {
        mListener = listener;
        Message msg = new Message();
        msg.obj = configMap;
        mHandler.sendMessage(msg);
    }

    @Override
    public int startRecord(Context context, RecordEntity entity, IRecordEventHandler handler) {
        // 999 means initialization has not finished yet, or destroy has run since.
        if (!enable) {
            return 999;
        }

        // 1002 covers a missing or empty talkings array and an empty serial number.
        if (entity.getTalkings() == null || entity.getTalkings().length == 0
                || TextUtils.isEmpty(entity.getSerialNo())) {
            return 1002;
        }

        boolean isTalkEmpty = false;
        // One blank question rejects the whole entity: with three talkings where the second has
        // empty text, the method returns 1002 and nothing is launched.
        for (QATalkingEntity talking : entity.getTalkings()) {
            if (TextUtils.isEmpty(talking.getTalkingStr())) {
                isTalkEmpty = true;
                break;
            }

        }

        if (isTalkEmpty) {
            return 1002;
        }

        // The handler is registered before the activity starts, so it is in place for the
        // recording's callbacks.
        InternalEventNotify.setEvent(handler);

        Intent intent = new Intent(context, QaRecordActivity.class);
        intent.putExtra("bundle_record_data", entity);
        // A context that is not an Activity can only start an activity in a new task.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // 0 only means the recording screen was requested; the outcome arrives through the
        // IRecordEventHandler.
        return 0;
    }

    @Override
    public void destroy() {
        // Does nothing if initialization never finished, so a repeated call is harmless.
        if (!enable) {
            return;
        }

        RtcManger.getInstance().destroy();
        SpeechManager.getInstance().destory();
        mListener = null;
        // After this, startRecord returns 999 until initSDK succeeds again.
        enable = false;
    }
}
