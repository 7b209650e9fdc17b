/*
 * Stores and reads short video records in the SQLite table short_video through a RoomDatabase. The
 * constructor prepares one insert adapter and several reusable update and delete statements, and
 * each write method borrows one, binds its arguments, runs it inside its own transaction and hands
 * it back. Read methods build a pooled query per call, run it outside any transaction and copy
 * each row into a new ShortVideoEntity column by column. Boolean flags are stored as integers, 1
 * for true, 0 for false and NULL for null, and are read back with any nonzero value counting as
 * true.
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

/**
 * Implements the ShortVideoDao contract against a single RoomDatabase; every method blocks the
 * calling thread until SQLite answers.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShortVideoDaoImpl implements ShortVideoDao {
  // Shared by every statement and query below; the write methods begin and end their transactions
  // on this object, so they run on the connection it manages.
  private final RoomDatabase database;

  // Writes whole ShortVideoEntity objects; because the SQL says INSERT OR REPLACE, a row that
  // clashes on a unique key is removed and the new values are written in its place rather than
  // raising an error.
  private final EntityInsertionAdapter insertAdapter;

  // Reused by clearCollections; one prepared statement is borrowed and released on each call.
  private final SharedSQLiteStatement clearCollectionStatement;

  // Reused by deleteShown.
  private final SharedSQLiteStatement deleteShownStatement;

  private final SharedSQLiteStatement deleteByIdStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  private final SharedSQLiteStatement updateShowStatement;

  // Reused by markShown; its single placeholder takes the row id.
  private final SharedSQLiteStatement showByIdStatement;

  // Reused by updateCollection; placeholder 1 is the new flag and placeholder 2 is the id.
  private final SharedSQLiteStatement updateCollectionStatement;

  // Only builds the statement holders; each createQuery below supplies the SQL text that is
  // prepared when the holder is first acquired.
  public ShortVideoDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<ShortVideoEntity>(database) {
      @Override
      public String createQuery() {
        // The twelve placeholders map by position to bind indexes 1 to 12 in bind below, so a
        // column added or reordered here must be matched there, and the read methods look the same
        // columns up by name.
        return "INSERT OR REPLACE INTO `short_video`(`Id`,`Title`,`CoverImg`,`Url`,`Height`,`Width`,`BitRate`,`Duration`,`Capacity`,`IsShow`,`IsCollection`,`CreatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShortVideoEntity value) {
        // A null id binds SQL NULL instead of throwing, so entities without an id can still be
        // passed to insert.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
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
        // Height, width, bit rate and duration are bound with no null check, unlike the text and
        // object fields around them.
        stmt.bindLong(5, value.getHeight());
        stmt.bindLong(6, value.getWidth());
        stmt.bindLong(7, value.getBitRate());
        stmt.bindLong(8, value.getDuration());
        if (value.getCapacity() == null) {
          stmt.bindNull(9);
        } else {
          // Capacity is written as a double and read back with getFloat, so a value is narrowed to
          // float precision on the way out.
          stmt.bindDouble(9, value.getCapacity());
        }
        final Integer _tmp;
        final Boolean _tmpIsShow = value.getIsShow();
        // Maps the Boolean to an integer, for example true becomes 1, false becomes 0 and null
        // stays null so bindNull is used.
        _tmp = _tmpIsShow == null ? null : (_tmpIsShow ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        final Integer _tmp_1;
        final Boolean _tmpIsCollection = value.getIsCollection();
        _tmp_1 = _tmpIsCollection == null ? null : (_tmpIsCollection ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(12);
        } else {
          // The entity's create time is stored in the CreatedAt column; the read methods map
          // CreatedAt back to setCreateTime.
          stmt.bindLong(12, value.getCreateTime());
        }
      }
    };
    this.clearCollectionStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row's collection flag is set to 0, including rows where it was
        // NULL.
        final String _query = "UPDATE `short_video` SET `isCollection` = 0";
        return _query;
      }
    };
    this.deleteShownStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Only rows whose flag equals 1 are removed; rows with 0 or NULL stay.
        final String _query = "DELETE FROM `short_video` WHERE `isShow` = 1";
        return _query;
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `short_video` WHERE `id` = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `short_video`";
        return _query;
      }
    };
    this.updateShowStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE `short_video` SET `isShow` = ?";
        return _query;
      }
    };
    this.showByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // SQLite matches column names without regard to case, so isShow and id here refer to the
        // IsShow and Id columns.
        final String _query = "UPDATE `short_video` SET `isShow` = 1 WHERE `id` = ?";
        return _query;
      }
    };
    this.updateCollectionStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Binding NULL for the flag placeholder writes NULL, which neither getCollected(true) nor
        // getCollected(false) will return.
        final String _query = "UPDATE `short_video` SET `isCollection` = ? WHERE `id` = ?";
        return _query;
      }
    };
  }

  // The whole varargs batch is one transaction: if the third of five entities fails,
  // endTransaction runs without setTransactionSuccessful and the first two are rolled back too.
  @Override
  public void insert(ShortVideoEntity... entities) {
    database.beginTransaction();
    try {
      insertAdapter.insert(entities);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int clearCollections() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even when the update throws.
    final SupportSQLiteStatement _stmt = clearCollectionStatement.acquire();
    database.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows changed, which becomes the method's result.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      clearCollectionStatement.release(_stmt);
    }
  }

  // Returns how many rows were deleted, 0 when none had the flag set to 1.
  @Override
  public int deleteShown() {
    final SupportSQLiteStatement _stmt = deleteShownStatement.acquire();
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteShownStatement.release(_stmt);
    }
  }

  // Returns the number of rows whose id matched, so 0 means no row with that id exists and nothing
  // changed.
  @Override
  public int markShown(long id) {
    final SupportSQLiteStatement _stmt = showByIdStatement.acquire();
    database.beginTransaction();
    try {
      int _argIndex = 1;
      // Index 1 is the only placeholder, in the WHERE clause.
      _stmt.bindLong(_argIndex, id);
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      showByIdStatement.release(_stmt);
    }
  }

  // Binds the flag first and the id second to match the order of the placeholders in the SET and
  // WHERE clauses; returns the count of rows updated.
  @Override
  public int updateCollection(Boolean value, long id) {
    final SupportSQLiteStatement _stmt = updateCollectionStatement.acquire();
    database.beginTransaction();
    try {
      int _argIndex = 1;
      final Integer _tmp;
      // For example value true with id 7 binds 1 and 7, so row 7 ends with the flag set to 1.
      _tmp = value == null ? null : (value ? 1 : 0);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      updateCollectionStatement.release(_stmt);
    }
  }

  // Returns every row whose show flag equals the argument, in no ORDER BY order; an empty list,
  // never null, when nothing matches.
  @Override
  public List<ShortVideoEntity> getShown(Boolean isShow) {
    final String _sql = "SELECT * FROM `short_video` where `isShow` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Integer _tmp;
    // A null argument binds NULL, and in SQL a comparison with NULL is never true, so rows whose
    // flag is NULL cannot be fetched this way and the list comes back empty.
    _tmp = isShow == null ? null : (isShow ? 1 : 0);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // The query runs without a transaction, so it sees whatever has been committed at that moment.
    final Cursor _cursor = database.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is missing from the result.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfCoverImg = _cursor.getColumnIndexOrThrow("CoverImg");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
      final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("Height");
      final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("Width");
      final int _cursorIndexOfBitRate = _cursor.getColumnIndexOrThrow("BitRate");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("Duration");
      final int _cursorIndexOfCapacity = _cursor.getColumnIndexOrThrow("Capacity");
      final int _cursorIndexOfIsShow = _cursor.getColumnIndexOrThrow("IsShow");
      final int _cursorIndexOfIsCollection = _cursor.getColumnIndexOrThrow("IsCollection");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("CreatedAt");
      // The list is sized from the cursor's row count so adding rows does not need to grow it.
      final List<ShortVideoEntity> _result = new ArrayList<ShortVideoEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ShortVideoEntity _item;
        _item = new ShortVideoEntity();
        final Long _tmpId;
        // Nullable columns are checked with isNull first so a stored NULL reaches the entity as
        // null instead of 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTitle;
        // getString already returns null for a NULL cell, so the text columns need no isNull
        // check.
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpCoverImg;
        _tmpCoverImg = _cursor.getString(_cursorIndexOfCoverImg);
        _item.setCoverImg(_tmpCoverImg);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final int _tmpHeight;
        // The integer columns skip the null check, so a NULL cell here reads as 0.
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
        if (_cursor.isNull(_cursorIndexOfCapacity)) {
          _tmpCapacity = null;
        } else {
          _tmpCapacity = _cursor.getFloat(_cursorIndexOfCapacity);
        }
        _item.setCapacity(_tmpCapacity);
        final Boolean _tmpIsShow;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsShow)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
        }
        // Any nonzero integer reads as true, so a stored 2 becomes true and 0 becomes false.
        _tmpIsShow = _tmp_1 == null ? null : _tmp_1 != 0;
        _item.setIsShow(_tmpIsShow);
        final Boolean _tmpIsCollection;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsCollection)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsCollection);
        }
        _tmpIsCollection = _tmp_2 == null ? null : _tmp_2 != 0;
        _item.setIsCollection(_tmpIsCollection);
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even if a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Reads the single row for an id and copies it into a new entity, or returns null when no row
  // matches.
  @Override
  public ShortVideoEntity getById(long id) {
    final String _sql = "SELECT * FROM `short_video` where `id` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfCoverImg = _cursor.getColumnIndexOrThrow("CoverImg");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
      final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("Height");
      final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("Width");
      final int _cursorIndexOfBitRate = _cursor.getColumnIndexOrThrow("BitRate");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("Duration");
      final int _cursorIndexOfCapacity = _cursor.getColumnIndexOrThrow("Capacity");
      final int _cursorIndexOfIsShow = _cursor.getColumnIndexOrThrow("IsShow");
      final int _cursorIndexOfIsCollection = _cursor.getColumnIndexOrThrow("IsCollection");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("CreatedAt");
      final ShortVideoEntity _result;
      // Only the first row is read; if several rows share the id the rest are ignored.
      if (_cursor.moveToFirst()) {
        _result = new ShortVideoEntity();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpCoverImg;
        _tmpCoverImg = _cursor.getString(_cursorIndexOfCoverImg);
        _result.setCoverImg(_tmpCoverImg);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result.setUrl(_tmpUrl);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _result.setHeight(_tmpHeight);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _result.setWidth(_tmpWidth);
        final int _tmpBitRate;
        _tmpBitRate = _cursor.getInt(_cursorIndexOfBitRate);
        _result.setBitRate(_tmpBitRate);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final Float _tmpCapacity;
        if (_cursor.isNull(_cursorIndexOfCapacity)) {
          _tmpCapacity = null;
        } else {
          _tmpCapacity = _cursor.getFloat(_cursorIndexOfCapacity);
        }
        _result.setCapacity(_tmpCapacity);
        final Boolean _tmpIsShow;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsShow)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsShow);
        }
        _tmpIsShow = _tmp == null ? null : _tmp != 0;
        _result.setIsShow(_tmpIsShow);
        final Boolean _tmpIsCollection;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsCollection)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsCollection);
        }
        _tmpIsCollection = _tmp_1 == null ? null : _tmp_1 != 0;
        _result.setIsCollection(_tmpIsCollection);
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _result.setCreateTime(_tmpCreateTime);
      } else {
        // No matching row is not an error; callers receive null and must check it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same row mapping as getShown, filtered on the collection flag; a null argument again matches
  // no row and yields an empty list.
  @Override
  public List<ShortVideoEntity> getCollected(Boolean isCollection) {
    final String _sql = "SELECT * FROM `short_video` where `isCollection` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Integer _tmp;
    // For example isCollection false binds 0 and returns rows whose flag is stored as 0.
    _tmp = isCollection == null ? null : (isCollection ? 1 : 0);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Like getShown, this read is not wrapped in a transaction.
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfCoverImg = _cursor.getColumnIndexOrThrow("CoverImg");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
      final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("Height");
      final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("Width");
      final int _cursorIndexOfBitRate = _cursor.getColumnIndexOrThrow("BitRate");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("Duration");
      final int _cursorIndexOfCapacity = _cursor.getColumnIndexOrThrow("Capacity");
      final int _cursorIndexOfIsShow = _cursor.getColumnIndexOrThrow("IsShow");
      final int _cursorIndexOfIsCollection = _cursor.getColumnIndexOrThrow("IsCollection");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("CreatedAt");
      final List<ShortVideoEntity> _result = new ArrayList<ShortVideoEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once and ends when
      // rows run out.
      while (_cursor.moveToNext()) {
        final ShortVideoEntity _item;
        _item = new ShortVideoEntity();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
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
        if (_cursor.isNull(_cursorIndexOfCapacity)) {
          _tmpCapacity = null;
        } else {
          _tmpCapacity = _cursor.getFloat(_cursorIndexOfCapacity);
        }
        _item.setCapacity(_tmpCapacity);
        final Boolean _tmpIsShow;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsShow)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
        }
        _tmpIsShow = _tmp_1 == null ? null : _tmp_1 != 0;
        _item.setIsShow(_tmpIsShow);
        final Boolean _tmpIsCollection;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsCollection)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsCollection);
        }
        // Nonzero means collected, so the flag read back matches what updateCollection and the
        // insert adapter wrote.
        _tmpIsCollection = _tmp_2 == null ? null : _tmp_2 != 0;
        _item.setIsCollection(_tmpIsCollection);
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        _result.add(_item);
      }
      // The list returned is new on each call and is not tied to the cursor, which is closed
      // below.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts rows whose show flag equals the argument; COUNT yields one row, so the result is read
  // from column 0 of the first row.
  @Override
  public int countShown(Boolean isShow) {
    final String _sql = "SELECT COUNT(1) FROM `short_video` where `isShow` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Integer _tmp;
    // A null argument binds NULL, so the count is 0 even when rows with a NULL flag exist.
    _tmp = isShow == null ? null : (isShow ? 1 : 0);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Returns 0 if the cursor has no first row, so the method never throws for an empty
        // result.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts rows by collection flag, built the same way as countShown.
  @Override
  public int countCollected(Boolean isCollection) {
    final String _sql = "SELECT COUNT(1) FROM `short_video` where `isCollection` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Integer _tmp;
    // For example true binds 1 and counts rows whose flag is stored as 1.
    _tmp = isCollection == null ? null : (isCollection ? 1 : 0);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      final int _result;
      // getInt(0) reads the single COUNT column.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
