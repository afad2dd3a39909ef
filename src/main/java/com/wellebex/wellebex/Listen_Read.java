/*
 * Plays a recitation audio resource and turns a ViewPager of pages in step with it. onCreate opens
 * the pager at item 27 and starts playback at once. It also schedules a runnable that, once a
 * second, copies the player position into the seek bar and moves the pager to the page whose
 * timestamp has been reached. The play, pause, skip and seek controls share one MediaPlayer and
 * one Handler; pause removes the runnable and play posts it again. Pages run in reverse, so going
 * forward means a lower pager index, and the player is released in onDestroy.
 */
package com.wellebex.wellebex;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Listen_Read extends AppCompatActivity {

    private SeekBar seekBar;
    private TextView tvplay, tvduration;
    private MediaPlayer mediaPlayer;
    /**
     * Built during construction on the UI thread, so its runnables run there and may touch the
     * views directly.
     */
    private final Handler handler = new Handler();
    private Runnable updateProgressRunnable;
    private ViewPager viewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen_read);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }


        Toast.makeText(this, "هره صفحه له تلاوت سره سم پخپله بدلیږی", Toast.LENGTH_LONG).show();


          viewPager = findViewById(R.id.VPreading);

        // Set adapter
        ViewPageAdapter adapter = new ViewPageAdapter(this);
        viewPager.setAdapter(adapter);

        // Set initial position
        viewPager.setCurrentItem(27);



        tvplay = findViewById(R.id.player_position);
        tvduration = findViewById(R.id.player_duration);
        seekBar = findViewById(R.id.seek_bar);
        ImageView playButton = findViewById(R.id.bt_play);
        ImageView pauseButton = findViewById(R.id.bt_pause);
        ImageView rewButton = findViewById(R.id.bt_rew);
        ImageView ffButton = findViewById(R.id.bt_ff);

        // Initialize the MediaPlayer inside onCreate()
        mediaPlayer = MediaPlayer.create(this, R.raw.afasee);
        mediaPlayer.start();
        // Setting the maximum to the duration in milliseconds makes seek bar progress the same
        // unit as getCurrentPosition and seekTo.
        seekBar.setMax(mediaPlayer.getDuration());


        // Seekbar timestamps for automatic viewpager movement.
        final int[] seekbarprogress = {40000,82000,123000,157000,200000,242000,273000,308000,352000,392000,430000,460000,494000,532000,
                563000,596000,632000,669000,709000,748000,796000,830000,865000,905000,941000,977000,1015000};
        // The two arrays pair by index, 27 entries each: from 40000 ms the pager shows item 26,
        // from 82000 ms item 25, and so on down to item 0 from 1015000 ms.
        final int[] viewpageritem = {26,25,24,23,22,21,20,19,18,17,16,15,14,13,12,11,10,9,8,7,6,5,4,3,2,1,0};

        // Continuously update the seekBar's position
        updateProgressRunnable = new Runnable() {
            @Override
            public void run() {
                // The runnable posts itself again only while audio plays, so pausing or reaching
                // the end stops the loop until the play button posts it again.
                if (mediaPlayer.isPlaying()) {
                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                    int currentPosition = mediaPlayer.getCurrentPosition();
                    // Every timestamp already passed matches and the last one wins. At 130000 ms
                    // the first three entries match and the pager steps 26, 25, 24, ending on 24.
                    // A page the user swiped to is pulled back on the next tick.
                    for(int i = 0; i<seekbarprogress.length; i++){
                        if(currentPosition >= seekbarprogress[i] && viewPager.getCurrentItem() != viewpageritem[i]){
                            viewPager.setCurrentItem(viewpageritem[i]);
                        }
                    }
                    handler.postDelayed(this, 1000);

                }
            }
        };
        // The first tick comes one second after playback starts.
        handler.postDelayed(updateProgressRunnable, 1000);


        // Display the total duration of the media
        tvduration.setText(convertFormat(mediaPlayer.getDuration()));

        // Start the media when the play button is clicked



            playButton.setOnClickListener(v -> {


                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.VISIBLE);
                mediaPlayer.start();
                seekBar.setMax(mediaPlayer.getDuration());
                // A delay of 0 refreshes the seek bar and page right away instead of waiting a
                // second.
                handler.postDelayed(updateProgressRunnable, 0);


        });

        // Pause the media when the pause button is clicked

            pauseButton.setOnClickListener(v -> {

                pauseButton.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                mediaPlayer.pause();
                // Removing the runnable freezes the seek bar and the page at the paused position.
                handler.removeCallbacks(updateProgressRunnable);


        });

            // Fast Forward button for music
            ffButton.setOnClickListener(v -> {


                int currentPos = mediaPlayer.getCurrentPosition();
                int duration = mediaPlayer.getDuration();

                // Skipping works only during playback. The label updates at once rather than on
                // the next tick: 60000 ms becomes 65000, shown as " 01 : 05 ".
                if (mediaPlayer.isPlaying()) {
                    if (currentPos < duration) {
                        currentPos += 5000;  // Increase current position by 5 seconds
                        tvplay.setText(convertFormat(currentPos));
                        mediaPlayer.seekTo(currentPos);  // Seek to the new position
                    }
                }


        });


            // Rewind button for music
            rewButton.setOnClickListener(v -> {


                int currentPos = mediaPlayer.getCurrentPosition();

                if (mediaPlayer.isPlaying()) {
                    // The check keeps the target from going below zero. At 3000 ms nothing
                    // happens; at 8000 ms the player seeks to 3000.
                    if (currentPos > 5000) {  // Check if current position is greater than 5000
                        currentPos -= 5000;  // Decrease current position by 5 seconds
                        tvplay.setText(convertFormat(currentPos));
                        mediaPlayer.seekTo(currentPos);  // Seek to the new position
                    }
                }


            });

        // Update the playback position and remaining time when seekBar progress changes
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The runnable's setProgress also fires this listener. Seeking only on user drags
                // keeps the player from being sent back to the position it just reported, while
                // the elapsed label still updates on every change.
                if (fromUser) {
                    mediaPlayer.seekTo(progress);
                }
                tvplay.setText(convertFormat(mediaPlayer.getCurrentPosition()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Reset UI when the media finishes playing
        mediaPlayer.setOnCompletionListener(mp -> {
            // Playback has stopped, so the runnable has already quit. Rewinding to 0 lets the play
            // button restart from the beginning.
            pauseButton.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
            mp.seekTo(0);
        });
    }

    // Helper method to convert milliseconds into "MM:SS" format
    private String convertFormat(int milliSeconds) {
        // Whole minutes, then the seconds left over: 125000 ms gives 2 minutes and 125 − 120 = 5
        // seconds, shown as " 02 : 05 ".
        return String.format(Locale.getDefault(), " %02d : %02d ",
                TimeUnit.MILLISECONDS.toMinutes(milliSeconds),
                TimeUnit.MILLISECONDS.toSeconds(milliSeconds) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliSeconds)));
    }




    public void onBackPressed() {
        // Pausing stops the sound before the screen closes; the player itself is released in
        // onDestroy.
        mediaPlayer.pause();
        super.onBackPressed();
    }

    public void last(View view) {
        // From the start item 27 this lands on item 0, the last page in this pager's reversed
        // order.
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 27, true); // 27 for moving to the last page
    }

    public void next(View view) {
        // A lower index is the next page because pages run in reverse.
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true); // 1 for moving next to next page
    }


    public void previous(View view) {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true); // 1 for moving previous
    }

    public void first(View view) {
        // Item 27 is the start page that onCreate opens on.
        viewPager.setCurrentItem(27, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Release MediaPlayer resources
        if (mediaPlayer != null) {
            // Nulling the field after release leaves no reference to a released player.
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // Remove any pending callbacks from the handler
        if (handler != null) {
            handler.removeCallbacks(updateProgressRunnable);
        }
    }


}
