/*
 * Fills the investor info form from a successful server response. Each coded field is turned into
 * its display name with getNameByCode and the matching list on infoActivity. The field's row is
 * then bound to a dialog action that lets the user change it. Text fields become editable inputs
 * with hints, and identity file images are loaded into the front and back card views. Several
 * flags and dates are copied onto infoActivity for later use, and the button is then switched to
 * commit mode. A failed response is first offered to resolveFailResponse and otherwise shown as a
 * toast.
 */
package com.jalrara.easyfund.ui

import android.graphics.Bitmap
import android.net.Uri
import android.text.InputType
import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.InvestorInfo
import com.jalrara.easyfund.comm.ImageLoader
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import com.luck.picture.lib.config.PictureMimeType
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.functions.Consumer
import java.io.File
import org.json.JSONObject

/**
 * 请求投资者信息成功的回调
 */
class RequestInvestorInfoResponseConsumer(private val baseActivity: BaseActivity, private val showNoNetworkTip: Boolean, private val infoActivity: InvestorInfoActivity) : Consumer<Response<InvestorInfo>> {

    override fun accept(response: Response<InvestorInfo>) {
        CommUtils.log(JSON.toJSONString(response))
        // The resource is closed before any branch, so it is released even when the data is null
        // or the request failed.
        baseActivity.closeResource()
        if (response.isSuccess) {
            //复原
            if (response.data != null) {
                // This is reached only when data is non-null, so info!! cannot throw here.
                val info = response.data
                //证件类型
                infoActivity.certificateType = info!!.identityType
                // certificateType holds the raw code, and the row shows the name that matches it
                // in mCertificates.
                val value = infoActivity.getNameByCode(info.identityType, infoActivity.mCertificates)
                infoActivity.binding.layoutCertificateType
                    .setValue("证件类型", value, true) { infoActivity.showCertificateDialog() }
                //证件有效期
                infoActivity.binding.layoutCertificateDate
                    .setValue("证件有效期", info.identityEndDate, true
                    ) {
                        // The date dialog opens only when both the code of the displayed type and
                        // the stored certificateType differ from "0". A row showing a type whose
                        // code is "0" therefore does not react to taps.
                        if (infoActivity.getCodeByName(infoActivity.binding.layoutCertificateType.getValue(),
                                infoActivity.mCertificates) != "0" && infoActivity.certificateType != "0"
                        ) {
                            infoActivity.showDateDialog()
                        }
                    }
                //学历
                infoActivity.binding.layoutEducation
                    .setValue("学历", infoActivity.getNameByCode(info.eduBg, infoActivity.mEducations)
                    ) { EducationDialogAction(infoActivity).invoke() }
                //职业
                infoActivity.binding.layoutOccupation.setValue("职业",
                    infoActivity.getNameByCode(info.occupation, infoActivity.mOccupations)
                ) { OccupationsDialogAction(infoActivity).invoke() }
                //职务
                val jobName = if (CommUtils.isEmpty(info.position)) "请选择" else info.position
                // An empty position shows the "请选择" placeholder instead of a blank value.
                infoActivity.binding.layoutJob.setValue("职务", jobName) { JobDialogAction(infoActivity).invoke() }
                //行业
                infoActivity.binding.layoutIndustry.setValue(
                    "行业",
                    infoActivity.getNameByCode(info.industryBg, infoActivity.mIndustryBgList)
                ) { IndustryDialogAction(infoActivity).invoke() }
                //行业其他描述
                if ("I12" == info.industryBg) {
                    // The free-text industry input is shown and filled only for code "I12". Other
                    // codes leave its visibility unchanged.
                    infoActivity.binding.industryInput.visibility = View.VISIBLE
                    infoActivity.binding.industryInput.setText(info.industryBgOtherDescribe)
                }
                //邮编
                infoActivity.binding.layoutPostCode
                    .setEditable().setInputType(InputType.TYPE_CLASS_NUMBER)
                    .setValue("邮编", info.postcode, true)
                infoActivity.binding.layoutPostCode.setHintText("请输入邮编")
                // The postcode row is configured in steps: editable, numeric keyboard, value,
                // hint, then serEditTextLength(6).
                val pc = infoActivity.binding.layoutPostCode
                pc.serEditTextLength(6)
                //邮箱
                infoActivity.binding.layoutEmail
                    .setEditable().setInputType(InputType.TYPE_CLASS_TEXT)
                    .setValue("邮箱", info.email, true)
                infoActivity.binding.layoutEmail.setHintText("请输入邮箱")
                //通讯地址
                infoActivity.binding.layoutAddress
                    .setEditable()
                    .setValue("通讯地址", info.fullAddress, true)
                infoActivity.binding.layoutAddress.setHintText("请输入通讯地址")
                //我是税收居民
                infoActivity.binding.layoutTax.setValue(
                    "税收居民身份",
                    infoActivity.getNameByCode(info.taxType, infoActivity.mTaxes)
                ) { TaxDialogAction(infoActivity).invoke() }
                var index = 0
                // identityFiles must be non-null. mImages must already have a slot for each
                // position, because index follows the file's place in the list.
                for (identity in info.identityFiles!!) {
                    infoActivity.mImages!![index] = identity!!.fileName
                    CommUtils.log("$index -> $identity")
                    // Type "1" goes to the front view and any other type to the back view. Two
                    // files of the same kind overwrite the same view, with the last one winning.
                    if (identity.fileType == "1") {
                        val idCardFront = infoActivity.binding.idCardFront
                        val url = identity.fileUrl
                        if (!TextUtils.isEmpty(url)) {
                            //加载服务器图片
                            CommUtils.log("url=" + url)
                            // A URL starting with "http" is loaded through ImageLoader. Other
                            // strings are parsed as a content Uri when PictureMimeType.isContent
                            // says so, and otherwise treated as a local file path.
                            if (url!!.startsWith("http")) {
                                ImageLoader.displayImage(url, idCardFront)
                            } else {
                                val filePath =
                                    if (PictureMimeType.isContent(url)) Uri.parse(url) else Uri.fromFile(File(url))
                                // RGB_565 stores 2 bytes per pixel with no alpha, which halves the
                                // memory of ARGB_8888.
                                Picasso.get().load(filePath).config(Bitmap.Config.RGB_565)
                                    .into(idCardFront)
                            }
                        }
                    } else {
                        val idCardBack = infoActivity.binding.idCardBack
                        val url = identity.fileUrl
                        if (!TextUtils.isEmpty(url)) {
                            //加载服务器图片
                            CommUtils.log("url=" + url)
                            // The back image follows the same three-way rule as the front image.
                            if (url!!.startsWith("http")) {
                                ImageLoader.displayImage(url, idCardBack)
                            } else {
                                val filePath =
                                    if (PictureMimeType.isContent(url)) Uri.parse(url) else Uri.fromFile(File(url))
                                Picasso.get().load(filePath).config(Bitmap.Config.RGB_565)
                                    .into(idCardBack)
                            }
                        }
                    }
                    CommUtils.log("mImages " + index + " -> " + infoActivity.mImages!![index])
                    // index advances for every file, even when its URL is empty and no image is
                    // loaded.
                    index++
                }
                if ("0" == info.accountControllerType) {
                    // A controller type of "0" marks that section as done. updateAccountOtherText
                    // gets true for the controller text and false for the beneficiary text.
                    infoActivity.controllerOtherFinish = true
                    infoActivity.updateAccountOtherText(infoActivity.binding.textControllerCompleteInfo, true)
                }
                //实际受益人
                if ("0" == info.beneficiaryType) {
                    // When the type is not "0", the finished flags are left as they were, not
                    // reset to false.
                    infoActivity.benefitOtherFinish = true
                    infoActivity.updateAccountOtherText(infoActivity.binding.textBenefitCompleteInfo, false)
                }
                //是否有失信被执行记录
                infoActivity.hasDishonestRecord = info.hasBadCreditRecord
                //证件有效期开始日期
                infoActivity.certificateStartDate = info.identityStartDate
                //按钮状态切换
                infoActivity.changeToCommitStatus()
            }
        } else {
            // resolveFailResponse returns true when it handled the code. Otherwise code 601 shows
            // nothing and any other code shows msg as a toast.
            if (!baseActivity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
                val errorCode = response.code
                if (errorCode == 601) {
                    try {
                        val obj = JSONObject(response.data.toString())
                        obj.optString("mobile")
                    } catch (e: Exception) {
                        // 解析失败时不做处理
                    }

                } else {
                    CommUtils.toast(response.msg)
                }
            }
        }
    }
}
