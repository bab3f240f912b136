/*
 * Declares the abstract binding for the device_robot_add_bt_connecting layout. It holds final
 * references to the layout's image and text views and the current AliDeviceAddViewModel, and
 * offers static inflate and bind entry points. setVModel is abstract, so a concrete subclass
 * decides how a new view model is applied, while getVModel only returns the stored field. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and every bind
 * ends in the base bind with the same id.
 */
package com.talsanor.smartlife.databinding;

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

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.ui.add.AliDeviceAddViewModel;

public abstract class DeviceRobotAddBtConnectingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView guidCenterWifiConnect;
    @NonNull
    public final TextView wifiConnectProcess1;
    @NonNull
    public final ImageView wifiConnectProcess1Icon;
    @NonNull
    public final TextView wifiConnectProcess2;
    @NonNull
    public final ImageView wifiConnectProcess2Icon;
    @NonNull
    public final TextView wifiConnectProcess3;
    @NonNull
    public final ImageView wifiConnectProcess3Icon;
    @NonNull
    public final TextView wifiConnectProcess4;
    @NonNull
    public final ImageView wifiConnectProcess4Icon;
    @NonNull
    public final TextView wifiConnectTip;
    @Bindable
    protected AliDeviceAddViewModel mVModel;

    /**
     * The caller passes views already found in the inflated tree. _localFieldCount goes unchanged
     * to ViewDataBinding, which sizes its table of observed fields from it.
     */
    protected DeviceRobotAddBtConnectingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView guidCenterWifiConnect, TextView wifiConnectProcess1, ImageView wifiConnectProcess1Icon
        , TextView wifiConnectProcess2, ImageView wifiConnectProcess2Icon, TextView wifiConnectProcess3
        , ImageView wifiConnectProcess3Icon, TextView wifiConnectProcess4, ImageView wifiConnectProcess4Icon
        , TextView wifiConnectTip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guidCenterWifiConnect = guidCenterWifiConnect;
        this.wifiConnectProcess1 = wifiConnectProcess1;
        this.wifiConnectProcess1Icon = wifiConnectProcess1Icon;
        this.wifiConnectProcess2 = wifiConnectProcess2;
        this.wifiConnectProcess2Icon = wifiConnectProcess2Icon;
        this.wifiConnectProcess3 = wifiConnectProcess3;
        this.wifiConnectProcess3Icon = wifiConnectProcess3Icon;
        this.wifiConnectProcess4 = wifiConnectProcess4;
        this.wifiConnectProcess4Icon = wifiConnectProcess4Icon;
        this.wifiConnectTip = wifiConnectTip;
    }
    public abstract void setVModel(@Nullable AliDeviceAddViewModel vModel);
    @Nullable
    public AliDeviceAddViewModel getVModel() {
        return mVModel;
    }
    @NonNull
    public static DeviceRobotAddBtConnectingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil. attachToRoot works as in
        // LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeviceRobotAddBtConnectingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // The cast holds only while the layout id stays device_robot_add_bt_connecting.
        return (DeviceRobotAddBtConnectingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.device_robot_add_bt_connecting, root, attachToRoot, component);
    }
    @NonNull
    public static DeviceRobotAddBtConnectingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeviceRobotAddBtConnectingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (DeviceRobotAddBtConnectingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.device_robot_add_bt_connecting, null, false, component);
    }
    public static DeviceRobotAddBtConnectingBinding bind(@NonNull View view) {
        // Binds a view of this layout that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DeviceRobotAddBtConnectingBinding bind(@NonNull View view, @Nullable Object component) {
        return (DeviceRobotAddBtConnectingBinding)bind(component, view, R.layout.device_robot_add_bt_connecting);
    }
}
