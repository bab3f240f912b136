/*
 * Binds the device_robot_more_info layout by plain view lookup: three title texts and three
 * container rows under the root are found and kept, with the root, in final fields. inflate builds
 * the hierarchy and hands it to bind. bind either returns a complete binding or throws an
 * exception that names the first view it could not find.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class DeviceRobotMoreInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ManualTitle;

  @NonNull
  public final LinearLayout help;

  @NonNull
  public final TextView helpTitle;

  @NonNull
  public final LinearLayout manual;

  @NonNull
  public final LinearLayout useGuide;

  @NonNull
  public final TextView useGuideTitle;

  private DeviceRobotMoreInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ManualTitle, @NonNull LinearLayout help, @NonNull TextView helpTitle,
      @NonNull LinearLayout manual, @NonNull LinearLayout useGuide,
      @NonNull TextView useGuideTitle) {
    this.rootView = rootView;
    this.ManualTitle = ManualTitle;
    this.help = help;
    this.helpTitle = helpTitle;
    this.manual = manual;
    this.useGuide = useGuide;
    this.useGuideTitle = useGuideTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceRobotMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceRobotMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout parameters, then adds
    // the root itself when asked. The binding is built from the root either way.
    View root = inflater.inflate(R.layout.device_robot_more_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceRobotMoreInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in "id".
    int id;
    // Ids are checked in a fixed order: Manual_title, help, help_title, manual, use_guide,
    // use_guide_title. For example, if only help_title is absent, the first two lookups succeed
    // and id holds help_title when the block exits.
    missingId: {
      id = R.id.Manual_title;
      TextView ManualTitle = ViewBindings.findChildViewById(rootView, id);
      if (ManualTitle == null) {
        break missingId;
      }

      id = R.id.help;
      LinearLayout help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.help_title;
      TextView helpTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpTitle == null) {
        break missingId;
      }

      id = R.id.manual;
      LinearLayout manual = ViewBindings.findChildViewById(rootView, id);
      if (manual == null) {
        break missingId;
      }

      id = R.id.use_guide;
      LinearLayout useGuide = ViewBindings.findChildViewById(rootView, id);
      if (useGuide == null) {
        break missingId;
      }

      id = R.id.use_guide_title;
      TextView useGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (useGuideTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast requires the layout's root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new DeviceRobotMoreInfoBinding((LinearLayout) rootView, ManualTitle, help, helpTitle,
          manual, useGuide, useGuideTitle);
    }
    // getResourceName turns the numeric id into its full resource name, which the exception
    // message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
