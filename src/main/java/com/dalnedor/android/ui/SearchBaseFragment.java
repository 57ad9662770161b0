/*
 * Base fragment that holds a SelectCityInterface listener, through which subclasses report city,
 * airport, nearby and find-deals choices. The listener is set through setOnCitySelectedListner or
 * taken from the host in onAttach when the host implements the interface. Whichever assignment
 * happens last wins.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dalnedor.android.R;
import com.dalnedor.model.AirportInfo;
import com.dalnedor.model.SelectedCity;
import com.dalnedor.util.CountryUtils;

public class SearchBaseFragment extends Fragment {

    protected SelectCityInterface mSelectCityInterface;

    public interface SelectCityInterface {

        void onCitySelected(SelectedCity item);

        void onAirportSelected(AirportInfo item, int id);

        void onNearbySelected();

        void onFindDeals();

    }


    public void setOnCitySelectedListner(
            SelectCityInterface mSelectCityInterface) {
        this.mSelectCityInterface = mSelectCityInterface;
    }

    public SearchBaseFragment() {

    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        // A host that does not implement the interface leaves the current listener unchanged,
        // including one set earlier by setOnCitySelectedListner.
        if (context instanceof SelectCityInterface) {
            try {
                mSelectCityInterface = (SelectCityInterface) context;
            } catch (ClassCastException e) {
                throw new ClassCastException(context.toString() + " must implement SelectCityInterface");
            }
        }

    }


    /**
     * Wires btnSearchHotel only once the fragment's view exists. Before that, getView returns null
     * and nothing is wired. Assumes the layout contains a view with that id.
     */
    protected void setOnClickListnerForFindDeals() {
        if (getView() != null) {
            View searchBojHotels = getView().findViewById(R.id.btnSearchHotel);
            searchBojHotels.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    // Taps before any listener is set are ignored rather than failing.
                    if (mSelectCityInterface != null) {
                        mSelectCityInterface.onFindDeals();
                    }
                }
            });
        }
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onResume() {
        super.onResume();
        getView();
        CountryUtils.isNotChHkJp();
    }


}
