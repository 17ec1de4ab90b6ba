package com.jalrara.easyfund.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import com.jalrara.easyfund.databinding.ActivityAboutAppBinding
import com.jalrara.easyfund.utils.Cache
import com.jalrara.easyfund.utils.CommUtils
import java.util.Calendar

class AboutAppActivity : BaseActivity() {

    /**
     * The first access inflates the layout and calls setContentView, so the screen's content is
     * set when initView first touches binding.
     */
    private val binding: ActivityAboutAppBinding by lazy { ActivityAboutAppBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    override fun initView() {
        binding.titleLayout.title.text = "关于App"
        with(binding.titleLayout.title) {
            val span = SpannableString(text.toString())
            // The span covers the whole title, from index 0 to its length, so every character gets
            // the absolute size.
            span.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(50)), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            text = span
        }
        binding.titleLayout.back.setOnClickListener { finish() }
        binding.version.text = "示例应用" + CommUtils.getVersionName()
        binding.mark.setValue("去评分", "") {
            CommUtils.mark()
        }
        // The year is read when initView runs, so the range's end follows the device clock.
        binding.copyright.text = "Copyright©2004-" + "${Calendar.getInstance().get(Calendar.YEAR)}" +
                " \n 示例公司demo.example版权所有"
        binding.toggleIndividuation.setOnCheckedChangeListener { _, isChecked ->
            Cache.put("push_individuation_toggle", isChecked)
        }
        // The stored state is applied before the listener is attached, so restoring it shows no
        // toast.
        binding.toggle.isChecked = Cache.get("push_toggle", false)!!
        binding.toggle.setOnCheckedChangeListener { _, isChecked ->
            Cache.put("push_toggle", isChecked)
            if (isChecked)
                CommUtils.toast("已打开推送")
            else
                CommUtils.toast("已关闭推送")
        }
        // This listener was attached earlier, so a restored value that differs from the layout
        // default fires it and writes the same value back to Cache.
        binding.toggleIndividuation.isChecked = Cache.get("push_individuation_toggle", true)!!
    }
}
