/*
 * Holds typed references to the views of the feedback_create_fragment layout, so callers use
 * fields instead of repeated ID lookups. Both inflate overloads end in bind. bind resolves each
 * required child by ID in a fixed order, wraps the nested no-network view in its own binding, and
 * only then calls the private constructor. If a child is absent, the lookup stops at the first
 * absent ID and throws a NullPointerException naming it, so a returned binding has every field
 * set. The root must be a LinearLayout, since bind casts it to that type.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.CommonButton;
import com.talsanor.smartlife.R;

public final class FeedbackCreateFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonButton btnSendFeedback;

  @NonNull
  public final TextView buyTime;

  @NonNull
  public final TextView contactAddress;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactPhone;

  @NonNull
  public final EditText feedbackContent;

  @NonNull
  public final TextView feedbackContentLen;

  @NonNull
  public final RecyclerView feedbackMediaList;

  @NonNull
  public final RelativeLayout itemBuyTime;

  @NonNull
  public final RelativeLayout itemContactAddress;

  @NonNull
  public final RelativeLayout itemContactName;

  @NonNull
  public final RelativeLayout itemContactPhone;

  @NonNull
  public final RelativeLayout itemPlatform;

  @NonNull
  public final RelativeLayout itemProductType;

  /**
   * Not a raw view: the included layout is wrapped in its own LayoutNoNetworkBinding, so its
   * children are reached through that object.
   */
  @NonNull
  public final LayoutNoNetworkBinding layoutNoNetwork;

  @NonNull
  public final ScrollView layoutScroll;

  @NonNull
  public final TextView platform;

  @NonNull
  public final TextView productType;

  /**
   * Private, so instances only come from bind, which has already checked that each argument was
   * found.
   */
  private FeedbackCreateFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CommonButton btnSendFeedback, @NonNull TextView buyTime,
      @NonNull TextView contactAddress, @NonNull TextView contactName,
      @NonNull TextView contactPhone, @NonNull EditText feedbackContent,
      @NonNull TextView feedbackContentLen, @NonNull RecyclerView feedbackMediaList,
      @NonNull RelativeLayout itemBuyTime, @NonNull RelativeLayout itemContactAddress,
      @NonNull RelativeLayout itemContactName, @NonNull RelativeLayout itemContactPhone,
      @NonNull RelativeLayout itemPlatform, @NonNull RelativeLayout itemProductType,
      @NonNull LayoutNoNetworkBinding layoutNoNetwork, @NonNull ScrollView layoutScroll,
      @NonNull TextView platform, @NonNull TextView productType) {
    this.rootView = rootView;
    this.btnSendFeedback = btnSendFeedback;
    this.buyTime = buyTime;
    this.contactAddress = contactAddress;
    this.contactName = contactName;
    this.contactPhone = contactPhone;
    this.feedbackContent = feedbackContent;
    this.feedbackContentLen = feedbackContentLen;
    this.feedbackMediaList = feedbackMediaList;
    this.itemBuyTime = itemBuyTime;
    this.itemContactAddress = itemContactAddress;
    this.itemContactName = itemContactName;
    this.itemContactPhone = itemContactPhone;
    this.itemPlatform = itemPlatform;
    this.itemProductType = itemProductType;
    this.layoutNoNetwork = layoutNoNetwork;
    this.layoutScroll = layoutScroll;
    this.platform = platform;
    this.productType = productType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The bound fields appear on screen only once this view is returned from the fragment's view
    // creation or added to a container.
    return rootView;
  }

  @NonNull
  public static FeedbackCreateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout attributes are ignored until it
    // is placed somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackCreateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attach is
    // always false here and done separately below, so the inflater returns the layout's own root
    // and bind runs on it in both cases.
    View root = inflater.inflate(R.layout.feedback_create_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackCreateFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so that its ID can be reported.
    int id;
    missingId: {
      // id is reassigned before each lookup, so on a break it still holds the ID that was not
      // found.
      id = R.id.btn_send_feedback;
      // findChildViewById searches under rootView, and the result is cast to the declared type by
      // inference. A view of another class with this ID would fail with ClassCastException.
      CommonButton btnSendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnSendFeedback == null) {
        break missingId;
      }

      id = R.id.buy_time;
      TextView buyTime = ViewBindings.findChildViewById(rootView, id);
      // Checks run in field order. If buy_time is absent but btn_send_feedback is present, the
      // first check passes and this one breaks out with id equal to R.id.buy_time. The later views
      // are never looked up.
      if (buyTime == null) {
        break missingId;
      }

      id = R.id.contact_address;
      TextView contactAddress = ViewBindings.findChildViewById(rootView, id);
      if (contactAddress == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_phone;
      TextView contactPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactPhone == null) {
        break missingId;
      }

      id = R.id.feedback_content;
      EditText feedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContent == null) {
        break missingId;
      }

      id = R.id.feedback_content_len;
      TextView feedbackContentLen = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContentLen == null) {
        break missingId;
      }

      id = R.id.feedback_media_list;
      RecyclerView feedbackMediaList = ViewBindings.findChildViewById(rootView, id);
      if (feedbackMediaList == null) {
        break missingId;
      }

      id = R.id.item_buy_time;
      RelativeLayout itemBuyTime = ViewBindings.findChildViewById(rootView, id);
      if (itemBuyTime == null) {
        break missingId;
      }

      id = R.id.item_contact_address;
      RelativeLayout itemContactAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemContactAddress == null) {
        break missingId;
      }

      id = R.id.item_contact_name;
      RelativeLayout itemContactName = ViewBindings.findChildViewById(rootView, id);
      if (itemContactName == null) {
        break missingId;
      }

      id = R.id.item_contact_phone;
      RelativeLayout itemContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemContactPhone == null) {
        break missingId;
      }

      id = R.id.item_platform;
      RelativeLayout itemPlatform = ViewBindings.findChildViewById(rootView, id);
      if (itemPlatform == null) {
        break missingId;
      }

      id = R.id.item_product_type;
      RelativeLayout itemProductType = ViewBindings.findChildViewById(rootView, id);
      if (itemProductType == null) {
        break missingId;
      }

      id = R.id.layout_no_network;
      View layoutNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoNetwork == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, before the remaining
      // lookups, so it is created even if a later ID turns out to be missing.
      LayoutNoNetworkBinding binding_layoutNoNetwork = LayoutNoNetworkBinding.bind(layoutNoNetwork);

      id = R.id.layout_scroll;
      ScrollView layoutScroll = ViewBindings.findChildViewById(rootView, id);
      if (layoutScroll == null) {
        break missingId;
      }

      id = R.id.platform;
      TextView platform = ViewBindings.findChildViewById(rootView, id);
      if (platform == null) {
        break missingId;
      }

      id = R.id.product_type;
      TextView productType = ViewBindings.findChildViewById(rootView, id);
      if (productType == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast requires the layout's root to
      // be a LinearLayout.
      return new FeedbackCreateFragmentBinding((LinearLayout) rootView, btnSendFeedback, buyTime,
          contactAddress, contactName, contactPhone, feedbackContent, feedbackContentLen,
          feedbackMediaList, itemBuyTime, itemContactAddress, itemContactName, itemContactPhone,
          itemPlatform, itemProductType, binding_layoutNoNetwork, layoutScroll, platform,
          productType);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that catch only other exception types will not
    // intercept a layout mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
