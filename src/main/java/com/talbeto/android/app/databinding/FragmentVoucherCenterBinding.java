/*
 * Declares no variables and no local fields, so setVariable rejects every id and rebinding does
 * nothing.
 */
package com.talbeto.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class FragmentVoucherCenterBinding extends LayoutBinding {

    public FragmentVoucherCenterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
