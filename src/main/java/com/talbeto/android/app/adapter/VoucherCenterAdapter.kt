/*
 * Binds each CatBean to a list row, showing its title and description, and styles every row in one
 * shared selected or unselected look chosen by a single adapter-wide flag. The flag starts from
 * the constructor value and changes only through setSelect. convert reads the flag only when a row
 * binds, so rows already on screen keep their old look until they are rebound.
 */
package com.talbeto.android.app.adapter

import android.support.v4.content.ContextCompat
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talbeto.android.app.entity.response.CatBean
import com.dradavio.android.app.R

/**
 * 优惠券中心列表（选项区域）Adapter
 */
class VoucherCenterAdapter(private val mDefaultSelect: Boolean, list: List<CatBean>?) :
    BaseQuickAdapter<CatBean, BaseViewHolder>(R.layout.item_voucher_center_list, list) {

    /**
     * One flag for the whole list rather than per item, so every row always shares the same state.
     */
    private var mSelected = mDefaultSelect

    override fun convert(helper: BaseViewHolder, item: CatBean) {
        helper.setText(R.id.tv_original_price, item.title)
        helper.setText(R.id.tv_price, item.description)

        // When selected, the price area is both selected and clickable and both texts get the same
        // tint. When unselected, both view flags are cleared and the title and description get two
        // different colors.
        if (mSelected) {
            val price = helper.getView<View>(R.id.cl_select_price)
            price.isSelected = true
            price.isClickable = true
            helper.setTextColor(
                R.id.tv_original_price,
                ContextCompat.getColor(mContext, R.color.fffd850a)
            )
            helper.setTextColor(
                R.id.tv_price,
                ContextCompat.getColor(mContext, R.color.fffd850a)
            )

        } else {
            val price = helper.getView<View>(R.id.cl_select_price)
            price.isSelected = false
            price.isClickable = false
            helper.setTextColor(
                R.id.tv_original_price,
                ContextCompat.getColor(mContext, R.color.ff333333)
            )
            helper.setTextColor(
                R.id.tv_price,
                ContextCompat.getColor(mContext, R.color.ffbdbdbd)
            )
        }
    }

    /**
     * Only stores the flag and triggers no refresh, so a new value shows on a row only when that
     * row next binds.
     */
    fun setSelect(selected: Boolean) {
        mSelected = selected
    }
}
