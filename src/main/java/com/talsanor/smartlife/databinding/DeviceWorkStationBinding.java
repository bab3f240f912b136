/*
 * Abstract binding for the device_work_station layout. It holds final references to the four
 * autoDustHouse rows with their never, small, mid and huge labels, subtitles and arrows. It also
 * holds the start-dust button and tip, the key and LED rows with a SwitchButton, title and tip
 * each, three margin views and the scroll container. Instances come from an inflate overload or
 * from bind, each ending in ViewDataBinding.inflateInternal or bind with
 * R.layout.device_work_station, which returns the concrete subclass. The constructor stores every
 * view once. The only mutable state is mViewModel, written by a subclass through setViewModel and
 * read by getViewModel.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.common.widget.SwitchButton;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel;

public abstract class DeviceWorkStationBinding extends ViewDataBinding {
    @NonNull
    public final View autoDustHouseHuge;
    @NonNull
    public final View autoDustHouseMid;
    @NonNull
    public final View autoDustHouseNever;
    @NonNull
    public final View autoDustHouseSmall;
    @NonNull
    public final AppCompatButton btnStartDust;
    @NonNull
    public final AppCompatTextView btnStartDustTip;
    @NonNull
    public final AppCompatTextView huge;
    @NonNull
    public final View hugeArrow;
    @NonNull
    public final AppCompatTextView hugeSub;
    @NonNull
    public final ConstraintLayout itemWorkstationKey;
    @NonNull
    public final View margin1;
    @NonNull
    public final View margin2;
    @NonNull
    public final View margin3;
    @NonNull
    public final AppCompatTextView mid;
    @NonNull
    public final View midArrow;
    @NonNull
    public final AppCompatTextView midSub;
    @NonNull
    public final AppCompatTextView never;
    @NonNull
    public final View neverArrow;
    @NonNull
    public final ScrollView scrollLayout;
    @NonNull
    public final AppCompatTextView small;
    @NonNull
    public final View smallArrow;
    @NonNull
    public final AppCompatTextView smallSub;
    @NonNull
    public final SwitchButton workstationKeyState;
    @NonNull
    public final AppCompatTextView workstationKeyTip;
    @NonNull
    public final AppCompatTextView workstationKeyTitle;
    @NonNull
    public final SwitchButton workstationLedState;
    @NonNull
    public final AppCompatTextView workstationLedTip;
    @NonNull
    public final AppCompatTextView workstationLedTitle;
    /**
     * Nothing in this class assigns it, so it stays null until a subclass's setViewModel stores a
     * model.
     */
    @Bindable
    protected AliRobotMoreViewModel mViewModel;

    /**
     * Parameters follow the fields' alphabetical order, and a subclass must pass views in exactly
     * this order. Many share the type View or AppCompatTextView, so a swapped pair still compiles
     * but binds the wrong view.
     */
    protected DeviceWorkStationBinding(Object _bindingComponent, View _root, int _localFieldCount, View autoDustHouseHuge, View autoDustHouseMid, View autoDustHouseNever, View autoDustHouseSmall, AppCompatButton btnStartDust, AppCompatTextView btnStartDustTip, AppCompatTextView huge, View hugeArrow, AppCompatTextView hugeSub, ConstraintLayout itemWorkstationKey, View margin1, View margin2, View margin3, AppCompatTextView mid, View midArrow, AppCompatTextView midSub, AppCompatTextView never, View neverArrow, ScrollView scrollLayout, AppCompatTextView small, View smallArrow, AppCompatTextView smallSub, SwitchButton workstationKeyState, AppCompatTextView workstationKeyTip, AppCompatTextView workstationKeyTitle, SwitchButton workstationLedState, AppCompatTextView workstationLedTip, AppCompatTextView workstationLedTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autoDustHouseHuge = autoDustHouseHuge;
        this.autoDustHouseMid = autoDustHouseMid;
        this.autoDustHouseNever = autoDustHouseNever;
        this.autoDustHouseSmall = autoDustHouseSmall;
        this.btnStartDust = btnStartDust;
        this.btnStartDustTip = btnStartDustTip;
        this.huge = huge;
        this.hugeArrow = hugeArrow;
        this.hugeSub = hugeSub;
        this.itemWorkstationKey = itemWorkstationKey;
        this.margin1 = margin1;
        this.margin2 = margin2;
        this.margin3 = margin3;
        this.mid = mid;
        this.midArrow = midArrow;
        this.midSub = midSub;
        this.never = never;
        this.neverArrow = neverArrow;
        this.scrollLayout = scrollLayout;
        this.small = small;
        this.smallArrow = smallArrow;
        this.smallSub = smallSub;
        this.workstationKeyState = workstationKeyState;
        this.workstationKeyTip = workstationKeyTip;
        this.workstationKeyTitle = workstationKeyTitle;
        this.workstationLedState = workstationLedState;
        this.workstationLedTip = workstationLedTip;
        this.workstationLedTitle = workstationLedTitle;
    }

    /**
     * Uses the default DataBindingComponent, which is null unless the app set one through
     * DataBindingUtil.setDefaultComponent.
     */
    @NonNull
    public static DeviceWorkStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.device_work_station, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static DeviceWorkStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot false, root only supplies layout params, and the
        // inflated tree is not added to it.
        return ViewDataBinding.<DeviceWorkStationBinding>inflateInternal(inflater, R.layout.device_work_station, root, attachToRoot, component);
    }

    @NonNull
    public static DeviceWorkStationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.device_work_station, null, false, component)
     */
    @NonNull
    @Deprecated
    public static DeviceWorkStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root's layout_ attributes are not resolved until the view is
        // attached to a container.
        return ViewDataBinding.<DeviceWorkStationBinding>inflateInternal(inflater, R.layout.device_work_station, null, false, component);
    }

    /**
     * For a view that is not the root of device_work_station, the cast in the two-argument
     * overload fails.
     */
    public static DeviceWorkStationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static DeviceWorkStationBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind looks up the binding class by layout id, and this cast assumes the view
        // was inflated from device_work_station.
        return (DeviceWorkStationBinding) bind(component, view, R.layout.device_work_station);
    }

    @Nullable
    public AliRobotMoreViewModel getViewModel() {
        // Returns whatever the last setViewModel stored, including null.
        return mViewModel;
    }

    /**
     * Implementations must store the model in mViewModel, or getViewModel keeps returning null.
     */
    public abstract void setViewModel(@Nullable AliRobotMoreViewModel viewModel);
}
