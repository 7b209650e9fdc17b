/*
 * Lets any media source play in tests: a source with no registered media info gets a default one
 * just before Robolectric sets it as the data source.
 */
package com.melnerex.desktop.app;

import android.media.MediaPlayer;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A device's MediaPlayer decodes the media of whatever source it is given; Robolectric's plays only
 * sources it was told about (ShadowMediaPlayer.addMediaInfo) and fails the others. This shadow
 * (registered in robolectric.properties) takes the place of Robolectric's and gives each source it
 * was not told about the media info of a video ready at once, of a duration long enough that a
 * looping video does not flood the main looper.
 */
@Implements(MediaPlayer.class)
public class MediaPlayerShadow extends ShadowMediaPlayer {
    /**
     * 60 000 ms, so a looping video completes at most once per minute of looper time.
     */
    private static final int DURATION_MILLIS = 60_000;

    @Override
    public void doSetDataSource(DataSource dataSource) {
        // Sources that already have info keep it. The second argument is the preparation delay in
        // ms, and 0 makes prepare finish at once.
        if (getMediaInfo(dataSource) == null) addMediaInfo(dataSource, new MediaInfo(DURATION_MILLIS, 0));
        // The info has to exist before this super call, which fails sources that have none.
        super.doSetDataSource(dataSource);
    }
}
