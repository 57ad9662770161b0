/*
 * Shows a multiple-choice list of destination deal categories and, on apply, commits the choices
 * and reports analytics. Each row tap edits the flag array returned by
 * DestinationCategoryUtil.getCategoryFlagStatus in place, with index 0 acting as an "All" entry
 * kept in step with the rest, then refreshes the adapter. The apply button commits the flags,
 * writes a preference marker, logs events to Google Analytics, Flurry and Facebook, and finishes
 * with RESULT_OK. onStart and onStop bracket a Flurry session and send a screen view.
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
import com.dalnedor.android.ui.util.DestinationDealCategoriesAdapter;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.DestinationCategoryUtil;
import com.dalnedor.util.FaceBookUtils;
import com.dalnedor.util.Utils;

public class DestinationDealsCategoryActivity extends BaseActivity
{
  ListView listview;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.local_deals_category_apply);
    initUI();

  }

  private void initUI()
  {
    listview = (ListView) findViewById(R.id.lv_ld_list);
    final DestinationDealCategoriesAdapter adapter = new DestinationDealCategoriesAdapter(this,
        DestinationCategoryUtil.getCategoriesForDisplay());
    listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    listview.setAdapter(adapter);
    final int white = getResources().getColor(android.R.color.white);
    listview.setCacheColorHint(white);
    listview.setBackgroundColor(white);
    listview.setSelector(R.drawable.list_selector_holo_dark);
    listview.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider)));
    listview.setDividerHeight(1);

    listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        // The row's state before this tap, read from the same array the branches below change in
        // place.
        Boolean flag = DestinationCategoryUtil.getCategoryFlagStatus()[position];

        // Check condition for All category on for All else on for others
        if (position == 0)
        {
          // All Category
          if (flag)
          {
            // Tapping All flips it: when it was on, everything is turned off through the util,
            // otherwise everything is turned on.
            DestinationCategoryUtil.changeIfAllCategories(false);
          }
          else
          {
            DestinationCategoryUtil.changeIfAllCategories(true);

          }
        }
        else
        {
          if (flag)
          {
            // Turn Off current position
            if (DestinationCategoryUtil.getCategoryFlagStatus()[0])
            {
              // Check and turn from All category if it is on
              DestinationCategoryUtil.getCategoryFlagStatus()[0] = false;
            }
            DestinationCategoryUtil.getCategoryFlagStatus()[position] = false;

          }
          else
          {
            // Turn On current position
            DestinationCategoryUtil.getCategoryFlagStatus()[position] = true;

            // Check if All can be turned on
            if ((!DestinationCategoryUtil.getCategoryFlagStatus()[0]) && (DestinationCategoryUtil.checkIfAllCategoriesAreSelected()))
            {
              DestinationCategoryUtil.getCategoryFlagStatus()[0] = true;
            }

          }
        }

        // The flags changed outside the adapter, so without this the rows keep showing their old
        // checked state.
        adapter.notifyDataSetChanged();
      }
    });

    AltButton button = (AltButton) findViewById(R.id.btn_apply);
    button.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        // When this check returns false a toast is shown and the screen stays open; the commit
        // happens only when it returns true.
        if (!DestinationCategoryUtil.checkIfNoCategoriesSelected())
        {
          Toast.makeText(getApplicationContext(), getString(R.string.select_category), Toast.LENGTH_LONG).show();
        }
        else
        {
          // Commits the edited flags before the selection is read for the Facebook log below.
          DestinationCategoryUtil.saveChangesOnApply();

          SharedPreferences prefs = PreferenceManager
              .getDefaultSharedPreferences(MyApp.getContext());
          SharedPreferences.Editor editor = prefs.edit();
          // Key and value are the same string; it is stored only once editor.apply() runs after
          // the analytics calls.
          editor.putString("destinationfiltercategories",
              "destinationfiltercategories");
          MyApp app = (MyApp) getApplication();
          Tracker easyTracker  = app.getTracker(MyApp.TrackerName.APP_TRACKER); 
          easyTracker.send(AnalyticsUtils.createEvent("Destination Deal Filter Category", "TAP", "DS Filter Apply", null));
          FlurryAgent.logEvent("Destination Deal Filter Category - DS Filter Apply");
          FaceBookUtils.faceBookLoggerUtil(getApplicationContext(), "Filters deals by category", DestinationCategoryUtil.getSelectedCategoriesForDisplay(), "fb_mobile_search");
          editor.apply();
          // Tells the launching activity that the filter was applied.
          setResult(RESULT_OK);
          finish();
        }
      }
    });

  }

  /**
   * Only delegates; the category flags live in DestinationCategoryUtil, not in the bundle.
   */
  @Override
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState)
  {
    super.onRestoreInstanceState(savedInstanceState);
  }
  @Override
  protected void onStart()
  {
    super.onStart();
    // A session resumed within 20000 ms (20 seconds) of the last one counts as the same Flurry
    // session.
    FlurryAgent.setContinueSessionMillis(20000L);
    FlurryAgent.onStartSession(this, Utils.FLURRY_ANALYTICS);
    FlurryAgent.onPageView();
    MyApp app = (MyApp) getApplication();
    Tracker v3EasyTracker  = app.getTracker(MyApp.TrackerName.APP_TRACKER); 
    // The screen name is the current country code followed by " /destinationDealsCategory".
    v3EasyTracker .setScreenName(AnalyticsUtils.getCurrentCountryCode() + " /destinationDealsCategory");
    v3EasyTracker.send(new HitBuilders.ScreenViewBuilder().build());
  }

  @Override
  protected void onStop()
  {
    super.onStop();
    // Closes the Flurry session opened in onStart.
    FlurryAgent.onEndSession(this);
  }

}
