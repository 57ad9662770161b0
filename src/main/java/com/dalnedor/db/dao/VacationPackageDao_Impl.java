/*
 * Implements VacationPackageDao on a RoomDatabase, mapping VacationPackageEntity fields to the
 * vacation_package columns and back. insertAll writes inside a write transaction, using one INSERT
 * OR REPLACE adapter built once in the constructor. The two LiveData loaders register with the
 * invalidation tracker for vacation_package, so a write such as insertAll makes their observers
 * re-run the query. loadVacationPackagesSync runs the same filtered query once and blocks the
 * caller. The three loaders use the same column-to-field code, so a schema change must be made in
 * all of them and in the adapter's bind.
 */
package com.dalnedor.db.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dalnedor.db.entity.VacationPackageEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VacationPackageDao_Impl implements VacationPackageDao {
  // Database shared by every method here; it supplies the connections, the transactions and the
  // invalidation tracker.
  private final RoomDatabase __db;

  // Built once and reused on each insertAll call; its SQL text and the positions used in bind must
  // stay in step.
  private final EntityInsertAdapter<VacationPackageEntity> __insertAdapterOfVacationPackageEntity;

  public VacationPackageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfVacationPackageEntity = new EntityInsertAdapter<VacationPackageEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity whose id was left at 0 is written with a
        // NULL id rather than 0. The eight placeholders are filled by position in bind below.
        return "INSERT OR REPLACE INTO `vacation_package` (`id`,`deal_id`,`pri`,`pl`,`tzl`,`hdl`,`packageDealId`,`url`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final VacationPackageEntity entity) {
        // Positions follow the column list in createQuery: 1 id, 2 deal_id, 3 pri, 4 pl, 5 tzl, 6
        // hdl, 7 packageDealId, 8 url. The three String fields need an explicit bindNull when they
        // are null, because bindText is given a non-null string.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.dealId);
        if (entity.price == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.price);
        }
        statement.bindLong(4, entity.platformId);
        statement.bindLong(5, entity.localeId);
        if (entity.headline == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.headline);
        }
        statement.bindLong(7, entity.packageDealId);
        if (entity.url == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.url);
        }
      }
    };
  }

  @Override
  public void insertAll(final List<VacationPackageEntity> rooms) {
    // The false and true arguments ask for a writable connection inside a transaction, so the
    // whole list is inserted together and an exception part way rolls back the rows already
    // written. The call blocks the calling thread until it finishes.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfVacationPackageEntity.insert(_connection, rooms);
      return null;
    });
  }

  // Returns every row whatever its deal_id; an empty table gives an empty list.
  @Override
  public LiveData<List<VacationPackageEntity>> loadAllRooms() {
    final String _sql = "SELECT * FROM vacation_package";
    // The LiveData is tied to the vacation_package table, so this lambda runs again whenever that
    // table is invalidated, for example after insertAll. false means the read is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"vacation_package"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are looked up by name on each run, and getColumnIndexOrThrow fails if any of
        // them is missing. Renaming a column therefore needs matching changes here.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDealId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deal_id");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pri");
        final int _columnIndexOfPlatformId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pl");
        final int _columnIndexOfLocaleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tzl");
        final int _columnIndexOfHeadline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hdl");
        final int _columnIndexOfPackageDealId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "packageDealId");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final List<VacationPackageEntity> _result = new ArrayList<VacationPackageEntity>();
        // step moves to the next row and returns false after the last one. A new entity is created
        // for each row, so no instance is shared between list entries.
        while (_stmt.step()) {
          final VacationPackageEntity _item;
          _item = new VacationPackageEntity();
          // Integers are read as long and narrowed with an int cast, which keeps only the low 32
          // bits of a stored value outside the int range.
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          _item.dealId = (int) (_stmt.getLong(_columnIndexOfDealId));
          // Text columns may hold NULL, so each one is tested with isNull before getText, and a
          // NULL leaves the field null.
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _item.price = null;
          } else {
            _item.price = _stmt.getText(_columnIndexOfPrice);
          }
          _item.platformId = (int) (_stmt.getLong(_columnIndexOfPlatformId));
          _item.localeId = (int) (_stmt.getLong(_columnIndexOfLocaleId));
          if (_stmt.isNull(_columnIndexOfHeadline)) {
            _item.headline = null;
          } else {
            _item.headline = _stmt.getText(_columnIndexOfHeadline);
          }
          _item.packageDealId = (int) (_stmt.getLong(_columnIndexOfPackageDealId));
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _item.url = null;
          } else {
            _item.url = _stmt.getText(_columnIndexOfUrl);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or a read
        // throws.
        _stmt.close();
      }
    });
  }

  // Same row mapping as loadAllRooms, but only rows whose deal_id equals dealId. The query is
  // re-run on any change to vacation_package, even one that touched other deals.
  @Override
  public LiveData<List<VacationPackageEntity>> loadVacationPackages(final int dealId) {
    final String _sql = "select * from vacation_package where deal_id = ?";
    return __db.getInvalidationTracker().createLiveData(new String[] {"vacation_package"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The single placeholder is position 1. A dealId with no rows gives an empty list, not
        // null.
        _stmt.bindLong(_argIndex, dealId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDealId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deal_id");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pri");
        final int _columnIndexOfPlatformId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pl");
        final int _columnIndexOfLocaleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tzl");
        final int _columnIndexOfHeadline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hdl");
        final int _columnIndexOfPackageDealId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "packageDealId");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final List<VacationPackageEntity> _result = new ArrayList<VacationPackageEntity>();
        while (_stmt.step()) {
          final VacationPackageEntity _item;
          _item = new VacationPackageEntity();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          _item.dealId = (int) (_stmt.getLong(_columnIndexOfDealId));
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _item.price = null;
          } else {
            _item.price = _stmt.getText(_columnIndexOfPrice);
          }
          _item.platformId = (int) (_stmt.getLong(_columnIndexOfPlatformId));
          _item.localeId = (int) (_stmt.getLong(_columnIndexOfLocaleId));
          if (_stmt.isNull(_columnIndexOfHeadline)) {
            _item.headline = null;
          } else {
            _item.headline = _stmt.getText(_columnIndexOfHeadline);
          }
          _item.packageDealId = (int) (_stmt.getLong(_columnIndexOfPackageDealId));
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _item.url = null;
          } else {
            _item.url = _stmt.getText(_columnIndexOfUrl);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocking version of loadVacationPackages. The true and false arguments ask for a read-only
  // connection without a transaction, and the list is returned directly once the query finishes.
  @Override
  public List<VacationPackageEntity> loadVacationPackagesSync(final int dealId) {
    final String _sql = "select * from vacation_package where deal_id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, dealId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDealId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deal_id");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pri");
        final int _columnIndexOfPlatformId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pl");
        final int _columnIndexOfLocaleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tzl");
        final int _columnIndexOfHeadline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hdl");
        final int _columnIndexOfPackageDealId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "packageDealId");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final List<VacationPackageEntity> _result = new ArrayList<VacationPackageEntity>();
        while (_stmt.step()) {
          final VacationPackageEntity _item;
          _item = new VacationPackageEntity();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          _item.dealId = (int) (_stmt.getLong(_columnIndexOfDealId));
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _item.price = null;
          } else {
            _item.price = _stmt.getText(_columnIndexOfPrice);
          }
          _item.platformId = (int) (_stmt.getLong(_columnIndexOfPlatformId));
          _item.localeId = (int) (_stmt.getLong(_columnIndexOfLocaleId));
          if (_stmt.isNull(_columnIndexOfHeadline)) {
            _item.headline = null;
          } else {
            _item.headline = _stmt.getText(_columnIndexOfHeadline);
          }
          _item.packageDealId = (int) (_stmt.getLong(_columnIndexOfPackageDealId));
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _item.url = null;
          } else {
            _item.url = _stmt.getText(_columnIndexOfUrl);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // No type converters are needed, because every mapped field is an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
