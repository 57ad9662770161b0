/*
 * Builds an action bar out of ordinary views for activities that lack the platform one. onCreate
 * requests a custom title, and onPostCreate fills it with the actionbar layout, a home button, the
 * title and a hidden search field, then turns chosen menu items into buttons. WrappedMenuInflater
 * picks those items by reading showAsAction from the menu XML into mActionItemIds before the real
 * inflater runs, and onCreateOptionsMenu later hides the same ids from the options menu. Each
 * button takes its menu item's id, so later calls find it with findViewById.
 */
package com.dalnedor.android.ui.actionbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.InflateException;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.MainActivity;
import com.dalnedor.android.ui.util.AltButton;
import com.dalnedor.android.ui.util.AltTextView;
import com.dalnedor.util.ApiLevel17;
import com.dalnedor.util.Utils;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * An action bar helper for pre-Honeycomb devices (i.e. will always show an
 * ActionBar at the top of the Activity).
 */
public class ActionBarHelperBase extends ActionBarHelper {
	/**
	 * Added to an item id to get the id of that item's progress spinner, e.g. item id 12 gives
	 * spinner id 1000011; setLoadingActionItemState uses the same sum to find it again.
	 */
	private static final int OFFSET = 999999;
	
    /**
     * The standard Android XML namespace; showAsAction and id are read from it in the menu
     * resource.
     */
    private static final String MENU_RES_NAMESPACE = "http://schemas.android.com/apk/res/android";

    private static final String MENU_ATTR_SHOW_AS_ACTION = "showAsAction";

    private static final String MENU_ATTR_ID = "id";

	/**
	 * Menu inflater returned by getMenuInflater: it records which item ids should appear as action
	 * bar buttons, then hands the real inflation to the wrapped inflater.
	 */
	private class WrappedMenuInflater extends MenuInflater {

        MenuInflater mInflater;

        public WrappedMenuInflater(Context context, MenuInflater inflater) {
            super(context);
            mInflater = inflater;
        }

        @Override
        public void inflate(int menuRes, Menu menu) {
            // Parses the XML first, so mActionItemIds is filled before onPostCreate filters the
            // inflated items against it.
            loadActionBarMetadata(menuRes);
            mInflater.inflate(menuRes, menu);
        }

