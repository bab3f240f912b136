/*
 * Binding for the item_robot_voice layout. It exposes four text views as public final fields and
 * has no bindable variables. Its static inflate overloads create the layout, and its bind
 * overloads wrap a view that is already inflated.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRobotVoiceBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView voiceDown;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView voiceSubtitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView voiceTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView voiceUse;

    /**
     * Only stores the four views; _localFieldCount goes to the base class, which uses it to size
     * its table of observed fields.
     */
    protected ItemRobotVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView voiceDown
        , androidx.appcompat.widget.AppCompatTextView voiceSubtitle
        , androidx.appcompat.widget.AppCompatTextView voiceTitle
        , androidx.appcompat.widget.AppCompatTextView voiceUse
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.voiceDown = voiceDown;
        this.voiceSubtitle = voiceSubtitle;
        this.voiceTitle = voiceTitle;
        this.voiceUse = voiceUse;
    }

    @NonNull
    public static ItemRobotVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the component overload, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemRobotVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_robot_voice into root, attaching it when attachToRoot is
        // true, and returns the binding made for that layout.
        return (ItemRobotVoiceBinding)ViewDataBinding.<ItemRobotVoiceBinding>inflateInternal(inflater, com.talsanor.smartlife.R.layout.item_robot_voice, root, attachToRoot, component);
    }

    @NonNull
    public static ItemRobotVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemRobotVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the view is left unattached.
        return (ItemRobotVoiceBinding)ViewDataBinding.<ItemRobotVoiceBinding>inflateInternal(inflater, com.talsanor.smartlife.R.layout.item_robot_voice, null, false, component);
    }

    public static ItemRobotVoiceBinding bind(@NonNull View view) {
        // Binds an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemRobotVoiceBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds the given view against the item_robot_voice layout id and casts the result to this
        // type.
        return (ItemRobotVoiceBinding)bind(component, view, com.talsanor.smartlife.R.layout.item_robot_voice);
    }
}
