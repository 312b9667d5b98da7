/*
 * Shows a five-image surah page and recites it track by track, highlighting each verse image while
 * its audio plays. onCreate binds the views and loads one animation per verse. It then calls
 * mainKan to start the highlights with staggered offsets, and playauto to post one delayed
 * Runnable per track on the shared handler, keeping sound and highlight on one millisecond
 * timetable. The field mp holds the single current player. A verse tap cancels the timetable and
 * plays only that verse; the arrows stop playback, open a neighbouring page and finish this one.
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

public class S110 extends Activity implements View.OnClickListener{
		
		private AdView adView;
		private BannerAdView bannerAdView;
		/**
		 * The layout is shared with longer pages: this page fills ayat1 to ayat5 and hides ayat6
		 * to ayat15 in onCreate.
		 */
		ImageView judul, nextBtn, prevBtn, play, ayat1,ayat2,ayat3,ayat4,ayat5,ayat6,ayat7,ayat8,ayat9,ayat10,ayat11,ayat12,ayat13,ayat14,ayat15;
		/**
		 * One Animation object per verse, so each keeps its own start offset; mainKan sets the
		 * offsets and a verse tap sets one to zero.
		 */
		Animation baca1, baca2, baca3, baca4, baca5, baca6, baca7, baca8;
	
			
		Context context; //class context
		int get;
		int [] tracks;
		Handler handler; //variable handler
		/**
		 * Posted Runnables are kept in fields because Handler.removeCallbacks in autostop matches
		 * by object identity.
		 */
		Runnable up, up1,up2,up3,up4,up5,up6;
		 private int[] tracks1 = { 
				R.raw.s_1_1,R.raw.s_114_1,R.raw.s_114_2, R.raw.s_1_4, R.raw.s_1_5, R.raw.s_1_6, R.raw.s_1_7};		
		 Sumber suara = new Sumber();
		    int mCompleted = 0;
		private int totalItem = 0;
		/**
		 * Current player, or null before the first track, after stopPlaying, or once a track ends
		 * and its completion listener clears it.
		 */
		private MediaPlayer mp=null;
		
	
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.juzz1);
			
			// The banner goes in at index 0, ahead of anything already in adsLayout, and its ad
			// loads asynchronously.
			LinearLayout layout = (LinearLayout)findViewById(R.id.adsLayout);
			adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            layout.addView(adView,0);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            
            judul = (ImageView)findViewById(R.id.judul);
            nextBtn = (ImageView)findViewById(R.id.nextbtn);
            prevBtn = (ImageView)findViewById(R.id.prevbtn);
            play = (ImageView)findViewById(R.id.media);
            ayat1 = (ImageView)findViewById(R.id.image1);
            ayat2 = (ImageView)findViewById(R.id.image2);
            ayat3 = (ImageView)findViewById(R.id.image3);
            ayat4 = (ImageView)findViewById(R.id.image4);
            ayat5 = (ImageView)findViewById(R.id.image5);
            ayat6 = (ImageView)findViewById(R.id.image6);
            ayat7 = (ImageView)findViewById(R.id.image7);
            ayat8 = (ImageView)findViewById(R.id.image8);
            ayat9 = (ImageView)findViewById(R.id.image9);
            ayat10 = (ImageView)findViewById(R.id.image10);
            ayat11 = (ImageView)findViewById(R.id.image11);
            ayat12 = (ImageView)findViewById(R.id.image12);
            ayat13 = (ImageView)findViewById(R.id.image13);
            ayat14 = (ImageView)findViewById(R.id.image14);
            ayat15 = (ImageView)findViewById(R.id.image15);
            // Slots six to fifteen stay GONE so they take no space on this five-image page.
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
            judul.setImageResource(R.drawable.s_110);
            ayat1.setImageResource(R.drawable.s_1_1);
            ayat2.setImageResource(R.drawable.s_110_1);
            ayat3.setImageResource(R.drawable.s_110_2);
            ayat4.setImageResource(R.drawable.s_110_3);
            ayat5.setImageResource(R.drawable.s_110_4);
            
           
            // The same five resources, in the same order, that playauto and the verse taps play.
            tracks = new int[] {R.raw.s_1_1,R.raw.s_110_1,R.raw.s_110_2,R.raw.s_110_3,
            		R.raw.s_110_4};
            
            judul.setOnClickListener(this);
            nextBtn.setOnClickListener(this);
            prevBtn.setOnClickListener(this);
            play.setOnClickListener(this);         
    		 	ayat1.setOnClickListener(this);
    		 	ayat2.setOnClickListener(this);
    		 	ayat3.setOnClickListener(this);
    		 	ayat4.setOnClickListener(this);
    		 	ayat5.setOnClickListener(this);
    		 	// ayat6 gets a listener although it is hidden, and onClick has no case for image6,
    		 	// so such a tap would reach default.
    		 	ayat6.setOnClickListener(this);

    		 	
    		 	   // The animation resource is chosen per verse: verse three uses baca9, verse
    		 	   // four baca4, the rest baca6.
    		 	   baca1 = AnimationUtils.loadAnimation(this, R.anim.baca6);
    	            baca2 = AnimationUtils.loadAnimation(this, R.anim.baca6);
    	            baca3 = AnimationUtils.loadAnimation(this, R.anim.baca9);
    	            baca4 = AnimationUtils.loadAnimation(this, R.anim.baca4);
    	            baca5 = AnimationUtils.loadAnimation(this, R.anim.baca6);
    	           
    		 	// Created on the UI thread, so the handler posts to the main looper and every
    		 	// Runnable, and every playSound call, runs there.
    		 	handler = new Handler();
    		 	mainKan();
    		 	playauto();
				}

		/**
		 * Handles the arrows, the media button and verse taps; the title image is registered too
		 * but reaches default and does nothing.
		 */
		@Override
		public void onClick(View aV_Current) {
			switch (aV_Current.getId()) {						
	            case R.id.nextbtn:
	            	// Only the player is released here; Runnables still queued by playauto are
	            	// removed by onDestroy, which follows finish.
	            	stopPlaying();
		    		Intent i = new Intent(this,S109.class);
		    		startActivity(i);
	                 super.finish();
				break;
	            case R.id.prevbtn:               	
					stopPlaying();	            	
			    	Intent ia = new Intent(this,S111.class);
			    	startActivity(ia);
			    	 super.finish();
		    		
	    	    	break;
	            case R.id.media:
	                // Acts only on a live player: between tracks the completion listener has set
	                // mp to null, so a tap then changes neither playback nor the icon.
	                if (mp != null && mp.isPlaying()) {
						mp.pause();
						play.setImageResource(R.drawable.play);
					} else if (mp != null) {
						mp.start();
						play.setImageResource(R.drawable.push);
					}
				
				break;
				case R.id.image1:
					// Order matters: autostop first so no queued Runnable starts another verse,
					// animStop clears all highlights, stopPlaying drops the current track, then
					// the tapped verse animates and plays. Nothing is rescheduled, so auto play
					// stops after this verse.
					autostop();
					  animStop();
					  stopPlaying();
					  // The start offset from mainKan is cleared, so the highlight starts with the tapped verse.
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
	    	    		playSound(R.raw.s_110_1); 
					break;
					
				case R.id.image3:					
					autostop();
					  animStop();
					  stopPlaying();
					  baca3.setStartOffset(0);
					  ayat3.startAnimation(baca3);          		
					  playSound(R.raw.s_110_2); 
					break;
					
				case R.id.image4:				
					autostop();
					  animStop();
					  stopPlaying();
					  baca4.setStartOffset(0);
					  ayat4.startAnimation(baca4);          			  
		              playSound(R.raw.s_110_3); 
					break;
					
				case R.id.image5:
					autostop();
					  animStop();
					  stopPlaying();
					  baca5.setStartOffset(0);
					  ayat5.startAnimation(baca5);  		         		  
		    		 playSound(R.raw.s_110_4); 
					break;
					

			
				
				
				default:
					break;
			}
		}
		
		/**
		 * Restarts all five highlights at once, each held back by its start offset in
		 * milliseconds, so they run in sequence on their own. Against playauto's delays of 500,
		 * 7300, 13700, 22550 and 27500 ms, the offsets 500, 7200, 13500, 22500 and 27000 make each
		 * highlight lead its audio: by 100 ms for verse two and by 500 ms for verse five. It also
		 * restores an offset a tap set to zero.
		 */
		public void mainKan(){
			
		
			 baca1.setStartOffset(500); //star order as backsound play
			 baca2.setStartOffset(7200); 
			 baca3.setStartOffset(13500);
			 baca4.setStartOffset(22500);
			 baca5.setStartOffset(27000);
			 
			 baca1.reset();  // animation to start from the beginning
				ayat1.clearAnimation(); //stop do animation
				ayat1.startAnimation(baca1); //start play again
			 
			 baca2.reset();  // animation to start from the beginning
				ayat2.clearAnimation(); //stop do animation
				ayat2.startAnimation(baca2); //start play again
				
				baca3.reset();  // animation to start from the beginning
				ayat3.clearAnimation(); //stop do animation
				ayat3.startAnimation(baca3); //start play again
				
				baca4.reset();  // animation to start from the beginning
				ayat4.clearAnimation(); //stop do animation
				ayat4.startAnimation(baca4); //start play again
				
				baca5.reset();  // animation to start from the beginning
				ayat5.clearAnimation(); //stop do animation
				ayat5.startAnimation(baca5); //start play again
				
		}
		
		/**
		 * Posts five Runnables on handler, each playing one track after a fixed delay counted from
		 * this call, from 500 ms up to 27500 ms. Since playSound stops any previous player, a
		 * track still sounding at the next delay is cut off. Each call posts a fresh set and
		 * overwrites the fields autostop removes by.
		 */
		public void playauto() {	
			
	       	//autoplay on Create
	      		
	    	up = new Runnable() { 			
	    			//baca surat fatihah
	    			public void run() {					
							playSound(R.raw.s_1_1);  //play mp sound			
	    			}
	    		};		
	    		handler.postDelayed(up, 500);
	    		
	    		up1 = new Runnable() { 			
	    			//baca surat 110 ayat 1
	    			public void run() {					
							playSound(R.raw.s_110_1);  //play mp sound			
	    			}
	    		};		
	    		handler.postDelayed(up1, 7300);
	    		
	    		up2 = new Runnable() { 			
	    			//baca surat 110 ayat 2
	    			public void run() {					
							playSound(R.raw.s_110_2);  //play mp sound			
	    			}
	    		};		
	    		handler.postDelayed(up2, 13700);
	    		
	    		up3 = new Runnable() { 			
	    			//baca surat 110 ayat 3
	    			public void run() {					
							playSound(R.raw.s_110_3);  //play mp sound			
	    			}
	    		};		
	    		handler.postDelayed(up3, 22550);
	    		
	    		
	    		
	    		up4 = new Runnable() { 			
	    			//baca surat 110 ayat 4
	    			public void run() {					
							playSound(R.raw.s_110_4);  //play mp sound
							 // This replaces the release listener playSound just set, so when the
							 // last verse ends the player is kept and the cycle restarts; the
							 // opening Runnable's playSound releases it 500 ms later.
							 mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				                    public void onCompletion(MediaPlayer mp) {
				                        // loop: start the recitation and animations again
				                    	playauto();
				                    			mainKan();                  			
				                    }
				                });
	    			}
	    		};		
	    		handler.postDelayed(up4, 27500);
			}
		
	
		/**
		 * Clears highlights on slots one to six, including ones still waiting on a start offset,
		 * so none appears after a tap.
		 */
		public void animStop(){
			ayat1.clearAnimation(); 
			ayat2.clearAnimation(); 
			ayat3.clearAnimation(); 
			ayat4.clearAnimation(); 
			ayat5.clearAnimation();
			ayat6.clearAnimation();

		}
		
		/**
		 * Removes queued auto-play Runnables only; a track already started keeps playing until
		 * stopPlaying or the next playSound.
		 */
		public void autostop(){
			//menghentikan robot
			handler.removeCallbacks(up); 
			handler.removeCallbacks(up1); 
			handler.removeCallbacks(up2); 
			handler.removeCallbacks(up3); 
			handler.removeCallbacks(up4); 
			handler.removeCallbacks(up5);

		}
		
		// play sound with resourceID
		public void playSound(int resId) {

			// A track still held, playing, paused or finished, is stopped and released before the
			// field is reassigned, so two recitations do not overlap and no player is left behind.
			if (mp != null) {
		        mp.stop();
		        mp.reset();
		        mp.release();
		        mp = null;
		    }
			
		    // MediaPlayer.create returns a prepared player, so start can follow immediately.
		    mp = MediaPlayer.create(this, resId);
		    mp.start();
		    // The listener's parameter hides the field, hence S110.this.mp; clearing it tells the
		    // media button and stopPlaying that nothing is loaded.
		    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		        public void onCompletion(MediaPlayer mp) {
		            mp.release();  // clean up the MediaPlayer
		            S110.this.mp = null;
		        }
		    });
		}

		// method to stop the mediaplayer
		private void stopPlaying() {
		    // Unlike playSound there is no reset before release; a repeated call does nothing
		    // since the field is already null.
		    if (mp != null) {
		        mp.stop();
		        mp.release();
		        mp = null;
		    }
		}
		
		@Override
		public void onDestroy() {
			// Removing the queued Runnables here keeps them from firing after the Activity is
			// destroyed and creating new players.
			stopPlaying();
			autostop();
			super.onDestroy();
		}
		
		@Override
		public void onBackPressed(){
			// Same cleanup as onDestroy, done before the default back handling closes the page.
			stopPlaying();
			autostop();
			super.onBackPressed();
			finish();
		
		}
		
	}
