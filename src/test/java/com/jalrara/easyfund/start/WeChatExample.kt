package com.jalrara.easyfund.start

import android.content.ContentProvider
import android.content.ContentValues
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.jalrara.easyfund.stub.server.FundServer
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * An example playing WeChat's part (WeChat itself can't run here), and no more. [install] puts it on the
 * device as WeChat: its package, signed as the WeChat SDK checks before it sends anything, and the SDK's
 * provider, which takes the requests the SDK sends that way (customer-service chats) and keeps them in
 * [providerRequests]. [takeRequest] takes a request the app sent to WeChat as an activity; [agree] answers an
 * auth request as WeChat does when the user agrees: it starts the app's WXEntryActivity, through the SDK's
 * own message channel, with an auth response carrying a new auth code of the WeChat user (one that the
 * stand-in fund server knows, as the fund server would ask WeChat).
 */
object WeChatExample {
    const val PACKAGE = "com.tencent.mm"

    /** WeChat's signing certificate, the one the WeChat SDK accepts. */
    private const val CERTIFICATE =
        "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499"

    /** The provider requests received: each its URI and arguments. */
    val providerRequests = mutableListOf<Pair<Uri, List<String>>>()

    class SdkProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
            providerRequests.add(uri to (selectionArgs?.toList() ?: emptyList()))
            return null
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    /** Puts WeChat on the device. */
    fun install() {
        val app = RuntimeEnvironment.getApplication()
        val info = PackageInfo()
        info.packageName = PACKAGE
        info.applicationInfo = ApplicationInfo().also { it.packageName = PACKAGE }
        @Suppress("DEPRECATION")
        info.signatures = arrayOf(Signature(CERTIFICATE))
        shadowOf(app.packageManager).installPackage(info)
        providerRequests.clear()
        Robolectric.buildContentProvider(SdkProvider::class.java).create("com.tencent.mm.sdk.comm.provider")
    }

    /** The next request the app sent to WeChat as an activity (taken from those it started), or null. */
    fun takeRequest(): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val started = app.nextStartedActivity ?: return null
            if (started.component?.packageName == PACKAGE && started.extras?.containsKey("_wxapi_command_type") == true) return started
        }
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
        args.content = "weixin://sendresp?appid=" + app.packageName
        args.bundle = answer
        // Sent as WeChat: the channel names the sending package.
        MMessageActV2.send(object : ContextWrapper(app) {
            override fun getPackageName() = PACKAGE
        }, args)
    }
}
