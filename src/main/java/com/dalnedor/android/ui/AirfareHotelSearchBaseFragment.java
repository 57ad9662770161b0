/*
 * Collects hotel or airfare search input (traveller count, start and end dates, destination city
 * or airports) into the shared Bundle mlhSearchData and passes it to the host activity's Callback
 * when the search button is clicked. onCreate reads the arguments and seeds the bundle, and
 * initUIHotelAirfare binds the date fields, guest picker and search button to an inflated view.
 * Dates are chosen in a CalendarSearchFragment, which reports back through onDataPicked and then
 * updateUi. runAirfareHotelSearch validates by search type; for a hotel city with id -1 it first
 * resolves the nearest location through a loader and runs the search again from the loader result.
 * The replace helpers create the bundle on first use and keep the derived date strings and stay
 * duration in step with the raw dates.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.app.LoaderManager.LoaderCallbacks;
import androidx.core.content.ContextCompat;
import androidx.loader.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.kahuna.sdk.Kahuna;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.CollectedData;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.Functions;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.model.AirportInfo;
import com.dalnedor.model.SelectedCity;
import com.dalnedor.util.TimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements OnDataPickedListener so the calendar fragment opened by showCalendar can hand picked
 * dates back to this fragment.
 */
public class AirfareHotelSearchBaseFragment extends SearchBaseFragment implements CalendarSearchFragment.OnDataPickedListener {

	/**
	 * Set in onAttach only when the host implements Callback; while it is null,
	 * runAirfareHotelSearch still validates and writes the bundle but sends nothing.
	 */
	protected Callback mCallback;

	/**
	 * Shared search state keyed by MLHListFragment-prefixed strings. The same reference is handed
	 * to the calendar fragment and to the callback, so changes made there are visible here.
	 */
	public Bundle mlhSearchData;

	/**
	 * Toggled only by the trip radio group. It sets trip type "O" or "R", skips return-date
	 * validation, relaxes isDateSelected and is passed to the calendar.
	 */
	protected boolean isOneWay = false;


	public static final String TAG = "com.dalnedor.android.ui.AirfareHotelSearchBaseFragment";

	/**
	 * Integer extra. Type of the search. See {@link #TYPE_OTHERS},
	 * {@link #TYPE_HOTEL}, {@link #TYPE_AIRFARE}.
	 */

	public static final String EXTRA_TYPE = TAG + ".extra_type";

	/**
	 * Boolean extra. Whether destination of search should be shown or not. True
	 * - show, False - hide.
	 */

	public static final String EXTRA_SHOW_LOCATION = TAG + ".extra_show_location";

	/**
	 * Airport extra key
	 */
	public static final String EXTRA_SELECTED_AIRPORT = TAG + ".extra_airport";

	/**
	 * Depart airport extra key
	 */
	public static final String EXTRA_DEPART_AIRPORT = TAG + ".extra_depart_airport";

	/**
	 * Boolean extra. Whether the destination check is disabled.
	 */

	public static final String EXTRA_DISABLE_DESTINATION_CHECK = TAG + ".extra_disable_destination_check";

	/**
	 * Selected city extra key
	 *
	 */
	public static final String EXTRA_SELECTED_CITY = TAG + ".extra_selected_city";

	/**
	 * Arrive airport extra key
	 */
	public static final String EXTRA_ARRIVE_AIRPORT = TAG + ".extra_arrive_airport";

	/**
	 * String extra. Trip type, "O" for one way, "R" for round trip.
	 */
	public static final String EXTRA_TRIP_TYPE = TAG + ".extra_trip_type";

	/**
	 * Integer extra constant. Type of the search. See {@link #EXTRA_TYPE}.
	 */
	public static final int TYPE_OTHERS = 0;

	/**
	 * Integer extra constant. Type of the search. See {@link #EXTRA_TYPE}.
	 */

	public static final int TYPE_HOTEL = 1;

	/**
	 * Integer extra constant. Type of the search. See {@link #EXTRA_TYPE}.
	 */

	public static final int TYPE_AIRFARE = 2;

	/**
	 * Treated the same as TYPE_OTHERS by isOthersType.
	 */
	public static final int TYPE_lOCAL_DEALS = 3;

	/**
	 * Read from EXTRA_TYPE. It picks the validation branch in runAirfareHotelSearch, the default
	 * adult count (1 for airfare, 2 otherwise) and the wording of the guest label.
	 */
	protected int type = 0;

