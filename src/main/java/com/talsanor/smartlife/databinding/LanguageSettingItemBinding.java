/*
 * View binding for language_setting_item. It inflates or wraps a ConstraintLayout root and looks
 * up an arrow image, a name text and a name container view. bind checks the three ids in a fixed
 * order and stops at the first absent one, so the exception names only that id. Every inflate
 * overload routes through bind.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class LanguageSettingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView languageArrow;

  @NonNull
  public final TextView languageName;

  /**
   * Typed as plain View, so callers reach no widget-specific methods without a cast.
   */
  @NonNull
  public final View layoutName;

  private LanguageSettingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView languageArrow, @NonNull TextView languageName, @NonNull View layoutName) {
    this.rootView = rootView;
    this.languageArrow = languageArrow;
    this.languageName = languageName;
    this.layoutName = layoutName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; attaching happens only through the addView below, and it needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.language_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageSettingItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it holds the id that failed. For example,
    // if language_name is missing, the message names language_name even though language_arrow was
    // found.
    missingId: {
      id = R.id.language_arrow;
      ImageView languageArrow = ViewBindings.findChildViewById(rootView, id);
      if (languageArrow == null) {
        break missingId;
      }

      id = R.id.language_name;
      TextView languageName = ViewBindings.findChildViewById(rootView, id);
      if (languageName == null) {
        break missingId;
      }

      id = R.id.layout_name;
      View layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new LanguageSettingItemBinding((ConstraintLayout) rootView, languageArrow,
          languageName, layoutName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
