/*
 * Gives typed, non-null access to the four text views of the dialog_wifi_open layout (cancel, ok,
 * open_wifi_sub and open_wifi_title) plus the ConstraintLayout root. inflate builds the layout and
 * hands the root to bind. bind looks the four ids up in that order and creates the binding only
 * when all are present, so the public fields are never null.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

/**
 * {@link ViewBinding} 类，该类用于访问 {@code dialog_wifi_open.xml} 文件中的视图。
 */
@SuppressWarnings("unused")
public final class DialogWifiOpenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView openWifiSub;

  @NonNull
  public final TextView openWifiTitle;

  private DialogWifiOpenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull TextView ok, @NonNull TextView openWifiSub, @NonNull TextView openWifiTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.ok = ok;
    this.openWifiSub = openWifiSub;
    this.openWifiTitle = openWifiTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifiOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next line, so the inflater only uses parent for layout params.
    // Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_wifi_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiOpenBinding bind(@NonNull View rootView) {
    // 当在 XML 中找不到视图 ID 时以此名称报告错误。
    int id;
    // Each lookup sets id first. If cancel and ok are found but open_wifi_sub is not, the break
    // keeps id as R.id.open_wifi_sub and open_wifi_title is never checked.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.open_wifi_sub;
      TextView openWifiSub = ViewBindings.findChildViewById(rootView, id);
      if (openWifiSub == null) {
        break missingId;
      }

      id = R.id.open_wifi_title;
      TextView openWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (openWifiTitle == null) {
        break missingId;
      }

      return new DialogWifiOpenBinding((ConstraintLayout) rootView, cancel, ok, openWifiSub,
          openWifiTitle);
    }
    // The failing id is turned into its full resource name and thrown as a NullPointerException,
    // so one bind call reports only the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
