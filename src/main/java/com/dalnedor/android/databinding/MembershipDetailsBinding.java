/*
 * Holds typed references to eighteen child views of the membership_details layout under a
 * CoordinatorLayout root. inflate turns the layout into views and passes the root to bind. bind
 * fetches each child by id in a fixed order and stops at the first that is absent, throwing a
 * NullPointerException with that id's resource name. Only when every lookup succeeds does bind
 * call the private constructor, so each public field is non-null and never reassigned once an
 * instance exists. Callers keep one instance per inflated tree and reach the root through getRoot.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class MembershipDetailsBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object passed to bind, cast to CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Each public view field is final and set once by the constructor. They point at views inside
     * rootView's tree, so they live as long as that tree.
     */
    @NonNull
    public final LinearLayout benefitsContainerView;

    @NonNull
    public final Button btnActivateAutoRenewal;

    @NonNull
    public final Button btnActivateMembership;

    @NonNull
    public final Button btnCancelRefund;

    @NonNull
    public final Button btnCancelRenewal;

    @NonNull
    public final Button btnPaymentMethodConfirm;

    @NonNull
    public final Button btnPaymentMethodDelete;

    @NonNull
    public final Button btnPaymentMethodUpdate;

    @NonNull
    public final LinearLayout paymentSection;

    /**
     * Typed as plain View because bind assigns its lookup to View, so a view of any class under
     * this id is accepted.
     */
    @NonNull
    public final View paymentSeparatorView;

    /**
     * Filled from R.id.progress_bar, so the field name and the layout id differ. Look for
     * progress_bar in the layout, not progressBar.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvBenefitsDetails;

    @NonNull
    public final TextView tvBenefitsTitle;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvMembershipDetailsTitle;

    @NonNull
    public final TextView tvMembershipWarning;

    @NonNull
    public final TextView tvPaymentDetails;

    @NonNull
    public final TextView tvPaymentMethodTitle;

    /**
     * Argument order must match the call at the end of bind. The constructor copies each reference
     * without checking it, so two swapped Buttons or TextViews would compile and silently swap
     * fields.
     */
    private MembershipDetailsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull LinearLayout benefitsContainerView, @NonNull Button btnActivateAutoRenewal,
            @NonNull Button btnActivateMembership, @NonNull Button btnCancelRefund,
            @NonNull Button btnCancelRenewal, @NonNull Button btnPaymentMethodConfirm,
            @NonNull Button btnPaymentMethodDelete, @NonNull Button btnPaymentMethodUpdate,
            @NonNull LinearLayout paymentSection, @NonNull View paymentSeparatorView,
            @NonNull ProgressBar progressBar, @NonNull TextView tvBenefitsDetails,
            @NonNull TextView tvBenefitsTitle, @NonNull TextView tvDescription,
            @NonNull TextView tvMembershipDetailsTitle, @NonNull TextView tvMembershipWarning,
            @NonNull TextView tvPaymentDetails, @NonNull TextView tvPaymentMethodTitle) {
        this.rootView = rootView;
        this.benefitsContainerView = benefitsContainerView;
        this.btnActivateAutoRenewal = btnActivateAutoRenewal;
        this.btnActivateMembership = btnActivateMembership;
        this.btnCancelRefund = btnCancelRefund;
        this.btnCancelRenewal = btnCancelRenewal;
        this.btnPaymentMethodConfirm = btnPaymentMethodConfirm;
        this.btnPaymentMethodDelete = btnPaymentMethodDelete;
        this.btnPaymentMethodUpdate = btnPaymentMethodUpdate;
        this.paymentSection = paymentSection;
        this.paymentSeparatorView = paymentSeparatorView;
        this.progressBar = progressBar;
        this.tvBenefitsDetails = tvBenefitsDetails;
        this.tvBenefitsTitle = tvBenefitsTitle;
        this.tvDescription = tvDescription;
        this.tvMembershipDetailsTitle = tvMembershipDetailsTitle;
        this.tvMembershipWarning = tvMembershipWarning;
        this.tvPaymentDetails = tvPaymentDetails;
        this.tvPaymentMethodTitle = tvPaymentMethodTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the field itself, the same CoordinatorLayout that bind received.
        return rootView;
    }

    @NonNull
    public static MembershipDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout parameters are not resolved against any
        // container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MembershipDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false even when attachToParent is true, so the inflater returns
        // the layout's own root rather than parent. That root is what bind needs for its
        // CoordinatorLayout cast; a non-null parent only supplies layout params here.
        View root = inflater.inflate(R.layout.membership_details, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and then parent must not be null or
            // addView fails.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a tree inflated elsewhere, as long as its root is a CoordinatorLayout and it
     * holds all eighteen ids.
     */
    @NonNull
    public static MembershipDetailsBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id for the exception below.
        int id;
        missingId: {
            // Lookups run in a fixed order. Reordering them changes which id is reported when
            // several views are missing, but not the result when all are present.
            id = R.id.benefitsContainerView;
            LinearLayout benefitsContainerView = ViewBindings.findChildViewById(rootView, id);
            if (benefitsContainerView == null) {
                break missingId;
            }

            id = R.id.btnActivateAutoRenewal;
            Button btnActivateAutoRenewal = ViewBindings.findChildViewById(rootView, id);
            if (btnActivateAutoRenewal == null) {
                break missingId;
            }

            id = R.id.btnActivateMembership;
            Button btnActivateMembership = ViewBindings.findChildViewById(rootView, id);
            if (btnActivateMembership == null) {
                break missingId;
            }

            id = R.id.btnCancelRefund;
            Button btnCancelRefund = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelRefund == null) {
                break missingId;
            }

            id = R.id.btnCancelRenewal;
            Button btnCancelRenewal = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelRenewal == null) {
                break missingId;
            }

            id = R.id.btnPaymentMethodConfirm;
            Button btnPaymentMethodConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnPaymentMethodConfirm == null) {
                break missingId;
            }

            id = R.id.btnPaymentMethodDelete;
            Button btnPaymentMethodDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnPaymentMethodDelete == null) {
                break missingId;
            }

            id = R.id.btnPaymentMethodUpdate;
            Button btnPaymentMethodUpdate = ViewBindings.findChildViewById(rootView, id);
            if (btnPaymentMethodUpdate == null) {
                break missingId;
            }

            // Each step only tests for null, not for visibility or content, so a hidden view still
            // counts as present.
            id = R.id.paymentSection;
            LinearLayout paymentSection = ViewBindings.findChildViewById(rootView, id);
            if (paymentSection == null) {
                break missingId;
            }

            id = R.id.paymentSeparatorView;
            View paymentSeparatorView = ViewBindings.findChildViewById(rootView, id);
            if (paymentSeparatorView == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tvBenefitsDetails;
            TextView tvBenefitsDetails = ViewBindings.findChildViewById(rootView, id);
            if (tvBenefitsDetails == null) {
                break missingId;
            }

            id = R.id.tvBenefitsTitle;
            TextView tvBenefitsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBenefitsTitle == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvMembershipDetailsTitle;
            TextView tvMembershipDetailsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMembershipDetailsTitle == null) {
                break missingId;
            }

            id = R.id.tvMembershipWarning;
            TextView tvMembershipWarning = ViewBindings.findChildViewById(rootView, id);
            if (tvMembershipWarning == null) {
                break missingId;
            }

            id = R.id.tvPaymentDetails;
            TextView tvPaymentDetails = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentDetails == null) {
                break missingId;
            }

            id = R.id.tvPaymentMethodTitle;
            TextView tvPaymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentMethodTitle == null) {
                break missingId;
            }

            // Reached only after all eighteen lookups returned non-null. The cast throws
            // ClassCastException if the root is not a CoordinatorLayout.
            return new MembershipDetailsBinding((CoordinatorLayout) rootView, benefitsContainerView,
                    btnActivateAutoRenewal, btnActivateMembership, btnCancelRefund,
                    btnCancelRenewal, btnPaymentMethodConfirm, btnPaymentMethodDelete,
                    btnPaymentMethodUpdate, paymentSection, paymentSeparatorView, progressBar,
                    tvBenefitsDetails, tvBenefitsTitle, tvDescription, tvMembershipDetailsTitle,
                    tvMembershipWarning, tvPaymentDetails, tvPaymentMethodTitle);
        }
        // Example: if paymentSection and tvDescription are both absent, the block breaks at
        // R.id.paymentSection. id holds that value, so the message names paymentSection alone, and
        // tvDescription is never looked up. getResourceName gives the package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
