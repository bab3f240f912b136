/*
 * Binds the user_right_verify_fragment layout, whose root is a ConstraintLayout, to typed fields:
 * two CommonButtons, two EditTexts, two TextViews and three Guidelines. inflate creates the tree,
 * and bind resolves the nine child IDs in a fixed order, throwing a NullPointerException that
 * names the first absent one. Only a complete set reaches the private constructor, so every field
 * is non-null for the life of the instance.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.CommonButton;
import com.talsanor.smartlife.R;

public final class UserRightVerifyFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonButton btnExe;

    @NonNull
    public final CommonButton btnGetCheckCode;

    @NonNull
    public final EditText emailAddress;

    @NonNull
    public final TextView emailTip;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final Guideline guidelineTop;

    @NonNull
    public final EditText verifyCode;

    @NonNull
    public final TextView verifyTitle;

    /**
     * Both CommonButtons, both EditTexts and the three Guidelines share types. Swapped arguments
     * here or in the call in bind would still compile but attach fields to the wrong views.
     */
    private UserRightVerifyFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonButton btnExe, @NonNull CommonButton btnGetCheckCode,
            @NonNull EditText emailAddress, @NonNull TextView emailTip,
            @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
            @NonNull Guideline guidelineTop, @NonNull EditText verifyCode,
            @NonNull TextView verifyTitle) {
        this.rootView = rootView;
        this.btnExe = btnExe;
        this.btnGetCheckCode = btnGetCheckCode;
        this.emailAddress = emailAddress;
        this.emailTip = emailTip;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.verifyCode = verifyCode;
        this.verifyTitle = verifyTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserRightVerifyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent false the parent only supplies layout params to the inflated root. With
     * it true the root is added by addView, which requires a non-null parent.
     */
    @NonNull
    public static UserRightVerifyFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.user_right_verify_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any existing tree whose children carry these IDs, not only one made by inflate. The
     * root must be a ConstraintLayout, or the cast at the return throws ClassCastException.
     */
    @NonNull
    public static UserRightVerifyFragmentBinding bind(@NonNull View rootView) {
        // Holds the ID being searched, so after a break it still names the view that was missing.
        int id;
        missingId: {
            id = R.id.btn_exe;
            CommonButton btnExe = ViewBindings.findChildViewById(rootView, id);
            if (btnExe == null) {
                break missingId;
            }

            id = R.id.btn_get_check_code;
            CommonButton btnGetCheckCode = ViewBindings.findChildViewById(rootView, id);
            if (btnGetCheckCode == null) {
                break missingId;
            }

            id = R.id.email_address;
            EditText emailAddress = ViewBindings.findChildViewById(rootView, id);
            if (emailAddress == null) {
                break missingId;
            }

            id = R.id.email_tip;
            TextView emailTip = ViewBindings.findChildViewById(rootView, id);
            if (emailTip == null) {
                break missingId;
            }

            id = R.id.guideline_end;
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = R.id.guideline_start;
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = R.id.guideline_top;
            Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
            if (guidelineTop == null) {
                break missingId;
            }

            id = R.id.verify_code;
            EditText verifyCode = ViewBindings.findChildViewById(rootView, id);
            if (verifyCode == null) {
                break missingId;
            }

            id = R.id.verify_title;
            TextView verifyTitle = ViewBindings.findChildViewById(rootView, id);
            if (verifyTitle == null) {
                break missingId;
            }

            return new UserRightVerifyFragmentBinding((ConstraintLayout) rootView, btnExe,
                    btnGetCheckCode, emailAddress, emailTip, guidelineEnd, guidelineStart,
                    guidelineTop, verifyCode, verifyTitle);
        }
        // Example: if btn_exe is present but btn_get_check_code is not, id still holds
        // R.id.btn_get_check_code here, and the message ends with id/btn_get_check_code.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here keeps the @NonNull promise of bind and of both inflate overloads, instead
        // of handing back a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
