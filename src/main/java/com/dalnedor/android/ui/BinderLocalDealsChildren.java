/*
 * Binds the child rows of a local deal and tracks how many vouchers the user picks on each row,
 * keyed by cursor position in a SparseIntArray that getQuantity returns as the same live instance.
 * Binding the sold-out column on an available row calls initCount, which installs minus and plus
 * listeners that keep the count between 0 and maxQuantity. In AliPay mode only one row may be
 * chosen: selectItem holds that row's position or -1, the other rows are greyed and locked, and
 * OnRefreshNeeded is called when a choice starts or ends so the list can rebind.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.database.Cursor;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.kahuna.sdk.KahunaAnalytics;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AltCursorAdapter;

public class BinderLocalDealsChildren implements AltCursorAdapter.ViewBinder {

	/**
	 * This is the upper bound for one row's count, so plus stops at 20.
	 */
	int maxQuantity = 20;
	Context context;
	/**
	 * Holds the position of the chosen row in AliPay mode, or -1 when no row is chosen.
	 */
	int selectItem = -1;
	SparseIntArray quantityHashMap;
	OnRefreshNeededListner mCallback;
	boolean iSalipayMode = false;

	public BinderLocalDealsChildren(Context context,
			OnRefreshNeededListner callback, boolean isAliPayMode) {
		this.context = context;
		this.quantityHashMap = new SparseIntArray();
		this.mCallback = callback;
		this.iSalipayMode = isAliPayMode;
	}

	public SparseIntArray getQuantity() {
		return this.quantityHashMap;
	}

	@Override
	public boolean setViewValue(View view, Cursor cursor, int columnIndex) {

		switch (view.getId()) {
		case R.id.local_deal_headline:

			TextView tvName = (TextView) view;

			// The sold-out flag is looked up by column name, because this case is bound to the
			// headline column.
			int sold_out = cursor.getInt(cursor
					.getColumnIndex("local_deal_selling_bool"));
			String headline = addPriceIfMissing(cursor.getString(columnIndex),
					cursor);

			if (!TextUtils.isEmpty(headline)) {
				tvName.setText(Html.fromHtml(headline));
			}

			// A flag of 0 greys the headline. Once AliPay mode has a chosen row, every other row
			// is greyed as well.
			if (sold_out == 0
					|| (iSalipayMode && selectItem != -1 && cursor
							.getPosition() != selectItem)) {
				tvName.setTextColor(MyApp.getContext().getResources()
						.getColor(R.color.sold_out_gray));
			} else {
				tvName.setTextColor(MyApp.getContext().getResources()
						.getColor(R.color.text_primary));
			}

			break;

		case R.id.local_deal_sold_out:

			sold_out = cursor.getInt(columnIndex);
			TextView tvSoldOut = (TextView) view;
			// A flag of 0 shows the sold-out label and makes the quantity control invisible while
			// keeping its space.
			if (sold_out == 0) {
				tvSoldOut.setVisibility(View.VISIBLE);
				((ViewGroup) view.getParent()).findViewById(
						R.id.local_deal_quantity).setVisibility(View.INVISIBLE);
			} else if (iSalipayMode && selectItem != -1
					&& cursor.getPosition() != selectItem) {
				// When another row is chosen in AliPay mode, the control stays visible but both
				// buttons are locked and tinted and the count reads "0". The stored count for this
				// position is not changed.
				tvSoldOut.setVisibility(View.GONE);
				((ViewGroup) view.getParent()).findViewById(
						R.id.local_deal_quantity).setVisibility(View.VISIBLE);

				ImageView imgMinus = (ImageView) ((ViewGroup) view.getParent())
						.findViewById(R.id.quantity_minus);
				imgMinus.setClickable(false);

				imgMinus.setColorFilter(context.getResources().getColor(
						R.color.text_secondary));

				ImageView imgPlus = (ImageView) ((ViewGroup) view.getParent())
						.findViewById(R.id.quantity_plus);
				imgPlus.setClickable(false);
				imgPlus.setColorFilter(context.getResources().getColor(
						R.color.text_secondary));

				((TextView) ((ViewGroup) view.getParent())
						.findViewById(R.id.quantity_value))
						.setTextColor(context.getResources().getColor(
								R.color.text_secondary));
				((TextView) ((ViewGroup) view.getParent())
						.findViewById(R.id.quantity_value)).setText("0");
			} else {
				((ViewGroup) view.getParent()).findViewById(
						R.id.local_deal_quantity).setVisibility(View.VISIBLE);
				tvSoldOut.setVisibility(View.GONE);

				ImageView imgMinus = (ImageView) ((ViewGroup) view.getParent())
						.findViewById(R.id.quantity_minus);

				imgMinus.setClickable(true);
				imgMinus.clearColorFilter();
				ImageView imgPlus = (ImageView) ((ViewGroup) view.getParent())
						.findViewById(R.id.quantity_plus);
				imgPlus.setClickable(true);
				imgPlus.clearColorFilter();
				((TextView) ((ViewGroup) view.getParent())
						.findViewById(R.id.quantity_value))
						.setTextColor(context.getResources().getColor(
								R.color.black));
				// Only rows that can still be edited get fresh listeners and their stored count.
				initCount((ViewGroup) view.getParent(), cursor.getPosition());
			}
			break;

		default:
			break;
		}

		return true;

	}

	@Override
	public int getItemViewType(Cursor cursor, int position) {
		return 0;
	}

	/**
	 * Listeners are set again on each bind and capture position, so they read and write the count
	 * of the row most recently bound to these views.
	 */
	public void initCount(ViewGroup viewGroup, final int position) {
		View decrease = viewGroup.findViewById(R.id.quantity_minus);

		final EditText et = (EditText) viewGroup
				.findViewById(R.id.quantity_value);

		int quantity = quantityHashMap.get(position, 0);

		et.setText(Integer.toString(quantity));

		decrease.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				KahunaAnalytics.trackEvent("select_voucher_number");
				int quantity = quantityHashMap.get(position, 0);

				// Take a count of 1 going to 0: this clears selectItem, and in AliPay mode the
				// block below briefly sets it to this position, resets it to -1 and calls the
				// listener so the other rows unlock. A count of 3 going to 2 on the chosen row
				// leaves selectItem set and makes no refresh call.
				if (quantity > 0) {
					et.setText(Integer.toString(quantity - 1));
					quantityHashMap.put(position, quantity - 1);
					if (quantity - 1 == 0)
						selectItem = -1;

					if (iSalipayMode && selectItem == -1) {
						selectItem = position;

						if (quantity - 1 == 0)
							selectItem = -1;

						if (mCallback != null)
							mCallback.OnRefreshNeeded();

					}
				}

			}
		});

		View increase = viewGroup.findViewById(R.id.quantity_plus);
		increase.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				KahunaAnalytics.trackEvent("select_voucher_number");
				int quantity = quantityHashMap.get(position, 0);

				if (quantity < maxQuantity) {

					et.setText(Integer.toString(quantity + 1));
					quantityHashMap.put(position, quantity + 1);

					// In AliPay mode, the first step up on any row makes it the chosen row and
					// asks for a refresh so the others grey out. Later steps on that row make no
					// refresh call.
					if (iSalipayMode && selectItem == -1) {
						selectItem = position;
						
						if (mCallback != null)
							mCallback.OnRefreshNeeded();

					}
				}

			}
		});

	}

	/**
	 * When the headline lacks "--", the price text from the local_deal_price_text column is put in
	 * front, so "Spa day" with price "$20" becomes "$20 -- Spa day". The headline must not be
	 * null, because contains is called on it.
	 */
	public String addPriceIfMissing(String headline, Cursor cursor) {

		if (!headline.contains("--")) {

			String prince = cursor.getString(cursor
					.getColumnIndex("local_deal_price_text"));
			headline = prince + " -- " + headline;
		}

		return headline;
	}

	public interface OnRefreshNeededListner {
		public void OnRefreshNeeded();
	}

}
