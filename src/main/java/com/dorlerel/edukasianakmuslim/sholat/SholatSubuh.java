package com.dorlerel.edukasianakmuslim.sholat;

import android.app.Activity;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlerel.edukasianakmuslim.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Subuh screen. It starts the standing audio and GIF, then after 76.25 seconds switches to rukuk
 * and moves the active marker from rakaat 1 to rakaat 2.
 */
public class SholatSubuh extends Activity {
    ImageView rakaat1View;
    ImageView rakaat2View;
    ImageView rakaat3View;
    ImageView rakaat4View;
    ImageView rakaat1OffView;
    ImageView rakaat2OffView;
    ImageView rakaat3OffView;
    ImageView rakaat4OffView;
    RelativeLayout tigaLayout;
    RelativeLayout empatLayout;
    MediaPlayer mediaPlayer;
    Runnable standingRunnable;
    Runnable rukukRunnable;
    long rukukAt, pausedAt;
    Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sholatsubuh);
        TextView judul = (TextView) findViewById(R.id.judul);
        judul.setText(R.string.subuh);

        // Initialize layouts and views
        tigaLayout = findViewById(R.id.tiga);
        empatLayout = findViewById(R.id.empat);
        // The tiga and empat layouts are hidden here and nothing in this screen shows them again.
        hideRakaatLayouts();

        rakaat1View = findViewById(R.id.rakaat1);
        rakaat1OffView = findViewById(R.id.rakaat1off);
        rakaat2View = findViewById(R.id.rakaat2);
        rakaat2OffView = findViewById(R.id.rakaat2off);
        rakaat3View = findViewById(R.id.rakaat3);
        rakaat3OffView = findViewById(R.id.rakaat3off);
        rakaat4View = findViewById(R.id.rakaat4);
        rakaat4OffView = findViewById(R.id.rakaat4off);

        // Set initial visibility states
        rakaat1OffView.setVisibility(View.GONE);
        rakaat2View.setVisibility(View.GONE);

        handler = new Handler();
        scheduleAnimations();

        // Create and start the first MediaPlayer
        mediaPlayer = MediaPlayer.create(SholatSubuh.this, R.raw.sholat_berdiri1);
        mediaPlayer.start();
        // Clearing the field after release stops releaseMediaPlayer from calling stop on a
        // released player.
        mediaPlayer.setOnCompletionListener(mp -> {
            mp.release();
            mediaPlayer = null;
        });
    }
// Helper method to hide unnecessary rakaat layouts
    public void hideRakaatLayouts() {
        if (tigaLayout.getVisibility() == View.VISIBLE) {
            tigaLayout.setVisibility(View.GONE);
        }
        if (empatLayout.getVisibility() == View.VISIBLE) {
            empatLayout.setVisibility(View.GONE);
        }
    }

    // Schedule animations at specific intervals
    public void scheduleAnimations() {
        // First animation: standing pose
        standingRunnable = () -> showStandingPose();
        // A zero delay still defers the GIF to the main looper until after onCreate returns, and
        // keeps it cancellable through the same handler.
        handler.postDelayed(standingRunnable, 0);

        // Second animation: rukuk pose
        rukukRunnable = () -> showRukukPose();
        // 76250 ms is 76.25 seconds after onCreate.
        handler.postDelayed(rukukRunnable, 76250);
        rukukAt = SystemClock.uptimeMillis() + 76250;
    }
    @Override
    public void onBackPressed() {
        // Remove callbacks to avoid them from executing
        cancelCallbacks();

        // Release MediaPlayer if it exists
        releaseMediaPlayer();

        super.onBackPressed();
    }
    // Helper method to handle the standing pose animation
    public void showStandingPose() {
        GifImageView animTengah = findViewById(R.id.animTengah);
        try {
            GifDrawable gifDrawable = new GifDrawable(this.getResources(), R.drawable.beridiri1);
            animTengah.setImageDrawable(gifDrawable);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Helper method to handle the rukuk pose animation
    public void showRukukPose() {
        GifImageView animTengah = findViewById(R.id.animTengah);
        try {
            GifDrawable gifDrawable = new GifDrawable(this.getResources(), R.drawable.rukuk1);
            animTengah.setImageDrawable(gifDrawable);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This replaces the field, and the completion listener releases this player when its audio
        // ends.
        mediaPlayer = MediaPlayer.create(SholatSubuh.this, R.raw.sholat_rukuk_rak1);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(mp -> {
            mp.release();
            mediaPlayer = null;
        });

        // Update views for rukuk position
        rakaat1View.setVisibility(View.GONE);
        rakaat1OffView.setVisibility(View.VISIBLE);
        rakaat2View.setVisibility(View.VISIBLE);
        rakaat2OffView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        cancelCallbacks(); // Remove any pending callbacks
        releaseMediaPlayer();
        super.onDestroy();
    }

    public void cancelCallbacks() {
        // removeCallbacks does nothing for a runnable that already ran, so onPause, onBackPressed
        // and onDestroy can each call this in turn.
        handler.removeCallbacks(standingRunnable); // Cancel the "standing" callback
        handler.removeCallbacks(rukukRunnable); // Cancel the "rukuk" callback
    }
    @Override
    protected void onPause() {
        pausedAt = SystemClock.uptimeMillis();
        cancelCallbacks();
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // onPause cancels the rukuk step; if it was still due, it comes back at its time from
        // onCreate, or at once if that time went by while paused.
        if (pausedAt != 0 && pausedAt < rukukAt)
            handler.postAtTime(rukukRunnable, rukukAt);
    }
    // Helper method to release the MediaPlayer
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


}
