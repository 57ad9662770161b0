package com.dalnedor.android.ui.util.creditCardUtils;

import com.dalnedor.android.R;

import java.util.regex.Pattern;

/**
 * Card networks known by the card form: the number prefixes of each, its security code length and
 * its icon. fromCardNumber tells the network from the first digits typed.
 */
public enum CardType {
    VISA("Visa", "^4", 3, R.drawable.icon_cc_visa),
    MASTERCARD("MasterCard", "^(5[1-5]|2(2[2-9]|[3-6][0-9]|7[01]|720))", 3, R.drawable.icon_cc_mastercard),
    AMERICAN_EXPRESS("American Express", "^3[47]", 4, R.drawable.icon_cc_amex),
    DINERS_CLUB("Diners Club", "^3(0[0-5]|[689])", 3, R.drawable.icon_cc_dinersclub),
    DISCOVER("Discover", "^6(011|4[4-9]|5)", 3, R.drawable.icon_cc_discover),
    UNKNOWN_CARD("", null, 3, R.drawable.icon_credit_card_default);

    private final String friendlyName;
    private final Pattern prefix;
    private final int securityCodeLength;
    private final int iconResId;

    CardType(String friendlyName, String prefix, int securityCodeLength, int iconResId) {
        this.friendlyName = friendlyName;
        this.prefix = prefix != null ? Pattern.compile(prefix) : null;
        this.securityCodeLength = securityCodeLength;
        this.iconResId = iconResId;
    }

    /**
     * The name the card services use, e.g. "American Express"; "" for an unknown card.
     */
    public String getFriendlyName() {
        return friendlyName;
    }

    public int getSecurityCodeLength() {
        return securityCodeLength;
    }

    public int getIconResId() {
        return iconResId;
    }

    /**
     * The network of a card number, spaces allowed; UNKNOWN_CARD when no prefix matches.
     */
    public static CardType fromCardNumber(String number) {
        if (number == null) {
            return UNKNOWN_CARD;
        }
        String digits = number.replaceAll("[^0-9]", "");
        for (CardType type : values()) {
            if (type.prefix != null && type.prefix.matcher(digits).find()) {
                return type;
            }
        }
        return UNKNOWN_CARD;
    }
}
