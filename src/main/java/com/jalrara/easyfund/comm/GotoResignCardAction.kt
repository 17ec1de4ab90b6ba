/*
 * Opens the card re-signing screen for a money account. If CommUtils reports the account as empty,
 * it shows a toast instead and opens nothing.
 */
package com.jalrara.easyfund.comm

import android.app.Activity
import android.content.Intent
import com.jalrara.easyfund.ui.ResignCardActivity
import com.jalrara.easyfund.utils.CommUtils

internal class GotoResignCardAction(
    private val moneyAccount: String,
    private val host: JavaScriptObject
) : () -> Unit {
    override fun invoke() {
        if (CommUtils.isEmpty(moneyAccount)) {
            CommUtils.toast("资金账号未空")
        } else {
            val activity: Activity = host.activity
            val intent = Intent(activity, ResignCardActivity::class.java)
            // The account is the only extra the re-signing screen receives.
            intent.putExtra("moneyAccount", moneyAccount)
            activity.startActivity(intent)
        }
    }

}
