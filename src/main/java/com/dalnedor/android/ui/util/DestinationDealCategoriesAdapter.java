/*
 * Shows each deal category as a list row with an icon, a name and a check box, keeping the check
 * state in the shared flag array of DestinationCategoryUtil rather than in the adapter. getView
 * reads that array by row position, and the click handler writes back into it, treating row 0 as a
 * master switch for every category. It then calls notifyDataSetChanged so that all rows redraw
 * from the updated flags.
 */
package com.dalnedor.android.ui.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnedor.android.R;
import com.dalnedor.util.DestinationCategoryUtil;

import java.util.List;

public class DestinationDealCategoriesAdapter extends ArrayAdapter<String> {
	private final Context context;
	private final List<String> values;

	

	public DestinationDealCategoriesAdapter(Context context, List<String> values) {
		super(context, R.layout.local_deals_category_list, values);
		this.context = context;
		this.values = values;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Each call inflates a fresh row and ignores convertView, so nothing carries over from a
		// recycled view.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.local_deals_category_list,
				parent, false);
		String category = values.get(position);

		ImageView iv = (ImageView) rowView.findViewById(R.id.icon);
		iv.setImageResource(getDrawableForCategory(position));

		TextView textView = (TextView) rowView.findViewById(R.id.ld_category);

		textView.setText(category);

		CheckBox chBox = (CheckBox) rowView.findViewById(R.id.chbk_category);
		// The flag is looked up by list position, so the shared array must hold at least as many
		// entries as values.
		Boolean s = DestinationCategoryUtil.getCategoryFlagStatus()[position];
		if (!s) {
			chBox.setChecked(false);
		} else {
			chBox.setChecked(true);
		}

		chBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The flag is read fresh at click time, and the branches below flip that current
				// value.
				Boolean flag = DestinationCategoryUtil
						.getCategoryFlagStatus()[position];				
				// the first row toggles all categories at once
				if (position == 0) {
					if (flag) {						
						DestinationCategoryUtil.changeIfAllCategories(false);
					} else {						
						DestinationCategoryUtil.changeIfAllCategories(true);
					}

				} else {
					// Unchecking any single category also clears row 0. For example, with all rows
					// checked, unchecking row 3 leaves rows 1, 2 and 4 onward true and row 0
					// false.
					if (flag) {						
						// uncheck Main if currently checked
						if (DestinationCategoryUtil.getCategoryFlagStatus()[0]) {
							DestinationCategoryUtil.getCategoryFlagStatus()[0] = false;
						}
						DestinationCategoryUtil.getCategoryFlagStatus()[position] = false;
					} else {						
						DestinationCategoryUtil.getCategoryFlagStatus()[position] = true;
	
						// Checking a category turns row 0 on only when
						// checkIfAllCategoriesAreSelected reports that every category is now
						// selected.
						if (!DestinationCategoryUtil
								.getCategoryFlagStatus()[0]) {
							if(DestinationCategoryUtil.checkIfAllCategoriesAreSelected()){
								DestinationCategoryUtil.getCategoryFlagStatus()[0] = true;
							}
						}
					}
				}
								
				// Every row is redrawn because row 0 and the other rows may have flags that
				// changed besides the clicked box.
				DestinationDealCategoriesAdapter.this.notifyDataSetChanged();
			}
		});

		return rowView;
	}

	/**
	 * Picks an icon by prefix match on the category name. Row 0 gets the all-categories icon,
	 * "Other" in any case maps to activities, "Getaway" shares the hotel icon, and unmatched names
	 * fall back to all-categories. For example, "Car Rental" gives search_icon_blue_car.
	 */
	private int getDrawableForCategory(int location) {
		int iconId;

		String category;
		if (location == 0) {
			category = "All Categories";
		} else {
			// The name comes from DestinationCategoryUtil's list rather than from values, indexed
			// by the same position.
			category = DestinationCategoryUtil.getCategoryNames().get(location);
		}
		

		if (category.equalsIgnoreCase("Other")) {
			category = "Activities";
		}

		if (category.startsWith("Spa")) {
			iconId = R.drawable.search_icon_blue_spa;
		} else if (category.startsWith("Activities")) {
			iconId = R.drawable.search_icon_blue_activity;
		} else if (category.startsWith("Airfare")) {
			iconId = R.drawable.search_icon_blue_airfare;
		} else if (category.startsWith("Car")) {
			iconId = R.drawable.search_icon_blue_car;
		} else if (category.startsWith("Cruise")) {
			iconId = R.drawable.search_icon_blue_cruise;
		} else if (category.startsWith("Entertainment")) {
			iconId = R.drawable.search_icon_blue_entertainment;

		} else if (category.startsWith("Hotel")) {
			iconId = R.drawable.search_icon_blue_hotel;

		} else if (category.startsWith("Lastminute")) {
			iconId = R.drawable.search_icon_blue_lastminute;

		} else if (category.startsWith("Restaurant")) {
			iconId = R.drawable.search_icon_blue_restaurant;

		} else if (category.startsWith("Vacation")) {
			iconId = R.drawable.search_icon_blue_vacation;

		} else if (category.startsWith("Getaway")) {
			iconId = R.drawable.search_icon_blue_hotel;

		} else if (category.startsWith("All Categories")) {
			iconId = R.drawable.search_icon_blue_allcategory;

		} else {
			iconId = R.drawable.search_icon_blue_allcategory;
		}

		return iconId;
	}
}
