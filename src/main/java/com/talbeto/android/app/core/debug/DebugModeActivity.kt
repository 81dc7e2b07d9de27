/*
 * Shows debug information as plain text, built from three lists of label and value pairs from
 * HRDeviceUtils: app info, device info and app config, in that order.
 */
package com.talbeto.android.app.core.debug

import com.dradavio.android.app.R
import com.talbeto.android.app.databinding.ActivityDebugModeBinding
import com.talbeto.android.app.utils.HRDeviceUtils
import kotlinx.android.synthetic.main.activity_debug_mode.*
import kotlinx.android.synthetic.main.layout_toolbar.*
import xyz.lanrivo.mvvm.BaseActivity
import xyz.lanrivo.mvvm.BaseViewModel

/**
 * The app, device and config information, reached by the SOS pattern on the Mine tab's version.
 */
class DebugModeActivity : BaseActivity<BaseViewModel, ActivityDebugModeBinding>() {

    override fun getContentViewResId() = R.layout.activity_debug_mode

    override fun onDataBinding() {
        setupActionBar(toolbar)
        tv_title.setText(R.string.debug_mode)
        // Each pair becomes a "label: value" line, and the groups are separated by a blank line.
        // For example, [(a, 1)] and [(b, 2)] give "a: 1", an empty line, then "b: 2".
        tv_debug_info.text = listOf(HRDeviceUtils.getAppInfo(this), HRDeviceUtils.getDeviceInfo(this), HRDeviceUtils.getAppConfig(this))
                .joinToString("\n\n") { list -> list.joinToString("\n") { "${it.first}: ${it.second}" } }
    }
}
