/*
 * Runs the takbiratul ihram step, going through parallel arrays in Sumber by index: a title from
 * takbiratulJuduls, a picture from takbiratulPictures and a sound from takbiratulSounds. onCreate
 * shows index 0 and starts the narration, and playTunda starts the frame animation after 13.5
 * seconds and makes the dimmed next arrow usable after 16 seconds. The in-screen arrows move the
 * index; at the last index nexact opens Fatihah, and at the first, prevact opens Niat. The field
 * mp holds the one active MediaPlayer, which stopPlaying, playSound and completion listeners
 * release.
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

public class Takbir_Ikhram extends Activity implements View.OnClickListener
{
	ImageView nextBtn=null;
	ImageView playBtn=null;
	ImageView prevBtn=null;
	ImageView itemImage=null;
	ImageView judulRukun;
	TextView judul=null;
	ImageView nextAct;
	ImageView prevAct;
	ImageView replayBtn;
	static final int DELAY= 100;
	private String[] states;
	private int currentPosition=0;
	/**
	 * Both bound the index; a position must be valid in both arrays before it is shown.
	 */
	private int totalItem = 0, totalJuduls=0;	
	Sumber sumber = new Sumber();	
	private MediaPlayer mp=null;
	Handler handler;
	boolean flag=false;
	private AnimationDrawable mAnim;
	Runnable Update;
	private AdView adView;
	
	
	@Override
	public void onCreate(Bundle bundle){
		super.onCreate(bundle);
		setContentView(R.layout.sholat_coba);
		LinearLayout layout = (LinearLayout)this.findViewById(R.id.adsLayout);
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		layout.addView(adView,0);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		judul = (TextView) findViewById(R.id.judul);
		ImageView countdownFrame = (ImageView) findViewById(R.id.countdown_frame);
		countdownFrame.setBackgroundResource(R.drawable.view_animation);
		handler = new Handler();
		mAnim=(AnimationDrawable) countdownFrame.getBackground();
		
		nextBtn=(ImageView)findViewById(R.id.nextbtn);
		replayBtn=(ImageView)findViewById(R.id.replaybtn);
		prevBtn=(ImageView)findViewById(R.id.prevbtn);
		playBtn=(ImageView)findViewById(R.id.playbtn);
		nextAct=(ImageView)findViewById(R.id.nexact); 
       	prevAct=(ImageView)findViewById(R.id.prevact); 
		itemImage=(ImageView)findViewById(R.id.mainImage); 
       	prevAct.setImageResource(R.drawable.prev);
       	nextAct.setImageResource(R.drawable.next);
       	prevBtn.setImageResource(R.drawable.prev);
       	nextBtn.setImageResource(R.drawable.next);
		
		// Index 0 is the first item, so only the way back to Niat is offered; the way forward
		// appears once updateNextButton sees the last index.
		nextAct.setVisibility(View.GONE);
       	nextAct.setOnClickListener(this);
       	prevAct.setOnClickListener(this);
        replayBtn.setOnClickListener(this);
		itemImage.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
		playBtn.setOnClickListener(this);
		prevBtn.setOnClickListener(this);
		// Dimmed and unclickable so the user cannot skip ahead before playTunda's second post
		// restores it.
		nextBtn.setAlpha(.5f);
		nextBtn.setClickable(false);
		totalItem=sumber.takbiratulPictures.length;	
		itemImage.setImageResource(sumber.takbiratulPictures[currentPosition]);
		totalJuduls=sumber.takbiratulJuduls.length;	
		judul.setText(sumber.takbiratulJuduls[currentPosition]);
		
		
		playSound(R.raw.sholat_takbiratul);
		playTunda();
	}
	@Override
	public void onClick(View v){
	      switch(v.getId()){
	      case R.id.nextbtn:
			gotoNext();
			break;
	      case R.id.prevbtn:
			gotoPrevious();
			break;
	      case R.id.nexact:
	    	           stopPlaying();
						Intent next=new Intent(Takbir_Ikhram.this,Fatihah.class);
						startActivity(next);
						super.finish();
			break;
	      case R.id.prevact:
	    	           stopPlaying();
						
						Intent prev=new Intent(Takbir_Ikhram.this,Niat.class);
						startActivity(prev);
						super.finish();
			break;
	      case R.id.replaybtn:
			ulang();
			break;
	      case R.id.playbtn:
				// Play stops audio first, while replay relies on playSound to tear down the player
				// it finds.
				stopPlaying();
				ulang();
				break;
	      }}

	 private void gotoNext() {
			currentPosition++;
			updateNextButton();
			updatePreviousButton();
			stopPlaying();
			mAnim.stop();
			// The check needs the index to be in range for both the picture and title arrays;
			// stopping audio and the animation first keeps the old item from running on over the
			// new one.
			if ((currentPosition >= 0) && (currentPosition < totalItem) && (currentPosition < totalJuduls)) {	
				judul.setText(sumber.takbiratulJuduls[currentPosition]);
				itemImage.setImageResource(sumber.takbiratulPictures[currentPosition]);
				mp = MediaPlayer.create(this, sumber.takbiratulSounds[currentPosition]);
				mp.start();
			}
		}

		private void gotoPrevious() {
			currentPosition--;
			updateNextButton();
			updatePreviousButton();
			stopPlaying();
			mAnim.stop();
			if ((currentPosition >= 0) && (currentPosition < totalItem) && (currentPosition < totalJuduls)) {			
				judul.setText(sumber.takbiratulJuduls[currentPosition]);
				itemImage.setImageResource(sumber.takbiratulPictures[currentPosition]);
				mp = MediaPlayer.create(this, sumber.takbiratulSounds[currentPosition]);				
				mp.start();
			}
		}	
		
	private void updateNextButton() {
		// nexact appears only when the index is the last of both arrays, so the two lengths must
		// match; with 3 of each, index 2 shows nexact and hides the next arrow.
		if (currentPosition == (totalItem - 1) && currentPosition == (totalJuduls - 1)) {
			nextAct.setVisibility(View.VISIBLE);
			nextBtn.setVisibility(View.GONE);
		}	else {
			nextAct.setVisibility(View.GONE);
			nextBtn.setVisibility(View.VISIBLE);
		}
	}

	private void updatePreviousButton() {
		if (currentPosition  == 0) {
			prevAct.setVisibility(View.VISIBLE);
			prevBtn.setVisibility(View.GONE);
		}	else {
			prevAct.setVisibility(View.GONE);
			prevBtn.setVisibility(View.VISIBLE);
		}
	}
	public void gerakSholat(){
		mAnim.start();
	}
	public void ulang(){
		// Stopping first makes start run the animation again from its first frame.
		mAnim.stop();
		gerakSholat();
		playSound(R.raw.sholat_takbiratul1);
	}

	@Override
	protected void onPause(){
		super.onPause();
		if(mAnim.isRunning())
		{
			mAnim.stop();
		}
	}
	public void playSound(int soundId) {
		  // Any existing player is released here, playing or not, before a new one is created.
		  if (mp != null){
		        mp.stop();
		        mp.reset();
				mp.release();
				mp = null;
		  }
		 mp = MediaPlayer.create(this, soundId);
		 mp.start();		 
		 // When the clip ends the listener releases that player and clears mp, so a later
		 // stopPlaying finds nothing to stop.
		 mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			 @Override
			 public void onCompletion(MediaPlayer mp1) {
				 mp1.release();
				 mp = null;
			 }
		 
		 });		 
	}
	private void playSounds() {
		  if (mp != null){
			if (mp.isPlaying()){
		        mp.stop();
		        mp.reset();
				mp.release();
				mp = null;
			}
		  }
		 mp = MediaPlayer.create(this, sumber.takbiratulSounds[currentPosition]);
		 mp.start();		 
		 mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			 @Override
			 public void onCompletion(MediaPlayer mp1) {
				 mp1.release();
				 mp = null;
			 }
		 
		 });		 
	}
	/**
	 * Setting mp to null after release keeps later calls from using the released player.
	 */
	private void stopPlaying() {
		if (mp != null) {
	        mp.stop();		        
			mp.release();
			mp = null;
		}
	}

	// Starts the animation after the narration, then enables the next button
	public void playTunda()
	{
		// Neither runnable is stored, so onPause and onBackPressed do not remove them from the
		// handler; onDestroy drops every pending post.
		handler.postDelayed(new Runnable(){
			@Override
			public void run(){
				gerakSholat();
				}
			}, 13500);
		handler.postDelayed(new Runnable(){
			@Override
			public void run(){
				nextBtn.setAlpha(1.0f);
				nextBtn.setClickable(true);
			}
			}, 16000);
	}
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		// super.onBackPressed finishes the activity; stopping keeps the narration from going on
		// afterwards.
		stopPlaying();
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		stopPlaying();
		// Passing null removes every pending callback, including both playTunda posts, so none run
		// on views after the screen is destroyed.
		handler.removeCallbacksAndMessages(null);
	}
}
