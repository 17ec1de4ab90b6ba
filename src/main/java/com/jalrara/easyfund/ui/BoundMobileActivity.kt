/*
 * Shows the signed-in user's bound mobile number under a resized title bar; back closes the screen
 * and the update button opens ReplaceMobileActivity in its place.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import com.jalrara.easyfund.databinding.ActivityBindMobileBinding
import com.jalrara.easyfund.utils.CommUtils

/**
 * 已绑定手机号
 */
class BoundMobileActivity : BaseActivity() {

    // Inflates the layout lazily and installs it as the content view
    private val binding:ActivityBindMobileBinding by lazy {
        val binding = ActivityBindMobileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding
    }

    override fun initView() {
        binding.titleLayout.title.text="个人中心"
        val title = binding.titleLayout.title
        // The span runs from 0 to the full text length, so the whole title gets the
        // CommUtils.getFontSize(50) size.
        val string = SpannableString(title.text.toString())
        string.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(50)), 0, title.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        title.text = string
        binding.titleLayout.back.setOnClickListener {
            finish()
        }
        // Needs App.instance.user_2 set beforehand; the !! throws otherwise.
        binding.mobile.text = App.instance.user_2!!.mobileNo

        binding.update.setOnClickListener {
            startActivity(Intent(this, ReplaceMobileActivity::class.java))
            // Finishing here keeps this screen off the back stack behind ReplaceMobileActivity.
            finish()
        }
    }
}
