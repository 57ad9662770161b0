/*
 * Stores and reads favorite rows in the `favorites` table through a Room database. One
 * insert-or-replace adapter writes batches of entities, three queries return observable lists, and
 * one method empties the table. Writes run through DBUtil.performBlocking on the calling thread
 * with the in-transaction flag set. Reads are LiveData built by the database's invalidation
 * tracker, so any write to `favorites` makes active queries load again. Every read maps columns by
 * name onto FavoriteEntity fields and turns SQL NULL into Java null for each boxed field.
 */
package com.dalnedor.db.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dalnedor.db.entity.FavoriteEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoritesDao_Impl implements FavoritesDao {
  // The database that supplies connections to every method and whose invalidation tracker backs
  // the three LiveData queries.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insertAll call; each execution binds one
  // FavoriteEntity.
  private final EntityInsertAdapter<FavoriteEntity> __insertAdapterOfFavoriteEntity;

  public FavoritesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The placeholder order in createQuery must match the bind indexes 1 to 12 in bind below, or
    // values land in the wrong columns.
    this.__insertAdapterOfFavoriteEntity = new EntityInsertAdapter<FavoriteEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE makes a conflicting row be replaced instead of failing the insert.
        // nullif(?, 0) sends NULL in place of an id of 0. For example, id 0 is bound as NULL and
        // id 7 is bound as 7.
        return "INSERT OR REPLACE INTO `favorites` (`id`,`favorite_id`,`ad_url`,`image_url`,`category_url`,`expiration_date`,`headline`,`local_deal_id`,`source`,`travel_deal_id`,`hotel_id`,`platform`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FavoriteEntity entity) {
        // The primitive id is always bound as a number, and parameter 1 is the nullif argument, so
        // the value 0 reaches SQL as NULL.
        statement.bindLong(1, entity.id);
        // Every boxed field is checked before binding, because passing a null Integer or Long to
        // bindLong would unbox it and throw NullPointerException.
        if (entity.favorite_id == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.favorite_id);
        }
        if (entity.ad_url == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.ad_url);
        }
        if (entity.image_url == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.image_url);
        }
        if (entity.category_url == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.category_url);
        }
        if (entity.expiration_date == null) {
          statement.bindNull(6);
        } else {
          // expiration_date is stored as an integer, which the active and past queries compare
          // numerically against current_time.
          statement.bindLong(6, entity.expiration_date);
        }
        if (entity.headline == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.headline);
        }
        if (entity.local_deal_id == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.local_deal_id);
        }
        if (entity.source == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.source);
        }
        if (entity.travel_deal_id == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.travel_deal_id);
        }
        if (entity.hotel_id == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.hotel_id);
        }
        if (entity.platform == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.platform);
        }
      }
    };
  }

  // The whole list is written in one blocking call with read-only false and in-transaction true,
  // so the inserts share a single transaction on the calling thread.
  @Override
  public void insertAll(final List<FavoriteEntity> entities) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The adapter executes the INSERT once for each entity in list order, so a later entity with
      // the same id replaces an earlier one.
      __insertAdapterOfFavoriteEntity.insert(_connection, entities);
      // The block has to return a value, and null stands for the fact that an insert produces no
      // result.
      return null;
    });
  }

  // Returns every favorite with no filter and no ORDER BY, so row order is whatever SQLite yields.
  // The query runs when the LiveData is observed and runs again after each change to `favorites`.
  @Override
  public LiveData<List<FavoriteEntity>> getAllFavorites() {
    final String _sql = "SELECT * FROM favorites";
    // The table array tells the tracker which table changes trigger a reload. The false flag asks
    // for the query to run outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"favorites"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indexes are resolved by column name once, before stepping, so the column order of SELECT
        // * does not matter. A missing column throws instead of reading the wrong value.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFavoriteId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite_id");
        final int _columnIndexOfAdUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ad_url");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
        final int _columnIndexOfCategoryUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_url");
        final int _columnIndexOfExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiration_date");
        final int _columnIndexOfHeadline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "headline");
        final int _columnIndexOfLocalDealId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_deal_id");
        final int _columnIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source");
        final int _columnIndexOfTravelDealId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "travel_deal_id");
        final int _columnIndexOfHotelId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hotel_id");
        final int _columnIndexOfPlatform = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "platform");
        // An empty table gives an empty list, never null.
        final List<FavoriteEntity> _result = new ArrayList<FavoriteEntity>();
        while (_stmt.step()) {
          final FavoriteEntity _item;
          _item = new FavoriteEntity();
          // id has no null check and is narrowed from long to int, so only the low 32 bits of the
          // stored value are kept.
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfFavoriteId)) {
            _item.favorite_id = null;
          } else {
            _item.favorite_id = (int) (_stmt.getLong(_columnIndexOfFavoriteId));
          }
          if (_stmt.isNull(_columnIndexOfAdUrl)) {
            _item.ad_url = null;
          } else {
            _item.ad_url = _stmt.getText(_columnIndexOfAdUrl);
          }
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _item.image_url = null;
          } else {
            _item.image_url = _stmt.getText(_columnIndexOfImageUrl);
          }
          if (_stmt.isNull(_columnIndexOfCategoryUrl)) {
            _item.category_url = null;
          } else {
            _item.category_url = _stmt.getText(_columnIndexOfCategoryUrl);
          }
          // expiration_date is kept as a Long without narrowing, unlike the integer id columns,
          // which are cast to int.
          if (_stmt.isNull(_columnIndexOfExpirationDate)) {
            _item.expiration_date = null;
          } else {
            _item.expiration_date = _stmt.getLong(_columnIndexOfExpirationDate);
          }
          if (_stmt.isNull(_columnIndexOfHeadline)) {
            _item.headline = null;
          } else {
            _item.headline = _stmt.getText(_columnIndexOfHeadline);
          }
          if (_stmt.isNull(_columnIndexOfLocalDealId)) {
            _item.local_deal_id = null;
          } else {
            _item.local_deal_id = (int) (_stmt.getLong(_columnIndexOfLocalDealId));
          }
          if (_stmt.isNull(_columnIndexOfSource)) {
            _item.source = null;
          } else {
            _item.source = _stmt.getText(_columnIndexOfSource);
          }
          if (_stmt.isNull(_columnIndexOfTravelDealId)) {
            _item.travel_deal_id = null;
          } else {
            _item.travel_deal_id = (int) (_stmt.getLong(_columnIndexOfTravelDealId));
          }
          if (_stmt.isNull(_columnIndexOfHotelId)) {
            _item.hotel_id = null;
          } else {
            _item.hotel_id = (int) (_stmt.getLong(_columnIndexOfHotelId));
          }
          if (_stmt.isNull(_columnIndexOfPlatform)) {
            _item.platform = null;
          } else {
            _item.platform = (int) (_stmt.getLong(_columnIndexOfPlatform));
          }
          // One entity is created per row, so the list has exactly as many items as the query
          // returned rows.
          _result.add(_item);
        }
        return _result;
      } finally {
        // The finally block closes the statement even when a column lookup throws, so no prepared
        // statement is left open on the connection.
        _stmt.close();
      }
    });
  }

  // Returns favorites whose expiration_date is strictly after current_time, highest favorite_id
  // first. A row with a NULL expiration_date never matches. A null current_time binds NULL, so
  // every comparison yields NULL and the list is empty. Example: with current_time 1000, a row
  // expiring at 1001 is returned and a row expiring at 1000 is not.
  @Override
  public LiveData<List<FavoriteEntity>> getFavoritesActive(final Long current_time) {
    final String _sql = "SELECT * FROM favorites WHERE expiration_date > ? ORDER BY favorite_id DESC ";
    return __db.getInvalidationTracker().createLiveData(new String[] {"favorites"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Bind indexes start at 1, matching the single `?` in the query.
        int _argIndex = 1;
        if (current_time == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, current_time);
        }
        // The row mapping from here on matches getAllFavorites field for field; only the SQL and
        // the bound argument differ.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFavoriteId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite_id");
        final int _columnIndexOfAdUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ad_url");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
        final int _columnIndexOfCategoryUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_url");
        final int _columnIndexOfExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiration_date");
        final int _columnIndexOfHeadline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "headline");
        final int _columnIndexOfLocalDealId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_deal_id");
        final int _columnIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source");
        final int _columnIndexOfTravelDealId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "travel_deal_id");
        final int _columnIndexOfHotelId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hotel_id");
        final int _columnIndexOfPlatform = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "platform");
        final List<FavoriteEntity> _result = new ArrayList<FavoriteEntity>();
        while (_stmt.step()) {
          final FavoriteEntity _item;
          _item = new FavoriteEntity();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfFavoriteId)) {
            _item.favorite_id = null;
          } else {
            _item.favorite_id = (int) (_stmt.getLong(_columnIndexOfFavoriteId));
          }
          if (_stmt.isNull(_columnIndexOfAdUrl)) {
            _item.ad_url = null;
          } else {
            _item.ad_url = _stmt.getText(_columnIndexOfAdUrl);
          }
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _item.image_url = null;
          } else {
            _item.image_url = _stmt.getText(_columnIndexOfImageUrl);
          }
          if (_stmt.isNull(_columnIndexOfCategoryUrl)) {
            _item.category_url = null;
          } else {
            _item.category_url = _stmt.getText(_columnIndexOfCategoryUrl);
          }
          if (_stmt.isNull(_columnIndexOfExpirationDate)) {
            _item.expiration_date = null;
          } else {
            _item.expiration_date = _stmt.getLong(_columnIndexOfExpirationDate);
          }
          if (_stmt.isNull(_columnIndexOfHeadline)) {
            _item.headline = null;
          } else {
            _item.headline = _stmt.getText(_columnIndexOfHeadline);
          }
          if (_stmt.isNull(_columnIndexOfLocalDealId)) {
            _item.local_deal_id = null;
          } else {
            _item.local_deal_id = (int) (_stmt.getLong(_columnIndexOfLocalDealId));
          }
          if (_stmt.isNull(_columnIndexOfSource)) {
            _item.source = null;
          } else {
            _item.source = _stmt.getText(_columnIndexOfSource);
          }
          if (_stmt.isNull(_columnIndexOfTravelDealId)) {
            _item.travel_deal_id = null;
          } else {
            _item.travel_deal_id = (int) (_stmt.getLong(_columnIndexOfTravelDealId));
          }
          if (_stmt.isNull(_columnIndexOfHotelId)) {
            _item.hotel_id = null;
          } else {
            _item.hotel_id = (int) (_stmt.getLong(_columnIndexOfHotelId));
          }
          if (_stmt.isNull(_columnIndexOfPlatform)) {
            _item.platform = null;
          } else {
            _item.platform = (int) (_stmt.getLong(_columnIndexOfPlatform));
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns favorites whose expiration_date is at or before current_time, highest favorite_id
  // first. Example: with current_time 1000, rows expiring at 1000 and 999 are returned and a row
  // at 1001 is not. For the same current_time, this list and getFavoritesActive together hold
  // every row with a non-null expiration_date. Rows with a NULL date appear only in
  // getAllFavorites.
  @Override
  public LiveData<List<FavoriteEntity>> getFavoritesPast(final Long current_time) {
    final String _sql = "SELECT * FROM favorites WHERE expiration_date <= ? ORDER BY favorite_id DESC ";
    return __db.getInvalidationTracker().createLiveData(new String[] {"favorites"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A null current_time binds NULL here, which makes the `<=` test fail for every row and
        // gives an empty list.
        int _argIndex = 1;
        if (current_time == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, current_time);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFavoriteId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite_id");
        final int _columnIndexOfAdUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ad_url");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
        final int _columnIndexOfCategoryUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_url");
        final int _columnIndexOfExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiration_date");
        final int _columnIndexOfHeadline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "headline");
        final int _columnIndexOfLocalDealId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_deal_id");
        final int _columnIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source");
        final int _columnIndexOfTravelDealId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "travel_deal_id");
        final int _columnIndexOfHotelId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hotel_id");
        final int _columnIndexOfPlatform = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "platform");
        final List<FavoriteEntity> _result = new ArrayList<FavoriteEntity>();
        while (_stmt.step()) {
          final FavoriteEntity _item;
          _item = new FavoriteEntity();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfFavoriteId)) {
            _item.favorite_id = null;
          } else {
            _item.favorite_id = (int) (_stmt.getLong(_columnIndexOfFavoriteId));
          }
          if (_stmt.isNull(_columnIndexOfAdUrl)) {
            _item.ad_url = null;
          } else {
            _item.ad_url = _stmt.getText(_columnIndexOfAdUrl);
          }
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _item.image_url = null;
          } else {
            _item.image_url = _stmt.getText(_columnIndexOfImageUrl);
          }
          if (_stmt.isNull(_columnIndexOfCategoryUrl)) {
            _item.category_url = null;
          } else {
            _item.category_url = _stmt.getText(_columnIndexOfCategoryUrl);
          }
          if (_stmt.isNull(_columnIndexOfExpirationDate)) {
            _item.expiration_date = null;
          } else {
            _item.expiration_date = _stmt.getLong(_columnIndexOfExpirationDate);
          }
          if (_stmt.isNull(_columnIndexOfHeadline)) {
            _item.headline = null;
          } else {
            _item.headline = _stmt.getText(_columnIndexOfHeadline);
          }
          if (_stmt.isNull(_columnIndexOfLocalDealId)) {
            _item.local_deal_id = null;
          } else {
            _item.local_deal_id = (int) (_stmt.getLong(_columnIndexOfLocalDealId));
          }
          if (_stmt.isNull(_columnIndexOfSource)) {
            _item.source = null;
          } else {
            _item.source = _stmt.getText(_columnIndexOfSource);
          }
          if (_stmt.isNull(_columnIndexOfTravelDealId)) {
            _item.travel_deal_id = null;
          } else {
            _item.travel_deal_id = (int) (_stmt.getLong(_columnIndexOfTravelDealId));
          }
          if (_stmt.isNull(_columnIndexOfHotelId)) {
            _item.hotel_id = null;
          } else {
            _item.hotel_id = (int) (_stmt.getLong(_columnIndexOfHotelId));
          }
          if (_stmt.isNull(_columnIndexOfPlatform)) {
            _item.platform = null;
          } else {
            _item.platform = (int) (_stmt.getLong(_columnIndexOfPlatform));
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes every favorite in one blocking write transaction. Because `favorites` changes, all
  // three LiveData queries load again and emit the now-empty results.
  @Override
  public void deleteAll() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM favorites";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step executes the DELETE; it returns no rows to read.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // The list is empty because every field maps directly to an integer or text column, so no type
  // converter is needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
