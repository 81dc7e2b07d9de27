/*
 * Shows the user's coupons as a sectioned list. The activity connects a section adapter to the
 * view model's cmdCoupons event, then asks the view model to load, passing itself as the ILoading
 * that the request reports to. Each result replaces all of the adapter's data.
 */
package com.talbeto.android.app.core.coupon

import android.arch.lifecycle.Observer
import android.support.v7.widget.LinearLayoutManager
import com.dradavio.android.app.R
import com.talbeto.android.app.databinding.ActivityMyCouponBinding
import com.talbeto.android.app.databinding.RecyclerItemMyCouponBinding
import com.talbeto.android.app.databinding.RecyclerSectionMyCouponBinding
import com.talbeto.android.app.entity.response.CouponBean
import kotlinx.android.synthetic.main.activity_my_coupon.*
import kotlinx.android.synthetic.main.layout_toolbar.*
import xyz.lanrivo.mvvm.BaseActivity
import xyz.lanrivo.recycler.BaseSectionDataBindingAdapter

/**
 * The user's coupons in sections.
 */
class MyCouponActivity : BaseActivity<MyCouponViewModel, ActivityMyCouponBinding>() {

    /**
     * An anonymous subclass fixes the generic types: CouponBean rows and String section headers.
     * The item layout comes first and the section layout second, in the same order as the binding
     * types.
     */
    private val adapter = object : BaseSectionDataBindingAdapter<CouponBean, String, RecyclerItemMyCouponBinding,
            RecyclerSectionMyCouponBinding>(R.layout.recycler_item_my_coupon, R.layout.recycler_section_my_coupon) {}

    override fun getContentViewResId() = R.layout.activity_my_coupon

    override fun onDataBinding() {
        setupActionBar(toolbar)
        tv_title.setText(R.string.my_coupon)
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = adapter
        viewModel.cmdCoupons.observe(this, Observer { adapter.setNewData(it) })
        viewModel.loadCoupons(this)
    }
}
