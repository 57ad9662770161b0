/*
 * Lets the user type a promo code or tap one from a list passed in the launching intent, checks it
 * on a background loader, and hands a validated code back to the caller. Each of the three
 * applyDiscount overloads ends in applyDiscount(String). That method stores the code in mCode,
 * shows a progress dialog, then starts or restarts the loader, whose onCreateLoader reads mCode
 * plus the deal id and order details from the intent. onLoadFinished closes the progress dialog
 * and branches on the payload's error message, status and reason. The retry, maintenance and
 * settings callbacks all re-run the check from the text field.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.linearlistview.LinearListView;
import com.dalnedor.android.R;
import com.dalnedor.android.core.CollectedData;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.adapters.PromoCodeAdapter;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;
import com.dalnedor.android.ui.util.ProgressDialogFragment;
import com.dalnedor.model.Detail;
import com.dalnedor.model.paymentmethod.PromoCodeValidation;
import com.dalnedor.model.promocode.Cpp;
import com.dalnedor.model.promocode.DiscountCode;
import com.dalnedor.util.ConnectivityUtil;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.UserUtils;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.loader.LoaderPayload;
import com.dalnedor.util.tracking.AnalyticsUtils;

import java.util.ArrayList;

/**
 * Screen for entering or picking a promo code. The code is checked through loader ASYNC_APPLY_DISCOUNT. Only a
 * successful check finishes the screen with RESULT_OK and a DiscountCode under
 * SELECTED_DISCOUNT_CODE.
 */
