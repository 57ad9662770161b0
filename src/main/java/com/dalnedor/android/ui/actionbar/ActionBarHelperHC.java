/*
 * Drives the platform ActionBar and applies enable, visibility and loading changes to the
 * MenuItems of the stored options menu. onCreateOptionsMenu stores that menu, and until it runs
 * the other methods do nothing, since each starts with a null check on it. A loading item gets an
 * inflated indeterminate progress view as its action view.
 */
package com.dalnedor.android.ui.actionbar;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.CountriesActivity;

/**
 * An action bar helper for Honeycomb-style activities.
 */
@SuppressLint("NewApi")
public class ActionBarHelperHC extends ActionBarHelper {
	private LayoutInflater mInflater;
	private Menu mOptionsMenu;
	
	protected ActionBarHelperHC(Activity activity) {
		super(activity);
	}

    /**
     * The context whose inflater builds the progress view; here it is the activity itself.
     */
    protected Context getActionBarThemedContext() {
        return activity;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	// The menu is stored first, because the loop below calls setEnabled, which looks items up
    	// in mOptionsMenu.
    	mOptionsMenu = menu;

    	// init
    	for (int i = 0; i < menu.size(); ++i) {
    		MenuItem item = menu.getItem(i);
    		// Reapplies each item's current enabled state so disabled items get their tinted icon
    		// from the start.
    		setEnabled(item.getItemId(), item.isEnabled());
    	}
    	
    	boolean ret = super.onCreateOptionsMenu(menu);
    	
        ActionBar actionBar = activity.getActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        // Title is hidden and home-as-up is shown; on CountriesActivity the up arrow instead
        // follows hasBack.
        actionBar.setDisplayHomeAsUpEnabled(true);
        
        if (activity instanceof CountriesActivity) {
            actionBar.setDisplayHomeAsUpEnabled(hasBack);
        }
        
        return ret;
    }

	@Override
	public void setLoadingActionItemState(int id, boolean loading) {
		if (mOptionsMenu != null) {
			MenuItem item = mOptionsMenu.findItem(id);
			
			if (item != null) {
				if (loading) {
					// The inflater is created once on first use and kept for later loading calls.
					if (mInflater == null) {
						mInflater = (LayoutInflater)getActionBarThemedContext()
								.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					}
					item.setActionView(mInflater.inflate(R.layout.actionbar_indeterminate_progress, null));
				} else {
					// Clearing the action view brings back the item's normal icon.
					item.setActionView(null);
				}
			}
		}
	}

	@Override
	public void setEnabled(int id, boolean enabled) {
		if (mOptionsMenu != null) {
    		MenuItem item = mOptionsMenu.findItem(id);
    		
    		if (item != null) {
    			item.setEnabled(enabled);
    			
    			Drawable itemIcon = item.getIcon();
    			
    			if (itemIcon != null) {
    				if (enabled) {
    					itemIcon.clearColorFilter();
    				} else {
	            		// SRC_ATOP tints the icon's visible pixels with the disabled color;
	            		// enabling clears the filter.
	            		itemIcon.setColorFilter(
	            				activity.getResources().getColor(R.color.actionbar_item_disabled),
	            				PorterDuff.Mode.SRC_ATOP);
					}
    			}
    		}
		}
	}

	@Override
	public void setVisible(int id, boolean visible) {
		if (mOptionsMenu != null) {
    		MenuItem item = mOptionsMenu.findItem(id);
    		
    		if (item != null) {
    			item.setVisible(visible);
    			// A hidden item is also disabled.
    			item.setEnabled(visible);
    		}
		}
	}

	@Override
	public void refresh() {
		// Asks the platform to rebuild the options menu.
		activity.invalidateOptionsMenu();
	}

	@Override
	public void hideActionBar() {
		activity.getActionBar().hide();		
	}
}
