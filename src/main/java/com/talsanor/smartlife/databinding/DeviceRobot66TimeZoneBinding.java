/*
 * Declares the view fields and view-model slot for the time-zone layout, and offers static
 * factories that inflate or bind that layout. The constructor only stores views that the
 * implementing class picks out of its bindings array. setViewModel is left to that class, which
 * stores the model and schedules a rebind.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.common.widget.SwitchButton;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.robot.timetactics.RobotTimeTacticsImpl;

public abstract class DeviceRobot66TimeZoneBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout btnTime;
    @NonNull
    public final SwitchButton timeZoneTipState;
    @NonNull
    public final AppCompatTextView timeZoneTipTitle;
    @NonNull
    public final AppCompatTextView timeZoneTitle;
    @NonNull
    public final AppCompatTextView timeZoneValue;
    /**
     * Written by setViewModel in the implementation, and read by getViewModel and by the click
     * callback there. It may be null.
     */
    @Bindable
    protected RobotTimeTacticsImpl mViewModel;
    /**
     * _localFieldCount is the number of observed fields the implementation tracks; the time-zone
     * implementation passes 0.
     */
    protected DeviceRobot66TimeZoneBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout btnTime, SwitchButton timeZoneTipState, AppCompatTextView timeZoneTipTitle, AppCompatTextView timeZoneTitle, AppCompatTextView timeZoneValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnTime = btnTime;
        this.timeZoneTipState = timeZoneTipState;
        this.timeZoneTipTitle = timeZoneTipTitle;
        this.timeZoneTitle = timeZoneTitle;
        this.timeZoneValue = timeZoneValue;
    }
    public abstract void setViewModel(@Nullable RobotTimeTacticsImpl viewModel);
    @Nullable
    public RobotTimeTacticsImpl getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static DeviceRobot66TimeZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. The inflated view is added to root only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeviceRobot66TimeZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here or in the other inflateInternal call with the same
        // layout resource.
        return ViewDataBinding.<DeviceRobot66TimeZoneBinding>inflateInternal(inflater, R.layout.device_robot_66_time_zone, root, attachToRoot, component);
    }
    @NonNull
    public static DeviceRobot66TimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeviceRobot66TimeZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a container itself.
        return ViewDataBinding.<DeviceRobot66TimeZoneBinding>inflateInternal(inflater, R.layout.device_robot_66_time_zone, null, false, component);
    }
    public static DeviceRobot66TimeZoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DeviceRobot66TimeZoneBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for an already inflated view of this layout and casts it
        // to this type.
        return (DeviceRobot66TimeZoneBinding)bind(component, view, R.layout.device_robot_66_time_zone);
    }
}
