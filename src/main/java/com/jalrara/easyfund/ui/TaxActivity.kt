/*
 * Collects an investor's tax-residency details and sends them to the server. On setup the screen
 * styles its labels and wires a two-way choice between giving a taxpayer ID and giving a reason.
 * It then loads any saved record to prefill the form. One text box, taxNo, holds either the ID or
 * the reason, and the flags hasTaxNo and chooseDate plus the cached taxInfo carry state between
 * the load, the toggle listeners and confirm(). Both requests run on a new thread and deliver
 * results on the main thread.
 */
package com.jalrara.easyfund.ui

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.TaxInfo
import com.jalrara.easyfund.databinding.ActivityTaxBinding
import com.jalrara.easyfund.event.TaxEvent
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import retrofit2.HttpException

class TaxActivity : BaseActivity() {

    /**
     * Created on first access, which is the first line of initView, so every later view lookup
     * goes through the same binding.
     */
    internal val binding: ActivityTaxBinding by lazy {
        TaxBindingInflater(this)() as ActivityTaxBinding
    }

    /**
     * Becomes true once a date is picked or a saved record loads, and confirm() refuses to submit
     * until then. The flag is checked instead of the row's text.
     */
    internal var chooseDate = false
    /**
     * True means taxNo holds an ID and is sent with tinStatus 1, and false means it holds a reason
     * and is sent with tinStatus 0. It starts true, so an empty form defaults to ID mode.
     */
    internal var hasTaxNo = true
    /**
     * Last record loaded from the server, null until a load succeeds with data. The toggle
     * listeners read it to restore the saved ID or reason.
     */
    internal var taxInfo: TaxInfo? = null

    override fun initView() {
        binding.titleLayout.title.text = "投资者信息采集-税收居民身份"
        val title = binding.titleLayout.title
        val titleSpan = SpannableString(title.text.toString())
        // Covers the whole title with one size span, from 0 to its length, and the spanned copy
        // replaces the plain text.
        titleSpan.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(50)), 0, title.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        title.text = titleSpan
        binding.titleLayout.back.setOnClickListener {
            finish()
        }

        // The surname row is filled from the server's lastName on load, and confirm() sends its
        // value back as lastName.
        binding.layoutFirstName.setEditable().setValue("姓(英文和拼音)", "", true)
        binding.layoutFirstName.setHintText("请输入")
        binding.layoutLastName.setEditable().setValue("名(英文和拼音)", "", true)
        binding.layoutLastName.setHintText("请输入")
        // This row takes no typing; a tap opens the date picker, which writes the value and sets
        // chooseDate.
        binding.layoutCertificateDate.setValue("证件有效期", "请选择", true) {
            showDateDialog()
        }
        binding.layoutUserAddress.setEditable().setValue("现居住地址(中文)", "", true)
        binding.layoutUserAddress.setHintText("请输入")

