/*
 * Gives typed access to the views of the user_right_fragment layout, whose root is a LinearLayout.
 * inflate builds the tree from R.layout.user_right_fragment and passes it to bind. bind finds all
 * sixteen required child IDs in a fixed order and only then calls the private constructor; the
 * first ID not found aborts with a NullPointerException naming it. The fields are final, non-null
 * and set once, and getRoot returns the view that bind received.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.CommonButton;
import com.talsanor.smartlife.R;

public final class UserRightFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonButton btnRetry;

    @NonNull
    public final TextView failDes;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final Guideline guidelineTop;

    /**
     * Typed as plain View, so any view class carrying the ID line satisfies the lookup.
     */
    @NonNull
    public final View line;

    @NonNull
    public final TextView userPowerTitle;

    @NonNull
    public final RelativeLayout userRightData;

    @NonNull
    public final TextView userRightDataTip;

    @NonNull
    public final TextView userRightDataTitle;

    @NonNull
    public final RelativeLayout userRightDelete;

    @NonNull
    public final TextView userRightDeleteTip;

    @NonNull
    public final TextView userRightDeleteTitle;

    @NonNull
    public final RelativeLayout userRightOther;

    /**
     * Three containers of different classes, all required at bind time. The lookup ignores
     * visibility, so hidden containers are still found and a removed one still fails.
     */
    @NonNull
    public final ConstraintLayout viewFail;

    @NonNull
    public final ConstraintLayout viewProgressBar;

    @NonNull
    public final ScrollView viewSuccess;

    /**
     * Receives views that bind has already checked for null. Several neighbouring parameters share
     * TextView or RelativeLayout, so the order here and in the call in bind must stay aligned,
     * because a swap still compiles.
     */
    private UserRightFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull CommonButton btnRetry, @NonNull TextView failDes,
            @NonNull Guideline guideline, @NonNull Guideline guidelineTop, @NonNull View line,
            @NonNull TextView userPowerTitle, @NonNull RelativeLayout userRightData,
            @NonNull TextView userRightDataTip, @NonNull TextView userRightDataTitle,
            @NonNull RelativeLayout userRightDelete, @NonNull TextView userRightDeleteTip,
            @NonNull TextView userRightDeleteTitle, @NonNull RelativeLayout userRightOther,
            @NonNull ConstraintLayout viewFail, @NonNull ConstraintLayout viewProgressBar,
            @NonNull ScrollView viewSuccess) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.failDes = failDes;
        this.guideline = guideline;
        this.guidelineTop = guidelineTop;
        this.line = line;
        this.userPowerTitle = userPowerTitle;
        this.userRightData = userRightData;
        this.userRightDataTip = userRightDataTip;
        this.userRightDataTitle = userRightDataTitle;
        this.userRightDelete = userRightDelete;
        this.userRightDeleteTip = userRightDeleteTip;
        this.userRightDeleteTitle = userRightDeleteTitle;
        this.userRightOther = userRightOther;
        this.viewFail = viewFail;
        this.viewProgressBar = viewProgressBar;
        this.viewSuccess = viewSuccess;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserRightFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent, when given, only shapes the root's layout params during inflation. The root is added
     * with addView only when attachToParent is true, and that case needs a non-null parent. bind
     * then sees the same tree whether or not the root was attached.
     */
    @NonNull
    public static UserRightFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.user_right_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserRightFragmentBinding bind(@NonNull View rootView) {
        // Set before each search, so when a lookup returns null the break leaves id naming that
        // view, and control drops to the throw after the block.
        int id;
        missingId: {
            id = R.id.btn_retry;
            CommonButton btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.fail_des;
            TextView failDes = ViewBindings.findChildViewById(rootView, id);
            if (failDes == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.guideline_top;
            Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
            if (guidelineTop == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.user_power_title;
            TextView userPowerTitle = ViewBindings.findChildViewById(rootView, id);
            if (userPowerTitle == null) {
                break missingId;
            }

            id = R.id.user_right_data;
            RelativeLayout userRightData = ViewBindings.findChildViewById(rootView, id);
            if (userRightData == null) {
                break missingId;
            }

            id = R.id.user_right_data_tip;
            TextView userRightDataTip = ViewBindings.findChildViewById(rootView, id);
            if (userRightDataTip == null) {
                break missingId;
            }

            id = R.id.user_right_data_title;
            TextView userRightDataTitle = ViewBindings.findChildViewById(rootView, id);
            if (userRightDataTitle == null) {
                break missingId;
            }

            id = R.id.user_right_delete;
            RelativeLayout userRightDelete = ViewBindings.findChildViewById(rootView, id);
            if (userRightDelete == null) {
                break missingId;
            }

            id = R.id.user_right_delete_tip;
            TextView userRightDeleteTip = ViewBindings.findChildViewById(rootView, id);
            if (userRightDeleteTip == null) {
                break missingId;
            }

            id = R.id.user_right_delete_title;
            TextView userRightDeleteTitle = ViewBindings.findChildViewById(rootView, id);
            if (userRightDeleteTitle == null) {
                break missingId;
            }

            id = R.id.user_right_other;
            RelativeLayout userRightOther = ViewBindings.findChildViewById(rootView, id);
            if (userRightOther == null) {
                break missingId;
            }

            id = R.id.view_fail;
            ConstraintLayout viewFail = ViewBindings.findChildViewById(rootView, id);
            if (viewFail == null) {
                break missingId;
            }

            // The ID is spelled view_progressBar with a capital B; a layout element spelled any
            // other way would not match, and bind would fail here.
            id = R.id.view_progressBar;
            ConstraintLayout viewProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (viewProgressBar == null) {
                break missingId;
            }

            id = R.id.view_success;
            ScrollView viewSuccess = ViewBindings.findChildViewById(rootView, id);
            if (viewSuccess == null) {
                break missingId;
            }

            // The cast gives the root its LinearLayout type. A root of another class fails with
            // ClassCastException here, after all child lookups have passed.
            return new UserRightFragmentBinding((LinearLayout) rootView, btnRetry, failDes,
                    guideline, guidelineTop, line, userPowerTitle, userRightData, userRightDataTip,
                    userRightDataTitle, userRightDelete, userRightDeleteTip, userRightDeleteTitle,
                    userRightOther, viewFail, viewProgressBar, viewSuccess);
        }
        // Converts the failed numeric ID into its resource name for the message. For example, a
        // layout without btn_retry fails on the first lookup and gives text ending in
        // id/btn_retry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
