/*
 * Shows one surah as a title image plus eight verse images and recites it. At start, each verse
 * image gets a highlight animation delayed to its turn. At the same time, timed runnables on a
 * shared Handler play the matching raw audio clip, so highlight and sound advance together. All
 * audio goes through the single mp field, which playSound replaces for each clip. Tapping a verse
 * cancels the pending clips and plays only that verse, and the media image pauses or resumes the
 * current clip. When the last verse finishes, its completion listener calls playauto and mainKan
 * again, so the recitation loops.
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

public class S107 extends Activity implements View.OnClickListener {
	Context context;
	int get;
	int[] tracks;
	ImageView judul, nextBtn, prevBtn, play;
	ImageView ayat1, ayat2, ayat3, ayat4, ayat5, ayat6, ayat7, ayat8, ayat9,
			ayat10, ayat11, ayat12, ayat13, ayat14, ayat15;
	Animation baca1, baca2, baca3, baca4, baca5, baca6, baca7, baca8, baca9,
			baca10;
	/**
	 * Created in onCreate on the main thread and used for every timed clip, so autostop must
	 * remove the same runnable objects that were posted to it.
	 */
	Handler handler;
	/**
	 * Kept as fields rather than locals so that autostop can hand these exact instances to
	 * removeCallbacks.
	 */
	Runnable up, up1, up2, up3, up4, up5, up6, up7, up8, up9, up10;
	private int[] tracks1 = { R.raw.s_1_1, R.raw.s_107_1, R.raw.s_107_2,
			R.raw.s_1_4, R.raw.s_1_5, R.raw.s_1_6, R.raw.s_1_7 };
	Sumber suara = new Sumber();
	int mCompleted = 0;
	private int totalItem = 0;
	private AdView adView;
	private BannerAdView bannerAdView;

	/**
	 * The one current player: playSound swaps in a new one per clip, and stopPlaying and the
	 * completion listener set it back to null, which the media case checks.
	 */
	private MediaPlayer mp = null;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.juzz1);

		// The banner is inserted at index 0 so it comes before any children the adsLayout
		// container already holds.
		LinearLayout parentLayout = (LinearLayout) this.findViewById(R.id.adsLayout);
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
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

		// The shared juzz1 layout has fifteen verse slots, and this surah uses eight, so slots
		// nine to fifteen are hidden.
		ayat9.setVisibility(View.GONE);
		ayat10.setVisibility(View.GONE);
		ayat11.setVisibility(View.GONE);
		ayat12.setVisibility(View.GONE);
		ayat13.setVisibility(View.GONE);
		ayat14.setVisibility(View.GONE);
		ayat15.setVisibility(View.GONE);

		judul.setImageResource(R.drawable.s_107);
		ayat1.setImageResource(R.drawable.s_1_1);
		ayat2.setImageResource(R.drawable.s_107_1);
		ayat3.setImageResource(R.drawable.s_107_2);
		ayat4.setImageResource(R.drawable.s_107_3);
		ayat5.setImageResource(R.drawable.s_107_4);
		ayat6.setImageResource(R.drawable.s_107_5);
		ayat7.setImageResource(R.drawable.s_107_6);
		ayat8.setImageResource(R.drawable.s_107_7);

		tracks = new int[] { R.raw.s_1_1, R.raw.s_107_1, R.raw.s_107_2,
				R.raw.s_107_3, R.raw.s_107_4, R.raw.s_107_5, R.raw.s_107_6,
				R.raw.s_107_7 };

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

		// Each verse needs its own Animation instance because mainKan gives each one a different
		// start offset. Verses five and six load other animation resources than the rest.
		baca1 = AnimationUtils.loadAnimation(this, R.anim.baca6);

		baca2 = AnimationUtils.loadAnimation(this, R.anim.baca6);

		baca3 = AnimationUtils.loadAnimation(this, R.anim.baca6);

		baca4 = AnimationUtils.loadAnimation(this, R.anim.baca6);

		baca5 = AnimationUtils.loadAnimation(this, R.anim.baca4);

		baca6 = AnimationUtils.loadAnimation(this, R.anim.baca9);

		baca7 = AnimationUtils.loadAnimation(this, R.anim.baca6);

		baca8 = AnimationUtils.loadAnimation(this, R.anim.baca6);


		handler = new Handler();

		// Both schedules are started in the same call, one after the other, so the animation
		// offsets and the post delays count from about the same moment.
		mainKan();

		playauto();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.nextbtn:
			// Only the player is stopped here; posted clips stay queued until finish leads to
			// onDestroy, which calls autostop.
			stopPlaying();

			Intent nextC = new Intent(this, S106.class);
			startActivity(nextC);
			super.finish();

			break;
		case R.id.prevbtn:
			stopPlaying();

			Intent prevC = new Intent(this, S108.class);
			startActivity(prevC);
			super.finish();

			break;
		case R.id.image1:

			// autostop comes first so that no queued clip can create a new player after
			// stopPlaying releases the current one. animStop clears the scheduled highlights so
			// only the tapped verse animates.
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
			playSound(R.raw.s_107_1);
			break;
		case R.id.image3:
			autostop();
			animStop();
			stopPlaying();
			baca3.setStartOffset(0);
			ayat3.startAnimation(baca3);
			playSound(R.raw.s_107_2);
			break;

		case R.id.image4:
			autostop();
			animStop();
			stopPlaying();
			baca4.setStartOffset(0);
			ayat4.startAnimation(baca4);
			playSound(R.raw.s_107_3);
			break;

		case R.id.image5:
			autostop();
			animStop();
			stopPlaying();
			baca5.setStartOffset(0);
			ayat5.startAnimation(baca5);
			playSound(R.raw.s_107_4);
			break;
		case R.id.image6:
			autostop();
			animStop();
			stopPlaying();
			baca6.setStartOffset(0);
			ayat6.startAnimation(baca6);
			playSound(R.raw.s_107_5);
			break;
		case R.id.image7:
			autostop();
			animStop();
			stopPlaying();
			baca7.setStartOffset(0);
			ayat7.startAnimation(baca7);
			playSound(R.raw.s_107_6);
			break;
		case R.id.image8:
			autostop();
			animStop();
			stopPlaying();
			baca8.setStartOffset(0);
			ayat8.startAnimation(baca8);
			playSound(R.raw.s_107_7);
			break;

		case R.id.media:
			// nothing to toggle once playback has finished and the player was released
			if (mp == null) {
				break;
			}
			// A paused clip reports false here, and start resumes it from where pause left it. The
			// icon shows push while sound runs and play while paused.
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
	 * Schedules every verse highlight at once, with start offsets in milliseconds that track when
	 * playauto posts each clip. For example, verse 2 lights at 7200 ms and its audio is posted at
	 * 7300 ms. The offsets are restored here because a verse tap sets its offset to 0.
	 */
	public void mainKan() {

		baca1.setStartOffset(500);

		baca2.setStartOffset(7200);

		baca3.setStartOffset(14200);

		baca4.setStartOffset(22200);

		baca5.setStartOffset(29200);

		baca6.setStartOffset(35000);

		baca7.setStartOffset(42500);

		baca8.setStartOffset(49500);

		// reset and clearAnimation before starting make a loop replay begin each animation from
		// its start instead of its last state.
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

	}

	/**
	 * Posts one runnable per verse at a fixed delay from this call. Each runnable goes through
	 * playSound, which stops whatever is still playing. So if verse 1 audio ran past 7300 ms, up1
	 * would cut it off and start s_107_1.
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
				playSound(R.raw.s_107_1);
			}
		};

		handler.postDelayed(up1, 7300);

		up2 = new Runnable() {

			@Override
			public void run() {
				playSound(R.raw.s_107_2);
			}
		};

		handler.postDelayed(up2, 14500);

		up3 = new Runnable() {

			@Override
			public void run() {
				playSound(R.raw.s_107_3);
			}
		};

		handler.postDelayed(up3, 22200);

		up4 = new Runnable() {

			@Override
			public void run() {
				playSound(R.raw.s_107_4);
			}
		};

		handler.postDelayed(up4, 29200);

		up5 = new Runnable() {

			@Override
			public void run() {
				playSound(R.raw.s_107_5);
			}
		};

		handler.postDelayed(up5, 34600);

		up6 = new Runnable() {

			@Override
			public void run() {
				playSound(R.raw.s_107_6);
			}
		};

		handler.postDelayed(up6, 42900);

		up7 = new Runnable() {

			@Override
			public void run() {

				playSound(R.raw.s_107_7);

				// restart the whole recitation once the last verse finishes
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {

						// This listener replaces the release listener that playSound just set, so
						// the finished player stays in mp until the next playSound call tears it
						// down. The loop only happens if up7 was not removed by autostop first.
						playauto();
						mainKan();

					}
				});
			}

		};

		handler.postDelayed(up7, 49500);
	}

	/**
	 * Ends highlights on the first ten verse images, including ones still waiting on their start
	 * offset; audio is left alone.
	 */
	public void animStop() {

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
	 * Removes only the clips still waiting on handler; a clip already sounding keeps playing, so
	 * callers pair this with stopPlaying.
	 */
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

	/**
	 * Fully tears down the previous player before creating the next, so at most one clip sounds at
	 * a time. The new player starts at once.
	 */
	public void playSound(int resId) {

		if (mp != null) {
			mp.stop();
			mp.reset();
			mp.release();
			mp = null;
		}
		mp = MediaPlayer.create(S107.this, resId);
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
	 * Same teardown as in playSound but without a new player. Does nothing when mp is already
	 * null, so it can be called more than once.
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

		// Audio is stopped and queued clips removed so no runnable builds a player for a destroyed
		// activity.
		stopPlaying();
		autostop();
		super.onDestroy();

	}

	@Override
	public void onBackPressed() {

		// Stops audio and removes queued clips before the superclass handles the back press.
		stopPlaying();
		autostop();
		super.onBackPressed();
		finish();

	}
}
