/*
 * Shows a title-less, centred confirmation dialog whose body is an HTML string resource run
 * through a bullet-list formatter and HeavyBoldSpan, and reports a confirm tap to a listener given
 * through setListener. onCreateDialog removes the title, onViewCreated fills the body and wires
 * both buttons, and onStart sizes the window to 88% of the screen width with wrap-content height.
 * After the first layout pass, capDialogHeight shrinks the content view and the window if they
 * would come within 80 dp of the screen's top or bottom edge.
 */
package com.dalnedor.android.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.dalnedor.android.R;
import com.dalnedor.util.HeavyBoldSpan;
import com.dalnedor.util.HtmlBulletListFormatter;

/**
 * Dialog confirming cancellation of auto-renewal.
 * Communicates the outcome through {@link CancelRenewalListener}.
 */
public class CancelRenewalDialogFragment extends DialogFragment {

    /**
     * Space in dp kept free above and below the dialog; capDialogHeight converts it to pixels and
     * doubles it.
     */
    private static final int VERTICAL_PADDING_DP = 80;



    public interface CancelRenewalListener {
        void onCancelRenewalConfirmed();

        void onShowReasonsRequested();
    }

    /**
     * Held only in this field, not in the arguments, so a fragment the system recreates has no
     * listener until setListener runs again; each use checks for null.
     */
    private CancelRenewalListener listener;

    public static CancelRenewalDialogFragment newInstance() {
        return new CancelRenewalDialogFragment();
    }

    public void setListener(CancelRenewalListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // requestFeature has to run before the dialog's window gets content, which is why it
            // happens here, before the view from onCreateView is attached.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_cancel_renewal, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView tvDialogBody = view.findViewById(R.id.tvDialogBody);
        Button btnCancelRenewalConfirm = view.findViewById(R.id.btnCancelRenewalConfirm);
        Button btnStayInClub = view.findViewById(R.id.btnStayInClub);

        String htmlBody = getString(R.string.myAccount_membership_disableAutoRenew_confirmationText);
        int titleColor = ContextCompat.getColor(requireContext(), R.color.text_primary);
        float density = getResources().getDisplayMetrics().density;
        // The two non-zero sizes are given in dp and truncated to pixels; at density 3 they become
        // 9 and 48 px.
        CharSequence formattedBody = HtmlBulletListFormatter.format(
                htmlBody,
                titleColor,
                (int) (3f * density),
                0,
                (int) (16f * density)
        );
        // Formatting runs first, and HeavyBoldSpan.apply receives the already formatted text.
        tvDialogBody.setText(HeavyBoldSpan.apply(formattedBody));

        // Dismisses first, then calls onCancelRenewalConfirmed and onShowReasonsRequested in that
        // order; with no listener a tap only closes the dialog.
        btnCancelRenewalConfirm.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancelRenewalConfirmed();
                listener.onShowReasonsRequested();
            }
        });

        btnStayInClub.setOnClickListener(v -> dismiss());
        // A measured height exists only after layout, so the cap waits for the first global
        // layout; the listener removes itself so the cap runs once and not on every later layout.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                capDialogHeight(view);
            }
        });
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
            // The width comes from getDialogWidth and the height wraps the content;
            // capDialogHeight may later replace that height.
            window.setLayout(getDialogWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private void capDialogHeight(@NonNull View contentView) {
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Example: a 2340 px tall screen at density 2.625 gives (int)(80 × 2.625) = 210, doubled
        // to 420, so the maximum is 1920 px; the cast is applied before the doubling.
        int maxDialogHeight = metrics.heightPixels - (int) (VERTICAL_PADDING_DP * metrics.density) * 2;
        // Content that already fits keeps its wrap-content height.
        if (contentView.getMeasuredHeight() <= maxDialogHeight) {
            return;
        }

        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // With no layout params, new LinearLayout params of dialog width by maximum height are
        // made; otherwise only the existing height is changed.
        if (params == null) {
            params = new LinearLayout.LayoutParams(getDialogWidth(), maxDialogHeight);
        } else {
            params.height = maxDialogHeight;
        }
        contentView.setLayoutParams(params);
        // The window gets the same capped height, keeping the view and the window in step.
        dialog.getWindow().setLayout(getDialogWidth(), maxDialogHeight);
    }

    private int getDialogWidth() {
        // Truncates 88% of the screen width: 1080 px gives 950.4, so 950.
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.88f);
    }
}
