/*
 * Gives typed access to the five children of an item_message_center row: three
 * AppCompatImageViews, one AppCompatTextView and a Barrier. Callers either inflate the layout,
 * optionally adding it to a parent, or bind an existing root; both paths end in bind. bind finds
 * each child by ID in a fixed order and builds the binding only when all five exist. A missing
 * child stops the search and raises a NullPointerException that names the resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class ItemMessageCenterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Exposed as a plain image view; no listener is set here, so any click handling is attached by
     * the caller.
     */
    @NonNull
    public final AppCompatImageView btnDelete;

    @NonNull
    public final AppCompatImageView deviceIcon;

    @NonNull
    public final AppCompatTextView deviceName;

    @NonNull
    public final AppCompatImageView itemArrow;

    /**
     * A ConstraintLayout helper whose position follows the views it references. It is looked up
     * like the others, so the layout must still declare it.
     */
    @NonNull
    public final Barrier itemEnd;

    private ItemMessageCenterBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView btnDelete, @NonNull AppCompatImageView deviceIcon,
            @NonNull AppCompatTextView deviceName, @NonNull AppCompatImageView itemArrow,
            @NonNull Barrier itemEnd) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.deviceIcon = deviceIcon;
        this.deviceName = deviceName;
        this.itemArrow = itemArrow;
        this.itemEnd = itemEnd;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: the root gets no parent-derived layout params and is
        // never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so inflate returns the item root. The explicit addView below
        // performs the attach when it is requested.
        View root = inflater.inflate(R.layout.item_message_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageCenterBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so a break leaves it pointing at the missing
        // view.
        int id;
        missingId: {
            id = R.id.btn_delete;
            // Lookups run in field order. If both btn_delete and device_name are missing, only
            // btn_delete is reported.
            AppCompatImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.device_icon;
            AppCompatImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
            if (deviceIcon == null) {
                break missingId;
            }

            id = R.id.device_name;
            AppCompatTextView deviceName = ViewBindings.findChildViewById(rootView, id);
            if (deviceName == null) {
                break missingId;
            }

            id = R.id.item_arrow;
            AppCompatImageView itemArrow = ViewBindings.findChildViewById(rootView, id);
            if (itemArrow == null) {
                break missingId;
            }

            id = R.id.item_end;
            Barrier itemEnd = ViewBindings.findChildViewById(rootView, id);
            if (itemEnd == null) {
                break missingId;
            }

            // Requires the root to be a ConstraintLayout; another root type throws
            // ClassCastException here.
            return new ItemMessageCenterBinding((ConstraintLayout) rootView, btnDelete, deviceIcon,
                    deviceName, itemArrow, itemEnd);
        }
        // Using the resource name rather than the raw integer makes the exception message
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
