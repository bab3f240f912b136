/*
 * Binds the dialog_wx_add layout: a ScrollView root plus five required child views, held as final
 * fields so callers skip repeated lookups. Both inflate overloads end in bind, the only place that
 * resolves ids and calls the private constructor.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class DialogWxAddBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which narrows the declared return type to ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ConstraintLayout dialogLayout;

    @NonNull
    public final TextView dialogMessage;

    @NonNull
    public final TextView dialogOk;

    @NonNull
    public final TextView dialogTip;

    @NonNull
    public final TextView dialogTitle;

    private DialogWxAddBinding(@NonNull ScrollView rootView,
            @NonNull ConstraintLayout dialogLayout, @NonNull TextView dialogMessage,
            @NonNull TextView dialogOk, @NonNull TextView dialogTip,
            @NonNull TextView dialogTitle) {
        this.rootView = rootView;
        this.dialogLayout = dialogLayout;
        this.dialogMessage = dialogMessage;
        this.dialogOk = dialogOk;
        this.dialogTip = dialogTip;
        this.dialogTitle = dialogTitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWxAddBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no parent layout params and stays detached for the
        // caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWxAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added afterwards; passing parent still lets its
        // layout params be built for that parent. attachToParent true requires a non-null parent,
        // since addView is called on it.
        View root = inflater.inflate(R.layout.dialog_wx_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWxAddBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks to one shared error path, and id still holds the id just
        // tried. If dialog_message is absent, id is R.id.dialog_message at the break, so the
        // exception names that view.
        missingId: {
            id = R.id.dialog_layout;
            ConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
            if (dialogLayout == null) {
                break missingId;
            }

            id = R.id.dialog_message;
            TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
            if (dialogMessage == null) {
                break missingId;
            }

            id = R.id.dialog_ok;
            TextView dialogOk = ViewBindings.findChildViewById(rootView, id);
            if (dialogOk == null) {
                break missingId;
            }

            id = R.id.dialog_tip;
            TextView dialogTip = ViewBindings.findChildViewById(rootView, id);
            if (dialogTip == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            // The root must itself be a ScrollView; any other type fails this cast with a
            // ClassCastException even when all five children were found.
            return new DialogWxAddBinding((ScrollView) rootView, dialogLayout, dialogMessage,
                    dialogOk, dialogTip, dialogTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
