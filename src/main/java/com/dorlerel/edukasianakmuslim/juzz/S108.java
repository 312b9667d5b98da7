/*
 * Shows a four-verse surah and recites it with the same scheme: each verse image gets a delayed
 * highlight animation while runnables posted on one Handler play the matching clip at about the
 * same moment. Every clip goes through playSound and the single mp field. A verse tap cancels the
 * queued clips and plays that verse alone, and the media image toggles pause and resume. When the
 * last clip completes, playauto and mainKan run again, so the recitation repeats until something
 * cancels it.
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

public class S108 extends Activity implements View.OnClickListener {
	Context context;
	int get;
	int[] tracks;
	ImageView judul, nextBtn, prevBtn, play;
	ImageView ayat1, ayat2, ayat3, ayat4, ayat5, ayat6, ayat7, ayat8, ayat9,
			ayat10, ayat11, ayat12, ayat13, ayat14, ayat15;
	Animation baca1, baca2, baca3, baca4, baca5, baca6, baca7, baca8, baca9,
			baca10;
	/**
	 * Runs the timed clip runnables on the main thread; autostop needs the exact runnable
	 * instances posted here.
	 */
	Handler handler;
	Runnable up, up1, up2, up3, up4, up5, up6, up7, up8, up9, up10;
	private int[] tracks1 = { R.raw.s_1_1, R.raw.s_114_1, R.raw.s_114_2,
			R.raw.s_1_4, R.raw.s_1_5, R.raw.s_1_6, R.raw.s_1_7 };
	Sumber suara = new Sumber();
	int mCompleted = 0;
	private int totalItem = 0;
	private AdView adView;
	private BannerAdView bannerAdView;

	/**
	 * Current player or null; replaced per clip by playSound and nulled by stopPlaying or the
	 * completion listener.
	 */
	private MediaPlayer mp = null;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.juzz1);

		LinearLayout parentLayout = (LinearLayout) this.findViewById(R.id.adsLayout);
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// Inserted at index 0 so the banner precedes the container's existing children.
		parentLayout.addView(adView, 0);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		judul = (ImageView) this.findViewById(R.id.judul);
		nextBtn = (ImageView) this.findViewById(R.id.nextbtn);
		prevBtn = (ImageView) this.findViewById(R.id.prevbtn);
		play = (ImageView) this.findViewById(R.id.media);

		ayat1 = (ImageView) this.findViewById(R.id.image1);
		ayat2 = (ImageView) this.findViewById(R.id.image2);
		ayat3 = (ImageView) this.findViewById(R.id.image3);
		ayat4 = (ImageView) this.findViewById(R.id.image4);
		ayat5 = (ImageView) this.findViewById(R.id.image5);
		ayat6 = (ImageView) this.findViewById(R.id.image6);
		ayat7 = (ImageView) this.findViewById(R.id.image7);
		ayat8 = (ImageView) this.findViewById(R.id.image8);
		ayat9 = (ImageView) this.findViewById(R.id.image9);
		ayat10 = (ImageView) this.findViewById(R.id.image10);
		ayat11 = (ImageView) this.findViewById(R.id.image11);
		ayat12 = (ImageView) this.findViewById(R.id.image12);
		ayat13 = (ImageView) this.findViewById(R.id.image13);
		ayat14 = (ImageView) this.findViewById(R.id.image14);
		ayat15 = (ImageView) this.findViewById(R.id.image15);

		// Only four verse slots are filled for this surah, so slots six to fifteen are hidden.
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

		judul.setImageResource(R.drawable.s_108);
		ayat1.setImageResource(R.drawable.s_1_1);
		ayat2.setImageResource(R.drawable.s_108_1);
		ayat3.setImageResource(R.drawable.s_108_2);
		ayat4.setImageResource(R.drawable.s_108_3);

		tracks = new int[] { R.raw.s_1_1, R.raw.s_108_1, R.raw.s_108_2,
				R.raw.s_108_3 };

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

		// Separate Animation objects let mainKan give each verse its own start offset; verse three
		// loads a different animation resource.
		baca1 = AnimationUtils.loadAnimation(this, R.anim.baca6);

		baca2 = AnimationUtils.loadAnimation(this, R.anim.baca6);

		baca3 = AnimationUtils.loadAnimation(this, R.anim.baca4);

		baca4 = AnimationUtils.loadAnimation(this, R.anim.baca6);


		handler = new Handler();

		mainKan();

		playauto();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.nextbtn:
			// Queued clips are removed later, when finish leads to onDestroy and its autostop
			// call.
			stopPlaying();

			Intent nextC = new Intent(this, S107.class);
			startActivity(nextC);
			super.finish();

			break;
		case R.id.prevbtn:
			stopPlaying();

			Intent prevC = new Intent(this, S109.class);
			startActivity(prevC);
			super.finish();

			break;
		case R.id.image1:

			// Removing queued clips before releasing the player keeps a pending runnable from
			// starting a new clip over the tapped one.
			autostop();
			animStop();
			stopPlaying();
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
			playSound(R.raw.s_108_1);
			break;
		case R.id.image3:
			autostop();
			animStop();
			stopPlaying();
			baca3.setStartOffset(0);
			ayat3.startAnimation(baca3);
			playSound(R.raw.s_108_2);
			break;

		case R.id.image4:
			autostop();
			animStop();
			stopPlaying();
			baca4.setStartOffset(0);
			ayat4.startAnimation(baca4);
			playSound(R.raw.s_108_3);
			break;

		case R.id.media:
			// nothing to toggle once playback has finished and the player was released
			if (mp == null) {
				break;
			}
			// A paused player reports false, so start resumes it; the icon switches between push
			// while playing and play while paused.
			if (mp.isPlaying()) {
				mp.pause();
				play.setImageResource(R.drawable.play);

			} else {
				mp.start();
				play.setImageResource(R.drawable.push);
			}

			break;
		}
	}

	/**
	 * Highlight offsets in milliseconds mirror playauto's post delays. For example, verse three
	 * lights at 15000 ms and its clip is posted at 15000 ms. Taps set an offset to 0, so offsets
	 * are restored on every call.
	 */
	public void mainKan() {

		baca1.setStartOffset(500);

		baca2.setStartOffset(7200);

		baca3.setStartOffset(15000);

		baca4.setStartOffset(20000);

		// Resetting and clearing first makes a looped replay start each highlight from the
		// beginning.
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

	}

	/**
	 * Posts one clip per verse at 500, 7300, 15000 and 20000 ms; each playSound call stops a clip
	 * that is still running.
	 */
	public void playauto() {

		up = new Runnable() {

			@Override
			public void run() {
				playSound(R.raw.s_1_1);
			}
		};

		handler.postDelayed(up, 500);

		up1 = new Runnable() {

			@Override
			public void run() {
				playSound(R.raw.s_108_1);
			}
		};

		handler.postDelayed(up1, 7300);

		up2 = new Runnable() {

			@Override
			public void run() {
				playSound(R.raw.s_108_2);
			}
		};

		handler.postDelayed(up2, 15000);

		up3 = new Runnable() {

			@Override
			public void run() {

				playSound(R.raw.s_108_3);

				// restart the whole recitation once the last verse finishes
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {

						// This replaces playSound's release listener, so the finished player stays
						// in mp until the next playSound tears it down, and the cycle starts over.
						playauto();
						mainKan();

					}
				});
			}

		};

		handler.postDelayed(up3, 20000);
	}

	public void animStop() {

		ayat1.clearAnimation();
		ayat2.clearAnimation();
		ayat3.clearAnimation();
		ayat4.clearAnimation();
		ayat5.clearAnimation();
		ayat6.clearAnimation();

	}

	/**
	 * Removes only clips still waiting; sound already playing needs stopPlaying as well.
	 */
	public void autostop() {
		handler.removeCallbacks(up);
		handler.removeCallbacks(up1);
		handler.removeCallbacks(up2);
		handler.removeCallbacks(up3);
		handler.removeCallbacks(up4);
		handler.removeCallbacks(up5);
	}

	/**
	 * Releases any previous player before creating and starting the new one, so clips never
	 * overlap. Its completion listener releases the player and sets mp to null.
	 */
	public void playSound(int resId) {

		if (mp != null) {
			mp.stop();
			mp.reset();
			mp.release();
			mp = null;
		}
		mp = MediaPlayer.create(S108.this, resId);
		mp.start();
		// release the player once playback finishes
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer player) {
				player.release();
				mp = null;
			}

		});

	}

	/**
	 * Teardown without a replacement; it does nothing when mp is null, so it can be called more
	 * than once.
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

		// Ending audio and removing queued clips keeps a runnable from creating a player after
		// destruction.
		stopPlaying();
		autostop();
		super.onDestroy();

	}

	@Override
	public void onBackPressed() {

		stopPlaying();
		autostop();
		super.onBackPressed();
		finish();

	}
}
