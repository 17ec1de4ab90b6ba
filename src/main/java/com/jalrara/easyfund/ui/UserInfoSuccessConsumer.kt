/*
 * Handles a user-info response, closing the loading state before anything else. A success with
 * data is stored in App and in Cache only when the cached "hasLogin" flag is true. A failure goes
 * first to resolveFailResponse; if that leaves it unhandled, code 601 shows nothing and any other
 * code shows its message as a toast.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.User
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.Cache
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class UserInfoSuccessConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean
) : Consumer<Response<User>> {
    override fun accept(responseEntity: Response<User>) {
        CommUtils.log(JSON.toJSONString(responseEntity))
        activity.closeResource()
        if (responseEntity.isSuccess) {
            if (responseEntity.data == null) {
                // A success with null data changes nothing.
                return
            }
            val user = responseEntity.data!!
            // A missing "hasLogin" entry reads as false, so the user is not stored.
            val hasLogin: Boolean = Cache.get("hasLogin", false) as Boolean
            if (hasLogin) {
                CommUtils.log(" user = 赋值MainActivity")
                App.getInstance().user = user
                Cache.put("user", user)
            }
        } else {
            val isDealed = activity.resolveFailResponse(
                responseEntity.code, responseEntity.msg, showNoNetworkTip
            )
            if (!isDealed) {
                if (responseEntity.code == 601) {
                    try {
                        // The parsed value is discarded, and a parse error is swallowed by the
                        // empty catch.
                        JSONObject("${responseEntity.data}").optString("mobile")
                    } catch (e: java.lang.Exception) {
                    }
                } else {
                    CommUtils.toast(responseEntity.msg)
                }
            }
        }
    }
}
