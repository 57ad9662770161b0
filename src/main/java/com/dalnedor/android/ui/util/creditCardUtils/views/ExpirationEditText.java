/*
 * A date field capped at five characters. It inserts a slash after two typed month digits and
 * splits the text on that slash to give the month and the year. The watcher records the length
 * before each edit, so the slash is added only when the text grows to two characters. getMonth and
 * getYearForWS both parse the current text through parts.
 */
package com.dalnedor.android.ui.util.creditCardUtils.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Expiry date field in the form MM/YY; the slash is added after the month.
 */
public class ExpirationEditText extends AppCompatEditText {

    public ExpirationEditText(Context context) {
        super(context);
        init();
    }

    public ExpirationEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpirationEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        addTextChangedListener(new TextWatcher() {
            // Guards against re-entry, because appending the slash fires afterTextChanged again.
            private boolean formatting;
            private int lengthBefore;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Deleting from "07/" to "07" leaves lengthBefore at 3, so the slash is not added
                // back straight away.
                lengthBefore = s.length();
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
                // Two month digits typed: the slash follows. Deleting is left alone.
                if (s.length() == 2 && lengthBefore < 2 && s.toString().matches("[0-9]{2}")) {
                    s.append('/');
                }
                formatting = false;
            }
        });
    }

    /**
     * The month as typed, e.g. "07" for "07/27"; "" when there is none.
     */
    public String getMonth() {
        String[] parts = parts();
        return parts.length >= 1 ? parts[0].trim() : "";
    }

    /**
     * The two-digit year the card services take, e.g. "27" for "07/27"; "" when there is none.
     */
    public String getYearForWS() {
        String[] parts = parts();
        // Text without a slash splits into one part. For example, "07" and also "07/" give one
        // part, because split drops the trailing empty string, so there is no year.
        if (parts.length < 2) {
            return "";
        }
        String year = parts[1].trim();
        // Only one or two digits pass. "07/2" gives "2", while a year such as "ab" gives "".
        return year.matches("[0-9]{1,2}") ? year : "";
    }

    private String[] parts() {
        String text = getText() == null ? "" : getText().toString();
        if (text.length() == 0) {
            return new String[0];
        }
        return text.split("/");
    }
}
