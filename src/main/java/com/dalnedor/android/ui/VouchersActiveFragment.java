/*
 * Lists the signed-in user's active vouchers from the local vouchers table and opens a detail
 * screen when one is tapped. A cursor loader queries rows filtered on the tipped, expired,
 * redeemed, used and status columns. It feeds them to a cursor adapter held at index 0 of a merge
 * adapter, and falls back to a separate empty-message adapter while no load has yet produced rows.
 * Tapping a row copies its columns into static fields; PDF-type vouchers either open a saved file
 * or run a background voucher-info request whose result opens the details screen or shows dialogs
 * with retry. Other vouchers open a deal-details screen, and the hasProgressVoucherinfo flag, set
 * by the background request and cleared by its result, decides when progress is hidden and the
 * list shown.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import androidx.loader.app.LoaderManager;
import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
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
import com.dalnedor.util.ImageByteUtils;
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.Utils;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VouchersActiveFragment extends VouchersBaseFragment {
	/** The lead adapter (most recent items). **/
	private static final int ADAPTER_RECENT = 0;
	
	/**
	 * Filepath of the active Voucher
	 */
	public static String mFilePath=null, mVoucherId = null, mVoucherBarcode = null;
	/**
	 * Copied from the tapped row in onListItemClick and forwarded as intent extras; static, so the
	 * voucher-info result handler reads the values of the last tapped row.
	 */
	public static int mVoucherRedeemed = 0, mVoucherExpired = 0, mVoucherRedeemable = 0, mDealId = 0;

	/**
	 * Set from the row's self-refund column, true only when that column equals 1, and passed to
	 * the deal-details screen.
	 */
	public static boolean mIsSelfRefundEligible = false;

	/**
	 * Together with count, decides the footer in refreshVouchers: the footer shows only when this
	 * is true and count is above zero.
	 */
	public static boolean showFooterActive = false;
	public static int count = 0;
	
	private BaseAdapter mAdapter;
	/**
	 * Incremented once per finished cursor load that returned at least one row, and reset only on
	 * the logged-out branch of the voucher-info result. Once any load had rows, later empty loads
	 * no longer switch to the empty message.
	 */
	private int totalNrVouchers = 0;
	/**
	 * Cleared when the cursor loader is created and set once its result arrives, so the empty
	 * message is never chosen before a query has finished.
	 */
	private boolean hasFinishedActive = false;
	/**
	 * True while a voucher-info request is running; set on the loader's background thread and
	 * cleared when its result arrives. While true, progress is not hidden and the list is not
	 * marked shown by the cursor callbacks.
	 */
	private boolean hasProgressVoucherinfo = false;

	/**
	 * Order matters: initUI builds the adapter that later cursor results are swapped into, before
	 * deleteActiveVouchers and the refresh with arguments 1 and true run.
	 */
	@Override
	public void onActivityCreated(android.os.Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		initUI(savedInstanceState);		
		deleteActiveVouchers();
		refreshVouchersAbstract(1, true);
		
	};
	
	/**
	 * Hides the progress indicator so it does not stay visible once the fragment is no longer on
	 * screen.
	 */
	@Override
	public void onStop() {
		showProgress(false);
		super.onStop();
	}
	
	@Override
	public void onDestroy() {
		showProgress(false);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The preference acts as a flag: when "Redeemed Voucher Refresh" is stored as 1, returning
		// to this screen reloads the list; any other value, or none, leaves it as is.
		if (PreferenceManager.getDefaultSharedPreferences(getActivity())
				.getInt("Redeemed Voucher Refresh", 0) == 1) {
			refreshVouchers();
		}
	}

	@Override
	public void refreshVouchers() {
		// Example: showFooterActive true with count 0 hides the footer; both conditions must hold
		// before the base refresh runs.
		setShowFooter(showFooterActive && (count > 0));
		super.refreshVouchers();
		LoaderManager lm = getLoaderManager();
		// Restarting, rather than initialising, the loader forces a fresh query even if one
		// already ran.
		lm.restartLoader(LoaderIds.CURSOR_VOUCHERS, null,	cursorCallbacks);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1 with RESULT_OK rebuilds the UI from the returned extras; data is read
		// without a null check, so this path needs a result intent.
		if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			Bundle b = new Bundle();
			b.putAll(data.getExtras());
			initUI(b);
		}

		if (requestCode == 200) {
			LoaderManager lm = getLoaderManager();
			lm.restartLoader(LoaderIds.ASYNC_VOUCHERS, null, loaderCallbacks);
		}

		// Code 201 is the request used when the error dialogs open system settings, so coming back
		// from settings retries the voucher-info request.
		if (requestCode == 201) {
			LoaderManager lm = getLoaderManager();
			lm.restartLoader(LoaderIds.ASYNC_VOUCHER_INFO, null, loaderCallbacks);
		}
	}

	/**
	 * Each call builds a new mAdapter; a later cursor result swaps into that new adapter, and the
	 * list is pointed at it when it is not already the list adapter.
	 */
	public void initUI(Bundle savedInstanceState) {

		getListView().setItemsCanFocus(false);

		// Below KitKat a footer with a show-more button is added to the list; on newer versions no
		// footer view is added here.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
			
			mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.voucher_footer, null);
			getListView().addFooterView(mFooterView);		
			TextView btnShowMoreReviews = (TextView) mFooterView.findViewById(R.id.btnShowMoreVouchers);
			btnShowMoreReviews.setOnClickListener(clShowMoreVouchers);
			
		}
		// The cursor adapter added below must stay at index ADAPTER_RECENT, because the cursor
		// callbacks cast that entry to AltCursorAdapter.
		mAdapter = new MergeAdapter();
		
		/** Creating the main voucher section **/
        AltCursorAdapter adapterRecent = new AltCursorAdapter(
				getActivity().getApplication(), new int[] { 
			R.layout.voucher_list_item }, null, new String[] { 
			"vouchers_deal_title",
			"vouchers_image_url",
			"vouchers_name",
			"vouchers_expiry_date",
			"vouchers_status",
			"vouchers_tipped",
			"vouchers_refund_pending",
			"vouchers_locale" }, new int[] {
			R.id.voucher_deal_headline, R.id.voucher_deal_image,
			R.id.voucher_deal_name, R.id.voucher_deal_expire, R.id.voucher_status });
        adapterRecent.setViewBinder(new BinderActiveVouchers(getActivity(), false, true, true, false));

		((MergeAdapter) mAdapter).addAdapter(adapterRecent);

		/** Check if vouchers are in maintenance or server-down mode **/
		boolean isMaintenanceMode = false;
		// Either flag counts as maintenance, in which case the progress indicator is hidden
		// instead of shown.
		if (LoaderUtils.maintenanceModeVouchers || LoaderUtils.serverDownVouchers)
			isMaintenanceMode = true;

		// Skipped while a voucher-info request is running, so that request keeps control of the
		// progress indicator.
		if (!hasProgressVoucherinfo) showProgress(!isMaintenanceMode);
		
		int white = ContextCompat.getColor(getContext(), android.R.color.white);
		getListView().setCacheColorHint(white);
		getListView().setDrawSelectorOnTop(true);
		getListView().setSelector(R.drawable.list_selector_holo_dark);
		getListView().setDividerHeight(0);
		
		setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The swipe indicator is cleared at once; progress for the reload comes from the
				// refresh call instead.
				setRefreshing(false);
				refreshVouchersAbstract(1, true);
			}
		});
	}

	/**
	 * Handles the background voucher-info request. Only ASYNC_VOUCHER_INFO creates a loader; any
	 * other id yields null.
	 */
	private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

		@Override
		public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {

			AsyncLoader<LoaderPayload> loader = null;

			switch (id) {
				case LoaderIds.ASYNC_VOUCHER_INFO:
				loader = new AsyncLoader<LoaderPayload>(getActivity()) {

					@Override
					public LoaderPayload loadInBackground() {

						// Without credentials no request is made: the login screen is started with
						// the BACK action and an OK payload with reason 1 is returned, which leads
						// the result handler into its OK branch.
						final User user = UserUtils.hasLoginCredentials();
						LoaderPayload payload;

						if (user != null) {
							final ServiceManager srvManager = ServiceManager.getInstance();
							try {
								Utils.printLogInfo("VOUCHERINFO",mVoucherId);
								// Set on the background thread so progress stays up until
								// onLoadFinished clears it.
								hasProgressVoucherinfo = true;
								srvManager.userGetVoucherInfo(user, BuyActivity.memberIdEncrypted, PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country", 1), mVoucherId);
								payload = new LoaderPayload(LoaderPayload.STATUS_OK, 1);
								
							} catch (ConnectionException ex) {
								int status = ex.getStatusCode();
								// The reason encodes the error kind for the result handler: status
								// code 150 becomes -100, which shows the timeout dialog; any other
								// code, for example 500, becomes 1, which shows the generic error
								// dialog.
								status = status == 150 ? -100 : 1;
								payload = new LoaderPayload(LoaderPayload.STATUS_ERROR, status);
							} catch (MaintenanceException ex) {
								payload = new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
							}
						} else {
							final Intent iLogin = new Intent(getActivity(),	LoginActivity.class);
							iLogin.setAction("app.activity.action.BACK");
							startActivity(iLogin);
							payload = new LoaderPayload(LoaderPayload.STATUS_OK, 1);
						}

						return payload;
					}
				};
				break;
			}

			return loader;
		};

		@Override
		public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload payload) {

			switch (loader.getId()) {
			case LoaderIds.ASYNC_VOUCHER_INFO:
				// Cleared first, so the cursor callbacks may hide progress and show the list again
				// from here on.
				hasProgressVoucherinfo = false;
				if (payload.getStatus() == LoaderPayload.STATUS_OK) {
					Utils.printLogInfo("VOUCHERS",mFilePath);
					// With a path set and the file present, the details screen opens with the
					// static voucher fields. The break then ends the switch, skipping the toast
					// branch even when the file is missing.
					if (mFilePath != null) {
						File file = new File(mFilePath);
						if (file.exists()) {
							final Intent iVoucherDetails = new Intent(getActivity().getApplication(),VoucherDetailsActivity.class);
							iVoucherDetails.putExtra("com.dalnedor.android.ui.VoucherDetailsActivity.ID", mVoucherId);
							iVoucherDetails.putExtra("com.dalnedor.android.ui.VoucherDetailsActivity.BARCODE", mVoucherBarcode);
							iVoucherDetails.putExtra("com.dalnedor.android.ui.VoucherDetailsActivity.REDEEMED", mVoucherRedeemed);
							iVoucherDetails.putExtra("com.dalnedor.android.ui.VoucherDetailsActivity.EXPIRED", mVoucherExpired);
							iVoucherDetails.putExtra("com.dalnedor.android.ui.VoucherDetailsActivity.REDEEMABLE", mVoucherRedeemable);
							iVoucherDetails.putExtra("com.dalnedor.android.ui.VoucherDetailsActivity.PATH", mFilePath);
							getActivity().startActivity(iVoucherDetails);
						}
						break;
					} else {
						// A null path is treated as a failed download: progress is hidden and a
						// timeout toast is shown.
						showProgress(false);
						Toast.makeText(getActivity(), getText(R.string.error_connection_timeout), Toast.LENGTH_SHORT).show();
						
						// When credentials are gone, flags and counters are reset and the UI
						// rebuilt, so the next cursor load starts from an empty state.
						if(UserUtils.hasLoginCredentials() == null) {
							
							LoaderUtils.serverDownVouchers = false;
							LoaderUtils.maintenanceModeVouchers = false;
							initUI(null);
							totalNrVouchers = 0;
							hasFinishedActive = false;
							
							final LoaderManager lm = getLoaderManager();
							lm.restartLoader(LoaderIds.CURSOR_VOUCHERS, null, cursorCallbacks);
						}
					}
				} else if (payload.getStatus() == LoaderPayload.STATUS_MAINTENANCE) {
					showProgress(false);
					// Dialogs are posted instead of shown directly because fragment transactions
					// are not allowed from inside onLoadFinished.
					Handler h = new Handler();
					h.post(new Runnable() {
						@Override
						public void run() {
							final MaintenanceDialogFragment edf = MaintenanceDialogFragment.getInstance();
							edf.setLoader(LoaderIds.ASYNC_VOUCHER_INFO);
							edf.setListener(new MaintenanceDialogFragment.OnMaintenanceDialogListener() {
								@Override
								public void onRetryMaintenance(int loaderId) {
									showProgress(true);
									final LoaderManager lm = getLoaderManager();
									lm.restartLoader(LoaderIds.ASYNC_VOUCHER_INFO,null, loaderCallbacks);
								}
							});
	
							// The dialog is shown only while the fragment is attached and the
							// shared maintenance instance is not already visible, so repeated
							// failures do not stack it.
							if (getFragmentManager() != null && !edf.isVisible()) {
								edf.show(getFragmentManager(),
										"maintenance_error_timeout");
							}
						}
					});
				} else {
					showProgress(false);
					// Reason values come from loadInBackground: anything other than 1, such as
					// -100, is the timeout case.
					if (payload.getReason() != 1) {
						// TIME-OUT ERROR
						Handler h = new Handler();
						h.post(new Runnable() {
							@Override
							public void run() {
								// The first argument is -90 when IntroActivity reports the device
								// online and 0 otherwise.
								final ErrorDialogFragment edf = new ErrorDialogFragment((IntroActivity.isOnline() ? -90 : 0), new ErrorDialogFragment.OnErrorDialogListener() {

									@Override
									public void onRetryClick() {
										showProgress(true);
										final LoaderManager lm = getLoaderManager();
										lm.restartLoader(LoaderIds.ASYNC_VOUCHER_INFO, null, loaderCallbacks);
									}

									@Override
									public void onCancelClick() {
									}
									@Override
									public void onSettingsClick() {
										Intent intent = new Intent(Settings.ACTION_SETTINGS);
										// Request code 201 makes onActivityResult retry the
										// voucher-info request after the user leaves settings.
										startActivityForResult(intent, 201);
									}
								});
								if (getFragmentManager() != null)
									edf.show(getFragmentManager(),
											"dialog_error_timeout");
							}
						});
					} else {
						// UNKNOWN ERROR
						Handler h = new Handler();
						h.post(new Runnable() {
							@Override
							public void run() {
								// Same dialog as the timeout case, shown under a different tag,
								// with the same retry and settings actions.
								final ErrorDialogFragment edf = new ErrorDialogFragment((IntroActivity.isOnline() ? -90 : 0), new ErrorDialogFragment.OnErrorDialogListener() {

									@Override
									public void onRetryClick() {
										showProgress(true);
										final LoaderManager lm = getLoaderManager();
										lm.restartLoader(LoaderIds.ASYNC_VOUCHER_INFO,null, loaderCallbacks);
									}

									@Override
									public void onCancelClick() {
									}

									@Override
									public void onSettingsClick() {
										Intent intent = new Intent(Settings.ACTION_SETTINGS);
										startActivityForResult(intent, 201);
									}
								});
								if (getFragmentManager() != null)
									edf.show(getFragmentManager(),
											"dialog_error");
							}
						});
					}
				}

				break;
			}
		};

		@Override
		public void onLoaderReset(Loader<LoaderPayload> loader) {
		}
	};

	/**
	 * Drives the list: one cursor loader over the vouchers content URI, whose results are swapped
	 * into the adapter at ADAPTER_RECENT.
	 */
	private final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

		@Override
		public Loader<Cursor> onCreateLoader(int id, Bundle args) {

			String[] projection = {
				"_id",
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
				"vouchers_is_pdf_available",
				"vouchers_deal_category_id",
				"vouchers_deal_id",
				"vouchers_deal_purchasedate",
				"vouchers_deal_price" ,
				"vouchers_is_ebg_deal",
				"vouchers_is_self_refund_eligible"
				};

			CursorLoader loader = null;

			switch (id) {
			case LoaderIds.CURSOR_VOUCHERS:
				hasFinishedActive = false;
				// Bound in order to the selection's placeholders: tipped must be 1; expired,
				// redeemed and used must be 0; and status must differ from each of 5, 3 and 1.
				String[] selectionArgs = { "1","0","0", "0", Integer.toString(5),Integer.toString(3),Integer.toString(1) };
				loader = new CursorLoader(getActivity(),
						DB.Vouchers.CONTENT_URI,
						projection,
						"vouchers_tipped=? AND vouchers_expired =  ? AND vouchers_redeemed = ? AND vouchers_used = ? AND vouchers_status != ? AND vouchers_status != ? AND vouchers_status != ?",
						selectionArgs,
						null);
				break;
			}
			return loader;
		}

		@Override
		public void onLoadFinished(Loader<Cursor> loader, Cursor c) {

			// When logged out the switch is skipped and the cursor is not swapped in; the empty
			// and adapter checks below still run.
			if (UserUtils.hasLoginCredentials() != null) {
				switch (loader.getId()) {
				case LoaderIds.CURSOR_VOUCHERS:
					hasFinishedActive = true;
					// A closed cursor is ignored: the method returns before any adapter, counter
					// or visibility change.
					if (!c.isClosed()) {
						try {
							// A ClassCastException here, when index 0 is not a cursor adapter, is
							// swallowed and the load continues to the count check.
							final AltCursorAdapter adapterRecent = (AltCursorAdapter) ((MergeAdapter) mAdapter).getAdapters().get(ADAPTER_RECENT);
							adapterRecent.swapCursor(c);
							// Restoring the saved list state after the swap keeps the earlier
							// scroll position.
							if(listState!=null) getListView().onRestoreInstanceState(listState);
						} catch (ClassCastException e) {}
					} else {
						return;
					}

					if ((c.getCount() != 0)) {
						totalNrVouchers++;
					}
					break;
				default:
					return;
				}
			}

			if (hasFinishedActive && (totalNrVouchers == 0)) {
				// Skipped when the empty text is already in the activity's view tree, so the
				// message is not inflated twice.
				if (getActivity().findViewById(R.id.empty_vouchers_text) == null) {
					getListView().setItemsCanFocus(true);
					// Shown through its own adapter, so mAdapter keeps its cursor adapter at
					// ADAPTER_RECENT.
					final MergeAdapter emptyAdapter = new MergeAdapter();
					TextView tvEmpty = (TextView) getActivity().getLayoutInflater().inflate(R.layout.empty_vouchers, null);
					emptyAdapter.addView(tvEmpty);
					getListView().setAdapter(emptyAdapter);
					if (!hasProgressVoucherinfo) showProgress(false);
				}
			} else {
				// Already showing mAdapter: it is refreshed only when it holds other than one
				// sub-adapter; otherwise the list is pointed back at mAdapter.
				if (mAdapter.equals(getListAdapter())) {
					final List<ListAdapter> adapters=((MergeAdapter) mAdapter).getAdapters();
					if (adapters.size() != 1) mAdapter.notifyDataSetChanged();
				} else {
					getListView().setAdapter(mAdapter);
				}
			}
			// Shown with animation only while resumed; otherwise it is shown without animation.
			if (!hasProgressVoucherinfo) {
				if (isResumed()) setListShown(true);
				else setListShownNoAnimation(true);
			}
		}

		@Override
		public void onLoaderReset(Loader<Cursor> loader) {

			final List<ListAdapter> adapters = ((MergeAdapter) mAdapter).getAdapters();

			switch (loader.getId()) {

			case LoaderIds.CURSOR_VOUCHERS:
				// The cursor is released only while the list adapter still holds its cursor
				// adapter.
				if (adapters.get(ADAPTER_RECENT) instanceof AltCursorAdapter){
					((AltCursorAdapter) ((MergeAdapter) mAdapter).getAdapters().get(ADAPTER_RECENT)).swapCursor(null);
				}
				break;

			}
		}
	};

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// Reading the cursor row at the clicked position relies on the adapter returning a Cursor
		// for list items; the static fields filled here are read later by the voucher-info result
		// handler.
		final Cursor c = (Cursor) l.getItemAtPosition(position);
		mVoucherId = c.getString(c.getColumnIndex("vouchers_id"));
		mVoucherBarcode = c.getString(c.getColumnIndex("vouchers_barcode"));
		mVoucherRedeemed = c.getInt(c.getColumnIndex("vouchers_redeemed"));
		mVoucherExpired = c.getInt(c.getColumnIndex("vouchers_expired"));
		mVoucherRedeemable = c.getInt(c.getColumnIndex("vouchers_redeemable"));
		mDealId = c.getInt(c.getColumnIndex("vouchers_deal_id"));
		// Any value other than 1, including 0, yields false.
		mIsSelfRefundEligible = c.getInt(c.getColumnIndex("vouchers_is_self_refund_eligible")) == 1 ? true : false;
		String isEBGDeal = c.getString(c.getColumnIndex("vouchers_is_ebg_deal"));
		int isPdfAvailable = c.getInt(c.getColumnIndex("vouchers_is_pdf_available"));
		int voucherLocale = c.getInt(c.getColumnIndex("vouchers_locale"));
		
		Utils.printLogInfo("VOUCHERFRAGMENT",position+" : "+mVoucherId);
		
		// The string column is compared to "true" ignoring case; only such rows take the PDF path,
		// all others open the deal-details screen.
		if(isEBGDeal.equalsIgnoreCase("true")) {
			
			if(isPdfAvailable == 0)
				
				showPdfNotAvailableMsg();
				
			else {
				
				boolean fileIsSaved = false;
				// The file path comes from the voucher id with argument 1; a null path counts as
				// not saved.
				String filePath = ImageByteUtils.getFilePath(mVoucherId,1);
				if (filePath != null) {
					File file = new File(filePath);
					final Date date = new Date();
					Utils.printLogInfo("VOUCHERTIME",date.getTime());
					Utils.printLogInfo("VOUCHERTIMEMODIFY",new Date(file.lastModified()).getTime());
					// A saved voucher file is reused for up to seven days
					if (file.exists() && (date.getTime() - file.lastModified() < 604800000)) {
						fileIsSaved = true;
					}
				}
				if (!fileIsSaved) {
					showProgress(true);
				    final LoaderManager lm = getLoaderManager();
					lm.restartLoader(LoaderIds.ASYNC_VOUCHER_INFO,null,loaderCallbacks);
				} else {
					final Intent iVoucherDetails = new Intent(getActivity().getApplication(),VoucherDetailsActivity.class);
					iVoucherDetails.putExtra("com.dalnedor.android.ui.VoucherDetailsActivity.ID", mVoucherId);
					iVoucherDetails.putExtra("com.dalnedor.android.ui.VoucherDetailsActivity.BARCODE", mVoucherBarcode);
					iVoucherDetails.putExtra("com.dalnedor.android.ui.VoucherDetailsActivity.REDEEMED", mVoucherRedeemed);
					iVoucherDetails.putExtra("com.dalnedor.android.ui.VoucherDetailsActivity.EXPIRED", mVoucherExpired);
					iVoucherDetails.putExtra("com.dalnedor.android.ui.VoucherDetailsActivity.REDEEMABLE", mVoucherRedeemable);
					iVoucherDetails.putExtra("com.dalnedor.android.ui.VoucherDetailsActivity.PATH", filePath);
					// Unlike the voucher-info result, which passes mFilePath, this passes the
					// locally computed filePath.
					startActivity(iVoucherDetails);
				}
				
			      // Sent whether the file was reused or requested, but not when the PDF is
			      // unavailable.
			      MyApp app = (MyApp)getActivity().getApplication();
				  Tracker easyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER); 
			      easyTracker.send(AnalyticsUtils.createEvent("Vouchers",
							"TAP", "Voucher " , null));
				  
			  }		
				
		} else {
			
			final Intent iVoucherDetails = new Intent(getActivity().getApplication(), VoucherDealDetailsActivity.class);
			iVoucherDetails.setAction("app.activity.action.BACK");
			iVoucherDetails.putExtra("dealId", mDealId);
			iVoucherDetails.putExtra("voucherLocale", voucherLocale);
			iVoucherDetails.putExtra("voucherId", mVoucherId);
			iVoucherDetails.putExtra("isSelfRefundEligible", mIsSelfRefundEligible);
			startActivity(iVoucherDetails);
			
			  MyApp app = (MyApp)getActivity().getApplication();
			  Tracker easyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER); 
		      easyTracker.send(AnalyticsUtils.createEvent("Vouchers",
						"TAP", "Voucher  - "+ Integer.parseInt(mVoucherId), null));
		      
		      // Any exception from Flurry logging is caught and ignored, so the details screen
		      // already started is not affected.
		      try {
					Map<String, String> flurryParams = new HashMap<>();
					flurryParams.put("voucherId", mVoucherId);
					FlurryAgent.logEvent("Vouchers - Voucher ", flurryParams);
					
				} catch (Exception e) { }
			
		}
		
	}
	
	/**
	 * Shown when the row's PDF-available column is 0; no request is made in that case.
	 */
	private void showPdfNotAvailableMsg() {
		Toast.makeText(getActivity(), getString(R.string.pdf_is_not_available_for_download), Toast.LENGTH_LONG).show();
	}

}
