/*
 * Runs the sujud step of the prayer lesson: onCreate adds an ad banner, sets a frame animation
 * behind countdown_frame, hides the large picture and the in-screen arrows, starts the full
 * narration and calls playTunda, which posts Update to start the animation and the replay sound 11
 * seconds later. The field mp holds the one active MediaPlayer; playSound and stopPlaying release
 * it before another is made, and completion listeners release it and set it to null. The nexact
 * and prevact buttons stop audio, open the next or previous step's activity and finish this one.
 * onPause removes Update and notes pausedAt, onResume posts it again at updateAt, and onDestroy
 * and onBackPressed remove it and stop audio.
 */
package com.dorlerel.edukasianakmuslim.sholat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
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

public class Sujud2 extends Activity implements View.OnClickListener{
	ImageView nextBtn=null;
	ImageView playBtn=null;
	ImageView prevBtn=null;
	ImageView itemImage=null;
	ImageView nextAct;
	ImageView prevAct;
	ImageView replayBtn;
	static final int DELAY= 100;
	ImageView gbrBesar,judulRukun;
	private int currentPosition=0;
	private int totalItem = 0;	
	Sumber sumber = new Sumber();	
	private MediaPlayer mp=null;
	Handler handler;
	Runnable Update;
	/**
	 * Both are SystemClock.uptimeMillis values; pausedAt stays 0 until the first pause, so the
	 * onResume that follows onCreate does not post Update a second time.
	 */
	long updateAt, pausedAt;
	private AnimationDrawable mAnim;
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
		
		TextView judul = (TextView) findViewById(R.id.judul);
		judul.setText(R.string.rukun7a);
		ImageView countdownFrame = (ImageView) findViewById(R.id.countdown_frame);
		countdownFrame.setBackgroundResource(R.drawable.view_sjd2);
		
		gbrBesar = (ImageView)findViewById(R.id.besar);
		gbrBesar.setImageResource(R.drawable.besar_gbr_sujud);
		gbrBesar.setVisibility(View.GONE);
		handler = new Handler();
		// Must be read after setBackgroundResource, and the cast needs view_sjd2 to be an
		// animation-list drawable, or it throws ClassCastException.
		mAnim=(AnimationDrawable) countdownFrame.getBackground();
		nextBtn=(ImageView)findViewById(R.id.nextbtn);
		replayBtn=(ImageView)findViewById(R.id.replaybtn);
		prevBtn=(ImageView)findViewById(R.id.prevbtn);
		playBtn=(ImageView)findViewById(R.id.playbtn);
		itemImage=(ImageView)findViewById(R.id.mainImage); 
		nextAct=(ImageView)findViewById(R.id.nexact); 
       	prevAct=(ImageView)findViewById(R.id.prevact); 
       	
       	
       	prevAct.setImageResource(R.drawable.prev);
       	nextAct.setImageResource(R.drawable.next);
       	prevBtn.setImageResource(R.drawable.prev);
       	nextBtn.setImageResource(R.drawable.next);

       	nextBtn.setVisibility(View.GONE);
       	prevBtn.setVisibility(View.GONE);
       	nextAct.setOnClickListener(this);
       	prevAct.setOnClickListener(this);
        replayBtn.setOnClickListener(this);
		itemImage.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
		playBtn.setOnClickListener(this);
		prevBtn.setOnClickListener(this);
		
		// Sets the index bound used by gotoNext, gotoPrevious and updateNextButton.
		totalItem=sumber.takbiratulPictures.length;		
		itemImage.setImageResource(R.drawable.image_sujud);	
		
