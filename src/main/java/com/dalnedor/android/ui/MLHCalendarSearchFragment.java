/*
 * Lets the user pick hotel check-in and check-out dates on a range calendar, a destination and an
 * adult count, and keeps every choice in the mlhSearchData bundle that onCreate reads from the
 * arguments. onViewCreated calls initUI, which fills the labels and the picker from that bundle
 * and wires the listeners. Date taps, the guest dialog callback and update all write back through
 * the replace helpers, which keep the formatted dates and the stay duration in step with the raw
 * millisecond dates. The select button copies the final range into the bundle, sends Kahuna user
 * attributes and hands the bundle to the host activity through OnDataPickedListener.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.kahuna.sdk.Kahuna;
import com.squareup.timessquare.CalendarPickerView;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.Functions;
import com.dalnedor.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the guest picker's listener so that OnGuestNrPicked can receive the adult count
 * chosen in the child dialog.
 */
public class MLHCalendarSearchFragment extends Fragment implements MLHGuestPickerDialogFragment.OnGuestNrPickedListener {

    /**
     * Working search state, keyed by the MLHListFragment.* strings; it is changed in place, and
     * the same instance is passed to the listener and put into the destination intent.
     */
    private Bundle mlhSearchData;

    /**
     * Host activity, cast in onAttach; the select button checks it for null before calling it.
     */
    private OnDataPickedListener listener;

    /**
     * Receives the whole search bundle once the user confirms with the select button.
     */
    public interface OnDataPickedListener {
        public void onDataPicked(
                Bundle searchData);
    }

