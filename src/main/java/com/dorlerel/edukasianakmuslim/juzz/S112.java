/*
 * Shows a screen of five content images under a banner ad and plays a raw audio clip for each on a
 * timed schedule. onCreate loads five animations; then mainKan staggers their start offsets, and
 * playauto posts five delayed Runnables on the main-thread Handler at nearly the same times. The
 * Runnable for the final clip installs a completion listener that calls playauto and mainKan
 * again, so the sequence loops. Tapping an image cancels the schedule, stops the shared
 * MediaPlayer in mp and plays that image's clip alone. The media button pauses or resumes whatever
 * mp holds.
 */
package com.dorlerel.edukasianakmuslim.juzz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.heyzap.sdk.ads.BannerAdView;
import com.dorlerel.edukasianakmuslim.R;
import com.dorlerel.edukasianakmuslim.Sumber;

public class S112 extends Activity implements View.OnClickListener {
	  /**
	   * Only ayat1 to ayat5 carry content on this screen; ayat6 and the later slots of the juzz1
	   * layout are hidden in onCreate.
	   */
	  ImageView judul, prevBtn, nextBtn,play,
	  	ayat1, ayat2, ayat3,ayat4
	  	,ayat5, ayat6, ayat7,ayat8,ayat9,ayat10,ayat11,ayat12,ayat13,ayat14,ayat15;
	  
	  Context context;
	  
	  /**
	   * baca1 and baca5 are loaded from the baca6 resource and baca2 to baca4 from baca4, so the
	   * three middle images use a different animation resource from the first and last.
	   */
	  Animation baca1,baca2,baca3,baca4,baca5,baca6,baca7,baca8;

	  int[] tracks;
	  int get;
	  
	  
	  private int[] tracks1 = {R.raw.s_1_1, R.raw.s_114_1, R.raw.s_114_2, 
			  R.raw.s_1_4,R.raw.s_1_5,R.raw.s_1_6,R.raw.s_1_7};
	  Sumber suara=new Sumber();
	  int mCompleted=0;
	  private int totalItem = 0;
	  /**
	   * Holds the current player, or null once it has been released by playSound, stopPlaying or a
	   * completion listener.
	   */
	  private MediaPlayer mp=null;
	  
	  
	  /**
	   * Kept in fields so autostop can remove them; only up to up4 is assigned in this class.
	   */
	  Runnable up, up1, up2, up3, up4, up5, up6;
	  Handler handler;
	  
		private BannerAdView bannerAdView;
		private AdView adView;
	
	 
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

		  setContentView(R.layout.juzz1);
		  
			LinearLayout layout = (LinearLayout)findViewById(R.id.adsLayout);
			 adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

			// Index 0 puts the ad ahead of any children the layout already contains.
			layout.addView(adView, 0);

			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		  
		  judul = (ImageView) findViewById(R.id.judul);
		  nextBtn = (ImageView) findViewById(R.id.nextbtn);
		  prevBtn = (ImageView) findViewById(R.id.prevbtn);
		  
		  play=(ImageView) findViewById(R.id.media);
		  
		  ayat1 = (ImageView) findViewById(R.id.image1);
		  ayat2 = (ImageView) findViewById(R.id.image2);
		  ayat3 = (ImageView) findViewById(R.id.image3);
		  ayat4 = (ImageView) findViewById(R.id.image4);
		  ayat5 = (ImageView) findViewById(R.id.image5);
		  ayat6 = (ImageView) findViewById(R.id.image6);
		  ayat7 = (ImageView) findViewById(R.id.image7);
		  
