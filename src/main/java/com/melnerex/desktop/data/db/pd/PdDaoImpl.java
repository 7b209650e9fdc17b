/*
 * Implements PdDao on a RoomDatabase with explicit SQL. insert and deleteAll run a reusable INSERT
 * OR REPLACE adapter and a shared DELETE statement inside transactions that commit only when
 * setTransactionSuccessful is reached. getAll, selectData and count acquire a pooled
 * RoomSQLiteQuery, read the cursor, and close and release both in finally. Every method blocks the
 * calling thread.
 */
package com.melnerex.desktop.data.db.pd;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PdDaoImpl implements PdDao {
  private final RoomDatabase __db;

  // insert(List) acquires its statement once, then binds and executes it for each entity.
  private final EntityInsertionAdapter __insertionAdapterOfPdEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PdDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPdEntity = new EntityInsertionAdapter<PdEntity>(__db) {
      @Override
      public String createQuery() {
        // Column order fixes the bind indexes: id 1, name 2, type 3. An entity whose id is already
        // stored replaces that row, so inserting (p1, A) then (p1, B) keeps only p1 named B.
        return "INSERT OR REPLACE INTO `pd`(`id`,`name`,`type`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PdEntity value) {
        if (value.getPdId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPdId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // A null type is stored as SQL NULL, and selectData cannot return such rows, since type =
        // ? never matches NULL whatever the argument.
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `pd`";
      }
    };
  }

  @Override
  public void insert(List<PdEntity> entities) {
    __db.beginTransaction();
    try {
      // One transaction covers the batch, so an exception partway through rolls back every row
      // already inserted in it.
      __insertionAdapterOfPdEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released after it, on every
    // path.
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
  public List<PdEntity> getAll() {
    final String _sql = "SELECT * FROM `pd`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up by column name; a missing column throws IllegalArgumentException
      // before any row is read.
      final int _cursorIndexOfPdId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      // Presized from the row count; with no rows the list is empty, not null.
      final List<PdEntity> _result = new ArrayList<PdEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PdEntity _item;
        _item = new PdEntity();
        final String _tmpPdId;
        _tmpPdId = _cursor.getString(_cursorIndexOfPdId);
        _item.setPdId(_tmpPdId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PdEntity> selectData(String type) {
    final String _sql = "SELECT * FROM `pd` WHERE `type` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type binds SQL NULL, and the query returns an empty list.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPdId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final List<PdEntity> _result = new ArrayList<PdEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PdEntity _item;
        _item = new PdEntity();
        final String _tmpPdId;
        _tmpPdId = _cursor.getString(_cursorIndexOfPdId);
        _item.setPdId(_tmpPdId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(1) FROM `pd`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT yields one row; the else branch gives 0 for a cursor with none.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
