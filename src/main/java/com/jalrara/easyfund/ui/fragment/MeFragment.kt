/*
 * Builds the account tab: a five-column grid of shortcut buttons, a header whose content depends
 * on whether a user is logged in and whether the account is opened, and an asset summary filled
 * from a network response. initView wires the fixed listeners and lays out the grid once. Each
 * onResume re-renders the header through renderUserInfo and then calls requestHoldAsset, whose
 * consumers are built with this fragment; renderAsset stores the result in mTotalAsset, and the
 * eye toggle and rate dialogs read it back, falling back to zero text while it is null. Logout,
 * from the dialog or from a LogoutEvent on the default EventBus, zeroes the figures, clears cached
 * login data and renders the header again.
 */
package com.jalrara.easyfund.ui.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.PeHolder
import com.jalrara.easyfund.bean.TotalAsset
import com.jalrara.easyfund.comm.FragmentBindingDelegate
import com.jalrara.easyfund.comm.ImageLoader
import com.jalrara.easyfund.constants.Constants
import com.jalrara.easyfund.databinding.FragmentMeBinding
import com.jalrara.easyfund.databinding.ItemFeatureBinding
import com.jalrara.easyfund.databinding.ItemMeAboutDescBinding
import com.jalrara.easyfund.dialog.FollowAccountDialog
import com.jalrara.easyfund.dialog.IncomeRateDialog
import com.jalrara.easyfund.dialog.LogoutDialog
import com.jalrara.easyfund.event.ChangeTabEvent
import com.jalrara.easyfund.event.LoginSuccessEvent
import com.jalrara.easyfund.event.LogoutEvent
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.ui.BankBindedActivity
import com.jalrara.easyfund.ui.LoginActivity
import com.jalrara.easyfund.ui.PositionActivity
import com.jalrara.easyfund.ui.PositionDetailActivity
import com.jalrara.easyfund.ui.RiskEvaluationActivity
import com.jalrara.easyfund.ui.RiskEvaluationResultActivity
import com.jalrara.easyfund.ui.SettingActivity
import com.jalrara.easyfund.ui.ShareActivity
import com.jalrara.easyfund.ui.TradeRecordActivity
import com.jalrara.easyfund.ui.UserCenterActivity
import com.jalrara.easyfund.ui.UserInfoActivity
import com.jalrara.easyfund.ui.VerifyActivity
import com.jalrara.easyfund.ui.WebActivity
import com.jalrara.easyfund.utils.Cache
import com.jalrara.easyfund.utils.CommUtils
import com.luck.picture.lib.config.PictureMimeType
import com.squareup.picasso.Picasso
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.text.DecimalFormat
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Uses BaseFragment for apiService, the loading and no-network helpers, and the initView,
 * startRequest and retryRequest hooks that drive rendering and fetching here.
 */
class MeFragment : BaseFragment(R.layout.fragment_me) {
    private val binding by FragmentBindingDelegate(FragmentMeBinding::class.java)
    /**
     * Last asset response; null before the first response arrives and again after logout, in which
     * case dialogs and the eye toggle show "0.00" text instead of figures.
     */
    private var mTotalAsset: TotalAsset? = null
    /**
     * List order fixes each button's grid cell: item i goes to column i % 5 and row i / 5, so the
     * ten items added below fill exactly two rows.
     */
    private val mFeatures = mutableListOf<FeatureItem>()
    /**
     * Shown only in the logged-out layout, as a two-column grid built inside renderUserInfo.
     */
    private val mAboutItems = mutableListOf<AboutItem>()
    /**
     * True shows the total asset figure and false masks it as "****"; it lives on the fragment, so
     * each re-render keeps the user's last choice.
     */
    private var showMoney = true
    /**
     * Set at the start of initView; onMessageEvent skips startRequest until it is true.
     */
    private var isInit = false

