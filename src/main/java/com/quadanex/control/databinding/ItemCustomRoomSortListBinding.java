/*
 * Gives typed access to the views of one inflated row layout, an image view and a text view, found
 * once and kept as final fields. Both inflate methods build the view tree and hand it to bind.
 * bind looks up each required child in order, and the first one it cannot find ends the lookup
 * with a NullPointerException naming that id. The root must be a FrameLayout, since bind casts it.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadanex.control.R;

/**
 * A view binding class for the layout file 'item_custom_room_sort_list.xml'.
 */
public final class ItemCustomRoomSortListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivIntoCustomize;

    @NonNull
    public final TextView tvCustomRoomName;

    private ItemCustomRoomSortListBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivIntoCustomize, @NonNull TextView tvCustomRoomName) {
        this.rootView = rootView;
        this.ivIntoCustomize = ivIntoCustomize;
        this.tvCustomRoomName = tvCustomRoomName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCustomRoomSortListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row's root gets no layout parameters from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCustomRoomSortListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the parent only supplies layout parameters. Attaching
        // happens through addView afterwards, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_custom_room_sort_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCustomRoomSortListBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        missingId: {
            id = R.id.iv_into_customize;
            ImageView ivIntoCustomize = rootView.findViewById(id);
            if (ivIntoCustomize == null) {
                break missingId;
            }

            id = R.id.tv_custom_room_name;
            TextView tvCustomRoomName = rootView.findViewById(id);
            if (tvCustomRoomName == null) {
                break missingId;
            }

            return new ItemCustomRoomSortListBinding((FrameLayout) rootView, ivIntoCustomize,
                    tvCustomRoomName);
        }
        // Turns the id left by the failed step into its resource name, so the message points at
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
