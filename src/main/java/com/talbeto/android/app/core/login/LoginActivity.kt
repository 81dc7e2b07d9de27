/*
 * Collects the phone number and code, validates them with FormChecker and hands them to
 * LoginViewModel. The activity finishes when the view model signals success.
 */
package com.talbeto.android.app.core.login

import android.arch.lifecycle.Observer
import com.blankj.utilcode.constant.RegexConstants
import com.dradavio.android.app.R
import com.talbeto.android.app.databinding.ActivityLoginBinding
import com.talbeto.android.app.utils.FormChecker
import kotlinx.android.synthetic.main.activity_login.*
import kotlinx.android.synthetic.main.layout_toolbar.*
import xyz.lanrivo.mvvm.BaseActivity

/**
 * Login by phone number and code; on success the user is back where the login was asked for.
 */
class LoginActivity : BaseActivity<LoginViewModel, ActivityLoginBinding>() {

    override fun getContentViewResId() = R.layout.activity_login

    override fun onDataBinding() {
        setupActionBar(toolbar)
        tv_title.setText(R.string.login)
        // finish returns the user to the screen that opened login, and it runs only after a
        // successful response.
        viewModel.cmdLoginSuccess.observe(this, Observer { finish() })
        btn_login.setOnClickListener {
            val phone = et_phone.text.toString()
            val code = et_code.text.toString()
            // The checks run in order and stop at the first failure: phone present, phone matching
            // the simple mobile pattern, code present, then agreement box ticked. The request is
            // sent only when all four pass.
            if (FormChecker.isNotEmpty(phone, R.string.phone)
                    && FormChecker.isRegexMatch(RegexConstants.REGEX_MOBILE_SIMPLE, phone, R.string.phone)
                    && FormChecker.isNotEmpty(code, R.string.verify_code)
                    && FormChecker.isAgreePolicy(cb_agreement.isChecked, R.string.user_agreement)) {
                viewModel.login(this, phone, code)
            }
        }
    }
}
