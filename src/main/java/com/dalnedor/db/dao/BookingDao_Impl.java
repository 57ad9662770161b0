/*
 * Stores hotel bookings in SQLite through Room and reads them back. The data is a booking row with
 * an embedded item, the hotel that row points to by hotelId, and per-booking benefits, taxes, fees
 * and property fees. The constructor builds one insert adapter per table, and each insert method
 * runs its adapter inside a blocking write transaction. Reads are wrapped in RxJava Single or
 * Maybe sources: they bind the reference, map columns by name and close the statement whatever
 * happens. The queries here link a booking to its side rows only by equal reference strings, so a
 * caller who wants a complete booking must write every table with the same reference. Two update
 * methods change columns in place and return how many rows they touched.
 */
package com.dalnedor.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dalnedor.db.entity.BookingBenefits;
import com.dalnedor.db.entity.BookingFeeEntity;
import com.dalnedor.db.entity.BookingPropertyFeeEntity;
import com.dalnedor.db.entity.BookingTaxEntity;
import com.dalnedor.db.entity.Hotel;
import com.dalnedor.db.entity.HotelBookingEntity;
import com.dalnedor.db.entity.HotelBookingItem;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete DAO for the booking tables. Each field below is created once in the constructor and
 * reused by every call, and the adapters keep no per-call state beyond the statement they are
 * handed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookingDao_Impl extends BookingDao {
  // Database that every adapter and query runs against. Methods reach a connection through it only
  // for the length of one call and never hold a connection between calls.
  private final RoomDatabase __db;

  // Writer for booking_benefits rows. insertBookingBenefits reuses it to write a whole list in one
  // call.
  private final EntityInsertAdapter<BookingBenefits> __insertAdapterOfBookingBenefits;

  // Writer for booking_taxes rows. It has the same four-column layout as the fee and property-fee
  // writers.
  private final EntityInsertAdapter<BookingTaxEntity> __insertAdapterOfBookingTaxEntity;

  // Writer for booking_fee rows. loadFees reads them back sorted by name.
  private final EntityInsertAdapter<BookingFeeEntity> __insertAdapterOfBookingFeeEntity;

  // Writer for booking_property_fees rows. getHotelPropertyFees reads them back sorted by name.
  private final EntityInsertAdapter<BookingPropertyFeeEntity> __insertAdapterOfBookingPropertyFeeEntity;

  // Writer for hotel_booking rows. It flattens the embedded HotelBookingItem into the same row as
  // the booking's own fields.
  private final EntityInsertAdapter<HotelBookingEntity> __insertAdapterOfHotelBookingEntity;

  // Writer for hotel rows. loadHotel reaches them through a booking's hotelId.
  private final EntityInsertAdapter<Hotel> __insertAdapterOfHotel;

  public BookingDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE means that when a new benefit row conflicts with a uniqueness constraint of the
    // table, the old row is deleted and the new one written, rather than the insert failing.
    this.__insertAdapterOfBookingBenefits = new EntityInsertAdapter<BookingBenefits>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `booking_benefits` (`bookReference`,`description`) VALUES (?,?)";
      }

      // Placeholders are 1-based and follow the column list of createQuery in order. Reordering
      // one side without the other would write values into the wrong columns. A null Java field
      // becomes SQL NULL.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BookingBenefits entity) {
        if (entity.bookReference == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.bookReference);
        }
        if (entity.description == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.description);
        }
      }
    };
    // Taxes, fees and property fees share one four-column shape: reference, amount, currency and
    // name, all bound as text. Amounts are therefore stored as strings and never parsed or summed
    // in this class.
    this.__insertAdapterOfBookingTaxEntity = new EntityInsertAdapter<BookingTaxEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `booking_taxes` (`bookingReference`,`amount`,`amountCurrency`,`name`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BookingTaxEntity entity) {
        // Position 1 is the reference that loadTaxes filters on. A row stored with NULL here can
        // never be found by that lookup, because reference=? is never true against NULL.
        if (entity.bookingReference == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.bookingReference);
        }
        if (entity.amount == null) {
          statement.bindNull(2);
        } else {
          // The amount is copied as text exactly as given. A value such as "12.50" is stored and
          // returned character for character.
          statement.bindText(2, entity.amount);
        }
        if (entity.amountCurrency == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.amountCurrency);
        }
        if (entity.name == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.name);
        }
      }
    };
    // Same binding pattern as the tax adapter, aimed at booking_fee.
    this.__insertAdapterOfBookingFeeEntity = new EntityInsertAdapter<BookingFeeEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `booking_fee` (`bookingReference`,`amount`,`amountCurrency`,`name`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BookingFeeEntity entity) {
        // As with taxes, a NULL bookingReference leaves the fee row unreachable from loadFees.
        if (entity.bookingReference == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.bookingReference);
        }
        if (entity.amount == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.amount);
        }
        if (entity.amountCurrency == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.amountCurrency);
        }
        if (entity.name == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.name);
        }
      }
    };
    // Same binding pattern again, aimed at booking_property_fees. getHotelPropertyFees reads these
    // rows back.
    this.__insertAdapterOfBookingPropertyFeeEntity = new EntityInsertAdapter<BookingPropertyFeeEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `booking_property_fees` (`bookingReference`,`amount`,`amountCurrency`,`name`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BookingPropertyFeeEntity entity) {
        if (entity.bookingReference == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.bookingReference);
        }
        if (entity.amount == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.amount);
        }
        if (entity.amountCurrency == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.amountCurrency);
        }
        if (entity.name == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.name);
        }
      }
    };
    // A hotel_booking row has 35 columns. Positions 1 to 8 come from the entity itself and
    // positions 9 to 35 from its embedded bookingItem, in the column order of this statement.
    this.__insertAdapterOfHotelBookingEntity = new EntityInsertAdapter<HotelBookingEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `hotel_booking` (`reference`,`hotelId`,`gdsId`,`checkInDate`,`checkOutDate`,`stayDuration`,`isCancelAllowed`,`totalPrice`,`cancellationPolicy`,`depositPolicy`,`totalToPayLabel`,`totalToPayAtHotelLabel`,`supplierLegalMessage`,`rateName`,`rateDescription`,`totalHotelFeesAmountCurrency`,`totalHotelFeesAmountCurrencyCode`,`rateDisplayRequired`,`roomName`,`checkInNote`,`averageNightlyPrice`,`averageNightlyPriceExcludingTaxes`,`totalPriceExcludingTaxes`,`totalPriceIncludingTaxes`,`totalPriceIncludingTaxesCurrencyCode`,`totalPriceIncludingTaxesNotFormatted`,`averageNightlyPriceExcludingTaxesNotFormatted`,`totalTaxesAmount`,`totalPriceExcludingWaivedResortFee`,`totalPriceIncludingTaxesCurrency`,`totalPriceIncludingTaxesHotelLocalCurrencyCode`,`noOfAdults`,`guestFirstName`,`paymentTerms`,`isUsingPropertyFeeInclusiveRates`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final HotelBookingEntity entity) {
        if (entity.reference == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.reference);
        }
        // hotelId is bound without a null check, so every booking row carries a number here.
        // loadHotel later matches that number against hotel.id.
        statement.bindLong(2, entity.hotelId);
        if (entity.gdsId == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.gdsId);
        }
        // Dates and the stay duration are stored as plain integers and read back unchanged by
        // loadBookingEntity; no unit or time zone conversion happens in this class.
        statement.bindLong(4, entity.checkInDate);
        statement.bindLong(5, entity.checkOutDate);
        statement.bindLong(6, entity.stayDuration);
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The read side turns
        // any non-zero value back into true.
        final int _tmp = entity.isCancelAllowed ? 1 : 0;
        statement.bindLong(7, _tmp);
        if (entity.totalPrice == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.totalPrice);
        }
        // The nested item is read once into a local so that every field below comes from the same
        // instance.
        final HotelBookingItem bookingItem = entity.bookingItem;
        // With an item present, its fields fill positions 9 to 35. Without one, the else branch
        // nulls all 27 positions so that every placeholder still receives a value.
        if (bookingItem != null) {
          if (bookingItem.cancellationPolicy == null) {
            statement.bindNull(9);
          } else {
            statement.bindText(9, bookingItem.cancellationPolicy);
          }
          if (bookingItem.depositPolicy == null) {
            statement.bindNull(10);
          } else {
            statement.bindText(10, bookingItem.depositPolicy);
          }
          if (bookingItem.totalToPayLabel == null) {
            statement.bindNull(11);
          } else {
            statement.bindText(11, bookingItem.totalToPayLabel);
          }
          if (bookingItem.totalToPayAtHotelLabel == null) {
            statement.bindNull(12);
          } else {
            statement.bindText(12, bookingItem.totalToPayAtHotelLabel);
          }
          if (bookingItem.supplierLegalMessage == null) {
            statement.bindNull(13);
          } else {
            statement.bindText(13, bookingItem.supplierLegalMessage);
          }
          if (bookingItem.rateName == null) {
            statement.bindNull(14);
          } else {
            statement.bindText(14, bookingItem.rateName);
          }
          if (bookingItem.rateDescription == null) {
            statement.bindNull(15);
          } else {
            statement.bindText(15, bookingItem.rateDescription);
          }
          if (bookingItem.totalHotelFeesAmountCurrency == null) {
            statement.bindNull(16);
          } else {
            statement.bindText(16, bookingItem.totalHotelFeesAmountCurrency);
          }
          if (bookingItem.totalHotelFeesAmountCurrencyCode == null) {
            statement.bindNull(17);
          } else {
            statement.bindText(17, bookingItem.totalHotelFeesAmountCurrencyCode);
          }
          // With an item present this flag is never NULL, because false is written as 0. That
          // keeps the all-null test in loadBookingEntity false. For example, an item whose text
          // fields are all null and whose flags are false is stored with 0 in columns 18 and 35,
          // and it comes back as a non-null item rather than as null.
          final int _tmp_1 = bookingItem.rateDisplayRequired ? 1 : 0;
          statement.bindLong(18, _tmp_1);
          if (bookingItem.roomName == null) {
            statement.bindNull(19);
          } else {
            statement.bindText(19, bookingItem.roomName);
          }
          if (bookingItem.checkInNote == null) {
            statement.bindNull(20);
          } else {
            statement.bindText(20, bookingItem.checkInNote);
          }
          if (bookingItem.averageNightlyPrice == null) {
            statement.bindNull(21);
          } else {
            statement.bindText(21, bookingItem.averageNightlyPrice);
          }
          if (bookingItem.averageNightlyPriceExcludingTaxes == null) {
            statement.bindNull(22);
          } else {
            statement.bindText(22, bookingItem.averageNightlyPriceExcludingTaxes);
          }
          if (bookingItem.totalPriceExcludingTaxes == null) {
            statement.bindNull(23);
          } else {
            statement.bindText(23, bookingItem.totalPriceExcludingTaxes);
          }
          if (bookingItem.totalPriceIncludingTaxes == null) {
            statement.bindNull(24);
          } else {
            statement.bindText(24, bookingItem.totalPriceIncludingTaxes);
          }
          if (bookingItem.totalPriceIncludingTaxesCurrencyCode == null) {
            statement.bindNull(25);
          } else {
            statement.bindText(25, bookingItem.totalPriceIncludingTaxesCurrencyCode);
          }
          // This amount is a Double and is bound as a real, unlike the neighbouring price fields,
          // which are text. The read side uses getDouble for the same column.
          if (bookingItem.totalPriceIncludingTaxesNotFormatted == null) {
            statement.bindNull(26);
          } else {
            statement.bindDouble(26, bookingItem.totalPriceIncludingTaxesNotFormatted);
          }
          if (bookingItem.averageNightlyPriceExcludingTaxesNotFormatted == null) {
            statement.bindNull(27);
          } else {
            statement.bindText(27, bookingItem.averageNightlyPriceExcludingTaxesNotFormatted);
          }
          if (bookingItem.totalTaxesAmount == null) {
            statement.bindNull(28);
          } else {
            statement.bindText(28, bookingItem.totalTaxesAmount);
          }
          if (bookingItem.totalPriceExcludingWaivedResortFee == null) {
            statement.bindNull(29);
          } else {
            statement.bindText(29, bookingItem.totalPriceExcludingWaivedResortFee);
          }
          if (bookingItem.totalPriceIncludingTaxesCurrency == null) {
            statement.bindNull(30);
          } else {
            statement.bindText(30, bookingItem.totalPriceIncludingTaxesCurrency);
          }
          if (bookingItem.totalPriceIncludingTaxesHotelLocalCurrencyCode == null) {
            statement.bindNull(31);
          } else {
            statement.bindText(31, bookingItem.totalPriceIncludingTaxesHotelLocalCurrencyCode);
          }
          // The adult count is an Integer, bound as an integer or as NULL when unknown, so zero
          // and missing stay distinct.
          if (bookingItem.noOfAdults == null) {
            statement.bindNull(32);
          } else {
            statement.bindLong(32, bookingItem.noOfAdults);
          }
          if (bookingItem.guestFirstName == null) {
            statement.bindNull(33);
          } else {
            statement.bindText(33, bookingItem.guestFirstName);
          }
          if (bookingItem.paymentTerms == null) {
            statement.bindNull(34);
          } else {
            statement.bindText(34, bookingItem.paymentTerms);
          }
          // Second flag, again written as 0 or 1 whenever the item exists. Like position 18, this
          // guarantees that a stored item always has at least one non-NULL item column.
          final int _tmp_2 = bookingItem.isUsingPropertyFeeInclusiveRates ? 1 : 0;
          statement.bindLong(35, _tmp_2);
        } else {
          // An absent item writes NULL to all 27 item columns, the two flags included.
          // loadBookingEntity then sees every item column as NULL and restores bookingItem as
          // null, so a null item survives the round trip.
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
          statement.bindNull(35);
        }
      }
    };
    // Hotel rows bind 44 columns. Numeric wrappers such as id, coordinates, ratings and counts
    // keep NULL for a missing value instead of collapsing it to zero.
    this.__insertAdapterOfHotel = new EntityInsertAdapter<Hotel>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `hotel` (`id`,`name`,`city`,`line1`,`line2`,`postalCode`,`country`,`propertyPolicies`,`latitude`,`longitude`,`imageURL`,`trackingInfo`,`currencyCode`,`currencyId`,`currencyName`,`dealAlertDetails`,`dealExpertPhotoUrl`,`dealExpertName`,`hotelDealSearchId`,`isValid`,`additionalInformation`,`ratesAndDates`,`whatsIncluded`,`regularDescription`,`dealSummary`,`dealSourceName`,`dealFullHeadline`,`dealHeadline`,`whyWeLoveIt`,`starRatingDecimal`,`where`,`when`,`reviewHasRating`,`feedbackRating`,`reviewFeedbackCount`,`reviewValueRating`,`reviewServiceRating`,`reviewRoomRating`,`reviewOverallRating`,`reviewLocationRating`,`reviewAmbianceRating`,`dealIsNotAvailable`,`gettingThere`,`neighbourhood`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Hotel entity) {
        // id is an Integer, so a null id is written as NULL. loadHotel finds a hotel only where
        // hotel.id equals a booking's hotelId, so a row stored with a NULL id is never returned by
        // it.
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
        // Latitude and longitude are Doubles bound as reals, and a null coordinate stays NULL
        // rather than becoming 0.0.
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
        // currencyId is bound as a real, not an integer, and loadHotel reads it back with
        // getDouble.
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
        // The deal search id is an Integer, written as an integer or NULL.
        if (entity.hotelDealSearchId == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.hotelDealSearchId);
        }
        // isValid is stored as a nullable integer and is kept as a number on both sides, not
        // turned into a boolean.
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
        // starRatingDecimal goes through bindDouble, and loadHotel narrows it back to float. A
        // float widens to double exactly, so the value returns unchanged; for example 4.5f stays
        // 4.5f.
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
        // reviewHasRating is bound with no null check, so every hotel row stores a number here.
        // The read side also skips the null test.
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
        // The review sub-ratings are a mix of nullable reals and integers, and each read uses the
        // matching getter: getDouble for reals, getLong for integers.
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
        // dealIsNotAvailable is a three-state Boolean: null stays NULL, true becomes 1 and false
        // becomes 0. loadHotel reverses this mapping, so all three states survive the round trip.
        final Integer _tmp = entity.dealIsNotAvailable == null ? null : (entity.dealIsNotAvailable ? 1 : 0);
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
  }

  // Blocks the caller while the whole list is written inside one write transaction (not read-only,
  // in a transaction). Either every row is committed or, if an insert throws, the transaction is
  // not committed. An empty list commits with nothing written.
  @Override
  public void insertBookingBenefits(final List<BookingBenefits> benefits) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfBookingBenefits.insert(_connection, benefits);
      // The block must return a value; the null it returns is discarded by this void method.
      return null;
    });
  }

  // Same write path as insertBookingBenefits, for tax rows. Each entity goes through the tax
  // adapter's OR REPLACE statement.
  @Override
  public void insertBookingTaxes(final List<BookingTaxEntity> benefits) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfBookingTaxEntity.insert(_connection, benefits);
      return null;
    });
  }

  // Same write path for fee rows, which loadFees later reads back sorted by name.
  @Override
  public void insertBookingFees(final List<BookingFeeEntity> benefits) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfBookingFeeEntity.insert(_connection, benefits);
      return null;
    });
  }

  // Same write path for property-fee rows, which getHotelPropertyFees later reads back sorted by
  // name.
  @Override
  public void insertBookingPropertyFees(final List<BookingPropertyFeeEntity> proprtyFeesList) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfBookingPropertyFeeEntity.insert(_connection, proprtyFeesList);
      return null;
    });
  }

  // Writes one booking row, including the flattened item, in a blocking write transaction. A
  // second insert that conflicts with an existing row on a unique column replaces that row.
  @Override
  public void insertBookingEntity(final HotelBookingEntity bookingEntity) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfHotelBookingEntity.insert(_connection, bookingEntity);
      return null;
    });
  }

  // Writes one hotel row in a blocking write transaction, replacing any row it conflicts with on a
  // unique column.
  @Override
  public void insertHotel(final Hotel hotel) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfHotel.insert(_connection, hotel);
      return null;
    });
  }

  // Resolves to 1 when some hotel_booking row has the given reference, and to 0 otherwise. A null
  // reference binds NULL, and since reference=NULL is never true, it resolves to 0.
  @Override
  public Single<Integer> checkIfBookingExist(final String bookReference) {
    final String _sql = "SELECT EXISTS(SELECT 1 FROM hotel_booking WHERE reference=?)";
    // Nothing runs until the Single is subscribed. The query then uses a read-only connection
    // outside a transaction, and it runs again for every subscription.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (bookReference == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bookReference);
        }
        final Integer _result;
        // EXISTS always yields exactly one non-NULL row, so the null branches below are not taken
        // for this query.
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            final int _tmp;
            // The 0 or 1 from EXISTS fits in an int, so narrowing the long loses nothing.
            _tmp = (int) (_stmt.getLong(0));
            _result = _tmp;
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when binding or stepping throws.
        _stmt.close();
      }
    });
  }

  // Rebuilds one HotelBookingEntity, with its embedded item, from the row whose reference matches.
  // With no match the block returns null, which an RxJava 2 Single cannot emit as a success value,
  // so subscribers get an error instead of a null entity. If several rows share a reference, only
  // the first one stepped to is used.
  @Override
  public Single<HotelBookingEntity> loadBookingEntity(final String bookReference) {
    final String _sql = "SELECT * FROM hotel_booking WHERE reference=?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (bookReference == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bookReference);
        }
        // Columns are found by name, so the column order of SELECT * does not matter. A column
        // absent from the table makes getColumnIndexOrThrow throw before any row is read.
        final int _columnIndexOfReference = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reference");
        final int _columnIndexOfHotelId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hotelId");
        final int _columnIndexOfGdsId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gdsId");
        final int _columnIndexOfCheckInDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "checkInDate");
        final int _columnIndexOfCheckOutDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "checkOutDate");
        final int _columnIndexOfStayDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stayDuration");
        final int _columnIndexOfIsCancelAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCancelAllowed");
        final int _columnIndexOfTotalPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalPrice");
        final int _columnIndexOfCancellationPolicy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cancellationPolicy");
        final int _columnIndexOfDepositPolicy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "depositPolicy");
        final int _columnIndexOfTotalToPayLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalToPayLabel");
        final int _columnIndexOfTotalToPayAtHotelLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalToPayAtHotelLabel");
        final int _columnIndexOfSupplierLegalMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "supplierLegalMessage");
        final int _columnIndexOfRateName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rateName");
        final int _columnIndexOfRateDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rateDescription");
        final int _columnIndexOfTotalHotelFeesAmountCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalHotelFeesAmountCurrency");
        final int _columnIndexOfTotalHotelFeesAmountCurrencyCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalHotelFeesAmountCurrencyCode");
        final int _columnIndexOfRateDisplayRequired = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rateDisplayRequired");
        final int _columnIndexOfRoomName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "roomName");
        final int _columnIndexOfCheckInNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "checkInNote");
        final int _columnIndexOfAverageNightlyPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "averageNightlyPrice");
        final int _columnIndexOfAverageNightlyPriceExcludingTaxes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "averageNightlyPriceExcludingTaxes");
        final int _columnIndexOfTotalPriceExcludingTaxes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalPriceExcludingTaxes");
        final int _columnIndexOfTotalPriceIncludingTaxes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalPriceIncludingTaxes");
        final int _columnIndexOfTotalPriceIncludingTaxesCurrencyCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalPriceIncludingTaxesCurrencyCode");
        final int _columnIndexOfTotalPriceIncludingTaxesNotFormatted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalPriceIncludingTaxesNotFormatted");
        final int _columnIndexOfAverageNightlyPriceExcludingTaxesNotFormatted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "averageNightlyPriceExcludingTaxesNotFormatted");
        final int _columnIndexOfTotalTaxesAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalTaxesAmount");
        final int _columnIndexOfTotalPriceExcludingWaivedResortFee = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalPriceExcludingWaivedResortFee");
        final int _columnIndexOfTotalPriceIncludingTaxesCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalPriceIncludingTaxesCurrency");
        final int _columnIndexOfTotalPriceIncludingTaxesHotelLocalCurrencyCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalPriceIncludingTaxesHotelLocalCurrencyCode");
        final int _columnIndexOfNoOfAdults = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "noOfAdults");
        final int _columnIndexOfGuestFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "guestFirstName");
        final int _columnIndexOfPaymentTerms = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentTerms");
        final int _columnIndexOfIsUsingPropertyFeeInclusiveRates = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isUsingPropertyFeeInclusiveRates");
        final HotelBookingEntity _result;
        // step() moves to the first result row and returns false when nothing matched.
        if (_stmt.step()) {
          final HotelBookingItem _tmpBookingItem;
          // The embedded booking item stays null only when all of its columns are null.
          if (_stmt.isNull(_columnIndexOfCancellationPolicy) && _stmt.isNull(_columnIndexOfDepositPolicy) && _stmt.isNull(_columnIndexOfTotalToPayLabel) && _stmt.isNull(_columnIndexOfTotalToPayAtHotelLabel) && _stmt.isNull(_columnIndexOfSupplierLegalMessage) && _stmt.isNull(_columnIndexOfRateName) && _stmt.isNull(_columnIndexOfRateDescription) && _stmt.isNull(_columnIndexOfTotalHotelFeesAmountCurrency) && _stmt.isNull(_columnIndexOfTotalHotelFeesAmountCurrencyCode) && _stmt.isNull(_columnIndexOfRateDisplayRequired) && _stmt.isNull(_columnIndexOfRoomName) && _stmt.isNull(_columnIndexOfCheckInNote) && _stmt.isNull(_columnIndexOfAverageNightlyPrice) && _stmt.isNull(_columnIndexOfAverageNightlyPriceExcludingTaxes) && _stmt.isNull(_columnIndexOfTotalPriceExcludingTaxes) && _stmt.isNull(_columnIndexOfTotalPriceIncludingTaxes) && _stmt.isNull(_columnIndexOfTotalPriceIncludingTaxesCurrencyCode) && _stmt.isNull(_columnIndexOfTotalPriceIncludingTaxesNotFormatted) && _stmt.isNull(_columnIndexOfAverageNightlyPriceExcludingTaxesNotFormatted) && _stmt.isNull(_columnIndexOfTotalTaxesAmount) && _stmt.isNull(_columnIndexOfTotalPriceExcludingWaivedResortFee) && _stmt.isNull(_columnIndexOfTotalPriceIncludingTaxesCurrency) && _stmt.isNull(_columnIndexOfTotalPriceIncludingTaxesHotelLocalCurrencyCode) && _stmt.isNull(_columnIndexOfNoOfAdults) && _stmt.isNull(_columnIndexOfGuestFirstName) && _stmt.isNull(_columnIndexOfPaymentTerms) && _stmt.isNull(_columnIndexOfIsUsingPropertyFeeInclusiveRates)) {
            _tmpBookingItem = null;
          } else {
            // A single non-NULL item column is enough to create the item, and columns that are
            // NULL become null fields. For example, a row with only roomName set yields an item
            // with that name, every other text field null and both flags false.
            _tmpBookingItem = new HotelBookingItem();
            if (_stmt.isNull(_columnIndexOfCancellationPolicy)) {
              _tmpBookingItem.cancellationPolicy = null;
            } else {
              _tmpBookingItem.cancellationPolicy = _stmt.getText(_columnIndexOfCancellationPolicy);
            }
            if (_stmt.isNull(_columnIndexOfDepositPolicy)) {
              _tmpBookingItem.depositPolicy = null;
            } else {
              _tmpBookingItem.depositPolicy = _stmt.getText(_columnIndexOfDepositPolicy);
            }
            if (_stmt.isNull(_columnIndexOfTotalToPayLabel)) {
              _tmpBookingItem.totalToPayLabel = null;
            } else {
              _tmpBookingItem.totalToPayLabel = _stmt.getText(_columnIndexOfTotalToPayLabel);
            }
            if (_stmt.isNull(_columnIndexOfTotalToPayAtHotelLabel)) {
              _tmpBookingItem.totalToPayAtHotelLabel = null;
            } else {
              _tmpBookingItem.totalToPayAtHotelLabel = _stmt.getText(_columnIndexOfTotalToPayAtHotelLabel);
            }
            if (_stmt.isNull(_columnIndexOfSupplierLegalMessage)) {
              _tmpBookingItem.supplierLegalMessage = null;
            } else {
              _tmpBookingItem.supplierLegalMessage = _stmt.getText(_columnIndexOfSupplierLegalMessage);
            }
            if (_stmt.isNull(_columnIndexOfRateName)) {
              _tmpBookingItem.rateName = null;
            } else {
              _tmpBookingItem.rateName = _stmt.getText(_columnIndexOfRateName);
            }
            if (_stmt.isNull(_columnIndexOfRateDescription)) {
              _tmpBookingItem.rateDescription = null;
            } else {
              _tmpBookingItem.rateDescription = _stmt.getText(_columnIndexOfRateDescription);
            }
            if (_stmt.isNull(_columnIndexOfTotalHotelFeesAmountCurrency)) {
              _tmpBookingItem.totalHotelFeesAmountCurrency = null;
            } else {
              _tmpBookingItem.totalHotelFeesAmountCurrency = _stmt.getText(_columnIndexOfTotalHotelFeesAmountCurrency);
            }
            if (_stmt.isNull(_columnIndexOfTotalHotelFeesAmountCurrencyCode)) {
              _tmpBookingItem.totalHotelFeesAmountCurrencyCode = null;
            } else {
              _tmpBookingItem.totalHotelFeesAmountCurrencyCode = _stmt.getText(_columnIndexOfTotalHotelFeesAmountCurrencyCode);
            }
            final int _tmp;
            // There is no null check here: a NULL in this column reads as 0 and therefore false.
            // Any non-zero value, not only 1, becomes true.
            _tmp = (int) (_stmt.getLong(_columnIndexOfRateDisplayRequired));
            _tmpBookingItem.rateDisplayRequired = _tmp != 0;
            if (_stmt.isNull(_columnIndexOfRoomName)) {
              _tmpBookingItem.roomName = null;
            } else {
              _tmpBookingItem.roomName = _stmt.getText(_columnIndexOfRoomName);
            }
            if (_stmt.isNull(_columnIndexOfCheckInNote)) {
              _tmpBookingItem.checkInNote = null;
            } else {
              _tmpBookingItem.checkInNote = _stmt.getText(_columnIndexOfCheckInNote);
            }
            if (_stmt.isNull(_columnIndexOfAverageNightlyPrice)) {
              _tmpBookingItem.averageNightlyPrice = null;
            } else {
              _tmpBookingItem.averageNightlyPrice = _stmt.getText(_columnIndexOfAverageNightlyPrice);
            }
            if (_stmt.isNull(_columnIndexOfAverageNightlyPriceExcludingTaxes)) {
              _tmpBookingItem.averageNightlyPriceExcludingTaxes = null;
            } else {
              _tmpBookingItem.averageNightlyPriceExcludingTaxes = _stmt.getText(_columnIndexOfAverageNightlyPriceExcludingTaxes);
            }
            if (_stmt.isNull(_columnIndexOfTotalPriceExcludingTaxes)) {
              _tmpBookingItem.totalPriceExcludingTaxes = null;
            } else {
              _tmpBookingItem.totalPriceExcludingTaxes = _stmt.getText(_columnIndexOfTotalPriceExcludingTaxes);
            }
            if (_stmt.isNull(_columnIndexOfTotalPriceIncludingTaxes)) {
              _tmpBookingItem.totalPriceIncludingTaxes = null;
            } else {
              _tmpBookingItem.totalPriceIncludingTaxes = _stmt.getText(_columnIndexOfTotalPriceIncludingTaxes);
            }
            if (_stmt.isNull(_columnIndexOfTotalPriceIncludingTaxesCurrencyCode)) {
              _tmpBookingItem.totalPriceIncludingTaxesCurrencyCode = null;
            } else {
              _tmpBookingItem.totalPriceIncludingTaxesCurrencyCode = _stmt.getText(_columnIndexOfTotalPriceIncludingTaxesCurrencyCode);
            }
            if (_stmt.isNull(_columnIndexOfTotalPriceIncludingTaxesNotFormatted)) {
              _tmpBookingItem.totalPriceIncludingTaxesNotFormatted = null;
            } else {
              // Read with getDouble, matching the real bound on insert; the other price fields in
              // the item stay text.
              _tmpBookingItem.totalPriceIncludingTaxesNotFormatted = _stmt.getDouble(_columnIndexOfTotalPriceIncludingTaxesNotFormatted);
            }
            if (_stmt.isNull(_columnIndexOfAverageNightlyPriceExcludingTaxesNotFormatted)) {
              _tmpBookingItem.averageNightlyPriceExcludingTaxesNotFormatted = null;
            } else {
              _tmpBookingItem.averageNightlyPriceExcludingTaxesNotFormatted = _stmt.getText(_columnIndexOfAverageNightlyPriceExcludingTaxesNotFormatted);
            }
            if (_stmt.isNull(_columnIndexOfTotalTaxesAmount)) {
              _tmpBookingItem.totalTaxesAmount = null;
            } else {
              _tmpBookingItem.totalTaxesAmount = _stmt.getText(_columnIndexOfTotalTaxesAmount);
            }
            if (_stmt.isNull(_columnIndexOfTotalPriceExcludingWaivedResortFee)) {
              _tmpBookingItem.totalPriceExcludingWaivedResortFee = null;
            } else {
              _tmpBookingItem.totalPriceExcludingWaivedResortFee = _stmt.getText(_columnIndexOfTotalPriceExcludingWaivedResortFee);
            }
            if (_stmt.isNull(_columnIndexOfTotalPriceIncludingTaxesCurrency)) {
              _tmpBookingItem.totalPriceIncludingTaxesCurrency = null;
            } else {
              _tmpBookingItem.totalPriceIncludingTaxesCurrency = _stmt.getText(_columnIndexOfTotalPriceIncludingTaxesCurrency);
            }
            if (_stmt.isNull(_columnIndexOfTotalPriceIncludingTaxesHotelLocalCurrencyCode)) {
              _tmpBookingItem.totalPriceIncludingTaxesHotelLocalCurrencyCode = null;
            } else {
              _tmpBookingItem.totalPriceIncludingTaxesHotelLocalCurrencyCode = _stmt.getText(_columnIndexOfTotalPriceIncludingTaxesHotelLocalCurrencyCode);
            }
            if (_stmt.isNull(_columnIndexOfNoOfAdults)) {
              _tmpBookingItem.noOfAdults = null;
            } else {
              final int _tmp_1;
              // The stored long is narrowed to int. The count was written from an Integer, so
              // values in the int range return unchanged.
              _tmp_1 = (int) (_stmt.getLong(_columnIndexOfNoOfAdults));
              _tmpBookingItem.noOfAdults = _tmp_1;
            }
            if (_stmt.isNull(_columnIndexOfGuestFirstName)) {
              _tmpBookingItem.guestFirstName = null;
            } else {
              _tmpBookingItem.guestFirstName = _stmt.getText(_columnIndexOfGuestFirstName);
            }
            if (_stmt.isNull(_columnIndexOfPaymentTerms)) {
              _tmpBookingItem.paymentTerms = null;
            } else {
              _tmpBookingItem.paymentTerms = _stmt.getText(_columnIndexOfPaymentTerms);
            }
            final int _tmp_2;
            // The same conversion as rateDisplayRequired: a NULL reads as false and any non-zero
            // value reads as true.
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsUsingPropertyFeeInclusiveRates));
            _tmpBookingItem.isUsingPropertyFeeInclusiveRates = _tmp_2 != 0;
          }
          // The entity is created only after its item is complete, and the item is attached last.
          _result = new HotelBookingEntity();
          if (_stmt.isNull(_columnIndexOfReference)) {
            _result.reference = null;
          } else {
            _result.reference = _stmt.getText(_columnIndexOfReference);
          }
          // hotelId, the dates, the duration and isCancelAllowed are read without null checks,
          // matching the insert side, which always writes them; a NULL would read as 0.
          _result.hotelId = (int) (_stmt.getLong(_columnIndexOfHotelId));
          if (_stmt.isNull(_columnIndexOfGdsId)) {
            _result.gdsId = null;
          } else {
            _result.gdsId = _stmt.getText(_columnIndexOfGdsId);
          }
          // The dates keep the full long range, while hotelId and stayDuration are narrowed to int
          // as on the write side.
          _result.checkInDate = _stmt.getLong(_columnIndexOfCheckInDate);
          _result.checkOutDate = _stmt.getLong(_columnIndexOfCheckOutDate);
          _result.stayDuration = (int) (_stmt.getLong(_columnIndexOfStayDuration));
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsCancelAllowed));
          // markAsCancelled writes 0 into this column, so after that call this field reads back as
          // false.
          _result.isCancelAllowed = _tmp_3 != 0;
          if (_stmt.isNull(_columnIndexOfTotalPrice)) {
            _result.totalPrice = null;
          } else {
            _result.totalPrice = _stmt.getText(_columnIndexOfTotalPrice);
          }
          _result.bookingItem = _tmpBookingItem;
        } else {
          // No row matched, so the Single receives null and signals an error, as described above
          // the method.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Finds a booking's hotel in one statement: the inner SELECT takes the hotelId of the booking
  // with this reference, and the outer one returns the hotel whose id equals it. With no such
  // booking the subquery yields NULL, id = NULL matches nothing, and the Single gets null. If
  // several bookings share the reference, the scalar subquery uses the first row it finds.
  @Override
  public Single<Hotel> loadHotel(final String bookReference) {
    final String _sql = "SELECT * FROM hotel WHERE id = (SELECT hotelId from hotel_booking WHERE reference = ?)";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (bookReference == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bookReference);
        }
        // As in loadBookingEntity, each column is found by name once before stepping, and a
        // missing column throws before any row is read.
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
        // Only the first matching hotel row is read; any further rows with the same id are
        // ignored.
        if (_stmt.step()) {
          _result = new Hotel();
          // A NULL id stays null; a stored id is narrowed from long to int.
          if (_stmt.isNull(_columnIndexOfId)) {
            _result.id = null;
          } else {
            final int _tmp;
            _tmp = (int) (_stmt.getLong(_columnIndexOfId));
            _result.id = _tmp;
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
            // currencyId comes back as a double because it was bound with bindDouble.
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
            final int _tmp_1;
            // The deal search id, isValid and the integer ratings below are narrowed from long to
            // int, each behind its own null check.
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfHotelDealSearchId));
            _result.hotelDealSearchId = _tmp_1;
          }
          if (_stmt.isNull(_columnIndexOfIsValid)) {
            _result.isValid = null;
          } else {
            final int _tmp_2;
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsValid));
            _result.isValid = _tmp_2;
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
            // Narrowed back to float. A float written through bindDouble was widened exactly, so
            // this returns the original value; for example 3.5f stays 3.5f.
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
          final int _tmp_3;
          // reviewHasRating has no null branch, so a NULL column reads as 0. This matches the
          // insert, which always writes a number.
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfReviewHasRating));
          _result.reviewHasRating = _tmp_3;
          if (_stmt.isNull(_columnIndexOfFeedbackRating)) {
            _result.feedbackRating = null;
          } else {
            final int _tmp_4;
            _tmp_4 = (int) (_stmt.getLong(_columnIndexOfFeedbackRating));
            _result.feedbackRating = _tmp_4;
          }
          if (_stmt.isNull(_columnIndexOfReviewFeedbackCount)) {
            _result.reviewFeedbackCount = null;
          } else {
            final int _tmp_5;
            _tmp_5 = (int) (_stmt.getLong(_columnIndexOfReviewFeedbackCount));
            _result.reviewFeedbackCount = _tmp_5;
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
            final int _tmp_6;
            _tmp_6 = (int) (_stmt.getLong(_columnIndexOfReviewOverallRating));
            _result.reviewOverallRating = _tmp_6;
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
          final Integer _tmp_7;
          if (_stmt.isNull(_columnIndexOfDealIsNotAvailable)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = (int) (_stmt.getLong(_columnIndexOfDealIsNotAvailable));
          }
          // NULL maps to null, 0 to false and any other number to true, undoing the three-state
          // encoding in the hotel adapter.
          _result.dealIsNotAvailable = _tmp_7 == null ? null : _tmp_7 != 0;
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
          // No hotel matched, either because no booking has the reference or because no hotel has
          // that booking's hotelId.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns every benefit row of a booking as a list. The list is never null, so the Maybe emits
  // an empty list when nothing matches rather than completing without a value. The query has no
  // ORDER BY, so row order is whatever SQLite returns.
  @Override
  public Maybe<List<BookingBenefits>> loadBenefits(final String bookReference) {
    // This table names its key column bookReference, while the tax and fee tables use
    // bookingReference. The SQL must use the name of each table's own column.
    final String _sql = "SELECT * FROM booking_benefits WHERE bookReference=?";
    return RxRoom.createMaybe(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (bookReference == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bookReference);
        }
        final int _columnIndexOfBookReference = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookReference");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        // A new list per run; subscribers each receive their own list.
        final List<BookingBenefits> _result = new ArrayList<BookingBenefits>();
        // Each step() advances one row and the loop ends when step() returns false. A fresh object
        // is built per row, so list entries share no state.
        while (_stmt.step()) {
          final BookingBenefits _item;
          _item = new BookingBenefits();
          if (_stmt.isNull(_columnIndexOfBookReference)) {
            _item.bookReference = null;
          } else {
            _item.bookReference = _stmt.getText(_columnIndexOfBookReference);
          }
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _item.description = null;
          } else {
            _item.description = _stmt.getText(_columnIndexOfDescription);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Fee rows for a booking in ascending order of name, with NULL names first, since SQLite sorts
  // NULL below any text. An empty result is an empty list, which a Single can emit, so a booking
  // with no fees is not an error, unlike loadBookingEntity.
  @Override
  public Single<List<BookingFeeEntity>> loadFees(final String bookReference) {
    final String _sql = "SELECT * FROM booking_fee WHERE bookingReference=? ORDER BY name";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (bookReference == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bookReference);
        }
        // All four columns are text on the insert side, so each is read with getText behind a null
        // check.
        final int _columnIndexOfBookingReference = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookingReference");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfAmountCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amountCurrency");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final List<BookingFeeEntity> _result = new ArrayList<BookingFeeEntity>();
        while (_stmt.step()) {
          final BookingFeeEntity _item;
          _item = new BookingFeeEntity();
          if (_stmt.isNull(_columnIndexOfBookingReference)) {
            _item.bookingReference = null;
          } else {
            _item.bookingReference = _stmt.getText(_columnIndexOfBookingReference);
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

  // Property-fee rows for a booking, sorted by name like loadFees and with the same empty-list
  // behaviour.
  @Override
  public Single<List<BookingPropertyFeeEntity>> getHotelPropertyFees(final String bookReference) {
    final String _sql = "SELECT * from booking_property_fees WHERE bookingReference=? ORDER BY name";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (bookReference == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bookReference);
        }
        // Same column layout as the fee table, mapped field for field.
        final int _columnIndexOfBookingReference = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookingReference");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfAmountCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amountCurrency");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final List<BookingPropertyFeeEntity> _result = new ArrayList<BookingPropertyFeeEntity>();
        while (_stmt.step()) {
          final BookingPropertyFeeEntity _item;
          _item = new BookingPropertyFeeEntity();
          if (_stmt.isNull(_columnIndexOfBookingReference)) {
            _item.bookingReference = null;
          } else {
            _item.bookingReference = _stmt.getText(_columnIndexOfBookingReference);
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

  // Tax rows for a booking, sorted by name. No match gives an empty list rather than an error.
  @Override
  public Single<List<BookingTaxEntity>> loadTaxes(final String bookReference) {
    final String _sql = "SELECT * FROM booking_taxes WHERE bookingReference=? ORDER BY name";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (bookReference == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bookReference);
        }
        // Same four-column mapping as the fee and property-fee readers.
        final int _columnIndexOfBookingReference = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookingReference");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfAmountCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amountCurrency");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final List<BookingTaxEntity> _result = new ArrayList<BookingTaxEntity>();
        while (_stmt.step()) {
          final BookingTaxEntity _item;
          _item = new BookingTaxEntity();
          if (_stmt.isNull(_columnIndexOfBookingReference)) {
            _item.bookingReference = null;
          } else {
            _item.bookingReference = _stmt.getText(_columnIndexOfBookingReference);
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

  // Sets gettingThere and neighbourhood on the hotel with this id in a blocking write transaction,
  // and returns the count of rows whose id matched. The parameters arrive as (id, neighbourhood,
  // gettingThere) but bind in SQL order, gettingThere at 1 and neighbourhood at 2; swapping the
  // placeholders or the arguments would put each value in the other column. The method is
  // package-private, so only this package can call it.
  @Override
  int updateHotelBookingDetails(final int id, final String neighbourhood,
      final String gettingThere) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE hotel SET gettingThere=?,neighbourhood=? WHERE id=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null argument clears the column to NULL rather than leaving the old value in place.
        if (gettingThere == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, gettingThere);
        }
        _argIndex = 2;
        if (neighbourhood == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, neighbourhood);
        }
        _argIndex = 3;
        // id is a primitive int, so it always binds a number, never NULL.
        _stmt.bindLong(_argIndex, id);
        // An UPDATE returns no rows, so one step() runs it to completion.
        _stmt.step();
        // Reads the change count on the same connection right after the UPDATE, before any other
        // statement can replace it. For example, it returns 0 when no hotel has this id.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  // Writes 0 to isCancelAllowed for the booking with this reference, in a blocking write
  // transaction, and returns how many rows changed. A result of 0 means no booking had that
  // reference. A null reference binds NULL, which matches nothing, so it returns 0 and changes no
  // data.
  @Override
  public int markAsCancelled(final String reference) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE hotel_booking SET isCancelAllowed = 0 WHERE reference=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (reference == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, reference);
        }
        // One step() runs the UPDATE. The count that follows covers only this statement, for
        // example 1 for a single matching booking.
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns an empty list because every field maps straight to a SQLite type in the adapters and
  // readers above. Booleans are turned into 0 and 1 inline rather than through a converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
