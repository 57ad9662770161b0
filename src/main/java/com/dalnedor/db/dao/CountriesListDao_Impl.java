/*
 * Stores and reads rows of the sign_up_country table through a RoomDatabase. insertAll writes a
 * whole list in one transaction using a single reusable insert adapter, and deleteAll empties the
 * table. getAll returns a LiveData that re-runs the select whenever the table is reported changed.
 * The adapter binds its placeholders in the same order as the column list in its SQL, and getAll
 * maps each result column by name back onto a new CountriesListEntity.
 */
package com.dalnedor.db.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dalnedor.db.entity.CountriesListEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CountriesListDao_Impl implements CountriesListDao {
  // Database that every method runs against; its invalidation tracker is what lets getAll notice
  // writes made by insertAll and deleteAll.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<CountriesListEntity> __insertAdapterOfCountriesListEntity;

  public CountriesListDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCountriesListEntity = new EntityInsertAdapter<CountriesListEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // OR REPLACE removes a stored row that clashes on a unique key and writes the new one in
        // its place; nullif stores an id of 0 as NULL, so for an integer primary key SQLite picks
        // a fresh id.
        return "INSERT OR REPLACE INTO `sign_up_country` (`id`,`code`,`name`,`international_prefix`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CountriesListEntity entity) {
        // Index 1 matches the first listed column, id; each nullable text field below binds NULL
        // instead of passing null to bindText.
        statement.bindLong(1, entity.id);
        if (entity.code == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.code);
        }
        if (entity.name == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.name);
        }
        if (entity.international_prefix == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.international_prefix);
        }
      }
    };
  }

  @Override
  public void insertAll(final List<CountriesListEntity> countries) {
    // Runs on the calling thread as a writing transaction, so either every country in the list is
    // stored or, if one insert throws, none are.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfCountriesListEntity.insert(_connection, countries);
      return null;
    });
  }

  @Override
  public LiveData<List<CountriesListEntity>> getAll() {
    final String _sql = "select * from sign_up_country";
    // The table name tells the invalidation tracker when to re-run this query; false means the
    // read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"sign_up_country"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are found by name, so select * still maps correctly if the column order differs,
        // and a missing column makes the query throw.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfInternationalPrefix = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "international_prefix");
        final List<CountriesListEntity> _result = new ArrayList<CountriesListEntity>();
        while (_stmt.step()) {
          final CountriesListEntity _item;
          _item = new CountriesListEntity();
          // The stored integer is read as a long and narrowed to int.
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfCode)) {
            _item.code = null;
          } else {
            _item.code = _stmt.getText(_columnIndexOfCode);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.name = null;
          } else {
            _item.name = _stmt.getText(_columnIndexOfName);
          }
          if (_stmt.isNull(_columnIndexOfInternationalPrefix)) {
            _item.international_prefix = null;
          } else {
            _item.international_prefix = _stmt.getText(_columnIndexOfInternationalPrefix);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally frees the statement even when mapping a row throws.
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAll() {
    final String _sql = "DELETE FROM sign_up_country";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // No type converters are needed, since every field maps directly to an integer or text column.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
