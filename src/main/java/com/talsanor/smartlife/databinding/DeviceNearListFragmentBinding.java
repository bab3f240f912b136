/*
 * Gives typed access to the views of the device_near_list_fragment layout, so callers reach each
 * child through a final field and never look it up again. There are two ways in. The inflate
 * overloads inflate the layout and then call bind, and bind can also be called on a view that has
 * already been inflated. bind finds all twelve required children under the root and then calls the
 * private constructor. A missing child makes it throw, so it never returns a binding with an empty
 * field. The root must be a ConstraintLayout, because bind casts it to one.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.talsanor.smartlife.R;

public final class DeviceNearListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnManually;

  @NonNull
  public final LinearLayout btnRefresh;

  @NonNull
  public final ImageView btnRefreshIcon;

  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final AppCompatButton btnRetry2;

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final TextView deviceScanHelp;

  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final AppCompatTextView tvEmpty;

  /**
   * Private, so instances come only from bind, and bind calls this only after every child lookup
   * has returned a non-null view.
   */
  private DeviceNearListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnManually, @NonNull LinearLayout btnRefresh,
      @NonNull ImageView btnRefreshIcon, @NonNull AppCompatButton btnRetry,
      @NonNull AppCompatButton btnRetry2, @NonNull RecyclerView deviceList,
      @NonNull TextView deviceScanHelp, @NonNull Group groupEmpty, @NonNull View lineBottom,
      @NonNull View lineTop, @NonNull LottieAnimationView loading,
      @NonNull AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.btnManually = btnManually;
    this.btnRefresh = btnRefresh;
    this.btnRefreshIcon = btnRefreshIcon;
    this.btnRetry = btnRetry;
    this.btnRetry2 = btnRetry2;
    this.deviceList = deviceList;
    this.deviceScanHelp = deviceScanHelp;
    this.groupEmpty = groupEmpty;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.loading = loading;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceNearListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceNearListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false and then adds the view by hand, so root is always
    // the inflated layout itself; LayoutInflater would return the parent instead if asked to
    // attach. A call with attachToParent true needs a non-null parent, because parent.addView is
    // then called on it.
    View root = inflater.inflate(R.layout.device_near_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceNearListFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets one throw serve all twelve lookups. Each lookup sets id before it
    // searches, so when any lookup returns null, the break leaves id holding that view's ID.
    missingId: {
      id = R.id.btn_manually;
      AppCompatButton btnManually = ViewBindings.findChildViewById(rootView, id);
      if (btnManually == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      LinearLayout btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_refresh_icon;
      ImageView btnRefreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshIcon == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btn_retry2;
      AppCompatButton btnRetry2 = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry2 == null) {
        break missingId;
      }

      id = R.id.device_list;
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.device_scan_help;
      TextView deviceScanHelp = ViewBindings.findChildViewById(rootView, id);
      if (deviceScanHelp == null) {
        break missingId;
      }

      id = R.id.group_empty;
      Group groupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.loading;
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // would fail here with a ClassCastException.
      return new DeviceNearListFragmentBinding((ConstraintLayout) rootView, btnManually, btnRefresh,
          btnRefreshIcon, btnRetry, btnRetry2, deviceList, deviceScanHelp, groupEmpty, lineBottom,
          lineTop, loading, tvEmpty);
    }
    // Reached only through a break; getResourceName turns the numeric id into the readable
    // package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
