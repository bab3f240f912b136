/*
 * Abstract binding over the activity_connect_dev_host_pot layout, holding final references to five
 * views and two bindable variables: a click proxy and a status bar owner. A concrete subclass
 * implements the setters. The static inflate and bind methods build the binding from a
 * LayoutInflater or from an existing view.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.control.R;
import com.quadanex.device.ui.ConnectDevHostPotActivity;

public abstract class ActivityConnectDevHostPotBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivWifiGuideTip;
    @NonNull
    public final LottieAnimationView loConfig;
    @NonNull
    public final TextView tvDevName;
    @NonNull
    public final TextView tvWifiName;
    @NonNull
    public final TextView tvWifiNext;

    @Bindable
    protected ConnectDevHostPotActivity.ProxyClick mClick;

    @Bindable
    protected BaseActivity mStatusBar;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
     * subclass can register. The view parameter order decides which view lands in which field.
     */
    protected ActivityConnectDevHostPotBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivWifiGuideTip, LottieAnimationView loConfig, TextView tvDevName,
        TextView tvWifiName, TextView tvWifiNext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivWifiGuideTip = ivWifiGuideTip;
        this.loConfig = loConfig;
        this.tvDevName = tvDevName;
        this.tvWifiName = tvWifiName;
        this.tvWifiNext = tvWifiNext;
    }

    /**
     * The setters are abstract so the subclass can store the value and mark its own dirty flag
     * before rebinding. The getters only return the stored field, which is null until set.
     */
    public abstract void setClick(@Nullable ConnectDevHostPotActivity.ProxyClick click);

    @Nullable
    public ConnectDevHostPotActivity.ProxyClick getClick() {
        return mClick;
    }

    public abstract void setStatusBar(@Nullable BaseActivity statusBar);

    @Nullable
    public BaseActivity getStatusBar() {
        return mStatusBar;
    }

    /**
     * Uses DataBindingUtil's default component. With attachToRoot false, root only supplies the
     * layout params and the view is not added to it.
     */
    @NonNull
    public static ActivityConnectDevHostPotBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityConnectDevHostPotBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id and returns the binding attached to the inflated
        // view.
        return ViewDataBinding.<ActivityConnectDevHostPotBinding>inflateInternal(inflater, R.layout.activity_connect_dev_host_pot, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityConnectDevHostPotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityConnectDevHostPotBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passing a null root and false means the inflated view has no parent.
        return ViewDataBinding.<ActivityConnectDevHostPotBinding>inflateInternal(inflater, R.layout.activity_connect_dev_host_pot, null, false, component);
    }
    public static ActivityConnectDevHostPotBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityConnectDevHostPotBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Binds by this layout's id, so the view must be the root of an
        // activity_connect_dev_host_pot layout for the cast to hold.
        return (ActivityConnectDevHostPotBinding)bind(component, view, R.layout.activity_connect_dev_host_pot);
    }
}
