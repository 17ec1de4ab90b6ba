/*
 * Walks a user through binding a bank card: it uploads photos of the card's front and back,
 * formats and looks up the card number, picks the account's city, searches and selects a branch in
 * a paged dialog, requests a verification code for a mobile number, and records consent to the
 * agreement, then submits everything in one request. Each network step checks connectivity, runs
 * the request on a new thread and observes on the main thread, handing results to consumer objects
 * that receive this activity. Branch search and the code request both need mCardInfo; when it is
 * missing they start a card lookup and return instead of continuing.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.BankBasicInfo
import com.jalrara.easyfund.bean.BankBranchResultBean
import com.jalrara.easyfund.bean.BankCardUploadResp
import com.jalrara.easyfund.comm.CompressEngine
import com.jalrara.easyfund.comm.ImageLoader
import com.jalrara.easyfund.comm.PicassoEngine
import com.jalrara.easyfund.comm.setCustomListener
import com.jalrara.easyfund.databinding.ActivityAddCardBinding
import com.jalrara.easyfund.dialog.BranchDialog
import com.jalrara.easyfund.dialog.CommonDialog
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.permission.PermissionInterceptor
import com.jalrara.easyfund.utils.CommUtils
import com.github.gzuliyujiang.wheelpicker.AddressPicker
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.squareup.picasso.Picasso

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Validation flags are set by the photo, picker and dialog callbacks, and confirm checks them in a
 * fixed order, stopping at the first one that fails.
 */
class AddCardActivity : BaseActivity() {

    /**
     * Built on first access, so initView and every listener below share one binding instance.
     */
    val binding: ActivityAddCardBinding by lazy {
        AddCardBindingInflater(this)() as ActivityAddCardBinding
    }

    /**
     * Set to true by showBankCardFront; nothing shown here sets it back to false, so a later
     * upload keeps it true.
     */
    var mUploadBankCardFront: Boolean = false

    /**
     * Set to true by showBankCardBackground; confirm will not submit until both this flag and the
     * front flag are true.
     */
    var mUploadBankCardBack: Boolean = false

    /**
     * Becomes true once the address picker returns a choice; the city code itself is stored in
     * mCity.
     */
    private var mChooseCardCity: Boolean = false

    /**
     * Flipped by both the protocol text and the checkbox icon, so the two always change the same
     * state.
     */
    private var mAgreeProtocol: Boolean = false

    /**
     * True only after a branch is picked in the dialog, and cleared again when a different city
     * code is chosen.
     */
    private var mSearchCardBranch: Boolean = false


    /**
     * Result of the card lookup. The card watcher clears it once fewer than 15 digits remain, and
     * the branch search, code request and confirm steps all read its fields.
     */
    var mCardInfo: BankBasicInfo? = null
    private var mSelectedBankBranch: BankBranchResultBean? = null
    /**
     * confirm refuses to submit until this is true.
     */
    var isObtainCode: Boolean = false

    /**
     * Non-null only while a branch dialog is open; further search pages are appended to it instead
     * of opening a new dialog.
     */
    private var branchDialog: BranchDialog? = null

