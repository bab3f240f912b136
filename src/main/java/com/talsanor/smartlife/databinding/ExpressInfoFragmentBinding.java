/*
 * Binds the express_info_fragment layout, whose LinearLayout root holds five rows. Each row has a
 * ConstraintLayout container, a title and a value TextView, and a Barrier, plus a company arrow
 * image and a CommonButton. All 22 child views are required. Both inflate overloads funnel into
 * bind, which resolves the ids one by one in a fixed order. It builds the binding only if every
 * lookup succeeds; otherwise it throws for the first id it cannot find.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.CommonButton;
import com.talsanor.smartlife.R;

public final class ExpressInfoFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView address;

    /**
     * Barrier fields are bound as required views like the visible ones, so a layout without one of
     * these ids makes bind throw even though a barrier draws nothing.
     */
    @NonNull
    public final Barrier addressEnd;

    @NonNull
    public final TextView addressTitle;

    @NonNull
    public final CommonButton btnSubmit;

    @NonNull
    public final TextView expressCode;

    @NonNull
    public final Barrier expressCodeEnd;

    @NonNull
    public final TextView expressCodeTitle;

    @NonNull
    public final TextView expressCompany;

    /**
     * The only image among the fields. A view with this id that is not an ImageView fails when the
     * lookup result is assigned in bind.
     */
    @NonNull
    public final ImageView expressCompanyArrow;

    @NonNull
    public final Barrier expressCompanyEnd;

    @NonNull
    public final TextView expressCompanyTitle;

    /**
     * Row containers are looked up by their own ids, separately from the text views next to them.
     * Finding a container does not prove its title or value is present.
     */
    @NonNull
    public final ConstraintLayout itemAddress;

    @NonNull
    public final ConstraintLayout itemExpressCode;

    @NonNull
    public final ConstraintLayout itemExpressCompany;

    @NonNull
    public final ConstraintLayout itemPhone;

    @NonNull
    public final ConstraintLayout itemUserName;

    @NonNull
    public final TextView phone;

    @NonNull
    public final Barrier phoneEnd;

    @NonNull
    public final TextView phoneTitle;

    @NonNull
    public final TextView userName;

    @NonNull
    public final Barrier userNameEnd;

    @NonNull
    public final TextView userNameTitle;

    private ExpressInfoFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
            @NonNull Barrier addressEnd, @NonNull TextView addressTitle,
            @NonNull CommonButton btnSubmit, @NonNull TextView expressCode,
            @NonNull Barrier expressCodeEnd, @NonNull TextView expressCodeTitle,
            @NonNull TextView expressCompany, @NonNull ImageView expressCompanyArrow,
            @NonNull Barrier expressCompanyEnd, @NonNull TextView expressCompanyTitle,
            @NonNull ConstraintLayout itemAddress, @NonNull ConstraintLayout itemExpressCode,
            @NonNull ConstraintLayout itemExpressCompany, @NonNull ConstraintLayout itemPhone,
            @NonNull ConstraintLayout itemUserName, @NonNull TextView phone,
            @NonNull Barrier phoneEnd, @NonNull TextView phoneTitle, @NonNull TextView userName,
            @NonNull Barrier userNameEnd, @NonNull TextView userNameTitle) {
        this.rootView = rootView;
        this.address = address;
        this.addressEnd = addressEnd;
        this.addressTitle = addressTitle;
        this.btnSubmit = btnSubmit;
        this.expressCode = expressCode;
        this.expressCodeEnd = expressCodeEnd;
        this.expressCodeTitle = expressCodeTitle;
        this.expressCompany = expressCompany;
        this.expressCompanyArrow = expressCompanyArrow;
        this.expressCompanyEnd = expressCompanyEnd;
        this.expressCompanyTitle = expressCompanyTitle;
        this.itemAddress = itemAddress;
        this.itemExpressCode = itemExpressCode;
        this.itemExpressCompany = itemExpressCompany;
        this.itemPhone = itemPhone;
        this.itemUserName = itemUserName;
        this.phone = phone;
        this.phoneEnd = phoneEnd;
        this.phoneTitle = phoneTitle;
        this.userName = userName;
        this.userNameEnd = userNameEnd;
        this.userNameTitle = userNameTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpressInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the returned root has no parent layout params until
        // the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpressInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout params are built for it; attaching happens
        // separately below. This keeps the return value the layout root rather than the parent.
        View root = inflater.inflate(R.layout.express_info_fragment, parent, false);
        // Calling with attachToParent true and a null parent throws from addView before any
        // binding happens.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpressInfoFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in alphabetical order of field name, not in screen order. The first null
        // breaks out of the block with id holding the failing id, and the views found before it
        // are dropped.
        missingId: {
            id = R.id.address;
            TextView address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            id = R.id.address_end;
            Barrier addressEnd = ViewBindings.findChildViewById(rootView, id);
            if (addressEnd == null) {
                break missingId;
            }

            id = R.id.address_title;
            TextView addressTitle = ViewBindings.findChildViewById(rootView, id);
            if (addressTitle == null) {
                break missingId;
            }

            // Example: if btn_submit is missing, address, address_end and address_title have
            // already been found. The break then leaves id equal to R.id.btn_submit, so the
            // exception names btn_submit and no binding is returned.
            id = R.id.btn_submit;
            CommonButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.express_code;
            TextView expressCode = ViewBindings.findChildViewById(rootView, id);
            if (expressCode == null) {
                break missingId;
            }

            id = R.id.express_code_end;
            Barrier expressCodeEnd = ViewBindings.findChildViewById(rootView, id);
            if (expressCodeEnd == null) {
                break missingId;
            }

            id = R.id.express_code_title;
            TextView expressCodeTitle = ViewBindings.findChildViewById(rootView, id);
            if (expressCodeTitle == null) {
                break missingId;
            }

            id = R.id.express_company;
            TextView expressCompany = ViewBindings.findChildViewById(rootView, id);
            if (expressCompany == null) {
                break missingId;
            }

            id = R.id.express_company_arrow;
            ImageView expressCompanyArrow = ViewBindings.findChildViewById(rootView, id);
            if (expressCompanyArrow == null) {
                break missingId;
            }

            id = R.id.express_company_end;
            Barrier expressCompanyEnd = ViewBindings.findChildViewById(rootView, id);
            if (expressCompanyEnd == null) {
                break missingId;
            }

            id = R.id.express_company_title;
            TextView expressCompanyTitle = ViewBindings.findChildViewById(rootView, id);
            if (expressCompanyTitle == null) {
                break missingId;
            }

            // The five item containers come after all express fields in the lookup order. A
            // missing item_address is reported only once the eleven lookups before it have
            // succeeded.
            id = R.id.item_address;
            ConstraintLayout itemAddress = ViewBindings.findChildViewById(rootView, id);
            if (itemAddress == null) {
                break missingId;
            }

            id = R.id.item_express_code;
            ConstraintLayout itemExpressCode = ViewBindings.findChildViewById(rootView, id);
            if (itemExpressCode == null) {
                break missingId;
            }

            id = R.id.item_express_company;
            ConstraintLayout itemExpressCompany = ViewBindings.findChildViewById(rootView, id);
            if (itemExpressCompany == null) {
                break missingId;
            }

            id = R.id.item_phone;
            ConstraintLayout itemPhone = ViewBindings.findChildViewById(rootView, id);
            if (itemPhone == null) {
                break missingId;
            }

            id = R.id.item_user_name;
            ConstraintLayout itemUserName = ViewBindings.findChildViewById(rootView, id);
            if (itemUserName == null) {
                break missingId;
            }

            id = R.id.phone;
            TextView phone = ViewBindings.findChildViewById(rootView, id);
            if (phone == null) {
                break missingId;
            }

            id = R.id.phone_end;
            Barrier phoneEnd = ViewBindings.findChildViewById(rootView, id);
            if (phoneEnd == null) {
                break missingId;
            }

            id = R.id.phone_title;
            TextView phoneTitle = ViewBindings.findChildViewById(rootView, id);
            if (phoneTitle == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.user_name_end;
            Barrier userNameEnd = ViewBindings.findChildViewById(rootView, id);
            if (userNameEnd == null) {
                break missingId;
            }

            id = R.id.user_name_title;
            TextView userNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (userNameTitle == null) {
                break missingId;
            }

            // Reached only when all 22 lookups returned non-null. The root must be a LinearLayout
            // or this cast throws ClassCastException. The constructor arguments follow the same
            // order as the private constructor's parameters, which are all of the same few types.
            // Reordering one here would bind a view to the wrong field without any compile error.
            return new ExpressInfoFragmentBinding((LinearLayout) rootView, address, addressEnd,
                    addressTitle, btnSubmit, expressCode, expressCodeEnd, expressCodeTitle,
                    expressCompany, expressCompanyArrow, expressCompanyEnd, expressCompanyTitle,
                    itemAddress, itemExpressCode, itemExpressCompany, itemPhone, itemUserName, phone,
                    phoneEnd, phoneTitle, userName, userNameEnd, userNameTitle);
        }
        // Converts the failing integer id into its resource name so the message says which view
        // was missing. A NullPointerException is thrown instead of returning null, keeping bind's
        // result non-null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
