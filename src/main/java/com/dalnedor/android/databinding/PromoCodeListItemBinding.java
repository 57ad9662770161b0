/*
 * Binds the promo_code_list_item layout: a FrameLayout root holding a ConstraintLayout item
 * container, a divider, a chevron image and an item-name text view. All four children are
 * required; bind finds them in declaration order and either returns an instance with every field
 * set or throws naming the first absent id. The inflate overloads differ only in whether a parent
 * supplies LayoutParams and receives the root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class PromoCodeListItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clItemContainer;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView ivChevron;

    @NonNull
    public final TextView tvItemName;

    private PromoCodeListItemBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout clItemContainer, @NonNull View divider,
            @NonNull ImageView ivChevron, @NonNull TextView tvItemName) {
        this.rootView = rootView;
        this.clItemContainer = clItemContainer;
        this.divider = divider;
        this.ivChevron = ivChevron;
        this.tvItemName = tvItemName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PromoCodeListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PromoCodeListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching via addView rather than the inflater keeps the returned root equal to the item
        // itself; had the inflater attached, it would have returned the parent and bind would
        // search the whole parent.
        View root = inflater.inflate(R.layout.promo_code_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PromoCodeListItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // If the container is found but the divider is not, the second break leaves id at
        // R.id.divider, so the exception message ends with that resource name and the chevron and
        // name lookups are skipped.
        missingId: {
            id = R.id.clItemContainer;
            ConstraintLayout clItemContainer = ViewBindings.findChildViewById(rootView, id);
            if (clItemContainer == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.ivChevron;
            ImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
            if (ivChevron == null) {
                break missingId;
            }

            id = R.id.tvItemName;
            TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemName == null) {
                break missingId;
            }

            return new PromoCodeListItemBinding((FrameLayout) rootView, clItemContainer, divider,
                    ivChevron, tvItemName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
