/*
 * Wraps an Agora-based RTC engine and the recording HTTP service behind one process-wide instance.
 * init must run first: it creates the engine and callback and stores the certificate, sysCode and
 * appId that joinRoom, queryUsers and the record requests all read. Every channel name passes
 * through transform, so all of these share the sysCode prefix. joinRoom sets up audio, video and
 * the microphone observer before joining, either directly or after fetching a token, and leaveRoom
 * tears the engine down again. While sendAudioEnable is true, each captured microphone frame is
 * copied and pushed to SpeechManager for recognition, and SpeechManager switches the flag off when
 * speech ends or fails.
 */
package com.mitator.qarecordlib.core;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;

import com.alibaba.fastjson.JSON;
import com.mitator.frame4open.OpenVideoEngine;
import com.mitator.frame4open.http.base.HttpConst;
import com.mitator.frame4open.http.base.RequestListener;
import com.mitator.frame4open.http.exception.ApiException;
import com.mitator.frame4open.http.exception.ResultException;
import com.mitator.frame4open.http.util.HttpCallback;
import com.mitator.qarecordlib.RecordEntity;
import com.mitator.qarecordlib.http.bean.ForStartRecord;
import com.mitator.qarecordlib.http.bean.ForStopRecord;
import com.mitator.qarecordlib.http.framework.DialogSubscriber;
import com.mitator.qarecordlib.http.framework.LoadingDialog;
import com.mitator.qarecordlib.http.framework.ServerHost;
import com.mitator.qarecordlib.http.method.OpenMethod;
import com.mitator.qarecordlib.http.method.RemoteVideoMethod;
import com.mitator.qarecordlib.rtc.TtdRtcCallBack;
import com.mitator.rtc.ITtdRtcEngine;
import com.mitator.rtc.TtdRtcEngine;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.IAudioFrameObserver;
import io.agora.rtc2.audio.AudioParams;
import io.agora.rtc2.video.VideoEncoderConfiguration;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RtcManger {
    private static final String KEY_TOKEN = "ttd_key_token";
    private static RtcManger instance;
    private Context mContext;
    private ITtdRtcEngine engine;
    private TtdRtcCallBack rtcCallBack;
    private String certificate;
    private String sysCode;
    private String appId;

    private Map<String, String> mTokenMap = new HashMap<>();
    private LoadingDialog mDialog;
    /**
     * Read in onRecordAudioFrame on the engine's audio callback and written through
     * setSendAudioEnable. It starts false, so no microphone audio reaches the recognizer until a
     * caller enables it.
     */
    private boolean sendAudioEnable = false;

    public static RtcManger getInstance() {
        if (instance == null) {
            instance = new RtcManger();
        }
        return instance;
    }

    public void setSendAudioEnable(boolean sendAudioEnable) {
        this.sendAudioEnable = sendAudioEnable;
    }

    /**
     * Must be called before joinRoom, which returns -3 while engine is null. The callback is bound
     * to RoomProxy's handler so engine events reach the room listener. Reads the keys
     * agora_certificate, syscode, agora_appid and videoservice, and a missing key leaves its field
     * null.
     */
    public void init(Context context, Map<String, String> params) {
        this.mContext = context;
        engine = new TtdRtcEngine();
        rtcCallBack = new TtdRtcCallBack(RoomProxy.getProxy().getHandler());
        certificate = params.get("agora_certificate");
        sysCode = params.get("syscode");
        appId = params.get("agora_appid");
        ServerHost.setVideoService(params.get("videoservice"));
    }

    void setChatRoomListener(IRoomListener chatRoomListener) {
        RoomProxy.getProxy().setRoomListener(chatRoomListener);
    }

    /**
     * Returns -3 when init has not created an engine or when any setup step throws. On the direct
     * path it returns joinChannel's own code. On the token path it returns 0 as soon as the token
     * request is sent, and any later failure arrives as a what=0 message on handler.
     */
    int joinRoom(final Context context, final String channelName, final int uid, final Handler handler) {
        mContext = context;
        if (engine == null) {
            return -3;
        }
        try {
            engine.create(context, appId, rtcCallBack);
            engine.enableAudioVolumeIndication(500, 3, true);
            // Registered before joining, so the first captured frames already pass through
            // audioFrameObserver.
            engine.registerAudioFrameObserver(audioFrameObserver);
            // 640x360 at 15 fps in fixed portrait. startRecord declares the same size as 360 wide
            // by 640 high, which matches the portrait orientation.
            engine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(new VideoEncoderConfiguration.VideoDimensions(640, 360)
                    , VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                    0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
            engine.enableVideo();
            engine.startPreview();

            final ChannelMediaOptions options = new ChannelMediaOptions();
            // broadcaster role, live broadcasting profile
            options.clientRoleType = 1;
            options.channelProfile = 1;
            // Token source 0 joins at once with the appId and certificate. Any other value first
            // requests a token for the prefixed channel and this uid.
            if (TtdCache.getCache().getTokenSource() == 0) {
                return engine.joinChannel(appId, certificate, uid, transform(channelName), options);
            } else {
                OpenVideoEngine.getInstance().getRtcToken(sysCode, transform(channelName), String.valueOf(uid), 1, new RequestListener() {
                    @Override
                    public void onSuccess(Object o) {
                        // Joins with the fetched token and uid 0. A non-zero join result is posted
                        // to handler as message 0 with a fixed failure text.
                        if (engine.joinChannel(o.toString(), transform(channelName), 0, options) != 0) {
                            handler.obtainMessage(0, "进入录制频道失败，请稍后重试").sendToTarget();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        handler.obtainMessage(0, message).sendToTarget();
                    }
                });
            }
            return 0;
        } catch (Exception e) {
            return -3;
        }
    }

    void setLocalVideoRenderView(SurfaceView localVideoRenderView, int renderMode) {
        if (engine == null) {
            return;
        }
        engine.setupLocalVideo(localVideoRenderView, renderMode, 1);
    }

    void leaveRoom() {
        if (engine == null) {
            return;
        }
        // Stops preview and leaves the channel first, then detaches the observer before destroy,
        // so no frame callback is left registered on a destroyed engine.
        engine.stopPreview();
        engine.leaveRtcChannel();
        engine.registerAudioFrameObserver(null);
        engine.destroy();
    }

    void switchCamera() {
        if (engine == null) {
            return;
        }
        engine.switchCamera();
    }

    void enableLocalAudio(boolean enable) {
        engine.enableLocalAudio(enable);
    }

    void enableLocalVideo(boolean enable) {
        engine.enableLocalVideo(enable);
    }

    int startAudioMixing(String filePath) {
        return engine.startAudioMixing(filePath, false, 1);
    }

    int stopAudioMixing() {
        return engine.stopAudioMixing();
    }

    int enableFaceDetection(boolean enable) {
        return engine.enableFaceDetection(enable);
    }

    /**
     * Only clears appId and leaves the engine and other fields as they are. Later queryUsers or
     * record requests therefore send a null appId until init runs again.
     */
    public void destroy() {
        appId = null;
    }

    /**
     * onNext and onError are forwarded to subscriber.
     */
    public void queryUsers(String channelName, final IRecordCallback subscriber) {
        // The channel name is prefixed the same way as in joinRoom, so the query targets the
        // channel this client joined.
        OpenMethod.queryUsers(appId, transform(channelName), new HttpCallback() {
            @Override
            public void onNext(Object o) {
                subscriber.onSuccess(o);
            }

            @Override
            public void onError(int code, String message) {
                subscriber.onError(code, message);
            }
        });
    }

    /**
     * 发送录制开始请求，并等待服务器结果
     */
    void startRecord(final Context context, int uid, RecordEntity recordEntity, final IRecordCallback subscriber, String hit) {
        ForStartRecord forStartRecord = new ForStartRecord();
        // Uses the same sysCode prefix as joinRoom, so the server records the channel this client
        // is in.
        forStartRecord.setChannelId(transform(recordEntity.getSerialNo()));
        if (!TextUtils.isEmpty(recordEntity.getWatermarkStr())) {
            // Watermark text is split on newlines: the first line becomes the order ID and the
            // next three become the description lines. For "A\nB" only order ID A and description
            // 1 B are set, and lines after the fourth are dropped. Style 3 is set only when there
            // is watermark text.
            String[] items = recordEntity.getWatermarkStr().split("\n");
            if (items.length > 0) {
                forStartRecord.setWatermarkOrderId(items[0]);
            }
            if (items.length > 1) {
                forStartRecord.setWatermarkOrderDescrip1(items[1]);
            }
            if (items.length > 2) {
                forStartRecord.setWatermarkOrderDescrip2(items[2]);
            }
            if (items.length > 3) {
                forStartRecord.setWatermarkOrderDescrip3(items[3]);
            }
            forStartRecord.setWatermarkStyle(3);
        }
        forStartRecord.setFileName(String.valueOf(System.currentTimeMillis()));
        forStartRecord.setManagerUId(String.valueOf(uid));
        forStartRecord.setAppId(appId);
        forStartRecord.setCertificate(certificate);
        forStartRecord.setLayoutType(5);
        forStartRecord.setAppKey(HttpConst.APPKEY);
        // With an order number the serial is sent as order_serial, so T9 and S1 give T9_S1;
        // otherwise the plain serial number is sent.
        forStartRecord.setSerialNo(TextUtils.isEmpty(recordEntity.getTtdOrderNo())? recordEntity.getSerialNo(): recordEntity.getTtdOrderNo()+"_" + recordEntity.getSerialNo());
        forStartRecord.setTtdAppId(HttpConst.APPID);
        forStartRecord.setVideoHeight(640);
        forStartRecord.setVideoWidth(360);
        forStartRecord.setMode(1);
        JSONObject serialJson = new JSONObject();
        try {
            // Takes eight characters from position 1 of a random long. For -4821937465012 this
            // drops the minus sign and gives 48219374; for a positive value it drops the first
            // digit instead.
            serialJson.put("random", String.valueOf(new Random().nextLong()).substring(1, 9));
            serialJson.put("serialNo", recordEntity.getSerialNo());
            if (!TextUtils.isEmpty(recordEntity.getTtdOrderNo())) {
                serialJson.put("ttdOrderNo", recordEntity.getTtdOrderNo());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON object goes in as a string field of the outer body, not as nested JSON.
        forStartRecord.setTtdSerialJson(serialJson.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(forStartRecord));
        // mDialog holds only the dialog of the latest request; each call replaces it.
        mDialog = new LoadingDialog(context, hit);
        RemoteVideoMethod.startRecord(requestBody, new DialogSubscriber(context, mDialog) {
            @Override
            protected void onFailed(Throwable e) {
                // super runs first so DialogSubscriber's own failure handling happens before the
                // caller is told. Only ResultException and ApiException are forwarded, and other
                // error types produce no subscriber callback.
                super.onFailed(e);
                if (e instanceof ResultException) {
                    subscriber.onError(((ResultException) e).getmResultCode(), ((ResultException) e).getmMessage());
                } else if (e instanceof ApiException) {
                    subscriber.onError(((ApiException) e).getCode(), ((ApiException) e).getDisplayMessage());
                }
            }

            @Override
            public void onNext(Object o) {
                super.onNext(o);
                subscriber.onSuccess(o);
            }
        });
    }

    /**
     * 发送录制停止请求，并等待服务器结果
     *
     * @param serialNO 该房间唯一标示符
     */
    void stopRecord(final Context context, String serialNO, String ttdOrderNo, boolean isComplete, final IRecordCallback subscriber, final String hit) {
        // The channel ID is prefixed as in startRecord, while the serialNo inside the JSON stays
        // unprefixed.
        ForStopRecord forStopRecord = new ForStopRecord(transform(serialNO));
        forStopRecord.setAppId(appId);
        JSONObject serialJson = new JSONObject();
        try {
            // Only a complete stop adds the completion flag, and it adds the order number only in
            // that case. An incomplete stop sends just the random value and the serial number.
            if (isComplete ) {
                serialJson.put("isComplete", 1);
                if (!TextUtils.isEmpty(ttdOrderNo)) {
                    serialJson.put("ttdOrderNo", ttdOrderNo);
                }
            }
            serialJson.put("random", String.valueOf(new Random().nextLong()).substring(1, 9));
            serialJson.put("serialNo", serialNO);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        forStopRecord.setTtdSerialJson(serialJson.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(forStopRecord));
        mDialog = new LoadingDialog(context, hit);
        // Only a complete stop reports back through subscriber with the loading dialog. Otherwise
        // the response and any error go to an observer that does nothing, and the caller gets no
        // callback.
        RemoteVideoMethod.stopRecord(requestBody, isComplete ? new DialogSubscriber(context, mDialog) {
            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                if (e instanceof ResultException) {
                    subscriber.onError(((ResultException) e).getmResultCode(), ((ResultException) e).getmMessage());
                } else if (e instanceof ApiException) {
                    subscriber.onError(((ApiException) e).getCode(), ((ApiException) e).getDisplayMessage());
                }
            }

            @Override
            public void onNext(Object o) {
                super.onNext(o);
                subscriber.onSuccess(o);
            }
        } : new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object object) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Prefixes sysCode to every channel or serial name sent to the engine or server, so sysCode A1
     * and name 123 give A1123.
     */
    private String transform(String name) {
        return sysCode + name;
    }

    private final IAudioFrameObserver audioFrameObserver = new IAudioFrameObserver() {
        @Override
        public AudioParams getRecordAudioParams() {
            // 16000 Hz mono capture with 1024 samples per callback, matching the 16000 sample rate
            // SpeechManager sets on the recognizer.
            return new AudioParams(16000 , 1, 0, 1024);
        }

        @Override
        public boolean onRecordAudioFrame(String channelId, int type, int samplesPerChannel, int bytesPerSample, int channels, int samplesPerSec, ByteBuffer data, long renderTimeMs, int bufferLength) {
            if (sendAudioEnable) {
                // Rewinds the buffer and copies it from 0 up to its limit into a fresh array. The
                // recognizer gets the whole frame whatever the buffer's position was, and the
                // engine's buffer is not handed out.
                data.rewind();
                byte[] temp = new byte[data.limit()];
                data.get(temp);
                writetoxunfei(temp);
            }
            return true;
        }

        @Override
        public boolean onPlaybackAudioFrame(String channelId, int type, int samplesPerChannel, int bytesPerSample, int channels, int samplesPerSec, ByteBuffer data, long renderTimeMs, int bufferLength) {
            // The playback, mixed, ear-monitoring and pre-mixing callbacks do no work and return
            // false; only captured audio is used.
            return false;
        }

        @Override
        public boolean onMixedAudioFrame(String channelId, int type, int samplesPerChannel, int bytesPerSample, int channels, int samplesPerSec, ByteBuffer data, long renderTimeMs, int bufferLength) {
            return false;
        }

        @Override
        public boolean onEarMonitoringAudioFrame(int type, int samplesPerChannel, int bytesPerSample, int channels, int samplesPerSec, ByteBuffer data, long renderTimeMs, int bufferLength) {
            return false;
        }

        @Override
        public boolean onPlaybackAudioFrameBeforeMixing(String channelId, int uid, int type, int samplesPerChannel, int bytesPerSample, int channels, int samplesPerSec, ByteBuffer data, long renderTimeMs, int bufferLength) {
            return false;
        }

        @Override
        public int getObservedAudioFramePosition() {
            return 6;
        }

        @Override
        public AudioParams getPlaybackAudioParams() {
            return null;
        }

        @Override
        public AudioParams getMixedAudioParams() {
            return null;
        }

        @Override
        public AudioParams getEarMonitoringAudioParams() {
            return null;
        }
    };

    /**
     * Synchronized, so frames are handed to SpeechManager one at a time. The length of each frame
     * is logged, and writeAudio's return value is ignored.
     */
    private synchronized void writetoxunfei(byte[] buffer) {
        Log.i("ttd", "" + buffer.length);
        SpeechManager.getInstance().writeAudio(buffer , 0 , buffer.length);
    }
}
