/*
 * Runs the recording screen of a question-and-answer video session. It asks for camera and
 * microphone permission, then builds a ComunicationControl that reports back through one
 * main-looper Handler, whose message codes 0 to 14 drive the screen during the session. The screen
 * moves between ready, recording and complete layouts. Taps on the record area, the back key and
 * dialog buttons call back into the control to start, stop, retry or switch camera. The fields
 * url, isCancel and errMsg record how the session ended, and onDestroy turns them into the result
 * code passed to InternalEventNotify.
 */
package com.mitator.qarecordlib.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mitator.frame4open.utils.DateUtils;
import com.mitator.qarecordlib.R;
import com.mitator.qarecordlib.RecordEntity;
import com.mitator.qarecordlib.core.ComunicationControl;
import com.mitator.qarecordlib.core.TtdCache;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 功能描述：  客户和客服通话界面
 */

public class QaRecordActivity extends Activity implements VideoCountDownDialog.TimeOutLinstener {
    /**
     * 权限申请码常量
     */
    private static final int CODE_REQUEST_PERMISSION = 1;

    /**
     * 通话界面需要申请的权限
     */
    private static final String[] perms = {Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO};
    /**
     * 权限监听事件
     */
    private PermissionListener mPermissionListener;

    /**
     * Holder for the local camera preview; setupLocalVideo clears it and adds a fresh SurfaceView
     * each time message 1 arrives.
     */
    private FrameLayout managerLY;      //本地视频播放控件
    private LinearLayout layoutTime;    //通话计时
    private ImageView imgBack;          //返回
    private ImageView imgSwich;         //切换摄像头
    private TextView timerTag;          //计时标志符
    private TextView tvwTime;           //录制计时
    private LinearLayout layoutRecord;  //录制按钮
    private RelativeLayout layoutNotRecording;  //未录制状态
    private TextView tvwWarning;        //人脸提示
    private LinearLayout layoutIAT;     //IAT识别
    private TextView tvwTitle1;         //语音小标题
    private TextView tvwTitle2;         //语音第几句话
    private TextView tvwTalking;        //大字语音正文
    private RelativeLayout layoutTTS;   //TTS合成背景
    private ImageView imgSpeaking;      //说话的声音大小提示
    private TextView tvwIatResult;      //IAT识别结果文字
    private TextView tvwIatState;       //IAT识别中应该回答是还是否
    private TextView tvwIatAnswer;      //IAT识别中，正确答案是是还是否

    /**
     * The one dialog kept at a time; each show method dismisses the previous one before replacing
     * it, and onPause dismisses and clears it.
     */
    private Dialog mDialog;
    private AlphaAnimation alphaAnimation;
    /**
     * Local user id delivered by message 1; it stays 0 until then and is passed to startRecord and
     * setRender.
     */
    private int myUid;
    /**
     * Set in onStop and never reset, so every onResume after the first stop shows the background
     * warning.
     */
    private boolean isBacked = false;// 用户是否离开（返回到桌面 ）
    private ComunicationControl control;

    /**
     * True only when the user chose to exit; onDestroy maps it to result code 2 when url is still
     * empty.
     */
    private boolean isCancel = false;
    /**
     * Set to "success" only by message 8; any non-empty value makes onDestroy report result code
     * 0.
     */
    private String url;
    private RecordEntity mEntity;

    /**
     * True from message 6 until message 8; exit paths check it to decide whether the recording
     * must be stopped first, and backEvent uses it to pick its prompt.
     */
    private boolean isRecording = false;
    private Handler handler;

    /**
     * Counter shown by message 12; it is displayed before being incremented, so the first tick
     * shows the formatted 0.
     */
    private int miss = 0;
    /**
     * Last failure text; onDestroy forwards it only together with result code 1.
     */
    private String errMsg = null;

