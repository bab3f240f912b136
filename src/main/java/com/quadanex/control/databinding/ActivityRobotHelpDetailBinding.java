/*
 * Declares the typed binding for activity_robot_help_detail. It holds the question and answer text
 * views, plus the statusBar and click variables with their getters. Static inflate and bind
 * helpers create or attach a binding for that layout id. The abstract setters leave it to the
 * subclass how each variable reaches the views.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.control.R;
import com.quadanex.settings.ui.help.RobotHelpDetailActivity;

public abstract class ActivityRobotHelpDetailBinding extends ViewDataBinding {
    @Bindable
    protected BaseActivity mStatusBar;

    @Bindable
    protected RobotHelpDetailActivity.ProxyClick mClick;

    public final TextView tvAnswer;

    public final TextView tvQuestion;

    /**
     * Keeps both views; the field count tells the base class how many observable fields the
     * subclass may register.
     */
    protected ActivityRobotHelpDetailBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView tvAnswer, TextView tvQuestion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAnswer = tvAnswer;
        this.tvQuestion = tvQuestion;
    }

    /**
     * The subclass decides whether setting this marks the views for a rebind.
     */
    public abstract void setStatusBar(@Nullable BaseActivity StatusBar);

    public BaseActivity getStatusBar() {
        return mStatusBar;
    }

    public abstract void setClick(@Nullable RobotHelpDetailActivity.ProxyClick Click);

    public RobotHelpDetailActivity.ProxyClick getClick() {
        return mClick;
    }

    /**
     * The plain overloads pass DataBindingUtil's default component on to the deprecated variants.
     */
    @NonNull
    public static ActivityRobotHelpDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRobotHelpDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent and attachToRoot are passed to the inflater unchanged.
        return ViewDataBinding.<ActivityRobotHelpDetailBinding>inflateInternal(inflater, R.layout.activity_robot_help_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRobotHelpDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRobotHelpDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so the returned root is not attached anywhere.
        return ViewDataBinding.<ActivityRobotHelpDetailBinding>inflateInternal(inflater, R.layout.activity_robot_help_detail, null, false, component);
    }

    public static ActivityRobotHelpDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRobotHelpDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view; the cast assumes the view was made from
        // activity_robot_help_detail.
        return (ActivityRobotHelpDetailBinding)bind(component, view, R.layout.activity_robot_help_detail);
    }
}
