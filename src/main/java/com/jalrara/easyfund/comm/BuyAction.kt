/*
 * Routes a buy request from a JavaScriptObject host to one of two purchase screens, chosen by the
 * type string. It starts the chosen screen from the host's activity, with the fund name and code
 * as extras.
 */
package com.jalrara.easyfund.comm

import android.app.Activity
import android.content.Intent
import com.jalrara.easyfund.ui.AppointmentBuyActivity
import com.jalrara.easyfund.ui.BuyActivity

internal class BuyAction(
    private val type: String,
    private val host: JavaScriptObject,
    private val fundName: String,
    private val fundCode: String
) : () -> Unit {
    override fun invoke() {
        // Only the exact string "0" opens the direct purchase screen. Any other value, such as "1"
        // or "", takes the appointment path, where productType is always fixed at "0".
        if (type == "0") {
            val activity: Activity = host.activity
            val intent = Intent(activity, BuyActivity::class.java)
            intent.putExtra("fundName", fundName)
            intent.putExtra("fundCode", fundCode)
            activity.startActivity(intent)
        } else {
            val activity: Activity = host.activity
            val intent = Intent(activity, AppointmentBuyActivity::class.java)
            intent.putExtra("fundName", fundName)
            intent.putExtra("fundCode", fundCode)
            intent.putExtra("productType", "0")
            activity.startActivity(intent)
        }
    }
}
