/*
 * Room data-access implementation for the dealAddress table, with one insert path and three reads
 * that map rows to DealAddressEntity in the same way. The insert adapter built in the constructor
 * holds the INSERT OR REPLACE statement and the binding from fields to parameters, and insertAll
 * hands it the whole list on one blocking connection. loadAllAddress and loadAddress return
 * LiveData that Room's invalidation tracker re-queries whenever dealAddress changes.
 * loadAddressSync runs the same per-deal query once and returns the list directly. The column
 * names used in bind and in the readers must match the entity's table definition.
 */
package com.dalnedor.db.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dalnedor.db.entity.DealAddressEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DealAddressDao_Impl implements DealAddressDao {
  // Database this DAO was built with; every method gets its connection through it, either directly
  // or through its invalidation tracker.
  private final RoomDatabase __db;

  // Created once in the constructor and reused by each insertAll call; it owns the SQL text and
  // the binding of one entity's fields to the twelve parameters.
  private final EntityInsertAdapter<DealAddressEntity> __insertAdapterOfDealAddressEntity;

  public DealAddressDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfDealAddressEntity = new EntityInsertAdapter<DealAddressEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity whose id was never set is inserted
        // without an explicit key, while any other id, e.g. 5, is written as given and replaces a
        // stored row with the same key.
        return "INSERT OR REPLACE INTO `dealAddress` (`id`,`deal_id`,`www`,`tel`,`lat`,`lng`,`Line1`,`Line2`,`City`,`StateCode`,`CountryCode`,`PostalCode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DealAddressEntity entity) {
        // Parameter positions follow the column list in createQuery, starting at 1: id is 1,
        // deal_id 2, www 3, up to PostalCode 12. Reordering one side without the other writes
        // values into the wrong columns.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.dealId);
        // Each nullable field binds SQL NULL when absent instead of passing null to bindText or
        // bindDouble; lat and lng are boxed doubles, so a missing coordinate stays NULL rather
        // than becoming 0.0.
        if (entity.www == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.www);
        }
        if (entity.tel == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.tel);
        }
        if (entity.lat == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.lat);
        }
        if (entity.lng == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.lng);
        }
        if (entity.line1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.line1);
        }
        if (entity.line2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.line2);
        }
        if (entity.city == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.city);
        }
        if (entity.stateCode == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.stateCode);
        }
        if (entity.countryCode == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.countryCode);
        }
        if (entity.postalCode == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.postalCode);
        }
      }
    };
  }

  @Override
  public void insertAll(@NonNull final List<DealAddressEntity> rooms) {
    // The flags request a writable connection inside a transaction, so the whole list is written
    // as one unit and the call waits until it is done; an empty list just runs a transaction with
    // no inserts.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The adapter binds and executes its statement once for each element, in list order.
      __insertAdapterOfDealAddressEntity.insert(_connection, rooms);
      // The block must produce a value, so it returns null; insertAll itself returns nothing.
      return null;
    });
  }

  @Override
  @NonNull
  public LiveData<List<DealAddressEntity>> loadAllAddress() {
    // SELECT * returns every column, so the code below finds each column by name rather than by
    // position.
    final String _sql = "SELECT * FROM dealAddress";
    // The LiveData watches the dealAddress table: Room runs this block when it becomes active and
    // again after any write to that table, such as insertAll. The false flag keeps the query
    // outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"dealAddress"}, false, (_connection) -> {
      // The statement is prepared on each run and closed in the finally block, so a failure while
      // reading rows still releases it.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // getColumnIndexOrThrow throws if a column is missing from the result instead of reading a
        // wrong index; the names must match the table exactly, including the capitalised Line1 to
        // PostalCode.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDealId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deal_id");
        final int _columnIndexOfWww = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "www");
        final int _columnIndexOfTel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tel");
        final int _columnIndexOfLat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lat");
        final int _columnIndexOfLng = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lng");
        final int _columnIndexOfLine1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Line1");
        final int _columnIndexOfLine2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Line2");
        final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "City");
        final int _columnIndexOfStateCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "StateCode");
        final int _columnIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CountryCode");
        final int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PostalCode");
        // An empty table yields an empty list, never null.
        final List<DealAddressEntity> _result = new ArrayList<DealAddressEntity>();
        // step moves to the next row on each call and returns false after the last one, which ends
        // the loop.
        while (_stmt.step()) {
          final DealAddressEntity _item;
          _item = new DealAddressEntity();
          // Integer columns are read as long and narrowed to the entity's int fields.
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          _item.dealId = (int) (_stmt.getLong(_columnIndexOfDealId));
          // Each nullable column is checked with isNull first, so a NULL maps to a null field
          // rather than to whatever getText or getDouble would return for it.
          if (_stmt.isNull(_columnIndexOfWww)) {
            _item.www = null;
          } else {
            _item.www = _stmt.getText(_columnIndexOfWww);
          }
          if (_stmt.isNull(_columnIndexOfTel)) {
            _item.tel = null;
          } else {
            _item.tel = _stmt.getText(_columnIndexOfTel);
          }
          if (_stmt.isNull(_columnIndexOfLat)) {
            _item.lat = null;
          } else {
            _item.lat = _stmt.getDouble(_columnIndexOfLat);
          }
          if (_stmt.isNull(_columnIndexOfLng)) {
            _item.lng = null;
          } else {
            _item.lng = _stmt.getDouble(_columnIndexOfLng);
          }
          if (_stmt.isNull(_columnIndexOfLine1)) {
            _item.line1 = null;
          } else {
            _item.line1 = _stmt.getText(_columnIndexOfLine1);
          }
          if (_stmt.isNull(_columnIndexOfLine2)) {
            _item.line2 = null;
          } else {
            _item.line2 = _stmt.getText(_columnIndexOfLine2);
          }
          if (_stmt.isNull(_columnIndexOfCity)) {
            _item.city = null;
          } else {
            _item.city = _stmt.getText(_columnIndexOfCity);
          }
          if (_stmt.isNull(_columnIndexOfStateCode)) {
            _item.stateCode = null;
          } else {
            _item.stateCode = _stmt.getText(_columnIndexOfStateCode);
          }
          if (_stmt.isNull(_columnIndexOfCountryCode)) {
            _item.countryCode = null;
          } else {
            _item.countryCode = _stmt.getText(_columnIndexOfCountryCode);
          }
          if (_stmt.isNull(_columnIndexOfPostalCode)) {
            _item.postalCode = null;
          } else {
            _item.postalCode = _stmt.getText(_columnIndexOfPostalCode);
          }
          // Rows are added in the order SQLite returns them; the query has no ORDER BY, so that
          // order is not fixed.
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  @NonNull
  public LiveData<List<DealAddressEntity>> loadAddress(final int dealId) {
    // Uses the same mapping as loadAllAddress but is restricted to one deal by the bound deal_id;
    // a deal with no addresses yields an empty list.
    final String _sql = "select * from dealAddress where deal_id = ?";
    // Runs again after any change to dealAddress, including changes to rows of other deals,
    // because invalidation is tracked per table.
    return __db.getInvalidationTracker().createLiveData(new String[] {"dealAddress"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The single placeholder sits at bind index 1.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, dealId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDealId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deal_id");
        final int _columnIndexOfWww = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "www");
        final int _columnIndexOfTel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tel");
        final int _columnIndexOfLat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lat");
        final int _columnIndexOfLng = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lng");
        final int _columnIndexOfLine1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Line1");
        final int _columnIndexOfLine2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Line2");
        final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "City");
        final int _columnIndexOfStateCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "StateCode");
        final int _columnIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CountryCode");
        final int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PostalCode");
        final List<DealAddressEntity> _result = new ArrayList<DealAddressEntity>();
        while (_stmt.step()) {
          final DealAddressEntity _item;
          _item = new DealAddressEntity();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          _item.dealId = (int) (_stmt.getLong(_columnIndexOfDealId));
          if (_stmt.isNull(_columnIndexOfWww)) {
            _item.www = null;
          } else {
            _item.www = _stmt.getText(_columnIndexOfWww);
          }
          if (_stmt.isNull(_columnIndexOfTel)) {
            _item.tel = null;
          } else {
            _item.tel = _stmt.getText(_columnIndexOfTel);
          }
          if (_stmt.isNull(_columnIndexOfLat)) {
            _item.lat = null;
          } else {
            _item.lat = _stmt.getDouble(_columnIndexOfLat);
          }
          if (_stmt.isNull(_columnIndexOfLng)) {
            _item.lng = null;
          } else {
            _item.lng = _stmt.getDouble(_columnIndexOfLng);
          }
          if (_stmt.isNull(_columnIndexOfLine1)) {
            _item.line1 = null;
          } else {
            _item.line1 = _stmt.getText(_columnIndexOfLine1);
          }
          if (_stmt.isNull(_columnIndexOfLine2)) {
            _item.line2 = null;
          } else {
            _item.line2 = _stmt.getText(_columnIndexOfLine2);
          }
          if (_stmt.isNull(_columnIndexOfCity)) {
            _item.city = null;
          } else {
            _item.city = _stmt.getText(_columnIndexOfCity);
          }
          if (_stmt.isNull(_columnIndexOfStateCode)) {
            _item.stateCode = null;
          } else {
            _item.stateCode = _stmt.getText(_columnIndexOfStateCode);
          }
          if (_stmt.isNull(_columnIndexOfCountryCode)) {
            _item.countryCode = null;
          } else {
            _item.countryCode = _stmt.getText(_columnIndexOfCountryCode);
          }
          if (_stmt.isNull(_columnIndexOfPostalCode)) {
            _item.postalCode = null;
          } else {
            _item.postalCode = _stmt.getText(_columnIndexOfPostalCode);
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
  @NonNull
  public List<DealAddressEntity> loadAddressSync(final int dealId) {
    final String _sql = "select * from dealAddress where deal_id = ?";
    // Unlike loadAddress, this runs once and returns the list directly. The flags ask for a
    // read-only connection and no transaction, and the calling thread waits for the result.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, dealId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDealId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deal_id");
        final int _columnIndexOfWww = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "www");
        final int _columnIndexOfTel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tel");
        final int _columnIndexOfLat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lat");
        final int _columnIndexOfLng = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lng");
        final int _columnIndexOfLine1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Line1");
        final int _columnIndexOfLine2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Line2");
        final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "City");
        final int _columnIndexOfStateCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "StateCode");
        final int _columnIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CountryCode");
        final int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PostalCode");
        final List<DealAddressEntity> _result = new ArrayList<DealAddressEntity>();
        while (_stmt.step()) {
          final DealAddressEntity _item;
          _item = new DealAddressEntity();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          _item.dealId = (int) (_stmt.getLong(_columnIndexOfDealId));
          if (_stmt.isNull(_columnIndexOfWww)) {
            _item.www = null;
          } else {
            _item.www = _stmt.getText(_columnIndexOfWww);
          }
          if (_stmt.isNull(_columnIndexOfTel)) {
            _item.tel = null;
          } else {
            _item.tel = _stmt.getText(_columnIndexOfTel);
          }
          if (_stmt.isNull(_columnIndexOfLat)) {
            _item.lat = null;
          } else {
            _item.lat = _stmt.getDouble(_columnIndexOfLat);
          }
          if (_stmt.isNull(_columnIndexOfLng)) {
            _item.lng = null;
          } else {
            _item.lng = _stmt.getDouble(_columnIndexOfLng);
          }
          if (_stmt.isNull(_columnIndexOfLine1)) {
            _item.line1 = null;
          } else {
            _item.line1 = _stmt.getText(_columnIndexOfLine1);
          }
          if (_stmt.isNull(_columnIndexOfLine2)) {
            _item.line2 = null;
          } else {
            _item.line2 = _stmt.getText(_columnIndexOfLine2);
          }
          if (_stmt.isNull(_columnIndexOfCity)) {
            _item.city = null;
          } else {
            _item.city = _stmt.getText(_columnIndexOfCity);
          }
          if (_stmt.isNull(_columnIndexOfStateCode)) {
            _item.stateCode = null;
          } else {
            _item.stateCode = _stmt.getText(_columnIndexOfStateCode);
          }
          if (_stmt.isNull(_columnIndexOfCountryCode)) {
            _item.countryCode = null;
          } else {
            _item.countryCode = _stmt.getText(_columnIndexOfCountryCode);
          }
          if (_stmt.isNull(_columnIndexOfPostalCode)) {
            _item.postalCode = null;
          } else {
            _item.postalCode = _stmt.getText(_columnIndexOfPostalCode);
          }
          _result.add(_item);
        }
        // Each call builds a new ArrayList, so a caller can change it without affecting other
        // results.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns an empty list because this entity needs no Room type converters; every column binds
  // directly as long, double or text.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
