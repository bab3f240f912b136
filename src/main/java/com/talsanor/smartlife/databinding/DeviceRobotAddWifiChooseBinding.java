/*
 * Declares the abstract binding for the device_robot_add_wifi_choose layout. It holds final
 * references to ten of that layout's views and the bindable AliDeviceAddViewModel. The views are a
 * plain View, two text views, an edit text, three image views, two BorderView containers and a
 * LottieAnimationView. The static inflate and bind factories all resolve to ViewDataBinding with
 * that layout id, and a subclass implements setVModel.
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
import com.talsanor.smartlife.robot.ui.add.AliDeviceAddViewModel;

/**
 * Exposes the views as public final fields, so callers reach them directly without findViewById.
 */
public abstract class DeviceRobotAddWifiChooseBinding extends ViewDataBinding {

    @NonNull
    public final View dot2;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView guideTip;
    @NonNull
    public final com.talsanor.common.widget.BorderView layoutName;
    @NonNull
    public final com.talsanor.common.widget.BorderView layoutPass;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView wifiChooseAnim;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView wifiName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView wifiNameArrow;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText wifiPass;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView wifiPswArrow;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView wifiRemember;
    /**
     * Assigned only through the subclass's setVModel. getVModel may return null until a model is
     * set.
     */
    @Bindable
    protected AliDeviceAddViewModel mVModel;

    /**
     * The superclass receives the binding component, root and observable field count. The views
     * are then stored in the same order as the parameters, so a caller must pass them in exactly
     * that order.
     */
    protected DeviceRobotAddWifiChooseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View dot2, androidx.appcompat.widget.AppCompatTextView guideTip, com.talsanor.common.widget.BorderView layoutName, com.talsanor.common.widget.BorderView layoutPass, com.airbnb.lottie.LottieAnimationView wifiChooseAnim, androidx.appcompat.widget.AppCompatTextView wifiName, androidx.appcompat.widget.AppCompatImageView wifiNameArrow, androidx.appcompat.widget.AppCompatEditText wifiPass, androidx.appcompat.widget.AppCompatImageView wifiPswArrow, androidx.appcompat.widget.AppCompatImageView wifiRemember
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dot2 = dot2;
        this.guideTip = guideTip;
        this.layoutName = layoutName;
        this.layoutPass = layoutPass;
        this.wifiChooseAnim = wifiChooseAnim;
        this.wifiName = wifiName;
        this.wifiNameArrow = wifiNameArrow;
        this.wifiPass = wifiPass;
        this.wifiPswArrow = wifiPswArrow;
        this.wifiRemember = wifiRemember;
    }

    public abstract void setVModel(@Nullable AliDeviceAddViewModel VModel);
    @Nullable
    public AliDeviceAddViewModel getVModel() {
        return mVModel;
    }

    /**
     * Uses DataBindingUtil.getDefaultComponent() and defers to the four-argument overload.
     */
    @NonNull
    public static DeviceRobotAddWifiChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeviceRobotAddWifiChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.device_robot_add_wifi_choose under root and attaches the result only
        // when attachToRoot is true.
        return ViewDataBinding.<DeviceRobotAddWifiChooseBinding>inflateInternal(inflater, R.layout.device_robot_add_wifi_choose, root, attachToRoot, component);
    }
    @NonNull
    public static DeviceRobotAddWifiChooseBinding inflate(@NonNull LayoutInflater inflater) {
        // A single-argument convenience form that needs no parent and uses the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeviceRobotAddWifiChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller attaches the returned root
        // view.
        return ViewDataBinding.<DeviceRobotAddWifiChooseBinding>inflateInternal(inflater, R.layout.device_robot_add_wifi_choose, null, false, component);
    }
    /**
     * Wraps an existing view inflated from device_robot_add_wifi_choose, using the default
     * component.
     */
    @NonNull
    public static DeviceRobotAddWifiChooseBinding bind(@NonNull View view)  {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeviceRobotAddWifiChooseBinding bind(@NonNull View view, @Nullable Object component)  {
        // Casts the result of ViewDataBinding.bind for this layout id to this binding type.
        return (DeviceRobotAddWifiChooseBinding)bind(component, view, R.layout.device_robot_add_wifi_choose);
    }
}
