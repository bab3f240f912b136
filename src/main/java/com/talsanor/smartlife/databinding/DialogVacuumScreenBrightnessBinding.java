/*
 * Binds the two text views of the dialog_vacuum_screen_brightness layout, under a LinearLayout
 * root. inflate builds the tree, optionally attaches it to a parent, and then calls bind. bind
 * requires both screen_brightness_1 and screen_brightness_2 and throws a NullPointerException
 * naming the first missing one. It hands both views to the private constructor only if both exist.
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

public final class DialogVacuumScreenBrightnessBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind fills it by casting the given view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView screenBrightness1;

  @NonNull
  public final TextView screenBrightness2;

  /**
   * Both view parameters are TextView, so swapping the arguments in bind would compile and
   * silently exchange the two options.
   */
  private DialogVacuumScreenBrightnessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView screenBrightness1, @NonNull TextView screenBrightness2) {
    this.rootView = rootView;
    this.screenBrightness1 = screenBrightness1;
    this.screenBrightness2 = screenBrightness2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVacuumScreenBrightnessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVacuumScreenBrightnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent is used only for layout params of the new root.
    View root = inflater.inflate(R.layout.dialog_vacuum_screen_brightness, parent, false);
    // Attaching requires a non-null parent because addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVacuumScreenBrightnessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // screen_brightness_1 is checked first, so if both ids are missing, the error names
    // screen_brightness_1.
    missingId: {
      id = R.id.screen_brightness_1;
      TextView screenBrightness1 = ViewBindings.findChildViewById(rootView, id);
      if (screenBrightness1 == null) {
        break missingId;
      }

      id = R.id.screen_brightness_2;
      TextView screenBrightness2 = ViewBindings.findChildViewById(rootView, id);
      if (screenBrightness2 == null) {
        break missingId;
      }

      // Only reached when both views were found. The LinearLayout cast may still throw if the root
      // has another type.
      return new DialogVacuumScreenBrightnessBinding((LinearLayout) rootView, screenBrightness1,
          screenBrightness2);
    }
    // Names the missing id, e.g. "com.talsanor.smartlife:id/screen_brightness_2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
