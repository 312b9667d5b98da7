/*
 * Plays the salam step of prayer: on opening it shows a still picture and plays an explanatory
 * sound, and 18 seconds later it starts a frame animation with a replay sound. The play and replay
 * images restart the animation and that sound, and the left arrow opens TasyahudAkhir and closes
 * this screen. Every sound path uses the one MediaPlayer in mp and stops or releases the previous
 * player before starting another. One Handler holds the delayed starts, and onDestroy clears them.
 */
package com.dorlerel.edukasianakmuslim.sholat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dorlerel.edukasianakmuslim.R;
import com.dorlerel.edukasianakmuslim.Sumber;

public class Salam extends Activity implements View.OnClickListener {
    ImageView nextBtn = null;
    ImageView playBtn = null;
    ImageView replayBtn = null;
    ImageView prevBtn = null;
    ImageView itemImage = null;

    /**
     * nextAct and prevAct leave for other screens, while nextBtn and prevBtn step through pictures
     * inside this screen.
     */
    ImageView nextAct, prevAct, judulRukun;
    private AnimationDrawable mAnim;
    /**
     * Index into sumber.takbiratulPictures and takbiratulSounds, meaningful from 0 to totalItem -
     * 1.
     */
    private int currentPosition = 0;
    private int totalItem = 0;
    Sumber sumber = new Sumber();
    private MediaPlayer mp = null;
    Handler handler;
    static final int DELAY = 100;

    private AdView adView;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sholat_coba);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.adsLayout);
          adView = new AdView(this);
          adView.setAdSize(AdSize.SMART_BANNER);
          adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
          adContainer.addView(adView, 0);
          AdRequest adRequest = new AdRequest.Builder().build();
          adView.loadAd(adRequest);

            TextView judul=(TextView)findViewById(R.id.judul);
            judul.setText(R.string.rukun12);
        ImageView imageView = (ImageView) findViewById(R.id.countdown_frame);
        imageView.setBackgroundResource(R.drawable.salam);
        handler = new Handler();

        // The cast holds only because R.drawable.salam, set as the background just above, is an
        // animation-list; its frames cross-fade over 500 ms.
        mAnim = (AnimationDrawable) imageView.getBackground();
        mAnim.setEnterFadeDuration(500);
        mAnim.setExitFadeDuration(500);

        nextBtn = (ImageView) findViewById(R.id.nextbtn);
        replayBtn = (ImageView) findViewById(R.id.replaybtn);
        prevBtn = (ImageView) findViewById(R.id.prevbtn);
        playBtn = (ImageView) findViewById(R.id.playbtn);
        itemImage = (ImageView) findViewById(R.id.mainImage);
        nextAct = (ImageView) findViewById(R.id.nexact);
        prevAct = (ImageView) findViewById(R.id.prevact);

        prevAct.setImageResource(R.drawable.prev);
        nextAct.setImageResource(R.drawable.next);
        prevBtn.setImageResource(R.drawable.prev);
        nextBtn.setImageResource(R.drawable.next);

        nextBtn.setVisibility(View.GONE);
        prevBtn.setVisibility(View.GONE);

        // nextAct is dimmed; onClick has no nexact case, so tapping it does nothing on this
        // screen.
        nextAct.setAlpha(0.5f);
        nextAct.setClickable(false);



        nextAct.setOnClickListener(this);
        prevAct.setOnClickListener(this);
        replayBtn.setOnClickListener(this);

        itemImage.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        playBtn.setOnClickListener(this);
        prevBtn.setOnClickListener(this);

        totalItem = sumber.takbiratulPictures.length;

        itemImage.setImageResource(R.drawable.image_salam);
        // Both delayed tasks fire at 18000 ms, so the animation and replay sound start 18 seconds
        // after this explanatory sound.
        playSound(R.raw.sholat_salam_ket);
        playTunda();
        playTunda1();

    }


    /**
     * Only the play, replay and left-arrow ids are handled; taps on the main image and the
     * in-screen step arrows reach this method but match no case.
     */
    public void onClick(View v) {
        switch(v.getId()) {
        case R.id.playbtn:
            stopPlaying();
            ulangGerak();
            break;
        case R.id.replaybtn:
            ulangGerak();
            break;
        case R.id.prevact:
            stopPlaying();
            // finish() removes this screen so Back from TasyahudAkhir does not come back here.
            startActivity(new Intent(Salam.this, TasyahudAkhir.class));
            super.finish();
            break;

        }

    }



    /**
     * Moves one picture forward, sets arrow visibility for the new index and stops sound; the
     * picture changes only while the index is in range, e.g. with 3 pictures, going from index 1
     * to 2 shows the last picture.
     */
    private void gotoNext() {

        currentPosition++;
        updateNextButton();
        updatePreviousButton();
        stopPlaying();
        if(currentPosition >= 0 && currentPosition < totalItem) {
            itemImage.setImageResource(sumber.takbiratulPictures[currentPosition]);
        }

    }

    private void gotoPrevious() {

        currentPosition--;
        updateNextButton();
        updatePreviousButton();
        stopPlaying();
        if(currentPosition >= 0 && currentPosition < totalItem) {
            itemImage.setImageResource(sumber.takbiratulPictures[currentPosition]);
        }

    }

    private void updateNextButton() {

        // On the last index the in-screen next arrow is replaced by nextAct; with 4 pictures that
        // happens at index 3.
        if(currentPosition == totalItem - 1) {
            nextAct.setVisibility(View.VISIBLE);
            nextBtn.setVisibility(View.GONE);
        } else {
            nextAct.setVisibility(View.GONE);
            nextBtn.setVisibility(View.VISIBLE);
        }
    }

    private void updatePreviousButton() {
        if(currentPosition == 0) {
            prevAct.setVisibility(View.VISIBLE);
            prevBtn.setVisibility(View.GONE);
        } else {
            prevAct.setVisibility(View.GONE);
            prevBtn.setVisibility(View.VISIBLE);
        }
    }


    public void gerakSholat() {
        mAnim.start();


    }
