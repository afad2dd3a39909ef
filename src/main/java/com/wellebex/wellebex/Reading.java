/*
 * Shows a ViewPager of pages that opens at item 27, with a page counter and four navigation
 * buttons. Page numbers run opposite to the pager index: the label shows |index − 28|, so item 27
 * reads "1-28 " and item 0 reads "28-28 ". onPageSelected refreshes the label after every change,
 * whether from a swipe or a button. Each button method also plays a click sound.
 */
package com.wellebex.wellebex;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

public class Reading extends AppCompatActivity {

    ViewPager viewPager;
    TextView tv_currentpage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading);
        getSupportActionBar().hide();
        viewPager = findViewById(R.id.VPreading);

        // Set adapter
        ViewPageAdapter adapter = new ViewPageAdapter(this);
        viewPager.setAdapter(adapter);

        // Set initial position
        viewPager.setCurrentItem(27);

        tv_currentpage = findViewById(R.id.tv_currentpage);
        // Item 27 gives |27 − 28| = 1, so the first page shows as 1.
        int currentPage = Math.abs(viewPager.getCurrentItem() - 28);
        tv_currentpage.setText(Integer.toString(currentPage) + "-28 ");

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Update current page whenever page changes
                int currentPage = Math.abs(viewPager.getCurrentItem() - 28);
                tv_currentpage.setText(Integer.toString(currentPage) + "-28 ");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void last(View view) {
        // From the start item 27 this jumps to item 0, the last page.
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 27, true);
        playClick();
    }

    public void next(View view) {
        // Next lowers the index because page numbers rise as the index falls.
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
        playClick();
    }

    public void previous(View view) {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        playClick();
    }

    public void first(View view) {
        viewPager.setCurrentItem(27, true);
        playClick();
    }

    private void playClick() {
        // Each click gets its own player, released once it has played, so quick taps overlap.
        MediaPlayer clickSound = MediaPlayer.create(this, R.raw.clicksound);
        // Each player releases itself when its sound ends, so a click leaves no player behind.
        clickSound.setOnCompletionListener(MediaPlayer::release);
        clickSound.start();
    }
}
