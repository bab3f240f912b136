/*
 * Holds the view references and the bindable RM63DustSetViewModel for the device_rm63_dust_set
 * layout, and provides the static entry points that create a binding for it. The inflate overloads
 * inflate that layout through ViewDataBinding.inflateInternal. The bind overloads attach a binding
 * to a view tree that was already built from it. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A subclass locates the views, passes them to the
 * constructor and implements setViewModel; getViewModel returns whatever was last stored in
 * mViewModel.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.rm63.vm.RM63DustSetViewModel;

public abstract class DeviceRm63DustSetBinding extends ViewDataBinding {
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
    public final AppCompatTextView huge;
    @NonNull
    public final View hugeArrow;
    @NonNull
    public final AppCompatTextView hugeSub;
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
    @Bindable
    protected RM63DustSetViewModel mViewModel;

    protected DeviceRm63DustSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View autoDustHouseHuge, View autoDustHouseMid, View autoDustHouseNever,
        View autoDustHouseSmall, AppCompatButton btnStartDust, AppCompatTextView huge,
        View hugeArrow, AppCompatTextView hugeSub, View margin1, View margin2, View margin3,
        AppCompatTextView mid, View midArrow, AppCompatTextView midSub, AppCompatTextView never,
        View neverArrow, ScrollView scrollLayout, AppCompatTextView small, View smallArrow,
        AppCompatTextView smallSub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autoDustHouseHuge = autoDustHouseHuge;
        this.autoDustHouseMid = autoDustHouseMid;
        this.autoDustHouseNever = autoDustHouseNever;
        this.autoDustHouseSmall = autoDustHouseSmall;
        this.btnStartDust = btnStartDust;
        this.huge = huge;
        this.hugeArrow = hugeArrow;
        this.hugeSub = hugeSub;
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
    }

    /**
     * Implementations store the model in mViewModel; DeviceRm63DustSetBindingImpl also sets a
     * dirty bit and requests a rebind.
     */
    public abstract void setViewModel(@Nullable RM63DustSetViewModel viewModel);

    @Nullable
    public RM63DustSetViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false and a non-null root, the inflated view still takes its layout params
     * from root but is returned unattached.
     */
    @NonNull
    public static DeviceRm63DustSetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DeviceRm63DustSetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DeviceRm63DustSetBinding>inflateInternal(inflater, R.layout.device_rm63_dust_set, root, attachToRoot, component);
    }

    @NonNull
    public static DeviceRm63DustSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root view gets no layout params from a container until it is
     * added to one.
     */
    @NonNull
    @Deprecated
    public static DeviceRm63DustSetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<DeviceRm63DustSetBinding>inflateInternal(inflater, R.layout.device_rm63_dust_set, null, false, component);
    }

    /**
     * Expects a view already inflated from device_rm63_dust_set; the result is cast to this type.
     */
    public static DeviceRm63DustSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceRm63DustSetBinding bind(@NonNull View view, @Nullable Object component) {
        return (DeviceRm63DustSetBinding)bind(component, view, R.layout.device_rm63_dust_set);
    }
}