		// Narration starts at once; when Update fires, its playSound call stops the narration if
		// it is still playing.
		playSound(R.raw.sholat_sujud2_ket_lengkap);
		playTunda();
	}
	@Override
	public void onClick(View v){
	      switch(v.getId()){
	      case R.id.nexact:
	    		    stopPlaying();
						Intent next=new Intent(Sujud2.this,TasyahudAwal.class);
						startActivity(next);
						// Finishing keeps this step off the back stack, so Back from the next
						// screen does not return here.
						super.finish();
			break;
	      case R.id.prevact:
	    		        stopPlaying();
						Intent prev=new Intent(Sujud2.this,Duduk2Sujud.class);
						startActivity(prev);
						super.finish();
			break;
	      case R.id.replaybtn:
			ulangGerak();
			break;
	      case R.id.playbtn:
				stopPlaying();
				ulangGerak();
				break;
	      }}

	 private void gotoNext() {
			// The index moves before the visibility helpers run so they see the new value, and the
			// range check below keeps it from indexing the arrays when it leaves 0..totalItem-1.
			currentPosition++;
			updateNextButton();
			updatePreviousButton();
			stopPlaying();
			
			if ((currentPosition >= 0) && (currentPosition < totalItem)) {			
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
			
			if ((currentPosition >= 0) && (currentPosition < totalItem)) {			
				itemImage.setImageResource(sumber.takbiratulPictures[currentPosition]);
				mp = MediaPlayer.create(this, sumber.takbiratulSounds[currentPosition]);				
				mp.start();
			}
		}	
		
	private void updateNextButton() {
		// With totalItem 4, index 3 shows nexact in place of the in-screen next arrow.
		if (currentPosition == (totalItem - 1)) {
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
		mAnim.stop();
		stopPlaying();
		gerakSholat();
		playSound(R.raw.sholat_itidal1);
	}
	public void ulangGerak(){
		stopPlaying();
		// The background is set again because gantiGambar clears it to resource 0; this yields a
		// fresh AnimationDrawable, and stopping it before gerakSholat makes start run from the
		// first frame.
		ImageView countdownFrame = (ImageView) findViewById(R.id.countdown_frame);
		countdownFrame.setBackgroundResource(R.drawable.view_sjd2);
		mAnim=(AnimationDrawable) countdownFrame.getBackground();
		mAnim.stop();
		gbrBesar = (ImageView)findViewById(R.id.besar);
		gbrBesar.setVisibility(View.GONE);
		gerakSholat();
		playSound(R.raw.sholat_sujud_replay);
	}

	@Override
	protected void onPause(){
		super.onPause();
		// Only the animation and the Update runnable are halted here; any playing audio keeps
		// going. An Update not yet run is put back by onResume.
		if(mAnim.isRunning())
		{
			mAnim.stop();
		}
		pausedAt = SystemClock.uptimeMillis();
		handler.removeCallbacks(Update);
	}
	@Override
	protected void onResume(){
		super.onResume();
		// At its time from playTunda, or at once if that time went by while paused.
		if (pausedAt != 0 && pausedAt < updateAt)
			handler.postAtTime(Update, updateAt);
	}
	public void playSound(int soundId) {
		  // The old player is released only while playing; a finished one has already been
		  // released and set to null by its completion listener.
		  if (mp != null){
			if (mp.isPlaying()){
		        mp.stop();
		        mp.reset();
				mp.release();
				mp = null;
			}
		  }
		 mp = MediaPlayer.create(this, soundId);
		 mp.start();		 
		 // The listener runs when the clip ends, releasing that player and clearing mp so the next
		 // call does not touch it.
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
	public void gantiGambar(){
		ImageView countdownFrame =(ImageView)findViewById(R.id.countdown_frame);
		countdownFrame.setBackgroundResource(0);
		gbrBesar = (ImageView)findViewById(R.id.besar);
		Animation alphaAnim=AnimationUtils.loadAnimation(Sujud2.this,R.anim.alpha);					
		gbrBesar.setVisibility(ImageView.VISIBLE);
		alphaAnim.reset();
		// Clearing the animation first lets a repeated call restart the fade from the beginning.
		gbrBesar.clearAnimation();
		gbrBesar.startAnimation(alphaAnim);
	}
	private void stopPlaying() {
		if (mp != null) {
	        mp.stop();		        
			mp.release();
			// Setting mp to null lets later null checks skip a player that has already been
			// released.
			mp = null;
		}
	}

	public void playTundas()
	{
		
		handler.postDelayed(new Runnable(){
		@Override
		public void run(){
			gerakSholat();
			playSound(R.raw.sholat_sujud_replay);
				}
		}, 11000);
	}
	// Starts the movement animation and replay sound after the intro narration
	public void playTunda()
	{
		Update = new Runnable(){
		@Override
		public void run(){
			gerakSholat();
			playSound(R.raw.sholat_sujud_replay);
				}
		};
		{
			handler.postDelayed(Update, 11000);
			// Example: posted at uptime 5000 gives updateAt 16000; a pause at 9000 removes it and
			// a resume at 12000 posts it again for 16000, but a pause at 17000 has pausedAt past
			// updateAt, so it is not posted again.
			updateAt = SystemClock.uptimeMillis() + 11000;
		}
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		// Removing a pending Update keeps it from starting animation and sound after the screen is
		// gone.
		handler.removeCallbacks(Update);
		stopPlaying();
	}
	
	
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		// super.onBackPressed finishes the activity; removing Update and stopping audio keep the
		// narration and the delayed sound from going on afterwards.
		handler.removeCallbacks(Update);
		stopPlaying();
	}

	
	
}
