/*
 * Gives typed, null-checked access to the views of the clean-record detail layout: a map view,
 * playback controls, a status area and text views for cleaning totals. Callers either inflate the
 * layout through one of the inflate overloads, which pass the new root to bind, or call bind on a
 * tree they already hold. bind looks up eighteen views by id in a fixed order and builds the
 * object only when every one is found; otherwise it throws, naming the first missing id. Once
 * built, the fields are final and point into that one tree, whose root getRoot returns.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.ui.map.AliLaserMapView;

/**
 * A view binding class for the views of {@code R.layout.ali_device_robot_clean_record_detail}.
 */
public final class AliDeviceRobotCleanRecordDetailBinding implements ViewBinding {
    /**
     * The root view of the layout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A view with ID {@code all_clean_area}.
     */
    @NonNull
    public final AppCompatTextView allCleanArea;

    /**
     * A view with ID {@code all_clean_time}.
     */
    @NonNull
    public final AppCompatTextView allCleanTime;

    /**
     * A view with ID {@code btn_play}.
     */
    @NonNull
    public final AppCompatImageView btnPlay;

    /**
     * A view with ID {@code btn_speed}.
     */
    @NonNull
    public final AppCompatTextView btnSpeed;

    /**
     * A view with ID {@code icon_clean_status}.
     */
    @NonNull
    public final AppCompatImageView iconCleanStatus;

    /**
     * A view with ID {@code layout_map}.
     */
    @NonNull
    public final FrameLayout layoutMap;

    /**
     * A view with ID {@code layout_play_path}.
     */
    @NonNull
    public final ConstraintLayout layoutPlayPath;

    /**
     * A view with ID {@code layout_play_path_max}.
     */
    @NonNull
    public final ConstraintLayout layoutPlayPathMax;

    /**
     * A view with ID {@code layout_status}.
     */
    @NonNull
    public final LinearLayoutCompat layoutStatus;

    /**
     * A view with ID {@code mapView}.
     */
    @NonNull
    public final AliLaserMapView mapView;

    /**
     * A view with ID {@code play_progress}.
     */
    @NonNull
    public final SeekBar playProgress;

    /**
     * A view with ID {@code t_clean_tip}.
     */
    @NonNull
    public final AppCompatTextView tCleanTip;

    /**
     * A view with ID {@code top_view}.
     */
    @NonNull
    public final ConstraintLayout topView;

    /**
     * A view with ID {@code u_all_clean_area}.
     */
    @NonNull
    public final AppCompatTextView uAllCleanArea;

    /**
     * A view with ID {@code u_all_clean_time}.
     */
    @NonNull
    public final AppCompatTextView uAllCleanTime;

    /**
     * A view with ID {@code v_all_clean_area}.
     */
    @NonNull
    public final AppCompatTextView vAllCleanArea;

    /**
     * A view with ID {@code v_all_clean_num}.
     */
    @NonNull
    public final AppCompatTextView vAllCleanNum;

    /**
     * A view with ID {@code v_all_clean_time}.
     */
    @NonNull
    public final AppCompatTextView vAllCleanTime;

