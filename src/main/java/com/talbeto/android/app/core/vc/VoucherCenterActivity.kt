/*
 * Shows voucher categories as tabs in a view pager, with one VoucherCenterFragment per category
 * constant. onDataBinding runs initData before initView, so both lists are filled before the
 * adapter and tab layout are built from them. initData also picks the starting tab from the
 * DEFAULT_REF_ID extra.
 */
package com.talbeto.android.app.core.vc

import android.os.Bundle
import android.support.v4.app.Fragment
import com.talbeto.android.app.constants.CatConstants
import com.talbeto.android.app.core.HddFragmentAdapter
import com.talbeto.android.app.core.vc.record.VoucherRecordsActivity
import com.talbeto.android.app.databinding.ActivityVoucherCenterBinding
import com.talbeto.android.app.manager.UserManager
import com.dradavio.android.app.R
import kotlinx.android.synthetic.main.activity_voucher_center.*
import xyz.lanrivo.helper.ActivityViewModelHelper
import xyz.lanrivo.mvvm.BaseActivity
import xyz.lanrivo.mvvm.BaseViewModel

class VoucherCenterActivity : BaseActivity<BaseViewModel, ActivityVoucherCenterBinding>() {

    override fun getContentViewResId(): Int {
        return R.layout.activity_voucher_center
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar(toolbar)
    }

    override fun onDataBinding() {
        initData()
        initView()
        tv_recharge_record.setOnClickListener {
            // The records screen is started only inside the UserManager.login block, not directly
            // on click.
            UserManager.login {
                ActivityViewModelHelper.startActivity(this, VoucherRecordsActivity::class.java)
            }
        }
    }

    /**
     * Kept parallel with tabTitles: index i of one list pairs with index i of the other.
     */
    private var fragmentList: MutableList<Fragment> = ArrayList()
    private var tabTitles: MutableList<String> = ArrayList()
    private lateinit var fragmentAdapter: HddFragmentAdapter
    /**
     * Starting tab index; for example, a ref id equal to CatConstants.VOUCHER_CENTER gives 1.
     */
    private var position = 0

    private fun initData() {
        listOf(
                "话费" to CatConstants.VC_VOICE, "流量" to CatConstants.VOUCHER_CENTER
        ).let { tabs ->
            tabs.forEach {
                tabTitles.add(it.first)
                fragmentList.add(VoucherCenterFragment.newInstance(it.second))
            }
            // -1 when the requested ref id matches no tab
            position = tabs.indexOfFirst { it.second == intent.getStringExtra(DEFAULT_REF_ID) }
        }
    }

    private fun initView() {
        fragmentAdapter = HddFragmentAdapter(supportFragmentManager, fragmentList, tabTitles)
        viewpager.adapter = fragmentAdapter
        tab_layout.setupWithViewPager(tabTitles, viewpager)
        // With -1 the current item is left unset, so the pager keeps its first page.
        if (position != -1) {
            viewpager.currentItem = position
        }
    }

    companion object {

        /**
         * Intent extra key whose value is matched against each tab's category constant.
         */
        const val DEFAULT_REF_ID = "default_ref_id"
    }

}
