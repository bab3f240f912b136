/*
 * Wraps one item_guide_pic view tree and exposes its eight child views as final fields, so callers
 * reach them without repeated lookups. Either inflate overload builds the tree from the layout
 * resource and hands it to bind. bind looks up each child by ID in a fixed order and calls the
 * private constructor only when every lookup succeeds. If any child is absent, bind stops at the
 * first missing ID and throws, so a returned binding always holds every view.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class ItemGuidePicBinding implements ViewBinding {
    /**
     * Root of the tree passed to bind, exposed only through getRoot. bind casts the root to
     * ConstraintLayout, so a root of another type fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView guidePic;

    @NonNull
    public final View layoutRatio;

    @NonNull
    public final View layoutSize1;

    /**
     * The Guideline and Barrier fields are ConstraintLayout helpers that other views are
     * constrained against. They are still required children, so bind fails if the layout drops
     * them.
     */
    @NonNull
    public final Guideline layoutSize2;

    @NonNull
    public final View layoutSize3;

    @NonNull
    public final Guideline layoutSize4;

    @NonNull
    public final Barrier picBottom;

    @NonNull
    public final Barrier picTop;

    private ItemGuidePicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView guidePic,
            @NonNull View layoutRatio, @NonNull View layoutSize1, @NonNull Guideline layoutSize2,
            @NonNull View layoutSize3, @NonNull Guideline layoutSize4, @NonNull Barrier picBottom,
            @NonNull Barrier picTop) {
        this.rootView = rootView;
        this.guidePic = guidePic;
        this.layoutRatio = layoutRatio;
        this.layoutSize1 = layoutSize1;
        this.layoutSize2 = layoutSize2;
        this.layoutSize3 = layoutSize3;
        this.layoutSize4 = layoutSize4;
        this.picBottom = picBottom;
        this.picTop = picTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGuidePicBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGuidePicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so LayoutInflater can build layout params that match the parent's type,
        // but always with attach set to false. With attach true, inflate would return the parent
        // instead of the item root, so attaching is done explicitly below and bind still receives
        // the item root.
        View root = inflater.inflate(R.layout.item_guide_pic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGuidePicBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block and reassigned before each lookup, so after a break
        // it holds the ID that was not found.
        int id;
        missingId: {
            id = R.id.guide_pic;
            // findChildViewById searches the children of rootView, not rootView itself. A view
            // with the right ID but a different class fails at this assignment with
            // ClassCastException.
            ImageView guidePic = ViewBindings.findChildViewById(rootView, id);
            if (guidePic == null) {
                break missingId;
            }

            id = R.id.layout_ratio;
            View layoutRatio = ViewBindings.findChildViewById(rootView, id);
            if (layoutRatio == null) {
                break missingId;
            }

            id = R.id.layout_size1;
            View layoutSize1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutSize1 == null) {
                break missingId;
            }

            id = R.id.layout_size2;
            Guideline layoutSize2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutSize2 == null) {
                break missingId;
            }

            id = R.id.layout_size3;
            View layoutSize3 = ViewBindings.findChildViewById(rootView, id);
            if (layoutSize3 == null) {
                break missingId;
            }

            id = R.id.layout_size4;
            Guideline layoutSize4 = ViewBindings.findChildViewById(rootView, id);
            if (layoutSize4 == null) {
                break missingId;
            }

            id = R.id.pic_bottom;
            Barrier picBottom = ViewBindings.findChildViewById(rootView, id);
            if (picBottom == null) {
                break missingId;
            }

            id = R.id.pic_top;
            Barrier picTop = ViewBindings.findChildViewById(rootView, id);
            if (picTop == null) {
                break missingId;
            }

            // Reached only when all eight lookups found a view.
            return new ItemGuidePicBinding((ConstraintLayout) rootView, guidePic, layoutRatio,
                    layoutSize1, layoutSize2, layoutSize3, layoutSize4, picBottom, picTop);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        // For example, a missing pic_top gives a message ending in id/pic_top.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
