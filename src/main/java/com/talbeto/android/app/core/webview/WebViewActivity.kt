/*
 * Hosts a WebView set up from intent extras: the title, whether the toolbar and the close button
 * show, an optional right button, the user agent and the URL to load. JavaScript and DOM storage
 * are turned on, and for a logged-in user the token cookie is synced for the URL before the page
 * loads. Page titles replace the toolbar title only when no title extra was given. A page's file
 * chooser is answered through a WebViewHelperFragment kept in this activity's fragment manager.
 * The IHddWebViewHost callbacks map to the toolbar title, a log line, finish and the activity
 * itself.
 */
package com.talbeto.android.app.core.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.support.v4.app.FragmentManager
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dradavio.android.app.R
import com.talbeto.android.app.constants.TAG_WEB_VIEW
import com.talbeto.android.app.databinding.ActivityWebviewBinding
import com.talbeto.android.app.http.HttpConfig
import com.talbeto.android.app.manager.UserManager
import kotlinx.android.synthetic.main.activity_webview.*
import xyz.lanrivo.mvvm.BaseActivity
import xyz.lanrivo.mvvm.BaseViewModel
import xyz.lanrivo.util.Logger

/**
 * Shows a web page as WebViewBuilder's extras describe it.
 */
class WebViewActivity : BaseActivity<BaseViewModel, ActivityWebviewBinding>(), IHddWebViewHost {

    /**
     * True when the intent gave a non-empty title; onReceivedTitle then ignores the titles pages
     * report.
     */
    private var fixedTitle = false
    /**
     * From extra_webview_force_finish; when set, back finishes the screen even if the page has
     * history.
     */
    private var forceFinish = false

    override fun getContentViewResId() = R.layout.activity_webview

    override fun onDataBinding() {
        setupActionBar(toolbar)
        val title = intent.getStringExtra("extra_webview_title")
        // Without a title of its own the screen shows the page's
        fixedTitle = !title.isNullOrEmpty()
        // A missing title extra passes null, which clears the title text.
        onSetTitle(title)
        forceFinish = intent.getBooleanExtra("extra_webview_force_finish", false)
        if (intent.getBooleanExtra("extra_hide_toolbar", false)) {
            toolbar.visibility = View.GONE
        }
        if (intent.getBooleanExtra("extra_webview_show_close_button", false)) {
            tv_close.visibility = View.VISIBLE
            tv_close.setOnClickListener { onFinish() }
        }
        setupRightButton()

        web_view.settings.javaScriptEnabled = true
        web_view.settings.domStorageEnabled = true
        if (intent.getBooleanExtra("extra_webview_use_app_ua", false)) {
            // The app's agent is appended to the WebView default after one space, so the page
            // still sees the default string first.
            web_view.settings.userAgentString = web_view.settings.userAgentString + " " + HttpConfig.userAgent
        }
        web_view.webViewClient = object : WebViewClient() {
            // Forwards to the host's onPageFinished, which only logs the URL.
            override fun onPageFinished(view: WebView, url: String?) = this@WebViewActivity.onPageFinished(url)
        }
        web_view.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                if (!fixedTitle) onSetTitle(title)
            }

            override fun onShowFileChooser(view: WebView, callback: ValueCallback<Array<Uri>>,
                                           params: FileChooserParams?): Boolean {
                // Returning true tells the WebView that the callback will be answered; takePicture
                // answers it with a picture or null.
                takePicture(callback)
                return true
            }
        }
        // A missing URL extra becomes the empty string, so the cookie sync and loadUrl still run.
        val url = intent.getStringExtra("extra_webview_url") ?: ""
        // The page knows the user by the token cookie
        if (UserManager.isLogin()) {
            // Done before loadUrl so the first request of the page already carries the cookie.
            WebViewCookieManager.syncCookie(this, url, mapOf("hddtk" to UserManager.hddtk!!))
        }
        web_view.loadUrl(url)
    }

    /**
     * The right button opens the given intent or, failing that, the given page.
     */
    private fun setupRightButton() {
        val rightTitle = intent.getStringExtra("extra_custom_right_button_title")
        if (rightTitle.isNullOrEmpty()) return
        tv_right.visibility = View.VISIBLE
        tv_right.text = rightTitle
        tv_right.setOnClickListener {
            // Both extras are read at click time; an intent takes precedence over a URL, and with
            // neither the click does nothing.
            val rightIntent = intent.getParcelableExtra<Intent>("extra_custom_right_button_intent")
            val rightUrl = intent.getStringExtra("extra_custom_right_button_url")
            if (rightIntent != null) {
                startActivity(rightIntent)
            } else if (rightUrl != null) {
                WebViewBuilder(this, rightTitle, rightUrl).start()
            }
        }
    }

    /**
     * A page's file chooser gets a new picture from the camera, or nothing when the permissions
     * are refused or the capture fails.
     */
    private fun takePicture(callback: ValueCallback<Array<Uri>>) {
        val fm = getWebViewFragmentManager()
        // Reuses a helper already added under its tag, otherwise adds one; commitNow attaches it
        // before checkPermission is called on it.
        val helper = fm.findFragmentByTag(WebViewHelperFragment.TAG) as? WebViewHelperFragment
                ?: WebViewHelperFragment.newInstance().also { fm.beginTransaction().add(it, WebViewHelperFragment.TAG).commitNow() }
        // Each chooser replaces the callback on the shared helper, so only the latest request is
        // answered.
        helper.mCallback = object : WebViewHelperFragment.OnWebViewHelperCallback {
            override fun onTakePictureSuccess(uri: Uri) = callback.onReceiveValue(arrayOf(uri))
            override fun onTakePictureFailure() = callback.onReceiveValue(null)
        }
        // The first lambda runs when the permissions are granted; the second answers the page with
        // null when they are refused.
        helper.checkPermission({ helper.openFileChooserWithPermission() }, { callback.onReceiveValue(null) })
    }

    override fun onBackPressed() {
        // A forced finish leaves at once instead of going back through the page's history
        if (!forceFinish && web_view.canGoBack()) {
            web_view.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Gives IHddWebViewHost users the support fragment manager, which is where takePicture keeps
     * its helper.
     */
    override fun getWebViewFragmentManager(): FragmentManager = supportFragmentManager

    override fun onSetTitle(title: String?) {
        tv_title.text = title
    }

    override fun onPageFinished(url: String?) {
        Logger.d(TAG_WEB_VIEW, "[WebViewActivity] [onPageFinished] url=$url")
    }

    override fun onFinish() = finish()

    override fun getWebViewHost(): Activity = this
}
