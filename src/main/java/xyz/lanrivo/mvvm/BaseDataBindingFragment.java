/*
 * Give fragments a data-binding layout chosen by the subclass. onCreateView inflates the layout,
 * then BindingHelper fetches the view model and hands it to the binding. Because of that order,
 * getViewModel and binding stay null until onCreateView has run.
 */
package xyz.lanrivo.mvvm;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment whose content view is a data-binding layout, bound to the view model of type VM.
 */
public abstract class BaseDataBindingFragment<VM extends BaseViewModel, B extends ViewDataBinding> extends BaseFragment {

    private VM viewModel;
    protected B binding;

    @LayoutRes
    protected abstract int getContentViewResId();

    public VM getViewModel() {
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getContentViewResId(), container, false);
        // BindingHelper reads VM from the subclass's generic superclass, because the type variable
        // itself is erased at runtime.
        viewModel = new BindingHelper<VM>().setBinding(binding).bind(this);
        return binding.getRoot();
    }
}
