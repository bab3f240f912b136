/*
 * View binding for device_guide_video, holding its root ConstraintLayout, a RecyclerView and a
 * WebView. inflate always inflates without attaching, adds the root to the parent only when asked,
 * then passes the root to bind. bind looks up each required id in turn and throws if one is
 * absent.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talsanor.smartlife.R;

public final class DeviceGuideVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final WebView deviceVideo;

  private DeviceGuideVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView deviceList, @NonNull WebView deviceVideo) {
    this.rootView = rootView;
    this.deviceList = deviceList;
    this.deviceVideo = deviceVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceGuideVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceGuideVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params, while the explicit addView below decides
    // whether the view is attached.
    View root = inflater.inflate(R.layout.device_guide_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceGuideVideoBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still set to that lookup, so the error
    // names the first missing view; if both lookups succeed, the method returns before leaving the
    // block.
    missingId: {
      id = R.id.device_list;
      RecyclerView deviceList = rootView.findViewById(id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.device_video;
      WebView deviceVideo = rootView.findViewById(id);
      if (deviceVideo == null) {
        break missingId;
      }

      return new DeviceGuideVideoBinding((ConstraintLayout) rootView, deviceList, deviceVideo);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
