/*
 * A live wallpaper service plays a looping, muted video from AppSettings.wallpaperPath on the
 * wallpaper surface, and its companion helpers put a video at that path and open the system
 * live-wallpaper chooser. Each engine creates a MediaPlayer when its surface is created and
 * releases it when the surface is destroyed, pausing and resuming it on visibility changes. A
 * broadcast receiver per engine switches sound off or on. The helpers resolve a URL to a
 * downloaded file, a cached file or a proxy URL, then copy or download-and-copy it to the
 * wallpaper path, with each copy reporting 200 or -1 through an Observable.
 */
package com.melnerex.desktop.service

import android.app.WallpaperManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import android.view.View
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import com.melnerex.desktop.app.MyApplication
import com.melnerex.desktop.data.settings.AppSettings
import com.melnerex.universal.extentions.iOToMain
import com.melnerex.universal.extentions.loge
import com.melnerex.universal.extentions.setMD5
import com.melnerex.universal.extentions.toast
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.net.Downloader
import com.melnerex.universal.widget.progressbar.ProgressBarView
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class VideoWallpaper : WallpaperService() {

    override fun onCreateEngine(): Engine {
        // Each engine gets its own player and receiver, so a preview engine and the active engine
        // do not share playback state.
        return VideoWallpaperEngine()

    }

    inner class VideoWallpaperEngine : Engine() {
        /**
         * This is non-null only between onSurfaceCreated and onSurfaceDestroyed.
         */
        private var mediaPlayer: MediaPlayer? = null
        private var voiceReceiver: BroadcastReceiver? = null

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            // Senders must broadcast this exact action string and put an int extra named "action"
            // for the receiver to act on.
            val intentFilter = IntentFilter("android.service.wallpaper.WallpaperService")
            voiceReceiver = VideoVoiceControlReceiver()
            // Engine is an inner class, so this registers through the service's Context; onDestroy
            // unregisters this same instance.
            registerReceiver(voiceReceiver, intentFilter)
        }

        override fun onDestroy() {
            unregisterReceiver(voiceReceiver)
            super.onDestroy()
        }

        override fun onVisibilityChanged(visible: Boolean) {
            if (visible){
                // A visibility change with no live surface finds mediaPlayer null and is ignored.
                mediaPlayer?.start()
            }else{
                mediaPlayer?.pause()
            }
        }

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            File(AppSettings.wallpaperPath).apply {
                if (!exists()){
                    // A missing file throws from the surface callback, so the helpers must copy a
                    // video to wallpaperPath before the chooser can show this service.
                    throw NullPointerException("video file miss")
                }
            }
            mediaPlayer = MediaPlayer()
            // The player draws directly onto the wallpaper surface, which is why it is only built
            // once the surface exists.
            mediaPlayer!!.setSurface(holder.surface)
            try {
                mediaPlayer!!.setDataSource(AppSettings.wallpaperPath)
                mediaPlayer!!.isLooping = true
                mediaPlayer!!.setVolume(0f,0f)//默认静音，等待控制播放
                // prepare() blocks until the file is ready; an IOException from setDataSource or
                // prepare is only logged, and mediaPlayer stays set.
                mediaPlayer!!.prepare()
                mediaPlayer!!.start()
            } catch (e: IOException) {
                loge(e)
            }
        }

        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            // Nulling the field after release makes later visibility and volume callbacks skip the
            // player through their null checks.
            mediaPlayer?.apply {
                release()
                mediaPlayer = null
            }
        }

        inner class VideoVoiceControlReceiver : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // A missing extra yields -1, which falls to the else branch and does nothing; 257
                // mutes and 258 sets full volume on both channels.
                val action = intent.getIntExtra("action", -1)
                when (action) {
                    // A broadcast that arrives after the surface is destroyed finds mediaPlayer
                    // null and is ignored.
                    257 -> mediaPlayer?.apply {
                        setVolume(0f,0f)
                    }
                    258 -> mediaPlayer?.apply {
                        setVolume(1f,1f)
                    }
                    else -> {}
                }
            }
        }
    }


    /**
     * The named companion lets callers use VideoWallpaper.applyVideoWallpaper(...) and the other
     * helpers without an instance.
     */
    companion object WallpaperHelper {

        fun clearWallpaper(context: Context):Boolean{
            val manager = WallpaperManager.getInstance(context)
            return try {
                // Clearing resets the current wallpaper; on IOException this returns false, and
                // openWallpaperPicker then stops with a toast.
                manager.clear()
                true
            } catch (e: IOException) {
                loge(e)
                false
            }
        }

        fun applyVideoWallpaper(context:Context,videoPath: String) {
            // The callback receives true only when the copy emits 200, so the chooser opens only
            // after the video is at the wallpaper path.
            copyFileWithCallback(videoPath, AppSettings.wallpaperPath){
                if (!it){
                    toast("设置失败，请稍后重试！")
                }else{
                    openWallpaperPicker(context)
                }
            }
        }

        fun openWallpaperPicker(context: Context) {
            if (!clearWallpaper(context)) {
                toast("设置失败，请稍后重试！")
                return
            }
            val settingIntent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            // Callers may pass a non-Activity context, and starting an activity from one needs
            // FLAG_ACTIVITY_NEW_TASK.
            settingIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            // Naming this service's component makes the chooser open on this wallpaper directly.
            settingIntent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(context, VideoWallpaper::class.java)
            )
            context.startActivity(settingIntent)
        }

        fun resolveVideoPath(url: String): String? {
            return if (File(getFilePathForUrl(url)).exists()) {
                getFilePathForUrl(url)
            } else if (File(getCachePathForUrl(url)).exists()) {
                getCachePathForUrl(url)
            } else if (url.startsWith("http")) {
                val proxy = MyApplication.getProxy(ActivityStackManager.getApplication())
                if (!proxy.isCached(url)) {
                    proxy.getProxyUrl(url)
                } else {
                    val proxyUrl = proxy.getProxyUrl(url)
                    proxyUrl.replace("file://", "")
                }
            } else {
                null
            }
        }

        fun getFilePathForUrl(url: String): String {
            // The name is url.setMD5() plus ".mp4", so a URL maps to the same file name in both
            // the file and cache directories.
            return getFileDir() + "/${url.setMD5()}.mp4"
        }

        fun getFileDir(): String {
            return Downloader.getInstance().getAbsoluteFileDir("/wallpaper").toString()
        }

        fun getCachePathForUrl(url: String): String {
            return getCacheDir() + "/${url.setMD5()}.mp4"
        }

        fun getCacheDir(): String {
            return Downloader.getInstance().getAbsoluteCacheDir("/wallpaper").toString()
        }

        fun downloadAndApply(url: String,context: Context,progressBarView:ProgressBarView) {

            val path = resolveVideoPath(url)
            // A non-null result without an "http" prefix is a local path and is only copied; null
            // or a proxy URL leads to a fresh download.
            if (path != null && !path.startsWith("http")) {
                applyVideoWallpaper(context,path)
            } else {
                progressBarView.visibility = View.VISIBLE

                // concat starts the copy only after the download completes; the download's
                // "/wallpaper" folder and MD5 name match getFilePathForUrl, which is the copy's
                // source.
                val dl: io.reactivex.Observable<Any> = Observable.concat(Downloader.getInstance().downloadObservable(url, "/wallpaper", "${url.setMD5()}.mp4"), copyFileObservable(getFilePathForUrl(url), AppSettings.wallpaperPath))
                dl.iOToMain().subscribe(object : Observer<Any> {
                    private var disposable: Disposable? = null
                    override fun onNext(t: Any) {
                        // Every value of both streams passes here as an Int: download progress
                        // fills the bar, the copy's 200 lies outside 0..100 and is ignored, and -1
                        // hides the bar and disposes the subscription.
                        onProgress((t as Int))
                    }

                    private fun onProgress(progress: Int) {
                        if (progress == -1) {
                            progressBarView.visibility = View.INVISIBLE
                            disposable?.dispose()
                        } else if (progress in 0..100) {
                            progressBarView.setProgress(progress)
                        }
                    }

                    // Completion means both the download and the copy have finished, so the
                    // chooser opens with the video already in place.
                    override fun onComplete() {
                        progressBarView.visibility = View.INVISIBLE
                        openWallpaperPicker(context)
                        disposable?.dispose()
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                    // Errors only hide the bar and log; the user gets no toast here.
                    override fun onError(e: Throwable) {
                        progressBarView.visibility = View.INVISIBLE
                        loge(e)
                        disposable?.dispose()
                    }

                })
            }
        }
        //返回true：复制成功 false：复制失败
        fun copyFileWithCallback(oldPath: String, newPath: String,callback:(it:Boolean) -> Unit){

            // The callback runs once per emitted value, true for 200 and false for -1, and also
            // false if the stream errors.
            val dl: io.reactivex.Observable<Int> = copyFileObservable(oldPath, newPath)
            dl.iOToMain().subscribe(object : Observer<Any> {
                private var disposable: Disposable? = null
                override fun onNext(t: Any) {
                    notifyResult((t as Int))
                }

                private fun notifyResult(progress: Int) {
                    callback.invoke(progress == 200)
                }

                override fun onComplete() {
                    disposable?.dispose()
                }

                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onError(e: Throwable) {
                    loge(e)
                    callback.invoke(false)
                }

            })
        }

        /**
         * 复制单个文件 200：复制成功 -1：复制失败
         * @param oldPath String 原文件路径 如：c:/fqf.txt
         * @param newPath String 复制后路径 如：f:/fqf.txt
         */
        fun copyFileObservable(oldPath: String, newPath: String):Observable<Int> {
            // The work runs at subscription, on whatever thread iOToMain subscribes on, copying in
            // 2048-byte chunks.
            return Observable.create(ObservableOnSubscribe<Int> {
                try {
                    val inStream: InputStream
                    // A missing source skips the copy and reaches the trailing -1 emission.
                    if (File(oldPath).exists()) {
                        // 文件存在时
                        inStream = FileInputStream(oldPath)
                        // 读入原文件
                        val fs = FileOutputStream(newPath)
                        var byteread: Int
                        val buffer = ByteArray(2048)
                        while (true){
                            // read returns -1 at end of file, which ends the loop; each chunk is
                            // written only up to the bytes read.
                            if (!((inStream.read(buffer).also { byteread = it }) != -1)) break
                            fs.write(buffer, 0, byteread)
                        }
                        inStream.close()
                        fs.flush()
                        fs.close()
                        it.onNext(200)
                        it.onComplete()
                        // Returning here stops the trailing -1 from following a successful 200.
                        return@ObservableOnSubscribe
                    }
                } catch (e: Exception) {
                    // An exception while opening, reading or writing is logged and reported as -1.
                    loge(e)
                    it.onNext(-1)
                    it.onComplete()
                }
                it.onNext(-1)
                it.onComplete()
            })
        }
    }
}
