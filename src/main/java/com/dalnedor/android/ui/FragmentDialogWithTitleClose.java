/*
 * Base dialog fragment for subclasses whose view has a close control and a title: init wires both,
 * adjustSize sets a minimum width from the screen size, and show opens the dialog only when its
 * tag is free.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalnedor.android.R;
import com.dalnedor.util.Utils;

public class FragmentDialogWithTitleClose extends DialogFragment {

    /**
     * Expects v to contain views with ids close and title. The close click dismisses while
     * allowing state loss, so it does not throw after the activity has saved its state.
     */
    protected void init(final View v, String title) {
        final View closeView = v.findViewById(R.id.close);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        TextView titleView = (TextView) v.findViewById(R.id.title);
        titleView.setText(title);
    }

    protected void adjustSize(View view, int widthSize) {
        final WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width;
        // Display sizes follow the current rotation, so on a typical phone both branches subtract
        // from the shorter side: a 1080 by 1920 screen, with widthSize converting to 120 px, gives
        // 960 in either orientation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            width = size.x - (int) Utils.convertDpToPixel(widthSize);
        } else {
            width = size.y - (int) Utils.convertDpToPixel(widthSize);
        }
        view.setMinimumWidth(width);
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        // A fragment already registered under this tag suppresses the call, so repeated taps do
        // not stack duplicate dialogs.
        if (fm.findFragmentByTag(tag) == null) {
            super.show(fm, tag);
        }
    }
}
