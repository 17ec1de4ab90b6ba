/*
 * Shows one bound bank card, passed in the launching Intent under "bean", and lets the user unbind
 * it. initView reads the BankInfo, loads its logo, builds a caption in two text sizes from the
 * name and limits, and picks a card gradient by the logo code. It must run before
 * requestRemoveBankCard, which reads the lateinit mBean. The unbind row opens a confirmation
 * dialog whose confirm action posts the card's moneyAccount. On success the screen toasts and
 * finishes; failures go through the base class's resolveFailResponse and the network tips.
 */
package com.jalrara.easyfund.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.BankInfo
import com.jalrara.easyfund.comm.ImageLoader
import com.jalrara.easyfund.databinding.ActivityBankDetailBinding
import com.jalrara.easyfund.dialog.CommonDialog
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.utils.CommUtils
import com.luck.picture.lib.config.PictureMimeType
import com.umeng.analytics.MobclickAgent
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import retrofit2.HttpException
import java.io.File

class BankDetailActivity : BaseActivity() {
    /**
     * Inflating inside lazy also calls setContentView, so the first access to binding attaches the
     * layout; every view lookup below relies on that.
     */
    private val binding: ActivityBankDetailBinding by lazy {
        ActivityBankDetailBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    private lateinit var mBean: BankInfo

    override fun initView() {
        // The !! throws if the Intent has no "bean" extra, so the screen cannot open without a
        // card.
        mBean = intent.getParcelableExtra("bean")!!
        binding.titleLayout.title.text = "我的银行卡"
        binding.titleLayout.back.setOnClickListener { finish() }
        val logo = binding.logo
        val url = mBean.logoUrl
        if (!url.isNullOrEmpty()) {
            CommUtils.log("url=$url")
            // Branch order decides the loader: anything starting with "http", so https too, goes
            // to ImageLoader; otherwise PictureMimeType.isContent picks the content-URI path, and
            // whatever remains is read as a local file path. A null or empty URL leaves the logo
            // view untouched.
            if (url.startsWith("http")) {
                ImageLoader.displayImage(url, logo)
            } else if (PictureMimeType.isContent(url)) {
                Picasso.get().load(Uri.parse(url)).config(Bitmap.Config.RGB_565).into(logo)
            } else {
                Picasso.get().load(Uri.fromFile(File(url))).config(Bitmap.Config.RGB_565).into(logo)
            }
        }

        val bankName = "${mBean.bankName}(尾号${mBean.bankCardSuffix})"
        val limitInfo: String
        // Only payFlag "0" gets the offline-only text, shows the tag and hides the limit row; any
        // other value, including null, takes the formatted limits branch.
        if (mBean.payFlag == "0") {
            limitInfo = "仅支持私募线下打款交易"
            binding.tag.visibility = View.VISIBLE
            binding.layoutLimit.visibility = View.GONE
            binding.tag.background =
                CommUtils.getRoundBg(Color.parseColor("#33FFFFFF"), Color.parseColor("#33FFFFFF"), 4f)
        } else {
            limitInfo =
                "单笔限额${CommUtils.formatMoneyLimit(mBean.oneTradeLimit)}，单日限额${CommUtils.formatMoneyLimit(mBean.oneDayLimit)}"
        }
        // Example: if bankName is 10 characters, indices 0–9 get the 46px span and index 10 (the
        // newline) to the end gets 38px. limitInfo is assigned in both branches, so the second
        // range is never empty. AbsoluteSizeSpan(int) sizes are in pixels.
        val spannableString = SpannableString("$bankName\n$limitInfo")
        spannableString.setSpan(
            AbsoluteSizeSpan(46),
            0,
            bankName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            AbsoluteSizeSpan(38),
            bankName.length,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.bankDesc.setText(spannableString)

        // Unknown or null logo codes fall to the else pair, so every card gets a gradient; first
        // and second become the two colors passed to getRoundBgLTR.
        val bgColor = when (mBean.logo) {
            "CMB", "ICBC", "BOC", "GDB", "CITIC", "HXBANK" -> Pair(
                getColor(R.color.color_C63A06),
                getColor(R.color.color_D87526)
            )
            "ABC", "PSBC" -> Pair(getColor(R.color.color_65B37F), getColor(R.color.color_71C876))
            "SPDB", "CIB" -> Pair(getColor(R.color.color_5B54CC), getColor(R.color.color_6265D9))
            "CCB", "COMM" -> Pair(getColor(R.color.color_5E59FA), getColor(R.color.color_5787FC))
            "SHBANK" -> Pair(getColor(R.color.color_BC9A57), getColor(R.color.color_C6A665))
            else -> Pair(getColor(R.color.color_8020FA), getColor(R.color.color_675AF3))
        }
        binding.layoutCard.background =
            CommUtils.getRoundBgLTR(bgColor.first, bgColor.second, 10f)
        // The logo holder uses white for both colors and a 100f radius, far larger than the card's
        // 10f.
        binding.layoutLogo.background =
            CommUtils.getRoundBgLTR(Color.WHITE, Color.WHITE, 100f)

        // This row shows the raw oneTradeLimit and oneDayLimit, not the formatMoneyLimit text used
        // in the caption; it is hidden when payFlag is "0".
        binding.layoutLimit.setValue(
            "每日支付限额",
            "单笔限额${mBean.oneTradeLimit}，单日限额${mBean.oneDayLimit}",
            true
        )

        binding.layoutRemoveBinding.setValue("解除绑定", "解绑银行卡") {
            val dialog = CommonDialog(this)
            dialog.config(content = "请确定是否需要解绑该银行卡？", confirmText = "解绑") {
                requestRemoveBankCard()
            }
            dialog.show()
        }
        changeToCommitStatus()
    }

    private fun requestRemoveBankCard() {
        showLoading()
        val builder = RequestParams.Builder()
        builder.append("moneyAccount", mBean.moneyAccount)
        val params = builder.build()
        // Params are built first, but the request is sent only when connected; otherwise loading
        // is dismissed and the no-network tip is shown.
        if (NetworkUtils.isConnected()) {
            // The call runs on a new thread and both callbacks are delivered on the main thread,
            // since they touch views and call finish.
            apiService.requestRemoveBindingCard(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    CommUtils.log(JSON.toJSONString(it))
                    closeResource()
                    if (it.isSuccess()) {
                        // Null and non-null data end the same way: a toast, then finish.
                        when (it.data) {
                            null -> {
                                CommUtils.toast("解绑成功")
                                finish()
                            }
                            else -> {
                                val phoneNumber = it.data as String
                                CommUtils.toast("解绑成功")
                                finish()
                            }
                        }
                    } else {
                        // Local handling runs only when resolveFailResponse returns false. Code
                        // 601 parses data as JSON inside try, so malformed data is swallowed; any
                        // other code toasts the server message.
                        if (!resolveFailResponse(it.code, it.msg, true)) {
                            if (it.code == 601) {
                                try {
                                    val responseObject = JSONObject(it.data.toString())
                                    val phoneNumber: String =
                                        responseObject.optString("mobile") ?: ""
                                    it.code
                                } catch (e: Exception) {
                                }
                            } else {
                                CommUtils.toast(it.msg)
                                it.code
                                it.msg
                            }
                        }
                    }
                }, {
                    // With no user, a fixed placeholder is used, so the reported error string
                    // always carries a trace value.
                    val traceId = App.instance.user?.traceId ?: "未登录"
                    var resolved = false
                    try {
                        if (it is HttpException) {
                            // 500 and 502 are passed to resolveFailResponse with an empty message
                            // and count as resolved whatever it returns; other HTTP codes go
                            // through the JSON error body.
                            if (it.code() == 500 || it.code() == 502) {
                                resolveFailResponse(it.code(), "", true)
                                resolved = true
                            } else {
                                val response = it.response()
                                if (response != null && response.errorBody() != null) {
                                    // string() consumes the error body, so it is read exactly once
                                    // here and reused for parsing and reporting.
                                    val responseString = response.errorBody()!!.string()
                                    val jsonObject = JSONObject(responseString)
                                    // optString returns "" when "code" is absent, and "".toInt()
                                    // throws NumberFormatException; the catch below then leaves
                                    // resolved false.
                                    val code = jsonObject.optString("code").toInt()
                                    val message = jsonObject.optString("msg")
                                    MobclickAgent.reportError(
                                        App.instance,
                                        "用户traceId=$traceId, errorMessage=$responseString"
                                    )
                                    resolved = resolveFailResponse(code, message, true)
                                }
                            }
                        } else {
                            MobclickAgent.reportError(
                                App.instance,
                                "用户traceId=$traceId, errorMessage=${it.message}"
                            )
                            CommUtils.log("未判断的异常=${it.message}")
                        }
                    } catch (e: Exception) {
                        resolved = false
                        e.printStackTrace()
                    }

                    // An unresolved error shows a retry tip calling retryRequest, but only while
                    // hasCommitRequest is false.
                    if (!resolved) {
                        if (!hasCommitRequest) {
                            showNetworkErrorTip { retryRequest() }
                        }
                    }
                    it.printStackTrace()
                    // In every error case, closeResource runs only after any tip has been shown.
                    closeResource()
                    CommUtils.log("error=${it.message}")
                })

        } else {
            dismissLoading()
            showNoNetworkTip()
        }
    }

}
