/*
 * Gives typed access to the views of the dialog_map_manage layout, whose root must be a
 * ConstraintLayout. Either inflate overload creates the layout and passes the new root to bind,
 * while bind alone wraps a view tree that already exists. bind looks up the thirteen child ids in
 * a fixed order and stops at the first one it cannot find, throwing with that id's resource name,
 * so an instance is only created when every field holds a view.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class DialogMapManageBinding implements ViewBinding {
  /**
   * Top view of the layout, reached through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView iconCustomMade;

  @NonNull
  public final ImageView iconMap;

  @NonNull
  public final ImageView iconMapQueue;

  @NonNull
  public final ImageView iconMapSetVirtualWall;

  @NonNull
  public final ImageView iocnMapSetZone;

  @NonNull
  public final View line;

  @NonNull
  public final TextView mapSetVirtualWall;

  @NonNull
  public final TextView mapSetZone;

  @NonNull
  public final TextView myMap;

  @NonNull
  public final TextView tCustomMade;

  @NonNull
  public final TextView tCustomQueue;

  /**
   * Private, so bind is the only path that builds an instance, and every child reference has
   * passed a null check first.
   */
  private DialogMapManageBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomView,
      @NonNull TextView dialogTitle, @NonNull ImageView iconCustomMade, @NonNull ImageView iconMap,
      @NonNull ImageView iconMapQueue, @NonNull ImageView iconMapSetVirtualWall,
      @NonNull ImageView iocnMapSetZone, @NonNull View line, @NonNull TextView mapSetVirtualWall,
      @NonNull TextView mapSetZone, @NonNull TextView myMap, @NonNull TextView tCustomMade,
      @NonNull TextView tCustomQueue) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.dialogTitle = dialogTitle;
    this.iconCustomMade = iconCustomMade;
    this.iconMap = iconMap;
    this.iconMapQueue = iconMapQueue;
    this.iconMapSetVirtualWall = iconMapSetVirtualWall;
    this.iocnMapSetZone = iocnMapSetZone;
    this.line = line;
    this.mapSetVirtualWall = mapSetVirtualWall;
    this.mapSetZone = mapSetZone;
    this.myMap = myMap;
    this.tCustomMade = tCustomMade;
    this.tCustomQueue = tCustomQueue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached to
   * nothing.
   */
  @NonNull
  public static DialogMapManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params while inflate still returns
    // the layout's own root rather than the parent, which bind needs; attaching is then done by
    // hand.
    View root = inflater.inflate(R.layout.dialog_map_manage, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups search below rootView, so rootView itself is never matched against any of the ids.
   */
  @NonNull
  public static DialogMapManageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before searching, so after a break id still holds the one that
    // failed.
    missingId: {
      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // If bottom_view is found but dialog_title and line are both absent, the break happens here
      // and only dialog_title is reported; line is never checked.
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.icon_custom_made;
      ImageView iconCustomMade = ViewBindings.findChildViewById(rootView, id);
      if (iconCustomMade == null) {
        break missingId;
      }

      id = R.id.icon_map;
      ImageView iconMap = ViewBindings.findChildViewById(rootView, id);
      if (iconMap == null) {
        break missingId;
      }

      id = R.id.icon_map_queue;
      ImageView iconMapQueue = ViewBindings.findChildViewById(rootView, id);
      if (iconMapQueue == null) {
        break missingId;
      }

      id = R.id.icon_map_set_virtual_wall;
      ImageView iconMapSetVirtualWall = ViewBindings.findChildViewById(rootView, id);
      if (iconMapSetVirtualWall == null) {
        break missingId;
      }

      id = R.id.iocn_map_set_zone;
      ImageView iocnMapSetZone = ViewBindings.findChildViewById(rootView, id);
      if (iocnMapSetZone == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.map_set_virtual_wall;
      TextView mapSetVirtualWall = ViewBindings.findChildViewById(rootView, id);
      if (mapSetVirtualWall == null) {
        break missingId;
      }

      id = R.id.map_set_zone;
      TextView mapSetZone = ViewBindings.findChildViewById(rootView, id);
      if (mapSetZone == null) {
        break missingId;
      }

      id = R.id.my_map;
      TextView myMap = ViewBindings.findChildViewById(rootView, id);
      if (myMap == null) {
        break missingId;
      }

      id = R.id.t_custom_made;
      TextView tCustomMade = ViewBindings.findChildViewById(rootView, id);
      if (tCustomMade == null) {
        break missingId;
      }

      id = R.id.t_custom_queue;
      TextView tCustomQueue = ViewBindings.findChildViewById(rootView, id);
      if (tCustomQueue == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogMapManageBinding((ConstraintLayout) rootView, bottomView, dialogTitle,
          iconCustomMade, iconMap, iconMapQueue, iconMapSetVirtualWall, iocnMapSetZone, line,
          mapSetVirtualWall, mapSetZone, myMap, tCustomMade, tCustomQueue);
    }
    // Turns the numeric id into its package:type/entry name for the message; an id unknown to
    // these resources makes this throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
