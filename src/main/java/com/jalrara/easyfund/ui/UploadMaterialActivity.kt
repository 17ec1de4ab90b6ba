/*
 * Lets the user attach payment-proof images to an order, enter the amount paid and submit both.
 * The screen starts from an order number, which triggers network requests for the order and its
 * existing material, or from a passed-in OrderDetail, which is rendered at once. Images picked in
 * the gallery are uploaded as multipart parts. The picked images sit in mImages next to a trailing
 * "1" placeholder that draws the add tile. On confirm, the amount is checked against product
 * limits held in appointmentBuyInfo; if those limits are absent, the product detail is fetched
 * first and the user must tap confirm again. Each request runs on a new thread and reports on the
 * main thread to consumer objects that receive this activity.
 */
package com.jalrara.easyfund.ui

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.AppointmentBuyInfo
import com.jalrara.easyfund.bean.OrderDetail
import com.jalrara.easyfund.comm.CompressEngine
import com.jalrara.easyfund.comm.ImageLoader
import com.jalrara.easyfund.comm.inflate
import com.jalrara.easyfund.comm.PicassoEngine
import com.jalrara.easyfund.databinding.ActivityMaterialBinding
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
import java.math.BigDecimal
import java.text.DecimalFormat
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UploadMaterialActivity : BaseActivity() {
    /**
     * Binding supplied by the project's inflate() delegate; every view reference below goes
     * through it.
     */
    val binding:ActivityMaterialBinding by inflate()
    /**
     * Set from the "bean" extra in initView's fallback branch; later methods read orderNo,
     * fundCode, addBuyFlag and the amounts from it.
     */
    lateinit var mBean:OrderDetail
    /**
     * Mixes local file paths, content URIs and http URLs with the literal "1", which renderImages
     * draws as the add tile rather than a picture.
     */
    val mImages = mutableListOf<String>()
    /**
     * At commit these entries are placed before mImages, so the trailing "1" placeholder stays
     * last in the combined list.
     */
    val mUploadedImages = mutableListOf<String>()
    /**
     * Holds the minimum and step amounts that requestCommit checks; while it is null, a commit
     * attempt only starts a product-detail request.
     */
    var appointmentBuyInfo:AppointmentBuyInfo? = null
    /**
     * 图片选择需要的权限
     */
    private val permissions = arrayListOf<String>(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA)
    private val CODE_REQUEST_PERMISSION = 1

    override fun initView() {
        // An order-number extra takes priority: the order data must then be fetched, whereas the
        // parcelable bean can be rendered straight away.
        val orderNo = intent.getStringExtra("orderNo")
        if (!CommUtils.isEmpty(orderNo)){
             requestMaterialInfo(orderNo!!)
             requestOrderDetail(orderNo!!)
        }else{
            // The !! throws if the activity was started with neither an orderNo nor a bean extra.
            mBean = intent.getParcelableExtra("bean")!!
            requestMaterialInfo(mBean.orderNo)
            renderBaseInfo()
        }
        val title = binding.titleLayout.title
        title.text = "上传打款凭证"
        // Rewraps the text just set so that the size span covers its whole length, using a size
        // from CommUtils.getFontSize(50).
        title.text = SpannableString(title.text.toString()).apply {
            this.setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(50)),
                0,
                title.text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.titleLayout.back.setOnClickListener {
            finish()
        }
    }

    override fun retryRequest() {
        // Re-runs all of initView, so both requests are issued again and the title and back
        // listener are set up again.
        initView()
    }

    fun renderBaseInfo(){
        // Each row setter takes a label and a value; the value colour is set before the value.
        binding.layoutProductName.setValueViewColor(getColor(R.color.text_main_title)).setValue("产品名称",mBean.fundName)
        // Prefills the amount field with the order's applied amount; the user may edit it before
        // committing.
        binding.money.setText(mBean.applyAmount)
        binding.layoutOrderTime.setValueViewColor(getColor(R.color.text_main_title)).setValue("认购时间",mBean.orderTime)
        binding.layoutOrderNo.setValueViewColor(getColor(R.color.text_main_title)).setValue("订单号",mBean.orderNo)

        // The following blocks keep each label's current text and only apply an absolute size, so
        // the wording comes from the layout.
        binding.textApplyMoney.let {
            it.text = SpannableString(it.text.toString()).apply {
                this.setSpan(
                    AbsoluteSizeSpan(CommUtils.getFontSize(42)),
                    0,
                    it.text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        binding.textTip.let {
            it.text = SpannableString(it.text.toString()).apply {
                this.setSpan(
                    AbsoluteSizeSpan(CommUtils.getFontSize(35)),
                    0,
                    it.text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        binding.textNotice.let {
            it.text = SpannableString(it.text.toString()).apply {
                this.setSpan(
                    AbsoluteSizeSpan(CommUtils.getFontSize(35)),
                    0,
                    it.text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        binding.textMoneyUnit.let {
            it.text = SpannableString(it.text.toString()).apply {
                this.setSpan(
                    AbsoluteSizeSpan(CommUtils.getFontSize(42)),
                    0,
                    it.text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        binding.textUploadMaterial.let {
            it.text = SpannableString(it.text.toString()).apply {
                this.setSpan(
                    AbsoluteSizeSpan(CommUtils.getFontSize(42)),
                    0,
                    it.text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        binding.textAddMaterial.let {
            it.text = SpannableString(it.text.toString()).apply {
                this.setSpan(
                    AbsoluteSizeSpan(CommUtils.getFontSize(42)),
                    0,
                    it.text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        binding.confirm.let {
            it.text = SpannableString(it.text.toString()).apply {
                this.setSpan(
                    AbsoluteSizeSpan(CommUtils.getFontSize(45)),
                    0,
                    it.text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        // Replaces any earlier listener, so calling renderBaseInfo more than once still leaves one
        // commit action per tap.
        binding.confirm.setOnClickListener {
            //确定
            requestCommit()
        }
        // The contains check stops repeated renders from adding a second add tile.
        if (!mImages.contains("1")) mImages.add("1")
        renderImages(mImages,binding.container)
    }

    private fun requestOrderDetail(orderNo:String){
        val map = RequestParams.Builder().append("orderNo",orderNo).build()
        // Loading is shown before the connectivity check, so the offline branch has to dismiss it.
        showLoading()
        if (NetworkUtils.isConnected()) {
            apiService.requestOrderDetail(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MaterialOrderDetailConsumer(
                    this,
                    true,
                    this
                ), OrderDetailErrorConsumer(this, true))
        }else{
            dismissLoading()
            showNoNetworkTip()
        }
    }

    fun renderImages(images:List<String>,container:RelativeLayout,showDelete:Boolean = true){
        // Rebuilds the grid from scratch on every call, so stale tiles and their click listeners
        // are dropped.
        container.removeAllViews()
        val dividerWidth = CommUtils.dp2px(12f)
        // Two tiles per row fill the screen width minus 44dp; e.g. a 1080px screen at 3x density
        // gives (1080-132)/2 = 474px wide and 474/1.626 ≈ 291px high.
        val viewWidth = (CommUtils.getScreenSize().x-CommUtils.dp2px(44f))/2
        val viewHeight = (viewWidth/1.626f).toInt()
        for (index in images.indices){
            val viewBinding = ItemImageUploadBinding.inflate(
                layoutInflater
            )
            val params = RelativeLayout.LayoutParams(viewWidth,viewHeight)
            // Positions the tiles by margins inside the RelativeLayout: with the numbers above and
            // a 36px divider, index 3 gets left 1*(474+36)=510 and top 1*(291+36)=327.
            params.leftMargin = (index%2)*(viewWidth+dividerWidth)
            params.topMargin = (index/2)*(viewHeight+dividerWidth)
            viewBinding.root.layoutParams = params
            val image = images[index]
            if (image == "1"){
                viewBinding.delete.visibility = View.GONE
                viewBinding.icon.setImageResource(R.mipmap.icon_upload_material)
            }else{
                viewBinding.delete.visibility = View.VISIBLE
                val imageIcon = viewBinding.icon
                if (!TextUtils.isEmpty(image)) {
                    CommUtils.log("url=$image")
                    // Remote URLs go through the project's ImageLoader. Local entries go through
                    // Picasso as content URIs or file URIs, decoded in RGB_565 to halve memory per
                    // pixel.
                    if (image.startsWith("http")) {
                        ImageLoader.displayImage(image, imageIcon)
                    } else {
                        Picasso.get().load(if (PictureMimeType.isContent(image)) Uri.parse(image) else Uri.fromFile(File(image)))
                            .config(Bitmap.Config.RGB_565).into(imageIcon)
                    }
                }
            }

            // Applied after the per-image branch, so it overrides the VISIBLE state set for real
            // images.
            if (!showDelete){
                viewBinding.delete.visibility = View.GONE
            }
            // Removes only the first equal entry, both from the copied list and from mImages. The
            // re-render passes no showDelete, so it uses the default, true.
            viewBinding.delete.setOnClickListener {
                // Works on a copy of the list captured by this render, so a removal does not
                // change the list the caller passed in.
                val list = images.toMutableList()
                list.remove(image)
                renderImages(list,container)
                mImages.remove(image)
            }
            container.addView(viewBinding.root,params)

            viewBinding.icon.setOnClickListener {
                if (image == "1"){
                    startChooseImage()
                }else{
                    val data = images.toMutableList()
                    // Strips the trailing add placeholder so the preview dialog receives only real
                    // images, opening at the tapped one.
                    if (data[data.size-1]=="1"){
                        data.removeAt(data.size-1)
                    }
                    ImageViewDialog(this@UploadMaterialActivity,data,image).show()
                }
            }
        }
    }


    /**
     * 选择相册图片
     */
    private fun startChooseImage(){
        // mImages may include the "1" placeholder, so only real images are counted here.
        if (mImages.count { it != "1" } >= 10){
            CommUtils.toast("最多只能上传10张打款材料凭证")
            return
        }
        var permissionGranted = true
        // 如果没有授权，则请求授权
        for (permission in permissions) {
            // Every listed permission must be granted; a single missing one sends the user to the
            // explanation dialog instead of the gallery.
            permissionGranted = permissionGranted && ContextCompat.checkSelfPermission(this,permission)== PackageManager.PERMISSION_GRANTED
        }
        if (!permissionGranted) {
            showPermissionDialog()
            return
        }
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(PicassoEngine.createPicassoEngine())
            .setCompressEngine(CompressEngine())
            .isOpenClickSound(true)
            .isSelectZoomAnim(true)
            .setLanguage(0)
            .setMaxSelectNum(10-mImages.count { it != "1" })
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    result?.let {
                        // The whole selection is uploaded at once; a cancel or a null result does
                        // nothing.
                        uploadImage(it)
                    }
                }

                override fun onCancel() {

                }
            })
    }

    private fun uploadImage(paths:List<LocalMedia>){
        val parts = mutableListOf<MultipartBody.Part>()
        paths.forEachIndexed { index, localMedia ->
            var compressPath = localMedia.compressPath
            // Falls back to the original path when the compress engine left no compressed path.
            if (CommUtils.isEmpty(compressPath)){
                //压缩失败，上传原图
                compressPath = localMedia.path
            }
            // The path may be a content URI or a plain path; CommUtils.getFileRealPath resolves it
            // to a filesystem path before the File is built.
            val uri = Uri.parse(compressPath)
            var uploadFile = File(CommUtils.getFileRealPath(uri))
            val fileRequestBody = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                uploadFile
            )
            // Each file gets its own form field, file0, file1, …, in selection order.
            val fileKey = "file$index"
            val part = MultipartBody.Part.createFormData(
                fileKey,
                uploadFile.name,
                fileRequestBody
            )
            parts.add(part)
        }
        val map = hashMapOf<String, RequestBody>()
        // Sent as a plain part with no media type, next to the file parts, so the upload is tied
        // to this order.
        val idBody = RequestBody.create(null, mBean.orderNo)
        map["orderNo"] = idBody

        if (NetworkUtils.isConnected()) {
            apiService.requestUploadMaterialFile(parts,map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UploadImageResponseConsumer(this, true, this), UploadImageErrorConsumer(this, true))
        }else{
            dismissLoading()
            showNoNetworkTip()
        }
    }

    /**
     * Shown when any picker permission is missing; the actual request runs only after the user
     * confirms the dialog.
     */
    private fun showPermissionDialog(){
        val dialog = CommonDialog(this)
        dialog.config(content = "系统需要您授予相册和相机权限，用于选择身份证照片", confirmText = "去授权"){
            XXPermissions.with(this@UploadMaterialActivity)
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .permission(Permission.CAMERA)
                .interceptor(PermissionInterceptor("用于打开相机拍照，或打开相册选择图片"))
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        // Opens the picker only if every requested permission was granted.
                        // startChooseImage runs its checks again, so the 10-image limit still
                        // applies.
                        if (allGranted) {
                            startChooseImage()
                        }
                    }
                })
        }.show()
    }

    private fun requestCommit(){
        // Thousands separators are removed before parsing, so "12,000" reads as 12000.
        val money = CommUtils.safeParseFloat(binding.money.text.toString().replace(",",""))
        CommUtils.log("输入的money=$money")
        // Amounts of 0.1 or less, including input that parses to zero, are rejected before product
        // limits are consulted.
        if (money<=0.1){
            CommUtils.toast("请输入有效金额")
            return
        }
        var minApplyAmount = appointmentBuyInfo
        if (minApplyAmount == null) {
            // Starts the product-detail request and abandons this tap; once appointmentBuyInfo is
            // non-null, a later tap passes this check.
            requestMinApplyAmount(fundCode = mBean.fundCode)
            CommUtils.toast("正在获取产品信息")
            return
        }
        val value = binding.money.text.toString()
        var data = "0.00"
        try {
            // Normalises the input to two decimals, e.g. "12000.5" becomes "12,000.50". If parsing
            // throws, data stays "0.00".
            data = DecimalFormat("###,##0.00").format(value.replace(",","").toDouble())
        } catch (e: Exception) {
            CommUtils.log("data format error.value=$value")
            e.printStackTrace()
        }

        // addBuyFlag 0 marks a first purchase, checked against minApplyMoney; any other value is
        // an additional purchase, checked against secondBuyLimit.
        if (mBean.addBuyFlag == 0) {
            //区分是否追加
            //非追加
            if (money < minApplyAmount.minApplyMoney) {
                CommUtils.toast("该产品最小申购金额为${minApplyAmount.minApplyMoney}")
                return
            }
            if (minApplyAmount.stepUnit>0){
                // With a positive stepUnit, any fractional amount fails, because only whole values
                // format with a ".00" ending.
                if (!data.endsWith(".00")){
                    CommUtils.toast("该产品最小申购金额必须为${minApplyAmount.stepUnit}的整数倍")
                    return
                }
                // Checks the integer part against the step: with stepUnit 1000, 12000 leaves 0 and
                // passes, while 12500 leaves 500 and is rejected with a shake.
                if (BigDecimal(money.toInt()).remainder(BigDecimal(minApplyAmount.stepUnit)).toInt()!=0){
                    CommUtils.toast("该产品最小申购金额必须为${minApplyAmount.stepUnit}的整数倍")
                    CommUtils.startShakeAnimation(binding.money)
                    return
                }
            }
        }else{
            //追加
            if (money < minApplyAmount.secondBuyLimit) {
                CommUtils.toast("该产品最小追加金额为${minApplyAmount.secondBuyLimit}")
                return
            }
            if (minApplyAmount.stepUnit>0){
                if (!data.endsWith(".00")){
                    CommUtils.toast("该产品最小追加金额必须为${minApplyAmount.stepUnit}的整数倍")
                    return
                }
                if (BigDecimal(money.toInt()).remainder(BigDecimal(minApplyAmount.stepUnit)).toInt()!=0){
                    CommUtils.toast("该产品最小追加金额必须为${minApplyAmount.stepUnit}的整数倍")
                    CommUtils.startShakeAnimation(binding.money)
                    return
                }
            }
        }

        // Previously uploaded URLs come first, then the current images, so the "1" placeholder
        // from mImages ends up as the last entry.
        val images = mutableListOf<String>()
        images.addAll(mUploadedImages)
        images.addAll(mImages)
        val map = RequestParams.Builder()
            .append("orderNo",mBean.orderNo)
            .append("materialUrlList",images.subList(0,images.size-1))
            .append("applyAmount",money)
            .build()
        showLoading()
        if (NetworkUtils.isConnected()) {
            apiService.requestUploadMaterial(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CommitResponseConsumer(
                    this,
                    true,
                    this
                ), CommitErrorConsumer(this, true))
        }else{
            dismissLoading()
            showNoNetworkTip()
        }
    }

    fun requestMinApplyAmount(fundCode:String){
        val map = RequestParams.Builder().append("fundCode",fundCode).build()
        if (NetworkUtils.isConnected()) {
            // Fetches the product detail by fund code, and its response consumer is given this
            // activity; requestCommit only reaches its limit checks once appointmentBuyInfo is
            // non-null.
            apiService.requestPeProductDetail(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MinApplyAmountResponseConsumer(this,true,this), MinApplyAmountErrorConsumer<Any>(
                    this, true))
        }else{
            dismissLoading()
            showNoNetworkTip()
        }
    }

    private fun requestMaterialInfo(orderNo:String){
        val map = RequestParams.Builder().append("orderNo",orderNo).build()
        if (NetworkUtils.isConnected()) {
            // Fetches the existing material for the order; it is issued in both initView branches,
            // ahead of any order-detail request.
            apiService.requestMaterialInfo(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MaterialInfoResponseConsumer(
                    this,
                    true,
                    this
                ), MaterialInfoErrorConsumer<Any>(this, true))
        }else{
            dismissLoading()
            showNoNetworkTip()
        }
    }

}
