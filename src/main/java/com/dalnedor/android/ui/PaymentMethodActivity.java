/*
 * Shows the stored credit cards of one site edition and lets the user pick, add, edit or remove a
 * card. onCreate reads the edition and origin from the intent, observes the card list through a
 * view model and starts a loader that refreshes the edition's payment methods; every new list goes
 * through initUi, which builds or updates the adapter, shows or hides the action menu and stores a
 * selected card when none is set. A removal runs in two loaders in a fixed order: the server
 * delete first, then, only if it succeeded, the local removal, with mCardId carrying the card id
 * between them. Edit mode lives in a public static flag that the menu items switch and that back
 * press and onDestroy clear.
 */
package com.dalnedor.android.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.dalnedor.android.R;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.adapters.CreditCardsAdapter;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;
import com.dalnedor.android.ui.util.ProgressDialogFragment;
import com.dalnedor.android.ui.util.creditCardUtils.CreditCardUtils;
import com.dalnedor.android.ui.util.creditCardUtils.PaymentMethodUtils;
import com.dalnedor.db.entity.CreditCardEntity;
import com.dalnedor.model.CreditCard;
import com.dalnedor.model.User;
import com.dalnedor.presentation.CreditCardsViewModel;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.loader.Loaders;

import java.util.List;

/**
 * Lists the user's saved credit cards and lets the user add, select, remove or edit
 * them. Remove, Edit and Select rely on callbacks triggered from the list adapter.
 */
public class PaymentMethodActivity extends BaseActivity implements CreditCardsAdapter.OnRemoveCard, CreditCardsAdapter.OnEditCard, CreditCardsAdapter.OnSelectCard {

    /**
     * Static, so it outlives a single instance; the edit and cancel menu items set it, and every
     * change is followed by a row redraw and a menu rebuild so the screen matches the flag.
     */
    public static boolean isEditMode = false;

    /**
     * Fragment tag of the delete progress dialog, shared so the local-delete step can find and
     * dismiss the dialog shown in onRemoveCardClick.
     */
    private final String DELETE_CARD_DIALOG = "DELETE_CARD_DIALOG";
    /**
     * Set by initUi from the item count; when false onCreateOptionsMenu inflates neither the edit
     * nor the cancel item.
     */
    private boolean shouldShowActionMenu = true;

    private RecyclerView mListView;

