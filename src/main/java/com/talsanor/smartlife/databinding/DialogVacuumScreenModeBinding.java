/*
 * Gives typed access to the two text views of the dialog_vacuum_screen_mode layout, whose root is
 * a LinearLayout. Each inflate overload inflates the layout and then passes the root to bind. bind
 * requires screen_mode_1 and screen_mode_2 and throws on the first one it does not find.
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

public final class DialogVacuumScreenModeBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is filled by casting the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView screenMode1;

  @NonNull
  public final TextView screenMode2;

  /**
   * Both parameters are TextView, so their order in the call from bind decides which field holds
   * which view.
   */
  private DialogVacuumScreenModeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView screenMode1, @NonNull TextView screenMode2) {
    this.rootView = rootView;
    this.screenMode1 = screenMode1;
    this.screenMode2 = screenMode2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVacuumScreenModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVacuumScreenModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only sets layout params. Attaching follows as a separate
    // step.
    View root = inflater.inflate(R.layout.dialog_vacuum_screen_mode, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVacuumScreenModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The first absent id ends the search. With screen_mode_1 missing, screen_mode_2 is never
    // looked up.
    missingId: {
      id = R.id.screen_mode_1;
      TextView screenMode1 = ViewBindings.findChildViewById(rootView, id);
      if (screenMode1 == null) {
        break missingId;
      }

      id = R.id.screen_mode_2;
      TextView screenMode2 = ViewBindings.findChildViewById(rootView, id);
      if (screenMode2 == null) {
        break missingId;
      }

      // Runs only after both lookups succeeded. A root that is not a LinearLayout throws
      // ClassCastException.
      return new DialogVacuumScreenModeBinding((LinearLayout) rootView, screenMode1, screenMode2);
    }
    // id holds the failed lookup's value, and getResourceName turns it into a readable name such
    // as com.talsanor.smartlife:id/screen_mode_2 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
