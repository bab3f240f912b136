/*
 * View binding for layout_edit_map. Its ConstraintLayout root holds a dismiss button, four
 * LinearLayoutCompat rows (copy, delete, rename, resume) and three divider views. Inflation goes
 * through bind, which resolves the eight ids in declaration order and either builds the binding or
 * throws NullPointerException naming the first missing id.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class LayoutEditMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same resource id as the dismiss button in LayoutFeedback2Binding; which view is found
   * depends only on the root passed to bind.
   */
  @NonNull
  public final AppCompatButton btnDismiss;

  /**
   * The four rows are containers; this class sets no listeners on them, so any click handling is
   * up to callers.
   */
  @NonNull
  public final LinearLayoutCompat layoutCopy;

  @NonNull
  public final LinearLayoutCompat layoutDelete;

  @NonNull
  public final LinearLayoutCompat layoutRename;

  @NonNull
  public final LinearLayoutCompat layoutResume;

  /**
   * Three plain View dividers; the order line, line2, line3 matches the lookups in bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  /**
   * Private, so the only way to get an instance is through bind or inflate, which check every view
   * first.
   */
  private LayoutEditMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDismiss, @NonNull LinearLayoutCompat layoutCopy,
      @NonNull LinearLayoutCompat layoutDelete, @NonNull LinearLayoutCompat layoutRename,
      @NonNull LinearLayoutCompat layoutResume, @NonNull View line, @NonNull View line2,
      @NonNull View line3) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.layoutCopy = layoutCopy;
    this.layoutDelete = layoutDelete;
    this.layoutRename = layoutRename;
    this.layoutResume = layoutResume;
    this.line = line;
    this.line2 = line2;
    this.line3 = line3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the parent only supplies layout params; attaching happens
    // only through the explicit addView.
    View root = inflater.inflate(R.layout.layout_edit_map, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, despite the @Nullable annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditMapBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. For example, if layout_rename is absent, btn_dismiss,
    // layout_copy and layout_delete were found and the message names layout_rename.
    missingId: {
      id = R.id.btn_dismiss;
      AppCompatButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.layout_copy;
      LinearLayoutCompat layoutCopy = ViewBindings.findChildViewById(rootView, id);
      if (layoutCopy == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      LinearLayoutCompat layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layout_rename;
      LinearLayoutCompat layoutRename = ViewBindings.findChildViewById(rootView, id);
      if (layoutRename == null) {
        break missingId;
      }

      id = R.id.layout_resume;
      LinearLayoutCompat layoutResume = ViewBindings.findChildViewById(rootView, id);
      if (layoutResume == null) {
        break missingId;
      }

      // R.id.line and R.id.btn_dismiss are shared with other bindings here; the lookup is limited
      // to this root, so the shared ids cannot pick up another layout's views.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      // Reached only when all eight views were found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new LayoutEditMapBinding((ConstraintLayout) rootView, btnDismiss, layoutCopy,
          layoutDelete, layoutRename, layoutResume, line, line2, line3);
    }
    // getResourceName throws Resources.NotFoundException instead if the id has no resource, so
    // that exception replaces the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
