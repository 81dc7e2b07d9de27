package com.talbeto.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.dradavio.android.app.R;
import com.talbeto.android.app.entity.response.LoanRecordBean;

public class RecyclerItemLoanRecordBinding extends LayoutBinding {

    private LoanRecordBean bean;

    public RecyclerItemLoanRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // variable id 1 is bean
        if (variableId == 1) {
            bean = (LoanRecordBean) value;
        } else {
            return false;
        }
        invalidateAll();
        return true;
    }

    @Override
    protected void bindViews() {
        if (bean != null) {
            setText(R.id.tv_amount, bean.getLoanAmount());
            setText(R.id.tv_time, bean.getLoanDate());
            setText(R.id.tv_status, bean.getStatus());
        }
    }
}
