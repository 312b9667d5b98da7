/*
 * Shows one page of verse images with a timed recitation: each image animates while its audio clip
 * plays, and tapping an image plays just that clip. onCreate wires the views, then mainKan
 * schedules every image's animation with a start offset while playauto posts a matching delayed
 * Runnable per clip on the shared Handler, so both timelines run from the same moment with the
 * same millisecond marks. Every sound goes through playSound, which owns the single mediaPlayer
 * field and releases the previous player first. A tap on any image first cancels the timed
 * sequence, clears all highlights and stops the current clip, so the sequence cannot talk over the
 * chosen verse.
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

public class S104 extends Activity implements View.OnClickListener{
	private BannerAdView bannerAdView;
    private AdView adView;
	ImageView judul,ayat1,ayat2,ayat3,ayat4,ayat5,ayat6
    ,ayat7,ayat8,ayat9,ayat10,ayat11,ayat12,ayat13,ayat14,ayat15,nextBtn,prevBtn,play;
	Context context;
    int get;
    int[] tracks;
    Sumber suara = new Sumber();
    int mCompleted = 0;
    private int totalItem=0;
    
    // animasi
    Handler handler;
    /**
     * One Animation per used image, each its own instance, so mainKan and onClick can set its
     * start offset independently of the others.
     */
    Animation baca1,baca2,baca3,baca4,baca5,baca6,
    baca7,baca8,baca9,baca10;
  
    /**
     * Pending clip callbacks posted by playauto; they are kept as fields so autostop can remove
     * exactly these instances from the handler.
     */
    Runnable playTask,playTask1,playTask2,playTask3,playTask4,playTask5
    ,playTask6,playTask7,playTask8,playTask9,playTask10;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
		  setContentView(R.layout.juzz1);