    private CreditCardsAdapter mAdapter;
    /**
     * Kept as a string between onRemoveCardClick and both delete loaders, which parse it back to
     * an int; it must be set before the loader restarts so the background work reads the right id.
     */
    private String mCardId;
    // The site edition the caller passed and the card list it asked for ("is_from": 0 vouchers,
    // 1 hotels, 2 my account).
    private int siteEdition;
    private int isFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_method);
        // Without the extra the user's country id from the base activity is used as the edition.
        siteEdition = getIntent().getIntExtra(DealResultsFragment.EXTRA_SITE_EDITION, getCountryId());
        isFrom = getIntent().getIntExtra("is_from", 2);
        // The stored cards of the site edition. A new list arrives whenever the card table
        // changes, so initUi runs again each time.
        CreditCardsViewModel model = ViewModelProviders.of(this, new CreditCardsViewModel.Factory(getApplication(), siteEdition, isFrom))
                .get(CreditCardsViewModel.class);
        // Null emissions are skipped, so initUi always receives a list, possibly empty.
        model.getmObservableCreditCards().observe(this, cards -> {
            if (cards != null) {
                initUi(cards);
            }
        });
        // The list shows the cards whose payment method the edition offers: those methods are
        // fetched again (loader 908), and the list follows once they are stored.
        getSupportLoaderManager().initLoader(LoaderIds.ASYNC_UPDATE_PAYMENT_METHODS, null, paymentMethodsCallbacks);
    }

    private final LoaderManager.LoaderCallbacks<com.dalnedor.util.loader.LoaderPayload> paymentMethodsCallbacks = new LoaderManager.LoaderCallbacks<com.dalnedor.util.loader.LoaderPayload>() {
        @Override
        public Loader<com.dalnedor.util.loader.LoaderPayload> onCreateLoader(int id, Bundle data) {
            // siteEdition is already set here because initLoader is the last step of onCreate,
            // after the intent extras are read.
            return new Loaders.AsyncUpdatePaymentMethods(PaymentMethodActivity.this, siteEdition, false);
        }

        // The payload is ignored; the screen only reacts to the card table through the observer,
        // so a failed refresh shows nothing here.
        @Override
        public void onLoadFinished(Loader<com.dalnedor.util.loader.LoaderPayload> loader, com.dalnedor.util.loader.LoaderPayload data) {
        }

        @Override
        public void onLoaderReset(Loader<com.dalnedor.util.loader.LoaderPayload> loader) {
        }
    };

    @Override
    protected void onDestroy() {
        // Cleared because the static flag would otherwise still be true the next time the list is
        // opened.
        isEditMode = false;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        isEditMode = false;
        // RESULT_OK is returned on back as well as after a selection, so the caller gets the same
        // result code either way.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        // Three outcomes: normal mode inflates the edit item, edit mode inflates the cancel item,
        // an empty list inflates nothing.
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
        // Both items flip the static flag, redraw the rows and invalidate the menu, which makes
        // onCreateOptionsMenu swap edit for cancel or back.
        switch (item.getItemId()) {
        case R.id.action_cancel:
            isEditMode = false;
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
    public void initUi(List<CreditCardEntity> cards) {
        // The click listener is set again on each call, since initUi runs for every list the
        // observer delivers.
        Button btnCreateCard = (Button) findViewById(R.id.addNewCardButton);
        btnCreateCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAddCard();
            }
        });

        mListView = (RecyclerView) findViewById(R.id.creditCardsRecyclerView);
        // The activity is passed as context and as the three listeners, so remove, edit and select
        // clicks come back to onRemoveCardClick, onEditCardClick and onSelectCardClick.
        if (mAdapter == null) {
            // The adapter is created only on the first list; later lists go through updateCardList
            // so the layout manager and adapter are not replaced.
            mAdapter = new CreditCardsAdapter(cards, this, this, this, this);
            mListView.setLayoutManager(new LinearLayoutManager(this));
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.updateCardList(cards);
        }

        // For example, deleting the last card yields a count of 0, which hides the edit and cancel
        // items on the rebuilt menu.
        if (mAdapter.getItemCount() > 0) {
            shouldShowActionMenu = true;
            invalidateOptionsMenu();
        } else {
            shouldShowActionMenu = false;
            invalidateOptionsMenu();
        }

        // The selection key is the prefix plus the edition, so edition 3 reads selectedCardNew3;
        // each edition keeps its own selected card.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplication());
        // This also catches the 0 written after a delete, so a remaining card becomes selected
        // again.
        if (prefs.getInt("selectedCardNew" + siteEdition, 0) == 0 && cards.size() > 0) {
            // no card selected yet: select the first one in the list
            CreditCardEntity first = cards.get(0);
            CreditCardUtils.saveSelectedCard(this, siteEdition, first.customerPaymentObjectId, first.last4Digits, first.creditCardName);
            // Redraws the rows so the newly stored first card shows as selected.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A tapped card becomes the selected card of the site edition and is returned to the caller by
     * closing the list straight away.
     */
    @Override
    public void onSelectCardClick(CreditCardEntity entity, View view) {
        // Stores the tapped card as the edition's selection and redraws before the activity
        // closes.
        CreditCardUtils.saveSelectedCard(this, siteEdition, entity.customerPaymentObjectId, entity.last4Digits, entity.creditCardName);
        mAdapter.notifyDataSetChanged();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Add a new card.
     */
    public void handleAddCard() {
        // Adding opens the card form with no extra; the new card shows up here through the
        // observed list rather than through a result.
        Intent i = new Intent(this, ActivityAddPaymentMethod.class);
        i.setAction("app.activity.action.BACK");
        startActivity(i);
    }

    /**
     * Callback after a card remove button is clicked.
     */
    @Override
    public void onRemoveCardClick(Integer cardId, View v) {
        // The progress dialog stays up until the local delete finishes, where onLoadFinished
        // dismisses it by DELETE_CARD_DIALOG.
        ProgressDialogFragment fragment = ProgressDialogFragment.newInstance(null,
                getResources().getString(R.string.loading));
        fragment.show(getSupportFragmentManager(), DELETE_CARD_DIALOG);

        mCardId = String.valueOf(cardId);
        LoaderManager lm = getSupportLoaderManager();
        // restartLoader rather than initLoader, so each tap runs a new delete with the current
        // mCardId even if an earlier one already finished.
        lm.restartLoader(LoaderIds.ASYNC_DELETE_CARD, null, loaderCallbacks);
    }

    /**
     * Callback after an edit card button is clicked.
     */
    @Override
    public void onEditCardClick(CreditCardEntity entity, View v) {
        // The entity is turned into a CreditCard model so it can travel as the EXTRA_EDIT_CARD
        // extra to the form.
        CreditCard editCard = CreditCardUtils.getCreditCard(entity);

        Intent i = new Intent(PaymentMethodActivity.this, ActivityAddPaymentMethod.class);
        i.putExtra("EXTRA_EDIT_CARD", editCard);
        i.setAction("app.activity.action.BACK");
        // Request code 1337 is not read in onActivityResult, which only calls super; edited data
        // returns through the observed list.
        PaymentMethodActivity.this.startActivityForResult(i, 1337);
    }

    /* Content loaders */
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {
        @Override
        public Loader<LoaderPayload> onCreateLoader(int id, Bundle data) {
            // Ids other than the two delete loaders get a null loader.
            AsyncLoader loader = null;

            switch (id) {

            case LoaderIds.ASYNC_DELETE_CARD:
                loader = new AsyncLoader<LoaderPayload>(PaymentMethodActivity.this) {
                    @Override
                    public LoaderPayload loadInBackground() {
                        LoaderPayload payload = null;
                        ServiceManager srvManager = ServiceManager.getInstance();
                        try {
                            // The user is read on the loader's background thread, together with
                            // the server call.
                            User user = UserUtils.getUserInfo();
                            srvManager.deleteUserCard(user, Integer.valueOf(mCardId), siteEdition);
                            payload = new LoaderPayload(LoaderPayload.STATUS_OK, 0);

                        } catch (ConnectionException e) {
                            // A ConnectionException with status code 150 becomes reason -100,
                            // every other one reason 0; onLoadFinished picks the timeout dialog
                            // only for -100.
                            payload = new LoaderPayload(LoaderPayload.STATUS_ERROR, e.getStatusCode() == 150 ? -100 : 0);
                        } catch (MaintenanceException me) {
                            // The reason 1 is not read by onLoadFinished, which only checks the
                            // maintenance status.
                            payload = new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
                        }
                        return payload;

                    }
                };

                break;

            case LoaderIds.ASYNC_DELETE_USER_CARD:
                loader = new AsyncLoader<LoaderPayload>(PaymentMethodActivity.this) {
                    @Override
                    public LoaderPayload loadInBackground() {
                        // The local row is removed only after the server delete in loader 141
                        // succeeded. The card list observes the table, so initUi runs again with
                        // the remaining cards.
                        // if the deleted card is the selected one, clear the selected card
                        // preference first: initUi treats 0 as "nothing selected" and picks the
                        // first remaining card.
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplication());
                        // mCardId is parsed with parseInt here; the selection is cleared only when
                        // the stored value equals the deleted id, otherwise the current selection
                        // is kept.
                        if (prefs.getInt("selectedCardNew" + siteEdition, 0) == Integer.parseInt(mCardId)) {
                            CreditCardUtils.removeSelectedCard(getApplication(), siteEdition);
                        }
                        // Runs after the preference step, so when the changed table reaches initUi
                        // the selection is already 0 and the first remaining card is picked.
                        PaymentMethodUtils.deleteUserCard(siteEdition, Integer.valueOf(mCardId));
                        return new LoaderPayload(LoaderPayload.STATUS_OK, 0);
                    }
                };
                break;
            }

            return loader;
        }

        @Override
        public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload payload) {
            switch (loader.getId()) {
            case LoaderIds.ASYNC_DELETE_CARD:
                // Success chains straight into the local delete; maintenance and errors show
                // dialogs whose retry restarts only the server delete.
                if (payload.getStatus() == LoaderPayload.STATUS_OK) {

                    // success

                    LoaderManager lm = getSupportLoaderManager();
                    lm.restartLoader(LoaderIds.ASYNC_DELETE_USER_CARD, null, loaderCallbacks);
                } else if (payload.getStatus() == LoaderPayload.STATUS_MAINTENANCE) {
                    // Posting to a Handler shows the dialog after onLoadFinished has returned
                    // instead of from inside the loader callback.
                    Handler h = new Handler();
                    h.post(new Runnable() {
                        @Override
                        public void run() {
                            MaintenanceDialogFragment edf = MaintenanceDialogFragment.getInstance();
                            // The dialog is told which loader failed; its retry listener restarts
                            // the server delete with the same mCardId.
                            edf.setLoader(LoaderIds.ASYNC_DELETE_CARD);
                            edf.setListener(new MaintenanceDialogFragment.OnMaintenanceDialogListener() {
                                @Override
                                public void onRetryMaintenance(int loaderId) {
                                    LoaderManager lm = getSupportLoaderManager();
                                    lm.restartLoader(LoaderIds.ASYNC_DELETE_CARD, null, loaderCallbacks);
                                }
                            });
                            // Skipped when the shared maintenance dialog instance is already on
                            // screen, so a repeated failure does not show it twice.
                            if (!edf.isVisible()) {
                                edf.show(getSupportFragmentManager(), "maintenance_error_timeout");
                            }
                        }
                    });

                } else {
                    Handler h = new Handler();
                    // Reason -100, from status code 150, gets the dialog built with -90 under the
                    // timeout tag; any other reason gets the general error dialog.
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
                                                lm.restartLoader(LoaderIds.ASYNC_DELETE_CARD, null,
                                                        loaderCallbacks);
                                            }

                                            @Override
                                            public void onCancelClick() {

                                                // Cancel closes the whole card list, not only the
                                                // dialog.
                                                PaymentMethodActivity.this.finish();

                                            }

                                            @Override
                                            public void onSettingsClick() {
                                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                                // The general error dialog opens system settings
                                                // with request code 200, which onActivityResult does
                                                // not act on.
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
                                                lm.restartLoader(LoaderIds.ASYNC_DELETE_CARD, null,
                                                        loaderCallbacks);
                                            }

                                            @Override
                                            public void onCancelClick() {
                                                PaymentMethodActivity.this.finish();
                                            }

                                            @Override
                                            public void onSettingsClick() {
                                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                                // The timeout dialog opens system settings without
                                                // asking for a result.
                                                startActivity(intent);
                                            }
                                        });
                                edf.show(getSupportFragmentManager(), "dialog_error_timeout");
                            }
                        });
                    }
                }
                break;
            case LoaderIds.ASYNC_DELETE_USER_CARD:
                // Closes the progress dialog opened in onRemoveCardClick once the local row is
                // gone.
                DialogFragment fd = (DialogFragment) getSupportFragmentManager().findFragmentByTag(DELETE_CARD_DIALOG);
                if (fd != null) {
                    // dismissAllowingStateLoss lets the dismissal go through even if the activity
                    // state has already been saved.
                    fd.dismissAllowingStateLoss();
                }
                break;
            }
        }

        @Override
        public void onLoaderReset(Loader<LoaderPayload> loader) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes through to the base activity; results for request codes 1337 and 200 get no
        // handling of their own here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
