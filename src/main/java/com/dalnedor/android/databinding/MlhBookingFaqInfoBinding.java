/*
 * Ties the mlh_booking_faq_info layout to typed fields: a WebView under id faq_info and a
 * ProgressBar under id progress, both below a CoordinatorLayout root. Callers either inflate,
 * which builds the tree and hands it to bind, or call bind on a view they already have. bind
 * requires both children and otherwise throws with the first missing id.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class MlhBookingFaqInfoBinding implements ViewBinding {
    /**
     * Only read through getRoot; no public field exposes it.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final WebView faqInfo;

    @NonNull
    public final ProgressBar progress;

    /**
     * Private and unchecked; bind calls it only after both lookups succeed.
     */
    private MlhBookingFaqInfoBinding(@NonNull CoordinatorLayout rootView, @NonNull WebView faqInfo,
            @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.faqInfo = faqInfo;
        this.progress = progress;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MlhBookingFaqInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MlhBookingFaqInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root itself, which bind then casts.
        // Attaching to parent happens only when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.mlh_booking_faq_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MlhBookingFaqInfoBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id for the exception below.
        int id;
        missingId: {
            id = R.id.faq_info;
            WebView faqInfo = ViewBindings.findChildViewById(rootView, id);
            if (faqInfo == null) {
                break missingId;
            }

            // Looked up only after faq_info was found, so a layout missing both reports faq_info.
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a CoordinatorLayout.
            return new MlhBookingFaqInfoBinding((CoordinatorLayout) rootView, faqInfo, progress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
