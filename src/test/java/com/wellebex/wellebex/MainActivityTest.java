/*
 * Clicks each of the four launcher buttons and checks that the started intent names the expected
 * activity class. It then builds that activity from the intent to show it comes up without
 * finishing at once.
 */
package com.wellebex.wellebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // Registered first because the opened Listening and Listen_Read screens create players for
        // these sounds during setup.
        Sounds.register();
    }

    @Test
    public void eachButtonOpensItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        opens(main, R.id.btreading, Reading.class);
        opens(main, R.id.btlistening, Listening.class);
        opens(main, R.id.btlisten_read, Listen_Read.class);
        opens(main, R.id.btfazayel, Fazayel.class);
    }

    private void opens(MainActivity main, int button, Class<? extends Activity> screen) {
        main.findViewById(button).performClick();
        // getNextStartedActivity consumes the recorded intent, so each call sees only the latest
        // click's intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(screen, intent).setup().get();
        assertFalse(opened.isFinishing());
    }
}
