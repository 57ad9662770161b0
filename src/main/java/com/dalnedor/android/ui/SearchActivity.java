/*
 * Drives a two-panel search screen: a "what" area holding the category grid in rlContent, and a
 * collapsible "where" container, rlContentWhere, that swaps in fragments for city lists,
 * sub-category lists, destination search and hotel or flight forms. Picking a category sets
 * selectedCategory, and its deal type decides whether the where container is filled and expanded
 * or another activity starts at once. The fragments then call back with a city, airport, nearby
 * location or search form, and these callbacks build Intents for SearchDealActivity from that
 * category and place. The last chosen city is kept as JSON in default SharedPreferences under
 * "latestSelectedCity"; onFindDeals reads it back and goToTravealDeal clears it. Flight searches
 * run in a loader that fetches a meta-search key off the main thread and opens the resulting URL
 * after dismissing a progress dialog.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.Functions;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.android.ui.util.ProgressDialogFragment;
import com.dalnedor.model.AirportInfo;
import com.dalnedor.model.MetaSearchService;
import com.dalnedor.model.SearchCategory;
import com.dalnedor.model.SelectedCity;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.SearchCategoryUtils;
import com.dalnedor.util.TimeUtils;
import com.dalnedor.util.URLUtils;
import com.dalnedor.util.Utils;
import com.dalnedor.util.location.LocationUtil;

/**
 * Receives the callbacks of the fragments it hosts: category clicks, city, airport and nearby
 * picks, travel sub-category picks and hotel or flight submissions all arrive here and are routed
 * by selectedCategory.
 */
