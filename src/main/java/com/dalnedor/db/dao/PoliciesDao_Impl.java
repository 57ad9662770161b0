/*
 * Stores PoliciesEntity objects in the policies table and reads them back through a Room database.
 * insertAll writes a whole list in one blocking transaction via an adapter built in the
 * constructor. Three queries share one row-to-entity mapping. loadAllPolicies returns every row,
 * while loadPolicies and loadPoliciesSync filter on deal_id. The two LiveData queries re-run
 * whenever the policies table changes, and loadPoliciesSync returns a one-off list on the calling
 * thread.
 */
package com.dalnedor.db.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dalnedor.db.entity.PoliciesEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PoliciesDao_Impl implements PoliciesDao {
  // Database that supplies connections for every call, and whose invalidation tracker refreshes
  // both LiveData queries.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<PoliciesEntity> __insertAdapterOfPoliciesEntity;

  public PoliciesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPoliciesEntity = new EntityInsertAdapter<PoliciesEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // The column deal_id is filled from the dealId field, so the SQL name and the Java name
        // differ. nullif(?, 0) turns an id of 0 into NULL so that an integer primary key can
        // assign a fresh one. A nonzero id that already exists is replaced instead of duplicated.
        return "INSERT OR REPLACE INTO `policies` (`id`,`deal_id`,`description`,`name`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final PoliciesEntity entity) {
        // Positions 1 to 4 follow the column list: id, deal_id, description, name.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.dealId);
        // Null description or name is bound as SQL NULL, and the readers map NULL back to null.
        if (entity.description == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.description);
        }
        if (entity.name == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.name);
        }
      }
    };
  }

  @Override
  public void insertAll(final List<PoliciesEntity> policies) {
    // Writable connection inside a transaction, so a failure partway through the list leaves none
    // of it written. The call blocks until done.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfPoliciesEntity.insert(_connection, policies);
      return null;
    });
  }

  @Override
  public LiveData<List<PoliciesEntity>> loadAllPolicies() {
    final String _sql = "SELECT * FROM policies";
    // Watches the policies table and re-runs the unfiltered query after any change to it, emitting
    // a new list each time.
    return __db.getInvalidationTracker().createLiveData(new String[] {"policies"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Looking up columns by name makes "SELECT *" independent of column order, and a missing
        // column throws at once.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDealId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deal_id");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final List<PoliciesEntity> _result = new ArrayList<PoliciesEntity>();
        while (_stmt.step()) {
          final PoliciesEntity _item;
          _item = new PoliciesEntity();
          final int _tmpId;
          // Integer columns are read as long and cast to int, which keeps only the low 32 bits.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.id = _tmpId;
          final int _tmpDealId;
          _tmpDealId = (int) (_stmt.getLong(_columnIndexOfDealId));
          _item.dealId = _tmpDealId;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _item.description = null;
          } else {
            _item.description = _stmt.getText(_columnIndexOfDescription);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.name = null;
          } else {
            _item.name = _stmt.getText(_columnIndexOfName);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closed in finally, so the statement is released on both success and error.
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<PoliciesEntity>> loadPolicies(final int idDeal) {
    final String _sql = "select * from policies where deal_id = ?";
    // Same mapping as loadAllPolicies but filtered on deal_id. A deal with no policies emits an
    // empty list, and the query runs again whenever the policies table changes, even for rows of
    // other deals.
    return __db.getInvalidationTracker().createLiveData(new String[] {"policies"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // idDeal fills the single placeholder in the WHERE clause.
        _stmt.bindLong(_argIndex, idDeal);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDealId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deal_id");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final List<PoliciesEntity> _result = new ArrayList<PoliciesEntity>();
        while (_stmt.step()) {
          final PoliciesEntity _item;
          _item = new PoliciesEntity();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.id = _tmpId;
          final int _tmpDealId;
          _tmpDealId = (int) (_stmt.getLong(_columnIndexOfDealId));
          _item.dealId = _tmpDealId;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _item.description = null;
          } else {
            _item.description = _stmt.getText(_columnIndexOfDescription);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.name = null;
          } else {
            _item.name = _stmt.getText(_columnIndexOfName);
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
  public List<PoliciesEntity> loadPoliciesSync(final int idDeal) {
    final String _sql = "select * from policies where deal_id = ?";
    // Read-only connection, no transaction, and the caller is blocked until the list is built.
    // Unlike loadPolicies, the result does not update after later writes.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, idDeal);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDealId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deal_id");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final List<PoliciesEntity> _result = new ArrayList<PoliciesEntity>();
        while (_stmt.step()) {
          final PoliciesEntity _item;
          _item = new PoliciesEntity();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.id = _tmpId;
          final int _tmpDealId;
          _tmpDealId = (int) (_stmt.getLong(_columnIndexOfDealId));
          _item.dealId = _tmpDealId;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _item.description = null;
          } else {
            _item.description = _stmt.getText(_columnIndexOfDescription);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.name = null;
          } else {
            _item.name = _stmt.getText(_columnIndexOfName);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // All columns are ints or Strings, so no type converters are required.
    return Collections.emptyList();
  }
}
