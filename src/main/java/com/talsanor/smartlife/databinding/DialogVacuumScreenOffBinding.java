/*
 * Holds the four text views of the dialog_vacuum_screen_off layout, under a LinearLayout root. The
 * inflate overloads inflate that layout, optionally add it to a parent, and then call bind. bind
 * looks up screen_off_1 through screen_off_4 in ascending order. It returns a binding only when
 * all four exist and otherwise throws for the first gap. The four fields are final and set once in
 * the private constructor.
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

public final class DialogVacuumScreenOffBinding implements ViewBinding {
  /**
   * getRoot returns this view. It comes from casting the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView screenOff1;

  @NonNull
  public final TextView screenOff2;

  @NonNull
  public final TextView screenOff3;

  @NonNull
  public final TextView screenOff4;

  /**
   * All four view parameters are TextView, so only the argument order in bind keeps screenOff1
   * through screenOff4 matched to their ids.
   */
  private DialogVacuumScreenOffBinding(@NonNull LinearLayout rootView,
      @NonNull TextView screenOff1, @NonNull TextView screenOff2, @NonNull TextView screenOff3,
      @NonNull TextView screenOff4) {
    this.rootView = rootView;
    this.screenOff1 = screenOff1;
    this.screenOff2 = screenOff2;
    this.screenOff3 = screenOff3;
    this.screenOff4 = screenOff4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVacuumScreenOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVacuumScreenOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params by passing false. The actual add happens in the
    // branch below.
    View root = inflater.inflate(R.layout.dialog_vacuum_screen_off, parent, false);
    // Calls addView on parent directly, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVacuumScreenOffBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run from 1 to 4. For example, if screen_off_2 and screen_off_4 are absent, the error
    // names screen_off_2 and the later ones are not searched.
    missingId: {
      id = R.id.screen_off_1;
      TextView screenOff1 = ViewBindings.findChildViewById(rootView, id);
      if (screenOff1 == null) {
        break missingId;
      }

      id = R.id.screen_off_2;
      TextView screenOff2 = ViewBindings.findChildViewById(rootView, id);
      if (screenOff2 == null) {
        break missingId;
      }

      id = R.id.screen_off_3;
      TextView screenOff3 = ViewBindings.findChildViewById(rootView, id);
      if (screenOff3 == null) {
        break missingId;
      }

      id = R.id.screen_off_4;
      TextView screenOff4 = ViewBindings.findChildViewById(rootView, id);
      if (screenOff4 == null) {
        break missingId;
      }

      // Reached only when all four were found. The LinearLayout cast can still fail for a
      // different root type.
      return new DialogVacuumScreenOffBinding((LinearLayout) rootView, screenOff1, screenOff2,
          screenOff3, screenOff4);
    }
    // Gives a name like "com.talsanor.smartlife:id/screen_off_3" instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
