/*
 * Exercises the Listening screen through its buttons, seek bar and simulated clock: play and pause
 * swap which of the two buttons is visible, fast-forward and rewind jump 5000 ms, the end of the
 * track shows play at position 0, and leaving releases the player. Each tap or play step runs the
 * main looper, so posted updates land before the assertions.
 */
package com.wellebex.wellebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ListeningTest {
    private ActivityController<Listening> controller;
    private Activity screen;
    private MediaPlayer player;

    @Before
    public void setUp() {
        Sounds.register();
        // Keeps the MediaPlayer itself, not its shadow, so the tests can query isPlaying and
        // getCurrentPosition directly.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = mediaPlayer);
        controller = Robolectric.buildActivity(Listening.class).setup();
        screen = controller.get();
    }

    @Test
    public void playsPausesSkipsAndGoesBack() {
        assertTrue(player.isPlaying());
        // Sounds registers 1020000 ms, which is exactly 17 minutes, so the duration label reads 17
        // : 00.
        assertEquals(" 17 : 00 ", text(R.id.player_duration));
        assertShows(R.id.bt_pause, R.id.bt_play);
        play(10);
        int progress = ((SeekBar) screen.findViewById(R.id.seek_bar)).getProgress();
        // After 10 simulated seconds the bar must be above 9500 ms yet not ahead of the player,
        // which lets it lag the player slightly.
        assertTrue(progress > 9500 && progress <= player.getCurrentPosition());
        assertTrue(text(R.id.player_position).matches(" 00 : (09|10) "));

        tap(R.id.bt_pause);
        assertFalse(player.isPlaying());
        assertShows(R.id.bt_play, R.id.bt_pause);
        tap(R.id.bt_play);
        assertTrue(player.isPlaying());
        assertShows(R.id.bt_pause, R.id.bt_play);

        int before = player.getCurrentPosition();
        tap(R.id.bt_ff);
        assertAt(before + 5000);
        assertTrue(text(R.id.player_position).matches(" 00 : 1[45] "));

        tap(R.id.ablistening);
        assertFalse(player.isPlaying());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rewindNeedsMoreThanFiveSecondsAndOnlyDragsSeek() {
        play(3);
        int before = player.getCurrentPosition();
        // At about 3000 ms a 5000 ms rewind would go below zero, so the position must stay where
        // it was.
        tap(R.id.bt_rew);
        assertAt(before);
        play(5);
        before = player.getCurrentPosition();
        tap(R.id.bt_rew);
        assertAt(before - 5000);

        SeekBar seekBar = screen.findViewById(R.id.seek_bar);
        // setProgress from code reports fromUser as false, so the player must not move; only the
        // call flagged as from the user seeks.
        seekBar.setProgress(600000);
        assertAt(before - 5000);
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 600000, true);
        ShadowLooper.idleMainLooper();
        assertAt(600000);
    }

    @Test
    public void theEndShowsPlayAndRewinds() {
        // One second past the registered length, so playback has surely completed.
        play(Sounds.AFASEE_MS / 1000 + 1);
        assertFalse(player.isPlaying());
        assertShows(R.id.bt_play, R.id.bt_pause);
        assertAt(0);
    }

    @Test
    public void closingReleasesThePlayerAndStopsTheTick() {
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        // Running the clock after destroy must not throw, so the test fails if a periodic update
        // still touches the released player.
        play(1);
    }

    private void play(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /** Robolectric's seeks take a few milliseconds, which playback goes on through. */
    private void assertAt(int ms) {
        assertEquals(ms, player.getCurrentPosition(), 100);
    }

    private void tap(int view) {
        screen.findViewById(view).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String text(int view) {
        return ((TextView) screen.findViewById(view)).getText().toString();
    }

    private void assertShows(int shown, int gone) {
        assertEquals(View.VISIBLE, screen.findViewById(shown).getVisibility());
        assertEquals(View.GONE, screen.findViewById(gone).getVisibility());
    }
}
