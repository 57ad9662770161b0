/*
 * Implements QuickLinkDao over the quick_links table. insertAll writes a list through one reusable
 * INSERT OR REPLACE adapter in a blocking write transaction. getAll returns a LiveData that
 * re-runs its SELECT, ordered by displayOrder, whenever quick_links is invalidated. deleteAll
 * removes every row. Every field is nullable, and a null field is stored and read back as SQL
 * NULL.
 */
package com.dalnedor.db.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dalnedor.db.entity.QuickLinksEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class QuickLinkDao_Impl implements QuickLinkDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by each insertAll call; it holds the SQL and the rule
   * for binding one entity's fields to its five placeholders.
   */
  private final EntityInsertAdapter<QuickLinksEntity> __insertAdapterOfQuickLinksEntity;

  public QuickLinkDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfQuickLinksEntity = new EntityInsertAdapter<QuickLinksEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, a row that collides with an existing key replaces it instead of failing
        // the batch, so inserting the same list again acts as an upsert.
        return "INSERT OR REPLACE INTO `quick_links` (`id`,`displayOrder`,`nam`,`ico`,`url`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final QuickLinksEntity entity) {
        // Placeholders are 1-based and follow the column list: id 1, displayOrder 2, nam 3, ico 4,
        // url 5. A null field binds SQL NULL instead of calling intValue on null.
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.id.intValue());
        }
        if (entity.displayOrder == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.displayOrder.intValue());
        }
        if (entity.nam == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.nam);
        }
        if (entity.ico == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.ico);
        }
        if (entity.url == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.url);
        }
      }
    };
  }

  @Override
  public void insertAll(final List<QuickLinksEntity> values) {
    // The flags ask for a writable connection inside one transaction, so the whole list is
    // inserted together, and an exception on any row rolls back the rest.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfQuickLinksEntity.insert(_connection, values);
      return null;
    });
  }

  @Override
  public LiveData<List<QuickLinksEntity>> getAll() {
    final String _sql = "SELECT * FROM quick_links ORDER BY displayOrder";
    // When quick_links is invalidated, as after insertAll or deleteAll, the LiveData re-runs this
    // query; ascending order puts rows with a NULL displayOrder first.
    return __db.getInvalidationTracker().createLiveData(new String[] {"quick_links"}, false,
        (_connection) -> {
          final SQLiteStatement _stmt = _connection.prepare(_sql);
          try {
            // Column positions are looked up by name once, before the loop; a column missing from
            // the result makes this throw instead of reading the wrong slot.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfDisplayOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayOrder");
            final int _columnIndexOfNam = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nam");
            final int _columnIndexOfIco = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ico");
            final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
            final List<QuickLinksEntity> _result = new ArrayList<QuickLinksEntity>();
            while (_stmt.step()) {
              final QuickLinksEntity _item;
              _item = new QuickLinksEntity();
              if (_stmt.isNull(_columnIndexOfId)) {
                _item.id = null;
              } else {
                _item.id = (int) (_stmt.getLong(_columnIndexOfId));
              }
              if (_stmt.isNull(_columnIndexOfDisplayOrder)) {
                _item.displayOrder = null;
              } else {
                _item.displayOrder = (int) (_stmt.getLong(_columnIndexOfDisplayOrder));
              }
              if (_stmt.isNull(_columnIndexOfNam)) {
                _item.nam = null;
              } else {
                _item.nam = _stmt.getText(_columnIndexOfNam);
              }
              if (_stmt.isNull(_columnIndexOfIco)) {
                _item.ico = null;
              } else {
                _item.ico = _stmt.getText(_columnIndexOfIco);
              }
              if (_stmt.isNull(_columnIndexOfUrl)) {
                _item.url = null;
              } else {
                _item.url = _stmt.getText(_columnIndexOfUrl);
              }
              _result.add(_item);
            }
            return _result;
          } finally {
            // Closing in finally releases the statement even when mapping a row throws.
            _stmt.close();
          }
        });
  }

  @Override
  public void deleteAll() {
    // Uses the same write transaction as insertAll; a single step runs the DELETE, which has no
    // result rows.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM quick_links";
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
    // Empty because every field maps straight to an integer or text column.
    return Collections.emptyList();
  }
}
