/*
 * Stores and reads DealsSearchEntity rows in the deals_search table through Room's connection API.
 * insertAll and deleteAll block the calling thread and run inside a write transaction. getAll and
 * runtimeQuery return Flowables that run their query when subscribed and run it again, emitting a
 * fresh list, whenever Room reports a change to deals_search. Writes go through one insert
 * adapter, built in the constructor, that maps the entity's 65 fields to 65 numbered placeholders.
 * getAll maps columns by name and fails when any column is missing. runtimeQuery runs caller-built
 * SQL and hands each row to a lenient converter that skips absent columns.
 */
package com.dalnedor.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.dalnedor.db.entity.DealsSearchEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DealsSearchDao_Impl implements DealsSearchDao {
  // The one database behind every operation. Its connections serve the blocking writes, and its
  // change tracking tells the Flowables from getAll and runtimeQuery when to run their query
  // again.
  private final RoomDatabase __db;

  // Holds the INSERT text and the per-entity binding. It is created once in the constructor and
  // reused for every batch passed to insertAll, so edits to the column list and to bind must stay
  // in step.
  private final EntityInsertAdapter<DealsSearchEntity> __insertAdapterOfDealsSearchEntity;

  // Only stores the database and builds the insert adapter. Nothing is read from or written to the
  // database until one of the DAO methods is called.
  public DealsSearchDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfDealsSearchEntity = new EntityInsertAdapter<DealsSearchEntity>() {
      @Override
      protected String createQuery() {
        // The column list and the placeholders line up one to one: column n takes placeholder n,
        // which bind fills by index n. Adding or reordering a column means changing this text and
        // the matching bind index together. OR REPLACE makes SQLite delete any existing row that
        // conflicts on a unique or primary key and insert the new one instead of failing.
        // nullif(?, 0) turns a bound id of 0 into NULL, so id 0 reaches the table as NULL while id
        // 42 is stored as 42.
        return "INSERT OR REPLACE INTO `deals_search` (`id`,`view_type`,`title_image_resource`,`code`,`tz_locale`,`deal_type`,`ld_deal_id`,`parent_deal_id`,`td_deal_id`,`hotel_id`,`ad_type`,`headline`,`headline_no_price`,`image_url`,`thumb_url`,`price_text`,`url`,`category_id`,`category_class`,`provider`,`latitude`,`longitude`,`points_latitude`,`points_longitude`,`buzzwords`,`deal_alert`,`distance`,`cheapest_rate_converted_formatted`,`hotel_fees_due`,`show_hotel_fees_separately`,`feedback_rating`,`star_rating`,`star_rating_decimal`,`style`,`review_feedback_count`,`neighbourhood`,`strike_through_price`,`vip_benefits_value_sum`,`vip_benefits_converted_currency`,`is_direct_link`,`selling_bool`,`sort_by_distance`,`sort_by_recommended`,`sort_by_price`,`sort_by_radius`,`sort_by_rating`,`sort_by_image`,`sort_by_group`,`sort_by_site_edition_locale`,`review_has_rating`,`cheapest_rate_commission_type`,`currency_code`,`when`,`member_favorite`,`badge_type`,`badge_line1`,`badge_line2`,`is_mee`,`hotel_tracking`,`deal_tag_id`,`is_alternative`,`grp`,`isBadgeTop20`,`isCollectionPage`,`hotelPropertyFeesMessage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per entity. It fills placeholders 1 to 65 in the same order as the column list
      // above, using bindLong for integers, bindDouble for reals and bindText for strings. Every
      // boxed field is checked for null first, so a missing value becomes SQL NULL instead of
      // throwing on unboxing.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DealsSearchEntity entity) {
        // id is a primitive, so it is bound with no null check. A default id of 0 is then changed
        // to NULL by the nullif wrapper in the SQL.
        statement.bindLong(1, entity.id);
        // The null check must come before bindLong. Passing a null Integer would unbox it and
        // throw NullPointerException, aborting the whole insertAll transaction.
        if (entity.view_type == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.view_type);
        }
        if (entity.title_image_resource == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.title_image_resource);
        }
        if (entity.code == null) {
          statement.bindNull(4);
        } else {
          // code is bound as text. If a later column is changed from text to integer, the bind
          // call here and the read call in both readers must change with it.
          statement.bindText(4, entity.code);
        }
        if (entity.tz_locale == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.tz_locale);
        }
        if (entity.deal_type == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.deal_type);
        }
        if (entity.ld_deal_id == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.ld_deal_id);
        }
        if (entity.parent_deal_id == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.parent_deal_id);
        }
        if (entity.td_deal_id == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.td_deal_id);
        }
        if (entity.hotel_id == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.hotel_id);
        }
        if (entity.ad_type == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.ad_type);
        }
        if (entity.headline == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.headline);
        }
        if (entity.headline_no_price == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.headline_no_price);
        }
        if (entity.image_url == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.image_url);
        }
        if (entity.thumb_url == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.thumb_url);
        }
        if (entity.price_text == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.price_text);
        }
        if (entity.url == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.url);
        }
        if (entity.category_id == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.category_id);
        }
        if (entity.category_class == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.category_class);
        }
        if (entity.provider == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.provider);
        }
        // latitude and longitude are stored as REAL values through bindDouble. The similarly named
        // points_latitude and points_longitude further down are stored as text.
        if (entity.latitude == null) {
          statement.bindNull(21);
        } else {
          statement.bindDouble(21, entity.latitude);
        }
        if (entity.longitude == null) {
          statement.bindNull(22);
        } else {
          statement.bindDouble(22, entity.longitude);
        }
        if (entity.points_latitude == null) {
          statement.bindNull(23);
        } else {
          // Unlike latitude at placeholder 21, this value is a String and goes through bindText,
          // so it is stored and read back as text with no numeric conversion.
          statement.bindText(23, entity.points_latitude);
        }
        if (entity.points_longitude == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.points_longitude);
        }
        if (entity.buzzwords == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.buzzwords);
        }
        if (entity.deal_alert == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.deal_alert);
        }
        if (entity.distance == null) {
          statement.bindNull(27);
        } else {
          // distance is bound as a double. A null value gives NULL, which getAll and the row
          // converter read back as null rather than 0.0.
          statement.bindDouble(27, entity.distance);
        }
        if (entity.cheapest_rate_converted_formatted == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.cheapest_rate_converted_formatted);
        }
        if (entity.hotel_fees_due == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.hotel_fees_due);
        }
        if (entity.show_hotel_fees_separately == null) {
          statement.bindNull(30);
        } else {
          // This field is an Integer, not a Boolean, so whatever number it holds is stored as is.
          // Unlike is_direct_link below, it is not folded into 0 or 1.
          statement.bindLong(30, entity.show_hotel_fees_separately);
        }
        if (entity.feedback_rating == null) {
          statement.bindNull(31);
        } else {
          statement.bindDouble(31, entity.feedback_rating);
        }
        if (entity.star_rating == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, entity.star_rating);
        }
        if (entity.star_rating_decimal == null) {
          statement.bindNull(33);
        } else {
          statement.bindDouble(33, entity.star_rating_decimal);
        }
        if (entity.style == null) {
          statement.bindNull(34);
        } else {
          statement.bindText(34, entity.style);
        }
        if (entity.review_feedback_count == null) {
          statement.bindNull(35);
        } else {
          statement.bindLong(35, entity.review_feedback_count);
        }
        if (entity.neighbourhood == null) {
          statement.bindNull(36);
        } else {
          statement.bindText(36, entity.neighbourhood);
        }
        if (entity.strike_through_price == null) {
          statement.bindNull(37);
        } else {
          statement.bindText(37, entity.strike_through_price);
        }
        if (entity.vip_benefits_value_sum == null) {
          statement.bindNull(38);
        } else {
          statement.bindText(38, entity.vip_benefits_value_sum);
        }
        if (entity.vip_benefits_converted_currency == null) {
          statement.bindNull(39);
        } else {
          statement.bindText(39, entity.vip_benefits_converted_currency);
        }
        // SQLite has no boolean type, so the Boolean is first turned into an Integer: true becomes
        // 1, false becomes 0 and null stays null. Both readers reverse this by treating any
        // nonzero value as true.
        final Integer _tmp;
        if (entity.is_direct_link == null) {
          _tmp = null;
        } else {
          _tmp = entity.is_direct_link ? 1 : 0;
        }
        // The converted value gets the same null check as the other columns, so a null Boolean is
        // stored as NULL, not as 0. Readers can therefore still tell "unknown" apart from false.
        if (_tmp == null) {
          statement.bindNull(40);
        } else {
          statement.bindLong(40, _tmp);
        }
        if (entity.selling_bool == null) {
          statement.bindNull(41);
        } else {
          // selling_bool is bound as a plain integer with no 0/1 folding, so a stored 2 is read
          // back as 2.
          statement.bindLong(41, entity.selling_bool);
        }
        if (entity.sort_by_distance == null) {
          statement.bindNull(42);
        } else {
          statement.bindLong(42, entity.sort_by_distance);
        }
        if (entity.sort_by_recommended == null) {
          statement.bindNull(43);
        } else {
          // sort_by_recommended is bound as a double, while the other sort_by_ fields around it
          // are bound as integers. A change of its type must be matched in both readers, which use
          // getDouble for it.
          statement.bindDouble(43, entity.sort_by_recommended);
        }
        if (entity.sort_by_price == null) {
          statement.bindNull(44);
        } else {
          statement.bindLong(44, entity.sort_by_price);
        }
        if (entity.sort_by_radius == null) {
          statement.bindNull(45);
        } else {
          statement.bindLong(45, entity.sort_by_radius);
        }
        if (entity.sort_by_rating == null) {
          statement.bindNull(46);
        } else {
          statement.bindLong(46, entity.sort_by_rating);
        }
        if (entity.sort_by_image == null) {
          statement.bindNull(47);
        } else {
          statement.bindLong(47, entity.sort_by_image);
        }
        if (entity.sort_by_group == null) {
          statement.bindNull(48);
        } else {
          statement.bindLong(48, entity.sort_by_group);
        }
        if (entity.sort_by_site_edition_locale == null) {
          statement.bindNull(49);
        } else {
          statement.bindLong(49, entity.sort_by_site_edition_locale);
        }
        if (entity.review_has_rating == null) {
          statement.bindNull(50);
        } else {
          statement.bindLong(50, entity.review_has_rating);
        }
        if (entity.cheapest_rate_commission_type == null) {
          statement.bindNull(51);
        } else {
          statement.bindLong(51, entity.cheapest_rate_commission_type);
        }
        if (entity.currency_code == null) {
          statement.bindNull(52);
        } else {
          statement.bindText(52, entity.currency_code);
        }
        if (entity.when == null) {
          statement.bindNull(53);
        } else {
          // when is bound as text with no conversion, so any ordering or comparison done in SQL on
          // this column is a string comparison.
          statement.bindText(53, entity.when);
        }
        if (entity.member_favorite == null) {
          statement.bindNull(54);
        } else {
          statement.bindText(54, entity.member_favorite);
        }
        if (entity.badge_type == null) {
          statement.bindNull(55);
        } else {
          statement.bindLong(55, entity.badge_type);
        }
        if (entity.badge_line1 == null) {
          statement.bindNull(56);
        } else {
          statement.bindText(56, entity.badge_line1);
        }
        if (entity.badge_line2 == null) {
          statement.bindNull(57);
        } else {
          statement.bindText(57, entity.badge_line2);
        }
        if (entity.is_mee == null) {
          statement.bindNull(58);
        } else {
          statement.bindLong(58, entity.is_mee);
        }
        if (entity.hotel_tracking == null) {
          statement.bindNull(59);
        } else {
          statement.bindText(59, entity.hotel_tracking);
        }
        if (entity.deal_tag_id == null) {
          statement.bindNull(60);
        } else {
          statement.bindLong(60, entity.deal_tag_id);
        }
        if (entity.is_alternative == null) {
          statement.bindNull(61);
        } else {
          statement.bindLong(61, entity.is_alternative);
        }
        if (entity.grp == null) {
          statement.bindNull(62);
        } else {
          statement.bindLong(62, entity.grp);
        }
        // Same Boolean-to-0/1 conversion as is_direct_link, applied to isBadgeTop20 for
        // placeholder 63.
        final Integer _tmp_1;
        if (entity.isBadgeTop20 == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isBadgeTop20 ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(63);
        } else {
          statement.bindLong(63, _tmp_1);
        }
        // Same conversion again, for isCollectionPage at placeholder 64.
        final Integer _tmp_2;
        if (entity.isCollectionPage == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isCollectionPage ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(64);
        } else {
          statement.bindLong(64, _tmp_2);
        }
        // hotelPropertyFeesMessage takes placeholder 65, the last one. A new column has to be
        // appended both to the SQL lists and after this binding.
        if (entity.hotelPropertyFeesMessage == null) {
          statement.bindNull(65);
        } else {
          statement.bindText(65, entity.hotelPropertyFeesMessage);
        }
      }
    };
  }

  // Blocks the calling thread until every entity is written. The arguments to performBlocking ask
  // for a writable connection (false) inside a transaction (true), so the whole list is committed
  // together, and an exception from any single bind or insert rolls back the entire batch. An
  // empty list runs a transaction that inserts nothing.
  @Override
  public void insertAll(final List<DealsSearchEntity> deals) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The adapter binds and executes its statement once per entity, in list order. If two
      // entities conflict on a unique key, OR REPLACE keeps the one that comes later in the list.
      __insertAdapterOfDealsSearchEntity.insert(_connection, deals);
      // The block passed to performBlocking must return a value. Since there is nothing to report,
      // it returns null.
      return null;
    });
  }

  // Returns a Flowable that runs the query when subscribed and again after each change Room
  // reports for deals_search, for example a commit by insertAll or deleteAll. Every emission is a
  // new list of newly built entities. An empty table emits an empty list, not null.
  @Override
  public Flowable<List<DealsSearchEntity>> getAll() {
    // With select *, the column order comes from the table, not from this code. That is why each
    // column index is looked up by name below rather than assumed.
    final String _sql = "select * from deals_search";
    // The false argument runs the read outside a transaction. The table array names the only table
    // whose changes cause the query to run again.
    return RxRoom.createFlowable(__db, false, new String[] {"deals_search"}, (_connection) -> {
      // A new statement is prepared on each run of the query and closed in the finally block, so
      // no statement is held between emissions.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // getColumnIndexOrThrow throws when the named column is absent. A table missing any of
        // these 65 columns therefore fails the query instead of quietly leaving fields at their
        // defaults.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfViewType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "view_type");
        final int _columnIndexOfTitleImageResource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title_image_resource");
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfTzLocale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tz_locale");
        final int _columnIndexOfDealType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deal_type");
        final int _columnIndexOfLdDealId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ld_deal_id");
        final int _columnIndexOfParentDealId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent_deal_id");
        final int _columnIndexOfTdDealId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "td_deal_id");
        final int _columnIndexOfHotelId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hotel_id");
        final int _columnIndexOfAdType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ad_type");
        final int _columnIndexOfHeadline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "headline");
        final int _columnIndexOfHeadlineNoPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "headline_no_price");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
        final int _columnIndexOfThumbUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumb_url");
        final int _columnIndexOfPriceText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price_text");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_id");
        final int _columnIndexOfCategoryClass = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_class");
        final int _columnIndexOfProvider = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "provider");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfPointsLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "points_latitude");
        final int _columnIndexOfPointsLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "points_longitude");
        final int _columnIndexOfBuzzwords = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "buzzwords");
        final int _columnIndexOfDealAlert = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deal_alert");
        final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
        final int _columnIndexOfCheapestRateConvertedFormatted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cheapest_rate_converted_formatted");
        final int _columnIndexOfHotelFeesDue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hotel_fees_due");
        final int _columnIndexOfShowHotelFeesSeparately = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_hotel_fees_separately");
        final int _columnIndexOfFeedbackRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "feedback_rating");
        final int _columnIndexOfStarRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "star_rating");
        final int _columnIndexOfStarRatingDecimal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "star_rating_decimal");
        final int _columnIndexOfStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "style");
        final int _columnIndexOfReviewFeedbackCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_feedback_count");
        final int _columnIndexOfNeighbourhood = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "neighbourhood");
        final int _columnIndexOfStrikeThroughPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "strike_through_price");
        final int _columnIndexOfVipBenefitsValueSum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vip_benefits_value_sum");
        final int _columnIndexOfVipBenefitsConvertedCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vip_benefits_converted_currency");
        final int _columnIndexOfIsDirectLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_direct_link");
        final int _columnIndexOfSellingBool = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selling_bool");
        final int _columnIndexOfSortByDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sort_by_distance");
        final int _columnIndexOfSortByRecommended = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sort_by_recommended");
        final int _columnIndexOfSortByPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sort_by_price");
        final int _columnIndexOfSortByRadius = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sort_by_radius");
        final int _columnIndexOfSortByRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sort_by_rating");
        final int _columnIndexOfSortByImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sort_by_image");
        final int _columnIndexOfSortByGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sort_by_group");
        final int _columnIndexOfSortBySiteEditionLocale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sort_by_site_edition_locale");
        final int _columnIndexOfReviewHasRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_has_rating");
        final int _columnIndexOfCheapestRateCommissionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cheapest_rate_commission_type");
        final int _columnIndexOfCurrencyCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency_code");
        final int _columnIndexOfWhen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "when");
        final int _columnIndexOfMemberFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "member_favorite");
        final int _columnIndexOfBadgeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "badge_type");
        final int _columnIndexOfBadgeLine1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "badge_line1");
        final int _columnIndexOfBadgeLine2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "badge_line2");
        final int _columnIndexOfIsMee = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_mee");
        final int _columnIndexOfHotelTracking = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hotel_tracking");
        final int _columnIndexOfDealTagId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deal_tag_id");
        final int _columnIndexOfIsAlternative = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_alternative");
        final int _columnIndexOfGrp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "grp");
        final int _columnIndexOfIsBadgeTop20 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBadgeTop20");
        final int _columnIndexOfIsCollectionPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCollectionPage");
        final int _columnIndexOfHotelPropertyFeesMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hotelPropertyFeesMessage");
        // A new list is built on each run, so a list already handed to a subscriber is not changed
        // by later emissions.
        final List<DealsSearchEntity> _result = new ArrayList<DealsSearchEntity>();
        // step moves to the next row and returns false after the last one. With zero rows the loop
        // body never runs and the empty list is returned.
        while (_stmt.step()) {
          final DealsSearchEntity _item;
          _item = new DealsSearchEntity();
          // id is read without an isNull check. SQLite reports NULL as 0 through getLong, so a
          // NULL id becomes 0. The int cast keeps only the low 32 bits, so a stored 4294967297
          // (2^32 + 1) would become 1.
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          // isNull is checked first because getLong returns 0 for NULL. Without the check, a
          // missing view_type would look the same as a real 0.
          if (_stmt.isNull(_columnIndexOfViewType)) {
            _item.view_type = null;
          } else {
            _item.view_type = (int) (_stmt.getLong(_columnIndexOfViewType));
          }
          if (_stmt.isNull(_columnIndexOfTitleImageResource)) {
            _item.title_image_resource = null;
          } else {
            _item.title_image_resource = (int) (_stmt.getLong(_columnIndexOfTitleImageResource));
          }
          if (_stmt.isNull(_columnIndexOfCode)) {
            _item.code = null;
          } else {
            // Text columns are read with getText only after the NULL check, so a NULL code stays
            // null on the entity instead of becoming an empty or placeholder string.
            _item.code = _stmt.getText(_columnIndexOfCode);
          }
          if (_stmt.isNull(_columnIndexOfTzLocale)) {
            _item.tz_locale = null;
          } else {
            _item.tz_locale = (int) (_stmt.getLong(_columnIndexOfTzLocale));
          }
          if (_stmt.isNull(_columnIndexOfDealType)) {
            _item.deal_type = null;
          } else {
            _item.deal_type = (int) (_stmt.getLong(_columnIndexOfDealType));
          }
          if (_stmt.isNull(_columnIndexOfLdDealId)) {
            _item.ld_deal_id = null;
          } else {
            _item.ld_deal_id = (int) (_stmt.getLong(_columnIndexOfLdDealId));
          }
          if (_stmt.isNull(_columnIndexOfParentDealId)) {
            _item.parent_deal_id = null;
          } else {
            _item.parent_deal_id = (int) (_stmt.getLong(_columnIndexOfParentDealId));
          }
          if (_stmt.isNull(_columnIndexOfTdDealId)) {
            _item.td_deal_id = null;
          } else {
            _item.td_deal_id = (int) (_stmt.getLong(_columnIndexOfTdDealId));
          }
          if (_stmt.isNull(_columnIndexOfHotelId)) {
            _item.hotel_id = null;
          } else {
            _item.hotel_id = (int) (_stmt.getLong(_columnIndexOfHotelId));
          }
          if (_stmt.isNull(_columnIndexOfAdType)) {
            _item.ad_type = null;
          } else {
            _item.ad_type = (int) (_stmt.getLong(_columnIndexOfAdType));
          }
          if (_stmt.isNull(_columnIndexOfHeadline)) {
            _item.headline = null;
          } else {
            _item.headline = _stmt.getText(_columnIndexOfHeadline);
          }
          if (_stmt.isNull(_columnIndexOfHeadlineNoPrice)) {
            _item.headline_no_price = null;
          } else {
            _item.headline_no_price = _stmt.getText(_columnIndexOfHeadlineNoPrice);
          }
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _item.image_url = null;
          } else {
            _item.image_url = _stmt.getText(_columnIndexOfImageUrl);
          }
          if (_stmt.isNull(_columnIndexOfThumbUrl)) {
            _item.thumb_url = null;
          } else {
            _item.thumb_url = _stmt.getText(_columnIndexOfThumbUrl);
          }
          if (_stmt.isNull(_columnIndexOfPriceText)) {
            _item.price_text = null;
          } else {
            _item.price_text = _stmt.getText(_columnIndexOfPriceText);
          }
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _item.url = null;
          } else {
            _item.url = _stmt.getText(_columnIndexOfUrl);
          }
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _item.category_id = null;
          } else {
            _item.category_id = (int) (_stmt.getLong(_columnIndexOfCategoryId));
          }
          if (_stmt.isNull(_columnIndexOfCategoryClass)) {
            _item.category_class = null;
          } else {
            _item.category_class = (int) (_stmt.getLong(_columnIndexOfCategoryClass));
          }
          if (_stmt.isNull(_columnIndexOfProvider)) {
            _item.provider = null;
          } else {
            _item.provider = _stmt.getText(_columnIndexOfProvider);
          }
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _item.latitude = null;
          } else {
            // Real columns go through getDouble after the same NULL check. A NULL latitude
            // therefore gives a null Double, not 0.0.
            _item.latitude = _stmt.getDouble(_columnIndexOfLatitude);
          }
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _item.longitude = null;
          } else {
            _item.longitude = _stmt.getDouble(_columnIndexOfLongitude);
          }
          if (_stmt.isNull(_columnIndexOfPointsLatitude)) {
            _item.points_latitude = null;
          } else {
            // points_latitude is read as text, matching how it was bound. Switching to getDouble
            // here without changing the stored type would make SQLite convert the text.
            _item.points_latitude = _stmt.getText(_columnIndexOfPointsLatitude);
          }
          if (_stmt.isNull(_columnIndexOfPointsLongitude)) {
            _item.points_longitude = null;
          } else {
            _item.points_longitude = _stmt.getText(_columnIndexOfPointsLongitude);
          }
          if (_stmt.isNull(_columnIndexOfBuzzwords)) {
            _item.buzzwords = null;
          } else {
            _item.buzzwords = _stmt.getText(_columnIndexOfBuzzwords);
          }
          if (_stmt.isNull(_columnIndexOfDealAlert)) {
            _item.deal_alert = null;
          } else {
            _item.deal_alert = _stmt.getText(_columnIndexOfDealAlert);
          }
          if (_stmt.isNull(_columnIndexOfDistance)) {
            _item.distance = null;
          } else {
            _item.distance = _stmt.getDouble(_columnIndexOfDistance);
          }
          if (_stmt.isNull(_columnIndexOfCheapestRateConvertedFormatted)) {
            _item.cheapest_rate_converted_formatted = null;
          } else {
            _item.cheapest_rate_converted_formatted = _stmt.getText(_columnIndexOfCheapestRateConvertedFormatted);
          }
          if (_stmt.isNull(_columnIndexOfHotelFeesDue)) {
            _item.hotel_fees_due = null;
          } else {
            _item.hotel_fees_due = _stmt.getText(_columnIndexOfHotelFeesDue);
          }
          if (_stmt.isNull(_columnIndexOfShowHotelFeesSeparately)) {
            _item.show_hotel_fees_separately = null;
          } else {
            // The stored integer is cast to int with no mapping. Any value written by bind comes
            // back unchanged as long as it fits in 32 bits.
            _item.show_hotel_fees_separately = (int) (_stmt.getLong(_columnIndexOfShowHotelFeesSeparately));
          }
          if (_stmt.isNull(_columnIndexOfFeedbackRating)) {
            _item.feedback_rating = null;
          } else {
            _item.feedback_rating = _stmt.getDouble(_columnIndexOfFeedbackRating);
          }
          if (_stmt.isNull(_columnIndexOfStarRating)) {
            _item.star_rating = null;
          } else {
            _item.star_rating = (int) (_stmt.getLong(_columnIndexOfStarRating));
          }
          if (_stmt.isNull(_columnIndexOfStarRatingDecimal)) {
            _item.star_rating_decimal = null;
          } else {
            _item.star_rating_decimal = _stmt.getDouble(_columnIndexOfStarRatingDecimal);
          }
          if (_stmt.isNull(_columnIndexOfStyle)) {
            _item.style = null;
          } else {
            _item.style = _stmt.getText(_columnIndexOfStyle);
          }
          if (_stmt.isNull(_columnIndexOfReviewFeedbackCount)) {
            _item.review_feedback_count = null;
          } else {
            _item.review_feedback_count = (int) (_stmt.getLong(_columnIndexOfReviewFeedbackCount));
          }
          if (_stmt.isNull(_columnIndexOfNeighbourhood)) {
            _item.neighbourhood = null;
          } else {
            _item.neighbourhood = _stmt.getText(_columnIndexOfNeighbourhood);
          }
          if (_stmt.isNull(_columnIndexOfStrikeThroughPrice)) {
            _item.strike_through_price = null;
          } else {
            _item.strike_through_price = _stmt.getText(_columnIndexOfStrikeThroughPrice);
          }
          if (_stmt.isNull(_columnIndexOfVipBenefitsValueSum)) {
            _item.vip_benefits_value_sum = null;
          } else {
            _item.vip_benefits_value_sum = _stmt.getText(_columnIndexOfVipBenefitsValueSum);
          }
          if (_stmt.isNull(_columnIndexOfVipBenefitsConvertedCurrency)) {
            _item.vip_benefits_converted_currency = null;
          } else {
            _item.vip_benefits_converted_currency = _stmt.getText(_columnIndexOfVipBenefitsConvertedCurrency);
          }
          // is_direct_link is read as an integer first so that NULL can stay null. It is then
          // folded into a Boolean on the next line.
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsDirectLink)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsDirectLink));
          }
          // This reverses the 0/1 conversion in bind: NULL gives null, 0 gives false, and any
          // other value gives true. A stored 1 or even a 5 becomes true.
          _item.is_direct_link = _tmp == null ? null : _tmp != 0;
          if (_stmt.isNull(_columnIndexOfSellingBool)) {
            _item.selling_bool = null;
          } else {
            // selling_bool keeps its raw integer, unlike the Boolean columns. A 2 read here stays
            // 2.
            _item.selling_bool = (int) (_stmt.getLong(_columnIndexOfSellingBool));
          }
          if (_stmt.isNull(_columnIndexOfSortByDistance)) {
            _item.sort_by_distance = null;
          } else {
            _item.sort_by_distance = (int) (_stmt.getLong(_columnIndexOfSortByDistance));
          }
          if (_stmt.isNull(_columnIndexOfSortByRecommended)) {
            _item.sort_by_recommended = null;
          } else {
            // sort_by_recommended is read with getDouble, matching the bindDouble used when
            // writing. The other sort_by_ fields are read as int.
            _item.sort_by_recommended = _stmt.getDouble(_columnIndexOfSortByRecommended);
          }
          if (_stmt.isNull(_columnIndexOfSortByPrice)) {
            _item.sort_by_price = null;
          } else {
            _item.sort_by_price = (int) (_stmt.getLong(_columnIndexOfSortByPrice));
          }
          if (_stmt.isNull(_columnIndexOfSortByRadius)) {
            _item.sort_by_radius = null;
          } else {
            _item.sort_by_radius = (int) (_stmt.getLong(_columnIndexOfSortByRadius));
          }
          if (_stmt.isNull(_columnIndexOfSortByRating)) {
            _item.sort_by_rating = null;
          } else {
            _item.sort_by_rating = (int) (_stmt.getLong(_columnIndexOfSortByRating));
          }
          if (_stmt.isNull(_columnIndexOfSortByImage)) {
            _item.sort_by_image = null;
          } else {
            _item.sort_by_image = (int) (_stmt.getLong(_columnIndexOfSortByImage));
          }
          if (_stmt.isNull(_columnIndexOfSortByGroup)) {
            _item.sort_by_group = null;
          } else {
            _item.sort_by_group = (int) (_stmt.getLong(_columnIndexOfSortByGroup));
          }
          if (_stmt.isNull(_columnIndexOfSortBySiteEditionLocale)) {
            _item.sort_by_site_edition_locale = null;
          } else {
            _item.sort_by_site_edition_locale = (int) (_stmt.getLong(_columnIndexOfSortBySiteEditionLocale));
          }
          if (_stmt.isNull(_columnIndexOfReviewHasRating)) {
            _item.review_has_rating = null;
          } else {
            _item.review_has_rating = (int) (_stmt.getLong(_columnIndexOfReviewHasRating));
          }
          if (_stmt.isNull(_columnIndexOfCheapestRateCommissionType)) {
            _item.cheapest_rate_commission_type = null;
          } else {
            _item.cheapest_rate_commission_type = (int) (_stmt.getLong(_columnIndexOfCheapestRateCommissionType));
          }
          if (_stmt.isNull(_columnIndexOfCurrencyCode)) {
            _item.currency_code = null;
          } else {
            _item.currency_code = _stmt.getText(_columnIndexOfCurrencyCode);
          }
          if (_stmt.isNull(_columnIndexOfWhen)) {
            _item.when = null;
          } else {
            // when comes back as the same text that was bound, with no date parsing.
            _item.when = _stmt.getText(_columnIndexOfWhen);
          }
          if (_stmt.isNull(_columnIndexOfMemberFavorite)) {
            _item.member_favorite = null;
          } else {
            _item.member_favorite = _stmt.getText(_columnIndexOfMemberFavorite);
          }
          if (_stmt.isNull(_columnIndexOfBadgeType)) {
            _item.badge_type = null;
          } else {
            _item.badge_type = (int) (_stmt.getLong(_columnIndexOfBadgeType));
          }
          if (_stmt.isNull(_columnIndexOfBadgeLine1)) {
            _item.badge_line1 = null;
          } else {
            _item.badge_line1 = _stmt.getText(_columnIndexOfBadgeLine1);
          }
          if (_stmt.isNull(_columnIndexOfBadgeLine2)) {
            _item.badge_line2 = null;
          } else {
            _item.badge_line2 = _stmt.getText(_columnIndexOfBadgeLine2);
          }
          if (_stmt.isNull(_columnIndexOfIsMee)) {
            _item.is_mee = null;
          } else {
            _item.is_mee = (int) (_stmt.getLong(_columnIndexOfIsMee));
          }
          if (_stmt.isNull(_columnIndexOfHotelTracking)) {
            _item.hotel_tracking = null;
          } else {
            _item.hotel_tracking = _stmt.getText(_columnIndexOfHotelTracking);
          }
          if (_stmt.isNull(_columnIndexOfDealTagId)) {
            _item.deal_tag_id = null;
          } else {
            _item.deal_tag_id = (int) (_stmt.getLong(_columnIndexOfDealTagId));
          }
          if (_stmt.isNull(_columnIndexOfIsAlternative)) {
            _item.is_alternative = null;
          } else {
            _item.is_alternative = (int) (_stmt.getLong(_columnIndexOfIsAlternative));
          }
          if (_stmt.isNull(_columnIndexOfGrp)) {
            _item.grp = null;
          } else {
            _item.grp = (int) (_stmt.getLong(_columnIndexOfGrp));
          }
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfIsBadgeTop20)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsBadgeTop20));
          }
          // isBadgeTop20 uses the same rule: null stays null, zero is false and any nonzero value
          // is true.
          _item.isBadgeTop20 = _tmp_1 == null ? null : _tmp_1 != 0;
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfIsCollectionPage)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsCollectionPage));
          }
          // isCollectionPage follows the same rule, and it stays null when the column holds NULL.
          _item.isCollectionPage = _tmp_2 == null ? null : _tmp_2 != 0;
          if (_stmt.isNull(_columnIndexOfHotelPropertyFeesMessage)) {
            _item.hotelPropertyFeesMessage = null;
          } else {
            _item.hotelPropertyFeesMessage = _stmt.getText(_columnIndexOfHotelPropertyFeesMessage);
          }
          // Each entity is appended in the order SQLite returns the rows. select * has no ORDER
          // BY, so this order is not guaranteed to be stable.
          _result.add(_item);
        }
        // Returning the list hands it to the Flowable. The finally block below still closes the
        // statement first.
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup throws or a row read
        // fails, so a failed emission does not leave it open.
        _stmt.close();
      }
    });
  }

  // Removes every row of deals_search, blocking the calling thread, in a write transaction (false
  // = not read-only, true = in a transaction). After the commit, Room reports the change, and
  // active Flowables from getAll and runtimeQuery run again and emit what is left.
  @Override
  public void deleteAll() {
    // The DELETE has no WHERE clause and no bound arguments, so the statement needs no binding
    // before it runs.
    final String _sql = "DELETE FROM deals_search";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step runs the DELETE. A DELETE produces no rows, so the returned flag is ignored and
        // the block returns null.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Runs a caller-built query and emits the matching entities, running again after each change
  // Room reports for deals_search. Only deals_search is watched, so if the query also reads other
  // tables, changes to those tables alone do not cause a new emission. Columns the query does not
  // select are not treated as errors.
  @Override
  public Flowable<List<DealsSearchEntity>> runtimeQuery(final SupportSQLiteQuery sortQuery) {
    // The conversion happens once, when the method is called, outside the lambda. Every later run
    // of the Flowable reuses the same SQL text and binding function, so each run sees the same
    // arguments.
    final RoomRawQuery _internalQuery = RoomSQLiteQuery.copyFrom(sortQuery).toRoomRawQuery();
    final String _sql = _internalQuery.getSql();
    // The false argument runs the read outside a transaction. The single-table array ties re-runs
    // to changes in deals_search only.
    return RxRoom.createFlowable(__db, false, new String[] {"deals_search"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The caller's arguments must be bound to each newly prepared statement before the first
        // step. Otherwise the placeholders in the SQL would run with no values bound.
        _internalQuery.getBindingFunction().invoke(_stmt);
        final List<DealsSearchEntity> _result = new ArrayList<DealsSearchEntity>();
        while (_stmt.step()) {
          final DealsSearchEntity _item;
          // The converter is called once per row and looks up every column index again each time,
          // so rows are built by column name whatever order the query selects them in.
          _item = __entityStatementConverter_comDalnedorDbEntityDealsSearchEntity(_stmt);
          _result.add(_item);
        }
        // A query that matches nothing gives an empty list, not null, just as in getAll.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reports that this DAO needs no type converter classes. The only non-plain types, the Boolean
  // fields, are handled by the inline 0/1 conversion.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Builds one entity from the statement's current row, for queries whose column set is not fixed.
  // Each index comes from getColumnIndex, which yields -1 when the query did not select that
  // column. Such fields are skipped and keep the values the DealsSearchEntity constructor gave
  // them. For SELECT id, headline FROM deals_search, only id and headline are filled in.
  private DealsSearchEntity __entityStatementConverter_comDalnedorDbEntityDealsSearchEntity(
      @NonNull final SQLiteStatement statement) {
    // getColumnIndex reports a missing column as -1 instead of throwing, unlike
    // getColumnIndexOrThrow in getAll. That difference is what lets runtimeQuery accept partial
    // projections.
    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndex(statement, "id");
    final int _columnIndexOfViewType = SQLiteStatementUtil.getColumnIndex(statement, "view_type");
    final int _columnIndexOfTitleImageResource = SQLiteStatementUtil.getColumnIndex(statement, "title_image_resource");
    final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndex(statement, "code");
    final int _columnIndexOfTzLocale = SQLiteStatementUtil.getColumnIndex(statement, "tz_locale");
    final int _columnIndexOfDealType = SQLiteStatementUtil.getColumnIndex(statement, "deal_type");
    final int _columnIndexOfLdDealId = SQLiteStatementUtil.getColumnIndex(statement, "ld_deal_id");
    final int _columnIndexOfParentDealId = SQLiteStatementUtil.getColumnIndex(statement, "parent_deal_id");
    final int _columnIndexOfTdDealId = SQLiteStatementUtil.getColumnIndex(statement, "td_deal_id");
    final int _columnIndexOfHotelId = SQLiteStatementUtil.getColumnIndex(statement, "hotel_id");
    final int _columnIndexOfAdType = SQLiteStatementUtil.getColumnIndex(statement, "ad_type");
    final int _columnIndexOfHeadline = SQLiteStatementUtil.getColumnIndex(statement, "headline");
    final int _columnIndexOfHeadlineNoPrice = SQLiteStatementUtil.getColumnIndex(statement, "headline_no_price");
    final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndex(statement, "image_url");
    final int _columnIndexOfThumbUrl = SQLiteStatementUtil.getColumnIndex(statement, "thumb_url");
    final int _columnIndexOfPriceText = SQLiteStatementUtil.getColumnIndex(statement, "price_text");
    final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndex(statement, "url");
    final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndex(statement, "category_id");
    final int _columnIndexOfCategoryClass = SQLiteStatementUtil.getColumnIndex(statement, "category_class");
    final int _columnIndexOfProvider = SQLiteStatementUtil.getColumnIndex(statement, "provider");
    final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndex(statement, "latitude");
    final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndex(statement, "longitude");
    final int _columnIndexOfPointsLatitude = SQLiteStatementUtil.getColumnIndex(statement, "points_latitude");
    final int _columnIndexOfPointsLongitude = SQLiteStatementUtil.getColumnIndex(statement, "points_longitude");
    final int _columnIndexOfBuzzwords = SQLiteStatementUtil.getColumnIndex(statement, "buzzwords");
    final int _columnIndexOfDealAlert = SQLiteStatementUtil.getColumnIndex(statement, "deal_alert");
    final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndex(statement, "distance");
    final int _columnIndexOfCheapestRateConvertedFormatted = SQLiteStatementUtil.getColumnIndex(statement, "cheapest_rate_converted_formatted");
    final int _columnIndexOfHotelFeesDue = SQLiteStatementUtil.getColumnIndex(statement, "hotel_fees_due");
    final int _columnIndexOfShowHotelFeesSeparately = SQLiteStatementUtil.getColumnIndex(statement, "show_hotel_fees_separately");
    final int _columnIndexOfFeedbackRating = SQLiteStatementUtil.getColumnIndex(statement, "feedback_rating");
    final int _columnIndexOfStarRating = SQLiteStatementUtil.getColumnIndex(statement, "star_rating");
    final int _columnIndexOfStarRatingDecimal = SQLiteStatementUtil.getColumnIndex(statement, "star_rating_decimal");
    final int _columnIndexOfStyle = SQLiteStatementUtil.getColumnIndex(statement, "style");
    final int _columnIndexOfReviewFeedbackCount = SQLiteStatementUtil.getColumnIndex(statement, "review_feedback_count");
    final int _columnIndexOfNeighbourhood = SQLiteStatementUtil.getColumnIndex(statement, "neighbourhood");
    final int _columnIndexOfStrikeThroughPrice = SQLiteStatementUtil.getColumnIndex(statement, "strike_through_price");
    final int _columnIndexOfVipBenefitsValueSum = SQLiteStatementUtil.getColumnIndex(statement, "vip_benefits_value_sum");
    final int _columnIndexOfVipBenefitsConvertedCurrency = SQLiteStatementUtil.getColumnIndex(statement, "vip_benefits_converted_currency");
    final int _columnIndexOfIsDirectLink = SQLiteStatementUtil.getColumnIndex(statement, "is_direct_link");
    final int _columnIndexOfSellingBool = SQLiteStatementUtil.getColumnIndex(statement, "selling_bool");
    final int _columnIndexOfSortByDistance = SQLiteStatementUtil.getColumnIndex(statement, "sort_by_distance");
    final int _columnIndexOfSortByRecommended = SQLiteStatementUtil.getColumnIndex(statement, "sort_by_recommended");
    final int _columnIndexOfSortByPrice = SQLiteStatementUtil.getColumnIndex(statement, "sort_by_price");
    final int _columnIndexOfSortByRadius = SQLiteStatementUtil.getColumnIndex(statement, "sort_by_radius");
    final int _columnIndexOfSortByRating = SQLiteStatementUtil.getColumnIndex(statement, "sort_by_rating");
    final int _columnIndexOfSortByImage = SQLiteStatementUtil.getColumnIndex(statement, "sort_by_image");
    final int _columnIndexOfSortByGroup = SQLiteStatementUtil.getColumnIndex(statement, "sort_by_group");
    final int _columnIndexOfSortBySiteEditionLocale = SQLiteStatementUtil.getColumnIndex(statement, "sort_by_site_edition_locale");
    final int _columnIndexOfReviewHasRating = SQLiteStatementUtil.getColumnIndex(statement, "review_has_rating");
    final int _columnIndexOfCheapestRateCommissionType = SQLiteStatementUtil.getColumnIndex(statement, "cheapest_rate_commission_type");
    final int _columnIndexOfCurrencyCode = SQLiteStatementUtil.getColumnIndex(statement, "currency_code");
    final int _columnIndexOfWhen = SQLiteStatementUtil.getColumnIndex(statement, "when");
    final int _columnIndexOfMemberFavorite = SQLiteStatementUtil.getColumnIndex(statement, "member_favorite");
    final int _columnIndexOfBadgeType = SQLiteStatementUtil.getColumnIndex(statement, "badge_type");
    final int _columnIndexOfBadgeLine1 = SQLiteStatementUtil.getColumnIndex(statement, "badge_line1");
    final int _columnIndexOfBadgeLine2 = SQLiteStatementUtil.getColumnIndex(statement, "badge_line2");
    final int _columnIndexOfIsMee = SQLiteStatementUtil.getColumnIndex(statement, "is_mee");
    final int _columnIndexOfHotelTracking = SQLiteStatementUtil.getColumnIndex(statement, "hotel_tracking");
    final int _columnIndexOfDealTagId = SQLiteStatementUtil.getColumnIndex(statement, "deal_tag_id");
    final int _columnIndexOfIsAlternative = SQLiteStatementUtil.getColumnIndex(statement, "is_alternative");
    final int _columnIndexOfGrp = SQLiteStatementUtil.getColumnIndex(statement, "grp");
    final int _columnIndexOfIsBadgeTop20 = SQLiteStatementUtil.getColumnIndex(statement, "isBadgeTop20");
    final int _columnIndexOfIsCollectionPage = SQLiteStatementUtil.getColumnIndex(statement, "isCollectionPage");
    final int _columnIndexOfHotelPropertyFeesMessage = SQLiteStatementUtil.getColumnIndex(statement, "hotelPropertyFeesMessage");
    // A new entity is built for every row, so rows never share an object. Fields not set below
    // keep the values from the no-argument constructor.
    final DealsSearchEntity _result = new DealsSearchEntity();
    // When the query leaves out id, the field is not touched. When id is present, it is read like
    // in getAll: no NULL check, so NULL reads as 0, and the int cast keeps only the low 32 bits.
    if (_columnIndexOfId != -1) {
      _result.id = (int) (statement.getLong(_columnIndexOfId));
    }
    // Two checks apply to each column: -1 means the column was not selected, so the field is left
    // alone; NULL sets the field to null. Only otherwise is the value read, so "absent" and "NULL"
    // lead to different results.
    if (_columnIndexOfViewType != -1) {
      if (statement.isNull(_columnIndexOfViewType)) {
        _result.view_type = null;
      } else {
        _result.view_type = (int) (statement.getLong(_columnIndexOfViewType));
      }
    }
    if (_columnIndexOfTitleImageResource != -1) {
      if (statement.isNull(_columnIndexOfTitleImageResource)) {
        _result.title_image_resource = null;
      } else {
        _result.title_image_resource = (int) (statement.getLong(_columnIndexOfTitleImageResource));
      }
    }
    if (_columnIndexOfCode != -1) {
      if (statement.isNull(_columnIndexOfCode)) {
        _result.code = null;
      } else {
        // Text columns present in the row are read with getText after the NULL check, the same as
        // in getAll.
        _result.code = statement.getText(_columnIndexOfCode);
      }
    }
    if (_columnIndexOfTzLocale != -1) {
      if (statement.isNull(_columnIndexOfTzLocale)) {
        _result.tz_locale = null;
      } else {
        _result.tz_locale = (int) (statement.getLong(_columnIndexOfTzLocale));
      }
    }
    if (_columnIndexOfDealType != -1) {
      if (statement.isNull(_columnIndexOfDealType)) {
        _result.deal_type = null;
      } else {
        _result.deal_type = (int) (statement.getLong(_columnIndexOfDealType));
      }
    }
    if (_columnIndexOfLdDealId != -1) {
      if (statement.isNull(_columnIndexOfLdDealId)) {
        _result.ld_deal_id = null;
      } else {
        _result.ld_deal_id = (int) (statement.getLong(_columnIndexOfLdDealId));
      }
    }
    if (_columnIndexOfParentDealId != -1) {
      if (statement.isNull(_columnIndexOfParentDealId)) {
        _result.parent_deal_id = null;
      } else {
        _result.parent_deal_id = (int) (statement.getLong(_columnIndexOfParentDealId));
      }
    }
    if (_columnIndexOfTdDealId != -1) {
      if (statement.isNull(_columnIndexOfTdDealId)) {
        _result.td_deal_id = null;
      } else {
        _result.td_deal_id = (int) (statement.getLong(_columnIndexOfTdDealId));
      }
    }
    if (_columnIndexOfHotelId != -1) {
      if (statement.isNull(_columnIndexOfHotelId)) {
        _result.hotel_id = null;
      } else {
        _result.hotel_id = (int) (statement.getLong(_columnIndexOfHotelId));
      }
    }
    if (_columnIndexOfAdType != -1) {
      if (statement.isNull(_columnIndexOfAdType)) {
        _result.ad_type = null;
      } else {
        _result.ad_type = (int) (statement.getLong(_columnIndexOfAdType));
      }
    }
    if (_columnIndexOfHeadline != -1) {
      if (statement.isNull(_columnIndexOfHeadline)) {
        _result.headline = null;
      } else {
        _result.headline = statement.getText(_columnIndexOfHeadline);
      }
    }
    if (_columnIndexOfHeadlineNoPrice != -1) {
      if (statement.isNull(_columnIndexOfHeadlineNoPrice)) {
        _result.headline_no_price = null;
      } else {
        _result.headline_no_price = statement.getText(_columnIndexOfHeadlineNoPrice);
      }
    }
    if (_columnIndexOfImageUrl != -1) {
      if (statement.isNull(_columnIndexOfImageUrl)) {
        _result.image_url = null;
      } else {
        _result.image_url = statement.getText(_columnIndexOfImageUrl);
      }
    }
    if (_columnIndexOfThumbUrl != -1) {
      if (statement.isNull(_columnIndexOfThumbUrl)) {
        _result.thumb_url = null;
      } else {
        _result.thumb_url = statement.getText(_columnIndexOfThumbUrl);
      }
    }
    if (_columnIndexOfPriceText != -1) {
      if (statement.isNull(_columnIndexOfPriceText)) {
        _result.price_text = null;
      } else {
        _result.price_text = statement.getText(_columnIndexOfPriceText);
      }
    }
    if (_columnIndexOfUrl != -1) {
      if (statement.isNull(_columnIndexOfUrl)) {
        _result.url = null;
      } else {
        _result.url = statement.getText(_columnIndexOfUrl);
      }
    }
    if (_columnIndexOfCategoryId != -1) {
      if (statement.isNull(_columnIndexOfCategoryId)) {
        _result.category_id = null;
      } else {
        _result.category_id = (int) (statement.getLong(_columnIndexOfCategoryId));
      }
    }
    if (_columnIndexOfCategoryClass != -1) {
      if (statement.isNull(_columnIndexOfCategoryClass)) {
        _result.category_class = null;
      } else {
        _result.category_class = (int) (statement.getLong(_columnIndexOfCategoryClass));
      }
    }
    if (_columnIndexOfProvider != -1) {
      if (statement.isNull(_columnIndexOfProvider)) {
        _result.provider = null;
      } else {
        _result.provider = statement.getText(_columnIndexOfProvider);
      }
    }
    if (_columnIndexOfLatitude != -1) {
      if (statement.isNull(_columnIndexOfLatitude)) {
        _result.latitude = null;
      } else {
        // latitude is read with getDouble only when the query selected it and it is not NULL.
        // Otherwise it either keeps its constructed value or is set to null.
        _result.latitude = statement.getDouble(_columnIndexOfLatitude);
      }
    }
    if (_columnIndexOfLongitude != -1) {
      if (statement.isNull(_columnIndexOfLongitude)) {
        _result.longitude = null;
      } else {
        _result.longitude = statement.getDouble(_columnIndexOfLongitude);
      }
    }
    if (_columnIndexOfPointsLatitude != -1) {
      if (statement.isNull(_columnIndexOfPointsLatitude)) {
        _result.points_latitude = null;
      } else {
        // points_latitude is read as text, matching bind and getAll, so both read paths agree on
        // its type.
        _result.points_latitude = statement.getText(_columnIndexOfPointsLatitude);
      }
    }
    if (_columnIndexOfPointsLongitude != -1) {
      if (statement.isNull(_columnIndexOfPointsLongitude)) {
        _result.points_longitude = null;
      } else {
        _result.points_longitude = statement.getText(_columnIndexOfPointsLongitude);
      }
    }
    if (_columnIndexOfBuzzwords != -1) {
      if (statement.isNull(_columnIndexOfBuzzwords)) {
        _result.buzzwords = null;
      } else {
        _result.buzzwords = statement.getText(_columnIndexOfBuzzwords);
      }
    }
    if (_columnIndexOfDealAlert != -1) {
      if (statement.isNull(_columnIndexOfDealAlert)) {
        _result.deal_alert = null;
      } else {
        _result.deal_alert = statement.getText(_columnIndexOfDealAlert);
      }
    }
    if (_columnIndexOfDistance != -1) {
      if (statement.isNull(_columnIndexOfDistance)) {
        _result.distance = null;
      } else {
        _result.distance = statement.getDouble(_columnIndexOfDistance);
      }
    }
    if (_columnIndexOfCheapestRateConvertedFormatted != -1) {
      if (statement.isNull(_columnIndexOfCheapestRateConvertedFormatted)) {
        _result.cheapest_rate_converted_formatted = null;
      } else {
        _result.cheapest_rate_converted_formatted = statement.getText(_columnIndexOfCheapestRateConvertedFormatted);
      }
    }
    if (_columnIndexOfHotelFeesDue != -1) {
      if (statement.isNull(_columnIndexOfHotelFeesDue)) {
        _result.hotel_fees_due = null;
      } else {
        _result.hotel_fees_due = statement.getText(_columnIndexOfHotelFeesDue);
      }
    }
    if (_columnIndexOfShowHotelFeesSeparately != -1) {
      if (statement.isNull(_columnIndexOfShowHotelFeesSeparately)) {
        _result.show_hotel_fees_separately = null;
      } else {
        // The integer is copied as is with no 0/1 folding, so the value matches what bind stored.
        _result.show_hotel_fees_separately = (int) (statement.getLong(_columnIndexOfShowHotelFeesSeparately));
      }
    }
    if (_columnIndexOfFeedbackRating != -1) {
      if (statement.isNull(_columnIndexOfFeedbackRating)) {
        _result.feedback_rating = null;
      } else {
        _result.feedback_rating = statement.getDouble(_columnIndexOfFeedbackRating);
      }
    }
    if (_columnIndexOfStarRating != -1) {
      if (statement.isNull(_columnIndexOfStarRating)) {
        _result.star_rating = null;
      } else {
        _result.star_rating = (int) (statement.getLong(_columnIndexOfStarRating));
      }
    }
    if (_columnIndexOfStarRatingDecimal != -1) {
      if (statement.isNull(_columnIndexOfStarRatingDecimal)) {
        _result.star_rating_decimal = null;
      } else {
        _result.star_rating_decimal = statement.getDouble(_columnIndexOfStarRatingDecimal);
      }
    }
    if (_columnIndexOfStyle != -1) {
      if (statement.isNull(_columnIndexOfStyle)) {
        _result.style = null;
      } else {
        _result.style = statement.getText(_columnIndexOfStyle);
      }
    }
    if (_columnIndexOfReviewFeedbackCount != -1) {
      if (statement.isNull(_columnIndexOfReviewFeedbackCount)) {
        _result.review_feedback_count = null;
      } else {
        _result.review_feedback_count = (int) (statement.getLong(_columnIndexOfReviewFeedbackCount));
      }
    }
    if (_columnIndexOfNeighbourhood != -1) {
      if (statement.isNull(_columnIndexOfNeighbourhood)) {
        _result.neighbourhood = null;
      } else {
        _result.neighbourhood = statement.getText(_columnIndexOfNeighbourhood);
      }
    }
    if (_columnIndexOfStrikeThroughPrice != -1) {
      if (statement.isNull(_columnIndexOfStrikeThroughPrice)) {
        _result.strike_through_price = null;
      } else {
        _result.strike_through_price = statement.getText(_columnIndexOfStrikeThroughPrice);
      }
    }
    if (_columnIndexOfVipBenefitsValueSum != -1) {
      if (statement.isNull(_columnIndexOfVipBenefitsValueSum)) {
        _result.vip_benefits_value_sum = null;
      } else {
        _result.vip_benefits_value_sum = statement.getText(_columnIndexOfVipBenefitsValueSum);
      }
    }
    if (_columnIndexOfVipBenefitsConvertedCurrency != -1) {
      if (statement.isNull(_columnIndexOfVipBenefitsConvertedCurrency)) {
        _result.vip_benefits_converted_currency = null;
      } else {
        _result.vip_benefits_converted_currency = statement.getText(_columnIndexOfVipBenefitsConvertedCurrency);
      }
    }
    // The Boolean conversion is wrapped in the presence check. An unselected is_direct_link keeps
    // its constructed value, while a selected NULL becomes null and any nonzero value becomes
    // true.
    if (_columnIndexOfIsDirectLink != -1) {
      final Integer _tmp;
      if (statement.isNull(_columnIndexOfIsDirectLink)) {
        _tmp = null;
      } else {
        _tmp = (int) (statement.getLong(_columnIndexOfIsDirectLink));
      }
      // Same rule as getAll: NULL gives null, 0 gives false and any nonzero value gives true.
      _result.is_direct_link = _tmp == null ? null : _tmp != 0;
    }
    if (_columnIndexOfSellingBool != -1) {
      if (statement.isNull(_columnIndexOfSellingBool)) {
        _result.selling_bool = null;
      } else {
        _result.selling_bool = (int) (statement.getLong(_columnIndexOfSellingBool));
      }
    }
    if (_columnIndexOfSortByDistance != -1) {
      if (statement.isNull(_columnIndexOfSortByDistance)) {
        _result.sort_by_distance = null;
      } else {
        _result.sort_by_distance = (int) (statement.getLong(_columnIndexOfSortByDistance));
      }
    }
    if (_columnIndexOfSortByRecommended != -1) {
      if (statement.isNull(_columnIndexOfSortByRecommended)) {
        _result.sort_by_recommended = null;
      } else {
        // getDouble here matches the bindDouble used when writing sort_by_recommended.
        _result.sort_by_recommended = statement.getDouble(_columnIndexOfSortByRecommended);
      }
    }
    if (_columnIndexOfSortByPrice != -1) {
      if (statement.isNull(_columnIndexOfSortByPrice)) {
        _result.sort_by_price = null;
      } else {
        _result.sort_by_price = (int) (statement.getLong(_columnIndexOfSortByPrice));
      }
    }
    if (_columnIndexOfSortByRadius != -1) {
      if (statement.isNull(_columnIndexOfSortByRadius)) {
        _result.sort_by_radius = null;
      } else {
        _result.sort_by_radius = (int) (statement.getLong(_columnIndexOfSortByRadius));
      }
    }
    if (_columnIndexOfSortByRating != -1) {
      if (statement.isNull(_columnIndexOfSortByRating)) {
        _result.sort_by_rating = null;
      } else {
        _result.sort_by_rating = (int) (statement.getLong(_columnIndexOfSortByRating));
      }
    }
    if (_columnIndexOfSortByImage != -1) {
      if (statement.isNull(_columnIndexOfSortByImage)) {
        _result.sort_by_image = null;
      } else {
        _result.sort_by_image = (int) (statement.getLong(_columnIndexOfSortByImage));
      }
    }
    if (_columnIndexOfSortByGroup != -1) {
      if (statement.isNull(_columnIndexOfSortByGroup)) {
        _result.sort_by_group = null;
      } else {
        _result.sort_by_group = (int) (statement.getLong(_columnIndexOfSortByGroup));
      }
    }
    if (_columnIndexOfSortBySiteEditionLocale != -1) {
      if (statement.isNull(_columnIndexOfSortBySiteEditionLocale)) {
        _result.sort_by_site_edition_locale = null;
      } else {
        _result.sort_by_site_edition_locale = (int) (statement.getLong(_columnIndexOfSortBySiteEditionLocale));
      }
    }
    if (_columnIndexOfReviewHasRating != -1) {
      if (statement.isNull(_columnIndexOfReviewHasRating)) {
        _result.review_has_rating = null;
      } else {
        _result.review_has_rating = (int) (statement.getLong(_columnIndexOfReviewHasRating));
      }
    }
    if (_columnIndexOfCheapestRateCommissionType != -1) {
      if (statement.isNull(_columnIndexOfCheapestRateCommissionType)) {
        _result.cheapest_rate_commission_type = null;
      } else {
        _result.cheapest_rate_commission_type = (int) (statement.getLong(_columnIndexOfCheapestRateCommissionType));
      }
    }
    if (_columnIndexOfCurrencyCode != -1) {
      if (statement.isNull(_columnIndexOfCurrencyCode)) {
        _result.currency_code = null;
      } else {
        _result.currency_code = statement.getText(_columnIndexOfCurrencyCode);
      }
    }
    if (_columnIndexOfWhen != -1) {
      if (statement.isNull(_columnIndexOfWhen)) {
        _result.when = null;
      } else {
        // when is copied as text with no parsing, as in getAll.
        _result.when = statement.getText(_columnIndexOfWhen);
      }
    }
    if (_columnIndexOfMemberFavorite != -1) {
      if (statement.isNull(_columnIndexOfMemberFavorite)) {
        _result.member_favorite = null;
      } else {
        _result.member_favorite = statement.getText(_columnIndexOfMemberFavorite);
      }
    }
    if (_columnIndexOfBadgeType != -1) {
      if (statement.isNull(_columnIndexOfBadgeType)) {
        _result.badge_type = null;
      } else {
        _result.badge_type = (int) (statement.getLong(_columnIndexOfBadgeType));
      }
    }
    if (_columnIndexOfBadgeLine1 != -1) {
      if (statement.isNull(_columnIndexOfBadgeLine1)) {
        _result.badge_line1 = null;
      } else {
        _result.badge_line1 = statement.getText(_columnIndexOfBadgeLine1);
      }
    }
    if (_columnIndexOfBadgeLine2 != -1) {
      if (statement.isNull(_columnIndexOfBadgeLine2)) {
        _result.badge_line2 = null;
      } else {
        _result.badge_line2 = statement.getText(_columnIndexOfBadgeLine2);
      }
    }
    if (_columnIndexOfIsMee != -1) {
      if (statement.isNull(_columnIndexOfIsMee)) {
        _result.is_mee = null;
      } else {
        _result.is_mee = (int) (statement.getLong(_columnIndexOfIsMee));
      }
    }
    if (_columnIndexOfHotelTracking != -1) {
      if (statement.isNull(_columnIndexOfHotelTracking)) {
        _result.hotel_tracking = null;
      } else {
        _result.hotel_tracking = statement.getText(_columnIndexOfHotelTracking);
      }
    }
    if (_columnIndexOfDealTagId != -1) {
      if (statement.isNull(_columnIndexOfDealTagId)) {
        _result.deal_tag_id = null;
      } else {
        _result.deal_tag_id = (int) (statement.getLong(_columnIndexOfDealTagId));
      }
    }
    if (_columnIndexOfIsAlternative != -1) {
      if (statement.isNull(_columnIndexOfIsAlternative)) {
        _result.is_alternative = null;
      } else {
        _result.is_alternative = (int) (statement.getLong(_columnIndexOfIsAlternative));
      }
    }
    if (_columnIndexOfGrp != -1) {
      if (statement.isNull(_columnIndexOfGrp)) {
        _result.grp = null;
      } else {
        _result.grp = (int) (statement.getLong(_columnIndexOfGrp));
      }
    }
    // Same guarded conversion for isBadgeTop20: it is skipped when absent, null on NULL, and
    // otherwise true for any nonzero value.
    if (_columnIndexOfIsBadgeTop20 != -1) {
      final Integer _tmp_1;
      if (statement.isNull(_columnIndexOfIsBadgeTop20)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = (int) (statement.getLong(_columnIndexOfIsBadgeTop20));
      }
      _result.isBadgeTop20 = _tmp_1 == null ? null : _tmp_1 != 0;
    }
    // Same guarded conversion for isCollectionPage.
    if (_columnIndexOfIsCollectionPage != -1) {
      final Integer _tmp_2;
      if (statement.isNull(_columnIndexOfIsCollectionPage)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = (int) (statement.getLong(_columnIndexOfIsCollectionPage));
      }
      _result.isCollectionPage = _tmp_2 == null ? null : _tmp_2 != 0;
    }
    // Last of the 65 columns. A column added to the table needs a matching lookup and read here as
    // well as in getAll, or runtimeQuery will leave it at its constructed value.
    if (_columnIndexOfHotelPropertyFeesMessage != -1) {
      if (statement.isNull(_columnIndexOfHotelPropertyFeesMessage)) {
        _result.hotelPropertyFeesMessage = null;
      } else {
        _result.hotelPropertyFeesMessage = statement.getText(_columnIndexOfHotelPropertyFeesMessage);
      }
    }
    // The entity is returned with every selected column applied. runtimeQuery appends it to the
    // list in row order.
    return _result;
  }
}
