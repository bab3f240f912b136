/*
 * Wraps the user_fragment layout in a holder of 44 final view fields plus its ConstraintLayout
 * root. Both inflate overloads produce the view tree and pass it to bind, which looks up 43
 * required views by id in a fixed order. bind stops at the first absent view and throws a
 * NullPointerException naming its resource. Every field is set once through the private
 * constructor, so a binding either holds all its views or is never created. The root also serves
 * as layoutUse, so getRoot and that field return the same object.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.CircleImageView;
import com.talsanor.smartlife.R;

public final class UserFragmentBinding implements ViewBinding {
  /**
   * The same ConstraintLayout instance as layoutUse; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so whatever view class carries this id is accepted without a narrower
   * type check.
   */
  @NonNull
  public final View aboutTip;

  @NonNull
  public final AppCompatTextView addressTitle;

  @NonNull
  public final AppCompatImageView alexaIcon;

  @NonNull
  public final AppCompatTextView alexaTitle;

  @NonNull
  public final AppCompatImageView aliceIcon;

  @NonNull
  public final AppCompatTextView aliceTitle;

  @NonNull
  public final AppCompatImageView assistantIcon;

  @NonNull
  public final AppCompatTextView assistantTitle;

  /**
   * Typed as plain View like aboutTip, so only the id's presence is checked.
   */
  @NonNull
  public final View feedbackTip;

  @NonNull
  public final AppCompatTextView feedbackTitle;

  /**
   * A ConstraintLayout Group: setting its visibility also sets that of every view it references.
   * Callers can show or hide a whole block of views through this one field.
   */
  @NonNull
  public final Group groupOrder;

  /**
   * Another Group; its visibility likewise applies to the views it references.
   */
  @NonNull
  public final Group groupTmall;

  /**
   * A Guideline draws nothing, but bind still requires it to exist under its id. A layout that
   * drops it makes bind fail just as a missing icon would.
   */
  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final Guideline guildCenter;

  @NonNull
  public final Guideline guildScroll;

  @NonNull
  public final AppCompatImageView imgAbout;

  @NonNull
  public final AppCompatImageView imgAddress;

  @NonNull
  public final AppCompatImageView imgDevice;

  @NonNull
  public final AppCompatImageView imgManual;

  @NonNull
  public final AppCompatImageView imgMessage;

  @NonNull
  public final AppCompatImageView imgOfficial;

  @NonNull
  public final AppCompatImageView imgOrder;

  @NonNull
  public final AppCompatImageView imgService;

  @NonNull
  public final AppCompatImageView imgVideo;

  /**
   * Not found by id: bind assigns the root view itself, so this field and getRoot refer to the
   * same object.
   */
  @NonNull
  public final ConstraintLayout layoutUse;

  /**
   * Plain View, like line2 below; any view class under this id is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final AppCompatTextView manualTitle;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final AppCompatImageView tmallIcon;

  @NonNull
  public final AppCompatTextView tmallTitle;

  @NonNull
  public final AppCompatTextView tvDevice;

  @NonNull
  public final AppCompatTextView tvOfficial;

  @NonNull
  public final AppCompatTextView tvOrder;

  @NonNull
  public final RelativeLayout userAbout;

  @NonNull
  public final RelativeLayout userAddress;

  @NonNull
  public final RelativeLayout userDeviceWelfare;

  @NonNull
  public final RelativeLayout userFeedback;

  /**
   * A ConstraintLayout found among the root's descendants, distinct from the root-backed
   * layoutUse.
   */
  @NonNull
  public final ConstraintLayout userFunction;

  /**
   * Of type CircleImageView, so the view under user_icon must be of that class, or a subclass, for
   * bind to succeed.
   */
  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final RelativeLayout userManual;

  @NonNull
  public final AppCompatTextView userNick;

  @NonNull
  public final RelativeLayout userVideo;

  @NonNull
  public final AppCompatTextView videoTitle;

  /**
   * Private and without checks, because bind is the only caller and passes views it has already
   * found non-null. Many parameters share a type, for example the AppCompatImageView icons.
   * Swapping two of them here or at the call site still compiles but binds the wrong views, so
   * both lists must change together.
   */
  private UserFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View aboutTip,
      @NonNull AppCompatTextView addressTitle, @NonNull AppCompatImageView alexaIcon,
      @NonNull AppCompatTextView alexaTitle, @NonNull AppCompatImageView aliceIcon,
      @NonNull AppCompatTextView aliceTitle, @NonNull AppCompatImageView assistantIcon,
      @NonNull AppCompatTextView assistantTitle, @NonNull View feedbackTip,
      @NonNull AppCompatTextView feedbackTitle, @NonNull Group groupOrder,
      @NonNull Group groupTmall, @NonNull Guideline guidelineTop, @NonNull Guideline guildCenter,
      @NonNull Guideline guildScroll, @NonNull AppCompatImageView imgAbout,
      @NonNull AppCompatImageView imgAddress, @NonNull AppCompatImageView imgDevice,
      @NonNull AppCompatImageView imgManual, @NonNull AppCompatImageView imgMessage,
      @NonNull AppCompatImageView imgOfficial, @NonNull AppCompatImageView imgOrder,
      @NonNull AppCompatImageView imgService, @NonNull AppCompatImageView imgVideo,
      @NonNull ConstraintLayout layoutUse, @NonNull View line, @NonNull View line2,
      @NonNull AppCompatTextView manualTitle, @NonNull ScrollView scrollview,
      @NonNull AppCompatImageView tmallIcon, @NonNull AppCompatTextView tmallTitle,
      @NonNull AppCompatTextView tvDevice, @NonNull AppCompatTextView tvOfficial,
      @NonNull AppCompatTextView tvOrder, @NonNull RelativeLayout userAbout,
      @NonNull RelativeLayout userAddress, @NonNull RelativeLayout userDeviceWelfare,
      @NonNull RelativeLayout userFeedback, @NonNull ConstraintLayout userFunction,
      @NonNull CircleImageView userIcon, @NonNull RelativeLayout userManual,
      @NonNull AppCompatTextView userNick, @NonNull RelativeLayout userVideo,
      @NonNull AppCompatTextView videoTitle) {
    this.rootView = rootView;
    this.aboutTip = aboutTip;
    this.addressTitle = addressTitle;
    this.alexaIcon = alexaIcon;
    this.alexaTitle = alexaTitle;
    this.aliceIcon = aliceIcon;
    this.aliceTitle = aliceTitle;
    this.assistantIcon = assistantIcon;
    this.assistantTitle = assistantTitle;
    this.feedbackTip = feedbackTip;
    this.feedbackTitle = feedbackTitle;
    this.groupOrder = groupOrder;
    this.groupTmall = groupTmall;
    this.guidelineTop = guidelineTop;
    this.guildCenter = guildCenter;
    this.guildScroll = guildScroll;
    this.imgAbout = imgAbout;
    this.imgAddress = imgAddress;
    this.imgDevice = imgDevice;
    this.imgManual = imgManual;
    this.imgMessage = imgMessage;
    this.imgOfficial = imgOfficial;
    this.imgOrder = imgOrder;
    this.imgService = imgService;
    this.imgVideo = imgVideo;
    this.layoutUse = layoutUse;
    this.line = line;
    this.line2 = line2;
    this.manualTitle = manualTitle;
    this.scrollview = scrollview;
    this.tmallIcon = tmallIcon;
    this.tmallTitle = tmallTitle;
    this.tvDevice = tvDevice;
    this.tvOfficial = tvOfficial;
    this.tvOrder = tvOrder;
    this.userAbout = userAbout;
    this.userAddress = userAddress;
    this.userDeviceWelfare = userDeviceWelfare;
    this.userFeedback = userFeedback;
    this.userFunction = userFunction;
    this.userIcon = userIcon;
    this.userManual = userManual;
    this.userNick = userNick;
    this.userVideo = userVideo;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added by hand below instead. The
    // parent still supplies layout params during inflation.
    View root = inflater.inflate(R.layout.user_fragment, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that flag requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.about_tip;
      // The first lookup. Its order decides which id is reported when several views are missing,
      // because the block breaks at the first null.
      View aboutTip = ViewBindings.findChildViewById(rootView, id);
      if (aboutTip == null) {
        break missingId;
      }

      id = R.id.address_title;
      // findChildViewById is generic, so the cast to the declared class happens at this
      // assignment. A view with the right id but a different class throws ClassCastException here
      // instead of reaching the missing-id branch.
      AppCompatTextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.alexa_icon;
      AppCompatImageView alexaIcon = ViewBindings.findChildViewById(rootView, id);
      if (alexaIcon == null) {
        break missingId;
      }

      id = R.id.alexa_title;
      AppCompatTextView alexaTitle = ViewBindings.findChildViewById(rootView, id);
      if (alexaTitle == null) {
        break missingId;
      }

      id = R.id.alice_icon;
      AppCompatImageView aliceIcon = ViewBindings.findChildViewById(rootView, id);
      if (aliceIcon == null) {
        break missingId;
      }

      id = R.id.alice_title;
      AppCompatTextView aliceTitle = ViewBindings.findChildViewById(rootView, id);
      if (aliceTitle == null) {
        break missingId;
      }

      id = R.id.assistant_icon;
      AppCompatImageView assistantIcon = ViewBindings.findChildViewById(rootView, id);
      if (assistantIcon == null) {
        break missingId;
      }

      id = R.id.assistant_title;
      AppCompatTextView assistantTitle = ViewBindings.findChildViewById(rootView, id);
      if (assistantTitle == null) {
        break missingId;
      }

      id = R.id.feedback_tip;
      View feedbackTip = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTip == null) {
        break missingId;
      }

      id = R.id.feedback_title;
      AppCompatTextView feedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitle == null) {
        break missingId;
      }

      id = R.id.group_order;
      // Group and Guideline entries are looked up like drawn views, so a layout without them fails
      // bind just as one without an icon would.
      Group groupOrder = ViewBindings.findChildViewById(rootView, id);
      if (groupOrder == null) {
        break missingId;
      }

      id = R.id.group_tmall;
      Group groupTmall = ViewBindings.findChildViewById(rootView, id);
      if (groupTmall == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.guild_center;
      Guideline guildCenter = ViewBindings.findChildViewById(rootView, id);
      if (guildCenter == null) {
        break missingId;
      }

      id = R.id.guild_scroll;
      Guideline guildScroll = ViewBindings.findChildViewById(rootView, id);
      if (guildScroll == null) {
        break missingId;
      }

      id = R.id.img_about;
      AppCompatImageView imgAbout = ViewBindings.findChildViewById(rootView, id);
      if (imgAbout == null) {
        break missingId;
      }

      id = R.id.img_address;
      AppCompatImageView imgAddress = ViewBindings.findChildViewById(rootView, id);
      if (imgAddress == null) {
        break missingId;
      }

      id = R.id.img_device;
      AppCompatImageView imgDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgDevice == null) {
        break missingId;
      }

      id = R.id.img_manual;
      AppCompatImageView imgManual = ViewBindings.findChildViewById(rootView, id);
      if (imgManual == null) {
        break missingId;
      }

      id = R.id.img_message;
      AppCompatImageView imgMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgMessage == null) {
        break missingId;
      }

      id = R.id.img_official;
      AppCompatImageView imgOfficial = ViewBindings.findChildViewById(rootView, id);
      if (imgOfficial == null) {
        break missingId;
      }

      id = R.id.img_order;
      AppCompatImageView imgOrder = ViewBindings.findChildViewById(rootView, id);
      if (imgOrder == null) {
        break missingId;
      }

      id = R.id.img_service;
      AppCompatImageView imgService = ViewBindings.findChildViewById(rootView, id);
      if (imgService == null) {
        break missingId;
      }

      id = R.id.img_video;
      AppCompatImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      // The root is taken directly rather than searched for, so this step never sets id or breaks.
      // If the root is not a ConstraintLayout, the cast throws ClassCastException before any of
      // the later lookups run.
      ConstraintLayout layoutUse = (ConstraintLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.manual_title;
      AppCompatTextView manualTitle = ViewBindings.findChildViewById(rootView, id);
      if (manualTitle == null) {
        break missingId;
      }

      id = R.id.scrollview;
      // Once the ScrollView is found, its descendants can still be found through the root, because
      // the lookups are not limited to the root's direct children.
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tmall_icon;
      AppCompatImageView tmallIcon = ViewBindings.findChildViewById(rootView, id);
      if (tmallIcon == null) {
        break missingId;
      }

      id = R.id.tmall_title;
      AppCompatTextView tmallTitle = ViewBindings.findChildViewById(rootView, id);
      if (tmallTitle == null) {
        break missingId;
      }

      id = R.id.tv_device;
      AppCompatTextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_official;
      AppCompatTextView tvOfficial = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficial == null) {
        break missingId;
      }

      id = R.id.tv_order;
      AppCompatTextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.user_about;
      RelativeLayout userAbout = ViewBindings.findChildViewById(rootView, id);
      if (userAbout == null) {
        break missingId;
      }

      id = R.id.user_address;
      RelativeLayout userAddress = ViewBindings.findChildViewById(rootView, id);
      if (userAddress == null) {
        break missingId;
      }

      id = R.id.user_device_welfare;
      RelativeLayout userDeviceWelfare = ViewBindings.findChildViewById(rootView, id);
      if (userDeviceWelfare == null) {
        break missingId;
      }

      id = R.id.user_feedback;
      RelativeLayout userFeedback = ViewBindings.findChildViewById(rootView, id);
      if (userFeedback == null) {
        break missingId;
      }

      id = R.id.user_function;
      // A nested ConstraintLayout; like every other lookup it must be present, or bind reports
      // user_function as missing.
      ConstraintLayout userFunction = ViewBindings.findChildViewById(rootView, id);
      if (userFunction == null) {
        break missingId;
      }

      id = R.id.user_icon;
      // A view under user_icon that is not a CircleImageView fails the cast at this assignment
      // rather than yielding null.
      CircleImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_manual;
      RelativeLayout userManual = ViewBindings.findChildViewById(rootView, id);
      if (userManual == null) {
        break missingId;
      }

      id = R.id.user_nick;
      AppCompatTextView userNick = ViewBindings.findChildViewById(rootView, id);
      if (userNick == null) {
        break missingId;
      }

      id = R.id.user_video;
      RelativeLayout userVideo = ViewBindings.findChildViewById(rootView, id);
      if (userVideo == null) {
        break missingId;
      }

      id = R.id.video_title;
      // The last lookup. Reaching the return below means every required id was found.
      AppCompatTextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // rootView is cast once more and layoutUse is the same object, so the root fills two
      // constructor slots. The argument order must match the constructor's parameter list exactly,
      // since many neighbours share a type.
      return new UserFragmentBinding((ConstraintLayout) rootView, aboutTip, addressTitle,
          alexaIcon, alexaTitle, aliceIcon, aliceTitle, assistantIcon, assistantTitle, feedbackTip,
          feedbackTitle, groupOrder, groupTmall, guidelineTop, guildCenter, guildScroll, imgAbout,
          imgAddress, imgDevice, imgManual, imgMessage, imgOfficial, imgOrder, imgService, imgVideo,
          layoutUse, line, line2, manualTitle, scrollview, tmallIcon, tmallTitle, tvDevice,
          tvOfficial, tvOrder, userAbout, userAddress, userDeviceWelfare, userFeedback,
          userFunction, userIcon, userManual, userNick, userVideo, videoTitle);
    }
    // id still holds the value set just before the failed lookup. For example, if both user_icon
    // and video_title are absent, the block breaks at user_icon, so only user_icon's resource name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals a layout that lacks a required view, not a null argument to
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
