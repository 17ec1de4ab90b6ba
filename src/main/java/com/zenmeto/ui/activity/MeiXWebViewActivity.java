/*
 * Hosts a web page whose address is fetched by the presenter for a client id taken from the launch
 * intent; the WebView is configured and loaded only once that address arrives in setWebUrl. Script
 * on the page calls the "smAndroid" bridge to open the video screen (moved onto the main thread
 * through a Handler), to hand a string to a caller-supplied callback, or to close the screen. A
 * file upload request from the page opens a popup offering the camera or a file picker, and the
 * pending ValueCallback sits in a field until onActivityResult or a cancel path answers it. Camera
 * capture is gated by consent dialogs for storage and then camera permission, with a round trip
 * through the system app-settings screen when a request is denied. Results from the video screen,
 * and a status message on every start and resume, are pushed back to the page by loading a
 * javascript: URL that names a callback function the page supplied.
 */
package com.zenmeto.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zenmeto.R;
import com.zenmeto.base.AppManager;
import com.zenmeto.base.BaseActivity;
import com.zenmeto.entity.GoOriginalActivityInterface;
import com.zenmeto.entity.WebFromEntity;
import com.zenmeto.entity.WebPageViewEntity;
import com.zenmeto.mvp.contract.WebViewInfoContract;
import com.zenmeto.mvp.model.WebUrlModel;
import com.zenmeto.mvp.presenter.WebViewInfoPresenter;
import com.zenmeto.net.Url;
import com.zenmeto.util.CrashHandler;
import com.zenmeto.util.GsonUtil;
import com.zenmeto.util.SharedPreUtil;
import com.zenmeto.util.TokenUtil;
import com.zenmeto.widget.ErrorDialog;
import com.zenmeto.widget.PermissionDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts both as the presenter's view, receiving setWebUrl and onShowErrorMsg, and as the click
 * listener for the back icon.
 */
public class MeiXWebViewActivity extends BaseActivity<WebViewInfoPresenter, WebUrlModel> implements View.OnClickListener, WebViewInfoContract.View {
    private WebView webView;
    private ProgressBar mProgressBar;
    private ImageView iv_back;
    private TextView tv_web_title;
    /**
     * Built once per instance from the external storage root plus two subfolders; it is the
     * directory cropPhoto writes its output file into.
     */
    private String DEFAULT_SAVE_PHOTO_PATH = Environment.getExternalStorageDirectory() + File.separator + "meix" + File.separator
            + "Image";
    /**
     * Launch parameters read in initData; its base URL also fills in for a missing one in
     * goToVideoMain.
     */
    private WebPageViewEntity mWebFromEntity;//原生传过来的信息对象
    private PopupWindow mPopupWindow;
    public static final String CROP_IMAGE_NAME = "cropImage.jpg";//裁剪后要保存的图片地址;
    /**
     * Set by goToCamera right before the camera is launched and read back when the
     * CAMERA_REQUEST_CODE result arrives, so it must be assigned before that result is handled.
     */
    private File mCameraImage;
    /**
     * Counter accumulated inside one permission-result callback and reset to 0 at the end of the
     * storage and camera cases, so counts do not leak between requests.
     */
    private int mGrantedCount = 0;

    /**
     * 相册requestCode
     */
    public static final int ALBUM_REQUEST_CODE = 1002;
    /**
     * 裁剪requestCode
     */
    public static final int CROP_REQUEST_CODE = 1003;
    /**
     * Results under this code are indexed as two entries, camera first and storage second.
     */
    public static final int RC_CANMER_PERMS = 1004;
    /**
     * 相机requestCode
     */
    public static final int CAMERA_REQUEST_CODE = 1005;
    public static final String CAMERA_IMAGE_NAME = "cameraImage.jpg";
    /**
     * The runtime-request codes and the settings-screen codes are kept distinct so
     * onActivityResult and onRequestPermissionsResult can tell which step returned.
     */
    private static final int REQ_STORAGE_PERMISSION_CODE = 4097;
    private static final int REQ_CAMERA_PERMISSION_CODE = 4098;
    private static final int REQ_STORAGE_PERMISSION_SETTING_CODE = 65537;
    private static final int REQ_CAMERA_PERMISSION_SETTING_CODE = 65538;
    /**
     * Pending file-chooser callbacks; every answering path calls onReceiveValue and then nulls the
     * field, so a callback is never answered twice.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;
    /**
     * Tells a dismiss caused by choosing camera or picker apart from a dismiss by back or an
     * outside touch, which must cancel the upload.
     */
    private boolean mPickSelected;
    private String mUrl;
    // 调用回调方法
    private WebFromEntity webFromEntity;
    /**
     * Used only as a Message.what value, never as an activity request code.
     */
    private static final int JS_APP_GO_VIDEO_OPTIONS = 1001;

