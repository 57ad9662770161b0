/*
 * Displays booking conditions as HTML-formatted text while keeping the inherited list fragment
 * views present but hidden. newInstance nests the caller's bundle in the arguments under a key
 * namespaced to MLHListFragment, and initUI reads the conditions string from mlhSearchData into
 * the text view.
 */
package com.dalnedor.android.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnedor.android.R;

public class MLHBookingConditionsFragment extends MLHListFragment {
	public static String FRAGMENT_TAG = "FRAGMENT_BOOKING_CONDITIONS";

	public static MLHBookingConditionsFragment newInstance(Bundle navigationData) {
        Bundle init = new Bundle();
		init.putBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", navigationData);
		MLHBookingConditionsFragment frag = new MLHBookingConditionsFragment();
		frag.setArguments(init);
		return frag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			
			// Inflate the layout for this fragment
			ViewGroup parent = (ViewGroup) inflater.inflate(R.layout.mlh_booking_conditions_fragment, container, false);
			// The base list view is still built and kept in the hierarchy so that list calls such
			// as getListView keep working.
			View v = super.onCreateView(inflater, container, savedInstanceState);
			RelativeLayout rlListHolder = new RelativeLayout(getActivity());
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			rlListHolder.setLayoutParams(lp);
			rlListHolder.addView(v);
			// GONE hides the list and frees its layout space, so only the conditions text shows.
			rlListHolder.setVisibility(View.GONE);
			parent.addView(rlListHolder);
			return parent;
	}

	/**
	 * Uses getView, so it only works once onCreateView has returned.
	 */
	@Override
	protected void initUI() {
		((TextView) getView().findViewById(R.id.txtBookingConditions)).setText(Html.fromHtml(mlhSearchData
				.getString("com.dalnedor.android.ui.MLHListFragment.bookingConditions")));
	}

	@Override
    public boolean canScrollVertically(int direction) {
		// Returns false when no list view exists; otherwise the hidden list view decides.
		return (getListView() != null) && getListView().canScrollVertically(direction);
	}

}
