/*
 * Binds the restore-map layout: cancel and OK buttons, the LinearLayoutCompat that holds them, a
 * custom map view from the app's robot map package, and two AppCompatTextView fields named time
 * and title. Either inflate overload builds R.layout.layout_restore_map and passes the root to
 * bind, which resolves six IDs in order. Only a complete set yields a binding; the first missing
 * ID produces an exception naming it.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.ui.map.AliLaserMapView;

public final class LayoutRestoreMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final LinearLayoutCompat layoutButton;

  /**
   * Typed as the app's own map view class, so the XML must declare that class under R.id.mapView
   * for binding to succeed.
   */
  @NonNull
  public final AliLaserMapView mapView;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private; bind is the only caller, after all six lookups have returned non-null.
   */
  private LayoutRestoreMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnOk,
      @NonNull LinearLayoutCompat layoutButton, @NonNull AliLaserMapView mapView,
      @NonNull AppCompatTextView time, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.layoutButton = layoutButton;
    this.mapView = mapView;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRestoreMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout is inflated without container layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRestoreMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root for bind; addView then attaches
    // it when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_restore_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRestoreMapBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its resource name.
    int id;
    // The labeled block exits at the first null lookup with id naming that view; if both buttons
    // are found but layout_button is not, the error names layout_button and mapView, time and
    // title are never looked up.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.layout_button;
      LinearLayoutCompat layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      // The lookup's generic return type is cast to the map view class here, so a different view
      // type under this ID throws ClassCastException instead of reaching the null check.
      id = R.id.mapView;
      AliLaserMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type makes this cast throw.
      return new LayoutRestoreMapBinding((ConstraintLayout) rootView, btnCancel, btnOk,
          layoutButton, mapView, time, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
