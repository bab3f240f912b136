/*
 * Declares the abstract binding for R.layout.activity_control_main. It holds public final
 * references to that layout's views, two nested bindings for included layouts, and three @Bindable
 * variables whose setters a subclass must supply. Every static inflate and bind overload funnels
 * into ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The overloads
 * that take no component pass DataBindingUtil.getDefaultComponent(). The getters only return the
 * stored fields; storing new values and scheduling rebinds is left to the subclass setters.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.control.R;
import com.quadanex.control.ui.ControlMainActivity;

public abstract class ActivityControlMainBinding extends ViewDataBinding {
    /**
     * Each view reference is final and is set once by the constructor from the views mapped out of
     * the inflated layout, so a field can't be pointed at a different view later.
     */
    public final ConstraintLayout clFaultLayout;
    public final LinearLayout flBottomLayout;
    public final LinearLayout homeAdjust;
    public final ImageView homeChargeImage;
    public final LinearLayout homeChargeLayout;
    public final TextView homeChargeText;
    public final LinearLayout homeCleanLayout;
    public final TextView homeCleanText;
    public final LinearLayout homeControlLayout;
    public final LinearLayout homeRightControlLayout;
    public final ImageView ivBatteryImage;
    public final ImageView ivErrorClose;
    public final ImageView ivErrorWarn;
    public final ImageView ivHomeArea;
    public final ImageView ivHomeBack;
    public final ImageView ivHomeCleanAction;
    public final ImageView ivHomeDustCollection;
    public final ImageView ivHomeSpot;
    public final ImageView ivImageSetting;
    /**
     * Lottie animation view, kept as a plain reference like the other views.
     */
    public final LottieAnimationView lavGifView;
    /**
     * These two are bindings of included layouts rather than views, so the views and variables
     * inside those layouts are reached through these objects.
     */
    public final LayoutCleanConfigBinding layoutCleanConfig;
    public final LayoutCleanCustomBinding layoutCleanCustom;
    /**
     * Container view for the map area; nothing here puts content into it.
     */
    public final FrameLayout layoutMap;
    public final LinearLayout llDebugLog;
    public final LinearLayout llSort;
    public final LinearLayout llStatusCleaning;
    public final LinearLayout llStatusPoint;
    public final LinearLayout llStatusRoomSelect;
    public final RadioButton rbHomeCommonClean;
    public final RadioButton rbHomeCustomClean;
    public final RadioGroup rbHomeGroup;
    public final RelativeLayout rlMaskLayout;
    public final TabLayout tlControlTab;
    public final TextView tvDebug;
    public final TextView tvDebugScroll;
    public final TextView tvDevName;
    public final TextView tvDevStatus;
    public final TextView tvErrorContent;
    public final TextView tvErrorTitle;
    public final TextView tvHomeArea;
    public final TextView tvHomeAreaTitle;
    public final TextView tvHomeBattery;
    public final TextView tvHomeTime;
    public final TextView tvHomeTimeTitle;
    public final TextView tvPointTip;
    public final TextView tvRoomSelect;
    @Bindable
    protected BaseActivity mStatusBar;
    /**
     * Click handler variable, stored by the subclass in setClick and returned unchanged by
     * getClick.
     */
    @Bindable
    protected ControlMainActivity.ProxyClick mClick;
    /**
     * Activity variable, stored by the subclass in setActivity and returned unchanged by
     * getActivity.
     */
    @Bindable
    protected ControlMainActivity mActivity;
    /**
     * _localFieldCount sets how many observer slots ViewDataBinding keeps for observable values
     * the subclass registers; the remaining arguments are the mapped views in the same order as
     * the fields.
     */
    protected ActivityControlMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clFaultLayout
        , LinearLayout flBottomLayout
        , LinearLayout homeAdjust
        , ImageView homeChargeImage
        , LinearLayout homeChargeLayout
        , TextView homeChargeText
        , LinearLayout homeCleanLayout
        , TextView homeCleanText
        , LinearLayout homeControlLayout
        , LinearLayout homeRightControlLayout
        , ImageView ivBatteryImage
        , ImageView ivErrorClose
        , ImageView ivErrorWarn
        , ImageView ivHomeArea
        , ImageView ivHomeBack
        , ImageView ivHomeCleanAction
        , ImageView ivHomeDustCollection
        , ImageView ivHomeSpot
        , ImageView ivImageSetting
        , LottieAnimationView lavGifView
        , LayoutCleanConfigBinding layoutCleanConfig
        , LayoutCleanCustomBinding layoutCleanCustom
        , FrameLayout layoutMap
        , LinearLayout llDebugLog
        , LinearLayout llSort
        , LinearLayout llStatusCleaning
        , LinearLayout llStatusPoint
        , LinearLayout llStatusRoomSelect
        , RadioButton rbHomeCommonClean
        , RadioButton rbHomeCustomClean
        , RadioGroup rbHomeGroup
        , RelativeLayout rlMaskLayout
        , TabLayout tlControlTab
        , TextView tvDebug
        , TextView tvDebugScroll
        , TextView tvDevName
        , TextView tvDevStatus
        , TextView tvErrorContent
        , TextView tvErrorTitle
        , TextView tvHomeArea
        , TextView tvHomeAreaTitle
        , TextView tvHomeBattery
        , TextView tvHomeTime
        , TextView tvHomeTimeTitle
        , TextView tvPointTip
        , TextView tvRoomSelect
    ) {
        // The superclass is set up first, as Java requires, before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.clFaultLayout = clFaultLayout;
        this.flBottomLayout = flBottomLayout;
        this.homeAdjust = homeAdjust;
        this.homeChargeImage = homeChargeImage;
        this.homeChargeLayout = homeChargeLayout;
        this.homeChargeText = homeChargeText;
        this.homeCleanLayout = homeCleanLayout;
        this.homeCleanText = homeCleanText;
        this.homeControlLayout = homeControlLayout;
        this.homeRightControlLayout = homeRightControlLayout;
        this.ivBatteryImage = ivBatteryImage;
        this.ivErrorClose = ivErrorClose;
        this.ivErrorWarn = ivErrorWarn;
        this.ivHomeArea = ivHomeArea;
        this.ivHomeBack = ivHomeBack;
        this.ivHomeCleanAction = ivHomeCleanAction;
        this.ivHomeDustCollection = ivHomeDustCollection;
        this.ivHomeSpot = ivHomeSpot;
        this.ivImageSetting = ivImageSetting;
        this.lavGifView = lavGifView;
        this.layoutCleanConfig = layoutCleanConfig;
        this.layoutCleanCustom = layoutCleanCustom;
        this.layoutMap = layoutMap;
        this.llDebugLog = llDebugLog;
        this.llSort = llSort;
        this.llStatusCleaning = llStatusCleaning;
        this.llStatusPoint = llStatusPoint;
        this.llStatusRoomSelect = llStatusRoomSelect;
        this.rbHomeCommonClean = rbHomeCommonClean;
        this.rbHomeCustomClean = rbHomeCustomClean;
        this.rbHomeGroup = rbHomeGroup;
        this.rlMaskLayout = rlMaskLayout;
        this.tlControlTab = tlControlTab;
        this.tvDebug = tvDebug;
        this.tvDebugScroll = tvDebugScroll;
        this.tvDevName = tvDevName;
        this.tvDevStatus = tvDevStatus;
        this.tvErrorContent = tvErrorContent;
        this.tvErrorTitle = tvErrorTitle;
        this.tvHomeArea = tvHomeArea;
        this.tvHomeAreaTitle = tvHomeAreaTitle;
        this.tvHomeBattery = tvHomeBattery;
        this.tvHomeTime = tvHomeTime;
        this.tvHomeTimeTitle = tvHomeTimeTitle;
        this.tvPointTip = tvPointTip;
        this.tvRoomSelect = tvRoomSelect;
    }
    /**
     * Abstract so the subclass decides which dirty bits to set and whether a rebind follows.
     */
    public abstract void setStatusBar(@Nullable BaseActivity statusBar);
    @Nullable
    public BaseActivity getStatusBar() {
        // Returns whatever the last setter stored, or null before any set; reading it does not
        // start a binding pass.
        return mStatusBar;
    }
    public abstract void setClick(@Nullable ControlMainActivity.ProxyClick Click);
    @Nullable
    public ControlMainActivity.ProxyClick getClick() {
        return mClick;
    }
    public abstract void setActivity(@Nullable ControlMainActivity activity);
    @Nullable
    public ControlMainActivity getActivity() {
        return mActivity;
    }
    @NonNull
    public static ActivityControlMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortest overload; it resolves to the four-argument form with no parent, attachToRoot
        // false and the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /** @deprecated Use DataBindingUtil.getDefaultComponent(); */
    @Deprecated
    @NonNull
    public static ActivityControlMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the inflated root detached from any view
        // group.
        return inflate(inflater, null, false, component);
    }

    @NonNull
    public static ActivityControlMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same path as the overload above, but with the caller's parent and attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /** @deprecated Use DataBindingUtil.getDefaultComponent(); */
    @Deprecated
    @NonNull
    public static ActivityControlMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_control_main into root as asked and returns
        // the binding made for that layout, typed as this class.
        return ViewDataBinding.<ActivityControlMainBinding>inflateInternal(inflater, R.layout.activity_control_main, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityControlMainBinding bind(@NonNull View view) {
        // Binds an existing view tree with the default component instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /** @deprecated Use DataBindingUtil.getDefaultComponent(); */
    @Deprecated
    @NonNull
    public static ActivityControlMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from R.layout.activity_control_main, since the
        // layout id passed here selects the binding class that is built.
        return (ActivityControlMainBinding)bind(component, view, R.layout.activity_control_main);
    }
}
