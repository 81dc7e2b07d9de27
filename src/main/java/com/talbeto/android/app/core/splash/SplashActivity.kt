/*
 * Runs the launch screen: it starts the view model's version check, reacts to its commands, and
 * either moves on to MainActivity or takes the user through an in-app upgrade. An upgrade
 * downloads the APK on an IO thread into the app's external downloads folder. It then checks that
 * the file has this app's package name and signing certificates, and hands it to the system
 * installer through a FileProvider URI. The no-upgrade, skipped, missing-URL, empty-body and
 * failed-download paths all end in checkSwitchEnable, which makes the view model post cmdFinish.
 * The download, the installer result and onDestroy share apkFile and progressDialog.
 */
package com.talbeto.android.app.core.splash

import android.app.Activity
import android.app.ProgressDialog
import android.arch.lifecycle.Observer
import android.content.Intent
import android.content.pm.PackageManager
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.os.Environment
import android.support.v4.content.FileProvider
import android.support.v7.app.AlertDialog
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SPUtils
import com.talbeto.android.app.core.main.MainActivity
import com.talbeto.android.app.entity.response.VersionRes
import com.dradavio.android.app.R
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import xyz.lanrivo.helper.ActivityViewModelHelper
import xyz.lanrivo.util.Logger
import xyz.lanrivo.util.Toast
import xyz.lanrivo.mvvm.BaseActivity

class SplashActivity : BaseActivity<SplashViewModel, ViewDataBinding>() {

    override fun isSplashTheme() = true

