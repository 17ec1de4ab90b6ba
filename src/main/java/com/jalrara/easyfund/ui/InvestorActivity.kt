/*
 * Runs the qualified-investor certification screen, which collects proof images and submits them.
 * The int extra "type" picks the variant: 0 shows only the asset section with two thresholds, and
 * any other value adds the investment-experience section and three asset options. Each section
 * keeps an ordered list of local entries, which drives its two-column image grid, and a map whose
 * values are later sent as file info. The list holds "1" as the add-image tile. Control runs from
 * initView to renderImages, then through a tile tap to startChooseImage, the gallery pick and an
 * upload, and finally to commit, which checks the maps and the agreement toggle.
 */
package com.jalrara.easyfund.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.Identity
import com.jalrara.easyfund.comm.CompressEngine
import com.jalrara.easyfund.comm.ImageLoader
import com.jalrara.easyfund.comm.inflate
import com.jalrara.easyfund.comm.PicassoEngine
import com.jalrara.easyfund.databinding.ActivityInvestorBinding
import com.jalrara.easyfund.databinding.ItemImageUploadBinding
import com.jalrara.easyfund.dialog.CommonDialog
import com.jalrara.easyfund.dialog.ImageViewDialog
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.permission.PermissionInterceptor
import com.jalrara.easyfund.utils.CommUtils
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

//合格投资者认证（10-经验证明  11-资产证明）
class InvestorActivity : BaseActivity() {

    /**
     * View binding for the activity layout; every widget access in this class goes through it.
     */
    internal val binding by inflate<ActivityInvestorBinding>()

    /**
     * Entries shown in the experience grid, in order. "1" marks the add-image tile, and any other
     * string is an http URL, a content URI or a file path.
     */
    internal val mExperienceLocalImages: MutableList<String> = mutableListOf()
    /**
     * Keyed by the same string as the grid entry, since deleting a tile removes that key. commit
     * sends only the values.
     */
    internal val mExperienceImages: MutableMap<String, String> = mutableMapOf()

    /**
     * Asset-section counterpart of mExperienceLocalImages, with the same "1" add-tile convention.
     */
    internal val mAssetLocalImages: MutableList<String> = mutableListOf()
    /**
     * Asset-section counterpart of mExperienceImages. commit tags its values with "11".
     */
    internal val mAssetImages: MutableMap<String, String> = mutableMapOf()

    /**
     * Only 0 is tested for; every other value, not just 1, takes the second branch everywhere in
     * this class.
     */
    internal var mType: Int = 0 //0-私募  1-资管

    /**
     * Flipped by each tap on layoutProtocol. commit refuses to submit while it is false.
     */
    private var mAgreeProtocol = false

    /**
     * All three must be granted before the gallery opens; startChooseImage checks each one in
     * turn.
     */
    private val permissions = mutableListOf<String>()

    private val CODE_REQUEST_PERMISSION = 1

    init {
        permissions.add(Permission.WRITE_EXTERNAL_STORAGE)
        permissions.add(Permission.READ_EXTERNAL_STORAGE)
        permissions.add(Permission.CAMERA)
    }

