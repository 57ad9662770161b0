/*
 * Manages an AppCompatActivity's support action bar and options menu for that activity. onCreate
 * records whether the activity was started with ACTION_BACK; that flag decides whether Home
 * finishes the activity and whether CountriesActivity shows Up. onCreateOptionsMenu keeps the
 * menu, so setEnabled and setVisible do nothing until it has run. showDalnedorLogo puts in a
 * custom logo view whose optional click opens MainActivity with that same ACTION_BACK action.
 * Static helpers switch the toolbar's AppBarLayout scroll behaviour on or off.
 */
package com.dalnedor.android.ui.actionbar;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.CountriesActivity;
import com.dalnedor.android.ui.LoginActivity;
import com.dalnedor.android.ui.LoginNewActivity;
import com.dalnedor.android.ui.MainActivity;
import com.dalnedor.android.ui.SignInPMActivity;
import com.dalnedor.util.CountryUtils;

public class ActionBarHelper {

	/**
	 * onCreate compares the starting intent's action with this action to set hasBack.
	 */
	public static final String ACTION_BACK = "app.activity.action.BACK";
	/**
	 * This stays false until onCreate runs.
	 */
	protected boolean hasBack;

	protected AppCompatActivity activity;

	private Menu mOptionsMenu;

	private LayoutInflater mInflater;

	public static ActionBarHelper createInstance(AppCompatActivity activity) {
		return new ActionBarHelper(activity);
	}

	/**
	 * The constructor is protected, so callers use createInstance and subclasses can extend the
	 * helper.
	 */
	protected ActionBarHelper(AppCompatActivity activity) {
		this.activity = activity;
	}

	public void onCreate(Bundle savedInstanceState) {
		// Calling equals on the constant makes a null intent action give false instead of
		// throwing.
		hasBack = ActionBarHelper.ACTION_BACK.equals(activity.getIntent().getAction());
	}

	public void onPostCreate(Bundle savedInstanceState) {
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		final ActionBar ab = activity.getSupportActionBar();
		// The menu is stored before the loop because setEnabled looks items up through
		// mOptionsMenu; without it, nothing in the loop would take effect.
		mOptionsMenu = menu;
		int size = menu.size();
		for (int i = 0; i < size; i++) {
			MenuItem menuItem = menu.getItem(i);
			final int itemID = menuItem.getItemId();
			// Each item's own enabled state is applied again so its icon tint matches it, with a
			// grey filter on disabled items.
			setEnabled(itemID, menuItem.isEnabled());
		}

		if (ab != null) {
			// The title and Up are turned on for all activities except the four login and main
			// activities listed here.
			if (!(activity instanceof LoginNewActivity) && !(activity instanceof LoginActivity)
					&& !(activity instanceof MainActivity) && !(activity instanceof SignInPMActivity)) {
				ab.setDisplayShowTitleEnabled(true);
				ab.setDisplayHomeAsUpEnabled(true);
			}

			if (activity instanceof CountriesActivity) {
				// This overrides the true set just above, so CountriesActivity shows Up only when
				// it was opened with ACTION_BACK.
				ab.setDisplayHomeAsUpEnabled(hasBack);
			}
		}

		return true;
	}

