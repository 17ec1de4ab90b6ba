/*
 * Runs when the pay-code row is tapped. Without an expected date it copies the pay code and shows
 * a toast; otherwise it opens BuyResultActivity with a BuyResult built from the record and passes
 * the bank info as an extra.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import com.jalrara.easyfund.bean.BuyResult
import com.jalrara.easyfund.bean.Record
import com.jalrara.easyfund.utils.CommUtils

class RecordDetailPublicActivityPayCodeAction(
    private val record: Record,
    private val host: RecordDetailPublicActivity
) : Function0<Unit> {

    override fun invoke() {
        if (record.expectDate == null) {
            // mBean is set to this same record before the action is created, so this copies the
            // record's own pay code.
            CommUtils.copy(host.mBean.payCode)
            CommUtils.toast("复制成功")
        } else {
            val intent = Intent(host, BuyResultActivity::class.java)
            val result = BuyResult(
                record.applyAmount,
                "",
                "",
                record.fundCode,
                record.fundName,
                0,
                "",
                record.payCode,
                record.transactionTime,
                null,
                null,
                null
            )
            intent.putExtra("bean", result)
            intent.putExtra("bankInfo",record.bankInfo)
            host.startActivity(intent)
        }
    }
}