    /**
     * Fills in the type-specific text first, then restyles the labels, then wires the click
     * handlers and draws the first grids.
     */
    override fun initView() {
        // A missing extra defaults to 0, the private variant.
        mType = intent.getIntExtra("type", 0)

        changeToCommitStatus()

        if (mType == 0) {
            binding.titleLayout.title.text = "私募合格投资者认证"

            // With type 0 only two asset thresholds are set, and the experience block is hidden,
            // so only the asset grid is in play.
            binding.textAssetDesc1.renderText("个人金融资产≥", "300万元")
            binding.textAssetDesc2.renderText("个人近3年年均收入≥", "50万元")

            binding.layoutInvestorExperience.visibility = View.GONE

            binding.textAssetTag.text = "2选1"
        } else {
            binding.titleLayout.title.text = "资管合格投资者认证"

            binding.textAssetDesc1.renderText("家庭金融净资产≥", "300万元")
            binding.textAssetDesc2.renderText("家庭金融资产≥", "500万元")
            binding.textAssetDesc4.renderText("个人近3年年均收入≥", "40万元")

            binding.textAssetTag.text = "3选1"
        }

        //统一修改title的字体
        binding.titleLayout.title.let {
            // This sizing copies whatever text the title holds now, so it has to run after the
            // branch above sets the type-specific title. Run earlier, it would restyle the old
            // text and then be overwritten.
            val title = SpannableString(it.text.toString()).apply {
                setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(50)), 0, it.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            it.text = title
        }

        //关闭窗口
        binding.titleLayout.back.setOnClickListener {
            finish()
        }

        binding.textQuestion.let {
            val text = SpannableString(it.text.toString()).apply {
                setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(42)), 0, it.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            it.text = text
        }

        binding.textInvestorDesc.let {
            val text = SpannableString(it.text.toString()).apply {
                setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(36)), 0, it.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            it.text = text
        }

        binding.textInvestorExperience.let {
            val text = SpannableString(it.text.toString()).apply {
                setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(42)), 0, it.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            it.text = text
        }

        binding.textExperienceTag.let {
            val text = SpannableString(it.text.toString()).apply {
                setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(32)), 0, it.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            it.text = text
        }

        binding.textExperienceDesc1.let {
            val text = SpannableString(it.text.toString()).apply {
                setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(35)), 0, it.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            it.text = text
        }

        binding.textExperienceDesc2.let {
            val text = SpannableString(it.text.toString()).apply {
                setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(35)), 0, it.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            it.text = text
        }

        binding.textAsset.let {
            val text = SpannableString(it.text.toString()).apply {
                setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(42)), 0, it.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            it.text = text
        }

        // Runs after the branch sets "2选1" or "3选1", so the size span wraps the chosen tag text.
        binding.textAssetTag.let {
            val text = SpannableString(it.text.toString()).apply {
                setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(32)), 0, it.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            it.text = text
        }

        binding.textAssetDesc3.let {
            val textSpannable = SpannableString(it.text.toString()).apply {
                setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(35)), 0, it.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            it.text = textSpannable
        }

        binding.textExample.let {
            val text = SpannableString(it.text.toString()).apply {
                setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(42)), 0, it.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            it.text = text
        }

        //重新绘制背景样式
        val colorF8F9FE = getColor(R.color.color_F8F9FE)
        // The same fill color is passed for both colors with a 0f radius, giving these three
        // blocks a flat background.
        binding.layoutExampleFiles.background = CommUtils.getRoundBgLTTB(colorF8F9FE, colorF8F9FE, 0f)
        binding.textQuestion.background = CommUtils.getRoundBgLTTB(colorF8F9FE, colorF8F9FE, 0f)
        binding.textInvestorDesc.background = CommUtils.getRoundBgLTTB(colorF8F9FE, colorF8F9FE, 0f)

        //提交
        binding.commit.background = CommUtils.getRoundBgLTR(getColor(R.color.color_80CCFF), resources.getColor(R.color.text_tab_selected), 8f)
        // All validation and the choice between the two submit endpoints happen inside commit.
        binding.commit.setOnClickListener {
            commit()
        }

        //同意协议
        val mListener0 = object : ClickableSpan() {
            // Shows the linked title in red without an underline, in place of the default link
            // styling.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = getColor(R.color.main_red)
                ds.isUnderlineText = false
            }

            // Opens the review-standard PDF in FilePreviewActivity. The URL is the same for both
            // types.
            override fun onClick(widget: View) {
                val intent = Intent(this@InvestorActivity, FilePreviewActivity::class.java)
                intent.putExtra("title", "资产证明材料审核标准")
                intent.putExtra("url", "https://m.privatefund.example/file/protocol/2022/78142139dc68d249908f7cbc742d3034.pdf")
                startActivity(intent)
            }
        }

