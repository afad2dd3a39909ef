/*
 * Tells Robolectric's media player how long each raw sound lasts, keyed by an android.resource URI
 * built from the package name and raw id. register must run before a player is created for these
 * sounds.
 */
package com.wellebex.wellebex;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Robolectric's player decodes nothing: it plays a sound for the length registered here. */
final class Sounds {
    static final int AFASEE_MS = 1020000;

    static void register() {
        add(R.raw.afasee, AFASEE_MS);
        add(R.raw.clicksound, 100);
    }

    private static void add(int rawId, int durationMs) {
        String uri = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + rawId;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }
}
