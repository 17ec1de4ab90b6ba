/*
 * Shows a one-button risk notice that runs the callback and then closes when confirm is tapped.
 * Taps outside do not close it. Its root gets a white rounded background with radius 10 from
 * CommUtils.
 */
package com.jalrara.easyfund.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import com.jalrara.easyfund.databinding.DialogRiskTipBinding
import com.jalrara.easyfund.utils.CommUtils

class RiskTipDialog(context: Context, private val callback: (() -> Unit)) : BaseDialog(context) {

    // Inflates the view binding and makes its root the dialog's content view
    private val binding: DialogRiskTipBinding by lazy {
        val binding = DialogRiskTipBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DialogRiskTipBinding
        setContentView(binding.root)
        binding
    }
    override fun initView() {
        binding.confirm.setOnClickListener {
            callback.invoke()
            dismiss()
        }
        setCanceledOnTouchOutside(false)
        binding.root.background = CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 10f)


    }
}
