/*
 * Shows the signed-in user's membership status, benefits and payment method, and lets the user
 * change auto-renewal, activate a membership, cancel a pending refund or manage the payment
 * method. Intent extras seed a fallback view. Once the observed member-info list delivers an
 * entity, configureScreen picks either the auto-renewing layout or the general one. The general
 * layout also sets the shared actionType and confirmationText that the button handlers read. Each
 * button starts a loader by id; loaderCallbacks builds the matching static background loader,
 * which calls ServiceManager and refetches member info after a server success. Its onLoadFinished
 * then re-enables the button and routes the outcome to a dialog or a screen refresh, while the
 * cancellation survey uses two separate callback objects.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.dalnedor.android.R;
import com.dalnedor.android.core.CollectedData;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;
import com.dalnedor.db.entity.MemberInfoEntity;
import com.dalnedor.model.GeneralResponse;
import com.dalnedor.model.User;
import com.dalnedor.model.questionnaire.Questionnaire;
import com.dalnedor.model.questionnaire.SurveyItem;
import com.dalnedor.presentation.MemberInfoViewModel;
import com.dalnedor.util.ConnectivityUtil;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.HtmlBulletListFormatter;
import com.dalnedor.util.ImageUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.loader.LoaderPayload;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Observer deliveries, loader onLoadFinished calls and click handlers all run on the main thread
 * and mutate the same fields (memberInfo, actionType, confirmationText, paidIsAutoRenewable)
 * without locking. A handler therefore sees whatever the most recent of them left behind.
 */
public class MembershipDetailsActivity extends BaseActivity implements ErrorDialogFragment.OnErrorDialogListener {

	/**
	 * Membership status id that configureScreen treats as a pending refund; such members always
	 * get the general layout, which offers the cancel-refund button when the purchase and
	 * refund-queue ids are also present.
	 */
	private static final int PENDING_REFUND = 3;

	/**
	 * Intent keys read once in onCreate; their values reach the screen through initUIFallback and
	 * getParsedDateFromIntent when no member-info entity is available, and the end date must match
	 * the pattern getParsedDateFromIntent parses.
	 */
	public static final String EXTRA_IS_PAID_MEMBER = "com.dalnedor.android.ui.MembershipDetailsActivity.EXTRA_IS_PAID_MEMBER";
	public static final String EXTRA_PAID_MEMBERSHIP_END_DATE = "com.dalnedor.android.ui.MembershipDetailsActivity.EXTRA_PAID_MEMBERSHIP_END_DATE";
	public static final String EXTRA_PAID_IS_AUTO_RENEWAL = "com.dalnedor.android.ui.MembershipDetailsActivity.EXTRA_PAID_IS_AUTO_RENEWAL";
	public static final String EXTRA_PAID_MEMBERSHIP_AMOUNT_PAID = "com.dalnedor.android.ui.MembershipDetailsActivity.EXTRA_PAID_MEMBERSHIP_AMOUNT_PAID";
	public static final String EXTRA_PAID_MEMBERSHIP_RENEWAL_RATE = "com.dalnedor.android.ui.MembershipDetailsActivity.EXTRA_PAID_MEMBERSHIP_RENEWAL_RATE";

	/**
	 * Loader ids; they must differ from one another and from
	 * LoaderIds.ASYNC_SUBMIT_CANCELLATION_REASON, because restartLoader replaces any loader
	 * running under the same id and onLoadFinished dispatches on the id.
	 */
	private static final int PM_CANCEL_AUTO_RENEW_LOADER_ID = 25;
	private static final int PM_ENABLE_AUTO_RENEW_LOADER_ID = 26;
	private static final int PM_ACTIVATE_MEMBERSHIP_LOADER_ID = 27;
	private static final int PM_GET_CANCELLATION_REASONS_LOADER_ID = 61;
	private static final int CONFIRM_PAYMENT_METHOD_LOADER_ID = 29;
	private static final int UPDATE_PAYMENT_METHOD_LOADER_ID = 30;
	private static final int DELETE_PAYMENT_METHOD_LOADER_ID = 31;
	private static final int CANCEL_REFUND_LOADER_ID = 28;

	/**
	 * View references filled by initUI; since onResume calls initUI again, they are looked up
	 * afresh on every resume, but findViewById returns the same view objects, so text and
	 * visibility set earlier survive.
	 */
	private TextView membershipDetailsTitleLabel;
	private TextView membershipInfo;
	private TextView membershipWarningLabel;

	private TextView benefitsTitleLabel;
	private TextView benefitsDetailsTextView;
	private LinearLayout benefitsContainerView;

	private Button btnActivateMembership;
	private Button btnActivateAutoRenewal;
	private Button btnCancelRenewal;
	private Button btnCancelRefund;

	private View paymentInfoContainerView;
	private View paymentSeparatorView;
	private TextView paymentMethodTitleLabel;
	private TextView paymentMethodDetailsLabel;

	private Button btnPaymentMethodConfirm;
	private Button btnPaymentMethodUpdate;
	private Button btnPaymentMethodDelete;

	private ProgressBar progressBar;

	/**
	 * Reassigned from UserUtils.hasLoginCredentials() each time loaderCallbacks creates a loader,
	 * and handed to that loader.
	 */
	private User user;
	/**
	 * First entity from the observed list; null until the observer delivers one, and set back to
	 * null when the list is null or empty or no user id above zero is known. Every prepare method
	 * checks it and takes its fallback path on null.
	 */
	private MemberInfoEntity memberInfo = null;

	/**
	 * Seeded from the intent extra; configureScreen replaces it with the status from UserUtils
	 * once member info is present, and the general layout then reads that replaced value.
	 */
	private Boolean isPaidMember;
	private String paidMembershipEndDate;
	/**
	 * Seeded from the intent, overwritten from memberInfo by the general layout and set by
	 * handleResponse after an auto-renewal change completes; initUIFallback and
	 * onAutoRenewalToggle read it.
	 */
	private Boolean paidIsAutoRenewable;
	private String paidMembershipAmountPaid;
	private String paidMembershipRenewalRate;

	/**
	 * Text of the confirmation dialog in handleMembershipAction; every path that sets actionType
	 * sets this too before the dialog opens, so the two must stay in step.
	 */
	private String confirmationText = "";


	/**
	 * Selects which request the confirmation dialog's OK button starts and, in the general layout,
	 * which of the four main buttons stays visible; the two payment-method values leave button
	 * visibility as it was.
	 */
	enum ActionType{
        CANCEL_AUTO_RENEWAL,
        ENABLE_AUTO_RENEWAL,
        ACTIVATE_MEMBERSHIP,
        UPDATE_PAYMENT_METHOD,
        DELETE_PAYMENT_METHOD,
        ADD_BENEFITS,
		CANCEL_REFUND
    }

