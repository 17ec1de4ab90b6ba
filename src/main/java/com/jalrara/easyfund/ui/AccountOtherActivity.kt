/*
 * Lets the user view and edit one person's record as an account controller (mType 0) or an account
 * beneficiary (any other mType). initView sets up the form rows and pickers, then requestInfo
 * fetches the current record and hands the response to consumer classes built with this activity.
 * Certificate types and occupations are kept as name/code pairs: pickers show names, showInfo maps
 * codes to names, and confirm maps names back to codes. mChooseLongTime is shared by the two
 * expiry buttons, the date picker, showInfo and confirm, and decides whether the end date sent is
 * "长期" or the picked date text.
 */
package com.jalrara.easyfund.ui

import android.graphics.Color
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.AccountRelationPersion
import com.jalrara.easyfund.databinding.ActivityAccountOtherBinding
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.utils.CommUtils
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

class AccountOtherActivity : BaseActivity() {
    /**
     * Built lazily on first access, so the first use of binding inflates it; the invoked result is
     * cast to the generated binding type.
     */
    private val binding: ActivityAccountOtherBinding by lazy {
        AccountOtherBindingInflater(this)() as ActivityAccountOtherBinding
    }
    /**
     * Read from the "type" intent extra in initView. 0 selects the controller title and endpoints;
     * every other value selects the beneficiary ones.
     */
    var mType = 0
    /**
     * Name/code pairs for certificate types. Each name and each code is unique, so lookups in
     * either direction find at most one entry. None uses the code "00", which getCodeByName keeps
     * free as its not-found value.
     */
    private val mCertificates = mutableListOf<BaseBean>()
    private val mOccupations = mutableListOf<BaseBean>()
    /**
     * True means the expiry date is long-term, which is the starting state. The date picker or a
     * specific date from showInfo turns it off, and only the long-term button turns it back on.
     */
    private var mChooseLongTime = true

    /**
     * Runs at construction, before initView, so both lists are full before any picker or lookup
     * can read them.
     */
    init {
        mCertificates.add(BaseBean("护照", "1"))
        mCertificates.add(BaseBean("军官证", "2"))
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
    }

