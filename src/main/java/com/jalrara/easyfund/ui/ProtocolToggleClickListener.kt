/*
 * Flips the plan-invest screen's protocol-agreement flag on every click and then sets the protocol
 * icon from the new value, so the icon always matches the flag the activity reads.
 */
package com.jalrara.easyfund.ui

import android.view.View
import com.jalrara.easyfund.R

internal class ProtocolToggleClickListener(private val planInvestActivity: PlanInvestActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        planInvestActivity.mAgreeProtocol = !planInvestActivity.mAgreeProtocol
        if (planInvestActivity.mAgreeProtocol) {
            planInvestActivity.binding.iconProtocol.setImageResource(R.mipmap.icon_protocol_selected)
        } else {
            planInvestActivity.binding.iconProtocol.setImageResource(R.mipmap.icon_protocol_normal)
        }
    }
}
