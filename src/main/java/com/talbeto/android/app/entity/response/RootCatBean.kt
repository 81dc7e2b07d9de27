package com.talbeto.android.app.entity.response

/**
 * A category; root categories lead to their detail list.
 */
data class RootCatBean(
    val refId: String = "",
    val title: String = "",
    val imageUrl: String? = null
)
