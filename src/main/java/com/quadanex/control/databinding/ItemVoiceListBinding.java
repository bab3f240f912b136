/*
 * Binds one voice list row: a LinearLayout root with a name text and a ProgressButton state
 * control. Inflating goes through item_voice_list and then bind. bind takes the root as
 * itemPlanList and finds the two children by id. If either is absent, it throws with the resource
 * name of the first missing id.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadanex.control.R;
import com.quadanex.res.ui.ProgressButton;

public final class ItemVoiceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemPlanList;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ProgressButton tvState;

  private ItemVoiceListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemPlanList,
      @NonNull TextView tvName, @NonNull ProgressButton tvState) {
    this.rootView = rootView;
    this.itemPlanList = itemPlanList;
    this.tvName = tvName;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_voice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceListBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error naming its resource id.
    int id;
    missingId: {
      // itemPlanList is the root itself. It is cast rather than looked up, because the child
      // search never matches the root view.
      LinearLayout itemPlanList = (LinearLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_state;
      // findChildViewById is generic, so the assignment types the result as ProgressButton. A view
      // with this id but another type fails with ClassCastException, not with the missing-view
      // error.
      ProgressButton tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // rootView and itemPlanList hold the same LinearLayout, and the cast repeats the one above.
      return new ItemVoiceListBinding((LinearLayout) rootView, itemPlanList, tvName, tvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
