/*
 * Binds the home feed's mixed items. init maps each item type to a layout, and convert binds it.
 * List types get a nested RecyclerView whose children go through bindChild, title types get their
 * text, type 9 gets a title and a countdown limit, and single goods and advertisements go to
 * bindChild directly. bindChild sets the title and image and passes the tapped object to
 * onItemClick.
 */
package com.talbeto.android.app.core.main.mall

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dradavio.android.app.R
import com.talbeto.android.app.entity.response.CatBean
import com.talbeto.android.app.entity.response.MallHomeBanner
import com.talbeto.android.app.entity.response.RootCatBean
import com.talbeto.android.app.utils.databinding.DataBindingAdapters

/**
 * The home feed's item types as MallViewModel makes them: 1 banners, 2 root categories and 4 goods
 * (each a whole list, shown in a row), 3, 5 and 8 titles, 9 the period discount's header with its
 * countdown, 6, 7 and 10 goods, 11 an advertisement, 12 the end of the feed. Banners,
 * advertisements, categories and goods go to onItemClick when tapped.
 */
class MallAdapter(private val onItemClick: (Any) -> Unit) :
    BaseMultiItemQuickAdapter<MallHomeMultiItem, BaseViewHolder>(listOf()) {

    init {
        listOf(1, 2, 4).forEach { addItemType(it, R.layout.recycler_item_mall_list) }
        listOf(3, 5, 8).forEach { addItemType(it, R.layout.recycler_item_mall_header) }
        addItemType(9, R.layout.recycler_item_mall_discount_header)
        listOf(6, 7, 10).forEach { addItemType(it, R.layout.recycler_item_mall_goods) }
        // Type 11 reuses the banner layout but is bound as a single child, not as a row.
        addItemType(11, R.layout.recycler_item_mall_banner)
        // Type 12 has no branch in convert, so its layout is shown as inflated.
        addItemType(12, R.layout.recycler_item_mall_1_2)
    }

    override fun convert(helper: BaseViewHolder, item: MallHomeMultiItem) {
        when (item.itemType) {
            1 -> bindRow(helper, item.data, R.layout.recycler_item_mall_banner)
            2, 4 -> bindRow(helper, item.data, R.layout.recycler_item_mall_goods)
            3, 5, 8 -> helper.setText(R.id.tv_title, item.data as String?)
            9 -> {
                // Type 9's data must be a Pair of a title and a Long limit in milliseconds; a null
                // or non-Long second value fails the cast.
                val header = item.data as Pair<*, *>
                helper.setText(R.id.tv_title, header.first as String?)
                helper.getView<CountDownTextView>(R.id.tv_count_down).limitDateMs = header.second as Long
            }
            // data must not be null for these types, or the !! throws.
            6, 7, 10, 11 -> bindChild(helper, item.data!!)
        }
    }

    /**
     * Banners scroll sideways one at a time; categories and goods share the row's width.
     */
    private fun bindRow(helper: BaseViewHolder, children: Any?, layoutResId: Int) {
        val list = (children as List<*>).filterNotNull()
        val row = helper.getView<RecyclerView>(R.id.rv_list)
        row.layoutManager = if (layoutResId == R.layout.recycler_item_mall_banner) {
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        } else {
            // The span count equals the child count, so four categories each take a quarter of the
            // row. It is at least 1 because a grid with 0 spans is rejected, which an empty list
            // would otherwise produce.
            GridLayoutManager(mContext, Math.max(1, list.size))
        }
        // A new inner adapter is made on every bind, so a recycled row never shows the previous
        // item's children.
        row.adapter = object : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, list) {
            override fun convert(helper: BaseViewHolder, item: Any) = bindChild(helper, item)
        }
    }

    private fun bindChild(helper: BaseViewHolder, data: Any) {
        val (title, imageUrl) = when (data) {
            is MallHomeBanner -> data.title to data.imageUrl
            is RootCatBean -> data.title to data.imageUrl
            is CatBean -> {
                // Only CatBean sets tv_desc; other types leave that view unchanged.
                helper.setText(R.id.tv_desc, data.description)
                data.title to data.imageUrl
            }
            else -> "" to null
        }
        helper.setText(R.id.tv_title, title)
        DataBindingAdapters.loadNetworkImage(helper.getView(R.id.iv_image), imageUrl)
        // The listener is set again on each bind, replacing the one left from the view's previous
        // item.
        helper.itemView.setOnClickListener { onItemClick(data) }
    }
}
