package com.talbeto.android.app.core.webview

import android.content.Context
import android.content.Intent

/**
 * WebViewBuilder
 *
 * @param context Context
 * @param title Title
 * @param urlAddress URL
 */
class WebViewBuilder(private val context: Context, title: String, urlAddress: String) {
    /**
     * Each setter writes into this one intent, and start() launches it as it stands.
     */
    private val webViewIntent: Intent = Intent(context, WebViewActivity::class.java)

    init {
        webViewIntent.putExtra("extra_webview_title", title)
        webViewIntent.putExtra("extra_webview_url", urlAddress)
    }

    /**
     * Force finish Activity
     */
    fun setFinish(forceFinish: Boolean): WebViewBuilder {
        webViewIntent.putExtra("extra_webview_force_finish", forceFinish)
        return this
    }

    /**
     * Use App User-Agent
     */
    fun setUseAppUserAgent(appUserAgent: Boolean): WebViewBuilder {
        webViewIntent.putExtra("extra_webview_use_app_ua", appUserAgent)
        return this
    }

    /**
     * Set custom right button with intent
     */
    fun setRightIntent(rightTitle: String,rightIntent : Intent): WebViewBuilder {
        webViewIntent.putExtra("extra_custom_right_button_title", rightTitle)
        webViewIntent.putExtra("extra_custom_right_button_intent", rightIntent)
        return this
    }


    /**
     * Set custom right button with url
     */
    fun setRightUrl(rightTitle: String, rightUrl: String): WebViewBuilder {
        // This uses the same title key as setRightIntent, so if both are called, the intent and
        // URL extras are both present.
        webViewIntent.putExtra("extra_custom_right_button_title", rightTitle)
        webViewIntent.putExtra("extra_custom_right_button_url", rightUrl)
        return this
    }

    /**
     * Set hide Toolbar, it will add to intent
     * @param hideToolbar hide toolbar
     */
    fun setHideToolbar(hideToolbar: Boolean): WebViewBuilder {
        webViewIntent.putExtra("extra_hide_toolbar", hideToolbar)
        return this
    }

    /**
     * Set flag of intent
     */
    fun setFlags(flags: Int): WebViewBuilder {
        // This replaces all flags rather than adding to them. A non-Activity context generally
        // needs FLAG_ACTIVITY_NEW_TASK for start().
        webViewIntent.flags = flags
        return this
    }

    /**
     * Set close button
     */
    fun setShowCloseButton(showClose: Boolean): WebViewBuilder {
        webViewIntent.putExtra("extra_webview_show_close_button", showClose)
        return this
    }

    /**
     * Start WebViewActivity
     */
    fun start() {
        context.startActivity(webViewIntent)
    }
}
