/*
 * Mutable event holding a list of CommonUploadResp, which starts empty.
 */
package com.jalrara.easyfund.event

import com.jalrara.easyfund.bean.CommonUploadResp

class FeedbackImgUploadSuccessEvent {
    var result:MutableList<CommonUploadResp> = mutableListOf()
}
