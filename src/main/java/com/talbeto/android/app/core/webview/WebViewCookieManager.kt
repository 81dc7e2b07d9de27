/*
 * Writes name-value cookie pairs into the process-wide WebView cookie store for a URL, and wipes
 * that whole store. Both companion methods end by persisting the change. They use flush on
 * Lollipop and later, and the older CookieSyncManager below it, which is why each takes a Context.
 */
package com.talbeto.android.app.core.webview

import android.content.Context
import android.os.Build
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import com.talbeto.android.app.constants.TAG_WEB_VIEW
import xyz.lanrivo.util.Logger

class WebViewCookieManager {

    companion object {
        fun syncCookie(
            context: Context,
            url: String,
            cookies: Map<String, String>
        ) {
            val cookieManager = CookieManager.getInstance()
            // Cookies are accepted globally first so that the writes below are stored.
            cookieManager.setAcceptCookie(true)
            for ((key, value) in cookies) {
                // Each map entry becomes one cookie string; for example, key sid with value 42
                // gives sid=42.
                val cookie = "$key=$value"
                cookieManager.setCookie(url, cookie)
                // Only the cookie name is logged; values may carry session tokens
                Logger.d(
                    TAG_WEB_VIEW, "[WebViewCookieManager] [syncCookieInner] url = $url, cookie = $key"
                )
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.flush()
            } else {
                CookieSyncManager.createInstance(context).sync()
            }
        }

        fun removeCookie(context: Context) {
            val cookieManager = CookieManager.getInstance()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The empty callbacks mean the result of each removal is ignored.
                cookieManager.removeAllCookies {}
                cookieManager.removeSessionCookies {}
                cookieManager.flush()
            } else {
                cookieManager.removeAllCookie()
                cookieManager.removeSessionCookie()
                CookieSyncManager.createInstance(context).sync()
            }
        }
    }
}
