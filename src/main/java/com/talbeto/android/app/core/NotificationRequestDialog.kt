/*
 * Bottom sheet that invites the user to open this app's system details settings page. The positive
 * button launches that page for a fixed package name and then closes the sheet; the negative
 * button only closes it. Touching outside does not cancel it, and it also dismisses itself
 * whenever it stops.
 */
package com.talbeto.android.app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.IntentUtils
import com.dradavio.android.app.R
import kotlinx.android.synthetic.main.dialog_notification_request.*
import xyz.lanrivo.mvvm.BaseBottomSheetDialogFragment

/**
 * 引导系统通知
 */
class NotificationRequestDialog : BaseBottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate
        // rather than in a later callback.
        setStyle(STYLE_NO_TITLE, R.style.MyDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_notification_request, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        btnPositive.setOnClickListener {
            //启动自己app设置
            startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent("com.dradavio.android.app"))
            dismiss()
        }

        btnNegative.setOnClickListener {
            dismiss()
        }
    }

    override fun onStop() {
        super.onStop()
        // Dismissing with state loss allowed avoids the exception a plain dismiss can raise once
        // instance state has been saved.
        dismissAllowingStateLoss()
    }

    companion object {
        const val TAG = "NotificationRequestDialog"

        fun newInstance(): NotificationRequestDialog {
            return NotificationRequestDialog()
        }
    }

}
