package com.dalnedor.android.ui.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dalnedor.android.R;

/**
 * Error dialog offering retry, connection settings and cancel. The code picks the text: 0 means
 * the device is offline, -90 a connection that timed out, NO_DATA_IN_AVAILABILITY_CACHE_CODE an
 * expired hotel availability (cancel only); any other code shows the given message, or a generic
 * one. The listener given here or through setListener wins; otherwise the host activity is used
 * when it implements OnErrorDialogListener.
 */
public class ErrorDialogFragment extends DialogFragment {

    public static final int UNKNOWN_ERROR_CODE = -1;
    private static final int NO_CONNECTION_CODE = 0;
    private static final int TIMEOUT_CODE = -90;
    public static final int NO_DATA_IN_AVAILABILITY_CACHE_CODE = 185;

    private static final String EXTRA_CODE = "com.dalnedor.android.ui.util.ErrorDialogFragment.CODE";
    private static final String EXTRA_MESSAGE = "com.dalnedor.android.ui.util.ErrorDialogFragment.MESSAGE";

    private OnErrorDialogListener mListener;
    private int loaderKey;

    public interface OnErrorDialogListener {
        void onRetryClick();

        void onCancelClick();

        /**
         * Only offered while the device is offline; listeners that never show that case may leave
         * it out.
         */
        default void onSettingsClick() {
        }
    }

    public ErrorDialogFragment() {
        super();
    }

    public ErrorDialogFragment(int code) {
        this(code, null, null);
    }

    public ErrorDialogFragment(OnErrorDialogListener listener) {
        this(NO_CONNECTION_CODE, null, listener);
    }

    public ErrorDialogFragment(int code, OnErrorDialogListener listener) {
        this(code, null, listener);
    }

    private ErrorDialogFragment(int code, String message, OnErrorDialogListener listener) {
        super();
        Bundle args = new Bundle();
        args.putInt(EXTRA_CODE, code);
        args.putString(EXTRA_MESSAGE, message);
        setArguments(args);
        this.mListener = listener;
    }

    /**
     * A new dialog for a connection failure (code 0) reporting to the given listener.
     */
    public static ErrorDialogFragment getInstance(OnErrorDialogListener listener) {
        return new ErrorDialogFragment(listener);
    }

    /**
     * Shows the dialog for a reason and a server message under the tag "dialog_error".
     */
    public static ErrorDialogFragment show(FragmentManager fragmentManager, int reason, String errorMessage,
                                           OnErrorDialogListener listener) {
        return show(fragmentManager, reason, errorMessage, listener, "dialog_error");
    }

    /**
     * Nothing is shown without a fragment manager, or while a dialog with the same tag is still
     * added.
     */
    public static ErrorDialogFragment show(FragmentManager fragmentManager, int reason, String errorMessage,
                                           OnErrorDialogListener listener, String tag) {
        if (fragmentManager == null || fragmentManager.findFragmentByTag(tag) != null) {
            return null;
        }
        ErrorDialogFragment dialog = new ErrorDialogFragment(reason, errorMessage, listener);
        dialog.show(fragmentManager, tag);
        return dialog;
    }

    public void setListener(OnErrorDialogListener listener) {
        this.mListener = listener;
    }

    public void setLoader(int key) {
        this.loaderKey = key;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (mListener == null && activity instanceof OnErrorDialogListener) {
            mListener = (OnErrorDialogListener) activity;
        }
    }

    private int getCode() {
        return getArguments() != null ? getArguments().getInt(EXTRA_CODE, NO_CONNECTION_CODE) : NO_CONNECTION_CODE;
    }

    private String getMessage() {
        return getArguments() != null ? getArguments().getString(EXTRA_MESSAGE) : null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final int code = getCode();
        String message = getMessage();

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle(code == NO_CONNECTION_CODE || code == TIMEOUT_CODE
                ? R.string.connection_error : R.string.something_went_wrong);

        if (code == NO_DATA_IN_AVAILABILITY_CACHE_CODE) {
            builder.setMessage(TextUtils.isEmpty(message) ? getString(R.string.search_results_expired) : message);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mListener != null) {
                        mListener.onCancelClick();
                    }
                }
            });
            return builder.create();
        }

        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        } else if (code == NO_CONNECTION_CODE) {
            builder.setMessage(R.string.no_internet_connection);
        } else if (code == TIMEOUT_CODE) {
            builder.setMessage(R.string.connection_timed_out);
        } else {
            builder.setMessage(R.string.something_went_wrong);
        }

        builder.setPositiveButton(R.string.try_again, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mListener != null) {
                    mListener.onRetryClick();
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mListener != null) {
                    mListener.onCancelClick();
                }
            }
        });
        // The settings button is offered only when the device is offline.
        if (code == NO_CONNECTION_CODE) {
            builder.setNeutralButton(R.string.settings, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mListener != null) {
                        mListener.onSettingsClick();
                    }
                }
            });
        }
        return builder.create();
    }

    /**
     * Back press or a touch outside counts as cancel.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mListener != null) {
            mListener.onCancelClick();
        }
    }
}
