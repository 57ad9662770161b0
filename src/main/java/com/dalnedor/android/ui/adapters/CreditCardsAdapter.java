/*
 * Shows a list of saved payment cards in a RecyclerView and reports taps back through three
 * callback interfaces. For each row, onBindViewHolder reads the selected card id from default
 * SharedPreferences under a key suffixed with the card's site edition. It then reads the static
 * edit-mode flag on PaymentMethodActivity to choose between delete controls and a selection mark.
 * After that it fills the card text either as a masked number with holder name and expiry, or as a
 * plain payment-method name. The owning screen swaps the data through updateCardList and must
 * rebind rows after toggling edit mode, since the flag is only read during binding.
 */
package com.dalnedor.android.ui.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.PaymentMethodActivity;
import com.dalnedor.db.entity.CreditCardEntity;
import com.dalnedor.util.ImageUtils;

import java.util.List;

public class CreditCardsAdapter extends RecyclerView.Adapter<CreditCardsAdapter.ViewHolder> {

    /**
     * Holds the caller's list reference directly; updateCardList replaces it rather than copying
     * entries.
     */
    private List<CreditCardEntity> creditCardEntities;
    private final Context context;
    /**
     * Any of the three callbacks may be null, and every click handler checks for null before
     * calling it.
     */
    OnRemoveCard mOnRemoveCard;
    OnEditCard mOnEditCard;
    OnSelectCard mOnSelectCard;

