/*
 * Handles the user info reply for the verify screen. On success it stores the user on App.instance
 * and in Cache under "user". It then works out which verification step to show from the user's
 * status fields and calls resetStep to apply it. On failure resolveFailResponse gets the first
 * chance. Any other failure code except 601 is shown as a toast.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.User
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.Cache
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

// 查询用户信息结果消费者
class RequestUserInfoOnNext(private val baseActivity: BaseActivity,
                               private  val showNoNetworkTip : Boolean,
                               private val verifyActivity: VerifyActivity
): Consumer<Response<User>> {

    override fun accept(response: Response<User>) {
        CommUtils.log(JSON.toJSONString(response))
        // Released before the success check, so the loading state ends on every outcome.
        baseActivity.closeResource()
        if (response.isSuccess) {
            val user = response.data
            if (user != null) {
                App.instance.user = user
                Cache.put("user", user)
                // 根据用户各项状态确定当前步骤
                verifyActivity.mStep = if (user.bindCustomerStatus!=0) {
                    0
                }else if (user.puOpenAccountStatus != 1) {
                    1
                }else if (user.dealPasswordStatus!=0){
                    2
                }else{
                    3
                }
                // Must follow the mStep assignment, because resetStep applies whatever step is
                // stored at that moment.
                verifyActivity.resetStep()
            }
        } else {
            val executeRes = baseActivity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)
            if (!executeRes) {
                if (response.code == 601) {
                    try {
                        // A null payload becomes the text "null", which JSONObject rejects, and
                        // the catch swallows it. No toast is shown for code 601.
                        val data = "${response.data}"
                        val jsonObject = JSONObject(data)
                        jsonObject.optString("mobile")
                    }catch (e:Exception){ }
                } else {
                    CommUtils.toast(response.msg)
                }
            }
        }
    }
}
