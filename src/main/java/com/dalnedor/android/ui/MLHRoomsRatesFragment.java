/*
 * Lists the room groups, rooms and rate options of one hotel, and starts a room preview when a
 * rate's book button is tapped. The hotel id in the shared mlhSearchData bundle drives loading:
 * tryLoadHotelRooms asks MLHRoomRatesVM for groups with rooms, and the view model's observer hands
 * each result to populateRooms. populateRooms flattens the groups into header and room rows and
 * builds a RoomRatesAdapter, together with a currency disclaimer and a count of rooms that have
 * VIP benefits. On a book click the quote id and tracking string are stored, AsyncTrackHotelEvent
 * reports the click through a loader, and the hosting BaseMLHActivity is told which room was
 * chosen. updateMLHHotelRooms lets the activity swap in new search data and reload.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.adapters.RoomRatesAdapter;
import com.dalnedor.android.ui.util.Functions;
import com.dalnedor.db.entity.HotelGroupWithRoomsEntity;
import com.dalnedor.db.entity.HotelRoom;
import com.dalnedor.db.entity.HotelRoomGroup;
import com.dalnedor.model.HotelRooms;
import com.dalnedor.model.HotelRoomsBase;
import com.dalnedor.model.hotel.room.Npbg;
import com.dalnedor.presentation.MLHRoomRatesVM;
import com.dalnedor.presentation.flow.BaseObserver;
import com.dalnedor.presentation.flow.ErrorModel;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.loader.LoaderPayload;
import com.dalnedor.util.tracking.AnalyticsUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * MLH ROOM AND RATES Fragment
 */
public class MLHRoomsRatesFragment extends MLHFragment implements RoomRatesAdapter.OnBookButtonClickListener {

    /**
     * Set on each book click; startRoomDetailsPreviewActivity writes it into the search bundle as
     * the quote id.
     */
    private String selectedRoomQuoteId;
    /**
     * Read by loaderCallbacks when it creates AsyncTrackHotelEvent, so it must be set before
     * restartLoader runs.
     */
    private String hotelTracking;
    private RecyclerView recyclerView;
    /**
     * Created in onActivityCreated; tryLoadHotelRooms dereferences it, so updateMLHHotelRooms must
     * not run before then.
     */
    private MLHRoomRatesVM viewModel;

    public MLHRoomsRatesFragment() {

    }

