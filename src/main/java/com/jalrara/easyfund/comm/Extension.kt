/*
 * Kotlin extension helpers shared by screens: ViewBinding inflation by reflection for activities,
 * dialogs, fragments and list holders; RxJava request runners; and small view, navigation and
 * number-formatting helpers. Each request runner checks connectivity, runs the call on a new
 * thread and delivers the Response on the main thread. It then sends success, empty data, business
 * failure and thrown errors to callbacks or screen hooks. Every runner calls closeResource before
 * looking at the result. Error codes reach resolveFailResponse through parseError, whose boolean
 * decides whether a generic tip is shown. The paging runners also advance mPage after appended,
 * non-empty pages.
 */
package com.jalrara.easyfund.comm

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.adapter.BaseAdapter
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.ui.BaseActivity
import com.jalrara.easyfund.ui.WebActivity
import com.jalrara.easyfund.ui.fragment.BaseFragment
import com.jalrara.easyfund.utils.CommUtils
import com.luck.picture.lib.config.PictureMimeType
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.squareup.picasso.Picasso
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.text.DecimalFormat
import org.json.JSONObject
import retrofit2.HttpException

/**
 * The binding is built lazily on first read, which also sets it as the content view; lazy caches
 * the instance, so later reads neither inflate again nor reset the content view.
 */
inline fun <reified VB : ViewBinding> Activity.inflate() = lazy {
    inflateBinding<VB>(layoutInflater).apply {
        setContentView(root)
    }
}

inline fun <reified VB : ViewBinding> Dialog.inflate() = lazy {
    inflateBinding<VB>(layoutInflater).apply {
        setContentView(root)
    }
}

/**
 * Calls the generated static inflate(LayoutInflater) by reflection with a null receiver because
 * the method is static; reified VB supplies the class at runtime without an extra parameter.
 */
inline fun <reified VB : ViewBinding> inflateBinding(layoutInflater: LayoutInflater) =
    VB::class.java.getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, layoutInflater) as VB

/**
 * Only hands the binding class to FragmentBindingDelegate, which owns creating the binding.
 */
inline fun <reified VB : ViewBinding>
        Fragment.bindView() = FragmentBindingDelegate(VB::class.java)

/**
 * viewLifecycleOwner throws while the fragment has no view, so this must be called between view
 * creation and view destruction; block fires on that view lifecycle's ON_DESTROY event.
 */
fun Fragment.doOnDestroyView(block: () -> Unit) {
    viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroyView() {
            block()
        }
    })
}

/**
 * Uses the three-argument inflate with attachToParent false, so the row gets the parent's layout
 * params but is left for the RecyclerView to attach.
 */
inline fun <reified T : ViewBinding>
        createAdapterHolder(parent: ViewGroup) = BindingViewHolder(
    T::class.java.getMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.java
    ).invoke(
        null,
        LayoutInflater.from(parent.context),
        parent,
        false
    ) as T
)

/**
 * Single-result runner for activities; showNoNetworkTip gates both the offline early return and
 * the toast and tip on failures, so with false an offline call still goes ahead.
 */
fun <T> BaseActivity.executeRequest(
    showNoNetworkTip: Boolean = true,
    request: () -> Observable<Response<T>>,
    //成功
    onSuccess: (T) -> Unit = {},
    //成功 data == null
    onEmptySuccess: () -> Unit = {},
    //失败
    onFail: (Int, String) -> Unit = { code, message -> },
    //异常
    onError: (() -> Unit) = {}
) {

    // Offline with the flag on: hide loading, show the tip and skip the request, so no callback
    // runs.
    if (!NetworkUtils.isConnected() && showNoNetworkTip) {
        dismissLoading()
        showNoNetworkTip()
        return
    }
    // Work runs on a fresh thread and results arrive on the main thread, so callbacks may touch
    // views.
    request()
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Consumer {
            // Runs first on both the success and error paths, ahead of every callback.
            closeResource()

            if (it.isSuccess) {
                // Only null and an empty List count as empty; for example emptyList() goes to
                // onEmptySuccess, while an empty string or map still reaches onSuccess.
                if (it.data == null || (((it.data is List<*>) && (it.data as List<*>).size <= 0))) {
                    onEmptySuccess.invoke()
                } else {
                    onSuccess.invoke(it.data)
                }
            } else {
                // The toast appears only when resolveFailResponse returns false and the flag is
                // on; onFail runs on every failure.
                if (!resolveFailResponse(it.code, it.msg) && showNoNetworkTip) {
                    CommUtils.toast(it.msg)
                }
                onFail.invoke(it.code, it.msg)
            }
        }, Consumer { throwable ->
            closeResource()
            // parseError returns true when it, or resolveFailResponse through the callback,
            // handled the error; only otherwise, with the flag on, is the tip shown with an empty
            // block.
            if (!parseError(throwable) { code, msg -> resolveFailResponse(code, msg) }
                && showNoNetworkTip
            ) {
                showNetworkErrorTip {
                }
            }
            // onError runs in every error case, after any tip.
            onError.invoke()
            CommUtils.log(throwable.message)
        })
}

