/*
 * Implements AmenitiesDao over the Room database passed in, mapping AmenitiesEntity to the
 * amenities table. insertAll writes a list in one transaction through an insert adapter built once
 * in the constructor. Every read runs the same row-to-entity mapping: loadAllAmenities and
 * loadAmenities return LiveData whose query re-runs when the amenities table changes, and
 * loadAmenitiesSync runs the filtered query once and returns the list directly.
 */
package com.dalnedor.db.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dalnedor.db.entity.AmenitiesEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AmenitiesDao_Impl implements AmenitiesDao {
  // Database that every query and insert in this class runs against.
  private final RoomDatabase __db;

  // Created once in the constructor and reused by each insertAll call, so the SQL and binding code
  // are not rebuilt on every insert.
  private final EntityInsertAdapter<AmenitiesEntity> __insertAdapterOfAmenitiesEntity;

  public AmenitiesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAmenitiesEntity = new EntityInsertAdapter<AmenitiesEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity that has no id yet does not
        // collide on key 0. With OR REPLACE, a non-zero id that already exists overwrites that
        // row.
        return "INSERT OR REPLACE INTO `amenities` (`id`,`deal_id`,`name`,`description`,`items`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final AmenitiesEntity entity) {
        // Placeholder positions 1 to 5 follow the column list in the query. The id and dealId
        // values are bound without a null check, while the three text columns bind NULL for a null
        // field.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.dealId);
        if (entity.name == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.name);
        }
        if (entity.description == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.description);
        }
        if (entity.items == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.items);
        }
      }
    };
  }

  @Override
  public void insertAll(final List<AmenitiesEntity> amenities) {
    // Runs on the calling thread as a writable transaction, so the whole list is inserted as a
    // single unit.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfAmenitiesEntity.insert(_connection, amenities);
      return null;
    });
  }

  @Override
  public LiveData<List<AmenitiesEntity>> loadAllAmenities() {
    // Registers the amenities table with the invalidation tracker, so observers get a fresh list
    // each time that table is written, for example after insertAll.
    return __db.getInvalidationTracker().createLiveData(new String[] {"amenities"}, false, (_connection) -> {
      final String _sql = "SELECT * FROM amenities";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once before the row loop, and a missing column
        // throws instead of reading the wrong index.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDealId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deal_id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfItems = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "items");
        final List<AmenitiesEntity> _result = new ArrayList<AmenitiesEntity>();
        while (_stmt.step()) {
          final AmenitiesEntity _item;
          _item = new AmenitiesEntity();
          // SQLite returns integers as long, and the code narrows them back to the int entity
          // fields.
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          _item.dealId = (int) (_stmt.getLong(_columnIndexOfDealId));
          // The NULL check before getText keeps a NULL column as a null field.
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.name = null;
          } else {
            _item.name = _stmt.getText(_columnIndexOfName);
          }
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _item.description = null;
          } else {
            _item.description = _stmt.getText(_columnIndexOfDescription);
          }
          if (_stmt.isNull(_columnIndexOfItems)) {
            _item.items = null;
          } else {
            _item.items = _stmt.getText(_columnIndexOfItems);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup throws partway
        // through.
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<AmenitiesEntity>> loadAmenities(final int dealId) {
    return __db.getInvalidationTracker().createLiveData(new String[] {"amenities"}, false, (_connection) -> {
      // dealId is bound to the one placeholder. A deal with no rows gives an empty list, not null.
      final String _sql = "select * from amenities where deal_id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, dealId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDealId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deal_id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfItems = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "items");
        final List<AmenitiesEntity> _result = new ArrayList<AmenitiesEntity>();
        while (_stmt.step()) {
          final AmenitiesEntity _item;
          _item = new AmenitiesEntity();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          _item.dealId = (int) (_stmt.getLong(_columnIndexOfDealId));
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.name = null;
          } else {
            _item.name = _stmt.getText(_columnIndexOfName);
          }
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _item.description = null;
          } else {
            _item.description = _stmt.getText(_columnIndexOfDescription);
          }
          if (_stmt.isNull(_columnIndexOfItems)) {
            _item.items = null;
          } else {
            _item.items = _stmt.getText(_columnIndexOfItems);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<AmenitiesEntity> loadAmenitiesSync(final int dealId) {
    // Read-only and outside a transaction, this runs the query once on the calling thread and
    // returns the list, unlike loadAmenities, which returns an observable result.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "select * from amenities where deal_id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, dealId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDealId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deal_id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfItems = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "items");
        final List<AmenitiesEntity> _result = new ArrayList<AmenitiesEntity>();
        while (_stmt.step()) {
          final AmenitiesEntity _item;
          _item = new AmenitiesEntity();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          _item.dealId = (int) (_stmt.getLong(_columnIndexOfDealId));
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.name = null;
          } else {
            _item.name = _stmt.getText(_columnIndexOfName);
          }
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _item.description = null;
          } else {
            _item.description = _stmt.getText(_columnIndexOfDescription);
          }
          if (_stmt.isNull(_columnIndexOfItems)) {
            _item.items = null;
          } else {
            _item.items = _stmt.getText(_columnIndexOfItems);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns no converters, because every amenities column maps directly to an int or a String.
  public static @NonNull List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