    /**
     * Opens the guest picker as a child dialog with a top-level copy of the current search bundle,
     * so entries the dialog changes in its own bundle stay out of mlhSearchData until
     * OnGuestNrPicked writes the count back.
     */
    private View.OnClickListener clSelectNoOfAdults = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            FragmentManager fm = getChildFragmentManager();
            DialogFragment newFragment = MLHGuestPickerDialogFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putAll(mlhSearchData);
            newFragment.setArguments(bundle);
            newFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.VoucherSelectorTheme);
            newFragment.show(fm, "noOfAdultsDialog");
        }
    };

    /**
     * Spinner form of the adult count: positions 0 to 4 map to 1 to 5 adults, so position 2 stores
     * 3. Any other position, or an empty selection, falls back to 2.
     */
    private AdapterView.OnItemSelectedListener clCommisionableSelectNoOfAdults = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            switch (position) {
                case 0:
                    replaceMlhCommisionableSearchBundleValueInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults", 1);
                    break;
                case 1:
                    replaceMlhCommisionableSearchBundleValueInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults", 2);
                    break;
                case 2:
                    replaceMlhCommisionableSearchBundleValueInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults", 3);
                    break;
                case 3:
                    replaceMlhCommisionableSearchBundleValueInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults", 4);
                    break;
                case 4:
                    replaceMlhCommisionableSearchBundleValueInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults", 5);
                    break;
                default:
                    replaceMlhCommisionableSearchBundleValueInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults", 2);
                    break;
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            replaceMlhCommisionableSearchBundleValueInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults", 2);
        }
    };

    /**
     * args must hold the search bundle under the mlhSearchData key, because onCreate reads it from
     * there.
     */
    public static Fragment newInstance(
            Bundle args) {
        MLHCalendarSearchFragment fragment = new MLHCalendarSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public MLHCalendarSearchFragment() {
    }

    /**
     * Casts the host to OnDataPickedListener only while no listener is set. A host that lacks the
     * interface fails here, at attach time, with a ClassCastException that names the activity.
     */
    @Override
    public void onAttach(
            Activity activity) {
        super.onAttach(activity);

        if (listener == null) {
            try { listener = (OnDataPickedListener) activity;
            } catch (final ClassCastException e) {
                throw new ClassCastException(activity.toString() + "must implement OnDataPickedListener");
            }
        }
    }

    @Override
    public void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes the bundle nested under this key, not the arguments bundle itself; the object
        // returned is the one that all the helpers below change.
        mlhSearchData = getArguments().getBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData");
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View v;
        v = inflater
                .inflate(R.layout.mlh_calendar_search_fragment, container, false);

        return v;
    }

    @Override
    public void onViewCreated(
            View view,
            @Nullable Bundle savedInstanceState) {
        // initUI needs the inflated view; it finds children both on the view passed in and through
        // getView().
        initUI(view);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Runs again from update, so each run sets the listeners afresh and re-inits the picker from
     * the bundle's current values.
     */
    private void initUI(View view) {

        // The label shows the stored dates before any clamping below, so it can differ from the
        // range the picker ends up showing.
        setCommisionableCheckinDate(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"),
                mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate"));

        CalendarPickerView mCalendarPickerView = (CalendarPickerView) getView()
                .findViewById(R.id.calendarPickerView1);

        // Selecting and unselecting a date both re-read the whole selection, so the bundle follows
        // what the picker currently shows.
        mCalendarPickerView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateUnselected(
                    Date date) {
                onDateSelectedThis();
            }

            @Override
            public void onDateSelected(
                    Date date) {
                onDateSelectedThis();
            }
        });

        // The picker's range runs from now to the same moment one year later.
        Calendar todayDate = Calendar.getInstance();
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);

        // Clamps check-in into the picker's range: a stored check-in of yesterday, or 0 from a
        // reset bundle, becomes now.
        Calendar checkIn = Calendar.getInstance();
        checkIn.setTimeInMillis(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"));
        if (checkIn.before(todayDate)) {
            checkIn = (Calendar) todayDate.clone();
        }

        Calendar checkOut = Calendar.getInstance();
        checkOut.setTimeInMillis(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate"));
        // A check-out before the clamped check-in, or after the one-year limit, becomes check-in
        // plus one day. For example, check-in clamped to today with check-out 0 gives tomorrow at
        // the same time.
        if (checkOut.before(checkIn) || checkOut.after(nextYear)) {
            checkOut = (Calendar) checkIn.clone();
            checkOut.add(Calendar.DAY_OF_YEAR, 1);
        }

        ArrayList<Date> dates = new ArrayList<Date>();
        dates.add(checkIn.getTime());
        dates.add(checkOut.getTime());

        // RANGE mode with two selected dates shows them as the two ends of the range.
        mCalendarPickerView.init(todayDate.getTime(), nextYear.getTime())
                .inMode(CalendarPickerView.SelectionMode.RANGE).withSelectedDates(dates);

        // The close icon removes this fragment without reporting anything to the listener.
        View imgClose = view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView txtLocation = (TextView) view.findViewById(R.id.txtLocation);
        txtLocation.setText(mlhSearchData.getString("com.dalnedor.android.ui.MLHListFragment.destinationName"));
        // Destination changes go through a separate activity, started on the host activity with
        // request code 1005 so that its result reaches the activity's onActivityResult; the
        // current bundle travels as an extra.
        txtLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MLHDestinationSearchActivity.class);
                intent.setAction("app.activity.action.BACK");
                intent.putExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhSearchData);
                getActivity().startActivityForResult(intent, 1005);
            }
        });


        // Repeats onDateSelectedThis's handling of the latest selection, then reports to Kahuna
        // and the listener; onDataPicked is called only from here.
        View btnSelectThisRoom = view.findViewById(R.id.btnSelectThisRoom);
        btnSelectThisRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CalendarPickerView mCalendarPickerView = (CalendarPickerView) getView()
                        .findViewById(R.id.calendarPickerView1);
                List<Date> selectedDates = mCalendarPickerView.getSelectedDates();
                for (int i = 0; i < selectedDates.size(); i++) {
                    Date date = selectedDates.get(i);


                    // The first selected date becomes check-in and the last becomes check-out, so
                    // days A, B, C give check-in A and check-out C. Check-in is written first, so
                    // its stayDuration uses the old check-out until the check-out write works it
                    // out again.
                    if (i == 0) {
                        replaceMlhCommisionableSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkInDate",
                                date.getTime());
                    }

                    if (i == (selectedDates.size() - 1)) {
                        replaceMlhCommisionableSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkOutDate",
                                date.getTime());
                    }
                }

                // A single date makes both ends the same day, so check-out moves to the next
                // midnight through getNextDay: one tap on day D gives check-out D+1 at 00:00.
                if (selectedDates.size() == 1) {
                    replaceMlhCommisionableSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkOutDate",
                            getNextDay(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate")));
                }

                setCommisionableCheckinDate(
                        mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"),
                        mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate")
                );

                // KAHUNA NOTIFICATION
                final Map<String, String> attributes = new HashMap<String, String>();
                // Sends the confirmed range to Kahuna as MM/dd/yyyy user attributes, read back
                // from the bundle after the writes above.
                attributes.put("last_hotel_date_selected_from", TimeUtils.getFormattedDate(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"), "MM/dd/yyyy"));
                attributes.put("last_hotel_date_selected_to", TimeUtils.getFormattedDate(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate"), "MM/dd/yyyy"));
                Kahuna.getInstance().setUserAttributes(attributes);

                if (listener != null) {
                    listener.onDataPicked(mlhSearchData);
                }
            }
        });


        // Tapping the guest label or its parent row opens the guest dialog; the label starts at
        // the stored count, or 2 when none is stored.
        TextView spnNoOfAdults = (TextView) getView().findViewById(R.id.mlh_commisionable_deal_guests);
        setAdultsText(mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults", 2));
        spnNoOfAdults.setOnClickListener(clSelectNoOfAdults);
        ((View) spnNoOfAdults.getParent()).setOnClickListener(clSelectNoOfAdults);


    }

    /**
     * Fills the dates label; a check-out of 0 means none has been chosen, and the label then shows
     * only the check-in followed by " - ".
     */
    public void setCommisionableCheckinDate(
            long checkinDate,
            long checkoutDate) {

        TextView mlh_commisionable_deal_dates = (TextView)
                getView().findViewById(R.id.mlh_commisionable_deal_dates);
        if (checkoutDate == 0) {
            mlh_commisionable_deal_dates.setText(
                    TimeUtils.getMLHFormattedDate(checkinDate, true) + " - ");
        } else {
            mlh_commisionable_deal_dates.setText(
                    TimeUtils.getMLHFormattedDate(checkinDate, true)
                            + " - " + TimeUtils.getMLHFormattedDate(checkoutDate, true));
        }
    }

    /**
     * Writes an int entry. removeMlhSearchBundleValue first creates the bundle if it is null, so
     * the put never meets a null bundle.
     */
    protected void replaceMlhCommisionableSearchBundleValueInt(
            String key,
            int value) {
        removeMlhSearchBundleValue(key);
        mlhSearchData.putInt(key, value);
    }

    /**
     * Returns midnight of the next calendar day in the default time zone by raising DAY_OF_YEAR
     * and wrapping the year by hand. For example, 14:30 on day 365 of a 365-day year gives 366 >
     * 365, so the year goes up by one and the day becomes 1, which yields 00:00 on day 1 of the
     * next year.
     */
    protected long getNextDay(
            long currentDay) {
        Calendar nextDate = Calendar.getInstance();
        nextDate.setTimeInMillis(currentDay);

        int dayForNextDate = nextDate.get(Calendar.DAY_OF_YEAR);

        // getActualMaximum gives 366 in a leap year, so there the wrap comes only after day 366.
        int maxDaysInYear = nextDate.getActualMaximum(Calendar.DAY_OF_YEAR);

        if (++dayForNextDate > maxDaysInYear) {
            nextDate.set(Calendar.YEAR, nextDate.get(Calendar.YEAR) + 1);
            dayForNextDate = 1;
        }

        nextDate.set(Calendar.DAY_OF_YEAR, dayForNextDate);
        // The time fields are zeroed, so the result is the start of the day whatever the time of
        // the input.
        nextDate.set(Calendar.HOUR_OF_DAY, 0);
        nextDate.set(Calendar.MINUTE, 0);
        nextDate.set(Calendar.SECOND, 0);
        nextDate.set(Calendar.MILLISECOND, 0);

        return nextDate.getTimeInMillis();
    }

    /**
     * Also creates mlhSearchData when it is null; every replace helper calls this first, so the
     * bundle exists before their put.
     */
    public void removeMlhSearchBundleValue(
            String key) {
        if (mlhSearchData == null) {
            mlhSearchData = new Bundle();
        }
        if (mlhSearchData.containsKey(key)) {
            mlhSearchData.remove(key);
        }
    }

    /**
     * stayDuration is worked out from both dates as stored after this put, and a date not yet
     * stored counts as 0.
     */
    protected void replaceMlhCommisionableSearchBundleValue(
            String key,
            long value) {
        removeMlhSearchBundleValue(key);
        mlhSearchData.putLong(key, value);

        // keeps the formatted dates and the stay duration in line with the changed date
        if (key.compareTo("com.dalnedor.android.ui.MLHListFragment.checkInDate") == 0) {
            removeMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForUI");
            mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForUI",
                    TimeUtils.getMLHFormattedDate(value, true));

            removeMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForAPI");
            mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForAPI",
                    TimeUtils.getMLHFormattedDate(value, false));

            mlhSearchData.putInt("com.dalnedor.android.ui.MLHListFragment.stayDuration",
                    TimeUtils.daysBetween(
                            mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"),
                            mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate")));
        }

        if (key.compareTo("com.dalnedor.android.ui.MLHListFragment.checkOutDate") == 0) {
            removeMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForUI");
            mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForUI",
                    TimeUtils.getMLHFormattedDate(value, true));

            removeMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForAPI");
            mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForAPI",
                    TimeUtils.getMLHFormattedDate(value, false));

            mlhSearchData.putInt("com.dalnedor.android.ui.MLHListFragment.stayDuration",
                    TimeUtils.daysBetween(
                            mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"),
                            mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate")));
        }
    }

    /**
     * Removes this fragment from the manager that holds it. commitAllowingStateLoss lets the
     * removal run even after the activity has saved its state, where commit would throw.
     */
    public void dismiss() {
        FragmentManager fm = getFragmentManager();
        fm.beginTransaction().remove(this).commitAllowingStateLoss();
    }

    /**
     * Brings the bundle and the dates label in line with the picker's current selection on every
     * select and unselect; unlike the select button, it does not notify the listener.
     */
    public void onDateSelectedThis() {

        CalendarPickerView mCalendarPickerView = (CalendarPickerView) getView()
                .findViewById(R.id.calendarPickerView1);
        List<Date> selectedDates = mCalendarPickerView.getSelectedDates();
        for (int i = 0; i < selectedDates.size(); i++) {
            Date date = selectedDates.get(i);

            // Same first/last rule as the select button: the first date is check-in and the last
            // is check-out.
            if (i == 0) {
                replaceMlhCommisionableSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkInDate",
                        date.getTime());
            }

            if (i == (selectedDates.size() - 1)) {
                replaceMlhCommisionableSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkOutDate",
                        date.getTime());
            }
        }

        // A single selected date again moves check-out to the midnight after check-in.
        if (selectedDates.size() == 1) {
            replaceMlhCommisionableSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkOutDate",
                    getNextDay(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate")));
        }

        setCommisionableCheckinDate(
                mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"),
                mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate")
        );

    }

    /**
     * Merges a result into the search bundle. A non-null bundle replaces only the destination
     * name, the id (0 if absent) and the location flag (false if absent), and only when the name
     * is not empty. null resets to a new bundle holding the default location label, dates of 0, 2
     * adults and 0 children.
     */
    public void update(Bundle data) {
        if (data != null) {
            String mDestination = data.getString("com.dalnedor.android.ui.MLHListFragment.destinationName");
            int mDestinationId = data.getInt("com.dalnedor.android.ui.MLHListFragment.destinationId", 0);
            boolean isSearchByLocation = data.getBoolean("com.dalnedor.android.ui.MLHListFragment.isSearchBasedOnCurrentLocation", false);

            if (!TextUtils.isEmpty(mDestination)) {
                replaceMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.destinationName", mDestination);
                replaceMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.destinationId", mDestinationId);
                replaceMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.isSearchBasedOnCurrentLocation",
                        isSearchByLocation);
            }
        } else {
            // A new bundle replaces the shared one, so an instance handed out earlier no longer
            // sees later changes made here.
            mlhSearchData = new Bundle();
            replaceMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.destinationName",
                    getString(R.string.search_location));
            // Dates of 0 still go through the long overload, so their formatted strings and a
            // stayDuration worked out from them are stored as well.
            replaceMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkInDate", 0L);
            replaceMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkOutDate", 0L);
            replaceMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.noOfAdults", 2);
            replaceMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.noOfChildren", 0);
        }
        // Rebuilds the labels, listeners and picker from the updated bundle only while the
        // fragment is added.
        if (isAdded()) {
            initUI(getView());
        }

    }

    /**
     * Typed writers for general search entries; the String, int and boolean versions store only
     * the value itself.
     */
    protected void replaceMlhSearchBundleValue(
            String key,
            String value) {
        removeMlhSearchBundleValue(key);
        mlhSearchData.putString(key, value);
    }

    protected void replaceMlhSearchBundleValue(
            String key,
            int value) {
        removeMlhSearchBundleValue(key);
        mlhSearchData.putInt(key, value);
    }

    protected void replaceMlhSearchBundleValue(
            String key,
            boolean value) {
        removeMlhSearchBundleValue(key);
        mlhSearchData.putBoolean(key, value);
    }

    /**
     * Same derived-entry rules as replaceMlhCommisionableSearchBundleValue; update writes the
     * reset dates through this one.
     */
    protected void replaceMlhSearchBundleValue(
            String key,
            long value) {
        removeMlhSearchBundleValue(key);
        mlhSearchData.putLong(key, value);

        // keeps the check-in and check-out dates formatted for the UI and the API, and the stay
        // duration, in line with the changed date
        if (key.compareTo("com.dalnedor.android.ui.MLHListFragment.checkInDate") == 0) {
            removeMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForUI");
            mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForUI",
                    TimeUtils.getMLHFormattedDate(value, true));

            removeMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForAPI");
            mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForAPI",
                    TimeUtils.getMLHFormattedDate(value, false));

            mlhSearchData.putInt("com.dalnedor.android.ui.MLHListFragment.stayDuration",
                    TimeUtils.daysBetween(
                            mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"),
                            mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate"))
            );
        }

        if (key.compareTo("com.dalnedor.android.ui.MLHListFragment.checkOutDate") == 0) {
            removeMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForUI");
            mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForUI",
                    TimeUtils.getMLHFormattedDate(value, true));

            removeMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForAPI");
            mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForAPI",
                    TimeUtils.getMLHFormattedDate(value, false));

            mlhSearchData.putInt("com.dalnedor.android.ui.MLHListFragment.stayDuration",
                    TimeUtils.daysBetween(
                            mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"),
                            mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate"))
            );
        }
    }

    /**
     * Sets the text only when the label is found; Functions.getAdultsText turns the count into the
     * text shown.
     */
    private void setAdultsText(
            int noOfAdults) {
        TextView spnNoOfAdults = (TextView) getView().findViewById(R.id.mlh_commisionable_deal_guests);
        if (spnNoOfAdults != null) {
            spnNoOfAdults.setText(Functions.getAdultsText(getActivity(), noOfAdults));
        }
    }

    /**
     * Dialog callback: copies the adult count from the dialog's bundle (2 if absent) into
     * mlhSearchData, then refreshes the label from the stored value.
     */
    @Override
    public void OnGuestNrPicked(
            Bundle mlhSearchDate) {

        replaceMlhCommisionableSearchBundleValueInt(
                "com.dalnedor.android.ui.MLHListFragment.noOfAdults",
                mlhSearchDate.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults", 2));

        // Reads the count back from mlhSearchData, so the label shows what was actually stored.
        setAdultsText(mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults"));

        // KAHUNA NOTIFICATION
        Kahuna.getInstance().trackEvent("select_num_guests");
        final Map<String, String> attributes = new HashMap<String, String>();
        attributes.put("last_num_guests_selected", Integer.toString(mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults")));
        Kahuna.getInstance().setUserAttributes(attributes);
    }
}
