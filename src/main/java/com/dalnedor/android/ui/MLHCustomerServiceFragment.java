/*
 * Shows a customer support screen with phone numbers, opening hours and links, in one of two modes
 * chosen by a flag in the navigation bundle. When the flag is set, the phones, hours, an email
 * link and a confirmation number come from static fields of MLHBookingFragment, and the UI is
 * filled as soon as the view exists. Otherwise startCustomerSupport is called, and the UI is
 * filled later, when onFinishCursorCustomerSupportInfo receives a cursor. Both paths end in
 * initUI, which rebuilds the phone rows from mSupportPhones and mSupportHours, while the inherited
 * list view stays hidden.
 */
package com.dalnedor.android.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.Tracker;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.ApiLevel24;

import java.util.ArrayList;

public class MLHCustomerServiceFragment extends MLHListFragment {
	public static String FRAGMENT_TAG = "FRAGMENT_CANCELLATION_POLICY";

	/**
	 * Set either by iniUIGar, which points it at the shared static list, or by the cursor
	 * callback, which makes a new one-element list; while it is null, the phone container is left
	 * empty.
	 */
	private ArrayList<String> mSupportPhones;
	private String mSupportHours;
	private String mSupportScreenTitle;

	private TextView txtFAQs;
	private TextView txtTermsAndConditions;

	private TextView txtEmail;
	private TextView txt_gar_Confirmation_number;

	/**
	 * Return new instance of the customer service page.
	 * 
	 * @return new instance of the customer service page.
	 */
	public static MLHCustomerServiceFragment newInstance(Bundle navigationData) {
		// The navigation bundle is nested under the same key that checkIsGar reads, so the caller
		// must put the mode flag inside navigationData itself.
		Bundle initBundle = new Bundle();
		initBundle.putBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", navigationData);
		MLHCustomerServiceFragment instance = new MLHCustomerServiceFragment();
		instance.setArguments(initBundle);
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View parent = inflater.inflate(R.layout.mlh_customer_service_fragment, container, false);
		// The base class view is wrapped in a hidden RelativeLayout and appended to this
		// fragment's layout, so the base class still has its list view but only the support layout
		// is visible.
		View v = super.onCreateView(inflater, container, savedInstanceState);
		RelativeLayout rlListHolder = new RelativeLayout(getActivity());
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		rlListHolder.setLayoutParams(lp);
		rlListHolder.addView(v);
		rlListHolder.setVisibility(View.GONE);
		((ViewGroup) parent).addView(rlListHolder);
		return parent;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// getView() already returns the new view here, so GAR mode can fill the UI at once, while
		// the other mode waits for the cursor callback.
		if (checkIsGar()) {
			iniUIGar();
		}
		else {
			startCustomerSupport();
		}
		super.onViewCreated(view, savedInstanceState);
	}

	public boolean checkIsGar() {
		boolean isGar = false;
		// A missing inner bundle or a missing flag both mean non-GAR mode.
		Bundle bundle = getArguments().getBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData");
		if (bundle != null) {
			isGar = bundle.getBoolean("com.dalnedor.android.ui.MLHBookingFragment.isGar", false);
		}
		return isGar;
	}

	public void iniUIGar() {
		mSupportPhones = MLHBookingFragment.garPhoneNumbers;
		mSupportHours = MLHBookingFragment.garOpeningHours;
		initUI();
		txtEmail = (TextView) getView().findViewById(R.id.txtEmail);
		txtEmail.setVisibility(View.VISIBLE);
		txtEmail.setOnClickListener(clEmailUs);

		txt_gar_Confirmation_number = (TextView) getView().findViewById(R.id.txt_gar_Confirmation_number);
		txt_gar_Confirmation_number.setText(getString(R.string.gar_confirmation_number, MLHBookingFragment.garCofirmationNumbers));
	}

