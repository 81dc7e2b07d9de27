/*
 * Callbacks a web view's host implements: FragmentManager and Activity access, plus title,
 * page-finished and finish events.
 */
package com.talbeto.android.app.core.webview

import android.app.Activity
import android.support.v4.app.FragmentManager

interface IHddWebViewHost {
    fun getWebViewFragmentManager(): FragmentManager
    fun onSetTitle(title: String?)
    fun onPageFinished(url: String?)
    fun onFinish()

    fun getWebViewHost(): Activity
}
