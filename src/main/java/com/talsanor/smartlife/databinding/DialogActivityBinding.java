/*
 * Binds the dialog_activity layout, whose RelativeLayout root is exposed both through getRoot and
 * as dialogWindow, and which holds a ViewStub in dialogView. Both inflate overloads pass the
 * inflated root into bind, which resolves the stub and builds the binding, or throws when the stub
 * is absent.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class DialogActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewStub dialogView;

  @NonNull
  public final RelativeLayout dialogWindow;

  private DialogActivityBinding(@NonNull RelativeLayout rootView, @NonNull ViewStub dialogView,
      @NonNull RelativeLayout dialogWindow) {
    this.rootView = rootView;
    this.dialogView = dialogView;
    this.dialogWindow = dialogWindow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always gets the inflated root and not the parent; parent
    // is still passed so the root gets layout params that suit it. If attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.dialog_view;
      ViewStub dialogView = ViewBindings.findChildViewById(rootView, id);
      if (dialogView == null) {
        break missingId;
      }

      // The child lookup searches only below the root, so the root itself is taken by a cast;
      // dialogWindow and getRoot() are the same object.
      RelativeLayout dialogWindow = (RelativeLayout) rootView;

      return new DialogActivityBinding((RelativeLayout) rootView, dialogView, dialogWindow);
    }
    // Reached only through a break, with id still naming the view that was not found, so the
    // message reports that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
