package com.melnerex.desktop.service;

import android.app.WallpaperManager;
import org.robolectric.annotation.Implements;

/**
 * Robolectric 4.18.1's own WallpaperManager shadow names android.app.wallpaper.WallpaperDescription,
 * an SDK 36 class that android-all 35 lacks, so WallpaperManager cannot even load. This empty shadow
 * takes its place (registered in robolectric.properties): the framework's WallpaperManager runs as it
 * is, against Robolectric's idle wallpaper system service.
 */
@Implements(WallpaperManager.class)
public class WallpaperManagerShadow {
}