    /**
     * Default that initData overwrites with the launch entity's client id before any request is
     * made.
     */
    private String client_id = "10001";
    /**
     * Static handle to the most recently initialised WebView; onDestroy clears it only if it still
     * points at this instance's view.
     */
    public static WebView staticWebView;
    /**
     * Request code for the video screen; it is also echoed as requestCode in every JSON payload
     * sent to the page.
     */
    private static final int REQUEST_DOUBLE_VIDEO_CODE = 101;

    //静态对象主要用来进行回调
    public static GoOriginalActivityInterface goOriginalActivityInterface;

    private ErrorDialog errorDialog;
    public PermissionDialog permissionDialog;


    /**
     * Created while the activity is constructed on the main thread, so messages posted from bridge
     * methods, which the WebView runs on its own background thread, are handled on the UI thread
     * where activities can be started.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null){
                // A null payload becomes an empty string before it reaches goToVideoMain.
                String strMsg = "";
                if (msg.obj!=null){//此时就可以拿到webview传过来的数据
                    strMsg = msg.obj+"";
                }
                if (msg.what == JS_APP_GO_VIDEO_OPTIONS){
                    goToVideoMain(strMsg);
                }
            }
        }
    };

    /**
     * 跳转视频des页面
     *
     * @param strMsg H5传过来的JSON数据
     */
    private void goToVideoMain(String strMsg) {
        // Parses the page's JSON into webFromEntity, which later supplies the callback name used
        // by callJsMethod and onActivityResult.
        webFromEntity = GsonUtil.GsonToBean(strMsg, WebFromEntity.class);
        // A base URL missing or empty in the page's payload falls back to the one this screen was
        // launched with.
        if (webFromEntity.getBaseUrl() == null || "".equals(webFromEntity.getBaseUrl())) {
            webFromEntity.setBaseUrl(mWebFromEntity.getBaseUrl());
        }

        // A non-empty cookie from the page replaces the shared Url.COOKIE value for later
        // requests; an empty one leaves the current value alone.
        if (!TextUtils.isEmpty(webFromEntity.getCookie())) {
            Url.COOKIE = webFromEntity.getCookie();
        }
        Bundle bundle = new Bundle();

        bundle.putParcelable("url_web_entity_key", webFromEntity);
        // The video screen's result comes back to onActivityResult under
        // REQUEST_DOUBLE_VIDEO_CODE.
        DoubleVideoMainActivity.startActivityWithObject(this, REQUEST_DOUBLE_VIDEO_CODE, bundle);

    }

    /**
     * Launch without a callback; this stores null into the static callback, clearing one left by
     * an earlier launch.
     */
    public static void startActivityWithObject(Activity activity, Bundle bundle) {
        startActivityWithObject(activity, bundle, null);
    }

