/*
 * Gives typed, non-null access to the single RecyclerView of the dialog_wifi_list layout and to
 * its ConstraintLayout root. inflate creates the layout and passes the root to bind, which looks
 * up wifiListView and builds the binding only if it is found.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

/**
 * {@link ViewBinding} 类，该类用于访问 {@code dialog_wifi_list.xml} 文件中的视图。
 */
@SuppressWarnings("unused")
public final class DialogWifiListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView wifiListView;

  private DialogWifiListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView wifiListView) {
    this.rootView = rootView;
    this.wifiListView = wifiListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params; a true attachToParent with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.dialog_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiListBinding bind(@NonNull View rootView) {
    // 当在 XML 中找不到视图 ID 时以此名称报告错误。
    int id;
    // With only one lookup, a break always means wifiListView is missing, and the message below
    // names that id.
    missingId: {
      id = R.id.wifiListView;
      RecyclerView wifiListView = ViewBindings.findChildViewById(rootView, id);
      if (wifiListView == null) {
        break missingId;
      }

      // The root is cast unchecked, so it must be a ConstraintLayout.
      return new DialogWifiListBinding((ConstraintLayout) rootView, wifiListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
