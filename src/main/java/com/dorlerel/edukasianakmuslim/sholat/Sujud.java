/*
 * Plays the sujud step of prayer: on opening it shows a still picture and plays an explanatory
 * sound. It starts a frame animation after 6.5 seconds, and at 10.5 seconds it swaps the animation
 * out for a large blinking picture. Replay and play put the animation back, hide the large picture
 * and play a replay sound, while the arrows open Itidal or Duduk2Sujud and close this screen. mp
 * holds the one current MediaPlayer for all sound paths, and onDestroy clears the Handler's
 * delayed tasks.
 */
package com.dorlerel.edukasianakmuslim.sholat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dorlerel.edukasianakmuslim.R;
import com.dorlerel.edukasianakmuslim.Sumber;

public class Sujud extends Activity implements View.OnClickListener {
    ImageView nextBtn = null;
    ImageView playBtn = null;
    ImageView replayBtn = null;
    ImageView prevBtn = null;

    ImageView itemImage = null;

    /**
     * gbrBesar is the large picture that gantiGambar shows once the animation is removed.
     */
    ImageView nextAct, prevAct, judulRukun, gbrBesar;
    private AnimationDrawable mAnim;
    private int currentPosition = 0;
    private int totalItem = 0;
    Sumber sumber = new Sumber();
    private MediaPlayer mp = null;
    Handler handler;
    static final int DELAY = 100;

    private AdView adView;
    Runnable Update;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sholat_coba);
        TextView judul=(TextView)findViewById(R.id.judul);

        LinearLayout adContainer = (LinearLayout) findViewById(R.id.adsLayout);
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adContainer.addView(adView, 0);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        judul.setText(R.string.rukun7);

        ImageView imageView = (ImageView) findViewById(R.id.countdown_frame);
        imageView.setBackgroundResource(R.drawable.view_sjd);

        gbrBesar = (ImageView) findViewById(R.id.besar);
        gbrBesar.setImageResource(R.drawable.besar_gbr_sujud);
        // Hidden until the 10.5 s task in playTunda calls gantiGambar.
        gbrBesar.setVisibility(View.GONE);

        handler = new Handler();

        // mAnim refers to the drawable set just above; setting the background again makes a new
        // drawable, so the field must be re-read, as ulangGerak does.
        mAnim = (AnimationDrawable) imageView.getBackground();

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


        // nexact stays fully enabled here and opens Duduk2Sujud.
        nextAct.setOnClickListener(this);
        prevAct.setOnClickListener(this);
        replayBtn.setOnClickListener(this);
        itemImage.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        playBtn.setOnClickListener(this);
        prevBtn.setOnClickListener(this);




        totalItem = sumber.takbiratulPictures.length;

        itemImage.setImageResource(R.drawable.image_sujud);
        playSound(R.raw.sholat_sujud_ket_lengkap);
        playTunda();
    }


    /**
     * Taps on the main image and the in-screen step arrows reach here but match no case.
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
                startActivity(new Intent(Sujud.this, Itidal.class));
                super.finish();
               break;
            case R.id.nexact:
             stopPlaying();
                // Both navigation cases stop sound first and finish this screen, so Back from the
                // next one does not return here.
                startActivity(new Intent(Sujud.this, Duduk2Sujud.class));
                super.finish();
            break;

        }

    }



    /**
     * Steps forward, updates the arrows and plays the picture's sound from a new player. That
     * player gets no completion listener, so mp stays set until stopPlaying releases it.
     */
    private void gotoNext() {

        currentPosition++;
        updateNextButton();
        updatePreviousButton();
        stopPlaying();
        if(currentPosition >= 0 && currentPosition < totalItem) {
            itemImage.setImageResource(sumber.takbiratulPictures[currentPosition]);
            mp = MediaPlayer.create(this, sumber.takbiratulSounds[currentPosition].intValue());
            mp.start();
        }

    }

    private void gotoPrevious() {

        currentPosition--;
        updateNextButton();
        updatePreviousButton();
        stopPlaying();
        if(currentPosition >= 0 && currentPosition < totalItem) {
            itemImage.setImageResource(sumber.takbiratulPictures[currentPosition]);
            mp = MediaPlayer.create(this, sumber.takbiratulSounds[currentPosition].intValue());
            mp.start();
        }

    }

    private void updateNextButton() {

        // At the last index nextAct takes the place of nextBtn; at index 0 updatePreviousButton
        // does the same for prevAct.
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
     * After gantiGambar the old mAnim no longer belongs to the view, so a new drawable is set and
     * read back; stop then start makes it begin at its first frame.
     */
    public void ulangGerak() {
        stopPlaying();
        // restore the animation frames that gantiGambar cleared
        ImageView imageView = (ImageView) findViewById(R.id.countdown_frame);
        imageView.setBackgroundResource(R.drawable.view_sjd);
        mAnim = (AnimationDrawable) imageView.getBackground();
        mAnim.stop();
        // The large picture is hidden again so the restored animation is visible.
        gbrBesar = (ImageView) findViewById(R.id.besar);
        gbrBesar.setVisibility(View.GONE);
        gerakSholat();
        playSound(R.raw.sholat_sujud_replay);

    }





    @Override
    protected void onPause() {
        super.onPause();
        // Stops only the animation; sound in mp keeps playing.
        if (mAnim.isRunning()) {
            mAnim.stop();
        }
    }


    public void playSound(int file) {

        // A player that is still playing is stopped and released first; the completion listener
        // releases the finished one and sets mp to null so stopPlaying skips it.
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
                Sujud.this.mp = null;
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

        // The sound comes from currentPosition, which must be a valid index into takbiratulSounds.
        mp = MediaPlayer.create(this, sumber.takbiratulSounds[currentPosition].intValue());
        mp.start();
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer player) {
                player.release();
                Sujud.this.mp = null;
            }
        });

    }

    /**
     * Clearing the background with resource 0 removes the animation from view, then the large
     * picture is shown with the alpha animation; reset and clearAnimation let the blink start over
     * if it was already running.
     */
    public void gantiGambar() {
        ImageView imageView = (ImageView) findViewById(R.id.countdown_frame);
        imageView.setBackgroundResource(0);
        gbrBesar = (ImageView) findViewById(R.id.besar);

        Animation blink = AnimationUtils.loadAnimation(Sujud.this, R.anim.alpha);
        gbrBesar.setVisibility(View.VISIBLE);
        blink.reset();


        gbrBesar.clearAnimation();
        gbrBesar.startAnimation(blink);
    }

    private void stopPlaying() {
        if(mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
    }

    public void playTunda() {
        // Neither runnable is stored, so only removeCallbacksAndMessages(null) in onDestroy
        // cancels them; a replay tapped before 10.5 s is still followed by gantiGambar at that
        // time.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                gerakSholat();
            }
        }, 6500);

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                gantiGambar();
            }
        }, 10500);


    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only sound is stopped; the pending tasks stay queued until onDestroy.
        stopPlaying();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPlaying();
        // Clears every pending task so neither the animation start nor gantiGambar runs after the
        // screen is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
