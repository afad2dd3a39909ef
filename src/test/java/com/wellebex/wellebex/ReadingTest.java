/*
 * Checks that each page button on the Reading screen plays a click sound and moves the pager image
 * and the page label together, and that setCurrentItem updates the label too. Pages are identified
 * by the drawable that the visible ImageView was built from.
 */
package com.wellebex.wellebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {
    private Reading reading;
    private MediaPlayer click;

    @Before
    public void setUp() {
        Sounds.register();
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> click = mediaPlayer);
        reading = Robolectric.buildActivity(Reading.class).setup().get();
    }

    @Test
    public void pageButtonsAndSwipesMoveThePageAndLabel() {
        shows(1);
        tap(R.id.btnext);
        shows(2);
        tap(R.id.btlast);
        shows(28);
        tap(R.id.btfirst);
        shows(1);
        tap(R.id.btprevious);
        // Previous from page 1 stays on page 1 but still plays the click.
        shows(1);
        ((ViewPager) reading.findViewById(R.id.VPreading)).setCurrentItem(20);
        // Item 20 counts back from item 27, so 28 - 20 gives page 8.
        assertEquals("8-28 ", ((TextView) reading.findViewById(R.id.tv_currentpage)).getText().toString());
    }

    private void tap(int button) {
        // Cleared so the assertion below sees the player created by this tap, not an earlier one.
        click = null;
        reading.findViewById(button).performClick();
        assertTrue(click.isPlaying());
        // One second outlasts the 100 ms click, so by then the screen must have released that
        // player.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(click).getState());
    }

    private void shows(int page) {
        assertEquals(page + "-28 ", ((TextView) reading.findViewById(R.id.tv_currentpage)).getText().toString());
        assertEquals(page, shownPage(reading.findViewById(R.id.VPreading)));
    }

    /** The number of the page whose image fills the pager. */
    private int shownPage(ViewPager pager) {
        pager.computeScroll(); // Robolectric draws no frame, so the smooth scroll is finished here
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // Neighbouring pages are also children, offset by a page width, so only the child at
            // the scroll offset counts.
            if (child.getLeft() == pager.getScrollX()) {
                int resId = shadowOf(((ImageView) child).getDrawable()).getCreatedFromResId();
                // Drops the four-letter page prefix, so page12 gives 12.
                return Integer.parseInt(pager.getResources().getResourceEntryName(resId).substring(4));
            }
        }
        return -1;
    }
}
