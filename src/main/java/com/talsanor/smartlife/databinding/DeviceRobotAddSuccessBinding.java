/*
 * Declares the abstract binding for the device_robot_add_success layout. It holds final references
 * to six views of that layout and the bindable AliDeviceAddViewModel. Its static inflate and bind
 * factories pass the layout id to ViewDataBinding, and a subclass supplies setVModel and the
 * binding logic.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.ui.add.AliDeviceAddViewModel;

public abstract class DeviceRobotAddSuccessBinding extends ViewDataBinding {

    @NonNull
    public final Barrier barrierBottom;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView editClear;
    @NonNull
    public final android.widget.EditText editName;
    @NonNull
    public final Guideline guidCenterWifiOk;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconDeviceWifiConnectOk;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView renameTip;
    /**
     * Protected so the subclass's setVModel can assign it. getVModel returns whatever was last
     * set, possibly null.
     */
    @Bindable
    protected AliDeviceAddViewModel mVModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass may register.
     * The view arguments are stored as they are, so the caller must pass them in this order.
     */
    protected DeviceRobotAddSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrierBottom, androidx.appcompat.widget.AppCompatImageView editClear, android.widget.EditText editName, Guideline guidCenterWifiOk, androidx.appcompat.widget.AppCompatImageView iconDeviceWifiConnectOk, androidx.appcompat.widget.AppCompatTextView renameTip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierBottom = barrierBottom;
        this.editClear = editClear;
        this.editName = editName;
        this.guidCenterWifiOk = guidCenterWifiOk;
        this.iconDeviceWifiConnectOk = iconDeviceWifiConnectOk;
        this.renameTip = renameTip;
    }

    public abstract void setVModel(@Nullable AliDeviceAddViewModel VModel);
    @Nullable
    public AliDeviceAddViewModel getVModel() {
        return mVModel;
    }

    /**
     * Overloads without a component argument use DataBindingUtil.getDefaultComponent() and
     * delegate to the deprecated overload that takes an Object component.
     */
    @NonNull
    public static DeviceRobotAddSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeviceRobotAddSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.device_robot_add_success into root and attaches the
        // result only when attachToRoot is true.
        return ViewDataBinding.<DeviceRobotAddSuccessBinding>inflateInternal(inflater, R.layout.device_robot_add_success, root, attachToRoot, component);
    }
    @NonNull
    public static DeviceRobotAddSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeviceRobotAddSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated view comes back unattached and without
        // parent layout params.
        return ViewDataBinding.<DeviceRobotAddSuccessBinding>inflateInternal(inflater, R.layout.device_robot_add_success, null, false, component);
    }
    /**
     * Wraps a view that was already inflated from device_robot_add_success, using the default
     * component.
     */
    @NonNull
    public static DeviceRobotAddSuccessBinding bind(@NonNull View view)  {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeviceRobotAddSuccessBinding bind(@NonNull View view, @Nullable Object component)  {
        // The result of ViewDataBinding.bind is cast to this type for the layout id given.
        return (DeviceRobotAddSuccessBinding)bind(component, view, R.layout.device_robot_add_success);
    }
}
