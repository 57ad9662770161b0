/*
 * Shows a refund request form for one voucher: a spinner of refund reasons fed by a view model, a
 * note whose need, label and error text come from the chosen reason, and, when the voucher is
 * marked FFRP refundable, a list of related deal titles. Pressing the request button checks the
 * form and restarts a loader that sends the request off the main thread. The loader's result
 * reaches the shared callbacks, which show a confirmation, maintenance or error dialog. The static
 * loader reads the voucher id and FFRP data through static fields set in onCreate, so they must be
 * set before it runs.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dalnedor.android.R;
import com.dalnedor.android.core.CollectedData;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;
import com.dalnedor.android.ui.util.ProgressDialogFragment;
import com.dalnedor.db.entity.RefundReasonsEntity;
import com.dalnedor.model.User;
import com.dalnedor.model.voucherdeal.Pgd;
import com.dalnedor.presentation.RefundReasonsViewModel;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.ConnectivityUtil;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.HtmlUtil;
import com.dalnedor.util.UserUtils;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.loader.LoaderPayload;
import com.dalnedor.util.loader.Loaders;
import com.dalnedor.util.tracking.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;

public class SelfRefundActivity extends BaseActivity {

    /**
     * Set from the chosen reason; while true, the request is not sent until the note field has
     * text.
     */
    private boolean isRefundNoteRequired;
    private String mNotesErrorMessage;
    /**
     * Id of the chosen reason, or -1 when the placeholder is chosen; loadRefundReasons also uses
     * it to reselect the reason after the list is rebuilt.
     */
    private int mRefundReasonId;
    private Spinner mRefundReasonOptions;
    private RefundReasonsSpinAdapter mRefundReasonsAdapter;

    /**
     * Static so the static AsyncSelfRefund loader can read it; each onCreate overwrites it from
     * the intent.
     */
    public static String mVoucherId;

    /**
     * Both are read by AsyncSelfRefund; the JSON holds a list of Pgd items whose titles are shown
     * here and whose positive voucher ids are sent with the request.
     */
    public static Boolean mIsFFRPRefundable = false;
    public static String mFFRP_PGD_JSON = "";

    /**
     * The reason id as text, empty when no real reason is chosen; both strings are handed to the
     * loader when it is created.
     */
    String reasonString = "";
    String refundNoteString = "";

    private static final String PROGRESS_DIALOG = "progress_dialog";

    /**
     * Backs the spinner; once loaded, index 0 holds the placeholder entry, so spinner positions
     * match list indexes.
     */
    private List<RefundReasonsEntity> mRefundReasonsEntity = new ArrayList<>();

    /* LIFECYCLE */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_refund);
        setTitle(R.string.request_refund);

        // The extras are stored before any loader can start, because the loader reads them from
        // the static fields.
        mVoucherId = this.getIntent().getStringExtra("voucherId");

        mIsFFRPRefundable = this.getIntent().getBooleanExtra("IsFFRP_REFUNDABLE", false);
        mFFRP_PGD_JSON = this.getIntent().getStringExtra("FFRP_PGD");

        mRefundReasonOptions = findViewById(R.id.refund_reason_options);
        mRefundReasonOptions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                final View divRefundReason = findViewById(R.id.ll_request_refund);

                // Position 0 is the placeholder inserted by loadRefundReasons, so only positions
                // above it count as a choice.
                if (mRefundReasonsEntity != null && (position > 0)) {
                    RefundReasonsEntity selectedRefundReason = mRefundReasonsEntity.get(position);
                    ConfigurationUtils.printLogInfo("SELECTED_REFUND_REASON", selectedRefundReason.id);
                    divRefundReason.setVisibility(View.VISIBLE);

                    mRefundReasonId = selectedRefundReason.id;
                    reasonString = String.valueOf(mRefundReasonId);
                    isRefundNoteRequired = selectedRefundReason.frontendNotesRequired;
                    mNotesErrorMessage = selectedRefundReason.notesErrorMessage;

                    TextView refundNoteLabel = findViewById(R.id.textInput_refund_note_label);

                    // A reason without its own label falls back to the default note label.
                    if (!TextUtils.isEmpty(selectedRefundReason.notesLabel)) {
                        refundNoteLabel.setText(selectedRefundReason.notesLabel);
                    } else {
                        refundNoteLabel.setText(getContext().getResources().getString(R.string.refund_notes_default_label));
                    }
                } else {
                    // Clearing reasonString here makes the request button do nothing until a real
                    // reason is chosen.
                    mRefundReasonId = -1;
                    reasonString = "";
                    isRefundNoteRequired = false;
                    mNotesErrorMessage = "";
                    divRefundReason.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        findViewById(R.id.btn_request_refund).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText refundNote = findViewById(R.id.refund_note);

                refundNoteString = refundNote.getText().toString();

                // An empty reason blocks the request without any message; only a missing required
                // note gets focus and a toast with the reason's own error text.
                if (TextUtils.isEmpty(reasonString) || (isRefundNoteRequired && TextUtils.isEmpty(refundNoteString))) {
                    if (isRefundNoteRequired && TextUtils.isEmpty(refundNoteString)) {
                        refundNote.requestFocus();
                        Toast.makeText(SelfRefundActivity.this, mNotesErrorMessage, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // restartLoader discards any earlier loader with this id, so onCreateLoader
                    // runs again and the new loader gets the current reason and note.
                    showProgressDialog();
                    LoaderManager.getInstance(getActivity()).restartLoader(LoaderIds.ASYNC_SELF_REFUND, null, loaderCallbacks);
                }
            }
        });

        findViewById(R.id.tv_refund_terms_of_sale).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToTermOfCondition();
            }
        });

        TextView tvFFRPDescription = findViewById(R.id.ffrp_description);
        TextView tvFFRPRelatedVouchers = findViewById(R.id.ffrp_related_vouchers);

        if (mIsFFRPRefundable) {
            tvFFRPDescription.setVisibility(View.VISIBLE);
            tvFFRPRelatedVouchers.setVisibility(View.VISIBLE);

            String ffrpRelatedVouchersTitles = "";

            // Each related deal title is put on its own line; for example, items titled A and B
            // give the text A, newline, B, newline.
            if (!TextUtils.isEmpty(mFFRP_PGD_JSON)) {
                Gson gson = new GsonBuilder().create();
                List<Pgd> listPgd = gson.fromJson(mFFRP_PGD_JSON, new TypeToken<ArrayList<Pgd>>() {
                }.getType());
                if (!listPgd.isEmpty()) {
                    for (Pgd dealTitleToDisplay : listPgd) {
                        ffrpRelatedVouchersTitles += dealTitleToDisplay.getDealTitle() + "\n";
                    }
                }
            }

            tvFFRPRelatedVouchers.setText(ffrpRelatedVouchersTitles);

            tvFFRPDescription.setOnClickListener(v -> {
                AnalyticsUtils.trackTapEvent("Buy Deal", "FFRP Terms and Conditions");


                Intent intent = new Intent(getApplication(), TermsCondsActivity.class);
                intent.putExtra("com.dalnedor.android.ui.TermsCondsActivity.CALLER", "TERMSSALE");
                startActivity(intent);
            });

        } else {
            tvFFRPDescription.setVisibility(View.GONE);
            tvFFRPRelatedVouchers.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //log screen view
        FirebaseEventsUtil.firebaseEventScreenView("/request refund/");

        // Runs on every resume, so the reason list and its observer are set up again each time the
        // screen returns.
        loadRefundReasons();
    }

    /**
     * One callback object serves both loader ids, switching on the id in onCreateLoader and in
     * onLoadFinished.
     */
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {
        @Override
        public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
            switch (id) {
                case LoaderIds.ASYNC_SELF_REFUND:
                    // The reason and note are passed in now, so later edits to the form do not
                    // change this request.
                    return new AsyncSelfRefund(getContext(), reasonString, refundNoteString);
                case LoaderIds.ASYNC_GET_REFUND_REASONS:
                    return new Loaders.AsyncGetRefundReasons(getContext());
                default:
                    return null;
            }
        }

        @Override
        public void onLoadFinished(Loader<LoaderPayload> loader, final LoaderPayload payload) {
            switch (loader.getId()) {
                case LoaderIds.ASYNC_GET_REFUND_REASONS:
                    if (payload.getStatus() == LoaderPayload.STATUS_OK) {
                        finish();
                    } else if (payload.getStatus() == LoaderPayload.STATUS_MAINTENANCE) {
                        // Dialogs are shown from a posted Runnable because the support library
                        // refuses fragment transactions made directly inside onLoadFinished.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                MaintenanceDialogFragment fragment = MaintenanceDialogFragment.getInstance();
                                fragment.setLoader(LoaderIds.ASYNC_GET_REFUND_REASONS);
                                // The maintenance fragment comes from getInstance and is shown
                                // only when not already visible, so repeated failures do not stack
                                // it.
                                if (!fragment.isVisible()) {
                                    fragment.show(getSupportFragmentManager(), "maintenance_error_timeout");
                                }
                            }
                        });
                    } else if ((payload.getReason() != 0)) {
                        // A nonzero reason code gets the timeout tag; in every error branch the
                        // dialog argument depends only on whether the device is online.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0).show(getSupportFragmentManager(), "dialog_error_timeout");
                            }
                        });
                    } else {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0).show(getSupportFragmentManager(), "dialog_error");
                            }
                        });
                    }
                    break;
                case LoaderIds.ASYNC_SELF_REFUND:
                    // The progress dialog shown by the button handler is removed before any
                    // outcome is displayed.
                    hideProgressDialog();
                    if (payload.getStatus() == LoaderPayload.STATUS_OK) {
                        // Only a Bundle payload produces the confirmation; its ResponseMessage
                        // text, empty if absent, is rendered as HTML.
                        if (payload.getData() instanceof Bundle) {
                            Bundle bundle = (Bundle) payload.getData();
                            String message = bundle.getString("ResponseMessage", "");

                            AlertDialog.Builder builder = new AlertDialog.Builder(SelfRefundActivity.this);
                            builder.setTitle(SelfRefundActivity.this.getString(R.string.request_refund_submitted));
                            builder.setMessage(HtmlUtil.fromHtml(message));
                            builder.setPositiveButton(SelfRefundActivity.this.getString(R.string.facebook_link_ok_button), (dialog, which) -> {
                                        dialog.dismiss();
                                    }
                            );
                            // Navigation runs on dismiss, so both pressing OK and cancelling the
                            // dialog lead to MainActivity.
                            builder.setOnDismissListener(dialog -> {
                                MainActivity.navigateTo(getActivity(), 2);
                            });
                            builder.show();
                        }
                    } else if (payload.getStatus() == LoaderPayload.STATUS_MAINTENANCE) {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                MaintenanceDialogFragment fragment = MaintenanceDialogFragment.getInstance();
                                fragment.setLoader(385);
                                if (!fragment.isVisible()) {
                                    fragment.show(getSupportFragmentManager(), "maintenance_error_timeout");
                                }
                            }
                        });
                    } else if (payload.getReason() != 0) {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0).show(getSupportFragmentManager(), "dialog_error_timeout");
                            }
                        });
                    } else {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                ErrorDialogFragment fragment = new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0);
                                // Only this show call is wrapped, so an exception while showing
                                // the generic error dialog is swallowed.
                                try {
                                    fragment.show(getSupportFragmentManager(), "dialog_error");
                                } catch (Exception e) {

                                }
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onLoaderReset(Loader<LoaderPayload> loader) {
        }
    };

    public void showProgressDialog() {

        // Dismissing first keeps at most one progress dialog under the tag.
        hideProgressDialog();
        ProgressDialogFragment fragment = ProgressDialogFragment.newInstance(null, getResources().getString(R.string.please_wait));
        fragment.show(getSupportFragmentManager(), PROGRESS_DIALOG);
    }

    public void hideProgressDialog() {

        DialogFragment fragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag(PROGRESS_DIALOG);
        // dismissAllowingStateLoss lets this run even after the activity state has been saved.
        if (fragment != null)
            fragment.dismissAllowingStateLoss();
    }

    /**
     * Sends the refund request off the main thread; being static, it reaches the voucher id and
     * FFRP data only through the activity's static fields.
     */
    public static class AsyncSelfRefund extends AsyncLoader<LoaderPayload> {

        String reasonString;
        String refundNoteString;

        public AsyncSelfRefund(Context context, String reasonString, String refundNoteString) {
            super(context);

            this.reasonString = reasonString;
            this.refundNoteString = refundNoteString;
        }

        @Override
        public LoaderPayload loadInBackground() {

            // The country setting defaults to 1 when no value is stored.
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

            ServiceManager mgr = ServiceManager.getInstance();
            try {
                // Without stored credentials no request is made and a plain error payload is
                // returned.
                User user = UserUtils.hasLoginCredentials();
                if (null != user) {
                    CollectedData result = mgr.requestRefundWithReason(user, prefs.getInt("country", 1), mVoucherId, reasonString, refundNoteString, mIsFFRPRefundable, getRelatedVoucherIdsToRefund());
                    // The response's aux data becomes the payload data, which onLoadFinished shows
                    // only when it is a Bundle.
                    return new LoaderPayload(LoaderPayload.STATUS_OK, result.getAuxData());
                }
                return new LoaderPayload(LoaderPayload.STATUS_ERROR);
            } catch (ConnectionException e) {
                // Connection failures become an error payload whose reason is -100 for status code
                // 150 and 0 otherwise; onLoadFinished picks the timeout tag only for a nonzero
                // reason.
                return new LoaderPayload(LoaderPayload.STATUS_ERROR, (e.getStatusCode() == 150) ? -100 : 0);
            } catch (MaintenanceException e) {
                // A maintenance failure maps to STATUS_MAINTENANCE, which makes onLoadFinished
                // show the maintenance dialog.
                return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
            }
        }

        /**
         * Parses the same JSON the activity shows and keeps only positive voucher ids; for
         * example, items with voucher ids 0 and 57 yield a list holding just 57, and empty JSON
         * yields an empty list.
         */
        private ArrayList<Integer> getRelatedVoucherIdsToRefund() {

            ArrayList<Integer> listVoucherIdsToRefund = new ArrayList<>();

            if (!TextUtils.isEmpty(mFFRP_PGD_JSON)) {
                List<Pgd> listPgd;
                Gson gson = new GsonBuilder().create();
                listPgd = gson.fromJson(mFFRP_PGD_JSON, new TypeToken<ArrayList<Pgd>>() {
                }.getType());
                for (Pgd pgd : listPgd) {
                    if (pgd.getVoucherId() > 0) {
                        listVoucherIdsToRefund.add(pgd.getVoucherId());
                    }
                }
            }

            return listVoucherIdsToRefund;
        }
    }

    public void goToTermOfCondition() {
        Intent intent = new Intent(getApplication(), TermsCondsActivity.class);
        intent.putExtra("com.dalnedor.android.ui.TermsCondsActivity.CALLER", "TERMSSALE");
        startActivity(intent);
    }

    /**
     * Draws each reason by its name, using one layout for the closed spinner and another for the
     * open list.
     */
    private class RefundReasonsSpinAdapter extends ArrayAdapter<RefundReasonsEntity> {

        List<RefundReasonsEntity> refundReasonsOption;

        public RefundReasonsSpinAdapter(Context ctx, int txtViewResourceId, List<RefundReasonsEntity> objects) {
            super(ctx, txtViewResourceId, objects);

            refundReasonsOption = objects;
        }

        @Override
        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            // The last argument picks the layout in getCustomView: 2 gives the closed spinner
            // layout, any other value the list item layout.
            return getCustomView(position, cnvtView, prnt, 1);
        }

        @Override
        public View getView(int pos, View cnvtView, ViewGroup prnt) {
            return getCustomView(pos, cnvtView, prnt, 2);
        }

        public View getCustomView(int position, View convertView, ViewGroup parent, int context) {
            // A new view is inflated on every call; convertView is not reused.
            LayoutInflater inflater = getLayoutInflater();
            View mySpinner;

            if (context == 2)
                mySpinner = inflater.inflate(R.layout.simple_spinner_item, parent, false);
            else
                mySpinner = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);

            TextView header = mySpinner.findViewById(android.R.id.text1);
            // The text is set only if the inflated layout has android.R.id.text1; otherwise the
            // row is left blank.
            if (header != null) header.setText(refundReasonsOption.get(position).name);
            return mySpinner;
        }
    }

    /**
     * Binds the view model's reason list to the spinner and rebuilds the adapter each time the
     * observed data changes; removing earlier observers first keeps repeated resumes from adding
     * more of them.
     */
    public void loadRefundReasons() {
        RefundReasonsViewModel mViewModel = ViewModelProviders.of(this,
                new RefundReasonsViewModel.Factory(getApplication())).get(RefundReasonsViewModel.class);

        // Update the list when the data changes
        mViewModel.getmObservable().removeObservers(getActivity());
        mViewModel.getmObservable().observe(getActivity(), refundReasonsEntities -> {
            // A null list is treated as empty, and an empty list gets no placeholder.
            if (refundReasonsEntities == null) {
                refundReasonsEntities = new ArrayList<>();
            }
            // The placeholder with id -1 is inserted only when the first entry does not already
            // have id -1, so the list never gets two.
            if (refundReasonsEntities.size() > 0 && !refundReasonsEntities.get(0).id.equals(-1)) {
                RefundReasonsEntity refundReasonsEntity = new RefundReasonsEntity();
                refundReasonsEntity.id = -1;
                refundReasonsEntity.name = getContext().getResources().getString(R.string.please_select);
                refundReasonsEntity.frontendNotesRequired = false;
                refundReasonsEntity.notesLabel = "";
                refundReasonsEntities.add(0, refundReasonsEntity);
            }
            mRefundReasonsEntity = refundReasonsEntities;
            mRefundReasonsAdapter = new RefundReasonsSpinAdapter(getContext(), R.layout.simple_spinner_item, refundReasonsEntities);
            mRefundReasonsAdapter.setDropDownViewResource(android.R.layout.simple_expandable_list_item_2);
            mRefundReasonOptions.setAdapter(mRefundReasonsAdapter);

            // Setting a new adapter resets the selection, so the previously chosen reason is found
            // by id and selected again; with no match the first item stays selected.
            for (int i = 0; i < mRefundReasonsEntity.size(); i++) {
                if (mRefundReasonsEntity.get(i).id == mRefundReasonId) {
                    mRefundReasonOptions.setSelection(i);
                    break;
                }
            }

        });
    }

}