	/**
	 * Boolean extra value. Is destination check disabled.
	 */

	protected boolean disableDestinationCheck = false;
	protected boolean showLocation;

	/**
	 * Bounds for the adult count in the person picker: at 1 the minus button does nothing, and at
	 * 5 the plus button does nothing.
	 */
	int min = 1;
	int max = 5;

	/**
	 * Checked together with locationId by the hotel destination check; an empty string with id 0
	 * is rejected.
	 */
	public String location = "";

    /**
     * Overwritten from the selected city on each hotel search. -1 triggers the nearest-location
     * lookup, and 0 with no location text is an error.
     */
    public int locationId = 0;


	public int noOfGuests = 0;

    /**
     * Used both to tag which airport onAirpotSelected stores and as values of curentState for
     * field highlighting.
     */
    public static final int KEY_DEPART = 1;
    public static final int KEY_ARRIVE = 2;

    /**
     * Selects the highlighted date field in showSelected: KEY_DEPART, KEY_ARRIVE, or 3 for both.
     * onDataPicked can set any value passed in as selected.
     */
    private int curentState = 1;

	/**
	 * The cast failure is ignored, so a host that does not implement Callback leaves mCallback
	 * null instead of crashing.
	 */
	public void onAttach(Context activity) {
		super.onAttach(activity);
		try {
			mCallback = (Callback) activity;
		} catch (ClassCastException e) {
			// activity does not implement callbacks
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, type stays TYPE_OTHERS and mlhSearchData stays null until the first
		// replace or remove helper creates it.
		if (getArguments() != null) {
			type = getArguments().getInt(EXTRA_TYPE, TYPE_OTHERS);
			showLocation = getArguments().getBoolean(EXTRA_SHOW_LOCATION, false);
			disableDestinationCheck = getArguments().getBoolean(EXTRA_DISABLE_DESTINATION_CHECK, false);

			// A bundle passed in the arguments is reused as the same object. Otherwise the replace
			// helper creates a fresh bundle holding only the default adult count.
			if (mlhSearchData == null) {
				if (getArguments().containsKey("com.dalnedor.android.ui.MLHListFragment.mlhSearchData")) {
					mlhSearchData = getArguments().getBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData");
				}
				else {
					replaceMlhSearchBundleValueInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults", (type == TYPE_AIRFARE ? 1 : 2));
				}
			}
			// A hotel search can start with a preselected city; the airfare branch sets nothing.
			if (this.type == TYPE_HOTEL && getArguments().containsKey(EXTRA_SELECTED_CITY)) {
				mSelectedCity = getArguments().getParcelable(EXTRA_SELECTED_CITY);
			} else if (this.type == TYPE_AIRFARE) {
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Hotel and airfare share one layout; initAirfare changes the hints and controls for
		// flights.
		return inflater.inflate(R.layout.fragment_mlhhotel_search, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Does nothing for a null view. If mlhSearchData is still unset here, it reads getArguments()
	 * the same way onCreate does.
	 */
	public void initUIHotelAirfare(View view) {
		if (view != null) {
			if (disableDestinationCheck) {
				view.findViewById(R.id.header_flexible_timp).setVisibility(View.GONE);
			}

			// Same seeding as onCreate, applied only if the bundle is still null when the view is
			// built.
			if (mlhSearchData == null) {
				if (getArguments().containsKey("com.dalnedor.android.ui.MLHListFragment.mlhSearchData")) {
					mlhSearchData = getArguments().getBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData");
				}
				else {
					replaceMlhSearchBundleValueInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults", (type == TYPE_AIRFARE ? 1 : 2));
				}
			}

			spnNoOfAdults = (TextView) view.findViewById(R.id.mlh_commisionable_deal_guests);
			// A missing count falls back to the type default, so a fresh airfare search shows 1
			// and a hotel search shows 2.
			setAdultsText(mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults", (type == TYPE_AIRFARE ? 1 : 2)));

			initPersonPicker(view);
			LinearLayout layout = (LinearLayout) view.findViewById(R.id.llMlhCommisionableHotelDate);
			tv_check_in = (TextView) view.findViewById(R.id.tv_check_in);
			tv_check_out = (TextView) view.findViewById(R.id.tv_check_out);

			tv_check_in.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showCalendar(true);
				}
			});

			tv_check_out.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showCalendar(false);
				}
			});

			// Missing dates read as 0 from the Bundle, which setCommisionableCheckinDate treats as
			// unset and shows "-" for the end date.
			setCommisionableCheckinDate(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"),
					mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate"));
			// The search button is looked up in the activity hierarchy first, and nothing is bound
			// when that lookup fails. If the fragment's own view also holds that id, that view
			// gets the same listener.
			TextView txtStartSearch = (TextView) getActivity().findViewById(R.id.btnSearchHotel);
			if (txtStartSearch != null) {
				txtStartSearch.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						runAirfareHotelSearch();
					}
				});
				if (getView() != null && getView().findViewById(R.id.btnSearchHotel) != null) {
					View viewBtnSearch = getView().findViewById(R.id.btnSearchHotel);
					if (viewBtnSearch != null) {
						viewBtnSearch.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								runAirfareHotelSearch();
							}
						});
					}
				}
			}
			// Hotel searches may relabel the button once a city and dates exist; airfare searches
			// switch the hints and show the trip toggle.
			if (type == TYPE_HOTEL) {
				checkIsHotelSearch();
			} else if (type == TYPE_AIRFARE) {
				initAirfare(view);
			}

		}
	}

	/**
	 * Adapts the shared hotel layout for flights: it hides the flexible-date header, relabels the
	 * date hints as depart and return, shows the trip toggle and renames the search button.
	 */
	private void initAirfare(View view) {
		view.findViewById(R.id.header_flexible_timp).setVisibility(View.GONE);
		TextView label_check_in = (TextView) view.findViewById(R.id.label_check_in);
		TextView label_check_out = (TextView) view.findViewById(R.id.label_check_out);
		label_check_in.setHint(R.string.airfare_depart);
		label_check_out.setHint(R.string.airfare_return);

		RadioGroup toggle_trip = (RadioGroup) view.findViewById(R.id.toggle_trip);
		toggle_trip.setVisibility(View.VISIBLE);
		toggle_trip.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				View ll_check_out = null;
				View divider_center = null;
				// The listener can fire when the view is gone; it returns early then, so no field
				// lookup runs on a null view.
				if (getView() != null) {
					ll_check_out = getView().findViewById(R.id.ll_check_out);
					divider_center = getView().findViewById(R.id.divider_center);
				} else {
					return;
				}


				// Round trip shows the return field again; one way hides it and sets isOneWay.
				if (R.id.trip_roundtrip == checkedId) {
					isOneWay = false;
					if (ll_check_out != null) {
						ll_check_out.setVisibility(View.VISIBLE);
					}
					if (divider_center != null) {
						divider_center.setVisibility(View.VISIBLE);
					}
					// When switching back to round trip, a stored return date before departure is
					// cleared from the display and the search data. Missing dates read as 0, are
					// equal, and keep the text.
					Date dateIn = new Date(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"));
					Date dateOut = new Date(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate"));
					if (dateOut.before(dateIn)) {
						replaceMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkOutDate", 0);
						if (tv_check_out != null) {
							tv_check_out.setHint("-");
							tv_check_out.setText("");
						}
					}

				} else if (R.id.trip_one == checkedId) {
					// The stored checkOutDate is kept while one way is selected; validation and
					// isDateSelected ignore it until round trip is picked again.
					isOneWay = true;
					if (ll_check_out != null) {
						ll_check_out.setVisibility(View.GONE);
					}
					if (divider_center != null) {
						divider_center.setVisibility(View.GONE);
					}
				}
			}
		});

		TextView txtStartSearch = (TextView) getActivity().findViewById(R.id.btnSearchHotel);
		if (txtStartSearch != null) {
			txtStartSearch.setText(getString(R.string.airfare_search_flights));
		}
	}

	/**
	 * Colours the active date field blue and the other black. Any curentState other than 1, 2 or 3
	 * leaves the colours unchanged.
	 */
	public void showSelected() {
		if (curentState == KEY_DEPART) {
			if (tv_check_in != null) {
				tv_check_in.setTextColor(ContextCompat.getColor(getContext(), R.color.text_blue));
				tv_check_in.setHintTextColor(ContextCompat.getColor(getContext(), R.color.text_blue));
			}

			if (tv_check_out != null) {
				tv_check_out.setTextColor(ContextCompat.getColor(getContext(), R.color.redesign_black_87));
				tv_check_out.setHintTextColor(ContextCompat.getColor(getContext(), R.color.redesign_black_87));
			}
		} else if (curentState == KEY_ARRIVE) {
			if (tv_check_in != null) {
				tv_check_in.setTextColor(ContextCompat.getColor(getContext(), R.color.redesign_black_87));
				tv_check_in.setHintTextColor(ContextCompat.getColor(getContext(), R.color.redesign_black_87));
			}

			if (tv_check_out != null) {
				tv_check_out.setTextColor(ContextCompat.getColor(getContext(), R.color.text_blue));
				tv_check_out.setHintTextColor(ContextCompat.getColor(getContext(), R.color.text_blue));
			}
		} else if (curentState == 3) {
			if (tv_check_in != null) {
				tv_check_in.setTextColor(ContextCompat.getColor(getContext(), R.color.text_blue));
				tv_check_in.setHintTextColor(ContextCompat.getColor(getContext(), R.color.text_blue));
			}

			if (tv_check_out != null) {
				tv_check_out.setTextColor(ContextCompat.getColor(getContext(), R.color.text_blue));
				tv_check_out.setHintTextColor(ContextCompat.getColor(getContext(), R.color.text_blue));
			}
		}
	}

	/**
	 * Highlights the chosen field, then opens the calendar with the current bundle, date type 1
	 * (start) or 2 (end), the search type and the one-way flag.
	 */
	public void showCalendar(boolean isStartType) {

		curentState = isStartType ? KEY_DEPART : KEY_ARRIVE;
		showSelected();

		Bundle bundle = new Bundle();
		bundle.putBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhSearchData);
		bundle.putInt("com.dalnedor.android.ui.CalendarSearchFragment.extra_date_type", isStartType ? 1 : 2);
		bundle.putInt(EXTRA_TYPE, type);
		bundle.putBoolean("com.dalnedor.android.ui.CalendarSearchFragment.extra_one_way", isOneWay);
		Fragment fragment = CalendarSearchFragment.newInstance(bundle);

		// With the destination check disabled, the calendar goes into calendarContainer through
		// the parent fragment manager; otherwise it goes into contentCalendar through the child
		// manager. onDataPicked pops from the manager chosen by the same test, so the two must
		// stay matched.
		FragmentManager fm;
		if (disableDestinationCheck) {
			fm = getFragmentManager();
		} else {
			fm = getChildFragmentManager();
		}
		// commitAllowingStateLoss lets the transaction run even after the host state has been
		// saved; such a transaction can be lost on restore.
		fm.beginTransaction()
				.replace(disableDestinationCheck ? R.id.calendarContainer : R.id.contentCalendar, fragment)
				.addToBackStack("com.dalnedor.android.ui.CalendarSearchFragment.popBackStack")
				.commitAllowingStateLoss();
	}

	/**
	 * Copies the adult count and both dates into mlhSearchData through the replace helpers, so the
	 * formatted strings and stay duration are recomputed. Check-in goes first, so the check-out
	 * call computes stayDuration from both new dates.
	 */
	public void updateUi(Bundle mlhSearchData, boolean isCalendar) {
		replaceMlhSearchBundleValueInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults",
				mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults"));
		replaceMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkInDate",
				mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"));
		replaceMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkOutDate",
				mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate"));
		setCommisionableCheckinDate(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"),
				mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate"));
		// Here a missing count shows 2 for every type, unlike initUIHotelAirfare, which uses 1 for
		// airfare.
		setAdultsText(mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults", 2));
		checkIsHotelSearch();
	}

	/**
	 * Implemented by the host activity; isDateSpecified receives the result of isDateSelected at
	 * search time.
	 */
	public interface Callback {
		/**
		 * Called when a search is started with the collected search data.
		 */
		void onHotelSearch(Bundle searchData, boolean isDateSpecified);
	}

	/**
	 * 0 means "not chosen". With both dates set, both fields show formatted dates. With only
	 * check-in set, the end field shows "-". With no check-in, only the end hint becomes "-" and
	 * the start text is left as it was.
	 */
	public void setCommisionableCheckinDate(long checkinDate, long checkoutDate) {
		if (checkinDate != 0) {
			if (checkoutDate == 0) {
				if (tv_check_in != null) {
					tv_check_in.setText(TimeUtils.getFormattedDate(checkinDate));
				}
				if (tv_check_out != null) {
					tv_check_out.setHint("-");
					tv_check_out.setText("");
				}
			} else {
				if (tv_check_in != null) {
					tv_check_in.setText(TimeUtils.getFormattedDate(checkinDate));
				}
				if (tv_check_out != null) {
					tv_check_out.setText(TimeUtils.getFormattedDate(checkoutDate));
				}
			}
		} else {
			if (tv_check_out != null) {
				tv_check_out.setHint("-");
			}
		}
	}

	/**
	 * Utility for set value in mlhSearchData for a specific key
	 *
	 * @param key
	 *            : key for which value has to be set in mlhSearchData
	 * @param value
	 *            : value for the key which shoud be set
	 *
	 */
	protected void replaceMlhSearchBundleValue(String key, long value) {
		// Removes and re-puts the long value. For either date key it also rewrites the UI and API
		// date strings and stayDuration as daysBetween(checkIn, checkOut), where a missing other
		// date reads as 0.
		removeMlhSearchBundleValue(key);
		mlhSearchData.putLong(key, value);

		// compareTo returns 0 only for identical strings, so only the exact check-in key takes
		// this branch.
		if (key.compareTo("com.dalnedor.android.ui.MLHListFragment.checkInDate") == 0) {
			removeMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForUI");
			mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForUI",
					TimeUtils.getMLHFormattedDate(value, true));
			removeMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForAPI");
			mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForAPI",
					TimeUtils.getMLHFormattedDate(value, false));
			mlhSearchData.putInt("com.dalnedor.android.ui.MLHListFragment.stayDuration",
					TimeUtils.daysBetween(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"),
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
					TimeUtils.daysBetween(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"),
							mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate")));
		}
	}

	protected boolean isOthersType() {
		return type == TYPE_OTHERS || type == TYPE_lOCAL_DEALS;
	}

	/**
	 * Set through onAirpotSelected; an airfare search needs both before any date is checked.
	 */
	AirportInfo mDepart = null;
	AirportInfo mArrive = null;

	TextView tv_check_in;
	TextView tv_check_out;
	TextView spnNoOfAdults;
	/**
	 * Comes from the arguments or onCitySelected. onLoadFinished writes the resolved id and name
	 * back into this same object.
	 */
	SelectedCity mSelectedCity;

	/**
	 * Validates the collected input for the current type, shows a toast for each failure and sets
	 * hasErrors. Only an error-free run writes the destination and calls the callback.
	 */
	public void runAirfareHotelSearch() {
		boolean hasErrors = false;
		String locationName = "";

		if (type == AirfareHotelSearchBaseFragment.TYPE_AIRFARE) {

			if (mDepart == null || mArrive == null) {
				Toast.makeText(getActivity(), R.string.hotel_please_enter_destination, Toast.LENGTH_SHORT).show();
				hasErrors = true;
			} else {
				// Airports and trip type are written before the date checks, so the bundle holds
				// them even when a date is missing.
				mlhSearchData.putParcelable(AirfareHotelSearchBaseFragment.EXTRA_DEPART_AIRPORT, mDepart);
				mlhSearchData.putParcelable(AirfareHotelSearchBaseFragment.EXTRA_ARRIVE_AIRPORT, mArrive);
				mlhSearchData.putString(AirfareHotelSearchBaseFragment.EXTRA_TRIP_TYPE, isOneWay ? "O" : "R");
				if (mlhSearchData.containsKey("com.dalnedor.android.ui.MLHListFragment.checkInDate")) {
					if (mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate", 0) == 0) {
						hasErrors = true;
						Toast.makeText(getActivity(), R.string.airfare_please_enter_check_in,
								Toast.LENGTH_SHORT).show();
					}
				} else {

					Toast.makeText(getActivity(), R.string.airfare_please_enter_check_in, Toast.LENGTH_SHORT)
							.show();

					hasErrors = true;
				}

				// The return date is checked only after a valid depart date and only for round
				// trips, so the airfare branch shows at most one date toast.
				if (!hasErrors) {
					if (!isOneWay) {
						if (mlhSearchData.containsKey("com.dalnedor.android.ui.MLHListFragment.checkOutDate")) {
							if (mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate", 0) == 0) {
								hasErrors = true;
								Toast.makeText(getActivity(), R.string.airfare_please_enter_check_out,
										Toast.LENGTH_SHORT)
										.show();
							}
						} else {
							hasErrors = true;
							Toast.makeText(getActivity(), R.string.airfare_please_enter_check_out,
									Toast.LENGTH_SHORT)
									.show();

						}
					}
				}
			}


		} else if (type == AirfareHotelSearchBaseFragment.TYPE_HOTEL) {

			if (mSelectedCity != null) {
				locationId = mSelectedCity.getCityId();
				locationName = mSelectedCity.getCityName();
				// With id -1 and dates chosen, the city coordinates are stored, the
				// nearest-location loader is restarted and the method returns; the search resumes
				// from onLoadFinished. Without dates it falls through, and -1 passes the
				// destination check because it is non-zero.
				if (locationId == -1) {
					if (checkIsHotelSearchBool()) {
						mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.latitude", mSelectedCity.getCityLatitude());
						mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.longitude", mSelectedCity.getCityLongitude());
						LoaderManager lm = getLoaderManager();
						lm.restartLoader(LoaderIds.ASYNC_MLH_GET_NEAREST_LOCATION, null, loaderCallbacks);
						return;
					}
				}
			}
			if (!disableDestinationCheck) {
				if (TextUtils.isEmpty(location) && locationId == 0) {
					Toast.makeText(getActivity(), R.string.hotel_please_enter_destination, Toast.LENGTH_SHORT)
							.show();

					hasErrors = true;
				}
			}
		}
		// Applies to every type. A check-in date is required, and a missing or zero check-out is
		// filled with the start of the following day.
		if (disableDestinationCheck) {
			if (mlhSearchData.containsKey("com.dalnedor.android.ui.MLHListFragment.checkInDate")) {
				if (mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate", 0) == 0) {
					hasErrors = true;
					Toast.makeText(getActivity(), R.string.hotel_please_enter_check_in, Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(getActivity(), R.string.hotel_please_enter_check_in, Toast.LENGTH_SHORT)
						.show();

				hasErrors = true;
			}

			if (mlhSearchData.containsKey("com.dalnedor.android.ui.MLHListFragment.checkOutDate")) {
				if (mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate", 0) == 0) {

					// If check-in is also missing, getNextDay(0) still stores a value, but
					// hasErrors is already set, so nothing is sent.
					replaceMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkOutDate",
							getNextDay(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate")));
				}
			} else {
				replaceMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkOutDate",
						getNextDay(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate")));
			}

		}

		if (!hasErrors) {

			// Destination id and name are written only when the destination check is active; for
			// airfare they carry locationId as it stands and an empty name.
			if (!disableDestinationCheck) {
				mlhSearchData.putInt("com.dalnedor.android.ui.MLHListFragment.destinationId", locationId);
				mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.destinationName", locationName);
			}
			if (disableDestinationCheck) {
				// Both dates are formatted as MM/dd/yyyy and stored as user attributes through the
				// SDK singleton.
				Map<String, String> attributes = new HashMap<String, String>();
				attributes.put("last_hotel_date_selected_from", (TimeUtils.getFormattedDate(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"), "MM/dd/yyyy")));
				attributes.put("last_hotel_date_selected_to", (TimeUtils.getFormattedDate(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate"), "MM/dd/yyyy")));
				Kahuna.getInstance().setUserAttributes(attributes);
			}
			if (mCallback != null)
				mCallback.onHotelSearch(mlhSearchData, isDateSelected());
		}
	}

	/**
	 * Finds the label lazily if initUIHotelAirfare has not set it. Hotel searches use adult
	 * wording, and every other type uses airfare wording.
	 */
	private void setAdultsText(int noOfAdults) {
		if (spnNoOfAdults == null && getView() != null) {
			spnNoOfAdults = (TextView) getView().findViewById(R.id.mlh_commisionable_deal_guests);
		}

		if (spnNoOfAdults != null) {
			spnNoOfAdults.setText(type == AirfareHotelSearchBaseFragment.TYPE_HOTEL ? Functions.getAdultsText(getActivity(), noOfAdults)
					: Functions.getAirfareText(getActivity(), noOfAdults));
		}
	}

	/**
	 * Utility for set value in mlhSearchData for a specific key
	 *
	 * @param key:
	 *            key for which value has to be set in mlhSearchData
	 * @param value:
	 *            value for the key which shoud be set
	 *
	 */
	protected void replaceMlhSearchBundleValue(String key, String value) {
		removeMlhSearchBundleValue(key);
		mlhSearchData.putString(key, value);
	}

	/**
	 * Utility for set value in mlhSearchData for a specific key
	 *
	 * @param key:
	 *            key for which value has to be set in mlhSearchData
	 * @param value:
	 *            value for the key which shoud be set
	 *
	 */
	protected void replaceMlhSearchBundleValueInt(String key, int value) {
		removeMlhSearchBundleValue(key);
		mlhSearchData.putInt(key, value);
	}

	/**
	 * Returns the start of the day following the given day.
	 */
	protected long getNextDay(long currentDay) {
		// Works on DAY_OF_YEAR in the default time zone. On the last day of a 365-day year, 365
		// becomes 366, which is above the maximum, so the year is increased first and the day set
		// to 1; the time is then cleared to midnight.
		long nextDayAfterCurrentDay = 0;

		Calendar nextDate = Calendar.getInstance();
		nextDate.setTimeInMillis(currentDay);
		int dayForNextDate = nextDate.get(Calendar.DAY_OF_YEAR);

		int maxDaysInYear = nextDate.getActualMaximum(Calendar.DAY_OF_YEAR);

		dayForNextDate += 1;
		if (dayForNextDate > maxDaysInYear) {
			int newYear = nextDate.get(Calendar.YEAR) + 1;
			nextDate.set(Calendar.YEAR, newYear);
			dayForNextDate = 1;
		}

		nextDate.set(Calendar.DAY_OF_YEAR, dayForNextDate);
		nextDate.set(Calendar.HOUR_OF_DAY, 0);
		nextDate.set(Calendar.MINUTE, 0);
		nextDate.set(Calendar.SECOND, 0);
		nextDate.set(Calendar.MILLISECOND, 0);
		nextDayAfterCurrentDay = nextDate.getTimeInMillis();

		return nextDayAfterCurrentDay;
	}

	/**
	 * Creates mlhSearchData when it is still null, which is how the replace helpers can seed a
	 * missing bundle.
	 */
	private void removeMlhSearchBundleValue(String key) {
		if (mlhSearchData == null) {
			mlhSearchData = new Bundle();
		}
		if (mlhSearchData.containsKey(key)) {
			mlhSearchData.remove(key);
		}
	}


	/**
	 * Stores the city and may relabel the search button if dates are already chosen.
	 */
	public void onCitySelected(SelectedCity mSelectedCity) {
		this.mSelectedCity = mSelectedCity;
		checkIsHotelSearch();

	}

	/**
	 * Keys other than KEY_DEPART and KEY_ARRIVE are ignored.
	 */
	public void onAirpotSelected(AirportInfo mAirportInfo, int key) {
		if (key == KEY_DEPART) {
			mDepart = mAirportInfo;
		} else if (key == KEY_ARRIVE) {
			mArrive = mAirportInfo;
		}
	}

	@Override
	public void onDataPicked(Bundle mlhSearchDate, boolean dissmis, int selected) {
		if (dissmis) {
			FragmentManager fm;
			if (disableDestinationCheck) {
				fm = getFragmentManager();
			} else {
				fm = getChildFragmentManager();
			}
			fm.popBackStack("com.dalnedor.android.ui.CalendarSearchFragment.popBackStack", FragmentManager.POP_BACK_STACK_INCLUSIVE);

			curentState = selected;
			showSelected();
		}

		updateUi(mlhSearchDate, true);
	}

	/**
	 * 0 means unset. A one-way airfare needs only the start date; every other case needs both
	 * dates.
	 */
	public boolean isDateSelected() {
		if (mlhSearchData == null)
			return false;

		long checkInDate = mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate");
		long checkOutDate = mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate");
		if (type == TYPE_AIRFARE && isOneWay) {
			return (checkInDate != 0);
		} else {
			return (checkInDate != 0 && checkOutDate != 0);
		}
	}

	/**
	 * Sets the button to the hotel label once a city and dates exist; it never resets the label
	 * when they are missing.
	 */
	public void checkIsHotelSearch() {
		if (getView() == null)
			return;

		if (mSelectedCity != null && isDateSelected()) {
			TextView txtStartSearch = (TextView) getActivity().findViewById(R.id.btnSearchHotel);
			if (txtStartSearch != null) {
				txtStartSearch.setText(getString(R.string.hotel_search_hotels));
			}
		}
	}

	public boolean checkIsHotelSearchBool() {
		return (mSelectedCity != null && isDateSelected()) ? true : false;
	}

	/**
	 * Handles only ASYNC_MLH_GET_NEAREST_LOCATION; any other id makes onCreateLoader return null.
	 */
	private final LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderCallbacks<LoaderPayload>() {
		@Override
		public Loader<LoaderPayload> onCreateLoader(int id, Bundle arguments) {
			AsyncLoader loader = null;

			switch (id) {
				case LoaderIds.ASYNC_MLH_GET_NEAREST_LOCATION:
					loader = new AsyncLoader<LoaderPayload>(getActivity()) {
						@Override
						public LoaderPayload loadInBackground() {
							LoaderPayload data = null;

							int status = 0;
							// Country id comes from the default shared preferences key "country",
							// 0 when absent.
							SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
							int countryId = mSettings.getInt("country", 0);
							ServiceManager srvManager = ServiceManager.getInstance();

							try {
								// Reads the coordinates stored as strings by
								// runAirfareHotelSearch; "0" is used when a key is absent.
								double latitude = Double.valueOf(mlhSearchData.getString("com.dalnedor.android.ui.MLHListFragment.latitude", "0"));
								double longitude = Double.valueOf(mlhSearchData.getString("com.dalnedor.android.ui.MLHListFragment.longitude", "0"));
								CollectedData cData = srvManager.mlhGetNearestLocation(countryId, latitude, longitude);
								// Payload status 0 carries the result Bundle from the aux data, 1
								// means a null result or a connection failure, and 2 means
								// maintenance. A connection status code of 150 puts -100 in the
								// second value, and other codes put 0.
								if (cData != null) {
									Bundle bundle = (Bundle) cData.getAuxData();
									data = new LoaderPayload(0, bundle);
								} else {
									data = new LoaderPayload(1);
								}

							} catch (ConnectionException ex) {
								if (ex.getStatusCode() == 150) {
									status = -100;
								}
								data = new LoaderPayload(1, status);
							} catch (MaintenanceException ex) {
								data = new LoaderPayload(2, 1);
							}
							return data;
						}
					};
					break;
			}
			return loader;
		}

		@Override
		public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload data) {
			switch (loader.getId()) {
				case LoaderIds.ASYNC_MLH_GET_NEAREST_LOCATION:
					// Only status 0 is acted on; on any other status the search is not resumed and
					// no message is shown.
					if (data.getStatus() == 0) {
						Bundle search = (Bundle) data.getData();
						if (search != null) {
							int LocationId = search.getInt("com.dalnedor.android.ui.MLHListFragment.destinationId");
							String LocationName = search.getString("com.dalnedor.android.ui.MLHListFragment.destinationName");
							// The current-location flag is set on both the result bundle and
							// mlhSearchData.
							search.putBoolean("com.dalnedor.android.ui.MLHListFragment.isSearchBasedOnCurrentLocation", true);
							mlhSearchData.putBoolean("com.dalnedor.android.ui.MLHListFragment.isSearchBasedOnCurrentLocation", true);
							// Only a positive id with a non-empty name updates the city. Because
							// the id is then no longer -1, the rerun goes straight to validation
							// instead of starting the loader again.
							if (LocationId > 0 && !TextUtils.isEmpty(LocationName)) {
								mSelectedCity.setCityId(LocationId);
								mSelectedCity.setCityName(LocationName);
								// The Handler is created in onLoadFinished, on the main thread, so
								// the search reruns on a later pass of the main loop rather than
								// inside the loader callback.
								Handler handler = new Handler();
								handler.post(new Runnable() {
									@Override
									public void run() {
										try {
											runAirfareHotelSearch();
										} catch (IllegalStateException ex) {
										}
									}
								});
							}
						}
					}
					break;
			}

		}

		@Override
		public void onLoaderReset(Loader<LoaderPayload> loader) {
		}
	};

	/**
	 * Shows the current adult count and binds the minus and plus buttons, which keep the count
	 * within min and max. Example: 2, then minus gives 1, and a second minus changes nothing.
	 */
	private void initPersonPicker(View view) {
		View decrease = view.findViewById(R.id.quantity_minus);

		int quantity = mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults", 2);
		setAdultsText(quantity);
		decrease.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The count is re-read from the bundle on each click. An absent key reads as 0, so
				// minus does nothing and plus sets 1.
				int quantity = mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults");
				if (quantity > min) {
					quantity = quantity - 1;
					replaceMlhSearchBundleValueInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults", quantity);
					setAdultsText(mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults"));
				}
			}
		});
		View increase = view.findViewById(R.id.quantity_plus);
		increase.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				int quantity = mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults");
				if (quantity < max) {
					quantity = quantity + 1;
					replaceMlhSearchBundleValueInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults", quantity);
					setAdultsText(mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults"));
				}
			}
		});
	}
}
