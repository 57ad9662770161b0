/*
 * Binds the payments_china_item_list layout, a FrameLayout root holding the image view imgSelected
 * and the text view txtPaymentMethodName. inflate creates the root and hands it to bind, which
 * fails on the first of the two views it cannot find; callers then work with the typed fields
 * instead of id lookups.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class PaymentsChinaItemListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imgSelected;

    @NonNull
    public final TextView txtPaymentMethodName;

    private PaymentsChinaItemListBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView imgSelected, @NonNull TextView txtPaymentMethodName) {
        this.rootView = rootView;
        this.imgSelected = imgSelected;
        this.txtPaymentMethodName = txtPaymentMethodName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentsChinaItemListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentsChinaItemListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while not attaching lets it supply the root's LayoutParams;
        // attaching, when asked, happens through addView so that bind always receives the row's
        // own root rather than the parent.
        View root = inflater.inflate(R.layout.payments_china_item_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentsChinaItemListBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // Lookups run in field order, image first; if both views are absent the error still names
        // only imgSelected, because the first break leaves id at that value.
        missingId: {
            id = R.id.imgSelected;
            ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
            if (imgSelected == null) {
                break missingId;
            }

            id = R.id.txtPaymentMethodName;
            TextView txtPaymentMethodName = ViewBindings.findChildViewById(rootView, id);
            if (txtPaymentMethodName == null) {
                break missingId;
            }

            return new PaymentsChinaItemListBinding((FrameLayout) rootView, imgSelected,
                    txtPaymentMethodName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