	public void hideActionBar() {
		if (activity.getSupportActionBar() != null) {
			activity.getSupportActionBar().hide();
		}
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Without hasBack, Home returns false so the activity can handle it itself.
				if (hasBack) {
					activity.finish();
					return true;
				}
				break;
			default:
				break;
		}
		return false;
	}

	public void setEnabled(int itemId, boolean enabled) {
		if (mOptionsMenu != null) {
			MenuItem actionItem = mOptionsMenu.findItem(itemId);
			if (actionItem != null) {
				actionItem.setEnabled(enabled);

				Drawable itemIcon = actionItem.getIcon();
				if (itemIcon != null) {
					if (enabled) {
						itemIcon.clearColorFilter();
					} else {
						itemIcon.setColorFilter(ContextCompat.getColor(activity, R.color.actionbar_item_disabled),
								PorterDuff.Mode.SRC_ATOP);
					}
				}
			}
		}
	}

	public void setVisible(int itemId, boolean visible) {
		if (mOptionsMenu != null) {
			MenuItem actionItem = mOptionsMenu.findItem(itemId);
			if (actionItem != null) {

				actionItem.setVisible(visible);
				// Visibility also drives the enabled state, so setVisible(id, true) undoes an
				// earlier setEnabled(id, false).
				actionItem.setEnabled(visible);
			}
		}
	}

	public void refresh() {
		// Invalidating the menu makes onCreateOptionsMenu run again, which stores the new menu and
		// reapplies icon tints.
		activity.invalidateOptionsMenu();
	}

	/**
	 * The inflater is returned unchanged, which leaves subclasses a place to substitute their own.
	 */
	public MenuInflater getMenuInflater(MenuInflater superMenuInflater) {
		return superMenuInflater;
	}

	/**
	 * Sets visibility of button and adjusts Dalnedor branding icon
	 *
	 * @param enableClick  if ActionBar Dalnedor icon should be clickable (to go back/ home)
	 */
	public void showDalnedorLogo(boolean enableClick) {
		showDalnedorLogo(enableClick, false);
	}

	/**
	 * Sets visibility of button and adjusts Dalnedor branding icon
	 *
	 * @param enableClick  if ActionBar Dalnedor icon should be clickable (to go back/ home)
	 * @param withProfileButton  if ActionBar should use the login layout for the logo
	 */
	public void showDalnedorLogo(boolean enableClick, boolean withProfileButton) {
		showDalnedorLogo(enableClick, withProfileButton, false);
	}

	/**
	 * Sets visibility of button and adjusts Dalnedor branding icon
	 *
	 * @param enableClick  if ActionBar Dalnedor icon should be clickable (to go back/ home)
	 * @param withProfileButton  if ActionBar should use the login layout for the logo
	 * @param isWhiteDalnedorLogo  if ActionBar Dalnedor icon is the white version
	 */
	public void showDalnedorLogo(boolean enableClick, boolean withProfileButton, boolean isWhiteDalnedorLogo) {
		if (activity != null && activity.getSupportActionBar() != null) {
			// setDisplayOptions with only DISPLAY_SHOW_CUSTOM clears every other display flag,
			// including the title and Home-as-Up set in onCreateOptionsMenu.
			activity.getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			if (withProfileButton) {
				activity.getSupportActionBar().setCustomView(R.layout.actionbarlogo_login);
			} else {
				activity.getSupportActionBar().setCustomView(R.layout.actionbarlogo);
			}


			// The white icon is set before the China check, so in China the China logo replaces
			// it.
			if (isWhiteDalnedorLogo) {
				ImageView iconWhite = (ImageView) activity.getSupportActionBar().getCustomView().findViewById(R.id.icon);
				iconWhite.setImageResource(R.drawable.dalnedor_white);
			}

			View actionBarView = activity.getSupportActionBar().getCustomView();
			// The China logo and the click handler both need the icon view; a custom layout
			// without R.id.icon gets neither.
			if (actionBarView != null && actionBarView.findViewById(R.id.icon) != null) {
				View logoView = actionBarView.findViewById(R.id.icon);

				if (CountryUtils.isChina()) {
					// only change logo for China
					ImageView icon = (ImageView) activity.getSupportActionBar().getCustomView().findViewById(R.id.icon);
					icon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.dalnedor_logo_china));
				}

				if (enableClick) {
					logoView.setOnClickListener(v -> {
						Intent md = new Intent(activity, MainActivity.class);
						md.setAction(ActionBarHelper.ACTION_BACK);
						// Extras from the current intent are passed on to MainActivity.
						if (activity.getIntent() != null && activity.getIntent().getExtras() != null) {
							md.putExtras(activity.getIntent().getExtras());
						}
						// CLEAR_TOP brings an existing MainActivity in the task to the front and
						// finishes the activities above it.
						md.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						activity.startActivity(md);
					});
				}
			}
		}
	}

	public void onTitleChanged(CharSequence title, int color) {
	}

	public static void enableScrollToolbar(View view) {
		// Only a view whose layout params are AppBarLayout.LayoutParams is changed, and other
		// views are left alone. The flags make the toolbar scroll off when the content scrolls up
		// and come back on any downward scroll.
		if (view != null && view.getLayoutParams() != null &&
				view.getLayoutParams() instanceof AppBarLayout.LayoutParams) {
			AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams)view.getLayoutParams();
			// scroll | enterAlways
			layoutParams.setScrollFlags(
					AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
			// The params are set again so the changed flags take effect.
			view.setLayoutParams(layoutParams);
		}
	}

	public static void disableScrollToolbar(View view) {
		if (view != null && view.getLayoutParams() != null &&
				view.getLayoutParams() instanceof AppBarLayout.LayoutParams) {
			AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams)view.getLayoutParams();
			// Zero clears every scroll flag, so the toolbar stays fixed.
			layoutParams.setScrollFlags(0);
			view.setLayoutParams(layoutParams);
		}
	}

}
