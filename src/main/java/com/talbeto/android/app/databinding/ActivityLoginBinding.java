/*
 * Declares no variables or local fields; setVariable rejects every id and rebinding changes
 * nothing.
 */
package com.talbeto.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ActivityLoginBinding extends LayoutBinding {

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
