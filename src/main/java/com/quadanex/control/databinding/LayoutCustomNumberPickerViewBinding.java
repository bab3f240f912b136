/*
 * Binds a layout that is inflated straight into a parent the caller gives, so that parent serves
 * as the binding's root. inflate attaches the layout's views to parent and then calls bind on
 * parent. bind looks up the picker's input field among parent's descendants.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadanex.control.R;
import com.loper7.date_time_picker.number_picker.NumberPicker;

public final class LayoutCustomNumberPickerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NumberPicker.CustomEditText npNumberpickerInput;

  private LayoutCustomNumberPickerViewBinding(@NonNull View rootView,
      @NonNull NumberPicker.CustomEditText npNumberpickerInput) {
    this.rootView = rootView;
    this.npNumberpickerInput = npNumberpickerInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomNumberPickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory here, unlike the optional parent of the other inflate methods, because
    // parent becomes the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent at once, so there is no
    // attachToParent choice.
    inflater.inflate(R.layout.layout_custom_number_picker_view, parent);
    // bind receives parent, not the view returned by inflate, so the lookup runs over everything
    // under parent.
    return bind(parent);
  }

  @NonNull
  public static LayoutCustomNumberPickerViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error naming its resource id.
    int id;
    missingId: {
      id = R.id.np__numberpicker_input;
      NumberPicker.CustomEditText npNumberpickerInput = ViewBindings.findChildViewById(rootView, id);
      if (npNumberpickerInput == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type works as the root, including the
      // parent passed to inflate.
      return new LayoutCustomNumberPickerViewBinding(rootView, npNumberpickerInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
