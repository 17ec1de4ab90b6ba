/*
 * Forwards the media picked in the picture selector to JavaScriptObject.uploadFeedbackImage. A
 * null or empty result, or a cancel, does nothing.
 */
package com.jalrara.easyfund.comm

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class FeedbackImgResultListener(private val javaScriptObject: JavaScriptObject) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>?) {
        if (result != null && result.size > 0) {
            javaScriptObject.uploadFeedbackImage(result)
        }
    }

    override fun onCancel() {

    }

}
