/*
 * Declares no variables and no local fields, so setVariable rejects every id and a rebind does
 * nothing.
 */
package com.talbeto.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class LoanActivityFaceRecongnitionBinding extends LayoutBinding {

    public LoanActivityFaceRecongnitionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
