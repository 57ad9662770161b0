/*
 * Shows a screen where the user types a first and last name for each voucher, then checks the
 * names before closing. initUI builds a label and two name fields per voucher, giving the fields
 * view ids from a numbering scheme that setReceivers later uses to find them again. The send
 * button leads through doPurchase into setReceivers. The retry callbacks of the error and
 * maintenance dialogs, and the return from the system settings screen, also rerun setReceivers.
 * Flurry sessions open in onStart and close in onStop.
 */
package com.dalnedor.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.Tracker;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AltButton;
import com.dalnedor.android.ui.util.AltEditText;
import com.dalnedor.android.ui.util.AltTextView;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.Utils;

public class VoucherReceiversActivity extends BaseActivityNoActionBar implements ErrorDialogFragment.OnErrorDialogListener, MaintenanceDialogFragment.OnMaintenanceDialogListener {

	public static String errorMessage;
	public static String reserveId;
	private int mVoucherNumber;

	/**
	 * Filled by setReceivers with a JSON-style array of name objects, rebuilt from empty on each
	 * call.
	 */
	private StringBuilder mRecipients;

	/**
	 * ALIPAY parameters
	 */
	public static String alipayOrderAmount;
	public static String alipaySubject;
	public static String alipayBody;
	public static String alipayItBPay;

	public static String alipayRsa;
	public static String alipayRsaNew;
	public static String alipayPartnerId;
	public static String alipayTradeNO;
	public static String alipayNotifyURL;

	public static String alipayTotalPurchase = "";

	public static boolean retValue = false;

