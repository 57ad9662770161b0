/*
 * Shows a paged list of the user's vouchers as the base for the active and past voucher tabs.
 * refreshVouchersAbstract sets the voucher type and start index, may delete cached rows of that
 * type through the content resolver, and restarts the single ASYNC_VOUCHERS loader. That loader
 * asks ServiceManager for the next page and maps the outcome to a LoaderPayload. onLoadFinished
 * then updates the "show more" footer or handles the error. Server-down and maintenance state live
 * in static flags on LoaderUtils, so they are shared beyond this instance and survive between
 * loads.
 */
package com.dalnedor.android.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.Settings;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.data.DbProvider;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.android.ui.util.SwipeRefreshListFragment;
import com.dalnedor.model.User;
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.Utils;

public class VouchersBaseFragment extends SwipeRefreshListFragment {
	public static final int ACTIVE_TYPE = 1; // Used to load active vouchers
	public static final int INACTIVE_TYPE = 2; // Used to load inactive vouchers
	/**
	 * Scroll state of the list view; read from the saved bundle in onViewStateRestored and written
	 * back in onSaveInstanceState.
	 */
	protected Parcelable listState;
	protected View mFooterView;
	//the number of vouchers that we would like to fetch after a refresh
    final protected int VOUCHER_NUMBER_TO_REFRESH=10;
	/**
	 * One-based start position sent to userGetVouchers. It goes 1, 11, 21 as "show more" is
	 * pressed, and returns to 1 on an initial refresh.
	 */
	private int index = 1;
	/**
	 * Decides both whether refreshVouchers attaches or removes the footer and whether a footer
	 * click loads another page.
	 */
	protected boolean showFooter = true;
	/**
	 * Set on the UI thread by refreshVouchersAbstract and read by the loader when it runs, so it
	 * must be set before the loader restarts.
	 */
	private int type ; //active or inactive
	public void setShowFooter(boolean showFooter) {
		this.showFooter = showFooter;
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			listState = savedInstanceState.getParcelable("listState");
		}
		super.onViewStateRestored(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored under the key that onViewStateRestored reads back. A tab detached by the tab host
		// has no view, so its last kept state is saved instead.
		outState.putParcelable("listState", getView() != null ? getListView().onSaveInstanceState() : listState);

	}

