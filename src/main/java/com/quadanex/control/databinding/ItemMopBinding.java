/*
 * Holds typed references to the views of one inflated mop list row: two text views, an inner
 * linear layout, a selection image and the root itself. Inflation goes through bind, which looks
 * up the four children in a fixed order and builds the holder. The first child that is missing
 * stops the lookup and throws a NullPointerException carrying its resource name. The root must be
 * a LinearLayout, as bind casts it twice.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadanex.control.R;

/**
 * A view binding class for the layout file 'item_mop.xml'.
 */
public final class ItemMopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemMopNameText;

    @NonNull
    public final TextView itemMopNameText2;

    @NonNull
    public final LinearLayout itemMopRlLayout;

    @NonNull
    public final ImageView ivMopSelect;

    @NonNull
    public final LinearLayout llAllItem;

    private ItemMopBinding(@NonNull LinearLayout rootView, @NonNull TextView itemMopNameText,
            @NonNull TextView itemMopNameText2, @NonNull LinearLayout itemMopRlLayout,
            @NonNull ImageView ivMopSelect, @NonNull LinearLayout llAllItem) {
        this.rootView = rootView;
        this.itemMopNameText = itemMopNameText;
        this.itemMopNameText2 = itemMopNameText2;
        this.itemMopRlLayout = itemMopRlLayout;
        this.ivMopSelect = ivMopSelect;
        this.llAllItem = llAllItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent only supplies layout parameters. addView then
        // attaches on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_mop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMopBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        missingId: {
            // Each step overwrites id before searching, so after a break id still holds the view
            // that was not found. For example, if only iv_mop_select is absent, the first three
            // checks pass and the message names that id.
            id = R.id.item_mop_name_text;
            TextView itemMopNameText = rootView.findViewById(id);
            if (itemMopNameText == null) {
                break missingId;
            }

            id = R.id.item_mop_name_text2;
            TextView itemMopNameText2 = rootView.findViewById(id);
            if (itemMopNameText2 == null) {
                break missingId;
            }

            id = R.id.item_mop_rl_layout;
            LinearLayout itemMopRlLayout = rootView.findViewById(id);
            if (itemMopRlLayout == null) {
                break missingId;
            }

            id = R.id.iv_mop_select;
            ImageView ivMopSelect = rootView.findViewById(id);
            if (ivMopSelect == null) {
                break missingId;
            }

            // The all-items layout is the root view itself, not a child, so it needs no lookup or
            // null check and is the same object getRoot returns.
            LinearLayout llAllItem = (LinearLayout) rootView;

            return new ItemMopBinding((LinearLayout) rootView, itemMopNameText, itemMopNameText2,
                    itemMopRlLayout, ivMopSelect, llAllItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
