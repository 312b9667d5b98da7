/*
 * Steps through a set of pictures, each with a title and a sound, read by position from parallel
 * arrays in Sumber. onCreate shows a banner ad and the first item, plays an explanation sound, and
 * 2.5 s later starts the frame animation with its recitation. The inner next and previous buttons
 * move currentPosition and play that item's sound. At the first item the previous arrow opens
 * Takbir_Ikhram, and at the last item the next arrow opens Rukuk, each finishing this screen.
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

public class Fatihah extends Activity implements View.OnClickListener   {
	
	static final int DELAY = 100;
	Handler handler;
	private AdView adView;
	private AnimationDrawable mAnim;
	Runnable Update;	
	ImageView nextAct,prevAct,replayBtn,judulRukun;	
	ImageView nextBtn = null;
    ImageView playBtn = null;
    ImageView prevBtn = null;
    ImageView itemImage= null;
    private int currentPosition = 0;
	private int totalItem = 0;
	Sumber sumber = new Sumber();
	private MediaPlayer mp = null;
	TextView judul = null;
	private int totalJuduls = 0;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sholat_coba);
        judul = (TextView) findViewById(R.id.judul);
     // ==================================================Iklan Admob=============================================//	        
        LinearLayout adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");        
        adsLayout.addView(adView, 0);
     // we need to create an AdRequest, and then load it
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
      // ==================================================AKhir Iklan Admob=============================================//	        
        ImageView ig = (ImageView) findViewById(R.id.countdown_frame);		
		ig.setBackgroundResource(R.drawable.fatihah);			
		         
        handler=new Handler();
        mAnim = (AnimationDrawable) ig.getBackground();
        nextBtn = (ImageView)findViewById(R.id.nextbtn);
        replayBtn = (ImageView)findViewById(R.id.replaybtn);
        prevBtn = (ImageView)findViewById(R.id.prevbtn);
        playBtn = (ImageView)findViewById(R.id.playbtn);         
        nextAct = (ImageView) findViewById(R.id.nexact);
        prevAct = (ImageView) findViewById(R.id.prevact);
        itemImage = (ImageView)findViewById(R.id.mainImage);
        prevAct.setImageResource(R.drawable.prev);
        nextAct.setImageResource(R.drawable.next);
        prevBtn.setImageResource(R.drawable.prev);
        nextBtn.setImageResource(R.drawable.next);
        nextAct = (ImageView) findViewById(R.id.nexact);
        prevAct = (ImageView) findViewById(R.id.prevact);
        // Position 0 is the first item, so the arrow to the next screen stays hidden until
        // updateNextButton shows it at the last item.
        nextAct.setVisibility(View.GONE);
        nextAct.setOnClickListener(this);
        prevAct.setOnClickListener(this);
        replayBtn.setOnClickListener(this);
        itemImage.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        playBtn.setOnClickListener(this);
        prevBtn.setOnClickListener(this);
        totalItem = sumber.fatihahPictures.length;
        // fatihahPictures and fatihahJuduls must each hold at least one entry, or these reads at
        // position 0 throw.
        itemImage.setImageResource(sumber.fatihahPictures[currentPosition]);
        totalJuduls = sumber.fatihahJuduls.length;
        judul.setText(sumber.fatihahJuduls[currentPosition]);	 
        playSound(R.raw.sholat_fatihah_ket);
        playTunda();
        
    }	
	
	public void onClick(View v) {

		switch(v.getId()){
		
	        case R.id.nextbtn:
	            gotoNext();
	            break;
	 
	        case R.id.replaybtn:
	            ulang();
	            break;
	 
	        case R.id.prevbtn:
	            gotoPrevious();
	            break;
	 
	        case R.id.playbtn:
	        	stopPlaying();
	            playSounds();
	            break;
	 
	        case R.id.nexact: {
	        	
	        	stopPlaying();
	        	Intent intent = new Intent(this, Rukuk.class);
				startActivity(intent);
	            // Calling finish after startActivity removes this screen from the back stack, so
	            // pressing back from Rukuk skips it.
	            super.finish();
	            break;
	        	}
	 
	        case R.id.prevact: {
	        	
	        	stopPlaying();
	        	Intent intent = new Intent(this, Takbir_Ikhram.class);
				startActivity(intent);
	            super.finish();
	 
	            break;

	        	}
	            
	   		}
		
	}
	
	/**
	 * The position moves first so both button updates see the new value, and stopPlaying silences
	 * the old sound. The bounds checks then keep every array read in range: a position past either
	 * array's end changes no picture and plays nothing.
	 */
	private void gotoNext() {
		++currentPosition;
		updateNextButton();
		updatePreviousButton();
		stopPlaying();
		if (currentPosition < 0)
			return;
		if (currentPosition >= totalItem)
			return;
		if (currentPosition >= totalJuduls)
			return;
		judul.setText(sumber.fatihahJuduls[currentPosition]);
		itemImage.setImageResource(sumber.fatihahPictures[currentPosition]);		
        mp = MediaPlayer.create(this, sumber.fatihahSounds[currentPosition]);
        mp.start();
	}

	private void gotoPrevious() {
		--currentPosition;
		updateNextButton();
		updatePreviousButton();
		stopPlaying();
        if (currentPosition < 0)
			return;
		if (currentPosition >= totalItem)
			return;
		if (currentPosition >= totalJuduls)
			return;
		judul.setText(sumber.fatihahJuduls[currentPosition]);
		itemImage.setImageResource(sumber.fatihahPictures[currentPosition]);		
       mp = MediaPlayer.create(this, sumber.fatihahSounds[currentPosition]);
        mp.start();
        
	}

	private void updateNextButton() {
		// The arrow to Rukuk is shown only when currentPosition is the last index of both the
		// picture array and the title array; in every other case the inner next button is shown
		// instead.
		if (currentPosition != totalItem - 1 || currentPosition != totalJuduls - 1) {			
			nextAct.setVisibility(View.GONE);
			nextBtn.setVisibility(View.VISIBLE);
		} else {
			nextAct.setVisibility(View.VISIBLE);
			nextBtn.setVisibility(View.GONE);
		}
	}

	private void updatePreviousButton() {
		if (currentPosition != 0) {			
			prevAct.setVisibility(View.GONE);
			prevBtn.setVisibility(View.VISIBLE);
		} else {
			prevAct.setVisibility(View.VISIBLE);
			prevBtn.setVisibility(View.GONE);
		}
	}	

	 public void gerakSholat()	 {		
				     
				        // animation is not yet started by default
					 mAnim.start();	 				
				          // start animation 
						
					}			

	  /**
	   * The animation is stopped first because AnimationDrawable.start does nothing while it is
	   * already running; it is then restarted along with the recitation sound.
	   */
	  public void ulang() {
		  		mAnim.stop();	
		  		stopPlaying();
		  		gerakSholat();	                    	                    
		  		playSound(R.raw.sholat_fatihah);	        		         
		    			
		     }		
	 
	@Override
    protected void onPause() {
	  super.onPause();
	  if(mAnim.isRunning())
        mAnim.stop();
	 }

	/**
	 * Any existing player is stopped and released here whether or not it is playing, and then the
	 * given raw resource starts. The completion listener releases the finished player and clears
	 * mp, so later calls see null.
	 */
	public void playSound(int sound)	    {	
			if (mp != null){
				mp.stop();
				mp.reset();
				mp.release();
				mp = null;
			}				   
			mp = MediaPlayer.create(this, sound);
	        mp.start();
	        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {			
				public void onCompletion(MediaPlayer player) {
					player.release();	
					Fatihah.this.mp=null;					
				}
			});	        
	    }				
		
		/**
		 * Plays the sound for the current position; the play button calls it right after
		 * stopPlaying has cleared mp.
		 */
		private void playSounds()	    {	
			if (mp != null && mp.isPlaying()){
				mp.stop();
				mp.reset();
				mp.release();
				mp = null;
			}				   
			mp = MediaPlayer.create(this, sumber.fatihahSounds[currentPosition]);
	        mp.start();
	        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {			
				public void onCompletion(MediaPlayer player) {
					player.release();	
					Fatihah.this.mp=null;					
				}
			});	        
	    }
		
		private void stopPlaying() {
	        if (mp != null) {
	            mp.stop();
	            mp.release();
	            mp = null;
	        }
	    } 
		
	/**
	 * Posts one Runnable that starts the animation and the recitation 2.5 s after onCreate. It is
	 * kept in Update so that onDestroy and onBackPressed can cancel it if it has not yet run.
	 */
	public void playTunda() {				
		
			Update = new Runnable(){  
		         public void run() {		        	 
		        	 gerakSholat(); 
		        	 playSound(R.raw.sholat_fatihah);
		         }  
		     };  						       	     
		  handler.postDelayed(Update, 2500);
		 }
		
	@Override
	public void onDestroy (){
		
	  stopPlaying();
	  handler.removeCallbacks(Update);
	  super.onDestroy();
		
	}

	@Override
	public void onBackPressed() {
		  handler.removeCallbacks(Update);
	      super.onBackPressed();
	      stopPlaying();
	}
	
}