    override fun initView() {

        binding.titleLayout.title.text = "新增银行卡"
        binding.titleLayout.back.setOnClickListener { finish() }

        binding.root.background = CommUtils.getRoundBg(getColor(R.color.color_FFF9F2),
            getColor(R.color.color_FEF8F8),
            0F)

        binding.searchBranch.background = CommUtils.getRoundBg(
            getColor(R.color.color_CCA7A7A7),
            getColor(R.color.color_CCA7A7A7),
            50F)

        // Each card tile is half of the screen width left after 70dp of margins. For example, a
        // 1080px screen with 70dp = 210px gives (1080 - 210) / 2 = 435px wide and 435 / 1.08 =
        // 402px high.
        val w = (CommUtils.getScreenSize().x - CommUtils.dp2px(70F)) / 2
        val h = (w / 1.08).toInt()

        // One LayoutParams variable is reused for both tiles; each is reassigned so the new size
        // takes effect.
        var lp = binding.layoutCardFront.layoutParams
        lp.width = w
        lp.height = h
        binding.layoutCardFront.layoutParams = lp

        lp = binding.layoutCardBack.layoutParams
        lp.width = w
        lp.height = h
        binding.layoutCardBack.layoutParams = lp

        binding.layoutCardFront.setOnClickListener { startChooseImage(true) }
        binding.layoutCardBack.setOnClickListener { startChooseImage(false) }


        binding.cardNo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // setText runs this watcher again. On that second pass the text already equals its
            // formatted form, so the else branch runs, and the loop stops as long as formatCardNo
            // returns its own output unchanged.
            override fun afterTextChanged(s: Editable) {
                val str = s.toString()

                val text = CommUtils.formatCardNo(str)
                if (str != text) {
                    binding.cardNo.setText(text)
                    binding.cardNo.setSelection(text.length)
                }else if (str.replace(Regex("\\s"), "").length < 15){
                    binding.layoutBankInfo.visibility = View.GONE
                    mCardInfo = null
                }
            }

        })

        // On focus loss the length test runs on the displayed text with its spaces included; only
        // the lookup request gets the digits with whitespace removed.
        binding.cardNo.setOnFocusChangeListener { _, hasFocus ->
            val txt = binding.cardNo.text.toString()
            if (!hasFocus) {
                if (txt.length >= 15) {
                    requestBankCardInfo(txt.replace(Regex("\\s"), ""), true)
                }
            }
        }

        binding.mobile.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The country prefix is removed before formatting. For example, "+8613800138000"
            // becomes "13800138000", which no longer matches the field, so the field is rewritten
            // without the prefix.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                var txt = s.toString()
                if (txt.startsWith("+86")) {
                    txt = txt.substring(3)
                }

                val str = CommUtils.formatMobile(txt)
                // Setting the text here fires this watcher again; the second pass finds the text
                // already formatted and leaves it alone.
                if (txt != str) {
                    binding.mobile.setText(str)
                    binding.mobile.setSelection(str.length)
                }
            }

            // The empty field gets AddCardLength14Filter and any other content gets
            // AddCardLength13Filter. A new filter only applies to edits made after this point.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    binding.mobile.filters = arrayOf(AddCardLength14Filter())
                } else {
                    binding.mobile.filters = arrayOf(AddCardLength13Filter())
                }
            }

        })
        binding.cardBranchDesc.setOnClickListener {
            startActivity(Intent(this@AddCardActivity, WebActivity::class.java).apply {
                putExtra("title", "搜索操作示例")
                putExtra("url", "https://m.app.example/fund/common-h5/#/smtApp/cardSearchExample")
            })
        }

        // The opening bracket splits the text: grey before it, blue from it to the end, one font
        // size over the whole string, and only the bracketed part is clickable.
        val sps = SpannableString("我已阅读并同意《示例理财支付服务协议》")

        val index = sps.indexOf("《")

        sps.setSpan(
            ForegroundColorSpan(getColor(R.color.color_A7A7A7)),
            0,
            index,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        sps.setSpan(ForegroundColorSpan(getColor(R.color.color_1D91FF)),
            index,
            sps.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        sps.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(32)),
            0,
            sps.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        sps.setSpan(object : ClickableSpan() {
            // Keeps the link text blue and without the default underline that ClickableSpan would
            // draw.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = getColor(R.color.color_1D91FF)
                ds.isUnderlineText = false

            }

            override fun onClick(widget: View) {
                startActivity(Intent(this@AddCardActivity, WebActivity::class.java).apply {
                    putExtra("title", "示例理财支付服务协议")
                    putExtra("url", "https://m.app.example/fund/common-h5/#/agreement/agreementPay")
                })
            }
        }, index, sps.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.protocol.text = sps
        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        binding.protocol.movementMethod = LinkMovementMethod.getInstance()
        // Tapping the protocol text and tapping the checkbox icon both flip the same flag and
        // icon. A tap on the link (which it leaves selected) only opens the agreement.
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

        binding.next.setCustomListener { confirm() }
        // Besides opening the picker, this starts a card lookup with toasts enabled when the field
        // holds at least 15 characters.
        binding.cardCity.setOnClickListener {
            chooseZone()

            val txt = binding.cardNo.text.toString()
            if (txt.length >= 15) {
                requestBankCardInfo(txt.replace(Regex("\\s"), ""), true)
            }
        }
        binding.searchBranch.setOnClickListener { requestSearchBranch() }

        binding.obtainCode.setOnClickListener { requestMobileCode() }

        binding.textViewBanks.setOnClickListener {
            startActivity(Intent(this@AddCardActivity, SupportBankListActivity::class.java))
        }

        binding.layoutBindCard.background = CommUtils.getRoundBgLTR(Color.WHITE, Color.WHITE, 8F)

        // A logged-in user must exist here; if there is none, !! throws a NullPointerException.
        val user = App.instance.user!!
        binding.accountName.text = user.userName

        changeToCommitStatus()
    }

    /**
     * Declared before the init block so that the list already exists when the block fills it;
     * Kotlin runs property initializers and init blocks in source order.
     */
    private val permissions = ArrayList<String>()

    init {
        permissions.add(Permission.WRITE_EXTERNAL_STORAGE)
        permissions.add(Permission.READ_EXTERNAL_STORAGE)
        permissions.add(Permission.CAMERA)
    }

    /**
     * All three permissions must already be granted. If any one is missing, the explanation dialog
     * is shown and the gallery is not opened.
     */
    private fun startChooseImage(front: Boolean) {
        var authorized = true
        for (permission in permissions) {
            if (!(ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED)) {
                authorized = false
                break
            }
        }
        if (!authorized) {
            showPermissionDialog()
            return
        }
        // Opens the gallery for images only, allowing one selection, with the given image and
        // compression engines.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(PicassoEngine.createPicassoEngine())
            .isOpenClickSound(true)
            .setCompressEngine(CompressEngine())
            .isSelectZoomAnim(true)
            .setLanguage(0)
            .setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // Uses the compressed file when it has a non-empty path and falls back to the
                // original path otherwise; the front flag is passed through to the upload.
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (result != null) {
                        if (!CommUtils.isEmpty(result[0].compressPath)) {
                            uploadCardImage(result[0].compressPath, front)
                        } else {
                            uploadCardImage(result[0].path, front)
                        }
                    }
                }

                override fun onCancel() {
                }

            })
    }

    /**
     * The try/catch only covers errors raised while building the request, such as a missing token
     * or an unreadable path, and dismisses the loading state it started. Errors during the request
     * itself go to the error consumer.
     */
    private fun uploadCardImage(path: String, front: Boolean) {

        try {
            showLoading()

            val uri = Uri.parse(path)

            val filePath = CommUtils.getFileRealPath(uri)
            val file = File(filePath)
            val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
            val body = MultipartBody.Part.createFormData("file", file.name, requestFile)

            // The server tells the sides apart by bankType: "1" for the front and "2" for the
            // back.
            val tag = if (front) "1" else "2"
            val tags = HashMap<String, RequestBody>()
            tags["bankType"] = RequestBody.create(null, tag)
            val token = App.instance.token!!

            tags["token"] = RequestBody.create(null, token)

            // Connectivity is checked only after the multipart body is built, so a path error is
            // still caught above even when offline.
            if (!NetworkUtils.isConnected()){
                dismissLoading()
                showNoNetworkTip()
                return
            }
            apiService.uploadBankCardImg(body, tags)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    AddCardUploadCardImageConsumer(this@AddCardActivity, true, this@AddCardActivity, front, front, this@AddCardActivity),
                    UploadCardImageErrorConsumer<Any>(this@AddCardActivity, true))

        } catch (ex: Exception) {
            ex.printStackTrace()
            dismissLoading()
        }
    }

    /**
     * Sends an upload result to the matching side: true updates the front tile and false updates
     * the back tile.
     */
    fun showBankCardResult(bean: BankCardUploadResp, front: Boolean) {
        if (front) {
            showBankCardFront(bean)
        } else {
            showBankCardBackground(bean)
        }
    }

    private fun showBankCardBackground(bean: BankCardUploadResp) {
        // The flag is set before filePath is checked, so the back counts as uploaded even when no
        // image path comes back.
        mUploadBankCardBack = true
        binding.apply {
            textCardBack.text = resources.getString(R.string.btn_reupload)
            val img = imageCardBack
            bean.filePath?.let {
                if (!TextUtils.isEmpty(it)) {
                    CommUtils.log("url=$it")

                    // Paths starting with "http" go to ImageLoader; other paths load through
                    // Picasso, as a content URI when PictureMimeType recognises one and as a local
                    // file otherwise. RGB_565 stores 2 bytes per pixel instead of 4.
                    if (it.startsWith("http")) {
                        ImageLoader.displayImage(it, img)
                    } else {
                        Picasso.get().load(if (PictureMimeType.isContent(it)) Uri.parse(it) else Uri.fromFile(
                            File(it))).config(Bitmap.Config.RGB_565)
                            .into(img)
                    }

                }
            }
        }
    }

    private fun showBankCardFront(bean: BankCardUploadResp) {
        mUploadBankCardFront = true
        binding.apply {
            textCardFront.text = resources.getString(R.string.btn_reupload)
            val img = imageCardFront
            bean.filePath?.let {
                if (!TextUtils.isEmpty(it)) {
                    CommUtils.log("url=$it")

                    if (it.startsWith("http")) {
                        ImageLoader.displayImage(it, img)
                    } else {
                        Picasso.get().load(if (PictureMimeType.isContent(it)) Uri.parse(it) else Uri.fromFile(
                            File(it))).config(Bitmap.Config.RGB_565)
                            .into(img)
                    }

                }
            }

            // A card number returned with the front photo fills the field, which the card watcher
            // then formats, and starts a lookup with toasts off.
            bean.banKNum?.let {
                cardNo.setText(it)
                requestBankCardInfo(it)
            }

        }
    }

    private var mProvince: String = ""
    private var mCity: String = ""
    private var lastSearchKw = ""

    /**
     * The listener joins the province, city and county names for display, but only the province
     * and city codes are kept for requests.
     */
    private fun chooseZone() {
        val picker = AddressPicker(this@AddCardActivity)
        picker.setAddressMode(0)
        picker.setOnAddressPickedListener { province: ProvinceEntity, city: CityEntity, county: CountyEntity? ->
            var address: String = province.name + city.name
            if (county != null) {
                address += county.name
            }
            binding.cardCity.text = address
            binding.cardCity.setTextColor(getColor(R.color.color_010101))

            mChooseCardCity = true
            // Choosing a different city code drops the selected branch, so confirm asks for a new
            // search. Choosing the same city again keeps the branch. mCity starts empty, so the
            // first non-empty code counts as a change.
            if (mCity != city.code) {
                mSelectedBankBranch = null
                mSearchCardBranch = false
            }

            mProvince = province.code
            mCity = city.code
        }
        picker.show()
    }

    /**
     * The checks run in order: card present, at least 15 digits, lookup done, city chosen. When
     * the lookup is missing, it is started and the user has to tap search again once it returns.
     */
    private fun requestSearchBranch() {

        val kw = binding.cardBranch.text.toString().replace(Regex("\\s"), "")
        val card = binding.cardNo.text.toString().replace(Regex("\\s"), "")
        when {

            card.isEmpty() -> {
                CommUtils.toast("请输入银行卡号")
                CommUtils.startShakeAnimation(binding.cardNo)
                return
            }
            card.length < 15 -> {
                CommUtils.toast("您输入的卡号有误，请重试")
                CommUtils.startShakeAnimation(binding.cardNo)
                return
            }

            mCardInfo == null -> {
                requestBankCardInfo(card, true)
                return
            }
            else -> {
                val city = binding.cardCity.text.toString().replace(Regex("\\s"), "")

                if (city.isEmpty()) {
                    CommUtils.toast("请选择开户行城市")
                    CommUtils.startShakeAnimation(binding.cardCity)
                    return
                }
            }
        }

        // Builds the search from the looked-up bank, the chosen city code and the keyword with
        // whitespace removed, asking for page mPage with 20 rows per page.
        val tags = RequestParams.Builder()
            .append("bankName", mCardInfo!!.bankName)
            .append("bankId", mCardInfo!!.bankId)
            .append("cityNo", mCity)
            .append("keyword", kw)
            .append("pageNum", mPage)
            .append("pageSize", 20)
            .build()

        // Loading is shown before the connectivity check, so the offline path has to dismiss it
        // again.
        showLoading()
        if (!NetworkUtils.isConnected()){
            dismissLoading()
            showNoNetworkTip()
            return
        }
        apiService.requestBankBranch(tags)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                AddCardSearchBranchConsumer(this@AddCardActivity,true, this@AddCardActivity, this@AddCardActivity),
                SearchBranchErrorConsumer(this@AddCardActivity, true))

    }

    /**
     * The mobile number is validated before the card number. Both are compared with whitespace
     * removed, so a formatted "138 0013 8000" counts as 11 digits.
     */
    private fun requestMobileCode() {

        val mobile = binding.mobile.text.toString().replace(Regex("\\s"), "")

        when {
            mobile.isEmpty() -> {
                CommUtils.toast("请输入手机号")
                CommUtils.startShakeAnimation(binding.mobile)
                return
            }
            mobile.length < 11 -> {
                CommUtils.toast("手机号不正确")
                CommUtils.startShakeAnimation(binding.mobile)
                return
            }
        }

        val card = binding.cardNo.text.toString().replace(Regex("\\s"), "")

        when {
            card.isEmpty() -> {
                CommUtils.toast("请输入银行卡号")
                CommUtils.startShakeAnimation(binding.cardNo)
                return
            }
            card.length < 15 -> {
                CommUtils.toast("您输入的卡号有误，请重试")
                CommUtils.startShakeAnimation(binding.cardNo)
                return
            }

            // With no card info yet, this only starts a lookup; the code is not requested until
            // the user taps again.
            mCardInfo == null -> {
                requestBankCardInfo(card, true)
                return
            }
        }

        val tags = RequestParams.Builder()
            .append("bankCard", card)
            .append("bankCode", mCardInfo!!.bankCode)
            .append("bankName", mCardInfo!!.bankName)
            .append("kdBankCode", mCardInfo!!.bankNo)
            .append("mobileNo", mobile)
            .build()

        showLoading()
        if (!NetworkUtils.isConnected()){
            dismissLoading()
            showNoNetworkTip()
            return
        }

        apiService.requestAddCardCode(tags)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                AddCardMobileCodeResponseConsumer(this@AddCardActivity, true, this@AddCardActivity),
                MobileCodeErrorConsumer(this@AddCardActivity, true))
    }

    /**
     * The first page of results creates the dialog and later pages are added to it. The second
     * callback asks for more rows by running requestSearchBranch again.
     */
    fun showBankBranchDialog(beans: MutableList<BankBranchResultBean>) {
        if (branchDialog == null) {
            branchDialog = BranchDialog(this, beans,
                {
                    // Selecting a branch writes its bankNameAddr into the field, moves the cursor
                    // to the end, and stores the bean that confirm later checks against.
                    binding.cardBranch.setText(it.bankNameAddr)
                    binding.cardBranch.setSelection(it.bankNameAddr.length)

                    mSelectedBankBranch = it
                    mSearchCardBranch = true
                    branchDialog = null
                },
                {
                    requestSearchBranch()
                })
            branchDialog!!.show()
            // Dismissing the dialog in any way clears the reference and resets mPage to 1, so the
            // next search starts from the first page.
            branchDialog!!.setOnDismissListener {
                branchDialog = null
                mPage = 1
            }
        } else {
            branchDialog!!.addData(beans)
        }
    }

    /**
     * No loading indicator is shown for this lookup. showToast is passed to the success consumer,
     * and a failed lookup clears the card info.
     */
    private fun requestBankCardInfo(text: String, showToast: Boolean = false) {

        // Most callers pass the number with whitespace removed; the front-photo path passes
        // banKNum as it came back from the upload.
        val tags = RequestParams.Builder()
            .append("bankCardNo", text)
            .build()


        if (!NetworkUtils.isConnected()){
            dismissLoading()
            showNoNetworkTip()
            return
        }
        apiService.requestCardInfo(tags)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                AddCardBankInfoResponseConsumer(this@AddCardActivity, true, this@AddCardActivity, showToast,
                    this@AddCardActivity, this@AddCardActivity),
                AddCardBankInfoErrorConsumer<Any>(this@AddCardActivity, true, this@AddCardActivity))
    }


    /**
     * Checks run in a fixed order and the first failure shows a toast and returns: front photo,
     * back photo, card number, city, branch, mobile, code request, code, agreement, and finally
     * branch text.
     */
    private fun confirm() {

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

        val card = binding.cardNo.text.toString().replace(Regex("\\s"), "")
        if (card.isEmpty()) {
            CommUtils.toast("请输入银行卡号")
            return
        }

        if (!mChooseCardCity) {
            CommUtils.toast("请选择开户行城市")
            return
        }

        if (!mSearchCardBranch || mSelectedBankBranch == null) {
            CommUtils.toast("请选择开户行支行")
            CommUtils.startShakeAnimation(binding.searchBranch)
            return
        }

        val mobile = binding.mobile.text.toString().replace(Regex("\\s"), "")
        if (mobile.isEmpty()) {
            CommUtils.toast("请输入手机号")
            return
        }

        if (!isObtainCode) {
            CommUtils.toast("请先获取验证码")
            return
        }

        val code = binding.code.text.toString()

        if (code.isEmpty()) {
            CommUtils.toast("请输入验证码")
            return
        }

        if (!mAgreeProtocol) {
            CommUtils.toast("您未同意支付协议")
            CommUtils.startShakeAnimation(binding.layoutProtocol)
            return
        }

        // Catches edits made after picking a branch. For example, picking "X Branch" and then
        // typing in the field makes the text differ from bankNameAddr, so the user must search and
        // pick again.
        if (mSelectedBankBranch!!.bankNameAddr != binding.cardBranch.text.toString()) {
            CommUtils.toast("支行信息不一致，请重新搜索并选择支行")
            CommUtils.startShakeAnimation(binding.layoutProtocol)
            return
        }

        // By this point the branch field equals the selected bankNameAddr, so openBankFullName and
        // bankInterNo refer to the same branch.
        val tags = RequestParams.Builder()
            .append("bankCard", card)
            .append("bankCode", mCardInfo!!.bankCode)
            .append("bankLogo", mCardInfo!!.bankLogo)
            .append("bankName", mCardInfo!!.bankName)
            .append("cityNo", mCity)
            .append("kdBankCode", mCardInfo!!.bankNo)
            .append("mobileNo", mobile)
            .append("openBankFullName", binding.cardBranch.text.toString())
            .append("provinceNo", mProvince)
            .append("verifyCode", code)
            .append("bankInterNo", mSelectedBankBranch!!.bankInterNo)
            .build()


        showLoading()
        if (!NetworkUtils.isConnected()){
            dismissLoading()
            showNoNetworkTip()
            return
        }
        apiService.requestAddCard(tags)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                AddCardConfirmResponseConsumer(this@AddCardActivity, true, card, this@AddCardActivity),
                ConfirmErrorConsumer<Any>(this@AddCardActivity, true))


    }

    /**
     * The confirm button requests the same three permissions that startChooseImage checks, passing
     * an interceptor with its own explanation text; the callback object handles the result.
     */
    private fun showPermissionDialog() {
        CommonDialog(this).config(
            content = "系统需要您授予相册和相机权限，用于选择银行卡照片",
            confirmText = "去授权") {
            XXPermissions.with(this@AddCardActivity)
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .permission(Permission.CAMERA)
                .interceptor(PermissionInterceptor("用于拍摄或选择银行卡照片"))
                .request(AddCardPermissionCallback(this@AddCardActivity))
        }.show()
    }

    /**
     * Bound to the main looper, so its messages run on the UI thread.
     */
    val mHandler: AddCardCountdownHandler = AddCardCountdownHandler(this@AddCardActivity, Looper.getMainLooper())

    override fun onDestroy() {
        // Passing null removes every pending callback and message on this handler, so none of them
        // runs after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