	@Override
	protected void initUI() {
		txtFAQs = (TextView) getView().findViewById(R.id.txtFAQs);
		txtFAQs.setOnClickListener(clFAQs);
		txtTermsAndConditions = (TextView) getView().findViewById(R.id.txtTermsAndConditions);
		txtTermsAndConditions.setOnClickListener(clTermsAndConditions);

		LinearLayout llContainerPhone = (LinearLayout) getView().findViewById(R.id.llContainerPhone);
		// Clearing the container first lets initUI run more than once without adding duplicate
		// phone rows.
		llContainerPhone.removeAllViews();
		if (mSupportPhones != null) {
			for (int i = 0; i < mSupportPhones.size(); i++) {
				View content = LayoutInflater.from(getActivity()).inflate(R.layout.mlh_customer_phone, null);
				llContainerPhone.addView(content);

				TextView txtPhone = (TextView) content.findViewById(R.id.txtPhone);
				// A final copy is captured by the row's click listener, so each row dials its own
				// number.
				final String mSupportPhone = mSupportPhones.get(i);
				// In GAR mode, index 0 gets the US label and index 1 the UK label; with three
				// numbers, the third row gets no text from this code.
				if (checkIsGar()) {
					if (i == 0) {
						txtPhone.setText(getString(R.string.getaroom_customer_service_phone_us, mSupportPhone));
					}
					else {
						if (i == 1) {
							txtPhone.setText(getString(R.string.getaroom_customer_service_phone_uk, mSupportPhone));
						}
					}
				}
				else {
					txtPhone.setText(mSupportPhone);
				}
				txtPhone.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
						builder.setTitle(checkIsGar() ? getString(R.string.call_gar_support) : getString(R.string.call_tz_support));
						final AlertDialog alert = builder.create();
						// The buttons are attached to the already created dialog rather than
						// through the builder.
						alert.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.call), new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int id) {

								MyApp app = (MyApp) getActivity().getApplication();
								Tracker easyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
								// The tap is logged to both analytics services before the dialer
								// check, so it is counted even when no dialer exists.
								easyTracker.send(AnalyticsUtils.createEvent("Customer Support", "TAP", "Call Customer Support Enquiry", null));
								/*ANALYTICS Phone Number Tapped*/
								FlurryAgent.logEvent("Customer Support-Call Customer Support Enquiry");
								Intent iDial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mSupportPhone));
								// ACTION_DIAL only opens a dialer with the number filled in; when
								// no activity resolves it, a toast is shown instead of calling
								// startActivity.
								if (getActivity().getPackageManager().resolveActivity(iDial, 0) != null) {
									iDial.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(iDial);
								}
								else {
									Toast.makeText(getActivity(), getString(R.string.err_call_not_supported), Toast.LENGTH_LONG).show();
								}
							}
						});
						alert.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel_support), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
							}
						});
						alert.show();
					}
				});
			}
		}

		TextView txtHours = (TextView) getView().findViewById(R.id.txtHours);
		// An empty or null hours string clears the view; any other string is parsed as HTML
		// through ApiLevel24.fromHtml.
		if (TextUtils.isEmpty(mSupportHours)) {
			txtHours.setText("");
		}
		else {
			txtHours.setText(ApiLevel24.fromHtml(mSupportHours));
		}
	}

	OnClickListener clFAQs = new OnClickListener() {

		@Override
		public void onClick(View v) {
			showFAQs();
		}
	};
	OnClickListener clTermsAndConditions = new OnClickListener() {

		@Override
		public void onClick(View v) {
			showTermsConditions();
		}
	};

	OnClickListener clEmailUs = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// This listener is only attached in GAR mode, so it uses the GAR email address from
			// MLHBookingFragment.
			String[] recipients = new String[] { MLHBookingFragment.garCustomerServiceEmail };
			Intent email = new Intent(Intent.ACTION_SEND);
			// The message/rfc822 type narrows the chooser to email-capable apps; the null title
			// gives the chooser's default heading.
			email.setType("message/rfc822");
			email.putExtra(Intent.EXTRA_EMAIL, recipients);
			startActivity(Intent.createChooser(email, null));
		}
	};

	private void showFAQs() {
		Toast.makeText(getActivity(), "Not implemented", Toast.LENGTH_SHORT).show();
	}

	private void showTermsConditions() {
		Toast.makeText(getActivity(), "Not implemented", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFinishCursorCustomerSupportInfo(Cursor c) {
		// Only the first row is read; a null or empty cursor leaves the fields unchanged and
		// initUI is not called.
		if (c != null && c.getCount() > 0) {
			c.moveToFirst();
			mSupportPhones = new ArrayList<String>();
			mSupportPhones.add(c.getString(c.getColumnIndex("customter_support_info_support_phone_mlh")));
			mSupportHours = c.getString(c.getColumnIndex("customter_support_info_operation_hours_short_mlh"));
			mSupportScreenTitle = c.getString(c.getColumnIndex("customter_support_info_title"));
			initUI();
		}
	}

	@Override
	public boolean canScrollVertically(int i) {
		// Delegates to the hidden inherited list view, and returns false while that list view does
		// not exist.
		return getListView() == null ? false : getListView().canScrollVertically(i);
	}

}
