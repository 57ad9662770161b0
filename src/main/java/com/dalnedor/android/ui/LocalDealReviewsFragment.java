/*
 * Shows a local deal's rating summary and a paged list of customer feedback in one list.
 * initVariablesUI reads the deal's aggregate ratings from a cursor row, builds a merged adapter
 * (percentage header, one bar per positive rating, then a feedback cursor adapter) and starts a
 * database loader for feedback. That loader returns only as many of the newest rows as the
 * pagination helper allows, and initFeedbackUI swaps them into the adapter. The footer's show-more
 * button starts an online loader, which either reveals rows already stored or fetches the next
 * page from the service, then grows the count and restarts the database loader. initVariablesUI
 * must run before any loader callback, since all of them read mDealId and mPaginationHelper.
 */
package com.dalnedor.android.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;
import androidx.loader.app.LoaderManager;
import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.CollectedData;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.android.ui.util.MergeAdapter;
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.PaginationReviewsHelper;
import com.dalnedor.util.Utils;

import ru.noties.scrollable.CanScrollVerticallyDelegate;

/**
 * canScrollVertically lets the enclosing scrollable layout ask whether this list can still scroll
 * before it takes over the gesture.
 */
public class LocalDealReviewsFragment extends BaseTabFragment implements CanScrollVerticallyDelegate {

	/**
	 * List scroll state saved with the instance and reapplied after each feedback load; creating
	 * the online loader clears it so a newly loaded page does not jump back to the old position.
	 */
	private Parcelable listState;

	/**
	 * Merge adapter that keeps all adapters in one
	 */
	private BaseAdapter mAdapter;

	/**
	 * Fragment constants
	 */

	public static final String LOCAL_DEAL_RATING = "Rating";
	public static final String LOCAL_DEAL_ID = "LocalDeal_id";
	public static final String LOCAL_DEAL_CLEANLINESS_RATING = "LocalDeal_CleanlinessRating";
	public static final String LOCAL_DEAL_SERVICE_QUALITY_RATING = "LocalDeal_ServiceQualityRating";
	public static final String LOCAL_DEAL_VALUE_FOR_MONEY_RATING = "LocalDeal_ValueForMoneyRating";
	public static final String LOCAL_DEAL_FOOD_RATING = "LocalDeal_FoodRating";
	public static final String LOCAL_DEAL_QUALITY_ACTIVITY_RATING = "LocalDeal_QualityActivityRating";
	public static final String LOCAL_DEAL_ROOMS_RATING = "RoomsRating";
	public static final String LOCAL_DEAL_AMBIANCE = "LocalDeal_Ambiance";
	public static final String LOCAL_DEAL_LOCATION_RATING = "LocalDeal_LocationRating";
	public static final String LOCAL_DEAL_COMMENT_COUNT_RATING = "LocalDeal_CommentCountRating";
	public static final String LOCAL_DEAL_FEEDBACK_COUNT_RATING = "LocalDeal_FeedbackCountRating";
	public static final String LOCAL_DEAL_BOOKING_EASE_RATING = "LocalDeal_BookingEaseRating";
	public static final String LOCAL_DEAL_MERCHANT_NAME = "MerchantName";
	/**
	 * Key of the int read from the service response's auxiliary Bundle; it is the amount by which
	 * the shown feedback count grows, and -1 when absent.
	 */
	public static final String LOCAL_DEAL_EXTRA_INCREMENT = "local_deal_extra_increment";

	/**
	 * Each instance of this fragment holds its own values; each call to initVariablesUI
	 * overwrites them, and the background loader reads mDealId from here.
	 */
	private String mRating;
	private float mCleanlinessRating;
	private float mServiceQualityRating;
	private float mValueForMoneyRating;
	private float mFoodRating;
	private float mQualityActivityRating;
	private float mRoomRating;
	private float mAmbianceRating;
	private float mLocationRating;
	private int mCommentCountRating;
	private int mFeedbackCountRating;
	private float mBookingEaseRating;
	private String mMerchantName;
	/**
	 * Used as the selection argument in both the stored-row count and the feedback cursor query,
	 * so it must be set before either loader is created.
	 */
	private int mDealId;

	// adapter
	private AltCursorAdapter feedbackAdapter;

	// pagination
	PaginationReviewsHelper mPaginationHelper;

	/**
	 * Loader id for the online feedback request; onCreateLoader and onLoadFinished switch on it.
	 */
	private static final int LOCAL_DEALS_CUSTOMER_FEEDBACK = 396;// ONLINE