/**
 * Paging runner: a List payload is merged into the adapter, prepended via addToFirst on refresh
 * and appended via addToLast on load-more.
 */
fun <T, E> BaseActivity.executeRequest(
    request: () -> Observable<Response<T>>,
    adapter: BaseAdapter<E>,
    refresh: Boolean
) {

    if (!NetworkUtils.isConnected()) {
        dismissLoading()
        showNoNetworkTip()
        return
    }
    // Loading shows only while the list is empty, so reloading a filled list keeps its rows
    // visible.
    if (adapter.itemCount <= 0) {
        showLoading()
    }

    request()
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Consumer {
            closeResource()

            if (it.isSuccess) {
                //设置数据
                if (!CommUtils.isEmpty(it.data)) {
                    // A non-List payload is ignored here, though the empty-view check below still
                    // runs.
                    if (it.data is List<*>) {
                        val list = (it.data as List<E>)
                        if (refresh) {
                            adapter.addToFirst(list)
                        } else {
                            adapter.addToLast(list)
                            if (list.isNotEmpty()) {
                                // mPage rises by one only after a non-empty load-more page;
                                // refreshes and empty pages leave it unchanged.
                                mPage++
                            }
                        }
                    }
                }
                // Checked after merging, so the empty view shows whenever the adapter still has
                // zero rows.
                if (adapter.itemCount == 0) {
                    showEmptyView()
                }
            } else {
                if (!resolveFailResponse(it.code, it.msg)) {
                    CommUtils.toast(it.msg)
                }
            }
        }, Consumer { throwable ->
            closeResource()
            val errorHandled = parseError(throwable) { code, msg -> resolveFailResponse(code, msg) }
            if (!errorHandled) {
                // Unlike the single-result runners, this tip's block calls showLoading.
                showNetworkErrorTip {
                    showLoading()
                }
            }
            if (adapter.itemCount == 0) {
                showEmptyView()
            }
            CommUtils.log(throwable.message)
        })
}

/**
 * WebActivity receives the values under the extras keys title and url; title defaults to an empty
 * string.
 */
fun BaseActivity.openWebView(title: String = "", url: String) {
    val intent = Intent(this, WebActivity::class.java)
    intent.putExtra("title", title)
    intent.putExtra("url", url)
    startActivity(intent)
}

/**
 * Fragment counterpart of the single-result runner without the flag: offline always returns early,
 * and unhandled failures always toast or show the tip.
 */
fun <T> BaseFragment.executeRequest(
    request: () -> Observable<Response<T>>,
    //成功
    onSuccess: (T) -> Unit = {},
    //成功 data == null
    onEmptySuccess: () -> Unit = {},
    //失败
    onFail: (Int, String) -> Unit = { code, message -> },
    //异常
    onError: (() -> Unit) = {}
) {
    if (!NetworkUtils.isConnected()) {
        dismissLoading()
        showNoNetworkTip()
        return
    }
    request()
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Consumer {
            closeResource()
            if (it.isSuccess) {
                if (it.data == null || (((it.data is List<*>) && (it.data as List<*>).size <= 0))) {
                    onEmptySuccess.invoke()
                } else {
                    onSuccess.invoke(it.data)
                }
            } else {
                if (!resolveFailResponse(it.code, it.msg)) {
                    CommUtils.toast(it.msg)
                }
                onFail.invoke(it.code, it.msg)
            }
        }, Consumer { throwable ->
            closeResource()
            if (!parseError(throwable) { code, msg -> resolveFailResponse(code, msg) }) {
                showNetworkErrorTip {
                }
            }
            onError.invoke()
            CommUtils.log(throwable.message)
        })
}

/**
 * 解析异常
 * @param it
 * @return true 已处理 false 未处理
 */
