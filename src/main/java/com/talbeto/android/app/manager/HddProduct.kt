package com.talbeto.android.app.manager

import android.content.Context
import com.talbeto.android.app.core.webview.WebViewBuilder
import com.talbeto.android.app.http.ApiClient

/**
 * The main variant's purchase page also offers paying by loan when the user may ask for one.
 */
class HddProduct : IProduct {
    override fun buyVIP(context: Context, canAskLoan: Boolean) {
        WebViewBuilder(context, "开通会员", ApiClient.buildUrl("/#/vip/buy?canAskLoan=$canAskLoan")).start()
    }
}
