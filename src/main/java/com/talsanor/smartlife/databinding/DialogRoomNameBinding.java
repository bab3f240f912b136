/*
 * Gives typed access to the list, button and tip text of the dialog_room_name layout, which has a
 * ConstraintLayout root. Both inflate overloads inflate the layout, may attach it to a parent, and
 * then pass the root to bind. bind resolves listView, ok and tip in that order and constructs the
 * binding only when all three are present. Otherwise it throws for the first absent id.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class DialogRoomNameBinding implements ViewBinding {
  /**
   * Root view returned by getRoot. bind casts the passed view to ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final Button ok;

  @NonNull
  public final TextView tip;

  private DialogRoomNameBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView listView,
      @NonNull Button ok, @NonNull TextView tip) {
    this.rootView = rootView;
    this.listView = listView;
    this.ok = ok;
    this.tip = tip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the layout params, because attachToRoot is false.
    // Attaching happens in the next step.
    View root = inflater.inflate(R.layout.dialog_room_name, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The search order fixes which id is reported when several are missing. With both ok and tip
    // absent, the message names ok.
    missingId: {
      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type fails here
      // even when all children were found.
      return new DialogRoomNameBinding((ConstraintLayout) rootView, listView, ok, tip);
    }
    // A missing view raises NullPointerException naming the id, e.g.
    // "com.talsanor.smartlife:id/tip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
