/*
 * Drives a scripted question-and-answer recording session and reports each step to the UI through
 * `handler` messages, whose `what` codes the receiver interprets. `initControls` builds one
 * `TalkingStateEntity` per scripted line, joins the RTC room, and synthesizes the lines to wav
 * files one at a time, advancing `ttsIndex`. After `startRecord` succeeds, `afterAtartRecord`
 * starts playback. Each line is played as mixed audio at `iatIndex`. When mixing finishes,
 * `RoomListener` calls `startIat`, which checks the spoken answer and then advances, replays or
 * ends. Retries for every failure kind go through `addErr`, which shares one error counter;
 * `release` stops the timer and tears down RTC and speech.
 */
package com.mitator.qarecordlib.core;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.mitator.qarecordlib.R;
import com.mitator.qarecordlib.RecordEntity;
import com.mitator.rtc.ConnectStateChangedReason;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class ComunicationControl {

    private Context context;
    private Handler handler;
    private String ttsDir;
    private TalkingStateEntity[] talkings;

    /**
     * Synthesis and playback use separate cursors over `talkings`. Playback at `iatIndex` cannot
     * overtake synthesis, because `startAudioMixing` polls until that line's state is 2, which is
     * set only when its file was written.
     */
    private int ttsIndex;
    private int iatIndex;
    /**
     * True only while the last mixing state reported by `onAudioMixing` was 710; the face check
     * stops mixing only while this is true.
     */
    private boolean isMixing=false;

    //人脸
    private int lastFaces = 1;
    /**
     * A zero timestamp means no face-missing interval is running; `onFaceChanged` starts each
     * interval on the first zero-face event and clears it when a face returns.
     */
    private long lastNoFaceTimeMixing = 0;
    private long lastNoFaceTime = 0;

    private Disposable disposable;
    /**
     * Shared by every failure kind in `addErr` and never reset by this class, so the fifth failure
     * overall is reported. Calls after the fifth no longer equal 5 and fall back to retrying.
     */
    private AtomicInteger atomicI = new AtomicInteger(0);

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param handler 消息发送者
     */
    public ComunicationControl(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * 初始化控制器
     * <p>1.初始化Tts，并将话术转为语音<p/>
     * <p>2.初始化Stt</p>
     * <p>3.初始化Rtc</p>
     *
     * @param data 录制数据
     */
    public void initControls(RecordEntity data) {
        try {
            //初始化TTS
            ttsDir = context.getExternalFilesDir(null).getPath() + File.separator + "DCIM/ttd/";
            talkings = new TalkingStateEntity[data.getTalkings().length];
            for (int i = 0; i < data.getTalkings().length; i++) {
                TalkingStateEntity tse = new TalkingStateEntity();
                tse.setTalking(data.getTalkings()[i].getTalkingStr());
                tse.setAnswers(data.getTalkings()[i].getAnswers());
                tse.setInterruptAnswers(data.getTalkings()[i].getInterruptAnswers());
                tse.setFile(ttsDir + File.separator + String.format("%s.wav", i));
                // An answer of -1 marks a line that needs no reply; `startIat` then skips
                // recognition and moves to the next line after one second.
                if (data.getTalkings()[i].getNeedAnswer() == 0) {
                    tse.setAnswer(-1);
                }
                talkings[i] = tse;
            }
            SpeechManager.getInstance().createSynthesizer(context, new ISpeechInitListener() {
                @Override
                public void onSuccess() {
                    // Synthesis starts only once the synthesizer is ready; the recognizer needs no
                    // start action because `startIat` starts it per question.
                    ttsIndex = 0;
                    startTTS();
                }

                @Override
                public void onError(int error) {
                    handler.obtainMessage(0, "初始化失败，请稍后重试").sendToTarget();
                }
            });
            SpeechManager.getInstance().createRecognizer(context, new ISpeechInitListener() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int error) {
                    handler.obtainMessage(0, "初始化失败，请稍后重试").sendToTarget();
                }
            });
            //初始化RTC
            RtcManger.getInstance().setChatRoomListener(new ComunicationControl.RoomListener());
            // The room listener is set before joining, so the join result can reach the UI as
            // message 1; a nonzero return here is reported immediately.
            int result = RtcManger.getInstance().joinRoom(context, data.getSerialNo(), 0, handler);
            if (result != 0) {
                handler.obtainMessage(0, "加入录制失败，请稍后重试").sendToTarget();
            }
        } catch (Exception ex) {
            handler.obtainMessage(0, "初始化失败，请稍后重试").sendToTarget();
            ex.printStackTrace();
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Stops the once-per-second timer started in `afterAtartRecord` before leaving the room,
        // so no more message 12s are posted.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        RtcManger.getInstance().setChatRoomListener(null);
        RtcManger.getInstance().leaveRoom();
        SpeechManager.getInstance().release();
    }

    public void setRender(SurfaceView surfaceView, int mode) {
        RtcManger.getInstance().setLocalVideoRenderView(surfaceView, mode);
    }

    public void muteLocalAudioAndVideo(boolean mute) {
        RtcManger.getInstance().enableLocalAudio(!mute);
        RtcManger.getInstance().enableLocalVideo(!mute);
    }

    public void switchCamera() {
        RtcManger.getInstance().switchCamera();
    }

    private void startTTS() {
        // Ends the chain after the last line; each success recurses with the next index, so lines
        // are synthesized strictly in order.
        if (ttsIndex > talkings.length - 1) {
            return;
        }
        SpeechManager.getInstance().str2Path(talkings[ttsIndex].getTalking(), talkings[ttsIndex].getFile(), new ISpeechResultListener() {
            @Override
            public void onComplete(boolean success, String filePath) {
                // Only a success moves on. A failure is followed by onError, which counts it in
                // addErr and retries the same index from there.
                if (success) {
                    talkings[ttsIndex].setState(2);
                    ttsIndex++;
                    startTTS();
                }
            }

            @Override
            public void onError(int code, String message) {
                addErr(2, code, "语音合成错误", message);
            }
        });
    }

    /**
     * @param state   0=播放伴音，1=听写，2=语音合成，3=人脸不在框内，4=播放重复提示音
     * @param code    异常码
     * @param message 异常信息
     */
    private void addErr(int state, int code, String title, String message) {
        // Only the exact fifth call reports the error; every other call retries the step named by
        // `state`. For example, a fourth mixing error replays the current line, while a fifth
        // error of any kind posts the title, code and message as message 0.
        if (atomicI.incrementAndGet() == 5) {
            handler.obtainMessage(0, String.format("%1$s(%2$d)%3$s", title, code, message)).sendToTarget();
        } else {
            switch (state) {
                case 0:
                    startAudioMixing();
                    break;
                case 1:
                    startIat();
                    break;
                case 2:
                    startTTS();
                    break;
                case 3://人脸不在框内
                    handler.obtainMessage(14).sendToTarget();
                    break;
                case 4://重复回答问题1次
                    startSpecialAudio();
                    break;
                default:
                    break;
            }
        }
    }

    private void startIat() {
        // With no face in frame, recognition is not started; `addErr` state 3 posts message 14
        // instead, unless this is the fifth error.
        if (lastFaces == 0) {
            addErr(3, 0, "人脸不在框内，不能回答", "");
            return;
        }
        if (talkings[iatIndex].getAnswer() == -1) {
            iatIndex++;
            handler.postDelayed(() -> startAudioMixing(), 1000);
        } else {
            // Sends the expected answers to the UI as message 3 before listening, including when
            // answer checking is off.
            handler.obtainMessage(3, talkings[iatIndex].getAnswers()).sendToTarget();
            if (!TtdCache.getCache().isAnswerCheckEnable()) {
                startRecognizer2();
            } else {
                // A negative start result is retried through `addErr` state 1; otherwise sending
                // local audio is switched on 100 ms later.
                int result = SpeechManager.getInstance().startRecognizer(talkings[iatIndex].getAnswers(), new ISpeechResultListener() {
                    @Override
                    public void onComplete(boolean correct, String message) {
                        // Message 4 carries 0 or 1 for right or wrong, plus the matching color
                        // resource and the recognized text.
                        handler.obtainMessage(4, correct ? 0 : 1, correct ? R.color.ttd_yes : R.color.ttd_no, message).sendToTarget();
                        talkings[iatIndex].setAnswer(correct ? 2 : 1);
                        if (correct) {
                            iatIndex++;
                            rePlay(1);
                        } else {
                            // Recognized text equal to any interrupt answer ends the recording,
                            // with no retry and no change to the failure counters.
                            if (talkings[iatIndex].getInterruptAnswers().length > 0 && Arrays.asList(talkings[iatIndex].getInterruptAnswers()).contains(message)) {
                                //中断录制
                                handler.obtainMessage(0, "回答触发中断录制条件，结束录制").sendToTarget();
                            } else {
                                // Example with max answer time 3 and max play time 2: wrong
                                // answers 1 and 2 play the repeat prompt. Wrong answer 3 makes the
                                // play count 1 (not above 1), resets failures and replays the
                                // question. The third wrong answer after that makes the play count
                                // 2, which ends the recording.
                                if (talkings[iatIndex].getAtomicFailed().incrementAndGet() > TtdCache.getCache().getMaxAnswerTime() - 1) {
                                    if (talkings[iatIndex].getAtomicPlay().incrementAndGet() > TtdCache.getCache().getMaxPlayTime() - 1) {
                                        handler.obtainMessage(0, "单个问题回答次数超过限制，结束录制").sendToTarget();
                                    } else {
                                        talkings[iatIndex].getAtomicFailed().set(0);
                                        rePlay(1);
                                    }
                                } else {
                                    rePlay(0);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        addErr(1, code, "听写错误", message);
                    }

                    @Override
                    public void onVolumeChanged(int volume) {
                        handler.obtainMessage(11, volume, -1).sendToTarget();
                    }
                });
                if (result < 0) {
                    addErr(1, result, "开启听写错误", "");
                } else {
                    handler.postDelayed(() -> {
                        RtcManger.getInstance().setSendAudioEnable(true);
                    }, 100);
                }
            }
        }
    }

    /**
     * Waits one second, then plays the repeat prompt for type 0, or the line at `iatIndex` for any
     * other type. When either finishes mixing, `startIat` runs again for the same index unless the
     * index was advanced first.
     */
    private void rePlay(int type) {
        try {
            handler.postDelayed(() -> {
                if (type == 0) {
                    startSpecialAudio();
                } else {
                    startAudioMixing();
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 免答题模式
     */
    private void startRecognizer2() {
        try {
            // With answer checking off, each question is accepted as correct after six seconds,
            // and the next line is played.
            handler.postDelayed(() -> {
                handler.obtainMessage(4, 0, R.color.ttd_yes, "").sendToTarget();
                talkings[iatIndex].setAnswer(2);
                iatIndex++;
                startAudioMixing();
            }, 6000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放伴音
     */
    public void startAudioMixing() {
        // Message 5 is posted once `iatIndex` runs past the last line, meaning every line has been
        // handled.
        if (iatIndex > talkings.length - 1) {
            handler.obtainMessage(5).sendToTarget();
        } else {
            if (talkings[iatIndex].getState() == 2) {
                // A line already answered correctly is not replayed; the index is only advanced
                // here, and no playback is started.
                if (talkings[iatIndex].getAnswer() != 2) {
                    int result = RtcManger.getInstance().startAudioMixing(talkings[iatIndex].getFile());
                    if (result < 0) {
                        addErr(0, result, "播放伴音错误", "");
                    } else {
                        handler.obtainMessage(2, 0, iatIndex).sendToTarget();
                    }
                } else {
                    iatIndex++;
                }
            } else {
                // The line is not synthesized yet, so this polls every 500 ms until `startTTS`
                // marks it with state 2.
                handler.postDelayed(() -> startAudioMixing(), 500);
            }
        }
    }

    private void startSpecialAudio() {
        // Plays a fixed asset prompt rather than a synthesized file. Message 2 still reports the
        // current `iatIndex`, so the UI keeps the same question.
        String assetsFileName = "/assets/ttdrepeat.wav";
        int result = RtcManger.getInstance().startAudioMixing(assetsFileName);
        if (result < 0) {
            addErr(4, result, "播放伴音错误", "");
        } else {
            handler.obtainMessage(2, 0, iatIndex).sendToTarget();
        }
    }

    /**
     * 成功发起录制请求后调用
     */
    void afterAtartRecord() {
        handler.obtainMessage(6).sendToTarget();
        //定时刷新录制时间
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .doOnNext(aLong -> {
                    handler.obtainMessage(12).sendToTarget();
                })
                .subscribe();
        //人脸检测
        RtcManger.getInstance().enableFaceDetection(TtdCache.getCache().isFaceCheckEnable());
        // Playback starts from `iatIndex`, which is 0 unless it was advanced earlier.
        startAudioMixing();
    }

    /**
     * 发起录制请求
     *
     * @param data 录制数据
     */
    public void startRecord(RecordEntity data, int remoteUserId) {
        RtcManger.getInstance().startRecord(context, remoteUserId, data, new IRecordCallback() {
            @Override
            public void onSuccess(Object succData) {
                afterAtartRecord();
            }

            @Override
            public void onError(int errCode, String message) {
                // Error 504 is answered by stopping the recording without replay. Any other code
                // is shown as message 7, with error 2 given a network wording.
                if (errCode == 504) {
                    stopRecord(data.getSerialNo(), false, data.getTtdOrderNo());
                } else {
                    String msg = errCode == 2 ? "网络异常" : "录制服务异常";
                    handler.obtainMessage(7, msg).sendToTarget();
                }
            }
        }, "正在开始录制");
    }

    /**
     * 结束录制
     *
     * @param serialNo 流水号
     * @param isReplay 是否回放
     * @param orderNo  订单号
     */
    public void stopRecord(String serialNo, boolean isReplay, String orderNo) {
        // Face detection is switched off first, so no face events arrive while stopping.
        if (TtdCache.getCache().isFaceCheckEnable()) {
            RtcManger.getInstance().enableFaceDetection(false);
        }
        RtcManger.getInstance().stopRecord(context, serialNo, orderNo, isReplay, new IRecordCallback() {
            @Override
            public void onSuccess(Object succData) {
                handler.obtainMessage(8).sendToTarget();
            }

            @Override
            public void onError(int errCode, String message) {
                // Errors 501 and 505 get message 10 rather than a failure text; other codes
                // produce message 9, with code 2 getting a network wording.
                if (errCode == 501 || errCode == 505) {
                    handler.obtainMessage(10).sendToTarget();
                } else {
                    String msg = errCode == 2 ? "网络错误" : "录制服务结束失败";
                    handler.obtainMessage(9, msg).sendToTarget();
                }
            }
        }, "正在结束录制");
    }

    public void queryUserList(String serialNo) {
        RtcManger.getInstance().queryUsers(serialNo, new IRecordCallback() {
            @Override
            public void onSuccess(Object succData) {
                String result = succData.toString();
                if (!TextUtils.isEmpty(result)) {
                    try {
                        // Expects JSON holding "success" and a nested "data" object with "mode".
                        // Any parse failure, or a missing key, is silently ignored.
                        JSONObject resultObj = new JSONObject(result);
                        if (resultObj.get("success").toString().equals("true")) {
                            String dataObj = resultObj.get("data").toString();
                            JSONObject userObj = new JSONObject(dataObj);
                            int mode = Integer.valueOf(userObj.get("mode").toString());
                            if (mode == 1) {
                                int totalNum = Integer.valueOf(userObj.get("total").toString());
                                // In mode 1, a total of exactly one user is reported as a failed
                                // recording, while zero users is not. In mode 2, the failure is
                                // zero audience.
                                if (totalNum > 0 && totalNum < 2) {
                                    handler.obtainMessage(0, "录制服务未能正常录制，请重新录制").sendToTarget();
                                }
                            } else if (mode == 2) {
                                int audienceTotal = Integer.valueOf(userObj.get("audience_total").toString());
                                if (audienceTotal == 0) {
                                    handler.obtainMessage(0, "录制服务未能正常录制，请重新录制").sendToTarget();
                                }
                            }
                        }
                    } catch (Exception ex) {
                    }
                }
            }

            @Override
            public void onError(int errCode, String message) {
            }
        });
    }

    /**
     * Turns RTC room events into UI messages and into steps of the question flow; it runs on
     * whatever thread `RtcManger` delivers them on.
     */
    class RoomListener implements IRoomListener {

        @Override
        public void onJoined(int result) {
            handler.obtainMessage(1, result).sendToTarget();
        }

        @Override
        public void onLeaveRoom() {
            handler.obtainMessage(0, "您已掉线，请检查网络后重试").sendToTarget();
        }

        @Override
        public void onAudioMixing(int state, int error) {
            isMixing = state == 710;
            // State 713 starts answering for the current line unless its error is 724; state 714
            // retries playback through `addErr`.
            if (state == 713) {
                if (error != 724) {
                    startIat();
                }
            } else if (state == 714) {
                addErr(0, state, "播放伴音错误", "");
            }
        }

        @Override
        public void onVolumeChanged(int volume) {
            if (!TtdCache.getCache().isAnswerCheckEnable()) {
                handler.obtainMessage(11, volume, -1).sendToTarget();
            }
        }

        @Override
        public void onFaceChanged(int number) {
            // Example: the first zero-face event starts both timers. A later zero-face event more
            // than 3 s after that stops mixing and raises `addErr` state 3. More than 20 s ends
            // the recording and disables detection. Any nonzero count resets both timers.
            if (number == 0) {
                if (lastNoFaceTime == 0) {
                    lastNoFaceTime = System.currentTimeMillis();
                } else {
                    if (System.currentTimeMillis() - lastNoFaceTime > 20000) {
                        handler.obtainMessage(0, "长时间未检测到人脸，录制中断。").sendToTarget();
                        lastNoFaceTime = 0;
                        RtcManger.getInstance().enableFaceDetection(false);
                        return;
                    }
                }

                if (lastNoFaceTimeMixing == 0) {
                    lastNoFaceTimeMixing = System.currentTimeMillis();
                } else {
                    if (System.currentTimeMillis() - lastNoFaceTimeMixing > 3000 && isMixing) {
                        addErr(3, 0, "人脸不在框内", "");
                        RtcManger.getInstance().stopAudioMixing();
                        lastNoFaceTimeMixing = 0;
                    }
                }
            } else {
                lastNoFaceTimeMixing = 0;
                lastNoFaceTime = 0;
            }
            // Only changes in the face count are sent, as message 13; `startIat` reads the stored
            // count to refuse answers when it is 0.
            if (lastFaces != number) {
                lastFaces = number;
                handler.obtainMessage(13, number, -1).sendToTarget();
            }
        }

        @Override
        public void onConnectionChanged(int state, int reason) {
            if (state == 5) {
                // Format arguments are swapped: the reason code goes in the parentheses, and the
                // mapped reason text follows it.
                handler.obtainMessage(0, String.format("错误（%2$s）：%1$s", ConnectStateChangedReason.map.get(reason), reason)).sendToTarget();
            }
        }
    }

}
