package com.talbeto.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.dradavio.android.app.R;

/**
 * A section header; its bean is the section's title.
 */
public class RecyclerSectionMyCouponBinding extends LayoutBinding {

    public RecyclerSectionMyCouponBinding(DataBindingComponent bindingComponent, View root) {
        // variable id 1 is bean
        super(bindingComponent, root, 0, 1);
    }

    @Override
    protected void bindViews() {
        setText(R.id.tv_section, this.<String>get(1));
    }
}