public class DiscountCodeActivity extends BaseActivity implements ErrorDialogFragment.OnErrorDialogListener,
        MaintenanceDialogFragment.OnMaintenanceDialogListener {
	private static final String DISCOUNT_LOADING_DIALOG = "DISCOUNT_LOADING_DIALOG";
	public static final String SELECTED_DISCOUNT_CODE = "com.dalnedor.android.ui.DiscountCodeActivity.selected_discount_code";
	public static final String DEAL_ID = "com.dalnedor.android.ui.DiscountCodeActivity.DealID";
	public static final String ORDER_DETAILS = "com.dalnedor.android.ui.DiscountCodeActivity.OrderDetails";
	public static final String PROMO_CODES = "com.dalnedor.android.ui.DiscountCodeActivity.promoCodes";
	/**
	 * Parcelable list from the PROMO_CODES extra; it may be null, and it decides whether the list
	 * section is shown.
	 */
	ArrayList<Cpp> promoCodes;
	/**
	 * Last non-empty code submitted; onCreateLoader reads it to build the request and
	 * onLoadFinished reuses it in the returned DiscountCode, so it must be set before the loader
	 * starts.
	 */
	private String mCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.promo_code);
		setContentView(R.layout.discount_code);
		promoCodes = getIntent().getParcelableArrayListExtra(PROMO_CODES);
		initUI();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		FirebaseEventsUtil.firebaseEventScreenView("/purchase/local/discount code");
	}

	private void initUI() {

		// Keeps the soft keyboard hidden when the screen opens, even though the code input is on
		// it.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		Button button = (Button) findViewById(R.id.discount_code_button);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				applyDiscount();
				AnalyticsUtils.trackTapEvent("Discount Code", "Apply Discount Code");
			}
		});
		Button cancel = (Button) findViewById(R.id.discount_code_cancel_button);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AnalyticsUtils.trackTapEvent("Discount Code", "Cancel Discount Code");
				finish();
			}
		});

		LinearLayout ll_promo_code = (LinearLayout) findViewById(R.id.ll_promo_code);
		// The list section appears only when the intent supplied at least one Cpp; a null or empty
		// list hides it with GONE.
		if (promoCodes != null && promoCodes.size() > 0) {
			LinearListView lvPromoCode = (LinearListView) findViewById(R.id.listPromoCode);
			final PromoCodeAdapter mAdapter = new PromoCodeAdapter(getContext(), promoCodes);
			lvPromoCode.setAdapter(mAdapter);
			lvPromoCode.setOnItemClickListener(new LinearListView.OnItemClickListener() {
				@Override
				public void onItemClick(LinearListView parent, View view, int position, long id) {
					// Tapping a row submits that row's code directly, without touching the text
					// field.
					Cpp mCpp = mAdapter.getItem(position);
					applyDiscount(mCpp);
				}
			});
			ll_promo_code.setVisibility(View.VISIBLE);
		} else {
			ll_promo_code.setVisibility(View.GONE);
		}
	}

	private void applyDiscount() {
		EditText input = (EditText) findViewById(R.id.discount_code_input);
		String code = input.getText().toString();
		applyDiscount(code);
	}

	private void applyDiscount(Cpp mCpp) {
		String code = mCpp.getCod();
		applyDiscount(code);
	}

	private void applyDiscount(String code) {
		// TextUtils.isEmpty treats null and "" alike, so either one shows the alert instead of
		// sending a request.
		if (!TextUtils.isEmpty(code)) {
			mCode = code;
			LoaderManager lm = LoaderManager.getInstance(getActivity());
			ProgressDialogFragment.newInstance(null, getResources().getString(R.string.loading)).
					show(getSupportFragmentManager(), DISCOUNT_LOADING_DIALOG);

			Loader loader = lm.getLoader(LoaderIds.ASYNC_APPLY_DISCOUNT);

			// initLoader is used when no loader exists yet; later attempts use restartLoader,
			// because initLoader on an existing id would hand back the old result instead of
			// building a new AsyncApplyDiscount for the new mCode.
			if (loader == null) {
				lm.initLoader(LoaderIds.ASYNC_APPLY_DISCOUNT, null, loaderCallbacks);
			} else {
				lm.restartLoader(LoaderIds.ASYNC_APPLY_DISCOUNT, null, loaderCallbacks);
			}
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			builder.setTitle(R.string.dialog_promo_code_title);
			builder.setMessage(R.string.dialog_promo_code_mesaje);
			builder.setPositiveButton(R.string.close_button, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.show();
		}
	}


	private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks =
			new LoaderManager.LoaderCallbacks<LoaderPayload>() {

				@Override
				public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
					if (id == LoaderIds.ASYNC_APPLY_DISCOUNT) {
						// Deal id and order details are read from the launching intent each time a
						// loader is created.
						String dealid = getIntent().getStringExtra(DEAL_ID);
						ArrayList<Detail> orderDetails = getIntent().getParcelableArrayListExtra(ORDER_DETAILS);
						return new AsyncApplyDiscount(getContext(), mCode, dealid, orderDetails);
					}
					return null;
				}

				@Override
				public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload data) {
					final int id = loader.getId();

					if (id == LoaderIds.ASYNC_APPLY_DISCOUNT) {
						// Dismissing with state loss allowed avoids a failure when the result
						// arrives after the activity has saved its state.
						DialogFragment frag = (DialogFragment) getSupportFragmentManager().findFragmentByTag(DISCOUNT_LOADING_DIALOG);
						if (frag != null) {
							frag.dismissAllowingStateLoss();
						}
						// A non-null error message turns the input text red and shows a toast; the
						// screen stays open for another try.
						if (data.getErrorMessage() != null) {
							final EditText input = (EditText) findViewById(R.id.discount_code_input);
							input.setTextColor(ContextCompat.getColor(getContext(), R.color.text_red));
							Toast.makeText(getApplication(), data.getErrorMessage(), Toast.LENGTH_SHORT).show();
						} else {

							// Status 0 finishes the screen only when the data is CollectedData
							// carrying a PromoCodeValidation whose getSuc() is true; any other
							// status-0 result leaves the screen as is.
							if (data.getStatus() == 0) {
								if ((data.getData() instanceof CollectedData) && (((CollectedData) data.getData())
										.getAuxData() instanceof PromoCodeValidation)) {
									PromoCodeValidation pcv =
											(PromoCodeValidation) ((CollectedData) data.getData()).getAuxData();
									if (pcv.getSuc()) {
										String d = pcv.getD();
										String t = pcv.getT();
										// The returned code combines the code the user submitted
										// with the t and d values from the validation.
										DiscountCode discountCode = new DiscountCode(mCode, t, d);
										// The launching intent is reused as the result, so the
										// caller gets back its own extras plus
										// SELECTED_DISCOUNT_CODE.
										Intent result = getIntent();
										result.putExtra(SELECTED_DISCOUNT_CODE, discountCode);
										setResult(RESULT_OK, result);
										finish();
									}
								}
							}

							else {
								// Status 2 is what AsyncApplyDiscount returns for a
								// MaintenanceException; the dialog is posted so that it is shown
								// after this callback returns.
								if (data.getStatus() == 2) {
									Handler handler = new Handler();
									handler.post(new Runnable() {

										@Override
										public void run() {
											MaintenanceDialogFragment
													maintenance = MaintenanceDialogFragment.getInstance();
											// The loader id is handed to the shared dialog
											// instance, and the isVisible check keeps it from
											// being shown twice.
											maintenance.setLoader(id);
											if (!maintenance.isVisible()) {
												maintenance.show(getSupportFragmentManager(),
														"maintenance_error_timeout");
											}
										}
									});
								} else {
									// -100 marks a timed-out connection
									if (data.getReason() != -100) {
										// The number passed to ErrorDialogFragment depends on
										// connectivity at the moment the dialog is shown; this
										// branch and the timeout branch differ only in the
										// fragment tag.
										Handler handler = new Handler();
										handler.post(new Runnable() {
											@Override
											public void run() {
												new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0)
														.show(getSupportFragmentManager(), "dialog_error");
											}
										});
									} else {
										Handler handler = new Handler();
										handler.post(new Runnable() {
											@Override
											public void run() {
												new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0)
														.show(getSupportFragmentManager(), "dialog_error_timeout");
											}
										});
									}
								}
							}
						}
					}
				}

				@Override
				public void onLoaderReset(Loader<LoaderPayload> loader) {
				}
			};

	@Override
	public void onRetryMaintenance(int loaderId) {
		// Retries read the code from the text field again, not from a previously tapped list row.
		applyDiscount();
	}

	@Override
	public void onRetryClick() {
		applyDiscount();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 200 matches the request code used in onSettingsClick, so returning from system settings
		// retries whatever the resultCode is.
		if (requestCode == 200) {
			applyDiscount();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onSettingsClick() {
		startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 200);
	}

	@Override
	public void onCancelClick() {
	}

	/**
	 * Runs the service call off the main thread and turns each outcome into a LoaderPayload: a
	 * result becomes status 0 with its data and message, a ConnectionException becomes status 1
	 * with reason -100 for status code 150 and 0 otherwise, and a MaintenanceException becomes
	 * status 2.
	 */
	public static class AsyncApplyDiscount extends AsyncLoader<LoaderPayload> {

		String mCode;
        String deal_id;
        ArrayList<Detail> orderDetails;

		public AsyncApplyDiscount(Context context, String code, String deal_id, ArrayList<Detail> orderDetails) {
			super(context);
			mCode = code;
			this.deal_id = deal_id;
			this.orderDetails = orderDetails;
		}

		@Override
		public LoaderPayload loadInBackground() {

			ServiceManager sm = ServiceManager.getInstance();

			try {
				SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
				// Country comes from the default preferences and falls back to 1 when it was never
				// stored.
				int country = pref.getInt("country", 1);
				pref.getInt("language", 1);
                // The member id is read from a static field on BuyActivity at the moment of the
                // call.
                CollectedData data = sm.applyDiscount(UserUtils.hasLoginCredentials(), BuyActivity.memberIdEncrypted, orderDetails ,mCode, deal_id, country);
                String message = "";
                // When the service returns null, the payload still has status 0 with an empty
                // message, and onLoadFinished then finds no CollectedData.
                if (data != null) {
                    message = data.getUserFriendlyMessage();
                }
                return new LoaderPayload(0, data, message);
			} catch (ConnectionException e) {
				if (e.getStatusCode() == 150) {
					return new LoaderPayload(1, -100);
				}

				return new LoaderPayload(1, 0);
			} catch (MaintenanceException e) {
				return new LoaderPayload(2, 1);
			}
		}
	}

}
