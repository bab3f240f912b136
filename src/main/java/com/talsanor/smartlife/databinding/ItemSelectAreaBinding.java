/*
 * View binding for the item_select_area row: a ConstraintLayout root with an arrow image and a
 * name text view. inflate creates the layout and can add it to a parent. bind finds both children
 * by id and wraps them, throwing if either is missing.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class ItemSelectAreaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView areaArrow;

    @NonNull
    public final TextView areaName;

    private ItemSelectAreaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView areaArrow,
            @NonNull TextView areaName) {
        this.rootView = rootView;
        this.areaArrow = areaArrow;
        this.areaName = areaName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false returns the row's own root rather than the parent; it
        // is then added by hand, so bind always gets the row's root.
        View root = inflater.inflate(R.layout.item_select_area, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectAreaBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so the error path names the first view that was not
        // found.
        int id = R.id.area_arrow;
        ImageView areaArrow = ViewBindings.findChildViewById(rootView, id);
        if (areaArrow != null) {
            id = R.id.area_name;
            TextView areaName = ViewBindings.findChildViewById(rootView, id);
            if (areaName != null) {
                // Assumes the root is a ConstraintLayout; any other root type throws
                // ClassCastException.
                return new ItemSelectAreaBinding((ConstraintLayout) rootView, areaArrow, areaName);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Puts the resource name of the missing id into the NullPointerException message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
