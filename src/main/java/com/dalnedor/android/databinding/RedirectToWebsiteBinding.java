/*
 * Binds the redirect_to_website layout, a ConstraintLayout root holding a title, a message, an
 * icon and two buttons, btnCancel and btnRedirect. The inflate overloads create the root,
 * optionally attach it to a parent, and pass it to bind, which finds all five children by id and
 * fails on the first one missing; the resulting fields are final and non-null, so listeners can be
 * set on the buttons without further checks.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class RedirectToWebsiteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnRedirect;

    @NonNull
    public final TextView dialogMessage;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final ImageView icon;

    /**
     * Parameter order follows bind's lookup order; two Buttons and two TextViews sit side by side,
     * so swapping either pair would compile but bind the wrong views.
     */
    private RedirectToWebsiteBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
            @NonNull Button btnRedirect, @NonNull TextView dialogMessage,
            @NonNull TextView dialogTitle, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnRedirect = btnRedirect;
        this.dialogMessage = dialogMessage;
        this.dialogTitle = dialogTitle;
        this.icon = icon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RedirectToWebsiteBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no LayoutParams from its layout attributes;
        // whoever adds it later supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RedirectToWebsiteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.redirect_to_website, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RedirectToWebsiteBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // Lookups run buttons first, then message, title and icon; if only the icon is absent, all
        // four earlier checks pass, the fifth break leaves id at R.id.icon, and the message ends
        // with its resource name.
        missingId: {
            id = R.id.btn_cancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_redirect;
            Button btnRedirect = ViewBindings.findChildViewById(rootView, id);
            if (btnRedirect == null) {
                break missingId;
            }

            id = R.id.dialog_message;
            TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
            if (dialogMessage == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            return new RedirectToWebsiteBinding((ConstraintLayout) rootView, btnCancel, btnRedirect,
                    dialogMessage, dialogTitle, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
