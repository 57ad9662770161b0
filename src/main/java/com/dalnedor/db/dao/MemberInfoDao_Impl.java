/*
 * Stores and reads MemberInfoEntity rows in the member_info table through Room's connection-based
 * API. Writes go through one insert adapter built in the constructor, whose SQL text and bind
 * method must agree on the same 25 columns in the same order. Reads run the same select-all query
 * in two ways: as LiveData that re-runs when the table changes, or as a blocking call. Both copy
 * each row into a new entity column by column. Nullable Boolean fields are stored as 1, 0 or NULL
 * and read back with any nonzero value meaning true; deleteAll empties the table, and
 * getRequiredConverters reports an empty converter list.
 */
package com.dalnedor.db.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dalnedor.db.entity.MemberInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds only the database and the insert adapter, both set once in the constructor. Each method
 * gets its own connection from the database for the length of the call and keeps nothing from it
 * afterwards, so the row-mapping code in the two loaders and the binding code in the adapter are
 * the only places that know the column layout.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MemberInfoDao_Impl implements MemberInfoDao {
  // Database that supplies connections to insert, loadMemberInfoSync and deleteAll, and the
  // invalidation tracker that loadMemberInfo relies on to refresh its LiveData after writes to
  // member_info.
  private final RoomDatabase __db;

  // Built once and reused by every insert call, so the SQL text from createQuery is paired with
  // the same bind logic each time; any column added to the entity must be added to both the query
  // text and bind.
  private final EntityInsertAdapter<MemberInfoEntity> __insertAdapter;

  // The database must be the one that owns member_info, because every query and the invalidation
  // table name below assume that table exists with exactly the named columns.
  public MemberInfoDao_Impl(@NonNull final RoomDatabase db) {
    this.__db = db;
    // Anonymous adapter whose two overrides are used together by the library: createQuery supplies
    // the statement text and bind fills its placeholders for one entity per insert.
    this.__insertAdapter = new EntityInsertAdapter<MemberInfoEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE makes SQLite delete any existing row that clashes on a uniqueness
        // constraint and insert the new one, so inserting an entity whose key is already present
        // overwrites it. The first placeholder is wrapped in nullif(?, 0), so an entity whose id
        // is 0 is inserted with a NULL id instead of 0. If id is an INTEGER PRIMARY KEY, SQLite
        // then assigns the next rowid, and any other id is kept as given.
        return "INSERT OR REPLACE INTO `member_info` (`id`,`first_name`,`last_name`,`email`,`memberSince`,`isPaidMember`,`paidMembershipEndDate`,`paidIsAutoRenewable`,`paidMembershipAmountPaid`,`paidMembershipRenewalRate`,`hasPaymentMethods`,`isPastPaidMember`,`isPaidMembershipLastPaymentFailed`,`isPaidTrial`,`isPaidFreeTrial`,`isPaidMembershipHasDefaultPaymentMethod`,`isPaidMembershipLastPaymentNeedsConfirmation`,`paidMembershipPaymentMethodPaymentMethodName`,`paidMembershipPaymentMethodLast4Digits`,`paidMembershipStatusId`,`paidMembershipTzLocale`,`paidMembershipPaymentMethodExpirationMonth`,`paidMembershipPaymentMethodExpirationYear`,`membershipPurchaseId`,`refundQueueId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder indices are 1-based and follow the column list in createQuery exactly. Index
      // 6, for example, must be isPaidMember because that is the sixth name in the list, so
      // reordering either side silently writes values into the wrong columns.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MemberInfoEntity entity) {
        // id is a primitive and is always bound as a number. Through the nullif in the query, a
        // value of 0 becomes NULL, while a value such as 7 is stored as 7.
        statement.bindLong(1, entity.id);
        // Text fields are checked for null first and bound with bindNull in that case, so a
        // missing name is stored as SQL NULL rather than as any string.
        if (entity.first_name == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.first_name);
        }
        if (entity.last_name == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.last_name);
        }
        if (entity.email == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.email);
        }
        if (entity.memberSince == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.memberSince);
        }
        // Nullable Booleans go through an Integer step: true becomes 1, false becomes 0 and null
        // stays null. The second check then binds NULL or the number, keeping the three states
        // apart in the column. The same pattern repeats for every Boolean field up to index 17.
        final Integer _tmp;
        if (entity.isPaidMember == null) {
          _tmp = null;
        } else {
          _tmp = entity.isPaidMember ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        if (entity.paidMembershipEndDate == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.paidMembershipEndDate);
        }
        final Integer _tmp_1;
        if (entity.paidIsAutoRenewable == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.paidIsAutoRenewable ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        // The amount and renewal-rate fields are bound as text, not as numbers, so the database
        // keeps whatever string the entity holds and does no arithmetic or rounding on it.
        if (entity.paidMembershipAmountPaid == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.paidMembershipAmountPaid);
        }
        if (entity.paidMembershipRenewalRate == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.paidMembershipRenewalRate);
        }
        final Integer _tmp_2;
        if (entity.hasPaymentMethods == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.hasPaymentMethods ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.isPastPaidMember == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.isPastPaidMember ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_3);
        }
        final Integer _tmp_4;
        if (entity.isPaidMembershipLastPaymentFailed == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.isPaidMembershipLastPaymentFailed ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_4);
        }
        final Integer _tmp_5;
        if (entity.isPaidTrial == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.isPaidTrial ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_5);
        }
        final Integer _tmp_6;
        if (entity.isPaidFreeTrial == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = entity.isPaidFreeTrial ? 1 : 0;
        }
        if (_tmp_6 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_6);
        }
        final Integer _tmp_7;
        if (entity.isPaidMembershipHasDefaultPaymentMethod == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = entity.isPaidMembershipHasDefaultPaymentMethod ? 1 : 0;
        }
        if (_tmp_7 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_7);
        }
        final Integer _tmp_8;
        if (entity.isPaidMembershipLastPaymentNeedsConfirmation == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = entity.isPaidMembershipLastPaymentNeedsConfirmation ? 1 : 0;
        }
        if (_tmp_8 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_8);
        }
        // The payment method name and last-four field are text columns, bound with the same null
        // check as the name fields above.
        if (entity.paidMembershipPaymentMethodPaymentMethodName == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.paidMembershipPaymentMethodPaymentMethodName);
        }
        if (entity.paidMembershipPaymentMethodLast4Digits == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.paidMembershipPaymentMethodLast4Digits);
        }
        // From here on the nullable Integer fields are bound with bindLong. Widening int to long
        // loses nothing, so a value such as -5 is stored as -5, and null is stored as NULL.
        if (entity.paidMembershipStatusId == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.paidMembershipStatusId);
        }
        if (entity.paidMembershipTzLocale == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.paidMembershipTzLocale);
        }
        if (entity.paidMembershipPaymentMethodExpirationMonth == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.paidMembershipPaymentMethodExpirationMonth);
        }
        if (entity.paidMembershipPaymentMethodExpirationYear == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.paidMembershipPaymentMethodExpirationYear);
        }
        // The purchase and refund queue ids are plain nullable numbers here. Nothing in this class
        // checks that they refer to rows in any other table.
        if (entity.membershipPurchaseId == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.membershipPurchaseId);
        }
        if (entity.refundQueueId == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, entity.refundQueueId);
        }
      }
    };
  }

  // Runs the insert on a writable connection inside a transaction, as the false/true flags
  // request, and blocks the caller until it commits. A failure inside the adapter propagates out
  // of performBlocking to the caller.
  @Override
  public void insert(final MemberInfoEntity memberInfo) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The adapter prepares its statement on this connection, binds memberInfo through bind
      // above, executes it and releases the statement.
      __insertAdapter.insert(_connection, memberInfo);
      // The block must return a value, so null stands in for the missing result of a void write.
      return null;
    });
  }

  // Returns LiveData created by the invalidation tracker and watching the member_info table. The
  // query in the lambda runs when the LiveData becomes active and again after any write that
  // invalidates member_info, so insert and deleteAll both trigger a fresh list for observers. The
  // false argument asks for the query to run outside a transaction.
  @Override
  public LiveData<List<MemberInfoEntity>> loadMemberInfo() {
    return __db.getInvalidationTracker().createLiveData(new String[]{"member_info"}, false, (_connection) -> {
      // select * returns every column, so columns are located by name below rather than by
      // position. This keeps the mapping correct if the table's column order differs from the
      // insert column list.
      final String _sql = "select * from member_info";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Each lookup throws if the named column is absent. A schema that lacks any of the 25
        // names therefore fails before any row is read, instead of filling entities with wrong
        // data.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "first_name");
        final int _columnIndexOfLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_name");
        final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
        final int _columnIndexOfMemberSince = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memberSince");
        final int _columnIndexOfIsPaidMember = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPaidMember");
        final int _columnIndexOfPaidMembershipEndDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paidMembershipEndDate");
        final int _columnIndexOfPaidIsAutoRenewable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paidIsAutoRenewable");
        final int _columnIndexOfPaidMembershipAmountPaid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paidMembershipAmountPaid");
        final int _columnIndexOfPaidMembershipRenewalRate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paidMembershipRenewalRate");
        final int _columnIndexOfHasPaymentMethods = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasPaymentMethods");
        final int _columnIndexOfIsPastPaidMember = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPastPaidMember");
        final int _columnIndexOfIsPaidMembershipLastPaymentFailed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPaidMembershipLastPaymentFailed");
        final int _columnIndexOfIsPaidTrial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPaidTrial");
        final int _columnIndexOfIsPaidFreeTrial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPaidFreeTrial");
        final int _columnIndexOfIsPaidMembershipHasDefaultPaymentMethod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPaidMembershipHasDefaultPaymentMethod");
        final int _columnIndexOfIsPaidMembershipLastPaymentNeedsConfirmation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPaidMembershipLastPaymentNeedsConfirmation");
        final int _columnIndexOfPaidMembershipPaymentMethodPaymentMethodName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paidMembershipPaymentMethodPaymentMethodName");
        final int _columnIndexOfPaidMembershipPaymentMethodLast4Digits = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paidMembershipPaymentMethodLast4Digits");
        final int _columnIndexOfPaidMembershipStatusId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paidMembershipStatusId");
        final int _columnIndexOfPaidMembershipTzLocale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paidMembershipTzLocale");
        final int _columnIndexOfPaidMembershipPaymentMethodExpirationMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paidMembershipPaymentMethodExpirationMonth");
        final int _columnIndexOfPaidMembershipPaymentMethodExpirationYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paidMembershipPaymentMethodExpirationYear");
        final int _columnIndexOfMembershipPurchaseId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "membershipPurchaseId");
        final int _columnIndexOfRefundQueueId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "refundQueueId");
        // Starts empty and is returned as is when the table has no rows, so observers receive an
        // empty list rather than null.
        final List<MemberInfoEntity> _result = new ArrayList<MemberInfoEntity>();
        // step advances to the next row and returns false after the last one. Each iteration
        // builds one fresh entity, so entities in the list never share state.
        while (_stmt.step()) {
          final MemberInfoEntity _item;
          _item = new MemberInfoEntity();
          // id is read without a null check and narrowed from long to int. SQLite reports NULL as
          // 0 through getLong, so a row with a NULL id would yield an entity with id 0.
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          // Text columns are tested with isNull first so a NULL becomes a Java null instead of
          // being handed to getText.
          if (_stmt.isNull(_columnIndexOfFirstName)) {
            _item.first_name = null;
          } else {
            _item.first_name = _stmt.getText(_columnIndexOfFirstName);
          }
          if (_stmt.isNull(_columnIndexOfLastName)) {
            _item.last_name = null;
          } else {
            _item.last_name = _stmt.getText(_columnIndexOfLastName);
          }
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _item.email = null;
          } else {
            _item.email = _stmt.getText(_columnIndexOfEmail);
          }
          if (_stmt.isNull(_columnIndexOfMemberSince)) {
            _item.memberSince = null;
          } else {
            _item.memberSince = _stmt.getText(_columnIndexOfMemberSince);
          }
          // Reverses the 1/0/NULL encoding used by bind: NULL gives null, and any other value is
          // narrowed to int and compared with 0. A stored 1 or 5 reads as true and 0 reads as
          // false. A stored 4294967296 narrows to 0 and reads as false.
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsPaidMember)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsPaidMember));
          }
          if (_tmp == null) {
            _item.isPaidMember = null;
          } else {
            _item.isPaidMember = _tmp != 0;
          }
          if (_stmt.isNull(_columnIndexOfPaidMembershipEndDate)) {
            _item.paidMembershipEndDate = null;
          } else {
            _item.paidMembershipEndDate = _stmt.getText(_columnIndexOfPaidMembershipEndDate);
          }
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfPaidIsAutoRenewable)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfPaidIsAutoRenewable));
          }
          if (_tmp_1 == null) {
            _item.paidIsAutoRenewable = null;
          } else {
            _item.paidIsAutoRenewable = _tmp_1 != 0;
          }
          // The amount and rate columns come back as the same text that bind stored, with no
          // parsing into numbers.
          if (_stmt.isNull(_columnIndexOfPaidMembershipAmountPaid)) {
            _item.paidMembershipAmountPaid = null;
          } else {
            _item.paidMembershipAmountPaid = _stmt.getText(_columnIndexOfPaidMembershipAmountPaid);
          }
          if (_stmt.isNull(_columnIndexOfPaidMembershipRenewalRate)) {
            _item.paidMembershipRenewalRate = null;
          } else {
            _item.paidMembershipRenewalRate = _stmt.getText(_columnIndexOfPaidMembershipRenewalRate);
          }
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfHasPaymentMethods)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfHasPaymentMethods));
          }
          if (_tmp_2 == null) {
            _item.hasPaymentMethods = null;
          } else {
            _item.hasPaymentMethods = _tmp_2 != 0;
          }
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfIsPastPaidMember)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsPastPaidMember));
          }
          if (_tmp_3 == null) {
            _item.isPastPaidMember = null;
          } else {
            _item.isPastPaidMember = _tmp_3 != 0;
          }
          final Integer _tmp_4;
          if (_stmt.isNull(_columnIndexOfIsPaidMembershipLastPaymentFailed)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsPaidMembershipLastPaymentFailed));
          }
          if (_tmp_4 == null) {
            _item.isPaidMembershipLastPaymentFailed = null;
          } else {
            _item.isPaidMembershipLastPaymentFailed = _tmp_4 != 0;
          }
          final Integer _tmp_5;
          if (_stmt.isNull(_columnIndexOfIsPaidTrial)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsPaidTrial));
          }
          if (_tmp_5 == null) {
            _item.isPaidTrial = null;
          } else {
            _item.isPaidTrial = _tmp_5 != 0;
          }
          final Integer _tmp_6;
          if (_stmt.isNull(_columnIndexOfIsPaidFreeTrial)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsPaidFreeTrial));
          }
          if (_tmp_6 == null) {
            _item.isPaidFreeTrial = null;
          } else {
            _item.isPaidFreeTrial = _tmp_6 != 0;
          }
          final Integer _tmp_7;
          if (_stmt.isNull(_columnIndexOfIsPaidMembershipHasDefaultPaymentMethod)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsPaidMembershipHasDefaultPaymentMethod));
          }
          if (_tmp_7 == null) {
            _item.isPaidMembershipHasDefaultPaymentMethod = null;
          } else {
            _item.isPaidMembershipHasDefaultPaymentMethod = _tmp_7 != 0;
          }
          final Integer _tmp_8;
          if (_stmt.isNull(_columnIndexOfIsPaidMembershipLastPaymentNeedsConfirmation)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsPaidMembershipLastPaymentNeedsConfirmation));
          }
          if (_tmp_8 == null) {
            _item.isPaidMembershipLastPaymentNeedsConfirmation = null;
          } else {
            _item.isPaidMembershipLastPaymentNeedsConfirmation = _tmp_8 != 0;
          }
          if (_stmt.isNull(_columnIndexOfPaidMembershipPaymentMethodPaymentMethodName)) {
            _item.paidMembershipPaymentMethodPaymentMethodName = null;
          } else {
            _item.paidMembershipPaymentMethodPaymentMethodName = _stmt.getText(_columnIndexOfPaidMembershipPaymentMethodPaymentMethodName);
          }
          if (_stmt.isNull(_columnIndexOfPaidMembershipPaymentMethodLast4Digits)) {
            _item.paidMembershipPaymentMethodLast4Digits = null;
          } else {
            _item.paidMembershipPaymentMethodLast4Digits = _stmt.getText(_columnIndexOfPaidMembershipPaymentMethodLast4Digits);
          }
          // Integer columns are narrowed from long to int after the null check. Values within int
          // range pass unchanged, while 2147483648 would wrap to -2147483648 because the cast
          // keeps only the low 32 bits.
          if (_stmt.isNull(_columnIndexOfPaidMembershipStatusId)) {
            _item.paidMembershipStatusId = null;
          } else {
            _item.paidMembershipStatusId = (int) (_stmt.getLong(_columnIndexOfPaidMembershipStatusId));
          }
          if (_stmt.isNull(_columnIndexOfPaidMembershipTzLocale)) {
            _item.paidMembershipTzLocale = null;
          } else {
            _item.paidMembershipTzLocale = (int) (_stmt.getLong(_columnIndexOfPaidMembershipTzLocale));
          }
          if (_stmt.isNull(_columnIndexOfPaidMembershipPaymentMethodExpirationMonth)) {
            _item.paidMembershipPaymentMethodExpirationMonth = null;
          } else {
            _item.paidMembershipPaymentMethodExpirationMonth = (int) (_stmt.getLong(_columnIndexOfPaidMembershipPaymentMethodExpirationMonth));
          }
          if (_stmt.isNull(_columnIndexOfPaidMembershipPaymentMethodExpirationYear)) {
            _item.paidMembershipPaymentMethodExpirationYear = null;
          } else {
            _item.paidMembershipPaymentMethodExpirationYear = (int) (_stmt.getLong(_columnIndexOfPaidMembershipPaymentMethodExpirationYear));
          }
          if (_stmt.isNull(_columnIndexOfMembershipPurchaseId)) {
            _item.membershipPurchaseId = null;
          } else {
            _item.membershipPurchaseId = (int) (_stmt.getLong(_columnIndexOfMembershipPurchaseId));
          }
          if (_stmt.isNull(_columnIndexOfRefundQueueId)) {
            _item.refundQueueId = null;
          } else {
            _item.refundQueueId = (int) (_stmt.getLong(_columnIndexOfRefundQueueId));
          }
          // The entity is added only after every column has been copied, so the list never holds a
          // partly filled row.
          _result.add(_item);
        }
        // The list is handed back to the invalidation tracker, which posts it as the LiveData's
        // new value.
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or read
        // throws, so a bad schema does not leave the statement open on the connection.
        _stmt.close();
      }
    });
  }

  // Same query and row mapping as loadMemberInfo, but run once on the caller's thread. The
  // true/false flags ask for a read-only connection with no transaction, and the call blocks until
  // the list is built. Any change to the column mapping must be made in both loaders and in bind,
  // since each keeps its own copy.
  @Override
  public List<MemberInfoEntity> loadMemberInfoSync() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "select * from member_info";
      // A new statement is prepared on each call, so nothing from an earlier call's cursor
      // position carries over.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "first_name");
        final int _columnIndexOfLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_name");
        final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
        final int _columnIndexOfMemberSince = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memberSince");
        final int _columnIndexOfIsPaidMember = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPaidMember");
        final int _columnIndexOfPaidMembershipEndDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paidMembershipEndDate");
        final int _columnIndexOfPaidIsAutoRenewable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paidIsAutoRenewable");
        final int _columnIndexOfPaidMembershipAmountPaid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paidMembershipAmountPaid");
        final int _columnIndexOfPaidMembershipRenewalRate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paidMembershipRenewalRate");
        final int _columnIndexOfHasPaymentMethods = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasPaymentMethods");
        final int _columnIndexOfIsPastPaidMember = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPastPaidMember");
        final int _columnIndexOfIsPaidMembershipLastPaymentFailed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPaidMembershipLastPaymentFailed");
        final int _columnIndexOfIsPaidTrial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPaidTrial");
        final int _columnIndexOfIsPaidFreeTrial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPaidFreeTrial");
        final int _columnIndexOfIsPaidMembershipHasDefaultPaymentMethod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPaidMembershipHasDefaultPaymentMethod");
        final int _columnIndexOfIsPaidMembershipLastPaymentNeedsConfirmation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPaidMembershipLastPaymentNeedsConfirmation");
        final int _columnIndexOfPaidMembershipPaymentMethodPaymentMethodName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paidMembershipPaymentMethodPaymentMethodName");
        final int _columnIndexOfPaidMembershipPaymentMethodLast4Digits = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paidMembershipPaymentMethodLast4Digits");
        final int _columnIndexOfPaidMembershipStatusId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paidMembershipStatusId");
        final int _columnIndexOfPaidMembershipTzLocale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paidMembershipTzLocale");
        final int _columnIndexOfPaidMembershipPaymentMethodExpirationMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paidMembershipPaymentMethodExpirationMonth");
        final int _columnIndexOfPaidMembershipPaymentMethodExpirationYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paidMembershipPaymentMethodExpirationYear");
        final int _columnIndexOfMembershipPurchaseId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "membershipPurchaseId");
        final int _columnIndexOfRefundQueueId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "refundQueueId");
        // An empty table gives an empty list here too, never null, so callers can iterate without
        // a null check.
        final List<MemberInfoEntity> _result = new ArrayList<MemberInfoEntity>();
        while (_stmt.step()) {
          final MemberInfoEntity _item;
          _item = new MemberInfoEntity();
          // As in the LiveData loader, id is taken with no null check, and a NULL would read as 0.
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfFirstName)) {
            _item.first_name = null;
          } else {
            _item.first_name = _stmt.getText(_columnIndexOfFirstName);
          }
          if (_stmt.isNull(_columnIndexOfLastName)) {
            _item.last_name = null;
          } else {
            _item.last_name = _stmt.getText(_columnIndexOfLastName);
          }
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _item.email = null;
          } else {
            _item.email = _stmt.getText(_columnIndexOfEmail);
          }
          if (_stmt.isNull(_columnIndexOfMemberSince)) {
            _item.memberSince = null;
          } else {
            _item.memberSince = _stmt.getText(_columnIndexOfMemberSince);
          }
          // Booleans are decoded exactly as in the LiveData loader: NULL gives null and nonzero
          // gives true. Keeping both decoders identical makes the two read paths return equal
          // entities for the same row.
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsPaidMember)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsPaidMember));
          }
          if (_tmp == null) {
            _item.isPaidMember = null;
          } else {
            _item.isPaidMember = _tmp != 0;
          }
          if (_stmt.isNull(_columnIndexOfPaidMembershipEndDate)) {
            _item.paidMembershipEndDate = null;
          } else {
            _item.paidMembershipEndDate = _stmt.getText(_columnIndexOfPaidMembershipEndDate);
          }
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfPaidIsAutoRenewable)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfPaidIsAutoRenewable));
          }
          if (_tmp_1 == null) {
            _item.paidIsAutoRenewable = null;
          } else {
            _item.paidIsAutoRenewable = _tmp_1 != 0;
          }
          if (_stmt.isNull(_columnIndexOfPaidMembershipAmountPaid)) {
            _item.paidMembershipAmountPaid = null;
          } else {
            _item.paidMembershipAmountPaid = _stmt.getText(_columnIndexOfPaidMembershipAmountPaid);
          }
          if (_stmt.isNull(_columnIndexOfPaidMembershipRenewalRate)) {
            _item.paidMembershipRenewalRate = null;
          } else {
            _item.paidMembershipRenewalRate = _stmt.getText(_columnIndexOfPaidMembershipRenewalRate);
          }
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfHasPaymentMethods)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfHasPaymentMethods));
          }
          if (_tmp_2 == null) {
            _item.hasPaymentMethods = null;
          } else {
            _item.hasPaymentMethods = _tmp_2 != 0;
          }
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfIsPastPaidMember)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsPastPaidMember));
          }
          if (_tmp_3 == null) {
            _item.isPastPaidMember = null;
          } else {
            _item.isPastPaidMember = _tmp_3 != 0;
          }
          final Integer _tmp_4;
          if (_stmt.isNull(_columnIndexOfIsPaidMembershipLastPaymentFailed)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsPaidMembershipLastPaymentFailed));
          }
          if (_tmp_4 == null) {
            _item.isPaidMembershipLastPaymentFailed = null;
          } else {
            _item.isPaidMembershipLastPaymentFailed = _tmp_4 != 0;
          }
          final Integer _tmp_5;
          if (_stmt.isNull(_columnIndexOfIsPaidTrial)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsPaidTrial));
          }
          if (_tmp_5 == null) {
            _item.isPaidTrial = null;
          } else {
            _item.isPaidTrial = _tmp_5 != 0;
          }
          final Integer _tmp_6;
          if (_stmt.isNull(_columnIndexOfIsPaidFreeTrial)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsPaidFreeTrial));
          }
          if (_tmp_6 == null) {
            _item.isPaidFreeTrial = null;
          } else {
            _item.isPaidFreeTrial = _tmp_6 != 0;
          }
          final Integer _tmp_7;
          if (_stmt.isNull(_columnIndexOfIsPaidMembershipHasDefaultPaymentMethod)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsPaidMembershipHasDefaultPaymentMethod));
          }
          if (_tmp_7 == null) {
            _item.isPaidMembershipHasDefaultPaymentMethod = null;
          } else {
            _item.isPaidMembershipHasDefaultPaymentMethod = _tmp_7 != 0;
          }
          final Integer _tmp_8;
          if (_stmt.isNull(_columnIndexOfIsPaidMembershipLastPaymentNeedsConfirmation)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsPaidMembershipLastPaymentNeedsConfirmation));
          }
          if (_tmp_8 == null) {
            _item.isPaidMembershipLastPaymentNeedsConfirmation = null;
          } else {
            _item.isPaidMembershipLastPaymentNeedsConfirmation = _tmp_8 != 0;
          }
          if (_stmt.isNull(_columnIndexOfPaidMembershipPaymentMethodPaymentMethodName)) {
            _item.paidMembershipPaymentMethodPaymentMethodName = null;
          } else {
            _item.paidMembershipPaymentMethodPaymentMethodName = _stmt.getText(_columnIndexOfPaidMembershipPaymentMethodPaymentMethodName);
          }
          if (_stmt.isNull(_columnIndexOfPaidMembershipPaymentMethodLast4Digits)) {
            _item.paidMembershipPaymentMethodLast4Digits = null;
          } else {
            _item.paidMembershipPaymentMethodLast4Digits = _stmt.getText(_columnIndexOfPaidMembershipPaymentMethodLast4Digits);
          }
          // Each nullable Integer is read only after isNull returns false, so a NULL column stays
          // null in the entity instead of turning into 0 through getLong.
          if (_stmt.isNull(_columnIndexOfPaidMembershipStatusId)) {
            _item.paidMembershipStatusId = null;
          } else {
            _item.paidMembershipStatusId = (int) (_stmt.getLong(_columnIndexOfPaidMembershipStatusId));
          }
          if (_stmt.isNull(_columnIndexOfPaidMembershipTzLocale)) {
            _item.paidMembershipTzLocale = null;
          } else {
            _item.paidMembershipTzLocale = (int) (_stmt.getLong(_columnIndexOfPaidMembershipTzLocale));
          }
          if (_stmt.isNull(_columnIndexOfPaidMembershipPaymentMethodExpirationMonth)) {
            _item.paidMembershipPaymentMethodExpirationMonth = null;
          } else {
            _item.paidMembershipPaymentMethodExpirationMonth = (int) (_stmt.getLong(_columnIndexOfPaidMembershipPaymentMethodExpirationMonth));
          }
          if (_stmt.isNull(_columnIndexOfPaidMembershipPaymentMethodExpirationYear)) {
            _item.paidMembershipPaymentMethodExpirationYear = null;
          } else {
            _item.paidMembershipPaymentMethodExpirationYear = (int) (_stmt.getLong(_columnIndexOfPaidMembershipPaymentMethodExpirationYear));
          }
          if (_stmt.isNull(_columnIndexOfMembershipPurchaseId)) {
            _item.membershipPurchaseId = null;
          } else {
            _item.membershipPurchaseId = (int) (_stmt.getLong(_columnIndexOfMembershipPurchaseId));
          }
          if (_stmt.isNull(_columnIndexOfRefundQueueId)) {
            _item.refundQueueId = null;
          } else {
            _item.refundQueueId = (int) (_stmt.getLong(_columnIndexOfRefundQueueId));
          }
          _result.add(_item);
        }
        // The caller receives this list directly from performBlocking; no copy is made here.
        return _result;
      } finally {
        // Released in finally so that an exception while reading rows still frees the statement
        // before the connection is returned.
        _stmt.close();
      }
    });
  }

  // Removes every row of member_info on a writable connection inside a transaction. The write
  // invalidates the table, so LiveData from loadMemberInfo re-runs and delivers an empty list.
  @Override
  public void deleteAll() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM member_info";
      // A DELETE with no WHERE clause and no placeholders, so nothing needs binding before
      // execution.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step runs the whole DELETE, since it produces no result rows. Its return value
        // is ignored, and null is returned to satisfy the block's return type.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Lists the type converter classes this DAO depends on. All entity fields map directly to text,
  // integer or NULL columns through the manual conversions above, and the list returned here is
  // empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