//      loading ads
        LinearLayout layout = (LinearLayout) findViewById(R.id.adsLayout);
        // The banner is built in code and inserted at index 0, so it comes before any views the
        // layout already places in adsLayout.
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        layout.addView(adView,0);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
		  
          judul=(ImageView)findViewById(R.id.judul);
          nextBtn = (ImageView) findViewById(R.id.nextbtn);
          prevBtn = (ImageView) findViewById(R.id.prevbtn);
          play = (ImageView) findViewById(R.id.media);
          ayat1=(ImageView) findViewById(R.id.image1);
          ayat2=(ImageView) findViewById(R.id.image2);
          ayat3=(ImageView) findViewById(R.id.image3);
          ayat4=(ImageView) findViewById(R.id.image4);
          ayat5=(ImageView) findViewById(R.id.image5);
          ayat6=(ImageView) findViewById(R.id.image6);
          ayat7=(ImageView) findViewById(R.id.image7);
          ayat8=(ImageView) findViewById(R.id.image8);
          ayat9=(ImageView) findViewById(R.id.image9);
          ayat10=(ImageView) findViewById(R.id.image10);
          ayat11=(ImageView) findViewById(R.id.image11);
          ayat12=(ImageView) findViewById(R.id.image12);
          ayat13=(ImageView) findViewById(R.id.image13);
          ayat14=(ImageView) findViewById(R.id.image14);
          ayat15=(ImageView) findViewById(R.id.image15);
          
          // The layout offers fifteen image slots and this page fills ten, so the last five are
          // set to GONE and take no space.
          ayat11.setVisibility(View.GONE);
		  ayat12.setVisibility(View.GONE);
		  ayat13.setVisibility(View.GONE);
		  ayat14.setVisibility(View.GONE);
		  ayat15.setVisibility(View.GONE);
		  
		  judul.setImageResource(R.drawable.s_104);
		  ayat1.setImageResource(R.drawable.s_1_1);
          ayat2.setImageResource(R.drawable.s_104_1);
          ayat3.setImageResource(R.drawable.s_104_2);
          ayat4.setImageResource(R.drawable.s_104_3);
          ayat5.setImageResource(R.drawable.s_104_4);
          ayat6.setImageResource(R.drawable.s_104_5);
          ayat7.setImageResource(R.drawable.s_104_6);
          ayat8.setImageResource(R.drawable.s_104_7);
          tracks = new int[]{
        		  R.raw.s_1_1, R.raw.s_104_1, R.raw.s_104_2, 
        		  R.raw.s_104_3, R.raw.s_104_4, R.raw.s_104_5,
        		  R.raw.s_104_6, R.raw.s_104_7, R.raw.s_104_8,
        		  R.raw.s_104_9
                  };
          ayat9.setImageResource(R.drawable.s_104_8);
          ayat10.setImageResource(R.drawable.s_104_9);
          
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
      	  ayat7.setOnClickListener(this);
      	  ayat8.setOnClickListener(this);
      	  ayat9.setOnClickListener(this);
      	  ayat10.setOnClickListener(this);
		  
		  // The sixth and seventh images use the baca4 animation resource while every other image
		  // uses baca6.
		  baca1=AnimationUtils.loadAnimation(this, R.anim.baca6);
	      baca2=AnimationUtils.loadAnimation(this, R.anim.baca6);
	      baca3=AnimationUtils.loadAnimation(this, R.anim.baca6);
	      baca4=AnimationUtils.loadAnimation(this, R.anim.baca6);
	      baca5=AnimationUtils.loadAnimation(this, R.anim.baca6);
	      baca6=AnimationUtils.loadAnimation(this, R.anim.baca4);
	      baca7=AnimationUtils.loadAnimation(this, R.anim.baca4);
	      baca8=AnimationUtils.loadAnimation(this, R.anim.baca6);
	      baca9=AnimationUtils.loadAnimation(this, R.anim.baca6);
	      baca10=AnimationUtils.loadAnimation(this, R.anim.baca6);
    	  // Created in onCreate, so the posted Runnables run on the main thread alongside the
    	  // click handlers.
    	  handler=new Handler();
    	  // The order matters less than calling both together: animation offsets and postDelayed
    	  // delays both count from roughly now, so back-to-back calls keep each highlight aligned
    	  // with its clip.
    	  mainKan();
          playauto();
    }
	  
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.image1:
        	// Without autostop, a still-pending timed clip would fire later and cut off the tapped
        	// one; animStop clears highlights left over from the sequence.
        	autostop();
            animStop();
            stopPlaying();
            // Offset 0 makes the highlight start at once; otherwise it would wait the offset
            // mainKan last set, 500 ms for this image.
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
            playSound(R.raw.s_104_1);
        break;
        case R.id.image3:
        	autostop();
            animStop();
            stopPlaying();
        	baca3.setStartOffset(0);
        	ayat3.startAnimation(baca3);
            playSound(R.raw.s_104_2);
        break;
        case R.id.image4:
        	autostop();
            animStop();
            stopPlaying();
        	baca4.setStartOffset(0);
        	ayat4.startAnimation(baca4);
            playSound(R.raw.s_104_3);
        break;
        case R.id.image5:
        	autostop();
            animStop();
            stopPlaying();
        	baca5.setStartOffset(0);
        	ayat5.startAnimation(baca5);
            playSound(R.raw.s_104_4);
        break;
        case R.id.image6:
        	autostop();
            animStop();
            stopPlaying();
        	baca6.setStartOffset(0);
        	ayat6.startAnimation(baca6);
            playSound(R.raw.s_104_5);
        break;
        case R.id.image7:
        	autostop();
            animStop();
            stopPlaying();
        	baca7.setStartOffset(0);
        	ayat7.startAnimation(baca7);
            playSound(R.raw.s_104_6);
        break;
        case R.id.image8:
        	autostop();
            animStop();
            stopPlaying();
        	baca8.setStartOffset(0);
        	ayat8.startAnimation(baca8);
            playSound(R.raw.s_104_7);
        break;
        case R.id.image9:
        	autostop();
            animStop();
            stopPlaying();
        	baca9.setStartOffset(0);
        	ayat9.startAnimation(baca9);
            playSound(R.raw.s_104_8);
        break;
        case R.id.image10:
        	autostop();
            animStop();
            stopPlaying();
        	baca10.setStartOffset(0);
        	ayat10.startAnimation(baca10);
            playSound(R.raw.s_104_9);
        break;
		case R.id.media: 
			// nothing to pause or resume when no sound is loaded
			if (mediaPlayer != null) {
				// Toggles the current clip and swaps the button icon to match: the play image
				// while paused, the push image while playing.
				if(mediaPlayer.isPlaying()){
					mediaPlayer.pause();
					play.setImageResource(R.drawable.play);
				} else {
					mediaPlayer.start();
					play.setImageResource(R.drawable.push);
				}
			}
			break;
        case R.id.prevbtn: 
          // The clip is stopped before opening S105 so it does not play over the next page; finish
          // closes this page, and its pending timed clips are then cancelled in onDestroy.
          stopPlaying();
          Intent intent = new Intent(S104.this, S105.class);
          startActivity(intent);
          super.finish();
        break;
        case R.id.nextbtn:
            stopPlaying();
            Intent intent1 = new Intent(S104.this, JuzzAmma.class);
            startActivity(intent1);
            super.finish();
        break;
        }
	}

	public void mainKan(){
		// Offsets in milliseconds mirror the postDelayed delays in playauto one for one: the fifth
		// image starts at 23200 ms, the same moment playTask4 plays s_104_4.
		baca1.setStartOffset(500);
        baca2.setStartOffset(7200);
    	baca3.setStartOffset(12200);
    	baca4.setStartOffset(17200);
    	baca5.setStartOffset(23200);
    	baca6.setStartOffset(31000);
    	baca7.setStartOffset(36500);
    	baca8.setStartOffset(41000);
    	baca9.setStartOffset(45500);
    	baca10.setStartOffset(51500);
    	  
        // reset plus clearAnimation lets the sequence restart from its beginning when mainKan is
        // called again from the last clip's completion listener, instead of leaving the previous
        // run's animation attached.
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
        
        baca7.reset();
        ayat7.clearAnimation();
        ayat7.startAnimation(baca7);
        
        baca8.reset();
        ayat8.clearAnimation();
        ayat8.startAnimation(baca8);
        
        baca9.reset();
        ayat9.clearAnimation();
        ayat9.startAnimation(baca9);
      
        baca10.reset();
        ayat10.clearAnimation();
        ayat10.startAnimation(baca10);
        
    }
	/**
	 * Posts one Runnable per clip, each delay measured from this call; the gaps between delays,
	 * 6700 ms from the first to the second and then 5000 ms, set how long each clip runs before
	 * the next playSound replaces it.
	 */
	public void playauto(){
		  
		playTask = new Runnable() { 
    		public void run() {
    			playSound(R.raw.s_1_1);
    		}
    	};
    	handler.postDelayed(playTask, 500);
    	
    	playTask1 = new Runnable() { 
    		public void run() {   
    			playSound(R.raw.s_104_1);
    			}
    		};
    	handler.postDelayed(playTask1, 7200);
    	
    	playTask2 = new Runnable() { 
    		public void run(){   
                playSound(R.raw.s_104_2);
                }
    		};
    	handler.postDelayed(playTask2, 12200);
    		
    	playTask3 = new Runnable() { 
    		public void run(){   
                playSound(R.raw.s_104_3);
                }
    		};
    	handler.postDelayed(playTask3, 17200);
    	
    	playTask4 = new Runnable() { 
    		public void run(){   
                playSound(R.raw.s_104_4);
                }
    		};
    	handler.postDelayed(playTask4, 23200);
    	
    	playTask5 = new Runnable() { 
    		public void run(){   
                playSound(R.raw.s_104_5);
                }
    	};
    	handler.postDelayed(playTask5, 31000);
    	
    	playTask6 = new Runnable() { 
    		public void run(){   
                playSound(R.raw.s_104_6);
                }
    	};
    	handler.postDelayed(playTask6, 36500);
        
        playTask7 = new Runnable() { 
        	public void run(){   
                playSound(R.raw.s_104_7);
                }
        	};
        handler.postDelayed(playTask7, 41000);

        playTask8 = new Runnable() { 
    		public void run(){   
                playSound(R.raw.s_104_8);
                }
        	};
        handler.postDelayed(playTask8, 45500);
        
        // This task plays the last clip through playSound and then replaces the completion
        // listener playSound installed, so when this clip ends, both schedules restart and the
        // recitation loops until a tap, navigation or back cancels it.
        playTask9 = new Runnable() { 
        	public void run(){   
                playSound(R.raw.s_104_9);
		
        	// restart the whole recitation after the last verse
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
                    playauto();
                    mainKan();
				}
        	});
        }
        };
        handler.postDelayed(playTask9, 51500);
	}

    /**
     * Clears the animation on each of the ten used images so no highlight from the timed sequence
     * stays visible after a tap.
     */
    public void animStop(){
        ayat1.clearAnimation();
        ayat2.clearAnimation();
        ayat3.clearAnimation();
        ayat4.clearAnimation();
        ayat5.clearAnimation();
        ayat6.clearAnimation();
        ayat7.clearAnimation();
        ayat8.clearAnimation();
        ayat9.clearAnimation();
        ayat10.clearAnimation();
    }

    /**
     * Removes each pending playTask Runnable from the handler; tasks that have already run are
     * unaffected, and a clip already sounding is left to stopPlaying.
     */
    public void autostop(){
        handler.removeCallbacks(playTask);
        handler.removeCallbacks(playTask1);
        handler.removeCallbacks(playTask2);
        handler.removeCallbacks(playTask3);
        handler.removeCallbacks(playTask4);
        handler.removeCallbacks(playTask5);
        handler.removeCallbacks(playTask6);
        handler.removeCallbacks(playTask7);
        handler.removeCallbacks(playTask8);
        handler.removeCallbacks(playTask9);
    }

    /**
     * The single player for this page; it is null whenever nothing is loaded, which onClick and
     * stopPlaying check before using it.
     */
    private MediaPlayer mediaPlayer = null;

    public void playSound(int soundId){

        // A player still held, playing, paused or left finished by the last verse's loop listener,
        // is released first.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // MediaPlayer.create returns an already prepared player for the raw resource, so start can
        // follow directly.
        mediaPlayer = MediaPlayer.create(this, soundId);
        mediaPlayer.start();

        // Releasing the player on completion and clearing the field lets the play button ignore a
        // finished clip instead of touching a released player.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.release();
                mediaPlayer = null;
            }
        });
    }

    private void stopPlaying() {
        // The same teardown as playSound, without the reset call; calling it again with nothing
        // loaded does nothing.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

	@Override
	public void onDestroy(){
        // Both the player and the pending Runnables are cleared so that no clip starts after the
        // page is gone.
        stopPlaying();
        autostop();
        super.onDestroy();
    }

    @Override
    public void onBackPressed(){
        // Stops the sound and cancels the timed clips before the default back handling closes the
        // page.
        stopPlaying();
        autostop();
        super.onBackPressed();
        finish();
    }

}
