/*
 * Lets the logged-in user change their nickname. initView fills the edit field from
 * App.instance.user and wires the commit button to startCommit. startCommit checks the input,
 * shows loading on the host activity and sends the request through activity.apiService, with
 * results handled on the main thread. On success with null data it updates the cached user's
 * nickname and dismisses. Other outcomes go to activity.resolveFailResponse first, then to toasts
 * or a retry tip.
 */
package com.jalrara.easyfund.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.databinding.DialogNickNameBinding
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import retrofit2.HttpException

class UpdateNickNameDialog(context: Context) : BaseDialog(context) {
    /**
     * The generated binding's static inflate(LayoutInflater) is called by reflection. Because this
     * block also calls setContentView, the layout is attached the first time binding is read,
     * which is in initView.
     */
    private val binding:DialogNickNameBinding by lazy {
        val inflate = DialogNickNameBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DialogNickNameBinding
        setContentView(inflate.root)
        inflate
    }

    override fun initView() {
        // The !! throws when App.instance holds no user, so this dialog assumes a logged-in
        // session.
        val user = App.instance.user!!
        binding.nickName.setText(user.nickname)
        binding.commit.setOnClickListener { startCommit() }
        binding.nickName.background = CommUtils.getRoundBg(activity.getColor(R.color.color_F8E3DE), activity.getColor(R.color.color_F8E3DE), 10f)
        binding.root.background =    CommUtils.getRoundBg(Color.WHITE,Color.WHITE, 10f)
    }

    private fun startCommit() {
        val nickName: String = binding.nickName.text.toString()
        // An empty nickname gets a toast and a shake of the field, and no request is sent.
        if (CommUtils.isEmpty(nickName)) {
            CommUtils.toast("请输入昵称")
            CommUtils.startShakeAnimation(binding.nickName)
            return
        }
        // Loading is shown before the connectivity check, so the offline branch has to dismiss it
        // itself.
        activity.showLoading()
        val reqParams = RequestParams.Builder()
            .append("nickname", nickName)
            .build()

        if (!NetworkUtils.isConnected()) {
            activity.dismissLoading()
            activity.showNoNetworkTip()
        } else {
            // The request runs on a new thread, and both callbacks come back on the main thread so
            // they can touch views and the dialog.
            activity.apiService
                .requestUpdateNickName(reqParams)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ res ->
                    CommUtils.log(JSON.toJSONString(res))
                    // closeResource is called on every delivered response, before branching on
                    // isSuccess.
                    activity.closeResource()
                    // A success with null data counts as a completed change. A success with
                    // non-null data is shown as a toast message and the dialog stays open.
                    if (res.isSuccess) {
                        //成功
                        if (res.data == null) {
                            CommUtils.toast("修改成功")
                            val theUser = App.instance.user!!
                            // Only the in-memory user object in App.instance is updated here.
                            theUser.nickname = nickName
                            dismiss()
                        } else {
                            val errorMsg = res.data!!
                            CommUtils.toast(errorMsg.toString())
                        }
                    } else {
                        //（错误情况下的）其他状态标识
                        val hasResolve = activity.resolveFailResponse(res.code, res.msg, true)
                        if (!hasResolve) {
                            if (res.code == 601) {
                                try {
                                    val mobile = JSONObject(res.data.toString()).optString("mobile")
                                    res.code
                                } catch (e: Exception) {
                                }
                            } else {
                                CommUtils.toast(res.msg)
                                res.code
                                res.msg
                            }
                        }
                    }
                }) { error ->
                    var resolve = false
                    try {
                        resolve = if (error is HttpException) {
                            val traceId =  if (App.instance.user == null) "未登录" else App.instance.user!!.traceId
                            when (error.code()) {
                                // HTTP 500 and 502 count as handled whatever resolveFailResponse
                                // returns.
                                500, 502 -> {
                                    resolve = activity.resolveFailResponse(error.code(), "", true)
                                    true
                                }

                                else -> {
                                    // For other HTTP codes the error body is read as JSON with
                                    // code and msg fields. For example, a body with code "401"
                                    // gives errorCode 401. A missing or non-numeric code makes
                                    // toInt throw, which is caught below and leaves resolve false.
                                    if (error.response() != null && error.response()!!.errorBody() != null) {
                                        val errorString = error.response()!!.errorBody()!!.string()
                                        val jsonObject = JSONObject(errorString)
                                        val errorCode = jsonObject.optString("code").toInt()
                                        val errorMessage = jsonObject.optString("msg")
                                        MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=$errorString")
                                        resolve = activity.resolveFailResponse(errorCode, errorMessage, true)
                                    }
                                    resolve
                                }
                            }
                        } else {
                            // Non-HTTP errors are reported with the user's traceId, or a
                            // placeholder when no user is stored, and always count as unhandled.
                            val traceId =  if (App.instance.user == null) "未登录" else App.instance.user!!.traceId
                            MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=" + error.message)
                            CommUtils.log("未判断的异常=${error.message}")
                            false
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Unhandled errors show a network-error tip whose action is
                    // activity.retryRequest, unless activity.hasCommitRequest is true.
                    if (!resolve && !activity.hasCommitRequest) {
                        activity.showNetworkErrorTip { activity.retryRequest() }
                    }
                    error.printStackTrace()
                    // closeResource also runs on the error path, after the tip decision.
                    activity.closeResource()
                    CommUtils.log("error=${error.message}")
                }
        }
    }
}
