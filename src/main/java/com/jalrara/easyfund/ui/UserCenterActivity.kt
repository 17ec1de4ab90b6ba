/*
 * Builds the personal-center screen from the logged-in user held in App.instance and wires each
 * row to the next screen. Every row's tap first checks dealPasswordStatus: any non-zero value
 * sends the user to VerifyActivity, and only zero reaches the real target. initView runs again on
 * every onResume, so labels are rebuilt from the current user each time the screen returns to the
 * front.
 */
package com.jalrara.easyfund.ui

import android.annotation.SuppressLint
import android.content.Intent
import com.jalrara.easyfund.databinding.ActivityUserCenterBinding
import com.jalrara.easyfund.dialog.CommonDialog
import com.jalrara.easyfund.utils.CommUtils

class UserCenterActivity : BaseActivity() {

    /**
     * Lazy, so the layout is inflated and set as content view once, on first access, even though
     * initView runs on every resume.
     */
    private val binding: ActivityUserCenterBinding by lazy {
        ActivityUserCenterBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding.titleLayout.title.text = "个人中心"
        binding.titleLayout.back.setOnClickListener {
            finish()
        }
        // Throws if no user is stored, so this screen assumes a logged-in session.
        val user = App.instance.user!!
        binding.userName.setValue("姓名", user.userName, true) {
        }

        binding.userMobile.setValue("手机号", user.desensitizationMobileNo, false) {
            // Finishing here means a later return from the binding flow will not land on this
            // screen.
            startActivity(Intent(this, BoundMobileActivity::class.java))
            finish()
        }

        // Masks the real name to its first character plus two stars, e.g. a three-character name
        // shows as its first character followed by **; an empty name shows an empty value.
        val s = if (user.userName.isNotEmpty()) {
            user.userName.substring(0, 1) + "**"
        } else {
            ""
        }
        binding.authInfo.setValue("实名信息", s) {
            // Inverse of the other rows' check: status 0 goes to the user-info screen, anything
            // else to verification.
            if (user.dealPasswordStatus == 0) {
                startActivity(Intent(this, UserInfoActivity::class.java))
            } else {
                startActivity(Intent(this, VerifyActivity::class.java))
            }
        }

        // A riskStatus other than 0, 1 or 2 leaves the value empty; 0 shows the stored risk level,
        // 1 an expired label, 2 a prompt to take the test.
        var data = ""
        when (user.riskStatus) {
            0 -> {
                data = user.riskLevel
            }
            1 -> {
                data = "已过期"
            }
            2 -> {
                data = "去风测"
            }
        }
        binding.riskEvaluation.setValue("风险测评", data) {
            // With verification passed, status 0 (a current result) opens the result page; every
            // other status opens the questionnaire.
            if (user.dealPasswordStatus != 0) {
                startActivity(Intent(this, VerifyActivity::class.java))
            } else {
                if (user.riskStatus == 0) {
                    startActivity(Intent(this, RiskEvaluationResultActivity::class.java))
                } else {
                    startActivity(Intent(this, RiskEvaluationActivity::class.java))
                }
            }
        }

        // Stays at the not-submitted label when the level is 1, 2 or 3 but the matching result
        // code is not one of -2, 0, 1 or 2.
        var investorResult = "未提交"
        // Each level reads its own result field: "2" uses professionalResult, "3"
        // assetManagementResult, "1" privateEquityResult. Codes map as -2 expired, 0 under review,
        // 1 passed, 2 rejected.
        if (user.investorLevel == "2") {
            //专业投资者
            when (user.professionalResult) {
                -2 -> {
                    investorResult = "专业合格投资者(已过期)"
                }
                0 -> {
                    investorResult = "专业合格投资者(审核中)"

                }
                1 -> {
                    investorResult = "专业合格投资者"
                }
                2 -> {
                    investorResult = "专业合格投资者(未通过)"

                }
            }
        } else if (user.investorLevel == "3") {
            //资管合格投资者
            when (user.assetManagementResult) {
                -2 -> {
                    investorResult = "资管合格投资者(已过期)"
                }
                0 -> {
                    investorResult = "资管合格投资者(审核中)"

                }
                1 -> {
                    investorResult = "资管合格投资者"
                }
                2 -> {
                    investorResult = "资管合格投资者(未通过)"

                }
            }
        } else if (user.investorLevel == "1") {
            //私募合格投资者
            when (user.privateEquityResult) {
                -2 -> {
                    investorResult = "私募合格投资者(已过期)"

                }
                0 -> {
                    investorResult = "私募合格投资者(审核中)"
                }
                1 -> {
                    investorResult = "私募合格投资者"
                }
                2 -> {
                    investorResult = "私募合格投资者(未通过)"
                }
            }
        } else {
            //普通投资者
            investorResult = "未合格投资者认证"
        }

        // Level "0" opens the qualification entry page; "1", "2" and "3" open the results page,
        // with a type query for 2 and 3. Any other level string matches no branch and the tap does
        // nothing.
        binding.investor.setValue("合格投资者", investorResult, block = {
            if (user.dealPasswordStatus != 0) {
                startActivity(Intent(this, VerifyActivity::class.java))
            } else {
                when (user.investorLevel) {
                    "0",
                    -> {
                        //未认证
                        startActivity(Intent(this, WebActivity::class.java).apply {
                            putExtra("title", "普通合格投资者服务")
                            putExtra(
                                "url",
                                "https://m.company.example/fund/web/fundRouter/investorsQualified/investorsQualifiedMainPage"
                            )
                        })
                    }
                    "1" -> {
                        //私募合格投资者
                        startActivity(Intent(this, WebActivity::class.java).apply {
                            putExtra("title", "普通合格投资者服务")
                            putExtra(
                                "url",
                                "https://m.company.example/fund/web/fundRouter/eligibleInvestorsResults"
                            )
                        })
                    }
                    "2" -> {
                        //专业投资者
                        startActivity(Intent(this, WebActivity::class.java).apply {
                            putExtra("title", "专业合格投资者服务")
                            putExtra(
                                "url",
                                "https://m.company.example/fund/web/fundRouter/eligibleInvestorsResults?type=professional"
                            )
                        })
                    }
                    "3" -> {
                        //资管投资者
                        startActivity(Intent(this, WebActivity::class.java).apply {
                            putExtra("title", "普通合格投资者服务")
                            putExtra(
                                "url",
                                "https://m.company.example/fund/web/fundRouter/eligibleInvestorsResults?type=assetsData"
                            )
                        })
                    }
                }
            }

        })

        binding.investorInfo.setValue("投资者基本信息", "查看/修改") {
            if (user.dealPasswordStatus != 0) {
                startActivity(Intent(this, VerifyActivity::class.java))
            } else {
                startActivity(Intent(this, InvestorInfoActivity::class.java))
            }
        }

        binding.closeAccount.setValue("注销账户", "去注销") {
            // The confirm callback only shows the loader, waits 3000 ms on the app-wide handler,
            // then hides it and shows a success toast; nothing else is done in this code.
            CommonDialog(this).config(
                "注销账户",
                "注销账号后您的账号将不再可用，包括该App的所有数据，敬请您注意并知悉，您提交注销申请后，我们需要20天工作日处理您的账户注销。根据国家法律法规，我们将对您的数据进行加密封存保存一年，一年以后我们将会对您的所有数据进行硬删除。",
                "去注销"
            ) {
                showLoading()
                App.instance.handler.postDelayed({
                    dismissLoading()
                    CommUtils.toast("提交成功")

                }, 3000)
            }.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds every row so changes made on screens opened from here, such as a new mobile
        // number or risk result, appear on return.
        initView()
    }
}
