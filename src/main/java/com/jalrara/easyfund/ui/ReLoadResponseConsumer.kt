/*
 * Consumes a launcher-list response. On success it downloads each launcher image that is not yet
 * in MainActivity's cache directory, and it skips paths that resolve outside that directory. On
 * failure the activity's resolveFailResponse gets the code first; if it declines, the message is
 * shown as a toast, except for code 601. closeResource runs before any of this.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.Launcher
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import java.io.File
import org.json.JSONObject

class ReLoadResponseConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val mainActivity: MainActivity
) : Consumer<Response<List<Launcher>>> {
    override fun accept(responseEntity: Response<List<Launcher>>) {
        CommUtils.log(JSON.toJSONString(responseEntity))
        activity.closeResource()
        if (responseEntity.isSuccess) {
            if (responseEntity.data == null) {
                return
            }
            for (launcher in responseEntity.data!!) {
                val cacheDirPath = mainActivity.cacheDir.absolutePath
                // imageName is appended with no separator, so the path lands inside the cache
                // directory only when imageName starts with one. For example, "/a.png" gives
                // "<cache>/a.png".
                val imagePath = cacheDirPath + launcher.imageName
                CommUtils.log("下载地址：$imagePath")
                val file = File(imagePath)
                if (!isInsideDir(file, mainActivity.cacheDir)) {
                    continue
                }
                if (!file.exists()) {
                    mainActivity.download(imagePath, launcher.imageUrl)
                } else {
                    CommUtils.log(launcher.imageUrl + " 文件已缓存")
                }
            }
        } else {
            val isDealed = activity.resolveFailResponse(
                responseEntity.code, responseEntity.msg, showNoNetworkTip
            )
            if (!isDealed) {
                if (responseEntity.code == 601) {
                    try {
                        // Reads mobile from the string form of data. A parse failure is ignored
                        // and nothing is shown.
                        JSONObject("${responseEntity.data}").optString("mobile")
                    } catch (e: java.lang.Exception) {
                    }
                } else {
                    CommUtils.toast(responseEntity.msg)
                }
            }
        }
    }

    private fun isInsideDir(file: File, dir: File): Boolean {
        return try {
            // Canonical paths resolve "..", and the trailing separator keeps a sibling such as
            // "cache2" from matching "cache". An IOException counts as outside.
            file.canonicalPath.startsWith(dir.canonicalPath + File.separator)
        } catch (e: java.io.IOException) {
            false
        }
    }
}
