/*
 * Abstract binding over the activity_connect_device layout, holding final references to seventeen
 * views passed in by a concrete subclass. It also holds three bindable variables: the activity, a
 * click proxy and a status bar owner. The setters are abstract so the subclass can record each
 * value and trigger its own rebind, and the getters return the stored field. The static inflate
 * and bind methods build the binding from a LayoutInflater or from an existing view.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.control.R;
import com.quadanex.device.ui.ConnectDeviceActivity;

/**
 * ViewDataBinding owns the rebind scheduling; this class adds only the view fields and the
 * variable accessors.
 */
public abstract class ActivityConnectDeviceBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clTitle;
    @NonNull
    public final ImageView imBindStep;
    @NonNull
    public final ImageView imStep1;
    @NonNull
    public final ImageView imStep2;
    @NonNull
    public final ImageView imStep3;
    @NonNull
    public final LinearLayout llBindStep;
    @NonNull
    public final LinearLayout llComuunictionTip;
    @NonNull
    public final ProgressBar pbStep1;
    @NonNull
    public final ProgressBar pbStep2;
    @NonNull
    public final ProgressBar pbStep3;
    @NonNull
    public final TextView tvComuunictionTip;
    @NonNull
    public final TextView tvFailSecond;
    @NonNull
    public final TextView tvFailThird;
    @NonNull
    public final TextView tvTryAgain;
    @NonNull
    public final TextView txtStep1;
    @NonNull
    public final TextView txtStep2;
    @NonNull
    public final TextView txtStep3;

    /**
     * These start null until the matching setter runs, so each getter may return null.
     */
    @Bindable
    protected ConnectDeviceActivity mActivity;

    @Bindable
    protected ConnectDeviceActivity.ProxyClick mClick;

    @Bindable
    protected BaseActivity mStatusBar;

    /**
     * The parameter order decides which view lands in which field, so a subclass must pass the
     * views in exactly this order. _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected ActivityConnectDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clTitle, ImageView imBindStep, ImageView imStep1, ImageView imStep2,
        ImageView imStep3, LinearLayout llBindStep, LinearLayout llComuunictionTip,
        ProgressBar pbStep1, ProgressBar pbStep2, ProgressBar pbStep3, TextView tvComuunictionTip,
        TextView tvFailSecond, TextView tvFailThird, TextView tvTryAgain, TextView txtStep1,
        TextView txtStep2, TextView txtStep3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTitle = clTitle;
        this.imBindStep = imBindStep;
        this.imStep1 = imStep1;
        this.imStep2 = imStep2;
        this.imStep3 = imStep3;
        this.llBindStep = llBindStep;
        this.llComuunictionTip = llComuunictionTip;
        this.pbStep1 = pbStep1;
        this.pbStep2 = pbStep2;
        this.pbStep3 = pbStep3;
        this.tvComuunictionTip = tvComuunictionTip;
        this.tvFailSecond = tvFailSecond;
        this.tvFailThird = tvFailThird;
        this.tvTryAgain = tvTryAgain;
        this.txtStep1 = txtStep1;
        this.txtStep2 = txtStep2;
        this.txtStep3 = txtStep3;
    }

    /**
     * Abstract so the subclass can store the activity and mark its own dirty state before
     * rebinding.
     */
    public abstract void setActivity(@Nullable ConnectDeviceActivity activity);

    @Nullable
    public ConnectDeviceActivity getActivity() {
        return mActivity;
    }

    public abstract void setClick(@Nullable ConnectDeviceActivity.ProxyClick click);

    @Nullable
    public ConnectDeviceActivity.ProxyClick getClick() {
        return mClick;
    }

    public abstract void setStatusBar(@Nullable BaseActivity statusBar);

    @Nullable
    public BaseActivity getStatusBar() {
        return mStatusBar;
    }

    /**
     * Uses the default DataBindingComponent. With attachToRoot false, root only supplies the
     * layout params.
     */
    @NonNull
    public static ActivityConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component is an untyped Object passed through to inflateInternal, which inflates
     * R.layout.activity_connect_device and returns its binding.
     */
    @NonNull
    @Deprecated
    public static ActivityConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityConnectDeviceBinding>inflateInternal(inflater, R.layout.activity_connect_device, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityConnectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null root and false mean the inflated view has no parent.
        return ViewDataBinding.<ActivityConnectDeviceBinding>inflateInternal(inflater, R.layout.activity_connect_device, null, false, component);
    }
    public static ActivityConnectDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityConnectDeviceBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Binds using this layout's id, so the view must be the root of an activity_connect_device
        // layout.
        return (ActivityConnectDeviceBinding)bind(component, view, R.layout.activity_connect_device);
    }
}
