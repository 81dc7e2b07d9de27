/*
 * Keeps the user's phone, token and domain in memory, filling each from SPUtils preferences when
 * empty. Being logged in means having a non-empty hddtk. Logout clears stored keys, both cookie
 * preference files, WebView cookies and the Sobot chat session.
 */
package com.talbeto.android.app.manager

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.SPUtils
import com.talbeto.android.app.HddApplication
import com.talbeto.android.app.core.login.LoginActivity
import com.talbeto.android.app.core.webview.WebViewCookieManager
import com.sobot.chat.SobotApi

object UserManager {
    var status: String? = null

    var phone: String? = null
        get() {
            // While the field is empty, it is reread from preferences on every access.
            if (field.isNullOrEmpty()) {
                field = SPUtils.getInstance().getString("phone")
            }
            return field
        }

    var hddtk: String? = null
        get() {
            if (field.isNullOrEmpty()) {
                field = SPUtils.getInstance().getString("hddtk")
            }
            return field
        }

    var domain: String? = null
        get() {
            if (field.isNullOrEmpty()) {
                field = SPUtils.getInstance().getString("domain")
            }
            return field
        }

    fun isLogin(): Boolean {
        return !hddtk.isNullOrEmpty()
    }

    fun login(action: () -> Unit) {
        // When logged out, the action is neither run nor queued; only the login screen opens.
        if (!isLogin()) {
            login()
        } else {
            action()
        }
    }

    fun login() {
        // Starting an Activity from the application context requires FLAG_ACTIVITY_NEW_TASK.
        HddApplication.instance.startActivity(
            Intent(HddApplication.instance, LoginActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    fun logout(context: Context) {
        SPUtils.getInstance().remove("phone")
        SPUtils.getInstance().remove("hddtk")
        SPUtils.getInstance().remove("ticket")
        SPUtils.getInstance().remove("domain_url")
        SPUtils.getInstance("PREF_COOKIES").clear()
        SPUtils.getInstance("PREF_COOKIES_TICKET").clear()
        // The fields are nulled only after their keys are removed, so the next getter call cannot
        // reload the old values.
        phone = null
        hddtk = null
        WebViewCookieManager.removeCookie(context)
        SobotApi.exitSobotChat(context)
    }
}
