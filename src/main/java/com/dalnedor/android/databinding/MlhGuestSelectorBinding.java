/*
 * Binds the mlh_guest_selector layout: a RelativeLayout root, a Button with id btnSearch and two
 * sub-layouts under the ids mlh_nr_of_guest and rl_title. bind finds each sub-layout's root view
 * by id and passes it to that sub-layout's own binding class. As a result, mlhNrOfGuest and
 * rlTitle hold binding objects rather than views. A view missing at this level ends bind with a
 * NullPointerException naming its id.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class MlhGuestSelectorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnSearch;

    /**
     * Holds a LocalDealQuantityBinding, not a view; the views under mlh_nr_of_guest are reached
     * through this object.
     */
    @NonNull
    public final LocalDealQuantityBinding mlhNrOfGuest;

    @NonNull
    public final DialogWithCloseTitleBinding rlTitle;

    /**
     * Takes the nested bindings already built by bind, not the raw sub-layout views.
     */
    private MlhGuestSelectorBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSearch,
            @NonNull LocalDealQuantityBinding mlhNrOfGuest,
            @NonNull DialogWithCloseTitleBinding rlTitle) {
        this.rootView = rootView;
        this.btnSearch = btnSearch;
        this.mlhNrOfGuest = mlhNrOfGuest;
        this.rlTitle = rlTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MlhGuestSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MlhGuestSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mlh_guest_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MlhGuestSelectorBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id for the exception below.
        int id;
        missingId: {
            id = R.id.btnSearch;
            Button btnSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }

            id = R.id.mlh_nr_of_guest;
            // Typed as plain View because only its presence is checked here; the next step wraps
            // it.
            View mlhNrOfGuest = ViewBindings.findChildViewById(rootView, id);
            if (mlhNrOfGuest == null) {
                break missingId;
            }
            // Built before rl_title is looked up, so anything LocalDealQuantityBinding.bind throws
            // surfaces before the rl_title check runs.
            LocalDealQuantityBinding binding_mlhNrOfGuest = LocalDealQuantityBinding.bind(
                    mlhNrOfGuest);

            id = R.id.rl_title;
            View rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }
            // Runs only after rl_title was found, and receives that view, not rootView.
            DialogWithCloseTitleBinding binding_rlTitle = DialogWithCloseTitleBinding.bind(rlTitle);

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new MlhGuestSelectorBinding((RelativeLayout) rootView, btnSearch,
                    binding_mlhNrOfGuest, binding_rlTitle);
        }
        // Only the ids checked in this method reach here: btnSearch, mlh_nr_of_guest or rl_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
