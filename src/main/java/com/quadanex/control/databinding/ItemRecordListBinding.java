/*
 * Binds the views of one record list row: a LinearLayout root with two image views and four text
 * views for date, area, text and time. inflate builds the item_record_list layout and passes it to
 * bind. bind resolves each child by id in declaration order and returns them together, or throws
 * on the first one that is absent. The root appears twice in the result, as getRoot and as
 * shareHisContent.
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

public final class ItemRecordListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRecordCompeleteState;

  @NonNull
  public final ImageView ivRecordNext;

  @NonNull
  public final LinearLayout shareHisContent;

  @NonNull
  public final TextView tvCleanDate;

  @NonNull
  public final TextView tvRecordCleanArea;

  @NonNull
  public final TextView tvRecordCleanText;

  @NonNull
  public final TextView tvRecordCleanTime;

  private ItemRecordListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRecordCompeleteState, @NonNull ImageView ivRecordNext,
      @NonNull LinearLayout shareHisContent, @NonNull TextView tvCleanDate,
      @NonNull TextView tvRecordCleanArea, @NonNull TextView tvRecordCleanText,
      @NonNull TextView tvRecordCleanTime) {
    this.rootView = rootView;
    this.ivRecordCompeleteState = ivRecordCompeleteState;
    this.ivRecordNext = ivRecordNext;
    this.shareHisContent = shareHisContent;
    this.tvCleanDate = tvCleanDate;
    this.tvRecordCleanArea = tvRecordCleanArea;
    this.tvRecordCleanText = tvRecordCleanText;
    this.tvRecordCleanTime = tvRecordCleanTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root stays detached and the caller decides where it goes.
    // Attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.item_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordListBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error naming its resource id.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it holds the id of the view that
      // failed. For example, with both image views absent, the error names
      // iv_record_compelete_state, the first one checked.
      id = R.id.iv_record_compelete_state;
      ImageView ivRecordCompeleteState = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordCompeleteState == null) {
        break missingId;
      }

      id = R.id.iv_record_next;
      ImageView ivRecordNext = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordNext == null) {
        break missingId;
      }

      // shareHisContent is the root itself. ViewBindings.findChildViewById searches only the
      // root's descendants, so the root is taken by cast instead of looked up, and no id is set or
      // checked for it.
      LinearLayout shareHisContent = (LinearLayout) rootView;

      id = R.id.tv_clean_date;
      TextView tvCleanDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanDate == null) {
        break missingId;
      }

      id = R.id.tv_record_clean_area;
      TextView tvRecordCleanArea = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordCleanArea == null) {
        break missingId;
      }

      id = R.id.tv_record_clean_text;
      TextView tvRecordCleanText = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordCleanText == null) {
        break missingId;
      }

      id = R.id.tv_record_clean_time;
      TextView tvRecordCleanTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordCleanTime == null) {
        break missingId;
      }

      return new ItemRecordListBinding((LinearLayout) rootView, ivRecordCompeleteState,
          ivRecordNext, shareHisContent, tvCleanDate, tvRecordCleanArea, tvRecordCleanText,
          tvRecordCleanTime);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:type/entry
    // form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
