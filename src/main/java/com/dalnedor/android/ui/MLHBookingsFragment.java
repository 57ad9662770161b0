/*
 * Lists one set of hotel bookings from a cursor handed in by the host activity, and switches to a
 * single centered "no bookings" message when that cursor is empty. initUI builds both adapters and
 * hides the list. initBookingsUI picks the adapter, reapplies any saved scroll state and shows the
 * list. Tapping a row opens MLHBookingActivity for that booking's id and reference and tears down
 * the two booking cursor loaders. A successful result from that screen makes a hosting MLHActivity
 * pass the result on and finish.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.loader.app.LoaderManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.AltTextView;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.android.ui.util.MergeAdapter;

public class MLHBookingsFragment extends MLHListFragment {

	private AltCursorAdapter bookingsAdapter;
	private BaseAdapter mAdapter;
	private Parcelable listState;

	public static MLHBookingsFragment newInstance() {
		// The arguments bundle stays empty; in this code the fragment's data arrives only through
		// initBookingsUI.
		Bundle _args = new Bundle();
		MLHBookingsFragment fragment = new MLHBookingsFragment();
		fragment.setArguments(_args);
		return fragment;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Reads the booking id and reference from the row at the clicked position.
		Cursor c = (Cursor) l.getItemAtPosition(position);
		int bookingId = c.getInt(c.getColumnIndex("mlh_bookings_id"));
		String bookingReference = c.getString(c.getColumnIndex("mlh_bookings_booking_reference"));
		Bundle bundle = new Bundle();
		bundle.putInt("com.dalnedor.android.ui.MLHListFragment.bookingId", bookingId);
		bundle.putString("com.dalnedor.android.ui.MLHListFragment.bookingReference", bookingReference);
		bundle.putBoolean("com.dalnedor.android.ui.MLHListFragment.isForBookingConfirmation", false);
		Intent intent = new Intent(getActivity(), MLHBookingActivity.class);
		intent.putExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", bundle);
		intent.putExtra("key_is_from_mybookings", true);
		intent.setAction("app.activity.action.BACK");
		// The request code is what onActivityResult below checks before finishing the host.
		startActivityForResult(intent, MLHActivity.REQUEST_CODE_MLH_ACTIVITY);
		// Each destroy is guarded by getLoader, so an id that this fragment's loader manager does
		// not hold is skipped.
		LoaderManager lm = getLoaderManager();
		if (lm.getLoader(LoaderIds.CURSOR_MLH_HOTEL_BOOKINGS_CURRENT) != null) {
			lm.destroyLoader(LoaderIds.CURSOR_MLH_HOTEL_BOOKINGS_CURRENT);
		}
		if (lm.getLoader(LoaderIds.CURSOR_MLH_HOTEL_BOOKINGS_PAST) != null) {
			lm.destroyLoader(LoaderIds.CURSOR_MLH_HOTEL_BOOKINGS_PAST); 
		}
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Kept rather than applied here; initBookingsUI reapplies it after setting the
			// adapter.
			listState = savedInstanceState.getParcelable("com.dalnedor.android.ui.MLHListFragment.listState");
		}
		super.onViewStateRestored(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the list view's own scroll state under the same key that onViewStateRestored
		// reads.
		outState.putParcelable("com.dalnedor.android.ui.MLHListFragment.listState", getListView().onSaveInstanceState());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Same check as the host activity, but the host is only finished when it is an
		// MLHActivity.
		if ( requestCode == MLHActivity.REQUEST_CODE_MLH_ACTIVITY && resultCode == Activity.RESULT_OK
				&& getActivity() != null && getActivity() instanceof MLHActivity ) {
			((MLHActivity)getActivity()).returnActivityResult();
			getActivity().finish();
		} else {
			super.onActivityResult(requestCode, resultCode, data);			
		}
	}

	@Override
	protected void initUI() {
		getListView().setItemsCanFocus(false);
		// The merge adapter holds only the empty-state message view.
		mAdapter = new MergeAdapter();
		AltTextView tv = new AltTextView(getActivity());
		tv.setTextColor(getResources().getColor(R.color.text_primary));
		tv.setFont(getActivity(), "Roboto-Regular.ttf");
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		tv.setLayoutParams(params);
		// Padding is given in raw pixels, while the text size below is in sp.
		tv.setPadding(30, 30, 30, 0);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		tv.setGravity(Gravity.CENTER);
		tv.setText(getString(R.string.no_bookings_found));
		((MergeAdapter) mAdapter).addView(tv);
		// Starts with a null cursor. Each column maps by position to the view id at the same
		// index, and the binder below fills those views.
		bookingsAdapter = new AltCursorAdapter(getActivity(),
				new int[] { R.layout.mlh_bookings_item },
				null,
				new String[] { "mlh_bookings_hotel_name",
							   "mlh_bookings_hotel_star_rating",
							   "mlh_bookings_average_nightly_price",
							   "mlh_bookings_check_in_date",
							   "mlh_bookings_check_out_date",
							   "mlh_bookings_photo_url" },
				new int[] { R.id.txtHotelName,
							R.id.rbHotel,
							R.id.txtTotalPrice,
							R.id.txtCheckInDate,
							R.id.txtCheckOutDate,
							R.id.imgBooking });

		bookingsAdapter.setViewBinder(new BinderMLHHotelBookings(getActivity()));
		setListAdapter(bookingsAdapter);
		// The list stays hidden until initBookingsUI delivers a cursor.
		setListShown(false);
		int white = getResources().getColor(android.R.color.white);
		getListView().setCacheColorHint(white);
		getListView().setBackgroundColor(white);
		getListView().setSelector(R.drawable.list_selector_holo_dark);
		getListView().setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider)));
		getListView().setDividerHeight(1);
	}
	
	public void initBookingsUI(Cursor c) {
		// An empty cursor (count 0) switches to the message adapter and is not given to
		// bookingsAdapter, which keeps whatever cursor it had.
		if (c.getCount() <= 0) {
			setListAdapter(mAdapter);
		} else {
			setListAdapter(bookingsAdapter);
			bookingsAdapter.swapCursor(c);
			bookingsAdapter.notifyDataSetChanged();
		}
		// listState is never cleared, so every later delivery reapplies the same saved position.
		if (listState != null) {
			getListView().onRestoreInstanceState(listState);
		}
		if (getActivity() != null) {
			// setListShown is posted to the UI thread and skipped when the fragment has no
			// activity.
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					setListShown(true);
				}
			});
		}
	}

	@Override
	public boolean canScrollVertically(int direction) {
        // Returns false when there is no list view instead of delegating.
        return getListView() != null && getListView().canScrollVertically(direction);
    }

}
