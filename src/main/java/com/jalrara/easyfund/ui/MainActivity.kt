/*
 * Runs the app's main screen: a ViewPager driven by MainPageAdapter, paired with a TabLayout whose
 * five custom tab views are built from the parallel title and icon lists filled in the
 * initializer. initView wires the tabs, highlights the first one and calls registerEvent. It then
 * starts the upgrade check, the service-state check and the preload request, each an RxJava chain
 * that runs on a new thread and delivers on the main thread. Every resume asks for user info again
 * and shows or hides the login banner, depending on App.instance.user_2. Deep links in the launch
 * intent or a later one go through initPage, and EventBus messages can switch tabs, refresh user
 * info or show the login banner again.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.arialyy.aria.core.Aria
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.adapter.MainPageAdapter
import com.jalrara.easyfund.bean.UpgradeInfo
import com.jalrara.easyfund.comm.inflate
import com.jalrara.easyfund.databinding.ActivityMainBinding
import com.jalrara.easyfund.dialog.CommonServiceTipDialog
import com.jalrara.easyfund.dialog.UpgradeDialog
import com.jalrara.easyfund.event.ChangeTabEvent
import com.jalrara.easyfund.event.LogoutEvent
import com.jalrara.easyfund.event.RefreshUserInfoEvent
import com.jalrara.easyfund.net.NetService
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.Cache
import com.jalrara.easyfund.utils.CommUtils
import com.google.android.material.tabs.TabLayout

import com.alibaba.fastjson2.JSON

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.Serializable

import kotlin.system.exitProcess

import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

class MainActivity : BaseActivity() {
    private val binding by inflate<ActivityMainBinding>()
    /**
     * mTabTitles and mTabIcons are parallel lists: index i of each describes tab i, and each icon
     * pair holds the normal image at 0 and the selected image at 1.
     */
    private val mTabTitles: ArrayList<String> by lazy { ArrayList(4) }
    private val mTabIcons: ArrayList<IntArray> by lazy { ArrayList(4) }
    /**
     * The tab shown as highlighted; changeTabStatus resets its look, and onTabSelected compares
     * against it to ignore a repeat selection of the same tab.
     */
    var mLastSelectedTab: TabLayout.Tab? = null
    var mAdapter: MainPageAdapter? = null
    /**
     * Time of the last back press that only showed the exit toast; 0 until the first press.
     */
    private var mExitTime: Long = 0
    /**
     * Index 0 is the unselected text colour and index 1 the selected one, the same order as the
     * icon pairs; lazy so resources are first read in initView, once the activity is attached.
     */
    private val mTabTextColors: IntArray by lazy {
        intArrayOf(
            resources.getColor(R.color.color_626262),
            resources.getColor(R.color.color_010101)

        )
    }

    /**
     * The order of the adds fixes the tab positions 0 to 4, and position 2 is the one
     * onTabSelected gates behind login and trade-password checks.
     */
    init {
        mTabTitles.add("主页")
        mTabIcons.add(intArrayOf(R.mipmap.icon_main_tab_main_normal, R.mipmap.icon_main_tab_main_selected))
        mTabTitles.add("财富")
        mTabIcons.add(intArrayOf(R.mipmap.icon_main_tab_finance_normal, R.mipmap.icon_main_tab_finance_selected))
        mTabTitles.add("自选")
        mTabIcons.add(intArrayOf(R.mipmap.icon_main_tab_optional_unselected, R.mipmap.icon_main_tab_optional_selected))
        mTabTitles.add("路演")
        mTabIcons.add(intArrayOf(R.mipmap.icon_main_tab_video_normal, R.mipmap.icon_main_tab_video_selected))
        mTabTitles.add("我的")
        mTabIcons.add(intArrayOf(R.mipmap.icon_main_tab_me_normal, R.mipmap.icon_main_tab_me_selected))
    }

    /**
     * The launch intent goes through the same deep-link handling as intents delivered later to
     * onNewIntent.
     */
    override fun initData() {
        super.initData()
        initPage(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            initPage(intent)
        }
    }

    /**
     * Only ACTION_VIEW intents with a data URI are handled. Because Kotlin's toString on a null
     * query parameter yields the text "null", a missing activityType simply fails the "a001"
     * match, while a missing productCode or mark is passed on as "null" rather than throwing.
     */
    private fun initPage(intent: Intent) {
        try {
            val action = intent.action
            val data = intent.data
            // 首先判断是否是deeplink发送过来的数据
            if (Intent.ACTION_VIEW == action && data != null) {
                val activityType = data.getQueryParameter("activityType").toString()
                if (activityType == "a001") {
                    var productCode: String? = null
                    var marketId = ""
                    try { // 将链接里面的值读取出来（mark 读取失败时忽略）
                        productCode = data.getQueryParameter("productCode").toString()
                        try {
                            marketId = data.getQueryParameter("mark").toString()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Hands the product code and the mark value, which stays "" only if
                        // reading it threw, to gotoProductDetailFromH5.
                        gotoProductDetailFromH5(productCode, marketId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Refreshes user info and the login banner each time the screen returns, for example after
     * LoginActivity finishes.
     */
    override fun onResume() {
        super.onResume()
        requestUserInfo()
        showLoginView()
        isEventBusFinish = false
    }

    /**
     * When no user is set, both the banner and its button open LoginActivity; the gradient
     * background and listeners are set again on every call.
     */
    private fun showLoginView() {
        if (App.instance.user_2 != null) {
            binding.layoutLogin.visibility = View.GONE
        } else {
            binding.layoutLogin.visibility = View.VISIBLE
            binding.login.background = CommUtils.getRoundBgLTR(getColor(R.color.color_EC587B), getColor(R.color.color_A4438A), 20f)
            binding.login.setOnClickListener {
                startActivity(Intent(this, LoginActivity::class.java))
            }
            binding.layoutLogin.setOnClickListener {
                startActivity(Intent(this, LoginActivity::class.java))
            }

        }
    }

    override fun initView() {
        if (App.instance.hasNeedSavePrivate) {
            Cache.put("has_read_private", true)
        }
        App.instance.isStartMainActivity = true
        mAdapter = MainPageAdapter(supportFragmentManager)
        binding.viewPager.adapter = mAdapter
        binding.tab.setupWithViewPager(binding.viewPager)
        // With the limit equal to the tab count (5), every page stays alive when switching tabs.
        binding.viewPager.offscreenPageLimit = mTabTitles.size
        // setupWithViewPager fills tabs from the adapter, so they are removed here and replaced by
        // the custom views built below.
        binding.tab.removeAllTabs()

        for (i in mTabTitles.indices) {
            val tabItem = LayoutInflater.from(this).inflate(R.layout.item_main_tab, null)
            val title = tabItem.findViewById<TextView>(R.id.title)!!
            val icon = tabItem.findViewById<ImageView>(R.id.icon)!!
            title.text = mTabTitles[i]
            // Tab 0 starts with its selected icon and colour, matching the selection made after
            // the listener is attached.
            if (i == 0) {
                icon.setImageResource(mTabIcons[i][1])
                title.setTextColor(mTabTextColors[1])
            } else {
                icon.setImageResource(mTabIcons[i][0])
                title.setTextColor(mTabTextColors[0])
            }
            // changeTabStatus reads this tag back as the index into mTabIcons; a tab without it
            // would fail the cast to Int.
            tabItem.tag = i
            val tab = binding.tab.newTab().setCustomView(tabItem)
            binding.tab.addTab(tab)
        }

        binding.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null && mLastSelectedTab != tab) {
                    // 第三个tab：未登录先去登录，交易密码状态不为0时先去验证
                    if (tab.position == 2) {
                        if (App.instance.user_2 == null) {
                            val intent = Intent(this@MainActivity, LoginActivity::class.java)
                            intent.putExtra("pageSource", "1")
                            // Casting to Serializable? selects the putExtra overload that accepts
                            // a null position; a non-null Int boxes to a serializable Integer.
                            intent.putExtra("pagePosition", mLastSelectedTab?.position as Serializable?)
                            startActivity(intent)
                        } else if (App.instance.user_2!!.dealPasswordStatus != 0) {
                            val intent = Intent(this@MainActivity, VerifyActivity::class.java)
                            intent.putExtra("pageSource", "1")
                            intent.putExtra("pagePosition", mLastSelectedTab?.position as Serializable?)
                            startActivity(intent)
                        }
                    }
                    // Must run before mLastSelectedTab is replaced, since it uses the old value to
                    // reset the previous tab's look.
                    changeTabStatus(tab)
                    mLastSelectedTab = tab
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }


        })
        // mLastSelectedTab is set before select(), so the listener sees no change and tab 0 keeps
        // the look given in the loop.
        mLastSelectedTab = binding.tab.getTabAt(0)
        mLastSelectedTab?.select()
        registerEvent()

        // App.initConfig runs one second (1000 ms) later on the App handler, not inside initView.
        App.instance.handler.postDelayed(
            {
                App.instance.initConfig()
            },
            1000
        )
        // When offline, requestCheckUpgrade and startReLoad each call showNoNetworkTip, while
        // checkServiceUpgrade sends its request without checking connectivity.
        requestCheckUpgrade()
        checkServiceUpgrade()
        startReLoad()

        binding.tab.setBackgroundColor(getColor(R.color.color_FDFDFD))
    }


    /**
     * Moving from tab 1 to tab 3 sets tab 1 to mTabIcons[1][0] with colour index 0, and tab 3 to
     * mTabIcons[3][1] with colour index 1.
     */
    fun changeTabStatus(tab: TabLayout.Tab) {
        if (mLastSelectedTab != null) {
            val lastCustomView = mLastSelectedTab!!.customView
            val lastIndex = lastCustomView?.tag as Int
            lastCustomView.findViewById<ImageView>(R.id.icon)!!.setImageResource(mTabIcons[lastIndex][0])
            lastCustomView.findViewById<TextView>(R.id.title)!!.setTextColor(mTabTextColors[0])
        }
        val customView = tab.customView
        val currentIndex = customView?.tag as Int
        customView.findViewById<ImageView>(R.id.icon)!!.setImageResource(mTabIcons[currentIndex][1])
        customView.findViewById<TextView>(R.id.title)!!.setTextColor(mTabTextColors[1])
    }

    /**
     * Results go to UserInfoSuccessConsumer and UserInfoErrorConsumer on the main thread; with no
     * token nothing is sent and no tip is shown.
     */
    private fun requestUserInfo() {
        CommUtils.log("user MainActivity,hasToken=" + !CommUtils.isEmpty(App.instance.token) + ",App=" + App.instance)
        // token为空时不请求用户信息
        if (CommUtils.isEmpty(App.instance.token)) {
            return
        }
        // 没网时，弹窗提示
        if (NetworkUtils.isConnected()) {
            val sourceConsumer = apiService.requestUserInfo()
            val successListener = UserInfoSuccessConsumer(this, true)
            val failListener = UserInfoErrorConsumer(this, true)
            sourceConsumer.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    successListener,
                    failListener
                )
        } else {
            dismissLoading()
            showNoNetworkTip()
        }
    }

    private fun showNotificationDialog() {
    }

    /**
     * The server is sent the update channel, version name and version code, and decides through
     * needUpdate whether an upgrade is offered.
     */
    private fun requestCheckUpgrade() {
        val body = RequestParams.newBuilder().apply {
            append("updateChannel", CommUtils.channel)
            append("currentVersion", CommUtils.getVersionName())
            append("currentVersionCode", CommUtils.getVersionCode())
        }.build()
        // 没网时，弹窗提示
        if (NetworkUtils.isConnected()) {
            val sourceConsumer = apiService.requestCheckUpgrade(body)
            val successListener = object : Consumer<Response<UpgradeInfo>> {
                override fun accept(response: Response<UpgradeInfo>) {
                    CommUtils.log(JSON.toJSONString(response))
                    closeResource()
                    if (response.isSuccess) {
                        if (response.data != null) {
                            val info = response.data as UpgradeInfo
                            // UpgradeDialog is shown only for a successful response whose data is
                            // present and has needUpdate set.
                            if (info.needUpdate) {
                                UpgradeDialog(this@MainActivity, info).show()
                            }
                        }
                    } else {
                        // 请求失败时，未被统一处理的错误直接提示
                        if (!resolveFailResponse(response.code, response.msg, true)) {
                            if (response.code == 601) {
                                val data = response.data
                                try {
                                    val jsonObject = JSONObject(data.toString())
                                    jsonObject.optString("mobile")
                                } catch (e: Exception) {
                                }
                            } else {
                                CommUtils.toast(response.msg)
                            }
                        }
                    }
                }
            }
            val failListener = CheckUpgradeErrorConsumer<Throwable>(this, true)
            sourceConsumer.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    successListener,
                    failListener
                )
        } else {
            dismissLoading()
            showNoNetworkTip()
        }
    }

    /**
     * Indexes at or past the tab count are ignored; selecting a tab goes through onTabSelected, so
     * the tab 2 login and password checks apply here too.
     */
    @Subscribe
    fun onMessageEvent(event: ChangeTabEvent) {
        if (event.tmp >= binding.tab.tabCount) return
        binding.tab.getTabAt(event.tmp)!!.select()
    }

    @Subscribe
    fun onMessageEvent(event: RefreshUserInfoEvent) {
        requestUserInfo()
    }

    @Subscribe
    fun onMessageEvent(event: LogoutEvent) {
        showLoginView()
    }


    /**
     * Two back presses within 2000 ms exit. E.g. a press at t shows the toast, a second at t+1500
     * kills the process, and one at t+2500 shows the toast again and restarts the window. The
     * first press ever always toasts, since mExitTime is 0.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - mExitTime <= 2000) {
                this.finish()
                android.os.Process.killProcess(android.os.Process.myPid())
                exitProcess(0)
            } else {
                CommUtils.toast("再按一次退出")
                mExitTime = System.currentTimeMillis()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * Results go to ReLoadResponseConsumer, which receives this activity in two arguments, and
     * errors go to ReLoadErrorConsumer.
     */
    private fun startReLoad() {
        // 没网时，弹窗提示
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            val sourceConsumer = apiService.requestPreLoad()
            val successListener = ReLoadResponseConsumer(this, true, this)
            val failListener = ReLoadErrorConsumer<Throwable>(this, true)
            sourceConsumer.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    successListener,
                    failListener
                )
        }
    }

    /**
     * Creates an Aria download task that saves url to the given path; the log line runs right
     * after create, not on completion.
     */
    fun download(path: String, url: String) {
        Aria.download(this)
            .load(url)
            .setFilePath(path)
            .create()
        CommUtils.log("开始下载gif")
    }

    /**
     * Uses NetService's api directly rather than apiService. A systemState of "0" shows the
     * maintenance dialog, any failed or empty response is only logged, and so are stream errors.
     */
    private fun checkServiceUpgrade() {
        NetService.getInstance().api.requestCheckUpgradeStatus(RequestParams.newBuilder().build())
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {response->
                    if (response.isSuccess && response.data != null){
                        if (("0" == response.data!!.systemState)){
                            CommonServiceTipDialog(this).config(R.mipmap.icon_service_upgrade, "系统升级中，预计持续1小时",
                                "在此期间，您可能无法正常使用某些功能，我们对此表示歉意。").show()
                        }
                    }else{
                        CommUtils.log("检测升级服务API异常")
                    }

                },{error->
                    CommUtils.log("error=${error.message}")
                }

            );



    }

    }
