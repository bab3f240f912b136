/*
 * Binds the three text views of the dialog_vacuum_set_gear layout, rooted in a LinearLayout.
 * inflate creates the tree, optionally attaches it, and then calls bind. bind finds gear_set_1,
 * gear_set_2 and gear_set_3 in order, constructs the binding only when all three are present, and
 * otherwise throws naming the first missing id.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class DialogVacuumSetGearBinding implements ViewBinding {
  /**
   * Returned by getRoot and set from the cast of the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gearSet1;

  @NonNull
  public final TextView gearSet2;

  @NonNull
  public final TextView gearSet3;

  /**
   * The three view parameters share the type TextView, so the order of arguments in bind alone
   * maps each view to its field.
   */
  private DialogVacuumSetGearBinding(@NonNull LinearLayout rootView, @NonNull TextView gearSet1,
      @NonNull TextView gearSet2, @NonNull TextView gearSet3) {
    this.rootView = rootView;
    this.gearSet1 = gearSet1;
    this.gearSet2 = gearSet2;
    this.gearSet3 = gearSet3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVacuumSetGearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVacuumSetGearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the view detached. A given parent only supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.dialog_vacuum_set_gear, parent, false);
    // parent must be non-null when this flag is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVacuumSetGearBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Ascending order decides the reported id. With gear_set_1 present and gear_set_3 missing, id
    // holds R.id.gear_set_3 at the throw.
    missingId: {
      id = R.id.gear_set_1;
      TextView gearSet1 = ViewBindings.findChildViewById(rootView, id);
      if (gearSet1 == null) {
        break missingId;
      }

      id = R.id.gear_set_2;
      TextView gearSet2 = ViewBindings.findChildViewById(rootView, id);
      if (gearSet2 == null) {
        break missingId;
      }

      id = R.id.gear_set_3;
      TextView gearSet3 = ViewBindings.findChildViewById(rootView, id);
      if (gearSet3 == null) {
        break missingId;
      }

      // Only reached after three successful lookups. The cast to LinearLayout is the last point of
      // failure.
      return new DialogVacuumSetGearBinding((LinearLayout) rootView, gearSet1, gearSet2, gearSet3);
    }
    // getResourceName turns the stored id into a name like com.talsanor.smartlife:id/gear_set_1 so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
