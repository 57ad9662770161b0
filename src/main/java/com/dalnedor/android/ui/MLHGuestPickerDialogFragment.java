/*
 * Shows a dialog for picking the number of adults, from 1 to 5, and returns the choice to
 * whichever parent fragment or activity implements OnGuestNrPickedListener. onAttach resolves that
 * listener, onCreate takes the fragment arguments as the working Bundle, and onCreateView inflates
 * the layout and wires the minus, plus and search buttons. The minus and plus buttons update both
 * the text field and the Bundle, and the search button dismisses the dialog and hands the Bundle
 * to the listener.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalnedor.android.R;

public class MLHGuestPickerDialogFragment extends FragmentDialogWithTitleClose {

	/**
	 * Resolved once in onAttach and left null when no parent implements the interface; in that
	 * case the search click only dismisses the dialog.
	 */
	private OnGuestNrPickedListener listener;

	public interface OnGuestNrPickedListener {
		public void OnGuestNrPicked(Bundle mlhSearchDate);
	}

	public static DialogFragment newInstance() {
		return new MLHGuestPickerDialogFragment();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (listener == null)
			try {
				listener = getParent(this, OnGuestNrPickedListener.class);
			} catch (ClassCastException e) {
				throw new ClassCastException(activity.toString()
						+ " must implement OnGuestNrPickedListener");
			}
	}

	/**
	 * Checks the parent fragment first, then the host activity, and returns the first one that is
	 * an instance of callbackInterface, or null if neither is. isInstance is checked before each
	 * cast, so the casts here cannot fail.
	 */
	public static <T> T getParent(Fragment frag, Class<T> callbackInterface) {
		Fragment parentFragment = frag.getParentFragment();
		if (parentFragment != null
				&& callbackInterface.isInstance(parentFragment)) {
			return callbackInterface.cast(parentFragment);
		}
		final FragmentActivity activity = frag.getActivity();
		if (activity != null
				&& callbackInterface.isInstance(activity)) {
			return callbackInterface.cast(activity);
		}
		return null;
	}

	Bundle mlhSearchData;
	/**
	 * Bounds enforced by the minus and plus buttons; the starting value taken from the arguments
	 * is not checked against them.
	 */
	int min = 1;
	int max = 5;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments Bundle itself becomes the working data, so button presses write into it.
		// initUI reads it without a null check, so arguments must be set before the view is
		// created.
		mlhSearchData = getArguments();	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.mlh_guest_selector, container,
				false);
		adjustSize(v, 16);
		initUI(v);
		return v;
	}

	private void initUI(View v) {
		init(v, getString(R.string.dlg_title_no_of_adults));
		final View lessButton = v.findViewById(R.id.quantity_minus);
		final EditText quantityField = (EditText) v
				.findViewById(R.id.quantity_value);

		// Shows the stored adult count, or 2 when the key is absent.
		quantityField.setText(Integer.toString(mlhSearchData.getInt(
				MLHFragment.EXTRA_NO_OF_ADULTS, 2)));

		lessButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Starts from the stored count but uses the field text instead when it is
				// non-empty, parsed as an int. From 2, a press shows and stores 1; at 1, nothing
				// changes.
				int quantity = mlhSearchData
						.getInt(MLHFragment.EXTRA_NO_OF_ADULTS);
				if (!quantityField.getText().toString().equals(""))
					quantity = Integer
							.parseInt(quantityField.getText().toString());

				if (quantity > min) {
					quantityField.setText(Integer.toString(--quantity));
					replaceMlhSearchBundleValue(MLHFragment.EXTRA_NO_OF_ADULTS,
							quantity);
				}

			}
		});

		final View moreButton = v.findViewById(R.id.quantity_plus);
		moreButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int quantity = mlhSearchData
						.getInt(MLHFragment.EXTRA_NO_OF_ADULTS);
				if (!quantityField.getText().toString().equals(""))
					quantity = Integer
							.parseInt(quantityField.getText().toString());
				// Same as minus but capped at max: from 4, a press gives 5; at 5, nothing changes.
				if (quantity < max) {
					quantityField.setText(Integer.toString(++quantity));
					replaceMlhSearchBundleValue(MLHFragment.EXTRA_NO_OF_ADULTS,
							quantity);
				}

			}
		});

		View searchButton = v.findViewById(R.id.btnSearch);
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses while allowing state loss, then passes the whole Bundle; the receiver
				// reads EXTRA_NO_OF_ADULTS from it.
				dismissAllowingStateLoss();

				if (listener != null)
					listener.OnGuestNrPicked(mlhSearchData);
			}
		});
	}

	/**
	 * Same remove-then-put pattern as in MLHFragment; removeMlhSearchBundleValue creates the
	 * Bundle if onCreate found no arguments.
	 */
	protected void replaceMlhSearchBundleValue(String key, int value) {
		removeMlhSearchBundleValue(key);
		mlhSearchData.putInt(key, value);
	}

	private void removeMlhSearchBundleValue(String key) {
		if (mlhSearchData == null) {
			mlhSearchData = new Bundle();
		}

		if (mlhSearchData.containsKey(key))
			mlhSearchData.remove(key);

	}
}
