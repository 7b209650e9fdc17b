/*
 * Implements LikeDao on a RoomDatabase. insert and deleteById run in transactions through a
 * reusable insertion adapter and a shared DELETE statement, and exists runs a one-argument COUNT
 * query and turns the count into a boolean.
 */
package com.melnerex.desktop.data.db.like;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LikeDaoImpl implements LikeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfLikeEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public LikeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLikeEntity = new EntityInsertionAdapter<LikeEntity>(__db) {
      @Override
      public String createQuery() {
        // Inserting an id that is already present replaces the row with an identical one, so
        // repeating insert changes nothing.
        return "INSERT OR REPLACE INTO `like`(`likeId`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LikeEntity value) {
        if (value.getLikeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLikeId());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `like` WHERE `likeId` = ?";
      }
    };
  }

  @Override
  public void insert(LikeEntity like) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfLikeEntity.insert(like);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(String id) {
    // The statement is acquired before the transaction and released in finally, so it goes back
    // even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id binds SQL NULL, which likeId = NULL never matches, so nothing is deleted.
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public boolean exists(String id) {
    final String _sql = "SELECT COUNT(1) FROM `like` WHERE `likeId` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id likewise matches nothing, so exists returns false.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        // Any nonzero count is true; because likeId is the primary key, the count is 0 or 1.
        _result = _tmp != 0;
      } else {
        // A cursor with no row gives false.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
