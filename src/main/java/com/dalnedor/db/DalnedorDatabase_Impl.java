/*
 * Builds and serves the app's Room database: it creates, drops and checks the SQLite schema, sets
 * up table-change tracking, and hands out one DAO object per DAO type. Room drives the schema work
 * through the delegate returned by createOpenDelegate. For a new file it runs createAllTables.
 * When the database opens it switches on foreign keys and starts the invalidation tracker. After
 * migrations it runs onValidateSchema, which compares every table with the shape this class
 * expects. The table names in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables must stay in step, and each DAO getter builds its
 * DAO once, under a lock on this object, passing this database in.
 */
package com.dalnedor.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.dalnedor.db.dao.AmenitiesDao;
import com.dalnedor.db.dao.AmenitiesDao_Impl;
import com.dalnedor.db.dao.BookingDao;
import com.dalnedor.db.dao.BookingDao_Impl;
import com.dalnedor.db.dao.CategoryTagDao;
import com.dalnedor.db.dao.CategoryTagDao_Impl;
import com.dalnedor.db.dao.CountriesListDao;
import com.dalnedor.db.dao.CountriesListDao_Impl;
import com.dalnedor.db.dao.CreditCardsDao;
import com.dalnedor.db.dao.CreditCardsDao_Impl;
import com.dalnedor.db.dao.CustomerSupportDao;
import com.dalnedor.db.dao.CustomerSupportDao_Impl;
import com.dalnedor.db.dao.DealAddressDao;
import com.dalnedor.db.dao.DealAddressDao_Impl;
import com.dalnedor.db.dao.DealDetailsDao;
import com.dalnedor.db.dao.DealDetailsDao_Impl;
import com.dalnedor.db.dao.DealsSearchDao;
import com.dalnedor.db.dao.DealsSearchDao_Impl;
import com.dalnedor.db.dao.FavoritesDao;
import com.dalnedor.db.dao.FavoritesDao_Impl;
import com.dalnedor.db.dao.HotelDao;
import com.dalnedor.db.dao.HotelDao_Impl;
import com.dalnedor.db.dao.InboxMessagesDao;
import com.dalnedor.db.dao.InboxMessagesDao_Impl;
import com.dalnedor.db.dao.LocationDao;
import com.dalnedor.db.dao.LocationDao_Impl;
import com.dalnedor.db.dao.MemberInfoDao;
import com.dalnedor.db.dao.MemberInfoDao_Impl;
import com.dalnedor.db.dao.PaymentMethodsDao;
import com.dalnedor.db.dao.PaymentMethodsDao_Impl;
import com.dalnedor.db.dao.PoliciesDao;
import com.dalnedor.db.dao.PoliciesDao_Impl;
import com.dalnedor.db.dao.PostcodeOptionsListDao;
import com.dalnedor.db.dao.PostcodeOptionsListDao_Impl;
import com.dalnedor.db.dao.PurchasesDao;
import com.dalnedor.db.dao.PurchasesDao_Impl;
import com.dalnedor.db.dao.QuickLinkDao;
import com.dalnedor.db.dao.QuickLinkDao_Impl;
import com.dalnedor.db.dao.RefundReasonsDao;
import com.dalnedor.db.dao.RefundReasonsDao_Impl;
import com.dalnedor.db.dao.ReviewsDao;
import com.dalnedor.db.dao.ReviewsDao_Impl;
import com.dalnedor.db.dao.RoomsDao;
import com.dalnedor.db.dao.RoomsDao_Impl;
import com.dalnedor.db.dao.SiteEditionsCountriesListDao;
import com.dalnedor.db.dao.SiteEditionsCountriesListDao_Impl;
import com.dalnedor.db.dao.SiteEditionsListDao;
import com.dalnedor.db.dao.SiteEditionsListDao_Impl;
import com.dalnedor.db.dao.VacationPackageDao;
import com.dalnedor.db.dao.VacationPackageDao_Impl;
import com.dalnedor.db.dao.WeChatSupportDao;
import com.dalnedor.db.dao.WeChatSupportDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete subclass of DalnedorDatabase that supplies the schema delegate, the invalidation
 * tracker, the converter and auto-migration lists, and the DAO getters. The two suppressed
 * warnings cover the raw and generic casts and the deprecated Room APIs used inside these
 * overrides.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DalnedorDatabase_Impl extends DalnedorDatabase {
  // Each DAO field starts null and is set at most once by its getter, inside a block synchronized
  // on this object. volatile lets the unlocked first check in the getter see a fully built DAO
  // written by another thread, so later calls skip the lock entirely.
  private volatile DealDetailsDao _dealDetailsDao;

  private volatile ReviewsDao _reviewsDao;

  private volatile AmenitiesDao _amenitiesDao;

  private volatile PoliciesDao _policiesDao;

  private volatile RoomsDao _roomsDao;

  // Backing field for addressDao(); the getter's name differs from the field and type names, so
  // search for addressDao when tracing callers.
  private volatile DealAddressDao _dealAddressDao;

  private volatile VacationPackageDao _vacationPackageDao;

  private volatile PurchasesDao _purchasesDao;

  private volatile CustomerSupportDao _customerSupportDao;

  private volatile WeChatSupportDao _weChatSupportDao;

  private volatile SiteEditionsCountriesListDao _siteEditionsCountriesListDao;

  private volatile MemberInfoDao _memberInfoDao;

  private volatile SiteEditionsListDao _siteEditionsListDao;

  private volatile PaymentMethodsDao _paymentMethodsDao;

  private volatile CreditCardsDao _creditCardsDao;

  private volatile HotelDao _hotelDao;

  private volatile BookingDao _bookingDao;

  private volatile FavoritesDao _favoritesDao;

  private volatile CountriesListDao _countriesListDao;

  // Backing field for postcodeListDao(); as with the address DAO, the getter name does not follow
  // the field name.
  private volatile PostcodeOptionsListDao _postcodeOptionsListDao;

  private volatile QuickLinkDao _quickLinkDao;

  private volatile LocationDao _locationDao;

  private volatile DealsSearchDao _dealsSearchDao;

  private volatile CategoryTagDao _categoryTagDao;

  private volatile InboxMessagesDao _inboxMessagesDao;

  private volatile RefundReasonsDao _refundReasonsDao;

  // Builds the delegate Room calls while opening the file: it creates tables on first install,
  // drops them on destructive fallback, hooks open and migration events, and checks the final
  // schema. Room calls this once per database instance and keeps the returned object, so nothing
  // here runs per query.
  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // The first argument is the schema version Room compares with the version stored in the file
    // to decide whether to create or migrate. The second string is the identity hash that
    // createAllTables writes into room_master_table. Room compares that stored value with this one
    // on open, so changing any table without changing both places makes Room treat the file as a
    // different schema. The third string is a second hash Room also accepts when checking an older
    // file.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(72, "64df752cc8fb29c7c8d31e45078fb95f", "61de827745b9b7e12da08c8c10118404") {
      // Runs only when the file has no schema yet, and again after dropAllTables on a destructive
      // reset. Every statement uses IF NOT EXISTS, so running it against a partly built file skips
      // tables already there instead of failing. Child tables may be created before their parents,
      // for example hotel_room before hotel_room_group, because SQLite checks a foreign key's
      // parent table only when rows are written, not at CREATE time.
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // deal_details keys on id, declared INTEGER NOT NULL, so id is an alias of the SQLite
        // rowid. Callers must supply it, since no AUTOINCREMENT is set and a null is rejected.
        // Seven columns (ratesHaveExtras, straightRedirect, hasVacationPackages, isAtolProtected,
        // showRefundDescriptionOnDealPage, isBadgeTop20, isHotelPropertyFeesIncluded) are NOT
        // NULL, so an insert that leaves any of them null fails. Columns such as `when`, `where`
        // and `value` are SQL keywords, which is why every name is wrapped in backticks.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `deal_details` (`id` INTEGER NOT NULL, `type` INTEGER, `body` TEXT, `bookByDate` TEXT, `expirationDate` TEXT, `galleryImageUrls` TEXT, `galleryImageCaptions` TEXT, `headline` TEXT, `fullHeadline` TEXT, `sourceName` TEXT, `provider` TEXT, `localeId` INTEGER, `price` TEXT, `dealAlert` TEXT, `starRatingDecimal` REAL, `producerImage` TEXT, `imageURL` TEXT, `isDirectLink` INTEGER, `isExpired` INTEGER, `mobileBookingInstructions` TEXT, `mobileBookingUrl` TEXT, `onlineBookingInstructions` TEXT, `onlineBookingUrl` TEXT, `phone` TEXT, `phoneInstructions` TEXT, `url` TEXT, `savings` TEXT, `terms` TEXT, `when` TEXT, `where` TEXT, `why` TEXT, `updt` TEXT, `upd` TEXT, `cityAddress` TEXT, `stateCodeAddress` TEXT, `line1` TEXT, `latitude` REAL, `longitude` REAL, `fullAddressString` TEXT, `sampleMenu` TEXT, `positivePercentageRating` INTEGER, `categoryName` TEXT, `feedbackCount` INTEGER, `reviewAmbinace` REAL, `reviewServiceQuality` REAL, `reviewFood` REAL, `reviewCleanliness` REAL, `reviewBookingEase` REAL, `reviewValueForMoney` REAL, `reviewLocation` REAL, `reviewRooms` REAL, `reviewQualityActivity` REAL, `whatsIncluded` TEXT, `postalCodeAddress` TEXT, `value` TEXT, `lead` TEXT, `tzTip` TEXT, `regularDescription` TEXT, `thirdPartyDescription` TEXT, `policies` TEXT, `amenities` TEXT, `dealCategory` INTEGER, `gettingThereString` TEXT, `ratesHaveExtras` INTEGER NOT NULL, `fromThePress` TEXT, `priceChanged` INTEGER, `ratesAndDates` TEXT, `restrictions` TEXT, `hotelDealSearchId` INTEGER, `dealUrl` TEXT, `straightRedirect` INTEGER NOT NULL, `straightRedirectURL` TEXT, `urlFull` TEXT, `adTypeId` INTEGER, `isPaidMemberOnly` INTEGER, `isPaidMemberDeal` INTEGER, `timestampChanged` INTEGER, `userId` INTEGER, `hasVacationPackages` INTEGER NOT NULL, `isAtolProtected` INTEGER NOT NULL, `refundDescriptionTitle` TEXT, `refundDescription` TEXT, `showRefundDescriptionOnDealPage` INTEGER NOT NULL, `isBadgeTop20` INTEGER NOT NULL, `isHotelPropertyFeesIncluded` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // A unique index on the same column as the primary key. onValidateSchema expects exactly
        // this index name and unique flag, so removing or renaming it here alone makes validation
        // fail on the next migration.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_deal_details_id` ON `deal_details` (`id`)");
        // Each review row belongs to one deal_details row through deal_id. Once foreign keys are
        // on, deleting deal 10 deletes every review with deal_id 10, and inserting a review whose
        // deal_id has no deal_details row fails with a constraint error. The id is AUTOINCREMENT,
        // so SQLite never reuses the id of a deleted review.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `reviews` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deal_id` INTEGER NOT NULL, `body` TEXT, `bodyExtension` TEXT, `name` TEXT, `location` TEXT, `isPositive` INTEGER, `date` TEXT, FOREIGN KEY(`deal_id`) REFERENCES `deal_details`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes the child key so that lookups by deal and the cascade delete from deal_details
        // find matching reviews without scanning the whole table.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_reviews_deal_id` ON `reviews` (`deal_id`)");
        // Same parent link as reviews: amenity rows hang off deal_details and vanish with their
        // deal. name, description and items are all nullable TEXT, so an amenity row may carry
        // only its deal_id.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `amenities` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deal_id` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `items` TEXT, FOREIGN KEY(`deal_id`) REFERENCES `deal_details`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Child-key index on amenities.deal_id, expected by onValidateSchema under this exact
        // name.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_amenities_deal_id` ON `amenities` (`deal_id`)");
        // Policy rows are tied to a deal the same way and are removed with it on delete. Updating
        // a deal's id does nothing to its children (ON UPDATE NO ACTION), and with foreign keys on
        // SQLite rejects that update while children still point at the old id.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `policies` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deal_id` INTEGER NOT NULL, `description` TEXT, `name` TEXT, FOREIGN KEY(`deal_id`) REFERENCES `deal_details`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Child-key index for policies, used by per-deal reads and cascade deletes.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_policies_deal_id` ON `policies` (`deal_id`)");
        // rooms holds only its own id and deal_id, so a row records that one more room belongs to
        // a deal. It still cascades with the deal like the other child tables.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `rooms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deal_id` INTEGER NOT NULL, FOREIGN KEY(`deal_id`) REFERENCES `deal_details`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Child-key index for rooms.deal_id.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_rooms_deal_id` ON `rooms` (`deal_id`)");
        // Address rows for a deal, again cascading from deal_details. Several columns start with a
        // capital letter (Line1, City, PostalCode). SQLite matches column names
        // case-insensitively, but onValidateSchema compares names as stored, so the case must
        // match in both places.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `dealAddress` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deal_id` INTEGER NOT NULL, `www` TEXT, `tel` TEXT, `lat` REAL, `lng` REAL, `Line1` TEXT, `Line2` TEXT, `City` TEXT, `StateCode` TEXT, `CountryCode` TEXT, `PostalCode` TEXT, FOREIGN KEY(`deal_id`) REFERENCES `deal_details`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Child-key index for dealAddress.deal_id; the index name keeps the table's mixed-case
        // spelling.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_dealAddress_deal_id` ON `dealAddress` (`deal_id`)");
        // Vacation package rows cascade from deal_details like the other deal children. pl, tzl
        // and packageDealId are NOT NULL, so every package insert must provide them; pri, hdl and
        // url may be null.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `vacation_package` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deal_id` INTEGER NOT NULL, `pri` TEXT, `pl` INTEGER NOT NULL, `tzl` INTEGER NOT NULL, `hdl` TEXT, `packageDealId` INTEGER NOT NULL, `url` TEXT, FOREIGN KEY(`deal_id`) REFERENCES `deal_details`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Child-key index for vacation_package.deal_id.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_vacation_package_deal_id` ON `vacation_package` (`deal_id`)");
        // purchases stands alone with no foreign keys or indices, so deleting deals or hotels
        // never touches purchase rows. The string key purchases_id is separate from the
        // AUTOINCREMENT id and carries no uniqueness rule, so the same purchases_id can appear in
        // more than one row. Only isSelfRefundEligible and isReservedVoucher are NOT NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `purchases` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `purchaseType` INTEGER, `purchases_id` TEXT, `title` TEXT, `url` TEXT, `adr` TEXT, `mloc` INTEGER, `phn` TEXT, `startDate` INTEGER, `expirationDate` INTEGER, `status` INTEGER, `apr` INTEGER, `ebgd` INTEGER, `ebgst` INTEGER, `did` INTEGER, `tzl` INTEGER, `afi` INTEGER, `img` TEXT, `bdt` INTEGER, `dsc` TEXT, `adt` INTEGER, `gft` TEXT, `tos` TEXT, `ra` TEXT, `purchaseDate` INTEGER, `cancelledDate` INTEGER, `isSelfRefundEligible` INTEGER NOT NULL, `isReservedVoucher` INTEGER NOT NULL, `ffrpTitle` TEXT, `isFFRPRefundable` INTEGER)");
        // Support contact rows keyed by an AUTOINCREMENT id. siteEdition is required, while every
        // other field is optional. Nothing stops two rows for the same siteEdition and type.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `customer_support` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `siteEdition` INTEGER NOT NULL, `type` TEXT, `phoneNumber` TEXT, `phoneNumberText` TEXT, `label` TEXT, `cssClass` TEXT, `email` TEXT, `openingHours` TEXT, `openHoursText` TEXT, `isClubMember` INTEGER)");
        // Composite key: one row per (siteEdition, label) pair. label is NOT NULL because it is
        // part of the key. A second row with siteEdition 3 and the same label collides, while the
        // same label under siteEdition 4 is a separate row.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `wechat_customer_support` (`siteEdition` INTEGER NOT NULL, `label` TEXT NOT NULL, `csHour` TEXT, `labelMobile` TEXT, `csHourMobile` TEXT, `qrCodeImage` TEXT, PRIMARY KEY(`siteEdition`, `label`))");
        // Country entries per siteEdition with an AUTOINCREMENT id. countryId and signupMode are
        // NOT NULL, and nothing enforces uniqueness of (siteEdition, countryId), so repeated
        // inserts add rows rather than replacing them.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `site_editions_country` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `siteEdition` INTEGER NOT NULL, `countryId` INTEGER NOT NULL, `countryCode` TEXT, `countryName` TEXT, `countryNameLong` TEXT, `signupMode` INTEGER NOT NULL)");
        // site_edition keys on id, a nullable-in-appearance INTEGER primary key that still acts as
        // the rowid alias, so an insert with id null is given the next rowid. The remaining
        // columns are all nullable.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `site_edition` (`id` INTEGER NOT NULL, `countryCode` TEXT, `countryName` TEXT, `countryNameLong` TEXT, `DEFAULT_LOCALE` TEXT, `cc` TEXT, `cs` TEXT, `pre` TEXT, `utco` INTEGER, `sfb` INTEGER, `zfb` INTEGER, `mlhe` INTEGER, `cdee` INTEGER, `lt` INTEGER, `cli` INTEGER, `ctc` TEXT, `rid` INTEGER, `sigmUpMode` INTEGER, PRIMARY KEY(`id`))");
        // Unique index on site_edition.id. onValidateSchema lists it with unique set to true, so
        // it must be kept in both places.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_site_edition_id` ON `site_edition` (`id`)");
        // A single table holds the member profile and paid-membership state. It has an
        // AUTOINCREMENT key and every other column nullable, so a partly filled profile can be
        // stored. No constraint limits the table to one row.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `member_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `first_name` TEXT, `last_name` TEXT, `email` TEXT, `memberSince` TEXT, `isPaidMember` INTEGER, `paidMembershipEndDate` TEXT, `paidIsAutoRenewable` INTEGER, `paidMembershipAmountPaid` TEXT, `paidMembershipRenewalRate` TEXT, `hasPaymentMethods` INTEGER, `isPastPaidMember` INTEGER, `isPaidMembershipLastPaymentFailed` INTEGER, `isPaidTrial` INTEGER, `isPaidFreeTrial` INTEGER, `isPaidMembershipHasDefaultPaymentMethod` INTEGER, `isPaidMembershipLastPaymentNeedsConfirmation` INTEGER, `paidMembershipPaymentMethodPaymentMethodName` TEXT, `paidMembershipPaymentMethodLast4Digits` TEXT, `paidMembershipStatusId` INTEGER, `paidMembershipTzLocale` INTEGER, `paidMembershipPaymentMethodExpirationMonth` INTEGER, `paidMembershipPaymentMethodExpirationYear` INTEGER, `membershipPurchaseId` INTEGER, `refundQueueId` INTEGER)");
        // Payment method options per siteEdition. Every numeric id and all three enabled flags are
        // NOT NULL, so an insert must carry concrete values for them; only name and currency may
        // be null.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `payment_methods` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `siteEdition` INTEGER NOT NULL, `paymentMethodId` INTEGER NOT NULL, `siteEditionPaymentMethodId` INTEGER NOT NULL, `paymentProviderId` INTEGER NOT NULL, `name` TEXT, `currency` TEXT, `isVoucherEnabled` INTEGER NOT NULL, `isHotelEnabled` INTEGER NOT NULL, `isHotelSavedEnabled` INTEGER NOT NULL)");
        // Stored card rows keyed by an AUTOINCREMENT id. siteEdition, isCardEditable, the
        // expiration month and year, and the three payment ids are NOT NULL. There are no foreign
        // keys, so a card row is not tied to payment_methods by the database.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `credit_cards` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `customerPaymentObjectId` INTEGER, `creditCardName` TEXT, `siteEdition` INTEGER NOT NULL, `last4Digits` TEXT, `isCardEditable` INTEGER NOT NULL, `paymentMethod` TEXT, `billingAddress` TEXT, `cardHolder` TEXT, `holderFirstName` TEXT, `holderLastName` TEXT, `address` TEXT, `city` TEXT, `state` TEXT, `postalCode` TEXT, `country` TEXT, `phoneNumber` TEXT, `expirationMonth` INTEGER NOT NULL, `expirationYear` INTEGER NOT NULL, `paymentMethodId` INTEGER NOT NULL, `siteEditionPaymentMethodId` INTEGER NOT NULL, `paymentProviderId` INTEGER NOT NULL)");
        // Parent of the hotel tree. id is declared INTEGER with PRIMARY KEY(`id`), so it is the
        // rowid alias: inserting a hotel with id null gives it the next rowid rather than storing
        // a null. Only reviewHasRating is NOT NULL among the other columns. Deleting a hotel
        // cascades into hotel_room_group and hotel_booking once foreign keys are on.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `hotel` (`id` INTEGER, `name` TEXT, `city` TEXT, `line1` TEXT, `line2` TEXT, `postalCode` TEXT, `country` TEXT, `propertyPolicies` TEXT, `latitude` REAL, `longitude` REAL, `imageURL` TEXT, `trackingInfo` TEXT, `currencyCode` TEXT, `currencyId` REAL, `currencyName` TEXT, `dealAlertDetails` TEXT, `dealExpertPhotoUrl` TEXT, `dealExpertName` TEXT, `hotelDealSearchId` INTEGER, `isValid` INTEGER, `additionalInformation` TEXT, `ratesAndDates` TEXT, `whatsIncluded` TEXT, `regularDescription` TEXT, `dealSummary` TEXT, `dealSourceName` TEXT, `dealFullHeadline` TEXT, `dealHeadline` TEXT, `whyWeLoveIt` TEXT, `starRatingDecimal` REAL, `where` TEXT, `when` TEXT, `reviewHasRating` INTEGER NOT NULL, `feedbackRating` INTEGER, `reviewFeedbackCount` INTEGER, `reviewValueRating` REAL, `reviewServiceRating` REAL, `reviewRoomRating` REAL, `reviewOverallRating` INTEGER, `reviewLocationRating` REAL, `reviewAmbianceRating` REAL, `dealIsNotAvailable` INTEGER, `gettingThere` TEXT, `neighbourhood` TEXT, PRIMARY KEY(`id`))");
        // Unique index on hotel.id, checked by onValidateSchema with unique set to true.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_hotel_id` ON `hotel` (`id`)");
        // Room quotes keyed by the text quoteId. groupName points at hotel_room_group.name and may
        // be null; SQLite skips the foreign key check for a null child key, so an ungrouped room
        // is allowed. Worked cascade: deleting hotel 7 removes its room groups, which removes the
        // rooms named by those groups, which removes those rooms' taxes, fees, benefits, payment
        // methods and property fees.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `hotel_room` (`quoteId` TEXT NOT NULL, `groupName` TEXT, `collectedBy` TEXT, `cancellationPolicy` TEXT, `depositPolicy` TEXT, `supplierLegalMessage` TEXT, `paymentTerms` TEXT, `rateName` TEXT, `rateDescription` TEXT, `rateDisplayRequired` INTEGER, `priceChanged` INTEGER NOT NULL, `totalHotelFeesAmountCurrency` TEXT, `totalHotelFeesAmountCurrencyCode` TEXT, `whatsIncludedRateLevel` TEXT, `averageNightlyPrice` TEXT, `totalPriceExcludingTaxes` TEXT, `totalPriceIncludingTaxes` TEXT, `totalPriceIncludingTaxesCurrencyCode` TEXT, `totalPriceExcludingFees` TEXT, `averageNightlyPriceExcludingTax` TEXT, `averageNightlyPriceExcludingTaxForDisplay` TEXT, `averageNightlyPriceExcludingTaxValue` REAL, `averageNightlyPriceForDisplay` TEXT, `totalTaxesAmount` TEXT, `totalPriceExcludingWaivedResortFee` TEXT, `totalPriceIncludingTaxesCurrency` TEXT, `totalPriceIncludingTaxesHotelLocalCurrencyCode` TEXT, `totalToPayLabel` TEXT, `totalToPayAtHotelLabel` TEXT, `hotelTracking` TEXT, `combinedRates` TEXT, `avgHotelFeesAmount` TEXT, `showHotelFeesSeparately` INTEGER NOT NULL, `vipBenefitsValueSum` TEXT, `totalHotelFeesAmount` TEXT, `vipBenefitsActualAmount` INTEGER NOT NULL, `isUsingPropertyFeeInclusiveRates` INTEGER NOT NULL, `isHotelPropertyFeesIncluded` INTEGER NOT NULL, PRIMARY KEY(`quoteId`), FOREIGN KEY(`groupName`) REFERENCES `hotel_room_group`(`name`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on the child key groupName, so cascades from hotel_room_group find their rooms
        // quickly.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_hotel_room_groupName` ON `hotel_room` (`groupName`)");
        // One row per named tax per room quote, keyed on (roomQuoteId, name). Two taxes called the
        // same for one quote collide on the key, and all of a quote's taxes go when the quote row
        // is deleted. hotelId is stored here but has no foreign key, so it does not cascade from
        // hotel directly.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `hotel_taxes` (`hotelId` INTEGER, `roomQuoteId` TEXT NOT NULL, `amount` TEXT, `amountCurrency` TEXT, `name` TEXT NOT NULL, PRIMARY KEY(`roomQuoteId`, `name`), FOREIGN KEY(`roomQuoteId`) REFERENCES `hotel_room`(`quoteId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Child-key index for hotel_taxes.roomQuoteId.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_hotel_taxes_roomQuoteId` ON `hotel_taxes` (`roomQuoteId`)");
        // Same shape and rules as hotel_taxes: composite key (roomQuoteId, name), cascade from
        // hotel_room, and a hotelId column with no constraint.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `hotel_fees` (`hotelId` INTEGER, `roomQuoteId` TEXT NOT NULL, `amount` TEXT, `amountCurrency` TEXT, `name` TEXT NOT NULL, PRIMARY KEY(`roomQuoteId`, `name`), FOREIGN KEY(`roomQuoteId`) REFERENCES `hotel_room`(`quoteId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Child-key index for hotel_fees.roomQuoteId.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_hotel_fees_roomQuoteId` ON `hotel_fees` (`roomQuoteId`)");
        // Benefit text per quote, keyed on (roomQuoteId, description), so the same benefit text
        // can be stored once per quote and is removed with the quote.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `hotel_benefits` (`roomQuoteId` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`roomQuoteId`, `description`), FOREIGN KEY(`roomQuoteId`) REFERENCES `hotel_room`(`quoteId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Child-key index for hotel_benefits.roomQuoteId.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_hotel_benefits_roomQuoteId` ON `hotel_benefits` (`roomQuoteId`)");
        // Keyed on name alone, so a payment method name can exist only once across the whole
        // table, whatever its roomQuoteId. roomQuoteId is nullable; a null one is outside the
        // foreign key check, and a non-null one cascades from hotel_room.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `hotel_room_payment_methods` (`name` TEXT NOT NULL, `roomQuoteId` TEXT, `isEnabled` INTEGER, `paymentId` INTEGER, `iconURL` TEXT, PRIMARY KEY(`name`), FOREIGN KEY(`roomQuoteId`) REFERENCES `hotel_room`(`quoteId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Child-key index for hotel_room_payment_methods.roomQuoteId.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_hotel_room_payment_methods_roomQuoteId` ON `hotel_room_payment_methods` (`roomQuoteId`)");
        // Favorites carry several optional ids (favorite_id, local_deal_id, travel_deal_id,
        // hotel_id) but no foreign keys, so they survive deletion of the deals or hotels they
        // mention.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `favorites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `favorite_id` INTEGER, `ad_url` TEXT, `image_url` TEXT, `category_url` TEXT, `expiration_date` INTEGER, `headline` TEXT, `local_deal_id` INTEGER, `source` TEXT, `travel_deal_id` INTEGER, `hotel_id` INTEGER, `platform` INTEGER)");
        // Sign-up country list keyed by an AUTOINCREMENT id. Nothing enforces a unique code.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `sign_up_country` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `name` TEXT, `international_prefix` TEXT)");
        // Postcode options, each with a required country_id. There is no foreign key to
        // sign_up_country, so the link is kept by the code that writes these rows.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `post_code_options` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `country_id` INTEGER NOT NULL, `postcode` TEXT, `postcode_name` TEXT)");
        // quick_links keys on an INTEGER id that is the rowid alias; a null id on insert is given
        // the next rowid. The columns nam and ico keep their short names.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `quick_links` (`id` INTEGER, `displayOrder` INTEGER, `nam` TEXT, `ico` TEXT, `url` TEXT, PRIMARY KEY(`id`))");
        // location has two ids: _id is the AUTOINCREMENT row key, while id and category_id are
        // required plain integers with no uniqueness, so one id can appear under several
        // categories.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `location` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `latitude` REAL, `longitude` REAL, `category_id` INTEGER NOT NULL)");
        // deals_search is a flat list of search results with an AUTOINCREMENT id and every other
        // column nullable. The sort_by_* columns hold per-row sort values, so ordering is chosen
        // by the query that reads them rather than by insertion order. There are no foreign keys
        // or indices.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `deals_search` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `view_type` INTEGER, `title_image_resource` INTEGER, `code` TEXT, `tz_locale` INTEGER, `deal_type` INTEGER, `ld_deal_id` INTEGER, `parent_deal_id` INTEGER, `td_deal_id` INTEGER, `hotel_id` INTEGER, `ad_type` INTEGER, `headline` TEXT, `headline_no_price` TEXT, `image_url` TEXT, `thumb_url` TEXT, `price_text` TEXT, `url` TEXT, `category_id` INTEGER, `category_class` INTEGER, `provider` TEXT, `latitude` REAL, `longitude` REAL, `points_latitude` TEXT, `points_longitude` TEXT, `buzzwords` TEXT, `deal_alert` TEXT, `distance` REAL, `cheapest_rate_converted_formatted` TEXT, `hotel_fees_due` TEXT, `show_hotel_fees_separately` INTEGER, `feedback_rating` REAL, `star_rating` INTEGER, `star_rating_decimal` REAL, `style` TEXT, `review_feedback_count` INTEGER, `neighbourhood` TEXT, `strike_through_price` TEXT, `vip_benefits_value_sum` TEXT, `vip_benefits_converted_currency` TEXT, `is_direct_link` INTEGER, `selling_bool` INTEGER, `sort_by_distance` INTEGER, `sort_by_recommended` REAL, `sort_by_price` INTEGER, `sort_by_radius` INTEGER, `sort_by_rating` INTEGER, `sort_by_image` INTEGER, `sort_by_group` INTEGER, `sort_by_site_edition_locale` INTEGER, `review_has_rating` INTEGER, `cheapest_rate_commission_type` INTEGER, `currency_code` TEXT, `when` TEXT, `member_favorite` TEXT, `badge_type` INTEGER, `badge_line1` TEXT, `badge_line2` TEXT, `is_mee` INTEGER, `hotel_tracking` TEXT, `deal_tag_id` INTEGER, `is_alternative` INTEGER, `grp` INTEGER, `isBadgeTop20` INTEGER, `isCollectionPage` INTEGER, `hotelPropertyFeesMessage` TEXT)");
        // Benefit text per booking, keyed on (bookReference, description) and cascading from
        // hotel_booking. Note that this child table uses bookReference while the other booking
        // children use bookingReference; both point at hotel_booking.reference.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `booking_benefits` (`bookReference` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`bookReference`, `description`), FOREIGN KEY(`bookReference`) REFERENCES `hotel_booking`(`reference`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Child-key index for booking_benefits.bookReference.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_booking_benefits_bookReference` ON `booking_benefits` (`bookReference`)");
        // Bookings keyed by the text reference. hotelId is NOT NULL and must name an existing
        // hotel row when foreign keys are on. Deleting that hotel deletes its bookings, and
        // through them their benefits, taxes, fees and property fees. The dates, stayDuration and
        // isCancelAllowed are also required.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `hotel_booking` (`reference` TEXT NOT NULL, `hotelId` INTEGER NOT NULL, `gdsId` TEXT, `checkInDate` INTEGER NOT NULL, `checkOutDate` INTEGER NOT NULL, `stayDuration` INTEGER NOT NULL, `isCancelAllowed` INTEGER NOT NULL, `totalPrice` TEXT, `cancellationPolicy` TEXT, `depositPolicy` TEXT, `totalToPayLabel` TEXT, `totalToPayAtHotelLabel` TEXT, `supplierLegalMessage` TEXT, `rateName` TEXT, `rateDescription` TEXT, `totalHotelFeesAmountCurrency` TEXT, `totalHotelFeesAmountCurrencyCode` TEXT, `rateDisplayRequired` INTEGER, `roomName` TEXT, `checkInNote` TEXT, `averageNightlyPrice` TEXT, `averageNightlyPriceExcludingTaxes` TEXT, `totalPriceExcludingTaxes` TEXT, `totalPriceIncludingTaxes` TEXT, `totalPriceIncludingTaxesCurrencyCode` TEXT, `totalPriceIncludingTaxesNotFormatted` REAL, `averageNightlyPriceExcludingTaxesNotFormatted` TEXT, `totalTaxesAmount` TEXT, `totalPriceExcludingWaivedResortFee` TEXT, `totalPriceIncludingTaxesCurrency` TEXT, `totalPriceIncludingTaxesHotelLocalCurrencyCode` TEXT, `noOfAdults` INTEGER, `guestFirstName` TEXT, `paymentTerms` TEXT, `isUsingPropertyFeeInclusiveRates` INTEGER, PRIMARY KEY(`reference`), FOREIGN KEY(`hotelId`) REFERENCES `hotel`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Child-key index on hotelId, used when a hotel delete cascades into its bookings.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_hotel_booking_hotelId` ON `hotel_booking` (`hotelId`)");
        // A non-unique index on reference, alongside the primary key on the same column.
        // onValidateSchema expects both entries for hotel_booking, so this index must be kept as
        // long as that check lists it.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_hotel_booking_reference` ON `hotel_booking` (`reference`)");
        // Taxes per booking, keyed on (bookingReference, name), removed with their booking.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `booking_taxes` (`bookingReference` TEXT NOT NULL, `amount` TEXT, `amountCurrency` TEXT, `name` TEXT NOT NULL, PRIMARY KEY(`bookingReference`, `name`), FOREIGN KEY(`bookingReference`) REFERENCES `hotel_booking`(`reference`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Child-key index for booking_taxes.bookingReference.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_booking_taxes_bookingReference` ON `booking_taxes` (`bookingReference`)");
        // Fees per booking, with the same key and cascade shape as booking_taxes.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `booking_fee` (`bookingReference` TEXT NOT NULL, `amount` TEXT, `amountCurrency` TEXT, `name` TEXT NOT NULL, PRIMARY KEY(`bookingReference`, `name`), FOREIGN KEY(`bookingReference`) REFERENCES `hotel_booking`(`reference`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Child-key index for booking_fee.bookingReference.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_booking_fee_bookingReference` ON `booking_fee` (`bookingReference`)");
        // Room groups keyed by name, each tied to a required hotelId that cascades from hotel.
        // Because the key is name alone, two hotels cannot each have a group with the same name;
        // the second insert collides.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `hotel_room_group` (`name` TEXT NOT NULL, `imageUrl` TEXT, `bedType` TEXT, `description` TEXT, `hotelId` INTEGER NOT NULL, PRIMARY KEY(`name`), FOREIGN KEY(`hotelId`) REFERENCES `hotel`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Child-key index for hotel_room_group.hotelId.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_hotel_room_group_hotelId` ON `hotel_room_group` (`hotelId`)");
        // category_tag keys on an INTEGER id acting as rowid alias. Its other columns keep their
        // short names and are all nullable.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `category_tag` (`id` INTEGER, `nam` TEXT, `daw` INTEGER, `dnmi` INTEGER, `st` INTEGER, `vol` INTEGER, `ord` INTEGER, `aii` TEXT, PRIMARY KEY(`id`))");
        // Inbox messages keyed by messageID, an INTEGER rowid alias. messageRead, messageDeleted
        // and updated are NOT NULL, so local read and delete state must always be written along
        // with the message.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `inbox_message` (`messageID` INTEGER, `locale` INTEGER, `status` INTEGER, `title` TEXT, `body` TEXT, `startDate` INTEGER, `lastUpdatedDate` TEXT, `messageRead` INTEGER NOT NULL, `messageDeleted` INTEGER NOT NULL, `typeId` INTEGER, `color` INTEGER, `updated` INTEGER NOT NULL, PRIMARY KEY(`messageID`))");
        // Refund reasons keyed by an INTEGER rowid-alias id, with every other column nullable.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `refund_reasons` (`id` INTEGER, `name` TEXT, `frontendNotesRequired` INTEGER, `notesLabel` TEXT, `notesErrorMessage` TEXT, PRIMARY KEY(`id`))");
        // Property fees per room quote, with the same composite key and cascade rule as
        // hotel_taxes and hotel_fees.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `hotel_property_fees` (`hotelId` INTEGER, `roomQuoteId` TEXT NOT NULL, `amount` TEXT, `amountCurrency` TEXT, `name` TEXT NOT NULL, PRIMARY KEY(`roomQuoteId`, `name`), FOREIGN KEY(`roomQuoteId`) REFERENCES `hotel_room`(`quoteId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Child-key index for hotel_property_fees.roomQuoteId.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_hotel_property_fees_roomQuoteId` ON `hotel_property_fees` (`roomQuoteId`)");
        // Property fees per booking, with the same key and cascade shape as booking_fee.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `booking_property_fees` (`bookingReference` TEXT NOT NULL, `amount` TEXT, `amountCurrency` TEXT, `name` TEXT NOT NULL, PRIMARY KEY(`bookingReference`, `name`), FOREIGN KEY(`bookingReference`) REFERENCES `hotel_booking`(`reference`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Child-key index for booking_property_fees.bookingReference.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_booking_property_fees_bookingReference` ON `booking_property_fees` (`bookingReference`)");
        // Room's bookkeeping table. It is not in dropAllTables, the tracker list or the clear
        // list, so it survives a destructive reset and table clears.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in the table's single row. OR REPLACE overwrites that row if it
        // already exists, so running createAllTables again leaves exactly one hash row. The stored
        // string equals the hash passed to the delegate, which is what Room compares on later
        // opens.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '64df752cc8fb29c7c8d31e45078fb95f')");
      }

      // Removes every app table, used by Room when it falls back to rebuilding the schema;
      // createAllTables then runs on the same connection. IF EXISTS lets it run on a file where
      // some tables were never created.
      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `deal_details`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `reviews`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `amenities`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `policies`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `rooms`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `dealAddress`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `vacation_package`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `purchases`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `customer_support`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `wechat_customer_support`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `site_editions_country`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `site_edition`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `member_info`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `payment_methods`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `credit_cards`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `hotel`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `hotel_room`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `hotel_taxes`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `hotel_fees`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `hotel_benefits`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `hotel_room_payment_methods`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `favorites`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `sign_up_country`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `post_code_options`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `quick_links`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `location`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `deals_search`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `booking_benefits`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `hotel_booking`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `booking_taxes`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `booking_fee`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `hotel_room_group`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `category_tag`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `inbox_message`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `refund_reasons`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `hotel_property_fees`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `booking_property_fees`");
      }

      // Nothing extra happens after the first creation, so a new database starts with every table
      // empty.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      // Runs when Room opens the database, after creation or migration.
      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
        // Starts table-change tracking on this connection, so the tables listed in
        // createInvalidationTracker can notify observers after writes.
        internalInitInvalidationTracker(connection);
      }

      // Runs before Room applies migrations.
      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Drops any full-text-search sync triggers, so migration steps that rebuild or rename
        // tables are not blocked by triggers that reference them.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      // No extra work after migrations; onValidateSchema is the only post-migration check.
      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      // Compares the live schema with the expected one, table by table, in a fixed order, and
      // returns at the first mismatch. A bad table later in the list therefore stays hidden until
      // every earlier table matches. A valid result is returned only if all tables pass.
      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Each table check follows the same four steps: build the expected columns, foreign keys
        // and indices, wrap them in a TableInfo, read the actual table with TableInfo.read, and
        // compare with equals. The map's initial size is the column count put into it.
        final Map<String, TableInfo.Column> _columnsDealDetails = new HashMap<String, TableInfo.Column>(85);
        // Column arguments are name, declared type, notNull, position in the primary key (1 for
        // the first key column, 0 for non-key columns), default value, and where the definition
        // came from. Here id is required and the sole key column, matching INTEGER NOT NULL with
        // PRIMARY KEY(`id`).
        _columnsDealDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("bookByDate", new TableInfo.Column("bookByDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("expirationDate", new TableInfo.Column("expirationDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("galleryImageUrls", new TableInfo.Column("galleryImageUrls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("galleryImageCaptions", new TableInfo.Column("galleryImageCaptions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("headline", new TableInfo.Column("headline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("fullHeadline", new TableInfo.Column("fullHeadline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("sourceName", new TableInfo.Column("sourceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("provider", new TableInfo.Column("provider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("localeId", new TableInfo.Column("localeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("dealAlert", new TableInfo.Column("dealAlert", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("starRatingDecimal", new TableInfo.Column("starRatingDecimal", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("producerImage", new TableInfo.Column("producerImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("imageURL", new TableInfo.Column("imageURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("isDirectLink", new TableInfo.Column("isDirectLink", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("isExpired", new TableInfo.Column("isExpired", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("mobileBookingInstructions", new TableInfo.Column("mobileBookingInstructions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("mobileBookingUrl", new TableInfo.Column("mobileBookingUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("onlineBookingInstructions", new TableInfo.Column("onlineBookingInstructions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("onlineBookingUrl", new TableInfo.Column("onlineBookingUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("phoneInstructions", new TableInfo.Column("phoneInstructions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("savings", new TableInfo.Column("savings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("terms", new TableInfo.Column("terms", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("when", new TableInfo.Column("when", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("where", new TableInfo.Column("where", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("why", new TableInfo.Column("why", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("updt", new TableInfo.Column("updt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("upd", new TableInfo.Column("upd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("cityAddress", new TableInfo.Column("cityAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("stateCodeAddress", new TableInfo.Column("stateCodeAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("line1", new TableInfo.Column("line1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("fullAddressString", new TableInfo.Column("fullAddressString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("sampleMenu", new TableInfo.Column("sampleMenu", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("positivePercentageRating", new TableInfo.Column("positivePercentageRating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("feedbackCount", new TableInfo.Column("feedbackCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("reviewAmbinace", new TableInfo.Column("reviewAmbinace", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("reviewServiceQuality", new TableInfo.Column("reviewServiceQuality", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("reviewFood", new TableInfo.Column("reviewFood", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("reviewCleanliness", new TableInfo.Column("reviewCleanliness", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("reviewBookingEase", new TableInfo.Column("reviewBookingEase", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("reviewValueForMoney", new TableInfo.Column("reviewValueForMoney", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("reviewLocation", new TableInfo.Column("reviewLocation", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("reviewRooms", new TableInfo.Column("reviewRooms", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("reviewQualityActivity", new TableInfo.Column("reviewQualityActivity", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("whatsIncluded", new TableInfo.Column("whatsIncluded", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("postalCodeAddress", new TableInfo.Column("postalCodeAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("lead", new TableInfo.Column("lead", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("tzTip", new TableInfo.Column("tzTip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("regularDescription", new TableInfo.Column("regularDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("thirdPartyDescription", new TableInfo.Column("thirdPartyDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("policies", new TableInfo.Column("policies", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("amenities", new TableInfo.Column("amenities", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("dealCategory", new TableInfo.Column("dealCategory", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("gettingThereString", new TableInfo.Column("gettingThereString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ratesHaveExtras is the first deal_details column with notNull true besides id, mirroring
        // its NOT NULL in createAllTables; dropping NOT NULL in one place alone makes the tables
        // unequal.
        _columnsDealDetails.put("ratesHaveExtras", new TableInfo.Column("ratesHaveExtras", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("fromThePress", new TableInfo.Column("fromThePress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("priceChanged", new TableInfo.Column("priceChanged", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("ratesAndDates", new TableInfo.Column("ratesAndDates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("restrictions", new TableInfo.Column("restrictions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("hotelDealSearchId", new TableInfo.Column("hotelDealSearchId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("dealUrl", new TableInfo.Column("dealUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("straightRedirect", new TableInfo.Column("straightRedirect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("straightRedirectURL", new TableInfo.Column("straightRedirectURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("urlFull", new TableInfo.Column("urlFull", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("adTypeId", new TableInfo.Column("adTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("isPaidMemberOnly", new TableInfo.Column("isPaidMemberOnly", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("isPaidMemberDeal", new TableInfo.Column("isPaidMemberDeal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("timestampChanged", new TableInfo.Column("timestampChanged", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("hasVacationPackages", new TableInfo.Column("hasVacationPackages", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("isAtolProtected", new TableInfo.Column("isAtolProtected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("refundDescriptionTitle", new TableInfo.Column("refundDescriptionTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("refundDescription", new TableInfo.Column("refundDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("showRefundDescriptionOnDealPage", new TableInfo.Column("showRefundDescriptionOnDealPage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("isBadgeTop20", new TableInfo.Column("isBadgeTop20", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealDetails.put("isHotelPropertyFeesIncluded", new TableInfo.Column("isHotelPropertyFeesIncluded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // deal_details has no foreign keys of its own, so the expected set is empty; the live
        // table must also report none for equals to pass.
        final Set<TableInfo.ForeignKey> _foreignKeysDealDetails = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesDealDetails = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique flag, column list and sort order list. This one must
        // read back from the file as unique, on column id, ascending.
        _indicesDealDetails.add(new TableInfo.Index("index_deal_details_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        // The expected table description combines the name with the column map, foreign keys and
        // indices built above.
        final TableInfo _infoDealDetails = new TableInfo("deal_details", _columnsDealDetails, _foreignKeysDealDetails, _indicesDealDetails);
        final TableInfo _existingDealDetails = TableInfo.read(connection, "deal_details");
        // equals compares columns, foreign keys and indices. Any extra, missing or differently
        // declared column in the file makes the check fail.
        if (!_infoDealDetails.equals(_existingDealDetails)) {
          // The failure message names the table and its entity class, then prints the expected and
          // found descriptions, so the differing column or index can be read from the two dumps.
          return new RoomOpenDelegate.ValidationResult(false, "deal_details(com.dalnedor.db.entity.DealDetailsEntity).\n"
                  + " Expected:\n" + _infoDealDetails + "\n"
                  + " Found:\n" + _existingDealDetails);
        }
        // reviews expects eight columns: the AUTOINCREMENT key, the required deal_id and six
        // optional fields.
        final Map<String, TableInfo.Column> _columnsReviews = new HashMap<String, TableInfo.Column>(8);
        _columnsReviews.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviews.put("deal_id", new TableInfo.Column("deal_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviews.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviews.put("bodyExtension", new TableInfo.Column("bodyExtension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviews.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviews.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviews.put("isPositive", new TableInfo.Column("isPositive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviews.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysReviews = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are parent table, on-delete action, on-update action, child columns
        // and parent columns. This reads as deal_id referencing deal_details.id, CASCADE on delete
        // and NO ACTION on update, the same as the CREATE statement.
        _foreignKeysReviews.add(new TableInfo.ForeignKey("deal_details", "CASCADE", "NO ACTION", Arrays.asList("deal_id"), Arrays.asList("id")));
        final Set<TableInfo.Index> _indicesReviews = new HashSet<TableInfo.Index>(1);
        // Non-unique (false) ascending index on deal_id, matching index_reviews_deal_id.
        _indicesReviews.add(new TableInfo.Index("index_reviews_deal_id", false, Arrays.asList("deal_id"), Arrays.asList("ASC")));
        final TableInfo _infoReviews = new TableInfo("reviews", _columnsReviews, _foreignKeysReviews, _indicesReviews);
        final TableInfo _existingReviews = TableInfo.read(connection, "reviews");
        if (!_infoReviews.equals(_existingReviews)) {
          return new RoomOpenDelegate.ValidationResult(false, "reviews(com.dalnedor.db.entity.ReviewsEntity).\n"
                  + " Expected:\n" + _infoReviews + "\n"
                  + " Found:\n" + _existingReviews);
        }
        // amenities mirrors the reviews check: a required AUTOINCREMENT key, a required deal_id
        // with a cascading link to deal_details, and one child-key index.
        final Map<String, TableInfo.Column> _columnsAmenities = new HashMap<String, TableInfo.Column>(5);
        _columnsAmenities.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmenities.put("deal_id", new TableInfo.Column("deal_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmenities.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmenities.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmenities.put("items", new TableInfo.Column("items", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysAmenities = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAmenities.add(new TableInfo.ForeignKey("deal_details", "CASCADE", "NO ACTION", Arrays.asList("deal_id"), Arrays.asList("id")));
        final Set<TableInfo.Index> _indicesAmenities = new HashSet<TableInfo.Index>(1);
        _indicesAmenities.add(new TableInfo.Index("index_amenities_deal_id", false, Arrays.asList("deal_id"), Arrays.asList("ASC")));
        final TableInfo _infoAmenities = new TableInfo("amenities", _columnsAmenities, _foreignKeysAmenities, _indicesAmenities);
        final TableInfo _existingAmenities = TableInfo.read(connection, "amenities");
        if (!_infoAmenities.equals(_existingAmenities)) {
          return new RoomOpenDelegate.ValidationResult(false, "amenities(com.dalnedor.db.entity.AmenitiesEntity).\n"
                  + " Expected:\n" + _infoAmenities + "\n"
                  + " Found:\n" + _existingAmenities);
        }
        // policies expects the same parent link and index pattern, with two optional text columns.
        final Map<String, TableInfo.Column> _columnsPolicies = new HashMap<String, TableInfo.Column>(4);
        _columnsPolicies.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("deal_id", new TableInfo.Column("deal_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPolicies = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPolicies.add(new TableInfo.ForeignKey("deal_details", "CASCADE", "NO ACTION", Arrays.asList("deal_id"), Arrays.asList("id")));
        final Set<TableInfo.Index> _indicesPolicies = new HashSet<TableInfo.Index>(1);
        _indicesPolicies.add(new TableInfo.Index("index_policies_deal_id", false, Arrays.asList("deal_id"), Arrays.asList("ASC")));
        final TableInfo _infoPolicies = new TableInfo("policies", _columnsPolicies, _foreignKeysPolicies, _indicesPolicies);
        final TableInfo _existingPolicies = TableInfo.read(connection, "policies");
        if (!_infoPolicies.equals(_existingPolicies)) {
          return new RoomOpenDelegate.ValidationResult(false, "policies(com.dalnedor.db.entity.PoliciesEntity).\n"
                  + " Expected:\n" + _infoPolicies + "\n"
                  + " Found:\n" + _existingPolicies);
        }
        // rooms expects only the key and the required deal_id, plus the cascading foreign key and
        // its index.
        final Map<String, TableInfo.Column> _columnsRooms = new HashMap<String, TableInfo.Column>(2);
        _columnsRooms.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRooms.put("deal_id", new TableInfo.Column("deal_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysRooms = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRooms.add(new TableInfo.ForeignKey("deal_details", "CASCADE", "NO ACTION", Arrays.asList("deal_id"), Arrays.asList("id")));
        final Set<TableInfo.Index> _indicesRooms = new HashSet<TableInfo.Index>(1);
        _indicesRooms.add(new TableInfo.Index("index_rooms_deal_id", false, Arrays.asList("deal_id"), Arrays.asList("ASC")));
        final TableInfo _infoRooms = new TableInfo("rooms", _columnsRooms, _foreignKeysRooms, _indicesRooms);
        final TableInfo _existingRooms = TableInfo.read(connection, "rooms");
        if (!_infoRooms.equals(_existingRooms)) {
          return new RoomOpenDelegate.ValidationResult(false, "rooms(com.dalnedor.db.entity.RoomsEntity).\n"
                  + " Expected:\n" + _infoRooms + "\n"
                  + " Found:\n" + _existingRooms);
        }
        // dealAddress columns are compared by their stored spelling, so Line1, City, StateCode,
        // CountryCode and PostalCode must keep their capital first letters here and in
        // createAllTables.
        final Map<String, TableInfo.Column> _columnsDealAddress = new HashMap<String, TableInfo.Column>(12);
        _columnsDealAddress.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealAddress.put("deal_id", new TableInfo.Column("deal_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealAddress.put("www", new TableInfo.Column("www", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealAddress.put("tel", new TableInfo.Column("tel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealAddress.put("lat", new TableInfo.Column("lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealAddress.put("lng", new TableInfo.Column("lng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealAddress.put("Line1", new TableInfo.Column("Line1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealAddress.put("Line2", new TableInfo.Column("Line2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealAddress.put("City", new TableInfo.Column("City", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealAddress.put("StateCode", new TableInfo.Column("StateCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealAddress.put("CountryCode", new TableInfo.Column("CountryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealAddress.put("PostalCode", new TableInfo.Column("PostalCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysDealAddress = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDealAddress.add(new TableInfo.ForeignKey("deal_details", "CASCADE", "NO ACTION", Arrays.asList("deal_id"), Arrays.asList("id")));
        final Set<TableInfo.Index> _indicesDealAddress = new HashSet<TableInfo.Index>(1);
        _indicesDealAddress.add(new TableInfo.Index("index_dealAddress_deal_id", false, Arrays.asList("deal_id"), Arrays.asList("ASC")));
        final TableInfo _infoDealAddress = new TableInfo("dealAddress", _columnsDealAddress, _foreignKeysDealAddress, _indicesDealAddress);
        final TableInfo _existingDealAddress = TableInfo.read(connection, "dealAddress");
        if (!_infoDealAddress.equals(_existingDealAddress)) {
          return new RoomOpenDelegate.ValidationResult(false, "dealAddress(com.dalnedor.db.entity.DealAddressEntity).\n"
                  + " Expected:\n" + _infoDealAddress + "\n"
                  + " Found:\n" + _existingDealAddress);
        }
        // vacation_package expects pl, tzl and packageDealId as required columns, matching their
        // NOT NULL declarations.
        final Map<String, TableInfo.Column> _columnsVacationPackage = new HashMap<String, TableInfo.Column>(8);
        _columnsVacationPackage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVacationPackage.put("deal_id", new TableInfo.Column("deal_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVacationPackage.put("pri", new TableInfo.Column("pri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVacationPackage.put("pl", new TableInfo.Column("pl", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVacationPackage.put("tzl", new TableInfo.Column("tzl", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVacationPackage.put("hdl", new TableInfo.Column("hdl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVacationPackage.put("packageDealId", new TableInfo.Column("packageDealId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVacationPackage.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysVacationPackage = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysVacationPackage.add(new TableInfo.ForeignKey("deal_details", "CASCADE", "NO ACTION", Arrays.asList("deal_id"), Arrays.asList("id")));
        final Set<TableInfo.Index> _indicesVacationPackage = new HashSet<TableInfo.Index>(1);
        _indicesVacationPackage.add(new TableInfo.Index("index_vacation_package_deal_id", false, Arrays.asList("deal_id"), Arrays.asList("ASC")));
        final TableInfo _infoVacationPackage = new TableInfo("vacation_package", _columnsVacationPackage, _foreignKeysVacationPackage, _indicesVacationPackage);
        final TableInfo _existingVacationPackage = TableInfo.read(connection, "vacation_package");
        if (!_infoVacationPackage.equals(_existingVacationPackage)) {
          return new RoomOpenDelegate.ValidationResult(false, "vacation_package(com.dalnedor.db.entity.VacationPackageEntity).\n"
                  + " Expected:\n" + _infoVacationPackage + "\n"
                  + " Found:\n" + _existingVacationPackage);
        }
        // purchases expects empty foreign key and index sets, so adding an index to the live table
        // without listing it here would fail validation.
        final Map<String, TableInfo.Column> _columnsPurchases = new HashMap<String, TableInfo.Column>(30);
        _columnsPurchases.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("purchaseType", new TableInfo.Column("purchaseType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("purchases_id", new TableInfo.Column("purchases_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("adr", new TableInfo.Column("adr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("mloc", new TableInfo.Column("mloc", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("phn", new TableInfo.Column("phn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("startDate", new TableInfo.Column("startDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("expirationDate", new TableInfo.Column("expirationDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("apr", new TableInfo.Column("apr", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("ebgd", new TableInfo.Column("ebgd", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("ebgst", new TableInfo.Column("ebgst", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("did", new TableInfo.Column("did", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("tzl", new TableInfo.Column("tzl", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("afi", new TableInfo.Column("afi", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("img", new TableInfo.Column("img", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("bdt", new TableInfo.Column("bdt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("dsc", new TableInfo.Column("dsc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("adt", new TableInfo.Column("adt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("gft", new TableInfo.Column("gft", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("tos", new TableInfo.Column("tos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("ra", new TableInfo.Column("ra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("purchaseDate", new TableInfo.Column("purchaseDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("cancelledDate", new TableInfo.Column("cancelledDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("isSelfRefundEligible", new TableInfo.Column("isSelfRefundEligible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("isReservedVoucher", new TableInfo.Column("isReservedVoucher", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("ffrpTitle", new TableInfo.Column("ffrpTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchases.put("isFFRPRefundable", new TableInfo.Column("isFFRPRefundable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPurchases = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPurchases = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchases = new TableInfo("purchases", _columnsPurchases, _foreignKeysPurchases, _indicesPurchases);
        final TableInfo _existingPurchases = TableInfo.read(connection, "purchases");
        if (!_infoPurchases.equals(_existingPurchases)) {
          return new RoomOpenDelegate.ValidationResult(false, "purchases(com.dalnedor.db.entity.PurchasesEntity).\n"
                  + " Expected:\n" + _infoPurchases + "\n"
                  + " Found:\n" + _existingPurchases);
        }
        // customer_support expects only siteEdition as required besides the key.
        final Map<String, TableInfo.Column> _columnsCustomerSupport = new HashMap<String, TableInfo.Column>(11);
        _columnsCustomerSupport.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSupport.put("siteEdition", new TableInfo.Column("siteEdition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSupport.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSupport.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSupport.put("phoneNumberText", new TableInfo.Column("phoneNumberText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSupport.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSupport.put("cssClass", new TableInfo.Column("cssClass", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSupport.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSupport.put("openingHours", new TableInfo.Column("openingHours", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSupport.put("openHoursText", new TableInfo.Column("openHoursText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSupport.put("isClubMember", new TableInfo.Column("isClubMember", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCustomerSupport = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCustomerSupport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomerSupport = new TableInfo("customer_support", _columnsCustomerSupport, _foreignKeysCustomerSupport, _indicesCustomerSupport);
        final TableInfo _existingCustomerSupport = TableInfo.read(connection, "customer_support");
        if (!_infoCustomerSupport.equals(_existingCustomerSupport)) {
          return new RoomOpenDelegate.ValidationResult(false, "customer_support(com.dalnedor.db.entity.CustomerSupportEntity).\n"
                  + " Expected:\n" + _infoCustomerSupport + "\n"
                  + " Found:\n" + _existingCustomerSupport);
        }
        // The key columns carry positions 1 and 2, in the order of PRIMARY KEY(`siteEdition`,
        // `label`). Swapping that order in only one place makes validation fail.
        final Map<String, TableInfo.Column> _columnsWechatCustomerSupport = new HashMap<String, TableInfo.Column>(6);
        _columnsWechatCustomerSupport.put("siteEdition", new TableInfo.Column("siteEdition", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // label is both required and the second key column, so it cannot be null and forms part of
        // each row's identity.
        _columnsWechatCustomerSupport.put("label", new TableInfo.Column("label", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWechatCustomerSupport.put("csHour", new TableInfo.Column("csHour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWechatCustomerSupport.put("labelMobile", new TableInfo.Column("labelMobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWechatCustomerSupport.put("csHourMobile", new TableInfo.Column("csHourMobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWechatCustomerSupport.put("qrCodeImage", new TableInfo.Column("qrCodeImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysWechatCustomerSupport = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesWechatCustomerSupport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWechatCustomerSupport = new TableInfo("wechat_customer_support", _columnsWechatCustomerSupport, _foreignKeysWechatCustomerSupport, _indicesWechatCustomerSupport);
        final TableInfo _existingWechatCustomerSupport = TableInfo.read(connection, "wechat_customer_support");
        if (!_infoWechatCustomerSupport.equals(_existingWechatCustomerSupport)) {
          return new RoomOpenDelegate.ValidationResult(false, "wechat_customer_support(com.dalnedor.db.entity.WeChatSupportEntity).\n"
                  + " Expected:\n" + _infoWechatCustomerSupport + "\n"
                  + " Found:\n" + _existingWechatCustomerSupport);
        }
        // site_editions_country expects siteEdition, countryId and signupMode as required, with no
        // indices.
        final Map<String, TableInfo.Column> _columnsSiteEditionsCountry = new HashMap<String, TableInfo.Column>(7);
        _columnsSiteEditionsCountry.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteEditionsCountry.put("siteEdition", new TableInfo.Column("siteEdition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteEditionsCountry.put("countryId", new TableInfo.Column("countryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteEditionsCountry.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteEditionsCountry.put("countryName", new TableInfo.Column("countryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteEditionsCountry.put("countryNameLong", new TableInfo.Column("countryNameLong", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteEditionsCountry.put("signupMode", new TableInfo.Column("signupMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysSiteEditionsCountry = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSiteEditionsCountry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSiteEditionsCountry = new TableInfo("site_editions_country", _columnsSiteEditionsCountry, _foreignKeysSiteEditionsCountry, _indicesSiteEditionsCountry);
        final TableInfo _existingSiteEditionsCountry = TableInfo.read(connection, "site_editions_country");
        if (!_infoSiteEditionsCountry.equals(_existingSiteEditionsCountry)) {
          return new RoomOpenDelegate.ValidationResult(false, "site_editions_country(com.dalnedor.db.entity.SiteEditionsCountriesListEntity).\n"
                  + " Expected:\n" + _infoSiteEditionsCountry + "\n"
                  + " Found:\n" + _existingSiteEditionsCountry);
        }
        // site_edition expects id as the required sole key column plus one unique index on it.
        final Map<String, TableInfo.Column> _columnsSiteEdition = new HashMap<String, TableInfo.Column>(18);
        _columnsSiteEdition.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteEdition.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteEdition.put("countryName", new TableInfo.Column("countryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteEdition.put("countryNameLong", new TableInfo.Column("countryNameLong", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteEdition.put("DEFAULT_LOCALE", new TableInfo.Column("DEFAULT_LOCALE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteEdition.put("cc", new TableInfo.Column("cc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteEdition.put("cs", new TableInfo.Column("cs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteEdition.put("pre", new TableInfo.Column("pre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteEdition.put("utco", new TableInfo.Column("utco", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteEdition.put("sfb", new TableInfo.Column("sfb", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteEdition.put("zfb", new TableInfo.Column("zfb", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteEdition.put("mlhe", new TableInfo.Column("mlhe", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteEdition.put("cdee", new TableInfo.Column("cdee", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteEdition.put("lt", new TableInfo.Column("lt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteEdition.put("cli", new TableInfo.Column("cli", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteEdition.put("ctc", new TableInfo.Column("ctc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteEdition.put("rid", new TableInfo.Column("rid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteEdition.put("sigmUpMode", new TableInfo.Column("sigmUpMode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysSiteEdition = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSiteEdition = new HashSet<TableInfo.Index>(1);
        _indicesSiteEdition.add(new TableInfo.Index("index_site_edition_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoSiteEdition = new TableInfo("site_edition", _columnsSiteEdition, _foreignKeysSiteEdition, _indicesSiteEdition);
        final TableInfo _existingSiteEdition = TableInfo.read(connection, "site_edition");
        if (!_infoSiteEdition.equals(_existingSiteEdition)) {
          return new RoomOpenDelegate.ValidationResult(false, "site_edition(com.dalnedor.db.entity.SiteEditionsListEntity).\n"
                  + " Expected:\n" + _infoSiteEdition + "\n"
                  + " Found:\n" + _existingSiteEdition);
        }
        // member_info expects every column except the key to be optional, so a profile may be
        // stored with any field missing.
        final Map<String, TableInfo.Column> _columnsMemberInfo = new HashMap<String, TableInfo.Column>(25);
        _columnsMemberInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberInfo.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberInfo.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberInfo.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberInfo.put("memberSince", new TableInfo.Column("memberSince", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberInfo.put("isPaidMember", new TableInfo.Column("isPaidMember", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberInfo.put("paidMembershipEndDate", new TableInfo.Column("paidMembershipEndDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberInfo.put("paidIsAutoRenewable", new TableInfo.Column("paidIsAutoRenewable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberInfo.put("paidMembershipAmountPaid", new TableInfo.Column("paidMembershipAmountPaid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberInfo.put("paidMembershipRenewalRate", new TableInfo.Column("paidMembershipRenewalRate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberInfo.put("hasPaymentMethods", new TableInfo.Column("hasPaymentMethods", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberInfo.put("isPastPaidMember", new TableInfo.Column("isPastPaidMember", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberInfo.put("isPaidMembershipLastPaymentFailed", new TableInfo.Column("isPaidMembershipLastPaymentFailed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberInfo.put("isPaidTrial", new TableInfo.Column("isPaidTrial", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberInfo.put("isPaidFreeTrial", new TableInfo.Column("isPaidFreeTrial", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberInfo.put("isPaidMembershipHasDefaultPaymentMethod", new TableInfo.Column("isPaidMembershipHasDefaultPaymentMethod", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberInfo.put("isPaidMembershipLastPaymentNeedsConfirmation", new TableInfo.Column("isPaidMembershipLastPaymentNeedsConfirmation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberInfo.put("paidMembershipPaymentMethodPaymentMethodName", new TableInfo.Column("paidMembershipPaymentMethodPaymentMethodName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberInfo.put("paidMembershipPaymentMethodLast4Digits", new TableInfo.Column("paidMembershipPaymentMethodLast4Digits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberInfo.put("paidMembershipStatusId", new TableInfo.Column("paidMembershipStatusId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberInfo.put("paidMembershipTzLocale", new TableInfo.Column("paidMembershipTzLocale", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberInfo.put("paidMembershipPaymentMethodExpirationMonth", new TableInfo.Column("paidMembershipPaymentMethodExpirationMonth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberInfo.put("paidMembershipPaymentMethodExpirationYear", new TableInfo.Column("paidMembershipPaymentMethodExpirationYear", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberInfo.put("membershipPurchaseId", new TableInfo.Column("membershipPurchaseId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberInfo.put("refundQueueId", new TableInfo.Column("refundQueueId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysMemberInfo = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesMemberInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMemberInfo = new TableInfo("member_info", _columnsMemberInfo, _foreignKeysMemberInfo, _indicesMemberInfo);
        final TableInfo _existingMemberInfo = TableInfo.read(connection, "member_info");
        if (!_infoMemberInfo.equals(_existingMemberInfo)) {
          return new RoomOpenDelegate.ValidationResult(false, "member_info(com.dalnedor.db.entity.MemberInfoEntity).\n"
                  + " Expected:\n" + _infoMemberInfo + "\n"
                  + " Found:\n" + _existingMemberInfo);
        }
        // payment_methods expects the four ids and three enabled flags as required.
        final Map<String, TableInfo.Column> _columnsPaymentMethods = new HashMap<String, TableInfo.Column>(10);
        _columnsPaymentMethods.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("siteEdition", new TableInfo.Column("siteEdition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("paymentMethodId", new TableInfo.Column("paymentMethodId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("siteEditionPaymentMethodId", new TableInfo.Column("siteEditionPaymentMethodId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("paymentProviderId", new TableInfo.Column("paymentProviderId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("isVoucherEnabled", new TableInfo.Column("isVoucherEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("isHotelEnabled", new TableInfo.Column("isHotelEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("isHotelSavedEnabled", new TableInfo.Column("isHotelSavedEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPaymentMethods = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPaymentMethods = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentMethods = new TableInfo("payment_methods", _columnsPaymentMethods, _foreignKeysPaymentMethods, _indicesPaymentMethods);
        final TableInfo _existingPaymentMethods = TableInfo.read(connection, "payment_methods");
        if (!_infoPaymentMethods.equals(_existingPaymentMethods)) {
          return new RoomOpenDelegate.ValidationResult(false, "payment_methods(com.dalnedor.db.entity.PaymentMethodsEntity).\n"
                  + " Expected:\n" + _infoPaymentMethods + "\n"
                  + " Found:\n" + _existingPaymentMethods);
        }
        // credit_cards expects nine required columns besides the key, matching the NOT NULL set in
        // its CREATE statement.
        final Map<String, TableInfo.Column> _columnsCreditCards = new HashMap<String, TableInfo.Column>(22);
        _columnsCreditCards.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCards.put("customerPaymentObjectId", new TableInfo.Column("customerPaymentObjectId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCards.put("creditCardName", new TableInfo.Column("creditCardName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCards.put("siteEdition", new TableInfo.Column("siteEdition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCards.put("last4Digits", new TableInfo.Column("last4Digits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCards.put("isCardEditable", new TableInfo.Column("isCardEditable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCards.put("paymentMethod", new TableInfo.Column("paymentMethod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCards.put("billingAddress", new TableInfo.Column("billingAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCards.put("cardHolder", new TableInfo.Column("cardHolder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCards.put("holderFirstName", new TableInfo.Column("holderFirstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCards.put("holderLastName", new TableInfo.Column("holderLastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCards.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCards.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCards.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCards.put("postalCode", new TableInfo.Column("postalCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCards.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCards.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCards.put("expirationMonth", new TableInfo.Column("expirationMonth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCards.put("expirationYear", new TableInfo.Column("expirationYear", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCards.put("paymentMethodId", new TableInfo.Column("paymentMethodId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCards.put("siteEditionPaymentMethodId", new TableInfo.Column("siteEditionPaymentMethodId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCards.put("paymentProviderId", new TableInfo.Column("paymentProviderId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCreditCards = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCreditCards = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCreditCards = new TableInfo("credit_cards", _columnsCreditCards, _foreignKeysCreditCards, _indicesCreditCards);
        final TableInfo _existingCreditCards = TableInfo.read(connection, "credit_cards");
        if (!_infoCreditCards.equals(_existingCreditCards)) {
          return new RoomOpenDelegate.ValidationResult(false, "credit_cards(com.dalnedor.db.entity.CreditCardEntity).\n"
                  + " Expected:\n" + _infoCreditCards + "\n"
                  + " Found:\n" + _existingCreditCards);
        }
        // hotel is the parent of the hotel tree, so a mismatch here is reported before its child
        // tables are even checked.
        final Map<String, TableInfo.Column> _columnsHotel = new HashMap<String, TableInfo.Column>(44);
        // id is key position 1 but notNull false, matching the plain INTEGER declaration. Because
        // it is the rowid alias, a stored row never actually holds a null id.
        _columnsHotel.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("line1", new TableInfo.Column("line1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("line2", new TableInfo.Column("line2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("postalCode", new TableInfo.Column("postalCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("propertyPolicies", new TableInfo.Column("propertyPolicies", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("imageURL", new TableInfo.Column("imageURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("trackingInfo", new TableInfo.Column("trackingInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("currencyCode", new TableInfo.Column("currencyCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("currencyId", new TableInfo.Column("currencyId", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("currencyName", new TableInfo.Column("currencyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("dealAlertDetails", new TableInfo.Column("dealAlertDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("dealExpertPhotoUrl", new TableInfo.Column("dealExpertPhotoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("dealExpertName", new TableInfo.Column("dealExpertName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("hotelDealSearchId", new TableInfo.Column("hotelDealSearchId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("isValid", new TableInfo.Column("isValid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("additionalInformation", new TableInfo.Column("additionalInformation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("ratesAndDates", new TableInfo.Column("ratesAndDates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("whatsIncluded", new TableInfo.Column("whatsIncluded", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("regularDescription", new TableInfo.Column("regularDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("dealSummary", new TableInfo.Column("dealSummary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("dealSourceName", new TableInfo.Column("dealSourceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("dealFullHeadline", new TableInfo.Column("dealFullHeadline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("dealHeadline", new TableInfo.Column("dealHeadline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("whyWeLoveIt", new TableInfo.Column("whyWeLoveIt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("starRatingDecimal", new TableInfo.Column("starRatingDecimal", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("where", new TableInfo.Column("where", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("when", new TableInfo.Column("when", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("reviewHasRating", new TableInfo.Column("reviewHasRating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("feedbackRating", new TableInfo.Column("feedbackRating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("reviewFeedbackCount", new TableInfo.Column("reviewFeedbackCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("reviewValueRating", new TableInfo.Column("reviewValueRating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("reviewServiceRating", new TableInfo.Column("reviewServiceRating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("reviewRoomRating", new TableInfo.Column("reviewRoomRating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("reviewOverallRating", new TableInfo.Column("reviewOverallRating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("reviewLocationRating", new TableInfo.Column("reviewLocationRating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("reviewAmbianceRating", new TableInfo.Column("reviewAmbianceRating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("dealIsNotAvailable", new TableInfo.Column("dealIsNotAvailable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("gettingThere", new TableInfo.Column("gettingThere", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel.put("neighbourhood", new TableInfo.Column("neighbourhood", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysHotel = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesHotel = new HashSet<TableInfo.Index>(1);
        _indicesHotel.add(new TableInfo.Index("index_hotel_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoHotel = new TableInfo("hotel", _columnsHotel, _foreignKeysHotel, _indicesHotel);
        final TableInfo _existingHotel = TableInfo.read(connection, "hotel");
        if (!_infoHotel.equals(_existingHotel)) {
          return new RoomOpenDelegate.ValidationResult(false, "hotel(com.dalnedor.db.entity.Hotel).\n"
                  + " Expected:\n" + _infoHotel + "\n"
                  + " Found:\n" + _existingHotel);
        }
        // hotel_room is checked by its text key quoteId and one foreign key to hotel_room_group.
        final Map<String, TableInfo.Column> _columnsHotelRoom = new HashMap<String, TableInfo.Column>(38);
        _columnsHotelRoom.put("quoteId", new TableInfo.Column("quoteId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoom.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoom.put("collectedBy", new TableInfo.Column("collectedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoom.put("cancellationPolicy", new TableInfo.Column("cancellationPolicy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoom.put("depositPolicy", new TableInfo.Column("depositPolicy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoom.put("supplierLegalMessage", new TableInfo.Column("supplierLegalMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoom.put("paymentTerms", new TableInfo.Column("paymentTerms", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoom.put("rateName", new TableInfo.Column("rateName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoom.put("rateDescription", new TableInfo.Column("rateDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoom.put("rateDisplayRequired", new TableInfo.Column("rateDisplayRequired", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoom.put("priceChanged", new TableInfo.Column("priceChanged", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoom.put("totalHotelFeesAmountCurrency", new TableInfo.Column("totalHotelFeesAmountCurrency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoom.put("totalHotelFeesAmountCurrencyCode", new TableInfo.Column("totalHotelFeesAmountCurrencyCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoom.put("whatsIncludedRateLevel", new TableInfo.Column("whatsIncludedRateLevel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoom.put("averageNightlyPrice", new TableInfo.Column("averageNightlyPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoom.put("totalPriceExcludingTaxes", new TableInfo.Column("totalPriceExcludingTaxes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoom.put("totalPriceIncludingTaxes", new TableInfo.Column("totalPriceIncludingTaxes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoom.put("totalPriceIncludingTaxesCurrencyCode", new TableInfo.Column("totalPriceIncludingTaxesCurrencyCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoom.put("totalPriceExcludingFees", new TableInfo.Column("totalPriceExcludingFees", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoom.put("averageNightlyPriceExcludingTax", new TableInfo.Column("averageNightlyPriceExcludingTax", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoom.put("averageNightlyPriceExcludingTaxForDisplay", new TableInfo.Column("averageNightlyPriceExcludingTaxForDisplay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoom.put("averageNightlyPriceExcludingTaxValue", new TableInfo.Column("averageNightlyPriceExcludingTaxValue", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoom.put("averageNightlyPriceForDisplay", new TableInfo.Column("averageNightlyPriceForDisplay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoom.put("totalTaxesAmount", new TableInfo.Column("totalTaxesAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoom.put("totalPriceExcludingWaivedResortFee", new TableInfo.Column("totalPriceExcludingWaivedResortFee", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoom.put("totalPriceIncludingTaxesCurrency", new TableInfo.Column("totalPriceIncludingTaxesCurrency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoom.put("totalPriceIncludingTaxesHotelLocalCurrencyCode", new TableInfo.Column("totalPriceIncludingTaxesHotelLocalCurrencyCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoom.put("totalToPayLabel", new TableInfo.Column("totalToPayLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoom.put("totalToPayAtHotelLabel", new TableInfo.Column("totalToPayAtHotelLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoom.put("hotelTracking", new TableInfo.Column("hotelTracking", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoom.put("combinedRates", new TableInfo.Column("combinedRates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoom.put("avgHotelFeesAmount", new TableInfo.Column("avgHotelFeesAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoom.put("showHotelFeesSeparately", new TableInfo.Column("showHotelFeesSeparately", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoom.put("vipBenefitsValueSum", new TableInfo.Column("vipBenefitsValueSum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoom.put("totalHotelFeesAmount", new TableInfo.Column("totalHotelFeesAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoom.put("vipBenefitsActualAmount", new TableInfo.Column("vipBenefitsActualAmount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoom.put("isUsingPropertyFeeInclusiveRates", new TableInfo.Column("isUsingPropertyFeeInclusiveRates", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoom.put("isHotelPropertyFeesIncluded", new TableInfo.Column("isHotelPropertyFeesIncluded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysHotelRoom = new HashSet<TableInfo.ForeignKey>(1);
        // groupName references hotel_room_group.name with cascade on delete. The parent is checked
        // later in this method, so both sides must agree for the whole method to pass.
        _foreignKeysHotelRoom.add(new TableInfo.ForeignKey("hotel_room_group", "CASCADE", "NO ACTION", Arrays.asList("groupName"), Arrays.asList("name")));
        final Set<TableInfo.Index> _indicesHotelRoom = new HashSet<TableInfo.Index>(1);
        _indicesHotelRoom.add(new TableInfo.Index("index_hotel_room_groupName", false, Arrays.asList("groupName"), Arrays.asList("ASC")));
        final TableInfo _infoHotelRoom = new TableInfo("hotel_room", _columnsHotelRoom, _foreignKeysHotelRoom, _indicesHotelRoom);
        final TableInfo _existingHotelRoom = TableInfo.read(connection, "hotel_room");
        if (!_infoHotelRoom.equals(_existingHotelRoom)) {
          return new RoomOpenDelegate.ValidationResult(false, "hotel_room(com.dalnedor.db.entity.HotelRoom).\n"
                  + " Expected:\n" + _infoHotelRoom + "\n"
                  + " Found:\n" + _existingHotelRoom);
        }
        // hotel_taxes: roomQuoteId is key position 1 and name position 2, matching PRIMARY
        // KEY(`roomQuoteId`, `name`).
        final Map<String, TableInfo.Column> _columnsHotelTaxes = new HashMap<String, TableInfo.Column>(5);
        _columnsHotelTaxes.put("hotelId", new TableInfo.Column("hotelId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // roomQuoteId is both required and the first key column, and also the child column of the
        // cascade from hotel_room.
        _columnsHotelTaxes.put("roomQuoteId", new TableInfo.Column("roomQuoteId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelTaxes.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelTaxes.put("amountCurrency", new TableInfo.Column("amountCurrency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // name is the second key column, so a quote's taxes are told apart by name.
        _columnsHotelTaxes.put("name", new TableInfo.Column("name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysHotelTaxes = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysHotelTaxes.add(new TableInfo.ForeignKey("hotel_room", "CASCADE", "NO ACTION", Arrays.asList("roomQuoteId"), Arrays.asList("quoteId")));
        final Set<TableInfo.Index> _indicesHotelTaxes = new HashSet<TableInfo.Index>(1);
        _indicesHotelTaxes.add(new TableInfo.Index("index_hotel_taxes_roomQuoteId", false, Arrays.asList("roomQuoteId"), Arrays.asList("ASC")));
        final TableInfo _infoHotelTaxes = new TableInfo("hotel_taxes", _columnsHotelTaxes, _foreignKeysHotelTaxes, _indicesHotelTaxes);
        final TableInfo _existingHotelTaxes = TableInfo.read(connection, "hotel_taxes");
        if (!_infoHotelTaxes.equals(_existingHotelTaxes)) {
          return new RoomOpenDelegate.ValidationResult(false, "hotel_taxes(com.dalnedor.db.entity.HotelTaxes).\n"
                  + " Expected:\n" + _infoHotelTaxes + "\n"
                  + " Found:\n" + _existingHotelTaxes);
        }
        // hotel_fees repeats the tax shape: composite key, cascade from hotel_room, one child-key
        // index.
        final Map<String, TableInfo.Column> _columnsHotelFees = new HashMap<String, TableInfo.Column>(5);
        _columnsHotelFees.put("hotelId", new TableInfo.Column("hotelId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelFees.put("roomQuoteId", new TableInfo.Column("roomQuoteId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelFees.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelFees.put("amountCurrency", new TableInfo.Column("amountCurrency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelFees.put("name", new TableInfo.Column("name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysHotelFees = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysHotelFees.add(new TableInfo.ForeignKey("hotel_room", "CASCADE", "NO ACTION", Arrays.asList("roomQuoteId"), Arrays.asList("quoteId")));
        final Set<TableInfo.Index> _indicesHotelFees = new HashSet<TableInfo.Index>(1);
        _indicesHotelFees.add(new TableInfo.Index("index_hotel_fees_roomQuoteId", false, Arrays.asList("roomQuoteId"), Arrays.asList("ASC")));
        final TableInfo _infoHotelFees = new TableInfo("hotel_fees", _columnsHotelFees, _foreignKeysHotelFees, _indicesHotelFees);
        final TableInfo _existingHotelFees = TableInfo.read(connection, "hotel_fees");
        if (!_infoHotelFees.equals(_existingHotelFees)) {
          return new RoomOpenDelegate.ValidationResult(false, "hotel_fees(com.dalnedor.db.entity.HotelFees).\n"
                  + " Expected:\n" + _infoHotelFees + "\n"
                  + " Found:\n" + _existingHotelFees);
        }
        // hotel_benefits has only its two key columns, both required.
        final Map<String, TableInfo.Column> _columnsHotelBenefits = new HashMap<String, TableInfo.Column>(2);
        _columnsHotelBenefits.put("roomQuoteId", new TableInfo.Column("roomQuoteId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelBenefits.put("description", new TableInfo.Column("description", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysHotelBenefits = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysHotelBenefits.add(new TableInfo.ForeignKey("hotel_room", "CASCADE", "NO ACTION", Arrays.asList("roomQuoteId"), Arrays.asList("quoteId")));
        final Set<TableInfo.Index> _indicesHotelBenefits = new HashSet<TableInfo.Index>(1);
        _indicesHotelBenefits.add(new TableInfo.Index("index_hotel_benefits_roomQuoteId", false, Arrays.asList("roomQuoteId"), Arrays.asList("ASC")));
        final TableInfo _infoHotelBenefits = new TableInfo("hotel_benefits", _columnsHotelBenefits, _foreignKeysHotelBenefits, _indicesHotelBenefits);
        final TableInfo _existingHotelBenefits = TableInfo.read(connection, "hotel_benefits");
        if (!_infoHotelBenefits.equals(_existingHotelBenefits)) {
          return new RoomOpenDelegate.ValidationResult(false, "hotel_benefits(com.dalnedor.db.entity.HotelBenefits).\n"
                  + " Expected:\n" + _infoHotelBenefits + "\n"
                  + " Found:\n" + _existingHotelBenefits);
        }
        // hotel_room_payment_methods keys on name alone, while roomQuoteId is optional and outside
        // the key.
        final Map<String, TableInfo.Column> _columnsHotelRoomPaymentMethods = new HashMap<String, TableInfo.Column>(5);
        _columnsHotelRoomPaymentMethods.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoomPaymentMethods.put("roomQuoteId", new TableInfo.Column("roomQuoteId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoomPaymentMethods.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoomPaymentMethods.put("paymentId", new TableInfo.Column("paymentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoomPaymentMethods.put("iconURL", new TableInfo.Column("iconURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysHotelRoomPaymentMethods = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysHotelRoomPaymentMethods.add(new TableInfo.ForeignKey("hotel_room", "CASCADE", "NO ACTION", Arrays.asList("roomQuoteId"), Arrays.asList("quoteId")));
        final Set<TableInfo.Index> _indicesHotelRoomPaymentMethods = new HashSet<TableInfo.Index>(1);
        _indicesHotelRoomPaymentMethods.add(new TableInfo.Index("index_hotel_room_payment_methods_roomQuoteId", false, Arrays.asList("roomQuoteId"), Arrays.asList("ASC")));
        final TableInfo _infoHotelRoomPaymentMethods = new TableInfo("hotel_room_payment_methods", _columnsHotelRoomPaymentMethods, _foreignKeysHotelRoomPaymentMethods, _indicesHotelRoomPaymentMethods);
        final TableInfo _existingHotelRoomPaymentMethods = TableInfo.read(connection, "hotel_room_payment_methods");
        if (!_infoHotelRoomPaymentMethods.equals(_existingHotelRoomPaymentMethods)) {
          return new RoomOpenDelegate.ValidationResult(false, "hotel_room_payment_methods(com.dalnedor.db.entity.HotelRoomPaymentMethod).\n"
                  + " Expected:\n" + _infoHotelRoomPaymentMethods + "\n"
                  + " Found:\n" + _existingHotelRoomPaymentMethods);
        }
        // favorites expects no foreign keys and no indices.
        final Map<String, TableInfo.Column> _columnsFavorites = new HashMap<String, TableInfo.Column>(12);
        _columnsFavorites.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("favorite_id", new TableInfo.Column("favorite_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("ad_url", new TableInfo.Column("ad_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("category_url", new TableInfo.Column("category_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("expiration_date", new TableInfo.Column("expiration_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("headline", new TableInfo.Column("headline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("local_deal_id", new TableInfo.Column("local_deal_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("travel_deal_id", new TableInfo.Column("travel_deal_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("hotel_id", new TableInfo.Column("hotel_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("platform", new TableInfo.Column("platform", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysFavorites = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesFavorites = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavorites = new TableInfo("favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
        final TableInfo _existingFavorites = TableInfo.read(connection, "favorites");
        if (!_infoFavorites.equals(_existingFavorites)) {
          return new RoomOpenDelegate.ValidationResult(false, "favorites(com.dalnedor.db.entity.FavoriteEntity).\n"
                  + " Expected:\n" + _infoFavorites + "\n"
                  + " Found:\n" + _existingFavorites);
        }
        // sign_up_country expects an AUTOINCREMENT key and three optional text columns.
        final Map<String, TableInfo.Column> _columnsSignUpCountry = new HashMap<String, TableInfo.Column>(4);
        _columnsSignUpCountry.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignUpCountry.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignUpCountry.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignUpCountry.put("international_prefix", new TableInfo.Column("international_prefix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysSignUpCountry = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSignUpCountry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSignUpCountry = new TableInfo("sign_up_country", _columnsSignUpCountry, _foreignKeysSignUpCountry, _indicesSignUpCountry);
        final TableInfo _existingSignUpCountry = TableInfo.read(connection, "sign_up_country");
        if (!_infoSignUpCountry.equals(_existingSignUpCountry)) {
          return new RoomOpenDelegate.ValidationResult(false, "sign_up_country(com.dalnedor.db.entity.CountriesListEntity).\n"
                  + " Expected:\n" + _infoSignUpCountry + "\n"
                  + " Found:\n" + _existingSignUpCountry);
        }
        // post_code_options expects country_id as required and no foreign key to the country
        // table.
        final Map<String, TableInfo.Column> _columnsPostCodeOptions = new HashMap<String, TableInfo.Column>(4);
        _columnsPostCodeOptions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostCodeOptions.put("country_id", new TableInfo.Column("country_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostCodeOptions.put("postcode", new TableInfo.Column("postcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostCodeOptions.put("postcode_name", new TableInfo.Column("postcode_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPostCodeOptions = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPostCodeOptions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPostCodeOptions = new TableInfo("post_code_options", _columnsPostCodeOptions, _foreignKeysPostCodeOptions, _indicesPostCodeOptions);
        final TableInfo _existingPostCodeOptions = TableInfo.read(connection, "post_code_options");
        if (!_infoPostCodeOptions.equals(_existingPostCodeOptions)) {
          return new RoomOpenDelegate.ValidationResult(false, "post_code_options(com.dalnedor.db.entity.PostcodeOptionsEntity).\n"
                  + " Expected:\n" + _infoPostCodeOptions + "\n"
                  + " Found:\n" + _existingPostCodeOptions);
        }
        // quick_links expects an optional-looking INTEGER key, like hotel.
        final Map<String, TableInfo.Column> _columnsQuickLinks = new HashMap<String, TableInfo.Column>(5);
        _columnsQuickLinks.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickLinks.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickLinks.put("nam", new TableInfo.Column("nam", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickLinks.put("ico", new TableInfo.Column("ico", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickLinks.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysQuickLinks = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesQuickLinks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuickLinks = new TableInfo("quick_links", _columnsQuickLinks, _foreignKeysQuickLinks, _indicesQuickLinks);
        final TableInfo _existingQuickLinks = TableInfo.read(connection, "quick_links");
        if (!_infoQuickLinks.equals(_existingQuickLinks)) {
          return new RoomOpenDelegate.ValidationResult(false, "quick_links(com.dalnedor.db.entity.QuickLinksEntity).\n"
                  + " Expected:\n" + _infoQuickLinks + "\n"
                  + " Found:\n" + _existingQuickLinks);
        }
        // location's key column is _id; id is a separate required column.
        final Map<String, TableInfo.Column> _columnsLocation = new HashMap<String, TableInfo.Column>(6);
        // _id is key position 1, so it is the row identity; id carries key position 0.
        _columnsLocation.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysLocation = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocation = new TableInfo("location", _columnsLocation, _foreignKeysLocation, _indicesLocation);
        final TableInfo _existingLocation = TableInfo.read(connection, "location");
        if (!_infoLocation.equals(_existingLocation)) {
          return new RoomOpenDelegate.ValidationResult(false, "location(com.dalnedor.db.entity.LocationEntity).\n"
                  + " Expected:\n" + _infoLocation + "\n"
                  + " Found:\n" + _existingLocation);
        }
        // deals_search expects every column except id to be optional, and no constraints beyond
        // the key.
        final Map<String, TableInfo.Column> _columnsDealsSearch = new HashMap<String, TableInfo.Column>(65);
        _columnsDealsSearch.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("view_type", new TableInfo.Column("view_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("title_image_resource", new TableInfo.Column("title_image_resource", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("tz_locale", new TableInfo.Column("tz_locale", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("deal_type", new TableInfo.Column("deal_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("ld_deal_id", new TableInfo.Column("ld_deal_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("parent_deal_id", new TableInfo.Column("parent_deal_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("td_deal_id", new TableInfo.Column("td_deal_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("hotel_id", new TableInfo.Column("hotel_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("ad_type", new TableInfo.Column("ad_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("headline", new TableInfo.Column("headline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("headline_no_price", new TableInfo.Column("headline_no_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("thumb_url", new TableInfo.Column("thumb_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("price_text", new TableInfo.Column("price_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("category_id", new TableInfo.Column("category_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("category_class", new TableInfo.Column("category_class", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("provider", new TableInfo.Column("provider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("points_latitude", new TableInfo.Column("points_latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("points_longitude", new TableInfo.Column("points_longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("buzzwords", new TableInfo.Column("buzzwords", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("deal_alert", new TableInfo.Column("deal_alert", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("distance", new TableInfo.Column("distance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("cheapest_rate_converted_formatted", new TableInfo.Column("cheapest_rate_converted_formatted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("hotel_fees_due", new TableInfo.Column("hotel_fees_due", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("show_hotel_fees_separately", new TableInfo.Column("show_hotel_fees_separately", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("feedback_rating", new TableInfo.Column("feedback_rating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("star_rating", new TableInfo.Column("star_rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("star_rating_decimal", new TableInfo.Column("star_rating_decimal", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("style", new TableInfo.Column("style", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("review_feedback_count", new TableInfo.Column("review_feedback_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("neighbourhood", new TableInfo.Column("neighbourhood", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("strike_through_price", new TableInfo.Column("strike_through_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("vip_benefits_value_sum", new TableInfo.Column("vip_benefits_value_sum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("vip_benefits_converted_currency", new TableInfo.Column("vip_benefits_converted_currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("is_direct_link", new TableInfo.Column("is_direct_link", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("selling_bool", new TableInfo.Column("selling_bool", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("sort_by_distance", new TableInfo.Column("sort_by_distance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("sort_by_recommended", new TableInfo.Column("sort_by_recommended", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("sort_by_price", new TableInfo.Column("sort_by_price", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("sort_by_radius", new TableInfo.Column("sort_by_radius", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("sort_by_rating", new TableInfo.Column("sort_by_rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("sort_by_image", new TableInfo.Column("sort_by_image", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("sort_by_group", new TableInfo.Column("sort_by_group", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("sort_by_site_edition_locale", new TableInfo.Column("sort_by_site_edition_locale", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("review_has_rating", new TableInfo.Column("review_has_rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("cheapest_rate_commission_type", new TableInfo.Column("cheapest_rate_commission_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("currency_code", new TableInfo.Column("currency_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("when", new TableInfo.Column("when", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("member_favorite", new TableInfo.Column("member_favorite", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("badge_type", new TableInfo.Column("badge_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("badge_line1", new TableInfo.Column("badge_line1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("badge_line2", new TableInfo.Column("badge_line2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("is_mee", new TableInfo.Column("is_mee", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("hotel_tracking", new TableInfo.Column("hotel_tracking", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("deal_tag_id", new TableInfo.Column("deal_tag_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("is_alternative", new TableInfo.Column("is_alternative", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("grp", new TableInfo.Column("grp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("isBadgeTop20", new TableInfo.Column("isBadgeTop20", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("isCollectionPage", new TableInfo.Column("isCollectionPage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsSearch.put("hotelPropertyFeesMessage", new TableInfo.Column("hotelPropertyFeesMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysDealsSearch = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesDealsSearch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDealsSearch = new TableInfo("deals_search", _columnsDealsSearch, _foreignKeysDealsSearch, _indicesDealsSearch);
        final TableInfo _existingDealsSearch = TableInfo.read(connection, "deals_search");
        if (!_infoDealsSearch.equals(_existingDealsSearch)) {
          return new RoomOpenDelegate.ValidationResult(false, "deals_search(com.dalnedor.db.entity.DealsSearchEntity).\n"
                  + " Expected:\n" + _infoDealsSearch + "\n"
                  + " Found:\n" + _existingDealsSearch);
        }
        // booking_benefits keys on (bookReference, description) and cascades from
        // hotel_booking.reference.
        final Map<String, TableInfo.Column> _columnsBookingBenefits = new HashMap<String, TableInfo.Column>(2);
        _columnsBookingBenefits.put("bookReference", new TableInfo.Column("bookReference", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingBenefits.put("description", new TableInfo.Column("description", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysBookingBenefits = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBookingBenefits.add(new TableInfo.ForeignKey("hotel_booking", "CASCADE", "NO ACTION", Arrays.asList("bookReference"), Arrays.asList("reference")));
        final Set<TableInfo.Index> _indicesBookingBenefits = new HashSet<TableInfo.Index>(1);
        _indicesBookingBenefits.add(new TableInfo.Index("index_booking_benefits_bookReference", false, Arrays.asList("bookReference"), Arrays.asList("ASC")));
        final TableInfo _infoBookingBenefits = new TableInfo("booking_benefits", _columnsBookingBenefits, _foreignKeysBookingBenefits, _indicesBookingBenefits);
        final TableInfo _existingBookingBenefits = TableInfo.read(connection, "booking_benefits");
        if (!_infoBookingBenefits.equals(_existingBookingBenefits)) {
          return new RoomOpenDelegate.ValidationResult(false, "booking_benefits(com.dalnedor.db.entity.BookingBenefits).\n"
                  + " Expected:\n" + _infoBookingBenefits + "\n"
                  + " Found:\n" + _existingBookingBenefits);
        }
        // hotel_booking is checked with one foreign key and two indices.
        final Map<String, TableInfo.Column> _columnsHotelBooking = new HashMap<String, TableInfo.Column>(35);
        _columnsHotelBooking.put("reference", new TableInfo.Column("reference", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelBooking.put("hotelId", new TableInfo.Column("hotelId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelBooking.put("gdsId", new TableInfo.Column("gdsId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelBooking.put("checkInDate", new TableInfo.Column("checkInDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelBooking.put("checkOutDate", new TableInfo.Column("checkOutDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelBooking.put("stayDuration", new TableInfo.Column("stayDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelBooking.put("isCancelAllowed", new TableInfo.Column("isCancelAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelBooking.put("totalPrice", new TableInfo.Column("totalPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelBooking.put("cancellationPolicy", new TableInfo.Column("cancellationPolicy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelBooking.put("depositPolicy", new TableInfo.Column("depositPolicy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelBooking.put("totalToPayLabel", new TableInfo.Column("totalToPayLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelBooking.put("totalToPayAtHotelLabel", new TableInfo.Column("totalToPayAtHotelLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelBooking.put("supplierLegalMessage", new TableInfo.Column("supplierLegalMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelBooking.put("rateName", new TableInfo.Column("rateName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelBooking.put("rateDescription", new TableInfo.Column("rateDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelBooking.put("totalHotelFeesAmountCurrency", new TableInfo.Column("totalHotelFeesAmountCurrency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelBooking.put("totalHotelFeesAmountCurrencyCode", new TableInfo.Column("totalHotelFeesAmountCurrencyCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelBooking.put("rateDisplayRequired", new TableInfo.Column("rateDisplayRequired", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelBooking.put("roomName", new TableInfo.Column("roomName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelBooking.put("checkInNote", new TableInfo.Column("checkInNote", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelBooking.put("averageNightlyPrice", new TableInfo.Column("averageNightlyPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelBooking.put("averageNightlyPriceExcludingTaxes", new TableInfo.Column("averageNightlyPriceExcludingTaxes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelBooking.put("totalPriceExcludingTaxes", new TableInfo.Column("totalPriceExcludingTaxes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelBooking.put("totalPriceIncludingTaxes", new TableInfo.Column("totalPriceIncludingTaxes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelBooking.put("totalPriceIncludingTaxesCurrencyCode", new TableInfo.Column("totalPriceIncludingTaxesCurrencyCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelBooking.put("totalPriceIncludingTaxesNotFormatted", new TableInfo.Column("totalPriceIncludingTaxesNotFormatted", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelBooking.put("averageNightlyPriceExcludingTaxesNotFormatted", new TableInfo.Column("averageNightlyPriceExcludingTaxesNotFormatted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelBooking.put("totalTaxesAmount", new TableInfo.Column("totalTaxesAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelBooking.put("totalPriceExcludingWaivedResortFee", new TableInfo.Column("totalPriceExcludingWaivedResortFee", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelBooking.put("totalPriceIncludingTaxesCurrency", new TableInfo.Column("totalPriceIncludingTaxesCurrency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelBooking.put("totalPriceIncludingTaxesHotelLocalCurrencyCode", new TableInfo.Column("totalPriceIncludingTaxesHotelLocalCurrencyCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelBooking.put("noOfAdults", new TableInfo.Column("noOfAdults", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelBooking.put("guestFirstName", new TableInfo.Column("guestFirstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelBooking.put("paymentTerms", new TableInfo.Column("paymentTerms", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelBooking.put("isUsingPropertyFeeInclusiveRates", new TableInfo.Column("isUsingPropertyFeeInclusiveRates", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysHotelBooking = new HashSet<TableInfo.ForeignKey>(1);
        // hotelId references hotel.id with cascade on delete, matching the CREATE statement.
        _foreignKeysHotelBooking.add(new TableInfo.ForeignKey("hotel", "CASCADE", "NO ACTION", Arrays.asList("hotelId"), Arrays.asList("id")));
        final Set<TableInfo.Index> _indicesHotelBooking = new HashSet<TableInfo.Index>(2);
        _indicesHotelBooking.add(new TableInfo.Index("index_hotel_booking_hotelId", false, Arrays.asList("hotelId"), Arrays.asList("ASC")));
        // The second expected index covers reference. It is listed as non-unique even though
        // reference is also the primary key, so the live index must read back as non-unique too.
        _indicesHotelBooking.add(new TableInfo.Index("index_hotel_booking_reference", false, Arrays.asList("reference"), Arrays.asList("ASC")));
        final TableInfo _infoHotelBooking = new TableInfo("hotel_booking", _columnsHotelBooking, _foreignKeysHotelBooking, _indicesHotelBooking);
        final TableInfo _existingHotelBooking = TableInfo.read(connection, "hotel_booking");
        if (!_infoHotelBooking.equals(_existingHotelBooking)) {
          return new RoomOpenDelegate.ValidationResult(false, "hotel_booking(com.dalnedor.db.entity.HotelBookingEntity).\n"
                  + " Expected:\n" + _infoHotelBooking + "\n"
                  + " Found:\n" + _existingHotelBooking);
        }
        // booking_taxes: bookingReference is key position 1 and name position 2.
        final Map<String, TableInfo.Column> _columnsBookingTaxes = new HashMap<String, TableInfo.Column>(4);
        _columnsBookingTaxes.put("bookingReference", new TableInfo.Column("bookingReference", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingTaxes.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingTaxes.put("amountCurrency", new TableInfo.Column("amountCurrency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingTaxes.put("name", new TableInfo.Column("name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysBookingTaxes = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBookingTaxes.add(new TableInfo.ForeignKey("hotel_booking", "CASCADE", "NO ACTION", Arrays.asList("bookingReference"), Arrays.asList("reference")));
        final Set<TableInfo.Index> _indicesBookingTaxes = new HashSet<TableInfo.Index>(1);
        _indicesBookingTaxes.add(new TableInfo.Index("index_booking_taxes_bookingReference", false, Arrays.asList("bookingReference"), Arrays.asList("ASC")));
        final TableInfo _infoBookingTaxes = new TableInfo("booking_taxes", _columnsBookingTaxes, _foreignKeysBookingTaxes, _indicesBookingTaxes);
        final TableInfo _existingBookingTaxes = TableInfo.read(connection, "booking_taxes");
        if (!_infoBookingTaxes.equals(_existingBookingTaxes)) {
          return new RoomOpenDelegate.ValidationResult(false, "booking_taxes(com.dalnedor.db.entity.BookingTaxEntity).\n"
                  + " Expected:\n" + _infoBookingTaxes + "\n"
                  + " Found:\n" + _existingBookingTaxes);
        }
        // booking_fee repeats the booking_taxes shape.
        final Map<String, TableInfo.Column> _columnsBookingFee = new HashMap<String, TableInfo.Column>(4);
        _columnsBookingFee.put("bookingReference", new TableInfo.Column("bookingReference", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingFee.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingFee.put("amountCurrency", new TableInfo.Column("amountCurrency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingFee.put("name", new TableInfo.Column("name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysBookingFee = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBookingFee.add(new TableInfo.ForeignKey("hotel_booking", "CASCADE", "NO ACTION", Arrays.asList("bookingReference"), Arrays.asList("reference")));
        final Set<TableInfo.Index> _indicesBookingFee = new HashSet<TableInfo.Index>(1);
        _indicesBookingFee.add(new TableInfo.Index("index_booking_fee_bookingReference", false, Arrays.asList("bookingReference"), Arrays.asList("ASC")));
        final TableInfo _infoBookingFee = new TableInfo("booking_fee", _columnsBookingFee, _foreignKeysBookingFee, _indicesBookingFee);
        final TableInfo _existingBookingFee = TableInfo.read(connection, "booking_fee");
        if (!_infoBookingFee.equals(_existingBookingFee)) {
          return new RoomOpenDelegate.ValidationResult(false, "booking_fee(com.dalnedor.db.entity.BookingFeeEntity).\n"
                  + " Expected:\n" + _infoBookingFee + "\n"
                  + " Found:\n" + _existingBookingFee);
        }
        // hotel_room_group keys on name and requires hotelId, which cascades from hotel.
        final Map<String, TableInfo.Column> _columnsHotelRoomGroup = new HashMap<String, TableInfo.Column>(5);
        _columnsHotelRoomGroup.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoomGroup.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoomGroup.put("bedType", new TableInfo.Column("bedType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoomGroup.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelRoomGroup.put("hotelId", new TableInfo.Column("hotelId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysHotelRoomGroup = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysHotelRoomGroup.add(new TableInfo.ForeignKey("hotel", "CASCADE", "NO ACTION", Arrays.asList("hotelId"), Arrays.asList("id")));
        final Set<TableInfo.Index> _indicesHotelRoomGroup = new HashSet<TableInfo.Index>(1);
        _indicesHotelRoomGroup.add(new TableInfo.Index("index_hotel_room_group_hotelId", false, Arrays.asList("hotelId"), Arrays.asList("ASC")));
        final TableInfo _infoHotelRoomGroup = new TableInfo("hotel_room_group", _columnsHotelRoomGroup, _foreignKeysHotelRoomGroup, _indicesHotelRoomGroup);
        final TableInfo _existingHotelRoomGroup = TableInfo.read(connection, "hotel_room_group");
        if (!_infoHotelRoomGroup.equals(_existingHotelRoomGroup)) {
          return new RoomOpenDelegate.ValidationResult(false, "hotel_room_group(com.dalnedor.db.entity.HotelRoomGroup).\n"
                  + " Expected:\n" + _infoHotelRoomGroup + "\n"
                  + " Found:\n" + _existingHotelRoomGroup);
        }
        // category_tag expects a single INTEGER key column and no constraints.
        final Map<String, TableInfo.Column> _columnsCategoryTag = new HashMap<String, TableInfo.Column>(8);
        _columnsCategoryTag.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryTag.put("nam", new TableInfo.Column("nam", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryTag.put("daw", new TableInfo.Column("daw", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryTag.put("dnmi", new TableInfo.Column("dnmi", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryTag.put("st", new TableInfo.Column("st", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryTag.put("vol", new TableInfo.Column("vol", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryTag.put("ord", new TableInfo.Column("ord", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryTag.put("aii", new TableInfo.Column("aii", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCategoryTag = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCategoryTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoryTag = new TableInfo("category_tag", _columnsCategoryTag, _foreignKeysCategoryTag, _indicesCategoryTag);
        final TableInfo _existingCategoryTag = TableInfo.read(connection, "category_tag");
        if (!_infoCategoryTag.equals(_existingCategoryTag)) {
          return new RoomOpenDelegate.ValidationResult(false, "category_tag(com.dalnedor.db.entity.CategoryTagEntity).\n"
                  + " Expected:\n" + _infoCategoryTag + "\n"
                  + " Found:\n" + _existingCategoryTag);
        }
        final Map<String, TableInfo.Column> _columnsInboxMessage = new HashMap<String, TableInfo.Column>(12);
        // messageID is the key with notNull false; as a rowid alias it still never stores null.
        _columnsInboxMessage.put("messageID", new TableInfo.Column("messageID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("locale", new TableInfo.Column("locale", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("startDate", new TableInfo.Column("startDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("lastUpdatedDate", new TableInfo.Column("lastUpdatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("messageRead", new TableInfo.Column("messageRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("messageDeleted", new TableInfo.Column("messageDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("typeId", new TableInfo.Column("typeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("color", new TableInfo.Column("color", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysInboxMessage = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesInboxMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInboxMessage = new TableInfo("inbox_message", _columnsInboxMessage, _foreignKeysInboxMessage, _indicesInboxMessage);
        final TableInfo _existingInboxMessage = TableInfo.read(connection, "inbox_message");
        if (!_infoInboxMessage.equals(_existingInboxMessage)) {
          return new RoomOpenDelegate.ValidationResult(false, "inbox_message(com.dalnedor.db.entity.InboxMessage).\n"
                  + " Expected:\n" + _infoInboxMessage + "\n"
                  + " Found:\n" + _existingInboxMessage);
        }
        // refund_reasons expects the same single-key shape as category_tag.
        final Map<String, TableInfo.Column> _columnsRefundReasons = new HashMap<String, TableInfo.Column>(5);
        _columnsRefundReasons.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRefundReasons.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRefundReasons.put("frontendNotesRequired", new TableInfo.Column("frontendNotesRequired", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRefundReasons.put("notesLabel", new TableInfo.Column("notesLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRefundReasons.put("notesErrorMessage", new TableInfo.Column("notesErrorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysRefundReasons = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesRefundReasons = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRefundReasons = new TableInfo("refund_reasons", _columnsRefundReasons, _foreignKeysRefundReasons, _indicesRefundReasons);
        final TableInfo _existingRefundReasons = TableInfo.read(connection, "refund_reasons");
        if (!_infoRefundReasons.equals(_existingRefundReasons)) {
          return new RoomOpenDelegate.ValidationResult(false, "refund_reasons(com.dalnedor.db.entity.RefundReasonsEntity).\n"
                  + " Expected:\n" + _infoRefundReasons + "\n"
                  + " Found:\n" + _existingRefundReasons);
        }
        // hotel_property_fees repeats the hotel_fees shape.
        final Map<String, TableInfo.Column> _columnsHotelPropertyFees = new HashMap<String, TableInfo.Column>(5);
        _columnsHotelPropertyFees.put("hotelId", new TableInfo.Column("hotelId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelPropertyFees.put("roomQuoteId", new TableInfo.Column("roomQuoteId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelPropertyFees.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelPropertyFees.put("amountCurrency", new TableInfo.Column("amountCurrency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelPropertyFees.put("name", new TableInfo.Column("name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysHotelPropertyFees = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysHotelPropertyFees.add(new TableInfo.ForeignKey("hotel_room", "CASCADE", "NO ACTION", Arrays.asList("roomQuoteId"), Arrays.asList("quoteId")));
        final Set<TableInfo.Index> _indicesHotelPropertyFees = new HashSet<TableInfo.Index>(1);
        _indicesHotelPropertyFees.add(new TableInfo.Index("index_hotel_property_fees_roomQuoteId", false, Arrays.asList("roomQuoteId"), Arrays.asList("ASC")));
        final TableInfo _infoHotelPropertyFees = new TableInfo("hotel_property_fees", _columnsHotelPropertyFees, _foreignKeysHotelPropertyFees, _indicesHotelPropertyFees);
        final TableInfo _existingHotelPropertyFees = TableInfo.read(connection, "hotel_property_fees");
        if (!_infoHotelPropertyFees.equals(_existingHotelPropertyFees)) {
          return new RoomOpenDelegate.ValidationResult(false, "hotel_property_fees(com.dalnedor.db.entity.HotelPropertyFees).\n"
                  + " Expected:\n" + _infoHotelPropertyFees + "\n"
                  + " Found:\n" + _existingHotelPropertyFees);
        }
        // booking_property_fees repeats the booking_fee shape and is the last table checked.
        final Map<String, TableInfo.Column> _columnsBookingPropertyFees = new HashMap<String, TableInfo.Column>(4);
        _columnsBookingPropertyFees.put("bookingReference", new TableInfo.Column("bookingReference", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingPropertyFees.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingPropertyFees.put("amountCurrency", new TableInfo.Column("amountCurrency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingPropertyFees.put("name", new TableInfo.Column("name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysBookingPropertyFees = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBookingPropertyFees.add(new TableInfo.ForeignKey("hotel_booking", "CASCADE", "NO ACTION", Arrays.asList("bookingReference"), Arrays.asList("reference")));
        final Set<TableInfo.Index> _indicesBookingPropertyFees = new HashSet<TableInfo.Index>(1);
        _indicesBookingPropertyFees.add(new TableInfo.Index("index_booking_property_fees_bookingReference", false, Arrays.asList("bookingReference"), Arrays.asList("ASC")));
        final TableInfo _infoBookingPropertyFees = new TableInfo("booking_property_fees", _columnsBookingPropertyFees, _foreignKeysBookingPropertyFees, _indicesBookingPropertyFees);
        final TableInfo _existingBookingPropertyFees = TableInfo.read(connection, "booking_property_fees");
        if (!_infoBookingPropertyFees.equals(_existingBookingPropertyFees)) {
          return new RoomOpenDelegate.ValidationResult(false, "booking_property_fees(com.dalnedor.db.entity.BookingPropertyFeeEntity).\n"
                  + " Expected:\n" + _infoBookingPropertyFees + "\n"
                  + " Found:\n" + _existingBookingPropertyFees);
        }
        // Reached only when every table above matched, so an open with this result keeps the
        // existing data.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  // Tells Room which tables to watch. Observable queries re-run when a write touches any table
  // named here.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow table mapping is given; that mapping is used only for full-text-search tables.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No views are declared, so no view needs to be mapped to the tables it reads.
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // This list must name every table in the schema. A table left out would still store data, but
    // queries observing it would not be told when it changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "deal_details","reviews","amenities","policies","rooms","dealAddress","vacation_package","purchases","customer_support","wechat_customer_support","site_editions_country","site_edition","member_info","payment_methods","credit_cards","hotel","hotel_room","hotel_taxes","hotel_fees","hotel_benefits","hotel_room_payment_methods","favorites","sign_up_country","post_code_options","quick_links","location","deals_search","booking_benefits","hotel_booking","booking_taxes","booking_fee","hotel_room_group","category_tag","inbox_message","refund_reasons","hotel_property_fees","booking_property_fees");
  }

  // Deletes all rows from every listed table while keeping the tables and room_master_table.
  @Override
  public void clearAllTables() {
    // The true flag tells the base class that the schema has foreign keys, so it can handle the
    // constraints while deleting rows. The names match the tracker list, so observers of every
    // table hear about the clear.
    super.performClear(true, "deal_details","reviews","amenities","policies","rooms","dealAddress","vacation_package","purchases","customer_support","wechat_customer_support","site_editions_country","site_edition","member_info","payment_methods","credit_cards","hotel","hotel_room","hotel_taxes","hotel_fees","hotel_benefits","hotel_room_payment_methods","favorites","sign_up_country","post_code_options","quick_links","location","deals_search","booking_benefits","hotel_booking","booking_taxes","booking_fee","hotel_room_group","category_tag","inbox_message","refund_reasons","hotel_property_fees","booking_property_fees");
  }

  // Maps each DAO interface to the converter classes its implementation needs, so Room can check
  // at build time that they were supplied. Each entry asks the DAO implementation's own static
  // getRequiredConverters.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // A DAO missing from this map would skip that check and could fail only when a query needs a
    // converter.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DealDetailsDao.class, DealDetailsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReviewsDao.class, ReviewsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AmenitiesDao.class, AmenitiesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PoliciesDao.class, PoliciesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomsDao.class, RoomsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DealAddressDao.class, DealAddressDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VacationPackageDao.class, VacationPackageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PurchasesDao.class, PurchasesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomerSupportDao.class, CustomerSupportDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WeChatSupportDao.class, WeChatSupportDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SiteEditionsCountriesListDao.class, SiteEditionsCountriesListDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MemberInfoDao.class, MemberInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SiteEditionsListDao.class, SiteEditionsListDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PaymentMethodsDao.class, PaymentMethodsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CreditCardsDao.class, CreditCardsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HotelDao.class, HotelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BookingDao.class, BookingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoritesDao.class, FavoritesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CountriesListDao.class, CountriesListDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PostcodeOptionsListDao.class, PostcodeOptionsListDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuickLinkDao.class, QuickLinkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocationDao.class, LocationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DealsSearchDao.class, DealsSearchDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CategoryTagDao.class, CategoryTagDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InboxMessagesDao.class, InboxMessagesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RefundReasonsDao.class, RefundReasonsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are needed, so an empty set is returned.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No auto-migrations are provided. Every version step up to the schema version must come from
  // migrations given to the Room builder, or from a destructive fallback.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Returns the same DAO for the life of this database object, building it on the first call.
  @Override
  public DealDetailsDao dealDetailsDao() {
    // Fast path: once the field is set, callers read it without taking the lock.
    if (_dealDetailsDao != null) {
      return _dealDetailsDao;
    } else {
      // Two threads may both see null above. The lock lets only one of them build the DAO.
      synchronized(this) {
        // Second check inside the lock: the thread that waited finds the field already set and
        // returns the existing DAO instead of building another.
        if(_dealDetailsDao == null) {
          _dealDetailsDao = new DealDetailsDao_Impl(this);
        }
        // The constructor receives this database, so the DAO runs its queries through this
        // database's connections and tracker.
        return _dealDetailsDao;
      }
    }
  }

  // Same lazy, locked single-instance pattern as dealDetailsDao, for the reviews DAO.
  @Override
  public ReviewsDao reviewsDao() {
    if (_reviewsDao != null) {
      return _reviewsDao;
    } else {
      synchronized(this) {
        if(_reviewsDao == null) {
          _reviewsDao = new ReviewsDao_Impl(this);
        }
        return _reviewsDao;
      }
    }
  }

  // Lazily builds and caches the amenities DAO under the shared lock on this object.
  @Override
  public AmenitiesDao amenitiesDao() {
    if (_amenitiesDao != null) {
      return _amenitiesDao;
    } else {
      synchronized(this) {
        if(_amenitiesDao == null) {
          _amenitiesDao = new AmenitiesDao_Impl(this);
        }
        return _amenitiesDao;
      }
    }
  }

  // Lazily builds and caches the policies DAO. Its lock is the same object as every other
  // getter's, so first calls to different getters briefly wait on each other.
  @Override
  public PoliciesDao policiesDao() {
    if (_policiesDao != null) {
      return _policiesDao;
    } else {
      synchronized(this) {
        if(_policiesDao == null) {
          _policiesDao = new PoliciesDao_Impl(this);
        }
        return _policiesDao;
      }
    }
  }

  // Lazily builds and caches the rooms DAO.
  @Override
  public RoomsDao roomsDao() {
    if (_roomsDao != null) {
      return _roomsDao;
    } else {
      synchronized(this) {
        if(_roomsDao == null) {
          _roomsDao = new RoomsDao_Impl(this);
        }
        return _roomsDao;
      }
    }
  }

  // Returns the cached DealAddressDao, building it on first use; the method is named addressDao
  // although the field is _dealAddressDao.
  @Override
  public DealAddressDao addressDao() {
    if (_dealAddressDao != null) {
      return _dealAddressDao;
    } else {
      synchronized(this) {
        if(_dealAddressDao == null) {
          _dealAddressDao = new DealAddressDao_Impl(this);
        }
        return _dealAddressDao;
      }
    }
  }

  // Lazily builds and caches the vacation package DAO.
  @Override
  public VacationPackageDao vacationPackageDao() {
    if (_vacationPackageDao != null) {
      return _vacationPackageDao;
    } else {
      synchronized(this) {
        if(_vacationPackageDao == null) {
          _vacationPackageDao = new VacationPackageDao_Impl(this);
        }
        return _vacationPackageDao;
      }
    }
  }

  // Lazily builds and caches the purchases DAO.
  @Override
  public PurchasesDao purchasesDao() {
    if (_purchasesDao != null) {
      return _purchasesDao;
    } else {
      synchronized(this) {
        if(_purchasesDao == null) {
          _purchasesDao = new PurchasesDao_Impl(this);
        }
        return _purchasesDao;
      }
    }
  }

  // Lazily builds and caches the customer support DAO.
  @Override
  public CustomerSupportDao customerSupportDao() {
    if (_customerSupportDao != null) {
      return _customerSupportDao;
    } else {
      synchronized(this) {
        if(_customerSupportDao == null) {
          _customerSupportDao = new CustomerSupportDao_Impl(this);
        }
        return _customerSupportDao;
      }
    }
  }

  // Lazily builds and caches WeChatSupportDao with the same double-checked pattern.
  @Override
  public WeChatSupportDao weChatSupportDao() {
    if (_weChatSupportDao != null) {
      return _weChatSupportDao;
    } else {
      synchronized(this) {
        if(_weChatSupportDao == null) {
          _weChatSupportDao = new WeChatSupportDao_Impl(this);
        }
        return _weChatSupportDao;
      }
    }
  }

  // Lazily builds and caches the site editions country DAO.
  @Override
  public SiteEditionsCountriesListDao siteEditionsCountriesListDao() {
    if (_siteEditionsCountriesListDao != null) {
      return _siteEditionsCountriesListDao;
    } else {
      synchronized(this) {
        if(_siteEditionsCountriesListDao == null) {
          _siteEditionsCountriesListDao = new SiteEditionsCountriesListDao_Impl(this);
        }
        return _siteEditionsCountriesListDao;
      }
    }
  }

  // Lazily builds and caches the member info DAO.
  @Override
  public MemberInfoDao memberInfoDao() {
    if (_memberInfoDao != null) {
      return _memberInfoDao;
    } else {
      synchronized(this) {
        if(_memberInfoDao == null) {
          _memberInfoDao = new MemberInfoDao_Impl(this);
        }
        return _memberInfoDao;
      }
    }
  }

  // Lazily builds and caches the site editions list DAO.
  @Override
  public SiteEditionsListDao siteEditionsListDao() {
    if (_siteEditionsListDao != null) {
      return _siteEditionsListDao;
    } else {
      synchronized(this) {
        if(_siteEditionsListDao == null) {
          _siteEditionsListDao = new SiteEditionsListDao_Impl(this);
        }
        return _siteEditionsListDao;
      }
    }
  }

  // Lazily builds and caches the payment methods DAO.
  @Override
  public PaymentMethodsDao paymentMethodsDao() {
    if (_paymentMethodsDao != null) {
      return _paymentMethodsDao;
    } else {
      synchronized(this) {
        if(_paymentMethodsDao == null) {
          _paymentMethodsDao = new PaymentMethodsDao_Impl(this);
        }
        return _paymentMethodsDao;
      }
    }
  }

  // Lazily builds and caches the credit cards DAO.
  @Override
  public CreditCardsDao creditCardsDao() {
    if (_creditCardsDao != null) {
      return _creditCardsDao;
    } else {
      synchronized(this) {
        if(_creditCardsDao == null) {
          _creditCardsDao = new CreditCardsDao_Impl(this);
        }
        return _creditCardsDao;
      }
    }
  }

  // Lazily builds and caches the hotel DAO.
  @Override
  public HotelDao hotelDao() {
    if (_hotelDao != null) {
      return _hotelDao;
    } else {
      synchronized(this) {
        if(_hotelDao == null) {
          _hotelDao = new HotelDao_Impl(this);
        }
        return _hotelDao;
      }
    }
  }

  // Lazily builds and caches the booking DAO.
  @Override
  public BookingDao bookingDao() {
    if (_bookingDao != null) {
      return _bookingDao;
    } else {
      synchronized(this) {
        if(_bookingDao == null) {
          _bookingDao = new BookingDao_Impl(this);
        }
        return _bookingDao;
      }
    }
  }

  // Lazily builds and caches the favorites DAO.
  @Override
  public FavoritesDao favoritesDao() {
    if (_favoritesDao != null) {
      return _favoritesDao;
    } else {
      synchronized(this) {
        if(_favoritesDao == null) {
          _favoritesDao = new FavoritesDao_Impl(this);
        }
        return _favoritesDao;
      }
    }
  }

  // Lazily builds and caches the countries list DAO.
  @Override
  public CountriesListDao countriesListDao() {
    if (_countriesListDao != null) {
      return _countriesListDao;
    } else {
      synchronized(this) {
        if(_countriesListDao == null) {
          _countriesListDao = new CountriesListDao_Impl(this);
        }
        return _countriesListDao;
      }
    }
  }

  // Returns the cached PostcodeOptionsListDao, building it on first use; the method name
  // postcodeListDao differs from the field name.
  @Override
  public PostcodeOptionsListDao postcodeListDao() {
    if (_postcodeOptionsListDao != null) {
      return _postcodeOptionsListDao;
    } else {
      synchronized(this) {
        if(_postcodeOptionsListDao == null) {
          _postcodeOptionsListDao = new PostcodeOptionsListDao_Impl(this);
        }
        return _postcodeOptionsListDao;
      }
    }
  }

  // Lazily builds and caches the quick link DAO.
  @Override
  public QuickLinkDao quickLinkDao() {
    if (_quickLinkDao != null) {
      return _quickLinkDao;
    } else {
      synchronized(this) {
        if(_quickLinkDao == null) {
          _quickLinkDao = new QuickLinkDao_Impl(this);
        }
        return _quickLinkDao;
      }
    }
  }

  // Lazily builds and caches the location DAO.
  @Override
  public LocationDao locationDao() {
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new LocationDao_Impl(this);
        }
        return _locationDao;
      }
    }
  }

  // Lazily builds and caches the deals search DAO.
  @Override
  public DealsSearchDao dealsSearchDao() {
    if (_dealsSearchDao != null) {
      return _dealsSearchDao;
    } else {
      synchronized(this) {
        if(_dealsSearchDao == null) {
          _dealsSearchDao = new DealsSearchDao_Impl(this);
        }
        return _dealsSearchDao;
      }
    }
  }

  // Lazily builds and caches the category tag DAO.
  @Override
  public CategoryTagDao categoryTagDao() {
    if (_categoryTagDao != null) {
      return _categoryTagDao;
    } else {
      synchronized(this) {
        if(_categoryTagDao == null) {
          _categoryTagDao = new CategoryTagDao_Impl(this);
        }
        return _categoryTagDao;
      }
    }
  }

  // Lazily builds and caches the inbox messages DAO.
  @Override
  public InboxMessagesDao inboxMessagesDao() {
    if (_inboxMessagesDao != null) {
      return _inboxMessagesDao;
    } else {
      synchronized(this) {
        if(_inboxMessagesDao == null) {
          _inboxMessagesDao = new InboxMessagesDao_Impl(this);
        }
        return _inboxMessagesDao;
      }
    }
  }

  // Lazily builds and caches the refund reasons DAO, the last of the getters, all of which share
  // the same lock on this database object.
  @Override
  public RefundReasonsDao refundReasonsDao() {
    if (_refundReasonsDao != null) {
      return _refundReasonsDao;
    } else {
      synchronized(this) {
        if(_refundReasonsDao == null) {
          _refundReasonsDao = new RefundReasonsDao_Impl(this);
        }
        return _refundReasonsDao;
      }
    }
  }
}
