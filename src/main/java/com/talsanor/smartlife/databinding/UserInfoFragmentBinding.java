/*
 * Holds typed references to the views of the user_info_fragment layout that carry the IDs looked
 * up below, so callers read fields instead of searching the view tree themselves. Either inflate
 * overload builds the tree from R.layout.user_info_fragment and hands its root to bind. bind looks
 * up each required ID under that root in a fixed order and passes the results to the private
 * constructor; it can also be called directly on a tree that already exists. A required view that
 * cannot be found stops binding with a NullPointerException naming that ID, so a returned instance
 * never holds a null field. All references are final and fixed at construction, and the root is
 * exposed through getRoot.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.CircleImageView;
import com.talsanor.smartlife.R;

/**
 * Instances come only from bind, because the constructor is private; implementing ViewBinding lets
 * code that only knows that interface reach the root through getRoot.
 */
public final class UserInfoFragmentBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final AppCompatButton btnSignOut;

    /**
     * Guidelines are looked up like any visible view, so bind fails if the layout lacks either
     * one, even though they draw nothing.
     */
    @NonNull
    public final Guideline guildCenter;

    @NonNull
    public final Guideline guildScroll;

    @NonNull
    public final ScrollView infoList;

    /**
     * All the row containers are checked before any TextView, so when both a row and a text field
     * are absent the exception names the row.
     */
    @NonNull
    public final RelativeLayout itemUserBirthday;

    @NonNull
    public final RelativeLayout itemUserEmail;

    @NonNull
    public final RelativeLayout itemUserFb;

    @NonNull
    public final RelativeLayout itemUserId;

    @NonNull
    public final RelativeLayout itemUserMi;

    @NonNull
    public final RelativeLayout itemUserNick;

    @NonNull
    public final RelativeLayout itemUserPhone;

    @NonNull
    public final RelativeLayout itemUserSex;

    @NonNull
    public final RelativeLayout itemUserTw;

    @NonNull
    public final RelativeLayout itemUserWx;

    /**
     * Not found by ID: bind assigns the root view itself here, so this is the same object that
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout layoutUse;

    /**
     * Typed as plain View, so any view class with the ID line_phone_email satisfies the lookup.
     */
    @NonNull
    public final View linePhoneEmail;

    @NonNull
    public final TextView titleMain;

    @NonNull
    public final TextView userBirthday;

    @NonNull
    public final TextView userEmail;

    @NonNull
    public final TextView userFb;

    @NonNull
    public final TextView userFbNick;

    /**
     * Typed as the app's CircleImageView, so the element with ID user_icon must be that class or a
     * subclass. Otherwise the typed assignment in bind fails with ClassCastException before the
     * null check is reached.
     */
    @NonNull
    public final CircleImageView userIcon;

    @NonNull
    public final TextView userId;

    @NonNull
    public final TextView userMi;

    @NonNull
    public final TextView userMiNick;

    @NonNull
    public final TextView userNick;

    @NonNull
    public final TextView userNickTitle;

    @NonNull
    public final TextView userPhone;

    @NonNull
    public final TextView userSex;

    @NonNull
    public final TextView userTw;

    @NonNull
    public final TextView userTwNick;

    @NonNull
    public final TextView userWx;

    @NonNull
    public final TextView userWxNick;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so each argument is
     * non-null. Many neighbouring parameters share the type TextView or RelativeLayout. The
     * argument order here and in the call in bind must therefore stay aligned, because a swap
     * would still compile but bind the wrong views.
     */
    private UserInfoFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
            @NonNull AppCompatButton btnSignOut, @NonNull Guideline guildCenter,
            @NonNull Guideline guildScroll, @NonNull ScrollView infoList,
            @NonNull RelativeLayout itemUserBirthday, @NonNull RelativeLayout itemUserEmail,
            @NonNull RelativeLayout itemUserFb, @NonNull RelativeLayout itemUserId,
            @NonNull RelativeLayout itemUserMi, @NonNull RelativeLayout itemUserNick,
            @NonNull RelativeLayout itemUserPhone, @NonNull RelativeLayout itemUserSex,
            @NonNull RelativeLayout itemUserTw, @NonNull RelativeLayout itemUserWx,
            @NonNull ConstraintLayout layoutUse, @NonNull View linePhoneEmail,
            @NonNull TextView titleMain, @NonNull TextView userBirthday, @NonNull TextView userEmail,
            @NonNull TextView userFb, @NonNull TextView userFbNick, @NonNull CircleImageView userIcon,
            @NonNull TextView userId, @NonNull TextView userMi, @NonNull TextView userMiNick,
            @NonNull TextView userNick, @NonNull TextView userNickTitle,
            @NonNull TextView userPhone, @NonNull TextView userSex, @NonNull TextView userTw,
            @NonNull TextView userTwNick, @NonNull TextView userWx, @NonNull TextView userWxNick) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnSignOut = btnSignOut;
        this.guildCenter = guildCenter;
        this.guildScroll = guildScroll;
        this.infoList = infoList;
        this.itemUserBirthday = itemUserBirthday;
        this.itemUserEmail = itemUserEmail;
        this.itemUserFb = itemUserFb;
        this.itemUserId = itemUserId;
        this.itemUserMi = itemUserMi;
        this.itemUserNick = itemUserNick;
        this.itemUserPhone = itemUserPhone;
        this.itemUserSex = itemUserSex;
        this.itemUserTw = itemUserTw;
        this.itemUserWx = itemUserWx;
        this.layoutUse = layoutUse;
        this.linePhoneEmail = linePhoneEmail;
        this.titleMain = titleMain;
        this.userBirthday = userBirthday;
        this.userEmail = userEmail;
        this.userFb = userFb;
        this.userFbNick = userFbNick;
        this.userIcon = userIcon;
        this.userId = userId;
        this.userMi = userMi;
        this.userMiNick = userMiNick;
        this.userNick = userNick;
        this.userNickTitle = userNickTitle;
        this.userPhone = userPhone;
        this.userSex = userSex;
        this.userTw = userTw;
        this.userTwNick = userTwNick;
        this.userWx = userWx;
        this.userWxNick = userWxNick;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root captured at bind time, with no further lookup.
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container, and the caller
     * must add getRoot to a container itself.
     */
    @NonNull
    public static UserInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater with attachToRoot false. That lets it supply layout
     * params for the root while the inflater adds nothing itself. Attaching is done separately by
     * addView, so bind starts from the same root either way. A true attachToParent requires a
     * non-null parent, since addView is called on it.
     */
    @NonNull
    public static UserInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.user_info_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches for each required ID below rootView in a fixed order and stops at the first one
     * that is absent. Each failed check jumps out of the labelled block past the return and lands
     * on the throw at the end. Reaching the return therefore means every lookup succeeded.
     */
    @NonNull
    public static UserInfoFragmentBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so the ID that failed survives the break and can be
        // named in the exception.
        int id;
        missingId: {
            id = R.id.btn_back;
            // findChildViewById searches only the children of rootView, not rootView itself, and
            // returns null when no child matches. The assignment to ImageView also checks the
            // class of the view it finds.
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_sign_out;
            AppCompatButton btnSignOut = ViewBindings.findChildViewById(rootView, id);
            if (btnSignOut == null) {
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

            id = R.id.info_list;
            ScrollView infoList = ViewBindings.findChildViewById(rootView, id);
            if (infoList == null) {
                break missingId;
            }

            id = R.id.item_user_birthday;
            RelativeLayout itemUserBirthday = ViewBindings.findChildViewById(rootView, id);
            if (itemUserBirthday == null) {
                break missingId;
            }

            id = R.id.item_user_email;
            RelativeLayout itemUserEmail = ViewBindings.findChildViewById(rootView, id);
            if (itemUserEmail == null) {
                break missingId;
            }

            id = R.id.item_user_fb;
            RelativeLayout itemUserFb = ViewBindings.findChildViewById(rootView, id);
            if (itemUserFb == null) {
                break missingId;
            }

            id = R.id.item_user_id;
            RelativeLayout itemUserId = ViewBindings.findChildViewById(rootView, id);
            if (itemUserId == null) {
                break missingId;
            }

            id = R.id.item_user_mi;
            RelativeLayout itemUserMi = ViewBindings.findChildViewById(rootView, id);
            if (itemUserMi == null) {
                break missingId;
            }

            id = R.id.item_user_nick;
            RelativeLayout itemUserNick = ViewBindings.findChildViewById(rootView, id);
            if (itemUserNick == null) {
                break missingId;
            }

            id = R.id.item_user_phone;
            RelativeLayout itemUserPhone = ViewBindings.findChildViewById(rootView, id);
            if (itemUserPhone == null) {
                break missingId;
            }

            id = R.id.item_user_sex;
            RelativeLayout itemUserSex = ViewBindings.findChildViewById(rootView, id);
            if (itemUserSex == null) {
                break missingId;
            }

            id = R.id.item_user_tw;
            RelativeLayout itemUserTw = ViewBindings.findChildViewById(rootView, id);
            if (itemUserTw == null) {
                break missingId;
            }

            id = R.id.item_user_wx;
            RelativeLayout itemUserWx = ViewBindings.findChildViewById(rootView, id);
            if (itemUserWx == null) {
                break missingId;
            }

            // The root is not searched for by ID, because findChildViewById skips rootView itself;
            // it is cast directly instead. A root of another class ends binding here with
            // ClassCastException rather than the missing-view error.
            ConstraintLayout layoutUse = (ConstraintLayout) rootView;

            id = R.id.line_phone_email;
            View linePhoneEmail = ViewBindings.findChildViewById(rootView, id);
            if (linePhoneEmail == null) {
                break missingId;
            }

            id = R.id.title_main;
            TextView titleMain = ViewBindings.findChildViewById(rootView, id);
            if (titleMain == null) {
                break missingId;
            }

            id = R.id.user_birthday;
            TextView userBirthday = ViewBindings.findChildViewById(rootView, id);
            if (userBirthday == null) {
                break missingId;
            }

            id = R.id.user_email;
            TextView userEmail = ViewBindings.findChildViewById(rootView, id);
            if (userEmail == null) {
                break missingId;
            }

            id = R.id.user_fb;
            TextView userFb = ViewBindings.findChildViewById(rootView, id);
            if (userFb == null) {
                break missingId;
            }

            id = R.id.user_fb_nick;
            TextView userFbNick = ViewBindings.findChildViewById(rootView, id);
            if (userFbNick == null) {
                break missingId;
            }

            id = R.id.user_icon;
            CircleImageView userIcon = ViewBindings.findChildViewById(rootView, id);
            if (userIcon == null) {
                break missingId;
            }

            id = R.id.user_id;
            TextView userId = ViewBindings.findChildViewById(rootView, id);
            if (userId == null) {
                break missingId;
            }

            id = R.id.user_mi;
            TextView userMi = ViewBindings.findChildViewById(rootView, id);
            if (userMi == null) {
                break missingId;
            }

            id = R.id.user_mi_nick;
            TextView userMiNick = ViewBindings.findChildViewById(rootView, id);
            if (userMiNick == null) {
                break missingId;
            }

            id = R.id.user_nick;
            TextView userNick = ViewBindings.findChildViewById(rootView, id);
            if (userNick == null) {
                break missingId;
            }

            id = R.id.user_nick_title;
            TextView userNickTitle = ViewBindings.findChildViewById(rootView, id);
            if (userNickTitle == null) {
                break missingId;
            }

            id = R.id.user_phone;
            TextView userPhone = ViewBindings.findChildViewById(rootView, id);
            if (userPhone == null) {
                break missingId;
            }

            id = R.id.user_sex;
            TextView userSex = ViewBindings.findChildViewById(rootView, id);
            if (userSex == null) {
                break missingId;
            }

            id = R.id.user_tw;
            TextView userTw = ViewBindings.findChildViewById(rootView, id);
            if (userTw == null) {
                break missingId;
            }

            id = R.id.user_tw_nick;
            TextView userTwNick = ViewBindings.findChildViewById(rootView, id);
            if (userTwNick == null) {
                break missingId;
            }

            id = R.id.user_wx;
            TextView userWx = ViewBindings.findChildViewById(rootView, id);
            if (userWx == null) {
                break missingId;
            }

            id = R.id.user_wx_nick;
            TextView userWxNick = ViewBindings.findChildViewById(rootView, id);
            if (userWxNick == null) {
                break missingId;
            }

            // rootView is cast again for the private root field, so rootView and layoutUse refer
            // to the same object.
            return new UserInfoFragmentBinding((ConstraintLayout) rootView, btnBack, btnSignOut,
                    guildCenter, guildScroll, infoList, itemUserBirthday, itemUserEmail, itemUserFb,
                    itemUserId, itemUserMi, itemUserNick, itemUserPhone, itemUserSex, itemUserTw,
                    itemUserWx, layoutUse, linePhoneEmail, titleMain, userBirthday, userEmail,
                    userFb, userFbNick, userIcon, userId, userMi, userMiNick, userNick,
                    userNickTitle, userPhone, userSex, userTw, userTwNick, userWx, userWxNick);
        }
        // Example: if btn_back is found but btn_sign_out is not, id holds R.id.btn_sign_out here.
        // getResourceName turns it into its full package:type/entry name ending in
        // id/btn_sign_out, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null keeps the @NonNull promise of bind and of both
        // inflate overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