    /**
     * An unknown or missing "type" extra falls back to 0, which is the controller screen.
     */
    override fun initView() {
        mType = intent.getIntExtra("type", 0)
        binding.titleLayout.title.text = if (mType == 0) "账户控制人" else "账户受益人"
        // The span covers the whole current text, so the title text must be set first. Changing
        // the text later would replace the spanned copy.
        binding.titleLayout.title.let {
            val spannableString = SpannableString(it.text.toString())
            spannableString.setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(50)),
                0,
                it.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            it.text = spannableString
        }
        binding.titleLayout.back.setOnClickListener {
            finish()
        }
        binding.layoutUserName.setEditable().setHintText("请输入").setValue("姓名", hideMoreIcon = true)
        // The "请选择" passed here is also getNameByCode's fallback. It matches no certificate name,
        // so confirm turns it into "00" and stops with a toast.
        binding.layoutCertificateType.setValue("证件类型", "请选择") {
            showCertificateDialog()
        }
        binding.layoutCertificateNo.setEditable().setHintText("请输入").setValue("证件号", hideMoreIcon = true)
        binding.layoutCertificateNo.serEditTextLength(18)
        binding.layoutUserOccupation.setValue("职业", "请选择") {
            showOccupationsDialog()
        }
        binding.layoutUserMobile.setEditable().setHintText("请输入")
            .setInputType(InputType.TYPE_CLASS_PHONE).setValue("联系电话", hideMoreIcon = true)
        binding.layoutUserMobile.serEditTextLength(11)
        binding.layoutUserMobile.setInputType(InputType.TYPE_CLASS_PHONE)
        binding.layoutUserEmail.setEditable().setHintText("请输入").setValue("邮箱", hideMoreIcon = true)
        binding.layoutUserEmail.setInputType(InputType.TYPE_CLASS_TEXT)
        binding.layoutUserAddress.setEditable().setHintText("请输入").setValue("通讯地址", hideMoreIcon = true)
        binding.layoutUserAddress.setInputType(InputType.TYPE_CLASS_TEXT)
        // Paints the expiry buttons for the initial long-term state before any data arrives.
        updateCertificateDate()
        binding.chooseDate.setOnClickListener {
            showDateDialog()
        }
        // Choosing long-term keeps the last picked date in chooseDate's text, but confirm ignores
        // that text while mChooseLongTime is true.
        binding.dateLongTime.setOnClickListener {
            mChooseLongTime = true
            updateCertificateDate()
        }
        // Resizes the confirm button's current layout text in the same way as the title.
        binding.confirm.let {
            val spannableString = SpannableString(it.text.toString())
            spannableString.setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(50)),
                0,
                it.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            it.text = spannableString
        }
        binding.confirm.setOnClickListener {
            confirm()
        }
        // Runs once per initView. Later reloads go through retryRequest.
        requestInfo()
    }

    override fun retryRequest() {
        // Re-fetches only when the base class's hasInitRequest is true. Otherwise the retry does
        // nothing.
        if (hasInitRequest) {
            requestInfo()
        }
    }

    /**
     * Gives the active choice the white/main_red background and red text, and gives the other the
     * color_9A9DB8 background and white text, so exactly one button looks selected.
     */
    private fun updateCertificateDate() {
        val mainRed = getColor(R.color.main_red)
        val f9A9DB8 = getColor(R.color.color_9A9DB8)
        if (mChooseLongTime) {
            binding.dateLongTime.background =
                CommUtils.getRoundBg(Color.WHITE, mainRed, 0.8f, 4f)
            binding.dateLongTime.setTextColor(mainRed)
            binding.chooseDate.background = CommUtils.getRoundBg(f9A9DB8, f9A9DB8, 4f)
            binding.chooseDate.setTextColor(Color.WHITE)
        } else {
            binding.chooseDate.background =
                CommUtils.getRoundBg(Color.WHITE, mainRed, 0.8f, 4f)
            binding.dateLongTime.background = CommUtils.getRoundBg(f9A9DB8, f9A9DB8, 4f)
            binding.dateLongTime.setTextColor(Color.WHITE)
            binding.chooseDate.setTextColor(mainRed)
        }
    }

    /**
     * The connectivity check runs before any request is built. With no network, the loading state
     * is dismissed and the no-network tip is shown instead. A failed request leaves the form's
     * placeholders.
     */
    private fun requestInfo() {
        // Both branches do the same connectivity check. They differ only in endpoint and consumer
        // classes. The request is subscribed on a new thread and observed on the main thread, so
        // the consumers receive results on the UI thread.
        if (mType == 0) {
            if (!NetworkUtils.isConnected()) {
                dismissLoading()
                showNoNetworkTip()
            } else {
                apiService.requestAccountController(RequestParams.Builder().build())
                    .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AccountOtherRequestInfoResponseConsumer(this, true, this), AccountOtherRequestInfoErrorConsumer(this, true))
            }
        } else {
            if (!NetworkUtils.isConnected()) {
                dismissLoading()
                showNoNetworkTip()
            } else {
                apiService.requestAccountBenefit(RequestParams.Builder().build())
                    .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AccountOtherRequestInfoResponseConsumer2(this, true, this), AccountOtherRequestInfoErrorConsumer2(this, true))
            }
        }
    }

    /**
     * Codes are mapped through the local lists. A code missing from a list shows "请选择", so confirm
     * would then demand a new choice.
     */
    fun showInfo(bean: AccountRelationPersion) {
        binding.layoutUserName.setValue(bean.name)
        val identityTypeName = getNameByCode(bean.identityType, mCertificates)
        binding.layoutCertificateType.setValue(identityTypeName)
        binding.layoutCertificateNo.setValue(bean.identityNo)
        val occupationName = getNameByCode(bean.occupation, mOccupations)
        binding.layoutUserOccupation.setValue(occupationName)
        binding.layoutUserMobile.setValue(bean.mobile)
        binding.layoutUserEmail.setValue(bean.email)
        binding.layoutUserAddress.setValue(bean.fullAddress)
        // An empty date or "长期" leaves mChooseLongTime unchanged. It does not reset it to true.
        // Any other text is shown as is and switches the buttons to the date state.
        if (bean.identityEndDate.isNotEmpty() && bean.identityEndDate != "长期") {
            mChooseLongTime = false
            binding.chooseDate.text = bean.identityEndDate
            updateCertificateDate()
        }
    }

    private fun showCertificateDialog() {
        showBaseDialog("请选择证件类型", mCertificates) {
            // Picking the same type again only recolors the value. Picking a different type also
            // clears the certificate number, since it belonged to the old type.
            if (binding.layoutCertificateType.getValue() == it) {
                binding.layoutCertificateType.setValueViewColor(getColor(R.color.color_010101))
            } else {
                binding.layoutCertificateType.setValue(it)
                binding.layoutCertificateType.setValueViewColor(getColor(R.color.color_010101))
                binding.layoutCertificateNo.setValue("")
            }
        }
    }

    /**
     * defaultPos 2 preselects the third entry. For certificates that is code "0"; for occupations
     * it is the "V11" entry. The picked item's toString() is passed to block, which is the name
     * string mapped from data.
     */
    private fun showBaseDialog(title: String, data: List<BaseBean>, defaultPos: Int = 2, block: (String) -> Unit) {
        val strings = data.map { it.name }
        OptionPicker(this).apply {
            setTitle(title)
            setData(strings)
            setDefaultPosition(defaultPos)
            setOnOptionPickedListener { position, item ->
                block(item.toString())
            }
        }.show()
    }

    private fun showOccupationsDialog() {
        showBaseDialog("请选择职业", mOccupations) {
            binding.layoutUserOccupation.setValue(it)
            binding.layoutUserOccupation.setValueViewColor(getColor(R.color.color_010101))
        }
    }

    // Returns "00" when no entry matches the name
    private fun getCodeByName(name: String, beans: List<BaseBean>): String {
        var code = "00"
        beans.forEach {
            if (name == it.name) {
                code = it.code
            }
        }
        return code
    }

    /**
     * Mirrors getCodeByName. It falls back to the placeholder text "请选择", not to "00".
     */
    private fun getNameByCode(code: String, beans: List<BaseBean>): String {
        var name = "请选择"
        beans.forEach {
            if (code == it.code) {
                name = it.name
            }
        }
        return name
    }

    private fun showDateDialog() {
        DatePicker(this).apply {
            setTitle("请选择证件有效期")
            // month and day are zero-padded to two digits. For example, 2030, 3, 7 becomes
            // "2030-03-07" and 2030, 12, 25 becomes "2030-12-25". The year is appended unpadded.
            setOnDatePickedListener { year, month, day ->
                val dateTime = StringBuilder()
                dateTime.append(year).append("-")
                if (month >= 10) {
                    dateTime.append(month)
                } else {
                    dateTime.append("0").append(month)
                }
                dateTime.append("-")
                if (day >= 10) {
                    dateTime.append(day)
                } else {
                    dateTime.append("0").append(day)
                }
                binding.chooseDate.text = dateTime.toString()
                // Picking a date switches the form to the specific-date state straight away, so
                // confirm sends this text.
                mChooseLongTime = false
                updateCertificateDate()
            }
        }.show()
    }

    private fun confirm() {
        // The \s regex removes every whitespace character, inner ones included, so "Li Ming" is
        // checked and sent as "LiMing". The same stripping applies to the number, mobile, email
        // and address.
        val name = binding.layoutUserName.getValue().replace("\\s".toRegex(), "")
        if (name.isEmpty()) {
            CommUtils.toast("请输入姓名")
            return
        }
        // Checks run in on-screen order, and only the first failure shows a toast before
        // returning.
        val identityType = getCodeByName(binding.layoutCertificateType.getValue(), mCertificates)
        if (identityType == "00") {
            CommUtils.toast("请选择证件类型")
            return
        }
        val identityNo = binding.layoutCertificateNo.getValue().replace("\\s".toRegex(), "")
        if (identityNo.isEmpty()) {
            CommUtils.toast("请输入证件号")
            return
        }
        val occupation = getCodeByName(binding.layoutUserOccupation.getValue(), mOccupations)
        if (occupation == "00") {
            CommUtils.toast("请选择职业")
            return
        }
        val mobile = binding.layoutUserMobile.getValue().replace("\\s".toRegex(), "")
        if (mobile.isEmpty()) {
            CommUtils.toast("请输入联系电话")
            return
        }
        // The length is counted after stripping, so "123 4567" (7 digits) passes and "12 345"
        // fails.
        if (mobile.length < 7) {
            CommUtils.toast("联系电话错误")
            return
        }
        val email = binding.layoutUserEmail.getValue().replace("\\s".toRegex(), "")
        if (email.isEmpty()) {
            CommUtils.toast("请输入邮箱")
            return
        }
        if (!email.contains("@") || email.length < 5) {
            CommUtils.toast("邮箱不合法")
            return
        }
        val fullAddress = binding.layoutUserAddress.getValue().replace("\\s".toRegex(), "")
        if (fullAddress.isEmpty()) {
            CommUtils.toast("请输入通讯地址")
            return
        }
        // Runs only after every check has passed, so no failed validation switches the form into
        // its commit state.
        changeToCommitStatus()
        val params = RequestParams.Builder()
            .append("fullAddress", fullAddress)
            .append("email", email)
        // The end date is either the literal "长期" or chooseDate's current text. In the second case
        // it is whatever the picker or showInfo last wrote there.
        if (mChooseLongTime) {
            params.append("identityEndDate", "长期")
        } else {
            val date = binding.chooseDate.text
            params.append("identityEndDate", date)
        }
        // identityStartDate is always sent as the fixed "1970-01-01". No field on this screen
        // collects it.
        val requestMap = params.append("identityNo", identityNo)
            .append("identityStartDate", "1970-01-01")
            .append("identityType", identityType)
            .append("mobile", mobile)
            .append("name", name)
            .append("occupation", occupation)
            .build()
        // Loading is shown before the network check, so the no-network branches below must dismiss
        // it again.
        showLoading()
        // mType picks the endpoint here just as in requestInfo: 0 saves the controller, any other
        // value saves the beneficiary. On success the screen closes and tells the form by an
        // AccountOtherEvent.
        if (mType == 0) {
            if (!NetworkUtils.isConnected()) {
                dismissLoading()
                showNoNetworkTip()
            } else {
                apiService.requestUpdateAccountController(requestMap)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AccountOtherConfirmResponseConsumer(this, true, this), AccountOtherConfirmErrorConsumer(this, true))
            }
        } else {
            if (!NetworkUtils.isConnected()) {
                dismissLoading()
                showNoNetworkTip()
            } else {
                apiService.requestUpdateAccountBenefit(requestMap)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AccountOtherConfirmResponseConsumer2(this, true, this), AccountOtherConfirmErrorConsumer2(this, true))
            }
        }
    }
}