    public static void startActivityWithObject(Activity activity, Bundle bundle, GoOriginalActivityInterface outInterface) {

        Intent intent = new Intent();
        intent.setClass(activity, MeiXWebViewActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        activity.startActivity(intent);
        // Assigned after startActivity returns; it is read only later, when the page calls
        // mx_goOriginalActivity.
        goOriginalActivityInterface = outInterface;


    }


    @Override
    public int getLayoutId() {
        return R.layout.mx_activity_web_view;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registers this screen with the crash handler and the activity list, and publishes the
        // WebView through staticWebView before any page is loaded.
        CrashHandler.getInstance().init(this);
        AppManager.getAppManager().addActivity(this);
        webView = (WebView) findViewById(R.id.webView);
        mProgressBar = (ProgressBar) findViewById(R.id.mProgressBar);

        tv_web_title = (TextView) findViewById(R.id.tv_web_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        staticWebView = webView;

    }

    /**
     * Called only from setWebUrl, after mUrl holds the fetched address. The cache mode is set
     * twice, so the later LOAD_NO_CACHE is the setting that takes effect.
     */
    private void initWebView() {
        WebSettings webSetting = webView.getSettings();
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDomStorageEnabled(true); // 打开本地缓存提供JS调用
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Compatibility mode lets an HTTPS page load some HTTP subresources instead of blocking
        // all of them.
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setWebChromeClient(new WebChromeClient() {
            private String getRemoveHttpUrl(String title) {
                if (title == null) {
                    return "";
                }
                return title.replace("http://", "").replace("https://", "");
            }

            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title != null && !getRemoveHttpUrl(title).toLowerCase().equals(getRemoveHttpUrl(webView.getUrl()).toLowerCase())) {
                    tv_web_title.setText(title);
                }
            }

            public void onProgressChanged(WebView view, int newProgress) {
                // The bar stays visible with the current value until loading reaches 100, then it
                // is hidden.
                if (newProgress == 100) {
                    mProgressBar.setProgress(newProgress);
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setProgress(newProgress);
                    mProgressBar.setVisibility(View.VISIBLE);
                }

            }

            // Returning true tells the WebView this activity will answer filePathCallback; the
            // answer comes later from onActivityResult or cancelFileChooser.
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                uploadFiles = filePathCallback;
                initPopupView();
                return true;
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return true;
            }

        });
        // Each override defers to the default, but installing a WebViewClient at all keeps link
        // navigation inside this WebView instead of handing it to a browser.
        webView.setWebViewClient(new WebViewClient() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        // Registered before loadUrl so the first page already sees window.smAndroid.
        webView.addJavascriptInterface(new CommonJsInterface(), "smAndroid");

        webView.loadUrl(mUrl);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The entity is expected under "url_web_page_entity_key" in the intent extras.
        if (getIntent() != null) {//通过intent来解析获取的bundle
            mWebFromEntity = getIntent().getExtras().getParcelable("url_web_page_entity_key");
        }

        // A missing entity, client id or base URL shows a toast, sets the OK result and closes the
        // screen before any request is sent.
        if (mWebFromEntity == null || StringUtils.isEmpty(mWebFromEntity.getClient_id()) || StringUtils.isEmpty(mWebFromEntity.getBaseUrl())) {
            Toast.makeText(getApplicationContext(), "参数错误", Toast.LENGTH_SHORT).show();
            backWebView();
            finish();
            return;
        }
        client_id = mWebFromEntity.getClient_id();
        // A JVM system property, when set, overrides the base URL taken from the launch entity.
        Url.BASE_URL = System.getProperty("zenmeto.url", mWebFromEntity.getBaseUrl());
        // The answer arrives asynchronously in setWebUrl on success or in onShowErrorMsg on
        // failure.
        mPresenter.getWebUrl(client_id);

        // Sends any crash log saved on an earlier run.
        uploadErrorLog(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onStart as well, so returning from a stopped state sends the status message
        // to the page twice.
        callJsMethod();
    }

    @Override
    protected void onStart() {
        super.onStart();
        callJsMethod();
        // 回调到H5  首页以及每次启动的时候的状态
    }

    /**
     * 调用H5中的交易状态
     */
    private void callJsMethod() {
        // Does nothing until the page has called mx_goToVideoMain with a callback name. With name
        // "cb" the call is
        // javascript:cb({"resultCode":1,"backdata":"getStatus","requestCode":101}).
        if (webFromEntity != null && !StringUtils.isEmpty(webFromEntity.getCallBackMethodName())) {
            String callBackMethodName = webFromEntity.getCallBackMethodName();

            try {
                JSONObject jsb = new JSONObject();
                jsb.put("resultCode", 1);
                jsb.put("backdata","getStatus");
                jsb.put("requestCode", REQUEST_DOUBLE_VIDEO_CODE);
                String callJs = "javascript:" + callBackMethodName + "(" + jsb.toString() + ")";
                webView.loadUrl(callJs, null);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The stored log is cleared before it is sent, so a failed send drops it rather than retrying
     * it on the next launch.
     */
    private void uploadErrorLog(Context context) {
        String errorLog = SharedPreUtil.getPrefString(context, "meix_error_log", "");
        if (TextUtils.isEmpty(errorLog)) return;
        Map<String, Object> param = new HashMap<>();
        param.put("content", errorLog);
        SharedPreUtil.setPrefString(context, "meix_error_log", "");
        mPresenter.sendErrorLog(param);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the page history first and only falls through to the default handling
        // once there is no history left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // The back icon behaves like the back key: earlier page in history first, otherwise the
        // screen closes.
        if (v == iv_back) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {

                finish();
            }
        }
    }

    /**
     * Methods here are called from page script on the WebView's background thread, not the UI
     * thread.
     */
    private class CommonJsInterface {
        // 通过js调用native跳转到视频详情的页面,strMsg参数是js通过字符串传递过来到java端的数据
        @JavascriptInterface
        public void mx_goToVideoMain(String strMsg) {
            // Handed to mHandler so goToVideoMain runs on the main thread.
            Message msg = new Message();
            msg.what = JS_APP_GO_VIDEO_OPTIONS;
            msg.obj = strMsg;
            mHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void mx_goOriginalActivity(String strMsg) {
            if (goOriginalActivityInterface != null) {
                try {
                    // The screen is finished before the callback runs; an exception thrown by the
                    // callback shows the same toast as a missing callback.
                    finish();
                    goOriginalActivityInterface.goOriginalView(strMsg);
                } catch (Exception ex) {
                    Toast.makeText(MeiXWebViewActivity.this, "无法跳转其它页面", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(MeiXWebViewActivity.this, "无法跳转其它页面", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * 用来实现关闭页面的功能
         */
        @JavascriptInterface
        public void mx_closeWebView() {
            // The result is set before finish so it is attached when the screen closes.
            backWebView();
            finish();
        }
    }


    /**
     * 设置返回给调用方的结果
     */
    private void backWebView() {
        // Marks the result as OK with the extra "url_mx_webview_success_key" set to "success".
        Intent intent = new Intent();
        intent.putExtra("url_mx_webview_success_key", "success");
        this.setResult(RESULT_OK, intent);
    }

    /**
     * Writes a cookie of the form "clientid=<id>" for mUrl, so mUrl must already be set; client_id
     * 10001 gives "clientid=10001".
     */
    private void setCookie() {
        CookieManager cookieManager = CookieManager.getInstance();
        String cookie = "clientid=" + client_id;
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(mUrl, cookie); // 这里第一个参数是要加载URL地址
    }

    @Override
    public void setWebUrl(String url) {
        // Stores the fetched address both globally and for this screen; mUrl must be set before
        // initWebView, which loads it.
        Url.Web_URL = url;
        mUrl = url;
        //设置Cookie
        TokenUtil.setCookie();
        initWebView();

    }

    @Override
    public void onShowErrorMsg(String msg) {

        // The network-error text gets dialog type 0, any other text gets type 1; both dialogs
        // refuse back and outside touches, the left button closes the screen and the right one
        // only closes the dialog.
        if (TextUtils.equals(msg, getResources().getString(R.string.connection_network_error))) {
            // A dialog already on screen is dismissed before the field is replaced, so the old one
            // is not left open with no reference.
            if (null != errorDialog && errorDialog.isShowing()) {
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
                    closeDialog();
                    finish();
                }

                @Override
                public void onRightClick() {
                    closeDialog();
                }
            });
            errorDialog.show();
        } else {
            if (null != errorDialog && errorDialog.isShowing()) {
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
                    closeDialog();
                    finish();
                }

                @Override
                public void onRightClick() {
                    closeDialog();
                }
            });
            errorDialog.show();
        }
    }

    private void closeDialog() {
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
    }

    /**
     * 初始化图片选择popup
     */
    private void initPopupView() {
        if (mPopupWindow == null) {
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.mx_popup_select_pic, new RelativeLayout(this), false);
            mPopupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            mPopupWindow.setTouchable(true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Camera and picker set mPickSelected before dismissing, so the dismiss listener
            // leaves the pending callback for the launched flow to answer.
            rootView.findViewById(R.id.btn_pop_take_photo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPickSelected = true;
                    getPicFromCamera();
                    mPopupWindow.dismiss();
                }
            });
            rootView.findViewById(R.id.btn_pop_pick_photo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPickSelected = true;
                    openFileChooseProcess();
                    mPopupWindow.dismiss();
                }
            });
            rootView.findViewById(R.id.btn_pop_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                    cancelFileChooser();

                }

            });
            // The popup is focusable, so back or an outside touch dismisses it; this listener
            // cancels the upload in that case so the page is not left waiting.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (!mPickSelected) {
                        cancelFileChooser();
                    }
                }
            });
        }
        mPickSelected = false;
        // Shown over the whole window, anchored to the WebView at the top-left corner.
        mPopupWindow.showAtLocation(webView, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Answers each pending callback with null and clears it, which tells the page no file was
     * chosen.
     */
    private void cancelFileChooser() {
        if (uploadFile != null) {
            uploadFile.onReceiveValue(null);
            uploadFile = null;
        }
        if (uploadFiles != null) {
            uploadFiles.onReceiveValue(null);
            uploadFiles = null;
        }
    }

    /**
     * Offers any openable content of any MIME type; the chosen item comes back under
     * ALBUM_REQUEST_CODE.
     */
    private void openFileChooseProcess(){
        Intent intent= new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, "上传文件"), ALBUM_REQUEST_CODE);
    }
    
    public void refreshH5() {
        webView.reload();
    }

    /**
     * Three independent stages run in order: forwarding the video result to the page, handling a
     * return from the settings screen, then answering a pending upload based on resultCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_DOUBLE_VIDEO_CODE) {
            if (webFromEntity != null && !StringUtils.isEmpty(webFromEntity.getCallBackMethodName())) {
                String callBackMethodName = webFromEntity.getCallBackMethodName();
                String backdata = "";
                //这个地方需要接受双录
                if (data != null) {
                    backdata = data.getStringExtra("url_video_success_key");
                } else {
                    backdata = "return data null pointer exception";
                }
                try {
                    JSONObject jsb = new JSONObject();
                    jsb.put("resultCode", resultCode);
                    jsb.put("backdata", backdata);
                    jsb.put("requestCode", requestCode);
                    String callJs = "javascript:" + callBackMethodName + "(" + jsb.toString() + ")";
                    webView.loadUrl(callJs, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        // On return from settings the permission is checked again; if it is still missing, the
        // consent dialog is shown again, otherwise the camera check follows and the camera opens
        // only if that permission is also held.
        if (requestCode == REQ_STORAGE_PERMISSION_SETTING_CODE) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                checkStoragePermission();
            } else {
                if (permissionDialog != null && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
                if (checkCameraPermission()) {
                    goToCamera();
                }
                Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQ_CAMERA_PERMISSION_SETTING_CODE) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                checkCameraPermission();
            } else {
                if (permissionDialog != null && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
                goToCamera();
                Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
            }
        }

        // RESULT_CANCELED from any request code, not only the upload ones, clears the pending
        // upload callbacks.
        if (resultCode == RESULT_OK) {
            if (requestCode == ALBUM_REQUEST_CODE) {
                if (uploadFile != null) {
                    // A null result intent yields a null URI, so uploadFiles then receives a
                    // one-element array holding null.
                    Uri result = data == null ? null : data.getData();
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (uploadFiles != null) {
                    Uri result = data == null ? null : data.getData();
                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                }
            } else if (requestCode == CAMERA_REQUEST_CODE) {
                // Builds a content URI for the captured file through the provider authority
                // "<package>.fileprovider", the same one used when launching the camera.
                Uri cameraResult = FileProvider.getUriForFile(mContext, getPackageName() + ".fileprovider", mCameraImage);
                if (uploadFile != null) {
                    uploadFile.onReceiveValue(cameraResult);
                    uploadFile = null;
                }
                if (uploadFiles != null) {
                    uploadFiles.onReceiveValue(new Uri[]{cameraResult});
                    uploadFiles = null;
                }
            } else if (requestCode == CROP_REQUEST_CODE) {
                readyPostPic();
            }
        } else if (resultCode == RESULT_CANCELED) {
            cancelFileChooser();
        }
    }


    /**
     * Storage is checked before camera; when either is missing, a consent dialog shows and the
     * flow continues in onRequestPermissionsResult instead of here.
     */
    private void getPicFromCamera() {
        mPopupWindow.dismiss();
        if (checkAllPermission()) {
            goToCamera();
        }
    }

    /**
     * Requests a square 600 by 600 JPEG crop written to CROP_IMAGE_NAME under
     * DEFAULT_SAVE_PHOTO_PATH, with the result coming back under CROP_REQUEST_CODE; a null URI
     * does nothing.
     */
    public void cropPhoto(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        //设置uri和目标格式类型
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        //可裁剪
        intent.putExtra("crop", "true");
        //输出宽高比1:1
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //缩放
        intent.putExtra("scale", true);
        //图片宽高
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);
        //输出文件
        intent.putExtra("output", Uri.fromFile(new File(DEFAULT_SAVE_PHOTO_PATH, CROP_IMAGE_NAME)));
        //返回格式
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        //不启用人脸识别
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, CROP_REQUEST_CODE);
    }

    private void readyPostPic() {
        new File(DEFAULT_SAVE_PHOTO_PATH, CROP_IMAGE_NAME).exists();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case RC_CANMER_PERMS: {
                // A grant result of 0 equals PERMISSION_GRANTED; the array must hold at least two
                // entries in camera-then-storage order.
                if (grantResults[0] == 0 && grantResults[1] == 0) {
                    goToCamera();
                } else {
                    if (grantResults[0] != 0) {
                        Toast.makeText(this, "相机权限禁用了，请务必开启相机权", Toast.LENGTH_SHORT).show();

                    } else if (grantResults[1] != 0) {
                        Toast.makeText(this, "存储权限禁用了，请务必开启", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            }
            case REQ_STORAGE_PERMISSION_CODE: {
                // Counts grants and compares them with the number requested. For example, WRITE
                // and READ requested with results [0, -1] give 1 against 2, so the dialog that
                // leads to settings is shown.
                for (int gr : grantResults) {
                    if (gr == 0) {
                        mGrantedCount++;
                    }
                }
                if (mGrantedCount == permissions.length) {
                    // With storage granted the camera check follows, and it may show its own
                    // consent dialog.
                    if (checkCameraPermission()) {

                        goToCamera();
                    }
                } else {
                    permissionDialog = new PermissionDialog(this);
                    permissionDialog.setTitle("存储权限未开启");
                    permissionDialog.setContent("请在“设置-应用与权限-权限管理”中允许访问您的存储，用于图片、照片上传等");
                    permissionDialog.setListener(new PermissionDialog.OnButtonClickListener() {
                        @Override
                        public void onLeftClick() {
                            // Declining here closes the whole screen, not just the upload.
                            permissionDialog.dismiss();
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
                break;
            }
            case REQ_CAMERA_PERMISSION_CODE: {
                for (int gr : grantResults) {
                    if (gr == 0) {
                        mGrantedCount++;
                    }
                }
                if (mGrantedCount == permissions.length) {
                    goToCamera();
                } else {
                    permissionDialog = new PermissionDialog(this);
                    permissionDialog.setTitle("相机权限未开启");
                    permissionDialog.setContent("请在“设置-应用与权限-权限管理”中允许访问您的相机，用于拍照、扫描、录制视频等");
                    permissionDialog.setListener(new PermissionDialog.OnButtonClickListener() {
                        @Override
                        public void onLeftClick() {
                            permissionDialog.dismiss();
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
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * 去应用详情
     *
     * @param requestCode
     */
    private void goToAppSetting(int requestCode) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到相机
     */
    private void goToCamera() {
        // Prefers the app's external files directory and falls back to the cache directory; the
        // fixed name means each capture overwrites the previous one.
        File externalFilesDir = getExternalFilesDir(null);
        if (externalFilesDir != null) {
            mCameraImage = new File(externalFilesDir.getAbsolutePath(), CAMERA_IMAGE_NAME);
        } else {
            mCameraImage = new File(getCacheDir(), CAMERA_IMAGE_NAME);
        }
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //授予相机写入输出文件的权限
        cameraIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, getPackageName() + ".fileprovider", mCameraImage));
        startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
    }

    /**
     * Ensures DEFAULT_SAVE_PHOTO_PATH is a directory: it is created when missing, and a plain file
     * at that path is deleted and replaced by a directory.
     */
    private void isExistsImageDirs() {
        File dirFile = new File(DEFAULT_SAVE_PHOTO_PATH);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        } else {
            if (dirFile.exists() && !dirFile.isDirectory()) {
                FileUtils.delete(dirFile);
                dirFile.mkdirs();
            }
        }
    }

    private boolean checkAllPermission() {
        // Short-circuits, so no camera dialog appears while storage permission is still pending.
        return checkStoragePermission() && checkCameraPermission();
    }

    /**
     * Collects only the storage permissions not yet held and returns true when none are missing.
     * Otherwise it shows a consent dialog and returns false; the system request goes out only
     * after the user agrees, and declining cancels the pending upload.
     */
    private boolean checkStoragePermission() {
        List<String> permissions = new ArrayList<>();
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (permissions.size() != 0) {
            permissionDialog = new PermissionDialog(this);
            permissionDialog.setTitle("想访问您的存储");
            permissionDialog.setContent("需要您的同意，才能访问存储，用于图片、照片上传等");
            permissionDialog.setLeftText("不同意");
            permissionDialog.setRightText("同意");
            permissionDialog.setListener(new PermissionDialog.OnButtonClickListener() {
                @Override
                public void onLeftClick() {
                    permissionDialog.dismiss();
                    cancelFileChooser();
                }

                @Override
                public void onRightClick() {
                    permissionDialog.dismiss();
                    ActivityCompat.requestPermissions(MeiXWebViewActivity.this, permissions.toArray(new String[0]),
                            REQ_STORAGE_PERMISSION_CODE);
                }
            });
            permissionDialog.show();
            return false;
        }
        return true;
    }

    /**
     * Same pattern as checkStoragePermission for the camera permission alone, with answers
     * arriving under REQ_CAMERA_PERMISSION_CODE.
     */
    private boolean checkCameraPermission() {
        List<String> permissions = new ArrayList<>();
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (permissions.size() != 0) {
            permissionDialog = new PermissionDialog(this);
            permissionDialog.setTitle("”想访问您的相机");
            permissionDialog.setContent("需要您的同意，才能访问相机，用于拍照、扫描、录制视频等");
            permissionDialog.setLeftText("不同意");
            permissionDialog.setRightText("同意");
            permissionDialog.setListener(new PermissionDialog.OnButtonClickListener() {
                @Override
                public void onLeftClick() {
                    permissionDialog.dismiss();
                    cancelFileChooser();
                }

                @Override
                public void onRightClick() {
                    permissionDialog.dismiss();
                    ActivityCompat.requestPermissions(MeiXWebViewActivity.this, permissions.toArray(new String[0]),
                            REQ_CAMERA_PERMISSION_CODE);
                }
            });
            permissionDialog.show();
            return false;
        }
        return true;
    }


    @Override
    protected void onDestroy() {
        // The static handle is cleared only when it still refers to this instance's view, so a
        // newer instance's reference survives.
        if (staticWebView == webView) {
            staticWebView = null;
        }
        if (webView != null) {
            // The WebView is destroyed before the superclass teardown; the presenter's logout runs
            // after it.
            webView.destroy();
        }
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.logout();
        }
    }
}
