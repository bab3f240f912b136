/*
 * Holds the two views of one file selection row, the name text and the CircleSelect mark, under a
 * ConstraintLayout root. It uses the same layout and IDs that OtaFileAdapter's holder looks up by
 * hand; bind resolves both and throws, naming the first missing ID.
 */
package com.talsanor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talsanor.common.R;
import com.talsanor.common.widget.CircleSelect;

public final class ItemSelectOtaFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView otaFileName;

  /**
   * Typed as this package's CircleSelect, so the view under select_state must be of that class.
   */
  @NonNull
  public final CircleSelect selectState;

  private ItemSelectOtaFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView otaFileName, @NonNull CircleSelect selectState) {
    this.rootView = rootView;
    this.otaFileName = otaFileName;
    this.selectState = selectState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectOtaFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectOtaFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the row root; attaching is done next
    // only when asked.
    View root = inflater.inflate(R.layout.item_select_ota_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectOtaFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ota_file_name;
      TextView otaFileName = rootView.findViewById(id);
      if (otaFileName == null) {
        break missingId;
      }

      id = R.id.select_state;
      CircleSelect selectState = rootView.findViewById(id);
      if (selectState == null) {
        break missingId;
      }

      // Both lookups passed; the root is cast to ConstraintLayout, the layout's top element.
      return new ItemSelectOtaFileBinding((ConstraintLayout) rootView, otaFileName, selectState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
