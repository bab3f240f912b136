/*
 * Inflates the activity_message layout and binds four children: a RecyclerView and three plain
 * Views typed only as View. The inflate overloads feed bind, which finds each child by id and
 * stops with a NullPointerException naming the first one absent. A returned binding therefore has
 * every field non-null, and getRoot gives the ConstraintLayout root.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final View line;

  @NonNull
  public final View share;

  @NonNull
  public final View system;

  private ActivityMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView deviceList, @NonNull View line, @NonNull View share,
      @NonNull View system) {
    this.rootView = rootView;
    this.deviceList = deviceList;
    this.line = line;
    this.share = share;
    this.system = system;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater; attachToParent true with a
    // null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order device_list, line, share, system, and the first null ends the block
    // with id left on that view's id.
    missingId: {
      id = R.id.device_list;
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.share;
      View share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.system;
      View system = ViewBindings.findChildViewById(rootView, id);
      if (system == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all four
      // lookups succeed.
      return new ActivityMessageBinding((ConstraintLayout) rootView, deviceList, line, share,
          system);
    }
    // The numeric id is converted to its full resource name so the exception text identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