    /**
     * Builds the handler before onCreate runs, so it exists by the time initView hands it to
     * ComunicationControl; it runs on the main looper, so every case may touch views directly.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Shows the countdown warning; its timer later calls timeIsZero, which
                    // finishes the activity.
                    case 0: // 平台错误提示
                        showWarningMsg("系统提示", (String) msg.obj);
                        errMsg = (String) msg.obj;
                        break;
                    case 1: // 本地用户id
                        myUid = (int) msg.obj;
                        setupLocalVideo(managerLY);
                        break;
                    case 2: // 显示话术
                        // arg2 is the index into the talkings array, and a negative index leaves
                        // the screen unchanged. The title falls back to 问题 for items whose
                        // needAnswer is 1 and to blank otherwise; a blank title is made INVISIBLE,
                        // so it keeps its space.
                        if (msg.arg2 > -1) {
                            layoutTTS.setVisibility(View.VISIBLE);
                            layoutIAT.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(mEntity.getTalkings()[msg.arg2].getTitle())) {
                                tvwTitle1.setText(mEntity.getTalkings()[msg.arg2].getTitle());
                            } else if (mEntity.getTalkings()[msg.arg2].getNeedAnswer() == 1) {
                                tvwTitle1.setText("问题");
                            } else {
                                tvwTitle1.setText("");
                            }
                            tvwTitle1.setVisibility(TextUtils.isEmpty(tvwTitle1.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
                            // Progress label, for example arg2 = 0 with 5 talkings shows 1/5.
                            tvwTitle2.setText(String.format("%1$d/%2$d", msg.arg2 + 1, mEntity.getTalkings().length));
                            tvwTalking.setText(mEntity.getTalkings()[msg.arg2].getTalkingStr());
                            tvwIatResult.setText("");
                        }
                        break;
                    // obj carries the answers array; the first entry is shown as the expected
                    // answer and an empty array falls back to 是. The prompt text depends on
                    // whether answer checking is enabled in TtdCache.
                    case 3: // 等待用户回答
                        layoutTTS.setVisibility(View.GONE);
                        imgSpeaking.setImageLevel(0);
                        tvwIatState.setTextColor(getResources().getColor(R.color.ttd_nomal));
                        tvwIatState.setText(TtdCache.getCache().isAnswerCheckEnable() ? "识别中，请回答" : "请回答");
                        tvwIatResult.setText("");
                        layoutIAT.setVisibility(View.VISIBLE);
                        tvwTalking.scrollTo(0, 0);
                        String[] answers = (String[]) msg.obj;
                        tvwIatAnswer.setText(answers.length > 0 ? answers[0] : "是");
                        break;
                    // arg1 picks the state text from TtdCache's answer warning words, and arg2 is
                    // a color resource id applied to both the result and the state text.
                    case 4: // 识别结果
                        tvwIatResult.setText((String) msg.obj);
                        tvwIatState.setText(TtdCache.getCache().getAnswerWarningWords()[msg.arg1]);
                        tvwIatResult.setTextColor(getResources().getColor(msg.arg2));
                        tvwIatState.setTextColor(getResources().getColor(msg.arg2));
                        break;
                    // Switches to the complete layout, then asks the control to stop with true,
                    // the same flag the stop-retry button uses.
                    case 5: // 话术播放完成
                        complete();
                        control.stopRecord(mEntity.getSerialNo(), true, mEntity.getTtdOrderNo());
                        break;
                    // Starts the blinking of timerTag with the animation built in initView.
                    case 6: // 开始录制成功
                        recording();
                        isRecording = true;
                        alphaAnimation.start();
                        break;
                    case 7: // 开始录制失败
                        startRecordError((String) msg.obj);
                        break;
                    // url is set before finish so that onDestroy computes result code 0.
                    case 8: // 结束录制成功
                        alphaAnimation.cancel();
                        isRecording = false;
                        url = "success";
                        InternalEventNotify.getEvent().onSuccess(mEntity.getSerialNo());
                        finish();
                        break;
                    case 9: // 结束录制失败
                        stopRecordError((String) msg.obj);
                        break;
                    // errMsg is set and url stays empty, so onDestroy reports code 1 unless the
                    // user had already cancelled.
                    case 10: // 录制异常结束
                        Toast.makeText(QaRecordActivity.this, "录制异常结束", Toast.LENGTH_SHORT)
                                .show();
                        errMsg = "录制异常结束";
                        finish();
                        break;
                    case 11: // 音量更新
                        if (imgSpeaking != null && layoutIAT.getVisibility() == View.VISIBLE) {
                            imgSpeaking.setImageLevel(msg.arg1);
                        }
                        break;
                    // The value is formatted before the increment. When miss reaches 6, after the
                    // sixth tick, a new thread asks the control for the user list off the main
                    // thread; because miss only grows, this happens once.
                    case 12: // 计时更新
                        tvwTime.setText(DateUtils.FormatMiss(miss));
                        miss++;
                        if (miss == 6) {
                            new Thread(() -> control.queryUserList(mEntity.getSerialNo())).start();
                        }
                        break;
                    case 13: // 人脸提示显示状态
                        // arg1 of 0 shows the face hint; any other value hides it while keeping
                        // its space.
                        tvwWarning.setVisibility(msg.arg1 == 0 ? View.VISIBLE : View.INVISIBLE);
                        break;
                    case 14: // 质检提示
                        showWarningMsg();
                        break;
                    default:
                        break;
                }
            }

        };
    }

    /**
     * Binds views and shows the ready layout first, then requests permissions. The control is
     * created only once permission is granted: either inside this call when both permissions are
     * already held, or later in onRequestPermissionsResult.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_record);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Record data supplied by the caller under bundle_record_data; the handler cases, the
        // dialogs and onDestroy all read from it.
        mEntity = this.getIntent().getParcelableExtra("bundle_record_data");

        managerLY = findViewById(R.id.managerLY);
        layoutTime = findViewById(R.id.layoutTime);
        layoutIAT = findViewById(R.id.layoutIAT);
        layoutTTS = findViewById(R.id.layoutTTS);
        layoutRecord = findViewById(R.id.layoutRecord);
        layoutNotRecording = findViewById(R.id.layoutNotRecording);
        timerTag = findViewById(R.id.timerTag);
        tvwTime = findViewById(R.id.tvwTime);
        tvwTitle1 = findViewById(R.id.tvwTitle1);
        tvwTitle2 = findViewById(R.id.tvwTitle2);
        tvwTalking = findViewById(R.id.tvwTalking);
        tvwIatResult = findViewById(R.id.tvwIatResult);
        tvwIatState = findViewById(R.id.tvwIatState);
        tvwIatAnswer = findViewById(R.id.tvwIatAnswer);
        tvwWarning = findViewById(R.id.tvwWarning);
        // Lets long talking text scroll; message 3 scrolls it back to the top.
        tvwTalking.setMovementMethod(ScrollingMovementMethod.getInstance());

        imgBack = findViewById(R.id.imgBack);
        imgSwich = findViewById(R.id.imgSwich);
        imgSpeaking = findViewById(R.id.imgSpeaking);

        layoutRecord.setOnClickListener(new recordListener());
        imgBack.setOnClickListener(new BackListener());
        imgSwich.setOnClickListener(new SwitchListener());

        ready();

        requestPermissions(perms, new PermissionListener() {

            @Override
            public void onGranted() {
                initView();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                // Denial ends the screen; with url empty and isCancel false, onDestroy reports
                // code 1 together with this text.
                errMsg = "未授予相机或麦克风权限";
                finish();
            }
        });
    }

    /**
     * Runs only after permission is granted, and until then control is null, which is why the
     * click listeners and onStop check it. The animation fades from 0.1 to 1 alpha over 500 ms and
     * reverses forever, giving one blink per second; it is attached to timerTag here but only
     * started by message 6.
     */
    public void initView() {
        alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        timerTag.setAnimation(alphaAnimation);
        control = new ComunicationControl(this, handler);
        control.initControls(mEntity);
    }

