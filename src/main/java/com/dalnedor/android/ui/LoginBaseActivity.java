/*
 * Shared base for sign-in style screens where the user enters either an email address or a country
 * code plus a mobile number. One button switches between the two modes, and its label names the
 * mode the user can switch to. initEmailField starts the country list load and fills email
 * suggestions from device accounts. Each country list that arrives rebuilds the code spinner, and
 * on ForgotPasswordActivity populatePrevData then restores the values that putSaveData handed
 * over. getUserName and getUserNameShort read whichever input isMobile selects.
 */
package com.dalnedor.android.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.dalnedor.android.R;
import com.dalnedor.db.entity.CountriesListEntity;
import com.dalnedor.model.CountryOption;
import com.dalnedor.presentation.CountriesListViewModel;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class LoginBaseActivity extends BaseActivity {

    public final static String EXTRA_IS_POPUP_STYLE = "com.dalnedor.android.ui.LoginActivity.EXTRA_IS_POPUP_STYLE";
    public final static String EXTRA_FROM_WEB = "com.dalnedor.android.ui.LoginActivity.EXTRA_FROM_WEB";
    public final static String EXTRA_FROM_INTRO = "com.dalnedor.android.ui.LoginActivity.EXTRA_FROM_INTRO";

    public static int mUserStatus = -1;

    public static String errorMessage;

    /**
     * Static copy of isMobile, set together with it in switchType, so it is shared by every
     * instance and outlives the activity.
     */
    public static boolean isMobileSignIn;

    /**
     * Keys for handing the entered credentials from one screen to the next; putSaveData writes
     * them and populatePrevData reads them. EXTRA_TYPE is true for email mode, which is also the
     * default when the extra is missing.
     */
    public final static String EXTRA_TYPE = "ForgotPasswordActivity.EXTRA_TYPE";
    public final static String EXTRA_VALUE_EMAIL = "ForgotPasswordActivity.EXTRA_VALUE_EMAIL";
    public final static String EXTRA_VALUE_MOBILE = "ForgotPasswordActivity.EXTRA_VALUE_MOBILE";
    public final static String EXTRA_COUNTRY_CODE = "ForgotPasswordActivity.EXTRA_COUNTRY_CODE";

    protected boolean isMobile = false;

    /**
     * The button label names the mode that can be switched to, so any label other than
     * login_use_email means email mode is showing. A screen without the button always counts as
     * email mode.
     */
    public boolean checkTypeIsEmail(){

        Button switchButton = (Button) findViewById(R.id.switch_login_button);

        return switchButton == null || !TextUtils.equals(switchButton.getText(), getString(R.string.login_use_email));
    }

    public boolean isFromIntro()
    {
        return getIntent().getBooleanExtra(EXTRA_FROM_INTRO, false);
    }

    public boolean isPopupStyle()
    {
        return getIntent().getBooleanExtra(EXTRA_IS_POPUP_STYLE, false);
    }

    public boolean isFromWeb()
    {
        return getIntent().getBooleanExtra(EXTRA_FROM_WEB, false);
    }

    /**
     * Toggles modes based on the current button label: from email mode it shows the mobile
     * container, hides email and relabels the button to offer email, and from mobile mode it does
     * the reverse. The field that gains focus has its error cleared. Does nothing unless all four
     * views exist in the layout.
     */
    public void switchType() {

        Button switchButton = (Button) findViewById(R.id.switch_login_button);
        LinearLayout mobileContainer = (LinearLayout) findViewById(R.id.mobileNumberContainer);
        EditText email = (EditText) findViewById(R.id.email);
        EditText mobile = (EditText) findViewById(R.id.mobileNumber);

        if(switchButton == null || mobileContainer == null || email == null || mobile == null) return;

        if (checkTypeIsEmail()) {
            switchButton.setText(R.string.login_use_email);
            mobileContainer.setVisibility(View.VISIBLE);
            email.setVisibility(View.GONE);
            isMobile = true;
            isMobileSignIn = true;
            mobile.requestFocus();
            mobile.setError(null);
        } else {
            switchButton.setText(R.string.login_use_mobile);
            mobileContainer.setVisibility(View.GONE);
            email.setVisibility(View.VISIBLE);
            isMobile = false;
            isMobileSignIn = false;
            email.requestFocus();
            email.setError(null);
        }
    }

    /**
     * Subclasses call this to set up the identifier inputs; it also starts the country list load
     * that fills the code spinner.
     */
    public void initEmailField() {
        loadCountriesDate();

        // Only account names that contain '@' and are not already listed become suggestions, so
        // two accounts with the same address give one entry.
        Account[] accounts = AccountManager.get(this).getAccounts();
        ArrayList<String> emailAccountList = new ArrayList<String>();
        for (Account account : accounts) {
            if (account.name.contains("@")) {
                if (!emailAccountList.contains(account.name)) {
                    emailAccountList.add(account.name);
                }
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, emailAccountList);

        // SignInPMActivity's email field is a TextInputEditText: it gets no suggestions.
        AutoCompleteTextView textView = findViewById(R.id.email) instanceof AutoCompleteTextView
                ? (AutoCompleteTextView) findViewById(R.id.email) : null;
        if (textView != null) {
            // Prefills the stored user's email, or clears the field when none is stored.
            String currentEmail = "";
            if (!TextUtils.isEmpty(UserUtils.getUserInfo().getEmail())) {
                currentEmail = UserUtils.getUserInfo().getEmail();
            }
            textView.setText(currentEmail);
            textView.setAdapter(adapter);
        }

        Button switchButton = (Button) findViewById(R.id.switch_login_button);
        if(switchButton != null){
            // Mobile sign-in is offered only when CountryUtils reports China; elsewhere the button
            // is hidden and the screen stays in email mode.
            if (CountryUtils.isChina()) {
                switchButton.setVisibility(View.VISIBLE);
            } else {
                switchButton.setVisibility(View.GONE);
            }
            switchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchType();
                }
            });
        }
    }

    /**
     * The observer runs on each list the LiveData delivers and rebuilds the spinner every time. On
     * ForgotPasswordActivity, populatePrevData has to run after initSpinner, because it needs
     * mobileCodeSpinAdapter to select the passed country code.
     */
    public void loadCountriesDate() {
        CountriesListViewModel.Factory factory = new CountriesListViewModel.Factory(
                getApplication());

        final CountriesListViewModel model = ViewModelProviders.of(this, factory)
                .get(CountriesListViewModel.class);

        model.getObservableCountryList().observe(getActivity(), list -> {
            initSpinner(list);
            if (this instanceof ForgotPasswordActivity) {
                populatePrevData();
            }
        });
    }

    Spinner mobileCodeSpinner;

    private void initSpinner(List<CountriesListEntity> countries) {

        mobileCodeSpinner = (Spinner) this.findViewById(R.id.mobileCodeSpinner);
        // With no spinner in the layout, or a null or empty list, no adapter is set and
        // mobileCodeSpinAdapter keeps its previous value, possibly null.
        if(mobileCodeSpinner == null || countries == null || countries.size() <= 0) return;

        mobileCodeSpinAdapter = new MobileCodeSpinAdapter(this, R.layout.country_prefix, countries);
        mobileCodeSpinner.setAdapter(mobileCodeSpinAdapter);
        mobileCodeSpinner.setSelection(0);
    }

    /**
     * Null when the layout has no spinner or nothing of the entity type is selected, as before the
     * first list arrives.
     */
    public CountriesListEntity getCountryOption(){

        Spinner mobileCodeSpinner = (Spinner) findViewById(R.id.mobileCodeSpinner);

        if(mobileCodeSpinner == null || !(mobileCodeSpinner.getSelectedItem() instanceof CountriesListEntity)){
            return null;
        }

        return (CountriesListEntity) mobileCodeSpinner.getSelectedItem();
    }

    MobileCodeSpinAdapter mobileCodeSpinAdapter;

    /**
     * Spinner adapter over the country list. The collapsed view and each dropdown row use
     * different layouts but are filled the same way from the list item at that position.
     */
    private class MobileCodeSpinAdapter extends ArrayAdapter<CountriesListEntity> {

        List<CountriesListEntity> countryOption;

        public MobileCodeSpinAdapter(Context context, int textViewResourceId,
                              List<CountriesListEntity> objects) {
            super(context, textViewResourceId, objects);
            this.countryOption = objects;
        }

        @Override
        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            return getCustomView(position, cnvtView, prnt, 1);
        }

        @Override
        public View getView(int pos, View cnvtView, ViewGroup prnt) {
            return getCustomView(pos, cnvtView, prnt, 2);
        }

        /**
         * from is 1 for dropdown rows and 2 for the collapsed view. A new view is inflated on
         * every call, and each TextView is filled only when the inflated layout contains it.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent, int from) {
            LayoutInflater inflater = getLayoutInflater();
            View view;
            if(from == 1) {
                view = inflater.inflate(R.layout.country_prefix_dropdown, parent, false);
            }else{
                view = inflater.inflate(R.layout.country_prefix, parent, false);
                if(getActivity() instanceof ForgotPasswordActivity) {
                    ((TextView) view.findViewById(R.id.txtCountryCode)).setTextColor(ContextCompat.getColor(getContext(), R.color.blue_alpha));
                    ((TextView) view.findViewById(R.id.txtCountryPrefix)).setTextColor(ContextCompat.getColor(getContext(), R.color.blue_alpha));
                }
            }

            TextView txtCountryName = (TextView) view.findViewById(R.id.txtCountryName);
            if(txtCountryName != null)
                txtCountryName.setText(countryOption.get(position).name);

            TextView txtCountryCode = (TextView) view.findViewById(R.id.txtCountryCode);
            if (txtCountryCode != null)
                txtCountryCode.setText(countryOption.get(position).code);

            TextView txtCountryPrefix = (TextView) view.findViewById(R.id.txtCountryPrefix);
            if (txtCountryPrefix != null)
                txtCountryPrefix.setText(countryOption.get(position).international_prefix);

            if(from == 1) {
                // Dropdown rows are given at least the full display width in pixels.
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                view.setMinimumWidth(size.x);
            }
            return view;
        }

        /**
         * Case-insensitive match on code that returns the first matching index; with codes US and
         * CN, "cn" gives 1. No match gives 0, the first country.
         */
        public int getPositionItem(String code) {
            for (int i = 0; i < countryOption.size(); i++) {
                if (countryOption.get(i).code.equalsIgnoreCase(code))
                    return i;
            }
            return 0;
        }
    }

    /**
     * Writes the current mode, both inputs and the selected country code into the intent. Missing
     * views or no selection are sent as empty strings.
     */
    public void putSaveData(Intent intent){
        EditText email = (EditText) findViewById(R.id.email);
        EditText mobile = (EditText) findViewById(R.id.mobileNumber);

        intent.putExtra(EXTRA_TYPE, !isMobile);
        intent.putExtra(EXTRA_VALUE_EMAIL, email != null ? email.getText().toString() : "");
        intent.putExtra(EXTRA_VALUE_MOBILE, mobile != null ? mobile.getText().toString() : "");
        intent.putExtra(EXTRA_COUNTRY_CODE, getCountryOption() != null ? getCountryOption().code : "");
    }

    /**
     * Email mode returns the email text as typed; mobile mode builds an international number from
     * the spinner and the number field.
     */
    public String getUserName() {
        EditText email = (EditText) findViewById(R.id.email);
        EditText mobile = (EditText) findViewById(R.id.mobileNumber);

        if(!isMobile){
            return email != null ? email.getText().toString() : "";
        }

        // Without a loaded selection the prefix is left out and only the typed digits are used.
        String mobileNumber = "";
        if (mobileCodeSpinner != null && mobileCodeSpinner.getSelectedItem() instanceof CountriesListEntity) {
            mobileNumber = new CountryOption((CountriesListEntity) mobileCodeSpinner.getSelectedItem()).getInternationalPrefix();
        }
        if(mobile != null) mobileNumber += mobile.getText().toString();

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        String phoneFormatted = mobileNumber;
        try {
            // With a null default region the parse succeeds only for text beginning with '+'.
            // E.164 then drops spaces and punctuation, so "+44 20 7946 0000" becomes
            // "+442079460000". On failure the exception goes to Crashlytics and the unformatted
            // concatenation is returned.
            Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(mobileNumber, null);
            phoneFormatted = phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (NumberParseException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return phoneFormatted;
    }

    public String getUserNameShort() {
        EditText email = (EditText) findViewById(R.id.email);
        EditText mobile = (EditText) findViewById(R.id.mobileNumber);

        if(!isMobile){
            return email != null ? email.getText().toString() : "";
        }

        return mobile != null ? mobile.getText().toString() : "";
    }

    /**
     * Reads the extras written by putSaveData and refills the fields. switchType toggles, so a
     * mobile-mode extra switches to mobile only while the screen still shows email.
     */
    public void populatePrevData() {
        EditText email = (EditText) findViewById(R.id.email);
        EditText mobile = (EditText) findViewById(R.id.mobileNumber);
        Spinner mobileCodeSpinner = (Spinner) findViewById(R.id.mobileCodeSpinner);

        Intent intent = getIntent();
        String valEmail = intent.getStringExtra(EXTRA_VALUE_EMAIL);
        String valMobile = intent.getStringExtra(EXTRA_VALUE_MOBILE);
        String valCode = intent.getStringExtra(EXTRA_COUNTRY_CODE);
        boolean isEmail = intent.getBooleanExtra(EXTRA_TYPE, true);

        if (!isEmail) {
            switchType();
        }
        if (email != null && !TextUtils.isEmpty(valEmail)) {
            email.setText(valEmail);
        }
        if (mobile != null && !TextUtils.isEmpty(valMobile)) {
            mobile.setText(valMobile);
        }
        // Needs the adapter from initSpinner, which is why loadCountriesDate calls this after
        // filling the spinner; an unknown code selects the first country.
        if (mobileCodeSpinner != null && mobileCodeSpinAdapter != null && !TextUtils.isEmpty(valCode)) {
            mobileCodeSpinner.setSelection(mobileCodeSpinAdapter.getPositionItem(valCode));
        }
    }
}
