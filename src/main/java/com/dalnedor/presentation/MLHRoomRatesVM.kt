/*
 * Loads the room groups for one hotel from the local database, orders them by price, and posts
 * each result to groupWithRoomsData. If the database handle was not available at construction, a
 * single error Resource is emitted instead. Because the source is a Flowable, every emission is
 * sorted again and posted again.
 */
package com.dalnedor.presentation

import android.app.Application
import android.content.Context

import com.dalnedor.db.DatabaseCreator
import com.dalnedor.db.dao.HotelDao
import com.dalnedor.db.entity.HotelGroupWithRoomsEntity
import com.dalnedor.presentation.flow.ErrorModel
import com.dalnedor.presentation.flow.Resource
import com.dalnedor.presentation.flow.ResourceBuilder
import com.dalnedor.presentation.viewmodel.BaseAndroidVM
import com.dalnedor.util.tracking.CollectionsUtils

import io.reactivex.Flowable

class MLHRoomRatesVM (application: Application) : BaseAndroidVM(application) {
    /**
     * Null when DatabaseCreator has no database yet; getGroupsSource then emits the
     * DB_NOT_INITIALIZED_ERROR error.
     */
    private val hotelDao: HotelDao?
    @JvmField
    var groupWithRoomsData: SingleLiveEvent<Resource<List<HotelGroupWithRoomsEntity>>> = SingleLiveEvent()

    init {
        hotelDao = DatabaseCreator.getInstance(application as Context).database?.hotelDao()
    }

    fun loadGroupsWithRoomByHotel(hotelId: Int) {
        // No schedulers are composed here, unlike the booking view model. A failure ends the
        // stream after posting one database error.
        val empty = getGroupsSource(hotelId)
                .onErrorReturn { Resource.error(ErrorModel.databaseError(it.localizedMessage)) }
                .subscribe {
                    groupWithRoomsData.postValue(it)
                }

        disposeOnDestroy(empty)
    }

    private fun getGroupsSource(hotelId: Int): Flowable<Resource<List<HotelGroupWithRoomsEntity>>> {
        return hotelDao?.let {
            // The emitted list is sorted in place. For example, groups with first-room prices
            // 120.0, no rooms and 80.0 end up ordered as no rooms (counted as 0.0), then 80.0,
            // then 120.0.
            it.getGroupWithRooms(hotelId).map { groups ->
                // Cheapest first, by the first room's nightly price; groups without rooms count as 0.
                groups.sortWith(Comparator { o1, o2 -> val price1 = if (CollectionsUtils.isNullOrEmpty(o1.rooms)) 0.0 else
                    o1.rooms.get(0).averageNightlyPriceExcludingTaxValue
                    val price2 = if (CollectionsUtils.isNullOrEmpty(o2.rooms)) 0.0 else
                        o2.rooms.get(0).averageNightlyPriceExcludingTaxValue
                    java.lang.Double.compare(price1, price2)
                })
                return@map ResourceBuilder.success(groups)
            }
        } ?: Flowable.just(ResourceBuilder.error(ErrorModel.databaseError(DB_NOT_INITIALIZED_ERROR)))
    }

    companion object {
        /**
         * Error text used when the database handle could not be obtained.
         */
        const val DB_NOT_INITIALIZED_ERROR = "database wasn't initialized.Please try again later"
    }
}
