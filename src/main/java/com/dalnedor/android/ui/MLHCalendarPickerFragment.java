/*
 * Shows a hotel's date-and-guest search screen: it embeds MLHHotelSearchFragment as a child and,
 * when the search data carries a positive hotel id, loads that hotel's stored row to show its
 * rates-and-dates HTML and fine print above the calendar. The data path is onViewCreated, then
 * initLoader, onCreateLoader's query, onLoadFinished, initHotelWhenUi(Cursor), updateData and
 * finally initHotelWhenUi(String, String). That last method renders the HTML and waits for a
 * layout pass before revealing the rate details and the coachmark. The calendar content stays
 * hidden until one of these paths makes it visible. Picks from the calendar dialog are passed on
 * to the child search fragment, and the host activity must implement OnSearchClickListener.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.data.DB;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.ApiLevel24;
import com.dalnedor.util.Utils;
import com.dalnedor.util.loader.LoaderIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A fragment that displays a MLH Calendar search<br/>
 * <br/>
 * Also included is some screen tracking code.
 */
public class MLHCalendarPickerFragment extends Fragment implements CalendarSearchFragment.OnDataPickedListener{
	/**
	 * Set from the host context in onAttach and kept across later attaches, because it is only
	 * looked up while still null.
	 */
	private OnSearchClickListener mListener;
	/**
	 * HTML for the "when" section, read from the hotel row; showCoachmark also passes it to the
	 * coachmark dialog.
	 */
	private String ratesAndDates;
	/**
	 * Fine-print HTML from the hotel row, with em tags already turned into bold by
	 * initHotelWhenUi(Cursor).
	 */
	private String finePrint;
	/**
	 * Root view from onCreateView; the loader callback, the delayed reveal and the layout listener
	 * all look up child views through it.
	 */
	private View parentView;

	/**
	 * The fragment's argument
	 */
	protected Bundle mlhSearchData;

	/**
	 * Creates the fragment instance with navigation data arguments.
	 * 
	 * @param args
	 *            Fragment arguments containing mlh navigation data
	 * @return fragment instance
	 */
	public static Fragment newInstance(Bundle args) {
		// onCreate calls getArguments() without a null check, so args must not be null; the search
		// data belongs in a nested bundle under the MLHListFragment mlhSearchData key.
		Fragment fragment = new MLHCalendarPickerFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Callback the host activity must provide; onAttach casts the context to it.
	 */
	public interface OnSearchClickListener {
		public void OnSearchClick(Bundle searchData);
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// The null check keeps a listener that is already set, so the context is only cast on the
		// first attach.
		if (mListener == null) {
			try {
				mListener = (OnSearchClickListener) activity;
			} catch (ClassCastException e) {
				// Rethrown with a message that names the offending context, so a wrongly set up
				// host fails at attach time.
				throw new ClassCastException(activity.toString() + " must implement OnSearchClickListener");
			}
		}
	}

	/**
	 * Sends one screen view named by the lowercased country code plus a fixed path; a country code
	 * of "US" gives "us/hotels/select dates and guests/". The host application must be MyApp for
	 * the cast to work.
	 */
	protected void trackScreenName() {
        MyApp application = (MyApp) getActivity().getApplication();
        // Get tracker.
        Tracker easyTracker = application.getTracker(MyApp.TrackerName.APP_TRACKER);
        PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
        easyTracker.setScreenName(AnalyticsUtils.getCurrentCountryCode().toLowerCase(Locale.getDefault())
                + "/hotels/select dates and guests/");
        easyTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so coming back to this screen records another view.
		trackScreenName();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// May be null when the arguments hold no such bundle; onViewCreated checks for null before
		// reading the hotel id.
		mlhSearchData = getArguments().getBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		parentView = inflater.inflate(R.layout.calendar_dialog, container, false);
		return parentView;
	}

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The child search fragment and button label are set up before the toolbar is handed to
        // the activity.
        initUI(view);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Only a positive hotel id loads the stored hotel row. Without one, the calendar content
        // is revealed at once because no load will reveal it later. The loader id must match the
        // cases in cursorCallbacks.
        if (mlhSearchData!=null && mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.hotelId", 0) > 0) {
            LoaderManager lm = getLoaderManager();
            lm.initLoader(LoaderIds.CURSOR_MLH_HOTEL_DETAILS, null, cursorCallbacks);
        } else {
            View llCalendarContent = parentView.findViewById(R.id.llCalendarContent);
            llCalendarContent.setVisibility(View.VISIBLE);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isSelected = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow acts like the back key, so the activity's back handling decides
                // what closes.
                getActivity().onBackPressed();
                isSelected = true;
                break;
            default:
                isSelected = super.onOptionsItemSelected(item);
        }
        return isSelected;
    }

