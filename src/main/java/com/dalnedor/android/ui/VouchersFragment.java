/*
 * Shows the signed-in user's vouchers as one list split into six sections, with login, maintenance
 * and retry states around it. On every resume the ASYNC_VOUCHERS loader calls
 * ServiceManager.userGetVouchers. A STATUS_OK result restarts six cursor loaders. Each loader
 * queries the same vouchers content URI with its own filter and swaps its cursor into a fixed slot
 * of the MergeAdapter in mAdapter. Failures switch the list to a maintenance or sign-in view or
 * post a retry dialog, and static flags in LoaderUtils carry the server state between calls.
 * Tapping a row copies its columns into static fields, then either opens VoucherDetailsActivity on
 * a file saved within the last week or runs ASYNC_VOUCHER_INFO to fetch it first.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import androidx.fragment.app.ListFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.Tracker;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;
import com.dalnedor.android.ui.util.MergeAdapter;
import com.dalnedor.model.User;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.ApiLevel17;
import com.dalnedor.util.ImageByteUtils;
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.Utils;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ListFragment whose list adapter is replaced as a whole depending on state: a single-view
 * MergeAdapter for sign-in or maintenance, or the sectioned MergeAdapter the cursor callbacks
 * fill. Two LoaderCallbacks objects drive it, one for the network loaders and one for the six
 * local queries.
 */
public class VouchersFragment extends ListFragment {

	/**
	 * Every assignment in this class stores a MergeAdapter, and the cursor callbacks cast it back
	 * without checking, so storing another BaseAdapter type here would throw ClassCastException in
	 * those callbacks.
	 */
	private BaseAdapter mAdapter;
	/**
	 * Slot indices into mAdapter's list of adapters. Each section's header sits at the even index
	 * just below its cursor adapter, giving the order recent 0/1, used 2/3, redeemed 4/5, expired
	 * 6/7, inactive 8/9, refunded 10/11. The cursor callbacks fetch by these positions and cast
	 * straight away, so they must match the order of entries in mAdapter.
	 */
	private static final int ADAPTER_RECENT = 1;
	private static final int RECENT_HEADER = 0;

	private static final int ADAPTER_EXPIRED = 7;
	private static final int EXPIRED_HEADER = 6;

	private static final int ADAPTER_INACTIVE = 9;
	private static final int INACTIVE_HEADER = 8;

	private static final int ADAPTER_REDEEMED = 5;
	private static final int REDEEMED_HEADER = 4;

	private static final int ADAPTER_USED = 3;
	private static final int USED_HEADER = 2;

	private static final int ADAPTER_REFUNDED = 11;
	private static final int REFUNDED_HEADER = 10;

	/**
	 * Counts sections whose cursor returned at least one row, not vouchers. With 3 recent rows, 2
	 * expired rows and all other sections empty, it ends at 2. A value of 0 once all six queries
	 * have finished selects the empty-vouchers view.
	 */
	private int totalNrVouchers = 0;

	/**
	 * One flag per section query. Each is cleared when its loader is created and when a refresh
	 * succeeds, and set when its onLoadFinished runs. The empty view is considered only when all
	 * six are true.
	 */
	private boolean hasFinishedActive = false;
	private boolean hasFinishedInactive = false;
	private boolean hasFinishedExpired = false;
	private boolean hasFinishedRedeemed = false;
	private boolean hasFinishedUsed = false;
	private boolean hasFinishedRefunded = false;

	/**
	 * Public static fields shared by every instance. onListItemClick fills the voucher fields from
	 * the tapped row, the ASYNC_VOUCHER_INFO task reads mVoucherId, and that loader's callback
	 * reads all of them, plus mFilePath, to build the details intent. mFilePath is only read in
	 * this class. A second tap before the info loader finishes overwrites the values the first tap
	 * stored.
	 */
	public static String mFilePath = null;
	public static String mVoucherId = null;
	public static String mVoucherBarcode = null;
	public static int mVoucherRedeemed = 0;
	public static int mVoucherExpired = 0;
	public static int mVoucherRedeemable = 0;

	public static boolean fromHome = false;

	/**
	 * Prepares the list only when credentials exist and the voucher server is not flagged down.
	 * onResume repeats this check and starts the network refresh, so nothing is loaded here.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		final User user = UserUtils.hasLoginCredentials();
		if (user != null && !LoaderUtils.serverDownVouchers) {
			initUI(savedInstanceState);
		}

	}

	/**
	 * Opens one Flurry session per start, paired with onEndSession in onStop. A return within
	 * 20000 ms (20 s) continues the same session instead of starting a new one, and onPageView
	 * counts one page view per start.
	 */
	public void onStart() {
		super.onStart();

		// Flurry Analytics
		FlurryAgent.setContinueSessionMillis(20000);
		FlurryAgent.onStartSession(getActivity(), Utils.FLURRY_ANALYTICS);
		FlurryAgent.onPageView();
	}

	public void onStop() {
		super.onStop();

		// Flurry Analytics
		FlurryAgent.onEndSession(getActivity());
	}

	/**
	 * Destroys all seven loaders so none delivers into a fragment being torn down. Destroying a
	 * cursor loader that has delivered data runs onLoaderReset, which detaches its cursor from the
	 * section adapter.
	 */
	@Override
	public void onDestroy() {
		LoaderManager lm1 = getLoaderManager();
		lm1.destroyLoader(LoaderIds.ASYNC_VOUCHERS);
		lm1.destroyLoader(LoaderIds.CURSOR_VOUCHERS);
		lm1.destroyLoader(LoaderIds.CURSOR_VOUCHERS_EXPIRED);
		lm1.destroyLoader(LoaderIds.CURSOR_VOUCHERS_INACTIVE);
		lm1.destroyLoader(LoaderIds.CURSOR_VOUCHERS_REDEEMED);
		lm1.destroyLoader(LoaderIds.CURSOR_VOUCHERS_REFUNDED);
		lm1.destroyLoader(LoaderIds.CURSOR_VOUCHERS_USED);
		showProgress(false);
		super.onDestroy();
	}

	/**
	 * Uses an inverse mapping: show == true hides the list, which makes ListFragment display its
	 * progress indicator, and false shows the list again. The getView() check matters because
	 * setListShown throws IllegalStateException when the fragment has no content view, as before
	 * onCreateView or after onDestroyView.
	 */
	public void showProgress(boolean show) {
		if (getView() != null) {
			if (show) {
				setListShown(false);
			} else {
				setListShown(true);
			}
		}
	}

