/*
 * Shows the notification list. The activity sets up the toolbar and a linear list, observes
 * cmdNotifications, then asks NtfCenterViewModel to load, passing itself as the ILoading. Each
 * result replaces the adapter's data.
 */
package com.talbeto.android.app.core.notification

import android.arch.lifecycle.Observer
import android.support.v7.widget.LinearLayoutManager
import com.dradavio.android.app.R
import com.talbeto.android.app.databinding.ActivityNtfCenterBinding
import com.talbeto.android.app.databinding.RecyclerItemNotificationBinding
import com.talbeto.android.app.entity.response.NotificationBean
import kotlinx.android.synthetic.main.activity_ntf_center.*
import kotlinx.android.synthetic.main.layout_toolbar.*
import xyz.lanrivo.mvvm.BaseActivity
import xyz.lanrivo.recycler.BaseDataBindingAdapter

/**
 * The notification list.
 */
class NtfCenterActivity : BaseActivity<NtfCenterViewModel, ActivityNtfCenterBinding>() {

    /**
     * An anonymous subclass fixes NotificationBean as the row type bound into
     * recycler_item_notification.
     */
    private val adapter = object :
        BaseDataBindingAdapter<NotificationBean, RecyclerItemNotificationBinding>(R.layout.recycler_item_notification) {}

    override fun getContentViewResId() = R.layout.activity_ntf_center

    override fun onDataBinding() {
        setupActionBar(toolbar)
        tv_title.setText(R.string.notification_center)
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = adapter
        viewModel.cmdNotifications.observe(this, Observer { adapter.setNewData(it) })
        // The list is fetched on each creation of the activity, including after it is recreated.
        viewModel.loadNotifications(this)
    }
}
