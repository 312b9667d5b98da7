/*
 * Shows one surah screen with a title image and six verse images, plays each verse's raw audio
 * clip, and highlights verse images with animations. On create, mainKan starts the six highlights
 * with staggered start offsets, and playauto posts six delayed Runnables on the main-thread
 * Handler that play the matching clips at nearly the same times. The last clip's completion
 * listener reruns both methods, so the sequence loops. Tapping a verse cancels the queued
 * Runnables, clears the highlights and plays only that verse, while the media button pauses or
 * resumes the current clip. All playback goes through the single mp field.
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

public class S105 extends Activity implements View.OnClickListener{

	private BannerAdView bannerAdView;
	private AdView adView;
	
	int get;
	ImageView judul, nextBtn, prevBtn, play, ayat1, ayat2, ayat3, ayat4, ayat5, ayat6, ayat7, ayat8, ayat9, ayat10, ayat11, ayat12, ayat13, ayat14, ayat15;
	Animation baca1, baca2, baca3, baca4, baca5, baca6, baca7, baca8;

	int[] tracks;
	private int[] tracks1 = new int[] { R.raw.s_1_1, R.raw.s_114_1, R.raw.s_114_2, R.raw.s_1_4, R.raw.s_1_5, R.raw.s_1_6,
			R.raw.s_1_7 };

	Sumber suara = new Sumber();
	Context context;
	Handler handler;

	int mCompleted = 0;

	/**
	 * Digunakan untuk mengelola instance MediaPlayer
	 */
	private MediaPlayer mp = null;
	private int totalItem = 0;

	/** after activity created */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The juzz1 layout is shared with S106, which fills the same judul, image and button ids
		// with its own drawables.
		setContentView(R.layout.juzz1);
		
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.adsLayout);
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		
		adLayout.addView(adView, 0);
		
		AdRequest adRequest = new AdRequest.Builder()
		.build();
		adView.loadAd(adRequest);

		judul = (ImageView) findViewById(R.id.judul);

		nextBtn = (ImageView) findViewById(R.id.nextbtn);
		prevBtn = (ImageView) findViewById(R.id.prevbtn);

		play = (ImageView) findViewById(R.id.media);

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

		// Only six verse slots are used here, so image7 to image15 are hidden and ayat1 to ayat6
		// stay visible with click listeners set below.
		ayat7.setVisibility(View.GONE);
		ayat8.setVisibility(View.GONE);
		ayat9.setVisibility(View.GONE);
		ayat10.setVisibility(View.GONE);
		ayat11.setVisibility(View.GONE);
		ayat12.setVisibility(View.GONE);
		ayat13.setVisibility(View.GONE);
		ayat14.setVisibility(View.GONE);
		ayat15.setVisibility(View.GONE);

		judul.setImageResource(R.drawable.s_105);
		ayat1.setImageResource(R.drawable.s_1_1);
		ayat2.setImageResource(R.drawable.s_105_1);
		ayat3.setImageResource(R.drawable.s_105_2);
		ayat4.setImageResource(R.drawable.s_105_3);
		ayat5.setImageResource(R.drawable.s_105_4);
		ayat6.setImageResource(R.drawable.s_105_5);
		tracks = new int[] { R.raw.s_1_1, R.raw.s_105_1, R.raw.s_105_2, R.raw.s_105_3, R.raw.s_105_4, R.raw.s_105_5 };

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

		// Each slot gets its own Animation object because mainKan gives each a different start
		// offset, and one shared object could carry only one offset.
		baca1 = AnimationUtils.loadAnimation(this, R.anim.baca6);
		baca2 = AnimationUtils.loadAnimation(this, R.anim.baca6);
		baca3 = AnimationUtils.loadAnimation(this, R.anim.baca6);
		baca4 = AnimationUtils.loadAnimation(this, R.anim.baca6);
		baca5 = AnimationUtils.loadAnimation(this, R.anim.baca9);
		baca6 = AnimationUtils.loadAnimation(this, R.anim.baca9);

		// The no-argument Handler binds to the thread running onCreate, so the Runnables from
		// playauto run on the main thread and may touch mp and the views.
		handler = new Handler();

		// mainKan runs just before playauto, so offsets and post delays count from about the same
		// moment, e.g. the second highlight at 7200 ms and its clip at 7300 ms.
		mainKan();
		playauto();
	}

	/** Menangani klik pada tombol dan ayat */
	@Override
	public void onClick(View v) {
		// The title image has a listener but no case, so a tap on it falls through and does
		// nothing.
		switch (v.getId()) {
		case R.id.nextbtn: {
			// Sound is released before the next screen starts; the queued Runnables are removed
			// when onDestroy calls autostop.
			stopPlaying();
			Intent propIntent = new Intent(S105.this, S104.class);
			startActivity(propIntent);
			super.finish();
			break;
		}

		case R.id.prevbtn: {
			stopPlaying();
			Intent propIntent = new Intent(S105.this, S106.class);
			startActivity(propIntent);
			super.finish();
			break;
		}

		case R.id.media: {
			if (mp == null) {
				// Belum ada suara yang sedang diputar
				break;
			}
			// mp is null after stopPlaying or after a clip ends under playSound's own listener, so
			// this toggle acts only on a clip that is still held.
			if (mp.isPlaying()) {
				// Apabila mediaPlayer sedang memutar, maka akan di pause
				mp.pause();
				play.setImageResource(R.drawable.play);
			} else {
				mp.start();
				play.setImageResource(R.drawable.push);
			}
			break;
		}
		case R.id.image1: {
			// Order matters: autostop first so no queued Runnable later replaces the tapped
			// verse's audio, animStop clears highlights still waiting on their offsets, and
			// stopPlaying frees the player before playSound makes a new one.
			autostop();
			animStop();
			stopPlaying();
			baca1.setStartOffset(0);
			ayat1.startAnimation(baca1);
			playSound(R.raw.s_1_1);
			break;
		}
		case R.id.image2: {
			autostop();
			animStop();
			stopPlaying();
			baca2.setStartOffset(0);
			ayat2.startAnimation(baca2);
			playSound(R.raw.s_105_1);
			break;
		}
		case R.id.image3: {
			autostop();
			animStop();
			stopPlaying();
			baca3.setStartOffset(0);
			ayat3.startAnimation(baca3);
			playSound(R.raw.s_105_2);
			break;
		}
		case R.id.image4: {
			autostop();
			animStop();
			stopPlaying();
			baca4.setStartOffset(0);
			ayat4.startAnimation(baca4);
			playSound(R.raw.s_105_3);
			break;
		}
		case R.id.image5: {
			autostop();
			animStop();
			stopPlaying();
			baca5.setStartOffset(0);
			ayat5.startAnimation(baca5);
			playSound(R.raw.s_105_4);
			break;
		}
		case R.id.image6: {
			autostop();
			animStop();
			stopPlaying();
			// The start offset from mainKan is cleared, so the highlight starts with the tapped verse.
			baca6.setStartOffset(0);
			ayat6.startAnimation(baca6);
			playSound(R.raw.s_105_5);
			break;
		}
		}
	}

	/**
	 * Starts every verse highlight at once, each delayed by its own start offset; e.g. baca4 waits
	 * 21500 ms, so ayat4 lights up just before playauto plays s_105_3 at 21700 ms.
	 */
	public void mainKan() {
		baca1.setStartOffset(500);
		baca2.setStartOffset(7200);
		baca3.setStartOffset(15000);
		baca4.setStartOffset(21500);
		baca5.setStartOffset(27500);
		baca6.setStartOffset(37000);

		// reset and clearAnimation come first so a rerun from the loop restarts each animation
		// from the beginning, with its offset, instead of continuing the old run.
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
	 * Delays count from this call, and each playSound replaces the previous player, so a clip
	 * longer than its gap is cut off, e.g. s_105_2 at 14500 ms has 7200 ms before s_105_3 at 21700
	 * ms.
	 */
	public void playauto() {
		up = new Runnable() {
			public void run() {
				playSound(R.raw.s_1_1);
			}
		};
		handler.postDelayed(up, 500);

		up1 = new Runnable() {
			public void run() {
				playSound(R.raw.s_105_1);
			}
		};
		handler.postDelayed(up1, 7300);

		up2 = new Runnable() {
			public void run() {
				playSound(R.raw.s_105_2);
			}
		};
		handler.postDelayed(up2, 14500);

		up3 = new Runnable() {
			public void run() {
				playSound(R.raw.s_105_3);
			}
		};
		handler.postDelayed(up3, 21700);

		up4 = new Runnable() {
			public void run() {
				playSound(R.raw.s_105_4);
			}
		};
		handler.postDelayed(up4, 28200);

		up5 = new Runnable() {
			public void run() {
				playSound(R.raw.s_105_5);
				// This overrides the releasing listener that playSound just set, so when the last
				// verse ends the player is kept and playauto and mainKan restart the whole
				// sequence.
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						playauto();
						mainKan();
					}
				});
			}
		};
		handler.postDelayed(up5, 37200);

	}

	/**
	 * Held in fields so autostop can remove them by identity; each playauto call overwrites them
	 * with new instances.
	 */
	Runnable up;
	Runnable up1;
	Runnable up2;
	Runnable up3;
	Runnable up4;
	Runnable up5;
	Runnable up6;

	public void animStop() {
		ayat1.clearAnimation();
		ayat2.clearAnimation();
		ayat3.clearAnimation();
		ayat4.clearAnimation();
		ayat5.clearAnimation();
		ayat6.clearAnimation();
	}

	/**
	 * removeCallbacks only drops posts that have not run yet; a clip already sounding keeps going
	 * until stopPlaying or playSound releases it.
	 */
	public void autostop() {
		handler.removeCallbacks(up);
		handler.removeCallbacks(up1);
		handler.removeCallbacks(up2);
		handler.removeCallbacks(up3);
		handler.removeCallbacks(up4);
		handler.removeCallbacks(up5);
	}

	/** Memutar suara */
	public void playSound(int id) {
		// Any player still held, playing, paused or left finished by the loop, is torn down here.
		if (mp != null) {
			mp.stop();
			mp.reset();
			mp.release();
			mp = null;
		}
		mp = MediaPlayer.create(this, id);
		mp.start();
		// The parameter shadows the field, so the field is cleared through S105.this.mp, leaving
		// mp null once the clip ends.
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mp.release();
				S105.this.mp = null;
			}
		});
	}

	/** menutup sound */
	private void stopPlaying() {
		// Leaving mp null makes the media button ignore taps and lets playSound skip its own
		// teardown.
		if (mp != null) {
			mp.stop();
			mp.release();
			mp = null;
		}
	}

	/** keluar activity */
	@Override
	public void onDestroy() {
		// Both calls are needed: stopPlaying ends the current sound, and autostop keeps a queued
		// Runnable from creating a new player after the activity is gone.
		stopPlaying();
		// Hentikan loop
		autostop();
		super.onDestroy();
	}

	/** tombol back ditekan */
	@Override
	public void onBackPressed() {
		stopPlaying();
		// Hentikan loop
		autostop();

		super.onBackPressed();
		finish();
	}
}
