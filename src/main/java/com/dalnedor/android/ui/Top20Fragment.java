/*
 * Loads the top-20 deal list through a loader and shows it in a RecyclerView inside a
 * swipe-to-refresh container, optionally covered by a blurred lock dialog. initData hides the
 * list, drops any open lock dialog and restarts the loader; AsyncGetTop20RefreshDeals fetches the
 * items off the main thread and wraps them in a LoaderPayload. onLoadFinished parses the two dates
 * in the result, decides whether to lock, and calls refreshTop20 with the list, header title and
 * lock flag, which binds a new adapter, tracks impressions and shows or dismisses the dialog. The
 * top20LockDialog field is the state shared by these steps: it is created in refreshTop20 and
 * cleared by dismissTop20LockDialogIfNeeded before each load and when the view is destroyed.
 */
package com.dalnedor.android.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.CollectedData;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.domain.AppTrackerRepository;
import com.dalnedor.model.top20.Dl;
import com.dalnedor.model.top20.Top20Items;
import com.dalnedor.model.tracking.ImpressionTracking;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.HtmlUtil;
import com.dalnedor.util.TimeUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.loader.LoaderPayload;
import com.dalnedor.util.tracking.TrackingUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import jp.wasabeef.blurry.Blurry;

public class Top20Fragment extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Looked up in onViewCreated; refreshTop20 binds nothing when it is null.
	 */
	private RecyclerView recyclerView;
	/**
	 * Stays null when the layout has no swipe container, so every use checks it first.
	 */
	protected SwipeRefreshLayout swipeLayout;

	/**
	 * Set only when a finished load calls for locking; null again after
	 * dismissTop20LockDialogIfNeeded.
	 */
	private AlertDialog top20LockDialog;

	/**
	 * Set by the old Top20Activity when it is restored from saved state.
	 */
	public static boolean alreadySent = false;


	public Top20Fragment() {

	}

	/**
	 * Attaches an empty arguments bundle; the fragment reads no arguments.
	 */
	public static Top20Fragment newInstance() {
		Top20Fragment instance = new Top20Fragment();
		Bundle args = new Bundle();
		instance.setArguments(args);
		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_top20, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		recyclerView = view.findViewById(R.id.listView);

		setLabel(HtmlUtil.fromHtml(getString(R.string.top_20_title)));

		initData();

		if (getView() != null) {
			swipeLayout =  getView().findViewById(R.id.swipe_container);
			if (swipeLayout != null)
				swipeLayout.setOnRefreshListener(this);
		}
	}

	private void initData() {
		// Shows the loading indicator and hides the list until onLoadFinished calls
		// setListShown(true).
		setListShown(false);

		// Removes a lock left from the previous result; its dismiss listener is cleared first, so
		// this does not navigate away.
		dismissTop20LockDialogIfNeeded();

		LoaderManager loaderManager = LoaderManager.getInstance(this);
		// restartLoader drops any earlier loader with this id, so each call runs a fresh fetch
		// instead of reusing a cached result.
		loaderManager.restartLoader(LoaderIds.ASYNC_GET_TOP20_REFRESH_DEALS, null, asyncLoaderCallbacks);

	}

	/**
	 * Builds a new adapter on every call; title becomes the header's date text.
	 */
	private void refreshTop20(List<Dl> eList, String title, boolean lockTop20){

		setListShown(true);

		Top20ItemsAdapter mAdapter = new Top20ItemsAdapter(eList, getActivity(),title);

		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);



		//TRACK
		List<ImpressionTracking> impressionTrackingList = TrackingUtils.getImpressionList(eList);
		// Impressions are tracked for every delivered list, even when recyclerView is null and
		// nothing is shown.
		AppTrackerRepository.tryTrackImpressions(getActivity(), impressionTrackingList);

		if(recyclerView != null) {
			recyclerView.setLayoutManager(layoutManager);
			recyclerView.setAdapter(mAdapter);

			// top 20 lock dialog
			LayoutInflater inflater = getLayoutInflater();
			// Inflated on every bind but used only in the locked branch.
			View dialogLayout = inflater.inflate(R.layout.dialog_lock_top20, null);

			if (lockTop20) {
				this.top20LockDialog = new AlertDialog.Builder(getContext()).setView(dialogLayout).create();

				Button positiveButton = dialogLayout.findViewById(R.id.positive_button);

				// Only the US country setting gets a working button; elsewhere the dialog has no
				// positive action.
				if (CountryUtils.isUs()) {
					// the button opens the signup page
					positiveButton.setOnClickListener((View) -> {
						Intent intent = new Intent(getContext(), RedirectToWebsite.class);
						// The signup URL travels under the fully qualified extra key.
						intent.putExtra("com.dalnedor.android.ui.RedirectToWebsite.REDIRECT_URL", ServiceManager.getAppSignupUrl("appTop20upgrade"));
						startActivity(intent);
					});
				} else {
					positiveButton.setVisibility(View.GONE);
				}

				// Any user dismissal (back, outside touch) sends the user to MainActivity and
				// finishes this activity, so the list cannot be reached while locked.
				this.top20LockDialog.setOnDismissListener(dialogInterface -> {
					startActivity(new Intent(getContext(), MainActivity.class));
					requireActivity().finish();
				});

				FrameLayout frameLayout = getView().findViewById(R.id.top20_frame_layout);

				// Posted so the blur runs after the frame's pending layout pass instead of during
				// this bind.
				frameLayout.post(() -> {
					Blurry.with(getContext())
							.radius(10)
							.sampling(2)
							.async()
							.onto(frameLayout);
				});

				this.top20LockDialog.show();
			} else {
				// Normally already null, because initData dismissed and cleared it before the
				// load; if still showing, dismissing here runs its dismiss listener.
				if (this.top20LockDialog != null && this.top20LockDialog.isShowing()) {
					this.top20LockDialog.dismiss();
				}
			}
		}

	}

	/**
	 * INVISIBLE keeps the container's space while loading; onRefresh reloads only when the
	 * container is VISIBLE, so pulls during a load are ignored.
	 */
	public void setListShown(boolean shown) {

		View view = getView();
		if (view != null) {
			if (shown) {
				view.findViewById(R.id.top20Loading).setVisibility(View.GONE);
				view.findViewById(R.id.swipe_container).setVisibility(
						View.VISIBLE);
			} else {
				view.findViewById(R.id.top20Loading).setVisibility(
						View.VISIBLE);
				view.findViewById(R.id.swipe_container)
						.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Logs a screen view on every resume, not only the first.
		FirebaseEventsUtil.firebaseEventScreenView("/tab/top20");
	}

	@Override
	public void onDestroyView() {
		// Runs before the view goes away, and clears the dismiss listener, so tearing down the
		// view does not start MainActivity.
		dismissTop20LockDialogIfNeeded();
		super.onDestroyView();
	}

	@Override
	public void onRefresh() {
		View v = getView();

		// The swipe spinner stops at once; the loading indicator shown by initData takes its
		// place.
		if (swipeLayout != null)
			swipeLayout.setRefreshing(false);

		if (v != null) {
			if (v.findViewById(R.id.swipe_container).getVisibility() == View.VISIBLE)
				refreshTop20();
		}
	}

	public void refreshTop20() {
		initData();
	}

	/**
	 * Called by the old Top20Activity when new top deals were loaded: the list is fetched again.
	 */
	public void onTopDealsLoaded() {
		refreshTop20();
	}

	/**
	 * The listener is removed before dismiss so a programmatic close does not trigger the
	 * navigation set in refreshTop20.
	 */
	public void dismissTop20LockDialogIfNeeded() {
		if (this.top20LockDialog != null && this.top20LockDialog.isShowing()) {
			this.top20LockDialog.setOnDismissListener(null);
			this.top20LockDialog.dismiss();
			this.top20LockDialog = null;
		}
	}

	public static class AsyncGetTop20RefreshDeals extends AsyncLoader<LoaderPayload> {

		public AsyncGetTop20RefreshDeals(Context context) {
			super(context);
		}

		@Override
		public LoaderPayload loadInBackground() {
			ServiceManager svcMngr = ServiceManager.getInstance();
			CollectedData collectedData = null;
			Top20Items top20ItemsArray = null;

			try {
				SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
				// Falls back to country id 1 when no country was stored.
				int countryId = preferences.getInt("country", 1);

				// A null result leaves top20ItemsArray null, yet the method still returns an OK
				// payload.
				collectedData = svcMngr.getTop20(countryId);

				if (collectedData != null) {
					top20ItemsArray = (Top20Items) collectedData.getAuxData();

					// Member info is requested only when the top-20 call returned data, with the
					// same country id.
					svcMngr.getMemberInfo(UserUtils.getUserInfo(), countryId);

				}
			} catch (ConnectionException e) {
				// Status code 150 is passed on as -100; every other connection error as 0.
				return new LoaderPayload(LoaderPayload.STATUS_ERROR, e.getStatusCode() == 150? -100 : 0);
			} catch (MaintenanceException e) {
				return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
			}

			// OK even with null data; onLoadFinished then only shows the list again.
			return new LoaderPayload(LoaderPayload.STATUS_OK, 1, top20ItemsArray);
		}
	}

	/**
	 * Loader callbacks
	 */
	public final LoaderManager.LoaderCallbacks<LoaderPayload> asyncLoaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {
		@Override
		public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
			Loader<LoaderPayload> loader = null;

			switch (id) {
				case LoaderIds.ASYNC_GET_TOP20_REFRESH_DEALS:

					loader = new AsyncGetTop20RefreshDeals(getContext());
					break;

			}
			return loader;
		}

		@Override
		public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload loaderPayload) {
			switch (loader.getId()) {
				case LoaderIds.ASYNC_GET_TOP20_REFRESH_DEALS:
					// Error and maintenance payloads skip rebinding and fall through to
					// setListShown(true), leaving the previous list visible.
					if(loaderPayload.getStatus() == LoaderPayload.STATUS_OK) {
						//check data type
						Object obj = loaderPayload.getData();
						if(obj instanceof Top20Items) {
							Top20Items top20Items = (Top20Items) obj;
							if (loaderPayload.getData() != null) {


								List<Dl> eList = top20Items.getDls();

								boolean lockTop20 = false;

								// An empty or null list also skips rebinding.
								if (eList != null && !eList.isEmpty()) {
									// The pattern has no zone, so rdt is read in the device's
									// default time zone.
									SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());

									try {
										Date date = simpleDateFormat.parse(top20Items.getRdt());

										String title = getString(R.string.top_20_header_date_format);

										title = TimeUtils.getFormattedDate(date.getTime(), title);

										SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());

										boolean isBlurringEnabled = preferences.getBoolean("is_top20_page_blurring_enabled", false);
										// With the defaults (false, 0) the list is never locked.
										int top20JobsExecutionIntervalInHours = preferences.getInt("top20_jobs_execution_gap_in_hours", 0);

										SimpleDateFormat simpleDateFormatForTimeZoneConversion = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());

										simpleDateFormatForTimeZoneConversion.setTimeZone(TimeZone.getTimeZone("UTC"));

										// A trailing offset is replaced by a literal Z, so it is
										// dropped rather than applied. For example,
										// "10:00:00+02:00" becomes "10:00:00Z" and is read as
										// 10:00 UTC. A value that is already in Z form passes
										// unchanged. A value without either form fails to parse,
										// and the list is not refreshed.
										date = simpleDateFormatForTimeZoneConversion.parse(top20Items.getRdtu().replaceAll("([+-]\\d\\d):(\\d\\d)$", "Z"));

										if (date != null) {
											Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
											calendar.setTime(date);
											calendar.add(Calendar.HOUR_OF_DAY, top20JobsExecutionIntervalInHours);
											Date accessUntil = calendar.getTime();

											// Locks when blurring is on, the user is not paid, and
											// now is not after rdtu plus the interval. Example:
											// rdtu 10:00Z with interval 6 gives 16:00 UTC; at
											// 15:00 or exactly 16:00 it locks, at 16:01 it does
											// not.
											lockTop20 = isBlurringEnabled && !UserUtils.isPaidMember(UserUtils.getUserInfo().getUserStatus()) && !Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTime().after(accessUntil);
										}

										// Reached only when both dates parse; a ParseException
										// skips refreshing the list.
										Top20Fragment.this.refreshTop20(eList, title, lockTop20);
									} catch (ParseException e) {
										e.printStackTrace();
									}
								}

							}
						}
					}
					// Runs for every top-20 result, refreshed or not, so the loading indicator
					// never stays up after a load finishes.
					Top20Fragment.this.setListShown(true);
					break;

			}
		}

		@Override
		public void onLoaderReset(Loader<LoaderPayload> loader) {

		}
	};


}
