/*
 * Abstract data-access class for hotel records that mixes abstract database operations with
 * concrete update-else-insert helpers. Each helper first runs an update and inserts only when the
 * returned count is zero or less. insertAvailableRoomsAndHotel takes a parsed hotel wrapper
 * through these steps: it updates or inserts the hotel, flattens the group-to-rooms map into
 * separate group and room lists, updates or inserts those by their availability fields, then
 * passes benefits, fees, property fees, payment methods and taxes to plain insert methods. Reads
 * come back as RxJava Single, Maybe or Flowable values.
 */
package com.dalnedor.db.dao;

import com.dalnedor.db.entity.Hotel;
import com.dalnedor.db.entity.HotelBenefitDescription;
import com.dalnedor.db.entity.HotelBenefits;
import com.dalnedor.db.entity.HotelFees;
import com.dalnedor.db.entity.HotelGroupWithRoomsEntity;
import com.dalnedor.db.entity.HotelPropertyFees;
import com.dalnedor.db.entity.HotelRatesEntry;
import com.dalnedor.db.entity.HotelRoom;
import com.dalnedor.db.entity.HotelRoomBookingEntity;
import com.dalnedor.db.entity.HotelRoomGroup;
import com.dalnedor.db.entity.HotelRoomPaymentMethod;
import com.dalnedor.db.entity.HotelTaxes;
import com.dalnedor.util.parsing.HotelDetailsParsingUtil;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class HotelDao {

	public abstract void insertHotel(Hotel hotel);

	public abstract Single<Hotel> getHotel(int hotelId);

	public abstract Flowable<List<HotelGroupWithRoomsEntity>> getGroupWithRooms(int hotelId);

	/**
	 * Only the name and property policies of an existing row with hotel.id are overwritten; its
	 * other columns keep their stored values. If no row changes, the whole hotel is inserted, so
	 * the other fields are written only on first insert.
	 */
	public void updateHotelPoliciesOrInsert(Hotel hotel) {
		int hotelsUpdated = updateHotelNameAndPolicies(hotel.id, hotel.name, hotel.propertyPolicies);
		if (hotelsUpdated <= 0) {
			insertHotel(hotel);
		}
	}

	/**
	 * A result of zero or less is read by insertOrUpdateHotel as the hotel not yet being stored.
	 */
	abstract int updateHotel(Hotel hotel);

	abstract int updateHotelNameAndPolicies(int hotelId, String name, String propertyPolicies);

	/**
	 * Unlike updateHotelPoliciesOrInsert, this passes the whole hotel to the update. The update
	 * and the insert are two separate calls, and this method adds no transaction of its own.
	 */
	public void insertOrUpdateHotel(Hotel hotel) {
		int hotelsUpdated = updateHotel(hotel);
		if (hotelsUpdated <= 0) {
			insertHotel(hotel);
		}
	}

	public abstract void insertHotelRoomPaymentMethods(List<HotelRoomPaymentMethod> hotelPaymentMethods);

	public abstract void insertRooms(List<HotelRoom> rooms);

	/**
	 * The hotel row is written first, then groups, then rooms, then the remaining lists. A null
	 * rooms map yields two empty lists, so both the group and the room loops do nothing.
	 */
	public void insertAvailableRoomsAndHotel(HotelDetailsParsingUtil.HotelDataWrapper hotelDataWrapper) {
		updateHotelPoliciesOrInsert(hotelDataWrapper.getHotel());
		List<HotelRoomGroup> groups = extractAllGroups(hotelDataWrapper.getRooms());
		List<HotelRoom> rooms = extractAllRooms(hotelDataWrapper.getRooms());
		insertOrUpdateGroupsForAvailability(groups);
		updateOrInsertRoomAvailabilityDetails(rooms);
		// These five lists go straight to the insert methods with no null or empty check here.
		insertBenefits(hotelDataWrapper.getHotelBenefitsList());
		insertFees(hotelDataWrapper.getFees());
		insertPropertyFees(hotelDataWrapper.getPropertyFees());
		insertHotelRoomPaymentMethods(hotelDataWrapper.getPaymentMethods());
		insertTaxes(hotelDataWrapper.getTaxes());
	}

	public abstract void insertBenefits(List<HotelBenefits> benefits);

	public abstract void insertFees(List<HotelFees> fees);

	public abstract void insertPropertyFees(List<HotelPropertyFees> fees);

	public abstract Maybe<List<HotelBenefitDescription>> getHotelBenefitDescription(String hotelId);

	public abstract Single<List<HotelRoomBookingEntity>> getHotelRooms(String hotelId);

	public abstract void insertTaxes(List<HotelTaxes> taxes);

	/**
	 * Updates each {@link HotelRoomGroup}, inserting it when no row was updated.
	 */
	public void insertOrUpdateGroups(List<HotelRoomGroup> groups) {
		// Each group is handled on its own. A group whose update changes one or more rows is never
		// inserted, even if the update matched several rows.
		for (HotelRoomGroup group : groups) {
			int groupsUpdated = updateRoomGroup(group);
			if (groupsUpdated <= 0) {
				insertRoomGroup(group);
			}
		}
	}

	/**
	 * Updates the availability fields of each {@link HotelRoomGroup}, inserting it when no row was updated.
	 */
	public void insertOrUpdateGroupsForAvailability(List<HotelRoomGroup> groups) {
		for (HotelRoomGroup group : groups) {
			// Only name, bedType and description reach the update, so any other group field is
			// written only when the group is inserted.
			int groupsUpdated = updateRoomGroupAvailability(group.name, group.bedType, group.description);
			if (groupsUpdated <= 0) {
				insertRoomGroup(group);
			}
		}
	}

	/**
	 * Updates a {@link HotelRoomGroup} in the database. No new rows are inserted.
	 */
	abstract int updateRoomGroup(HotelRoomGroup group);

	/**
	 * Updates a {@link HotelRoomGroup} in the database. No new rows are inserted.
	 */
	abstract int updateRoomGroupAvailability(final String name, final String bedType,
	                                         final String description);

	/**
	 * Inserts a {@link HotelRoomGroup} into the database.
	 */
	public abstract void insertRoomGroup(HotelRoomGroup group);

	/**
	 * Extracts list of {@link HotelRoomGroup}s from a map of {@link HotelRoomGroup}s and their rooms
	 */
	private static List<HotelRoomGroup> extractAllGroups(Map<HotelRoomGroup, List<HotelRoom>> groupsAndRooms) {
		// Always returns a new list, which is empty when the map is null or has no keys, so
		// callers can loop without a null check.
		List<HotelRoomGroup> groups = new ArrayList<>();
		if (groupsAndRooms != null) {
			Set<HotelRoomGroup> hotelRoomGroupSet = groupsAndRooms.keySet();
			if (!hotelRoomGroupSet.isEmpty()) {
				// Groups come out in the map's key iteration order, which depends on the map
				// implementation.
				groups.addAll(hotelRoomGroupSet);
			}
		}
		return groups;
	}

	/**
	 * Extracts list of {@link HotelRoom}s from a map of {@link HotelRoomGroup}s and their rooms
	 */
	private static List<HotelRoom> extractAllRooms(Map<HotelRoomGroup, List<HotelRoom>> groupsAndRooms) {
		// Flattens every room list into one list. For example, groups holding 2 and 3 rooms give 5
		// rooms. A null value list inside the map would make addAll throw NullPointerException.
		List<HotelRoom> rooms = new ArrayList<>();
		if (groupsAndRooms != null) {
			Collection<List<HotelRoom>> collection = groupsAndRooms.values();
			if (!collection.isEmpty()) {
				for (List<HotelRoom> roomList : collection) {
					rooms.addAll(roomList);
				}
			}
		}

		return rooms;
	}

	/**
	 * Updates a {@link HotelRoom} in the database. No new rows are inserted.
	 */
	abstract int updateRoom(HotelRoom room);

	/**
	 * Receives the room's availability fields one by one, starting with quoteId. A result of zero
	 * or less makes updateOrInsertRoomAvailabilityDetails insert the room.
	 */
	abstract int updateRoomAvailabilityDetails(final String quoteId,
	                                           final String totalToPayLabel,
	                                           final String totalToPayAtHotelLabel,
	                                           final String cancellationPolicy,
	                                           final String depositPolicy,
	                                           final String supplierLegalMessage,
	                                           final String paymentTerms,
	                                           final String rateName,
	                                           final String rateDescription,
	                                           final String totalHotelFeesAmountCurrency,
	                                           final String totalHotelFeesAmountCurrencyCode,
	                                           final String collectedBy,
	                                           final int rateDisplayRequired,
	                                           final String totalPriceExcludingTaxes,
	                                           final String totalPriceIncludingTaxes,
	                                           final String totalPriceIncludingTaxesCurrencyCode,
	                                           final String totalPriceExcludingFees,
	                                           final String averageNightlyPriceExcludingTaxForDisplay,
	                                           final String averageNightlyPriceForDisplay,
	                                           final String totalTaxesAmount,
	                                           final String totalPriceExcludingWaivedResortFee,
	                                           final String totalPriceIncludingTaxesCurrency,
	                                           final String totalPriceIncludingTaxesHotelLocalCurrencyCode,
	                                           final boolean isUsingPropertyFeeInclusiveRates);

	/**
	 * Inserts a {@link HotelRoom} into the database.
	 */
	public abstract void insertRoom(HotelRoom room);

	/**
	 * Updates a {@link HotelRoom} in the database. If no row was updated, a new row is
	 * inserted.
	 */
	public void insertOrUpdateRooms(List<HotelRoom> rooms) {
		// Same update-else-insert rule as the groups, applied per room and passing the full room
		// to updateRoom.
		for (HotelRoom room : rooms) {
			int roomsUpdated = updateRoom(room);
			if (roomsUpdated <= 0) {
				insertRoom(room);
			}
		}
	}

	public void updateOrInsertRoomAvailabilityDetails(List<HotelRoom> rooms) {
		for (HotelRoom room : rooms) {
			// Arguments must stay in the exact parameter order of updateRoomAvailabilityDetails.
			// Most are Strings, so swapping two of them would still compile and write the wrong
			// columns.
			int roomsUpdated = updateRoomAvailabilityDetails(room.quoteId,
					room.totalToPayLabel,
					room.totalToPayAtHotelLabel,
					room.cancellationPolicy,
					room.depositPolicy,
					room.supplierLegalMessage,
					room.paymentTerms,
					room.rateName,
					room.rateDescription,
					room.totalHotelFeesAmountCurrency,
					room.totalHotelFeesAmountCurrencyCode,
					room.collectedBy,
					room.rateDisplayRequired,
					room.totalPriceExcludingTaxes,
					room.totalPriceIncludingTaxes,
					room.totalPriceIncludingTaxesCurrencyCode,
					room.totalPriceExcludingFees,
					room.averageNightlyPriceExcludingTaxForDisplay,
					room.averageNightlyPriceForDisplay,
					room.totalTaxesAmount,
					room.totalPriceExcludingWaivedResortFee,
					room.totalPriceIncludingTaxesCurrency,
					room.totalPriceIncludingTaxesHotelLocalCurrencyCode,
					room.isUsingPropertyFeeInclusiveRates);
			// When no row changes, the full room is inserted, including fields that the
			// availability update never passes.
			if (roomsUpdated <= 0) {
				insertRoom(room);
			}
		}
	}

	public abstract Maybe<HotelRatesEntry> getHotelRatesEntry(int hotelId);

	public abstract void clearOldRoomAndGroups(int hotelId);

	public abstract Single<List<HotelFees>> getHotelFees(String hotelId);

	public abstract Single<List<HotelPropertyFees>> getHotelPropertyFees(String hotelId);

	public abstract Single<List<HotelTaxes>> getHotelTaxes(String hotelId);
}
