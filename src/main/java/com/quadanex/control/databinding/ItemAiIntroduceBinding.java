/*
 * Binds the AI introduction list item layout to its guide image, its name and description text
 * views, and the LinearLayout root, which is exposed both as getRoot() and as shareHisContent.
 * inflate builds the tree and always routes through bind. bind resolves the three child views in
 * order and either returns a complete binding or throws NullPointerException naming the first id
 * it did not find.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadanex.control.R;

public final class ItemAiIntroduceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAiGuide;

  @NonNull
  public final LinearLayout shareHisContent;

  @NonNull
  public final TextView tvAiIntroduce;

  @NonNull
  public final TextView tvAiName;

  private ItemAiIntroduceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAiGuide,
      @NonNull LinearLayout shareHisContent, @NonNull TextView tvAiIntroduce,
      @NonNull TextView tvAiName) {
    this.rootView = rootView;
    this.ivAiGuide = ivAiGuide;
    this.shareHisContent = shareHisContent;
    this.tvAiIntroduce = tvAiIntroduce;
    this.tvAiName = tvAiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the inflater returns the item's own root. Attachment,
    // when requested, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiIntroduceBinding bind(@NonNull View rootView) {
    int id;
    // break missingId leaves this block with id set to the failed lookup. Reaching the return
    // means every required view was found.
    missingId: {
      id = R.id.iv_ai_guide;
      ImageView ivAiGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivAiGuide == null) {
        break missingId;
      }

      // shareHisContent is the root cast to LinearLayout, not a child lookup, so it cannot be
      // missing. It sits between lookups without touching id.
      LinearLayout shareHisContent = (LinearLayout) rootView;

      // If both text views are absent, tv_ai_introduce is reported because it is checked first.
      id = R.id.tv_ai_introduce;
      TextView tvAiIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvAiIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_ai_name;
      TextView tvAiName = ViewBindings.findChildViewById(rootView, id);
      if (tvAiName == null) {
        break missingId;
      }

      return new ItemAiIntroduceBinding((LinearLayout) rootView, ivAiGuide, shareHisContent,
          tvAiIntroduce, tvAiName);
    }
    // getResourceName turns the numeric id back into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
