/*
 * Extends the Honeycomb helper for later platforms: it inflates the progress view with the action
 * bar's themed context and changes which activities show the title and the up arrow. It keeps its
 * own private mOptionsMenu and mInflater, separate from the parent's. Both copies get the same
 * menu, because onCreateOptionsMenu stores it before calling super.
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
import com.dalnedor.android.ui.CreateUserActivity;
import com.dalnedor.android.ui.CreateUserZipCodeActivity;
import com.dalnedor.android.ui.LoginActivity;

@SuppressLint("NewApi")
public class ActionBarHelperICS extends ActionBarHelperHC {
    private LayoutInflater mInflater;
    private Menu mOptionsMenu;

	protected ActionBarHelperICS(Activity activity) {
		super(activity);
	}

    @Override
    protected Context getActionBarThemedContext(){
        // Inflating with the action bar's themed context gives the progress view the action bar's
        // styling instead of the activity's.
        return activity.getActionBar().getThemedContext();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	ActionBar actionBar = activity.getActionBar();
    	mOptionsMenu = menu;
    	
    	// init
    	for (int i = 0; i < menu.size(); ++i) {
    		MenuItem item = menu.getItem(i);
    		setEnabled(item.getItemId(), item.isEnabled());
    	}
    	
    	// The parent's version stores the menu in its own field and sets its display options,
    	// which the lines below then override.
    	boolean ret = super.onCreateOptionsMenu(menu);

    	// Title shown and up arrow enabled by default. Each check after this overrides the
    	// default: CountriesActivity follows hasBack, LoginActivity and CreateUserActivity hide
    	// both, and CreateUserZipCodeActivity hides only the title.
    	actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        
        if (activity instanceof CountriesActivity) {
            actionBar.setDisplayHomeAsUpEnabled(hasBack);
        }

        if (activity instanceof LoginActivity) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        if (activity instanceof CreateUserActivity) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        if (activity instanceof CreateUserZipCodeActivity) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        return ret;
    }

	@Override
	public void setLoadingActionItemState(int id, boolean loading) {
		if (mOptionsMenu != null) {
			MenuItem item = mOptionsMenu.findItem(id);
			
			if (item != null) {
				if (loading) {
					// The inflater is created on first use from getActionBarThemedContext and then
					// reused.
					if (mInflater == null) {
						mInflater = (LayoutInflater)getActionBarThemedContext()
								.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					}
					item.setActionView(mInflater.inflate(R.layout.actionbar_indeterminate_progress, null));
				} else {
					item.setActionView(null);
				}
			}
		}
	}

	@Override
	public void setEnabled(int id, boolean enabled) {
		// Works on this class's own stored menu, so before onCreateOptionsMenu runs the call does
		// nothing.
		if (mOptionsMenu != null) {
    		MenuItem item = mOptionsMenu.findItem(id);
    		
    		if (item != null) {
    			item.setEnabled(enabled);
    			
    			Drawable itemIcon = item.getIcon();
    			
    			if (itemIcon != null) {
    				if (enabled) {
    					itemIcon.clearColorFilter();
    				} else {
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
}
