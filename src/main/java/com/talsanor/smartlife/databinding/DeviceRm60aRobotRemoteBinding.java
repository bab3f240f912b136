/*
 * Gives typed access to the views of the remote-control layout. These are the remote-control view,
 * three image-and-label pairs, a tip area with a retry button, and the ConstraintLayout helpers (a
 * barrier, a group and ten guidelines) that place them. inflate creates the tree and passes its
 * root to bind, and bind can also be called on a tree built elsewhere. bind looks up twenty-three
 * views by id in a fixed order and throws on the first one absent, naming it. The twenty-fourth
 * field, layoutRobotRemote, is the root itself and is never looked up.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.view.RM60ARemoteControlView;

/**
 * A view binding class for the views of {@code R.layout.device_rm60a_robot_remote}.
 */
public final class DeviceRm60aRobotRemoteBinding implements ViewBinding {
    /**
     * The root view of the layout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A view with ID {@code barrier_btn_top}.
     */
    @NonNull
    public final Barrier barrierBtnTop;

    /**
     * A view with ID {@code btn_retry}.
     */
    @NonNull
    public final AppCompatTextView btnRetry;

    /**
     * A view with ID {@code group_tip}.
     */
    @NonNull
    public final Group groupTip;

    /**
     * A view with ID {@code guideline_remote_bottom}.
     */
    @NonNull
    public final Guideline guidelineRemoteBottom;

    /**
     * A view with ID {@code guideline_remote_end}.
     */
    @NonNull
    public final Guideline guidelineRemoteEnd;

    /**
     * A view with ID {@code guideline_remote_start}.
     */
    @NonNull
    public final Guideline guidelineRemoteStart;

    /**
     * A view with ID {@code guideline_remote_top}.
     */
    @NonNull
    public final Guideline guidelineRemoteTop;

    /**
     * A view with ID {@code guideline_text1}.
     */
    @NonNull
    public final Guideline guidelineText1;

    /**
     * A view with ID {@code guideline_text2}.
     */
    @NonNull
    public final Guideline guidelineText2;

    /**
     * A view with ID {@code guideline_text3}.
     */
    @NonNull
    public final Guideline guidelineText3;

    /**
     * A view with ID {@code guideline_text4}.
     */
    @NonNull
    public final Guideline guidelineText4;

    /**
     * A view with ID {@code guideline_tip_btn}.
     */
    @NonNull
    public final Guideline guidelineTipBtn;

    /**
     * A view with ID {@code guideline_tip_icon}.
     */
    @NonNull
    public final Guideline guidelineTipIcon;

    /**
     * A view with ID {@code img_charge}.
     */
    @NonNull
    public final AppCompatImageView imgCharge;

    /**
     * A view with ID {@code img_clean}.
     */
    @NonNull
    public final AppCompatImageView imgClean;

    /**
     * A view with ID {@code img_mode}.
     */
    @NonNull
    public final AppCompatImageView imgMode;

    /**
     * The root view itself.
     */
    @NonNull
    public final ConstraintLayout layoutRobotRemote;

    /**
     * A view with ID {@code remote_control}.
     */
    @NonNull
    public final RM60ARemoteControlView remoteControl;

    /**
     * A view with ID {@code tip_bg}.
     */
    @NonNull
    public final View tipBg;

    /**
     * A view with ID {@code tip_pic}.
     */
    @NonNull
    public final AppCompatImageView tipPic;

    /**
     * A view with ID {@code tip_tv}.
     */
    @NonNull
    public final AppCompatTextView tipTv;

    /**
     * A view with ID {@code tv_charge}.
     */
    @NonNull
    public final AppCompatTextView tvCharge;

    /**
     * A view with ID {@code tv_clean}.
     */
    @NonNull
    public final AppCompatTextView tvClean;

    /**
     * A view with ID {@code tv_mode}.
     */
    @NonNull
    public final AppCompatTextView tvMode;

