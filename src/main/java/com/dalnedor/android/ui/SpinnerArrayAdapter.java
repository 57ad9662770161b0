/*
 * Adapts a list of CharSequence items for a spinner whose drop-down list hides the first entry and
 * gives every other entry a fixed height. The constructors and addAll only pass through to
 * ArrayAdapter. getDropDownView prepares a view inflated from R.layout.spinner_item, or a reused
 * one, and lets the base class fill in its text.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;

import java.util.List;

public class SpinnerArrayAdapter extends ArrayAdapter<CharSequence>{

	@Override
	public void addAll(CharSequence... items) {
		super.addAll(items);
	}
	public SpinnerArrayAdapter(Context context, int textViewResourceId, CharSequence[] objects) {
		super(context, textViewResourceId, objects);
	}
	
	public SpinnerArrayAdapter(Context context, int resource,
			int textViewResourceId, CharSequence[] objects) {
		super(context, resource, textViewResourceId, objects);
	}

	public SpinnerArrayAdapter(Context context, int resource,
			int textViewResourceId, List<CharSequence> objects) {
		super(context, resource, textViewResourceId, objects);
	}

	public SpinnerArrayAdapter(Context context, int resource,
			int textViewResourceId) {
		super(context, resource, textViewResourceId);
	}

	public SpinnerArrayAdapter(Context context, int textViewResourceId,
			List<CharSequence> objects) {
		super(context, textViewResourceId, objects);
	}

	public SpinnerArrayAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
	}

	/**
	 * A reused view may have been hidden for position 0, so visibility and height are reset on
	 * every call. Other rows get 60 dp converted to pixels: at a density of 2.0 that is 120 px.
	 * The casts require the inflated layout's root view to be a CheckedTextView.
	 */
	@Override
	public View getDropDownView(int position, View convertView,
			ViewGroup parent) {
		if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater)MyApp.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.spinner_item, null);
		}
		// The first entry is hidden in the drop-down list
		if(position == 0){
			((CheckedTextView) convertView).setVisibility(View.GONE);
			((CheckedTextView) convertView).setHeight(0);
		}else{
			((CheckedTextView) convertView).setVisibility(View.VISIBLE);
			float density = MyApp.getContext().getResources().getDisplayMetrics().density;
			((CheckedTextView) convertView).setHeight((int)(60*density));
		}
		// The base class reuses the prepared view and only sets its text, so the visibility and
		// height set above are kept.
		return super.getDropDownView(position, convertView, parent);
	}
}
