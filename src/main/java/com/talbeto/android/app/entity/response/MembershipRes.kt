package com.talbeto.android.app.entity.response

/**
 * status is waitForOpen, normal or expired; endTime in ms.
 */
data class MembershipRes(
    val status: String = "",
    val endTime: Long = 0L,
    val price: String = "",
    val description: String = ""
)
