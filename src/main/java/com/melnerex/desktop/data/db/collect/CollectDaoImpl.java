/*
 * Reads and writes the collect table for CollectDao. The constructor prepares the insert and
 * DELETE statements against one RoomDatabase. Each write method runs inside a transaction, while
 * each read runs a query and maps cursor columns back onto CollectEntity setters. Column names in
 * the SQL must match the table exactly, since reads look each one up by name.
 */
package com.melnerex.desktop.data.db.collect;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CollectDaoImpl implements CollectDao {
  private final RoomDatabase __db;

  // Built once per object; each insert call takes its prepared statement from this adapter instead
  // of building the SQL again.
  private final EntityInsertionAdapter __insertionAdapterOfCollectEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByCode;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CollectDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCollectEntity = new EntityInsertionAdapter<CollectEntity>(__db) {
      @Override
      public String createQuery() {
        // The sixteen placeholders map in order to the listed columns, so bind must use indexes 1
        // to 16 in that same order. Adding a field means extending both the column list and bind.
        return "INSERT OR REPLACE INTO `collect`(`code`,`title`,`detailurl`,`icon`,`coverImg`,`price`,`shareurl`,`desc`,`status`,`readcount`,`timecode`,`platforms`,`publishTimeStr`,`authorName`,`authorHeaderImgUrl`,`durationStr`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CollectEntity value) {
        // Each nullable string binds SQL NULL when its getter returns null. A field set to null
        // through a setter is therefore stored as NULL, not "", even though the entity starts with
        // empty strings.
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDetailUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDetailUrl());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIcon());
        }
        if (value.getCoverImg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCoverImg());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPrice());
        }
        if (value.getShareUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getShareUrl());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDesc());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStatus());
        }
        if (value.getReadCount() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getReadCount());
        }
        // timeCode is a primitive long, so it is always bound as a number and never NULL; an
        // entity whose time was never set stores 0.
        stmt.bindLong(11, value.getTimeCode());
        if (value.getPlatforms() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPlatforms());
        }
        if (value.getPublishTimeStr() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPublishTimeStr());
        }
        if (value.getAuthorName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAuthorName());
        }
        if (value.getAuthorHeaderImgUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAuthorHeaderImgUrl());
        }
        if (value.getDurationStr() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDurationStr());
        }
      }
    };
    this.__preparedStmtOfDeleteByCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `collect` where `code` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `collect`";
      }
    };
  }

  // All entities go in one transaction: if any row fails, setTransactionSuccessful is skipped,
  // endTransaction rolls back, and none of the rows remain.
  @Override
  public Long[] insert(CollectEntity... entities) {
    __db.beginTransaction();
    try {
      // Returns one row id per entity, in argument order. A conflicting code replaces the old row,
      // so inserting code "a" twice leaves a single "a" row holding the second call's values.
      Long[] _result = __insertionAdapterOfCollectEntity.insertAndReturnIdsArrayBox(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByCode(String id) {
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is handed back whether or not the delete throws.
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCode.acquire();
    __db.beginTransaction();
    try {
      // A null id binds NULL, and code = NULL matches no row in SQL, so nothing is deleted.
      if (id == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByCode.release(_stmt);
    }
  }

  @Override
  public List<CollectEntity> getAll() {
    // Descending order puts the largest timecode first: rows with timecode 100, 300 and 200 come
    // back as 300, 200, 100.
    final String _sql = "SELECT * FROM `collect` ORDER BY `timecode` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved by name once, before the loop; a missing column throws
      // IllegalArgumentException instead of yielding -1.
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDetailUrl = _cursor.getColumnIndexOrThrow("detailurl");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfCoverImg = _cursor.getColumnIndexOrThrow("coverImg");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfShareUrl = _cursor.getColumnIndexOrThrow("shareurl");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfReadCount = _cursor.getColumnIndexOrThrow("readcount");
      final int _cursorIndexOfTimeCode = _cursor.getColumnIndexOrThrow("timecode");
      final int _cursorIndexOfPlatforms = _cursor.getColumnIndexOrThrow("platforms");
      final int _cursorIndexOfPublishTimeStr = _cursor.getColumnIndexOrThrow("publishTimeStr");
      final int _cursorIndexOfAuthorName = _cursor.getColumnIndexOrThrow("authorName");
      final int _cursorIndexOfAuthorHeaderImgUrl = _cursor.getColumnIndexOrThrow("authorHeaderImgUrl");
      final int _cursorIndexOfDurationStr = _cursor.getColumnIndexOrThrow("durationStr");
      // Pre-sized to the row count; an empty table yields an empty list, never null.
      final List<CollectEntity> _result = new ArrayList<CollectEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CollectEntity _item;
        _item = new CollectEntity();
        final String _tmpCode;
        // Cursor.getString returns null for a NULL column, so fields stored as NULL come back null
        // despite the entity's "" defaults.
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpDetailUrl;
        _tmpDetailUrl = _cursor.getString(_cursorIndexOfDetailUrl);
        _item.setDetailUrl(_tmpDetailUrl);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        final String _tmpCoverImg;
        _tmpCoverImg = _cursor.getString(_cursorIndexOfCoverImg);
        _item.setCoverImg(_tmpCoverImg);
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final String _tmpShareUrl;
        _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
        _item.setShareUrl(_tmpShareUrl);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        _item.setDesc(_tmpDesc);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpReadCount;
        _tmpReadCount = _cursor.getString(_cursorIndexOfReadCount);
        _item.setReadCount(_tmpReadCount);
        final long _tmpTimeCode;
        _tmpTimeCode = _cursor.getLong(_cursorIndexOfTimeCode);
        _item.setTimeCode(_tmpTimeCode);
        final String _tmpPlatforms;
        _tmpPlatforms = _cursor.getString(_cursorIndexOfPlatforms);
        _item.setPlatforms(_tmpPlatforms);
        final String _tmpPublishTimeStr;
        _tmpPublishTimeStr = _cursor.getString(_cursorIndexOfPublishTimeStr);
        _item.setPublishTimeStr(_tmpPublishTimeStr);
        final String _tmpAuthorName;
        _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
        _item.setAuthorName(_tmpAuthorName);
        final String _tmpAuthorHeaderImgUrl;
        _tmpAuthorHeaderImgUrl = _cursor.getString(_cursorIndexOfAuthorHeaderImgUrl);
        _item.setAuthorHeaderImgUrl(_tmpAuthorHeaderImgUrl);
        final String _tmpDurationStr;
        _tmpDurationStr = _cursor.getString(_cursorIndexOfDurationStr);
        _item.setDurationStr(_tmpDurationStr);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns true when some row has the given code. Because code is the primary key, the count is 0
  // or 1: a stored "x" gives 1 and true, and an absent code gives 0 and false.
  @Override
  public boolean exists(String id) {
    final String _sql = "SELECT COUNT(1) `count` FROM `collect` WHERE `code` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches nothing, so exists(null) returns false.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final boolean _result;
      // COUNT yields one row, so moveToFirst normally succeeds; if no row came back, the else
      // branch returns false.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
