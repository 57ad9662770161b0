/*
 * Maps rows of the payment_methods table to PaymentMethodsEntity objects and back, on top of a
 * Room database. Inserts go through one insert adapter built in the constructor. Deletes run plain
 * DELETE statements. Inserts and deletes both block the caller and run inside a write transaction.
 * Both reads filter by siteEdition and use the same row-to-entity mapping. One read returns a
 * LiveData that re-queries whenever payment_methods changes, and the other returns a list straight
 * away on the calling thread. Nullable text round-trips as SQL NULL, and booleans are stored as 1
 * or 0.
 */
package com.dalnedor.db.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dalnedor.db.entity.PaymentMethodsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentMethodsDao_Impl implements PaymentMethodsDao {
  // Database that supplies the connection for every method, and whose invalidation tracker drives
  // the LiveData query.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert call, so the INSERT text and binding
  // rules live in one place.
  private final EntityInsertAdapter<PaymentMethodsEntity> __insertAdapterOfPaymentMethodsEntity;

  public PaymentMethodsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPaymentMethodsEntity = new EntityInsertAdapter<PaymentMethodsEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // The ten placeholders follow the column list order, and bind() must fill them in that
        // order. nullif(?, 0) stores an id of 0 as NULL, so with an integer primary key SQLite
        // picks a new rowid. An id of 7 stays 7, and OR REPLACE then overwrites any row that
        // clashes with it on a unique or primary key.
        return "INSERT OR REPLACE INTO `payment_methods` (`id`,`siteEdition`,`paymentMethodId`,`siteEditionPaymentMethodId`,`paymentProviderId`,`name`,`currency`,`isVoucherEnabled`,`isHotelEnabled`,`isHotelSavedEnabled`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final PaymentMethodsEntity entity) {
        // The five int fields are bound as longs at positions 1 to 5, matching id, siteEdition,
        // paymentMethodId, siteEditionPaymentMethodId and paymentProviderId.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.siteEdition);
        statement.bindLong(3, entity.paymentMethodId);
        statement.bindLong(4, entity.siteEditionPaymentMethodId);
        statement.bindLong(5, entity.paymentProviderId);
        // A null name is bound as SQL NULL rather than as text, so the read path can restore it as
        // null. currency below follows the same rule.
        if (entity.name == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.name);
        }
        if (entity.currency == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.currency);
        }
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false. The
        // readers turn any nonzero value back into true.
        final int _tmp = entity.isVoucherEnabled ? 1 : 0;
        statement.bindLong(8, _tmp);
        final int _tmp_1 = entity.isHotelEnabled ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        final int _tmp_2 = entity.isHotelSavedEnabled ? 1 : 0;
        statement.bindLong(10, _tmp_2);
      }
    };
  }

  @Override
  public void insert(final List<PaymentMethodsEntity> paymentMethodsEntities) {
    // The arguments ask for a writable connection (not read-only) inside a transaction, so either
    // the whole list is written or none of it. The call blocks the current thread until the batch
    // finishes.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfPaymentMethodsEntity.insert(_connection, paymentMethodsEntities);
      return null;
    });
  }

  @Override
  public LiveData<List<PaymentMethodsEntity>> getPaymentMethodsBySiteEdition(
      final int siteEdition) {
    final String _sql = "select * from payment_methods where siteEdition=?";
    // The lambda runs each time the LiveData becomes active, and again whenever the tracker sees a
    // write to payment_methods, such as insert or either delete here. Observers therefore get a
    // fresh list after each change. The false argument means the query does not run inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"payment_methods"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, siteEdition);
        // Columns are looked up by name, so the order of columns in "select *" does not matter. A
        // renamed or missing column throws instead of being read from the wrong position.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSiteEdition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "siteEdition");
        final int _columnIndexOfPaymentMethodId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentMethodId");
        final int _columnIndexOfSiteEditionPaymentMethodId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "siteEditionPaymentMethodId");
        final int _columnIndexOfPaymentProviderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentProviderId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
        final int _columnIndexOfIsVoucherEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isVoucherEnabled");
        final int _columnIndexOfIsHotelEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isHotelEnabled");
        final int _columnIndexOfIsHotelSavedEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isHotelSavedEnabled");
        final List<PaymentMethodsEntity> _result = new ArrayList<PaymentMethodsEntity>();
        // step() returns false once the rows run out. A siteEdition with no matching rows
        // therefore gives an empty list, never null.
        while (_stmt.step()) {
          final PaymentMethodsEntity _item;
          _item = new PaymentMethodsEntity();
          final int _tmpId;
          // Each integer column is read as a long and narrowed to int, which keeps only the low 32
          // bits. For example, a stored 4294967297 would come back as 1.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.id = _tmpId;
          final int _tmpSiteEdition;
          _tmpSiteEdition = (int) (_stmt.getLong(_columnIndexOfSiteEdition));
          _item.siteEdition = _tmpSiteEdition;
          final int _tmpPaymentMethodId;
          _tmpPaymentMethodId = (int) (_stmt.getLong(_columnIndexOfPaymentMethodId));
          _item.paymentMethodId = _tmpPaymentMethodId;
          final int _tmpSiteEditionPaymentMethodId;
          _tmpSiteEditionPaymentMethodId = (int) (_stmt.getLong(_columnIndexOfSiteEditionPaymentMethodId));
          _item.siteEditionPaymentMethodId = _tmpSiteEditionPaymentMethodId;
          final int _tmpPaymentProviderId;
          _tmpPaymentProviderId = (int) (_stmt.getLong(_columnIndexOfPaymentProviderId));
          _item.paymentProviderId = _tmpPaymentProviderId;
          // Checking isNull first keeps a NULL column as a null field instead of whatever getText
          // would give for it.
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.name = null;
          } else {
            _item.name = _stmt.getText(_columnIndexOfName);
          }
          if (_stmt.isNull(_columnIndexOfCurrency)) {
            _item.currency = null;
          } else {
            _item.currency = _stmt.getText(_columnIndexOfCurrency);
          }
          final boolean _tmpIsVoucherEnabled;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsVoucherEnabled));
          // Any nonzero value counts as true: 1 and 2 both give true, and only 0 gives false.
          _tmpIsVoucherEnabled = _tmp != 0;
          _item.isVoucherEnabled = _tmpIsVoucherEnabled;
          final boolean _tmpIsHotelEnabled;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsHotelEnabled));
          _tmpIsHotelEnabled = _tmp_1 != 0;
          _item.isHotelEnabled = _tmpIsHotelEnabled;
          final boolean _tmpIsHotelSavedEnabled;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsHotelSavedEnabled));
          _tmpIsHotelSavedEnabled = _tmp_2 != 0;
          _item.isHotelSavedEnabled = _tmpIsHotelSavedEnabled;
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup throws or stepping
        // fails.
        _stmt.close();
      }
    });
  }

  @Override
  public List<PaymentMethodsEntity> getPaymentMethodsBySiteEditionSync(final int siteEdition) {
    final String _sql = "select * from payment_methods where siteEdition=?";
    // Runs on a read-only connection without a transaction and blocks the caller until the list is
    // built. The mapping matches the LiveData version, but the list is a one-off snapshot that
    // later writes do not refresh.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, siteEdition);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSiteEdition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "siteEdition");
        final int _columnIndexOfPaymentMethodId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentMethodId");
        final int _columnIndexOfSiteEditionPaymentMethodId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "siteEditionPaymentMethodId");
        final int _columnIndexOfPaymentProviderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentProviderId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
        final int _columnIndexOfIsVoucherEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isVoucherEnabled");
        final int _columnIndexOfIsHotelEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isHotelEnabled");
        final int _columnIndexOfIsHotelSavedEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isHotelSavedEnabled");
        final List<PaymentMethodsEntity> _result = new ArrayList<PaymentMethodsEntity>();
        while (_stmt.step()) {
          final PaymentMethodsEntity _item;
          _item = new PaymentMethodsEntity();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.id = _tmpId;
          final int _tmpSiteEdition;
          _tmpSiteEdition = (int) (_stmt.getLong(_columnIndexOfSiteEdition));
          _item.siteEdition = _tmpSiteEdition;
          final int _tmpPaymentMethodId;
          _tmpPaymentMethodId = (int) (_stmt.getLong(_columnIndexOfPaymentMethodId));
          _item.paymentMethodId = _tmpPaymentMethodId;
          final int _tmpSiteEditionPaymentMethodId;
          _tmpSiteEditionPaymentMethodId = (int) (_stmt.getLong(_columnIndexOfSiteEditionPaymentMethodId));
          _item.siteEditionPaymentMethodId = _tmpSiteEditionPaymentMethodId;
          final int _tmpPaymentProviderId;
          _tmpPaymentProviderId = (int) (_stmt.getLong(_columnIndexOfPaymentProviderId));
          _item.paymentProviderId = _tmpPaymentProviderId;
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.name = null;
          } else {
            _item.name = _stmt.getText(_columnIndexOfName);
          }
          if (_stmt.isNull(_columnIndexOfCurrency)) {
            _item.currency = null;
          } else {
            _item.currency = _stmt.getText(_columnIndexOfCurrency);
          }
          final boolean _tmpIsVoucherEnabled;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsVoucherEnabled));
          _tmpIsVoucherEnabled = _tmp != 0;
          _item.isVoucherEnabled = _tmpIsVoucherEnabled;
          final boolean _tmpIsHotelEnabled;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsHotelEnabled));
          _tmpIsHotelEnabled = _tmp_1 != 0;
          _item.isHotelEnabled = _tmpIsHotelEnabled;
          final boolean _tmpIsHotelSavedEnabled;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsHotelSavedEnabled));
          _tmpIsHotelSavedEnabled = _tmp_2 != 0;
          _item.isHotelSavedEnabled = _tmpIsHotelSavedEnabled;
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
    // Has no WHERE clause, so it clears payment methods for every siteEdition. Any LiveData
    // observing the table then re-queries and gets an empty list.
    final String _sql = "DELETE FROM payment_methods";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step() is enough to run a DELETE, since it returns no rows to iterate.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteBySiteEdition(final int siteEdition) {
    // Removes only rows with the given siteEdition and leaves other editions alone. If no rows
    // match, it deletes nothing and does not throw.
    final String _sql = "DELETE FROM payment_methods where siteEdition=?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, siteEdition);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every column is a primitive or String that SQLite binds directly, so no type converters are
    // needed and the list is empty.
    return Collections.emptyList();
  }
}
