/*
 * Implements SiteEditionsCountriesListDao by running its SQL directly on Room's SQLite
 * connections. One insert adapter, built in the constructor, binds every entity field. The read
 * methods prepare a statement, bind their filter values, resolve column positions once, and turn
 * each row into a SiteEditionsCountriesListEntity through its seven-argument constructor, mapping
 * SQL NULL text to Java null. They differ in how results are delivered: the LiveData and Flowable
 * reads re-run after the table changes, while the Single and synchronous reads run once. Every
 * statement is closed in a finally block even when mapping throws.
 */
package com.dalnedor.db.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dalnedor.db.entity.SiteEditionsCountriesListEntity;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SiteEditionsCountriesListDao_Impl implements SiteEditionsCountriesListDao {
  // Shared by every method. It provides connections, transactions and table invalidation.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<SiteEditionsCountriesListEntity> __insertAdapterOfSiteEditionsCountriesListEntity;

  public SiteEditionsCountriesListDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Created once and reused by each insertAll. nullif(?, 0) stores NULL in the id column for an
    // entity whose id is 0. OR REPLACE lets a row that clashes on a unique key overwrite the
    // stored one instead of failing.
    this.__insertAdapterOfSiteEditionsCountriesListEntity = new EntityInsertAdapter<SiteEditionsCountriesListEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `site_editions_country` (`id`,`siteEdition`,`countryId`,`countryCode`,`countryName`,`countryNameLong`,`signupMode`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SiteEditionsCountriesListEntity entity) {
        // Positions 1 to 7 follow the column list of the INSERT text. Changing one order without
        // the other writes values into the wrong columns.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.siteEdition);
        statement.bindLong(3, entity.countryId);
        // Each of the three text fields may be null. isNull is checked so a null field is stored
        // as SQL NULL rather than passed to bindText.
        if (entity.countryCode == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.countryCode);
        }
        if (entity.countryName == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.countryName);
        }
        if (entity.countryNameLong == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.countryNameLong);
        }
        // signupMode is an int, so it is always bound as a number and never as NULL.
        statement.bindLong(7, entity.signupMode);
      }
    };
  }

  @Override
  public void insertAll(final List<SiteEditionsCountriesListEntity> countries) {
    // Runs as a write inside a transaction, so a failure partway through rolls back the whole
    // list. The caller's thread waits until it finishes.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfSiteEditionsCountriesListEntity.insert(_connection, countries);
      return null;
    });
  }

  @Override
  public LiveData<List<SiteEditionsCountriesListEntity>> getCountriesBySiteEdition(
      final int siteEdition) {
    final String _sql = "SELECT * FROM site_editions_country where siteEdition=? and countryId != 13 and countryId != 19 ";
    // Observers get a new list each time site_editions_country is invalidated, for example after
    // insertAll or deleteAll. Invalidation is per table, so any write to it triggers a re-run. The
    // query itself runs without a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"site_editions_country"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // siteEdition fills the only placeholder. The values 13 and 19 are literals in the SQL and
        // need no binding.
        _stmt.bindLong(_argIndex, siteEdition);
        // Positions are resolved by name once per run rather than per row, so the mapping still
        // works if the SELECT * column order changes. An absent column throws here instead of
        // reading the wrong data.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSiteEdition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "siteEdition");
        final int _columnIndexOfCountryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryId");
        final int _columnIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryCode");
        final int _columnIndexOfCountryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryName");
        final int _columnIndexOfCountryNameLong = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryNameLong");
        final int _columnIndexOfSignupMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "signupMode");
        final List<SiteEditionsCountriesListEntity> _result = new ArrayList<SiteEditionsCountriesListEntity>();
        while (_stmt.step()) {
          final SiteEditionsCountriesListEntity _item;
          final int _tmpId;
          // Integer columns come back as 64-bit values and are narrowed to int, so a stored
          // 4294967297 would read as 1.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final int _tmpSiteEdition;
          _tmpSiteEdition = (int) (_stmt.getLong(_columnIndexOfSiteEdition));
          final int _tmpCountryId;
          _tmpCountryId = (int) (_stmt.getLong(_columnIndexOfCountryId));
          final String _tmpCountryCode;
          // isNull is checked before getText, so a NULL column yields a null field. The same
          // applies to all three text columns.
          if (_stmt.isNull(_columnIndexOfCountryCode)) {
            _tmpCountryCode = null;
          } else {
            _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode);
          }
          final String _tmpCountryName;
          if (_stmt.isNull(_columnIndexOfCountryName)) {
            _tmpCountryName = null;
          } else {
            _tmpCountryName = _stmt.getText(_columnIndexOfCountryName);
          }
          final String _tmpCountryNameLong;
          if (_stmt.isNull(_columnIndexOfCountryNameLong)) {
            _tmpCountryNameLong = null;
          } else {
            _tmpCountryNameLong = _stmt.getText(_columnIndexOfCountryNameLong);
          }
          final int _tmpSignupMode;
          _tmpSignupMode = (int) (_stmt.getLong(_columnIndexOfSignupMode));
          // The constructor takes values in the column order: id, siteEdition, countryId,
          // countryCode, countryName, countryNameLong, signupMode.
          _item = new SiteEditionsCountriesListEntity(_tmpId,_tmpSiteEdition,_tmpCountryId,_tmpCountryCode,_tmpCountryName,_tmpCountryNameLong,_tmpSignupMode);
          _result.add(_item);
        }
        // When no row matches, the list is empty and never null.
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup or row mapping
        // throws.
        _stmt.close();
      }
    });
  }

  @Override
  public Single<List<SiteEditionsCountriesListEntity>> getCountriesBySiteEditionSingle(
      final int siteEdition) {
    final String _sql = "SELECT * FROM site_editions_country where siteEdition=? and countryId != 13 and countryId != 19 ";
    // Runs read-only and without a transaction. It executes when subscribed and emits one list,
    // and it does not watch the table, so later writes are not reflected in it.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, siteEdition);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSiteEdition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "siteEdition");
        final int _columnIndexOfCountryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryId");
        final int _columnIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryCode");
        final int _columnIndexOfCountryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryName");
        final int _columnIndexOfCountryNameLong = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryNameLong");
        final int _columnIndexOfSignupMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "signupMode");
        final List<SiteEditionsCountriesListEntity> _result = new ArrayList<SiteEditionsCountriesListEntity>();
        while (_stmt.step()) {
          final SiteEditionsCountriesListEntity _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final int _tmpSiteEdition;
          _tmpSiteEdition = (int) (_stmt.getLong(_columnIndexOfSiteEdition));
          final int _tmpCountryId;
          _tmpCountryId = (int) (_stmt.getLong(_columnIndexOfCountryId));
          final String _tmpCountryCode;
          if (_stmt.isNull(_columnIndexOfCountryCode)) {
            _tmpCountryCode = null;
          } else {
            _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode);
          }
          final String _tmpCountryName;
          if (_stmt.isNull(_columnIndexOfCountryName)) {
            _tmpCountryName = null;
          } else {
            _tmpCountryName = _stmt.getText(_columnIndexOfCountryName);
          }
          final String _tmpCountryNameLong;
          if (_stmt.isNull(_columnIndexOfCountryNameLong)) {
            _tmpCountryNameLong = null;
          } else {
            _tmpCountryNameLong = _stmt.getText(_columnIndexOfCountryNameLong);
          }
          final int _tmpSignupMode;
          _tmpSignupMode = (int) (_stmt.getLong(_columnIndexOfSignupMode));
          _item = new SiteEditionsCountriesListEntity(_tmpId,_tmpSiteEdition,_tmpCountryId,_tmpCountryCode,_tmpCountryName,_tmpCountryNameLong,_tmpSignupMode);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Flowable<List<SiteEditionsCountriesListEntity>> getCountriesBySiteEditionFlowable(
      final int siteEdition) {
    final String _sql = "SELECT * FROM site_editions_country where siteEdition=? and countryId != 13 and countryId != 19 ";
    // Unlike the Single, this Flowable is registered on site_editions_country and emits a new list
    // after each change to that table. The false argument means the query runs without a
    // transaction.
    return RxRoom.createFlowable(__db, false, new String[] {"site_editions_country"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, siteEdition);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSiteEdition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "siteEdition");
        final int _columnIndexOfCountryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryId");
        final int _columnIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryCode");
        final int _columnIndexOfCountryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryName");
        final int _columnIndexOfCountryNameLong = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryNameLong");
        final int _columnIndexOfSignupMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "signupMode");
        final List<SiteEditionsCountriesListEntity> _result = new ArrayList<SiteEditionsCountriesListEntity>();
        while (_stmt.step()) {
          final SiteEditionsCountriesListEntity _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final int _tmpSiteEdition;
          _tmpSiteEdition = (int) (_stmt.getLong(_columnIndexOfSiteEdition));
          final int _tmpCountryId;
          _tmpCountryId = (int) (_stmt.getLong(_columnIndexOfCountryId));
          final String _tmpCountryCode;
          if (_stmt.isNull(_columnIndexOfCountryCode)) {
            _tmpCountryCode = null;
          } else {
            _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode);
          }
          final String _tmpCountryName;
          if (_stmt.isNull(_columnIndexOfCountryName)) {
            _tmpCountryName = null;
          } else {
            _tmpCountryName = _stmt.getText(_columnIndexOfCountryName);
          }
          final String _tmpCountryNameLong;
          if (_stmt.isNull(_columnIndexOfCountryNameLong)) {
            _tmpCountryNameLong = null;
          } else {
            _tmpCountryNameLong = _stmt.getText(_columnIndexOfCountryNameLong);
          }
          final int _tmpSignupMode;
          _tmpSignupMode = (int) (_stmt.getLong(_columnIndexOfSignupMode));
          _item = new SiteEditionsCountriesListEntity(_tmpId,_tmpSiteEdition,_tmpCountryId,_tmpCountryCode,_tmpCountryName,_tmpCountryNameLong,_tmpSignupMode);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Flowable<List<SiteEditionsCountriesListEntity>> getCountriesBySignupModeFlowable(
      final int siteEdition, final int signupMode) {
    final String _sql = "SELECT * FROM site_editions_country where siteEdition=? and signupMode=? and countryId != 13 and countryId != 19 ";
    // Also registered on the whole table, so a write to any row re-runs this query even if no row
    // with these two values changed.
    return RxRoom.createFlowable(__db, false, new String[] {"site_editions_country"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Placeholders are filled in SQL order: siteEdition at 1, signupMode at 2. Swapping them
        // would compare each value with the other column.
        _stmt.bindLong(_argIndex, siteEdition);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, signupMode);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSiteEdition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "siteEdition");
        final int _columnIndexOfCountryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryId");
        final int _columnIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryCode");
        final int _columnIndexOfCountryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryName");
        final int _columnIndexOfCountryNameLong = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryNameLong");
        final int _columnIndexOfSignupMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "signupMode");
        final List<SiteEditionsCountriesListEntity> _result = new ArrayList<SiteEditionsCountriesListEntity>();
        while (_stmt.step()) {
          final SiteEditionsCountriesListEntity _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final int _tmpSiteEdition;
          _tmpSiteEdition = (int) (_stmt.getLong(_columnIndexOfSiteEdition));
          final int _tmpCountryId;
          _tmpCountryId = (int) (_stmt.getLong(_columnIndexOfCountryId));
          final String _tmpCountryCode;
          if (_stmt.isNull(_columnIndexOfCountryCode)) {
            _tmpCountryCode = null;
          } else {
            _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode);
          }
          final String _tmpCountryName;
          if (_stmt.isNull(_columnIndexOfCountryName)) {
            _tmpCountryName = null;
          } else {
            _tmpCountryName = _stmt.getText(_columnIndexOfCountryName);
          }
          final String _tmpCountryNameLong;
          if (_stmt.isNull(_columnIndexOfCountryNameLong)) {
            _tmpCountryNameLong = null;
          } else {
            _tmpCountryNameLong = _stmt.getText(_columnIndexOfCountryNameLong);
          }
          final int _tmpSignupMode;
          _tmpSignupMode = (int) (_stmt.getLong(_columnIndexOfSignupMode));
          _item = new SiteEditionsCountriesListEntity(_tmpId,_tmpSiteEdition,_tmpCountryId,_tmpCountryCode,_tmpCountryName,_tmpCountryNameLong,_tmpSignupMode);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<SiteEditionsCountriesListEntity> getCountriesBySiteEditionSync(final int siteEdition) {
    // No countryId condition here, so rows with countryId 13 or 19 are returned, unlike in the
    // other siteEdition reads.
    final String _sql = "SELECT * FROM site_editions_country where siteEdition=?";
    // Runs read-only and without a transaction. The full list is built before the call returns and
    // receives no later updates.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, siteEdition);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSiteEdition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "siteEdition");
        final int _columnIndexOfCountryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryId");
        final int _columnIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryCode");
        final int _columnIndexOfCountryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryName");
        final int _columnIndexOfCountryNameLong = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryNameLong");
        final int _columnIndexOfSignupMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "signupMode");
        final List<SiteEditionsCountriesListEntity> _result = new ArrayList<SiteEditionsCountriesListEntity>();
        while (_stmt.step()) {
          final SiteEditionsCountriesListEntity _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final int _tmpSiteEdition;
          _tmpSiteEdition = (int) (_stmt.getLong(_columnIndexOfSiteEdition));
          final int _tmpCountryId;
          _tmpCountryId = (int) (_stmt.getLong(_columnIndexOfCountryId));
          final String _tmpCountryCode;
          if (_stmt.isNull(_columnIndexOfCountryCode)) {
            _tmpCountryCode = null;
          } else {
            _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode);
          }
          final String _tmpCountryName;
          if (_stmt.isNull(_columnIndexOfCountryName)) {
            _tmpCountryName = null;
          } else {
            _tmpCountryName = _stmt.getText(_columnIndexOfCountryName);
          }
          final String _tmpCountryNameLong;
          if (_stmt.isNull(_columnIndexOfCountryNameLong)) {
            _tmpCountryNameLong = null;
          } else {
            _tmpCountryNameLong = _stmt.getText(_columnIndexOfCountryNameLong);
          }
          final int _tmpSignupMode;
          _tmpSignupMode = (int) (_stmt.getLong(_columnIndexOfSignupMode));
          _item = new SiteEditionsCountriesListEntity(_tmpId,_tmpSiteEdition,_tmpCountryId,_tmpCountryCode,_tmpCountryName,_tmpCountryNameLong,_tmpSignupMode);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<SiteEditionsCountriesListEntity>> getCountriesByCountryCode(
      final int countryCode) {
    // Filters only on countryCode, with no siteEdition or countryId condition, so rows from
    // several site editions can come back.
    final String _sql = "SELECT * FROM site_editions_country where countryCode=?";
    return __db.getInvalidationTracker().createLiveData(new String[] {"site_editions_country"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, countryCode);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSiteEdition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "siteEdition");
        final int _columnIndexOfCountryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryId");
        final int _columnIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryCode");
        final int _columnIndexOfCountryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryName");
        final int _columnIndexOfCountryNameLong = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryNameLong");
        final int _columnIndexOfSignupMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "signupMode");
        final List<SiteEditionsCountriesListEntity> _result = new ArrayList<SiteEditionsCountriesListEntity>();
        while (_stmt.step()) {
          final SiteEditionsCountriesListEntity _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final int _tmpSiteEdition;
          _tmpSiteEdition = (int) (_stmt.getLong(_columnIndexOfSiteEdition));
          final int _tmpCountryId;
          _tmpCountryId = (int) (_stmt.getLong(_columnIndexOfCountryId));
          final String _tmpCountryCode;
          if (_stmt.isNull(_columnIndexOfCountryCode)) {
            _tmpCountryCode = null;
          } else {
            _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode);
          }
          final String _tmpCountryName;
          if (_stmt.isNull(_columnIndexOfCountryName)) {
            _tmpCountryName = null;
          } else {
            _tmpCountryName = _stmt.getText(_columnIndexOfCountryName);
          }
          final String _tmpCountryNameLong;
          if (_stmt.isNull(_columnIndexOfCountryNameLong)) {
            _tmpCountryNameLong = null;
          } else {
            _tmpCountryNameLong = _stmt.getText(_columnIndexOfCountryNameLong);
          }
          final int _tmpSignupMode;
          _tmpSignupMode = (int) (_stmt.getLong(_columnIndexOfSignupMode));
          _item = new SiteEditionsCountriesListEntity(_tmpId,_tmpSiteEdition,_tmpCountryId,_tmpCountryCode,_tmpCountryName,_tmpCountryNameLong,_tmpSignupMode);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<Boolean> checkIfCountriesExist(final int siteEdition) {
    // EXISTS stops at the first matching row and yields a single 0 or 1, so no entity columns are
    // read.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM site_editions_country WHERE siteEdition=? and countryId != 13 and countryId != 19)";
    // Runs read-only and without a transaction, and emits a single value per subscription.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, siteEdition);
        final Boolean _result;
        // The null branches cover a missing row or a NULL column. With EXISTS the value is 1 or 0,
        // mapping to true or false.
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
          }
          if (_tmp == null) {
            _result = null;
          } else {
            // Example: a siteEdition whose only rows have countryId 13 yields 0, so the result is
            // false.
            _result = _tmp != 0;
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAll() {
    final String _sql = "DELETE FROM site_editions_country";
    // Runs as a write inside a transaction. One step() executes the DELETE, which has no result
    // rows and removes every row of the table. The LiveData and Flowable reads on this table then
    // re-run and see an empty list.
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
