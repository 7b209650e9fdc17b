// Stand-in for OMGVideoPlayer's (com.tanjinc.omgvideoplayer) BaseVideoPlayer: a video view on
// Android's MediaPlayer drawn into a TextureView, with a preview image until playback starts and
// an optional controller layout on top. Its nested option types keep the short names its callers
// use: b_2 the builder, d_2 the render view type, a_2 the window mode, e_2 the engine.
package com.tanjinc.omgvideoplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.danikula.videocache.HttpProxyCacheServer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BaseVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    /** render view type */
    public enum d_2 { TextureView }

    /** window mode */
    public enum a_2 { FULL_SCREEN }

    /** playback engine */
    public enum e_2 { MEDIA_PLAYER }

    /** options of a player */
    public static class b_2 {
        int layoutId;
        d_2 renderType = d_2.TextureView;
        a_2 windowMode = a_2.FULL_SCREEN;
        e_2 engine = e_2.MEDIA_PLAYER;

        /** controller layout shown over the video (0 = none) */
        public b_2 a(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public b_2 a(d_2 renderType) {
            this.renderType = renderType;
            return this;
        }

        public b_2 a(a_2 windowMode) {
            this.windowMode = windowMode;
            return this;
        }

        public b_2 a(e_2 engine) {
            this.engine = engine;
            return this;
        }
    }

    private static final List<WeakReference<BaseVideoPlayer>> PLAYERS = new ArrayList<>();
    private static HttpProxyCacheServer sProxy;

    private final TextureView mTextureView;
    private final ImageView mPreview;
    private MediaPlayer mMediaPlayer;
    private Surface mSurface;
    private String mVideoUrl;
    private boolean mPrepared;
    private boolean mStartWhenPrepared;
    private boolean mMute;
    private boolean mMultiPlay;
    private boolean mReplay;
    private boolean mUseCache;
    private boolean mScreenOnWhilePlaying = true;

    public BaseVideoPlayer(Context context, b_2 options) {
        super(context);
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPreview = new ImageView(context);
        mPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (options.layoutId != 0) LayoutInflater.from(context).inflate(options.layoutId, this, true);
        synchronized (PLAYERS) {
            PLAYERS.add(new WeakReference<>(this));
        }
    }

    public void setVideoUrl(String videoUrl) {
        release();
        mVideoUrl = videoUrl;
    }

    /** Puts the player into root, filling it. */
    public void setRootView(ViewGroup root) {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPreviewImage(Drawable drawable) {
        mPreview.setImageDrawable(drawable);
    }

    public void setMute(boolean mute) {
        mMute = mute;
        if (mMediaPlayer != null) mMediaPlayer.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
    }

    /** false: starting this player pauses every other one. */
    public void enableMultiPlay(boolean enable) {
        mMultiPlay = enable;
    }

    /** true: the video starts over when it ends */
    public void setReplay(boolean replay) {
        mReplay = replay;
        if (mMediaPlayer != null) mMediaPlayer.setLooping(replay);
    }

    /** true: the video is read through the local caching proxy */
    public void useVideoCache(boolean use) {
        mUseCache = use;
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        mScreenOnWhilePlaying = screenOn;
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying();
    }

    public void start() {
        if (mVideoUrl == null || mVideoUrl.isEmpty()) return;
        if (!mMultiPlay) pauseOthers();
        if (mMediaPlayer == null) {
            prepare();
        } else if (mPrepared) {
            play();
        } else {
            mStartWhenPrepared = true;
        }
    }

    public void pause() {
        mStartWhenPrepared = false;
        if (isPlaying()) mMediaPlayer.pause();
        setKeepScreenOn(false);
    }

    private void pauseOthers() {
        synchronized (PLAYERS) {
            for (WeakReference<BaseVideoPlayer> ref : PLAYERS) {
                BaseVideoPlayer other = ref.get();
                if (other != null && other != this) other.pause();
            }
        }
    }

    private void prepare() {
        String source = mVideoUrl;
        if (mUseCache && source.startsWith("http")) {
            synchronized (BaseVideoPlayer.class) {
                if (sProxy == null) sProxy = new HttpProxyCacheServer.Builder(getContext().getApplicationContext()).build();
            }
            source = sProxy.getProxyUrl(source);
        }
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setLooping(mReplay);
        mMediaPlayer.setVolume(mMute ? 0f : 1f, mMute ? 0f : 1f);
        if (mSurface != null) mMediaPlayer.setSurface(mSurface);
        mStartWhenPrepared = true;
        mMediaPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            if (mStartWhenPrepared) play();
        });
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            release();
            return true;
        });
        try {
            mMediaPlayer.setDataSource(getContext(), Uri.parse(source));
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            release();
        }
    }

    private void play() {
        mMediaPlayer.start();
        mPreview.setVisibility(GONE);
        setKeepScreenOn(mScreenOnWhilePlaying);
    }

    private void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
        mPreview.setVisibility(VISIBLE);
        setKeepScreenOn(false);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (mMediaPlayer != null) mMediaPlayer.setSurface(mSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mMediaPlayer != null) mMediaPlayer.setSurface(null);
        if (mSurface != null) mSurface.release();
        mSurface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
