package com.talbeto.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.dradavio.android.app.R;
import com.talbeto.android.app.entity.response.NotificationBean;

public class RecyclerItemNotificationBinding extends LayoutBinding {

    private NotificationBean bean;

    public RecyclerItemNotificationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // variable id 1 is bean
        if (variableId == 1) {
            bean = (NotificationBean) value;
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
            setText(R.id.tv_content, bean.getContent());
            setText(R.id.tv_time, bean.getTime());
        }
    }
}
