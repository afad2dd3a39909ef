/*
 * Builds the Fazayel screen under Robolectric and checks three things in order: the text view
 * holds the raw fazayel resource decoded as UTF-8 in full, the support action bar is hidden, and
 * clicking abfazayel finishes the activity.
 */
package com.wellebex.wellebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class FazayelTest {

    @Test
    public void showsTheWholeTextAndGoesBack() throws Exception {
        Fazayel screen = Robolectric.buildActivity(Fazayel.class).setup().get();
        try (InputStream in = screen.getResources().openRawResource(R.raw.fazayel)) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(text.startsWith("فضایل"));
            // Comparing whole strings catches any truncation or re-encoding of the resource by the
            // screen.
            assertEquals(text, ((TextView) screen.findViewById(R.id.tvfazayel)).getText().toString());
        }
        assertFalse(screen.getSupportActionBar().isShowing());
        screen.findViewById(R.id.abfazayel).performClick();
        assertTrue(screen.isFinishing());
    }
}
