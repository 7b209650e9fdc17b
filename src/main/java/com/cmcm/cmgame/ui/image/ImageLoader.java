/*
 * Static entry point that passes the context, url, target view and placeholder to the object from
 * AppInfo.getImageLoader(); the three-argument form passes 0 as the placeholder.
 */
package com.cmcm.cmgame.ui.image;

import android.content.Context;
import android.widget.ImageView;

import com.cmcm.cmgame.utils.AppInfo;

public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView, 0);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int defaultHolder) {
        AppInfo.getImageLoader().a(context, url, imageView, defaultHolder);
    }
}
