/*
 * Binds the time picker layout, whose root is a ConstraintLayout, to typed references for an hour
 * NumberPicker, a minute NumberPicker and a TextView between them. Both inflate overloads end in
 * bind, and callers holding an already inflated root can call bind directly. bind looks up each
 * required child by id and builds the holder only when all three are found. The fields are final
 * and point into that one view tree, so a newly inflated tree needs a new binding.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadanex.control.R;
import com.loper7.date_time_picker.number_picker.NumberPicker;

/**
 * A view binding class for the layout {@code layout_custom_time_picker_view.xml}.
 */
public final class LayoutCustomTimePickerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumberPicker npDatetimeHour;

  @NonNull
  public final NumberPicker npDatetimeMinute;

  @NonNull
  public final TextView txtMidSign;

  private LayoutCustomTimePickerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberPicker npDatetimeHour, @NonNull NumberPicker npDatetimeMinute,
      @NonNull TextView txtMidSign) {
    this.rootView = rootView;
    this.npDatetimeHour = npDatetimeHour;
    this.npDatetimeMinute = npDatetimeMinute;
    this.txtMidSign = txtMidSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomTimePickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomTimePickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root itself rather than the parent, while parent
    // still supplies layout params for it. The root is then added by hand so bind always receives
    // the inflated view. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.layout_custom_time_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomTimePickerViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in a fixed order: hour, minute, then the separator text. The first null jumps
    // past the return to the throw below, so the message names only the first absent id.
    missingId: {
      id = R.id.np_datetime_hour;
      NumberPicker npDatetimeHour = ViewBindings.findChildViewById(rootView, id);
      if (npDatetimeHour == null) {
        break missingId;
      }

      id = R.id.np_datetime_minute;
      NumberPicker npDatetimeMinute = ViewBindings.findChildViewById(rootView, id);
      if (npDatetimeMinute == null) {
        break missingId;
      }

      id = R.id.txt_mid_sign;
      TextView txtMidSign = ViewBindings.findChildViewById(rootView, id);
      if (txtMidSign == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new LayoutCustomTimePickerViewBinding((ConstraintLayout) rootView, npDatetimeHour,
          npDatetimeMinute, txtMidSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
