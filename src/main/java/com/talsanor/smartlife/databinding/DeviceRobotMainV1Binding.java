/*
 * Holds typed references to the views of the device_robot_main_v1 layout, together with a bindable
 * RobotMainV1ViewModel, so callers reach views through fields instead of looking them up by id.
 * Instances come only from the static inflate and bind factories, which pass the layout id to the
 * data binding library. The protected constructor hands its first three arguments to
 * ViewDataBinding and stores each remaining view in its same-named field. The view model is read
 * through getViewModel and assigned through setViewModel.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.robot.vm.RobotMainV1ViewModel;
import com.talsanor.smartlife.widget.IndexView;

/**
 * Abstract, so the object returned by inflate or bind is a concrete subclass. Every view field is
 * final and assigned once in the constructor, so each keeps pointing at the same view for the
 * binding's lifetime.
 */
public abstract class DeviceRobotMainV1Binding extends ViewDataBinding {

    /**
     * Each view field below is marked NonNull and copied straight from the constructor argument of
     * the same name, so callers use them without null checks.
     */
    @NonNull
    public final AppCompatTextView batterU;
    @NonNull
    public final AppCompatTextView batterV;
    @NonNull
    public final AppCompatImageView batteryIcon;
    @NonNull
    public final View batteryLine;
    @NonNull
    public final View bg;
    /**
     * Guideline and Barrier fields such as this one, btnDesTopBarrier and tipBottomTop are
     * ConstraintLayout helpers that only constrain other views and draw nothing; changing one from
     * code moves whatever the layout anchors to it.
     */
    @NonNull
    public final Guideline bottomBtnEnd;
    @NonNull
    public final Guideline bottomBtnStart;
    @NonNull
    public final IndexView bottomMoreIndex;
    @NonNull
    public final ViewPager2 bottomMoreList;
    @NonNull
    public final View bottomView;
    @NonNull
    public final CardView btnAddRegion;
    @NonNull
    public final AppCompatTextView btnChargeDes;
    @NonNull
    public final LottieAnimationView btnChargeIc;
    @NonNull
    public final AppCompatTextView btnCleanDes;
    @NonNull
    public final LottieAnimationView btnCleanIc;
    @NonNull
    public final CardView btnCustom;
    @NonNull
    public final Barrier btnDesTopBarrier;
    @NonNull
    public final AppCompatTextView btnDustDes;
    @NonNull
    public final LottieAnimationView btnDustIc;
    @NonNull
    public final Barrier btnIcTopBarrier;
    @NonNull
    public final CardView btnMode;
    @NonNull
    public final AppCompatTextView btnMoreDes;
    @NonNull
    public final LottieAnimationView btnMoreIc;
    @NonNull
    public final CardView btnRotate;
    @NonNull
    public final View cleanLine;
    @NonNull
    public final AppCompatTextView cleanTimeU;
    @NonNull
    public final AppCompatTextView cleanTimeV;
    @NonNull
    public final AppCompatTextView cleanU;
    @NonNull
    public final AppCompatTextView cleanV;
    @NonNull
    public final Guideline guidelineArrow;
    @NonNull
    public final AppCompatImageView iconMapArrow;
    @NonNull
    public final AppCompatImageView iconMapArrow2;
    @NonNull
    public final ConstraintLayout layoutCleanMenu;
    @NonNull
    public final FrameLayout layoutMap;
    @NonNull
    public final ConstraintLayout layoutRobotMain;
    @NonNull
    public final LinearLayout layoutToast;
    @NonNull
    public final View line;
    @NonNull
    public final AppCompatImageView lineDd;
    @NonNull
    public final AppCompatImageView lineDz;
    @NonNull
    public final AppCompatImageView lineFq;
    @NonNull
    public final AppCompatImageView lineQt;
    @NonNull
    public final AppCompatImageView lineQy;
    @NonNull
    public final LinearLayoutCompat moreBg;
    @NonNull
    public final View tipBottom;
    @NonNull
    public final Barrier tipBottomTop;
    @NonNull
    public final AppCompatImageView titleBack;
    @NonNull
    public final AppCompatTextView titleCenter;
    @NonNull
    public final AppCompatImageView titleEnd;
    @NonNull
    public final AppCompatTextView titleMain;
    @NonNull
    public final AppCompatTextView titleSubtitle;
    @NonNull
    public final ConstraintLayout topView;
    @NonNull
    public final AppCompatTextView vDd;
    @NonNull
    public final AppCompatTextView vDz;
    @NonNull
    public final AppCompatTextView vFq;
    @NonNull
    public final AppCompatTextView vQt;
    @NonNull
    public final AppCompatTextView vQy;
    @NonNull
    public final View viewStart;
    @NonNull
    public final AppCompatImageView wifiIcon;
    /**
     * Bindable variable for the screen's view model; it stays null until something assigns it, and
     * getViewModel returns it unchanged.
     */
    @Bindable
    protected RobotMainV1ViewModel mViewModel;

