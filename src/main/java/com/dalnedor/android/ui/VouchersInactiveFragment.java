/*
 * Shows a user's non-active vouchers as one list split into six sections: used, redeemed, expired,
 * inactive, refunded and pending refund. Each section is a hidden header view followed by a cursor
 * adapter, and all of them sit in a single MergeAdapter. Six CursorLoaders query the voucher
 * content provider; each finished load reveals its header when it has rows and swaps its cursor
 * into the matching adapter. Once all six have reported and none had rows, the list is replaced by
 * an empty-state view. Tapping a voucher caches its fields in static fields that the separate
 * voucher-info loader reads. The list can also be swapped for a single login, maintenance or empty
 * view, and the loader code recognises that state by the adapter holding only one piece.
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
import androidx.loader.app.LoaderManager;
import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.Utils;

import java.io.File;
import java.util.List;

public class VouchersInactiveFragment extends VouchersBaseFragment {

	/**
	 * Read after the voucher-info load. When it is non-null and the file exists, it is passed to
	 * VoucherDetailsActivity; when it is null, a timeout toast is shown instead. No code in this
	 * class assigns it.
	 */
	public static String mFilePath = null;
	/**
	 * Fields of the last tapped voucher. onListItemClick fills them, and the ASYNC_VOUCHER_INFO
	 * loader and its result handler read them. Being static, they are shared by every instance and
	 * outlive this fragment.
	 */
	public static String mVoucherId = null;
	public static String mVoucherBarcode = null;
	public static int mVoucherRedeemed = 0;
	public static int mVoucherExpired = 0;
	public static int mVoucherRedeemable = 0;

	/**
	 * Together with count, decides in refreshVouchers whether the footer is shown: only when this
	 * is true and count is above zero.
	 */
	public static boolean showFooterInactive = false;
	public static int count = 0;

	/**
	 * Positions of each section's pieces in the MergeAdapter's adapter list, in the exact order
	 * initUI adds them: a header view at each even index and its cursor adapter at the next odd
	 * index. If initUI is reordered without changing these, the casts in the cursor callbacks hit
	 * the wrong piece.
	 */
	private static final int USED_HEADER = 0;
	private static final int ADAPTER_USED = 1;
	private static final int REDEEMED_HEADER = 2;
	private static final int ADAPTER_REDEEMED = 3;
	private static final int EXPIRED_HEADER = 4;
	private static final int ADAPTER_EXPIRED = 5;
	private static final int INACTIVE_HEADER = 6;
	private static final int ADAPTER_INACTIVE = 7;
	private static final int REFUNDED_HEADER = 8;
	private static final int ADAPTER_REFUNDED = 9;
	private static final int PENDING_REFUND_HEADER = 10;
	private static final int ADAPTER_PENDING_REFUND = 11;

	/**
	 * Holds either the twelve-piece section adapter built by initUI or a one-piece message adapter
	 * (login, maintenance or empty). Code that touches sections first checks for more than one
	 * piece.
	 */
	private BaseAdapter mAdapter;

	/**
	 * Number of sections whose latest cursor was non-empty, not a count of vouchers: each
	 * onLoadFinished adds at most one. A value of zero after all six loads triggers the
	 * empty-state view, so it must be reset before the loaders restart.
	 */
	private int totalNrVouchers = 0;

	/**
	 * Each flag is set false when its cursor loader is created and true when its result arrives;
	 * the empty-state check waits for all six.
	 */
	private boolean hasFinishedInactive = false;
	private boolean hasFinishedExpired = false;
	private boolean hasFinishedRedeemed = false;
	private boolean hasFinishedUsed = false;
	private boolean hasFinishedRefunded = false;
	private boolean hasFinishedPendingRefund = false;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Flags are cleared before any load can deliver.
		initBooleanVariables();
		// Sections are built only for a logged-in user while the voucher server is not flagged
		// down. Otherwise mAdapter stays null until a later initUI call.
		if (!(UserUtils.hasLoginCredentials() == null) && LoaderUtils.serverDownVouchers != true) {
			initUI(savedInstanceState);
		}
		deleteInactiveVouchers();

		// Same call the swipe-refresh listener makes.
		refreshVouchersAbstract(2, true);
	}

	@Override
	public void onDestroy() {
		// Hides the progress indicator before the superclass tears the fragment down.
		showProgress(false);
		super.onDestroy();
	}

	@Override
	public void refreshVouchers() {
		// The footer needs both conditions; for example, showFooterInactive true with count 0
		// still hides it.
		setShowFooter(showFooterInactive && count > 0);
		super.refreshVouchers();
		/**
		 * Restart the voucher loaders
		 */
		LoaderManager lm = getLoaderManager();
		// Reset before the restart because each non-empty section adds one in onLoadFinished; a
		// stale count would block the empty-state view. The done-flags need no reset here, since
		// restartLoader creates a new loader and each onCreateLoader case clears its own flag.
		totalNrVouchers = 0;
		lm.restartLoader(LoaderIds.CURSOR_VOUCHERS_INACTIVE, null, cursorCallbacks);
		lm.restartLoader(LoaderIds.CURSOR_VOUCHERS_EXPIRED, null, cursorCallbacks);
		lm.restartLoader(LoaderIds.CURSOR_VOUCHERS_REDEEMED, null, cursorCallbacks);
		lm.restartLoader(LoaderIds.CURSOR_VOUCHERS_USED, null, cursorCallbacks);
		lm.restartLoader(LoaderIds.CURSOR_VOUCHERS_REFUNDED, null, cursorCallbacks);
		// The pending-refund loader uses the literal id 157, which must match the 157 cases in
		// onCreateLoader, onLoadFinished and onLoaderReset.
		lm.restartLoader(157, null, cursorCallbacks);

	}

	/**
	 * Swaps the list for a single login prompt, but only when no credentials are stored and
	 * hasCanceledVoucherLogin is 1.
	 */
	private void restoreAfterMaintenance() {
		if (UserUtils.hasLoginCredentials() == null && UserUtils.hasLoginCredentials() == null
				&& UserUtils.hasCanceledVoucherLogin == 1) {
			// Items must be focusable so the button inside the single row can take clicks.
			getListView().setItemsCanFocus(true);
			mAdapter = new MergeAdapter();

			LinearLayout tvEmpty = (LinearLayout) getActivity().getLayoutInflater()
					.inflate(R.layout.login_item, null);

			((MergeAdapter) mAdapter).addView(tvEmpty);

			getListView().setAdapter(mAdapter);

			Button signIn = (Button) tvEmpty.findViewById(R.id.login_required_button);
			signIn.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					Intent iLogin = new Intent(getActivity(), LoginActivity.class);
					iLogin.putExtra("com.dalnedor.android.ui.LoginActivity.CALLER_URL", "Vouchers");
					iLogin.setAction("app.activity.action.BACK");
					// Request code 1 is handled in onActivityResult, which rebuilds the sections
					// from the returned extras on RESULT_OK.
					startActivityForResult(iLogin, 1);
				}
			});

			// Shown at once, because no loader will reveal this one-piece list.
			setListShown(true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// A value of 1 forces a reload every time the fragment resumes; this method reads the flag
		// but does not clear it.
		int refresh = myPrefs.getInt("Redeemed Voucher Refresh", 0);
		if (refresh == 1)
			refreshVouchers();
	}

	/**
	 * Replaces the list with a single maintenance view. Its retry button hides the list and
	 * restarts ASYNC_VOUCHERS through loaderCallbacks.
	 */
	private void displayMaintenanceMessage() {
		getListView().setItemsCanFocus(true);
		mAdapter = new MergeAdapter();

		LinearLayout tvEmpty = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.maintenance_mode_item,
				null);

		((MergeAdapter) mAdapter).addView(tvEmpty);

		getListView().setAdapter(mAdapter);

		Button signIn = (Button) tvEmpty.findViewById(R.id.retry_maintenance_button);
		signIn.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				setListShown(false);
				LoaderManager lm = getLoaderManager();
				lm.restartLoader(LoaderIds.ASYNC_VOUCHERS, null, loaderCallbacks);
			}
		});

		setListShown(true);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Return from the login screen opened by restoreAfterMaintenance. The extras are copied
		// into a fresh Bundle and handed to initUI, which rebuilds the six sections.
		if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			Bundle b = new Bundle();
			b.putAll(data.getExtras()); // copy all extras
			initUI(b);
		}

		// Codes 200 and 201 restart their loaders whatever the result code. 201 is the request
		// code of the error dialog's settings button, so coming back from system settings retries
		// the voucher-info load.
		if (requestCode == 200) {

			LoaderManager lm = getLoaderManager();
			lm.restartLoader(LoaderIds.ASYNC_VOUCHERS, null, loaderCallbacks);
		}
		if (requestCode == 201) {
			LoaderManager lm = getLoaderManager();
			lm.restartLoader(LoaderIds.ASYNC_VOUCHER_INFO, null, loaderCallbacks);
		}

	}

	public void initUI(Bundle savedInstanceState) {
		// Items start non-focusable so row taps reach onListItemClick; the message views switch
		// this back on.
		getListView().setItemsCanFocus(false);

		// Below KitKat, a show-more footer is added to the ListView itself, outside the
		// MergeAdapter, and wired to the inherited clShowMoreVouchers listener.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
			mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.voucher_footer, null);
			getListView().addFooterView(mFooterView);
			TextView btnShowMoreReviews = (TextView) mFooterView.findViewById(R.id.btnShowMoreVouchers);
			btnShowMoreReviews.setOnClickListener(clShowMoreVouchers);
		}

		/**
		 * Init used Vouchers
		 */

		mAdapter = new MergeAdapter();

		// Every header starts gone with zero height. onLoadFinished gives it a 54 dp height and
		// makes it visible only when its cursor has rows, so empty sections take no space.
		TextView tvUsed = (TextView) getLayoutInflater(savedInstanceState).inflate(R.layout.list_header, null);
		tvUsed.setText(getText(R.string.vouchers_used));
		tvUsed.setVisibility(View.GONE);
		tvUsed.setHeight(0);

		((MergeAdapter) mAdapter).addView(tvUsed);

		// Each section adapter starts with a null cursor and shows rows only once its loader swaps
		// one in.
		AltCursorAdapter adapterUsed = new AltCursorAdapter(getActivity().getApplication(),
				new int[] { R.layout.voucher_list_item }, null, new String[] { "vouchers_deal_title",
						"vouchers_image_url", "vouchers_name", "vouchers_expiry_date", "vouchers_status",
						"vouchers_locale", "vouchers_tipped" }, new int[] { R.id.voucher_deal_headline,
						R.id.voucher_deal_image, R.id.voucher_deal_name, R.id.voucher_deal_expire,
						R.id.voucher_status, R.id.divider_top });
		adapterUsed.setViewBinder(new BinderVouchers(getActivity(), false, true, false, false, false));

		((MergeAdapter) mAdapter).addAdapter(adapterUsed);

		/**
		 * Init redeemed Vouchers
		 */

		TextView tvRedeemed = (TextView) getLayoutInflater(savedInstanceState).inflate(R.layout.list_header, null);
		tvRedeemed.setText(getText(R.string.vouchers_redeemed));
		tvRedeemed.setVisibility(View.GONE);
		tvRedeemed.setHeight(0);

		((MergeAdapter) mAdapter).addView(tvRedeemed);

		AltCursorAdapter adapterRedeemed = new AltCursorAdapter(getActivity().getApplication(),
				new int[] { R.layout.voucher_list_item }, null, new String[] { "vouchers_deal_title",
						"vouchers_image_url", "vouchers_name", "vouchers_expiry_date", "vouchers_tipped" },
						new int[] { R.id.voucher_deal_headline, R.id.voucher_deal_image, R.id.voucher_deal_name,
						R.id.voucher_deal_expire, R.id.divider_top });
		adapterRedeemed.setViewBinder(new BinderVouchers(getActivity(), false, false, false, true, false));

		((MergeAdapter) mAdapter).addAdapter(adapterRedeemed);

		/**
		 * Init expired Vouchers
		 */

		TextView tvExpired = (TextView) getLayoutInflater(savedInstanceState).inflate(R.layout.list_header, null);
		tvExpired.setText(getText(R.string.vouchers_expired));
		tvExpired.setVisibility(View.GONE);
		tvExpired.setHeight(0);

		((MergeAdapter) mAdapter).addView(tvExpired);

		AltCursorAdapter adapterExpired = new AltCursorAdapter(getActivity().getApplication(),
				new int[] { R.layout.voucher_list_item }, null, new String[] { "vouchers_deal_title",
						"vouchers_image_url", "vouchers_name", "vouchers_expiry_date", "vouchers_status",
						"vouchers_locale", "vouchers_tipped" }, new int[] { R.id.voucher_deal_headline,
						R.id.voucher_deal_image, R.id.voucher_deal_name, R.id.voucher_deal_expire,
						R.id.voucher_status, R.id.divider_top });
		adapterExpired.setViewBinder(new BinderVouchers(getActivity(), true, true, false, false, false));

		((MergeAdapter) mAdapter).addAdapter(adapterExpired);

		/**
		 * Init inactive Vouchers
		 */

		TextView tvInactive = (TextView) getLayoutInflater(savedInstanceState).inflate(R.layout.list_header, null);
		tvInactive.setText(getText(R.string.vouchers_inactive));
		tvInactive.setVisibility(View.GONE);
		tvInactive.setHeight(0);

		((MergeAdapter) mAdapter).addView(tvInactive);

		AltCursorAdapter adapterInactive = new AltCursorAdapter(getActivity().getApplication(),
				new int[] { R.layout.voucher_list_item }, null, new String[] { "vouchers_deal_title",
						"vouchers_image_url", "vouchers_name", "vouchers_expiry_date", "vouchers_status",
						"vouchers_locale", "vouchers_tipped" }, new int[] { R.id.voucher_deal_headline,
						R.id.voucher_deal_image, R.id.voucher_deal_name, R.id.voucher_deal_expire,
						R.id.voucher_status, R.id.divider_top });
		adapterInactive.setViewBinder(new BinderVouchers(getActivity(), false, false, false, false, false));

		((MergeAdapter) mAdapter).addAdapter(adapterInactive);

		/**
		 * Init refunded Vouchers
		 */

		TextView tvRefunded = (TextView) getLayoutInflater(savedInstanceState).inflate(R.layout.list_header, null);
		tvRefunded.setText(getText(R.string.vouchers_refunded));
		tvRefunded.setVisibility(View.GONE);
		tvRefunded.setHeight(0);

		((MergeAdapter) mAdapter).addView(tvRefunded);

		AltCursorAdapter adapterRefunded = new AltCursorAdapter(getActivity().getApplication(),
				new int[] { R.layout.voucher_list_item }, null, new String[] { "vouchers_deal_title",
						"vouchers_image_url", "vouchers_name", "vouchers_expiry_date", "vouchers_status",
						"vouchers_locale", "vouchers_tipped" }, new int[] { R.id.voucher_deal_headline,
						R.id.voucher_deal_image, R.id.voucher_deal_name, R.id.voucher_deal_expire,
						R.id.voucher_status, R.id.divider_top });
		adapterRefunded.setViewBinder(new BinderVouchers(getActivity(), false, false, false, false, true));

		((MergeAdapter) mAdapter).addAdapter(adapterRefunded);

		/**
		 * Init pending refund Vouchers
		 */

		TextView tvPendingRefund = (TextView) getLayoutInflater(savedInstanceState).inflate(R.layout.list_header, null);
		tvPendingRefund.setText(getText(R.string.vouchers_pending_refund));
		tvPendingRefund.setVisibility(View.GONE);
		tvPendingRefund.setHeight(0);

		((MergeAdapter) mAdapter).addView(tvPendingRefund);

		AltCursorAdapter adapterPendingRefund = new AltCursorAdapter(getActivity().getApplication(),
				new int[] { R.layout.voucher_list_item }, null, new String[] { "vouchers_deal_title",
						"vouchers_image_url", "vouchers_name", "vouchers_expiry_date", "vouchers_status",
						"vouchers_locale", "vouchers_tipped" }, new int[] { R.id.voucher_deal_headline,
						R.id.voucher_deal_image, R.id.voucher_deal_name, R.id.voucher_deal_expire,
						R.id.voucher_status, R.id.divider_top });
		// Uses the same binder flags as the refunded section.
		adapterPendingRefund.setViewBinder(new BinderVouchers(getActivity(), false, false, false, false, true));

		((MergeAdapter) mAdapter).addAdapter(adapterPendingRefund);

		/**
		 * Show the list right away in maintenance or server-down state
		 */
		setListShown(LoaderUtils.maintenanceModeVouchers || LoaderUtils.serverDownVouchers ? true : false);
		/**
		 * Set list layout graphics
		 */
		int white = ContextCompat.getColor(getContext(), android.R.color.white);

		// List styling: white cache colour hint, selector drawn above the rows, and zero divider
		// height.
		getListView().setCacheColorHint(white);
		getListView().setDrawSelectorOnTop(true);
		getListView().setSelector(R.drawable.list_selector_holo_dark);
		getListView().setDividerHeight(0);

		// The reveal is animated only when the fragment is resumed; otherwise the list appears at
		// once.
		if (isResumed()) {
			setListShown(true);
		} else {
			setListShownNoAnimation(true);
		}

		/**
		 * Setup swipe Refresh
		 */

		setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Stops the spinner immediately; the reload itself runs through
				// refreshVouchersAbstract, the same call onActivityCreated makes.
				setRefreshing(false);
				refreshVouchersAbstract(2, true);
			}
		});
	}

	/**
	 * Initializes booleans used for Loader callback management;
	 */
	private void initBooleanVariables() {
		// Each flag becomes true only in cursorCallbacks.onLoadFinished, and the empty-state check
		// there needs all six to be true.
		hasFinishedExpired = false;
		hasFinishedInactive = false;
		hasFinishedRedeemed = false;
		hasFinishedRefunded = false;
		hasFinishedUsed = false;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The item is cast to Cursor, so a tapped row must come from one of the section adapters.
		// Its columns are those of the projection in cursorCallbacks.
		Cursor c = (Cursor) l.getItemAtPosition(position);

		// Stored in the static fields so the voucher-info loader and its result handler can use
		// them after this method returns.
		mVoucherId = c.getString(c.getColumnIndex("vouchers_id"));
		mVoucherBarcode = c.getString(c.getColumnIndex("vouchers_barcode"));
		mVoucherRedeemed = c.getInt(c.getColumnIndex("vouchers_redeemed"));
		mVoucherExpired = c.getInt(c.getColumnIndex("vouchers_expired"));
		mVoucherRedeemable = c.getInt(c.getColumnIndex("vouchers_redeemable"));

		int mDealId = c.getInt(c.getColumnIndex("vouchers_deal_id"));
		int voucherLocale = c.getInt(c.getColumnIndex("vouchers_locale"));
		c.getInt(c.getColumnIndex("vouchers_refund_pending"));

		Utils.printLogInfo("VOUCHERFRAGMENT", position + " : " + mVoucherId);

		// Only redeemed vouchers open the deal details screen; taps on other rows just update the
		// cached fields.
		if (mVoucherRedeemed == 1) {
			Intent iVoucherDetails = new Intent(getActivity(), VoucherDealDetailsActivity.class);
			iVoucherDetails.setAction("app.activity.action.BACK");
			iVoucherDetails.putExtra("dealId", mDealId);
			iVoucherDetails.putExtra("voucherLocale", voucherLocale);
			iVoucherDetails.putExtra("voucherId", mVoucherId);
			startActivity(iVoucherDetails);
		}
		return;
	}

	/**
	 * Runs the async voucher-info request. onCreateLoader builds a loader only for
	 * ASYNC_VOUCHER_INFO and returns null for any other id.
	 */
	private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {
		public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {

			AsyncLoader<LoaderPayload> loader = null;

			switch (id) {
			case LoaderIds.ASYNC_VOUCHER_INFO:

				loader = new AsyncLoader<LoaderPayload>(getActivity()) {
					@Override
					public LoaderPayload loadInBackground() {
						LoaderPayload payload;
						// Runs off the main thread. With stored credentials it calls the service
						// with BuyActivity's member id, the saved country (1 when unset) and the
						// cached mVoucherId.
						User user = UserUtils.hasLoginCredentials();
						if (user != null) {
							ServiceManager srvManager = ServiceManager.getInstance();
							try {
								Utils.printLogInfo("VOUCHERINFO", mVoucherId);
								srvManager.userGetVoucherInfo(user, BuyActivity.memberIdEncrypted, PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country", 1), mVoucherId);
								// Every outcome carries reason 1, except a ConnectionException
								// with status code 150, which gets -100. onLoadFinished picks the
								// error dialog's tag by whether the reason is 1.
								payload = new LoaderPayload(LoaderPayload.STATUS_OK, 1);
							} catch (ConnectionException e) {
								payload = new LoaderPayload(LoaderPayload.STATUS_ERROR, e.getStatusCode() == 150 ? -100 : 1);
							} catch (MaintenanceException e) {
								payload = new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
							}

						} else {
							// Without credentials, the login screen is opened and the payload
							// still reports OK.
							Intent iLogin = new Intent(getActivity(), LoginActivity.class);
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
		}

		public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload payload) {
			// Check for any errors
			switch (loader.getId()) {
			case LoaderIds.ASYNC_VOUCHER_INFO:
				// Progress is hidden for every outcome of this load before the status is
				// inspected.
				showProgress(false);
				if (payload.getStatus() == LoaderPayload.STATUS_OK) {
					Utils.printLogInfo("VOUCHERS", mFilePath);
					// The details screen opens only when a path is set and that file exists. A
					// path to a missing file leads to nothing further.
					if (mFilePath != null) {
						File file = new File(mFilePath);
						if (file.exists()) {
							Intent iVoucherDetails = new Intent(getActivity().getApplication(),
									VoucherDetailsActivity.class);
							iVoucherDetails.putExtra("com.dalnedor.android.ui.VoucherDetailsActivity.ID", mVoucherId);
							iVoucherDetails.putExtra("com.dalnedor.android.ui.VoucherDetailsActivity.BARCODE",
									mVoucherBarcode);
							iVoucherDetails.putExtra("com.dalnedor.android.ui.VoucherDetailsActivity.REDEEMED",
									mVoucherRedeemed);
							iVoucherDetails.putExtra("com.dalnedor.android.ui.VoucherDetailsActivity.EXPIRED",
									mVoucherExpired);
							iVoucherDetails.putExtra("com.dalnedor.android.ui.VoucherDetailsActivity.REDEEMABLE",
									mVoucherRedeemable);
							iVoucherDetails.putExtra("com.dalnedor.android.ui.VoucherDetailsActivity.PATH", mFilePath);
							startActivity(iVoucherDetails);
						}
					} else {
						// For a null path, a timeout toast is shown. If credentials are gone by
						// then, the maintenance and server-down flags are cleared, the sections
						// are rebuilt, the login prompt replaces them, and all six cursor loads
						// restart with reset counters.
						Toast.makeText(getActivity(), getText(R.string.error_connection_timeout), Toast.LENGTH_SHORT)
								.show();
						if (UserUtils.hasLoginCredentials() == null) {
							LoaderUtils.serverDownVouchers = false;
							LoaderUtils.maintenanceModeVouchers = false;
							initUI(null);
							restoreAfterMaintenance();

							// Same counter reset as in refreshVouchers, with every done-flag
							// cleared here as well.
							totalNrVouchers = 0;
							hasFinishedInactive = false;
							hasFinishedExpired = false;
							hasFinishedRedeemed = false;
							hasFinishedUsed = false;
							hasFinishedRefunded = false;
							hasFinishedPendingRefund = false;
							LoaderManager lm = getLoaderManager();
							lm.restartLoader(LoaderIds.CURSOR_VOUCHERS_INACTIVE, null, cursorCallbacks);
							lm.restartLoader(LoaderIds.CURSOR_VOUCHERS_EXPIRED, null, cursorCallbacks);
							lm.restartLoader(LoaderIds.CURSOR_VOUCHERS_REDEEMED, null, cursorCallbacks);
							lm.restartLoader(LoaderIds.CURSOR_VOUCHERS_USED, null, cursorCallbacks);
							lm.restartLoader(LoaderIds.CURSOR_VOUCHERS_REFUNDED, null, cursorCallbacks);
							lm.restartLoader(157, null, cursorCallbacks);
						}
					}

				} else if (payload.getStatus() == LoaderPayload.STATUS_MAINTENANCE) {
					// The dialog is posted rather than shown directly because fragment
					// transactions are not allowed inside onLoadFinished; the posted runnable runs
					// after this callback returns.
					Handler h = new Handler();
					h.post(new Runnable() {
						@Override
						public void run() {
							// A shared instance from getInstance, shown only while a fragment
							// manager exists and the dialog is not already visible, so repeated
							// maintenance results do not stack copies.
							MaintenanceDialogFragment edf = MaintenanceDialogFragment.getInstance();

							edf.setLoader(LoaderIds.ASYNC_VOUCHER_INFO);

							edf.setListener(new MaintenanceDialogFragment.OnMaintenanceDialogListener() {
								@Override
								public void onRetryMaintenance(int loaderId) {
									// Retry shows progress and restarts the same voucher-info
									// loader.
									showProgress(true);
									LoaderManager lm = getLoaderManager();
									lm.restartLoader(LoaderIds.ASYNC_VOUCHER_INFO, null, loaderCallbacks);
								}
							});

							if (getFragmentManager() != null && !edf.isVisible()) {
								edf.show(getFragmentManager(), "maintenance_error_timeout");

							}

						}
					});

				} else {
					// Both branches build the same dialog and differ only in the tag:
					// dialog_error_timeout when the reason is not 1 (for example -100),
					// dialog_error otherwise.
					if (payload.getReason() != 1) {
						Handler h = new Handler();
						h.post(new Runnable() {
							@Override
							public void run() {
								// The dialog code is -90 when IntroActivity reports being online
								// and 0 otherwise.
								ErrorDialogFragment edf = new ErrorDialogFragment(IntroActivity
										.isOnline() ? -90 : 0,
										new ErrorDialogFragment.OnErrorDialogListener() {
									@Override
									public void onRetryClick() {
										showProgress(true);
										LoaderManager lm = getLoaderManager();
										lm.restartLoader(LoaderIds.ASYNC_VOUCHER_INFO, null, loaderCallbacks);
									}

									@Override
									public void onCancelClick() {
										// do nothing
									}

									@Override
									public void onSettingsClick() {
										// go to settings
										Intent intent = new Intent(Settings.ACTION_SETTINGS);
										// Request code 201 makes onActivityResult restart the
										// voucher-info load when the user returns from settings.
										startActivityForResult(intent, 201);
									}
								});

								// The fragment may be detached by the time the posted runnable
								// runs, so a null fragment manager skips the dialog.
								if (getFragmentManager() != null)
									edf.show(getFragmentManager(), "dialog_error_timeout");

							}
						});

					} else {
						Handler h = new Handler();
						h.post(new Runnable() {
							@Override
							public void run() {
								ErrorDialogFragment edf = new ErrorDialogFragment(IntroActivity
										.isOnline() ? -90 : 0,
										new ErrorDialogFragment.OnErrorDialogListener() {
									@Override
									public void onRetryClick() {
										showProgress(true);
										LoaderManager lm = getLoaderManager();
										lm.restartLoader(LoaderIds.ASYNC_VOUCHER_INFO, null, loaderCallbacks);
									}

									@Override
									public void onCancelClick() {
										// do nothing
									}

									@Override
									public void onSettingsClick() {
										// go to settings
										Intent intent = new Intent(Settings.ACTION_SETTINGS);
										startActivityForResult(intent, 201);
									}
								});

								// Same detached-fragment guard as the branch above.
								if (getFragmentManager() != null)
									edf.show(getFragmentManager(), "dialog_error");

							}
						});
					}
				}
				break;

			default:
				break;
			}
		}

		public void onLoaderReset(Loader<LoaderPayload> loader) {
		}
	};

	/**
	 * Feeds the six sections from the voucher content provider. Every loader uses the same
	 * projection and differs only in its selection.
	 */
	private final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

		public Loader<Cursor> onCreateLoader(int id, Bundle args) {

			CursorLoader cursorLoader = null;

			// Covers every column read by onListItemClick and every from-column of the section
			// adapters.
			String[] projection = new String[] { "_id", "vouchers_id", "vouchers_deal_id",
					"vouchers_expiry_date", "vouchers_name", "vouchers_status", "vouchers_tipped",
					"vouchers_used", "vouchers_expired", "vouchers_image_url", "vouchers_deal_title",
					"vouchers_redeemed", "vouchers_time_offset", "vouchers_locale", "vouchers_refund_date",
					"vouchers_refund_pending", "vouchers_barcode", "vouchers_redeemable", "vouchers_is_pdf_available" };

			switch (id) {
			case LoaderIds.CURSOR_VOUCHERS_INACTIVE: // load inactive vouchers

				// Clearing the flag makes the empty-state check wait for this new result.
				hasFinishedInactive = false;
				// Inactive: untipped, unexpired rows whose status is neither 5 nor 3, plus any row
				// with status 1. Status-1 rows land only here among the first four sections,
				// because the expired, redeemed and used selections all exclude status 1.
				String[] selectionArgsInactive = { Integer.toString(0), Integer.toString(0),
						Integer.toString(5), Integer.toString(3),
						Integer.toString(1) };
				cursorLoader = new CursorLoader(getActivity(), DB.Vouchers.CONTENT_URI, projection,
						"(vouchers_tipped=? AND vouchers_expired =  ? AND vouchers_status != ?  AND vouchers_status != ? ) OR vouchers_status =?",
								selectionArgsInactive, null);
				break;
			case LoaderIds.CURSOR_VOUCHERS_EXPIRED: // load expired vouchers

				hasFinishedExpired = false;

				// Expired: not redeemed, expired, and status not 5, 3 or 1.
				String[] selectionArgsExpired = { Integer.toString(0), Integer.toString(1),
						Integer.toString(5), Integer.toString(3),
						Integer.toString(1) };
				cursorLoader = new CursorLoader(getActivity(), DB.Vouchers.CONTENT_URI, projection,
						"vouchers_redeemed =  ? AND vouchers_expired =  ? AND vouchers_status != ? AND vouchers_status != ? AND vouchers_status != ?",
						selectionArgsExpired, null);
				break;
			case LoaderIds.CURSOR_VOUCHERS_REDEEMED: // load redeemed vouchers

				hasFinishedRedeemed = false;

				// Redeemed: tipped and redeemed, with status not 5, 3 or 1. It cannot overlap the
				// used section, which requires vouchers_redeemed != 1.
				String[] selectionArgsRedeemed = { Integer.toString(1), Integer.toString(1),
						Integer.toString(5), Integer.toString(3),
						Integer.toString(1) };
				cursorLoader = new CursorLoader(getActivity(), DB.Vouchers.CONTENT_URI, projection,
						"vouchers_tipped =  ? AND vouchers_redeemed = ? AND vouchers_status != ? AND vouchers_status != ? AND vouchers_status != ?",
						selectionArgsRedeemed, null);
				break;
			case LoaderIds.CURSOR_VOUCHERS_USED: // load used vouchers

				hasFinishedUsed = false;

				// Used: tipped, used, status not 1, not expired and not redeemed; all five
				// arguments are 1.
				String[] selectionArgsUsed = { Integer.toString(1), Integer.toString(1),
						Integer.toString(1), Integer.toString(1), Integer.toString(1) };
				cursorLoader = new CursorLoader(getActivity(), DB.Vouchers.CONTENT_URI, projection,
						"vouchers_tipped =  ? AND  (vouchers_used = ? AND vouchers_status != ? ) AND vouchers_expired !=  ? AND vouchers_redeemed !=  ?",
						selectionArgsUsed, null);
				break;
			case LoaderIds.CURSOR_VOUCHERS_REFUNDED: // load refunded vouchers

				hasFinishedRefunded = false;

				// Inactive, expired and redeemed all exclude status 5, so such rows show here
				// instead. Used excludes only status 1.
				String[] selectionArgsRefunded = { Integer.toString(5) };
				cursorLoader = new CursorLoader(getActivity(), DB.Vouchers.CONTENT_URI, projection,
						"vouchers_status =  ? ", selectionArgsRefunded, null);
				break;

			case 157: // load pending refund vouchers

				hasFinishedPendingRefund = false;

				// Selects on vouchers_refund_pending alone, so a row can appear both here and in
				// another section.
				String[] selectionArgsPendingRefund = { Integer.toString(1) };
				cursorLoader = new CursorLoader(getActivity(), DB.Vouchers.CONTENT_URI, projection,
						"vouchers_refund_pending =  ? ", selectionArgsPendingRefund, null);
				break;

			}
			// Null for any id without a case.
			return cursorLoader;
		}

		public void onLoadFinished(Loader<Cursor> loader, Cursor c) {

			// Sections are updated only while credentials exist. Otherwise the switch is skipped
			// and control goes straight to the empty-state check with the flags unchanged.
			if (UserUtils.hasLoginCredentials() != null) {

				List<ListAdapter> adapters = ((MergeAdapter) mAdapter).getAdapters();

				// Screen density turns the 54 dp header height into pixels. For example, density
				// 2.0 gives (int)(54 × 2.0) = 108 px, and density 1.5 gives 81 px.
				float scale = MyApp.getContext().getResources().getDisplayMetrics().density;

				AltCursorAdapter adapterInactive;
				AltCursorAdapter adapterExpired;
				AltCursorAdapter adapterRedeemed;
				AltCursorAdapter adapterUsed;
				AltCursorAdapter adapterRefunded;
				AltCursorAdapter adapterRefundPending;

				switch (loader.getId()) {
				case LoaderIds.CURSOR_VOUCHERS_INACTIVE:

					// The flag is set before the closed-cursor return, so a closed cursor still
					// counts as delivered. That return also skips the empty-state check and the
					// list reveal below.
					hasFinishedInactive = true;
					if (c.isClosed())
						return;

					// More than one piece means the full section adapter is installed; a single
					// message view has no sections to update.
					if (adapters.size() > 1) {
						// getView(0, ...) on the header piece returns the header TextView added in
						// initUI, which is then resized in place.
						TextView tv = (TextView) ((MergeAdapter) mAdapter).getAdapters().get(INACTIVE_HEADER)
								.getView(0, null, null);
						if (c.getCount() != 0) {
							tv.setHeight((int) (54 * scale));
							tv.setVisibility(View.VISIBLE);
							// Counts the section, not its rows: a cursor with 30 rows adds 1.
							totalNrVouchers++;
						}
						adapterInactive = (AltCursorAdapter) ((MergeAdapter) mAdapter).getAdapters().get(ADAPTER_INACTIVE);
						// The cursor is swapped in even when it is empty, so stale rows disappear.
						adapterInactive.swapCursor(c);
					}

					break;
				case LoaderIds.CURSOR_VOUCHERS_EXPIRED:

					// Same steps as the inactive case, applied to the expired header and adapter.
					hasFinishedExpired = true;
					if (c.isClosed())
						return;

					if (adapters.size() > 1) {
						TextView tv = (TextView) ((MergeAdapter) mAdapter).getAdapters().get(EXPIRED_HEADER)
								.getView(0, null, null);
						if (c.getCount() != 0) {
							tv.setHeight((int) (54 * scale));
							tv.setVisibility(View.VISIBLE);
							totalNrVouchers++;
						}
						adapterExpired = (AltCursorAdapter) ((MergeAdapter) mAdapter).getAdapters().get(ADAPTER_EXPIRED);
						adapterExpired.swapCursor(c);
					}

					break;
				case LoaderIds.CURSOR_VOUCHERS_REDEEMED:

					// Same steps as the inactive case, for the redeemed pieces.
					hasFinishedRedeemed = true;
					if (c.isClosed())
						return;

					if (adapters.size() > 1) {
						TextView tv = (TextView) ((MergeAdapter) mAdapter).getAdapters().get(REDEEMED_HEADER)
								.getView(0, null, null);
						if (c.getCount() != 0) {
							tv.setHeight((int) (54 * scale));
							tv.setVisibility(View.VISIBLE);
							totalNrVouchers++;
						}
						adapterRedeemed = (AltCursorAdapter) ((MergeAdapter) mAdapter).getAdapters().get(ADAPTER_REDEEMED);
						adapterRedeemed.swapCursor(c);
					}
					break;
				case LoaderIds.CURSOR_VOUCHERS_USED:

					// Same steps, for the used pieces at indices 0 and 1.
					hasFinishedUsed = true;
					if (c.isClosed())
						return;

					if (adapters.size() > 1) {
						TextView tv = (TextView) ((MergeAdapter) mAdapter).getAdapters().get(USED_HEADER)
								.getView(0, null, null);
						if (c.getCount() != 0) {
							tv.setHeight((int) (54 * scale));
							tv.setVisibility(View.VISIBLE);
							totalNrVouchers++;
						}
						adapterUsed = (AltCursorAdapter) ((MergeAdapter) mAdapter).getAdapters().get(ADAPTER_USED);
						adapterUsed.swapCursor(c);
					}
					break;

				case LoaderIds.CURSOR_VOUCHERS_REFUNDED:

					// Same steps, for the refunded pieces.
					hasFinishedRefunded = true;
					if (c.isClosed())
						return;

					if (adapters.size() > 1) {
						TextView tv = (TextView) ((MergeAdapter) mAdapter).getAdapters().get(REFUNDED_HEADER)
								.getView(0, null, null);
						if (c.getCount() != 0) {
							tv.setHeight((int) (54 * scale));
							tv.setVisibility(View.VISIBLE);
							totalNrVouchers++;
						}
						adapterRefunded = (AltCursorAdapter) ((MergeAdapter) mAdapter).getAdapters().get(ADAPTER_REFUNDED);
						adapterRefunded.swapCursor(c);
					}

					break;

				case 157:

					// Same steps, for the pending-refund pieces at indices 10 and 11.
					hasFinishedPendingRefund = true;
					if (c.isClosed())
						return;

					if (adapters.size() > 1) {
						TextView tv = (TextView) ((MergeAdapter) mAdapter).getAdapters()
								.get(PENDING_REFUND_HEADER).getView(0, null, null);
						if (c.getCount() != 0) {
							tv.setHeight((int) (54 * scale));
							tv.setVisibility(View.VISIBLE);
							totalNrVouchers++;
						}
						adapterRefundPending = (AltCursorAdapter) ((MergeAdapter) mAdapter).getAdapters()
								.get(ADAPTER_PENDING_REFUND);
						adapterRefundPending.swapCursor(c);
					}

					break;

				default:
					// Unknown ids return without touching the list.
					return;
				}
			}

			// The empty state needs all six loads reported and none of them non-empty; a single
			// non-empty section keeps the sections.
			if (hasFinishedExpired && hasFinishedInactive && hasFinishedRedeemed && hasFinishedRefunded
					&& hasFinishedUsed && hasFinishedPendingRefund && totalNrVouchers == 0) {

				getListView().setItemsCanFocus(true);
				// A fresh one-piece adapter replaces the section adapter. Later loads then see one
				// piece and leave it alone until initUI rebuilds the sections.
				mAdapter = new MergeAdapter();
				TextView tvEmpty = (TextView) getActivity().getLayoutInflater().inflate(R.layout.empty_vouchers, null);
				((MergeAdapter) mAdapter).addView(tvEmpty);
				getListView().setAdapter(mAdapter);
				setListShown(true);
			} else {
				// If the section adapter is already installed, it is refreshed. A one-piece
				// message adapter is left as it is. If a different adapter is being shown,
				// mAdapter is installed instead.
				if (mAdapter != null) {
					if (mAdapter.equals(getListAdapter())) {
						List<ListAdapter> adapters = ((MergeAdapter) mAdapter).getAdapters();
						if (adapters.size() == 1) {
							// currently in ugly message mode
						} else {
							mAdapter.notifyDataSetChanged();
						}
					} else {
						getListView().setAdapter(mAdapter);
					}
				}
			}

			// The list is revealed after every handled load, animated only when the fragment is
			// resumed.
			if (isResumed()) {
				setListShown(true);
			} else {
				setListShownNoAnimation(true);
			}
		}

		// Called when a loader's data is about to be released. The matching section drops its
		// cursor by swapping in null, so no adapter keeps using a cursor the loader is about to
		// close.
		public void onLoaderReset(Loader<Cursor> loader) {

			AltCursorAdapter adapter;

			// Skipped when no adapter was ever built; message mode with one piece is skipped by
			// the size checks below.
			if (mAdapter != null) {

				List<ListAdapter> adapters = ((MergeAdapter) mAdapter).getAdapters();
				switch (loader.getId()) {
				case LoaderIds.CURSOR_VOUCHERS_INACTIVE:
					if (adapters.size() > 1) {
						adapter = (AltCursorAdapter) ((MergeAdapter) mAdapter).getAdapters().get(ADAPTER_INACTIVE);
						adapter.swapCursor(null);
					}
					break;
				case LoaderIds.CURSOR_VOUCHERS_EXPIRED:
					if (adapters.size() > 1) {
						adapter = (AltCursorAdapter) ((MergeAdapter) mAdapter).getAdapters().get(ADAPTER_EXPIRED);
						adapter.swapCursor(null);
					}
					break;
				case LoaderIds.CURSOR_VOUCHERS_REDEEMED:
					if (adapters.size() > 1) {
						adapter = (AltCursorAdapter) ((MergeAdapter) mAdapter).getAdapters().get(ADAPTER_REDEEMED);
						adapter.swapCursor(null);
					}
					break;
				case LoaderIds.CURSOR_VOUCHERS_USED:
					if (adapters.size() > 1) {
						adapter = (AltCursorAdapter) ((MergeAdapter) mAdapter).getAdapters().get(ADAPTER_USED);
						adapter.swapCursor(null);
					}
					break;
				case LoaderIds.CURSOR_VOUCHERS_REFUNDED:
					if (adapters.size() > 1) {
						adapter = (AltCursorAdapter) ((MergeAdapter) mAdapter).getAdapters().get(ADAPTER_REFUNDED);
						adapter.swapCursor(null);
					}
					break;
				case 157:
					if (adapters.size() > 1) {
						adapter = (AltCursorAdapter) ((MergeAdapter) mAdapter).getAdapters().get(ADAPTER_PENDING_REFUND);
						adapter.swapCursor(null);
					}
					break;
				}
			}
		}
	};

}
