package com.talbeto.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.dradavio.android.app.R;
import com.talbeto.android.app.entity.response.RootCatBean;

public class RecyclerItemAllCategoryBinding extends LayoutBinding {

    private RootCatBean bean;
    private boolean isSelected;

    public RecyclerItemAllCategoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // variable ids 1 and 4 are bean and isSelected
        if (variableId == 1) {
            bean = (RootCatBean) value;
        } else if (variableId == 4) {
            isSelected = (Boolean) value;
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
        }
        // The chosen root category is drawn in the accent colour
        ((TextView) getRoot().findViewById(R.id.tv_title)).setTextColor(
                ContextCompat.getColor(getRoot().getContext(), isSelected ? R.color.fffd850a : R.color.ff333333));
    }
}
