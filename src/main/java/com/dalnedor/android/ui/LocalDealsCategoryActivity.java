/*
 * Lets the user choose deal categories in a multi-choice list whose checked state lives in the
 * flag array from CategoryUtil.getCategoryFlagStatus(), where index 0 is the "all categories" row.
 * Row taps toggle flags and keep index 0 in step with the others. The apply button saves and
 * finishes only when CategoryUtil.checkIfNoCategoriesSelected() returns true, otherwise it shows a
 * toast. onStart and onStop open and close a Flurry session around each visit and send a screen
 * view.
 */
package com.dalnedor.android.ui;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AltButton;
import com.dalnedor.android.ui.util.LocalDealCategoriesAdapter;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.CategoryUtil;
import com.dalnedor.util.Utils;

public class LocalDealsCategoryActivity extends BaseActivity {

	ListView listview;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.local_deals_category_apply);
		initUI();
	}

	private void initUI() {
		listview = (ListView) findViewById(R.id.lv_ld_list);
		final LocalDealCategoriesAdapter adapter = new LocalDealCategoriesAdapter(this, CategoryUtil.getCategoriesForDisplay());


		listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listview.setAdapter(adapter);
		int white = getResources().getColor(android.R.color.white);
		listview.setCacheColorHint(white);
		listview.setBackgroundColor(white);
		listview.setSelector(R.drawable.list_selector_holo_dark);
		listview.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider)));
		listview.setDividerHeight(1);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The flag is read before any change, so it holds the row's state from before this
				// tap.
				Boolean flag = CategoryUtil.getCategoryFlagStatus()[position];
				// Position 0 is the "all categories" entry
				if(position == 0)
				{
					if(flag){
						CategoryUtil.changeIfAllCategories(false);
					}else
						CategoryUtil.changeIfAllCategories(true);
				}else{
					// Unchecking one category also clears row 0, since not every category is
					// checked any more; for example, with all rows checked, tapping row 3 sets
					// flags 3 and 0 to false.
					if(flag)
					{
						if(CategoryUtil.getCategoryFlagStatus()[0])
							CategoryUtil.getCategoryFlagStatus()[0] = false;
						CategoryUtil.getCategoryFlagStatus()[position] = false;
					}
					else
					{
						// After checking a row, row 0 is set only when
						// checkIfAllCategoriesAreSelected() now reports that every category is
						// checked.
						CategoryUtil.getCategoryFlagStatus()[position] = true;
						if(!CategoryUtil.getCategoryFlagStatus()[0])
							if(CategoryUtil.checkIfAllCategoriesAreSelected()){
								CategoryUtil.getCategoryFlagStatus()[0] = true;
							}
					}
				}
				// The adapter draws from the shared flags, so it must be refreshed after each
				// change.
				adapter.notifyDataSetChanged();
			}
		});

		AltButton button = (AltButton)findViewById(R.id.btn_apply);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When the check returns false, the choices are not saved and the screen stays
				// open.
				if(!CategoryUtil.checkIfNoCategoriesSelected()){
					Toast.makeText(getApplicationContext(), getString(R.string.select_category), Toast.LENGTH_LONG).show();
				}else{
					CategoryUtil.saveChangesOnApply();
					SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
					SharedPreferences.Editor editor = pref.edit();			
					// Writes a marker key whose value is its own name; apply() saves it in the
					// background.
					editor.putString("filtercategories", "filtercategories");
					editor.apply();
					MyApp application = (MyApp) getApplication();
					Tracker easyTracker = application.getTracker(MyApp.TrackerName.APP_TRACKER);
					easyTracker.send(AnalyticsUtils.createEvent("Local Deal Filter Category", "TAP", "LD Filter Apply", null));
					FlurryAgent.logEvent("Local Deal Filter Category - LD Filter Apply");
					// RESULT_OK tells the launching screen that the filter changed.
					setResult(RESULT_OK);
					finish();
				}
			}
		});

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Start session for Flurry
		FlurryAgent.setContinueSessionMillis(20000L);
		FlurryAgent.onStartSession(this, Utils.FLURRY_ANALYTICS);
		FlurryAgent.onPageView();

		MyApp app = (MyApp) getApplication();
		Tracker v3EasyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
		// The screen name is prefixed with the current country code.
		v3EasyTracker.setScreenName(AnalyticsUtils.getCurrentCountryCode() + " /localDealsCategory");
		v3EasyTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