public class SearchActivity extends BaseActivity implements
		SearchCategoryFragment.OnDealClickListener,
		SearchBaseFragment.SelectCityInterface,
		CategoriesFragment.OnCategory,
        AirfareHotelSearchBaseFragment.Callback {

	/**
	 * Label and icon of the "what" row. doLazyLoad looks them up, preselectDefaultType sets the
	 * default, and handleUiChange updates them on each category click.
	 */
	TextView tvWhat;
	ImageView imgWhat;

	/**
	 * Height in pixels of the where container, captured on the first layout pass where it exceeds
	 * 100. expandWhere passes it as the target height, so it stays 0 until that layout has
	 * happened.
	 */
	private int heightWhere = 0;

	/**
	 * Last category picked from the grid, null until the first pick. Most callbacks test it and
	 * then branch on its deal type.
	 */
	SearchCategory selectedCategory;

	/**
	 * Last city passed to onCitySelected. The undated branch of onHotelSearch reads it, and
	 * getSelectedCity returns it.
	 */
	SelectedCity mSelectedCity;

	/**
	 * When true in an intent delivered to onNewIntent, replays a click on the current category if
	 * its constant matches key_category_class.
	 */
	public static final String KEY_FIND_MORE = "key_find_more";

	/**
	 * Set in onNewIntent and cleared in onResume, which also strips the find-more extras from the
	 * activity's intent.
	 */
	boolean showFindMore = false;

	/**
	 * Tag of the flight-search progress dialog. onHotelSearch shows it under this tag and
	 * onLoadFinished finds it by the same tag to dismiss it.
	 */
	private final String LOADING_DIALOG = "SearchActivity.LOADING_DIALOG";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initUi, because initUi finds all its views by id.
		setContentView(R.layout.activity_search);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
		}

		initUi();

		// Reports one screen view per creation, named from the current country code followed by
		// "/tab/search/".
		MyApp application = (MyApp) getApplication();
		Tracker tracker = application
				.getTracker(MyApp.TrackerName.APP_TRACKER);
		tracker.setScreenName(AnalyticsUtils.getCurrentCountryCode()
				+ "/tab/search/");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only an intent carrying KEY_FIND_MORE as true has any effect. A missing
		// key_category_class reads as 0.
		if (intent.getExtras() != null) {
			boolean extra_find_more = intent.getExtras().getBoolean(
					KEY_FIND_MORE, false);
			if (extra_find_more) {
				showFindMore = true;
				int category_class = intent
						.getExtras()
						.getInt("key_category_class", 0);
				intent
						.getExtras()
						.getInt("key_deal_type", 0);

				// Nothing is replayed before a category has been chosen. Otherwise the requested
				// class must equal the selected constant: 101 against a selected category with
				// constant 101 reopens its where panel, while 102 would not.
				if (selectedCategory != null) {
					if (selectedCategory.getCategoryConstant() == category_class) {
						onDealItemClick(selectedCategory);
					}
				}
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The Up button goes through onBackPressed, so it unwinds the where panel in the same
		// order as the back key. super still supplies the return value.
		case android.R.id.home:
			this.onBackPressed();
			break;

		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Fragment manager pops back stack when back is pressed
	 */
	@Override
	public void onBackPressed() {
		// The checks run in order. A destination search pops its named back-stack entry, which
		// puts back the fragment it replaced. Any other SearchBaseFragment in the container
		// collapses the panel. Only an empty container, or one holding some other fragment, lets
		// the activity handle back itself.
		Fragment frag = getSupportFragmentManager().findFragmentById(
				R.id.rlContentWhere);
		if (frag instanceof DestinationSearchFragment) {
			FragmentManager fm = getSupportFragmentManager();
			fm.popBackStack();
		} else if (frag instanceof SearchBaseFragment) {
			showSearch();
		} else {
			super.onBackPressed();
		}
	}

	public void initUi() {

		View llControlsHolder = findViewById(R.id.llControlsHolder);
		// A tap on the controls background dismisses the keyboard, resets both destination holders
		// to empty fields and collapses the where panel.
		llControlsHolder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				View view = getCurrentFocus();
				if (view != null) {
					InputMethodManager imm = (InputMethodManager) getSystemService(
							Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
				hideSelectCity();
				showSearch();
			}
		});

		final ViewGroup rlContentWhere = (ViewGroup) findViewById(R.id.rlContentWhere);

		// Ensure of visibility for the sake of calculation height of search
		// fragment
		rlContentWhere.setVisibility(View.VISIBLE);

		// Waits for a layout pass where the container is taller than 100 px. Smaller passes are
		// ignored, so the listener may run several times before it equalises the label widths,
		// unregisters itself and hides the container.
		rlContentWhere.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						heightWhere = rlContentWhere.getHeight(); // height is
																	// ready
						if (heightWhere > 100) {
							adjundLabels();
							// removeOnGlobalLayoutListener exists only from API 16; older releases
							// need the deprecated removeGlobalOnLayoutListener.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
								rlContentWhere.getViewTreeObserver()
										.removeOnGlobalLayoutListener(this);
							} else {
								rlContentWhere.getViewTreeObserver()
										.removeGlobalOnLayoutListener(this);
							}
							rlContentWhere.setVisibility(View.GONE);
						}
					}
				});

		// doLazyLoad must run first, because preselectDefaultType dereferences tvWhat and imgWhat.
		doLazyLoad();
		preselectDefaultType();
		// On the first run this adds the category grid. It also resets the where container, which
		// also puts the first holder back in single-destination mode.
		showSearch();

		initSearch();

	}

	/**
	 * Collapses where container
	 */
	public void showSearch() {
		showSearch(false);
	}
	
	/**
	 * Collapses where container
	 * @param hideAnimation hide animation
	 */
	public void showSearch(boolean hideAnimation) {

		FragmentManager fragmentManager = getSupportFragmentManager();

		// An existing grid, found by its tag, is reused with its grid re-enabled. Otherwise a new
		// grid is added to rlContent under that same tag, so later calls find it.
		if (fragmentManager.findFragmentByTag("searchcategoryfragment") != null) {
			((SearchCategoryFragment) fragmentManager
					.findFragmentByTag("searchcategoryfragment"))
					.setGridViewEnaled(true);
		} else {
			SearchCategoryFragment fragment = SearchCategoryFragment
					.newInstance();
			if (fragment != null) {
				fragmentManager
						.beginTransaction()
						.replace(R.id.rlContent, fragment,
								"searchcategoryfragment").commit();
			}
		}
		// With true the where fragment is removed and the container hidden at once. With false,
		// which showSearch() passes, the container collapses through Functions.collapseView and
		// the fragment is removed once it has shrunk.
		hideWhereContent(hideAnimation);
	}

	@Override
	public void onDealItemClick(SearchCategory category) {
		// The label is updated and the field set before routing, because the routes read
		// selectedCategory, for example goToTravealDeal inside showTravelDeals and the deal-type
		// check in showDestinationSearch.
		handleUiChange(category);
		selectedCategory = category;

		AnalyticsUtils.trackCategorySearch((MyApp) getApplication(),
				category.getName());

		// Deal type 1 shows popular cities, 2 shows travel sub-categories, 3 and 6 show the hotel
		// or flight form, 4 shows cities and 7 branches on the constant. Any other type changes
		// only the what row.
		switch (category.getDealType()) {
		case 1:
			showPopularCities();
			break;
		case 2:
			showTravelDeals(category, 0);
			break;
		case 3:
            /* intentional fall through */
		case 6:
			showAirfareHotelSearch(category, null);
			break;
		case 4:
			showCities();
			break;

		case 7:
			// TravealNow or Today
			if (category.getCategoryConstant() == 101) {
				showPopularCities();
			}
			if (category.getCategoryConstant() == 102) {
				gotoTop20();
			}
			break;
		}
	}

    /**
     * Shows travel deals on where window
     * @param category - selected category
     * @param type - type of UI. 0 - general, 1 - MLH, 2 - flights
     */
    private void showTravelDeals(SearchCategory category, int type) {
        // Same as the three-argument form with no caller bundle to merge.
        showTravelDeals(category, type, null);
    }


    /**
     * Shows travel deals on where window
     * @param category - selected category
     * @param type - type of UI. 0 - general, 1 - MLH, 2 - flights
     */
    private void showTravelDeals(SearchCategory category, int type, Bundle bundle){
        // There are three outcomes. More than one sub-category in the model gives
        // MultiCategoriesFragment with that list. Otherwise, if checkHasSubCategories says so,
        // CategoriesFragment gets the parent id, name and class. Failing both, the search starts
        // straight away.
        if (category.getSubCategoriesList() != null
                && category.getSubCategoriesList().size() > 1) {
            // Multiple sub categories exist

            Bundle b = new Bundle();

            Intent iCategories = new Intent();
            iCategories
                    .putExtra(
                            "com.dalnedor.android.ui.MultiCategoriesFragment.extra_data",
                            category.getSubCategoriesList());

            iCategories.putExtra(
                    "com.dalnedor.android.ui.AirfareHotelSearchBaseFragment.extra_type", type);

            // The caller's bundle is merged after the built extras, so any key they share takes
            // the caller's value.
            b.putAll(iCategories.getExtras());

            if (bundle != null) {
                b.putAll(bundle);
            }

            Fragment f = new MultiCategoriesFragment();
            f.setArguments(b);

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // Both sub-category fragments use the tag "travelDealstag" and replace the container
            // content without a back-stack entry.
            ft.replace(R.id.rlContentWhere, f, "travelDealstag");
            ft.commit();

            // Expanding and then disabling the grid is the same pairing every where fragment uses,
            // so the grid cannot be tapped while the panel is open.
            expandWhere();
            hideWhatContent();
        } else {
            // Check using SharedPreferences whether we want to show Sub
            // categories list
            if (checkHasSubCategories(category)) {

                Bundle b = new Bundle();

                Intent iCategories = new Intent();
                iCategories.putExtra("parent_id", category.getId());
                iCategories.putExtra("parent_name",
                        category.getName());
                iCategories.putExtra("parent_category_class",
                        category.getCategoryClass());
                iCategories.putExtra(
                        "com.dalnedor.android.ui.AirfareHotelSearchBaseFragment.extra_type", type);

                b.putAll(iCategories.getExtras());

                if (bundle != null) {
                    b.putAll(bundle);
                }

                Fragment f = new CategoriesFragment();
                f.setArguments(b);

                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.rlContentWhere, f, "travelDealstag");
                ft.commit();

                expandWhere();
                hideWhatContent();

            } else {
                // Go to search activity
                // We do not have subcategories
                goToTravealDeal(selectedCategory, -1, null, true);
            }
        }
    }

	/**
	 * Returns if we should show internal sub categories list for the category
	 * 
	 * @param category
	 * @return
	 */
	public boolean checkHasSubCategories(SearchCategory category) {
		// Reads a child count cached in default preferences under "nrChildCategs_" plus the id.
		// Only a count of exactly 1 suppresses the list, so a missing entry (read as 0) or any
		// larger count shows it. For example, id 12 with nrChildCategs_12 = 1 returns false.
		boolean result = false;

		int parentId = category.getId();
		// Ids of 0 or less always show the list without consulting preferences.
		if (parentId > 0) {

			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(MyApp.getContext());
			int nrChildCategs = prefs.getInt("nrChildCategs_" + parentId, 0);
			if (nrChildCategs == 1) {
				result = false;
			} else {
				result = true;
			}
		} else {
			// If category id is not defined we must show the sub categories
			result = true;
		}
		return result;
	}

	/**
	 * Goes to top others by popularity
	 */
	private void gotoTop20() {
		// Opens TravelDealsActivity with type -1 and the BACK action string; the where panel is
		// left as it is.
		Intent iTopToday = new Intent(this, TravelDealsActivity.class);
		iTopToday.setAction("app.activity.action.BACK");
		iTopToday.putExtra("type", -1);
		startActivity(iTopToday);
	}

	public void expandWhere() {
		// Animates to the height measured in initUi.
		Functions.expandView(
				(ViewGroup) this.findViewById(R.id.rlContentWhere), heightWhere);
	}

	public void collapseWhere() {
		Functions
				.collapseView((ViewGroup) this.findViewById(R.id.rlContentWhere));
	}

	public void showPopularCities() {
		// Replaces the where fragment without a back-stack entry, then expands the container and
		// disables the category grid.
		PopularCitiesFragment fragment = PopularCitiesFragment.newInstance();
		FragmentManager fragmentManager = getSupportFragmentManager();
		if (fragment != null) {
			fragmentManager.beginTransaction()
					.replace(R.id.rlContentWhere, fragment, "PopularCitiesFragment")
					.commit();
		}

		expandWhere();
		hideWhatContent();
	}

	public void showCities() {
		// Same steps as showPopularCities, but with the full city list under the "CitiesFragment"
		// tag.
		CitiesFragment fragment = CitiesFragment.newInstance();
		FragmentManager fragmentManager = getSupportFragmentManager();
		if (fragment != null) {
			fragmentManager.beginTransaction()
					.replace(R.id.rlContentWhere, fragment, "CitiesFragment")
					.commit();
		}

		expandWhere();
		hideWhatContent();
	}
	
	private void setQuery(String mQuery) {
		// Forwards the text only to a destination search fragment attached under its tag. With
		// none attached, the text is dropped.
		DestinationSearchFragment fragment = (DestinationSearchFragment) getSupportFragmentManager()
				.findFragmentByTag("destinationSearchFragment");

		if (fragment != null) {
			fragment.setQuery(mQuery);
		}
	}

	public void initSearch() {

		// Both holders get the same listeners, each bound to its own views. A holder that is
		// missing from the layout is skipped.
		final View llWhereControlsHolder = findViewById(R.id.llWhereControlsHolder);
		View llWhereControlsHolder2 = findViewById(R.id.llWhereControlsHolder2);

		if (llWhereControlsHolder != null) {
			initSearch(llWhereControlsHolder);
		}
		if (llWhereControlsHolder2 != null) {
			initSearch(llWhereControlsHolder2);
		}
	}

	/**
	 * Initializes controls for places search
	 */
	public void initSearch(final View view) {

		// Keeps the keyboard from opening by itself when the window gains focus; it appears only
		// when a field is touched.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		final Button clearDestination = (Button) view
				.findViewById(R.id.clear_destination_search);

		final EditText mFilterText = (EditText) view.findViewById(R.id.edtDestination);
		// A touch opens the destination search for this holder. Returning false lets the EditText
		// still handle the touch, so it takes focus and places the cursor.
		mFilterText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				showDestinationSearch(view.getId());
				return false;
			}
		});
		
		View ll_destination_placeholder = view.findViewById(R.id.ll_destination_placeholder);
		// The holder's id is stored as the placeholder's tag, so the shared click handler can tell
		// which holder was tapped.
		ll_destination_placeholder.setTag(view.getId());
		ll_destination_placeholder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int idView = (Integer) v.getTag();
				// Reopening the first holder's search also flips the second holder back to its
				// placeholder, but only if that holder already shows a name. The mirror branch
				// does the same for the second holder.
				if (R.id.llWhereControlsHolder == idView) {
					// Show llWhereControlsHolder;
					showHideDestinationSearch(findViewById(R.id.llWhereControlsHolder), true);
					
					TextView txtLocationNameSearch2 = (TextView)findViewById(R.id.llWhereControlsHolder2).findViewById(R.id.txtLocationNameSearch);
					if (!TextUtils.isEmpty(txtLocationNameSearch2.getText())){
						showHideDestinationSearch(findViewById(R.id.llWhereControlsHolder2), false);
					}
				}
				if (R.id.llWhereControlsHolder2 == idView) {
					// Show llWhereControlsHolder2;
					showHideDestinationSearch(findViewById(R.id.llWhereControlsHolder2), true);
					
					TextView txtLocationNameSearch1 = (TextView)findViewById(R.id.llWhereControlsHolder).findViewById(R.id.txtLocationNameSearch);
					if (!TextUtils.isEmpty(txtLocationNameSearch1.getText())){
						showHideDestinationSearch(findViewById(R.id.llWhereControlsHolder), false);
					}
				} 
				showDestinationSearch(view.getId());
			}
		});

		// Queries reach the fragment only at 3 or more characters. With 1 or 2 characters the
		// clear button shows but nothing is searched, and an empty field sends "" and hides the
		// button. Typing "Par" sends "Par"; deleting back to "Pa" sends nothing, so the fragment
		// keeps the "Par" query.
		mFilterText.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				String query = mFilterText.getText().toString();

				if (query.length() >= 3) {
					clearDestination.setVisibility(View.VISIBLE);
					setQuery(query);
				} else if (query.length() == 0) {
					setQuery("");
					clearDestination.setVisibility(View.GONE);
				} else if (query.length() > 0) {
					clearDestination.setVisibility(View.VISIBLE);
				}

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable arg0) {

			}
		});

		// Logs the tap to both analytics services before emptying the field. setText("") also
		// fires the watcher, which sends "" and hides the button, so setQuery runs twice.
		clearDestination.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyApp application = (MyApp) getApplication();
				Tracker tracker = application
						.getTracker(MyApp.TrackerName.APP_TRACKER);
				tracker.send(AnalyticsUtils.createEvent(
						"Destination_Search", "TAP", "Clear Search field",
						null));
				FlurryAgent.logEvent("Destination_Search - Clear Search field");
				mFilterText.setText("");
				setQuery("");
			}
		});
		// Starts hidden because the field starts empty.
		clearDestination.setVisibility(View.GONE);

	}

	/**
	 * Set the same size for labels
	 */
	public void adjundLabels() {

		// Called from the layout listener, once the labels have real widths. The widest of the
		// three wins: widths 80, 120 and 95 all become 120. The widths are written into the layout
		// params and take effect when the views are next laid out.
		TextView label_what = (TextView) findViewById(R.id.label_what);
		TextView label_where = (TextView) findViewById(R.id.label_where);
		TextView label_where2 = (TextView) findViewById(R.id.label_where2);

		int maxWidth = label_what.getWidth();
		if (maxWidth < label_where.getWidth()) {
			maxWidth = label_where.getWidth();
		}
		if (maxWidth < label_where2.getWidth()) {
			maxWidth = label_where2.getWidth();
		}

		label_what.getLayoutParams().width = maxWidth;
		label_where.getLayoutParams().width = maxWidth;
		label_where2.getLayoutParams().width = maxWidth;

	}

	public void showDestinationSearch(int idView) {
		// Opening one holder's search empties the other holder's field, which through its watcher
		// also sends an empty query.
		if (idView == R.id.llWhereControlsHolder) {
            View llWhereControlsHolder2 = findViewById(R.id.llWhereControlsHolder2);
			EditText field = (EditText) llWhereControlsHolder2
					.findViewById(R.id.edtDestination);
			field.setText("");
		}else if (idView == R.id.llWhereControlsHolder2) {
            View llWhereControlsHolder = findViewById(R.id.llWhereControlsHolder);
			EditText field = (EditText) llWhereControlsHolder
					.findViewById(R.id.edtDestination);
			field.setText("");
		}



        // Flights (type 6) need the second holder visible and the first holder relabelled for
        // departure.
        if (selectedCategory != null && selectedCategory.getDealType() == 6) {
            showAirfareUi(true);
        }

		FragmentManager fragmentManager = getSupportFragmentManager();
		// If a destination search fragment is already attached, nothing below runs. Switching
		// holders then keeps the existing fragment with the airfare type it was created with.
		if (fragmentManager
				.findFragmentByTag("destinationSearchFragment") == null) {

			Bundle bundle = new Bundle();
			if (selectedCategory != null) {
				bundle.putInt("extra_deal_type",
						selectedCategory.getDealType());
				// The airfare type is 2 when the search was opened from the second holder and 1
				// otherwise.
				bundle.putInt("extra_airfare_type",
						idView == R.id.llWhereControlsHolder2 ? 2
                                : 1);

			}

			DestinationSearchFragment fragment = DestinationSearchFragment
					.newInstance(bundle);

			if (fragment != null) {
				// The tapped holder is put back into edit mode with an empty field before the
				// fragment is shown.
				hideSelectCity(idView);
				fragmentManager
						.beginTransaction()
						.replace(R.id.rlContentWhere, fragment,
								"destinationSearchFragment")
						.addToBackStack(
								"com.dalnedor.android.ui.DestinationSearchFragment.popBackStack")
						.commit();
			}

			expandWhere();
			hideWhatContent();
		}
	}

    /**
     * Show UI for MLH or Flights
     * @param category
     * @param bundle
     */
	public void showAirfareHotelSearch(SearchCategory category, Bundle bundle){
        // Deal type 3 opens the hotel UI (type 1). Deal type 6 switches to two holders and opens
        // the flight UI (type 2). Any other type only disables the grid.
        if (category.getDealType() == 3) {
            showTravelDeals(category, 1, bundle);
        } else if (category.getDealType() == 6) {
            showAirfareUi(true);
            showTravelDeals(category, 2, bundle);
        }
        hideWhatContent();
    }

    /**
     * Shows or hides second place view
     * @param bool
     */
    public void showAirfareUi(boolean bool){
        // Swaps the first holder's hint and label between departure/from and destination/where,
        // and shows or hides the second holder. hideWhereContent calls it with false, so closing
        // the panel always returns to single-destination mode.
        View llWhereControlsHolder = findViewById(R.id.llWhereControlsHolder);
        EditText mDestination = (EditText) llWhereControlsHolder
                .findViewById(R.id.edtDestination);
        if (mDestination != null) {
            mDestination
                    .setHint(bool ? R.string.airfare_departure_airport : R.string.search_filter_destination);
        }

        TextView label_where = (TextView) llWhereControlsHolder.findViewById(R.id.label_where);
        if (label_where != null) {
            label_where.setText(bool ? R.string.airfare_from : R.string.where);
        }

        View llWhereControlsHolder2 = findViewById(R.id.llWhereControlsHolder2);
        if (llWhereControlsHolder2 != null) {
            llWhereControlsHolder2.setVisibility(bool ? View.VISIBLE : View.GONE);
        }
    }
	
	public void handleUiChange(com.dalnedor.model.SearchCategory category) {
		// The icon is picked by SearchCategoryUtils from the category constant, not from its id.
		tvWhat.setText(category.getName()); 
		imgWhat.setImageResource(SearchCategoryUtils
				.getImageDrawable(category.getCategoryConstant()));
	}

	public void doLazyLoad(){
		// Views are looked up only while the fields are null, so repeated calls keep the first
		// references.
		if (tvWhat == null) {
			tvWhat = (TextView) findViewById(R.id.txtDealTypeNameSearch);
		}
		if (imgWhat == null) {
			imgWhat = (ImageView) findViewById(R.id.imgDealTypeSearch);
		}
	}

	public void preselectDefaultType() {
		tvWhat.setText(getString(R.string.search_all_deals));
		imgWhat.setImageResource(R.drawable.ic_alldeals);
	}

	public void showSelectCity(SelectedCity mSelectedCity) {
		// Cities that are null or have no name are ignored. Both holders switch to their
		// placeholders, but only the first gets the name and the location icon.
		if (mSelectedCity != null
				&& !TextUtils.isEmpty(mSelectedCity.getCityName())) {
			showHideDestinationSearch(false);
			
			View view = findViewById(R.id.llWhereControlsHolder);
			if (view != null) {
				TextView txtLocationNameSearch = (TextView)view.findViewById(R.id.txtLocationNameSearch);
				if (txtLocationNameSearch != null) {
					txtLocationNameSearch.setText(mSelectedCity.getCityName());
				}
				View imgLocation = view.findViewById(R.id.imgLocation);
				if (imgLocation != null) {
					imgLocation.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	public void showSelectAirport(AirportInfo mAirportInfo, int key) {
		if (mAirportInfo != null
				&& !TextUtils.isEmpty(mAirportInfo.getDisplayName())) {
			// Only the holder for key 1 or 2 switches to its placeholder and shows the airport
			// name; any other key changes nothing. Unlike cities, airports hide the location icon.
			showHideDestinationSearch(false, key);
			
			View view = null;
			if (key == 1) {
				view = findViewById(R.id.llWhereControlsHolder);
			} else if (key == 2) {
				view = findViewById(R.id.llWhereControlsHolder2);
			}
			
			if (view != null) {
				TextView txtLocationNameSearch = (TextView)view.findViewById(R.id.txtLocationNameSearch);
				if (txtLocationNameSearch != null) {
					txtLocationNameSearch.setText(mAirportInfo.getDisplayName()); 
				}
				View imgLocation = view.findViewById(R.id.imgLocation);
				if (imgLocation != null) {
					imgLocation.setVisibility(View.GONE);
				}
			}
		}
	}

	public void hideSelectCity() {
		// Clears both holders back to empty, editable fields; a holder missing from the layout is
		// skipped.
		View llWhereControlsHolder = findViewById(R.id.llWhereControlsHolder);
		View llWhereControlsHolder2 = findViewById(R.id.llWhereControlsHolder2);
		
		if (llWhereControlsHolder != null) {
			hideSelectCity(llWhereControlsHolder);
		}
		
		if (llWhereControlsHolder2 != null) {
			hideSelectCity(llWhereControlsHolder2); 
		}
		
		
	}
	
	public void hideSelectCity(int idView) {
		hideSelectCity(findViewById(idView));
	}
	
	public void hideSelectCity(View view) {
		if (view != null) {
			// setText("") fires the field's watcher, which sends an empty query to any attached
			// destination search fragment.
			EditText mEditText = (EditText)view.findViewById(R.id.edtDestination);
			if (mEditText != null) {
				mEditText.setText("");
			}
			
			showHideDestinationSearch(view, true);
			
			TextView txtLocationNameSearch = (TextView)view.findViewById(R.id.txtLocationNameSearch);
			if (txtLocationNameSearch != null) {
				txtLocationNameSearch.setText(null); 
			}
		}
	}

	public void showHideDestinationSearch(boolean show) {
		// A null key means both holders.
		showHideDestinationSearch(show, null);
	}
	
	public void showHideDestinationSearch(boolean show, Integer key) {
		View llWhereControlsHolder = null;
		View llWhereControlsHolder2 = null;
		// A key of 1 selects the first holder and 2 the second; any other value leaves both null,
		// so nothing changes.
		if (key == null) {
			llWhereControlsHolder = findViewById(R.id.llWhereControlsHolder);
			llWhereControlsHolder2 = findViewById(R.id.llWhereControlsHolder2);
		} else {
			if (key == 1) {
				llWhereControlsHolder = findViewById(R.id.llWhereControlsHolder);
			} else if (key == 2) {
				llWhereControlsHolder2 = findViewById(R.id.llWhereControlsHolder2);
			}
		}
		
		if (llWhereControlsHolder != null) {
			showHideDestinationSearch(llWhereControlsHolder, show);
		}
		
		if (llWhereControlsHolder2 != null) {
			showHideDestinationSearch(llWhereControlsHolder2, show);
		}
		
	}
	
	public void showHideDestinationSearch(View view, boolean show) {
		// The search row and the placeholder are always toggled as a pair, so exactly one of them
		// is visible. The view must be non-null and contain both ids.
		if (show) {
			view.findViewById(R.id.ll_destination_search).setVisibility(
					View.VISIBLE);
			view.findViewById(R.id.ll_destination_placeholder).setVisibility(View.GONE);
		} else {
			view.findViewById(R.id.ll_destination_search).setVisibility(
					View.GONE);
			view.findViewById(R.id.ll_destination_placeholder).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCitySelected(SelectedCity mSelectedCity) {
		// The city is stored and displayed before routing. With no category selected, nothing else
		// happens.
		this.mSelectedCity = mSelectedCity;
		showSelectCity(mSelectedCity);
		if (selectedCategory != null) {
			// For hotels (type 3), popping the destination search puts the hotel form back in the
			// container. That form gets the city directly if it can be found; otherwise a new form
			// is built with the city in its arguments.
			if (selectedCategory.getDealType() == 3) {
				// pop back stack
				getSupportFragmentManager()
						.popBackStack(
								"com.dalnedor.android.ui.DestinationSearchFragment.popBackStack",
								FragmentManager.POP_BACK_STACK_INCLUSIVE);

                // Find fragment for callback
                AirfareHotelSearchBaseFragment fragment = null;
                // Checks the container first, then scans every attached fragment for the first
                // form of that type.
                Fragment frag = getSupportFragmentManager().findFragmentById(R.id.rlContentWhere);
                if (frag instanceof AirfareHotelSearchBaseFragment){
                    fragment = (AirfareHotelSearchBaseFragment)frag;
                } else {
                    for (Fragment frag2 : getSupportFragmentManager().getFragments()) {
                        if (frag2 instanceof AirfareHotelSearchBaseFragment) {
                            fragment = (AirfareHotelSearchBaseFragment) frag2;
                            break;
                        }
                    }
                }

                if (fragment != null){
                    fragment.onCitySelected(mSelectedCity);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("com.dalnedor.android.ui.AirfareHotelSearchBaseFragment.extra_selected_city", mSelectedCity);
                    showAirfareHotelSearch(selectedCategory, bundle);
                }
			} else {

				// For other deal types a null city stops here, so no search starts.
				if (mSelectedCity == null) {
					return;
				}

				if (selectedCategory == null) {
					return;
				}

				Intent searchDeal = new Intent(this, SearchDealActivity.class);
				searchDeal.putExtra("key_category",
						selectedCategory.getName());
				searchDeal.putExtra(
						"key_category_image",
						selectedCategory.getCategoryConstant());
				searchDeal.putExtra("key_city_bundle",
						mSelectedCity);

				// Category class 71 is sent as class 3; every other category sends its constant.
				if (selectedCategory.getCategoryClass() == 71) {
					searchDeal.putExtra(
							"key_category_class", 3);
				} else {
					searchDeal.putExtra(
							"key_category_class",
							selectedCategory.getCategoryConstant());
				}

				// Deal type 5 is sent for a city id below 1, such as the nearby pseudo-city with
				// id -1. Otherwise 1 is sent for a city from the popular list and 4 for any other
				// city.
				if (mSelectedCity.getCityId() < 1) {
					searchDeal.putExtra(
							"key_deal_type",
							5);
				} else {

					if (mSelectedCity.isPopularList()) {
						searchDeal.putExtra(
								"key_deal_type",
								1);
					} else {
						searchDeal.putExtra(
								"key_deal_type",
								4);
					}

				}

				searchDeal.putExtra("key_user_entered",
						mSelectedCity.isUserEntered());

				// Saves the city as JSON so onFindDeals can replay it later; apply writes the
				// preference asynchronously.
				Gson gson = new GsonBuilder().create();
				SharedPreferences prefs = PreferenceManager
						.getDefaultSharedPreferences(MyApp.getContext());
				SharedPreferences.Editor mEditor = prefs.edit();

				String jsonSelectedCity = gson.toJson(mSelectedCity);

				mEditor.putString("latestSelectedCity",
								jsonSelectedCity);

				mEditor.apply();

				// Started with searchCode, so onActivityResult can reset the panel when the search
				// returns.
				startActivityForResult(searchDeal, searchCode);

			}
		}

	}

    @Override
    public void onAirportSelected(AirportInfo mAirportInfo, int key) {
        // The airport is always displayed. Only flights (type 6) pop the destination search and
        // hand the airport and its holder key to the flight form, or build a new form carrying the
        // airport if none is attached.
        showSelectAirport(mAirportInfo, key);
        if (selectedCategory != null && selectedCategory.getDealType() == 6) {
            getSupportFragmentManager()
                    .popBackStack(
                            "com.dalnedor.android.ui.DestinationSearchFragment.popBackStack",
                            FragmentManager.POP_BACK_STACK_INCLUSIVE);

            // Find fragment for callback
            AirfareHotelSearchBaseFragment fragment = null;
            Fragment frag = getSupportFragmentManager().findFragmentById(R.id.rlContentWhere);
            if (frag instanceof AirfareHotelSearchBaseFragment){
                fragment = (AirfareHotelSearchBaseFragment)frag;
            } else {
                for (Fragment frag2 : getSupportFragmentManager().getFragments()) {
                    if (frag2 instanceof AirfareHotelSearchBaseFragment) {
                        fragment = (AirfareHotelSearchBaseFragment) frag2;
                        break;
                    }
                }
            }

            if (fragment != null){
                fragment.onAirpotSelected(mAirportInfo, key);
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.dalnedor.android.ui.AirfareHotelSearchBaseFragment.extra_airport", mAirportInfo);
                showAirfareHotelSearch(selectedCategory, bundle);
            }
        }
    }

	@Override
	public void onNearbySelected() {

		// Does nothing until LoaderUtils.hasFoundLocation has been set.
		if (LoaderUtils.hasFoundLocation) {
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(MyApp.getContext());

			String location_lat = null;
			String location_lng = null;

			Location location = LocationUtil.getLastLocation();

			// A fix at exactly 0,0 counts as missing. The fallback is the coordinates stored as
			// strings in preferences, and failing those, LoaderUtils' last known values.
			if (location != null
					&& (location.getLatitude() != 0 || location.getLongitude() != 0)) {
				location_lat = String.valueOf(location.getLatitude());
				location_lng = String.valueOf(location.getLongitude());
			} else {
				location_lat = prefs.getString(
						"locationBackgroundLat",
						String.valueOf(LoaderUtils.lastLocationLat));
				location_lng = prefs.getString(
						"locationBackgroundLng",
						String.valueOf(LoaderUtils.lastLocationLng));
			}

			// Both coordinate strings must be non-empty and not both zero before a search runs.
			if (!TextUtils.isEmpty(location_lat)
					&& !TextUtils.isEmpty(location_lng)
					&& (Double.parseDouble(location_lat) != 0 || Double
							.parseDouble(location_lng) != 0)) {
				// Builds a pseudo-city with id -1, named by the nearby string, and routes it
				// through onCitySelected like a picked city. Its id therefore produces deal type
				// 5.
				onCitySelected(new SelectedCity(-1, getResources().getString(
						R.string.change_location_nearby), location_lat,
						location_lng, true, true));
			}
		}

	}

	@Override
	public void onFindDeals() {

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(MyApp.getContext());

		SelectedCity selectedCity = null;

		// Replays the last city saved by onCitySelected.
		String jsonSelectedCity = prefs.getString(
				"latestSelectedCity",
				"");

		// An empty string means no city was saved, or goToTravealDeal cleared it, so the user is
		// asked for a destination.
		if (TextUtils.isEmpty(jsonSelectedCity)) {
			Toast.makeText(this, R.string.search_enter_destination,
					Toast.LENGTH_LONG).show();
		} else {
			Gson gson = new GsonBuilder().create();
			selectedCity = gson.fromJson(jsonSelectedCity, SelectedCity.class);

			// A city that parses to null, a missing category or category constant 101 all lead to
			// the same prompt.
			if (selectedCity == null
					|| selectedCategory == null
					|| selectedCategory.getCategoryConstant() == 101) {
				Toast.makeText(this, R.string.search_enter_destination,
						Toast.LENGTH_LONG).show();
			} else {
				// A saved nearby city (id -1) re-reads the current location through
				// onNearbySelected, except for travel deals (type 2), which prompt instead. Any
				// other city is replayed through onCitySelected.
				if (selectedCity.getCityId() == -1) {

					if (selectedCategory.getDealType() != 2) {
						onNearbySelected();
					} else {
						Toast.makeText(this, R.string.search_enter_destination,
								Toast.LENGTH_LONG).show();
					}

				} else {
					onCitySelected(selectedCity);
				}
			}

		}

	}

	@Override
	public void onTravelDealSelected(int categoryId, String categoryName) {
		// Uses the stored category, with the sub-category's id and name chosen in the list
		// fragment.
		goToTravealDeal(selectedCategory, categoryId, categoryName, false);
	}

	public void goToTravealDeal(SearchCategory selectedCategory, int categoryId,
			String categoryName, boolean hideFooterButton) {

		// The parameter shadows the field of the same name. With a null category nothing happens.
		if (selectedCategory != null) {

			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(MyApp.getContext());
			SharedPreferences.Editor mEditor = prefs.edit();
			// Clears the saved city, so a later onFindDeals prompts for a destination instead of
			// replaying an older city search.
			mEditor.putString("latestSelectedCity", "");
			mEditor.apply();

			Intent searchDeal = new Intent(this, SearchDealActivity.class);
			searchDeal.putExtra("key_category",
					selectedCategory.getName());
			searchDeal.putExtra("key_category_image",
					selectedCategory.getCategoryConstant());
			searchDeal.putExtra(
					"key_category_class",
					selectedCategory.getCategoryConstant());
			// Travel-deal searches always send deal type 2.
			searchDeal.putExtra("key_deal_type",
					2);
			// A categoryId of 0 or less, such as the -1 from showTravelDeals, falls back to the
			// category's own id.
			searchDeal.putExtra(
					"key_travel_category_id",
					categoryId <= 0 ? selectedCategory.getId() : categoryId);
			searchDeal.putExtra(
					"key_travel_category_name",
					categoryName);
			searchDeal.putExtra("key_user_entered", false);
			// key_has_subcategory is sent as false only when the caller asked to hide the footer
			// button, that is, when there was no sub-category list to return to.
			if (hideFooterButton) {
				searchDeal.putExtra(
						"key_has_subcategory", false);
			}
			startActivityForResult(searchDeal, searchCode);
		}
	}

	public void hideWhatContent() {
		// Disables the grid while the where panel is open; showSearch re-enables it.
		SearchCategoryFragment fragment = (SearchCategoryFragment) getSupportFragmentManager()
				.findFragmentById(R.id.rlContent);
		if (fragment != null) {
			fragment.setGridViewEnaled(false);
		}
	}

	public void hideWhereContent() {
		// Defaults to removing the fragment immediately, without the collapse.
		hideWhereContent(true);
	}

	public void hideWhereContent(Boolean hideAnimation) {
		// Returns to single-destination mode and pops any destination search entry; if none is on
		// the back stack, the pop does nothing.
		showAirfareUi(false);
		FragmentManager fragmentManager = getSupportFragmentManager();

		// Pop destination search fragment back stack
		fragmentManager.popBackStack(
				"com.dalnedor.android.ui.DestinationSearchFragment.popBackStack",
				FragmentManager.POP_BACK_STACK_INCLUSIVE);

		// Hide container
		Fragment fragment = fragmentManager.findFragmentById(R.id.rlContentWhere);
		if (fragment != null) {
			// True removes the fragment and hides the container at once. False collapses the
			// container and leaves removal to removeWhereFragment.
			if (hideAnimation) {
				fragmentManager.beginTransaction().remove(fragment).commit();
				ViewGroup view = (ViewGroup) findViewById(R.id.rlContentWhere);
				view.setVisibility(View.GONE);
			} else {
				collapseWhere();
				removeWhereFragment();
			}
		}
	}

	// Request code used when starting SearchDealActivity
	int searchCode = 2020;

    private void removeWhereFragment() {

        // Remove the fragment once the collapsed container is small enough
        final ViewGroup rlContentWhere = (ViewGroup) findViewById(R.id.rlContentWhere);

        // Watches layout passes while the container collapses. Once its height falls below 50 dp,
        // converted to pixels, it removes the where fragment and unregisters; until then it stays
        // registered.
        rlContentWhere.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // This local shadows the field, so the expand height measured in initUi is
                        // kept for the next expandWhere.
                        int heightWhere = rlContentWhere.getHeight();

                        if (heightWhere < Utils.convertDpToPixel(50)) {
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            Fragment fragment = fragmentManager
                                    .findFragmentById(R.id.rlContentWhere);
                            if (fragment != null) {
                                fragmentManager.beginTransaction().remove(fragment)
                                        .commit();
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                rlContentWhere.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                            } else {
                                rlContentWhere.getViewTreeObserver()
                                        .removeGlobalOnLayoutListener(this);
                            }
                        }
                    }
                });
    }

	@Override
	public void onHotelSearch(Bundle mlhSearchData, boolean isDate) {
		// The dated form is handled here. Hotels (type 3) start SearchDealActivity with deal type
		// 3 and the form's bundle, then collapse the panel. Flights (type 6) show a progress
		// dialog and run the flight loader with the same bundle.
		if (isDate) {
			if (selectedCategory.getDealType() == 3) {
				Intent searchDeal = new Intent(this, SearchDealActivity.class);
				searchDeal.putExtra("key_category",
						selectedCategory.getName());
				searchDeal.putExtra(
						"key_category_image",
						selectedCategory.getCategoryConstant());
				searchDeal.putExtra(
						"key_category_class",
						selectedCategory.getCategoryConstant());
				searchDeal.putExtra("key_deal_type",
						3);
				searchDeal
						.putExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData",
								mlhSearchData);
				startActivityForResult(searchDeal, searchCode);

				showSearch();
			} else if (selectedCategory.getDealType() == 6) {

                ProgressDialogFragment fragment = ProgressDialogFragment.newInstance(null,
                        getResources().getString(R.string.airfare_search_flights));
                fragment.show(getSupportFragmentManager(),
                        LOADING_DIALOG);

                LoaderManager lm = getSupportLoaderManager();
                // restartLoader drops any running flight load with this id and starts a new one
                // with this bundle. Results arrive through loaderCallbacks.
                lm.restartLoader(LoaderIds.ASYNC_AIRFARE, mlhSearchData, loaderCallbacks);

			}
		} else {
			// Without dates, a null city or category stops here. Otherwise this builds the same
			// city intent as onCitySelected, but without the class-71 mapping and without saving
			// latestSelectedCity.
			if (mSelectedCity == null) {
				return;
			}

			if (selectedCategory == null) {
				return;
			}

			Intent searchDeal = new Intent(this, SearchDealActivity.class);
			searchDeal.putExtra("key_category",
					selectedCategory.getName());
			searchDeal.putExtra("key_category_image",
					selectedCategory.getCategoryConstant());
			searchDeal.putExtra("key_city_bundle",
					mSelectedCity);
			searchDeal.putExtra("key_category_class",
					selectedCategory.getCategoryConstant());
			if (mSelectedCity.getCityId() < 1) {
				searchDeal.putExtra("key_deal_type",
						5);
			} else {

				if (mSelectedCity.isPopularList()) {
					searchDeal
							.putExtra("key_deal_type",
									1);
				} else {
					searchDeal.putExtra(
							"key_deal_type",
							4);
				}

			}

			searchDeal.putExtra("key_user_entered",
					mSelectedCity.isUserEntered());

			startActivityForResult(searchDeal, searchCode);

			showSearch();

		}
	}

	public SelectedCity getSelectedCity(){
		return mSelectedCity;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A search that returns without RESULT_OK resets the screen in most cases. US flight
		// searches keep the whole form. Hotel searches clear both holders but leave the panel
		// open. Everything else clears the holders and closes the panel at once.
		if (requestCode == searchCode) {
			if (resultCode != Activity.RESULT_OK) {
				if ((!CountryUtils.isUs()
                        || selectedCategory == null
						|| selectedCategory.getDealType() != 6)) {	// not flights
					hideSelectCity();
					if (selectedCategory == null || selectedCategory.getDealType() != 3) {		// not MLH
						showSearch(true);
					}
				}
			}
		}

        // Request 1005 is handled whatever the result code. A calendar request is handled only on
        // RESULT_OK.
        if (requestCode == 1005 ||
                (requestCode == CalendarActivity.REQUEST_CODE_CALENDAR_ACTIVITY &&
                        resultCode == Activity.RESULT_OK)){
            if (data != null) {
                Bundle mlhSearchData = data.getExtras().getBundle(
                        "com.dalnedor.android.ui.MLHListFragment.mlhSearchData");
                AirfareHotelSearchBaseFragment frag = (AirfareHotelSearchBaseFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.rlContentWhere);

                // The form in the container is updated from the returned bundle; the second
                // argument is true only for the calendar result.
                if (frag != null) {
                    if (requestCode == CalendarActivity.REQUEST_CODE_CALENDAR_ACTIVITY) {
                        frag.updateUi(mlhSearchData, true);
                    } else {
                        frag.updateUi(mlhSearchData, false);
                    }
                }
            }
        }
	}

	/**
	 * loader callback to handle load of flights
	 */
	private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

		@Override
		public Loader<LoaderPayload> onCreateLoader(final int id,
				final Bundle data) {
			// Only ASYNC_AIRFARE gets a loader; any other id returns null.
			Loader<LoaderPayload> loader = null;

            switch (id) {
                case LoaderIds.ASYNC_AIRFARE:
                    loader = new AsyncLoader<LoaderPayload>(
                            SearchActivity.this) {

                        @Override
                        public LoaderPayload loadInBackground() {

                            LoaderPayload result = null;

                                SharedPreferences prefs = PreferenceManager
                                        .getDefaultSharedPreferences(MyApp.getContext());
                                // The country id comes from preferences and defaults to 1.
                                int countryId = prefs.getInt(
                                        "country", 1);

                                Bundle mlhSearchData = data;

                                // A missing departure or arrival airport leaves its code and city
                                // as empty strings.
                                AirportInfo depart = mlhSearchData
                                        .getParcelable("com.dalnedor.android.ui.AirfareHotelSearchBaseFragment.extra_depart_airport");
                                AirportInfo arrive = mlhSearchData
                                        .getParcelable("com.dalnedor.android.ui.AirfareHotelSearchBaseFragment.extra_arrive_airport");

                                String departAirportCode = "";
                                String arriveAirportCode = "";

                                String departCity = "";
                                String arriveCity = "";

                                if (depart != null){
                                    departAirportCode = depart.getAirportCode();
                                    departCity = depart.getCity();
                                }

                                if (arrive != null){
                                    arriveAirportCode = arrive.getAirportCode();
                                    arriveCity = arrive.getCity();
                                }

                                // getLong returns 0 when a date is absent; both dates are
                                // formatted as MM/dd/yyyy for the service call and for the URL.
                                Long checkIn = mlhSearchData
                                        .getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate");
                                Long checkOut = mlhSearchData
                                        .getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate");

                                String tripType = mlhSearchData.getString(
                                        "com.dalnedor.android.ui.AirfareHotelSearchBaseFragment.extra_trip_type");

                                ServiceManager srvManager = ServiceManager.getInstance();
                                try {
                                    String url = null;
                                    final MetaSearchService metaSearchService = srvManager
                                            .getMetaSearchServices(countryId,
                                                    departAirportCode, arriveAirportCode,
                                                    TimeUtils.getFormattedDate(checkIn,
                                                            "MM/dd/yyyy"),
                                                    TimeUtils.getFormattedDate(checkOut,
                                                            "MM/dd/yyyy"),
                                                    tripType, mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults"));

                                    // A URL is built only when the response carries a non-empty
                                    // search key. Otherwise the payload is OK with a null URL, and
                                    // onLoadFinished opens nothing.
                                    if (metaSearchService != null && !TextUtils.isEmpty(metaSearchService.getSearchKey())){
                                        url = ServiceManager.getFlightSearchUrl(
                                                        CountryUtils.getCountryCode(countryId),
                                                        metaSearchService.getSearchKey(),
                                                        departAirportCode, arriveAirportCode,
                                                        TimeUtils.getFormattedDate(checkIn,
                                                                "MM/dd/yyyy"),
                                                        TimeUtils.getFormattedDate(checkOut,
                                                                "MM/dd/yyyy"),
                                                        tripType, mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults"),
                                                        departCity, arriveCity);

                                        AnalyticsUtils.trackFlyResults((MyApp) SearchActivity.this.getApplication(),
                                                departCity, arriveCity);
                                    }

                                    // The tap event is sent whether or not a URL was built.
                                    AnalyticsUtils.trackSendEvent((MyApp) SearchActivity.this.getApplication(),
                                            "/HomeVC","TAP","/Search Flights", null);

                                    result = new LoaderPayload(LoaderPayload.STATUS_OK, url);
                                } catch (ConnectionException e) {
                                    e.printStackTrace();
                                    // A connection failure gives an error payload carrying -100
                                    // when its status code is 150 and 0 otherwise. A maintenance
                                    // failure gives a maintenance payload carrying 1. Any other
                                    // exception is not caught here.
                                    result = new LoaderPayload(LoaderPayload.STATUS_ERROR,
                                            e.getStatusCode() == 150 ? -100 : 0);
                                } catch (MaintenanceException e) {
                                    e.printStackTrace();
                                    result = new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
                                }

                            return result;
                        }
                    };
                    break;
                default:
                    break;
            }

            return loader;
        }

        @Override
        public void onLoadFinished(Loader<LoaderPayload> loader,
                                   LoaderPayload data) {

            switch (loader.getId()) {
                case LoaderIds.ASYNC_AIRFARE:
                    // dismissAllowingStateLoss avoids an IllegalStateException when the result
                    // arrives after the activity has saved its state.
                    DialogFragment fd = (DialogFragment) getSupportFragmentManager()
                            .findFragmentByTag(LOADING_DIALOG);
                    if (fd != null) {
                        fd.dismissAllowingStateLoss();
                    }

                    // Only an OK payload with a non-empty URL opens anything. Error and
                    // maintenance payloads only dismiss the dialog.
                    if (data.getStatus() == LoaderPayload.STATUS_OK) {
                        String url = (String)data.getData();

                        if (!TextUtils.isEmpty(url)){
                            URLUtils.openUrl(SearchActivity.this, url);
                        }

                    }
                    break;
                default:
                    break;
            }

        }

        // The loader's result is not kept anywhere, so there is nothing to release on reset.
        @Override
        public void onLoaderReset(Loader<LoaderPayload> loader) {
        }
    };


	@Override
	protected void onResume() {
		super.onResume();

		// Clears the flag and removes the three find-more extras from the intent returned by
		// getIntent().
		if (showFindMore) {
			showFindMore = false;
			getIntent().removeExtra(
					"key_category_class");
			getIntent().removeExtra("key_deal_type");
			getIntent().removeExtra(KEY_FIND_MORE);
		}
	}
	
}
