/*
 * Collects billing details, plus card details when none were passed in, checks them in a fixed
 * order and saves the card on a loader thread. onCreate reads the extras, builds the form and
 * starts observing the stored country list, which drives the country spinner and decides which
 * state field is shown. saveCard sets mCardToSave; the ASYNC_CREATE_CARD loader copies it when it
 * is created, and onCardSaved reads it again after a success, so both must see the same card. The
 * static fields keep the last saved card's number, code and id after this activity has finished.
 */
package com.dalnedor.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.dalnedor.android.R;
import com.dalnedor.android.core.CollectedData;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.databinding.BillingInfoActivityBinding;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;
import com.dalnedor.android.ui.util.creditCardUtils.CardType;
import com.dalnedor.android.ui.util.creditCardUtils.CreditCardUtils;
import com.dalnedor.android.ui.util.creditCardUtils.views.FieldHolder;
import com.dalnedor.db.entity.CountriesListEntity;
import com.dalnedor.model.CreditCard;
import com.dalnedor.model.User;
import com.dalnedor.model.paymentmethod.SaveCustomerCard;
import com.dalnedor.presentation.CountriesListViewModel;
import com.dalnedor.util.ConnectivityUtil;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.loader.LoaderPayload;
import com.dalnedor.util.loader.Loaders;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Billing details of a payment card, then saves the card with the member's account (or the
 * guest's email). The card itself comes in three ways: typed on ActivityAddPaymentMethod and
 * passed in extraCreditCard, an existing card to edit in isEditData, or, with neither, typed on
 * this screen. A saved card becomes the selected card of the site edition, and its number and
 * security code are kept in creditCardNumber and cvv for the purchase or booking that follows.
 */
