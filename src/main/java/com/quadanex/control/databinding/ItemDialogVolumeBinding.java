/*
 * Wraps one inflated item_dialog_volume layout, a RelativeLayout root holding a TextView and a
 * LinearLayout, and gives callers typed references to those children. Both inflate overloads load
 * the layout without attaching it, optionally add it to a parent, and then pass the root to bind.
 * bind looks up each child by id and throws if either is absent. All fields are final and set once
 * in the private constructor, so an instance keeps pointing at the view tree it was bound from.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadanex.control.R;

public final class ItemDialogVolumeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemVoiceNameText;

  @NonNull
  public final LinearLayout llSoundVoiceItem;

  private ItemDialogVolumeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemVoiceNameText, @NonNull LinearLayout llSoundVoiceItem) {
    this.rootView = rootView;
    this.itemVoiceNameText = itemVoiceNameText;
    this.llSoundVoiceItem = llSoundVoiceItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated layout itself rather than the parent; the
    // parent only supplies layout params until the optional addView below.
    View root = inflater.inflate(R.layout.item_dialog_volume, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument inflate passes false, so it
    // never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogVolumeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check, so a break leaves id naming the first
    // missing view for the error message.
    missingId: {
      id = R.id.item_voice_name_text;
      TextView itemVoiceNameText = ViewBindings.findChildViewById(rootView, id);
      if (itemVoiceNameText == null) {
        break missingId;
      }

      id = R.id.ll_sound_voice_item;
      LinearLayout llSoundVoiceItem = ViewBindings.findChildViewById(rootView, id);
      if (llSoundVoiceItem == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other view type throws
      // ClassCastException here.
      return new ItemDialogVolumeBinding((RelativeLayout) rootView, itemVoiceNameText,
          llSoundVoiceItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
