// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.shortcut.creator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.cmcm.cmgame.shortcut.model.ShortcutInfo;

/** Asks the launcher to pin a shortcut that opens the shortcut's deep link in this app. */
public class ShortcutCreator {
    public boolean create(Context context, ShortcutInfo info, Drawable icon) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUri())).setPackage(context.getPackageName());
        String id = TextUtils.isEmpty(info.getId()) ? info.getUri() : info.getId();
        ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder(context, id)
                .setShortLabel(TextUtils.isEmpty(info.getLabel()) ? id : info.getLabel())
                .setIntent(intent);
        if (icon != null && icon.getIntrinsicWidth() > 0 && icon.getIntrinsicHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            icon.draw(canvas);
            builder.setIcon(IconCompat.createWithBitmap(bitmap));
        }
        return ShortcutManagerCompat.requestPinShortcut(context, builder.build(), null);
    }
}
