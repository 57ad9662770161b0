/*
 * Implements WeChatSupportDao on a RoomDatabase, storing WeChatSupportEntity rows in
 * wechat_customer_support. insert writes inside a write transaction, using an INSERT OR REPLACE
 * adapter built once in the constructor. loadWeChatSupport reads a row back by siteEdition as an
 * RxJava Maybe. The adapter's bind and the reader's column lookups must name the same six columns.
 */
package com.dalnedor.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dalnedor.db.entity.WeChatSupportEntity;

import io.reactivex.Maybe;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WeChatSupportDao_Impl implements WeChatSupportDao {
  private final RoomDatabase __db;

  // Reused by every insert call; it binds the entity through its getters, in the column order
  // given in createQuery.
  private final EntityInsertAdapter<WeChatSupportEntity> __insertAdapterOfWeChatSupportEntity;

  public WeChatSupportDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfWeChatSupportEntity = new EntityInsertAdapter<WeChatSupportEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // There is no nullif here, so siteEdition is always written as the given number, 0
        // included.
        return "INSERT OR REPLACE INTO `wechat_customer_support` (`siteEdition`,`label`,`csHour`,`labelMobile`,`csHourMobile`,`qrCodeImage`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final WeChatSupportEntity entity) {
        // siteEdition is the only integer column. The other five are text, and each gets an
        // explicit bindNull when its getter returns null.
        statement.bindLong(1, entity.getSiteEdition());
        if (entity.getLabel() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getLabel());
        }
        if (entity.getCsHour() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getCsHour());
        }
        if (entity.getLabelMobile() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getLabelMobile());
        }
        if (entity.getCsHourMobile() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getCsHourMobile());
        }
        if (entity.getQrCodeImage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getQrCodeImage());
        }
      }
    };
  }

  @Override
  public void insert(final WeChatSupportEntity weChatCustomerSupport) {
    // A null argument fails at once with NullPointerException, before any connection is taken.
    if (weChatCustomerSupport == null) throw new NullPointerException();
    // false and true ask for a writable connection inside a transaction; the call blocks until the
    // row is written.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfWeChatSupportEntity.insert(_connection, weChatCustomerSupport);
      return null;
    });
  }

  // Each subscription runs the query on a read-only connection without a transaction (the true and
  // false arguments).
  @Override
  public Maybe<WeChatSupportEntity> loadWeChatSupport(final int siteEdition) {
    final String _sql = "SELECT DISTINCT * FROM wechat_customer_support WHERE siteEdition=?";
    return RxRoom.createMaybe(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, siteEdition);
        final int _columnIndexOfSiteEdition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "siteEdition");
        final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
        final int _columnIndexOfCsHour = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "csHour");
        final int _columnIndexOfLabelMobile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "labelMobile");
        final int _columnIndexOfCsHourMobile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "csHourMobile");
        final int _columnIndexOfQrCodeImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "qrCodeImage");
        final WeChatSupportEntity _result;
        // Only the first row is read and any further rows are ignored. With no match, _result
        // stays null, which makes the Maybe complete without emitting a value.
        if (_stmt.step()) {
          final int _tmpSiteEdition;
          // The int cast keeps only the low 32 bits of the stored integer.
          _tmpSiteEdition = (int) (_stmt.getLong(_columnIndexOfSiteEdition));
          final String _tmpLabel;
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel);
          }
          final String _tmpCsHour;
          if (_stmt.isNull(_columnIndexOfCsHour)) {
            _tmpCsHour = null;
          } else {
            _tmpCsHour = _stmt.getText(_columnIndexOfCsHour);
          }
          final String _tmpLabelMobile;
          if (_stmt.isNull(_columnIndexOfLabelMobile)) {
            _tmpLabelMobile = null;
          } else {
            _tmpLabelMobile = _stmt.getText(_columnIndexOfLabelMobile);
          }
          final String _tmpCsHourMobile;
          if (_stmt.isNull(_columnIndexOfCsHourMobile)) {
            _tmpCsHourMobile = null;
          } else {
            _tmpCsHourMobile = _stmt.getText(_columnIndexOfCsHourMobile);
          }
          final String _tmpQrCodeImage;
          if (_stmt.isNull(_columnIndexOfQrCodeImage)) {
            _tmpQrCodeImage = null;
          } else {
            _tmpQrCodeImage = _stmt.getText(_columnIndexOfQrCodeImage);
          }
          // The entity is built through its six-argument constructor, so the column values are
          // first gathered into locals rather than assigned to fields.
          _result = new WeChatSupportEntity(_tmpSiteEdition,_tmpLabel,_tmpCsHour,_tmpLabelMobile,_tmpCsHourMobile,_tmpQrCodeImage);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally frees the statement whether the mapping succeeded or threw.
        _stmt.close();
      }
    });
  }

  // The list is empty because every column maps to an int or a String with no converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
