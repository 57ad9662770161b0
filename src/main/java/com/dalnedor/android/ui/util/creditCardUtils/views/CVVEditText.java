package com.dalnedor.android.ui.util.creditCardUtils.views;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.dalnedor.android.ui.util.creditCardUtils.CardType;

/**
 * Security code field: hidden digits, as many as the card network uses.
 */
public class CVVEditText extends AppCompatEditText {

    public CVVEditText(Context context) {
        super(context);
        init();
    }

    public CVVEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CVVEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCardType(CardType.UNKNOWN_CARD);
    }

    /**
     * Limits the code to the network's length; until the network is known four digits fit.
     */
    public void setCardType(CardType cardType) {
        int length = cardType == CardType.UNKNOWN_CARD ? 4 : cardType.getSecurityCodeLength();
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }
}
