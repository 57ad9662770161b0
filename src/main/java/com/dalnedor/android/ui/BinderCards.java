/*
 * Binds saved credit card rows from a cursor to list item views: the selection mark, the masked
 * number, the brand icon, the holder name, the expiration date, and the delete and edit controls.
 * Which views appear depends on the static PaymentMethodActivity.isEditMode flag. In edit mode the
 * selection mark is hidden, and the delete and edit controls are shown and wired to their
 * callbacks. Otherwise the selection mark is shown and the controls are hidden. The selected card
 * is found by comparing each row's id with the "selectedCard" entry in the default shared
 * preferences.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.util.ImageUtils;

public class BinderCards implements AltCursorAdapter.ViewBinder {

    public Context mContext;
    OnEditCard mOnEditCard;
    OnRemoveCard mOnRemoveCard;
    /**
     * Overwritten from preferences every time a selection mark is bound, so it only holds the most
     * recent read.
     */
    String selectedCardId;
    SharedPreferences prefs;

    public interface OnRemoveCard {
        /**
         * Called with the row's user_credit_cards_id value and the delete icon that was tapped.
         */
        public void onRemoveCardClick(String cardId, View mView);
    }

    public interface OnEditCard {
        /**
         * Called with the row's user_credit_cards_id value and the edit text view that was tapped.
         */
        public void onEditCardClick(String cardId, View mView);
    }

    public BinderCards(Context context, OnRemoveCard mOnRemoveCard, OnEditCard mOnEditCard) {
        mContext = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        this.mOnEditCard = mOnEditCard;
        this.mOnRemoveCard = mOnRemoveCard;
    }

    @Override
    public boolean setViewValue(final View view, final Cursor cursor, int columnIndex) {
        switch (view.getId()) {
            case R.id.imgSelected:
                ImageView imgSelected = (ImageView) view;
                // Read again on each bind, so a selection saved elsewhere shows up the next time
                // the list is bound.
                selectedCardId = prefs.getString("selectedCard", "");
                final String cardId = cursor.getString(columnIndex); // This is also card ID
                if (PaymentMethodActivity.isEditMode) {
                    imgSelected.setVisibility(View.GONE);
                } else {
                    imgSelected.setVisibility(View.VISIBLE);
                    // The ids are compared without regard to case; the matching row gets
                    // ic_cc_selected, and every other row gets ic_checkmark.
                    if (cardId.equalsIgnoreCase(selectedCardId)) {
                        imgSelected.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_cc_selected));
                    } else {
                        imgSelected.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_checkmark));
                    }
                }
                break;

            case R.id.txtCardNo:
                TextView tvName = (TextView) view;
                String lastDigits = cursor.getString(columnIndex);
                // Pads the digits on the left with zeros to four characters, so "42" becomes "
                // 42" and then "0042"; longer values are kept whole.
                String lastDigitsFormatted = String.format("%4s", lastDigits).replace(' ', '0');
                // A row whose user_credit_cards_id reads as 0 shows an empty number instead of the
                // masked digits.
                if (cursor.getInt(cursor.getColumnIndex("user_credit_cards_id")) != 0) {
                    tvName.setText("****-" + lastDigitsFormatted);
                } else {
                    tvName.setText("");
                }

                break;
            case R.id.imgCard:
                String cardType = cursor.getString(columnIndex);
                ImageView cardImg = (ImageView) view;
                // A non-empty brand name is mapped to an icon by ImageUtils; an empty or null name
                // gets the default card icon.
                if (!TextUtils.isEmpty(cardType)) {
                    cardImg.setImageDrawable(mContext.getResources().getDrawable(ImageUtils.getCardIconByName(cardType)));
                } else {
                    cardImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_credit_card_default));
                }
                break;
            case R.id.txtCardHolderName:
                TextView txtHolderName = (TextView) view;
                String finalName = "";
                String cardHolderFirstNmae = cursor.getString(columnIndex);
                String cardHolderLastName = cursor.getString(cursor.getColumnIndex("user_credit_cards_lastName"));
                String cardHolderName = cursor.getString(cursor.getColumnIndex("user_credit_cards_holder"));
                // The holder column takes priority, and only when it is empty is the name built
                // from first and last: "Ann" plus empty gives "Ann", empty plus "Lee" gives "Lee",
                // and both give "Ann Lee".
                if (TextUtils.isEmpty(cardHolderName)) {
                    if (!TextUtils.isEmpty(cardHolderFirstNmae)) {
                        finalName = finalName + cardHolderFirstNmae;
                    }
                    if (!TextUtils.isEmpty(cardHolderLastName)) {
                        if (TextUtils.isEmpty(finalName)) {
                            finalName = cardHolderLastName;
                        } else {
                            finalName = finalName + " " + cardHolderLastName;
                        }
                    }
                } else {
                    finalName = cardHolderName;
                }
                if (TextUtils.isEmpty(finalName)) {
                    txtHolderName.setText("");
                } else {
                    txtHolderName.setText(finalName);
                }
                break;
            case R.id.txtExpirationDate:
                TextView txtExpirationDate = (TextView) view;
                String expirationDate = cursor.getString(columnIndex);
                // Dashes are treated as slashes and only the first two parts are kept, with a
                // one-digit month padded: "3-27" becomes "03/27", "12/27" stays the same, and
                // "1/2/3" becomes "01/2".
                expirationDate = expirationDate.replace("-", "/");
                String[] stringArray = expirationDate.split("/");
                if (stringArray.length < 2) {
                    // A value without a month and a year is shown as stored.
                } else if (stringArray[0].length() < 2) {
                    expirationDate = "0" + stringArray[0] + "/" + stringArray[1];
                } else {
                    expirationDate = stringArray[0] + "/" + stringArray[1];
                }
                // An empty value clears the text rather than showing the label on its own.
                if (!TextUtils.isEmpty(expirationDate)) {
                    txtExpirationDate.setText(mContext.getString(R.string.credit_card_exp) + " " + expirationDate);
                } else {
                    txtExpirationDate.setText("");
                }
                break;
            case R.id.deleteCard:
                final ImageView imgDelete = (ImageView) view;
                // The id is captured at bind time, so a later click reports this row even after
                // the cursor has moved on.
                final String cardidForRemoval = cursor.getString(cursor.getColumnIndex("user_credit_cards_id"));
                if (PaymentMethodActivity.isEditMode) {
                    imgDelete.setVisibility(View.VISIBLE);
                    imgDelete.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (mOnRemoveCard != null) {
                                mOnRemoveCard.onRemoveCardClick(cardidForRemoval, imgDelete);
                            }
                        }
                    });

                } else {
                    // Outside edit mode the icon is only hidden, and any listener set on an
                    // earlier bind stays attached.
                    imgDelete.setVisibility(View.GONE);

                }
                break;


            case R.id.editCard:
                final TextView txtEdit = (TextView) view;
                // The id is captured the same way as for removal, so the click refers to this
                // row's card.
                final String cardIdForEdit = cursor.getString(cursor.getColumnIndex("user_credit_cards_id"));
                if (PaymentMethodActivity.isEditMode) {
                    txtEdit.setVisibility(View.VISIBLE);
                    txtEdit.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (mOnEditCard != null) {
                                mOnEditCard.onEditCardClick(cardIdForEdit, txtEdit);
                            }
                        }
                    });

                } else {
                    txtEdit.setVisibility(View.GONE);

                }
                break;
        }

        /**
         * Must return true
         */
        return true;
    }

    @Override
    public int getItemViewType(Cursor cursor, int position) {
        // Every row uses the same single view type.
        return 0;
    }

}
