/*
 * Declares the view handles and the bindable view model for the device_66_map_list layout, plus
 * static factories that either inflate that layout or attach to an existing view through
 * ViewDataBinding. A subclass finds the views and hands them to the constructor, which stores them
 * as final fields. setViewModel is left to the subclass, and getViewModel returns whatever
 * mViewModel currently holds.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel;

public abstract class Device66MapListBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView help;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconMapAdd;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tMapAdd;

    /**
     * Written by the subclass's setViewModel and null until then.
     */
    @Bindable
    protected RM66RobotMoreViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass uses. The view arguments
     * must arrive in this order.
     */
    protected Device66MapListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout bottomView
        , androidx.appcompat.widget.AppCompatTextView help
        , androidx.appcompat.widget.AppCompatImageView iconMapAdd
        , androidx.recyclerview.widget.RecyclerView listView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshView
        , androidx.appcompat.widget.AppCompatTextView tMapAdd
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomView = bottomView;
        this.help = help;
        this.iconMapAdd = iconMapAdd;
        this.listView = listView;
        this.refreshView = refreshView;
        this.tMapAdd = tMapAdd;
    }

    public abstract void setViewModel(@Nullable RM66RobotMoreViewModel viewModel);

    @Nullable
    public RM66RobotMoreViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static Device66MapListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the app-wide default component from
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static Device66MapListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding. The generic cast assumes
        // the layout is tied to this binding type.
        return ViewDataBinding.<Device66MapListBinding>inflateInternal(inflater, R.layout.device_66_map_list, root, attachToRoot, component);
    }

    @NonNull
    public static Device66MapListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as above, but with no parent: the layout is inflated unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static Device66MapListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false means no parent layout params are applied to the
        // root.
        return ViewDataBinding.<Device66MapListBinding>inflateInternal(inflater, R.layout.device_66_map_list, null, false, component);
    }

    public static Device66MapListBinding bind(@NonNull View view) {
        // Uses the default component, like the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static Device66MapListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from device_66_map_list.
        return (Device66MapListBinding)bind(component, view, R.layout.device_66_map_list);
    }
}
