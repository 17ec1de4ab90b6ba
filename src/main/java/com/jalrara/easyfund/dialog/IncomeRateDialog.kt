/*
 * Shows a dialog with a title, a content value, a description and an optional time. The layout is
 * built from view binding the first time initView touches it. Content is hidden when it is empty.
 * The content turns green when it starts with "-", or when the description starts with a fixed
 * prefix and the content parses to a negative float.
 */
package com.jalrara.easyfund.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import com.jalrara.easyfund.R
import com.jalrara.easyfund.databinding.DialogIncomeRateBinding
import com.jalrara.easyfund.utils.CommUtils

class IncomeRateDialog(
    context: Context,
    private val title: String,
    private val content: String,
    private val desc: String,
    private val descCenter: Boolean = true,
    private val time: String = ""
) :
    BaseDialog(context) {

    /**
     * Inflated lazily, and set as the dialog's content view on that first access.
     */
    private val binding by lazy {
        DialogIncomeRateBinding.inflate(layoutInflater).apply { setContentView(this.root) }
    }

    override fun initView() {
        binding.title.text = title
        if (content.isEmpty()) {
            binding.content.visibility = View.GONE
        }
        // For example, content "-0.5" meets both green checks, and setting the colour twice has no
        // further effect.
        if (desc.startsWith("\u6700\u65b0\u6536\u76ca\u5c06\u5728\u4ea4\u6613\u65e5\u7684\u6b21\u65e5\u51cc\u6668") && CommUtils.safeParseFloat(
                content
            ) < 0
        ) {
            binding.content.setTextColor(activity.getColor(R.color.green))
        }
        binding.content.text = content
        if (content.startsWith("-")) {
            binding.content.setTextColor(activity.getColor(R.color.green))
        }
        binding.desc.text = desc
        binding.root.background = CommUtils.getRoundBg(-1, -1, 8F)
        // When time is empty, the time view keeps the text from the layout.
        if (!CommUtils.isEmpty(time)) {
            binding.time.text = time
        }
        // When descCenter is true, the layout's own gravity is left in place.
        if (!descCenter)
            binding.desc.gravity = Gravity.START
    }
}