    public CreditCardsAdapter(List<CreditCardEntity> creditCardEntities, Context context, OnRemoveCard mOnRemoveCard, OnEditCard mOnEditCard, OnSelectCard mOnSelectCard) {
        this.creditCardEntities = creditCardEntities;
        this.context = context;
        this.mOnEditCard = mOnEditCard;
        this.mOnRemoveCard = mOnRemoveCard;
        this.mOnSelectCard = mOnSelectCard;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching (false) because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.credit_card_item_list, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        TextView txtCardNo = holder.txtCardNo;
        TextView txtCardHolderName = holder.txtCardHolderName;
        TextView txtExpirationDate = holder.txtExpirationDate;
        ImageView imgCard = holder.imgCard;
        ImageView imgSelected = holder.imgSelected;
        TextView editCard = holder.editCard;
        ImageView deleteCard = holder.deleteCard;
        LinearLayout llTextFieldHolder = holder.llTextFieldHolder;
        CreditCardEntity entity = creditCardEntities.get(position);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

        // Zero is the fallback when nothing is stored or the read fails, so a card only shows as
        // selected if its id matches a stored non-zero value or is itself 0.
        int selectedCardId = 0;
        try {
            selectedCardId = sp.getInt("selectedCardNew" + entity.siteEdition, 0);
        } catch (Exception e) {
            // getInt throws when the key holds a non-int value; removing both per-edition keys
            // means the next bind reads the default 0 instead of failing again.
            SharedPreferences.Editor spe = sp.edit();
            spe.remove("lastDigits" + entity.siteEdition);
            spe.remove("selectedCardNew" + entity.siteEdition);
            spe.apply();
        }

        // The static flag is read on every bind, so rows already on screen keep their old controls
        // until they are rebound.
        if (PaymentMethodActivity.isEditMode) {
            imgSelected.setVisibility(View.GONE);
            editCard.setVisibility(View.INVISIBLE);
            deleteCard.setVisibility(View.GONE);
            // Only entries with last digits get a visible delete button and click handlers; other
            // entries keep delete hidden.
            if (!TextUtils.isEmpty(entity.last4Digits)) {
                deleteCard.setVisibility(View.VISIBLE);

                editCard.setOnClickListener(view -> {
                    if (mOnEditCard != null) {
                        mOnEditCard.onEditCardClick(entity, view);
                    }
                });

                deleteCard.setOnClickListener(view -> {
                    if (mOnRemoveCard != null) {
                        mOnRemoveCard.onRemoveCardClick(entity.customerPaymentObjectId, view);
                    }
                });
            }
        } else {
            editCard.setVisibility(View.INVISIBLE);
            imgSelected.setVisibility(View.VISIBLE);
            deleteCard.setVisibility(View.GONE);

            // Integer.equals autoboxes selectedCardId, so this compares by value.
            if (entity.customerPaymentObjectId.equals(selectedCardId)) {
                imgSelected.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_cc_selected));
            } else {
                imgSelected.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_checkmark));
            }
        }

        if (!TextUtils.isEmpty(entity.last4Digits)) {
            llTextFieldHolder.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(entity.last4Digits)) {
                // Left-pads to four characters with zeros, e.g. "7" becomes "   7" and then
                // "0007"; values of four or more characters pass through unchanged.
                String formatted = String.format("%4s", entity.last4Digits).replace(' ', '0');
                txtCardNo.setText(formatted);
            }
            imgCard.setImageDrawable(ContextCompat.getDrawable(context, ImageUtils.getCardIcon(entity.paymentMethodId)));
            if (TextUtils.isEmpty(entity.cardHolder)) {
                txtCardHolderName.setText("");
            } else {
                txtCardHolderName.setText(entity.cardHolder);
            }
            // Expiry shows only when both parts are positive and is not zero-padded, so month 3
            // prints as "3/" followed by the year after the localized label.
            if (entity.expirationYear > 0 && entity.expirationMonth > 0) {
                txtExpirationDate.setText(String.format("%s %s", context.getString(R.string.credit_card_exp), entity.expirationMonth + "/" + entity.expirationYear));
            } else {
                txtExpirationDate.setText("");
            }
        } else {
            // Entries without last digits show their name instead; payment method ids 31 and 40
            // also hide the text block.
            if (entity.paymentMethodId != 31 && entity.paymentMethodId != 40) {
                llTextFieldHolder.setVisibility(View.VISIBLE);
            } else {
                llTextFieldHolder.setVisibility(View.GONE);
            }
            txtCardNo.setText(entity.creditCardName);
            imgCard.setImageDrawable(ContextCompat.getDrawable(context, ImageUtils.getCardIcon(entity.paymentMethodId)));
            txtCardHolderName.setText("");
            txtExpirationDate.setText("");
        }

        // The whole row reports selection, in edit mode as well.
        holder.itemView.setOnClickListener((view) -> {
            if (mOnSelectCard != null) {
                mOnSelectCard.onSelectCardClick(entity, view);
            }
        });

    }

    @Override
    public int getItemCount() {
        return creditCardEntities.size();
    }

    /**
     * notifyDataSetChanged redraws every row, which also picks up a changed edit-mode flag or
     * stored selection.
     */
    public void updateCardList(List<CreditCardEntity> creditCardEntities) {
        this.creditCardEntities = creditCardEntities;
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once per inflated row so binding reuses the references.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtCardNo;
        TextView txtCardHolderName;
        TextView txtExpirationDate;
        ImageView imgCard;
        ImageView imgSelected;
        TextView editCard;
        ImageView deleteCard;
        LinearLayout llTextFieldHolder;

        public ViewHolder(View itemView) {
            super(itemView);
            txtCardNo = itemView.findViewById(R.id.txtCardNo);
            txtCardHolderName = itemView.findViewById(R.id.txtCardHolderName);
            txtExpirationDate = itemView.findViewById(R.id.txtExpirationDate);
            imgCard = itemView.findViewById(R.id.imgCard);
            imgSelected = itemView.findViewById(R.id.imgSelected);
            editCard = itemView.findViewById(R.id.editCard);
            deleteCard = itemView.findViewById(R.id.deleteCard);
            llTextFieldHolder = itemView.findViewById(R.id.llTextFieldHolder);
        }
    }

    /**
     * Removal passes only the payment object id, while edit and select pass the whole entity.
     */
    public interface OnRemoveCard {
        void onRemoveCardClick(Integer customerPaymentObjectId, View view);
    }

    public interface OnEditCard {
        void onEditCardClick(CreditCardEntity entity, View view);
    }

    public interface OnSelectCard {
        void onSelectCardClick(CreditCardEntity entity, View view);
    }
}
