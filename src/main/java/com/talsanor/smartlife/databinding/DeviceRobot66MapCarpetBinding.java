/*
 * Holds direct references to the views in the carpet map layout. inflate builds the layout, adds
 * it to a parent if asked, and hands the root to bind. bind looks up every listed child by id and
 * either returns a holder with all fields filled or throws a NullPointerException naming the first
 * id it could not find. The root ConstraintLayout is exposed both through getRoot and as
 * layoutRootCarpet.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.SwitchButton;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.ui.map.AliLaserMapView;

/**
 * Every field is final and set once in the private constructor, and only bind calls that
 * constructor after a null check on each view, so a holder never carries a null view.
 */
public final class DeviceRobot66MapCarpetBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as layoutRootCarpet.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView autoBoostIcon;

    /**
     * Typed as SwitchButton so callers can use the toggle without a cast.
     */
    @NonNull
    public final SwitchButton autoBoostState;

    @NonNull
    public final AppCompatTextView autoBoostTip;

    @NonNull
    public final AppCompatTextView autoBoostTitle;

    @NonNull
    public final AppCompatImageView autoRecognitionIcon;

    @NonNull
    public final SwitchButton autoRecognitionState;

    @NonNull
    public final AppCompatTextView autoRecognitionTitle;

    @NonNull
    public final ConstraintLayout bottomBtn;

    @NonNull
    public final AppCompatTextView btnAddDes;

    @NonNull
    public final AppCompatImageView btnAddIcon;

    @NonNull
    public final AppCompatTextView btnStyleDes;

    @NonNull
    public final ConstraintLayout btnStyleIcon;

    @NonNull
    public final View centerLine;

    /**
     * Not looked up as a child: bind takes it from the root view itself.
     */
    @NonNull
    public final ConstraintLayout layoutRootCarpet;

    /**
     * Looked up like the other views, so bind fails if the layout has no view with this id.
     */
    @NonNull
    public final AliLaserMapView mapView;

    /**
     * Eight style icons, numbered 1 to 8, each required by bind.
     */
    @NonNull
    public final AppCompatImageView style1Icon;

    @NonNull
    public final AppCompatImageView style2Icon;

    @NonNull
    public final AppCompatImageView style3Icon;

    @NonNull
    public final AppCompatImageView style4Icon;

    @NonNull
    public final AppCompatImageView style5Icon;

    @NonNull
    public final AppCompatImageView style6Icon;

    @NonNull
    public final AppCompatImageView style7Icon;

    @NonNull
    public final AppCompatImageView style8Icon;

    /**
     * Private, so every instance comes from bind and has passed its null checks.
     */
    private DeviceRobot66MapCarpetBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView autoBoostIcon, @NonNull SwitchButton autoBoostState,
            @NonNull AppCompatTextView autoBoostTip, @NonNull AppCompatTextView autoBoostTitle,
            @NonNull AppCompatImageView autoRecognitionIcon,
            @NonNull SwitchButton autoRecognitionState,
            @NonNull AppCompatTextView autoRecognitionTitle, @NonNull ConstraintLayout bottomBtn,
            @NonNull AppCompatTextView btnAddDes, @NonNull AppCompatImageView btnAddIcon,
            @NonNull AppCompatTextView btnStyleDes, @NonNull ConstraintLayout btnStyleIcon,
            @NonNull View centerLine, @NonNull ConstraintLayout layoutRootCarpet,
            @NonNull AliLaserMapView mapView, @NonNull AppCompatImageView style1Icon,
            @NonNull AppCompatImageView style2Icon, @NonNull AppCompatImageView style3Icon,
            @NonNull AppCompatImageView style4Icon, @NonNull AppCompatImageView style5Icon,
            @NonNull AppCompatImageView style6Icon, @NonNull AppCompatImageView style7Icon,
            @NonNull AppCompatImageView style8Icon) {
        this.rootView = rootView;
        this.autoBoostIcon = autoBoostIcon;
        this.autoBoostState = autoBoostState;
        this.autoBoostTip = autoBoostTip;
        this.autoBoostTitle = autoBoostTitle;
        this.autoRecognitionIcon = autoRecognitionIcon;
        this.autoRecognitionState = autoRecognitionState;
        this.autoRecognitionTitle = autoRecognitionTitle;
        this.bottomBtn = bottomBtn;
        this.btnAddDes = btnAddDes;
        this.btnAddIcon = btnAddIcon;
        this.btnStyleDes = btnStyleDes;
        this.btnStyleIcon = btnStyleIcon;
        this.centerLine = centerLine;
        this.layoutRootCarpet = layoutRootCarpet;
        this.mapView = mapView;
        this.style1Icon = style1Icon;
        this.style2Icon = style2Icon;
        this.style3Icon = style3Icon;
        this.style4Icon = style4Icon;
        this.style5Icon = style5Icon;
        this.style6Icon = style6Icon;
        this.style7Icon = style7Icon;
        this.style8Icon = style8Icon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view passed to bind, never null.
        return rootView;
    }

    @NonNull
    public static DeviceRobot66MapCarpetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceRobot66MapCarpetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and then adds the view itself, so parent only
        // supplies layout params here. When attachToParent is true, parent must not be null, or
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.device_robot_66_map_carpet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws after root has already been added
        // to parent.
        return bind(root);
    }

    @NonNull
    public static DeviceRobot66MapCarpetBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block and is reported by its id.
        int id;
        missingId: {
            // id is set before each lookup, so on a miss it still holds the failing id when
            // control leaves the block.
            id = R.id.auto_boost_icon;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null when the id is absent or rootView is not a ViewGroup.
            AppCompatImageView autoBoostIcon = ViewBindings.findChildViewById(rootView, id);
            if (autoBoostIcon == null) {
                break missingId;
            }

            id = R.id.auto_boost_state;
            SwitchButton autoBoostState = ViewBindings.findChildViewById(rootView, id);
            if (autoBoostState == null) {
                break missingId;
            }

            id = R.id.auto_boost_tip;
            AppCompatTextView autoBoostTip = ViewBindings.findChildViewById(rootView, id);
            if (autoBoostTip == null) {
                break missingId;
            }

            id = R.id.auto_boost_title;
            AppCompatTextView autoBoostTitle = ViewBindings.findChildViewById(rootView, id);
            if (autoBoostTitle == null) {
                break missingId;
            }

            id = R.id.auto_recognition_icon;
            AppCompatImageView autoRecognitionIcon = ViewBindings.findChildViewById(rootView, id);
            if (autoRecognitionIcon == null) {
                break missingId;
            }

            id = R.id.auto_recognition_state;
            SwitchButton autoRecognitionState = ViewBindings.findChildViewById(rootView, id);
            if (autoRecognitionState == null) {
                break missingId;
            }

            id = R.id.auto_recognition_title;
            AppCompatTextView autoRecognitionTitle = ViewBindings.findChildViewById(rootView, id);
            if (autoRecognitionTitle == null) {
                break missingId;
            }

            id = R.id.bottom_btn;
            ConstraintLayout bottomBtn = ViewBindings.findChildViewById(rootView, id);
            if (bottomBtn == null) {
                break missingId;
            }

            id = R.id.btn_add_des;
            AppCompatTextView btnAddDes = ViewBindings.findChildViewById(rootView, id);
            if (btnAddDes == null) {
                break missingId;
            }

            id = R.id.btn_add_icon;
            AppCompatImageView btnAddIcon = ViewBindings.findChildViewById(rootView, id);
            if (btnAddIcon == null) {
                break missingId;
            }

            id = R.id.btn_style_des;
            AppCompatTextView btnStyleDes = ViewBindings.findChildViewById(rootView, id);
            if (btnStyleDes == null) {
                break missingId;
            }

            id = R.id.btn_style_icon;
            ConstraintLayout btnStyleIcon = ViewBindings.findChildViewById(rootView, id);
            if (btnStyleIcon == null) {
                break missingId;
            }

            id = R.id.center_line;
            View centerLine = ViewBindings.findChildViewById(rootView, id);
            if (centerLine == null) {
                break missingId;
            }

            // Taken from the root, so it cannot be missing; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            ConstraintLayout layoutRootCarpet = (ConstraintLayout) rootView;

            id = R.id.mapView;
            AliLaserMapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.style1_icon;
            AppCompatImageView style1Icon = ViewBindings.findChildViewById(rootView, id);
            if (style1Icon == null) {
                break missingId;
            }

            id = R.id.style2_icon;
            AppCompatImageView style2Icon = ViewBindings.findChildViewById(rootView, id);
            if (style2Icon == null) {
                break missingId;
            }

            id = R.id.style3_icon;
            AppCompatImageView style3Icon = ViewBindings.findChildViewById(rootView, id);
            if (style3Icon == null) {
                break missingId;
            }

            id = R.id.style4_icon;
            AppCompatImageView style4Icon = ViewBindings.findChildViewById(rootView, id);
            if (style4Icon == null) {
                break missingId;
            }

            id = R.id.style5_icon;
            AppCompatImageView style5Icon = ViewBindings.findChildViewById(rootView, id);
            if (style5Icon == null) {
                break missingId;
            }

            id = R.id.style6_icon;
            AppCompatImageView style6Icon = ViewBindings.findChildViewById(rootView, id);
            if (style6Icon == null) {
                break missingId;
            }

            id = R.id.style7_icon;
            AppCompatImageView style7Icon = ViewBindings.findChildViewById(rootView, id);
            if (style7Icon == null) {
                break missingId;
            }

            id = R.id.style8_icon;
            AppCompatImageView style8Icon = ViewBindings.findChildViewById(rootView, id);
            if (style8Icon == null) {
                break missingId;
            }

            // Reached only after every lookup has found its view; the root is passed twice, as
            // rootView and as layoutRootCarpet.
            return new DeviceRobot66MapCarpetBinding((ConstraintLayout) rootView, autoBoostIcon,
                    autoBoostState, autoBoostTip, autoBoostTitle, autoRecognitionIcon,
                    autoRecognitionState, autoRecognitionTitle, bottomBtn, btnAddDes, btnAddIcon,
                    btnStyleDes, btnStyleIcon, centerLine, layoutRootCarpet, mapView, style1Icon,
                    style2Icon, style3Icon, style4Icon, style5Icon, style6Icon, style7Icon,
                    style8Icon);
        }
        // getResourceName yields the full name, such as "com.talsanor.smartlife:id/mapView", so the
        // message names the view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
