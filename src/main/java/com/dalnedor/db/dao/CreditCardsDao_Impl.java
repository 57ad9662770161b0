/*
 * Reads and writes rows of the SQLite table credit_cards through a Room database, turning each row
 * into a CreditCardEntity and each entity back into a row. Writes run synchronously inside a
 * transaction via DBUtil.performBlocking: a batch insert-or-replace and three deletes. Every read
 * instead returns a LiveData from the database's invalidation tracker, which reruns the query
 * while observed whenever one of the tables it names changes. All reads share one mapping: column
 * indexes are found by name once per run, then each row fills every field, with nullable columns
 * kept as null and integer columns narrowed to int. Several reads also consult payment_methods
 * through a subquery, so they watch that table too.
 */
package com.dalnedor.db.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dalnedor.db.entity.CreditCardEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements CreditCardsDao. Apart from the two final fields set once in the constructor, it keeps
 * no state between calls, and each method prepares and closes its own statement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CreditCardsDao_Impl implements CreditCardsDao {
  // Every write and every LiveData goes through this database: performBlocking takes its
  // connections from it, and getInvalidationTracker watches its tables for changes.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insert call. It pairs the INSERT text from
  // createQuery with bind, which copies one entity into the 22 placeholders.
  private final EntityInsertAdapter<CreditCardEntity> __insertAdapterOfCreditCardEntity;

  // Only stores the database and builds the insert adapter. No SQL runs until a write method is
  // called or a returned LiveData gets an active observer.
  public CreditCardsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCreditCardEntity = new EntityInsertAdapter<CreditCardEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE makes SQLite delete any existing row that clashes on a unique or
        // primary key before inserting, so re-inserting a card with the same key overwrites it
        // instead of failing. nullif(?, 0) turns an id of 0 into NULL; if id is the table's
        // integer primary key, SQLite then assigns a fresh rowid. The 22 columns listed here must
        // stay in the same order as the positions used in bind.
        return "INSERT OR REPLACE INTO `credit_cards` (`id`,`customerPaymentObjectId`,`creditCardName`,`siteEdition`,`last4Digits`,`isCardEditable`,`paymentMethod`,`billingAddress`,`cardHolder`,`holderFirstName`,`holderLastName`,`address`,`city`,`state`,`postalCode`,`country`,`phoneNumber`,`expirationMonth`,`expirationYear`,`paymentMethodId`,`siteEditionPaymentMethodId`,`paymentProviderId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CreditCardEntity entity) {
        // Position 1 feeds nullif in the SQL. An id of 0 is therefore stored as NULL, while an id
        // of 7 is stored as 7 and, if id is a key, replaces the row that already holds 7.
        statement.bindLong(1, entity.id);
        // The field is a boxed Integer. A null value must go through bindNull, because passing it
        // to bindLong would unbox it and throw a NullPointerException.
        if (entity.customerPaymentObjectId == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.customerPaymentObjectId);
        }
        // Each nullable String field follows the same null-or-text pattern. The position must
        // match the column's place in the INSERT list: creditCardName is the third column, so it
        // binds at 3.
        if (entity.creditCardName == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.creditCardName);
        }
        // siteEdition is a primitive int and is bound without a null check. It is the value most
        // reads and two of the deletes below filter on.
        statement.bindLong(4, entity.siteEdition);
        if (entity.last4Digits == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.last4Digits);
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0. Every reader below turns
        // any nonzero value back into true.
        final int _tmp = entity.isCardEditable ? 1 : 0;
        statement.bindLong(6, _tmp);
        // The remaining text columns from position 7 to 17 each bind NULL or their string. Moving
        // a field in the entity needs no change here, but moving a column in the INSERT list means
        // renumbering every later position.
        if (entity.paymentMethod == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.paymentMethod);
        }
        if (entity.billingAddress == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.billingAddress);
        }
        if (entity.cardHolder == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.cardHolder);
        }
        if (entity.holderFirstName == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.holderFirstName);
        }
        if (entity.holderLastName == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.holderLastName);
        }
        if (entity.address == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.address);
        }
        if (entity.city == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.city);
        }
        if (entity.state == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.state);
        }
        if (entity.postalCode == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.postalCode);
        }
        if (entity.country == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.country);
        }
        if (entity.phoneNumber == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.phoneNumber);
        }
        // The five trailing int fields are primitives and are always bound, widened to long.
        // Positions 18 to 22 match the last five columns of the INSERT list, so the statement has
        // exactly 22 values.
        statement.bindLong(18, entity.expirationMonth);
        statement.bindLong(19, entity.expirationYear);
        statement.bindLong(20, entity.paymentMethodId);
        statement.bindLong(21, entity.siteEditionPaymentMethodId);
        statement.bindLong(22, entity.paymentProviderId);
      }
    };
  }

  @Override
  public void insert(final List<CreditCardEntity> creditCardEntities) {
    // performBlocking blocks the caller until the block finishes. The false argument asks for a
    // writable connection, and true wraps the work in a transaction, so the whole list is written
    // together and an exception rolls back the entire batch. The block returns null only because
    // the method is void.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The adapter binds and steps the INSERT once per element, in list order. Because of OR
      // REPLACE, when two elements share a key the later one wins. An empty list writes nothing.
      __insertAdapterOfCreditCardEntity.insert(_connection, creditCardEntities);
      return null;
    });
  }

  @Override
  public LiveData<List<CreditCardEntity>> getAllCards() {
    // There is no WHERE clause, so this returns every card across all siteEditions. With no ORDER
    // BY, the row order is whatever SQLite produces.
    final String _sql = "select * from credit_cards ";
    // createLiveData reruns the lambda whenever credit_cards changes while the LiveData is active,
    // then publishes the new list; false means the read is not wrapped in a transaction. Only
    // tables named in this array trigger a rerun, so if the query is changed to read another
    // table, that table must be added here.
    return __db.getInvalidationTracker().createLiveData(new String[] {"credit_cards"}, false, (_connection) -> {
      // Each run prepares a fresh statement. The finally block closes it even when mapping throws,
      // so a failed run does not leave it open.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indexes are resolved by name once per run, before stepping, rather than for every row.
        // getColumnIndexOrThrow throws if the result lacks the column, so removing one of these
        // columns from the table makes the query fail on its first run. Extra columns the entity
        // does not know are simply never read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCustomerPaymentObjectId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerPaymentObjectId");
        final int _columnIndexOfCreditCardName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creditCardName");
        final int _columnIndexOfSiteEdition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "siteEdition");
        final int _columnIndexOfLast4Digits = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last4Digits");
        final int _columnIndexOfIsCardEditable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCardEditable");
        final int _columnIndexOfPaymentMethod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentMethod");
        final int _columnIndexOfBillingAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingAddress");
        final int _columnIndexOfCardHolder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cardHolder");
        final int _columnIndexOfHolderFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "holderFirstName");
        final int _columnIndexOfHolderLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "holderLastName");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postalCode");
        final int _columnIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country");
        final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phoneNumber");
        final int _columnIndexOfExpirationMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expirationMonth");
        final int _columnIndexOfExpirationYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expirationYear");
        final int _columnIndexOfPaymentMethodId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentMethodId");
        final int _columnIndexOfSiteEditionPaymentMethodId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "siteEditionPaymentMethodId");
        final int _columnIndexOfPaymentProviderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentProviderId");
        // An empty table yields an empty list, not null. Observers therefore receive an empty list
        // after deleteAll.
        final List<CreditCardEntity> _result = new ArrayList<CreditCardEntity>();
        // step() moves to the next row and returns false after the last one. Each pass builds a
        // new entity, so no two list elements share an object.
        while (_stmt.step()) {
          final CreditCardEntity _item;
          _item = new CreditCardEntity();
          // The cast keeps only the low 32 bits of the stored long: 5 stays 5, but 4294967301
          // (2^32 + 5) would read back as 5. Every other integer column below is narrowed the same
          // way.
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          // isNull is checked before getLong so a missing customerPaymentObjectId stays null
          // instead of being turned into a number.
          if (_stmt.isNull(_columnIndexOfCustomerPaymentObjectId)) {
            _item.customerPaymentObjectId = null;
          } else {
            // The narrowed int is autoboxed into the Integer field. Only the null branch leaves it
            // null.
            _item.customerPaymentObjectId = (int) (_stmt.getLong(_columnIndexOfCustomerPaymentObjectId));
          }
          if (_stmt.isNull(_columnIndexOfCreditCardName)) {
            _item.creditCardName = null;
          } else {
            _item.creditCardName = _stmt.getText(_columnIndexOfCreditCardName);
          }
          _item.siteEdition = (int) (_stmt.getLong(_columnIndexOfSiteEdition));
          if (_stmt.isNull(_columnIndexOfLast4Digits)) {
            _item.last4Digits = null;
          } else {
            _item.last4Digits = _stmt.getText(_columnIndexOfLast4Digits);
          }
          final int _tmp;
          // The flag is read as an integer and compared with 0: a stored 1 gives true, 0 gives
          // false, and any other nonzero value, such as 2, also gives true.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsCardEditable));
          _item.isCardEditable = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfPaymentMethod)) {
            _item.paymentMethod = null;
          } else {
            _item.paymentMethod = _stmt.getText(_columnIndexOfPaymentMethod);
          }
          if (_stmt.isNull(_columnIndexOfBillingAddress)) {
            _item.billingAddress = null;
          } else {
            _item.billingAddress = _stmt.getText(_columnIndexOfBillingAddress);
          }
          if (_stmt.isNull(_columnIndexOfCardHolder)) {
            _item.cardHolder = null;
          } else {
            _item.cardHolder = _stmt.getText(_columnIndexOfCardHolder);
          }
          if (_stmt.isNull(_columnIndexOfHolderFirstName)) {
            _item.holderFirstName = null;
          } else {
            _item.holderFirstName = _stmt.getText(_columnIndexOfHolderFirstName);
          }
          if (_stmt.isNull(_columnIndexOfHolderLastName)) {
            _item.holderLastName = null;
          } else {
            _item.holderLastName = _stmt.getText(_columnIndexOfHolderLastName);
          }
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _item.address = null;
          } else {
            _item.address = _stmt.getText(_columnIndexOfAddress);
          }
          if (_stmt.isNull(_columnIndexOfCity)) {
            _item.city = null;
          } else {
            _item.city = _stmt.getText(_columnIndexOfCity);
          }
          if (_stmt.isNull(_columnIndexOfState)) {
            _item.state = null;
          } else {
            _item.state = _stmt.getText(_columnIndexOfState);
          }
          if (_stmt.isNull(_columnIndexOfPostalCode)) {
            _item.postalCode = null;
          } else {
            _item.postalCode = _stmt.getText(_columnIndexOfPostalCode);
          }
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _item.country = null;
          } else {
            _item.country = _stmt.getText(_columnIndexOfCountry);
          }
          if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
            _item.phoneNumber = null;
          } else {
            _item.phoneNumber = _stmt.getText(_columnIndexOfPhoneNumber);
          }
          // The expiration fields and the three id fields are primitive ints in the entity, so
          // they are read without isNull checks, unlike the nullable columns above.
          _item.expirationMonth = (int) (_stmt.getLong(_columnIndexOfExpirationMonth));
          _item.expirationYear = (int) (_stmt.getLong(_columnIndexOfExpirationYear));
          _item.paymentMethodId = (int) (_stmt.getLong(_columnIndexOfPaymentMethodId));
          _item.siteEditionPaymentMethodId = (int) (_stmt.getLong(_columnIndexOfSiteEditionPaymentMethodId));
          _item.paymentProviderId = (int) (_stmt.getLong(_columnIndexOfPaymentProviderId));
          _result.add(_item);
        }
        // The list becomes the LiveData's new value. Each rerun builds a new list rather than
        // changing the one observers already hold.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<CreditCardEntity>> getCardsBasedOnSiteEdition(final int siteEdition) {
    // Filters on siteEdition alone. With siteEdition 2, only rows whose siteEdition is 2 come
    // back; an edition with no cards gives an empty list. Unlike getAvailableCards, it does not
    // check payment_methods.
    final String _sql = "select * from credit_cards where siteEdition=?";
    // Watches credit_cards only, which matches the query, since it reads no other table.
    return __db.getInvalidationTracker().createLiveData(new String[] {"credit_cards"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Placeholders are numbered from 1. siteEdition is captured by the lambda, so every rerun
        // filters on the value passed when this LiveData was created; a different edition needs a
        // new call.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, siteEdition);
        // The column lookups are the same as in getAllCards. The WHERE clause changes which rows
        // come back, not which columns SELECT * returns.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCustomerPaymentObjectId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerPaymentObjectId");
        final int _columnIndexOfCreditCardName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creditCardName");
        final int _columnIndexOfSiteEdition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "siteEdition");
        final int _columnIndexOfLast4Digits = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last4Digits");
        final int _columnIndexOfIsCardEditable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCardEditable");
        final int _columnIndexOfPaymentMethod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentMethod");
        final int _columnIndexOfBillingAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingAddress");
        final int _columnIndexOfCardHolder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cardHolder");
        final int _columnIndexOfHolderFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "holderFirstName");
        final int _columnIndexOfHolderLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "holderLastName");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postalCode");
        final int _columnIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country");
        final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phoneNumber");
        final int _columnIndexOfExpirationMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expirationMonth");
        final int _columnIndexOfExpirationYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expirationYear");
        final int _columnIndexOfPaymentMethodId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentMethodId");
        final int _columnIndexOfSiteEditionPaymentMethodId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "siteEditionPaymentMethodId");
        final int _columnIndexOfPaymentProviderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentProviderId");
        final List<CreditCardEntity> _result = new ArrayList<CreditCardEntity>();
        // Every row that passes the filter is added in the order SQLite steps through them. With
        // no ORDER BY, callers should not rely on any particular order.
        while (_stmt.step()) {
          final CreditCardEntity _item;
          _item = new CreditCardEntity();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfCustomerPaymentObjectId)) {
            _item.customerPaymentObjectId = null;
          } else {
            _item.customerPaymentObjectId = (int) (_stmt.getLong(_columnIndexOfCustomerPaymentObjectId));
          }
          if (_stmt.isNull(_columnIndexOfCreditCardName)) {
            _item.creditCardName = null;
          } else {
            _item.creditCardName = _stmt.getText(_columnIndexOfCreditCardName);
          }
          // The value read here comes from the row itself, not from the argument. It passes back
          // through the int cast like the other integer columns.
          _item.siteEdition = (int) (_stmt.getLong(_columnIndexOfSiteEdition));
          if (_stmt.isNull(_columnIndexOfLast4Digits)) {
            _item.last4Digits = null;
          } else {
            _item.last4Digits = _stmt.getText(_columnIndexOfLast4Digits);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsCardEditable));
          // A flag stored as 0 gives false and anything else gives true, matching how bind stores
          // true as 1.
          _item.isCardEditable = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfPaymentMethod)) {
            _item.paymentMethod = null;
          } else {
            _item.paymentMethod = _stmt.getText(_columnIndexOfPaymentMethod);
          }
          if (_stmt.isNull(_columnIndexOfBillingAddress)) {
            _item.billingAddress = null;
          } else {
            _item.billingAddress = _stmt.getText(_columnIndexOfBillingAddress);
          }
          if (_stmt.isNull(_columnIndexOfCardHolder)) {
            _item.cardHolder = null;
          } else {
            _item.cardHolder = _stmt.getText(_columnIndexOfCardHolder);
          }
          if (_stmt.isNull(_columnIndexOfHolderFirstName)) {
            _item.holderFirstName = null;
          } else {
            _item.holderFirstName = _stmt.getText(_columnIndexOfHolderFirstName);
          }
          if (_stmt.isNull(_columnIndexOfHolderLastName)) {
            _item.holderLastName = null;
          } else {
            _item.holderLastName = _stmt.getText(_columnIndexOfHolderLastName);
          }
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _item.address = null;
          } else {
            _item.address = _stmt.getText(_columnIndexOfAddress);
          }
          if (_stmt.isNull(_columnIndexOfCity)) {
            _item.city = null;
          } else {
            _item.city = _stmt.getText(_columnIndexOfCity);
          }
          if (_stmt.isNull(_columnIndexOfState)) {
            _item.state = null;
          } else {
            _item.state = _stmt.getText(_columnIndexOfState);
          }
          if (_stmt.isNull(_columnIndexOfPostalCode)) {
            _item.postalCode = null;
          } else {
            _item.postalCode = _stmt.getText(_columnIndexOfPostalCode);
          }
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _item.country = null;
          } else {
            _item.country = _stmt.getText(_columnIndexOfCountry);
          }
          if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
            _item.phoneNumber = null;
          } else {
            _item.phoneNumber = _stmt.getText(_columnIndexOfPhoneNumber);
          }
          _item.expirationMonth = (int) (_stmt.getLong(_columnIndexOfExpirationMonth));
          _item.expirationYear = (int) (_stmt.getLong(_columnIndexOfExpirationYear));
          _item.paymentMethodId = (int) (_stmt.getLong(_columnIndexOfPaymentMethodId));
          _item.siteEditionPaymentMethodId = (int) (_stmt.getLong(_columnIndexOfSiteEditionPaymentMethodId));
          _item.paymentProviderId = (int) (_stmt.getLong(_columnIndexOfPaymentProviderId));
          _result.add(_item);
        }
        // The result is a new list on each run, possibly empty, and never null.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<CreditCardEntity>> paymentMethodIdLiveData(final int paymentMethodId) {
    // Returns every card tied to the given paymentMethodId across all siteEditions. With 4, a card
    // with siteEdition 1 and another with siteEdition 2 both come back if both have
    // paymentMethodId 4.
    final String _sql = "select * from credit_cards where paymentMethodId=?";
    // Only credit_cards is watched. A change to payment_methods does not rerun this query, and
    // none is needed, because the SQL does not read that table.
    return __db.getInvalidationTracker().createLiveData(new String[] {"credit_cards"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The int argument is widened to long to bind the single placeholder at position 1. A
        // value that no row holds gives an empty list, not an error.
        _stmt.bindLong(_argIndex, paymentMethodId);
        // The columns are looked up by name, so their order in the table does not matter; only
        // their names must match these strings.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCustomerPaymentObjectId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerPaymentObjectId");
        final int _columnIndexOfCreditCardName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creditCardName");
        final int _columnIndexOfSiteEdition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "siteEdition");
        final int _columnIndexOfLast4Digits = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last4Digits");
        final int _columnIndexOfIsCardEditable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCardEditable");
        final int _columnIndexOfPaymentMethod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentMethod");
        final int _columnIndexOfBillingAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingAddress");
        final int _columnIndexOfCardHolder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cardHolder");
        final int _columnIndexOfHolderFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "holderFirstName");
        final int _columnIndexOfHolderLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "holderLastName");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postalCode");
        final int _columnIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country");
        final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phoneNumber");
        final int _columnIndexOfExpirationMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expirationMonth");
        final int _columnIndexOfExpirationYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expirationYear");
        final int _columnIndexOfPaymentMethodId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentMethodId");
        final int _columnIndexOfSiteEditionPaymentMethodId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "siteEditionPaymentMethodId");
        final int _columnIndexOfPaymentProviderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentProviderId");
        final List<CreditCardEntity> _result = new ArrayList<CreditCardEntity>();
        // The loop maps each matching row into its own entity, just as the other list reads do.
        while (_stmt.step()) {
          final CreditCardEntity _item;
          _item = new CreditCardEntity();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfCustomerPaymentObjectId)) {
            _item.customerPaymentObjectId = null;
          } else {
            _item.customerPaymentObjectId = (int) (_stmt.getLong(_columnIndexOfCustomerPaymentObjectId));
          }
          if (_stmt.isNull(_columnIndexOfCreditCardName)) {
            _item.creditCardName = null;
          } else {
            _item.creditCardName = _stmt.getText(_columnIndexOfCreditCardName);
          }
          _item.siteEdition = (int) (_stmt.getLong(_columnIndexOfSiteEdition));
          if (_stmt.isNull(_columnIndexOfLast4Digits)) {
            _item.last4Digits = null;
          } else {
            _item.last4Digits = _stmt.getText(_columnIndexOfLast4Digits);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsCardEditable));
          // Stored 0 gives false and any other value gives true.
          _item.isCardEditable = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfPaymentMethod)) {
            _item.paymentMethod = null;
          } else {
            _item.paymentMethod = _stmt.getText(_columnIndexOfPaymentMethod);
          }
          if (_stmt.isNull(_columnIndexOfBillingAddress)) {
            _item.billingAddress = null;
          } else {
            _item.billingAddress = _stmt.getText(_columnIndexOfBillingAddress);
          }
          if (_stmt.isNull(_columnIndexOfCardHolder)) {
            _item.cardHolder = null;
          } else {
            _item.cardHolder = _stmt.getText(_columnIndexOfCardHolder);
          }
          if (_stmt.isNull(_columnIndexOfHolderFirstName)) {
            _item.holderFirstName = null;
          } else {
            _item.holderFirstName = _stmt.getText(_columnIndexOfHolderFirstName);
          }
          if (_stmt.isNull(_columnIndexOfHolderLastName)) {
            _item.holderLastName = null;
          } else {
            _item.holderLastName = _stmt.getText(_columnIndexOfHolderLastName);
          }
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _item.address = null;
          } else {
            _item.address = _stmt.getText(_columnIndexOfAddress);
          }
          if (_stmt.isNull(_columnIndexOfCity)) {
            _item.city = null;
          } else {
            _item.city = _stmt.getText(_columnIndexOfCity);
          }
          if (_stmt.isNull(_columnIndexOfState)) {
            _item.state = null;
          } else {
            _item.state = _stmt.getText(_columnIndexOfState);
          }
          if (_stmt.isNull(_columnIndexOfPostalCode)) {
            _item.postalCode = null;
          } else {
            _item.postalCode = _stmt.getText(_columnIndexOfPostalCode);
          }
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _item.country = null;
          } else {
            _item.country = _stmt.getText(_columnIndexOfCountry);
          }
          if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
            _item.phoneNumber = null;
          } else {
            _item.phoneNumber = _stmt.getText(_columnIndexOfPhoneNumber);
          }
          _item.expirationMonth = (int) (_stmt.getLong(_columnIndexOfExpirationMonth));
          _item.expirationYear = (int) (_stmt.getLong(_columnIndexOfExpirationYear));
          // Every returned entity's paymentMethodId should equal the argument, since the WHERE
          // clause compares this same column.
          _item.paymentMethodId = (int) (_stmt.getLong(_columnIndexOfPaymentMethodId));
          _item.siteEditionPaymentMethodId = (int) (_stmt.getLong(_columnIndexOfSiteEditionPaymentMethodId));
          _item.paymentProviderId = (int) (_stmt.getLong(_columnIndexOfPaymentProviderId));
          _result.add(_item);
        }
        // An unknown paymentMethodId gives an empty list, not null.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<CreditCardEntity>> siteEditionPaymentMethodIdLiveData(
      final int siteEditionPaymentMethodId) {
    // Filters on siteEditionPaymentMethodId only, with no siteEdition condition. With 55, every
    // card whose siteEditionPaymentMethodId is 55 is returned, whatever its siteEdition.
    final String _sql = "select * from credit_cards where siteEditionPaymentMethodId=?";
    // Watches only credit_cards, the one table the query reads.
    return __db.getInvalidationTracker().createLiveData(new String[] {"credit_cards"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binds the argument at position 1, the only placeholder; the value is fixed for the life
        // of this LiveData.
        _stmt.bindLong(_argIndex, siteEditionPaymentMethodId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCustomerPaymentObjectId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerPaymentObjectId");
        final int _columnIndexOfCreditCardName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creditCardName");
        final int _columnIndexOfSiteEdition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "siteEdition");
        final int _columnIndexOfLast4Digits = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last4Digits");
        final int _columnIndexOfIsCardEditable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCardEditable");
        final int _columnIndexOfPaymentMethod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentMethod");
        final int _columnIndexOfBillingAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingAddress");
        final int _columnIndexOfCardHolder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cardHolder");
        final int _columnIndexOfHolderFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "holderFirstName");
        final int _columnIndexOfHolderLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "holderLastName");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postalCode");
        final int _columnIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country");
        final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phoneNumber");
        final int _columnIndexOfExpirationMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expirationMonth");
        final int _columnIndexOfExpirationYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expirationYear");
        final int _columnIndexOfPaymentMethodId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentMethodId");
        final int _columnIndexOfSiteEditionPaymentMethodId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "siteEditionPaymentMethodId");
        final int _columnIndexOfPaymentProviderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentProviderId");
        final List<CreditCardEntity> _result = new ArrayList<CreditCardEntity>();
        // Collects every matching row; an argument that no row holds leaves the list empty.
        while (_stmt.step()) {
          final CreditCardEntity _item;
          _item = new CreditCardEntity();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfCustomerPaymentObjectId)) {
            _item.customerPaymentObjectId = null;
          } else {
            _item.customerPaymentObjectId = (int) (_stmt.getLong(_columnIndexOfCustomerPaymentObjectId));
          }
          if (_stmt.isNull(_columnIndexOfCreditCardName)) {
            _item.creditCardName = null;
          } else {
            _item.creditCardName = _stmt.getText(_columnIndexOfCreditCardName);
          }
          _item.siteEdition = (int) (_stmt.getLong(_columnIndexOfSiteEdition));
          if (_stmt.isNull(_columnIndexOfLast4Digits)) {
            _item.last4Digits = null;
          } else {
            _item.last4Digits = _stmt.getText(_columnIndexOfLast4Digits);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsCardEditable));
          // Any nonzero stored value reads as true here, as in the other readers.
          _item.isCardEditable = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfPaymentMethod)) {
            _item.paymentMethod = null;
          } else {
            _item.paymentMethod = _stmt.getText(_columnIndexOfPaymentMethod);
          }
          if (_stmt.isNull(_columnIndexOfBillingAddress)) {
            _item.billingAddress = null;
          } else {
            _item.billingAddress = _stmt.getText(_columnIndexOfBillingAddress);
          }
          if (_stmt.isNull(_columnIndexOfCardHolder)) {
            _item.cardHolder = null;
          } else {
            _item.cardHolder = _stmt.getText(_columnIndexOfCardHolder);
          }
          if (_stmt.isNull(_columnIndexOfHolderFirstName)) {
            _item.holderFirstName = null;
          } else {
            _item.holderFirstName = _stmt.getText(_columnIndexOfHolderFirstName);
          }
          if (_stmt.isNull(_columnIndexOfHolderLastName)) {
            _item.holderLastName = null;
          } else {
            _item.holderLastName = _stmt.getText(_columnIndexOfHolderLastName);
          }
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _item.address = null;
          } else {
            _item.address = _stmt.getText(_columnIndexOfAddress);
          }
          if (_stmt.isNull(_columnIndexOfCity)) {
            _item.city = null;
          } else {
            _item.city = _stmt.getText(_columnIndexOfCity);
          }
          if (_stmt.isNull(_columnIndexOfState)) {
            _item.state = null;
          } else {
            _item.state = _stmt.getText(_columnIndexOfState);
          }
          if (_stmt.isNull(_columnIndexOfPostalCode)) {
            _item.postalCode = null;
          } else {
            _item.postalCode = _stmt.getText(_columnIndexOfPostalCode);
          }
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _item.country = null;
          } else {
            _item.country = _stmt.getText(_columnIndexOfCountry);
          }
          if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
            _item.phoneNumber = null;
          } else {
            _item.phoneNumber = _stmt.getText(_columnIndexOfPhoneNumber);
          }
          _item.expirationMonth = (int) (_stmt.getLong(_columnIndexOfExpirationMonth));
          _item.expirationYear = (int) (_stmt.getLong(_columnIndexOfExpirationYear));
          _item.paymentMethodId = (int) (_stmt.getLong(_columnIndexOfPaymentMethodId));
          _item.siteEditionPaymentMethodId = (int) (_stmt.getLong(_columnIndexOfSiteEditionPaymentMethodId));
          _item.paymentProviderId = (int) (_stmt.getLong(_columnIndexOfPaymentProviderId));
          _result.add(_item);
        }
        // Each rerun replaces the LiveData value with this new list.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<CreditCardEntity>> paymentProviderIdLiveData(final int paymentProviderId) {
    // Filters on paymentProviderId only. With 9, every card whose paymentProviderId is 9 comes
    // back, across all siteEditions and payment methods.
    final String _sql = "select * from credit_cards where paymentProviderId=?";
    // Only credit_cards is watched, so the list refreshes after insert, any delete, or any other
    // write to that table.
    return __db.getInvalidationTracker().createLiveData(new String[] {"credit_cards"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The argument fills the single placeholder at position 1.
        _stmt.bindLong(_argIndex, paymentProviderId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCustomerPaymentObjectId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerPaymentObjectId");
        final int _columnIndexOfCreditCardName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creditCardName");
        final int _columnIndexOfSiteEdition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "siteEdition");
        final int _columnIndexOfLast4Digits = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last4Digits");
        final int _columnIndexOfIsCardEditable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCardEditable");
        final int _columnIndexOfPaymentMethod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentMethod");
        final int _columnIndexOfBillingAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingAddress");
        final int _columnIndexOfCardHolder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cardHolder");
        final int _columnIndexOfHolderFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "holderFirstName");
        final int _columnIndexOfHolderLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "holderLastName");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postalCode");
        final int _columnIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country");
        final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phoneNumber");
        final int _columnIndexOfExpirationMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expirationMonth");
        final int _columnIndexOfExpirationYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expirationYear");
        final int _columnIndexOfPaymentMethodId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentMethodId");
        final int _columnIndexOfSiteEditionPaymentMethodId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "siteEditionPaymentMethodId");
        final int _columnIndexOfPaymentProviderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentProviderId");
        final List<CreditCardEntity> _result = new ArrayList<CreditCardEntity>();
        // The loop stops when step() returns false; a query with no matching rows never enters the
        // body.
        while (_stmt.step()) {
          final CreditCardEntity _item;
          _item = new CreditCardEntity();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfCustomerPaymentObjectId)) {
            _item.customerPaymentObjectId = null;
          } else {
            _item.customerPaymentObjectId = (int) (_stmt.getLong(_columnIndexOfCustomerPaymentObjectId));
          }
          if (_stmt.isNull(_columnIndexOfCreditCardName)) {
            _item.creditCardName = null;
          } else {
            _item.creditCardName = _stmt.getText(_columnIndexOfCreditCardName);
          }
          _item.siteEdition = (int) (_stmt.getLong(_columnIndexOfSiteEdition));
          if (_stmt.isNull(_columnIndexOfLast4Digits)) {
            _item.last4Digits = null;
          } else {
            _item.last4Digits = _stmt.getText(_columnIndexOfLast4Digits);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsCardEditable));
          // Converts the stored integer flag back into a boolean; only 0 gives false.
          _item.isCardEditable = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfPaymentMethod)) {
            _item.paymentMethod = null;
          } else {
            _item.paymentMethod = _stmt.getText(_columnIndexOfPaymentMethod);
          }
          if (_stmt.isNull(_columnIndexOfBillingAddress)) {
            _item.billingAddress = null;
          } else {
            _item.billingAddress = _stmt.getText(_columnIndexOfBillingAddress);
          }
          if (_stmt.isNull(_columnIndexOfCardHolder)) {
            _item.cardHolder = null;
          } else {
            _item.cardHolder = _stmt.getText(_columnIndexOfCardHolder);
          }
          if (_stmt.isNull(_columnIndexOfHolderFirstName)) {
            _item.holderFirstName = null;
          } else {
            _item.holderFirstName = _stmt.getText(_columnIndexOfHolderFirstName);
          }
          if (_stmt.isNull(_columnIndexOfHolderLastName)) {
            _item.holderLastName = null;
          } else {
            _item.holderLastName = _stmt.getText(_columnIndexOfHolderLastName);
          }
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _item.address = null;
          } else {
            _item.address = _stmt.getText(_columnIndexOfAddress);
          }
          if (_stmt.isNull(_columnIndexOfCity)) {
            _item.city = null;
          } else {
            _item.city = _stmt.getText(_columnIndexOfCity);
          }
          if (_stmt.isNull(_columnIndexOfState)) {
            _item.state = null;
          } else {
            _item.state = _stmt.getText(_columnIndexOfState);
          }
          if (_stmt.isNull(_columnIndexOfPostalCode)) {
            _item.postalCode = null;
          } else {
            _item.postalCode = _stmt.getText(_columnIndexOfPostalCode);
          }
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _item.country = null;
          } else {
            _item.country = _stmt.getText(_columnIndexOfCountry);
          }
          if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
            _item.phoneNumber = null;
          } else {
            _item.phoneNumber = _stmt.getText(_columnIndexOfPhoneNumber);
          }
          _item.expirationMonth = (int) (_stmt.getLong(_columnIndexOfExpirationMonth));
          _item.expirationYear = (int) (_stmt.getLong(_columnIndexOfExpirationYear));
          _item.paymentMethodId = (int) (_stmt.getLong(_columnIndexOfPaymentMethodId));
          _item.siteEditionPaymentMethodId = (int) (_stmt.getLong(_columnIndexOfSiteEditionPaymentMethodId));
          _item.paymentProviderId = (int) (_stmt.getLong(_columnIndexOfPaymentProviderId));
          _result.add(_item);
        }
        // Never null; an empty list means no card uses that provider.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<CreditCardEntity>> getAvailableCards(final int siteEdition) {
    // Two filters apply. The card's own siteEdition must match, and its paymentMethodId must
    // appear among payment_methods rows with that same siteEdition. With siteEdition 3, a card
    // with siteEdition 3 and paymentMethodId 10 is returned only if payment_methods has a row with
    // siteEdition 3 and paymentMethodId 10. If 10 exists there only under siteEdition 4, the card
    // is left out.
    final String _sql = "select * from credit_cards where siteEdition=? AND paymentMethodId IN (select paymentMethodId from payment_methods where siteEdition=?)";
    // payment_methods is watched alongside credit_cards because the subquery reads it. Adding or
    // removing a payment method reruns the query and can change the list even when no card
    // changed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"credit_cards",
        "payment_methods"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The SQL has two placeholders, and both receive the same siteEdition: position 1 for the
        // outer WHERE and position 2 for the subquery.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, siteEdition);
        // Position 2 must be bound too. An unbound SQLite parameter is NULL, siteEdition = NULL
        // matches no payment_methods row, and the IN test would then drop every card.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, siteEdition);
        // Although the query reads two tables, SELECT * is on credit_cards only, so the result has
        // exactly the card columns looked up here.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCustomerPaymentObjectId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerPaymentObjectId");
        final int _columnIndexOfCreditCardName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creditCardName");
        final int _columnIndexOfSiteEdition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "siteEdition");
        final int _columnIndexOfLast4Digits = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last4Digits");
        final int _columnIndexOfIsCardEditable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCardEditable");
        final int _columnIndexOfPaymentMethod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentMethod");
        final int _columnIndexOfBillingAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingAddress");
        final int _columnIndexOfCardHolder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cardHolder");
        final int _columnIndexOfHolderFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "holderFirstName");
        final int _columnIndexOfHolderLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "holderLastName");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postalCode");
        final int _columnIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country");
        final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phoneNumber");
        final int _columnIndexOfExpirationMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expirationMonth");
        final int _columnIndexOfExpirationYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expirationYear");
        final int _columnIndexOfPaymentMethodId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentMethodId");
        final int _columnIndexOfSiteEditionPaymentMethodId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "siteEditionPaymentMethodId");
        final int _columnIndexOfPaymentProviderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentProviderId");
        final List<CreditCardEntity> _result = new ArrayList<CreditCardEntity>();
        // Every card passing both filters is added; an edition with no matching payment methods
        // gives an empty list even when cards exist.
        while (_stmt.step()) {
          final CreditCardEntity _item;
          _item = new CreditCardEntity();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfCustomerPaymentObjectId)) {
            _item.customerPaymentObjectId = null;
          } else {
            _item.customerPaymentObjectId = (int) (_stmt.getLong(_columnIndexOfCustomerPaymentObjectId));
          }
          if (_stmt.isNull(_columnIndexOfCreditCardName)) {
            _item.creditCardName = null;
          } else {
            _item.creditCardName = _stmt.getText(_columnIndexOfCreditCardName);
          }
          _item.siteEdition = (int) (_stmt.getLong(_columnIndexOfSiteEdition));
          if (_stmt.isNull(_columnIndexOfLast4Digits)) {
            _item.last4Digits = null;
          } else {
            _item.last4Digits = _stmt.getText(_columnIndexOfLast4Digits);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsCardEditable));
          // The boolean is restored from the stored integer, with any nonzero value giving true.
          _item.isCardEditable = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfPaymentMethod)) {
            _item.paymentMethod = null;
          } else {
            _item.paymentMethod = _stmt.getText(_columnIndexOfPaymentMethod);
          }
          if (_stmt.isNull(_columnIndexOfBillingAddress)) {
            _item.billingAddress = null;
          } else {
            _item.billingAddress = _stmt.getText(_columnIndexOfBillingAddress);
          }
          if (_stmt.isNull(_columnIndexOfCardHolder)) {
            _item.cardHolder = null;
          } else {
            _item.cardHolder = _stmt.getText(_columnIndexOfCardHolder);
          }
          if (_stmt.isNull(_columnIndexOfHolderFirstName)) {
            _item.holderFirstName = null;
          } else {
            _item.holderFirstName = _stmt.getText(_columnIndexOfHolderFirstName);
          }
          if (_stmt.isNull(_columnIndexOfHolderLastName)) {
            _item.holderLastName = null;
          } else {
            _item.holderLastName = _stmt.getText(_columnIndexOfHolderLastName);
          }
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _item.address = null;
          } else {
            _item.address = _stmt.getText(_columnIndexOfAddress);
          }
          if (_stmt.isNull(_columnIndexOfCity)) {
            _item.city = null;
          } else {
            _item.city = _stmt.getText(_columnIndexOfCity);
          }
          if (_stmt.isNull(_columnIndexOfState)) {
            _item.state = null;
          } else {
            _item.state = _stmt.getText(_columnIndexOfState);
          }
          if (_stmt.isNull(_columnIndexOfPostalCode)) {
            _item.postalCode = null;
          } else {
            _item.postalCode = _stmt.getText(_columnIndexOfPostalCode);
          }
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _item.country = null;
          } else {
            _item.country = _stmt.getText(_columnIndexOfCountry);
          }
          if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
            _item.phoneNumber = null;
          } else {
            _item.phoneNumber = _stmt.getText(_columnIndexOfPhoneNumber);
          }
          _item.expirationMonth = (int) (_stmt.getLong(_columnIndexOfExpirationMonth));
          _item.expirationYear = (int) (_stmt.getLong(_columnIndexOfExpirationYear));
          _item.paymentMethodId = (int) (_stmt.getLong(_columnIndexOfPaymentMethodId));
          _item.siteEditionPaymentMethodId = (int) (_stmt.getLong(_columnIndexOfSiteEditionPaymentMethodId));
          _item.paymentProviderId = (int) (_stmt.getLong(_columnIndexOfPaymentProviderId));
          _result.add(_item);
        }
        // A new list on every run, possibly empty.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<CreditCardEntity>> getAvailableCardsVouchers(final int siteEdition) {
    // This narrows getAvailableCards. The payment_methods row must also have isVoucherEnabled = 1
    // and the same siteEditionPaymentMethodId as the card. The last condition names credit_cards
    // inside the subquery, so the subquery is evaluated again for each card. For example, a card
    // with siteEdition 3, paymentMethodId 10 and siteEditionPaymentMethodId 55 passes only if a
    // single payment_methods row has siteEdition 3, paymentMethodId 10, siteEditionPaymentMethodId
    // 55 and isVoucherEnabled 1.
    final String _sql = "select * from credit_cards where siteEdition=? AND paymentMethodId IN (select paymentMethodId from payment_methods where siteEdition=? AND isVoucherEnabled = 1 AND credit_cards.siteEditionPaymentMethodId = payment_methods.siteEditionPaymentMethodId)";
    // Both tables are watched: turning a payment method's isVoucherEnabled on or off reruns the
    // query and adds or removes its cards.
    return __db.getInvalidationTracker().createLiveData(new String[] {"credit_cards",
        "payment_methods"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The two placeholders again take the same siteEdition, one for the card and one for the
        // payment method; the correlated column compare needs no parameter.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, siteEdition);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, siteEdition);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCustomerPaymentObjectId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerPaymentObjectId");
        final int _columnIndexOfCreditCardName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creditCardName");
        final int _columnIndexOfSiteEdition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "siteEdition");
        final int _columnIndexOfLast4Digits = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last4Digits");
        final int _columnIndexOfIsCardEditable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCardEditable");
        final int _columnIndexOfPaymentMethod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentMethod");
        final int _columnIndexOfBillingAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingAddress");
        final int _columnIndexOfCardHolder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cardHolder");
        final int _columnIndexOfHolderFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "holderFirstName");
        final int _columnIndexOfHolderLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "holderLastName");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postalCode");
        final int _columnIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country");
        final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phoneNumber");
        final int _columnIndexOfExpirationMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expirationMonth");
        final int _columnIndexOfExpirationYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expirationYear");
        final int _columnIndexOfPaymentMethodId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentMethodId");
        final int _columnIndexOfSiteEditionPaymentMethodId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "siteEditionPaymentMethodId");
        final int _columnIndexOfPaymentProviderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentProviderId");
        final List<CreditCardEntity> _result = new ArrayList<CreditCardEntity>();
        // Each card that survives the correlated subquery is added; cards of the right edition
        // whose payment method has vouchers disabled are skipped.
        while (_stmt.step()) {
          final CreditCardEntity _item;
          _item = new CreditCardEntity();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfCustomerPaymentObjectId)) {
            _item.customerPaymentObjectId = null;
          } else {
            _item.customerPaymentObjectId = (int) (_stmt.getLong(_columnIndexOfCustomerPaymentObjectId));
          }
          if (_stmt.isNull(_columnIndexOfCreditCardName)) {
            _item.creditCardName = null;
          } else {
            _item.creditCardName = _stmt.getText(_columnIndexOfCreditCardName);
          }
          _item.siteEdition = (int) (_stmt.getLong(_columnIndexOfSiteEdition));
          if (_stmt.isNull(_columnIndexOfLast4Digits)) {
            _item.last4Digits = null;
          } else {
            _item.last4Digits = _stmt.getText(_columnIndexOfLast4Digits);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsCardEditable));
          // Stored 0 gives false; any other value gives true.
          _item.isCardEditable = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfPaymentMethod)) {
            _item.paymentMethod = null;
          } else {
            _item.paymentMethod = _stmt.getText(_columnIndexOfPaymentMethod);
          }
          if (_stmt.isNull(_columnIndexOfBillingAddress)) {
            _item.billingAddress = null;
          } else {
            _item.billingAddress = _stmt.getText(_columnIndexOfBillingAddress);
          }
          if (_stmt.isNull(_columnIndexOfCardHolder)) {
            _item.cardHolder = null;
          } else {
            _item.cardHolder = _stmt.getText(_columnIndexOfCardHolder);
          }
          if (_stmt.isNull(_columnIndexOfHolderFirstName)) {
            _item.holderFirstName = null;
          } else {
            _item.holderFirstName = _stmt.getText(_columnIndexOfHolderFirstName);
          }
          if (_stmt.isNull(_columnIndexOfHolderLastName)) {
            _item.holderLastName = null;
          } else {
            _item.holderLastName = _stmt.getText(_columnIndexOfHolderLastName);
          }
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _item.address = null;
          } else {
            _item.address = _stmt.getText(_columnIndexOfAddress);
          }
          if (_stmt.isNull(_columnIndexOfCity)) {
            _item.city = null;
          } else {
            _item.city = _stmt.getText(_columnIndexOfCity);
          }
          if (_stmt.isNull(_columnIndexOfState)) {
            _item.state = null;
          } else {
            _item.state = _stmt.getText(_columnIndexOfState);
          }
          if (_stmt.isNull(_columnIndexOfPostalCode)) {
            _item.postalCode = null;
          } else {
            _item.postalCode = _stmt.getText(_columnIndexOfPostalCode);
          }
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _item.country = null;
          } else {
            _item.country = _stmt.getText(_columnIndexOfCountry);
          }
          if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
            _item.phoneNumber = null;
          } else {
            _item.phoneNumber = _stmt.getText(_columnIndexOfPhoneNumber);
          }
          _item.expirationMonth = (int) (_stmt.getLong(_columnIndexOfExpirationMonth));
          _item.expirationYear = (int) (_stmt.getLong(_columnIndexOfExpirationYear));
          _item.paymentMethodId = (int) (_stmt.getLong(_columnIndexOfPaymentMethodId));
          _item.siteEditionPaymentMethodId = (int) (_stmt.getLong(_columnIndexOfSiteEditionPaymentMethodId));
          _item.paymentProviderId = (int) (_stmt.getLong(_columnIndexOfPaymentProviderId));
          _result.add(_item);
        }
        // Returns an empty list when no voucher-enabled method matches, not null.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<CreditCardEntity>> getAvailableCardsHotels(final int siteEdition) {
    // Like the voucher query, but the matching payment_methods row needs both isHotelEnabled = 1
    // and isHotelSavedEnabled = 1. A method with isHotelEnabled 1 and isHotelSavedEnabled 0 keeps
    // its cards out of this list, although getCardHotel, which checks only isHotelEnabled, can
    // still return them one at a time.
    final String _sql = "select * from credit_cards where siteEdition=? AND paymentMethodId IN (select paymentMethodId from payment_methods where siteEdition=? AND isHotelEnabled = 1 AND isHotelSavedEnabled = 1 AND credit_cards.siteEditionPaymentMethodId = payment_methods.siteEditionPaymentMethodId)";
    // A change to either hotel flag in payment_methods reruns this query, because that table is in
    // the watched set.
    return __db.getInvalidationTracker().createLiveData(new String[] {"credit_cards",
        "payment_methods"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Both placeholders take siteEdition; leaving either one unbound would match nothing,
        // since an unbound parameter is NULL.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, siteEdition);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, siteEdition);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCustomerPaymentObjectId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerPaymentObjectId");
        final int _columnIndexOfCreditCardName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creditCardName");
        final int _columnIndexOfSiteEdition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "siteEdition");
        final int _columnIndexOfLast4Digits = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last4Digits");
        final int _columnIndexOfIsCardEditable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCardEditable");
        final int _columnIndexOfPaymentMethod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentMethod");
        final int _columnIndexOfBillingAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingAddress");
        final int _columnIndexOfCardHolder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cardHolder");
        final int _columnIndexOfHolderFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "holderFirstName");
        final int _columnIndexOfHolderLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "holderLastName");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postalCode");
        final int _columnIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country");
        final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phoneNumber");
        final int _columnIndexOfExpirationMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expirationMonth");
        final int _columnIndexOfExpirationYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expirationYear");
        final int _columnIndexOfPaymentMethodId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentMethodId");
        final int _columnIndexOfSiteEditionPaymentMethodId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "siteEditionPaymentMethodId");
        final int _columnIndexOfPaymentProviderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentProviderId");
        final List<CreditCardEntity> _result = new ArrayList<CreditCardEntity>();
        // Collects every card whose payment method passes both hotel flags along with the edition
        // and siteEditionPaymentMethodId checks.
        while (_stmt.step()) {
          final CreditCardEntity _item;
          _item = new CreditCardEntity();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfCustomerPaymentObjectId)) {
            _item.customerPaymentObjectId = null;
          } else {
            _item.customerPaymentObjectId = (int) (_stmt.getLong(_columnIndexOfCustomerPaymentObjectId));
          }
          if (_stmt.isNull(_columnIndexOfCreditCardName)) {
            _item.creditCardName = null;
          } else {
            _item.creditCardName = _stmt.getText(_columnIndexOfCreditCardName);
          }
          _item.siteEdition = (int) (_stmt.getLong(_columnIndexOfSiteEdition));
          if (_stmt.isNull(_columnIndexOfLast4Digits)) {
            _item.last4Digits = null;
          } else {
            _item.last4Digits = _stmt.getText(_columnIndexOfLast4Digits);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsCardEditable));
          // Restores the boolean; any nonzero stored value is true.
          _item.isCardEditable = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfPaymentMethod)) {
            _item.paymentMethod = null;
          } else {
            _item.paymentMethod = _stmt.getText(_columnIndexOfPaymentMethod);
          }
          if (_stmt.isNull(_columnIndexOfBillingAddress)) {
            _item.billingAddress = null;
          } else {
            _item.billingAddress = _stmt.getText(_columnIndexOfBillingAddress);
          }
          if (_stmt.isNull(_columnIndexOfCardHolder)) {
            _item.cardHolder = null;
          } else {
            _item.cardHolder = _stmt.getText(_columnIndexOfCardHolder);
          }
          if (_stmt.isNull(_columnIndexOfHolderFirstName)) {
            _item.holderFirstName = null;
          } else {
            _item.holderFirstName = _stmt.getText(_columnIndexOfHolderFirstName);
          }
          if (_stmt.isNull(_columnIndexOfHolderLastName)) {
            _item.holderLastName = null;
          } else {
            _item.holderLastName = _stmt.getText(_columnIndexOfHolderLastName);
          }
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _item.address = null;
          } else {
            _item.address = _stmt.getText(_columnIndexOfAddress);
          }
          if (_stmt.isNull(_columnIndexOfCity)) {
            _item.city = null;
          } else {
            _item.city = _stmt.getText(_columnIndexOfCity);
          }
          if (_stmt.isNull(_columnIndexOfState)) {
            _item.state = null;
          } else {
            _item.state = _stmt.getText(_columnIndexOfState);
          }
          if (_stmt.isNull(_columnIndexOfPostalCode)) {
            _item.postalCode = null;
          } else {
            _item.postalCode = _stmt.getText(_columnIndexOfPostalCode);
          }
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _item.country = null;
          } else {
            _item.country = _stmt.getText(_columnIndexOfCountry);
          }
          if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
            _item.phoneNumber = null;
          } else {
            _item.phoneNumber = _stmt.getText(_columnIndexOfPhoneNumber);
          }
          _item.expirationMonth = (int) (_stmt.getLong(_columnIndexOfExpirationMonth));
          _item.expirationYear = (int) (_stmt.getLong(_columnIndexOfExpirationYear));
          _item.paymentMethodId = (int) (_stmt.getLong(_columnIndexOfPaymentMethodId));
          _item.siteEditionPaymentMethodId = (int) (_stmt.getLong(_columnIndexOfSiteEditionPaymentMethodId));
          _item.paymentProviderId = (int) (_stmt.getLong(_columnIndexOfPaymentProviderId));
          _result.add(_item);
        }
        // Never null; an empty list means no saved-hotel-capable card exists for this edition.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<CreditCardEntity> getCard(final int siteEdition,
      final Integer customerPaymentObjectId) {
    // Uses the same filter as getAvailableCards plus an exact customerPaymentObjectId match, and
    // yields a single entity rather than a list.
    final String _sql = "select * from credit_cards where siteEdition=? AND paymentMethodId IN (select paymentMethodId from payment_methods where siteEdition=?) AND customerPaymentObjectId = ?";
    // Watches both tables, so the single card can appear or vanish when either the card row or its
    // payment method row changes.
    return __db.getInvalidationTracker().createLiveData(new String[] {"credit_cards",
        "payment_methods"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Positions 1 and 2 both take siteEdition, and position 3 takes the customer payment
        // object id, following the left-to-right order of the ? marks in the SQL.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, siteEdition);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, siteEdition);
        _argIndex = 3;
        // A null argument binds SQL NULL. Because customerPaymentObjectId = NULL is never true in
        // SQL, a null argument makes this LiveData emit null, even for cards whose
        // customerPaymentObjectId column is NULL.
        if (customerPaymentObjectId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          // A non-null Integer is unboxed and widened to long for binding.
          _stmt.bindLong(_argIndex, customerPaymentObjectId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCustomerPaymentObjectId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerPaymentObjectId");
        final int _columnIndexOfCreditCardName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creditCardName");
        final int _columnIndexOfSiteEdition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "siteEdition");
        final int _columnIndexOfLast4Digits = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last4Digits");
        final int _columnIndexOfIsCardEditable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCardEditable");
        final int _columnIndexOfPaymentMethod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentMethod");
        final int _columnIndexOfBillingAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingAddress");
        final int _columnIndexOfCardHolder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cardHolder");
        final int _columnIndexOfHolderFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "holderFirstName");
        final int _columnIndexOfHolderLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "holderLastName");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postalCode");
        final int _columnIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country");
        final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phoneNumber");
        final int _columnIndexOfExpirationMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expirationMonth");
        final int _columnIndexOfExpirationYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expirationYear");
        final int _columnIndexOfPaymentMethodId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentMethodId");
        final int _columnIndexOfSiteEditionPaymentMethodId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "siteEditionPaymentMethodId");
        final int _columnIndexOfPaymentProviderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentProviderId");
        // Holds either the mapped first row or null. It is assigned exactly once on each branch,
        // which is why it can be final.
        final CreditCardEntity _result;
        // Only the first row is read. If several cards match, which one comes back is up to
        // SQLite, since there is no ORDER BY. No match sets the LiveData value to null, so
        // observers must handle null.
        if (_stmt.step()) {
          _result = new CreditCardEntity();
          // The same field mapping as the list reads, applied to the single result instead of a
          // loop item.
          _result.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfCustomerPaymentObjectId)) {
            _result.customerPaymentObjectId = null;
          } else {
            _result.customerPaymentObjectId = (int) (_stmt.getLong(_columnIndexOfCustomerPaymentObjectId));
          }
          if (_stmt.isNull(_columnIndexOfCreditCardName)) {
            _result.creditCardName = null;
          } else {
            _result.creditCardName = _stmt.getText(_columnIndexOfCreditCardName);
          }
          _result.siteEdition = (int) (_stmt.getLong(_columnIndexOfSiteEdition));
          if (_stmt.isNull(_columnIndexOfLast4Digits)) {
            _result.last4Digits = null;
          } else {
            _result.last4Digits = _stmt.getText(_columnIndexOfLast4Digits);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsCardEditable));
          // Any nonzero stored value gives true.
          _result.isCardEditable = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfPaymentMethod)) {
            _result.paymentMethod = null;
          } else {
            _result.paymentMethod = _stmt.getText(_columnIndexOfPaymentMethod);
          }
          if (_stmt.isNull(_columnIndexOfBillingAddress)) {
            _result.billingAddress = null;
          } else {
            _result.billingAddress = _stmt.getText(_columnIndexOfBillingAddress);
          }
          if (_stmt.isNull(_columnIndexOfCardHolder)) {
            _result.cardHolder = null;
          } else {
            _result.cardHolder = _stmt.getText(_columnIndexOfCardHolder);
          }
          if (_stmt.isNull(_columnIndexOfHolderFirstName)) {
            _result.holderFirstName = null;
          } else {
            _result.holderFirstName = _stmt.getText(_columnIndexOfHolderFirstName);
          }
          if (_stmt.isNull(_columnIndexOfHolderLastName)) {
            _result.holderLastName = null;
          } else {
            _result.holderLastName = _stmt.getText(_columnIndexOfHolderLastName);
          }
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _result.address = null;
          } else {
            _result.address = _stmt.getText(_columnIndexOfAddress);
          }
          if (_stmt.isNull(_columnIndexOfCity)) {
            _result.city = null;
          } else {
            _result.city = _stmt.getText(_columnIndexOfCity);
          }
          if (_stmt.isNull(_columnIndexOfState)) {
            _result.state = null;
          } else {
            _result.state = _stmt.getText(_columnIndexOfState);
          }
          if (_stmt.isNull(_columnIndexOfPostalCode)) {
            _result.postalCode = null;
          } else {
            _result.postalCode = _stmt.getText(_columnIndexOfPostalCode);
          }
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _result.country = null;
          } else {
            _result.country = _stmt.getText(_columnIndexOfCountry);
          }
          if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
            _result.phoneNumber = null;
          } else {
            _result.phoneNumber = _stmt.getText(_columnIndexOfPhoneNumber);
          }
          _result.expirationMonth = (int) (_stmt.getLong(_columnIndexOfExpirationMonth));
          _result.expirationYear = (int) (_stmt.getLong(_columnIndexOfExpirationYear));
          _result.paymentMethodId = (int) (_stmt.getLong(_columnIndexOfPaymentMethodId));
          _result.siteEditionPaymentMethodId = (int) (_stmt.getLong(_columnIndexOfSiteEditionPaymentMethodId));
          _result.paymentProviderId = (int) (_stmt.getLong(_columnIndexOfPaymentProviderId));
        } else {
          // No matching row: the LiveData value becomes null rather than an empty entity.
          _result = null;
        }
        // A single result or null, republished on every rerun triggered by either watched table.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<CreditCardEntity> getCardVoucher(final int siteEdition,
      final Integer customerPaymentObjectId) {
    // This is the single-card form of getAvailableCardsVouchers. The card must match the edition,
    // a voucher-enabled payment method with the same paymentMethodId and
    // siteEditionPaymentMethodId, and the given customerPaymentObjectId.
    final String _sql = "select * from credit_cards where siteEdition=? AND paymentMethodId IN (select paymentMethodId from payment_methods where siteEdition=? AND isVoucherEnabled = 1 AND credit_cards.siteEditionPaymentMethodId = payment_methods.siteEditionPaymentMethodId) AND customerPaymentObjectId = ?";
    // Watches both tables, so disabling vouchers on the card's payment method turns the value to
    // null on the next rerun.
    return __db.getInvalidationTracker().createLiveData(new String[] {"credit_cards",
        "payment_methods"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Three placeholders: siteEdition twice, then the customer payment object id. The
        // correlated siteEditionPaymentMethodId test binds nothing.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, siteEdition);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, siteEdition);
        _argIndex = 3;
        // As in getCard, a null id can never satisfy = ? in SQL, so the result is null.
        if (customerPaymentObjectId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, customerPaymentObjectId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCustomerPaymentObjectId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerPaymentObjectId");
        final int _columnIndexOfCreditCardName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creditCardName");
        final int _columnIndexOfSiteEdition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "siteEdition");
        final int _columnIndexOfLast4Digits = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last4Digits");
        final int _columnIndexOfIsCardEditable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCardEditable");
        final int _columnIndexOfPaymentMethod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentMethod");
        final int _columnIndexOfBillingAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingAddress");
        final int _columnIndexOfCardHolder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cardHolder");
        final int _columnIndexOfHolderFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "holderFirstName");
        final int _columnIndexOfHolderLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "holderLastName");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postalCode");
        final int _columnIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country");
        final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phoneNumber");
        final int _columnIndexOfExpirationMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expirationMonth");
        final int _columnIndexOfExpirationYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expirationYear");
        final int _columnIndexOfPaymentMethodId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentMethodId");
        final int _columnIndexOfSiteEditionPaymentMethodId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "siteEditionPaymentMethodId");
        final int _columnIndexOfPaymentProviderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentProviderId");
        final CreditCardEntity _result;
        // Reads at most one row; extra matches are ignored.
        if (_stmt.step()) {
          _result = new CreditCardEntity();
          _result.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfCustomerPaymentObjectId)) {
            _result.customerPaymentObjectId = null;
          } else {
            _result.customerPaymentObjectId = (int) (_stmt.getLong(_columnIndexOfCustomerPaymentObjectId));
          }
          if (_stmt.isNull(_columnIndexOfCreditCardName)) {
            _result.creditCardName = null;
          } else {
            _result.creditCardName = _stmt.getText(_columnIndexOfCreditCardName);
          }
          _result.siteEdition = (int) (_stmt.getLong(_columnIndexOfSiteEdition));
          if (_stmt.isNull(_columnIndexOfLast4Digits)) {
            _result.last4Digits = null;
          } else {
            _result.last4Digits = _stmt.getText(_columnIndexOfLast4Digits);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsCardEditable));
          // Only a stored 0 makes the flag false.
          _result.isCardEditable = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfPaymentMethod)) {
            _result.paymentMethod = null;
          } else {
            _result.paymentMethod = _stmt.getText(_columnIndexOfPaymentMethod);
          }
          if (_stmt.isNull(_columnIndexOfBillingAddress)) {
            _result.billingAddress = null;
          } else {
            _result.billingAddress = _stmt.getText(_columnIndexOfBillingAddress);
          }
          if (_stmt.isNull(_columnIndexOfCardHolder)) {
            _result.cardHolder = null;
          } else {
            _result.cardHolder = _stmt.getText(_columnIndexOfCardHolder);
          }
          if (_stmt.isNull(_columnIndexOfHolderFirstName)) {
            _result.holderFirstName = null;
          } else {
            _result.holderFirstName = _stmt.getText(_columnIndexOfHolderFirstName);
          }
          if (_stmt.isNull(_columnIndexOfHolderLastName)) {
            _result.holderLastName = null;
          } else {
            _result.holderLastName = _stmt.getText(_columnIndexOfHolderLastName);
          }
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _result.address = null;
          } else {
            _result.address = _stmt.getText(_columnIndexOfAddress);
          }
          if (_stmt.isNull(_columnIndexOfCity)) {
            _result.city = null;
          } else {
            _result.city = _stmt.getText(_columnIndexOfCity);
          }
          if (_stmt.isNull(_columnIndexOfState)) {
            _result.state = null;
          } else {
            _result.state = _stmt.getText(_columnIndexOfState);
          }
          if (_stmt.isNull(_columnIndexOfPostalCode)) {
            _result.postalCode = null;
          } else {
            _result.postalCode = _stmt.getText(_columnIndexOfPostalCode);
          }
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _result.country = null;
          } else {
            _result.country = _stmt.getText(_columnIndexOfCountry);
          }
          if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
            _result.phoneNumber = null;
          } else {
            _result.phoneNumber = _stmt.getText(_columnIndexOfPhoneNumber);
          }
          _result.expirationMonth = (int) (_stmt.getLong(_columnIndexOfExpirationMonth));
          _result.expirationYear = (int) (_stmt.getLong(_columnIndexOfExpirationYear));
          _result.paymentMethodId = (int) (_stmt.getLong(_columnIndexOfPaymentMethodId));
          _result.siteEditionPaymentMethodId = (int) (_stmt.getLong(_columnIndexOfSiteEditionPaymentMethodId));
          _result.paymentProviderId = (int) (_stmt.getLong(_columnIndexOfPaymentProviderId));
        } else {
          // Set when no card passes every condition, including when the id argument is null.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<CreditCardEntity> getSavedCardHotel(final int siteEdition,
      final Integer customerPaymentObjectId) {
    // This is the single-card form of getAvailableCardsHotels: both hotel flags must be 1 on a
    // payment method matching the card's paymentMethodId and siteEditionPaymentMethodId in the
    // same edition, and the customerPaymentObjectId must match.
    final String _sql = "select * from credit_cards where siteEdition=? AND paymentMethodId IN (select paymentMethodId from payment_methods where siteEdition=? AND isHotelEnabled = 1 AND isHotelSavedEnabled = 1 AND credit_cards.siteEditionPaymentMethodId = payment_methods.siteEditionPaymentMethodId) AND customerPaymentObjectId = ?";
    // Watches both tables; clearing either hotel flag on the payment method makes the next value
    // null.
    return __db.getInvalidationTracker().createLiveData(new String[] {"credit_cards",
        "payment_methods"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // siteEdition fills positions 1 and 2; position 3 is the customer payment object id, or
        // NULL when the argument is null.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, siteEdition);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, siteEdition);
        _argIndex = 3;
        if (customerPaymentObjectId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, customerPaymentObjectId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCustomerPaymentObjectId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerPaymentObjectId");
        final int _columnIndexOfCreditCardName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creditCardName");
        final int _columnIndexOfSiteEdition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "siteEdition");
        final int _columnIndexOfLast4Digits = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last4Digits");
        final int _columnIndexOfIsCardEditable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCardEditable");
        final int _columnIndexOfPaymentMethod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentMethod");
        final int _columnIndexOfBillingAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingAddress");
        final int _columnIndexOfCardHolder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cardHolder");
        final int _columnIndexOfHolderFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "holderFirstName");
        final int _columnIndexOfHolderLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "holderLastName");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postalCode");
        final int _columnIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country");
        final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phoneNumber");
        final int _columnIndexOfExpirationMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expirationMonth");
        final int _columnIndexOfExpirationYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expirationYear");
        final int _columnIndexOfPaymentMethodId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentMethodId");
        final int _columnIndexOfSiteEditionPaymentMethodId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "siteEditionPaymentMethodId");
        final int _columnIndexOfPaymentProviderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentProviderId");
        final CreditCardEntity _result;
        // Only the first matching row is mapped; with no ORDER BY, a tie between several matches
        // is settled by SQLite's row order.
        if (_stmt.step()) {
          _result = new CreditCardEntity();
          _result.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfCustomerPaymentObjectId)) {
            _result.customerPaymentObjectId = null;
          } else {
            _result.customerPaymentObjectId = (int) (_stmt.getLong(_columnIndexOfCustomerPaymentObjectId));
          }
          if (_stmt.isNull(_columnIndexOfCreditCardName)) {
            _result.creditCardName = null;
          } else {
            _result.creditCardName = _stmt.getText(_columnIndexOfCreditCardName);
          }
          _result.siteEdition = (int) (_stmt.getLong(_columnIndexOfSiteEdition));
          if (_stmt.isNull(_columnIndexOfLast4Digits)) {
            _result.last4Digits = null;
          } else {
            _result.last4Digits = _stmt.getText(_columnIndexOfLast4Digits);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsCardEditable));
          // Restores the boolean from the stored integer, with any nonzero value giving true.
          _result.isCardEditable = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfPaymentMethod)) {
            _result.paymentMethod = null;
          } else {
            _result.paymentMethod = _stmt.getText(_columnIndexOfPaymentMethod);
          }
          if (_stmt.isNull(_columnIndexOfBillingAddress)) {
            _result.billingAddress = null;
          } else {
            _result.billingAddress = _stmt.getText(_columnIndexOfBillingAddress);
          }
          if (_stmt.isNull(_columnIndexOfCardHolder)) {
            _result.cardHolder = null;
          } else {
            _result.cardHolder = _stmt.getText(_columnIndexOfCardHolder);
          }
          if (_stmt.isNull(_columnIndexOfHolderFirstName)) {
            _result.holderFirstName = null;
          } else {
            _result.holderFirstName = _stmt.getText(_columnIndexOfHolderFirstName);
          }
          if (_stmt.isNull(_columnIndexOfHolderLastName)) {
            _result.holderLastName = null;
          } else {
            _result.holderLastName = _stmt.getText(_columnIndexOfHolderLastName);
          }
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _result.address = null;
          } else {
            _result.address = _stmt.getText(_columnIndexOfAddress);
          }
          if (_stmt.isNull(_columnIndexOfCity)) {
            _result.city = null;
          } else {
            _result.city = _stmt.getText(_columnIndexOfCity);
          }
          if (_stmt.isNull(_columnIndexOfState)) {
            _result.state = null;
          } else {
            _result.state = _stmt.getText(_columnIndexOfState);
          }
          if (_stmt.isNull(_columnIndexOfPostalCode)) {
            _result.postalCode = null;
          } else {
            _result.postalCode = _stmt.getText(_columnIndexOfPostalCode);
          }
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _result.country = null;
          } else {
            _result.country = _stmt.getText(_columnIndexOfCountry);
          }
          if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
            _result.phoneNumber = null;
          } else {
            _result.phoneNumber = _stmt.getText(_columnIndexOfPhoneNumber);
          }
          _result.expirationMonth = (int) (_stmt.getLong(_columnIndexOfExpirationMonth));
          _result.expirationYear = (int) (_stmt.getLong(_columnIndexOfExpirationYear));
          _result.paymentMethodId = (int) (_stmt.getLong(_columnIndexOfPaymentMethodId));
          _result.siteEditionPaymentMethodId = (int) (_stmt.getLong(_columnIndexOfSiteEditionPaymentMethodId));
          _result.paymentProviderId = (int) (_stmt.getLong(_columnIndexOfPaymentProviderId));
        } else {
          // No card satisfied every condition, so the LiveData value is null.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<CreditCardEntity> getCardHotel(final int siteEdition,
      final Integer customerPaymentObjectId) {
    // Like getSavedCardHotel, but only isHotelEnabled is required. A payment method with
    // isHotelEnabled 1 and isHotelSavedEnabled 0 lets its card come back here while
    // getSavedCardHotel returns null for the same arguments.
    final String _sql = "select * from credit_cards where siteEdition=? AND paymentMethodId IN (select paymentMethodId from payment_methods where siteEdition=? AND isHotelEnabled = 1 AND credit_cards.siteEditionPaymentMethodId = payment_methods.siteEditionPaymentMethodId) AND customerPaymentObjectId = ?";
    // Both tables are watched, so changes to isHotelEnabled take effect on the next rerun.
    return __db.getInvalidationTracker().createLiveData(new String[] {"credit_cards",
        "payment_methods"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The binding order matches the ? order in the SQL: edition, edition, then the customer
        // payment object id.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, siteEdition);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, siteEdition);
        _argIndex = 3;
        // A null argument binds NULL, which never equals anything in SQL, so the LiveData emits
        // null.
        if (customerPaymentObjectId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, customerPaymentObjectId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCustomerPaymentObjectId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerPaymentObjectId");
        final int _columnIndexOfCreditCardName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creditCardName");
        final int _columnIndexOfSiteEdition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "siteEdition");
        final int _columnIndexOfLast4Digits = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last4Digits");
        final int _columnIndexOfIsCardEditable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCardEditable");
        final int _columnIndexOfPaymentMethod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentMethod");
        final int _columnIndexOfBillingAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingAddress");
        final int _columnIndexOfCardHolder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cardHolder");
        final int _columnIndexOfHolderFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "holderFirstName");
        final int _columnIndexOfHolderLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "holderLastName");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postalCode");
        final int _columnIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country");
        final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phoneNumber");
        final int _columnIndexOfExpirationMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expirationMonth");
        final int _columnIndexOfExpirationYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expirationYear");
        final int _columnIndexOfPaymentMethodId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentMethodId");
        final int _columnIndexOfSiteEditionPaymentMethodId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "siteEditionPaymentMethodId");
        final int _columnIndexOfPaymentProviderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentProviderId");
        final CreditCardEntity _result;
        // Maps only the first matching row into the entity.
        if (_stmt.step()) {
          _result = new CreditCardEntity();
          _result.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfCustomerPaymentObjectId)) {
            _result.customerPaymentObjectId = null;
          } else {
            _result.customerPaymentObjectId = (int) (_stmt.getLong(_columnIndexOfCustomerPaymentObjectId));
          }
          if (_stmt.isNull(_columnIndexOfCreditCardName)) {
            _result.creditCardName = null;
          } else {
            _result.creditCardName = _stmt.getText(_columnIndexOfCreditCardName);
          }
          _result.siteEdition = (int) (_stmt.getLong(_columnIndexOfSiteEdition));
          if (_stmt.isNull(_columnIndexOfLast4Digits)) {
            _result.last4Digits = null;
          } else {
            _result.last4Digits = _stmt.getText(_columnIndexOfLast4Digits);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsCardEditable));
          // Only a stored 0 gives false.
          _result.isCardEditable = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfPaymentMethod)) {
            _result.paymentMethod = null;
          } else {
            _result.paymentMethod = _stmt.getText(_columnIndexOfPaymentMethod);
          }
          if (_stmt.isNull(_columnIndexOfBillingAddress)) {
            _result.billingAddress = null;
          } else {
            _result.billingAddress = _stmt.getText(_columnIndexOfBillingAddress);
          }
          if (_stmt.isNull(_columnIndexOfCardHolder)) {
            _result.cardHolder = null;
          } else {
            _result.cardHolder = _stmt.getText(_columnIndexOfCardHolder);
          }
          if (_stmt.isNull(_columnIndexOfHolderFirstName)) {
            _result.holderFirstName = null;
          } else {
            _result.holderFirstName = _stmt.getText(_columnIndexOfHolderFirstName);
          }
          if (_stmt.isNull(_columnIndexOfHolderLastName)) {
            _result.holderLastName = null;
          } else {
            _result.holderLastName = _stmt.getText(_columnIndexOfHolderLastName);
          }
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _result.address = null;
          } else {
            _result.address = _stmt.getText(_columnIndexOfAddress);
          }
          if (_stmt.isNull(_columnIndexOfCity)) {
            _result.city = null;
          } else {
            _result.city = _stmt.getText(_columnIndexOfCity);
          }
          if (_stmt.isNull(_columnIndexOfState)) {
            _result.state = null;
          } else {
            _result.state = _stmt.getText(_columnIndexOfState);
          }
          if (_stmt.isNull(_columnIndexOfPostalCode)) {
            _result.postalCode = null;
          } else {
            _result.postalCode = _stmt.getText(_columnIndexOfPostalCode);
          }
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _result.country = null;
          } else {
            _result.country = _stmt.getText(_columnIndexOfCountry);
          }
          if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
            _result.phoneNumber = null;
          } else {
            _result.phoneNumber = _stmt.getText(_columnIndexOfPhoneNumber);
          }
          _result.expirationMonth = (int) (_stmt.getLong(_columnIndexOfExpirationMonth));
          _result.expirationYear = (int) (_stmt.getLong(_columnIndexOfExpirationYear));
          _result.paymentMethodId = (int) (_stmt.getLong(_columnIndexOfPaymentMethodId));
          _result.siteEditionPaymentMethodId = (int) (_stmt.getLong(_columnIndexOfSiteEditionPaymentMethodId));
          _result.paymentProviderId = (int) (_stmt.getLong(_columnIndexOfPaymentProviderId));
        } else {
          // No matching card, so the emitted value is null.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAll() {
    // The delete runs in a writable transaction and blocks the caller until it finishes.
    // Afterwards the invalidation tracker sees credit_cards changed, so every active LiveData
    // above reruns; the list reads then emit empty lists and the single-card reads emit null.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // With no WHERE clause, every card in every edition is removed; payment_methods is
      // untouched.
      final String _sql = "DELETE FROM credit_cards";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE returns no rows, so a single step() runs it to completion and its boolean
        // result is ignored.
        _stmt.step();
      } finally {
        // Closed in finally so the statement is released even if the delete throws, which also
        // rolls back the transaction.
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void deleteBySiteEdition(final int siteEdition) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Removes only cards of the given edition. With siteEdition 2, cards with siteEdition 1 or 3
      // stay, and an edition with no cards deletes nothing without error.
      final String _sql = "DELETE FROM credit_cards where siteEdition=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The captured argument fills the single placeholder before the one step() that runs the
        // delete.
        _stmt.bindLong(_argIndex, siteEdition);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void deleteCard(final int siteEdition, final Integer customerPaymentObjectId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Both conditions must hold, so a card with the right customerPaymentObjectId but a
      // different siteEdition is kept.
      final String _sql = "DELETE FROM credit_cards where siteEdition=? AND customerPaymentObjectId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, siteEdition);
        _argIndex = 2;
        // A null id binds NULL, and customerPaymentObjectId = NULL matches no row in SQL, so a
        // null argument deletes nothing, even rows whose column is NULL.
        if (customerPaymentObjectId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, customerPaymentObjectId);
        }
        // A single step() runs the delete; the number of rows removed is not checked, so deleting
        // a card that is absent is silently a no-op.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Room reads this list to find which type converters the DAO depends on. It is empty because
  // every field binds directly as a long, text or NULL.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
