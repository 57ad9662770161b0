/*
 * Fills the views of one hotel room-rate list row from a cursor, with setViewValue called once per
 * mapped view and branching on the view id. Depending on the view, it sets trimmed text, builds
 * bullet lists from HTML or JSON, loads a sized room image or wires the book button. Rows for the
 * same room are grouped by peeking at the neighbouring cursor rows and then moving back. Every
 * call also reads the row's quote id and average nightly price, which the book button's click
 * handler captures.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AdapterLDTextList;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.util.DisplayHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BinderMLHHotelRoomsRates implements AltCursorAdapter.ViewBinder {
	private final Context context;
	private final float mDensity;
	/**
	 * One downloader serves every row bound by this binder.
	 */
	private final ImageDownloader mImageDownloader = new ImageDownloader();
	private final WindowManager wm;
	private final Display display;
	/**
	 * May be null; the click handler checks it before calling.
	 */
	private OnBookButtonClickListener bookButtonClickListener;

	public interface OnBookButtonClickListener {
		void onBookButtonClickListener(String quoteId, String totalPrice);
	}

	/**
	 * 
	 * @param context
	 *            Context to download any possible images
	 */
	public BinderMLHHotelRoomsRates(Context context,
			OnBookButtonClickListener bookButtonClickListener) {
		this.context = context;
		this.bookButtonClickListener = bookButtonClickListener;
		// Screen density handed to the image downloader for scaling.
		this.mDensity = context.getResources().getDisplayMetrics().density;
		wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = wm.getDefaultDisplay();
	}

	@Override
	public boolean setViewValue(final View view, Cursor cursor, int columnIndex) {
		// Both are read on every call, whatever the view; they are final so the anonymous click
		// listener below can capture this row's values.
		final String quoteId;
		final String totalPriceConverted;
		quoteId = cursor.getString(cursor
				.getColumnIndex("mlh_hotel_rooms_quote_id"));
		totalPriceConverted = cursor
				.getString(cursor
						.getColumnIndex("mlh_hotel_rooms_average_nightly_price_including_taxes"));
		switch (view.getId()) {
		case R.id.txtRoomName:
			final TextView txtRoomName = (TextView) view;
			String name = cursor.getString(columnIndex);
			if (!TextUtils.isEmpty(name))
				txtRoomName.setText(name.trim());
			break;
		case R.id.llWhatsIncluded:
			String whatsIncludedAndWhen = cursor.getString(columnIndex);
			if (!TextUtils.isEmpty(whatsIncludedAndWhen)) {
				List<String> tagValues = new ArrayList<String>();
				// Each fragment keeps its own markup. For "<ul><li>A</li><li>B</li></ul>" the
				// pieces are "<ul><li>A", "<li>B" and "</ul>"; the last one has no text once the
				// HTML is stripped, so two bullets remain. The raw fragment, not the stripped
				// text, is what gets added.
				String[] liList = whatsIncludedAndWhen.split("</li>");
				for (String curr : liList) {
					String val = Html.fromHtml(curr).toString().trim();
					if (val.length() > 0)
						tagValues.add(curr);
				}
				LinearLayout llWhatsIncludedContent = (LinearLayout) view
						.findViewById(R.id.llWhatsIncludedContent);
				LinearLayout llWhatsIncluded = (LinearLayout) view;
				// Row views are reused, so old bullets are cleared before new ones are added.
				llWhatsIncludedContent.removeAllViews();
				AdapterLDTextList adapterLDTextList = new AdapterLDTextList(
						context, tagValues, R.drawable.ic_bullet_black, null,
						false, true);
				if (adapterLDTextList.getCount() > 0) {
					float density = 1;
					if (context != null)
						density = context.getResources().getDisplayMetrics().density;
					// Converts dp to pixels with rounding; at density 2, 6dp gives (int)(12 + 0.5)
					// = 12 px. Horizontal padding is always 0.
					int paddingHorizontal = (int) (0 * density + 0.5f);
					int paddingVertical = (int) (6 * density + 0.5f);
					for (int i = 0; i < adapterLDTextList.getCount(); i++) {
						View item = adapterLDTextList.getView(i, null, null);
						// The first bullet has no top padding and the last has no bottom padding.
						// A single bullet matches i == 0 first, so it gets only bottom padding.
						if (i == 0) {
							item.setPadding(paddingHorizontal, 0,
									paddingHorizontal, paddingVertical);
						} else if (i == adapterLDTextList.getCount() - 1) {
							item.setPadding(paddingHorizontal, paddingVertical,
									paddingHorizontal, 0);
						} else {
							item.setPadding(paddingHorizontal, paddingVertical,
									paddingHorizontal, paddingVertical);
						}
						llWhatsIncludedContent.addView(item);
					}
					llWhatsIncluded.setVisibility(View.VISIBLE);
				}
			} else {
				view.setVisibility(View.GONE);
			}
			break;
		case R.id.txtRoomDescriptionDialog:
			final TextView txtRoomDescription = (TextView) view;
			String roomDescription = cursor.getString(columnIndex);
			// The literal text "null", in any letter case, counts as no description.
			if (!TextUtils.isEmpty(roomDescription)
					&& !roomDescription.equalsIgnoreCase("null")) {
				txtRoomDescription.setText(Html.fromHtml(roomDescription
						.replace("<br>", "<br />").trim()));
				txtRoomDescription.setVisibility(View.VISIBLE);
			} else {
				txtRoomDescription.setVisibility(View.GONE);
			}
			break;
		case R.id.imgRoom:
			final ImageView iView = (ImageView) view;
			String imageUrl = cursor.getString(columnIndex);
			// The image's parent is shown only when the URL is non-empty and does not contain
			// "noImage"; otherwise the whole container is hidden.
			if (!TextUtils.isEmpty(imageUrl)
					&& (TextUtils.isEmpty(imageUrl) || !imageUrl
							.contains("noImage"))) {
				((ViewGroup) iView.getParent()).setVisibility(View.VISIBLE);
				// A comma-separated value lists several images; only the first is used.
				if (imageUrl.contains(",")) {
					imageUrl = imageUrl.split(",")[0];
				}

				mImageDownloader.getPicture(iView, imageUrl, 640, 320,
						mDensity, "/Android/data/com.dalnedor.android/cache/",
						-1);
				iView.setScaleType(ImageView.ScaleType.FIT_XY);
				// If no bitmap is on the view yet, the loading indicator is raised above it. This
				// needs the parent to be a RelativeLayout that holds intro_loading.
				if (!(iView.getDrawable() instanceof BitmapDrawable)) {
					RelativeLayout rl = (RelativeLayout) iView.getParent();
					rl.bringChildToFront(rl.findViewById(R.id.intro_loading));
				}

			} else {
				((ViewGroup) iView.getParent()).setVisibility(View.GONE);
			}
			// The 2:1 size is set even when the container is hidden. For example, a portrait width
			// of 1080 px gives a 1080 x 540 image.
			RelativeLayout.LayoutParams p1 = (RelativeLayout.LayoutParams) view
					.getLayoutParams();

			if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				p1.width = DisplayHelper.getWidth(display);
				p1.height = DisplayHelper.getWidth(display) / 2;
			} else {
				p1.width = DisplayHelper.getHeight(display);
				p1.height = DisplayHelper.getHeight(display) / 2;
			}
			p1.addRule(RelativeLayout.CENTER_HORIZONTAL);
			view.setLayoutParams(p1);
			break;
		case R.id.btnBookRoom:
			final Button txtBookRoom = (Button) view;
			final String fromPrice = cursor.getString(columnIndex);
			if (!TextUtils.isEmpty(fromPrice)) {
				// Joining the Spanned with a String turns it into plain text, so any HTML styling
				// is dropped from the button label.
				txtBookRoom.setText(Html.fromHtml(fromPrice.trim())
						+ context.getString(R.string.price_per_night));
			}
			final ViewGroup parent = (ViewGroup) txtBookRoom.getParent();
			View btnBookRoom = parent.findViewById(R.id.btnBookRoom);
			if (btnBookRoom != null) {
				// The listener is replaced on each bind so a reused button books the quote of the
				// row it now shows.
				btnBookRoom.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (bookButtonClickListener != null) {
							bookButtonClickListener.onBookButtonClickListener(
									quoteId, totalPriceConverted);
						}
					}
				});
			}

			break;
		case R.id.llRoomDetailsMLHHotelRoomsRates:
			// Room details are shown only for the first rate of a room; the
			// rate card background depends on whether the next row is the same room
			int curId = cursor.getInt(columnIndex);
			// With room ids 5, 5, 7: row 0 is shown; row 1 sees previous id 5, equal to its own,
			// and is hidden; row 2 sees 5, not 7, and is shown.
			if (cursor.getPosition() > 0) {
				int preId = 0;
				if (cursor.moveToPrevious()) {
					preId = cursor.getInt(columnIndex);
				}
				// Moves back to the row being bound, since the position checks below and the rest
				// of the binding read the cursor's current row.
				cursor.moveToNext();
				view.setVisibility((curId == preId) ? View.GONE : View.VISIBLE);
			} else {
				view.setVisibility(View.VISIBLE);
			}
			// Continuing the example, row 0's next id is 5, the same room, so it gets the middle
			// background; row 1's next id is 7, so it gets the bottom one, as does the last row.
			if (cursor.getPosition() == cursor.getCount() - 1) {

				((ViewGroup) view.getParent())
						.findViewById(R.id.llRateDetailsMLHHotelRoomsRates)
						.setBackgroundResource(R.drawable.card_bg_bottom);

			} else if (cursor.getPosition() < cursor.getCount() - 1) {
				int nextId = 0;
				if (cursor.moveToNext()) {
					nextId = cursor.getInt(columnIndex);
				}
				// Restores the cursor to the row being bound after peeking ahead.
				cursor.moveToPrevious();
				((ViewGroup) view.getParent())
						.findViewById(R.id.llRateDetailsMLHHotelRoomsRates)
						.setBackgroundResource(
								(curId == nextId) ? R.drawable.card_bg_middle
										: R.drawable.card_bg_bottom);
			}
			break;
		case R.id.txtRoomRateName:
			final TextView txtRoomRateName = (TextView) view;
			String ratename = cursor.getString(columnIndex);
			if (!TextUtils.isEmpty(ratename))
				txtRoomRateName.setText(ratename.trim());
			break;
		case R.id.txtRoomRatesDetails:
			final TextView txtRoomRateDescription = (TextView) view;
			String roomRateDescription = cursor.getString(columnIndex);
			if (!TextUtils.isEmpty(roomRateDescription)
					&& !roomRateDescription.equalsIgnoreCase("null")) {
				txtRoomRateDescription.setText(Html
						.fromHtml(roomRateDescription.replace("<br>", "<br />")
								.trim()));
				txtRoomRateDescription.setVisibility(View.VISIBLE);
			} else {
				txtRoomRateDescription.setVisibility(View.GONE);
			}
			break;
		case R.id.llVIPBenefits:
			String vipBenefits = cursor.getString(columnIndex);
			if (!TextUtils.isEmpty(vipBenefits)) {
				try {
					// The value must be a JSON array of objects that each carry a description key.
					// A parse error or a missing key jumps to the catch, leaving the view as it
					// was.
					JSONArray mVipBenefits = new JSONArray(vipBenefits);
					List<String> tagValues = new ArrayList<String>();
					for (int i = 0; i < mVipBenefits.length(); i++) {
						JSONObject curr = mVipBenefits.getJSONObject(i);
						String val = Html
								.fromHtml(
										curr.getString("mlh_hotel_vip_benefits_description"))
								.toString().trim();
						if (val.length() > 0)
							tagValues.add(curr
									.getString("mlh_hotel_vip_benefits_description"));
					}
					if (tagValues.size() > 0) {
						LinearLayout llWhatsIncludedContent = (LinearLayout) view
								.findViewById(R.id.llVIPBenefitsContent);
						LinearLayout llWhatsIncluded = (LinearLayout) view;
						llWhatsIncludedContent.removeAllViews();
						// The converted benefit amount is read as an integer and formatted into
						// the disclaimer text; the disclaimer is shown only when the amount is
						// above zero.
						int value = cursor
								.getInt(cursor
										.getColumnIndex("mlh_hotel_rooms_vip_benefits_converted_amount"));
						if (value > 0) {
							((TextView) view
									.findViewById(R.id.txtFreeExtraDisclaimer))
									.setText(String
											.format(view.getContext()
													.getString(
															R.string.vip_benefits_room_rates),
													value));
							view.findViewById(R.id.txtFreeExtraDisclaimer)
									.setVisibility(View.VISIBLE);
						} else {
							view.findViewById(R.id.txtFreeExtraDisclaimer)
									.setVisibility(View.GONE);
						}
						AdapterLDTextList adapterLDTextList = new AdapterLDTextList(
								context, tagValues,
								R.drawable.ic_bullet_black, null, false, true);
						if (adapterLDTextList.getCount() > 0) {
							float density = 1;
							if (context != null)
								density = context.getResources()
										.getDisplayMetrics().density;
							int paddingHorizontal = (int) (0 * density + 0.5f);
							int paddingVertical = (int) (6 * density + 0.5f);
							for (int i = 0; i < adapterLDTextList.getCount(); i++) {
								View item = adapterLDTextList.getView(i, null,
										null);
								if (i == 0) {
									item.setPadding(paddingHorizontal, 0,
											paddingHorizontal, paddingVertical);
								} else if (i == adapterLDTextList.getCount() - 1) {
									item.setPadding(paddingHorizontal,
											paddingVertical, paddingHorizontal,
											0);
								} else {
									item.setPadding(paddingHorizontal,
											paddingVertical, paddingHorizontal,
											paddingVertical);
								}
								llWhatsIncludedContent.addView(item);
							}
							llWhatsIncluded.setVisibility(View.VISIBLE);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			break;
		}
		// Returns true for every view id, including ids no case handles.
		return true;
	}

	@Override
	public int getItemViewType(Cursor cursor, int position) {
		// All rows use a single view type.
		return 0;
	}
}
