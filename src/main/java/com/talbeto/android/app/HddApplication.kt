package com.talbeto.android.app

import android.app.Activity
import android.app.Application
import com.blankj.utilcode.util.Utils
import com.talbeto.android.app.core.webview.WebViewBuilder

class HddApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
    }

    /**
     * Opens a web page of the app in WebViewActivity; the page gives the title.
     */
    fun openUrl(activity: Activity, url: String) {
        WebViewBuilder(activity, "", url).start()
    }

    companion object {
        lateinit var instance: HddApplication
            private set
    }
}
