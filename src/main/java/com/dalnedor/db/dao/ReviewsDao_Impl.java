/*
 * Implements ReviewsDao over the reviews table. insertAll pushes a list through one INSERT OR
 * REPLACE adapter inside a write transaction. loadReviews and loadAllReviews return LiveData that
 * re-run their SELECT when reviews is invalidated, while loadReviewsSync runs the per-deal SELECT
 * once on the calling thread. All three reads map rows the same way: id and dealId are read as
 * plain integers, the text columns keep NULL as null, and isPositive moves between INTEGER
 * 1/0/NULL and a nullable Boolean.
 */
package com.dalnedor.db.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dalnedor.db.entity.ReviewsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReviewsDao_Impl implements ReviewsDao {
  private final RoomDatabase __db;

  /**
   * Created once in the constructor and shared by every insertAll call.
   */
  private final EntityInsertAdapter<ReviewsEntity> __insertAdapterOfReviewsEntity;

  public ReviewsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfReviewsEntity = new EntityInsertAdapter<ReviewsEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL before it reaches the table, while any
        // other id is written as given. Under OR REPLACE, a row sharing a key with an existing row
        // replaces that row.
        return "INSERT OR REPLACE INTO `reviews` (`id`,`deal_id`,`body`,`bodyExtension`,`name`,`location`,`isPositive`,`date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ReviewsEntity entity) {
        // id and dealId have no null branch, unlike the other fields, and are always bound as
        // integers. The placeholders follow the column list, from id at 1 to date at 8.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.dealId);
        // Text fields bind NULL when null, so the column holds NULL rather than an empty string.
        if (entity.body == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.body);
        }
        if (entity.bodyExtension == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.bodyExtension);
        }
        if (entity.name == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.name);
        }
        if (entity.location == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.location);
        }
        // isPositive becomes 1 for true, 0 for false and NULL when unset, so all three states
        // survive the round trip.
        final Integer _tmp;
        if (entity.isPositive == null) {
          _tmp = null;
        } else {
          _tmp = entity.isPositive ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp.intValue());
        }
        if (entity.date == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.date);
        }
      }
    };
  }

  @Override
  public void insertAll(final List<ReviewsEntity> repos) {
    // The flags request a writable connection and a transaction, so the list is inserted all
    // together or, on an exception, not at all.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfReviewsEntity.insert(_connection, repos);
      return null;
    });
  }

  @Override
  public LiveData<List<ReviewsEntity>> loadReviews(final int dealId) {
    // Same SQL as loadReviewsSync, with dealId filling the single ?. date is a text column, so
    // desc orders by string comparison, and NULL dates come last.
    final String _sql = "select * from reviews where deal_id = ? order by date desc";
    // The LiveData recomputes whenever reviews is invalidated, for instance after insertAll, even
    // if no row of this deal changed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"reviews"}, false,
        (_connection) -> {
          final SQLiteStatement _stmt = _connection.prepare(_sql);
          try {
            // Bind indexes are 1-based, and dealId fills the only placeholder.
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, dealId);
            // Columns are found by name once per run; if the table lacks one,
            // getColumnIndexOrThrow throws before any row is read.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfDealId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deal_id");
            final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
            final int _columnIndexOfBodyExtension = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bodyExtension");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
            final int _columnIndexOfIsPositive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPositive");
            final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
            final List<ReviewsEntity> _result = new ArrayList<ReviewsEntity>();
            while (_stmt.step()) {
              final ReviewsEntity _item;
              _item = new ReviewsEntity();
              // id and deal_id are read straight as longs and narrowed to int, with no isNull
              // check.
              _item.id = (int) (_stmt.getLong(_columnIndexOfId));
              _item.dealId = (int) (_stmt.getLong(_columnIndexOfDealId));
              if (_stmt.isNull(_columnIndexOfBody)) {
                _item.body = null;
              } else {
                _item.body = _stmt.getText(_columnIndexOfBody);
              }
              if (_stmt.isNull(_columnIndexOfBodyExtension)) {
                _item.bodyExtension = null;
              } else {
                _item.bodyExtension = _stmt.getText(_columnIndexOfBodyExtension);
              }
              if (_stmt.isNull(_columnIndexOfName)) {
                _item.name = null;
              } else {
                _item.name = _stmt.getText(_columnIndexOfName);
              }
              if (_stmt.isNull(_columnIndexOfLocation)) {
                _item.location = null;
              } else {
                _item.location = _stmt.getText(_columnIndexOfLocation);
              }
              // Inverse of the bind step: NULL gives null, 0 gives false and any nonzero value,
              // say 5, gives true.
              final Integer _tmp;
              if (_stmt.isNull(_columnIndexOfIsPositive)) {
                _tmp = null;
              } else {
                _tmp = (int) (_stmt.getLong(_columnIndexOfIsPositive));
              }
              if (_tmp == null) {
                _item.isPositive = null;
              } else {
                _item.isPositive = _tmp != 0;
              }
              if (_stmt.isNull(_columnIndexOfDate)) {
                _item.date = null;
              } else {
                _item.date = _stmt.getText(_columnIndexOfDate);
              }
              // Each row becomes a new entity, and a query with no rows yields an empty list
              // rather than null.
              _result.add(_item);
            }
            return _result;
          } finally {
            // finally closes the statement even when a read throws, so it isn't left open across
            // LiveData refreshes.
            _stmt.close();
          }
        });
  }

  @Override
  public LiveData<List<ReviewsEntity>> loadAllReviews() {
    // With no WHERE and no ORDER BY, every review is returned in whatever order SQLite scans them.
    final String _sql = "SELECT * FROM reviews";
    // Also keyed to reviews, so any write to the table refreshes this list.
    return __db.getInvalidationTracker().createLiveData(new String[] {"reviews"}, false,
        (_connection) -> {
          final SQLiteStatement _stmt = _connection.prepare(_sql);
          try {
            // As in loadReviews, the lookup throws if the result lacks a named column.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfDealId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deal_id");
            final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
            final int _columnIndexOfBodyExtension = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bodyExtension");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
            final int _columnIndexOfIsPositive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPositive");
            final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
            final List<ReviewsEntity> _result = new ArrayList<ReviewsEntity>();
            while (_stmt.step()) {
              final ReviewsEntity _item;
              _item = new ReviewsEntity();
              _item.id = (int) (_stmt.getLong(_columnIndexOfId));
              _item.dealId = (int) (_stmt.getLong(_columnIndexOfDealId));
              if (_stmt.isNull(_columnIndexOfBody)) {
                _item.body = null;
              } else {
                _item.body = _stmt.getText(_columnIndexOfBody);
              }
              if (_stmt.isNull(_columnIndexOfBodyExtension)) {
                _item.bodyExtension = null;
              } else {
                _item.bodyExtension = _stmt.getText(_columnIndexOfBodyExtension);
              }
              if (_stmt.isNull(_columnIndexOfName)) {
                _item.name = null;
              } else {
                _item.name = _stmt.getText(_columnIndexOfName);
              }
              if (_stmt.isNull(_columnIndexOfLocation)) {
                _item.location = null;
              } else {
                _item.location = _stmt.getText(_columnIndexOfLocation);
              }
              final Integer _tmp;
              if (_stmt.isNull(_columnIndexOfIsPositive)) {
                _tmp = null;
              } else {
                _tmp = (int) (_stmt.getLong(_columnIndexOfIsPositive));
              }
              // Same nullable conversion as in loadReviews: 0 is false, nonzero is true and NULL
              // is null.
              if (_tmp == null) {
                _item.isPositive = null;
              } else {
                _item.isPositive = _tmp != 0;
              }
              if (_stmt.isNull(_columnIndexOfDate)) {
                _item.date = null;
              } else {
                _item.date = _stmt.getText(_columnIndexOfDate);
              }
              // All rows are collected in memory before the LiveData publishes the list.
              _result.add(_item);
            }
            return _result;
          } finally {
            // Released here whether or not the mapping finished.
            _stmt.close();
          }
        });
  }

  @Override
  public List<ReviewsEntity> loadReviewsSync(final int dealId) {
    final String _sql = "select * from reviews where deal_id = ? order by date desc";
    // Unlike the LiveData methods, this runs at once on the caller's thread, on a read-only
    // connection without a transaction, and returns the mapped list directly.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // dealId fills placeholder 1, the same binding as in loadReviews.
        _stmt.bindLong(_argIndex, dealId);
        // The lookup is repeated on each call because the statement is prepared fresh each time.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDealId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deal_id");
        final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
        final int _columnIndexOfBodyExtension = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bodyExtension");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfIsPositive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPositive");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final List<ReviewsEntity> _result = new ArrayList<ReviewsEntity>();
        // Rows come out in descending text order of date, and a deal with no reviews gives an
        // empty list.
        while (_stmt.step()) {
          final ReviewsEntity _item;
          _item = new ReviewsEntity();
          // The field mapping is identical to the two LiveData queries, so a change to the
          // entity's columns must be made in all three blocks.
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          _item.dealId = (int) (_stmt.getLong(_columnIndexOfDealId));
          if (_stmt.isNull(_columnIndexOfBody)) {
            _item.body = null;
          } else {
            _item.body = _stmt.getText(_columnIndexOfBody);
          }
          if (_stmt.isNull(_columnIndexOfBodyExtension)) {
            _item.bodyExtension = null;
          } else {
            _item.bodyExtension = _stmt.getText(_columnIndexOfBodyExtension);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.name = null;
          } else {
            _item.name = _stmt.getText(_columnIndexOfName);
          }
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _item.location = null;
          } else {
            _item.location = _stmt.getText(_columnIndexOfLocation);
          }
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsPositive)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsPositive));
          }
          if (_tmp == null) {
            _item.isPositive = null;
          } else {
            _item.isPositive = _tmp != 0;
          }
          if (_stmt.isNull(_columnIndexOfDate)) {
            _item.date = null;
          } else {
            _item.date = _stmt.getText(_columnIndexOfDate);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally frees the statement even if the query or mapping fails, before
        // performBlocking returns.
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converters are registered, because the Boolean mapping is done inline.
    return Collections.emptyList();
  }
}
