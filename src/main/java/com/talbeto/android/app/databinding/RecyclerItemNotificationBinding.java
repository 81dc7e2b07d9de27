/*
 * Binds a notification row from the NotificationBean under id 1, showing its title, content and
 * time as the bean holds them.
 */
package com.talbeto.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.dradavio.android.app.R;
import com.talbeto.android.app.entity.response.NotificationBean;

public class RecyclerItemNotificationBinding extends LayoutBinding {

    public RecyclerItemNotificationBinding(DataBindingComponent bindingComponent, View root) {
        // variable id 1 is bean
        super(bindingComponent, root, 0, 1);
    }

    @Override
    protected void bindViews() {
        NotificationBean bean = get(1);
        // A null bean leaves the three texts as they were.
        if (bean != null) {
            setText(R.id.tv_title, bean.getTitle());
            setText(R.id.tv_content, bean.getContent());
            setText(R.id.tv_time, bean.getTime());
        }
    }
}
