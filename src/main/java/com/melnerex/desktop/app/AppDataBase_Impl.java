/*
 * Implements the database declared by AppDataBase on top of Room. It creates, drops, validates and
 * empties twelve SQLite tables, and it hands out nine DAO instances that are each built lazily.
 * createOpenHelper wraps a RoomOpenHelper delegate at schema version 7 inside the
 * SupportSQLiteOpenHelper made by the configuration's factory, so table creation, post-migration
 * checks and open callbacks all run when that helper opens the file. The twelve table names are
 * repeated in createAllTables, dropAllTables, validateMigration, the InvalidationTracker list and
 * clearAllTables, so a schema change must touch all five places together. Every DAO receives this
 * instance, so all of them share one open helper and one transaction state.
 */
package com.melnerex.desktop.app;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.melnerex.desktop.data.cache.article.ArtDao;
import com.melnerex.desktop.data.cache.article.ArtDaoImpl;
import com.melnerex.desktop.data.db.collect.CollectDao;
import com.melnerex.desktop.data.db.collect.CollectDaoImpl;
import com.melnerex.desktop.data.cache.channel.GameDao;
import com.melnerex.desktop.data.cache.channel.GameDaoImpl;
import com.melnerex.desktop.data.db.like.LikeDao;
import com.melnerex.desktop.data.db.like.LikeDaoImpl;
import com.melnerex.desktop.data.db.pd.PdDao;
import com.melnerex.desktop.data.db.pd.PdDaoImpl;
import com.melnerex.desktop.data.reward.RewardDao;
import com.melnerex.desktop.data.reward.RewardDaoImpl;
import com.melnerex.desktop.data.shortvideo.ShortVideoCacheDao;
import com.melnerex.desktop.data.shortvideo.ShortVideoCacheDaoImpl;
import com.melnerex.desktop.data.shortvideo.ShortVideoClassifyCacheDao;
import com.melnerex.desktop.data.shortvideo.ShortVideoClassifyCacheDaoImpl;
import com.melnerex.desktop.data.shortvideo.ShortVideoDao;
import com.melnerex.desktop.data.shortvideo.ShortVideoDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Supplies the four things the AppDataBase superclass asks of it: the open helper, the
 * invalidation tracker, table clearing and the DAO accessors.
 */
public final class AppDataBase_Impl extends AppDataBase {
  /**
   * Each DAO field starts null and is filled at most once by its getter's double-checked lock.
   * Being volatile, a DAO built by one thread is fully visible to another thread that reads the
   * field without taking the lock.
   */
  private volatile ArtDao artDao;

  private volatile PdDao pdDao;

  private volatile GameDao gameDao;

  private volatile RewardDao rewardDao;

  private volatile CollectDao collectDao;

  private volatile LikeDao likeDao;

  private volatile ShortVideoDao shortVideoDao;

  private volatile ShortVideoCacheDao shortVideoCacheDao;

  private volatile ShortVideoClassifyCacheDao shortVideoClassifyCacheDao;

