/*
 * Provides typed fields for eight child views of the mlh_hotel_reviews_percentage_item layout,
 * whose root is a RelativeLayout. inflate turns the layout into views and hands the root to bind.
 * bind fetches each child by id in field order, stops at the first null and throws with that id's
 * resource name. Otherwise it passes all eight references to the private constructor. Because only
 * bind calls the constructor, every public field is non-null once an instance exists.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalnedor.android.R;

public final class MlhHotelReviewsPercentageItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView divider;

    /**
     * Typed as a material CircularProgressIndicator. A view of another class under
     * dpReviewPercentage would throw ClassCastException at the assignment in bind.
     */
    @NonNull
    public final CircularProgressIndicator dpReviewPercentage;

    /**
     * Typed as ConstraintLayout, so the view with id flReviewPercentage must be one for bind's
     * assignment to succeed.
     */
    @NonNull
    public final ConstraintLayout flReviewPercentage;

    /**
     * This and tvHeader are found by snake-case ids, iv_expandable_indicator and tv_header, unlike
     * the camel-case ids of the other fields.
     */
    @NonNull
    public final ImageView ivExpandableIndicator;

    @NonNull
    public final TextView tvHeader;

    @NonNull
    public final TextView tvPercentage;

    @NonNull
    public final TextView txtReviewNumbers;

    @NonNull
    public final TextView txtReviewTitle;

    /**
     * Parameter order matches the call at the end of bind. Swapping two same-typed arguments, such
     * as tvHeader and tvPercentage, would compile and silently swap the fields.
     */
    private MlhHotelReviewsPercentageItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView divider,
            @NonNull CircularProgressIndicator dpReviewPercentage,
            @NonNull ConstraintLayout flReviewPercentage,
            @NonNull ImageView ivExpandableIndicator, @NonNull TextView tvHeader,
            @NonNull TextView tvPercentage,
            @NonNull TextView txtReviewNumbers, @NonNull TextView txtReviewTitle) {
        this.rootView = rootView;
        this.divider = divider;
        this.dpReviewPercentage = dpReviewPercentage;
        this.flReviewPercentage = flReviewPercentage;
        this.ivExpandableIndicator = ivExpandableIndicator;
        this.tvHeader = tvHeader;
        this.tvPercentage = tvPercentage;
        this.txtReviewNumbers = txtReviewNumbers;
        this.txtReviewTitle = txtReviewTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MlhHotelReviewsPercentageItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the tree detached and its root without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MlhHotelReviewsPercentageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns the layout's RelativeLayout root rather
        // than parent, which is what bind's cast needs. parent only supplies layout params here.
        View root = inflater.inflate(R.layout.mlh_hotel_reviews_percentage_item, parent, false);
        if (attachToParent) {
            // Only when asked; parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MlhHotelReviewsPercentageItemBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id for the exception below.
        int id;
        missingId: {
            // Checks run in field order, so the first absent id in that order is the one reported.
            id = R.id.divider;
            ImageView divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.dpReviewPercentage;
            CircularProgressIndicator dpReviewPercentage = ViewBindings.findChildViewById(rootView, id);
            if (dpReviewPercentage == null) {
                break missingId;
            }

            id = R.id.flReviewPercentage;
            ConstraintLayout flReviewPercentage = ViewBindings.findChildViewById(rootView, id);
            if (flReviewPercentage == null) {
                break missingId;
            }

            id = R.id.iv_expandable_indicator;
            ImageView ivExpandableIndicator = ViewBindings.findChildViewById(rootView, id);
            if (ivExpandableIndicator == null) {
                break missingId;
            }

            id = R.id.tv_header;
            TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            id = R.id.tvPercentage;
            TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
            if (tvPercentage == null) {
                break missingId;
            }

            id = R.id.txtReviewNumbers;
            TextView txtReviewNumbers = ViewBindings.findChildViewById(rootView, id);
            if (txtReviewNumbers == null) {
                break missingId;
            }

            id = R.id.txtReviewTitle;
            TextView txtReviewTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtReviewTitle == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeeded. The cast throws ClassCastException
            // if rootView is not a RelativeLayout.
            return new MlhHotelReviewsPercentageItemBinding((RelativeLayout) rootView, divider,
                    dpReviewPercentage, flReviewPercentage, ivExpandableIndicator, tvHeader,
                    tvPercentage, txtReviewNumbers, txtReviewTitle);
        }
        // Example: if tv_header is the only missing view, the first four lookups succeed and id is
        // set to R.id.tv_header. The null check then breaks out, and the message carries that id's
        // resource name. The three later ids are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
