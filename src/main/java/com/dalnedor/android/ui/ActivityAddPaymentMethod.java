/*
 * Collects credit card details, either for a new card or to edit a stored card passed in as the
 * parcelable "EXTRA_EDIT_CARD". onCreate reads the extras before building the UI, because initUi
 * prefills the fields only when an edited card is present. The next button runs
 * collectDataAndSend, which checks the fields in a fixed order and shows a toast at the first
 * missing one. It then builds or updates a CreditCard and forwards it, along with all of this
 * activity's own extras, to CreateCardActivity. Only the edit path waits for a result, and a
 * successful one closes this screen with RESULT_OK.
 */
package com.dalnedor.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.creditCardUtils.CardType;
import com.dalnedor.android.ui.util.creditCardUtils.views.FieldHolder;
import com.dalnedor.model.CreditCard;

public class ActivityAddPaymentMethod extends BaseActivity {

    public static final String EXTRA_FROM = "com.dalnedor.android.ui.ActivityAddPaymentMethod.EXTRA_FROM";

    private FieldHolder mCreditCardFields;
    /**
     * Set to true only by getExtras; it chooses between the add branch and the edit branch in
     * collectDataAndSend.
     */
    private boolean isEdit = false;
    private Button btnNext;

    /**
     * The card being edited, or null in add mode; the edit branch changes this same object and
     * sends it on.
     */
    private CreditCard mEditCreditCard;

    /* (non-Javadoc)
     * @see com.dalnedor.android.ui.BaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_payment_method);
        // Must run before initUi, which reads mEditCreditCard to decide whether to prefill.
        getExtras(getIntent().getExtras());

        initUi();
    }

    /**
     * A null bundle or a missing key leaves the activity in add mode with isEdit false.
     */
    public void getExtras(Bundle extras) {

        if (extras != null && extras.containsKey("EXTRA_EDIT_CARD")) {
            mEditCreditCard = extras.getParcelable("EXTRA_EDIT_CARD");
            isEdit = true;
        }

    }