    /**
     * Runs at construction, before any view exists; the callbacks only reach activity when
     * clicked, so they run after the fragment is attached. Every callback except the
     * beginner-guide one first passes through isOpenAccount, which redirects to login or
     * verification and returns false when the account is not ready.
     */
    init {
        mAboutItems.add(AboutItem(R.mipmap.icon_me_self_product, "甄选好产品", "收益风险比更高"))
        mAboutItems.add(AboutItem(R.mipmap.icon_me_valid, "正规持牌机构", "中国证监会核准"))
        mAboutItems.add(AboutItem(R.mipmap.icon_me_partner, "优质合作伙伴", "强强联合 服务更优质"))
        mAboutItems.add(AboutItem(R.mipmap.icon_me_good_service, "嘉和好服务", "尊享专属理财师"))

        mFeatures.add(
            FeatureItem("实名认证", R.mipmap.icon_me_auth) {
                if (isOpenAccount()) {
                    startActivity(
                        Intent(
                            activity!!,
                            UserInfoActivity::class.java
                        )
                    )
                }
            }
        )
        mFeatures.add(
            FeatureItem("银行卡", R.mipmap.icon_me_bank) {
                if (isOpenAccount()) {
                    startActivity(
                        Intent(
                            activity!!,
                            BankBindedActivity::class.java
                        )
                    )
                }
            }
        )
        mFeatures.add(
            FeatureItem("风险测评", R.mipmap.icon_me_risk) {
                if (isOpenAccount()) {
                    // A riskStatus of 0 or 1 opens the result page and any other value opens a new
                    // evaluation; the textRisk listener in renderUserInfo maps the same codes to
                    // different pages, so the two need changing together.
                    if (App.getInstance().user_2!!.riskStatus != 0 && App.getInstance().user_2!!.riskStatus != 1) {
                        startActivity(
                            Intent(
                                activity!!,
                                RiskEvaluationActivity::class.java
                            )
                        )
                    } else {
                        startActivity(
                            Intent(
                                activity!!,
                                RiskEvaluationResultActivity::class.java
                            )
                        )
                    }
                }
            }
        )
        mFeatures.add(
            FeatureItem("合格投资者", R.mipmap.icon_me_investor) {
                if (isOpenAccount()) {
                    // The title and url extras are the pair WebActivity receives for every web
                    // page opened from this fragment.
                    val intent = Intent(activity!!, WebActivity::class.java)
                    intent.putExtra("title", "合格投资者服务")
                    intent.putExtra(
                        "url",
                        "https://m.wealth-portal.example/fund/web/fundRouter/investorsQualified/investorsQualifiedMainPage"
                    )
                    startActivity(intent)
                }
            }
        )
        mFeatures.add(
            FeatureItem("邀请好友", R.mipmap.icon_me_share) {
                if (isOpenAccount()) {
                    startActivity(Intent(activity!!, ShareActivity::class.java))
                }
            }
        )
        mFeatures.add(
            FeatureItem("交易记录", R.mipmap.icon_me_record) {
                if (isOpenAccount()) {
                    startActivity(
                        Intent(
                            activity!!,
                            TradeRecordActivity::class.java
                        )
                    )
                }
            }
        )

        mFeatures.add(
            FeatureItem("新手指引", R.mipmap.icon_newer_guide) {
                // No isOpenAccount check here, so this page opens for logged-out users too.
                val intent = Intent(activity!!, WebActivity::class.java)
                intent.putExtra("title", "新手指引")
                intent.putExtra("url", "https://m.wealth-portal.example/fund/web/fundRouter/noviceGuide")
                startActivity(intent)
            }
        )

        mFeatures.add(
            FeatureItem("我的定投", R.mipmap.icon_me_condition) {
                if (isOpenAccount()) {
                    val intent = Intent(activity!!, WebActivity::class.java)
                    intent.putExtra("title", "我的定投")
                    intent.putExtra(
                        "url",
                        "https://m.wealth-portal.example/ehome/FDRouter/#/fixedInvestList"
                    )
                    startActivity(intent)
                }
            }
        )
        mFeatures.add(
            FeatureItem("满意度反馈", R.mipmap.icon_my_feedback) {
                if (isOpenAccount()) {
                    val intent = Intent(activity!!, WebActivity::class.java)
                    intent.putExtra("title", "满意度反馈")
                    intent.putExtra(
                        "url",
                        Constants.SATISFACTION_SURVEY + "?phone=" + App.getInstance().user_2!!.mobileNo
                    )
                    startActivity(intent)
                }
            }
        )
        mFeatures.add(
            FeatureItem("我的自选", R.mipmap.icon_my_fav) {
                if (isOpenAccount()) {
                    // Posts ChangeTabEvent(2) on the default EventBus instead of opening an
                    // activity; whatever subscribes to that event decides which tab index 2
                    // selects.
                    EventBus.getDefault().post(ChangeTabEvent(2))
                }
            }
        )
    }

    /**
     * Sets isInit before any wiring, then attaches listeners whose targets do not depend on login
     * state; state-dependent listeners are set in renderUserInfo instead.
     */
    override fun initView() {
        this.isInit = true
        binding.iconSetting.setOnClickListener {
            startActivity(
                Intent(
                    activity!!,
                    SettingActivity::class.java
                )
            )
        }

        // Same target and extra as iconMore below and as the privateHold card, so these three open
        // the same list.
        binding.viewMore.setOnClickListener {
            val intent = Intent(activity!!, PositionActivity::class.java)
            intent.putExtra("type", 1)
            startActivity(intent)
        }

        binding.iconMore.setOnClickListener {
            val intent = Intent(activity!!, PositionActivity::class.java)
            intent.putExtra("type", 1)
            startActivity(intent)
        }

        binding.followWechat.setOnClickListener {
            FollowAccountDialog(requireActivity()).show()
        }

        binding.contact.setOnClickListener {
            CommUtils.customService()
        }

        // The feature grid is built before registerEvent, so the views exist by the time any
        // subscribed event handler can touch them.
        addFeatures()
        registerEvent()
    }

    /**
     * Lays out the shortcut buttons by absolute margins in a RelativeLayout; removeAllViews first
     * means a second call rebuilds instead of stacking duplicates.
     */
    private fun addFeatures() {
        binding.otherContainer.removeAllViews()
        // Example on a 1080 px wide screen: width is 216 px, so item 7 gets leftMargin 2 * 216 =
        // 432 and topMargin 1 * height, the third cell of the second row.
        val width = CommUtils.getScreenSize().x / 5
        val height = CommUtils.dp2px(56.0f)
        for (i in mFeatures.indices) {
            val itemBinding = ItemFeatureBinding.inflate(layoutInflater)
            itemBinding.icon.setImageResource(mFeatures[i].resId)
            itemBinding.text.setText(mFeatures[i].name)
            val params = RelativeLayout.LayoutParams(width, height)
            params.leftMargin = (i % 5) * width
            params.topMargin = (i / 5) * height
            binding.otherContainer.addView(itemBinding.root, params)
            // The lambda captures its own i, so each button runs the callback at the same index of
            // mFeatures.
            itemBinding.root.setOnClickListener {
                mFeatures[i].callback()
            }

        }
    }

    /**
     * Rendering comes first so the header reflects the current login state before the asset
     * request, which returns at once when user_2 is null.
     */
    override fun onResume() {
        super.onResume()
        renderUserInfo()
        requestHoldAsset()
    }

    /**
     * Only re-renders the header; no asset request is made on retry.
     */
    override fun retryRequest() {
        super.retryRequest()
        renderUserInfo()
    }

    /**
     * Fetches assets only for a logged-in user whose dealPasswordStatus is 0; the refresh flag is
     * ignored. onResume calls requestHoldAsset without the status check.
     */
    override fun startRequest(refresh: Boolean) {
        if (App.getInstance().user_2 != null) {
            if (App.getInstance().user_2!!.dealPasswordStatus == 0) {
                requestHoldAsset()
            }
        }
    }

