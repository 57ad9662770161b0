/*
 * Runs the checkout screen for a deal purchase. It turns the orders passed in the intent into
 * OrderV2 rows, shows the total, discount and refund-protection choices, and sends the purchase
 * down one of several payment paths. Network work runs in AsyncLoader subclasses that startLoader
 * starts and loaderCallbacks.onLoadFinished answers. The loaders return most results through
 * static fields such as errorMessage, errorCode, TRANZACTION_ID and memberIdEncrypted, and the
 * callbacks read those fields once a load is delivered. A purchase runs the buy loader, then a 3-D
 * Secure or Cardinal step, an Alipay or WeChat hand-off, or the confirmation loader that opens
 * BuySuccessActivity; Braintree-provider cards first fetch a client token and tokenize a PayPal
 * account.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.alipay.sdk.app.PayTask;
import com.braintreepayments.api.BraintreeClient;
import com.braintreepayments.api.PayPalAccountNonce;
import com.braintreepayments.api.PayPalCheckoutRequest;
import com.braintreepayments.api.PayPalClient;
import com.braintreepayments.api.PayPalListener;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.linearlistview.LinearListView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.CollectedData;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.core.httputil.BasicNameValuePair;
import com.dalnedor.android.ui.adapters.LocalDealOrdersAdapter;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.Functions;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;
import com.dalnedor.android.ui.util.ProgressDialogFragment;
import com.dalnedor.data.retrofit.response.payment.PayerAuthenticationDataResponse;
import com.dalnedor.db.entity.CreditCardEntity;
import com.dalnedor.db.entity.PaymentMethodsEntity;
import com.dalnedor.domain.CardinalRepository;
import com.dalnedor.model.Detail;
import com.dalnedor.model.Order;
import com.dalnedor.model.OrderV2;
import com.dalnedor.model.PayPalBraintreeClientToken;
import com.dalnedor.model.ProfileData;
import com.dalnedor.model.Resource;
import com.dalnedor.model.User;
import com.dalnedor.model.buy.Alipay;
import com.dalnedor.model.buy.BuyDeal;
import com.dalnedor.model.buy.PayPalUserInfo;
import com.dalnedor.model.buy.PurchaseConfirmation;
import com.dalnedor.model.buy.Wechat;
import com.dalnedor.model.paymentmethod.BillingAddress;
import com.dalnedor.model.paymentmethod.Cspm;
import com.dalnedor.model.promocode.Cpp;
import com.dalnedor.model.promocode.DiscountCode;
import com.dalnedor.model.promocode.FullyFlexibleRefundProtection;
import com.dalnedor.model.promocode.Ps;
import com.dalnedor.model.promocode.PurchaseDetailsResponse;
import com.dalnedor.model.promocode.PurchaseSummary;
import com.dalnedor.paymentchina.AlipayUtil;
import com.dalnedor.paymentchina.PayResultAlipay;
import com.dalnedor.paymentchina.PaymentChinaUtil;
import com.dalnedor.presentation.GetCreditCardViewModel;
import com.dalnedor.presentation.PaymentMethodsViewModel;
import com.dalnedor.presentation.buy.BuyViewModel;
import com.dalnedor.presentation.flow.BaseObserver;
import com.dalnedor.presentation.flow.ErrorModel;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.ConnectivityUtil;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.FaceBookUtils;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.HtmlUtil;
import com.dalnedor.util.ImageUtils;
import com.dalnedor.util.SLog;
import com.dalnedor.util.URLUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.constants.WeChatConstants;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.util.loader.LoaderPayload;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.tracking.AnalyticsUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class BuyActivity extends BaseActivity implements ErrorDialogFragment.OnErrorDialogListener, LocalDealOrdersAdapter.OnQuantityModification, PayPalListener {

	/**
	 * Request code for DiscountCodeActivity. onActivityResult reads the chosen DiscountCode only
	 * when this code comes back with RESULT_OK and a non-null data intent.
	 */
	public static final int REQUEST_DISCOUNT = 1234;

	/**
	 * Intent extra keys. EXTRA_DATA holds the parcelable Order list that initOrders reads.
	 * EXTRA_TRANSACTION_ID is also used as a loader-args key, so a caller can name the purchase to
	 * confirm instead of the static TRANZACTION_ID. EXTRA_PAYPAL_BRAINTREE_PAYLOAD_JSON carries
	 * the tokenized account JSON into the buy loader's args.
	 */
	public static final String EXTRA_DATA = "com.dalnedor.android.ui.BuyActivity.EXTRA_DATA";
	public static final String EXTRA_DEAL_ID = "com.dalnedor.android.ui.BuyActivity.DEAL_ID";
	public static final String EXTRA_DEAL_TITLE = "com.dalnedor.android.ui.BuyActivity.DEAL_TITLE";
	public static final String EXTRA_DEAL_IMAGE = "com.dalnedor.android.ui.BuyActivity.DEAL_IMAGE";
	public static final String EXTRA_DEAL_URL = "com.dalnedor.android.ui.BuyActivity.DEAL_URL";
	public static final String EXTRA_DEAL_ADDRESS = "com.dalnedor.android.ui.BuyActivity.DEAL_ADDRESS";
	public static final String EXTRA_MERCHANT_NAME = "com.dalnedor.android.ui.BuyActivity.EXTRA_MERCHANT_NAME";
	public static final String EXTRA_TRANSACTION_ID = "com.dalnedor.android.ui.BuyActivity.EXTRA_TRANSACTION_ID";
	public static final String EXTRA_PAYPAL_BRAINTREE_PAYLOAD_JSON = "com.dalnedor.android.ui.BuyActivity.EXTRA_PAYPAL_BRAINTREE_PAYLOAD_JSON";

	/**
	 * Reply code from the buy call that sends onLoadFinished into the 3-D Secure or Cardinal
	 * branch. AsyncBuyDeal keeps the purchase id and member id when it sees this code, even though
	 * the reply counts as an error, because the follow-up step needs them.
	 */
	public static final int PAYMENT_TRANSACTION_NEEDS_CUSTOMER_INPUT_ON_PAYER_AUTHENTICATION = 304;
	/**
	 * Payment provider id that isPayPalBraintreePaymentProvider matches. A card whose method entry
	 * has this provider fetches a Braintree client token before the buy loader runs.
	 */
	public static final int PAYPAL_BRAINTREE_PAYMENT_PROVIDER_ID = 17;
	/**
	 * Request code for Web3DSecureActivity. In onActivityResult, RESULT_OK leads to confirmation,
	 * RESULT_FIRST_USER leads to the failure dialog, and any other result does nothing.
	 */
	public static final int SECURE_3D_REQUEST_CODE = 1314;


	/**
	 * Static, so it outlives the activity and is shared by every instance. onCreate sets it to
	 * null before initUI refills it from the intent.
	 */
	public static ArrayList<Order> orders;
	/**
	 * Per-item rows that are shown, priced and sent to the backend. The confirm button swaps in
	 * the adapter's current list, so quantity edits reach the purchase.
	 */
	private ArrayList<OrderV2> ordersV2 = new ArrayList<OrderV2>();
	/**
	 * True when the total is zero, either from the start or after a discount. A free purchase
	 * passes isCardAdded without a card and must supply a billing name and email instead.
	 */
	private boolean isZeroValueDeal = false;
	/**
	 * Makes AsyncPurchaseDetails use the first-time details call instead of the recalculate call.
	 * populateDiscountAndFFRPUI clears it after the first answer is shown.
	 */
	boolean firstTimeGetPurchaseDetails = true;
	ArrayList<Cpp> promoCodes;
	DiscountCode discountCode;
	/**
	 * Holds the last amount formatPrice produced after applying its discount and the floor at
	 * zero.
	 */
	float totalPrice = 0.0f;

	/**
	 * Static reply fields that the background loaders write and onLoadFinished reads on the main
	 * thread. AsyncBuyDeal clears errorMessage, errorCode, PayPalUrlToken and memberIdEncrypted at
	 * the start of each run, so the values read after a buy belong to the latest attempt.
	 */
	public static PurchaseConfirmation purchaseConfirmation;
	public static int errorCode;
	public static String errorMessage;
	/**
	 * Set from the buy reply only in the method-id-0 branch of AsyncBuyDeal. When it is non-empty,
	 * the confirmation step opens this URL in a browser instead of BuySuccessActivity.
	 */
	public static String PayPalUrlToken = "";
	/**
	 * Purchase id from the last buy reply. The confirmation loader uses it unless its args carry
	 * EXTRA_TRANSACTION_ID, and the Cardinal finish call parses it as a long.
	 */
	public static String TRANZACTION_ID = "";
	/**
	 * Member id string from the buy reply. It is passed to the purchase-details, confirmation and
	 * Cardinal finish calls, and AsyncBuyDeal sets it to null for authenticated users after a
	 * clean card purchase.
	 */
	public static String memberIdEncrypted;

	private LocalDealOrdersAdapter localDealOrdersAdapter;

	/**
	 * One-shot timer that debounces quantity changes. Each change cancels the pending task and
	 * schedules a new one a second later.
	 */
	Timer timer;
	TimerTask timerTask;
	/**
	 * Created with the activity on the main thread, so runnables posted from the timer thread run
	 * where views can be changed.
	 */
	final Handler handler = new Handler();

	/**
	 * isFFRPEnabled comes from the first purchase-details reply. isFFRPIncluded follows the
	 * checkbox: it makes getTotalPrice return the protection block's total and sets the protection
	 * flag on each Detail sent to the backend.
	 */
	Boolean isFFRPEnabled = false;
	Boolean isFFRPIncluded = false;
	/**
	 * Refund-protection block from the latest purchase-details reply. While a discount code is
	 * applied, the price view shows its total string, and the Braintree amount is its float total.
	 */
	FullyFlexibleRefundProtection ffrp = new FullyFlexibleRefundProtection();

	private TextView mCard;
	private String mCardId;
	/**
	 * Static copy kept by the payment-methods observer in onCreate. The provider, site-edition and
	 * Braintree lookups loop over it, so it must be filled before a purchase reaches them.
	 */
	protected static List<PaymentMethodsEntity> paymentMethodsEntities;
	/**
	 * Card chosen in the payment-method screen and loaded from the saved id in preferences. It
	 * stays null until the card query answers, and when no card is selected.
	 */
	private CreditCardEntity activeCardEntity;
	/**
	 * CVV typed in the Hong Kong dialog. For temp users, AsyncBuyDeal sends the card's stored CVV
	 * instead.
	 */
	public String mCVV;
	private String payment_method;

	private SharedPreferences prefs;
	private String TAG = BuyActivity.class.getSimpleName();
	/**
	 * Extras saved before the Braintree tokenize call and put back in onPayPalSuccess, because
	 * onNewIntent may replace the intent while the flow is out.
	 */
	private Bundle currentExtras = null;

	// WeChat payment
	public static boolean isWeChatPay = false;

	/**
	 * Both clients are built again in initPayPalBraintree with each new client token.
	 */
	private BraintreeClient braintreeClient;
	private PayPalClient payPalClient;

	/**
	 * Set by handleChinaAndPayPalUI when the card name equals the PayPal string and its method id
	 * is 0. It makes confirmPayment require billing data and skips the temp-user email check in
	 * onPurchaseClicked.
	 */
	private boolean isPayPal;
	/**
	 * Billing name and email built by isPayPalBillingDataComplete. When it is non-null, the buy
	 * loader updates the profile with it and the payment_method JSON carries its names.
	 */
	private PayPalUserInfo payPalUserInfo;

	private LinearListView mLinearListView;
	private BuyViewModel buyViewModel;

	/**
	 * Single callbacks object for every loader id that startLoader starts. It creates each loader
	 * from the current field values and reacts to its result.
	 */
	private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

		@Override
		public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
			// The country id is read when the loader is created, so the loader keeps that value
			// even if the setting changes later.
			int countryId = getCountryId();
			switch (id) {
				case LoaderIds.ASYNC_BUY_DEAL_CONFIRMATION:
					// Args come only from the Cardinal purchase observer, which names the purchase
					// the backend returned. Every other caller passes no args, and the static id
					// from the buy reply is used.
					return new AsyncBuyDealConfirmation(getContext(), countryId, args != null && args.containsKey(EXTRA_TRANSACTION_ID) ? args.getString(EXTRA_TRANSACTION_ID, TRANZACTION_ID) : TRANZACTION_ID);
				case LoaderIds.ASYNC_PAYMENT_ALERT:
					return new AsyncPaymentAlert(getContext(), getCountryId());
				case LoaderIds.ASYNC_BUY_DEAL:
					AnalyticsUtils.sendNewCustomDimensionByCurrentUser();
					// Only onPayPalSuccess passes args. Without them the payload is an empty
					// string.
					String paypalBraintreePayloadJson = args != null ? args.getString(EXTRA_PAYPAL_BRAINTREE_PAYLOAD_JSON, "") : "";
					ArrayList<Detail> orderDetails;
					orderDetails = convertOrderV2ToOrderDetails(ordersV2);
					// payment_method starts as the card's own value. When billing info was
					// gathered, getPaymentMethod replaces it with JSON holding the billing name
					// and, for paid deals, the provider and site-edition ids.
					payment_method = activeCardEntity != null ? activeCardEntity.paymentMethod : null;
					if (payPalUserInfo != null) {
						payment_method = getPaymentMethod(payPalUserInfo);
					}

					// Cleared before each buy. While this flag is true, onResume goes straight to
					// confirmation through handleChinaPay(true).
					BuyActivity.isWeChatPay = false;
					// The loader receives the field values current at creation. With no card, the
					// card name is empty and the card id is 0.
					return new AsyncBuyDeal(getContext(), countryId, activeCardEntity != null ? activeCardEntity.creditCardName : "", ordersV2, orderDetails, activeCardEntity != null ? activeCardEntity.customerPaymentObjectId.intValue() : 0, payPalUserInfo, mCVV, payment_method, discountCode, activeCardEntity, isZeroValueDeal, paypalBraintreePayloadJson);
				case LoaderIds.ASYNC_GET_PURCHASE_DETAILS:
					// Deal id from the launching intent. Together with the converted details and
					// any chosen discount code, it forms the request.
					String deal_id = getIntent().getStringExtra(EXTRA_DEAL_ID);
					ArrayList<Detail> orderDetails2;
					orderDetails2 = convertOrderV2ToOrderDetails(ordersV2);
					String discountCodeString = discountCode != null ? discountCode.getDiscountCode() : "";
					return new AsyncPurchaseDetails(getContext(), deal_id, orderDetails2, firstTimeGetPurchaseDetails, getCountryId(), discountCodeString);
				case LoaderIds.ASYNC_GET_PAYPAL_BRAINTREE_CLIENT_TOKEN:
					// Reached only from chooseBookingTypeAndProceed after it found a non-null
					// card, so activeCardEntity is set here.
					return new AsyncGetPayPalBraintreeClientToken(getContext(), getCountryId(), getSiteEditionPaymentMethodId(activeCardEntity.paymentMethodId));
				default:
					return null;
			}
		}

		@Override
		public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload data) {
			int id = loader.getId();
			switch (id) {
				case LoaderIds.ASYNC_BUY_DEAL:
					closeProgress();
					// is3DSEnabled reads the static code the buy loader left behind. Hong Kong
					// purchases take this branch whatever the code is.
					boolean is3DSEnabled = (errorCode == PAYMENT_TRANSACTION_NEEDS_CUSTOMER_INPUT_ON_PAYER_AUTHENTICATION);
					boolean isFLPay = CountryUtils.isHongkong(getCountryId());
					if (is3DSEnabled || isFLPay) {
						// Call 3D Secure API
						if (data.getStatus() == 0 && data.getData() instanceof BuyDeal) {
							BuyDeal buyDeal = (BuyDeal) data.getData();

							// A non-empty pad field starts the Cardinal flow. Otherwise, a page
							// URL, form HTML or any Hong Kong reply opens Web3DSecureActivity, and
							// a reply with none of these shows the stored error.
							if (!TextUtils.isEmpty(buyDeal.getPad())) {
								Gson gson = new Gson();
								PayerAuthenticationDataResponse padResponse = gson.fromJson(buyDeal.getPad(), PayerAuthenticationDataResponse.class);
								// Cardinal checks the active card; its answers reach the observers set in onCreate
								showProgress();
								buyViewModel.startCardinalPayment(activeCardEntity);
								return;
							} else if (isFLPay || !TextUtils.isEmpty(buyDeal.getPahtml()) || (!TextUtils.isEmpty(buyDeal.getPamurl()))) {
								// Hong Kong passes isRetail false, so the page uses the reply's
								// other URL; all other markets use the page URL.
								if (isFLPay) {
									handle3DSecure(buyDeal, false);
								} else {
									handle3DSecure(buyDeal, true);
								}
							} else {
								// The 3-D Secure code came back without anything to show the user,
								// so the stored error message is shown.
								handleError();
							}
						}
					} else if (!TextUtils.isEmpty(errorMessage) && !is3DSEnabled) {

						// Any error text without the 3-D Secure code ends the attempt here, and
						// the reply status is not checked.
						handleError();

					} else if (data.getStatus() == 0) {
						// Clean reply: handleSuccessBuyDeal uses the payload's reason to choose
						// Alipay, WeChat or confirmation.
						handleSuccessBuyDeal(data);
					}
					break;
				case LoaderIds.ASYNC_BUY_DEAL_CONFIRMATION:
					closeProgress();
					// AsyncBuyDealConfirmation sets this when the confirmation carries an error
					// whose code is not 36. The toast ends the step without leaving the screen.
					if (errorMessage != null) {
						Toast.makeText(getApplication(), errorMessage, Toast.LENGTH_SHORT).show();
					} else if (data.getStatus() == 0 && data.getData() instanceof PurchaseConfirmation) {
						// A confirmed purchase removes the stored sign-up discount code, so it is
						// not applied again.
						UserUtils.removeSignDiscountCode(getApplication());
						PurchaseConfirmation confirmation = (PurchaseConfirmation) data.getData();

						// No redirect URL came from the buy reply, so the purchase is done.
						// BuySuccessActivity gets the original extras plus the purchase id and the
						// confirmation, and this screen finishes.
						if (TextUtils.isEmpty(PayPalUrlToken)) {
							Intent intent = new Intent(getApplication(), BuySuccessActivity.class);
							Bundle bundle = getIntent().getExtras();
							if (bundle != null) {
								intent.putExtras(bundle);
							}
							intent.putExtra("com.dalnedor.android.ui.BuySuccessActivity.TRANZACTION_ID", TRANZACTION_ID);
							intent.putExtra("com.dalnedor.android.ui.BuySuccessActivity.CONFIRMATION", confirmation);
							intent.setAction("app.activity.action.BACK");
							startActivity(intent);
							finish();
						} else {
							// A redirect URL remains. The purchase id and deal id are saved in
							// default preferences under fixed keys before the browser opens, and
							// this activity stays alive.
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PayPalUrlToken));
							SharedPreferences mSharedPreference = PreferenceManager.getDefaultSharedPreferences(getContext());
							SharedPreferences.Editor mEditor = mSharedPreference.edit();
							mEditor.putString("userTempPayPalTransactionID", TRANZACTION_ID);
							mEditor.putString("userTempPayPalDealID", getIntent().getStringExtra(EXTRA_DEAL_ID));
							mEditor.apply();
							startActivity(intent);
						}
					} else if (data.getStatus() == 2) {
						// Status 2 is what the loaders return on MaintenanceException. The dialog
						// is posted so its fragment transaction runs after the loader callback
						// returns.
						new Handler().post(new Runnable() {

							@Override
							public void run() {
								MaintenanceDialogFragment newFragment = MaintenanceDialogFragment.getInstance();
								newFragment.setLoader(LoaderIds.ASYNC_BUY_DEAL_CONFIRMATION);
								if (!newFragment.isVisible()) {
									newFragment.show(getSupportFragmentManager(), "maintenance_error_timeout");
								}
							}
						});
					} else if (data.getReason() == -100) {
						// Reason -100 comes from a ConnectionException with status code 150. The
						// dialog gets -90 when the device is online and 0 when it is not.
						new Handler().post(() -> {
							ErrorDialogFragment newFragment = new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0);
							newFragment.show(getSupportFragmentManager(), "dialog_error_timeout");
						});
					} else {
						new Handler().post(() -> {
							ErrorDialogFragment newFragment = new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0);
							newFragment.show(getSupportFragmentManager(), "dialog_error");
						});
					}
					break;
				case LoaderIds.ASYNC_PAYMENT_ALERT:
					// The loader has already stored the alert text in preferences.
					// initPaymentAlert reads it back from there, so the payload itself is only
					// checked for type.
					if (data.getStatus() == 0 && data.getData() instanceof CollectedData) {
						initPaymentAlert();
					}
					break;
				case LoaderIds.ASYNC_GET_PURCHASE_DETAILS:
					// Each purchase-details load clears errorMessage at its start. Any text still
					// present turns the discount field red and is shown as a toast.
					if (errorMessage != null) {
						((EditText) findViewById(R.id.discount_code_input)).setTextColor(ContextCompat.getColor(getContext(), R.color.text_red));
						Toast.makeText(getApplication(), errorMessage, Toast.LENGTH_SHORT).show();
					} else if (data.getStatus() == 0) {
						// Retrieving Discount and FFRP from Cpp and Ffrp sections supplied by backend
						ArrayList<Cpp> cpps = new ArrayList<>();
						// This local ffrp shadows the field; populateDiscountAndFFRPUI copies it
						// into the field.
						FullyFlexibleRefundProtection ffrp = new FullyFlexibleRefundProtection();

						if (data.getData() instanceof CollectedData) {
							try {
								// The first reply is a PurchaseDetailsResponse with a Ps section
								// and the enabled flag. Later recalculations return a
								// PurchaseSummary, which leaves isFFRPEnabled as it was.
								if (firstTimeGetPurchaseDetails) {
									PurchaseDetailsResponse purchaseDetailsResponse = (PurchaseDetailsResponse) ((CollectedData) data.getData()).getAuxData();
									Ps ps = purchaseDetailsResponse.getPs();
									cpps = (ArrayList<Cpp>) ps.getCpp();
									// The protection parts are read in their own try, so a failure
									// there keeps the codes already read.
									try {
										isFFRPEnabled = purchaseDetailsResponse.getIsFFRP();
										ffrp = ps.getFfrp();
									} catch (Exception ex) {
										//Ignore error
									}
								} else {
									PurchaseSummary pSSummary = (PurchaseSummary) ((CollectedData) data.getData()).getAuxData();
									cpps = (ArrayList<Cpp>) pSSummary.getCpp();
									try {
										ffrp = pSSummary.getFfrp();
									} catch (Exception ex) {
										//Ignore error
									}
								}

							} catch (Exception ex) {
								//Ignore error and keep the values read so far
							}
						}
						// Runs even when the data was not CollectedData or a cast failed. In that
						// case it receives an empty code list and a default protection block.
						populateDiscountAndFFRPUI(cpps, ffrp);
					} else if (data.getStatus() == 2) {
						new Handler().post(new Runnable() {

							@Override
							public void run() {
								MaintenanceDialogFragment newFragment = MaintenanceDialogFragment.getInstance();
								newFragment.setLoader(LoaderIds.ASYNC_APPLY_DISCOUNT);
								if (!newFragment.isVisible()) {
									newFragment.show(getSupportFragmentManager(), "maintenance_error_timeout");
								}
							}
						});
					} else if (data.getReason() == -100) {
						new Handler().post(new Runnable() {

							@Override
							public void run() {
								ErrorDialogFragment newFragment = new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0);
								newFragment.show(getSupportFragmentManager(), "dialog_error_timeout");
							}
						});
					} else {
						new Handler().post(new Runnable() {

							@Override
							public void run() {
								ErrorDialogFragment newFragment = new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0);
								newFragment.show(getSupportFragmentManager(), "dialog_error");
							}
						});
					}
					break;
				case LoaderIds.ASYNC_GET_PAYPAL_BRAINTREE_CLIENT_TOKEN:
					// On success, the client token starts the Braintree tokenize flow. Any other
					// result closes the progress dialog that confirmPayment opened.
					if (data.getStatus() == 0 && data.getData() instanceof CollectedData) {
						CollectedData collectedClientToken = (CollectedData) data.getData();
						PayPalBraintreeClientToken collectedPayPalClientToken = (PayPalBraintreeClientToken) collectedClientToken.getAuxData();
						initPayPalBraintree(collectedPayPalClientToken.getClientToken());
					} else {
						closeProgress();
						new Handler().post(() -> {
							ErrorDialogFragment newFragment = new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0);
							newFragment.show(getSupportFragmentManager(), "dialog_error");
						});
					}
					break;
			}
		}

		// Reason 201 carries an Alipay order and reason 40 a WeChat prepay block, as AsyncBuyDeal
		// sets them. Any other reason means the buy went through and only confirmation remains.
		private void handleSuccessBuyDeal(LoaderPayload data) {
			if (data.getReason() == 201) {
				if (data.getData() != null && data.getData() instanceof Alipay) {
					handleAlipay((Alipay) data.getData());
				}
			} else if (data.getReason() == 40) {
				if (data.getData() != null && data.getData() instanceof Wechat) {
					Toast.makeText(getContext(), "Purchase type is WeChat", Toast.LENGTH_LONG).show();
					handleWeChatPay((Wechat) data.getData());
				}
			} else {
				// onLoadFinished has just closed the progress dialog, so it is shown again for the
				// confirmation call.
				showProgress();
				startLoader(LoaderIds.ASYNC_BUY_DEAL_CONFIRMATION);
			}
		}

		@Override
		public void onLoaderReset(Loader<LoaderPayload> loader) {

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_deal);

		// Back press logs a cancelled checkout, then disables this callback and dispatches again,
		// so the default handling finishes the activity.
		getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				String dealId = getIntent().getStringExtra(EXTRA_DEAL_ID);
				FaceBookUtils.faceBookLoggerUtil(getApplicationContext(),"Local deal purchased cancelled",dealId,"fb_mobile_initiated_checkout");
				setEnabled(false);
				getOnBackPressedDispatcher().onBackPressed();
			}
		});

		setTitle(R.string.confirm_payment_button);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		// Clears the static list left by an earlier instance before initUI reads the intent.
		orders = null;
		initUI();
		// Observes the country's payment method list. The lookups in this class read the static
		// copy this observer keeps.
		PaymentMethodsViewModel.Factory factory = new PaymentMethodsViewModel.Factory(getApplication(), getCountryId());
		final PaymentMethodsViewModel model = ViewModelProviders.of(this, factory).get(PaymentMethodsViewModel.class);
		model.getmObservablePaymentMethods().observe(this, new Observer<List<PaymentMethodsEntity>>() {

			@Override
			public void onChanged(List<PaymentMethodsEntity> paymentMethodsEntities) {
				BuyActivity.paymentMethodsEntities = paymentMethodsEntities;
			}
		});
		buyViewModel = ViewModelProviders.of(this).get(BuyViewModel.class);
		// Cardinal token stage, started after a buy reply with the 3-D Secure code and a pad
		// field. Errors close the progress dialog and show the message.
		buyViewModel.getGetCardinalTokenStatusOperation().observe(this, new BaseObserver<Map<String, String>>() {

			@Override
			public void onData(Map<String, String> data) {
				// The setup's answer holds the session id; the check's holds the server JWT, which
				// goes to the backend with the purchase id kept by the 304 answer ("2": 3-D Secure 2).
				if (data != null && data.containsKey(CardinalRepository.JWT)) {
					buyViewModel.setCardinalJTI(data.get(CardinalRepository.JTI));
					// Long.valueOf needs TRANZACTION_ID to hold a number, which the buy loader
					// stores when it sees the 3-D Secure code.
					buyViewModel.finishCardinalPayment("2", data.get(CardinalRepository.JWT), Long.valueOf(TRANZACTION_ID), memberIdEncrypted);
				}
			}

			@Override
			public void onError(ErrorModel errorModel) {
				closeProgress();
				showToast(errorModel.getMessage());
			}
		});
		buyViewModel.getGetCardinalPurchaseStatusOperation().observe(this, new BaseObserver<Map<String, String>>() {

			@Override
			public void onData(Map<String, String> data) {
				// confirmed as any buy: loader 181 for the purchase the backend names
				Bundle args = new Bundle();
				// The purchase id goes in the args, so the confirmation loader uses it instead of
				// the static TRANZACTION_ID.
				args.putString(EXTRA_TRANSACTION_ID, data.get(BuyViewModel.PURCHASE_ID));
				startLoader(LoaderIds.ASYNC_BUY_DEAL_CONFIRMATION, args);
			}

			@Override
			public void onError(ErrorModel errorModel) {
				closeProgress();
				showToast(errorModel.getMessage());
			}
		});
		// Runs after initUI, which binds mCard and builds ordersV2; handleCreditCard and the
		// purchase-details request both rely on them.
		handleCreditCard();
		// init Payment Method UI for ZeroValueDeal
		if (isZeroValueDeal)
			setupPaymentMethodUI();
		// Both loaders start at creation. Purchase details fill the discount and protection UI,
		// and the alert loader fills the banner.
		requestPurchaseDetails();
		setupPaymentAlert();


	}

	/**
	 * Braintree-provider cards need a client token first, and the buy loader then starts from
	 * onPayPalSuccess. Every other card, and a purchase with no card, goes straight to the buy
	 * loader.
	 */
	private void chooseBookingTypeAndProceed() {
		if (activeCardEntity != null && isPayPalBraintreePaymentProvider(activeCardEntity.paymentMethodId)) {
			startLoader(LoaderIds.ASYNC_GET_PAYPAL_BRAINTREE_CLIENT_TOKEN);
		} else {
			startLoader(LoaderIds.ASYNC_BUY_DEAL);
		}
	}

	private void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * initLoader for a new id, restartLoader for one that exists. Each call therefore runs a fresh
	 * load with the given args instead of handing back an earlier result.
	 */
	private void startLoader(int id, Bundle args) {
		LoaderManager loaderManager = LoaderManager.getInstance(getActivity());
		Loader<?> loader = loaderManager.getLoader(id);
		if (loader == null) {
			loaderManager.initLoader(id, args, loaderCallbacks);
		} else {
			loaderManager.restartLoader(id, args, loaderCallbacks);
		}
	}

	private void startLoader(int id) {
		startLoader(id, null);
	}

	private void handleCreditCard() {
		// The selected card id is stored per country under "selectedCardNew" followed by the
		// country id, so country 3 reads "selectedCardNew3". A value of 0 means no card is chosen.
		int creditCardId = prefs.getInt("selectedCardNew" + getCountryId(), 0);
		if (creditCardId != 0) {
			SLog.d("3ds", "getCountryId(): " + getCountryId() + " selectedCard " + creditCardId + " ");
			GetCreditCardViewModel.Factory factory = new GetCreditCardViewModel.Factory(getActivity().getApplication(), getCountryId(), 0, creditCardId);
			final GetCreditCardViewModel model = factory.create(GetCreditCardViewModel.class);
			if (model.cardLiveData.hasActiveObservers()) {
				model.cardLiveData.removeObservers(this);
			}
			// Each non-null card becomes the active card, updates the card row and reruns the
			// payment-method layout. For temp users, it then takes the number and CVV held by
			// CreateCardActivity.
			model.cardLiveData.observe(this, new Observer<CreditCardEntity>() {

				@Override
				public void onChanged(CreditCardEntity card) {
					if (card != null) {
						SLog.d("3ds", "id: " + card.siteEditionPaymentMethodId + " postalcode " + card.postalCode + " state: " + card.country);
						activeCardEntity = card;
						selectedPaymentMethodFound();
						setupPaymentMethodUI();

						// temp users pay with the card details entered when the card was created
						if (UserUtils.hasLoginCredentials() != null && UserUtils.hasLoginCredentials().isTempUser()) {
							activeCardEntity.creditCardNumber = CreateCardActivity.creditCardNumber;
							activeCardEntity.cvv = CreateCardActivity.cvv;
						}
					}
				}
			});
		} else {
			// No saved card: the row turns into an add-payment-method prompt, and payment_method
			// is cleared.
			findViewById(R.id.tv_payment_method).setVisibility(View.GONE);
			findViewById(R.id.imgCardType).setVisibility(View.GONE);
			mCard.setTextColor(ContextCompat.getColor(getContext(), R.color.address_blue));
			mCard.setText(getString(R.string.add_payment_method));
			mCardId = null;
			payment_method = null;
		}
	}

	/**
	 * Shows the payment block and lets handleChinaAndPayPalUI set isPayPal first. For paid card
	 * deals outside China it shows and prefills the email only for temp users; PayPal or China
	 * flows only prefill a temp user's empty email field.
	 */
	private void setupPaymentMethodUI() {
		((LinearLayout) findViewById(R.id.llPaymentMethod)).setVisibility(View.VISIBLE);
		handleChinaAndPayPalUI();

		if (!isZeroValueDeal) {
			if (!isPayPal && !CountryUtils.isChina(getCountryId())) {
				User currentUser = UserUtils.hasLoginCredentials();
				View email = null;

				if (currentUser != null && !CountryUtils.isChina(getCountryId())) {

					email = findViewById(R.id.ti_et_email);

					if (email != null) {
						//set the email for the temp user
						boolean isTempUser = currentUser.isTempUser();
						if (isTempUser && !CountryUtils.isChina(getCountryId())) {
							email.setVisibility(View.VISIBLE);
							String savedEmail = currentUser.getEmail();
							if (!TextUtils.isEmpty(savedEmail)) {
								EditText et_email = ((EditText) findViewById(R.id.et_email));
								if (et_email != null && TextUtils.isEmpty(et_email.getText())) {
									et_email.setText(savedEmail);
								}
							}
						} else {
							//hide the email if user is auth
							email.setVisibility(View.GONE);
						}
					}
				}
			} else {

				if (UserUtils.hasLoginCredentials() != null && UserUtils.hasLoginCredentials().isTempUser()) {
					String savedEmail = UserUtils.hasLoginCredentials().getEmail();
					if (!TextUtils.isEmpty(savedEmail)) {
						EditText et_email = ((EditText) findViewById(R.id.et_email));
						if (et_email != null && TextUtils.isEmpty(et_email.getText())) {
							et_email.setText(savedEmail);
						}
					}
				}
			}
		}

	}

	/**
	 * Card row for the active card. It shows the card name when no last digits are stored,
	 * otherwise a star and four digits, and sets the icon from the method id.
	 */
	private void selectedPaymentMethodFound() {
		findViewById(R.id.tv_payment_method).setVisibility(View.VISIBLE);
		findViewById(R.id.imgCardType).setVisibility(View.VISIBLE);
		mCard.setTextColor(ContextCompat.getColor(getContext(), R.color.black));

		if (TextUtils.isEmpty(activeCardEntity.last4Digits)) {
			mCard.setText(activeCardEntity.creditCardName);
		} else {
			//Append 0 if not enough last 4 digits
			String maskedCardNumber = "*" + String.format("%4s", activeCardEntity.last4Digits).replace(' ', '0');
			mCard.setText(maskedCardNumber);
		}

		// Method ids 31 and 40 hide the text and keep only the icon.
		if (activeCardEntity.paymentMethodId != 31 && activeCardEntity.paymentMethodId != 40)
			mCard.setVisibility(View.VISIBLE);
		else
			mCard.setVisibility(View.GONE);
		((ImageView) findViewById(R.id.imgCardType)).setImageResource(ImageUtils.getCardIcon(activeCardEntity.paymentMethodId));
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * A missing extra gives an empty list. The screen then has no rows, the total is 0, and initUI
	 * marks the deal as free.
	 */
	private ArrayList<Order> initOrders() {
		ArrayList<Order> orderList = getIntent().getParcelableArrayListExtra(EXTRA_DATA);
		if (orderList == null) {
			orderList = new ArrayList<Order>();
		}
		return orderList;
	}

	/**
	 * Error code 77 also removes the stored sign-up discount code and redraws the discount row.
	 */
	private void handleError() {
		Toast.makeText(getApplication(), errorMessage, Toast.LENGTH_SHORT).show();
		if (errorCode == 77) {
			UserUtils.removeSignDiscountCode(getApplication());
			initUiDiscount();
		}
	}

	/**
	 * Fills the header from the extras, builds ordersV2, sets the free-deal flag, and wires the
	 * discount, terms, confirm and card-row clicks. It also hides the email and billing fields
	 * until a payment method is known.
	 */
	private void initUI() {
		ImageView imgView = (ImageView) findViewById(R.id.local_deal_buy_image);
		ImageDownloader imgDownloader = new ImageDownloader();
		String dealImage = getIntent().getStringExtra(EXTRA_DEAL_IMAGE);
		if (!TextUtils.isEmpty(dealImage)) {
			// Several images arrive comma-separated, and only the first is loaded: "a.jpg,b.jpg"
			// loads "a.jpg".
			if(dealImage.contains(",")) {
				dealImage = dealImage.split(",")[0];
			}
		}
		if (!TextUtils.isEmpty(dealImage)) {
			imgDownloader.getPicture(imgView, ImageUtils.getDealImgUrl(dealImage));
		}

		String dealTitle = getIntent().getStringExtra(EXTRA_MERCHANT_NAME);
		String dealAddr = getIntent().getStringExtra(EXTRA_DEAL_ADDRESS);

		TextView txtTitle = (TextView) findViewById(R.id.local_deal_buy_headline);
		TextView txtAddr = (TextView) findViewById(R.id.local_deal_buy_address);

		if (!TextUtils.isEmpty(dealTitle)) {
			txtTitle.setText(dealTitle);
			txtTitle.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(dealAddr)) {
			// Drops an empty address part: "Main St, , City" becomes "Main St, City".
			txtAddr.setText(dealAddr.replace(", ,", ","));
			txtAddr.setVisibility(View.VISIBLE);
		}

		TextView tvDiscountText = findViewById(R.id.tvDiscountText);
		mLinearListView = (LinearListView) findViewById(R.id.list);
		orders = initOrders();
		int locale = getCountryId();
		User currentUser = UserUtils.hasLoginCredentials();
		// Each Order can expand into several OrderV2 rows. The rest of the class reads only
		// ordersV2.
		for (int count = 0; count < orders.size(); count++) {
			ordersV2.addAll(orders.get(count).convertToOrderV2());
		}

		// No discount or protection is known yet at this point, so only rows whose prices add up
		// to exactly 0 mark the deal as free.
		if (getTotalPrice() == 0) {
			isZeroValueDeal = true;
		}

		localDealOrdersAdapter = new LocalDealOrdersAdapter(this, ordersV2, locale, this);
		mLinearListView.setAdapter(localDealOrdersAdapter);

		initUiDiscount();
		mCard = (TextView) findViewById(R.id.selected_credit_card);
		// The same row removes an applied code or opens the code picker, depending on whether
		// discountCode is set.
		findViewById(R.id.llDiscountCode).setOnClickListener(view -> {
			if (discountCode != null) {
				AnalyticsUtils.trackTapEvent("Discount Code", "Cancel Discount Code");
				removeDiscount();
			} else {
				AnalyticsUtils.trackTapEvent("Buy Deal", "Discount Code");
				openPromoCodesScreen();
			}
		});

		findViewById(R.id.secure_bar).setOnClickListener(v -> {
			AnalyticsUtils.trackTapEvent("Buy Deal", "Discount Terms");
			Intent intent = new Intent(getApplication(), TermsCondsActivity.class);
			intent.putExtra("com.dalnedor.android.ui.TermsCondsActivity.CALLER", "TERMS");
			startActivity(intent);
		});
		Button btnMakePayment = (Button) findViewById(R.id.confirm_payment_button);
		btnMakePayment.setOnClickListener(view -> {
			AnalyticsUtils.trackTapEvent("Buy Deal", "Confirm Payment");

			// Takes the adapter's current rows, so quantity edits are included in the events and
			// the purchase.
			ordersV2 = localDealOrdersAdapter.getItems();

			handleFirebaseEventStartCheckout(ordersV2);
			onPurchaseClicked();
		});
		// The whole card row opens PaymentMethodActivity. Request code 556 brings the chosen card
		// back through handleCreditCard.
		View cardView = (View) mCard.getParent();
		cardView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				AnalyticsUtils.trackTapEvent("Buy Deal", "Add New Credit Card");
				Intent intent = new Intent(getApplication(), PaymentMethodActivity.class);
				intent.setAction("app.activity.action.BACK");
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				intent.putExtra("is_from", 0);
				putSiteEdition(intent);

				startActivityForResult(intent, 556);

			}
		});

		// hide email and billing address fields that only used for temp users
		TextInputLayout tiEmail = findViewById(R.id.ti_et_email);
		LinearLayout llBillingInfo = findViewById(R.id.llBillingInfo);
		llBillingInfo.setVisibility(View.GONE);
		tiEmail.setVisibility(View.GONE);

		AnalyticsUtils.trackSendEvent("Android Voucher Purchase", "Complete Booking View", getIntent().getStringExtra(EXTRA_DEAL_TITLE), null);
	}

	/**
	 * Sends the deal id, the current details and the promo codes from the last purchase-details
	 * reply. The answer comes back under REQUEST_DISCOUNT.
	 */
	private void openPromoCodesScreen() {
		Intent i = new Intent(getApplication(), DiscountCodeActivity.class);
		ArrayList<Detail> orderDetails = convertOrderV2ToOrderDetails(ordersV2);
		i.putExtra("com.dalnedor.android.ui.DiscountCodeActivity.DealID", getIntent().getStringExtra(EXTRA_DEAL_ID));
		i.putParcelableArrayListExtra("com.dalnedor.android.ui.DiscountCodeActivity.OrderDetails", orderDetails);
		i.putParcelableArrayListExtra("com.dalnedor.android.ui.DiscountCodeActivity.promoCodes", promoCodes);
		i.setAction("app.activity.action.BACK");
		startActivityForResult(i, REQUEST_DISCOUNT);
	}

	/**
	 * Logs one start-checkout event per row, with the row's price, title and quantity in the
	 * country's currency.
	 */
	private void handleFirebaseEventStartCheckout(ArrayList<OrderV2> ordersV2) {
		int countryId = getCountryId();

		String currencyCode = CountryUtils.getCurrencyCode(countryId);

		for (OrderV2 order : ordersV2) {

			double priceUnit = order.getmDealPrice();
			String itemName = order.getmDealTitle();
			int qty = order.getmQuantity();

			FirebaseEventsUtil.firebaseEventStartCheckout(priceUnit, currencyCode, itemName, qty);
		}
	}

	public String formatPrice(float price, boolean includeCurrency) {
		return formatPrice(price, 0.0f, 0.0f, includeCurrency);
	}

	/**
	 * Formats with the country's stored symbol and its position. A percentage discount wins over a
	 * value discount, the result is floored at 0, and it is stored in totalPrice.
	 */
	public String formatPrice(float price, float discount, float discountValue) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplication());
		NumberFormat currencyFormat = NumberFormat.getInstance(Locale.US);
		String symbol;

		if (currencyFormat instanceof DecimalFormat) {
			// Whole amounts drop the decimals: 1200 prints as 1,200 and 12.5 as 12.50. The pattern
			// is chosen before the discount, so 100 with a 12.5 percent discount prints 87.5
			// without a trailing zero.
			String digitPattern = (price % 1 == 0) ? "#,###.##" : "#,##0.00";
			((DecimalFormat) currencyFormat).applyPattern(digitPattern);
		}

		int countryId = getCountryId();
		// Position 0 puts the symbol in front and any other value puts it after. The defaults are
		// position 0 and an empty symbol.
		int pos = prefs.getInt("currencyPosition_" + countryId, 0);
		symbol = prefs.getString("currencySymbol_" + countryId, "");

		// Worked cases: 80 with discount 25 gives 80*75/100 = 60; 80 with discountValue 100 gives
		// -20, which is clamped to 0.
		if (discount > 0)
			price = (price * (100 - discount)) / 100;
		else if (discountValue > 0)
			price = price - discountValue;

		if (price < 0)
			price = 0;

		// Callers that only want the text still overwrite totalPrice.
		totalPrice = price;

		if (pos == 0) {
			return symbol + currencyFormat.format(price);
		} else {
			return currencyFormat.format(price) + symbol;
		}
	}

	/**
	 * When asked, the currency code of the first row is added through Functions.addCurrencyCode.
	 */
	public String formatPrice(float price, float discount, float discountValue, boolean includeCurrency) {
		String val = formatPrice(price, discount, discountValue);
		if (includeCurrency) {
			return Functions.addCurrencyCode(val, getDealPriceCurrency());
		} else {
			return val;
		}
	}

	/**
	 * Sum of the row prices or, when protection is included, the protection block's total from the
	 * last reply.
	 */
	public float getTotalPrice() {
		float price = 0;
		for (OrderV2 order : ordersV2) {
			price += order.getmDealPrice();
		}
		if (isFFRPIncluded) {
			return ffrp.getTotalPrice();
		} else {
			return price;
		}
	}

	/**
	 * Currency of the first row, or empty when there are no rows.
	 */
	public String getDealPriceCurrency() {
		if (ordersV2.size() > 0) {
			return ordersV2.get(0).getmDealPriceCurrency();
		} else {
			return "";
		}
	}

	/**
	 * Passes with a card that has a payment object id, or for a free deal. Otherwise it shows a
	 * toast, so callers only need to return.
	 */
	public boolean isCardAdded() {
		if (activeCardEntity != null && activeCardEntity.customerPaymentObjectId != null || isZeroValueDeal) {
			return true;
		} else {
			Toast.makeText(this, R.string.please_select_credit_card, Toast.LENGTH_SHORT).show();
			return false;
		}
	}

	/**
	 * Checks the card, then for temp users paying without PayPal validates and saves the typed
	 * email. Hong Kong asks for a CVV in a dialog and accepts only 3 or 4 characters; other
	 * markets go straight to confirmPayment.
	 */
	private void onPurchaseClicked() {

		if (!isCardAdded()) {
			return;
		}

		EditText etEmail = ((EditText) this.findViewById(R.id.et_email));
		User currentUser = UserUtils.hasLoginCredentials();
		String savedEmail = "";
		if (currentUser != null && currentUser.isTempUser() && etEmail != null && !isPayPal) {
			// check if email address entered
			savedEmail = etEmail.getText().toString();
			if (!UserUtils.isValidEmail(savedEmail)) {
				Toast.makeText(this, getString(R.string.error_create), Toast.LENGTH_SHORT).show();
				return;
			}

			// save email
			UserUtils.saveTempEmail(savedEmail);
		}

		if (CountryUtils.isHongkong(getCountryId())) {

			LayoutInflater inflater = LayoutInflater.from(this);
			View cvv = inflater.inflate(R.layout.dialog_cvv, null);
			final EditText etCVV = (EditText) cvv.findViewById(R.id.etCVV);

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.hongkong_verify_cvv_dialog_title);
			builder.setView(cvv);
			builder.setPositiveButton(R.string.hongkong_verify_cvv_dialog_submit, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					String _cvv = etCVV.getText().toString();
					if (_cvv.length() == 3 || _cvv.length() == 4) {
						mCVV = _cvv;
						confirmPayment();
					} else {
						Toast.makeText(BuyActivity.this, R.string.hongkong_verify_cvv_toast, Toast.LENGTH_LONG).show();
						// A wrong length runs every check again and opens a fresh dialog.
						onPurchaseClicked();
					}
				}
			});

			builder.setNegativeButton(R.string.hongkong_verify_cvv_dialog_cancel, null);
			builder.show();
		} else {
			confirmPayment();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		String dealID = getIntent().getStringExtra(EXTRA_DEAL_ID);
		if (dealID != null) {
			FirebaseEventsUtil.firebaseEventScreenView("/purchase/local/confirm payment");
		}else {
			FirebaseEventsUtil.firebaseEventScreenView("/buy activity");
		}
		// Coming back with the WeChat flag still set is treated as a finished payment and goes to
		// confirmation.
		if (isWeChatPay) {
			handleChinaPay(true);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses the loading dialog and cancels the debounce timer, so its task cannot remove a
		// discount after the screen is gone.
		closeProgress();
		stopTimerTask();
	}

	/**
	 * Each call restarts the loader, so a newer request replaces the result of an older one still
	 * in progress.
	 */
	public void requestPurchaseDetails() {
		startLoader(LoaderIds.ASYNC_GET_PURCHASE_DETAILS);
	}

	public void setupPaymentAlert() {
		startLoader(LoaderIds.ASYNC_PAYMENT_ALERT);
	}

	/**
	 * Stores the codes and the protection block, redraws both sections, and switches later
	 * requests to the recalculate call.
	 */
	private void populateDiscountAndFFRPUI(ArrayList<Cpp> promoCodes, FullyFlexibleRefundProtection ffrp) {

		this.promoCodes = promoCodes; // Saving the discount codes in the field
		// Saving the ffrp block in the field
		this.ffrp = ffrp;
		initUiDiscount();
		initUiFFRP();
		if (firstTimeGetPurchaseDetails) {
			firstTimeGetPurchaseDetails = false;
		}
	}

	public void initUiFFRP() {
		LinearLayout FFRPContainer = findViewById(R.id.llFFRP);
		CheckBox FFRPCheckBox = findViewById(R.id.cbIncludeFFRP);

		// Shown only when the first reply enabled protection and the total without gifts reaches
		// the threshold. Otherwise the box is unchecked and hidden.
		if (isFFRPEnabled && ffrp.getTotalPriceWithoutGift() >= ffrp.getFfrpThreshold()) {
			FFRPContainer.setVisibility(View.VISIBLE);
			FFRPCheckBox.setText(String.format("%s -- %s", ffrp.getFfrpPrice(), this.getText(R.string.ffrp_title)));
			// Each change of the box reloads the summary. With the box checked, the protection
			// total becomes the price.
			FFRPCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
				isFFRPIncluded = isChecked;
				requestPurchaseDetails();
			});
			findViewById(R.id.ffrp_TCs).setOnClickListener(v -> {
				AnalyticsUtils.trackTapEvent("Buy Deal", "FFRP Terms and Conditions");
				Intent intent = new Intent(getApplication(), TermsCondsActivity.class);
				intent.putExtra("com.dalnedor.android.ui.TermsCondsActivity.CALLER", "TERMSSALE");
				startActivity(intent);
			});

		} else {
			// If the box was checked and a listener is attached, unchecking it clears
			// isFFRPIncluded and requests details again.
			FFRPCheckBox.setChecked(false);
			FFRPContainer.setVisibility(View.GONE);
		}
	}




	/**
	 * Reads the text AsyncPaymentAlert stored in preferences; an empty value hides the banner.
	 */
	private void initPaymentAlert() {
		String paymentAlert = prefs.getString("PaymentSectionAlert", "");
		if (!TextUtils.isEmpty(paymentAlert)) {
			findViewById(R.id.llPaymentAlert).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tvPaymentAlert)).setText(paymentAlert);
		} else {
			findViewById(R.id.llPaymentAlert).setVisibility(View.GONE);
		}
	}

	/**
	 * Without a code, it shows the computed price and the number of available codes. With a code,
	 * the price text comes from the protection block's total string with the row currency added.
	 */
	public void initUiDiscount() {
		TextView tvPrice = (TextView) findViewById(R.id.buy_total_price);
		TextView tvDiscountText = findViewById(R.id.tvDiscountText);
		TextView tvDiscountAvailableText = findViewById(R.id.tvDiscountAvailableText);
		if (discountCode == null) {
			showPrice();
			tvDiscountText.setText(R.string.discount_code_text);
			if (this.promoCodes != null && this.promoCodes.size() > 0) {
				//there are discount codes available
				tvDiscountAvailableText.setText(getString(R.string.available_promo_codes, String.valueOf(promoCodes.size())));
				tvDiscountAvailableText.setVisibility(View.VISIBLE);
			} else {
				//there are no discount code or it is being loaded
				tvDiscountAvailableText.setVisibility(View.GONE);
			}
		} else {
			//a discount code was used
			tvDiscountAvailableText.setVisibility(View.GONE);
			tvDiscountText.setText(R.string.discount_remove);
			if (discountCode != null) {
				tvPrice.setText(HtmlUtil.fromHtml(com.dalnedor.android.ui.util.Functions.addCurrencyCode(ffrp.getTotal(), getDealPriceCurrency())));
			} else {
				showPrice();
			}
		}
	}

	public void showPrice() {
		float price = getTotalPrice();

		TextView tvPrice = (TextView) findViewById(R.id.buy_total_price);


		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplication());
		// The stored sign-up discount applies only when CountryUtils.isChHkJpAu holds and its
		// currency maps to the stored country. Missing values read as the string "null".
		String discountCurrency = sp.getString("userDiscountCurrency", "null");
		int countryId = sp.getInt("country", 1);
		if (CountryUtils.isChHkJpAu() && CountryUtils.getCountryIDFromCurrencyCode(discountCurrency) == countryId) {
			String discountCode = sp.getString("userDiscountCode", "null");
			String discountValue = sp.getString("userDiscountValue", "null");
			String discountPercentage = sp.getString("userDiscountPercentage", "null");
			ConfigurationUtils.printLogInfo("DISCOUNT", discountCode);
			ConfigurationUtils.printLogInfo("DISCOUNT", discountValue);
			ConfigurationUtils.printLogInfo("DISCOUNT", discountPercentage);

			// A percentage is tried first, then a fixed value. For example, percentage "10" on 50
			// shows 45.
			if (!discountPercentage.equals("null")) {
				tvPrice.setText(formatPrice(price, Float.parseFloat(discountPercentage), 0, true));
				return;
			}

			if (!discountValue.equals("null")) {
				tvPrice.setText(formatPrice(price, 0, Float.parseFloat(discountValue), true));
				return;
			}

			tvPrice.setText(formatPrice(price, true));
			return;
		}
		tvPrice.setText(formatPrice(price, true));
	}

	/**
	 * Debounce: each quantity change cancels the pending run and schedules removeDiscount one
	 * second later, so a burst of taps leads to one reload.
	 */
	public void startTimerTask() {
		// cancel any pending task before scheduling a new one
		stopTimerTask();
		// A cancelled java.util.Timer cannot take new tasks, so a new one is made on every call.
		timer = new Timer();
		initializeTimerTask();
		// run the TimerTask once, after 1000ms
		timer.schedule(timerTask, 1000);

	}

	public void stopTimerTask() {
		// stop the timer, if it's not already null
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * The task runs on the timer's own thread, so it only posts work to the main-thread handler.
	 */
	public void initializeTimerTask() {
		timerTask = new TimerTask() {

			@Override
			public void run() {
				// use a handler to remove the discount on the main thread
				handler.post(new Runnable() {

					@Override
					public void run() {
						removeDiscount();
					}
				});
			}
		};
	}

	@Override
	public void onQuantityModified(int newTotalQuantity) {
		if (newTotalQuantity == 0)
			finish();
		else {
			startTimerTask();
		}
	}

	/**
	 * Clearing the code changes the total, so the free-deal flag is worked out again before the
	 * reload.
	 */
	public void removeDiscount() {
		discountCode = null;
		isZeroValueDeal = (getTotalPrice() == 0);
		if (!isZeroValueDeal)
			setupPaymentMethodUI();
		requestPurchaseDetails();
	}

	/**
	 * PayPal, China and free-deal purchases need a billing name and email first, and the card
	 * check runs again. If both pass, the progress dialog opens; the loader callbacks close it.
	 */
	private void confirmPayment() {
		if (isPayPal && !isPayPalBillingDataComplete() || CountryUtils.isChina(getCountryId()) && !isPayPalBillingDataComplete() || isZeroValueDeal && !isPayPalBillingDataComplete() || !isCardAdded()) {
			return;
		}

		showProgress();
		chooseBookingTypeAndProceed();
	}

	/**
	 * Success starts the confirmation loader, and failure shows a notice dialog. The WeChat flag
	 * is cleared in both cases.
	 */
	public void handleChinaPay(boolean isAlipayResultSuccess) {
		if (isWeChatPay) {
			isWeChatPay = false;
		}
		if (isAlipayResultSuccess) {
			startLoader(LoaderIds.ASYNC_BUY_DEAL_CONFIRMATION);
		} else {
			PaymentChinaUtil.showDialog(BuyActivity.this, getResources().getString(R.string.notice), getResources().getString(R.string.error_purchase_alipay));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Free-deal test: every non-digit is stripped from the total text. "$0.00" becomes "000",
		// which is 0 and free, while "$12.50" becomes 1250.
		if (requestCode == REQUEST_DISCOUNT && resultCode == RESULT_OK && data != null) {
			// from discount code activity

			discountCode = data.getParcelableExtra("com.dalnedor.android.ui.DiscountCodeActivity.selected_discount_code");
			// A zero total shows the payment block for billing entry before the summary reloads.
			isZeroValueDeal = Integer.valueOf(discountCode.getTotalPrice().replaceAll("[^0-9]", "")) == 0;
			if (isZeroValueDeal)
				setupPaymentMethodUI();

			requestPurchaseDetails();
		}

		// Request codes 1, 2 and 556 all reload the selected card from preferences.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			handleCreditCard();
		}

		if (requestCode == 2 && resultCode == RESULT_OK) {
			handleCreditCard();
		}

		if (requestCode == 556 && resultCode == RESULT_OK) {
			// payment method chosen or added
			handleCreditCard();
		}

		// In China, the card row shows the chosen payment method's name after any result.
		if (CountryUtils.isChina(getCountryId())) {
			TextView tvCard = (TextView) findViewById(R.id.selected_credit_card);
			if (tvCard != null) {
				String china_payment_name = PaymentChinaUtil.getPaymentChinaName(this);
				tvCard.setText(china_payment_name);
			}
		}

		// The 3-D Secure outcome reuses the China result handling: RESULT_OK confirms and
		// RESULT_FIRST_USER shows the failure dialog.
		if (requestCode == SECURE_3D_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				// 3D Secure process success
				handleChinaPay(true);
			} else if (resultCode == RESULT_FIRST_USER) {
				// 3D Secure process error
				handleChinaPay(false);
			}
		}
	}

	/**
	 * Builds the pay request from the server's WeChat fields and sends it through the app-wide
	 * API. The signature is taken from the server as given.
	 */
	private void handleWeChatPay(Wechat wechat) {

		if (WeChatConstants.isWeChatInstalled()) {


			IWXAPI api = MyApp.api;
			PayReq request = new PayReq();
			request.appId = wechat.getAppId();
			request.partnerId = wechat.getPartnerId();
			request.prepayId = wechat.getPrepayId();
			request.packageValue = "Sign=WXPay";
			request.nonceStr = wechat.getRandomStr();
			request.timeStamp = wechat.getTimestamp();
			List<BasicNameValuePair> signParams = new LinkedList<BasicNameValuePair>();
			signParams.add(new BasicNameValuePair("appid", request.appId));
			signParams.add(new BasicNameValuePair("noncestr", request.nonceStr));
			signParams.add(new BasicNameValuePair("package", request.packageValue));
			signParams.add(new BasicNameValuePair("partnerid", request.partnerId));
			signParams.add(new BasicNameValuePair("prepayid", request.prepayId));
			signParams.add(new BasicNameValuePair("timestamp", request.timeStamp));
			// The request is signed with the server-provided value, not one computed on the
			// device.
			request.sign = wechat.getSign();
			api.sendReq(request);
		} else {
			Toast.makeText(this, "Please install WeChat", Toast.LENGTH_LONG).show();
		}
	}

	private static final int SDK_PAY_FLAG = 1712;

	/**
	 * Receives the Alipay result on the main thread from the pay thread and passes the verified
	 * outcome to handleChinaPay.
	 */
	private Handler mHandlerAlipay = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SDK_PAY_FLAG: {
					PayResultAlipay payResult = new PayResultAlipay((String) msg.obj);
					boolean isAlipaySuccessful = AlipayUtil.verifyAlipayStatus(BuyActivity.this, payResult);
					handleChinaPay(isAlipaySuccessful);
					break;
				}
			}
		}
	};

	/**
	 * Joins the server's order info with the URL-encoded signature and the sign type, then posts
	 * the SDK result back through mHandlerAlipay. Any exception while building the string shows
	 * the Alipay error toast.
	 */
	public void handleAlipay(Alipay alipayObject) {
		try {
			String sign = URLUtils.urlEncode(alipayObject.getRsasn());

			String signType = AlipayUtil.getSignType();
			// Shape of the string: order info, then &sign="encoded signature"&, then the sign
			// type.
			final String info = AlipayUtil.getOrderInfo(alipayObject.getOrder()) + "&sign=\"" + sign + "\"&" + signType;

			ConfigurationUtils.printLogInfo("RESERVEDEALINFO", info);

			Runnable payRunnable = new Runnable() {

				@Override
				public void run() {
					PayTask alipay = new PayTask(BuyActivity.this);
					String result = alipay.pay(info, true);
					ConfigurationUtils.printLogInfo("TAG", "Alipay--------result: " + result);
					Message msg = new Message();
					msg.what = SDK_PAY_FLAG;
					msg.obj = result;
					mHandlerAlipay.sendMessage(msg);
				}
			};
			// the payment call runs on its own thread
			Thread payThread = new Thread(payRunnable);
			payThread.start();

		} catch (Exception e) {
			Toast.makeText(getContext(), R.string.error_purchase_alipay, Toast.LENGTH_SHORT).show();
		}
	}

	private Handler mHandlerPayease = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					handleChinaPay(false);
					break;
				case 2:
					handleChinaPay(true);
					break;
			}
		}
	};

	/**
	 * Decides the billing block. For China, or a card named PayPal with method id 0, a logged-in
	 * user gets the email shown and their names filled, and the name fields appear only if a name
	 * is missing. Free deals hide the payment row and show the billing fields; anything else
	 * clears the PayPal state.
	 */
	private void handleChinaAndPayPalUI() {
		View emailLayout = findViewById(R.id.ti_et_email);
		LinearLayout llBillingInfo = (LinearLayout) findViewById(R.id.llBillingInfo);

		if (activeCardEntity != null && (CountryUtils.isChina(getCountryId()) || (getContext().getString(R.string.paypal).equalsIgnoreCase(activeCardEntity.creditCardName) && activeCardEntity.paymentMethodId == 0))) {
			isPayPal = getContext().getString(R.string.paypal).equalsIgnoreCase(activeCardEntity.creditCardName) && activeCardEntity.paymentMethodId == 0;

			emailLayout.setVisibility(View.GONE);

			EditText et_Email = (EditText) findViewById(R.id.et_email);
			EditText edtFirstName = (EditText) findViewById(R.id.edtFirstName);
			EditText edtLastName = (EditText) findViewById(R.id.edtLastName);

			if (activeCardEntity.paymentMethodId == 0 || activeCardEntity.paymentMethodId == 31 || activeCardEntity.paymentMethodId == 40) {
				User user = UserUtils.hasLoginCredentials();
				if (user != null) {
					llBillingInfo.setVisibility(View.GONE);
					emailLayout.setVisibility(View.VISIBLE);
					et_Email.setVisibility(View.VISIBLE);
					edtFirstName.setText(user.getFirstname());
					edtLastName.setText(user.getLastname());
					et_Email.setText(user.getEmail());
					if (TextUtils.isEmpty(user.getFirstname()) || TextUtils.isEmpty(user.getLastname())) {
						llBillingInfo.setVisibility(View.VISIBLE);
					}

				} else {
					llBillingInfo.setVisibility(View.GONE);
					emailLayout.setVisibility(View.GONE);
				}
			} else {
				edtFirstName.setVisibility(View.GONE);
				edtLastName.setVisibility(View.GONE);
				et_Email.setVisibility(View.GONE);
			}
		} else if (isZeroValueDeal) {

			emailLayout.setVisibility(View.GONE);
			EditText et_Email = (EditText) findViewById(R.id.et_email);
			EditText edtFirstName = (EditText) findViewById(R.id.edtFirstName);
			EditText edtLastName = (EditText) findViewById(R.id.edtLastName);

			LinearLayout llPaymentLayout = (LinearLayout) findViewById(R.id.llPaymentMethod);
			llPaymentLayout.setVisibility(View.GONE);
			llBillingInfo.setVisibility(View.VISIBLE);
			emailLayout.setVisibility(View.VISIBLE);
			et_Email.setVisibility(View.VISIBLE);

			User user = UserUtils.hasLoginCredentials();
			if (user != null) {
				edtFirstName.setText(user.getFirstname());
				edtLastName.setText(user.getLastname());
				et_Email.setText(user.getEmail());
			}

		}

		else {
			isPayPal = false;
			payPalUserInfo = null;
			emailLayout.setVisibility(View.GONE);
			llBillingInfo.setVisibility(View.GONE);
		}
	}

	/**
	 * Only for PayPal, China or free deals. It requires a first name, a last name and a valid
	 * email, puts the error on the first bad field, and builds a new payPalUserInfo from what
	 * passes. A temp user's email is saved, and other purchases pass at once.
	 */
	private boolean isPayPalBillingDataComplete() {
		if (isPayPal || CountryUtils.isChina(getCountryId()) || isZeroValueDeal) {
			EditText fName = findViewById(R.id.edtFirstName);
			EditText lName = findViewById(R.id.edtLastName);
			EditText eMail = findViewById(R.id.et_email);
			payPalUserInfo = new PayPalUserInfo();
			if (fName != null) {
				if (TextUtils.isEmpty(fName.getText().toString())) {
					fName.setError(getString(R.string.firstname_hint));
					fName.requestFocus();
					return false;
				} else {
					payPalUserInfo.setBillingFirstName(fName.getText().toString());
				}
			}

			if (lName != null) {
				if (TextUtils.isEmpty(lName.getText().toString())) {
					lName.setError(getString(R.string.lastname_hint));
					lName.requestFocus();
					return false;
				} else {
					payPalUserInfo.setBillingLastName(lName.getText().toString());
				}
			}
			User currentUser = UserUtils.hasLoginCredentials();
			if (eMail != null) {
				String mail = eMail.getText().toString();
				// check if email address entered
				if (!UserUtils.isValidEmail(mail)) {
					Toast.makeText(this, getString(R.string.error_create), Toast.LENGTH_SHORT).show();
					eMail.setError(getString(R.string.email_hint));
					eMail.requestFocus();
					return false;
				} else {
					payPalUserInfo.setBillingEmail(mail);

					if (currentUser != null && currentUser.isTempUser()) {

						UserUtils.saveTempEmail(mail);

						AnalyticsUtils.updateCustomDimension(AnalyticsUtils.CustomDimension.MAIL);

					}
				}
			}
		}
		return true;
	}

	/**
	 * closeProgress dismisses the dialog found under this tag.
	 */
	void showProgress() {
		DialogFragment r = ProgressDialogFragment.newInstance(null, getResources().getString(R.string.loading));
		r.show(getSupportFragmentManager(), BUY_LOADING_DIALOG);
	}

	/**
	 * dismissAllowingStateLoss lets this run after state is saved, as it does from onDestroy.
	 */
	void closeProgress() {
		DialogFragment fragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag(BUY_LOADING_DIALOG);
		if (fragment != null) {
			fragment.dismissAllowingStateLoss();
		}
	}

	private final String BUY_LOADING_DIALOG = "BUY_LOADING_DIALOG";
	public boolean retValue = false;

	/**
	 * One Detail per row: the deal id parsed as an integer, no gift, and the protection flag as it
	 * is at call time.
	 */
	private ArrayList<Detail> convertOrderV2ToOrderDetails(ArrayList<OrderV2> ordersV2) {
		User currentUser = UserUtils.hasLoginCredentials();

		ArrayList<Detail> orderDetails = new ArrayList<Detail>();
		for (OrderV2 orderV2 : ordersV2) {
			Detail orderDetail = new Detail();
			orderDetail.setDealId(Integer.valueOf(orderV2.getmDealId()));
			orderDetail.setIsGift(false);
			orderDetails.add(orderDetail);
			orderDetail.setIsFFRP(isFFRPIncluded);
		}
		return orderDetails;
	}

	/**
	 * Null billing info gives an empty address.
	 */
	private BillingAddress getBillingAddress(PayPalUserInfo payPalUserInfo) {
		BillingAddress billingAddress = new BillingAddress();
		if (payPalUserInfo != null) {
			billingAddress.setFirstName(payPalUserInfo.getBillingFirstName());
			billingAddress.setLastName(payPalUserInfo.getBillingLastName());
		}
		return billingAddress;
	}

	/**
	 * Linear search of the static method list; returns 0 when no entry matches.
	 */
	private int getPaymentProviderId(Integer paymentMethodId) {
		for (PaymentMethodsEntity paymentMethodsEntity : paymentMethodsEntities) {
			if (paymentMethodsEntity.paymentMethodId == paymentMethodId) {
				return paymentMethodsEntity.paymentProviderId;
			}
		}
		return 0;
	}

	private int getSiteEditionPaymentMethodId(Integer paymentMethodId) {
		for (PaymentMethodsEntity paymentMethodsEntity : paymentMethodsEntities) {
			if (paymentMethodsEntity.paymentMethodId == paymentMethodId) {
				return paymentMethodsEntity.siteEditionPaymentMethodId;
			}
		}
		return 0;
	}

	/**
	 * JSON of a Cspm holding the billing name. Paid deals add the provider and site-edition ids
	 * found from the card's method id, both written as strings.
	 */
	private String getPaymentMethod(PayPalUserInfo payPalUserInfo) {
		Cspm savedCard = new Cspm();
		BillingAddress billingAddress = getBillingAddress(payPalUserInfo);
		savedCard.setBillingAddress(billingAddress);
		if (!isZeroValueDeal) {
			int paymentProviderId = getPaymentProviderId(activeCardEntity.paymentMethodId);
			savedCard.setPaymentProviderId(String.valueOf(paymentProviderId));
			int siteEditionPaymentMethodId = getSiteEditionPaymentMethodId(activeCardEntity.paymentMethodId);
			savedCard.setSiteEditionPaymentMethodId(String.valueOf(siteEditionPaymentMethodId));
		}

		return new GsonBuilder().create().toJson(savedCard);
	}

	/**
	 * Opens the 3-D Secure page with the reply's purchase id and form HTML. The result comes back
	 * under SECURE_3D_REQUEST_CODE.
	 */
	private void handle3DSecure(BuyDeal buyDeal, boolean isRetail) {
		Intent intent = new Intent(getContext(), Web3DSecureActivity.class);
		intent.setAction("app.activity.action.BACK");

		if (isRetail) {
			intent.putExtra("com.dalnedor.android.ui.Web3DSecureActivity.URL", buyDeal.getPamurl());
		} else {
			intent.putExtra("com.dalnedor.android.ui.Web3DSecureActivity.URL", buyDeal.getNttpamurl());
		}
		intent.putExtra("com.dalnedor.android.ui.Web3DSecureActivity.PaymentTransactionId", buyDeal.getPtrxnid());
		intent.putExtra("com.dalnedor.android.ui.Web3DSecureActivity.PayerAuthenticationFormHTML", buyDeal.getPahtml());
		startActivityForResult(intent, SECURE_3D_REQUEST_CODE);
	}

	/**
	 * True when the card's method entry has provider id 17, and false when no entry matches.
	 */
	private boolean isPayPalBraintreePaymentProvider(Integer paymentMethodId) {
		for (PaymentMethodsEntity paymentMethodsEntity : paymentMethodsEntities) {
			if (paymentMethodsEntity.paymentMethodId == paymentMethodId && paymentMethodsEntity.paymentProviderId == PAYPAL_BRAINTREE_PAYMENT_PROVIDER_ID) {
				return true;
			}
		}
		return false;
	}

	/**
	 * This activity is the listener, so onPayPalSuccess or onPayPalFailure carries the purchase
	 * on.
	 */
	private void initPayPalBraintree(String code) {
		//save the current extras to retrieve after the return of data intent from the PayPal app
		currentExtras = getIntent().getExtras();
		braintreeClient = new BraintreeClient(this, code);
		payPalClient = new PayPalClient(this, braintreeClient);
		payPalClient.setListener(this);
		// The amount is the float total as text: 49.9f gives "49.9", and 50f gives "50.0". With a
		// promo code it is the summary's discounted total, the one the screen shows.
		String amount = String.valueOf(discountCode != null ? ffrp.getTotalPrice() : getTotalPrice());
		String currencyCode = CountryUtils.getCurrencyCode(getCountryId());
		PayPalCheckoutRequest request = new PayPalCheckoutRequest(amount);
		request.setCurrencyCode(currencyCode);
		payPalClient.tokenizePayPalAccount(this, request);
	}

	/**
	 * getIntent now returns the newest intent, so onPayPalSuccess puts the saved extras back into
	 * it.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
	}

	/**
	 * Builds the payload with the nonce, payer details and shipping address. If any part throws,
	 * the buy loader still receives "{}".
	 */
	@Override
	public void onPayPalSuccess(PayPalAccountNonce payPalAccountNonce) {
		JSONObject payload = new JSONObject();
		String payPalBraintreePayloadJson = "{}";
		try {
			JSONObject details = new JSONObject();
			JSONObject shippingAddress = new JSONObject();

			shippingAddress.put("line1", payPalAccountNonce.getShippingAddress().getStreetAddress());
			shippingAddress.put("line2", payPalAccountNonce.getShippingAddress().getExtendedAddress());
			shippingAddress.put("city", payPalAccountNonce.getShippingAddress().getLocality());
			shippingAddress.put("postalCode", payPalAccountNonce.getShippingAddress().getPostalCode());
			shippingAddress.put("state", payPalAccountNonce.getShippingAddress().getRegion());
			shippingAddress.put("countryCode", payPalAccountNonce.getShippingAddress().getCountryCodeAlpha2());

			details.put("email", payPalAccountNonce.getEmail());
			details.put("payerId", payPalAccountNonce.getPayerId());
			details.put("firstName", payPalAccountNonce.getFirstName());
			details.put("lastName", payPalAccountNonce.getLastName());
			details.put("phone", payPalAccountNonce.getPhone());
			details.put("shippingAddress", shippingAddress);

			payload.put("details", details);
			payload.put("nonce", payPalAccountNonce.getString());

			payPalBraintreePayloadJson = payload.toString();
		} catch (Exception ignored) {
		}
		// Later steps read the deal id and extras from getIntent, so the saved extras are restored
		// before buying.
		if (currentExtras != null)
			getIntent().putExtras(currentExtras);

		Bundle bundle = new Bundle();
		bundle.putString(BuyActivity.EXTRA_PAYPAL_BRAINTREE_PAYLOAD_JSON, payPalBraintreePayloadJson);
		startLoader(LoaderIds.ASYNC_BUY_DEAL, bundle);
	}

	/**
	 * A failed tokenize closes the progress dialog and shows the error's message.
	 */
	@Override
	public void onPayPalFailure(Exception error) {
		closeProgress();
		showToast(error.getMessage());
	}

	/**
	 * The error dialog's buttons get no extra handling on this screen.
	 */
	@Override
	public void onSettingsClick() {

	}

	@Override
	public void onRetryClick() {

	}

	@Override
	public void onCancelClick() {

	}

	/**
	 * Fetches the payment-section alert resource and writes its text, or an empty string, to
	 * preferences before returning. A connection failure gives status 1 with reason -100 for
	 * status code 150, and maintenance gives status 2.
	 */
	public static class AsyncPaymentAlert extends AsyncLoader<LoaderPayload> {

		int countryId;

		public AsyncPaymentAlert(Context context, int countryId) {
			super(context);
			this.countryId = countryId;
		}

		@Override
		public LoaderPayload loadInBackground() {
			ServiceManager sm = ServiceManager.getInstance();
			try {
				CollectedData data = sm.getResource(countryId, "PaymentSection.Alert", "Purchase", 1);
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
				SharedPreferences.Editor editor = prefs.edit();
				// Preferences change only when a Resource arrived, so any other reply keeps the
				// earlier alert.
				if (data != null && data.getAuxData() instanceof Resource) {
					Resource res = (Resource) data.getAuxData();
					if (!TextUtils.isEmpty(res.getValue())) {
						editor.putString("PaymentSectionAlert", res.getValue());
					} else {
						editor.putString("PaymentSectionAlert", "");
					}
					editor.apply();
				}
				return new LoaderPayload(0, data);
			} catch (ConnectionException e) {
				return new LoaderPayload(1, e.getStatusCode() == 150 ? -100 : 0);
			} catch (MaintenanceException e) {
				return new LoaderPayload(2, 1);
			}
		}

	}

	/**
	 * Calls the first-time purchase-details service or the recalculate service with the discount
	 * code. The member id is read from the static field when the load runs.
	 */
	public static class AsyncPurchaseDetails extends AsyncLoader<LoaderPayload> {

		String deal_id;
		ArrayList<Detail> orderDetails;
		boolean firstTimeGetPurchaseDetails;
		int countryId;
		String discountCode;

		public AsyncPurchaseDetails(Context context, String deal_id, ArrayList<Detail> orderDetails, boolean firstTimeGetPurchaseDetails, int countryId, String discountCode) {
			super(context);
			this.deal_id = deal_id;
			this.orderDetails = orderDetails;
			this.firstTimeGetPurchaseDetails = firstTimeGetPurchaseDetails;
			this.countryId = countryId;
			this.discountCode = discountCode;
		}

		@Override
		public LoaderPayload loadInBackground() {
			ServiceManager sm = ServiceManager.getInstance();

			try {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

				// Cleared on the loader thread; onLoadFinished reads it after delivery.
				errorMessage = null;
				// get current user
				User currentUser = UserUtils.hasLoginCredentials();
				CollectedData data;
				// The first call gets no discount code; recalculations send the code string, which
				// is empty when none is applied.
				if (firstTimeGetPurchaseDetails) {
					data = sm.getPurchaseDetails(currentUser, memberIdEncrypted, orderDetails, deal_id, countryId);
				} else {
					data = sm.recalculatepurchasesummary(currentUser, memberIdEncrypted, orderDetails, deal_id, countryId, discountCode);
				}

				return new LoaderPayload(0, data);
			} catch (ConnectionException e) {
				return new LoaderPayload(1, e.getStatusCode() == 150 ? -100 : 0);
			} catch (MaintenanceException e) {
				return new LoaderPayload(2, 1);
			}
		}
	}

	/**
	 * Runs the purchase. It picks the service call from the free-deal flag, the card's method id
	 * and the country, and writes errors and ids into the static fields. It returns the reply with
	 * status 0, a WeChat or Alipay block with its own reason, or status 1 when nothing came back.
	 */
	public static class AsyncBuyDeal extends AsyncLoader<LoaderPayload> {

		int localeId;
		private ArrayList<OrderV2> ordersV2 = new ArrayList<OrderV2>();
		private ArrayList<Detail> orderDetails;
		private Integer mCardId;
		private String mCardType;
		private PayPalUserInfo payPalUserInfo;
		private String mCVV;
		private String payment_method;
		private DiscountCode discountCode;
		private CreditCardEntity activeCardEntity;
		private Boolean isZeroValueDeal;
		private String payPalBraintreePayloadJSON;

		public AsyncBuyDeal(Context context, int localeId, String cardType, ArrayList<OrderV2> orderList, ArrayList<Detail> orderDetails, Integer cardId, PayPalUserInfo payPalUserInfo, String mCVV, String payment_method, DiscountCode discountCode, CreditCardEntity activeCardEntity, Boolean isZeroValueDeal, String payPalBraintreePayloadJSON) {
			super(context);
			this.localeId = localeId;
			this.mCardType = cardType;
			this.ordersV2 = orderList;
			this.orderDetails = orderDetails;
			this.mCardId = cardId;
			this.payPalUserInfo = payPalUserInfo;
			this.mCVV = mCVV;
			this.payment_method = payment_method;
			this.discountCode = discountCode;
			this.activeCardEntity = activeCardEntity;
			this.isZeroValueDeal = isZeroValueDeal;
			this.payPalBraintreePayloadJSON = payPalBraintreePayloadJSON;
		}

		@Override
		public LoaderPayload loadInBackground() {
			ServiceManager sm = ServiceManager.getInstance();

			try {
				// Resets the shared reply fields before any call, so stale values from an earlier
				// attempt are not read.
				errorMessage = null;
				errorCode = -1;
				PayPalUrlToken = null;
				memberIdEncrypted = null;
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

				BuyDeal data = null;
				// get current user
				User currentUser = UserUtils.hasLoginCredentials();

				// The stored sign-up code is sent only when no code was picked here, it is neither
				// empty nor "null", the market passes isChHkJpAu, and its currency maps to the
				// stored country. Otherwise the code is empty.
				String discountCodeStr = prefs.getString("userDiscountCode", "");
				String discountCurrency = prefs.getString("userDiscountCurrency", "null");
				int countryId = prefs.getInt("country", 1);
				if (this.discountCode != null) {
					discountCodeStr = this.discountCode.getDiscountCode();
				} else {
					if ((TextUtils.isEmpty(discountCodeStr) || discountCodeStr.equalsIgnoreCase("null")) || !CountryUtils.isChHkJpAu() || CountryUtils.getCountryIDFromCurrencyCode(discountCurrency) != countryId) {
						discountCodeStr = "";
					}
				}

				purchaseConfirmation = null;
				TRANZACTION_ID = "";
				memberIdEncrypted = "";

				// Billing info gathered for PayPal, China or free deals updates the profile before
				// the buy.
				if (payPalUserInfo != null) {
					ProfileData profileData = new ProfileData();
					profileData.setFirstName((payPalUserInfo.getBillingFirstName()));
					profileData.setLastName(payPalUserInfo.getBillingLastName());
					profileData.setEmail(payPalUserInfo.getBillingEmail());
					sm.updateProfileData(currentUser, localeId, profileData);
				}

				// A paid deal needs both rows and a card; without them the result is status 1 with
				// no data.
				if ((ordersV2 == null || activeCardEntity == null) && !isZeroValueDeal) {
					return new LoaderPayload(1, 0);
				}

				// Routing: free deals, and cards other than ids 0, 31 in China and 40 in China,
				// take the card branch. Id 31 in China takes the Alipay branch, id 40 in China the
				// WeChat branch, and id 0 the final branch with the Braintree payload.
				if (isZeroValueDeal || activeCardEntity.paymentMethodId != 0) {
					if (isZeroValueDeal || !(activeCardEntity.paymentMethodId == 31 && CountryUtils.isChina(localeId))) {
						// WeChat branch: errors other than code 253 are recorded. A reply with a
						// WeChat block returns it with reason 40 after the ids are stored.
						if (!isZeroValueDeal && activeCardEntity.paymentMethodId == 40 && CountryUtils.isChina(localeId)) {
							if (payPalUserInfo != null) {
								if (TextUtils.isEmpty(currentUser.getEmail()) || !currentUser.isAuthUser()) {
									currentUser.setEmail(payPalUserInfo.getBillingEmail());
								}
								data = (BuyDeal) sm.buyDeal(currentUser, orderDetails, localeId, "", mCVV, this.payment_method, false, discountCodeStr, isZeroValueDeal).getAuxData();
								if (data != null) {
									if (data.getErr() != null && data.getCod() != 253) {
										errorMessage = data.getErr().getMsg();
										errorCode = data.getCod();
									} else {
										if (data.getPor() != null && data.getPor().getWechat() != null) {
											TRANZACTION_ID = data.getPgid();
											if (data.getMbr() != null) {
												memberIdEncrypted = data.getMbr().getIde();
											}
											return new LoaderPayload(0, 40, data.getPor().getWechat());
										}

										TRANZACTION_ID = data.getPgid();

										if (data.getMbr() != null) {
											memberIdEncrypted = data.getMbr().getIde();
										}
									}
								}
							}
						} else {
							// Temp users send the card number and CVV stored on the card; others
							// send an empty number and the typed CVV.
							String cardNumber = "";
							if (currentUser.isTempUser()) {
								cardNumber = activeCardEntity != null ? activeCardEntity.creditCardNumber : "";
								mCVV = activeCardEntity != null ? activeCardEntity.cvv : "";
							}

							data = (BuyDeal) sm.buyDeal(currentUser, orderDetails, localeId, cardNumber, mCVV, this.payment_method, true, discountCodeStr, isZeroValueDeal).getAuxData();
							if (data != null) {
								if (data.getErr() != null) {
									errorMessage = data.getErr().getMsg();
									errorCode = data.getCod();
									// For the 3-D Secure code, the purchase id and member id are
									// still kept because the follow-up steps need them.
									if (errorCode == PAYMENT_TRANSACTION_NEEDS_CUSTOMER_INPUT_ON_PAYER_AUTHENTICATION) {
										TRANZACTION_ID = data.getPgid();
										if (data.getMbr() != null) {
											memberIdEncrypted = data.getMbr().getIde();
										}
									}
								} else {

									TRANZACTION_ID = data.getPgid();

									// Authenticated users are confirmed without a member id.
									if (currentUser.isAuthUser()) {
										memberIdEncrypted = null;
									} else {
										if (data.getMbr() != null) {
											memberIdEncrypted = data.getMbr().getIde();
										}
									}
								}
							}
						}
					} else {
						if (payPalUserInfo != null) {
							if (TextUtils.isEmpty(currentUser.getEmail()) || !currentUser.isAuthUser()) {
								currentUser.setEmail(payPalUserInfo.getBillingEmail());
							}
							data = (BuyDeal) sm.buyDeal(currentUser, orderDetails, localeId, "", mCVV, this.payment_method, false, discountCodeStr, isZeroValueDeal).getAuxData();
							if (data != null) {
								// Code 252 is not treated as an error here. A reply with an Alipay
								// block returns it with reason 201.
								if (data.getErr() != null && data.getCod() != 252) {
									errorMessage = data.getErr().getMsg();
									errorCode = data.getCod();
								} else {
									if (data.getPor() != null && data.getPor().getAlipay() != null) {
										TRANZACTION_ID = data.getPgid();
										if (data.getMbr() != null) {
											memberIdEncrypted = data.getMbr().getIde();
										}
										return new LoaderPayload(0, 201, data.getPor().getAlipay());
									}

									TRANZACTION_ID = data.getPgid();

									if (data.getMbr() != null) {
										memberIdEncrypted = data.getMbr().getIde();
									}

								}
							}
						}
					}

				} else {
					// This is the only branch that passes the Braintree payload and stores a
					// redirect URL. Code 300 is not treated as an error here.
					if (payPalUserInfo != null) {
						if (TextUtils.isEmpty(currentUser.getEmail()) || !currentUser.isAuthUser()) {
							currentUser.setEmail(payPalUserInfo.getBillingEmail());
						}
						data = (BuyDeal) sm.buyDeal(currentUser, orderDetails, localeId, "", mCVV, this.payment_method, false, discountCodeStr, isZeroValueDeal, payPalBraintreePayloadJSON).getAuxData();
						if (data != null) {
							if (data.getErr() != null && data.getCod() != 300) {
								errorMessage = data.getErr().getMsg();
								errorCode = data.getCod();
							} else {

								PayPalUrlToken = data.getPsurl();
								TRANZACTION_ID = data.getPgid();
								if (data.getMbr() != null) {
									memberIdEncrypted = data.getMbr().getIde();
								}
							}
						}
					}
				}

				// Status 0 with reason 0 hands the reply to onLoadFinished, which decides about
				// errors from the static fields.
				if (data != null) {
					return new LoaderPayload(0, 0, data);
				} else
					return new LoaderPayload(1, 0);

			} catch (ConnectionException e) {
				return new LoaderPayload(1, e.getStatusCode() == 150 ? -100 : 0);
			}
		}
	}

	/**
	 * Fetches the confirmation for the purchase id given at creation, using the static member id.
	 * Error codes other than 36 set errorMessage, and the result is also stored in the static
	 * purchaseConfirmation.
	 */
	public static class AsyncBuyDealConfirmation extends AsyncLoader<LoaderPayload> {

		int localeId;
		private String transactionId;

		public AsyncBuyDealConfirmation(Context context, int localeId, String transactionId) {
			super(context);
			this.localeId = localeId;
			this.transactionId = transactionId;
		}

		@Override
		public LoaderPayload loadInBackground() {
			ServiceManager sm = ServiceManager.getInstance();
			User currentUser = UserUtils.hasLoginCredentials();

			try {
				CollectedData response = sm.getBuyConfirmation(currentUser, transactionId, memberIdEncrypted, localeId);
				PurchaseConfirmation confirmation = null;
				if (response != null) {
					confirmation = (PurchaseConfirmation) response.getAuxData();
					// errorMessage is reset only when a confirmation arrives; with no response,
					// the previous value stays.
					if (confirmation != null) {
						// check if there are errors
						errorMessage = null;
						if (confirmation.getErr() != null && confirmation.getErr().getCod() != 36) {
							errorMessage = confirmation.getErr().getMsg();
						}
					}
				}
				purchaseConfirmation = confirmation;
				return new LoaderPayload(0, 0, confirmation);
			} catch (ConnectionException e) {
				return new LoaderPayload(1, e.getStatusCode() == 150 ? -100 : 0);
			} catch (MaintenanceException e) {
				return new LoaderPayload(2, 1);
			}
		}

	}

	/**
	 * Fetches the Braintree client token for the country and site-edition method id. Failures use
	 * the same status and reason values as the other loaders.
	 */
	public static class AsyncGetPayPalBraintreeClientToken extends AsyncLoader<LoaderPayload> {

		int countryId;
		int siteEditionPaymentMethodId;

		public AsyncGetPayPalBraintreeClientToken(Context context, int countryId, int siteEditionPaymentMethodId) {
			super(context);
			this.countryId = countryId;
			this.siteEditionPaymentMethodId = siteEditionPaymentMethodId;
		}

		@Override
		public LoaderPayload loadInBackground() {
			ServiceManager sm = ServiceManager.getInstance();

			try {
				CollectedData data = sm.getPayPalBraintreeClientToken(countryId, siteEditionPaymentMethodId);

				return new LoaderPayload(0, data);
			} catch (ConnectionException e) {
				return new LoaderPayload(1, e.getStatusCode() == 150 ? -100 : 0);
			} catch (MaintenanceException e) {
				return new LoaderPayload(2, 1);
			}
		}
	}
}
