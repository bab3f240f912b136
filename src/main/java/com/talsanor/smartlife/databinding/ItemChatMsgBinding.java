/*
 * Holds direct references to the root LinearLayout and twenty child views of one chat message row:
 * send and receive containers with icons, texts, media and video-type images, a progress group,
 * four progress line views and two guidelines. Both inflate methods inflate R.layout.item_chat_msg
 * and pass the root to bind. bind finds every child by id before the private constructor runs, so
 * any instance holds all twenty views and none of them is null. Nothing is observed or rebound
 * here; callers change the views directly through the public fields.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.CircleImageView;
import com.talsanor.common.widget.CircleProgressBar;
import com.talsanor.smartlife.R;

public final class ItemChatMsgBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot; typed as LinearLayout because bind casts the view it
     * was given.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A ConstraintLayout Group applies its visibility to each view it references, so one call
     * shows or hides them together.
     */
    @NonNull
    public final Group groupProgress;

    /**
     * A Guideline draws nothing; views in its ConstraintLayout are placed against it, so moving it
     * shifts them.
     */
    @NonNull
    public final Guideline itemEnd;

    @NonNull
    public final ConstraintLayout itemReceive;

    @NonNull
    public final ConstraintLayout itemSend;

    @NonNull
    public final Guideline itemStart;

    @NonNull
    public final View progressLineBottom;

    @NonNull
    public final View progressLineEnd;

    @NonNull
    public final View progressLineStart;

    @NonNull
    public final View progressLineTop;

    @NonNull
    public final CircleImageView receiveIcon;

    @NonNull
    public final ImageView receiveMedia;

    @NonNull
    public final TextView receiveMsg;

    @NonNull
    public final TextView receiveName;

    @NonNull
    public final ImageView receiveTypeVideo;

    @NonNull
    public final View sendBlackBg;

    @NonNull
    public final CircleImageView sendIcon;

    @NonNull
    public final ImageView sendMedia;

    @NonNull
    public final TextView sendMsg;

    @NonNull
    public final CircleProgressBar sendProgress;

    @NonNull
    public final ImageView sendTypeVideo;

    /**
     * Private, so instances come only from bind, after each lookup has returned a view.
     */
    private ItemChatMsgBinding(@NonNull LinearLayout rootView, @NonNull Group groupProgress,
            @NonNull Guideline itemEnd, @NonNull ConstraintLayout itemReceive,
            @NonNull ConstraintLayout itemSend, @NonNull Guideline itemStart,
            @NonNull View progressLineBottom, @NonNull View progressLineEnd,
            @NonNull View progressLineStart, @NonNull View progressLineTop,
            @NonNull CircleImageView receiveIcon, @NonNull ImageView receiveMedia,
            @NonNull TextView receiveMsg, @NonNull TextView receiveName,
            @NonNull ImageView receiveTypeVideo, @NonNull View sendBlackBg,
            @NonNull CircleImageView sendIcon, @NonNull ImageView sendMedia,
            @NonNull TextView sendMsg, @NonNull CircleProgressBar sendProgress,
            @NonNull ImageView sendTypeVideo) {
        this.rootView = rootView;
        this.groupProgress = groupProgress;
        this.itemEnd = itemEnd;
        this.itemReceive = itemReceive;
        this.itemSend = itemSend;
        this.itemStart = itemStart;
        this.progressLineBottom = progressLineBottom;
        this.progressLineEnd = progressLineEnd;
        this.progressLineStart = progressLineStart;
        this.progressLineTop = progressLineTop;
        this.receiveIcon = receiveIcon;
        this.receiveMedia = receiveMedia;
        this.receiveMsg = receiveMsg;
        this.receiveName = receiveName;
        this.receiveTypeVideo = receiveTypeVideo;
        this.sendBlackBg = sendBlackBg;
        this.sendIcon = sendIcon;
        this.sendMedia = sendMedia;
        this.sendMsg = sendMsg;
        this.sendProgress = sendProgress;
        this.sendTypeVideo = sendTypeVideo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view that bind was called on.
        return rootView;
    }

    @NonNull
    public static ItemChatMsgBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root's
        // layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false and adds the view itself afterwards; passing parent
        // still lets the inflater build the root's layout params from it. attachToParent true
        // needs a non-null parent, because parent.addView is called on it.
        View root = inflater.inflate(R.layout.item_chat_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing child makes bind throw, and in the attach case the root has already been added
        // to the parent by then.
        return bind(root);
    }

    @NonNull
    public static ItemChatMsgBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by id.
        int id;
        // Any null lookup breaks out of the labeled block. id is declared outside it and assigned
        // before each lookup, so after the break it still holds the id that failed. The return at
        // the end is reached only when all twenty lookups succeed.
        missingId: {
            id = R.id.group_progress;
            // findChildViewById searches rootView's descendants and returns null when no view has
            // the id; its return type takes the variable's type, so a view of another class fails
            // with a ClassCastException.
            Group groupProgress = ViewBindings.findChildViewById(rootView, id);
            if (groupProgress == null) {
                break missingId;
            }

            // The lookups run in alphabetical id order, so when several views are missing the one
            // reported is the first of them, for example group_progress before item_end.
            id = R.id.item_end;
            Guideline itemEnd = ViewBindings.findChildViewById(rootView, id);
            if (itemEnd == null) {
                break missingId;
            }

            id = R.id.item_receive;
            ConstraintLayout itemReceive = ViewBindings.findChildViewById(rootView, id);
            if (itemReceive == null) {
                break missingId;
            }

            id = R.id.item_send;
            ConstraintLayout itemSend = ViewBindings.findChildViewById(rootView, id);
            if (itemSend == null) {
                break missingId;
            }

            id = R.id.item_start;
            Guideline itemStart = ViewBindings.findChildViewById(rootView, id);
            if (itemStart == null) {
                break missingId;
            }

            id = R.id.progress_line_bottom;
            View progressLineBottom = ViewBindings.findChildViewById(rootView, id);
            if (progressLineBottom == null) {
                break missingId;
            }

            id = R.id.progress_line_end;
            View progressLineEnd = ViewBindings.findChildViewById(rootView, id);
            if (progressLineEnd == null) {
                break missingId;
            }

            id = R.id.progress_line_start;
            View progressLineStart = ViewBindings.findChildViewById(rootView, id);
            if (progressLineStart == null) {
                break missingId;
            }

            id = R.id.progress_line_top;
            View progressLineTop = ViewBindings.findChildViewById(rootView, id);
            if (progressLineTop == null) {
                break missingId;
            }

            id = R.id.receive_icon;
            CircleImageView receiveIcon = ViewBindings.findChildViewById(rootView, id);
            if (receiveIcon == null) {
                break missingId;
            }

            id = R.id.receive_media;
            ImageView receiveMedia = ViewBindings.findChildViewById(rootView, id);
            if (receiveMedia == null) {
                break missingId;
            }

            id = R.id.receive_msg;
            TextView receiveMsg = ViewBindings.findChildViewById(rootView, id);
            if (receiveMsg == null) {
                break missingId;
            }

            id = R.id.receive_name;
            TextView receiveName = ViewBindings.findChildViewById(rootView, id);
            if (receiveName == null) {
                break missingId;
            }

            id = R.id.receive_type_video;
            ImageView receiveTypeVideo = ViewBindings.findChildViewById(rootView, id);
            if (receiveTypeVideo == null) {
                break missingId;
            }

            id = R.id.send_black_bg;
            View sendBlackBg = ViewBindings.findChildViewById(rootView, id);
            if (sendBlackBg == null) {
                break missingId;
            }

            id = R.id.send_icon;
            CircleImageView sendIcon = ViewBindings.findChildViewById(rootView, id);
            if (sendIcon == null) {
                break missingId;
            }

            id = R.id.send_media;
            ImageView sendMedia = ViewBindings.findChildViewById(rootView, id);
            if (sendMedia == null) {
                break missingId;
            }

            id = R.id.send_msg;
            TextView sendMsg = ViewBindings.findChildViewById(rootView, id);
            if (sendMsg == null) {
                break missingId;
            }

            id = R.id.send_progress;
            CircleProgressBar sendProgress = ViewBindings.findChildViewById(rootView, id);
            if (sendProgress == null) {
                break missingId;
            }

            id = R.id.send_type_video;
            ImageView sendTypeVideo = ViewBindings.findChildViewById(rootView, id);
            if (sendTypeVideo == null) {
                break missingId;
            }

            // Throws a ClassCastException if rootView is not a LinearLayout, even after every
            // lookup has passed.
            return new ItemChatMsgBinding((LinearLayout) rootView, groupProgress, itemEnd,
                    itemReceive, itemSend, itemStart, progressLineBottom, progressLineEnd,
                    progressLineStart, progressLineTop, receiveIcon, receiveMedia, receiveMsg,
                    receiveName, receiveTypeVideo, sendBlackBg, sendIcon, sendMedia, sendMsg,
                    sendProgress, sendTypeVideo);
        }
        // getResourceName returns package:type/entry, so a missing receive_msg gives a message
        // ending in the package name followed by :id/receive_msg.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so a caller never gets a binding with some views
        // missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
