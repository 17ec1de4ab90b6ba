// Stand-in for Umeng share (com.umeng.socialize), which no registry serves: the share request. Sharing
// is a service that isn't rebuilt: share() checks, as the service does, that WeChat is installed, and reports to
// the listener's onError that it isn't, or that this build has no share service to hand the media to.
package com.umeng.socialize;

import android.app.Activity;
import android.content.pm.PackageManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private final Activity activity;
    private SHARE_MEDIA platform;
    private BaseMediaObject media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        try {
            activity.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onError(platform, new IllegalStateException("WeChat (" + WECHAT_PACKAGE + ") is not installed"));
            return;
        }
        listener.onError(platform, new UnsupportedOperationException("This build has no share service"));
    }
}
