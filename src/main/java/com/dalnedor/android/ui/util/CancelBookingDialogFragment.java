/*
 * Shows a booking-cancellation alert in one of two forms picked by dialogType. When cancelling is
 * allowed it offers OK and Cancel; otherwise it offers only Cancel, and a bracketed part of the
 * message opens the dialer with phoneNumber. Callers set the content with setData, and optionally
 * a listener, before showing; without a listener, onAttach uses the host activity.
 * onSaveInstanceState stores the four values and onCreateDialog restores them first, so a
 * recreated dialog rebuilds from the same data.
 */
package com.dalnedor.android.ui.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dalnedor.android.R;
import com.dalnedor.util.HtmlUtil;

public class CancelBookingDialogFragment extends DialogFragment {
    public static final String EXTRA_DIALOG_TYPE = "com.dalnedor.android.ui.util.CancelBookingDialogFragment.dialogType";
    public static final String EXTRA_TITLE = "com.dalnedor.android.ui.util.CancelBookingDialogFragment.title";
    public static final String EXTRA_MESSAGE = "com.dalnedor.android.ui.util.CancelBookingDialogFragment.message";
    public static final String EXTRA_PHONE_NUMBER = "com.dalnedor.android.ui.util.CancelBookingDialogFragment.phoneNumber";

    public static final int CANCEL_BOOKING_DIALOG_TYPE_CANCEL_ALLOWED = 1;
    public static final int CANCEL_BOOKING_DIALOG_TYPE_CANCEL_NOT_ALLOWED = 2;

    /**
     * Defaults to the allowed form, so a dialog shown without setData gets OK and Cancel buttons.
     */
    private int dialogType = CANCEL_BOOKING_DIALOG_TYPE_CANCEL_ALLOWED;
    private String title;
    private String message;
    private String phoneNumber;

    private OnCancelBookingDialogListener listener;
    public interface OnCancelBookingDialogListener {
        void onOkClickBookingDialog();
        void onCancelClickBookingDialog();
    }

    /**
     * Must run before the dialog is created, since it only assigns fields and never touches a
     * dialog that is already built.
     */
    public void setData(int dialogType, String title, String message, String phoneNumber) {
        this.dialogType = dialogType;
        this.title = title;
        this.message = message;
        this.phoneNumber = phoneNumber;
    }

    public void setListener(OnCancelBookingDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A listener given through setListener wins. The host activity is cast only when none was
        // set, and an activity that lacks the interface makes attaching fail with a
        // ClassCastException naming it.
        if (listener == null) {
            try {
                listener = (OnCancelBookingDialogListener) activity;
            } catch (ClassCastException e) {
                // The activity doesn't implement the interface, throw exception
                throw new ClassCastException(activity.toString()
                        + " must implement OnCancelBookingDialogListener");
            }
        }
    }
/* Updates TextView on runtime with clickable part and output into dialog */
    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart has shown the dialog, so the message view can be found. The raw
        // message, brackets included, replaces the HTML-rendered text from onCreateDialog, and
        // LinkMovementMethod lets the span receive clicks.
        if (dialogType == CANCEL_BOOKING_DIALOG_TYPE_CANCEL_NOT_ALLOWED) {
            TextView tvMessage = (TextView) getDialog().findViewById(android.R.id.message);
            tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
            tvMessage.setText(addClickablePart(message , csCustomerSupportPhone), TextView.BufferType.SPANNABLE);
        }
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must precede the builder calls so that saved state overrides the fields before they are
        // read.
        restoreInstanceState(savedInstanceState);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(HtmlUtil.fromHtml(message));
        }
        // A dialogType other than the two constants gets no buttons at all.
        if (dialogType == CANCEL_BOOKING_DIALOG_TYPE_CANCEL_ALLOWED) {
            // Set the action buttons.
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    listener.onOkClickBookingDialog();
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    listener.onCancelClickBookingDialog();
                }
            });
        } else if (dialogType == CANCEL_BOOKING_DIALOG_TYPE_CANCEL_NOT_ALLOWED) {
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    listener.onCancelClickBookingDialog();
                }
            });
        }
        // Create the AlertDialog object and return it
        return builder.create();
    }

    private void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Defaults apply per key: a missing or null value gives the allowed type or an empty
            // string. A null bundle leaves the values from setData untouched.
            dialogType = savedInstanceState.getInt(EXTRA_DIALOG_TYPE, CANCEL_BOOKING_DIALOG_TYPE_CANCEL_ALLOWED);
            title = savedInstanceState.getString(EXTRA_TITLE, "");
            message = savedInstanceState.getString(EXTRA_MESSAGE, "");
            phoneNumber = savedInstanceState.getString(EXTRA_PHONE_NUMBER, "");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_DIALOG_TYPE, dialogType);
        outState.putString(EXTRA_TITLE, title);
        outState.putString(EXTRA_MESSAGE, message);
        outState.putString(EXTRA_PHONE_NUMBER, phoneNumber);
    }


    /**
     * Strips separators from phoneNumber, so "020 123-45" becomes "tel:02012345". It dials only
     * when some activity resolves the intent, which avoids an ActivityNotFoundException.
     */
    ClickableSpan csCustomerSupportPhone = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            String strTel = "tel:" + PhoneNumberUtils.stripSeparators(phoneNumber);
            Intent intentTel = new Intent(Intent.ACTION_DIAL, Uri.parse(strTel));
            if (getActivity().getPackageManager().resolveActivity(intentTel, 0) != null) {
                startActivity(intentTel);
            }
        }
    };

    /**
     * Expects src to hold a '[' before a ']'. The span is set over the bracket range and each
     * bracket is then deleted, the opening one first, which shifts the closing one left, hence
     * idxFinish - 1. For "Call [123]" the span starts as 5 to 9, the text becomes "Call 123" and
     * the span covers "123".
     */
    public static SpannableStringBuilder addClickablePart(String src, ClickableSpan listener) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(src);
        int idxStart = src.indexOf("[");
        int idxFinish = src.indexOf("]");
        ssb.setSpan(listener, idxStart, idxFinish, 0);

        ssb.replace(idxStart, idxStart + 1, "");
        ssb.replace(idxFinish - 1, idxFinish, "");
        return ssb;
    }
}
