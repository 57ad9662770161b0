/*
 * Implements CategoryTagDao over the Room database passed in, mapping CategoryTagEntity to the
 * category_tag table. insertAll writes a list in one transaction, and deleteAll clears the table
 * in another. getAll returns an RxJava Flowable that re-runs the select whenever category_tag
 * changes, so a deleteAll followed by insertAll reaches subscribers as new emissions. Boolean
 * fields are stored as 1, 0 or NULL and read back the same way.
 */
package com.dalnedor.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dalnedor.db.entity.CategoryTagEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryTagDao_Impl implements CategoryTagDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<CategoryTagEntity> __insertAdapterOfCategoryTagEntity;

  public CategoryTagDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCategoryTagEntity = new EntityInsertAdapter<CategoryTagEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // The id is bound as given, without nullif, so a null id binds NULL. OR REPLACE overwrites
        // any row with the same key.
        return "INSERT OR REPLACE INTO `category_tag` (`id`,`nam`,`daw`,`dnmi`,`st`,`vol`,`ord`,`aii`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CategoryTagEntity entity) {
        // Each nullable object field binds NULL when null, so none of the eight columns needs a
        // default value.
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.id);
        }
        if (entity.nam == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.nam);
        }
        // A Boolean is turned into a column value through a temporary Integer: true becomes 1,
        // false becomes 0, and null stays NULL.
        final Integer _tmp;
        if (entity.daw == null) {
          _tmp = null;
        } else {
          _tmp = entity.daw ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        final Integer _tmp_1;
        if (entity.dnmi == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.dnmi ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
        if (entity.st == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.st);
        }
        final Integer _tmp_2;
        if (entity.vol == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.vol ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_2);
        }
        if (entity.ord == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.ord);
        }
        if (entity.aii == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.aii);
        }
      }
    };
  }

  @Override
  public void insertAll(final List<CategoryTagEntity> pages) {
    // Writable and in a transaction, so the whole list is committed as one unit on the calling
    // thread.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfCategoryTagEntity.insert(_connection, pages);
      return null;
    });
  }

  @Override
  public Flowable<List<CategoryTagEntity>> getAll() {
    // Watches category_tag and re-emits the full list after every write to that table, including
    // insertAll and deleteAll.
    return RxRoom.createFlowable(__db, false, new String[] {"category_tag"}, (_connection) -> {
      final String _sql = "select * from category_tag";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfNam = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nam");
        final int _columnIndexOfDaw = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "daw");
        final int _columnIndexOfDnmi = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dnmi");
        final int _columnIndexOfSt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "st");
        final int _columnIndexOfVol = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vol");
        final int _columnIndexOfOrd = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ord");
        final int _columnIndexOfAii = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aii");
        final List<CategoryTagEntity> _result = new ArrayList<CategoryTagEntity>();
        while (_stmt.step()) {
          final CategoryTagEntity _item;
          _item = new CategoryTagEntity();
          // The id is read with a null check here, so a NULL id comes back as null instead of 0.
          if (_stmt.isNull(_columnIndexOfId)) {
            _item.id = null;
          } else {
            _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          }
          if (_stmt.isNull(_columnIndexOfNam)) {
            _item.nam = null;
          } else {
            _item.nam = _stmt.getText(_columnIndexOfNam);
          }
          // Any non-zero stored value reads back as true, for example 2 gives true, 0 gives false
          // and NULL gives null.
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfDaw)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfDaw));
          }
          if (_tmp == null) {
            _item.daw = null;
          } else {
            _item.daw = _tmp != 0;
          }
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfDnmi)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDnmi));
          }
          if (_tmp_1 == null) {
            _item.dnmi = null;
          } else {
            _item.dnmi = _tmp_1 != 0;
          }
          if (_stmt.isNull(_columnIndexOfSt)) {
            _item.st = null;
          } else {
            _item.st = (int) (_stmt.getLong(_columnIndexOfSt));
          }
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfVol)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfVol));
          }
          if (_tmp_2 == null) {
            _item.vol = null;
          } else {
            _item.vol = _tmp_2 != 0;
          }
          if (_stmt.isNull(_columnIndexOfOrd)) {
            _item.ord = null;
          } else {
            _item.ord = (int) (_stmt.getLong(_columnIndexOfOrd));
          }
          if (_stmt.isNull(_columnIndexOfAii)) {
            _item.aii = null;
          } else {
            _item.aii = _stmt.getText(_columnIndexOfAii);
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
  public void deleteAll() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // With no WHERE clause this removes every row, and a single step runs the statement.
      final String _sql = "DELETE FROM category_tag";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Returns no converters, because the Boolean columns are mapped inline as integers.
  public static @NonNull List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
