/*
 * Gives typed access to the notifications settings layout: its settings button, its switch and the
 * text shown when notifications are disabled. Both inflate overloads hand the inflated root to
 * bind, which looks up each required child by id and either builds an instance or throws naming
 * the first id it could not find.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class NotificationsSettingsBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Button btnGotoSettings;

    @NonNull
    public final SwitchCompat switchNotification;

    @NonNull
    public final TextView tvDisabledNotification;

    /**
     * Private, so bind is the only path to an instance; every field is final and set here once.
     */
    private NotificationsSettingsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull Button btnGotoSettings, @NonNull SwitchCompat switchNotification,
            @NonNull TextView tvDisabledNotification) {
        this.rootView = rootView;
        this.btnGotoSettings = btnGotoSettings;
        this.switchNotification = switchNotification;
        this.tvDisabledNotification = tvDisabledNotification;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so attaching happens in one place below; a non-null
        // parent still supplies the root's LayoutParams. With attachToParent true the parent must
        // be non-null, otherwise addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.notifications_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationsSettingsBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // id is reassigned before every lookup so that after a break it holds the first absent id;
        // with the button found but the switch absent, the message ends in the resource name for
        // id/switch_notification.
        missingId: {
            id = R.id.btn_goto_settings;
            Button btnGotoSettings = ViewBindings.findChildViewById(rootView, id);
            if (btnGotoSettings == null) {
                break missingId;
            }

            id = R.id.switch_notification;
            SwitchCompat switchNotification = ViewBindings.findChildViewById(rootView, id);
            if (switchNotification == null) {
                break missingId;
            }

            id = R.id.tv_disabled_notification;
            TextView tvDisabledNotification = ViewBindings.findChildViewById(rootView, id);
            if (tvDisabledNotification == null) {
                break missingId;
            }

            return new NotificationsSettingsBinding((CoordinatorLayout) rootView, btnGotoSettings,
                    switchNotification, tvDisabledNotification);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
