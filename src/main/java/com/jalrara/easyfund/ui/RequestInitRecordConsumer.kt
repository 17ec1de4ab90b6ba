/*
 * Starts a question-and-answer recording session with TtdQARecordSDK from the parameters in a
 * successful reply. The parameters are kept on orderDetail.mTtdZenmeToParams. They are then copied
 * into a RecordEntity with serial number, order number and one QATalkingEntity per question, and
 * the SDK is configured and started with orderDetail as context. Failures follow the same
 * resolveFailResponse path as the other reply consumers, with a toast unless handled or code 601.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.TtdRecordParams
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import com.mitator.qarecordlib.QATalkingEntity
import com.mitator.qarecordlib.RecordEntity
import com.mitator.qarecordlib.TtdQARecordSDK
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class RequestInitRecordConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val orderDetail: OrderDetailActivity
) : Consumer<Response<TtdRecordParams>> {
    override fun accept(response: Response<TtdRecordParams>) {
        CommUtils.log(JSON.toJSONString(response))
        activity.closeResource()
        if (response.isSuccess) {
            if (response.data != null) {
                val data = response.data as TtdRecordParams
                // The fields below are read back through this property, so it must be set before
                // the entity is built.
                orderDetail.mTtdZenmeToParams = data

                val recordEntity = RecordEntity()
                recordEntity.serialNo = orderDetail.mTtdZenmeToParams!!.serialNo
                recordEntity.ttdOrderNo = orderDetail.mTtdZenmeToParams!!.ttdOrderNo
                // The array is sized to the question count, and the loop fills every slot, so no
                // null remains when it is handed to the SDK.
                val talkingEntities = arrayOfNulls<QATalkingEntity>(
                    orderDetail.mTtdZenmeToParams!!.questions.size
                )
                for (i in orderDetail.mTtdZenmeToParams!!.questions.indices) {
                    // Example: two questions give two entities, each pairing its title with its
                    // answers list turned into an array.
                    talkingEntities[i] = QATalkingEntity(
                        orderDetail.mTtdZenmeToParams!!.questions[i].title,
                        orderDetail.mTtdZenmeToParams!!.questions[i].answers.toTypedArray()
                    )
                }
                recordEntity.talkings = talkingEntities
                // Both SDK settings are applied before startRecord, so they are in effect for this
                // session.
                TtdQARecordSDK.getInstance().setAnswerWarningEnable(false)
                TtdQARecordSDK.getInstance().setAnswerErrHandModel(1)
                // Each session gets a new InitRecordEventHandler.
                TtdQARecordSDK.getInstance()
                    .startRecord(orderDetail, recordEntity, InitRecordEventHandler())
            }
        } else if (!activity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
            // For code 601 nothing is toasted and parse errors are ignored.
            if (response.code == 601) {
                try {
                    JSONObject(response.data.toString()).optString("mobile")
                } catch (e: Exception) {
                }
            } else {
                CommUtils.toast(response.msg)
            }
        }
    }
}
