/*
 * Implements RefundReasonsDao for the refund_reasons table. insertAll binds each entity through a
 * shared INSERT OR REPLACE adapter inside one write transaction. getAll returns a LiveData that
 * re-reads the table, sorted by name, whenever the table is invalidated, and deleteAll empties it.
 * The frontendNotesRequired flag is kept in an INTEGER column and converted at both ends, with
 * null kept as a third state.
 */
package com.dalnedor.db.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dalnedor.db.entity.RefundReasonsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RefundReasonsDao_Impl implements RefundReasonsDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<RefundReasonsEntity> __insertAdapterOfRefundReasonsEntity;

  public RefundReasonsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfRefundReasonsEntity = new EntityInsertAdapter<RefundReasonsEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the placeholder indexes used by bind: id 1, name 2,
        // frontendNotesRequired 3, notesLabel 4, notesErrorMessage 5.
        return "INSERT OR REPLACE INTO `refund_reasons` (`id`,`name`,`frontendNotesRequired`,`notesLabel`,`notesErrorMessage`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RefundReasonsEntity entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.id.intValue());
        }
        if (entity.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.name);
        }
        // The Boolean is turned into 1, 0 or null before binding, so true stores 1, false stores 0
        // and an unset flag stores NULL.
        final Integer _tmp;
        if (entity.frontendNotesRequired == null) {
          _tmp = null;
        } else {
          _tmp = entity.frontendNotesRequired ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp.intValue());
        }
        if (entity.notesLabel == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.notesLabel);
        }
        if (entity.notesErrorMessage == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.notesErrorMessage);
        }
      }
    };
  }

  @Override
  public void insertAll(final List<RefundReasonsEntity> values) {
    // Runs on the caller's thread in a write transaction, so a failure partway through leaves none
    // of the list inserted.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfRefundReasonsEntity.insert(_connection, values);
      return null;
    });
  }

  @Override
  public LiveData<List<RefundReasonsEntity>> getAll() {
    final String _sql = "SELECT * FROM refund_reasons ORDER BY name";
    // Re-queries when refund_reasons is invalidated, for example after insertAll or deleteAll.
    // ORDER BY name compares text, and NULL names sort first.
    return __db.getInvalidationTracker().createLiveData(new String[] {"refund_reasons"}, false,
        (_connection) -> {
          final SQLiteStatement _stmt = _connection.prepare(_sql);
          try {
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            // A missing column makes getColumnIndexOrThrow throw rather than map the wrong slot.
            final int _columnIndexOfFrontendNotesRequired = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "frontendNotesRequired");
            final int _columnIndexOfNotesLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notesLabel");
            final int _columnIndexOfNotesErrorMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notesErrorMessage");
            final List<RefundReasonsEntity> _result = new ArrayList<RefundReasonsEntity>();
            while (_stmt.step()) {
              final RefundReasonsEntity _item;
              _item = new RefundReasonsEntity();
              if (_stmt.isNull(_columnIndexOfId)) {
                _item.id = null;
              } else {
                _item.id = (int) (_stmt.getLong(_columnIndexOfId));
              }
              if (_stmt.isNull(_columnIndexOfName)) {
                _item.name = null;
              } else {
                _item.name = _stmt.getText(_columnIndexOfName);
              }
              // Reverses the bind conversion: NULL stays null, 0 gives false and any other integer
              // gives true, so a stored 2 reads as true.
              final Integer _tmp;
              if (_stmt.isNull(_columnIndexOfFrontendNotesRequired)) {
                _tmp = null;
              } else {
                _tmp = (int) (_stmt.getLong(_columnIndexOfFrontendNotesRequired));
              }
              if (_tmp == null) {
                _item.frontendNotesRequired = null;
              } else {
                _item.frontendNotesRequired = _tmp != 0;
              }
              if (_stmt.isNull(_columnIndexOfNotesLabel)) {
                _item.notesLabel = null;
              } else {
                _item.notesLabel = _stmt.getText(_columnIndexOfNotesLabel);
              }
              if (_stmt.isNull(_columnIndexOfNotesErrorMessage)) {
                _item.notesErrorMessage = null;
              } else {
                _item.notesErrorMessage = _stmt.getText(_columnIndexOfNotesErrorMessage);
              }
              _result.add(_item);
            }
            return _result;
          } finally {
            // Closed in finally so the statement is released even if a row fails to map.
            _stmt.close();
          }
        });
  }

  @Override
  public void deleteAll() {
    // A single step runs the DELETE; it returns no rows, so its result is ignored and null is
    // returned.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM refund_reasons";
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
    // Empty because the boolean conversion is done inline above, not by a registered converter.
    return Collections.emptyList();
  }
}
