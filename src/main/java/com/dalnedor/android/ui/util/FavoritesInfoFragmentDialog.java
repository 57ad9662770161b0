/*
 * Shows an informational dialog, titled with the saved-favorites string, that has one button to
 * navigate and one that only closes. The navigate path first calls MainActivity.navigateTo with
 * the host activity and then dismisses itself. It then flags the fragment held under
 * R.id.btnFavorite for a forced refresh, when such a fragment is found.
 */
package com.dalnedor.android.ui.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.FavoritesButtonFragment;
import com.dalnedor.android.ui.FragmentDialogWithTitleClose;
import com.dalnedor.android.ui.MainActivity;

public class FavoritesInfoFragmentDialog extends FragmentDialogWithTitleClose {

    /**
     * Takes no arguments, because everything the dialog shows comes from its layout and string
     * resources.
     */
    public static DialogFragment newInstance() {
        FavoritesInfoFragmentDialog fragment = new FavoritesInfoFragmentDialog();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.favorites_help_dialog, container, false);
        initUI(v);
        return v;
    }

    private void initUI(View root) {
        init(root, getString(R.string.favorites_title_saved));

        Button addButton = root.findViewById(R.id.go_to_my_favorit_button);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToManageFavoritesAndAlerts();
            }
        });
        Button closeDialogButton = root.findViewById(R.id.close_button_dialog);
        closeDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss lets the close go through even after the host has saved
                // its state.
                FavoritesInfoFragmentDialog.this.dismissAllowingStateLoss();
            }
        });
    }

    public void goToManageFavoritesAndAlerts() {
        MainActivity.navigateTo(getActivity(), 1);
        this.dismissAllowingStateLoss();
        // The lookup runs after dismissal and only sets the flag. When no fragment is found,
        // nothing is flagged.
        FavoritesButtonFragment mFragment = (FavoritesButtonFragment) getFragmentManager().findFragmentById(R.id.btnFavorite);
        if (mFragment != null) {
            mFragment.isForceRefresh = true;
        }
    }
}
