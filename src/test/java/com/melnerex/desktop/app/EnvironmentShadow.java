/*
 * Gives every test an existing Download folder under Robolectric's external storage before
 * anything writes there.
 */
package com.melnerex.desktop.app;

import android.os.Environment;
import java.io.File;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * A device's external storage holds the standard Download folder, where the app saves what it
 * downloads (DownloadUtils: the update's apk); Robolectric's external storage starts empty. This
 * shadow (registered in robolectric.properties) takes the place of Robolectric's and makes that
 * folder whenever external storage is asked for.
 */
@Implements(Environment.class)
public class EnvironmentShadow extends ShadowEnvironment {
    @Implementation
    protected static File getExternalStorageDirectory() {
        // The root is still the one Robolectric's shadow hands out, so its per-test storage
        // handling stays as it is.
        File storage = ShadowEnvironment.getExternalStorageDirectory();
        // This runs on every lookup. When the folder already exists, mkdirs returns false and
        // changes nothing.
        new File(storage, Environment.DIRECTORY_DOWNLOADS).mkdirs();
        return storage;
    }
}
