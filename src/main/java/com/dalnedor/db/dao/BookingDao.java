/*
 * Declares the booking persistence operations: inserts for a booking and its benefits, fees,
 * property fees and taxes, plus lookups by booking reference returned as RxJava Single or Maybe.
 * The one concrete method, updateOrInsertHotel, builds an upsert from two abstract calls, so the
 * hidden update query and the public insert must agree on the hotel id.
 */
package com.dalnedor.db.dao;

import com.dalnedor.db.entity.BookingBenefits;
import com.dalnedor.db.entity.BookingFeeEntity;
import com.dalnedor.db.entity.BookingPropertyFeeEntity;
import com.dalnedor.db.entity.BookingTaxEntity;
import com.dalnedor.db.entity.Hotel;
import com.dalnedor.db.entity.HotelBookingEntity;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public abstract class BookingDao {

    // first tries to update an hotel record
    // if no record was updated, insert a new record
    public void updateOrInsertHotel(final Hotel hotel) {
        // If the row exists, only neighbourhood and gettingThere are written from the passed
        // hotel, and its other fields are ignored.
        final int updatedRecordNumber = updateHotelBookingDetails(hotel.id,
                                                                  hotel.neighbourhood,
                                                                  hotel.gettingThere);
        // A count of zero means no hotel row has this id, so the whole hotel is inserted instead.
        if (updatedRecordNumber <= 0) {
            insertHotel(hotel);
        }
    }

    public abstract Single<Integer> checkIfBookingExist(String bookingReference);

    public abstract Single<List<BookingPropertyFeeEntity>> getHotelPropertyFees(String propertyId);

    public abstract void insertBookingBenefits(List<BookingBenefits> connections);

    public abstract void insertBookingEntity(HotelBookingEntity bookings);

    public abstract void insertBookingFees(List<BookingFeeEntity> connections);

    public abstract void insertBookingPropertyFees(List<BookingPropertyFeeEntity> connections);

    public abstract void insertBookingTaxes(List<BookingTaxEntity> connections);

    public abstract void insertHotel(Hotel hotel);

    public abstract Maybe<List<BookingBenefits>> loadBenefits(String bookingReference);

    public abstract Single<HotelBookingEntity> loadBookingEntity(String bookingReference);

    public abstract Single<List<BookingFeeEntity>> loadFees(String bookingReference);

    public abstract Single<Hotel> loadHotel(String hotelId);

    public abstract Single<List<BookingTaxEntity>> loadTaxes(String bookingReference);

    public abstract int markAsCancelled(String bookingReference);

    /**
     * Package-private, so outside code reaches it only through updateOrInsertHotel. It returns the
     * count that method branches on.
     */
    abstract int updateHotelBookingDetails(int hotel_id, String neighbourhood, String gettingThere);

}
