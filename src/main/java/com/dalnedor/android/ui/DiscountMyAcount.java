/*
 * Shows the customer's personalised discount codes in a list. onCreate starts or restarts a loader
 * under ASYNC_CUSTOMER_PERSONALISED, and loaderCallbacks receives its LoaderPayload. The callbacks
 * pass successful code groups to populateUi. They then read the payload's status and error fields
 * to set the activity result or to show a maintenance dialog, an error dialog or a toast.
 * populateUi flattens the groups into one list of headers and codes for DiscountAdapter, or shows
 * the empty-state text when there are no groups.
 */
package com.dalnedor.android.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.adapters.DiscountAdapter;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;
import com.dalnedor.model.promocode.CustomerPersonalisedPromoCodeGroups;
import com.dalnedor.model.promocode.GetCustomerPersonalisedPromocodes;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.loader.LoaderPayload;
import com.dalnedor.util.loader.Loaders;

import java.util.ArrayList;
import java.util.List;

public class DiscountMyAcount extends BaseActivity {

    /**
     * Both views are looked up in onCreate, and populateUi switches which one is visible. Each use
     * checks both for null first.
     */
    RecyclerView recyclerView;
    TextView empty_promo_text;
    DiscountAdapter adapter;

    /**
     * Callbacks for the single loader this screen uses. Results arrive on the main thread through
     * onLoadFinished, and onLoaderReset holds nothing to release.
     */
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {
        @NonNull
        @Override

        public Loader<LoaderPayload> onCreateLoader(int id, @Nullable Bundle args) {
            // Only ASYNC_CUSTOMER_PERSONALISED is built here; any other id falls through to the
            // null return.
            switch (id) {
                case LoaderIds.ASYNC_CUSTOMER_PERSONALISED: {
                    return new Loaders.AsynCustomerPersonalised(getContext());
                }
            }
            return null;
        }

        @Override
        public void onLoadFinished(@NonNull Loader<LoaderPayload> loader, LoaderPayload data) {
            // The payload is checked twice, separately: first to fill the list, then to pick a
            // result or dialog. A payload with getSuc() true still fills the list even when its
            // status later leads to an error dialog.
            if (loader.getId() == LoaderIds.ASYNC_CUSTOMER_PERSONALISED) {
                if (data != null) {
                    if (data.getData() instanceof GetCustomerPersonalisedPromocodes) {
                        GetCustomerPersonalisedPromocodes codes = (GetCustomerPersonalisedPromocodes) data.getData();

                        // Only data of type GetCustomerPersonalisedPromocodes with getSuc() true
                        // reaches populateUi; otherwise the list keeps whatever it showed before.
                        if (codes.getSuc()) {
                            populateUi(codes.getGrps());
                        }
                    }
                }


                // Status is judged only for a non-null payload without an error message. Status 0
                // sets RESULT_OK with the launching intent, status 2 shows the maintenance dialog,
                // reason -100 shows an error dialog tagged as a timeout, and anything else shows
                // the plain error dialog.
                if (data != null && data.getErrorMessage() == null) {
                    if (data.getStatus() == 0) {
                        setResult(RESULT_OK, getIntent());
                    } else {
                        if (data.getStatus() == 2) {
                            // A Handler made with the no-argument constructor binds to the current
                            // thread's looper. The dialog is therefore shown on a later pass of
                            // that loop, outside onLoadFinished, rather than during the callback.
                            new Handler().post(new Runnable() {

                                @Override
                                public void run() {
                                    MaintenanceDialogFragment dialog = MaintenanceDialogFragment.getInstance();
                                    dialog.setLoader(LoaderIds.ASYNC_APPLY_DISCOUNT);

                                    // show is skipped when the instance from getInstance() is
                                    // already visible, so repeated status-2 results don't stack
                                    // copies.
                                    if (!dialog.isVisible()) {
                                        dialog.show(getSupportFragmentManager(), "maintenance_error_timeout");
                                    }
                                }
                            });
                        } else if (data.getReason() == -100) {
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    // The constructor gets -90 when IntroActivity.isOnline() is
                                    // true and 0 otherwise; this block and the next differ only in
                                    // the fragment tag.
                                    ErrorDialogFragment connectErrorDialog =
                                            new ErrorDialogFragment(IntroActivity.isOnline() ? -90 : 0);
                                    connectErrorDialog.show(getSupportFragmentManager(), "dialog_error_timeout");
                                }
                            });
                        } else {
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    ErrorDialogFragment connectErrorDialog =
                                            new ErrorDialogFragment(IntroActivity.isOnline() ? -90 : 0);
                                    connectErrorDialog.show(getSupportFragmentManager(), "dialog_error");
                                }
                            });
                        }
                    }
                } else {
                    ((EditText) findViewById(R.id.discount_code_input)).setTextColor(ContextCompat.getColor(getContext(), R.color.text_red));
                    // The else branch is reached when data is null or carries an error message. In
                    // both cases the code input turns red, but only the second case also toasts
                    // the message.
                    if (data != null && data.getErrorMessage() != null) {
                        Toast.makeText(getApplication(), data.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        @Override
        public void onLoaderReset(@NonNull Loader<LoaderPayload> loader) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.myaccount_myinformation_my_discount_codes);
        setContentView(R.layout.activity_discount_my_acount);
        recyclerView =     findViewById(R.id.list_discount);
        empty_promo_text = findViewById(R.id.empty_promo_text);
        // If loader ASYNC_CUSTOMER_PERSONALISED already exists, for example after a configuration
        // change, restartLoader discards it and fetches again. initLoader would only redeliver the
        // cached result.
        LoaderManager loaderManager = LoaderManager.getInstance(getActivity());
        Loader loader = loaderManager.getLoader(LoaderIds.ASYNC_CUSTOMER_PERSONALISED);
        if (loader == null) {
            loaderManager.initLoader(LoaderIds.ASYNC_CUSTOMER_PERSONALISED, null, loaderCallbacks);
        } else {
            loaderManager.restartLoader(LoaderIds.ASYNC_CUSTOMER_PERSONALISED, null, loaderCallbacks);
        }
    }

    /**
     * Flattens the groups into one list, each header text followed by that group's codes. For
     * example, groups with 1 and 3 codes give 6 entries: header, code, header, code, code, code.
     */
    private void populateUi(List<CustomerPersonalisedPromoCodeGroups> messageGroups) {
        List<Object> discount_item = new ArrayList<>();
        for (CustomerPersonalisedPromoCodeGroups grps : messageGroups) {
            discount_item.add(grps.getHeaderText());
            discount_item.addAll(grps.getCod());
        }

        // Each group adds its header even when that header is null, so the empty text shows only
        // when messageGroups itself is empty.
        if (discount_item.size() > 0) {
            // A new adapter and layout manager are created on every call, replacing any set by an
            // earlier load.
            adapter = new DiscountAdapter(discount_item, getContext());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            if(recyclerView != null && empty_promo_text != null) {
                recyclerView.setVisibility(View.VISIBLE);
                empty_promo_text.setVisibility(View.GONE);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
            }
        }else {
            if(recyclerView != null && empty_promo_text != null) {
                recyclerView.setVisibility(View.GONE);
                empty_promo_text.setVisibility(View.VISIBLE);
            }
        }
    }
}
