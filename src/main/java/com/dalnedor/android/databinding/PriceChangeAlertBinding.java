/*
 * Binds the price_change_alert layout, whose LinearLayout root doubles as the alert container
 * field, plus a title and a text view. bind assigns the container from the root directly and looks
 * up only the two text views, failing with the resource name of the first one missing.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class PriceChangeAlertBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the same object as the root returned by getRoot, so changes made through one show
     * through the other.
     */
    @NonNull
    public final LinearLayout llPriceChangeAlert;

    @NonNull
    public final TextView txtPriceAlertText;

    @NonNull
    public final TextView txtPriceAlertTitle;

    private PriceChangeAlertBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llPriceChangeAlert, @NonNull TextView txtPriceAlertText,
            @NonNull TextView txtPriceAlertTitle) {
        this.rootView = rootView;
        this.llPriceChangeAlert = llPriceChangeAlert;
        this.txtPriceAlertText = txtPriceAlertText;
        this.txtPriceAlertTitle = txtPriceAlertTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PriceChangeAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PriceChangeAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.price_change_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PriceChangeAlertBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // The container is not looked up because ViewBindings.findChildViewById searches only the
        // root's children, so it could not return the root itself; the cast inside runs before any
        // lookup and throws ClassCastException for a root that is not a LinearLayout.
        missingId: {
            // The root view itself is the alert container.
            LinearLayout llPriceChangeAlert = (LinearLayout) rootView;

            // Text is looked up before title, so if both are missing the error names
            // txtPriceAlertText.
            id = R.id.txtPriceAlertText;
            TextView txtPriceAlertText = ViewBindings.findChildViewById(rootView, id);
            if (txtPriceAlertText == null) {
                break missingId;
            }

            id = R.id.txtPriceAlertTitle;
            TextView txtPriceAlertTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtPriceAlertTitle == null) {
                break missingId;
            }

            return new PriceChangeAlertBinding((LinearLayout) rootView, llPriceChangeAlert,
                    txtPriceAlertText, txtPriceAlertTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
