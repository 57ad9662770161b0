/*
 * Implements RoomsDao with Room's SQLite connection API. A reused insert adapter writes entities
 * to the rooms table, and three reads map rows of that table to RoomsEntity objects, either every
 * row or the rows of one deal_id. insertAll and loadRoomsSync block the calling thread through
 * DBUtil.performBlocking. The LiveData reads are tied to the rooms table's invalidation tracker
 * and re-run after it changes.
 */
package com.dalnedor.db.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dalnedor.db.entity.RoomsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomsDao_Impl implements RoomsDao {
  // Every call goes through this database for connections, transactions and invalidation tracking.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<RoomsEntity> __insertAdapterOfRoomsEntity;

  public RoomsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Built once and reused by each insertAll. nullif turns an id of 0 into NULL in the id column.
    // OR REPLACE lets a row that clashes on a unique key overwrite the stored one.
    this.__insertAdapterOfRoomsEntity = new EntityInsertAdapter<RoomsEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `rooms` (`id`,`deal_id`) VALUES (nullif(?, 0),?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RoomsEntity entity) {
        // Positions follow the INSERT column list: 1 is id, 2 is deal_id.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.dealId);
      }
    };
  }

  @Override
  public void insertAll(final List<RoomsEntity> rooms) {
    // Runs as a write inside a transaction, so the list is written as one unit and rolled back if
    // a row fails.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfRoomsEntity.insert(_connection, rooms);
      return null;
    });
  }

  @Override
  public LiveData<List<RoomsEntity>> loadAllRooms() {
    final String _sql = "SELECT * FROM rooms";
    // Re-runs after each invalidation of rooms. No rows gives an empty list, never null.
    return __db.getInvalidationTracker().createLiveData(new String[] {"rooms"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Positions are resolved by name once per run, not once per row, and a missing column
        // throws here.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDealId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deal_id");
        final List<RoomsEntity> _result = new ArrayList<RoomsEntity>();
        while (_stmt.step()) {
          final RoomsEntity _item;
          _item = new RoomsEntity();
          // The 64-bit value is narrowed to int, so a stored 4294967297 reads as 1.
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          _item.dealId = (int) (_stmt.getLong(_columnIndexOfDealId));
          _result.add(_item);
        }
        return _result;
      } finally {
        // Runs even when mapping throws, so the statement is always released.
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<RoomsEntity>> loadRooms(final int dealId) {
    final String _sql = "select * from rooms where deal_id = ?";
    return __db.getInvalidationTracker().createLiveData(new String[] {"rooms"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, dealId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDealId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deal_id");
        final List<RoomsEntity> _result = new ArrayList<RoomsEntity>();
        while (_stmt.step()) {
          final RoomsEntity _item;
          _item = new RoomsEntity();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          _item.dealId = (int) (_stmt.getLong(_columnIndexOfDealId));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<RoomsEntity> loadRoomsSync(final int dealId) {
    final String _sql = "select * from rooms where deal_id = ?";
    // Runs read-only and without a transaction. It returns the finished list directly and does not
    // track later changes.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, dealId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDealId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deal_id");
        final List<RoomsEntity> _result = new ArrayList<RoomsEntity>();
        while (_stmt.step()) {
          final RoomsEntity _item;
          _item = new RoomsEntity();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          _item.dealId = (int) (_stmt.getLong(_columnIndexOfDealId));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
