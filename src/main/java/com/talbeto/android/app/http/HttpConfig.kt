package com.talbeto.android.app.http

import android.os.Build

object HttpConfig {
    const val DOMAIN_UAT: String = "https://portal.example/"
    const val DOMAIN_SIT: String = "http://portal-test.example/"

    const val DOMAIN_H5_UAT: String = "https://h5.example/"
    const val DOMAIN_H5_SIT: String = "http://h5-test.example/"

    /**
     * Both domains point at UAT; change DOMAIN and DOMAIN_H5 together.
     */
    val DOMAIN: String = DOMAIN_UAT

    val DOMAIN_H5: String = DOMAIN_H5_UAT

    /**
     * The app's User-Agent: sent with every API call, and added to a web page's own when asked.
     */
    val userAgent: String = "com.dradavio.android.app/1.1.8 (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
}
