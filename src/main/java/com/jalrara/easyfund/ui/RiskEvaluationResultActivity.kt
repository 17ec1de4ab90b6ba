/*
 * Shows the user's current risk assessment result. initView wires the buttons, starts the level
 * request and may offer a redo dialog, and the response then fills in the validity dates, level
 * text, tips and a row of tags. Tags are drawn cumulatively from the fixed R1–R5 list up to the
 * returned level code. Failed responses go first to resolveFailResponse, and thrown errors go
 * through RequestRiskEvaluationErrorConsumer, which can call retryRequest to repeat the fetch.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.databinding.ActivityRiskEvaluationResultBinding
import com.jalrara.easyfund.dialog.CommonDialog
import com.jalrara.easyfund.event.ChangeTabEvent
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class RiskEvaluationResultActivity : BaseActivity() {
    // Inflates the binding reflectively and sets it as the content view on first access
    private val binding: ActivityRiskEvaluationResultBinding by lazy {
        val layoutInflater: LayoutInflater = getLayoutInflater()
        val inflated = ActivityRiskEvaluationResultBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, layoutInflater) as ActivityRiskEvaluationResultBinding
        setContentView(inflated.root)
        inflated
    }

    /**
     * Ordered labels; renderTags shows the first n of them for a level code n.
     */
    private val mRiskTags: MutableList<String> = ArrayList()

    /**
     * Filled at construction, so renderTags always has five labels to slice.
     */
    init {
        mRiskTags.add("R1低风险")
        mRiskTags.add("R2中低风险")
        mRiskTags.add("R3中风险")
        mRiskTags.add("R4中高风险")
        mRiskTags.add("R5高风险")
    }

    override fun initView() {
        // This is the first access of binding, which inflates the layout and sets the content view
        // through the lazy delegate.
        binding.titleLayout.title.setText("风险测评")
        binding.titleLayout.back.setOnClickListener { finish() }
        binding.layoutContent.setBackground(
            CommUtils.getRoundBg(
                getColor(R.color.color_FFF9F2),
                getColor(R.color.default_bg),
                0f
            )
        )
        binding.confirm.setOnClickListener {
            // Posts a ChangeTabEvent with index 1 before closing this screen.
            EventBus.getDefault().post(ChangeTabEvent(1))
            finish()
        }
        binding.riskEvaluation.setOnClickListener {
            startActivity(
                Intent(
                    this@RiskEvaluationResultActivity,
                    RiskEvaluationActivity::class.java
                )
            )
            finish()
        }
        binding.layoutRiskInfo.setBackground(CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 8f))
        requestRiskLevelInfo()
        // A null user_2 throws here, so this screen needs a stored user.
        val user = App.getInstance().user_2!!
        // The redo dialog is shown while the level request started above is still running.
        if (user.recommendRedoRiskTest) {
            CommonDialog(this).config(
                content = "因系统对风险评估功能进行升级调整(公募私募问卷进行合并)，为了更好的体验，建议您重新进行测评！",
                confirmText = "去评测",
                block = {
                    startActivity(
                        Intent(
                            this@RiskEvaluationResultActivity,
                            RiskEvaluationActivity::class.java
                        )
                    )
                    finish()
                },
            ).show()
        }
    }

    /**
     * Called from the network-error tip shown by the error consumer to repeat the fetch.
     */
    override fun retryRequest() {
        requestRiskLevelInfo()
    }

    private fun requestRiskLevelInfo() {
        val map = RequestParams.Builder()
            .append("riskType", "2")
            .build()
        // Loading is shown before the connectivity check, so the offline branch has to dismiss it
        // itself.
        showLoading()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }
        // The call runs on a new thread, and both callbacks are delivered on the main thread
        // because they update views.
        apiService.requestRiskLevelInfo(map)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    CommUtils.log(JSON.toJSONString(response))
                    // Called before branching, so it runs for successful and failed responses
                    // alike.
                    closeResource()
                    if (response.isSuccess) {
                        // A successful response with null data leaves every view unchanged.
                        response.data?.let { data ->
                            binding.riskTime.setText(
                                "有效期：" + data.riskTestDate.replace(
                                    "-",
                                    "."
                                ) + "-" + data.riskTestEndDate.replace("-", ".")
                            )
                            binding.riskLevel.setText(data.riskLevelPrefix + " " + data.riskLevel)
                            binding.tip.setText("该风险测评结果有效期为" + data.riskTestYear + "年，过期或当您的信息出现变化时，请重新测评。")

                            // For example, a code of 4 shows R1 through R4, and a code outside
                            // 1..5 shows no tags.
                            renderTags(data.riskLevelCode)

                            // The prompt view is only ever made visible here; this method never
                            // hides it again.
                            if (!CommUtils.isEmpty(data.riskTestResultPrompt)) {
                                binding.expireTip.setText(data.riskTestResultPrompt)
                                binding.expireTip.setBackground(
                                    CommUtils.getRoundBg(
                                        getColor(R.color.color_FFF7E5), getColor(R.color.color_FFF7E5),
                                        60f
                                    )
                                )
                                binding.expireTip.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        // Codes the activity cannot resolve fall through to here: 601 only parses
                        // the data, and any other code shows msg as a toast.
                        if (!resolveFailResponse(response.code, response.msg, true)) {
                            if (response.code == 601) {
                                try {
                                    JSONObject(response.data.toString()).optString("mobile")
                                    response.code
                                } catch (e: Exception) {
                                }
                            } else {
                                CommUtils.toast(response.msg)
                                response.code
                                response.msg
                            }
                        }
                    }
                },
                RequestRiskEvaluationErrorConsumer(this@RiskEvaluationResultActivity, true)
            )
    }

    /**
     * Rebuilds the tag row by clearing it and then adding one styled TextView per label, up to
     * index.
     */
    fun renderTags(index: Int) {
        binding.container.removeAllViews()
        // The bounds keep subList valid: index 5 takes all five labels, while 0 or 6 adds nothing.
        if (index <= mRiskTags.size && index > 0) {
            var i = 0
            for (tag in mRiskTags.subList(0, index)) {
                val textView = TextView(binding.container.context)
                val layoutParams =
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                // Only tags after the first get the 6dp gap, so the row starts flush.
                if (i > 0) {
                    layoutParams.leftMargin = CommUtils.dp2px(6f)
                }
                // Horizontal padding is 4dp and vertical padding is half of that.
                textView.setPadding(
                    CommUtils.dp2px(4f),
                    CommUtils.dp2px(4f) / 2,
                    CommUtils.dp2px(4f),
                    CommUtils.dp2px(4f) / 2
                )
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                textView.setText(tag)
                // Positions 0–2 (R1–R3) are blue and R4–R5 are red, so index 4 gives three blue
                // tags and one red.
                if (i < 3) {
                    textView.setTextColor(getColor(R.color.color_1D91FF))
                    textView.setBackground(
                        CommUtils.getRoundBg(
                            Color.WHITE,
                            getColor(R.color.color_1D91FF), 1f, 4f
                        )
                    )
                } else {
                    textView.setTextColor(getColor(R.color.color_DD4239))
                    textView.setBackground(
                        CommUtils.getRoundBg(
                            Color.WHITE,
                            getColor(R.color.color_DD4239), 1f, 4f
                        )
                    )
                }
                binding.container.addView(textView, layoutParams)
                i++
            }
        }
    }
}