	/**
	 * Persists across passes of the general layout; a pass that matches none of its branches keeps
	 * the previous value, which on the first pass is this initial one.
	 */
	private ActionType actionType = ActionType.ENABLE_AUTO_RENEWAL;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.membership_details);
		setTitle(R.string.myaccount_membership_details);

		// getBooleanExtra defaults to false, so a launch without extras behaves as a non-member
		// until member info arrives; the string extras may be null.
		isPaidMember = getIntent().getBooleanExtra(EXTRA_IS_PAID_MEMBER, false);
		paidMembershipEndDate = getIntent().getStringExtra(EXTRA_PAID_MEMBERSHIP_END_DATE);
		paidIsAutoRenewable = getIntent().getBooleanExtra(EXTRA_PAID_IS_AUTO_RENEWAL, false);
		paidMembershipAmountPaid = getIntent().getStringExtra(EXTRA_PAID_MEMBERSHIP_AMOUNT_PAID);
		paidMembershipRenewalRate = getIntent().getStringExtra(EXTRA_PAID_MEMBERSHIP_RENEWAL_RATE);

		// initUI must run first, because setupMemberInfoObserver can call initUIFallback
		// synchronously, and that styles and hides the bound views.
		initUI();
		setupMemberInfoObserver();
	}

	/**
	 * Binds every view and attaches click handlers; btnActivateMembership's listener is not set
	 * here but by the general layout when that button is offered. Enabling auto-renewal starts the
	 * request at once, while cancelling goes through CancelRenewalDialogFragment first.
	 */
	private void initUI() {

		membershipDetailsTitleLabel = (TextView) findViewById(R.id.tvMembershipDetailsTitle);
		membershipInfo = (TextView) findViewById(R.id.tvDescription);
		membershipWarningLabel = (TextView) findViewById(R.id.tvMembershipWarning);

		benefitsContainerView = (LinearLayout) findViewById(R.id.benefitsContainerView);
		benefitsTitleLabel = (TextView) findViewById(R.id.tvBenefitsTitle);
		benefitsDetailsTextView = (TextView) findViewById(R.id.tvBenefitsDetails);

		btnActivateMembership = (Button)findViewById(R.id.btnActivateMembership);
		btnActivateAutoRenewal = (Button) findViewById(R.id.btnActivateAutoRenewal);
		btnCancelRenewal = (Button) findViewById(R.id.btnCancelRenewal);
		btnCancelRefund = (Button) findViewById(R.id.btnCancelRefund);

		paymentInfoContainerView = findViewById(R.id.paymentSection);
		paymentSeparatorView = findViewById(R.id.paymentSeparatorView);
		paymentMethodTitleLabel = (TextView) findViewById(R.id.tvPaymentMethodTitle);
		paymentMethodDetailsLabel = (TextView) findViewById(R.id.tvPaymentDetails);

		btnPaymentMethodConfirm = (Button)findViewById(R.id.btnPaymentMethodConfirm);
		btnPaymentMethodUpdate = (Button)findViewById(R.id.btnPaymentMethodUpdate);
		btnPaymentMethodDelete = (Button)findViewById(R.id.btnPaymentMethodDelete);

		progressBar = (ProgressBar) findViewById(R.id.progress_bar);

		// Update and delete first set confirmationText and actionType and then ask for
		// confirmation; confirm and cancel-refund start their loaders immediately.
		btnPaymentMethodConfirm.setOnClickListener(view -> confirmPaymentMethodAction());
		btnPaymentMethodUpdate.setOnClickListener(view -> updatePaymentMethodAction());
		btnPaymentMethodDelete.setOnClickListener(view -> deletePaymentMethodAction());
		btnCancelRefund.setOnClickListener(view -> cancelRefund());

		btnActivateAutoRenewal.setOnClickListener(view -> enableAutoRenewal());
		btnCancelRenewal.setOnClickListener(view ->
				showCancelRenewalDialog());
	}

	@Override
	protected void onResume() {
		super.onResume();
		FirebaseEventsUtil.firebaseEventScreenView("/membership details/");

		// Reassigns the same listeners on each resume; nothing else in initUI changes what the
		// screen shows.
		initUI();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Chooses the layout. With no member info it runs the general layout, whose first step falls
	 * back to the intent-based view. Otherwise the auto-renewing layout is used only when all five
	 * conditions hold; e.g. a paid, auto-renewing member whose last payment failed gets the
	 * general layout, which shows the failed-payment text. It runs on each observer delivery and
	 * after activation or refund cancellation completes.
	 */
	private void configureScreen(){
		if (memberInfo == null) {
			prepareOldMembershipDetailsView();

		} else {

			// Replaces the intent value with the stored user status, so the condition below and
			// any later general-layout pass use the current status.
			isPaidMember = UserUtils.isPaidMember(UserUtils.getUserInfo().getUserStatus());

			if (
					isPaidMember &&
							memberInfo.paidIsAutoRenewable &&
							memberInfo.paidMembershipStatusId != PENDING_REFUND &&
							!memberInfo.isPaidMembershipLastPaymentFailed &&
							!memberInfo.isPaidMembershipLastPaymentNeedsConfirmation
			) {
				// The warning and activate button are hidden explicitly because a previous
				// general-layout pass may have shown them and views keep their state between
				// passes.
				prepareMemberPaidProfile();
				membershipWarningLabel.setVisibility(View.GONE);
				btnActivateMembership.setVisibility(View.GONE);
				prepareBenefitsSection();
				preparePaymentDetailsSection();
				// Only the cancel-renewal button remains; configureButton's outline background
				// replaces the filled one that setButtonStyle sets just before.
				setButtonsVisibility(false, false, true, false);
				setButtonStyle(btnCancelRenewal);
				// Trial memberships get their own wording for the disable button.
				String cancelRenewalButtonText =  memberInfo.isPaidTrial ?
						getString(R.string.myAccount_membership_button_trial_disableAutoRenew).toUpperCase() :
						getString(R.string.myAccount_membership_button_disableAutoRenew).toUpperCase();
				configureButton(btnCancelRenewal,cancelRenewalButtonText);

			} else {
				prepareOldMembershipDetailsView();
			}
		}
	}

	/**
	 * Picks the description template in the order free trial, paid trial, regular, and replaces
	 * its placeholders literally: {0} with the formatted end date, {1} with the renewal rate, {2}
	 * with the amount paid and {3} with a newline. A missing rate or amount becomes "--", and a
	 * placeholder absent from a template is simply left alone by replace.
	 */
	private void prepareMemberPaidProfile() {

		membershipDetailsTitleLabel.setText(getString(R.string.myAccount_membership_title));
		membershipInfo.setTextColor(getResources().getColor(R.color.black));
		// Hidden here; preparePaymentDetailsSection, which runs afterwards, sets it INVISIBLE when
		// a payment method exists, so it keeps its space without being drawn.
		paymentSeparatorView.setVisibility(View.GONE);

		String membershipInfoString = memberInfo.isPaidFreeTrial ?
				getString(R.string.myAccount_membership_paidMember_trial_autoRenew) :
				memberInfo.isPaidTrial ?
				getString(R.string.myAccount_membership_paidMember_paidTrial_autoRenew) :
				getString(R.string.myAccount_membership_paidMember_autoRenew);

		membershipInfoString = membershipInfoString
				.replace("{0}", getParsedEndDate())
				.replace("{1}", memberInfo.paidMembershipRenewalRate != null ? memberInfo.paidMembershipRenewalRate : "--")
				.replace("{2}", memberInfo.paidMembershipAmountPaid != null ? memberInfo.paidMembershipAmountPaid : "--")
				.replace("{3}", "\n");

		// The filled template is parsed as HTML, so markup in the string resource is rendered.
		setHtmlText(membershipInfo, membershipInfoString);

	}

	/**
	 * Converts dp to pixels by screen density before passing the gaps and indent to the bullet
	 * formatter; e.g. at density 2.75 the top gap is (int) 8.25 = 8 px and the indent 44 px, while
	 * the bottom gap is 0 at any density.
	 */
	private void prepareBenefitsSection() {
		benefitsContainerView.setVisibility(View.VISIBLE);
		benefitsTitleLabel.setText(getString(R.string.myAccount_membership_yourBenefits_title));
		String html = getString(R.string.myAccount_membership_yourBenefits_details);
		int textColor = ContextCompat.getColor(this, R.color.text_primary);
		float density = getResources().getDisplayMetrics().density;
		int topGap = (int) (3 * density);
		int bottomGap = (int) (0 * density);
		int indent = (int) (16 * density);
		CharSequence formattedText = HtmlBulletListFormatter.format(html, textColor, topGap, bottomGap, indent);
		benefitsDetailsTextView.setText(formattedText);
	}

	/**
	 * Payment block for the auto-renewing layout, hidden when no default payment method is stored.
	 * It shows only the update button. With a non-matching method name and a zero expiry field,
	 * the details label keeps whatever text it had before.
	 */
	private void preparePaymentDetailsSection() {

		if (memberInfo == null || !memberInfo.isPaidMembershipHasDefaultPaymentMethod) {
			paymentInfoContainerView.setVisibility(View.GONE);
			return;
		}

		paymentInfoContainerView.setVisibility(View.VISIBLE);
		paymentSeparatorView.setVisibility(View.INVISIBLE);
		btnPaymentMethodDelete.setVisibility(View.GONE);
		btnPaymentMethodUpdate.setVisibility(View.VISIBLE);
		btnPaymentMethodConfirm.setVisibility(View.GONE);

		paymentMethodTitleLabel.setText(getString(R.string.myAccount_membership_paymentMethodHeader_autoRenew));

		String cardNumber = memberInfo.paidMembershipPaymentMethodLast4Digits;
		int expirationMonth = memberInfo.paidMembershipPaymentMethodExpirationMonth;
		int expirationYear = memberInfo.paidMembershipPaymentMethodExpirationYear;
		String renewalDate = getParsedEndDate();
		String paymentMethodName = memberInfo.paidMembershipPaymentMethodPaymentMethodName;

		// The method name is compared case-insensitively, and a matching name gets a fixed message
		// without card details or icon.
		if (paymentMethodName != null && paymentMethodName.equalsIgnoreCase("paypal")) {
			paymentMethodDetailsLabel.setText(getString(R.string.myAccount_membership_paymentMethodText_paypal_autoRenew));
		} else if (expirationMonth > 0 && expirationYear > 0){
			// Expired and valid cards use different templates; isCardExpired judges expiry against
			// the current clock.
			String paymentMethodDetailsString = isCardExpired(expirationYear, expirationMonth) ?
					getString(R.string.myAccount_membership_paymentMethodText_autoRenew_expired) :
					getString(R.string.myAccount_membership_paymentMethodText_autoRenew);

			// The named placeholders are replaced literally; missing last four digits show as four
			// bullet characters, and {CardIcon} is swapped for the card drawable afterwards.
			paymentMethodDetailsString = paymentMethodDetailsString
					.replace("{RenewalDate}", renewalDate)
					.replace("{Last4Digits}", cardNumber == null ? "\u2022\u2022\u2022\u2022" : cardNumber)
					.replace("{ExpirationMonth}", String.valueOf(expirationMonth))
					.replace("{ExpirationYear}", String.valueOf(expirationYear));

			SpannableString spannableString = replaceCardWithImage(paymentMethodDetailsString, "{CardIcon}", prepareCardImage());
			paymentMethodDetailsLabel.setText(spannableString);
		}

		// The update button is configured even when neither text branch ran.
		String updatePaymentButtonText = getString(R.string.myAccount_membership_button_paymentMethodUpdate).toUpperCase();
		configureButton(btnPaymentMethodUpdate, updatePaymentButtonText);
	}

	/**
	 * General layout in three steps: description and main buttons, hiding the benefits block, then
	 * the payment block. Each step checks memberInfo itself, so the sequence also works when it is
	 * null.
	 */
	private void prepareOldMembershipDetailsView() {

		prepareMembershipDetailsSectionOld();
		prepareDisabledAutoRenewalView();
		preparePaymentSection();
	}

	/**
	 * Clears the benefits text as well as hiding it, so a later auto-renewing pass always refills
	 * it from resources.
	 */
	private void prepareDisabledAutoRenewalView() {
		benefitsContainerView.setVisibility(View.GONE);
		benefitsTitleLabel.setText(null);
		benefitsDetailsTextView.setText(null);

	}

	/**
	 * Builds the description, warning and main button for every member state the auto-renewing
	 * layout does not cover, and sets actionType and confirmationText for the dialog. With no
	 * member info it hands over to initUIFallback.
	 */
	private void prepareMembershipDetailsSectionOld() {

		if (memberInfo == null) {
			initUIFallback();
			return;
		}

		// Copies the stored flag so initUIFallback and onAutoRenewalToggle see the same value this
		// layout shows.
		paidIsAutoRenewable = memberInfo.paidIsAutoRenewable;
		User userInfo = UserUtils.getUserInfo();

		membershipDetailsTitleLabel.setText(getString(R.string.myaccount_membership_details));

		// All four main buttons get the filled style here; the actionType switch below decides
		// which one is visible.
		setButtonStyle(btnActivateMembership);
		setButtonStyle(btnActivateAutoRenewal);
		setButtonStyle(btnCancelRenewal);
		setButtonStyle(btnCancelRefund);

		int textColorRes = R.color.black;
		String message;
		boolean hasError = false;

		// A non-member, or a member whose last payment failed, gets the inactive text in red if
		// they held a paid membership before, an empty text if they are still paid, and otherwise
		// the no-membership text. A current member gets the pending-refund text, or one of four
		// templates chosen by the trial and auto-renew flags.
		if (!isPaidMember || memberInfo.isPaidMembershipLastPaymentFailed) {
			if (memberInfo.isPastPaidMember) {
				hasError = true;
				message = String.format(getString(R.string.myAccount_membership_paidMember_inactive), getParsedEndDate());
			} else if (isPaidMember) {
				message = "";
			} else {
				message = getString(R.string.myAccount_membership_noMembership);
			}
		} else {
			if (memberInfo.paidMembershipStatusId == PENDING_REFUND) {
				message = String.format(getString(R.string.myAccount_membership_paidMember_pendingRefund), getParsedEndDate(), "\n\n");
			} else {
				message = memberInfo.isPaidTrial ?
						((memberInfo.paidIsAutoRenewable) ?
								getString(R.string.myAccount_membership_paidMember_trial_autoRenew) : getString(R.string.myAccount_membership_paidMember_trial_notAutoRenew))
						: ((memberInfo.paidIsAutoRenewable) ?
						getString((R.string.myAccount_membership_paidMember_autoRenew)) :
						getString((R.string.myAccount_membership_paidMember_notAutoRenew)));

				// Here {0} becomes the formatted end date, {1} two HTML line breaks and {2} the
				// renewal rate or "--".
				message = message
						.replace("{0}", getParsedEndDate())
						.replace("{1}", "<br/><br/>")
						.replace("{2}", memberInfo.paidMembershipRenewalRate != null ? memberInfo.paidMembershipRenewalRate : "--");
			}
		}

		// Offers activation to anyone not paid and to past members whose last payment failed.
		// ACTIVATE_MEMBERSHIP needs a non-null, non-zero paidMembershipTzLocale equal to the
		// user's value plus a default payment method. Otherwise ADD_BENEFITS opens the signup
		// page; a null userInfo compares against null and so always lands there.
		if ((!isPaidMember || memberInfo.isPaidMembershipLastPaymentFailed) && (memberInfo.isPastPaidMember || !isPaidMember)) {
			if (memberInfo.paidMembershipTzLocale != null && memberInfo.paidMembershipTzLocale != 0
					&& memberInfo.isPaidMembershipHasDefaultPaymentMethod
					&& memberInfo.paidMembershipTzLocale.equals(userInfo != null ? userInfo.getPaidMembershipTzlocale() : null)) {
				actionType = ActionType.ACTIVATE_MEMBERSHIP;
			} else {
				actionType = ActionType.ADD_BENEFITS;
			}

			confirmationText = getString(R.string.myAccount_membership_activate_confirmationText);

			btnActivateMembership.setText(getString(R.string.myAccount_membership_button_activateMembership).toUpperCase());
			btnActivateMembership.setOnClickListener(view -> handleMembershipAction());
			// The warning appears only when user info is available; its {1} placeholder takes the
			// renewal rate or "--".
			if (userInfo != null) {
				String warningMessage = getString(R.string.myAccount_membership_activateMembership)
						.replace("{1}", memberInfo.paidMembershipRenewalRate != null ? memberInfo.paidMembershipRenewalRate : "--");
				membershipWarningLabel.setText(warningMessage);
				membershipWarningLabel.setTextColor(getResources().getColor(R.color.black));
				membershipWarningLabel.setVisibility(View.VISIBLE);
			}
		}

		// This block and the one above are mutually exclusive. A paid member whose last payment
		// failed and who is not a past member matches neither, so actionType keeps its earlier
		// value.
		if (isPaidMember && !memberInfo.isPaidMembershipLastPaymentFailed) {
			// Cancelling the refund needs both ids to be nonzero because AsyncCancelRefund sends
			// them to the server. A pending refund without them falls through to the auto-renewal
			// branches.
			if (memberInfo.paidMembershipStatusId == PENDING_REFUND &&
					memberInfo.membershipPurchaseId != 0 &&
					memberInfo.refundQueueId != 0) {

				confirmationText = getString(R.string.manageMembership_cancelRefund_confirmationText);
				btnCancelRefund.setText(getString(R.string.myAccount_membership_button_cancelRefund).toUpperCase());
				actionType = ActionType.CANCEL_REFUND;

			} else if (memberInfo.paidIsAutoRenewable) {
				String cancelBtnText = memberInfo.isPaidTrial
						? getString(R.string.myAccount_membership_button_trial_disableAutoRenew)
						: getString(R.string.myAccount_membership_button_disableAutoRenew);

				btnCancelRenewal.setText(cancelBtnText.toUpperCase());
				btnCancelRenewal.setClickable(true);
				confirmationText = getString(R.string.myAccount_membership_disableAutoRenew_confirmationText);
				actionType = ActionType.CANCEL_AUTO_RENEWAL;
			} else {
				String enableBtnText = memberInfo.isPaidTrial
						? getString(R.string.myAccount_membership_button_trial_enableAutoRenew)
						: getString(R.string.myAccount_membership_button_enableAutoRenew);

				btnActivateAutoRenewal.setText(enableBtnText.toUpperCase());

				confirmationText = getString(R.string.myAccount_membership_enableAutoRenew_confirmationText);
				actionType = ActionType.ENABLE_AUTO_RENEWAL;
			}
		}

		// Maps the chosen action to the single visible main button; e.g. CANCEL_AUTO_RENEWAL
		// leaves only btnCancelRenewal. The two payment actions change nothing, so the buttons
		// keep whatever visibility they had.
		switch (actionType) {
			case CANCEL_AUTO_RENEWAL:
				setButtonsVisibility(false, false, true, false);
				break;
			case ENABLE_AUTO_RENEWAL:
				setButtonsVisibility(false, true, false, false);
				break;
			case ACTIVATE_MEMBERSHIP:
			case ADD_BENEFITS:
				setButtonsVisibility(true, false, false, false);
				break;
			case CANCEL_REFUND:
				setButtonsVisibility(false, false, false, true);
				break;
			case UPDATE_PAYMENT_METHOD:
			case DELETE_PAYMENT_METHOD:
				break;
		}

		// Red is used only for the past-member inactive message.
		if (hasError) {
			textColorRes = R.color.text_red;
		}

		membershipInfo.setTextColor(getResources().getColor(textColorRes));
		setHtmlText(membershipInfo, message);
	}

	/**
	 * Payment block for the general layout, hidden without a default payment method. Card details
	 * are formatted into the failed-payment template when the last payment failed and into the
	 * normal one otherwise, with {Card} turned into the icon. When an expiry field is zero, only a
	 * matching method name gets text.
	 */
	private void preparePaymentSection() {

		if (memberInfo == null || !memberInfo.isPaidMembershipHasDefaultPaymentMethod) {
			paymentInfoContainerView.setVisibility(View.GONE);
			return;
		}

		paymentInfoContainerView.setVisibility(View.VISIBLE);
		paymentSeparatorView.setVisibility(View.VISIBLE);
		btnPaymentMethodUpdate.setVisibility(View.GONE);
		btnPaymentMethodDelete.setVisibility(View.GONE);

		String cardNumber = memberInfo.paidMembershipPaymentMethodLast4Digits;
		int expirationMonth = memberInfo.paidMembershipPaymentMethodExpirationMonth;
		int expirationYear = memberInfo.paidMembershipPaymentMethodExpirationYear;

		String paymentMethodTitleString = getString(R.string.myAccount_membership_paymentMethodHeader);
		paymentMethodTitleLabel.setText(paymentMethodTitleString);

		if (expirationMonth == 0 || expirationYear == 0) {
			if (memberInfo.paidMembershipPaymentMethodPaymentMethodName != null && memberInfo.paidMembershipPaymentMethodPaymentMethodName.equalsIgnoreCase("paypal")) {
				paymentMethodDetailsLabel.setText(getString(R.string.myAccount_membership_paymentMethodText_paypal));
			}
		} else {

			String paymentMethodTextRaw = memberInfo.isPaidMembershipLastPaymentFailed ?
					getString(R.string.myAccount_membership_paymentMethodText_paymentFailedText) :
					getString(R.string.myAccount_membership_paymentMethodText);

			// String.format fills the template's specifiers in order with the last four digits,
			// then month and year as strings.
			String paymentMethodText = String.format(
					paymentMethodTextRaw,
					cardNumber,
					String.valueOf(expirationMonth),
					String.valueOf(expirationYear));

			SpannableString spannableString = replaceCardWithImage(paymentMethodText, "{Card}", prepareCardImage());
			paymentMethodDetailsLabel.setText(spannableString);
		}

		// Checked after the card text so the confirmation message replaces it.
		if (memberInfo.isPaidMembershipLastPaymentNeedsConfirmation) {

			paymentMethodDetailsLabel.setText(getString(R.string.myAccount_membership_paymentNeedsConfirmationText));

			String confirmPaymentButtonText = getString(R.string.myAccount_membership_button_confirmPayment).toUpperCase();
			configureButton(btnPaymentMethodConfirm, confirmPaymentButtonText);

			btnPaymentMethodConfirm.setVisibility(View.VISIBLE);
		} else {
			btnPaymentMethodConfirm.setVisibility(View.GONE);
		}

		// Paid members can update the payment method, and can also delete it only while auto-renew
		// is off.
		if (isPaidMember) {

			String updatePaymentButtonText = getString(R.string.myAccount_membership_button_paymentMethodUpdate).toUpperCase();
			configureButton(btnPaymentMethodUpdate, updatePaymentButtonText);

			btnPaymentMethodUpdate.setVisibility(View.VISIBLE);

			if (!memberInfo.paidIsAutoRenewable) {

				String deletePaymentButtonText = getString(R.string.myAccount_membership_button_paymentMethodDelete).toUpperCase();
				configureButton(btnPaymentMethodDelete, deletePaymentButtonText);

				btnPaymentMethodDelete.setVisibility(View.VISIBLE);
			} else {
				btnPaymentMethodDelete.setVisibility(View.GONE);
			}

		}

	}

	/**
	 * Attaches to the member-info LiveData held by a view model scoped to this activity, which
	 * ViewModelProvider keeps across configuration changes. Each delivery reconfigures the screen
	 * from the first entity, or falls back to the intent view. Any exception during setup, or a
	 * null getActivity(), also leads to the fallback. Observing with this activity as lifecycle
	 * owner limits deliveries to while it is started.
	 */
	private void setupMemberInfoObserver() {
		if (getActivity() != null) {
			try {
				MemberInfoViewModel.Factory factory = new MemberInfoViewModel.Factory(getActivity().getApplication());
				final MemberInfoViewModel model = new ViewModelProvider(this, factory).get(MemberInfoViewModel.class);
				model.getmObservableMemberInfo().observe(this, new Observer<List<MemberInfoEntity>>() {
					@Override
					public void onChanged(List<MemberInfoEntity> memberInfoEntities) {
						int userId = UserUtils.getUserId();
						// A missing user id (zero or negative) is treated the same as an empty
						// list.
						if (memberInfoEntities == null || memberInfoEntities.isEmpty() || userId <= 0) {
							memberInfo = null;
							initUIFallback();
							return;
						} else {
							// Only the first entity is used; further entries are ignored.
							memberInfo = memberInfoEntities.get(0);
							configureScreen();
						}
					}
				});
			} catch (Exception e) {
				initUIFallback();
			}
		} else {
			initUIFallback();
		}
	}

	/**
	 * View built from intent extras alone: it hides benefits and the warning and gives the main
	 * buttons their filled style. For paid members it fills the description from the auto-renew or
	 * non-renew template with the formatted end date and renewal rate, then shows the enable or
	 * cancel button by the flag. For non-members the description and button visibility are left as
	 * they are.
	 */
	private void initUIFallback() {
		setButtonStyle(btnActivateMembership);
		setButtonStyle(btnActivateAutoRenewal);
		setButtonStyle(btnCancelRenewal);
		setButtonStyle(btnCancelRefund);

		benefitsContainerView.setVisibility(View.GONE);
		membershipWarningLabel.setVisibility(View.GONE);

		if (isPaidMember) {
			String strProperty = getParsedDateFromIntent();
			String message = String.format(getResources().getString(paidIsAutoRenewable ? R.string.myaccount_membership_details_description_auto_renew : R.string.myaccount_membership_details_description_not_auto_renew), strProperty,
					paidMembershipRenewalRate);

			setHtmlText(membershipInfo, message);
			btnActivateAutoRenewal.setVisibility(paidIsAutoRenewable ? View.GONE : View.VISIBLE);
			btnCancelRenewal.setVisibility(paidIsAutoRenewable ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Reformats the intent end date from the fixed input pattern into the country's date pattern.
	 * It returns "--" when the value is null or cannot be parsed. parse reads from the start of
	 * the string and ignores trailing text, so a suffix after the seconds does not stop parsing.
	 */
	private String getParsedDateFromIntent() {
		if (paidMembershipEndDate == null) {
			return "--";
		}


		SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
		SimpleDateFormat outputFormat = new SimpleDateFormat(CountryUtils.getDateFormatByCountry(CountryUtils.getLocale()), Locale.getDefault());

		try {
			Date date = inputFormat.parse(paidMembershipEndDate);
			return date != null ? outputFormat.format(date) : "--";
		} catch (ParseException e) {
			e.printStackTrace();
			return "--";
		}
	}

	/**
	 * Each call sets all four main buttons: those passed true become visible and the rest become
	 * GONE.
	 */
	private void setButtonsVisibility(Boolean activateMembership, Boolean activateAutoRenewal, Boolean cancelRenewal, Boolean cancelRefund) {
		btnActivateMembership.setVisibility(activateMembership ? View.VISIBLE : View.GONE);
		btnActivateAutoRenewal.setVisibility(activateAutoRenewal ? View.VISIBLE : View.GONE);
		btnCancelRenewal.setVisibility(cancelRenewal ? View.VISIBLE : View.GONE);
		btnCancelRefund.setVisibility(cancelRefund ? View.VISIBLE : View.GONE);
	}

	/**
	 * Same conversion as getParsedDateFromIntent, but for the stored end date; a stored "--"
	 * counts as missing, as does a null entity.
	 */
	private String getParsedEndDate() {

		if (memberInfo == null ||
				memberInfo.paidMembershipEndDate == null ||
				memberInfo.paidMembershipEndDate.equals("--")
		) {
			return "--";
		}

		SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
		SimpleDateFormat outputFormat = new SimpleDateFormat(CountryUtils.getDateFormatByCountry(CountryUtils.getLocale()), Locale.getDefault());

		try {
			Date date = inputFormat.parse(memberInfo.paidMembershipEndDate);
			return date != null ? outputFormat.format(date) : "--";
		} catch (ParseException e) {
			e.printStackTrace();
			return "--";
		}
	}

	/**
	 * Parses the year and the zero-padded month (3 becomes "03") as midnight on the first of that
	 * month in the default time zone, then adds one month. The card counts as expired only once
	 * the current time is past that instant; e.g. month 12 stays valid until the start of the
	 * following January. A parse failure counts as not expired.
	 */
	private boolean isCardExpired(int year, int month) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
			Date expiryDate = sdf.parse(year + "-" + String.format(Locale.getDefault(), "%02d", month));

			if (expiryDate != null) {
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(expiryDate);

				// the card stays valid through its whole expiration month
				calendar.add(Calendar.MONTH, 1);
				Date nextMonthDate = calendar.getTime();


				return new Date().after(nextMonthDate);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Filled rounded rectangle in text_blue; the corner radius of 64 is in raw pixels and is not
	 * scaled by density. A new drawable is built for each button.
	 */
	private void setButtonStyle(Button button) {
		GradientDrawable background = new GradientDrawable();

		background.setShape(GradientDrawable.RECTANGLE);

		int solidColor = ContextCompat.getColor(button.getContext(), R.color.text_blue);
		background.setColor(solidColor);

		float cornerRadius = 64f;
		background.setCornerRadius(cornerRadius);

		button.setBackground(background);
	}

	/**
	 * Outlined style with a transparent fill, a 1 dp stroke and 20 dp corners, converted by
	 * density; e.g. density 3 gives a 3 px stroke and a 60 px radius. It replaces any background
	 * set earlier by setButtonStyle.
	 */
	private void configureButton(Button button, String text) {
		button.setText(text);
		button.setTextColor(getResources().getColor(R.color.transparent80_text_blue));

		GradientDrawable background = new GradientDrawable();

		background.setCornerRadius(20 * getResources().getDisplayMetrics().density);

		background.setStroke(
				(int) (1 * getResources().getDisplayMetrics().density),
				getResources().getColor(R.color.transparent80_text_blue)
		);

		background.setColor(Color.TRANSPARENT);

		button.setBackground(background);
	}

	/**
	 * Splits the text on the literal tag (Pattern.quote stops braces being read as regex) and puts
	 * the drawable, scaled to the label's text size, on one space between the first two pieces,
	 * followed by another space. A tag at the very end yields no icon, because String.split drops
	 * trailing empty pieces.
	 */
	private SpannableString replaceCardWithImage(String text, String tag, Drawable image) {
		// With no text, tag or details label, it returns the text unchanged, or an empty string
		// for null text.
		if (text == null || tag == null || paymentMethodDetailsLabel == null) {
			return new SpannableString(text == null ? "" : text);
		}

		String[] parts = text.split(Pattern.quote(tag));
		SpannableStringBuilder builder = new SpannableStringBuilder();

		if (parts.length > 0) {
			builder.append(parts[0]);
		}

		if (parts.length > 1 && image != null) {
			int width = image.getIntrinsicWidth();
			int height = image.getIntrinsicHeight();

			// A drawable without a positive intrinsic size, such as one reporting -1, gets no
			// icon, but the remaining text is still appended.
			if (height > 0 && width > 0) {
				float textHeight = paymentMethodDetailsLabel.getTextSize();
				int scaledHeight = (int) textHeight;
				// Keeps the aspect ratio; e.g. a 48x32 px icon next to 42 px text becomes 63x42
				// px.
				int scaledWidth = (int) (scaledHeight * ((float) width / (float) height));

				image.setBounds(0, 0, scaledWidth, scaledHeight);
				// shifts the icon up so it lines up with the surrounding text
				int verticalOffset = (int) (3 * getResources().getDisplayMetrics().density);

				ImageSpan span = new ImageSpan(image, ImageSpan.ALIGN_BASELINE) {
					@Override
					public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
						if (fm != null) {
							fm.ascent -= verticalOffset;
							fm.descent -= verticalOffset;
							fm.top -= verticalOffset;
							fm.bottom -= verticalOffset;
						}
						return super.getSize(paint, text, start, end, fm);
					}

					@Override
					public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
						canvas.save();
						// Moving the canvas up before the base draw raises the icon, and
						// save/restore keeps the shift from affecting anything drawn after this
						// span.
						canvas.translate(0, -verticalOffset);
						super.draw(canvas, text, start, end, x, top, y, bottom, paint);
						canvas.restore();
					}
				};

				builder.append(" ");
				// The span covers exactly the one space just appended; EXCLUSIVE_EXCLUSIVE keeps
				// it from spreading onto text added afterwards.
				builder.setSpan(span, builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.append(" ");
			}

			// Remaining pieces are joined without the tag, so when the tag appears several times
			// only the first becomes an icon and the rest are removed.
			for (int i = 1; i < parts.length; i++) {
				builder.append(parts[i]);
			}
		}

		return new SpannableString(builder);
	}

	/**
	 * Uses the default card icon when no method name is stored or it is "--"; otherwise ImageUtils
	 * maps the lower-cased name to a drawable id.
	 */
	private Drawable prepareCardImage() {

		if (memberInfo == null || memberInfo.paidMembershipPaymentMethodPaymentMethodName == null || memberInfo.paidMembershipPaymentMethodPaymentMethodName.equals("--")) {
			return ContextCompat.getDrawable(MembershipDetailsActivity.this, R.drawable.icon_credit_card_default);
		}

		return ContextCompat.getDrawable(MembershipDetailsActivity.this, ImageUtils.getCardIconByName(memberInfo.paidMembershipPaymentMethodPaymentMethodName.toLowerCase()));
	}

	/**
	 * Renders HTML into the view; a null view or null text leaves the current text in place. The
	 * legacy mode on API 24 and above matches what the older single-argument call produces.
	 */
	private void setHtmlText(TextView textView, String htmlText) {
		if (textView == null || htmlText == null) {
			return;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			textView.setText(Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY));
		} else {
			@SuppressWarnings("deprecation")
			Spanned result = Html.fromHtml(htmlText);
			textView.setText(result);
		}

	}

	/**
	 * Outside the US, activation and signup are blocked with an overlay instead of a dialog.
	 * Otherwise it asks for confirmation with confirmationText, and OK runs the action actionType
	 * holds at the moment of the tap, not when the dialog opened. Cancel does nothing, so callers
	 * must set both fields first, as the update and delete handlers do.
	 */
	private void handleMembershipAction() {

		if (!CountryUtils.isUs() && (actionType == ActionType.ADD_BENEFITS || actionType == ActionType.ACTIVATE_MEMBERSHIP)) {
			showMemberUpdateLockDialog();
			return;
		}

		new AlertDialog.Builder(this)
				.setMessage(confirmationText)
				.setPositiveButton(android.R.string.ok, (dialog, which) -> {
					switch (actionType){
                        case CANCEL_AUTO_RENEWAL:
                            cancelAutoRenewal();
                            break;
                        case ENABLE_AUTO_RENEWAL:
                            enableAutoRenewal();
                            break;
                        case ACTIVATE_MEMBERSHIP:
                            activateMembership();
                            break;
                        case UPDATE_PAYMENT_METHOD:
                            updatePaymentMethod();
                            break;
                        case DELETE_PAYMENT_METHOD:
                            deletePaymentMethod();
                            break;
                        case ADD_BENEFITS:
                            addBenefits();
                            break;
						case CANCEL_REFUND:
							cancelRefund();
							break;
                    }
				})
				.setNegativeButton(android.R.string.cancel, null).show();
	}

	/**
	 * Runs without a dialog; the button stays unclickable until onLoadFinished for this id
	 * re-enables it.
	 */
	private void confirmPaymentMethodAction() {
		progressBar.setVisibility(View.VISIBLE);
		btnPaymentMethodConfirm.setClickable(false);
		LoaderManager.getInstance(getActivity()).restartLoader(CONFIRM_PAYMENT_METHOD_LOADER_ID, null, this.loaderCallbacks);
	}

	private void updatePaymentMethodAction() {
		confirmationText = getString(R.string.myAccount_membership_changePaymentMethodText);
		actionType = ActionType.UPDATE_PAYMENT_METHOD;
		handleMembershipAction();
	}

	private void deletePaymentMethodAction() {
		// Bullets are used only when there is no entity at all; the stored last-four value is
		// passed to the format as it is.
		String last4Digits = this.memberInfo != null ? memberInfo.paidMembershipPaymentMethodLast4Digits : "\u2022\u2022\u2022\u2022";
		confirmationText = String.format(getString(R.string.myAccount_membership_deletePaymentMethodText), last4Digits);
		actionType = ActionType.DELETE_PAYMENT_METHOD;
		handleMembershipAction();
	}

	/**
	 * Reached directly from btnCancelRefund and through the CANCEL_REFUND dialog branch.
	 * AsyncCancelRefund reads ids from memberInfo, so memberInfo must be non-null by this point.
	 */
	private void cancelRefund() {
		progressBar.setVisibility(View.VISIBLE);
		btnCancelRefund.setClickable(false);
		LoaderManager.getInstance(getActivity()).restartLoader(CANCEL_REFUND_LOADER_ID, null, loaderCallbacks);
	}

	/**
	 * Progress is shown and the button disabled before restartLoader, so taps during the request
	 * are ignored; onLoadFinished undoes both for this id.
	 */
	private void cancelAutoRenewal() {
		progressBar.setVisibility(View.VISIBLE);
		LoaderManager loaderManager = LoaderManager.getInstance(getActivity());

		btnCancelRenewal.setClickable(false);
		loaderManager.restartLoader(PM_CANCEL_AUTO_RENEW_LOADER_ID, null, loaderCallbacks);
	}

	/**
	 * Mirrors cancelAutoRenewal with the enable button and loader id.
	 */
	private void enableAutoRenewal() {
		progressBar.setVisibility(View.VISIBLE);
		LoaderManager loaderManager = LoaderManager.getInstance(getActivity());

		btnActivateAutoRenewal.setClickable(false);
		loaderManager.restartLoader(PM_ENABLE_AUTO_RENEW_LOADER_ID, null, loaderCallbacks);
	}

	private void activateMembership() {
		progressBar.setVisibility(View.VISIBLE);
		btnActivateMembership.setClickable(false);
		LoaderManager.getInstance(getActivity()).restartLoader(PM_ACTIVATE_MEMBERSHIP_LOADER_ID, null, loaderCallbacks);
	}

	/**
	 * Opens the signup URL from ServiceManager through ACTION_VIEW; no server request is made
	 * here, so no progress or button locking is needed.
	 */
	private void addBenefits() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ServiceManager.getAppSignupUrl(""))));
	}

	/**
	 * Shows an overlay defined in the layout, which hides again on a tap either on the overlay
	 * itself or on the close button. Returns without effect when the layout has no overlay.
	 */
	private void showMemberUpdateLockDialog() {

		View alertOverlay = findViewById(R.id.alertOverlay);
		ImageView closeButton = findViewById(R.id.closeButton);

		if (alertOverlay == null) {
			return;
		}

		alertOverlay.setVisibility(View.VISIBLE);
		closeButton.setVisibility(View.VISIBLE);

		alertOverlay.setOnClickListener(v -> alertOverlay.setVisibility(View.GONE));
		closeButton.setOnClickListener(v -> alertOverlay.setVisibility(View.GONE));
	}

	private void updatePaymentMethod() {
		progressBar.setVisibility(View.VISIBLE);
		btnPaymentMethodUpdate.setClickable(false);
		LoaderManager.getInstance(getActivity()).restartLoader(UPDATE_PAYMENT_METHOD_LOADER_ID, null, this.loaderCallbacks);
	}

	private void deletePaymentMethod() {
		progressBar.setVisibility(View.VISIBLE);
		btnPaymentMethodDelete.setClickable(false);
		LoaderManager.getInstance(getActivity()).restartLoader(DELETE_PAYMENT_METHOD_LOADER_ID, null, this.loaderCallbacks);
	}

	/**
	 * Starts the cancel request while paidIsAutoRenewable is true and the enable request
	 * otherwise, locking the matching button.
	 */
	private void onAutoRenewalToggle() {
		progressBar.setVisibility(View.VISIBLE);
		LoaderManager loaderManager = LoaderManager.getInstance(getActivity());
		if (paidIsAutoRenewable) {
			btnCancelRenewal.setClickable(false);
			loaderManager.restartLoader(PM_CANCEL_AUTO_RENEW_LOADER_ID, null, this.loaderCallbacks);
		} else {
			btnActivateAutoRenewal.setClickable(false);
			loaderManager.restartLoader(PM_ENABLE_AUTO_RENEW_LOADER_ID, null, this.loaderCallbacks);
		}
	}

	/**
	 * Confirming in the dialog cancels auto-renewal at once; asking for reasons first loads the
	 * cancellation survey.
	 */
	private void showCancelRenewalDialog() {
		CancelRenewalDialogFragment dialog = CancelRenewalDialogFragment.newInstance();
		dialog.setListener(new CancelRenewalDialogFragment.CancelRenewalListener() {
			@Override
			public void onCancelRenewalConfirmed() {
				cancelAutoRenewal();
			}

			@Override
			public void onShowReasonsRequested() {
				loadReasonsAndShowDialog();
			}
		});
		dialog.show(getSupportFragmentManager(), "cancel_renewal_dialog");
	}

	/**
	 * Keeps the cancel button locked while the survey loads; reasonsPreloadCallbacks unlocks it
	 * when loading ends.
	 */
	private void loadReasonsAndShowDialog() {
		progressBar.setVisibility(View.VISIBLE);
		btnCancelRenewal.setClickable(false);
		LoaderManager.getInstance(getActivity()).restartLoader(PM_GET_CANCELLATION_REASONS_LOADER_ID, null, reasonsPreloadCallbacks);
	}

	/**
	 * On STATUS_OK it treats the payload data as a Questionnaire and shows the reasons dialog with
	 * its survey list. Any other status, maintenance included, shows the error dialog with -90
	 * when online and 0 otherwise.
	 */
	private final LoaderManager.LoaderCallbacks<LoaderPayload> reasonsPreloadCallbacks =
			new LoaderManager.LoaderCallbacks<LoaderPayload>() {
				@Override
				public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
					return new CancelRenewalReasonsDialogFragment.AsyncGetCancellationReasons(getContext(), getCountryId());
				}

				@Override
				public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload payload) {
					progressBar.setVisibility(View.GONE);
					btnCancelRenewal.setClickable(true);
					if (payload.getStatus() == LoaderPayload.STATUS_OK) {
						Questionnaire q = (Questionnaire) payload.getData();
						CancelRenewalReasonsDialogFragment dialog = CancelRenewalReasonsDialogFragment.newInstance(q.getSurveyList());
						dialog.setListener((reason, details) -> {
							// A null reason submits nothing, and the button stays as it is.
							if (reason == null) return;
							progressBar.setVisibility(View.VISIBLE);
							btnCancelRenewal.setClickable(false);
							// Each submission passes a freshly built callbacks object that carries
							// the chosen reason and details; restarting replaces any submission
							// still running.
							LoaderManager.getInstance(getActivity()).restartLoader(LoaderIds.ASYNC_SUBMIT_CANCELLATION_REASON, null, buildSubmitCallbacks(reason, details));
						});
						dialog.show(getSupportFragmentManager(), "cancel_renewal_reasons");
					} else {
						new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0)
								.show(getSupportFragmentManager(), "dialog_error");
					}
				}

				@Override
				public void onLoaderReset(Loader<LoaderPayload> loader) {}
			};

	/**
	 * Captures the reason and details for the submit loader. onLoadFinished only hides progress
	 * and re-enables the cancel button, whatever status comes back.
	 */
	private LoaderManager.LoaderCallbacks<LoaderPayload> buildSubmitCallbacks(SurveyItem reason, String details) {
		return new LoaderManager.LoaderCallbacks<LoaderPayload>() {
			@Override
			public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
				// reason.getId() is read when the loader is created; reason cannot be null here
				// because the listener returns early on null.
				User user = UserUtils.hasLoginCredentials();
				return new CancelRenewalReasonsDialogFragment.AsyncSubmitCancellationReason(getContext(), user, reason.getId(), details, getCountryId());
			}

			@Override
			public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload payload) {
				progressBar.setVisibility(View.GONE);
				btnCancelRenewal.setClickable(true);
			}

			@Override
			public void onLoaderReset(Loader<LoaderPayload> loader) {}
		};
	}

	/**
	 * Shared by the seven action loaders. onCreateLoader refreshes the user field first, then
	 * picks the loader class by id, returning null for unknown ids.
	 */
	private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {
		@Override
		public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
			user = UserUtils.hasLoginCredentials();
			switch (id) {
				case PM_ACTIVATE_MEMBERSHIP_LOADER_ID:
					return new AsyncActivateMembership(getContext(), user, getCountryId());
				case PM_ENABLE_AUTO_RENEW_LOADER_ID:
					return new AsyncEnablePMAutoRenewal(getContext(), user, getCountryId());
				case PM_CANCEL_AUTO_RENEW_LOADER_ID:
					return new AsyncDisablePMAutoRenewal(getContext(), user, getCountryId());
				case CANCEL_REFUND_LOADER_ID:
					// Passes the current memberInfo reference; the loader reads its ids later on
					// the background thread.
					return new AsyncCancelRefund(getContext(), user, memberInfo, getCountryId());
				case CONFIRM_PAYMENT_METHOD_LOADER_ID:
					return new AsyncConfirmPaymentMethod(getContext(), user, getCountryId());
				case UPDATE_PAYMENT_METHOD_LOADER_ID:
					return new AsyncUpdatePaymentMethod(getContext(), user, getCountryId());
				case DELETE_PAYMENT_METHOD_LOADER_ID:
					return new AsyncDeletePaymentMethod(getContext(), user, getCountryId());
				default:
					return null;
			}
		}

		@Override
		public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload payload) {
			// Progress is hidden for every id; each case then re-enables the button that started
			// its request.
			progressBar.setVisibility(View.GONE);
			switch (loader.getId()) {
				case CONFIRM_PAYMENT_METHOD_LOADER_ID:
					btnPaymentMethodConfirm.setClickable(true);
					handleResponse(payload, CONFIRM_PAYMENT_METHOD_LOADER_ID);
					break;
				case UPDATE_PAYMENT_METHOD_LOADER_ID:
					btnPaymentMethodUpdate.setClickable(true);
					// A successful update may return a checkout link. The raw HTTP body is parsed
					// as JSON and its "cu" string opened only when the aux data is a successful
					// GeneralResponse. optString with a null fallback gives null for a missing
					// key, which openPaymentPage ignores, and a parse failure shows the error
					// dialog.
					if (payload.getStatus() == LoaderPayload.STATUS_OK) {
						// Tells the launching activity that a request finished with STATUS_OK.
						setResult(RESULT_OK);

						CollectedData checkoutUrlData = (CollectedData) payload.getData();

						if (checkoutUrlData != null) {

							Object aux = checkoutUrlData.getAuxData();

							if (aux instanceof GeneralResponse && ((GeneralResponse) aux).getSuc()) {
								String rawResponse = checkoutUrlData.getHttpResponse();
								if (rawResponse != null && !rawResponse.isEmpty()) {
									try {
										JSONObject json = new JSONObject(rawResponse);
										String url = json.optString("cu", null);
										openPaymentPage(url);
									} catch (Exception e) {
										new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0).show(getSupportFragmentManager(), "dialog_error");
									}
								}
							}
						}
					} else {
						handleResponse(payload, UPDATE_PAYMENT_METHOD_LOADER_ID);
					}
					break;
				case DELETE_PAYMENT_METHOD_LOADER_ID:
					btnPaymentMethodDelete.setClickable(true);
					handleResponse(payload, DELETE_PAYMENT_METHOD_LOADER_ID);
					break;

				case PM_ENABLE_AUTO_RENEW_LOADER_ID:
					btnActivateAutoRenewal.setClickable(true);
					handleResponse(payload, PM_ENABLE_AUTO_RENEW_LOADER_ID);
					break;

				case PM_CANCEL_AUTO_RENEW_LOADER_ID:
					btnCancelRenewal.setClickable(true);
					handleResponse(payload, PM_CANCEL_AUTO_RENEW_LOADER_ID);
					break;

				case PM_ACTIVATE_MEMBERSHIP_LOADER_ID:
					btnActivateMembership.setClickable(true);
					handleResponse(payload, PM_ACTIVATE_MEMBERSHIP_LOADER_ID);
					break;
				case CANCEL_REFUND_LOADER_ID:
					btnCancelRefund.setClickable(true);
					handleResponse(payload, CANCEL_REFUND_LOADER_ID);
					break;
			}
		}

		// On STATUS_OK it sets RESULT_OK. Auto-renewal changes only update the local flag, while
		// activation and refund cancellation rerun configureScreen with whatever memberInfo holds
		// at that moment. Maintenance and error dialogs are posted through a Handler on the main
		// thread, so each fragment transaction runs after this loader callback has returned.
		private void handleResponse(LoaderPayload payload, int loaderId) {
			if (payload.getStatus() == LoaderPayload.STATUS_OK) {
				setResult(RESULT_OK);

				if (loaderId == PM_CANCEL_AUTO_RENEW_LOADER_ID) {
					paidIsAutoRenewable = false;
				} else if (loaderId == PM_ENABLE_AUTO_RENEW_LOADER_ID) {
					paidIsAutoRenewable = true;
				} else if (loaderId == PM_ACTIVATE_MEMBERSHIP_LOADER_ID) {
					configureScreen();
				} else if (loaderId == CANCEL_REFUND_LOADER_ID) {
					configureScreen();
				}

			} else if (payload.getStatus() == LoaderPayload.STATUS_MAINTENANCE) {//maintenance
				new Handler().post(() -> {
					MaintenanceDialogFragment fragment = MaintenanceDialogFragment.getInstance();
					fragment.setLoader(loaderId);
					// show is skipped when the returned fragment is already visible, so repeated
					// failures do not stack maintenance dialogs.
					if (!fragment.isVisible()) {
						fragment.show(getSupportFragmentManager(), "maintenance_error_timeout");
					}
				});
			} else {
				new Handler().post(() -> {
					// Passes -90 when the device is online and 0 when it is offline.
					int errorCode = ConnectivityUtil.isOnline() ? -90 : 0;
					new ErrorDialogFragment(errorCode).show(getSupportFragmentManager(), "dialog_error");
				});
			}
		}

		// Opens the checkout URL through ACTION_VIEW; a null or empty URL is ignored, and a
		// failure to start an activity is only logged.
		private void openPaymentPage(String url) {
			if (url == null || url.isEmpty()) {
				return;
			}

			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(intent);
			} catch (Exception e) {
				Log.e("PaymentMethod", "Error opening checkout page", e);
			}
		}

		@Override
		public void onLoaderReset(Loader<LoaderPayload> loader) {
		}
	};

	/**
	 * The error-dialog callbacks take no action on retry, cancel or settings.
	 */
	@Override
	public void onRetryClick() {
	}

	@Override
	public void onCancelClick() {
	}

	@Override
	public void onSettingsClick() {
	}

	/**
	 * Static, so it holds no reference to the activity; everything it needs comes through the
	 * constructor. STATUS_OK means only that neither ConnectionException nor MaintenanceException
	 * occurred, not that the server reported success. The payload carries the raw response so
	 * onLoadFinished can read the checkout link.
	 */
	public static class AsyncUpdatePaymentMethod extends AsyncLoader<LoaderPayload> {

		private final User user;
		private final int countryId;

		public AsyncUpdatePaymentMethod(Context context, User user, int countryId) {
			super(context);
			this.user = user;
			this.countryId = countryId;
		}

		@Override
		public LoaderPayload loadInBackground() {
			try {
				ServiceManager sm = ServiceManager.getInstance();
				CollectedData response = sm.updatePaymentMethod(user, countryId);

				if (
						response != null &&
								response.getAuxData() instanceof GeneralResponse &&
								((GeneralResponse) response.getAuxData()).getSuc()
				) {
					// After a server success, member info is fetched again through ServiceManager
					// before returning; the result of that call is not used here.
					sm.getMemberInfo(user, countryId);
				}

				return new LoaderPayload(LoaderPayload.STATUS_OK, response);

			} catch (ConnectionException ce) {
				// Status code 150 maps to -100 and any other code to 0; maintenance always yields
				// code 1.
				int errorCode = ce.getStatusCode() == 150 ? -100 : 0;
				return new LoaderPayload(LoaderPayload.STATUS_ERROR, errorCode);

			} catch (MaintenanceException me) {
				return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
			}
		}
	}

	/**
	 * Same request pattern as AsyncUpdatePaymentMethod, applied to enabling auto-renewal; its OK
	 * payload carries no data, so onLoadFinished relies on status alone.
	 */
	public static class AsyncEnablePMAutoRenewal extends AsyncLoader<LoaderPayload> {

		private final User user;
		private final int countryId;

		public AsyncEnablePMAutoRenewal(Context context, User user, int countryId) {
			super(context);
			this.user = user;
			this.countryId = countryId;
		}

		@Override
		public LoaderPayload loadInBackground() {
			try {
				ServiceManager sm = ServiceManager.getInstance();
				CollectedData response = sm.enablePMAutoRenewal(user, countryId);

				if (
						response != null &&
								response.getAuxData() instanceof GeneralResponse &&
								((GeneralResponse) response.getAuxData()).getSuc()
				) {
					sm.getMemberInfo(user, countryId);
				}

				return new LoaderPayload(LoaderPayload.STATUS_OK);

			} catch (ConnectionException ce) {
				int errorCode = ce.getStatusCode() == 150 ? -100 : 0;
				return new LoaderPayload(LoaderPayload.STATUS_ERROR, errorCode);

			} catch (MaintenanceException me) {
				return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
			}
		}
	}

	/**
	 * Same pattern for disabling auto-renewal; handleResponse sets paidIsAutoRenewable to false
	 * after it completes with STATUS_OK.
	 */
	public static class AsyncDisablePMAutoRenewal extends AsyncLoader<LoaderPayload> {

		private final User user;
		private final int countryId;

		public AsyncDisablePMAutoRenewal(Context context, User user, int countryId) {
			super(context);
			this.user = user;
			this.countryId = countryId;
		}

		@Override
		public LoaderPayload loadInBackground() {
			try {
				ServiceManager sm = ServiceManager.getInstance();
				CollectedData response = sm.disablePMAutoRenewal(user, countryId);

				if (
						response != null &&
								response.getAuxData() instanceof GeneralResponse &&
								((GeneralResponse) response.getAuxData()).getSuc()
				) {
					sm.getMemberInfo(user, countryId);
				}

				return new LoaderPayload(LoaderPayload.STATUS_OK);

			} catch (ConnectionException ce) {
				int errorCode = ce.getStatusCode() == 150 ? -100 : 0;
				return new LoaderPayload(LoaderPayload.STATUS_ERROR, errorCode);

			} catch (MaintenanceException me) {
				return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
			}
		}
	}

	/**
	 * Same pattern for deleting the stored payment method; the OK payload carries no data.
	 */
	public static class AsyncDeletePaymentMethod extends AsyncLoader<LoaderPayload> {

		private final User user;
		private final int countryId;

		public AsyncDeletePaymentMethod(Context context, User user, int countryId) {
			super(context);
			this.user = user;
			this.countryId = countryId;
		}

		@Override
		public LoaderPayload loadInBackground() {
			try {
				ServiceManager sm = ServiceManager.getInstance();
				CollectedData response = sm.deletePaymentMethod(user, countryId);

				if (
						response != null &&
								response.getAuxData() instanceof GeneralResponse &&
								((GeneralResponse) response.getAuxData()).getSuc()
				) {
					sm.getMemberInfo(user, countryId);
				}

				return new LoaderPayload(LoaderPayload.STATUS_OK);

			} catch (ConnectionException ce) {
				int errorCode = ce.getStatusCode() == 150 ? -100 : 0;
				return new LoaderPayload(LoaderPayload.STATUS_ERROR, errorCode);

			} catch (MaintenanceException me) {
				return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
			}
		}
	}

	/**
	 * Same pattern for confirming a payment that awaits confirmation; the OK payload carries no
	 * data.
	 */
	public static class AsyncConfirmPaymentMethod extends AsyncLoader<LoaderPayload> {

		private final User user;
		private final int countryId;

		public AsyncConfirmPaymentMethod(Context context, User user, int countryId) {
			super(context);
			this.user = user;
			this.countryId = countryId;
		}

		@Override
		public LoaderPayload loadInBackground() {
			try {
				ServiceManager sm = ServiceManager.getInstance();
				CollectedData response = sm.confirmPaymentMethod(user, countryId);

				if (
						response != null &&
								response.getAuxData() instanceof GeneralResponse &&
								((GeneralResponse) response.getAuxData()).getSuc()
				) {
					sm.getMemberInfo(user, countryId);
				}

				return new LoaderPayload(LoaderPayload.STATUS_OK);

			} catch (ConnectionException ce) {
				int errorCode = ce.getStatusCode() == 150 ? -100 : 0;
				return new LoaderPayload(LoaderPayload.STATUS_ERROR, errorCode);

			} catch (MaintenanceException me) {
				return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
			}
		}
	}

	/**
	 * Sends the purchase and refund-queue ids read from the entity at load time, together with a
	 * comment string resolved through the loader's context. memberInfo must be non-null when the
	 * loader runs.
	 */
	public static class AsyncCancelRefund extends AsyncLoader<LoaderPayload> {

		private final User user;
		private final MemberInfoEntity memberInfo;
		private final int countryId;

		public AsyncCancelRefund(Context context, User user, MemberInfoEntity memberInfo, int countryId) {
			super(context);
			this.user = user;
			this.memberInfo = memberInfo;
			this.countryId = countryId;
		}

		@Override
		public LoaderPayload loadInBackground() {
			try {
				ServiceManager sm = ServiceManager.getInstance();
				CollectedData response = sm.cancelRefund(
						user,
						countryId,
						memberInfo.membershipPurchaseId,
						memberInfo.refundQueueId,
						getContext().getString(R.string.myAccount_membership_memberComeBackCSRTicketComment)
				);

				if (
						response != null &&
								response.getAuxData() instanceof GeneralResponse &&
								((GeneralResponse) response.getAuxData()).getSuc()
				) {
					sm.getMemberInfo(user, countryId);
				}

				return new LoaderPayload(LoaderPayload.STATUS_OK);

			} catch (ConnectionException ce) {
				int errorCode = ce.getStatusCode() == 150 ? -100 : 0;
				return new LoaderPayload(LoaderPayload.STATUS_ERROR, errorCode);

			} catch (MaintenanceException me) {
				return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
			}
		}
	}

	/**
	 * Same pattern for activating a membership; after STATUS_OK, handleResponse reruns
	 * configureScreen.
	 */
	public static class AsyncActivateMembership extends AsyncLoader<LoaderPayload> {

		private final User user;
		private final int countryId;

		public AsyncActivateMembership(Context context, User user, int countryId) {
			super(context);
			this.user = user;
			this.countryId = countryId;
		}

		@Override
		public LoaderPayload loadInBackground() {
			try {
				ServiceManager sm = ServiceManager.getInstance();
				CollectedData response = sm.activateMembership(user, countryId);

				if (
						response != null &&
								response.getAuxData() instanceof GeneralResponse &&
								((GeneralResponse) response.getAuxData()).getSuc()
				) {
					sm.getMemberInfo(user, countryId);
				}

				return new LoaderPayload(LoaderPayload.STATUS_OK);

			} catch (ConnectionException ce) {
				int errorCode = ce.getStatusCode() == 150 ? -100 : 0;
				return new LoaderPayload(LoaderPayload.STATUS_ERROR, errorCode);

			} catch (MaintenanceException me) {
				return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
			}
		}
	}
}
