/*
 * Binds the follow-list rows for SimpleAdapter, setting the icon column from a drawable resource
 * id and the name column from its text, and hides the name when it is empty.
 */
package com.dalnedor.android.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dalnedor.android.R;

public class FollowSettings implements SimpleAdapter.ViewBinder {
	

	@Override
	public boolean setViewValue(View view, Object data, String textRepresentation) {

		switch (view.getId()) {
		case R.id.tvItemIcon:		
		    // Data that is not an Integer falls back to resource id 0.
		    int resId = (data instanceof Integer) ? (Integer) data : 0;
			((ImageView) view).setImageResource(resId);
			return true;
		case R.id.tvItemName:
			
			TextView tv = (TextView) view;
			tv.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(textRepresentation)) {
				tv.setVisibility(View.GONE);
			} else {
				tv.setText(textRepresentation);
			}
			return true;
		}
		// Returning false for any other view lets SimpleAdapter apply its default binding.
		return false;
	}		
}
