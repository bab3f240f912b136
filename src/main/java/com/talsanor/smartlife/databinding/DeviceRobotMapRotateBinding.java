/*
 * Wraps the device_robot_map_rotate layout as typed fields: a LaserMapView, image and text views,
 * a HorizontalBlockSeekBar, a RoundRectView, and the Group and Guideline helpers that arrange
 * them. inflate builds the view tree and passes its root to bind, which resolves twelve children
 * by id in a fixed order. bind either returns the binding holding all of them or throws an
 * exception naming the first absent id.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.HorizontalBlockSeekBar;
import com.talsanor.common.widget.RoundRectView;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.map.LaserMapView;

/**
 * A view binding for {@link androidx.constraintlayout.widget.ConstraintLayout}
 */
public final class DeviceRobotMapRotateBinding implements ViewBinding {

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView btnCancel;

    @NonNull
    public final AppCompatImageView btnOk;

    @NonNull
    public final AppCompatTextView btnReset;

    @NonNull
    public final AppCompatImageView btnRotateLeft;

    @NonNull
    public final AppCompatImageView btnRotateRight;

    /**
     * A ConstraintLayout Group: setting its visibility or elevation from code applies to every
     * view it references in the layout, so a change to groupRotate affects several views at once.
     */
    @NonNull
    public final Group groupRotate;

    /**
     * Positioning helper that draws nothing; views constrained to it move when its guide position
     * is changed from code.
     */
    @NonNull
    public final Guideline guidelineCenter;

    @NonNull
    public final LaserMapView mapView;

    @NonNull
    public final HorizontalBlockSeekBar rotateAngle;

    @NonNull
    public final AppCompatImageView rotateAngleClose;

    @NonNull
    public final AppCompatTextView rotateAngleValue;

    @NonNull
    public final RoundRectView rotateAngleValueBg;

    private DeviceRobotMapRotateBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull AppCompatImageView btnCancel, @NonNull AppCompatImageView btnOk,
            @NonNull AppCompatTextView btnReset, @NonNull AppCompatImageView btnRotateLeft,
            @NonNull AppCompatImageView btnRotateRight, @NonNull Group groupRotate,
            @NonNull Guideline guidelineCenter, @NonNull LaserMapView mapView,
            @NonNull HorizontalBlockSeekBar rotateAngle, @NonNull AppCompatImageView rotateAngleClose,
            @NonNull AppCompatTextView rotateAngleValue, @NonNull RoundRectView rotateAngleValueBg) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.btnReset = btnReset;
        this.btnRotateLeft = btnRotateLeft;
        this.btnRotateRight = btnRotateRight;
        this.groupRotate = groupRotate;
        this.guidelineCenter = guidelineCenter;
        this.mapView = mapView;
        this.rotateAngle = rotateAngle;
        this.rotateAngleClose = rotateAngleClose;
        this.rotateAngleValue = rotateAngleValue;
        this.rotateAngleValueBg = rotateAngleValueBg;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceRobotMapRotateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceRobotMapRotateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, because LayoutInflater would then
        // return parent and bind must receive the layout's own root. parent has to be non-null
        // when attachToParent is true, as addView is called on it.
        View root = inflater.inflate(R.layout.device_robot_map_rotate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceRobotMapRotateBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the lookup in progress, so a break leaves it on the view that
        // was missing. For example, if the first five views are found but group_rotate is not, the
        // message names R.id.group_rotate. Because lookups stop at the first miss, reordering them
        // changes which id is reported when several are absent.
        missingId:
        {
            id = R.id.btn_cancel;
            AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            AppCompatImageView btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.btn_reset;
            AppCompatTextView btnReset = ViewBindings.findChildViewById(rootView, id);
            if (btnReset == null) {
                break missingId;
            }

            id = R.id.btn_rotate_left;
            AppCompatImageView btnRotateLeft = ViewBindings.findChildViewById(rootView, id);
            if (btnRotateLeft == null) {
                break missingId;
            }

            id = R.id.btn_rotate_right;
            AppCompatImageView btnRotateRight = ViewBindings.findChildViewById(rootView, id);
            if (btnRotateRight == null) {
                break missingId;
            }

            // Group and Guideline are looked up like any other child, so the layout must give
            // these helpers these ids as well.
            id = R.id.group_rotate;
            Group groupRotate = ViewBindings.findChildViewById(rootView, id);
            if (groupRotate == null) {
                break missingId;
            }

            id = R.id.guideline_center;
            Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
            if (guidelineCenter == null) {
                break missingId;
            }

            id = R.id.mapView;
            LaserMapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.rotate_angle;
            HorizontalBlockSeekBar rotateAngle = ViewBindings.findChildViewById(rootView, id);
            if (rotateAngle == null) {
                break missingId;
            }

            id = R.id.rotate_angle_close;
            AppCompatImageView rotateAngleClose = ViewBindings.findChildViewById(rootView, id);
            if (rotateAngleClose == null) {
                break missingId;
            }

            id = R.id.rotate_angle_value;
            AppCompatTextView rotateAngleValue = ViewBindings.findChildViewById(rootView, id);
            if (rotateAngleValue == null) {
                break missingId;
            }

            id = R.id.rotate_angle_value_bg;
            RoundRectView rotateAngleValueBg = ViewBindings.findChildViewById(rootView, id);
            if (rotateAngleValueBg == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout; the
            // arguments follow the constructor's parameter order.
            return new DeviceRobotMapRotateBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                    btnCancel, btnOk, btnReset, btnRotateLeft, btnRotateRight, groupRotate, guidelineCenter, mapView,
                    rotateAngle, rotateAngleClose, rotateAngleValue, rotateAngleValueBg);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null keeps the NonNull return of bind true for every
        // call that completes.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
