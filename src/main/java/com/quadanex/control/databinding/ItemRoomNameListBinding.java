/*
 * Binds a room name card: the CardView root and one text view inside it. inflate creates the
 * item_room_name_list layout and forwards its root to bind. bind requires only tv_item_rename
 * among the children and exposes the root as both getRoot and shareHisContent.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadanex.control.R;

public final class ItemRoomNameListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView shareHisContent;

  @NonNull
  public final TextView tvItemRename;

  private ItemRoomNameListBinding(@NonNull CardView rootView, @NonNull CardView shareHisContent,
      @NonNull TextView tvItemRename) {
    this.rootView = rootView;
    this.shareHisContent = shareHisContent;
    this.tvItemRename = tvItemRename;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomNameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomNameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, supplies layout params only. Attaching is the separate step below.
    View root = inflater.inflate(R.layout.item_room_name_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomNameListBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error naming its resource id.
    int id;
    missingId: {
      // The cast happens before any id is assigned. A root that is not a CardView throws
      // ClassCastException here, before the missing-view path can be reached.
      CardView shareHisContent = (CardView) rootView;

      id = R.id.tv_item_rename;
      TextView tvItemRename = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRename == null) {
        break missingId;
      }

      // rootView and shareHisContent receive the same CardView instance.
      return new ItemRoomNameListBinding((CardView) rootView, shareHisContent, tvItemRename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
