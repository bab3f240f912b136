/*
 * Holds the four child views of an item_media_add tree behind final fields: a plain View, two
 * ImageViews and a CircleProgressBar. The inflate overloads create the tree and pass it to bind.
 * bind resolves each child by ID in declaration order and constructs the binding only after all
 * four are found. The first missing ID ends the search with a NullPointerException that names that
 * ID.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.CircleProgressBar;
import com.talsanor.smartlife.R;

public final class ItemMediaAddBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View itemBlackBg;

    @NonNull
    public final ImageView itemMedia;

    /**
     * bind requires the view with the item_progress ID to be a CircleProgressBar, or the
     * assignment in bind fails.
     */
    @NonNull
    public final CircleProgressBar itemProgress;

    @NonNull
    public final ImageView itemTypeVideo;

    private ItemMediaAddBinding(@NonNull ConstraintLayout rootView, @NonNull View itemBlackBg,
            @NonNull ImageView itemMedia, @NonNull CircleProgressBar itemProgress,
            @NonNull ImageView itemTypeVideo) {
        this.rootView = rootView;
        this.itemBlackBg = itemBlackBg;
        this.itemMedia = itemMedia;
        this.itemProgress = itemProgress;
        this.itemTypeVideo = itemTypeVideo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMediaAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMediaAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent so the layout params fit, but never attached here, so the
        // returned root is the item itself. When attachToParent is true, parent must be non-null
        // for addView.
        View root = inflater.inflate(R.layout.item_media_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMediaAddBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so the error path after the labeled block can name the one
        // that was missing.
        int id;
        missingId: {
            id = R.id.item_black_bg;
            View itemBlackBg = ViewBindings.findChildViewById(rootView, id);
            if (itemBlackBg == null) {
                break missingId;
            }

            id = R.id.item_media;
            ImageView itemMedia = ViewBindings.findChildViewById(rootView, id);
            if (itemMedia == null) {
                break missingId;
            }

            id = R.id.item_progress;
            CircleProgressBar itemProgress = ViewBindings.findChildViewById(rootView, id);
            if (itemProgress == null) {
                break missingId;
            }

            id = R.id.item_type_video;
            ImageView itemTypeVideo = ViewBindings.findChildViewById(rootView, id);
            if (itemTypeVideo == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout.
            return new ItemMediaAddBinding((ConstraintLayout) rootView, itemBlackBg, itemMedia,
                    itemProgress, itemTypeVideo);
        }
        // Builds the message from the resource name of the last ID tried, which is the first one
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
