/*
 * Confirms an upload with a message and two equal-width buttons, one closing the page and one
 * heading home. The text chosen depends on the "visitType" extra.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import com.jalrara.easyfund.R
import com.jalrara.easyfund.databinding.ActivityUploadMaterialSuccessBinding
import com.jalrara.easyfund.event.ChangeTabEvent
import com.jalrara.easyfund.event.FinishPageEvent
import com.jalrara.easyfund.utils.CommUtils
import org.greenrobot.eventbus.EventBus

class UploadMaterialSuccessActivity : BaseActivity() {

    /**
     * Inflation and setContentView happen on first read of binding, which here is the first line
     * of initView.
     */
    private val binding: ActivityUploadMaterialSuccessBinding by lazy {
        ActivityUploadMaterialSuccessBinding.inflate(
            layoutInflater
        ).apply {
            setContentView(root)
        }
    }

    override fun initView() {
        binding.titleLayout.title.text = "上传打款凭证"
        binding.titleLayout.back.setOnClickListener {
            finish()
        }
        binding.content.background = CommUtils.getRoundBg(
            getColor(R.color.color_FFF9F2),
            getColor(R.color.default_bg),
            0f
        )
        // Two buttons share the screen width minus 45 dp of spacing; if dp2px(45f) gives 135 on a
        // 1080-pixel screen, each is 472 px wide.
        val size = (CommUtils.getScreenSize().x - CommUtils.dp2px(45f)) / 2
        binding.textBack.layoutParams.apply {
            width = size
            binding.textBack.layoutParams = this
        }
        binding.goHome.layoutParams.apply {
            width = size
            binding.goHome.layoutParams = this
        }
        // Only "1" and "0" get special text; any other value, including a missing extra, falls to
        // the else branch.
        when (intent.getStringExtra("visitType")) {
            "1" -> {
                binding.desc.text = "请24小时后进入订单详情完成冷静期回访"
            }
            "0" -> {
                binding.desc.text = ""
            }
            else -> {
                binding.desc.text = "请24小时后进入订单详情完成适当性回访"
            }
        }
        binding.textBack.setOnClickListener {
            finish()
        }
        binding.goHome.setOnClickListener {
            // Both events are posted with 0 before MainActivity starts; this activity does not
            // call finish itself.
            EventBus.getDefault().post(ChangeTabEvent(0))
            EventBus.getDefault().post(FinishPageEvent(0))
            startActivity(Intent(this, MainActivity::class.java))
        }
    }
}
