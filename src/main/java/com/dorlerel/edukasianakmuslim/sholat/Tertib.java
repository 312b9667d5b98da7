/*
 * Runs a whole-prayer walkthrough screen. onCreate shows a frame animation, loads a banner ad and
 * starts a 25-clip audio sequence that keeps itself going, because each clip's completion calls
 * playNext to load the next clip into the same player. The buttons pause or resume that player,
 * replay a single clip with the animation restarted, or move to the neighbouring screens Rukun and
 * TasyahudAkhir. Every playback path shares the mp field. The one-shot players started by
 * playSound and playSounds release themselves on completion and set mp to null, and stopPlaying
 * does the same, so later code checks mp for null before using it.
 */
package com.dorlerel.edukasianakmuslim.sholat;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dorlerel.edukasianakmuslim.R;
import com.dorlerel.edukasianakmuslim.Sumber;

import java.io.IOException;

public class Tertib extends Activity implements View.OnClickListener {

	ImageView nextBtn=null;
    ImageView playBtn=null;
    ImageView prevBtn=null;
    ImageView itemImage=null;
    ImageView nextAct;
	ImageView prevAct;
    /**
     * Index into sumber.takbiratulPictures and takbiratulSounds; playSounds plays the sound at
     * this index, and gotoNext and gotoPrevious move it by one.
     */
    private int currentPosition=0;
    private int totalItem=0;
    Sumber sumber = new Sumber();
    Handler handler;
	ImageView judulRukun;
    ImageView play;
    private MediaPlayer mp = null;
    static final int DELAY = 100;
    ImageView replayBtn;
    private AnimationDrawable mAnim;
	Runnable Update;
	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sholatcoba1);
		TextView mTitle= (TextView) findViewById(R.id.judul);
		mTitle.setText(R.string.rukun13);

		ImageView img = (ImageView)findViewById(R.id.countdown_frame);
		img.setBackgroundResource(R.drawable.tertib);
		handler = new Handler();
		mAnim = (AnimationDrawable)img.getBackground();
		// Each frame change cross-fades over 500 ms in and 500 ms out instead of switching
		// instantly.
		mAnim.setEnterFadeDuration(500);
		mAnim.setExitFadeDuration(500);

	    play = (ImageView)findViewById(R.id.homebtn);
		nextBtn = (ImageView)findViewById(R.id.nextbtn);
		replayBtn = (ImageView)findViewById(R.id.replaybtn);
        prevBtn = (ImageView)findViewById(R.id.prevbtn);
        playBtn = (ImageView)findViewById(R.id.playbtn);
        itemImage = (ImageView)findViewById(R.id.mainImage);
		nextAct = (ImageView)findViewById(R.id.nexact);
		prevAct = (ImageView)findViewById(R.id.prevact);
		nextBtn.setVisibility(View.GONE);
        prevBtn.setVisibility(View.GONE);
		nextAct.setOnClickListener(this);
		prevAct.setOnClickListener(this);
		replayBtn.setOnClickListener(this);
        itemImage.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        playBtn.setOnClickListener(this);
        prevBtn.setOnClickListener(this);
        play.setOnClickListener(this);

		//Array sumber suara
		tracks=new int[]{R.raw.sholat_takbiratul1, R.raw.sholat_iftitah, R.raw.sholat_fatihah, R.raw.sholat_rukuk1,
				R.raw.sholat_itidal1, R.raw.sholat_sujud_replay, R.raw.sholat_duduk2, R.raw.sholat_sujud_replay,
				R.raw.sholat_takbiratul1, R.raw.sholat_fatihah, R.raw.sholat_rukuk1, R.raw.sholat_itidal1,
				R.raw.sholat_sujud_replay, R.raw.sholat_duduk2, R.raw.sholat_sujud_replay, R.raw.sholat_tashahud_awal,
				R.raw.sholat_takbiratul1, R.raw.sholat_fatihah, R.raw.sholat_rukuk1, R.raw.sholat_itidal1,
				R.raw.sholat_sujud_replay, R.raw.sholat_duduk2, R.raw.sholat_sujud_replay, R.raw.sholat_tashahud_akhir,
				R.raw.sholat_salam_replay};


        // totalItem sets where updateNextButton swaps in the next-screen arrow: with 5 pictures,
        // that happens at position 4.
        totalItem = sumber.takbiratulPictures.length;
        itemImage.setImageResource(R.drawable.image_salam);

		adView = (AdView) findViewById(R.id.banner_AdView);
		adView.loadAd(new AdRequest.Builder().build());
		
		
		// mCompleted is still 0 here, so the sequence starts at tracks[0]; the field is declared
		// further down but is initialised before onCreate runs.
		mp = MediaPlayer.create(getApplicationContext(), tracks[mCompleted]);
		// MediaPlayer.create returns a player that is prepared but not playing, so this branch
		// runs, starting the audio and showing the pause icon.
		if (!mp.isPlaying()){
			mp.start();	
			play.setImageResource(R.drawable.push);
		}
		else {
			mp.pause();
		    play.setImageResource(R.drawable.play);
		}
	    // This listener drives the sequence: each finished clip triggers playNext, which loads the
	    // following one.
	    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	        @Override
	        public void onCompletion(MediaPlayer mp) {
				playNext();
	        }
	    });
		gerakSholat();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.playbtn:
			// Releases whatever player is active, including the running sequence, before playing
			// the sound for currentPosition.
			stopPlaying();
			playSounds();
			break;
		case R.id.replaybtn:
			ulangGerak();
			break;
		case R.id.homebtn:
			// Pauses or resumes the sequence; the icon shows what the next tap does, as in onCreate.
			if (mp != null && mp.isPlaying()) {
				mp.pause();
				play.setImageResource(R.drawable.play);
			} else if (mp != null) {
				mp.start();
				play.setImageResource(R.drawable.push);
			}
			break;
			
		case R.id.nexact:
			stopPlaying();
			// Playback is stopped before leaving so the audio does not continue after this
			// activity finishes.
			startActivity(new Intent(this,	Rukun.class));	
			super.finish();
			break;
		case R.id.prevact:
			stopPlaying();
			startActivity(new Intent(this,	TasyahudAkhir.class));	
			super.finish();
			break;

		}

	}
	
	int[] tracks;
    int mCompleted = 0;
	private void playNext(){
	    // The modulus matches the 25 entries of tracks, so the sequence wraps after the last clip:
	    // (24 + 1) % 25 = 0, back to the first one.
	    mCompleted = (mCompleted + 1) % 25;
	    AssetFileDescriptor afd3 = getResources().openRawResourceFd(tracks[mCompleted]);
	 
	    try {
	        // reset returns the existing player to its idle state so a new data source can be set
	        // and prepared synchronously on the same object.
	        mp.reset();
	        mp.setDataSource(afd3.getFileDescriptor(), afd3.getStartOffset(), afd3.getDeclaredLength());
	        mp.prepare();
	        mp.start();
	        afd3.close();
	    }catch (IllegalArgumentException e) {
	        Log.e(ContentValues.TAG, "Unable to play audio queue do to exception: " + e.getMessage(), e);
	    }catch (IllegalStateException e) {
	        Log.e(ContentValues.TAG, "Unable to play audio queue do to exception: " + e.getMessage(), e);
	    }catch (IOException e){
	        Log.e(ContentValues.TAG, "Unable to play audio queue do to exception: " + e.getMessage(), e);
	    }
	}
	    
    private void gotoNext(){
        // The index changes first so both button updates and the bounds check see the new value;
        // an out-of-range position leaves the image as it was.
        currentPosition++;
        updateNextButton();
        updatePreviousButton();
        stopPlaying();
        if(currentPosition >= 0 && currentPosition < totalItem){
            itemImage.setImageResource(sumber.takbiratulPictures[currentPosition]);
        }
    }
     
    private void gotoPrevious(){
        currentPosition--;
        updateNextButton();
        updatePreviousButton();
        stopPlaying();
        if(currentPosition >= 0 && currentPosition < totalItem){
            itemImage.setImageResource(sumber.takbiratulPictures[currentPosition]);
        }
    }
     
    private void updateNextButton(){
        // On the last picture, the arrow that leaves for the next screen replaces the in-screen
        // next button; updatePreviousButton does the same at position 0.
        if(currentPosition == totalItem-1) {
            nextAct.setVisibility(View.VISIBLE);
            nextBtn.setVisibility(View.GONE);
        }else{
            nextAct.setVisibility(View.GONE);
            nextBtn.setVisibility(View.VISIBLE);
        }
    }
     
    private void updatePreviousButton(){
        if(currentPosition == 0) {
            prevAct.setVisibility(View.VISIBLE);
            prevBtn.setVisibility(View.GONE);
        }else{
            prevAct.setVisibility(View.GONE);
            prevBtn.setVisibility(View.VISIBLE);
        }
    }

	public void gerakSholat(){
		mAnim.start();
	}
	
	public void ulang(){
		// AnimationDrawable.start has no effect while the animation is running, so stopping it
		// first makes it restart from the first frame.
		mAnim.stop();
		stopPlaying();
		gerakSholat();
		playSound(R.raw.sholat_itidal1);
	}
	
	public void ulangGerak(){
		mAnim.stop();
		stopPlaying();
		gerakSholat();
		playSound(R.raw.sholat_salam_replay);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only the animation is stopped on pause; the player is left in whatever state it was.
		if(mAnim.isRunning()){
			mAnim.stop();//stop
		}
	}

    public void playSound(int soundFileName) {
        if(mp != null){

            // A player is stopped and released here only if it is currently playing; then the
            // field is replaced.
            if(mp.isPlaying()){
                mp.stop();
                mp.reset();
                mp.release();
                mp = null;
            }
        }
        mp = MediaPlayer.create(this, soundFileName);
        mp.start();
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer player) {
                // The player releases itself on completion and sets mp to null, so this one-shot
                // clip does not continue the 25-track chain and later null checks skip it.
                player.release();
                mp = null;
            }
        });
    }

    private void playSounds() {
        if(mp != null){

            if(mp.isPlaying()){
                mp.stop();
                mp.reset();
                mp.release();
                mp = null;
            }
        }
        // Plays the sound paired with the picture at currentPosition.
        mp = MediaPlayer.create(this, sumber.takbiratulSounds[currentPosition]);
        mp.start();
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.release();
                mp = null;
            }
        });
    }

	/**
	 * Afterwards mp is null, so the homebtn toggle does nothing until another sound is started.
	 */
	private void stopPlaying() {
		if(mp != null){
			mp.stop();
			mp.release();
			mp= null;
		}

	}

	public void playTunda() {
		// Restarts the animation 6000 ms later; onDestroy removes the pending runnable.
		handler.postDelayed(new Runnable() {
    	    @Override
    	  public void run() {
                gerakSholat();
    	  }
    	}, 6000);
    	
		
		
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
        stopPlaying();
	}
	

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopPlaying();
		// Clears any callback posted by playTunda so gerakSholat does not run after the activity
		// is destroyed.
		handler.removeCallbacksAndMessages(null);
	}
}
