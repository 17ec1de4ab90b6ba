/*
 * Lets the user change a six-digit password. initView wires the title, back, forgot-password and
 * commit controls, and startCommit checks the three fields in order, stopping at the first
 * failure. Once the fields are valid, both passwords go through CommUtils.encrypt into a
 * RequestParams map, and the call is made only if the device is online. The request runs on a new
 * thread and its results are observed on the main thread. Failed replies and transport errors are
 * first offered to resolveFailResponse, and closeResource is called on both paths.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.databinding.ActivityUpdatePwdBinding
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import retrofit2.HttpException

class UpdatePasswordActivity : BaseActivity() {


    /**
     * Lazy, so the first access to binding both inflates the layout and sets it as the content
     * view.
     */
    private val binding by lazy { ActivityUpdatePwdBinding.inflate(layoutInflater).apply {
        setContentView(root)
    } }



    override fun initView() {
        binding.titleLayout.title.text = "修改密码"

        val title = binding.titleLayout.title
        // The title is wrapped in a SpannableString so that one absolute size from
        // CommUtils.getFontSize(50) covers it from index 0 to its full length.
        val ssb = SpannableString(title.text.toString())
        ssb.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(50)), 0, title.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        title.text = ssb

        binding.titleLayout.back.setOnClickListener {
            finish()
        }
        binding.forgetPassword.setOnClickListener {
            startActivity(Intent(this,ForgetPwdActivity::class.java))
        }

        binding.commit.setOnClickListener {
            startCommit()
        }

        changeToCommitStatus()
    }

    private fun startCommit(){
        val currentPwd = binding.currentPwd.text.toString()    //旧密码
        val newPwd = binding.newPwd.text.toString()                           //新密码
        val confirmPwd = binding.confirmPwd.text.toString() //确认密码
        // Each check returns early, so only the first failing field gets a toast and a shake. For
        // example, an empty current password never reaches its length check.
        if (CommUtils.isEmpty(currentPwd)){
            CommUtils.toast("请输入当前密码")
            CommUtils.startShakeAnimation(binding.currentPwd)
            return
        }
        // The length must be exactly 6, so both 5 and 7 characters are rejected.
        if (currentPwd.length != 6){
            CommUtils.toast("请输入6位当前密码")
            CommUtils.startShakeAnimation(binding.currentPwd)
            return
        }
        if (CommUtils.isEmpty(newPwd)){
            CommUtils.toast("请输入新密码")
            CommUtils.startShakeAnimation(binding.newPwd)
            return
        }
        if (newPwd.length != 6){
            CommUtils.toast("请输入6位新密码")
            CommUtils.startShakeAnimation(binding.newPwd)
            return
        }
        if (CommUtils.isEmpty(confirmPwd)){
            CommUtils.toast("请输入确认密码")
            CommUtils.startShakeAnimation(binding.confirmPwd)
            return
        }
        if (confirmPwd.length != 6){
            CommUtils.toast("请输入6位确认密码")
            CommUtils.startShakeAnimation(binding.confirmPwd)
            return
        }
        // The match is compared only after all three lengths pass, and no field is shaken on a
        // mismatch.
        if (newPwd != confirmPwd){
            CommUtils.toast("新密码与确认密码不一致")
            return
        }

        // Loading is shown before the connectivity check, so the offline branch must dismiss it
        // before showing the no-network tip.
        showLoading()
        val builder = RequestParams.Builder()
        // Only the CommUtils.encrypt forms of the passwords are sent, under the keys oldPassword
        // and newPassword.
        builder.append("oldPassword", CommUtils.encrypt(currentPwd))
        builder.append("newPassword", CommUtils.encrypt(newPwd))
        val map = builder.build()

        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }

        apiService.requestUpdatePwd(map)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->

                    CommUtils.log(JSON.toJSONString(response))
                    // This runs before any branching, so it is reached for every reply, whether it
                    // succeeds or fails.
                    closeResource()
                    if (!response.isSuccess){
                        // A true result means resolveFailResponse handled the code. Only otherwise
                        // is the code examined here.
                        if (!resolveFailResponse(response.code, response.msg, true)){
                            when(response.code){
                                // For 601 the data is parsed as JSON for a mobile field. Parse
                                // failures are swallowed, so no toast appears for this code.
                                601->{
                                    try {
                                        val mobile: String? = JSONObject(response.data.toString()).optString("mobile")
                                    }catch (e: Exception){

                                    }

                                }
                                else ->{
                                    CommUtils.toast(response.msg)
                                }
                            }
                        }

                    }else{
                        // The success toast and finish happen only when a successful reply carries
                        // null data.
                        if (response.data == null){
                            CommUtils.toast("密码修改成功")
                            finish()
                        }
                    }

                },
                {

                    // This is true when resolveFailResponse took the error and returned true, and
                    // always true for 500 or 502. Every other path gives false, including an
                    // exception thrown while parsing the error body.
                    val canContinueProcess = try {
                        // The traceId is a fixed placeholder when App.instance holds no user. It
                        // is used only in the error reports.
                        val traceId = if(App.instance.user == null) "未登录" else {
                            App.instance.user?.traceId
                        }

                        if (it is HttpException){
                            val code = it.code()
                            // 500 and 502 are passed on with an empty message and count as handled
                            // whatever resolveFailResponse returns.
                            if (code == 500 || code == 502){
                                resolveFailResponse(code, "", true)
                                true
                            }else{
                                val response = it.response()
                                if (response != null && response.errorBody() != null) {
                                    // The error body is read once and parsed as JSON. A missing or
                                    // non-numeric code makes parseInt throw, and the outer catch
                                    // turns that into false.
                                    val errorMessage = response.errorBody()!!.string()
                                    val errorJSON = JSONObject(errorMessage)
                                    val resultCode = Integer.parseInt(errorJSON.optString("code"))
                                    val msg = errorJSON.optString("msg")

                                    MobclickAgent.reportError(App.instance, "用户traceId=${traceId}, errorMessage=${errorMessage}")

                                    resolveFailResponse(resultCode, msg, true)

                                }else{
                                    false
                                }
                            }
                        }else{
                            MobclickAgent.reportError(App.instance, "用户traceId=${traceId}, errorMessage=${it.message}")
                            CommUtils.log("未判断的异常=${it.message}")
                            false
                        }

                    }catch (exception: Exception){
                        exception.printStackTrace()
                        false
                    }

                    // The retry prompt appears only for an unhandled error while hasCommitRequest
                    // is false. Its callback calls retryRequest.
                    if (!canContinueProcess){
                        if (!hasCommitRequest) {
                            showNetworkErrorTip {
                                retryRequest()
                            }
                        }
                    }

                    it.printStackTrace()
                    // This runs on every error path, after the retry decision.
                    closeResource()
                    CommUtils.log("error=${it.message}")

                }
            )
    }



}
