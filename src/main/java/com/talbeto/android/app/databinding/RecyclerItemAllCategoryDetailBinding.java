/*
 * Binds a category detail cell from the RootCatBean under id 1; it sets the title and passes the
 * bean's image URL to DataBindingAdapters.loadNetworkImage.
 */
package com.talbeto.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.talbeto.android.app.utils.databinding.DataBindingAdapters;

import com.dradavio.android.app.R;
import com.talbeto.android.app.entity.response.RootCatBean;

public class RecyclerItemAllCategoryDetailBinding extends LayoutBinding {

    public RecyclerItemAllCategoryDetailBinding(DataBindingComponent bindingComponent, View root) {
        // variable id 1 is bean
        super(bindingComponent, root, 0, 1);
    }

    @Override
    protected void bindViews() {
        RootCatBean bean = get(1);
        // With no bean the title and image keep whatever an earlier bind left in them.
        if (bean != null) {
            setText(R.id.tv_title, bean.getTitle());
            DataBindingAdapters.loadNetworkImage(getRoot().findViewById(R.id.iv_image), bean.getImageUrl());
        }
    }
}
