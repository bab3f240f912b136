/*
 * Holds direct references to the views of the item_device_info_clean_rm18 layout: a title, a
 * RecyclerView, ImageViews named btnPrev and btnNext, a plain View and a start guideline. Both
 * inflate overloads end in bind, which finds each view by id and throws NullPointerException
 * naming the first one missing.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class ItemDeviceInfoCleanRm18Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomMargin;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPrev;

  @NonNull
  public final TextView clearTotalTitle;

  /**
   * Typed as RecyclerView, so the view under clear_total_viewpager must be a RecyclerView or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView clearTotalViewpager;

  @NonNull
  public final Guideline guidelineStart;

  private ItemDeviceInfoCleanRm18Binding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomMargin, @NonNull ImageView btnNext, @NonNull ImageView btnPrev,
      @NonNull TextView clearTotalTitle, @NonNull RecyclerView clearTotalViewpager,
      @NonNull Guideline guidelineStart) {
    this.rootView = rootView;
    this.bottomMargin = bottomMargin;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.clearTotalTitle = clearTotalTitle;
    this.clearTotalViewpager = clearTotalViewpager;
    this.guidelineStart = guidelineStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceInfoCleanRm18Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ size attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceInfoCleanRm18Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; addView then attaches the view
    // when asked. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_device_info_clean_rm18, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceInfoCleanRm18Binding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path below reports the first id that came back null.
    int id;
    missingId: {
      id = R.id.bottom_margin;
      View bottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (bottomMargin == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      ImageView btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.clear_total_title;
      TextView clearTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (clearTotalTitle == null) {
        break missingId;
      }

      id = R.id.clear_total_viewpager;
      RecyclerView clearTotalViewpager = ViewBindings.findChildViewById(rootView, id);
      if (clearTotalViewpager == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemDeviceInfoCleanRm18Binding((ConstraintLayout) rootView, bottomMargin, btnNext,
          btnPrev, clearTotalTitle, clearTotalViewpager, guidelineStart);
    }
    // Builds the message from the failed id's resource name, so the exception names the view the
    // layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
