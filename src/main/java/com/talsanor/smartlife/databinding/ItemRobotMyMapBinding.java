/*
 * Base binding for the item_robot_my_map layout. It holds eight views as public final fields and
 * two bindable values, isUsed and mapName. The abstract setters are implemented by
 * ItemRobotMyMapBindingImpl, which updates the views. The static inflate overloads create a new
 * view tree from the layout, and the bind overloads wrap a view that is already inflated. The
 * overloads that take no component pass DataBindingUtil.getDefaultComponent().
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRobotMyMapBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnDelete;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnEdit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnSave;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView editName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconSelect;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mapTime;
    @NonNull
    public final com.talsanor.smartlife.robot.ui.map.AliLaserMapView mapView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView name;

    /**
     * Nullable Boolean, so getIsUsed returns null until a value is set; the subclass unboxes it
     * with safeUnbox.
     */
    @Bindable
    protected Boolean mIsUsed;
    @Bindable
    protected String mMapName;

    /**
     * Only stores the views it is given; _localFieldCount goes to the base class, which uses it to
     * size its table of observed fields.
     */
    protected ItemRobotMyMapBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnDelete
        , androidx.appcompat.widget.AppCompatButton btnEdit
        , androidx.appcompat.widget.AppCompatButton btnSave
        , androidx.appcompat.widget.AppCompatImageView editName
        , androidx.appcompat.widget.AppCompatImageView iconSelect
        , androidx.appcompat.widget.AppCompatTextView mapTime
        , com.talsanor.smartlife.robot.ui.map.AliLaserMapView mapView
        , androidx.appcompat.widget.AppCompatTextView name
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDelete = btnDelete;
        this.btnEdit = btnEdit;
        this.btnSave = btnSave;
        this.editName = editName;
        this.iconSelect = iconSelect;
        this.mapTime = mapTime;
        this.mapView = mapView;
        this.name = name;
    }

    /**
     * In ItemRobotMyMapBindingImpl this stores the value, sets dirty bit 0x1 and requests a rebind
     * of the selection icon.
     */
    public abstract void setIsUsed(@Nullable Boolean IsUsed);

    @Nullable
    public Boolean getIsUsed() {
        return mIsUsed;
    }

    /**
     * In ItemRobotMyMapBindingImpl this stores the name, sets dirty bit 0x2 and requests a rebind
     * of the name text.
     */
    public abstract void setMapName(@Nullable String MapName);

    @Nullable
    public String getMapName() {
        return mMapName;
    }

    @NonNull
    public static ItemRobotMyMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the component overload, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemRobotMyMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_robot_my_map into root, attaching it when attachToRoot is
        // true, and returns the binding made for that layout.
        return (ItemRobotMyMapBinding)ViewDataBinding.<ItemRobotMyMapBinding>inflateInternal(inflater, com.talsanor.smartlife.R.layout.item_robot_my_map, root, attachToRoot, component);
    }

    @NonNull
    public static ItemRobotMyMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemRobotMyMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the result is never attached and its layout params are not
        // taken from a container.
        return (ItemRobotMyMapBinding)ViewDataBinding.<ItemRobotMyMapBinding>inflateInternal(inflater, com.talsanor.smartlife.R.layout.item_robot_my_map, null, false, component);
    }

    public static ItemRobotMyMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemRobotMyMapBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view, checked against the item_robot_my_map layout id.
        return (ItemRobotMyMapBinding)bind(component, view, com.talsanor.smartlife.R.layout.item_robot_my_map);
    }
}
