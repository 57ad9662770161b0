/*
 * Persists PostcodeOptionsEntity objects in the post_code_options table through a Room database.
 * All rows are scoped by country_id. insertAll writes a batch in one blocking transaction using an
 * adapter set up in the constructor. getAll returns a LiveData of one country's rows that
 * re-queries whenever the table changes. deleteAll removes a single country's rows in a blocking
 * write transaction.
 */
package com.dalnedor.db.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dalnedor.db.entity.PostcodeOptionsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PostcodeOptionsListDao_Impl implements PostcodeOptionsListDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<PostcodeOptionsEntity> __insertAdapterOfPostcodeOptionsEntity;

  public PostcodeOptionsListDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPostcodeOptionsEntity = new EntityInsertAdapter<PostcodeOptionsEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL so an integer primary key can assign one, and OR
        // REPLACE overwrites a row that clashes on a key. The four placeholders follow the column
        // list order.
        return "INSERT OR REPLACE INTO `post_code_options` (`id`,`country_id`,`postcode`,`postcode_name`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final PostcodeOptionsEntity entity) {
        statement.bindLong(1, entity.id);
        // The country_id field is bound at position 2, and getAll and deleteAll filter on this
        // column.
        statement.bindLong(2, entity.country_id);
        if (entity.postcode == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.postcode);
        }
        if (entity.postcode_name == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.postcode_name);
        }
      }
    };
  }

  @Override
  public void insertAll(final List<PostcodeOptionsEntity> countries) {
    // Blocking write inside a transaction, so the whole batch lands or none of it does.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfPostcodeOptionsEntity.insert(_connection, countries);
      return null;
    });
  }

  @Override
  public LiveData<List<PostcodeOptionsEntity>> getAll(final int country) {
    final String _sql = "SELECT * FROM post_code_options WHERE country_id=?";
    // Re-runs the filtered query whenever post_code_options changes. A country with no rows emits
    // an empty list rather than null.
    return __db.getInvalidationTracker().createLiveData(new String[] {"post_code_options"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, country);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCountryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country_id");
        final int _columnIndexOfPostcode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postcode");
        final int _columnIndexOfPostcodeName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postcode_name");
        final List<PostcodeOptionsEntity> _result = new ArrayList<PostcodeOptionsEntity>();
        while (_stmt.step()) {
          final PostcodeOptionsEntity _item;
          _item = new PostcodeOptionsEntity();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.id = _tmpId;
          final int _tmpCountry_id;
          // Read as long and narrowed to int, keeping the low 32 bits.
          _tmpCountry_id = (int) (_stmt.getLong(_columnIndexOfCountryId));
          _item.country_id = _tmpCountry_id;
          if (_stmt.isNull(_columnIndexOfPostcode)) {
            _item.postcode = null;
          } else {
            _item.postcode = _stmt.getText(_columnIndexOfPostcode);
          }
          // NULL postcode_name becomes a null field rather than text.
          if (_stmt.isNull(_columnIndexOfPostcodeName)) {
            _item.postcode_name = null;
          } else {
            _item.postcode_name = _stmt.getText(_columnIndexOfPostcodeName);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closed in finally so an exception from a lookup or step still frees the statement.
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAll(final int country) {
    // Despite the method name, only rows for the given country_id are deleted, and other countries
    // keep theirs.
    final String _sql = "DELETE FROM post_code_options where country_id=?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, country);
        // One step() runs the DELETE, and matching zero rows is not an error.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Columns are only ints and Strings, so the converter list is empty.
    return Collections.emptyList();
  }
}
