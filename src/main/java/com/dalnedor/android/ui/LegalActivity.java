/*
 * Builds the About/Legal screen as a six-row list and routes each tapped row to its action. Each
 * row is a map from column keys to values, and a SimpleAdapter binds those keys to row view ids in
 * the order of two matching arrays. Rows 0–2 open the terms screen with different caller extras,
 * row 3 opens the follow screen, and row 4 builds a prefilled feedback email. Row 5 shows the app
 * version and, when tapped five times in quick succession, opens a debug screen, using a
 * two-second timer that resets the tap counter.
 */
package com.dalnedor.android.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.dalnedor.android.R;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.tracking.AnalyticsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LegalActivity extends BaseActivity {

    private BaseAdapter mAdapter;
    private ListView mListView;
    /**
     * Single pending reset timer for the version-row tap counter; startTimerTask replaces it on
     * each tap.
     */
    Timer timer;
    TimerTask timerTask;
    /**
     * Consecutive version-row taps; cleared on the fifth tap or when the timer fires.
     */
    int count = 0;
    /**
     * Created during activity construction, so reset runnables posted through it run on the thread
     * that created the activity, not on the Timer thread.
     */
    final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.simple_list_activity);
        setTitle(R.string.myaccount_about);
        initUI();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FirebaseEventsUtil.firebaseEventScreenView("/account/legal");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void initUI() {
        mListView = (ListView) findViewById(android.R.id.list);
        mListView.setItemsCanFocus(false);

        // Column keys matched by index with the view ids below; the "tvItemRight" key is bound to
        // R.id.tvInfo.
        String[] android = {
                "tvItemName", "ivChevron", "tvItemRight"
        };
        int[] images = {
                R.id.tvItemName, R.id.ivChevron, R.id.tvInfo
        };

        List<HashMap<String, Object>> fillMaps;
        HashMap<String, Object> map;
        fillMaps = new ArrayList<HashMap<String, Object>>();
        // The same Boolean is reused as the chevron value for every row until the version row sets
        // it to false.
        Boolean myArrow = true;
        String app_ver = "";

        map = new HashMap<String, Object>();
        map.put("tvItemName", getString(R.string.terms_conditions));
        map.put("ivChevron", myArrow);
        map.put("tvItemRight", "");
        fillMaps.add(map);

        map = new HashMap<String, Object>();
        map.put("tvItemName", getString(R.string.terms_sale));
        map.put("ivChevron", myArrow);
        map.put("tvItemRight", "");
        fillMaps.add(map);

        map = new HashMap<String, Object>();
        map.put("tvItemName", getString(R.string.privacy_policy));
        map.put("ivChevron", myArrow);
        map.put("tvItemRight", "");
        fillMaps.add(map);

        map = new HashMap<String, Object>();
        map.put("tvItemName", getString(R.string.myaccount_about_follow));
        map.put("ivChevron", myArrow);
        map.put("tvItemRight", "");
        fillMaps.add(map);

        map = new HashMap<String, Object>();
        map.put("tvItemName", getString(R.string.myaccount_about_feedback));
        map.put("ivChevron", myArrow);
        map.put("tvItemRight", "");
        fillMaps.add(map);

        // If the package lookup fails, app_ver stays empty and only the environment string is
        // shown.
        try {
            PackageManager manager = getPackageManager();

            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            app_ver = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        map = new HashMap<String, Object>();
        map.put("tvItemName", getString(R.string.myaccount_about_version));
        myArrow = false;
        map.put("ivChevron", myArrow);
        // The version row's right-hand text is the version name followed directly by the
        // environment suffix, with no separator.
        map.put("tvItemRight", app_ver + ConfigurationUtils.getEnvironment());
        fillMaps.add(map);

        // The six maps become six rows in insertion order, which the click positions below depend
        // on.
        SimpleAdapter adapter = new SimpleAdapter(this, fillMaps, R.layout.my_account_list_item, android, images);
        adapter.setViewBinder(new BinderSettings());
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Positions must stay in step with the order the maps were added in initUI; any
                // position without a case does nothing.
                switch (position) {
                    case 0:
                        AnalyticsUtils.trackTapEvent("Legal", "Terms of Service");
                        Intent terms = new Intent(getApplication(), TermsCondsActivity.class);
                        // The CALLER extra tells TermsCondsActivity which document to show: TERMS,
                        // TERMSSALE or PRIVACY.
                        terms.putExtra("com.dalnedor.android.ui.TermsCondsActivity.CALLER", "TERMS");
                        terms.setAction("app.activity.action.BACK");
                       startActivity(terms);
                        break;
                    case 1:
                        AnalyticsUtils.trackTapEvent("Legal", "Terms of Sale");
                        Intent termsSale = new Intent(getApplication(), TermsCondsActivity.class);
                        termsSale.putExtra("com.dalnedor.android.ui.TermsCondsActivity.CALLER", "TERMSSALE");
                        termsSale.setAction("app.activity.action.BACK");
                       startActivity(termsSale);
                        break;
                    case 2:
                        AnalyticsUtils.trackTapEvent("Legal", "Privacy Policy");
                        Intent privacy = new Intent(getApplication(), TermsCondsActivity.class);
                        privacy.putExtra("com.dalnedor.android.ui.TermsCondsActivity.CALLER", "PRIVACY");
                        privacy.setAction("app.activity.action.BACK");
                       startActivity(privacy);
                        break;
                    case 3:
                        handleAboutFollow();
                        break;
                    case 4:
                        handleAboutFeedback();
                        break;
                    case 5:
                        handleVersionCode();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void handleAboutFollow() {
        AnalyticsUtils.trackTapEvent("Settings", "Follow Us");
        Intent i = new Intent(getActivity(), FollowActivity.class);
        i.setAction("app.activity.action.BACK");
        startActivity(i);
    }

    private void handleAboutFeedback() {
        AnalyticsUtils.trackTapEvent("Settings", "Feedback");
        String appVersion = "";
        try {
            // The version name goes into the email body; on lookup failure it is left empty.
            appVersion = getContext().getPackageManager().getPackageInfo(this.getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        Intent email = new Intent(android.content.Intent.ACTION_VIEW);
        PreferenceManager.getDefaultSharedPreferences(getActivity());

        String subject = getString(R.string.feedback_mail_subject);
        String country = CountryUtils.getCurrentCountryName();
        String brand = Build.BRAND;
        // Capitalises only the first letter, e.g. "samsung" becomes "Samsung".
        brand = Character.toUpperCase(brand.charAt(0))
                + brand.substring(1);
        String model = Build.MODEL;
        String device = brand + " " + model;

        String osVersion = android.os.Build.VERSION.RELEASE;

        // The resource string takes four format arguments in this order: app version, country, OS
        // release and device.
        String body = getString(R.string.feedback_mail_body, appVersion, country, osVersion, device);
        String to = "app.feedback@company.example";

        // Subject and body are URI-encoded so spaces and line breaks survive in the mailto query;
        // the recipient is appended unencoded.
        email.setData(Uri.parse("mailto:?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(body) + "&to=" + to));
        // A chooser lets the user pick which app handles the mailto intent.
        startActivity(Intent.createChooser(email, getString(R.string.menu_feedback_email)));
    }

    /**
     * Cancels any running timer first, so at most one reset is pending, then schedules a single
     * reset 2000 ms from now.
     */
    public void startTimerTask() {
        stopTimerTask();
        timer = new Timer();
        initializeTimerTask();
        timer.schedule(timerTask, 2000);
    }

    public void stopTimerTask() {
        if (timer != null) {
            // A cancelled Timer cannot be reused, so the field is cleared and a new Timer is made
            // on the next start.
            timer.cancel();
            timer = null;
        }

    }

    public void initializeTimerTask() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The Timer fires on its own thread, so the reset is posted through the handler to
                // keep every write to count on the handler's thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        count = 0;
                    }
                });
            }
        };
    }

    /**
     * Each tap extends the two-second window, so five taps each within 2 s of the previous one
     * reach count 5; a longer pause resets the count to 0.
     */
    private void handleVersionCode() {
        count += 1;
        stopTimerTask();
        startTimerTask();
        if (count == 5) {
            // Reset before navigating so returning to this screen starts a fresh sequence.
            count = 0;
            Intent i = new Intent(getContext(), DebugActivity.class);
            i.setAction("app.activity.action.BACK");
            startActivity(i);
        }
    }
}
