/*
 * Binds the views of the device_main_item layout to typed, final fields under a RelativeLayout
 * root. inflate creates the layout and passes its root to bind. bind checks twenty-three required
 * IDs one after another and builds the binding only if all of them are found. The first absent ID
 * stops the search and is reported by name in a NullPointerException, and the IDs after it are
 * never checked. The binding does no work beyond holding references: text, images and animations
 * are left to whoever uses the fields.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.talsanor.smartlife.R;

/**
 * Every public field is non-null after bind succeeds and is never reassigned, so one instance
 * always refers to the views of a single inflated tree.
 */
public final class DeviceMainItemBinding implements ViewBinding {
  /**
   * The outer RelativeLayout returned by getRoot, kept private so callers reach it only through
   * that method.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View btnCharge;

  @NonNull
  public final View btnClean;

  @NonNull
  public final View btnEntry;

  @NonNull
  public final View btnError;

  @NonNull
  public final CardView card;

  @NonNull
  public final View cardTop;

  @NonNull
  public final View center;

  /**
   * Lottie animation views; bind only locates chargeAnim and cleanAnim and does not load, start or
   * stop any animation.
   */
  @NonNull
  public final LottieAnimationView chargeAnim;

  @NonNull
  public final LottieAnimationView cleanAnim;

  /**
   * A ConstraintLayout Group is a helper that applies visibility changes to the views it
   * references. Here it is looked up and required like any other view.
   */
  @NonNull
  public final Group cleanGroup;

  @NonNull
  public final AppCompatImageView deviceIcon;

  @NonNull
  public final AppCompatTextView deviceName;

  @NonNull
  public final AppCompatTextView deviceStatus;

  @NonNull
  public final AppCompatImageView iconDisconnect;

  @NonNull
  public final AppCompatImageView imgBattery;

  @NonNull
  public final AppCompatImageView imgEntry;

