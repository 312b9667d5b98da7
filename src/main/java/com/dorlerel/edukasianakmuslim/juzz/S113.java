/*
 * Shows six verses of one surah as images in the shared juzz1 layout, plays each verse's audio
 * clip and highlights its image. onCreate loads a banner ad, binds the verse images and starts two
 * timelines at once: mainKan schedules each image's highlight with a fixed start offset, and
 * playauto posts delayed runnables that play the matching clips. When the sixth clip ends, its
 * completion listener restarts both timelines, so the recitation loops. Tapping a verse cancels
 * the timelines and plays only that verse. The mp field is shared by playSound, stopPlaying, the
 * play toggle and the lifecycle callbacks.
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

public class S113 extends Activity implements View.OnClickListener {
	/**
	 * autoTask1 to autoTask6 keep the runnables posted by playauto, so autostop can remove the
	 * same instances from the handler.
	 */
	Runnable autoTask1;
	Runnable autoTask2;
	Runnable autoTask3;
	Runnable autoTask4;
	Runnable autoTask5;
	Runnable autoTask6;
	Runnable autoTask7;
	Sumber suara = new Sumber();
	int mCompleted = 0;
	Context context;
	private BannerAdView bannerAdView;
	private AdView adView;
	private int totalItem = 0;
	/**
	 * Holds the player for the current clip, or null when none is loaded; each path that releases
	 * it also sets it back to null.
	 */
	private MediaPlayer mp = null;
	Animation baca1, baca2, baca3, baca4, baca5, baca6, baca7, baca8;
	int[] tracks;
	int get;
	/**
	 * Created in onCreate on the main thread, so the posted clips run on the same thread as click
	 * handling.
	 */
	Handler handler;
	ImageView judul, nextBtn, prevBtn, play, ayat1, ayat2, ayat3, ayat4, ayat5,
			ayat6, ayat7, ayat8, ayat9, ayat10, ayat11, ayat12, ayat13, ayat14,
			ayat15;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.juzz1);
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.adsLayout);
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adLayout.addView(adView, 0);
		AdRequest adRequest = new AdRequest.Builder().build();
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
		// The layout has fifteen verse slots and this surah uses six, so the rest are hidden and
		// get no image, listener or animation.
		ayat7.setVisibility(View.GONE);
		ayat8.setVisibility(View.GONE);
		ayat9.setVisibility(View.GONE);
		ayat10.setVisibility(View.GONE);
		ayat11.setVisibility(View.GONE);
		ayat12.setVisibility(View.GONE);
		ayat13.setVisibility(View.GONE);
		ayat14.setVisibility(View.GONE);
		ayat15.setVisibility(View.GONE);
		judul.setImageResource(R.drawable.s_113);
		ayat1.setImageResource(R.drawable.s_1_1);
		ayat2.setImageResource(R.drawable.s_113_1);
		ayat3.setImageResource(R.drawable.s_113_2);
		ayat4.setImageResource(R.drawable.s_113_3);
		ayat5.setImageResource(R.drawable.s_113_4);
		ayat6.setImageResource(R.drawable.s_113_5);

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

		// The six animations must exist before mainKan runs, because mainKan sets their offsets
		// and starts them.
		baca1 = AnimationUtils.loadAnimation(S113.this, R.anim.baca6);
		baca2 = AnimationUtils.loadAnimation(S113.this, R.anim.baca6);
		baca3 = AnimationUtils.loadAnimation(S113.this, R.anim.baca6);
		baca4 = AnimationUtils.loadAnimation(S113.this, R.anim.baca6);
		baca5 = AnimationUtils.loadAnimation(S113.this, R.anim.baca6);
		baca6 = AnimationUtils.loadAnimation(S113.this, R.anim.baca6);

		handler = new Handler();
		
		// Both timelines start here together; their delays are matched, so each highlight begins
		// about when its clip is posted.
		mainKan();
		playauto();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.media:
			// When mp is null, for example between two clips, a tap on the toggle does nothing.
			if (mp != null) {
				if (mp.isPlaying()) {
					mp.pause();
					play.setImageResource(R.drawable.play);
				} else {
					mp.start();
					play.setImageResource(R.drawable.push);
				}
			}
			break;
		case R.id.nextbtn:
			// Pending clips, highlights and the current clip are all stopped before leaving, so no
			// posted runnable plays audio after the switch.
			autostop();
			animStop();
			stopPlaying();
			Intent u2 = new Intent(this, S112.class);
			startActivity(u2);
			super.finish();
			break;

		case R.id.prevbtn:
			autostop();
			animStop();
			stopPlaying();
			Intent u = new Intent(this, S114.class);
			startActivity(u);
			super.finish();
			break;

		case R.id.image1:
			// autostop comes first so no pending clip can replace the tapped one; tapped verses
			// play once and do not restart the loop.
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
			playSound(R.raw.s_113_1);
			break;
		case R.id.image3:
			autostop();
			animStop();
			stopPlaying();
			baca3.setStartOffset(0);
			ayat3.startAnimation(baca3);
			playSound(R.raw.s_113_2);
			break;
		case R.id.image4:
			autostop();
			animStop();
			stopPlaying();
			baca4.setStartOffset(0);
			ayat4.startAnimation(baca4);
			playSound(R.raw.s_113_3);
			break;
		case R.id.image5:
			autostop();
			animStop();
			stopPlaying();
			baca5.setStartOffset(0);
			ayat5.startAnimation(baca5);
			playSound(R.raw.s_113_4);
			break;
		case R.id.image6:
			autostop();
			animStop();
			stopPlaying();
			baca6.setStartOffset(0);
			ayat6.startAnimation(baca6);
			playSound(R.raw.s_113_5);
			break;
		}
	}

	/**
	 * Offsets are in milliseconds from the moment startAnimation is called. For example, the third
	 * highlight starts at 11000 ms, the same delay playauto uses for the third clip.
	 */
	public void mainKan() {
		baca1.setStartOffset(500);
		baca2.setStartOffset(7200);
		baca3.setStartOffset(11000);
		baca4.setStartOffset(17500);
		baca5.setStartOffset(23000);
		baca6.setStartOffset(30000);

		// reset and clearAnimation let an animation object that has already run start again from
		// its offset when the loop repeats.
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
	 * Each step plays one clip through playSound, which stops whatever clip is still sounding. The
	 * second clip is posted at 7300 ms, 100 ms after its highlight at 7200 ms.
	 */
	public void playauto() {
		this.autoTask1 = new Runnable() {
			public void run() {
				playSound(R.raw.s_1_1);
			}
		};
		handler.postDelayed(this.autoTask1, 500);
		this.autoTask2 = new Runnable() {
			public void run() {
				playSound(R.raw.s_113_1);
			}
		};
		handler.postDelayed(this.autoTask2, 7300);
		this.autoTask3 = new Runnable() {
			public void run() {
				playSound(R.raw.s_113_2);
			}
		};
		handler.postDelayed(this.autoTask3, 11000);
		this.autoTask4 = new Runnable() {
			public void run() {
				playSound(R.raw.s_113_3);
			}
		};
		handler.postDelayed(this.autoTask4, 17500);
		this.autoTask5 = new Runnable() {
			public void run() {
				playSound(R.raw.s_113_4);
			}
		};
		handler.postDelayed(this.autoTask5, 23000);
		this.autoTask6 = new Runnable() {
			public void run() {
				// The listener set next replaces the one playSound just attached. When the last
				// clip ends, all six steps are posted again and the highlights restart, so the
				// first clip plays 500 ms later and stops the finished player.
				playSound(R.raw.s_113_5);
				// after the last verse, start the whole sequence again
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer player) {
						playauto();
						mainKan();
						
					}

				});

			}
		};
		handler.postDelayed(this.autoTask6, 30000);
	}

	public void animStop() {
		ayat1.clearAnimation();
		ayat2.clearAnimation();
		ayat3.clearAnimation();
		ayat4.clearAnimation();
		ayat5.clearAnimation();
		ayat6.clearAnimation();
	}

	public void autostop() {
		// This only removes runnables that have not fired yet; a clip already sounding is stopped
		// separately by stopPlaying.
		handler.removeCallbacks(this.autoTask1);
		handler.removeCallbacks(this.autoTask2);
		handler.removeCallbacks(this.autoTask3);
		handler.removeCallbacks(this.autoTask4);
		handler.removeCallbacks(this.autoTask5);
		handler.removeCallbacks(this.autoTask6);
	}

	// bagian media sound
	public void playSound(int musik) {
		// The old player is stopped and released here, whether playing, paused or finished.
		if (mp != null) {
			mp.stop();
			mp.reset();
			mp.release();
			mp = null;
		}
		// The new player is started at once, and its completion listener releases it and clears mp
		// when the clip ends.
		mp = MediaPlayer.create(S113.this, musik);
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
	 * Unlike playSound, this leaves mp null afterwards, so the play toggle ignores taps until a
	 * new clip starts.
	 */
	private void stopPlaying() {
		if (mp != null) {
			mp.stop();
			mp.release();
			mp = null;
		}
	}

	@Override
	public void onDestroy() {
		// The player is released and pending runnables are removed so that no clip starts after
		// the activity is gone.
		this.stopPlaying();
		autostop();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// The same cleanup runs before the default back handling closes the screen.
		this.stopPlaying();
		autostop();
		super.onBackPressed();
		this.finish();
	}

}
