/*
 * Keeps the list of game channels in whichever local store is active and fills it from the server.
 * loadChannels fetches the game types, turns each into a ChannelMode and passes the list to
 * saveChannels, which replaces every stored row. getChannelsByType and isChannelTableEmpty read
 * the same store back. Each method checks AppDataBase.enabled on its own, so rows saved under one
 * setting of the flag are not seen under the other.
 */
package com.melnerex.desktop.data.cache

import android.annotation.SuppressLint
import com.wj.ktutils.db.delete
import com.wj.ktutils.db.parseList
import com.wj.ktutils.db.replace
import com.wj.ktutils.db.select
import com.yj.data.local.db.AppDatabase
import com.melnerex.apiclient.apis.collies.models.enums.GameListType
import com.melnerex.apiclient.apis.collies.models.rsp.GameListTypeBean
import com.melnerex.desktop.app.AppDataBase
import com.melnerex.desktop.data.GlobalSettingStore
import com.melnerex.desktop.data.db.game.GameEntity
import com.melnerex.desktop.mvp.model.AdWallModel
import com.melnerex.universal.extentions.loge
import com.melnerex.universal.extentions.observeIO
import com.melnerex.universal.extentions.subscribeIO
import com.melnerex.universal.extentions.toObservable
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.widget.draglistview.ChannelMode
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Keeps the channel list in one of two stores: the Room-style AppDataBase when it is enabled,
 * otherwise the "game" table of the legacy AppDatabase.
 */
object ChannelCache {
    /**
     * One model instance, shared by every loadChannels call.
     */
    private val gameListModel = AdWallModel()

    /**
     * Replaces all stored channels with channelMode. When isEdit is false, each channel keeps the
     * type it already had in the store, matched by id. When isEdit is true, the given types are
     * written as they are.
     */
    fun saveChannels(channelMode: ArrayList<ChannelMode>,isEdit: Boolean){
        if(AppDataBase.enabled){
            val entityList =  channelMode.map {
                GameEntity().apply {
                    // A channel with a null id throws here, before anything is deleted.
                    gameId = it.id!!
                    name = it.name
                    type = it.type
                }
            }
            if(!isEdit){
                val temp = AppDataBase.getInstance().gameDao.all
                entityList.forEach {entity->
                    temp.firstOrNull { it.gameId == entity.gameId }?.let{
                        entity.type = it.type
                    } ?: kotlin.run {
                        // A new id gets type "1". For example, a stored {id 3, type 0} with
                        // incoming ids 3 and 5 gives types 0 and 1.
                        entity.type = "1"
                    }
                }
            }
            // Deleting and then inserting makes the table hold exactly the new list. Ids left out
            // of channelMode are dropped together with their types.
            AppDataBase.getInstance().gameDao.deleteAll()
            AppDataBase.getInstance().gameDao.insert(entityList)
        }else{
            var caches = ArrayList<ChannelMode>()
            if(!isEdit){
                AppDatabase.getInstance(ActivityStackManager.getApplicationContext()).use {
                    select("game").exec {
                        caches = parseList(ChannelMode()) as ArrayList<ChannelMode>
                    }
                }
                // With an empty legacy table no type is reset, so incoming types such as the "0"
                // from loadChannels are kept.
                if(caches.size > 0){
                    // Each type is first set to "1" and then overwritten by any stored row with an
                    // equal id.
                    channelMode.forEach {out->
                        out.type = "1"
                        caches.forEach {
                            if(out.id.equals(it.id)){
                                out.type = it.type
                            }
                        }
                    }
                }
            }
            AppDatabase.getInstance(ActivityStackManager.getApplicationContext()).use {
                // The legacy table is also cleared first, so it ends up holding only the given
                // list.
                delete("game")
                channelMode.forEach { mode ->
                    replace("game", "name" to mode.name, "id" to mode.id, "type" to mode.type)
                }
            }
        }
    }

    /**
     * Returns only the channels whose stored type equals type. If none match, the list is empty.
     */
    fun getChannelsByType(type: String) : List<ChannelMode> {
        var caches = ArrayList<ChannelMode>()
        if(AppDataBase.enabled){
            caches = ArrayList(AppDataBase.getInstance().gameDao.selectData(type).map {
                ChannelMode().apply {
                    name = it.name
                    id = it.gameId
                    this.type = it.type
                }
            })

        }else{
            AppDatabase.getInstance(ActivityStackManager.getApplicationContext()).use {
                select("game").whereArgs("type = {type}", "type" to type).exec {
                    caches = parseList(ChannelMode()) as ArrayList<ChannelMode>
                }
            }
        }
        return caches
    }

    /**
     * Reads the store that saveChannels writes to.
     */
    fun isChannelTableEmpty() : Boolean{
        if (!AppDataBase.enabled) {
            return AppDatabase.getInstance(ActivityStackManager.getApplicationContext()).use {
                select("game").exec { parseList(ChannelMode()).isEmpty() }
            }
        }
        return AppDataBase.getInstance().gameDao.count() <= 0
    }


    /**
     * Errors that end the chain are logged. Only a timeout still calls success, so on any other
     * error the callback never runs.
     */
    @SuppressLint("CheckResult")
    fun loadChannels(isEdit: Boolean, success: () -> Unit){
        //覆盖上次保存的内容
        gameListModel.fetchGameTypes()
            .observeIO()
            .doOnError { it.loge() }
            .flatMap { t: ArrayList<GameListTypeBean> ->
                val resultList = ArrayList<ChannelMode>()
                t.forEach {
                    // The Entrance key gets a fixed label unless the cached gameListType is 0. The
                    // !! throws when no setting is cached.
                    if(GlobalSettingStore.instance.getCachedSetting()!!.gameListType == 0 || it.key != GameListType.Entrance){
                        resultList.add(ChannelMode().apply {
                            type =  "0"
                            // The id is the enum ordinal as text, so reordering GameListType
                            // changes the ids that saveChannels matches against stored rows.
                            id = it.key.ordinal.toString()
                            name = it.display
                        })
                    }else{
                        resultList.add(ChannelMode().apply {
                            type =  "0"
                            id = it.key.ordinal.toString()
                            name = "我玩的"
                        })
                    }

                }
                // Emits the whole list as one item, which is what saveChannels receives.
                resultList.toObservable()
            }
            .timeout (10L, TimeUnit.SECONDS)
            .subscribeIO()
            .subscribe({
                // Every channel arrives with type "0". With isEdit false, saveChannels replaces
                // that with the stored types.
                saveChannels(it,isEdit)
                success()
            }, {
                it.loge()
                // After a 10 second timeout the stored channels stay as they are, and the caller
                // still goes on.
                if (it is TimeoutException) success()
            })
    }
}
