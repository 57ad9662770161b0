/*
 * Binds the part_countries_header layout, a FrameLayout root holding one required text view,
 * tvSelectCountry. The inflate overloads produce the root and bind resolves the text view, so no
 * other code needs to look it up by id.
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

public final class PartCountriesHeaderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvSelectCountry;

    private PartCountriesHeaderBinding(@NonNull FrameLayout rootView,
            @NonNull TextView tvSelectCountry) {
        this.rootView = rootView;
        this.tvSelectCountry = tvSelectCountry;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PartCountriesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the root comes back detached and without parent-supplied
        // LayoutParams, for the caller to add later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PartCountriesHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.part_countries_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PartCountriesHeaderBinding bind(@NonNull View rootView) {
        int id = R.id.tv_select_country;
        TextView tvSelectCountry = ViewBindings.findChildViewById(rootView, id);
        // With a single required view no labeled block is needed; the failure path turns the
        // numeric id into its resource name so the error names the view, not a bare integer.
        if (tvSelectCountry == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException when the view handed to bind is not a FrameLayout.
        return new PartCountriesHeaderBinding((FrameLayout) rootView, tvSelectCountry);
    }
}
