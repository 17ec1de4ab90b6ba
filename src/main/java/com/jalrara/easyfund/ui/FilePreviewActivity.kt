/*
 * Shows a PDF whose URL comes in the launching Intent, downloading it into the app cache first
 * when no cached copy exists. initView styles the title, registers the activity with Aria as its
 * download listener and sets up the optional bottom buttons. It then derives a cache path from the
 * MD5 of the URL and takes one of three routes: open the cached file, download at once, or show a
 * dialog that requests storage permission before downloading. When the download completes,
 * onTaskComplete opens the same path, and destroyContent clears the content container once,
 * whichever of onPause or onDestroy reaches it first.
 */
package com.jalrara.easyfund.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadTaskListener
import com.arialyy.aria.core.task.DownloadTask
import com.jalrara.easyfund.databinding.ActivityFilePreviewBinding
import com.jalrara.easyfund.dialog.CommonDialog
import com.jalrara.easyfund.permission.PermissionInterceptor
import com.jalrara.easyfund.utils.CommUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.tencent.tbs.reader.ITbsReaderCallback
import com.youth.banner.util.LogUtils
import java.io.File

/**
 * 查看PDF文件
 */
class FilePreviewActivity : BaseActivity(), DownloadTaskListener {
    private var mFilePath = ""
    private lateinit var mUrl: String
    /**
     * Guard that makes destroyContent run its body once, even though both onPause (when finishing)
     * and onDestroy call it.
     */
    private var isDestroyed: Boolean = false
    /**
     * The first access inflates the layout and also calls setContentView, so the screen has no
     * content until something reads binding, which first happens in initView.
     */
    private val binding by lazy {
        // 通过反射调用生成的 inflate 方法并设置为内容视图
        val binding = ActivityFilePreviewBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityFilePreviewBinding
        setContentView(binding.root)
        binding
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the activity is being recreated, so the app restarts at
        // LauncherActivity and the CLEAR_TASK flag wipes the current task, this activity included.
        if (savedInstanceState != null) {
            // 被系统回收后重建时，回到启动页
            val intent = Intent(this, LauncherActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        // The `!!` makes a missing "url" or "title" extra throw here, before any download or view
        // setup runs.
        mUrl = intent.getStringExtra("url")!!
        binding.titleLayout.title.text = intent.getStringExtra("title")!!
        val title = binding.titleLayout.title
        val string = SpannableString(title.text.toString())
        // The size span covers the whole title, from index 0 to its full length, at the size
        // CommUtils.getFontSize(50) returns.
        string.setSpan(
            AbsoluteSizeSpan(CommUtils.getFontSize(50)),
            0,
            title.text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        title.text = string
        binding.titleLayout.back.setOnClickListener { finish() }
        // Registration is what routes the DownloadTaskListener callbacks below to this activity,
        // so it must happen before startDownloadFile creates a task.
        Aria.download(this).register()

        val showSend = intent.getBooleanExtra("sendContract", false)
        if (showSend) {
            binding.sendContract.visibility = View.VISIBLE
        }
        val showHome = intent.getBooleanExtra("showGoHome", false)
        if (showHome) {
            binding.goHome.visibility = View.VISIBLE
        }
        // The bottom bar is hidden only when both flags are false; if either button is shown, the
        // bar stays visible.
        if (!showSend && !showHome) {
            binding.layoutBottom.visibility = View.GONE
        }
        binding.sendContract.setOnClickListener {
            val intent = Intent(this@FilePreviewActivity, SendContractActivity::class.java)
            // The new screen receives the fund extras and URL straight from the Intent that
            // started this activity, not from any field here.
            intent.putExtra("fundCode", this.intent.getStringExtra("fundCode"))
            intent.putExtra("fundName", this.intent.getStringExtra("fundName"))
            intent.putExtra("url", this.intent.getStringExtra("url"))
            startActivity(intent)
        }
        binding.goHome.setOnClickListener {
            CommUtils.goHomePage(this)
        }
        // With both buttons shown, each gets half of the screen width minus 48dp. For example, a
        // 1080-pixel-wide screen where dp2px(48f) gives 144 yields (1080 - 144) / 2 = 468 pixels
        // per button, and goHome's left margin is set to 0.
        if (showSend && showHome) {
            val width = (CommUtils.getScreenSize().x - CommUtils.dp2px(48f)) / 2
            val layoutParams = binding.sendContract.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = width
            binding.sendContract.layoutParams = layoutParams
            val layoutParams1 = binding.goHome.layoutParams as LinearLayout.LayoutParams
            layoutParams1.width = width
            layoutParams1.leftMargin = 0
            binding.goHome.layoutParams = layoutParams1
        }
        // The same URL always hashes to the same file name, so a file downloaded earlier is found
        // here and opened without another download.
        mFilePath = cacheDir.absolutePath + File.separator + CommUtils.getMD5(mUrl)
        val file = File(mFilePath)
        if (file.exists()) {
            openFile(mFilePath)
            return
        }
        val permissions: MutableList<String> = ArrayList()
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        // The loop stops at the first permission that is not granted, so granted ends up true only
        // if both storage permissions are held.
        var granted = true
        for (permission in permissions) {
            if (!granted) {
                break
            }
            //只要有一个没有通过，就为false
            granted =
                ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
        }
        //如果通过，就执行，否则执行else,请求权限
        if (granted) {
           startDownloadFile()
        } else {
            // The permission request runs only after the user taps the dialog's confirm button; if
            // no permission is granted, no download starts.
            CommonDialog(this).config(title = "温馨提示", content = "为了下载和读取文件并查看，示例应用需要获取存储权限", confirmText = "去授权") {
                XXPermissions.with(this)
                    .permission(Permission.READ_EXTERNAL_STORAGE)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .interceptor(PermissionInterceptor("用于下载和读取文件并查看"))
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                            // A partial grant is only logged, and the download does not start.
                            if (!allGranted) {
                                LogUtils.e("权限日志：-----获取部分权限成功，但部分权限未正常授予")
                                return
                            }
                            startDownloadFile()
                        }

                        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                            // After a permanent denial, the system permission settings page is
                            // opened so the user can grant storage access there.
                            if (doNotAskAgain) {
                                LogUtils.e("权限日志：-----被永久拒绝授权，请手动授予存储权限")
                                CommUtils.toast("您未授权存储权限，无法完成文件下载,请手动授予存储权限")
                                // 如果是被拒绝的，那么就跳转到系统设置权限页面让用户手动授权
                                XXPermissions.startPermissionActivity(this@FilePreviewActivity, permissions)
                            } else {
                                LogUtils.e("权限日志：-----获取存储权限失败")
                            }
                        }
                    })
            }.show()
        }
    }

    private fun openFile(filepath: String) {
        // Event code 7000 with a Bundle whose "typeId" is 1 finishes the activity; all other
        // events are ignored.
        val callback = ITbsReaderCallback { integer, objects, _ ->
            if (integer == 7000) {
                if (objects is Bundle) {
                    val typeID = objects.getInt("typeId")
                    if (1 == typeID) {
                        finish()
                    }
                }
            }
        }

        var b = Bundle()
        b.putString("filePath", filepath)
        b.putString("fileExt", "pdf")
            // The post defers the read until after layout, so the measured height of the content
            // container is stored in the bundle rather than 0.
            binding.content.post {
                b.putInt("set_content_view_height", binding.content.height)
        }
    }

    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            destroyContent()
        }
    }

    private fun destroyContent() {
        if (isDestroyed) {
            return
        }
        // Removing the children releases whatever views were placed in the content container.
        binding.content.removeAllViews()
        isDestroyed = true
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyContent()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val width = dm.widthPixels
        val height = dm.heightPixels
        val toolbarHeight = binding.titleLayout.root.height
    }


    override fun onWait(task: DownloadTask) {
        CommUtils.log("onWait")
    }

    override fun onPre(task: DownloadTask) {
        CommUtils.log("onPre")
    }

    override fun onTaskPre(task: DownloadTask) {
        CommUtils.log("onTaskPre")
    }

    override fun onTaskResume(task: DownloadTask) {
        CommUtils.log("onTaskResume")
    }

    override fun onTaskStart(task: DownloadTask) {
        CommUtils.log("onTaskStart")
    }

    override fun onTaskStop(task: DownloadTask) {
        // Stop, cancel and fail all dismiss the loading indicator that startDownloadFile shows, so
        // it never stays on screen after a download ends.
        dismissLoading()
        CommUtils.log("onTaskStop")
    }

    override fun onTaskCancel(task: DownloadTask) {
        dismissLoading()
        CommUtils.log("onTaskCancel")
    }

    override fun onTaskFail(task: DownloadTask, e: Exception?) {
        dismissLoading()
        CommUtils.log("onTaskFail")
    }

    override fun onTaskComplete(task: DownloadTask) {
        dismissLoading()
        // mFilePath is the same path the task was created with in startDownloadFile, so it now
        // points to the downloaded file.
        openFile(mFilePath)
    }

    override fun onTaskRunning(task: DownloadTask) {
        CommUtils.log("onTaskRunning")
    }

    override fun onNoSupportBreakPoint(task: DownloadTask) {
        CommUtils.log("onNoSupportBreakPoint")
    }

    fun startDownloadFile() {
        showLoading()
        val receiver = Aria.download(this@FilePreviewActivity)
        // The task writes to the MD5-derived cache path, and its progress and result come back
        // through the listener methods above.
        receiver.load(mUrl).setFilePath(mFilePath).create()
    }
}
