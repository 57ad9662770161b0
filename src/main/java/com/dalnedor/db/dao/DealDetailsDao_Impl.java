/*
 * Stores and reads deal-detail rows in the deal_details table of a RoomDatabase. Every write goes
 * through one insert adapter. Its bind step copies each entity field into a positional parameter
 * of an INSERT OR REPLACE, turning null into SQL NULL and booleans into 0 or 1. Reads prepare a
 * SELECT, find each column's index by name, and copy the row into a new DealDetailsEntity, undoing
 * those mappings. Observable reads return LiveData from the database's invalidation tracker,
 * watching deal_details, so writes to that table schedule a fresh query. The other calls block
 * through DBUtil.performBlocking, and Date bounds reach SQL as Long values from a DateConverter
 * that are compared with timestampChanged.
 */
package com.dalnedor.db.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dalnedor.db.converter.DateConverter;
import com.dalnedor.db.entity.DealDetailsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

/**
 * Implements the DAO's abstract inserts and queries against the database given to the constructor.
 * Apart from that reference, the instance keeps only a converter and an insert adapter, both
 * created once and reused by every call. Each query prepares its own statement and closes it
 * before the call finishes, so no statement is held between calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DealDetailsDao_Impl extends DealDetailsDao {
  // The database every call runs on. Blocking calls pass it to DBUtil.performBlocking, and
  // observable calls take its invalidation tracker, so all reads and writes share its connections
  // and its change notifications.
  private final RoomDatabase __db;

  // Turns the Date arguments of getRecentDeals and clearOutdatedDeals into the Long that is bound
  // against timestampChanged. It is created here rather than supplied by the database, which is
  // why getRequiredConverters can return an empty list.
  private final DateConverter __dateConverter = new DateConverter();

  // Built once in the constructor. On each insert call it takes a connection and an entity,
  // prepares the statement from createQuery, runs bind on it and executes it.
  private final EntityInsertAdapter<DealDetailsEntity> __insertAdapterOfDealDetailsEntity;

  // Stores the database reference, then builds the adapter whose two overrides hold the column
  // list and the field-to-parameter mapping. Nothing touches the database yet; the first statement
  // is prepared on the first insert.
  public DealDetailsDao_Impl(@NonNull final RoomDatabase db) {
    this.__db = db;
    // The two overrides below must stay in step. The n-th name in createQuery's column list
    // receives whatever bind places at index n. Adding, removing or reordering a column therefore
    // means renumbering every later bind call as well as editing the SQL string, or values land in
    // the wrong columns.
    this.__insertAdapterOfDealDetailsEntity = new EntityInsertAdapter<DealDetailsEntity>() {
      // Copies one entity into positional parameters 1 through 85. A boxed field is checked first:
      // null binds SQL NULL, otherwise the value is bound with the call for its type. Whole
      // numbers and flags use bindLong, fractional numbers use bindDouble, and strings use
      // bindText. Primitive fields skip the check and always bind a value.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DealDetailsEntity entity) {
        // id is a primitive int, so it is bound without a null check, and an unset id is written
        // as 0, not NULL. An int widens to long without loss and the read side casts it back, so
        // any id written here reads back unchanged.
        statement.bindLong(1, entity.id);
        // type is a boxed Integer. Null becomes SQL NULL, and a value such as 3 is widened to 3L.
        // The read side maps NULL back to null rather than 0, so "absent" and "zero" stay distinct
        // across a round trip.
        if (entity.type == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.type);
        }
        // Most columns from here on are text. bindText stores the string as given, and the read
        // side's isNull check keeps a null field apart from any stored string.
        if (entity.body == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.body);
        }
        // bookByDate and expirationDate are stored as plain text and do not pass through the
        // DateConverter. No query in this class filters or sorts on them, so nothing here checks
        // their format.
        if (entity.bookByDate == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.bookByDate);
        }
        if (entity.expirationDate == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.expirationDate);
        }
        // galleryImageUrls and galleryImageCaptions each go into one text column as a single
        // string. This adapter neither splits nor joins them, so whatever form the entity holds is
        // stored and returned as is.
        if (entity.galleryImageUrls == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.galleryImageUrls);
        }
        if (entity.galleryImageCaptions == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.galleryImageCaptions);
        }
        if (entity.headline == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.headline);
        }
        if (entity.fullHeadline == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.fullHeadline);
        }
        if (entity.sourceName == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.sourceName);
        }
        if (entity.provider == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.provider);
        }
        // localeId is the column getRecentDeals compares with its first argument using equality. A
        // row saved with a null localeId is bound as NULL and never matches that query, whatever
        // argument is passed.
        if (entity.localeId == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.localeId);
        }
        // price is stored as text, not as a number. Any SQL comparison or ordering on it would be
        // textual, and the queries in this class use neither.
        if (entity.price == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.price);
        }
        if (entity.dealAlert == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.dealAlert);
        }
        // starRatingDecimal is a Float widened to double for bindDouble, and the read side narrows
        // it back with a float cast. For example, 4.7f is stored as 4.699999809265137 and reads
        // back as 4.7f, so the value survives even though the stored double shows more digits.
        if (entity.starRatingDecimal == null) {
          statement.bindNull(15);
        } else {
          statement.bindDouble(15, entity.starRatingDecimal);
        }
        if (entity.producerImage == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.producerImage);
        }
        if (entity.imageURL == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.imageURL);
        }
        // A nullable Boolean keeps three states by passing through a temporary Integer: true
        // becomes 1, false becomes 0, and null stays null and binds SQL NULL. Binding through a
        // primitive would lose the null case, and the read side reverses this with the same
        // two-step path.
        final Integer _tmp;
        if (entity.isDirectLink == null) {
          _tmp = null;
        } else {
          _tmp = entity.isDirectLink ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp);
        }
        // isExpired uses the same three-state encoding. Nothing in this class reads the flag to
        // exclude rows, so rows flagged expired are still returned by every query until
        // clearOutdatedDeals removes them on their timestamp.
        final Integer _tmp_1;
        if (entity.isExpired == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isExpired ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp_1);
        }
        // The booking instruction and URL fields come in pairs, each bound independently. A URL
        // may be stored without its instructions or the other way round, since no check relates
        // them.
        if (entity.mobileBookingInstructions == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.mobileBookingInstructions);
        }
        if (entity.mobileBookingUrl == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.mobileBookingUrl);
        }
        if (entity.onlineBookingInstructions == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.onlineBookingInstructions);
        }
        if (entity.onlineBookingUrl == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.onlineBookingUrl);
        }
        if (entity.phone == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.phone);
        }
        if (entity.phoneInstructions == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.phoneInstructions);
        }
        if (entity.url == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.url);
        }
        if (entity.savings == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, entity.savings);
        }
        if (entity.terms == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.terms);
        }
        // when, where and why are ordinary text fields despite their names. bind fills them by
        // position, so the names matter only in the column list of createQuery.
        if (entity.when == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.when);
        }
        if (entity.where == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, entity.where);
        }
        if (entity.why == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, entity.why);
        }
        // updt and upd are stored as text and play no part in the queries here. The recency filter
        // and the purge both look only at timestampChanged.
        if (entity.updt == null) {
          statement.bindNull(32);
        } else {
          statement.bindText(32, entity.updt);
        }
        if (entity.upd == null) {
          statement.bindNull(33);
        } else {
          statement.bindText(33, entity.upd);
        }
        if (entity.cityAddress == null) {
          statement.bindNull(34);
        } else {
          statement.bindText(34, entity.cityAddress);
        }
        if (entity.stateCodeAddress == null) {
          statement.bindNull(35);
        } else {
          statement.bindText(35, entity.stateCodeAddress);
        }
        if (entity.line1 == null) {
          statement.bindNull(36);
        } else {
          statement.bindText(36, entity.line1);
        }
        // latitude and longitude are Doubles bound without any range check. A coordinate of 0.0 is
        // stored as 0.0; only a null field becomes NULL.
        if (entity.latitude == null) {
          statement.bindNull(37);
        } else {
          statement.bindDouble(37, entity.latitude);
        }
        if (entity.longitude == null) {
          statement.bindNull(38);
        } else {
          statement.bindDouble(38, entity.longitude);
        }
        if (entity.fullAddressString == null) {
          statement.bindNull(39);
        } else {
          statement.bindText(39, entity.fullAddressString);
        }
        if (entity.sampleMenu == null) {
          statement.bindNull(40);
        } else {
          statement.bindText(40, entity.sampleMenu);
        }
        // positivePercentageRating, and feedbackCount below it, are Integers bound as longs with
        // no clamping. Any int, including a negative one or one above 100, is stored as given.
        if (entity.positivePercentageRating == null) {
          statement.bindNull(41);
        } else {
          statement.bindLong(41, entity.positivePercentageRating);
        }
        if (entity.categoryName == null) {
          statement.bindNull(42);
        } else {
          statement.bindText(42, entity.categoryName);
        }
        if (entity.feedbackCount == null) {
          statement.bindNull(43);
        } else {
          statement.bindLong(43, entity.feedbackCount);
        }
        // The nine review fields starting here are Doubles bound one by one with bindDouble. Each
        // is nullable on its own, so a deal can carry some scores and NULL for the rest.
        if (entity.reviewAmbinace == null) {
          statement.bindNull(44);
        } else {
          statement.bindDouble(44, entity.reviewAmbinace);
        }
        if (entity.reviewServiceQuality == null) {
          statement.bindNull(45);
        } else {
          statement.bindDouble(45, entity.reviewServiceQuality);
        }
        if (entity.reviewFood == null) {
          statement.bindNull(46);
        } else {
          statement.bindDouble(46, entity.reviewFood);
        }
        if (entity.reviewCleanliness == null) {
          statement.bindNull(47);
        } else {
          statement.bindDouble(47, entity.reviewCleanliness);
        }
        if (entity.reviewBookingEase == null) {
          statement.bindNull(48);
        } else {
          statement.bindDouble(48, entity.reviewBookingEase);
        }
        if (entity.reviewValueForMoney == null) {
          statement.bindNull(49);
        } else {
          statement.bindDouble(49, entity.reviewValueForMoney);
        }
        if (entity.reviewLocation == null) {
          statement.bindNull(50);
        } else {
          statement.bindDouble(50, entity.reviewLocation);
        }
        if (entity.reviewRooms == null) {
          statement.bindNull(51);
        } else {
          statement.bindDouble(51, entity.reviewRooms);
        }
        if (entity.reviewQualityActivity == null) {
          statement.bindNull(52);
        } else {
          statement.bindDouble(52, entity.reviewQualityActivity);
        }
        if (entity.whatsIncluded == null) {
          statement.bindNull(53);
        } else {
          statement.bindText(53, entity.whatsIncluded);
        }
        if (entity.postalCodeAddress == null) {
          statement.bindNull(54);
        } else {
          statement.bindText(54, entity.postalCodeAddress);
        }
        // value is a text field like its neighbours; its name matches no SQL keyword the statement
        // depends on, since it only fills a position.
        if (entity.value == null) {
          statement.bindNull(55);
        } else {
          statement.bindText(55, entity.value);
        }
        if (entity.lead == null) {
          statement.bindNull(56);
        } else {
          statement.bindText(56, entity.lead);
        }
        if (entity.tzTip == null) {
          statement.bindNull(57);
        } else {
          statement.bindText(57, entity.tzTip);
        }
        if (entity.regularDescription == null) {
          statement.bindNull(58);
        } else {
          statement.bindText(58, entity.regularDescription);
        }
        if (entity.thirdPartyDescription == null) {
          statement.bindNull(59);
        } else {
          statement.bindText(59, entity.thirdPartyDescription);
        }
        if (entity.policies == null) {
          statement.bindNull(60);
        } else {
          statement.bindText(60, entity.policies);
        }
        if (entity.amenities == null) {
          statement.bindNull(61);
        } else {
          statement.bindText(61, entity.amenities);
        }
        // dealCategory is a nullable Integer bound as a long; it is not a reference checked
        // against any other table here.
        if (entity.dealCategory == null) {
          statement.bindNull(62);
        } else {
          statement.bindLong(62, entity.dealCategory);
        }
        if (entity.gettingThereString == null) {
          statement.bindNull(63);
        } else {
          statement.bindText(63, entity.gettingThereString);
        }
        // ratesHaveExtras is a primitive boolean, so it is always bound as 0 or 1 and never NULL.
        // The read side reads this column without an isNull check, which relies on that rule: a
        // NULL written by anything else would read as 0 and come back false.
        final int _tmp_2 = entity.ratesHaveExtras ? 1 : 0;
        statement.bindLong(64, _tmp_2);
        if (entity.fromThePress == null) {
          statement.bindNull(65);
        } else {
          statement.bindText(65, entity.fromThePress);
        }
        // priceChanged is a whole-number Integer, not a flag. It is bound as its value, so 2 stays
        // 2, with no mapping to 0 or 1.
        if (entity.priceChanged == null) {
          statement.bindNull(66);
        } else {
          statement.bindLong(66, entity.priceChanged);
        }
        if (entity.ratesAndDates == null) {
          statement.bindNull(67);
        } else {
          statement.bindText(67, entity.ratesAndDates);
        }
        if (entity.restrictions == null) {
          statement.bindNull(68);
        } else {
          statement.bindText(68, entity.restrictions);
        }
        if (entity.hotelDealSearchId == null) {
          statement.bindNull(69);
        } else {
          statement.bindLong(69, entity.hotelDealSearchId);
        }
        if (entity.dealUrl == null) {
          statement.bindNull(70);
        } else {
          statement.bindText(70, entity.dealUrl);
        }
        // straightRedirect is always bound as 0 or 1, while straightRedirectURL next to it is
        // nullable. The adapter does not relate the two, so true with a null URL, or false with a
        // URL, is stored as given.
        final int _tmp_3 = entity.straightRedirect ? 1 : 0;
        statement.bindLong(71, _tmp_3);
        if (entity.straightRedirectURL == null) {
          statement.bindNull(72);
        } else {
          statement.bindText(72, entity.straightRedirectURL);
        }
        if (entity.urlFull == null) {
          statement.bindNull(73);
        } else {
          statement.bindText(73, entity.urlFull);
        }
        if (entity.adTypeId == null) {
          statement.bindNull(74);
        } else {
          statement.bindLong(74, entity.adTypeId);
        }
        // isPaidMemberOnly and isPaidMemberDeal repeat the three-state Boolean encoding used for
        // isDirectLink, so null, false and true stay distinguishable after a round trip.
        final Integer _tmp_4;
        if (entity.isPaidMemberOnly == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.isPaidMemberOnly ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(75);
        } else {
          statement.bindLong(75, _tmp_4);
        }
        final Integer _tmp_5;
        if (entity.isPaidMemberDeal == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.isPaidMemberDeal ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(76);
        } else {
          statement.bindLong(76, _tmp_5);
        }
        // timestampChanged is a Long bound directly. getRecentDeals keeps rows strictly above its
        // cutoff and clearOutdatedDeals deletes rows at or below its cutoff, and both cutoffs come
        // from DateConverter.toTimestamp. Values stored here must use the same unit as that
        // conversion for the filters to line up. A null here stores NULL, which neither filter
        // matches.
        if (entity.timestampChanged == null) {
          statement.bindNull(77);
        } else {
          statement.bindLong(77, entity.timestampChanged);
        }
        // userId feeds getRecentDeals, whose filter accepts rows with a NULL userId as well as
        // rows equal to the requested id. A null here therefore makes the row visible for any user
        // id passed to that query.
        if (entity.userId == null) {
          statement.bindNull(78);
        } else {
          statement.bindLong(78, entity.userId);
        }
        // hasVacationPackages and isAtolProtected are primitive booleans, always bound as 0 or 1.
        // Their reads, like that of ratesHaveExtras, skip the isNull check.
        final int _tmp_6 = entity.hasVacationPackages ? 1 : 0;
        statement.bindLong(79, _tmp_6);
        final int _tmp_7 = entity.isAtolProtected ? 1 : 0;
        statement.bindLong(80, _tmp_7);
        // The two refund texts are nullable, while showRefundDescriptionOnDealPage at index 83 is
        // a primitive flag. The flag can be true with both texts NULL, since nothing here ties
        // them together.
        if (entity.refundDescriptionTitle == null) {
          statement.bindNull(81);
        } else {
          statement.bindText(81, entity.refundDescriptionTitle);
        }
        if (entity.refundDescription == null) {
          statement.bindNull(82);
        } else {
          statement.bindText(82, entity.refundDescription);
        }
        // The last three flags are primitive as well. Index 85 is the final parameter and matches
        // the last name in createQuery's column list.
        final int _tmp_8 = entity.showRefundDescriptionOnDealPage ? 1 : 0;
        statement.bindLong(83, _tmp_8);
        final int _tmp_9 = entity.isBadgeTop20 ? 1 : 0;
        statement.bindLong(84, _tmp_9);
        final int _tmp_10 = entity.isHotelPropertyFeesIncluded ? 1 : 0;
        statement.bindLong(85, _tmp_10);
      }

      // INSERT OR REPLACE turns every insert into an upsert. When the new row would break a
      // uniqueness constraint, SQLite deletes the conflicting row and writes the new one. Every
      // column then takes the new entity's value, so a field that is now null overwrites a stored
      // value with NULL rather than keeping it. Each name is quoted with backticks because some,
      // such as `when` and `where`, are SQL keywords.
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `deal_details` (`id`,`type`,`body`,`bookByDate`,`expirationDate`,`galleryImageUrls`,`galleryImageCaptions`,`headline`,`fullHeadline`,`sourceName`,`provider`,`localeId`,`price`,`dealAlert`,`starRatingDecimal`,`producerImage`,`imageURL`,`isDirectLink`,`isExpired`,`mobileBookingInstructions`,`mobileBookingUrl`,`onlineBookingInstructions`,`onlineBookingUrl`,`phone`,`phoneInstructions`,`url`,`savings`,`terms`,`when`,`where`,`why`,`updt`,`upd`,`cityAddress`,`stateCodeAddress`,`line1`,`latitude`,`longitude`,`fullAddressString`,`sampleMenu`,`positivePercentageRating`,`categoryName`,`feedbackCount`,`reviewAmbinace`,`reviewServiceQuality`,`reviewFood`,`reviewCleanliness`,`reviewBookingEase`,`reviewValueForMoney`,`reviewLocation`,`reviewRooms`,`reviewQualityActivity`,`whatsIncluded`,`postalCodeAddress`,`value`,`lead`,`tzTip`,`regularDescription`,`thirdPartyDescription`,`policies`,`amenities`,`dealCategory`,`gettingThereString`,`ratesHaveExtras`,`fromThePress`,`priceChanged`,`ratesAndDates`,`restrictions`,`hotelDealSearchId`,`dealUrl`,`straightRedirect`,`straightRedirectURL`,`urlFull`,`adTypeId`,`isPaidMemberOnly`,`isPaidMemberDeal`,`timestampChanged`,`userId`,`hasVacationPackages`,`isAtolProtected`,`refundDescriptionTitle`,`refundDescription`,`showRefundDescriptionOnDealPage`,`isBadgeTop20`,`isHotelPropertyFeesIncluded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
  }

  // Runs the adapter inside a blocking read-write transaction; the false and true arguments mean
  // "not read-only" and "in a transaction". The calling thread waits until the row is committed. A
  // null deal would throw a NullPointerException at entity.id inside bind, before anything is
  // written.
  @Override
  public void insertDeal(@NonNull final DealDetailsEntity deal) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfDealDetailsEntity.insert(_connection, deal);
      // This method does not use the block's result; null is returned only because the lambda must
      // return a value.
      return null;
    });
  }

  // Runs the superclass's own body of this method inside one blocking read-write transaction. If
  // that body throws partway, the changes it made through the database are rolled back together
  // instead of being left half applied.
  @Override
  public void insertDealDetailsAndClearOld(@NonNull final DealDetailsEntity deal) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The qualified super call reaches the inherited body from inside the lambda. An unqualified
      // call here would re-enter this override and recurse without end.
      DealDetailsDao_Impl.super.insertDealDetailsAndClearOld(deal);
      // Unit.INSTANCE is returned only because the block must produce a value; the method discards
      // it.
      return Unit.INSTANCE;
    });
  }

  // Returns a LiveData whose value is the row with the given id, or null when there is none. The
  // query does not run here. The invalidation tracker runs the block when the LiveData becomes
  // active and again after changes to deal_details, and each run builds a fresh entity rather than
  // changing the previous one.
  @Override
  public LiveData<DealDetailsEntity> findDealById(final int id) {
    // The id is passed as a bound parameter rather than joined into the text, so the SQL string
    // stays constant and needs no escaping.
    final String _sql = "SELECT * FROM deal_details WHERE id=?";
    // The table array names what to watch: only writes to deal_details trigger a re-query. The
    // false argument runs each computation outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"deal_details"}, false,
        __connection -> {
          // A new statement is prepared on each computation, since the block may run many times
          // over the LiveData's life. The finally clause closes it on every path.
          final SQLiteStatement _stmt = __connection.prepare(_sql);
          try {
            int _argIndex = 1;
            // Parameters count from 1. The int id is widened to long, so any int matches its
            // stored value exactly.
            _stmt.bindLong(_argIndex, id);
            // Each column index is looked up by name once, before stepping, so SELECT * may return
            // columns in any order. If a name is missing from the result, getColumnIndexOrThrow
            // throws and the computation fails before any row is read.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
            final int _columnIndexOfBookByDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookByDate");
            final int _columnIndexOfExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expirationDate");
            final int _columnIndexOfGalleryImageUrls = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "galleryImageUrls");
            final int _columnIndexOfGalleryImageCaptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "galleryImageCaptions");
            final int _columnIndexOfHeadline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "headline");
            final int _columnIndexOfFullHeadline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fullHeadline");
            final int _columnIndexOfSourceName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sourceName");
            final int _columnIndexOfProvider = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "provider");
            final int _columnIndexOfLocaleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localeId");
            final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
            final int _columnIndexOfDealAlert = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dealAlert");
            final int _columnIndexOfStarRatingDecimal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "starRatingDecimal");
            final int _columnIndexOfProducerImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "producerImage");
            final int _columnIndexOfImageURL = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageURL");
            final int _columnIndexOfIsDirectLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDirectLink");
            final int _columnIndexOfIsExpired = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isExpired");
            final int _columnIndexOfMobileBookingInstructions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mobileBookingInstructions");
            final int _columnIndexOfMobileBookingUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mobileBookingUrl");
            final int _columnIndexOfOnlineBookingInstructions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onlineBookingInstructions");
            final int _columnIndexOfOnlineBookingUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onlineBookingUrl");
            final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
            final int _columnIndexOfPhoneInstructions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phoneInstructions");
            final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
            final int _columnIndexOfSavings = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "savings");
            final int _columnIndexOfTerms = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terms");
            final int _columnIndexOfWhen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "when");
            final int _columnIndexOfWhere = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "where");
            final int _columnIndexOfWhy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "why");
            final int _columnIndexOfUpdt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updt");
            final int _columnIndexOfUpd = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "upd");
            final int _columnIndexOfCityAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cityAddress");
            final int _columnIndexOfStateCodeAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stateCodeAddress");
            final int _columnIndexOfLine1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "line1");
            final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
            final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
            final int _columnIndexOfFullAddressString = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fullAddressString");
            final int _columnIndexOfSampleMenu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sampleMenu");
            final int _columnIndexOfPositivePercentageRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "positivePercentageRating");
            final int _columnIndexOfCategoryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryName");
            final int _columnIndexOfFeedbackCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "feedbackCount");
            final int _columnIndexOfReviewAmbinace = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewAmbinace");
            final int _columnIndexOfReviewServiceQuality = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewServiceQuality");
            final int _columnIndexOfReviewFood = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewFood");
            final int _columnIndexOfReviewCleanliness = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewCleanliness");
            final int _columnIndexOfReviewBookingEase = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewBookingEase");
            final int _columnIndexOfReviewValueForMoney = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewValueForMoney");
            final int _columnIndexOfReviewLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewLocation");
            final int _columnIndexOfReviewRooms = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewRooms");
            final int _columnIndexOfReviewQualityActivity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewQualityActivity");
            final int _columnIndexOfWhatsIncluded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "whatsIncluded");
            final int _columnIndexOfPostalCodeAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postalCodeAddress");
            final int _columnIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value");
            final int _columnIndexOfLead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lead");
            final int _columnIndexOfTzTip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tzTip");
            final int _columnIndexOfRegularDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "regularDescription");
            final int _columnIndexOfThirdPartyDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thirdPartyDescription");
            final int _columnIndexOfPolicies = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "policies");
            final int _columnIndexOfAmenities = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amenities");
            final int _columnIndexOfDealCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dealCategory");
            final int _columnIndexOfGettingThereString = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gettingThereString");
            final int _columnIndexOfRatesHaveExtras = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ratesHaveExtras");
            final int _columnIndexOfFromThePress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fromThePress");
            final int _columnIndexOfPriceChanged = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceChanged");
            final int _columnIndexOfRatesAndDates = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ratesAndDates");
            final int _columnIndexOfRestrictions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "restrictions");
            final int _columnIndexOfHotelDealSearchId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hotelDealSearchId");
            final int _columnIndexOfDealUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dealUrl");
            final int _columnIndexOfStraightRedirect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "straightRedirect");
            final int _columnIndexOfStraightRedirectURL = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "straightRedirectURL");
            final int _columnIndexOfUrlFull = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "urlFull");
            final int _columnIndexOfAdTypeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adTypeId");
            final int _columnIndexOfIsPaidMemberOnly = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPaidMemberOnly");
            final int _columnIndexOfIsPaidMemberDeal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPaidMemberDeal");
            final int _columnIndexOfTimestampChanged = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestampChanged");
            final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
            final int _columnIndexOfHasVacationPackages = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasVacationPackages");
            final int _columnIndexOfIsAtolProtected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isAtolProtected");
            final int _columnIndexOfRefundDescriptionTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "refundDescriptionTitle");
            final int _columnIndexOfRefundDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "refundDescription");
            final int _columnIndexOfShowRefundDescriptionOnDealPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showRefundDescriptionOnDealPage");
            final int _columnIndexOfIsBadgeTop20 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBadgeTop20");
            final int _columnIndexOfIsHotelPropertyFeesIncluded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isHotelPropertyFeesIncluded");
            final DealDetailsEntity _result;
            // step is called only once. It returns false when no row matches, giving a null
            // result, and a second row with the same id would never be read.
            if (_stmt.step()) {
              final DealDetailsEntity _tmp = new DealDetailsEntity();
              // id is read without an isNull check, which matches the bind side, where it is never
              // NULL. A NULL stored by another writer would read as 0.
              _tmp.id = (int) (_stmt.getLong(_columnIndexOfId));
              if (_stmt.isNull(_columnIndexOfType)) {
                _tmp.type = null;
              } else {
                // Whole-number columns are read as long and narrowed with an int cast. Values
                // written by this class's adapter always fit, but a stored 3000000000 would come
                // back as -1294967296, because the cast keeps only the low 32 bits.
                _tmp.type = (int) (_stmt.getLong(_columnIndexOfType));
              }
              if (_stmt.isNull(_columnIndexOfBody)) {
                _tmp.body = null;
              } else {
                _tmp.body = _stmt.getText(_columnIndexOfBody);
              }
              if (_stmt.isNull(_columnIndexOfBookByDate)) {
                _tmp.bookByDate = null;
              } else {
                _tmp.bookByDate = _stmt.getText(_columnIndexOfBookByDate);
              }
              if (_stmt.isNull(_columnIndexOfExpirationDate)) {
                _tmp.expirationDate = null;
              } else {
                _tmp.expirationDate = _stmt.getText(_columnIndexOfExpirationDate);
              }
              if (_stmt.isNull(_columnIndexOfGalleryImageUrls)) {
                _tmp.galleryImageUrls = null;
              } else {
                _tmp.galleryImageUrls = _stmt.getText(_columnIndexOfGalleryImageUrls);
              }
              if (_stmt.isNull(_columnIndexOfGalleryImageCaptions)) {
                _tmp.galleryImageCaptions = null;
              } else {
                _tmp.galleryImageCaptions = _stmt.getText(_columnIndexOfGalleryImageCaptions);
              }
              if (_stmt.isNull(_columnIndexOfHeadline)) {
                _tmp.headline = null;
              } else {
                _tmp.headline = _stmt.getText(_columnIndexOfHeadline);
              }
              if (_stmt.isNull(_columnIndexOfFullHeadline)) {
                _tmp.fullHeadline = null;
              } else {
                _tmp.fullHeadline = _stmt.getText(_columnIndexOfFullHeadline);
              }
              if (_stmt.isNull(_columnIndexOfSourceName)) {
                _tmp.sourceName = null;
              } else {
                _tmp.sourceName = _stmt.getText(_columnIndexOfSourceName);
              }
              if (_stmt.isNull(_columnIndexOfProvider)) {
                _tmp.provider = null;
              } else {
                _tmp.provider = _stmt.getText(_columnIndexOfProvider);
              }
              if (_stmt.isNull(_columnIndexOfLocaleId)) {
                _tmp.localeId = null;
              } else {
                _tmp.localeId = (int) (_stmt.getLong(_columnIndexOfLocaleId));
              }
              if (_stmt.isNull(_columnIndexOfPrice)) {
                _tmp.price = null;
              } else {
                _tmp.price = _stmt.getText(_columnIndexOfPrice);
              }
              if (_stmt.isNull(_columnIndexOfDealAlert)) {
                _tmp.dealAlert = null;
              } else {
                _tmp.dealAlert = _stmt.getText(_columnIndexOfDealAlert);
              }
              if (_stmt.isNull(_columnIndexOfStarRatingDecimal)) {
                _tmp.starRatingDecimal = null;
              } else {
                // Narrowing back to float reverses the widening done in bind. A stored 4.5 is
                // exact in both types and reads as 4.5f, while a double from another source with
                // more precision than a float loses the extra digits here.
                _tmp.starRatingDecimal = (float) (_stmt.getDouble(_columnIndexOfStarRatingDecimal));
              }
              if (_stmt.isNull(_columnIndexOfProducerImage)) {
                _tmp.producerImage = null;
              } else {
                _tmp.producerImage = _stmt.getText(_columnIndexOfProducerImage);
              }
              if (_stmt.isNull(_columnIndexOfImageURL)) {
                _tmp.imageURL = null;
              } else {
                _tmp.imageURL = _stmt.getText(_columnIndexOfImageURL);
              }
              // The flag is read in two steps. NULL gives a null Integer and then a null Boolean;
              // otherwise the integer becomes true when it is nonzero. So a stored 0 reads as
              // false and 1 as true, and any other value, such as 2 or -1, also reads as true.
              final Integer _tmp_1;
              if (_stmt.isNull(_columnIndexOfIsDirectLink)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsDirectLink));
              }
              final Boolean _tmp_2;
              if (_tmp_1 == null) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _tmp_1 != 0;
              }
              _tmp.isDirectLink = _tmp_2;
              final Integer _tmp_3;
              // isExpired follows the same two-step read, so a NULL column gives a null field
              // rather than false.
              if (_stmt.isNull(_columnIndexOfIsExpired)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsExpired));
              }
              final Boolean _tmp_4;
              if (_tmp_3 == null) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _tmp_3 != 0;
              }
              _tmp.isExpired = _tmp_4;
              if (_stmt.isNull(_columnIndexOfMobileBookingInstructions)) {
                _tmp.mobileBookingInstructions = null;
              } else {
                _tmp.mobileBookingInstructions = _stmt.getText(_columnIndexOfMobileBookingInstructions);
              }
              if (_stmt.isNull(_columnIndexOfMobileBookingUrl)) {
                _tmp.mobileBookingUrl = null;
              } else {
                _tmp.mobileBookingUrl = _stmt.getText(_columnIndexOfMobileBookingUrl);
              }
              if (_stmt.isNull(_columnIndexOfOnlineBookingInstructions)) {
                _tmp.onlineBookingInstructions = null;
              } else {
                _tmp.onlineBookingInstructions = _stmt.getText(_columnIndexOfOnlineBookingInstructions);
              }
              if (_stmt.isNull(_columnIndexOfOnlineBookingUrl)) {
                _tmp.onlineBookingUrl = null;
              } else {
                _tmp.onlineBookingUrl = _stmt.getText(_columnIndexOfOnlineBookingUrl);
              }
              if (_stmt.isNull(_columnIndexOfPhone)) {
                _tmp.phone = null;
              } else {
                _tmp.phone = _stmt.getText(_columnIndexOfPhone);
              }
              if (_stmt.isNull(_columnIndexOfPhoneInstructions)) {
                _tmp.phoneInstructions = null;
              } else {
                _tmp.phoneInstructions = _stmt.getText(_columnIndexOfPhoneInstructions);
              }
              if (_stmt.isNull(_columnIndexOfUrl)) {
                _tmp.url = null;
              } else {
                _tmp.url = _stmt.getText(_columnIndexOfUrl);
              }
              if (_stmt.isNull(_columnIndexOfSavings)) {
                _tmp.savings = null;
              } else {
                _tmp.savings = _stmt.getText(_columnIndexOfSavings);
              }
              if (_stmt.isNull(_columnIndexOfTerms)) {
                _tmp.terms = null;
              } else {
                _tmp.terms = _stmt.getText(_columnIndexOfTerms);
              }
              // The text columns read from here on keep null and stored strings apart through
              // isNull. An empty string read back stays a string and does not become null.
              if (_stmt.isNull(_columnIndexOfWhen)) {
                _tmp.when = null;
              } else {
                _tmp.when = _stmt.getText(_columnIndexOfWhen);
              }
              if (_stmt.isNull(_columnIndexOfWhere)) {
                _tmp.where = null;
              } else {
                _tmp.where = _stmt.getText(_columnIndexOfWhere);
              }
              if (_stmt.isNull(_columnIndexOfWhy)) {
                _tmp.why = null;
              } else {
                _tmp.why = _stmt.getText(_columnIndexOfWhy);
              }
              if (_stmt.isNull(_columnIndexOfUpdt)) {
                _tmp.updt = null;
              } else {
                _tmp.updt = _stmt.getText(_columnIndexOfUpdt);
              }
              if (_stmt.isNull(_columnIndexOfUpd)) {
                _tmp.upd = null;
              } else {
                _tmp.upd = _stmt.getText(_columnIndexOfUpd);
              }
              if (_stmt.isNull(_columnIndexOfCityAddress)) {
                _tmp.cityAddress = null;
              } else {
                _tmp.cityAddress = _stmt.getText(_columnIndexOfCityAddress);
              }
              if (_stmt.isNull(_columnIndexOfStateCodeAddress)) {
                _tmp.stateCodeAddress = null;
              } else {
                _tmp.stateCodeAddress = _stmt.getText(_columnIndexOfStateCodeAddress);
              }
              if (_stmt.isNull(_columnIndexOfLine1)) {
                _tmp.line1 = null;
              } else {
                _tmp.line1 = _stmt.getText(_columnIndexOfLine1);
              }
              // latitude and longitude are read with getDouble and no cast, since the fields are
              // Doubles. They come back with exactly the bits that bindDouble stored.
              if (_stmt.isNull(_columnIndexOfLatitude)) {
                _tmp.latitude = null;
              } else {
                _tmp.latitude = _stmt.getDouble(_columnIndexOfLatitude);
              }
              if (_stmt.isNull(_columnIndexOfLongitude)) {
                _tmp.longitude = null;
              } else {
                _tmp.longitude = _stmt.getDouble(_columnIndexOfLongitude);
              }
              if (_stmt.isNull(_columnIndexOfFullAddressString)) {
                _tmp.fullAddressString = null;
              } else {
                _tmp.fullAddressString = _stmt.getText(_columnIndexOfFullAddressString);
              }
              if (_stmt.isNull(_columnIndexOfSampleMenu)) {
                _tmp.sampleMenu = null;
              } else {
                _tmp.sampleMenu = _stmt.getText(_columnIndexOfSampleMenu);
              }
              if (_stmt.isNull(_columnIndexOfPositivePercentageRating)) {
                _tmp.positivePercentageRating = null;
              } else {
                _tmp.positivePercentageRating = (int) (_stmt.getLong(_columnIndexOfPositivePercentageRating));
              }
              if (_stmt.isNull(_columnIndexOfCategoryName)) {
                _tmp.categoryName = null;
              } else {
                _tmp.categoryName = _stmt.getText(_columnIndexOfCategoryName);
              }
              if (_stmt.isNull(_columnIndexOfFeedbackCount)) {
                _tmp.feedbackCount = null;
              } else {
                _tmp.feedbackCount = (int) (_stmt.getLong(_columnIndexOfFeedbackCount));
              }
              if (_stmt.isNull(_columnIndexOfReviewAmbinace)) {
                _tmp.reviewAmbinace = null;
              } else {
                _tmp.reviewAmbinace = _stmt.getDouble(_columnIndexOfReviewAmbinace);
              }
              if (_stmt.isNull(_columnIndexOfReviewServiceQuality)) {
                _tmp.reviewServiceQuality = null;
              } else {
                _tmp.reviewServiceQuality = _stmt.getDouble(_columnIndexOfReviewServiceQuality);
              }
              if (_stmt.isNull(_columnIndexOfReviewFood)) {
                _tmp.reviewFood = null;
              } else {
                _tmp.reviewFood = _stmt.getDouble(_columnIndexOfReviewFood);
              }
              if (_stmt.isNull(_columnIndexOfReviewCleanliness)) {
                _tmp.reviewCleanliness = null;
              } else {
                _tmp.reviewCleanliness = _stmt.getDouble(_columnIndexOfReviewCleanliness);
              }
              if (_stmt.isNull(_columnIndexOfReviewBookingEase)) {
                _tmp.reviewBookingEase = null;
              } else {
                _tmp.reviewBookingEase = _stmt.getDouble(_columnIndexOfReviewBookingEase);
              }
              if (_stmt.isNull(_columnIndexOfReviewValueForMoney)) {
                _tmp.reviewValueForMoney = null;
              } else {
                _tmp.reviewValueForMoney = _stmt.getDouble(_columnIndexOfReviewValueForMoney);
              }
              if (_stmt.isNull(_columnIndexOfReviewLocation)) {
                _tmp.reviewLocation = null;
              } else {
                _tmp.reviewLocation = _stmt.getDouble(_columnIndexOfReviewLocation);
              }
              if (_stmt.isNull(_columnIndexOfReviewRooms)) {
                _tmp.reviewRooms = null;
              } else {
                _tmp.reviewRooms = _stmt.getDouble(_columnIndexOfReviewRooms);
              }
              if (_stmt.isNull(_columnIndexOfReviewQualityActivity)) {
                _tmp.reviewQualityActivity = null;
              } else {
                _tmp.reviewQualityActivity = _stmt.getDouble(_columnIndexOfReviewQualityActivity);
              }
              if (_stmt.isNull(_columnIndexOfWhatsIncluded)) {
                _tmp.whatsIncluded = null;
              } else {
                _tmp.whatsIncluded = _stmt.getText(_columnIndexOfWhatsIncluded);
              }
              if (_stmt.isNull(_columnIndexOfPostalCodeAddress)) {
                _tmp.postalCodeAddress = null;
              } else {
                _tmp.postalCodeAddress = _stmt.getText(_columnIndexOfPostalCodeAddress);
              }
              if (_stmt.isNull(_columnIndexOfValue)) {
                _tmp.value = null;
              } else {
                _tmp.value = _stmt.getText(_columnIndexOfValue);
              }
              if (_stmt.isNull(_columnIndexOfLead)) {
                _tmp.lead = null;
              } else {
                _tmp.lead = _stmt.getText(_columnIndexOfLead);
              }
              if (_stmt.isNull(_columnIndexOfTzTip)) {
                _tmp.tzTip = null;
              } else {
                _tmp.tzTip = _stmt.getText(_columnIndexOfTzTip);
              }
              if (_stmt.isNull(_columnIndexOfRegularDescription)) {
                _tmp.regularDescription = null;
              } else {
                _tmp.regularDescription = _stmt.getText(_columnIndexOfRegularDescription);
              }
              if (_stmt.isNull(_columnIndexOfThirdPartyDescription)) {
                _tmp.thirdPartyDescription = null;
              } else {
                _tmp.thirdPartyDescription = _stmt.getText(_columnIndexOfThirdPartyDescription);
              }
              if (_stmt.isNull(_columnIndexOfPolicies)) {
                _tmp.policies = null;
              } else {
                _tmp.policies = _stmt.getText(_columnIndexOfPolicies);
              }
              if (_stmt.isNull(_columnIndexOfAmenities)) {
                _tmp.amenities = null;
              } else {
                _tmp.amenities = _stmt.getText(_columnIndexOfAmenities);
              }
              if (_stmt.isNull(_columnIndexOfDealCategory)) {
                _tmp.dealCategory = null;
              } else {
                _tmp.dealCategory = (int) (_stmt.getLong(_columnIndexOfDealCategory));
              }
              if (_stmt.isNull(_columnIndexOfGettingThereString)) {
                _tmp.gettingThereString = null;
              } else {
                _tmp.gettingThereString = _stmt.getText(_columnIndexOfGettingThereString);
              }
              // ratesHaveExtras is read without an isNull check because the field is primitive. A
              // NULL in the column reads as 0 and then false, so false and "never set" cannot be
              // told apart here.
              final int _tmp_5;
              _tmp_5 = (int) (_stmt.getLong(_columnIndexOfRatesHaveExtras));
              _tmp.ratesHaveExtras = _tmp_5 != 0;
              if (_stmt.isNull(_columnIndexOfFromThePress)) {
                _tmp.fromThePress = null;
              } else {
                _tmp.fromThePress = _stmt.getText(_columnIndexOfFromThePress);
              }
              if (_stmt.isNull(_columnIndexOfPriceChanged)) {
                _tmp.priceChanged = null;
              } else {
                _tmp.priceChanged = (int) (_stmt.getLong(_columnIndexOfPriceChanged));
              }
              if (_stmt.isNull(_columnIndexOfRatesAndDates)) {
                _tmp.ratesAndDates = null;
              } else {
                _tmp.ratesAndDates = _stmt.getText(_columnIndexOfRatesAndDates);
              }
              if (_stmt.isNull(_columnIndexOfRestrictions)) {
                _tmp.restrictions = null;
              } else {
                _tmp.restrictions = _stmt.getText(_columnIndexOfRestrictions);
              }
              if (_stmt.isNull(_columnIndexOfHotelDealSearchId)) {
                _tmp.hotelDealSearchId = null;
              } else {
                _tmp.hotelDealSearchId = (int) (_stmt.getLong(_columnIndexOfHotelDealSearchId));
              }
              if (_stmt.isNull(_columnIndexOfDealUrl)) {
                _tmp.dealUrl = null;
              } else {
                _tmp.dealUrl = _stmt.getText(_columnIndexOfDealUrl);
              }
              // straightRedirect is read the same way as ratesHaveExtras: only a nonzero stored
              // value gives true.
              final int _tmp_6;
              _tmp_6 = (int) (_stmt.getLong(_columnIndexOfStraightRedirect));
              _tmp.straightRedirect = _tmp_6 != 0;
              if (_stmt.isNull(_columnIndexOfStraightRedirectURL)) {
                _tmp.straightRedirectURL = null;
              } else {
                _tmp.straightRedirectURL = _stmt.getText(_columnIndexOfStraightRedirectURL);
              }
              if (_stmt.isNull(_columnIndexOfUrlFull)) {
                _tmp.urlFull = null;
              } else {
                _tmp.urlFull = _stmt.getText(_columnIndexOfUrlFull);
              }
              if (_stmt.isNull(_columnIndexOfAdTypeId)) {
                _tmp.adTypeId = null;
              } else {
                _tmp.adTypeId = (int) (_stmt.getLong(_columnIndexOfAdTypeId));
              }
              // The two paid-member flags keep their three states on the way out as well as on the
              // way in, so a null written earlier reads back as null.
              final Integer _tmp_7;
              if (_stmt.isNull(_columnIndexOfIsPaidMemberOnly)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsPaidMemberOnly));
              }
              final Boolean _tmp_8;
              if (_tmp_7 == null) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _tmp_7 != 0;
              }
              _tmp.isPaidMemberOnly = _tmp_8;
              final Integer _tmp_9;
              if (_stmt.isNull(_columnIndexOfIsPaidMemberDeal)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsPaidMemberDeal));
              }
              final Boolean _tmp_10;
              if (_tmp_9 == null) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _tmp_9 != 0;
              }
              _tmp.isPaidMemberDeal = _tmp_10;
              if (_stmt.isNull(_columnIndexOfTimestampChanged)) {
                _tmp.timestampChanged = null;
              } else {
                // timestampChanged is read as a full long with no cast, so a value beyond int
                // range keeps every bit. This is the one whole-number column not narrowed to int.
                _tmp.timestampChanged = _stmt.getLong(_columnIndexOfTimestampChanged);
              }
              if (_stmt.isNull(_columnIndexOfUserId)) {
                _tmp.userId = null;
              } else {
                _tmp.userId = (int) (_stmt.getLong(_columnIndexOfUserId));
              }
              final int _tmp_11;
              _tmp_11 = (int) (_stmt.getLong(_columnIndexOfHasVacationPackages));
              _tmp.hasVacationPackages = _tmp_11 != 0;
              final int _tmp_12;
              _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsAtolProtected));
              _tmp.isAtolProtected = _tmp_12 != 0;
              if (_stmt.isNull(_columnIndexOfRefundDescriptionTitle)) {
                _tmp.refundDescriptionTitle = null;
              } else {
                _tmp.refundDescriptionTitle = _stmt.getText(_columnIndexOfRefundDescriptionTitle);
              }
              if (_stmt.isNull(_columnIndexOfRefundDescription)) {
                _tmp.refundDescription = null;
              } else {
                _tmp.refundDescription = _stmt.getText(_columnIndexOfRefundDescription);
              }
              final int _tmp_13;
              _tmp_13 = (int) (_stmt.getLong(_columnIndexOfShowRefundDescriptionOnDealPage));
              _tmp.showRefundDescriptionOnDealPage = _tmp_13 != 0;
              final int _tmp_14;
              _tmp_14 = (int) (_stmt.getLong(_columnIndexOfIsBadgeTop20));
              _tmp.isBadgeTop20 = _tmp_14 != 0;
              final int _tmp_15;
              _tmp_15 = (int) (_stmt.getLong(_columnIndexOfIsHotelPropertyFeesIncluded));
              _tmp.isHotelPropertyFeesIncluded = _tmp_15 != 0;
              _result = _tmp;
            } else {
              // With no matching row the LiveData value is null. Observers get null both before a
              // row is inserted and after it has been deleted, and must handle both.
              _result = null;
            }
            return _result;
          } finally {
            // Closing in finally also covers a column lookup or getter that throws, so a failed
            // computation does not leave the statement open.
            _stmt.close();
          }
        });
  }

  // Does the same lookup as findDealById, but runs once on the calling thread and returns the
  // entity directly, or null when no row has this id. The thread waits until the read completes,
  // and the result is not updated when the table changes later.
  @Override
  public DealDetailsEntity findDealByIdSync(final int id) {
    final String _sql = "SELECT * FROM deal_details WHERE id=?";
    // The true and false arguments mean read-only and no transaction; a single SELECT needs
    // neither a write lock nor a transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The connection handed to the block is valid only while the block runs. That is why the
      // statement is prepared, used and closed entirely inside it.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        // Finding every index before stepping keeps the per-field code below free of name lookups.
        // A column missing from the result makes the call throw rather than return a partly filled
        // entity.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
        final int _columnIndexOfBookByDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookByDate");
        final int _columnIndexOfExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expirationDate");
        final int _columnIndexOfGalleryImageUrls = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "galleryImageUrls");
        final int _columnIndexOfGalleryImageCaptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "galleryImageCaptions");
        final int _columnIndexOfHeadline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "headline");
        final int _columnIndexOfFullHeadline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fullHeadline");
        final int _columnIndexOfSourceName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sourceName");
        final int _columnIndexOfProvider = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "provider");
        final int _columnIndexOfLocaleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localeId");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfDealAlert = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dealAlert");
        final int _columnIndexOfStarRatingDecimal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "starRatingDecimal");
        final int _columnIndexOfProducerImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "producerImage");
        final int _columnIndexOfImageURL = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageURL");
        final int _columnIndexOfIsDirectLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDirectLink");
        final int _columnIndexOfIsExpired = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isExpired");
        final int _columnIndexOfMobileBookingInstructions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mobileBookingInstructions");
        final int _columnIndexOfMobileBookingUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mobileBookingUrl");
        final int _columnIndexOfOnlineBookingInstructions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onlineBookingInstructions");
        final int _columnIndexOfOnlineBookingUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onlineBookingUrl");
        final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
        final int _columnIndexOfPhoneInstructions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phoneInstructions");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfSavings = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "savings");
        final int _columnIndexOfTerms = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terms");
        final int _columnIndexOfWhen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "when");
        final int _columnIndexOfWhere = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "where");
        final int _columnIndexOfWhy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "why");
        final int _columnIndexOfUpdt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updt");
        final int _columnIndexOfUpd = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "upd");
        final int _columnIndexOfCityAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cityAddress");
        final int _columnIndexOfStateCodeAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stateCodeAddress");
        final int _columnIndexOfLine1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "line1");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfFullAddressString = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fullAddressString");
        final int _columnIndexOfSampleMenu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sampleMenu");
        final int _columnIndexOfPositivePercentageRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "positivePercentageRating");
        final int _columnIndexOfCategoryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryName");
        final int _columnIndexOfFeedbackCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "feedbackCount");
        final int _columnIndexOfReviewAmbinace = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewAmbinace");
        final int _columnIndexOfReviewServiceQuality = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewServiceQuality");
        final int _columnIndexOfReviewFood = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewFood");
        final int _columnIndexOfReviewCleanliness = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewCleanliness");
        final int _columnIndexOfReviewBookingEase = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewBookingEase");
        final int _columnIndexOfReviewValueForMoney = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewValueForMoney");
        final int _columnIndexOfReviewLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewLocation");
        final int _columnIndexOfReviewRooms = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewRooms");
        final int _columnIndexOfReviewQualityActivity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewQualityActivity");
        final int _columnIndexOfWhatsIncluded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "whatsIncluded");
        final int _columnIndexOfPostalCodeAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postalCodeAddress");
        final int _columnIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value");
        final int _columnIndexOfLead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lead");
        final int _columnIndexOfTzTip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tzTip");
        final int _columnIndexOfRegularDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "regularDescription");
        final int _columnIndexOfThirdPartyDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thirdPartyDescription");
        final int _columnIndexOfPolicies = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "policies");
        final int _columnIndexOfAmenities = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amenities");
        final int _columnIndexOfDealCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dealCategory");
        final int _columnIndexOfGettingThereString = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gettingThereString");
        final int _columnIndexOfRatesHaveExtras = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ratesHaveExtras");
        final int _columnIndexOfFromThePress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fromThePress");
        final int _columnIndexOfPriceChanged = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceChanged");
        final int _columnIndexOfRatesAndDates = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ratesAndDates");
        final int _columnIndexOfRestrictions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "restrictions");
        final int _columnIndexOfHotelDealSearchId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hotelDealSearchId");
        final int _columnIndexOfDealUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dealUrl");
        final int _columnIndexOfStraightRedirect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "straightRedirect");
        final int _columnIndexOfStraightRedirectURL = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "straightRedirectURL");
        final int _columnIndexOfUrlFull = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "urlFull");
        final int _columnIndexOfAdTypeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adTypeId");
        final int _columnIndexOfIsPaidMemberOnly = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPaidMemberOnly");
        final int _columnIndexOfIsPaidMemberDeal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPaidMemberDeal");
        final int _columnIndexOfTimestampChanged = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestampChanged");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfHasVacationPackages = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasVacationPackages");
        final int _columnIndexOfIsAtolProtected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isAtolProtected");
        final int _columnIndexOfRefundDescriptionTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "refundDescriptionTitle");
        final int _columnIndexOfRefundDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "refundDescription");
        final int _columnIndexOfShowRefundDescriptionOnDealPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showRefundDescriptionOnDealPage");
        final int _columnIndexOfIsBadgeTop20 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBadgeTop20");
        final int _columnIndexOfIsHotelPropertyFeesIncluded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isHotelPropertyFeesIncluded");
        final DealDetailsEntity _result;
        // If the query finds no row, step returns false and the method returns null instead of an
        // empty entity. A caller cannot tell a missing row from an id it never inserted.
        if (_stmt.step()) {
          final DealDetailsEntity _tmp = new DealDetailsEntity();
          // The same int narrowing as in the observable lookup applies. An id read here always
          // equals the bound argument, because the WHERE clause matched on it.
          _tmp.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp.type = null;
          } else {
            _tmp.type = (int) (_stmt.getLong(_columnIndexOfType));
          }
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmp.body = null;
          } else {
            _tmp.body = _stmt.getText(_columnIndexOfBody);
          }
          if (_stmt.isNull(_columnIndexOfBookByDate)) {
            _tmp.bookByDate = null;
          } else {
            _tmp.bookByDate = _stmt.getText(_columnIndexOfBookByDate);
          }
          if (_stmt.isNull(_columnIndexOfExpirationDate)) {
            _tmp.expirationDate = null;
          } else {
            _tmp.expirationDate = _stmt.getText(_columnIndexOfExpirationDate);
          }
          if (_stmt.isNull(_columnIndexOfGalleryImageUrls)) {
            _tmp.galleryImageUrls = null;
          } else {
            _tmp.galleryImageUrls = _stmt.getText(_columnIndexOfGalleryImageUrls);
          }
          if (_stmt.isNull(_columnIndexOfGalleryImageCaptions)) {
            _tmp.galleryImageCaptions = null;
          } else {
            _tmp.galleryImageCaptions = _stmt.getText(_columnIndexOfGalleryImageCaptions);
          }
          if (_stmt.isNull(_columnIndexOfHeadline)) {
            _tmp.headline = null;
          } else {
            _tmp.headline = _stmt.getText(_columnIndexOfHeadline);
          }
          if (_stmt.isNull(_columnIndexOfFullHeadline)) {
            _tmp.fullHeadline = null;
          } else {
            _tmp.fullHeadline = _stmt.getText(_columnIndexOfFullHeadline);
          }
          if (_stmt.isNull(_columnIndexOfSourceName)) {
            _tmp.sourceName = null;
          } else {
            _tmp.sourceName = _stmt.getText(_columnIndexOfSourceName);
          }
          if (_stmt.isNull(_columnIndexOfProvider)) {
            _tmp.provider = null;
          } else {
            _tmp.provider = _stmt.getText(_columnIndexOfProvider);
          }
          if (_stmt.isNull(_columnIndexOfLocaleId)) {
            _tmp.localeId = null;
          } else {
            // localeId stays null when the column is NULL, so a caller can tell a deal with no
            // locale from one whose locale id is 0.
            _tmp.localeId = (int) (_stmt.getLong(_columnIndexOfLocaleId));
          }
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmp.price = null;
          } else {
            _tmp.price = _stmt.getText(_columnIndexOfPrice);
          }
          if (_stmt.isNull(_columnIndexOfDealAlert)) {
            _tmp.dealAlert = null;
          } else {
            _tmp.dealAlert = _stmt.getText(_columnIndexOfDealAlert);
          }
          if (_stmt.isNull(_columnIndexOfStarRatingDecimal)) {
            _tmp.starRatingDecimal = null;
          } else {
            // starRatingDecimal is narrowed to float here too; its null case is kept apart before
            // any cast runs.
            _tmp.starRatingDecimal = (float) (_stmt.getDouble(_columnIndexOfStarRatingDecimal));
          }
          if (_stmt.isNull(_columnIndexOfProducerImage)) {
            _tmp.producerImage = null;
          } else {
            _tmp.producerImage = _stmt.getText(_columnIndexOfProducerImage);
          }
          if (_stmt.isNull(_columnIndexOfImageURL)) {
            _tmp.imageURL = null;
          } else {
            _tmp.imageURL = _stmt.getText(_columnIndexOfImageURL);
          }
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfIsDirectLink)) {
            _tmp_1 = null;
          } else {
            // Booleans stored as 0 and 1 come back through an Integer first. The null check on
            // that Integer decides between a null Boolean and a true or false value.
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsDirectLink));
          }
          final Boolean _tmp_2;
          if (_tmp_1 == null) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _tmp_1 != 0;
          }
          _tmp.isDirectLink = _tmp_2;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfIsExpired)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsExpired));
          }
          final Boolean _tmp_4;
          if (_tmp_3 == null) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _tmp_3 != 0;
          }
          _tmp.isExpired = _tmp_4;
          if (_stmt.isNull(_columnIndexOfMobileBookingInstructions)) {
            _tmp.mobileBookingInstructions = null;
          } else {
            _tmp.mobileBookingInstructions = _stmt.getText(_columnIndexOfMobileBookingInstructions);
          }
          if (_stmt.isNull(_columnIndexOfMobileBookingUrl)) {
            _tmp.mobileBookingUrl = null;
          } else {
            _tmp.mobileBookingUrl = _stmt.getText(_columnIndexOfMobileBookingUrl);
          }
          if (_stmt.isNull(_columnIndexOfOnlineBookingInstructions)) {
            _tmp.onlineBookingInstructions = null;
          } else {
            _tmp.onlineBookingInstructions = _stmt.getText(_columnIndexOfOnlineBookingInstructions);
          }
          if (_stmt.isNull(_columnIndexOfOnlineBookingUrl)) {
            _tmp.onlineBookingUrl = null;
          } else {
            _tmp.onlineBookingUrl = _stmt.getText(_columnIndexOfOnlineBookingUrl);
          }
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmp.phone = null;
          } else {
            _tmp.phone = _stmt.getText(_columnIndexOfPhone);
          }
          if (_stmt.isNull(_columnIndexOfPhoneInstructions)) {
            _tmp.phoneInstructions = null;
          } else {
            _tmp.phoneInstructions = _stmt.getText(_columnIndexOfPhoneInstructions);
          }
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmp.url = null;
          } else {
            _tmp.url = _stmt.getText(_columnIndexOfUrl);
          }
          if (_stmt.isNull(_columnIndexOfSavings)) {
            _tmp.savings = null;
          } else {
            _tmp.savings = _stmt.getText(_columnIndexOfSavings);
          }
          if (_stmt.isNull(_columnIndexOfTerms)) {
            _tmp.terms = null;
          } else {
            _tmp.terms = _stmt.getText(_columnIndexOfTerms);
          }
          if (_stmt.isNull(_columnIndexOfWhen)) {
            _tmp.when = null;
          } else {
            _tmp.when = _stmt.getText(_columnIndexOfWhen);
          }
          if (_stmt.isNull(_columnIndexOfWhere)) {
            _tmp.where = null;
          } else {
            _tmp.where = _stmt.getText(_columnIndexOfWhere);
          }
          if (_stmt.isNull(_columnIndexOfWhy)) {
            _tmp.why = null;
          } else {
            _tmp.why = _stmt.getText(_columnIndexOfWhy);
          }
          if (_stmt.isNull(_columnIndexOfUpdt)) {
            _tmp.updt = null;
          } else {
            _tmp.updt = _stmt.getText(_columnIndexOfUpdt);
          }
          if (_stmt.isNull(_columnIndexOfUpd)) {
            _tmp.upd = null;
          } else {
            _tmp.upd = _stmt.getText(_columnIndexOfUpd);
          }
          if (_stmt.isNull(_columnIndexOfCityAddress)) {
            _tmp.cityAddress = null;
          } else {
            _tmp.cityAddress = _stmt.getText(_columnIndexOfCityAddress);
          }
          if (_stmt.isNull(_columnIndexOfStateCodeAddress)) {
            _tmp.stateCodeAddress = null;
          } else {
            _tmp.stateCodeAddress = _stmt.getText(_columnIndexOfStateCodeAddress);
          }
          if (_stmt.isNull(_columnIndexOfLine1)) {
            _tmp.line1 = null;
          } else {
            _tmp.line1 = _stmt.getText(_columnIndexOfLine1);
          }
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmp.latitude = null;
          } else {
            _tmp.latitude = _stmt.getDouble(_columnIndexOfLatitude);
          }
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmp.longitude = null;
          } else {
            _tmp.longitude = _stmt.getDouble(_columnIndexOfLongitude);
          }
          if (_stmt.isNull(_columnIndexOfFullAddressString)) {
            _tmp.fullAddressString = null;
          } else {
            _tmp.fullAddressString = _stmt.getText(_columnIndexOfFullAddressString);
          }
          if (_stmt.isNull(_columnIndexOfSampleMenu)) {
            _tmp.sampleMenu = null;
          } else {
            _tmp.sampleMenu = _stmt.getText(_columnIndexOfSampleMenu);
          }
          if (_stmt.isNull(_columnIndexOfPositivePercentageRating)) {
            _tmp.positivePercentageRating = null;
          } else {
            _tmp.positivePercentageRating = (int) (_stmt.getLong(_columnIndexOfPositivePercentageRating));
          }
          if (_stmt.isNull(_columnIndexOfCategoryName)) {
            _tmp.categoryName = null;
          } else {
            _tmp.categoryName = _stmt.getText(_columnIndexOfCategoryName);
          }
          if (_stmt.isNull(_columnIndexOfFeedbackCount)) {
            _tmp.feedbackCount = null;
          } else {
            _tmp.feedbackCount = (int) (_stmt.getLong(_columnIndexOfFeedbackCount));
          }
          if (_stmt.isNull(_columnIndexOfReviewAmbinace)) {
            _tmp.reviewAmbinace = null;
          } else {
            _tmp.reviewAmbinace = _stmt.getDouble(_columnIndexOfReviewAmbinace);
          }
          if (_stmt.isNull(_columnIndexOfReviewServiceQuality)) {
            _tmp.reviewServiceQuality = null;
          } else {
            _tmp.reviewServiceQuality = _stmt.getDouble(_columnIndexOfReviewServiceQuality);
          }
          if (_stmt.isNull(_columnIndexOfReviewFood)) {
            _tmp.reviewFood = null;
          } else {
            _tmp.reviewFood = _stmt.getDouble(_columnIndexOfReviewFood);
          }
          if (_stmt.isNull(_columnIndexOfReviewCleanliness)) {
            _tmp.reviewCleanliness = null;
          } else {
            _tmp.reviewCleanliness = _stmt.getDouble(_columnIndexOfReviewCleanliness);
          }
          if (_stmt.isNull(_columnIndexOfReviewBookingEase)) {
            _tmp.reviewBookingEase = null;
          } else {
            _tmp.reviewBookingEase = _stmt.getDouble(_columnIndexOfReviewBookingEase);
          }
          if (_stmt.isNull(_columnIndexOfReviewValueForMoney)) {
            _tmp.reviewValueForMoney = null;
          } else {
            _tmp.reviewValueForMoney = _stmt.getDouble(_columnIndexOfReviewValueForMoney);
          }
          if (_stmt.isNull(_columnIndexOfReviewLocation)) {
            _tmp.reviewLocation = null;
          } else {
            _tmp.reviewLocation = _stmt.getDouble(_columnIndexOfReviewLocation);
          }
          if (_stmt.isNull(_columnIndexOfReviewRooms)) {
            _tmp.reviewRooms = null;
          } else {
            _tmp.reviewRooms = _stmt.getDouble(_columnIndexOfReviewRooms);
          }
          if (_stmt.isNull(_columnIndexOfReviewQualityActivity)) {
            _tmp.reviewQualityActivity = null;
          } else {
            _tmp.reviewQualityActivity = _stmt.getDouble(_columnIndexOfReviewQualityActivity);
          }
          if (_stmt.isNull(_columnIndexOfWhatsIncluded)) {
            _tmp.whatsIncluded = null;
          } else {
            _tmp.whatsIncluded = _stmt.getText(_columnIndexOfWhatsIncluded);
          }
          if (_stmt.isNull(_columnIndexOfPostalCodeAddress)) {
            _tmp.postalCodeAddress = null;
          } else {
            _tmp.postalCodeAddress = _stmt.getText(_columnIndexOfPostalCodeAddress);
          }
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmp.value = null;
          } else {
            _tmp.value = _stmt.getText(_columnIndexOfValue);
          }
          if (_stmt.isNull(_columnIndexOfLead)) {
            _tmp.lead = null;
          } else {
            _tmp.lead = _stmt.getText(_columnIndexOfLead);
          }
          if (_stmt.isNull(_columnIndexOfTzTip)) {
            _tmp.tzTip = null;
          } else {
            _tmp.tzTip = _stmt.getText(_columnIndexOfTzTip);
          }
          if (_stmt.isNull(_columnIndexOfRegularDescription)) {
            _tmp.regularDescription = null;
          } else {
            _tmp.regularDescription = _stmt.getText(_columnIndexOfRegularDescription);
          }
          if (_stmt.isNull(_columnIndexOfThirdPartyDescription)) {
            _tmp.thirdPartyDescription = null;
          } else {
            _tmp.thirdPartyDescription = _stmt.getText(_columnIndexOfThirdPartyDescription);
          }
          if (_stmt.isNull(_columnIndexOfPolicies)) {
            _tmp.policies = null;
          } else {
            _tmp.policies = _stmt.getText(_columnIndexOfPolicies);
          }
          if (_stmt.isNull(_columnIndexOfAmenities)) {
            _tmp.amenities = null;
          } else {
            _tmp.amenities = _stmt.getText(_columnIndexOfAmenities);
          }
          if (_stmt.isNull(_columnIndexOfDealCategory)) {
            _tmp.dealCategory = null;
          } else {
            _tmp.dealCategory = (int) (_stmt.getLong(_columnIndexOfDealCategory));
          }
          if (_stmt.isNull(_columnIndexOfGettingThereString)) {
            _tmp.gettingThereString = null;
          } else {
            _tmp.gettingThereString = _stmt.getText(_columnIndexOfGettingThereString);
          }
          // ratesHaveExtras is read unconditionally, so it always gets a true or false value,
          // never null.
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfRatesHaveExtras));
          _tmp.ratesHaveExtras = _tmp_5 != 0;
          if (_stmt.isNull(_columnIndexOfFromThePress)) {
            _tmp.fromThePress = null;
          } else {
            _tmp.fromThePress = _stmt.getText(_columnIndexOfFromThePress);
          }
          if (_stmt.isNull(_columnIndexOfPriceChanged)) {
            _tmp.priceChanged = null;
          } else {
            _tmp.priceChanged = (int) (_stmt.getLong(_columnIndexOfPriceChanged));
          }
          if (_stmt.isNull(_columnIndexOfRatesAndDates)) {
            _tmp.ratesAndDates = null;
          } else {
            _tmp.ratesAndDates = _stmt.getText(_columnIndexOfRatesAndDates);
          }
          if (_stmt.isNull(_columnIndexOfRestrictions)) {
            _tmp.restrictions = null;
          } else {
            _tmp.restrictions = _stmt.getText(_columnIndexOfRestrictions);
          }
          if (_stmt.isNull(_columnIndexOfHotelDealSearchId)) {
            _tmp.hotelDealSearchId = null;
          } else {
            _tmp.hotelDealSearchId = (int) (_stmt.getLong(_columnIndexOfHotelDealSearchId));
          }
          if (_stmt.isNull(_columnIndexOfDealUrl)) {
            _tmp.dealUrl = null;
          } else {
            _tmp.dealUrl = _stmt.getText(_columnIndexOfDealUrl);
          }
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfStraightRedirect));
          _tmp.straightRedirect = _tmp_6 != 0;
          if (_stmt.isNull(_columnIndexOfStraightRedirectURL)) {
            _tmp.straightRedirectURL = null;
          } else {
            _tmp.straightRedirectURL = _stmt.getText(_columnIndexOfStraightRedirectURL);
          }
          if (_stmt.isNull(_columnIndexOfUrlFull)) {
            _tmp.urlFull = null;
          } else {
            _tmp.urlFull = _stmt.getText(_columnIndexOfUrlFull);
          }
          if (_stmt.isNull(_columnIndexOfAdTypeId)) {
            _tmp.adTypeId = null;
          } else {
            _tmp.adTypeId = (int) (_stmt.getLong(_columnIndexOfAdTypeId));
          }
          final Integer _tmp_7;
          if (_stmt.isNull(_columnIndexOfIsPaidMemberOnly)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsPaidMemberOnly));
          }
          final Boolean _tmp_8;
          if (_tmp_7 == null) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _tmp_7 != 0;
          }
          _tmp.isPaidMemberOnly = _tmp_8;
          final Integer _tmp_9;
          if (_stmt.isNull(_columnIndexOfIsPaidMemberDeal)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsPaidMemberDeal));
          }
          final Boolean _tmp_10;
          if (_tmp_9 == null) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _tmp_9 != 0;
          }
          _tmp.isPaidMemberDeal = _tmp_10;
          if (_stmt.isNull(_columnIndexOfTimestampChanged)) {
            _tmp.timestampChanged = null;
          } else {
            // timestampChanged comes back as a Long with no cast. Comparing it with a value from
            // DateConverter.toTimestamp is how a caller relates this row to the recency cutoffs
            // used by the other queries.
            _tmp.timestampChanged = _stmt.getLong(_columnIndexOfTimestampChanged);
          }
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmp.userId = null;
          } else {
            // userId keeps NULL as null. That lets a caller see whether this row is one that
            // getRecentDeals shows for any user id.
            _tmp.userId = (int) (_stmt.getLong(_columnIndexOfUserId));
          }
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfHasVacationPackages));
          _tmp.hasVacationPackages = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsAtolProtected));
          _tmp.isAtolProtected = _tmp_12 != 0;
          if (_stmt.isNull(_columnIndexOfRefundDescriptionTitle)) {
            _tmp.refundDescriptionTitle = null;
          } else {
            _tmp.refundDescriptionTitle = _stmt.getText(_columnIndexOfRefundDescriptionTitle);
          }
          if (_stmt.isNull(_columnIndexOfRefundDescription)) {
            _tmp.refundDescription = null;
          } else {
            _tmp.refundDescription = _stmt.getText(_columnIndexOfRefundDescription);
          }
          final int _tmp_13;
          _tmp_13 = (int) (_stmt.getLong(_columnIndexOfShowRefundDescriptionOnDealPage));
          _tmp.showRefundDescriptionOnDealPage = _tmp_13 != 0;
          final int _tmp_14;
          _tmp_14 = (int) (_stmt.getLong(_columnIndexOfIsBadgeTop20));
          _tmp.isBadgeTop20 = _tmp_14 != 0;
          final int _tmp_15;
          _tmp_15 = (int) (_stmt.getLong(_columnIndexOfIsHotelPropertyFeesIncluded));
          _tmp.isHotelPropertyFeesIncluded = _tmp_15 != 0;
          // The filled entity becomes the result only after every column has been copied, so a
          // throwing getter never returns a half-filled object.
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // The statement is closed before performBlocking returns, whether the read succeeded or
        // threw.
        _stmt.close();
      }
    });
  }

  // Returns a LiveData of every row in deal_details, in whatever order SQLite produces, since the
  // query has no ORDER BY. Each change to the table rebuilds the whole list, so the cost of every
  // refresh grows with the number of rows.
  @Override
  public LiveData<List<DealDetailsEntity>> getAllDeals() {
    // There is no WHERE clause or LIMIT, so every stored deal is loaded, including flagged-expired
    // rows and rows for any locale or user.
    final String _sql = "SELECT * FROM deal_details";
    // It watches only deal_details and runs outside a transaction; a change to that table
    // recomputes the list while the LiveData is active.
    return __db.getInvalidationTracker().createLiveData(new String[] {"deal_details"}, false,
        __connection -> {
          // It is prepared on every recomputation and closed in the finally clause below.
          final SQLiteStatement _stmt = __connection.prepare(_sql);
          try {
            // The column indices are found once per computation and reused for every row in the
            // loop, which is cheaper than looking names up per row.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
            final int _columnIndexOfBookByDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookByDate");
            final int _columnIndexOfExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expirationDate");
            final int _columnIndexOfGalleryImageUrls = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "galleryImageUrls");
            final int _columnIndexOfGalleryImageCaptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "galleryImageCaptions");
            final int _columnIndexOfHeadline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "headline");
            final int _columnIndexOfFullHeadline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fullHeadline");
            final int _columnIndexOfSourceName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sourceName");
            final int _columnIndexOfProvider = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "provider");
            final int _columnIndexOfLocaleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localeId");
            final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
            final int _columnIndexOfDealAlert = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dealAlert");
            final int _columnIndexOfStarRatingDecimal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "starRatingDecimal");
            final int _columnIndexOfProducerImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "producerImage");
            final int _columnIndexOfImageURL = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageURL");
            final int _columnIndexOfIsDirectLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDirectLink");
            final int _columnIndexOfIsExpired = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isExpired");
            final int _columnIndexOfMobileBookingInstructions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mobileBookingInstructions");
            final int _columnIndexOfMobileBookingUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mobileBookingUrl");
            final int _columnIndexOfOnlineBookingInstructions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onlineBookingInstructions");
            final int _columnIndexOfOnlineBookingUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onlineBookingUrl");
            final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
            final int _columnIndexOfPhoneInstructions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phoneInstructions");
            final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
            final int _columnIndexOfSavings = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "savings");
            final int _columnIndexOfTerms = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terms");
            final int _columnIndexOfWhen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "when");
            final int _columnIndexOfWhere = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "where");
            final int _columnIndexOfWhy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "why");
            final int _columnIndexOfUpdt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updt");
            final int _columnIndexOfUpd = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "upd");
            final int _columnIndexOfCityAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cityAddress");
            final int _columnIndexOfStateCodeAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stateCodeAddress");
            final int _columnIndexOfLine1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "line1");
            final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
            final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
            final int _columnIndexOfFullAddressString = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fullAddressString");
            final int _columnIndexOfSampleMenu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sampleMenu");
            final int _columnIndexOfPositivePercentageRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "positivePercentageRating");
            final int _columnIndexOfCategoryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryName");
            final int _columnIndexOfFeedbackCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "feedbackCount");
            final int _columnIndexOfReviewAmbinace = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewAmbinace");
            final int _columnIndexOfReviewServiceQuality = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewServiceQuality");
            final int _columnIndexOfReviewFood = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewFood");
            final int _columnIndexOfReviewCleanliness = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewCleanliness");
            final int _columnIndexOfReviewBookingEase = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewBookingEase");
            final int _columnIndexOfReviewValueForMoney = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewValueForMoney");
            final int _columnIndexOfReviewLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewLocation");
            final int _columnIndexOfReviewRooms = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewRooms");
            final int _columnIndexOfReviewQualityActivity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewQualityActivity");
            final int _columnIndexOfWhatsIncluded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "whatsIncluded");
            final int _columnIndexOfPostalCodeAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postalCodeAddress");
            final int _columnIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value");
            final int _columnIndexOfLead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lead");
            final int _columnIndexOfTzTip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tzTip");
            final int _columnIndexOfRegularDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "regularDescription");
            final int _columnIndexOfThirdPartyDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thirdPartyDescription");
            final int _columnIndexOfPolicies = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "policies");
            final int _columnIndexOfAmenities = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amenities");
            final int _columnIndexOfDealCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dealCategory");
            final int _columnIndexOfGettingThereString = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gettingThereString");
            final int _columnIndexOfRatesHaveExtras = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ratesHaveExtras");
            final int _columnIndexOfFromThePress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fromThePress");
            final int _columnIndexOfPriceChanged = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceChanged");
            final int _columnIndexOfRatesAndDates = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ratesAndDates");
            final int _columnIndexOfRestrictions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "restrictions");
            final int _columnIndexOfHotelDealSearchId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hotelDealSearchId");
            final int _columnIndexOfDealUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dealUrl");
            final int _columnIndexOfStraightRedirect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "straightRedirect");
            final int _columnIndexOfStraightRedirectURL = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "straightRedirectURL");
            final int _columnIndexOfUrlFull = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "urlFull");
            final int _columnIndexOfAdTypeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adTypeId");
            final int _columnIndexOfIsPaidMemberOnly = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPaidMemberOnly");
            final int _columnIndexOfIsPaidMemberDeal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPaidMemberDeal");
            final int _columnIndexOfTimestampChanged = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestampChanged");
            final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
            final int _columnIndexOfHasVacationPackages = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasVacationPackages");
            final int _columnIndexOfIsAtolProtected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isAtolProtected");
            final int _columnIndexOfRefundDescriptionTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "refundDescriptionTitle");
            final int _columnIndexOfRefundDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "refundDescription");
            final int _columnIndexOfShowRefundDescriptionOnDealPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showRefundDescriptionOnDealPage");
            final int _columnIndexOfIsBadgeTop20 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBadgeTop20");
            final int _columnIndexOfIsHotelPropertyFeesIncluded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isHotelPropertyFeesIncluded");
            // The list is created before the loop and returned even when nothing matches. An empty
            // table yields an empty list, never null.
            final List<DealDetailsEntity> _result = new ArrayList<DealDetailsEntity>();
            // The loop runs until step returns false. Each iteration handles one row, so the list
            // length equals the row count at the moment of the query.
            while (_stmt.step()) {
              final DealDetailsEntity _item;
              // A new entity is created for every row and never reused, so the objects in the list
              // are independent of each other.
              _item = new DealDetailsEntity();
              _item.id = (int) (_stmt.getLong(_columnIndexOfId));
              if (_stmt.isNull(_columnIndexOfType)) {
                _item.type = null;
              } else {
                _item.type = (int) (_stmt.getLong(_columnIndexOfType));
              }
              if (_stmt.isNull(_columnIndexOfBody)) {
                _item.body = null;
              } else {
                _item.body = _stmt.getText(_columnIndexOfBody);
              }
              if (_stmt.isNull(_columnIndexOfBookByDate)) {
                _item.bookByDate = null;
              } else {
                _item.bookByDate = _stmt.getText(_columnIndexOfBookByDate);
              }
              if (_stmt.isNull(_columnIndexOfExpirationDate)) {
                _item.expirationDate = null;
              } else {
                _item.expirationDate = _stmt.getText(_columnIndexOfExpirationDate);
              }
              if (_stmt.isNull(_columnIndexOfGalleryImageUrls)) {
                _item.galleryImageUrls = null;
              } else {
                _item.galleryImageUrls = _stmt.getText(_columnIndexOfGalleryImageUrls);
              }
              if (_stmt.isNull(_columnIndexOfGalleryImageCaptions)) {
                _item.galleryImageCaptions = null;
              } else {
                _item.galleryImageCaptions = _stmt.getText(_columnIndexOfGalleryImageCaptions);
              }
              if (_stmt.isNull(_columnIndexOfHeadline)) {
                _item.headline = null;
              } else {
                _item.headline = _stmt.getText(_columnIndexOfHeadline);
              }
              if (_stmt.isNull(_columnIndexOfFullHeadline)) {
                _item.fullHeadline = null;
              } else {
                _item.fullHeadline = _stmt.getText(_columnIndexOfFullHeadline);
              }
              if (_stmt.isNull(_columnIndexOfSourceName)) {
                _item.sourceName = null;
              } else {
                _item.sourceName = _stmt.getText(_columnIndexOfSourceName);
              }
              if (_stmt.isNull(_columnIndexOfProvider)) {
                _item.provider = null;
              } else {
                _item.provider = _stmt.getText(_columnIndexOfProvider);
              }
              if (_stmt.isNull(_columnIndexOfLocaleId)) {
                _item.localeId = null;
              } else {
                _item.localeId = (int) (_stmt.getLong(_columnIndexOfLocaleId));
              }
              if (_stmt.isNull(_columnIndexOfPrice)) {
                _item.price = null;
              } else {
                _item.price = _stmt.getText(_columnIndexOfPrice);
              }
              if (_stmt.isNull(_columnIndexOfDealAlert)) {
                _item.dealAlert = null;
              } else {
                _item.dealAlert = _stmt.getText(_columnIndexOfDealAlert);
              }
              if (_stmt.isNull(_columnIndexOfStarRatingDecimal)) {
                _item.starRatingDecimal = null;
              } else {
                _item.starRatingDecimal = (float) (_stmt.getDouble(_columnIndexOfStarRatingDecimal));
              }
              if (_stmt.isNull(_columnIndexOfProducerImage)) {
                _item.producerImage = null;
              } else {
                _item.producerImage = _stmt.getText(_columnIndexOfProducerImage);
              }
              if (_stmt.isNull(_columnIndexOfImageURL)) {
                _item.imageURL = null;
              } else {
                _item.imageURL = _stmt.getText(_columnIndexOfImageURL);
              }
              // With no Date argument to convert here, the temporary for isDirectLink takes the
              // first name in the _tmp sequence. The logic is the same as in the other queries:
              // NULL gives null, and nonzero gives true.
              final Integer _tmp;
              if (_stmt.isNull(_columnIndexOfIsDirectLink)) {
                _tmp = null;
              } else {
                _tmp = (int) (_stmt.getLong(_columnIndexOfIsDirectLink));
              }
              final Boolean _tmp_1;
              if (_tmp == null) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _tmp != 0;
              }
              _item.isDirectLink = _tmp_1;
              final Integer _tmp_2;
              if (_stmt.isNull(_columnIndexOfIsExpired)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsExpired));
              }
              final Boolean _tmp_3;
              if (_tmp_2 == null) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _tmp_2 != 0;
              }
              _item.isExpired = _tmp_3;
              if (_stmt.isNull(_columnIndexOfMobileBookingInstructions)) {
                _item.mobileBookingInstructions = null;
              } else {
                _item.mobileBookingInstructions = _stmt.getText(_columnIndexOfMobileBookingInstructions);
              }
              if (_stmt.isNull(_columnIndexOfMobileBookingUrl)) {
                _item.mobileBookingUrl = null;
              } else {
                _item.mobileBookingUrl = _stmt.getText(_columnIndexOfMobileBookingUrl);
              }
              if (_stmt.isNull(_columnIndexOfOnlineBookingInstructions)) {
                _item.onlineBookingInstructions = null;
              } else {
                _item.onlineBookingInstructions = _stmt.getText(_columnIndexOfOnlineBookingInstructions);
              }
              if (_stmt.isNull(_columnIndexOfOnlineBookingUrl)) {
                _item.onlineBookingUrl = null;
              } else {
                _item.onlineBookingUrl = _stmt.getText(_columnIndexOfOnlineBookingUrl);
              }
              if (_stmt.isNull(_columnIndexOfPhone)) {
                _item.phone = null;
              } else {
                _item.phone = _stmt.getText(_columnIndexOfPhone);
              }
              if (_stmt.isNull(_columnIndexOfPhoneInstructions)) {
                _item.phoneInstructions = null;
              } else {
                _item.phoneInstructions = _stmt.getText(_columnIndexOfPhoneInstructions);
              }
              if (_stmt.isNull(_columnIndexOfUrl)) {
                _item.url = null;
              } else {
                _item.url = _stmt.getText(_columnIndexOfUrl);
              }
              if (_stmt.isNull(_columnIndexOfSavings)) {
                _item.savings = null;
              } else {
                _item.savings = _stmt.getText(_columnIndexOfSavings);
              }
              if (_stmt.isNull(_columnIndexOfTerms)) {
                _item.terms = null;
              } else {
                _item.terms = _stmt.getText(_columnIndexOfTerms);
              }
              if (_stmt.isNull(_columnIndexOfWhen)) {
                _item.when = null;
              } else {
                _item.when = _stmt.getText(_columnIndexOfWhen);
              }
              if (_stmt.isNull(_columnIndexOfWhere)) {
                _item.where = null;
              } else {
                _item.where = _stmt.getText(_columnIndexOfWhere);
              }
              if (_stmt.isNull(_columnIndexOfWhy)) {
                _item.why = null;
              } else {
                _item.why = _stmt.getText(_columnIndexOfWhy);
              }
              if (_stmt.isNull(_columnIndexOfUpdt)) {
                _item.updt = null;
              } else {
                _item.updt = _stmt.getText(_columnIndexOfUpdt);
              }
              if (_stmt.isNull(_columnIndexOfUpd)) {
                _item.upd = null;
              } else {
                _item.upd = _stmt.getText(_columnIndexOfUpd);
              }
              if (_stmt.isNull(_columnIndexOfCityAddress)) {
                _item.cityAddress = null;
              } else {
                _item.cityAddress = _stmt.getText(_columnIndexOfCityAddress);
              }
              if (_stmt.isNull(_columnIndexOfStateCodeAddress)) {
                _item.stateCodeAddress = null;
              } else {
                _item.stateCodeAddress = _stmt.getText(_columnIndexOfStateCodeAddress);
              }
              if (_stmt.isNull(_columnIndexOfLine1)) {
                _item.line1 = null;
              } else {
                _item.line1 = _stmt.getText(_columnIndexOfLine1);
              }
              if (_stmt.isNull(_columnIndexOfLatitude)) {
                _item.latitude = null;
              } else {
                _item.latitude = _stmt.getDouble(_columnIndexOfLatitude);
              }
              if (_stmt.isNull(_columnIndexOfLongitude)) {
                _item.longitude = null;
              } else {
                _item.longitude = _stmt.getDouble(_columnIndexOfLongitude);
              }
              if (_stmt.isNull(_columnIndexOfFullAddressString)) {
                _item.fullAddressString = null;
              } else {
                _item.fullAddressString = _stmt.getText(_columnIndexOfFullAddressString);
              }
              if (_stmt.isNull(_columnIndexOfSampleMenu)) {
                _item.sampleMenu = null;
              } else {
                _item.sampleMenu = _stmt.getText(_columnIndexOfSampleMenu);
              }
              if (_stmt.isNull(_columnIndexOfPositivePercentageRating)) {
                _item.positivePercentageRating = null;
              } else {
                _item.positivePercentageRating = (int) (_stmt.getLong(_columnIndexOfPositivePercentageRating));
              }
              if (_stmt.isNull(_columnIndexOfCategoryName)) {
                _item.categoryName = null;
              } else {
                _item.categoryName = _stmt.getText(_columnIndexOfCategoryName);
              }
              if (_stmt.isNull(_columnIndexOfFeedbackCount)) {
                _item.feedbackCount = null;
              } else {
                _item.feedbackCount = (int) (_stmt.getLong(_columnIndexOfFeedbackCount));
              }
              if (_stmt.isNull(_columnIndexOfReviewAmbinace)) {
                _item.reviewAmbinace = null;
              } else {
                _item.reviewAmbinace = _stmt.getDouble(_columnIndexOfReviewAmbinace);
              }
              if (_stmt.isNull(_columnIndexOfReviewServiceQuality)) {
                _item.reviewServiceQuality = null;
              } else {
                _item.reviewServiceQuality = _stmt.getDouble(_columnIndexOfReviewServiceQuality);
              }
              if (_stmt.isNull(_columnIndexOfReviewFood)) {
                _item.reviewFood = null;
              } else {
                _item.reviewFood = _stmt.getDouble(_columnIndexOfReviewFood);
              }
              if (_stmt.isNull(_columnIndexOfReviewCleanliness)) {
                _item.reviewCleanliness = null;
              } else {
                _item.reviewCleanliness = _stmt.getDouble(_columnIndexOfReviewCleanliness);
              }
              if (_stmt.isNull(_columnIndexOfReviewBookingEase)) {
                _item.reviewBookingEase = null;
              } else {
                _item.reviewBookingEase = _stmt.getDouble(_columnIndexOfReviewBookingEase);
              }
              if (_stmt.isNull(_columnIndexOfReviewValueForMoney)) {
                _item.reviewValueForMoney = null;
              } else {
                _item.reviewValueForMoney = _stmt.getDouble(_columnIndexOfReviewValueForMoney);
              }
              if (_stmt.isNull(_columnIndexOfReviewLocation)) {
                _item.reviewLocation = null;
              } else {
                _item.reviewLocation = _stmt.getDouble(_columnIndexOfReviewLocation);
              }
              if (_stmt.isNull(_columnIndexOfReviewRooms)) {
                _item.reviewRooms = null;
              } else {
                _item.reviewRooms = _stmt.getDouble(_columnIndexOfReviewRooms);
              }
              if (_stmt.isNull(_columnIndexOfReviewQualityActivity)) {
                _item.reviewQualityActivity = null;
              } else {
                _item.reviewQualityActivity = _stmt.getDouble(_columnIndexOfReviewQualityActivity);
              }
              if (_stmt.isNull(_columnIndexOfWhatsIncluded)) {
                _item.whatsIncluded = null;
              } else {
                _item.whatsIncluded = _stmt.getText(_columnIndexOfWhatsIncluded);
              }
              if (_stmt.isNull(_columnIndexOfPostalCodeAddress)) {
                _item.postalCodeAddress = null;
              } else {
                _item.postalCodeAddress = _stmt.getText(_columnIndexOfPostalCodeAddress);
              }
              if (_stmt.isNull(_columnIndexOfValue)) {
                _item.value = null;
              } else {
                _item.value = _stmt.getText(_columnIndexOfValue);
              }
              if (_stmt.isNull(_columnIndexOfLead)) {
                _item.lead = null;
              } else {
                _item.lead = _stmt.getText(_columnIndexOfLead);
              }
              if (_stmt.isNull(_columnIndexOfTzTip)) {
                _item.tzTip = null;
              } else {
                _item.tzTip = _stmt.getText(_columnIndexOfTzTip);
              }
              if (_stmt.isNull(_columnIndexOfRegularDescription)) {
                _item.regularDescription = null;
              } else {
                _item.regularDescription = _stmt.getText(_columnIndexOfRegularDescription);
              }
              if (_stmt.isNull(_columnIndexOfThirdPartyDescription)) {
                _item.thirdPartyDescription = null;
              } else {
                _item.thirdPartyDescription = _stmt.getText(_columnIndexOfThirdPartyDescription);
              }
              if (_stmt.isNull(_columnIndexOfPolicies)) {
                _item.policies = null;
              } else {
                _item.policies = _stmt.getText(_columnIndexOfPolicies);
              }
              if (_stmt.isNull(_columnIndexOfAmenities)) {
                _item.amenities = null;
              } else {
                _item.amenities = _stmt.getText(_columnIndexOfAmenities);
              }
              if (_stmt.isNull(_columnIndexOfDealCategory)) {
                _item.dealCategory = null;
              } else {
                _item.dealCategory = (int) (_stmt.getLong(_columnIndexOfDealCategory));
              }
              if (_stmt.isNull(_columnIndexOfGettingThereString)) {
                _item.gettingThereString = null;
              } else {
                _item.gettingThereString = _stmt.getText(_columnIndexOfGettingThereString);
              }
              final int _tmp_4;
              _tmp_4 = (int) (_stmt.getLong(_columnIndexOfRatesHaveExtras));
              // As in the other reads, this primitive flag is set from a nonzero test alone; a
              // NULL column gives false.
              _item.ratesHaveExtras = _tmp_4 != 0;
              if (_stmt.isNull(_columnIndexOfFromThePress)) {
                _item.fromThePress = null;
              } else {
                _item.fromThePress = _stmt.getText(_columnIndexOfFromThePress);
              }
              if (_stmt.isNull(_columnIndexOfPriceChanged)) {
                _item.priceChanged = null;
              } else {
                _item.priceChanged = (int) (_stmt.getLong(_columnIndexOfPriceChanged));
              }
              if (_stmt.isNull(_columnIndexOfRatesAndDates)) {
                _item.ratesAndDates = null;
              } else {
                _item.ratesAndDates = _stmt.getText(_columnIndexOfRatesAndDates);
              }
              if (_stmt.isNull(_columnIndexOfRestrictions)) {
                _item.restrictions = null;
              } else {
                _item.restrictions = _stmt.getText(_columnIndexOfRestrictions);
              }
              if (_stmt.isNull(_columnIndexOfHotelDealSearchId)) {
                _item.hotelDealSearchId = null;
              } else {
                _item.hotelDealSearchId = (int) (_stmt.getLong(_columnIndexOfHotelDealSearchId));
              }
              if (_stmt.isNull(_columnIndexOfDealUrl)) {
                _item.dealUrl = null;
              } else {
                _item.dealUrl = _stmt.getText(_columnIndexOfDealUrl);
              }
              final int _tmp_5;
              _tmp_5 = (int) (_stmt.getLong(_columnIndexOfStraightRedirect));
              _item.straightRedirect = _tmp_5 != 0;
              if (_stmt.isNull(_columnIndexOfStraightRedirectURL)) {
                _item.straightRedirectURL = null;
              } else {
                _item.straightRedirectURL = _stmt.getText(_columnIndexOfStraightRedirectURL);
              }
              if (_stmt.isNull(_columnIndexOfUrlFull)) {
                _item.urlFull = null;
              } else {
                _item.urlFull = _stmt.getText(_columnIndexOfUrlFull);
              }
              if (_stmt.isNull(_columnIndexOfAdTypeId)) {
                _item.adTypeId = null;
              } else {
                _item.adTypeId = (int) (_stmt.getLong(_columnIndexOfAdTypeId));
              }
              final Integer _tmp_6;
              if (_stmt.isNull(_columnIndexOfIsPaidMemberOnly)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsPaidMemberOnly));
              }
              final Boolean _tmp_7;
              if (_tmp_6 == null) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _tmp_6 != 0;
              }
              _item.isPaidMemberOnly = _tmp_7;
              final Integer _tmp_8;
              if (_stmt.isNull(_columnIndexOfIsPaidMemberDeal)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsPaidMemberDeal));
              }
              final Boolean _tmp_9;
              if (_tmp_8 == null) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _tmp_8 != 0;
              }
              _item.isPaidMemberDeal = _tmp_9;
              if (_stmt.isNull(_columnIndexOfTimestampChanged)) {
                _item.timestampChanged = null;
              } else {
                // Each item's timestampChanged is kept as a full long. The list is not sorted by
                // it, unlike the result of getRecentDeals.
                _item.timestampChanged = _stmt.getLong(_columnIndexOfTimestampChanged);
              }
              if (_stmt.isNull(_columnIndexOfUserId)) {
                _item.userId = null;
              } else {
                _item.userId = (int) (_stmt.getLong(_columnIndexOfUserId));
              }
              final int _tmp_10;
              _tmp_10 = (int) (_stmt.getLong(_columnIndexOfHasVacationPackages));
              _item.hasVacationPackages = _tmp_10 != 0;
              final int _tmp_11;
              _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsAtolProtected));
              _item.isAtolProtected = _tmp_11 != 0;
              if (_stmt.isNull(_columnIndexOfRefundDescriptionTitle)) {
                _item.refundDescriptionTitle = null;
              } else {
                _item.refundDescriptionTitle = _stmt.getText(_columnIndexOfRefundDescriptionTitle);
              }
              if (_stmt.isNull(_columnIndexOfRefundDescription)) {
                _item.refundDescription = null;
              } else {
                _item.refundDescription = _stmt.getText(_columnIndexOfRefundDescription);
              }
              final int _tmp_12;
              _tmp_12 = (int) (_stmt.getLong(_columnIndexOfShowRefundDescriptionOnDealPage));
              _item.showRefundDescriptionOnDealPage = _tmp_12 != 0;
              final int _tmp_13;
              _tmp_13 = (int) (_stmt.getLong(_columnIndexOfIsBadgeTop20));
              _item.isBadgeTop20 = _tmp_13 != 0;
              final int _tmp_14;
              _tmp_14 = (int) (_stmt.getLong(_columnIndexOfIsHotelPropertyFeesIncluded));
              _item.isHotelPropertyFeesIncluded = _tmp_14 != 0;
              // Items are added in the order step produces them, which here is unspecified.
              _result.add(_item);
            }
            return _result;
          } finally {
            // Closing the statement in finally also covers an exception partway through the rows;
            // the partial list is discarded because the exception propagates.
            _stmt.close();
          }
        });
  }

  // Returns a LiveData of at most 10 rows for one locale that changed after a cutoff and are
  // visible to a given user, newest first. For example, take cutoff 1000 and rows of that locale
  // stamped 900, 1000, 1500 and 2000, each with userId NULL or equal to the given id. The result
  // holds the rows stamped 2000 and 1500: 1000 fails the strict comparison and 900 is older.
  @Override
  public LiveData<List<DealDetailsEntity>> getRecentDeals(final int selectedEditionId,
      @NonNull final Date weekAgoInUtc, final int userId) {
    // userId is bound from a primitive int, so `userId = ?` can never match a NULL column; the IS
    // NULL branch is what admits rows without a user. LIMIT applies after ORDER BY, so with 15
    // matches the 10 newest are kept. Rows with equal timestampChanged have no defined order among
    // themselves.
    final String _sql = "SELECT * FROM deal_details WHERE localeId=? AND timestampChanged > ? AND (userId IS NULL OR userId = ?)  ORDER BY timestampChanged DESC LIMIT 10";
    return __db.getInvalidationTracker().createLiveData(new String[] {"deal_details"}, false,
        __connection -> {
          final SQLiteStatement _stmt = __connection.prepare(_sql);
          try {
            // The indices 1, 2 and 3 follow the order of the placeholders in the SQL: localeId,
            // then the cutoff, then userId. Reordering the conditions in the string means
            // reordering these binds.
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, selectedEditionId);
            _argIndex = 2;
            // The cutoff is converted on each computation, using the Date passed when the LiveData
            // was created, so the window does not move forward as time passes. If toTimestamp
            // returns null, NULL is bound, `timestampChanged > NULL` is never true, and the list
            // comes back empty.
            final Long _tmp = __dateConverter.toTimestamp(weekAgoInUtc);
            if (_tmp == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindLong(_argIndex, _tmp);
            }
            _argIndex = 3;
            // The same user id is used for every refresh; changing the user needs a new call and a
            // new LiveData.
            _stmt.bindLong(_argIndex, userId);
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
            final int _columnIndexOfBookByDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookByDate");
            final int _columnIndexOfExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expirationDate");
            final int _columnIndexOfGalleryImageUrls = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "galleryImageUrls");
            final int _columnIndexOfGalleryImageCaptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "galleryImageCaptions");
            final int _columnIndexOfHeadline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "headline");
            final int _columnIndexOfFullHeadline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fullHeadline");
            final int _columnIndexOfSourceName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sourceName");
            final int _columnIndexOfProvider = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "provider");
            final int _columnIndexOfLocaleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localeId");
            final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
            final int _columnIndexOfDealAlert = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dealAlert");
            final int _columnIndexOfStarRatingDecimal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "starRatingDecimal");
            final int _columnIndexOfProducerImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "producerImage");
            final int _columnIndexOfImageURL = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageURL");
            final int _columnIndexOfIsDirectLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDirectLink");
            final int _columnIndexOfIsExpired = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isExpired");
            final int _columnIndexOfMobileBookingInstructions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mobileBookingInstructions");
            final int _columnIndexOfMobileBookingUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mobileBookingUrl");
            final int _columnIndexOfOnlineBookingInstructions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onlineBookingInstructions");
            final int _columnIndexOfOnlineBookingUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onlineBookingUrl");
            final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
            final int _columnIndexOfPhoneInstructions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phoneInstructions");
            final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
            final int _columnIndexOfSavings = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "savings");
            final int _columnIndexOfTerms = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terms");
            final int _columnIndexOfWhen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "when");
            final int _columnIndexOfWhere = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "where");
            final int _columnIndexOfWhy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "why");
            final int _columnIndexOfUpdt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updt");
            final int _columnIndexOfUpd = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "upd");
            final int _columnIndexOfCityAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cityAddress");
            final int _columnIndexOfStateCodeAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stateCodeAddress");
            final int _columnIndexOfLine1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "line1");
            final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
            final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
            final int _columnIndexOfFullAddressString = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fullAddressString");
            final int _columnIndexOfSampleMenu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sampleMenu");
            final int _columnIndexOfPositivePercentageRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "positivePercentageRating");
            final int _columnIndexOfCategoryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryName");
            final int _columnIndexOfFeedbackCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "feedbackCount");
            final int _columnIndexOfReviewAmbinace = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewAmbinace");
            final int _columnIndexOfReviewServiceQuality = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewServiceQuality");
            final int _columnIndexOfReviewFood = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewFood");
            final int _columnIndexOfReviewCleanliness = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewCleanliness");
            final int _columnIndexOfReviewBookingEase = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewBookingEase");
            final int _columnIndexOfReviewValueForMoney = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewValueForMoney");
            final int _columnIndexOfReviewLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewLocation");
            final int _columnIndexOfReviewRooms = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewRooms");
            final int _columnIndexOfReviewQualityActivity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewQualityActivity");
            final int _columnIndexOfWhatsIncluded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "whatsIncluded");
            final int _columnIndexOfPostalCodeAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postalCodeAddress");
            final int _columnIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value");
            final int _columnIndexOfLead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lead");
            final int _columnIndexOfTzTip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tzTip");
            final int _columnIndexOfRegularDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "regularDescription");
            final int _columnIndexOfThirdPartyDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thirdPartyDescription");
            final int _columnIndexOfPolicies = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "policies");
            final int _columnIndexOfAmenities = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amenities");
            final int _columnIndexOfDealCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dealCategory");
            final int _columnIndexOfGettingThereString = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gettingThereString");
            final int _columnIndexOfRatesHaveExtras = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ratesHaveExtras");
            final int _columnIndexOfFromThePress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fromThePress");
            final int _columnIndexOfPriceChanged = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceChanged");
            final int _columnIndexOfRatesAndDates = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ratesAndDates");
            final int _columnIndexOfRestrictions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "restrictions");
            final int _columnIndexOfHotelDealSearchId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hotelDealSearchId");
            final int _columnIndexOfDealUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dealUrl");
            final int _columnIndexOfStraightRedirect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "straightRedirect");
            final int _columnIndexOfStraightRedirectURL = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "straightRedirectURL");
            final int _columnIndexOfUrlFull = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "urlFull");
            final int _columnIndexOfAdTypeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adTypeId");
            final int _columnIndexOfIsPaidMemberOnly = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPaidMemberOnly");
            final int _columnIndexOfIsPaidMemberDeal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPaidMemberDeal");
            final int _columnIndexOfTimestampChanged = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestampChanged");
            final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
            final int _columnIndexOfHasVacationPackages = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasVacationPackages");
            final int _columnIndexOfIsAtolProtected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isAtolProtected");
            final int _columnIndexOfRefundDescriptionTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "refundDescriptionTitle");
            final int _columnIndexOfRefundDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "refundDescription");
            final int _columnIndexOfShowRefundDescriptionOnDealPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showRefundDescriptionOnDealPage");
            final int _columnIndexOfIsBadgeTop20 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBadgeTop20");
            final int _columnIndexOfIsHotelPropertyFeesIncluded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isHotelPropertyFeesIncluded");
            // The list starts empty and is returned even when nothing matches, so observers get an
            // empty list rather than null.
            final List<DealDetailsEntity> _result = new ArrayList<DealDetailsEntity>();
            // Because of LIMIT 10, this loop adds at most ten items however many rows qualify.
            while (_stmt.step()) {
              final DealDetailsEntity _item;
              _item = new DealDetailsEntity();
              _item.id = (int) (_stmt.getLong(_columnIndexOfId));
              if (_stmt.isNull(_columnIndexOfType)) {
                _item.type = null;
              } else {
                _item.type = (int) (_stmt.getLong(_columnIndexOfType));
              }
              if (_stmt.isNull(_columnIndexOfBody)) {
                _item.body = null;
              } else {
                _item.body = _stmt.getText(_columnIndexOfBody);
              }
              if (_stmt.isNull(_columnIndexOfBookByDate)) {
                _item.bookByDate = null;
              } else {
                _item.bookByDate = _stmt.getText(_columnIndexOfBookByDate);
              }
              if (_stmt.isNull(_columnIndexOfExpirationDate)) {
                _item.expirationDate = null;
              } else {
                _item.expirationDate = _stmt.getText(_columnIndexOfExpirationDate);
              }
              if (_stmt.isNull(_columnIndexOfGalleryImageUrls)) {
                _item.galleryImageUrls = null;
              } else {
                _item.galleryImageUrls = _stmt.getText(_columnIndexOfGalleryImageUrls);
              }
              if (_stmt.isNull(_columnIndexOfGalleryImageCaptions)) {
                _item.galleryImageCaptions = null;
              } else {
                _item.galleryImageCaptions = _stmt.getText(_columnIndexOfGalleryImageCaptions);
              }
              if (_stmt.isNull(_columnIndexOfHeadline)) {
                _item.headline = null;
              } else {
                _item.headline = _stmt.getText(_columnIndexOfHeadline);
              }
              if (_stmt.isNull(_columnIndexOfFullHeadline)) {
                _item.fullHeadline = null;
              } else {
                _item.fullHeadline = _stmt.getText(_columnIndexOfFullHeadline);
              }
              if (_stmt.isNull(_columnIndexOfSourceName)) {
                _item.sourceName = null;
              } else {
                _item.sourceName = _stmt.getText(_columnIndexOfSourceName);
              }
              if (_stmt.isNull(_columnIndexOfProvider)) {
                _item.provider = null;
              } else {
                _item.provider = _stmt.getText(_columnIndexOfProvider);
              }
              if (_stmt.isNull(_columnIndexOfLocaleId)) {
                _item.localeId = null;
              } else {
                // Every row returned here passed `localeId=?`, so this field always equals the
                // first argument and is never null in this query's results.
                _item.localeId = (int) (_stmt.getLong(_columnIndexOfLocaleId));
              }
              if (_stmt.isNull(_columnIndexOfPrice)) {
                _item.price = null;
              } else {
                _item.price = _stmt.getText(_columnIndexOfPrice);
              }
              if (_stmt.isNull(_columnIndexOfDealAlert)) {
                _item.dealAlert = null;
              } else {
                _item.dealAlert = _stmt.getText(_columnIndexOfDealAlert);
              }
              if (_stmt.isNull(_columnIndexOfStarRatingDecimal)) {
                _item.starRatingDecimal = null;
              } else {
                _item.starRatingDecimal = (float) (_stmt.getDouble(_columnIndexOfStarRatingDecimal));
              }
              if (_stmt.isNull(_columnIndexOfProducerImage)) {
                _item.producerImage = null;
              } else {
                _item.producerImage = _stmt.getText(_columnIndexOfProducerImage);
              }
              if (_stmt.isNull(_columnIndexOfImageURL)) {
                _item.imageURL = null;
              } else {
                _item.imageURL = _stmt.getText(_columnIndexOfImageURL);
              }
              final Integer _tmp_1;
              if (_stmt.isNull(_columnIndexOfIsDirectLink)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsDirectLink));
              }
              final Boolean _tmp_2;
              if (_tmp_1 == null) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _tmp_1 != 0;
              }
              _item.isDirectLink = _tmp_2;
              final Integer _tmp_3;
              if (_stmt.isNull(_columnIndexOfIsExpired)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsExpired));
              }
              final Boolean _tmp_4;
              if (_tmp_3 == null) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _tmp_3 != 0;
              }
              _item.isExpired = _tmp_4;
              if (_stmt.isNull(_columnIndexOfMobileBookingInstructions)) {
                _item.mobileBookingInstructions = null;
              } else {
                _item.mobileBookingInstructions = _stmt.getText(_columnIndexOfMobileBookingInstructions);
              }
              if (_stmt.isNull(_columnIndexOfMobileBookingUrl)) {
                _item.mobileBookingUrl = null;
              } else {
                _item.mobileBookingUrl = _stmt.getText(_columnIndexOfMobileBookingUrl);
              }
              if (_stmt.isNull(_columnIndexOfOnlineBookingInstructions)) {
                _item.onlineBookingInstructions = null;
              } else {
                _item.onlineBookingInstructions = _stmt.getText(_columnIndexOfOnlineBookingInstructions);
              }
              if (_stmt.isNull(_columnIndexOfOnlineBookingUrl)) {
                _item.onlineBookingUrl = null;
              } else {
                _item.onlineBookingUrl = _stmt.getText(_columnIndexOfOnlineBookingUrl);
              }
              if (_stmt.isNull(_columnIndexOfPhone)) {
                _item.phone = null;
              } else {
                _item.phone = _stmt.getText(_columnIndexOfPhone);
              }
              if (_stmt.isNull(_columnIndexOfPhoneInstructions)) {
                _item.phoneInstructions = null;
              } else {
                _item.phoneInstructions = _stmt.getText(_columnIndexOfPhoneInstructions);
              }
              if (_stmt.isNull(_columnIndexOfUrl)) {
                _item.url = null;
              } else {
                _item.url = _stmt.getText(_columnIndexOfUrl);
              }
              if (_stmt.isNull(_columnIndexOfSavings)) {
                _item.savings = null;
              } else {
                _item.savings = _stmt.getText(_columnIndexOfSavings);
              }
              if (_stmt.isNull(_columnIndexOfTerms)) {
                _item.terms = null;
              } else {
                _item.terms = _stmt.getText(_columnIndexOfTerms);
              }
              if (_stmt.isNull(_columnIndexOfWhen)) {
                _item.when = null;
              } else {
                _item.when = _stmt.getText(_columnIndexOfWhen);
              }
              if (_stmt.isNull(_columnIndexOfWhere)) {
                _item.where = null;
              } else {
                _item.where = _stmt.getText(_columnIndexOfWhere);
              }
              if (_stmt.isNull(_columnIndexOfWhy)) {
                _item.why = null;
              } else {
                _item.why = _stmt.getText(_columnIndexOfWhy);
              }
              if (_stmt.isNull(_columnIndexOfUpdt)) {
                _item.updt = null;
              } else {
                _item.updt = _stmt.getText(_columnIndexOfUpdt);
              }
              if (_stmt.isNull(_columnIndexOfUpd)) {
                _item.upd = null;
              } else {
                _item.upd = _stmt.getText(_columnIndexOfUpd);
              }
              if (_stmt.isNull(_columnIndexOfCityAddress)) {
                _item.cityAddress = null;
              } else {
                _item.cityAddress = _stmt.getText(_columnIndexOfCityAddress);
              }
              if (_stmt.isNull(_columnIndexOfStateCodeAddress)) {
                _item.stateCodeAddress = null;
              } else {
                _item.stateCodeAddress = _stmt.getText(_columnIndexOfStateCodeAddress);
              }
              if (_stmt.isNull(_columnIndexOfLine1)) {
                _item.line1 = null;
              } else {
                _item.line1 = _stmt.getText(_columnIndexOfLine1);
              }
              if (_stmt.isNull(_columnIndexOfLatitude)) {
                _item.latitude = null;
              } else {
                _item.latitude = _stmt.getDouble(_columnIndexOfLatitude);
              }
              if (_stmt.isNull(_columnIndexOfLongitude)) {
                _item.longitude = null;
              } else {
                _item.longitude = _stmt.getDouble(_columnIndexOfLongitude);
              }
              if (_stmt.isNull(_columnIndexOfFullAddressString)) {
                _item.fullAddressString = null;
              } else {
                _item.fullAddressString = _stmt.getText(_columnIndexOfFullAddressString);
              }
              if (_stmt.isNull(_columnIndexOfSampleMenu)) {
                _item.sampleMenu = null;
              } else {
                _item.sampleMenu = _stmt.getText(_columnIndexOfSampleMenu);
              }
              if (_stmt.isNull(_columnIndexOfPositivePercentageRating)) {
                _item.positivePercentageRating = null;
              } else {
                _item.positivePercentageRating = (int) (_stmt.getLong(_columnIndexOfPositivePercentageRating));
              }
              if (_stmt.isNull(_columnIndexOfCategoryName)) {
                _item.categoryName = null;
              } else {
                _item.categoryName = _stmt.getText(_columnIndexOfCategoryName);
              }
              if (_stmt.isNull(_columnIndexOfFeedbackCount)) {
                _item.feedbackCount = null;
              } else {
                _item.feedbackCount = (int) (_stmt.getLong(_columnIndexOfFeedbackCount));
              }
              if (_stmt.isNull(_columnIndexOfReviewAmbinace)) {
                _item.reviewAmbinace = null;
              } else {
                _item.reviewAmbinace = _stmt.getDouble(_columnIndexOfReviewAmbinace);
              }
              if (_stmt.isNull(_columnIndexOfReviewServiceQuality)) {
                _item.reviewServiceQuality = null;
              } else {
                _item.reviewServiceQuality = _stmt.getDouble(_columnIndexOfReviewServiceQuality);
              }
              if (_stmt.isNull(_columnIndexOfReviewFood)) {
                _item.reviewFood = null;
              } else {
                _item.reviewFood = _stmt.getDouble(_columnIndexOfReviewFood);
              }
              if (_stmt.isNull(_columnIndexOfReviewCleanliness)) {
                _item.reviewCleanliness = null;
              } else {
                _item.reviewCleanliness = _stmt.getDouble(_columnIndexOfReviewCleanliness);
              }
              if (_stmt.isNull(_columnIndexOfReviewBookingEase)) {
                _item.reviewBookingEase = null;
              } else {
                _item.reviewBookingEase = _stmt.getDouble(_columnIndexOfReviewBookingEase);
              }
              if (_stmt.isNull(_columnIndexOfReviewValueForMoney)) {
                _item.reviewValueForMoney = null;
              } else {
                _item.reviewValueForMoney = _stmt.getDouble(_columnIndexOfReviewValueForMoney);
              }
              if (_stmt.isNull(_columnIndexOfReviewLocation)) {
                _item.reviewLocation = null;
              } else {
                _item.reviewLocation = _stmt.getDouble(_columnIndexOfReviewLocation);
              }
              if (_stmt.isNull(_columnIndexOfReviewRooms)) {
                _item.reviewRooms = null;
              } else {
                _item.reviewRooms = _stmt.getDouble(_columnIndexOfReviewRooms);
              }
              if (_stmt.isNull(_columnIndexOfReviewQualityActivity)) {
                _item.reviewQualityActivity = null;
              } else {
                _item.reviewQualityActivity = _stmt.getDouble(_columnIndexOfReviewQualityActivity);
              }
              if (_stmt.isNull(_columnIndexOfWhatsIncluded)) {
                _item.whatsIncluded = null;
              } else {
                _item.whatsIncluded = _stmt.getText(_columnIndexOfWhatsIncluded);
              }
              if (_stmt.isNull(_columnIndexOfPostalCodeAddress)) {
                _item.postalCodeAddress = null;
              } else {
                _item.postalCodeAddress = _stmt.getText(_columnIndexOfPostalCodeAddress);
              }
              if (_stmt.isNull(_columnIndexOfValue)) {
                _item.value = null;
              } else {
                _item.value = _stmt.getText(_columnIndexOfValue);
              }
              if (_stmt.isNull(_columnIndexOfLead)) {
                _item.lead = null;
              } else {
                _item.lead = _stmt.getText(_columnIndexOfLead);
              }
              if (_stmt.isNull(_columnIndexOfTzTip)) {
                _item.tzTip = null;
              } else {
                _item.tzTip = _stmt.getText(_columnIndexOfTzTip);
              }
              if (_stmt.isNull(_columnIndexOfRegularDescription)) {
                _item.regularDescription = null;
              } else {
                _item.regularDescription = _stmt.getText(_columnIndexOfRegularDescription);
              }
              if (_stmt.isNull(_columnIndexOfThirdPartyDescription)) {
                _item.thirdPartyDescription = null;
              } else {
                _item.thirdPartyDescription = _stmt.getText(_columnIndexOfThirdPartyDescription);
              }
              if (_stmt.isNull(_columnIndexOfPolicies)) {
                _item.policies = null;
              } else {
                _item.policies = _stmt.getText(_columnIndexOfPolicies);
              }
              if (_stmt.isNull(_columnIndexOfAmenities)) {
                _item.amenities = null;
              } else {
                _item.amenities = _stmt.getText(_columnIndexOfAmenities);
              }
              if (_stmt.isNull(_columnIndexOfDealCategory)) {
                _item.dealCategory = null;
              } else {
                _item.dealCategory = (int) (_stmt.getLong(_columnIndexOfDealCategory));
              }
              if (_stmt.isNull(_columnIndexOfGettingThereString)) {
                _item.gettingThereString = null;
              } else {
                _item.gettingThereString = _stmt.getText(_columnIndexOfGettingThereString);
              }
              final int _tmp_5;
              _tmp_5 = (int) (_stmt.getLong(_columnIndexOfRatesHaveExtras));
              _item.ratesHaveExtras = _tmp_5 != 0;
              if (_stmt.isNull(_columnIndexOfFromThePress)) {
                _item.fromThePress = null;
              } else {
                _item.fromThePress = _stmt.getText(_columnIndexOfFromThePress);
              }
              if (_stmt.isNull(_columnIndexOfPriceChanged)) {
                _item.priceChanged = null;
              } else {
                _item.priceChanged = (int) (_stmt.getLong(_columnIndexOfPriceChanged));
              }
              if (_stmt.isNull(_columnIndexOfRatesAndDates)) {
                _item.ratesAndDates = null;
              } else {
                _item.ratesAndDates = _stmt.getText(_columnIndexOfRatesAndDates);
              }
              if (_stmt.isNull(_columnIndexOfRestrictions)) {
                _item.restrictions = null;
              } else {
                _item.restrictions = _stmt.getText(_columnIndexOfRestrictions);
              }
              if (_stmt.isNull(_columnIndexOfHotelDealSearchId)) {
                _item.hotelDealSearchId = null;
              } else {
                _item.hotelDealSearchId = (int) (_stmt.getLong(_columnIndexOfHotelDealSearchId));
              }
              if (_stmt.isNull(_columnIndexOfDealUrl)) {
                _item.dealUrl = null;
              } else {
                _item.dealUrl = _stmt.getText(_columnIndexOfDealUrl);
              }
              final int _tmp_6;
              _tmp_6 = (int) (_stmt.getLong(_columnIndexOfStraightRedirect));
              _item.straightRedirect = _tmp_6 != 0;
              if (_stmt.isNull(_columnIndexOfStraightRedirectURL)) {
                _item.straightRedirectURL = null;
              } else {
                _item.straightRedirectURL = _stmt.getText(_columnIndexOfStraightRedirectURL);
              }
              if (_stmt.isNull(_columnIndexOfUrlFull)) {
                _item.urlFull = null;
              } else {
                _item.urlFull = _stmt.getText(_columnIndexOfUrlFull);
              }
              if (_stmt.isNull(_columnIndexOfAdTypeId)) {
                _item.adTypeId = null;
              } else {
                _item.adTypeId = (int) (_stmt.getLong(_columnIndexOfAdTypeId));
              }
              final Integer _tmp_7;
              if (_stmt.isNull(_columnIndexOfIsPaidMemberOnly)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsPaidMemberOnly));
              }
              final Boolean _tmp_8;
              if (_tmp_7 == null) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _tmp_7 != 0;
              }
              _item.isPaidMemberOnly = _tmp_8;
              final Integer _tmp_9;
              if (_stmt.isNull(_columnIndexOfIsPaidMemberDeal)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsPaidMemberDeal));
              }
              final Boolean _tmp_10;
              if (_tmp_9 == null) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _tmp_9 != 0;
              }
              _item.isPaidMemberDeal = _tmp_10;
              if (_stmt.isNull(_columnIndexOfTimestampChanged)) {
                _item.timestampChanged = null;
              } else {
                // Each value read here is greater than the cutoff and never null, since NULL fails
                // the comparison. Items arrive in descending order of it.
                _item.timestampChanged = _stmt.getLong(_columnIndexOfTimestampChanged);
              }
              if (_stmt.isNull(_columnIndexOfUserId)) {
                _item.userId = null;
              } else {
                // Each returned row has either a null userId or one equal to the requested id; no
                // other user's rows pass the filter.
                _item.userId = (int) (_stmt.getLong(_columnIndexOfUserId));
              }
              final int _tmp_11;
              _tmp_11 = (int) (_stmt.getLong(_columnIndexOfHasVacationPackages));
              _item.hasVacationPackages = _tmp_11 != 0;
              final int _tmp_12;
              _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsAtolProtected));
              _item.isAtolProtected = _tmp_12 != 0;
              if (_stmt.isNull(_columnIndexOfRefundDescriptionTitle)) {
                _item.refundDescriptionTitle = null;
              } else {
                _item.refundDescriptionTitle = _stmt.getText(_columnIndexOfRefundDescriptionTitle);
              }
              if (_stmt.isNull(_columnIndexOfRefundDescription)) {
                _item.refundDescription = null;
              } else {
                _item.refundDescription = _stmt.getText(_columnIndexOfRefundDescription);
              }
              final int _tmp_13;
              _tmp_13 = (int) (_stmt.getLong(_columnIndexOfShowRefundDescriptionOnDealPage));
              _item.showRefundDescriptionOnDealPage = _tmp_13 != 0;
              final int _tmp_14;
              _tmp_14 = (int) (_stmt.getLong(_columnIndexOfIsBadgeTop20));
              _item.isBadgeTop20 = _tmp_14 != 0;
              final int _tmp_15;
              _tmp_15 = (int) (_stmt.getLong(_columnIndexOfIsHotelPropertyFeesIncluded));
              _item.isHotelPropertyFeesIncluded = _tmp_15 != 0;
              _result.add(_item);
            }
            // The list holds fresh entities from this computation only; the LiveData replaces its
            // previous value with it.
            return _result;
          } finally {
            _stmt.close();
          }
        });
  }

  // Deletes every row whose timestampChanged is at or below the cutoff, in one blocking write
  // transaction. For non-null stamps it is the exact complement of the time filter in
  // getRecentDeals. With cutoff 1000, stamps 900 and 1000 are deleted and 1500 is kept. Rows with
  // a NULL timestampChanged are neither deleted here nor returned there. The method is
  // package-private, so only code in this package can call it.
  @Override
  void clearOutdatedDeals(@NonNull final Date weekAgoInUTC) {
    // `<=` is the opposite of the strict `>` in getRecentDeals. A row stamped exactly at the
    // cutoff is removed here and would also have been excluded there.
    final String _sql = "DELETE FROM deal_details WHERE timestampChanged<=?";
    // Runs read-write inside a transaction, and the calling thread waits for the delete to commit.
    // Because rows of deal_details change, active LiveData queries on that table are scheduled to
    // re-run.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The Date is converted to the same Long form as in getRecentDeals. If toTimestamp returns
        // null, NULL is bound, `timestampChanged <= NULL` is never true, and nothing is deleted.
        final Long _tmp = __dateConverter.toTimestamp(weekAgoInUTC);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        // A single step executes the DELETE. No row count is read, so the caller cannot tell how
        // many rows were removed, including none.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      // The block returns null only because the lambda must produce a value; the method returns
      // nothing.
      return null;
    });
  }

  // Returns an empty list, so no converter instances need to be handed to the database from
  // outside. The one DateConverter this class uses is created in its own field initializer.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
