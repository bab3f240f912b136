/*
 * Declares the abstract binding for the device_robot_66_dust layout. It holds a final reference to
 * each view in that layout, supplied by a subclass through the constructor, and the bindable
 * RM66RobotMoreViewModel, which subclasses set through setViewModel. The static inflate and bind
 * methods create the binding from a new layout or attach it to an existing view. Overloads without
 * a component use DataBindingUtil's default component, and each overload casts the library's
 * result to this type.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.common.widget.CircleSelect;
import com.talsanor.common.widget.CommonButton;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel;

public abstract class DeviceRobot66DustBinding extends ViewDataBinding {


    public final View autoDustHouseHuge;

    public final View autoDustHouseMid;

    public final View autoDustHouseNever;

    public final View autoDustHouseSmall;

    public final AppCompatTextView autoDustTitle;

    public final CommonButton btnStartDust;

    public final AppCompatTextView btnStartDustTip;

    public final AppCompatTextView dray;

    public final CircleSelect drayState;

    public final AppCompatTextView draySub;

    public final AppCompatTextView findWashSetTitle;

    public final AppCompatImageView findWashTimeArrow;

    public final AppCompatTextView findWashTimeTip;

    public final AppCompatTextView findWashTimeTitle;

    public final AppCompatTextView findWashTimeValue;

    public final AppCompatTextView huge;

    public final CircleSelect hugeState;

    public final AppCompatTextView hugeSub;

    public final ConstraintLayout itemFindWashTimeSet;

    public final ConstraintLayout itemWindDraySet;

    public final AppCompatTextView mid;

    public final CircleSelect midState;

    public final AppCompatTextView midSub;

    public final AppCompatTextView mopWater;

    public final View mopWaterDray;

    public final View mopWaterStandard;

    public final AppCompatTextView never;

    public final CircleSelect neverState;

    public final SeekBar seekBar;

    public final AppCompatTextView small;

    public final CircleSelect smallState;

    public final AppCompatTextView smallSub;

    public final AppCompatTextView standard;

    public final CircleSelect standardState;

    public final AppCompatTextView standardSub;

    public final AppCompatImageView windDrayArrow;

    public final AppCompatTextView windDraySetTitle;

    public final AppCompatTextView windDrayTip;

    public final AppCompatTextView windDrayTitle;

    public final AppCompatTextView windDrayValue;

    /**
     * Read by getViewModel; stays null until an implementation of setViewModel stores a value.
     */
    @Bindable
    protected RM66RobotMoreViewModel mViewModel;

    /**
     * _localFieldCount goes to the base class as the number of observed slots; the view parameters
     * follow the alphabetical order of the fields, and a subclass must pass them in exactly this
     * order because each one is stored in the field with the same name.
     */
    protected DeviceRobot66DustBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View autoDustHouseHuge
        , View autoDustHouseMid
        , View autoDustHouseNever
        , View autoDustHouseSmall
        , AppCompatTextView autoDustTitle
        , CommonButton btnStartDust
        , AppCompatTextView btnStartDustTip
        , AppCompatTextView dray
        , CircleSelect drayState
        , AppCompatTextView draySub
        , AppCompatTextView findWashSetTitle
        , AppCompatImageView findWashTimeArrow
        , AppCompatTextView findWashTimeTip
        , AppCompatTextView findWashTimeTitle
        , AppCompatTextView findWashTimeValue
        , AppCompatTextView huge
        , CircleSelect hugeState
        , AppCompatTextView hugeSub
        , ConstraintLayout itemFindWashTimeSet
        , ConstraintLayout itemWindDraySet
        , AppCompatTextView mid
        , CircleSelect midState
        , AppCompatTextView midSub
        , AppCompatTextView mopWater
        , View mopWaterDray
        , View mopWaterStandard
        , AppCompatTextView never
        , CircleSelect neverState
        , SeekBar seekBar
        , AppCompatTextView small
        , CircleSelect smallState
        , AppCompatTextView smallSub
        , AppCompatTextView standard
        , CircleSelect standardState
        , AppCompatTextView standardSub
        , AppCompatImageView windDrayArrow
        , AppCompatTextView windDraySetTitle
        , AppCompatTextView windDrayTip
        , AppCompatTextView windDrayTitle
        , AppCompatTextView windDrayValue
    ) {
        // The base class is set up before any view field is assigned, as Java requires for the
        // super call.
        super(_bindingComponent, _root, _localFieldCount);
        this.autoDustHouseHuge = autoDustHouseHuge;
        this.autoDustHouseMid = autoDustHouseMid;
        this.autoDustHouseNever = autoDustHouseNever;
        this.autoDustHouseSmall = autoDustHouseSmall;
        this.autoDustTitle = autoDustTitle;
        this.btnStartDust = btnStartDust;
        this.btnStartDustTip = btnStartDustTip;
        this.dray = dray;
        this.drayState = drayState;
        this.draySub = draySub;
        this.findWashSetTitle = findWashSetTitle;
        this.findWashTimeArrow = findWashTimeArrow;
        this.findWashTimeTip = findWashTimeTip;
        this.findWashTimeTitle = findWashTimeTitle;
        this.findWashTimeValue = findWashTimeValue;
        this.huge = huge;
        this.hugeState = hugeState;
        this.hugeSub = hugeSub;
        this.itemFindWashTimeSet = itemFindWashTimeSet;
        this.itemWindDraySet = itemWindDraySet;
        this.mid = mid;
        this.midState = midState;
        this.midSub = midSub;
        this.mopWater = mopWater;
        this.mopWaterDray = mopWaterDray;
        this.mopWaterStandard = mopWaterStandard;
        this.never = never;
        this.neverState = neverState;
        this.seekBar = seekBar;
        this.small = small;
        this.smallState = smallState;
        this.smallSub = smallSub;
        this.standard = standard;
        this.standardState = standardState;
        this.standardSub = standardSub;
        this.windDrayArrow = windDrayArrow;
        this.windDraySetTitle = windDraySetTitle;
        this.windDrayTip = windDrayTip;
        this.windDrayTitle = windDrayTitle;
        this.windDrayValue = windDrayValue;
    }

    /**
     * Implementations decide how the view model reaches the views; the parameter may be null.
     */
    public abstract void setViewModel(@Nullable RM66RobotMoreViewModel viewModel);

    @Nullable
    public RM66RobotMoreViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DeviceRobot66DustBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component in place of an explicit one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeviceRobot66DustBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates device_robot_66_dust; when attachToRoot is true the new view is added to root,
        // and otherwise root only supplies layout parameters.
        return (DeviceRobot66DustBinding)ViewDataBinding.inflateInternal(inflater, R.layout.device_robot_66_dust, root, attachToRoot, component);
    }
    @NonNull
    public static DeviceRobot66DustBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeviceRobot66DustBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attach set to false, LayoutInflater ignores the layout parameters
        // declared on the layout's root view.
        return (DeviceRobot66DustBinding)ViewDataBinding.inflateInternal(inflater, R.layout.device_robot_66_dust, null, false, component);
    }
    @NonNull
    public static DeviceRobot66DustBinding bind(@NonNull View view) {
        // Attaches to a view that already exists, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeviceRobot66DustBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the base class can pick the binding for device_robot_66_dust
        // before the result is cast.
        return (DeviceRobot66DustBinding)bind(component, view, R.layout.device_robot_66_dust);
    }
}
