/*
 * Wraps a list item view made of a RelativeLayout root and three TextViews, using plain view
 * binding with no variables. inflate builds the view tree and hands it to bind. bind finds each
 * child by id and builds the binding only when all three are present; otherwise it throws with the
 * resource name of the first id not found.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talsanor.smartlife.R;

public final class ItemMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btAddress;

  @NonNull
  public final TextView btName;

  @NonNull
  public final TextView btRss;

  private ItemMainBinding(@NonNull RelativeLayout rootView, @NonNull TextView btAddress,
      @NonNull TextView btName, @NonNull TextView btRss) {
    this.rootView = rootView;
    this.btAddress = btAddress;
    this.btName = btName;
    this.btRss = btRss;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no parent layout parameters, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout parameters, then
    // attaches below. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path while id still holds the id
    // that failed. For example, if the name view is absent, id equals R.id.bt_name and the address
    // lookup has already succeeded.
    missingId: {
      id = R.id.bt_address;
      TextView btAddress = rootView.findViewById(id);
      if (btAddress == null) {
        break missingId;
      }

      id = R.id.bt_name;
      TextView btName = rootView.findViewById(id);
      if (btName == null) {
        break missingId;
      }

      id = R.id.bt_rss;
      TextView btRss = rootView.findViewById(id);
      if (btRss == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout and throws ClassCastException otherwise.
      return new ItemMainBinding((RelativeLayout) rootView, btAddress, btName, btRss);
    }
    // Turns the failing id into its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