  /**
   * Found by lookup among the root's descendants, so itemView is never the same object as the
   * RelativeLayout returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final AppCompatImageView shareState;

  @NonNull
  public final AppCompatTextView tvBattery;

  @NonNull
  public final AppCompatTextView tvCharge;

  @NonNull
  public final AppCompatTextView tvClean;

  @NonNull
  public final AppCompatTextView tvEntry;

  /**
   * Private, so instances come only from bind, which passes a non-null, correctly typed view for
   * every parameter in this order.
   */
  private DeviceMainItemBinding(@NonNull RelativeLayout rootView, @NonNull View btnCharge,
      @NonNull View btnClean, @NonNull View btnEntry, @NonNull View btnError,
      @NonNull CardView card, @NonNull View cardTop, @NonNull View center,
      @NonNull LottieAnimationView chargeAnim, @NonNull LottieAnimationView cleanAnim,
      @NonNull Group cleanGroup, @NonNull AppCompatImageView deviceIcon,
      @NonNull AppCompatTextView deviceName, @NonNull AppCompatTextView deviceStatus,
      @NonNull AppCompatImageView iconDisconnect, @NonNull AppCompatImageView imgBattery,
      @NonNull AppCompatImageView imgEntry, @NonNull ConstraintLayout itemView,
      @NonNull View lineBottom, @NonNull AppCompatImageView shareState,
      @NonNull AppCompatTextView tvBattery, @NonNull AppCompatTextView tvCharge,
      @NonNull AppCompatTextView tvClean, @NonNull AppCompatTextView tvEntry) {
    this.rootView = rootView;
    this.btnCharge = btnCharge;
    this.btnClean = btnClean;
    this.btnEntry = btnEntry;
    this.btnError = btnError;
    this.card = card;
    this.cardTop = cardTop;
    this.center = center;
    this.chargeAnim = chargeAnim;
    this.cleanAnim = cleanAnim;
    this.cleanGroup = cleanGroup;
    this.deviceIcon = deviceIcon;
    this.deviceName = deviceName;
    this.deviceStatus = deviceStatus;
    this.iconDisconnect = iconDisconnect;
    this.imgBattery = imgBattery;
    this.imgEntry = imgEntry;
    this.itemView = itemView;
    this.lineBottom = lineBottom;
    this.shareState = shareState;
    this.tvBattery = tvBattery;
    this.tvCharge = tvCharge;
    this.tvClean = tvClean;
    this.tvEntry = tvEntry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout params without attaching. The attachment,
    // when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.device_main_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this call throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceMainItemBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the ID that was not found.
    int id;
    // Each lookup below sets id first; a break leaves the block with id still naming the view that
    // was not found, and the throw after the block reports it.
    missingId: {
      id = R.id.btn_charge;
      // findChildViewById searches only descendants of rootView, so an ID carried by the root
      // itself would count as missing. A found view of the wrong class throws a ClassCastException
      // here instead of taking the missing-ID path.
      View btnCharge = ViewBindings.findChildViewById(rootView, id);
      if (btnCharge == null) {
        break missingId;
      }

      id = R.id.btn_clean;
      View btnClean = ViewBindings.findChildViewById(rootView, id);
      if (btnClean == null) {
        break missingId;
      }

      id = R.id.btn_entry;
      View btnEntry = ViewBindings.findChildViewById(rootView, id);
      if (btnEntry == null) {
        break missingId;
      }

      id = R.id.btn_error;
      View btnError = ViewBindings.findChildViewById(rootView, id);
      if (btnError == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card_top;
      View cardTop = ViewBindings.findChildViewById(rootView, id);
      if (cardTop == null) {
        break missingId;
      }

      id = R.id.center;
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.charge_anim;
      LottieAnimationView chargeAnim = ViewBindings.findChildViewById(rootView, id);
      if (chargeAnim == null) {
        break missingId;
      }

      id = R.id.clean_anim;
      LottieAnimationView cleanAnim = ViewBindings.findChildViewById(rootView, id);
      if (cleanAnim == null) {
        break missingId;
      }

      id = R.id.clean_group;
      Group cleanGroup = ViewBindings.findChildViewById(rootView, id);
      if (cleanGroup == null) {
        break missingId;
      }

      id = R.id.device_icon;
      AppCompatImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.device_name;
      AppCompatTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_status;
      AppCompatTextView deviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatus == null) {
        break missingId;
      }

      id = R.id.icon_disconnect;
      AppCompatImageView iconDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (iconDisconnect == null) {
        break missingId;
      }

      id = R.id.img_battery;
      AppCompatImageView imgBattery = ViewBindings.findChildViewById(rootView, id);
      if (imgBattery == null) {
        break missingId;
      }

      id = R.id.img_entry;
      AppCompatImageView imgEntry = ViewBindings.findChildViewById(rootView, id);
      if (imgEntry == null) {
        break missingId;
      }

      id = R.id.item_view;
      // Unlike the root, this ConstraintLayout must exist as a descendant under item_view; if it
      // is absent, bind fails just like for any other view.
      ConstraintLayout itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.share_state;
      AppCompatImageView shareState = ViewBindings.findChildViewById(rootView, id);
      if (shareState == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      AppCompatTextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_charge;
      AppCompatTextView tvCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tv_clean;
      AppCompatTextView tvClean = ViewBindings.findChildViewById(rootView, id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tv_entry;
      AppCompatTextView tvEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvEntry == null) {
        break missingId;
      }

      // The cast runs only after all twenty-three lookups succeed. A root that is not a
      // RelativeLayout then throws a ClassCastException rather than the missing-view error.
      return new DeviceMainItemBinding((RelativeLayout) rootView, btnCharge, btnClean, btnEntry,
          btnError, card, cardTop, center, chargeAnim, cleanAnim, cleanGroup, deviceIcon,
          deviceName, deviceStatus, iconDisconnect, imgBattery, imgEntry, itemView, lineBottom,
          shareState, tvBattery, tvCharge, tvClean, tvEntry);
    }
    // getResourceName gives the package:type/entry form; for example, a missing tv_entry yields a
    // message ending in id/tv_entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
