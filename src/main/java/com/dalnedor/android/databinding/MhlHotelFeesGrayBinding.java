/*
 * Binds the mhl_hotel_fees_gray layout, a FrameLayout root with two TextViews looked up by the ids
 * txtFeesAmountCurrency and txtFeesName. inflate builds the tree from the layout and passes it to
 * bind. bind checks the two ids in that order and either builds the holder or throws a
 * NullPointerException naming the first id that has no view.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class MhlHotelFeesGrayBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, typed as FrameLayout so callers need no cast.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView txtFeesAmountCurrency;

    @NonNull
    public final TextView txtFeesName;

    private MhlHotelFeesGrayBinding(@NonNull FrameLayout rootView,
            @NonNull TextView txtFeesAmountCurrency, @NonNull TextView txtFeesName) {
        this.rootView = rootView;
        this.txtFeesAmountCurrency = txtFeesAmountCurrency;
        this.txtFeesName = txtFeesName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MhlHotelFeesGrayBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the result is detached and its root has no
        // layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MhlHotelFeesGrayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater apply the root's layout
        // attributes against parent without adding it. Adding happens below only on request, and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.mhl_hotel_fees_gray, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MhlHotelFeesGrayBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id for the exception below.
        int id;
        missingId: {
            id = R.id.txtFeesAmountCurrency;
            TextView txtFeesAmountCurrency = ViewBindings.findChildViewById(rootView, id);
            if (txtFeesAmountCurrency == null) {
                break missingId;
            }

            id = R.id.txtFeesName;
            TextView txtFeesName = ViewBindings.findChildViewById(rootView, id);
            if (txtFeesName == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout.
            return new MhlHotelFeesGrayBinding((FrameLayout) rootView, txtFeesAmountCurrency,
                    txtFeesName);
        }
        // id holds whichever lookup failed. For example, it is R.id.txtFeesName when only
        // txtFeesName is absent, and R.id.txtFeesAmountCurrency when both are.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
