/*
 * Runs the dashboard's travel-deal carousel: a ViewPager that advances by itself and wraps around.
 * On resume it restarts a network loader. That loader fetches deals for the stored country, using
 * a coordinate from the current location, the country defaults or the country table. On success it
 * records the refresh time and starts a cursor loader over the stored home deals. The cursor feeds
 * MySliderAdapter, whose list is padded with a copy of the last deal in front and the first deal
 * at the end. A page listener moves the indicator dots and snaps from the padding pages to the
 * real ones, and a Handler runnable advances one page every 3000 ms.
 */
package com.dalnedor.android.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.app.LoaderManager.LoaderCallbacks;
import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.model.LatLng;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.android.ui.util.MyCarouselSlidePageView;
import com.dalnedor.model.CarouselItem;
import com.dalnedor.util.ApiLevel17;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.DisplayHelper;
import com.dalnedor.util.ImageUtils;
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.Utils;
import com.dalnedor.util.location.LocationUtil;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * This Fragment manages the Dashboard Carousel.
 * 
 */

public class DashboardCarouselFragment extends Fragment {

	public static final String TAG = "DashboardCarouselFragment";

	/**
	 * Static, so every instance of this fragment shares one value. It holds the zero-based index
	 * of the real deal on screen, which is the pager position minus one because position 0 is the
	 * wrap-around copy.
	 */
	public static int currentDeal = 0;
	/**
	 * Set to true once a cursor has been bound to the pager; no other line in this class writes
	 * it.
	 */
	public static boolean mInTouch = false;
	/**
	 * Reset to false in onActivityCreated and set to true after the first cursor load.
	 */
	protected static boolean alreadySent = false;
	public static int dealId = 0;
	public static String headlineTracking;

	/**
	 * Row count of the last deals cursor. The adapter's page count and the wrap-around jump both
	 * use nrDeals + 2.
	 */
	private int nrDeals = 0;

	private ViewPager myPager;

	private OnPageChangeListener mPageChangeListener;

	private Handler mHandler = new Handler();

	/**
	 * Last selected pager position, padding pages included; onPageScrollStateChanged reads it to
	 * decide whether to snap.
	 */
	public int currentPage = 1;

	private String trackingIds = "";

	Display display;
	boolean mIsShouldSendImpression = true;
	int originalRotation;

