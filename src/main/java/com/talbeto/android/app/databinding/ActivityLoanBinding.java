/*
 * Takes no variables and watches no fields; setVariable rejects each id and rebinding changes
 * nothing.
 */
package com.talbeto.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ActivityLoanBinding extends LayoutBinding {

    public ActivityLoanBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
