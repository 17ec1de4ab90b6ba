/*
 * Share callback listener whose start, result, error and cancel methods are all empty, so no share
 * outcome triggers any action.
 */
package com.jalrara.easyfund.comm

import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareResultListener : UMShareListener {
    override fun onStart(platform: SHARE_MEDIA?) {

    }

    override fun onResult(platform: SHARE_MEDIA) {

    }

    override fun onError(platform: SHARE_MEDIA?, throwable: Throwable?) {

    }

    override fun onCancel(platform: SHARE_MEDIA?) {

    }

}