    /**
     * UI初始化
     */
    private void ready() {
        // Pre-recording layout: hides the timer, the prompt and the answer area. It also hides the
        // expected answer when answer warnings are turned off in TtdCache.
        layoutTime.setVisibility(View.GONE);
        imgSwich.setVisibility(View.VISIBLE);
        layoutNotRecording.setVisibility(View.VISIBLE);
        layoutTTS.setVisibility(View.GONE);
        layoutIAT.setVisibility(View.GONE);
        if (!TtdCache.getCache().isAnswerWarningEnable()) {
            tvwIatAnswer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Layout after the last talking: everything is hidden except the camera switch.
     */
    private void complete() {
        layoutTime.setVisibility(View.GONE);
        imgSwich.setVisibility(View.VISIBLE);
        layoutNotRecording.setVisibility(View.GONE);
        layoutTTS.setVisibility(View.GONE);
        layoutIAT.setVisibility(View.GONE);
    }

    /**
     * 正在录制视频界面
     */
    private void recording() {
        // Shows the timer and hides camera switching while recording runs.
        layoutTime.setVisibility(View.VISIBLE);
        imgSwich.setVisibility(View.GONE);
        layoutNotRecording.setVisibility(View.GONE);
        layoutNotRecording.requestLayout();
        layoutTTS.setVisibility(View.GONE);
        layoutIAT.setVisibility(View.GONE);
    }

    /**
     * Record tap; ignored until initView has created the control.
     */
    class recordListener implements View.OnClickListener {
        public void onClick(View v) {
            if (control != null) {
                control.startRecord(mEntity, myUid);
            }
        }
    }

    class BackListener implements View.OnClickListener {
        public void onClick(View v) {
            backEvent();
        }
    }

    class SwitchListener implements View.OnClickListener {
        public void onClick(View v) {
            if (control != null) {
                control.switchCamera();
            }
        }
    }

    /**
     * Shared by the back button and the back key. Exiting stops a running recording with false and
     * marks the session cancelled, so onDestroy reports code 2.
     */
    private void backEvent() {
        showDialog(isRecording ? "当前正在进行录制，请确认是否退出录音录像？" : "请确认是否退出录音录像？",
                "继续双录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                    }
                }, "退出双录",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                        if (isRecording) {
                            control.stopRecord(mEntity.getSerialNo(), false, mEntity.getTtdOrderNo());
                        }
                        isCancel = true;
                        finish();
                    }
                });
    }

    /**
     * Replaces any earlier preview with a new SurfaceView set as a media overlay and hands it to
     * the control together with myUid.
     */
    private void setupLocalVideo(ViewGroup managerLY) {
        managerLY.removeAllViews();
        managerLY.setVisibility(View.VISIBLE);
        SurfaceView surface = new SurfaceView(this);
        surface.setZOrderMediaOverlay(true);
        managerLY.addView(surface);
        control.setRender(surface, myUid);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isBacked is set only in onStop, so the first start skips this. Later returns show the
        // countdown warning, whose timer then closes the screen.
        if (isBacked) {
            showWarningMsg("系统提示", "由于应用程序退出到后台，通话异常结束。");
            errMsg = "由于应用程序退出到后台，通话异常结束。";
        }
    }

    /**
     * Mutes local audio and video whenever the screen stops, once the control exists.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (control != null)
            control.muteLocalAudioAndVideo(true);
        isBacked = true;
    }

    /**
     * Dismisses any dialog so it does not outlive the paused window, and drops the reference.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }

    /**
     * Releases the control and reports the result: 0 when url was set by success, 2 when
     * cancelled, otherwise 1, and errMsg is passed only with 1. For example, a permission denial
     * gives 1 with its message, while exiting through the dialog gives 2 with null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (control != null)
            control.release();
        int resultCode = 0;
        if (TextUtils.isEmpty(url)) {
            resultCode = isCancel ? 2 : 1;
        }
        InternalEventNotify.getEvent().onComplete(mEntity, resultCode, resultCode == 1 ? errMsg : null);
    }

    /**
     * Countdown warning with a single button. The button stops a running recording with false and
     * finishes. This activity is passed as the timeout listener, so timeIsZero finishes it as
     * well.
     */
    private void showWarningMsg(String title, String msg) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = new VideoCountDownDialog.Builder(this).setMessage(msg).setTimeOutLinstener(this)
                .setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                        if (isRecording) {
                            control.stopRecord(mEntity.getSerialNo(), false, mEntity.getTtdOrderNo());
                        }
                        finish();
                    }
                }).create();
        // The dialog has already been built, and its countdown started, even when the activity is
        // finishing; only the showing is skipped.
        if (isFinishing())
            return;
        if (null != mDialog && !mDialog.isShowing())
            mDialog.show();
    }

    /**
     *
     * 功能描述：人脸质检提示，可继续或退出双录
     */
    private void showWarningMsg() {
        // Face-check prompt from message 14. Continuing calls startAudioMixing on the control, and
        // exiting works like the exit choice in backEvent.
        showDialog("请正对屏幕，保持人脸在框内",
                "继续双录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                        control.startAudioMixing();
                    }
                }, "退出双录",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                        if (isRecording) {
                            control.stopRecord(mEntity.getSerialNo(), false, mEntity.getTtdOrderNo());
                        }
                        isCancel = true;
                        finish();
                    }
                });
    }

    /**
     * Called by VideoCountDownDialog when its countdown ends; it ends the screen and leaves errMsg
     * as the warning set it.
     */
    @Override
    public void timeIsZero() {
        finish();
    }

    /**
     * Consumes back key presses so that the confirmation dialog replaces the default finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //当点击了back键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            backEvent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 功能描述：开启录音录制失败
     */
    private void startRecordError(String errMsg) {
        // Retry calls startRecord again with the same entity and uid; cancel stores the reason and
        // finishes.
        showDialog(errMsg,
                "重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                        control.startRecord(mEntity, myUid);
                    }
                }, "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                        Toast.makeText(QaRecordActivity.this, "双录结束", Toast.LENGTH_SHORT)
                                .show();

                        // The parameter errMsg hides the field, so the field is reached through
                        // QaRecordActivity.this; a message X is stored as 开始录制失败：X.
                        QaRecordActivity.this.errMsg = "开始录制失败：" + errMsg;
                        finish();
                    }
                });
    }

    /**
     * 功能描述：结束录制失败
     */
    private void stopRecordError(String errMsg) {
        // Retry repeats the stop with true. Exiting stores the prefixed reason and finishes, which
        // gives code 1 in onDestroy.
        showDialog(errMsg,
                "重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                        control.stopRecord(mEntity.getSerialNo(), true, mEntity.getTtdOrderNo());
                    }
                }, "退出",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                        Toast.makeText(QaRecordActivity.this, "双录结束", Toast.LENGTH_SHORT)
                                .show();

                        QaRecordActivity.this.errMsg = "结束录制失败：" + errMsg;
                        finish();
                    }
                });
    }

    /**
     * Two-button dialog helper: dismisses any dialog that is showing, then builds a
     * VideoCustomDialog. As with the warning dialog, it is built but not shown while the activity
     * is finishing.
     */
    private void showDialog(String msg, String btnPositive,
                            DialogInterface.OnClickListener btnDialogListener,
                            String btnTwo, DialogInterface.OnClickListener btnDialogListener1) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = new VideoCustomDialog.Builder(this).setMessage(msg)
                .setPositiveButton(btnPositive, btnDialogListener)
                .setNegativeButton(btnTwo, btnDialogListener1)
                .create();
        if (isFinishing())
            return;
        if (null != mDialog && !mDialog.isShowing())
            mDialog.show();
    }


    /**
     * 权限申请方法
     *
     * @param permissions       申请的权限
     * @param permissionListener  权限申请监听对象
     */
    private void requestPermissions(String[] permissions, PermissionListener permissionListener) {
        // Stores the listener, then asks only for the permissions not yet granted; if none are
        // missing, onGranted runs synchronously inside this call.
        mPermissionListener = permissionListener;
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]),
                    CODE_REQUEST_PERMISSION);
        } else {
            mPermissionListener.onGranted();
        }
    }

    /**
     * Routes the result to the stored listener. An empty grantResults, which the platform returns
     * when the request is interrupted, calls neither callback, so control stays null.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CODE_REQUEST_PERMISSION) {
            if (grantResults.length > 0) {
                List<String> deniedPermissions = new ArrayList<>();
                // permissions and grantResults are parallel arrays, so index i names the
                // permission whose result sits at i.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permissions[i]);
                    }
                }
                if (deniedPermissions.isEmpty()) {
                    mPermissionListener.onGranted();
                } else {
                    mPermissionListener.onDenied(deniedPermissions);
                }
            }
        }
    }

}
