/*
 * Shows a title-less dialog that lists cancellation reasons as single-choice rows and hands the
 * chosen reason, with optional trimmed free text, to a ReasonsListener. Reasons come from a
 * non-empty list in the arguments; otherwise onViewCreated starts a loader whose background task
 * fetches a Questionnaire through ServiceManager, and its callbacks fill the reasons list and
 * rebuild the rows. populateOptions, onOptionSelected and onSubmitClicked share reasons,
 * optionRows and selectedReason, and selectedReason decides whether Submit is enabled. Window
 * sizing and height capping match CancelRenewalDialogFragment.
 */
package com.dalnedor.android.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.dalnedor.android.R;
import com.dalnedor.android.core.CollectedData;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.model.User;
import com.dalnedor.model.questionnaire.Questionnaire;
import com.dalnedor.model.questionnaire.SurveyItem;
import com.dalnedor.util.UserUtils;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.loader.LoaderPayload;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Lets the user pick a reason for cancelling auto-renewal.
 * <p>
 * Reasons come from the arguments or, when none are given, from the backend.
 * A free-text field is shown only when {@link SurveyItem#hasDetails()}
 * is true for the selected reason.
 * When users press <b>Submit</b>:
 * <ol>
 *   <li>The dialog is dismissed immediately.</li>
 *   <li>{@link ReasonsListener#onReasonSubmitted} is fired with the selected reason.</li>
 * </ol>
 */
public class CancelRenewalReasonsDialogFragment extends DialogFragment {

    /**
     * Space in dp kept free above and below the dialog; capDialogHeight doubles it and converts it
     * to pixels.
     */
    private static final int VERTICAL_PADDING_DP = 80;
    /**
     * Bundle key for the serialized list of reasons given to newInstance.
     */
    private static final String ARG_REASONS = "arg_reasons";

    public interface ReasonsListener {
        /**
         * details is null when the chosen reason's field is hidden or holds only whitespace.
         */
        void onReasonSubmitted(SurveyItem selectedReason, String details);
    }

    // UI
    private LinearLayout optionsContainer;
    private Button btnSubmit;
    private ProgressBar progressBar;

    /**
     * Set only through setListener and not kept in the arguments; every callback checks it for
     * null.
     */
    private ReasonsListener listener;

    // State
    private final List<SurveyItem> reasons = new ArrayList<>();
    /**
     * Null until a row is tapped and reset to null on each rebuild; updateSubmitButton enables
     * Submit only when it is non-null.
     */
    private SurveyItem selectedReason = null;
    /**
     * One row per entry of reasons, in the same order; onOptionSelected and onSubmitClicked walk
     * it to reach each radio and details field.
     */
    private final List<View> optionRows = new ArrayList<>();

    /**
     * Callbacks for the reasons loader started by loadReasons under
     * LoaderIds.ASYNC_GET_CANCELLATION_REASONS.
     */
    private final LoaderManager.LoaderCallbacks<LoaderPayload> reasonsLoaderCallbacks =
            new LoaderManager.LoaderCallbacks<LoaderPayload>() {
                @NonNull
                @Override
                public Loader<LoaderPayload> onCreateLoader(int id, @Nullable Bundle args) {
                    // The country id is read from the host BaseActivity at the moment the loader
                    // is created.
                    return new AsyncGetCancellationReasons(requireContext(), getCountryId());
                }

                @Override
                public void onLoadFinished(@NonNull Loader<LoaderPayload> loader,
                                           @NonNull LoaderPayload payload) {
                    showLoading(false);
                    // Status 0 means success; any other status replaces the rows with an error
                    // text.
                    if (payload.getStatus() == 0) {
                        Questionnaire questionnaire = (Questionnaire) payload.getData();
                        // A null or empty questionnaire leaves the container empty with no error
                        // text, and Submit stays disabled from showLoading(true).
                        if (questionnaire == null || questionnaire.getSurveyList().isEmpty()) {
                            return;
                        }
                        // Clearing first keeps a repeated delivery from duplicating the rows.
                        reasons.clear();
                        reasons.addAll(questionnaire.getSurveyList());
                        populateOptions();
                    } else {
                        showError();
                    }
                }

                @Override
                public void onLoaderReset(@NonNull Loader<LoaderPayload> loader) {}
            };

    // ── Factory ───────────────────────────────────────────────────────────────

    public static CancelRenewalReasonsDialogFragment newInstance() {
        // With no arguments, onViewCreated fetches the reasons from the backend.
        return new CancelRenewalReasonsDialogFragment();
    }

    public static CancelRenewalReasonsDialogFragment newInstance(List<SurveyItem> reasons) {
        CancelRenewalReasonsDialogFragment fragment = new CancelRenewalReasonsDialogFragment();
        Bundle args = new Bundle();
        // The list is copied into an ArrayList so putSerializable accepts it; its SurveyItem
        // elements must be Serializable when the bundle is saved.
        args.putSerializable(ARG_REASONS, new ArrayList<>(reasons));
        fragment.setArguments(args);
        return fragment;
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_cancel_renewal_reasons, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        optionsContainer = view.findViewById(R.id.optionsContainer);
        btnSubmit = view.findViewById(R.id.btnSubmit);
        progressBar = view.findViewById(R.id.progressBar);
        // Submit starts disabled: populateOptions, or showLoading(true) on the fetch path, turns
        // it off until a reason is tapped.
        btnSubmit.setOnClickListener(v -> onSubmitClicked());

        // Waits for the first layout so the measured height is known, then removes itself so the
        // cap runs only once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                capDialogHeight(view);
            }
        });

        // The progress bar starts hidden; only loadReasons shows it.
        progressBar.setVisibility(View.GONE);

        Bundle args = getArguments();
        if (args != null) {
            // getSerializable returns Serializable, so the list is cast back unchecked.
            @SuppressWarnings("unchecked")
            ArrayList<SurveyItem> argReasons = (ArrayList<SurveyItem>) args.getSerializable(ARG_REASONS);
            // A missing or empty list falls through to the backend fetch below.
            if (argReasons != null && !argReasons.isEmpty()) {
                reasons.addAll(argReasons);
                populateOptions();
                // Returning here skips loadReasons when the arguments supplied the reasons.
                return;
            }
        }

        loadReasons();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.5f);
            window.setGravity(Gravity.CENTER);
            // Width is 88% of the screen and height wraps the content until capDialogHeight
            // replaces it.
            window.setLayout(getDialogWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    // ── Data Loading ──────────────────────────────────────────────────────────

    private void loadReasons() {
        // Hides the options and disables Submit until onLoadFinished calls showLoading(false).
        showLoading(true);
        // restartLoader drops any earlier loader with this id, so each call starts a new fetch
        // instead of reusing a cached result.
        LoaderManager.getInstance(this).restartLoader(LoaderIds.ASYNC_GET_CANCELLATION_REASONS, null, reasonsLoaderCallbacks);
    }

    // ── Public API ────────────────────────────────────────────────────────────

    public void setListener(ReasonsListener listener) {
        this.listener = listener;
    }

    // ── Reason Options ──────────────────────────────────────────────────────────

    /**
     * Builds one radio-button row per {@link SurveyItem}.
     * Only one row can be checked at a time.
     */
    private void populateOptions() {
        // Old rows and the old selection are cleared before the rebuild, so Submit is disabled
        // until the user taps a new row.
        optionsContainer.removeAllViews();
        optionRows.clear();
        selectedReason = null;
        updateSubmitButton();

        for (SurveyItem item : reasons) {
            View row = LayoutInflater.from(requireContext())
                    .inflate(R.layout.item_radio_option, optionsContainer, false);

            RadioButton radio = row.findViewById(R.id.radioButton);
            EditText etDetails = row.findViewById(R.id.etDetails);

            radio.setText(item.getText());
            radio.setChecked(false);

            // Only reasons with details get the hint; their field starts hidden and
            // onOptionSelected shows it.
            if (item.hasDetails()) {
                etDetails.setHint(item.getEd());
                etDetails.setVisibility(View.GONE);
            }

            // Each listener captures its own item and row, so a tap needs no index lookup to find
            // its reason.
            radio.setOnClickListener(v -> onOptionSelected(item, row));
            optionsContainer.addView(row);
            optionRows.add(row);
        }
    }

    /**
     * Handles a radio-option tap.
     * <ul>
     *   <li>Unchecks all other rows and hides their details fields.</li>
     *   <li>If the selected reason has details, shows that row's EditText.</li>
     *   <li>Enables the Submit button.</li>
     * </ul>
     */
    private void onOptionSelected(SurveyItem reason, View selectedRow) {
        // Every row is reset, the tapped one included, and the tapped one is checked again below,
        // so exactly one radio ends up checked.
        for (View row : optionRows) {
            RadioButton rb = row.findViewById(R.id.radioButton);
            EditText et = row.findViewById(R.id.etDetails);
            rb.setChecked(false);
            // The null check covers a row whose layout has no etDetails view.
            if (et != null) {
                et.setVisibility(View.GONE);
            }
        }

        RadioButton selectedRb = selectedRow.findViewById(R.id.radioButton);
        EditText selectedDetails = selectedRow.findViewById(R.id.etDetails);
        selectedRb.setChecked(true);
        selectedReason = reason;

        // Only a reason with details shows its field and takes focus; for others the field stays
        // hidden and onSubmitClicked ignores it.
        if (reason.hasDetails() && selectedDetails != null) {
            selectedDetails.setVisibility(View.VISIBLE);
            selectedDetails.requestFocus();
        }

        updateSubmitButton();
    }

    // ── Submit Reason ───────────────────────────────────────────────────────────

    /**
     * Dismisses the dialog and hands the selected reason and optional details to the listener.
     */
    private void onSubmitClicked() {
        // Guards against a tap with no reason chosen, even though updateSubmitButton disables the
        // button in that state.
        if (selectedReason == null) return;

        String details = null;
        // Only the checked row's field counts, and only while it is visible, so text typed under a
        // reason the user later left is ignored; "  late  " becomes "late" and "   " stays null.
        for (View row : optionRows) {
            RadioButton rb = row.findViewById(R.id.radioButton);
            if (rb.isChecked()) {
                EditText et = row.findViewById(R.id.etDetails);
                if (et != null && et.getVisibility() == View.VISIBLE) {
                    String text = et.getText().toString().trim();
                    if (!TextUtils.isEmpty(text)) {
                        details = text;
                    }
                }
                // Stops at the first checked row; onOptionSelected keeps at most one checked.
                break;
            }
        }

        // Dismisses before calling the listener, so the listener runs while the dialog is already
        // closing.
        dismiss();
        if (listener != null) {
            listener.onReasonSubmitted(selectedReason, details);
        }
    }

    private LoaderManager.LoaderCallbacks<LoaderPayload> buildSubmitCallbacks(String details) {
        return new LoaderManager.LoaderCallbacks<LoaderPayload>() {
            @NonNull
            @Override
            public Loader<LoaderPayload> onCreateLoader(int id, @Nullable Bundle args) {
                User user = UserUtils.hasLoginCredentials();
                return new AsyncSubmitCancellationReason(
                        requireContext(), user, selectedReason.getId(), details, getCountryId());
            }

            @Override
            public void onLoadFinished(@NonNull Loader<LoaderPayload> loader,
                                       @NonNull LoaderPayload payload) {
                showLoading(false);
                if (payload.getStatus() == 0) {
                    dismiss();
                    if (listener != null) {
                        listener.onReasonSubmitted(selectedReason, details);
                    }
                } else {
                    showError();
                }
            }

            @Override
            public void onLoaderReset(@NonNull Loader<LoaderPayload> loader) {}
        };
    }

    // ── UI Helpers ────────────────────────────────────────────────────────────

    private void updateSubmitButton() {
        // With nothing selected the button is disabled and dimmed to 40% opacity.
        boolean canSubmit = selectedReason != null;
        btnSubmit.setEnabled(canSubmit);
        btnSubmit.setAlpha(canSubmit ? 1f : 0.4f);
    }

    private void showLoading(boolean loading) {
        // The progress bar and the options are shown alternately.
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        optionsContainer.setVisibility(loading ? View.GONE : View.VISIBLE);
        // This only disables Submit; after loading, populateOptions re-enables it through
        // updateSubmitButton once a reason is tapped.
        if (loading) {
            btnSubmit.setEnabled(false);
        }
    }

    private void showError() {
        // Replaces any rows with one error TextView; its padding is in raw pixels, not dp.
        optionsContainer.removeAllViews();
        TextView errorText = new TextView(requireContext());
        errorText.setText(getString(R.string.error_unexpected_title));
        errorText.setPadding(48, 32, 48, 32);
        optionsContainer.addView(errorText);
    }

    private int getCountryId() {
        // The host activity must be a BaseActivity, or the cast throws ClassCastException.
        return ((BaseActivity) requireActivity()).getCountryId();
    }

    private void capDialogHeight(@NonNull View contentView) {
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Example: a 2340 px screen at density 2.625 gives (int)(80 × 2.625) = 210, doubled to
        // 420, so the maximum is 1920 px.
        int maxDialogHeight = metrics.heightPixels - (int) (VERTICAL_PADDING_DP * metrics.density) * 2;
        // Content that fits keeps its wrap-content height.
        if (contentView.getMeasuredHeight() <= maxDialogHeight) {
            return;
        }

        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // With no params, new LinearLayout params of dialog width by maximum height are made;
        // otherwise only the height changes.
        if (params == null) {
            params = new LinearLayout.LayoutParams(getDialogWidth(), maxDialogHeight);
        } else {
            params.height = maxDialogHeight;
        }
        contentView.setLayoutParams(params);
        // The window takes the same capped height as the view.
        dialog.getWindow().setLayout(getDialogWidth(), maxDialogHeight);
    }

    private int getDialogWidth() {
        // Truncates 88% of the screen width, so 1080 px becomes 950.
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.88f);
    }

    // ── Async Loaders ─────────────────────────────────────────────────────────

    public static class AsyncGetCancellationReasons extends AsyncLoader<LoaderPayload> {
        /**
         * Country the reasons are requested for, fixed when the loader is built.
         */
        private final int countryId;

        public AsyncGetCancellationReasons(Context context, int countryId) {
            super(context);
            this.countryId = countryId;
        }

        @Override
        public LoaderPayload loadInBackground() {
            // Each outcome becomes a payload instead of an exception: success gives status 0 with
            // the aux data that onLoadFinished casts to Questionnaire, ConnectionException or any
            // other exception gives status 1, and MaintenanceException gives status 2.
            try {
                CollectedData aux = ServiceManager.getInstance()
                        .fetchSurveyOptions(4, countryId);
                return new LoaderPayload(0, aux.getAuxData());
            } catch (ConnectionException e) {
                return new LoaderPayload(1, 0);
            } catch (MaintenanceException e) {
                return new LoaderPayload(2, 1);
            } catch (Exception e) {
                return new LoaderPayload(1, 0);
            }
        }
    }

    /**
     * Sends the user, reason id, optional details and country id through ServiceManager; success
     * is status 0 with no data, ConnectionException gives status 1 and MaintenanceException status
     * 2.
     */
    public static class AsyncSubmitCancellationReason extends AsyncLoader<LoaderPayload> {
        private final User user;
        private final int reasonId;
        private final String details;
        private final int countryId;

        public AsyncSubmitCancellationReason(Context context, User user,
                                              int reasonId, String details, int countryId) {
            super(context);
            this.user = user;
            this.reasonId = reasonId;
            this.details = details;
            this.countryId = countryId;
        }

        @Override
        public LoaderPayload loadInBackground() {
            try {
                // Only those two exception types are caught here; any other exception leaves
                // loadInBackground.
                ServiceManager.getInstance().submitCancellationReason(user, reasonId, details, countryId);
                return new LoaderPayload(0);
            } catch (ConnectionException e) {
                return new LoaderPayload(1, 0);
            } catch (MaintenanceException e) {
                return new LoaderPayload(2, 1);
            }
        }
    }
}
