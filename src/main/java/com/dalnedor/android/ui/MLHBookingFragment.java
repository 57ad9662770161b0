/*
 * Shows the details of one hotel booking that a view model loads, and lets the user cancel it,
 * share the hotel, open directions or open a full map. The flow runs onActivityCreated, then
 * loadBooking, then the view model's LiveData, and on data it calls populateBooking,
 * populateBookingItem, populateHotel and the fee, tax and benefit builders before
 * showContentIfAllLoaded reveals the screen. Flags such as the cancel permission and the
 * cancellation policy are kept in the inherited mlhSearchData bundle, where later click handlers
 * read them back. The map fragment is looked up or created several times, and it hands over its
 * GoogleMap only asynchronously.
 */
package com.dalnedor.android.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AdapterLDTextList;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.CancelBookingDialogFragment;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.Functions;
import com.dalnedor.db.entity.BookingBenefits;
import com.dalnedor.db.entity.BookingFeeEntity;
import com.dalnedor.db.entity.BookingPropertyFeeEntity;
import com.dalnedor.db.entity.BookingTaxEntity;
import com.dalnedor.db.entity.Hotel;
import com.dalnedor.db.entity.HotelBookingEntity;
import com.dalnedor.db.entity.HotelBookingItem;
import com.dalnedor.model.User;
import com.dalnedor.presentation.MLHBookingVM;
import com.dalnedor.presentation.flow.BaseObserver;
import com.dalnedor.presentation.flow.ErrorModel;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.DateUtils;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.HtmlUtil;
import com.dalnedor.util.ImageUtils;
import com.dalnedor.util.SLog;
import com.dalnedor.util.TimeUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.tracking.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements the cancel-dialog listener, so the dialog shown from onBottomButtonClick reports the
 * user's choice back through onOkClickBookingDialog and onCancelClickBookingDialog.
 */
