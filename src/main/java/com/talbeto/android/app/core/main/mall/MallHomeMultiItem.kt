package com.talbeto.android.app.core.main.mall

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One item of the home feed: its view type (1 to 12), its span out of 6 and what it shows.
 */
class MallHomeMultiItem(private val type: Int, val spanSize: Int, val data: Any?) : MultiItemEntity {
    override fun getItemType() = type
}
