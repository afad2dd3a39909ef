/*
 * Plays one audio resource with a seek bar, elapsed and total time labels, play and pause buttons,
 * and 5-second skip buttons. Playback starts in onCreate, and a runnable on the Handler copies the
 * player position into the seek bar every 500 ms. The seek bar listener turns user drags into
 * seeks and refreshes the elapsed label on every change. Pause removes the runnable and play posts
 * it again; back pauses the player, and onDestroy removes the runnable and releases the player.
 */
package com.wellebex.wellebex;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.TimeUnit;

public class Listening extends AppCompatActivity {
    ImageView ivplay,ivpause,ivreverse,ivforward,ivbllistening;
    SeekBar seekBar;
    TextView tvplay,tvduration;
    MediaPlayer mediaPlayer;
    Runnable runnable;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listening);
        getSupportActionBar().hide();
        tvplay = findViewById(R.id.player_position);
        tvduration = findViewById(R.id.player_duration);
        seekBar = findViewById(R.id.seek_bar);
        ivplay = findViewById(R.id.bt_play);
        ivpause = findViewById(R.id.bt_pause);
        ivreverse = findViewById(R.id.bt_rew);
        ivforward = findViewById(R.id.bt_ff);
        ivbllistening = findViewById(R.id.ablistening);
        ivbllistening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        runnable = new Runnable() {
            @Override
            public void run() {
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                // The runnable reposts every 500 ms whether or not audio is playing. The pause
                // button and onDestroy remove it.
                handler.postDelayed(this,500);

            }
        };
        mediaPlayer =  MediaPlayer.create(this, R.raw.afasee);
        mediaPlayer.start();
        // Progress is measured in milliseconds so it matches getCurrentPosition and seekTo.
        seekBar.setMax(mediaPlayer.getDuration());
        // A delay of 0 starts the position ticks as soon as playback begins.
        handler.postDelayed(runnable,0);
        tvduration.setText(convertformat(mediaPlayer.getDuration()));
        ivplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivplay.setVisibility(View.GONE);
                ivpause.setVisibility(View.VISIBLE);
                mediaPlayer.start();
                seekBar.setMax(mediaPlayer.getDuration());
                handler.postDelayed(runnable,0);
            }
        });

        ivpause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivpause.setVisibility(View.GONE);
                ivplay.setVisibility(View.VISIBLE);
                mediaPlayer.pause();
                handler.removeCallbacks(runnable);
            }
        });
        ivforward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int currentTime = mediaPlayer.getCurrentPosition();
                int duration = mediaPlayer.getDuration();

                // Skipping applies only while playing and not exactly at the end: 60000 ms becomes
                // 65000, and the label updates before the next tick.
                if (mediaPlayer.isPlaying() && duration != currentTime){
                    currentTime += 5000;
                    tvplay.setText(convertformat(currentTime));
                    mediaPlayer.seekTo(currentTime);
                }

            }
        });

        //rewind
        ivreverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentTime = mediaPlayer.getCurrentPosition();


                // Requiring more than 5000 ms keeps the seek target at or above zero.
                if (mediaPlayer.isPlaying() && currentTime > 5000){
                    currentTime -= 5000;
                    tvplay.setText(convertformat(currentTime));
                    mediaPlayer.seekTo(currentTime);
                }

            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. Progress set by the runnable also arrives here but only
                // refreshes the label.
                if (fromUser){
                    mediaPlayer.seekTo(progress);
                }
                tvplay.setText(convertformat(mediaPlayer.getCurrentPosition()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // While the runnable is still posted, its next tick reads position 0, so the seek
                // bar and label return to " 00 : 00 ".
                ivpause.setVisibility(View.GONE);
                ivplay.setVisibility(View.VISIBLE);
                mediaPlayer.seekTo(0);
            }
        });

    }
    public String convertformat(int duration) {
        // String.format without a locale argument formats the digits with the default locale. For
        // 65000 ms this gives " 01 : 05 ".
        return String.format(" %02d : %02d ",
                TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
    }

  public void onBackPressed() {
        // Stops the audio when leaving. The player is released in onDestroy.
        mediaPlayer.pause();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The runnable is removed before release so no queued tick reads a released player.
        handler.removeCallbacks(runnable);
        mediaPlayer.release();
    }


}
