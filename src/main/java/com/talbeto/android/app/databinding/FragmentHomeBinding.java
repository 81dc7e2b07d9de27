/*
 * Binds fragment_home to a MallViewModel held under variable id 6. The model drives the refresh
 * layout's spinner and refresh callback, and the message icon's image and click. Two local fields
 * watch the model's refreshing and messageIconRes observables. A change in either one marks the
 * binding dirty, and the next rebind reapplies all of these views from the model's current values.
 */
package com.talbeto.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import com.dradavio.android.app.R;
import com.talbeto.android.app.core.main.mall.MallViewModel;
import com.talbeto.android.app.utils.databinding.DataBindingAdapters;

/**
 * fragment_home: the refresh state and the message icon follow the model's fields.
 */
public class FragmentHomeBinding extends LayoutBinding {

    public FragmentHomeBinding(DataBindingComponent bindingComponent, View root) {
        // variable id 6 is model
        super(bindingComponent, root, 2, 6);
    }

    @Override
    protected void bindViews() {
        MallViewModel m = get(6);
        // Local fields 0 and 1 watch refreshing and messageIconRes
        updateRegistration(0, m == null ? null : m.getRefreshing());
        updateRegistration(1, m == null ? null : m.getMessageIconRes());
        // With no model the two registrations are emptied above and the views keep what they last
        // showed.
        if (m == null) {
            return;
        }
        SwipeRefreshLayout refreshLayout = getRoot().findViewById(R.id.refresh_layout);
        refreshLayout.setRefreshing(m.getRefreshing().get());
        // Every rebind installs a fresh listener that calls onRefresh on the current model.
        refreshLayout.setOnRefreshListener(m::onRefresh);
        ImageView message = getRoot().findViewById(R.id.iv_message);
        DataBindingAdapters.setImageResource(message, m.getMessageIconRes().get());
        message.setOnClickListener(v -> m.clickNotification());
    }
}
