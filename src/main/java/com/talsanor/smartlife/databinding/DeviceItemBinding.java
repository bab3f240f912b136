/*
 * Data binding base for the device_item layout. It exposes two block views, a background view, the
 * device icon and the name text, plus a bindable DeviceModel variable. setDevice is abstract and
 * left to the concrete subclass; getDevice returns mDevice, which is null until something assigns
 * it. Every inflate overload ends in inflateInternal with the device_item layout id, and each bind
 * overload ends in ViewDataBinding.bind. Overloads without a component argument use
 * DataBindingUtil's default component.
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
import com.talsanor.smartlife.device.bean.DeviceModel;

public abstract class DeviceItemBinding extends ViewDataBinding {
    @NonNull
    public final View block1;
    @NonNull
    public final View block2;
    @NonNull
    public final View deviceBg;
    @NonNull
    public final ImageView deviceIcon;
    @NonNull
    public final TextView deviceName;
    @Bindable
    protected DeviceModel mDevice;
    protected DeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                View block1, View block2, View deviceBg, ImageView deviceIcon, TextView deviceName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.block1 = block1;
        this.block2 = block2;
        this.deviceBg = deviceBg;
        this.deviceIcon = deviceIcon;
        this.deviceName = deviceName;
    }
    public abstract void setDevice(@Nullable DeviceModel device);
    @Nullable
    public DeviceModel getDevice() {
        return mDevice;
    }
    /**
     * Inflates using root for layout params and attaches to root only when attachToRoot is true.
     */
    @NonNull
    public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                            @Nullable Object component) {
        return ViewDataBinding.<DeviceItemBinding>inflateInternal(inflater, R.layout.device_item, root, attachToRoot, component);
    }
    /**
     * Inflates standalone, with no parent and no attaching.
     */
    @NonNull
    public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DeviceItemBinding>inflateInternal(inflater, R.layout.device_item, null, false, component);
    }
    /**
     * Wraps an already inflated device_item view instead of inflating a new one.
     */
    public static DeviceItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DeviceItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of bind is cast to this class, so the view must come from the device_item
        // layout.
        return (DeviceItemBinding)bind(component, view, R.layout.device_item);
    }
}
