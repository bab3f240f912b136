/*
 * Inflates the dialog_firmware_update layout, or wraps a copy already inflated, and keeps direct
 * references to its six children that have ids. Both inflate overloads end in bind. bind looks up
 * every child in a fixed order and calls the private constructor only once all of them are found.
 * The first id that is absent stops binding with a NullPointerException naming that id, so an
 * instance never holds a null view.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class DialogFirmwareUpdateBinding implements ViewBinding {
  /**
   * The top-level view, handed out by getRoot. bind casts the given view to ConstraintLayout, so a
   * layout with any other root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once by the constructor to the child that bind found under the
   * matching id, and is never reassigned.
   */
  @NonNull
  public final TextView btnFirmwareBackground;

  @NonNull
  public final TextView btnFirmwareForeground;

  @NonNull
  public final TextView firmwareState;

  @NonNull
  public final TextView firmwareUpdateLog;

  @NonNull
  public final AppCompatImageView firmwareUpdateTip;

  /**
   * The guideline is bound like the visible views, so removing it from the layout also makes bind
   * throw.
   */
  @NonNull
  public final Guideline guidelineProgress;

  private DialogFirmwareUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnFirmwareBackground, @NonNull TextView btnFirmwareForeground,
      @NonNull TextView firmwareState, @NonNull TextView firmwareUpdateLog,
      @NonNull AppCompatImageView firmwareUpdateTip, @NonNull Guideline guidelineProgress) {
    this.rootView = rootView;
    this.btnFirmwareBackground = btnFirmwareBackground;
    this.btnFirmwareForeground = btnFirmwareForeground;
    this.firmwareState = firmwareState;
    this.firmwareUpdateLog = firmwareUpdateLog;
    this.firmwareUpdateTip = firmwareUpdateTip;
    this.guidelineProgress = guidelineProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout parameters from, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view while still letting parent supply
    // layout parameters. Attaching happens by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_firmware_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirmwareUpdateBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each step stores its id before searching, so breaking out leaves id naming the first missing
    // view. When all six are found the block returns and the throw below is never reached.
    missingId: {
      id = R.id.btn_firmware_background;
      TextView btnFirmwareBackground = ViewBindings.findChildViewById(rootView, id);
      if (btnFirmwareBackground == null) {
        break missingId;
      }

      id = R.id.btn_firmware_foreground;
      TextView btnFirmwareForeground = ViewBindings.findChildViewById(rootView, id);
      if (btnFirmwareForeground == null) {
        break missingId;
      }

      id = R.id.firmware_state;
      TextView firmwareState = ViewBindings.findChildViewById(rootView, id);
      if (firmwareState == null) {
        break missingId;
      }

      id = R.id.firmware_update_log;
      TextView firmwareUpdateLog = ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpdateLog == null) {
        break missingId;
      }

      id = R.id.firmware_update_tip;
      AppCompatImageView firmwareUpdateTip = ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpdateTip == null) {
        break missingId;
      }

      id = R.id.guideline_progress;
      Guideline guidelineProgress = ViewBindings.findChildViewById(rootView, id);
      if (guidelineProgress == null) {
        break missingId;
      }

      return new DialogFirmwareUpdateBinding((ConstraintLayout) rootView, btnFirmwareBackground,
          btnFirmwareForeground, firmwareState, firmwareUpdateLog, firmwareUpdateTip,
          guidelineProgress);
    }
    // getResourceName turns the numeric id into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