inline fun parseError(it: Throwable, callback: (Int, String) -> Boolean): Boolean {
    // The traceId comes from the logged-in user, or a fixed placeholder when user is null, and is
    // used only in the reports below.
    val traceId = if (App.getInstance().user == null)
        "未登录"
    else {
        App.getInstance().user!!.traceId
    }
    try {
        if (it is HttpException) {
            // HTTP 500 and 502 go to the callback with an empty message and count as handled
            // whatever the callback returns.
            if (it.code() == 500) {
                callback.invoke(500, "")
                return true
            }
            if (it.code() == 502) {
                callback.invoke(502, "")
                return true
            }
            // Other HTTP codes are parsed from the error body as JSON with code and msg fields; if
            // code is missing or not numeric, toInt throws, and the catch returns false.
            if (it.response() != null && it.response()!!.errorBody() != null) {
                // string() consumes the OkHttp body, so it can be read only once.
                val string = it.response()!!.errorBody()!!.string()
                val jsonObject = JSONObject(string)
                val code = jsonObject.optString("code").toInt()
                val message = jsonObject.optString("msg")

                MobclickAgent.reportError(
                    App.getInstance(),
                    "用户traceId=$traceId, errorMessage=$string"
                )
                // The callback's answer becomes the handled flag, so resolveFailResponse decides
                // whether the caller shows its generic tip.
                return callback(code, message)
            }
            // An HTTP error without a body counts as unhandled.
            return false
        } else {

            // Non-HTTP throwables are reported and logged but always count as unhandled.
            MobclickAgent.reportError(
                App.getInstance(),
                "用户traceId=$traceId, errorMessage=${it.message}"
            )
            CommUtils.log("未判断的异常=${it.message}")
            return false
        }

    } catch (e: Exception) {
        // Any exception while parsing, including malformed JSON, is printed and treated as
        // unhandled.
        e.printStackTrace()
        return false
    }
}

/**
 * Fragment version of the paging runner, with the same merge, paging and empty-view rules.
 */
fun <T, E> BaseFragment.executeRequest(
    request: () -> Observable<Response<T>>,
    adapter: BaseAdapter<E>,
    refresh: Boolean
) {

    if (!NetworkUtils.isConnected()) {
        dismissLoading()
        showNoNetworkTip()
        return
    }
    if (adapter.itemCount <= 0) {
        showLoading()
    }

    request()
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Consumer {
            closeResource()

            if (it.isSuccess) {
                if (!CommUtils.isEmpty(it.data)) {
                    //设置数据
                    if (it.data is List<*>) {
                        val list = (it.data as List<E>)
                        if (refresh) {
                            adapter.addToFirst(list)
                        } else {
                            adapter.addToLast(list)
                            if (list.isNotEmpty()) {
                                mPage++
                            }
                        }
                    }
                }
                if (adapter.itemCount == 0) {
                    showEmptyView()
                }
            } else {
                if (!resolveFailResponse(it.code, it.msg)) {
                    CommUtils.toast(it.msg)
                }
            }
        }, Consumer { throwable ->
            closeResource()
            val errorHandled = parseError(throwable) { code, msg -> resolveFailResponse(code, msg) }
            if (!errorHandled) {
                showNetworkErrorTip {
                    showLoading()
                }
            }
            if (adapter.itemCount == 0) {
                showEmptyView()
            }
            CommUtils.log(throwable.message)
        })
}

/**
 * block receives true for pull-to-refresh and false for load-more.
 */
fun SmartRefreshLayout.setUp(showLoadMore: Boolean = true, block: (Boolean) -> Unit) {
    setRefreshHeader(ClassicsHeader(context))
    // Assigns a static field, so this time format applies to every ClassicsHeader in the process.
    ClassicsHeader.REFRESH_HEADER_UPDATE = "上次更新 MM-dd HH:mm"
    if (showLoadMore) {
        setRefreshFooter(ClassicsFooter(context))
    } else {
        setEnableLoadMore(false)
    }
    setOnRefreshListener { block(true) }
    setOnLoadMoreListener {
        // With load-more off, a stray load-more event is closed at once instead of calling block.
        if (showLoadMore) {
            block(false)
        } else {
            this.finishLoadMore()
        }
    }
}

/**
 * Runs block only when every argument is non-null; notNull(a, null) returns null without running
 * it, and with no arguments it always runs.
 */
fun <R> Any.notNull(vararg args: Any?, block: () -> R): R? {
    return if (args.filterNotNull().size == args.size) block() else null
}

