/*
 * Drives a recorded question-and-answer session on screen: it checks permissions, fetches user
 * info, settings and questions through the presenter, plays an intro audio behind a countdown,
 * then records camera and microphone into an MP4 while each question's audio plays and the spoken
 * answer is captured as PCM and sent for checking. The start button stays disabled until three
 * completions arrive in any order: the countdown (timerOver), the intro audio (prePlayed) and the
 * question list (initQuestioned); checkInit gates on all three. Recording starts on an encoder
 * thread, face checks run on a face thread, and every view change goes back through mHandler.
 * currentPageStatus selects the visible layout through setPageStatus. Presenter callbacks
 * (setAnswerSuccess, setRetryQuestion, setAnswerFinish, setFaceResult) advance or end the session.
 * A finished session stops the muxer, uploads the file, saves the video URL and returns a result
 * string to the caller.
 */
package com.zenmeto.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.zenmeto.MXZenmeToBase;
import com.zenmeto.R;
import com.zenmeto.base.BaseActivity;
import com.zenmeto.encoder.MediaAudioEncoder;
import com.zenmeto.encoder.MediaEncoder;
import com.zenmeto.encoder.MediaMuxerWrapper;
import com.zenmeto.encoder.MediaVideoEncoder;
import com.zenmeto.entity.DualRecordInfo;
import com.zenmeto.entity.FaceRecognitionEntity;
import com.zenmeto.entity.FaceRecognitionInfo;
import com.zenmeto.entity.QuerySettingInfo;
import com.zenmeto.entity.QuestionEntity;
import com.zenmeto.entity.RecordLogInfo;
import com.zenmeto.entity.UserInfoEntity;
import com.zenmeto.entity.WebFromEntity;
import com.zenmeto.mvp.contract.UserInfoContract;
import com.zenmeto.mvp.model.UserInfoModel;
import com.zenmeto.mvp.presenter.UserInfoPresenter;
import com.zenmeto.upload.OnUploadListener;
import com.zenmeto.upload.SingleUpload;
import com.zenmeto.upload.UpLoadManager;
import com.zenmeto.util.AudioUtil;
import com.zenmeto.util.DPUtil;
import com.zenmeto.util.LogUtil;
import com.zenmeto.util.MStorageDataUtil;
import com.zenmeto.util.NetWorkUtils;
import com.zenmeto.widget.CameraGLView;
import com.zenmeto.widget.CountDownView;
import com.zenmeto.widget.CustomTextView;
import com.zenmeto.widget.ErrorDialog;
import com.zenmeto.widget.PermissionDialog;
import com.zenmeto.widget.SnapshotListener;
import com.zenmeto.widget.TasksCompletedView;
import com.zenmeto.widget.WaveView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 录制界面
 */
public class DoubleVideoMainActivity extends BaseActivity<UserInfoPresenter, UserInfoModel> implements UserInfoContract.View, View.OnClickListener, AudioManager.OnAudioFocusChangeListener {
    /**
     * What code for mHandler that acts as a watchdog: when it fires it shows the "keep face in
     * frame" tip and re-posts itself every FACE_CHECK_TIME ms, while each successful face
     * detection removes it and re-arms it, so the tip appears only after detections stop arriving
     * for that long.
     */
    private static final int SHOW_TIPS_CODE = 1;
    private static final int BGM_TYPE_QUERY = 10;
    public static final boolean DEBUG = false;
    /**
     * Watchdog delay in milliseconds used for SHOW_TIPS_CODE; with 500, the tip shows half a
     * second after the last successful face detection.
     */
    private static int FACE_CHECK_TIME = 500;
    private final String TAG = DoubleVideoMainActivity.class.getSimpleName();