		  ayat8 = (ImageView) findViewById(R.id.image8);
		  ayat9 = (ImageView) findViewById(R.id.image9);
		  ayat10 = (ImageView) findViewById(R.id.image10);
		  ayat11 = (ImageView) findViewById(R.id.image11);
		  ayat12 = (ImageView) findViewById(R.id.image12);
		  ayat13 = (ImageView) findViewById(R.id.image13);
		  ayat14 = (ImageView) findViewById(R.id.image14);
		  ayat15 = (ImageView) findViewById(R.id.image15);
		  
		  
		  // Five of the fifteen layout slots are used, so slots six to fifteen are set to GONE and
		  // take no space.
		  ayat6.setVisibility(View.GONE);
		  ayat7.setVisibility(View.GONE);
		  ayat8.setVisibility(View.GONE);
		  ayat9.setVisibility(View.GONE);
		  ayat10.setVisibility(View.GONE);
		  ayat11.setVisibility(View.GONE);
		  ayat12.setVisibility(View.GONE);
		  ayat13.setVisibility(View.GONE);
		  ayat14.setVisibility(View.GONE);
		  ayat15.setVisibility(View.GONE);
		  
		  
		  judul.setImageResource(R.drawable.s_112);
		  ayat1.setImageResource(R.drawable.s_1_1);
		  ayat2.setImageResource(R.drawable.s_112_1);
		  ayat3.setImageResource(R.drawable.s_112_2);
		  ayat4.setImageResource(R.drawable.s_112_3);
		  ayat5.setImageResource(R.drawable.s_112_4);
		  
		  
		  tracks=new int[] {R.raw.s_1_1, R.raw.s_112_1, R.raw.s_112_2, 
		  			  R.raw.s_112_3,R.raw.s_112_4};
		  
		  
		  judul.setOnClickListener(this);
		  
