/*
 * Screen that shows OptionalFragment inside its frame layout. The title is "我的自选", enlarged with a
 * size span, the back button closes the activity, and the goHome view is hidden.
 */
package com.jalrara.easyfund.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import com.jalrara.easyfund.databinding.ActivityMyFavBinding
import com.jalrara.easyfund.ui.fragment.OptionalFragment
import com.jalrara.easyfund.utils.CommUtils

class MyFavActivity: BaseActivity() {

    private val binding by lazy { ActivityMyFavBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    override fun initView() {
        super.initView()

        val activity = this
        binding.titleLayout.title.text = "我的自选"
        val textView = binding.titleLayout.title
        val spanText = SpannableString(textView.text.toString())
        // The span covers the whole title, with its size taken from CommUtils.getFontSize(50).
        // Because it is exclusive at both ends, text added at either edge does not get that size.
        spanText.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(50)), 0, textView.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spanText
        binding.titleLayout.back.setOnClickListener {
            activity.finish()
        }
        binding.goHome.visibility = View.GONE
        val beginTransaction = supportFragmentManager.beginTransaction()
        // replace puts a new OptionalFragment into the frame each time initView runs.
        beginTransaction.replace(binding.frameLayout.id, OptionalFragment())
        beginTransaction.commit()
    }
}