  /**
   * Room calls this while it initializes the database. The helper it returns opens the file only
   * on the first request for a readable or writable database, and at that point the delegate's
   * callbacks run.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares version 7 with the file's stored version. A new file goes through
    // createAllTables. An older file is run through the configured migrations and then
    // validateMigration, or it is dropped and recreated when destructive migration is allowed.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      // Runs when a new file is created. IF NOT EXISTS lets a repeated run leave existing tables
      // and their rows untouched.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // code is a text primary key, so a second row with the same code conflicts instead of
        // being added. timecode may be null here, unlike in collect.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `art` (`code` TEXT NOT NULL, `title` TEXT, `icon` TEXT, `readcount` TEXT, `timecode` INTEGER, PRIMARY KEY(`code`))");
        // pd, video and game share the same three-column shape keyed by a text id.
        // validateMigration checks each of them separately.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pd` (`id` TEXT NOT NULL, `name` TEXT, `type` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video` (`id` TEXT NOT NULL, `name` TEXT, `type` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `game` (`id` TEXT NOT NULL, `name` TEXT, `type` TEXT, PRIMARY KEY(`id`))");
        // A single-column table, so a row only records that an id is present; the primary key
        // rejects a duplicate id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reward` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // desc is wrapped in backticks because DESC is an SQL keyword. timecode is the only column
        // here besides code that is NOT NULL, so an insert without it fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `collect` (`code` TEXT NOT NULL, `title` TEXT, `detailurl` TEXT, `icon` TEXT COLLATE NOCASE, `coverImg` TEXT, `price` TEXT, `shareurl` TEXT, `desc` TEXT, `status` TEXT, `readcount` TEXT, `timecode` INTEGER NOT NULL, `platforms` TEXT, `publishTimeStr` TEXT, `authorName` TEXT, `authorHeaderImgUrl` TEXT, `durationStr` TEXT, PRIMARY KEY(`code`))");
        // AUTOINCREMENT makes SQLite give out ids above any id this table has ever used, even
        // after rows are deleted. SQLite tracks that highest id in sqlite_sequence.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `advert` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adName` TEXT, `adTimes` INTEGER NOT NULL)");
        // Same layout as advert, with the same AUTOINCREMENT id behaviour.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `readreward` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rrName` TEXT, `rrTimes` INTEGER NOT NULL)");
        // LIKE is an SQL keyword, so every statement in this class wraps the table name in
        // backticks.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `like` (`likeId` TEXT NOT NULL, PRIMARY KEY(`likeId`))");
        // Id is declared INTEGER and is the only primary key column, so SQLite uses it as the
        // rowid. Capacity, IsShow, IsCollection and CreatedAt are the only nullable columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `short_video` (`Id` INTEGER NOT NULL, `Title` TEXT NOT NULL, `CoverImg` TEXT NOT NULL, `Url` TEXT NOT NULL, `Height` INTEGER NOT NULL, `Width` INTEGER NOT NULL, `BitRate` INTEGER NOT NULL, `Duration` INTEGER NOT NULL, `Capacity` REAL, `IsShow` INTEGER, `IsCollection` INTEGER, `CreatedAt` INTEGER, PRIMARY KEY(`Id`))");
        // Has the same eight media columns and Capacity as short_video. In place of the three
        // nullable flag and time columns it has Sort, Page and TypeId, which are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `short_video_cache` (`Id` INTEGER NOT NULL, `Title` TEXT NOT NULL, `CoverImg` TEXT NOT NULL, `Url` TEXT NOT NULL, `Height` INTEGER NOT NULL, `Width` INTEGER NOT NULL, `BitRate` INTEGER NOT NULL, `Duration` INTEGER NOT NULL, `Capacity` REAL, `Sort` INTEGER NOT NULL, `Page` INTEGER NOT NULL, `TypeId` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
        // Matches short_video_cache column for column and differs only in its name. The two tables
        // are separate, so the same Id can exist in both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `short_video_classify_cache` (`Id` INTEGER NOT NULL, `Title` TEXT NOT NULL, `CoverImg` TEXT NOT NULL, `Url` TEXT NOT NULL, `Height` INTEGER NOT NULL, `Width` INTEGER NOT NULL, `BitRate` INTEGER NOT NULL, `Duration` INTEGER NOT NULL, `Capacity` REAL, `Sort` INTEGER NOT NULL, `Page` INTEGER NOT NULL, `TypeId` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
        // On every open, Room reads the row in this table and compares its identity_hash with the
        // expected hash passed to RoomOpenHelper. If the two differ, opening fails instead of
        // running against a schema it does not recognise.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the existing row, so running this again still leaves
        // exactly one row. The literal must stay equal to the first hash string given to
        // RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b42493622ede29ceb61d6c007d6bd700\")");
      }

      // Used for destructive migration, and createAllTables runs right after it. room_master_table
      // is not dropped; its row is overwritten by the INSERT OR REPLACE in createAllTables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS keeps a missing table from aborting the rest of the drop sequence, for example
        // when an older schema lacked some tables.
        _db.execSQL("DROP TABLE IF EXISTS `art`");
        _db.execSQL("DROP TABLE IF EXISTS `pd`");
        _db.execSQL("DROP TABLE IF EXISTS `video`");
        _db.execSQL("DROP TABLE IF EXISTS `game`");
        _db.execSQL("DROP TABLE IF EXISTS `reward`");
        _db.execSQL("DROP TABLE IF EXISTS `collect`");
        _db.execSQL("DROP TABLE IF EXISTS `advert`");
        _db.execSQL("DROP TABLE IF EXISTS `readreward`");
        _db.execSQL("DROP TABLE IF EXISTS `like`");
        _db.execSQL("DROP TABLE IF EXISTS `short_video`");
        _db.execSQL("DROP TABLE IF EXISTS `short_video_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `short_video_classify_cache`");
      }

      // RoomOpenHelper calls this after createAllTables on a new file, so the registered callbacks
      // see the complete schema. A null callback list simply skips them.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          // The size is read once, and the callbacks run in the order they appear in the list.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration. mDatabase is set first, then the
      // invalidation tracker is bound to this connection, and only then do the user callbacks run.
      // As a result, a callback that reads or writes already goes through a database the tracker
      // can follow.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // Must come after the mDatabase assignment and before the callbacks, because the tracker
        // attaches to this connection to record changes to the tables listed in
        // createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations have been applied. For each table it builds the expected shape and
      // compares it with what TableInfo.read finds in the file. It throws on the first table that
      // differs, so a faulty migration stops the open here instead of surfacing later as failing
      // DAO queries.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each map is sized to its table's column count, here 5. In each Column, the boolean is
        // NOT NULL and the last number is the primary-key position. For example, code gives TEXT,
        // true, 1 (the first and only key column); title gives TEXT, false, 0, meaning nullable
        // and not part of the key.
        final HashMap<String, TableInfo.Column> _columnsArt = new HashMap<String, TableInfo.Column>(5);
        _columnsArt.put("code", new TableInfo.Column("code", "TEXT", true, 1));
        _columnsArt.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsArt.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
        _columnsArt.put("readcount", new TableInfo.Column("readcount", "TEXT", false, 0));
        _columnsArt.put("timecode", new TableInfo.Column("timecode", "INTEGER", false, 0));
        // These empty sets say the table is expected to carry no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysArt = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArt = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArt = new TableInfo("art", _columnsArt, _foreignKeysArt, _indicesArt);
        // Reads the columns, foreign keys and indices the art table actually has in the opened
        // file.
        final TableInfo _existingArt = TableInfo.read(_db, "art");
        // The message includes both the expected and the found description, so the mismatch can be
        // worked out from the exception alone.
        if (!_infoArt.equals(_existingArt)) {
          throw new IllegalStateException("Migration didn't properly handle art(com.melnerex.desktop.data.db.art.Art).\n"
                  + " Expected:\n" + _infoArt + "\n"
                  + " Found:\n" + _existingArt);
        }
        // Same three-column check as art, repeated for pd and then for video and game. Each must
        // be keyed by id alone, with name and type as nullable text.
        final HashMap<String, TableInfo.Column> _columnsPd = new HashMap<String, TableInfo.Column>(3);
        _columnsPd.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsPd.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsPd.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPd = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPd = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPd = new TableInfo("pd", _columnsPd, _foreignKeysPd, _indicesPd);
        final TableInfo _existingPd = TableInfo.read(_db, "pd");
        if (!_infoPd.equals(_existingPd)) {
          throw new IllegalStateException("Migration didn't properly handle pd(com.melnerex.desktop.data.db.pd.Pd).\n"
                  + " Expected:\n" + _infoPd + "\n"
                  + " Found:\n" + _existingPd);
        }
        final HashMap<String, TableInfo.Column> _columnsVideo = new HashMap<String, TableInfo.Column>(3);
        _columnsVideo.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsVideo.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsVideo.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideo = new TableInfo("video", _columnsVideo, _foreignKeysVideo, _indicesVideo);
        final TableInfo _existingVideo = TableInfo.read(_db, "video");
        if (!_infoVideo.equals(_existingVideo)) {
          throw new IllegalStateException("Migration didn't properly handle video(com.melnerex.desktop.data.db.video.Video).\n"
                  + " Expected:\n" + _infoVideo + "\n"
                  + " Found:\n" + _existingVideo);
        }
        final HashMap<String, TableInfo.Column> _columnsGame = new HashMap<String, TableInfo.Column>(3);
        _columnsGame.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsGame.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsGame.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGame = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGame = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGame = new TableInfo("game", _columnsGame, _foreignKeysGame, _indicesGame);
        final TableInfo _existingGame = TableInfo.read(_db, "game");
        if (!_infoGame.equals(_existingGame)) {
          throw new IllegalStateException("Migration didn't properly handle game(com.melnerex.desktop.data.db.game.Game).\n"
                  + " Expected:\n" + _infoGame + "\n"
                  + " Found:\n" + _existingGame);
        }
        // Sized 1 because reward has only its key column.
        final HashMap<String, TableInfo.Column> _columnsReward = new HashMap<String, TableInfo.Column>(1);
        _columnsReward.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReward = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReward = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReward = new TableInfo("reward", _columnsReward, _foreignKeysReward, _indicesReward);
        final TableInfo _existingReward = TableInfo.read(_db, "reward");
        if (!_infoReward.equals(_existingReward)) {
          throw new IllegalStateException("Migration didn't properly handle reward(com.melnerex.desktop.data.db.reward.Reward).\n"
                  + " Expected:\n" + _infoReward + "\n"
                  + " Found:\n" + _existingReward);
        }
        // Sixteen entries. timecode is the only non-key column checked as NOT NULL, matching the
        // NOT NULL in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsCollect = new HashMap<String, TableInfo.Column>(16);
        _columnsCollect.put("code", new TableInfo.Column("code", "TEXT", true, 1));
        _columnsCollect.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsCollect.put("detailurl", new TableInfo.Column("detailurl", "TEXT", false, 0));
        _columnsCollect.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
        _columnsCollect.put("coverImg", new TableInfo.Column("coverImg", "TEXT", false, 0));
        _columnsCollect.put("price", new TableInfo.Column("price", "TEXT", false, 0));
        _columnsCollect.put("shareurl", new TableInfo.Column("shareurl", "TEXT", false, 0));
        _columnsCollect.put("desc", new TableInfo.Column("desc", "TEXT", false, 0));
        _columnsCollect.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsCollect.put("readcount", new TableInfo.Column("readcount", "TEXT", false, 0));
        _columnsCollect.put("timecode", new TableInfo.Column("timecode", "INTEGER", true, 0));
        _columnsCollect.put("platforms", new TableInfo.Column("platforms", "TEXT", false, 0));
        _columnsCollect.put("publishTimeStr", new TableInfo.Column("publishTimeStr", "TEXT", false, 0));
        _columnsCollect.put("authorName", new TableInfo.Column("authorName", "TEXT", false, 0));
        _columnsCollect.put("authorHeaderImgUrl", new TableInfo.Column("authorHeaderImgUrl", "TEXT", false, 0));
        _columnsCollect.put("durationStr", new TableInfo.Column("durationStr", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollect = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCollect = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCollect = new TableInfo("collect", _columnsCollect, _foreignKeysCollect, _indicesCollect);
        final TableInfo _existingCollect = TableInfo.read(_db, "collect");
        if (!_infoCollect.equals(_existingCollect)) {
          throw new IllegalStateException("Migration didn't properly handle collect(com.melnerex.desktop.data.db.collect.Collect).\n"
                  + " Expected:\n" + _infoCollect + "\n"
                  + " Found:\n" + _existingCollect);
        }
        // id is checked as an INTEGER at key position 1 and marked NOT NULL. AUTOINCREMENT is not
        // part of what TableInfo compares.
        final HashMap<String, TableInfo.Column> _columnsAdvert = new HashMap<String, TableInfo.Column>(3);
        _columnsAdvert.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAdvert.put("adName", new TableInfo.Column("adName", "TEXT", false, 0));
        _columnsAdvert.put("adTimes", new TableInfo.Column("adTimes", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdvert = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdvert = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdvert = new TableInfo("advert", _columnsAdvert, _foreignKeysAdvert, _indicesAdvert);
        final TableInfo _existingAdvert = TableInfo.read(_db, "advert");
        if (!_infoAdvert.equals(_existingAdvert)) {
          throw new IllegalStateException("Migration didn't properly handle advert(com.melnerex.desktop.data.db.advert.Advert).\n"
                  + " Expected:\n" + _infoAdvert + "\n"
                  + " Found:\n" + _existingAdvert);
        }
        // Same three-column pattern as advert, with rrName nullable and rrTimes required.
        final HashMap<String, TableInfo.Column> _columnsReadreward = new HashMap<String, TableInfo.Column>(3);
        _columnsReadreward.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsReadreward.put("rrName", new TableInfo.Column("rrName", "TEXT", false, 0));
        _columnsReadreward.put("rrTimes", new TableInfo.Column("rrTimes", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadreward = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadreward = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReadreward = new TableInfo("readreward", _columnsReadreward, _foreignKeysReadreward, _indicesReadreward);
        final TableInfo _existingReadreward = TableInfo.read(_db, "readreward");
        if (!_infoReadreward.equals(_existingReadreward)) {
          throw new IllegalStateException("Migration didn't properly handle readreward(com.melnerex.desktop.data.db.read_reward.ReadReward).\n"
                  + " Expected:\n" + _infoReadreward + "\n"
                  + " Found:\n" + _existingReadreward);
        }
        // One text column at key position 1, so the table is expected to hold nothing but unique
        // likeId values.
        final HashMap<String, TableInfo.Column> _columnsLike = new HashMap<String, TableInfo.Column>(1);
        _columnsLike.put("likeId", new TableInfo.Column("likeId", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLike = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLike = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLike = new TableInfo("like", _columnsLike, _foreignKeysLike, _indicesLike);
        final TableInfo _existingLike = TableInfo.read(_db, "like");
        if (!_infoLike.equals(_existingLike)) {
          throw new IllegalStateException("Migration didn't properly handle like(com.melnerex.desktop.data.db.liked.Liked).\n"
                  + " Expected:\n" + _infoLike + "\n"
                  + " Found:\n" + _existingLike);
        }
        // Twelve entries. The key and the seven other media columns are NOT NULL, and Capacity,
        // IsShow, IsCollection and CreatedAt are nullable. This mirrors the short_video CREATE
        // statement column by column.
        final HashMap<String, TableInfo.Column> _columnsShortVideo = new HashMap<String, TableInfo.Column>(12);
        _columnsShortVideo.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
        _columnsShortVideo.put("Title", new TableInfo.Column("Title", "TEXT", true, 0));
        _columnsShortVideo.put("CoverImg", new TableInfo.Column("CoverImg", "TEXT", true, 0));
        _columnsShortVideo.put("Url", new TableInfo.Column("Url", "TEXT", true, 0));
        _columnsShortVideo.put("Height", new TableInfo.Column("Height", "INTEGER", true, 0));
        _columnsShortVideo.put("Width", new TableInfo.Column("Width", "INTEGER", true, 0));
        _columnsShortVideo.put("BitRate", new TableInfo.Column("BitRate", "INTEGER", true, 0));
        _columnsShortVideo.put("Duration", new TableInfo.Column("Duration", "INTEGER", true, 0));
        _columnsShortVideo.put("Capacity", new TableInfo.Column("Capacity", "REAL", false, 0));
        _columnsShortVideo.put("IsShow", new TableInfo.Column("IsShow", "INTEGER", false, 0));
        _columnsShortVideo.put("IsCollection", new TableInfo.Column("IsCollection", "INTEGER", false, 0));
        _columnsShortVideo.put("CreatedAt", new TableInfo.Column("CreatedAt", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShortVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShortVideo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShortVideo = new TableInfo("short_video", _columnsShortVideo, _foreignKeysShortVideo, _indicesShortVideo);
        final TableInfo _existingShortVideo = TableInfo.read(_db, "short_video");
        if (!_infoShortVideo.equals(_existingShortVideo)) {
          throw new IllegalStateException("Migration didn't properly handle short_video(com.melnerex.desktop.data.db.shortvideo.ShortVideo).\n"
                  + " Expected:\n" + _infoShortVideo + "\n"
                  + " Found:\n" + _existingShortVideo);
        }
        // Same media columns as short_video, but the last three required columns are Sort, Page
        // and TypeId.
        final HashMap<String, TableInfo.Column> _columnsShortVideoCache = new HashMap<String, TableInfo.Column>(12);
        _columnsShortVideoCache.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
        _columnsShortVideoCache.put("Title", new TableInfo.Column("Title", "TEXT", true, 0));
        _columnsShortVideoCache.put("CoverImg", new TableInfo.Column("CoverImg", "TEXT", true, 0));
        _columnsShortVideoCache.put("Url", new TableInfo.Column("Url", "TEXT", true, 0));
        _columnsShortVideoCache.put("Height", new TableInfo.Column("Height", "INTEGER", true, 0));
        _columnsShortVideoCache.put("Width", new TableInfo.Column("Width", "INTEGER", true, 0));
        _columnsShortVideoCache.put("BitRate", new TableInfo.Column("BitRate", "INTEGER", true, 0));
        _columnsShortVideoCache.put("Duration", new TableInfo.Column("Duration", "INTEGER", true, 0));
        _columnsShortVideoCache.put("Capacity", new TableInfo.Column("Capacity", "REAL", false, 0));
        _columnsShortVideoCache.put("Sort", new TableInfo.Column("Sort", "INTEGER", true, 0));
        _columnsShortVideoCache.put("Page", new TableInfo.Column("Page", "INTEGER", true, 0));
        _columnsShortVideoCache.put("TypeId", new TableInfo.Column("TypeId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShortVideoCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShortVideoCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShortVideoCache = new TableInfo("short_video_cache", _columnsShortVideoCache, _foreignKeysShortVideoCache, _indicesShortVideoCache);
        final TableInfo _existingShortVideoCache = TableInfo.read(_db, "short_video_cache");
        if (!_infoShortVideoCache.equals(_existingShortVideoCache)) {
          throw new IllegalStateException("Migration didn't properly handle short_video_cache(com.melnerex.desktop.data.db.shortvideo.ShortVideoCache).\n"
                  + " Expected:\n" + _infoShortVideoCache + "\n"
                  + " Found:\n" + _existingShortVideoCache);
        }
        // Identical expectations to short_video_cache; only the table name passed to TableInfo
        // differs.
        final HashMap<String, TableInfo.Column> _columnsShortVideoClassifyCache = new HashMap<String, TableInfo.Column>(12);
        _columnsShortVideoClassifyCache.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
        _columnsShortVideoClassifyCache.put("Title", new TableInfo.Column("Title", "TEXT", true, 0));
        _columnsShortVideoClassifyCache.put("CoverImg", new TableInfo.Column("CoverImg", "TEXT", true, 0));
        _columnsShortVideoClassifyCache.put("Url", new TableInfo.Column("Url", "TEXT", true, 0));
        _columnsShortVideoClassifyCache.put("Height", new TableInfo.Column("Height", "INTEGER", true, 0));
        _columnsShortVideoClassifyCache.put("Width", new TableInfo.Column("Width", "INTEGER", true, 0));
        _columnsShortVideoClassifyCache.put("BitRate", new TableInfo.Column("BitRate", "INTEGER", true, 0));
        _columnsShortVideoClassifyCache.put("Duration", new TableInfo.Column("Duration", "INTEGER", true, 0));
        _columnsShortVideoClassifyCache.put("Capacity", new TableInfo.Column("Capacity", "REAL", false, 0));
        _columnsShortVideoClassifyCache.put("Sort", new TableInfo.Column("Sort", "INTEGER", true, 0));
        _columnsShortVideoClassifyCache.put("Page", new TableInfo.Column("Page", "INTEGER", true, 0));
        _columnsShortVideoClassifyCache.put("TypeId", new TableInfo.Column("TypeId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShortVideoClassifyCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShortVideoClassifyCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShortVideoClassifyCache = new TableInfo("short_video_classify_cache", _columnsShortVideoClassifyCache, _foreignKeysShortVideoClassifyCache, _indicesShortVideoClassifyCache);
        final TableInfo _existingShortVideoClassifyCache = TableInfo.read(_db, "short_video_classify_cache");
        if (!_infoShortVideoClassifyCache.equals(_existingShortVideoClassifyCache)) {
          throw new IllegalStateException("Migration didn't properly handle short_video_classify_cache(com.melnerex.desktop.data.db.shortvideo.ShortVideoClassifyCache).\n"
                  + " Expected:\n" + _infoShortVideoClassifyCache + "\n"
                  + " Found:\n" + _existingShortVideoClassifyCache);
        }
      }
    }, "b42493622ede29ceb61d6c007d6bd700", "d9a3db02c094c28ec4c14deb408a2cef");
    // The file name comes from the builder configuration, and a null name makes the standard
    // helper open an in-memory database instead. The callback set here routes create, upgrade and
    // open events to the RoomOpenHelper built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration picks the SQLite implementation that actually opens the
    // file. Nothing is opened until a database is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Supplies the tables whose changes Room can report to observers.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These are the same twelve names as in createAllTables. A table left out of this list cannot
    // be observed for changes.
    return new InvalidationTracker(this, "art","pd","video","game","reward","collect","advert","readreward","like","short_video","short_video_cache","short_video_classify_cache");
  }

  /**
   * Empties every table but keeps the schema and the room_master_table row. It then checkpoints
   * the write-ahead log and runs VACUUM so the freed pages are returned to the file system.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes, the checkpoint and VACUUM all
    // block.
    super.assertNotMainThread();
    // Opens the file if it is not open yet. This single writable handle is used both for the
    // deletes and for the cleanup after the transaction.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Groups all twelve deletes, so they either commit together or are all rolled back.
      super.beginTransaction();
      // A DELETE without a WHERE clause removes every row but keeps the table, its columns and its
      // key.
      _db.execSQL("DELETE FROM `art`");
      _db.execSQL("DELETE FROM `pd`");
      _db.execSQL("DELETE FROM `video`");
      _db.execSQL("DELETE FROM `game`");
      _db.execSQL("DELETE FROM `reward`");
      _db.execSQL("DELETE FROM `collect`");
      // Deleting rows does not reset the AUTOINCREMENT counters for advert and readreward in
      // sqlite_sequence. New ids in those tables keep climbing above the old maximum.
      _db.execSQL("DELETE FROM `advert`");
      _db.execSQL("DELETE FROM `readreward`");
      _db.execSQL("DELETE FROM `like`");
      _db.execSQL("DELETE FROM `short_video`");
      _db.execSQL("DELETE FROM `short_video_cache`");
      _db.execSQL("DELETE FROM `short_video_classify_cache`");
      // Without this mark, endTransaction rolls every delete back.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws, so the transaction is always closed before the checkpoint
      // and VACUUM.
      super.endTransaction();
      // A full checkpoint moves pages still held in the write-ahead log into the main file before
      // VACUUM rebuilds it. close releases the cursor that the query returns.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller already held an outer
      // transaction, endTransaction only closed the nested one, so the rebuild is skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the database file so the space freed by the deletes is given back instead of
        // sitting in free pages.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * The fast path reads the volatile field without locking; only callers that find it null take
   * the lock. The second null check inside the lock stops two threads that both saw null from
   * building two instances.
   */
  @Override
  public ArtDao getArtDao() {
    if (artDao != null) {
      return artDao;
    } else {
      synchronized(this) {
        if(artDao == null) {
          // The DAO receives this database, so its statements run through the shared open helper
          // and join any transaction open on it.
          artDao = new ArtDaoImpl(this);
        }
        return artDao;
      }
    }
  }

