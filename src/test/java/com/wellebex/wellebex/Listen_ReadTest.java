/*
 * Drives the Listen_Read screen with Robolectric's fake player and main looper, checking that the
 * pager follows playback time, that the buttons move it by hand, and that back and destroy pause
 * and release the player. setUp must register the sounds before building the activity, because the
 * fake player needs a sound's registered length before it can play it.
 */
package com.wellebex.wellebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class Listen_ReadTest {
    private ActivityController<Listen_Read> controller;
    private Listen_Read screen;
    private ViewPager pager;
    private ShadowMediaPlayer player;

    @Before
    public void setUp() {
        Sounds.register();
        // Keeps the shadow of the player the screen creates, so the tests can read its state.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
        controller = Robolectric.buildActivity(Listen_Read.class).setup();
        screen = controller.get();
        pager = screen.findViewById(R.id.VPreading);
    }

    @Test
    public void pagesTurnWithTheRecitation() {
        assertEquals("هره صفحه له تلاوت سره سم پخپله بدلیږی", ShadowToast.getTextOfLatestToast());
        assertEquals(27, pager.getCurrentItem());
        // After 41 seconds of simulated play the pager has left item 27 for 26, and at 125 seconds
        // in total it has reached 24.
        play(41);
        assertEquals(26, pager.getCurrentItem());
        play(125 - 41);
        assertEquals(24, pager.getCurrentItem());

        tap(R.id.bt_pause);
        play(60);
        assertEquals(24, pager.getCurrentItem());
        tap(R.id.btnext);
        assertEquals(23, pager.getCurrentItem());
        tap(R.id.btprevious);
        assertEquals(24, pager.getCurrentItem());
        tap(R.id.btlast);
        assertEquals(0, pager.getCurrentItem());
        tap(R.id.btfirst);
        assertEquals(27, pager.getCurrentItem());

        // Resuming puts the pager back on 24, the item for the playback position, because no
        // playback time passed while paused.
        tap(R.id.bt_play);
        assertEquals(24, pager.getCurrentItem());
    }

    @Test
    public void backPausesAndClosingReleases() {
        screen.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
        assertTrue(screen.isFinishing());
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    private void play(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    private void tap(int view) {
        screen.findViewById(view).performClick();
        ShadowLooper.idleMainLooper();
    }
}
