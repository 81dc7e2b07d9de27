/*
 * Shows the user's voucher purchase records in sections. VoucherRecordsViewModel.cmdRecords feeds
 * a section adapter with VoucherRecordBean rows and String headers. The load starts with the
 * activity passed as the ILoading, and each result replaces the adapter's data.
 */
package com.talbeto.android.app.core.vc.record

import android.arch.lifecycle.Observer
import android.support.v7.widget.LinearLayoutManager
import com.dradavio.android.app.R
import com.talbeto.android.app.databinding.ActivityVoucherRecordsBinding
import com.talbeto.android.app.databinding.ItemSectionRecordsBinding
import com.talbeto.android.app.databinding.ItemSectionRecordsHeaderBinding
import com.talbeto.android.app.entity.response.VoucherRecordBean
import kotlinx.android.synthetic.main.activity_voucher_records.*
import kotlinx.android.synthetic.main.layout_toolbar.*
import xyz.lanrivo.mvvm.BaseActivity
import xyz.lanrivo.recycler.BaseSectionDataBindingAdapter

/**
 * The vouchers the user bought, in sections.
 */
class VoucherRecordsActivity : BaseActivity<VoucherRecordsViewModel, ActivityVoucherRecordsBinding>() {

    /**
     * item_section_records binds each record and item_section_records_header binds each section
     * title, in the same order as the row and header binding types.
     */
    private val adapter = object : BaseSectionDataBindingAdapter<VoucherRecordBean, String, ItemSectionRecordsBinding,
            ItemSectionRecordsHeaderBinding>(R.layout.item_section_records, R.layout.item_section_records_header) {}

    override fun getContentViewResId() = R.layout.activity_voucher_records

    override fun onDataBinding() {
        setupActionBar(toolbar)
        tv_title.setText(R.string.recharge_record)
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = adapter
        viewModel.cmdRecords.observe(this, Observer { adapter.setNewData(it) })
        viewModel.loadRecords(this)
    }
}
