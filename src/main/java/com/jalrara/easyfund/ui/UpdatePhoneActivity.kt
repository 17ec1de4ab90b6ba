/*
 * Screen for replacing the account phone number, driven by mStep. showView relabels the form for
 * the new-number step, and showUpdateSuccessView hides the form in favour of the success layout.
 * mHandler drives a per-second countdown on the obtain-code button, with each message carrying the
 * remaining seconds in arg1. onDestroy clears that queue. checkParams and requestCode share the
 * same phone check.
 */
package com.jalrara.easyfund.ui

import android.os.Handler
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.jalrara.easyfund.R
import com.jalrara.easyfund.databinding.ActivityUpdatePhoneBinding
import com.jalrara.easyfund.utils.CommUtils

class UpdatePhoneActivity : BaseActivity() {

    /**
     * A value of 0 keeps the layout's own labels. showView changes them only when the value is 1.
     */
    private var mStep = 0
    private val binding by lazy {
        ActivityUpdatePhoneBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    private val mHandler = object : Handler(){
        override fun handleMessage(msg: Message) {
            // While arg1 is positive, the button stays unclickable and a copy with arg1 minus one
            // is re-posted after 1000 ms. For example, a start of 3 shows 3, 2 and 1, then the
            // reset branch runs at 0.
            if (msg.arg1 > 0) {
                binding.obtainCode.isClickable = false
                renderRemainTime(msg.arg1)
                //生成一个新的Message，并丢回队列，在1s之后重新刷新一次当前的Message
                val newMessage = Message.obtain(msg)
                // Message.obtain(msg) copies the target and the arguments, so the countdown keeps
                // going through this same handler.
                newMessage.arg1 = newMessage.arg1 - 1
                this.sendMessageDelayed(newMessage, 1000)
            } else {
                //按钮恢复可点击状态
                binding.obtainCode.isClickable = true
                binding.obtainCode.text = "获取验证码"
                binding.obtainCode.setTextColor(getColor(R.color.color_3B59CB))
            }
        }
    }

 
    override fun initView() {
        binding.titleLayout.title.text = "更换手机号"
        binding.titleLayout.back.setOnClickListener {
            finish()
        }
        binding.next.setOnClickListener {
            
        }



        showView()

    }

    /**
     * Toasts and returns false at the first failing check. The phone must be exactly 11 characters
     * and the code must be non-empty, but the code's content is not checked.
     */
    private fun checkParams(): Boolean {
        val phone = binding.phone.text.toString()
        if (phone.isEmpty()){
            CommUtils.toast("请输入手机号码")
            return false
        }
        if (phone.length !=11){
            CommUtils.toast("手机号码不正确")
            return false
        }
        if (binding.code.text.toString().isEmpty()){
            CommUtils.toast("请输入验证码")
            return false
        }
        return true
    }

    private fun showView(){
        if (mStep==1){
            binding.stepTip.text = "请输入新的手机号并验证"
            binding.textPhone.text = "新手机号码"
            binding.next.text = "完成"
            binding.oldPhoneInvalid.visibility = View.GONE
        }
    }


    private fun renderRemainTime(time: Int){
        // number of digits to highlight
        val spanCount = if (time >= 10) 2 else 1
        val spannableCode = SpannableString("${time}后重新获取")
        spannableCode.setSpan(
            ForegroundColorSpan(getColor(R.color.color_1D91FF)),
            0,
            spanCount,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        spannableCode.setSpan(
            ForegroundColorSpan(getColor(R.color.color_626262)),
            spanCount,
            spannableCode.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        binding.obtainCode.text = spannableCode
    }

    private fun requestCode(){
        val phone = binding.phone.text.toString()
        if (phone.isEmpty()){
            CommUtils.toast("请输入手机号码")
            return
        }
        if (phone.length !=11){
            CommUtils.toast("手机号码不正确")
            return
        }
    }

    private fun showUpdateSuccessView(){
        binding.stepTip.visibility = View.GONE
        binding.layoutPhone.visibility = View.GONE
        binding.layoutCode.visibility = View.GONE
        binding.layoutCountry.visibility = View.GONE
        binding.oldPhoneInvalid.visibility = View.GONE
        binding.next.visibility = View.GONE
        binding.layoutSuccess.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        // Drops pending countdown messages so that none run against binding after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