	/**
	 * Replaces the list with a single sign-in view when no credentials are stored and
	 * hasCanceledVoucherLogin is 1. With credentials, or with any other value of that flag, it
	 * changes nothing. It runs after a successful refresh and, from the voucher-info callback,
	 * when no user is found.
	 */
	private void restoreAfterMaintenance() {
		User user = UserUtils.hasLoginCredentials();

		if (user == null) {
			if (user == null && UserUtils.hasCanceledVoucherLogin == 1) {
				// Focusable items let the button inside the inflated row take clicks instead of
				// the whole row acting as one list item.
				getListView().setItemsCanFocus(true);
				// A new MergeAdapter holding only the login view, so any section adapters held
				// before are dropped from the list.
				mAdapter = new MergeAdapter();
				LinearLayout tvEmpty = (LinearLayout) getActivity()
						.getLayoutInflater().inflate(R.layout.login_item, null);
				((MergeAdapter) mAdapter).addView(tvEmpty);

				getListView().setAdapter(mAdapter);
				Button signIn = (Button) tvEmpty
						.findViewById(R.id.login_required_button);
				// Logs the tap to Google Analytics and Flurry, then opens LoginActivityOld for
				// result with request code 1. A RESULT_OK return reaches onActivityResult, which
				// passes a copy of the returned extras to initUI.
				signIn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						MyApp app = ((MyApp) getActivity().getApplication());

						Tracker easyTracker = app
								.getTracker(MyApp.TrackerName.APP_TRACKER);

						easyTracker.send(AnalyticsUtils.createEvent(
								"Vouchers", "TAP", "Sign In ", null));

						FlurryAgent.logEvent("Vouchers-Sign In ");

						Intent iLogin = new Intent(getActivity(),
								LoginActivityOld.class);
						iLogin.putExtra(
								"com.dalnedor.android.ui.LoginActivity.CALLER_URL", "Vouchers");
						iLogin.setAction("app.activity.action.BACK");
						startActivityForResult(iLogin, 1);
					}
				});
				// Shows the list so the sign-in view replaces any progress indicator.
				setListShown(true);
			}
		}
	}

	/**
	 * Runs on every return to the screen and always destroys all loaders first, so a fresh
	 * ASYNC_VOUCHERS run and fresh cursor queries follow instead of cached results. There are
	 * three outcomes. Credentials start the refresh behind a progress indicator. No credentials
	 * with hasCanceledVoucherLogin == 1 shows the sign-in view. A server-down or maintenance flag
	 * shows the maintenance view. With no credentials and any other flag value, the list is left
	 * as it was.
	 */
	public void onResume() {
		LoaderManager lm1 = getLoaderManager();
		lm1.destroyLoader(LoaderIds.ASYNC_VOUCHERS);
		lm1.destroyLoader(LoaderIds.CURSOR_VOUCHERS);
		lm1.destroyLoader(LoaderIds.CURSOR_VOUCHERS_EXPIRED);
		lm1.destroyLoader(LoaderIds.CURSOR_VOUCHERS_INACTIVE);
		lm1.destroyLoader(LoaderIds.CURSOR_VOUCHERS_REDEEMED);
		lm1.destroyLoader(LoaderIds.CURSOR_VOUCHERS_REFUNDED);
		lm1.destroyLoader(LoaderIds.CURSOR_VOUCHERS_USED);
		// Both LoaderUtils flags are static, so a failure recorded earlier keeps this screen on
		// the maintenance view until a retry returns STATUS_OK and the ASYNC_VOUCHERS callback
		// clears them.
		if (!LoaderUtils.serverDownVouchers
				&& !LoaderUtils.maintenanceModeVouchers) {
			final User user = UserUtils.hasLoginCredentials();

			if (user != null) {
				initUI(getArguments());

				// Hides the list so the progress indicator shows until the ASYNC_VOUCHERS result
				// arrives.
				setListShown(false);

				// restartLoader, unlike initLoader, always starts a new background run for this
				// id.
				LoaderManager lm = getLoaderManager();
				lm.restartLoader(LoaderIds.ASYNC_VOUCHERS, null,
						loaderCallbacks);
			} else if (user == null && UserUtils.hasCanceledVoucherLogin == 1) {
				// Same sign-in view that restoreAfterMaintenance builds, shown here for
				// hasCanceledVoucherLogin == 1 when no credentials are stored.
				getListView().setItemsCanFocus(true);
				mAdapter = new MergeAdapter();
				LinearLayout tvEmpty = (LinearLayout) getActivity()
						.getLayoutInflater().inflate(R.layout.login_item, null);
				((MergeAdapter) mAdapter).addView(tvEmpty);

				getListView().setAdapter(mAdapter);
				Button signIn = (Button) tvEmpty
						.findViewById(R.id.login_required_button);
				signIn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						MyApp app = ((MyApp) getActivity().getApplication());

						Tracker easyTracker = app
								.getTracker(MyApp.TrackerName.APP_TRACKER);

						easyTracker.send(AnalyticsUtils.createEvent(
								"Vouchers", "TAP", "Sign In ", null));

						FlurryAgent.logEvent("Vouchers-Sign In ");

						Intent iLogin = new Intent(getActivity(),
								LoginActivityOld.class);
						iLogin.putExtra(
								"com.dalnedor.android.ui.LoginActivity.CALLER_URL", "Vouchers");
						iLogin.setAction("app.activity.action.BACK");
						startActivityForResult(iLogin, 1);

					}
				});

				setListShown(true);
			}

		} else {
			displayMaintenanceMessage();
		}
		super.onResume();
	}

	/**
	 * Swaps the list for a single maintenance row whose retry button restarts ASYNC_VOUCHERS
	 * behind a progress indicator; that loader's callback then handles the result like any other
	 * refresh. The LoaderUtils flags are not cleared here; only a STATUS_OK result clears them.
	 */
	private void displayMaintenanceMessage() {
		getListView().setItemsCanFocus(true);
		mAdapter = new MergeAdapter();
		LinearLayout tvEmpty = (LinearLayout) getActivity()
				.getLayoutInflater()
				.inflate(R.layout.maintenance_mode_item, null);
		((MergeAdapter) mAdapter).addView(tvEmpty);

		getListView().setAdapter(mAdapter);
		Button signIn = (Button) tvEmpty
				.findViewById(R.id.retry_maintenance_button);
		signIn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setListShown(false);
				LoaderManager lm = getLoaderManager();
				lm.restartLoader(LoaderIds.ASYNC_VOUCHERS, null,
						loaderCallbacks);
			}
		});
		setListShown(true);
	}

	/**
	 * Dispatches on the request codes this fragment uses. Code 1 comes from the sign-in button and
	 * is acted on only with RESULT_OK. Code 200 comes from the settings button of the list-refresh
	 * dialogs, and 201 from the settings button of the voucher-info dialogs. The two settings
	 * codes ignore resultCode and retry the matching loader whatever the settings screen returned.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1: {
				Bundle b = new Bundle();
				// The login result's extras are copied into a new Bundle before being handed to
				// initUI.
				b.putAll(data.getExtras());
				initUI(b);
				break;
			}
			}
		}

		if (requestCode == 200) {
			LoaderManager lm = getLoaderManager();
			lm.restartLoader(LoaderIds.ASYNC_VOUCHERS, null,
					loaderCallbacks);
		}
		
		if (requestCode == 201) {
			LoaderManager lm = getLoaderManager();
			lm.restartLoader(LoaderIds.ASYNC_VOUCHER_INFO, null,
					loaderCallbacks);
		}
	}

	/**
	 * Turns off item focusability so a tap selects the whole row and reaches onListItemClick. The
	 * sign-in and maintenance views turn it on for their buttons, so it must run again before
	 * voucher rows are shown, as the refresh callback does.
	 */
	private void initUI(Bundle savedInstanceState) {

		getListView().setItemsCanFocus(false);

	}

	/**
	 * Callbacks for the two network loaders. Both return a LoaderPayload with a status and a
	 * reason, where the reason is always 1 or -100. The callbacks use status and reason to choose
	 * between the voucher list, the maintenance view, a maintenance dialog and retry dialogs.
	 */
	private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

		// Builds one of two AsyncLoader subclasses by id and returns null for any other id.
		@Override
		public Loader<LoaderPayload> onCreateLoader(final int id,
				final Bundle data) {
			AsyncLoader loader = null;
			switch (id) {
			case LoaderIds.ASYNC_VOUCHERS: {
				loader = new AsyncLoader(getActivity()) {

					@Override
					public LoaderPayload loadInBackground() {
						// Credentials are read again when the task runs rather than captured
						// earlier, so a logout in between is seen by this run.
						User user = UserUtils.hasLoginCredentials();

						ServiceManager srvManager = ServiceManager
								.getInstance();
						LoaderPayload payload;
						try {
							Utils.printLogInfo("VOUCHERFRAGMENTUSER",
									user != null);
							
							// Country defaults to 0 and language to 1 when the preferences hold no
							// value; both are used only for the maintenance call below.
							SharedPreferences prefs = PreferenceManager
					                .getDefaultSharedPreferences(MyApp.getContext());
							
							int countryId = prefs.getInt(
			                        "country", 0);
							int messageId = prefs.getInt(
			                        "language", 1);
							
							
							// Without credentials no vouchers are fetched, yet the run still ends
							// STATUS_OK, so the callback goes on to query the local vouchers.
							if (user != null) {
								srvManager.userGetVouchers(user);
							}
							Utils.printLogInfo("SERVERDOWN",
									LoaderUtils.maintenanceModeVouchers);
							Utils.printLogInfo("SERVERDOWN",
									LoaderUtils.serverDownVouchers);
							// While either static flag from an earlier failure is set, the
							// maintenance call is part of the retry, so an exception from it also
							// decides the outcome.
							if (LoaderUtils.maintenanceModeVouchers
									|| LoaderUtils.serverDownVouchers) {
								srvManager.getCardCountriesMaintenance(countryId, messageId);
							}

							payload = new LoaderPayload(LoaderPayload.STATUS_OK, 1);

						} catch (ConnectionException e1) {
							// Status codes 200 and 400 map to reason 1, and any other status to
							// -100. In the callback, reason -100 shows the timeout dialog. Reason
							// 1 shows the maintenance view when online and an error dialog when
							// offline.
							if (e1.getStatusCode() == 200
									|| e1.getStatusCode() == 400) {
								payload = new LoaderPayload(LoaderPayload.STATUS_ERROR, 1);
							} else {
								payload = new LoaderPayload(LoaderPayload.STATUS_ERROR, -100);
							}

						} catch (MaintenanceException e) {
							// Leads the callback to set maintenanceModeVouchers and show the
							// maintenance view.
							payload = new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
						}
						return payload;
					}
				};
				break;
			}

			// Fetches the tapped voucher through userGetVoucherInfo. It uses the static mVoucherId
			// set by onListItemClick, BuyActivity.memberIdEncrypted and the stored country, which
			// defaults to 1 here. Its callback then looks for the file at mFilePath.
			case LoaderIds.ASYNC_VOUCHER_INFO: {
				loader = new AsyncLoader(getActivity()) {

					@Override
					public LoaderPayload loadInBackground() {
						User user = UserUtils.hasLoginCredentials();
						LoaderPayload payload;
						if (user != null) {
							ServiceManager srvManager = ServiceManager
									.getInstance();

							try {
								Utils.printLogInfo("VOUCHERINFO", mVoucherId);
								srvManager.userGetVoucherInfo(user, BuyActivity.memberIdEncrypted, PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country", 1), mVoucherId);
								payload = new LoaderPayload(LoaderPayload.STATUS_OK, 1);
							} catch (ConnectionException e) {

								// Status 150 maps to reason -100 and every other status to 1.
								// Reason -100 shows the dialog tagged dialog_error_timeout, and
								// reason 1 the one tagged dialog_error.
								payload = new LoaderPayload(LoaderPayload.STATUS_ERROR,
										(e.getStatusCode() == 150 ? -100 : 1));

							} catch (MaintenanceException e) {
								payload = new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
							}
						} else {
							// Without credentials it opens LoginActivityOld with startActivity,
							// not for result, and still returns STATUS_OK, so the callback goes
							// down its success path.
							Intent iLogin = new Intent(getActivity(),
									LoginActivityOld.class);
							iLogin.setAction("app.activity.action.BACK");
							startActivity(iLogin);
							payload = new LoaderPayload(LoaderPayload.STATUS_OK, 1);
						}
						return payload;
					}

				};
				break;
			}

			}
			return loader;
		}

		// Runs after either network loader delivers. The ASYNC_VOUCHERS branch decides the state
		// of the whole list. The ASYNC_VOUCHER_INFO branch decides what follows a tap.
		@Override
		public void onLoadFinished(Loader<LoaderPayload> loader,
				LoaderPayload payload) {

			switch (loader.getId()) {
			case LoaderIds.ASYNC_VOUCHERS: {

				// A successful refresh clears both server flags, restores row focus handling and
				// the possible sign-in view, resets the section counters and restarts all six
				// cursor queries. Their results arrive in cursorCallbacks.onLoadFinished.
				if (payload.getStatus() == LoaderPayload.STATUS_OK) {
					LoaderUtils.serverDownVouchers = false;
					LoaderUtils.maintenanceModeVouchers = false;
					initUI(null);
					restoreAfterMaintenance();
					// The counters must be reset before the queries restart; otherwise sections
					// counted in an earlier pass would keep the empty view from appearing.
					totalNrVouchers = 0;
					hasFinishedActive = false;
					hasFinishedInactive = false;
					hasFinishedExpired = false;
					hasFinishedRedeemed = false;
					hasFinishedUsed = false;
					hasFinishedRefunded = false;

					// Each restartLoader call makes the query run anew, so this pass reads the
					// vouchers as they are after the refresh call returned.
					LoaderManager lm = getLoaderManager();
					lm.restartLoader(LoaderIds.CURSOR_VOUCHERS,
							null, cursorCallbacks);
					lm.restartLoader(
							LoaderIds.CURSOR_VOUCHERS_INACTIVE, null,
							cursorCallbacks);
					lm.restartLoader(
							LoaderIds.CURSOR_VOUCHERS_EXPIRED, null,
							cursorCallbacks);
					lm.restartLoader(
							LoaderIds.CURSOR_VOUCHERS_REDEEMED, null,
							cursorCallbacks);
					lm.restartLoader(LoaderIds.CURSOR_VOUCHERS_USED,
							null, cursorCallbacks);
					lm.restartLoader(
							LoaderIds.CURSOR_VOUCHERS_REFUNDED, null,
							cursorCallbacks);

				} else if (payload.getStatus() == LoaderPayload.STATUS_MAINTENANCE) {
					// Sets the static maintenance flag so onResume keeps showing the maintenance
					// view until a STATUS_OK result clears it.
					LoaderUtils.maintenanceModeVouchers = true;
					displayMaintenanceMessage();
					setListShown(true);
				} else {
					// If serverDownVouchers is already set, the list is just shown. Otherwise
					// reason -100 posts a retry dialog. Reason 1 while online marks the server
					// down and shows the maintenance view. Reason 1 while offline posts a retry
					// dialog.
					Utils.printLogInfo("SERVERDOWN",
							LoaderUtils.serverDownVouchers);

					if (!LoaderUtils.serverDownVouchers) {
						if (payload.getReason() != 1) {
							// The dialog is shown from a posted Runnable because fragment
							// transactions may not be committed from inside onLoadFinished;
							// posting runs the show after this callback returns.
							Handler h = new Handler();
							h.post(new Runnable() {

								@Override
								public void run() {

									ErrorDialogFragment edf = ErrorDialogFragment
											.getInstance(new ErrorDialogFragment.OnErrorDialogListener() {

												@Override
												public void onRetryClick() {
													Utils.printLogInfo(
															"VOUCHER_ERROR",
															"On retry ");

													// Retry runs the whole refresh again, and its result
													// comes back through this same method.
													LoaderManager lm = getLoaderManager();
													lm.restartLoader(
															LoaderIds.ASYNC_VOUCHERS,
															null,
															loaderCallbacks);
												}

												@Override
												public void onCancelClick() {

												}

												@Override
												public void onSettingsClick() {
													// Opens the system settings with request code 200,
													// so returning from them retries the refresh through
													// onActivityResult.
													Intent intent = new Intent(
															Settings.ACTION_SETTINGS);
													startActivityForResult(
															intent,
															200);
												}
											});

									// A dialog already added under this tag gets a listener bound
									// to this fragment instance, and the newly built edf is then
									// not shown.
									if (getFragmentManager() != null) {
										if (getFragmentManager()
												.findFragmentByTag(
														"dialog_error_timeout") != null
												&& getFragmentManager()
														.findFragmentByTag(
																"dialog_error_timeout")
														.isAdded()) {
											((ErrorDialogFragment) getFragmentManager()
													.findFragmentByTag(
															"dialog_error_timeout"))
													.setListener(new ErrorDialogFragment.OnErrorDialogListener() {

														@Override
														public void onRetryClick() {
															Utils.printLogInfo(
																	"VOUCHER_ERROR",
																	"On retry ");

															LoaderManager lm = getLoaderManager();
															lm.restartLoader(
																	LoaderIds.ASYNC_VOUCHERS,
																	null,
																	loaderCallbacks);
														}

														@Override
														public void onCancelClick() {

														}

														@Override
														public void onSettingsClick() {
															Intent intent = new Intent(
																	Settings.ACTION_SETTINGS);
															startActivityForResult(
																	intent,
																	200);
														}
													});
										}
									}

									// Shows the new dialog only when no fragment carries the tag,
									// so repeated failures on this branch do not stack timeout
									// dialogs.
									if (getFragmentManager() != null && getFragmentManager()
											.findFragmentByTag(
													"dialog_error_timeout") == null
											&& !edf.isVisible()) {
										edf.show(
												getFragmentManager(),
												"dialog_error_timeout");
									}
								}
							});
						} else if (IntroActivity.isOnline()) {
							// Setting the flag before showing the view sends later failures to the
							// plain setListShown branch and makes onResume show the maintenance
							// view.
							if (!LoaderUtils.serverDownVouchers) {
								LoaderUtils.serverDownVouchers = true;
								displayMaintenanceMessage();
								setListShown(true);
							}
						} else {
							Handler h = new Handler();
							h.post(new Runnable() {

								@Override
								public void run() {
									ErrorDialogFragment edf = ErrorDialogFragment
											.getInstance(new ErrorDialogFragment.OnErrorDialogListener() {

												@Override
												public void onRetryClick() {
													LoaderManager lm = getLoaderManager();
													lm.restartLoader(
															LoaderIds.ASYNC_VOUCHERS,
															null, loaderCallbacks);
												}

												@Override
												public void onCancelClick() {

												}

												@Override
												public void onSettingsClick() {
													Intent intent = new Intent(
															Settings.ACTION_SETTINGS);
													startActivityForResult(
															intent,
															200);
												}
											});

									// Unlike the timeout branch, this one shows the dialog
									// whenever a fragment manager exists, without looking for a
									// dialog already under the tag.
									if (getFragmentManager() != null && !edf.isVisible()) {
										edf.show(
												getFragmentManager(),
												"dialog_error_timeout");
									}
								}
							});
						}
					} else {
						// The server is already flagged down; the maintenance view was shown when
						// the flag was set, so only the progress indicator is cleared.
						setListShown(true);
					}

				}
				break;
			}
			case LoaderIds.ASYNC_VOUCHER_INFO: {
				// Hides the progress indicator that onListItemClick or a retry showed before the
				// result is handled.
				showProgress(false);

				if (payload.getStatus() == LoaderPayload.STATUS_OK) {
					Utils.printLogInfo("VOUCHERS", mFilePath);
					// The details open only when mFilePath names an existing file; a set path with
					// no file behind it does nothing further. A null path shows a timeout toast
					// and, when no user is stored, rebuilds the list the same way a successful
					// refresh does.
					if (mFilePath != null) {
						File file = new File(mFilePath);
						if (file.exists()) {
							Intent iVoucherDetails = new Intent(getActivity()
									.getApplication(),
									VoucherDetailsActivity.class);
							iVoucherDetails.putExtra(
									"com.dalnedor.android.ui.VoucherDetailsActivity.ID", mVoucherId);
							iVoucherDetails.putExtra(
									"com.dalnedor.android.ui.VoucherDetailsActivity.BARCODE",
									mVoucherBarcode);
							iVoucherDetails.putExtra(
									"com.dalnedor.android.ui.VoucherDetailsActivity.REDEEMED",
									mVoucherRedeemed);
							iVoucherDetails.putExtra(
									"com.dalnedor.android.ui.VoucherDetailsActivity.EXPIRED",
									mVoucherExpired);
							iVoucherDetails.putExtra(
									"com.dalnedor.android.ui.VoucherDetailsActivity.REDEEMABLE",
									mVoucherRedeemable);
							iVoucherDetails.putExtra(
									"com.dalnedor.android.ui.VoucherDetailsActivity.PATH",
									mFilePath);
							startActivity(iVoucherDetails);
						}
					} else {
						Toast.makeText(
								getActivity(),
								getText(R.string.error_connection_timeout),
								Toast.LENGTH_SHORT).show();

						User user = UserUtils.hasLoginCredentials();
						if (user == null) {
							LoaderUtils.serverDownVouchers = false;
							LoaderUtils.maintenanceModeVouchers = false;
							initUI(null);
							restoreAfterMaintenance();
							totalNrVouchers = 0;
							hasFinishedActive = false;
							hasFinishedInactive = false;
							hasFinishedExpired = false;
							hasFinishedRedeemed = false;
							hasFinishedUsed = false;
							hasFinishedRefunded = false;

							LoaderManager lm = getLoaderManager();
							lm.restartLoader(
									LoaderIds.CURSOR_VOUCHERS,
									null, cursorCallbacks);
							lm.restartLoader(
									LoaderIds.CURSOR_VOUCHERS_INACTIVE,
									null, cursorCallbacks);
							lm.restartLoader(
									LoaderIds.CURSOR_VOUCHERS_EXPIRED,
									null, cursorCallbacks);
							lm.restartLoader(
									LoaderIds.CURSOR_VOUCHERS_REDEEMED,
									null, cursorCallbacks);
							lm.restartLoader(
									LoaderIds.CURSOR_VOUCHERS_USED,
									null, cursorCallbacks);
							lm.restartLoader(
									LoaderIds.CURSOR_VOUCHERS_REFUNDED,
									null, cursorCallbacks);
						}
					}
				} else if (payload.getStatus() == LoaderPayload.STATUS_MAINTENANCE) {
					// Maintenance during the info fetch shows a dialog tagged
					// maintenance_error_timeout instead of switching the list. The loader id is
					// passed to the dialog, and retry shows progress and reruns only the info
					// loader.
					Handler h = new Handler();
					h.post(new Runnable() {

						@Override
						public void run() {
							MaintenanceDialogFragment edf = MaintenanceDialogFragment
									.getInstance();
							edf.setLoader(LoaderIds.ASYNC_VOUCHER_INFO);
							edf.setListener(new MaintenanceDialogFragment.OnMaintenanceDialogListener() {

								@Override
								public void onRetryMaintenance(int loaderId) {
									showProgress(true);
									LoaderManager lm = getLoaderManager();
									lm.restartLoader(
											LoaderIds.ASYNC_VOUCHER_INFO,
											null, loaderCallbacks);

								}
							});

							if (getFragmentManager() != null && !edf.isVisible()) {
								edf.show(getFragmentManager(),
										"maintenance_error_timeout");
							}

						}
					});

				} else if (payload.getReason() != 1) {
					// Reason -100, from status 150. The dialog is built with -90 when
					// IntroActivity.isOnline() is true and 0 otherwise. Its settings button uses
					// request code 201, so returning from settings reruns the info loader.
					Handler h = new Handler();
					h.post(new Runnable() {

						@Override
						public void run() {
							ErrorDialogFragment edf = new ErrorDialogFragment(
									(IntroActivity.isOnline() ? -90 : 0),
									new ErrorDialogFragment.OnErrorDialogListener() {

										@Override
										public void onRetryClick() {
											showProgress(true);
											LoaderManager lm = getLoaderManager();
											lm.restartLoader(
													LoaderIds.ASYNC_VOUCHER_INFO,
													null, loaderCallbacks);
										}

										@Override
										public void onCancelClick() {

										}

										@Override
										public void onSettingsClick() {
											Intent intent = new Intent(
													Settings.ACTION_SETTINGS);
											startActivityForResult(
													intent,
													201);
										}
									});
							if (getFragmentManager() != null)
								edf.show(getFragmentManager(),
										"dialog_error_timeout");
						}
					});

				} else {
					// Reason 1 produces the same dialog, tagged dialog_error.
					Handler h = new Handler();
					h.post(new Runnable() {

						@Override
						public void run() {
							ErrorDialogFragment edf = new ErrorDialogFragment(
									(IntroActivity.isOnline() ? -90 : 0),
									new ErrorDialogFragment.OnErrorDialogListener() {

										@Override
										public void onRetryClick() {
											showProgress(true);
											LoaderManager lm = getLoaderManager();
											lm.restartLoader(
													LoaderIds.ASYNC_VOUCHER_INFO,
													null, loaderCallbacks);
										}

										@Override
										public void onCancelClick() {

										}

										@Override
										public void onSettingsClick() {
											Intent intent = new Intent(
													Settings.ACTION_SETTINGS);
											startActivityForResult(
													intent,
													201);
										}
									});
							if (getFragmentManager() != null)
								edf.show(getFragmentManager(),
										"dialog_error");
						}
					});

				}

				break;
			}

			}

		}

		// The payload is read only for its status and reason in onLoadFinished, so nothing needs
		// releasing on reset.
		@Override
		public void onLoaderReset(Loader<LoaderPayload> loader) {

		}
	};

	/**
	 * Reads the tapped row from the cursor behind the merged list and stores its values in the
	 * static fields. If the row qualifies, it opens the details screen or first fetches the
	 * voucher file. Three cases qualify, checked in order. The first is a row showing a
	 * voucher_pdf view. The second is a row showing voucher_clickable whose
	 * vouchers_refund_pending is not 1 and whose locale is 1. The third passes the same view and
	 * refund checks with redeemable 1. Other rows only update the stored fields.
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// getColumnIndex finds every column read below because each section query requests all of
		// them in its projection.
		Cursor c = (Cursor) l.getItemAtPosition(position);

		mVoucherId = c.getString(c
				.getColumnIndex("vouchers_id"));

		mVoucherBarcode = c.getString(c
				.getColumnIndex("vouchers_barcode"));

		mVoucherRedeemed = c.getInt(c
				.getColumnIndex("vouchers_redeemed"));

		mVoucherExpired = c.getInt(c
				.getColumnIndex("vouchers_expired"));

		mVoucherRedeemable = c.getInt(c
				.getColumnIndex("vouchers_redeemable"));

		int voucherLocale = c.getInt(c
				.getColumnIndex("vouchers_locale"));

		int voucherStatus = c.getInt(c
				.getColumnIndex("vouchers_refund_pending"));

		boolean fileIsSaved = false;
		Utils.printLogInfo("VOUCHERFRAGMENT", position + " : " + mVoucherId);
		if (v.findViewById(R.id.voucher_pdf) != null
				&& v.findViewById(R.id.voucher_pdf).getVisibility() != View.GONE) {

			// A null path from getFilePath skips the age check, leaves fileIsSaved false and
			// forces a fetch.
			String filePath = ImageByteUtils
					.getFilePath(mVoucherId, 1);

			if (filePath != null) {
				File file = new File(filePath);
				// Example: a file modified 3 days ago is about 259,200,000 ms old, under
				// 604,800,000 (7 × 24 × 3600 × 1000), so it is reused; at 8 days it is fetched
				// again.
				Date date = new Date();
				Utils.printLogInfo("VOUCHERTIME", date.getTime());
				Utils.printLogInfo("VOUCHERTIMEMODIFY",
						new Date(file.lastModified()).getTime());
				// a saved file is reused for one week
				if (file.exists()
						&& date.getTime() - file.lastModified() < 604800000L) {
					fileIsSaved = true;
				}

			}

			// A missing or stale file goes through ASYNC_VOUCHER_INFO, whose callback opens the
			// details with mFilePath rather than this local path.
			if (!fileIsSaved) {
				showProgress(true);
				LoaderManager lm = getLoaderManager();
				lm.restartLoader(LoaderIds.ASYNC_VOUCHER_INFO,
						null, loaderCallbacks);
			} else {
				// The details screen gets the same extras the info callback sends, with the cached
				// path as PATH.
				Intent iVoucherDetails = new Intent(getActivity()
						.getApplication(), VoucherDetailsActivity.class);
				iVoucherDetails.putExtra("com.dalnedor.android.ui.VoucherDetailsActivity.ID",
						mVoucherId);
				iVoucherDetails.putExtra(
						"com.dalnedor.android.ui.VoucherDetailsActivity.BARCODE", mVoucherBarcode);
				iVoucherDetails.putExtra(
						"com.dalnedor.android.ui.VoucherDetailsActivity.REDEEMED", mVoucherRedeemed);
				iVoucherDetails.putExtra("com.dalnedor.android.ui.VoucherDetailsActivity.EXPIRED",
						mVoucherExpired);
				iVoucherDetails.putExtra(
						"com.dalnedor.android.ui.VoucherDetailsActivity.REDEEMABLE",
						mVoucherRedeemable);
				iVoucherDetails.putExtra("com.dalnedor.android.ui.VoucherDetailsActivity.PATH",
						filePath);
				startActivity(iVoucherDetails);
			}
			// Analytics is logged for every qualifying tap, cached or fetched, and the event label
			// passes mVoucherId through Integer.parseInt.
			MyApp app = ((MyApp) getActivity().getApplication());
			Tracker easyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
			easyTracker.send(AnalyticsUtils.createEvent("Vouchers", "TAP",
					"Voucher  - " + Integer.parseInt(mVoucherId), null));
			// The Flurry call sits inside try so an exception from it does not interrupt the tap;
			// the Google Analytics call above is outside it.
			try {
				Map<String, String> flurryParams = new HashMap<String, String>();

				flurryParams.put("voucherId", mVoucherId);
				FlurryAgent.logEvent("Vouchers - Voucher ", flurryParams);

			} catch (Exception e) {

			}
		} else if (voucherStatus != 1
				&& v.findViewById(R.id.voucher_clickable) != null
				&& v.findViewById(R.id.voucher_clickable).getVisibility() != View.GONE
				&& voucherLocale == 1) {
			// The second case repeats the cache check, launch and analytics for clickable rows
			// with vouchers_locale 1.
			String filePath = ImageByteUtils
					.getFilePath(mVoucherId, 1);

			if (filePath != null) {
				File file = new File(filePath);
				Date date = new Date();
				if (file.exists()
						&& date.getTime() - file.lastModified() < 604800000L) {
					fileIsSaved = true;
				}

			}
			if (!fileIsSaved) {
				showProgress(true);
				LoaderManager lm = getLoaderManager();
				lm.restartLoader(LoaderIds.ASYNC_VOUCHER_INFO,
						null, loaderCallbacks);
			} else {
				Intent iVoucherDetails = new Intent(getActivity()
						.getApplication(), VoucherDetailsActivity.class);
				iVoucherDetails.putExtra("com.dalnedor.android.ui.VoucherDetailsActivity.ID",
						mVoucherId);
				iVoucherDetails.putExtra(
						"com.dalnedor.android.ui.VoucherDetailsActivity.BARCODE", mVoucherBarcode);
				iVoucherDetails.putExtra(
						"com.dalnedor.android.ui.VoucherDetailsActivity.REDEEMED", mVoucherRedeemed);
				iVoucherDetails.putExtra("com.dalnedor.android.ui.VoucherDetailsActivity.EXPIRED",
						mVoucherExpired);
				iVoucherDetails.putExtra(
						"com.dalnedor.android.ui.VoucherDetailsActivity.REDEEMABLE",
						mVoucherRedeemable);
				iVoucherDetails.putExtra("com.dalnedor.android.ui.VoucherDetailsActivity.PATH",
						filePath);
				startActivity(iVoucherDetails);
			}
			MyApp app = ((MyApp) getActivity().getApplication());
			Tracker easyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
			easyTracker.send(AnalyticsUtils.createEvent("Vouchers", "TAP",
					"Voucher  - " + Integer.parseInt(mVoucherId), null));
			try {
				Map<String, String> flurryParams = new HashMap<String, String>();

				flurryParams.put("voucherId", mVoucherId);
				FlurryAgent.logEvent("Vouchers - Voucher ", flurryParams);

			} catch (Exception e) {

			}
		} else if (voucherStatus != 1
				&& v.findViewById(R.id.voucher_clickable) != null
				&& v.findViewById(R.id.voucher_clickable).getVisibility() != View.GONE
				&& mVoucherRedeemable == 1) {
			// The third case is reached only when the locale check failed and covers clickable
			// rows with vouchers_redeemable 1.
			String filePath = ImageByteUtils
					.getFilePath(mVoucherId, 1);

			if (filePath != null) {
				File file = new File(filePath);
				Date date = new Date();
				if (file.exists()
						&& date.getTime() - file.lastModified() < 604800000L) {
					fileIsSaved = true;
				}

			}
			if (!fileIsSaved) {
				showProgress(true);
				LoaderManager lm = getLoaderManager();
				lm.restartLoader(LoaderIds.ASYNC_VOUCHER_INFO,
						null, loaderCallbacks);
			} else {
				Intent iVoucherDetails = new Intent(getActivity()
						.getApplication(), VoucherDetailsActivity.class);
				iVoucherDetails.putExtra("com.dalnedor.android.ui.VoucherDetailsActivity.ID",
						mVoucherId);
				iVoucherDetails.putExtra(
						"com.dalnedor.android.ui.VoucherDetailsActivity.BARCODE", mVoucherBarcode);
				iVoucherDetails.putExtra(
						"com.dalnedor.android.ui.VoucherDetailsActivity.REDEEMED", mVoucherRedeemed);
				iVoucherDetails.putExtra("com.dalnedor.android.ui.VoucherDetailsActivity.EXPIRED",
						mVoucherExpired);
				iVoucherDetails.putExtra(
						"com.dalnedor.android.ui.VoucherDetailsActivity.REDEEMABLE",
						mVoucherRedeemable);
				iVoucherDetails.putExtra("com.dalnedor.android.ui.VoucherDetailsActivity.PATH",
						filePath);
				startActivity(iVoucherDetails);
			}
			MyApp app = ((MyApp) getActivity().getApplication());
			Tracker easyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
			easyTracker.send(AnalyticsUtils.createEvent("Vouchers", "TAP",
					"Voucher  - " + Integer.parseInt(mVoucherId), null));
			try {
				Map<String, String> flurryParams = new HashMap<String, String>();

				flurryParams.put("voucherId", mVoucherId);
				FlurryAgent.logEvent("Vouchers - Voucher ", flurryParams);

			} catch (Exception e) {

			}
		}
	}

	/**
	 * Runs the six section queries against the vouchers content URI with one shared projection and
	 * places each result in its fixed slot of mAdapter. With the hasFinished flags, it decides
	 * when the empty view is added.
	 */
	private final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

		@Override
		public Loader<Cursor> onCreateLoader(int id, Bundle data) {

			// The same 18 columns are requested for every section, so onListItemClick can read any
			// of them whichever section a row comes from.
			String[] projection = { "_id",
					"vouchers_id",
					"vouchers_expiry_date",
					"vouchers_name",
					"vouchers_status",
					"vouchers_tipped",
					"vouchers_used",
					"vouchers_expired",
					"vouchers_image_url",
					"vouchers_deal_title",
					"vouchers_redeemed",
					"vouchers_time_offset",
					"vouchers_locale",
					"vouchers_refund_date",
					"vouchers_refund_pending",
					"vouchers_barcode",
					"vouchers_redeemable",
					"vouchers_is_pdf_available" };

			// Remains null for an unknown id.
			CursorLoader cL = null;
			switch (id) {
			case LoaderIds.CURSOR_VOUCHERS: {

				// Each case clears its own flag at creation, so an earlier completion cannot count
				// toward the six-way check while this query is pending.
				hasFinishedActive = false;

				// Recent rows are tipped 1, not expired, not redeemed and not used, with status
				// not 5, 3 or 1. Values are bound to the ? placeholders in order.
				String clause = "vouchers_tipped=? AND vouchers_expired =  ? AND vouchers_redeemed = ? AND vouchers_used = ? AND vouchers_status != ? AND vouchers_status != ? AND vouchers_status != ?";

				String[] selectionArgs = { "1", "0", "0", "0",
						Integer.toString(5), Integer.toString(3),
						Integer.toString(1) };

				cL = new CursorLoader(getActivity(),
						DB.Vouchers.CONTENT_URI, projection, clause,
						selectionArgs, null);
				break;
			}

			case LoaderIds.CURSOR_VOUCHERS_EXPIRED: {

				hasFinishedExpired = false;

				// Expired rows are not redeemed, have expired 1 and status not 5, 3 or 1; tipped
				// is not checked.
				String clause = "vouchers_redeemed =  ? AND vouchers_expired =  ? AND vouchers_status != ? AND vouchers_status != ? AND vouchers_status != ?";

				String[] selectionArgs = { "0", "1", Integer.toString(5),
						Integer.toString(3), Integer.toString(1) };
				cL = new CursorLoader(getActivity(),
						DB.Vouchers.CONTENT_URI, projection, clause,
						selectionArgs, null);
				break;
			}

			case LoaderIds.CURSOR_VOUCHERS_INACTIVE: {

				hasFinishedInactive = false;
				// Inactive rows are tipped 0, not expired and have status not 5 or 3, or any row
				// has status 1. Every other section rules out status 1, so those rows appear only
				// here.
				String clause = "(vouchers_tipped=? AND vouchers_expired =  ? AND vouchers_status != ?  AND vouchers_status != ? ) OR vouchers_status =?";

				String[] selectionArgs = { "0", "0", Integer.toString(5),
						Integer.toString(3), Integer.toString(1) };

				cL = new CursorLoader(getActivity(),
						DB.Vouchers.CONTENT_URI, projection, clause,
						selectionArgs, null);
				break;
			}

			case LoaderIds.CURSOR_VOUCHERS_REDEEMED: {

				hasFinishedRedeemed = false;

				// Redeemed rows have tipped 1, redeemed 1 and status not 5, 3 or 1. Expired is not
				// checked, so an expired redeemed voucher appears here and not under expired,
				// which requires redeemed 0.
				String clause = "vouchers_tipped =  ? AND vouchers_redeemed = ? AND vouchers_status != ? AND vouchers_status != ? AND vouchers_status != ?";

				String[] selectionArgs = { "1", "1", Integer.toString(5),
						Integer.toString(3), Integer.toString(1) };

				cL = new CursorLoader(getActivity(),
						DB.Vouchers.CONTENT_URI, projection, clause,
						selectionArgs, null);
				break;
			}

			case LoaderIds.CURSOR_VOUCHERS_USED: {

				hasFinishedUsed = false;

				// Used rows have tipped 1, used 1 and status not 1, with expired and redeemed not
				// 1. Statuses 3 and 5 are not excluded here, so a status-5 row passing the other
				// tests appears both here and under refunded.
				String clause = "vouchers_tipped =  ? AND  (vouchers_used = ? AND vouchers_status != ? ) AND vouchers_expired !=  ? AND vouchers_redeemed !=  ?";

				String[] selectionArgs = { "1", "1",
						Integer.toString(1), "1", "1" };

				cL = new CursorLoader(getActivity(),
						DB.Vouchers.CONTENT_URI, projection, clause,
						selectionArgs, null);
				break;

			}

			case LoaderIds.CURSOR_VOUCHERS_REFUNDED: {

				hasFinishedRefunded = false;

				// Refunded rows have status 5, whatever the other columns hold.
				String clause = "vouchers_status =  ? ";

				String[] selectionArgs = { Integer.toString(5) };

				cL = new CursorLoader(getActivity(),
						DB.Vouchers.CONTENT_URI, projection, clause,
						selectionArgs, null);
				break;

			}

			}
			return cL;
		}

		// With no user stored, the sections are not touched, but the empty-view and list-shown
		// steps below still run. A closed cursor or an unknown id ends the call at once, before
		// the list is shown.
		@Override
		public void onLoadFinished(Loader<Cursor> loader, Cursor c) {

			final User user = UserUtils.hasLoginCredentials();
			if (user != null) {
				// adapters serves only the size check; each case fetches its slots again by index.
				List<ListAdapter> adapters = ((MergeAdapter) mAdapter)
						.getAdapters();

				float density = MyApp.getContext().getResources()
						.getDisplayMetrics().density;

				switch (loader.getId()) {
				case LoaderIds.CURSOR_VOUCHERS: {

					hasFinishedActive = true;

					// A closed cursor returns after the flag is set, so it still counts toward the
					// six-way check.
					if (!c.isClosed()) {

						// Section slots are used only when mAdapter holds more than one entry;
						// otherwise the cursor is not swapped in, though the flag stays set.
						if (adapters.size() > 1) {
							AltCursorAdapter adapterRecent = (AltCursorAdapter) ((MergeAdapter) mAdapter)
									.getAdapters().get(ADAPTER_RECENT);

							// The header at the even slot is fetched as a TextView. When the
							// section has rows, it is made visible, 24 dp tall, with the header
							// background and 10 dp left padding; at density 2.0 that is 48 px and
							// 20 px.
							TextView tv = (TextView) ((MergeAdapter) mAdapter)
									.getAdapters().get(RECENT_HEADER)
									.getView(0, null, null);
							if (c.getCount() != 0) {
								tv.setHeight((int) (24 * density));
								tv.setVisibility(View.VISIBLE);
								ApiLevel17
										.setBackground(
												tv,
												getResources()
														.getDrawable(
																R.drawable.header_bkg));
								tv.setPadding((int) (10 * density), 0, 0, 0);
								// Counts this non-empty section once.
								totalNrVouchers++;
							}

							// The section adapter takes the cursor. CursorLoader closes a previous
							// cursor itself when a new one arrives, so nothing is closed here.
							adapterRecent.swapCursor(c);
						}
					} else {
						return;
					}
					break;

				}
				// The same steps for the inactive section, using slots 8 and 9.
				case LoaderIds.CURSOR_VOUCHERS_INACTIVE: {

					hasFinishedInactive = true;

					if (!c.isClosed()) {
						if (adapters.size() > 1) {
							TextView tv = (TextView) ((MergeAdapter) mAdapter)
									.getAdapters().get(INACTIVE_HEADER)
									.getView(0, null, null);
							if (c.getCount() != 0) {
								tv.setHeight((int) (24 * density));
								tv.setVisibility(View.VISIBLE);
								ApiLevel17
										.setBackground(
												tv,
												getResources()
														.getDrawable(
																R.drawable.header_bkg));
								tv.setPadding((int) (10 * density), 0, 0, 0);
								totalNrVouchers++;
							}

							AltCursorAdapter adapterInactive = (AltCursorAdapter) ((MergeAdapter) mAdapter)
									.getAdapters().get(ADAPTER_INACTIVE);
							adapterInactive.swapCursor(c);
						}
					} else {
						return;
					}
					break;
				}
				// The same steps for the expired section, using slots 6 and 7.
				case LoaderIds.CURSOR_VOUCHERS_EXPIRED: {

					hasFinishedExpired = true;

					if (!c.isClosed()) {
						if (adapters.size() > 1) {
							TextView tv = (TextView) ((MergeAdapter) mAdapter)
									.getAdapters().get(EXPIRED_HEADER)
									.getView(0, null, null);
							if (c.getCount() != 0) {
								tv.setHeight((int) (24 * density));
								tv.setVisibility(View.VISIBLE);
								ApiLevel17
										.setBackground(
												tv,
												getResources()
														.getDrawable(
																R.drawable.header_bkg));
								tv.setPadding((int) (10 * density), 0, 0, 0);
								totalNrVouchers++;
							}

							AltCursorAdapter adapterExpired = (AltCursorAdapter) ((MergeAdapter) mAdapter)
									.getAdapters().get(ADAPTER_EXPIRED);
							adapterExpired.swapCursor(c);
						}
					} else {
						return;
					}
					break;
				}

				// The same steps for the redeemed section, using slots 4 and 5.
				case LoaderIds.CURSOR_VOUCHERS_REDEEMED: {

					hasFinishedRedeemed = true;

					if (!c.isClosed()) {
						if (adapters.size() > 1) {
							TextView tv = (TextView) ((MergeAdapter) mAdapter)
									.getAdapters().get(REDEEMED_HEADER)
									.getView(0, null, null);
							if (c.getCount() != 0) {
								tv.setHeight((int) (24 * density));
								tv.setVisibility(View.VISIBLE);
								ApiLevel17
										.setBackground(
												tv,
												getResources()
														.getDrawable(
																R.drawable.header_bkg));
								tv.setPadding((int) (10 * density), 0, 0, 0);
								totalNrVouchers++;
							}

							AltCursorAdapter adapterRedeemed = (AltCursorAdapter) ((MergeAdapter) mAdapter)
									.getAdapters().get(ADAPTER_REDEEMED);
							adapterRedeemed.swapCursor(c);
						}
					} else {
						return;
					}
					break;
				}

				// The same steps for the used section, using slots 2 and 3.
				case LoaderIds.CURSOR_VOUCHERS_USED: {

					hasFinishedUsed = true;

					if (!c.isClosed()) {
						if (adapters.size() > 1) {
							TextView tv = (TextView) ((MergeAdapter) mAdapter)
									.getAdapters().get(USED_HEADER)
									.getView(0, null, null);
							if (c.getCount() != 0) {
								tv.setHeight((int) (24 * density));
								tv.setVisibility(View.VISIBLE);
								ApiLevel17
										.setBackground(
												tv,
												getResources()
														.getDrawable(
																R.drawable.header_bkg));
								tv.setPadding((int) (10 * density), 0, 0, 0);
								totalNrVouchers++;
							}

							AltCursorAdapter adapterUsed = (AltCursorAdapter) ((MergeAdapter) mAdapter)
									.getAdapters().get(ADAPTER_USED);
							adapterUsed.swapCursor(c);
						}
					} else {
						return;
					}
					break;
				}

				// The same steps for the refunded section, using slots 10 and 11.
				case LoaderIds.CURSOR_VOUCHERS_REFUNDED: {

					hasFinishedRefunded = true;

					if (!c.isClosed()) {
						if (adapters.size() > 1) {
							TextView tv = (TextView) ((MergeAdapter) mAdapter)
									.getAdapters().get(REFUNDED_HEADER)
									.getView(0, null, null);
							if (c.getCount() != 0) {
								tv.setHeight((int) (24 * density));
								tv.setVisibility(View.VISIBLE);
								ApiLevel17
										.setBackground(
												tv,
												getResources()
														.getDrawable(
																R.drawable.header_bkg));
								tv.setPadding((int) (10 * density), 0, 0, 0);
								totalNrVouchers++;
							}

							AltCursorAdapter adapterRefunded = (AltCursorAdapter) ((MergeAdapter) mAdapter)
									.getAdapters().get(ADAPTER_REFUNDED);
							adapterRefunded.swapCursor(c);
						}
					} else {
						return;
					}
					break;
				}
				default:
					return;
				}
			}

			// The empty-vouchers view is added only after all six queries have delivered and no
			// section had rows. For example, five finished and one pending keeps waiting even with
			// totalNrVouchers at 0.
			if (hasFinishedActive && hasFinishedExpired && hasFinishedInactive
					&& hasFinishedRedeemed && hasFinishedRefunded
					&& hasFinishedUsed && totalNrVouchers == 0) {

				// Looking up empty_vouchers_text in the activity keeps a repeat pass from adding a
				// second empty view.
				if (getActivity().findViewById(R.id.empty_vouchers_text) == null) {
					TextView tvEmpty = (TextView) getActivity()
							.getLayoutInflater().inflate(
									R.layout.empty_vouchers, null);
					((MergeAdapter) mAdapter).addView(tvEmpty);
				}

			} else {
				// When mAdapter is already the list's adapter, it is refreshed in place unless it
				// holds a single entry; otherwise it is installed on the list.
				if (mAdapter.equals(getListView().getAdapter())) {
					List<ListAdapter> adapters = ((MergeAdapter) mAdapter)
							.getAdapters();
					if (adapters.size() != 1) {
						mAdapter.notifyDataSetChanged();
					}
				} else {
					getListView().setAdapter(mAdapter);
				}
			}

			// Animates only when the fragment is resumed; before that the list appears without
			// animation.
			if (isResumed()) {
				setListShown(true);
			} else {
				setListShownNoAnimation(true);
			}
		}

		// Detaches each section adapter from its cursor before the loader releases it, using the
		// same odd slots and size check as onLoadFinished. Headers are left as they are.
		@Override
		public void onLoaderReset(Loader<Cursor> loader) {

			List<ListAdapter> adapters = ((MergeAdapter) mAdapter)
					.getAdapters();

			switch (loader.getId()) {
			case LoaderIds.CURSOR_VOUCHERS: {
				if (adapters.size() > 1) {
					AltCursorAdapter adapterRecent = (AltCursorAdapter) ((MergeAdapter) mAdapter)
							.getAdapters().get(ADAPTER_RECENT);
					adapterRecent.swapCursor(null);
				}
				break;
			}
			case LoaderIds.CURSOR_VOUCHERS_EXPIRED: {
				if (adapters.size() > 1) {
					AltCursorAdapter adapterExpired = (AltCursorAdapter) ((MergeAdapter) mAdapter)
							.getAdapters().get(ADAPTER_EXPIRED);
					adapterExpired.swapCursor(null);
				}
				break;
			}
			case LoaderIds.CURSOR_VOUCHERS_REDEEMED: {
				if (adapters.size() > 1) {
					AltCursorAdapter adapterRedeemed = (AltCursorAdapter) ((MergeAdapter) mAdapter)
							.getAdapters().get(ADAPTER_REDEEMED);
					adapterRedeemed.swapCursor(null);
				}
				break;
			}
			case LoaderIds.CURSOR_VOUCHERS_USED: {
				if (adapters.size() > 1) {
					AltCursorAdapter adapterUsed = (AltCursorAdapter) ((MergeAdapter) mAdapter)
							.getAdapters().get(ADAPTER_USED);
					adapterUsed.swapCursor(null);
				}
				break;
			}

			case LoaderIds.CURSOR_VOUCHERS_REFUNDED: {
				if (adapters.size() > 1) {
					AltCursorAdapter adapterRefunded = (AltCursorAdapter) ((MergeAdapter) mAdapter)
							.getAdapters().get(ADAPTER_REFUNDED);
					adapterRefunded.swapCursor(null);
				}
				break;
			}
			case LoaderIds.CURSOR_VOUCHERS_INACTIVE: {
				if (adapters.size() > 1) {
					AltCursorAdapter adapterInactive = (AltCursorAdapter) ((MergeAdapter) mAdapter)
							.getAdapters().get(ADAPTER_INACTIVE);
					adapterInactive.swapCursor(null);
				}
				break;
			}
			}
		}

	};

}