    override fun getContentViewResId() = R.layout.activity_splash

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableSwipeBack(false)
    }


    override fun onDataBinding() {
        val vm = getViewModel()
        // A null value is dropped; each non-null version response goes to the upgrade decision.
        vm.cmdAppUpgrade.observe(this, Observer { data -> data?.let { scheduleShowUpgradeDialog(it) } })
        // A failed version check still ends in checkSwitchEnable, so the app goes on without an
        // upgrade.
        vm.cmdCheckSwitch.observe(this, Observer { vm.checkSwitchEnable() })
        vm.cmdFinish.observe(this, Observer {
            ActivityViewModelHelper.startActivity(this, MainActivity::class.java)
            @Suppress("DEPRECATION")
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            // Finishing removes the splash screen from the back stack, so Back from MainActivity
            // does not return here.
            finish()
        })
        // The version request starts only after all three observers are in place.
        vm.onStart()
    }

    private fun scheduleShowUpgradeDialog(resVersion: VersionRes) {
        // The WeChat id and name are stored whenever present, before the status is checked, so
        // they are kept even when no upgrade is offered.
        resVersion.wechatId?.let { SPUtils.getInstance().put("wechatId", it) }
        resVersion.wechatName?.let { SPUtils.getInstance().put("wechatName", it) }
        // Only status 0 skips the dialog; every other value, including unknown ones, shows it.
        when (resVersion.status) {
            // 0: no upgrade needed
            0 -> {
                getViewModel().checkSwitchEnable()
            }
            else              -> {
                doShowUpgradeDialog(resVersion)
            }
        }
    }

    private fun doShowUpgradeDialog(resVersion: VersionRes) {
        val alertDialog = AlertDialog.Builder(this, R.style.HddAlertDialog)
        // The dialog cannot be dismissed by Back or an outside touch, so for any status other than
        // 2 the download button is the only way out.
        alertDialog.setCancelable(false)
        alertDialog.setTitle(getString(R.string.apk_upgrade_title, resVersion.version))
        alertDialog.setMessage(resVersion.updateInfo)
        alertDialog.setPositiveButton(R.string.apk_upgrade_positive) { _, _ ->
            Logger.d("DemoApp", "[SplashActivity] [doShowUpgradeDialog] click Positive button")
            doDownloadApk(resVersion)
        }
        // 2: the upgrade may be skipped
        if (resVersion.status == 2) {
            // This button is the only way past the dialog without downloading.
            alertDialog.setNegativeButton(R.string.apk_upgrade_negative) { _, _ ->
                Logger.d("DemoApp", "[SplashActivity] [doShowUpgradeDialog] click negative button")
                getViewModel().checkSwitchEnable()
            }
        }
        alertDialog.create().show()
    }

    private var progressDialog: ProgressDialog? = null
    private var apkFile: File? = null
    private fun doDownloadApk(resVersion: VersionRes) {
        // For version "2.0" the file is named "com.dradavio.android.app_2.0.apk"; an older file
        // with the same name is deleted first.
        apkFile = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "com.dradavio.android.app_" + resVersion.version + ".apk")
        apkFile?.let {
            if (it.exists())
                Logger.d("DemoApp", "[SplashActivity] [doDownloadApk] apkFile exists, delete=" + it.delete())
        }
        val apkUrl = resVersion.channelUrl
        // With no URL there is nothing to download, so the app continues to the main screen.
        if (apkUrl.isNullOrEmpty()) {
            Logger.e("DemoApp", "[SplashActivity] [doDownloadApk] apkUrl isNullOrEmpty >>>>>> ")
            getViewModel().checkSwitchEnable()
        } else {
            progressDialog = ProgressDialog(this, R.style.HddAlertDialog)
            progressDialog?.let { pd ->
                pd.setMessage(getString(R.string.download_apk_title))
                pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                pd.setCancelable(false)
                pd.setCanceledOnTouchOutside(false)
                pd.show()
            }
            // The request and the file copy run on the RxJava IO scheduler, keeping network and
            // disk work off the main thread; any exception inside is caught below.
            Schedulers.io().scheduleDirect(Runnable {
                var total = 0
                try {
                    Logger.d("DemoApp", "[SplashActivity] [doDownloadApk] download begin")
                    // 发起请求
                    val request = Request.Builder().url(apkUrl).build()
                    // execute() blocks until the response arrives, which this background thread
                    // allows.
                    val body = OkHttpClient.Builder().build().newCall(request).execute().body()
                    if (body == null) {
                        getViewModel().checkSwitchEnable()
                    } else {
                        // 开始下载
                        val inputStream = body.byteStream()
                        val totalBytes = body.contentLength()
                        // The bar counts bytes against Content-Length: for a 5,000,000-byte body,
                        // 2,500,000 bytes read shows half.
                        progressDialog?.max = totalBytes.toInt()
                        Logger.d("DemoApp", "[SplashActivity] [doDownloadApk] contentLength=$totalBytes")
                        val os = FileOutputStream(apkFile)
                        val bis = inputStream.buffered()
                        val buffer = ByteArray(1024)
                        var length = 0
                        // read fills up to 1024 bytes and returns the count, which is stored in
                        // length; -1 marks the end of the stream.
                        while ((bis.read(buffer).apply { length = this }) != -1) {
                            os.write(buffer, 0, length)
                            total += length
                            // The percentage is only logged: 512 of 2048 bytes gives 25.
                            val progress = (total * 100.0F / totalBytes).toInt()
                            progressDialog?.progress = total
                            Logger.d("DemoApp", "[SplashActivity] [onProgress] progress = $progress")
                        }
                        os.flush()
                        os.close()
                        bis.close()
                        inputStream.close()
                        Logger.d("DemoApp", "[SplashActivity] [doDownloadApk] download end")
                        progressDialog?.dismiss()
                        val downloaded = apkFile
                        if (downloaded != null && FileUtils.isFileExists(downloaded)) {
                            // A file that fails the package and signature check is deleted, and
                            // the exception sends control to the catch block.
                            if (!isSignedLikeThisApp(downloaded)) {
                                downloaded.delete()
                                throw IllegalStateException("downloaded apk is not signed with the app certificate")
                            }
                            installApp(downloaded)
                        }
                    }
                } catch (e: Exception) {
                    // Any failure in the request, the copy or the signature check shows a toast
                    // with the message on the main thread and continues to the main screen.
                    e.printStackTrace()
                    runOnUiThread {
                        val errorMessage = getString(R.string.download_apk_error_try_again, e.message)
                        Toast.show(errorMessage, android.widget.Toast.LENGTH_LONG)
                        getViewModel().checkSwitchEnable()
                    }
                }
            })
        }
    }

    /**
     * If the installer is cancelled and the verified file is still there, the user is told and the
     * installer opens again after 3 seconds, so each cancel brings another prompt.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("DemoApp", "[SplashActivity] [onActivityResult] requestCode=$requestCode, resultCode=$resultCode")
        if (requestCode == REQUEST_INSTALL_APP) {
            if (resultCode == Activity.RESULT_CANCELED) {
                //安装界面取消了
                apkFile?.let {
                    if (it.exists() && isSignedLikeThisApp(it)) {
                        Toast.show(R.string.download_apk_install_apk_pls, android.widget.Toast.LENGTH_LONG)
                        Observable.timer(3L, TimeUnit.SECONDS).subscribe(Consumer<Long> { _ -> installApp(it) })
                    }
                }
            }
        }
    }

    private fun installApp(apk: File) {
        // FileProvider only builds a URI for an authority that matches a declared provider; the
        // read grant lets the installer open the content URI.
        val uri = FileProvider.getUriForFile(this, "com.dradavio.android.app.fileprovider", apk)
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // It is started for a result so that a cancel comes back through onActivityResult.
        startActivityForResult(intent, REQUEST_INSTALL_APP)
    }

    override fun onDestroy() {
        // Dismissing the dialog here keeps its window from leaking if the activity is destroyed
        // during a download.
        progressDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Returns true only when the archive parses, has this app's package name, and its set of
     * signers equals the installed app's non-empty set; any missing info gives false.
     */
    @Suppress("DEPRECATION")
    private fun isSignedLikeThisApp(file: File): Boolean {
        val pm = packageManager
        val archive = pm.getPackageArchiveInfo(file.absolutePath, PackageManager.GET_SIGNATURES) ?: return false
        if (archive.packageName != packageName) return false
        val own = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures ?: return false
        val other = archive.signatures ?: return false
        return own.isNotEmpty() && own.toSet() == other.toSet()
    }

    companion object {
        /**
         * Request code that marks installer launches in onActivityResult.
         */
        private const val REQUEST_INSTALL_APP = 4665
    }
}