        val textAddressBirthDesc = binding.textAddressBirthDesc
        val addressBirthDescSpan = SpannableString(textAddressBirthDesc.text.toString())
        addressBirthDescSpan.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(36)), 0, textAddressBirthDesc.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textAddressBirthDesc.text = addressBirthDescSpan
        val textAddressBirthDesc1 = binding.textAddressBirthDesc1
        val addressBirthDesc1Span = SpannableString(textAddressBirthDesc1.text.toString())
        addressBirthDesc1Span.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(36)), 0, textAddressBirthDesc1.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textAddressBirthDesc1.text = addressBirthDesc1Span

        val textTaxNo = binding.textTaxNo
        val taxNoSpan = SpannableString(textTaxNo.text.toString())
        taxNoSpan.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(36)), 0, textTaxNo.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textTaxNo.text = taxNoSpan
        val textTaxHave = binding.textTaxHave
        val taxHaveSpan = SpannableString(textTaxHave.text.toString())
        taxHaveSpan.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(36)), 0, textTaxHave.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textTaxHave.text = taxHaveSpan

        // Switching to reason mode swaps both radio icons and replaces the taxNo contents with the
        // saved reason, or with empty text and a hint. Anything typed before the switch is
        // discarded.
        binding.textTaxNo.setOnClickListener {
            hasTaxNo = false
            val selectedIcon = getDrawable(R.mipmap.icon_circle_selected)
            val normalIcon = getDrawable(R.mipmap.icon_circle_normal)
            binding.textTaxNo.setCompoundDrawablesWithIntrinsicBounds(selectedIcon, null, null, null)
            binding.textTaxHave.setCompoundDrawablesWithIntrinsicBounds(normalIcon, null, null, null)
            if (taxInfo != null && !CommUtils.isEmpty(taxInfo!!.reason)) {
                binding.taxNo.setText(taxInfo!!.reason)
                // Places the cursor after the restored text.
                binding.taxNo.setSelection(taxInfo!!.reason.length)
            } else {
                binding.taxNo.setText("")
                binding.taxNo.hint = "请输入原因"
            }
        }
        // Mirror of the reason toggle; it restores the saved ID, or clears the box and shows the
        // ID hint.
        binding.textTaxHave.setOnClickListener {
            hasTaxNo = true
            val selectedIcon = getDrawable(R.mipmap.icon_circle_selected)
            val normalIcon = getDrawable(R.mipmap.icon_circle_normal)
            binding.textTaxHave.setCompoundDrawablesWithIntrinsicBounds(selectedIcon, null, null, null)
            binding.textTaxNo.setCompoundDrawablesWithIntrinsicBounds(normalIcon, null, null, null)
            if (taxInfo != null && !CommUtils.isEmpty(taxInfo!!.tinNumber)) {
                binding.taxNo.setText(taxInfo!!.tinNumber)
                binding.taxNo.setSelection(taxInfo!!.tinNumber.length)
            } else {
                binding.taxNo.setText("")
                binding.taxNo.hint = "请输入纳税人识别编号"
            }
        }

        binding.confirm.setOnClickListener {
            confirm()
        }

        // The load starts after every listener is wired, so a prefilled record lands in fully
        // configured views.
        requestTaxInfo()
    }

    private fun requestTaxInfo() {
        // Without a connection no request is made; the loading state is cleared and a no-network
        // tip is shown.
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }
        // The fetch sends no parameters of its own beyond what the builder adds.
        apiService.requestTaxInfo(RequestParams.Builder().build())
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { responseBean: Response<TaxInfo> ->
                CommUtils.log(JSON.toJSONString(responseBean))
                closeResource()
                if (responseBean.isSuccess) {
                    responseBean.data?.let {
                        this.taxInfo = it
                        // Crossed mapping: the surname row shows lastName and the given-name row
                        // shows firstName, matching how confirm() sends them back.
                        binding.layoutFirstName.setValue(it.lastName)
                        binding.layoutLastName.setValue(it.firstName)
                        // The row labelled as the certificate validity date shows the server's
                        // birthDate, and confirm() sends that row as birthDate.
                        binding.layoutCertificateDate.setValue(it.birthDate)
                        // Counts a loaded record as a chosen date, so the user can submit without
                        // reopening the picker.
                        chooseDate = true
                        binding.layoutUserAddress.setValue(it.currentAddress)
                        binding.addressBirth.setText(it.birthAddress)
                        // Any tinStatus other than the string "1", null included, puts the form in
                        // reason mode.
                        hasTaxNo = it.tinStatus == "1"
                        if (it.tinStatus == "1") {
                            val selectedIcon = getDrawable(R.mipmap.icon_circle_selected)
                            val normalIcon = getDrawable(R.mipmap.icon_circle_normal)
                            binding.textTaxHave.setCompoundDrawablesWithIntrinsicBounds(selectedIcon, null, null, null)
                            binding.textTaxNo.setCompoundDrawablesWithIntrinsicBounds(normalIcon, null, null, null)
                            binding.taxNo.setText(it.tinNumber)
                            binding.taxNo.setSelection(it.tinNumber.length)
                        } else {
                            val selectedIcon = getDrawable(R.mipmap.icon_circle_selected)
                            val normalIcon = getDrawable(R.mipmap.icon_circle_normal)
                            binding.textTaxNo.setCompoundDrawablesWithIntrinsicBounds(selectedIcon, null, null, null)
                            binding.textTaxHave.setCompoundDrawablesWithIntrinsicBounds(normalIcon, null, null, null)
                            binding.taxNo.setText(it.reason)
                            binding.taxNo.setSelection(it.reason.length)
                        }
                    }
                } else {
                    // A true result from resolveFailResponse means the failure was already
                    // handled. Otherwise the server message is toasted, except for code 601.
                    if (!resolveFailResponse(responseBean.code, responseBean.msg, true)) {
                        if (responseBean.code == 601) {
                            try {
                                JSONObject(responseBean.data.toString()).optString("mobile")
                            } catch (e: Exception) {
                            }
                        } else {
                            CommUtils.toast(responseBean.msg)
                        }
                    }
                }
            }, Consumer { throwable: Throwable ->
                val traceId: String = if (App.getInstance().user == null) "未登录" else App.getInstance().user!!.traceId
                // isHandle records whether the failure has already been shown to the user; it
                // decides below whether the retry tip appears.
                val isHandle = try {
                    var msgResult = false
                    if (throwable is HttpException) {
                        //判断是不是500或502错误
                        if (throwable.code() == 500 || throwable.code() == 502) {
                            // A 500 or 502 always counts as handled, whatever resolveFailResponse
                            // returns.
                            resolveFailResponse(throwable.code(), "", true)
                            msgResult = true
                        } else {
                            if (throwable.response() != null && throwable.response()!!.errorBody() != null) {
                                val errorBody = throwable.response()!!.errorBody()
                                val bodyString = errorBody!!.string()
                                val bodyJson = JSONObject(bodyString)
                                // The code is read as a string and converted; a missing or
                                // non-numeric code throws, and the catch below turns that into
                                // unhandled.
                                val code = bodyJson.optString("code").toInt()
                                val msg = bodyJson.optString("msg")
                                MobclickAgent.reportError(App.getInstance(), "用户traceId=$traceId, errorMessage=$bodyString")
                                // Only this path and the 500/502 path can mark the error as
                                // handled. Errors that are not HTTP errors are reported and logged
                                // but stay unhandled.
                                msgResult = resolveFailResponse(code, msg, true)
                            }
                        }
                    } else {
                        MobclickAgent.reportError(App.getInstance(), "用户traceId=" + traceId + ", errorMessage="
                                + throwable.message)
                        CommUtils.log("未判断的异常=" + throwable.message)
                    }
                    msgResult
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any failure while reading or parsing the error body leaves the error
                    // unhandled, so the retry tip is offered.
                    false
                }

                // The retry tip appears only when nothing handled the error and hasCommitRequest
                // is false.
                if (!isHandle && !hasCommitRequest) {
                    showNetworkErrorTip { retryRequest() }
                }
                throwable.printStackTrace()
                // Runs after the tip decision, on every error path.
                closeResource()
                CommUtils.log("error=" + throwable.message)
            })
    }

    /**
     * Builds a year-month-day string with month and day padded to two digits. For example, month 3
     * and day 7 give "-03-07" after the year, while month 11 and day 25 stay "-11-25".
     */
    private fun showDateDialog() {
        val picker = DatePicker(this)
        picker.setTitle("请选择证件有效期")
        picker.setOnDatePickedListener { year, month, day ->
            val stringBuilder = StringBuilder()
            stringBuilder.append(year).append("-")
            if (month < 10) {
                stringBuilder.append("0").append(month)
            } else {
                stringBuilder.append(month)
            }
            stringBuilder.append("-")
            if (day < 10) {
                stringBuilder.append("0").append(day)
            } else {
                stringBuilder.append(day)
            }
            binding.layoutCertificateDate.setValue(stringBuilder.toString())
            chooseDate = true
        }
        picker.show()
    }

    /**
     * Checks run in a fixed order: surname, given name, date chosen, then ID or reason. The first
     * failure toasts and returns, and the two name rows also shake.
     */
    private fun confirm() {
        //去空格
        val firstName = binding.layoutFirstName.getValue().replace("\\s".toRegex(), "")
        if (firstName.isEmpty()) {
            CommUtils.toast("请输入姓")
            CommUtils.startShakeAnimation(binding.layoutFirstName)
            return
        }
        val lastName = binding.layoutLastName.getValue().replace("\\s".toRegex(), "")
        if (lastName.isEmpty()) {
            CommUtils.toast("请输入名")
            CommUtils.startShakeAnimation(binding.layoutLastName)
            return
        }
        if (!chooseDate) {
            CommUtils.toast("请选择证件有效期")
            return
        }
        // Every whitespace character is removed, not just the ends, so "Room 5" becomes "Room5".
        // The current address and birth address are never checked for emptiness, so both may be
        // sent empty.
        val currentAddress = binding.layoutUserAddress.getValue().replace("\\s".toRegex(), "")
        val taxNo = binding.taxNo.text.toString().replace("\\s".toRegex(), "")
        // The same box serves both modes, so only the message differs; an empty box always blocks
        // submission.
        if (hasTaxNo && taxNo.isEmpty()) {
            CommUtils.toast("请输入纳税人识别号")
            return
        }
        if (!hasTaxNo && taxNo.isEmpty()) {
            CommUtils.toast("请输入原因")
            return
        }
        val birthAddress = binding.addressBirth.text.toString().replace("\\s".toRegex(), "")

        // The given-name row is sent as firstName and the surname row as lastName, mirroring the
        // mapping used on load.
        val params = RequestParams.Builder()
                .append("birthAddress", birthAddress)
                .append("birthDate", binding.layoutCertificateDate.getValue())
                .append("currentAddress", currentAddress)
                .append("firstName", lastName)
                .append("lastName", firstName)
                .apply {
                    // tinStatus is sent as the number 1 or 0, while the load compares it with the
                    // string "1".
                    if (hasTaxNo) {
                        append("tinStatus", 1)
                                .append("tinNumber", taxNo)
                    } else {
                        append("tinStatus", 0)
                                .append("reason", taxNo)
                    }
                }.build()

        // Loading is shown before the connection check, and the no-network path dismisses it
        // again.
        showLoading()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }

        apiService.requestUpdateTax(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { responseBean: Response<String> ->
                        CommUtils.log(JSON.toJSONString(responseBean))
                        closeResource()
                        if (responseBean.isSuccess) {
                            // Only a success with null data posts the event and closes the screen;
                            // a success that carries data leaves the screen open.
                            if (responseBean.data == null) {
                                // The launching intent must carry a "taxType" extra; without it
                                // the non-null assertion throws here.
                                EventBus.getDefault().post(TaxEvent(intent.getStringExtra("taxType")!!))
                                finish()
                            }
                        } else {
                            if (!resolveFailResponse(responseBean.code, responseBean.msg, true)) {
                                if (responseBean.code == 601) {
                                    try {
                                        JSONObject(responseBean.data.toString()).optString("mobile")
                                    } catch (e: Exception) {

                                    }
                                } else {
                                    CommUtils.toast(responseBean.msg)
                                }
                            }
                        }
                    }, Consumer { throwable: Throwable ->
                        val traceId: String = if (App.getInstance().user == null) "未登录" else App.getInstance().user!!.traceId
                        // Same classification as the fetch's error handler: 500/502 is handled, a
                        // parsed error body defers to resolveFailResponse, and anything else is
                        // unhandled.
                        val isHandle = try {
                            var msgResult = false
                            if (throwable is HttpException) {
                                //判断是不是500或502错误
                                if (throwable.code() == 500 || throwable.code() == 502) {
                                    resolveFailResponse(throwable.code(), "", true)
                                    msgResult = true
                                } else {
                                    if (throwable.response() != null && throwable.response()!!.errorBody() != null) {
                                        val errorBody = throwable.response()!!.errorBody()
                                        val bodyString = errorBody!!.string()
                                        val bodyJson = JSONObject(bodyString)
                                        val code = bodyJson.optString("code").toInt()
                                        val msg = bodyJson.optString("msg")
                                        MobclickAgent.reportError(App.getInstance(), "用户traceId=$traceId, errorMessage=$bodyString")
                                        msgResult = resolveFailResponse(code, msg, true)
                                    }
                                }
                            } else {
                                MobclickAgent.reportError(App.getInstance(), "用户traceId=" + traceId + ", errorMessage="
                                        + throwable.message)
                                CommUtils.log("未判断的异常=" + throwable.message)
                            }
                            msgResult
                        } catch (e: Exception) {
                            e.printStackTrace()
                            false
                        }

                        if (!isHandle && !hasCommitRequest) {
                            // Retrying here goes through retryRequest, which reloads the saved
                            // record rather than resubmitting the form.
                            showNetworkErrorTip { retryRequest() }
                        }
                        throwable.printStackTrace()
                        closeResource()
                        CommUtils.log("error=" + throwable.message)
                    })
    }

    /**
     * Called from the retry tip shown by both error handlers; it always repeats the initial fetch.
     */
    override fun retryRequest() {
        requestTaxInfo()
    }
}
