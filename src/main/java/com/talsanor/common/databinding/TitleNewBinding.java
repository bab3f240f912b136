/*
 * Wraps the title_new layout in a view binding that holds six required child views plus the root
 * LinearLayout. inflate creates the layout, optionally adds it to a parent, then passes it to
 * bind, which looks up each child by id in a fixed order. The first id not found stops the lookup
 * and becomes an exception naming that resource, so a successful bind leaves every field non-null.
 */
package com.talsanor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talsanor.common.R;

public final class TitleNewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView btnConnect;
    @NonNull
    public final View btnConnectMargin;
    @NonNull
    public final ImageView titleEnd;
    @NonNull
    public final ImageView titleEndSecond;
    @NonNull
    public final TextView titleMain;
    @NonNull
    public final TextView titleSubtitle;

    private TitleNewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConnect,
            @NonNull View btnConnectMargin, @NonNull ImageView titleEnd,
            @NonNull ImageView titleEndSecond, @NonNull TextView titleMain,
            @NonNull TextView titleSubtitle) {
        this.rootView = rootView;
        this.btnConnect = btnConnect;
        this.btnConnectMargin = btnConnectMargin;
        this.titleEnd = titleEnd;
        this.titleEndSecond = titleEndSecond;
        this.titleMain = titleMain;
        this.titleSubtitle = titleSubtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated unattached, then added by hand when attachToParent is true; in
     * that case parent must be non-null, or addView throws.
     */
    @NonNull
    public static TitleNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.title_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be the layout's LinearLayout root, because a root of another type fails
     * the cast with ClassCastException.
     */
    @NonNull
    public static TitleNewBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported
        int id;
        // Each break skips the return and leaves id at the missing view; for example, if title_end
        // is absent, btn_connect and btn_connect_margin were found and the error names title_end.
        missingId: {
            id = R.id.btn_connect;
            TextView btnConnect = rootView.findViewById(id);
            if (btnConnect == null) {
                break missingId;
            }

            id = R.id.btn_connect_margin;
            View btnConnectMargin = rootView.findViewById(id);
            if (btnConnectMargin == null) {
                break missingId;
            }

            id = R.id.title_end;
            ImageView titleEnd = rootView.findViewById(id);
            if (titleEnd == null) {
                break missingId;
            }

            id = R.id.title_end_second;
            ImageView titleEndSecond = rootView.findViewById(id);
            if (titleEndSecond == null) {
                break missingId;
            }

            id = R.id.title_main;
            TextView titleMain = rootView.findViewById(id);
            if (titleMain == null) {
                break missingId;
            }

            id = R.id.title_subtitle;
            TextView titleSubtitle = rootView.findViewById(id);
            if (titleSubtitle == null) {
                break missingId;
            }

            return new TitleNewBinding((LinearLayout) rootView, btnConnect, btnConnectMargin,
                    titleEnd, titleEndSecond, titleMain, titleSubtitle);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
