/*
 * Hosts LoanFragment under a toolbar. The list itself lives in the fragment, so this activity
 * needs only the base view model.
 */
package com.talbeto.android.app.core.loan.record

import com.dradavio.android.app.R
import com.talbeto.android.app.core.loan.LoanFragment
import com.talbeto.android.app.databinding.ActivityLoanRecordBinding
import kotlinx.android.synthetic.main.layout_toolbar.*
import xyz.lanrivo.mvvm.BaseActivity
import xyz.lanrivo.mvvm.BaseViewModel

class LoanRecordActivity : BaseActivity<BaseViewModel, ActivityLoanRecordBinding>() {

    override fun getContentViewResId() = R.layout.activity_loan_record

    override fun onDataBinding() {
        setupActionBar(toolbar)
        tv_title.setText(R.string.loan_record)
        // replace leaves the container holding the single LoanFragment created here.
        supportFragmentManager.beginTransaction().replace(R.id.container, LoanFragment()).commit()
    }
}
