/*
 * Shows a non-cancelable single-choice dialog offering a city entry and a nearby entry, and saves
 * the chosen index under "local_deals_sort_by". onAttach binds the host activity as the listener
 * and loads the stored index into mWhich, which onCreateDialog then uses to preselect a row.
 * Clicking a row only updates mWhich. Pressing OK writes the index and notifies the listener, but
 * only when it differs from the stored value.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.fragment.app.DialogFragment;

import com.dalnedor.android.R;
import com.dalnedor.util.ApiLevel9;

public class SortByFragment extends DialogFragment {
	private OnSortByListener mListener;
	/**
	 * Index of the selected row: 0 is the city entry and 1 is the nearby entry.
	 */
	private int mWhich;

	public static DialogFragment newInstance() {
		SortByFragment f = new SortByFragment();

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	// Container Activity must implement this interface
	public interface OnSortByListener {
		public void onSortBy(int entryValuesIndex);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Any host that is not an OnSortByListener fails here with a message naming the
			// activity.
			mListener = (OnSortByListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnSortByListener");
		}
		SharedPreferences appState = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplication());
		// With no stored value the default 1 preselects the nearby entry.
		mWhich = appState.getInt("local_deals_sort_by", 1);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
		alert.setTitle(getString(R.string.show_location));

		SharedPreferences appState = PreferenceManager.getDefaultSharedPreferences(getActivity()
				.getApplication());
		String cityName = appState.getString("cityName", "");
		String cityNameDeal = appState.getString("cityNameDeal", "");

		String sortByCity;
		// The label prefers cityNameDeal, then cityName, then the generic text. For example, an
		// empty cityNameDeal with a non-empty cityName gives the in-city text, a space, then
		// cityName.
		if (!cityNameDeal.equals("")) {
			sortByCity = getString(R.string.change_location_in_city) + " " + cityNameDeal;
		} else if (!cityName.equals("")) {
			sortByCity = getString(R.string.change_location_in_city) + " " + cityName;
		} else {
			sortByCity = getString(R.string.change_location_city);
		}

		alert.setSingleChoiceItems(new String[] { sortByCity, getString(R.string.change_location_nearby) }, mWhich,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Nothing is saved yet, so the choice is kept only until OK is pressed.
						mWhich = which;
					}
				});
		alert.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				SharedPreferences appState = PreferenceManager.getDefaultSharedPreferences(getActivity()
						.getApplication());
				// An unchanged choice skips both the write and the callback, so the listener fires
				// only on a real change.
				if (mWhich != appState.getInt("local_deals_sort_by", 1)) {
					SharedPreferences.Editor editor = appState.edit();
					editor.putInt("local_deals_sort_by", mWhich);
					ApiLevel9.commitEdits(editor);
					mListener.onSortBy(mWhich);
				}
			}
		});
		alert.setCancelable(false);
		return alert.create();
	}
}
