/*
 * Fragment that carries one view model object and keeps its instance across host recreation
 * because retain-instance is switched on. createContainer builds a holder with the value already
 * set.
 */
package com.talsanor.common;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * ViewModel管理
 *
 */
public class ViewModelHolder<VM> extends Fragment {
    private VM mViewModel;

    public static <M> ViewModelHolder createContainer(M viewModel) {
        ViewModelHolder holder = new ViewModelHolder();
        holder.setViewModel(viewModel);
        return holder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With retain-instance on, a configuration change such as rotation keeps this fragment
        // object and therefore mViewModel. getViewmodel returns null until setViewModel is called.
        setRetainInstance(true);
    }

    public VM getViewmodel() {
        return mViewModel;
    }

    public void setViewModel(VM viewModel) {
        mViewModel = viewModel;
    }
}
