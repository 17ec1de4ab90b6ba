/*
 * Click handler that copies the raise account's holder name, account number, branch and interbank
 * code to the clipboard as labelled lines, then shows a copy-succeeded toast.
 */
package com.jalrara.easyfund.ui

import android.view.View
import com.jalrara.easyfund.bean.RaiseAccount
import com.jalrara.easyfund.utils.CommUtils

class RaiseAccountCopyListener(private val account: RaiseAccount): View.OnClickListener {

    override fun onClick(v: View?) {
        CommUtils.copy(
            """
                        户名：${account.bankAccountName}
                        银行账号：${account.bankAccountNo}
                        开户银行：${account.bankBranch}
                        大额支付号：${account.interBankCode}
                    """.trimIndent()
        )
        CommUtils.toast("复制成功")
    }
}
