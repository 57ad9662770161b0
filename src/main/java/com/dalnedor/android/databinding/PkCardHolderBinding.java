/*
 * Binds the pk_card_holder layout straight into a caller-supplied parent, exposing the
 * CardNumEditText creditCardNo and the TextInputLayout textInputCreditCardNo. The parent itself
 * becomes the binding's root, so inflate is the only entry point that also creates views, while
 * bind can be used on a parent that already holds them.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.creditCardUtils.views.CardNumEditText;

public final class PkCardHolderBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final CardNumEditText creditCardNo;

    @NonNull
    public final TextInputLayout textInputCreditCardNo;

    private PkCardHolderBinding(@NonNull View rootView, @NonNull CardNumEditText creditCardNo,
            @NonNull TextInputLayout textInputCreditCardNo) {
        this.rootView = rootView;
        this.creditCardNo = creditCardNo;
        this.textInputCreditCardNo = textInputCreditCardNo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no overload without a parent, because inflation here always adds the children into
     * an existing ViewGroup.
     */
    @NonNull
    public static PkCardHolderBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, and bind then searches all of parent's
        // children, including any it held before, so the parent, not a new view, is the binding's
        // root.
        inflater.inflate(R.layout.pk_card_holder, parent);
        return bind(parent);
    }

    @NonNull
    public static PkCardHolderBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.credit_card_no;
            CardNumEditText creditCardNo = ViewBindings.findChildViewById(rootView, id);
            if (creditCardNo == null) {
                break missingId;
            }

            id = R.id.textInput_credit_card_no;
            TextInputLayout textInputCreditCardNo = ViewBindings.findChildViewById(rootView, id);
            if (textInputCreditCardNo == null) {
                break missingId;
            }

            return new PkCardHolderBinding(rootView, creditCardNo, textInputCreditCardNo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
