// Stand-in for the cmgame mini-game SDK's public API (com.cmcm.cmgame; obfuscated names as the app
// calls them): the game centre has no games, since its service is not reached.
package com.cmcm.cmgame;

import android.content.Context;
import android.widget.ImageView;

/** The app's image loader (IImageLoader): loads url into the view with a placeholder. */
public interface h_2 {
    void a(Context context, String imageUrl, ImageView imageView, int placeHolderResId);
}
