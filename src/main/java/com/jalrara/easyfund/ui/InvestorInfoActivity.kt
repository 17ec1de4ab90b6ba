/*
 * Collects an investor's identity and profile details on one form, uploads photos of the identity
 * document, and submits everything in a single update request. initView wires the click handlers,
 * sizes the two photo slots and calls requestInvestorInfo, whose reply consumers receive this
 * activity. Pickers write display names into the form rows, and confirm maps those names back to
 * codes with getCodeByName before building the request. State such as mImages,
 * certificateStartDate, the controller and beneficiary flags and agreeProtocol is written by
 * uploads, pickers, taps and EventBus events, and confirm reads it. registerEvent runs at the end
 * of initView, and onDestroy unregisters from EventBus if still registered.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.IDUploadResult
import com.jalrara.easyfund.comm.CompressEngine
import com.jalrara.easyfund.comm.ImageLoader
import com.jalrara.easyfund.comm.PicassoEngine
import com.jalrara.easyfund.databinding.ActivityInvestorInfoBinding
import com.jalrara.easyfund.dialog.CommonDialog
import com.jalrara.easyfund.event.AccountOtherEvent
import com.jalrara.easyfund.event.TaxEvent
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.permission.PermissionInterceptor
import com.jalrara.easyfund.utils.CommUtils
import com.jalrara.easyfund.widget.ImageCenterSpan
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.hjq.permissions.OnPermissionCallback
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
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The internal fields and public methods can be reached by the consumer objects that
 * requestInvestorInfo and confirm build with this activity as an argument.
 */
class InvestorInfoActivity : BaseActivity() {

    /**
     * Built on first access and cast to the generated binding type; every view reference in the
     * class goes through it.
     */
    internal val binding by lazy { InvestorInfoBindingInflater(this)() as ActivityInvestorInfoBinding }
    /**
     * Flipped by each tap on the protocol text; confirm refuses to submit while it is false.
     */
    private var agreeProtocol = false
    /**
     * Each list pairs a display name with a server code. Pickers show only the names and
     * getCodeByName finds the code again by exact name match, so a renamed entry must also match
     * what the form rows hold.
     */
    internal var mCertificates = ArrayList<BaseBean>()
    internal var mEducations = ArrayList<BaseBean>()
    internal var mOccupations = ArrayList<BaseBean>()
    /**
     * All job codes are empty, so confirm sends the chosen job name itself as "position" instead
     * of a code.
     */
    private var mJobs = ArrayList<BaseBean>()
    internal var mIndustryBgList = ArrayList<BaseBean>()
    internal var mTaxes = ArrayList<BaseBean>()

    /**
     * Checked one by one in startChooseImage before the gallery may open.
     */
    private var permissions = ArrayList<String>()

    /**
     * 1 means the holder controls the account, 0 means another person does; the radio taps,
     * updateAccountOtherText and confirm all use these two values.
     */
    private var mAccountController = 1
    /**
     * Same 1/0 meaning as mAccountController, for the account beneficiary.
     */
    private var mAccountBenefit = 1
    internal var controllerOtherFinish = false //账户控制人信息是否完善
    internal var benefitOtherFinish = false //账户受益人信息是否完善

    /**
     * Set by the two credit-record options and sent unchanged as hasBadCreditRecord.
     */
    internal var hasDishonestRecord = false
    internal var certificateType = "0" //证件类型 0 身份证 2 军官证 3 士兵证 9 台胞证 11 港澳身份证 1 护照 12 其他
    /**
     * Used when no back-side upload has supplied a start date; showCertificateDialog resets it to
     * this value whenever the type changes.
     */
    internal var certificateStartDate = "1970-01-01"
    /**
     * Slot 0 holds the server file name of the front photo and slot 1 the back; an empty string
     * means nothing is uploaded yet, which confirm checks, and the pair is sent as fileNameList.
     */
    internal var mImages = arrayOf("", "")

