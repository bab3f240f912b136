/*
 * Binds the device_connect_fragment layout: inflate builds the view tree and bind resolves eight
 * children by id, among them a BtLinkView, a retry button and a Group, then stores them in final
 * fields. Binding fails with a NullPointerException naming the first id not found, so a returned
 * binding has no null views.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.widget.BtLinkView;

public final class DeviceConnectFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final TextView btnRetry;

  /**
   * A ConstraintLayout Group; changing its visibility changes that of every view it references.
   */
  @NonNull
  public final Group groupLinkFail;

  @NonNull
  public final BtLinkView linkAnim;

  @NonNull
  public final TextView linkFailInfo;

  @NonNull
  public final TextView linkHelp;

  @NonNull
  public final ImageView linkIcon;

  @NonNull
  public final TextView linkTip;

  /**
   * Reachable only through bind, which has already checked every argument for null.
   */
  private DeviceConnectFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTop, @NonNull TextView btnRetry, @NonNull Group groupLinkFail,
      @NonNull BtLinkView linkAnim, @NonNull TextView linkFailInfo, @NonNull TextView linkHelp,
      @NonNull ImageView linkIcon, @NonNull TextView linkTip) {
    this.rootView = rootView;
    this.barrierTop = barrierTop;
    this.btnRetry = btnRetry;
    this.groupLinkFail = groupLinkFail;
    this.linkAnim = linkAnim;
    this.linkFailInfo = linkFailInfo;
    this.linkHelp = linkHelp;
    this.linkIcon = linkIcon;
    this.linkTip = linkTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceConnectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceConnectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching is done below so bind receives the layout
    // root, not the parent.
    View root = inflater.inflate(R.layout.device_connect_fragment, parent, false);
    // A true attachToParent requires a non-null parent, since addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first failure, so if link_anim is absent then link_fail_info and every
   * later id are never searched, and the exception names link_anim.
   */
  @NonNull
  public static DeviceConnectFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.barrier_top;
      Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.group_link_fail;
      Group groupLinkFail = ViewBindings.findChildViewById(rootView, id);
      if (groupLinkFail == null) {
        break missingId;
      }

      id = R.id.link_anim;
      BtLinkView linkAnim = ViewBindings.findChildViewById(rootView, id);
      if (linkAnim == null) {
        break missingId;
      }

      id = R.id.link_fail_info;
      TextView linkFailInfo = ViewBindings.findChildViewById(rootView, id);
      if (linkFailInfo == null) {
        break missingId;
      }

      id = R.id.link_help;
      TextView linkHelp = ViewBindings.findChildViewById(rootView, id);
      if (linkHelp == null) {
        break missingId;
      }

      id = R.id.link_icon;
      ImageView linkIcon = ViewBindings.findChildViewById(rootView, id);
      if (linkIcon == null) {
        break missingId;
      }

      id = R.id.link_tip;
      TextView linkTip = ViewBindings.findChildViewById(rootView, id);
      if (linkTip == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds and throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DeviceConnectFragmentBinding((ConstraintLayout) rootView, barrierTop, btnRetry,
          groupLinkFail, linkAnim, linkFailInfo, linkHelp, linkIcon, linkTip);
    }
    // getResourceName turns the int id held in id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