    public static MLHRoomsRatesFragment newInstance(Bundle mlhBundle) {

        // The search bundle is nested under the mlhSearchData key of the fragment arguments, not
        // merged into them.
        Bundle jBundle = new Bundle();
        jBundle.putBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhBundle);
        MLHRoomsRatesFragment fragment = new MLHRoomsRatesFragment();
        fragment.setArguments(jBundle);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {

        return inflater.inflate(R.layout.list_recycler, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the same view model is returned across configuration changes
        // for as long as the fragment lives.
        viewModel = ViewModelProviders.of(this).get(MLHRoomRatesVM.class);
        // Observed with the view's lifecycle, so updates stop when the view is destroyed and
        // resume with a new view.
        viewModel.groupWithRoomsData.observe(getViewLifecycleOwner(), new BaseObserver<List<HotelGroupWithRoomsEntity>>() {
            @Override
            public void onData(List<HotelGroupWithRoomsEntity> data) {
                populateRooms(data);
            }

            @Override
            public void onError(ErrorModel errorModel) {
                // An error leaves the current list in place and shows the model's message as a
                // short toast.
                Toast.makeText(requireActivity(), errorModel.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // The first load starts only after the observer is attached, so its result reaches
        // populateRooms.
        tryLoadHotelRooms();
    }

    @Override
    public void onBookButtonClickListener(String quoteId, String avgPrice,
                                          String hotelTracking) {
        // Both values are kept on the fragment before the preview starts, because the loader reads
        // hotelTracking from the field.
        this.selectedRoomQuoteId = quoteId;
        this.hotelTracking = hotelTracking;

        // The preview and the click tracking run only while the fragment is attached to an
        // activity; the analytics event below is sent either way.
        if (isAdded() && getActivity() != null) {
            startRoomDetailsPreviewActivity();
        }

        AnalyticsUtils.trackSendEvent(
                "Android Hotel Purchase",
                "Book Now Click", "source name " +
                mlhSearchData.getString("com.dalnedor.android.ui.MLHListFragment.EXTRA_SOURCE_NAME", "") +
                "hotelTracking " + hotelTracking +
                "selectedRoomQuoteId " + selectedRoomQuoteId, null);
    }

    /**
     * Start a preview of the currently selected room
     */
    private void startRoomDetailsPreviewActivity() {
        // The chosen quote id goes into the shared search bundle before that bundle is handed to
        // the activity.
        replaceMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.quoteId", selectedRoomQuoteId);
        AnalyticsUtils.trackTapEvent("hotel detail",
                "room details-detail roomQuoteId " + selectedRoomQuoteId, null);
        LoaderManager lm = LoaderManager.getInstance(this);
        // restartLoader rather than initLoader, so every click builds a new AsyncTrackHotelEvent
        // with the current hotelTracking. The id must match the check in onCreateLoader.
        lm.restartLoader(LoaderIds.TRACK_HOTEL_EVENT, null, loaderCallbacks);

        // A host that is not a BaseMLHActivity gets no room-selected call.
        if (getActivity() instanceof BaseMLHActivity) {
            ((BaseMLHActivity) getActivity()).onRoomSelected(mlhSearchData);
        }
    }

    private void tryLoadHotelRooms() {
        // A missing hotel id reads as -1; only ids above 0 start a load, otherwise the list keeps
        // its previous rows.
        int hotelId = mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.hotelId", -1);
        if (hotelId > 0) {
            viewModel.loadGroupsWithRoomByHotel(hotelId);
        }
    }

    @Override
    protected void initUI() {
        View view = getView();
        if (view != null) {
            // populateRooms sets the adapter on this view, so it has to be found here before any
            // data arrives.
            recyclerView = view.findViewById(R.id.recyclerView);
            if (recyclerView != null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            }
        }

    }

    /**
     * Counts the rooms in every group whose vipBenefitsActualAmount is positive, for example
     * groups with amounts {5, 0} and {3} give 2; null or empty input gives 0.
     */
    private int hasExtras(List<HotelGroupWithRoomsEntity> hotelRoomGroups) {
        int result = 0;
        if (hotelRoomGroups != null && !hotelRoomGroups.isEmpty()) {
            for (HotelGroupWithRoomsEntity group : hotelRoomGroups) {
                for (HotelRoom room : group.rooms) {
                    if (room.vipBenefitsActualAmount > 0) {
                        result++;
                    }
                }
            }
        }
        return result;
    }

    private void populateRooms(List<HotelGroupWithRoomsEntity> roomGroupWithRoomList) {

        // Rows are built first; the disclaimer and the VIP count below only feed the adapter.
        List<HotelRoomsBase> roomList = mapRooms(roomGroupWithRoomList);

        boolean mlhUnavailablePriceShow = mlhSearchData.getBoolean("com.dalnedor.android.ui.MLHListFragment.deal_is_not_available", false);

        //display disclaimer when hotel price is not available in user currency
        Context context = MyApp.getContext();
        // The country id defaults to 1 when the preference is absent, and it also selects the
        // currency code to compare against.
        int countryId = PreferenceManager.getDefaultSharedPreferences(context).getInt("country", 1);
        String hotelCurrencyCode = mlhSearchData.getString("com.dalnedor.android.ui.MLHListFragment.hotelCurrencyCode");
        String countryCurrencyCode = CountryUtils.getCurrencyCode(countryId);

        // Uppercased with the root locale, so a code such as 'eur' compares as 'EUR' whatever the
        // device language.
        if (!TextUtils.isEmpty(hotelCurrencyCode)) {
            hotelCurrencyCode = hotelCurrencyCode.toUpperCase(Locale.ROOT);
        }

        String legalDisclaimerString = "";
        // The disclaimer appears only when the hotel has a currency that differs from the
        // country's: hotel 'EUR' with country 'USD' gives the formatted text, while a missing
        // hotel code or a match leaves it empty. When isChHkJp returns true the code is left out
        // of the text.
        if (!TextUtils.isEmpty(hotelCurrencyCode) &&  hotelCurrencyCode.compareTo(countryCurrencyCode) != 0 ) {
            legalDisclaimerString = String.format(getString(R.string.hotel_disclaimer_currency), CountryUtils.isChHkJp() ? "" : countryCurrencyCode);
        }
        int seeHowMuchHasExtraBenefits = hasExtras(roomGroupWithRoomList);


        // A new adapter replaces the old one on every result, so the whole list is rebuilt.
        RoomRatesAdapter roomRatesAdapter = new RoomRatesAdapter(roomList, getContext(), this, mlhUnavailablePriceShow, legalDisclaimerString, seeHowMuchHasExtraBenefits, countryId);
        recyclerView.setAdapter(roomRatesAdapter);
    }

    /**
     * Each group's header comes first, followed by its rooms and their rate options: group A with
     * rooms a1 and a2 plus group B with none gives [A, a1, a2, B].
     */
    private List<HotelRoomsBase> mapRooms(List<HotelGroupWithRoomsEntity> roomGroupWithRoomList) {
        List<HotelRoomsBase> roomsBases = new ArrayList<>();
        if (roomGroupWithRoomList != null && !roomGroupWithRoomList.isEmpty()) {
            for (HotelGroupWithRoomsEntity tempGr : roomGroupWithRoomList) {
                HotelRooms parentGroup = createGroup(tempGr.group);
                List<HotelRoomsBase> roomsForParent = createRoomsForGroup(tempGr.rooms, tempGr.group.name);
                roomsBases.add(parentGroup);
                roomsBases.addAll(roomsForParent);
                // Only the last row of a non-empty group is marked, and only if it is a
                // HotelRooms; in the example above a2 gets hideLine set.
                if (roomsBases.size() > 1) {
                    if (!roomsForParent.isEmpty()) {
                        HotelRoomsBase lastAdded = roomsBases.get(roomsBases.size()-1);
                        //to hide line for last element in group
                        if (lastAdded instanceof HotelRooms){
                            ((HotelRooms) lastAdded).hideLine = true;
                        }
                    }
                }

            }
        }
        return roomsBases;
    }

    /**
     * Each HotelRoom becomes a non-group HotelRooms row whose parentID and name are both the group
     * name.
     */
    private List<HotelRoomsBase> createRoomsForGroup(List<HotelRoom> tempGr, String groupName) {
        List<HotelRoomsBase> roomsForParent = new ArrayList<>();
        if (tempGr != null && !tempGr.isEmpty()) {
            for (HotelRoom dataRoom : tempGr) {
                HotelRooms room = new HotelRooms();
                room.setGroup(false);
                room.quote_id = dataRoom.quoteId;
                room.parentID = groupName;
                room.name = groupName;
                room.average_nightly_price = dataRoom.averageNightlyPrice;
                room.average_nightly_price_excluding_tax = dataRoom.averageNightlyPriceExcludingTax;
                room.show_hotel_fees_separately = dataRoom.showHotelFeesSeparately;
                room.avg_hotel_fees_amount = dataRoom.avgHotelFeesAmount;
                room.hotel_tracking = dataRoom.hotelTracking;
                room.rate_display_required = String.valueOf(dataRoom.rateDisplayRequired);
                // rate_commision_type and average_nightly_price_float get fixed values, and both
                // vip_benefits and vip_benefits_value_sum take vipBenefitsValueSum.
                room.rate_commision_type = "";
                room.whats_included_rate_level = Functions.convertToBulletList(dataRoom.whatsIncludedRateLevel);
                room.rate_name = dataRoom.rateName;
                room.rate_description = dataRoom.rateDescription;
                room.average_nightly_price_float = 0.0;
                room.vip_benefits = dataRoom.vipBenefitsValueSum;
                room.vip_benefits_converted_amount = dataRoom.vipBenefitsActualAmount;
                room.vip_benefits_value_sum = dataRoom.vipBenefitsValueSum;
                room.isHotelPropertyFeesIncluded = dataRoom.isHotelPropertyFeesIncluded;

                roomsForParent.add(room);
                // combinedRates holds a JSON array of Npbg options. Each parsed option is placed
                // right after its room, with view type 3 and the group name as parentID, so a room
                // with two options adds three rows.
                String json = dataRoom.combinedRates;
                if (!TextUtils.isEmpty(json)) {
                    Type type = new TypeToken<List<Npbg>>() {
                    }.getType();
                    // The TypeToken supplies the generic list type to Gson; JSON that does not
                    // match makes fromJson throw.
                    List<Npbg> roomOptions = new Gson().fromJson(json, type);
                    for (Npbg opt : roomOptions) {
                        opt.parentID = groupName;
                        opt.setViewType(3);
                        roomsForParent.add(opt);
                    }

                }
            }
        }
        return roomsForParent;
    }

    /**
     * A group header row carries the image, description and name, with the group flag set.
     */
    private HotelRooms createGroup(HotelRoomGroup roomGroup) {
        HotelRooms roomGr = new HotelRooms();
        roomGr.image_url = roomGroup.imageUrl;
        roomGr.description = roomGroup.description;
        roomGr.name = roomGroup.name;
        roomGr.setGroup(true);
        return roomGr;
    }




    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen view is reported on every resume, not only when the screen is first shown.
        trackScreenName();
    }

    private void trackScreenName() {
        // Skipped while the fragment is detached from an activity.
        if (getActivity() == null) {
            return;
        }
        Context context = MyApp.getContext();
        SharedPreferences mySharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Both parts come from default shared preferences; when neither is stored the path ends
        // with '/hotels/room and rates/list/location/'.
        String hotelName = mySharedPref.getString("selectedHotelName", "");
        String location = mySharedPref.getString("mlhHotelLocation", "location");
        FirebaseEventsUtil.firebaseEventScreenView("/hotels/room and rates/list/" + location + "/" + hotelName);
    }

    public void updateMLHHotelRooms(Bundle mlhBundle) {
        // Replaces the fragment's search bundle and reloads by its hotel id; the new rows arrive
        // later through the view model observer.
        this.mlhSearchData = mlhBundle;
        tryLoadHotelRooms();
    }

    /**
     * Loader whose loadInBackground reports one hotel click through ServiceManager; its payload
     * records only success or an error code.
     */
    public static class AsyncTrackHotelEvent extends
            AsyncLoader<LoaderPayload> {

        int hotelId;
        String hotelTracking;

        public AsyncTrackHotelEvent(Context context, int hotelId, String hotelTracking) {
            super(context);
            this.hotelId = hotelId;
            this.hotelTracking = hotelTracking;
        }

        @Override
        public LoaderPayload loadInBackground() {

            ServiceManager manager = ServiceManager.getInstance();
            try {
                // originID 3 and isWarning false are passed unchanged to trackHotelClick; the
                // country id defaults to 1, as it does in populateRooms.
                int originID = 3;
                int countryId = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext())
                        .getInt("country", 1);
                boolean isWarning = false;
                manager.trackHotelClick(countryId, hotelId, hotelTracking, isWarning, originID);
                return new LoaderPayload(LoaderPayload.STATUS_OK);
            } catch (ConnectionException e) {
                // Status code 150 maps to custom error code -100; any other connection failure
                // maps to 0.
                int customErrorCode = 0;
                if (e.getStatusCode() == 150) {
                    customErrorCode = -100;
                }
                return new LoaderPayload(LoaderPayload.STATUS_ERROR,
                        customErrorCode);
            }
        }
    }


    /**
     * Built with the fragment and passed to restartLoader in startRoomDetailsPreviewActivity.
     */
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {
        @Override
        public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
            // Only this id gets a loader; any other id returns null.
            if (id != LoaderIds.TRACK_HOTEL_EVENT) {
                return null;
            }
            // getInt without a default gives 0 when the hotel id is missing.
            int hotelID = mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.hotelId");
            return new AsyncTrackHotelEvent(getContext(), hotelID, hotelTracking);
        }

        // The tracking result is not acted on.
        @Override
        public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload data) {

        }

        @Override
        public void onLoaderReset(Loader<LoaderPayload> loader) {

        }
    };


}
