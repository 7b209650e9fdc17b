/*
 * Implements RewardDao over the RoomDatabase passed to the constructor. insert runs a prepared
 * INSERT OR REPLACE inside a transaction, and exists runs a COUNT query and turns the count into a
 * boolean.
 */
package com.melnerex.desktop.data.reward;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RewardDaoImpl implements RewardDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfRewardEntity;

  public RewardDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter binds the id as the only parameter; a null id is bound as SQL NULL instead of
    // being passed to bindString.
    this.__insertionAdapterOfRewardEntity = new EntityInsertionAdapter<RewardEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `reward`(`id`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RewardEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(RewardEntity reward) {
    // The transaction makes the insert all-or-nothing: if the insert throws before
    // setTransactionSuccessful, endTransaction in finally rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRewardEntity.insert(reward);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public boolean exists(String id) {
    final String _sql = "SELECT COUNT(1) FROM `reward` WHERE `id` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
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
        // COUNT without GROUP BY yields one row, so a count of 1 gives true and 0 gives false; the
        // else branch covers a cursor with no rows.
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
