/*
 * Shows the stored user's identity details on a read-only screen. The lazy binding inflates the
 * layout and installs it as the content view the first time initView touches it. initView reads
 * the user once, fills the title, avatar and labelled rows, and then resizes texts with spans and
 * gives both cards the same rounded white background.
 */
package com.jalrara.easyfund.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.ViewTreeObserver
import com.jalrara.easyfund.databinding.ActivityUserInfoBinding
import com.jalrara.easyfund.comm.ImageLoader
import com.jalrara.easyfund.utils.CommUtils
import com.jalrara.easyfund.widget.MenuView
import com.luck.picture.lib.config.PictureMimeType
import com.squareup.picasso.Picasso
import java.io.File

class UserInfoActivity : BaseActivity() {

    /**
     * Inflation and setContentView both run on first access, so any code that reads binding
     * triggers them.
     */
    private val binding: ActivityUserInfoBinding by lazy {
        ActivityUserInfoBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
        }
    }

    override fun initView() {
        // The !! throws if no user is stored, so the screen can only open after one is set.
        val user = App.getInstance().user_2!!

        binding.titleLayout.title.text = "实名信息"
        // The span length comes from the title text set on the line above.
        binding.titleLayout.title.text = SpannableString(binding.titleLayout.title.text.toString()).apply {
            setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(50)), 0, binding.titleLayout.title.text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        binding.titleLayout.back.setOnClickListener {
            finish()
        }

        with(binding.profile) {
            (user.headImageUrl).run {
                // A null or empty URL skips loading, and the profile view keeps its layout
                // default.
                if (!TextUtils.isEmpty(this)) {
                    CommUtils.log("url=" + this)

                    // URLs starting with http go through ImageLoader. Anything else is loaded
                    // locally by Picasso as RGB_565, which uses 2 bytes per pixel instead of 4.
                    if (this!!.startsWith("http"))
                        ImageLoader.displayImage(this, this@with)
                    else {
                        // Local images: content URIs are parsed, plain paths are read as files
                        Picasso.get().load(
                            if (PictureMimeType.isContent(this)) Uri.parse(this)
                            else Uri.fromFile(File(this))
                        ).config(Bitmap.Config.RGB_565).into(this@with)
                    }
                }
            }
        }

        binding.layoutMobile.setValue("手机号", user.desensitizationMobileNo, true)

        binding.textAuth.text = SpannableString(binding.textAuth.text.toString()).apply {
            setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(50)), 0, binding.textAuth.text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        binding.userName.setText(user.userName)
        binding.userIdNo.setText(user.desensitizationIdentityNo)

        binding.layoutUserName.setValue("姓名", user.userName, true)
        // Only sex == 0 shows the female label. Every other value, including unexpected ones,
        // shows male.
        binding.layoutUserGender.setValue("性别", if (user.sex == 0) "女" else "男", true)
        // setLines returns the row, which lets setValue chain onto it.
        binding.layoutCountry.setLines(2).setValue("地址", user.address, true)
        binding.layoutCountry.getValueTextView()!!.run {
            // Left-align the address once it wraps onto more than one line
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (lineCount > 1) {
                        // The listener is removed only after the text wraps. A one-line address
                        // keeps it registered, and it rechecks lineCount on every layout pass.
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        gravity = Gravity.LEFT
                    }
                }
            })
        }

        binding.layoutCertificateNo.setValue("证件号码", user.desensitizationIdentityNo, true)
        binding.layoutCertificateDate.setValue("证件有效期", user.identityEndDate, true)

        with(binding.userName) {
            text = SpannableString(text.toString()).apply {
                setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(46)), 0, binding.userName.text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }

        with(binding.userIdNo) {
            text = SpannableString(text.toString()).apply {
                setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(46)), 0, binding.userIdNo.text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }


        with(binding.layoutUserInfo) {
            background = CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 10f)
        }

        with(binding.layoutOther) {
            background = CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 10f)
        }
    }
}