    public void initUi() {

        mCreditCardFields = (FieldHolder) findViewById(R.id.field_holder);


        if (mEditCreditCard != null) {
            // The full number is not shown; the hint shows only the last digits, and the field is
            // locked because the edit branch never reads the card number.
            mCreditCardFields.getCardNumHolder().getCardNumberEditText().setHint("**** "+ mEditCreditCard.getLastDigits());
            mCreditCardFields.getCardNumHolder().getCardNumberEditText().setEnabled(false);
            mCreditCardFields.getCardNumHolder().getCardNumberEditText().setFocusable(false);
            mCreditCardFields.getCardIcon().setCardType(getCardTypeFromDB(mEditCreditCard.getType()));
            // The year is treated as four digits and shown as two, so month 7 with year 2027
            // displays as "7/27"; the month is not padded here.
            mCreditCardFields.getExpirationEditText().setText(mEditCreditCard.getMonth()+"/"+(mEditCreditCard.getYear()-2000));
            mCreditCardFields.getmFirstName().setText(mEditCreditCard.getHolderFirstName());
            mCreditCardFields.getmLastName().setText(mEditCreditCard.getHolderLastName());
        }



        btnNext = (Button) findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                collectDataAndSend();

            }
        });


    }

    public void collectDataAndSend() {

        CreditCard creditCard = null;

        Intent intent;

        String cardNumber;
        String cvv;
        String expirationMonth;
        String expirationYear;
        String firstName;
        String lastName;

        // Add mode checks the card number, then the expiration text, then cvv, first name, last
        // name, month and year; the first failure shows a toast and returns without starting
        // anything.
        if (!isEdit) {

            //get cardNumber
            if (!mCreditCardFields.getCardNumHolder().isCardNumValid()) {
                Toast.makeText(this, getString(R.string.pk_error_invalid_card_no), Toast.LENGTH_SHORT).show();
                return;
            }
            cardNumber = mCreditCardFields.getCardNumHolder().getCardNumber();

            cvv = mCreditCardFields.getCVVEditText().getText().toString();
            firstName = mCreditCardFields.getmFirstName().getText().toString();
            lastName = mCreditCardFields.getmLastName().getText().toString();

            // expiration date
            if (TextUtils.isEmpty(mCreditCardFields.getExpirationEditText().getText())) {

                Toast.makeText(this, getString(R.string.credit_card_forgot_date), Toast.LENGTH_SHORT).show();
                return;
            }
            expirationMonth = mCreditCardFields.getExpirationEditText().getMonth();

            if (TextUtils.isEmpty(mCreditCardFields.getExpirationEditText().getText())) {

                Toast.makeText(this, getString(R.string.credit_card_forgot_date), Toast.LENGTH_SHORT).show();
                return;
            }
            expirationYear = mCreditCardFields.getExpirationEditText().getYearForWS();

            if (TextUtils.isEmpty(cvv)) {

                Toast.makeText(this, getString(R.string.credit_card_forgot_cvv), Toast.LENGTH_SHORT).show();
                return;
            } else if (TextUtils.isEmpty(firstName)) {
                Toast.makeText(this,getString(R.string.firstname_error_create), Toast.LENGTH_SHORT).show();
                return;
            } else if (TextUtils.isEmpty(lastName)) {
                Toast.makeText(this, getString(R.string.lastname_error_create), Toast.LENGTH_SHORT).show();
                return;
            } else if (TextUtils.isEmpty(expirationMonth)) {
                Toast.makeText(this, getString(R.string.credit_card_forgot_date), Toast.LENGTH_SHORT).show();
                return;
            } else if (TextUtils.isEmpty(expirationYear)) {
                Toast.makeText(this, getString(R.string.credit_card_forgot_date), Toast.LENGTH_SHORT).show();
                return;
            } else {

                creditCard = new CreditCard();
                creditCard.setHolderFirstName(firstName);
                creditCard.setHolderLastName(lastName);
                creditCard.setCvv(cvv);
                creditCard.setNumber(cardNumber);
                creditCard.setMonth(expirationMonth);
                creditCard.setHolder(firstName+" "+lastName);
                // Integer.valueOf throws NumberFormatException if the year string is not numeric.
                creditCard.setYear(Integer.valueOf(expirationYear));

                // The new card goes under the extraCreditCard key, while the edit branch uses the
                // isEditData key, so CreateCardActivity can tell the two cases apart.
                intent = new Intent(this, CreateCardActivity.class);
                intent.putExtra("com.dalnedor.android.ui.CreateCardActivity.extraCreditCard", creditCard);
                intent.setAction("app.activity.action.BACK");

                if(getIntent() != null) {
                    if(getIntent().getExtras() != null) {
                        // putExtras copies every extra this activity was started with, and any
                        // with the same key replace the card put above.
                        intent.putExtras(getIntent().getExtras());
                    }
                }

                // Started without a request code, so no result comes back to onActivityResult from
                // the add flow.
                startActivity(intent);
            }
        }
        else {

            // Edit mode reads no card number; the stored card keeps its number and type, and only
            // the names, expiry and cvv are replaced.
            firstName = mCreditCardFields.getmFirstName().getText().toString();
            lastName = mCreditCardFields.getmLastName().getText().toString();

            if (TextUtils.isEmpty(mCreditCardFields.getExpirationEditText().getText())) {

                Toast.makeText(this, getString(R.string.credit_card_forgot_date), Toast.LENGTH_SHORT).show();
                return;
            }
            expirationMonth = mCreditCardFields.getExpirationEditText().getMonth();
            if (TextUtils.isEmpty(mCreditCardFields.getExpirationEditText().getText())) {

                Toast.makeText(this, getString(R.string.credit_card_forgot_date), Toast.LENGTH_SHORT).show();
                return;
            }
            expirationYear = mCreditCardFields.getExpirationEditText().getYearForWS();
            cvv = mCreditCardFields.getCVVEditText().getText().toString();

            if (TextUtils.isEmpty(firstName)) {
                Toast.makeText(this, getString(R.string.firstname_error_create), Toast.LENGTH_SHORT).show();
                return;
            } else if (TextUtils.isEmpty(lastName)) {
                Toast.makeText(this, getString(R.string.lastname_error_create), Toast.LENGTH_SHORT).show();
                return;
            } else if (TextUtils.isEmpty(expirationMonth)) {
                Toast.makeText(this, getString(R.string.credit_card_forgot_date), Toast.LENGTH_SHORT).show();
                return;
            }

            // pad single-digit months to two digits
            if (expirationMonth.length() == 1) {
                expirationMonth = "0"+expirationMonth;
            }

             // The stored card is updated and sent only when both cvv and year are present;
             // otherwise a toast is shown and nothing else runs, because this chain is the last
             // statement.
             if (TextUtils.isEmpty(cvv)) {

                Toast.makeText(this, getString(R.string.credit_card_forgot_cvv), Toast.LENGTH_SHORT).show();

                } else if (TextUtils.isEmpty(expirationYear)) {
                Toast.makeText(this, getString(R.string.credit_card_forgot_date), Toast.LENGTH_SHORT).show();

                } else {
                // These setters change mEditCreditCard in place, so the object that came from the
                // extras is the one that gets sent.
                mEditCreditCard.setHolderFirstName(firstName);
                mEditCreditCard.setHolderLastName(lastName);

                mEditCreditCard.setHolder(firstName+" "+lastName);
                mEditCreditCard.setMonth(expirationMonth);
                mEditCreditCard.setYear(Integer.valueOf(expirationYear));
                mEditCreditCard.setCvv(cvv);

                intent = new Intent(this, CreateCardActivity.class);
                intent.putExtra("com.dalnedor.android.ui.CreateCardActivity.isEditData", mEditCreditCard);
                intent.setAction("app.activity.action.BACK");
                if(getIntent() != null) {
                    if(getIntent().getExtras() != null) {
                        intent.putExtras(getIntent().getExtras());
                    }
                }
                // The request code 1337 is the one onActivityResult checks to recognise the return
                // from the edit flow.
                startActivityForResult(intent, 1337);
            }
        }
    }


    /**
     * Matches a fixed set of stored brand names, ignoring case, so "visa" gives VISA, and any
     * other name gives UNKNOWN_CARD; a null type throws NullPointerException at the first
     * equalsIgnoreCase.
     */
    public CardType getCardTypeFromDB(String type) {

        if(type.equalsIgnoreCase("Visa")) {
            return CardType.VISA;
        } else if (type.equalsIgnoreCase("MasterCard")){
            return CardType.MASTERCARD;
        } else if(type.equalsIgnoreCase("American Express")) {
            return CardType.AMERICAN_EXPRESS;
        } else if(type.equalsIgnoreCase("Diners Club")) {
            return CardType.DINERS_CLUB;
        } else if (type.equalsIgnoreCase("Discover")) {
            return CardType.DISCOVER;
        }

        return CardType.UNKNOWN_CARD;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the edit flow closes this screen, passing back the intent this
        // activity was started with; any other result leaves it open.
        if (requestCode == 1337) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, getIntent());
                // We're called back from CreateCardActivity
                finish();
            }
        }
        // Called for every request code, including 1337.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
