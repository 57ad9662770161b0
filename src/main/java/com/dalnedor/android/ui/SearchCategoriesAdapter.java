/*
 * Adapts a list of SearchCategory items to grid cells showing a name and a circular icon, with one
 * cell drawn as selected. getView picks the text colour, icon and background for each cell; icons
 * come from SearchCategoryUtils through getDrawable, backgrounds from fixed drawable resources.
 * The selected cell is tracked as a list position, set through setSelectedPosition, and callers
 * must call notifyDataSetChanged afterwards for the grid to redraw.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnedor.android.R;
import com.dalnedor.model.SearchCategory;
import com.dalnedor.util.ApiLevel17;
import com.dalnedor.util.SearchCategoryUtils;

import java.util.List;

public class SearchCategoriesAdapter extends ArrayAdapter<SearchCategory> {
	private final Context context;
	private final List<SearchCategory> values;

	/**
	 * Adapter position drawn as selected; starting at 0 means the first cell is highlighted before
	 * any click.
	 */
	private int mSelectedPosition = 0;

	public SearchCategoriesAdapter(Context context, List<SearchCategory> values) {
		super(context, R.layout.grid_item_search, values);
		this.context = context;
		this.values = values;
	}

	/**
	 * True when the item's category constant is 102; such items get red text and red circle
	 * backgrounds.
	 */
	public boolean isTop20(int position) {
		return values.get(position).getCategoryConstant() == 102;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		// Recycles the grid's old cell when one is passed in and inflates a new one only when
		// convertView is null.
		ViewGroup rowView = (ViewGroup) convertView;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			rowView = (ViewGroup) inflater.inflate(R.layout.grid_item_search, parent, false);
		}

		String categoryName = values.get(position).getName();
		int categoryType = values.get(position).getCategoryConstant();

		TextView txtView = (TextView) rowView.findViewById(R.id.txtDealTypeName);
		txtView.setText(categoryName);
		txtView.setTextColor(isTop20(position)?context.getResources().getColor(R.color.text_red):context.getResources().getColor(R.color.redesign_black_87));

		ImageView imgCat = (ImageView) rowView.findViewById(R.id.imgDealTypeIcon);

		StateListDrawable stateList = new StateListDrawable();
		StateListDrawable stateList2 = new StateListDrawable();

		// The selected cell gets one entry with an empty state set, which matches every state, so
		// it always shows the pressed icon and background.
		if (mSelectedPosition == position) {
			stateList.addState(new int[] {}, getDrawable(categoryType, true));

			if (isTop20(position)) {
				stateList2.addState(new int[] {}, getDrawableFromResources(R.drawable.btn_circle_pressed_red));
			} else {
				stateList2.addState(new int[] {}, getDrawableFromResources(R.drawable.btn_circle_pressed));
			}

		} else {
			// The state_pressed entry is added before the empty catch-all because
			// StateListDrawable uses the first entry that matches; in the other order the pressed
			// look would never show.
			stateList.addState(new int[] { android.R.attr.state_pressed }, getDrawable(categoryType, true));
			stateList.addState(new int[] {}, getDrawable(categoryType, false));
			if (isTop20(position)) {
				stateList2.addState(new int[] { android.R.attr.state_pressed }, getDrawableFromResources(R.drawable.btn_circle_pressed_red));
				stateList2.addState(new int[] {}, getDrawableFromResources(R.drawable.btn_circle_red));
			} else {
				stateList2.addState(new int[]{android.R.attr.state_pressed}, getDrawableFromResources(R.drawable.btn_circle_pressed));
				stateList2.addState(new int[]{}, getDrawableFromResources(R.drawable.btn_circle));
			}

		}
		imgCat.setImageDrawable(stateList);

		ApiLevel17.setBackground(imgCat, stateList2);
		return rowView;
	}

	/**
	 * The pressed variant comes from getImageDrawable2 and the normal one from getImageDrawable,
	 * both keyed by the category constant.
	 */
	public Drawable getDrawable(int categoryType, boolean pressed) {
		return pressed ? getDrawableFromResources(SearchCategoryUtils.getImageDrawable2(categoryType)) : getDrawableFromResources(SearchCategoryUtils.getImageDrawable(categoryType));
	}

	@SuppressWarnings("deprecation")
	public Drawable getDrawableFromResources(int id) {
		return context.getResources().getDrawable(id);
	}

	/**
	 * The value is compared with adapter positions in getView, so callers pass a position;
	 * SearchCategoryFragment passes the clicked grid position.
	 */
	public void setSelectedPosition(int categoryConstant) {
		mSelectedPosition = categoryConstant;
	}
}
