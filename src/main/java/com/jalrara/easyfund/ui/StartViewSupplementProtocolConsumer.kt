/*
 * Renders the supplement protocol file list on the record result screen when the response arrives.
 * It closes the loading resource first. On success it replaces the container's rows with one
 * clickable row per file, and each row opens that file's URL in the web viewer. A failed response
 * goes to resolveFailResponse, and only if that returns false is the message toasted, for codes
 * other than 601.
 */
package com.jalrara.easyfund.ui

import android.view.View
import android.widget.RelativeLayout
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.IDUploadResult
import com.jalrara.easyfund.databinding.ItemContractItemBinding
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class StartViewSupplementProtocolConsumer(
    private val baseActivity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val resultActivity: RecordResultActivity,
    private val fundCode: String
) : Consumer<Response<List<IDUploadResult>>> {

    override fun accept(data: Response<List<IDUploadResult>>) {
        CommUtils.log(JSON.toJSONString(data))
        baseActivity.closeResource()
        if (data.isSuccess) {
            if (data.data != null) {
                val files = data.data!!
                // Clearing first keeps repeated responses from stacking rows; an empty list leaves
                // no rows, while null data leaves the existing rows untouched.
                resultActivity.binding.container.removeAllViews()
                val themeColor = resultActivity.getColor(R.color.color_c79967)
                files.forEachIndexed { i, v ->
                    val binding = ItemContractItemBinding.inflate(resultActivity.layoutInflater)
                    // Each row spans the full width and is 48dp tall.
                    binding.root.layoutParams =
                        RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                            , CommUtils.dp2px(48F))
                    binding.title.text = v.fileName
                    binding.view.background = CommUtils.getRoundBg(themeColor, themeColor, 30F)
                    binding.view.setOnClickListener {
                        resultActivity.openWebShowFile(v.fileName, v.fileUrl, fundCode, resultActivity.fundName)
                    }
                    // Only the last row hides its divider: with three files, the row at index 2
                    // does.
                    if (i == files.size - 1) {
                        binding.divider.visibility = View.GONE
                    }
                    resultActivity.binding.container.addView(binding.root)
                }
            }
        } else if (!baseActivity.resolveFailResponse(data.code, data.msg, showNoNetworkTip)) {
            if (data.code == 601) {
                try {
                    val map = JSONObject(data.data.toString())
                    val map2 = map.optString("mobile")
                    data.code
                } catch (e: Exception) {}
            } else {
                CommUtils.toast(data.msg)
                data.code
                data.msg
            }
        }
    }
}
