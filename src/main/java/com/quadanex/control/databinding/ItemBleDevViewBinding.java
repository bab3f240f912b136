/*
 * Binds a list item whose FrameLayout root holds one TextView, txtWeekName. inflate creates the
 * view and passes it to bind. bind returns a binding only when that TextView is present and
 * otherwise throws, naming its id.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadanex.control.R;

public final class ItemBleDevViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtWeekName;

  private ItemBleDevViewBinding(@NonNull FrameLayout rootView, @NonNull TextView txtWeekName) {
    this.rootView = rootView;
    this.txtWeekName = txtWeekName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBleDevViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBleDevViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the item root because attachToRoot is false. The optional attach is
    // done separately with addView.
    View root = inflater.inflate(R.layout.item_ble_dev_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBleDevViewBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id the error can report is txt_week_name.
    missingId: {
      id = R.id.txt_week_name;
      TextView txtWeekName = ViewBindings.findChildViewById(rootView, id);
      if (txtWeekName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ItemBleDevViewBinding((FrameLayout) rootView, txtWeekName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
