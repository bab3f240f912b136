/*
 * Holds references to the content, creation time, device name, tip and arrow views of the flow
 * item layout. inflate inflates item_flow, optionally adds it to a parent and hands the root to
 * bind. bind looks up all five children by id in a fixed order and throws, naming the id, at the
 * first one not found. The root must be a RelativeLayout, because bind casts it to one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class ItemFlowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView flowContent;

  @NonNull
  public final TextView flowCreateTime;

  @NonNull
  public final TextView flowDeviceName;

  @NonNull
  public final View flowTip;

  @NonNull
  public final ImageView itemArrow;

  /**
   * Private, so instances only come from bind after all five lookups have succeeded.
   */
  private ItemFlowBinding(@NonNull RelativeLayout rootView, @NonNull TextView flowContent,
      @NonNull TextView flowCreateTime, @NonNull TextView flowDeviceName, @NonNull View flowTip,
      @NonNull ImageView itemArrow) {
    this.rootView = rootView;
    this.flowContent = flowContent;
    this.flowCreateTime = flowCreateTime;
    this.flowDeviceName = flowDeviceName;
    this.flowTip = flowTip;
    this.itemArrow = itemArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so bind receives the inflated item itself; it is added to the parent
    // afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlowBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    // Checks run from flow_content through item_arrow, so when item_arrow alone is missing the
    // four views before it are found and the error names item_arrow.
    missingId: {
      id = R.id.flow_content;
      TextView flowContent = ViewBindings.findChildViewById(rootView, id);
      if (flowContent == null) {
        break missingId;
      }

      id = R.id.flow_create_time;
      TextView flowCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (flowCreateTime == null) {
        break missingId;
      }

      id = R.id.flow_device_name;
      TextView flowDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (flowDeviceName == null) {
        break missingId;
      }

      id = R.id.flow_tip;
      View flowTip = ViewBindings.findChildViewById(rootView, id);
      if (flowTip == null) {
        break missingId;
      }

      id = R.id.item_arrow;
      ImageView itemArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemArrow == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemFlowBinding((RelativeLayout) rootView, flowContent, flowCreateTime,
          flowDeviceName, flowTip, itemArrow);
    }
    // Converts the failing numeric id into a name such as package:id/flow_tip for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
