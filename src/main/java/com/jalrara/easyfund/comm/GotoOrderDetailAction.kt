/*
 * Opens an order detail screen from the host's activity. The screen is picked by type, and either
 * screen receives the order number and fund code.
 */
package com.jalrara.easyfund.comm

import android.app.Activity
import android.content.Intent
import com.jalrara.easyfund.ui.OrderDetailActivity
import com.jalrara.easyfund.ui.RecordDetailPublicActivity

internal class GotoOrderDetailAction(
    private val type: String,
    private val host: JavaScriptObject,
    private val orderNo: String,
    private val fundCode: String
) : () -> Unit {
    override fun invoke() {
        // Type "0" opens RecordDetailPublicActivity. Any other value, such as "1", opens
        // OrderDetailActivity with the same two extras.
        if (type == "0") {
            val activity: Activity = host.activity
            val intent = Intent(activity, RecordDetailPublicActivity::class.java)
            intent.putExtra("orderNo", orderNo)
            intent.putExtra("fundCode", fundCode)
            activity.startActivity(intent)
        } else {
            val activity: Activity = host.activity
            val intent = Intent(activity, OrderDetailActivity::class.java)
            intent.putExtra("fundCode", fundCode)
            intent.putExtra("orderNo", orderNo)
            activity.startActivity(intent)
        }
    }
}