  /**
   * Same double-checked pattern as getArtDao, guarding pdDao with the same lock on this instance.
   */
  @Override
  public PdDao getPdDao() {
    if (pdDao != null) {
      return pdDao;
    } else {
      synchronized(this) {
        if(pdDao == null) {
          pdDao = new PdDaoImpl(this);
        }
        return pdDao;
      }
    }
  }

  /**
   * Same double-checked pattern, guarding gameDao.
   */
  @Override
  public GameDao getGameDao() {
    if (gameDao != null) {
      return gameDao;
    } else {
      synchronized(this) {
        if(gameDao == null) {
          gameDao = new GameDaoImpl(this);
        }
        return gameDao;
      }
    }
  }

  /**
   * Same double-checked pattern, guarding rewardDao.
   */
  @Override
  public RewardDao getRewardDao() {
    if (rewardDao != null) {
      return rewardDao;
    } else {
      synchronized(this) {
        if(rewardDao == null) {
          rewardDao = new RewardDaoImpl(this);
        }
        return rewardDao;
      }
    }
  }

  /**
   * Same double-checked pattern, guarding collectDao.
   */
  @Override
  public CollectDao getCollectDao() {
    if (collectDao != null) {
      return collectDao;
    } else {
      synchronized(this) {
        if(collectDao == null) {
          collectDao = new CollectDaoImpl(this);
        }
        return collectDao;
      }
    }
  }

