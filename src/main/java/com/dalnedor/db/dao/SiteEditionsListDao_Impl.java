/*
 * Stores and reads rows of the site_edition table for SiteEditionsListDao. Writes go through one
 * insert adapter that binds each entity field to a fixed placeholder of an INSERT OR REPLACE
 * statement. The three queries each prepare a select, bind their argument and map every result row
 * back into a new SiteEditionsListEntity, using the same field-by-field null checks. The two
 * LiveData queries run again through the invalidation tracker when site_edition changes while they
 * are observed. The Sync query, the insert and the delete block the calling thread until the
 * database work is done, and nullable Boolean fields are stored as the integers 1 or 0.
 */
package com.dalnedor.db.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dalnedor.db.entity.SiteEditionsListEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds no state beyond the database and the insert adapter. Each query and the delete prepare
 * their own statement and close it in a finally block before returning.
 */
@SuppressWarnings({"unchecked", "cast"})
public final class SiteEditionsListDao_Impl implements SiteEditionsListDao {
  // Database that every call runs against; the blocking helper and the invalidation tracker both
  // get their connections from it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by insertAll for every entity in the list, so the
  // INSERT text and the bind order stay fixed for the life of this object.
  private final EntityInsertAdapter<SiteEditionsListEntity> __insertAdapterOfSiteEditionsListEntity;