    /**
     * Private, so instances come only from bind, which has already checked that each argument is
     * non-null.
     */
    private AliDeviceRobotCleanRecordDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView allCleanArea, @NonNull AppCompatTextView allCleanTime,
            @NonNull AppCompatImageView btnPlay, @NonNull AppCompatTextView btnSpeed,
            @NonNull AppCompatImageView iconCleanStatus, @NonNull FrameLayout layoutMap,
            @NonNull ConstraintLayout layoutPlayPath,
            @NonNull ConstraintLayout layoutPlayPathMax,
            @NonNull LinearLayoutCompat layoutStatus, @NonNull AliLaserMapView mapView,
            @NonNull SeekBar playProgress, @NonNull AppCompatTextView tCleanTip,
            @NonNull ConstraintLayout topView, @NonNull AppCompatTextView uAllCleanArea,
            @NonNull AppCompatTextView uAllCleanTime, @NonNull AppCompatTextView vAllCleanArea,
            @NonNull AppCompatTextView vAllCleanNum, @NonNull AppCompatTextView vAllCleanTime) {
        // The root is kept private and reached only through getRoot.
        this.rootView = rootView;
        this.allCleanArea = allCleanArea;
        this.allCleanTime = allCleanTime;
        this.btnPlay = btnPlay;
        this.btnSpeed = btnSpeed;
        this.iconCleanStatus = iconCleanStatus;
        this.layoutMap = layoutMap;
        this.layoutPlayPath = layoutPlayPath;
        this.layoutPlayPathMax = layoutPlayPathMax;
        this.layoutStatus = layoutStatus;
        this.mapView = mapView;
        this.playProgress = playProgress;
        this.tCleanTip = tCleanTip;
        this.topView = topView;
        this.uAllCleanArea = uAllCleanArea;
        this.uAllCleanTime = uAllCleanTime;
        this.vAllCleanArea = vAllCleanArea;
        this.vAllCleanNum = vAllCleanNum;
        this.vAllCleanTime = vAllCleanTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that bind received, not a copy.
        return rootView;
    }

    @NonNull
    public static AliDeviceRobotCleanRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AliDeviceRobotCleanRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when attaching, so the parent still supplies the
        // root's layout params while the add happens below. parent must be non-null when
        // attachToParent is true, since addView is then called on it.
        View root = inflater.inflate(R.layout.ali_device_robot_clean_record_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A freshly inflated tree goes through the same checks as any other root.
        return bind(root);
    }

    @NonNull
    public static AliDeviceRobotCleanRecordDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each step sets id before its lookup, so on break id names the missing view. For example,
        // if all_clean_area and all_clean_time exist but btn_play does not, id is R.id.btn_play
        // when the block is left and no later lookup runs.
        missingId: {
            id = R.id.all_clean_area;
            // findViewById searches rootView and its descendants. The result is cast to the
            // declared type on assignment, so a view of another class under this id throws
            // ClassCastException rather than breaking out.
            AppCompatTextView allCleanArea = rootView.findViewById(id);
            if (allCleanArea == null) {
                break missingId;
            }

            id = R.id.all_clean_time;
            AppCompatTextView allCleanTime = rootView.findViewById(id);
            if (allCleanTime == null) {
                break missingId;
            }

            id = R.id.btn_play;
            // An image view is required here; a text view under btn_play would fail the cast, not
            // the null check.
            AppCompatImageView btnPlay = rootView.findViewById(id);
            if (btnPlay == null) {
                break missingId;
            }

            id = R.id.btn_speed;
            AppCompatTextView btnSpeed = rootView.findViewById(id);
            if (btnSpeed == null) {
                break missingId;
            }

            id = R.id.icon_clean_status;
            AppCompatImageView iconCleanStatus = rootView.findViewById(id);
            if (iconCleanStatus == null) {
                break missingId;
            }

            id = R.id.layout_map;
            // The map container must be a FrameLayout, while the map itself is looked up
            // separately below.
            FrameLayout layoutMap = rootView.findViewById(id);
            if (layoutMap == null) {
                break missingId;
            }

            id = R.id.layout_play_path;
            ConstraintLayout layoutPlayPath = rootView.findViewById(id);
            if (layoutPlayPath == null) {
                break missingId;
            }

            id = R.id.layout_play_path_max;
            ConstraintLayout layoutPlayPathMax = rootView.findViewById(id);
            if (layoutPlayPathMax == null) {
                break missingId;
            }

            id = R.id.layout_status;
            LinearLayoutCompat layoutStatus = rootView.findViewById(id);
            if (layoutStatus == null) {
                break missingId;
            }

            id = R.id.mapView;
            // The custom map view must be declared under mapView with this exact class or a
            // subclass.
            AliLaserMapView mapView = rootView.findViewById(id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.play_progress;
            // The playback progress bar must be a SeekBar; a plain ProgressBar under this id fails
            // the cast.
            SeekBar playProgress = rootView.findViewById(id);
            if (playProgress == null) {
                break missingId;
            }

            id = R.id.t_clean_tip;
            AppCompatTextView tCleanTip = rootView.findViewById(id);
            if (tCleanTip == null) {
                break missingId;
            }

            id = R.id.top_view;
            // top_view is found like any child of the root and must itself be a ConstraintLayout.
            ConstraintLayout topView = rootView.findViewById(id);
            if (topView == null) {
                break missingId;
            }

            id = R.id.u_all_clean_area;
            AppCompatTextView uAllCleanArea = rootView.findViewById(id);
            if (uAllCleanArea == null) {
                break missingId;
            }

            id = R.id.u_all_clean_time;
            AppCompatTextView uAllCleanTime = rootView.findViewById(id);
            if (uAllCleanTime == null) {
                break missingId;
            }

            id = R.id.v_all_clean_area;
            AppCompatTextView vAllCleanArea = rootView.findViewById(id);
            if (vAllCleanArea == null) {
                break missingId;
            }

            id = R.id.v_all_clean_num;
            AppCompatTextView vAllCleanNum = rootView.findViewById(id);
            if (vAllCleanNum == null) {
                break missingId;
            }

            id = R.id.v_all_clean_time;
            AppCompatTextView vAllCleanTime = rootView.findViewById(id);
            if (vAllCleanTime == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups succeed. The cast of rootView throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new AliDeviceRobotCleanRecordDetailBinding((ConstraintLayout) rootView,
                    allCleanArea, allCleanTime, btnPlay, btnSpeed, iconCleanStatus, layoutMap,
                    layoutPlayPath, layoutPlayPathMax, layoutStatus, mapView, playProgress,
                    tCleanTip, topView, uAllCleanArea, uAllCleanTime, vAllCleanArea, vAllCleanNum,
                    vAllCleanTime);
        }
        // getResourceName gives the id's full name in package:type/entry form, so the message ends
        // in id/btn_play in the example above. It throws Resources.NotFoundException if id is
        // unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view fails here, at bind time, so no field of a built instance can hold null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