    /**
     * Runs at construction, before initView, so every picker and lookup already has its data.
     */
    init {
        mIndustryBgList.add(BaseBean("房地产", "I1"))
        mIndustryBgList.add(BaseBean("金融", "I2"))
        mIndustryBgList.add(BaseBean("互联网", "I3"))
        mIndustryBgList.add(BaseBean("医药", "I4"))
        mIndustryBgList.add(BaseBean("生物技术", "I5"))
        mIndustryBgList.add(BaseBean("娱乐服务行业", "I6"))
        mIndustryBgList.add(BaseBean("物流", "I7"))
        mIndustryBgList.add(BaseBean("餐饮", "I8"))
        mIndustryBgList.add(BaseBean("旅游", "I9"))
        mIndustryBgList.add(BaseBean("典当、拍卖、艺术品投资行业", "I10"))
        mIndustryBgList.add(BaseBean("废品收购行业", "I11"))
        // The entry named "其他行业" has code I12; picking it shows the free-text industry input and
        // makes confirm require that text.
        mIndustryBgList.add(BaseBean("其他行业", "I12"))

        mCertificates.add(BaseBean("护照", "1"))
        mCertificates.add(BaseBean("军官证", "2"))
        // Index 2, so showBaseDialog's default position 2 opens the certificate picker on this
        // entry.
        mCertificates.add(BaseBean("中国大陆居民身份证", "0"))
        mCertificates.add(BaseBean("士兵证", "3"))
        mCertificates.add(BaseBean("港澳台内地通行证", "4"))
        mCertificates.add(BaseBean("户口本", "5"))
        mCertificates.add(BaseBean("外国护照", "6"))
        mCertificates.add(BaseBean("文职证", "7"))
        mCertificates.add(BaseBean("警官证", "8"))
        mCertificates.add(BaseBean("台胞证", "9"))
        mCertificates.add(BaseBean("外国人永久居留身份证", "10"))
        mCertificates.add(BaseBean("港澳台居民居住身份证", "11"))
        mCertificates.add(BaseBean("其他", "12"))

        mEducations.add(BaseBean("研究生", "01"))
        mEducations.add(BaseBean("大学本科", "02"))
        mEducations.add(BaseBean("大学专科", "03"))
        mEducations.add(BaseBean("中专或技校", "04"))
        mEducations.add(BaseBean("技工学校", "05"))
        mEducations.add(BaseBean("高中", "06"))
        mEducations.add(BaseBean("初中", "07"))
        mEducations.add(BaseBean("小学", "08"))
        mEducations.add(BaseBean("文盲或半文盲", "09"))

        mOccupations.add(BaseBean("党政机关负责人及管理人员", "V1"))
        mOccupations.add(BaseBean("工程、农业专业人员", "V10"))
        mOccupations.add(BaseBean("法律、会计、审计、税务专业人员", "V11"))
        mOccupations.add(BaseBean("经济和金融专业人员", "V12"))
        mOccupations.add(BaseBean("宗教人士等特殊职业人员", "V13"))
        mOccupations.add(BaseBean("其他专业技术人员", "V14"))
        mOccupations.add(BaseBean("党政机关、企事业单位行政工作人员", "V15"))
        mOccupations.add(BaseBean("民主党派、工商联、人民团体或社会组织等单位工作人员", "V16"))
        mOccupations.add(BaseBean("人民警察、消防、应急救援人员", "V17"))
        mOccupations.add(BaseBean("批发与零售服务人员", "V18"))
        mOccupations.add(BaseBean("房地产服务人员", "V19"))
        mOccupations.add(BaseBean("企事业单位负责人及管理人员", "V2"))
        mOccupations.add(BaseBean("旅游、住宿和餐饮服务人员", "V20"))
        mOccupations.add(BaseBean("珠宝、黄金等贵金属行业服务人员", "V21"))
        mOccupations.add(BaseBean("文化、体育和娱乐服务人员", "V22"))
        mOccupations.add(BaseBean("典当、拍卖行业服务人员", "V23"))
        mOccupations.add(BaseBean("艺术品或文物收藏行业服务人员", "V24"))
        mOccupations.add(BaseBean("废品、旧货回收服务人员", "V25"))
        mOccupations.add(BaseBean("交通运输、仓储、邮政业服务人员", "V26"))
        mOccupations.add(BaseBean("信息运输、软件和信息技术服务人员", "V27"))
        mOccupations.add(BaseBean("居民、健康服务人员", "V28"))
        mOccupations.add(BaseBean("其他社会生产和社会服务人员", "V29"))
        mOccupations.add(BaseBean("民主党派和工商联负责人及管理人员", "V3"))
        mOccupations.add(BaseBean("农、林、牧、渔业生产及辅助人员", "V30"))
        mOccupations.add(BaseBean("生产制造及有关人员", "V31"))
        mOccupations.add(BaseBean("军人", "V32"))
        mOccupations.add(BaseBean("国际组织工作人员", "V33"))
        mOccupations.add(BaseBean("离退休人员", "V34"))
        mOccupations.add(BaseBean("个体工商户（含淘宝店自营等）", "V35"))
        mOccupations.add(BaseBean("无业", "V36"))
        mOccupations.add(BaseBean("学生", "V37"))
        mOccupations.add(BaseBean("证券从业人员", "V38"))
        mOccupations.add(BaseBean("人民团体或群众团体负责人及管理人员", "V4"))
        mOccupations.add(BaseBean("社会组织（社会团体、基金会、社会服务机构、外国商会等）负责人及管理人员", "V5"))
        mOccupations.add(BaseBean("科学研究及教学人员", "V6"))
        mOccupations.add(BaseBean("文学艺术、体育专业人员", "V7"))
        mOccupations.add(BaseBean("新闻出版、文化专业人员", "V8"))
        mOccupations.add(BaseBean("卫生专业技术人员", "V9"))

        mJobs.add(BaseBean("基层员工", ""))
        mJobs.add(BaseBean("初级管理人员", ""))
        mJobs.add(BaseBean("高级管理人员", ""))
        mJobs.add(BaseBean("其他", ""))

        // showTaxDialog passes default position 1, so its picker opens on "非居民".
        mTaxes.add(BaseBean("中国税收居民", "1"))
        mTaxes.add(BaseBean("非居民", "2"))
        mTaxes.add(BaseBean("既是中国税收居民又是其他税收辖区居民", "3"))

        // The same three permissions are requested in showPermissionDialog.
        permissions.add(Permission.WRITE_EXTERNAL_STORAGE)
        permissions.add(Permission.READ_EXTERNAL_STORAGE)
        permissions.add(Permission.CAMERA)
    }

