/*
 * Shows one voucher center tab, created by newInstance with a category refId kept in its
 * arguments. It loads that category's options into a 3-column grid and re-checks the typed phone
 * number on every edit to switch the rows' selectable state. A tapped option opens the item page
 * with the refId and phone as query parameters.
 */
package com.talbeto.android.app.core.vc

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.blankj.utilcode.util.RegexUtils
import com.dradavio.android.app.R
import com.talbeto.android.app.HddApplication
import com.talbeto.android.app.adapter.VoucherCenterAdapter
import com.talbeto.android.app.databinding.FragmentVoucherCenterBinding
import com.talbeto.android.app.ext.textWatcher
import com.talbeto.android.app.manager.UrlConfigStore
import kotlinx.android.synthetic.main.fragment_voucher_center.*
import xyz.lanrivo.mvvm.BaseDataBindingFragment

/**
 * One tab of the voucher center: the options of its category, which can be bought once a valid
 * phone number is typed.
 */
class VoucherCenterFragment : BaseDataBindingFragment<VoucherCenterViewModel, FragmentVoucherCenterBinding>() {

    private val adapter = VoucherCenterAdapter(false, null)

    override fun getContentViewResId() = R.layout.fragment_voucher_center

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recycler_view.layoutManager = GridLayoutManager(context, 3)
        recycler_view.adapter = adapter
        et_phone.textWatcher {
            // Every edit redraws all rows, because the selectable state applies to each of them.
            adapter.setSelect(RegexUtils.isMobileSimple(it))
            adapter.notifyDataSetChanged()
        }
        // Only selectable rows are clickable, so a tap always comes with a valid phone number
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let {
                HddApplication.instance.openUrl(getHostActivity(),
                        "${UrlConfigStore.instance.itemUrl}?refId=${it.refId}&phone=${et_phone.text}")
            }
        }
        viewModel.cmdOptions.observe(this, Observer { adapter.setNewData(it) })
        // A fragment created without newInstance has no refId and requests the empty string.
        viewModel.loadOptions(arguments?.getString(REF_ID) ?: "")
    }

    companion object {
        private const val REF_ID = "refId"

        fun newInstance(refId: String) = VoucherCenterFragment().apply {
            // The framework restores arguments with the fragment, so the refId survives
            // recreation.
            arguments = Bundle().apply { putString(REF_ID, refId) }
        }
    }
}
