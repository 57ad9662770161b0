/*
 * A vertical layout that inflates the card number field from its binding and checks what has been
 * typed. isCardNumValid takes the digits-only number and uses CardType to pick the network from
 * the prefix. It then checks the length that network allows and runs the Luhn checksum, and the
 * number is valid only if both pass.
 */
package com.dalnedor.android.ui.util.creditCardUtils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dalnedor.android.databinding.PkCardHolderBinding;
import com.dalnedor.android.ui.util.creditCardUtils.CardType;

/**
 * Holds the card number field and checks the number: a known length for its network and a valid
 * Luhn check digit.
 */
public class CardNumHolder extends LinearLayout {

    private PkCardHolderBinding binding;

    public CardNumHolder(Context context) {
        super(context);
        init();
    }

    public CardNumHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardNumHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        binding = PkCardHolderBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    public CardNumEditText getCardNumberEditText() {
        return binding.creditCardNo;
    }

    public String getCardNumber() {
        return binding.creditCardNo.getCardNumber();
    }

    public boolean isCardNumValid() {
        String number = getCardNumber();
        CardType type = CardType.fromCardNumber(number);
        int length = number.length();
        boolean lengthOk;
        // American Express needs exactly 15 digits and Diners Club 14 to 19. Every other network,
        // the unknown card included, takes 13 to 19.
        switch (type) {
            case AMERICAN_EXPRESS:
                lengthOk = length == 15;
                break;
            case DINERS_CLUB:
                lengthOk = length >= 14 && length <= 19;
                break;
            default:
                lengthOk = length >= 13 && length <= 19;
                break;
        }
        return lengthOk && passesLuhn(number);
    }

    /**
     * Starting from the rightmost digit, every second digit is doubled, and 9 is subtracted when
     * the result is above 9. The total must be a multiple of 10. For 79927398713 the sum is 70, so
     * it passes.
     */
    private static boolean passesLuhn(String number) {
        int sum = 0;
        boolean doubleIt = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubleIt) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubleIt = !doubleIt;
        }
        // An empty number sums to 0 and would pass, so it is rejected here.
        return number.length() > 0 && sum % 10 == 0;
    }
}
