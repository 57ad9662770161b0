/*
 * Fills one hotel-review list item from a feedback cursor row, picking what to do from the target
 * view's id rather than from the column. For the name, address and date views, the view is hidden
 * first and made visible only when there is something to show, so an empty value leaves it hidden
 * instead of keeping its old content. The address joins the bound city column with a country
 * column that is read by name from the same row. The review image picks one of two thumb drawables
 * from an integer flag, and the two comment fields get a localized prefix.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.Functions;
import com.dalnedor.util.TimeUtils;

public class BinderMLHHotelFeedback implements AltCursorAdapter.ViewBinder {

    /**
     * Used only to look up the prefix strings for the positive and negative comment fields.
     */
    public Context mContext;

    public BinderMLHHotelFeedback(Context context) {
        this.mContext = context;
    }

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {

        // columnIndex is whichever column the adapter mapped to this view; view ids with no case
        // are left untouched, but the method still returns true.
        switch (view.getId()) {
            case R.id.txtCustomerName:
                TextView txtCustomerName = ((TextView) view);
                // TextUtils.isEmpty treats null as empty, so a null name keeps the view GONE; a
                // name made only of spaces passes the check and is shown as empty text after
                // trimming.
                txtCustomerName.setVisibility(View.GONE);

                String customerName = cursor.getString(columnIndex);
                if (!TextUtils.isEmpty(customerName)) {
                    Functions.setTextFromHtmlString(txtCustomerName, customerName.trim(), false);
                    txtCustomerName.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.txtCustomerAddress:
                TextView txtCustomerAddress = ((TextView) view);
                txtCustomerAddress.setVisibility(View.GONE);

                StringBuilder txt = new StringBuilder();
                String customerCity = cursor.getString(columnIndex);
                // The bound column holds the city; the country comes from a fixed-named column in
                // the same row, whatever view is being bound.
                String customerCountry = cursor.getString(cursor.getColumnIndex("mlh_hotel_feedback_customer_country"));

                if (!TextUtils.isEmpty(customerCity)) {
                    txt.append(customerCity);
                }

                if (!TextUtils.isEmpty(customerCountry)) {
                    // The separator is added only when a city was appended first: "Lyon" and
                    // "France" give "Lyon, France", and a lone country gives "France".
                    if (txt.length() > 0)
                        txt.append(", ");

                    txt.append(customerCountry);
                }

                // The text is empty only when both city and country are null or empty.
                if (!TextUtils.isEmpty(txt.toString())) {
                    txtCustomerAddress.setText(txt.toString());
                    txtCustomerAddress.setVisibility(View.VISIBLE);

                } else {
                    txtCustomerAddress.setVisibility(View.GONE);

                }

                break;

            case R.id.txtDate:
                TextView txtCreationDate = ((TextView) view);
                txtCreationDate.setVisibility(View.GONE);

                long creationDate = cursor.getLong(columnIndex);
                // Zero or negative values count as no date and leave the view hidden.
                if (creationDate > 0) {
                    txtCreationDate.setText(TimeUtils.getFormattedDate(creationDate));
                    txtCreationDate.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.imgReview:
                ImageView imgContentIndicator = ((ImageView) ((ViewGroup) view.getParent()).findViewById(R.id.imgReview));
                int isPositive = cursor.getInt(columnIndex);


                // Only exactly 0 selects the negative thumb; any other value, such as 1 or 2,
                // shows the positive one.
                if (isPositive == 0) {
                    imgContentIndicator.setImageDrawable(view.getResources().getDrawable(R.drawable.mlh_icn_thumb_black_negative));
                } else {
                    imgContentIndicator.setImageDrawable(view.getResources().getDrawable(R.drawable.mlh_icn_thumb_black));
                }

                break;

            case R.id.txtContentPositive:
                TextView txtContentPositive = ((TextView) view);

                String contentPositive = cursor.getString(columnIndex);
                if (!TextUtils.isEmpty(contentPositive)) {
                    // The shown text is the resource prefix, one space, then the trimmed comment.
                    txtContentPositive.setText(mContext.getString(R.string.mlh_review_item_enjoyed_most) + " " + contentPositive.trim());
                    txtContentPositive.setVisibility(View.VISIBLE);
                } else {
                    txtContentPositive.setVisibility(View.GONE);
                }


                break;

            // Unlike the name, address and date cases, the two comment fields set visibility in
            // both branches instead of hiding first.
            case R.id.txtContentNegative:
                TextView txtContentNegative = ((TextView) view);

                String contentNegative = cursor.getString(columnIndex);
                if (!TextUtils.isEmpty(contentNegative)) {
                    txtContentNegative.setText(mContext.getString(R.string.mlh_review_item_other_comments) + " " + contentNegative.trim());
                    txtContentNegative.setVisibility(View.VISIBLE);
                } else {
                    txtContentNegative.setVisibility(View.GONE);
                }

                break;


        }

        // Returns true for every view id, including ones no case handles.
        return true;

    }

    /**
     * Every row uses the same single view type, 0.
     */
    @Override
    public int getItemViewType(Cursor cursor, int position) {
        return 0;
    }

}