        val mListener1 = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = getColor(R.color.main_red)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                val intent = Intent(this@InvestorActivity, FilePreviewActivity::class.java)
                intent.putExtra("title", "合格投资者承诺函")
                // The commitment letter differs by type: type 0 gets one document and every other
                // type the second.
                if (mType == 0) {
                    intent.putExtra("url", "https://m.privatefund.example/file/00000002.pdf")
                } else {
                    intent.putExtra("url", "https://m.privatefund.example/file/00000005.pdf")
                }
                startActivity(intent)
            }
        }

        // The span boundaries below are found in the text itself. The prefix has 12 characters and
        // "、" sits at index 24 of the 35-character string, so indices 12–24 open the first
        // document, 24–25 stay gray and 25–35 open the second.
        SpannableString("我已阅读并同意示例理财宝《资产证明材料审核标准》、《合格投资者承诺函》").apply {
            val prevIndex = "我已阅读并同意示例理财宝".length
            val centerIndex = indexOf("、")
            setSpan(ForegroundColorSpan(getColor(R.color.color_9A9DB8)), 0, prevIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(mListener0, prevIndex, centerIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(getColor(R.color.color_9A9DB8)), centerIndex, centerIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // This span runs to the end of the text, so the closing bracket of the second title is
            // also clickable.
            setSpan(mListener1, centerIndex + 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Added last and covers the whole text, so every part, clickable or not, is drawn at
            // the same size.
            setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(34)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.protocol.text = this
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
            binding.protocol.movementMethod = LinkMovementMethod.getInstance()
        }

        // Only the icon shows the state. There is no separate checkbox view.
        binding.layoutProtocol.setOnClickListener {
            mAgreeProtocol = !mAgreeProtocol
            if (mAgreeProtocol) {
                binding.agreeProtocol.setImageResource(R.mipmap.icon_protocol_selected)
            } else {
                binding.agreeProtocol.setImageResource(R.mipmap.icon_protocol_normal)
            }
        }

        // Each grid starts with the add tile alone, so the user can pick a first image.
        mExperienceLocalImages.add("1")
        renderImages(mExperienceLocalImages, binding.containerExperience)

        mAssetLocalImages.add("1")
        renderImages(mAssetLocalImages, binding.containerAsset)

        //查看资产投资类、资管类示例
        binding.layoutFileAsset.setOnClickListener {
            // Both branches open WebActivity. Only the title and example page depend on the type.
            if (mType == 0) {
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("title", "私募合格投资者认证示例")
                intent.putExtra("url", "https://m.privatefund.example/fund/common-h5/#/smtapp/example/assetsCertification")
                startActivity(intent)
            } else {
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("title", "资管合格投资者认证示例")
                intent.putExtra("url", "https://m.privatefund.example/fund/common-h5/#/smtapp/example/investmentExperience")
                startActivity(intent)
            }

        }
    }

    /**
     * Colors the label prefix and the red amount differently and joins them. The 32 goes straight
     * to AbsoluteSizeSpan, which reads it as pixels, not through getFontSize like the other
     * labels.
     */
    private fun TextView.renderText(text: String, text1: String) {
        val textColor = getColor(R.color.color_6E7ABA)
        val text0 = SpannableString(text + text1).apply {
            setSpan(ForegroundColorSpan(textColor), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(getColor(R.color.main_red)), text.length, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(AbsoluteSizeSpan(32), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        this.text = text0
    }

    /**
     * Rebuilds the whole grid from the list each time. Adds and deletes change the list and call
     * this again rather than editing views.
     */
    internal fun renderImages(images: MutableList<String>, container: RelativeLayout) {
        container.removeAllViews()
        val padding = CommUtils.dp2px(12f)
        // Two columns share the screen width minus 44dp. For a 1080 px screen where 44dp is 132
        // px, width = (1080 − 132) / 2 = 474 and height = 474 / 1.595 ≈ 297.
        val width = (CommUtils.getScreenSize().x - CommUtils.dp2px(44f)) / 2
        val height = (width / 1.595f).toInt()

        val layoutParams = RelativeLayout.LayoutParams(width, height)
        images.forEachIndexed { index, url ->
            val imageBinding = ItemImageUploadBinding.inflate(layoutInflater)
            val lp = RelativeLayout.LayoutParams(layoutParams)
            // Index parity picks the column and index / 2 the row. With 12dp = 36 px, index 3
            // lands at left 510 and top 333.
            lp.leftMargin = index % 2 * (width + padding)
            lp.topMargin = index / 2 * (height + padding)
            // The add tile shows a fixed upload icon. Its delete button is hidden further down.
            if (url == "1") {
                imageBinding.icon.setImageResource(R.mipmap.icon_upload_image)
            } else {
                // An empty entry leaves the icon unset but still gets a tile.
                if (!TextUtils.isEmpty(url)) {
                    CommUtils.log("url=$url")
                    // Remote images use ImageLoader. Local entries go to Picasso as a content URI
                    // or as a file URI built from the path.
                    if (url.startsWith("http")) {
                        ImageLoader.displayImage(url, imageBinding.icon)
                    } else {
                        val imageUri = if (PictureMimeType.isContent(url)) Uri.parse(url) else Uri.fromFile(File(url))
                        // RGB_565 uses 2 bytes per pixel instead of 4, which halves the bitmap
                        // memory for thumbnails.
                        Picasso.get().load(imageUri).config(Bitmap.Config.RGB_565).into(imageBinding.icon)
                    }
                }
            }

            // Captures this tile's url, removes it from both the list and the map, then redraws
            // the same container.
            imageBinding.delete.setOnClickListener {
                // With type 0 this branch edits the asset lists whatever container the tile
                // belongs to.
                if (mType == 0) {
                    mAssetLocalImages.remove(url)
                    mAssetImages.remove(url)
                    renderImages(mAssetLocalImages, container)
                } else {
                    if (container == binding.containerExperience) {
                        mExperienceLocalImages.remove(url)
                        mExperienceImages.remove(url)
                        renderImages(mExperienceLocalImages, container)
                    } else {
                        mAssetLocalImages.remove(url)
                        mAssetImages.remove(url)
                        renderImages(mAssetLocalImages, container)
                    }
                }
            }
            if (url == "1") {
                imageBinding.delete.visibility = View.GONE
            }

            container.addView(imageBinding.root, lp)

            // The add tile starts a pick for its own section: 0 for experience, 1 for asset. Any
            // other tile opens the viewer.
            imageBinding.icon.setOnClickListener {
                if (url == "1") {
                    if (container == binding.containerExperience) {
                        startChooseImage(0)
                    } else {
                        startChooseImage(1)
                    }
                } else {
                    // The list is never empty here, because this tile came from it. A trailing "1"
                    // is dropped so the viewer gets only real images, with the tapped url as the
                    // current one.
                    val activity = ArrayList<String>()
                    activity.addAll(images)
                    if (activity[activity.size - 1] == "1") {
                        activity.removeAt(activity.size - 1)
                    }
                    ImageViewDialog(this, activity, url).show()
                }
            }
        }
    }

    /**
     * action 0 means the experience section and 1 the asset section. The same value is later
     * turned into the upload fileType.
     */
    private fun startChooseImage(action: Int) {
        // The size counts every entry, including the "1" add tile when it is present.
        if (action == 0 && mExperienceLocalImages.size >= 10) {
            CommUtils.toast("最多只能上传9张投资经历证明文件")
            return
        }

        if (action == 1 && mAssetLocalImages.size >= 10) {
            CommUtils.toast("最多只能上传9张资产规模证明文件")
            return
        }

        // pass ends up true only if every listed permission is granted. One denial sends the user
        // to the dialog.
        var pass = true
        permissions.forEach {
            pass = pass && ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        }
        if (!pass) {
            showPermissionDialog()
        } else {
            // Opens the gallery for images only, compressed through CompressEngine, with at most
            // one selection per pick.
            PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
                    .setImageEngine(PicassoEngine.createPicassoEngine())
                    .isOpenClickSound(true)
                    .setCompressEngine(CompressEngine())
                    .isSelectZoomAnim(true)
                    .setLanguage(0)
                    .setMaxSelectNum(1)
                    .forResult(object : OnResultCallbackListener<LocalMedia?> {
                        // With a one-item limit, result holds the single chosen media, which is
                        // read as the first element.
                        override fun onResult(result: ArrayList<LocalMedia?>?) {
                            result?.let {
                                //上传文件
                                if (mType == 0) {
                                    // Type 0 always uploads through the private endpoint,
                                    // whichever section started the pick.
                                    uploadPrivateImage(action, it[0]!!)
                                } else {
                                    uploadAssetImage(action, it[0]!!)
                                }
                            }
                        }

                        override fun onCancel() {

                        }
                    })
        }
    }

    /**
     * Uploads one image as a multipart "file" part, together with text parts for token and
     * fileType.
     */
    private fun uploadAssetImage(action: Int, media: LocalMedia) {
        val path = media.compressPath
        // compressPath is uploaded when it is non-empty, else the original path.
        val uri = if (CommUtils.isEmpty(path)) Uri.parse(media.path) else Uri.parse(path)
        // The URI is turned into a filesystem path because RequestBody.create with a File needs a
        // real file to stream.
        val realPath = CommUtils.getFileRealPath(uri)
        val file = File(realPath)
        val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val part = MultipartBody.Part.createFormData("file", file.name, requestBody)

        val params = hashMapOf<String, RequestBody>().apply {
            this.put("token", RequestBody.create(null, App.instance.token))
            // action + 10 gives the codes in the class comment: experience is 0 + 10 = 10 and
            // asset is 1 + 10 = 11.
            this.put("fileType", RequestBody.create(null, (action + 10).toString()))
        }

        //提交请求
        showLoading()
        // The loading indicator is shown first and dismissed here, so an offline user gets only
        // the no-network tip.
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            // The request runs on a new thread and the result comes back on the main thread.
            // Success goes to the consumer along with the action and media; any error dismisses
            // loading and shows a retry toast.
            getApiService().requestUploadAssetFile(part, params).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(InvestorUploadAssetImageConsumer(this, true, action, this, media), {
                        dismissLoading()
                        CommUtils.toast("图片上传失败，请重试")
                    })
        }
    }

    /**
     * Builds the file part the same way as uploadAssetImage, but sends a fixed fileType and
     * ignores action when building the params.
     */
    private fun uploadPrivateImage(action: Int, media: LocalMedia) {
        val path = media.compressPath
        val uri = if (CommUtils.isEmpty(path)) Uri.parse(media.path) else Uri.parse(path)
        val realPath = CommUtils.getFileRealPath(uri)
        val file = File(realPath)
        val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val part = MultipartBody.Part.createFormData("file", file.name, requestBody)

        val params = hashMapOf<String, RequestBody>().apply {
            this.put("token", RequestBody.create(null, App.instance.token))
            this.put("fileType", RequestBody.create(null, "2"))
        }

        //提交请求
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            // Success and error are both handled by separate consumer objects, which are given
            // this activity and the media.
            getApiService().requestUploadPrivateFile(part, params).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(UploadPrivateImageSuccessConsumer(this, true, this, media), UploadPrivateImageErrorConsumer<Any>(this, true))
        }
    }

    /**
     * Asks for the same three permissions that startChooseImage checks, through the interceptor.
     */
    private fun showPermissionDialog() {
        CommonDialog(this).config(content = "系统需要您授予相册和相机权限，用于拍摄或选择身份证照片", confirmText = "去授权") {
            XXPermissions.with(this).permission(Permission.READ_EXTERNAL_STORAGE).permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .permission(Permission.CAMERA)
                    .interceptor(PermissionInterceptor("用于拍摄或选择身份证照片"))
                    .request(object : OnPermissionCallback {
                        // Nothing happens on grant, so the gallery opens only on the user's next
                        // tap on the add tile.
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        }
                    })
        }.show()
    }

    /**
     * Checks run in a fixed order: image maps first, then the agreement. Loading starts only after
     * all of them pass.
     */
    private fun commit() {
        // Type 0 needs only asset images. Every other type needs at least one experience image and
        // one asset image.
        if (mType == 0) {
            if (mAssetImages.isEmpty()) {
                CommUtils.toast("请上传资产规模证明文件")
                return
            }
        } else {
            if (mExperienceImages.isEmpty()) {
                CommUtils.toast("请上传投资经历证明文件")
                return
            }
            if (mAssetImages.isEmpty()) {
                CommUtils.toast("请上传资产规模证明文件")
                return
            }
        }

        // The shake points the user at the unchecked agreement row.
        if (!mAgreeProtocol) {
            CommUtils.toast("您未同意相关协议")
            CommUtils.startShakeAnimation(binding.layoutProtocol)
            return
        }

        showLoading()

        // Experience files are added first, then asset files. The map keys are dropped and only
        // the values are sent.
        val identities = mutableListOf<Identity>()
        mExperienceImages.forEach {
            // "10" and "11" match the file-type codes in the class comment, one for each section.
            val identity = Identity("", "10", it.value, "")
            identities.add(identity)
        }
        mAssetImages.forEach {
            val identity = Identity("", "11", it.value, "")
            identities.add(identity)
        }

        val params = RequestParams.Builder().apply { append("fileInfos", identities) }.build()
        // The same params go to the private or the asset endpoint, each with its own response and
        // error consumers.
        if (mType == 0) {
            if (!NetworkUtils.isConnected()) {
                dismissLoading()
                showNoNetworkTip()
            } else {
                getApiService().requestCommitPrivateFile(params).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(InvestorCommitResponseConsumer(this, true, this), InvestorCommitErrorConsumer(this, true))
            }
        } else {
            if (!NetworkUtils.isConnected()) {
                dismissLoading()
                showNoNetworkTip()
            } else {
                getApiService().requestCommitAssetFile(params).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(InvestorCommitResponseConsumer2(this, true, this), InvestorCommitErrorConsumer2(this, true))
            }
        }

    }
}
