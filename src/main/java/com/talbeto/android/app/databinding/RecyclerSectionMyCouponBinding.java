package com.talbeto.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.dradavio.android.app.R;

/**
 * A section header; its bean is the section's title.
 */
public class RecyclerSectionMyCouponBinding extends LayoutBinding {

    private String bean;

    public RecyclerSectionMyCouponBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // variable id 1 is bean
        if (variableId != 1) {
            return false;
        }
        bean = (String) value;
        invalidateAll();
        return true;
    }

    @Override
    protected void bindViews() {
        setText(R.id.tv_section, bean);
    }
}
