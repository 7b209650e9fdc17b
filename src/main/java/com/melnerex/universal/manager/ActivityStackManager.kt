/*
 * Keeps a process-wide list of live activities and uses it to start, find and finish activities.
 * The list is filled and emptied by a lifecycle callback that init registers. init must run first:
 * app is lateinit, so application, getApplicationContext, registerActivityLifecycleCallback and
 * startActivity with a class throw before it. Entries are kept in creation order, so the last
 * entry is the top activity and the first is the oldest. Each lifecycle event is also posted on
 * LiveEventBus under a fixed key.
 */
package com.melnerex.universal.manager

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.finder.ActivityFinder
import java.io.Serializable
import java.util.Collections

object ActivityStackManager{

    /**
     * Entries are added in onActivityCreated and removed on destroy, or earlier by the finish and
     * exit methods.
     */
    private val activities by lazy { Collections.synchronizedList(ArrayList<Activity>()) }
    /**
     * Makes init run once: a second call returns without registering the callback twice or posting
     * again.
     */
    private var hasInit = false
    private lateinit var app: Application

    /** Kotlin调用方以属性形式读取 */
    val application: Application @JvmName("application") get() = app
    /**
     * The same object as application, typed as Context.
     */
    val applicationContext: Context @JvmName("applicationContext") get() = app
    val topActivity: Activity? @JvmName("topActivity") get() = getTopActivity()
    val firstActivity: Activity? @JvmName("firstActivity") get() = getFirstActivity()

    @Keep
    @JvmStatic
    fun init(app: Application) {
        if(hasInit) return
        hasInit = true
        this@ActivityStackManager.app = app
        // This registration is what fills activities; without it, the list stays empty and
        // getTopActivity returns null.
        app.registerActivityLifecycleCallbacks(ActivityLifecycleCallback)
        // Posts the app once under "application_init", so LiveEventBus subscribers learn that init
        // has run.
        LiveEventBus.get().with("application_init", Application::class.java).post(app)
    }

    @Keep
    @JvmStatic
    fun getApplication():Application{
        return app
    }

    fun registerActivityLifecycleCallback(callback: Application.ActivityLifecycleCallbacks){
        app.registerActivityLifecycleCallbacks(callback)
    }

    @Keep
    @JvmStatic
    fun getApplicationContext(): Context{
        return app
    }

    @Keep
    @JvmStatic
    fun finishActivity(clazz:Class<out Activity>){
        // Only the first (oldest) match is finished, and subclasses count through
        // isAssignableFrom. It is removed here at once, so the later remove in onActivityDestroyed
        // finds nothing.
        val iterator = activities.iterator()
        while(iterator.hasNext()){
            val activity = iterator.next()
            if(clazz.isAssignableFrom(activity.javaClass)){
                activity.finish()
                iterator.remove()
                break
            }
        }
    }


    @Keep
    @JvmStatic
    inline fun <reified  T:Activity>startActivity(vararg params: Pair<String, Any?>) {
        startActivity(T::class.java,*params)
    }

    @JvmStatic
    fun<T:Activity>startActivity(clazz:Class<T>,vararg params: Pair<String, Any?>){
        // Builds a new Intent from the pairs; fillIntent skips null values and unlisted types
        // without any error.
        val intent = Intent()
        intent.fillIntent(*params)
        startActivity(clazz,intent)
    }
    @JvmStatic
    fun<T:Activity>startActivity(clazz:Class<T>, intent: Intent){
        // The class is set against the application context, while the start itself goes through
        // the top activity.
        intent.setClass(getApplicationContext(),clazz)
        startActivity(intent)
    }
    @JvmStatic
    fun startActivity(intent: Intent){
        // With no tracked activity, such as before init or after exit, nothing is started and no
        // error is raised.
        getTopActivity()?.let {
            ActivityCompat.startActivity(it,intent,null)
        }
    }

    @JvmStatic
    fun Intent.fillIntent(vararg params: Pair<String, Any?>) {
        // Branch order matters: String comes before CharSequence so strings use the String
        // overload, and Bundle comes before Parcelable because a Bundle is Parcelable. For
        // example, "id" to 5 adds an Int extra, while "name" to null adds nothing.
        params.forEach {
            val type = it.second
            when(type){
                is String-> putExtra(it.first,type)
                is CharSequence-> putExtra(it.first,type)
                is Boolean->putExtra(it.first,type)
                is Char->putExtra(it.first,type)
                is Long->putExtra(it.first,type)
                is Int->putExtra(it.first,type)
                is Byte->putExtra(it.first,type)
                is Short->putExtra(it.first,type)
                is Float->putExtra(it.first,type)
                is Double->putExtra(it.first,type)
                is Bundle->putExtra(it.first,type)
                is Parcelable->putExtra(it.first,type)
                is Serializable->putExtra(it.first,type)
            }
        }
    }