		  nextBtn.setOnClickListener(this);
		  prevBtn.setOnClickListener(this);
		   play.setOnClickListener(this);
		  ayat1.setOnClickListener(this);
		  ayat2.setOnClickListener(this);
		  ayat3.setOnClickListener(this);
		  ayat4.setOnClickListener(this);
		  ayat5.setOnClickListener(this);
		  ayat6.setOnClickListener(this);
		  
		  
		  //animasi baca
		  baca1 = AnimationUtils.loadAnimation(this, R.anim.baca6); 
		  baca2 = AnimationUtils.loadAnimation(this, R.anim.baca4); 
		  baca3 = AnimationUtils.loadAnimation(this, R.anim.baca4); 
		  baca4 = AnimationUtils.loadAnimation(this, R.anim.baca4); 
		  baca5 = AnimationUtils.loadAnimation(this, R.anim.baca6);
		
		  
		  // Created on the main thread without a Looper argument, so posted Runnables run on that
		  // thread alongside view updates.
		  handler = new Handler();
		  mainKan();
		  playauto();
		  
		}
		@Override
		public void onClick(View p1) {
			switch(p1.getId()){
				case R.id.image1:
				autostop();
				animStop();
	    		stopPlaying();
					// Offset 0 makes the tapped image animate immediately instead of at its
					// scheduled delay; mainKan restores the delays only on the next cycle.
					baca1.setStartOffset(0);
					ayat1.startAnimation(baca1);
					playSound(R.raw.s_1_1);
					break;
					
				case R.id.image2:
				autostop();
				animStop();
	    		stopPlaying();
					baca2.setStartOffset(0);
					ayat2.startAnimation(baca2);
					playSound(R.raw.s_112_1);
					break;
					
				case R.id.image3:
				autostop();
					animStop();
		    		stopPlaying();
					baca3.setStartOffset(0);
					ayat3.startAnimation(baca3);
					playSound(R.raw.s_112_2);
					break;
				
				case R.id.image4:
				autostop();
					animStop();
		    		stopPlaying();
					baca4.setStartOffset(0);
					ayat4.startAnimation(baca4);
					playSound(R.raw.s_112_3);
					break;
				
				case R.id.image5:
					autostop();
					animStop();
		    		stopPlaying();
					baca5.setStartOffset(0);
					ayat5.startAnimation(baca5);
					playSound(R.raw.s_112_4);
					break;	
					
						
				case R.id.nextbtn:
					// Navigation cancels the schedule and animations before stopping playback, so
					// no delayed clip starts while the next screen opens.
					autostop();
					animStop();
					stopPlaying();
					startActivity(new Intent(this, S111.class));
					super.finish();
					break;
				case R.id.prevbtn:
					autostop();
					animStop();
					stopPlaying();
					startActivity(new Intent(this, S113.class));
					super.finish();;
					break;	
				
				case R.id.media:
					// nothing loaded once playback has finished
					if(mp == null){
						break;
					}
					// Toggles between pause and resume, showing the play icon while paused and the
					// push icon while playing.
					if(mp.isPlaying()){
						mp.pause();
						play.setImageResource(R.drawable.play);
						
					}else{
						mp.start();
						play.setImageResource(R.drawable.push);
					}
					break;		
					
					
			}
			
		}
		public void mainKan(){
			// Offsets are in milliseconds and track playauto's delays. For example, the fourth
			// image starts at 14500 ms, exactly when up3 plays its clip, while the second image
			// starts at 7200 ms, 100 ms ahead of its clip at 7300 ms.
			baca1.setStartOffset(500);
			baca2.setStartOffset(7200);
			baca3.setStartOffset(11500);
			baca4.setStartOffset(14500);
			baca5.setStartOffset(18000);
			
			
			// reset returns each animation to its start state so the loop can replay it;
			// clearAnimation detaches any running animation first.
			baca1.reset();
			ayat1.clearAnimation();
			ayat1.startAnimation(baca1);
				
			
			baca2.reset();
			ayat2.clearAnimation();
			ayat2.startAnimation(baca2);
			
			baca3.reset();
			ayat3.clearAnimation();
			ayat3.startAnimation(baca3);
			
			
			baca4.reset();
			ayat4.clearAnimation();
			ayat4.startAnimation(baca4);
			
			
			baca5.reset();
			ayat5.clearAnimation();
			ayat5.startAnimation(baca5);	
			
			
			
			
		}
		
		/**
		 * Fresh Runnables replace the fields on every call, which is what autostop relies on to
		 * cancel the current schedule.
		 */
		public void playauto(){
			up=new Runnable() {
				@Override
				public void run() {
					playSound(R.raw.s_1_1);
				}
			};
			handler.postDelayed(up, 500);

			up1=new Runnable() {
				@Override
				public void run() {
					playSound(R.raw.s_112_1);
				}
		    };
			handler.postDelayed(up1, 7300);
			
			up2=new Runnable() {
				@Override
				public void run() {
					playSound(R.raw.s_112_2);
				}
			};
			handler.postDelayed(up2, 11500);

			up3=new Runnable() {
				@Override
				public void run() {
					playSound(R.raw.s_112_3);
				}
		    };
			handler.postDelayed(up3, 14500);

			up4=new Runnable() {
				@Override
				public void run() {
					playSound(R.raw.s_112_4);
					// This replaces the release listener that playSound just set, so the finished
					// player is not released here; the next cycle's first playSound call, 500 ms
					// later, stops and releases it.
					mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer arg0) {
					playauto();
					mainKan();		
						}
					});
				}
			};
			handler.postDelayed(up4, 18000);

			
		}
		
			public void animStop(){
			ayat1.clearAnimation();
			ayat2.clearAnimation();
			ayat3.clearAnimation();
			ayat4.clearAnimation();
			ayat5.clearAnimation();
			ayat6.clearAnimation();
		}
		  
	    public void autostop(){
	    // Removing a callback that is not queued does nothing, so this can run whether or not the
	    // schedule is active.
	    handler.removeCallbacks(up);
	    handler.removeCallbacks(up1);
	    handler.removeCallbacks(up2);
	    handler.removeCallbacks(up3);
	    handler.removeCallbacks(up4);
	    handler.removeCallbacks(up5);
	    }
	    public void playSound(int pId){
	    	// Releases any existing player first, so clips never overlap; pId must name a raw
	    	// audio resource that MediaPlayer.create can open.
	    	if ( mp != null ) {
	    		   mp.stop();
	    		   mp.reset();
	    		   mp.release();
	    		   mp = null;
	    		}

	    		mp = MediaPlayer.create(this, pId);
	    		mp.start();
	    		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	    			
	    			@Override
	    			public void onCompletion(MediaPlayer player) {
	    				// On natural completion the player releases itself and clears mp, leaving
	    				// the media toggle with nothing to resume.
	    				player.release();
	    				
	    				mp = null;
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
	    

		
			@Override
			public void onDestroy() {
			stopPlaying();
			// Cancelling the Runnables stops delayed playSound calls from creating players after
			// the screen is destroyed.
			autostop();
			super.onDestroy();
		}
			
			@Override
			public void onBackPressed() {
			// Repeats the onDestroy cleanup before the default back handling closes the screen.
			stopPlaying();
			autostop();
			super.onBackPressed();
			finish();
		}
	
}