	/**
	 * errorMessage is a static field, so clearing it after the views are built keeps a message
	 * left by an earlier instance from carrying over.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.voucher_receivers);

		initUI();
		errorMessage = null;
	}

	@Override
	protected void onStart() {
		super.onStart();

		MyApp application = (MyApp) getApplication();
		// A Flurry session started within 20000 ms of the previous one ending continues it instead
		// of starting a new one; onStop ends the session opened here.
		FlurryAgent.setContinueSessionMillis(20000L);
		FlurryAgent.onStartSession(this, Utils.FLURRY_ANALYTICS);
		FlurryAgent.onPageView();
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	private void initUI() {

		TextView header = (TextView) findViewById(R.id.page_header);
		header.setText(getString(R.string.voucher_receivers));

		// Keeps the keyboard closed when the screen opens, even though the screen is mostly text
		// fields.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// Hide the secure bar while the soft keyboard takes up screen space
		final View activityRootView = findViewById(R.id.vouchers_receiver_root);
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {

				TextView secureBar = (TextView) findViewById(R.id.secure_bar);
				// The gap between the window's root view and this layout grows when the keyboard
				// resizes the window; a gap over 100 pixels is taken to mean the keyboard is open.
				int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
				if (heightDiff > 100) {
					secureBar.setHeight(0);
					secureBar.setVisibility(View.GONE);
				} else {
					// Brings the bar back at a fixed 24 pixels once the keyboard closes.
					secureBar.setHeight(24);
					secureBar.setVisibility(View.VISIBLE);
				}

			}
		});

		TextView listHeader = (TextView) findViewById(R.id.list_header);
		listHeader.setText(getString(R.string.who_voucher_for));

		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.buy_voucher_receivers);
		// Each voucher adds a label and two fields. First-name fields get ids 0 to
		// mVoucherNumber-1, and last-name fields get those ids plus mVoucherNumber. With 3
		// vouchers, first names are 0, 1, 2 and last names are 3, 4, 5, and setReceivers looks
		// them up the same way.
		for (int i = 0; i < mVoucherNumber; i++) {

			AltTextView tv = new AltTextView(this);
			tv.setTextColor(getResources().getColor(R.color.text_primary));
			tv.setFont(this, "Roboto-Regular.ttf");

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// These margins are raw pixels, unlike the button's bottom margin, which is scaled by
			// density.
			params.setMargins(14, 14, 14, 0);

			tv.setLayoutParams(params);

			tv.setText(getText(R.string.voucher) + " #" + (i + 1));
			linearLayout.addView(tv);

			AltEditText etFirstName = new AltEditText(this);
			etFirstName.setFont(this, "Roboto-Regular.ttf");

			etFirstName.setId(i);
			etFirstName.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
			etFirstName.setImeOptions(EditorInfo.IME_ACTION_NEXT);

			etFirstName.setLayoutParams(params);
			etFirstName.setHint(getText(R.string.voucher_first_name));
			linearLayout.addView(etFirstName);

			AltEditText etLastName = new AltEditText(this);
			etLastName.setFont(this, "Roboto-Regular.ttf");

			etLastName.setId(mVoucherNumber + i);

			// Only the last voucher's last-name field shows Done on the keyboard; every other
			// field moves on with Next.
			if (i == (mVoucherNumber - 1)) {
				etLastName.setImeOptions(EditorInfo.IME_ACTION_DONE);
			}
			else {
				etLastName.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			}

			etLastName.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
			etLastName.setLayoutParams(params);
			etLastName.setHint(getText(R.string.voucher_last_name));
			linearLayout.addView(etLastName);
		}

		AltButton sendOrder = new AltButton(this);
		sendOrder.setBackgroundResource(R.drawable.btn_blue);
		sendOrder.setTextColor(getResources().getColor(R.color.text_white));
		sendOrder.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		sendOrder.setFont(this, "Roboto-Regular.ttf");

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		float scale = getResources().getDisplayMetrics().density;
		// Converts 30 dp to pixels, for example 60 at a density of 2.0, to leave space under the
		// button.
		params.setMargins(14, 14, 14, (int) (30 * scale));
		sendOrder.setLayoutParams(params);
		sendOrder.setText(getString(R.string.send_order));
		linearLayout.addView(sendOrder);
		sendOrder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doPurchase();
			}
		});
	}

	/**
	 * Sends a tap event to the app tracker, then validates. The Flurry event is logged after
	 * setReceivers whether or not validation passed and the activity finished.
	 */
	private void doPurchase() {

		MyApp app = (MyApp) getApplication();
		Tracker easyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
		easyTracker.send(AnalyticsUtils.createEvent("Voucher Receivers", "TAP", "Complete Purchase", null));

		setReceivers();

		FlurryAgent.logEvent("Voucher Receivers - Complete Purchase");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void setReceivers() {

		boolean hasErrors = false;
		EditText etFirstName, etLastName;
		mRecipients = new StringBuilder();
		mRecipients.append("[");
		// Appends each voucher's names as an object, with a comma between objects but none after
		// the last. One voucher gives [{"FirstName":"A","LastName":"B"}].
		for (int i = 0; i < mVoucherNumber; i++) {

			etFirstName = (EditText) findViewById(i);
			etLastName = (EditText) findViewById(mVoucherNumber + i);

			mRecipients.append("{\"FirstName\":");
			mRecipients.append("\"");
			mRecipients.append(etFirstName.getText().toString());
			mRecipients.append("\",\"LastName\":");
			mRecipients.append("\"");
			mRecipients.append(etLastName.getText().toString());
			mRecipients.append("\"");
			mRecipients.append("}");
			if (i != (mVoucherNumber - 1)) {
				mRecipients.append(",");
			}

			// The check runs after appending, so an empty name stops the loop with that voucher's
			// entry already written and later vouchers skipped.
			if (etFirstName.getText().toString().equals("")) {
				hasErrors = true;
				break;
			}
			if (etLastName.getText().toString().equals("")) {
				hasErrors = true;
				break;
			}
		}
		mRecipients.append("]");
		// With no empty names, the caller gets RESULT_OK with no data Intent and the screen
		// closes. Otherwise the screen stays open and a toast asks for the names.
		if (!hasErrors) {
			setResult(RESULT_OK);
			finish();
		}
		else {
			Toast.makeText(getApplication(), getString(R.string.recipient_error), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onRetryClick() {

		setReceivers();

	}

	@Override
	public void onCancelClick() {
	}

	public String mCVV;

	/**
	 * Ignores loaderId and reruns the same validation as the error dialog's retry.
	 */
	@Override
	public void onRetryMaintenance(int loaderId) {
		setReceivers();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request code 200 is the one onSettingsClick uses, so coming back from system settings
		// reruns validation; the result code is not checked.
		if (requestCode == 200) {
			setReceivers();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onSettingsClick() {
		// Opens the system settings screen for a result, so that onActivityResult can run
		// setReceivers when the user returns.
		Intent intent = new Intent(Settings.ACTION_SETTINGS);
		startActivityForResult(intent, 200);

	}

}
