/*
 * Shows the member's status, price and description, and starts a purchase. onDataBinding sets up
 * the toolbar and title, registers the membership observer and wires the buy button, and only then
 * requests the membership. A purchase goes through the product that ProductFactory builds for this
 * package name, and the product is told whether UrlConfigStore allows asking for a loan.
 */
package com.talbeto.android.app.core.vip

import android.arch.lifecycle.Observer
import com.blankj.utilcode.util.TimeUtils
import com.dradavio.android.app.R
import com.talbeto.android.app.databinding.ActivityVipBinding
import com.talbeto.android.app.entity.response.MembershipRes
import com.talbeto.android.app.manager.ProductFactory
import com.talbeto.android.app.manager.UrlConfigStore
import kotlinx.android.synthetic.main.activity_vip.*
import kotlinx.android.synthetic.main.layout_toolbar.*
import xyz.lanrivo.mvvm.BaseActivity
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Membership: its state and price, and the purchase of this app variant.
 */
class VipActivity : BaseActivity<VipViewModel, ActivityVipBinding>() {

    override fun getContentViewResId() = R.layout.activity_vip

    override fun onDataBinding() {
        setupActionBar(toolbar)
        tv_title.setText(R.string.vip_center)
        // res?.let drops a null emission, so the views keep their last texts.
        viewModel.cmdMemberShip.observe(this, Observer { res -> res?.let { showMembership(it) } })
        btn_buy.setOnClickListener {
            ProductFactory.createProduct(packageName).buyVIP(this, UrlConfigStore.instance.canAskLoan())
        }
        viewModel.loadVipInfo(this)
    }

    private fun showMembership(res: MembershipRes) {
        // "normal" shows the end time as yyyy-MM-dd in the device locale followed by the expiry
        // suffix; "expired" and any other status, null included, get fixed texts.
        tv_vip_status.text = when (res.status) {
            "normal" -> TimeUtils.millis2String(res.endTime, SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())) + "到期"
            "expired" -> "会员已过期"
            else -> "未开通会员"
        }
        tv_vip_price.text = res.price
        tv_vip_desc.text = res.description
    }
}
