/*
 * Builds a confirmation screen titled 上传打款凭证, with a rounded content background, a multi-colored
 * notice text and a button that leads back to MainActivity. The view binding is inflated lazily by
 * reflection the first time binding is read, and that read also sets the content view. As a
 * result, the first binding access in initView is what builds the layout.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import com.jalrara.easyfund.R
import com.jalrara.easyfund.databinding.ActivityAuthSuccessBinding
import com.jalrara.easyfund.event.ChangeTabEvent
import com.jalrara.easyfund.event.FinishPageEvent
import com.jalrara.easyfund.utils.CommUtils

import org.greenrobot.eventbus.EventBus

class AuthSuccessActivity : BaseActivity() {

    /**
     * The receiver is null because inflate is static; Lazy caches the binding, so setContentView
     * runs only once.
     */
    private val bindingLazy: Lazy<ViewBinding> = lazy {
        val inflater = this@AuthSuccessActivity.layoutInflater
        val inflate = ActivityAuthSuccessBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        )
        val binding = inflate.invoke(null, inflater) as ActivityAuthSuccessBinding
        this@AuthSuccessActivity.setContentView(binding.root)
        return@lazy binding;
    }

    private val binding: ActivityAuthSuccessBinding
        get() = bindingLazy.value as ActivityAuthSuccessBinding

    override fun initView() {
        binding.titleLayout.title.setText("上传打款凭证")
        binding.titleLayout.back.setOnClickListener {
            finish()
        }
        binding.content.background = CommUtils.getRoundBg(
            getColor(R.color.color_F1E7D1),
            getColor(R.color.default_bg), 0f
        )
        // The spans split the text into three parts: 0–4 (我们需要) in color_626262, 4–7 (1-2) in
        // color_DD4239, and 7 to the end in color_626262 again; editing the string shifts these
        // indices.
        val string = SpannableString("我们需要1-2个工作日进行人工审核\n您可以合格投资者服务中查看审核结果")
        string.setSpan(
            ForegroundColorSpan(getColor(R.color.color_626262)),
            0,
            4,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        string.setSpan(
            ForegroundColorSpan(getColor(R.color.color_DD4239)),
            4,
            7,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        string.setSpan(
            ForegroundColorSpan(getColor(R.color.color_626262)),
            7,
            string.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.desc.setText(string)

        // Posts ChangeTabEvent(0) and FinishPageEvent(0) to EventBus subscribers before
        // MainActivity is started.
        binding.goHome.setOnClickListener {
            EventBus.getDefault().post(ChangeTabEvent(0));
            EventBus.getDefault().post(FinishPageEvent(0));
            startActivity(Intent(this, MainActivity ::class.java));
        }
    }
}