	/**
	 * Loader id for the local feedback cursor; it must differ from the online id because each
	 * switch only handles its own id.
	 */
	private static final int LOCAL_DEAL_CUSTOMER_FEEDBACK_DB_ID = 391;// db

	/**
	 * Before KitKat the footer is created once in initUI and only shown or hidden; on later
	 * versions it is inflated on demand and removed and nulled when no more reviews remain.
	 */
	private View mFooterView;

	public void refreshReviews() {
	}

	private View.OnClickListener clShowMoreReviews = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Does nothing once the helper reports no further reviews; otherwise it hides the list
			// behind the progress view until onLoadFinished shows it again.
			if (mPaginationHelper.checkIsMore()) {
				LoaderManager lm = getActivity().getSupportLoaderManager();
				lm.restartLoader(LOCAL_DEALS_CUSTOMER_FEEDBACK, null, loaderCallbacks);
				setListShown(false);
			}

		}
	};

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Same key as in onSaveInstanceState; the value is applied later in initFeedbackUI,
			// once the feedback cursor has arrived.
			listState = savedInstanceState.getParcelable("listState");
		}
		super.onViewStateRestored(savedInstanceState);
	};

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the ListView's own scroll state so a recreated fragment can return to the same
		// position.
		outState.putParcelable("listState", getListView().onSaveInstanceState());
	}

	public void addFooterView() {
		// ListView before KitKat accepts footers only when they are added before setAdapter, so
		// there the footer already exists from initUI and this branch needs initUI to have run.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			mFooterView.setVisibility(View.VISIBLE);
		} else {
			// The null check keeps repeated calls from adding a second footer.
			if (mFooterView == null) {
				mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.mlh_hotel_reviews_footer, null);
				getListView().addFooterView(mFooterView);
				TextView btnShowMoreReviews = (TextView) mFooterView.findViewById(R.id.btnShowMoreReviews);
				btnShowMoreReviews.setOnClickListener(clShowMoreReviews);
			}
		}
	}

	public void removeFooterView() {
		if (mFooterView != null) {
			// On older versions the footer cannot be re-added after the adapter is set, so it is
			// hidden rather than removed.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {

				mFooterView.setVisibility(View.GONE);
			} else {
				getListView().removeFooterView(mFooterView);
				mFooterView = null;
			}
		}
	}

	/**
	 * Expects the cursor to be positioned on a row holding all the local_deal_* columns below. The
	 * pagination helper must exist before the database loader is created, because its
	 * onCreateLoader reads getNumberOfItems. initLoader reuses an existing loader with the same id
	 * instead of restarting it.
	 */
	public void initVariablesUI(Cursor c) {

		mRating = c.getString(c.getColumnIndex("local_deal_positive_percentage_rating"));
		mCleanlinessRating = c.getFloat(c.getColumnIndex("local_deal_Cleanliness"));
		mServiceQualityRating = c.getFloat(c.getColumnIndex("local_deal_ServiceQuality"));
		mValueForMoneyRating = c.getFloat(c.getColumnIndex("local_deal_ValueForTheMoney"));
		mFoodRating = c.getFloat(c.getColumnIndex("local_deal_Food"));
		mQualityActivityRating = c.getFloat(c.getColumnIndex("local_deal_QualityActivity"));
		mRoomRating = c.getFloat(c.getColumnIndex("local_deal_Rooms"));
		mAmbianceRating = c.getFloat(c.getColumnIndex("local_deal_Ambiance"));
		mLocationRating = c.getFloat(c.getColumnIndex("local_deal_Location"));
		mCommentCountRating = c.getInt(c.getColumnIndex("local_deal_CommentCount"));
		mFeedbackCountRating = c.getInt(c.getColumnIndex("local_deal_FeedbackCount"));
		mBookingEaseRating = c.getFloat(c.getColumnIndex("local_deal_BookingEase"));
		mMerchantName = c.getString(c.getColumnIndex("local_deal_merchant_name"));
		mDealId = c.getInt(c.getColumnIndex("local_deal_id"));

		// initialize the ui only if the data is available.
		initUI();
		// initialize pagination
		mPaginationHelper = new PaginationReviewsHelper(mCommentCountRating);

		// initialize the loaders for feedback
		LoaderManager lm = getLoaderManager();
		lm.initLoader(LOCAL_DEAL_CUSTOMER_FEEDBACK_DB_ID, null, cursorCallbacks);

	}

	/**
	 * Method used to initialize the UI once , when the data is available.
	 */
	protected void initUI() {

		// Added here, before setListAdapter below, to satisfy the pre-KitKat footer rule.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.mlh_hotel_reviews_footer, null);
			getListView().addFooterView(mFooterView);
			TextView btnShowMoreReviews = (TextView) mFooterView.findViewById(R.id.btnShowMoreReviews);
			btnShowMoreReviews.setOnClickListener(clShowMoreReviews);
		}

		// Rows appear in the order they are added: percentage header, rating bars, then feedback
		// entries.
		mAdapter = new MergeAdapter();

		// The header is shown only when the rating text is non-empty, not the literal "null", and
		// parses to a non-zero number; "87" shows as "87%" next to the feedback count.
		if (!TextUtils.isEmpty(mRating) && !mRating.equalsIgnoreCase("null") && Integer.parseInt(mRating) != 0) {
			ViewGroup vPercentage = (ViewGroup) getActivity().getLayoutInflater().inflate(
					R.layout.mlh_hotel_reviews_percentage_item, null);

			TextView txtReviewPercentage = (TextView) vPercentage.findViewById(R.id.txtReviewPercentage);
			txtReviewPercentage.setText(mRating + "%");

			TextView txtReviewNumbers = (TextView) vPercentage.findViewById(R.id.txtReviewNumbers);
			txtReviewNumbers.setText(String.format(getString(R.string.no_of_ratings), mFeedbackCountRating));
			txtReviewNumbers.setVisibility(View.VISIBLE);

			((MergeAdapter) mAdapter).addView(vPercentage);
		}

		// booking ease
		addRatingItem(mBookingEaseRating, getString(R.string.booking_ease));

		// Ambiance
		addRatingItem(mAmbianceRating, getString(R.string.mlh_review_item_ambiance));

		// service
		addRatingItem(mServiceQualityRating, getString(R.string.mlh_review_item_service));

		// cleanliness
		addRatingItem(mCleanlinessRating, getString(R.string.cleanliness));

		// food + added for LocalDeals
		addRatingItem(mFoodRating, getString(R.string.food_ld));

		// location
		addRatingItem(mLocationRating, getString(R.string.mlh_review_item_location));

		// value for money
		addRatingItem(mValueForMoneyRating, getString(R.string.mlh_review_item_value));

		// quality-activity + added for LocalDeals
		addRatingItem(mQualityActivityRating, getString(R.string.local_deal_review_quality_activity));

		// room
		addRatingItem(mRoomRating, getString(R.string.mlh_review_item_room));

		// feedback adapter and its view binder
		feedbackAdapter = new AltCursorAdapter(getActivity(), new int[] { R.layout.ld_feedback_item }, null,
				new String[] { "local_deal_customer_feedback_AdditionalComment",
						"local_deal_customer_feedback_IsPositive", "local_deal_customer_feedback_DateSubmitted",
						"local_deal_customer_feedback_FirstName", "local_deal_customer_feedback_State" }, new int[] {
						R.id.txtContentReviewOtherComment, R.id.txtContentPositive, R.id.txtCreationDate,
						R.id.txtCustomerName, R.id.txtCustomerAddress });
		// The binder formats each mapped feedback column into its view.
		feedbackAdapter.setViewBinder(new BinderLDFeedback(getContext()));

		((MergeAdapter) mAdapter).addAdapter(feedbackAdapter);

		// Applying the adapter here, after the footer, keeps the pre-KitKat footer order.
		setListAdapter(mAdapter);
		getListView().setCacheColorHint(ContextCompat.getColor(getContext(), android.R.color.white));
		getListView().setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
		getListView().setSelector(R.color.transparent);

		getListView().setDivider(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.transparent)));
		getListView().setDividerHeight(0);
		// This later call replaces the white background set a few lines above, so the list ends up
		// gray.
		getListView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.mlh_divider_gray));
	}

	/**
	 * Method used to add a new rating to the UI
	 * 
	 * @param rating
	 *            - the value of the rating
	 * @param ratingName
	 *            - the label used to describe the rating
	 */
	private void addRatingItem(float rating, String ratingName) {

		// Ratings of zero or below get no row, so absent categories disappear.
		if (rating > 0) {

			ViewGroup vRatingItem = (ViewGroup) getActivity().getLayoutInflater().inflate(
					R.layout.mlh_hotel_reviews_rating_item, null);
			ProgressBar pbRating = (ProgressBar) vRatingItem.findViewById(R.id.pbRating);
			// Maps the 0–5 scale onto the bar's 0–100 range; 3.5 gives (int)(350 / 5) = 70.
			pbRating.setProgress((int) (100 * rating / 5));
			TextView txtRating = (TextView) vRatingItem.findViewById(R.id.txtRating);
			txtRating.setText(String.valueOf(rating));
			TextView txtRatingText = (TextView) vRatingItem.findViewById(R.id.txtRatingText);
			txtRatingText.setText(ratingName);

			((MergeAdapter) mAdapter).addView(vRatingItem);

		}

	}

	/**
	 * Callbacks for the online loader, which returns only a status and an increment; the feedback
	 * rows reach the adapter through the database loader.
	 */
	private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {
		public Loader<LoaderPayload> onCreateLoader(int id, Bundle data) {

			AsyncLoader o = null;
			// Resets a shared refresh flag and drops saved scroll state, so the reload does not
			// restore an outdated position.
			LoaderUtils.isRefreshLocalDeals = false;
			listState = null;
			switch (id) {

			case LOCAL_DEALS_CUSTOMER_FEEDBACK:// make an online query for the list of reviews
				o = new AsyncLoader<LoaderPayload>(getActivity()) {

					@Override
					public LoaderPayload loadInBackground() {
						LoaderPayload payload;
						// number of feedback entries for this deal in db
						int numRows;
						// get Cursor of all feedback entries for this deal from db
						String[] projection = new String[] { BaseColumns._ID };
						String[] selectionArgs = { String.valueOf(mDealId) };
						Cursor cur = getActivity().getContentResolver().query(DB.LocalDealCustomerFeedback.CONTENT_URI,
								projection, "local_deal_customer_feedback_ld_id=? ", selectionArgs, null);
						// Only the count of stored feedback rows for this deal is needed, so the
						// projection is just the id column.
						numRows = cur.getCount();
						cur.close();

						ServiceManager srvManager = ServiceManager.getInstance();

						try {
							// When storage already holds more rows than are shown, no request is
							// made; with 12 stored and 5 shown, the gap of 7 is capped at 5.
							if (numRows > mPaginationHelper.getNumberOfItems()) {
								// more reviews are already in db than shown, so no online update is needed;
								// show the missing ones, at most one step at a time
								int i = (numRows - mPaginationHelper.getNumberOfItems());
								if (i > 5) {
									i = 5;
								}
								// The third argument becomes payload.getData(), read in
								// onLoadFinished as the increase.
								payload = new LoaderPayload(LoaderPayload.STATUS_OK, 0, i);// added later to the previous list size

							} else {
								SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp
										.getContext());
								// Country id from default preferences, 0 when never stored.
								int countryId = prefs.getInt("country", 0);
								// Asks the service for the next page, starting at the helper's
								// next position with its step as page size.
								CollectedData data = srvManager.getLocalDealCustomerFeedback(countryId, mDealId,
										mPaginationHelper.getNextPosition(), mPaginationHelper.getStep());
								// try to retrieve extra data parameters
								int difference = -1;
								// Without a Bundle in the auxiliary data, difference stays -1 and
								// onLoadFinished will not restart the database loader.
								if (data.getAuxData() instanceof Bundle) {
									difference = ((Bundle) data.getAuxData()).getInt(LOCAL_DEAL_EXTRA_INCREMENT, -1);
								}
								payload = new LoaderPayload(LoaderPayload.STATUS_OK, 0, difference);
							}

						} catch (ConnectionException e) {
							// A connection failure with status 150 is reported with code -100, any
							// other with 0; maintenance gets its own status with code 1.
							if (e.getStatusCode() == 150) {
								payload = new LoaderPayload(LoaderPayload.STATUS_ERROR, -100);
							} else {
								payload = new LoaderPayload(LoaderPayload.STATUS_ERROR, 0);
							}
						} catch (MaintenanceException e) {
							payload = new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
						}
						return payload;
					}
				};
				break;
			}
			return o;
		}

		// Handles the online loader's result: on success it grows the shown count and reloads
		// feedback, on failure it offers an error dialog.
		public void onLoadFinished(final Loader<LoaderPayload> loader, final LoaderPayload payload) {

			switch (loader.getId()) {
			case LOCAL_DEALS_CUSTOMER_FEEDBACK:// check local deal feedback list

				// Undoes setListShown(false) from the click handler whatever the outcome.
				setListShown(true);

				if (payload.getStatus() == LoaderPayload.STATUS_OK) {
					// A successful answer clears the shared server-down and maintenance flags.
					LoaderUtils.serverDownLocalDeals = false;
					LoaderUtils.maintenanceModeLocalDeals = false;
					// the server answered, so the new list sits on top of the previous one
					// depending on the increment

					// if we have a positive value increase it else don't
					int increase = (Integer) payload.getData();
					// Any value from 0 up restarts the database loader, so its LIMIT picks up the
					// new count; -1 leaves the list unchanged.
					if (increase > -1) {
						mPaginationHelper.increseNumberOfItems(increase);
						// set again the loader
						LoaderManager lm = getLoaderManager();
						lm.restartLoader(LOCAL_DEAL_CUSTOMER_FEEDBACK_DB_ID, null, cursorCallbacks);
					}

				} else {
					// something went wrong
					Utils.printLogInfo("LOCALDEALSCUSTOMERFEEDBACK", "ERROR while retrieving local deals"
							+ " customer feedback!");
					// Showing the dialog is posted to run after this callback returns, because
					// fragment transactions are not allowed inside onLoadFinished.
					Handler h = new Handler();
					h.post(new Runnable() {

						@Override
						public void run() {
							// show error message
							ErrorDialogFragment edf = ErrorDialogFragment
									.getInstance(new ErrorDialogFragment.OnErrorDialogListener() {

										@Override
										public void onRetryClick() {
											LoaderManager lm = getLoaderManager();
											// Retry restarts the same loader id with these
											// callbacks, repeating the whole online step.
											lm.restartLoader(loader.getId(), null, loaderCallbacks);
										}

										@Override
										public void onSettingsClick() {
											Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
											// Opens the system settings screen so the user can fix
											// connectivity.
											startActivityForResult(intent, 200);
										}

										@Override
										public void onCancelClick() {
										}
									});
							// Skips showing when the instance returned is already visible.
							if (!edf.isVisible()) {
								edf.show(getFragmentManager(), "dialog_error_timeout");
							}
						}
					});

				}
				break;
			}
		}

		public void onLoaderReset(Loader<LoaderPayload> loader) {
		}
	};

	/**
	 * Callbacks for the local feedback query that feeds feedbackAdapter.
	 */
	private final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
		public Loader<Cursor> onCreateLoader(int id, Bundle data) {
			CursorLoader loader = null;
			switch (id) {
			case LOCAL_DEAL_CUSTOMER_FEEDBACK_DB_ID:
				String[] projection = new String[] { BaseColumns._ID, "local_deal_customer_feedback_AdditionalComment",
						"local_deal_customer_feedback_City", "local_deal_customer_feedback_Comment",
						"local_deal_customer_feedback_Country", "local_deal_customer_feedback_DateSubmitted",
						"local_deal_customer_feedback_FirstName", "local_deal_customer_feedback_LastName",
						"local_deal_customer_feedback_Country", "local_deal_customer_feedback_IsPositive",
						"local_deal_customer_feedback_IsDalnedorDealExpert", "local_deal_customer_feedback_State" };
				// LIMIT is appended to the sort order so only the newest N rows come back; with 10
				// shown the order is "... DESC LIMIT 10".
				String orderBy = "local_deal_customer_feedback_DateSubmitted DESC LIMIT "
						+ mPaginationHelper.getNumberOfItems();
				String[] selectionArgs = { String.valueOf(mDealId) };
				loader = new CursorLoader(getActivity(), DB.LocalDealCustomerFeedback.CONTENT_URI, projection,
						"local_deal_customer_feedback_ld_id=? ", selectionArgs, orderBy);
				break;
			}
			return loader;
		}

		public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
			switch (loader.getId()) {
			case LOCAL_DEAL_CUSTOMER_FEEDBACK_DB_ID:
				// An empty cursor leaves the adapter and footer unchanged.
				if (c.moveToFirst()) {
					initFeedbackUI(c);
				}
				break;
			}
		}

		public void onLoaderReset(Loader<Cursor> loader) {

		}
	};

	/**
	 * Called with a non-empty feedback cursor. swapCursor replaces the adapter's cursor, the
	 * footer follows checkIsMore, and any saved scroll position is applied last, once the rows
	 * exist.
	 */
	public void initFeedbackUI(Cursor c) {
		feedbackAdapter.swapCursor(c);

		if (mPaginationHelper.checkIsMore()) {
			addFooterView();
		} else {
			removeFooterView();
		}
		if (listState != null) {
			getListView().onRestoreInstanceState(listState);
		}

	}

	@Override
	public boolean canScrollVertically(int i) {
		// The list view may be absent before the fragment's view exists, in which case scrolling
		// is reported as impossible.
		return getListView() != null && getListView().canScrollVertically(i);
	}
}