  // Only stores the database and builds the insert adapter; nothing touches the database until a
  // method is called.
  public SiteEditionsListDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSiteEditionsListEntity = new EntityInsertAdapter<SiteEditionsListEntity>() {
      // OR REPLACE means that a row clashing with an existing one on a unique or primary key
      // replaces that row instead of making the insert fail.
      @Override
      protected String createQuery() {
        // The eighteen column names must stay in the same order as the bind indexes below:
        // placeholder 1 is id, 2 is countryCode, and so on up to 18 for sigmUpMode.
        return "INSERT OR REPLACE INTO `site_edition` (`id`,`countryCode`,`countryName`,`countryNameLong`,`DEFAULT_LOCALE`,`cc`,`cs`,`pre`,`utco`,`sfb`,`zfb`,`mlhe`,`cdee`,`lt`,`cli`,`ctc`,`rid`,`sigmUpMode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the placeholders for one entity, and insert calls it once per list element. Indexes
      // are 1-based, and each nullable field is checked first so that a null field is stored as
      // SQL NULL.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SiteEditionsListEntity entity) {
        // id is the only column bound with no null check; every other field goes through a null
        // branch.
        statement.bindLong(1, entity.id);
        if (entity.countryCode == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.countryCode);
        }
        if (entity.countryName == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.countryName);
        }
        if (entity.countryNameLong == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.countryNameLong);
        }
        if (entity.DEFAULT_LOCALE == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.DEFAULT_LOCALE);
        }
        if (entity.cc == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.cc);
        }
        if (entity.cs == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.cs);
        }
        if (entity.pre == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.pre);
        }
        // The numeric fields from here on are bound as long values; for example, utco = 5 binds
        // the integer 5 and a null utco binds NULL.
        if (entity.utco == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.utco);
        }
        if (entity.sfb == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.sfb);
        }
        if (entity.zfb == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.zfb);
        }
        // SQLite has no boolean type, so mlhe is first turned into an Integer: true becomes 1,
        // false becomes 0, and null stays null, so the column keeps the three states apart.
        final Integer _tmp;
        if (entity.mlhe == null) {
          _tmp = null;
        } else {
          _tmp = entity.mlhe ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp);
        }
        // cdee gets the same three-way mapping as mlhe, at placeholder 13.
        final Integer _tmp_1;
        if (entity.cdee == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.cdee ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_1);
        }
        if (entity.lt == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.lt);
        }
        if (entity.cli == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.cli);
        }
        if (entity.ctc == null) {
          statement.bindNull(16);
        } else {
          // ctc is bound as text at 16; getCountriesByCountryCode compares its argument against
          // this column as well as against countryCode.
          statement.bindText(16, entity.ctc);
        }
        if (entity.rid == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.rid);
        }
        if (entity.sigmUpMode == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.sigmUpMode);
        }
      }
    };
  }

  // Writes the whole list in one transaction on a writable connection (the false and true flags).
  // If a row fails, the transaction is rolled back and none of the list is kept.
  @Override
  public void insertAll(final List<SiteEditionsListEntity> countries) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The adapter binds and steps its statement once per entity, in list order. Under OR
      // REPLACE, two entries that clash on a unique key leave only the later one stored.
      __insertAdapterOfSiteEditionsListEntity.insert(_connection, countries);
      // The block has to return a value; null stands for no result.
      return null;
    });
  }

  // Returns a LiveData that runs the query once it has an active observer. It runs again after any
  // write to site_edition, such as insertAll or deleteAll, while it stays observed.
  @Override
  public LiveData<List<SiteEditionsListEntity>> getCountriesBySiteEdition(final int siteEdition) {
    // Filters on id only; an id with no row gives an empty list, never null.
    final String _sql = "select * from site_edition where id=?";
    // The table array tells the tracker which table to watch; the false flag runs the query
    // outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"site_edition"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      // The try/finally closes the statement even when a bind, a column lookup or a row read
      // throws.
      try {
        int _argIndex = 1;
        // siteEdition is a primitive int here, so no null branch is needed, unlike the Sync
        // variant.
        _stmt.bindLong(_argIndex, siteEdition);
        // Column positions are looked up by name once, before stepping, because select * returns
        // columns in the table's own order. A missing column throws here instead of reading the
        // wrong data later.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryCode");
        final int _columnIndexOfCountryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryName");
        final int _columnIndexOfCountryNameLong = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryNameLong");
        final int _columnIndexOfDEFAULTLOCALE = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DEFAULT_LOCALE");
        final int _columnIndexOfCc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cc");
        final int _columnIndexOfCs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cs");
        final int _columnIndexOfPre = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pre");
        final int _columnIndexOfUtco = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "utco");
        final int _columnIndexOfSfb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sfb");
        final int _columnIndexOfZfb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "zfb");
        final int _columnIndexOfMlhe = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mlhe");
        final int _columnIndexOfCdee = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cdee");
        final int _columnIndexOfLt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lt");
        final int _columnIndexOfCli = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cli");
        final int _columnIndexOfCtc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ctc");
        final int _columnIndexOfRid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rid");
        final int _columnIndexOfSigmUpMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sigmUpMode");
        // Each run builds a fresh list, so every LiveData emission carries new entity objects.
        final List<SiteEditionsListEntity> _result = new ArrayList<SiteEditionsListEntity>();
        // Each step moves to the next row; the loop ends when step returns false because no rows
        // are left.
        while (_stmt.step()) {
          final SiteEditionsListEntity _item;
          _item = new SiteEditionsListEntity();
          // Values are read as long and narrowed to int. A stored value outside the int range
          // keeps only its low 32 bits; for example, 4294967301 reads as 5.
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          // Each nullable column is tested with isNull first, so SQL NULL comes back as a Java
          // null and not as a value read from the column.
          if (_stmt.isNull(_columnIndexOfCountryCode)) {
            _item.countryCode = null;
          } else {
            _item.countryCode = _stmt.getText(_columnIndexOfCountryCode);
          }
          if (_stmt.isNull(_columnIndexOfCountryName)) {
            _item.countryName = null;
          } else {
            _item.countryName = _stmt.getText(_columnIndexOfCountryName);
          }
          if (_stmt.isNull(_columnIndexOfCountryNameLong)) {
            _item.countryNameLong = null;
          } else {
            _item.countryNameLong = _stmt.getText(_columnIndexOfCountryNameLong);
          }
          if (_stmt.isNull(_columnIndexOfDEFAULTLOCALE)) {
            _item.DEFAULT_LOCALE = null;
          } else {
            _item.DEFAULT_LOCALE = _stmt.getText(_columnIndexOfDEFAULTLOCALE);
          }
          if (_stmt.isNull(_columnIndexOfCc)) {
            _item.cc = null;
          } else {
            _item.cc = _stmt.getText(_columnIndexOfCc);
          }
          if (_stmt.isNull(_columnIndexOfCs)) {
            _item.cs = null;
          } else {
            _item.cs = _stmt.getText(_columnIndexOfCs);
          }
          if (_stmt.isNull(_columnIndexOfPre)) {
            _item.pre = null;
          } else {
            _item.pre = _stmt.getText(_columnIndexOfPre);
          }
          if (_stmt.isNull(_columnIndexOfUtco)) {
            _item.utco = null;
          } else {
            _item.utco = (int) (_stmt.getLong(_columnIndexOfUtco));
          }
          if (_stmt.isNull(_columnIndexOfSfb)) {
            _item.sfb = null;
          } else {
            _item.sfb = (int) (_stmt.getLong(_columnIndexOfSfb));
          }
          if (_stmt.isNull(_columnIndexOfZfb)) {
            _item.zfb = null;
          } else {
            _item.zfb = (int) (_stmt.getLong(_columnIndexOfZfb));
          }
          // The Boolean is rebuilt in two steps. The column is read into an Integer; then any
          // nonzero value gives true, 0 gives false and NULL gives null. For example, a stored 2
          // reads back as true.
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfMlhe)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfMlhe));
          }
          _item.mlhe = _tmp == null ? null : _tmp != 0;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfCdee)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfCdee));
          }
          _item.cdee = _tmp_1 == null ? null : _tmp_1 != 0;
          if (_stmt.isNull(_columnIndexOfLt)) {
            _item.lt = null;
          } else {
            _item.lt = (int) (_stmt.getLong(_columnIndexOfLt));
          }
          if (_stmt.isNull(_columnIndexOfCli)) {
            _item.cli = null;
          } else {
            _item.cli = (int) (_stmt.getLong(_columnIndexOfCli));
          }
          if (_stmt.isNull(_columnIndexOfCtc)) {
            _item.ctc = null;
          } else {
            _item.ctc = _stmt.getText(_columnIndexOfCtc);
          }
          if (_stmt.isNull(_columnIndexOfRid)) {
            _item.rid = null;
          } else {
            _item.rid = (int) (_stmt.getLong(_columnIndexOfRid));
          }
          if (_stmt.isNull(_columnIndexOfSigmUpMode)) {
            _item.sigmUpMode = null;
          } else {
            _item.sigmUpMode = (int) (_stmt.getLong(_columnIndexOfSigmUpMode));
          }
          _result.add(_item);
        }
        // When no row matched, the empty list is returned.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Runs once on a read-only connection without a transaction (the true and false flags) and
  // returns the list directly, blocking the caller until every row is read.
  @Override
  public List<SiteEditionsListEntity> getCountriesBySiteEditionSync(final Integer siteEdition) {
    final String _sql = "select * from site_edition where id=?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The argument is an Integer here. A null binds SQL NULL, and because id = NULL is never
        // true in SQL, that call returns an empty list.
        if (siteEdition == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, siteEdition);
        }
        // From here on, the column lookups and row mapping match getCountriesBySiteEdition field
        // for field. Any change to the table's columns has to be made in all three queries and in
        // the insert adapter.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryCode");
        final int _columnIndexOfCountryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryName");
        final int _columnIndexOfCountryNameLong = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryNameLong");
        final int _columnIndexOfDEFAULTLOCALE = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DEFAULT_LOCALE");
        final int _columnIndexOfCc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cc");
        final int _columnIndexOfCs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cs");
        final int _columnIndexOfPre = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pre");
        final int _columnIndexOfUtco = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "utco");
        final int _columnIndexOfSfb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sfb");
        final int _columnIndexOfZfb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "zfb");
        final int _columnIndexOfMlhe = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mlhe");
        final int _columnIndexOfCdee = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cdee");
        final int _columnIndexOfLt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lt");
        final int _columnIndexOfCli = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cli");
        final int _columnIndexOfCtc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ctc");
        final int _columnIndexOfRid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rid");
        final int _columnIndexOfSigmUpMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sigmUpMode");
        final List<SiteEditionsListEntity> _result = new ArrayList<SiteEditionsListEntity>();
        while (_stmt.step()) {
          final SiteEditionsListEntity _item;
          _item = new SiteEditionsListEntity();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfCountryCode)) {
            _item.countryCode = null;
          } else {
            _item.countryCode = _stmt.getText(_columnIndexOfCountryCode);
          }
          if (_stmt.isNull(_columnIndexOfCountryName)) {
            _item.countryName = null;
          } else {
            _item.countryName = _stmt.getText(_columnIndexOfCountryName);
          }
          if (_stmt.isNull(_columnIndexOfCountryNameLong)) {
            _item.countryNameLong = null;
          } else {
            _item.countryNameLong = _stmt.getText(_columnIndexOfCountryNameLong);
          }
          if (_stmt.isNull(_columnIndexOfDEFAULTLOCALE)) {
            _item.DEFAULT_LOCALE = null;
          } else {
            _item.DEFAULT_LOCALE = _stmt.getText(_columnIndexOfDEFAULTLOCALE);
          }
          if (_stmt.isNull(_columnIndexOfCc)) {
            _item.cc = null;
          } else {
            _item.cc = _stmt.getText(_columnIndexOfCc);
          }
          if (_stmt.isNull(_columnIndexOfCs)) {
            _item.cs = null;
          } else {
            _item.cs = _stmt.getText(_columnIndexOfCs);
          }
          if (_stmt.isNull(_columnIndexOfPre)) {
            _item.pre = null;
          } else {
            _item.pre = _stmt.getText(_columnIndexOfPre);
          }
          if (_stmt.isNull(_columnIndexOfUtco)) {
            _item.utco = null;
          } else {
            _item.utco = (int) (_stmt.getLong(_columnIndexOfUtco));
          }
          if (_stmt.isNull(_columnIndexOfSfb)) {
            _item.sfb = null;
          } else {
            _item.sfb = (int) (_stmt.getLong(_columnIndexOfSfb));
          }
          if (_stmt.isNull(_columnIndexOfZfb)) {
            _item.zfb = null;
          } else {
            _item.zfb = (int) (_stmt.getLong(_columnIndexOfZfb));
          }
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfMlhe)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfMlhe));
          }
          _item.mlhe = _tmp == null ? null : _tmp != 0;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfCdee)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfCdee));
          }
          _item.cdee = _tmp_1 == null ? null : _tmp_1 != 0;
          if (_stmt.isNull(_columnIndexOfLt)) {
            _item.lt = null;
          } else {
            _item.lt = (int) (_stmt.getLong(_columnIndexOfLt));
          }
          if (_stmt.isNull(_columnIndexOfCli)) {
            _item.cli = null;
          } else {
            _item.cli = (int) (_stmt.getLong(_columnIndexOfCli));
          }
          if (_stmt.isNull(_columnIndexOfCtc)) {
            _item.ctc = null;
          } else {
            _item.ctc = _stmt.getText(_columnIndexOfCtc);
          }
          if (_stmt.isNull(_columnIndexOfRid)) {
            _item.rid = null;
          } else {
            _item.rid = (int) (_stmt.getLong(_columnIndexOfRid));
          }
          if (_stmt.isNull(_columnIndexOfSigmUpMode)) {
            _item.sigmUpMode = null;
          } else {
            _item.sigmUpMode = (int) (_stmt.getLong(_columnIndexOfSigmUpMode));
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns a LiveData of the rows whose countryCode or ctc equals the argument, refreshed after
  // writes to site_edition like the other LiveData query.
  @Override
  public LiveData<List<SiteEditionsListEntity>> getCountriesByCountryCode(final String countryCode) {
    // OR tests both columns of the same row in one scan, so a row that matches on both columns
    // appears once, not twice.
    final String _sql = "select * from site_edition where countryCode=? OR ctc=?";
    return __db.getInvalidationTracker().createLiveData(new String[] {"site_edition"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The same value is bound to both placeholders; for example, an argument "x" binds "x" at
        // 1 and again at 2.
        int _argIndex = 1;
        if (countryCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, countryCode);
        }
        // With a null argument both placeholders become NULL. An equality test against NULL
        // matches no row, so the list is empty.
        _argIndex = 2;
        if (countryCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, countryCode);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryCode");
        final int _columnIndexOfCountryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryName");
        final int _columnIndexOfCountryNameLong = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryNameLong");
        final int _columnIndexOfDEFAULTLOCALE = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DEFAULT_LOCALE");
        final int _columnIndexOfCc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cc");
        final int _columnIndexOfCs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cs");
        final int _columnIndexOfPre = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pre");
        final int _columnIndexOfUtco = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "utco");
        final int _columnIndexOfSfb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sfb");
        final int _columnIndexOfZfb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "zfb");
        final int _columnIndexOfMlhe = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mlhe");
        final int _columnIndexOfCdee = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cdee");
        final int _columnIndexOfLt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lt");
        final int _columnIndexOfCli = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cli");
        final int _columnIndexOfCtc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ctc");
        final int _columnIndexOfRid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rid");
        final int _columnIndexOfSigmUpMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sigmUpMode");
        final List<SiteEditionsListEntity> _result = new ArrayList<SiteEditionsListEntity>();
        // Each matching row becomes one entity, in whatever order SQLite returns the rows, since
        // the query has no ORDER BY.
        while (_stmt.step()) {
          final SiteEditionsListEntity _item;
          _item = new SiteEditionsListEntity();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfCountryCode)) {
            _item.countryCode = null;
          } else {
            _item.countryCode = _stmt.getText(_columnIndexOfCountryCode);
          }
          if (_stmt.isNull(_columnIndexOfCountryName)) {
            _item.countryName = null;
          } else {
            _item.countryName = _stmt.getText(_columnIndexOfCountryName);
          }
          if (_stmt.isNull(_columnIndexOfCountryNameLong)) {
            _item.countryNameLong = null;
          } else {
            _item.countryNameLong = _stmt.getText(_columnIndexOfCountryNameLong);
          }
          if (_stmt.isNull(_columnIndexOfDEFAULTLOCALE)) {
            _item.DEFAULT_LOCALE = null;
          } else {
            _item.DEFAULT_LOCALE = _stmt.getText(_columnIndexOfDEFAULTLOCALE);
          }
          if (_stmt.isNull(_columnIndexOfCc)) {
            _item.cc = null;
          } else {
            _item.cc = _stmt.getText(_columnIndexOfCc);
          }
          if (_stmt.isNull(_columnIndexOfCs)) {
            _item.cs = null;
          } else {
            _item.cs = _stmt.getText(_columnIndexOfCs);
          }
          if (_stmt.isNull(_columnIndexOfPre)) {
            _item.pre = null;
          } else {
            _item.pre = _stmt.getText(_columnIndexOfPre);
          }
          if (_stmt.isNull(_columnIndexOfUtco)) {
            _item.utco = null;
          } else {
            _item.utco = (int) (_stmt.getLong(_columnIndexOfUtco));
          }
          if (_stmt.isNull(_columnIndexOfSfb)) {
            _item.sfb = null;
          } else {
            _item.sfb = (int) (_stmt.getLong(_columnIndexOfSfb));
          }
          if (_stmt.isNull(_columnIndexOfZfb)) {
            _item.zfb = null;
          } else {
            _item.zfb = (int) (_stmt.getLong(_columnIndexOfZfb));
          }
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfMlhe)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfMlhe));
          }
          _item.mlhe = _tmp == null ? null : _tmp != 0;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfCdee)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfCdee));
          }
          _item.cdee = _tmp_1 == null ? null : _tmp_1 != 0;
          if (_stmt.isNull(_columnIndexOfLt)) {
            _item.lt = null;
          } else {
            _item.lt = (int) (_stmt.getLong(_columnIndexOfLt));
          }
          if (_stmt.isNull(_columnIndexOfCli)) {
            _item.cli = null;
          } else {
            _item.cli = (int) (_stmt.getLong(_columnIndexOfCli));
          }
          if (_stmt.isNull(_columnIndexOfCtc)) {
            _item.ctc = null;
          } else {
            _item.ctc = _stmt.getText(_columnIndexOfCtc);
          }
          if (_stmt.isNull(_columnIndexOfRid)) {
            _item.rid = null;
          } else {
            _item.rid = (int) (_stmt.getLong(_columnIndexOfRid));
          }
          if (_stmt.isNull(_columnIndexOfSigmUpMode)) {
            _item.sigmUpMode = null;
          } else {
            _item.sigmUpMode = (int) (_stmt.getLong(_columnIndexOfSigmUpMode));
          }
          _result.add(_item);
        }
        // Holds the rows collected in this run, or an empty list if neither column matched.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes every row of site_edition in one write transaction, with the same flags as insertAll.
  @Override
  public void deleteAll() {
    final String _sql = "DELETE FROM site_edition";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE returns no rows, so a single step runs it to completion and its result is
        // ignored. Once the transaction ends, the observed LiveData queries on this table run
        // again and emit the now-empty list.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Returns an empty list because every column is read and written as text, a number or an inline
  // 1/0 Boolean, so no type converter classes are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
