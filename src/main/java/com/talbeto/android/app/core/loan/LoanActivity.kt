/*
 * Hosts a single LoanFragment. On creation it builds the fragment, keeps it in the field, and
 * swaps it into the container view with one committed transaction. The base class supplies the
 * layout and the binding, and onDataBinding does nothing here.
 */
package com.talbeto.android.app.core.loan

import android.os.Bundle
import com.dradavio.android.app.R
import com.talbeto.android.app.databinding.ActivityLoanBinding
import xyz.lanrivo.mvvm.BaseActivity
import xyz.lanrivo.mvvm.BaseViewModel

class LoanActivity : BaseActivity<BaseViewModel, ActivityLoanBinding>() {

    companion object {
        const val HAS_REPAYMENT = "has_repayment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragment = LoanFragment()
        // Every onCreate, including one after the activity is recreated, puts a fresh fragment
        // into the container in place of whatever was there.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment!!).commit()
    }

    override fun getContentViewResId() = R.layout.activity_loan

    override fun onDataBinding() {

    }

    private var fragment : LoanFragment? = null

}
