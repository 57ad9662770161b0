/*
 * Wraps a Dialog that asks the user to confirm signing out: the sign-out button calls the listener
 * and then closes the dialog, while cancel or a touch outside only closes it.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalnedor.android.R;

import java.util.Objects;

public class SignOutDialog {
    private final Dialog dialog;

    public interface SignOutListener {
        void onSignOut();
    }

    public SignOutDialog(Activity context, SignOutListener listener) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_sign_out);
        // A transparent window background lets the layout's own background set the visible shape.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //set modal width
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The dialog takes 85% of the screen width and wraps its height; for example, a
        // 1080-pixel-wide screen gives 918 pixels.
        int modalWidth = (int) (metrics.widthPixels * 0.85);
        dialog.getWindow().setLayout(modalWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        //sign out button
        Button btnSignOut = dialog.findViewById(R.id.btnSignOut);
        //cancel button
        TextView btnCancel = dialog.findViewById(R.id.btnCancel);
        // Adds underlining while keeping the paint flags already set.
        btnCancel.setPaintFlags(btnCancel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        //handle button clicks
        btnSignOut.setOnClickListener(v -> {
            listener.onSignOut();
            dialog.dismiss();
        });
        btnCancel.setOnClickListener(v -> dialog.dismiss());
    }


    //show the dialog
    public void show() {
        dialog.show();
    }

    //hide the dialog
    public void dismiss() {
        dialog.dismiss();
    }
}
