package com.talbeto.android.app.constants

/*
 * 日志Tag
 */

/**
 * 整个项目
 */
const val TAG_APP = "MainApp"
/**
 * 网络
 */
const val TAG_NETWORK = "OkHttp"
/**
 * WebView
 */
const val TAG_WEB_VIEW = "WebView"