  /**
   * Same double-checked pattern, guarding likeDao.
   */
  @Override
  public LikeDao getLikeDao() {
    if (likeDao != null) {
      return likeDao;
    } else {
      synchronized(this) {
        if(likeDao == null) {
          likeDao = new LikeDaoImpl(this);
        }
        return likeDao;
      }
    }
  }

  /**
   * Same double-checked pattern, guarding shortVideoDao.
   */
  @Override
  public ShortVideoDao getShortVideoDao() {
    if (shortVideoDao != null) {
      return shortVideoDao;
    } else {
      synchronized(this) {
        if(shortVideoDao == null) {
          shortVideoDao = new ShortVideoDaoImpl(this);
        }
        return shortVideoDao;
      }
    }
  }

  /**
   * Same double-checked pattern, guarding shortVideoCacheDao.
   */
  @Override
  public ShortVideoCacheDao getShortVideoCacheDao() {
    if (shortVideoCacheDao != null) {
      return shortVideoCacheDao;
    } else {
      synchronized(this) {
        if(shortVideoCacheDao == null) {
          shortVideoCacheDao = new ShortVideoCacheDaoImpl(this);
        }
        return shortVideoCacheDao;
      }
    }
  }

  /**
   * Same double-checked pattern, guarding shortVideoClassifyCacheDao. All nine getters lock on
   * this instance, so the first-time construction of different DAOs is serialized.
   */
  @Override
  public ShortVideoClassifyCacheDao getShortVideoClassifyCacheDao() {
    if (shortVideoClassifyCacheDao != null) {
      return shortVideoClassifyCacheDao;
    } else {
      synchronized(this) {
        if(shortVideoClassifyCacheDao == null) {
          shortVideoClassifyCacheDao = new ShortVideoClassifyCacheDaoImpl(this);
        }
        return shortVideoClassifyCacheDao;
      }
    }
  }
}
