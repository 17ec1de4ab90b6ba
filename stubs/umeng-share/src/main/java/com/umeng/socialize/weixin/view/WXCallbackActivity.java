// Stand-in for Umeng share (com.umeng.socialize), which no registry serves: the page WeChat calls
// back; its subclass hands the intent to the WeChat SDK and handles the requests and responses.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public abstract class WXCallbackActivity extends Activity implements IWXAPIEventHandler {
}
