/*
 * Runs the splash screen's version check through each kind of server answer. Status 0 goes
 * straight to the main screen, 2 offers an upgrade that can be skipped, 1 requires the upgrade,
 * and a failed call still starts the app. Every path ends by starting MainActivity, so each test
 * asserts that along with its own dialog, toast or stored value.
 */
package com.talbeto.android.app.core

import android.content.DialogInterface
import android.os.Environment
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.talbeto.android.app.AppTest
import com.talbeto.android.app.core.main.MainActivity
import com.talbeto.android.app.core.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import java.io.File

class StartupTest : AppTest() {

    /**
     * Waits for the latest dialog, because it appears only after the version answer arrives.
     */
    private fun upgradeDialog() = waitFor { ShadowDialog.getLatestDialog() as AlertDialog? }

    @Test
    fun upToDateAppGoesToTheMainScreen() {
        answer("/app/version", """{"status":0,"wechatId":"hdd_service","wechatName":"客服"}""")
        launch<SplashActivity>()
        assertEquals(MainActivity::class.java.name, nextStarted().target())
        // The check sends the app's version as the version query parameter, and the
        // customer-service id and name from the answer are saved to preferences.
        assertEquals("10108", requests[0].requestUrl.queryParameter("version"))
        assertEquals("hdd_service", SPUtils.getInstance().getString("wechatId"))
        assertEquals("客服", SPUtils.getInstance().getString("wechatName"))
    }

    @Test
    fun optionalUpgradeCanBeSkipped() {
        answer("/app/version", """{"status":2,"version":"1.2.0","updateInfo":"修复问题"}""")
        launch<SplashActivity>()
        val dialog = upgradeDialog()
        // The dialog title includes the offered version.
        assertEquals("发现新版本 1.2.0", dialog.findViewById<TextView>(android.support.v7.appcompat.R.id.alertTitle)!!.text)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals(MainActivity::class.java.name, nextStarted().target())
    }

    @Test
    fun requiredUpgradeDeletesADownloadThatFailsTheSignatureCheck() {
        // The APK is served by the same mock server, and its body is not a package, so the
        // signature check after the download fails.
        answer("/app/version", """{"status":1,"version":"1.2.0","channelUrl":"${url("/app.apk")}"}""")
        answer("/app.apk", "not a package")
        val splash = launch<SplashActivity>()
        val dialog = upgradeDialog()
        // A required upgrade hides the skip button.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A failed download still lets the app go on to the main screen with the failure reason in
        // the toast, and the downloaded file, named from the package and the version, is deleted.
        assertEquals(MainActivity::class.java.name, nextStarted().target())
        assertEquals("下载失败，请稍后重试：downloaded apk is not signed with the app certificate", toast())
        val apk = File(splash.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "com.dradavio.android.app_1.2.0.apk")
        assertFalse(apk.exists())
    }

    @Test
    fun failedVersionCheckStillStartsTheApp() {
        // A 500 from the version check shows the load-failure toast but does not block startup.
        answer("/app/version", "", 500)
        launch<SplashActivity>()
        assertEquals(MainActivity::class.java.name, nextStarted().target())
        assertEquals("加载失败，请重试", toast())
    }
}
