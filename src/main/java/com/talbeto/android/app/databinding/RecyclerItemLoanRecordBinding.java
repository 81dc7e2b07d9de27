/*
 * Binds a loan record row from the LoanRecordBean under id 1, showing its amount, date and status
 * strings exactly as the bean holds them.
 */
package com.talbeto.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.dradavio.android.app.R;
import com.talbeto.android.app.entity.response.LoanRecordBean;

public class RecyclerItemLoanRecordBinding extends LayoutBinding {

    public RecyclerItemLoanRecordBinding(DataBindingComponent bindingComponent, View root) {
        // variable id 1 is bean
        super(bindingComponent, root, 0, 1);
    }

    @Override
    protected void bindViews() {
        LoanRecordBean bean = get(1);
        // A null bean leaves the three texts as they were.
        if (bean != null) {
            setText(R.id.tv_amount, bean.getLoanAmount());
            setText(R.id.tv_time, bean.getLoanDate());
            setText(R.id.tv_status, bean.getStatus());
        }
    }
}
