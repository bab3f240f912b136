/*
 * Binds the nine required views of the device_my_list_guide layout to typed, final fields under a
 * ConstraintLayout root. inflate creates the layout and passes its root to bind. bind searches for
 * each ID in a fixed order and stops at the first one that is absent, then throws a
 * NullPointerException with that ID's resource name. When all are present, it returns a binding
 * whose fields never change afterwards.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.CommonButton;
import com.talsanor.smartlife.R;

public final class DeviceMyListGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * CommonButton comes from a separate widget package; bind only checks that a view with btn_know
   * exists and can be assigned as that class.
   */
  @NonNull
  public final CommonButton btnKnow;

  @NonNull
  public final View dragBottomLine;

  /**
   * A ConstraintLayout Guideline positions other views and draws nothing, yet it must still be
   * present, or bind fails like for any other view.
   */
  @NonNull
  public final Guideline horizontalCenterLine;

  @NonNull
  public final ImageView iconDragDown;

  @NonNull
  public final ImageView iconDragUp;

  @NonNull
  public final ImageView iconFinger;

  @NonNull
  public final TextView itemBottom;

  @NonNull
  public final RelativeLayout itemTop;

  @NonNull
  public final TextView tipString;

  private DeviceMyListGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnKnow, @NonNull View dragBottomLine,
      @NonNull Guideline horizontalCenterLine, @NonNull ImageView iconDragDown,
      @NonNull ImageView iconDragUp, @NonNull ImageView iconFinger, @NonNull TextView itemBottom,
      @NonNull RelativeLayout itemTop, @NonNull TextView tipString) {
    this.rootView = rootView;
    this.btnKnow = btnKnow;
    this.dragBottomLine = dragBottomLine;
    this.horizontalCenterLine = horizontalCenterLine;
    this.iconDragDown = iconDragDown;
    this.iconDragUp = iconDragUp;
    this.iconFinger = iconFinger;
    this.itemBottom = itemBottom;
    this.itemTop = itemTop;
    this.tipString = tipString;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceMyListGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceMyListGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only lends layout params; attaching, when asked for, is
    // done on the next lines.
    View root = inflater.inflate(R.layout.device_my_list_guide, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceMyListGuideBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the ID that was not found.
    int id;
    // Each lookup sets id before searching, so when a break leaves this labelled block, the throw
    // below reports the exact ID that was absent.
    missingId: {
      id = R.id.btn_know;
      // findChildViewById searches the root's descendants, not the root itself. A view of the
      // wrong class here fails with a ClassCastException rather than being reported as missing.
      CommonButton btnKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnKnow == null) {
        break missingId;
      }

      id = R.id.drag_bottom_line;
      View dragBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (dragBottomLine == null) {
        break missingId;
      }

      id = R.id.horizontal_center_line;
      Guideline horizontalCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalCenterLine == null) {
        break missingId;
      }

      id = R.id.icon_drag_down;
      ImageView iconDragDown = ViewBindings.findChildViewById(rootView, id);
      if (iconDragDown == null) {
        break missingId;
      }

      id = R.id.icon_drag_up;
      ImageView iconDragUp = ViewBindings.findChildViewById(rootView, id);
      if (iconDragUp == null) {
        break missingId;
      }

      id = R.id.icon_finger;
      ImageView iconFinger = ViewBindings.findChildViewById(rootView, id);
      if (iconFinger == null) {
        break missingId;
      }

      id = R.id.item_bottom;
      TextView itemBottom = ViewBindings.findChildViewById(rootView, id);
      if (itemBottom == null) {
        break missingId;
      }

      id = R.id.item_top;
      RelativeLayout itemTop = ViewBindings.findChildViewById(rootView, id);
      if (itemTop == null) {
        break missingId;
      }

      id = R.id.tip_string;
      TextView tipString = ViewBindings.findChildViewById(rootView, id);
      if (tipString == null) {
        break missingId;
      }

      // The root cast runs last; a root that is not a ConstraintLayout throws a ClassCastException
      // even when all nine views were found.
      return new DeviceMyListGuideBinding((ConstraintLayout) rootView, btnKnow, dragBottomLine,
          horizontalCenterLine, iconDragDown, iconDragUp, iconFinger, itemBottom, itemTop,
          tipString);
    }
    // For example, a missing tip_string yields the message "Missing required view with ID: "
    // followed by a name ending in id/tip_string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