	/**
	 * Before KitKat this only makes the existing footer visible, so mFooterView must already be
	 * set. From KitKat on, the null check makes sure the footer is inflated and attached just
	 * once, however often this is called.
	 */
	public void addFooterView() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			mFooterView.setVisibility(View.VISIBLE);
		} else {
			if (mFooterView == null) {
				mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.voucher_footer, null);
				getListView().addFooterView(mFooterView);
				TextView btnShowMoreReviews = (TextView) mFooterView.findViewById(R.id.btnShowMoreVouchers);
				btnShowMoreReviews.setOnClickListener(clShowMoreVouchers);
			}
		}
	}

	/**
	 * From KitKat on, clearing mFooterView after detaching it lets the next addFooterView inflate
	 * and attach a fresh footer.
	 */
	public void removeFooterView() {
		if (mFooterView != null) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				mFooterView.setVisibility(View.GONE);
			} else {
				getListView().removeFooterView(mFooterView);
				mFooterView = null;
			}
		}
	}

	/**
	 * Loads the next page of the current type without clearing the cache, as initial is false.
	 */
	protected View.OnClickListener clShowMoreVouchers = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (showFooter) {
				refreshVouchersAbstract(type,false );
			}

		}
	};

	/**
	 * An initial call deletes the cached rows of that type and restarts at index 1. A later call
	 * advances by VOUCHER_NUMBER_TO_REFRESH; for example, after two "show more" clicks index is
	 * 1+10+10=21. A type other than the two constants deletes nothing.
	 */
	protected void refreshVouchersAbstract(final int type, boolean initial) {
		this.type=type;
		if (initial == true) {
			index = 1;
			if (type == VouchersBaseFragment.ACTIVE_TYPE)
			deleteActiveVouchers();
			else if (type == VouchersBaseFragment.INACTIVE_TYPE)
			deleteInactiveVouchers();
		} else {
			index = index + VOUCHER_NUMBER_TO_REFRESH;
		}
		// A failure while showing progress is ignored, so the loader still restarts.
		try {
			showProgress(true);
		} catch (Exception e) {
		}
		// restartLoader drops any running load with this id, so the new type and index take
		// effect.
		LoaderManager lm = getLoaderManager();
		lm.restartLoader(LoaderIds.ASYNC_VOUCHERS, null, loaderCallbacks);
	}


	/**
	 * setListShown(false) swaps the list for the progress indicator. The call is skipped while the
	 * fragment has no view.
	 */
	protected void showProgress(boolean show) {
		if (getView() != null)
		setListShown(!show);
	}

	/**
	 * Only the footer changes here; no rows are read or inserted by this method.
	 */
	protected void refreshVouchers() {
		if (showFooter) {
			addFooterView();
		} else {
			removeFooterView();
		}
	}




	/**
	 * Removes rows that are tipped and not expired, redeemed or used, with status other than 5, 3
	 * or 1. Each "?" is bound in order to the matching entry of the argument array.
	 */
	protected void deleteActiveVouchers() {
		final String selectionActiveVouchersClause = "vouchers_tipped=? AND vouchers_expired =  ? AND vouchers_redeemed = ? AND vouchers_used = ? AND vouchers_status != ? AND vouchers_status != ? AND vouchers_status != ?";
		String[] selectionActiveArgs = {"1","0","0","0", Integer.toString(5),Integer.toString(3),Integer.toString(1)};
		DbProvider.contentResolver.delete(DB.Vouchers.CONTENT_URI, selectionActiveVouchersClause, selectionActiveArgs);
	}

	/**
	 * Runs five separate deletes on the same URI. A row goes if it matches any one of them, so
	 * their order does not change which rows remain.
	 */
	protected void deleteInactiveVouchers() {
		//remove the inactive if they have tipped=0 and expired=0 and status is not 5 or 3, or if status is 1
		final String selectionInactiveVouchersClause = "(vouchers_tipped=? AND vouchers_expired =  ? AND vouchers_status != ?  AND vouchers_status != ? ) OR vouchers_status =?";
		String[] selectionInactiveArgs = {"0","0", Integer.toString(5),Integer.toString(3), Integer.toString(1)};
		DbProvider.contentResolver.delete(DB.Vouchers.CONTENT_URI, selectionInactiveVouchersClause, selectionInactiveArgs);

		//remove the inactive if redeemed=0 and expired=1 and status is not 5, 3 or 1
		final String selectionExpired = "vouchers_redeemed =  ? AND vouchers_expired =  ? AND vouchers_status != ? AND vouchers_status != ? AND vouchers_status != ?";
		String[] selectionExpiredArgs = {"0","1", Integer.toString(5),Integer.toString(3), Integer.toString(1)};
		DbProvider.contentResolver.delete(DB.Vouchers.CONTENT_URI, selectionExpired, selectionExpiredArgs);

		//remove the inactive if redeemed=1 and tipped=1 and status is not 5, 3 or 1
		final String selectionRedeemed = "vouchers_tipped =  ? AND vouchers_redeemed = ? AND vouchers_status != ? AND vouchers_status != ? AND vouchers_status != ?";
		String[] selectionRedeemedArgs = {"1","1", Integer.toString(5),Integer.toString(3), Integer.toString(1)};
		DbProvider.contentResolver.delete(DB.Vouchers.CONTENT_URI, selectionRedeemed, selectionRedeemedArgs);

		//remove the inactive if used=1 and tipped=1 and status is not 1, unless expired or redeemed
		final String selectionUsed = "vouchers_tipped =  ? AND  (vouchers_used = ? AND vouchers_status != ? ) AND vouchers_expired !=  ? AND vouchers_redeemed !=  ?";

		// Binds tipped=1, used=1, status!=1, expired!=1 and redeemed!=1, in that order.
		String[] selectionUsedArgs = {"1","1", Integer.toString(1),"1","1"};
		DbProvider.contentResolver.delete(DB.Vouchers.CONTENT_URI, selectionUsed, selectionUsedArgs);

		//remove the inactive if status is 5
		final String selectionRefunded = "vouchers_status =  ? ";
		String[] selectionRefundedArgs = {Integer.toString(5)};
		DbProvider.contentResolver.delete(DB.Vouchers.CONTENT_URI, selectionRefunded, selectionRefundedArgs);

	}


	/**
	 * One callback object serves the first load, "show more" and every retry button, so all of
	 * them restart the same loader id.
	 */
	protected final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

		@Override
		public Loader<LoaderPayload> onCreateLoader(int loaderId, Bundle args) {
			Loader<LoaderPayload> loader = null;
			switch (loaderId) {

				case LoaderIds.ASYNC_VOUCHERS:
					loader = new AsyncLoader<LoaderPayload>(getActivity()) {
						@Override
						public LoaderPayload loadInBackground() {
							LoaderPayload payload;

							// With no stored credentials nothing is fetched, yet the payload is
							// still STATUS_OK, so the footer logic runs as on success.
							User user = UserUtils.hasLoginCredentials();
							ServiceManager srvManager = ServiceManager.getInstance();
							try {
								Utils.printLogInfo("VOUCHERFRAGMENTUSER", user != null ? true : false);

								SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
								// Country defaults to 0 and language to 1 when the preferences
								// hold no value.
								int countryId = prefs.getInt("country", 0);
								int messageId = prefs.getInt("language", 1);
								if (user != null) {

									switch (type){
										case VouchersBaseFragment.ACTIVE_TYPE:
											srvManager.userGetVouchers(user, index, VOUCHER_NUMBER_TO_REFRESH, true, false);
											break;
										case VouchersBaseFragment.INACTIVE_TYPE:
											srvManager.userGetVouchers(user, index, VOUCHER_NUMBER_TO_REFRESH, false, true);
											break;
									}
								}
								Utils.printLogInfo("SERVERDOWN", LoaderUtils.maintenanceModeVouchers);
								Utils.printLogInfo("SERVERDOWN", LoaderUtils.serverDownVouchers);
								// The maintenance lookup runs only if an earlier result set one of
								// the shared flags.
								if (LoaderUtils.maintenanceModeVouchers == true || LoaderUtils.serverDownVouchers == true) {

									srvManager.getCardCountriesMaintenance(countryId, messageId);
								}

								payload = new LoaderPayload(LoaderPayload.STATUS_OK, 1);
							} catch (final ConnectionException e) {
								// Status codes other than 200 and 400 give reason -100, which
								// leads to the timeout dialog. For example, 500 gives -100, while
								// 400 gives reason 1.
								if (e.getStatusCode() != 200 && e.getStatusCode() != 400) {
									payload = new LoaderPayload(LoaderPayload.STATUS_ERROR, -100);
								} else {
									payload = new LoaderPayload(LoaderPayload.STATUS_ERROR, 1);
								}
							} catch (MaintenanceException e) {
								payload = new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
							}

							return payload;
						}
					};
					break;
			}
			return loader;
		}


		@Override
		public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload payload) {
			switch (loader.getId()) {
				case LoaderIds.ASYNC_VOUCHERS: {
					// Clearing both flags means the next load skips the maintenance lookup and
					// errors can raise dialogs again.
					if (payload.getStatus() == LoaderPayload.STATUS_OK) {
						LoaderUtils.serverDownVouchers = false;
						LoaderUtils.maintenanceModeVouchers = false;
						refreshVouchers();
					} else {
						if (payload.getStatus() == LoaderPayload.STATUS_MAINTENANCE) {
							// Maintenance only sets the flag. No dialog is shown, and the next
							// load will call getCardCountriesMaintenance.
							LoaderUtils.maintenanceModeVouchers = true;
						} else {
							Utils.printLogInfo("SERVERDOWN", LoaderUtils.serverDownVouchers);
							// Once the server is marked down, later errors show no dialog until a
							// successful load clears the flag.
							if (LoaderUtils.serverDownVouchers == false) {
								if (payload.getReason() == 1) {

									// When the device is online, a reason-1 error just marks the
									// server down. Only when it is offline is the dialog shown.
									if (IntroActivity.isOnline() == true) {
										if (LoaderUtils.serverDownVouchers == false) {
											LoaderUtils.serverDownVouchers = true;
										}
									} else {
										// Posting defers showing the dialog until after
										// onLoadFinished has returned.
										Handler h1 = new Handler();
										h1.post(new Runnable() {
											@Override
											public void run() {
												ErrorDialogFragment edf1 = ErrorDialogFragment.getInstance(new ErrorDialogFragment.OnErrorDialogListener() {
													@Override
													public void onRetryClick() {
														// Retry restarts with the current type and index, so
														// the same page is requested again.
														LoaderManager lm = getLoaderManager();
														lm.restartLoader(LoaderIds.ASYNC_VOUCHERS, null, loaderCallbacks);

													}

													@Override
													public void onCancelClick() {

													}

													@Override
													public void onSettingsClick() {

														Intent intent = new Intent(Settings.ACTION_SETTINGS);
														startActivityForResult(intent, 200);
													}
												});
												if (getFragmentManager() != null && !edf1.isVisible()) {
													edf1.show(getFragmentManager(), "dialog_error_timeout");
												}
											}
										});
									}
								} else {
									// Reason -100 path: it shows a dialog under the same tag as
									// the offline case.
									Handler h = new Handler();
									h.post(new Runnable() {
										@Override
										public void run() {


											final ErrorDialogFragment edf = ErrorDialogFragment.getInstance(new ErrorDialogFragment.OnErrorDialogListener() {
												@Override
												public void onRetryClick() {
													Utils.printLogInfo("VOUCHER_ERROR", "On retry ");
													LoaderManager lm = getLoaderManager();
													lm.restartLoader(LoaderIds.ASYNC_VOUCHERS, null, loaderCallbacks);

												}

												@Override
												public void onCancelClick() {

												}

												@Override
												public void onSettingsClick() {
													Intent intent = new Intent(Settings.ACTION_SETTINGS);
													startActivityForResult(intent, 200);
												}
											});

											// an error dialog that is already shown gets the new listener
											if (getFragmentManager() != null && getFragmentManager().findFragmentByTag("dialog_error_timeout") != null && getFragmentManager().findFragmentByTag("dialog_error_timeout").isAdded())
												((ErrorDialogFragment) getFragmentManager().findFragmentByTag("dialog_error_timeout")).setListener(new ErrorDialogFragment.OnErrorDialogListener() {
													@Override
													public void onRetryClick() {
														Utils.printLogInfo("VOUCHER_ERROR", "On retry ");
														LoaderManager lm = getLoaderManager();
														lm.restartLoader(LoaderIds.ASYNC_VOUCHERS, null, loaderCallbacks);

													}

													@Override
													public void onCancelClick() {

													}

													@Override
													public void onSettingsClick() {
														Intent intent = new Intent(Settings.ACTION_SETTINGS);
														startActivityForResult(intent, 200);
													}
												});

											// A new dialog is shown only when none with this tag
											// exists. Otherwise the dialog already on screen keeps
											// running with the listener set just above.
											if (getFragmentManager() != null && getFragmentManager().findFragmentByTag("dialog_error_timeout") == null && edf.isVisible() == false) {
												edf.show(getFragmentManager(), "dialog_error_timeout");
											}
										}
									});

								}
							}
						}
					}
					break;
				}
			}
		}

		// The loader holds no data that needs releasing here.
		@Override
		public void onLoaderReset(Loader<LoaderPayload> loader) {
		}
	};



}
