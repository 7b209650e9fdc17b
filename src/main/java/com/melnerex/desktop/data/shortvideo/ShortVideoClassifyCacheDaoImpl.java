/*
 * Implements ShortVideoClassifyCacheDao for short_video_classify_cache with the same twelve
 * columns as the recommended-feed cache, because ShortVideoClassifyCacheEntity inherits every
 * field from ShortVideoCacheEntity. The constructor prepares an INSERT OR REPLACE adapter and a
 * shared DELETE on the given database, and selectAll builds a pooled query on each call. Writes
 * are wrapped in transactions, and reads rebuild each row as a new ShortVideoClassifyCacheEntity
 * by looking columns up by name. The insert's column list, the inherited ColumnInfo names and the
 * names read below must therefore agree.
 */
package com.melnerex.desktop.data.shortvideo;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ShortVideoClassifyCacheDaoImpl implements ShortVideoClassifyCacheDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfShortVideoClassifyCacheEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ShortVideoClassifyCacheDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShortVideoClassifyCacheEntity = new EntityInsertionAdapter<ShortVideoClassifyCacheEntity>(__db) {
      @Override
      public String createQuery() {
        // The twelve placeholders follow the column list, which fixes bind's indexes from Id at 1
        // through TypeId at 12; reordering one without the other stores values in the wrong
        // columns.
        return "INSERT OR REPLACE INTO `short_video_classify_cache`(`Id`,`Title`,`CoverImg`,`Url`,`Height`,`Width`,`BitRate`,`Duration`,`Capacity`,`Sort`,`Page`,`TypeId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShortVideoClassifyCacheEntity value) {
        // The primitive fields are bound unconditionally, and an int such as a Height of 1920 is
        // widened to long as 1920.
        stmt.bindLong(1, value.getId());
        // Title, CoverImg and Url are checked for null because a setter can replace their
        // empty-string default; a null becomes SQL NULL.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getCoverImg() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCoverImg());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        stmt.bindLong(5, value.getHeight());
        stmt.bindLong(6, value.getWidth());
        stmt.bindLong(7, value.getBitRate());
        stmt.bindLong(8, value.getDuration());
        // A null Capacity is stored as NULL; otherwise the Float is unboxed and widened, so 0.75f
        // goes in as 0.75.
        if (value.getCapacity() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getCapacity());
        }
        stmt.bindLong(10, value.getSort());
        stmt.bindLong(11, value.getPage());
        stmt.bindLong(12, value.getTypeId());
      }
    };
    // The DELETE is compiled once per DAO and reused through acquire and release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `short_video_classify_cache`";
      }
    };
  }

  @Override
  public void insertAll(ShortVideoClassifyCacheEntity... entities) {
    // Every entity passed is written in one transaction. If any insert throws, endTransaction runs
    // without setTransactionSuccessful and all of them are rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfShortVideoClassifyCacheEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is held across the whole transaction and handed back in finally, after
    // endTransaction, whether or not the delete succeeded.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<ShortVideoClassifyCacheEntity> selectAll() {
    final String _sql = "SELECT * FROM `short_video_classify_cache`";
    // The query has no parameters, so it is acquired from the pool with an argument count of zero.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved by name before iterating, so SELECT * can return columns in
      // any order; an absent column throws instead of being misread.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfCoverImg = _cursor.getColumnIndexOrThrow("CoverImg");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
      final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("Height");
      final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("Width");
      final int _cursorIndexOfBitRate = _cursor.getColumnIndexOrThrow("BitRate");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("Duration");
      final int _cursorIndexOfCapacity = _cursor.getColumnIndexOrThrow("Capacity");
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("Sort");
      final int _cursorIndexOfPage = _cursor.getColumnIndexOrThrow("Page");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("TypeId");
      // The list is sized from the row count and stays empty, not null, when the table has no
      // rows.
      final List<ShortVideoClassifyCacheEntity> _result = new ArrayList<ShortVideoClassifyCacheEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ShortVideoClassifyCacheEntity _item;
        _item = new ShortVideoClassifyCacheEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpCoverImg;
        _tmpCoverImg = _cursor.getString(_cursorIndexOfCoverImg);
        _item.setCoverImg(_tmpCoverImg);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _item.setWidth(_tmpWidth);
        final int _tmpBitRate;
        _tmpBitRate = _cursor.getInt(_cursorIndexOfBitRate);
        _item.setBitRate(_tmpBitRate);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final Float _tmpCapacity;
        // isNull is checked before getFloat so that a NULL Capacity is kept as null instead of
        // being read as a number.
        if (_cursor.isNull(_cursorIndexOfCapacity)) {
          _tmpCapacity = null;
        } else {
          _tmpCapacity = _cursor.getFloat(_cursorIndexOfCapacity);
        }
        _item.setCapacity(_tmpCapacity);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _item.setSort(_tmpSort);
        final int _tmpPage;
        _tmpPage = _cursor.getInt(_cursorIndexOfPage);
        _item.setPage(_tmpPage);
        final int _tmpTypeId;
        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
        _item.setTypeId(_tmpTypeId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, so an exception while mapping rows
      // leaks neither.
      _cursor.close();
      _statement.release();
    }
  }
}
