package com.talbeto.android.app.entity.response

/**
 * A banner or advertisement: an image that opens link.
 */
data class MallHomeBanner(
    val title: String = "",
    val imageUrl: String? = null,
    val link: String = ""
)
