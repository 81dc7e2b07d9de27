package com.talbeto.android.app.entity.response

import com.google.gson.JsonElement

/**
 * The home feed: its sections in server order and the item and cart page URLs.
 */
data class MallHomeCatRes(
    val itemHomeUrlConfigVO: ItemHomeUrlConfigVO = ItemHomeUrlConfigVO(),
    val component: List<MallHomeCatSection> = emptyList()
)

data class ItemHomeUrlConfigVO(
    val itemUrl: String = "",
    val cartUrl: String = ""
)

/**
 * values holds the section's children, parsed by type; limitDate (ms) ends a periodDiscount.
 */
data class MallHomeCatSection(
    val type: String = "",
    val title: String? = null,
    val subTitle: String? = null,
    val limitDate: Long = 0L,
    val values: JsonElement? = null
)
