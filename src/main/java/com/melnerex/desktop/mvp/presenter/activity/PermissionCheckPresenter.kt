/*
 * Works out whether the app's startup data is ready, using RxJava streams. isNewsAndGameOn first
 * loads the global setting through flatMap, so the bottom-tab checks only run once that setting
 * can be read. It then zips the login-setting, news and game checks and emits their logical AND.
 * Each check returns a SingleSubject. The subject succeeds through post when cached data is
 * enough, or through a store callback after a refresh. A cache value of false always forces a
 * refresh or a background reload.
 */
package com.melnerex.desktop.mvp.presenter.activity

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.SingleSubject
import com.melnerex.apiclient.apis.news.enums.UserSexType
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.data.cache.LocalChannelStore
import com.melnerex.desktop.data.cache.ChannelCache
import com.melnerex.desktop.data.GlobalSettingStore
import com.melnerex.desktop.mvp.contract.activity.PermissionCheckContract
import com.melnerex.desktop.mvp.model.PermissionCheckModelImpl
import com.melnerex.desktop.mvp.presenter.permission.PermissionRequester
import com.melnerex.universal.base.BasePresenter
import com.melnerex.universal.extentions.post

class PermissionCheckPresenter : BasePresenter<PermissionCheckContract.View>() {

    private val model: PermissionCheckContract.PermissionCallback = PermissionCheckModelImpl()

    //权限申请
    fun requestPermissions(callback: () -> Unit) {
        // mView must be a FragmentActivity, otherwise this cast throws ClassCastException.
        PermissionRequester.instance.requestPermissions(mView as FragmentActivity, callback)
    }


    /**
     * The value emitted by loadGlobalSetting is ignored, so the inner checks run even when it
     * emits false. For example, login true, news true and game false gives true && true, then &&
     * false, which emits false.
     */
    fun isNewsAndGameOn(cache: Boolean): Observable<Boolean> {
        return loadGlobalSetting(cache)
            .flatMap {
                checkLoginState(cache)
                    .zipWith(isNewsOn(cache), BiFunction { t1: Boolean, t2: Boolean ->
                        t1 && t2
                    })
                    .zipWith(isGameOn(cache), BiFunction { t1: Boolean, t2: Boolean ->
                        t1 && t2
                    })
            }
    }

    /**
     * If the cached setting has no "news" tab, this emits true at once. If the local store is
     * empty, it emits true only after the category load calls back, and the load result is
     * ignored.
     */
    fun isNewsOn(cache: Boolean): Observable<Boolean> {
        return checkBottomTabOn("news") {
            LocalChannelStore.run {
                if (isEmpty()) {
                    loadCategories(UserSexType.Unknown, true) {
                        it.onSuccess(true)
                    }
                } else {
                    // With existing data, the check succeeds immediately. When cache is false, it
                    // also starts a reload whose result is discarded.
                    this@PermissionCheckPresenter.post { it.onSuccess(true) }
                    if (!cache) {
                        loadCategories(UserSexType.Unknown, false) {
                            //非缓存数据，不做其他操作
                        }
                    }
                }
            }
        }.toObservable()
    }

    /**
     * Works the same way as isNewsOn, but checks the "game" tab and uses ChannelCache instead of
     * the category store.
     */
    fun isGameOn(cache: Boolean): Observable<Boolean> {
        return checkBottomTabOn("game") {
            ChannelCache.run {
                if (isChannelTableEmpty()) {
                    loadChannels(true) {
                        it.onSuccess(true)
                    }
                } else {
                    this@PermissionCheckPresenter.post { it.onSuccess(true) }
                    if (!cache) {
                        loadChannels(false) {
                            //非缓存数据，不做其他操作
                        }
                    }
                }
            }
        }.toObservable()
    }

    /**
     * 登录状态预检查
     * */
    fun checkLoginState(cache: Boolean): Observable<Boolean> {
        // With cache true and a stored app setting, no refresh is made. Otherwise the refresh's
        // state is forwarded as the result.
        return SingleSubject.create<Boolean>().also {
            if (cache && UserManager.instance.getAppGlobalSetting() != null) {
                post { it.onSuccess(true) }
            } else {
                UserManager.instance.refreshAppGlobalSetting { state ->
                    it.onSuccess(state)
                }
            }
        }.toObservable()
    }


    /**
     * 加载底部tab配置
     * */
    fun loadGlobalSetting(cache: Boolean): Observable<Boolean> {
        // The network fetch is tied to mView as a LifecycleOwner. The cached branch skips it
        // entirely.
        return SingleSubject.create<Boolean>().also {
            if (cache && GlobalSettingStore.instance.getCachedSetting() != null) {
                post { it.onSuccess(true) }
            } else {
                GlobalSettingStore.instance.run {
                    fetchGlobalSetting(mView as LifecycleOwner) { state ->
                        it.onSuccess(state)
                    }
                }
            }
        }.toObservable()
    }


    /**
     * 校验底部导航是否开启某一项
     * */
    private fun checkBottomTabOn(
        idName: String,
        onTabOn: (SingleSubject<Boolean>) -> Unit,
    ): SingleSubject<Boolean> {
        // This flag becomes true when any bottom tab item's idName matches. It stays false if the
        // setting or its item list is null.
        var isNewsOn = false
        GlobalSettingStore.instance.getCachedSetting()?.bottomTabItems?.run {
            for (item in this) {
                if (item.idName == idName) {
                    isNewsOn = true
                    break
                }
            }
        }
        return SingleSubject.create<Boolean>().also {
            // A disabled tab counts as satisfied and emits true, so it never makes the AND in
            // isNewsAndGameOn false.
            if (!isNewsOn) { //该tab未开启
                post { it.onSuccess(true) }
            } else {
                // onTabOn owns completion and must call onSuccess. If it does not, the zip in
                // isNewsAndGameOn never emits.
                onTabOn(it)
            }
        }

    }
}
