/*
 * Gives typed access to the views of activity_device_manager: the ConstraintLayout root, four
 * AppCompatImageViews and two ConstraintLayout rows. Both inflate overloads end in bind. bind
 * finds each id in order and throws on the first absent one, so every returned instance holds six
 * non-null references.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class ActivityDeviceManagerBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgMyArrow;

  @NonNull
  public final AppCompatImageView imgMyBack;

  @NonNull
  public final AppCompatImageView imgShareArrow;

  @NonNull
  public final AppCompatImageView imgShareBack;

  @NonNull
  public final ConstraintLayout layoutMy;

  @NonNull
  public final ConstraintLayout layoutShare;

  /**
   * Only bind calls this constructor, after every argument has passed its null check.
   */
  private ActivityDeviceManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgMyArrow, @NonNull AppCompatImageView imgMyBack,
      @NonNull AppCompatImageView imgShareArrow, @NonNull AppCompatImageView imgShareBack,
      @NonNull ConstraintLayout layoutMy, @NonNull ConstraintLayout layoutShare) {
    this.rootView = rootView;
    this.imgMyArrow = imgMyArrow;
    this.imgMyBack = imgMyBack;
    this.imgShareArrow = imgShareArrow;
    this.imgShareBack = imgShareBack;
    this.layoutMy = layoutMy;
    this.layoutShare = layoutShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout itself rather than the parent.
    // The parent is still passed so layout params get built.
    View root = inflater.inflate(R.layout.activity_device_manager, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if img_share_arrow is absent, the first two lookups succeed, id stays at
   * R.id.img_share_arrow, and the exception message ends with that resource name.
   */
  @NonNull
  public static ActivityDeviceManagerBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // A failed lookup breaks out of this block with id still naming the view that was not found.
    missingId: {
      id = R.id.img_my_arrow;
      AppCompatImageView imgMyArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgMyArrow == null) {
        break missingId;
      }

      id = R.id.img_my_back;
      AppCompatImageView imgMyBack = ViewBindings.findChildViewById(rootView, id);
      if (imgMyBack == null) {
        break missingId;
      }

      id = R.id.img_share_arrow;
      AppCompatImageView imgShareArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgShareArrow == null) {
        break missingId;
      }

      id = R.id.img_share_back;
      AppCompatImageView imgShareBack = ViewBindings.findChildViewById(rootView, id);
      if (imgShareBack == null) {
        break missingId;
      }

      id = R.id.layout_my;
      ConstraintLayout layoutMy = ViewBindings.findChildViewById(rootView, id);
      if (layoutMy == null) {
        break missingId;
      }

      id = R.id.layout_share;
      ConstraintLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root cast requires a ConstraintLayout at
      // the top of the layout.
      return new ActivityDeviceManagerBinding((ConstraintLayout) rootView, imgMyArrow, imgMyBack,
          imgShareArrow, imgShareBack, layoutMy, layoutShare);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
