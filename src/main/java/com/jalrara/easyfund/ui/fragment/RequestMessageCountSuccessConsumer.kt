/*
 * Updates the message count in mainFragment.mAdapter when the count request succeeds with data. A
 * failed response is passed to resolveFailResponse and shown as a toast with its msg only when it
 * is not handled there. The resource is closed first, and exceptions are printed and swallowed.
 */
package com.jalrara.easyfund.ui.fragment

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer

class RequestMessageCountSuccessConsumer(
    private val fragment: BaseFragment,
    private val mainFragment: MainFragment
) : Consumer<Response<Int>> {

    override fun accept(result: Response<Int>) {
        CommUtils.log(JSON.toJSONString(result))

        try {
            fragment.closeResource()

            // 判断接口执行结果
            if (result.isSuccess) {
                // 接口执行成功
                val messageCount = result.data // 最新的消息数量

                // A null count leaves the adapter untouched.
                if (messageCount != null) {
                    mainFragment.mAdapter.updateMessageCount(messageCount)
                }
            } else {
                // 接口执行不成功
                val resolved = fragment.resolveFailResponse(result.code, result.msg)

                if (!resolved) {
                    // 未及时处理的异常，当作接口异常处理
                    CommUtils.toast(result.msg)

                    val errorCode = result.code // 接口实际返回的错误编号
                    val errorMsg = result.msg // 接口实际返回的错误信息

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