public void ulang() {
    mAnim.stop();
    stopPlaying();

    gerakSholat();

    playSound(R.raw.sholat_itidal1);


}

    /**
     * Stopping first matters: AnimationDrawable.start only begins at the first frame when the
     * animation is not already running, so stop then start replays it from the beginning.
     */
    public void ulangGerak() {
        mAnim.stop();
        stopPlaying();
        gerakSholat();
        playSound(R.raw.sholat_salam_replay);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the animation is stopped here; any sound in mp keeps playing.
        if (mAnim.isRunning()) {
            mAnim.stop();
        }
    }


    /**
     * A player that is still playing is stopped and released before a new one is created from the
     * raw resource id. The completion listener releases the finished player and nulls mp, so
     * stopPlaying and later calls skip it.
     */
    public void playSound(int file) {

            if (mp != null && mp.isPlaying()) {
                mp.stop();
                mp.reset();
                mp.release();
                mp = null;
            }

            mp = MediaPlayer.create(this, file);
            mp.start();
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer player) {
                    player.release();
                    Salam.this.mp = null;
                }
            });


    }

    private void playSounds() {

            if (mp != null && mp.isPlaying()) {
                mp.stop();
                mp.reset();
                mp.release();
                mp = null;
            }

            // Works like playSound, but the sound is chosen by currentPosition, so the index must
            // be within takbiratulSounds.
            mp = MediaPlayer.create(this, sumber.takbiratulSounds[currentPosition].intValue());
            mp.start();
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer player) {
                    player.release();
                    Salam.this.mp = null;
                }
            });

    }

    private void stopPlaying() {
        // Does nothing when no player is held.
        if(mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
    }

    public void playTunda() {
        // This runnable is not kept in a field, so only removeCallbacksAndMessages(null) in
        // onDestroy cancels it.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                gerakSholat();
            }
        }, 18000);


    }

    public void playTunda1() {
        Update = new Runnable() {
            @Override
            public void run() {

                gerakSholat();

                playSound(R.raw.sholat_salam_replay);
            }
        };

        // Update is stored so that onBackPressed can remove it.
        handler.postDelayed(Update, 18000);
    }
    Runnable Update;

    public void onDestroy()
    {
        super.onDestroy();

        // Drops every pending delayed task so none starts the animation or a sound after the
        // screen is gone.
        handler.removeCallbacksAndMessages(null);
        stopPlaying();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only Update is removed here; the runnable from playTunda stays queued until onDestroy
        // clears the Handler.
        handler.removeCallbacks(Update);
        stopPlaying();

    }



}
