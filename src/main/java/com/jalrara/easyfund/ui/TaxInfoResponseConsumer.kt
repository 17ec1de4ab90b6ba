/*
 * Applies a tax-info reply to TaxActivity's form. On success with data, the info is stored on the
 * activity, the name, birth, address and tax-number fields are filled, and the activity moves to
 * its commit state. Failures go first to BaseActivity.resolveFailResponse, and only unhandled ones
 * reach the local fallback. A successful reply with null data leaves the form untouched.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.TaxInfo
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils

import io.reactivex.rxjava3.functions.Consumer

import org.json.JSONObject

class TaxInfoResponseConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val taxActivity: TaxActivity
): Consumer<Response<TaxInfo>>
{
    override fun accept(it: Response<TaxInfo>) {
        CommUtils.log(JSON.toJSONString(it))
        // Closed before any branch, so every outcome, including a success with null data, ends the
        // loading state.
        activity.closeResource()
        if (it.isSuccess()) {
            if (it.data != null) {
                val info = it.data!!
                taxActivity.taxInfo = info
                taxActivity.binding.layoutLastName.setValue(info.firstName)
                taxActivity.binding.layoutFirstName.setValue(info.lastName)
                taxActivity.binding.addressBirth.setText(info.birthAddress)
                // An empty birth date is skipped, so the date field keeps what it already shows.
                if (!CommUtils.isEmpty(info.birthDate))
                    taxActivity.binding.layoutCertificateDate.setValue(info.birthDate)
                taxActivity.binding.layoutUserAddress.setValue(info.currentAddress)
                // Status "1" shows the number. Any other status shows the reason when there is
                // one, and otherwise falls back to the number.
                if (info.tinStatus == "1")
                {
                    taxActivity.binding.taxNo.setText(info.tinNumber)
                    // Puts the cursor after the last character of the filled text.
                    taxActivity.binding.taxNo.setSelection(info.tinNumber.length)
                }
                else
                {
                    if (!CommUtils.isEmpty(info.reason))
                    {
                        // With a reason given, the form switches to the no-number option: the
                        // selected circle goes on textTaxNo and the empty circle on textTaxHave.
                        taxActivity.hasTaxNo = false
                        taxActivity.binding.taxNo.setText(info.reason)
                        taxActivity.binding.taxNo.setSelection(info.reason.length)
                        val drawableYes = taxActivity.getDrawable(R.mipmap.icon_circle_selected)
                        val drawableNo = taxActivity.getDrawable(R.mipmap.icon_circle_normal)
                        taxActivity.binding.textTaxNo.setCompoundDrawablesWithIntrinsicBounds(
                            drawableYes,
                            null,
                            null,
                            null
                        )
                        taxActivity.binding.textTaxHave.setCompoundDrawablesWithIntrinsicBounds(
                            drawableNo,
                            null,
                            null,
                            null
                        )
                    } else
                    {
                        taxActivity.binding.taxNo.setText(info.tinNumber)
                        taxActivity.binding.taxNo.setSelection(info.tinNumber.length)
                    }
                }
                // Set before changeToCommitStatus is called, so that call already sees the date
                // flag raised.
                taxActivity.chooseDate = true
                taxActivity.changeToCommitStatus()
            }
        } else {
            if (!activity.resolveFailResponse(
                    it.code,
                    it.msg,
                    showNoNetworkTip
                )
            ) {
                // Code 601 is consumed silently, and any other unhandled code is shown as a toast
                // of the server message.
                if (it.code == 601) {
                    // The mobile field is read but not used further
                    try {
                        JSONObject(it.data.toString()).optString("mobile")
                    } catch (e: Exception) {
                    }
                } else
                    CommUtils.toast(it.msg)
            }
        }
    }
}
