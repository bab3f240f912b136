/*
 * Declares the typed binding for the activity_robot_help layout. It holds the help text view, the
 * FAQ list and two bindable variables. Its static inflate and bind helpers all end in the
 * library's inflateInternal or bind with that layout id. Subclasses supply the setters, which
 * decide how a variable change reaches the views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.control.R;
import com.quadanex.settings.ui.help.RobotHelpActivity;

public abstract class ActivityRobotHelpBinding extends ViewDataBinding {
    /**
     * Readable through getStatusBar; written by the subclass setter.
     */
    @Bindable
    protected BaseActivity mStatusBar;

    @Bindable
    protected RobotHelpActivity.ProxyClick mClick;

    public final TextView itemHelp;

    public final RecyclerView rvFaqIssue;

    /**
     * Keeps the two views found in the layout; _localFieldCount sizes the base class's table of
     * observed fields.
     */
    protected ActivityRobotHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView itemHelp, RecyclerView rvFaqIssue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemHelp = itemHelp;
        this.rvFaqIssue = rvFaqIssue;
    }

    public abstract void setStatusBar(@Nullable BaseActivity StatusBar);

    public BaseActivity getStatusBar() {
        return mStatusBar;
    }

    public abstract void setClick(@Nullable RobotHelpActivity.ProxyClick Click);

    public RobotHelpActivity.ProxyClick getClick() {
        return mClick;
    }

    /**
     * The plain overloads pass DataBindingUtil's default component on to the deprecated ones that
     * do the work.
     */
    @NonNull
    public static ActivityRobotHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRobotHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot go to the inflater, so the root view is added to root only when
        // attachToRoot is true.
        return ViewDataBinding.<ActivityRobotHelpBinding>inflateInternal(inflater, R.layout.activity_robot_help, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRobotHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRobotHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<ActivityRobotHelpBinding>inflateInternal(inflater, R.layout.activity_robot_help, null, false, component);
    }

    public static ActivityRobotHelpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRobotHelpBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated; the cast assumes the view was made from
        // activity_robot_help.
        return (ActivityRobotHelpBinding)bind(component, view, R.layout.activity_robot_help);
    }
}
