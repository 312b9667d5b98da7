/*
 * Runs one timed, narrated screen. onCreate sets up a banner ad, the title and the buttons, plays
 * an explanation sound and calls playTunda. playTunda's four Runnables start the frame animation
 * at 6 s, fade in a large picture at 14 s, cross-fade to a second picture at 30 s and enable
 * replay and play at 42 s. onPause cancels this script and onResume reposts only the steps not yet
 * run. Replay and play restart the animation with its sound, while the arrows open Sujud2 or Sujud
 * and finish this screen.
 */
package com.dorlerel.edukasianakmuslim.sholat;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dorlerel.edukasianakmuslim.R;
import com.dorlerel.edukasianakmuslim.Sumber;

import java.util.concurrent.TimeUnit;

public class Duduk2Sujud extends Activity implements View.OnClickListener {
	
	static final int DELAY = 100;
	Handler handler;
	private AdView adView;
	private AnimationDrawable mAnim;
	Runnable up,up1,up2,up3,up4,up5,up6,up7,up8,up9,up10;
	/**
	 * tundaAt is the SystemClock.uptimeMillis time at which playTunda started its script, and
	 * pausedAt is the same clock's time at the last onPause. pausedAt stays 0 until the first
	 * pause.
	 */
	long tundaAt, pausedAt;
	ImageView imageView1,gbrBesar,gbrBesar1,nextAct,prevAct,replayBtn,judulRukun;
	ImageView nextBtn = null;
    ImageView playBtn = null;
    ImageView prevBtn = null;
    ImageView itemImage= null;
    private int currentPosition = 0;
	private int totalItem = 0;
	Sumber sumber = new Sumber();
	private MediaPlayer mp = null;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sholat_coba);
        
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
        
        
        TextView txtcount = (TextView) findViewById(R.id.judul);
		txtcount.setText(R.string.rukun8);  
        ImageView ig = (ImageView) findViewById(R.id.countdown_frame);		
		ig.setBackgroundResource(R.drawable.view_ddk);			
		         
        handler=new Handler();
        // The background set above must be an AnimationDrawable for this cast to succeed, and its
        // frames do not play until gerakSholat calls start.
        mAnim = (AnimationDrawable) ig.getBackground();        
        nextBtn = (ImageView)findViewById(R.id.nextbtn);
        replayBtn = (ImageView)findViewById(R.id.replaybtn);
        prevBtn = (ImageView)findViewById(R.id.prevbtn);        
        playBtn = (ImageView)findViewById(R.id.playbtn); 
        itemImage = (ImageView)findViewById(R.id.mainImage);  
        nextAct = (ImageView) findViewById(R.id.nexact);
        prevAct = (ImageView) findViewById(R.id.prevact); 
        prevAct.setImageResource(R.drawable.prev);
        nextAct.setImageResource(R.drawable.next);
        prevBtn.setImageResource(R.drawable.prev);
        nextBtn.setImageResource(R.drawable.next);
        nextBtn.setVisibility(View.GONE);
        prevBtn.setVisibility(View.GONE);
        gbrBesar=(ImageView)findViewById(R.id.besar);
        gbrBesar.setAlpha(0f);
        nextAct.setOnClickListener(this);
        prevAct.setOnClickListener(this);
        replayBtn.setOnClickListener(this);
        itemImage.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        playBtn.setOnClickListener(this);
        prevBtn.setOnClickListener(this);
        replayBtn.setAlpha(0.5f);
        // setOnClickListener makes a view clickable, so these setClickable(false) calls must come
        // after the listeners are set. Together with the half alpha, they keep replay and play
        // disabled until the 42 s step enables them.
        replayBtn.setClickable(false);
        playBtn.setAlpha(0.5f);
        playBtn.setClickable(false);
        totalItem = sumber.takbiratulPictures.length;
        itemImage.setImageResource(R.drawable.image_duduk2sujud);
        playSound(R.raw.sholat_duduk2_ket);
        playTunda();
        
        
        
    }		

	public void onClick(View v) {

		switch(v.getId()){
	        case R.id.replaybtn:
	        	 
	            ulangGerak();
	            break;
	 
	        case R.id.playbtn:
	        	stopPlaying();
	        	ulangGerak();
	            break;	        
	 
	        case R.id.nexact: {
	        	
	        	stopPlaying();
	        	Intent intent = new Intent(this, Sujud2.class);
				startActivity(intent);
	            // Calling finish after startActivity removes this screen from the back stack. Any
	            // script steps still pending are then cancelled by onPause and onDestroy.
	            super.finish();	 
	            break;
	        }
	 
	        case R.id.prevact: {
	        	
	        	stopPlaying();
	        	Intent intent = new Intent(this, Sujud.class);
				startActivity(intent);
	            super.finish();
	 	 
	            break;
	        	}	  	           
	   		}

	}

	private void gotoNext() {
		++currentPosition;
		updateNextButton();
		updatePreviousButton();
		stopPlaying();
		if (currentPosition < 0)
			return;
		if (currentPosition >= totalItem)
			return;
		itemImage.setImageResource(sumber.takbiratulPictures[currentPosition]);
        mp = MediaPlayer.create(this, sumber.takbiratulSounds[currentPosition]);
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
		itemImage.setImageResource(sumber.takbiratulPictures[currentPosition]);
       mp = MediaPlayer.create(this, sumber.takbiratulSounds[currentPosition]);
        mp.start();
	}

	private void updateNextButton() {
		if (currentPosition != totalItem - 1) {			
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
	
	 /**
	  * AnimationDrawable.start does nothing while the animation is already running, which is why
	  * ulangGerak stops it first so the animation restarts from its first frame.
	  */
	 public void gerakSholat()	 {		
		     
		        // animation is not yet started by default
			 mAnim.start();	 				
		          // start animation 
			 
						
			}			

	  public void ulang() {
		  		mAnim.stop(); 
		  		stopPlaying();
		  		gerakSholat();	                    	                    
		  		playSound(R.raw.sholat_itidal1);		           		         
		    			
		     }
		
	  /**
	   * gantiGambar clears the frame's background, so here the animation drawable is set again and
	   * mAnim is re-read from it. The animation is then stopped so the next start begins at frame
	   * one. The pictures shown by gantiGambar and gantiGambar1 are hidden before the animation
	   * and its sound replay.
	   */
	  public void ulangGerak() {	 
		  
		  stopPlaying();
          ImageView ig = (ImageView) findViewById(R.id.countdown_frame);
    	  ig.setBackgroundResource(R.drawable.view_ddk);
          mAnim = (AnimationDrawable) ig.getBackground();
          mAnim.stop(); 
          gbrBesar=(ImageView)findViewById(R.id.besar);
          gbrBesar1=(ImageView)findViewById(R.id.besar1);
          ImageView ig1 = (ImageView) findViewById(R.id.countdown_frame1);
          gbrBesar.setVisibility(View.GONE);
          gbrBesar1.setVisibility(View.GONE);
          ig1.setVisibility(View.GONE);
          gerakSholat();
 		  playSound(R.raw.sholat_duduk2);
			
     }
	
		/**
		 * This is the 14 s step. It clears the animated frame's background and fades the large
		 * picture from transparent to opaque over 5 s; the picture starts transparent because
		 * onCreate set its alpha to 0.
		 */
		public void gantiGambar() {					
									
				ImageView ig = (ImageView) findViewById(R.id.countdown_frame);
				ig.setBackgroundResource(0);  		          
        		gbrBesar=(ImageView)findViewById(R.id.besar);		        				
        		gbrBesar.setImageResource(R.drawable.besar_iftirasy);
        		ObjectAnimator ang1 = ObjectAnimator.ofFloat(gbrBesar, "alpha", 0f, 1f);
                ang1.setDuration(TimeUnit.SECONDS.toMillis(5));																		
                ang1.start();			                		
        	
			}	
		
		/**
		 * This is the 30 s step. It fades the large picture out over 5 s while countdown_frame1,
		 * starting at alpha 0, fades in over 5 s after a 3 s delay. The two pictures overlap from
		 * 3 s to 5 s, and the second is fully shown 8 s after the step starts.
		 */
		public void gantiGambar1() {
			
			ImageView ig = (ImageView) findViewById(R.id.countdown_frame);
			ig.setBackgroundResource(0);  		          
    		gbrBesar=(ImageView)findViewById(R.id.besar);		        				
    		gbrBesar.setImageResource(R.drawable.besar_iftirasy);
    		ObjectAnimator ang1 = ObjectAnimator.ofFloat(gbrBesar, "alpha", 1f, 0f);
            ang1.setDuration(TimeUnit.SECONDS.toMillis(5));																		
            ang1.start();	
            
            ImageView ig1 = (ImageView) findViewById(R.id.countdown_frame1);
            ig1.setImageResource(R.drawable.duduk1);
            ig1.setAlpha(0f);
            ObjectAnimator ang2 = ObjectAnimator.ofFloat(ig1, "alpha", 0f, 1f);
            ang2.setStartDelay(TimeUnit.SECONDS.toMillis(3));
            ang2.setDuration(TimeUnit.SECONDS.toMillis(5));																		
            ang2.start();	
            
			
		}		
			

		/**
		 * Replaces a playing sound with the given raw resource and starts it. The completion
		 * listener releases the finished player and clears mp, so stopPlaying never touches a
		 * released player.
		 */
		public void playSound(int sound)
	    {	
				if (mp != null && mp.isPlaying()){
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
						Duduk2Sujud.this.mp=null;					
					}
				});	        
	    }				
		
		private void playSounds()
	    {	
				if (mp != null && mp.isPlaying()){
					mp.stop();
					mp.reset();
					mp.release();
					mp = null;
				}				   
				mp = MediaPlayer.create(this, sumber.takbiratulSounds[currentPosition]);
		        mp.start();
		        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {			
					public void onCompletion(MediaPlayer player) {
						player.release();	
						Duduk2Sujud.this.mp=null;					
					}
				});	        
	    }
		
		/**
		 * Stops and releases the current player and clears mp. When mp is already null, as after a
		 * sound has finished, it does nothing.
		 */
		private void stopPlaying() {
	        if (mp != null) {
	            mp.stop();
	            mp.release();
	            mp = null;
	        }
	    } 
		
		 /**
		  * tundaAt is recorded before posting so that onResume can rebuild each step's time as
		  * tundaAt plus the same offsets. The delays here and the offsets in onResume must be
		  * changed together.
		  */
		 public void playTunda() {						
				tundaAt = SystemClock.uptimeMillis();
				 
				up = new Runnable(){  
			         public void run() {		        	 
			        	 	gerakSholat();		        	 	
			         }  
			     };  
								       	     
			  handler.postDelayed(up, 6000);
			  
			  up1 = new Runnable(){  
			         public void run() {	
			        	 		gantiGambar();	
			         }  
			     };  
								       	     
			  handler.postDelayed(up1, 14000);
			  
			  up2 = new Runnable(){  
			         public void run() {	
			        	 		gantiGambar1();			        			        	  	  
			         }  
			     };  
								       	     
			  handler.postDelayed(up2, 30000);
				
				up3 = new Runnable(){  
			         public void run() {	
			        	         	
			        	 		replayBtn.setAlpha(1f);
			        	 		replayBtn.setClickable(true);
			        	 		playBtn.setAlpha(1f);
			        	 		playBtn.setClickable(true);
			         }  
			     };  
								       	     
			  handler.postDelayed(up3, 42000);
				
	 
		    }	
		 
		
		
		public void autostop() {
			
				handler.removeCallbacks(up);
				handler.removeCallbacks(up1);
				handler.removeCallbacks(up2);
				handler.removeCallbacks(up3);
				handler.removeCallbacks(up4);
				handler.removeCallbacks(up5);
				handler.removeCallbacks(up6);
				handler.removeCallbacks(up7);
				handler.removeCallbacks(up8);
				handler.removeCallbacks(up9);		
			
			
		}
		
	  @Override
	  public void onBackPressed() {
		  // The script is cancelled before the screen finishes, so no step fires on a closing
		  // Activity; the sound is stopped afterwards.
		  autostop();	  
	        super.onBackPressed();
	        stopPlaying();
			                            
	  }
	  
		/**
		 * The script is cancelled here; onResume puts back the steps that had not run.
		 */
		protected void onPause() {
			pausedAt = SystemClock.uptimeMillis();
			autostop();		
			super.onPause();
			if(mAnim.isRunning())
	            mAnim.stop();
			
			
		}

		/**
		 * Each step still due when the screen paused comes back at its time from playTunda, or at
		 * once if that time went by while paused.
		 */
		protected void onResume() {
			super.onResume();
			// pausedAt is 0 on the resume that follows onCreate, when playTunda's steps are still
			// posted, so reposting them here would run each step twice.
			if (pausedAt == 0)
				return;
			// postAtTime uses the uptimeMillis clock, the same clock as tundaAt. For example, if
			// the screen paused 10000 ms after tundaAt, the 6 s step has already run and is
			// skipped, while the 14, 30 and 42 s steps are reposted. Resuming at 20000 ms runs the
			// 14 s step at once, because its time has passed.
			if (pausedAt < tundaAt + 6000) handler.postAtTime(up, tundaAt + 6000);
			if (pausedAt < tundaAt + 14000) handler.postAtTime(up1, tundaAt + 14000);
			if (pausedAt < tundaAt + 30000) handler.postAtTime(up2, tundaAt + 30000);
			if (pausedAt < tundaAt + 42000) handler.postAtTime(up3, tundaAt + 42000);
		}
		
		

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopPlaying();
		// Passing null removes every pending callback and message on this Handler, including any
		// step reposted by onResume.
		handler.removeCallbacksAndMessages(null);
	}
}
