/*
 * Binds the faq_activity layout: a LinearLayout root holding one required ListView. Both inflate
 * overloads end in bind.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class FaqActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView faqList;

    private FaqActivityBinding(@NonNull LinearLayout rootView, @NonNull ListView faqList) {
        this.rootView = rootView;
        this.faqList = faqList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FaqActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FaqActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.faq_activity, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, since the root is added to it by
            // hand after an unattached inflate.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FaqActivityBinding bind(@NonNull View rootView) {
        // With only one child there is no labeled block. A failed lookup throws right here, naming
        // faq_list through its resource name.
        int id = R.id.faq_list;
        ListView faqList = ViewBindings.findChildViewById(rootView, id);
        if (faqList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The root must be a LinearLayout; any other type makes this cast throw
        // ClassCastException.
        return new FaqActivityBinding((LinearLayout) rootView, faqList);
    }
}
