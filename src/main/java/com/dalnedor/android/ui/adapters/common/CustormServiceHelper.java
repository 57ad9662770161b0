/*
 * Wires customer-service rows in TextViews to actions. Each setter puts a title on the view and
 * attaches a click listener that starts a phone call, an email or the FAQ through
 * StartIntentHelper. setPhone adds a confirmation step and builds a fresh AlertDialog on every
 * tap. setDetails and showHideView only switch visibility, using GONE so hidden views give up
 * their space in the layout.
 */
package com.dalnedor.android.ui.adapters.common;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.StartIntentHelper;

public class CustormServiceHelper {
    /**
     * The isGar flag only picks which of two dialog titles is shown; the call action and the
     * number are the same either way. The parameters are final because the anonymous listeners
     * capture them.
     */
    public static void setPhone(final Context context, TextView textView, String title, final String phoneNumber, final boolean isGar) {
        textView.setText(title);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                if (isGar) {
                    alertDialogBuilder.setTitle(context.getString(R.string.call_gar_support));
                } else {
                    alertDialogBuilder.setTitle(context.getString(R.string.call_tz_support));

                }
                AlertDialog alertDialog = alertDialogBuilder.create();
                // The buttons are set on the created dialog rather than on the builder.
                // StartIntentHelper.openCall receives the number exactly as passed, with no checks
                // here.
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.call),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                StartIntentHelper.openCall(context, phoneNumber);
                            }
                        });
                // The empty listener adds no work of its own; AlertDialog dismisses itself after
                // any button press, so Cancel just closes it.
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel_support), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                alertDialog.show();
            }
        });
    }

    public static void setEmail(final Context context, TextView textView, String title, final String csEmail) {
        textView.setText(title);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartIntentHelper.openEmail(context, csEmail);
            }
        });

    }

    public static void setFaq(final Context context, TextView textView, String title) {
        textView.setText(title);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartIntentHelper.openFAQ(context);
            }
        });
    }

    /**
     * A null view is ignored, and null or empty text hides the view instead of showing a blank
     * line.
     */
    public static void setDetails(Context context, TextView textViewDetails, String csDetails) {
        if (textViewDetails != null) {
            if (!TextUtils.isEmpty(csDetails)) {
                textViewDetails.setText(csDetails);
                textViewDetails.setVisibility(View.VISIBLE);
            } else {
                textViewDetails.setVisibility(View.GONE);
            }
        }
    }

    public static void showHideView(View view, boolean show) {
        if (view != null) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

}
