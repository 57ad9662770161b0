/*
 * Lists the customer's personalised promo codes grouped under headers, with a text shown instead
 * when there are none. onCreate binds the views and starts a loader; when it finishes, a
 * successful response is flattened into headers and codes for DiscountAdapter. The payload status
 * then decides whether to set an OK result, show a maintenance dialog, show an error dialog with
 * retry, or show a toast. Retry goes back through loadPromocodes, which forces a fresh request.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.loader.LoaderPayload;
import com.dalnedor.util.loader.Loaders;

import java.util.ArrayList;
import java.util.List;

public class MyPromoCodesActivity extends BaseActivity {
    RecyclerView recyclerView;
    DiscountAdapter adapter;
    TextView empty_promo_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.myaccount_myinformation_my_discount_codes);

        setContentView(R.layout.activity_discount_my_acount);
        recyclerView = findViewById(R.id.list_discount);
        empty_promo_text = findViewById(R.id.empty_promo_text);

        loadPromocodes();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FirebaseEventsUtil.firebaseEventScreenView("/account/promo codes");
    }

    /**
     * Each group contributes its header text followed by its codes, giving the adapter one mixed
     * list. Example: groups with 2 and 0 codes give [header1, code1, code2, header2], size 4, so
     * the list is shown; an empty group list gives size 0 and shows the empty text.
     */
    private void populateUi(List<CustomerPersonalisedPromoCodeGroups> list) {

        List<Object> listWithHeaders = new ArrayList<>();

        for (CustomerPersonalisedPromoCodeGroups customerPersonalisedPromoCodeGroups : list) {
            listWithHeaders.add(customerPersonalisedPromoCodeGroups.getHeaderText());
            listWithHeaders.addAll(customerPersonalisedPromoCodeGroups.getCod());
        }
        if (listWithHeaders.size() > 0) {
            adapter = new DiscountAdapter(listWithHeaders, getContext());

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            // Both views must be found in the layout before visibility is switched; otherwise the
            // UI is left unchanged.
            if (recyclerView != null && empty_promo_text != null) {
                recyclerView.setVisibility(View.VISIBLE);
                empty_promo_text.setVisibility(View.GONE);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(adapter);
            }
        } else {
            if (recyclerView != null && empty_promo_text != null) {
                recyclerView.setVisibility(View.GONE);
                empty_promo_text.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * initLoader on first use, restartLoader afterwards, so a retry runs a new request instead of
     * delivering the cached result again.
     */
    private void loadPromocodes() {
        LoaderManager lm = LoaderManager.getInstance(getActivity());
        Loader tmp = lm.getLoader(LoaderIds.ASYNC_CUSTOMER_PERSONALISED);
        if (tmp == null) {
            lm.initLoader(LoaderIds.ASYNC_CUSTOMER_PERSONALISED, null, loaderCallbacks);
        } else {
            lm.restartLoader(LoaderIds.ASYNC_CUSTOMER_PERSONALISED, null, loaderCallbacks);
        }
    }

    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

        @NonNull
        @Override
        public Loader<LoaderPayload> onCreateLoader(int id, Bundle data) {

            switch (id) {
                case LoaderIds.ASYNC_CUSTOMER_PERSONALISED:
                    return new Loaders.AsynCustomerPersonalised(getContext());

            }

            return null;
        }

        @Override
        public void onLoadFinished(@NonNull Loader<LoaderPayload> loader, final LoaderPayload data) {
            switch (loader.getId()) {
                case LoaderIds.ASYNC_CUSTOMER_PERSONALISED: {
                    // The list is filled only when the payload holds the expected response type
                    // with its success flag set; status handling below runs either way.
                    if (data != null && data.getData() instanceof GetCustomerPersonalisedPromocodes) {
                        GetCustomerPersonalisedPromocodes getCustomerPersonalisedPromocodes = (GetCustomerPersonalisedPromocodes) data.getData();
                        if (getCustomerPersonalisedPromocodes.getSuc()) {
                            populateUi(getCustomerPersonalisedPromocodes.getGrps());
                        }
                    }

                    // Without an error message, STATUS_OK sets an OK result carrying the launching
                    // intent, maintenance shows the maintenance dialog and other statuses show the
                    // error dialog; with an error message only a toast is shown.
                    if (data != null && data.getErrorMessage() == null) {
                        if (data != null && data.getStatus() == LoaderPayload.STATUS_OK) {
                            setResult(Activity.RESULT_OK, getIntent());
                        } else {
                            if (data.getStatus() == LoaderPayload.STATUS_MAINTENANCE) {
                                // Posting defers showing the dialog until after this loader
                                // callback has returned.
                                new Handler().post(() -> {
                                    MaintenanceDialogFragment dialog = MaintenanceDialogFragment.getInstance();
                                    dialog.setLoader(266);

                                    // getInstance may return an instance already on screen, and
                                    // this check keeps it from being shown twice.
                                    if (!dialog.isVisible()) {
                                        dialog.show(getSupportFragmentManager(), "maintenance_error_timeout");
                                    }
                                });
                            } else {
                                showErrorFragment(data);
                            }
                        }
                    } else {
                        if (data != null && data.getErrorMessage() != null) {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), data.getErrorMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onLoaderReset(@NonNull Loader<LoaderPayload> loader) {

        }
    };

    /**
     * Retry reloads the promo codes, cancel closes the activity, and settings opens the system
     * settings screen with request code 200.
     */
    private void showErrorFragment(final LoaderPayload data) {
        ErrorDialogFragment.OnErrorDialogListener listener = new ErrorDialogFragment.OnErrorDialogListener() {
            @Override
            public void onRetryClick() {
                loadPromocodes();
            }

            @Override
            public void onCancelClick() {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }

            @Override
            public void onSettingsClick() {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivityForResult(intent, 200);
            }
        };
        ErrorDialogFragment.show(getSupportFragmentManager(), data.getReason(), data.getErrorMessage(), listener);
    }

}
