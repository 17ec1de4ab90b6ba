/*
 * Shows a warning dialog when the title bar's cancel button is tapped, and hands the dialog the
 * action that asks this same activity to cancel the order.
 */
package com.jalrara.easyfund.ui

import android.view.View
import com.jalrara.easyfund.dialog.CommonDialog

class RecordDetailPublicActivityCancelClickListener(private val host: RecordDetailPublicActivity) :
    View.OnClickListener {
    override fun onClick(view: View) {
        CommonDialog(host).config(
            "温馨提示",
            "订单撤销不可恢复，您确定要撤销吗？",
            null,
            null,
            RecordDetailPublicActivityCancelOrderAction(host)
        ).show()
    }
}
