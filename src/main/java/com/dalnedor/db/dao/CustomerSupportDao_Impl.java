/*
 * Reads and writes customer_support rows through a RoomDatabase, mapping each
 * CustomerSupportEntity field to the column of the same name. insertAll and deleteAll run as
 * blocking write transactions on the calling thread. loadCustomerSupports and
 * loadCustomerSupportsSingle bind the same three filters and map rows in the same way. The first
 * wraps the query in a LiveData that re-queries whenever the table changes, and the second in an
 * RxJava Single that reads once per subscription. The nullable isClubMember Boolean is stored as
 * 1, 0 or NULL, and any nonzero value reads back as true.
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

import com.dalnedor.db.entity.CustomerSupportEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomerSupportDao_Impl implements CustomerSupportDao {
  // Database that every method runs against; its invalidation tracker links writes from insertAll
  // and deleteAll to refreshes of the LiveData query.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insertAll call; it holds the insert SQL and
  // the rule for binding each entity to it.
  private final EntityInsertAdapter<CustomerSupportEntity> __insertAdapterOfCustomerSupportEntity;

  public CustomerSupportDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCustomerSupportEntity = new EntityInsertAdapter<CustomerSupportEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // Eleven placeholders follow the column order. OR REPLACE swaps out a stored row that
        // clashes on a unique key, and nullif stores an id of 0 as NULL so that, for an integer
        // primary key, SQLite chooses a new id.
        return "INSERT OR REPLACE INTO `customer_support` (`id`,`siteEdition`,`type`,`phoneNumber`,`phoneNumberText`,`label`,`cssClass`,`email`,`openingHours`,`openHoursText`,`isClubMember`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CustomerSupportEntity entity) {
        // id and siteEdition are bound as integers with no null check; every text field after them
        // binds NULL when the entity's value is null, keeping indexes 3 to 10 in step with the
        // column list.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.siteEdition);
        if (entity.type == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.type);
        }
        if (entity.phoneNumber == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.phoneNumber);
        }
        if (entity.phoneNumberText == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.phoneNumberText);
        }
        if (entity.label == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.label);
        }
        if (entity.cssClass == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.cssClass);
        }
        if (entity.email == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.email);
        }
        if (entity.openingHours == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.openingHours);
        }
        if (entity.openHoursText == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.openHoursText);
        }
        // The Boolean becomes a SQLite integer: true gives 1, false gives 0, and null leaves the
        // column NULL; for example, Boolean.FALSE is bound as 0 at index 11.
        final Integer _tmp;
        if (entity.isClubMember == null) {
          _tmp = null;
        } else {
          _tmp = entity.isClubMember ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp);
        }
      }
    };
  }

  @Override
  public void insertAll(final List<CustomerSupportEntity> customerSupports) {
    // Blocks the calling thread inside a write transaction, so the whole list is stored or, if one
    // insert throws, none of it is.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfCustomerSupportEntity.insert(_connection, customerSupports);
      return null;
    });
  }

  @Override
  public LiveData<List<CustomerSupportEntity>> loadCustomerSupports(final int siteEdition,
      final String type, final Boolean isClubMember) {
    // Placeholders are filled in order: siteEdition, then type, then isClubMember. A null type or
    // isClubMember is bound as NULL, and because a comparison with NULL is never true in SQL, such
    // a call yields an empty list.
    final String _sql = "SELECT * FROM customer_support WHERE siteEdition=? AND type = ? AND isClubMember = ?";
    // Only customer_support is watched, so the LiveData re-runs this query after any change to
    // that table, not only after changes to matching rows.
    return __db.getInvalidationTracker().createLiveData(new String[] {"customer_support"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, siteEdition);
        _argIndex = 2;
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, type);
        }
        _argIndex = 3;
        // This is the same Boolean-to-integer rule the insert uses, so a filter of true matches
        // rows stored as 1 and false matches rows stored as 0.
        final Integer _tmp;
        if (isClubMember == null) {
          _tmp = null;
        } else {
          _tmp = isClubMember ? 1 : 0;
        }
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        // Indexes are looked up by name on the prepared statement before the first step, and
        // getColumnIndexOrThrow fails the whole query if a column is missing from the table.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSiteEdition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "siteEdition");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phoneNumber");
        final int _columnIndexOfPhoneNumberText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phoneNumberText");
        final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
        final int _columnIndexOfCssClass = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cssClass");
        final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
        final int _columnIndexOfOpeningHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "openingHours");
        final int _columnIndexOfOpenHoursText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "openHoursText");
        final int _columnIndexOfIsClubMember = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isClubMember");
        final List<CustomerSupportEntity> _result = new ArrayList<CustomerSupportEntity>();
        // Each step moves to the next matching row; with no matches the loop body never runs and
        // an empty list is returned instead of null.
        while (_stmt.step()) {
          final CustomerSupportEntity _item;
          _item = new CustomerSupportEntity();
          // Integer columns are read as long and narrowed to int.
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          _item.siteEdition = (int) (_stmt.getLong(_columnIndexOfSiteEdition));
          if (_stmt.isNull(_columnIndexOfType)) {
            _item.type = null;
          } else {
            _item.type = _stmt.getText(_columnIndexOfType);
          }
          if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
            _item.phoneNumber = null;
          } else {
            _item.phoneNumber = _stmt.getText(_columnIndexOfPhoneNumber);
          }
          if (_stmt.isNull(_columnIndexOfPhoneNumberText)) {
            _item.phoneNumberText = null;
          } else {
            _item.phoneNumberText = _stmt.getText(_columnIndexOfPhoneNumberText);
          }
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _item.label = null;
          } else {
            _item.label = _stmt.getText(_columnIndexOfLabel);
          }
          if (_stmt.isNull(_columnIndexOfCssClass)) {
            _item.cssClass = null;
          } else {
            _item.cssClass = _stmt.getText(_columnIndexOfCssClass);
          }
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _item.email = null;
          } else {
            _item.email = _stmt.getText(_columnIndexOfEmail);
          }
          if (_stmt.isNull(_columnIndexOfOpeningHours)) {
            _item.openingHours = null;
          } else {
            _item.openingHours = _stmt.getText(_columnIndexOfOpeningHours);
          }
          if (_stmt.isNull(_columnIndexOfOpenHoursText)) {
            _item.openHoursText = null;
          } else {
            _item.openHoursText = _stmt.getText(_columnIndexOfOpenHoursText);
          }
          // A NULL column stays null; otherwise any nonzero value becomes true, so a stored 2
          // reads as true and 0 reads as false.
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfIsClubMember)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsClubMember));
          }
          final Boolean _tmp_2;
          if (_tmp_1 == null) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _tmp_1 != 0;
          }
          _item.isClubMember = _tmp_2;
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally frees the statement whether the mapping succeeds or throws.
        _stmt.close();
      }
    });
  }

  @Override
  public Single<List<CustomerSupportEntity>> loadCustomerSupportsSingle(final int siteEdition,
      final String type, final Boolean isClubMember) {
    final String _sql = "SELECT * FROM customer_support WHERE siteEdition=? AND type = ? AND isClubMember = ?";
    // Unlike the LiveData version, this runs read-only, once per subscription, and emits either
    // the list or the error thrown while reading; it does not re-run when the table changes. Its
    // binding and mapping mirror loadCustomerSupports, so a column change must be made in both
    // places.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, siteEdition);
        _argIndex = 2;
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, type);
        }
        _argIndex = 3;
        final Integer _tmp;
        if (isClubMember == null) {
          _tmp = null;
        } else {
          _tmp = isClubMember ? 1 : 0;
        }
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        // Column lookup, like binding above, happens again on each subscription because every run
        // prepares a new statement.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSiteEdition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "siteEdition");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phoneNumber");
        final int _columnIndexOfPhoneNumberText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phoneNumberText");
        final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
        final int _columnIndexOfCssClass = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cssClass");
        final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
        final int _columnIndexOfOpeningHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "openingHours");
        final int _columnIndexOfOpenHoursText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "openHoursText");
        final int _columnIndexOfIsClubMember = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isClubMember");
        final List<CustomerSupportEntity> _result = new ArrayList<CustomerSupportEntity>();
        while (_stmt.step()) {
          final CustomerSupportEntity _item;
          _item = new CustomerSupportEntity();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          _item.siteEdition = (int) (_stmt.getLong(_columnIndexOfSiteEdition));
          if (_stmt.isNull(_columnIndexOfType)) {
            _item.type = null;
          } else {
            _item.type = _stmt.getText(_columnIndexOfType);
          }
          if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
            _item.phoneNumber = null;
          } else {
            _item.phoneNumber = _stmt.getText(_columnIndexOfPhoneNumber);
          }
          if (_stmt.isNull(_columnIndexOfPhoneNumberText)) {
            _item.phoneNumberText = null;
          } else {
            _item.phoneNumberText = _stmt.getText(_columnIndexOfPhoneNumberText);
          }
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _item.label = null;
          } else {
            _item.label = _stmt.getText(_columnIndexOfLabel);
          }
          if (_stmt.isNull(_columnIndexOfCssClass)) {
            _item.cssClass = null;
          } else {
            _item.cssClass = _stmt.getText(_columnIndexOfCssClass);
          }
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _item.email = null;
          } else {
            _item.email = _stmt.getText(_columnIndexOfEmail);
          }
          if (_stmt.isNull(_columnIndexOfOpeningHours)) {
            _item.openingHours = null;
          } else {
            _item.openingHours = _stmt.getText(_columnIndexOfOpeningHours);
          }
          if (_stmt.isNull(_columnIndexOfOpenHoursText)) {
            _item.openHoursText = null;
          } else {
            _item.openHoursText = _stmt.getText(_columnIndexOfOpenHoursText);
          }
          // Converts isClubMember with the same rule as the LiveData query: NULL stays null and
          // any nonzero value is true.
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfIsClubMember)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsClubMember));
          }
          final Boolean _tmp_2;
          if (_tmp_1 == null) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _tmp_1 != 0;
          }
          _item.isClubMember = _tmp_2;
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when the Single ends with an error.
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAll() {
    final String _sql = "DELETE FROM customer_support";
    // Empties the whole table inside a blocking write transaction; the single step runs the
    // DELETE, which returns no rows to read.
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

  // No type converters are needed, because the Boolean column is converted inline above and every
  // other field is an integer or text.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
