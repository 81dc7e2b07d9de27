/*
 * Takes no variables and watches no fields; setVariable returns false for each id and bindViews
 * stays empty.
 */
package com.talbeto.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ActivityNtfCenterBinding extends LayoutBinding {

    public ActivityNtfCenterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
