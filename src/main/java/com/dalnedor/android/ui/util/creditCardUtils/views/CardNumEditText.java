package com.dalnedor.android.ui.util.creditCardUtils.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Card number field. Digits are shown in groups of four, at most 19 digits.
 */
public class CardNumEditText extends AppCompatEditText {

    private static final int MAX_DIGITS = 19;

    public CardNumEditText(Context context) {
        super(context);
        init();
    }

    public CardNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardNumEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The phone class lets the spaces between the groups through; a plain number field would drop them.
        setInputType(InputType.TYPE_CLASS_PHONE);
        // Room for the digits and the spaces between the groups.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_DIGITS + (MAX_DIGITS - 1) / 4)});
        addTextChangedListener(new TextWatcher() {
            private boolean formatting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                formatting = true;
                String digits = s.toString().replaceAll("[^0-9]", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i > 0 && i % 4 == 0) {
                        grouped.append(' ');
                    }
                    grouped.append(digits.charAt(i));
                }
                if (!grouped.toString().equals(s.toString())) {
                    s.replace(0, s.length(), grouped.toString());
                }
                formatting = false;
            }
        });
    }

    /**
     * The digits typed, without the spaces.
     */
    public String getCardNumber() {
        return getText() == null ? "" : getText().toString().replaceAll("[^0-9]", "");
    }
}