    /**
     * Private, so only bind can build an instance, after checking each view; rootView and
     * layoutRobotRemote receive the same object.
     */
    private DeviceRm60aRobotRemoteBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrierBtnTop, @NonNull AppCompatTextView btnRetry,
            @NonNull Group groupTip, @NonNull Guideline guidelineRemoteBottom,
            @NonNull Guideline guidelineRemoteEnd, @NonNull Guideline guidelineRemoteStart,
            @NonNull Guideline guidelineRemoteTop, @NonNull Guideline guidelineText1,
            @NonNull Guideline guidelineText2, @NonNull Guideline guidelineText3,
            @NonNull Guideline guidelineText4, @NonNull Guideline guidelineTipBtn,
            @NonNull Guideline guidelineTipIcon, @NonNull AppCompatImageView imgCharge,
            @NonNull AppCompatImageView imgClean, @NonNull AppCompatImageView imgMode,
            @NonNull ConstraintLayout layoutRobotRemote,
            @NonNull RM60ARemoteControlView remoteControl, @NonNull View tipBg,
            @NonNull AppCompatImageView tipPic, @NonNull AppCompatTextView tipTv,
            @NonNull AppCompatTextView tvCharge, @NonNull AppCompatTextView tvClean,
            @NonNull AppCompatTextView tvMode) {
        // Kept private and exposed only through getRoot.
        this.rootView = rootView;
        this.barrierBtnTop = barrierBtnTop;
        this.btnRetry = btnRetry;
        this.groupTip = groupTip;
        this.guidelineRemoteBottom = guidelineRemoteBottom;
        this.guidelineRemoteEnd = guidelineRemoteEnd;
        this.guidelineRemoteStart = guidelineRemoteStart;
        this.guidelineRemoteTop = guidelineRemoteTop;
        this.guidelineText1 = guidelineText1;
        this.guidelineText2 = guidelineText2;
        this.guidelineText3 = guidelineText3;
        this.guidelineText4 = guidelineText4;
        this.guidelineTipBtn = guidelineTipBtn;
        this.guidelineTipIcon = guidelineTipIcon;
        this.imgCharge = imgCharge;
        this.imgClean = imgClean;
        this.imgMode = imgMode;
        // Same object as rootView, but public, so callers can reach the root without calling
        // getRoot.
        this.layoutRobotRemote = layoutRobotRemote;
        this.remoteControl = remoteControl;
        this.tipBg = tipBg;
        this.tipPic = tipPic;
        this.tipTv = tipTv;
        this.tvCharge = tvCharge;
        this.tvClean = tvClean;
        this.tvMode = tvMode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that bind received.
        return rootView;
    }

    @NonNull
    public static DeviceRm60aRobotRemoteBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflate: the root is neither attached nor given a container's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceRm60aRobotRemoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the parent shape the root's layout params
        // while the attach happens explicitly below.
        View root = inflater.inflate(R.layout.device_rm60a_robot_remote, parent, false);
        // When this is true, parent must be non-null, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Every inflated tree is checked by bind before use.
        return bind(root);
    }

    @NonNull
    public static DeviceRm60aRobotRemoteBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // For instance, if barrier_btn_top and btn_retry are found but group_tip is not, the block
        // is left with id equal to R.id.group_tip, and none of the guideline, image or text
        // lookups run.
        missingId: {
            id = R.id.barrier_btn_top;
            // The result is cast to Barrier on assignment, so a view of another type under this id
            // throws ClassCastException instead of breaking out.
            Barrier barrierBtnTop = rootView.findViewById(id);
            if (barrierBtnTop == null) {
                break missingId;
            }

            id = R.id.btn_retry;
            // The retry control is a text view, not a button class, so a Button under this id
            // would still pass only if it extends AppCompatTextView.
            AppCompatTextView btnRetry = rootView.findViewById(id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.group_tip;
            // A Group is a ConstraintLayout helper and also a View, so it is found by id like any
            // child and must be present.
            Group groupTip = rootView.findViewById(id);
            if (groupTip == null) {
                break missingId;
            }

            id = R.id.guideline_remote_bottom;
            // Guidelines draw nothing, yet each of the ten from here down to guideline_tip_icon is
            // required, and a missing one stops the build.
            Guideline guidelineRemoteBottom = rootView.findViewById(id);
            if (guidelineRemoteBottom == null) {
                break missingId;
            }

            id = R.id.guideline_remote_end;
            Guideline guidelineRemoteEnd = rootView.findViewById(id);
            if (guidelineRemoteEnd == null) {
                break missingId;
            }

            id = R.id.guideline_remote_start;
            Guideline guidelineRemoteStart = rootView.findViewById(id);
            if (guidelineRemoteStart == null) {
                break missingId;
            }

            id = R.id.guideline_remote_top;
            Guideline guidelineRemoteTop = rootView.findViewById(id);
            if (guidelineRemoteTop == null) {
                break missingId;
            }

            id = R.id.guideline_text1;
            Guideline guidelineText1 = rootView.findViewById(id);
            if (guidelineText1 == null) {
                break missingId;
            }

            id = R.id.guideline_text2;
            Guideline guidelineText2 = rootView.findViewById(id);
            if (guidelineText2 == null) {
                break missingId;
            }

            id = R.id.guideline_text3;
            Guideline guidelineText3 = rootView.findViewById(id);
            if (guidelineText3 == null) {
                break missingId;
            }

            id = R.id.guideline_text4;
            Guideline guidelineText4 = rootView.findViewById(id);
            if (guidelineText4 == null) {
                break missingId;
            }

            id = R.id.guideline_tip_btn;
            Guideline guidelineTipBtn = rootView.findViewById(id);
            if (guidelineTipBtn == null) {
                break missingId;
            }

            id = R.id.guideline_tip_icon;
            Guideline guidelineTipIcon = rootView.findViewById(id);
            if (guidelineTipIcon == null) {
                break missingId;
            }

            id = R.id.img_charge;
            // The three images for charge, clean and mode are checked in that order, ahead of
            // their labels further down.
            AppCompatImageView imgCharge = rootView.findViewById(id);
            if (imgCharge == null) {
                break missingId;
            }

            id = R.id.img_clean;
            AppCompatImageView imgClean = rootView.findViewById(id);
            if (imgClean == null) {
                break missingId;
            }

            id = R.id.img_mode;
            AppCompatImageView imgMode = rootView.findViewById(id);
            if (imgMode == null) {
                break missingId;
            }

            // The root is taken directly, with no id lookup and no null check, so bind does not
            // depend on the root having an id; the cast throws ClassCastException if the root is
            // not a ConstraintLayout.
            ConstraintLayout layoutRobotRemote = (ConstraintLayout) rootView;

            id = R.id.remote_control;
            // The custom remote-control view must sit under remote_control with this class or a
            // subclass.
            RM60ARemoteControlView remoteControl = rootView.findViewById(id);
            if (remoteControl == null) {
                break missingId;
            }

            id = R.id.tip_bg;
            // tip_bg is typed as a plain View, so any view class under that id passes this lookup.
            View tipBg = rootView.findViewById(id);
            if (tipBg == null) {
                break missingId;
            }

            id = R.id.tip_pic;
            AppCompatImageView tipPic = rootView.findViewById(id);
            if (tipPic == null) {
                break missingId;
            }

            id = R.id.tip_tv;
            // The tip text is the last of the tip views; group_tip, checked earlier, is a separate
            // lookup and does not stand in for these.
            AppCompatTextView tipTv = rootView.findViewById(id);
            if (tipTv == null) {
                break missingId;
            }

            id = R.id.tv_charge;
            // The three labels are checked in the same charge, clean, mode order as their images.
            AppCompatTextView tvCharge = rootView.findViewById(id);
            if (tvCharge == null) {
                break missingId;
            }

            id = R.id.tv_clean;
            AppCompatTextView tvClean = rootView.findViewById(id);
            if (tvClean == null) {
                break missingId;
            }

            id = R.id.tv_mode;
            // Last lookup; passing it means all twenty-three ids were found.
            AppCompatTextView tvMode = rootView.findViewById(id);
            if (tvMode == null) {
                break missingId;
            }

            // rootView is cast again here for the private field, the same object already held in
            // layoutRobotRemote.
            return new DeviceRm60aRobotRemoteBinding((ConstraintLayout) rootView, barrierBtnTop,
                    btnRetry, groupTip, guidelineRemoteBottom, guidelineRemoteEnd,
                    guidelineRemoteStart, guidelineRemoteTop, guidelineText1, guidelineText2,
                    guidelineText3, guidelineText4, guidelineTipBtn, guidelineTipIcon, imgCharge,
                    imgClean, imgMode, layoutRobotRemote, remoteControl, tipBg, tipPic, tipTv,
                    tvCharge, tvClean, tvMode);
        }
        // id still holds the failed lookup's id. getResourceName turns it into package:type/entry
        // form, e.g. ending in id/tip_tv when tip_tv is absent, and throws
        // Resources.NotFoundException for an id these resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is raised at bind time, so no field of a built instance is ever null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
