package com.talbeto.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.dradavio.android.app.R;
import com.talbeto.android.app.entity.response.CouponBean;

public class RecyclerItemMyCouponBinding extends LayoutBinding {

    private CouponBean bean;
    private boolean isLastItemInEachSection;

    public RecyclerItemMyCouponBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // variable ids 1 and 3 are bean and isLastItemInEachSection
        if (variableId == 1) {
            bean = (CouponBean) value;
        } else if (variableId == 3) {
            isLastItemInEachSection = (Boolean) value;
        } else {
            return false;
        }
        invalidateAll();
        return true;
    }

    @Override
    protected void bindViews() {
        if (bean != null) {
            setText(R.id.tv_title, bean.getTitle());
            setText(R.id.tv_amount, bean.getAmount());
            setText(R.id.tv_time, bean.getExpireDate());
        }
        // The last coupon of a section has no divider below it
        setVisible(R.id.divider, !isLastItemInEachSection);
    }
}
