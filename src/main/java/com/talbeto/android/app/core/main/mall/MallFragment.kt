/*
 * Shows the home tab as a 6-column grid filled from MallViewModel.cmdFeedData, with each item's
 * width taken from its spanSize. MallAdapter sends feed taps back here, where they are dispatched
 * by the type of the tapped object. While started, the fragment listens on EventBus for
 * new-notification pushes and asks the view model to check for notifications. cmdOpenNotification
 * opens the notification center.
 */
package com.talbeto.android.app.core.main.mall

import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.dradavio.android.app.R
import com.talbeto.android.app.HddApplication
import com.talbeto.android.app.constants.CatConstants
import com.talbeto.android.app.core.category.all.AllCategoryActivity
import com.talbeto.android.app.core.notification.NtfCenterActivity
import com.talbeto.android.app.core.vc.VoucherCenterActivity
import com.talbeto.android.app.databinding.FragmentHomeBinding
import com.talbeto.android.app.entity.event.MessageEvent
import com.talbeto.android.app.entity.response.CatBean
import com.talbeto.android.app.entity.response.MallHomeBanner
import com.talbeto.android.app.entity.response.RootCatBean
import com.talbeto.android.app.manager.UrlConfigStore
import com.talbeto.android.app.push.JPushReceiver
import kotlinx.android.synthetic.main.fragment_home.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.lanrivo.mvvm.BaseDataBindingFragment
import xyz.lanrivo.util.FragmentViewModelHelper

/**
 * The home tab: the feed on a 6-span grid, the cart and the message icon.
 */
class MallFragment : BaseDataBindingFragment<MallViewModel, FragmentHomeBinding>() {

    private val adapter = MallAdapter { onFeedItemClick(it) }

    override fun getContentViewResId() = R.layout.fragment_home

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recycler_view.layoutManager = GridLayoutManager(context, 6).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // A position with no feed item gets all 6 spans. An item with spanSize 3 takes
                // half a row, and one with 2 takes a third.
                override fun getSpanSize(position: Int) = adapter.getItem(position)?.spanSize ?: 6
            }
        }
        recycler_view.adapter = adapter
        tv_cart.setOnClickListener { HddApplication.instance.openUrl(getHostActivity(), UrlConfigStore.instance.cartUrl) }
        viewModel.cmdFeedData.observe(this, Observer { adapter.setNewData(it) })
        viewModel.cmdOpenNotification.observe(this, Observer {
            FragmentViewModelHelper.startActivity(this, NtfCenterActivity::class.java)
        })
        // The feed is reloaded each time the view is created.
        viewModel.onRefresh()
    }

    override fun onStart() {
        super.onStart()
        // This registration is paired with the unregister in onStop, since EventBus refuses to
        // register the same subscriber twice.
        EventBus.getDefault().register(this)
        // Checking on every start picks up notifications that arrived while the fragment was
        // stopped and not subscribed.
        viewModel.checkNewNotification()
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Other event codes are ignored.
        if (event.code == JPushReceiver.CODE_NEW_NOTIFICATION) {
            viewModel.checkNewNotification()
        }
    }

    /**
     * Goods open the item page with their refId as a query parameter, and banners open their own
     * link. Root categories open the voucher center when their refId equals the voucher center
     * constant, and the category list otherwise. Any other type is ignored.
     */
    private fun onFeedItemClick(data: Any) {
        val activity = getHostActivity()
        when (data) {
            is CatBean -> HddApplication.instance.openUrl(activity, "${UrlConfigStore.instance.itemUrl}?refId=${data.refId}")
            is MallHomeBanner -> HddApplication.instance.openUrl(activity, data.link)
            is RootCatBean -> if (data.refId == CatConstants.VOUCHER_CENTER) {
                startActivity(Intent(activity, VoucherCenterActivity::class.java)
                        .putExtra(VoucherCenterActivity.DEFAULT_REF_ID, data.refId))
            } else {
                startActivity(Intent(activity, AllCategoryActivity::class.java).putExtra(AllCategoryActivity.REF_ID, data.refId))
            }
        }
    }
}