    /**
     * _bindingComponent, _root and _localFieldCount go to ViewDataBinding, where the count sizes
     * the table of observable fields the binding tracks. Every other argument is stored unchecked
     * in the field with its name, so callers must pass the layout's views in the declared order.
     */
    protected DeviceRobotMainV1Binding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView batterU, AppCompatTextView batterV, AppCompatImageView batteryIcon, View batteryLine, View bg, Guideline bottomBtnEnd, Guideline bottomBtnStart, IndexView bottomMoreIndex, ViewPager2 bottomMoreList, View bottomView, CardView btnAddRegion, AppCompatTextView btnChargeDes, LottieAnimationView btnChargeIc, AppCompatTextView btnCleanDes, LottieAnimationView btnCleanIc, CardView btnCustom, Barrier btnDesTopBarrier, AppCompatTextView btnDustDes, LottieAnimationView btnDustIc, Barrier btnIcTopBarrier, CardView btnMode, AppCompatTextView btnMoreDes, LottieAnimationView btnMoreIc, CardView btnRotate, View cleanLine, AppCompatTextView cleanTimeU, AppCompatTextView cleanTimeV, AppCompatTextView cleanU, AppCompatTextView cleanV, Guideline guidelineArrow, AppCompatImageView iconMapArrow, AppCompatImageView iconMapArrow2, ConstraintLayout layoutCleanMenu, FrameLayout layoutMap, ConstraintLayout layoutRobotMain, LinearLayout layoutToast, View line, AppCompatImageView lineDd, AppCompatImageView lineDz, AppCompatImageView lineFq, AppCompatImageView lineQt, AppCompatImageView lineQy, LinearLayoutCompat moreBg, View tipBottom, Barrier tipBottomTop, AppCompatImageView titleBack, AppCompatTextView titleCenter, AppCompatImageView titleEnd, AppCompatTextView titleMain, AppCompatTextView titleSubtitle, ConstraintLayout topView, AppCompatTextView vDd, AppCompatTextView vDz, AppCompatTextView vFq, AppCompatTextView vQt, AppCompatTextView vQy, View viewStart, AppCompatImageView wifiIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.batterU = batterU;
        this.batterV = batterV;
        this.batteryIcon = batteryIcon;
        this.batteryLine = batteryLine;
        this.bg = bg;
        this.bottomBtnEnd = bottomBtnEnd;
        this.bottomBtnStart = bottomBtnStart;
        this.bottomMoreIndex = bottomMoreIndex;
        this.bottomMoreList = bottomMoreList;
        this.bottomView = bottomView;
        this.btnAddRegion = btnAddRegion;
        this.btnChargeDes = btnChargeDes;
        this.btnChargeIc = btnChargeIc;
        this.btnCleanDes = btnCleanDes;
        this.btnCleanIc = btnCleanIc;
        this.btnCustom = btnCustom;
        this.btnDesTopBarrier = btnDesTopBarrier;
        this.btnDustDes = btnDustDes;
        this.btnDustIc = btnDustIc;
        this.btnIcTopBarrier = btnIcTopBarrier;
        this.btnMode = btnMode;
        this.btnMoreDes = btnMoreDes;
        this.btnMoreIc = btnMoreIc;
        this.btnRotate = btnRotate;
        this.cleanLine = cleanLine;
        this.cleanTimeU = cleanTimeU;
        this.cleanTimeV = cleanTimeV;
        this.cleanU = cleanU;
        this.cleanV = cleanV;
        this.guidelineArrow = guidelineArrow;
        this.iconMapArrow = iconMapArrow;
        this.iconMapArrow2 = iconMapArrow2;
        this.layoutCleanMenu = layoutCleanMenu;
        this.layoutMap = layoutMap;
        this.layoutRobotMain = layoutRobotMain;
        this.layoutToast = layoutToast;
        this.line = line;
        this.lineDd = lineDd;
        this.lineDz = lineDz;
        this.lineFq = lineFq;
        this.lineQt = lineQt;
        this.lineQy = lineQy;
        this.moreBg = moreBg;
        this.tipBottom = tipBottom;
        this.tipBottomTop = tipBottomTop;
        this.titleBack = titleBack;
        this.titleCenter = titleCenter;
        this.titleEnd = titleEnd;
        this.titleMain = titleMain;
        this.titleSubtitle = titleSubtitle;
        this.topView = topView;
        this.vDd = vDd;
        this.vDz = vDz;
        this.vFq = vFq;
        this.vQt = vQt;
        this.vQy = vQy;
        this.viewStart = viewStart;
        this.wifiIcon = wifiIcon;
    }

    /**
     * Abstract here; the concrete binding returned by the factories implements it. The annotation
     * allows null.
     */
    public abstract void setViewModel(@Nullable RobotMainV1ViewModel viewModel);

    @Nullable
    public RobotMainV1ViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates device_robot_main_v1 using DataBindingUtil's default component, which is null
     * unless one was installed with setDefaultComponent. attachToParent follows LayoutInflater:
     * true adds the new root to parent, false only uses parent to build its layout params.
     */
    @NonNull
    public static DeviceRobotMainV1Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Use the variant without the component parameter instead.
     */
    @Deprecated
    @NonNull
    public static DeviceRobotMainV1Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // inflateInternal inflates the layout by id through DataBindingUtil and returns the
        // binding made for it; the explicit type argument gives the result this class's type
        // without a cast.
        return ViewDataBinding.<DeviceRobotMainV1Binding>inflateInternal(inflater, R.layout.device_robot_main_v1, parent, attachToParent, component);
    }

    /**
     * With no parent, the inflated root gets no layout params from a container until it is added
     * to one.
     */
    @NonNull
    public static DeviceRobotMainV1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Use the variant without the component parameter instead.
     */
    @Deprecated
    @NonNull
    public static DeviceRobotMainV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false for attaching match inflating with no container at all.
        return ViewDataBinding.<DeviceRobotMainV1Binding>inflateInternal(inflater, R.layout.device_robot_main_v1, null, false, component);
    }

    /**
     * Wraps a view that is already inflated; the view must be the root of device_robot_main_v1,
     * and the default component is used.
     */
    public static DeviceRobotMainV1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Use the variant without the component parameter instead.
     */
    @Deprecated
    public static DeviceRobotMainV1Binding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind hands the view and layout id to DataBindingUtil, which picks the
        // binding class for that layout; the result is typed as ViewDataBinding, hence the cast.
        return (DeviceRobotMainV1Binding) bind(component, view, R.layout.device_robot_main_v1);
    }
}
