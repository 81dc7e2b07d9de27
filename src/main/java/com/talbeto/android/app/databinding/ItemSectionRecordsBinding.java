package com.talbeto.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.dradavio.android.app.R;
import com.talbeto.android.app.entity.response.VoucherRecordBean;

public class ItemSectionRecordsBinding extends LayoutBinding {

    public ItemSectionRecordsBinding(DataBindingComponent bindingComponent, View root) {
        // variable ids 1 and 3 are bean and isLastItemInEachSection
        super(bindingComponent, root, 0, 1, 3);
    }

    @Override
    protected void bindViews() {
        VoucherRecordBean bean = get(1);
        if (bean != null) {
            setText(R.id.tv_title, bean.getTitle());
            setText(R.id.tv_phone, bean.getPhone());
            setText(R.id.tv_amount, bean.getAmount());
            setText(R.id.tv_time, bean.getTime());
        }
        // The last record of a section has no divider below it
        setVisible(R.id.divider, !Boolean.TRUE.equals(get(3)));
    }
}