    // Finishes activities of clazz except the given ones; with none given, all of clazz are finished
    @JvmStatic
    fun finishAllIgnore(clazz:Class<out Activity>,vararg activitys:Activity){
        val iterator = activities.iterator()
        while(iterator.hasNext()){
            val activity = iterator.next()
            // Example: with tracked [A1, A2, B], clazz A and A1 passed, only A2 is finished.
            // Subclasses of clazz match too.
            if(clazz.isAssignableFrom(activity.javaClass)&&(!activitys.asList().contains(activity)||activitys.isEmpty())){
                activity.finish()
                iterator.remove()
            }
        }
    }

    @JvmStatic
    inline fun <reified  T:Activity>finishAllIgnore(vararg activitys:T) = finishAllIgnore(T::class.java,*activitys)

    @Keep
    @JvmStatic
    fun exit(){
        // Every entry is removed and finished, in creation order; the list ends empty.
        val iterator = activities.iterator()
        while (iterator.hasNext()){
            val item = iterator.next()
            iterator.remove()
            item.finish()
        }
    }

    @Keep
    @JvmStatic
    inline fun <reified T:Activity>finishActivity()=finishActivity(T::class.java)

    @Keep
    @JvmStatic
    fun getTopActivity(): Activity?{
        // This is the most recently created activity still tracked, chosen by creation order
        // rather than resume state.
        return activities.lastOrNull()
    }

    @Keep
    @JvmStatic
    fun getFirstActivity(): Activity?{
        return activities.firstOrNull()
    }

    @Keep
    @JvmStatic
    inline fun <reified T:Activity>getActivity()= getActivity(T::class.java)

    @Keep
    @JvmStatic
    inline fun <reified T:Activity>getInstanceActivity()= getInstanceActivity(T::class.java)

    @Keep
    @JvmStatic
    fun<T:Activity>getActivity(clazz:Class<out T>):T?{
        activities.forEach{
            // Requires an exact class match, so subclasses are skipped, unlike
            // getInstanceActivity. The oldest match is returned.
            if(it.javaClass == clazz) return (it as T)
        }
        return null
    }

    @Keep
    @JvmStatic
    fun<T:Activity>getInstanceActivity(clazz:Class<out T>):T?{
        activities.forEach{
            // isInstance also accepts subclasses of clazz.
            if (clazz.isInstance(it)) return (it as T)
        }
        return null
    }

    @Keep
    @JvmStatic
    fun isActivityRunning(clazz:Class<out Activity>):Boolean{
        // Uses getActivity, so only the exact class counts.
        return getActivity(clazz) != null
    }

    @Keep
    @JvmStatic
    inline fun <reified T:Activity>isActivityRunning():Boolean =isActivityRunning(T::class.java)

    @Keep
    @JvmStatic
    fun isActivityRunning(activity:Activity):Boolean{
        return activities.contains(activity)
    }

    @Keep
    @JvmStatic
    fun getActivityContext(context: Context?): Activity?{
        return ActivityFinder.find(context)
    }

    @Keep
    @JvmStatic
    fun getAppCompatActivityContext(context: Context?): AppCompatActivity?{
        // as? yields null when the found activity is not an AppCompatActivity.
        return getActivityContext(context) as? AppCompatActivity
    }

    object ActivityLifecycleCallback: Application.ActivityLifecycleCallbacks {
        override fun onActivityDestroyed(activity: Activity) {
            // The event is posted before removal, so subscribers can still find this activity in
            // the list.
            LiveEventBus.get().with("activity_destroy_default", Activity::class.java).post(activity)
            activities.remove(activity)
        }

        /**
         * No event is posted for saved state.
         */
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            // The event is posted before add, so subscribers don't yet see the new activity in the
            // list.
            LiveEventBus.get().with("activity_create_default", Activity::class.java).post(activity)
            activities.add(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            // Pause, resume, start and stop only post events and leave the list unchanged.
            LiveEventBus.get().with("activity_pause_default", Activity::class.java).post(activity)

        }

        override fun onActivityResumed(activity: Activity) {
            LiveEventBus.get().with("activity_resume_default", Activity::class.java).post(activity)

        }

        override fun onActivityStarted(activity: Activity) {
            LiveEventBus.get().with("activity_start_default", Activity::class.java).post(activity)

        }

        override fun onActivityStopped(activity: Activity) {
            LiveEventBus.get().with("activity_stop_default", Activity::class.java).post(activity)
        }

    }
}
