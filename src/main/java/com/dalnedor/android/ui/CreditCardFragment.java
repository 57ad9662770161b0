/*
 * Shows the user's stored credit cards in a single-choice list dialog and lets the user pick, add,
 * edit or delete a card. A cursor loader reads the local card table into the list adapter and
 * checks the row whose ID matches the "selectedCard" preference. Picking a card writes the
 * "selectedCard", "lastDigits" and "cardLocale" preferences, then calls the host activity through
 * OnCardSelectedListener. Deleting runs in two steps: a server delete loader, then a local delete
 * loader that also clears those preferences, with retry dialogs when the server step fails. The
 * click handler stores the chosen card ID in mCardId before either delete loader starts, and both
 * loaders read it.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.Tracker;
import com.kahuna.sdk.KahunaAnalytics;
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
import com.dalnedor.model.CreditCard;
import com.dalnedor.model.User;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.Utils;

public class CreditCardFragment extends DialogFragment {

		public static final String EXTRA_CALLER = "com.dalnedor.android.ui.CreditCardsActivity.CALLER";

		private ListView mListView;
		private AltCursorAdapter mAdapter;
		private OnCardSelectedListener mListener; // Container Activity must
													// implement this interface
		private String mCardId;

		static DialogFragment newInstance() {
			return new CreditCardFragment();
		}

		private final androidx.loader.app.LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new androidx.loader.app.LoaderManager.LoaderCallbacks<Cursor>() {
			public androidx.loader.content.Loader<Cursor> onCreateLoader(int id, Bundle args) {
				CursorLoader cursorLoader;
				switch (id) {
					case LoaderIds.CURSOR_USER_CREDIT_CARDS_FRAGMENT:
						// The projection must include every column that getCreditCard and the item
						// click handler read by name, because getColumnIndex returns -1 for a
						// missing column and the getString calls would then fail.
						String[] projection = new String[] { "_id", "user_credit_cards_id",
						        "user_credit_cards_type", "user_credit_cards_holder",
						        "user_credit_cards_last_digits", "user_credit_cards_exp_date",
						        "user_credit_cards_address1", "user_credit_cards_address2",
						        "user_credit_cards_city", "user_credit_cards_Country",
						        "user_credit_cards_firstName", "user_credit_cards_lastName",
						        "user_credit_cards_phoneNumber", "user_credit_cards_state",
						        "user_credit_cards_zip" };
						String selection = null;
						String[] selectionArgs = null;
						// A null selection loads every row of the card table. The loader watches
						// the content URI, so the notifyChange in the local delete loader makes it
						// reload the list.
						cursorLoader = new CursorLoader(getActivity(), DB.UserCreditCard.CONTENT_URI, projection, selection,
						        selectionArgs, null);
						return cursorLoader;
					default:
						return null;
				}
			}

			public void onLoadFinished(androidx.loader.content.Loader<Cursor> loader, Cursor data) {
				switch (loader.getId()) {
					case LoaderIds.CURSOR_USER_CREDIT_CARDS_FRAGMENT:
						// onLoadFinished assumes initUI has already created mAdapter and
						// mListView; initLoader is called in onCreate, so results must not arrive
						// before onCreateView has run.
						mAdapter.swapCursor(data);
						// Only set the adapter if the list does not already use it
						if (!mAdapter.equals(mListView.getAdapter())) {
							mListView.setAdapter(mAdapter);
						} else {
							// adapter already set, just refresh it
							mAdapter.notifyDataSetChanged();
						}
						// here make sure that we can interact with textboxes
						mListView.setItemsCanFocus(true);
						// An empty saved ID with more than one row checks position 0. Otherwise
						// the cursor is scanned for a matching ID. Example: saved ID "42" with
						// rows "0" and "42" checks position 1. With one row and no saved ID, the
						// scan compares against "" and checks nothing unless a row's ID is empty.
						if (mListView.getCount() != 0) {
							SharedPreferences savedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplication());
							String savedCardId = savedPrefs.getString("selectedCard", "");
							// If no credit card has been selected
							if (savedCardId.equals("") && mListView.getCount() != 1) {
								// set to select the first item in the list
								mListView.setItemChecked(0, true);
							}
							else {
								if (data != null) {
									// The scan leaves the cursor on the matched row or after the
									// last row; the item click handler calls moveToPosition before
									// each read, so this position is not relied on later.
									data.moveToFirst();
									while (!data.isAfterLast()) {
										// Check the row whose card ID matches the stored selected card
										if (data.getString(data.getColumnIndex("user_credit_cards_id")).equals(savedCardId)) {
											mListView.setItemChecked(data.getPosition(), true);
											break;
										}
										data.moveToNext();
									}

								}
							}
						}

						break;
				}
			}

			public void onLoaderReset(androidx.loader.content.Loader<Cursor> loader) {
				// Releases the cursor reference so the adapter doesn't read a cursor the loader is
				// about to close.
				mAdapter.swapCursor(null);
			}
		};

		private final androidx.loader.app.LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new androidx.loader.app.LoaderManager.LoaderCallbacks<LoaderPayload>() {

			@Override
			public androidx.loader.content.Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
				androidx.loader.content.Loader<LoaderPayload> mLoader;
				switch (id) {
					case LoaderIds.ASYNC_DELETE_CARD:
						mLoader = new AsyncLoader<LoaderPayload>(getActivity()) {

							@Override
							public LoaderPayload loadInBackground() {
								ServiceManager srvManager = ServiceManager.getInstance();
								LoaderPayload payload;
								try {
									User user = UserUtils.getUserInfo();
									// mCardId must be numeric, because Integer.valueOf throws
									// NumberFormatException otherwise, and that exception is not
									// caught here. The country preference defaults to 1 when it
									// was never stored.
									srvManager.deleteUserCard(user, Integer.valueOf(mCardId), PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country", 1));
									// Payload status values as onLoadFinished reads them: 0 for
									// success, 1 for a connection error, 2 for maintenance.
									payload = new LoaderPayload(0, 0);

								}
								catch (ConnectionException e) {
									// A connection error with status code 150 gets reason -100,
									// which onLoadFinished answers with the timeout variant of the
									// error dialog; every other status code gets reason 0 and the
									// plain error dialog.
									payload = new LoaderPayload(1, e.getStatusCode() == 150 ? -100 : 0);
								}
								catch (MaintenanceException e) {
									payload = new LoaderPayload(2, 1);
								}
								return payload;
							}
						};
						break;
					case LoaderIds.ASYNC_DELETE_USER_CARD:
						mLoader = new AsyncLoader<LoaderPayload>(getActivity()) {

							@Override
							public LoaderPayload loadInBackground() {
								// Runs only after the server delete reports status 0, so the local
								// row is removed only once the server has accepted the delete.
								getActivity().getContentResolver().delete(DB.UserCreditCard.CONTENT_URI, "user_credit_cards_id = ? ",
								        new String[] { mCardId });
								getActivity().getContentResolver().notifyChange(DB.UserCreditCard.CONTENT_URI, null);
								// The saved selection is cleared whether or not the deleted card
								// was the selected one, so the user must pick a card again after
								// any delete.
								SharedPreferences settingsPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplication());
								SharedPreferences.Editor editor = settingsPrefs.edit();
								editor.putString("selectedCard", "");
								editor.putString("lastDigits", "");
								editor.putString("cardLocale", "");
								editor.apply();
								return new LoaderPayload(0, 0);
							}
						};
						break;
					default:
						return null;
				}
				return mLoader;
			}

			@Override
			public void onLoadFinished(androidx.loader.content.Loader<LoaderPayload> loader, LoaderPayload payload) {
				switch (loader.getId()) {
					case LoaderIds.ASYNC_DELETE_CARD:
						if (payload.getStatus() == 0) {
							LoaderManager lm = getLoaderManager();
							// Success chains into the local delete; restartLoader makes it run
							// again even if it finished earlier in this fragment's life.
							lm.restartLoader(LoaderIds.ASYNC_DELETE_USER_CARD, null, loaderCallbacks);
						}
						else if (payload.getStatus() == 2) {
							// Dialogs are posted to the next main-loop pass because fragment
							// transactions such as show() must not be committed from inside
							// onLoadFinished.
							final Handler h = new Handler();
							h.post(new Runnable() {
								@Override
								public void run() {
									// you have to restart the loader for this
									MaintenanceDialogFragment edf = MaintenanceDialogFragment.getInstance();
									// The maintenance dialog's retry calls back here, and the
									// fragment restarts the server delete with the same mCardId.
									edf.setLoader(LoaderIds.ASYNC_DELETE_CARD);
									edf.setListener(new MaintenanceDialogFragment.OnMaintenanceDialogListener() {
										@Override
										public void onRetryMaintenance(int loaderId) {
											LoaderManager lm = getLoaderManager();
											lm.restartLoader(LoaderIds.ASYNC_DELETE_CARD, null, loaderCallbacks);
										}
									});
									// edf comes from getInstance, which may hand back an instance
									// that is already showing; the visibility check keeps it from
									// being shown twice.
									if (!edf.isVisible()) {
										edf.show(getFragmentManager(), "maintenance_error_timeout");
									}
								}
							});
						}
						else {
							final Handler h = new Handler();
							if (payload.getReason() != -100) {
								h.post(new Runnable() {
									@Override
									public void run() {
										DialogFragment edf = new ErrorDialogFragment(new ErrorDialogFragment.OnErrorDialogListener() {
											@Override
											public void onRetryClick() {
												LoaderManager lm = getLoaderManager();
												lm.restartLoader(LoaderIds.ASYNC_DELETE_CARD, null, loaderCallbacks);
											}
											@Override
											public void onCancelClick() {
												getActivity().finish();
											}
											@Override
											public void onSettingsClick() {
												Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
												// Request code 200 brings the user back through
												// onActivityResult, which retries the server delete
												// automatically.
												startActivityForResult(intent, 200);
											}
										});
										edf.show(getFragmentManager(), "dialog_error");
									}
								});
							}
							else {
								h.post(new Runnable() {
									@Override
									public void run() {
										// you have to restart the loader for
										// this
										DialogFragment edf = new ErrorDialogFragment(-90,
										        new ErrorDialogFragment.OnErrorDialogListener() {
																	       @Override
																	       public void onRetryClick() {
																		       LoaderManager lm = getLoaderManager();
																		       lm.restartLoader(LoaderIds.ASYNC_DELETE_CARD,
																		               null, loaderCallbacks);

																	       }

																	       @Override
																	       public void onCancelClick() {
																		       getActivity().finish();
																	       }

																		   @Override
																		   public void onSettingsClick() {
																			   Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
																			   // Unlike the plain error dialog, this one uses
																			   // startActivity, so returning from settings does not
																			   // retry; the user must tap retry.
																			   startActivity(intent);
																		   }
				        });
										edf.show(getFragmentManager(), "dialog_error_timeout");
									}
								});
							}
						}
						break;
					default:
						break;
				}
			}

			@Override
			public void onLoaderReset(androidx.loader.content.Loader<LoaderPayload> loader) {
			}

		};

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			LoaderManager lm = getLoaderManager();
			lm.initLoader(LoaderIds.CURSOR_USER_CREDIT_CARDS_FRAGMENT, null, cursorCallbacks);
		}

		@Override
		public void onStart() {
			super.onStart();
			try {
				// Keeps the analytics session alive across a 20 second (20 * 1000 ms) gap between
				// stop and start. Analytics exceptions here and in onStop are swallowed, so they
				// never stop the fragment's lifecycle.
				FlurryAgent.setContinueSessionMillis(20 * 1000);
				FlurryAgent.onStartSession(getActivity(), Utils.FLURRY_ANALYTICS);
				FlurryAgent.onPageView();
			}
			catch (Exception e) {
			}
		}

		@Override
		public void onStop() {
			super.onStop();
			try {
				FlurryAgent.onEndSession(getActivity());
			}
			catch (Exception e) {
			}
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.credit_cards, container, false);
			// getDialog() is non-null only when this fragment is shown as a dialog; the title call
			// depends on that.
			getDialog().setTitle(getString(R.string.select_credit_card));
			initUI(v);
			return v;
		}

		/** Container Activity must implement this interface */
		public interface OnCardSelectedListener {
			/**
			 * Called after the chosen card's ID, last digits and country have been written to the
			 * default preferences, so the listener can read them right away.
			 */
			public void onCardSelected();
		}

		@Override
		public void onAttach(Activity activity) {
			super.onAttach(activity);
			// This makes sure that the container activity has implemented
			// the callback interface. If not, it throws an exception
			try {
				mListener = (OnCardSelectedListener) activity;
			}
			catch (ClassCastException e) {
				// Re-thrown with the activity named, so a host that doesn't implement the
				// interface fails as soon as the fragment attaches, not later when a card is
				// picked.
				throw new ClassCastException(activity.toString() + " must implement OnCardSelectedListener");
			}
		}

		/**
		 * Builds a CreditCard from the cursor's current row, so the caller must position the
		 * cursor first. A null or closed cursor gives null.
		 */
		public CreditCard getCreditCard(Cursor c) {
			CreditCard card;
			if (c != null && !c.isClosed()) {
				card = new CreditCard();
				String creditCardId = c.getString(c.getColumnIndex("user_credit_cards_id"));
				String holder = c.getString(c.getColumnIndex("user_credit_cards_holder"));
				String expDate = c.getString(c.getColumnIndex("user_credit_cards_exp_date"));
				String lastDigits = c.getString(c.getColumnIndex("user_credit_cards_last_digits"));
				String type = c.getString(c.getColumnIndex("user_credit_cards_type"));
				String address1 = c.getString(c.getColumnIndex("user_credit_cards_address1"));
				String city = c.getString(c.getColumnIndex("user_credit_cards_city"));
				String country = c.getString(c.getColumnIndex("user_credit_cards_Country"));
				String firstName = c.getString(c.getColumnIndex("user_credit_cards_firstName"));
				String lastName = c.getString(c.getColumnIndex("user_credit_cards_lastName"));
				String phoneNumber = c.getString(c.getColumnIndex("user_credit_cards_phoneNumber"));
				String state = c.getString(c.getColumnIndex("user_credit_cards_state"));
				String zip = c.getString(c.getColumnIndex("user_credit_cards_zip"));

				card.setCardId(creditCardId);
				card.setHolder(holder);
				String month = "-1";
				int year = -1;
				// Expiry is expected as "month-year"; "3-40" gives month "3" and year 40. An empty
				// value or one without exactly one dash leaves month "-1" and year -1. A year part
				// that isn't numeric makes Integer.valueOf throw.
				if (!TextUtils.isEmpty(expDate)) {
					String[] parts = expDate.split("-");
					if (parts.length == 2) {
						month = parts[0];
						year = Integer.valueOf(parts[1]);
					}
				}
				card.setMonth(month);
				card.setYear(year);
				card.setAddress(address1);
				card.setCity(city);
				card.setCountry(country);
				card.setHolderFirstName(firstName);
				card.setHolderLastName(lastName);
				card.setPhoneNumber(phoneNumber);
				card.setState(state);
				card.setZip(zip);
				card.setLastDigits(lastDigits);
				card.setName(type);
			}
			else {
				card = null;
			}
			return card;
		}

		private void initUI(View view) {

			mListView = (ListView) view.findViewById(android.R.id.list);
			mListView.setItemsCanFocus(true);
			mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

			// The adapter starts with a null cursor and shows nothing until onLoadFinished swaps
			// in the loaded cursor.
			mAdapter = new AltCursorAdapter(getActivity(), new int[] { R.layout.choose_credit_card_item }, null, new String[] {
			        "user_credit_cards_last_digits", "user_credit_cards_type",
			        "user_credit_cards_id" }, new int[] { android.R.id.text1, R.id.choose_credit_card_type });

			mListView.setAdapter(mAdapter);
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					final AltCursorAdapter adapter = (AltCursorAdapter) parent.getAdapter();
					final Cursor c = adapter.getCursor();
					// The adapter's cursor is shared, so it is moved to the tapped row before any
					// column is read.
					c.moveToPosition(position);
					final CreditCard mCreditCard = getCreditCard(c);
					final String creditCardId = c.getString(c.getColumnIndex("user_credit_cards_id"));
					// The last digits are read as a string, so leading zeros are kept, for example
					// "0123" stays "0123".
					final String creditCardLastDigits = c.getString(c.getColumnIndex("user_credit_cards_last_digits"));
					// if Add a Card item
					if (c.getInt(c.getColumnIndex("user_credit_cards_id")) == 0) {
						// A row whose ID is 0 is not a stored card; tapping it logs an analytics
						// tap event and opens card creation with request code 8.
						MyApp app = ((MyApp) getActivity().getApplication());
						Tracker easyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
						easyTracker.send(AnalyticsUtils.createEvent("Credit Card", "TAP", "Credit Card", null));
						FlurryAgent.logEvent("Credit Card-Add Card");
						KahunaAnalytics.trackEvent("enter_credit_card_info");
						Intent iCreateCard = new Intent(getActivity().getApplication(), CreateCardActivity.class);
						iCreateCard.setAction("app.activity.action.BACK");
						startActivityForResult(iCreateCard, 8);
					}
					else {
						// Expired cards get the "expired" title and no select button, so only
						// delete and edit remain for them.
						boolean isExpired = UserUtils.isCardExpired(c.getString(c.getColumnIndex("user_credit_cards_exp_date")));
						AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
						if (!isExpired) {
							builder.setTitle(getString(R.string.select_credit_card));
						}
						else {
							builder.setTitle(getString(R.string.expired));
						}
					
						final AlertDialog alert = builder.create();
						if (!isExpired) {
							alert.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.select_card_button), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									MyApp app = ((MyApp) getActivity().getApplication());
									Tracker easyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
									easyTracker.send(AnalyticsUtils.createEvent("Credit Card", "TAP", "Select Card", null));
									FlurryAgent.logEvent("Credit Card-Select Card");
									// set selected card in preferences
									SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplication());
									SharedPreferences.Editor editor = prefs.edit();
									editor.putString("selectedCard", creditCardId);
									editor.putString("lastDigits", creditCardLastDigits);
									// The card's country is saved as the string form of the
									// integer "country" preference, defaulting to "1".
									editor.putString("cardLocale", Integer.toString(prefs.getInt("country", 1)));
									editor.apply();
									mListener.onCardSelected();
									//hide cc fragments
									FragmentManager fm = getFragmentManager();
									// Both card dialogs are looked up by the tags "dialog" and
									// "dialogCards" and dismissed if present, because this
									// fragment may be shown under either tag.
									DialogFragment cardF = (DialogFragment) fm.findFragmentByTag("dialog");
									if(cardF!=null){
										cardF.dismiss();
									}
									DialogFragment cardFSettings = (DialogFragment) fm.findFragmentByTag("dialogCards");
									if(cardFSettings!=null){
										cardFSettings.dismiss();
									}
								}
							});
						}
						alert.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.delete_card_button), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								MyApp app = ((MyApp) getActivity().getApplication());
								Tracker easyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
								easyTracker.send(AnalyticsUtils.createEvent("Credit Card", "TAP", "Delete Card", null));
								// mCardId is set before restarting the loader because the
								// background delete reads it from the field and not from
								// arguments.
								mCardId = creditCardId;
								FlurryAgent.logEvent("Credit Card-Delete Card");
								LoaderManager lm = getLoaderManager();
								lm.restartLoader(LoaderIds.ASYNC_DELETE_CARD, null, loaderCallbacks);
							}
						});
						alert.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.edit_card_button), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Intent iCreateCard = new Intent(getActivity().getApplication(), CreateCardActivity.class);
								iCreateCard.setAction("app.activity.action.BACK");
								// Passing the card under the isEditData extra lets
								// CreateCardActivity edit this card; a result of RESULT_OK with
								// request code 8 then closes this dialog.
								iCreateCard.putExtra("com.dalnedor.android.ui.CreateCardActivity.isEditData", mCreditCard);
								startActivityForResult(iCreateCard, 8);
							}
						});
						alert.show();
					}

				}
			});
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Dismissal is posted instead of called directly, so it happens after the result
			// callback returns.
			if (resultCode == Activity.RESULT_OK && requestCode == 8) {
				final Handler h = new Handler();
				h.post(new Runnable() {
					@Override
					public void run() {
						dismiss();
					}
				});
			}
			// returning from the system settings screen: retry the delete
			if (requestCode == 200) {
				LoaderManager lm = getLoaderManager();
				lm.restartLoader(LoaderIds.ASYNC_DELETE_CARD, null, loaderCallbacks);

			}
		}
}