    private void initUI(final View view) {
		TextView txtStartSearch = (TextView) view.findViewById(R.id.btnSearchHotel);

		if (txtStartSearch != null) {
			txtStartSearch.setText(R.string.search);
		}

        // On Lollipop and later the frame's foreground drawable is cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            FrameLayout flCalendarContent = (FrameLayout) view.findViewById(R.id.flCalendarContent);
            flCalendarContent.setForeground(null);
        }

        // Set up the hotel search fragment.
		FragmentManager fm = getChildFragmentManager();
		// A child fragment restored after recreation is already in the container; the check stops
		// a second one being added on top.
		if (fm.findFragmentById(R.id.calendarContainer) == null) {
			Bundle args = new Bundle();
			args.putBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhSearchData);
			args.putBoolean("com.dalnedor.android.ui.AirfareHotelSearchBaseFragment.extra_disable_destination_check", true);
			args.putInt("com.dalnedor.android.ui.AirfareHotelSearchBaseFragment.extra_type", 1);
			Fragment fragment = MLHHotelSearchFragment.newInstance(args);
			FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
			transaction.replace(R.id.calendarContainer, fragment, "mlhhotelsearchfragment");
			// The commit goes through even after the state has been saved, but then the change can
			// be lost on restore.
			transaction.commitAllowingStateLoss();

		}
	}

	/**
	 * Stores both strings. When both are empty it only reveals the calendar content, and only
	 * while the view exists. Otherwise it renders them through initHotelWhenUi.
	 */
	public void updateData(String ratesAndDates, String finePrint) {
		this.ratesAndDates = ratesAndDates;
		this.finePrint = finePrint;
		if (TextUtils.isEmpty(ratesAndDates) && TextUtils.isEmpty(finePrint)) {
			if (getView() != null) {
				getView().findViewById(R.id.llCalendarContent).setVisibility(View.VISIBLE);
			}
		} else {
			initHotelWhenUi(ratesAndDates, finePrint);
		}

	}

	/**
	 * Shows the coachmark and reveals the calendar content after a 1 sec
	 * delay.
	 */
	private void checkIfIsNeededCoachmark() {
		// The coachmark is added first; the calendar content appears one second later.
		showCoachmark();
		// Handler() binds to the calling thread's looper; here that is the main thread, because
		// the caller runs from a global layout callback.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				parentView.findViewById(R.id.llCalendarContent).setVisibility(View.VISIBLE);
			}
		}, 1000);
	}

	/**
	 * Has to run after the view is laid out, because the coachmark position
	 * depends on the measured sizes of the calendar content and toolbar.
	 */
	private void showCoachmark() {
		View calendarContent = parentView.findViewById(R.id.flCalendarContent);
        Toolbar toolbar = (Toolbar) parentView.findViewById(R.id.toolbar);
		View rlRateCalendarContainer = parentView.findViewById(R.id.rlRateDetailsContainer);
		// Makes the rate details container see-through while the coachmark overlays it.
		rlRateCalendarContainer.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));

		FragmentManager fm = getChildFragmentManager();
        // The tag check keeps repeated calls from stacking a second coachmark; onBackPressed uses
        // the same tag to find it.
        if (fm.findFragmentByTag("FragmentCoachmarkDialog") == null) {
            DialogFragment newFragment = FragmentCoachmarkDialog.newInstance(true,
                    ratesAndDates);
            if (null != newFragment) {
                fm.beginTransaction().replace(R.id.flCoackmarkContainer, newFragment, "FragmentCoachmarkDialog").commitAllowingStateLoss();
            }
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
            // Zero elevation removes the toolbar shadow on Lollipop and later.
            toolbar.setElevation(0);
        }
	}

	/**
	 * With no rows, the calendar is revealed straight away. Otherwise only the first row is read.
	 * The column names must appear in the projection built in onCreateLoader, or getColumnIndex
	 * returns -1.
	 */
	public void initHotelWhenUi(Cursor cursor) {

		if (cursor.getCount() < 1) {
			parentView.findViewById(R.id.llCalendarContent).setVisibility(View.VISIBLE);
		} else {
			cursor.moveToFirst();
			ratesAndDates = cursor.getString(cursor.getColumnIndex("mlh_hotels_rates_and_dates"));
			finePrint = cursor.getString(cursor.getColumnIndex("mlh_hotels_additional_information"));

            // Rewrites tags before HTML rendering. For example, "<em>Note</em>&nbsp;A" becomes
            // "<b>Note</b> A".
            if (!TextUtils.isEmpty(finePrint)) {
                finePrint = finePrint.replace("<em>", "<b>");
                finePrint = finePrint.replace("</em>", "</b>");
                finePrint = finePrint.replace("&nbsp;", " ");
            }
            updateData(ratesAndDates, finePrint);
		}
	}

	/**
	 * Dismisses the coachmark if it is shown.
	 * 
	 * @return Return true if handled or false otherwise
	 */
	public boolean onBackPressed() {
		// Looks up the coachmark by the tag used in showCoachmark.
		DialogFragment newFragment = (DialogFragment) getChildFragmentManager().findFragmentByTag("FragmentCoachmarkDialog");
		boolean flgBackHandled;
		// Returning true tells the caller the back press was used to close the coachmark, so it
		// should not carry on with its own back handling.
		if (newFragment != null) {
			newFragment.dismissAllowingStateLoss();
			flgBackHandled = true;
		} else {
			flgBackHandled = false;
		}
		return flgBackHandled;
	}

    /**
     * Inserts a stylesheet link right after the first "<head>". For example,
     * "<html><head></head>..." becomes "<html><head><link .../></head>...". The only caller builds
     * text that contains that tag.
     */
    private String addStyleDefinition(String text) {
        String tag = "<head>";
        int index = text.indexOf(tag);
        StringBuffer buff = new StringBuffer(text);
        buff.insert(index + tag.length(), "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/dealDetailStyle.css\" />");
        return buff.toString();
    }

	/**
	 * When both strings are empty, it hides the "when" section and shows the calendar. Otherwise
	 * it renders the HTML and fine print, keeps the calendar content hidden, and waits for layout
	 * before revealing anything.
	 */
	public void initHotelWhenUi(String when, String whenFinePrint) {
		View llCalendarContent = parentView.findViewById(R.id.llCalendarContent);
		List<Fragment> fragments = new ArrayList<Fragment>();
		if (TextUtils.isEmpty(when) && TextUtils.isEmpty(whenFinePrint)) {
			LinearLayout llWhen = (LinearLayout)getView().findViewById(R.id.llWhen);
			ScrollView slWhenContent = (ScrollView)getView().findViewById(R.id.slWhenContent);
			llWhen.setVisibility(View.GONE);
			slWhenContent.setVisibility(View.GONE);
            llCalendarContent.setVisibility(View.VISIBLE);
		} else {
        	// INVISIBLE rather than GONE keeps its space in the layout, so the views inside are
        	// still measured while hidden.
        	llCalendarContent.setVisibility(View.INVISIBLE);

			WebView whenText = (WebView)parentView.findViewById(R.id.wvWhenSection);
			whenText.setWebChromeClient(new WebChromeClient());
			// The empty head gives addStyleDefinition its anchor; "X" ends up as
			// "<html><head><link .../></head><body>X </body></html>".
			String whenWithCSS = addStyleDefinition(String.format("<html><head></head><body>%1$s </body></html>",
                    when));
			// The asset base URL lets the stylesheet's file URL load inside the page.
			whenText.loadDataWithBaseURL("file:///android_asset/", whenWithCSS, "text/html", "utf-8", "");


			LinearLayout llWhen = (LinearLayout) getView().findViewById(R.id.llWhen);
			ScrollView slWhenContent = (ScrollView) getView().findViewById(R.id.slWhenContent);
			// The fine-print view is looked up through the activity, not this fragment's view.
			TextView txtFinePrint = (TextView) getActivity().findViewById(R.id.txtFinePrint);

			if (!TextUtils.isEmpty(whenFinePrint)) {
				txtFinePrint.setVisibility(View.VISIBLE);
				txtFinePrint.setText(ApiLevel24.fromHtml(whenFinePrint));
			} else
				txtFinePrint.setVisibility(View.GONE);

			llWhen.setVisibility(View.VISIBLE);
			slWhenContent.setVisibility(View.VISIBLE);


            final View view = getView().findViewById(R.id.calendarContainer);
            ViewTreeObserver vto = view.getViewTreeObserver();

            // Fires on every layout pass but acts only once the container is taller than 100 dp.
            // It then removes itself, so the rate details and the coachmark are shown once.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                     @Override
                     public void onGlobalLayout() {
                         int height = view.getHeight();
                         if (height > Utils.convertDpToPixel(100)) {
                             View rlRateCalendarContainer = parentView.findViewById(R.id.rlRateDetailsContainer);
                             rlRateCalendarContainer.setVisibility(View.VISIBLE);
                             checkIfIsNeededCoachmark();

                             // removeOnGlobalLayoutListener exists from Jelly Bean on; older
                             // releases only have the deprecated name.
                             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                 view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                             } else {
                                 view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                             }
                         }

                     }
                 });



        }
    }


    @Override
    public void onDataPicked(Bundle mlhSearchDate, boolean dismiss, int selected) {
        // Uses the tag given in initUI; if no search fragment is present, the pick is dropped.
        MLHHotelSearchFragment mFragment = (MLHHotelSearchFragment) getChildFragmentManager().findFragmentByTag("mlhhotelsearchfragment");
        if (mFragment != null) {
            mFragment.onDataPicked(mlhSearchDate, dismiss, selected);
        }
    }



    /**
     * Only CURSOR_MLH_HOTEL_DETAILS is handled; onCreateLoader returns null for any other id, and
     * onLoadFinished ignores it.
     */
    public final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
		public Loader<Cursor> onCreateLoader(int id, Bundle args) {
			Loader<Cursor> loader = null;
			switch (id) {
				case LoaderIds.CURSOR_MLH_HOTEL_DETAILS: {
					String[] PROJ_MLH_HOTEL = new String[]{"_id", "mlh_hotels_hotel_id", "mlh_hotels_rates_and_dates", "mlh_hotels_additional_information", "mlh_hotels_why_we_love_it", "mlh_hotels_deal_summary"};
					// This is only reached when onViewCreated saw a hotel id above 0.
					String[] mArgs = {String.valueOf(mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.hotelId"))};
					// Queries the hotels table for rows whose hotel id equals the argument, with
					// no sort order.
					loader = new CursorLoader(getActivity(), DB.Hotels.CONTENT_URI, PROJ_MLH_HOTEL, "mlh_hotels_hotel_id = ? ", mArgs, null);
				}
			}
			return loader;
		}

		public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
			switch (loader.getId()) {
				case LoaderIds.CURSOR_MLH_HOTEL_DETAILS: {
					initHotelWhenUi(cursor);
					break;
				}
			}
		}

		// Nothing to release, since the cursor is only read during onLoadFinished and never
		// stored.
		public void onLoaderReset(Loader<Cursor> loader) {
		}
	};
}
