/*
 * View binding for the item_select_ota_file row: a ConstraintLayout root holding a file name text
 * view and a CircleSelect view. inflate creates the layout and can attach it to a parent. bind
 * looks up both children by id and fails with the name of the first one it cannot find.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.CircleSelect;
import com.talsanor.smartlife.R;

public final class ItemSelectOtaFileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView otaFileName;

    @NonNull
    public final CircleSelect selectState;

    private ItemSelectOtaFileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView otaFileName,
            @NonNull CircleSelect selectState) {
        this.rootView = rootView;
        this.otaFileName = otaFileName;
        this.selectState = selectState;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectOtaFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectOtaFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so the row's own root is returned and then added by hand;
        // this means bind always receives that root.
        View root = inflater.inflate(R.layout.item_select_ota_file, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectOtaFileBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so the failure message names the first missing view.
        int id = R.id.ota_file_name;
        TextView otaFileName = ViewBindings.findChildViewById(rootView, id);
        if (otaFileName != null) {
            id = R.id.select_state;
            CircleSelect selectState = ViewBindings.findChildViewById(rootView, id);
            if (selectState != null) {
                // The root cast assumes a ConstraintLayout; any other root type throws
                // ClassCastException.
                return new ItemSelectOtaFileBinding((ConstraintLayout) rootView, otaFileName, selectState);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Looks up the resource name of the missing id and reports it in a NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
