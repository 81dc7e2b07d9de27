package com.talbeto.android.app.manager

import android.content.Context
import com.talbeto.android.app.core.webview.WebViewBuilder
import com.talbeto.android.app.http.ApiClient

/**
 * Every variant but the main one buys membership on the plain purchase page.
 */
class DefaultProduct : IProduct {
    override fun buyVIP(context: Context, canAskLoan: Boolean) {
        WebViewBuilder(context, "开通会员", ApiClient.buildUrl("/#/vip/buy")).start()
    }
}
