/*
 * Shows one travel deal in two tabs, first fetching it over the network and then reading its row
 * from the local content provider. onResume starts the fetch loader unless the web service is
 * disabled or the cursor loader already exists. A successful fetch starts the CursorLoader, and a
 * failed one opens maintenance or error dialogs whose callbacks restart the fetch. When the row
 * arrives, a deal opened from Twitter may be sent to an external screen; otherwise initUI, the tab
 * fragments and doUiWork build the screen. The buy button goes through prepareContentPopup,
 * clGetThisDeal and showPopupTerms. fromTwitter, mDealSoldOut and mCanonicalUrl are static, so
 * every instance shares them.
 */
package com.dalnedor.android.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.kahuna.sdk.KahunaAnalytics;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.ui.util.AppRater;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;
import com.dalnedor.android.ui.util.WebViewFragmentDialog;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.FaceBookUtils;
import com.dalnedor.util.Utils;

import java.util.HashMap;
import java.util.Map;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.OnScrollChangedListener;
import ru.noties.scrollable.ScrollableLayout;

@SuppressWarnings({ "deprecation", "static-access" })
public class TravelDealInfoActivity extends BaseTabbedActivity implements
		ErrorDialogFragment.OnErrorDialogListener,
		MaintenanceDialogFragment.OnMaintenanceDialogListener {

	// When true, onResume never starts the network fetch and only queries the rows already stored
	// locally.
	private boolean disableWs = false;
	private int numberOfCursorsLoaded = 0;
	// Deal id taken from EXTRA_ID in onCreate, defaulting to 0. It selects the cursor row and is
	// passed to every ServiceManager call.
	private int mDealId;
	private static int CURSORS_TO_LOAD = 2;
	public static final String EXTRA_ID = "com.dalnedor.android.ui.TravelDealInfoActivity.ID";
	public static final String EXTRA_TITLE = "com.dalnedor.android.ui.TravelDealInfoActivity.TITLE";
	public static final String EXTRA_TWITTER = "com.dalnedor.android.ui.TravelDealInfoActivity.EXTRA_TWITTER";
	public static final String EXTRA_DISABLE_WS = "com.dalnedor.android.ui.TravelDealInfoActivity.DISABLE_WS.";
	public static int currentDeal = 0;
	private String mDealUrl;
	private static String mCanonicalUrl;
	private String mDealTitle;
	// hasUrl and hasNumber are set only by prepareContentPopup and read by showPopupTerms. They
	// stay null until prepareContentPopup has run on this instance.
	private String hasUrl;
	private String hasNumber;
	// Static flag set by initUI and read by doUiWork to decide whether the buy button is shown.
	public static boolean mDealSoldOut;

	public int currentPage = 0;
	public static final String EXTRA_TOP20 = "com.dalnedor.android.ui.TravelDealInfoActivity.TOP20";
	public static final String EXTRA_CANONICAL_URL = "com.dalnedor.android.ui.TravelDealInfoActivity.EXTRA_CANONICAL_URL";
	private String[] images;

	// One-shot flag: the first scroll event sets the scroll limit to the header height and then
	// clears it.
	private boolean initialHeaderHeightSetup = true;


	// Static, so it can outlive this activity. onCreate sets it only when the Twitter extra is
	// true, and onDestroy resets it.
	public static boolean fromTwitter = false;
	// Preference key holding the number of buy-button clicks counted since the rate dialog was
	// last offered.
	private static final String PREF_RATE_GET_THIS_DEAL_CLICK_COUNT = "rate_get_this_deal_click_count";

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		Utils.printLogInfo("TRAVELDEALS", savedInstanceState);

		// Extract parameters
		mDealId = getIntent().getIntExtra(EXTRA_ID, 0);

		// Extras are checked first, so an intent without a bundle keeps the default of false.
		if (getIntent().getExtras() != null) {
			disableWs = getIntent().getBooleanExtra(EXTRA_DISABLE_WS, false);
		}

		// Any exception while reading the Twitter extra is swallowed and leaves the flag false.
		try {
			if (getIntent().getExtras() != null) {
				if (getIntent().getBooleanExtra(EXTRA_TWITTER, false)) {
					fromTwitter = getIntent().getBooleanExtra(EXTRA_TWITTER,
							false);
				}
			}
		} catch (Exception e) {
			fromTwitter = false;
		}

		// The layout must be set before initTabs, because the tabs are added into views from this
		// layout.
		setContentView(R.layout.travel_deal_info);

		initTabs();

		// Keep dealId and type for Crash Reports
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplication());
		// Saved for crash reports as "<id>: T", for example "1234: T". A missing id is stored as
		// "0: T".
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString("Last viewed deal ID", mDealId + ": T");
		edit.apply();
		Crashlytics.getInstance().core.setString("Deal Id ", mDealId + " :T");

		FaceBookUtils.faceBookLoggerUtil(getApplicationContext(),
				"Travel deal ID", "" + mDealId, "fb_mobile_content_view");

	}

	// Tabs are added only when the adapter is empty, so a repeated call cannot duplicate them. The
	// deal tab goes at position 0 and the details tab at position 1, and getFragmentByName later
	// finds them by those positions.
	public void initTabs() {
		if (getTabsAdapter().getCount() <= 0) {
			addTab(getResources().getString(R.string.tab_title_the_deal),
					"the_deal_fragment", TravelDealInfoFragment.class);
			addTab(getResources().getString(R.string.details),
					"overview_fragment", TravelDealOverviewFragment.class);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		// The title can be null. String concatenation then puts the text "null" into the screen
		// name and the Flurry parameters.
		String dealTitle = getIntent().getStringExtra(EXTRA_TITLE);

		MyApp app = (MyApp) getApplication();
		Tracker v3EasyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);

		// The screen name has the form "<country> /viewTravelDeal/<id>/<title>".
		v3EasyTracker.setScreenName(AnalyticsUtils.getCurrentCountryCode()
				+ " /viewTravelDeal/" + mDealId + "/" + dealTitle);

		v3EasyTracker.send(new HitBuilders.ScreenViewBuilder().build());

		// The Flurry session opened here is closed in onStop, so the two calls stay paired across
		// start/stop cycles.
		FlurryAgent.setContinueSessionMillis(20000);
		FlurryAgent.onStartSession(this, Utils.FLURRY_ANALYTICS);
		FlurryAgent.onPageView();

		// Failures while logging the Flurry event are ignored so that analytics cannot break the
		// screen.
		try {
			Map<String, String> flurryParams = new HashMap<String, String>();
			flurryParams.put("dealId", Integer.toString(mDealId));
			flurryParams.put("dealTitle", dealTitle);
			FlurryAgent.logEvent("Travel Deal", flurryParams);
		} catch (Exception e) {
			/* Ignore */}

	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Re-layout the deal image
		ImageView iView = (ImageView) findViewById(R.id.deal_image);
		if (iView != null) {
			iView.requestLayout();
		}

		Utils.printLogInfo("TD", "ON create");

		LoaderManager lm = getSupportLoaderManager();

		// If the cursor loader already exists, for example after a rotation, the deal has already
		// been fetched. Only the local query is restarted in that case. Otherwise the progress
		// view is shown and the fetch starts, and its success handler later starts the cursor
		// loader.
		if (!disableWs && lm.getLoader(LOADER_CURSOR_TRAVEL_DEAL_INFO) == null) {
			findViewById(R.id.travel_deal_info_loader)
					.setVisibility(View.VISIBLE);
			lm.restartLoader(LOADER_TRAVEL_DEAL_INFO, null, loaderCallbacks);
		} else {
			// Simply load the cursor
			lm.restartLoader(LOADER_CURSOR_TRAVEL_DEAL_INFO, null,
					cursorCallbacks);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		fromTwitter = false;
		super.onDestroy();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		Utils.printLogInfo("TD", "ON post create");

	}

	// Fills the header, buy, favorite and share controls from the first row. An empty cursor
	// closes the activity instead.
	@SuppressWarnings("deprecation")
	private void initUI(Cursor c) {
		// Need to move to first row
		if (!c.moveToFirst()) {
			finish();
		} else {

			long expiryDate;

			// Columns are looked up by name, so each column read here must stay in the
			// CursorLoader projection. A missing column gives index -1.
			int isExpired = c.getInt(c
					.getColumnIndex("travel_deal_is_expired"));
			expiryDate = c
					.getLong(c.getColumnIndex("travel_deal_expired_date"));

			final int isDirectLink = c.getInt(c
					.getColumnIndex("travel_deal_direct_link"));
			// An expired deal takes one of two paths. A regular deal keeps the layout and shows
			// the sold-out text, but only when an expiry date is stored. A direct-link deal hides
			// the whole content, shows the expired panel, and closes the activity when that panel
			// is tapped.
			if (isExpired == 1) {
				// Deal expired, do stuff to show that it's expired
				mDealSoldOut = true;

				if (isDirectLink != 1) {

					TextView tvSoldOut = (TextView) findViewById(R.id.deal_sold_out);

					if (expiryDate != 0) {
						tvSoldOut.setText(R.string.deal_sold_out);
					}
				} else {
					findViewById(R.id.scrollableLayout).setVisibility(View.GONE);
					findViewById(R.id.travelDealFooterContainer).setVisibility(
							View.GONE);
					findViewById(R.id.travel_deal_info_relative_layout_expired)
							.setVisibility(View.VISIBLE);

					findViewById(R.id.deal_click_expired).setOnClickListener(
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									finish();
								}
							});
				}

			} else {
				mDealSoldOut = false;

				// Load UI

				String dealHeadline = c.getString(c
						.getColumnIndex("travel_deal_headline"));
				String merchantName = c.getString(c
						.getColumnIndex("travel_deal_provider"));
				String imageUrl = c.getString(c
						.getColumnIndex("travel_deal_image_url"));

				final DealHeaderFragment dealHeaderFragment = DealHeaderFragment
						.newInstance(imageUrl, dealHeadline, merchantName);
				// The header fragment is replaced in a posted task rather than inside the loader
				// callback. commitAllowingStateLoss lets the replace go through after state has
				// been saved. Any failure is sent to Crashlytics instead of being thrown.
				Handler handler=new Handler();
				handler.post(new Runnable() {
					@Override
					public void run() {
						try {
							getSupportFragmentManager().beginTransaction()
									.replace(R.id.dealHeadline, dealHeaderFragment).commitAllowingStateLoss();
						} catch (Exception e) {
							Crashlytics.logException(e);
						}
					}
				});

				// BUY THIS DEAL//

				final String mPhone = c.getString(c
						.getColumnIndex("travel_deal_phone"));

				final String mLink = c.getString(c
						.getColumnIndex("travel_deal_online_booking_url"));
				final String mProvider = c.getString(c
						.getColumnIndex("travel_deal_provider"));
				final String mPhoneInstructions = c.getString(c
						.getColumnIndex("travel_deal_phone_instructions"));
				final String mBookingInstructions = c.getString(c
						.getColumnIndex("travel_deal_instructions"));
				final String mMobileInstructions = c.getString(c
						.getColumnIndex("travel_deal_mobile_instructions"));
				mDealTitle = c.getString(c.getColumnIndex("travel_deal_headline"));

				Button buyDeal = (Button) findViewById(R.id.btnBuyNow);

				String popupTerms;
				// If the phone, link and all three instruction fields are empty, the popup gets
				// the generic placeholder page. Otherwise the HTML is built from the fields.
				// Either way, a buy click goes through clGetThisDeal.
				if (TextUtils.isEmpty(mPhone) && TextUtils.isEmpty(mLink)
						&& TextUtils.isEmpty(mPhoneInstructions)
						&& TextUtils.isEmpty(mBookingInstructions)
						&& TextUtils.isEmpty(mMobileInstructions)) {
					popupTerms = prepareEmptyContentPopup();
					buyDeal.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							clGetThisDeal(popupTerms, mDealTitle);
						}
					});
				} else {
					popupTerms = prepareContentPopup(mLink, mPhone, mProvider,
							mPhoneInstructions, mBookingInstructions,
							mMobileInstructions);
					buyDeal.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							clGetThisDeal(popupTerms, mDealTitle);
						}
					});
				}

				// Favorites
				findViewById(R.id.btnFavorite).setVisibility(View.VISIBLE);

				// The favorites fragment is found by its container id. If it is not attached yet,
				// it is simply skipped.
				FavoritesButtonFragment fragment = (FavoritesButtonFragment) getSupportFragmentManager()
						.findFragmentById(R.id.btnFavorite);
				if (fragment != null) {
					fragment.setData(mDealId, 1);
				}

				// deal URL
				final String mTZLink = c.getString(c
						.getColumnIndex("travel_deal_url"));

				if (!TextUtils.isEmpty(mTZLink)) {
					mDealUrl = mTZLink;
					Utils.printLogInfo("TD", mDealUrl);
				}

				// deal canonical URL
				String mCanonicalLink = c.getString(c
						.getColumnIndex("travel_deal_canonical_url"));
				// Cleared when the cursor has no value. The field is static, so it is
				// shared by every instance of this screen.
				if (!TextUtils.isEmpty(mCanonicalLink)) {
					mCanonicalUrl = mCanonicalLink;
				} else {
					mCanonicalUrl = null;
				}

				ImageView imgShare = (ImageView) findViewById(R.id.btnShare);

				// The Kahuna event and attribute are recorded on every tap, before the code checks
				// whether there is a link to share.
				imgShare.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						KahunaAnalytics.trackEvent("share_travel_deal");
						Map<String, String> attributes = new HashMap<String, String>();
						attributes.put("last_travel_deal_shared", mDealTitle);
						KahunaAnalytics.setUserAttributes(attributes);
						Intent intent = new Intent(Intent.ACTION_SEND);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "" });

						// If the cursor gave no canonical link, the URL falls back to
						// EXTRA_CANONICAL_URL. The result is written into the shared static field.
						if (mCanonicalUrl == null || mCanonicalUrl.length() == 0) {
							if (getIntent().getExtras() != null) {
								mCanonicalUrl = getIntent().getStringExtra(
										EXTRA_CANONICAL_URL);
							}
						}
						// When neither source yields a URL, nothing is shared and no share event
						// is logged.
						if (mCanonicalUrl != null) {
							Uri myUri = Uri.parse(mCanonicalUrl);
							   Utils.printLogInfo("FB", myUri);
							intent.putExtra(Intent.EXTRA_SUBJECT, mDealTitle);
							// The shared text is "<title> - <canonical uri>" followed by the
							// formatted download-app string.
							intent.putExtra(
									Intent.EXTRA_TEXT,
									mDealTitle
											+ " - "
											+ myUri
											+ getString(R.string.download_app_link,
													"http://bit.ly/QeB7K9"));
							intent.setType("text/plain");
							startActivity(Intent.createChooser(intent,
									getString(R.string.share_title)));

							MyApp app = (MyApp) getApplication();
							Tracker easyTracker = app
									.getTracker(MyApp.TrackerName.APP_TRACKER);

							easyTracker.send(AnalyticsUtils.createEvent(
									"Travel Deal", "TAP", "Share Travel Deal",
									null));

							FlurryAgent
									.logEvent("Travel Deal - Share Travel Deal");

						}
					}
				});
			}
		}

	}

	// Produces the placeholder page for deals without booking data. The blue box is built from a
	// fixed message, so it is never empty and the method returns the full HTML page.
	public String prepareEmptyContentPopup() {
		String blueBoxString;
		String HTMLTemplate;

		// CSS,javascript
		String cssString = "<style type='text/css'>body, input {font-size: 14px; margin: 17;padding: 0;}body {background-color: #FFFFFF;}h1 {font-size: 16px;font-weight: bold;margin: 0;padding-bottom: 5px;}#DealImageCtl {float: left; height: 160; margin: 10 10 0 0px;}.dealProvider {color: #9D9D9D;font-size: 11px;font-weight: normal;margin: 0;padding: 0; text-align:left; vertical-align:middle;}.blueBox {border: 0px solid #0555AF;line-height: 16px;width: 100%%; margin-bottom: 4px; } a, a:visited {color: #003399;text-decoration: none;}.fullWidthDiv{width: 100%%;} .moreLess {position:relative; top:-13px;} p {line-height:15px;}, #fullDesc{font-weight:normal;}  .whenBox {float:left;  background: #FFFFFF; border: solid 1px #d7d7d7; padding: 5px 5px 5px 5px; -webkit-border-radius: 5px; border-radius: 5px; margin:1px 0 11px 0; width:288px}.whenBox h3 {font-size: 15px; margin:0!important; padding:0 !important; width:%dpx; color:#a0a0a0; float: left; line-height:16px; text-align:right;} .whenBox span.wheninfo {font-size:14px; font-weight:300; line-height:18px; \u00a0margin:10px 0 10 10; padding-left:10px; padding-bottom:7px; width:%dpx; position: relative; float: left; display: inline-block} .itemThumbnail {overflow: hidden; height:160px; width:320px; margin:10 0 0 -10px; display: inline-block}.itemThumbnail img { width:100%% } .clearer {display: inline-block; height:1px; line-height:1px; width:100%%; clear:both} .c { overflow: auto;  position: relative; top:0px;} p {line-height:1.2;} #blueBox ul { padding-left: 17px}#blueBox b { color:#000000;}#blueBox a b { color:#0555af;} </style>";
		String javascriptString = "<script language='javascript' type = 'text/javascript'>function moreClicked(){teaserDiv = document.getElementById('teaserDesc');teaserDiv.style.display = 'none';fullDiv = document.getElementById('fullDesc');fullDiv.style.display = 'block';}function lessClicked(){fullDiv = document.getElementById('fullDesc');fullDiv.style.display = 'none';\tteaserDiv = document.getElementById('teaserDesc');teaserDiv.style.display = 'block';}</script>";

		blueBoxString = String
				.format("<div class='c' id=\"blueBox\" style='float:left'><div class = 'row' style=\" color:#999999; margin-top:20px; margin-bottom:20px; margin-right:12px; margin-left:12px;\">%1$s</div></div>",
						"Please refer to the information on the deal detail screen.");

		// The body is wrapped with the same style and script block that prepareContentPopup uses.
		if (blueBoxString.length() != 0) {
			HTMLTemplate = String
					.format("<html><head>%1$s%2$s</head><body>%3$s </body></html>",
							cssString, javascriptString, blueBoxString);
		} else {
			HTMLTemplate = null;
		}
		return HTMLTemplate;
	}

	// Builds the HTML for the booking popup, or returns null when there is no link, phone or
	// instruction to show. A null mLink, mPhone or instruction string is treated as empty.
	// It also sets hasUrl and hasNumber, which showPopupTerms puts
	// into the dialog bundle.
	public String prepareContentPopup(String mLink, String mPhone,
			String mProvider, String mPhoneInstructions,
			String mBookingInstructions, String mMobileInstructions) {
		// parameters:
		String onlineInstructions;
		String phoneString;
		String tapHereString;

		String blueBoxString;
		String HTMLTemplate;

		// CSS,javascript
		String cssString = "<style type='text/css'>body, input {font-size: 14px; margin: 17;padding: 0;}body {background-color: #ffffff;}h1 {font-size: 16px;font-weight: bold;margin: 0;padding-bottom: 5px;}#DealImageCtl {float: left; height: 160; margin: 10 10 0 0px;}.dealProvider {color: #9D9D9D;font-size: 11px;font-weight: normal;margin: 0;padding: 0; text-align:left; vertical-align:middle;}.blueBox {border: 0px solid #0555AF;line-height: 16px;width: 100%%; margin-bottom: 4px; } a, a:visited {color: #003399;text-decoration: none;}.fullWidthDiv{width: 100%%;} .moreLess {position:relative; top:-13px;} p {line-height:15px;}, #fullDesc{font-weight:normal;}  .whenBox {float:left;  background: #ffffff; border: solid 1px #d7d7d7; padding: 5px 5px 5px 5px; -webkit-border-radius: 5px; border-radius: 5px; margin:1px 0 11px 0; width:288px}.whenBox h3 {font-size: 15px; margin:0!important; padding:0 !important; width:%dpx; color:#a0a0a0; float: left; line-height:16px; text-align:right;} .whenBox span.wheninfo {font-size:14px; font-weight:300; line-height:18px; \u00a0margin:10px 0 10 10; padding-left:10px; padding-bottom:7px; width:%dpx; position: relative; float: left; display: inline-block} .itemThumbnail {overflow: hidden; height:160px; width:320px; margin:10 0 0 -10px; display: inline-block}.itemThumbnail img { width:100%% } .clearer {display: inline-block; height:1px; line-height:1px; width:100%%; clear:both} .c { overflow: auto;  position: relative; top:0px;} p {line-height:1.2;} #blueBox ul { padding-left: 17px}#blueBox b { color:#000000;}#blueBox a b { color:#0555af;} </style>";
		String javascriptString = "<script language='javascript' type = 'text/javascript'>function moreClicked(){teaserDiv = document.getElementById('teaserDesc');teaserDiv.style.display = 'none';fullDiv = document.getElementById('fullDesc');fullDiv.style.display = 'block';}function lessClicked(){fullDiv = document.getElementById('fullDesc');fullDiv.style.display = 'none';\tteaserDiv = document.getElementById('teaserDesc');teaserDiv.style.display = 'block';}</script>";
		if (mLink == null) mLink = "";
		if (mPhone == null) mPhone = "";
		if (mPhoneInstructions == null) mPhoneInstructions = "";
		if (mBookingInstructions == null) mBookingInstructions = "";
		if (mMobileInstructions == null) mMobileInstructions = "";
		// The length limits differ from field to field. A link or mobile instructions count from
		// one character. Booking instructions, phone and phone instructions need at least two
		// characters, so a single character is ignored.
		if (mLink.length() > 0) {
			hasUrl = mLink;

			tapHereString = getString(R.string.travel_deal_tap_here, mLink,
					mProvider);
		} else {
			tapHereString = "";
			hasUrl = "";
		}
		// Mobile instructions take precedence. Booking instructions are used only when the mobile
		// text is empty.
		if (mMobileInstructions.length() > 0) {
			onlineInstructions = String
					.format("<div class='row'><div class='leftCol booking-instructions-text' style='padding:0 0; color:#999999; '>%1$s</div></div>",
							mMobileInstructions);
		} else if (mBookingInstructions.length() > 1) {
			onlineInstructions = String
					.format("<div class='row'><div class='leftCol booking-instructions-text' style='padding:0 0; color:#999999;'>%1$s</div></div>",
							mBookingInstructions);
		} else {
			onlineInstructions = "";
		}
		// The phone block shows the formatted call line and then the phone instructions. For
		// mPhone "5551234", hasNumber becomes "5551234" and the number is passed twice to the
		// string resource.
		if (mPhone.length() > 1) {
			hasNumber = mPhone;
			String ps = getString(R.string.travel_deal_phone,
					getResources().getString(R.string.call), mProvider,
					getResources().getString(R.string.travel_deal_at), mPhone,
					mPhone);
			phoneString = String
					.format("<div class='row'><div class='leftCol' style='color:#999999'><div style='padding:0 0 5px'>%1$s</div><div style='padding:0 0px;'>%2$s</div></div></div></div>",
							ps, mPhoneInstructions);
		} else {
			hasNumber = "";
			phoneString = "";
		}

		// Phone instructions without a usable phone number still get their own block. For example,
		// mPhone "" and mPhoneInstructions "Call the hotel" yield a block containing only that
		// text.
		if (mPhoneInstructions.length() > 1 && phoneString.length() < 1) {
			phoneString = String
					.format("<div class='row'><div class='leftCol' style='color:#999999'><div style='padding:0 0 5px'>%1$s</div></div></div>",
							mPhoneInstructions);
		}

		// If the link, instructions and phone blocks are all empty, the blue box stays empty and
		// the method returns null.
		if (tapHereString.length() < 1 && phoneString.length() < 1
				&& onlineInstructions.length() < 1) {
			blueBoxString = "";
		} else {
			// The blocks are placed in a fixed order: tap-here link, then online instructions,
			// then phone.
			blueBoxString = String
					.format("<div class='c' id=\"blueBox\" style='float:left; margin-bottom:4px;'><div class = 'fullWidthDiv'> %1$s %2$s %3$s </div></div>",
							tapHereString, onlineInstructions, phoneString);
		}

		if (blueBoxString.length() != 0) {
			HTMLTemplate = String
					.format("<html><head>%1$s%2$s</head><body>%3$s </body></html>",
							cssString, javascriptString, blueBoxString);
		} else {
			HTMLTemplate = null;
		}

		return HTMLTemplate;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 200 comes from onSettingsClick. Returning from the system settings screen
		// retries the fetch whatever the result code is.
		switch (requestCode) {
		case 200:
			onRetryClick();
		}

	}

	@Override
	public void onRetryClick() {
		LoaderManager lm = getSupportLoaderManager();
		lm.restartLoader(LOADER_TRAVEL_DEAL_INFO, null, loaderCallbacks);
	}

	@Override
	public void onCancelClick() {
		finish();
	}

	// The loader id argument is ignored; the deal fetch loader is always restarted.
	@Override
	public void onRetryMaintenance(int loaderId) {
		LoaderManager lm = getSupportLoaderManager();
		lm.restartLoader(LOADER_TRAVEL_DEAL_INFO, null, loaderCallbacks);
	}

	@Override
	public void onSettingsClick() {
		Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
		startActivityForResult(intent, 200);
	}

	// Offers the app-rating dialog on every second buy click, as long as AppRater.checkIsRate
	// returns false. For example, a stored count of 0 becomes 1 and the popup opens directly. On
	// the next click the count reaches 2, is reset to 0, and the rate dialog is shown; the terms
	// popup opens only when that dialog is dismissed.
	public void clGetThisDeal(final String popupTerms, final String headline) {

		if (!AppRater.checkIsRate(TravelDealInfoActivity.this)) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
			long launch_count = prefs.getLong(PREF_RATE_GET_THIS_DEAL_CLICK_COUNT, 0);

			launch_count++;
			SharedPreferences.Editor edit = prefs.edit();
			if (launch_count == 2) {
				edit.putLong(PREF_RATE_GET_THIS_DEAL_CLICK_COUNT, 0);
				edit.apply();
				AppRater.showRateDialog(TravelDealInfoActivity.this,
						new DialogInterface.OnDismissListener() {

							@Override
							public void onDismiss(DialogInterface dialog) {
								showPopupTerms(popupTerms, headline);
							}

						});
			} else {
				edit.putLong(PREF_RATE_GET_THIS_DEAL_CLICK_COUNT, launch_count);
				edit.apply();
				showPopupTerms(popupTerms, headline);
			}
		}else {
			showPopupTerms(popupTerms, headline);
		}
	}

	// Opens the booking dialog. The bundle carries the HTML, the headline, and the URL and number
	// recorded by the last prepareContentPopup call.
	public void showPopupTerms(String popupTerms, String headline) {

		Bundle bundle = new Bundle();
		bundle.putString("popupTerms", popupTerms);
		bundle.putString("headline", headline);
		bundle.putString("com.dalnedor.android.ui.DealUrl", hasUrl);
		bundle.putString("com.dalnedor.android.ui.DealNumber", hasNumber);
		FragmentManager fm = getSupportFragmentManager();

		DialogFragment newFragment = WebViewFragmentDialog
				.newInstance(bundle);
		newFragment.setStyle(DialogFragment.STYLE_NO_TITLE,
				R.style.GetThisDeal);
		newFragment.show(fm, "bookThisDeal");
	}

	// Finds a tab fragment by matching the tag that FragmentPagerAdapter gives each page,
	// "android:switcher:<pagerId>:<position>", against the wanted class. It returns null when the
	// pager has no adapter or the page has not been created yet, so callers must check for null.
	public Fragment getFragmentByName(Class className) {
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		int count = 0;
		if (pager.getAdapter() != null) {
			count = pager.getAdapter().getCount();
		}
		for (int i = 0; i < count; i++) {
			String tag = "android:switcher:" + pager.getId() + ":" + i;
			Fragment fragment = getSupportFragmentManager().findFragmentByTag(
					tag);
			if (fragment != null && fragment.getClass().equals(className)) {
				return fragment;
			}
		}
		return null;
	}

	// Runs after every cursor load. It shows the buy button for deals that are not sold out, may
	// show the coachmark, and sets up the header that collapses on scroll.
	public void doUiWork() {
		final View header = findViewById(R.id.dealHeadline);

		final ScrollableLayout scrollableLayout = (ScrollableLayout) findViewById(R.id.scrollableLayout);

		if (!mDealSoldOut) {
			findViewById(R.id.btnBuyNow).setVisibility(View.VISIBLE);
			findViewById(R.id.deal_sold_out).setVisibility(View.GONE);
		}
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		boolean hasSeenCoachmark = sp.getBoolean("hasUserSeenCoachmark", false);
		// The coachmark is shown in a posted task, which is skipped when the activity is
		// finishing. Because the tag is checked first, repeated cursor loads cannot stack a second
		// coachmark dialog.
		if (!hasSeenCoachmark) {
			Handler hnd = new Handler();
			hnd.post(new Runnable() {
				@Override
				public void run() {
					if (!isFinishing()) {
						FragmentManager fm = getSupportFragmentManager();
						if (fm.findFragmentByTag("coachmarkFragment") == null) {
							DialogFragment newFragment = FragmentCoachmarkDialog
									.newInstance();
							newFragment.setStyle(
									DialogFragment.STYLE_NO_TITLE,
									R.style.CoachmarkTheme);
							newFragment.show(fm, "coachmarkFragment");
						}
					}
				}
			});
		}

		scrollableLayout
				.setDraggableView(findViewById(android.R.id.tabs));
		// Whether the outer layout may scroll depends on the page currently shown in the pager.
		// The tabs adapter answers for the current item.
		scrollableLayout
				.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
					@Override
					public boolean canScrollVertically(int direction) {
						return getTabsAdapter().canScrollVertically(
								getTabsAdapter().getViewPager()
										.getCurrentItem(), direction);
					}
				});
		scrollableLayout
				.setOnScrollChangedListener(new OnScrollChangedListener() {
					@Override
					public void onScrollChanged(int y, int oldY, int maxY) {
						// The header height is read on the first scroll, when layout is already
						// done, and is then used as the scroll limit.
						if (initialHeaderHeightSetup) {
							int maxYtoUse = findViewById(R.id.dealHeadline)
									.getHeight();
							scrollableLayout.setMaxScrollY(maxYtoUse);
							initialHeaderHeightSetup = false;
						}

						// Below maxY the tabs stay in place. Past it they move down by the
						// overshoot, so y=300 with maxY=250 moves them 50px. The header moves at
						// half speed using integer division, so y=301 gives 150.
						if (getTabLayout().getTabCount() >= 2) {
							float tabsTranslationY;
							if (y < maxY) {
								tabsTranslationY = 0;
							} else {
								tabsTranslationY = y - maxY;
							}

							getTabLayout().setTranslationY(tabsTranslationY);

							header.setTranslationY(y / 2);
						}
					}
				});
	}

	// Loader ids used as keys in the LoaderManager. The fetch (80) and cursor (81) loaders drive
	// the screen. The others send logging calls, and onLoadFinished ignores their results.
	private static final int LOADER_TRAVEL_DEAL_INFO = 80;
	private static final int LOADER_CURSOR_TRAVEL_DEAL_INFO = 81;
	private static final int LOADER_DIRECT_LINK_TRAVEL_DEAL_INFO = 252;
	private static final int LOADER_GO_TO_SITE_TRAVEL_DEAL_INFO = 255;
	private static final int LOADER_HEADLINE_TRACKING_TRAVEL_DEAL = 269;

	// Background network loaders. Each wraps the outcome of one ServiceManager call in a
	// LoaderPayload.
	private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

		@Override
		public Loader<LoaderPayload> onCreateLoader(int id, final Bundle data) {
			Loader<LoaderPayload> loader = null;

			// The headline-tracking value arrives in the restart bundle under this key. It stays
			// empty when no bundle is given.
			String tempHeadlineTracking = "";
			if (data != null) {
				tempHeadlineTracking = data.getString(
						"twitterHeadlineTracking");
			}
			final String s = tempHeadlineTracking;

			switch (id) {
			case LOADER_TRAVEL_DEAL_INFO:
				loader = new AsyncLoader<LoaderPayload>(TravelDealInfoActivity.this) {

					@Override
					public LoaderPayload loadInBackground() {
						ServiceManager srvManager = ServiceManager
								.getInstance();
						LoaderPayload lp;
						try {
							// The fetched deal is not returned here. On success, the data is read
							// afterwards through the cursor loader. A ConnectionException with
							// status code 150 gives reason -100, any other gives reason 0, and
							// maintenance gives reason 1.
							srvManager.getTravelDealInfo(mDealId);
							lp = new LoaderPayload(LoaderPayload.STATUS_OK);
						} catch (ConnectionException e) {
							lp = new LoaderPayload(
									LoaderPayload.STATUS_ERROR,
									e.getStatusCode() == 150 ? -100 : 0);
						} catch (MaintenanceException me) {
							lp = new LoaderPayload(
									LoaderPayload.STATUS_MAINTENANCE, 1);
						}
						return lp;
					}

				};
				break;
			case LOADER_HEADLINE_TRACKING_TRAVEL_DEAL:
				loader = new AsyncLoader<LoaderPayload>(TravelDealInfoActivity.this) {

					@Override
					public LoaderPayload loadInBackground() {
						ServiceManager srvManager = ServiceManager
								.getInstance();
						LoaderPayload lp;
						try {

							// Sends the headline-tracking value taken from the bundle. Its result
							// is ignored.
							srvManager.logHeadlineTracking(
									s);
							lp = new LoaderPayload(LoaderPayload.STATUS_OK);

						} catch (ConnectionException e) {

							lp = new LoaderPayload(
									LoaderPayload.STATUS_ERROR,
									e.getStatusCode() == 150 ? -100 : 0);
						}
						return lp;
					}

				};
				break;
			case LOADER_DIRECT_LINK_TRAVEL_DEAL_INFO:
				loader = new AsyncLoader<LoaderPayload>(TravelDealInfoActivity.this) {

					@Override
					public LoaderPayload loadInBackground() {
						ServiceManager srvManager = ServiceManager
								.getInstance();
						LoaderPayload lp;
						try {
							// Started from the cursor callback for Twitter deals that are not
							// direct links.
							srvManager
									.logNotDirectLink(mDealId, true, getContext());
							lp = new LoaderPayload(LoaderPayload.STATUS_OK);

						} catch (ConnectionException e) {

							lp = new LoaderPayload(
									LoaderPayload.STATUS_ERROR,
									e.getStatusCode() == 150 ? -100 : 0);
						}
						return lp;
					}

				};
				break;
			case LOADER_GO_TO_SITE_TRAVEL_DEAL_INFO:
				// No code in this class starts this id, so it is created only when some other
				// caller requests it.
				loader = new AsyncLoader<LoaderPayload>(TravelDealInfoActivity.this) {

					@Override
					public LoaderPayload loadInBackground() {
						ServiceManager srvManager = ServiceManager
								.getInstance();
						LoaderPayload lp;
						try {

							srvManager.logGoToSite(mDealId);
							lp = new LoaderPayload(LoaderPayload.STATUS_OK);

						} catch (ConnectionException e) {

							lp = new LoaderPayload(
									LoaderPayload.STATUS_ERROR,
									e.getStatusCode() == 150 ? -100 : 0);
						}
						return lp;
					}

				};
				break;
			}
			return loader;
		}

		@Override
		public void onLoadFinished(Loader<LoaderPayload> loader,
				LoaderPayload lp) {
			// Only the deal fetch result is handled. Payloads from the logging loaders fall
			// through with no effect.
			switch (loader.getId()) {
			case LOADER_TRAVEL_DEAL_INFO:
				if (lp.getStatus() == LoaderPayload.STATUS_OK) {
					LoaderManager lm = getSupportLoaderManager();
					lm.initLoader(LOADER_CURSOR_TRAVEL_DEAL_INFO, null, cursorCallbacks);
				} else if (lp.getStatus() == LoaderPayload.STATUS_MAINTENANCE) {
					// Each dialog is shown in a posted task instead of directly here, because
					// committing fragment transactions inside a loader callback is not allowed.
					// The maintenance dialog is stored with the fetch loader id so that its retry
					// can restart the fetch.
					Handler h = new Handler();
					h.post(new Runnable() {

						@Override
						public void run() {
							MaintenanceDialogFragment edf = MaintenanceDialogFragment
									.getInstance();
							edf.setLoader(LOADER_TRAVEL_DEAL_INFO);
							if (!edf.isVisible()) {
								edf.show(getSupportFragmentManager(),
										"maintenance_error_timeout");
							}
						}
					});
				} else if (lp.getReason() != 0) {
					Handler h = new Handler();
					h.post(new Runnable() {

						@Override
						public void run() {
							ErrorDialogFragment edf = new ErrorDialogFragment(
									(IntroActivity.isOnline()) ? -90 : 0);
							edf.show(getSupportFragmentManager(),
									"dialog_error_timeout");
						}
					});
				} else {
					Handler h = new Handler();
					h.post(new Runnable() {

						@Override
						public void run() {
							ErrorDialogFragment edf = new ErrorDialogFragment(
									(IntroActivity.isOnline()) ? -90 : 0);
							edf.show(getSupportFragmentManager(),
									"dialog_error");
						}

					});
				}
			}
		}

		@Override
		public void onLoaderReset(Loader<LoaderPayload> loader) {
			// Nothing to do
		}
	};

	// Local query for the deal row, started after a successful fetch or directly from onResume.
	private final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

		@Override
		public Loader<Cursor> onCreateLoader(int id, Bundle args) {
			Loader<Cursor> loader = null;
			switch (id) {
			case LOADER_CURSOR_TRAVEL_DEAL_INFO:
				String[] projection = { "_id",
						"travel_deal_id", "travel_deal_headline", "travel_deal_headline_no_price",
						"travel_deal_image_url", "travel_deal_price_text",
						"travel_deal_body", "travel_deal_phone", "travel_deal_savings",
						"travel_deal_url", "travel_deal_provider",
						"travel_deal_phone_instructions", "travel_deal_instructions",
						"travel_deal_mobile_instructions", "travel_deal_terms",
						"travel_deal_online_booking_url", "travel_deal_book_by_date",
						"travel_deal_is_expired", "travel_deal_producer",
						"travel_deal_branded_logo", "travel_deal_canonical_url",
						"travel_deal_direct_link",
						"travel_deal_bypass_signup_url", "travel_deal_headline_tracking",
						"travel_deal_expired_date", "travel_deal_when", "travel_deal_where",
						"travel_deal_why", "travel_deal_latitude", "travel_deal_longitude"};

				// The selection matches the single deal by travel_deal_id, bound from mDealId.
				String[] selectionArgs = new String[] { String
						.valueOf(mDealId)
				};

				loader = new CursorLoader(TravelDealInfoActivity.this,
						DB.TravelDeal.CONTENT_URI, projection, "travel_deal_id=?",
						selectionArgs, null);
				break;
			}
			return loader;
		}

		@Override
		public void onLoadFinished(Loader<Cursor> cLoader, Cursor c) {
			switch (cLoader.getId()) {
			case LOADER_CURSOR_TRAVEL_DEAL_INFO:
				// The Twitter handling needs a row; initUI later calls moveToFirst again on the
				// same cursor.
				boolean hasRow = c.moveToFirst();

				if (hasRow && getIntent().getExtras() != null) {
					if (getIntent().getBooleanExtra(EXTRA_TWITTER, false)) {
						// twitter URL
						int isDirectLink = c.getInt(c
								.getColumnIndex("travel_deal_direct_link"));
						int isExpired = c.getInt(c
								.getColumnIndex("travel_deal_is_expired"));

						String tempHeadlineTrack = c.getString(c
								.getColumnIndex("travel_deal_headline_tracking"));
						Utils.printLogInfo("HEADLINETRACK", tempHeadlineTrack);
						// Headline tracking is sent through its own loader when the row carries a
						// value. Any exception while starting it is ignored.
						if (tempHeadlineTrack != null && !tempHeadlineTrack.equals("")){
							try {
								LoaderManager lm = getSupportLoaderManager();
								Bundle b = new Bundle();
								b.putString("twitterHeadlineTracking",
										tempHeadlineTrack);
								lm.restartLoader(
										LOADER_HEADLINE_TRACKING_TRAVEL_DEAL,
										b, loaderCallbacks);
							} catch (Exception e) {
								// Ignore
							}
						}

						// A live direct-link deal opened from Twitter is sent to the external
						// screen with its bypass URL and provider. This activity then finishes,
						// and the break skips initUI and doUiWork. An expired direct-link deal
						// falls through to initUI, which shows the expired panel. A deal that is
						// not a direct link starts the logging loader, at most once while that
						// loader exists.
						if (isDirectLink == 1) {
							if (isExpired != 1) {
								String url = c.getString(c
								.getColumnIndex("travel_deal_bypass_signup_url"));
						String provider = c
								.getString(c
										.getColumnIndex("travel_deal_provider"));
						Intent iDealInfo = new Intent(
								MyApp.getContext(),
								TravelDealExternalInfoActivity.class);
						iDealInfo.setAction("app.activity.action.BACK");
						iDealInfo
								.putExtra(
										"com.dalnedor.android.ui.TravelDealExternalInfoActivity.URL",
										url);
						iDealInfo
								.putExtra(
										"com.dalnedor.android.ui.TravelDealExternalInfoActivity.PROVIDER",
										provider);
						startActivity(iDealInfo);
						finish();
						break;

								}

							} else {
								LoaderManager lm = getSupportLoaderManager();
								if (lm
										.getLoader(LOADER_DIRECT_LINK_TRAVEL_DEAL_INFO) == null){
									lm.restartLoader(
											LOADER_DIRECT_LINK_TRAVEL_DEAL_INFO,
											null, loaderCallbacks);
								}

							}
						}
					}
				
				// The cursor is handed to the activity first and then to each tab fragment that
				// has already been created. A tab that is not yet created gets no data here.
				initUI(c);

				TravelDealInfoFragment travelDealInfoFragment = (TravelDealInfoFragment) getFragmentByName(TravelDealInfoFragment.class);
				if (travelDealInfoFragment != null){
					travelDealInfoFragment.initDealUi(c);
				}

				TravelDealOverviewFragment travelDealOverviewFragment = (TravelDealOverviewFragment) getFragmentByName(TravelDealOverviewFragment.class);
				if (travelDealOverviewFragment != null){
					travelDealOverviewFragment.initOverviewUi(c);
				}


				// all other case proceed here and show the content
			default:
				findViewById(R.id.travel_deal_info_loader).setVisibility(
						View.GONE);
				doUiWork();
			}
		}

		@Override
		public void onLoaderReset(Loader<Cursor> cLoader) {
			// Nothing to do
		}

	};
}