public class CreateCardActivity extends BaseActivity implements ErrorDialogFragment.OnErrorDialogListener,
        MaintenanceDialogFragment.OnMaintenanceDialogListener {

    /**
     * Intent extra keys. The last one carries another activity's prefix, so it must match the key
     * its caller writes, not this class's name.
     */
    private static final String EXTRA_CREDIT_CARD = "com.dalnedor.android.ui.CreateCardActivity.extraCreditCard";
    private static final String EXTRA_EDIT_DATA = "com.dalnedor.android.ui.CreateCardActivity.isEditData";
    private static final String EXTRA_MISSING_STATE = "com.dalnedor.android.ui.CreateCardActivity.extraMissingState";
    private static final String EXTRA_FROM = "com.dalnedor.android.ui.CreateCardActivity.EXTRA_FROM";
    private static final String EXTRA_FROM_HOTEL_BOOKING = "com.dalnedor.android.ui.CreateCardActivity.fromHotelBooking";
    private static final String EXTRA_FROM_ADD_PAYMENT_METHOD = "com.dalnedor.android.ui.ActivityAddPaymentMethod.EXTRA_FROM";

    private static final String COUNTRY_CODE_US = "US";

    /**
     * State codes offered when the billing country is the United States.
     */
    private static final String[] US_STATES = {"AL", "AK", "AZ", "AR", "CA", "CO", "CT", "DE", "DC", "FL", "GA",
            "HI", "ID", "IL", "IN", "IA", "KS", "KY", "LA", "ME", "MD", "MA", "MI", "MN", "MS", "MO", "MT", "NE",
            "NV", "NH", "NJ", "NM", "NY", "NC", "ND", "OH", "OK", "OR", "PA", "RI", "SC", "SD", "TN", "TX", "UT",
            "VT", "VA", "WA", "WV", "WI", "WY"};

    /**
     * Number of the card saved last, kept for payments with cards the server cannot give back.
     */
    public static String creditCardNumber = "";

    /**
     * Security code of the card saved last.
     */
    public static String cvv = "";

    /**
     * The server's id of the card saved last (set when the save answer is parsed).
     */
    public static int cardId = 0;

    private BillingInfoActivityBinding binding;
    /**
     * The card passed in by the caller. When it is non-null the card fields are hidden and only
     * billing data is taken from this form.
     */
    private CreditCard mGivenCard;
    private boolean isEdit = false;
    private boolean isMissingState = false;
    private boolean isHotel = false;
    private final List<CountriesListEntity> mCountries = new ArrayList<CountriesListEntity>();
    /**
     * The card given to the save loader. saveCard sets it just before restarting the loader, and
     * onCardSaved reads it after a success.
     */
    private CreditCard mCardToSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BillingInfoActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Extras are read before the title and the form are set up, because both depend on isEdit
        // and mGivenCard.
        getExtras(getIntent().getExtras());
        setTitle(isEdit ? R.string.edit_card_button : R.string.add_new_credit_card);
        initUi();
        observeCountries();
    }

    private void getExtras(Bundle extras) {
        if (extras == null) {
            return;
        }
        // The edit extra wins when both extras are present, and isEdit becomes true only if that
        // extra actually holds a card.
        if (extras.containsKey(EXTRA_EDIT_DATA)) {
            mGivenCard = extras.getParcelable(EXTRA_EDIT_DATA);
            isEdit = mGivenCard != null;
        } else if (extras.containsKey(EXTRA_CREDIT_CARD)) {
            mGivenCard = extras.getParcelable(EXTRA_CREDIT_CARD);
        }
        isMissingState = extras.getBoolean(EXTRA_MISSING_STATE, false);
        // The hotel flow is recognised in any of three ways: either string extra equal to "mlh",
        // or the int extra equal to 1.
        isHotel = "mlh".equals(extras.getString(EXTRA_FROM))
                || "mlh".equals(extras.getString(EXTRA_FROM_ADD_PAYMENT_METHOD))
                || extras.getInt(EXTRA_FROM_HOTEL_BOOKING, 0) == 1;
    }

    private void initUi() {
        // A card typed before, or one being edited, needs no card fields here.
        binding.fieldHolder.setVisibility(mGivenCard == null ? View.VISIBLE : View.GONE);

        User user = UserUtils.hasLoginCredentials();
        // The email field is shown when there is no stored user, or when the user is not
        // authenticated and has no email on record.
        boolean needsEmail = user == null || (!user.isAuthUser() && TextUtils.isEmpty(user.getEmail()));
        binding.textInputEtEmail.setVisibility(needsEmail ? View.VISIBLE : View.GONE);
        binding.etEmail.setVisibility(needsEmail ? View.VISIBLE : View.GONE);

        ArrayAdapter<String> statesAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, US_STATES);
        statesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.creditCardStateUs.setAdapter(statesAdapter);

        if (mGivenCard != null) {
            binding.creditCardAddress.setText(mGivenCard.getAddress());
            binding.creditCardAddress2.setText(mGivenCard.getAddress2());
            binding.creditCardCity.setText(mGivenCard.getCity());
            binding.creditCardState.setText(mGivenCard.getState());
            binding.creditCardZip.setText(mGivenCard.getZip());
            binding.etPhoneNumber.setText(mGivenCard.getPhoneNumber());
            // A stored state that matches a US code is preselected in the spinner; indexOf returns
            // -1 for any other value, and the spinner then keeps its first entry.
            int stateIndex = Arrays.asList(US_STATES).indexOf(mGivenCard.getState());
            if (stateIndex >= 0) {
                binding.creditCardStateUs.setSelection(stateIndex);
            }
        }

        // Hong Kong editions take no state and no postcode.
        if (CountryUtils.isHongkong(getCountryId())) {
            binding.textInputCreditCardZip.setVisibility(View.GONE);
            binding.creditCardZip.setVisibility(View.GONE);
        }
        // Set when the caller reports that the card lacks a state. The error and the focus point
        // at that field, and saveCard then requires a state for any country outside Hong Kong
        // editions.
        if (isMissingState) {
            binding.creditCardState.setError(getString(R.string.please_enter_the_state));
            binding.creditCardState.requestFocus();
        }

        binding.creditCardCountries.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showStateFieldFor(mCountries.get(position).code);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        binding.creditCardAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCard();
            }
        });
        // The form starts with the progress view hidden and the save button enabled.
        showProgress(false);
    }

    /**
     * Fills the country list from the stored card countries; when none are stored yet they are
     * fetched once.
     */
    private void observeCountries() {
        CountriesListViewModel model = ViewModelProviders.of(this, new CountriesListViewModel.Factory(getApplication()))
                .get(CountriesListViewModel.class);
        model.getObservableCountryList().observe(this, countries -> {
            if (countries == null) {
                return;
            }
            // An empty store starts the countries loader with initLoader, so repeated empty
            // emissions reuse the running loader. onLoadFinished ignores that loader's result, so
            // the list reaches the spinner only through this observer.
            if (countries.isEmpty()) {
                LoaderManager.getInstance(this).initLoader(LoaderIds.ASYNC_SITE_CARDS_INTRO, null, loaderCallbacks);
                return;
            }
            mCountries.clear();
            mCountries.addAll(countries);
            List<String> names = new ArrayList<String>();
            // The passed card's country is preferred over the edition's country code. Example:
            // with no card in a US edition, the row whose code equals "US" ignoring case is
            // selected; if no code matches, row 0 stays selected.
            String wanted = mGivenCard != null && !TextUtils.isEmpty(mGivenCard.getCountry())
                    ? mGivenCard.getCountry() : CountryUtils.getCountryCode(getCountryId());
            int selected = 0;
            for (int i = 0; i < mCountries.size(); i++) {
                names.add(mCountries.get(i).name);
                if (mCountries.get(i).code != null && mCountries.get(i).code.equalsIgnoreCase(wanted)) {
                    selected = i;
                }
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            binding.creditCardCountries.setAdapter(adapter);
            binding.creditCardCountries.setSelection(selected);
            // The state field is set here for the chosen country instead of waiting for the
            // spinner's listener.
            showStateFieldFor(mCountries.get(selected).code);
        });
    }

    /**
     * The United States take a state from the list; other countries a typed state, none in Hong
     * Kong editions.
     */
    private void showStateFieldFor(String countryCode) {
        // Example: a code of "us" counts as the United States. In a Hong Kong edition all four
        // state views are hidden, whatever the country.
        boolean isUs = COUNTRY_CODE_US.equalsIgnoreCase(countryCode);
        boolean noState = CountryUtils.isHongkong(getCountryId());
        binding.textInputCreditCardStateUs.setVisibility(isUs && !noState ? View.VISIBLE : View.GONE);
        binding.creditCardStateUs.setVisibility(isUs && !noState ? View.VISIBLE : View.GONE);
        binding.textInputCreditCardState.setVisibility(!isUs && !noState ? View.VISIBLE : View.GONE);
        binding.creditCardState.setVisibility(!isUs && !noState ? View.VISIBLE : View.GONE);
    }

    private String selectedCountryCode() {
        // Returns null when nothing is selected or the list has not loaded yet, and saveCard
        // reports that as a missing country.
        int position = binding.creditCardCountries.getSelectedItemPosition();
        if (position >= 0 && position < mCountries.size()) {
            return mCountries.get(position).code;
        }
        return null;
    }

    private void toast(int message) {
        Toast.makeText(this, getString(message), Toast.LENGTH_SHORT).show();
    }

    /**
     * Checks the form, showing one toast for the first field that fails, and saves the card when
     * all pass.
     */
    private void saveCard() {
        // An edited or passed-in card is changed in place, and the billing fields below overwrite
        // the values it already holds.
        CreditCard card = mGivenCard != null ? mGivenCard : new CreditCard();

        if (mGivenCard == null) {
            FieldHolder fields = binding.fieldHolder;
            // Card fields are checked only when this screen collects them. Each check returns at
            // its first failure, so the user sees one message at a time.
            if (!fields.getCardNumHolder().isCardNumValid()) {
                toast(R.string.pk_error_invalid_card_no);
                return;
            }
            String month = fields.getExpirationEditText().getMonth();
            String year = fields.getExpirationEditText().getYearForWS();
            String securityCode = fields.getCVVEditText().getText().toString();
            String firstName = fields.getmFirstName().getText().toString().trim();
            String lastName = fields.getmLastName().getText().toString().trim();
            if (TextUtils.isEmpty(month) || TextUtils.isEmpty(year)) {
                toast(R.string.credit_card_forgot_date);
                return;
            } else if (TextUtils.isEmpty(securityCode)) {
                toast(R.string.credit_card_forgot_cvv);
                return;
            } else if (TextUtils.isEmpty(firstName)) {
                toast(R.string.firstname_error_create);
                return;
            } else if (TextUtils.isEmpty(lastName)) {
                toast(R.string.lastname_error_create);
                return;
            }
            String number = fields.getCardNumHolder().getCardNumber();
            card.setNumber(number);
            card.setCvv(securityCode);
            // Example: month "3" becomes "03", and "11" is kept as it is.
            card.setMonth(month.length() == 1 ? "0" + month : month);
            card.setYear(Integer.valueOf(year));
            card.setHolderFirstName(firstName);
            card.setHolderLastName(lastName);
            card.setHolder(firstName + " " + lastName);
        }

        String address = binding.creditCardAddress.getText().toString().trim();
        String city = binding.creditCardCity.getText().toString().trim();
        // A null text gives an empty zip, which the check below accepts only in Hong Kong
        // editions.
        String zip = binding.creditCardZip.getText() == null ? "" : binding.creditCardZip.getText().toString().trim();
        String countryCode = selectedCountryCode();
        boolean isUs = COUNTRY_CODE_US.equalsIgnoreCase(countryCode);
        boolean isHongkong = CountryUtils.isHongkong(getCountryId());
        // A US state comes from the spinner and any other from the text field, read even when that
        // field is hidden.
        String state = isUs ? (String) binding.creditCardStateUs.getSelectedItem()
                : binding.creditCardState.getText().toString().trim();

        // The order of these checks decides which message shows: address, city, country, then zip
        // and state, both skipped in Hong Kong editions. A state is required for the United
        // States, or for any country when the caller flagged it as missing.
        if (TextUtils.isEmpty(address)) {
            toast(R.string.please_enter_the_billing_address);
            return;
        } else if (TextUtils.isEmpty(city)) {
            toast(R.string.please_enter_the_city);
            return;
        } else if (TextUtils.isEmpty(countryCode)) {
            toast(R.string.please_select_the_country);
            return;
        } else if (!isHongkong && TextUtils.isEmpty(zip)) {
            toast(R.string.error_missing_zip_code);
            return;
        } else if (!isHongkong && (isUs || isMissingState) && TextUtils.isEmpty(state)) {
            toast(R.string.please_enter_the_state);
            return;
        }

        User user = UserUtils.hasLoginCredentials();
        // The email is checked only when initUi showed the field, so visibility stands for "this
        // user needs an email".
        if (binding.etEmail.getVisibility() == View.VISIBLE) {
            String email = binding.etEmail.getText().toString().trim();
            if (!UserUtils.isValidEmail(email)) {
                toast(R.string.email_error_create);
                return;
            }
            if (user != null) {
                // The save loader reads the user again, so the guest's email is kept as the temp email.
                UserUtils.saveTempEmail(email);
            }
        }

        card.setAddress(address);
        card.setAddress2(binding.creditCardAddress2.getText().toString().trim());
        card.setCity(city);
        card.setZip(zip);
        card.setState(state);
        card.setCountry(countryCode);
        card.setPhoneNumber(binding.etPhoneNumber.getText().toString().trim());
        // Example: number 12345678 gives last digits 5678, and a number shorter than four digits
        // is kept whole. The type is worked out from the number only when the card has none.
        if (!TextUtils.isEmpty(card.getNumber())) {
            String number = card.getNumber();
            card.setLastDigits(number.substring(Math.max(0, number.length() - 4)));
            if (TextUtils.isEmpty(card.getType())) {
                card.setType(CardType.fromCardNumber(number).getFriendlyName());
            }
        }

        mCardToSave = card;
        showProgress(true);
        // restartLoader starts a new save with the current mCardToSave on each tap; initLoader
        // would hand back an earlier loader.
        LoaderManager.getInstance(this).restartLoader(LoaderIds.ASYNC_CREATE_CARD, null, loaderCallbacks);
    }

    private void showProgress(boolean show) {
        binding.introSiteEditions.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.creditCardAddButton.setEnabled(!show);
    }

    /**
     * Loader ASYNC_CREATE_CARD saves the card and, for members, reloads the saved cards; loader
     * ASYNC_SITE_CARDS_INTRO fetches the card countries.
     */
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {
        @Override
        public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
            if (id == LoaderIds.ASYNC_SITE_CARDS_INTRO) {
                return new Loaders.AsyncSiteCardsIntro(CreateCardActivity.this, getCountryId());
            }
            // The fields are copied to finals on the main thread, so the background load works
            // from a fixed snapshot and not from fields that later taps may change.
            final CreditCard card = mCardToSave;
            final int siteEdition = getCountryId();
            final boolean hotel = isHotel;
            final boolean edit = isEdit;
            return new AsyncLoader<LoaderPayload>(CreateCardActivity.this) {
                @Override
                public LoaderPayload loadInBackground() {
                    ServiceManager sm = ServiceManager.getInstance();
                    User user = UserUtils.hasLoginCredentials();
                    try {
                        CollectedData data = sm.saveCustomerCard(user, siteEdition, card, hotel, edit);
                        // A null answer from saveCustomerCard is handled the same way as a
                        // MaintenanceException.
                        if (data == null) {
                            return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
                        }
                        Object aux = data.getAuxData();
                        // Success needs a SaveCustomerCard answer with no error. Any other answer
                        // is reported as an API error that carries the server's user-facing
                        // message.
                        if (aux instanceof SaveCustomerCard && ((SaveCustomerCard) aux).getErr() == null) {
                            // A member's cards are read again, so the new card is in the stored list.
                            if (user != null && user.isAuthUser()) {
                                sm.getUserCards(user, siteEdition, hotel);
                            }
                            return new LoaderPayload(LoaderPayload.STATUS_OK, aux);
                        }
                        return new LoaderPayload(LoaderPayload.STATUS_API_ERROR, aux, data.getUserFriendlyMessage());
                    } catch (ConnectionException e) {
                        // A connection failure becomes STATUS_ERROR, and the exception's status
                        // code selects the value passed along with it.
                        return new LoaderPayload(LoaderPayload.STATUS_ERROR, (e.getStatusCode() == 150) ? -100 : 0);
                    } catch (MaintenanceException e) {
                        return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
                    }
                }
            };
        }

        @Override
        public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload data) {
            // Only the save loader is handled here; the countries loader's result reaches the form
            // through the observer.
            if (loader.getId() != LoaderIds.ASYNC_CREATE_CARD) {
                return;
            }
            // The loader is destroyed so that its finished result is not delivered again when the
            // activity is restarted.
            LoaderManager.getInstance(CreateCardActivity.this).destroyLoader(LoaderIds.ASYNC_CREATE_CARD);
            showProgress(false);
            switch (data.getStatus()) {
                case LoaderPayload.STATUS_OK:
                    onCardSaved();
                    break;
                case LoaderPayload.STATUS_API_ERROR:
                    Toast.makeText(CreateCardActivity.this,
                            TextUtils.isEmpty(data.getErrorMessage()) ? getString(R.string.something_went_wrong) : data.getErrorMessage(),
                            Toast.LENGTH_LONG).show();
                    break;
                case LoaderPayload.STATUS_MAINTENANCE:
                    // The dialog is posted for the same reason as the error dialog below, and is
                    // skipped if the activity is finishing by the time the post runs.
                    binding.getRoot().post(() -> {
                        if (!isFinishing()) {
                            MaintenanceDialogFragment dialog = new MaintenanceDialogFragment();
                            dialog.setLoader(LoaderIds.ASYNC_CREATE_CARD);
                            dialog.show(getSupportFragmentManager(), "dialog_maintenance");
                        }
                    });
                    break;
                default:
                    // Dialogs may not be shown from within onLoadFinished, so it is posted.
                    binding.getRoot().post(() -> {
                        if (!isFinishing()) {
                            new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0)
                                    .show(getSupportFragmentManager(), "dialog_error");
                        }
                    });
                    break;
            }
        }

        @Override
        public void onLoaderReset(Loader<LoaderPayload> loader) {
        }
    };

    /**
     * The saved card becomes the selected one, and its number and code stay at hand for the
     * payment that follows.
     */
    private void onCardSaved() {
        CreditCard card = mCardToSave;
        // Empty values leave the previous statics in place, so editing a card without retyping its
        // number keeps the last stored number.
        if (!TextUtils.isEmpty(card.getNumber())) {
            creditCardNumber = card.getNumber();
        }
        if (!TextUtils.isEmpty(card.getCvv())) {
            cvv = card.getCvv();
        }
        // Example: if the save answer set cardId to 42, a new card uses 42. Editing a card whose
        // id is "17" uses 17, and a non-numeric id falls back to cardId.
        int savedId = cardId;
        if (isEdit && !TextUtils.isEmpty(card.getCardId())) {
            try {
                savedId = Integer.parseInt(card.getCardId());
            } catch (NumberFormatException ignored) {
                // keeps the id from the save answer
            }
        }
        CreditCardUtils.saveSelectedCard(this, getCountryId(), savedId, card.getLastDigits(), card.getType());
        // The starting intent is returned as the result data.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void onRetryClick() {
        // A retry runs every form check again on the current input before restarting the save
        // loader.
        saveCard();
    }

    @Override
    public void onCancelClick() {
    }

    @Override
    public void onSettingsClick() {
        // Opens the system settings without waiting for a result.
        startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    @Override
    public void onRetryMaintenance(int loaderKey) {
        // Like onRetryClick, this checks the form again rather than restarting the loader
        // directly.
        saveCard();
    }
}
