/*
 * Builds a settings screen as one ListView whose adapter is a MergeAdapter holding header views
 * and SimpleAdapter sections. initUI picks a signed-in or signed-out layout from the stored userID
 * preference, fills the sections from SharedPreferences and handles row taps by absolute list
 * position. Every rebuild first replaces mAdapter with an empty MergeAdapter and then calls
 * initUI. Work done in loadInBackground is keyed by LoaderIds through one shared callbacks object:
 * refreshing the user's data, fetching cards, and deleting stored vouchers and cards on sign out.
 * Loader errors become dialogs posted to a Handler, and their retry button restarts the same
 * loader.
 */
package com.dalnedor.android.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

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
import com.dalnedor.android.ui.util.MergeAdapter;
import com.dalnedor.easytracker.EasyTracker;
import com.dalnedor.model.User;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.ApiLevel9;
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Also acts as the listener of the card dialog it opens, so a card choice rebuilds this screen.
 */
public class SettingsActivity extends BaseActivityNoActionBar implements
		CreditCardFragment.OnCardSelectedListener {

	/**
	 * Looked up again on each initUI call, because setContentView there replaces the whole view
	 * hierarchy.
	 */
	private ListView mListView;

	/**
	 * Always a MergeAdapter at run time; initUI casts it to append sections, so it must be
	 * replaced with a fresh one before each initUI call.
	 */
	private BaseAdapter mAdapter;

	/**
	 * One callbacks instance serves every loader id, so onCreateLoader and onLoadFinished both
	 * switch on the id, and each retry button passes this same object back to restartLoader.
	 */
	private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

		// Returns null for any id not listed in the switch.
		@Override
		public Loader<LoaderPayload> onCreateLoader(final int id, Bundle args) {
			AsyncLoader loader = null;

			switch (id) {
			// Fetches the signed-in user's cards; the result is used only as a status, and success
			// opens the card dialog in onLoadFinished.
			case LoaderIds.ASYNC_GET_CARDS:
				loader = new AsyncLoader<LoaderPayload>(SettingsActivity.this) {

					@Override
					public LoaderPayload loadInBackground() {
						final ServiceManager srvManager = ServiceManager
								.getInstance();
						LoaderPayload payload = null;
						try {

							// A ConnectionException or MaintenanceException thrown here or in
							// getUserCards skips the OK payload and falls into the catch blocks
							// below.
							final User user = UserUtils.getUserInfo();
							srvManager.getUserCards(user,
									user.getLocaleId(), false);
							payload = new LoaderPayload(
									LoaderPayload.STATUS_OK, 0);
						} catch (ConnectionException e) {
							// Reason -100 marks status code 150, which onLoadFinished treats as
							// the timeout case; any other code gives reason 0 and the plain retry
							// dialog. Example: code 150 gives STATUS_ERROR with reason -100.
							payload = new LoaderPayload(
									LoaderPayload.STATUS_ERROR, e.getStatusCode() == 150 ? -100
											: 0);
						} catch (MaintenanceException e) {
							// A maintenance payload has a status other than STATUS_OK, so
							// onLoadFinished sends it down the same error path, where reason 1
							// picks the plain retry dialog.
							payload = new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
						}

						return payload;
					}

				};
				break;
			// Started on sign out; when it finishes, onLoadFinished notifies observers of the
			// vouchers URI.
			case LoaderIds.ASYNC_DELETE_VOUCHERS:
				loader = new AsyncLoader<LoaderPayload>(SettingsActivity.this) {

					@Override
					public LoaderPayload loadInBackground() {

						// The selection "1" matches every row, so this clears the whole vouchers
						// table.
						getContentResolver().delete(
								DB.Vouchers.CONTENT_URI,
								"1", null);
						return new LoaderPayload(
								LoaderPayload.STATUS_OK, 0);

					}

				};
				break;
			// Also started on sign out; this id has no case in onLoadFinished, so its result is
			// not acted on.
			case LoaderIds.ASYNC_DELETE_CREDIT_CARDS_SETTINGS:
				loader = new AsyncLoader<LoaderPayload>(SettingsActivity.this) {

					@Override
					public LoaderPayload loadInBackground() {

						getContentResolver().delete(DB.UserCreditCard.CONTENT_URI,
								"1", null);
						return new LoaderPayload(
								LoaderPayload.STATUS_OK, 0);

					}

				};
				break;
				// Started by initUI while the static LoaderUtils flags are not both set; success
				// sets them and rebuilds the UI.
				case LoaderIds.ASYNC_LOAD_USER_SETTINGS:
					loader = new AsyncLoader<LoaderPayload>(SettingsActivity.this) {

						@Override
						public LoaderPayload loadInBackground() {
							final ServiceManager srvManager = ServiceManager
									.getInstance();
							LoaderPayload payload = null;
							try {
								// Country defaults to 1 when the preference was never written; it
								// is passed to both service calls.
								final SharedPreferences prefs = PreferenceManager
										.getDefaultSharedPreferences(getApplication());
								final int messageLocale = prefs.getInt("language",1);
								final int country = prefs.getInt("country",1);
								// Signs in and loads member info only when stored credentials
								// exist; without them the payload is still STATUS_OK.
								User u = UserUtils.hasLoginCredentials();

								if (u != null) {
									srvManager.signIn(u, country);
									srvManager.getMemberInfo(u, country);
								}
								payload = new LoaderPayload(
										LoaderPayload.STATUS_OK, 0);
							} catch (ConnectionException e) {
								payload = new LoaderPayload(
										LoaderPayload.STATUS_ERROR, e.getStatusCode() == 150 ? -100
												: 0);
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

		// Only the card, user settings and voucher ids have a case here.
		@Override
		public void onLoadFinished(Loader<LoaderPayload> loader,
				LoaderPayload data) {

			switch (loader.getId()) {

			case LoaderIds.ASYNC_GET_CARDS:
				// The dialog is posted to a Handler instead of shown right here, since fragment
				// transactions are not allowed inside onLoadFinished.
				if (data.getStatus() == LoaderPayload.STATUS_OK) {

					// Display the CC dialog
					Handler handler = new Handler();
					handler.post(new Runnable() {

						@Override
						public void run() {
							FragmentManager fm = getSupportFragmentManager();
							CreditCardFragment.newInstance().show(fm,
									"dialogCards");

						}
					});

				} else {
					Utils.printLogInfo("CREDITCARDS",
							"ERROR while retrieving credit cards!");

					// If not a timeout, display an error that allows user to
					// retry
					if (data.getReason() != -100) {
						Handler h = new Handler();
						h.post(new Runnable() {

							@Override
							public void run() {
								// Retry restarts the card loader with the same callbacks, so a new
								// fetch runs even though a finished loader with this id already
								// exists.
								final ErrorDialogFragment edf = new ErrorDialogFragment(
										new ErrorDialogFragment.OnErrorDialogListener() {

											@Override
											public void onRetryClick() {
												final LoaderManager lm = getSupportLoaderManager();
												lm.restartLoader(
														LoaderIds.ASYNC_GET_CARDS,
														null,
														loaderCallbacks);

											}

											@Override
											public void onCancelClick() {
												// Do nothing
											}
										});
								edf.show(getSupportFragmentManager(),
										"dialog_error");

							}
						});
					} else {
						// The error is a timeout -> let's display the
						// corresponding alert
						Handler h = new Handler();
						h.post(new Runnable() {

							@Override
							public void run() {
								// Same as the branch above, but the dialog is built with code -90
								// and a different fragment tag for the timeout case.
								final ErrorDialogFragment edf = new ErrorDialogFragment(
										-90,
										new ErrorDialogFragment.OnErrorDialogListener() {

											@Override
											public void onRetryClick() {
												final LoaderManager lm = getSupportLoaderManager();
												lm.restartLoader(
														LoaderIds.ASYNC_GET_CARDS,
														null,
														loaderCallbacks);

											}

											@Override
											public void onCancelClick() {
												// Do nothing
											}
										});
								edf.show(getSupportFragmentManager(),
										"dialog_error_timeout");

							}
						});

					}

				}
				break;
				// Error handling mirrors the card branch but restarts ASYNC_LOAD_USER_SETTINGS on
				// retry.
				case LoaderIds.ASYNC_LOAD_USER_SETTINGS:
					if (data.getStatus() == LoaderPayload.STATUS_OK) {
						// These static flags outlive this activity; once both are true, later
						// initUI calls hide the loading panel and start no loader.
						LoaderUtils.hasFinishedLogin = true;
						LoaderUtils.hasFinishedUserData = true;
						
						// A fresh adapter is needed because initUI only appends rows; reusing the
						// old one would show every section twice.
						mAdapter = new MergeAdapter();
						initUI();
					} else {
						Utils.printLogInfo("CREDITCARDS",
								"ERROR while retrieving credit cards!");

						// If not a timeout, display an error that allows user to
						// retry
						if (data.getReason() != -100) {
							Handler h = new Handler();
							h.post(new Runnable() {

								@Override
								public void run() {
									final ErrorDialogFragment edf = new ErrorDialogFragment(
											new ErrorDialogFragment.OnErrorDialogListener() {

												@Override
												public void onRetryClick() {
													final LoaderManager lm = getSupportLoaderManager();
													lm.restartLoader(
															LoaderIds.ASYNC_LOAD_USER_SETTINGS,
															null,
															loaderCallbacks);

												}

												@Override
												public void onCancelClick() {
													// Do nothing
												}
											});
									edf.show(getSupportFragmentManager(),
											"dialog_error");

								}
							});
						} else {
							// The error is a timeout -> let's display the
							// corresponding alert
							Handler h = new Handler();
							h.post(new Runnable() {

								@Override
								public void run() {
									final ErrorDialogFragment edf = new ErrorDialogFragment(
											-90,
											new ErrorDialogFragment.OnErrorDialogListener() {

												@Override
												public void onRetryClick() {
													final LoaderManager lm = getSupportLoaderManager();
													lm.restartLoader(
															LoaderIds.ASYNC_LOAD_USER_SETTINGS,
															null,
															loaderCallbacks);

												}

												@Override
												public void onCancelClick() {
													// Do nothing
												}
											});
									edf.show(getSupportFragmentManager(),
											"dialog_error_timeout");

								}
							});

						}

					}
					break;
			// Tells any observer of the vouchers URI that the table was emptied.
			case LoaderIds.ASYNC_DELETE_VOUCHERS:
				
				    DbProvider.contentResolver.notifyChange(DB.Vouchers.CONTENT_URI, null, false);
					break;
			}
		}

		@Override
		public void onLoaderReset(Loader<LoaderPayload> arg0) {

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EasyTracker.getTracker().setContext(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Page views are recorded per country code, as in "<code>/settings".
		EasyTracker.getTracker().trackActivityStart(this); // Example method
															// call to collect
															// Activity metrics
		EasyTracker.getTracker().trackPageView(
				AnalyticsUtils.getCurrentCountryCode() + "/settings");
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getTracker().trackActivityStop(this);
	}

	@Override
	protected void onResume() {
		// The UI is rebuilt on every resume, so values changed in screens opened from here, such
		// as location or name, show up on return.
		mAdapter = new MergeAdapter();
		initUI();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Rows are added in a fixed order, and the tap handler below relies on it. Signed in (userId >
	 * 0): 0 title, 1 header, 2 name, 3 email, 4 password, 5 card, 6 header, 7 location, 8 header,
	 * 9 version, 10 legal, 11 share, 12 sign out. Signed out: 0 title, 1 header, 2 location, 3
	 * header, 4 version, 5 share, 6 sign in. Each header view and each map row counts as one
	 * position.
	 */
	private void initUI() {

		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplication());
		// A stored userID above 0 means signed in; the default 0 gives the signed-out layout and
		// rows.
		final int userId = prefs.getInt("userID", 0);
		if (userId > 0)
			setContentView(R.layout.settings_loggedin);
		else
			setContentView(R.layout.settings);
		
		// When the flags are not yet set, the loading panel and list stay as the layout defines
		// them until the loader's success rebuilds the UI.
		if (LoaderUtils.hasFinishedLogin
				&& LoaderUtils.hasFinishedUserData) {
			// The loader has been executed, there's no need to display the loading message (no news yet or error returned)
			final RelativeLayout rl = (RelativeLayout)findViewById(R.id.settings_info_loader);
			rl.setVisibility(RelativeLayout.GONE);

			// Display the list part
			mListView = (ListView) findViewById(android.R.id.list);
			mListView.setVisibility(ListView.VISIBLE);
		} else {
			// Start the loader
			final LoaderManager lm = getSupportLoaderManager();
			// initLoader reuses a running or finished loader with this id instead of starting a
			// new one, so repeated rebuilds do not start repeated refreshes.
			lm.initLoader(LoaderIds.ASYNC_LOAD_USER_SETTINGS, null, loaderCallbacks);
		}

		mListView = (ListView) findViewById(android.R.id.list);

		mListView.setItemsCanFocus(false);


		// Headers are inflated with no parent and handed to the MergeAdapter as single rows.
		TextView tvTitle = (TextView) getLayoutInflater().inflate(
				R.layout.basic_title, null);
		tvTitle.setText(getText(R.string.settings));
		((MergeAdapter) mAdapter).addView(tvTitle);

		final String countryName = prefs.getString("countryName", "-");
		Utils.printLogInfo("SETTINGS",countryName);

		final String cityName = prefs.getString("cityName", "-");

		// Every SimpleAdapter below binds the "label", "name" and "image" keys to these three
		// views, in this order.
		final String[] from = { "label", "name", "image" };
		final int[] to = { R.id.label, R.id.name, R.id.more_image };

		// The "your information" section exists only when signed in; it supplies positions 1 to 5.
		if (userId > 0) {
			TextView tvInfo = (TextView) getLayoutInflater().inflate(
					R.layout.list_header, null);
			tvInfo.setText(getText(R.string.your_information));
			tvInfo.setTextColor(Color.BLACK);
			((MergeAdapter) mAdapter).addView(tvInfo);
			ArrayList<HashMap<String, Object>> dataInfo = new ArrayList<HashMap<String, Object>>();

			HashMap<String, Object> mapInfo = new HashMap<String, Object>();
			mapInfo.put("label", getText(R.string.name).toString());
			mapInfo.put("name",
					prefs.getString("userName", "") + " "
							+ prefs.getString("userLastname", ""));
			mapInfo.put("image", R.drawable.blank);
			dataInfo.add(mapInfo);
			mapInfo = new HashMap<String, Object>();
			mapInfo.put("label", getText(R.string.email).toString());
			mapInfo.put("name", prefs.getString("userEmail", "-"));
			mapInfo.put("image", R.drawable.blank);
			dataInfo.add(mapInfo);
			mapInfo = new HashMap<String, Object>();
			mapInfo.put("label", getText(R.string.password).toString());
			mapInfo.put("name", getText(R.string.change).toString());
			mapInfo.put("image", R.drawable.blank);
			dataInfo.add(mapInfo);
			mapInfo = new HashMap<String, Object>();
			mapInfo.put("label", getText(R.string.credit_card).toString());
			// The masked card number is shown only when both last digits exist and the card's
			// stored locale equals the current country. Example: country 3, cardLocale "3",
			// lastDigits "1234" gives "xxxx-xxxx-xxxx-1234"; cardLocale "0" gives an empty name.
			final String lastDigits = prefs.getString("lastDigits", "");
			final int localeId = prefs.getInt("country", 1);
			int cardLocale=0;
			// An empty cardLocale string leaves cardLocale at 0, which differs from every country
			// value the code stores here.
			if(!prefs.getString("cardLocale", "0").equals(""))
				cardLocale=Integer.parseInt(prefs.getString("cardLocale", "0"));
				if (lastDigits.equals("")||localeId!=cardLocale)
					mapInfo.put("name", "");
				else
					mapInfo.put("name", "xxxx-xxxx-xxxx-" + lastDigits);
				// The card row is the only row in this section with the "more" icon, since only it
				// opens something further.
				mapInfo.put("image", R.drawable.list_more_icon);
				dataInfo.add(mapInfo);

			SimpleAdapter laInfo = new SimpleAdapter(this, dataInfo,
					R.layout.settings_item, from, to);
			laInfo.setViewBinder(new BinderSettings());
			((MergeAdapter) mAdapter).addAdapter(laInfo);
		}

		TextView tvLocation = (TextView) getLayoutInflater().inflate(
				R.layout.list_header, null);
		tvLocation.setText(getText(R.string.your_location));
		tvLocation.setTextColor(Color.BLACK);
		((MergeAdapter) mAdapter).addView(tvLocation);
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("label", getString(R.string.change_location));
		// An empty city is shown as "-"; with nothing stored at all the row reads "-, -".
		map.put(
				"name",
				countryName
						+ ", "
						+ (cityName.equals("") ? "-" : cityName));
		map.put("image", R.drawable.list_more_icon);
		data.add(map);

		SimpleAdapter la = new SimpleAdapter(this, data, R.layout.settings_item,
				from, to);
		la.setViewBinder(new BinderSettings());
		((MergeAdapter) mAdapter).addAdapter(la);

		// Positions are absolute over the whole MergeAdapter, so inserting or removing any row or
		// header above an entry changes which case it hits.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				final LoaderManager lm = getSupportLoaderManager();

				if (userId > 0) {
					switch (position) {

					// Position 5 is the card row when signed in; the dialog opens only after the
					// card fetch succeeds.
					case 5:
						EasyTracker.getTracker().trackEvent(
								"Settings",
								"TAP",
								"Credit Cards", 0);
						// restartLoader drops any earlier loader with this id, so every tap
						// fetches the cards again.
						lm.restartLoader(LoaderIds.ASYNC_GET_CARDS, null,
								loaderCallbacks);

						break;

					// Position 4 is the password row; request code 2 is not checked in
					// onActivityResult, and the list is still rebuilt in onResume on return.
					case 4:
						EasyTracker.getTracker().trackEvent(
								"Settings",
								"TAP",
								"Password", 0);
						final Intent iChangePassword = new Intent(
								getApplication(), ChangePasswordActivity.class);
						iChangePassword.setAction("app.activity.action.BACK");
						startActivityForResult(iChangePassword, 2);

						break;
					// Position 7 is the location row when signed in; the new location appears
					// because onResume rebuilds the list.
					case 7:
						EasyTracker.getTracker().trackEvent(
								"Settings",
								"TAP",
								"Change Location", 0);
						final Intent iLocation = new Intent(getApplication(),
								LocationActivity.class);
						iLocation.setAction("app.activity.action.BACK");
						startActivity(iLocation);

						break;
					case 10:
						EasyTracker.getTracker().trackEvent(
								"Settings",
								"TAP",
								"Legal", 0);
						final Intent iLegal = new Intent(getApplication(),
								LegalActivity.class);
						iLegal.setAction("app.activity.action.BACK");
						startActivity(iLegal);

						break;
					case 11:
						EasyTracker.getTracker().trackEvent(
								"Settings",
								"TAP",
								"Share App", 0);
						final Intent emailIntent = new Intent(
								android.content.Intent.ACTION_SEND);
						final String[] recipients = { "" };
						emailIntent.putExtra(
								android.content.Intent.EXTRA_EMAIL, recipients);
						emailIntent.putExtra(
								android.content.Intent.EXTRA_SUBJECT,
								getString(R.string.share_mail_subject));
						// The share link depends on the stored country, which defaults to 1.
						final int country = PreferenceManager
								.getDefaultSharedPreferences(getApplication())
								.getInt("country", 1);
						final String shareLink = UserUtils
								.getShareLinkCountry(country);
						emailIntent.putExtra(
								android.content.Intent.EXTRA_TEXT,
								getString(R.string.share_mail_body, shareLink));
						emailIntent.setType("text/plain");
						startActivity(Intent.createChooser(emailIntent,
								getString(R.string.share_title)));

						break;
					// Position 12 is the sign out row, the last row of the signed-in list.
					case 12:
						EasyTracker.getTracker().trackEvent(
								"Settings",
								"TAP",
								"Sign Out", 0);
						// Clearing userID to 0 is what makes the initUI call below pick the
						// signed-out layout and rows.
						final SharedPreferences prefs = PreferenceManager
								.getDefaultSharedPreferences(getApplication());
						final SharedPreferences.Editor editor = prefs.edit();
						editor.putInt("userID", 0);
						editor.putString("userEmail", "");
						editor.putString("userPass", "");
						editor.putString("selectedCard", "");
						editor.putString("lastDigits", "");
						editor.putString("cardLocale", "0");
						editor.putBoolean("userNewsletter", false);
						ApiLevel9.commitEdits(editor);
						
						// Both delete loaders are started after the preference edit; they run in
						// the background while the list is rebuilt right away.
						lm.initLoader(LoaderIds.ASYNC_DELETE_VOUCHERS, null,
								loaderCallbacks);
						lm.initLoader(LoaderIds.ASYNC_DELETE_CREDIT_CARDS_SETTINGS, null,
								loaderCallbacks);

						// Rebuild the whole UI

						mAdapter = new MergeAdapter();
						// Rebuilds the list in the signed-out layout, since userID is now 0.
						initUI();
						break;
					default:
						break;
					}

				} else {
					// In the signed-out list, position 2 is location, 5 is share and 6 is sign in.
					switch (position) {

					case 6:
						EasyTracker.getTracker().trackEvent(
								"Settings",
								"TAP",
								"Sign In ", 0);
						final Intent iLogin = new Intent(getApplication(),
								LoginActivity.class);
						iLogin.setAction("app.activity.action.BACK");
						// Request code 4 is matched in onActivityResult, where a successful sign
						// in closes this screen.
						startActivityForResult(iLogin, 4);

						break;
					case 2:
						EasyTracker.getTracker().trackEvent(
								"Settings",
								"TAP",
								"Change Location", 0);
						final Intent iLocation = new Intent(getApplication(),
								LocationActivity.class);
						iLocation.setAction("app.activity.action.BACK");
						startActivity(iLocation);

						break;
					case 5:
						EasyTracker.getTracker().trackEvent(
								"Settings",
								"TAP",
								"Share App", 0);
						final int country = PreferenceManager
								.getDefaultSharedPreferences(getApplication())
								.getInt("country", 1);
						final String shareLink = UserUtils
								.getShareLinkCountry(country);
						final Intent emailIntent = new Intent(
								android.content.Intent.ACTION_SEND);
						final String[] recipients = { "" };
						emailIntent.putExtra(
								android.content.Intent.EXTRA_EMAIL, recipients);
						emailIntent.putExtra(
								android.content.Intent.EXTRA_SUBJECT,
								getString(R.string.share_mail_subject));
						emailIntent.putExtra(
								android.content.Intent.EXTRA_TEXT,
								getString(R.string.share_mail_body, shareLink));
						emailIntent.setType("text/plain");
						startActivity(Intent.createChooser(emailIntent,
								getString(R.string.share_title)));

						break;
					default:
						break;
					}

				}
			}
		});

		// The about header is the last header; in the signed-in list its rows take positions 9 to
		// 12, in the signed-out list 4 to 6.
		TextView tvInfo = (TextView) getLayoutInflater().inflate(
				R.layout.list_header, null);
		tvInfo.setText(getText(R.string.settings_about));
		tvInfo.setTextColor(Color.BLACK);
		((MergeAdapter) mAdapter).addView(tvInfo);

		// Both branches build rows with the same keys; the signed-in branch adds legal and sign
		// out, the signed-out branch ends with sign in.
		if (userId > 0) {
			ArrayList<HashMap<String, Object>> dataInfo = new ArrayList<HashMap<String, Object>>();
			HashMap<String, Object> mapInfo = new HashMap<String, Object>();
			mapInfo.put("label", getString(R.string.app_version_title));
			mapInfo.put("name", getString(R.string.app_version));
			mapInfo.put("image", R.drawable.blank);
			dataInfo.add(mapInfo);
			mapInfo = new HashMap<String, Object>();
			mapInfo.put("label", getString(R.string.legal));
			mapInfo.put("name", "");
			mapInfo.put("image", R.drawable.list_more_icon);
			dataInfo.add(mapInfo);
			mapInfo = new HashMap<String, Object>();
			mapInfo.put("label", getString(R.string.share));
			mapInfo.put("name", "");
			mapInfo.put("image", R.drawable.blank);
			dataInfo.add(mapInfo);
			mapInfo = new HashMap<String, Object>();
			mapInfo.put("label", getString(R.string.sign_out_button));
			mapInfo.put("name", "");
			mapInfo.put("image", R.drawable.blank);
			dataInfo.add(mapInfo);
			SimpleAdapter laSignOut = new SimpleAdapter(this, dataInfo,
					R.layout.settings_item, from, to);
			laSignOut.setViewBinder(new BinderSettings());
			((MergeAdapter) mAdapter).addAdapter(laSignOut);
		} else {
			ArrayList<HashMap<String, Object>> dataInfo = new ArrayList<HashMap<String, Object>>();
			HashMap<String, Object> mapInfo = new HashMap<String, Object>();
			mapInfo.put("label", getString(R.string.app_version_title));
			mapInfo.put("name", getString(R.string.app_version));
			mapInfo.put("image", R.drawable.blank);
			dataInfo.add(mapInfo);
			mapInfo = new HashMap<String, Object>();
			mapInfo.put("label", getString(R.string.share));
			mapInfo.put("name", "");
			mapInfo.put("image", R.drawable.blank);
			dataInfo.add(mapInfo);
			mapInfo = new HashMap<String, Object>();
			mapInfo.put("label", getString(R.string.sign_in));
			mapInfo.put("name", "");
			mapInfo.put("image", R.drawable.blank);
			dataInfo.add(mapInfo);
			SimpleAdapter laSignOut = new SimpleAdapter(this, dataInfo,
					R.layout.settings_item, from, to);
			laSignOut.setViewBinder(new BinderSettings());
			((MergeAdapter) mAdapter).addAdapter(laSignOut);

		}

		// The adapter is set only after every section is added, so the list never shows a
		// half-built adapter.
		mListView.setAdapter(mAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 rebuilds the list; none of the intents started in this code use code 1.
		if (resultCode == RESULT_OK && requestCode == 1)
		{
			mAdapter = new MergeAdapter();
			initUI();
		}
		// Successful sign in closes the settings screen
		if (resultCode == RESULT_OK && requestCode == 4)
		{
			// Closing the screen after sign in, instead of rebuilding it, shows the next screen in
			// the back stack.
			this.finish();
		}

	}

	/**
	 * Rebuilds the list so the card row shows the stored last digits from the preferences.
	 */
	@Override
	public void onCardSelected() {
		// A card was selected in the dialog, rebuild the UI
		mAdapter = new MergeAdapter();
		initUI();
	}

}
