/*
 * A vertical layout that inflates the whole card form from its binding and keeps the
 * network-dependent views in step with the card number. Each change to the number field runs
 * CardType.fromCardNumber on its text. The result goes to both the icon and the security code
 * field, so the icon and the code length limit follow the network as soon as its prefix is
 * recognised. The getters hand out the bound child views.
 */
package com.dalnedor.android.ui.util.creditCardUtils.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dalnedor.android.databinding.PkFieldHolderBinding;
import com.dalnedor.android.ui.util.creditCardUtils.CardType;

/**
 * The card form: number, network icon, holder's first and last name, expiry date and security
 * code. Typing the number updates the icon and the security code length.
 */
public class FieldHolder extends LinearLayout {

    private PkFieldHolderBinding binding;

    public FieldHolder(Context context) {
        super(context);
        init();
    }

    public FieldHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FieldHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        binding = PkFieldHolderBinding.inflate(LayoutInflater.from(getContext()), this);
        // The number field inserts spaces between groups, and fromCardNumber strips them, so "4111
        // 1111" and "41111111" give the same type.
        binding.cardNumHolder.getCardNumberEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                CardType type = CardType.fromCardNumber(s.toString());
                binding.cardIcon.setCardType(type);
                // An unknown prefix allows four code digits. A known prefix allows its network's
                // length, for example four for American Express and three for Visa.
                binding.securityCode.setCardType(type);
            }
        });
    }

    public CardNumHolder getCardNumHolder() {
        return binding.cardNumHolder;
    }

    public CardIcon getCardIcon() {
        return binding.cardIcon;
    }

    public ExpirationEditText getExpirationEditText() {
        return binding.expiration;
    }

    public CVVEditText getCVVEditText() {
        return binding.securityCode;
    }

    public EditText getmFirstName() {
        return binding.edtFirstName;
    }

    public EditText getmLastName() {
        return binding.edtLastName;
    }
}
