/*
 * Stores, reads and updates inbox messages in the inbox_message table through a Room database.
 * Writes run through a single insert adapter, and all other work goes through blocking helpers
 * that execute on a database connection inside a transaction. The Flowable queries re-run and emit
 * a new list whenever the inbox_message table changes. The startDate column is held as a long
 * timestamp and converted to and from Date by one shared DateConverter. Two methods run the
 * superclass's own logic inside a single write transaction.
 */
package com.dalnedor.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dalnedor.db.converter.DateConverter;
import com.dalnedor.db.entity.InboxMessage;
import com.dalnedor.db.entity.InboxMessageWithDates;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

public final class InboxMessagesDao_Impl extends InboxMessagesDao {
  /**
   * The database that every method's blocking call or Flowable runs against.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insertInboxMessages call; it binds each
   * entity's twelve fields to the twelve placeholders in column order.
   */
  private final EntityInsertAdapter<InboxMessage> __insertAdapterOfInboxMessage;

  /**
   * Used both when binding startDate for insert and when rebuilding Date values from rows; a null
   * Long on either side maps to SQL NULL.
   */
  private final DateConverter __dateConverter = new DateConverter();

  public InboxMessagesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfInboxMessage = new EntityInsertAdapter<InboxMessage>() {
      @Override
      protected @NonNull String createQuery() {
        // OR REPLACE makes a row that conflicts on a uniqueness constraint be replaced instead of
        // failing the insert. The column list order fixes the placeholder indices 1 to 12 that
        // bind uses below.
        return "INSERT OR REPLACE INTO `inbox_message` (`messageID`,`locale`,`status`,`title`,`body`,`startDate`,`lastUpdatedDate`,`messageRead`,`messageDeleted`,`typeId`,`color`,`updated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final InboxMessage entity) {
        // Nullable boxed fields are bound as SQL NULL when absent; otherwise the value is unboxed
        // into bindLong or bindText at its fixed index.
        if (entity.getMessageID() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getMessageID());
        }
        if (entity.getLocale() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getLocale());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getStatus());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getTitle());
        }
        if (entity.getBody() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getBody());
        }
        // startDate is the only field converted before binding; the converter's null result is
        // stored as NULL.
        final Long _tmp = __dateConverter.toTimestamp(entity.getStartDate());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        // lastUpdatedDate is stored as text, so the ORDER BY lastUpdatedDate DESC queries compare
        // these strings as text, not as dates.
        if (entity.getLastUpdatedDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getLastUpdatedDate());
        }
        // Booleans are stored as 1 or 0, and the reads decode any nonzero value as true.
        final int _tmp_1 = entity.getMessageRead() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2 = entity.getMessageDeleted() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        if (entity.getTypeId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getTypeId());
        }
        if (entity.getColor() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getColor());
        }
        final int _tmp_3 = entity.getUpdated() ? 1 : 0;
        statement.bindLong(12, _tmp_3);
      }
    };
  }

  @Override
  public void insertInboxMessages(@NonNull final List<InboxMessage> inboxMessages) {
    // Rejects a null list before any database work starts.
    Objects.requireNonNull(inboxMessages);
    // Writable and in a transaction, so the whole list is inserted as one unit on the caller's
    // thread.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfInboxMessage.insert(_connection, inboxMessages);
      return null;
    });
  }

  @Override
  public void updateMessagesDeleted(@NonNull final List<Integer> messageIds) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Runs the superclass implementation on the caller's thread; every statement it issues
      // shares this one write transaction. The Unit value returned by the block is discarded.
      super.updateMessagesDeleted(messageIds);
      return Unit.INSTANCE;
    });
  }

  @Override
  public void clearDeletedAndInsertInboxMessages(int locale,
      @NonNull final List<InboxMessage> inboxMessages) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Whatever clearing and inserting the superclass does for this locale happens inside this
      // single write transaction.
      super.clearDeletedAndInsertInboxMessages(locale, inboxMessages);
      return Unit.INSTANCE;
    });
  }

  @Override
  public List<InboxMessageWithDates> getInboxMessagesOld(int locale) {
    // Selects only the id and startDate of non-deleted messages. The alias does not matter here
    // because the values are read by position, 0 and 1.
    final String _sql = "SELECT messageID AS id,startDate FROM inbox_message WHERE locale=? AND messageDeleted=0 ORDER BY lastUpdatedDate DESC";
    // Read-only transaction that blocks the calling thread until the whole list is built.
    return DBUtil.performBlocking(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, locale);
        final List<InboxMessageWithDates> _result = new ArrayList<InboxMessageWithDates>();
        while (_stmt.step()) {
          final Integer _tmpMessageID;
          if (_stmt.isNull(0)) {
            _tmpMessageID = null;
          } else {
            // SQLite returns integers as long, so the value is narrowed to int to fit the entity's
            // Integer field.
            _tmpMessageID = (int) (_stmt.getLong(0));
          }
          final Long _tmp;
          if (_stmt.isNull(1)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(1);
          }
          // A NULL startDate column arrives here as a null Long.
          final Date _tmpStartDate = __dateConverter.toDate(_tmp);
          final InboxMessageWithDates _item = new InboxMessageWithDates(_tmpMessageID,_tmpStartDate);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The statement is closed in finally, so it is released even when a step or a conversion
        // throws.
        _stmt.close();
      }
    });
  }

  @Override
  public Flowable<List<InboxMessageWithDates>> getUnreadCount(int locale) {
    // Same mapping as getInboxMessagesOld, but restricted to unread rows and without ORDER BY, so
    // row order is unspecified. It emits the matching rows, not a number.
    final String _sql = "SELECT messageID AS id,startDate FROM inbox_message WHERE locale=? AND messageDeleted=0 AND messageRead=0";
    // Not wrapped in a transaction; re-runs the query and emits a fresh list each time
    // inbox_message is invalidated.
    return RxRoom.createFlowable(__db, false, new String[] {"inbox_message"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, locale);
        final List<InboxMessageWithDates> _result = new ArrayList<InboxMessageWithDates>();
        while (_stmt.step()) {
          final Integer _tmpMessageID;
          if (_stmt.isNull(0)) {
            _tmpMessageID = null;
          } else {
            _tmpMessageID = (int) (_stmt.getLong(0));
          }
          final Long _tmp;
          if (_stmt.isNull(1)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(1);
          }
          final Date _tmpStartDate = __dateConverter.toDate(_tmp);
          final InboxMessageWithDates _item = new InboxMessageWithDates(_tmpMessageID,_tmpStartDate);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Flowable<List<InboxMessage>> getInboxMessages(int locale) {
    // SELECT * gives no fixed column order, so each column is looked up by name below.
    final String _sql = "SELECT * FROM inbox_message WHERE locale=? AND messageDeleted=0 ORDER BY lastUpdatedDate DESC";
    return RxRoom.createFlowable(__db, false, new String[] {"inbox_message"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, locale);
        // Indices are resolved once per query run, before stepping; a missing column throws here
        // instead of misreading data.
        final int _columnIndexOfMessageID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageID");
        final int _columnIndexOfLocale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "locale");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
        final int _columnIndexOfStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startDate");
        final int _columnIndexOfLastUpdatedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastUpdatedDate");
        final int _columnIndexOfMessageRead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageRead");
        final int _columnIndexOfMessageDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageDeleted");
        final int _columnIndexOfTypeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "typeId");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _columnIndexOfUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated");
        final List<InboxMessage> _result = new ArrayList<InboxMessage>();
        while (_stmt.step()) {
          final InboxMessage _item;
          final Integer _tmpMessageID;
          if (_stmt.isNull(_columnIndexOfMessageID)) {
            _tmpMessageID = null;
          } else {
            _tmpMessageID = (int) (_stmt.getLong(_columnIndexOfMessageID));
          }
          final Integer _tmpLocale;
          if (_stmt.isNull(_columnIndexOfLocale)) {
            _tmpLocale = null;
          } else {
            _tmpLocale = (int) (_stmt.getLong(_columnIndexOfLocale));
          }
          final Integer _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpBody;
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody);
          }
          final Long _tmp;
          if (_stmt.isNull(_columnIndexOfStartDate)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_columnIndexOfStartDate);
          }
          final Date _tmpStartDate = __dateConverter.toDate(_tmp);
          final String _tmpLastUpdatedDate;
          if (_stmt.isNull(_columnIndexOfLastUpdatedDate)) {
            _tmpLastUpdatedDate = null;
          } else {
            _tmpLastUpdatedDate = _stmt.getText(_columnIndexOfLastUpdatedDate);
          }
          // The boolean columns skip the null check. A NULL read through getLong yields 0, which
          // decodes as false.
          final boolean _tmpMessageRead;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfMessageRead));
          _tmpMessageRead = _tmp_1 != 0;
          final boolean _tmpMessageDeleted;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfMessageDeleted));
          _tmpMessageDeleted = _tmp_2 != 0;
          final Integer _tmpTypeId;
          if (_stmt.isNull(_columnIndexOfTypeId)) {
            _tmpTypeId = null;
          } else {
            _tmpTypeId = (int) (_stmt.getLong(_columnIndexOfTypeId));
          }
          final Integer _tmpColor;
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = (int) (_stmt.getLong(_columnIndexOfColor));
          }
          final boolean _tmpUpdated;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfUpdated));
          _tmpUpdated = _tmp_3 != 0;
          // The argument order must match the InboxMessage constructor's parameter order.
          _item = new InboxMessage(_tmpMessageID,_tmpLocale,_tmpStatus,_tmpTitle,_tmpBody,_tmpStartDate,_tmpLastUpdatedDate,_tmpMessageRead,_tmpMessageDeleted,_tmpTypeId,_tmpColor,_tmpUpdated);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateMessageRead(int messageRead, int messageId) {
    // messageRead is bound as the given int. Reads treat any nonzero value as read, so callers
    // pass 1 or 0.
    final String _sql = "UPDATE inbox_message SET messageRead=? WHERE messageID =?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, messageRead);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, messageId);
        // A single step executes the UPDATE; the number of affected rows is not reported.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateMessageAllRead(int messageRead, int locale) {
    // Changes every row of the locale, including rows already flagged as deleted.
    final String _sql = "UPDATE inbox_message SET messageRead=? WHERE locale =?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, messageRead);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, locale);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateMessageDeleted(int messageDeleted, int messageId) {
    // Only sets the deleted flag; the row stays in the table and is hidden by the messageDeleted=0
    // filters.
    final String _sql = "UPDATE inbox_message SET messageDeleted=? WHERE messageID =?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, messageDeleted);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, messageId);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteMessage(int locale) {
    // Removes rows physically, unlike updateMessageDeleted. The status value 3 is fixed in the
    // SQL, so only the locale varies.
    final String _sql = "DELETE FROM inbox_message WHERE status = 3 AND locale =?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, locale);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Returns an empty list: this DAO declares no required converter classes, and the DateConverter
   * above is created directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
