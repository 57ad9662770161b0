/*
 * An image view showing the icon of a card network. Each constructor resets it to the generic
 * card, and setCardType stores the type and swaps the image in one step, so getCardType matches
 * the image shown.
 */
package com.dalnedor.android.ui.util.creditCardUtils.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dalnedor.android.ui.util.creditCardUtils.CardType;

/**
 * The icon of the card network being typed; the generic card until the network is known.
 */
public class CardIcon extends AppCompatImageView {

    private CardType mCardType = CardType.UNKNOWN_CARD;

    public CardIcon(Context context) {
        super(context);
        setCardType(CardType.UNKNOWN_CARD);
    }

    public CardIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCardType(CardType.UNKNOWN_CARD);
    }

    public CardIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCardType(CardType.UNKNOWN_CARD);
    }

    public void setCardType(CardType cardType) {
        // Null falls back to the unknown card, so getCardType never returns null.
        mCardType = cardType != null ? cardType : CardType.UNKNOWN_CARD;
        setImageResource(mCardType.getIconResId());
    }

    public CardType getCardType() {
        return mCardType;
    }
}