public class MLHBookingFragment extends MLHListFragment implements
        CancelBookingDialogFragment.OnCancelBookingDialogListener {

	public static final String EXTRA_IS_GAR = "com.dalnedor.android.ui.MLHBookingFragment.isGar";

	/**
	 * Set up in initUI with no cursor; its view binder formats each VIP benefit row.
	 */
	private AltCursorAdapter roomVipBenefitsAdapter;
	/**
	 * Stays null until populateHotel calls putBundleValues, and onMapFragmentClicked does nothing
	 * while it is null.
	 */
	private Bundle hotelMapInfo;

	/**
	 * Scoped to this fragment and set in onActivityCreated; loadBooking and the cancel handlers
	 * rely on it being set first.
	 */
	private MLHBookingVM viewModel;

	/**
	 * Packs the search data under the same key that onSaveInstanceState writes, together with the
	 * flag that loadBooking later reads and passes to fetchBookingIfEmpty.
	 */
	public static MLHBookingFragment newInstance(Bundle data,
			boolean fromMybooking) {
		Bundle args = new Bundle();
		args.putBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", data);
		args.putBoolean("key_is_from_mybookings", fromMybooking);

		MLHBookingFragment fragment = new MLHBookingFragment();
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Restores the saved fragment state.
	 * 
	 * @param savedInstanceState
	 *            Bundle.
	 */
	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		// On a first start the bundle is null, so the inherited getBundleValues is only called
		// when there really is saved state.
		if (savedInstanceState != null) {
			getBundleValues(savedInstanceState);
		}

		super.onViewStateRestored(savedInstanceState);
	}

	/**
	 * Saves the search data, including the booking reference, under this key.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the whole shared bundle so that the booking reference and the flags written
		// during population survive recreation.
		outState.putBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhSearchData);
	}

	/**
	 * Builds the booking details view, with the MLH list view added as a
	 * hidden child.
	 * 
	 * @param inflater
	 *            is being used to inflate a custom layout.
	 * @param container
	 *            the parent view group.
	 * @param savedInstanceState
	 *            the saved state, if any.
	 * @return the created view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Runs before anything touches mlhSearchData, because the rest of this method writes into
		// that bundle.
		getBundleValues(savedInstanceState);

		// Inflating Booking Fragment Specific Details Layout
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.mlh_booking_fragment, container, false);

		// Inflating Deals List Layout i.e inflating MLHList
		View view = super.onCreateView(inflater, container, savedInstanceState);

		// The list view from the superclass is wrapped in a RelativeLayout and kept GONE, so it
		// exists in the hierarchy but only the booking details show.
		RelativeLayout bookingParentRl = new RelativeLayout(getActivity());
		bookingParentRl.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));

		bookingParentRl.addView(view); // Added MLHList as child
										// to Booking Details Screen
		bookingParentRl.setVisibility(View.GONE);

		rootView.addView(bookingParentRl);

		// Reset on every view creation; populateBooking clears it again, and
		// showContentIfAllLoaded reads it to decide whether to offer cancelling.
		mlhSearchData
				.putBoolean(
						"com.dalnedor.android.ui.MLHListFragment.isSelectedBookingCancelled", false);

		// Loading Progress
		rootView.findViewById(R.id.rlBookingDetailsLoader).setVisibility(
				View.VISIBLE);

		// The content and the buttons stay hidden until showContentIfAllLoaded or an inline error
		// path makes them visible.
		rootView.findViewById(R.id.rlBookingDetailsContainer).setVisibility(
				View.GONE);
		rootView.findViewById(R.id.buttonContainer).setVisibility(View.GONE);

		// The first of several calls; each one finds or creates the map fragment and asks again
		// for the map asynchronously.
		initializeMap();

		return rootView;
	}

	/**
	 * Replaces any earlier bundle with the values that onMapFragmentClicked later copies into the
	 * MapDealsActivity intent under the same keys.
	 */
	private void putBundleValues(double latitude, double longitude,
			String category, String title, String price) {

		hotelMapInfo = new Bundle();
		hotelMapInfo.putDouble("com.dalnedor.android.ui.MapDealsActivity.LATITUDE", latitude);
		hotelMapInfo.putDouble("com.dalnedor.android.ui.MapDealsActivity.LONGITUDE", longitude);
		hotelMapInfo.putString("com.dalnedor.android.ui.MapDealsActivity.CATEGORY", category);
		hotelMapInfo.putString("com.dalnedor.android.ui.MapDealsActivity.TITLE", title);
		hotelMapInfo.putString("com.dalnedor.android.ui.MapDealsActivity.PRICE", price);
	}

	/**
	 * Sets up the map and the view model and starts loading the booking.
	 * 
	 * @param savedInstanceState
	 *            a mapping from String keys to various Parcelable values.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Called again here with the same bundle that onCreateView already used, so restored
		// values are in place before loadBooking reads the booking reference.
		getBundleValues(savedInstanceState);

		initializeMap();

		// ViewModelProviders keeps the same instance across configuration changes, so a rotation
		// does not lose a booking that is already loaded.
		viewModel = ViewModelProviders.of(this).get(MLHBookingVM.class);

		// Needs viewModel to be set, which is why it comes after the ViewModelProviders call.
		loadBooking();
	}

	/**
	 * Registers the two observers; the lambdas inside capture bookingReference and fromMybookings
	 * so that the retry buttons repeat the same request.
	 */
	private void observeViewModelChanges(String bookingReference,
			boolean fromMybookings) {
		// Observing with the view lifecycle owner means LiveData stops delivering once the view is
		// destroyed, so the getView() calls in the callbacks see a live view.
		viewModel.bookingEntity.observe(getViewLifecycleOwner(),
				new BaseObserver<MLHBookingVM.BookingInfoWrapper>() {
					@Override
					public void onData(MLHBookingVM.BookingInfoWrapper bookingInfo) {
						// populateBooking runs first because it writes the cancel-permission flag
						// that showContentIfAllLoaded reads at the end of this callback.
						populateBooking(bookingInfo.getBookingEntity());

						populateBookingItem(
								bookingInfo.getBookingEntity().bookingItem,
								bookingInfo.getPropertyFees());
						populateHotel(bookingInfo.getHotel());
						initRoomVipBenefitsUI(bookingInfo.getBenefits());
						initHotelFees(bookingInfo.getFees());
						initHotelTaxes(bookingInfo.getTaxes());
						// Reveals the content only after every section has been filled, so a
						// half-populated screen is never shown.
						showContentIfAllLoaded();
					}

					@Override
					public void onError(ErrorModel errorModel) {
						// An internal API error that carries a message gets only a toast, and the
						// existing content and buttons are revealed again; every other error falls
						// through to the retry dialog.
						if (errorModel.getKind() == ErrorModel.Kind.API_INTERNAL_ERROR
								&& !TextUtils
										.isEmpty(errorModel.getMessage())) {
							// no retry here, only show the message
							Toast.makeText(getActivity(),
									errorModel.getMessage(), Toast.LENGTH_SHORT)
									.show();
							if (getView() != null) {
								getView()
										.findViewById(R.id.rlBookingDetailsLoader)
										.setVisibility(View.GONE);
								getView()
										.findViewById(R.id.buttonContainer)
										.setVisibility(View.VISIBLE);
								getView()
										.findViewById(
												R.id.rlBookingDetailsContainer)
										.setVisibility(View.VISIBLE);
							}
							return;
						}

						// Retry repeats fetchBookingIfEmpty with the captured reference, Settings
						// opens the system settings screen, and Cancel leaves the screen as it is.
						ErrorDialogFragment.OnErrorDialogListener onErrorDialogListener = new ErrorDialogFragment.OnErrorDialogListener() {
							@Override
							public void onRetryClick() {
								viewModel.fetchBookingIfEmpty(bookingReference,
										fromMybookings);
							}

							@Override
							public void onSettingsClick() {
								openSettings(370);
							}

							@Override
							public void onCancelClick() {

							}
						};
						SLog.d(ConfirmBookingFragment.TAG,
								"error in load booking info wrapper");
						SLog.d(ConfirmBookingFragment.TAG,
								"showErrorFragment reason: "
										+ errorModel.getCode() + " errorMessage: "
										+ errorModel.getMessage());
						// requireFragmentManager throws if the fragment is not attached, so this
						// dialog can only be shown while the fragment is attached.
						ErrorDialogFragment.show(requireFragmentManager(),
								errorModel.getCode(), errorModel.getMessage(),
								onErrorDialogListener);
					}
				});

		// The result of a cancel started in onOkClickBookingDialog arrives here.
		viewModel.cancelBookingOperation.observe(getViewLifecycleOwner(),
				new BaseObserver<Boolean>() {
					@Override
					public void onData(Boolean data) {
						// On success the toast is shown and the hosting activity is closed; the
						// null check covers a fragment that has already been detached.
						showCancelBookingSuccessMsg();
						if (getActivity() != null) {
							getActivity().finish();
						}
					}

					@Override
					public void onError(ErrorModel errorModel) {
						// Same split as the load observer: an internal API error with a message
						// shows a toast and brings back the content that onOkClickBookingDialog
						// hid.
						if (errorModel.getKind() == ErrorModel.Kind.API_INTERNAL_ERROR
								&& !TextUtils
										.isEmpty(errorModel.getMessage())) {
							// no retry here, only show the message
							Toast.makeText(getActivity(),
									errorModel.getMessage(), Toast.LENGTH_SHORT)
									.show();
							if (getView() != null) {
								getView()
										.findViewById(R.id.rlBookingDetailsLoader)
										.setVisibility(View.GONE);
								getView()
										.findViewById(R.id.buttonContainer)
										.setVisibility(View.VISIBLE);
								getView()
										.findViewById(
												R.id.rlBookingDetailsContainer)
										.setVisibility(View.VISIBLE);
							}
							return;
						}

						ErrorDialogFragment.OnErrorDialogListener onErrorDialogListener = new ErrorDialogFragment.OnErrorDialogListener() {
							@Override
							public void onRetryClick() {
								// Retrying sends the cancel request again for the booking
								// reference captured when the observers were registered.
								viewModel.cancelBooking(bookingReference);
							}

							@Override
							public void onSettingsClick() {
								openSettings(371);
							}

							@Override
							public void onCancelClick() {

							}
						};
						SLog.d(ConfirmBookingFragment.TAG,
								"error in cancelling operation");
						ErrorDialogFragment.show(requireFragmentManager(),
								errorModel.getCode(), errorModel.getMessage(),
								onErrorDialogListener);
					}
				});
	}

	/**
	 * Opens the system settings screen for result with request code 200, and passes the caller's
	 * number in the "loaderId" extra.
	 */
	private void openSettings(int requestCode) {
		Intent intent = new Intent(Settings.ACTION_SETTINGS);
		intent.putExtra("loaderId", requestCode);
		startActivityForResult(intent, 200);
	}

	/**
	 * Reads the reference from the shared bundle; with no reference it neither registers observers
	 * nor fetches, so the loader keeps spinning.
	 */
	private void loadBooking() {
		String bookingReference = mlhSearchData
				.getString("com.dalnedor.android.ui.MLHListFragment.bookingReference");
		if (TextUtils.isEmpty(bookingReference)) {
			return;
		}
		boolean fromMybookings = getArguments().getBoolean(
				"key_is_from_mybookings", false);
		// Observers are attached before the fetch so that the first emission is not missed.
		observeViewModelChanges(bookingReference, fromMybookings);

		viewModel.fetchBookingIfEmpty(bookingReference, fromMybookings);
	}

	/**
	 * Fills the guest, rate, price, policy and supplier sections from one booking item. A null
	 * item leaves all of these sections as the layout defines them.
	 */
	private void populateBookingItem(HotelBookingItem bookingItem,
			List<BookingPropertyFeeEntity> propertyFees) {
		if (bookingItem == null) {
			return;
		}

		// Guest First Name
		TextView txtGuestName = (TextView) getView().findViewById(
				R.id.txtGuestName);
		// Here an empty name hides the whole parent row, label included, and not just the value
		// view.
		if (!TextUtils.isEmpty(bookingItem.guestFirstName)) {
			txtGuestName.setText(bookingItem.guestFirstName);
		} else {
			((ViewGroup) txtGuestName.getParent()).setVisibility(View.GONE);
		}

		// No of Adults
		TextView txtNoOfAdults = (TextView) getView().findViewById(
				R.id.txtNoOfAdults);
		// A count of zero or less hides the adults text; the children text is always hidden below.
		if (bookingItem.noOfAdults > 0) {
			txtNoOfAdults.setText(Functions.getAdultsText(getActivity(),
					bookingItem.noOfAdults));
		} else {
			txtNoOfAdults.setVisibility(View.GONE);
		}

		TextView txtNoOfChildren = (TextView) getView().findViewById(
				R.id.txtNoOfChildren);
		txtNoOfChildren.setVisibility(View.GONE);

		TextView txtRoomName = (TextView) getView().findViewById(
				R.id.txtRoomName);
		if (!TextUtils.isEmpty(bookingItem.roomName)) {
			txtRoomName.setText(bookingItem.roomName);
		} else {
			txtRoomName.setVisibility(View.GONE);
		}

		TextView txtRateName = (TextView) getView().findViewById(
				R.id.txtRateName);
		TextView txtRatePricePerNight = (TextView) getView().findViewById(
				R.id.txtRatePricePerNight);

		final String averageNograteCommonNightlyPriceExcludingTaxes = bookingItem.averageNightlyPriceExcludingTaxes;
		final String averageNightlyPrice = bookingItem.averageNightlyPrice;

		// Property-fee-inclusive rates hide the rate row completely; the fee lines from
		// initPropertyFees take its place.
		if (bookingItem.isUsingPropertyFeeInclusiveRates) {
			txtRateName.setVisibility(View.GONE);
			txtRatePricePerNight.setVisibility(View.GONE);
		} else {
			// The rate row needs a rate name and at least one of the two nightly prices, otherwise
			// both views are hidden.
			if (!TextUtils.isEmpty(bookingItem.rateName)
					&& (!TextUtils
							.isEmpty(averageNightlyPrice) || !TextUtils
							.isEmpty(averageNograteCommonNightlyPriceExcludingTaxes))) {
				txtRateName.setText(bookingItem.rateName);
				// The price including everything is preferred; for example, an empty
				// averageNightlyPrice with an excluding-taxes price of 90 shows 90 followed by the
				// per-night string.
				txtRatePricePerNight
						.setText(Html
								.fromHtml((!TextUtils
										.isEmpty(averageNightlyPrice) ? averageNightlyPrice
										: averageNograteCommonNightlyPriceExcludingTaxes)
										+ getString(R.string.price_per_night_with_space)));
			} else {
				txtRateName.setVisibility(View.GONE);
				txtRatePricePerNight.setVisibility(View.GONE);
			}
		}

		//Init Property fees in Confirm booking View
		initPropertyFees(propertyFees);

		// Total Price Base
		TextView txtPricePerNights = (TextView) getView().findViewById(
				R.id.txtPricePerNights);
		String totalPriceExcludingCommonTaxes = bookingItem.totalPriceExcludingTaxes;
		// The base total, the taxes and the grand total below each hide their whole parent row
		// when their string is empty.
		if (!TextUtils.isEmpty(totalPriceExcludingCommonTaxes)) {
			Functions.setTextFromHtmlString(txtPricePerNights,
					totalPriceExcludingCommonTaxes, true);
		} else {
			((ViewGroup) txtPricePerNights.getParent())
					.setVisibility(View.GONE);
		}

		// Total Taxes
		TextView txtTotalTaxes = (TextView) getView().findViewById(
				R.id.txtTotalTaxes);
		String totalTaxesAmount = bookingItem.totalTaxesAmount;
		if (!TextUtils.isEmpty(totalTaxesAmount)) {
			Functions.setTextFromHtmlString(txtTotalTaxes, totalTaxesAmount,
					true);
		} else {
			((ViewGroup) txtTotalTaxes.getParent()).setVisibility(View.GONE);
		}

		// Total Price
		TextView txtTotalPrice = (TextView) getView().findViewById(
				R.id.txtTotalPrice);
		// Starts from the tax-inclusive total with its currency code appended, but a non-empty
		// total excluding the waived resort fee replaces it.
		String totalPrice = Functions.addCurrencyCode(
				bookingItem.totalPriceIncludingTaxes,
				bookingItem.totalPriceIncludingTaxesCurrencyCode);
		if (!TextUtils.isEmpty(bookingItem.totalPriceExcludingWaivedResortFee)) {
			totalPrice = bookingItem.totalPriceExcludingWaivedResortFee;
		}
		if (!TextUtils.isEmpty(totalPrice)) {
			Functions.setTextFromHtmlString(txtTotalPrice, totalPrice, true);
		} else {
			((ViewGroup) txtTotalPrice.getParent()).setVisibility(View.GONE);
		}

		// Total price in hotel currency
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(MyApp.getContext());
		// The user's country comes from default preferences, with 1 when it is unset, and is
		// mapped to a currency code for comparison with the hotel's currency.
		int countryId = sharedPreferences.getInt("country", 1);
		String currencyCode = CountryUtils.getCurrencyCode(countryId);
		String hotelCurrencyCode = bookingItem.totalPriceIncludingTaxesCurrency;
		if (!TextUtils.isEmpty(hotelCurrencyCode)) {
			hotelCurrencyCode = hotelCurrencyCode.toUpperCase(Locale
					.getDefault());
		}

		TextView txtTotalPriceInHotelCurrency = (TextView) getView()
				.findViewById(R.id.txtTotalPriceInHotelCurrency);
		// The hotel-currency row is hidden when the hotel currency is empty or, once upper-cased,
		// equals the user's currency code.
		if (TextUtils.isEmpty(hotelCurrencyCode)
				|| hotelCurrencyCode.compareTo(currencyCode) == 0) {
			((ViewGroup) txtTotalPriceInHotelCurrency.getParent())
					.setVisibility(View.GONE);
		} else {
			String totalPriceConverted = "";
			if (!TextUtils.isEmpty(totalPriceConverted)) {
				Functions.setTextFromHtmlString(txtTotalPriceInHotelCurrency,
						totalPriceConverted, true);
				((ViewGroup) txtTotalPriceInHotelCurrency.getParent())
						.setVisibility(View.VISIBLE);
			} else {
				((ViewGroup) txtTotalPriceInHotelCurrency.getParent())
						.setVisibility(View.GONE);
			}
		}

		LinearLayout llBookingConditions = (LinearLayout) getView()
				.findViewById(R.id.llBookingConditions);
		TextView tvBookingConditionsTitle = (TextView) getView().findViewById(
				R.id.tvBookingConditionsTitle);
		TextView txtBookingConditions = (TextView) getView().findViewById(
				R.id.txtBookingConditions);
		TextView txtCancellationPolicy = (TextView) getView().findViewById(
				R.id.txtCancellationPolicy);
		String bookingConditions = bookingItem.depositPolicy;

		// Stored even when empty, so the shared bundle always reflects this booking rather than a
		// value left from an earlier one.
		mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.bookingConditions", bookingConditions);

		String cancellationPolicy = bookingItem.cancellationPolicy;
		// The conditions block appears only when both the deposit policy and the cancellation
		// policy are present.
		if (!TextUtils.isEmpty(bookingConditions)
				&& !TextUtils.isEmpty(cancellationPolicy)) {
			Functions.setTextFromHtmlString(txtBookingConditions,
					bookingConditions, false);
			Functions.setTextFromHtmlString(txtCancellationPolicy,
					cancellationPolicy, false);
			llBookingConditions.setVisibility(View.VISIBLE);
		} else {
			llBookingConditions.setVisibility(View.GONE);
		}

		// onBottomButtonClick later formats this value into the cancel-confirmation message.
		mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.cancellationPolicy", cancellationPolicy);

		final LinearLayout llCustomerService = (LinearLayout) getView()
				.findViewById(R.id.llCustomerService);

		// The service fragment transaction is posted to run on a later turn of the main message
		// loop, not inside this observer callback.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				if (getFragmentManager() != null) {
					MLHServiceFragment serviceFragment = (MLHServiceFragment) getFragmentManager()
							.findFragmentByTag(MLHServiceFragment.FRAGMENT_TAG);

					// The lookup by tag stops a second service fragment from being added when the
					// booking data is delivered again.
					if (serviceFragment == null) {
						final FragmentTransaction transaction = getFragmentManager()
								.beginTransaction();
						// The flag is written into the shared bundle before newInstance receives
						// it, so the new fragment sees it in its data.
						getMlhSearchData().putBoolean(
								MLHServiceFragment.EXTRA_SHOW_ICONS, true);
						serviceFragment = MLHServiceFragment
								.newInstance(getMlhSearchData());
						transaction.replace(R.id.rlContainerService,
								serviceFragment).commit();
					}

					// serviceFragment is non-null whether it was found or just created, so the
					// customer service section is shown in both cases.
					if (serviceFragment != null) {
						llCustomerService.setVisibility(View.VISIBLE);
					}
				}
			}
		});

		// Show Rate Description
		showRateDescription(bookingItem);

		// Init Supplier Information
		initSupplierInfo(bookingItem);

		String checkInNote = bookingItem.checkInNote;
		TextView tvCheckinNote = (TextView) getView().findViewById(R.id.check_in_note_details);

		// The check-in note is treated as HTML and hidden when it is empty.
		if (!TextUtils.isEmpty(checkInNote)) {
			tvCheckinNote.setVisibility(View.VISIBLE);
			tvCheckinNote.setText(HtmlUtil.fromHtml(checkInNote));
		} else {
			tvCheckinNote.setVisibility(View.GONE);
		}
	}

	private void showRateDescription(HotelBookingItem bookingItem) {
		final String ratePlanDescriptionText = bookingItem.rateDescription;
    	TextView ratePlanDescription = (TextView) getActivity().findViewById(R.id.txtRatePlanDescription);
	}

	/**
	 * Fills the hotel name, share, directions and map sections. A null hotel id returns before
	 * anything is filled, and the id is stored for trackBookingReference.
	 */
	private void populateHotel(final Hotel hotel) {
        if(hotel.id == null) {
            return;
        }

		mlhSearchData.putInt("com.dalnedor.android.ui.MLHListFragment.hotelId", hotel.id);

		String title = hotel.dealHeadline;
		// Set Hotel Name
		TextView txtHotelName = (TextView) getView().findViewById(
				R.id.txtHotelName);


		if (!TextUtils.isEmpty(title)) {
			txtHotelName.setText(title);
		}else {
			txtHotelName.setVisibility(View.GONE);
		}
		// Sends the order-confirmation analytics event even when the title is empty or null.
		AnalyticsUtils.trackSendEvent("Android Hotel Purchase",
				"Order Confirmation", title, null);

		final String hotelName = title;

		TextView txtShareHotel = (TextView) getView().findViewById(
				R.id.txtShareHotel);
		// The share chooser opens only when the hotel name is non-empty; otherwise a tap does
		// nothing.
		txtShareHotel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "" });
				if (!TextUtils.isEmpty(hotelName)) {
					sendIntent.putExtra(Intent.EXTRA_SUBJECT, hotelName);
					sendIntent.putExtra(
							Intent.EXTRA_TEXT,
							hotelName
									+ " - "
									+ getString(R.string.download_app_link,
											"http://bit.ly/QeB7K9"));
					sendIntent.setType("text/plain");
					startActivity(Intent.createChooser(sendIntent,
							getString(R.string.share_title)));
				}
			}
		});

		final RelativeLayout rlGettingThereContainer = (RelativeLayout) getView()
				.findViewById(R.id.rlGettingThereContainer);
		// The directions intent is pinned to the Google Maps app component, and the section is
		// shown only when the package manager can resolve it.
		final String address = accumulateAddressForMap(hotel);
		if (!TextUtils.isEmpty(address)) {
			final Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
					Uri.parse("http://maps.google.com/maps?f=d&daddr="
							+ Uri.encode(address)));
			intent.setComponent(
					new ComponentName(
							"com.google.android.apps.maps",
							"com.google.android.maps.MapsActivity"));

			ResolveInfo resolveInfo = getActivity().getPackageManager().resolveActivity(intent,
					0);
			if (resolveInfo != null) {
				rlGettingThereContainer
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								openGettingThere(intent);
							}
						});
				rlGettingThereContainer.setVisibility(View.VISIBLE);
			}else{
				rlGettingThereContainer.setVisibility(View.GONE);
			}
		}else{
			rlGettingThereContainer.setVisibility(View.GONE);
		}

		// Hotel Phone Number is not shown
		TextView txtHotelPhoneNumber = (TextView) getView().findViewById(
				R.id.txtHotelPhoneNumber);
		// The phone number and its separator are hidden no matter what the hotel data contains.
		txtHotelPhoneNumber.setVisibility(View.GONE);
		getView().findViewById(R.id.vPhoneNumberSeparator).setVisibility(View.GONE);

		double latitude = hotel.latitude;
		double longitude = hotel.longitude;

		String category = "Hotels";
		String price = "";
		// Saves the coordinates and the title so that a map tap can open the full map screen.
		putBundleValues(latitude, longitude, category, title, price);

		// Populate Hotel Address
		LinearLayout llHotelAddress = (LinearLayout) getActivity()
				.findViewById(R.id.llHotelAddress);
		TextView txtHotelAddressTitle = (TextView) getActivity().findViewById(
				R.id.txtHotelAddressTitle);
		// The address title is trimmed before display, because accumulateAddressToTitle can leave
		// a trailing separator.
		String addressTitle = accumulateAddressToTitle(hotel);
		if (!TextUtils.isEmpty(addressTitle)) {
			txtHotelAddressTitle.setText(addressTitle.trim());
		}

		// Posted so the map lookup runs after the current fragment work; it is skipped if the
		// fragment has lost its manager by then.
		new android.os.Handler().post(new Runnable() {

			@Override
			public void run() {
				if (getFragmentManager() == null) {
					return;
				}
				initializeMap();
			}
		});

		// googleMap is filled only by an earlier getMapAsync callback, so if the map was not ready
		// when the data arrived, the address section is hidden and no marker is placed.
		if (googleMap != null) {
			// Both coordinates must be non-zero; for example, latitude 0.0 with longitude 10.5
			// still hides the address section.
			if (latitude != 0.0 && longitude != 0.0) {
				final BitmapDescriptor categoryIcon = BitmapDescriptorFactory
						.fromResource(ImageUtils.localDealCategoryName(category));

				googleMap.addMarker(new MarkerOptions()
						.position(new LatLng(latitude, longitude))
						.title(title).snippet("")
						.icon(categoryIcon));

				// Centres the camera on the hotel at zoom level 15 and animates to it.
				final CameraUpdate center = CameraUpdateFactory
						.newLatLngZoom(new LatLng(latitude, longitude), 15);

				googleMap.animateCamera(center);
			} else {
				llHotelAddress.setVisibility(View.GONE);
			}
		} else {
			llHotelAddress.setVisibility(View.GONE);
		}
	}

	/**
	 * Joins the non-empty parts with ", "; for example, line1 "1 Main St", postal code "12345" and
	 * city "Paris" with no country give "1 Main St, 12345, Paris, ".
	 */
	private String accumulateAddressForMap(Hotel hotel) {
		StringBuilder sb = new StringBuilder();
		if (!TextUtils.isEmpty(hotel.line1)) {
			sb.append(hotel.line1);
			sb.append(", ");
		}

		if (!TextUtils.isEmpty(hotel.postalCode)) {
			sb.append(hotel.postalCode);
			sb.append(", ");
		}

		if (!TextUtils.isEmpty(hotel.city)) {
			sb.append(hotel.city);
			sb.append(", ");
		}

		if (!TextUtils.isEmpty(hotel.country)) {
			sb.append(hotel.country);
		}

		String lat = String.valueOf(hotel.latitude);
		String lon = String.valueOf(hotel.longitude);
		// String.valueOf on a double never gives an empty string, so the coordinates "lat,lon" are
		// used exactly when every address field was empty.
		if (TextUtils.isEmpty(sb) && !TextUtils.isEmpty(lat)
				&& !TextUtils.isEmpty(lon)) {
			sb.append(lat);
			sb.append(",");
			sb.append(lon);
		}

		return sb.toString();
	}

	/**
	 * Builds the displayed title with the postal code last; for example "1 Main St", "Paris",
	 * "France", "75001" become "1 Main St, Paris, France 75001".
	 */
	private String accumulateAddressToTitle(Hotel hotel) {
		StringBuilder sb = new StringBuilder();
		if (!TextUtils.isEmpty(hotel.line1)) {
			sb.append(hotel.line1);
			sb.append(", ");
		}

		if (!TextUtils.isEmpty(hotel.city)) {
			sb.append(hotel.city);
			sb.append(", ");
		}

		if (!TextUtils.isEmpty(hotel.country)) {
			sb.append(hotel.country);
		}

		if (!TextUtils.isEmpty(hotel.postalCode)) {
			sb.append(" ");
			sb.append(hotel.postalCode);
		}

		return sb.toString();
	}

	/**
	 * Logs a Firebase screen view each time the fragment resumes, and asks for the map again.
	 */
	@Override
	public void onResume() {
		super.onResume();

		// track current screen
		FirebaseEventsUtil.firebaseEventScreenView("/booking/mlhbooking");
		initializeMap();
	}

	/**
	 * The header link returns a result and closes the activity only outside booking-confirmation
	 * mode; in that mode the bottom button does this instead.
	 */
	@Override
	protected void initUI() {
		TextView myAccountHeader = (TextView) getView().findViewById(
				R.id.txtMyAccount);

		if (!mlhSearchData
				.getBoolean("com.dalnedor.android.ui.MLHListFragment.isForBookingConfirmation")) {
			myAccountHeader.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (getActivity() != null
							&& getActivity() instanceof MLHActivity) {
						((MLHActivity) getActivity()).returnActivityResult();
						getActivity().finish();
					}
				}
			});
		}

		// Rooms VIP Benefits
		int[] btsToids = new int[] { R.layout.mlh_vip_benefits_item };
		// The adapter has no cursor yet; it maps the description column to the benefit text view
		// of each row.
		roomVipBenefitsAdapter = new AltCursorAdapter(getActivity(),
				btsToids, null, new String[] { "mlh_hotel_vip_benefits_description" },
				new int[] { R.id.txtVipBenefitDescription });

		roomVipBenefitsAdapter.setViewBinder(new BinderMLHHotelVIPBenefits());

	}

	/**
	 * Show cancel booking success toast message.
	 */
	private void showCancelBookingSuccessMsg() {
		Toast.makeText(getActivity(), getString(R.string.booking_cancel_success),
				Toast.LENGTH_LONG).show();
	}

	/**
	 * Closes the screen after a booking confirmation, otherwise asks to cancel
	 * the booking when cancelling is allowed.
	 */
	private void onBottomButtonClick() {
		// In confirmation mode the host MLHActivity returns its result and closes; otherwise the
		// cancel dialog opens only if populateBooking allowed cancelling.
		if (mlhSearchData
				.getBoolean("com.dalnedor.android.ui.MLHListFragment.isForBookingConfirmation")) {
			if (getActivity() != null
					&& getActivity() instanceof MLHActivity) {
				((MLHActivity) getActivity()).returnActivityResult();
				getActivity().finish();
			}
		} else if (mlhSearchData
				.getBoolean("com.dalnedor.android.ui.MLHListFragment.selectedBookingDaysToCheckinDate")) {
			CancelBookingDialogFragment fragment = new CancelBookingDialogFragment();
			// The saved cancellation policy is formatted into the message; if it is missing, the
			// format argument is null.
			fragment.setData(1,
					getString(R.string.msg_title_cancel_booking_allowed),
					String.format(getString(R.string.msg_cancel_booking_allowed),
							mlhSearchData.getString("com.dalnedor.android.ui.MLHListFragment.cancellationPolicy")),
					"");
			fragment.show(getFragmentManager(), "dialog_cancel_booking");
		}
	}

	/**
	 * Init supplier info in Booking details screen.
	 *
	 * @param bookingItem
	 *            the booking item
	 */
	private void initSupplierInfo(HotelBookingItem bookingItem) {
		// Supplier views are looked up through the activity, while the price views later on use
		// the fragment's own view.
		TextView txtEANReferenceNumber = (TextView) getActivity()
				.findViewById(R.id.txtEANReference);
		TextView txtHotelReserves = (TextView) getActivity().findViewById(
				R.id.txtHotelReservesRight);
		txtHotelReserves.setVisibility(View.GONE);

		// The fee amount gets its currency code appended before the emptiness check that decides
		// whether the fee row is shown.
		String totalHotelFeesAmount = bookingItem.totalHotelFeesAmountCurrency;
		totalHotelFeesAmount = Functions.addCurrencyCode(
				totalHotelFeesAmount,
				bookingItem.totalHotelFeesAmountCurrencyCode);

		String totalToPayLabel = bookingItem.totalToPayLabel;

		String totalToPayAtHotelLabel = bookingItem.totalToPayAtHotelLabel;
		String paymentTerms = bookingItem.paymentTerms;

		// Payment terms and the supplier message are only ever made visible here; when empty they
		// keep the visibility the layout gives them.
		if (!TextUtils.isEmpty(paymentTerms)) {
			TextView txtPaymentTerms = (TextView) getActivity().findViewById(R.id.txtPaymentTerms);
			txtPaymentTerms.setText(paymentTerms);
			txtPaymentTerms.setVisibility(View.VISIBLE);
		}

		String supplier = bookingItem.supplierLegalMessage;

		TextView txtSupplier = (TextView) getActivity().findViewById(
				R.id.txtSupplier);

		if (!TextUtils.isEmpty(supplier)) {
			LinearLayout ll_Supplier = (LinearLayout) getActivity()
					.findViewById(R.id.ll_Supplier);
			ll_Supplier.setVisibility(View.VISIBLE);
			txtSupplier.setText(HtmlUtil.fromHtml(supplier));
		}

		String eanReferenceNumber = "";
		if (!TextUtils.isEmpty(eanReferenceNumber)) {
			txtEANReferenceNumber.setText(eanReferenceNumber);
		}

		// Total Price - Hotel Currency.
		// (Total price incl. taxes (hotel's local currency))

		TextView txtTotalPriceInHotelCurrencyLabel = (TextView) getActivity()
				.findViewById(R.id.txtTotalPriceInHotelCurrencyLabel);

		TextView txtTotalFessInHotelCurrencyLabel = (TextView) getView()
				.findViewById(R.id.txtTotalFessInHotelCurrencyLabel);

		TextView txtTotalFessInHotelCurrency = (TextView) getView()
				.findViewById(R.id.txtTotalFessInHotelCurrency);

		View llTotalPriceInHotelCurrency = getActivity().findViewById(
				R.id.llTotalPriceInHotelCurrency);
		TextView txtTotalPriceInHotelCurrency = (TextView) getView()
				.findViewById(R.id.txtTotalPriceInHotelCurrency);

		// The tax-inclusive total is paired with the hotel's local currency code for the
		// hotel-currency row.
		String totalPrice = bookingItem.totalPriceIncludingTaxesCurrency;
		totalPrice = Functions.addCurrencyCode(
				totalPrice,
				bookingItem.totalPriceIncludingTaxesHotelLocalCurrencyCode);

		if (!TextUtils.isEmpty(totalPrice)) {
			llTotalPriceInHotelCurrency.setVisibility(View.VISIBLE);
			Functions.setTextFromHtmlString(txtTotalPriceInHotelCurrency,
					totalPrice, true);
		} else {
			llTotalPriceInHotelCurrency.setVisibility(View.GONE);
		}

		// Both labels are set unconditionally; visibility is decided by the amount checks around
		// them.
		txtTotalPriceInHotelCurrencyLabel.setText(totalToPayLabel);
		txtTotalFessInHotelCurrencyLabel.setText(totalToPayAtHotelLabel);

		if (!TextUtils.isEmpty(totalHotelFeesAmount)) {
			txtTotalFessInHotelCurrency.setVisibility(View.VISIBLE);
			txtTotalFessInHotelCurrencyLabel.setVisibility(View.VISIBLE);
			Functions.setTextFromHtmlString(txtTotalFessInHotelCurrency,
					totalHotelFeesAmount, true);
		} else {
			txtTotalFessInHotelCurrency.setVisibility(View.GONE);
			txtTotalFessInHotelCurrencyLabel.setVisibility(View.GONE);
		}
	}

	/**
	 * Init Informed Bookable Fees of hotel in Booking Details Screen
	 *
	 * @param hotelFees
	 *            the hotel fees
	 */
	private void initHotelFees(List<BookingFeeEntity> hotelFees) {
		// Clearing first means that a repeated data emission rebuilds the fee rows instead of
		// adding duplicates.
		LinearLayout llPropertyFess = (LinearLayout) getActivity().findViewById(
				R.id.ll_fees);
		llPropertyFess.removeAllViews();

		boolean hasFees = hotelFees != null && hotelFees.size() > 0;

		// The total-fees row follows the list: shown when at least one fee exists, hidden for a
		// null or empty list.
		getActivity().findViewById(R.id.llTotalFeesInHotelCurrency).setVisibility(hasFees ? View.VISIBLE : View.GONE);


		if (hasFees) {
			for (BookingFeeEntity fess : hotelFees) {
				final View view = createFeeView(fess);
				llPropertyFess.addView(view);
			}
		}

	}

	/**
	 * Inflates one grey fee row with no parent, and renders both name and amount as HTML.
	 */
	private View createFeeView(BookingFeeEntity fess) {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.mhl_hotel_fees_gray, null);

		TextView fessNameTxt = (TextView) view.findViewById(R.id.txtFeesName);
		TextView fessAmtTxt = (TextView) view
				.findViewById(R.id.txtFeesAmountCurrency);

		fessNameTxt.setText(HtmlUtil.fromHtml(fess.name));
		fessAmtTxt
				.setText(HtmlUtil.fromHtml(fess.amountCurrency));

		return view;
	}

	private void initPropertyFees(List<BookingPropertyFeeEntity> propFees) {

		LinearLayout llPropertyFees = getActivity().findViewById(R.id.llPropertyFeesContainer);
		// Old rows are removed before the null or empty check, so an empty list still clears rows
		// left from an earlier emission.
		llPropertyFees.removeAllViews();

		if(propFees == null || propFees.isEmpty()) return;

		for (BookingPropertyFeeEntity bookingPropertyFee : propFees) {
			final View feeView = createAndPopulatePropertyFeeView(bookingPropertyFee);
			llPropertyFees.addView(feeView);
		}
	}

	/**
	 * Uses the same row layout as createFeeView, filled from a property fee's name and amount.
	 */
	private View createAndPopulatePropertyFeeView(BookingPropertyFeeEntity propFee) {

		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.mhl_hotel_fees_gray, null);

		TextView fessNameTxt = view.findViewById(R.id.txtFeesName);
		TextView fessAmtTxt = view.findViewById(R.id.txtFeesAmountCurrency);

		fessNameTxt.setText(HtmlUtil.fromHtml(propFee.name));
		fessAmtTxt.setText(HtmlUtil.fromHtml(propFee.amountCurrency));

		return view;
	}

	/**
	 * Init Taxes.
	 *
	 * @param hotelTaxes
	 *            the hotel taxes
	 */
	private void initHotelTaxes(List<BookingTaxEntity> hotelTaxes) {
		// The container is cleared first, then one row per tax is appended in list order.
		LinearLayout ll_Fess = (LinearLayout) getActivity().findViewById(
				R.id.ll_Fess);
		ll_Fess.removeAllViews();

		LinearLayout llTaxes;

		boolean hasTax = hotelTaxes != null && hotelTaxes.size() > 0;

		if (hasTax) {
			llTaxes = (LinearLayout) getActivity().findViewById(R.id.llTaxes);
			llTaxes.setVisibility(View.GONE);
		}

		if (hasTax) {
			for (BookingTaxEntity tax : hotelTaxes) {
				final View view = populateTaxView(tax);
				ll_Fess.addView(view);
			}
		}
	}

	/**
	 * Uses the same grey row layout, but goes through Html.fromHtml directly instead of HtmlUtil.
	 */
	private View populateTaxView(BookingTaxEntity tax) {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.mhl_hotel_fees_gray, null);

		TextView fessNameTxt = (TextView) view.findViewById(R.id.txtFeesName);
		TextView fessAmtTxt = (TextView) view
				.findViewById(R.id.txtFeesAmountCurrency);

		fessNameTxt.setText(Html.fromHtml(tax.name));
		fessAmtTxt.setText(Html.fromHtml(tax.amountCurrency));

		return view;
	}

	/**
	 * Hides the loader, wires the bottom button, decides whether cancelling is offered, and
	 * finally shows the content container.
	 */
	private void showContentIfAllLoaded() {
		// Hiding Loader Show Contents
		getView().findViewById(R.id.rlBookingDetailsLoader)
				.setVisibility(View.GONE);

		Button btBookingDetailsBottom = (Button) getView().findViewById(
				R.id.btnBookingDetailsBottom);
		// The listener is attached even when the button stays hidden, and onBottomButtonClick
		// checks the flags again when it is tapped.
		btBookingDetailsBottom.setOnClickListener(v -> onBottomButtonClick());

		boolean isForBookingConfirmation = mlhSearchData
				.getBoolean("com.dalnedor.android.ui.MLHListFragment.isForBookingConfirmation");

		boolean isSelectedBookingCancelled = mlhSearchData
				.getBoolean("com.dalnedor.android.ui.MLHListFragment.isSelectedBookingCancelled");

		boolean selectedBookingDaysToCheckinDate = mlhSearchData
				.getBoolean("com.dalnedor.android.ui.MLHListFragment.selectedBookingDaysToCheckinDate");

		// Cancelling is offered only outside confirmation mode, for a booking not marked
		// cancelled, and when populateBooking allowed it; in every other case buttonContainer
		// keeps the GONE state set in onCreateView.
		if (!isForBookingConfirmation && !isSelectedBookingCancelled && selectedBookingDaysToCheckinDate) {
			btBookingDetailsBottom.setText(getString(R.string.cancel_booking));
			btBookingDetailsBottom.setVisibility(View.VISIBLE);

			boolean isPermitToShow = mlhSearchData
					.getBoolean("com.dalnedor.android.ui.MLHListFragment.selectedBookingDaysToCheckinDate");

			getView().findViewById(R.id.buttonContainer).setVisibility(
					isPermitToShow ? View.VISIBLE : View.GONE);

		}

		// Displaying Content Container
		getView().findViewById(R.id.rlBookingDetailsContainer).setVisibility(View.VISIBLE);

	}

	/**
	 * Sets the cancel permission and fills the email, reference, dates and nights sections.
	 */
	private void populateBooking(HotelBookingEntity bookingEntity) {

		mlhSearchData.putBoolean("com.dalnedor.android.ui.MLHListFragment.isSelectedBookingCancelled", false);

		// Cancelling needs both the server's cancel-allowed flag and a check-in date still in the
		// future.
		boolean isPermitCancel = DateUtils.checkIfAfterNow(bookingEntity.checkInDate);

		isPermitCancel = bookingEntity.isCancelAllowed && isPermitCancel;

		// The permission is stored under the days-to-check-in key, which showContentIfAllLoaded,
		// onBottomButtonClick and onOkClickBookingDialog all read.
		mlhSearchData.putBoolean("com.dalnedor.android.ui.MLHListFragment.selectedBookingDaysToCheckinDate", isPermitCancel);

		// Populate guest info

		// Guest Email Address
		User user = UserUtils.hasLoginCredentials();
		TextView txtConfirmationEmail = (TextView) getView().findViewById(
				R.id.txtConfirmationEmail);
		// The email shown is that of the logged-in user, not a value from the booking; without
		// one, the label and the value are both hidden.
		if (user != null && !TextUtils.isEmpty(user.getEmail())) {
			txtConfirmationEmail.setText(user.getEmail());
		} else {
			// Making Confirmation Email Text Label GONE
			((TextView) getView().findViewById(R.id.txtConfirmationEmailTitle))
					.setVisibility(View.GONE);
			txtConfirmationEmail.setVisibility(View.GONE);
		}

		// Booking Reference
		TextView txtBookingReference = (TextView) getView().findViewById(
				R.id.txtBookingReference);
		if (!TextUtils.isEmpty(bookingEntity.reference)) {
			txtBookingReference.setText(HtmlUtil.fromHtml(bookingEntity.reference));
			// Updates the inherited bookingReference field with the reference the server returned.
			bookingReference = bookingEntity.reference;
		} else {
			((ViewGroup) txtBookingReference.getParent())
					.setVisibility(View.GONE);
		}

		// Check In and Check Out Dates

		TextView txtCheckInCheckOutDates = (TextView) getView().findViewById(
				R.id.txtCheckInCheckOutDates);
		String checkInDate = TimeUtils.getMLHFormattedDateWithoutDay(
				bookingEntity.checkInDate,
				true);
		String checkOutDate = TimeUtils.getMLHFormattedDateWithoutDay(
				bookingEntity.checkOutDate,
				true);
		int stayDuration = bookingEntity.stayDuration;
		// Chooses the singular only for exactly one night; for example, 3 gives "... (3 nights)".
		String night = stayDuration == 1 ? " night)" : " nights)";

		if (!TextUtils.isEmpty(checkInDate)
				&& !TextUtils.isEmpty(checkOutDate)) {
			txtCheckInCheckOutDates
					.setText(checkInDate + " - "
						+ checkOutDate + " (" + stayDuration
						+ night);
		} else {
			((ViewGroup) txtCheckInCheckOutDates.getParent())
					.setVisibility(View.GONE);
		}

		TextView txtNoOfNights = (TextView) getView().findViewById(
                R.id.txtNoOfNights);

		TextView txtNoOfNights2 = getView().findViewById(
                R.id.txtNoOfNights2);

		// A stay of zero or fewer nights hides both nights texts.
		if (stayDuration > 0) {
            txtNoOfNights
                    .setText(Functions.getNightsText(getActivity(), stayDuration));
            txtNoOfNights2.setText(Functions.getNightsText(getActivity(), stayDuration));
        } else {
            txtNoOfNights.setVisibility(View.GONE);
            txtNoOfNights2.setVisibility(View.GONE);
        }
	}

	private void openGettingThere(Intent intent) {
		getActivity().startActivity(intent);
	}

	private void trackHotelConfirmation(int hotelId, String hotelName,
			String eventAction) {
		if (!TextUtils.isEmpty(hotelName)) {
			AnalyticsUtils.trackSendEvent("Android Hotel Purchase",
					eventAction, hotelName, hotelId);
		}
	}

	/**
	 * Sends an analytics event only when a reference exists; the hotel id falls back to 0 if
	 * populateHotel never stored it.
	 */
	private void trackBookingReference(String eventAction) {
		String bookingReference = mlhSearchData
				.getString("com.dalnedor.android.ui.MLHListFragment.bookingReference");
		if (!TextUtils.isEmpty(bookingReference)) {
			int hotelId = mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.hotelId", 0);
			// The label joins both parts without a separator; for example, reference "AB12" and
			// hotel 42 give "reference/AB12hotelId/42".
			AnalyticsUtils.trackSendEvent("Android Hotel Purchase",
					eventAction, "reference/" + bookingReference + "hotelId/"
							+ hotelId, hotelId);
		}
	}

	private void shareHotel(String hotelName) {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "" });
		if (!TextUtils.isEmpty(hotelName)) {
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, hotelName);
			sendIntent.putExtra(
					Intent.EXTRA_TEXT,
					hotelName
							+ " - "
							+ getString(R.string.download_app_link,
									"http://bit.ly/QeB7K9"));
			sendIntent.setType("text/plain");
			startActivity(Intent.createChooser(sendIntent,
					getString(R.string.share_title)));
		}
	}

	/**
	 * Looked up in the fragment manager returned by getFragmentManager, and created there if
	 * missing.
	 */
	private SupportMapFragment mSupportMapFragment;
	/**
	 * Null until a getMapAsync callback delivers the map; populateHotel and initializeMap check it
	 * before using it.
	 */
	private GoogleMap googleMap;

	private void initializeMap() {

		// The map fragment is searched for by its container id, so repeated calls reuse one
		// fragment instead of stacking new ones.
		mSupportMapFragment = (SupportMapFragment) getFragmentManager()
				.findFragmentById(R.id.mapBookingDetails);

		if (mSupportMapFragment == null) {
			FragmentManager fm = getFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			mSupportMapFragment = SupportMapFragment.newInstance();
			// commitAllowingStateLoss lets this commit go through even after state has been saved,
			// as can happen from the posted runnable in populateHotel.
			ft.replace(R.id.mapBookingDetails, mSupportMapFragment)
					.commitAllowingStateLoss();
		}

		if (mSupportMapFragment != null) {
			// Each call registers a new callback; when the map is ready it is stored and map taps
			// open the full map screen.
			mSupportMapFragment.getMapAsync(new OnMapReadyCallback() {
				@Override
				public void onMapReady(GoogleMap map) {
					googleMap = map;
					googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
						@Override
						public void onMapClick(LatLng latLng) {
							onMapFragmentClicked();
						}
					});
				}
			});

			// Check if we were successful in obtaining the map.
			if (googleMap != null) {
				// This block takes effect only when an earlier call has already stored the map,
				// and it adds the marker-tap listener as well.
				googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
					@Override
					public void onMapClick(LatLng latLng) {
						onMapFragmentClicked();
					}
				});
				googleMap
						.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
							@Override
							public boolean onMarkerClick(Marker marker) {
								onMapFragmentClicked();
								// Returning true consumes the marker tap, so the map's default
								// marker handling does not run.
								return true;
							}
						});
			}
		}
	}

	public void onMapFragmentClicked() {
		// A tap before populateHotel has run does nothing, because there is nothing to show yet.
		if (hotelMapInfo == null) {
			return;
		}

		Intent intent = new Intent(getActivity(), MapDealsActivity.class);
		intent.putExtra("com.dalnedor.android.ui.MapDealsActivity.LATITUDE",
				hotelMapInfo.getDouble("com.dalnedor.android.ui.MapDealsActivity.LATITUDE"));
		intent.putExtra("com.dalnedor.android.ui.MapDealsActivity.LONGITUDE",
				hotelMapInfo.getDouble("com.dalnedor.android.ui.MapDealsActivity.LONGITUDE"));
		intent.putExtra("com.dalnedor.android.ui.MapDealsActivity.CATEGORY",
				hotelMapInfo.getString("com.dalnedor.android.ui.MapDealsActivity.CATEGORY"));
		intent.putExtra("com.dalnedor.android.ui.MapDealsActivity.TITLE",
				hotelMapInfo.getString("com.dalnedor.android.ui.MapDealsActivity.TITLE"));
		intent.putExtra("com.dalnedor.android.ui.MapDealsActivity.PRICE",
				hotelMapInfo.getString("com.dalnedor.android.ui.MapDealsActivity.PRICE"));
		// Marks the launch as coming from a confirmed booking, on top of the five location values
		// copied above.
		intent.putExtra(
				"com.dalnedor.android.ui.MapDealsActivity.FROM_HOTEL_CONFIRMED_BOOKING", true);

		startActivity(intent);
	}

	@Override
	public void onOkClickBookingDialog() {
		boolean isPermitToCancel = mlhSearchData
				.getBoolean("com.dalnedor.android.ui.MLHListFragment.selectedBookingDaysToCheckinDate");

		// Checks the permission again, so a dialog confirmed after the permission changed does not
		// send a request.
		if (isPermitToCancel) {

			// Hides the content behind the loader until the cancelBookingOperation observer either
			// closes the screen or restores the content.
			getView().findViewById(R.id.rlBookingDetailsLoader)
					.setVisibility(View.VISIBLE);
			getView().findViewById(R.id.buttonContainer).setVisibility(
					View.GONE);
			getView().findViewById(R.id.rlBookingDetailsContainer)
					.setVisibility(View.GONE);

			String bookingReference = mlhSearchData
					.getString("com.dalnedor.android.ui.MLHListFragment.bookingReference");

			trackBookingReference("Cancel Book Now Click");

			// The outcome arrives through the cancelBookingOperation observer registered in
			// observeViewModelChanges.
			viewModel.cancelBooking(bookingReference);
		}
	}

	/**
	 * Declining the dialog changes nothing on the screen.
	 */
	@Override
	public void onCancelClickBookingDialog() {

	}

	public static String garCofirmationNumbers;
	public static String msWhatsIncluded;
	public static Integer mCollectedBy;

	public static String garCustomerServiceEmail;
	public static String garOpeningHours;
	public static ArrayList<String> garPhoneNumbers;

	/**
	 * Builds the section only while it is not yet visible, so later data emissions do not rebuild
	 * the benefit list.
	 */
	public void initRoomVipBenefitsUI(List<BookingBenefits> vipBenefits) {
		boolean hasVip = vipBenefits != null && !vipBenefits.isEmpty();

		LinearLayout llWhatsIncluded = (LinearLayout) getActivity()
				.findViewById(R.id.llWhatsIncluded);

		if(llWhatsIncluded.getVisibility() !=  View.VISIBLE && hasVip){
			List<String> descriptions = mapToTags(vipBenefits);
			showToWhatsIncludedUI(descriptions,
					getResources().getString(R.string.includes_free_extras));
		}
	}

	/**
	 * Keeps one description per benefit, in list order, including null descriptions.
	 */
	private List<String> mapToTags(List<BookingBenefits> vipBenefits) {
		List<String> descriptions = new ArrayList<>();
		for (BookingBenefits benefit : vipBenefits) {
			descriptions.add(benefit.description);
		}
		return descriptions;
	}

	private void showToWhatsIncludedUI(final List<String> tagValues,
			String whatsIncluded) {
		final LinearLayout llWhatsIncluded = (LinearLayout) getView()
				.findViewById(R.id.llWhatsIncluded);
		final LinearLayout llWhatsIncludedContent = (LinearLayout) getView()
				.findViewById(R.id.llWhatsIncludedContent);
		TextView tvWhatsIncludedText = (TextView) getView().findViewById(
				R.id.tvWhatsIncludedText);

		// Removes earlier rows before new ones are built from the adapter.
		llWhatsIncludedContent.removeAllViews();
		AdapterLDTextList adapter = new AdapterLDTextList(getActivity(),
				tagValues, R.drawable.ic_bullet_black, null);

		adapter.setViewType("VIP Extras");

		// With no descriptions the whole section stays in its current state and no click handler
		// is attached.
		if (adapter.getCount() > 0) {
			// Falls back to a density of 2 when there is no activity; at density 3, for example,
			// the 6-unit bottom padding becomes (int)(18.5) = 18 pixels.
			float scale = 2;
			if (getActivity() != null) {
				scale = getActivity().getResources()
						.getDisplayMetrics().density;
			}
			final int leftPadding = (int) (0 * scale + 0.5f);
			final int bottomPadding = (int) (6 * scale + 0.5f);

			for (int i = 0; i < adapter.getCount(); i++) {
				View adapterView = adapter.getView(i, null, null);
				// The first row gets only bottom padding, the last only top padding and the middle
				// rows both; a single row goes through the first branch.
				if (i == 0) {
					adapterView.setPadding(leftPadding, 0, leftPadding,
							bottomPadding);
				} else if (i == (adapter.getCount() - 1)) {
					adapterView.setPadding(leftPadding, bottomPadding,
							leftPadding, 0);
				} else {
					adapterView.setPadding(leftPadding, bottomPadding,
							leftPadding, bottomPadding);
				}

				llWhatsIncludedContent.addView(adapterView);
			}
			llWhatsIncludedContent.setVisibility(View.VISIBLE);

			// Measure the expanded height once, then collapse the content
			llWhatsIncludedContent.getViewTreeObserver()
					.addOnGlobalLayoutListener(
							new ViewTreeObserver.OnGlobalLayoutListener() {

								@Override
								public void onGlobalLayout() {
									// The height is captured once, while the content is still laid
									// out as visible, and is later used as the target height for
									// expanding.
									final int height = llWhatsIncludedContent
											.getHeight();

									llWhatsIncluded
											.setOnClickListener(v -> {
                                                // True when the content is hidden right now, which
                                                // means this click opens it; only opening clicks are
                                                // tracked.
                                                boolean isExpanded = llWhatsIncludedContent
                                                        .getVisibility() == View.GONE;

                                                if (isExpanded) {
                                                    trackBookingReference("Whats Included Click");
                                                }

                                                // Toggles the content using the height measured
                                                // before it was collapsed.
                                                Functions.expandOrCollapseView(
                                                        llWhatsIncludedContent,
                                                        height);

                                                ImageView imgDropdownState = llWhatsIncluded
                                                        .findViewById(R.id.imgDropdownState);

                                                // Shows the upward chevron while the section is
                                                // opening and the downward one while it is closing.
                                                imgDropdownState
                                                        .setImageDrawable(ContextCompat
                                                                .getDrawable(
                                                                        getContext(),
                                                                        isExpanded ? R.drawable.chevron_top
                                                                                : R.drawable.chevron_bottom));
                                            });

									// The listener removes itself so the measurement and the click
									// wiring happen only once.
									llWhatsIncludedContent.getViewTreeObserver()
											.removeOnGlobalLayoutListener(this);

									// Starts collapsed after the measurement; a tap on the header
									// expands it.
									llWhatsIncludedContent
											.setVisibility(View.GONE);
								}
							});
			// The header text and the section become visible only after the rows have been built.
			tvWhatsIncludedText.setText(whatsIncluded);
			llWhatsIncluded.setVisibility(View.VISIBLE);
		}
	}
}
