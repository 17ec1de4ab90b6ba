package com.jalrara.easyfund.start

import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import com.jalrara.easyfund.stub.server.FundServer
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * An example playing WeChat's part (WeChat itself can't run here), and no more: it takes the request the
 * app sent to WeChat through the WeChat SDK, and for an auth request answers as WeChat does when the user
 * agrees: it starts the app's WXEntryActivity, through the SDK's own message channel, with an auth response
 * carrying a new auth code of the WeChat user (one that the stand-in fund server knows, as the fund server
 * would ask WeChat).
 */
object WeChatExample {
    const val PACKAGE = "com.tencent.mm"

    /** The next request the app sent to WeChat (taken from the activities it started), or null when none. */
    fun takeRequest(): Intent? {
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
        return if (started.component?.packageName == PACKAGE) started else null
    }

    /** WeChat's answer to the auth request: the user agrees, and the app gets an auth code for [wechatUser]. */
    fun agree(request: Intent, wechatUser: String) {
        val app = RuntimeEnvironment.getApplication()
        val bundle = request.extras!!
        check(bundle.getInt("_wxapi_command_type") == ConstantsAPI.COMMAND_SENDAUTH) { "not an auth request" }
        val auth = SendAuth.Req(bundle)
        val response = SendAuth.Resp()
        response.errCode = 0
        response.code = FundServer.wechatAuthCode(wechatUser)
        response.state = auth.state
        val answer = Bundle()
        response.toBundle(answer)
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token")
        val args = MMessageActV2.Args()
        args.targetPkgName = app.packageName
        args.content = "weixin://sendresp?appid=" + bundle.getString("_mmessage_appPackage", app.packageName)
        args.bundle = answer
        // Sent as WeChat: the channel names the sending package.
        MMessageActV2.send(object : ContextWrapper(app) {
            override fun getPackageName() = PACKAGE
        }, args)
    }
}
