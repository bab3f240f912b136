/*
 * Binds the exception_activity layout: a ConstraintLayout root with two text views, a CommonButton
 * and a ScrollView, each required. Inflation always goes through bind, which looks the children up
 * in a fixed order and fails on the first one absent.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.CommonButton;
import com.talsanor.smartlife.R;

public final class ExceptionActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView exceptionContent;

    @NonNull
    public final CommonButton exceptionSend;

    @NonNull
    public final AppCompatTextView exceptionTip;

    @NonNull
    public final ScrollView scroll;

    private ExceptionActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView exceptionContent, @NonNull CommonButton exceptionSend,
            @NonNull AppCompatTextView exceptionTip, @NonNull ScrollView scroll) {
        this.rootView = rootView;
        this.exceptionContent = exceptionContent;
        this.exceptionSend = exceptionSend;
        this.exceptionTip = exceptionTip;
        this.scroll = scroll;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExceptionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, leaving the root for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExceptionActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the root by hand when asked; attachToParent true
        // needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.exception_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExceptionActivityBinding bind(@NonNull View rootView) {
        int id;
        // A missing child exits the labeled block with id still set to that child's id. If
        // exception_send is absent, exception_content was found but is discarded, and the error
        // names exception_send.
        missingId: {
            id = R.id.exception_content;
            AppCompatTextView exceptionContent = ViewBindings.findChildViewById(rootView, id);
            if (exceptionContent == null) {
                break missingId;
            }

            id = R.id.exception_send;
            CommonButton exceptionSend = ViewBindings.findChildViewById(rootView, id);
            if (exceptionSend == null) {
                break missingId;
            }

            id = R.id.exception_tip;
            AppCompatTextView exceptionTip = ViewBindings.findChildViewById(rootView, id);
            if (exceptionTip == null) {
                break missingId;
            }

            id = R.id.scroll;
            ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            // Requires the root to be a ConstraintLayout; otherwise the cast throws
            // ClassCastException.
            return new ExceptionActivityBinding((ConstraintLayout) rootView, exceptionContent,
                    exceptionSend, exceptionTip, scroll);
        }
        // The resource name turns the failing integer id into a readable name for the message,
        // such as the package-qualified form of exception_tip.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
