/*
 * Declares the typed binding for activity_robot_setting. It exposes nine views the screen reaches
 * directly: five frame rows, a voice switch, a volume text and two plain views. It also holds the
 * statusBar and click variables with getters. Static inflate and bind helpers work through that
 * layout id. A subclass supplies the setters. The getters return whatever was last stored, which
 * is null before any set.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.control.R;
import com.quadanex.settings.ui.robot.RobotSettingActivity;

public abstract class ActivityRobotSettingBinding extends ViewDataBinding {
    @Bindable
    protected BaseActivity mStatusBar;

    @Bindable
    protected RobotSettingActivity.ProxyClick mClick;

    public final FrameLayout flCarpetMode;

    public final FrameLayout flLevelingCorrection;

    public final FrameLayout flVoiceDownload;

    public final FrameLayout flVoiceLayout;

    public final FrameLayout flVolumeLayout;

    public final Switch settingVoiceSwitch;

    public final TextView tvSettingVolume;

    /**
     * Typed as plain View, so callers get only View methods without a cast.
     */
    public final View viewLineVolume;

    public final View viewVoiceDownload;

    /**
     * Each of the nine views is final and assigned once here, in parameter order.
     */
    protected ActivityRobotSettingBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FrameLayout flCarpetMode, FrameLayout flLevelingCorrection,
            FrameLayout flVoiceDownload, FrameLayout flVoiceLayout, FrameLayout flVolumeLayout,
            Switch settingVoiceSwitch, TextView tvSettingVolume, View viewLineVolume,
            View viewVoiceDownload) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flCarpetMode = flCarpetMode;
        this.flLevelingCorrection = flLevelingCorrection;
        this.flVoiceDownload = flVoiceDownload;
        this.flVoiceLayout = flVoiceLayout;
        this.flVolumeLayout = flVolumeLayout;
        this.settingVoiceSwitch = settingVoiceSwitch;
        this.tvSettingVolume = tvSettingVolume;
        this.viewLineVolume = viewLineVolume;
        this.viewVoiceDownload = viewVoiceDownload;
    }

    /**
     * The subclass decides whether a new value marks the views for a rebind.
     */
    public abstract void setStatusBar(@Nullable BaseActivity StatusBar);

    public BaseActivity getStatusBar() {
        return mStatusBar;
    }

    /**
     * The subclass decides whether the handler is only stored or also triggers a rebind.
     */
    public abstract void setClick(@Nullable RobotSettingActivity.ProxyClick Click);

    public RobotSettingActivity.ProxyClick getClick() {
        return mClick;
    }

    /**
     * The plain overloads pass DataBindingUtil's default component on to the deprecated variants.
     */
    @NonNull
    public static ActivityRobotSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRobotSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The root view is added to root only when attachToRoot is true and root is not null.
        return ViewDataBinding.<ActivityRobotSettingBinding>inflateInternal(inflater, R.layout.activity_robot_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRobotSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRobotSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so the caller must attach the returned root.
        return ViewDataBinding.<ActivityRobotSettingBinding>inflateInternal(inflater, R.layout.activity_robot_setting, null, false, component);
    }

    public static ActivityRobotSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRobotSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view; the cast assumes the view was made from
        // activity_robot_setting.
        return (ActivityRobotSettingBinding)bind(component, view, R.layout.activity_robot_setting);
    }
}