    override fun initView() {
        binding.titleLayout.title.text = "投资者信息采集"
        binding.titleLayout.back.setOnClickListener { finish() }

        // Requires a logged-in user; the !! throws when App.instance.user is null.
        binding.layoutUserName.setValue("姓名", App.instance.user!!.userName, true)

        binding.confirm.setOnClickListener { confirm() }

        // Each photo slot gets half of the screen width left after 44dp of margins, and the height
        // keeps a 1.6:1 ratio. Example: a 1080 px wide screen at density 3 gives (1080 - 132) / 2
        // = 474 px wide and 474 / 1.6 = 296.25, truncated to 296 px high.
        val screenWidth = (CommUtils.getScreenSize().x - CommUtils.dp2px(44f)) / 2
        var layoutParams = binding.idCardFront.layoutParams
        layoutParams.width = screenWidth
        layoutParams.height = (screenWidth / 1.6).toInt()
        binding.idCardFront.layoutParams = layoutParams
        layoutParams = binding.idCardBack.layoutParams
        layoutParams.width = screenWidth
        layoutParams.height = (screenWidth / 1.6).toInt()
        binding.idCardBack.layoutParams = layoutParams

        //上传身份证照
        binding.idCardFront.setOnClickListener {
            startChooseImage(true)
        }
        binding.idCardBack.setOnClickListener {
            startChooseImage(false)
        }
        // Draws the protocol text with the unchecked icon before any tap.
        updateProtocolStatus()

        requestInvestorInfo()

        binding.protocol.setOnClickListener {
            agreeProtocol = !agreeProtocol
            updateProtocolStatus()
        }

        // AccountOtherActivity gets type 0 for the controller and 1 for the beneficiary;
        // onMessageEvent(AccountOtherEvent) reads the same 0/1 values when the details come back.
        binding.textControllerCompleteInfo.setOnClickListener {
            val intent = Intent(this, AccountOtherActivity::class.java)
            intent.putExtra("type", 0)
            startActivity(intent)
        }
        binding.textBenefitCompleteInfo.setOnClickListener {
            val intent = Intent(this, AccountOtherActivity::class.java)
            intent.putExtra("type", 1)
            startActivity(intent)
        }
        // Choosing self hides the details link but leaves controllerOtherFinish as it was, so
        // switching back to other keeps a completion already recorded.
        binding.textControllerSelf.setOnClickListener {
            val selected = getDrawable(R.mipmap.icon_circle_selected)
            val normal = getDrawable(R.mipmap.icon_circle_normal)
            binding.textControllerSelf.setCompoundDrawablesWithIntrinsicBounds(selected, null, null, null)
            binding.textControllerOther.setCompoundDrawablesWithIntrinsicBounds(normal, null, null, null)
            binding.textControllerCompleteInfo.visibility = View.GONE
            mAccountController = 1
        }
        binding.textControllerOther.setOnClickListener {
            val selected = getDrawable(R.mipmap.icon_circle_selected)
            val normal = getDrawable(R.mipmap.icon_circle_normal)
            binding.textControllerOther.setCompoundDrawablesWithIntrinsicBounds(selected, null, null, null)
            binding.textControllerSelf.setCompoundDrawablesWithIntrinsicBounds(normal, null, null, null)
            binding.textControllerCompleteInfo.visibility = View.VISIBLE
            mAccountController = 0
        }
        binding.textBenefitSelf.setOnClickListener {
            val selected = getDrawable(R.mipmap.icon_circle_selected)
            val normal = getDrawable(R.mipmap.icon_circle_normal)
            binding.textBenefitSelf.setCompoundDrawablesWithIntrinsicBounds(selected, null, null, null)
            binding.textBenefitOther.setCompoundDrawablesWithIntrinsicBounds(normal, null, null, null)
            binding.textBenefitCompleteInfo.visibility = View.GONE
            mAccountBenefit = 1
        }
        binding.textBenefitOther.setOnClickListener {
            val selected = getDrawable(R.mipmap.icon_circle_selected)
            val normal = getDrawable(R.mipmap.icon_circle_normal)
            binding.textBenefitOther.setCompoundDrawablesWithIntrinsicBounds(selected, null, null, null)
            binding.textBenefitSelf.setCompoundDrawablesWithIntrinsicBounds(normal, null, null, null)
            binding.textBenefitCompleteInfo.visibility = View.VISIBLE
            mAccountBenefit = 0
        }

        // textCred marks a bad-credit record and textCredNo clears it; each tap also swaps the
        // circle icons of the pair.
        binding.textCred.setOnClickListener {
            hasDishonestRecord = true
            val selected = getDrawable(R.mipmap.icon_circle_selected)
            val normal = getDrawable(R.mipmap.icon_circle_normal)
            binding.textCred.setCompoundDrawablesWithIntrinsicBounds(selected, null, null, null)
            binding.textCredNo.setCompoundDrawablesWithIntrinsicBounds(normal, null, null, null)
        }
        binding.textCredNo.setOnClickListener {
            hasDishonestRecord = false
            val selected = getDrawable(R.mipmap.icon_circle_selected)
            val normal = getDrawable(R.mipmap.icon_circle_normal)
            binding.textCredNo.setCompoundDrawablesWithIntrinsicBounds(selected, null, null, null)
            binding.textCred.setCompoundDrawablesWithIntrinsicBounds(normal, null, null, null)
        }
        // Called last, after all handlers are set, so events are handled only once the views are
        // wired.
        registerEvent()
    }

