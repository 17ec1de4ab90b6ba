/*
 * Implements IRecordEventHandler with empty callbacks, so success and completion events from the
 * record library are ignored.
 */
package com.jalrara.easyfund.adapter

import com.mitator.qarecordlib.IRecordEventHandler
import com.mitator.qarecordlib.RecordEntity

class InitRecordEventHandler : IRecordEventHandler {
    override fun onSuccess(serialNo: String) {

    }

    override fun onComplete(entity: RecordEntity?, resultCode: Int, message: String?) {

    }

}
