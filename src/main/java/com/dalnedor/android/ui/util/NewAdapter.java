/*
 * Supplies an ExpandableListView with navigation rows. Groups come from a list of NavMenuItem, and
 * children come from a parallel list whose entry at each group index is cast to an ArrayList of
 * Category. Both group and child rows are plain TextViews built in code rather than inflated. Each
 * row carries its model object as its view tag, so click handlers can read it back. Group rows get
 * default navigation styling and switch icon, text colour and background when their item reports
 * itself selected.
 */
package com.dalnedor.android.ui.util;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dalnedor.android.R;
import com.dalnedor.model.Category;
import com.dalnedor.model.NavMenuItem;

import java.util.ArrayList;

public class NewAdapter extends BaseExpandableListAdapter  {

	private final Context context;
	public ArrayList<Category> tempChild;
	public LayoutInflater minflater;
	public Activity activity;
	public ArrayList<NavMenuItem> groupItem;
	/**
	 * Indexed by group position; each element must be an ArrayList of Category, or the casts in
	 * the child methods throw ClassCastException.
	 */
	public ArrayList<Object> Childtem = new ArrayList<Object>();

	// constructor

	public NewAdapter(Context context, ArrayList<NavMenuItem> grList,
			ArrayList<Object> childItem) {
		this.context = context;
		this.groupItem = grList;
		this.Childtem = childItem;

	}

	public void setInflater(LayoutInflater mInflater, Activity act) {
		this.minflater = mInflater;
		activity = act;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Also overwrites the shared tempChild field, which getChildView writes as well, so the
		// field holds whichever group's list was read last.
		tempChild = (ArrayList<Category>) Childtem.get(groupPosition);
		return tempChild.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {
		tempChild = (ArrayList<Category>) Childtem.get(groupPosition);
		if(convertView == null){
			convertView = new TextView(context);
		}
		TextView textView = (TextView) convertView;
		// The left padding is in raw pixels and indents children past the group text; unlike the
		// group row, it is not scaled by density.
		textView.setPadding(80, 10, 10, 10);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setClickable(false);

		convertView.setBackgroundColor(context.getResources().getColor(R.color.child_item_background));

        String str = tempChild.get(childPosition).getName();
						
		// Names pass through Html.fromHtml, so markup or entities in a category name are rendered
		// rather than shown literally.
		textView.setText(Html.fromHtml(str));
		convertView.setTag(tempChild.get(childPosition));

		return convertView;

	}
	
	@Override
	public int getChildrenCount(int groupPosition) {
		int size = 0;
		try {
			// A group whose index lies past the end of the child list falls into the catch and
			// reports zero children; with three groups and two child lists, group 2 gets 0.
			size = ((ArrayList<Category>) Childtem.get(groupPosition)).size();
		} catch (IndexOutOfBoundsException e) {
			// no children for this group
		}
		
		return size;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		return groupItem.size();
	}

	@Override
	public void onGroupCollapsed(int groupPosition) {
		super.onGroupCollapsed(groupPosition);
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		super.onGroupExpanded(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = new TextView(context);
		}
		
	    final float scale = context.getResources().getDisplayMetrics().density;
	    // Converts dp to pixels, rounding to the nearest value: at density 2.0, 48 becomes
	    // (int)(96 + 0.5) = 96 px.
	    int dp50 = (int) (48 * scale + 0.5f); // taille de la cellule 
	    int dp16  = (int) (12 * scale + 0.5f); // marge a gauche 
	    int dp72 = (int) (56 * scale + 0.5f); // marge a droite
		int drawablePadding = (int) (12 * scale + 0.5f);
	
	    // A recycled view keeps its layout params, so they are reused and only the height is
	    // reset; a new view gets -1 (MATCH_PARENT) as its width.
	    AbsListView.LayoutParams vLayoutParams = (AbsListView.LayoutParams) convertView.getLayoutParams();
	    if(vLayoutParams == null) vLayoutParams = new AbsListView.LayoutParams(-1, dp50);
	    
		vLayoutParams.height = dp50;
		convertView.setLayoutParams(vLayoutParams);
	     convertView.setPadding(dp16, 0, dp72, 0);
	     
	     ((TextView) convertView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

		((TextView) convertView).setText(Html.fromHtml(groupItem.get(groupPosition).getName()));

		convertView.setTag(groupItem.get(groupPosition));
		((TextView) convertView).setGravity(Gravity.CENTER_VERTICAL);
		//for indicator
		((ExpandableListView) parent).setGroupIndicator(null);

		// Default styling is applied on every call before the selected branch because convertView
		// may be a recycled row last drawn as selected; without this reset it would keep the
		// selected colours.
		convertView.setBackgroundResource(R.drawable.selector_nav_item_bg);

		((TextView) convertView).setTextColor(context.getResources().getColorStateList(R.color.selector_nav_item_text));

		((TextView) convertView).setCompoundDrawablesWithIntrinsicBounds(groupItem.get(groupPosition).getUnselectedIcon(), 0, 0, 0);

		if (groupItem.get(groupPosition).isSelected()) {
			((TextView) convertView).setCompoundDrawablesWithIntrinsicBounds(groupItem.get(groupPosition).getSelectedIcon(), 0,0, 0);

			((TextView) convertView).setTextColor(context.getResources().getColor(R.color.text_white));
			convertView.setBackgroundColor(context.getResources().getColor(R.color.bg_drawer_item_selected));

		}

		// Drawable padding
		((TextView) convertView).setCompoundDrawablePadding(drawablePadding);

		return convertView;
	}
	
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