	/**
	 * Auto-advance step. If the pager has not been found yet, it looks it up and restarts the
	 * cursor loader. It then moves one page forward with animation and reschedules itself, so it
	 * keeps running until removeCallbacks is called. For example, from position 3 it selects 4 and
	 * sets currentDeal to 3.
	 */
	private Runnable mSliderRunnable = new Runnable() {

		@Override
		public void run() {
			if (getActivity() != null) {
				if (myPager == null) {
					try {
						myPager = (ViewPager) getView().findViewById(R.id.carousel_nav);
						// When getView() returns null, the NullPointerException is swallowed.
						// myPager then stays null and this tick does not advance.
						restartCursor();
					} catch (Exception e) {
					}

				}
			}
			if (myPager != null) {
				int pos = myPager.getCurrentItem();
				pos++;
				currentDeal = pos - 1;
				myPager.setCurrentItem(pos, true);
			}
			// Rescheduled even when no pager exists, so the runnable keeps polling every 3000 ms.
			mHandler.postDelayed(mSliderRunnable, 3000);
		}
	};

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tracking state is reset each time the host activity is created.
        trackingIds = "";
        alreadySent = false;
        // The rotation at creation is recorded so endingDueToConfigurationChanging can compare
        // against it later; "window" is the value of Context.WINDOW_SERVICE.
        display = ((WindowManager) getActivity().getSystemService("window")).getDefaultDisplay();
        originalRotation = display.getRotation();
        myCursorPagerAdapter = new MySliderAdapter();
    }

    /**
     * Returns true when the display's rotation differs from the one recorded in onActivityCreated.
     * onDetach and onSaveInstanceState use it alongside isChangingConfigurations.
     */
    public boolean endingDueToConfigurationChanging(){
        int newRotation = display.getRotation();
        return newRotation != originalRotation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dashboard_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final View carousel = view.findViewById(R.id.carousel);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Sizes the placeholder image to the width DisplayHelper reports and half that height, so
        // a width of 1080 gives 1080 by 540.
        carousel.findViewById(R.id.carousel_image_container_first).setLayoutParams(new RelativeLayout.LayoutParams(DisplayHelper.getWidth(display), DisplayHelper.getWidth(display) / 2));
        carousel.findViewById(R.id.carousel_image_first).setLayoutParams(new RelativeLayout.LayoutParams(DisplayHelper.getWidth(display), DisplayHelper.getWidth(display) / 2));
    }

	/**
	 * Builds pages from carouselItems, but getCount uses the fragment's nrDeals. The two agree
	 * only once onLoadFinished has set nrDeals and called swapCursor.
	 */
	private class MySliderAdapter extends PagerAdapter {

		private Cursor cursor = null;
		/**
		 * Starts empty, so pages created before data arrives get an empty Bundle.
		 */
		private CarouselItem[] carouselItems = new CarouselItem[0];

		/**
		 * Create a CarouselItem from the current cursor position.
		 * 
		 * @param cursor
		 *            Source data.
		 * @return CarouselItem from cursor position.
		 */
		private CarouselItem getItemFromCursor(Cursor cursor) {

			// Reads only the row the cursor is on now; the caller must position the cursor first.
			CarouselItem item = new CarouselItem();

			item.imageUrl = cursor.getString(cursor
					.getColumnIndex("travel_deal_home_image_url"));
			item.headline = cursor.getString(cursor
					.getColumnIndex("travel_deal_home_headline"));
			item.dealUrl = cursor.getString(cursor
					.getColumnIndex("travel_deal_home_url"));
			item.provider = cursor.getString(cursor
					.getColumnIndex("travel_deal_home_provider"));
			item.dealId = cursor.getInt(cursor
					.getColumnIndex("travel_deal_home_id"));
			item.dealLdId = cursor.getInt(cursor
					.getColumnIndex("travel_deal_home_ld_deal_id"));
			item.dealHotelId = cursor.getInt(cursor
					.getColumnIndex("travel_deal_home_hotel_id"));
			item.headlineTracking = cursor.getString(cursor
					.getColumnIndex("travel_deal_home_headline_tracking"));
			item.isDirectLink = cursor
					.getInt(cursor
							.getColumnIndex("travel_deal_home_direct_link"));
			// Every item carries the total row count, which is passed to each page as
			// travelDealNrDeals.
			item.nrDeals = cursor.getCount();
			return item;
		}

		// Builds the item list with the last item copied in front and the first item copied at the end,
		// so the pager can wrap around.
		private void populateListFromCursor() {
			// A null or empty cursor returns early and leaves the previous array in place, so
			// swapCursor(null) changes the cursor field but not the items.
			if (cursor == null || cursor.getCount() == 0) {
				return;
			}

			if (cursor.moveToFirst()) {
				// With rows A, B, C the array has length 5 and rows fill indices 1 to 3. Row A is
				// also copied to index 4, and when count reaches 2 (length - 3), C is copied to
				// index 0, giving C, A, B, C, A. With one row A the result is A, A, A.
				carouselItems = new CarouselItem[cursor.getCount() + 2];
				int count = 0;
				while (!cursor.isAfterLast()) {
					carouselItems[count + 1] = getItemFromCursor(cursor);
					if (count == 0) {
						// getItemFromCursor is called again, so each padding slot gets its own
						// CarouselItem object built from the same row.
						carouselItems[carouselItems.length - 1] = getItemFromCursor(cursor);
					}
					if (count == carouselItems.length - 3) {
						carouselItems[0] = getItemFromCursor(cursor);
					}
					count++;
					cursor.moveToNext();
				}
			}

		}

		/**
		 * Swap the data cursor and rebuild the items.
		 * 
		 * @param cursor
		 */
		public void swapCursor(Cursor cursor) {
			// Does not call notifyDataSetChanged. onLoadFinished calls setAdapter afterwards so
			// the pager picks up the rebuilt items.
			this.cursor = cursor;
			populateListFromCursor();
		}

		@Override
		public int getCount() {
			// Two padding pages are added to the real deals; with no deals loaded the pager still
			// reports 2 pages.
			return nrDeals + 2;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			Bundle b = new Bundle();
			// A position outside the array leaves the Bundle empty, and the page view is built
			// without deal data.
			if (carouselItems != null && !(carouselItems.length == 0)
					&& position < carouselItems.length) {
				CarouselItem item = carouselItems[position];
				b.putString("travelDealImageUrl", item.imageUrl);
				b.putString("travelDealHeadline", item.headline);
				b.putString("travelDealUrl", item.dealUrl);
				b.putString("travelDealProvider", item.provider);
				b.putInt("travelDealId", item.dealId);
				b.putInt("travelDealLdDealId", item.dealLdId);
				b.putInt("travelDealHotelDealId", item.dealHotelId);
				b.putString("travelDealHeadlineTracking", item.headlineTracking);
				b.putInt("travelDealIsDirectLink", item.isDirectLink);
				b.putInt("travelDealNrDeals", item.nrDeals);
			}
			MyCarouselSlidePageView sp = new MyCarouselSlidePageView(getActivity(), b,
					getActivity());
			container.addView(sp.getView());
			// The page's View is itself the key object, so isViewFromObject compares by identity
			// and destroyItem can remove it directly.
			return sp.getView();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

	}

	private MySliderAdapter myCursorPagerAdapter;

	/**
	 * Discards any existing cursor loader for the deals and queries again.
	 */
	public void restartCursor() {
		LoaderManager lm = getLoaderManager();
		lm.restartLoader(LoaderIds.CURSOR_TODAY_TRAVEL_DEALS, null, cursorCallbacks);
	}

	public ViewPager getViewPager() {
		return myPager;
	}

	/**
	 * Handles the network fetch. Only ASYNC_GET_TRAVEL_DEALS creates a loader; any other id
	 * returns null.
	 */
	private final LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderCallbacks<LoaderPayload>() {

		@Override
		public Loader<LoaderPayload> onCreateLoader(final int id, Bundle data) {
			AsyncLoader<LoaderPayload> loader = null;
			switch (id) {
			case LoaderIds.ASYNC_GET_TRAVEL_DEALS:
				loader = new AsyncLoader<LoaderPayload>(getActivity()) {

					@Override
					public LoaderPayload loadInBackground() {

						// Do network operation.
						//
						LoaderPayload ret;


                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                        // Country id defaults to 0 when none is stored.
                        int countryId = prefs.getInt("country",0);
						ServiceManager srvManager = ServiceManager.getInstance();
						try {
							Utils.printLogInfo("TRAVELDEALFR", "In load finish");

							// Coordinates are kept as strings starting at "0". The order of
							// sources is the current location if it is in the same country, then
							// CountryUtils for the country, then the country table row.
							String mLat = "0";
							String mLng = "0";
							if (LocationUtil.ifSameCountryWithCurrentLocation()) {
								LatLng location = LocationUtil.getCurentLocation();
								if (location != null) {
									mLat = Double.toString(location.latitude);
									mLng = Double.toString(location.longitude);
								}
							}

							if (Double.valueOf(mLat) == 0 && Double.valueOf(mLng) == 0) {
								LatLng mLatLng = CountryUtils.getLatLngForLocale(countryId);
								// The country table is queried only when CountryUtils also returns
								// 0, 0 for this country.
								if (mLatLng.latitude == 0 && mLatLng.longitude == 0) {
									String[] projection = { "_id",
											"country_id",
											"country_code",
											"country_default_locale",
											"country_latitude",
											"country_longitude", };

									String[] selectionArgs = { Integer.toString(countryId) };
									String selection = "country_id= ?";

									Cursor cursor = MyApp.getContext().getContentResolver().query(
											DB.Country.CONTENT_URI, projection, selection,
											selectionArgs, null);
									if (cursor != null) {
										if (cursor.getCount() > 0) {
											if (cursor.moveToFirst()) {
												// Values read from the table may be null or empty;
												// the checks below handle them.
												mLat = cursor.getString(cursor
														.getColumnIndex("country_latitude"));
												mLng = cursor
														.getString(cursor
																.getColumnIndex("country_longitude"));
											}
										}
										cursor.close();
									}
								} else {
									mLat = Double.toString(mLatLng.latitude);
									mLng = Double.toString(mLatLng.longitude);
								}
							}

							// Marks the coordinates invalid when either string is empty or "null",
							// when both are exactly 0, or when latitude exceeds 90 or longitude
							// exceeds 180 in absolute value. For example, "95.0", "10.0" is
							// invalid, and invalid coordinates are sent as 0, 0.
							boolean isValid = true;

							if (TextUtils.isEmpty(mLat) || "null".equalsIgnoreCase(mLat)
									|| TextUtils.isEmpty(mLng) || "null".equalsIgnoreCase(mLng)) {
								isValid = false;
							} else if (!TextUtils.isEmpty(mLat) && !TextUtils.isEmpty(mLng)
									&& Double.valueOf(mLat) == 0 && Double.valueOf(mLng) == 0) {
								isValid = false;
							}
							// A string that is not a number throws NumberFormatException from
							// parseDouble, and neither catch clause below handles that.
							if (isValid
									&& ((Math.abs(Double.parseDouble(mLat)) > 90) || (Math
											.abs(Double.parseDouble(mLng)) > 180))) {
								isValid = false;
							}
							// The stored userID is preferred. When it is below 1 the code falls
							// back to memberID, and it sends "0" if neither is set.
							int member_id = prefs.getInt("userID",0);
							if (member_id < 1) {
								member_id = prefs.getInt("memberID",0);
							}
							if (isValid) {
								// The payload carries no deal data. Status 0 only marks success,
								// and the deals are then read through the cursor loader.
								srvManager.getTravelDeals(countryId, 0,
										Double.parseDouble(mLat), Double.parseDouble(mLng),
										Integer.toString(member_id), true);
							} else {
								srvManager.getTravelDeals(countryId, 0, 0, 0,
										Integer.toString(member_id), true);
							}
							ret = new LoaderPayload(0);
						} catch (ConnectionException e) {
							// Status 1 carries reason -100 when the status code is 150 and 0
							// otherwise. A maintenance error gives status 2 with reason 1.
							ret = new LoaderPayload(1,
									e.getStatusCode() == 150 ? -100
											: 0);
						} catch (MaintenanceException e) {
							ret = new LoaderPayload(2, 1);
						}
						return ret;
					}
				};
				break;
			}
			return loader;
		}

		@Override
		public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload data) {
			switch (loader.getId()) {
			case LoaderIds.ASYNC_GET_TRAVEL_DEALS:
				// On success the GMT time in epoch milliseconds is stored as todayTopDealsRefresh;
				// refresh() reads it for its 30-second gate.
				if (data.getStatus() == 0) {
					// Restart Travel deals loader
                    LoaderManager lm = getLoaderManager();
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putLong("todayTopDealsRefresh", Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis());
                    edit.apply();
					// initLoader, unlike restartLoader, keeps an existing cursor loader and its
					// data.
					LoaderUtils.lastTakenTodayDeals = System.currentTimeMillis();
					// initLoader reuses an existing loader CURSOR_TODAY_TRAVEL_DEALS if there is one instead of querying
					// again.
					lm.initLoader(LoaderIds.CURSOR_TODAY_TRAVEL_DEALS, null,
							cursorCallbacks);
				} else {
					// Offline: show an error dialog offering a retry.
					if (!IntroActivity.isOnline()) {
                            // A failure while online shows nothing. Offline, reason 0 shows the
                            // dialog tagged dialog_error and any other reason shows
                            // dialog_error_timeout; both dialogs have the same listeners.
                            if (data.getReason() == 0) {
                                // Showing a dialog fragment from inside onLoadFinished is not
                                // allowed by the fragment manager, so it is posted to run
                                // afterwards.
                                Handler h = new Handler();
                                h.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        // The first argument is -90 if the device is online when
                                        // the runnable runs, and 0 otherwise.
                                        ErrorDialogFragment edf = new ErrorDialogFragment(IntroActivity.isOnline() ? -90 : 0,
                                                new ErrorDialogFragment.OnErrorDialogListener() {

                                                    @Override
                                                    public void onSettingsClick() {
                                                        Intent intent = new Intent(
                                                                android.provider.Settings.ACTION_SETTINGS);
                                                        // Request code 200 makes onActivityResult restart
                                                        // loader ASYNC_GET_TRAVEL_DEALS when the
                                                        // user returns from Settings.
                                                        startActivityForResult(intent, 200);
                                                    }

                                                    @Override
                                                    public void onRetryClick() {
                                                        LoaderManager lm = getLoaderManager();
                                                        // Retry runs the whole network fetch again, and a
                                                        // success then re-enters the cursor path above.
                                                        lm.restartLoader(LoaderIds.ASYNC_GET_TRAVEL_DEALS, null,
                                                                loaderCallbacks);
                                                    }

                                                    @Override
                                                    public void onCancelClick() {
                                                        // Cancel finishes the host activity, not just this
                                                        // fragment.
                                                        getActivity().finish();
                                                    }
                                                });
                                        edf.show(getFragmentManager(), "dialog_error");
                                    }
                                });
                            } else {
                                Handler h = new Handler();

                                h.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        ErrorDialogFragment edf = new ErrorDialogFragment(IntroActivity.isOnline() ? -90 : 0,
                                                new ErrorDialogFragment.OnErrorDialogListener() {

                                                    @Override
                                                    public void onSettingsClick() {
                                                        Intent intent = new Intent(
                                                                android.provider.Settings.ACTION_SETTINGS);
                                                        startActivityForResult(intent, 200);
                                                    }

                                                    @Override
                                                    public void onRetryClick() {
                                                        LoaderManager lm = getLoaderManager();
                                                        lm.restartLoader(LoaderIds.ASYNC_GET_TRAVEL_DEALS, null,
                                                                loaderCallbacks);
                                                    }

                                                    @Override
                                                    public void onCancelClick() {
                                                        getActivity().finish();
                                                    }
                                                });
                                        edf.show(getFragmentManager(), "dialog_error_timeout");
                                    }
                                });
                            }
                    }
                }
				break;
			}
		}

		@Override
		public void onLoaderReset(Loader<LoaderPayload> loader) {
		}
	};

	/**
	 * Builds the deals cursor, and on load binds the pager, dots, page listener, timer and
	 * impression logging.
	 */
	private final LoaderCallbacks<Cursor> cursorCallbacks = new LoaderCallbacks<Cursor>() {

		// Cursor Loader
		@Override
		public Loader<Cursor> onCreateLoader(int id, Bundle data) {
			CursorLoader loader = null;
			switch (id) {
			case LoaderIds.CURSOR_TODAY_TRAVEL_DEALS:
				String[] projectionTd = { "_id",
						"travel_deal_home_id",
						"travel_deal_home_headline",
						"travel_deal_home_image_url",
						"travel_deal_home_category_id",
						"travel_deal_home_ld_deal_id",
						"travel_deal_home_direct_link",
						"travel_deal_home_hotel_id",
						"travel_deal_home_provider",
						"travel_deal_home_url",
						"travel_deal_home_headline_tracking",
						"travel_deal_home_category_name",
				};
				// Keeps rows of type 0 but drops direct links that have a non-zero ld deal id. For
				// example, direct_link 1 with ld_deal_id 5 is dropped, while direct_link 1 with
				// ld_deal_id 0 is kept.
				String selection = "travel_deal_home_type=? AND "
						+ " NOT( travel_deal_home_direct_link= ? AND "
						+ "travel_deal_home_ld_deal_id<> ? )";
				String[] selectionArgs = { "0",
						"1",
						"0" };
				// With no sort order, pages follow the provider's default row order.
				loader = new CursorLoader(getActivity(), DB.TravelDealHome.CONTENT_URI,
						projectionTd, selection, selectionArgs, null);
				break;
			}
			return loader;
		}

		@Override
		public void onLoadFinished(Loader<Cursor> loader, final Cursor cursor) {
			switch (loader.getId()) {
			case LoaderIds.CURSOR_TODAY_TRAVEL_DEALS:

				// getCount is called before any null check, so a null cursor throws here.
				Utils.printLogInfo("TESTLAYOURFR", "IN finish cursor " + cursor.getCount());
				WindowManager wm;
				Display display;
				try {
					myPager = (ViewPager) getView().findViewById(R.id.carousel_nav);
				} catch (Exception e) {

				}
				if (getActivity() != null) {
					wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
					display = wm.getDefaultDisplay();
					if (getView() != null) {
						// Hides the placeholder image and shows the pager; refresh() does the
						// opposite while a reload runs.
						if (getView().findViewById(R.id.carousel_image_container_first) != null) {
							getView().findViewById(R.id.carousel_image_container_first)
									.setVisibility(View.GONE);
							try {
								getView().findViewById(R.id.carousel_nav).setVisibility(
										View.VISIBLE);
							} catch (Exception e) {
							}
						}
					}
					if (myPager != null) {
						myPager.setLayoutParams(new RelativeLayout.LayoutParams(DisplayHelper
								.getWidth(display), DisplayHelper.getWidth(display) / 2));
					}
				}

				// nrDeals must be set before setAdapter, because getCount reads it.
				nrDeals = cursor.getCount();
				if (getActivity() != null) {
					if (getActivity().findViewById(R.id.button_container) != null) {
						getActivity().findViewById(R.id.button_container).setVisibility(View.VISIBLE);

						((LinearLayout) getActivity().findViewById(R.id.button_container))
								.removeAllViews();
						if (((LinearLayout) getActivity().findViewById(R.id.button_container))
								.getChildCount() == 0) {
							for (int index = 0; index < nrDeals; index++) {
								Button but = new Button(getActivity());
								// Converts 9 dp to pixels and truncates; a density of 2.0 gives 18
								// px. The first dot is drawn filled.
								int buttonDimensions = (int) (9 * MyApp.getContext().getResources().getDisplayMetrics().density);
								((LinearLayout) getActivity()
										.findViewById(R.id.button_container)).addView(but,
										new LinearLayout.LayoutParams(buttonDimensions, buttonDimensions));
								ApiLevel17.setBackground(
										but,
										ContextCompat.getDrawable(MyApp.getContext(), (index == 0 ? R.drawable.bulb_full
												: R.drawable.bulb)));
							}
						}
					}
				}
				// Items are rebuilt before setAdapter so the new adapter's first pages use the
				// fresh cursor.
				myCursorPagerAdapter.swapCursor(cursor);
				if (myPager != null) {
					// Keeps up to 10 pages on each side of the current one alive, so small
					// carousels are not rebuilt while sliding.
					myPager.setOffscreenPageLimit(10);
					myPager.setAdapter(myCursorPagerAdapter);
				}
				mInTouch = true;

				// Start the slider.
				if (myPager != null) {
					currentDeal = 0;
					// Starts on position 1, the first real deal, without animation.
					myPager.setCurrentItem(currentDeal + 1, false);
					// The queued step is removed before posting, so a reload does not leave two
					// timers running.
					mHandler.removeCallbacks(mSliderRunnable);
					mHandler.postDelayed(mSliderRunnable, 3000);
					if (mPageChangeListener != null) {
						// The previous listener is dropped so only one ever reacts to page
						// changes.
						myPager.removeOnPageChangeListener(mPageChangeListener);
					}
					myPager.addOnPageChangeListener(mPageChangeListener = new OnPageChangeListener() {

						@Override
						public void onPageSelected(int position) {
							if (getActivity() != null && DashboardCarouselFragment.this.isAdded()) {
								currentPage = position;
								currentDeal = position - 1;
								LinearLayout butContainer = (LinearLayout) getActivity()
										.findViewById(R.id.button_container);
								// Uses the cursor captured from this load, so the dot count
								// matches this result.
								if (cursor != null) {
									for (int i = 0; i < cursor.getCount(); i++) {
										if (butContainer != null) {
											// The modulo maps padding pages onto dots. With 3
											// deals, position 4 gives currentDeal 3 and 3 % 3 = 0,
											// so the first dot is filled. Position 0 gives -1 % 3
											// = -1 in Java, so no dot is filled until the snap.
											if (i == (currentDeal % cursor.getCount())) {
												if (butContainer.getChildAt(i) != null)
													ApiLevel17
															.setBackground(butContainer
																	.getChildAt(i), ContextCompat.getDrawable(
																	MyApp.getContext(),
																	R.drawable.bulb_full));
											} else {
												if (butContainer.getChildAt(i) != null)
													ApiLevel17.setBackground(butContainer.getChildAt(i),
															ContextCompat.getDrawable(MyApp.getContext(),
																	R.drawable.bulb));
											}
										}
									}
									// Each selection, manual or automatic, restarts the 3000 ms
									// countdown.
									mHandler.removeCallbacks(mSliderRunnable);
									mHandler.postDelayed(mSliderRunnable, 3000);
								}
							}
						}

						@Override
						public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

						}

						@Override
						public void onPageScrollStateChanged(int state) {
							if (myPager == null) {
								return;
							}
							// Jump from the wrap-around copies to the real first/last pages.
							if(state == ViewPager.SCROLL_STATE_IDLE){
								// With 3 deals pageCount is 5. Idling on 0 jumps to 3, the last
								// real deal, and idling on 4 jumps to 1. Both jumps are unanimated
								// and select a page again, which updates currentPage.
								int pageCount = nrDeals + 2;

								if (currentPage == 0) {
									myPager.setCurrentItem(pageCount - 2, false);
								} else if (currentPage == pageCount - 1) {
									myPager.setCurrentItem(1, false);
								}
							}
						}
					});
				}
				try {
					if (!alreadySent) {
						alreadySent = true;
					}
				} catch (Exception e) {

				}

				// Impressions are logged once per arming of this flag; setShouldSendImpression and
				// refresh re-arm it.
				if (mIsShouldSendImpression) {
					mIsShouldSendImpression = false;

					int[] ids = new int[cursor.getCount()];
					int idx = 0;
					String CarouselTrackingIds = "";
					// Moving the cursor here is safe for the pager because the adapter already
					// copied every row into carouselItems.
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {
						// Builds ", 12, 15" for ids 12 and 15; replaceFirst then removes only the
						// first comma, leaving " 12, 15".
						CarouselTrackingIds = CarouselTrackingIds
								+ ", "
								+ cursor.getString(cursor.getColumnIndex("travel_deal_home_id"));
						ids[idx++] = cursor.getInt(cursor
								.getColumnIndex("travel_deal_home_id"));
						cursor.moveToNext();
					}
					CarouselTrackingIds = CarouselTrackingIds.replaceFirst(",", "");
					ServiceManager srvManager = ServiceManager.getInstance();
					try {
						// Any exception from logging is swallowed.
						srvManager.logDealsListWithThread(CarouselTrackingIds);
					} catch (Exception e) {
					}

				}
				break;
			}
		}

		// Loader reset! Clear adapters cursor reference.
		@Override
		public void onLoaderReset(Loader<Cursor> loader) {
			Utils.printLogInfo("TESTLAYOURFR", "IN reset cursor");
			// Sets the adapter's cursor to null; the built items stay because
			// populateListFromCursor returns early on null.
			myCursorPagerAdapter.swapCursor(null);
		}
	};

	public void pauseCarousel(){
		// Cancels only the queued step; the page position stays where it is.
		mHandler.removeCallbacks(mSliderRunnable);
	}

	public void resumeCarousel(){
		// Does not remove a queued step first, so calling it twice without pauseCarousel queues
		// two steps, each rescheduling itself.
		mHandler.postDelayed(mSliderRunnable, 3000);
	}

	@Override
	public void onPause() {
		Utils.printLogInfo("INPAUSE", "On pause, should remove");
		super.onPause();
		// Clears the adapter's cursor reference and stops the timer while the fragment is not in
		// the foreground.
		if(myCursorPagerAdapter != null){
			myCursorPagerAdapter.swapCursor(null);
		}
		mHandler.removeCallbacks(mSliderRunnable);
	}

	@Override
	public void onDetach() {
		// On a configuration change or a rotation since creation, the adapter's cursor is cleared
		// and the pager notified before the fragment detaches.
		if (getActivity().isChangingConfigurations() || endingDueToConfigurationChanging()) {
			if (myPager != null) {
				myCursorPagerAdapter.swapCursor(null);
				myCursorPagerAdapter.notifyDataSetChanged();
				myPager.addOnPageChangeListener(null);
			}
		}
		super.onDetach();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy and passes the current view, which may be null, to
		// ImageUtils.
		ImageUtils.unbindDrawables(getView());
	}

	public void setShouldSendImpression() {
		// Arms impression logging for the next cursor load.
		mIsShouldSendImpression = true;
	}

	@Override
	public void onResume() {
		// A fresh adapter is created on every resume, and the network loader ASYNC_GET_TRAVEL_DEALS is restarted.
		// Loader ASYNC_GET_TRAVEL_DEALS in turn starts the cursor loader on success.
		myCursorPagerAdapter = new MySliderAdapter();
		LoaderManager lm = getLoaderManager();
		lm.restartLoader(LoaderIds.ASYNC_GET_TRAVEL_DEALS, null, loaderCallbacks);
		if (getActivity() != null) {
			try {
				// A missing view throws NullPointerException, which is swallowed and leaves
				// myPager unchanged.
				myPager = (ViewPager) getView().findViewById(R.id.carousel_nav);
			} catch (Exception e) {
			}
		}
		super.onResume();
		// Auto-advance starts only when the host is MainActivity and this fragment is not hidden.
		if (getActivity() != null && getActivity() instanceof MainActivity && !isHidden()) {
			mHandler.postDelayed(mSliderRunnable, 3000);
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Both branches do the same cleanup; the second covers a rotation that
		// isChangingConfigurations did not report.
		if (getActivity().isChangingConfigurations()) {
			Utils.printLogInfo("FragmentStatePager", "IN on save state because of config change");
			if (myPager != null) {
				myCursorPagerAdapter.swapCursor(null);
				myCursorPagerAdapter.notifyDataSetChanged();
				myPager.addOnPageChangeListener(null);
			}
		} else if (endingDueToConfigurationChanging()) {
            Utils.printLogInfo("FragmentStatePager", "IN on save state because of config change");
            if (myPager != null) {
                myCursorPagerAdapter.swapCursor(null);
                myCursorPagerAdapter.notifyDataSetChanged();
                myPager.addOnPageChangeListener(null);
            }
        }
		Utils.printLogInfo("SAVESTATE", outState);
		super.onSaveInstanceState(outState);
		Utils.printLogInfo("SAVESTATE", outState);
	}

	public void refresh() {


        // Skips all work when the fragment has no activity or is detached.
        if(getActivity() != null && !isDetached()) {
            WindowManager wm;
            Display display;
            // Only refresh Dashboard if at least 30 seconds passed since last refresh
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
            long lastRefreh = prefs.getLong("todayTopDealsRefresh", 0);
            // Gate on the time since the last successful fetch. With the last fetch at T, a call
            // at T plus 20 s does nothing and a call at T plus 30 s or later reloads.
            long refresh = Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis() - lastRefreh;
            if (refresh >= 30000) {
                // The timer is stopped while the carousel reloads and is posted again at the end
                // of this block.
                mHandler.removeCallbacks(mSliderRunnable);

                if (getActivity().findViewById(R.id.button_container) != null) {
                    getActivity().findViewById(R.id.button_container).setVisibility(View.GONE);
                }
                wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                display = wm.getDefaultDisplay();
                // Both orientation branches apply the same full-width, half-height size.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (getView() != null) {
                        if (getView().findViewById(R.id.carousel_image_container_first) != null) {
                            getView().findViewById(R.id.carousel_image_container_first).setLayoutParams(
                                    new RelativeLayout.LayoutParams(DisplayHelper.getWidth(display), DisplayHelper
                                            .getWidth(display) / 2));
                            getView().findViewById(R.id.carousel_image_first)
                                    .setLayoutParams(new RelativeLayout.LayoutParams(DisplayHelper.getWidth(display),
                                            DisplayHelper.getWidth(display) / 2));
                        }
                    }
                } else {
                    if (getView() != null) {
                        if (getView().findViewById(R.id.carousel_image_container_first) != null) {
                            getView().findViewById(R.id.carousel_image_container_first).setLayoutParams(
                                    new RelativeLayout.LayoutParams(DisplayHelper.getWidth(display), DisplayHelper
                                            .getWidth(display) / 2));
                            getView().findViewById(R.id.carousel_image_first)
                                    .setLayoutParams(new RelativeLayout.LayoutParams(DisplayHelper.getWidth(display),
                                            DisplayHelper.getWidth(display) / 2));
                        }
                    }
                }
                // Shows the placeholder and hides the pager until the cursor load swaps them back.
                if (getView() != null) {
                    if (getView().findViewById(R.id.carousel_image_container_first) != null) {
                        getView().findViewById(R.id.carousel_image_container_first).setVisibility(View.VISIBLE);
                        try {
                            getView().findViewById(R.id.carousel_nav).setVisibility(View.GONE);
                        } catch (Exception e) {
                        }
                    }
                }
                // Re-arms impression logging so the reloaded deals are logged again.
                mIsShouldSendImpression = true;
                LoaderManager lm = getLoaderManager();
                lm.restartLoader(LoaderIds.ASYNC_GET_TRAVEL_DEALS, null, loaderCallbacks);
                mHandler.postDelayed(mSliderRunnable, 3000);
            }
        }
	}

	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		// Request code 200 comes from the Settings button in the error dialogs, so the fetch is
		// retried when the user returns.
		if (reqCode == 200) {
			LoaderManager lm = getLoaderManager();
			lm.restartLoader(LoaderIds.ASYNC_GET_TRAVEL_DEALS, null, loaderCallbacks);
		}
		super.onActivityResult(reqCode, resultCode, data);
	}
}