    private UserInfoEntity mUserInfoEntity;
    private WebFromEntity mWebFromEntity;
    private RelativeLayout mRlTop;
    private RelativeLayout mRlBottom;
    private LinearLayout mQuestionContent;
    private TextView mTvTip;
    private TextView mTvProductName;
    private TextView mTvUserName;
    private TextView mTvCardType;
    private TextView mTvCardNumber;
    private TextView mTvQuestionNumber;
    private Button mBtReturn;
    private Button mBtStartVideo;
    private LinearLayout mLlCurrentStatus;
    private LinearLayout mLlUserInfo;
    private LinearLayout mRlVideo;
    private CameraGLView mCameraGLView;
    private CustomTextView mTvQuestionContent;
    private MediaMuxerWrapper mMuxer;
    /**
     * Besides the listed values, stopByRaining sets -1, for which setPageStatus changes no layout,
     * and mCountDownRunnable sets 6, which matches no case, so only the button reset at the top of
     * setPageStatus runs.
     */
    private int currentPageStatus = 0; // 0--初始化中；1--录制中；2--回答失败；3--人脸识别失败；4--上传中；5--完成
    private MediaAudioEncoder mediaAudioEncoder;
    private LinearLayout llReplyFail;
    private TextView tvFailQuestion;
    private TextView tvCustomerTip;
    private ImageView iv_user_photo;
    private LinearLayout ll_face_fail;
    private LinearLayout ll_fail;
    private LinearLayout ll_fail_info;
    private FaceRecognitionEntity mFaceRecognitionEntity;
    private QuestionEntity mCurrentQuestionEntity;
    private ImageView iv_back;
    private PopupWindow mPopupWindow;
    private RelativeLayout mRlVideoTop;
    private TextView tvShowMore;
    private String DEFAULT_SAVE_AUDIO_PATH = Environment.getExternalStorageDirectory() + File.separator + "meix" + File.separator + "audio";
    private TextView tvCurrentQuestionCount;
    private TextView tvQuestionTotalCount;
    private ProgressBar progressQuestion;
    private long startTime;
    private ImageView ivPeople;
    private RelativeLayout mRlUpload;
    private ImageView ivQuestionStatus;
    private TextView tvQuestionStatus;
    private RelativeLayout rlYesNo;
    private LinearLayout llQuestionStatus;
    private WaveView waveView;
    private TextView tvFaceTips;
    private CountDownView countDownView;
    private TasksCompletedView mTaskCompletedView;
    private TextView mTvUploadStatus;
    private LinearLayout mLlUploadBtn;
    private Button mBtRestart;
    private Button mBtReupload;
    private TextView mTvUploadTime;
    private TextView mTvUploadTips;
    private ImageView mIvUploadFail;
    private Button btRestartVideo;
    private TextView tvFaceWrong;
    private TextView tvAnswerWrong;
    private TextView tvYesNo;
    private LinearLayout llFinish;
    private Button btExit;
    private TextView tv_answer_tips;
    private LinearLayout mLlUploadUp;
    /**
     * At most one of upLoadManager and singleUpload is created per upload, chosen by uploadVideo;
     * releaseUploadManager releases and nulls both.
     */
    private UpLoadManager upLoadManager;
    private SingleUpload singleUpload;
    private VolumeChangeReceiver receiver;
    /**
     * Handler on the "encoder" thread; startRecord posts startRecording here so building the muxer
     * and encoders stays off the thread that handles views.
     */
    private Handler encoderHandler;
    private HandlerThread encoderHandlerThread;
    /**
     * Created in initEncoderHandler on the calling thread's looper; background callbacks (encoder,
     * upload progress, countdown) post here before touching views, and it also carries the
     * SHOW_TIPS_CODE watchdog.
     */
    private Handler mHandler;
    private ErrorDialog errorDialog;
    private ProgressDialog progressDialog;
    /**
     * Counts granted entries of one permission result; every branch of onRequestPermissionsResult
     * sets it back to 0 so counts don't carry over between requests.
     */
    private int mGrantedCount = 0;
    /**
     * Set by setFaceResult; the face tip is hidden on a successful detection only while the last
     * check passed, so a failure message stays visible.
     */
    private boolean hasFaceSuccess = true;  // 当前是否人脸识别成功
    /**
     * Taken from the user info and passed to every presenter call and to the log upload to
     * identify the session.
     */
    private String mUnionCode;
    private boolean isSupportFace;
    /**
     * Starts as an empty instance so getters used before setQuerySettingInfo arrives don't hit
     * null; the presenter's object replaces it there.
     */
    private QuerySettingInfo mQuerySettingInfo = new QuerySettingInfo();
    /**
     * A change from 0 to a successful detection triggers an immediate checkFace; the initial -1
     * means the first detection never triggers one.
     */
    private int isHasFace = -1; // 是否有脸，-1 没有判断；0--当前无人脸；1--有人脸
    private boolean isSave = false;  // 当前是否保存视频
    private String mVideoUrl;
    private long investorEntryTime; // 投资人进房时间
    private long questionStartTime; // 问题开始时间戳
    private long questionEndTime; // 问题结束时间戳
    /**
     * Set to questionEndTime as text when the answer window opens and sent with checkAnswer or
     * checkAnswerByByte for the current question.
     */
    private String answerSeq;
    /**
     * Read from the entity in initData; 1 makes setUserInfo show the status-4 layout, other values
     * the status-0 layout, and 2 lets a full permission grant start recording directly.
     */
    private int recordingType = 1;  // 录制类型
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private boolean isFirstFace = true;
    /**
     * Time of the last low-volume toast, used to show it at most once every 3 seconds.
     */
    private long lastShowTime;
    /**
     * Counts failed face results; once it reaches a nonzero FaceWrongLimitNum the periodic and
     * on-return face checks stop. A limit of 0 means no limit.
     */
    private int faceFailCount = 0;
    /**
     * Counts question retries in the current attempt; onCutPcm compares it with
     * AnswerWrongLimitNum, 0 meaning no limit.
     */
    private int retryCount = 0;
    private boolean isFirstCheckPermission = true;
    /**
     * When true, checkInit presses the start button by itself once all three loading steps are
     * done.
     */
    private boolean isHasPermission = false;
    public PermissionDialog permissionDialog;
    /**
     * Set before leaving for app settings or the big image viewer so the next onStart keeps the
     * current state instead of restarting; onStart clears it at its end.
     */
    private boolean backFromPermissionSetting = false;
    /**
     * Presenter answer and face callbacks return early while false, so late responses after a stop
     * don't change the page.
     */
    private boolean isRecording = false;
    /**
     * True only after recording starts; sendRecordLog sends once and clears it, so repeated exit
     * paths don't send the log twice.
     */
    private boolean needSendLog = false;
    private LogUtil logUtil = new LogUtil();
    /**
     * 人脸识别相关
     */
    private long checkFaceDelayMillis;   // 人脸识别间隔（秒）
    private Handler faceHandler;
    private HandlerThread faceHandlerThread;
    /**
     * Periodic face check on faceHandler. For CheckFaceImageType 0 it asks the presenter to check
     * by identity; otherwise it snapshots the camera, compresses the bitmap to JPEG at quality 50
     * and sends a one-frame list with identity and customer id. It then reposts itself after the
     * configured delay unless the failure limit is reached. For example, with a limit of 3 and
     * three failures, no further check is scheduled.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (mWebFromEntity.getCheckFaceImageType() == 0) {
                    mPresenter.detectLiveFace(mUnionCode, mUserInfoEntity.getOperatorName(), mUserInfoEntity.getOperatorIdCard());
                } else {
                    // The snapshot result is posted back to faceHandler, so compression and the
                    // request run on the face thread whichever thread delivers the bitmap.
                    mCameraGLView.snapshot(new SnapshotListener() {
                        @Override
                        public void onSnapshot(Bitmap event) {
                            if (event != null) {
                                faceHandler.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        List<byte[]> listFaceFrame = new ArrayList<>();

                                        //创建字节数组输出流对象
                                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                        //将bitmap对象中的图片数据转化成字节数组并输入到baos中
                                        event.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                                        byte[] bytes = baos.toByteArray();
                                        listFaceFrame.add(bytes);
                                        mPresenter.detectLiveFaceByByte(mUnionCode, mUserInfoEntity.getOperatorName(), mUserInfoEntity.getOperatorIdCard(), mWebFromEntity.getCustomerId(), listFaceFrame);
                                        // The bytes are already copied out by toByteArray, so the
                                        // bitmap can be recycled right after the request is made.
                                        event.recycle();

                                    }
                                });
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("Meix", "run: " + faceFailCount + " FaceWrongLimitNum" + mQuerySettingInfo.getFaceWrongLimitNum());
            // Stops the loop without reposting once a nonzero limit is reached; a limit of 0 keeps
            // it running for the whole recording.
            if (mQuerySettingInfo.getFaceWrongLimitNum() != 0 && faceFailCount >= mQuerySettingInfo.getFaceWrongLimitNum()) {
                return;
            }
            Log.d("Meix", "run: post");
            // Same seconds fallback as the field: 0 or less becomes 10, and the value is
            // multiplied by 1000 for postDelayed.
            long delay = checkFaceDelayMillis > 0 ? checkFaceDelayMillis : 10;
            faceHandler.postDelayed(this, delay * 1000);
        }
    };
    /**
     * audio
     */
    private MediaPlayer mediaPlayer;
    /**
     * Created with the activity, so it runs on the thread that constructs it; playerRunnable polls
     * on it.
     */
    private Handler playerHandler = new Handler();
    /**
     * Polls the question audio every 200 ms, starting 500 ms after playback begins. Once 500 ms or
     * less remain and the audio encoder is not yet cutting PCM, it switches the encoder to
     * cutting, shows the answer prompt and stamps the question end; it returns without reposting,
     * ending the poll. For example, duration 8000 and position 7600 leave 400 ms, so the answer
     * window opens. A null player also ends the poll.
     */
    private Runnable playerRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                if (mediaAudioEncoder != null) {
                    if (mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition() <= 500) {
                        if (!mediaAudioEncoder.isCupPcm()) {
                            mediaAudioEncoder.setCupPcm(true);
                            setQuestionStatus(1);
                            answerSeq = questionEndTime + "";
                            mCurrentQuestionEntity.setQuestionEndTime(questionEndTime);
                            return;
                        }
                    }
                }
                playerHandler.postDelayed(this, 200);
            }
        }
    };
    /**
     * Becomes true only when the intro audio completes; it is one of the three gates in checkInit.
     */
    private boolean prePlayed;
    private MediaPlayer preMediaPlayer;
    /**
     * Becomes true when the countdown completes; another checkInit gate.
     */
    private boolean timerOver;
    private long playVideoTime;
    private long lastCheckApiTime;
    private AudioManager audioManager;
    private static final SimpleDateFormat mDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss",
            Locale.US);

    /**
     * Clears per-attempt flags and counters before a new attempt; page status, the countdown and
     * the presenter are handled by the callers.
     */
    private void resetValue() {
        isRecording = false;
        isFirstFace = true;
        hasFaceSuccess = true;
        isHasFace = -1;
        faceFailCount = 0;
        retryCount = 0;
        isSave = false;
        initQuestioned = false;
        prePlayed = false;
        timerOver = false;
    }

    /**
     * @param activity
     * @param requestCode
     * @param bundle      WebFromEntity
     */
    public static void startActivityWithObject(Activity activity, int requestCode, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(activity, DoubleVideoMainActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Bridges encoder events to the camera view and the answer-check flow.
     */
    private MediaEncoder.MediaEncoderListener mMediaEncoderListener = new MediaEncoder.MediaEncoderListener() {
        @Override
        public void onPrepared(final MediaEncoder encoder) {
            // Hands the prepared video encoder to the GL view, which feeds it frames; onStopped
            // detaches it again.
            if (encoder instanceof MediaVideoEncoder)
                mCameraGLView.setVideoEncoder((MediaVideoEncoder) encoder);
        }

        @Override
        public void onStopped(final MediaEncoder encoder) {
            if (encoder instanceof MediaVideoEncoder)
                mCameraGLView.setVideoEncoder(null);
        }

        @Override
        public void onCutPcm(List<byte[]> list) {
            if (list != null && list.size() > 0) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setQuestionStatus(2);
                        // For example, with a limit of 2 and retryCount 2, the answer is no longer
                        // recognized and defaultCheckAnswer is used.
                        if (mQuerySettingInfo.getAnswerWrongLimitNum() != 0 && retryCount >= mQuerySettingInfo.getAnswerWrongLimitNum()) {
                            mPresenter.defaultCheckAnswer(mWebFromEntity.getFlowId(), mUnionCode, mCurrentQuestionEntity.getQuestionId());
                        } else {
                            Map<String, Object> params = new HashMap<>();
                            params.put("questionStartTime", (int) ((mCurrentQuestionEntity.getQuestionStartTime() - playVideoTime) / 1000L));
                            params.put("questionEndTime", (int) ((mCurrentQuestionEntity.getQuestionEndTime() - playVideoTime) / 1000L));
                            params.put("flowId", mWebFromEntity.getFlowId());
                            params.put("livePusherBeginTimeStamp", playVideoTime);
                            params.put("questionStartTimeStamp", questionStartTime);
                            params.put("questionEndTimeStamp", questionEndTime);
                            if (mWebFromEntity.getCheckAnswerType() == 1) {
                                logUtil.Log("Check the length of the question answer list:" + list.size(), DoubleVideoMainActivity.this, MXZenmeToBase.lofFileName);
                                mPresenter.updateCurrentQuestion(mCurrentQuestionEntity);
                                mPresenter.checkAnswerByByte(mUnionCode, mCurrentQuestionEntity.getQuestionId(), answerSeq, list, 16000, params);
                            } else {
                                mPresenter.checkAnswer(mUnionCode, mCurrentQuestionEntity.getQuestionId(), answerSeq, params);
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void onRecordData(short[] bytes, final int length) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < length; i += 30) {
                        waveView.addData(bytes[i]);
                    }
                }
            });
        }
    };

    /**
     * Runs on the encoder thread. It picks the output folder: store type 0, or missing settings,
     * use a "meishi" folder under the app's external files directory, falling back to the cache
     * directory when that is unavailable; other store types always use the cache directory. Both
     * encoders are built on the muxer before prepare() and startRecording(). An IOException only
     * logs, so the session continues without the start log.
     */
    private void startRecording() {
        try {
            if (mQuerySettingInfo != null) {
                if (mQuerySettingInfo.getStoreType() == 0) {
                    File externalCacheDir = getExternalFilesDir(null);
                    if (externalCacheDir != null) {
                        String externalCacheDirStr = externalCacheDir.getAbsolutePath() + "/meishi";
                        mMuxer = new MediaMuxerWrapper(externalCacheDirStr, ".mp4");
                    } else {
                        mMuxer = new MediaMuxerWrapper(getCacheDir().getAbsolutePath(), ".mp4");
                    }
                } else {
                    mMuxer = new MediaMuxerWrapper(getCacheDir().getAbsolutePath(), ".mp4");
                }
            } else {
                File externalCacheDir = getExternalFilesDir(null);
                if (externalCacheDir != null) {
                    String externalCacheDirStr = externalCacheDir.getAbsolutePath() + "/meishi";
                    mMuxer = new MediaMuxerWrapper(externalCacheDirStr, ".mp4");
                } else {
                    mMuxer = new MediaMuxerWrapper(getCacheDir().getAbsolutePath(), ".mp4");
                }
            }

            MediaVideoEncoder mediaVideoEncoder = new MediaVideoEncoder(mMuxer, mMediaEncoderListener, mCameraGLView.getVideoWidth(), mCameraGLView.getVideoHeight());
            // 设置码率
            if (mWebFromEntity.getVideoBitrate() > 0)
                mediaVideoEncoder.setBitRate(mWebFromEntity.getVideoBitrate() * 1000);
            mediaAudioEncoder = new MediaAudioEncoder(mMuxer, mMediaEncoderListener);
            mMuxer.prepare();
            mMuxer.startRecording();


            // After the muxer is recording, a message with what 4097 is sent to the camera view's
            // mainHandler.
            Message newMsg = mCameraGLView.mainHandler.obtainMessage();
            newMsg.what = 4097;
            newMsg.sendToTarget();

            // With out-of-frame checking enabled, arms the face-tip watchdog 1 s after recording
            // starts, so the tip shows if no face is detected by then.
            if (mQuerySettingInfo.getIsOutFrame() == 1) {
                Message msg = mHandler.obtainMessage(SHOW_TIPS_CODE);
                mHandler.sendMessageDelayed(msg, 1000);
            }
            // Records the start in the shared log only after the muxer started without an
            // exception.
            setRecordLogInfo();
            logUtil.Log("startRecord success " + mMuxer.getOutputPath(), DoubleVideoMainActivity.this, MXZenmeToBase.lofFileName);
        } catch (IOException e) {
            Log.e(TAG, "startCapture:", e);
            logUtil.Log("startRecord fail " + e.getMessage(), DoubleVideoMainActivity.this, MXZenmeToBase.lofFileName);
        }
    }

    /**
     * Fills the shared static MXZenmeToBase.recordLogInfo with the session code, device brand,
     * model, SDK, system (with the HarmonyOS version when detected), network type, user and flow
     * ids, current volume and mic/camera grant flags. It then marks the start as successful,
     * enables sending and persists the log, so a session interrupted before sending can be sent on
     * a later onStart. Any exception is swallowed so logging never stops recording.
     */
    private void setRecordLogInfo() {
        try {
            if (MXZenmeToBase.recordLogInfo.getDualRecordInfo() == null) {
                MXZenmeToBase.recordLogInfo.setDualRecordInfo(new DualRecordInfo());
            }
            MXZenmeToBase.recordLogInfo.setUnioncode(mUnionCode);
            MXZenmeToBase.recordLogInfo.getDualRecordInfo().setSourceType(4);
            MXZenmeToBase.recordLogInfo.getDualRecordInfo().setDualType(2);
            MXZenmeToBase.recordLogInfo.getDualRecordInfo().setFlowType(2);
            MXZenmeToBase.recordLogInfo.getDualRecordInfo().setBrand(Build.BRAND);
            MXZenmeToBase.recordLogInfo.getDualRecordInfo().setModel(Build.MODEL);
            MXZenmeToBase.recordLogInfo.getDualRecordInfo().setVersion(Build.VERSION.SDK);

            String system = "系统版本:Android " + Build.VERSION.RELEASE;
            if (NetWorkUtils.isHarmonyOs()) {
                system += ",鸿蒙版本:" + NetWorkUtils.getHarmonyVersion();
            }
            MXZenmeToBase.recordLogInfo.getDualRecordInfo().setSystem(system);
            String networkType = NetWorkUtils.getNetworkType(mContext);
            MXZenmeToBase.recordLogInfo.getDualRecordInfo().setNetworkType(networkType);
            if (mUserInfoEntity != null) {
                MXZenmeToBase.recordLogInfo.getDualRecordInfo().setUserCode(mUserInfoEntity.getUserCode());
                MXZenmeToBase.recordLogInfo.getDualRecordInfo().setProductName(mUserInfoEntity.getProductName());
            }
            if (mWebFromEntity != null)
                MXZenmeToBase.recordLogInfo.getDualRecordInfo().setFlowId(mWebFromEntity.getFlowId());
            // 获取音量大小
            int sound = AudioUtil.getCurrentVoice(mContext);
            MXZenmeToBase.recordLogInfo.getDualRecordInfo().setSoundSize(sound);
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                MXZenmeToBase.recordLogInfo.getDualRecordInfo().setIsAuthMic(1);
            } else {
                MXZenmeToBase.recordLogInfo.getDualRecordInfo().setIsAuthMic(0);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                MXZenmeToBase.recordLogInfo.getDualRecordInfo().setIsAuthCamera(1);
            } else {
                MXZenmeToBase.recordLogInfo.getDualRecordInfo().setIsAuthCamera(0);
            }
            //字段表示开始录制是否成功   0 失败、1 成功
            MXZenmeToBase.recordLogInfo.getDualRecordInfo().setIsSuccessStart(1);
            needSendLog = true;
            saveLogInfo();
        } catch (Exception e) {
        }
    }

    /**
     * Replaces the shared log with a fresh object, removes the persisted copy, resets the log file
     * name and deletes the local log file.
     */
    private void resetLogInfo() {
        MXZenmeToBase.recordLogInfo = new RecordLogInfo();
        removeLogInfo();
        MXZenmeToBase.lofFileName = "log.txt";
        logUtil.deleteFile(DoubleVideoMainActivity.this);
    }

    /**
     * Always clears isRecording and releases the question player before stopping the muxer. With
     * needUpload, the upload starts 2 s later on mHandler, and for store type 0 the file is also
     * marked saved and passed to the media scanner so it appears in the gallery. Callers that
     * abandon an attempt pass false, which leaves the file without upload.
     */
    private void stopRecording(boolean needUpload) {
        isRecording = false;
        releaseMediaPlayer();
        if (mMuxer != null) {
            mMuxer.stopRecording();
            if (needUpload) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //上传视频
                        uploadVideo();
                    }
                }, 2 * 1000);
                // 保存视频
                if (mQuerySettingInfo != null && mQuerySettingInfo.getStoreType() == 0) {
                    isSave = true;
                    refreshAlbumByMediaScannerConnectionMP4(getApplicationContext(), new File(mMuxer.getOutputPath()));
                }
                Log.d(TAG, "stopRecording: " + mMuxer.getOutputPath());
            } else {
                if (mQuerySettingInfo != null && mQuerySettingInfo.getStoreType() == 0) {
                    if (!isSave) {
                        Log.d(TAG, "stopRecording: delete");
                    }
                }
            }
        }


    }

    /**
     * Shows the upload layout, stops the preview and uploads the muxer's output. Upload type 0, or
     * a file of at least 20 × 1024 × 1024 = 20 971 520 bytes, uses UpLoadManager; smaller files
     * with another type use SingleUpload. Any previous uploader of the chosen kind is released
     * first, so the re-upload button can call this again. startTime is the base for the speed
     * estimate in onProgress.
     */
    private void uploadVideo() {
        currentPageStatus = 4;
        setPageStatus();
        File file = new File(mMuxer.getOutputPath());
        if (mQuerySettingInfo.getUploadType() == 0 || file.length() >= 20 * 1024 * 1024) {
            if (upLoadManager != null) {
                upLoadManager.release();
            }
            mCameraGLView.stopPreview(true);
            upLoadManager = new UpLoadManager(new File(mMuxer.getOutputPath()), uploadListener);
            upLoadManager.startUpLoad();
        } else {
            if (singleUpload != null) {
                singleUpload.release();
            }
            mCameraGLView.stopPreview(true);
            singleUpload = new SingleUpload();
            singleUpload.startUpload(new File(mMuxer.getOutputPath()), uploadListener);
        }
        startTime = System.currentTimeMillis();
    }

    /**
     * Reports upload results: success shows completion and, 3 s later, saves the video record
     * through the presenter, whose result arrives in setHasVideoFlowSuccess; failure shows the
     * restart and re-upload buttons.
     */
    private OnUploadListener uploadListener = new OnUploadListener() {

        @Override
        public void onSuccess(String annex) {
            releaseUploadManager();
            Log.d(TAG, "onSuccess: " + annex);
            mIvUploadFail.setVisibility(View.GONE);
            mTvUploadStatus.setVisibility(View.VISIBLE);
            mTvUploadStatus.setText("双录视频上传完成");
            mLlUploadBtn.setVisibility(View.GONE);
            mTaskCompletedView.setVisibility(View.VISIBLE);
            mTaskCompletedView.setProgress(100);
            mTvUploadTime.setVisibility(View.VISIBLE);
            mTvUploadTips.setVisibility(View.GONE);
            mTvUploadTime.setText("感谢您的耐心等待，3秒后进入下一步…");
            // The returned annex is kept as the video URL and sent with saveVideo.
            mVideoUrl = annex;
            logUtil.Log("upload video success", DoubleVideoMainActivity.this, MXZenmeToBase.lofFileName);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.saveVideo(mWebFromEntity.getProductId(), mWebFromEntity.getCustomerId(), mWebFromEntity.getFlowId(), mUnionCode, investorEntryTime, mVideoUrl);
                }
            }, 3 * 1000);
        }

        @Override
        public void onFaild(String errorMsg) {
            logUtil.Log("upload video fail :" + errorMsg, DoubleVideoMainActivity.this, MXZenmeToBase.lofFileName);
            releaseUploadManager();
            mTaskCompletedView.setVisibility(View.GONE);
            mIvUploadFail.setVisibility(View.VISIBLE);
            mTvUploadStatus.setVisibility(View.VISIBLE);
            mTvUploadStatus.setText("双录视频上传失败");

            mTvUploadTime.setVisibility(View.GONE);
            mTvUploadTips.setVisibility(View.GONE);
            mLlUploadBtn.setVisibility(View.VISIBLE);
        }

        @Override
        public void onProgress(final long fileLength, final long readLen) {
            Log.d(TAG, "onProgress: " + fileLength + " " + readLen);

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Speed in bytes per second since startTime; remaining seconds = unread bytes
                    // / speed. For example, 2 000 000 of 10 000 000 bytes read after 4 s gives 500
                    // 000 B/s, 16 s left and progress (int)(0.2 × 100) = 20.
                    float speed = readLen / ((System.currentTimeMillis() - startTime) / 1000f);
                    int time = (int) ((fileLength - readLen) / speed);
                    mTvUploadTime.setVisibility(View.VISIBLE);
                    mTvUploadTime.setText("预计剩余时间：" + time + "秒");
                    mTaskCompletedView.setVisibility(View.VISIBLE);
                    mIvUploadFail.setVisibility(View.GONE);
                    mTvUploadStatus.setVisibility(View.VISIBLE);
                    mTvUploadStatus.setText("双录视频上传中…");
                    mTvUploadTips.setVisibility(View.VISIBLE);
                    mLlUploadBtn.setVisibility(View.GONE);
                    int progress = (int) (1f * readLen / fileLength * 100);
                    Log.d(TAG, "run: progerss = " + progress + " time = " + time);
                    mTaskCompletedView.setProgress(progress);
                }
            });
        }
    };

    private int retryTime = 0;
    /**
     * Seconds left for mCountDownRunnable, starting at 5.
     */
    private int waitTime = 5;
    private Handler mCountDownHandler = new Handler();
    /**
     * When posted, counts waitTime down on each run, reposting every second; starting from 5 the
     * fifth run reaches 0, sets status 6 and stops.
     */
    private Runnable mCountDownRunnable = new Runnable() {
        @Override
        public void run() {
            waitTime--;
            if (waitTime == 0) {
                currentPageStatus = 6;
                setPageStatus();
                mCountDownHandler.removeCallbacks(this);
            } else {
                mCountDownHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Releases and nulls whichever uploader exists; called after every upload result and in
     * onDestroy so no uploader outlives its run.
     */
    private void releaseUploadManager() {
        if (upLoadManager != null) {
            upLoadManager.release();
            upLoadManager = null;
        }

        if (singleUpload != null) {
            singleUpload.release();
            singleUpload = null;
        }
    }

    /**
     * Stops, resets and releases the question player and nulls it, so initMediaPlayer creates a
     * new one next time; exceptions are printed and swallowed.
     */
    private void releaseMediaPlayer() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();//停止播放
                mediaPlayer.reset();//重置多媒体
                mediaPlayer.release();//释放多媒体资源
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知相册更新
     *
     * @param mContext
     * @param file
     */
    public void refreshAlbumByMediaScannerConnectionMP4(Context mContext, File file) {
        MediaScannerConnection.scanFile(mContext,
                new String[]{file.getAbsolutePath()}, new String[]{
                        "video/mp4"}, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {

                    }
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.mx_activity_double_video_local;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Binds views, wires the countdown, face detection and ellipsis listeners, creates the handler
     * threads and sizes the preview once layout is done. initEncoderHandler must run here before
     * anything posts to mHandler, encoderHandler or faceHandler.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mRlTop = (RelativeLayout) findViewById(R.id.rl_top);
        mRlBottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        mQuestionContent = (LinearLayout) findViewById(R.id.ll_question_content);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        mTvTip = (TextView) findViewById(R.id.tv_tip);
        mTvProductName = (TextView) findViewById(R.id.tv_product_name);
        mTvUserName = (TextView) findViewById(R.id.tv_user_name);
        mTvCardType = (TextView) findViewById(R.id.tv_card_type);
        mTvCardNumber = (TextView) findViewById(R.id.tv_card_number);
        mTvQuestionNumber = (TextView) findViewById(R.id.tv_question_number);
        mBtReturn = (Button) findViewById(R.id.bt_return);
        mBtStartVideo = (Button) findViewById(R.id.bt_start_video);
        mLlCurrentStatus = (LinearLayout) findViewById(R.id.ll_current_status);
        mLlUserInfo = (LinearLayout) findViewById(R.id.ll_user_info);
        mRlVideo = (LinearLayout) findViewById(R.id.rl_video);
        mCameraGLView = (CameraGLView) findViewById(R.id.camera_gl_view);
        mTvQuestionContent = (CustomTextView) findViewById(R.id.tv_question_content);
        llReplyFail = (LinearLayout) findViewById(R.id.ll_reply_fail);
        tvFailQuestion = (TextView) findViewById(R.id.tv_fail_question);
        tvCustomerTip = (TextView) findViewById(R.id.tv_customer_tip);
        iv_user_photo = (ImageView) findViewById(R.id.iv_user_photo);
        ll_face_fail = (LinearLayout) findViewById(R.id.ll_face_fail);
        ll_fail = (LinearLayout) findViewById(R.id.ll_fail);
        ll_fail_info = (LinearLayout) findViewById(R.id.ll_fail_info);
        mRlVideoTop = (RelativeLayout) findViewById(R.id.rl_video_top);
        tvShowMore = (TextView) findViewById(R.id.tv_show_more);
        tvCurrentQuestionCount = (TextView) findViewById(R.id.tv_current_question_count);
        tvQuestionTotalCount = (TextView) findViewById(R.id.tv_question_total_count);
        progressQuestion = (ProgressBar) findViewById(R.id.progress_question);
        ivPeople = (ImageView) findViewById(R.id.iv_people);
        ivQuestionStatus = (ImageView) findViewById(R.id.iv_question_status);
        tvQuestionStatus = (TextView) findViewById(R.id.tv_question_status);
        rlYesNo = (RelativeLayout) findViewById(R.id.rl_yes_no);
        llQuestionStatus = (LinearLayout) findViewById(R.id.ll_question_status);
        waveView = (WaveView) findViewById(R.id.wave_view);
        tvFaceTips = (TextView) findViewById(R.id.tv_face_tips);
        countDownView = (CountDownView) findViewById(R.id.count_down_view);
        mLlUploadUp = (LinearLayout) findViewById(R.id.ll_upload_up);
        mRlUpload = (RelativeLayout) findViewById(R.id.rl_upload);
        mTaskCompletedView = (TasksCompletedView) findViewById(R.id.task_completed_view);
        mIvUploadFail = (ImageView) findViewById(R.id.iv_upload_fail);
        mTvUploadStatus = (TextView) findViewById(R.id.tv_upload_status);
        mTvUploadTime = (TextView) findViewById(R.id.tv_upload_time);
        mTvUploadTips = (TextView) findViewById(R.id.tv_upload_tips);
        mLlUploadBtn = (LinearLayout) findViewById(R.id.ll_upload_btn);
        mBtRestart = (Button) findViewById(R.id.bt_restart);
        mBtReupload = (Button) findViewById(R.id.bt_reupload);
        tvFaceWrong = (TextView) findViewById(R.id.tv_face_wrong);
        tvAnswerWrong = (TextView) findViewById(R.id.tv_answer_wrong);
        tvYesNo = (TextView) findViewById(R.id.tv_yes_no);
        llFinish = (LinearLayout) findViewById(R.id.ll_finish);
        btExit = (Button) findViewById(R.id.bt_exit);
        tv_answer_tips = (TextView) findViewById(R.id.tv_answer_tips);

        countDownView.setAddCountDownListener(new CountDownView.OnCountDownFinishListener() {
            @Override
            public void countDownFinished() {
                // When the answer countdown ends, PCM cutting is switched off on mHandler, closing
                // the answer window that playerRunnable opened.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mediaAudioEncoder.setCupPcm(false);
                    }
                });

            }
        });
        btRestartVideo = (Button) findViewById(R.id.bt_restart_video);
        initEncoderHandler();
        // Runs after layout so the top area's params exist. Screens with height/width of at least
        // 2.2 get a taller preview (width × 426 / 375) and the taller mask; others get width × 340
        // / 375. For example, 1080×2400 (ratio 2.22) gives 1080 × 426 / 375 = 1226 px, while
        // 1080×2160 (ratio 2.0) gives 979 px, both by integer division.
        mRlVideo.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlVideoTop.getLayoutParams();
                float height = getWindowManager().getDefaultDisplay().getHeight();
                float width = getWindowManager().getDefaultDisplay().getWidth();
                float ratio = height / width;
                if (ratio >= 2.2) {
                    layoutParams.height = getWindowManager().getDefaultDisplay().getWidth() * 426 / 375;
                    ivPeople.setImageResource(R.drawable.bg_people_mask_heighter);
                } else {
                    layoutParams.height = getWindowManager().getDefaultDisplay().getWidth() * 340 / 375;
                    ivPeople.setImageResource(R.drawable.bg_people_mask);
                }
                mRlVideoTop.setLayoutParams(layoutParams);

            }
        });
        // onStart reports whether the camera supports face detection; without support the watchdog
        // is cancelled and the tip hidden for good. Each success re-arms the watchdog and, when
        // the face returns after a no-face state with both out-of-frame flags on, runs an
        // immediate checkFace unless the failure limit is reached. Each failure shows the tip and
        // records the no-face state.
        mCameraGLView.setFaceDetectionListener(new CameraGLView.OnFaceDetectionListener() {
            @Override
            public void onStart(boolean hasFace) {
                isSupportFace = hasFace;
                if (!isSupportFace) {
                    mHandler.removeMessages(SHOW_TIPS_CODE);
                    tvFaceTips.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFaceDetection(boolean isSuccess) {
                mHandler.removeMessages(SHOW_TIPS_CODE);
                if (isSuccess) {
                    if (isHasFace == 0 && mQuerySettingInfo.getIsOutFrame() == 1 && mQuerySettingInfo.getIsOutFrameFace() == 1) {
                        if (mQuerySettingInfo.getFaceWrongLimitNum() != 0 && faceFailCount >= mQuerySettingInfo.getFaceWrongLimitNum()) {
                            return;
                        }
                        checkFace();
                    }
                    if (hasFaceSuccess)
                        tvFaceTips.setVisibility(View.GONE);
                    Message msg = mHandler.obtainMessage(SHOW_TIPS_CODE);
                    mHandler.sendMessageDelayed(msg, FACE_CHECK_TIME);
                    isHasFace = 1;
                } else {
                    tvFaceTips.setText("请保持人脸在框内");
                    tvFaceTips.setVisibility(View.VISIBLE);
                    isHasFace = 0;
                }
            }
        });

        // Shows the "more" link only when the question text is cut off, so the popup is reachable
        // just for long questions.
        mTvQuestionContent.setListener(new CustomTextView.OnTextListener() {
            @Override
            public void onEllipsis(boolean hasEllipsis) {
                if (hasEllipsis) {
                    tvShowMore.setVisibility(View.VISIBLE);
                } else {
                    tvShowMore.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Focus is requested as transient in onResume and abandoned in onPause; a transient loss
     * during the session, e.g. another app taking audio, interrupts it through stopByRaining.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            logUtil.Log("loss audio focus", DoubleVideoMainActivity.this, MXZenmeToBase.lofFileName);
            //中断播放
            stopByRaining();
        }
    }

    /**
     * Ends the current attempt after an audio interruption. It does nothing if the activity is
     * going away, replaces any open error dialog with type 5, whose left button exits with an
     * error result and the right one restarts, then cancels presenter work, stops both players,
     * stops recording without upload, stops the preview and clears pending face checks.
     */
    private void stopByRaining() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }

        errorDialog = new ErrorDialog(this);
        errorDialog.setType(5);
        errorDialog.setCanceledOnTouchOutside(false);
        errorDialog.setCancelable(false);
        errorDialog.setListener(new ErrorDialog.OnDialogListener() {
            @Override
            public void onLeftClick() {
                backWebView("video_params_error");
                // 发送日志
                sendRecordLog();
                finish();
            }

            @Override
            public void onRightClick() {
                reStartAction();
            }
        });
        errorDialog.show();

        currentPageStatus = -1;
        mPresenter.onDestroy();
        stopAudio();
        stopRecording(false);
        mCameraGLView.stopPreview(true);
        if (faceHandler != null) {
            faceHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Runs one face check outside the periodic loop: snapshot, JPEG quality 50, one-frame list to
     * detectLiveFaceByByte, whatever CheckFaceImageType is set. It never reposts itself.
     */
    private void checkFace() {
        faceHandler.post(new Runnable() {
            @Override
            public void run() {
                mCameraGLView.snapshot(new SnapshotListener() {
                    @Override
                    public void onSnapshot(Bitmap event) {
                        if (event != null) {
                            faceHandler.post(new Runnable() {
                                @Override
                                public void run() {

                                    List<byte[]> listFaceFrame = new ArrayList<>();

                                    //创建字节数组输出流对象
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    //将bitmap对象中的图片数据转化成字节数组并输入到baos中
                                    event.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                                    byte[] bytes = baos.toByteArray();
                                    listFaceFrame.add(bytes);
                                    mPresenter.detectLiveFaceByByte(mUnionCode, mUserInfoEntity.getOperatorName(), mUserInfoEntity.getOperatorIdCard(), mWebFromEntity.getCustomerId(), listFaceFrame);
                                    event.recycle();

                                }
                            });
                        }
                    }
                });
            }
        });

    }

    /**
     * Creates mHandler with a callback that handles only SHOW_TIPS_CODE; returning false leaves
     * other messages to default handling, and posted Runnables bypass the callback. It then starts
     * the "encoder" and "face" threads and binds a handler to each looper; onDestroy quits both
     * threads.
     */
    private void initEncoderHandler() {
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case SHOW_TIPS_CODE:
                        tvFaceTips.setText("请保持人脸在框内");
                        tvFaceTips.setVisibility(View.VISIBLE);
                        mHandler.sendEmptyMessageDelayed(SHOW_TIPS_CODE, FACE_CHECK_TIME);
                        return true;
                }
                return false;
            }
        });
        encoderHandlerThread = new HandlerThread("encoder");
        encoderHandlerThread.start();

        encoderHandler = new Handler(encoderHandlerThread.getLooper());

        faceHandlerThread = new HandlerThread("face");
        faceHandlerThread.start();
        faceHandler = new Handler(faceHandlerThread.getLooper());
    }

    /**
     * Dismisses the popup and stops the intro audio. Unless finishing, it drops all pending
     * mHandler work (delayed uploads, saveVideo, watchdog) when the page is past the initial
     * state, so nothing fires while in the background. Status 0 keeps the delayed log sends posted
     * by onStart.
     */
    @Override
    protected void onStop() {
        super.onStop();
        disPopupWindow();
        if (preMediaPlayer != null) {
            preMediaPlayer.stop();
            preMediaPlayer.reset();
        }

        if (!isFinishing()) {
            // 不是结束 也不是开始页面则移除
            if (currentPageStatus != 0 && mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
        }
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
    }

    @Override
    public void initListener() {
        mBtReturn.setOnClickListener(this);
        mBtStartVideo.setOnClickListener(this);
        iv_user_photo.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tvShowMore.setOnClickListener(this);
        btRestartVideo.setOnClickListener(this);
        mBtRestart.setOnClickListener(this);
        mBtReupload.setOnClickListener(this);
        tvShowMore.setOnClickListener(this);
        btExit.setOnClickListener(this);
    }

    /**
     * Reads the WebFromEntity from the extras and fills default busy-network texts when they are
     * null or empty. With a base URL present, it sets the face-check interval (10 s fallback),
     * sets the camera resolution and checks permissions silently. Otherwise it shows a
     * parameter-error toast, returns the error result, sends the log and finishes.
     */
    @Override
    public void initData() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            mWebFromEntity = bundle.getParcelable("url_web_entity_key");
            // 初始化提示文字
            if ("".equals(mWebFromEntity.getNetBusyTipMsg()) || mWebFromEntity.getNetBusyTipMsg() == null) {
                mWebFromEntity.setNetBusyTipMsg(getResources().getString(R.string.string_mx_netbusy_tip));
            }

            if ("".equals(mWebFromEntity.getNetBusyErrorMsg()) || mWebFromEntity.getNetBusyErrorMsg() == null) {
                mWebFromEntity.setNetBusyErrorMsg(getResources().getString(R.string.string_mx_netbusy_error));
            }

            recordingType = mWebFromEntity.getRecordingType();

        }
        if (mWebFromEntity != null && !StringUtils.isEmpty(mWebFromEntity.getBaseUrl())) {
            long faceDelayMillis = mWebFromEntity.getCheckFaceDelayMillis();
            checkFaceDelayMillis = faceDelayMillis > 0 ? faceDelayMillis : 10;
            mWebFromEntity.getQuestionTextSize();
            mCameraGLView.setSize(mWebFromEntity.getVideoResolution());
            checkPermission(true);
            setPhoneListener();
        } else {
            Toast.makeText(this.getApplicationContext(), "参数错误", Toast.LENGTH_SHORT).show();
            backWebView("video_params_error");
            // 发送日志
            sendRecordLog();
            finish();
        }
    }

    /**
     * Stops recording without upload, so leaving the screen abandons the attempt and the next
     * onStart restarts. It also pauses the camera, stops the question player, dismisses the popup
     * and countdown subscription, unregisters the volume receiver registered in onResume and
     * abandons audio focus.
     */
    @Override
    public void onPause() {
        stopRecording(false);
        mCameraGLView.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.stop();//停止播放
            mediaPlayer.reset();//重置多媒体
        }
        disPopupWindow();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        if (receiver != null) {
            unregisterReceiver(receiver);
        }

        audioManager.abandonAudioFocus(this);


        super.onPause();
    }

    /**
     * Presenter callback with the user info. It fills the labels, disables the start button,
     * stores the session code and requests the questions; their completion runnable sets
     * initQuestioned and calls checkInit. recordingType 1 shows the status-4 layout, others status
     * 0.
     */
    @Override
    public void setUserInfo(UserInfoEntity userInfoEntity) {
        logUtil.Log("get user info success", DoubleVideoMainActivity.this, MXZenmeToBase.lofFileName);
        mUserInfoEntity = userInfoEntity;
        // 设置产品信息
        mTvProductName.setText(getResources().getString(R.string.mx_product_name) + (TextUtils.isEmpty(userInfoEntity.getProductName()) ? "--" : userInfoEntity.getProductName()));
        mTvUserName.setText(getResources().getString(R.string.mx_user_name) + userInfoEntity.getOperatorName());
        mTvCardType.setText(getResources().getString(R.string.mx_card_type) + userInfoEntity.getOperatorIdCardType());
        mTvCardNumber.setText(getResources().getString(R.string.mx_card_number) + userInfoEntity.getOperatorIdCard());

        mBtStartVideo.setEnabled(false);
        mUnionCode = userInfoEntity.getUnioncode();
        initQuestioned = false;
        mPresenter.updateVoiceQuestions(userInfoEntity.getUnioncode(), mWebFromEntity.getProductId(), mWebFromEntity.getCustomerId(), 1, new Runnable() {
            @Override
            public void run() {
                initQuestioned = true;
                checkInit();
            }
        });

        if (recordingType == 1) {
            currentPageStatus = 4;
            startLoadingAnim();
        } else {
            currentPageStatus = 0;
        }
        setPageStatus();
    }

    /**
     * Countdown subscription from startTimer; disposed when it completes and in onPause.
     */
    private Disposable disposable;
    /**
     * Third checkInit gate, set when the presenter finishes loading the questions.
     */
    private boolean initQuestioned;

    /**
     * Emits 0, 1, …, count once per second and maps each to count minus the value, e.g. count 3
     * gives 3, 2, 1, 0; only values above 0 update the button label. Completion sets timerOver and
     * calls checkInit. With count 0 it emits only 0 and completes at once. Errors are ignored,
     * which leaves timerOver false.
     */
    private void startTimer(final int count) {
        timerOver = false;
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(@NonNull Long aLong) throws Exception {
                        return count - aLong;
                    }
                })
                .subscribeOn(Schedulers.computation())   //　在计算调度器上执行
                .observeOn(AndroidSchedulers.mainThread()) //　在主线程上执行
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (aLong > 0) {
                            mBtStartVideo.setEnabled(false);
                            mBtStartVideo.setText("即将开始 " + aLong + "s");
                            mBtStartVideo.setBackgroundResource(R.drawable.bg_157fd0_4);
                            mBtStartVideo.setAlpha(0.4f);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        disposable.dispose();
                        timerOver = true;
                        checkInit();
                    }
                });
    }

    /**
     * Called when each of the three loading steps finishes, in any order; only the last one
     * enables the button, and with permission already granted it also presses start. If the
     * countdown finished but audio or questions are still pending, the button shows "loading"
     * instead.
     */
    private void checkInit() {
        if (timerOver && prePlayed && initQuestioned) {
            mBtStartVideo.setEnabled(true);
            mBtStartVideo.setText("开始双录");
            mBtStartVideo.setBackgroundResource(R.drawable.bg_157fd0_4);
            mBtStartVideo.setAlpha(1f);

            if (isHasPermission) {
                onClick(mBtStartVideo);
            }
        } else if (timerOver) {
            mBtStartVideo.setEnabled(false);
            mBtStartVideo.setText("加载中...");
            mBtStartVideo.setAlpha(0.4f);
            mBtStartVideo.setBackgroundResource(R.drawable.bg_157fd0_4);
        }
    }


    @Override
    public void setInitQuestionInfoStr(String questionNumberStr) {
        logUtil.Log("init question success", DoubleVideoMainActivity.this, MXZenmeToBase.lofFileName);
        if (mUserInfoEntity != null) {
            // Appends the estimated minutes only once user info has arrived; otherwise only the
            // presenter's text is shown.
            mTvQuestionNumber.setText(questionNumberStr + "预计用时" + mUserInfoEntity.getRecordTime() + "分钟；");
        } else {
            mTvQuestionNumber.setText(questionNumberStr);
        }
    }

    /**
     * Presenter callback with settings. It stores them, passes the out-of-frame flag to the
     * camera, puts the custom yes/no words into the tips, starts the marquee tip and updates the
     * face interval. If the volume check fails, a type-4 dialog asks to exit, or to raise the
     * volume and restart. Otherwise, with or without permission, it starts the countdown for the
     * default duration and the intro audio.
     */
    @Override
    public void setQuerySettingInfo(QuerySettingInfo querySettingInfo) {
        mQuerySettingInfo = querySettingInfo;
        if (mCameraGLView != null) {
            mCameraGLView.setIsOutFrame(querySettingInfo.getIsOutFrame());
        }
        if (!TextUtils.isEmpty(querySettingInfo.getAnswerY()) && !TextUtils.isEmpty(querySettingInfo.getAnswerN())) {
            tv_answer_tips.setText("请在安静环境独立完成\n" +
                    "请不要使用有线或蓝牙耳机\n" +
                    "全程保持正脸完全露出\n" +
                    "在听完问题后回答“" + querySettingInfo.getAnswerY() + "”或“" + querySettingInfo.getAnswerN() + "”");
        }
        if (!TextUtils.isEmpty(querySettingInfo.getRollContent())) {
            mTvTip.setText(querySettingInfo.getRollContent());
            // A TextView marquee only scrolls while selected, so the roll content scrolls only
            // with this set.
            mTvTip.setSelected(true);
        }
        // Overrides the interval set in initData; both fall back to 10 seconds.
        checkFaceDelayMillis = mQuerySettingInfo.getFaceDelayMillis() > 0 ? mQuerySettingInfo.getFaceDelayMillis() : 10;
        if (!AudioUtil.checkVoice(mContext)) {
            if (errorDialog != null && errorDialog.isShowing()) {
                errorDialog.dismiss();
            }

            errorDialog = new ErrorDialog(this);
            errorDialog.setType(4);
            errorDialog.setCanceledOnTouchOutside(false);
            errorDialog.setCancelable(false);
            errorDialog.setListener(new ErrorDialog.OnDialogListener() {
                @Override
                public void onLeftClick() {
                    backWebView("video_params_error");
                    // 发送日志
                    sendRecordLog();
                    finish();
                }

                @Override
                public void onRightClick() {
                    AudioUtil.setVoice(mContext);
                    reStartAction();
                }
            });
            errorDialog.show();
        } else {
            if (isHasPermission) {
                // The default duration is cast to int and used as the countdown length in seconds.
                int leftTime = (int) mQuerySettingInfo.getDefaultDuration();
                mBtStartVideo.setEnabled(false);
                mBtStartVideo.setText("即将开始 " + leftTime + "s");
                mBtStartVideo.setBackgroundResource(R.drawable.bg_157fd0_4);
                mBtStartVideo.setAlpha(0.4f);
                startTimer(leftTime);
                if (!isFinishing() && !isDestroyed()) {
                    // The player is not created once the activity is finishing or destroyed, since
                    // the response can arrive after it closes.
                    initPreMediaPlayer(querySettingInfo.getDefaultUrl());
                }
            } else {
                int leftTime = (int) mQuerySettingInfo.getDefaultDuration();
                mBtStartVideo.setEnabled(false);
                mBtStartVideo.setText("即将开始 " + leftTime + "s");
                mBtStartVideo.setBackgroundResource(R.drawable.bg_157fd0_4);
                mBtStartVideo.setAlpha(0.4f);
                startTimer(leftTime);
                if (!isFinishing() && !isDestroyed()) {
                    initPreMediaPlayer(querySettingInfo.getDefaultUrl());
                }
            }
        }


    }

    private void startLoadingAnim() {
        // Animation
        Animation loadingAnim = AnimationUtils.loadAnimation(this, R.anim.loading_anim);
        // Use a linear interpolator
        loadingAnim.setInterpolator(new LinearInterpolator());
    }

    /**
     * Stores the question that the next playAudio plays and that answer checks refer to; the
     * progress bar shows current out of total, e.g. 3 of 8. Any open full-text popup is closed
     * because it shows the previous question.
     */
    @Override
    public void setQuestionInfo(QuestionEntity questionInfo) {
        this.mCurrentQuestionEntity = questionInfo;

        mTvQuestionContent.setText(questionInfo.getQuestionContent() + "");
        tvCurrentQuestionCount.setText(questionInfo.getCurrent() + "");
        tvQuestionTotalCount.setText(questionInfo.getTotal() + "");
        progressQuestion.setMax(questionInfo.getTotal());
        progressQuestion.setProgress(questionInfo.getCurrent());
        // 销毁 PopWindows
        disPopupWindow();
    }


    private void disPopupWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Refuses to play without a question or audio URL; otherwise stamps the question start time
     * used in the answer-check params and prepares the audio.
     */
    private void playAudio() {
        if (mCurrentQuestionEntity == null || mCurrentQuestionEntity.getFileUrl() == null) {
            Toast.makeText(this, "双录播放音频参数错误", Toast.LENGTH_SHORT).show();
            return;
        }
        questionStartTime = System.currentTimeMillis();
        initMediaPlayer(mCurrentQuestionEntity.getFileUrl());
    }

    /**
     * Before playing, a lost network shows a type-2 dialog and a wired headset a type-3 dialog,
     * each with exit or restart, and no audio plays. An empty URL returns silently. The player is
     * reused through reset(); on prepare it starts, shows the listening state and begins the 200
     * ms poll after 500 ms. Any poll from the previous question is cancelled first, and the
     * entity's start time is stamped.
     */
    private void initMediaPlayer(String url) {
        if (!NetWorkUtils.checkoutNetWork(this)) {
            if (errorDialog != null && errorDialog.isShowing()) {
                errorDialog.dismiss();
            }

            errorDialog = new ErrorDialog(this);
            errorDialog.setType(2);
            errorDialog.setCanceledOnTouchOutside(false);
            errorDialog.setCancelable(false);
            errorDialog.setListener(new ErrorDialog.OnDialogListener() {
                @Override
                public void onLeftClick() {
                    backWebView("video_params_error");
                    // 发送日志
                    sendRecordLog();
                    finish();
                }

                @Override
                public void onRightClick() {
                    reStartAction();
                }
            });
            errorDialog.show();
            return;
        }

        if (AudioUtil.checkIsWired(DoubleVideoMainActivity.this)) {
            if (errorDialog != null && errorDialog.isShowing()) {
                errorDialog.dismiss();
            }
            errorDialog = new ErrorDialog(DoubleVideoMainActivity.this);
            errorDialog.setType(3);
            errorDialog.setCanceledOnTouchOutside(false);
            errorDialog.setCancelable(false);
            errorDialog.setListener(new ErrorDialog.OnDialogListener() {
                @Override
                public void onLeftClick() {
                    backWebView("video_params_error");
                    // 发送日志
                    sendRecordLog();
                    finish();
                }

                @Override
                public void onRightClick() {
                    reStartAction();
                }
            });
            errorDialog.show();
            return;
        }
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();// 进行缓冲
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                //开始播放音频
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    setQuestionStatus(0);
                    playerHandler.postDelayed(playerRunnable, 500);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                //播放完成
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return false;
                }
            });
            playerHandler.removeCallbacks(playerRunnable);
            mCurrentQuestionEntity.setQuestionStartTime(System.currentTimeMillis());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares and plays the intro audio. prePlayed turns true only in the completion callback,
     * which also calls checkInit and records the intro as played in the persisted log. An empty
     * URL returns without playing, and prePlayed stays false.
     */
    private void initPreMediaPlayer(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (preMediaPlayer == null) {
                preMediaPlayer = new MediaPlayer();
            }
            preMediaPlayer.reset();
            preMediaPlayer.setDataSource(url);
            preMediaPlayer.prepareAsync();// 进行缓冲
            preMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                //开始播放音频
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prePlayed = false;
                    preMediaPlayer.start();
                }
            });
            preMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    prePlayed = true;
                    checkInit();
                    MXZenmeToBase.recordLogInfo.getDualRecordInfo().setIsDefaultVoice(1);
                    saveLogInfo();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void closeDialog() {
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
    }


    /**
     * Result of the answer check; ignored once finishing or after recording stopped. A passing
     * answer plays the next question's audio; a failing one shows the answer-failure layout and
     * stops without upload. Both then show the listening state.
     */
    @Override
    public void setAnswerSuccess(boolean isSuccess) {
        logUtil.Log("audio identify : " + isSuccess, DoubleVideoMainActivity.this, MXZenmeToBase.lofFileName);
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (!isRecording) {
            return;
        }
        if (isSuccess) {
            playAudio();
        } else {//回答失败，停止录制
            currentPageStatus = 2;
            setPageStatus();
            stopRecording(false);
        }
        setQuestionStatus(0);
    }

    /**
     * The answer check failed outright. Playback, preview and recording stop, then an error dialog
     * appears: type 1 with the message when the network is up, type 2 when it is down; both offer
     * exit or restart.
     */
    @Override
    public void setAnswerError(String msg) {
        logUtil.Log("audio identify fail: " + msg, DoubleVideoMainActivity.this, MXZenmeToBase.lofFileName);
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (!isRecording) {
            return;
        }
        stopAudio();
        mCameraGLView.stopPreview(true);
        stopRecording(false);
        if (NetWorkUtils.checkoutNetWork(DoubleVideoMainActivity.this)) {
            if (errorDialog != null && errorDialog.isShowing()) {
                errorDialog.dismiss();
            }

            errorDialog = new ErrorDialog(this);
            errorDialog.setType(1);
            errorDialog.setCanceledOnTouchOutside(false);
            errorDialog.setCancelable(false);
            errorDialog.setMsg(msg);
            errorDialog.setListener(new ErrorDialog.OnDialogListener() {
                @Override
                public void onLeftClick() {
                    backWebView("video_params_error");
                    // 发送日志
                    sendRecordLog();
                    finish();
                }

                @Override
                public void onRightClick() {
                    reStartAction();
                }
            });
            errorDialog.show();
        } else {
            if (errorDialog != null && errorDialog.isShowing()) {
                errorDialog.dismiss();
            }

            errorDialog = new ErrorDialog(this);
            errorDialog.setType(2);
            errorDialog.setCanceledOnTouchOutside(false);
            errorDialog.setCancelable(false);
            errorDialog.setListener(new ErrorDialog.OnDialogListener() {
                @Override
                public void onLeftClick() {
                    backWebView("video_params_error");
                    // 发送日志
                    sendRecordLog();
                    finish();
                }

                @Override
                public void onRightClick() {
                    reStartAction();
                }
            });
            errorDialog.show();
        }
    }

    /**
     * All questions passed: stopRecording(true) triggers the upload, whose start switches the page
     * to status 4.
     */
    @Override
    public void setAnswerFinish() {
        logUtil.Log("answer success", DoubleVideoMainActivity.this, MXZenmeToBase.lofFileName);
        currentPageStatus = 2;
        stopRecording(true);
    }

    /**
     * The counter rises even when the callback is then ignored, and the same question's audio is
     * replayed; onCutPcm compares this count with the retry limit.
     */
    @Override
    public void setRetryQuestion() {
        retryCount++;
        if (isDestroyed() || isFinishing()) {
            return;
        }
        logUtil.Log("answer retry", DoubleVideoMainActivity.this, MXZenmeToBase.lofFileName);
        if (!isRecording) {
            return;
        }
        setQuestionStatus(0);
        playAudio();
    }

    /**
     * Face check result, ignored when not recording. With a nonzero failure limit, a failure only
     * shows a tip; it is hidden again after 300 ms unless both out-of-frame flags are on, when the
     * watchdog governs it. With a limit of 0, one failure ends the attempt through onFaceFail.
     * Every failure increments faceFailCount, and every result is appended to the persisted log.
     */
    @Override
    public void setFaceResult(FaceRecognitionEntity faceRecognitionEntity, boolean isSuccess) {
        logUtil.Log("face result:" + isSuccess, DoubleVideoMainActivity.this, MXZenmeToBase.lofFileName);
        if (!isRecording) {
            return;
        }
        if (!isSuccess) {
            if (mQuerySettingInfo.getFaceWrongLimitNum() != 0) {
                tvFaceTips.setText("人脸核验失败，请确保本人操作");
                tvFaceTips.setVisibility(View.VISIBLE);
                if (mQuerySettingInfo.getIsOutFrame() != 1 || mQuerySettingInfo.getIsOutFrameFace() != 1) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvFaceTips.setVisibility(View.GONE);
                        }
                    }, 300);
                }

            } else {
                onFaceFail(faceRecognitionEntity);
            }

            faceFailCount++;

            Log.d("Meix", "setFaceResult: " + faceFailCount);
        }
        if (isSuccess)
            tvFaceTips.setVisibility(View.GONE);
        this.isFirstFace = false;
        this.hasFaceSuccess = isSuccess;

        FaceRecognitionInfo faceRecognitionInfo = new FaceRecognitionInfo();
        faceRecognitionInfo.setResult(isSuccess ? 1 : 0);
        MXZenmeToBase.recordLogInfo.getFaceRecognitionInfoList().add(faceRecognitionInfo);
        saveLogInfo();
    }

    /**
     * Ends the attempt on a face failure: cancels pending face checks, keeps the entity whose
     * photo the failure layout shows, stops audio, and lets the status-3 branch of setPageStatus
     * stop the preview and recording.
     */
    private void onFaceFail(FaceRecognitionEntity faceRecognitionEntity) {
        faceHandler.removeCallbacksAndMessages(null);
        this.mFaceRecognitionEntity = faceRecognitionEntity;
        currentPageStatus = 3;
        stopAudio();
        setPageStatus();

    }

    @Override
    public void startActivityForResult(Class<?> cls, int requestCode) {
        super.startActivityForResult(cls, requestCode);
    }

    /**
     * Stops and resets both players but keeps the objects so they can be prepared again;
     * exceptions are printed and swallowed.
     */
    private void stopAudio() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
            }
            if (preMediaPlayer != null) {
                preMediaPlayer.stop();
                preMediaPlayer.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Result of saving the video record. On success it marks the end in the log, persists and
     * sends it, returns "video_success" and finishes; a failure does nothing here.
     */
    @Override
    public void setHasVideoFlowSuccess(boolean isSuccess) {
        if (isSuccess) {
            MXZenmeToBase.recordLogInfo.getDualRecordInfo().setIsSuccessEnd(1);
            saveLogInfo();
            sendRecordLog();
            Toast.makeText(this, "双录成功", Toast.LENGTH_SHORT).show();
            backWebView("video_success");
            finish();
        }
    }

    @Override
    public void onClick(View v) {

        if (v == mBtReturn) {
            // 发送日志
            sendRecordLog();
            finish();
        }
        // checkAllPermission shows a request dialog for the first missing group; when all are
        // granted, page status 0 starts recording and any other status restarts the flow.
        if (v == mBtStartVideo) {
            // 判断权限
            if (checkAllPermission()) {
                retryCount = 0;
                if (currentPageStatus != 0) {
                    reStartAction();
                } else {
                    startRecord();
                }
            }
        }
        // Opens the failure photo full screen; the flag keeps onStart from restarting on return.
        // mFaceRecognitionEntity is set only on a face failure, which is when this photo is shown.
        if (v == iv_user_photo) {
            backFromPermissionSetting = true;
            List<String> images = new ArrayList<>();
            images.add(mFaceRecognitionEntity.getPic_full_url());
            ShowBigImageActivity.startImagePagerActivity(this, images, 0);
        }
        if (v == iv_back) {
            // 发送日志
            sendRecordLog();
            finish();
        }
        if (v == btRestartVideo || v == mBtRestart) {
            reStartAction();
        }

        if (v == mBtReupload) {
            uploadVideo();
        }

        if (v == tvShowMore) {
            if (mPopupWindow == null || !mPopupWindow.isShowing()) {
                showPopupWindow();
            }
        }
    }

    /**
     * Shows the whole question in a popup across the screen width, placed from the top at the
     * "more" link's screen y minus 340 dp (converted by DPUtil). It is not focusable and ignores
     * outside touches, so it stays until the close icon or disPopupWindow.
     */
    private void showPopupWindow() {
        View contentView = getLayoutInflater().inflate(R.layout.mx_popup_window_question, null);
        TextView tvQuestionContent = (TextView) contentView.findViewById(R.id.tv_question_content);
        ImageView iv_close = (ImageView) contentView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        tvQuestionContent.setText(mCurrentQuestionEntity.getQuestionContent());
        int[] location = new int[2];
        tvShowMore.getLocationOnScreen(location);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(false);
        mPopupWindow.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.TOP, 0, location[1] - DPUtil.dip2px(getApplicationContext(), 340));

    }

    /**
     * Starts the flow over: resets flags, shows the initial layout, cancels presenter work,
     * resumes the camera and requests user info and settings again, which restarts the countdown
     * and intro audio. It then stops audio, closes dialogs and the popup, and stops recording
     * without upload.
     */
    private void reStartAction() {  //重新双录
        logUtil.Log("restart:", DoubleVideoMainActivity.this, MXZenmeToBase.lofFileName);
        resetValue();
        mBtStartVideo.setText("开始双录");
        currentPageStatus = 0;
        setPageStatus();
        mPresenter.onDestroy();
        mCameraGLView.onResume();
        if (mWebFromEntity != null) {
            mPresenter.getUserInfoData(mWebFromEntity.getCustomerId(), mWebFromEntity.getProductId());
            mPresenter.querySettingInfo();
        }
        stopAudio();
        closeDialog();
        disPopupWindow();
        stopRecording(false);
    }

    /**
     * Only sets the result string under "url_video_success_key"; callers call finish() themselves.
     */
    private void backWebView(String isSuccess) {
        Intent i = new Intent();
        i.putExtra("url_video_success_key", isSuccess);
        setResult(RESULT_OK, i);
    }

    /**
     * A wired headset blocks the start with a toast. Otherwise it resets flags, stamps the entry
     * time sent with saveVideo and shows the recording layout. After 1 s the encoder thread starts
     * the muxer and then, on mHandler, plays the first question, so audio starts only after
     * recording began. Face checks are scheduled when enabled, and isRecording is set at once so
     * presenter callbacks are accepted.
     */
    private void startRecord() {
        isHasPermission = true;
        if (AudioUtil.checkIsWired(DoubleVideoMainActivity.this)) {
            Toast.makeText(DoubleVideoMainActivity.this, "请拔掉耳机连接，重新开始双录", Toast.LENGTH_SHORT).show();
            return;
        }
        resetValue();
        investorEntryTime = System.currentTimeMillis();
        currentPageStatus = 1;
        setPageStatus();
        encoderHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startRecording();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setQuestionStatus(0);
                        playAudio();
                    }
                });
            }
        }, 1000);
        // Same seconds fallback as mRunnable; the first face check comes one interval after the
        // start.
        long delay = checkFaceDelayMillis > 0 ? checkFaceDelayMillis : 10;
        if (mQuerySettingInfo != null && mQuerySettingInfo.getIsCheckFace() == 1) {
            if (mQuerySettingInfo.getFaceWrongLimitNum() != 0 && faceFailCount >= mQuerySettingInfo.getFaceWrongLimitNum()) {
                return;
            }
            //延时
            faceHandler.postDelayed(mRunnable, delay * 1000);
        }
        isRecording = true;
    }


    /**
     * Every call first re-enables the start button, restores its look and closes the popup, then
     * shows the layout for currentPageStatus. The failure and upload states also cancel pending
     * face checks, and the failure states stop the preview and recording.
     */
    private void setPageStatus() {
        disPopupWindow();
        mBtStartVideo.setEnabled(true);
        mBtStartVideo.setBackgroundResource(R.drawable.bg_157fd0_4);
        mBtStartVideo.setAlpha(1f);
        switch (currentPageStatus) {
            case -1:
                break;
            case 0:
                mRlBottom.setVisibility(View.VISIBLE);
                mRlTop.setVisibility(View.VISIBLE);
                mLlUserInfo.setVisibility(View.VISIBLE);
                mLlCurrentStatus.setVisibility(View.VISIBLE);
                mRlVideo.setVisibility(View.GONE);
                mQuestionContent.setVisibility(View.GONE);
                llReplyFail.setVisibility(View.GONE);
                ll_fail.setVisibility(View.GONE);
                ll_face_fail.setVisibility(View.GONE);
                mLlUploadUp.setVisibility(View.GONE);
                mRlUpload.setVisibility(View.GONE);
                llFinish.setVisibility(View.GONE);
                mBtStartVideo.setText("加载中...");
                mBtStartVideo.setEnabled(false);
                mBtStartVideo.setBackgroundResource(R.drawable.bg_9b9b9b_4);
                break;
            case 1:
                retryCount = 0;
                mRlBottom.setVisibility(View.VISIBLE);
                mRlTop.setVisibility(View.VISIBLE);
                mLlUserInfo.setVisibility(View.GONE);
                mLlCurrentStatus.setVisibility(View.GONE);

                mRlVideo.setVisibility(View.VISIBLE);
                mQuestionContent.setVisibility(View.VISIBLE);
                llReplyFail.setVisibility(View.GONE);
                ll_fail.setVisibility(View.GONE);
                ll_face_fail.setVisibility(View.GONE);
                mLlUploadUp.setVisibility(View.GONE);
                mRlUpload.setVisibility(View.GONE);
                llFinish.setVisibility(View.GONE);
                break;
            case 2:
                mRlBottom.setVisibility(View.VISIBLE);
                mRlTop.setVisibility(View.VISIBLE);
                mLlUserInfo.setVisibility(View.GONE);
                mLlCurrentStatus.setVisibility(View.GONE);
                mRlVideo.setVisibility(View.GONE);
                mQuestionContent.setVisibility(View.GONE);
                ll_face_fail.setVisibility(View.GONE);
                ll_fail.setVisibility(View.VISIBLE);
                llReplyFail.setVisibility(View.VISIBLE);
                ll_fail_info.setVisibility(View.VISIBLE);
                mLlUploadUp.setVisibility(View.GONE);
                mRlUpload.setVisibility(View.GONE);
                llFinish.setVisibility(View.GONE);
                // A nonzero limit that retryCount exceeds shows the limit text; any other failure
                // shows the wrong-answer text.
                if (mQuerySettingInfo.getAnswerWrongLimitNum() != 0 && retryCount > mQuerySettingInfo.getAnswerWrongLimitNum()) {
                    if (!TextUtils.isEmpty(mQuerySettingInfo.getLimitWrongContent())) {
                        tvAnswerWrong.setText(mQuerySettingInfo.getLimitWrongContent());
                    }
                    String failStr = "您的【问题" + mCurrentQuestionEntity.getCurrent() + "：" + mCurrentQuestionEntity.getQuestionContent() + "】 问答系统无法识别,建议在安静的环境下重新双录或联系客服。";
                    SpannableStringBuilder style = new SpannableStringBuilder(failStr);
                    // The colored span starts at index 2 (the opening bracket) and ends a fixed 28
                    // characters before the end, the tail length of this message; editing the
                    // fixed wording after the question requires changing that number, and likewise
                    // 19 for the other message.
                    style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_mx_theme_button)), 2, failStr.length() - 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stopRecording(false);
                    tvFailQuestion.setText(style);
                } else {
                    if (!TextUtils.isEmpty(mQuerySettingInfo.getAnswerWrongContent())) {
                        tvAnswerWrong.setText(mQuerySettingInfo.getAnswerWrongContent());
                    }
                    String failStr = "您的【问题" + mCurrentQuestionEntity.getCurrent() + "：" + mCurrentQuestionEntity.getQuestionContent() + "】\n回答不符合产品购买条件\n本次双录失败。";
                    SpannableStringBuilder style = new SpannableStringBuilder(failStr);
                    style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_mx_theme_button)), 2, failStr.length() - 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stopRecording(false);
                    tvFailQuestion.setText(style);
                }

                mBtStartVideo.setText("重新双录");
                mCameraGLView.stopPreview(true);
                if (faceHandler != null) {
                    faceHandler.removeCallbacksAndMessages(null);
                }
                break;
            case 3:
                retryCount = 0;
                mRlBottom.setVisibility(View.VISIBLE);
                mRlTop.setVisibility(View.VISIBLE);
                mLlUserInfo.setVisibility(View.GONE);
                mLlCurrentStatus.setVisibility(View.GONE);
                mRlVideo.setVisibility(View.GONE);
                mQuestionContent.setVisibility(View.GONE);
                llReplyFail.setVisibility(View.GONE);
                ll_fail.setVisibility(View.VISIBLE);
                ll_face_fail.setVisibility(View.VISIBLE);
                ll_fail_info.setVisibility(View.GONE);
                mLlUploadUp.setVisibility(View.GONE);
                mRlUpload.setVisibility(View.GONE);
                llFinish.setVisibility(View.GONE);

                if (faceHandler != null) {
                    faceHandler.removeCallbacksAndMessages(null);
                }

                if (!TextUtils.isEmpty(mQuerySettingInfo.getFaceWrongContent())) {
                    tvFaceWrong.setText(mQuerySettingInfo.getFaceWrongContent());
                }

                // The failure photo is cached in memory and on disk and drawn with rounded corners
                // of radius 20.
                DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(20)).build();
                imageLoader.displayImage(mFaceRecognitionEntity.getPic_full_url(), iv_user_photo, options);

                // 重新双录
                mBtStartVideo.setText("重新双录");
                mCameraGLView.stopPreview(true);
                stopRecording(false);
                break;
            case 4:
                mRlBottom.setVisibility(View.VISIBLE);
                mRlTop.setVisibility(View.VISIBLE);
                mLlUserInfo.setVisibility(View.GONE);
                mLlCurrentStatus.setVisibility(View.GONE);
                mRlVideo.setVisibility(View.GONE);
                mQuestionContent.setVisibility(View.GONE);
                llReplyFail.setVisibility(View.GONE);
                ll_fail.setVisibility(View.GONE);
                ll_face_fail.setVisibility(View.GONE);
                mLlUploadUp.setVisibility(View.VISIBLE);
                mRlUpload.setVisibility(View.VISIBLE);
                mTaskCompletedView.setVisibility(View.VISIBLE);
                mTaskCompletedView.setProgress(0);
                llFinish.setVisibility(View.GONE);
                if (faceHandler != null) {
                    faceHandler.removeCallbacksAndMessages(null);
                }
                break;

            case 5:
                mRlBottom.setVisibility(View.VISIBLE);
                mRlTop.setVisibility(View.VISIBLE);
                mLlUserInfo.setVisibility(View.GONE);
                mLlCurrentStatus.setVisibility(View.GONE);
                mRlVideo.setVisibility(View.GONE);
                mQuestionContent.setVisibility(View.GONE);
                llReplyFail.setVisibility(View.GONE);
                ll_fail.setVisibility(View.GONE);
                ll_face_fail.setVisibility(View.GONE);
                mLlUploadUp.setVisibility(View.GONE);
                mRlUpload.setVisibility(View.GONE);
                llFinish.setVisibility(View.VISIBLE);
                if (faceHandler != null) {
                    faceHandler.removeCallbacksAndMessages(null);
                }
                break;
        }

    }

    /**
     * Switches the answer area: 0 shows "listen" and stops sending mic data; 1 starts the answer
     * countdown, shows the wave and sends mic data; 2 shows "recognizing" and stops sending.
     * mediaAudioEncoder must already exist, so this runs only after startRecording.
     */
    public void setQuestionStatus(int currentStatus) {
        switch (currentStatus) {
            case 0:
                rlYesNo.setVisibility(View.GONE);
                llQuestionStatus.setVisibility(View.VISIBLE);
                waveView.setVisibility(View.GONE);
                tvQuestionStatus.setText("请听题");
                mediaAudioEncoder.setSendData(false);
                ivQuestionStatus.setBackgroundResource(R.drawable.mx_icon_listener);
                ((AnimationDrawable) ivQuestionStatus.getBackground()).start();
                break;
            case 1:
                rlYesNo.setVisibility(View.VISIBLE);
                countDownView.setCountdownTime(mQuerySettingInfo.getAnswerTime());
                countDownView.startCountDown();
                llQuestionStatus.setVisibility(View.GONE);
                waveView.setVisibility(View.VISIBLE);
                mediaAudioEncoder.setSendData(true);
                String answerY;
                String answerN;
                // When either custom word is empty, both fall back to 是/否, so a half-configured
                // pair is never shown.
                if (TextUtils.isEmpty(mQuerySettingInfo.getAnswerY()) || TextUtils.isEmpty(mQuerySettingInfo.getAnswerN())) {
                    answerY = "是";
                    answerN = "否";
                } else {
                    answerY = mQuerySettingInfo.getAnswerY();
                    answerN = mQuerySettingInfo.getAnswerN();
                }
                SpannableStringBuilder style = new SpannableStringBuilder("请回答“");
                SpannableString answerYSpan = new SpannableString(answerY);
                answerYSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC02D")), 0, answerYSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.append(answerYSpan);
                style.append("”或“" + answerN + "”");
                tvYesNo.setText(style);
                break;
            case 2:
                rlYesNo.setVisibility(View.GONE);
                llQuestionStatus.setVisibility(View.VISIBLE);
                waveView.setVisibility(View.GONE);
                mediaAudioEncoder.setSendData(false);
                tvQuestionStatus.setText("AI识别中");
                ivQuestionStatus.setBackgroundResource(R.drawable.mx_icon_ai);
                ((AnimationDrawable) ivQuestionStatus.getBackground()).start();
                break;

        }

    }

    /**
     * The checks short-circuit, so only the first missing group gets a dialog; each grant in
     * onRequestPermissionsResult then checks the next group, so the three are granted one after
     * another.
     */
    private boolean checkAllPermission() {
        if (checkStoragePermission() && checkCameraPermission()
                && checkAudioPermission()) {
            isHasPermission = true;
            return true;
        }
        return false;
    }

    /**
     * Checks the four permissions without any dialog and only updates isHasPermission.
     */
    private boolean checkPermission(boolean isFirst) {
        List<String> needPermissions = new ArrayList<>();
        if (ActivityCompat.checkSelfPermission(DoubleVideoMainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            needPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(DoubleVideoMainActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            needPermissions.add(Manifest.permission.CAMERA);
        }
        if (ActivityCompat.checkSelfPermission(DoubleVideoMainActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            needPermissions.add(Manifest.permission.RECORD_AUDIO);
        }
        if (ActivityCompat.checkSelfPermission(DoubleVideoMainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            needPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (needPermissions.size() == 0) {
            isHasPermission = true;
            return true;
        }
        isHasPermission = false;
        return false;
    }


    /**
     * Returns true if both storage permissions are held; otherwise it shows a rationale dialog and
     * returns false. Agree requests them with REQ_STORAGE_PERMISSION_CODE; refuse only dismisses.
     */
    private boolean checkStoragePermission() {

        List<String> needPermissions = new ArrayList<>();
        if (ActivityCompat.checkSelfPermission(DoubleVideoMainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            needPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(DoubleVideoMainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            needPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (needPermissions.size() != 0) {
            permissionDialog = new PermissionDialog(this);
            permissionDialog.setTitle("想访问您的存储");
            permissionDialog.setContent("需要您的同意，才能访问存储，用于图片、照片上传等");
            permissionDialog.setLeftText("不同意");
            permissionDialog.setRightText("同意");
            permissionDialog.setListener(new PermissionDialog.OnButtonClickListener() {
                @Override
                public void onLeftClick() {
                    permissionDialog.dismiss();
                }

                @Override
                public void onRightClick() {
                    permissionDialog.dismiss();
                    ActivityCompat.requestPermissions(DoubleVideoMainActivity.this, needPermissions.toArray(new String[0]), REQ_STORAGE_PERMISSION_CODE);
                }
            });
            permissionDialog.show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same pattern as the storage check for the camera, requesting with
     * REQ_CAMERA_PERMISSION_CODE.
     */
    private boolean checkCameraPermission() {
        List<String> needPermissions = new ArrayList<>();
        if (ActivityCompat.checkSelfPermission(DoubleVideoMainActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            needPermissions.add(Manifest.permission.CAMERA);
        }
        if (needPermissions.size() != 0) {
            permissionDialog = new PermissionDialog(this);
            permissionDialog.setTitle("想访问您的相机");
            permissionDialog.setContent("需要您的同意，才能访问相机，用于拍照、扫描、录制视频等");
            permissionDialog.setLeftText("不同意");
            permissionDialog.setRightText("同意");
            permissionDialog.setListener(new PermissionDialog.OnButtonClickListener() {
                @Override
                public void onLeftClick() {
                    permissionDialog.dismiss();
                }

                @Override
                public void onRightClick() {
                    permissionDialog.dismiss();
                    ActivityCompat.requestPermissions(DoubleVideoMainActivity.this, needPermissions.toArray(new String[0]), REQ_CAMERA_PERMISSION_CODE);
                }
            });
            permissionDialog.show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same pattern for the microphone, requesting with REQ_AUDIO_PERMISSION_CODE.
     */
    private boolean checkAudioPermission() {
        List<String> needPermissions = new ArrayList<>();
        if (ActivityCompat.checkSelfPermission(DoubleVideoMainActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            needPermissions.add(Manifest.permission.RECORD_AUDIO);
        }
        if (needPermissions.size() != 0) {
            permissionDialog = new PermissionDialog(this);
            permissionDialog.setTitle("想访问您的语音");
            permissionDialog.setContent("需要您的同意，才能访问语音，用于录制视频、语音输入等");
            permissionDialog.setLeftText("不同意");
            permissionDialog.setRightText("同意");
            permissionDialog.setListener(new PermissionDialog.OnButtonClickListener() {
                @Override
                public void onLeftClick() {
                    permissionDialog.dismiss();
                }

                @Override
                public void onRightClick() {
                    permissionDialog.dismiss();
                    ActivityCompat.requestPermissions(DoubleVideoMainActivity.this, needPermissions.toArray(new String[0]), REQ_AUDIO_PERMISSION_CODE);
                }
            });
            permissionDialog.show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * The 0x100x codes go with requestPermissions and return in onRequestPermissionsResult; the
     * 0x10x codes go with the settings screen and return in onActivityResult.
     */
    private static final int REQ_PERMISSION_CODE = 0x1000;
    private static final int REQ_STORAGE_PERMISSION_CODE = 0x1001;
    private static final int REQ_CAMERA_PERMISSION_CODE = 0x1002;
    private static final int REQ_AUDIO_PERMISSION_CODE = 0x1003;
    private static final int REQ_STORAGE_PERMISSION_SETTING_CODE = 0x101;
    private static final int REQ_CAMERA_PERMISSION_SETTING_CODE = 0x102;
    private static final int REQ_AUDIO_PERMISSION_SETTING_CODE = 0x103;

    /**
     * For each request code, all entries granted continues the chain (storage, then camera, then
     * audio) and starts recording once the questions have loaded. For example, a storage request
     * for two permissions with one granted counts 1 of 2 and shows a dialog whose left button
     * exits with an error result and whose right button opens app settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQ_PERMISSION_CODE) {
            for (int grant : grantResults) {
                if (grant == PackageManager.PERMISSION_GRANTED) {
                    mGrantedCount++;
                }
            }
            if (mGrantedCount == permissions.length) {
                isHasPermission = true;
                //权限获取成功
                if (recordingType == 2) {
                    if (!isFirstCheckPermission) {
                        startRecord();
                    } else {
                        if (mPresenter != null) {
                            mPresenter.onDestroy();
                            mPresenter.getUserInfoData(mWebFromEntity.getCustomerId(), mWebFromEntity.getProductId());
                            mPresenter.querySettingInfo();
                        }
                    }

                }
            } else {
                isHasPermission = false;
                Toast.makeText(this, getString(R.string.string_mx_rtc_permisson_error_tip), Toast.LENGTH_SHORT).show();
                mBtStartVideo.setEnabled(true);
                mBtStartVideo.setText("开始双录");
                mBtStartVideo.setBackgroundResource(R.drawable.bg_157fd0_4);
                mBtStartVideo.setAlpha(1f);
            }
            mGrantedCount = 0;
        } else if (requestCode == REQ_STORAGE_PERMISSION_CODE) {
            for (int grant : grantResults) {
                if (grant == PackageManager.PERMISSION_GRANTED) {
                    mGrantedCount++;
                }
            }
            if (mGrantedCount == permissions.length) {
                if (checkCameraPermission() && checkAudioPermission() && mCurrentQuestionEntity != null) {
                    startRecord();
                }
            } else {
                permissionDialog = new PermissionDialog(this);
                permissionDialog.setTitle("存储权限未开启");
                permissionDialog.setContent("请在”手机设置“中设置话筒及摄像头和存储权限；并重新进行签约。");
                permissionDialog.setListener(new PermissionDialog.OnButtonClickListener() {
                    @Override
                    public void onLeftClick() {
                        permissionDialog.dismiss();
                        backWebView("video_params_error");
                        // 发送日志
                        sendRecordLog();
                        finish();
                    }

                    @Override
                    public void onRightClick() {
                        permissionDialog.dismiss();
                        goToAppSetting(REQ_STORAGE_PERMISSION_SETTING_CODE);
                    }
                });
                permissionDialog.show();

            }


            mGrantedCount = 0;
        } else if (requestCode == REQ_CAMERA_PERMISSION_CODE) {

            for (int grant : grantResults) {
                if (grant == PackageManager.PERMISSION_GRANTED) {
                    mGrantedCount++;
                }
            }
            if (mGrantedCount == permissions.length) {
                if (checkAudioPermission() && mCurrentQuestionEntity != null) {
                    startRecord();
                }
            } else {
                permissionDialog = new PermissionDialog(this);
                permissionDialog.setTitle("相机权限未开启");
                permissionDialog.setContent("请在”手机设置“中设置话筒及摄像头和存储权限；并重新进行签约。");
                permissionDialog.setListener(new PermissionDialog.OnButtonClickListener() {
                    @Override
                    public void onLeftClick() {
                        permissionDialog.dismiss();
                        backWebView("video_params_error");
                        // 发送日志
                        sendRecordLog();
                        finish();
                    }

                    @Override
                    public void onRightClick() {
                        permissionDialog.dismiss();
                        goToAppSetting(REQ_CAMERA_PERMISSION_SETTING_CODE);
                    }
                });
                permissionDialog.show();

            }


            mGrantedCount = 0;
        } else if (requestCode == REQ_AUDIO_PERMISSION_CODE) {
            for (int grant : grantResults) {
                if (grant == PackageManager.PERMISSION_GRANTED) {
                    mGrantedCount++;
                }
            }
            if (mGrantedCount == permissions.length) {
                if (mCurrentQuestionEntity != null) {
                    startRecord();
                }
            } else {
                permissionDialog = new PermissionDialog(this);
                permissionDialog.setTitle("语音权限未开启");
                permissionDialog.setContent("请在”手机设置“中设置话筒及摄像头和存储权限；并重新进行签约。");
                permissionDialog.setListener(new PermissionDialog.OnButtonClickListener() {
                    @Override
                    public void onLeftClick() {
                        permissionDialog.dismiss();
                        backWebView("video_params_error");
                        // 发送日志
                        sendRecordLog();
                        finish();
                    }

                    @Override
                    public void onRightClick() {
                        permissionDialog.dismiss();
                        goToAppSetting(REQ_AUDIO_PERMISSION_SETTING_CODE);
                    }
                });
                permissionDialog.show();

            }


            mGrantedCount = 0;
        }
    }

    /**
     * Sets backFromPermissionSetting so the onStart after returning keeps the current state, then
     * opens this app's details page in system settings.
     */
    private void goToAppSetting(int requstCode) {
        backFromPermissionSetting = true;
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, requstCode);
    }


    /**
     * On return from settings, a permission still missing shows its rationale dialog again; a
     * granted one dismisses the dialog, continues the chain, starts recording if the questions are
     * loaded and confirms with a toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_STORAGE_PERMISSION_SETTING_CODE) {// 打开系统权限页面的RequestCode

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {// 用户仍未授权，重新申请
                checkStoragePermission();
            } else {
                if (permissionDialog != null && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
                if (checkCameraPermission() && checkAudioPermission() && mCurrentQuestionEntity != null) {
                    startRecord();
                }
                Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQ_CAMERA_PERMISSION_SETTING_CODE) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {// 用户仍未授权，重新申请
                checkCameraPermission();
            } else {
                if (permissionDialog != null && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
                if (checkAudioPermission() && mCurrentQuestionEntity != null) {
                    startRecord();
                }
                Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQ_AUDIO_PERMISSION_SETTING_CODE) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {// 用户仍未授权，重新申请
                checkAudioPermission();
            } else {
                if (permissionDialog != null && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
                if (mCurrentQuestionEntity != null) {
                    startRecord();
                }
                Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();

            }
        }
    }


    /**
     * Releases everything the activity holds: presenter work, both players, uploaders, the
     * countdown listener and all pending handler work, then quits the face and encoder threads and
     * releases the wake lock.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
        stopAudio();
        if (preMediaPlayer != null) {
            preMediaPlayer.release();
            preMediaPlayer = null;
        }
        releaseUploadManager();
        countDownView.setAddCountDownListener(null);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (faceHandler != null) {
            faceHandler.removeCallbacksAndMessages(null);
        }
        if (faceHandlerThread != null) {
            faceHandlerThread.quit();
        }
        if (encoderHandler != null) {
            encoderHandler.removeCallbacksAndMessages(null);
        }
        if (encoderHandlerThread != null) {
            encoderHandlerThread.quit();
        }

        releaseWakeLock();
    }

    /**
     * Requests transient audio focus, registers a new volume receiver each time (onPause
     * unregisters it), resumes the camera and takes the wake lock, which is created only once per
     * activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        // 注册监听
        receiver = new VolumeChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        registerReceiver(receiver, filter);
        mCameraGLView.onResume();
        acquireWakeLock();
    }

    /**
     * Past the initial state, and not returning from settings or the image viewer, the attempt
     * restarts and logs are reset. In the initial state with an entity, it resets and reloads user
     * info and settings. A persisted log from an earlier session is then adopted, sent after 500
     * ms and its log file uploaded and deleted on success; with none, a fresh log is started.
     */
    @Override
    protected void onStart() {
        super.onStart();


        if (currentPageStatus != 0) {
            if (!backFromPermissionSetting) {
                reStartAction();
                resetLogInfo();
            }
        } else {
            if (mWebFromEntity != null && !backFromPermissionSetting) {
                resetValue();
                mBtStartVideo.setText("开始双录");
                currentPageStatus = 0;
                setPageStatus();
                mPresenter.onDestroy();
                mPresenter.getUserInfoData(mWebFromEntity.getCustomerId(), mWebFromEntity.getProductId());
                mPresenter.querySettingInfo();

                RecordLogInfo recordLogInfo = (RecordLogInfo) getLogInfo();
                if (recordLogInfo != null) {
                    MXZenmeToBase.recordLogInfo = recordLogInfo;
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.sendRecordLog();
                        }
                    }, 500);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (logUtil.existFile(mContext)) {
                                LogUtil.startUploadLogFile(mContext, MXZenmeToBase.recordLogInfo.getUnioncode(), new OnUploadListener() {
                                    @Override
                                    public void onSuccess(String annex) {
                                        Log.d("okhttp", "onSuccess: logfile");
                                        logUtil.deleteFile(DoubleVideoMainActivity.this);
                                    }

                                    @Override
                                    public void onFaild(String errorMsg) {
                                        Log.d("okhttp", "faold: logfile");
                                    }

                                    @Override
                                    public void onProgress(long fileLength, long readLen) {

                                    }
                                });
                            }
                        }
                    }, 500);
                } else {
                    resetLogInfo();
                }


            }
        }
        backFromPermissionSetting = false;
    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
    }

    @Override
    public void onShowErrorMsg(String msg) {
        // The network-error text gets a type-0 dialog whose right button does nothing; any other
        // message gets a type-1 dialog whose right button restarts.
        if (TextUtils.equals(msg, getResources().getString(R.string.connection_network_error))) {
            if (errorDialog != null && errorDialog.isShowing()) {
                errorDialog.dismiss();
            }

            errorDialog = new ErrorDialog(this);
            errorDialog.setType(0);
            errorDialog.setCanceledOnTouchOutside(false);
            errorDialog.setCancelable(false);
            errorDialog.setMsg(msg);
            errorDialog.setListener(new ErrorDialog.OnDialogListener() {
                @Override
                public void onLeftClick() {
                    backWebView("video_params_error");
                    // 发送日志
                    sendRecordLog();
                    finish();
                }

                @Override
                public void onRightClick() {
                }
            });
            errorDialog.show();
            return;
        } else {
            if (errorDialog != null && errorDialog.isShowing()) {
                errorDialog.dismiss();
            }

            errorDialog = new ErrorDialog(this);
            errorDialog.setCanceledOnTouchOutside(false);
            errorDialog.setCancelable(false);
            errorDialog.setType(1);
            errorDialog.setMsg(msg);
            errorDialog.setListener(new ErrorDialog.OnDialogListener() {
                @Override
                public void onLeftClick() {
                    backWebView("video_params_error");
                    // 发送日志
                    sendRecordLog();
                    finish();
                }

                @Override
                public void onRightClick() {
                    reStartAction();

                }
            });
            errorDialog.show();
        }
    }


    /**
     * On each volume change, a volume below the check's threshold is logged and a warning toast
     * shown, at most once every 3 s; e.g. changes at 0, 1000 and 3500 ms toast at 0 and 3500.
     */
    public class VolumeChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // 音量变化时检查音量是否过低
            if (TextUtils.equals(intent.getAction(), "android.media.VOLUME_CHANGED_ACTION")) {
                if (!AudioUtil.checkVoice(mContext)) {
                    logUtil.Log("adjust the volume size to : " + AudioUtil.getCurrentVoice(mContext), DoubleVideoMainActivity.this, MXZenmeToBase.lofFileName);
                    if (System.currentTimeMillis() - lastShowTime > 3000) {
                        lastShowTime = System.currentTimeMillis();
                        Toast.makeText(DoubleVideoMainActivity.this, "为确保正常录制，请勿将音量调低", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        }
    }

    private PowerManager.WakeLock mWakeLock = null;

    /**
     * Takes a partial wake lock tagged with the class name, only when none exists yet, so repeated
     * onResume calls don't stack acquisitions; onDestroy releases it.
     */
    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        if (mWakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.PARTIAL_WAKE_LOCK, getClass().getCanonicalName());
            mWakeLock.acquire();
        }
    }

    private void releaseWakeLock() {
        if (mWakeLock != null) {
            mWakeLock.release();
        }
    }

    /**
     * ping"www.baidu.com" 4次
     *
     * @return
     */
    private int ping() {
        String result = null;
        try {
            String ip = "www.baidu.com";// ping 的地址，可以换成任何一种可靠的外网
            Process p = Runtime.getRuntime().exec("ping -c 4 " + ip);// ping网址4次
            // 读取ping的内容
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String content = "";
            while ((content = in.readLine()) != null) {
                if (content.contains("avg")) {
                    int i = content.indexOf("/", 20);
                    int j = content.indexOf(".", i);
                    System.out.println("--->str:" + content);
                    result = content.substring(i + 1, j);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (result == null || TextUtils.isEmpty(result)) {
            return Integer.MAX_VALUE;
        } else {
            return Integer.parseInt(result);
        }
    }

    /**
     * 发送录制日志
     */
    private void sendRecordLog() {
        if (MXZenmeToBase.recordLogInfo != null && needSendLog) {
            mPresenter.sendRecordLog();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    uploadLogFile();
                }
            }, 500);
            needSendLog = false;
        }
    }

    @Override
    public void onBackPressed() {
        // 发送日志
        sendRecordLog();
        super.onBackPressed();
    }

    /**
     * Uploads the local log file under the current session code and deletes it only after a
     * successful upload, so a failed upload leaves it for a later try.
     */
    private void uploadLogFile() {
        LogUtil.startUploadLogFile(mContext, mUnionCode, new OnUploadListener() {
            @Override
            public void onSuccess(String annex) {
                logUtil.deleteFile(mContext);
            }

            @Override
            public void onFaild(String errorMsg) {

            }

            @Override
            public void onProgress(long fileLength, long readLen) {

            }
        });
    }

    /**
     * Persists the shared log under a fixed preference name, key and id "1"; removeLogInfo and
     * getLogInfo use the same three values, and onStart reads it back to resend an interrupted
     * session's log.
     */
    private void saveLogInfo() {
        MStorageDataUtil.saveHistoryData(this, KEY_M_LOG_PRE_NAME, KEY_M_LOG_KEY_NAME, "1", MXZenmeToBase.recordLogInfo);
    }

    private void removeLogInfo() {
        MStorageDataUtil.removeHistoryData(this, KEY_M_LOG_PRE_NAME, KEY_M_LOG_KEY_NAME, "1");
    }

    private Object getLogInfo() {
        return MStorageDataUtil.getHistoryData(this, KEY_M_LOG_PRE_NAME, KEY_M_LOG_KEY_NAME, "1");
    }

    public static final String KEY_M_LOG_PRE_NAME = "key_m_log_pre_name";
    public static final String KEY_M_LOG_KEY_NAME = "key_m_log_key_name";

    private void setPhoneListener() {
    }

    @Override
    public void setQuestionInfoStr(String mTvCommunicationScript) {
    }
}
