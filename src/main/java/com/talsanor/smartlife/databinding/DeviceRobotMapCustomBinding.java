/*
 * Wraps the device_robot_map_custom layout, whose ConstraintLayout root holds a reset button, an
 * AliLaserMapView and a tip text view, as typed fields. inflate builds the view tree and passes
 * its root to bind, which looks up each required child by id and either returns the binding or
 * throws naming the first child it could not find.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.ui.map.AliLaserMapView;

/**
 * A view binding for {@link androidx.constraintlayout.widget.ConstraintLayout}
 */
public final class DeviceRobotMapCustomBinding implements ViewBinding {

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton iconReset;

    @NonNull
    public final AliLaserMapView mapView;

    @NonNull
    public final AppCompatTextView tip;

    private DeviceRobotMapCustomBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull AppCompatButton iconReset, @NonNull AliLaserMapView mapView,
            @NonNull AppCompatTextView tip) {
        this.rootView = rootView;
        this.iconReset = iconReset;
        this.mapView = mapView;
        this.tip = tip;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceRobotMapCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceRobotMapCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, because LayoutInflater would then
        // return parent instead of the layout's own root, and bind needs that root. parent must be
        // non-null when attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.device_robot_map_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceRobotMapCustomBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last id tried, so breaking out of this block leaves it on the
        // missing view; for example, if icon_reset is found but mapView is not, the message names
        // R.id.mapView.
        missingId:
        {
            id = R.id.icon_reset;
            AppCompatButton iconReset = ViewBindings.findChildViewById(rootView, id);
            if (iconReset == null) {
                break missingId;
            }

            id = R.id.mapView;
            AliLaserMapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.tip;
            AppCompatTextView tip = ViewBindings.findChildViewById(rootView, id);
            if (tip == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout.
            return new DeviceRobotMapCustomBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                    iconReset, mapView, tip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