    /**
     * Reloads only when the inherited hasInitRequest flag is set.
     */
    override fun retryRequest() {
        if (hasInitRequest) {
            requestInvestorInfo()
        }
    }

    /**
     * front selects which slot the chosen image fills. The loop stops at the first permission not
     * granted; any missing permission shows the explanation dialog and the gallery does not open.
     */
    private fun startChooseImage(front: Boolean) {
        var hasPermission = true
        for (p in permissions) {
            if (!hasPermission) break
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, p)) {
                hasPermission = false
            }
        }
        if (!hasPermission) {
            showPermissionDialog()
            return
        }

        // Limited to one compressed image, so the result list holds the single chosen picture.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(PicassoEngine.createPicassoEngine())
                .setCompressEngine(CompressEngine())
                .isOpenClickSound(true)    //开启选中/取消选中拍音
                .isSelectZoomAnim(true)  //选择动画
                .setLanguage(0)
                .setMaxSelectNum(1)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        if (result != null) {
                            var path: String
                            // Prefers the compressed file and falls back to the original path when
                            // compressPath is empty.
                            if (!CommUtils.isEmpty(result.get(0).compressPath)) {
                                path = result.get(0).compressPath
                            } else {
                                path = result.get(0).path
                            }
                            uploadFile(path, front)
                        }
                    }

                    override fun onCancel() {
                    }
                })
    }

    /**
     * Sends the picture as the multipart part "file" together with text fields for fileType, token
     * and identityType. Any exception while resolving the file or building the bodies, including
     * the !! on a null token, is caught, printed and only hides the loading view.
     */
    private fun uploadFile(path: String, front: Boolean) {
        try {
            showLoading()
            val uri = Uri.parse(path)
            val realPath = CommUtils.getFileRealPath(uri)
            val file = File(realPath)
            val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
            val part = MultipartBody.Part.createFormData("file", file.name, requestFile)
            // Example: a front upload sends fileType "1", a back upload "2".
            val fileType = if (front) "1" else "2"
            val params = HashMap<String, RequestBody>()
            params["fileType"] = RequestBody.create(null, fileType)
            params["token"] = RequestBody.create(null, App.instance.token!!)
            params["identityType"] = RequestBody.create(null, "0")
            // showLoading has already run, so the no-network branch must dismiss it before showing
            // the tip.
            if (!NetworkUtils.isConnected()) {
                dismissLoading()
                showNoNetworkTip()
            } else {
                getApiService().requestUploadFile(part, params)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            dismissLoading()
                            // A response whose data is null only hides the loading view, and the
                            // slot and mImages stay unchanged.
                            response.data?.let { showIdResult(it, front) }
                        }, { error ->
                            dismissLoading()
                            error.printStackTrace()
                            CommUtils.toast("图片上传失败，请重试")
                        })
            }
        } catch (e: Exception) {
            e.printStackTrace()
            dismissLoading()
        }
    }

    /**
     * A front result stores its file name in slot 0. A back result also fills the expiry row and
     * certificateStartDate from the returned identityExpireDate and identityStartDate, and stores
     * its file name in slot 1.
     */
    fun showIdResult(bean: IDUploadResult, front: Boolean) {
        if (front) {
            displayIdImage(binding.idCardFront, bean.fileUrl)
            mImages[0] = bean.fileName
            displayIdImage(binding.idCardFront, bean.fileUrl)
        } else {
            displayIdImage(binding.idCardBack, bean.fileUrl)
            binding.layoutCertificateDate.setValue(bean.identityExpireDate)
            certificateStartDate = bean.identityStartDate
            mImages[1] = bean.fileName
        }
    }

    // Remote URLs go through ImageLoader, local paths and content URIs through Picasso
    private fun displayIdImage(imageView: ImageView, fileUrl: String?) {
        // A null or empty URL leaves the ImageView showing what it had.
        if (!TextUtils.isEmpty(fileUrl)) {
            CommUtils.log("url=$fileUrl")
            if (fileUrl!!.startsWith("http")) {
                ImageLoader.displayImage(fileUrl, imageView)
            } else {
                Picasso.get()
                        .load(if (PictureMimeType.isContent(fileUrl)) Uri.parse(fileUrl) else Uri.fromFile(File(fileUrl)))
                        .config(Bitmap.Config.RGB_565)
                        .into(imageView)
            }
        }
    }

    /**
     * Rebuilds the whole text on every toggle. The leading "1" is a placeholder that the icon span
     * covers, so character 0 becomes the checkbox image and the rest is set to 38 px.
     */
    private fun updateProtocolStatus() {
        val drawable = if (agreeProtocol) {
            R.mipmap.icon_protocol_selected
        } else {
            R.mipmap.icon_protocol_normal
        }
        val imageSpan = ImageCenterSpan(this, drawable)
        imageSpan.setImageSize(CommUtils.dp2px(14f))
        val builder = SpannableString("1 本人保证以上所提供资料的真实性、有效性、准确性、完整性，并对其承担相应法律责任。若提供的信息发生变更，本人将在30日内主动在系统中进行更新，否则本人承担由此造成的不利后果。")
        builder.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(AbsoluteSizeSpan(38), 1, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.protocol.text = builder
    }

    /**
     * The reply consumers receive this activity and fill the form from the saved data.
     */
    private fun requestInvestorInfo() {
        showLoading()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            // The reply fills the form and unlocks the pickers, so they stay inert before loading
            // and after a failed load.
            getApiService().requestInvestorInfo(RequestParams.Builder().build())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RequestInvestorInfoResponseConsumer(this, true, this), RequestInvestorInfoErrorConsumer<Any>(this, true))
        }
    }

    /**
     * Makes the "other" option the selected one and relabels the link for the given role; the
     * EventBus handler calls it once AccountOtherActivity reports completion.
     */
    fun updateAccountOtherText(textOther: TextView, isController: Boolean) {
        textOther.visibility = View.VISIBLE
        textOther.text = "查看/修改相关信息"
        textOther.setTextColor(getColor(R.color.text_tab_selected))
        var selected = getDrawable(R.mipmap.icon_circle_selected)
        var normal = getDrawable(R.mipmap.icon_circle_normal)
        if (isController) {
            binding.textControllerOther.setCompoundDrawablesWithIntrinsicBounds(selected, null, null, null)
            binding.textControllerSelf.setCompoundDrawablesWithIntrinsicBounds(normal, null, null, null)
            binding.textControllerCompleteInfo.visibility = View.VISIBLE
            mAccountController = 0
        } else {
            binding.textBenefitOther.setCompoundDrawablesWithIntrinsicBounds(selected, null, null, null)
            binding.textBenefitSelf.setCompoundDrawablesWithIntrinsicBounds(normal, null, null, null)
            binding.textBenefitCompleteInfo.visibility = View.VISIBLE
            mAccountBenefit = 0
        }
    }

    /**
     * Acts only when the picked name differs from the current one. A change clears both uploaded
     * file names, the expiry date and the start date, because photos and dates of one document
     * type do not carry over to another.
     */
    fun showCertificateDialog() {
        showBaseDialog("请选择证件类型", mCertificates) {
            if (binding.layoutCertificateType.getValue() != it) {
                mImages[0] = ""
                mImages[1] = ""
                binding.layoutCertificateType.setValue(it)
                binding.layoutCertificateDate.setValue("")
                certificateStartDate = "1970-01-01"
                certificateType = getCodeByName(it, mCertificates)
                // Type "0" shows both photo slots; every other type uses only the front slot.
                // INVISIBLE rather than GONE keeps the back slot's space in the layout.
                if (certificateType == "0") {
                    binding.idCardFront.setImageResource(R.mipmap.icon_id_front)
                    binding.idCardBack.setImageResource(R.mipmap.icon_id_back)
                    binding.idCardBack.visibility = View.VISIBLE
                } else {
                    binding.idCardFront.setImageResource(R.mipmap.icon_certificate_other)
                    binding.idCardBack.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Shows only the names of data, opens at defaultPos (2 unless given), and hands block the
     * chosen name via toString, which callers map back to a code when needed.
     */
    private fun showBaseDialog(title: String, data: MutableList<BaseBean>, defaultPos: Int = 2, block: (String) -> Unit) {
        val items = ArrayList<String>()
        for (item in data) {
            items.add(item.name)
        }
        val picker = OptionPicker(this)
        picker.setTitle(title)
        picker.setData(items)
        picker.setDefaultPosition(defaultPos)
        picker.setOnOptionPickedListener { _, item -> block(item.toString()) }
        picker.show()
    }

    fun showEducationDialog() {
        showBaseDialog("请选择学历", mEducations) {
            binding.layoutEducation.setValue(it)
        }
    }

    fun showOccupationsDialog() {
        showBaseDialog("请选择职业", mOccupations) {
            binding.layoutOccupation.setValue(it)
        }
    }

    fun showJobDialog() {
        showBaseDialog("请选择职务", mJobs) {
            binding.layoutJob.setValue(it)
        }
    }

    /**
     * Only "其他行业" shows the free-text input; any other choice hides it again.
     */
    fun showIndustryDialog() {
        showBaseDialog("请选择行业", mIndustryBgList) {
            binding.layoutIndustry.setValue(it)
            if ("其他行业" == it) {
                binding.industryInput.visibility = View.VISIBLE
            } else {
                binding.industryInput.visibility = View.GONE
            }
        }
    }

    /**
     * Sets only the expiry date; the start date comes from the back-side upload or the default.
     * Month and day are zero-padded, e.g. 2030, 3, 7 becomes "2030-03-07".
     */
    fun showDateDialog() {
        val picker = DatePicker(this)
        picker.setTitle("请选择证件有效期")
        picker.setOnDatePickedListener { year, month, day ->
            val date = StringBuilder()
            date.append(year).append("-")
            if (month < 10) {
                date.append("0").append(month)
            } else {
                date.append(month)
            }
            date.append("-")
            if (day < 10) {
                date.append("0").append(day)
            } else {
                date.append(day)
            }
            binding.layoutCertificateDate.setValue(date.toString())
        }
        picker.show()
    }

    /**
     * Any choice other than "中国税收居民" opens TaxActivity with that entry's code ("2" or "3") and
     * leaves the row unchanged until a TaxEvent arrives.
     */
    fun showTaxDialog() {
        showBaseDialog("请选择税收居民身份", mTaxes, 1) {
            if (it != "中国税收居民") {
                val intent = Intent(this, TaxActivity::class.java)
                intent.putExtra("taxType", getCodeByName(it, mTaxes))
                startActivity(intent)
            } else {
                binding.layoutTax.setValue(it)
            }
        }
    }

    /**
     * Scans the whole list, so with duplicate codes the last match wins; returns "请选择" when no
     * code matches.
     */
    fun getNameByCode(code: String, data: MutableList<BaseBean>): String {
        var name = "请选择"
        data.forEach {
            if (code == it.code) {
                name = it.name
            }
        }
        return name
    }

    /**
     * Returns "00" when no entry matches, which confirm treats as "not chosen"; no list uses "00"
     * as a real code. Example: "大学本科" in mEducations gives "02", while an unmatched row text gives
     * "00".
     */
    fun getCodeByName(name: String, data: MutableList<BaseBean>): String {
        var code = "00"
        data.forEach {
            if (name == it.name) {
                code = it.code
            }
        }
        return code
    }

    /**
     * Type 0 completes the controller details and any other value the beneficiary details, and
     * each updates its own flag and link.
     */
    @Subscribe
    fun onMessageEvent(event: AccountOtherEvent) {
        if (event.type == 0) {
            controllerOtherFinish = true
            updateAccountOtherText(binding.textControllerCompleteInfo, true)
        } else {
            benefitOtherFinish = true
            updateAccountOtherText(binding.textBenefitCompleteInfo, false)
        }
    }

    @Subscribe
    fun onMessageEvent(event: TaxEvent) {
        // Shows the name for the returned tax code and passes showTaxDialog as the row's action,
        // so the row can reopen the tax picker.
        binding.layoutTax.setValue("税收居民身份", getNameByCode(event.taxType, mTaxes)) { showTaxDialog() }
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and returns without
     * sending. The local certificateType is worked out again from the row text and shadows the
     * field.
     */
    private fun confirm() {
        val secondCertificateText = binding.layoutCertificateType.getValue()
        val certificateType = getCodeByName(secondCertificateText, mCertificates)
        val certificateEndDate = binding.layoutCertificateDate.getValue()
        // Type "0" needs both photos. Other types need the front photo and an expiry date, because
        // no back-side upload fills the date for them.
        if (certificateType == "0") {
            if (mImages[0].isEmpty()) {
                CommUtils.toast("请上传身份证正面")
                return
            }
            if (mImages[1].isEmpty()) {
                CommUtils.toast("请上传身份证背面")
                return
            }
        } else {
            if (mImages[0].isEmpty()) {
                CommUtils.toast("请上传$secondCertificateText" + "照片")
                return
            }
            if (certificateEndDate.isEmpty()) {
                CommUtils.toast("请选择" + "$secondCertificateText" + "有效期")
                return
            }
        }
        val education = getCodeByName(binding.layoutEducation.getValue(), mEducations)
        if ("00" == education) {
            CommUtils.toast("请选择学历")
            return
        }
        val occupation = getCodeByName(binding.layoutOccupation.getValue(), mOccupations)
        if ("00" == occupation) {
            CommUtils.toast("请选择职业")
            return
        }
        val job = binding.layoutJob.getValue()
        if (job.isEmpty()) {
            CommUtils.toast("请选择职务")
            return
        }
        val industry = getCodeByName(binding.layoutIndustry.getValue(), mIndustryBgList)
        // The free text is read only for I12; any other industry sends an empty description.
        val other = if ("I12" == industry) binding.industryInput.text.toString() else ""
        // Counts Kotlin chars; the text is only used when the other-industry entry is chosen.
        if (other.length > 6) {
            CommUtils.toast("输入的行业长度不超过6个汉字")
            return
        }
        if ("I12" == industry && CommUtils.isEmpty(other)) {
            CommUtils.toast("请输入行业")
            return
        }
        val postcode = binding.layoutPostCode.getValue()
        // A postcode passes when it has exactly six characters, e.g. "100010".
        if (postcode.length != 6) {
            CommUtils.toast("请输入6位数字邮编")
            return
        }
        val email = binding.layoutEmail.getValue()
        if (email.isNullOrEmpty()) {
            CommUtils.toast("请输入邮箱")
            return
        }
        if (!CommUtils.checkEmail(email)) {
            CommUtils.toast("邮箱不合法")
            return
        }
        // Choosing "other" for either role blocks submission until the matching AccountOtherEvent
        // has set its finish flag.
        if (mAccountController == 0 && !controllerOtherFinish) {
            CommUtils.toast("请完成账户控制人信息")
            return
        }
        if (mAccountBenefit == 0 && !benefitOtherFinish) {
            CommUtils.toast("请完成账户受益人信息")
            return
        }
        // Removes every whitespace character, including inner ones, so "  " is rejected as empty
        // and "A 1" is sent as "A1".
        val address = binding.layoutAddress.getValue().replace("\\s".toRegex(), "")
        if (address.isEmpty()) {
            CommUtils.toast("请输入通讯地址")
            return
        }
        val taxType = getCodeByName(binding.layoutTax.getValue(), mTaxes)
        if ("00" == taxType) {
            CommUtils.toast("请选择税收居民身份")
            return
        }
        if ("00" == industry) {
            CommUtils.toast("请选择行业")
            return
        }
        if (!agreeProtocol) {
            CommUtils.toast("您未同意协议")
            // The shake draws attention to the unchecked protocol line.
            CommUtils.startShakeAnimation(binding.protocol)
            return
        }

        // The data-status flag is always the opposite of the type: self sends type 1 with status
        // 0, and other sends type 0 with status 1.
        val builder = RequestParams.Builder()
        if (mAccountController == 1) {
            builder.append("accountControllerType", 1)
            builder.append("accountControllerDataStatus", 0)
        } else {
            builder.append("accountControllerType", 0)
            builder.append("accountControllerDataStatus", 1)
        }
        if (mAccountBenefit == 1) {
            builder.append("beneficiaryType", 1)
            builder.append("beneficiaryDataStatus", 0)
        } else {
            builder.append("beneficiaryType", 0)
            builder.append("beneficiaryDataStatus", 1)
        }
        builder.append("industryBg", industry)
        builder.append("industryBgOtherDescribe", other)
        builder.append("fullAddress", address)
        builder.append("eduBg", education)
        builder.append("email", email)
        builder.append("hasBadCreditRecord", hasDishonestRecord)
        builder.append("identityEndDate", certificateEndDate)
        builder.append("identityStartDate", certificateStartDate)
        builder.append("identityType", certificateType)
        builder.append("occupation", occupation)
        builder.append("position", job)
        builder.append("name", binding.layoutUserName.getValue())
        builder.append("postcode", postcode)
        builder.append("taxType", taxType)
        // For a type other than "0", slot 1 is still empty here, because showCertificateDialog
        // cleared it and no back upload is offered.
        builder.append("fileNameList", mImages)

        showLoading()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            // The consumers receive this activity and handle the reply on the main thread.
            getApiService().requestUpdateInvestorInfo(builder.build())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ConfirmResponseConsumer(this, true, this), ConfirmErrorConsumer<Any>(this, true))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Checks registration first, so unregister runs only for a subscriber that is actually
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Requests the storage and camera permissions after the user confirms. onGranted does nothing,
     * so after granting the user taps a photo slot again to reach the gallery.
     */
    private fun showPermissionDialog() {
        val dialog = CommonDialog(this)
        dialog.config(content = "系统需要您授予相册和相机权限，用于拍摄或选择身份证照片",
                confirmText = "去授权") {
            XXPermissions.with(this)
                    .permission(Permission.READ_EXTERNAL_STORAGE)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .permission(Permission.CAMERA)
                    .interceptor(PermissionInterceptor("用于拍摄或选择身份证照片"))
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        }
                    })
        }
        dialog.show()
    }

}
