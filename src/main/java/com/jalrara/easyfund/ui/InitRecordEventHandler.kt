/*
 * Bridges the record library's callbacks to the app. Both success and completion post
 * RefreshEvent(0) on the default EventBus, so subscribers refresh whatever the outcome.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.event.RefreshEvent
import com.mitator.qarecordlib.IRecordEventHandler
import com.mitator.qarecordlib.RecordEntity
import org.greenrobot.eventbus.EventBus

class InitRecordEventHandler : IRecordEventHandler {

    override fun onSuccess(serialNo: String) {
        EventBus.getDefault().post(RefreshEvent(0))
    }

    override fun onComplete(entity: RecordEntity?, code: Int, message: String?) {
        EventBus.getDefault().post(RefreshEvent(0))
    }
}
