/*
 * Binds a category row from a RootCatBean under id 1 and a selection flag under id 4. The title
 * shows the bean's title in one colour when the flag is TRUE and in the other when it is false or
 * unset.
 */
package com.talbeto.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.dradavio.android.app.R;
import com.talbeto.android.app.entity.response.RootCatBean;

public class RecyclerItemAllCategoryBinding extends LayoutBinding {

    public RecyclerItemAllCategoryBinding(DataBindingComponent bindingComponent, View root) {
        // variable ids 1 and 4 are bean and isSelected
        super(bindingComponent, root, 0, 1, 4);
    }

    @Override
    protected void bindViews() {
        RootCatBean bean = get(1);
        TextView title = getRoot().findViewById(R.id.tv_title);
        // A null bean clears the title, but the colour is still applied below.
        title.setText(bean == null ? null : bean.getTitle());
        // The chosen root category is drawn in the accent colour
        boolean selected = Boolean.TRUE.equals(get(4));
        title.setTextColor(ContextCompat.getColor(getRoot().getContext(), selected ? R.color.fffd850a : R.color.ff333333));
    }
}
