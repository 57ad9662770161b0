/*
 * Implements the HotelDao contract on a Room database by turning hotel, room, room-group, fee,
 * tax, benefit and payment-method objects into SQLite rows and back. Writes go through INSERT OR
 * REPLACE and UPDATE OR REPLACE adapters built once in the constructor, or through hand-bound
 * UPDATE and DELETE statements. Each write runs inside a blocking write transaction on the calling
 * thread. Reads are wrapped in RxJava Single, Maybe or Flowable sources that map result columns
 * onto entity fields one at a time. The grouped room view reads room groups first, then loads the
 * matching rooms in one bulk IN query and attaches them by group name.
 */
package com.dalnedor.db.dao;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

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
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

/**
 * Each instance holds only the database reference and eleven prepared adapters, so it keeps no
 * per-call state. Mutable data lives in the lists and entities that callers pass in or receive.
 * The superclass supplies insertAvailableRoomsAndHotel, which this class wraps in a transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HotelDao_Impl extends HotelDao {
  // Shared database handle. Every method below reaches a connection through it: writes through
  // DBUtil.performBlocking and reads through RxRoom.
  private final RoomDatabase __db;

  // Writes tax lines carrying a hotel id and a room quote id. Used only by insertTaxes.
  private final EntityInsertAdapter<HotelTaxes> __insertAdapterOfHotelTaxes;

  // Same five-column layout as the tax adapter, aimed at hotel_fees. Used only by insertFees.
  private final EntityInsertAdapter<HotelFees> __insertAdapterOfHotelFees;

  // Third adapter with the hotelId, roomQuoteId, amount, amountCurrency, name layout, writing to
  // hotel_property_fees for insertPropertyFees.
  private final EntityInsertAdapter<HotelPropertyFees> __insertAdapterOfHotelPropertyFees;

  // Stores benefit descriptions against a room quote id. getHotelBenefitDescription reads back
  // only the description column.
  private final EntityInsertAdapter<HotelBenefits> __insertAdapterOfHotelBenefits;

  // Payment methods carry a nullable Integer enabled flag and payment id rather than booleans, so
  // both are bound as longs or as NULL.
  private final EntityInsertAdapter<HotelRoomPaymentMethod> __insertAdapterOfHotelRoomPaymentMethod;

  // Shared by insertRooms for lists and insertRoom for single rooms, so both paths write the same
  // 38 columns.
  private final EntityInsertAdapter<HotelRoom> __insertAdapterOfHotelRoom;

  // Writes the full 44-column hotel row. The matching update adapter binds the same 44 values plus
  // the id again for its WHERE clause.
  private final EntityInsertAdapter<Hotel> __insertAdapterOfHotel;

  // Writes room groups. getGroupWithRooms later reads them back by hotelId and pairs them with
  // rooms by group name.
  private final EntityInsertAdapter<HotelRoomGroup> __insertAdapterOfHotelRoomGroup;

  // Update adapters report how many rows they changed. updateHotel, updateRoom and updateRoomGroup
  // return that count to their callers.
  private final EntityDeleteOrUpdateAdapter<Hotel> __updateAdapterOfHotel;

  // Matches rooms on quoteId. A room whose quoteId is null binds NULL in the WHERE clause, so it
  // matches no row.
  private final EntityDeleteOrUpdateAdapter<HotelRoom> __updateAdapterOfHotelRoom;

  // Matches groups on name and rewrites all five columns of every group with that name, including
  // hotelId.
  private final EntityDeleteOrUpdateAdapter<HotelRoomGroup> __updateAdapterOfHotelRoomGroup;

  // Builds every adapter once, so the methods below only need to supply a connection and the
  // entity or list to write.
  public HotelDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Column order in createQuery and parameter numbers in bind must stay in step: parameter 1 is
    // hotelId, 2 is roomQuoteId, and so on up to 5 for name. Moving a column in one place without
    // the other would store values under the wrong columns.
    this.__insertAdapterOfHotelTaxes = new EntityInsertAdapter<HotelTaxes>() {
      @Override
      protected String createQuery() {
        // OR REPLACE makes SQLite delete any existing row that clashes on a primary key or unique
        // constraint and then insert this one. Repeating an insert with the same key therefore
        // overwrites the row instead of failing.
        return "INSERT OR REPLACE INTO `hotel_taxes` (`hotelId`,`roomQuoteId`,`amount`,`amountCurrency`,`name`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final HotelTaxes entity) {
        // Every nullable field is checked before binding because the typed bind calls take unboxed
        // values. Passing a null Integer to bindLong would throw a NullPointerException on
        // unboxing, so NULL is bound explicitly instead.
        if (entity.hotelId == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.hotelId);
        }
        if (entity.roomQuoteId == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.roomQuoteId);
        }
        if (entity.amount == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.amount);
        }
        if (entity.amountCurrency == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.amountCurrency);
        }
        if (entity.name == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.name);
        }
      }
    };
    // Binding logic identical to the tax adapter; only the target table differs. A change to the
    // shared five-column layout needs the same edit in all three fee-like adapters and in their
    // three readers.
    this.__insertAdapterOfHotelFees = new EntityInsertAdapter<HotelFees>() {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `hotel_fees` (`hotelId`,`roomQuoteId`,`amount`,`amountCurrency`,`name`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final HotelFees entity) {
        if (entity.hotelId == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.hotelId);
        }
        if (entity.roomQuoteId == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.roomQuoteId);
        }
        if (entity.amount == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.amount);
        }
        if (entity.amountCurrency == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.amountCurrency);
        }
        if (entity.name == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.name);
        }
      }
    };
    // Third copy of the five-column fee layout, writing to hotel_property_fees. Its reader is
    // getHotelPropertyFees.
    this.__insertAdapterOfHotelPropertyFees = new EntityInsertAdapter<HotelPropertyFees>() {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `hotel_property_fees` (`hotelId`,`roomQuoteId`,`amount`,`amountCurrency`,`name`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final HotelPropertyFees entity) {
        if (entity.hotelId == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.hotelId);
        }
        if (entity.roomQuoteId == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.roomQuoteId);
        }
        if (entity.amount == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.amount);
        }
        if (entity.amountCurrency == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.amountCurrency);
        }
        if (entity.name == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.name);
        }
      }
    };
    // This adapter supplies only roomQuoteId and description. The reader below filters on
    // roomQuoteId alone, so no hotel id is involved in finding benefits.
    this.__insertAdapterOfHotelBenefits = new EntityInsertAdapter<HotelBenefits>() {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `hotel_benefits` (`roomQuoteId`,`description`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final HotelBenefits entity) {
        if (entity.roomQuoteId == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.roomQuoteId);
        }
        if (entity.description == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.description);
        }
      }
    };
    // Parameter positions follow the column list: name, roomQuoteId, isEnabled, paymentId,
    // iconURL. isEnabled and paymentId are nullable Integers: each is bound as a long when present
    // and as NULL otherwise. isEnabled is never turned into a boolean here.
    this.__insertAdapterOfHotelRoomPaymentMethod = new EntityInsertAdapter<HotelRoomPaymentMethod>() {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `hotel_room_payment_methods` (`name`,`roomQuoteId`,`isEnabled`,`paymentId`,`iconURL`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final HotelRoomPaymentMethod entity) {
        if (entity.name == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.name);
        }
        if (entity.roomQuoteId == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.roomQuoteId);
        }
        if (entity.isEnabled == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.isEnabled);
        }
        if (entity.paymentId == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.paymentId);
        }
        if (entity.iconURL == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.iconURL);
        }
      }
    };
    // Binds all 38 room columns. Most are nullable strings. priceChanged, vipBenefitsActualAmount
    // and the three boolean flags have no null branch, so rows written here always hold a value in
    // those columns.
    this.__insertAdapterOfHotelRoom = new EntityInsertAdapter<HotelRoom>() {
      @Override
      protected String createQuery() {
        // The Nth column name matches the Nth question mark and bind index N. Adding a room column
        // therefore means editing this list, bind, the update adapter, and the fixed column
        // indices in the relation reader at the end of the class.
        return "INSERT OR REPLACE INTO `hotel_room` (`quoteId`,`groupName`,`collectedBy`,`cancellationPolicy`,`depositPolicy`,`supplierLegalMessage`,`paymentTerms`,`rateName`,`rateDescription`,`rateDisplayRequired`,`priceChanged`,`totalHotelFeesAmountCurrency`,`totalHotelFeesAmountCurrencyCode`,`whatsIncludedRateLevel`,`averageNightlyPrice`,`totalPriceExcludingTaxes`,`totalPriceIncludingTaxes`,`totalPriceIncludingTaxesCurrencyCode`,`totalPriceExcludingFees`,`averageNightlyPriceExcludingTax`,`averageNightlyPriceExcludingTaxForDisplay`,`averageNightlyPriceExcludingTaxValue`,`averageNightlyPriceForDisplay`,`totalTaxesAmount`,`totalPriceExcludingWaivedResortFee`,`totalPriceIncludingTaxesCurrency`,`totalPriceIncludingTaxesHotelLocalCurrencyCode`,`totalToPayLabel`,`totalToPayAtHotelLabel`,`hotelTracking`,`combinedRates`,`avgHotelFeesAmount`,`showHotelFeesSeparately`,`vipBenefitsValueSum`,`totalHotelFeesAmount`,`vipBenefitsActualAmount`,`isUsingPropertyFeeInclusiveRates`,`isHotelPropertyFeesIncluded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final HotelRoom entity) {
        if (entity.quoteId == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.quoteId);
        }
        if (entity.groupName == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.groupName);
        }
        if (entity.collectedBy == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.collectedBy);
        }
        if (entity.cancellationPolicy == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.cancellationPolicy);
        }
        if (entity.depositPolicy == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.depositPolicy);
        }
        if (entity.supplierLegalMessage == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.supplierLegalMessage);
        }
        if (entity.paymentTerms == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.paymentTerms);
        }
        if (entity.rateName == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.rateName);
        }
        if (entity.rateDescription == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.rateDescription);
        }
        // rateDisplayRequired is a nullable Integer and may be stored as NULL. priceChanged on the
        // next step is bound straight from the field with no null branch.
        if (entity.rateDisplayRequired == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.rateDisplayRequired);
        }
        statement.bindLong(11, entity.priceChanged);
        if (entity.totalHotelFeesAmountCurrency == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.totalHotelFeesAmountCurrency);
        }
        if (entity.totalHotelFeesAmountCurrencyCode == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.totalHotelFeesAmountCurrencyCode);
        }
        if (entity.whatsIncludedRateLevel == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.whatsIncludedRateLevel);
        }
        if (entity.averageNightlyPrice == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.averageNightlyPrice);
        }
        if (entity.totalPriceExcludingTaxes == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.totalPriceExcludingTaxes);
        }
        if (entity.totalPriceIncludingTaxes == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.totalPriceIncludingTaxes);
        }
        if (entity.totalPriceIncludingTaxesCurrencyCode == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.totalPriceIncludingTaxesCurrencyCode);
        }
        if (entity.totalPriceExcludingFees == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.totalPriceExcludingFees);
        }
        if (entity.averageNightlyPriceExcludingTax == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.averageNightlyPriceExcludingTax);
        }
        if (entity.averageNightlyPriceExcludingTaxForDisplay == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.averageNightlyPriceExcludingTaxForDisplay);
        }
        if (entity.averageNightlyPriceExcludingTaxValue == null) {
          statement.bindNull(22);
        } else {
          statement.bindDouble(22, entity.averageNightlyPriceExcludingTaxValue);
        }
        if (entity.averageNightlyPriceForDisplay == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.averageNightlyPriceForDisplay);
        }
        if (entity.totalTaxesAmount == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.totalTaxesAmount);
        }
        if (entity.totalPriceExcludingWaivedResortFee == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.totalPriceExcludingWaivedResortFee);
        }
        if (entity.totalPriceIncludingTaxesCurrency == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.totalPriceIncludingTaxesCurrency);
        }
        if (entity.totalPriceIncludingTaxesHotelLocalCurrencyCode == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, entity.totalPriceIncludingTaxesHotelLocalCurrencyCode);
        }
        if (entity.totalToPayLabel == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.totalToPayLabel);
        }
        if (entity.totalToPayAtHotelLabel == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.totalToPayAtHotelLabel);
        }
        if (entity.hotelTracking == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, entity.hotelTracking);
        }
        if (entity.combinedRates == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, entity.combinedRates);
        }
        if (entity.avgHotelFeesAmount == null) {
          statement.bindNull(32);
        } else {
          statement.bindText(32, entity.avgHotelFeesAmount);
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false. Every
        // reader in this class turns any non-zero value back into true.
        final int _tmp = entity.showHotelFeesSeparately ? 1 : 0;
        statement.bindLong(33, _tmp);
        if (entity.vipBenefitsValueSum == null) {
          statement.bindNull(34);
        } else {
          statement.bindText(34, entity.vipBenefitsValueSum);
        }
        if (entity.totalHotelFeesAmount == null) {
          statement.bindNull(35);
        } else {
          statement.bindText(35, entity.totalHotelFeesAmount);
        }
        // Bound without a null check, so this column is never NULL for rows written by this
        // adapter.
        statement.bindLong(36, entity.vipBenefitsActualAmount);
        // Both property-fee flags use the same 1/0 encoding as showHotelFeesSeparately at position
        // 33.
        final int _tmp_1 = entity.isUsingPropertyFeeInclusiveRates ? 1 : 0;
        statement.bindLong(37, _tmp_1);
        final int _tmp_2 = entity.isHotelPropertyFeesIncluded ? 1 : 0;
        statement.bindLong(38, _tmp_2);
      }
    };
    // Binds the 44 hotel columns in column-list order. latitude, longitude, currencyId,
    // starRatingDecimal and five of the review ratings are bound as doubles. The ids, the counts
    // and the overall rating are bound as longs.
    this.__insertAdapterOfHotel = new EntityInsertAdapter<Hotel>() {
      @Override
      protected String createQuery() {
        // The where and when column names are SQL keywords, which is why each column name in this
        // statement is wrapped in backticks. Without the backticks SQLite could not parse the
        // statement.
        return "INSERT OR REPLACE INTO `hotel` (`id`,`name`,`city`,`line1`,`line2`,`postalCode`,`country`,`propertyPolicies`,`latitude`,`longitude`,`imageURL`,`trackingInfo`,`currencyCode`,`currencyId`,`currencyName`,`dealAlertDetails`,`dealExpertPhotoUrl`,`dealExpertName`,`hotelDealSearchId`,`isValid`,`additionalInformation`,`ratesAndDates`,`whatsIncluded`,`regularDescription`,`dealSummary`,`dealSourceName`,`dealFullHeadline`,`dealHeadline`,`whyWeLoveIt`,`starRatingDecimal`,`where`,`when`,`reviewHasRating`,`feedbackRating`,`reviewFeedbackCount`,`reviewValueRating`,`reviewServiceRating`,`reviewRoomRating`,`reviewOverallRating`,`reviewLocationRating`,`reviewAmbianceRating`,`dealIsNotAvailable`,`gettingThere`,`neighbourhood`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final Hotel entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.id);
        }
        if (entity.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.name);
        }
        if (entity.city == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.city);
        }
        if (entity.line1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.line1);
        }
        if (entity.line2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.line2);
        }
        if (entity.postalCode == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.postalCode);
        }
        if (entity.country == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.country);
        }
        if (entity.propertyPolicies == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.propertyPolicies);
        }
        // Coordinates are bound as doubles and read back with getDouble, so they keep full double
        // precision through storage.
        if (entity.latitude == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.latitude);
        }
        if (entity.longitude == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.longitude);
        }
        if (entity.imageURL == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.imageURL);
        }
        if (entity.trackingInfo == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.trackingInfo);
        }
        if (entity.currencyCode == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.currencyCode);
        }
        // currencyId is bound with bindDouble, so it is stored and read back as a floating-point
        // value rather than an integer.
        if (entity.currencyId == null) {
          statement.bindNull(14);
        } else {
          statement.bindDouble(14, entity.currencyId);
        }
        if (entity.currencyName == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.currencyName);
        }
        if (entity.dealAlertDetails == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.dealAlertDetails);
        }
        if (entity.dealExpertPhotoUrl == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.dealExpertPhotoUrl);
        }
        if (entity.dealExpertName == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.dealExpertName);
        }
        if (entity.hotelDealSearchId == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.hotelDealSearchId);
        }
        if (entity.isValid == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.isValid);
        }
        if (entity.additionalInformation == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.additionalInformation);
        }
        if (entity.ratesAndDates == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.ratesAndDates);
        }
        if (entity.whatsIncluded == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.whatsIncluded);
        }
        if (entity.regularDescription == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.regularDescription);
        }
        if (entity.dealSummary == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.dealSummary);
        }
        if (entity.dealSourceName == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.dealSourceName);
        }
        if (entity.dealFullHeadline == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, entity.dealFullHeadline);
        }
        if (entity.dealHeadline == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.dealHeadline);
        }
        if (entity.whyWeLoveIt == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.whyWeLoveIt);
        }
        // starRatingDecimal is widened to double here and narrowed back to float by getHotel. For
        // example, 4.3f is stored as 4.300000190734863 and casts back to exactly 4.3f, so the
        // round trip keeps the float value.
        if (entity.starRatingDecimal == null) {
          statement.bindNull(30);
        } else {
          statement.bindDouble(30, entity.starRatingDecimal);
        }
        if (entity.where == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, entity.where);
        }
        if (entity.when == null) {
          statement.bindNull(32);
        } else {
          statement.bindText(32, entity.when);
        }
        // reviewHasRating is bound with no null branch, so each hotel row written here has a value
        // in this column. getHotel reads it without an isNull check.
        statement.bindLong(33, entity.reviewHasRating);
        if (entity.feedbackRating == null) {
          statement.bindNull(34);
        } else {
          statement.bindLong(34, entity.feedbackRating);
        }
        if (entity.reviewFeedbackCount == null) {
          statement.bindNull(35);
        } else {
          statement.bindLong(35, entity.reviewFeedbackCount);
        }
        if (entity.reviewValueRating == null) {
          statement.bindNull(36);
        } else {
          statement.bindDouble(36, entity.reviewValueRating);
        }
        if (entity.reviewServiceRating == null) {
          statement.bindNull(37);
        } else {
          statement.bindDouble(37, entity.reviewServiceRating);
        }
        if (entity.reviewRoomRating == null) {
          statement.bindNull(38);
        } else {
          statement.bindDouble(38, entity.reviewRoomRating);
        }
        if (entity.reviewOverallRating == null) {
          statement.bindNull(39);
        } else {
          statement.bindLong(39, entity.reviewOverallRating);
        }
        if (entity.reviewLocationRating == null) {
          statement.bindNull(40);
        } else {
          statement.bindDouble(40, entity.reviewLocationRating);
        }
        if (entity.reviewAmbianceRating == null) {
          statement.bindNull(41);
        } else {
          statement.bindDouble(41, entity.reviewAmbianceRating);
        }
        // dealIsNotAvailable is a nullable Boolean and keeps three states: null binds NULL, true
        // binds 1 and false binds 0.
        final Integer _tmp;
        if (entity.dealIsNotAvailable == null) {
          _tmp = null;
        } else {
          _tmp = entity.dealIsNotAvailable ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(42);
        } else {
          statement.bindLong(42, _tmp);
        }
        if (entity.gettingThere == null) {
          statement.bindNull(43);
        } else {
          statement.bindText(43, entity.gettingThere);
        }
        if (entity.neighbourhood == null) {
          statement.bindNull(44);
        } else {
          statement.bindText(44, entity.neighbourhood);
        }
      }
    };
    // Room groups are written name first. hotelId at position 5 is bound with no null branch, and
    // it is the column that getGroupWithRooms and clearOldRoomAndGroups filter on.
    this.__insertAdapterOfHotelRoomGroup = new EntityInsertAdapter<HotelRoomGroup>() {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `hotel_room_group` (`name`,`imageUrl`,`bedType`,`description`,`hotelId`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final HotelRoomGroup entity) {
        if (entity.name == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.name);
        }
        if (entity.imageUrl == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.imageUrl);
        }
        if (entity.bedType == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.bedType);
        }
        if (entity.description == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.description);
        }
        // Because hotelId is always bound, a group row written here can always be found by the
        // hotel id it was created with.
        statement.bindLong(5, entity.hotelId);
      }
    };
    // Rewrites every column of a hotel whose id matches. Because id is both set and matched with
    // the same value, the row keeps its id.
    this.__updateAdapterOfHotel = new EntityDeleteOrUpdateAdapter<Hotel>() {
      @Override
      protected String createQuery() {
        // OR REPLACE here means that if the new values clash with another row's unique constraint,
        // SQLite removes that other row instead of aborting the update.
        return "UPDATE OR REPLACE `hotel` SET `id` = ?,`name` = ?,`city` = ?,`line1` = ?,`line2` = ?,`postalCode` = ?,`country` = ?,`propertyPolicies` = ?,`latitude` = ?,`longitude` = ?,`imageURL` = ?,`trackingInfo` = ?,`currencyCode` = ?,`currencyId` = ?,`currencyName` = ?,`dealAlertDetails` = ?,`dealExpertPhotoUrl` = ?,`dealExpertName` = ?,`hotelDealSearchId` = ?,`isValid` = ?,`additionalInformation` = ?,`ratesAndDates` = ?,`whatsIncluded` = ?,`regularDescription` = ?,`dealSummary` = ?,`dealSourceName` = ?,`dealFullHeadline` = ?,`dealHeadline` = ?,`whyWeLoveIt` = ?,`starRatingDecimal` = ?,`where` = ?,`when` = ?,`reviewHasRating` = ?,`feedbackRating` = ?,`reviewFeedbackCount` = ?,`reviewValueRating` = ?,`reviewServiceRating` = ?,`reviewRoomRating` = ?,`reviewOverallRating` = ?,`reviewLocationRating` = ?,`reviewAmbianceRating` = ?,`dealIsNotAvailable` = ?,`gettingThere` = ?,`neighbourhood` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final Hotel entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.id);
        }
        if (entity.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.name);
        }
        if (entity.city == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.city);
        }
        if (entity.line1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.line1);
        }
        if (entity.line2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.line2);
        }
        if (entity.postalCode == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.postalCode);
        }
        if (entity.country == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.country);
        }
        if (entity.propertyPolicies == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.propertyPolicies);
        }
        if (entity.latitude == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.latitude);
        }
        if (entity.longitude == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.longitude);
        }
        if (entity.imageURL == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.imageURL);
        }
        if (entity.trackingInfo == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.trackingInfo);
        }
        if (entity.currencyCode == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.currencyCode);
        }
        if (entity.currencyId == null) {
          statement.bindNull(14);
        } else {
          statement.bindDouble(14, entity.currencyId);
        }
        if (entity.currencyName == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.currencyName);
        }
        if (entity.dealAlertDetails == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.dealAlertDetails);
        }
        if (entity.dealExpertPhotoUrl == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.dealExpertPhotoUrl);
        }
        if (entity.dealExpertName == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.dealExpertName);
        }
        if (entity.hotelDealSearchId == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.hotelDealSearchId);
        }
        if (entity.isValid == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.isValid);
        }
        if (entity.additionalInformation == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.additionalInformation);
        }
        if (entity.ratesAndDates == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.ratesAndDates);
        }
        if (entity.whatsIncluded == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.whatsIncluded);
        }
        if (entity.regularDescription == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.regularDescription);
        }
        if (entity.dealSummary == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.dealSummary);
        }
        if (entity.dealSourceName == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.dealSourceName);
        }
        if (entity.dealFullHeadline == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, entity.dealFullHeadline);
        }
        if (entity.dealHeadline == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.dealHeadline);
        }
        if (entity.whyWeLoveIt == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.whyWeLoveIt);
        }
        if (entity.starRatingDecimal == null) {
          statement.bindNull(30);
        } else {
          statement.bindDouble(30, entity.starRatingDecimal);
        }
        if (entity.where == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, entity.where);
        }
        if (entity.when == null) {
          statement.bindNull(32);
        } else {
          statement.bindText(32, entity.when);
        }
        statement.bindLong(33, entity.reviewHasRating);
        if (entity.feedbackRating == null) {
          statement.bindNull(34);
        } else {
          statement.bindLong(34, entity.feedbackRating);
        }
        if (entity.reviewFeedbackCount == null) {
          statement.bindNull(35);
        } else {
          statement.bindLong(35, entity.reviewFeedbackCount);
        }
        if (entity.reviewValueRating == null) {
          statement.bindNull(36);
        } else {
          statement.bindDouble(36, entity.reviewValueRating);
        }
        if (entity.reviewServiceRating == null) {
          statement.bindNull(37);
        } else {
          statement.bindDouble(37, entity.reviewServiceRating);
        }
        if (entity.reviewRoomRating == null) {
          statement.bindNull(38);
        } else {
          statement.bindDouble(38, entity.reviewRoomRating);
        }
        if (entity.reviewOverallRating == null) {
          statement.bindNull(39);
        } else {
          statement.bindLong(39, entity.reviewOverallRating);
        }
        if (entity.reviewLocationRating == null) {
          statement.bindNull(40);
        } else {
          statement.bindDouble(40, entity.reviewLocationRating);
        }
        if (entity.reviewAmbianceRating == null) {
          statement.bindNull(41);
        } else {
          statement.bindDouble(41, entity.reviewAmbianceRating);
        }
        final Integer _tmp;
        if (entity.dealIsNotAvailable == null) {
          _tmp = null;
        } else {
          _tmp = entity.dealIsNotAvailable ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(42);
        } else {
          statement.bindLong(42, _tmp);
        }
        if (entity.gettingThere == null) {
          statement.bindNull(43);
        } else {
          statement.bindText(43, entity.gettingThere);
        }
        if (entity.neighbourhood == null) {
          statement.bindNull(44);
        } else {
          statement.bindText(44, entity.neighbourhood);
        }
        // Parameter 45 fills the WHERE clause. A hotel with a null id binds NULL there, which
        // matches no row, so the update reports 0 changes.
        if (entity.id == null) {
          statement.bindNull(45);
        } else {
          statement.bindLong(45, entity.id);
        }
      }
    };
    // Same 38 bindings as the room insert adapter, followed by quoteId again as parameter 39 for
    // the WHERE clause.
    this.__updateAdapterOfHotelRoom = new EntityDeleteOrUpdateAdapter<HotelRoom>() {
      @Override
      protected String createQuery() {
        // Rows are found by quoteId. quoteId is also set to its own value, so this statement
        // rewrites a room in place and cannot move it to another quote id.
        return "UPDATE OR REPLACE `hotel_room` SET `quoteId` = ?,`groupName` = ?,`collectedBy` = ?,`cancellationPolicy` = ?,`depositPolicy` = ?,`supplierLegalMessage` = ?,`paymentTerms` = ?,`rateName` = ?,`rateDescription` = ?,`rateDisplayRequired` = ?,`priceChanged` = ?,`totalHotelFeesAmountCurrency` = ?,`totalHotelFeesAmountCurrencyCode` = ?,`whatsIncludedRateLevel` = ?,`averageNightlyPrice` = ?,`totalPriceExcludingTaxes` = ?,`totalPriceIncludingTaxes` = ?,`totalPriceIncludingTaxesCurrencyCode` = ?,`totalPriceExcludingFees` = ?,`averageNightlyPriceExcludingTax` = ?,`averageNightlyPriceExcludingTaxForDisplay` = ?,`averageNightlyPriceExcludingTaxValue` = ?,`averageNightlyPriceForDisplay` = ?,`totalTaxesAmount` = ?,`totalPriceExcludingWaivedResortFee` = ?,`totalPriceIncludingTaxesCurrency` = ?,`totalPriceIncludingTaxesHotelLocalCurrencyCode` = ?,`totalToPayLabel` = ?,`totalToPayAtHotelLabel` = ?,`hotelTracking` = ?,`combinedRates` = ?,`avgHotelFeesAmount` = ?,`showHotelFeesSeparately` = ?,`vipBenefitsValueSum` = ?,`totalHotelFeesAmount` = ?,`vipBenefitsActualAmount` = ?,`isUsingPropertyFeeInclusiveRates` = ?,`isHotelPropertyFeesIncluded` = ? WHERE `quoteId` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final HotelRoom entity) {
        if (entity.quoteId == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.quoteId);
        }
        if (entity.groupName == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.groupName);
        }
        if (entity.collectedBy == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.collectedBy);
        }
        if (entity.cancellationPolicy == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.cancellationPolicy);
        }
        if (entity.depositPolicy == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.depositPolicy);
        }
        if (entity.supplierLegalMessage == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.supplierLegalMessage);
        }
        if (entity.paymentTerms == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.paymentTerms);
        }
        if (entity.rateName == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.rateName);
        }
        if (entity.rateDescription == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.rateDescription);
        }
        if (entity.rateDisplayRequired == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.rateDisplayRequired);
        }
        statement.bindLong(11, entity.priceChanged);
        if (entity.totalHotelFeesAmountCurrency == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.totalHotelFeesAmountCurrency);
        }
        if (entity.totalHotelFeesAmountCurrencyCode == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.totalHotelFeesAmountCurrencyCode);
        }
        if (entity.whatsIncludedRateLevel == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.whatsIncludedRateLevel);
        }
        if (entity.averageNightlyPrice == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.averageNightlyPrice);
        }
        if (entity.totalPriceExcludingTaxes == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.totalPriceExcludingTaxes);
        }
        if (entity.totalPriceIncludingTaxes == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.totalPriceIncludingTaxes);
        }
        if (entity.totalPriceIncludingTaxesCurrencyCode == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.totalPriceIncludingTaxesCurrencyCode);
        }
        if (entity.totalPriceExcludingFees == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.totalPriceExcludingFees);
        }
        if (entity.averageNightlyPriceExcludingTax == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.averageNightlyPriceExcludingTax);
        }
        if (entity.averageNightlyPriceExcludingTaxForDisplay == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.averageNightlyPriceExcludingTaxForDisplay);
        }
        if (entity.averageNightlyPriceExcludingTaxValue == null) {
          statement.bindNull(22);
        } else {
          statement.bindDouble(22, entity.averageNightlyPriceExcludingTaxValue);
        }
        if (entity.averageNightlyPriceForDisplay == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.averageNightlyPriceForDisplay);
        }
        if (entity.totalTaxesAmount == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.totalTaxesAmount);
        }
        if (entity.totalPriceExcludingWaivedResortFee == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.totalPriceExcludingWaivedResortFee);
        }
        if (entity.totalPriceIncludingTaxesCurrency == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.totalPriceIncludingTaxesCurrency);
        }
        if (entity.totalPriceIncludingTaxesHotelLocalCurrencyCode == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, entity.totalPriceIncludingTaxesHotelLocalCurrencyCode);
        }
        if (entity.totalToPayLabel == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.totalToPayLabel);
        }
        if (entity.totalToPayAtHotelLabel == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.totalToPayAtHotelLabel);
        }
        if (entity.hotelTracking == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, entity.hotelTracking);
        }
        if (entity.combinedRates == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, entity.combinedRates);
        }
        if (entity.avgHotelFeesAmount == null) {
          statement.bindNull(32);
        } else {
          statement.bindText(32, entity.avgHotelFeesAmount);
        }
        final int _tmp = entity.showHotelFeesSeparately ? 1 : 0;
        statement.bindLong(33, _tmp);
        if (entity.vipBenefitsValueSum == null) {
          statement.bindNull(34);
        } else {
          statement.bindText(34, entity.vipBenefitsValueSum);
        }
        if (entity.totalHotelFeesAmount == null) {
          statement.bindNull(35);
        } else {
          statement.bindText(35, entity.totalHotelFeesAmount);
        }
        statement.bindLong(36, entity.vipBenefitsActualAmount);
        final int _tmp_1 = entity.isUsingPropertyFeeInclusiveRates ? 1 : 0;
        statement.bindLong(37, _tmp_1);
        final int _tmp_2 = entity.isHotelPropertyFeesIncluded ? 1 : 0;
        statement.bindLong(38, _tmp_2);
        // Parameter 39 repeats quoteId for the WHERE clause. A null quoteId matches nothing, since
        // NULL never compares equal in SQL.
        if (entity.quoteId == null) {
          statement.bindNull(39);
        } else {
          statement.bindText(39, entity.quoteId);
        }
      }
    };
    // The name in the entity both selects and overwrites the row. A group carrying a new name
    // updates whichever row already holds that name, if any, and otherwise changes nothing.
    this.__updateAdapterOfHotelRoomGroup = new EntityDeleteOrUpdateAdapter<HotelRoomGroup>() {
      @Override
      protected String createQuery() {
        // Every column, hotelId included, is overwritten for each row whose name matches the
        // entity's name.
        return "UPDATE OR REPLACE `hotel_room_group` SET `name` = ?,`imageUrl` = ?,`bedType` = ?,`description` = ?,`hotelId` = ? WHERE `name` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final HotelRoomGroup entity) {
        if (entity.name == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.name);
        }
        if (entity.imageUrl == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.imageUrl);
        }
        if (entity.bedType == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.bedType);
        }
        if (entity.description == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.description);
        }
        statement.bindLong(5, entity.hotelId);
        // Parameter 6 is the WHERE name. hotelId is not part of the match, so if two hotels hold a
        // group with the same name, both rows are rewritten and both end up with this entity's
        // hotelId.
        if (entity.name == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.name);
        }
      }
    };
  }

  // Runs the insert in a blocking write transaction on the calling thread. Every tax in the list
  // is stored, or none are if one insert throws. An empty list writes nothing.
  @Override
  public void insertTaxes(final List<HotelTaxes> hotelTaxesList) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfHotelTaxes.insert(_connection, hotelTaxesList);
      return null;
    });
  }

  // Same pattern as insertTaxes: the whole fee list is written in one transaction, one row per
  // element.
  @Override
  public void insertFees(final List<HotelFees> hotelFeesList) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfHotelFees.insert(_connection, hotelFeesList);
      return null;
    });
  }

  // Stores property fees with the same all-or-nothing transaction as the other list inserts.
  @Override
  public void insertPropertyFees(final List<HotelPropertyFees> proprtyFeesList) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfHotelPropertyFees.insert(_connection, proprtyFeesList);
      return null;
    });
  }

  // Benefits are written as one row per element in a single transaction. A clash on a unique key
  // replaces the earlier row because of OR REPLACE.
  @Override
  public void insertBenefits(final List<HotelBenefits> hotelBenefitsList) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfHotelBenefits.insert(_connection, hotelBenefitsList);
      return null;
    });
  }

  // Payment methods for one or more room quotes are written together in one transaction.
  @Override
  public void insertHotelRoomPaymentMethods(
      final List<HotelRoomPaymentMethod> hotelRoomPaymentMethodList) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfHotelRoomPaymentMethod.insert(_connection, hotelRoomPaymentMethodList);
      return null;
    });
  }

  // Bulk room insert. insertRoom below uses the same adapter for a single room, so both produce
  // identical rows.
  @Override
  public void insertRooms(final List<HotelRoom> hotelRoomList) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfHotelRoom.insert(_connection, hotelRoomList);
      return null;
    });
  }

  // Writes a single hotel row in its own transaction. The method returns nothing, so a caller that
  // needs to know what was stored must read it back, for example with getHotel.
  @Override
  public void insertHotel(final Hotel hotel) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfHotel.insert(_connection, hotel);
      return null;
    });
  }

  // Single-room counterpart of insertRooms. It runs its own transaction, so calling it in a loop
  // commits once per room, whereas insertRooms commits the whole list once.
  @Override
  public void insertRoom(final HotelRoom room) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfHotelRoom.insert(_connection, room);
      return null;
    });
  }

  // Writes one room group under the OR REPLACE rule: a group clashing with an existing row on a
  // unique key replaces that row in full.
  @Override
  public void insertRoomGroup(final HotelRoomGroup group) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfHotelRoomGroup.insert(_connection, group);
      return null;
    });
  }

  // Returns the number of hotel rows whose id matched; 0 means nothing was updated.
  @Override
  int updateHotel(final Hotel hotel) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      int _result = __updateAdapterOfHotel.handle(_connection, hotel);
      return _result;
    });
  }

  // Returns how many rooms with this quoteId were rewritten; 0 means no row matched.
  @Override
  int updateRoom(final HotelRoom room) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      int _result = __updateAdapterOfHotelRoom.handle(_connection, room);
      return _result;
    });
  }

  // Returns how many groups carrying this name were rewritten. This can exceed 1 when several
  // hotels use the same group name, because the WHERE clause checks only the name.
  @Override
  int updateRoomGroup(final HotelRoomGroup group) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      int _result = __updateAdapterOfHotelRoomGroup.handle(_connection, group);
      return _result;
    });
  }

  // Calls the superclass's own insertAvailableRoomsAndHotel but runs it inside one write
  // transaction. The DAO writes it makes on this thread join that transaction, so they commit
  // together or are rolled back together if it throws.
  @Override
  public void insertAvailableRoomsAndHotel(
      final HotelDetailsParsingUtil.HotelDataWrapper hotelDataWrapper) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      super.insertAvailableRoomsAndHotel(hotelDataWrapper);
      return Unit.INSTANCE;
    });
  }

  // Reads every fee line for one room quote, sorted by name, and emits the list once. A quote with
  // no fees yields an empty list rather than an error, because the block always returns a list.
  @Override
  public Single<List<HotelFees>> getHotelFees(final String quoteId) {
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      // ORDER BY name uses SQLite's default binary collation. Uppercase names therefore sort
      // before lowercase ones, and rows with a NULL name come first.
      final String _sql = "SELECT * from hotel_fees WHERE roomQuoteId=? ORDER BY name";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null quoteId is bound as NULL. Since roomQuoteId=NULL is never true in SQL, the Single
        // then emits an empty list.
        if (quoteId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, quoteId);
        }
        // Column positions are looked up by name because SELECT * returns columns in
        // table-definition order. A column missing from the table throws here, before any row is
        // read.
        final int _columnIndexOfHotelId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hotelId");
        final int _columnIndexOfRoomQuoteId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "roomQuoteId");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfAmountCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amountCurrency");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final List<HotelFees> _result = new ArrayList<HotelFees>();
        while (_stmt.step()) {
          final HotelFees _item;
          _item = new HotelFees();
          if (_stmt.isNull(_columnIndexOfHotelId)) {
            _item.hotelId = null;
          } else {
            // The stored 64-bit value is narrowed to int. A value outside the int range would
            // wrap; for example, 4294967297 becomes 1.
            _item.hotelId = (int) (_stmt.getLong(_columnIndexOfHotelId));
          }
          if (_stmt.isNull(_columnIndexOfRoomQuoteId)) {
            _item.roomQuoteId = null;
          } else {
            _item.roomQuoteId = _stmt.getText(_columnIndexOfRoomQuoteId);
          }
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _item.amount = null;
          } else {
            _item.amount = _stmt.getText(_columnIndexOfAmount);
          }
          if (_stmt.isNull(_columnIndexOfAmountCurrency)) {
            _item.amountCurrency = null;
          } else {
            _item.amountCurrency = _stmt.getText(_columnIndexOfAmountCurrency);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.name = null;
          } else {
            _item.name = _stmt.getText(_columnIndexOfName);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Same reader as getHotelFees, aimed at hotel_property_fees. Each call runs its own query, so
  // combining this list with the fee list gives two separate reads.
  @Override
  public Single<List<HotelPropertyFees>> getHotelPropertyFees(final String quoteId) {
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * from hotel_property_fees WHERE roomQuoteId=? ORDER BY name";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (quoteId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, quoteId);
        }
        final int _columnIndexOfHotelId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hotelId");
        final int _columnIndexOfRoomQuoteId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "roomQuoteId");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfAmountCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amountCurrency");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final List<HotelPropertyFees> _result = new ArrayList<HotelPropertyFees>();
        while (_stmt.step()) {
          final HotelPropertyFees _item;
          _item = new HotelPropertyFees();
          if (_stmt.isNull(_columnIndexOfHotelId)) {
            _item.hotelId = null;
          } else {
            _item.hotelId = (int) (_stmt.getLong(_columnIndexOfHotelId));
          }
          if (_stmt.isNull(_columnIndexOfRoomQuoteId)) {
            _item.roomQuoteId = null;
          } else {
            _item.roomQuoteId = _stmt.getText(_columnIndexOfRoomQuoteId);
          }
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _item.amount = null;
          } else {
            _item.amount = _stmt.getText(_columnIndexOfAmount);
          }
          if (_stmt.isNull(_columnIndexOfAmountCurrency)) {
            _item.amountCurrency = null;
          } else {
            _item.amountCurrency = _stmt.getText(_columnIndexOfAmountCurrency);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.name = null;
          } else {
            _item.name = _stmt.getText(_columnIndexOfName);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Tax lines for one quote, ordered by name, using the same row mapping as the two fee readers.
  @Override
  public Single<List<HotelTaxes>> getHotelTaxes(final String quoteId) {
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * from hotel_taxes WHERE roomQuoteId=? ORDER BY name";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (quoteId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, quoteId);
        }
        final int _columnIndexOfHotelId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hotelId");
        final int _columnIndexOfRoomQuoteId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "roomQuoteId");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfAmountCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amountCurrency");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final List<HotelTaxes> _result = new ArrayList<HotelTaxes>();
        while (_stmt.step()) {
          final HotelTaxes _item;
          _item = new HotelTaxes();
          if (_stmt.isNull(_columnIndexOfHotelId)) {
            _item.hotelId = null;
          } else {
            _item.hotelId = (int) (_stmt.getLong(_columnIndexOfHotelId));
          }
          if (_stmt.isNull(_columnIndexOfRoomQuoteId)) {
            _item.roomQuoteId = null;
          } else {
            _item.roomQuoteId = _stmt.getText(_columnIndexOfRoomQuoteId);
          }
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _item.amount = null;
          } else {
            _item.amount = _stmt.getText(_columnIndexOfAmount);
          }
          if (_stmt.isNull(_columnIndexOfAmountCurrency)) {
            _item.amountCurrency = null;
          } else {
            _item.amountCurrency = _stmt.getText(_columnIndexOfAmountCurrency);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.name = null;
          } else {
            _item.name = _stmt.getText(_columnIndexOfName);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns only the description text of each benefit. The block always returns a list and never
  // null, so the Maybe emits a value even when there are no benefits. The empty case shows up as
  // an empty list, not as completion without a value.
  @Override
  public Maybe<List<HotelBenefitDescription>> getHotelBenefitDescription(
      final String quoteId) {
    return RxRoom.createMaybe(__db, true, false, (_connection) -> {
      // There is no ORDER BY, so descriptions come back in whatever order SQLite scans the rows.
      final String _sql = "SELECT description from hotel_benefits WHERE roomQuoteId=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (quoteId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, quoteId);
        }
        final List<HotelBenefitDescription> _result = new ArrayList<HotelBenefitDescription>();
        while (_stmt.step()) {
          final HotelBenefitDescription _item;
          final String _tmpDescription;
          // The query selects a single column, so index 0 is used directly instead of a name
          // lookup.
          if (_stmt.isNull(0)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(0);
          }
          _item = new HotelBenefitDescription(_tmpDescription);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Loads one hotel by id. When no row matches, the result stays null, and since an RxJava Single
  // cannot carry null, the Single ends with an error instead of a value. A caller that expects a
  // hotel might be absent needs to handle that error.
  @Override
  public Single<Hotel> getHotel(final int hotelId) {
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      // DISTINCT removes only rows that are equal in every selected column.
      final String _sql = "SELECT DISTINCT * from hotel WHERE id=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, hotelId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
        final int _columnIndexOfLine1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "line1");
        final int _columnIndexOfLine2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "line2");
        final int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postalCode");
        final int _columnIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country");
        final int _columnIndexOfPropertyPolicies = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "propertyPolicies");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfImageURL = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageURL");
        final int _columnIndexOfTrackingInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trackingInfo");
        final int _columnIndexOfCurrencyCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currencyCode");
        final int _columnIndexOfCurrencyId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currencyId");
        final int _columnIndexOfCurrencyName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currencyName");
        final int _columnIndexOfDealAlertDetails = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dealAlertDetails");
        final int _columnIndexOfDealExpertPhotoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dealExpertPhotoUrl");
        final int _columnIndexOfDealExpertName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dealExpertName");
        final int _columnIndexOfHotelDealSearchId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hotelDealSearchId");
        final int _columnIndexOfIsValid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isValid");
        final int _columnIndexOfAdditionalInformation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "additionalInformation");
        final int _columnIndexOfRatesAndDates = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ratesAndDates");
        final int _columnIndexOfWhatsIncluded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "whatsIncluded");
        final int _columnIndexOfRegularDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "regularDescription");
        final int _columnIndexOfDealSummary = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dealSummary");
        final int _columnIndexOfDealSourceName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dealSourceName");
        final int _columnIndexOfDealFullHeadline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dealFullHeadline");
        final int _columnIndexOfDealHeadline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dealHeadline");
        final int _columnIndexOfWhyWeLoveIt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "whyWeLoveIt");
        final int _columnIndexOfStarRatingDecimal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "starRatingDecimal");
        final int _columnIndexOfWhere = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "where");
        final int _columnIndexOfWhen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "when");
        final int _columnIndexOfReviewHasRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewHasRating");
        final int _columnIndexOfFeedbackRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "feedbackRating");
        final int _columnIndexOfReviewFeedbackCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewFeedbackCount");
        final int _columnIndexOfReviewValueRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewValueRating");
        final int _columnIndexOfReviewServiceRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewServiceRating");
        final int _columnIndexOfReviewRoomRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewRoomRating");
        final int _columnIndexOfReviewOverallRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewOverallRating");
        final int _columnIndexOfReviewLocationRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewLocationRating");
        final int _columnIndexOfReviewAmbianceRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewAmbianceRating");
        final int _columnIndexOfDealIsNotAvailable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dealIsNotAvailable");
        final int _columnIndexOfGettingThere = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gettingThere");
        final int _columnIndexOfNeighbourhood = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "neighbourhood");
        final Hotel _result;
        // A single step call maps just the first row; any further matching rows are ignored.
        if (_stmt.step()) {
          _result = new Hotel();
          if (_stmt.isNull(_columnIndexOfId)) {
            _result.id = null;
          } else {
            _result.id = (int) (_stmt.getLong(_columnIndexOfId));
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _result.name = null;
          } else {
            _result.name = _stmt.getText(_columnIndexOfName);
          }
          if (_stmt.isNull(_columnIndexOfCity)) {
            _result.city = null;
          } else {
            _result.city = _stmt.getText(_columnIndexOfCity);
          }
          if (_stmt.isNull(_columnIndexOfLine1)) {
            _result.line1 = null;
          } else {
            _result.line1 = _stmt.getText(_columnIndexOfLine1);
          }
          if (_stmt.isNull(_columnIndexOfLine2)) {
            _result.line2 = null;
          } else {
            _result.line2 = _stmt.getText(_columnIndexOfLine2);
          }
          if (_stmt.isNull(_columnIndexOfPostalCode)) {
            _result.postalCode = null;
          } else {
            _result.postalCode = _stmt.getText(_columnIndexOfPostalCode);
          }
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _result.country = null;
          } else {
            _result.country = _stmt.getText(_columnIndexOfCountry);
          }
          if (_stmt.isNull(_columnIndexOfPropertyPolicies)) {
            _result.propertyPolicies = null;
          } else {
            _result.propertyPolicies = _stmt.getText(_columnIndexOfPropertyPolicies);
          }
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _result.latitude = null;
          } else {
            _result.latitude = _stmt.getDouble(_columnIndexOfLatitude);
          }
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _result.longitude = null;
          } else {
            _result.longitude = _stmt.getDouble(_columnIndexOfLongitude);
          }
          if (_stmt.isNull(_columnIndexOfImageURL)) {
            _result.imageURL = null;
          } else {
            _result.imageURL = _stmt.getText(_columnIndexOfImageURL);
          }
          if (_stmt.isNull(_columnIndexOfTrackingInfo)) {
            _result.trackingInfo = null;
          } else {
            _result.trackingInfo = _stmt.getText(_columnIndexOfTrackingInfo);
          }
          if (_stmt.isNull(_columnIndexOfCurrencyCode)) {
            _result.currencyCode = null;
          } else {
            _result.currencyCode = _stmt.getText(_columnIndexOfCurrencyCode);
          }
          if (_stmt.isNull(_columnIndexOfCurrencyId)) {
            _result.currencyId = null;
          } else {
            // currencyId comes back as a double, mirroring how both hotel adapters bind it.
            _result.currencyId = _stmt.getDouble(_columnIndexOfCurrencyId);
          }
          if (_stmt.isNull(_columnIndexOfCurrencyName)) {
            _result.currencyName = null;
          } else {
            _result.currencyName = _stmt.getText(_columnIndexOfCurrencyName);
          }
          if (_stmt.isNull(_columnIndexOfDealAlertDetails)) {
            _result.dealAlertDetails = null;
          } else {
            _result.dealAlertDetails = _stmt.getText(_columnIndexOfDealAlertDetails);
          }
          if (_stmt.isNull(_columnIndexOfDealExpertPhotoUrl)) {
            _result.dealExpertPhotoUrl = null;
          } else {
            _result.dealExpertPhotoUrl = _stmt.getText(_columnIndexOfDealExpertPhotoUrl);
          }
          if (_stmt.isNull(_columnIndexOfDealExpertName)) {
            _result.dealExpertName = null;
          } else {
            _result.dealExpertName = _stmt.getText(_columnIndexOfDealExpertName);
          }
          if (_stmt.isNull(_columnIndexOfHotelDealSearchId)) {
            _result.hotelDealSearchId = null;
          } else {
            // hotelDealSearchId and isValid are integer reads narrowed to int. isValid stays an
            // Integer here and is not turned into a boolean.
            _result.hotelDealSearchId = (int) (_stmt.getLong(_columnIndexOfHotelDealSearchId));
          }
          if (_stmt.isNull(_columnIndexOfIsValid)) {
            _result.isValid = null;
          } else {
            _result.isValid = (int) (_stmt.getLong(_columnIndexOfIsValid));
          }
          if (_stmt.isNull(_columnIndexOfAdditionalInformation)) {
            _result.additionalInformation = null;
          } else {
            _result.additionalInformation = _stmt.getText(_columnIndexOfAdditionalInformation);
          }
          if (_stmt.isNull(_columnIndexOfRatesAndDates)) {
            _result.ratesAndDates = null;
          } else {
            _result.ratesAndDates = _stmt.getText(_columnIndexOfRatesAndDates);
          }
          if (_stmt.isNull(_columnIndexOfWhatsIncluded)) {
            _result.whatsIncluded = null;
          } else {
            _result.whatsIncluded = _stmt.getText(_columnIndexOfWhatsIncluded);
          }
          if (_stmt.isNull(_columnIndexOfRegularDescription)) {
            _result.regularDescription = null;
          } else {
            _result.regularDescription = _stmt.getText(_columnIndexOfRegularDescription);
          }
          if (_stmt.isNull(_columnIndexOfDealSummary)) {
            _result.dealSummary = null;
          } else {
            _result.dealSummary = _stmt.getText(_columnIndexOfDealSummary);
          }
          if (_stmt.isNull(_columnIndexOfDealSourceName)) {
            _result.dealSourceName = null;
          } else {
            _result.dealSourceName = _stmt.getText(_columnIndexOfDealSourceName);
          }
          if (_stmt.isNull(_columnIndexOfDealFullHeadline)) {
            _result.dealFullHeadline = null;
          } else {
            _result.dealFullHeadline = _stmt.getText(_columnIndexOfDealFullHeadline);
          }
          if (_stmt.isNull(_columnIndexOfDealHeadline)) {
            _result.dealHeadline = null;
          } else {
            _result.dealHeadline = _stmt.getText(_columnIndexOfDealHeadline);
          }
          if (_stmt.isNull(_columnIndexOfWhyWeLoveIt)) {
            _result.whyWeLoveIt = null;
          } else {
            _result.whyWeLoveIt = _stmt.getText(_columnIndexOfWhyWeLoveIt);
          }
          if (_stmt.isNull(_columnIndexOfStarRatingDecimal)) {
            _result.starRatingDecimal = null;
          } else {
            // The stored REAL is read as a double and narrowed to float, matching the widening
            // done when the hotel was bound.
            _result.starRatingDecimal = (float) (_stmt.getDouble(_columnIndexOfStarRatingDecimal));
          }
          if (_stmt.isNull(_columnIndexOfWhere)) {
            _result.where = null;
          } else {
            _result.where = _stmt.getText(_columnIndexOfWhere);
          }
          if (_stmt.isNull(_columnIndexOfWhen)) {
            _result.when = null;
          } else {
            _result.when = _stmt.getText(_columnIndexOfWhen);
          }
          // There is no isNull check. getLong reads a NULL as 0, so this field cannot tell a NULL
          // apart from a stored 0.
          _result.reviewHasRating = (int) (_stmt.getLong(_columnIndexOfReviewHasRating));
          if (_stmt.isNull(_columnIndexOfFeedbackRating)) {
            _result.feedbackRating = null;
          } else {
            _result.feedbackRating = (int) (_stmt.getLong(_columnIndexOfFeedbackRating));
          }
          if (_stmt.isNull(_columnIndexOfReviewFeedbackCount)) {
            _result.reviewFeedbackCount = null;
          } else {
            _result.reviewFeedbackCount = (int) (_stmt.getLong(_columnIndexOfReviewFeedbackCount));
          }
          if (_stmt.isNull(_columnIndexOfReviewValueRating)) {
            _result.reviewValueRating = null;
          } else {
            _result.reviewValueRating = _stmt.getDouble(_columnIndexOfReviewValueRating);
          }
          if (_stmt.isNull(_columnIndexOfReviewServiceRating)) {
            _result.reviewServiceRating = null;
          } else {
            _result.reviewServiceRating = _stmt.getDouble(_columnIndexOfReviewServiceRating);
          }
          if (_stmt.isNull(_columnIndexOfReviewRoomRating)) {
            _result.reviewRoomRating = null;
          } else {
            _result.reviewRoomRating = _stmt.getDouble(_columnIndexOfReviewRoomRating);
          }
          if (_stmt.isNull(_columnIndexOfReviewOverallRating)) {
            _result.reviewOverallRating = null;
          } else {
            _result.reviewOverallRating = (int) (_stmt.getLong(_columnIndexOfReviewOverallRating));
          }
          if (_stmt.isNull(_columnIndexOfReviewLocationRating)) {
            _result.reviewLocationRating = null;
          } else {
            _result.reviewLocationRating = _stmt.getDouble(_columnIndexOfReviewLocationRating);
          }
          if (_stmt.isNull(_columnIndexOfReviewAmbianceRating)) {
            _result.reviewAmbianceRating = null;
          } else {
            _result.reviewAmbianceRating = _stmt.getDouble(_columnIndexOfReviewAmbianceRating);
          }
          // dealIsNotAvailable is rebuilt in two steps. NULL stays null; otherwise the stored
          // integer is tested against 0, so 0 gives false, and 1 or any other non-zero value such
          // as 2 gives true.
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfDealIsNotAvailable)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfDealIsNotAvailable));
          }
          _result.dealIsNotAvailable = _tmp == null ? null : _tmp != 0;
          if (_stmt.isNull(_columnIndexOfGettingThere)) {
            _result.gettingThere = null;
          } else {
            _result.gettingThere = _stmt.getText(_columnIndexOfGettingThere);
          }
          if (_stmt.isNull(_columnIndexOfNeighbourhood)) {
            _result.neighbourhood = null;
          } else {
            _result.neighbourhood = _stmt.getText(_columnIndexOfNeighbourhood);
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reads only the id and the two free-text rate fields of a hotel. A missing hotel yields null,
  // which makes the Maybe complete without a value, unlike getHotel, whose Single errors in that
  // case.
  @Override
  public Maybe<HotelRatesEntry> getHotelRatesEntry(final int id) {
    return RxRoom.createMaybe(__db, true, false, (_connection) -> {
      final String _sql = "SELECT DISTINCT id,additionalInformation,ratesAndDates FROM hotel WHERE id=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final HotelRatesEntry _result;
        if (_stmt.step()) {
          final int _tmpId;
          // The id is read without a null check. The WHERE clause compared id with a bound
          // integer, so a returned row cannot hold NULL there.
          _tmpId = (int) (_stmt.getLong(0));
          final String _tmpAdditionalInformation;
          if (_stmt.isNull(1)) {
            _tmpAdditionalInformation = null;
          } else {
            _tmpAdditionalInformation = _stmt.getText(1);
          }
          final String _tmpRatesAndDates;
          if (_stmt.isNull(2)) {
            _tmpRatesAndDates = null;
          } else {
            _tmpRatesAndDates = _stmt.getText(2);
          }
          // The constructor takes ratesAndDates before additionalInformation, the reverse of the
          // SELECT order. Swapping the temporaries here would silently swap the two texts.
          _result = new HotelRatesEntry(_tmpId,_tmpRatesAndDates,_tmpAdditionalInformation);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns booking details for each room with this quote id joined to its room group. Each item
  // carries the group's image URL and hotel id alongside the room's pricing and policy fields.
  @Override
  public Single<List<HotelRoomBookingEntity>> getHotelRooms(final String quoteId) {
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      // INNER JOIN drops any room whose groupName has no row in hotel_room_group. Because the join
      // matches on name alone, a group name shared by two hotels yields two items for the same
      // room, each with a different hotelId. imageUrl and hotelId come from the group table,
      // because the room columns have neither.
      final String _sql = "SELECT quoteId,imageUrl as groupImageUrl,groupName,hotelId,cancellationPolicy,depositPolicy,supplierLegalMessage,paymentTerms,priceChanged,totalHotelFeesAmountCurrency,totalHotelFeesAmountCurrencyCode,totalTaxesAmount,totalPriceExcludingWaivedResortFee,totalPriceIncludingTaxesCurrency,totalToPayLabel,totalToPayAtHotelLabel,showHotelFeesSeparately,whatsIncludedRateLevel,totalPriceExcludingTaxes,totalPriceIncludingTaxes,averageNightlyPriceExcludingTaxForDisplay,collectedBy,rateName,rateDescription,totalPriceIncludingTaxesCurrencyCode,totalPriceIncludingTaxesHotelLocalCurrencyCode,isUsingPropertyFeeInclusiveRates from hotel_room INNER JOIN hotel_room_group g ON groupName = g.name  WHERE quoteId=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (quoteId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, quoteId);
        }
        // Column positions follow the order of the SELECT list above.
        final int _columnIndexOfQuoteId = 0;
        final int _columnIndexOfGroupImageUrl = 1;
        final int _columnIndexOfGroupName = 2;
        final int _columnIndexOfHotelId = 3;
        final int _columnIndexOfCancellationPolicy = 4;
        final int _columnIndexOfDepositPolicy = 5;
        final int _columnIndexOfSupplierLegalMessage = 6;
        final int _columnIndexOfPaymentTerms = 7;
        final int _columnIndexOfPriceChanged = 8;
        final int _columnIndexOfTotalHotelFeesAmountCurrency = 9;
        final int _columnIndexOfTotalHotelFeesAmountCurrencyCode = 10;
        final int _columnIndexOfTotalTaxesAmount = 11;
        final int _columnIndexOfTotalPriceExcludingWaivedResortFee = 12;
        final int _columnIndexOfTotalPriceIncludingTaxesCurrency = 13;
        final int _columnIndexOfTotalToPayLabel = 14;
        final int _columnIndexOfTotalToPayAtHotelLabel = 15;
        final int _columnIndexOfShowHotelFeesSeparately = 16;
        final int _columnIndexOfWhatsIncludedRateLevel = 17;
        final int _columnIndexOfTotalPriceExcludingTaxes = 18;
        final int _columnIndexOfTotalPriceIncludingTaxes = 19;
        final int _columnIndexOfAverageNightlyPriceExcludingTaxForDisplay = 20;
        final int _columnIndexOfCollectedBy = 21;
        final int _columnIndexOfRateName = 22;
        final int _columnIndexOfRateDescription = 23;
        final int _columnIndexOfTotalPriceIncludingTaxesCurrencyCode = 24;
        final int _columnIndexOfTotalPriceIncludingTaxesHotelLocalCurrencyCode = 25;
        final int _columnIndexOfIsUsingPropertyFeeInclusiveRates = 26;
        final List<HotelRoomBookingEntity> _result = new ArrayList<HotelRoomBookingEntity>();
        while (_stmt.step()) {
          final HotelRoomBookingEntity _item;
          _item = new HotelRoomBookingEntity();
          if (_stmt.isNull(_columnIndexOfQuoteId)) {
            _item.quoteId = null;
          } else {
            _item.quoteId = _stmt.getText(_columnIndexOfQuoteId);
          }
          if (_stmt.isNull(_columnIndexOfGroupImageUrl)) {
            _item.groupImageUrl = null;
          } else {
            _item.groupImageUrl = _stmt.getText(_columnIndexOfGroupImageUrl);
          }
          if (_stmt.isNull(_columnIndexOfGroupName)) {
            _item.groupName = null;
          } else {
            _item.groupName = _stmt.getText(_columnIndexOfGroupName);
          }
          if (_stmt.isNull(_columnIndexOfHotelId)) {
            _item.hotelId = null;
          } else {
            // This hotelId is the group's hotelId, picked up through the join.
            _item.hotelId = (int) (_stmt.getLong(_columnIndexOfHotelId));
          }
          if (_stmt.isNull(_columnIndexOfCancellationPolicy)) {
            _item.cancellationPolicy = null;
          } else {
            _item.cancellationPolicy = _stmt.getText(_columnIndexOfCancellationPolicy);
          }
          if (_stmt.isNull(_columnIndexOfDepositPolicy)) {
            _item.depositPolicy = null;
          } else {
            _item.depositPolicy = _stmt.getText(_columnIndexOfDepositPolicy);
          }
          if (_stmt.isNull(_columnIndexOfSupplierLegalMessage)) {
            _item.supplierLegalMessage = null;
          } else {
            _item.supplierLegalMessage = _stmt.getText(_columnIndexOfSupplierLegalMessage);
          }
          if (_stmt.isNull(_columnIndexOfPaymentTerms)) {
            _item.paymentTerms = null;
          } else {
            _item.paymentTerms = _stmt.getText(_columnIndexOfPaymentTerms);
          }
          // priceChanged is read without a null check, so a NULL would come back as 0.
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfPriceChanged));
          _item.priceChanged = _tmp;
          if (_stmt.isNull(_columnIndexOfTotalHotelFeesAmountCurrency)) {
            _item.totalHotelFeesAmountCurrency = null;
          } else {
            _item.totalHotelFeesAmountCurrency = _stmt.getText(_columnIndexOfTotalHotelFeesAmountCurrency);
          }
          if (_stmt.isNull(_columnIndexOfTotalHotelFeesAmountCurrencyCode)) {
            _item.totalHotelFeesAmountCurrencyCode = null;
          } else {
            _item.totalHotelFeesAmountCurrencyCode = _stmt.getText(_columnIndexOfTotalHotelFeesAmountCurrencyCode);
          }
          if (_stmt.isNull(_columnIndexOfTotalTaxesAmount)) {
            _item.totalTaxesAmount = null;
          } else {
            _item.totalTaxesAmount = _stmt.getText(_columnIndexOfTotalTaxesAmount);
          }
          if (_stmt.isNull(_columnIndexOfTotalPriceExcludingWaivedResortFee)) {
            _item.totalPriceExcludingWaivedResortFee = null;
          } else {
            _item.totalPriceExcludingWaivedResortFee = _stmt.getText(_columnIndexOfTotalPriceExcludingWaivedResortFee);
          }
          if (_stmt.isNull(_columnIndexOfTotalPriceIncludingTaxesCurrency)) {
            _item.totalPriceIncludingTaxesCurrency = null;
          } else {
            _item.totalPriceIncludingTaxesCurrency = _stmt.getText(_columnIndexOfTotalPriceIncludingTaxesCurrency);
          }
          if (_stmt.isNull(_columnIndexOfTotalToPayLabel)) {
            _item.totalToPayLabel = null;
          } else {
            _item.totalToPayLabel = _stmt.getText(_columnIndexOfTotalToPayLabel);
          }
          if (_stmt.isNull(_columnIndexOfTotalToPayAtHotelLabel)) {
            _item.totalToPayAtHotelLabel = null;
          } else {
            _item.totalToPayAtHotelLabel = _stmt.getText(_columnIndexOfTotalToPayAtHotelLabel);
          }
          // The stored 1/0 turns back into a boolean; any non-zero integer means true.
          final boolean _tmp_1;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfShowHotelFeesSeparately));
          _tmp_1 = _tmp_2 != 0;
          _item.showHotelFeesSeparately = _tmp_1;
          if (_stmt.isNull(_columnIndexOfWhatsIncludedRateLevel)) {
            _item.whatsIncludedRateLevel = null;
          } else {
            _item.whatsIncludedRateLevel = _stmt.getText(_columnIndexOfWhatsIncludedRateLevel);
          }
          if (_stmt.isNull(_columnIndexOfTotalPriceExcludingTaxes)) {
            _item.totalPriceExcludingTaxes = null;
          } else {
            _item.totalPriceExcludingTaxes = _stmt.getText(_columnIndexOfTotalPriceExcludingTaxes);
          }
          if (_stmt.isNull(_columnIndexOfTotalPriceIncludingTaxes)) {
            _item.totalPriceIncludingTaxes = null;
          } else {
            _item.totalPriceIncludingTaxes = _stmt.getText(_columnIndexOfTotalPriceIncludingTaxes);
          }
          if (_stmt.isNull(_columnIndexOfAverageNightlyPriceExcludingTaxForDisplay)) {
            _item.averageNightlyPriceExcludingTaxForDisplay = null;
          } else {
            _item.averageNightlyPriceExcludingTaxForDisplay = _stmt.getText(_columnIndexOfAverageNightlyPriceExcludingTaxForDisplay);
          }
          if (_stmt.isNull(_columnIndexOfCollectedBy)) {
            _item.collectedBy = null;
          } else {
            _item.collectedBy = _stmt.getText(_columnIndexOfCollectedBy);
          }
          if (_stmt.isNull(_columnIndexOfRateName)) {
            _item.rateName = null;
          } else {
            _item.rateName = _stmt.getText(_columnIndexOfRateName);
          }
          if (_stmt.isNull(_columnIndexOfRateDescription)) {
            _item.rateDescription = null;
          } else {
            _item.rateDescription = _stmt.getText(_columnIndexOfRateDescription);
          }
          if (_stmt.isNull(_columnIndexOfTotalPriceIncludingTaxesCurrencyCode)) {
            _item.totalPriceIncludingTaxesCurrencyCode = null;
          } else {
            _item.totalPriceIncludingTaxesCurrencyCode = _stmt.getText(_columnIndexOfTotalPriceIncludingTaxesCurrencyCode);
          }
          if (_stmt.isNull(_columnIndexOfTotalPriceIncludingTaxesHotelLocalCurrencyCode)) {
            _item.totalPriceIncludingTaxesHotelLocalCurrencyCode = null;
          } else {
            _item.totalPriceIncludingTaxesHotelLocalCurrencyCode = _stmt.getText(_columnIndexOfTotalPriceIncludingTaxesHotelLocalCurrencyCode);
          }
          // The same non-zero test applies to isUsingPropertyFeeInclusiveRates. Room columns left
          // out of the SELECT list, such as isHotelPropertyFeesIncluded and hotelTracking, are
          // never set on the item.
          final boolean _tmp_3;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsUsingPropertyFeeInclusiveRates));
          _tmp_3 = _tmp_4 != 0;
          _item.isUsingPropertyFeeInclusiveRates = _tmp_3;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Emits the room groups of one hotel, each paired with its rooms, and emits again whenever
  // hotel_room or hotel_room_group changes. The statement is walked twice: first to gather group
  // names, then to build the result items after the rooms for all names have been fetched in one
  // go.
  @Override
  public Flowable<List<HotelGroupWithRoomsEntity>> getGroupWithRooms(final int hotelId) {
    // The table names drive re-emission: a write to either table reruns the whole block, while
    // writes to other tables such as hotel do not. The true argument runs the block in a
    // transaction, so both passes and the room lookup see the same data.
    return RxRoom.createFlowable(__db, true, new String[] {"hotel_room",
        "hotel_room_group"}, (_connection) -> {
      final String _sql = "SELECT * from hotel_room_group WHERE hotelId=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, hotelId);
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _columnIndexOfBedType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bedType");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfHotelId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hotelId");
        // Keyed by group name. Each value is the list that the relation fetch fills and that the
        // result item later holds directly, so no copy is made between the two steps.
        final ArrayMap<String, ArrayList<HotelRoom>> _collectionHotelRoom = new ArrayMap<String, ArrayList<HotelRoom>>();
        // First pass collects the group names, the rooms are then loaded in bulk.
        while (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfName);
          }
          // Groups with a null name get no map entry, since no room can be matched to a null key.
          // A name seen twice keeps its single existing list.
          if (_tmpKey != null) {
            if (!_collectionHotelRoom.containsKey(_tmpKey)) {
              _collectionHotelRoom.put(_tmpKey, new ArrayList<HotelRoom>());
            }
          }
        }
        // reset rewinds the statement so the same query can be stepped again from its first row
        // for the second pass. The bound hotelId stays in place, because resetting does not clear
        // bindings.
        _stmt.reset();
        // This call must come after the names are collected and before the second pass, because
        // the second pass hands out the lists it fills. Run later, it would leave each group's
        // list empty when the items are built.
        __fetchRelationshiphotelRoomAscomDalnedorDbEntityHotelRoom(_connection, _collectionHotelRoom);
        final List<HotelGroupWithRoomsEntity> _result = new ArrayList<HotelGroupWithRoomsEntity>();
        while (_stmt.step()) {
          final HotelGroupWithRoomsEntity _item;
          final HotelRoomGroup _tmpGroup;
          // A group object is built unless all five columns are NULL; in that case the item
          // carries a null group.
          if (_stmt.isNull(_columnIndexOfName) && _stmt.isNull(_columnIndexOfImageUrl) && _stmt.isNull(_columnIndexOfBedType) && _stmt.isNull(_columnIndexOfDescription) && _stmt.isNull(_columnIndexOfHotelId)) {
            _tmpGroup = null;
          } else {
            final String _tmpName;
            if (_stmt.isNull(_columnIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _stmt.getText(_columnIndexOfName);
            }
            final String _tmpImageUrl;
            if (_stmt.isNull(_columnIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
            }
            final String _tmpBedType;
            if (_stmt.isNull(_columnIndexOfBedType)) {
              _tmpBedType = null;
            } else {
              _tmpBedType = _stmt.getText(_columnIndexOfBedType);
            }
            final String _tmpDescription;
            if (_stmt.isNull(_columnIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _stmt.getText(_columnIndexOfDescription);
            }
            final int _tmpHotelId;
            // hotelId is read without a null check. The row was selected by a bound hotelId, so it
            // holds that same number.
            _tmpHotelId = (int) (_stmt.getLong(_columnIndexOfHotelId));
            // The HotelRoomGroup constructor takes description before bedType and imageUrl before
            // hotelId, which differs from the column order. Each temporary must stay in its named
            // slot.
            _tmpGroup = new HotelRoomGroup(_tmpName,_tmpDescription,_tmpBedType,_tmpImageUrl,_tmpHotelId);
          }
          final ArrayList<HotelRoom> _tmpRoomsCollection;
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfName);
          }
          // Two groups with the same name receive the very same list object. Both show the same
          // rooms, and a change to one item's rooms list also appears in the other.
          if (_tmpKey_1 != null) {
            _tmpRoomsCollection = _collectionHotelRoom.get(_tmpKey_1);
          } else {
            // A nameless group gets a fresh empty list. Every non-null name was put in the map
            // during the first pass, so item.rooms is never null on either path.
            _tmpRoomsCollection = new ArrayList<HotelRoom>();
          }
          _item = new HotelGroupWithRoomsEntity();
          _item.group = _tmpGroup;
          _item.rooms = _tmpRoomsCollection;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Changes only bedType and description of every group with the given name and returns the count
  // from the connection. A null name binds NULL, which matches no row.
  @Override
  int updateRoomGroupAvailability(final String name, final String bedType,
      final String description) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Parameters in this statement run bedType, description, name, unlike the method's argument
      // order, which is why each index is set by hand below.
      final String _sql = "UPDATE hotel_room_group SET bedType=?,description=? WHERE name=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (bedType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bedType);
        }
        _argIndex = 2;
        if (description == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, description);
        }
        _argIndex = 3;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, name);
        }
        // A single step runs the UPDATE; there is no result row to read.
        _stmt.step();
        // The changed-row count is read from the same connection straight after the step, inside
        // the same transaction, before any other statement runs on it.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  // Overwrites the availability and pricing fields of every room with this quoteId and returns the
  // count from the connection. Other room columns keep their values, among them groupName,
  // priceChanged, averageNightlyPrice, hotelTracking, the VIP amounts and
  // isHotelPropertyFeesIncluded.
  @Override
  int updateRoomAvailabilityDetails(final String quoteId, final String totalToPayLabel,
      final String totalToPayAtHotelLabel, final String cancellationPolicy,
      final String depositPolicy, final String supplierLegalMessage, final String paymentTerms,
      final String rateName, final String rateDescription,
      final String totalHotelFeesAmountCurrency, final String totalHotelFeesAmountCurrencyCode,
      final String collectedBy, final int rateDisplayRequired,
      final String totalPriceExcludingTaxes, final String totalPriceIncludingTaxes,
      final String totalPriceIncludingTaxesCurrencyCode, final String totalPriceExcludingFees,
      final String averageNightlyPriceExcludingTaxForDisplay,
      final String averageNightlyPriceForDisplay, final String totalTaxesAmount,
      final String totalPriceExcludingWaivedResortFee,
      final String totalPriceIncludingTaxesCurrency,
      final String totalPriceIncludingTaxesHotelLocalCurrencyCode,
      final boolean isUsingPropertyFeeInclusiveRates) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // There are twenty-four placeholders: 23 SET values in the same order as the method's
      // parameters after quoteId, then quoteId for the WHERE clause. So quoteId, the first
      // argument, is bound last, at index 24.
      final String _sql = "UPDATE hotel_room SET totalToPayLabel =? , totalToPayAtHotelLabel =? , cancellationPolicy=? , depositPolicy=? , supplierLegalMessage=? , paymentTerms=? , rateName=? , rateDescription=? , totalHotelFeesAmountCurrency=? , totalHotelFeesAmountCurrencyCode=? , collectedBy=? , rateDisplayRequired=? , totalPriceExcludingTaxes=? , totalPriceIncludingTaxes=? , totalPriceIncludingTaxesCurrencyCode=?, totalPriceExcludingFees=? , averageNightlyPriceExcludingTaxForDisplay=? , averageNightlyPriceForDisplay=? , totalTaxesAmount=? , totalPriceExcludingWaivedResortFee=? , totalPriceIncludingTaxesCurrency=? , totalPriceIncludingTaxesHotelLocalCurrencyCode=? , isUsingPropertyFeeInclusiveRates=? WHERE quoteId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Null strings are written as NULL, so passing null clears the stored value instead of
        // leaving it unchanged.
        if (totalToPayLabel == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, totalToPayLabel);
        }
        _argIndex = 2;
        if (totalToPayAtHotelLabel == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, totalToPayAtHotelLabel);
        }
        _argIndex = 3;
        if (cancellationPolicy == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, cancellationPolicy);
        }
        _argIndex = 4;
        if (depositPolicy == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, depositPolicy);
        }
        _argIndex = 5;
        if (supplierLegalMessage == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, supplierLegalMessage);
        }
        _argIndex = 6;
        if (paymentTerms == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, paymentTerms);
        }
        _argIndex = 7;
        if (rateName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, rateName);
        }
        _argIndex = 8;
        if (rateDescription == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, rateDescription);
        }
        _argIndex = 9;
        if (totalHotelFeesAmountCurrency == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, totalHotelFeesAmountCurrency);
        }
        _argIndex = 10;
        if (totalHotelFeesAmountCurrencyCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, totalHotelFeesAmountCurrencyCode);
        }
        _argIndex = 11;
        if (collectedBy == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, collectedBy);
        }
        _argIndex = 12;
        // rateDisplayRequired is a primitive int here, so this method cannot store NULL in that
        // column, although the room adapters can.
        _stmt.bindLong(_argIndex, rateDisplayRequired);
        _argIndex = 13;
        if (totalPriceExcludingTaxes == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, totalPriceExcludingTaxes);
        }
        _argIndex = 14;
        if (totalPriceIncludingTaxes == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, totalPriceIncludingTaxes);
        }
        _argIndex = 15;
        if (totalPriceIncludingTaxesCurrencyCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, totalPriceIncludingTaxesCurrencyCode);
        }
        _argIndex = 16;
        if (totalPriceExcludingFees == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, totalPriceExcludingFees);
        }
        _argIndex = 17;
        if (averageNightlyPriceExcludingTaxForDisplay == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, averageNightlyPriceExcludingTaxForDisplay);
        }
        _argIndex = 18;
        if (averageNightlyPriceForDisplay == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, averageNightlyPriceForDisplay);
        }
        _argIndex = 19;
        if (totalTaxesAmount == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, totalTaxesAmount);
        }
        _argIndex = 20;
        if (totalPriceExcludingWaivedResortFee == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, totalPriceExcludingWaivedResortFee);
        }
        _argIndex = 21;
        if (totalPriceIncludingTaxesCurrency == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, totalPriceIncludingTaxesCurrency);
        }
        _argIndex = 22;
        if (totalPriceIncludingTaxesHotelLocalCurrencyCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, totalPriceIncludingTaxesHotelLocalCurrencyCode);
        }
        _argIndex = 23;
        // The boolean is stored as 1 or 0, matching how the room adapters encode it.
        final int _tmp = isUsingPropertyFeeInclusiveRates ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 24;
        if (quoteId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, quoteId);
        }
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  // Sets only the name and propertyPolicies of the hotel with this id and returns the count from
  // the connection. A null name or null policy text clears that column.
  @Override
  int updateHotelNameAndPolicies(final int id, final String name,
      final String propertyPolicies) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE hotel SET name =?,propertyPolicies=? WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, name);
        }
        _argIndex = 2;
        if (propertyPolicies == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, propertyPolicies);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes all room groups that carry this hotel id. The statement names only hotel_room_group,
  // so it deletes no hotel_room rows. Rooms of the removed groups drop out of getGroupWithRooms,
  // which starts from groups, and out of getHotelRooms through its inner join.
  @Override
  public void clearOldRoomAndGroups(final int id) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // A hotel id with no groups simply deletes nothing. The method reports no count either way.
      final String _sql = "DELETE FROM hotel_room_group WHERE hotelId =?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // An empty list means this DAO relies on no type converters. Each non-primitive field is handled
  // by the explicit conversions above, such as booleans to 1/0.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills the lists in the map with the rooms whose groupName equals each key, reading them with a
  // single IN query per call. The lists are filled in place, so the caller sees the rooms through
  // the same list objects it put in the map.
  private void __fetchRelationshiphotelRoomAscomDalnedorDbEntityHotelRoom(
      @NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, ArrayList<HotelRoom>> _map) {
    final Set<String> _mapKeySet = _map.keySet();
    // No keys means no group had a name, so no query is issued and no list changes.
    if (_mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are split into chunks to stay within SQLite's bind-variable limit.
    if (_map.size() > 999) {
      // For more than 999 keys, RelationUtil calls back into this method with smaller maps. Any
      // map above 999 is handed off again, so each query built below has at most 999 placeholders;
      // 2,500 group names, for instance, need at least three queries.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshiphotelRoomAscomDalnedorDbEntityHotelRoom(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The columns are spelled out in table order so the fixed indices 0 to 37 below line up with
    // them. The IN list is completed with one placeholder per key.
    _stringBuilder.append("SELECT `quoteId`,`groupName`,`collectedBy`,`cancellationPolicy`,`depositPolicy`,`supplierLegalMessage`,`paymentTerms`,`rateName`,`rateDescription`,`rateDisplayRequired`,`priceChanged`,`totalHotelFeesAmountCurrency`,`totalHotelFeesAmountCurrencyCode`,`whatsIncludedRateLevel`,`averageNightlyPrice`,`totalPriceExcludingTaxes`,`totalPriceIncludingTaxes`,`totalPriceIncludingTaxesCurrencyCode`,`totalPriceExcludingFees`,`averageNightlyPriceExcludingTax`,`averageNightlyPriceExcludingTaxForDisplay`,`averageNightlyPriceExcludingTaxValue`,`averageNightlyPriceForDisplay`,`totalTaxesAmount`,`totalPriceExcludingWaivedResortFee`,`totalPriceIncludingTaxesCurrency`,`totalPriceIncludingTaxesHotelLocalCurrencyCode`,`totalToPayLabel`,`totalToPayAtHotelLabel`,`hotelTracking`,`combinedRates`,`avgHotelFeesAmount`,`showHotelFeesSeparately`,`vipBenefitsValueSum`,`totalHotelFeesAmount`,`vipBenefitsActualAmount`,`isUsingPropertyFeeInclusiveRates`,`isHotelPropertyFeesIncluded` FROM `hotel_room` WHERE `groupName` IN (");
    final int _inputSize = _mapKeySet == null ? 1 : _mapKeySet.size();
    // appendPlaceholders writes one question mark per key, separated by commas. For example, 3
    // keys give ?,?,? and the statement ends as IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    // Keys are bound in the key set's iteration order, starting at 1. Each row is later routed by
    // its own groupName value, so placeholder order does not affect which list a room lands in.
    int _argIndex = 1;
    if (_mapKeySet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (final String _item : _mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    try {
      // groupName is looked up by name to route each row. If it returns -1, the method returns
      // with the lists unchanged, and the finally block still closes the statement.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "groupName");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions mirror the explicit column list in the SELECT and must be renumbered
      // together with it.
      final int _columnIndexOfQuoteId = 0;
      final int _columnIndexOfGroupName = 1;
      final int _columnIndexOfCollectedBy = 2;
      final int _columnIndexOfCancellationPolicy = 3;
      final int _columnIndexOfDepositPolicy = 4;
      final int _columnIndexOfSupplierLegalMessage = 5;
      final int _columnIndexOfPaymentTerms = 6;
      final int _columnIndexOfRateName = 7;
      final int _columnIndexOfRateDescription = 8;
      final int _columnIndexOfRateDisplayRequired = 9;
      final int _columnIndexOfPriceChanged = 10;
      final int _columnIndexOfTotalHotelFeesAmountCurrency = 11;
      final int _columnIndexOfTotalHotelFeesAmountCurrencyCode = 12;
      final int _columnIndexOfWhatsIncludedRateLevel = 13;
      final int _columnIndexOfAverageNightlyPrice = 14;
      final int _columnIndexOfTotalPriceExcludingTaxes = 15;
      final int _columnIndexOfTotalPriceIncludingTaxes = 16;
      final int _columnIndexOfTotalPriceIncludingTaxesCurrencyCode = 17;
      final int _columnIndexOfTotalPriceExcludingFees = 18;
      final int _columnIndexOfAverageNightlyPriceExcludingTax = 19;
      final int _columnIndexOfAverageNightlyPriceExcludingTaxForDisplay = 20;
      final int _columnIndexOfAverageNightlyPriceExcludingTaxValue = 21;
      final int _columnIndexOfAverageNightlyPriceForDisplay = 22;
      final int _columnIndexOfTotalTaxesAmount = 23;
      final int _columnIndexOfTotalPriceExcludingWaivedResortFee = 24;
      final int _columnIndexOfTotalPriceIncludingTaxesCurrency = 25;
      final int _columnIndexOfTotalPriceIncludingTaxesHotelLocalCurrencyCode = 26;
      final int _columnIndexOfTotalToPayLabel = 27;
      final int _columnIndexOfTotalToPayAtHotelLabel = 28;
      final int _columnIndexOfHotelTracking = 29;
      final int _columnIndexOfCombinedRates = 30;
      final int _columnIndexOfAvgHotelFeesAmount = 31;
      final int _columnIndexOfShowHotelFeesSeparately = 32;
      final int _columnIndexOfVipBenefitsValueSum = 33;
      final int _columnIndexOfTotalHotelFeesAmount = 34;
      final int _columnIndexOfVipBenefitsActualAmount = 35;
      final int _columnIndexOfIsUsingPropertyFeeInclusiveRates = 36;
      final int _columnIndexOfIsHotelPropertyFeesIncluded = 37;
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        // Rows with a NULL groupName cannot belong to any key and are skipped; IN never matches
        // NULL anyway.
        if (_tmpKey != null) {
          final ArrayList<HotelRoom> _tmpRelation = _map.get(_tmpKey);
          // A list is found only for names present in this map. With chunked fetching, each call
          // sees just its own chunk's names, and its IN clause already limits rows to them.
          if (_tmpRelation != null) {
            final HotelRoom _item_1;
            _item_1 = new HotelRoom();
            if (_stmt.isNull(_columnIndexOfQuoteId)) {
              _item_1.quoteId = null;
            } else {
              _item_1.quoteId = _stmt.getText(_columnIndexOfQuoteId);
            }
            if (_stmt.isNull(_columnIndexOfGroupName)) {
              _item_1.groupName = null;
            } else {
              _item_1.groupName = _stmt.getText(_columnIndexOfGroupName);
            }
            if (_stmt.isNull(_columnIndexOfCollectedBy)) {
              _item_1.collectedBy = null;
            } else {
              _item_1.collectedBy = _stmt.getText(_columnIndexOfCollectedBy);
            }
            if (_stmt.isNull(_columnIndexOfCancellationPolicy)) {
              _item_1.cancellationPolicy = null;
            } else {
              _item_1.cancellationPolicy = _stmt.getText(_columnIndexOfCancellationPolicy);
            }
            if (_stmt.isNull(_columnIndexOfDepositPolicy)) {
              _item_1.depositPolicy = null;
            } else {
              _item_1.depositPolicy = _stmt.getText(_columnIndexOfDepositPolicy);
            }
            if (_stmt.isNull(_columnIndexOfSupplierLegalMessage)) {
              _item_1.supplierLegalMessage = null;
            } else {
              _item_1.supplierLegalMessage = _stmt.getText(_columnIndexOfSupplierLegalMessage);
            }
            if (_stmt.isNull(_columnIndexOfPaymentTerms)) {
              _item_1.paymentTerms = null;
            } else {
              _item_1.paymentTerms = _stmt.getText(_columnIndexOfPaymentTerms);
            }
            if (_stmt.isNull(_columnIndexOfRateName)) {
              _item_1.rateName = null;
            } else {
              _item_1.rateName = _stmt.getText(_columnIndexOfRateName);
            }
            if (_stmt.isNull(_columnIndexOfRateDescription)) {
              _item_1.rateDescription = null;
            } else {
              _item_1.rateDescription = _stmt.getText(_columnIndexOfRateDescription);
            }
            // rateDisplayRequired keeps NULL as null here, unlike priceChanged just below, which
            // turns a NULL into 0.
            final Integer _tmpRateDisplayRequired;
            if (_stmt.isNull(_columnIndexOfRateDisplayRequired)) {
              _tmpRateDisplayRequired = null;
            } else {
              _tmpRateDisplayRequired = (int) (_stmt.getLong(_columnIndexOfRateDisplayRequired));
            }
            _item_1.rateDisplayRequired = _tmpRateDisplayRequired;
            final int _tmpPriceChanged;
            // priceChanged is read without a null check, so a stored NULL becomes 0 on the room
            // object.
            _tmpPriceChanged = (int) (_stmt.getLong(_columnIndexOfPriceChanged));
            _item_1.priceChanged = _tmpPriceChanged;
            if (_stmt.isNull(_columnIndexOfTotalHotelFeesAmountCurrency)) {
              _item_1.totalHotelFeesAmountCurrency = null;
            } else {
              _item_1.totalHotelFeesAmountCurrency = _stmt.getText(_columnIndexOfTotalHotelFeesAmountCurrency);
            }
            if (_stmt.isNull(_columnIndexOfTotalHotelFeesAmountCurrencyCode)) {
              _item_1.totalHotelFeesAmountCurrencyCode = null;
            } else {
              _item_1.totalHotelFeesAmountCurrencyCode = _stmt.getText(_columnIndexOfTotalHotelFeesAmountCurrencyCode);
            }
            if (_stmt.isNull(_columnIndexOfWhatsIncludedRateLevel)) {
              _item_1.whatsIncludedRateLevel = null;
            } else {
              _item_1.whatsIncludedRateLevel = _stmt.getText(_columnIndexOfWhatsIncludedRateLevel);
            }
            if (_stmt.isNull(_columnIndexOfAverageNightlyPrice)) {
              _item_1.averageNightlyPrice = null;
            } else {
              _item_1.averageNightlyPrice = _stmt.getText(_columnIndexOfAverageNightlyPrice);
            }
            if (_stmt.isNull(_columnIndexOfTotalPriceExcludingTaxes)) {
              _item_1.totalPriceExcludingTaxes = null;
            } else {
              _item_1.totalPriceExcludingTaxes = _stmt.getText(_columnIndexOfTotalPriceExcludingTaxes);
            }
            if (_stmt.isNull(_columnIndexOfTotalPriceIncludingTaxes)) {
              _item_1.totalPriceIncludingTaxes = null;
            } else {
              _item_1.totalPriceIncludingTaxes = _stmt.getText(_columnIndexOfTotalPriceIncludingTaxes);
            }
            if (_stmt.isNull(_columnIndexOfTotalPriceIncludingTaxesCurrencyCode)) {
              _item_1.totalPriceIncludingTaxesCurrencyCode = null;
            } else {
              _item_1.totalPriceIncludingTaxesCurrencyCode = _stmt.getText(_columnIndexOfTotalPriceIncludingTaxesCurrencyCode);
            }
            if (_stmt.isNull(_columnIndexOfTotalPriceExcludingFees)) {
              _item_1.totalPriceExcludingFees = null;
            } else {
              _item_1.totalPriceExcludingFees = _stmt.getText(_columnIndexOfTotalPriceExcludingFees);
            }
            if (_stmt.isNull(_columnIndexOfAverageNightlyPriceExcludingTax)) {
              _item_1.averageNightlyPriceExcludingTax = null;
            } else {
              _item_1.averageNightlyPriceExcludingTax = _stmt.getText(_columnIndexOfAverageNightlyPriceExcludingTax);
            }
            if (_stmt.isNull(_columnIndexOfAverageNightlyPriceExcludingTaxForDisplay)) {
              _item_1.averageNightlyPriceExcludingTaxForDisplay = null;
            } else {
              _item_1.averageNightlyPriceExcludingTaxForDisplay = _stmt.getText(_columnIndexOfAverageNightlyPriceExcludingTaxForDisplay);
            }
            if (_stmt.isNull(_columnIndexOfAverageNightlyPriceExcludingTaxValue)) {
              _item_1.averageNightlyPriceExcludingTaxValue = null;
            } else {
              _item_1.averageNightlyPriceExcludingTaxValue = _stmt.getDouble(_columnIndexOfAverageNightlyPriceExcludingTaxValue);
            }
            if (_stmt.isNull(_columnIndexOfAverageNightlyPriceForDisplay)) {
              _item_1.averageNightlyPriceForDisplay = null;
            } else {
              _item_1.averageNightlyPriceForDisplay = _stmt.getText(_columnIndexOfAverageNightlyPriceForDisplay);
            }
            if (_stmt.isNull(_columnIndexOfTotalTaxesAmount)) {
              _item_1.totalTaxesAmount = null;
            } else {
              _item_1.totalTaxesAmount = _stmt.getText(_columnIndexOfTotalTaxesAmount);
            }
            if (_stmt.isNull(_columnIndexOfTotalPriceExcludingWaivedResortFee)) {
              _item_1.totalPriceExcludingWaivedResortFee = null;
            } else {
              _item_1.totalPriceExcludingWaivedResortFee = _stmt.getText(_columnIndexOfTotalPriceExcludingWaivedResortFee);
            }
            if (_stmt.isNull(_columnIndexOfTotalPriceIncludingTaxesCurrency)) {
              _item_1.totalPriceIncludingTaxesCurrency = null;
            } else {
              _item_1.totalPriceIncludingTaxesCurrency = _stmt.getText(_columnIndexOfTotalPriceIncludingTaxesCurrency);
            }
            if (_stmt.isNull(_columnIndexOfTotalPriceIncludingTaxesHotelLocalCurrencyCode)) {
              _item_1.totalPriceIncludingTaxesHotelLocalCurrencyCode = null;
            } else {
              _item_1.totalPriceIncludingTaxesHotelLocalCurrencyCode = _stmt.getText(_columnIndexOfTotalPriceIncludingTaxesHotelLocalCurrencyCode);
            }
            if (_stmt.isNull(_columnIndexOfTotalToPayLabel)) {
              _item_1.totalToPayLabel = null;
            } else {
              _item_1.totalToPayLabel = _stmt.getText(_columnIndexOfTotalToPayLabel);
            }
            if (_stmt.isNull(_columnIndexOfTotalToPayAtHotelLabel)) {
              _item_1.totalToPayAtHotelLabel = null;
            } else {
              _item_1.totalToPayAtHotelLabel = _stmt.getText(_columnIndexOfTotalToPayAtHotelLabel);
            }
            if (_stmt.isNull(_columnIndexOfHotelTracking)) {
              _item_1.hotelTracking = null;
            } else {
              _item_1.hotelTracking = _stmt.getText(_columnIndexOfHotelTracking);
            }
            if (_stmt.isNull(_columnIndexOfCombinedRates)) {
              _item_1.combinedRates = null;
            } else {
              _item_1.combinedRates = _stmt.getText(_columnIndexOfCombinedRates);
            }
            if (_stmt.isNull(_columnIndexOfAvgHotelFeesAmount)) {
              _item_1.avgHotelFeesAmount = null;
            } else {
              _item_1.avgHotelFeesAmount = _stmt.getText(_columnIndexOfAvgHotelFeesAmount);
            }
            final boolean _tmpShowHotelFeesSeparately;
            final int _tmp;
            // The stored 1/0 is decoded with the same non-zero test as elsewhere: any non-zero
            // value yields true.
            _tmp = (int) (_stmt.getLong(_columnIndexOfShowHotelFeesSeparately));
            _tmpShowHotelFeesSeparately = _tmp != 0;
            _item_1.showHotelFeesSeparately = _tmpShowHotelFeesSeparately;
            if (_stmt.isNull(_columnIndexOfVipBenefitsValueSum)) {
              _item_1.vipBenefitsValueSum = null;
            } else {
              _item_1.vipBenefitsValueSum = _stmt.getText(_columnIndexOfVipBenefitsValueSum);
            }
            if (_stmt.isNull(_columnIndexOfTotalHotelFeesAmount)) {
              _item_1.totalHotelFeesAmount = null;
            } else {
              _item_1.totalHotelFeesAmount = _stmt.getText(_columnIndexOfTotalHotelFeesAmount);
            }
            // Read without a null check, so NULL becomes 0.
            _item_1.vipBenefitsActualAmount = (int) (_stmt.getLong(_columnIndexOfVipBenefitsActualAmount));
            final boolean _tmpIsUsingPropertyFeeInclusiveRates;
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsUsingPropertyFeeInclusiveRates));
            _tmpIsUsingPropertyFeeInclusiveRates = _tmp_1 != 0;
            _item_1.isUsingPropertyFeeInclusiveRates = _tmpIsUsingPropertyFeeInclusiveRates;
            final boolean _tmpIsHotelPropertyFeesIncluded;
            final int _tmp_2;
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsHotelPropertyFeesIncluded));
            _tmpIsHotelPropertyFeesIncluded = _tmp_2 != 0;
            _item_1.isHotelPropertyFeesIncluded = _tmpIsHotelPropertyFeesIncluded;
            // Rooms are appended in the order SQLite returns them. No ORDER BY is used, so the
            // order of rooms within a group is not fixed.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // The statement is closed even when a read throws; the early return for a missing groupName
      // column also passes through here.
      _stmt.close();
    }
  }
}
