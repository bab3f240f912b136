/*
 * Wraps the device_robot_map_queue layout, whose ConstraintLayout root holds a reset button, an
 * AliLaserMapView and a tip text view, as typed fields. inflate builds the view tree and hands its
 * root to bind, which resolves each required child by id and either returns the binding or throws
 * naming the first id that is absent.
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
public final class DeviceRobotMapQueueBinding implements ViewBinding {

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton iconReset;

    @NonNull
    public final AliLaserMapView mapView;

    @NonNull
    public final AppCompatTextView tip;

    private DeviceRobotMapQueueBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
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
    public static DeviceRobotMapQueueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceRobotMapQueueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when attaching, since LayoutInflater would otherwise return
        // parent rather than the layout's root, which bind needs. With attachToParent true, parent
        // must not be null because addView is called on it.
        View root = inflater.inflate(R.layout.device_robot_map_queue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceRobotMapQueueBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so after a break it names the view that was missing;
        // if icon_reset and mapView are found but tip is not, the exception reports R.id.tip.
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

            // rootView is cast to ConstraintLayout, which throws ClassCastException for any other
            // root type.
            return new DeviceRobotMapQueueBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                    iconReset, mapView, tip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
