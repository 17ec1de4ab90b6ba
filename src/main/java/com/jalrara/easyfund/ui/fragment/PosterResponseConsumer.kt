/*
 * Shows the launcher poster from a successful reply, then asks for it to be marked read through
 * MainFragment.requestPosterRead. Loading resources are closed first. A failed reply goes to
 * resolveFailResponse and, if that does not handle it, its msg is shown as a toast.
 */
package com.jalrara.easyfund.ui.fragment

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.Launcher
import com.jalrara.easyfund.dialog.MainPosterDialog
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer

class PosterResponseConsumer(private val baseFragment: BaseFragment, private val mainFragment: MainFragment) : Consumer<Response<Launcher>> {

    override fun accept(response: Response<Launcher>) {
        CommUtils.log(JSON.toJSONString(response))
        try {
            baseFragment.closeResource()
            if (response.isSuccess) {
                if (response.data != null) {
                    response.data.apply {
                        // An id of 0 means no dialog is shown and no read request is sent.
                        if (id != 0) {
                            // requireActivity throws if the fragment is detached; the catch below
                            // swallows that, so neither the dialog nor the read request happens.
                            MainPosterDialog(
                                mainFragment.requireActivity(),
                                imageUrl,
                                fundDetailUrl
                            ).show()
                            mainFragment.requestPosterRead(id)
                        }
                    }
                }
            } else {
                if (!baseFragment.resolveFailResponse(response.code, response.msg)) {
                    CommUtils.toast(response.msg)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
