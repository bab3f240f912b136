/*
 * Holds the views of the robot guide layout: a start button text, a ViewPager2 guide list and an
 * IndexView page indicator, looked up by id with no data binding. inflate always inflates detached
 * and then adds the root to parent when asked. bind checks the three ids in order and throws a
 * NullPointerException that names the first one missing.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.widget.IndexView;

public final class DeviceRobotGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnStart;

  @NonNull
  public final ViewPager2 guideList;

  @NonNull
  public final IndexView pagerIndex;

  private DeviceRobotGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnStart, @NonNull ViewPager2 guideList,
      @NonNull IndexView pagerIndex) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.guideList = guideList;
    this.pagerIndex = pagerIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceRobotGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceRobotGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as true with a null parent fails at addView, so callers passing true
    // must supply a parent.
    View root = inflater.inflate(R.layout.device_robot_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceRobotGuideBinding bind(@NonNull View rootView) {
    int id;
    // Reaching the constructor means btn_start, guide_list and pager_index were all found; the
    // root is then cast to ConstraintLayout.
    missingId: {
      id = R.id.btn_start;
      AppCompatTextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.guide_list;
      ViewPager2 guideList = ViewBindings.findChildViewById(rootView, id);
      if (guideList == null) {
        break missingId;
      }

      id = R.id.pager_index;
      IndexView pagerIndex = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndex == null) {
        break missingId;
      }

      return new DeviceRobotGuideBinding((ConstraintLayout) rootView, btnStart, guideList,
          pagerIndex);
    }
    // id still holds the lookup that failed, because each step assigns id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
