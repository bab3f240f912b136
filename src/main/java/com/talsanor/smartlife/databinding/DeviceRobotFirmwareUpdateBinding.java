/*
 * Holds direct references to the views of the robot firmware-update layout, found by id without
 * data binding. inflate creates the layout and passes its root to bind. bind looks up each of the
 * seven required child views in turn and either builds the binding or throws a
 * NullPointerException naming the first id that was not found. The root must be a
 * ConstraintLayout, since bind casts it.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.progressroundbutton.AnimDownloadProgressButton;
import com.talsanor.smartlife.R;

public final class DeviceRobotFirmwareUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimDownloadProgressButton btnUpgrade;

  @NonNull
  public final Guideline guidLine;

  @NonNull
  public final AppCompatImageView iconUpdate;

  @NonNull
  public final AppCompatTextView newVersion;

  @NonNull
  public final AppCompatTextView nowVersion;

  @NonNull
  public final AppCompatTextView updateLog;

  @NonNull
  public final AppCompatTextView updateLogTitle;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private DeviceRobotFirmwareUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimDownloadProgressButton btnUpgrade, @NonNull Guideline guidLine,
      @NonNull AppCompatImageView iconUpdate, @NonNull AppCompatTextView newVersion,
      @NonNull AppCompatTextView nowVersion, @NonNull AppCompatTextView updateLog,
      @NonNull AppCompatTextView updateLogTitle) {
    this.rootView = rootView;
    this.btnUpgrade = btnUpgrade;
    this.guidLine = guidLine;
    this.iconUpdate = iconUpdate;
    this.newVersion = newVersion;
    this.nowVersion = nowVersion;
    this.updateLog = updateLog;
    this.updateLogTitle = updateLogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceRobotFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceRobotFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and, when attachToParent is true, added with addView
    // afterwards. In that case parent must be non-null, or the addView call fails.
    View root = inflater.inflate(R.layout.device_robot_firmware_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceRobotFirmwareUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id; reaching the constructor means all seven views were found.
    missingId: {
      id = R.id.btn_upgrade;
      AnimDownloadProgressButton btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.guid_line;
      Guideline guidLine = ViewBindings.findChildViewById(rootView, id);
      if (guidLine == null) {
        break missingId;
      }

      id = R.id.icon_update;
      AppCompatImageView iconUpdate = ViewBindings.findChildViewById(rootView, id);
      if (iconUpdate == null) {
        break missingId;
      }

      id = R.id.new_version;
      AppCompatTextView newVersion = ViewBindings.findChildViewById(rootView, id);
      if (newVersion == null) {
        break missingId;
      }

      id = R.id.now_version;
      AppCompatTextView nowVersion = ViewBindings.findChildViewById(rootView, id);
      if (nowVersion == null) {
        break missingId;
      }

      id = R.id.update_log;
      AppCompatTextView updateLog = ViewBindings.findChildViewById(rootView, id);
      if (updateLog == null) {
        break missingId;
      }

      id = R.id.update_log_title;
      AppCompatTextView updateLogTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateLogTitle == null) {
        break missingId;
      }

      return new DeviceRobotFirmwareUpdateBinding((ConstraintLayout) rootView, btnUpgrade, guidLine,
          iconUpdate, newVersion, nowVersion, updateLog, updateLogTitle);
    }
    // Example: if guid_line is absent, id is R.id.guid_line when the block is left, so the message
    // ends with that id's full name in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
