package com.talbeto.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Base of the app's bindings, written by hand for the layouts DataBinderMapperImpl lists. A binding
 * names the ids of the variables its layout declares and applies their values in bindViews.
 */
public abstract class LayoutBinding extends ViewDataBinding {

    private final int[] variableIds;
    private final SparseArray<Object> variables = new SparseArray<>();
    private boolean dirty;

    protected LayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                            int... variableIds) {
        super(bindingComponent, root, localFieldCount);
        this.variableIds = variableIds;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        for (int id : variableIds) {
            if (id == variableId) {
                variables.put(variableId, value);
                invalidateAll();
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    protected <T> T get(int variableId) {
        return (T) variables.get(variableId);
    }

    protected void bindViews() {
    }

    @Override
    protected final void executeBindings() {
        dirty = false;
        bindViews();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change of an observed field shows on the next rebind
        dirty = true;
        return true;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    protected void setText(int viewId, CharSequence text) {
        ((TextView) getRoot().findViewById(viewId)).setText(text);
    }

    protected void setVisible(int viewId, boolean visible) {
        getRoot().findViewById(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
