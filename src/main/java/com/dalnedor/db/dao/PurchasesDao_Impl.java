/*
 * Maps PurchasesEntity objects to and from rows of the purchases table, using connections from a
 * Room RoomDatabase. Writes block the calling thread and run inside a write transaction through
 * DBUtil.performBlocking: a bulk insert-or-replace, a delete of every row, and a status change
 * keyed by purchases_id. Reads return LiveData lists that the database's invalidation tracker
 * queries again whenever the purchases table changes. Each read copies all thirty columns of every
 * matching row into a new entity, with the largest stored purchaseDate first. One DateConverter
 * instance serves both the insert binder and every reader, so dates are written and read back
 * through the same pair of conversions. The three filtered readers differ only in the status and
 * apr conditions of their WHERE clauses.
 */
package com.dalnedor.db.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dalnedor.db.converter.DateConverter;
import com.dalnedor.db.entity.PurchasesEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements PurchasesDao with fixed SQL text that targets only the purchases table. The column
 * names in the insert and in the readers' lookups must match that table's columns. If they do not,
 * the insert fails to prepare and each read throws on its first lookup.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchasesDao_Impl implements PurchasesDao {
  // Supplies the connections every method runs on and the invalidation tracker that re-runs the
  // LiveData readers. Write methods reach it through DBUtil.performBlocking, and readers through
  // getInvalidationTracker.
  private final RoomDatabase __db;

  // Created once in the constructor and reused by every insertAll call. It supplies the INSERT
  // text and copies one entity's thirty fields into the statement's thirty placeholders.
  private final EntityInsertAdapter<PurchasesEntity> __insertAdapterOfPurchasesEntity;

  // Shared by the insert binder and all four readers. toTimestamp turns a Date field into the Long
  // stored in a date column, and toDate turns the stored Long back. Changing either method
  // therefore changes both what is written and how existing rows are read.
  private final DateConverter __dateConverter = new DateConverter();

  // Only keeps the database reference and builds the insert adapter. No statement is prepared and
  // no connection is used until one of the DAO methods runs.
  public PurchasesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPurchasesEntity = new EntityInsertAdapter<PurchasesEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // With INSERT OR REPLACE, a row that collides with an existing one on a primary or unique
        // key deletes that row and takes its place instead of failing. nullif(?, 0) writes an id
        // of 0 as NULL; if id is an INTEGER PRIMARY KEY, SQLite then assigns a fresh key. Any
        // other id is stored as given. The column order here fixes the placeholder numbers used by
        // bind below.
        return "INSERT OR REPLACE INTO `purchases` (`id`,`purchaseType`,`purchases_id`,`title`,`url`,`adr`,`mloc`,`phn`,`startDate`,`expirationDate`,`status`,`apr`,`ebgd`,`ebgst`,`did`,`tzl`,`afi`,`img`,`bdt`,`dsc`,`adt`,`gft`,`tos`,`ra`,`purchaseDate`,`cancelledDate`,`isSelfRefundEligible`,`isReservedVoucher`,`ffrpTitle`,`isFFRPRefundable`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 30 in the same order as the column list in createQuery. Each index
      // here must keep matching its column there. Otherwise values land in the wrong columns, and
      // SQLite's loose typing means no error points this out.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final PurchasesEntity entity) {
        // id is a primitive, so it is always bound. The nullif in the query turns the value 0 into
        // NULL, so a new entity with id 0 is never stored with key 0.
        statement.bindLong(1, entity.id);
        // Boxed numeric fields such as purchaseType are written as NULL when unset rather than as
        // 0. This keeps "unset" distinct from zero when the readers check isNull.
        if (entity.purchaseType == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.purchaseType);
        }
        if (entity.purchases_id == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.purchases_id);
        }
        if (entity.title == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.title);
        }
        if (entity.url == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.url);
        }
        if (entity.adr == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.adr);
        }
        // Boolean fields pass through an Integer: true becomes 1, false becomes 0, and null stays
        // null and is bound as NULL. The column therefore holds one of three states, and the
        // readers turn any nonzero value back into true.
        final Integer _tmp;
        if (entity.mloc == null) {
          _tmp = null;
        } else {
          _tmp = entity.mloc ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        if (entity.phn == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.phn);
        }
        // Date fields go through the shared converter. NULL is bound whenever toTimestamp returns
        // null; otherwise the returned long is stored. The value stored for purchaseDate is the
        // sort key of every reader.
        final Long _tmp_1 = __dateConverter.toTimestamp(entity.startDate);
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
        final Long _tmp_2 = __dateConverter.toTimestamp(entity.expirationDate);
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_2);
        }
        // The readers' WHERE clauses match on this number. A null status is stored as NULL, which
        // fails every status comparison, so such a row appears only in getAllPurchases.
        if (entity.status == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.status);
        }
        // The active and expired queries compare apr with 1. True is stored as 1 and can reach the
        // active list, and false is stored as 0 and can reach the expired list. Null is stored as
        // NULL, which for status 4, 5 or 7 matches neither list.
        final Integer _tmp_3;
        if (entity.apr == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.apr ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_3);
        }
        // ebgd follows the same true-1, false-0, null-NULL rule as mloc and apr; no query here
        // filters on it.
        final Integer _tmp_4;
        if (entity.ebgd == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.ebgd ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_4);
        }
        // ebgst, did, tzl and afi are boxed integers bound like purchaseType; none of them appears
        // in any WHERE clause here.
        if (entity.ebgst == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.ebgst);
        }
        if (entity.did == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.did);
        }
        if (entity.tzl == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.tzl);
        }
        if (entity.afi == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.afi);
        }
        if (entity.img == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.img);
        }
        // bdt, and adt below, use the same converter as the other date fields, so all six date
        // columns share one stored form.
        final Long _tmp_5 = __dateConverter.toTimestamp(entity.bdt);
        if (_tmp_5 == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp_5);
        }
        if (entity.dsc == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.dsc);
        }
        final Long _tmp_6 = __dateConverter.toTimestamp(entity.adt);
        if (_tmp_6 == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, _tmp_6);
        }
        if (entity.gft == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.gft);
        }
        if (entity.tos == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.tos);
        }
        if (entity.ra == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.ra);
        }
        // A null purchaseDate is stored as NULL. SQLite ranks NULL below every other value, so
        // under the readers' DESC order such rows come last.
        final Long _tmp_7 = __dateConverter.toTimestamp(entity.purchaseDate);
        if (_tmp_7 == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, _tmp_7);
        }
        final Long _tmp_8 = __dateConverter.toTimestamp(entity.cancelledDate);
        if (_tmp_8 == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, _tmp_8);
        }
        // Primitive booleans cannot be null, so isSelfRefundEligible and isReservedVoucher are
        // always bound as 0 or 1, never NULL.
        final int _tmp_9 = entity.isSelfRefundEligible ? 1 : 0;
        statement.bindLong(27, _tmp_9);
        final int _tmp_10 = entity.isReservedVoucher ? 1 : 0;
        statement.bindLong(28, _tmp_10);
        if (entity.ffrpTitle == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.ffrpTitle);
        }
        // The last placeholder, 30, takes isFFRPRefundable, a nullable Boolean bound with the same
        // three-state rule as mloc.
        final Integer _tmp_11;
        if (entity.isFFRPRefundable == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = entity.isFFRPRefundable ? 1 : 0;
        }
        if (_tmp_11 == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, _tmp_11);
        }
      }
    };
  }

  // Writes the whole list in one blocking write transaction. Either every entity is inserted or
  // replaced, or, if any insert throws, the transaction rolls back and none are kept. An empty
  // list runs the transaction without writing anything. After the commit, the change to purchases
  // makes every observed reader query again.
  @Override
  public void insertAll(final List<PurchasesEntity> purchases) {
    // The two flags ask for a connection that is not read-only and for the block to run inside a
    // transaction. The call holds the caller's thread until the block and the commit finish.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The adapter binds and steps each entity in list order. When two entities in the list share
      // a key, INSERT OR REPLACE leaves the later one in the table.
      __insertAdapterOfPurchasesEntity.insert(_connection, purchases);
      // The block must return a value, so null stands for "no result".
      return null;
    });
  }

  // Returns every row of purchases whatever its status, largest purchaseDate first. Observers
  // receive a new list each time the table changes.
  @Override
  public LiveData<List<PurchasesEntity>> getAllPurchases() {
    // There is no WHERE clause, so rows with a NULL status appear here even though no filtered
    // query returns them. The trailing space in the text has no effect on the query.
    final String _sql = "SELECT * FROM purchases ORDER BY purchaseDate DESC ";
    // The tracker watches the purchases table, and the false flag runs the query outside a
    // transaction. The lambda runs again, off the main thread, each time the table is invalidated
    // while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"purchases"}, false, (_connection) -> {
      // A statement is prepared on each run and closed in the finally block, so nothing is held
      // between emissions.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // SELECT * gives no fixed column order, so each column's position is looked up by name
        // once, before the loop. A column missing from the table makes this throw before any row
        // is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPurchaseType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchaseType");
        final int _columnIndexOfPurchasesId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchases_id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfAdr = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adr");
        final int _columnIndexOfMloc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mloc");
        final int _columnIndexOfPhn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phn");
        final int _columnIndexOfStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startDate");
        final int _columnIndexOfExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expirationDate");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfApr = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "apr");
        final int _columnIndexOfEbgd = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ebgd");
        final int _columnIndexOfEbgst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ebgst");
        final int _columnIndexOfDid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "did");
        final int _columnIndexOfTzl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tzl");
        final int _columnIndexOfAfi = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "afi");
        final int _columnIndexOfImg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "img");
        final int _columnIndexOfBdt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bdt");
        final int _columnIndexOfDsc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dsc");
        final int _columnIndexOfAdt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adt");
        final int _columnIndexOfGft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gft");
        final int _columnIndexOfTos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tos");
        final int _columnIndexOfRa = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ra");
        final int _columnIndexOfPurchaseDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchaseDate");
        final int _columnIndexOfCancelledDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cancelledDate");
        final int _columnIndexOfIsSelfRefundEligible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSelfRefundEligible");
        final int _columnIndexOfIsReservedVoucher = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isReservedVoucher");
        final int _columnIndexOfFfrpTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ffrpTitle");
        final int _columnIndexOfIsFFRPRefundable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFFRPRefundable");
        // A fresh list is built on each run. When no row matches, the loop never runs and an empty
        // list, not null, is returned.
        final List<PurchasesEntity> _result = new ArrayList<PurchasesEntity>();
        // step moves to the next row and returns false after the last one, ending the loop; rows
        // arrive in the ORDER BY order and the list keeps it.
        while (_stmt.step()) {
          final PurchasesEntity _item;
          _item = new PurchasesEntity();
          final int _tmpId;
          // The key is read as a long and narrowed to int. A stored 2147483648, one above
          // Integer.MAX_VALUE, would come back as -2147483648.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.id = _tmpId;
          final Integer _tmpPurchaseType;
          // isNull is checked first because getLong on a NULL column returns 0, which would turn
          // an unset purchaseType into 0.
          if (_stmt.isNull(_columnIndexOfPurchaseType)) {
            _tmpPurchaseType = null;
          } else {
            _tmpPurchaseType = (int) (_stmt.getLong(_columnIndexOfPurchaseType));
          }
          _item.purchaseType = _tmpPurchaseType;
          if (_stmt.isNull(_columnIndexOfPurchasesId)) {
            _item.purchases_id = null;
          } else {
            // Text is copied with getText only when the column is not NULL, so a NULL stays a null
            // String and an empty string stays empty.
            _item.purchases_id = _stmt.getText(_columnIndexOfPurchasesId);
          }
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _item.title = null;
          } else {
            _item.title = _stmt.getText(_columnIndexOfTitle);
          }
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _item.url = null;
          } else {
            _item.url = _stmt.getText(_columnIndexOfUrl);
          }
          if (_stmt.isNull(_columnIndexOfAdr)) {
            _item.adr = null;
          } else {
            _item.adr = _stmt.getText(_columnIndexOfAdr);
          }
          final Integer _tmpMloc;
          // Boolean columns are read in two steps. NULL gives a null Boolean, and any other value
          // is true exactly when it is nonzero, so a stored 1 or 2 reads as true and a stored 0 as
          // false.
          if (_stmt.isNull(_columnIndexOfMloc)) {
            _tmpMloc = null;
          } else {
            _tmpMloc = (int) (_stmt.getLong(_columnIndexOfMloc));
          }
          final Boolean _tmpMloc_1;
          if (_tmpMloc == null) {
            _tmpMloc_1 = null;
          } else {
            _tmpMloc_1 = _tmpMloc != 0;
          }
          _item.mloc = _tmpMloc_1;
          if (_stmt.isNull(_columnIndexOfPhn)) {
            _item.phn = null;
          } else {
            _item.phn = _stmt.getText(_columnIndexOfPhn);
          }
          final Long _tmp;
          if (_stmt.isNull(_columnIndexOfStartDate)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_columnIndexOfStartDate);
          }
          // The Long, or null for a NULL column, goes to the shared converter, the reverse of
          // toTimestamp in the insert binder.
          _item.startDate = __dateConverter.toDate(_tmp);
          final Long _tmp_1;
          if (_stmt.isNull(_columnIndexOfExpirationDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfExpirationDate);
          }
          _item.expirationDate = __dateConverter.toDate(_tmp_1);
          final Integer _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          }
          // status is kept exactly as stored, including null; no range check is made on read.
          _item.status = _tmpStatus;
          final Integer _tmpApr;
          if (_stmt.isNull(_columnIndexOfApr)) {
            _tmpApr = null;
          } else {
            _tmpApr = (int) (_stmt.getLong(_columnIndexOfApr));
          }
          final Boolean _tmpApr_1;
          if (_tmpApr == null) {
            _tmpApr_1 = null;
          } else {
            _tmpApr_1 = _tmpApr != 0;
          }
          _item.apr = _tmpApr_1;
          final Integer _tmpEbgd;
          if (_stmt.isNull(_columnIndexOfEbgd)) {
            _tmpEbgd = null;
          } else {
            _tmpEbgd = (int) (_stmt.getLong(_columnIndexOfEbgd));
          }
          final Boolean _tmpEbgd_1;
          if (_tmpEbgd == null) {
            _tmpEbgd_1 = null;
          } else {
            _tmpEbgd_1 = _tmpEbgd != 0;
          }
          _item.ebgd = _tmpEbgd_1;
          final Integer _tmpEbgst;
          if (_stmt.isNull(_columnIndexOfEbgst)) {
            _tmpEbgst = null;
          } else {
            _tmpEbgst = (int) (_stmt.getLong(_columnIndexOfEbgst));
          }
          _item.ebgst = _tmpEbgst;
          final Integer _tmpDid;
          if (_stmt.isNull(_columnIndexOfDid)) {
            _tmpDid = null;
          } else {
            _tmpDid = (int) (_stmt.getLong(_columnIndexOfDid));
          }
          _item.did = _tmpDid;
          final Integer _tmpTzl;
          if (_stmt.isNull(_columnIndexOfTzl)) {
            _tmpTzl = null;
          } else {
            _tmpTzl = (int) (_stmt.getLong(_columnIndexOfTzl));
          }
          _item.tzl = _tmpTzl;
          final Integer _tmpAfi;
          if (_stmt.isNull(_columnIndexOfAfi)) {
            _tmpAfi = null;
          } else {
            _tmpAfi = (int) (_stmt.getLong(_columnIndexOfAfi));
          }
          _item.afi = _tmpAfi;
          if (_stmt.isNull(_columnIndexOfImg)) {
            _item.img = null;
          } else {
            _item.img = _stmt.getText(_columnIndexOfImg);
          }
          final Long _tmp_2;
          if (_stmt.isNull(_columnIndexOfBdt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfBdt);
          }
          _item.bdt = __dateConverter.toDate(_tmp_2);
          if (_stmt.isNull(_columnIndexOfDsc)) {
            _item.dsc = null;
          } else {
            _item.dsc = _stmt.getText(_columnIndexOfDsc);
          }
          final Long _tmp_3;
          if (_stmt.isNull(_columnIndexOfAdt)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfAdt);
          }
          _item.adt = __dateConverter.toDate(_tmp_3);
          if (_stmt.isNull(_columnIndexOfGft)) {
            _item.gft = null;
          } else {
            _item.gft = _stmt.getText(_columnIndexOfGft);
          }
          if (_stmt.isNull(_columnIndexOfTos)) {
            _item.tos = null;
          } else {
            _item.tos = _stmt.getText(_columnIndexOfTos);
          }
          if (_stmt.isNull(_columnIndexOfRa)) {
            _item.ra = null;
          } else {
            _item.ra = _stmt.getText(_columnIndexOfRa);
          }
          final Long _tmp_4;
          if (_stmt.isNull(_columnIndexOfPurchaseDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfPurchaseDate);
          }
          _item.purchaseDate = __dateConverter.toDate(_tmp_4);
          final Long _tmp_5;
          if (_stmt.isNull(_columnIndexOfCancelledDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfCancelledDate);
          }
          _item.cancelledDate = __dateConverter.toDate(_tmp_5);
          final boolean _tmpIsSelfRefundEligible;
          final int _tmp_6;
          // There is no isNull check because the field is a primitive. A NULL in this column reads
          // as 0 and becomes false.
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsSelfRefundEligible));
          _tmpIsSelfRefundEligible = _tmp_6 != 0;
          _item.isSelfRefundEligible = _tmpIsSelfRefundEligible;
          final boolean _tmpIsReservedVoucher;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsReservedVoucher));
          _tmpIsReservedVoucher = _tmp_7 != 0;
          _item.isReservedVoucher = _tmpIsReservedVoucher;
          if (_stmt.isNull(_columnIndexOfFfrpTitle)) {
            _item.ffrpTitle = null;
          } else {
            _item.ffrpTitle = _stmt.getText(_columnIndexOfFfrpTitle);
          }
          final Integer _tmpIsFFRPRefundable;
          if (_stmt.isNull(_columnIndexOfIsFFRPRefundable)) {
            _tmpIsFFRPRefundable = null;
          } else {
            _tmpIsFFRPRefundable = (int) (_stmt.getLong(_columnIndexOfIsFFRPRefundable));
          }
          final Boolean _tmpIsFFRPRefundable_1;
          if (_tmpIsFFRPRefundable == null) {
            _tmpIsFFRPRefundable_1 = null;
          } else {
            _tmpIsFFRPRefundable_1 = _tmpIsFFRPRefundable != 0;
          }
          _item.isFFRPRefundable = _tmpIsFFRPRefundable_1;
          _result.add(_item);
        }
        // The list becomes the new LiveData value. A later change to the table produces a separate
        // list rather than altering this one.
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup or a row read
        // throws.
        _stmt.close();
      }
    });
  }

  // Returns rows with status 0 whatever their apr, plus rows with status 4, 5 or 7 whose apr is 1,
  // largest purchaseDate first.
  @Override
  public LiveData<List<PurchasesEntity>> getActiveVouchers() {
    // Each parenthesised pair needs both parts true. For example, status 0 with apr NULL is
    // included, status 5 with apr 1 is included, status 5 with apr 0 is not, and status 3 never
    // is. A NULL status makes every comparison NULL, and so does a NULL apr for status 4, 5 or 7.
    // Such a row is left out here and in getExpiredVouchers.
    final String _sql = "SELECT * FROM purchases WHERE status = 0  or (status = 4 and apr= 1) or (status = 5 and apr= 1) or (status =7 and apr =1) ORDER BY purchaseDate DESC";
    // The whole purchases table is watched. Any insert, delete or update there re-runs this query
    // and emits a new list, even if no matching row changed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"purchases"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Lookups are by name, so reordering the table's columns leaves the readers working, while
        // renaming one makes them throw.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPurchaseType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchaseType");
        final int _columnIndexOfPurchasesId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchases_id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfAdr = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adr");
        final int _columnIndexOfMloc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mloc");
        final int _columnIndexOfPhn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phn");
        final int _columnIndexOfStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startDate");
        final int _columnIndexOfExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expirationDate");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfApr = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "apr");
        final int _columnIndexOfEbgd = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ebgd");
        final int _columnIndexOfEbgst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ebgst");
        final int _columnIndexOfDid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "did");
        final int _columnIndexOfTzl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tzl");
        final int _columnIndexOfAfi = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "afi");
        final int _columnIndexOfImg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "img");
        final int _columnIndexOfBdt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bdt");
        final int _columnIndexOfDsc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dsc");
        final int _columnIndexOfAdt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adt");
        final int _columnIndexOfGft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gft");
        final int _columnIndexOfTos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tos");
        final int _columnIndexOfRa = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ra");
        final int _columnIndexOfPurchaseDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchaseDate");
        final int _columnIndexOfCancelledDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cancelledDate");
        final int _columnIndexOfIsSelfRefundEligible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSelfRefundEligible");
        final int _columnIndexOfIsReservedVoucher = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isReservedVoucher");
        final int _columnIndexOfFfrpTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ffrpTitle");
        final int _columnIndexOfIsFFRPRefundable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFFRPRefundable");
        final List<PurchasesEntity> _result = new ArrayList<PurchasesEntity>();
        // Each matching row yields a new entity, so an observer never gets back an object it
        // already holds.
        while (_stmt.step()) {
          final PurchasesEntity _item;
          _item = new PurchasesEntity();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.id = _tmpId;
          final Integer _tmpPurchaseType;
          if (_stmt.isNull(_columnIndexOfPurchaseType)) {
            _tmpPurchaseType = null;
          } else {
            _tmpPurchaseType = (int) (_stmt.getLong(_columnIndexOfPurchaseType));
          }
          _item.purchaseType = _tmpPurchaseType;
          if (_stmt.isNull(_columnIndexOfPurchasesId)) {
            _item.purchases_id = null;
          } else {
            _item.purchases_id = _stmt.getText(_columnIndexOfPurchasesId);
          }
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _item.title = null;
          } else {
            _item.title = _stmt.getText(_columnIndexOfTitle);
          }
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _item.url = null;
          } else {
            _item.url = _stmt.getText(_columnIndexOfUrl);
          }
          if (_stmt.isNull(_columnIndexOfAdr)) {
            _item.adr = null;
          } else {
            _item.adr = _stmt.getText(_columnIndexOfAdr);
          }
          final Integer _tmpMloc;
          if (_stmt.isNull(_columnIndexOfMloc)) {
            _tmpMloc = null;
          } else {
            _tmpMloc = (int) (_stmt.getLong(_columnIndexOfMloc));
          }
          final Boolean _tmpMloc_1;
          if (_tmpMloc == null) {
            _tmpMloc_1 = null;
          } else {
            _tmpMloc_1 = _tmpMloc != 0;
          }
          _item.mloc = _tmpMloc_1;
          if (_stmt.isNull(_columnIndexOfPhn)) {
            _item.phn = null;
          } else {
            _item.phn = _stmt.getText(_columnIndexOfPhn);
          }
          final Long _tmp;
          if (_stmt.isNull(_columnIndexOfStartDate)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_columnIndexOfStartDate);
          }
          _item.startDate = __dateConverter.toDate(_tmp);
          final Long _tmp_1;
          if (_stmt.isNull(_columnIndexOfExpirationDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfExpirationDate);
          }
          _item.expirationDate = __dateConverter.toDate(_tmp_1);
          final Integer _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          }
          // Because of the WHERE clause, status here is always 0, 4, 5 or 7.
          _item.status = _tmpStatus;
          final Integer _tmpApr;
          if (_stmt.isNull(_columnIndexOfApr)) {
            _tmpApr = null;
          } else {
            _tmpApr = (int) (_stmt.getLong(_columnIndexOfApr));
          }
          final Boolean _tmpApr_1;
          if (_tmpApr == null) {
            _tmpApr_1 = null;
          } else {
            _tmpApr_1 = _tmpApr != 0;
          }
          // For status 4, 5 or 7 apr is always true here, since the query admitted only apr = 1.
          // Rows with status 0 may carry any apr, including null.
          _item.apr = _tmpApr_1;
          final Integer _tmpEbgd;
          if (_stmt.isNull(_columnIndexOfEbgd)) {
            _tmpEbgd = null;
          } else {
            _tmpEbgd = (int) (_stmt.getLong(_columnIndexOfEbgd));
          }
          final Boolean _tmpEbgd_1;
          if (_tmpEbgd == null) {
            _tmpEbgd_1 = null;
          } else {
            _tmpEbgd_1 = _tmpEbgd != 0;
          }
          _item.ebgd = _tmpEbgd_1;
          final Integer _tmpEbgst;
          if (_stmt.isNull(_columnIndexOfEbgst)) {
            _tmpEbgst = null;
          } else {
            _tmpEbgst = (int) (_stmt.getLong(_columnIndexOfEbgst));
          }
          _item.ebgst = _tmpEbgst;
          final Integer _tmpDid;
          if (_stmt.isNull(_columnIndexOfDid)) {
            _tmpDid = null;
          } else {
            _tmpDid = (int) (_stmt.getLong(_columnIndexOfDid));
          }
          _item.did = _tmpDid;
          final Integer _tmpTzl;
          if (_stmt.isNull(_columnIndexOfTzl)) {
            _tmpTzl = null;
          } else {
            _tmpTzl = (int) (_stmt.getLong(_columnIndexOfTzl));
          }
          _item.tzl = _tmpTzl;
          final Integer _tmpAfi;
          if (_stmt.isNull(_columnIndexOfAfi)) {
            _tmpAfi = null;
          } else {
            _tmpAfi = (int) (_stmt.getLong(_columnIndexOfAfi));
          }
          _item.afi = _tmpAfi;
          if (_stmt.isNull(_columnIndexOfImg)) {
            _item.img = null;
          } else {
            _item.img = _stmt.getText(_columnIndexOfImg);
          }
          final Long _tmp_2;
          if (_stmt.isNull(_columnIndexOfBdt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfBdt);
          }
          _item.bdt = __dateConverter.toDate(_tmp_2);
          if (_stmt.isNull(_columnIndexOfDsc)) {
            _item.dsc = null;
          } else {
            _item.dsc = _stmt.getText(_columnIndexOfDsc);
          }
          final Long _tmp_3;
          if (_stmt.isNull(_columnIndexOfAdt)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfAdt);
          }
          _item.adt = __dateConverter.toDate(_tmp_3);
          if (_stmt.isNull(_columnIndexOfGft)) {
            _item.gft = null;
          } else {
            _item.gft = _stmt.getText(_columnIndexOfGft);
          }
          if (_stmt.isNull(_columnIndexOfTos)) {
            _item.tos = null;
          } else {
            _item.tos = _stmt.getText(_columnIndexOfTos);
          }
          if (_stmt.isNull(_columnIndexOfRa)) {
            _item.ra = null;
          } else {
            _item.ra = _stmt.getText(_columnIndexOfRa);
          }
          final Long _tmp_4;
          if (_stmt.isNull(_columnIndexOfPurchaseDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfPurchaseDate);
          }
          _item.purchaseDate = __dateConverter.toDate(_tmp_4);
          final Long _tmp_5;
          if (_stmt.isNull(_columnIndexOfCancelledDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfCancelledDate);
          }
          _item.cancelledDate = __dateConverter.toDate(_tmp_5);
          final boolean _tmpIsSelfRefundEligible;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsSelfRefundEligible));
          _tmpIsSelfRefundEligible = _tmp_6 != 0;
          _item.isSelfRefundEligible = _tmpIsSelfRefundEligible;
          final boolean _tmpIsReservedVoucher;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsReservedVoucher));
          _tmpIsReservedVoucher = _tmp_7 != 0;
          _item.isReservedVoucher = _tmpIsReservedVoucher;
          if (_stmt.isNull(_columnIndexOfFfrpTitle)) {
            _item.ffrpTitle = null;
          } else {
            _item.ffrpTitle = _stmt.getText(_columnIndexOfFfrpTitle);
          }
          final Integer _tmpIsFFRPRefundable;
          if (_stmt.isNull(_columnIndexOfIsFFRPRefundable)) {
            _tmpIsFFRPRefundable = null;
          } else {
            _tmpIsFFRPRefundable = (int) (_stmt.getLong(_columnIndexOfIsFFRPRefundable));
          }
          final Boolean _tmpIsFFRPRefundable_1;
          if (_tmpIsFFRPRefundable == null) {
            _tmpIsFFRPRefundable_1 = null;
          } else {
            _tmpIsFFRPRefundable_1 = _tmpIsFFRPRefundable != 0;
          }
          _item.isFFRPRefundable = _tmpIsFFRPRefundable_1;
          _result.add(_item);
        }
        // An empty list comes back when no row meets either condition.
        return _result;
      } finally {
        // The statement is released whether the run returned or threw.
        _stmt.close();
      }
    });
  }

  // Returns rows whose status is exactly 3, largest purchaseDate first. apr is not consulted, so
  // such a row appears here whatever apr holds.
  @Override
  public LiveData<List<PurchasesEntity>> getRedeemedVouchers() {
    // Rows with status 3 match neither the active nor the expired query. Each of them therefore
    // shows up only in this list and in getAllPurchases.
    final String _sql = "SELECT * FROM purchases WHERE status = 3 ORDER BY purchaseDate DESC";
    // All four readers watch the same table, so one change to purchases re-runs every observed
    // query.
    return __db.getInvalidationTracker().createLiveData(new String[] {"purchases"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPurchaseType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchaseType");
        final int _columnIndexOfPurchasesId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchases_id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfAdr = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adr");
        final int _columnIndexOfMloc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mloc");
        final int _columnIndexOfPhn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phn");
        final int _columnIndexOfStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startDate");
        final int _columnIndexOfExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expirationDate");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfApr = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "apr");
        final int _columnIndexOfEbgd = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ebgd");
        final int _columnIndexOfEbgst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ebgst");
        final int _columnIndexOfDid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "did");
        final int _columnIndexOfTzl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tzl");
        final int _columnIndexOfAfi = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "afi");
        final int _columnIndexOfImg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "img");
        final int _columnIndexOfBdt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bdt");
        final int _columnIndexOfDsc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dsc");
        final int _columnIndexOfAdt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adt");
        final int _columnIndexOfGft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gft");
        final int _columnIndexOfTos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tos");
        final int _columnIndexOfRa = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ra");
        final int _columnIndexOfPurchaseDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchaseDate");
        final int _columnIndexOfCancelledDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cancelledDate");
        final int _columnIndexOfIsSelfRefundEligible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSelfRefundEligible");
        final int _columnIndexOfIsReservedVoucher = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isReservedVoucher");
        final int _columnIndexOfFfrpTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ffrpTitle");
        final int _columnIndexOfIsFFRPRefundable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFFRPRefundable");
        final List<PurchasesEntity> _result = new ArrayList<PurchasesEntity>();
        // Every matching row is turned into an entity before the next step, so the whole result is
        // held in memory at once.
        while (_stmt.step()) {
          final PurchasesEntity _item;
          _item = new PurchasesEntity();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.id = _tmpId;
          final Integer _tmpPurchaseType;
          if (_stmt.isNull(_columnIndexOfPurchaseType)) {
            _tmpPurchaseType = null;
          } else {
            _tmpPurchaseType = (int) (_stmt.getLong(_columnIndexOfPurchaseType));
          }
          _item.purchaseType = _tmpPurchaseType;
          if (_stmt.isNull(_columnIndexOfPurchasesId)) {
            _item.purchases_id = null;
          } else {
            _item.purchases_id = _stmt.getText(_columnIndexOfPurchasesId);
          }
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _item.title = null;
          } else {
            _item.title = _stmt.getText(_columnIndexOfTitle);
          }
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _item.url = null;
          } else {
            _item.url = _stmt.getText(_columnIndexOfUrl);
          }
          if (_stmt.isNull(_columnIndexOfAdr)) {
            _item.adr = null;
          } else {
            _item.adr = _stmt.getText(_columnIndexOfAdr);
          }
          final Integer _tmpMloc;
          if (_stmt.isNull(_columnIndexOfMloc)) {
            _tmpMloc = null;
          } else {
            _tmpMloc = (int) (_stmt.getLong(_columnIndexOfMloc));
          }
          final Boolean _tmpMloc_1;
          if (_tmpMloc == null) {
            _tmpMloc_1 = null;
          } else {
            _tmpMloc_1 = _tmpMloc != 0;
          }
          _item.mloc = _tmpMloc_1;
          if (_stmt.isNull(_columnIndexOfPhn)) {
            _item.phn = null;
          } else {
            _item.phn = _stmt.getText(_columnIndexOfPhn);
          }
          final Long _tmp;
          if (_stmt.isNull(_columnIndexOfStartDate)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_columnIndexOfStartDate);
          }
          _item.startDate = __dateConverter.toDate(_tmp);
          final Long _tmp_1;
          if (_stmt.isNull(_columnIndexOfExpirationDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfExpirationDate);
          }
          _item.expirationDate = __dateConverter.toDate(_tmp_1);
          final Integer _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          }
          // status is always 3 for rows read here.
          _item.status = _tmpStatus;
          final Integer _tmpApr;
          if (_stmt.isNull(_columnIndexOfApr)) {
            _tmpApr = null;
          } else {
            _tmpApr = (int) (_stmt.getLong(_columnIndexOfApr));
          }
          final Boolean _tmpApr_1;
          if (_tmpApr == null) {
            _tmpApr_1 = null;
          } else {
            _tmpApr_1 = _tmpApr != 0;
          }
          _item.apr = _tmpApr_1;
          final Integer _tmpEbgd;
          if (_stmt.isNull(_columnIndexOfEbgd)) {
            _tmpEbgd = null;
          } else {
            _tmpEbgd = (int) (_stmt.getLong(_columnIndexOfEbgd));
          }
          final Boolean _tmpEbgd_1;
          if (_tmpEbgd == null) {
            _tmpEbgd_1 = null;
          } else {
            _tmpEbgd_1 = _tmpEbgd != 0;
          }
          _item.ebgd = _tmpEbgd_1;
          final Integer _tmpEbgst;
          if (_stmt.isNull(_columnIndexOfEbgst)) {
            _tmpEbgst = null;
          } else {
            _tmpEbgst = (int) (_stmt.getLong(_columnIndexOfEbgst));
          }
          _item.ebgst = _tmpEbgst;
          final Integer _tmpDid;
          if (_stmt.isNull(_columnIndexOfDid)) {
            _tmpDid = null;
          } else {
            _tmpDid = (int) (_stmt.getLong(_columnIndexOfDid));
          }
          _item.did = _tmpDid;
          final Integer _tmpTzl;
          if (_stmt.isNull(_columnIndexOfTzl)) {
            _tmpTzl = null;
          } else {
            _tmpTzl = (int) (_stmt.getLong(_columnIndexOfTzl));
          }
          _item.tzl = _tmpTzl;
          final Integer _tmpAfi;
          if (_stmt.isNull(_columnIndexOfAfi)) {
            _tmpAfi = null;
          } else {
            _tmpAfi = (int) (_stmt.getLong(_columnIndexOfAfi));
          }
          _item.afi = _tmpAfi;
          if (_stmt.isNull(_columnIndexOfImg)) {
            _item.img = null;
          } else {
            _item.img = _stmt.getText(_columnIndexOfImg);
          }
          final Long _tmp_2;
          if (_stmt.isNull(_columnIndexOfBdt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfBdt);
          }
          _item.bdt = __dateConverter.toDate(_tmp_2);
          if (_stmt.isNull(_columnIndexOfDsc)) {
            _item.dsc = null;
          } else {
            _item.dsc = _stmt.getText(_columnIndexOfDsc);
          }
          final Long _tmp_3;
          if (_stmt.isNull(_columnIndexOfAdt)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfAdt);
          }
          _item.adt = __dateConverter.toDate(_tmp_3);
          if (_stmt.isNull(_columnIndexOfGft)) {
            _item.gft = null;
          } else {
            _item.gft = _stmt.getText(_columnIndexOfGft);
          }
          if (_stmt.isNull(_columnIndexOfTos)) {
            _item.tos = null;
          } else {
            _item.tos = _stmt.getText(_columnIndexOfTos);
          }
          if (_stmt.isNull(_columnIndexOfRa)) {
            _item.ra = null;
          } else {
            _item.ra = _stmt.getText(_columnIndexOfRa);
          }
          final Long _tmp_4;
          if (_stmt.isNull(_columnIndexOfPurchaseDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfPurchaseDate);
          }
          _item.purchaseDate = __dateConverter.toDate(_tmp_4);
          final Long _tmp_5;
          if (_stmt.isNull(_columnIndexOfCancelledDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfCancelledDate);
          }
          // cancelledDate is read like the other dates: a NULL column gives toDate(null), and
          // anything else gives toDate of the stored long.
          _item.cancelledDate = __dateConverter.toDate(_tmp_5);
          final boolean _tmpIsSelfRefundEligible;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsSelfRefundEligible));
          _tmpIsSelfRefundEligible = _tmp_6 != 0;
          _item.isSelfRefundEligible = _tmpIsSelfRefundEligible;
          final boolean _tmpIsReservedVoucher;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsReservedVoucher));
          _tmpIsReservedVoucher = _tmp_7 != 0;
          _item.isReservedVoucher = _tmpIsReservedVoucher;
          if (_stmt.isNull(_columnIndexOfFfrpTitle)) {
            _item.ffrpTitle = null;
          } else {
            _item.ffrpTitle = _stmt.getText(_columnIndexOfFfrpTitle);
          }
          final Integer _tmpIsFFRPRefundable;
          if (_stmt.isNull(_columnIndexOfIsFFRPRefundable)) {
            _tmpIsFFRPRefundable = null;
          } else {
            _tmpIsFFRPRefundable = (int) (_stmt.getLong(_columnIndexOfIsFFRPRefundable));
          }
          final Boolean _tmpIsFFRPRefundable_1;
          if (_tmpIsFFRPRefundable == null) {
            _tmpIsFFRPRefundable_1 = null;
          } else {
            _tmpIsFFRPRefundable_1 = _tmpIsFFRPRefundable != 0;
          }
          _item.isFFRPRefundable = _tmpIsFFRPRefundable_1;
          _result.add(_item);
        }
        // Returns an empty list, not null, when no row has status 3.
        return _result;
      } finally {
        // The statement is released even if reading a row throws.
        _stmt.close();
      }
    });
  }

  // Returns rows with status 1, 2 or 6 whatever their apr, plus rows with status 4, 5 or 7 whose
  // apr is anything but 1, largest purchaseDate first.
  @Override
  public LiveData<List<PurchasesEntity>> getExpiredVouchers() {
    // apr != 1 is true for a stored 0 but NULL for a NULL apr. A row with status 7 and apr 0 is
    // included, while one with status 7 and apr NULL is not. Compared with getActiveVouchers,
    // status 0 lands only there and statuses 1, 2 and 6 only here. Status 3 lands in neither, and
    // statuses 4, 5 and 7 are split between the two by apr.
    final String _sql = "SELECT * FROM purchases WHERE status = 1 or status = 6 or status = 2 or (status = 4 and apr!= 1) or (status = 5 and apr!= 1) or (status =7 and apr !=1) ORDER BY purchaseDate DESC";
    // The query runs again on every invalidation of purchases, for example after update changes
    // any row's status.
    return __db.getInvalidationTracker().createLiveData(new String[] {"purchases"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPurchaseType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchaseType");
        final int _columnIndexOfPurchasesId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchases_id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfAdr = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adr");
        final int _columnIndexOfMloc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mloc");
        final int _columnIndexOfPhn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phn");
        final int _columnIndexOfStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startDate");
        final int _columnIndexOfExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expirationDate");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfApr = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "apr");
        final int _columnIndexOfEbgd = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ebgd");
        final int _columnIndexOfEbgst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ebgst");
        final int _columnIndexOfDid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "did");
        final int _columnIndexOfTzl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tzl");
        final int _columnIndexOfAfi = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "afi");
        final int _columnIndexOfImg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "img");
        final int _columnIndexOfBdt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bdt");
        final int _columnIndexOfDsc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dsc");
        final int _columnIndexOfAdt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adt");
        final int _columnIndexOfGft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gft");
        final int _columnIndexOfTos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tos");
        final int _columnIndexOfRa = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ra");
        final int _columnIndexOfPurchaseDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchaseDate");
        final int _columnIndexOfCancelledDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cancelledDate");
        final int _columnIndexOfIsSelfRefundEligible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSelfRefundEligible");
        final int _columnIndexOfIsReservedVoucher = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isReservedVoucher");
        final int _columnIndexOfFfrpTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ffrpTitle");
        final int _columnIndexOfIsFFRPRefundable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFFRPRefundable");
        final List<PurchasesEntity> _result = new ArrayList<PurchasesEntity>();
        // Rows arrive already sorted by the ORDER BY, so the list keeps the same order.
        while (_stmt.step()) {
          final PurchasesEntity _item;
          _item = new PurchasesEntity();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.id = _tmpId;
          final Integer _tmpPurchaseType;
          if (_stmt.isNull(_columnIndexOfPurchaseType)) {
            _tmpPurchaseType = null;
          } else {
            _tmpPurchaseType = (int) (_stmt.getLong(_columnIndexOfPurchaseType));
          }
          _item.purchaseType = _tmpPurchaseType;
          if (_stmt.isNull(_columnIndexOfPurchasesId)) {
            _item.purchases_id = null;
          } else {
            _item.purchases_id = _stmt.getText(_columnIndexOfPurchasesId);
          }
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _item.title = null;
          } else {
            _item.title = _stmt.getText(_columnIndexOfTitle);
          }
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _item.url = null;
          } else {
            _item.url = _stmt.getText(_columnIndexOfUrl);
          }
          if (_stmt.isNull(_columnIndexOfAdr)) {
            _item.adr = null;
          } else {
            _item.adr = _stmt.getText(_columnIndexOfAdr);
          }
          final Integer _tmpMloc;
          if (_stmt.isNull(_columnIndexOfMloc)) {
            _tmpMloc = null;
          } else {
            _tmpMloc = (int) (_stmt.getLong(_columnIndexOfMloc));
          }
          final Boolean _tmpMloc_1;
          if (_tmpMloc == null) {
            _tmpMloc_1 = null;
          } else {
            _tmpMloc_1 = _tmpMloc != 0;
          }
          _item.mloc = _tmpMloc_1;
          if (_stmt.isNull(_columnIndexOfPhn)) {
            _item.phn = null;
          } else {
            _item.phn = _stmt.getText(_columnIndexOfPhn);
          }
          final Long _tmp;
          if (_stmt.isNull(_columnIndexOfStartDate)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_columnIndexOfStartDate);
          }
          _item.startDate = __dateConverter.toDate(_tmp);
          final Long _tmp_1;
          if (_stmt.isNull(_columnIndexOfExpirationDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfExpirationDate);
          }
          _item.expirationDate = __dateConverter.toDate(_tmp_1);
          final Integer _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          }
          // status here is 1, 2, 4, 5, 6 or 7, never 0 or 3.
          _item.status = _tmpStatus;
          final Integer _tmpApr;
          if (_stmt.isNull(_columnIndexOfApr)) {
            _tmpApr = null;
          } else {
            _tmpApr = (int) (_stmt.getLong(_columnIndexOfApr));
          }
          final Boolean _tmpApr_1;
          if (_tmpApr == null) {
            _tmpApr_1 = null;
          } else {
            _tmpApr_1 = _tmpApr != 0;
          }
          // For status 4, 5 or 7 a stored 0 reads as false. A stored 2 would also pass apr != 1
          // and read back as true, but the insert binder here only writes 0, 1 or NULL.
          _item.apr = _tmpApr_1;
          final Integer _tmpEbgd;
          if (_stmt.isNull(_columnIndexOfEbgd)) {
            _tmpEbgd = null;
          } else {
            _tmpEbgd = (int) (_stmt.getLong(_columnIndexOfEbgd));
          }
          final Boolean _tmpEbgd_1;
          if (_tmpEbgd == null) {
            _tmpEbgd_1 = null;
          } else {
            _tmpEbgd_1 = _tmpEbgd != 0;
          }
          _item.ebgd = _tmpEbgd_1;
          final Integer _tmpEbgst;
          if (_stmt.isNull(_columnIndexOfEbgst)) {
            _tmpEbgst = null;
          } else {
            _tmpEbgst = (int) (_stmt.getLong(_columnIndexOfEbgst));
          }
          _item.ebgst = _tmpEbgst;
          final Integer _tmpDid;
          if (_stmt.isNull(_columnIndexOfDid)) {
            _tmpDid = null;
          } else {
            _tmpDid = (int) (_stmt.getLong(_columnIndexOfDid));
          }
          _item.did = _tmpDid;
          final Integer _tmpTzl;
          if (_stmt.isNull(_columnIndexOfTzl)) {
            _tmpTzl = null;
          } else {
            _tmpTzl = (int) (_stmt.getLong(_columnIndexOfTzl));
          }
          _item.tzl = _tmpTzl;
          final Integer _tmpAfi;
          if (_stmt.isNull(_columnIndexOfAfi)) {
            _tmpAfi = null;
          } else {
            _tmpAfi = (int) (_stmt.getLong(_columnIndexOfAfi));
          }
          _item.afi = _tmpAfi;
          if (_stmt.isNull(_columnIndexOfImg)) {
            _item.img = null;
          } else {
            _item.img = _stmt.getText(_columnIndexOfImg);
          }
          final Long _tmp_2;
          if (_stmt.isNull(_columnIndexOfBdt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfBdt);
          }
          _item.bdt = __dateConverter.toDate(_tmp_2);
          if (_stmt.isNull(_columnIndexOfDsc)) {
            _item.dsc = null;
          } else {
            _item.dsc = _stmt.getText(_columnIndexOfDsc);
          }
          final Long _tmp_3;
          if (_stmt.isNull(_columnIndexOfAdt)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfAdt);
          }
          _item.adt = __dateConverter.toDate(_tmp_3);
          if (_stmt.isNull(_columnIndexOfGft)) {
            _item.gft = null;
          } else {
            _item.gft = _stmt.getText(_columnIndexOfGft);
          }
          if (_stmt.isNull(_columnIndexOfTos)) {
            _item.tos = null;
          } else {
            _item.tos = _stmt.getText(_columnIndexOfTos);
          }
          if (_stmt.isNull(_columnIndexOfRa)) {
            _item.ra = null;
          } else {
            _item.ra = _stmt.getText(_columnIndexOfRa);
          }
          final Long _tmp_4;
          if (_stmt.isNull(_columnIndexOfPurchaseDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfPurchaseDate);
          }
          _item.purchaseDate = __dateConverter.toDate(_tmp_4);
          final Long _tmp_5;
          if (_stmt.isNull(_columnIndexOfCancelledDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfCancelledDate);
          }
          _item.cancelledDate = __dateConverter.toDate(_tmp_5);
          final boolean _tmpIsSelfRefundEligible;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsSelfRefundEligible));
          _tmpIsSelfRefundEligible = _tmp_6 != 0;
          _item.isSelfRefundEligible = _tmpIsSelfRefundEligible;
          final boolean _tmpIsReservedVoucher;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsReservedVoucher));
          _tmpIsReservedVoucher = _tmp_7 != 0;
          _item.isReservedVoucher = _tmpIsReservedVoucher;
          if (_stmt.isNull(_columnIndexOfFfrpTitle)) {
            _item.ffrpTitle = null;
          } else {
            _item.ffrpTitle = _stmt.getText(_columnIndexOfFfrpTitle);
          }
          final Integer _tmpIsFFRPRefundable;
          if (_stmt.isNull(_columnIndexOfIsFFRPRefundable)) {
            _tmpIsFFRPRefundable = null;
          } else {
            _tmpIsFFRPRefundable = (int) (_stmt.getLong(_columnIndexOfIsFFRPRefundable));
          }
          final Boolean _tmpIsFFRPRefundable_1;
          if (_tmpIsFFRPRefundable == null) {
            _tmpIsFFRPRefundable_1 = null;
          } else {
            _tmpIsFFRPRefundable_1 = _tmpIsFFRPRefundable != 0;
          }
          _item.isFFRPRefundable = _tmpIsFFRPRefundable_1;
          _result.add(_item);
        }
        // Returns an empty list when no row meets either condition.
        return _result;
      } finally {
        // The statement is released on every path out of the block.
        _stmt.close();
      }
    });
  }

  // Removes every row in one blocking write transaction. Afterwards each observed reader runs
  // again and emits an empty list.
  @Override
  public void deleteAll() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM purchases";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE yields no rows, so a single step executes it; the result of step is not
        // checked.
        _stmt.step();
        return null;
      } finally {
        // Closing in finally releases the statement even if the delete throws.
        _stmt.close();
      }
    });
  }

  // Sets status on every row whose purchases_id equals the argument, in a blocking write
  // transaction. If no row matches, nothing changes and no error is raised. Because the readers
  // filter on status, this moves rows between lists: setting 3 on a row with status 0 moves it
  // from getActiveVouchers to getRedeemedVouchers.
  @Override
  public void update(final String purchases_id, final int status) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Placeholder 1 takes the new status and placeholder 2 takes the id, matching their order in
      // the text.
      final String _sql = "UPDATE purchases SET status=? WHERE purchases_id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The int is widened to long for binding, so every int value is stored unchanged.
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        // A null purchases_id binds NULL. purchases_id = NULL is never true in SQL, so the call
        // then updates no row.
        if (purchases_id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, purchases_id);
        }
        // One step runs the UPDATE; the number of changed rows is not reported to the caller.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns no classes. The only converter this class uses is the DateConverter created by its own
  // field initializer, so nothing has to be supplied from outside.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
