/*
 * Binds the recent_deals_container layout, which holds a RecyclerView, a CardView and a title text
 * view under a FrameLayout root. bind resolves all three children by id before constructing
 * anything, so a returned instance never has a null field; callers reach the list through
 * contentHolder.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class RecentDealsContainerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The list view; the binding only holds it, and nothing here sets its adapter or layout
     * manager.
     */
    @NonNull
    public final RecyclerView contentHolder;

    @NonNull
    public final CardView cvRecentView;

    @NonNull
    public final TextView textViewTitle;

    private RecentDealsContainerBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView contentHolder, @NonNull CardView cvRecentView,
            @NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.contentHolder = contentHolder;
        this.cvRecentView = cvRecentView;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecentDealsContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecentDealsContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation with attachToRoot false returns the layout's own root; attaching through
        // addView afterwards keeps bind working on that root instead of on the parent.
        View root = inflater.inflate(R.layout.recent_deals_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecentDealsContainerBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // Checks run in the order content_holder, cvRecentView, textViewTitle, and id always holds
        // the one being checked; a layout lacking only the title reaches the third break and the
        // error reports textViewTitle.
        missingId: {
            id = R.id.content_holder;
            RecyclerView contentHolder = ViewBindings.findChildViewById(rootView, id);
            if (contentHolder == null) {
                break missingId;
            }

            id = R.id.cvRecentView;
            CardView cvRecentView = ViewBindings.findChildViewById(rootView, id);
            if (cvRecentView == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            // The root cast comes last, after all three lookups succeed.
            return new RecentDealsContainerBinding((FrameLayout) rootView, contentHolder,
                    cvRecentView, textViewTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
