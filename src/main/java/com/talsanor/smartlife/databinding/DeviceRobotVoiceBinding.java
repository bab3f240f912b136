/*
 * Abstract binding for the device_robot_voice layout. It holds typed references to the layout's
 * volume seek bar, min and max icons, voice list inside a swipe-refresh container, and text
 * labels, along with the AliRobotMoreViewModel variable. Callers obtain an instance from an
 * inflate overload or from bind on an existing view. Every path ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.device_robot_voice, which returns the concrete subclass.
 * The view fields are set once in the constructor, and only mViewModel changes afterwards, through
 * the subclass's setViewModel.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel;

public abstract class DeviceRobotVoiceBinding extends ViewDataBinding {
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final AppCompatTextView tvPackage;
    @NonNull
    public final AppCompatTextView tvVoice;
    @NonNull
    public final View voice;
    @NonNull
    public final RecyclerView voiceList;
    @NonNull
    public final AppCompatImageView voiceMax;
    @NonNull
    public final AppCompatImageView voiceMin;
    @NonNull
    public final SwipeRefreshLayout voiceRefresh;
    @NonNull
    public final AppCompatTextView voiceTitle;
    /**
     * getViewModel reads this field, but nothing in this class writes it, so storing the model and
     * scheduling the rebind fall to the setViewModel implementation.
     */
    @Bindable
    protected AliRobotMoreViewModel mViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields to track. The views arrive
     * already found in the inflated hierarchy, in the exact parameter order that the subclass
     * casts from its bindings array.
     */
    protected DeviceRobotVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount, SeekBar seekBar, AppCompatTextView tvPackage, AppCompatTextView tvVoice, View voice, RecyclerView voiceList, AppCompatImageView voiceMax, AppCompatImageView voiceMin, SwipeRefreshLayout voiceRefresh, AppCompatTextView voiceTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.seekBar = seekBar;
        this.tvPackage = tvPackage;
        this.tvVoice = tvVoice;
        this.voice = voice;
        this.voiceList = voiceList;
        this.voiceMax = voiceMax;
        this.voiceMin = voiceMin;
        this.voiceRefresh = voiceRefresh;
        this.voiceTitle = voiceTitle;
    }

    /**
     * Uses the default DataBindingComponent, which is null unless the app set one through
     * DataBindingUtil.setDefaultComponent.
     */
    @NonNull
    public static DeviceRobotVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.device_robot_voice, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static DeviceRobotVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot false, root only supplies layout params, and the
        // inflated view is not added to it.
        return ViewDataBinding.<DeviceRobotVoiceBinding>inflateInternal(inflater, R.layout.device_robot_voice, root, attachToRoot, component);
    }

    @NonNull
    public static DeviceRobotVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.device_robot_voice, null, false, component)
     */
    @NonNull
    @Deprecated
    public static DeviceRobotVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the root's layout_ attributes are not resolved against any container
        // until the view is attached somewhere.
        return ViewDataBinding.<DeviceRobotVoiceBinding>inflateInternal(inflater, R.layout.device_robot_voice, null, false, component);
    }

    public static DeviceRobotVoiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static DeviceRobotVoiceBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of a device_robot_voice layout, because the
        // base bind looks up the binding class by that layout id.
        return (DeviceRobotVoiceBinding) bind(component, view, R.layout.device_robot_voice);
    }

    @Nullable
    public AliRobotMoreViewModel getViewModel() {
        // Null until setViewModel is called, and null again if setViewModel(null) is called.
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable AliRobotMoreViewModel viewModel);
}
