/*
 * Shows a screen of six content images under a banner ad and plays a raw audio clip for each of
 * them on a timed schedule. On creation, mainKan gives each image a staggered animation, and
 * playauto posts six delayed Runnables on the main-thread Handler so each clip starts close to the
 * moment its image animates. When the last clip ends, both methods are called again and the cycle
 * repeats. Tapping an image cancels the pending Runnables through autostop, clears all animations
 * and plays only that clip. The single MediaPlayer in mp is shared by playSound, stopPlaying, the
 * media toggle and the lifecycle callbacks.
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

public class S111 extends Activity implements View.OnClickListener {
	  /**
	   * ayat1 to ayat6 are the clickable content images; ayat7 to ayat15 are slots of the shared
	   * juzz1 layout that onCreate hides.
	   */
	  ImageView judul, prevBtn, nextBtn,play,
	  	ayat1, ayat2, ayat3,ayat4
	  	,ayat5, ayat6, ayat7,ayat8,ayat9,ayat10,ayat11,ayat12,ayat13,ayat14,ayat15;
	  
	  Context context;
	  
	  /**
	   * Each image gets its own Animation instance because each needs its own start offset; if one
	   * instance were shared, the last setStartOffset call would apply to every image using it.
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
	   * Holds the current player, or null when none is loaded; every path that releases it sets it
	   * back to null so later code can test for null.
	   */
	  private MediaPlayer mp=null;
	  
	  
	  /**
	   * These are kept in fields so autostop can remove exactly the callbacks that playauto
	   * posted.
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

			// Index 0 places the ad before any children the layout already has.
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
		  
		  
		  // The layout has fifteen image slots and this screen uses six, so the rest are set to
		  // GONE, which also removes the space they take.
		  ayat7.setVisibility(View.GONE);
		  ayat8.setVisibility(View.GONE);
		  ayat9.setVisibility(View.GONE);
		  ayat10.setVisibility(View.GONE);
		  ayat11.setVisibility(View.GONE);
		  ayat12.setVisibility(View.GONE);
		  ayat13.setVisibility(View.GONE);
		  ayat14.setVisibility(View.GONE);
		  ayat15.setVisibility(View.GONE);
		  
		  
		  judul.setImageResource(R.drawable.s_111);
		  ayat1.setImageResource(R.drawable.s_1_1);
		  ayat2.setImageResource(R.drawable.s_111_1);
		  ayat3.setImageResource(R.drawable.s_111_2);
		  ayat4.setImageResource(R.drawable.s_111_3);
		  ayat5.setImageResource(R.drawable.s_111_4);
		  ayat6.setImageResource(R.drawable.s_111_5);
		  
		  
		  tracks=new int[] {R.raw.s_1_1, R.raw.s_111_1, R.raw.s_111_2, 
		  			  R.raw.s_111_3,R.raw.s_111_4,R.raw.s_111_5};
		  
		  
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
		  baca2 = AnimationUtils.loadAnimation(this, R.anim.baca6); 
		  baca3 = AnimationUtils.loadAnimation(this, R.anim.baca6); 
		  baca4 = AnimationUtils.loadAnimation(this, R.anim.baca6); 
		  baca5 = AnimationUtils.loadAnimation(this, R.anim.baca6);
		  baca6 = AnimationUtils.loadAnimation(this, R.anim.baca6);
		
		  
		  // Built with no Looper argument on the main thread, so it binds to the main looper and
		  // every posted Runnable touches views and mp on that thread.
		  handler = new Handler();
		  // mainKan needs the animations loaded above, and playauto needs the handler, so both
		  // calls must stay after those lines.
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
					// An offset of 0 replaces the delay that mainKan set, so the tapped image
					// animates at once; the delay comes back only when mainKan runs again.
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
					playSound(R.raw.s_111_1);
					break;
					
				case R.id.image3:
				autostop();
					animStop();
		    		stopPlaying();
					baca3.setStartOffset(0);
					ayat3.startAnimation(baca3);
					playSound(R.raw.s_111_2);
					break;
				
				case R.id.image4:
				autostop();
					animStop();
		    		stopPlaying();
					baca4.setStartOffset(0);
					ayat4.startAnimation(baca4);
					playSound(R.raw.s_111_3);
					break;
				
				case R.id.image5:
					autostop();
					animStop();
		    		stopPlaying();
					baca5.setStartOffset(0);
					ayat5.startAnimation(baca5);
					playSound(R.raw.s_111_4);
					break;	
					
				case R.id.image6:
					autostop();
					animStop();
		    		stopPlaying();
					baca6.setStartOffset(0);
					ayat6.startAnimation(baca6);
					playSound(R.raw.s_111_5);
					break;				
						
				case R.id.nextbtn:
					stopPlaying();
					// finish removes this screen, so moving on does not leave it on the back
					// stack.
					startActivity(new Intent(this, S110.class));
					super.finish();
					break;
				case R.id.prevbtn:
					stopPlaying();
					startActivity(new Intent(this, S112.class));
					super.finish();;
					break;	
				
				case R.id.media:
					// nothing loaded once playback has finished
					if(mp == null){
						break;
					}
					// Pauses or resumes the loaded clip and swaps the icon: it shows play while
					// paused and push while playing.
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
			// These delays are in milliseconds from the call and track playauto's post delays. For
			// example, the third image starts at 15000 ms, the same moment up2 plays its clip,
			// while the second image starts at 7200 ms, 100 ms before its clip at 7300 ms.
			baca1.setStartOffset(500);
			baca2.setStartOffset(7200);
			baca3.setStartOffset(15000);
			baca4.setStartOffset(22500);
			baca5.setStartOffset(29000);
			baca6.setStartOffset(35000);			
			
			// reset returns each animation to its initial state, so it runs again from the start
			// when the cycle repeats.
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
			
			
			baca6.reset();
			ayat6.clearAnimation();
			ayat6.startAnimation(baca6);	
			
		}
		
		/**
		 * Each call creates fresh Runnables and overwrites the fields, so autostop cancels only
		 * those from the latest call.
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
					playSound(R.raw.s_111_1);
				}
		    };
			handler.postDelayed(up1, 7300);
			
			up2=new Runnable() {
				@Override
				public void run() {
					playSound(R.raw.s_111_2);
				}
			};
			handler.postDelayed(up2, 15000);

			up3=new Runnable() {
				@Override
				public void run() {
					playSound(R.raw.s_111_3);
				}
		    };
			handler.postDelayed(up3, 22500);

			up4=new Runnable() {
				@Override
				public void run() {
					playSound(R.raw.s_111_4);
				}
			};
			handler.postDelayed(up4, 29000);

			up5=new Runnable() {
				@Override
				public void run() {
					playSound(R.raw.s_111_5);
					// Because this is set after playSound, it replaces playSound's release
					// listener for the final clip. When that clip ends, the player is not released
					// here; the restarted cycle's first playSound call stops and releases it 500
					// ms later.
					mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer arg0) {
					playauto();
					mainKan();		
						}
					});
				}
		    };
			handler.postDelayed(up5, 35000);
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
	    // Removing a callback that has already run, or was never posted, has no effect, so this
	    // can be called at any point.
	    handler.removeCallbacks(up);
	    handler.removeCallbacks(up1);
	    handler.removeCallbacks(up2);
	    handler.removeCallbacks(up3);
	    handler.removeCallbacks(up4);
	    handler.removeCallbacks(up5);
	    }
	    public void playSound(int pId){
	    	// The previous player is stopped and released before a new one is created, so only one
	    	// clip plays at a time; pId is expected to name a raw audio resource that
	    	// MediaPlayer.create can open.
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
	    				// When a clip finishes on its own, the player frees itself and clears mp,
	    				// which is why the media toggle checks mp for null.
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
			// Cancelling the Runnables keeps delayed playSound calls from creating new players
			// after the screen is gone.
			autostop();
			super.onDestroy();
		}
			
			@Override
			public void onBackPressed() {
			// This does the same cleanup as onDestroy, before the default back handling closes the
			// screen.
			stopPlaying();
			autostop();
			super.onBackPressed();
			finish();
		}
	
}
