/*
 * Lists the user's loan records from LoanViewModel and opens LoanRecordDetailActivity for a tapped
 * record. The list is requested each time the fragment's view is created, and each result replaces
 * the adapter's data.
 */
package com.talbeto.android.app.core.loan

import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.dradavio.android.app.R
import com.talbeto.android.app.core.loan.detail.LoanRecordDetailActivity
import com.talbeto.android.app.databinding.FragmentLoanRecordBinding
import com.talbeto.android.app.databinding.RecyclerItemLoanRecordBinding
import com.talbeto.android.app.entity.response.LoanRecordBean
import kotlinx.android.synthetic.main.fragment_loan_record.*
import xyz.lanrivo.mvvm.BaseDataBindingFragment
import xyz.lanrivo.recycler.BaseDataBindingAdapter

/**
 * The user's loans; a loan opens its detail.
 */
class LoanFragment : BaseDataBindingFragment<LoanViewModel, FragmentLoanRecordBinding>() {

    /**
     * An anonymous subclass fixes the row type, so each LoanRecordBean is bound into
     * recycler_item_loan_record.
     */
    private val adapter = object :
        BaseDataBindingAdapter<LoanRecordBean, RecyclerItemLoanRecordBinding>(R.layout.recycler_item_loan_record) {}

    override fun getContentViewResId() = R.layout.fragment_loan_record

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recycler_view.layoutManager = LinearLayoutManager(context)
        recycler_view.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let {
                // The detail screen receives the record only as its refId, under the key "refId".
                startActivity(Intent(context, LoanRecordDetailActivity::class.java).putExtra("refId", it.refId))
            }
        }
        viewModel.cmdRecords.observe(this, Observer { adapter.setNewData(it) })
        viewModel.loadRecords()
    }
}
