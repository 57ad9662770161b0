/*
 * Shows the deal categories as list rows, each with an icon, a label and a checkbox. Checkbox
 * state is read from and written to the flag array returned by
 * CategoryUtil.getCategoryFlagStatus(), indexed by row position, where position 0 is the "All
 * Categories" row. A click updates the flags and calls notifyDataSetChanged(), so every row's
 * checkbox is redrawn from the updated flags.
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
import com.dalnedor.util.CategoryUtil;

import java.util.List;

public class LocalDealCategoriesAdapter extends ArrayAdapter<String> {
	private final Context context;
	private final List<String> values;

	public LocalDealCategoriesAdapter(Context context, List<String> values) {
		super(context, R.layout.local_deals_category_list, values);
		this.context = context;
		this.values = values;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh row is inflated on every call and convertView is never reused, so rows built
		// earlier keep no state between redraws.
		View rowView = inflater.inflate(R.layout.local_deals_category_list, parent, false);
 
 		final String category = values.get(position);

		ImageView iv = (ImageView) rowView.findViewById(R.id.icon);
		iv.setImageResource(getDrawableForCategory(position));
		
		TextView textView = (TextView) rowView.findViewById(R.id.ld_category);
		textView.setText(category);
		
		// Set states and listeners
		final CheckBox chBox = (CheckBox) rowView.findViewById(R.id.chbk_category);
		// The flag index is the row position, so the flag array must be in the same order as the
		// adapter's values.
		final Boolean s = CategoryUtil.getCategoryFlagStatus()[position];
 
 		if(!s){ 
 			chBox.setChecked(false);
		} else{
			chBox.setChecked(true);
		}
		
		chBox.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
		 		final Boolean flag = CategoryUtil.getCategoryFlagStatus()[position];
 				// All the rest have to be unchecked if you want to de-select this one
				// It is set as clicked and all others have to be checked
				// First position is the "All" category
				if(position == 0){ // All Categories
					if(flag){ // Already checked
						// Clicking "All" flips its current flag; the new state is handed to
						// CategoryUtil.
						CategoryUtil.changeIfAllCategories(false);
					} else{ // Not checked ; check all of them
						CategoryUtil.changeIfAllCategories(true);
					}
				} else{
					// A single category was toggled
					if(flag){ // Currently checked
						// Uncheck the select all and the current one 
						if(CategoryUtil.getCategoryFlagStatus()[0])
							CategoryUtil.getCategoryFlagStatus()[0] = false;
						// Unchecking any single category also clears the "All" flag, because not
						// every category is selected any more.
						CategoryUtil.getCategoryFlagStatus()[position] = false;
					} else{
						// Currently unchecked
						CategoryUtil.getCategoryFlagStatus()[position] = true;
						// If All categories are checked
						if(!CategoryUtil.getCategoryFlagStatus()[0] && CategoryUtil.checkIfAllCategoriesAreSelected()){
							CategoryUtil.getCategoryFlagStatus()[0] = true;
						}
					}
				}

				// Redraws all visible rows, because one click can change the flags of several
				// rows, such as the "All" row.
				notifyDataSetChanged();
			}
		});
 
 		return rowView;
	}
	
	private int getDrawableForCategory(int location){
 		String category;
		if(location == 0){
			category = "All Categories";
		}
		else{
			// Names come from CategoryUtil by position, not from this adapter's values, so both
			// lists need matching order.
			category = CategoryUtil.getCategoryNames().get(location);
		}
		
		// "Other" shares the activities icon.
		if(category.equalsIgnoreCase("Other"))
			category = "Activities";
		
		// Begin search
		int pictureId = R.drawable.search_icon_blue_hotel;
		
		// Prefix checks run in order and the first match wins; for example "Car Rental" gets the
		// car icon, and a name matching no prefix falls to the all-categories icon.
		if(category.startsWith("Spa"))
			pictureId = R.drawable.search_icon_blue_spa;
		else if(category.startsWith("Activities"))
			pictureId = R.drawable.search_icon_blue_activity;
		else if(category.startsWith("Airfare"))
			pictureId = R.drawable.search_icon_blue_airfare;
		else if(category.startsWith("Car"))
			pictureId = R.drawable.search_icon_blue_car;
		else if(category.startsWith("Cruise"))
			pictureId = R.drawable.search_icon_blue_cruise;
		else if(category.startsWith("Entertainment"))
			pictureId = R.drawable.search_icon_blue_entertainment;
		else if(category.startsWith("Hotel"))
			pictureId = R.drawable.search_icon_blue_hotel;
		else if(category.startsWith("Lastminute"))
			pictureId = R.drawable.search_icon_blue_lastminute;
		else if(category.startsWith("Restaurant"))
			pictureId = R.drawable.search_icon_blue_restaurant;
		else if(category.startsWith("Vacation"))
			pictureId = R.drawable.search_icon_blue_vacation;
		else if(category.startsWith("Getaway"))
			pictureId = R.drawable.search_icon_blue_hotel;
 		else if(category.startsWith("All Categories"))
			pictureId = R.drawable.search_icon_blue_allcategory;
		else
			pictureId = R.drawable.search_icon_blue_allcategory;

		return pictureId;
	}
}
