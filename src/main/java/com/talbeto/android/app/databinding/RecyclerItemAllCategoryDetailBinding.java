package com.talbeto.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.talbeto.android.app.utils.databinding.DataBindingAdapters;
import com.dradavio.android.app.R;
import com.talbeto.android.app.entity.response.RootCatBean;

public class RecyclerItemAllCategoryDetailBinding extends LayoutBinding {

    private RootCatBean bean;

    public RecyclerItemAllCategoryDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // variable id 1 is bean
        if (variableId == 1) {
            bean = (RootCatBean) value;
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
            DataBindingAdapters.loadNetworkImage(getRoot().findViewById(R.id.iv_image), bean.getImageUrl());
        }
    }
}