        /**
         * Walks the raw menu XML with a pull parser and adds the id of each item tag whose
         * showAsAction is always, ifRoom, or always plus withText. Ids are added to a set, so
         * inflating the same menu twice adds no duplicates.
         */
        private void loadActionBarMetadata(int menuResId) {
            XmlResourceParser parser = null;
            try {
                parser = activity.getResources().getXml(menuResId);
                // Starts from the current event rather than calling next() first, so a start tag
                // at the parser's first position is still checked.
                int eventType = parser.getEventType();
                int itemId;
                int showAsAction;
                boolean eof = false;
                while (!eof) {
                    switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if (parser.getName().equals("item")) {
                            // Items without an android:id return the default 0 and are skipped,
                            // because the id is what ties an XML item to its inflated MenuItem.
                            itemId = parser.getAttributeResourceValue(MENU_RES_NAMESPACE,
                                    MENU_ATTR_ID, 0);
                            if (itemId != 0) {
                                // A missing attribute yields -1, and any value outside the three
                                // accepted ones, such as withText alone, keeps the item in the
                                // options menu only.
                                showAsAction = parser.getAttributeIntValue(MENU_RES_NAMESPACE,
                                        MENU_ATTR_SHOW_AS_ACTION, -1);
                                if (showAsAction == MenuItem.SHOW_AS_ACTION_ALWAYS
                                        || showAsAction == MenuItem.SHOW_AS_ACTION_IF_ROOM
                                        || showAsAction == (MenuItem.SHOW_AS_ACTION_ALWAYS |
                                            MenuItem.SHOW_AS_ACTION_WITH_TEXT)) {
                                    mActionItemIds.add(itemId);
                                }
                            }

                        }
                        break;
                    case XmlPullParser.END_DOCUMENT:
                        eof = true;
                        break;
                    }
                    // Any other event type, such as text or end tags, just moves the parser on.
                    eventType = parser.next();
                }
            } catch (XmlPullParserException e) {
                // Parse and read failures are both rethrown as InflateException, the same
                // exception the platform's menu inflation throws for bad menu XML.
                throw new InflateException("Error inflating menu XML", e);
            } catch (IOException e) {
                throw new InflateException("Error inflating menu XML", e);
            } finally {
                // Closing in finally releases the parser whether parsing finished or threw.
                if (parser != null) parser.close();
            }
        }

    }

    /**
     * Ids of menu items to show as action bar buttons, filled by WrappedMenuInflater and read by
     * onPostCreate and onCreateOptionsMenu.
     */
    protected Set<Integer> mActionItemIds = new HashSet<Integer>();
    
    protected ActionBarHelperBase(Activity activity) {
		super(activity);
	}

    @Override
	public void onCreate(Bundle savedInstanceState) {
		// The custom title feature must be requested before the window's content is set, which is
		// why it is done here rather than in onPostCreate.
		super.onCreate(savedInstanceState);
		
        // Always request this feature.
        activity.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		// Puts the actionbar layout into the custom title slot requested in onCreate;
		// setupActionBar and getActionBar rely on the R.id.actionbar view this provides.
		activity.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.actionbar);
		setupActionBar();
		
        // A SimpleMenu is filled through the activity's normal menu callbacks so the same items
        // and enabled/visible states used for the options menu drive the buttons.
        SimpleMenu menu = new SimpleMenu(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        activity.onPrepareOptionsMenu(menu);

        MenuItem item;
        for (int i = 0; i < menu.size(); i++) {
            item = menu.getItem(i);

            // Only items marked as action items in the menu XML go to the action bar
            if (!mActionItemIds.contains(item.getItemId()))
                continue;

            // Buttons are added in menu order, after the home button, title and search field
            // placed by setupActionBar.
            addActionItemFromMenuItem(item);
        }
	}
	
	@Override
	public MenuInflater getMenuInflater(MenuInflater menuInflater) {
		// Returning the wrapper here is what lets menu inflation record action item ids.
		return new WrappedMenuInflater(activity, menuInflater);
	}
	
	/**
	 * Adds the fixed leading parts of the bar: a home button, a title that takes the remaining
	 * width, and a search field that stays hidden until displaySearch.
	 */
	private void setupActionBar() {
        ViewGroup actionBar = getActionBar();
        if (actionBar != null) {
        	LinearLayout.LayoutParams springLayoutParams = new LinearLayout.LayoutParams(0,
        			ViewGroup.LayoutParams.MATCH_PARENT);
        	springLayoutParams.weight = 1;
        	
        	// Add home icon to action bar
            SimpleMenu tempMenu = new SimpleMenu(activity);
        	// The home button is built as a menu item with android.R.id.home so clicks go through
        	// the same onMenuItemSelected path as any other action item.
        	SimpleMenuItem homeItem = new SimpleMenuItem(tempMenu, android.R.id.home, 0, activity.getString(R.string.app_name));
        	// Icon choice: a back arrow when hasBack is set, otherwise a back-home arrow on
        	// MainActivity, otherwise the app icon.
        	homeItem.setIcon(hasBack ? R.drawable.actionbar_back : 
        		activity instanceof MainActivity ? R.drawable.actionbar_back_home : R.drawable.icn_app);
        	addActionItemFromMenuItem(homeItem);
        	
        	// Add title text
            TextView title = new AltTextView(activity, null, R.attr.actionbarTitleStyle);
            title.setId(R.id.actionbar_title);
            title.setText(activity.getTitle());
            // Zero width with weight 1 makes the title act as a spring that takes the width left
            // over by the other views.
            title.setLayoutParams(springLayoutParams);
            actionBar.addView(title);
            
            // Sizes are given in dp and turned into pixels with the display density, e.g. at
            // density 2.0 the field is 280 by 70 pixels.
            LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams((int) (140 *MyApp.getContext().getResources().getDisplayMetrics().density), (int) (35 *MyApp.getContext().getResources().getDisplayMetrics().density));
            actionParams.weight = 1;
            
            EditText actionSearchET = new EditText(activity, null);
            actionSearchET.setSingleLine();
            
            
            actionSearchET.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_btn_search, 0, 0, 0);
            actionSearchET.setId(R.id.search_actionbar);
            
            actionSearchET.setLayoutParams(actionParams);
            actionSearchET.setImeOptions(EditorInfo.IME_ACTION_DONE);
            // Added hidden so it takes no space; displaySearch shows it and getSearchEditText
            // finds it by its id.
            actionSearchET.setVisibility(View.GONE);
            actionBar.addView(actionSearchET);
       
            
            LinearLayout.LayoutParams locSpinnerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (30 *MyApp.getContext().getResources().getDisplayMetrics().density));
            locSpinnerParams.setMargins((int) (10 *MyApp.getContext().getResources().getDisplayMetrics().density), 0, 0, 0);
            locSpinnerParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        }
    }
	
	/**
	 * Hides the view with id action_search; nothing happens when there is no action bar.
	 */
	public void hideSearchIcon(){
		ViewGroup actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.findViewById(R.id.action_search).setVisibility((View.GONE));
        }
        
	}
	
	@Override
	public void displayMyLocationSpinner(boolean hasImageButtonToTheRight){
		ViewGroup actionBar = getActionBar();
        if (actionBar != null) {
           
            TextView txtLocation = (TextView)actionBar.findViewById(R.id.actionbar_location_spinner); 
            if(hasImageButtonToTheRight){
            	LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)txtLocation.getLayoutParams();
            	
            	int maxWidth = (int) (190 *MyApp.getContext().getResources().getDisplayMetrics().density);
            	// Measuring with 0 for both specs (unspecified) gives the text's natural width,
            	// e.g. at density 1.5 the cap is 285 px, so a 320 px measure is cut to 285.
            	txtLocation.measure(0, 0);
            	
            	params.width = txtLocation.getMeasuredWidth();
            	if (params.width > maxWidth) {
                    params.width = maxWidth;
                }
            	txtLocation.setLayoutParams(params);
            }else{
            	
            	actionBar.setPadding(0, 0, (int) (10 *MyApp.getContext().getResources().getDisplayMetrics().density), 0);
            }
            
            txtLocation.setVisibility(View.VISIBLE);
            
        }
        
	}
	
	/**
	 * Shows the search EditText that was added to the action bar.
	 */
	
	@Override
	public void displaySearch() {
		ViewGroup actionBar = getActionBar();
        if (actionBar == null) {
            return;
		}
        ((EditText)actionBar.findViewById(R.id.search_actionbar)).setVisibility((View.VISIBLE));
		
	}
	
	/**
	 * Returns the search EditText of the action bar, or null if there is no action bar.
	 */
	
	@Override
	public EditText getSearchEditText() {
		ViewGroup actionBar = getActionBar();
	    return (actionBar == null) ? null : (EditText)actionBar.findViewById(R.id.search_actionbar);
	   
		
	}
    
	@Override
	public void setLoadingActionItemState(int id, boolean loading) {
		View actionButton = activity.findViewById(id);
        View progressIndicator = activity.findViewById(OFFSET + id);
        
        if (actionButton != null) {
            actionButton.setVisibility(loading ? View.GONE : View.VISIBLE);
        }

        if (progressIndicator != null) {
        	progressIndicator.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Hide now-duplicated items from options menu
        for (int id : mActionItemIds) {
            MenuItem menuItem = menu.findItem(id);
            menuItem.setVisible(false);
        }

    	return super.onCreateOptionsMenu(menu);
    }

	@Override
	public void onTitleChanged(CharSequence title, int color) {
		// The title view is found by the id setupActionBar gave it; before the bar exists this
		// does nothing. The color argument is not used here.
		TextView actionbarTitleTextView = (TextView)activity.findViewById(R.id.actionbar_title);
		if (actionbarTitleTextView != null) {
			actionbarTitleTextView.setText(title);
		}
	}
	
    private ViewGroup getActionBar() {
        return (ViewGroup) activity.findViewById(R.id.actionbar);
    }
    
    /**
     * Adds a view to the action bar from menu item.
     *
     * @param item The menu item to add.
     *
     * @return The view that was added.
     */
    private View addActionItemFromMenuItem(MenuItem item) {
    	int itemId = item.getItemId();
    	
        ViewGroup actionBar = getActionBar();
        if (actionBar != null) {
        	boolean isLoadingButton = false;
        	Resources res = activity.getResources();
        	
            TypedArray loadingIds = res.obtainTypedArray(R.array.actionbar_loading_ids);
            for (int i = 0; i < loadingIds.length(); ++i) {
            	if (itemId == loadingIds.getResourceId(i, -1)) {
            		isLoadingButton = true;
            		break;
            	}
            }
            
            // The typed array must be recycled once read; the loop only needs the resource ids.
            loadingIds.recycle();
            View actionButton;
            
            Drawable icon = item.getIcon();
            CharSequence title = item.getTitle();
            if (TextUtils.isEmpty(title) || itemId == android.R.id.home) {
            	actionButton = new ImageButton(activity, null, itemId == android.R.id.home ? 
            			R.attr.actionbarItemHomeStyle : R.attr.actionbarItemStyle);
            	// Home keeps its natural width, while other icon buttons take the fixed
            	// actionbar_button_width so they line up.
            	actionButton.setLayoutParams(new ViewGroup.LayoutParams(
            			itemId == android.R.id.home ? ViewGroup.LayoutParams.WRAP_CONTENT :
            				(int) res.getDimension(R.dimen.actionbar_button_width),
            				ViewGroup.LayoutParams.MATCH_PARENT));
            	ImageButton imageButton = (ImageButton)actionButton;
            	
                imageButton.setImageDrawable(icon);
                imageButton.setScaleType(ImageView.ScaleType.CENTER);
                
                // A hidden item also becomes disabled and unfocusable, matching what setVisible
                // does later.
                boolean visible = item.isVisible();
                
                ((View) actionButton).setVisibility(visible ? View.VISIBLE : View.GONE);
                ((View) actionButton).setEnabled(visible);
                ((View) actionButton).setFocusable(visible);
                
                if (!item.isEnabled()) {
                	actionButton.setEnabled(false);
                    actionButton.setFocusable(false);
                    // SRC_ATOP tints the icon's visible pixels with the disabled color; setEnabled
                    // clears this filter again.
                    imageButton.setColorFilter(res.getColor(R.color.actionbar_item_disabled),
                    		PorterDuff.Mode.SRC_ATOP);
                }
            } else {
            	actionButton = new AltButton(activity, null, R.attr.actionbarItemStyle);
            	actionButton.setLayoutParams(new ViewGroup.LayoutParams(
            			ViewGroup.LayoutParams.WRAP_CONTENT,
            			ViewGroup.LayoutParams.MATCH_PARENT));
                Button button = (Button) actionButton;
                
                button.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
                int pad = res.getDimensionPixelSize(R.dimen.actionbar_text_padding);
                // Without an icon the text gets left padding; with an icon the drawable sits at
                // the edge, so left padding is zero.
                button.setPadding(item.getIcon() == null ? pad : 0, 0, pad, 0);
                button.setText(title);
                button.setGravity(Gravity.CENTER_VERTICAL);
                
                boolean visible = item.isVisible();
                
                ((View) actionButton).setVisibility(visible ? View.VISIBLE : View.GONE);
                ((View) actionButton).setEnabled(visible);
                ((View) actionButton).setFocusable(visible);
                
                if (!item.isEnabled()) {
                    ((View) actionButton).setEnabled(false);
                    ((View) actionButton).setFocusable(false);
                    
                    // getCompoundDrawables returns left, top, right and bottom, so index 0 is the
                    // icon set as the left drawable above.
                    Drawable drawables[] = button.getCompoundDrawables(); 
                    
                    if (drawables != null && drawables[0] != null) {
                    	drawables[0].setColorFilter(res.getColor(R.color.actionbar_item_disabled),
                    			PorterDuff.Mode.SRC_ATOP);
                    }
                    button.setTextColor(res.getColor(R.color.text_secondary));
                } else {
                	button.setTextColor(res.getColor(R.color.actionbar_title));
                }
            }
            
            // Giving the button the item's id is what lets setEnabled, setVisible and
            // setLoadingActionItemState find it later with findViewById.
            actionButton.setId(itemId);

            if (item.getIcon() == null && TextUtils.isEmpty(item.getTitle())) {
            	// A button with neither icon nor title has its background removed.
            	ApiLevel17.setBackground(actionButton, null);
            }
            actionButton.setContentDescription(title);
            actionButton.setOnClickListener(new View.OnClickListener() {
            	@Override
            	public void onClick(View view) {
            		// Clicks go to the activity's menu selection method with the options panel id,
            		// so handling is the same as picking the item from the menu.
            		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
            	}
            });
            
            actionBar.addView(actionButton);

            if (isLoadingButton) {
            	ProgressBar progressIndicator = new ProgressBar(activity, null,
            			R.attr.actionbarProgressIndicatorStyle);
            	
            	// The spinner is a square half the button's width, centered horizontally and
            	// pushed down to the middle of the bar height, e.g. width 48 and height 48 give a
            	// 24 px square with 12 px margins.
            	int buttonWidth = res.getDimensionPixelSize(R.dimen.actionbar_button_width);
            	int buttonHeight = res.getDimensionPixelSize(R.dimen.actionbar_height);
            	int progressIndicatorWidth = buttonWidth / 2;
            	
            	LinearLayout.LayoutParams progressIndicatorLayoutParams = new LinearLayout.LayoutParams(
            			progressIndicatorWidth, progressIndicatorWidth);
            	progressIndicatorLayoutParams.setMargins(
            			(buttonWidth - progressIndicatorWidth) / 2,
            			(buttonHeight - progressIndicatorWidth) / 2,
            			(buttonWidth - progressIndicatorWidth) / 2,
            			0);
            	progressIndicator.setLayoutParams(progressIndicatorLayoutParams);
            	// Starts hidden; setLoadingActionItemState shows it while the paired button is
            	// hidden.
            	progressIndicator.setVisibility(View.GONE);
            	progressIndicator.setId(OFFSET + itemId);

            	actionBar.addView(progressIndicator);
            }
            return actionButton;
        }
        
        return null;
    }

	@Override
	public void setEnabled(int id, boolean enabled) {
		View view = activity.findViewById(id);
		if (view != null) {
			view.setEnabled(enabled);
			view.setFocusable(enabled);
			
			if (view instanceof ImageButton) {
				if (enabled) {
					((ImageButton)view).clearColorFilter();
				} else {
					((ImageButton)view).setColorFilter(
							activity.getResources().getColor(R.color.actionbar_item_disabled),
							PorterDuff.Mode.SRC_ATOP);
				}
			} else if (view instanceof Button) {
				Resources res = activity.getResources();
				Button button = (Button)view;
				Drawable drawables[] = button.getCompoundDrawables(); 

				if (enabled) {
					if (drawables != null && drawables[0] != null) {
						drawables[0].clearColorFilter();
					}
					button.setTextColor(res.getColor(R.color.actionbar_title));
				} else {
	                if (drawables != null && drawables[0] != null) {
	                	drawables[0].setColorFilter(
	                			res.getColor(R.color.actionbar_item_disabled),
	                			PorterDuff.Mode.SRC_ATOP);
	                }
	                button.setTextColor(res.getColor(R.color.text_secondary));
				}
			}
		}
	}

	@Override
	public void setVisible(int id, boolean visible) {
		View view = activity.findViewById(id);
		if (view != null) {
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
			view.setEnabled(visible);
			view.setFocusable(visible);
		}
	}

	@Override
	public void refresh() {
	}

	@Override
	public void hideActionBar() {
		if(getActionBar() != null){
			getActionBar().setVisibility(View.GONE);
		}
	}
	
	@Override
	public void changeIcon(boolean isChina){
		ViewGroup actionBar = getActionBar();
        if (actionBar == null) {
            return;
		}
        Utils.printLogInfo("ACTIONBARCHANGE", "Action bar item :" + (actionBar.findViewById(android.R.id.home)));
        if (actionBar.findViewById(android.R.id.home) == null) {
            return;
		}
        
        if (!isChina) {
            ((ImageButton)actionBar.findViewById(android.R.id.home)).setImageDrawable(activity.getResources().getDrawable(R.drawable.appicon_notif));
        }
        else {
            ((ImageButton)actionBar.findViewById(android.R.id.home)).setImageDrawable(activity.getResources().getDrawable(R.drawable.appicon_notif));
        }
	}
}
