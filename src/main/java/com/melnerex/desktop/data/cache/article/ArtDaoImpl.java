/*
 * Writes ArtEntity rows into the art table. The constructor prepares an INSERT OR REPLACE
 * statement whose five placeholders bind, in order, code, title, icon, readcount and timecode.
 * insert runs that statement for every argument inside one transaction.
 */
package com.melnerex.desktop.data.cache.article;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ArtDaoImpl implements ArtDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfArtEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByCode;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  public ArtDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArtEntity = new EntityInsertionAdapter<ArtEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `art`(`code`,`title`,`icon`,`readcount`,`timecode`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArtEntity value) {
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
        if (value.getIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIcon());
        }
        if (value.getReadCount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReadCount());
        }
        if (value.getTimeCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTimeCode());
        }
      }
    };
    this.__preparedStmtOfDeleteByCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `art` WHERE `code` = ?";
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `art` where `timecode` <= ?";
      }
    };
  }

  // One transaction makes the batch all-or-nothing: if any row throws, endTransaction runs without
  // setTransactionSuccessful and every row in the call is rolled back. Called with no arguments,
  // it commits an empty transaction.
  @Override
  public void insert(ArtEntity... bannerEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfArtEntity.insert(bannerEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
