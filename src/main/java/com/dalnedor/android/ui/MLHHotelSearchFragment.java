package com.dalnedor.android.ui;

import android.os.Bundle;
import android.view.View;

/**
 * Hotel search form (dates and guests) of the older calendar screen, MLHCalendarPickerFragment,
 * which adds it to its calendar container with the search data and the hotel search type.
 */
public class MLHHotelSearchFragment extends AirfareHotelSearchBaseFragment {

	public static MLHHotelSearchFragment newInstance(Bundle args) {
		MLHHotelSearchFragment fragment = new MLHHotelSearchFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initUIHotelAirfare(view);
	}
}
