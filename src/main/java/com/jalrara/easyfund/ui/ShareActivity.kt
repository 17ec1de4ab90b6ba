/*
 * Drives an invite screen with two tabs: tab 0 shows the user's own invite code, QR image and
 * share actions, and tab 1 either takes a code to bind or shows the card of the user who was
 * bound. initView wires the clicks and starts four network requests; each result comes back on the
 * main thread through a consumer object that is handed this activity. mSelectedIndex picks the
 * tab, and updateTabStatus lays out that tab and then calls renderInfo. mShareInfo,
 * invitedShareInfo and mShareImage hold the fetched data that copy, save, share and confirm read.
 */
package com.jalrara.easyfund.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.Base64
import android.view.View
import android.widget.ImageView

import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.InvitedShareInfo
import com.jalrara.easyfund.bean.ShareInfo
import com.jalrara.easyfund.comm.ImageLoader
import com.jalrara.easyfund.comm.inflate
import com.jalrara.easyfund.databinding.ActivityShareBinding
import com.jalrara.easyfund.dialog.ShareDialog
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.utils.CommUtils
import com.luck.picture.lib.config.PictureMimeType
import com.squareup.picasso.Picasso

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File

import org.json.JSONObject

class ShareActivity : BaseActivity() {
    val binding: ActivityShareBinding by inflate()
    /**
     * 0 selects the own-code tab and 1 the invited-friend tab; the copy click, renderInfo and
     * updateTabStatus all branch on it.
     */
    private var mSelectedIndex: Int = 0
    var mShareInfo: ShareInfo? = null
    /**
     * An empty string means no share image has been fetched yet, so the save and share clicks
     * request one instead of using it.
     */
    var mShareImage: String = ""
    var invitedShareInfo: InvitedShareInfo? = null

