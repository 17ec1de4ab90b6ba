/*
 * Shows the outcome of a qualified-investor certification, either for private funds (type 0) or
 * for asset management (any other type). If the intent carries an AuthResult, it is rendered at
 * once. Otherwise the activity fetches one from the matching endpoint and passes a successful body
 * to the same showResult method. showResult sets the title, lays out the uploaded proof images in
 * one or two grids through renderImages, and styles a status banner by result code. The state
 * shared across calls is mType, which is read at start-up and used by showResult and
 * requestResult, and the request disposable, which onDestroy releases.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.AuthResult
import com.jalrara.easyfund.bean.FileInfo
import com.jalrara.easyfund.comm.ImageLoader
import com.jalrara.easyfund.databinding.ActivityInvestorResultBinding
import com.jalrara.easyfund.dialog.ImageViewDialog
import com.jalrara.easyfund.event.RefreshUserInfoEvent
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.utils.CommUtils
import com.luck.picture.lib.config.PictureMimeType
import com.squareup.picasso.Picasso
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import retrofit2.HttpException

class InvestorResultActivity : BaseActivity() {

    /**
     * Inflated on first access, which also installs it as the content view, so the layout appears
     * when binding is first read.
     */
    private val binding by lazy {
        ActivityInvestorResultBinding.inflate(LayoutInflater.from(this)).apply { setContentView(root) }
    }

    /**
     * 0 selects the private-fund flow and any other value the asset-management flow, for titles,
     * image grouping and which endpoint requestResult calls.
     */
    private var mType = 0

    /**
     * Holds the in-flight result request and is reassigned on each requestResult call.
     */
    private var disposable: Disposable? = null

    override fun onDestroy() {
        // Disposing before super.onDestroy stops a pending response or error callback from
        // touching the views of a finished activity.
        disposable?.dispose()
        super.onDestroy()
    }

    override fun initView() {
        // Read before anything else because showResult and requestResult both branch on it; a
        // missing extra falls back to the private-fund flow.
        mType = intent.getIntExtra("type", 0)
        // A bean in the intent skips the network, because the elvis branch runs requestResult only
        // when the extra is absent.
        intent.getParcelableExtra<AuthResult>("bean")?.let {
            showResult(it)
        } ?: requestResult()

        // Posted on both paths and before any request completes.
        EventBus.getDefault().post(RefreshUserInfoEvent(0))
    }

    // result: 1 认证成功  0 待审核  -2 证明已过期  其他 认证不通过
    fun showResult(bean: AuthResult) {
        changeToCommitStatus()
        if (mType == 0) {
            binding.titleLayout.title.text = "私募合格投资者认证"
        } else {
            binding.titleLayout.title.text = "资管合格投资者认证"
        }

        // Re-wraps the title just set so that the whole string gets an absolute size from
        // CommUtils.getFontSize(50).
        binding.titleLayout.title.run {
            val spannableString = SpannableString(text.toString())
            spannableString.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(50)), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            this.text = spannableString
        }
        binding.titleLayout.back.setOnClickListener { finish() }

        // One buffer is reused for every grid built below.
        val list = arrayListOf<String>()
        if (mType == 0) {
            // Private-fund results put the URLs of every file into a single grid, in file order.
            for (info in bean.latestFiles) {
                list.addAll(info.fileUrls)
            }
            renderImages(list, binding.container)
        } else {
            for (info: FileInfo in bean.latestFiles) {
                // Cleared for each file so that each grid gets only that file's URLs. toList hands
                // renderImages a copy because the click dialog keeps the list it was given, and
                // this buffer is cleared on the next pass. If several files share a kind, the
                // later one replaces the earlier grid, since renderImages empties the container
                // first.
                list.clear()
                // Type "10" goes to the first grid and any other type to the second, which only
                // this branch makes visible.
                if (info.fileType == "10") { // 投资经历
                    binding.textMaterial.text = "投资经历证明"
                    list.addAll(info.fileUrls)
                    renderImages(list.toList(), binding.container)
                } else {
                    list.addAll(info.fileUrls)
                    renderImages(list.toList(), binding.container1)

                    binding.textMaterial1.text = "资产规模证明"
                    binding.textMaterial1.visibility = View.VISIBLE
                    binding.container1.visibility = View.VISIBLE
                }
            }
        }

        // Restyled after the loop so that whatever label text the view now holds is sized at
        // getFontSize(42).
        binding.textMaterial.run {
            val spannableString = SpannableString(text.toString())
            spannableString.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(42)), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            this.text = spannableString
        }
        binding.textMaterial1.run {
            val spannableString = SpannableString(text.toString())
            spannableString.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(42)), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            this.text = spannableString
        }

        // Result codes are compared as strings.
        if (bean.result == "1") {
            binding.status.run {
                text = "恭喜，认证成功"
                setTextColor(getColor(R.color.text_main_title))
            }
            binding.layoutStatus.background = CommUtils.getRoundBgLTTB(getColor(R.color.color_BFDFFF), getColor(R.color.color_E4E6E9), 0f)
            binding.icon.setImageResource(R.mipmap.icon_investor_success)
        } else if (bean.result == "0") {
            binding.status.run {
                // The heading 待审核 is three characters long, so the 0..3 spans cover it and the
                // 3..length spans cover the line after the break.
                val spannableString = SpannableString("待审核\n申请提交成功，平台将在1个工作日完成审核")
                // The int AbsoluteSizeSpan constructor takes pixels, not dp.
                spannableString.setSpan(AbsoluteSizeSpan(38), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(AbsoluteSizeSpan(32), 3, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                spannableString.setSpan(ForegroundColorSpan(getColor(R.color.color_DD4239)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(ForegroundColorSpan(getColor(R.color.text_main_title)), 3, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                this.text = spannableString
            }
            binding.layoutStatus.background = CommUtils.getRoundBgLTTB(getColor(R.color.color_FAEEEC), getColor(R.color.color_F7E2E3), 0f)
            binding.icon.setImageResource(R.mipmap.icon_in_review)
        } else {
            // A result of -2 replaces the server reason with a fixed expiry text, whose wording
            // depends on how many proofs the flow needs.
            val reason = if (bean.result == "-2") {
                if (mType == 0) {
                    "原因：资产规模证明有效期已过期"
                } else {
                    "原因：资产规模证明、投资者经历证明有效期已过期"
                }
            } else {
                bean.reason
            }
            binding.status.run {
                // 认证不通过 is five characters long, so 0..5 colours the heading and 5..length colours
                // the newline and the reason. The 36px size is then applied to the whole string.
                val spannableString = SpannableString("认证不通过\n$reason")
                spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#7b5328")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(ForegroundColorSpan(getColor(R.color.main_red)), 5, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(AbsoluteSizeSpan(36), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                this.text = spannableString
            }
            // Only failed or expired results get the restart button, which reopens
            // InvestorActivity with the same type.
            binding.startAuth.visibility = View.VISIBLE
            binding.startAuth.background = CommUtils.getRoundBgLTTB(getColor(R.color.color_c79967), getColor(R.color.color_c79967), 30f)
            binding.startAuth.setOnClickListener {
                val intent = Intent(this@InvestorResultActivity, InvestorActivity::class.java)
                intent.putExtra("type", mType)
                startActivity(intent)
            }
            binding.layoutStatus.background = CommUtils.getRoundBgLTTB(getColor(R.color.color_F2EAD4), getColor(R.color.color_FAEEEC), 0f)
        }
    }

    /**
     * Lays out images as a two-column grid of absolutely positioned ImageViews inside a
     * RelativeLayout. The width is half of the screen width minus 44dp, and the height keeps a
     * 1.626 ratio. For example, on a 1080px screen with dp2px(44)=132 and dp2px(12)=36, w=474 and
     * h=291, and index 3 lands at left 510 (column 1) and top 327 (row 1).
     */
    private fun renderImages(images: List<String>, container: RelativeLayout) {
        // Cleared first so that a repeated call replaces the images instead of stacking them.
        container.removeAllViews()
        val margin = CommUtils.dp2px(12f)
        val w: Int = (CommUtils.getScreenSize().x - CommUtils.dp2px(44f)) / 2
        val h: Int = (w / 1.626f).toInt()
        for (i in images.indices) {
            val url = images[i]
            // The context comes from binding.container even when rendering into container1, and
            // both belong to this activity.
            val imageView = ImageView(binding.container.context)
            val params = RelativeLayout.LayoutParams(w, h)
            params.leftMargin = (w + margin) * (i % 2)
            params.topMargin = (h + margin) * (i / 2)
            imageView.layoutParams = params
            // The string "1" is drawn as the upload placeholder icon instead of being loaded.
            if (url == "1") {
                imageView.setImageResource(R.mipmap.icon_upload_material)
            } else {
                // An empty URL still gets a blank, clickable ImageView, so the grid
                // positions stay aligned.
                if (!TextUtils.isEmpty(url)) {
                    CommUtils.log("url=$url")
                    // Addresses starting with http go to ImageLoader. Anything else is treated as
                    // local: a content URI when PictureMimeType recognises one, otherwise a file
                    // path.
                    if (url!!.startsWith("http")) {
                        ImageLoader.displayImage(url, imageView)
                    } else {
                        val uri = if (PictureMimeType.isContent(url)) {
                            Uri.parse(url)
                        } else {
                            Uri.fromFile(File(url))
                        }
                        // RGB_565 drops alpha and uses two bytes per pixel.
                        Picasso.get().load(uri).config(Bitmap.Config.RGB_565).into(imageView)
                    }
                }
            }
            container.addView(imageView, params)
            // Every tile, placeholders and blanks included, opens the dialog with the whole list
            // and its own URL.
            imageView.setOnClickListener {
                val dialog = ImageViewDialog(this@InvestorResultActivity, images, url)
                dialog.show()
            }
        }
    }

    /**
     * Fetches the result for the current type and passes a successful body to showResult. The two
     * branches differ only in the endpoint they call.
     */
    private fun requestResult() {
        // No parameters are added to the request.
        val param = RequestParams.Builder().build()
        showLoading()
        if (mType == 0) {
            // When offline, the loading indicator shown above is dismissed here before returning,
            // since no callback will run.
            if (!NetworkUtils.isConnected()) {
                dismissLoading()
                showNoNetworkTip()
                return
            }
            // The work runs on a new thread, and both callbacks return on the main thread, where
            // views may be touched.
            disposable = apiService.requestPrivateInvestorResult(param)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        CommUtils.log(JSON.toJSONString(response))
                        // Called before branching, so it runs on every delivered response.
                        closeResource()
                        if (response.isSuccess) {
                            // A success with null data renders nothing.
                            response.data?.let {
                                showResult(it)
                            }

                        } else {
                            // True means the base class has handled the code, so no toast follows.
                            if (resolveFailResponse(response.code, response.msg, true)) {
                                return@subscribe
                            }

                            when (response.code) {
                                601 -> {
                                    try {
                                        JSONObject(response.data.toString()).optString("mobile")
                                    } catch (e: Exception) {
                                    }
                                }
                                else -> {
                                    // Any failure code other than 601 that the base class did not
                                    // handle shows the server message.
                                    CommUtils.toast(response.msg)
                                }
                            }
                        }
                    },
                    { t: Throwable ->
                        val traceId = if(App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
                        // ignore records whether the error was already handled, and the retry
                        // prompt appears only when it is false.
                        val ignore: Boolean = try {
                            if (t is HttpException) {
                                // 500 and 502 are passed to resolveFailResponse with an empty
                                // message and always count as handled.
                                if (t.code() == 500 || t.code() == 502) {
                                    resolveFailResponse(t.code(), "", true)
                                    true
                                } else {
                                    val res = t.response()
                                    val errorBody = res?.errorBody()
                                    if (errorBody != null) {
                                        // An OkHttp response body can be read only once, so it is
                                        // kept as a string for both parsing and reporting.
                                        val errorBodyString = errorBody.string()
                                        val errorJson = JSONObject(errorBodyString)
                                        // A missing or non-numeric code makes toInt throw, as does
                                        // a body that is not JSON, and the catch below then treats
                                        // the error as unhandled.
                                        val code = errorJson.optString("code").toInt()
                                        val msg = errorJson.optString("msg")
                                        MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=$errorBodyString")
                                        resolveFailResponse(code, msg, true)
                                    } else {
                                        false
                                    }
                                }
                            } else {
                                // Errors other than HttpException are reported with the user's
                                // traceId and never count as handled.
                                MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=${t.message}")
                                CommUtils.log("未判断的异常=" + t.message)
                                false
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            false
                        }
                        if (!ignore) {
                            // The retry prompt is skipped when hasCommitRequest is set. Its
                            // callback reruns the request through retryRequest.
                            if (!hasCommitRequest) {
                                showNetworkErrorTip {
                                    retryRequest()
                                }
                            }
                        }

                        t.printStackTrace()
                        // Called on every error, after the prompt decision.
                        closeResource()
                        CommUtils.log("error=" + t.message)
                    })
        } else {
            if (!NetworkUtils.isConnected()) {
                dismissLoading()
                showNoNetworkTip()
                return
            }
            // The same flow as the private-fund branch, against the asset-management endpoint.
            disposable = apiService.requestAssetInvestorResult(param)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        CommUtils.log(JSON.toJSONString(response))
                        closeResource()
                        if (response.isSuccess) {
                            response.data?.let {
                                showResult(it)
                            }

                        } else {
                            if (resolveFailResponse(response.code, response.msg, true)) {
                                return@subscribe
                            }
                            when (response.code) {
                                601 -> {
                                    try {
                                        JSONObject(response.data.toString()).optString("mobile")
                                    } catch (e: Exception) {
                                    }
                                }
                                else -> {
                                    CommUtils.toast(response.msg)
                                }
                            }
                        }
                    },
                    { t: Throwable ->
                        val traceId = if(App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
                        val ignore: Boolean = try {
                            if (t is HttpException) {
                                if (t.code() == 500 || t.code() == 502) {
                                    resolveFailResponse(t.code(), "", true)
                                    true
                                } else {
                                    val res = t.response()
                                    val errorBody = res?.errorBody()
                                    if (errorBody != null) {
                                        val errorBodyString = errorBody.string()
                                        val errorJson = JSONObject(errorBodyString)
                                        val code = errorJson.optString("code").toInt()
                                        val msg = errorJson.optString("msg")
                                        MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=$errorBodyString")
                                        resolveFailResponse(code, msg, true)
                                    } else {
                                        false
                                    }
                                }
                            } else {
                                MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=${t.message}")
                                CommUtils.log("未判断的异常=" + t.message)
                                false
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            false
                        }
                        if (!ignore) {
                            if (!hasCommitRequest) {
                                showNetworkErrorTip {
                                    retryRequest()
                                }
                            }
                        }

                        t.printStackTrace()
                        closeResource()
                        CommUtils.log("error=" + t.message)
                    })
        }
    }

    /**
     * Restarts the fetch, which shows loading again and replaces disposable; the error prompts in
     * requestResult call it.
     */
    override fun retryRequest() {
        requestResult()
    }
}
