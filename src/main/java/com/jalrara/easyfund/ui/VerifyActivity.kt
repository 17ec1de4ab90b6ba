/*
 * Runs a multi-step account opening screen: identity checks from uploaded ID card photos, bank
 * card binding, trade password setup, and a final success view. mStep decides which section
 * resetStep shows. initView sizes the photo slots, wires every listener and picks the starting
 * step from status fields of App.instance.user_2. A photo pick passes a permission check and
 * PictureSelector, then uploadFile or uploadCardImage sends a multipart request on a new thread
 * and observes it on the main thread, while showIdResult and showBankCardResult fill the form from
 * a result and set the upload flags. Bank binding needs, in order, card info, city codes, a chosen
 * branch and a verification code, which confirm checks before sending the current step's request.
 */
package com.jalrara.easyfund.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.BankBasicInfo
import com.jalrara.easyfund.bean.BankBranchResultBean
import com.jalrara.easyfund.bean.BankCardUploadResp
import com.jalrara.easyfund.bean.IDUploadResult
import com.jalrara.easyfund.comm.CompressEngine
import com.jalrara.easyfund.comm.ImageLoader
import com.jalrara.easyfund.comm.PicassoEngine
import com.jalrara.easyfund.comm.inflate
import com.jalrara.easyfund.comm.setCustomListener
import com.jalrara.easyfund.databinding.ActivityVerifyBinding
import com.jalrara.easyfund.dialog.BranchDialog
import com.jalrara.easyfund.dialog.CommonDialog
import com.jalrara.easyfund.event.ChangeTabEvent
import com.jalrara.easyfund.event.FinishPageEvent
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.permission.PermissionInterceptor
import com.jalrara.easyfund.utils.CommUtils
import com.github.gzuliyujiang.wheelpicker.AddressPicker
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.squareup.picasso.Picasso

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus

/**
 * 开户认证页面
 */
class VerifyActivity : BaseActivity() {

    /**
     * View binding for the whole form; every method below reads and writes the on-screen fields
     * through it.
     */
    internal val binding: ActivityVerifyBinding by inflate()
    /**
     * The four upload flags start false and are set only by showIdResult and the two bank card
     * display methods; checkAuthParams and requestMobileCode refuse to go on until the matching
     * flags are true.
     */
    var mUploadIDCardFront = false // 身份证正面是否已上传
    var mUploadIDCardBack = false // 身份证反面是否已上传
    var mUploadBankCardFront = false //银行卡正面是否已上传
    var mUploadBankCardBack = false //银行卡反面是否已上传
    /**
     * Reset to false by every resetStep call, so the agreement has to be ticked again on each step
     * before confirm accepts it.
     */
    private var mAgreeProtocol = false // 是否同意支付协议
    var mStep = 0 // 开户流程 0-实名认证 1-绑定银行卡 2-设置交易密码 3-开户成功
    /**
     * Filled from the back-side ID result and sent as identityStartDate by requestAuth; it stays
     * empty until that result arrives.
     */
    private var mIdentityStartDate = ""
    /**
     * Set by chooseZone; checkBindCardParams rejects the bind step while it is false.
     */
    private var mChooseCardCity = false // 是否选择开户行城市
    /**
     * Becomes true only when a branch is picked in the branch dialog, and goes back to false when
     * the chosen city code changes.
     */
    private var mSearchCardBranch = false // 是否搜索过开户行支行
    var mIDInfo: IDUploadResult? = null //身份证识别结果
    /**
     * Cleared by the card number watcher once fewer than 15 digits remain, so branch search, code
     * request and binding fetch card info again before they use it.
     */
    var mCardInfo: BankBasicInfo? = null //银行卡识别结果
    /**
     * Both slots start as empty strings and are sent unchanged as fileNameList by requestAuth, so
     * an unfilled side goes out as an empty name.
     */
    private val mImages = arrayOf("", "") //上传的图片的名称，下标0表示正面，下标1表示反面
    /**
     * mProvince and mCity hold the codes, not the names, from the address picker; mCity is also
     * the cityNo of the branch search and the bind request.
     */
    private var mProvince = ""
    private var mCity = ""
    var isObtainCode = false // 是否已获取验证码
    private var mSelectedBankBranch: BankBranchResultBean? = null // 选中的支行信息
    private var branchDialog: BranchDialog? = null // 显示支行列表对话框
    private val permissions = arrayListOf<String>() // 需要的权限
    private val CODE_REQUEST_PERMISSION = 0x01
    private var lastSearchKw = "" // 搜索开户行时上次的关键字

    /**
     * The three permissions listed here are the ones startChooseImage checks before it opens the
     * picker.
     */
    init {
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        permissions.add(Manifest.permission.CAMERA)
    }

    /**
     * Bound to the main looper; onDestroy drops all of its pending callbacks and messages.
     */
    val mHandler: MHandler = MHandler(this, Looper.getMainLooper())

