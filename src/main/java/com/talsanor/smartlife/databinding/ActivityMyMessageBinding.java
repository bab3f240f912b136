/*
 * Data binding base for the activity_my_message layout. It exposes the layout's SwipeRefreshLayout
 * and RecyclerView as final fields set once by the constructor. Every static inflate overload ends
 * in ViewDataBinding.inflateInternal with this layout id, and each bind overload ends in
 * ViewDataBinding.bind. Overloads without a component argument pass DataBindingUtil's default
 * component. The concrete subclass supplies the binding behaviour.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talsanor.smartlife.R;

public abstract class ActivityMyMessageBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView deviceList;
    @NonNull
    public final SwipeRefreshLayout refreshDeviceList;
    protected ActivityMyMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       RecyclerView deviceList, SwipeRefreshLayout refreshDeviceList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceList = deviceList;
        this.refreshDeviceList = refreshDeviceList;
    }
    /**
     * Inflates using root for layout params; the view is attached to root only when attachToRoot
     * is true.
     */
    @NonNull
    public static ActivityMyMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static ActivityMyMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                   @Nullable Object component) {
        return ViewDataBinding.<ActivityMyMessageBinding>inflateInternal(inflater, R.layout.activity_my_message, root, attachToRoot, component);
    }
    /**
     * Inflates standalone, with no parent and no attaching.
     */
    @NonNull
    public static ActivityMyMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static ActivityMyMessageBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
        // Passes a null parent and false, so the result is never attached anywhere.
        return ViewDataBinding.<ActivityMyMessageBinding>inflateInternal(inflater, R.layout.activity_my_message, null, false, component);
    }
    /**
     * Wraps an already inflated activity_my_message view instead of inflating a new one.
     */
    @NonNull
    public static ActivityMyMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMyMessageBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMyMessageBinding)bind(component, view, R.layout.activity_my_message);
    }
}
