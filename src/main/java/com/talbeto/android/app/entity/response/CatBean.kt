package com.talbeto.android.app.entity.response

/**
 * A goods item of a category or a feed section.
 */
data class CatBean(
    val refId: String = "",
    val title: String = "",
    val description: String = "",
    val imageUrl: String? = null
)
