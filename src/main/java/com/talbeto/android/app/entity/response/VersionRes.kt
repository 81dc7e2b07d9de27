package com.talbeto.android.app.entity.response

/**
 * status 0: up to date, 2: an upgrade that may be skipped, any other: a required upgrade.
 */
data class VersionRes(
    val status: Int = 0,
    val version: String = "",
    val updateInfo: String = "",
    val channelUrl: String? = null,
    val wechatId: String? = null,
    val wechatName: String? = null
)
