/*
 * Inflates the robot firmware update layout and wraps its eight child views in final fields, with
 * no data binding or observers. inflate always inflates detached and attaches by hand when asked,
 * then passes the root to bind. bind looks up each view by id in a fixed order and, at the first
 * missing one, throws a NullPointerException naming that id's resource.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.CommonButton;
import com.talsanor.smartlife.R;

public final class DeviceRobot66FirmwareUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBac;

  @NonNull
  public final CommonButton btnUpgrade;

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

  private DeviceRobot66FirmwareUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBac, @NonNull CommonButton btnUpgrade, @NonNull Guideline guidLine,
      @NonNull AppCompatImageView iconUpdate, @NonNull AppCompatTextView newVersion,
      @NonNull AppCompatTextView nowVersion, @NonNull AppCompatTextView updateLog,
      @NonNull AppCompatTextView updateLogTitle) {
    this.rootView = rootView;
    this.btnBac = btnBac;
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
  public static DeviceRobot66FirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root params are not resolved against a container and the view
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceRobot66FirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned root is the layout itself and not
    // the parent. If attachToParent is true with a null parent, the addView call throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.device_robot_66_firmware_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceRobot66FirmwareUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block with id still holding the missing view's
    // id. Only when all eight lookups succeed does the block return.
    missingId: {
      id = R.id.btn_bac;
      // findChildViewById searches the children of rootView and their descendants.
      Button btnBac = ViewBindings.findChildViewById(rootView, id);
      if (btnBac == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      CommonButton btnUpgrade = ViewBindings.findChildViewById(rootView, id);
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

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DeviceRobot66FirmwareUpdateBinding((ConstraintLayout) rootView, btnBac, btnUpgrade,
          guidLine, iconUpdate, newVersion, nowVersion, updateLog, updateLogTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
