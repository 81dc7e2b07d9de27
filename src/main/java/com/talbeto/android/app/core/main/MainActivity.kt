/*
 * Switches between the home and Mine tabs by replacing the fragment in fl_container and recoloring
 * the two tab labels. Every time the screen is set up, it checks whether the app's notifications
 * are enabled.
 */
package com.talbeto.android.app.core.main

import android.support.v4.app.Fragment
import android.support.v4.app.NotificationManagerCompat
import com.dradavio.android.app.R
import com.talbeto.android.app.core.NotificationRequestDialog
import com.talbeto.android.app.core.main.mall.MallFragment
import com.talbeto.android.app.core.main.mine.MineFragment
import com.talbeto.android.app.databinding.ActivityMainBinding
import kotlinx.android.synthetic.main.activity_main.*
import xyz.lanrivo.extension.compatColor
import xyz.lanrivo.mvvm.BaseActivity
import xyz.lanrivo.mvvm.BaseViewModel

/**
 * The main screen: the home tab and the Mine tab.
 */
class MainActivity : BaseActivity<BaseViewModel, ActivityMainBinding>() {

    /**
     * Both tab fragments are built once and reused. Index 0 is the home tab and 1 is Mine,
     * matching the click listeners.
     */
    private val tabs: List<Fragment> = listOf(MallFragment(), MineFragment())

    override fun getContentViewResId() = R.layout.activity_main

    override fun onDataBinding() {
        tv_tab_home.setOnClickListener { showTab(0) }
        tv_tab_mine.setOnClickListener { showTab(1) }
        showTab(0)
        // New messages go unseen while the app's notifications are off, so the user is asked to
        // turn them on
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            NotificationRequestDialog.newInstance().show(supportFragmentManager, NotificationRequestDialog.TAG)
        }
    }

    /**
     * index must be 0 or 1; any other value is outside tabs and throws. Because replace removes
     * the fragment being shown, switching back creates its view again.
     */
    private fun showTab(index: Int) {
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, tabs[index]).commit()
        tv_tab_home.setTextColor(compatColor(if (index == 0) R.color.fffd850a else R.color.ff333333))
        tv_tab_mine.setTextColor(compatColor(if (index == 1) R.color.fffd850a else R.color.ff333333))
    }
}