fun ImageView.displayImage(url: String?) {
    // A null or empty url leaves the view untouched.
    if(TextUtils.isEmpty(url)){
        return
    }
    CommUtils.log("url=$url")
    // Strings starting with http go to ImageLoader; anything else is a local source, opened as a
    // content Uri when PictureMimeType.isContent says so and as a file path otherwise.
    if (url!!.startsWith("http")) {
        ImageLoader.displayImage(url, this)
    } else {
        // RGB_565 uses two bytes per pixel instead of four, with no alpha channel.
        Picasso.get()
            .load(if (PictureMimeType.isContent(url)) Uri.parse(url) else Uri.fromFile(File(url)))
            .config(Bitmap.Config.RGB_565)
            .into(this)
    }
}

fun Activity.startActivity(clz: Class<*>, block: (Intent) -> Unit = {}) {
    val intent = Intent(this, clz)
    // block can add extras or flags before the activity starts.
    block(intent)
    startActivity(intent)
}

fun Fragment.startActivity(clz: Class<*>, block: (Intent) -> Unit = {}) {
    // activity!! throws when the fragment is not attached, so call this only while it is attached.
    val intent = Intent(activity!!, clz)
    block(intent)
    startActivity(intent)
}

fun Context.startActivity(clz: Class<*>, block: (Intent) -> Unit = {}) {
    val intent = Intent(this, clz)
    block(intent)
    startActivity(intent)
}


/**
 * 设置textSize
 * @param size
 */
fun TextView.setCustomFontSize(size: Int) {
    // The text is rebuilt from toString() with one AbsoluteSizeSpan over its full length, so
    // earlier spans are dropped; the size comes from CommUtils.getFontSize.
    val span: Spannable = SpannableString(text.toString())
    span.setSpan(
        AbsoluteSizeSpan(CommUtils.getFontSize(size)),
        0,
        text.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    text = span
}

/**
 * 防止连续多次点击view
 */
fun View.setCustomListener(listener: View.OnClickListener) {
    // lastClickTime lives in this closure, so each call gets its own timer; a click counts only
    // more than 500 ms after the last accepted one, e.g. accepted at 1000, ignored at 1400 and
    // 1500, accepted at 1600.
    var lastClickTime: Long? = null
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        val clickInterval = currentTime - (lastClickTime ?: 0L)
        if (clickInterval > 500) {
            listener.onClick(it)
            lastClickTime = currentTime
        }
    }
}

//设置百分比颜色
fun TextView.setIncomeRateText(value: String, unit: String = "") {
    try {
        // A leading minus picks R.color.green; exactly 0.00 or 0.00% picks color_010101; anything
        // else, including 0 or 0.0, picks color_DD4239.
        if (value.startsWith("-")) {
            setTextColor(context.getColor(R.color.green))
        } else if (value == "0.00" || value == "0.00%") {
            setTextColor(context.getColor(R.color.color_010101))
        } else {
            setTextColor(context.getColor(R.color.color_DD4239))
        }
        text = value + unit
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun String.formatText() : String{
    return try {
        // Groups thousands and keeps two decimals, e.g. 1234567.891 gives 1,234,567.89 in an
        // English locale; unparseable text falls back to 0.00.
        DecimalFormat("###,##0.00").format(this.toDouble())
    } catch (e: Exception) {
        CommUtils.log("data format error.value=$this")
        e.printStackTrace()
        "0.00"
    }
}

fun String.formatNavText() : String{
    return try {
        // String.format uses the default locale, so the separator may be a comma; e.g. 1.23456
        // gives 1.2346, and bad input gives 0.0000.
        String.format("%.4f", this.toDouble())
    } catch (e: Exception) {
        CommUtils.log("data format error.value=$this")
        e.printStackTrace()
        "0.0000"
    }
}

//转换为格式:0.00
fun String.toDecimal(): String {
    return try {
        // Two decimals without grouping, e.g. 1234.5 gives 1234.50; bad input gives 0.00.
        DecimalFormat("0.00").format(this.toDouble())
    } catch (e: Exception) {
        CommUtils.log("data format error.value=$this")
        e.printStackTrace()
        "0.00"
    }
}

//格式后为:0.0000
fun String.formatNetValue(): String {
    return try {
        // Parsed as Float, so long values lose precision before formatting; e.g. 1.5 gives 1.5000.
        DecimalFormat("0.0000").format(this.toFloat())
    } catch (e: Exception) {
        CommUtils.log("data format error.value=$this")
        e.printStackTrace()
        "0.0000"
    }
}
