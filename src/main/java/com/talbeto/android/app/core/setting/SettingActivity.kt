/*
 * Shows the settings screen, whose one button either starts login or, after a confirmation dialog,
 * logs the user out, and then closes the screen. Login state is read from UserManager when the
 * view is set up and again on each click, so the label and the action follow the state at that
 * moment.
 */
package com.talbeto.android.app.core.setting

import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v7.app.AlertDialog
import com.talbeto.android.app.manager.UserManager
import com.dradavio.android.app.R
import kotlinx.android.synthetic.main.activity_setting.*
import xyz.lanrivo.mvvm.BaseActivity
import xyz.lanrivo.mvvm.BaseViewModel

class SettingActivity : BaseActivity<BaseViewModel, ViewDataBinding>() {
    override fun getContentViewResId() = R.layout.activity_setting
    override fun onDataBinding() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        setupActionBar(toolbar)   //为activity添加Toolbar
        tv_title.text = "个人设置"
        // The label changes only when logged out; otherwise the layout's own text stays.
        if (!UserManager.isLogin()) tv_logout.text = "点击登录"
        tv_logout.setOnClickListener {
            if (!UserManager.isLogin()) {
                UserManager.login()
                finish()
            }else {
                AlertDialog.Builder(this, R.style.HddAlertDialog)
                        .setMessage("是否确定退出登录")
                        .setPositiveButton("退出登录") { _, _ ->
                            if (UserManager.isLogin()) {
                                // The state is checked again because it may have changed while the
                                // dialog was open.
                                UserManager.logout(this)
                            }
                            finish()
                        }
                        .setNegativeButton("取消", null)
                        .create()
                        .show()
            }
        }
    }
}
