/*
 * Presenter for a video-task description screen. Attaching a view subscribes it to the ViewModel's
 * LiveData. fetchDailyCheck turns daily watch-video reward entries into grid beans and posts them
 * to that LiveData for the view to render. awardDailyReward wraps fetchDailyCheck with a 5-second
 * timeout, binds it to the view lifecycle, and invokes a callback. The ViewModel is created lazily
 * from mView, so a view must be attached first.
 */
package com.melnerex.desktop.mvp.presenter.activity

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import io.reactivex.Observable
import io.reactivex.subjects.SingleSubject
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.contract.activity.VideoTaskDescriptionContract
import com.melnerex.desktop.mvp.model.viewmodel.VideoTaskDescriptionViewModel
import com.melnerex.universal.base.BasePresenter
import com.melnerex.universal.extentions.doOnCallback
import java.util.concurrent.TimeUnit

class VideoTaskDescriptionPresenter :
    BasePresenter<VideoTaskDescriptionContract.View>() {

    /**
     * This is lazy so the provider is built only after attachView has set mView. mView must be a
     * ViewModelStoreOwner.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(mView as ViewModelStoreOwner).get(VideoTaskDescriptionViewModel::class.java)
    }

    override fun attachView(view: VideoTaskDescriptionContract.View?) {
        observeViewModel(view)
    }

    fun observeViewModel(view: VideoTaskDescriptionContract.View?) {
        // super.attachView must run first so that mView is set before the casts below. The view
        // must be both a LifecycleOwner and an Observer.
        super.attachView(view)
        //观察viewModel
        getViewModel().liveData.observe(mView as LifecycleOwner, mView as Observer<Any>)

    }

    fun awardDailyReward(
        signInDayCount: Int,
        callback: () -> Unit,
    ) {
        // If no item arrives within 5 seconds, the stream switches to Observable.just(false).
        fun reward(): Observable<Boolean> =
            fetchDailyCheck(signInDayCount)
                .timeout(5, TimeUnit.SECONDS, Observable.just(false))

        reward().bindToLifecycle(mView as LifecycleOwner).doOnCallback {
            callback.invoke()
        }
    }


    fun fetchDailyCheck(signInDayCount: Int): Observable<Boolean> = SingleSubject.create<Boolean>()
        .also {
            UserManager.instance.fetchDailyWatchVideoCheck { data ->
                val date= arrayListOf<VideoTaskGridBean>()
                // A Gold entry puts its rewardPrice, truncated, into coin and leaves cash at 0, so
                // 12.7 becomes coin 12. Any other unit puts rewardPrice into cash instead. With
                // signInDayCount 3, days 1 to 3 are marked as signed in.
                data.map {data->
                    var cash=0.0
                    var coin = 0
                    if (data.priceUnit==NoviceUserPriceUnit.Gold){
                        coin=data.rewardPrice.toInt()
                    }else{
                        cash=data.rewardPrice
                    }
                    date.add(VideoTaskGridBean( data.dayOrder,cash,coin,data.dayOrder <= signInDayCount))
                }
                // postValue hands the list to observers on the main thread, so this callback may
                // run on any thread.
                getViewModel().liveData.postValue(VideoTaskGridBeans(date))

            }
        }.toObservable()

    /**
     * The first call creates the ViewModel.
     */
    fun getViewModel() = viewModelLazy.value

    data class VideoTaskGridBean(
        val day:Int,//天数
        val cash:Double,//现金
        val coin:Int,//金币
        val isSignIn:Boolean
    )
    data class VideoTaskGridBeans(
        val list:ArrayList<VideoTaskGridBean>
       )
}
