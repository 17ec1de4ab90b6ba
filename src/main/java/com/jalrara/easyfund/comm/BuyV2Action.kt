/*
 * Routes a buy request the same way as BuyAction. The difference is that the caller supplies the
 * productType extra for the appointment screen, instead of it being fixed at "0".
 */
package com.jalrara.easyfund.comm

import android.app.Activity
import android.content.Intent
import com.jalrara.easyfund.ui.AppointmentBuyActivity
import com.jalrara.easyfund.ui.BuyActivity

internal class BuyV2Action(
    private val type: String,
    private val host: JavaScriptObject,
    private val fundName: String,
    private val fundCode: String,
    private val productType: String
) : () -> Unit {
    override fun invoke() {
        // An exact match on "0" selects the direct purchase screen, which gets no productType
        // extra. Every other type value goes to the appointment screen and carries the given
        // productType.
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
            intent.putExtra("productType", productType)
            activity.startActivity(intent)
        }
    }
}