    /**
     * Also calls resetStep once the start step is known, so the visible section always matches
     * mStep when the screen first shows.
     */
    override fun initView() {
        try {
            // A pageSource of "1" tells the tab host which tab to show, using pagePosition (0 when
            // the extra is missing); any failure here is only logged, so the screen still builds.
            if (intent.getStringExtra("pageSource") == "1") {
                val position = intent.getIntExtra("pagePosition", 0)
                EventBus.getDefault().post(ChangeTabEvent(position))
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
        binding.titleLayout?.back?.setOnClickListener {
            finish()
        }
        binding.scrollView.background = CommUtils.getRoundBg(
            getColor(R.color.color_FFF9F2),
            getColor(R.color.default_bg), 0f
        )

        // Two ID photo slots sit side by side. With a 1080px wide screen and 42dp equal to 126px,
        // each slot is (1080-126)/2 = 477px wide and 477/1.08 = 441px high.
        var size = CommUtils.getScreenSize()
        var width = (size.x - CommUtils.dp2px(42f)) / 2
        var layoutParams = binding.layoutFront.layoutParams
        layoutParams.width = width
        var height = (width / 1.08).toInt()
        layoutParams.height = height
        binding.layoutFront.layoutParams = layoutParams
        layoutParams = binding.layoutBack.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        binding.layoutBack.layoutParams = layoutParams

        // The inner ID image is 20dp narrower than its slot and keeps a 1.61 width-to-height
        // ratio. With 20dp equal to 60px, that gives 417px wide and 417/1.61 = 259px high.
        width -= CommUtils.dp2px(20f)
        layoutParams = binding.idCardFront.layoutParams
        layoutParams.width = width
        height = (width / 1.61f).toInt()
        layoutParams.height = height
        binding.idCardFront.layoutParams = layoutParams
        layoutParams = binding.idCardBack.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        binding.idCardBack.layoutParams = layoutParams

        binding.layoutFront.setOnClickListener {
            startChooseImage(true)
        }
        binding.layoutBack.setOnClickListener {
            startChooseImage(false)
        }

        //银行卡正反面
        size = CommUtils.getScreenSize()
        // Bank card slots keep a 70dp margin instead of 42dp. On the same 1080px screen that is
        // (1080-210)/2 = 435px wide and 402px high.
        width = (size.x - CommUtils.dp2px(70f)) / 2
        height = (width / 1.08).toInt()
        layoutParams = binding.layoutCardFront.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        binding.layoutCardFront.layoutParams = layoutParams
        layoutParams = binding.layoutCardBack.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        binding.layoutCardBack.layoutParams = layoutParams

        // Passing 1 as the action marks the pick as a bank card photo; the ID slots above use the
        // default 0.
        binding.layoutCardFront.setOnClickListener {
            startChooseImage(true, 1)
        }
        binding.layoutCardBack.setOnClickListener {
            startChooseImage(false, 1)
        }
        binding.cardNo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Writing the formatted text back fires this watcher again, so the length check runs
            // only on a pass where formatting leaves the text unchanged. The cursor is moved to
            // the end after each rewrite.
            override fun afterTextChanged(s: Editable) {
                try {
                    val text = s.toString()
                    val newText = CommUtils.formatCardNo(text)
                    if (text != newText) {
                        binding.cardNo.setText(newText)
                        binding.cardNo.setSelection(newText.length)
                    } else {
                        // Whitespace is stripped before counting, so the spaces added by
                        // formatting don't count as digits; under 15 digits, the shown bank info
                        // is hidden and the stored card info dropped.
                        if (newText.replace("\\s".toRegex(), "").length < 15) {
                            binding.layoutBankInfo.visibility = View.GONE
                            mCardInfo = null
                        }
                    }
                } catch (exp: Exception) {
                    exp.printStackTrace()
                }
            }
        })

        // Leaving the card number field with at least 15 characters, spaces included, looks up the
        // card with toasts enabled, using the number with whitespace removed.
        binding.cardNo.setOnFocusChangeListener { v, hasFocus ->
            val num = binding.cardNo.text.toString()
            if (!hasFocus && num.length >= 15) {
                requestBankCardInfo(num.replace("\\s".toRegex(), ""), true)
            }
        }

        // The branch, mobile and code fields each scroll the form down by a fixed amount (200, 300
        // and 350dp) when they gain focus.
        binding.cardBranch.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.scrollView.scrollBy(0, CommUtils.dp2px(200f))
            }
        }

        binding.mobile.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.scrollView.scrollBy(0, CommUtils.dp2px(300f))
            }
        }

        binding.code.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.scrollView.scrollBy(0, CommUtils.dp2px(350f))
            }
        }
        // Opens an in-app web page that shows how to search for a branch, passing the page title
        // and address as extras.
        binding.cardBranchDesc.setOnClickListener {
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra("title", "搜索操作示例")
            intent.putExtra("url", "https://m.fundapp.example/fund/common-h5/#/smtApp/cardSearchExample")
            startActivity(intent)
        }
        binding.mobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // The comparison drops a leading "+86" from the typed text first, so a number that
            // differs from its formatted form only by that prefix still gets replaced. A real
            // change is written back with the cursor at the end.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s.toString()
                val newText = CommUtils.formatMobile(text)
                var orignal = text
                if (orignal.startsWith("+86")) {
                    orignal = orignal.substring(3)
                }
                if (orignal != newText) {
                    binding.mobile.setText(newText)
                    binding.mobile.setSelection(newText.length)
                }
            }

            // An empty field gets a 14-character cap and a non-empty one a 13-character cap. The
            // filter is chosen again after every edit.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    binding.mobile.filters = arrayOf(MaxLength14Filter())
                } else {
                    binding.mobile.filters = arrayOf(MaxLength13Filter())
                }
            }
        })
        // Posts tab 0 and a finish event before opening MainActivity; this screen does not call
        // finish itself here.
        binding.undo.setOnClickListener {
            EventBus.getDefault().post(ChangeTabEvent(0))
            EventBus.getDefault().post(FinishPageEvent(0))
            startActivity(Intent(this, MainActivity::class.java))
        }
        // The first status check that matches picks the step: binding status, then account opening
        // status, then password status. Step 3 is never picked here, and mStep keeps its value of
        // 0 when none match.
        var user = App.instance.user_2
        if (user!!.bindCustomerStatus != 0) {
            this.mStep = 0
        } else if (user!!.puOpenAccountStatus != 1) {
            this.mStep = 1
        } else if (user!!.dealPasswordStatus != 0) {
            this.mStep = 2
        }
        resetStep()

        // Grey covers the lead-in text up to the opening book-title mark, and blue plus a click
        // target cover the rest; `start` is the index of that mark.
        val text = SpannableString("我已阅读并同意《示例理财支付服务协议》")
        val start = text.indexOf("《")
        text.setSpan(
            ForegroundColorSpan(getColor(R.color.color_626262)),
            0,
            start,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        text.setSpan(
            ForegroundColorSpan(getColor(R.color.color_1D91FF)),
            start,
            text.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        text.setSpan(object : ClickableSpan() {
            // The link keeps the blue color and has no underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = getColor(R.color.color_1D91FF)
                ds.isUnderlineText = false //设置下划线
            }

            override fun onClick(widget: View) {
                val intent = Intent(this@VerifyActivity, WebActivity::class.java)
                intent.putExtra("title", "示例理财支付服务协议")
                intent.putExtra("url", "https://m.fundapp.example/fund/common-h5/#/agreement/agreementPay")
                startActivity(intent)
            }
        }, start, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.protocol.text = text
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the agreement
        // link would not open.
        binding.protocol.movementMethod = LinkMovementMethod.getInstance()
        // Both the text and the icon flip the same flag, so a tap on either toggles the agreement.
        // A tap on the link (which it leaves selected) only opens the agreement.
        binding.protocol.setOnClickListener {
            if (binding.protocol.selectionStart != -1) return@setOnClickListener
            mAgreeProtocol = !mAgreeProtocol
            if (mAgreeProtocol) {
                binding.agreeProtocol.setImageResource(R.mipmap.icon_protocol_selected)
            } else {
                binding.agreeProtocol.setImageResource(R.mipmap.icon_protocol_normal)
            }
        }
        binding.agreeProtocol.setOnClickListener {
            mAgreeProtocol = !mAgreeProtocol
            if (mAgreeProtocol) {
                binding.agreeProtocol.setImageResource(R.mipmap.icon_protocol_selected)
            } else {
                binding.agreeProtocol.setImageResource(R.mipmap.icon_protocol_normal)
            }
        }
        binding.next.setCustomListener {
            confirm()
        }
        // Opens the investor info screen and finishes this one, so Back from there does not return
        // here.
        binding.textPersonalInfo.setOnClickListener {
            startActivity(Intent(this, InvestorInfoActivity::class.java))
            finish()
        }
        binding.cardCity.setOnClickListener {
            chooseZone()
        }
        binding.searchBranch.setOnClickListener {
            requestSearchBranch()
        }
        binding.obtainCode.setOnClickListener {
            requestMobileCode()
        }
        binding.textViewBanks.setOnClickListener {
            startActivity(Intent(this, SupportBankListActivity::class.java))
        }
        binding.iconUploadTip.setOnClickListener {
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra("title", "证件上传注意事项")
            intent.putExtra("url", "https://m.fundapp.example/fund/common-h5/#/smtApp/identify/identifyExample")
            startActivity(intent)
        }
        binding.textUploadTip.setOnClickListener {
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra("title", "证件上传注意事项")
            intent.putExtra("url", "https://m.fundapp.example/fund/common-h5/#/smtApp/identify/identifyExample")
            startActivity(intent)
        }
        // The search button gets a light grey background with a 50 corner radius.
        val color = getColor(R.color.color_EFEFEF)
        binding.searchBranch.background = CommUtils.getRoundBg(color, color, 50f)
        changeToCommitStatus()
    }

    /**
     * Each branch shows one section and hides the others, then sets its progress icon and title.
     * Step 2 also hides the progress text and arrow, and any other value shows the success view
     * with the Next button, step bar and agreement row hidden.
     */
    fun resetStep() {
        var title = ""
        when (mStep) {
            0 -> {
                binding.layoutAuth.visibility = View.VISIBLE
                binding.layoutBindCard.visibility = View.GONE
                binding.layoutSetPassword.visibility = View.GONE
                binding.textPasswordTip.visibility = View.GONE
                binding.textPasswordTipDesc.visibility = View.GONE
                binding.iconProgress.setImageResource(R.mipmap.icon_step1)
                binding.textProgress.text = "下一项 银行卡绑定"
                binding.textTip.visibility = View.GONE
                binding.textTipDesc.visibility = View.GONE
                title = "实名认证"
            }

            1 -> {
                binding.layoutAuth.visibility = View.GONE
                binding.layoutBindCard.visibility = View.VISIBLE
                binding.layoutSetPassword.visibility = View.GONE
                binding.textPasswordTip.visibility = View.GONE
                binding.textPasswordTipDesc.visibility = View.GONE
                binding.iconProgress.setImageResource(R.mipmap.icon_step2)
                binding.textProgress.text = "下一项 设置交易密码"
                // Step 1 shows the account holder name from the stored user; the `!!` requires
                // that user to be present.
                binding.accountName.text = App.instance.user_2!!.userName
                binding.textTip.visibility = View.VISIBLE
                binding.textTipDesc.visibility = View.VISIBLE
                title = "绑定银行卡"
            }

            2 -> {
                binding.layoutAuth.visibility = View.GONE
                binding.layoutBindCard.visibility = View.GONE
                binding.layoutSetPassword.visibility = View.VISIBLE
                binding.textPasswordTip.visibility = View.VISIBLE
                binding.textPasswordTipDesc.visibility = View.VISIBLE

                binding.iconProgress.setImageResource(R.mipmap.icon_step3)
                binding.textProgress.visibility = View.GONE
                binding.iconNext.visibility = View.GONE
                binding.textTip.visibility = View.VISIBLE
                binding.textTipDesc.visibility = View.VISIBLE
                binding.textTipDesc.text = "您在投资和提现过程中均需要使\u2f64该交\uf9e0密码，请妥善保管密码，勿告诉他\u2f08"
                title = "设置交易密码"
            }

            else -> {
                binding.layoutAuth.visibility = View.GONE
                binding.layoutBindCard.visibility = View.GONE
                binding.layoutSetPassword.visibility = View.GONE
                binding.layoutProtocol.visibility = View.GONE
                binding.layoutOpenSuccess.visibility = View.VISIBLE
                binding.next.visibility = View.GONE
                binding.layoutStep.visibility = View.GONE
                binding.textPasswordTip.visibility = View.GONE
                binding.textPasswordTipDesc.visibility = View.GONE
                // On the success view the two bottom buttons share the width: (1080 - 165)/2 =
                // 457px each when 55dp equals 165px.
                val size = CommUtils.getScreenSize()
                val width = (size.x - CommUtils.dp2px(55f)) / 2
                var layoutParams = binding.undo.layoutParams
                layoutParams.width = width
                binding.undo.layoutParams = layoutParams
                layoutParams = binding.textPersonalInfo.layoutParams
                layoutParams.width = width
                binding.textPersonalInfo.layoutParams = layoutParams
                binding.undo.background =
                    CommUtils.getRoundBg(0, getColor(R.color.color_EC587B), 1f, 30f)
                title = "开户成功"
            }
        }
        // Done after every step, so moving to a new step always clears any earlier agreement.
        mAgreeProtocol = false
        binding.agreeProtocol.setImageResource(R.mipmap.icon_protocol_normal)
        binding.titleLayout?.title?.text = title
    }

    // 选择开户城市
    private fun chooseZone() {
        // The picked text joins province, city and county (when present), and the province and
        // city codes are stored for the later requests.
        val addressPicker = AddressPicker(this)
        addressPicker.setAddressMode(0)
        addressPicker.setOnAddressPickedListener { province, city, county ->
            var text = province.name + city.name
            if (county != null) {
                text += county.name
            }
            binding.cardCity.text = text
            binding.cardCity.setTextColor(getColor(R.color.color_010101))
            mChooseCardCity = true
            // A different city code clears the selected branch and the searched flag, so a branch
            // from the old city can't pass checkBindCardParams.
            if (mCity != city.code) {
                mSelectedBankBranch = null
                mSearchCardBranch = false
            }
            mProvince = province.code
            mCity = city.code
        }
        addressPicker.show()
    }

    /**
     * action 0 is an ID card photo and any other value is a bank card photo. It only matters for
     * the permission dialog wording and the callback it is passed to.
     */
    private fun startChooseImage(front: Boolean, action: Int = 0) {
        // Every permission in the list must already be granted; if any one is missing, the dialog
        // asks for access and no picker opens.
        val flag = permissions.all { permission ->
            ContextCompat.checkSelfPermission(
                this@VerifyActivity,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        }
        if (!flag) {
            showPermissionDialog(action)
            return
        }
        // Opens the gallery for a single image with compression and Picasso loading; the pick goes
        // to ChooseImageCallback along with the action and side.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(PicassoEngine.createPicassoEngine())
            .isOpenClickSound(true)
            .setCompressEngine(CompressEngine())
            .isSelectZoomAnim(true)
            .setLanguage(0)
            .setMaxSelectNum(1)
            .forResult(ChooseImageCallback(action, this, front))
    }


    /**
     * Uploads one bank card photo: the content path is resolved to a real file and sent as the
     * "file" part, with bankType "1" for the front and "2" for the back plus the session token.
     */
    fun uploadCardImage(path: String, front: Boolean) {
        try {
            showLoading()
            val uri: Uri = Uri.parse(path)
            val realPath = CommUtils.getFileRealPath(uri)
            val file = File(realPath)
            val requestBody: RequestBody =
                RequestBody.create(
                    MediaType.parse("multipart/form-data"),
                    file
                )
            val filePart: MultipartBody.Part =
                MultipartBody.Part.createFormData(
                    "file",
                    file.name,
                    requestBody
                )
            val type = if (front) "1" else "2"
            val params: MutableMap<String, RequestBody> = HashMap()
            // The `!!` on the token makes a missing token throw; the catch below then only logs it
            // and hides the loading indicator.
            params["bankType"] = RequestBody.create(null, type)
            params["token"] = RequestBody.create(null, App.instance.token!!)
            // With no network, the loading indicator shown above is closed again and a no-network
            // tip appears instead of the request.
            if (!NetworkUtils.isConnected()) {
                dismissLoading()
                showNoNetworkTip()
            } else {
                getApiService().uploadBankCardImg(filePart, params)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        CardUploadResponseConsumer(
                            this, true,
                            this, front, front, this
                        ),
                        UploadCardErrorConsumer<Any>(this, true)
                    )
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
            dismissLoading()
        }

    }

    /**
     * Sends a bank card upload result to the front or back display method according to the side it
     * was uploaded for.
     */
    fun showBankCardResult(bean: BankCardUploadResp, front: Boolean) {
        if (front) {
            showBankCardFront(bean)
        } else {
            showBankCardBackground(bean)
        }
    }

    /**
     * Sets the back upload flag before the image loads, so a missing file path still counts as
     * uploaded.
     */
    private fun showBankCardBackground(bean: BankCardUploadResp) {
        mUploadBankCardBack = true
        binding.apply {
            var imageView = imageCardBack
            var url = bean.filePath
            if (!TextUtils.isEmpty(url)) {
                CommUtils.log("url=" + url)
                // Remote http URLs go through ImageLoader. Anything else is loaded by Picasso as a
                // content URI or a local file path, decoded as RGB_565.
                if (url!!.startsWith("http")) {
                    ImageLoader.displayImage(url, imageView)
                } else {
                    Picasso.get()
                        .load(if (PictureMimeType.isContent(url)) Uri.parse(url) else Uri.fromFile(
                            File(url)
                        ))
                        .config(Bitmap.Config.RGB_565)
                        .into(imageView)
                }
            }
            textCardBack.text = resources.getString(R.string.btn_reupload)
        }
    }

    /**
     * Besides showing the image, the front result carries a recognised card number; it is written
     * into the card field and looked up without toasts.
     */
    private fun showBankCardFront(bean: BankCardUploadResp) {
        mUploadBankCardFront = true
        binding.apply {
            textCardFront.text = resources.getString(R.string.btn_reupload)
            var imageView = imageCardFront
            var url = bean.filePath
            if (!TextUtils.isEmpty(url)) {
                CommUtils.log("url=" + url)
                if (url!!.startsWith("http")) {
                    ImageLoader.displayImage(url, imageView)
                } else {
                    Picasso.get()
                        .load(if (PictureMimeType.isContent(url)) Uri.parse(url) else Uri.fromFile(
                            File(url)
                        ))
                        .config(Bitmap.Config.RGB_565)
                        .into(imageView)
                }
            }
            var info = bean.banKNum
            if (info != null) {
                // Writing the number here runs the card number watcher, which formats it with
                // spacing.
                cardNo.setText(info)
                requestBankCardInfo(info)
            }
        }
    }

    /**
     * Uploads one ID card photo the same way as uploadCardImage, with fileType "1" or "2" for the
     * side and identityType "0".
     */
    fun uploadFile(path: String, front: Boolean) {
        try {
            showLoading()
            val uri: Uri = Uri.parse(path)
            val realPath = CommUtils.getFileRealPath(uri)
            val file = File(realPath)
            val requestBody: RequestBody =
                RequestBody.create(
                    MediaType.parse("multipart/form-data"),
                    file
                )
            val filePart: MultipartBody.Part =
                MultipartBody.Part.createFormData(
                    "file",
                    file.name,
                    requestBody
                )
            val type = if (front) "1" else "2"
            val params: MutableMap<String, RequestBody> = HashMap()
            params["fileType"] = RequestBody.create(null, type)
            params["token"] = RequestBody.create(null, App.instance.token!!)
            params["identityType"] = RequestBody.create(null, "0")
            if (!NetworkUtils.isConnected()) {
                dismissLoading()
                showNoNetworkTip()
            } else {
                getApiService().requestUploadFile(filePart, params)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        UploadFileResponseConsumer(
                            this, true, this, front, front,
                            this
                        ), UploadFileErrorConsumer<Any>(this, true)
                    )
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
            dismissLoading()
        }

    }

    /**
     * The front result fills name, ID number and address and stores the file name in slot 0; the
     * back result fills the expiry date, keeps the start date and stores slot 1. Each side then
     * marks itself uploaded and shows its success status.
     */
    fun showIdResult(bean: IDUploadResult, front: Boolean) {
        if (front) {
            var imageView = binding.idCardFront
            var url = bean.fileUrl
            if (!TextUtils.isEmpty(url)) {
                CommUtils.log("url=$url")
                if (url!!.startsWith("http")) {
                    ImageLoader.displayImage(url, imageView)
                } else {
                    Picasso.get()
                        .load(if (PictureMimeType.isContent(url)) Uri.parse(url) else Uri.fromFile(
                            File(url)
                        ))
                        .config(Bitmap.Config.RGB_565)
                        .into(imageView)
                }
            }
            // An empty recognised name leaves the field empty with a hint to type the name, rather
            // than writing an empty string into it.
            if (bean.name.length == 0) {
                binding.userName.hint = "请输入姓名"
            } else {
                binding.userName.setText(bean.name)
            }
            binding.userIdNo.setText(bean.identityNo)
            binding.userAddress.setText(bean.address)
            mUploadIDCardFront = true
            mImages[0] = bean.fileName
            mIDInfo = bean
            binding.apply {
                userName.setTextColor(getColor(R.color.color_010101))
                userIdNo.setTextColor(getColor(R.color.color_010101))
                cardFrontStatus.text = "已上传成功"
                tipCardFront.visibility = View.GONE
                cardFrontStatus.setTextColor(getColor(R.color.color_3B59CB))
            }
        } else {
            var imageView = binding.idCardBack
            var url = bean.fileUrl
            if (!TextUtils.isEmpty(url)) {
                CommUtils.log("url=" + url)
                if (url!!.startsWith("http")) {
                    ImageLoader.displayImage(url, imageView)
                } else {
                    Picasso.get()
                        .load(if (PictureMimeType.isContent(url)) Uri.parse(url) else Uri.fromFile(
                            File(url)
                        ))
                        .config(Bitmap.Config.RGB_565)
                        .into(imageView)
                }
            }
            binding.userIdDate.setText(bean.identityExpireDate)
            // The start date is kept only in mIdentityStartDate, because the form shows only the
            // expiry date.
            mIdentityStartDate = bean.identityStartDate
            mUploadIDCardBack = true
            mImages[1] = bean.fileName

            binding.apply {
                cardBackStatus.text = "已上传成功"
                tipCardBack.visibility = View.GONE
                cardBackStatus.setTextColor(getColor(R.color.color_3B59CB))
                userIdDate.setTextColor(getColor(R.color.color_010101))
            }

        }
    }

    /**
     * Checks run in this order: card number present, at least 15 digits, card info known, then a
     * city chosen. When card info is missing it is fetched with toasts and the search stops, so
     * the user has to tap search again.
     */
    private fun requestSearchBranch() {
        // The keyword and card number are both compared and sent with all whitespace removed.
        var kw = binding.cardBranch.text.toString().replace("\\s".toRegex(), "")

        var num = binding.cardNo.text.toString().replace("\\s".toRegex(), "")
        if (num.length == 0) {
            CommUtils.toast("请输入银行卡号")
            CommUtils.startShakeAnimation(binding.cardNo)
            return
        } else if (num.length < 15) {
            CommUtils.toast("您输入的卡号有误，请重试")
            CommUtils.startShakeAnimation(binding.cardNo)
            return
        }
        if (mCardInfo == null) {
            requestBankCardInfo(num, true)
            return
        }
        // The city is judged from the label text rather than mChooseCardCity, so an empty label
        // stops the search.
        var city = binding.cardCity.text.toString().replace("\\s".toRegex(), "")
        if (city.isEmpty()) {
            CommUtils.toast("请选择开户行城市")
            CommUtils.startShakeAnimation(binding.cardCity)
            return
        }
        // Searches branches of the card's bank in the chosen city code, 20 per page, using the
        // current mPage.
        val params = RequestParams.Builder()
            .append("bankName", mCardInfo!!.bankName)
            .append("bankId", mCardInfo!!.bankId)
            .append("cityNo", mCity)
            .append("keyword", kw)
            .append("pageNum", mPage)
            .append("pageSize", 20)
            .build()
        // Only the first page shows the loading indicator; later pages are added to the dialog
        // that is already open.
        if (mPage == 1) {
            showLoading()
        }
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            getApiService().requestBankBranch(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    SearchBranchResponseConsumer(this, true, this),
                    SearchBranchErrorConsumer(this, true)
                )
        }
    }

    /**
     * The mobile number must have at least 11 digits and both bank card sides must be uploaded.
     * Next come the card number checks and a card info lookup when needed, as in
     * requestSearchBranch.
     */
    private fun requestMobileCode() {
        var mobile = binding.mobile.text.toString().replace("\\s".toRegex(), "")
        if (mobile.isEmpty()) {
            CommUtils.toast("请输入手机号")
            CommUtils.startShakeAnimation(binding.mobile)
            return
        }
        if (mobile.length < 11) {
            CommUtils.toast("手机号不正确")
            CommUtils.startShakeAnimation(binding.mobile)
            return
        }
        if (!mUploadBankCardFront) {
            CommUtils.toast("请上传银行卡正面")
            CommUtils.startShakeAnimation(binding.mobile)
            return
        }
        if (!mUploadBankCardBack) {
            CommUtils.toast("请上传银行卡反面")
            CommUtils.startShakeAnimation(binding.mobile)
            return
        }
        var num = binding.cardNo.text.toString().replace("\\s".toRegex(), "")
        if (num.isEmpty()) {
            CommUtils.toast("请输入银行卡号")
            CommUtils.startShakeAnimation(binding.cardNo)
            return
        }
        if (num.length < 15) {
            CommUtils.toast("您输入的卡号有误，请重试")
            CommUtils.startShakeAnimation(binding.cardNo)
            return
        }
        if (mCardInfo == null) {
            requestBankCardInfo(num, true)
            return
        }

        // kdBankCode is taken from the card info's bankNo, the same mapping requestBindCard uses.
        val params = RequestParams.Builder()
            .append("bankCard", num)
            .append("bankCode", mCardInfo!!.bankCode)
            .append("bankName", mCardInfo!!.bankName)
            .append("mobileNo", mobile)
            .append("kdBankCode", mCardInfo!!.bankNo)
            .build()
        showLoading()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            getApiService().requestBindCardCode(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    MobileCodeResponseConsumer(this, true, this),
                    RequestMobileCodeOnError(this, true)
                )
        }
    }

    /**
     * The first page opens a new dialog, and later pages while it stays open are appended with
     * addData.
     */
    fun showBankBranchDialog(beans: MutableList<BankBranchResultBean>) {
        if (branchDialog == null) {
            // Picking a branch writes its full name into the field, stores it, marks the search
            // done and drops the dialog reference. The second callback runs requestSearchBranch
            // again with the current mPage.
            branchDialog = BranchDialog(this, beans, {
                binding.cardBranch.setText(it.bankNameAddr)
                binding.cardBranch.setSelection(it.bankNameAddr.length)
                mSelectedBankBranch = it
                mSearchCardBranch = true
                branchDialog = null
            }, {
                requestSearchBranch()
            })
            // Dismissal resets paging to 1 and clears the reference, so the next search starts a
            // fresh dialog from the first page.
            branchDialog!!.setOnDismissListener {
                mPage = 1
                branchDialog = null
            }
            branchDialog!!.show()
        } else {
            branchDialog!!.addData(beans)
        }

    }

    /**
     * Looks up bank details for a whitespace-free card number; showToast is passed on to the
     * consumer. No loading indicator is shown here, though the no-network branch still dismisses
     * one.
     */
    private fun requestBankCardInfo(num: String, showToast: Boolean = false) {
        val params = RequestParams.Builder()
            .append("bankCardNo", num).build()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            getApiService().requestCardInfo(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    BankCardInfoConsumer(this, true, showToast, this),
                    BankCardErrorConsumer(this, true)
                )
        }
    }

    //点击下一步
    private fun confirm() {
        // The keyboard is hidden first. The current step is validated, and its request is sent
        // only if validation passes; step 3 or any other value does nothing.
        CommUtils.hideSoftKeyboard(binding.code)
        when (mStep) {
            0 -> {
                if (!checkAuthParams()) {
                    return
                }
            }

            1 -> {
                if (!checkBindCardParams()) {
                    return
                }
            }

            2 -> {
                if (!checkSetPasswordParams()) {
                    return
                }
            }

            else -> {}
        }
        when (mStep) {
            0 -> {
                requestAuth()
            }

            1 -> {
                requestBindCard()
            }

            2 -> {
                requestSetPassword()
            }
        }
    }

    /**
     * Sends the trimmed password through CommUtils.encrypt together with a fixed flag of 3; the
     * encrypted value must be non-null.
     */
    private fun requestSetPassword() {
        showLoading()
        val params = RequestParams.Builder()
            .append("password", CommUtils.encrypt(binding.password.text.toString().trim())!!)
            .append(
                "flag",
                3
            )
            .build()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            getApiService().requestSetPassword(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    SetPasswordResponseConsumer(this, true, this),
                    SetPasswordErrorConsumer(this, true)
                )
        }
    }

    /**
     * When called from confirm, checkBindCardParams has already ensured a selected branch, which
     * mSelectedBankBranch!! below depends on.
     */
    private fun requestBindCard() {
        if (mCardInfo == null) {
            CommUtils.toast("银行卡信息空，请重试")
            return
        }
        val num = binding.cardNo.text.toString().replace("\\s".toRegex(), "")
        // Name, ID number and address come from the stored user, not from this form. The mobile
        // number has whitespace removed, the verification code is sent as typed, and the branch
        // name is the field text.
        val params = RequestParams.Builder()
            .append("bankCode", mCardInfo!!.bankCode)
            .append("bankName", mCardInfo!!.bankName)
            .append("address", App.instance.user_2!!.address)
            .append("bankCard", num)
            .append("identityNo", App.instance.user_2!!.identityNo)
            .append("userName", App.instance.user_2!!.userName)
            .append("verifyCode", binding.code.text.toString())
            .append("mobileNo", binding.mobile.text.toString().replace("\\s".toRegex(), ""))
            .append("provinceNo", mProvince)
            .append("cityNo", mCity)
            .append("openBankFullName", binding.cardBranch.text.toString())
            .append("bankLogo", mCardInfo!!.logoUrl)
            .append("origin", "app")
            .append("kdBankCode", mCardInfo!!.bankNo)
            .append("bankInterNo", mSelectedBankBranch!!.bankInterNo)
            .build()
        showLoading()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            getApiService().requestBindCard(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    BindCardConsumer(this, true, this),
                    BindCardErrorConsumer(this, true)
                )
        }
    }

    /**
     * verifyCode defaults to empty and is added to the request only when non-empty; confirm calls
     * this without it.
     */
    private fun requestAuth(verifyCode: String = "") {
        val params = RequestParams.Builder()
            .append("name", binding.userName.text.toString())
            .append("identityNo", binding.userIdNo.text.toString())
            .append("identityStartDate", mIdentityStartDate)
            .append("identityEndDate", binding.userIdDate.getText())
            .append("address", binding.userAddress.text.toString())
            .append("fileNameList", mImages)
            .append("identityType", "0")
        // params is still a builder here, so the optional code can be added before build() runs
        // below.
        if (verifyCode.length > 0) {
            params.append("verifyCode", verifyCode)
        }
        val requestParams = params.build()
        showLoading()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            getApiService().requestAuth(requestParams)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    RequestAuthConsumer(this, true, this),
                    AuthErrorConsumer(this, true)
                )
        }
    }

    /**
     * Both entries are trimmed and must be at least 6 characters. They must match, and the
     * agreement must be ticked, checked in that order with one toast for the first failure.
     */
    private fun checkSetPasswordParams(): Boolean {
        val password = binding.password.text.toString().trim()
        if (password.isEmpty()) {
            CommUtils.toast("请输入密码")
            return false
        }
        if (password.length < 6) {
            CommUtils.toast("密码长度不足6位")
            return false
        }
        val confirm = binding.confirmPassword.text.toString().trim()
        if (confirm.isEmpty()) {
            CommUtils.toast("请输入确认密码")
            return false
        }

        if (confirm.length < 6) {
            CommUtils.toast("确认密码长度不足6位")
            return false
        }

        if (password != confirm) {
            CommUtils.toast("两次输入的密码不一致")
            return false
        }

        if (!mAgreeProtocol) {
            CommUtils.toast("您未同意支付协议")
            CommUtils.startShakeAnimation(binding.layoutProtocol)
            return false
        }
        return true
    }

    /**
     * A missing front upload fails first. An empty name fails only when an ID number is present.
     * The back side needs both its upload flag and a non-empty expiry date, then the address and
     * agreement are checked.
     */
    private fun checkAuthParams(): Boolean {
        var username = binding.userName.text.toString()
        if (!mUploadIDCardFront) {
            CommUtils.toast("请上传身份证正面")
            return false
        }
        if (username.isEmpty()) {
            if (binding.userIdNo.text.toString().length > 0) {
                CommUtils.toast("请输入姓名")
                return false
            }
        }
        var idDate = binding.userIdDate.text
        if (!mUploadIDCardBack || idDate.isNullOrEmpty()) {
            CommUtils.toast("请上传身份证反面")
            return false
        }
        var address = binding.userAddress.text
        if (address.isNullOrEmpty()) {
            CommUtils.toast("请输入常住地址")
            return false
        }
        if (!mAgreeProtocol) {
            CommUtils.toast("您未同意支付协议")
            CommUtils.startShakeAnimation(binding.layoutProtocol)
            return false
        }
        return true
    }

    /**
     * Shows loading and fetches the user profile; the response goes to RequestUserInfoOnNext,
     * built with this activity.
     */
    fun requestUserInfo() {
        showLoading()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            getApiService().requestUserInfo()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    RequestUserInfoOnNext(
                        this, true, this
                    ),
                    RequestUserInfoOnError(this, true)
                )
        }
    }

    /**
     * Needs a card number and a chosen city. Without a completed branch search it fails with the
     * branch message. After a search it checks the branch, mobile, code-requested flag, code and
     * agreement in turn.
     */
    private fun checkBindCardParams(): Boolean {
        var no = binding.cardNo.text.toString().replace("\\s".toRegex(), "")
        if (no.isEmpty()) {
            CommUtils.toast("请输入银行卡号")
            CommUtils.startShakeAnimation(binding.cardNo)
            return false
        }
        if (!mChooseCardCity) {
            CommUtils.toast("请选择开户行城市")
            CommUtils.startShakeAnimation(binding.cardCity)
            return false
        }
        if (mSearchCardBranch) {
            if (mSelectedBankBranch == null) {
                CommUtils.toast("请选择开户行支行")
                CommUtils.startShakeAnimation(binding.searchBranch)
                return false
            }
            var mobile = binding.mobile.text.toString().replace("\\s".toRegex(), "")
            if (mobile.isEmpty()) {
                CommUtils.toast("请输入手机号")
                CommUtils.startShakeAnimation(binding.mobile)
                return false
            }
            if (!isObtainCode) {
                CommUtils.toast("请先获取验证码")
                CommUtils.startShakeAnimation(binding.obtainCode)
                return false
            }
            var code = binding.code.text
            if (code.isNullOrEmpty()) {
                CommUtils.toast("请输入验证码")
                CommUtils.startShakeAnimation(binding.code)
                return false
            }
            if (!mAgreeProtocol) {
                CommUtils.toast("您未同意支付协议")
                CommUtils.startShakeAnimation(binding.layoutProtocol)
                return false
            }
            // The field must still hold exactly the selected branch's full name; editing it after
            // picking a branch fails this check until a branch is picked again.
            if (mSelectedBankBranch!!.bankNameAddr != binding.cardBranch.text.toString()) {
                CommUtils.toast("支行信息不一致，请重新搜索并选择支行")
                CommUtils.startShakeAnimation(binding.layoutProtocol)
                return false
            }
        } else {
            CommUtils.toast("请选择开户行支行")
            CommUtils.startShakeAnimation(binding.searchBranch)
            return false
        }
        return true
    }

    /**
     * action 0 names the ID card in the message and any other value names the bank card.
     * Confirming requests storage and camera access through XXPermissions, with the result going
     * to PermissionResultCallback.
     */
    private fun showPermissionDialog(action: Int) {
        var pText = ""
        if (action == 0) {
            pText = "身份证"
        } else {
            pText = "银行卡"
        }
        val dialog = CommonDialog(this)
        dialog.config(
            null,
            "系统需要您授予相册和相机权限，用于拍摄或选择${pText}照片",
            "去授权",
            null,
            {
                XXPermissions.with(this)
                    .permission(Permission.READ_EXTERNAL_STORAGE)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .permission(Permission.CAMERA)
                    .interceptor(PermissionInterceptor("用于拍摄或选择${pText}照片"))
                    .request(PermissionResultCallback(this))
            })
        dialog.show()
    }

    override fun onDestroy() {
        // Passing null removes every pending callback and message on the handler, so none runs
        // after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
