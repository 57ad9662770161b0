package com.dalnedor.android.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import androidx.fragment.app.DialogFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.dalnedor.android.R;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;
import com.dalnedor.android.ui.util.ProgressDialogFragment;
import com.dalnedor.model.CreditCard;
import com.dalnedor.model.User;
import com.dalnedor.util.UserUtils;

/**
 * Lists the user's saved credit cards and lets the user add, select, remove or edit
 * them. Remove and Edit rely on callbacks triggered from the list binder.
 */
public class PaymentMethodActivity extends BaseActivity implements BinderCards.OnRemoveCard, BinderCards.OnEditCard {

    /**
     * Static, so the flag outlives this activity instance. It is reset on destroy, on back and on
     * cancel, so the next instance always starts outside edit mode.
     */
    public static boolean isEditMode = false;

    private final String DELETE_CARD_DIALOG = "DELETE_CARD_DIALOG";
    private boolean shouldShowActionMenu = true;

    private ListView mListView;

    private AltCursorAdapter mAdapter;
    private String mCardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_method);
        LoaderManager lm = getSupportLoaderManager();
        // Loader 220 loads every saved card. It delivers a new cursor whenever the card table
        // changes, so initUi runs again each time.
        lm.initLoader(220, null, cursorCallbacks);
    }

    @Override
    protected void onDestroy() {
        // Clears the shared flag so it does not carry over to the next instance.
        isEditMode = false;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        isEditMode = false;
        // RESULT_OK is returned even when the user leaves without picking a card.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        // Edit mode decides which action is offered: edit outside edit mode, cancel inside it.
        if (shouldShowActionMenu) {
            if (!isEditMode) {
                inflater.inflate(R.menu.edit_action, menu);

            } else {
                inflater.inflate(R.menu.cancel_action, menu);

            }
        } else {
            MenuItem item = menu.findItem(R.menu.edit_action);
            if (item != null) {
                item.setVisible(false);
            }
            MenuItem itemCancel = menu.findItem(R.menu.cancel_action);
            if (itemCancel != null) {
                itemCancel.setVisible(false);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
        case R.id.action_cancel:
            isEditMode = false;
            // Rebinding the rows lets them reflect the new mode; invalidateOptionsMenu swaps the
            // action shown.
            mAdapter.notifyDataSetChanged();
            invalidateOptionsMenu();
            break;
        case R.id.action_edit:
            isEditMode = true;
            mAdapter.notifyDataSetChanged();
            invalidateOptionsMenu();
            break;

        default:
            handled = super.onOptionsItemSelected(item);
            break;
        }
        return handled;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Initialize the card list UI.
     */
    public void initUi(Cursor c) {
        Button btnCreateCard = (Button) findViewById(R.id.addNewCardButton);
        btnCreateCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAddCard();
            }
        });

        mListView = (ListView) findViewById(R.id.lvCards);
        // The from and to arrays are matched by position and must keep the same length. The card
        // id is bound three times so that the selected marker, the delete button and the edit
        // button each receive it.
        mAdapter = new AltCursorAdapter(this, new int[] { R.layout.credit_card_item_list }, null,
                new String[] { "user_credit_cards_last_digits", "user_credit_cards_type", "user_credit_cards_firstName",
                        "user_credit_cards_exp_date", "user_credit_cards_id", "user_credit_cards_id",
                        "user_credit_cards_id" },
                new int[] { R.id.txtCardNo, R.id.imgCard, R.id.txtCardHolderName, R.id.txtExpirationDate,
                        R.id.imgSelected, R.id.deleteCard, R.id.editCard });
        // The activity is passed as context and as both listeners, so remove and edit clicks come
        // back to onRemoveCardClick and onEditCardClick.
        mAdapter.setViewBinder(new BinderCards(this, this, this));
        mListView.setAdapter(mAdapter);
        mAdapter.swapCursor(c);
        if (mAdapter.equals(mListView.getAdapter())) {
            mAdapter.notifyDataSetChanged();
        } else {
            mListView.setAdapter(mAdapter);
        }
        mListView.setItemsCanFocus(true);

        // With no cards, neither the edit nor the cancel action is inflated.
        if (mAdapter.getCount() > 0) {
            shouldShowActionMenu = true;
            invalidateOptionsMenu();
        } else {
            shouldShowActionMenu = false;
            invalidateOptionsMenu();
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplication());
        SharedPreferences.Editor editor = prefs.edit();
        String selectedCardId = prefs.getString("selectedCard", "");
        // This also catches the empty value written after a delete, so a remaining card becomes
        // selected again.
        if (TextUtils.isEmpty(selectedCardId)) {
            // no card selected yet: select the first one in the list
            Cursor tempCursor = ((AltCursorAdapter) mListView.getAdapter()).getCursor();

            int numberOfCards = tempCursor.getCount();

            if (numberOfCards > 0) {
                // gets the first element of the list
                tempCursor.moveToPosition(0);
                String creditCardId = tempCursor.getString(tempCursor.getColumnIndex("user_credit_cards_id"));

                String creditCardLastDigits = tempCursor.getString(tempCursor
                        .getColumnIndex("user_credit_cards_last_digits"));

                editor.remove("selectedCard");
                editor.remove("lastDigits");
                editor.remove("cardLocale");

                editor.putString("selectedCard", creditCardId);
                editor.putString("lastDigits", creditCardLastDigits);
                // Stores the int "country" preference as text, defaulting to 1. For example,
                // country 3 is stored as "3".
                editor.putString("cardLocale", Integer.toString(prefs.getInt("country", 1)));
                // apply writes to disk asynchronously, but the in-memory values change at once,
                // before notifyDataSetChanged.
                editor.apply();
                mAdapter.notifyDataSetChanged();

            }

        }

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Cursor c = ((AltCursorAdapter) parent.getAdapter()).getCursor();
                // The click position is used directly as the cursor row.
                c.moveToPosition(position);
                String creditCardId = c.getString(c.getColumnIndex("user_credit_cards_id"));

                String creditCardLastDigits = c.getString(c.getColumnIndex("user_credit_cards_last_digits"));

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PaymentMethodActivity.this
                        .getApplication());
                SharedPreferences.Editor editor = prefs.edit();

                editor.remove("selectedCard");
                editor.remove("lastDigits");
                editor.remove("cardLocale");

                editor.putString("selectedCard", creditCardId);
                editor.putString("lastDigits", creditCardLastDigits);
                editor.putString("cardLocale", Integer.toString(prefs.getInt("country", 1)));
                editor.apply();
                mAdapter.notifyDataSetChanged();
                // Returns the selection to the caller by closing the list straight away.
                setResult(RESULT_OK);
                finish();
            }

        });
    }

    /**
     * Add a new card.
     */
    public void handleAddCard() {
        Intent i = new Intent(this, ActivityAddPaymentMethod.class);
        // ActivityAddPaymentMethod receives this action both when adding and when editing a card.
        i.setAction("app.activity.action.BACK");
        startActivity(i);
    }

    /**
     * Callback after a card remove button is clicked.
     */
    @Override
    public void onRemoveCardClick(String cardId, View v) {
        ProgressDialogFragment fragment = ProgressDialogFragment.newInstance(null,
                getResources().getString(R.string.loading));
        fragment.show(getSupportFragmentManager(), DELETE_CARD_DIALOG);

        // The card id is kept in a field that loaders 141 and 142 read later on a background
        // thread. A second click before they finish replaces the id they act on.
        mCardId = cardId;
        LoaderManager lm = getSupportLoaderManager();
        // restartLoader runs a fresh delete even if loader 141 already ran for an earlier card.
        lm.restartLoader(141, null, loaderCallbacks);
    }

    /**
     * Callback after an edit card button is clicked.
     */
    @Override
    public void onEditCardClick(String cardId, View v) {
        ProgressDialogFragment fragment = ProgressDialogFragment.newInstance(null,
                getResources().getString(R.string.loading));
        fragment.show(getSupportFragmentManager(), "EDIT_CARD_DIALOG");

        mCardId = cardId;
        LoaderManager lm = getSupportLoaderManager();
        // Reuses the cursor callbacks; loader 501 queries only the clicked card and then opens the
        // editor.
        lm.restartLoader(501, null, cursorCallbacks);
    }

    /* Cursor Loaders */
    private final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle data) {
            CursorLoader loader = null;
            switch (id) {
            case 220: {
                String[] projection = new String[] { "_id", "user_credit_cards_id",
                        "user_credit_cards_type", "user_credit_cards_holder",
                        "user_credit_cards_last_digits", "user_credit_cards_exp_date",
                        "user_credit_cards_address1", "user_credit_cards_address2",
                        "user_credit_cards_city", "user_credit_cards_Country",
                        "user_credit_cards_firstName", "user_credit_cards_lastName",
                        "user_credit_cards_phoneNumber", "user_credit_cards_state",
                        "user_credit_cards_zip" };
                loader = new CursorLoader(PaymentMethodActivity.this, DB.UserCreditCard.CONTENT_URI, projection, null,
                        null, null);
                break;
            }

            case 501: {
                String[] projection = new String[] { "_id", "user_credit_cards_id",
                        "user_credit_cards_type", "user_credit_cards_holder",
                        "user_credit_cards_last_digits", "user_credit_cards_exp_date",
                        "user_credit_cards_address1", "user_credit_cards_address2",
                        "user_credit_cards_city", "user_credit_cards_Country",
                        "user_credit_cards_firstName", "user_credit_cards_lastName",
                        "user_credit_cards_phoneNumber", "user_credit_cards_state",
                        "user_credit_cards_zip" };
                String sel = "user_credit_cards_id = ?";
                // mCardId is read when the loader is created, so it must be set before
                // restartLoader(501).
                String[] selArg = { mCardId };

                loader = new CursorLoader(PaymentMethodActivity.this, DB.UserCreditCard.CONTENT_URI, projection, sel,
                        selArg, null);
                break;
            }
            }
            return loader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
            switch (loader.getId()) {

            case 220:

                initUi(c);
                break;

            case 501: {
                // Null when the query returned no row; the editor then receives a null extra.
                CreditCard editCard = getCreditCard(c);

                DialogFragment fd = (DialogFragment) getSupportFragmentManager().findFragmentByTag(
                        "EDIT_CARD_DIALOG");
                if (fd != null) {
                    // dismissAllowingStateLoss is used because this callback can run after the
                    // activity state is saved.
                    fd.dismissAllowingStateLoss();
                }

                Intent i = new Intent(PaymentMethodActivity.this, ActivityAddPaymentMethod.class);
                i.putExtra("EXTRA_EDIT_CARD", editCard);
                i.setAction("app.activity.action.BACK");
                // Request code 1337; onActivityResult does nothing beyond the superclass handling.
                PaymentMethodActivity.this.startActivityForResult(i, 1337);

                // Destroying the loader keeps it from handing the same cursor back later, for
                // example after a configuration change, which would open the editor again.
                PaymentMethodActivity.this.getSupportLoaderManager().destroyLoader(501);
                break;
            }

            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            // Drops the adapter's cursor so the list no longer holds a cursor the loader is
            // releasing.
            mAdapter.swapCursor(null);
        }

    };

    /* Content loaders */
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {
        @Override
        public Loader<LoaderPayload> onCreateLoader(int id, Bundle data) {
            AsyncLoader loader = null;

            switch (id) {

            case 141:
                loader = new AsyncLoader<LoaderPayload>(PaymentMethodActivity.this) {
                    @Override
                    public LoaderPayload loadInBackground() {
                        LoaderPayload payload = null;
                        ServiceManager srvManager = ServiceManager.getInstance();
                        try {
                            User user = UserUtils.getUserInfo();
                            srvManager.deleteUserCard(user, mCardId);
                            // Status 0 means the server delete succeeded; onLoadFinished then
                            // starts loader 142.
                            payload = new LoaderPayload(0, 0);

                        } catch (ConnectionException e) {
                            // Status 1 is a connection error. The reason is -100 only for service
                            // status 150; that reason makes onLoadFinished show the timeout dialog
                            // instead of the general one.
                            payload = new LoaderPayload(1, e.getStatusCode() == 150 ? -100 : 0);
                        } catch (MaintenanceException me) {
                            // Status 2 means maintenance. Any exception other than these two is
                            // not caught here.
                            payload = new LoaderPayload(2, 1);
                        }
                        return payload;

                    }
                };

                break;

            case 142:
                loader = new AsyncLoader<LoaderPayload>(PaymentMethodActivity.this) {
                    @Override
                    public LoaderPayload loadInBackground() {
                        // The local row is removed only after the server delete in loader 141
                        // succeeded. Because of notifyChange, loader 220 reloads and initUi runs
                        // again with the remaining cards.
                        getContentResolver().delete(DB.UserCreditCard.CONTENT_URI, "user_credit_cards_id = ? ",
                                new String[] { mCardId });

                        getContentResolver().notifyChange(DB.UserCreditCard.CONTENT_URI, null);

                        // clear the selected card preference
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplication());
                        SharedPreferences.Editor editor = prefs.edit();
                        // Empty strings are written rather than removing the keys. initUi treats
                        // an empty selectedCard as "nothing selected" and picks the first
                        // remaining card.
                        editor.putString("selectedCard", "");
                        editor.putString("lastDigits", "");
                        editor.putString("cardLocale", "");
                        editor.apply();
                        return new LoaderPayload(0, 0);
                    }
                };
                break;
            }

            return loader;
        }

        @Override
        public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload payload) {
            switch (loader.getId()) {
            case 141:
                if (payload.getStatus() == 0) {

                    // success

                    LoaderManager lm = getSupportLoaderManager();
                    lm.restartLoader(142, null, loaderCallbacks);
                } else if (payload.getStatus() == 2) {
                    // Fragment transactions may not run inside onLoadFinished, so the dialog is
                    // shown from a Runnable posted to this thread's Handler, after the callback
                    // returns.
                    Handler h = new Handler();
                    h.post(new Runnable() {
                        @Override
                        public void run() {
                            MaintenanceDialogFragment edf = MaintenanceDialogFragment.getInstance();
                            // The dialog's retry reruns loader 141, which deletes the card still
                            // held in mCardId.
                            edf.setLoader(141);
                            edf.setListener(new MaintenanceDialogFragment.OnMaintenanceDialogListener() {
                                @Override
                                public void onRetryMaintenance(int loaderId) {
                                    LoaderManager lm = getSupportLoaderManager();
                                    lm.restartLoader(141, null, loaderCallbacks);
                                }
                            });
                            // Avoids showing the maintenance dialog a second time while one is
                            // already visible.
                            if (!edf.isVisible()) {
                                edf.show(getSupportFragmentManager(), "maintenance_error_timeout");
                            }
                        }
                    });

                } else {
                    Handler h = new Handler();
                    if (payload.getReason() != -100) {

                        // General Error
                        h.post(new Runnable() {
                            @Override
                            public void run() {
                                ErrorDialogFragment edf = new ErrorDialogFragment(
                                        new ErrorDialogFragment.OnErrorDialogListener() {
                                            @Override
                                            public void onRetryClick() {
                                                LoaderManager lm = getSupportLoaderManager();
                                                lm.restartLoader(141, null,
                                                        loaderCallbacks);
                                            }

                                            @Override
                                            public void onCancelClick() {

                                                PaymentMethodActivity.this.finish();

                                            }

                                            @Override
                                            public void onSettingsClick() {
                                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                                startActivityForResult(intent, 200);
                                            }

                                        });
                                edf.show(getSupportFragmentManager(), "dialog_error");
                            }

                        });

                    } else {
                        h.post(new Runnable() {
                            @Override
                            public void run() {
                                ErrorDialogFragment edf = new ErrorDialogFragment(-90,
                                        new ErrorDialogFragment.OnErrorDialogListener() {
                                            @Override
                                            public void onRetryClick() {
                                                LoaderManager lm = getSupportLoaderManager();
                                                lm.restartLoader(141, null,
                                                        loaderCallbacks);
                                            }

                                            @Override
                                            public void onCancelClick() {
                                                PaymentMethodActivity.this.finish();
                                            }

                                            @Override
                                            public void onSettingsClick() {
                                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                                startActivity(intent);
                                            }
                                        });
                                edf.show(getSupportFragmentManager(), "dialog_error_timeout");
                            }
                        });
                    }
                }
                break;
            case 142:
                // The progress dialog shown by onRemoveCardClick is dismissed only here, after the
                // local delete finishes.
                DialogFragment fd = (DialogFragment) getSupportFragmentManager().findFragmentByTag(DELETE_CARD_DIALOG);
                if (fd != null) {
                    fd.dismissAllowingStateLoss();
                }
                break;
            }
        }

        @Override
        public void onLoaderReset(Loader<LoaderPayload> loader) {
        }
    };

    public CreditCard getCreditCard(Cursor c) {
        // Returns null when the cursor is null, closed or empty; otherwise it reads only the first
        // row.
        if (c != null && !c.isClosed() && c.moveToFirst()) {
            CreditCard card = new CreditCard();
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
            // expiration date is stored as "month-year"
            String month = "-1";
            int year = -1;
            if (!TextUtils.isEmpty(expDate)) {
                // "12-2025" gives month "12" and year 2025. Any other number of parts leaves month
                // "-1" and year -1. A year part that is not numeric makes Integer.valueOf throw
                // NumberFormatException.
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
            card.setType(type);
            return card;
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