    override fun initView() {
        binding.titleLayout.title.text = "邀请好友"
        // Enlarge the title text
        val title = binding.titleLayout.title
        val string = SpannableString(title.text.toString())
        // The span runs from 0 to the full text length, so the whole title gets the larger size.
        string.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(50)), 0, title.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        title.text = string
        binding.titleLayout.back.setOnClickListener {
            finish()
        }
        updateTabStatus()
        binding.layoutMyInviteCode.setOnClickListener {
            mSelectedIndex = 0
            updateTabStatus()
        }
        binding.layoutMyInviteFriend.setOnClickListener {
            mSelectedIndex = 1
            updateTabStatus()
        }
        binding.copy.background = CommUtils.getRoundBg(getColor(R.color.color_FFA600),getColor(R.color.color_FFA600),30f)
        binding.copy.setOnClickListener {
            // The code that is copied comes from the data for the visible tab; if that data is
            // still null, the click does nothing and shows no toast.
            if (mSelectedIndex == 0) {
                mShareInfo?.let {
                    CommUtils.copy(it.inviteCode)
                    CommUtils.toast("复制成功")
                }
            } else if (mSelectedIndex == 1) {
                invitedShareInfo?.let {
                    CommUtils.copy(it.inviteCode)
                    CommUtils.toast("复制成功")
                }
            }
        }
        binding.saveImage.background = CommUtils.getRoundBg(Color.WHITE,Color.WHITE,30f)
        binding.share.background = CommUtils.getRoundBg(getColor(R.color.color_6E7ABB),getColor(R.color.color_6E7ABB),30f)
        binding.confirmUnion.background = CommUtils.getRoundBg(getColor(R.color.color_6E7ABB),getColor(R.color.color_6E7ABB),30f)
        binding.saveImage.setOnClickListener {
            // 保存图片
            if (mShareImage.isNotEmpty()) {
                CommUtils.saveImages(mShareImage)
            } else {
                // The action code tells ShareImageConsumer which click started the fetch: 0
                // is the startup prefetch, 1 is save and 2 is share.
                requestShareImage(1)
            }
        }
        binding.share.setOnClickListener {
            // 分享
            if (mShareImage.isNotEmpty()) {
                ShareDialog(this, mShareImage).show()
            } else {
                requestShareImage(2)
            }
        }
        binding.confirmUnion.setOnClickListener {
            // 确定产生羁绊
            if (invitedShareInfo == null) {
                confirmUnion()
            } else {
                requestInvitedShareImage()
            }
        }
        // These calls only start asynchronous requests whose results are posted to the main
        // thread, so renderInfo here runs before any of them arrive and draws only the data that
        // is already present.
        requestShareInfo()
        renderInfo()
        requestInvitedShareInfo()
        requestShareImage(0)
    }

    private fun renderInfo() {
        if (mSelectedIndex == 0) {
            // The !! throws a NullPointerException if there is no current user, so this tab needs
            // App.instance.user to be set.
            App.instance.user!!.apply {
                val view: ImageView = binding.profile
                val url = headImageUrl
                if (!TextUtils.isEmpty(url)) {
                    CommUtils.log("url=$url")
                    // Remote URLs go through ImageLoader; anything else is loaded as a content URI
                    // or, failing that, as a file path such as /sdcard/a.jpg via Uri.fromFile.
                    if (url!!.startsWith("http")) {
                        ImageLoader.displayImage(url, view)
                    } else {
                        Picasso.get()
                            .load(if (PictureMimeType.isContent(url)) Uri.parse(url) else Uri.fromFile(File(url)))
                            .config(Bitmap.Config.RGB_565).into(view)
                    }
                }
                binding.userName.text = userName
                binding.userVerifyStatus.background = CommUtils.getRoundBg(Color.WHITE, getColor(R.color.text_main_title), 0.5f,30f)
                // A dealPasswordStatus of 0 shows the verified label, and any other value shows
                // the unverified one.
                if (dealPasswordStatus == 0) {
                    binding.userVerifyStatus.text = "已实名"
                } else {
                    binding.userVerifyStatus.text = "未实名"
                }
                mShareInfo?.let {
                    binding.code.text = "邀请码 " + it.inviteCode
                    try {
                        // The QR code arrives as a data URI; decode the part after the comma
                        val data = Base64.decode(it.inviteImage.split(",")[1], Base64.DEFAULT)
                        binding.qrCode.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.size))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else if (mSelectedIndex == 1) {
            invitedShareInfo?.let {
                val view: ImageView = binding.profile
                val url = it.headImageUrl
                if (!TextUtils.isEmpty(url)) {
                    CommUtils.log("url=$url")
                    if (url!!.startsWith("http")) {
                        ImageLoader.displayImage(url, view)
                    } else {
                        Picasso.get()
                            .load(if (PictureMimeType.isContent(url)) Uri.parse(url) else Uri.fromFile(File(url)))
                            .config(Bitmap.Config.RGB_565).into(view)
                    }
                }
                binding.userName.text = it.name
                binding.userVerifyStatus.background = CommUtils.getRoundBg(Color.WHITE, getColor(R.color.text_main_title), 0.5f,30f)
                if (it.alreadyVerifyIdentity) {
                    binding.userVerifyStatus.text = "已实名"
                } else {
                    binding.userVerifyStatus.text = "未实名"
                }
                binding.code.text = "邀请码 " + it.inviteCode
                try {
                    // The friend's QR code is parsed the same way as the own-code one, with the
                    // same failure handling.
                    val data = Base64.decode(it.inviteImage.split(",")[1], Base64.DEFAULT)
                    binding.qrCode.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.size))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Shows the button again after updateTabStatus hid it for tab 0; because
                // invitedShareInfo is now set, its click goes to requestInvitedShareImage.
                binding.confirmUnion.visibility = View.VISIBLE
                binding.confirmUnion.text = "把TA推荐给我的朋友"
            }
        }
    }

    fun updateTabStatus() {
        val mainRed = getColor(R.color.main_red)
        val textMainTitle = getColor(R.color.text_main_title)
        val size = CommUtils.getScreenSize()
        // The two tab headers share the screen width minus 64dp; for example, 1080px at density 3
        // gives (1080 - 192) / 2 = 444px each.
        val width = (size.x - CommUtils.dp2px(64f)) / 2
        binding.layoutMyInviteCode.layoutParams.apply {
            this.width = width
            // Assigning layoutParams back to the view makes the view lay itself out again with the
            // new width.
            binding.layoutMyInviteCode.layoutParams = this
        }
        binding.layoutMyInviteFriend.layoutParams.apply {
            this.width = width
            binding.layoutMyInviteFriend.layoutParams = this
        }
        if (mSelectedIndex == 0) {
            binding.myInviteCode.setTextColor(mainRed)
            binding.myInviteCodeIndicator.background = CommUtils.getRoundBg(mainRed, mainRed, 6f)
            binding.myInviteCodeIndicator.visibility = View.VISIBLE
            binding.myInviteFriend.setTextColor(textMainTitle)
            binding.myInviteFriendIndicator.background = CommUtils.getRoundBg(mainRed, mainRed, 6f)
            binding.myInviteFriendIndicator.visibility = View.INVISIBLE
            binding.contentMyInviteCode.visibility = View.VISIBLE
            binding.contentMyInviteFriend.visibility = View.INVISIBLE

            binding.saveImage.visibility = View.VISIBLE
            binding.share.visibility = View.VISIBLE
            // Tab 0 has no confirm action, so the button is hidden here even when renderInfo
            // showed it for tab 1.
            binding.confirmUnion.visibility = View.INVISIBLE
            renderInfo()
        } else {
            binding.myInviteCode.setTextColor(textMainTitle)
            binding.myInviteCodeIndicator.background = CommUtils.getRoundBg(mainRed, mainRed, 6f)
            binding.myInviteCodeIndicator.visibility = View.INVISIBLE
            binding.myInviteFriend.setTextColor(mainRed)
            binding.myInviteFriendIndicator.background = CommUtils.getRoundBg(mainRed, mainRed, 6f)
            binding.myInviteFriendIndicator.visibility = View.VISIBLE
            // With no bound friend, the code-entry panel is shown; otherwise the own-code panel is
            // reused to display the friend's card, which renderInfo fills through its tab 1
            // branch.
            if (invitedShareInfo == null) {
                binding.saveImage.visibility = View.INVISIBLE
                binding.share.visibility = View.INVISIBLE
                binding.confirmUnion.visibility = View.VISIBLE
                binding.contentMyInviteCode.visibility = View.INVISIBLE
                binding.contentMyInviteFriend.visibility = View.VISIBLE
            } else {
                binding.contentMyInviteCode.visibility = View.VISIBLE
                binding.contentMyInviteFriend.visibility = View.GONE
                renderInfo()
            }
        }
    }

    private fun requestShareInfo() {
        // All the request methods follow this order: show the loader first, and when offline,
        // dismiss it and show the tip without sending the request or retrying later.
        showLoading()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }
        // subscribeOn runs the call on a new thread, and observeOn delivers the result to the main
        // thread so the consumers can update views.
        apiService.requestShareInfo(RequestParams.Builder().build()).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ShareInfoSuccessConsumer(this@ShareActivity, true, this@ShareActivity), ShareInfoErrorConsumer<Any>(this@ShareActivity, true))
    }

    private fun confirmUnion() {
        val inviteCode = binding.inputCode.text.toString()
        // An empty code is rejected before the loader is shown, with a toast and a shake of the
        // input field.
        if (CommUtils.isEmpty(inviteCode)) {
            CommUtils.toast("请输入邀请码")
            CommUtils.startShakeAnimation(binding.inputCode)
            return
        }
        showLoading()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }
        apiService.requestBindInviteCode(RequestParams.Builder().apply {
            append("inviteCode", inviteCode)
        }.build()).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                CommUtils.log(JSON.toJSONString(it))
                // closeResource runs before the success check, so it applies to both successful
                // and failed responses.
                closeResource()
                if (it.isSuccess) {
                    // After a successful bind, the invited-friend data is fetched again so the tab
                    // can show the new friend.
                    requestInvitedShareInfo()
                } else if (!resolveFailResponse(it.code, it.msg, true)) {
                    if (it.code == 601) {
                        try {
                            JSONObject(it.data.toString()).optString("mobile")
                        } catch (e: Exception) {
                        }
                    } else {
                        CommUtils.toast(it.msg)
                    }
                }
            }, ConfirmUnionErrorConsumer<Any>(this, true))
    }

    /**
     * This is called at startup and again after a successful bind, and it shares the offline
     * handling of the other requests.
     */
    fun requestInvitedShareInfo() {
        showLoading()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }
        apiService.requestInviteInfo(RequestParams.Builder().build()).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(InvitedShareInfoConsumer(this, true, this), InvitedShareInfoErrorConsumer<Any>(this, true))
    }

    private fun requestShareImage(action: Int) {
        showLoading()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }
        apiService.requestShareImage(RequestParams.Builder().build()).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ShareImageConsumer(this, true, this, action), ShareImageErrorConsumer<Any>(this, true))
    }

    private fun requestInvitedShareImage() {
        showLoading()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }
        // The result goes to InvitedShareImageConsumer; this is only reached from the confirm
        // button once invitedShareInfo is set.
        apiService.requestInviteShareImage(RequestParams.Builder().build()).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(InvitedShareImageConsumer(this, true, this), InvitedShareImageErrorConsumer<Any>(this, true))
    }
}
