/*
 * Implements LocationDao for the location table. One insert adapter binds each LocationEntity's
 * public fields to the six columns in order. Writes block the calling thread inside a write
 * transaction. getAll returns a Flowable that re-queries and emits a new list whenever the
 * location table changes.
 */
package com.dalnedor.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dalnedor.db.entity.LocationEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationDao_Impl implements LocationDao {
  /**
   * The database that every query and write in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Created once in the constructor and reused by insertAll for every entity in the list.
   */
  private final EntityInsertAdapter<LocationEntity> __insertAdapterOfLocationEntity;

  public LocationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLocationEntity = new EntityInsertAdapter<LocationEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // nullif turns an _id of 0 into NULL, so an unset key is not written as the literal 0. Any
        // nonzero _id is written exactly as given.
        return "INSERT OR REPLACE INTO `location` (`_id`,`id`,`name`,`latitude`,`longitude`,`category_id`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final LocationEntity entity) {
        // _id, id and category_id are primitive ints and are bound without a null check.
        statement.bindLong(1, entity._id);
        statement.bindLong(2, entity.id);
        if (entity.name == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.name);
        }
        // latitude and longitude are nullable boxed doubles; null is stored as NULL.
        if (entity.latitude == null) {
          statement.bindNull(4);
        } else {
          statement.bindDouble(4, entity.latitude);
        }
        if (entity.longitude == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.longitude);
        }
        statement.bindLong(6, entity.category_id);
      }
    };
  }

  @Override
  public void insertAll(@NonNull final List<LocationEntity> model) {
    // The whole list is inserted in one write transaction on the caller's thread. An empty list
    // runs the transaction and writes nothing.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfLocationEntity.insert(_connection, model);
      return null;
    });
  }

  @Override
  public Flowable<List<LocationEntity>> getAll(int category_id) {
    final String _sql = "select * from location where category_id=?";
    // Not run in a transaction; each invalidation of the location table re-runs the query and
    // emits a new list.
    return RxRoom.createFlowable(__db, false, new String[] {"location"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, category_id);
        // SELECT * has no fixed column order, so every index is resolved by name once, before rows
        // are stepped.
        final int _columnIndexOf_id = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_id");
        final List<LocationEntity> _result = new ArrayList<LocationEntity>();
        while (_stmt.step()) {
          final LocationEntity _item;
          _item = new LocationEntity();
          // These int fields are read without a null check; a NULL column would read as 0.
          _item._id = (int) (_stmt.getLong(_columnIndexOf_id));
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.name = null;
          } else {
            _item.name = _stmt.getText(_columnIndexOfName);
          }
          // A NULL latitude or longitude stays null rather than becoming 0.0.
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
          _item.category_id = (int) (_stmt.getLong(_columnIndexOfCategoryId));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAll(int category_id) {
    // Deletes every location row of the category in one statement; a category with no rows is a
    // no-op.
    final String _sql = "DELETE FROM location where category_id=?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, category_id);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Returns an empty list because this DAO declares no required converter classes.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
