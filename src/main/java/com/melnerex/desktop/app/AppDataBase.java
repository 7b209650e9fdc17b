/*
 * Declares the app's Room database over twelve entity tables and hands out one shared instance,
 * opened under the name held in a string resource. Callers obtain it through getInstance and reach
 * individual tables through the abstract DAO getters, which Room implements. Raising the version
 * with no migration makes Room drop and recreate the tables.
 */
package com.melnerex.desktop.app;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.melnerex.desktop.R;
import com.melnerex.desktop.data.db.advert.AdvertEntity;
import com.melnerex.desktop.data.cache.article.ArtDao;
import com.melnerex.desktop.data.cache.article.ArtEntity;
import com.melnerex.desktop.data.db.collect.CollectDao;
import com.melnerex.desktop.data.db.collect.CollectEntity;
import com.melnerex.desktop.data.video.VideoEntity;
import com.melnerex.desktop.data.cache.channel.GameDao;
import com.melnerex.desktop.data.db.game.GameEntity;
import com.melnerex.desktop.data.db.like.LikeDao;
import com.melnerex.desktop.data.db.like.LikeEntity;
import com.melnerex.desktop.data.db.misc.MiscEntity;
import com.melnerex.desktop.data.db.pd.PdDao;
import com.melnerex.desktop.data.db.pd.PdEntity;
import com.melnerex.desktop.data.reward.RewardDao;
import com.melnerex.desktop.data.reward.RewardEntity;
import com.melnerex.desktop.data.shortvideo.ShortVideoCacheDao;
import com.melnerex.desktop.data.shortvideo.ShortVideoCacheEntity;
import com.melnerex.desktop.data.shortvideo.ShortVideoClassifyCacheDao;
import com.melnerex.desktop.data.shortvideo.ShortVideoClassifyCacheEntity;
import com.melnerex.desktop.data.shortvideo.ShortVideoDao;
import com.melnerex.desktop.data.shortvideo.ShortVideoEntity;
import com.melnerex.universal.extentions.ResourceKt;
import com.melnerex.universal.manager.ActivityStackManager;

//  数据库实例化管理器
@Database(entities = {
        ArtEntity.class,
        PdEntity.class,
        VideoEntity.class,
        GameEntity.class,
        RewardEntity.class,
        CollectEntity.class,
        AdvertEntity.class,
        MiscEntity.class,
        LikeEntity.class,
        ShortVideoEntity.class,
        ShortVideoCacheEntity.class,
        ShortVideoClassifyCacheEntity.class},
        version = 7)
public abstract class AppDataBase extends RoomDatabase {
    public static boolean enabled = true;

    // The first call loads DatabaseHolder, whose static initializer opens the database. JVM class
    // initialization runs that once, so every later call returns the same object.
    public static AppDataBase getInstance() {
        return DatabaseHolder.instance;
    }

    public abstract ArtDao getArtDao();

    public abstract PdDao getPdDao();

    public abstract GameDao getGameDao();

    public abstract RewardDao getRewardDao();

    public abstract CollectDao getCollectDao();

    public abstract LikeDao getLikeDao();

    public abstract ShortVideoDao getShortVideoDao();

    public abstract ShortVideoCacheDao getShortVideoCacheDao();

    public abstract ShortVideoClassifyCacheDao getShortVideoClassifyCacheDao();

    // Kept as a separate nested class so the database is built only when getInstance first touches
    // it, not when AppDataBase itself is loaded.
    private static class DatabaseHolder {
        /**
         * allowMainThreadQueries lets DAO calls run on the UI thread without Room throwing.
         * fallbackToDestructiveMigration means a version change with no migration wipes all stored
         * rows instead of failing. The context used is whatever ActivityStackManager reports as
         * the application context.
         */
        private static AppDataBase instance = Room.databaseBuilder(ActivityStackManager.getApplicationContext(), AppDataBase.class,
                ResourceKt.getString(R.string.sql_name))
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

}
