/*
 * Wraps activity_water_test, a ConstraintLayout root with a seek bar, a plain view and two text
 * views. bind finds these by id and keeps them in final fields. inflate builds the tree and then
 * calls bind, so both paths apply the same checks.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

/**
 * A view binding class for the layout {@code activity_water_test.xml}.
 *
 * @see androidx.viewbinding.ViewBinding
 */
public final class ActivityWaterTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final View water;

  @NonNull
  public final AppCompatTextView waterTitle;

  @NonNull
  public final AppCompatTextView waterValue;

  private ActivityWaterTestBinding(@NonNull ConstraintLayout rootView, @NonNull SeekBar seekBar,
      @NonNull View water, @NonNull AppCompatTextView waterTitle,
      @NonNull AppCompatTextView waterValue) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.water = water;
    this.waterTitle = waterTitle;
    this.waterValue = waterValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaterTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaterTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. When attachToParent is true, the
    // root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_water_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaterTestBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Four lookups run in the order seekBar, water, water_title, water_value, and the first
    // missing one ends the block with id naming it. With none of them present, the error reports
    // R.id.seekBar.
    missingId: {
      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.water;
      View water = ViewBindings.findChildViewById(rootView, id);
      if (water == null) {
        break missingId;
      }

      id = R.id.water_title;
      AppCompatTextView waterTitle = ViewBindings.findChildViewById(rootView, id);
      if (waterTitle == null) {
        break missingId;
      }

      id = R.id.water_value;
      AppCompatTextView waterValue = ViewBindings.findChildViewById(rootView, id);
      if (waterValue == null) {
        break missingId;
      }

      // Reached only when all four views were found. The root cast requires a ConstraintLayout, so
      // a view of another type passed to bind throws ClassCastException here.
      return new ActivityWaterTestBinding((ConstraintLayout) rootView, seekBar, water, waterTitle,
          waterValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