    /**
     * Guard for account-bound actions with three outcomes: no user opens LoginActivity, a
     * dealPasswordStatus other than 0 shows a toast and opens VerifyActivity, otherwise true.
     */
    private fun isOpenAccount(): Boolean {
        if (App.getInstance().user_2 == null) {
            startActivity(Intent(activity!!, LoginActivity::class.java))
            return false
        } else if (App.getInstance().user_2!!.dealPasswordStatus != 0) {
            CommUtils.toast("请先开户")
            startActivity(
                Intent(
                    activity!!, VerifyActivity::class.java
                )
            )
            return false
        }
        return true
    }

    /**
     * Reads user_2 once; the listeners below close over that snapshot, so they act on the state as
     * of the last render until renderUserInfo runs again on resume or logout. setOnClickListener
     * replaces any earlier listener, so repeated calls do not pile handlers up.
     */
    private fun renderUserInfo() {
        val user = App.getInstance().user_2
        binding.textLogin.setOnClickListener {
            if (user == null) {
                startActivity(Intent(activity!!, LoginActivity::class.java))
            }
        }

        binding.textLoginDesc.setOnClickListener {
            if (user == null) {
                return@setOnClickListener
            }
            if (user.dealPasswordStatus != 0) {
                startActivity(Intent(activity!!, VerifyActivity::class.java))
            }
        }

        binding.iconHoldIncomeRate.setOnClickListener {
            // Example: a holdingIncomeRate of "12.3456" shows as "12.35%"; without a response the
            // dialog shows "0.00%".
            if (mTotalAsset == null) {
                IncomeRateDialog(
                    requireActivity(),
                    "持仓收益率",
                    "0.00%",
                    "持仓收益率=持有收益/持仓本金 * 100%"
                ).show()
            } else {
                IncomeRateDialog(
                    requireActivity(), "持仓收益率", format2(
                        mTotalAsset!!.holdingIncomeRate
                    ) + "%", "持仓收益率=持有收益/持仓本金 * 100%"
                ).show()
            }

        }
        binding.iconTotalIncomeRate.setOnClickListener {
            if (mTotalAsset == null) {
                IncomeRateDialog(
                    requireActivity(),
                    "累计收益率",
                    "0.00%",
                    "累计收益率=(期末资产-期初资产+期间出金-期间入金)/(期初资产+期间入金)*100%"
                ).show()
            } else {
                IncomeRateDialog(
                    requireActivity(), "累计收益率", format2(
                        mTotalAsset!!.accuIncomeRate
                    ) + "%", "累计收益率=(期末资产-期初资产+期间出金-期间入金)/(期初资产+期间入金)*100%"
                ).show()
            }
        }

        // Only the icon is set when showMoney is true; the figure itself is written by renderAsset
        // or by the eye listener.
        if (showMoney) {
            binding.showMoney.setImageResource(R.mipmap.icon_eye_white_show)
        } else {
            binding.showMoney.setImageResource(R.mipmap.icon_eye_white_hide)
            binding.totalHoldMoney.text = "****"
        }
        binding.showMoney.setOnClickListener {
            // Without a user only the flag and the icon flip; the text stays "****" in both
            // states.
            if (App.getInstance().user_2 == null) {
                showMoney = !showMoney
                if (showMoney) {
                    binding.totalHoldMoney.text = "****"
                    binding.showMoney.setImageResource(R.mipmap.icon_eye_white_show)
                } else {
                    binding.totalHoldMoney.text = "****"
                    binding.showMoney.setImageResource(R.mipmap.icon_eye_white_hide)
                }
                return@setOnClickListener
            }
            showMoney = !showMoney
            if (showMoney) {
                // With showMoney now true, the figure comes from mTotalAsset or falls back to
                // "0.00" when no response has arrived yet.
                if (mTotalAsset == null) {
                    binding.totalHoldMoney.text = "0.00"
                } else {
                    binding.totalHoldMoney.text = format2(mTotalAsset!!.totalAssets)
                }
                binding.showMoney.setImageResource(R.mipmap.icon_eye_white_show)
            } else {
                binding.totalHoldMoney.text = "****"
                binding.showMoney.setImageResource(R.mipmap.icon_eye_white_hide)
            }
        }

        // Logged-out layout: hides every personal and holding section, shows the about grid and
        // returns early, so nothing after this block runs without a user.
        if (user == null) {
            //未登陆
            binding.textLoginDesc.background = null
            binding.textLoginDesc.setTextColor(getColor(R.color.color_666666))
            binding.investorType.visibility = View.GONE
            binding.textUserCenter.visibility = View.GONE
            binding.contact.visibility = View.VISIBLE

            // A width of 0 collapses the arrow; the logged-in path below restores it to 27 dp with
            // a 12 dp right margin.
            val params = binding.iconMeMore.layoutParams as RelativeLayout.LayoutParams
            params.width = 0
            params.rightMargin = CommUtils.dp2px(4.0f)
            binding.iconMeMore.layoutParams = params

            binding.layoutLeft.visibility = View.GONE
            binding.layoutRight.visibility = View.GONE

            binding.holdDays.visibility = View.INVISIBLE
            binding.totalHoldMoney.text = "****"

            displayProfile("https://img.wealth-portal.example/img/avatar.png", binding.profile)
            binding.textPrivateHold.visibility = View.GONE

            binding.privateHold.visibility = View.GONE
            binding.publicHold.visibility = View.GONE
            binding.trustHold.visibility = View.GONE
            binding.insuranceHold.visibility = View.GONE
            binding.textLogout.visibility = View.INVISIBLE
            binding.textLogin.text = "登录/注册"
            binding.textLoginDesc.text = "登录后享受更多金融服务"

            binding.iconAssetDivider.visibility = View.GONE
            binding.textRisk.visibility = View.GONE
            binding.viewMore.visibility = View.GONE
            binding.iconMore.visibility = View.GONE
            binding.layoutTrustHoldList.visibility = View.GONE
            binding.layoutTrustHoldListContainer.removeAllViews()

            renderIncomeText(binding.insuranceNewIncome, "0.00")

            // The 56 dp bottom margin here is reset to 0 in the logged-in path, so both paths must
            // keep setting it.
            val params1 = binding.layoutAboutApp.layoutParams as RelativeLayout.LayoutParams
            params1.bottomMargin = CommUtils.dp2px(56.0f)
            binding.layoutAboutApp.layoutParams = params1

            binding.layoutHoldList.visibility = View.GONE
            binding.layoutAboutApp.visibility = View.VISIBLE
            binding.aboutContainer.visibility = View.VISIBLE
            binding.aboutContainer.removeAllViews()
            // Two columns, each half the screen wide, 64 dp rows, and a 42 dp gap above every row
            // including the first.
            val width = CommUtils.getScreenSize().x / 2
            val height = CommUtils.dp2px(64.0f)
            val space = CommUtils.dp2px(42.0f)
            var index = 0
            for (bean in mAboutItems) {
                val itemBinding = ItemMeAboutDescBinding.inflate(layoutInflater)
                itemBinding.icon.setImageResource(bean.resId)
                itemBinding.desc1.text = bean.desc1
                itemBinding.desc2.text = bean.desc2
                val params = RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.leftMargin = (index % 2) * width
                // Example: index 3 is row 1, so topMargin is 1 * 64 dp + 2 * 42 dp = 148 dp; index
                // 0 sits 42 dp from the top.
                params.topMargin = (index / 2) * height + (index / 2 + 1) * space
                binding.aboutContainer.addView(itemBinding.root, params)
                index++
            }

            val iconParams = binding.iconAboutApp.layoutParams
            // The icon spans the screen less 24 dp and its height is that width divided by 15.91,
            // so the height tracks the width at a fixed ratio; for a width of 1008 px the height
            // is 63 px.
            iconParams.width = CommUtils.getScreenSize().x - CommUtils.dp2px(24.0f)
            iconParams.height = (iconParams.width / 15.91).toInt()
            binding.iconAboutApp.layoutParams = iconParams
            // aboutMore and iconAboutMore open the same page with the same title.
            binding.aboutMore.setOnClickListener {
                val intent = Intent(activity!!, WebActivity::class.java)
                intent.putExtra("title", "关于我们")
                intent.putExtra("url", "https://m.wealth-portal.example/fund/common-h5/#/smtApp/aboutUs?type=0")
                startActivity(intent)
            }
            binding.iconAboutMore.setOnClickListener {
                val intent = Intent(activity!!, WebActivity::class.java)
                intent.putExtra("title", "关于我们")
                intent.putExtra("url", "https://m.wealth-portal.example/fund/common-h5/#/smtApp/aboutUs?type=0")
                startActivity(intent)
            }
            return
        }
        //已登录
        binding.textRisk.visibility = View.VISIBLE
        binding.layoutHoldList.visibility = View.VISIBLE
        binding.aboutContainer.visibility = View.GONE
        binding.layoutAboutApp.visibility = View.GONE

        binding.privateHold.visibility = View.VISIBLE
        binding.publicHold.visibility = View.VISIBLE
        binding.iconAssetDivider.visibility = View.VISIBLE

        displayProfile(user.headImageUrl, binding.profile)
        // A dealPasswordStatus of 0 shows the name, a verified badge and an investor badge; any
        // other value shows the masked mobile number and a prompt to verify.
        if (user.dealPasswordStatus == 0) {
            if (CommUtils.isEmpty(user.nickname)) {
                binding.textLogin.text = user.userName
            } else {
                val originName = user.nickname.toString()
                try {
                    // textLogin.width is 0 until the view has been laid out; then every name is
                    // too wide, the loop trims it down to empty, substring throws and the catch
                    // shows the full name.
                    val originLength = binding.textLogin.paint.measureText(originName)
                    val maxWidth = binding.textLogin.width.toFloat()
                    if (maxWidth >= originLength) {
                        binding.textLogin.text = originName
                    } else {
                        // Drop trailing characters until the name plus the tail fits
                        var newName = originName.substring(0, originName.length - 1)
                        var newLength = binding.textLogin.paint.measureText(newName)
                        // The width measured for the tail is that of the literal "...)" appended
                        // below, so the trimmed name plus that suffix fits inside maxWidth.
                        val tailLength = binding.textLogin.paint.measureText("...)")
                        while (maxWidth - newLength < tailLength) {
                            newName = newName.substring(0, newName.length - 1)
                            newLength = binding.textLogin.paint.measureText(newName)
                        }
                        binding.textLogin.text = "$newName...)"
                    }
                } catch (e: Exception) {
                    binding.textLogin.text = originName
                }
            }

            binding.textLoginDesc.text = "已实名"
            binding.textLoginDesc.setPadding(CommUtils.dp2px(6.0f), 0, CommUtils.dp2px(6.0f), 0)
            binding.textLoginDesc.setTextColor(Color.WHITE)
            binding.textLoginDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f)
            binding.textLoginDesc.background = CommUtils.getRoundBgLTR(
                getColor(R.color.color_3B59CB),
                getColor(R.color.color_74D8F0),
                11.0f
            )

            // investorLevel is compared as a string: "1" or "3" shows the normal badge only when
            // privateEquityResult or assetManagementResult is 1, "2" shows the pro badge only when
            // professionalResult is 1, and any other level hides it.
            if (user.investorLevel == "1" || user.investorLevel == "3") {
                binding.investorType.setImageResource(R.mipmap.icon_nomal_investor)
                if (user.privateEquityResult == 1 || user.assetManagementResult == 1) {
                    binding.investorType.visibility = View.VISIBLE
                } else {
                    binding.investorType.visibility = View.GONE
                }

            } else if (user.investorLevel == "2") {
                binding.investorType.setImageResource(R.mipmap.icon_pro_investor)
                if (user.professionalResult == 1) {
                    binding.investorType.visibility = View.VISIBLE
                } else {
                    binding.investorType.visibility = View.GONE
                }

            } else {
                binding.investorType.visibility = View.GONE
            }
        } else {
            //未实名
            binding.textRisk.text = "我的风险类型[去测评]"
            binding.textLogin.text = user.desensitizationMobileNo
            binding.textLoginDesc.text = "去实名"
            binding.textLoginDesc.setPadding(CommUtils.dp2px(6.0f), 0, CommUtils.dp2px(6.0f), 0)
            binding.textLoginDesc.setTextColor(getColor(R.color.color_EC587B))
            binding.textLoginDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f)
            binding.textLoginDesc.background = CommUtils.getRoundBg(
                Color.TRANSPARENT,
                getColor(R.color.color_EC587B),
                1.0f,
                11.0f
            )
        }

        binding.textUserCenter.background =
            CommUtils.getRoundBg(
                Color.TRANSPARENT,
                getColor(R.color.color_010101),
                1.0f,
                30.0f
            )
        binding.textUserCenter.setOnClickListener {
            startActivity(
                Intent(
                    activity!!,
                    UserCenterActivity::class.java
                )
            )
        }
        // The text button and the arrow both open UserCenterActivity.
        binding.iconMeMore.setOnClickListener {
            startActivity(
                Intent(
                    activity!!,
                    UserCenterActivity::class.java
                )
            )
        }
        binding.textUserCenter.visibility = View.VISIBLE
        binding.contact.visibility = View.VISIBLE
        binding.iconMeMore.visibility = View.VISIBLE
        // Undoes the zero width set by the logged-out path.
        val params = binding.iconMeMore.layoutParams as RelativeLayout.LayoutParams
        params.width = CommUtils.dp2px(27.0f)
        params.rightMargin = CommUtils.dp2px(12.0f)
        binding.iconMeMore.layoutParams = params

        binding.layoutLeft.visibility = View.VISIBLE
        binding.layoutRight.visibility = View.VISIBLE
        binding.insuranceHold.visibility = View.VISIBLE

        // Example on a 1080 px screen at density 3: (1080 - 126) / 2 = 477 px for each of the two
        // side panels.
        val itemWidth = (CommUtils.getScreenSize().x - CommUtils.dp2px(42.0f)) / 2
        val leftParams = binding.layoutLeft.layoutParams
        leftParams.width = itemWidth
        binding.layoutLeft.layoutParams = leftParams

        val rightParams = binding.layoutRight.layoutParams
        rightParams.width = itemWidth
        binding.layoutRight.layoutParams = rightParams

        val params3 = binding.layoutAboutApp.layoutParams as RelativeLayout.LayoutParams
        params3.bottomMargin = 0
        binding.layoutAboutApp.layoutParams = params3

        binding.privateHold.background = CommUtils.getRoundBg(Color.WHITE, Color.WHITE,10.0F)
        binding.publicHold.background = CommUtils.getRoundBg(Color.WHITE, Color.WHITE,10.0F)
        binding.trustHold.background = CommUtils.getRoundBg(Color.WHITE, Color.WHITE,10.0F)
        binding.insuranceHold.background = CommUtils.getRoundBg(Color.WHITE, Color.WHITE,10.0F)

        // The holding cards repeat the isOpenAccount guard because a user without an opened
        // account still reaches this logged-in layout.
        binding.privateHold.setOnClickListener {
            if (!isOpenAccount()) {
                return@setOnClickListener
            }
            val intent = Intent(activity!!, PositionActivity::class.java)
            intent.putExtra("type", 1)
            startActivity(intent)
        }

        binding.insuranceHold.setOnClickListener {
            if (!isOpenAccount()) {
                return@setOnClickListener
            }
            val intent = Intent(activity!!, WebActivity::class.java)
            intent.putExtra("title", "我的保单")
            intent.putExtra("url", "https://m.wealth-portal.example/fund/web/fundRouter/insurance/insuranceMine")
            startActivity(intent)
        }

        binding.publicHold.setOnClickListener {
            if (!isOpenAccount()) {
                return@setOnClickListener
            }
            val intent = Intent(activity!!, PositionActivity::class.java)
            // Type 0 opens the public list; type 1 is used for the private list here and in
            // initView.
            intent.putExtra("type", 0)
            startActivity(intent)
        }

        binding.textRisk.setOnClickListener {
            // riskStatus 1 starts an evaluation, 2 starts one only after verification and
            // otherwise goes to VerifyActivity, and any other value opens the result page.
            if (user.riskStatus == 1) {
                startActivity(
                    Intent(
                        activity!!,
                        RiskEvaluationActivity::class.java
                    )
                )
            } else if (user.riskStatus == 2) {
                if (user.dealPasswordStatus != 0) {
                    startActivity(
                        Intent(
                            activity!!,
                            VerifyActivity::class.java
                        )
                    )
                } else {
                    startActivity(
                        Intent(
                            activity!!,
                            RiskEvaluationActivity::class.java
                        )
                    )
                }
            } else {
                startActivity(
                    Intent(
                        activity!!,
                        RiskEvaluationResultActivity::class.java
                    )
                )
            }

        }

        binding.textLogout.visibility = View.VISIBLE
        binding.textLogout.setOnClickListener {
            // The block passed to config calls logout(false), the path that also notifies the
            // server and other subscribers.
            LogoutDialog(requireActivity()).config {
                logout(false)
            }.show()
        }
    }

    @Subscribe
    fun onMessageEvent(event: LoginSuccessEvent) {
        // Events that arrive before initView are dropped; refresh is passed as true but
        // startRequest ignores it.
        if (isInit) {
            startRequest(true)
        }
    }

    @Subscribe
    fun onLogoutEvent(event: LogoutEvent) {
        // Passes true so no remove request is sent and no new LogoutEvent is posted; when this
        // fragment posts the event itself and also receives it, the second pass stops there.
        logout(true)
    }

    /**
     * Resets every figure to zero text, clears the holding list and the cached login keys, then
     * renders the header again. requestRemoveCid must run before the token is blanked because it
     * reads the token with a non-null assertion.
     */
    internal fun logout(fromEvent: Boolean) {
        renderIncomeText(binding.holdIncome, "0.00")
        renderIncomeText(binding.holdIncomeRate, "0.00%")
        renderIncomeText(binding.totalIncome, "0.00")
        renderIncomeText(binding.totalIncomeRate, "0.00%")
        renderIncomeText(binding.insuranceNewIncome, "0.00")

        binding.layoutHoldListContainer.removeAllViews()


        renderIncomeText(binding.privateTotalHold, "0.00")


        renderIncomeText(binding.privateNewIncome, "0.00")

        renderIncomeText(binding.publicTotalHold, "0.00")

        renderIncomeText(binding.publicNewIncome, "0.00")

        renderIncomeText(binding.trustTotalHold, "0.00")

        renderIncomeText(binding.trustNewIncome, "0.00")


        if (!fromEvent) {
            requestRemoveCid(App.getInstance().token!!)
        }
        // Clearing mTotalAsset makes the rate dialogs and the eye toggle fall back to zero text.
        mTotalAsset = null
        App.getInstance().token = ""
        App.getInstance().user = null
        Cache.delete("hasLogin")
        Cache.delete("token")
        Cache.delete("user")
        Cache.delete("channelNo")
        if (!fromEvent) {
            EventBus.getDefault().post(LogoutEvent(0))
        }
        // Ends the signed-in analytics profile so later events are not tied to the old account.
        MobclickAgent.onProfileSignOff()

        // renderUserInfo reads user_2 to choose which layout to show.
        renderUserInfo()
    }

    /**
     * Sends the token so the server can drop this device's push id. Offline, it hides the loading
     * view, shows the no-network tip and sends nothing; the request runs on a new thread and
     * results come back on the main thread.
     */
    private fun requestRemoveCid(token: String) {
        val builder = RequestParams.Builder()
        builder.append("token", token)
        val params = builder.build()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }
        apiService.requestRemovePushId(params)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                MeFragmentRequestRemoveCidSuccessConsumer(this),
                MeFragmentRequestRemoveCidErrorConsumer<Throwable>(this)
            )
    }

    /**
     * Stores the response and fills the header and holding sections; it expects user_2 to be
     * non-null and throws otherwise.
     */
    internal fun renderAsset(bean: TotalAsset) {
        mTotalAsset = bean
        binding.holdDays.visibility = View.VISIBLE

        binding.holdDays.text = ""
        binding.profile.visibility = View.VISIBLE
        binding.textPrivateHold.visibility = View.VISIBLE

        // With showMoney false the "****" mask stays in place and only mTotalAsset changes.
        if (showMoney) {
            binding.totalHoldMoney.text = format2(bean.totalAssets)
        }

        val user = App.getInstance().user_2!!
        if (user.riskStatus == 0) {
            binding.textRisk.text =
                "我的风险类型[" + user.riskLevelPrefix + user.riskLevel + "]"
            binding.textRisk.setTextColor(getColor(R.color.color_CC010101))
        } else if (user.riskStatus == 1) {
            // The first 6 characters are the label in the normal color and the bracketed expired
            // part after them is red.
            val ssb = SpannableString("我的风险类型[已过期]")
            ssb.setSpan(
                ForegroundColorSpan(getColor(R.color.color_CC010101)),
                0,
                6,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                ForegroundColorSpan(getColor(R.color.color_DD4239)),
                6,
                ssb.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.textRisk.setText(ssb)
        } else {
            binding.textRisk.text = "我的风险类型[去测评]"
            binding.textRisk.setTextColor(getColor(R.color.color_CC010101))
        }

        // Greeting plus a fixed phrase plus the day count plus a final character; the count is
        // bold and the rest normal. Example: "上午好" and "！您已持仓" give 8 characters, so a count of
        // "120" is bold over 8 to 11 and the last character stays normal. An empty count makes
        // indexOf return 0, bolding everything but the last character.
        val ssb = SpannableString(getCurrentTime() + "！您已持仓" + bean.holdingDays + "天")
        val endIndex = ssb.indexOf(bean.holdingDays)
        ssb.setSpan(StyleSpan(Typeface.NORMAL), 0, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(
            StyleSpan(Typeface.BOLD),
            endIndex,
            ssb.length - 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            StyleSpan(Typeface.NORMAL),
            ssb.length - 1,
            ssb.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.holdDays.text = ssb


        renderIncomeText(binding.privateTotalHold, format2(bean.peAssets.totalAssets))
        renderIncomeText(binding.publicTotalHold, format2(bean.puAssets.totalAssets))
        renderIncomeText(binding.trustTotalHold, format2(bean.trustAssets.totalAssets))
        // The insurance count is shown as received, without format2 or sign coloring.
        binding.insuranceTotalHold.text = bean.insuranceAssets.totalNum
        renderIncomeText(binding.insuranceNewIncome, format2(bean.insuranceAssets.totalAssets))

        // The trust card is shown only when trustHoldingFlag is 1.
        if (bean.trustAssets.trustHoldingFlag == 1) {
            binding.trustHold.visibility = View.VISIBLE
        } else {
            binding.trustHold.visibility = View.GONE
        }

        renderIncomeText(binding.privateNewIncome, format2(bean.peAssets.latestIncome))
        renderIncomeText(binding.publicNewIncome, format2(bean.puAssets.latestIncome))
        renderIncomeText(binding.trustNewIncome, format2(bean.trustAssets.latestIncome))

        // Unlike the other cards, this one has no isOpenAccount guard.
        binding.trustHold.setOnClickListener {
            val intent = Intent(activity!!, WebActivity::class.java)
            intent.putExtra("title", "")
            intent.putExtra("url", "https://m.wealth-portal.example/trust/FDRouter/#/connectSmt?toPage=assets")
            startActivity(intent)
        }

        renderIncomeText(binding.holdIncome, format2(bean.holdingIncome))
        renderIncomeText(binding.holdIncomeRate, format2(bean.holdingIncomeRate) + "%")
        renderIncomeText(binding.totalIncome, format2(bean.accuIncome))
        renderIncomeText(binding.totalIncomeRate, format2(bean.accuIncomeRate) + "%")


        binding.layoutHoldListContainer.removeAllViews()
        // With no private holdings the container stays visible but empty, and the header and more
        // links are hidden.
        if (bean.peAssetsList.isNullOrEmpty()) {
            binding.layoutHoldListContainer.visibility = View.VISIBLE
            binding.textPrivateHold.visibility = View.GONE
            binding.viewMore.visibility = View.GONE
            binding.iconMore.visibility = View.GONE
        } else {
            binding.layoutHoldListContainer.visibility = View.VISIBLE
            binding.viewMore.visibility = View.VISIBLE
            binding.iconMore.visibility = View.VISIBLE
            for (i in bean.peAssetsList.indices) {
                // At most the first two private holdings are listed; the more links open the full
                // list.
                if (i < 2) {
                    addHoldItem(bean.peAssetsList[i])
                }
            }
        }


        binding.layoutTrustHoldListContainer.removeAllViews()
        if (bean.trustAssetsList.isEmpty()) {
            binding.layoutTrustHoldList.visibility = View.GONE
        } else {
            binding.layoutTrustHoldList.visibility = View.VISIBLE
            // Every trust holding is added, with no cap.
            for (trustHolding in bean.trustAssetsList) {
                addHoldItem(trustHolding, true)
            }
        }
    }

    // Formats a numeric string with thousands separators and two decimals, "0.00" if it can't be parsed
    private fun format2(value: String?): String {
        // Example: "1234567.891" gives "1,234,567.89"; DecimalFormat rounds half-even by default,
        // so "0.125" gives "0.12". A null value fails the assertion and is caught like a parse
        // error.
        return try {
            DecimalFormat("###,##0.00").format(value!!.toDouble())
        } catch (e: Exception) {
            CommUtils.log("data format error.value=$value")
            e.printStackTrace()
            "0.00"
        }
    }

    // Shows the value colored by sign: green when negative, black when zero, red otherwise
    private fun renderIncomeText(textView: TextView, value: String) {
        try {
            if (value.startsWith("-")) {
                textView.setTextColor(textView.context.getColor(R.color.green))
            } else if ("0.00" != value && "0.00%" != value) {
                textView.setTextColor(textView.context.getColor(R.color.color_DD4239))
            } else {
                textView.setTextColor(textView.context.getColor(R.color.color_010101))
            }
            textView.text = value
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Loads remote urls through ImageLoader, content uris and local paths through Picasso
    private fun displayProfile(url: String?, view: ImageView) {
        // An empty or null url leaves the previous image in place; the "http" prefix also matches
        // https.
        if (!TextUtils.isEmpty(url)) {
            CommUtils.log("url=$url")
            if (url!!.startsWith("http")) {
                ImageLoader.displayImage(url, view)
            } else {
                // RGB_565 decodes without alpha at two bytes per pixel.
                Picasso.get()
                    .load(if (PictureMimeType.isContent(url)) Uri.parse(url) else Uri.fromFile(File(url)))
                    .config(Bitmap.Config.RGB_565)
                    .into(view)
            }
        }
    }

    /**
     * Shows the amount over a description: the amount is bold and large, the description smaller
     * and grey. With resetWidth true the view is sized to half the screen less 56 dp.
     */
    private fun renderHoldDetail(
        money: String,
        desc: String,
        textView: TextView,
        resetWidth: Boolean = true,
        moneyColor: Int = 0
    ) {
        if (resetWidth) {
            val itemWidth = (CommUtils.getScreenSize().x - CommUtils.dp2px(56.0F)) / 2
            val params = textView.layoutParams
            params.width = itemWidth
            textView.layoutParams = params
        }

        val ssb = SpannableString("$money\n$desc")
        var color = moneyColor
        if (CommUtils.safeParseFloat(money) < 0.0F) {
            color = requireActivity().getColor(R.color.green)
        }
        // For any description without "净值" the sign rule overrides both moneyColor and the
        // negative check, so moneyColor survives only on net-value rows. Example: "-12.30" is
        // green, "0.00" black, "5.00" red.
        if (!desc.contains("净值")) {
            if (money.startsWith("-")) {
                color = requireActivity().getColor(R.color.green)
            } else if ("0" == money || "0.00" == money || "0.00%" == money) {
                color = requireActivity().getColor(R.color.color_010101)
            } else {
                color = requireActivity().getColor(R.color.color_DD4239)
            }
        }


        if (color != 0) {
            ssb.setSpan(
                ForegroundColorSpan(color),
                0,
                money.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            // Reached only when the color is still 0, that is a net-value row with moneyColor 0
            // and a non-negative value.
            if (desc.contains("持仓")) {
                ssb.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.color_1D1D1D)),
                    0,
                    money.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                ssb.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.color_DD4239)),
                    0,
                    money.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        ssb.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            money.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_A7A7A7)),
            money.length,
            ssb.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            AbsoluteSizeSpan(CommUtils.getFontSize(55)),
            0,
            money.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            AbsoluteSizeSpan(CommUtils.getFontSize(32)),
            money.length,
            ssb.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = ssb
    }

    /**
     * Builds one holding card and adds it to the private or trust container. Inflating with a null
     * parent drops the root's layout params from XML, so addView applies the container's defaults.
     */
    private fun addHoldItem(bean: PeHolder, isTrust: Boolean = false) {
        val colorRed = getColor(R.color.color_DD4239)
        val colorBlack = getColor(R.color.color_1D1D1D)
        val root = LayoutInflater.from(binding.layoutHoldListContainer.context)
            .inflate(R.layout.item_pe_hold, null)
        val productName = root.findViewById<TextView>(R.id.product_name)!!
        productName.text = bean.fundName
        root.background = CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 10.0f)
        renderHoldDetail(
            format2(bean.totalAssets),
            "持有金额(元)",
            root.findViewById(R.id.hold_asset)!!,
            moneyColor = colorRed
        )
        // The net value is passed raw, without format2, so it keeps its received precision.
        renderHoldDetail(
            bean.nav,
            "最新净值(" + bean.navDate + ")",
            root.findViewById(R.id.nav_value)!!,
            moneyColor = colorBlack
        )
        renderHoldDetail(
            format2(bean.latestIncome),
            "最新收益(元)",
            root.findViewById(R.id.income)!!,
            moneyColor = colorBlack
        )
        renderHoldDetail(
            format2(bean.accuIncome),
            "累计收益(元)",
            root.findViewById(R.id.total_income)!!,
            moneyColor = colorBlack
        )
        // The trailing spaces in the label separate it from the percentage in the combined text.
        renderCommonIncome(
            format2(bean.navGrowthByHolding) + '%',
            "本基金  ",
            root.findViewById(R.id.fund_self)!!
        )

        renderCommonIncome(
            format2(bean.hs300GrowthByHolding) + '%',
            "沪深300  ",
            root.findViewById(R.id.fund_other)!!
        )

        val colorPrimaryRed = getColor(R.color.text_tab_selected)
        val colorRed2 = getColor(R.color.color_DD4239)
        val colorPink = getColor(R.color.color_FFF7F7)

        root.findViewById<View>(R.id.dot_self)!!
            .background = CommUtils.getRoundBg(colorPrimaryRed, colorPrimaryRed, 30.0f)

        root.findViewById<View>(R.id.dot_other)!!
            .background = CommUtils.getRoundBg(colorRed2, colorRed2, 30.0f)

        val layout = root.findViewById<RelativeLayout>(R.id.layout_hold_increase)!!
        layout.background = CommUtils.getRoundBg(colorPink, colorPink, 2.0f)
        // Replaces the background set above, so the radius of 2 is the one that stays.
        root.background = CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 2.0f)

        // Rebuilds the name text with a size span over its full length.
        val ssb = SpannableString(productName.text.toString())
        ssb.setSpan(
            AbsoluteSizeSpan(CommUtils.getFontSize(40)),
            0,
            productName.text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        productName.text = ssb

        // Trust cards hide the comparison row and the net value.
        if (isTrust) {
            root.findViewById<View>(R.id.layout_hold_increase)!!.visibility = View.GONE
            root.findViewById<View>(R.id.nav_value)!!.visibility = View.GONE
            binding.layoutTrustHoldListContainer.addView(root)
        } else {
            binding.layoutHoldListContainer.addView(root)
        }

        // Trust cards open the shared trust web page; other cards open PositionDetailActivity with
        // type 1 and the holding passed as the "bean" extra.
        root.setOnClickListener {
            if (isTrust) {
                val intent = Intent(activity!!, WebActivity::class.java)
                intent.putExtra("title", "")
                intent.putExtra(
                    "url",
                    "https://m.wealth-portal.example/trust/FDRouter/#/connectSmt?toPage=assets"
                )
                startActivity(intent)
            } else {
                val intent = Intent(activity!!, PositionDetailActivity::class.java)
                intent.putExtra("type", 1)
                intent.putExtra("bean", bean)
                startActivity(intent)
            }
        }
    }

    /**
     * Label followed by a value: the label is dark and the value colored by sign unless moneyColor
     * is non-zero. Both calls in this file pass labels without "累计盈亏", so they always use size 30.
     * Example: "沪深300  " with "-3.20%" shows a dark label and a green value.
     */
    private fun renderCommonIncome(
        money: String,
        desc: String,
        textView: TextView,
        moneyColor: Int = 0
    ) {
        val ssb = SpannableString("${desc}${money}")
        ssb.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_1D1D1D)),
            0,
            desc.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        var color = moneyColor
        if (color == 0) {
            if (money.startsWith("-")) {
                color = requireActivity().getColor(R.color.green)
            } else if ("0" == money || "0.00" == money || "0.00%" == money) {
                color = requireActivity().getColor(R.color.color_010101)
            } else {
                color = requireActivity().getColor(R.color.color_DD4239)
            }
        }
        ssb.setSpan(ForegroundColorSpan(color), desc.length, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (desc.contains("累计盈亏")) {
            ssb.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(34)), 0, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            ssb.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(30)), 0, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = ssb
    }

    private fun requestHoldAsset() {
        // Logged out, it returns silently with no tip or loading change.
        if (App.getInstance().user_2 == null) {
            return
        }
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }

        // The success consumer takes this fragment in both of its arguments.
        apiService.requestMeTotalAsset()
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                MeFragmentRequestHoldAssetSuccessConsumer(this, this),
                MeFragmentRequestHoldAssetErrorConsumer<Throwable>(this)
            )
    }

    /**
     * Maps the hour of day to a greeting: 0 to 10 morning, 11 to 14 noon, 15 to 18 afternoon, 19
     * to 23 evening. Example: at 14:59 the hour is 14, so the noon greeting is used.
     */
    private fun getCurrentTime(): String {
        val time = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        if (time in 0..10) {
            return "上午好"
        } else if (time in 11..14) {
            return "中午好"
        } else if (time in 15..18) {
            return "下午好"
        }
        return "晚上好"
    }
}
