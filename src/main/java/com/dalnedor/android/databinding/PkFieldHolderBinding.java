/*
 * Binds the pk_field_holder layout into a caller-supplied parent and exposes ten required views:
 * the card icon, the card number holder, first and last name fields, the expiration and security
 * code fields, and four TextInputLayouts. inflate adds the layout's children to parent and then
 * binds parent itself, so the parent becomes the root. bind resolves the views one at a time and
 * stops at the first one it cannot find, throwing with that view's resource name; an instance
 * exists only when all ten were found.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.creditCardUtils.views.CVVEditText;
import com.dalnedor.android.ui.util.creditCardUtils.views.CardIcon;
import com.dalnedor.android.ui.util.creditCardUtils.views.CardNumHolder;
import com.dalnedor.android.ui.util.creditCardUtils.views.ExpirationEditText;

public final class PkFieldHolderBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final CardIcon cardIcon;

    @NonNull
    public final CardNumHolder cardNumHolder;

    @NonNull
    public final EditText edtFirstName;

    @NonNull
    public final EditText edtLastName;

    @NonNull
    public final ExpirationEditText expiration;

    @NonNull
    public final CVVEditText securityCode;

    @NonNull
    public final TextInputLayout textInputEdtFirstName;

    @NonNull
    public final TextInputLayout textInputEdtLastName;

    @NonNull
    public final TextInputLayout textInputExpiration;

    @NonNull
    public final TextInputLayout textInputSecurityCode;

    /**
     * Private and reached only from bind, which has already checked every argument; the argument
     * order must match the bind call exactly, since six of the ten share the types EditText or
     * TextInputLayout and a swap among those would still compile.
     */
    private PkFieldHolderBinding(@NonNull View rootView, @NonNull CardIcon cardIcon,
            @NonNull CardNumHolder cardNumHolder, @NonNull EditText edtFirstName,
            @NonNull EditText edtLastName, @NonNull ExpirationEditText expiration,
            @NonNull CVVEditText securityCode, @NonNull TextInputLayout textInputEdtFirstName,
            @NonNull TextInputLayout textInputEdtLastName,
            @NonNull TextInputLayout textInputExpiration,
            @NonNull TextInputLayout textInputSecurityCode) {
        this.rootView = rootView;
        this.cardIcon = cardIcon;
        this.cardNumHolder = cardNumHolder;
        this.edtFirstName = edtFirstName;
        this.edtLastName = edtLastName;
        this.expiration = expiration;
        this.securityCode = securityCode;
        this.textInputEdtFirstName = textInputEdtFirstName;
        this.textInputEdtLastName = textInputEdtLastName;
        this.textInputExpiration = textInputExpiration;
        this.textInputSecurityCode = textInputSecurityCode;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PkFieldHolderBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The null check gives a NullPointerException naming "parent" before inflation starts,
        // even though the parameter is marked @NonNull.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent this inflate call attaches the inflated children to it; bind then
        // looks through every child of parent, so views already in it before this call are
        // searched as well.
        inflater.inflate(R.layout.pk_field_holder, parent);
        return bind(parent);
    }

    @NonNull
    public static PkFieldHolderBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // Lookups run in constructor order; with card_icon and card_num_holder present but
        // edtFirstName absent, the third break leaves id at R.id.edtFirstName, the message ends
        // with its resource name, and the later seven views are never looked up.
        missingId: {
            id = R.id.card_icon;
            CardIcon cardIcon = ViewBindings.findChildViewById(rootView, id);
            if (cardIcon == null) {
                break missingId;
            }

            id = R.id.card_num_holder;
            CardNumHolder cardNumHolder = ViewBindings.findChildViewById(rootView, id);
            if (cardNumHolder == null) {
                break missingId;
            }

            id = R.id.edtFirstName;
            EditText edtFirstName = ViewBindings.findChildViewById(rootView, id);
            if (edtFirstName == null) {
                break missingId;
            }

            id = R.id.edtLastName;
            EditText edtLastName = ViewBindings.findChildViewById(rootView, id);
            if (edtLastName == null) {
                break missingId;
            }

            id = R.id.expiration;
            ExpirationEditText expiration = ViewBindings.findChildViewById(rootView, id);
            if (expiration == null) {
                break missingId;
            }

            id = R.id.security_code;
            CVVEditText securityCode = ViewBindings.findChildViewById(rootView, id);
            if (securityCode == null) {
                break missingId;
            }

            // Each name field and its TextInputLayout are looked up separately, so both need their
            // own id for bind to succeed.
            id = R.id.textInput_edtFirstName;
            TextInputLayout textInputEdtFirstName = ViewBindings.findChildViewById(rootView, id);
            if (textInputEdtFirstName == null) {
                break missingId;
            }

            id = R.id.textInput_edtLastName;
            TextInputLayout textInputEdtLastName = ViewBindings.findChildViewById(rootView, id);
            if (textInputEdtLastName == null) {
                break missingId;
            }

            id = R.id.textInput_expiration;
            TextInputLayout textInputExpiration = ViewBindings.findChildViewById(rootView, id);
            if (textInputExpiration == null) {
                break missingId;
            }

            id = R.id.textInput_security_code;
            TextInputLayout textInputSecurityCode = ViewBindings.findChildViewById(rootView, id);
            if (textInputSecurityCode == null) {
                break missingId;
            }

            return new PkFieldHolderBinding(rootView, cardIcon, cardNumHolder, edtFirstName,
                    edtLastName, expiration, securityCode, textInputEdtFirstName,
                    textInputEdtLastName, textInputExpiration, textInputSecurityCode);
        }
        // getResourceName returns the full package:type/entry form, which is why the message can
        // name the missing view rather than print a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
