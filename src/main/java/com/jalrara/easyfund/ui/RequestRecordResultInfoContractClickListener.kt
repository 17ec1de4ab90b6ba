/*
 * Click handler for one contract row that opens the item's file in the result activity's viewer,
 * along with the fund code and fund name.
 */
package com.jalrara.easyfund.ui

import android.view.View
import com.jalrara.easyfund.bean.ContractInfo

class RequestRecordResultInfoContractClickListener(
    private val resultActivity: RecordResultActivity
    , private val item: ContractInfo, private val fundCode: String) : View.OnClickListener {

    override fun onClick(v: View?) {
        resultActivity.openWebShowFile(item.fileName, item.filePath, fundCode, resultActivity.fundName)
    }
}
