/*
 * Loads a hotel's room groups from the local database, sorts them from cheapest to most expensive,
 * and posts the outcome as a Resource on a one-shot live event. The DAO is looked up at
 * construction. While it is still missing, it is looked up again on each load, so a database that
 * becomes available later is picked up.
 */
package com.dalnedor.presentation;

import android.app.Application;

import com.dalnedor.db.DatabaseCreator;
import com.dalnedor.db.dao.HotelDao;
import com.dalnedor.db.entity.HotelGroupWithRoomsEntity;
import com.dalnedor.presentation.flow.ErrorModel;
import com.dalnedor.presentation.flow.Resource;
import com.dalnedor.util.tracking.CollectionsUtils;

import java.util.Collections;
import java.util.List;

public class MLHRoomRatesViewModel extends BaseViewModel {
    public SingleLiveEvent<Resource<List<HotelGroupWithRoomsEntity>>> groupWithRoomsData = new SingleLiveEvent<>();
    private HotelDao hotelDao;

    public MLHRoomRatesViewModel(Application application) {
        super(application);
        hotelDao = findHotelDao();
    }

    /**
     * Returns null while the database instance is not yet available, leaving the caller to retry
     * or report it.
     */
    private HotelDao findHotelDao() {
        DatabaseCreator creator = DatabaseCreator.getInstance(getApplication());
        return creator.getDatabase() == null ? null : creator.getDatabase().hotelDao();
    }

    public void loadGroupsWithRoomByHotel(int hotelId) {
        if (hotelDao == null) {
            hotelDao = findHotelDao();
        }
        // If the DAO is still missing after the retry, a database error is posted and no query
        // runs.
        if (hotelDao == null) {
            groupWithRoomsData.postValue(Resource.error(ErrorModel.databaseError("Database is not available")));
            return;
        }
        addDisposable(
                hotelDao.getGroupWithRooms(hotelId).map(hotelGroupWithRoomsEntities -> {
                    // Sorts the emitted list in place, ascending by the first room's average
                    // nightly price excluding tax. A group with no rooms counts as 0 and so sorts
                    // first. For example, groups priced 120, empty and 80 come out as empty, 80,
                    // 120.
                    Collections.sort(hotelGroupWithRoomsEntities,
                            (o1, o2) -> {
                                double firstPrice = CollectionsUtils.isEmpty(o1.rooms) ? 0 : o1.rooms.get(0).averageNightlyPriceExcludingTaxValue;
                                double secondPrice = CollectionsUtils.isEmpty(o2.rooms) ? 0 : o2.rooms.get(0).averageNightlyPriceExcludingTaxValue;

                                return Double.valueOf(firstPrice).compareTo(secondPrice);
                            });
                    return Resource.success(hotelGroupWithRoomsEntities);
                })
                        .onErrorReturn(throwable -> Resource.error(ErrorModel.databaseError(throwable.getLocalizedMessage())))
                        .subscribe(listResource -> {
                            groupWithRoomsData.postValue(listResource);
                        })
        );
    }
}
